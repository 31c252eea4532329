/*
 * Builds a flat list of feature entries for a FeatureQueryView, with no group titles, and passes
 * it to the view. init() stores the view and its Context. loadFeatures() then resolves each label
 * through that Context, so init() must come first. The list is created on the first load and
 * cleared on later ones, so every call shows the same twenty entries instead of adding another
 * copy.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.FeatureQueryView;

import java.util.ArrayList;

public class FeatureQueryPresenter extends ViewPresenter<FeatureQueryView> {
    private FeatureQueryView view;
    private Context context;
    /**
     * Null until the first loadFeatures() call; after that the same list object is reused and
     * handed to the view each time.
     */
    private ArrayList<FeatureQueryBean> features;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
    }

    public void loadFeatures() {
        // On the first call this creates the list, and on later calls it empties it. For example,
        // a second call first clears the 20 entries, then adds 20 again, so the view still gets
        // 20.
        if (features == null) {
            features = new ArrayList<>();
        } else {
            features.clear();
        }
        // Every entry is a plain item pairing a mipmap icon with a resolved label; unlike the menu
        // presenter, no title entries break up the list.
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_cgdd_icon, context.getString(R.string.feature_cgdd)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_jthd_icon, context.getString(R.string.feature_jthd)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_yfktj_icon, context.getString(R.string.feature_yfktj)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_xsdd_icon, context.getString(R.string.feature_xsdd)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_xthd_icon, context.getString(R.string.feature_xthd)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_ysktj_icon, context.getString(R.string.feature_ysktj)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_kcqk_icon, context.getString(R.string.feature_kcqk)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_kcfbqk_icon, context.getString(R.string.feature_kcfbqk)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_kcslbj_icon, context.getString(R.string.feature_kcslbj)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_hyxfmx_icon, context.getString(R.string.feature_hyxfmx)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_spxsph_icon, context.getString(R.string.feature_spxsph)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_yyrbb_icon, context.getString(R.string.feature_yyrbb)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_yyybb_icon, context.getString(R.string.feature_yyybb)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_txkhhk_icon, context.getString(R.string.feature_txkhhk)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_txkhxs_icon, context.getString(R.string.feature_txkhxs)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_tsxsdd_icon, context.getString(R.string.feature_tsxsdd)));
        // The last four entries use a different icon naming pattern and take their labels from the
        // main_ string resources rather than the feature_ ones.
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_icon_cgrk, context.getString(R.string.main_cgrk)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_icon_cgth, context.getString(R.string.main_cgth)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_icon_spxs, context.getString(R.string.main_spxs)));
        features.add(FeatureQueryBean.createItem(R.mipmap.feature_icon_spth, context.getString(R.string.main_spth)));
        this.view.showFeatures(features);
    }

}
