/*
 * Produces the ordered list of icon-and-label menu entries for a FeatureMenuView and hands it to
 * that view in one call. init must run first, because it caches the view and the Context that
 * loadFeatures uses to resolve every label through getString. Two entries depend on flags read
 * from the global MyApplication.industryInfo, so the list length depends on that shared state at
 * the moment loadFeatures runs.
 */
package com.ralbelix.g.menu;

import android.content.Context;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.view.sj.FeatureMenuView;

import java.util.ArrayList;

/**
 * Builds the flat list of feature entries shown by the menu view.
 */
public class FeatureMenuPresenter extends ViewPresenter<FeatureMenuView> {
    /**
     * Taken from the view in init and used only to turn string resource ids into label text.
     */
    private Context context;
    /**
     * Stays null until the first loadFeatures call, which creates it; later calls reuse the same
     * instance.
     */
    private ArrayList<FeatureQueryBean> features;
    private FeatureMenuView view;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
    }

    /**
     * Rebuilds the whole list on each call, in a fixed order, and passes it to the view.
     */
    public void loadFeatures() {
        // On the first call the list is created. On later calls it is emptied instead of replaced,
        // so entries from the previous build are not appended a second time.
        if (features == null)
            features = new ArrayList<>();
        else
            features.clear();
        // Entries keep the order in which they are added. The blank lines only group the code, and
        // no separator or title entry is inserted between the groups.
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_jxqd, context.getString(R.string.dian_nan_hua)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_sjck, context.getString(R.string.dian_nan_hua_details)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_jxqd, context.getString(R.string.purchase_invoicing)));

        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_mcch, context.getString(R.string.display_stock)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_mcch_pxxs, context.getString(R.string.product_sales)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_mcch_sjck, context.getString(R.string.warehouse_stocks)));

        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_mcch_jdtj, context.getString(R.string.sales_order_entry)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_hy, context.getString(R.string.purchase_order_entry)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_hy_user, context.getString(R.string.inventory_approval)));

        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_jdrk, context.getString(R.string.warehouse_receipt)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_jdpd, context.getString(R.string.inventory_receipt)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_jdpdck, context.getString(R.string.inventory_inquiry)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_spxg, context.getString(R.string.xiaoweijilu)));

        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_yhqlrygl, context.getString(R.string.xitongshezhi)));

        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_sjsm, context.getString(R.string.fa_quan_guan_li)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_tsxsdd_icon, context.getString(R.string.feature_tsxsdd)));
        // isHySJ and isHyJD are checked independently, so zero, one or two extra entries appear,
        // both with the same icon. Counting the unconditional adds gives 19 entries with neither
        // flag set and 21 with both.
        if (MyApplication.industryInfo.isHySJ())
            features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_sjxf, context.getString(R.string.send_times)));
        if (MyApplication.industryInfo.isHyJD())
            features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_shop_sjxf, context.getString(R.string.leave_time)));

        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_jichushezhi, context.getString(R.string.version_info)));

        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_tq, context.getString(R.string.call_hotline)));
        features.add(FeatureQueryBean.createItem(R.drawable.shangjiaxt_ico_tc, context.getString(R.string.check_log)));

        // Passes the presenter's own list reference, so the next loadFeatures call clears and
        // refills the same object the view was given.
        view.showFeatureDetails(features);
    }

}
