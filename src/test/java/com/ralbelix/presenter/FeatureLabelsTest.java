package com.ralbelix.presenter;

import android.content.Context;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.view.FeatureListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The report tiles are dispatched by label identity (==) in the report tab and in the function
 * search: each tile's label must be the very string both of them compare with.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureLabelsTest {

    @Test
    public void eachReportTileIsTheLabelItsScreensAreOpenedBy() {
        final Context context = RuntimeEnvironment.getApplication();
        final List<String> names = new ArrayList<>();
        FeatureMenuPresenter presenter = new FeatureMenuPresenter();
        presenter.attachView(new FeatureListView() {
            public void showFeatures(ArrayList<FeatureQueryBean> features) {
                for (FeatureQueryBean feature : features) {
                    if (feature.getType() == FeatureQueryBean.Type.TypeItem) {
                        names.add(feature.getName());
                    }
                }
            }
            public void detachView() { }
            public void showMessageResId(int messageId) { }
            public void showMessage(String msg) { }
            public Context getContext() { return context; }
            public void updateView() { }
            public void showErrorResId(int messageId) { }
        });
        presenter.release();
        presenter.loadFeatures();

        int[] tabLabels = {R.string.GetorderInfor, R.string.PurchaseReject, R.string.PaymentInforQuery, R.string.CardSubmitTwo,
                R.string.CloseSale, R.string.TakePayment, R.string.InventoryInquiry, R.string.InventoryDistribution,
                R.string.InventorySumDifference, R.string.MemberInsuranceInquiry, R.string.SellingInquiry,
                R.string.BusinessReportDaily, R.string.FrmYycxbb, R.string.Membership, R.string.MembershipSell, R.string.PosCardSubmission};
        int[] searchLabels = {R.string.Functions_choucgdd, R.string.Functions_choujthd, R.string.Functions_chouyfkjhtj,
                R.string.Functions_choupfxsdd, R.string.Functions_choupfxsth, R.string.Functions_chouysktj, R.string.Functions_choukcqk,
                R.string.Functions_choukcfbqk, R.string.Functions_choukcslbj, R.string.Functions_chouhyxfmx, R.string.Functions_choucxspph,
                R.string.Functions_choucxyyrbb, R.string.Functions_choucxyyybb, R.string.Functions_choutxkhhk, R.string.Functions_choutxkhxs,
                R.string.Functions_choutsxsdd};
        assertEquals(16, names.size());
        for (int i = 0; i < names.size(); i++) {
            assertSame(names.get(i), context.getString(tabLabels[i]));
            assertSame(names.get(i), context.getString(searchLabels[i]));
        }
    }
}
