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
import static com.ralbelix.Activitys.SettingScreensTest.waitFor;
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

    @BeforeClass
    public static void startKeyServer() throws Exception {
        KeyServer.start();
    }

    private ActivityLoginPos openWithDeviceLink(String database) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        final ActivitySettingLinkPos link = Robolectric.buildActivity(ActivitySettingLinkPos.class).setup().get();
        ((EditText) link.findViewById(R.id.et_address)).setText("127.0.0.1");
        ((EditText) link.findViewById(R.id.et_port)).setText("1433");
        ((EditText) link.findViewById(R.id.et_pwd)).setText("");
        ((EditText) link.findViewById(R.id.et_name)).setText(database);
        link.findViewById(R.id.btn_save).performClick();
        waitFor(() -> dialogText().contains(link.getString(R.string.connection_save_success)));
        return Robolectric.buildActivity(ActivityLoginPos.class).setup().get();
    }

    private static LoginPresenter loginStep(ActivityLoginPos screen, String user, String password) {
        ((EditText) screen.findViewById(R.id.input_yhm)).setText(user);
        ((EditText) screen.findViewById(R.id.input_dljzjm)).setText(password);
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(screen);
        presenter.release();
        presenter.loginWithTerminal();
        return presenter;
    }

    @Test
    public void loginStopsAtTheLicenceCheckAndBehindItOpensTheTill() throws Exception {
        final ActivityLoginPos screen = openWithDeviceLink("poslogin");
        ((EditText) screen.findViewById(R.id.input_yhm)).setText("admin");
        screen.findViewById(R.id.btn_dl).performClick();
        waitFor(() -> dialogText().contains(screen.getString(R.string.ZDKEY_JH_CHECK_WEIJH)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        loginStep(screen, "admin", "");
        final Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActivityOperatePos.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("LoginMark", false));
        assertEquals("admin", SpUtils.getValue(screen, "LoginInfo", "LoginUser", ""));
        SQLLinkInfo saved = SqlLinkPreferences.loadLinkInfo(screen);
        assertEquals("poslogin", saved.getDBname());
    }

    @Test
    public void unknownOperatorsAndWrongPasswordsAreRefused() throws Exception {
        final ActivityLoginPos screen = openWithDeviceLink("posrefuse");
        loginStep(screen, "nobody", "");
        waitFor(() -> screen.getString(R.string.Msg_USEINFOERR).equals(ShadowToast.getTextOfLatestToast()));
        loginStep(screen, "admin", "wrong");
        waitFor(() -> screen.getString(R.string.Msg_USEINFOERR1).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
