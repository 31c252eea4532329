/*
 * Exercises the goods pickers opened from the sales bill and the sales return. Each gets a bill
 * number, warehouse and customer in its intent and lists two products. Tapping a product opens an
 * entry dialog whose confirm writes a TBYdxm line under that bill number. The sales dialog
 * prefills the price from the product's last sale in the warehouse, refuses a zero quantity and
 * shows the total. Both pickers are then closed with result 201.
 */
package com.ralbelix.Activitys;

import android.app.Activity;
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

/** The goods pickers of the sales bill and the sales return add lines to the bill they were given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoodsPickerTest {

    /** The picker screen started for a bill of customer 00001 in the main warehouse. */
    static <T extends Activity> T forBill(Class<T> screen, String billNo) {
        // Each test starts the picker this way, so warehouse and customer are the same in all of
        // them; only the class and bill number vary.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("XzSpInfoDjbh", billNo).putExtra("XzSpInfoCkmc", "主仓库").putExtra("XzSpInfoKhbh", "00001")).setup().get();
    }

    /** Waits for the picker's two products, taps the one at position and gives its entry dialog. */
    static Dialog entry(Activity screen, int listId, int position) throws Exception {
        final RecyclerView goods = screen.findViewById(listId);
        // The wait covers the background load. The count of 2 ties this helper to the products the
        // shop is seeded with.
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        // Laying out the list creates the view holders that findViewHolderForAdapterPosition
        // needs.
        TestShop.layout(goods);
        goods.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The entry dialog is taken as the newest one shown after the click.
        return ShadowDialog.getLatestDialog();
    }

    static TestShop products(String name) throws Exception {
        // Reuses the sales bill test's shop and adds one earlier sale line for P1.
        TestShop shop = SalesBillScreenTest.shop(name);
        // the last sale of P1 in this warehouse was at 3.2 with a rate of 0.9: the entry starts from them
        shop.sql("INSERT INTO TBDjmx (id, zt, P_ID, W_Name, dj, sl, dzl) VALUES ('CK2026010100-0001', 4, 'P1', '主仓库', 3.2, 1, 0.9)");
        return shop;
    }

    static void waitForPrice(final EditText price) throws Exception {
        // The price field only shows once its prefill has arrived, so the wait needs both
        // visibility and non-empty text.
        waitUntil(() -> price.getVisibility() == android.view.View.VISIBLE && price.getText().length() > 0);
    }

    @Test
    public void salesPickerRefusesZeroQuantityThenAddsTheLineToTheBill() throws Exception {
        TestShop shop = products("sales_picker");
        ActivityOperateXzspToSpxs screen = forBill(ActivityOperateXzspToSpxs.class, "CK2026121400-0001");
        Dialog entry = entry(screen, R.id.ContactRecycler, 0);
        EditText price = entry.findViewById(R.id.et_price);
        waitForPrice(price);
        // Comparing parsed numbers with a tolerance avoids depending on how many decimals the
        // field shows.
        assertEquals(3.2, Double.parseDouble(price.getText().toString()), 0.0001);

        EditText quantity = entry.findViewById(R.id.et_quantity);
        quantity.setText("0");
        // Zero is refused with a toast; the dialog stays open, so the same fields are reused.
        entry.findViewById(R.id.button_positive).performClick();
        assertEquals(screen.getString(R.string.ERROR_QUANTITY_ZERO), ShadowToast.getTextOfLatestToast());
        // The total follows the quantity change without a click and is shown with two decimals.
        quantity.setText("5");
        // 3.2 x 5 x 0.9
        assertEquals("14.40", ((EditText) entry.findViewById(R.id.et_total_price)).getText().toString());
        entry.findViewById(R.id.button_positive).performClick();
        // The line is written in the background, so the test waits for its quantity. ZE then holds
        // the same 14.40 as the dialog.
        waitUntil(() -> shop.value("SELECT SL FROM TBYdxm WHERE id = 'CK2026121400-0001'") != null);
        assertEquals("P1", shop.value("SELECT P_ID FROM TBYdxm WHERE id = 'CK2026121400-0001'"));
        assertEquals("14.40", shop.value("SELECT ZE FROM TBYdxm WHERE id = 'CK2026121400-0001'"));

        // The sales picker is expected to finish with 201 from its CancelButton.
        TestShop.finishesWith(screen, R.id.CancelButton, 201);
    }

    @Test
    public void returnPickerAddsTheLineToTheReturnBill() throws Exception {
        TestShop shop = products("return_picker");
        ActivityOperateXzspToSpth screen = forBill(ActivityOperateXzspToSpth.class, "XT2026121400-0001");
        // Position 1 is the second product, P2. The return dialog names its quantity field
        // etQuantity, unlike the sales one.
        Dialog entry = entry(screen, R.id.recyclerView, 1);
        // Lets pending main-looper work run before the quantity is typed.
        settle();
        ((EditText) entry.findViewById(R.id.etQuantity)).setText("2");
        entry.findViewById(R.id.button_positive).performClick();
        waitUntil(() -> shop.value("SELECT SL FROM TBYdxm WHERE id = 'XT2026121400-0001'") != null);
        assertEquals("P2", shop.value("SELECT P_ID FROM TBYdxm WHERE id = 'XT2026121400-0001'"));
        // The line goes only under the return bill's number: the sales bill number has no line in
        // this shop.
        assertNull(shop.value("SELECT P_ID FROM TBYdxm WHERE id = 'CK2026121400-0001'"));

        // The return picker closes from its back view, with the same 201.
        TestShop.finishesWith(screen, R.id.back, 201);
    }
}
