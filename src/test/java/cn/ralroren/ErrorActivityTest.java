package cn.ralroren;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralbelix.R;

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

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void aCrashOpensTheCrashScreenWithItsDetails() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("screen broke"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), opened.getComponent().getClassName());

        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, opened).setup().get();
        ((Button) screen.findViewById(R.id.btn_crash_detail)).performClick();
        StringBuilder text = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue(text.toString().contains("IllegalStateException: screen broke"));

        // the copy button puts the same details on the clipboard
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(decor, screen.getString(R.string.copy_crash_info));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("screen broke"));
        assertEquals("com.ralbelix.Activitys.ActivityFlash", opened.getStringExtra("cn.ralroren.EXTRA_RESTART_ACTIVITY_CLASS"));
    }

    private static boolean clickText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
