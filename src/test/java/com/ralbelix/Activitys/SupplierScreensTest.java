package com.ralbelix.Activitys;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ralbelix.Models.CxXzGhsxxBean;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.ralbelix.Activitys.PurchaseInBillTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a supplier, add a supplier: through their screens on the shop's database. */
@RunWith(RobolectricTestRunner.class)
public class SupplierScreensTest {
    private TestShop shop;

    @Before
    public void setUp() throws Exception {
        shop = TestShop.loggedIn("supplier");
        shop.sql("INSERT INTO TBGhsxx (Provide_id, Provide_Name, Provide_Linkman, Provide_Tel, Provide_Money)"
                        + " VALUES ('00001', '东方食品', '王五', '13800000001', 120.50)",
                "INSERT INTO TBGhsxx (Provide_id, Provide_Name, Provide_Linkman) VALUES ('00007', '西山饮料', '赵六')");
    }

    @Test
    public void pickSupplierSearchesByNameAndReturnsTheTappedOne() throws Exception {
        ActivityOperateXzghs screen = Robolectric.buildActivity(ActivityOperateXzghs.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_list_ghs);
        TestShop.waitUntil(() -> rows(list) == 2);

        ((EditText) screen.findViewById(R.id.et_search_ghs)).setText("西山");
        screen.findViewById(R.id.iv_back).performClick();
        TestShop.waitUntil(() -> rows(list) == 1);

        TestShop.layout(list);
        list.getChildAt(0).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(200, shadowOf(screen).getResultCode());
        CxXzGhsxxBean picked = (CxXzGhsxxBean) shadowOf(screen).getResultIntent().getSerializableExtra("XzGhsxxInfo");
        assertEquals("00007", picked.getXzghs_bh());
        assertEquals("西山饮料", picked.getXzghs_name());
        assertEquals("赵六", picked.getXzghs_lxr());
    }

    @Test
    public void addSupplierRefusesAnEmptyNameThenSavesWithItsOpeningDebt() throws Exception {
        ActivityController<ActivityOpersteGhsAdd> controller = Robolectric.buildActivity(ActivityOpersteGhsAdd.class).setup();
        final ActivityOpersteGhsAdd screen = controller.get();
        final EditText code = screen.findViewById(R.id.NameField);
        // the next code follows the largest one in the database
        TestShop.waitUntil(() -> "00008".equals(code.getText().toString()));

        screen.findViewById(R.id.activity_m_drawer_base_btn_right).performClick();
        TestShop.settle();
        assertEquals(screen.getString(R.string.purchase_supplier_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("2", shop.value("SELECT COUNT(*) FROM TBGhsxx"));

        ((EditText) screen.findViewById(R.id.ContactField)).setText("南湖粮油");
        ((EditText) screen.findViewById(R.id.TaxIdField)).setText("孙七");
        ((EditText) screen.findViewById(R.id.BankNameField)).setText("13900000002");
        ((EditText) screen.findViewById(R.id.AddressField)).setText("80");
        TestShop.finishesWith(screen, R.id.activity_m_drawer_base_btn_right, 300);
        assertEquals("南湖粮油", shop.value("SELECT Provide_Name FROM TBGhsxx WHERE Provide_id = '00008'"));
        assertEquals("孙七", shop.value("SELECT Provide_Linkman FROM TBGhsxx WHERE Provide_id = '00008'"));
        assertEquals("NHLY", shop.value("SELECT Provide_NameShort FROM TBGhsxx WHERE Provide_id = '00008'"));
        assertEquals("80.00", shop.value("SELECT Provide_Money FROM TBGhsxx WHERE Provide_id = '00008'"));
        assertEquals("80.00", shop.value("SELECT qk FROM TBDj WHERE DW_ID = '00008'"));
    }
}
