/*
 * Builds the grouped feature menu for a FeatureListView and hands it to the view. init() caches
 * the view and its Context. loadFeatures() then fills a list of FeatureQueryBean entries in five
 * groups, each a title entry followed by icon-and-label items, and passes the list on. init() must
 * run before loadFeatures(), because every item label is resolved through the Context that init()
 * stores.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.FeatureListView;

import java.util.ArrayList;

public class FeatureMenuPresenter extends ViewPresenter<FeatureListView> {
    /**
     * Set by init() and used by loadFeatures() to deliver the list, so it is null until init() has
     * run.
     */
    private FeatureListView view;
    /**
     * Source of every item label in loadFeatures(); it comes from the view, so it lives as long as
     * the view's Context does.
     */
    private Context context;
    /**
     * Kept in insertion order: each title entry sits directly before the items of its group, and
     * the view receives them in that order.
     */
    private ArrayList<FeatureQueryBean> features = new ArrayList<>();


    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        context.getResources();
    }


    public void loadFeatures() {
        // Titles are created from the string resource id itself, while items receive a label
        // already resolved with context.getString, so the two kinds reach the bean in different
        // forms.
        features.add(FeatureQueryBean.createTitle(R.string.feature_group_purchase));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_cgdd_icon, context.getString(R.string.feature_cgdd)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_jthd_icon, context.getString(R.string.feature_jthd)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_yfktj_icon, context.getString(R.string.feature_yfktj)));

        features.add(FeatureQueryBean.createTitle(R.string.feature_group_sales));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_xsdd_icon, context.getString(R.string.feature_xsdd)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_xthd_icon, context.getString(R.string.feature_xthd)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_ysktj_icon, context.getString(R.string.feature_ysktj)));

        features.add(FeatureQueryBean.createTitle(R.string.feature_group_stock));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_kcqk_icon, context.getString(R.string.feature_kcqk)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_kcfbqk_icon, context.getString(R.string.feature_kcfbqk)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_kcslbj_icon, context.getString(R.string.feature_kcslbj)));

        features.add(FeatureQueryBean.createTitle(R.string.feature_group_reports));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_hyxfmx_icon, context.getString(R.string.feature_hyxfmx)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_spxsph_icon, context.getString(R.string.feature_spxsph)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_yyrbb_icon, context.getString(R.string.feature_yyrbb)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_yyybb_icon, context.getString(R.string.feature_yyybb)));

        features.add(FeatureQueryBean.createTitle(R.string.feature_group_reminders));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_txkhhk_icon, context.getString(R.string.feature_txkhhk)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_txkhxs_icon, context.getString(R.string.feature_txkhxs)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_tsxsdd_icon, context.getString(R.string.feature_tsxsdd)));
        // The view receives this presenter's own list object, and the list is built in the same
        // order as the calls above.
        this.view.showFeatures(features);
    }

}
