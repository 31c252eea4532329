/*
 * Calls the default uncaught-exception handler directly and follows what it does. It starts
 * ErrorActivity with an intent that also names the activity to restart. That screen's details
 * button opens a dialog showing the exception, and the dialog's copy button puts the same text on
 * the clipboard.
 */
package cn.ralroren;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A crash anywhere in the app opens the crash screen, which shows and copies its details. */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void aCrashOpensTheCrashScreenWithItsDetails() {
        Application app = RuntimeEnvironment.getApplication();
        // The handler is invoked by hand with a made-up exception, so the test thread itself never
        // dies. The assertions only hold if it is the handler that starts ErrorActivity.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("screen broke"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), opened.getComponent().getClassName());

        // The screen is built from the recorded intent, so it gets exactly the extras the handler
        // put there.
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, opened).setup().get();
        ((Button) screen.findViewById(R.id.btn_crash_detail)).performClick();
        // The details are looked up in the newest dialog, so no other dialog may open between the
        // click and this lookup.
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // contains matches whether the exception's class is shown with its package or without.
        assertTrue(TestShop.texts(decor).contains("IllegalStateException: screen broke"));

        // the copy button puts the same details on the clipboard
        TestShop.tappable(decor, screen.getString(R.string.copy_crash_info)).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("screen broke"));
        // The restart target is read from the intent that opened the crash screen, not from the
        // screen.
        assertEquals("com.ralbelix.Activitys.ActivityFlash", opened.getStringExtra("cn.ralroren.EXTRA_RESTART_ACTIVITY_CLASS"));
    }
}
