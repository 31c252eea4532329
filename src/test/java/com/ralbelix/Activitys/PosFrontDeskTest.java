package com.ralbelix.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.testing.TestShop;
import com.ralbelix.util.DoubleClickUtils;
import com.xw.repo.XEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The POS front desk, run as a cashier runs it, on a shop database of its own. */
@RunWith(RobolectricTestRunner.class)
public class PosFrontDeskTest {
    private TestShop shop;
    private String today;

    @Before
    public void setUp() throws Exception {
        // the clock starts again with each test, the last tap of the one before must not count
        Field lastTap = DoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        shop = new TestShop("pos");
        shop.login(RuntimeEnvironment.getApplication());
        today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        shop.sql("INSERT INTO TBCk (W_Name) VALUES ('总店')",
                "INSERT INTO TBJbr (Personnel_Name) VALUES ('小王')",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Tm, P_Unit, P_RetailPrice, P_Member_Price) VALUES"
                        + " ('0001', '可乐', '6901', '瓶', 3.50, 3.00), ('0002', '薯片', '6902', '袋', 6.00, 5.00),"
                        + " ('0003', '口香糖', '6903', '盒', 2.00, 2.00)",
                "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL) VALUES ('0001', '总店', 20), ('0002', '总店', 5),"
                        + " ('0003', '总店', 0)",
                "INSERT INTO TBHyxx (Hy_Bh, hy_id, hy_mc, hy_zt, hy_jf, hy_kye, hyjb_jfM, dzl) VALUES"
                        + " ('H001', '8001', '张三', '正常', 0, 100, '10', 0.9)");
    }

    /** The screens' database work still under way ends before the next test starts. */
    @After
    public void tearDown() throws Exception {
        TestShop.settle();
        synchronized (SqlConnector.class) {
            TestShop.settle();
        }
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap a moment after the last one (the screens ignore a second tap within half a second). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private ActivityOperatePos startTill() throws Exception {
        final ActivityOperatePos till = Robolectric.buildActivity(ActivityOperatePos.class).setup().get();
        TestShop.waitUntil(() -> text(till, R.id.posDjDjh).startsWith("LS"));
        TestShop.settle();
        return till;
    }

    /** Types a code, searches, and runs the item search screen that the till starts; returns its result code. */
    private int addByCode(ActivityOperatePos till, String code) throws Exception {
        ((XEditText) view(till, R.id.searchEt)).setText(code);
        tap(view(till, R.id.posDjTab));
        ActivityOperatePosCxSpxx search = runForResult(till, ActivityOperatePosCxSpxx.class);
        finishAndReturn(till, search);
        return shadowOf(search).getResultCode();
    }

    /** Taps the row of a list at the adapter position, after laying the list out. */
    private static void tapRow(Activity screen, int listId, int position) {
        RecyclerView list = view(screen, listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps a cart line and picks entry {@code action} of the line menu (price, quantity, discount, mark, delete). */
    private static void lineMenu(ActivityOperatePos till, int line, int action) {
        tapRow(till, R.id.posDjYdxmList, line);
        TestShop.pick(action);
    }

    /** Types into the input of the dialog on top and confirms it. */
    private static void confirmDialog(int inputId, String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(inputId)).setText(value);
        dialog.findViewById(R.id.button_positive).performClick();
    }

    @Test
    public void ringUpASaleByCodeChangeQuantityAndChooseAMember() throws Exception {
        ActivityOperatePos till = startTill();
        assertEquals("LS" + today + "0001", text(till, R.id.posDjDjh));
        assertEquals("总店", text(till, R.id.posCkCkmc));

        assertEquals(400, addByCode(till, "6901"));
        assertEquals(400, addByCode(till, "0002"));
        // out of stock: refused, the cart stays as it was
        assertEquals(404, addByCode(till, "6903"));
        RecyclerView cart = view(till, R.id.posDjYdxmList);
        assertEquals(2, cart.getAdapter().getItemCount());
        assertEquals("9.5", text(till, R.id.posDjZsje));

        // two bottles of cola
        lineMenu(till, 0, 1);
        confirmDialog(R.id.posXgSlEt, "2");
        TestShop.waitUntil(() -> "13".equals(text(till, R.id.posDjZsje)));
        assertEquals("3", text(till, R.id.posDjZsl));

        // the member's discount (0.9) applies to every line
        ((XEditText) view(till, R.id.posCkSearchEt)).setText("8001");
        tap(view(till, R.id.posCkSearch));
        TestShop.waitUntil(() -> "11.7".equals(text(till, R.id.posDjZsje)));
        assertEquals("张三", text(till, R.id.posMemberName));

        // remove the crisps
        lineMenu(till, 1, 4);
        TestShop.waitUntil(() -> cart.getAdapter().getItemCount() == 1);
        assertEquals("6.3", text(till, R.id.posDjZsje));
        assertNull(shop.value("SELECT P_ID FROM TBYdxm WHERE P_ID = '0002'"));
        assertTrue(shop.value("SELECT COUNT(*) FROM TBRz WHERE U_Name = 'admin'").equals("1"));
    }

    @Test
    public void holdABillAndRecallIt() throws Exception {
        ActivityOperatePos till = startTill();
        addByCode(till, "6901");
        addByCode(till, "6902");
        ((XEditText) view(till, R.id.posCkSearchEt)).setText("8001");
        tap(view(till, R.id.posCkSearch));
        TestShop.waitUntil(() -> "张三".equals(text(till, R.id.posMemberName)));
        String held = text(till, R.id.posDjDjh);

        // hold: the cart empties and a new order number comes
        tap(view(till, R.id.posCzyDckz));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        TestShop.waitUntil(() -> text(till, R.id.posDjDjh).equals("LS" + today + "0002"));
        RecyclerView cart = view(till, R.id.posDjYdxmList);
        TestShop.waitUntil(() -> cart.getAdapter().getItemCount() == 0);
        assertEquals("2", shop.value("SELECT COUNT(*) FROM TBYdxm WHERE id = '" + held + "' AND zt = 1"));

        // with an empty cart the same button opens the held bills
        tap(view(till, R.id.posCzyDckz));
        ActivityOperatePosGzd bills = runForResult(till, ActivityOperatePosGzd.class);
        RecyclerView orders = view(bills, R.id.customer_list);
        RecyclerView lines = view(bills, R.id.sales_detail_list);
        TestShop.waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        assertEquals(1, orders.getAdapter().getItemCount());
        // the row names the bill's member by name and card
        assertTrue(TestShop.row(orders, 0).contains("|张三(8001)|"));
        assertEquals("查询", text(bills, R.id.checkbox_and));
        assertEquals("取单", text(bills, R.id.confirm_button));

        tap(view(bills, R.id.confirm_button));
        TestShop.waitUntil(bills::isFinishing);
        ShadowActivity shadow = shadowOf(bills);
        assertEquals(300, shadow.getResultCode());
        assertEquals(held, shadow.getResultIntent().getStringExtra("GzdDjbh"));
        assertNull(shop.value("SELECT id FROM TBDj WHERE id = '" + held + "'"));

        shadowOf(till).receiveResult(bills.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        TestShop.waitUntil(() -> cart.getAdapter().getItemCount() == 2);
        assertEquals(held, text(till, R.id.posDjDjh));
        // the lines come back with the member's discount (0.9)
        assertEquals("8.55", text(till, R.id.posDjZsje));
    }

    /** Starts the screen the till (or another screen) started for a result. */
    private static <T extends Activity> T runForResult(Activity caller, Class<T> screen) throws Exception {
        Intent request = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    /** Waits until the started screen finishes, and hands its result back to the caller. */
    private static void finishAndReturn(Activity caller, Activity started) throws Exception {
        TestShop.waitUntil(started::isFinishing);
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        TestShop.settle();
    }

    @Test
    public void checkOutWithTheMemberCardAndCash() throws Exception {
        shop.sql("UPDATE TBHyxx SET hy_kye = 5, hyjb_jfM = '1'");
        ActivityOperatePos till = startTill();
        addByCode(till, "6901");
        addByCode(till, "6902");
        ((XEditText) view(till, R.id.posCkSearchEt)).setText("8001");
        tap(view(till, R.id.posCkSearch));
        TestShop.waitUntil(() -> "8.55".equals(text(till, R.id.posDjZsje)));

        // the salesperson
        tap(view(till, R.id.posCkOpt));
        ListView staff = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        staff.performItemClick(staff.getAdapter().getView(1, null, staff), 1, 1);
        assertEquals("小王", text(till, R.id.posCkJbrmc));

        // 结算: no promotion scheme is in force, so the promotion screen hands straight back
        tap(view(till, R.id.posDjWanc));
        ActivityOperatePosCxfa cxfa = runForResult(till, ActivityOperatePosCxfa.class);
        finishAndReturn(till, cxfa);
        assertEquals(500, shadowOf(cxfa).getResultCode());

        ActivityOperatePosJz checkout = runForResult(till, ActivityOperatePosJz.class);
        TestShop.settle();
        assertEquals("取消", text(checkout, R.id.cancel_button));
        // the card pays what its balance allows, cash the rest
        assertEquals("5", ((TextView) view(checkout, R.id.bank_amount)).getText().toString());
        assertEquals("3.55", ((TextView) view(checkout, R.id.cash_amount)).getText().toString());

        // refused: cash taken off, the payment falls short
        ((com.ralbelix.AView.SmoothCheckBox) view(checkout, R.id.cash_checkbox)).setChecked(false);
        tap(view(checkout, R.id.create_button));
        TestShop.settle();
        assertEquals(checkout.getString(R.string.pay_error), ShadowToast.getTextOfLatestToast());
        assertNull(shop.value("SELECT id FROM TBDj WHERE zt = 4"));

        ((com.ralbelix.AView.SmoothCheckBox) view(checkout, R.id.cash_checkbox)).setChecked(true);
        tap(view(checkout, R.id.create_button));
        finishAndReturn(till, checkout);
        assertEquals(600, shadowOf(checkout).getResultCode());

        String sold = "LS" + today + "0001";
        assertEquals("8.55", shop.value("SELECT YS_je FROM TBDj WHERE id = '" + sold + "'"));
        assertEquals("小王", shop.value("SELECT Personnel_Name FROM TBDj WHERE id = '" + sold + "'"));
        assertEquals("5.00", shop.value("SELECT FK_Czk FROM TBDj WHERE id = '" + sold + "'"));
        assertEquals("3.55", shop.value("SELECT FK_Xj FROM TBDj WHERE id = '" + sold + "'"));
        assertEquals("2", shop.value("SELECT COUNT(*) FROM TBDjmx WHERE id = '" + sold + "'"));
        assertEquals("19.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = '0001'"));
        assertEquals("4.0000", shop.value("SELECT Part_SL FROM TBSpkc WHERE P_ID = '0002'"));
        // 8 points for 8.55 at one point per yuan; the card balance is spent
        assertEquals("8.00", shop.value("SELECT hy_jf FROM TBHyxx WHERE Hy_Bh = 'H001'"));
        assertEquals("0.00", shop.value("SELECT hy_kye FROM TBHyxx WHERE Hy_Bh = 'H001'"));
        // the till moves on to the next order with an empty cart
        TestShop.waitUntil(() -> text(till, R.id.posDjDjh).equals("LS" + today + "0002"));
        assertEquals(0, ((RecyclerView) view(till, R.id.posDjYdxmList)).getAdapter().getItemCount());
    }

    @Test
    public void querySalesByOrderByProductAndAsAFlow() throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
        String first = "LS" + today + "0001", second = "LS" + today + "0002";
        shop.sql("INSERT INTO TBSpfl (Child_Num, NoteName, FileType) VALUES ('01', '饮料', 0), ('02', '零食', 0)",
                "UPDATE TBSpxx SET Child_Num = '01' WHERE P_ID = '0001'",
                "UPDATE TBSpxx SET Child_Num = '02' WHERE P_ID <> '0001'",
                "INSERT INTO TBDj (id, zt, Date_Time, U_Name, W_Name, YS_je, SS_je, FK_Xj, Dj_zt) VALUES"
                        + " ('" + first + "', 4, '" + now + "', 'admin', '总店', 9.5, 10, 10, 1),"
                        + " ('" + second + "', 4, '" + now + "', 'admin', '总店', 12, 12, 12, 1),"
                        + " ('LS" + today + "0003', 4, '" + now + "', 'bob', '总店', 6, 6, 6, 1)",
                "INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, dzl, zhj, zje) VALUES"
                        + " ('" + first + "', 4, '0001', 3.5, 1, 1, 3.5, 3.5), ('" + first + "', 4, '0002', 6, 1, 1, 6, 6),"
                        + " ('" + second + "', 4, '0002', 6, 2, 1, 6, 12), ('LS" + today + "0003', 4, '0002', 6, 1, 1, 6, 6)");
        ActivityOperatePosXsd query = Robolectric.buildActivity(ActivityOperatePosXsd.class).setup().get();
        TestShop.settle();
        View table = view(query, R.id.table);

        // the orders of the operator in the last year (another operator's sale is not shown)
        tap(view(query, R.id.btn_back));
        TestShop.waitUntil(() -> TestShop.texts(table).contains(second));
        assertTrue(TestShop.texts(table).contains(first));
        assertTrue(!TestShop.texts(table).contains("LS" + today + "0003"));

        // by product: three bags of crisps for 18, one cola for 3.5
        tapRow(query, R.id.rv_list_tabs, 1);
        TestShop.waitUntil(() -> TestShop.texts(table).contains("薯片"));
        String summary = TestShop.texts(table);
        assertTrue(summary, summary.contains("3|18"));

        // a product's lines, from its row's menu
        tap(TestShop.tappable(table, "可乐"));
        TestShop.pick(0);
        TestShop.waitUntil(() -> !TestShop.texts(table).contains("薯片") && TestShop.texts(table).contains("可乐"));
        assertEquals("0001", ((TextView) view(query, R.id.et_search)).getText().toString());
        assertTrue(TestShop.texts(table).contains(first));
    }

    /** Starts the till with the goods in the cart and a salesperson picked, and taps 结算. */
    private ActivityOperatePos tillAtCheckout(String... codes) throws Exception {
        ActivityOperatePos till = startTill();
        for (String code : codes) {
            addByCode(till, code);
        }
        tap(view(till, R.id.posCkOpt));
        ListView staff = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        staff.performItemClick(staff.getAdapter().getView(1, null, staff), 1, 1);
        tap(view(till, R.id.posDjWanc));
        return till;
    }

    @Test
    public void promotionTakesOffTheTierReachedAndTheDetailShowsIt() throws Exception {
        shop.sql("INSERT INTO TBCxfa (SchemeId, SchemeName, SchemeIsUse, SchemeItemType) VALUES (1, '满减', '1', 'DecM')",
                "INSERT INTO TBCxfalx (SchemeId, GoodsTypeName, BuyFullMoneyOrNum, AddSubMoney) VALUES"
                        + " (1, '满5减1', 5, 1), (1, '满9减2', 9, 2), (1, '满20减5', 20, 5)");
        ActivityOperatePos till = tillAtCheckout("6901", "6902");
        ActivityOperatePosCxfa cxfa = runForResult(till, ActivityOperatePosCxfa.class);
        finishAndReturn(till, cxfa);
        assertEquals(500, shadowOf(cxfa).getResultCode());
        assertEquals("2.00", shadowOf(cxfa).getResultIntent().getStringExtra("PosYhje"));

        ActivityOperatePosJz checkout = runForResult(till, ActivityOperatePosJz.class);
        TestShop.settle();
        assertEquals("2.00", ((TextView) view(checkout, R.id.yhze)).getText().toString());
        assertEquals("7.5", ((TextView) view(checkout, R.id.cash_amount)).getText().toString());

        // the discount detail: the two tiers 9.5 reaches
        tap(view(checkout, R.id.yhze));
        ActivityOperatePosJzYhmx detail = runForResult(checkout, ActivityOperatePosJzYhmx.class);
        RecyclerView tiers = view(detail, R.id.gift_list);
        TestShop.waitUntil(() -> tiers.getAdapter() != null && tiers.getAdapter().getItemCount() == 2);
        assertEquals("2.00", ((TextView) view(detail, R.id.yhze_total)).getText().toString());
    }

    @Test
    public void promotionGivesAGiftOnlyFromStock() throws Exception {
        shop.sql("INSERT INTO TBCxfa (SchemeId, SchemeName, SchemeIsUse, SchemeItemType) VALUES (2, '满额送', '1', 'SendByM')",
                "INSERT INTO TBCxfalx (SchemeId, GoodsTypeId, GoodsTypeName, BuyFullMoneyOrNum, AddSubMoney) VALUES"
                        + " (2, '02', '满8送', 8, 0), (2, '03', '满50送', 50, 0)",
                "INSERT INTO TBCxfaKssp (SchemeId, GoodsId, GoodsName, SendGoodsNum) VALUES (2, '0003', '口香糖', 1)");
        ActivityOperatePos till = tillAtCheckout("6901", "6902");
        ActivityOperatePosCxfa cxfa = runForResult(till, ActivityOperatePosCxfa.class);
        RecyclerView types = view(cxfa, R.id.rv_view1);
        TestShop.waitUntil(() -> types.getAdapter() != null);
        // 9.5 reaches the 满8 tier only
        assertEquals(1, types.getAdapter().getItemCount());
        tapRow(cxfa, R.id.rv_view1, 0);
        RecyclerView gifts = view(cxfa, R.id.rv_view2);
        TestShop.waitUntil(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 1);
        tapRow(cxfa, R.id.rv_view2, 0);
        RecyclerView picked = view(cxfa, R.id.rv_view3);
        // the gift is picked and the tiers are cleared
        TestShop.waitUntil(() -> picked.getAdapter() != null && picked.getAdapter().getItemCount() == 1
                && types.getAdapter().getItemCount() == 0);

        // refused: the gum is out of stock
        tap(view(cxfa, R.id.b_ok));
        TestShop.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestShop.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("库存不足"));
        assertNull(shop.value("SELECT P_ID FROM TBYdxm WHERE P_ID = '0003'"));

        shop.sql("UPDATE TBSpkc SET Part_SL = 10 WHERE P_ID = '0003'");
        tap(view(cxfa, R.id.b_ok));
        finishAndReturn(till, cxfa);
        assertEquals(500, shadowOf(cxfa).getResultCode());
        // the gift is in the cart at no charge, and the till goes on to the checkout
        RecyclerView cart = view(till, R.id.posDjYdxmList);
        TestShop.waitUntil(() -> cart.getAdapter().getItemCount() == 3);
        assertEquals("9.5", text(till, R.id.posDjZsje));
        assertEquals(ActivityOperatePosJz.class.getName(), shadowOf(till).getNextStartedActivity().getComponent().getClassName());
    }
}
