/*
 * Drives the POS login screen in two steps: a real button tap, which must stop at a licence-check
 * dialog without opening anything, and then the presenter's terminal login called directly, which
 * must open the operating screen. Each test first saves a link with its own database name through
 * the link settings screen, and only then builds the login screen. Refused logins are checked by
 * the toast each one leaves.
 */
package com.ralbelix.Activitys;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.presenter.LoginPresenter;
import com.ralbelix.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import keyserver.KeyServer;

import static com.ralbelix.Activitys.SettingScreensTest.dialogText;
import static com.ralbelix.Activitys.SettingScreensTest.saveLink;
import static com.ralbelix.Activitys.StartChainTest.typedLogin;
import static com.ralbelix.testing.TestShop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The POS login: stopped at the licence check through the UI; behind it, the presenter's own login
 * step reads the device's SQL link from the key server and logs the operator in.
 */
@RunWith(RobolectricTestRunner.class)
public class PosLoginTest {

    /**
     * Runs once for the whole class before any test, so both tests share the one key server
     * started here.
     */
    @BeforeClass
    public static void startKeyServer() throws Exception {
        KeyServer.start();
    }

    /**
     * Permissions are granted before either activity is built, so both screens see them at
     * creation. The link is saved with an empty first field and the given database, which the
     * first test later reads back.
     */
    private ActivityLoginPos openWithDeviceLink(String database) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        saveLink(Robolectric.buildActivity(ActivitySettingLinkPos.class).setup().get(), "", database);
        return Robolectric.buildActivity(ActivityLoginPos.class).setup().get();
    }

    @Test
    public void loginStopsAtTheLicenceCheckAndBehindItOpensTheTill() throws Exception {
        final ActivityLoginPos screen = openWithDeviceLink("poslogin");
        ((EditText) screen.findViewById(R.id.input_yhm)).setText("admin");
        screen.findViewById(R.id.btn_dl).performClick();
        // The tap ends at the dialog whose text holds the not-activated message. The dialog is
        // dismissed afterwards so it is no longer the latest dialog for later checks.
        waitUntil(() -> dialogText().contains(screen.getString(R.string.ZDKEY_JH_CHECK_WEIJH)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // A fresh presenter holding user admin and an empty password runs the terminal login
        // itself, going past the check the tap stopped at.
        typedLogin(new LoginPresenter(), screen, "admin", "").loginWithTerminal();
        final Intent[] next = new Intent[1];
        // Each getNextStartedActivity call takes the intent off the queue, so the found intent is
        // kept in next[0], and the short-circuit stops polling once it is set.
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActivityOperatePos.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("LoginMark", false));
        // The successful login leaves the user name in the LoginInfo preferences and keeps the
        // link saved by openWithDeviceLink, with database poslogin.
        assertEquals("admin", SpUtils.getValue(screen, "LoginInfo", "LoginUser", ""));
        SQLLinkInfo saved = SqlLinkPreferences.loadLinkInfo(screen);
        assertEquals("poslogin", saved.getDBname());
    }

    @Test
    public void unknownOperatorsAndWrongPasswordsAreRefused() throws Exception {
        final ActivityLoginPos screen = openWithDeviceLink("posrefuse");
        // Two bad logins in a row, each with its own toast: an unknown user gives Msg_USEINFOERR,
        // and a known user with a wrong password gives Msg_USEINFOERR1.
        typedLogin(new LoginPresenter(), screen, "nobody", "").loginWithTerminal();
        waitUntil(() -> screen.getString(R.string.Msg_USEINFOERR).equals(ShadowToast.getTextOfLatestToast()));
        typedLogin(new LoginPresenter(), screen, "admin", "wrong").loginWithTerminal();
        waitUntil(() -> screen.getString(R.string.Msg_USEINFOERR1).equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal may have started any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
