package com.ralbelix.Activitys.IndustryQcwx;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.Models.IndustryGroup;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car repair (Qcwx) group's repair queries and reminders, each from its screen, on the shop's rows. */
@RunWith(RobolectricTestRunner.class)
public class QcwxRepairQueriesTest {
    private TestShop shop;

    @Before
    public void setUp() throws Exception {
        // the car repair channel, as the build's manifest would name it
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putString("CHANNEL", "industry_qcwx");
        app.onCreate();
        assertEquals(IndustryGroup.GroupQcwx.ordinal(), MyApplication.industryInfo.getGroup());
        shop = new TestShop("qcwxr");
        shop.login(app);
        shop.sql("INSERT INTO TBKhxx (C_ID, C_Name, C_Linkman, C_Tel) VALUES ('K1', '城东车队', '王师傅', '13900000001')",
                "INSERT INTO TBKhxx (C_ID, C_Name, C_Linkman, C_Tel) VALUES ('K2', '李先生', '李先生', '13900000002')");
    }

    /** All the text a view shows, its children's included, after laying it out. */
    static String texts(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 480, 20000);
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    static void until(TestShop.Condition condition) throws Exception {
        TestShop.waitUntil(condition);
        TestShop.settle();
    }

    static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A repair order (zt 7) of a customer's car. */
    static String repairOrder(String id, String customer, String car, String date, String nextMaintenance) {
        return "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, CarNO, Personnel_Name, next_by, bz) VALUES ('" + id
                + "', 7, '" + date + "', '" + customer + "', '" + car + "', '张工', "
                + (nextMaintenance == null ? "NULL" : "'" + nextMaintenance + "'") + ", '换机油')";
    }

    // QC13: the cars due for maintenance, per car its last order, by the chosen window
    @Test
    public void maintenanceReminder() throws Exception {
        shop.sql(repairOrder("WX1", "K1", "苏A11111", "2026-01-05 10:00:00", day(1)),
                repairOrder("WX2", "K1", "苏A11111", "2026-06-05 10:00:00", day(10)),
                repairOrder("WX3", "K2", "苏B22222", "2026-03-01 09:00:00", day(1)),
                repairOrder("WX4", "K2", "苏C33333", "2026-03-02 09:00:00", day(40)),
                repairOrder("WX5", "K2", "苏D44444", "2026-03-03 09:00:00", null));
        final ActivityQueryTxClbyQcwx screen = Robolectric.buildActivity(ActivityQueryTxClbyQcwx.class).setup().get();
        until(() -> rows(screen, R.id.recycler_list) == 3);
        String shown = texts(screen.findViewById(R.id.recycler_list));
        // soonest first; the car's earlier order and a car with no date are left out
        assertTrue(shown, shown.indexOf("苏B22222") < shown.indexOf("苏A11111")
                && shown.indexOf("苏A11111") < shown.indexOf("苏C33333"));
        assertTrue(shown, shown.contains(day(10)) && !shown.contains("苏D44444") && shown.contains("王师傅")
                && shown.contains("13900000001") && shown.contains("经办人：张工") && shown.contains("备注：换机油"));
        assertFalse(shown, shown.contains("2026-01-05"));

        // within two days
        View drawer = screen.getLeftDrawer();
        drawer.findViewById(R.id.checkBox_Two).performClick();
        drawer.findViewById(R.id.btnConfirm).performClick();
        until(() -> rows(screen, R.id.recycler_list) == 1);
        assertTrue(texts(screen.findViewById(R.id.recycler_list)).contains("苏B22222"));

        // a custom window of 15 days, typed in
        drawer.findViewById(R.id.checkBox_Custom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.alert_input)).setText("15");
        dialog.findViewById(R.id.button_positive).performClick();
        drawer.findViewById(R.id.btnConfirm).performClick();
        until(() -> rows(screen, R.id.recycler_list) == 2);
        assertEquals("自定义：15天内到期", ((TextView) screen.findViewById(R.id.messageText)).getText().toString());
        assertFalse(shown(screen, R.id.empty_text));

        // an empty custom window is 0 days: nothing is due today, no data
        drawer.findViewById(R.id.checkBox_Custom).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_positive).performClick();
        drawer.findViewById(R.id.btnConfirm).performClick();
        until(() -> shown(screen, R.id.empty_text));
        assertEquals(0, rows(screen, R.id.recycler_list));
    }

    // QC13: a page holds 30 cars; pulling up loads the rest
    @Test
    public void maintenanceReminderPages() throws Exception {
        String[] orders = new String[35];
        for (int i = 0; i < orders.length; i++) {
            orders[i] = repairOrder("P" + i, "K2", "苏E" + (10000 + i), "2026-02-01 08:00:00", day(i));
        }
        shop.sql(orders);
        final ActivityQueryTxClbyQcwx screen = Robolectric.buildActivity(ActivityQueryTxClbyQcwx.class).setup().get();
        until(() -> rows(screen, R.id.recycler_list) == 30);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadmore();
        until(() -> rows(screen, R.id.recycler_list) == 35);
        assertTrue(texts(screen.findViewById(R.id.recycler_list)).contains("苏E10034"));
    }
}
