/*
 * Exercises the database link screens and the activation screens, with KeyServer started once for
 * the whole class. The helpers read whatever the latest showing dialog displays as text joined by
 * '|', and saveLink types a full link to port 1433 and waits for the success dialog. Tests poll
 * with waitUntil because results arrive after clicks return. Both the saved link and the
 * activation lock outlive the screen that set them: a second screen reads the link back, and one
 * opened during the lock starts locked.
 */
package com.ralbelix.Activitys;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import keyserver.KeyServer;

import static com.ralbelix.testing.TestShop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The link and activation settings reached from the login screen, against the key server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @BeforeClass
    public static void startKeyServer() throws Exception {
        // Runs once before the tests of this class, which all share the one server.
        KeyServer.start();
    }

    /**
     * Gives the latest dialog's text only while it shows; an absent or dismissed dialog yields an
     * empty string, so polling on contains just keeps waiting.
     */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Walks from the decor view so title, message and button texts are all collected.
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Depth-first, parent before children; EditText and Button are TextViews too, so their text is
     * included, and visibility is checked on each view alone, not its ancestors.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types a link to this machine's SQL Server (port 1433) on a link settings screen, saves it and waits for the success. */
    static void saveLink(android.app.Activity link, String password, String database) throws Exception {
        type(link, R.id.et_address, "127.0.0.1");
        type(link, R.id.et_port, "1433");
        type(link, R.id.et_pwd, password);
        type(link, R.id.et_name, database);
        link.findViewById(R.id.btn_save).performClick();
        // Saving finishes after the click returns; only the success message in a showing dialog
        // ends the wait.
        waitUntil(() -> dialogText().contains(link.getString(R.string.connection_save_success)));
    }

    @Test
    public void linkIsSavedOnTheKeyServerAndReadBack() throws Exception {
        final ActivitySettingLink first = Robolectric.buildActivity(ActivitySettingLink.class).setup().get();
        // The database name field's hint mentions ralbelix before anything is typed.
        assertTrue(((EditText) first.findViewById(R.id.et_name)).getHint().toString().contains("ralbelix"));
        saveLink(first, "pw", "shop_link");

        final ActivitySettingLinkPos second = Robolectric.buildActivity(ActivitySettingLinkPos.class).setup().get();
        // The POS screen fills its fields from the saved link after opening, so the name is polled
        // before the other fields are compared.
        waitUntil(() -> "shop_link".equals(((EditText) second.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("127.0.0.1", ((EditText) second.findViewById(R.id.et_address)).getText().toString());
        assertEquals("1433", ((EditText) second.findViewById(R.id.et_port)).getText().toString());
        assertEquals("pw", ((EditText) second.findViewById(R.id.et_pwd)).getText().toString());
        // the POS screen's white title reads on its bar
        int bar = ((ColorDrawable) second.findViewById(R.id.m_title_bar).getBackground()).getColor();
        // 4.5:1 is the WCAG contrast minimum for normal text; the cast above needs the bar's
        // background to be a plain ColorDrawable.
        assertTrue(ColorUtils.calculateContrast(((TextView) second.findViewById(R.id.m_title_text)).getCurrentTextColor(), bar) >= 4.5);
    }

    @Test
    public void linkNeedsAnAddressAndAPortInRange() {
        ActivitySettingLink activity = Robolectric.buildActivity(ActivitySettingLink.class).setup().get();
        // Each case pairs an index into inputs with the toast expected: empty address, empty port,
        // port 0, port 65536, and a port past the int range, which gets the same message as an
        // empty port.
        int[][] cases = {{0, R.string.sblink_error_server_ip}, {1, R.string.sblink_error_server_port},
                {2, R.string.sblink_error_server_port_eq0}, {3, R.string.sblink_error_server_port_gt65535},
                {4, R.string.sblink_error_server_port}};
        String[][] inputs = {{"", "1433"}, {"127.0.0.1", ""}, {"127.0.0.1", "0"}, {"127.0.0.1", "65536"},
                {"127.0.0.1", "99999999999"}};
        // All cases reuse one screen, retyping both fields each time and comparing only the latest
        // toast.
        for (int[] c : cases) {
            type(activity, R.id.et_address, inputs[c[0]][0]);
            type(activity, R.id.et_port, inputs[c[0]][1]);
            activity.findViewById(R.id.btn_save).performClick();
            assertEquals(activity.getString(c[1]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void activationIsRefusedAndFiveFailuresLockTheInput() throws Exception {
        final ActivitySettingKey activity = Robolectric.buildActivity(ActivitySettingKey.class).setup().get();
        // the device code asked on opening is refused: the loading closes and nothing is stored
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // SbjhState reads as false when unset, so this holds whether nothing or false was stored.
        assertFalse((Boolean) SpUtils.getValue(activity, "SbjhInfo", "SbjhState", false));

        EditText input = activity.findViewById(R.id.et_input);
        input.setText("12-34");
        activity.findViewById(R.id.btn_ok).performClick();
        // A code of the wrong shape is answered with the not-standard dialog.
        assertTrue(dialogText().contains(activity.getString(R.string.activation_not_standard)));
        ShadowDialog.getLatestDialog().dismiss();

        // A well-formed code that the server refuses, submitted five times unchanged.
        input.setText("ABCD-1234-EFGH");
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.btn_ok).performClick();
            // i is copied to a final local for the lambda; attempts 0 to 3 wait for the failure
            // dialog, attempt 4 for the input to be disabled.
            final int shown = i;
            waitUntil(() -> shown == 4 ? !input.isEnabled() : dialogText().contains("激活码验证未通过"));
            if (shown < 4) {
                assertTrue(input.isEnabled());
                // Dismissed so the next attempt's dialog is the one dialogText reads.
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        // After the fifth failure the button is off as well and the message starts with the
        // code-error tip.
        assertFalse(activity.findViewById(R.id.btn_ok).isEnabled());
        assertTrue(((TextView) activity.findViewById(R.id.tv_credit_message)).getText().toString()
                .startsWith(activity.getString(R.string.tip_code_error)));
        assertFalse((Boolean) SpUtils.getValue(activity, "SbjhInfo", "SbjhState", false));

        // a screen opened during the lock starts locked
        ActivitySettingKeyPos again = Robolectric.buildActivity(ActivitySettingKeyPos.class).setup().get();
        // A new activation screen starts locked, so the lock is kept beyond the activity that set
        // it.
        assertFalse(again.findViewById(R.id.et_input).isEnabled());
    }
}
