/*
 * Opens each industry group's four bill detail screens as their lists do, with a bill bean in the
 * intent. It reads back every text on screen once the ExcelPanel table holds the expected rows.
 * Each test builds a shop for one channel, seeds two products and the same lines under four bill
 * numbers, and fills each bean by reflection so every caption shows a known value. The shown text
 * is matched as runs separated by '|', so each assertion checks both which captions and columns
 * appear and their order.
 */
package com.ralbelix.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;

import com.ralbelix.Activitys.IndustryFz.ActivityQueryCgddmxFZ;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryJthdmxFZ;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryXsddmxFZ;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryXthdmxFZ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryCgddmxSJ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryJthdmxSJ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryXsddmxSJ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryXthdmxSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityQueryCgddmxYY;
import com.ralbelix.Activitys.IndustryYy.ActivityQueryJthdmxYY;
import com.ralbelix.Activitys.IndustryYy.ActivityQueryXsddmxYY;
import com.ralbelix.Activitys.IndustryYy.ActivityQueryXthdmxYY;
import com.ralbelix.Models.CxCgddxxBean;
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.Models.CxXsddxxBean;
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.testing.TestShop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Connection;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import static org.junit.Assert.assertTrue;

/**
 * The bill detail screens of the phone, pharmacy and clothing groups, each opened as its list opens
 * it (the bill in the intent) in a build of that group's channel: the title, the bill's captions and its
 * lines with the group's own columns (colour, serial number and configuration; batch and expiry; colours by
 * size).
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryBillDetailsTest {
    /**
     * Opened by open and closed after each test, so every test must call open first.
     */
    private Connection con;

    private void open(String channel) throws Exception {
        TestShop shop = new TestShop("detail");
        shop.login(TestShop.channel(channel));
        con = shop.connection();
        // P1 and P2 are the products every line below refers to. Their names and units are what
        // the tables show.
        TestShop.exec(con, "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '华为手机', '台'), ('P2', '耳机', '个')");
    }

    @After
    public void close() throws Exception {
        con.close();
    }

    /** The bill as its list hands it on: its number in the id field, settled, other fields filled. */
    private static Serializable bill(Class<? extends Serializable> type, String id) throws Exception {
        // newInstance needs an accessible no-argument constructor on each bean type.
        Serializable bean = type.newInstance();
        for (Field field : type.getDeclaredFields()) {
            // Only String fields are filled; fields of other types keep their defaults.
            if (field.getType() != String.class) continue;
            field.setAccessible(true);
            String name = field.getName();
            // The field name picks the value. A name ending in _ID gets the bill number, one
            // ending in Djzt, SaveZt or _ZT gets "1", and any other gets "10". A bean for RK1
            // therefore shows 10 in every name and money caption, which is why the assertions look
            // for 供应商：10 or 实付：10.
            field.set(bean, name.endsWith("_ID") ? id : name.matches(".*(Djzt|SaveZt|_ZT)") ? "1" : "10");
        }
        return bean;
    }

    private static ExcelPanel panel(View view) {
        // The first ExcelPanel under the view. The wait below treats null as not yet shown.
        return TestShop.find(view, ExcelPanel.class, panel -> true);
    }

    /** Opens the detail screen on the bill and returns its texts (title, bill, table) once the lines are in. */
    private String detail(Class<? extends Activity> screen, String key, Serializable bill, int lines) throws Exception {
        // key is the extra name the screen reads its bill from, such as KEY_CGDD.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, bill);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The wait needs the table to hold one row more than there are lines, e.g. 3 rows for 2
        // lines. Only then are the texts collected.
        TestShop.waitUntil(() -> {
            ExcelPanel panel = panel(activity.getWindow().getDecorView());
            return panel != null && TestShop.find(panel, TableLayout.class, table -> true).getChildCount() == lines + 1;
        });
        return TestShop.texts(activity.getWindow().getDecorView());
    }

    /**
     * Writes one line at unit price 100 and rate 1, so its amount is quantity times 100 (2 pieces
     * give 200). Columns a group does not use are passed as null.
     */
    private void line(String bill, String product, int quantity, String colour, String size, String imei,
                      String config, String batch, String expiry) throws Exception {
        TestShop.exec(con, "INSERT INTO TBDjmx (id, P_ID, sl, dj, dzl, zje, T_P_Unit, Color_Name, Size_Name, Emei,"
                        + " MobileConfig, BatchNo, Useful_Life) VALUES (?, ?, ?, 100, 1, ?, '台', ?, ?, ?, ?, ?, ?)",
                bill, product, quantity, quantity * 100, colour, size, imei, config, batch, expiry);
    }

    @Test
    public void phoneBillsShowColourSerialNumberAndConfiguration() throws Exception {
        open("industry_sj");
        // All four bill numbers get the same two lines, so every screen finds two rows under its
        // own number.
        for (String id : new String[]{"CG1", "RK1", "XD1", "CK1"}) {
            // Only P1 has a serial number, built from the bill number (CG1-861111). Seeing it
            // proves a screen read its own bill's lines.
            line(id, "P1", 1, "黑色", null, id + "-861111", "8+128G", null, null);
            line(id, "P2", 2, "白色", null, null, null, null, null);
        }
        String shown = detail(ActivityQueryCgddmxSJ.class, "KEY_CGDD", bill(CxCgddxxBean.class, "CG1"), 2);
        assertTrue(shown, shown.contains("华为手机") && shown.contains("黑色") && shown.contains("CG1-861111") && shown.contains("8+128G"));
        shown = detail(ActivityQueryJthdmxSJ.class, "KEY_JTHDD", bill(CxJthdxxBean.class, "RK1"), 2);
        // The runs show bean fields reaching fixed captions: the state field set to 1 shows as
        // 已结清, and the _ID field follows 单号.
        assertTrue(shown, shown.contains("耳机") && shown.contains("RK1-861111") && shown.contains("8+128G")
                && shown.contains("|供应商：10|已结清|单号：RK1|") && shown.contains("|实付：10|优惠：10|预付款扣除：10|欠款：10|"));
        shown = detail(ActivityQueryXsddmxSJ.class, "KEY_XSDD", bill(CxXsddxxBean.class, "XD1"), 2);
        assertTrue(shown, shown.contains("XD1-861111") && shown.contains("白色") && shown.contains("|仓库：10|经办人：10|"));
        shown = detail(ActivityQueryXthdmxSJ.class, "KEY_XTHDD", bill(CxXthdBean.class, "CK1"), 2);
        assertTrue(shown, shown.contains("CK1-861111") && shown.contains("8+128G") && shown.contains("|客户：10|出库单|单号：CK1|")
                && shown.contains("|仓库：10|") && shown.contains("|优惠：10|"));
    }

    @Test
    public void pharmacyBillsShowBatchAndExpiry() throws Exception {
        open("industry_yy");
        for (String id : new String[]{"CG1", "RK1", "XD1", "XS1"}) {
            // Batch numbers also carry the bill number, so |CG1-B01| can only come from bill CG1.
            line(id, "P1", 1, null, null, null, null, id + "-B01", "2027-06-30");
            line(id, "P2", 3, null, null, null, null, id + "-B02", "2028-01-31");
        }
        String shown = detail(ActivityQueryCgddmxYY.class, "KEY_CGDD", bill(CxCgddxxBean.class, "CG1"), 2);
        // 批号| ends a header run, so the batch column must be present.
        assertTrue(shown, shown.contains("批号|") && shown.contains("|CG1-B01|") && shown.contains("|CG1-B02|"));
        shown = detail(ActivityQueryJthdmxYY.class, "KEY_JTHDD", bill(CxJthdxxBean.class, "RK1"), 2);
        assertTrue(shown, shown.contains("有效期|") && shown.contains("|RK1-B01|") && shown.contains("|2028-01-31|")
                && shown.contains("|应结金额：10|实付：10|优惠：10|预付款扣除：10|欠款：10|"));
        shown = detail(ActivityQueryXsddmxYY.class, "KEY_XSDD", bill(CxXsddxxBean.class, "XD1"), 2);
        assertTrue(shown, shown.contains("|XD1-B01|") && shown.contains("|XD1-B02|") && shown.contains("|客户：10|"));
        // a bill number with no prefix of its own: the status word follows the state
        shown = detail(ActivityQueryXthdmxYY.class, "KEY_XTHDD", bill(CxXthdBean.class, "XS1"), 2);
        assertTrue(shown, shown.contains("|XS1-B02|") && shown.contains("|2027-06-30|") && shown.contains("|已结清|单号：XS1|"));
    }

    @Test
    public void clothingBillsShowColoursWithOneColumnPerSize() throws Exception {
        open("industry_fz");
        // Sizes are ordered by px, so the columns read S, M, L although the lines name L before M.
        TestShop.exec(con, "INSERT INTO TBCm (size_name, px) VALUES ('S', 1), ('M', 2), ('L', 3)");
        for (String id : new String[]{"CG1", "RK1", "XD1", "CK1"}) {
            // Red P1 comes in S (2) and L (5); blue only in M (1).
            line(id, "P1", 2, "红色", "S", null, null, null, null);
            line(id, "P1", 5, "红色", "L", null, null, null, null);
            line(id, "P1", 1, "蓝色", "M", null, null, null, null);
        }
        // Purchase orders list each size line as its own row, so three lines need three rows. The
        // red row with quantity 5 is the L line: 5 times 100 is 500.
        String shown = detail(ActivityQueryCgddmxFZ.class, "KEY_CGDD", bill(CxCgddxxBean.class, "CG1"), 3);
        assertTrue(shown, shown.contains("颜色|") && shown.contains("|红色||100/台|5|500|") && shown.contains("|蓝色||100/台|1|100|"));
        // The sizes' bills: one row per product and colour, a column per size in the sizes' order.
        shown = detail(ActivityQueryJthdmxFZ.class, "KEY_JTHDD", bill(CxJthdxxBean.class, "RK1"), 2);
        // Red folds into one row: S 2, M 0, L 5, then 100/台, 1, the total 7 and 700. Blue has only
        // M 1, so this screen waits for 2 rows.
        assertTrue(shown, shown.startsWith("|进货单与进货退货单明细|") && shown.contains("|仓库：10|")
                && shown.contains("|S|M|L|") && shown.contains("|红色||2|0|5|100/台|1|7|700|") && shown.contains("|蓝色||0|1|0|"));
        shown = detail(ActivityQueryXsddmxFZ.class, "KEY_XSDD", bill(CxXsddxxBean.class, "XD1"), 3);
        // Sales orders list size lines separately like purchase orders, so the red S line shows 2
        // and 200.
        assertTrue(shown, shown.contains("|红色||100/台|2|200|"));
        shown = detail(ActivityQueryXthdmxFZ.class, "KEY_XTHDD", bill(CxXthdBean.class, "CK1"), 2);
        // The sales bill screen uses the size layout too, with the same red totals as the receipt
        // screen.
        assertTrue(shown, shown.startsWith("|销售单据明细|") && shown.contains("|应结金额：10|")
                && shown.contains("|S|M|L|") && shown.contains("|红色||2|0|5|100/台|1|7|700|"));
    }
}
