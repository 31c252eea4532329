package com.ralbelix.Activitys;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ralbelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ralbelix.testing.TestShop;

import static com.ralbelix.testing.TestShop.settle;
import static com.ralbelix.testing.TestShop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** O10: the goods pickers of the sales bill and the sales return add lines to the bill they were given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoodsPickerTest {

    static TestShop login(String name) {
        TestShop shop = new TestShop(name);
        shop.login(RuntimeEnvironment.getApplication());
        return shop;
    }


    static Intent forBill(Class<?> screen, String billNo) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("XzSpInfoDjbh", billNo).putExtra("XzSpInfoCkmc", "主仓库").putExtra("XzSpInfoKhbh", "00001");
    }

    static void products(TestShop shop) throws Exception {
        SalesBillScreenTest.shop(shop);
        // the last sale of P1 in this warehouse was at 3.2 with a rate of 0.9: the entry starts from them
        shop.sql("INSERT INTO TBDjmx (id, zt, P_ID, W_Name, dj, sl, dzl) VALUES ('CK2026010100-0001', 4, 'P1', '主仓库', 3.2, 1, 0.9)");
    }

    static void waitForPrice(final EditText price) throws Exception {
        waitUntil(() -> price.getVisibility() == android.view.View.VISIBLE && price.getText().length() > 0);
    }

    @Test
    public void salesPickerRefusesZeroQuantityThenAddsTheLineToTheBill() throws Exception {
        TestShop shop = login("sales_picker");
        products(shop);
        ActivityOperateXzspToSpxs screen = Robolectric.buildActivity(ActivityOperateXzspToSpxs.class,
                forBill(ActivityOperateXzspToSpxs.class, "CK2026121400-0001")).setup().get();
        final RecyclerView goods = screen.findViewById(R.id.ContactRecycler);
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);

        goods.measure(0, 0);
        goods.layout(0, 0, 320, 2000);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        EditText price = entry.findViewById(R.id.et_price);
        waitForPrice(price);
        assertEquals(3.2, Double.parseDouble(price.getText().toString()), 0.0001);

        EditText quantity = entry.findViewById(R.id.et_quantity);
        quantity.setText("0");
        entry.findViewById(R.id.button_positive).performClick();
        assertEquals(screen.getString(R.string.ERROR_QUANTITY_ZERO), ShadowToast.getTextOfLatestToast());
        quantity.setText("5");
        // 3.2 x 5 x 0.9
        assertEquals("14.40", ((EditText) entry.findViewById(R.id.et_total_price)).getText().toString());
        entry.findViewById(R.id.button_positive).performClick();
        waitUntil(() -> shop.value("SELECT SL FROM TBYdxm WHERE id = 'CK2026121400-0001'") != null);
        assertEquals("P1", shop.value("SELECT P_ID FROM TBYdxm WHERE id = 'CK2026121400-0001'"));
        assertEquals("14.40", shop.value("SELECT ZE FROM TBYdxm WHERE id = 'CK2026121400-0001'"));

        screen.findViewById(R.id.CancelButton).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(201, shadowOf(screen).getResultCode());
    }

    @Test
    public void returnPickerAddsTheLineToTheReturnBill() throws Exception {
        TestShop shop = login("return_picker");
        products(shop);
        ActivityOperateXzspToSpth screen = Robolectric.buildActivity(ActivityOperateXzspToSpth.class,
                forBill(ActivityOperateXzspToSpth.class, "XT2026121400-0001")).setup().get();
        final RecyclerView goods = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);

        goods.measure(0, 0);
        goods.layout(0, 0, 320, 2000);
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        settle();
        ((EditText) entry.findViewById(R.id.etQuantity)).setText("2");
        entry.findViewById(R.id.button_positive).performClick();
        waitUntil(() -> shop.value("SELECT SL FROM TBYdxm WHERE id = 'XT2026121400-0001'") != null);
        assertEquals("P2", shop.value("SELECT P_ID FROM TBYdxm WHERE id = 'XT2026121400-0001'"));
        assertNull(shop.value("SELECT P_ID FROM TBYdxm WHERE id = 'CK2026121400-0001'"));

        screen.findViewById(R.id.back).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(201, shadowOf(screen).getResultCode());
    }
}
