/*
 * Runs two customer screens against a seeded shop. The picker lists customers, narrows them by
 * typed text and returns the tapped one as its result. The add screen proposes the next id and
 * first type, refuses an empty name, then writes the customer and its opening prepayment. TestShop
 * supplies the logged-in shop, SQL seeding and lookups, and the waits that let background loading
 * finish.
 */
package com.ralbelix.Activitys;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ralbelix.Models.CxXzKhxxBean;
import com.ralbelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.ralbelix.testing.TestShop;

import static com.ralbelix.testing.TestShop.settle;
import static com.ralbelix.testing.TestShop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a customer, add a customer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerScreensTest {

    /** A logged-in shop with two customer types, a customer of each and a handler. */
    private static TestShop customers(String name) throws Exception {
        TestShop shop = TestShop.loggedIn(name);
        // The two FileType 1 rows are the customer types offered. The second one's name is what
        // the picker test expects back for customer 00002.
        shop.sql("INSERT INTO TBSpfl (Child_Num, NoteName, FileType) VALUES ('00000001', '普通客户', 1)");
        shop.sql("INSERT INTO TBSpfl (Child_Num, NoteName, FileType) VALUES ('00000002', '批发客户', 1)");
        // Customer ids 00001 and 00002 are taken, so the add screen proposes 00003.
        shop.sql("INSERT INTO TBKhxx (C_ID, C_Name, C_Type, C_Tel, C_Money) VALUES ('00001', '张三商行', '00000001', '13800000001', 12.5)");
        shop.sql("INSERT INTO TBKhxx (C_ID, C_Name, C_Type, C_Tel, C_Money) VALUES ('00002', '李四超市', '00000002', '13800000002', 0)");
        // A handler name is seeded so the add screen has one to offer.
        shop.sql("INSERT INTO TBJbr (Personnel_Name) VALUES ('王五')");
        return shop;
    }

    @Test
    public void pickCustomerListsSearchesAndReturnsTheTappedOne() throws Exception {
        customers("pick_customer");
        ActivityOperateXzkh screen = Robolectric.buildActivity(ActivityOperateXzkh.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_list_kh);
        // Loading is asynchronous, so the test waits until the adapter exists and holds both
        // seeded customers.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        ((EditText) screen.findViewById(R.id.et_search_kh)).setText("李四");
        // Clicking iv_back runs the search with the typed text. The wait then expects only the one
        // customer whose name contains it.
        screen.findViewById(R.id.iv_back).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // settle lets the filtered list lay out its row; without a laid-out row,
        // findViewHolderForAdapterPosition returns null.
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The picker answers 200 and returns the pick as a serialized CxXzKhxxBean under
        // XzKhxxInfo. Its type name is resolved from TBSpfl, not stored on the customer.
        assertEquals(200, shadow.getResultCode());
        CxXzKhxxBean picked = (CxXzKhxxBean) shadow.getResultIntent().getSerializableExtra("XzKhxxInfo");
        assertEquals("00002", picked.getXzkh_Bh());
        assertEquals("批发客户", picked.getXzkh_Lxmc());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addCustomerRefusesAnEmptyNameThenSavesWithItsOpeningPrepayment() throws Exception {
        TestShop shop = customers("add_customer");
        ActivityOpersteKhAdd screen = Robolectric.buildActivity(ActivityOpersteKhAdd.class).setup().get();
        final EditText id = screen.findViewById(R.id.TaxIdField);
        final EditText type = screen.findViewById(R.id.BankAccountField);
        // Both fields are filled by a background load: the next free id, and the name of the first
        // type.
        waitUntil(() -> "00003".equals(id.getText().toString()) && "普通客户".equals(type.getText().toString()));

        // The right-hand bar button saves. With the name empty it only shows a toast, and the null
        // lookup of 00003 shows nothing was written.
        screen.findViewById(R.id.activity_m_drawer_base_btn_right).performClick();
        settle();
        assertEquals(screen.getString(R.string.add_customer_err_name_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shop.value("SELECT C_Name FROM TBKhxx WHERE C_ID = '00003'"));

        ((EditText) screen.findViewById(R.id.CustomerNameField)).setText("赵六商店");
        ((EditText) screen.findViewById(R.id.PhoneField)).setText("13900000003");
        ((EditText) screen.findViewById(R.id.PostCodeField)).setText("50");
        TestShop.finishesWith(screen, R.id.activity_m_drawer_base_btn_right, 300);
        assertEquals("赵六商店", shop.value("SELECT C_Name FROM TBKhxx WHERE C_ID = '00003'"));
        // No type was picked, so the customer keeps the proposed first type, 00000001.
        assertEquals("00000001", shop.value("SELECT C_Type FROM TBKhxx WHERE C_ID = '00003'"));
        assertEquals("50.00", shop.value("SELECT yfk FROM TBKhxx WHERE C_ID = '00003'"));
        assertEquals("50.00", shop.value("SELECT yfk_je FROM TBDj WHERE zt = 6 AND DW_ID = '00003'"));
    }
}
