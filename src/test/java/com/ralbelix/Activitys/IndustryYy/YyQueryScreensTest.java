package com.ralbelix.Activitys.IndustryYy;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pharmacy group's batch expiry query, opened behind the licence gate in a pharmacy channel build. */
@RunWith(RobolectricTestRunner.class)
public class YyQueryScreensTest {
    private Connection con;

    @Before
    public void open() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putString("CHANNEL", "industry_yy_mode_query");
        app.onCreate();
        assertTrue(MyApplication.industryInfo.isGroupYY());
        TestShop shop = new TestShop("yy");
        shop.login(app);
        con = shop.connection();
    }

    @After
    public void close() throws Exception {
        con.close();
    }

    private static int count(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void click(Activity activity, View view) throws InterruptedException {
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).setLayoutFrozen(true);
        TestShop.act(view::performClick);
    }

    private void bill(String id, int zt, String warehouse) throws Exception {
        TestShop.exec(con, "INSERT INTO TBDj (id, zt, Date_Time, W_Name) VALUES (?, ?, '2026-01-05 10:00:00', ?)", id, zt, warehouse);
    }

    private void batch(String bill, String product, int quantity, String expiry) throws Exception {
        TestShop.exec(con, "INSERT INTO TBDjmx (id, P_ID, sl, dzl, BatchNo, Useful_Life) VALUES (?, ?, ?, 1, 'B1', ?)",
                bill, product, quantity, expiry);
    }

    @Test
    public void batchExpiryListsPurchasedBatchesByDateWithinTheWindowAndWarehouse() throws Exception {
        TestShop.exec(con, "INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓'), (2, '分仓')");
        TestShop.exec(con, "INSERT INTO TBSpxx (P_ID, P_Name) VALUES ('Y1', '感冒灵'), ('Y2', '阿莫西林')");
        bill("RK1", 2, "总仓");
        bill("RK2", 2, "分仓");
        bill("CK1", 4, "总仓");
        batch("RK1", "Y1", 10, TestShop.day(5));
        batch("RK1", "Y1", 4, TestShop.day(10));
        batch("RK1", "Y2", 3, TestShop.day(-3));
        batch("RK2", "Y2", 6, TestShop.day(20));
        batch("CK1", "Y1", -1, TestShop.day(5));
        TestShop.exec(con, "INSERT INTO TBDjmx (id, P_ID, sl) VALUES ('RK1', 'Y2', 7)");
        for (int i = 0; i < 30; i++) batch("RK1", "Y1", 1, TestShop.day(100));

        ActivityQueryYxqcxYY activity = Robolectric.buildActivity(ActivityQueryYxqcxYY.class).setup().get();
        assertEquals("有效期查询", ((TextView) activity.findViewById(R.id.activity_m_drawer_base_title_text)).getText().toString());
        TestShop.waitUntil(() -> count(activity) == 30);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("单据号：RK1|日期：2026-01-05 10:00:00|仓库：总仓|商品名称：阿莫西林|商品编号：Y2|数量：3|有效期至："
                + TestShop.day(-3) + "|", TestShop.row(list, 0));
        assertTrue(TestShop.row(list, 1).contains("有效期至：" + TestShop.day(5)));
        list.setLayoutFrozen(true);
        TestShop.act(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout))::autoLoadmore);
        TestShop.waitUntil(() -> count(activity) == 34);

        View drawer = activity.getLeftDrawer();
        click(activity, drawer.findViewById(R.id.checkboxCustom));
        TestShop.input("10");
        click(activity, drawer.findViewById(R.id.buttonConfirm));
        TestShop.waitUntil(() -> count(activity) == 2);
        assertTrue(TestShop.row(list, 1).contains("数量：4|有效期至：" + TestShop.day(10)));
        assertEquals("全部仓库\n10天内到期", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());

        click(activity, drawer.findViewById(R.id.viewOptionButton));
        TestShop.pick(2);
        click(activity, drawer.findViewById(R.id.buttonConfirm));
        TestShop.waitUntil(() -> count(activity) == 0 && activity.findViewById(R.id.textEmptyHint).getVisibility() == View.VISIBLE);

        click(activity, drawer.findViewById(R.id.checkboxAll));
        click(activity, drawer.findViewById(R.id.buttonConfirm));
        TestShop.waitUntil(() -> count(activity) == 1);
        assertTrue(TestShop.row(list, 0).contains("仓库：分仓"));
    }
}
