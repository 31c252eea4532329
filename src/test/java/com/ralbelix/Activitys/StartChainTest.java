package com.ralbelix.Activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.Activitys.IndustryFz.ActivityMainFz;
import com.ralbelix.Activitys.IndustryQcwx.ActivityMainQcwx;
import com.ralbelix.Activitys.IndustrySj.ActivityMainSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityMainYy;
import com.ralbelix.Aframents.FragmentTjbb;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.R;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.presenter.LoginPresenter2;
import com.ralbelix.testing.TestShop;
import com.ralbelix.util.AppInfo;
import com.ralbelix.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import keyserver.KeyServer;

import static android.os.Looper.getMainLooper;
import static com.ralbelix.Activitys.SettingScreensTest.dialogText;
import static com.ralbelix.Activitys.SettingScreensTest.saveLink;
import static com.ralbelix.testing.TestShop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start: the splash, the module choice and the login screen, which stops at the licence
 * check; behind it (the presenter's own step after a passed check), the login and the screen it
 * opens for the mode and industry group.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @BeforeClass
    public static void startKeyServer() throws Exception {
        KeyServer.start();
    }

    /**
     * Runs the splash until it opens the next screen. Its minimum time (3 s) passes first: it counts
     * the time until the notice's answer on the wall clock and waits the rest on the looper's clock.
     */
    static Intent splash() throws Exception {
        long start = SystemClock.uptimeMillis();
        long wallStart = System.currentTimeMillis();
        Activity flash = Robolectric.buildActivity(ActivityFlash.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(flash).getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - wallStart + SystemClock.uptimeMillis() - start >= 3000);
        return next;
    }

    /** Saves the device's SQL link on the key server through the login screen's link settings. */
    static void linkDevice(ActivityLogin login, String database) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        login.findViewById(R.id.btn_fwlj).performClick();
        Intent settings = shadowOf(login).getNextStartedActivity();
        saveLink(Robolectric.buildActivity(ActivitySettingLink.class, settings).setup().get(), "", database);
        ShadowDialog.getLatestDialog().dismiss();
    }

    static ActivityLogin loginScreen(String database) throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        linkDevice(login, database);
        return login;
    }

    /** Types the operator and the password on a login screen and attaches presenter to it, as the screen does. */
    static <V, P extends ViewPresenter<V>> P typedLogin(P presenter, V screen, String user, String password) {
        ((EditText) ((Activity) screen).findViewById(R.id.input_yhm)).setText(user);
        ((EditText) ((Activity) screen).findViewById(R.id.input_dljzjm)).setText(password);
        presenter.attachView(screen);
        presenter.init();
        return presenter;
    }

    /** The step the login runs once the licence check has passed (its handler's case 10): login(). */
    static Intent loginStep(ActivityLogin screen, String user, String password) throws Exception {
        LoginPresenter2 presenter = typedLogin(new LoginPresenter2(), screen, user, password);
        String toast = ShadowToast.getTextOfLatestToast();
        presenter.login();
        final Intent[] next = new Intent[1];
        TestShop.waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                || (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)));
        return next[0];
    }

    @Test
    public void fromTheSplashThroughTheModuleChoiceTheLoginStopsAtTheLicenceCheck() throws Exception {
        // the key server stand-in refuses the notice: the splash hands the refusal on
        Intent next = splash();
        assertEquals(ActivityModuleSelect.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("TzState", 0));
        assertEquals("不支持的指令", next.getStringExtra("TzInfo"));

        Activity modules = Robolectric.buildActivity(ActivityModuleSelect.class, next).setup().get();
        modules.findViewById(R.id.btn_module_pos).performClick();
        assertEquals(ActivityLoginPos.class.getName(), shadowOf(modules).getNextStartedActivity().getComponent().getClassName());
        modules.findViewById(R.id.btn_module_jxc).performClick();
        Intent login = shadowOf(modules).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());

        // the login screen shows the splash's notice
        final ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class, login).setup().get();
        assertTrue(dialogText().contains("不支持的指令"));
        TestShop shop = new TestShop("startchain");
        linkDevice(screen, shop.database);
        shop.sql("INSERT INTO TBCzy (id, U_Name, U_Pass) VALUES ('02', '张三', '123')");

        // the user list comes from the shop's database, reached through the device's link
        screen.findViewById(R.id.btn_jzmm).performClick();
        waitUntil(() -> dialogText().contains("张三"));
        assertTrue(dialogText().contains("admin"));
        TestShop.pick(1);
        assertEquals("张三", ((EditText) screen.findViewById(R.id.input_yhm)).getText().toString());

        // no activation on this device: the login stops at the licence check
        screen.findViewById(R.id.btn_dl).performClick();
        waitUntil(() -> dialogText().contains(screen.getString(R.string.tip_please_ask)));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", SpUtils.getValue(screen, "LoginInfo", "LoginUser", ""));
    }

    @Test
    public void behindTheGateOnlyAKnownOperatorWithItsPasswordLogsIn() throws Exception {
        TestShop shop = new TestShop("login");
        shop.sql("INSERT INTO TBCzy (id, U_Name, U_Pass, U_Purchase) VALUES ('02', '张三', '123', '011111111111111')");
        ActivityLogin screen = loginScreen(shop.database);

        assertNull(loginStep(screen, "李四", "123"));
        assertEquals(screen.getString(R.string.warn_user_has_been_not_exit), ShadowToast.getTextOfLatestToast());
        assertNull(loginStep(screen, "张三", "456"));
        assertEquals(screen.getString(R.string.warn_pwd_error), ShadowToast.getTextOfLatestToast());

        Intent main = loginStep(screen, "张三", "123");
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("LoginMark", false));
        // the state saved: operator, remembered login, rights from the operator's row, the SQL link
        assertEquals("张三", SpUtils.getValue(screen, "LoginInfo", "LoginUser", ""));
        assertEquals("123", SpUtils.getValue(screen, "LoginInfo", "LoginRightPwd", ""));
        assertFalse(CzyQxSpjh.getLocal(screen).getTj_jhd());
        assertTrue(CzyQxSpjh.getLocal(screen).getTj_thd());
        assertEquals(shop.database, SqlLinkPreferences.loadLinkInfo(screen).getDBname());
        assertEquals("登录" + AppInfo.getProductName(screen), shop.value("SELECT nr FROM TBRz WHERE U_Name = '张三'"));

        // a new login screen shows the remembered operator and password
        ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals("张三", ((EditText) again.findViewById(R.id.input_yhm)).getText().toString());
        assertEquals("123", ((EditText) again.findViewById(R.id.input_dljzjm)).getText().toString());
    }

    @Test
    public void theChannelsModeAndIndustryGroupChooseTheNextScreens() throws Exception {
        // Query mode: the splash goes straight to the login, and the Jxc main shows only the report tab
        TestShop.channel("industry_jxc_mode_query");
        assertEquals(ActivityLogin.class.getName(), splash().getComponent().getClassName());
        TestShop shop = new TestShop("groups");
        shop.login(RuntimeEnvironment.getApplication());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, new Intent().putExtra("LoginMark", true)).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.nav_bar).getVisibility());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof FragmentTjbb);

        // each industry's channel opens its group's main screen after the login
        String[][] channels = {
                {"industry_my", "industry_cs", "industry_jxc"}, {"industry_sj", "industry_jd"},
                {"industry_fz", "industry_xm"}, {"industry_yy"}, {"industry_qcwx", "industry_qcpj"}};
        Class<?>[] mains = {ActivityMain.class, ActivityMainSJ.class, ActivityMainFz.class, ActivityMainYy.class, ActivityMainQcwx.class};
        ActivityLogin screen = loginScreen(shop.database);
        for (int group = 0; group < channels.length; group++) {
            for (String channel : channels[group]) {
                TestShop.channel(channel);
                assertEquals(channel, mains[group].getName(), loginStep(screen, "admin", "").getComponent().getClassName());
            }
        }
    }

    @Test
    public void theTrialLoginOpensTheMainScreenAsAdminOnTheCodesTestServer() throws Exception {
        ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        screen.findViewById(R.id.btn_jzmm_qx).performClick();
        // the prompt, ticked not to show again, then OK
        ShadowDialog.getLatestDialog().findViewById(R.id.check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        final Intent[] main = new Intent[1];
        TestShop.waitUntil(() -> (main[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ActivityMain.class.getName(), main[0].getComponent().getClassName());
        assertEquals("admin", SpUtils.getValue(screen, "LoginInfo", "LoginUser", ""));
        assertEquals("db.test-server.example", SqlLinkPreferences.loadLinkInfo(screen).getIP());
        assertEquals(false, SpUtils.getValue(screen, "LoginInfo", "LoginCxdltx", true));
    }
}
