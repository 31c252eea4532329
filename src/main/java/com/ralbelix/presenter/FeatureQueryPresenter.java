package com.ralbelix.presenter;

import android.content.Context;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.FeatureQueryView;

import java.util.ArrayList;

/**
 * Builds the flat list of feature entries, each an icon resource and a label string, and hands it
 * to the view.
 */
public class FeatureQueryPresenter extends ViewPresenter<FeatureQueryView> {
    private FeatureQueryView view;
    private Context context;
    private ArrayList<FeatureQueryBean> features;

    /**
     * Caches the view and context that loadFeatures() needs, so it must run first.
     */
    @Override
    public void release() {
        view = getView();
        context = getView().getContext();
    }

    /**
     * The list is reused and cleared, so repeated calls show the same 20 entries rather than
     * growing the list.
     */
    public void loadFeatures() {
        if (features == null) {
            features = new ArrayList<>();
        } else {
            features.clear();
        }
        features.add(FeatureQueryBean.createItem(2131558427, context.getString(2131690481)));
        features.add(FeatureQueryBean.createItem(2131558440, context.getString(2131690487)));
        features.add(FeatureQueryBean.createItem(2131558535, context.getString(2131690539)));
        features.add(FeatureQueryBean.createItem(2131558527, context.getString(2131690536)));
        features.add(FeatureQueryBean.createItem(2131558529, context.getString(2131690538)));
        features.add(FeatureQueryBean.createItem(2131558537, context.getString(2131690540)));
        features.add(FeatureQueryBean.createItem(2131558445, context.getString(2131690489)));
        features.add(FeatureQueryBean.createItem(2131558444, context.getString(2131690488)));
        features.add(FeatureQueryBean.createItem(2131558446, context.getString(2131690490)));
        features.add(FeatureQueryBean.createItem(2131558439, context.getString(2131690485)));
        features.add(FeatureQueryBean.createItem(2131558502, context.getString(2131690497)));
        features.add(FeatureQueryBean.createItem(2131558488, context.getString(2131690542)));
        features.add(FeatureQueryBean.createItem(2131558539, context.getString(2131690543)));
        features.add(FeatureQueryBean.createItem(2131558450, context.getString(2131690491)));
        features.add(FeatureQueryBean.createItem(2131558451, context.getString(2131690492)));
        features.add(FeatureQueryBean.createItem(2131558528, context.getString(2131690537)));
        features.add(FeatureQueryBean.createItem(2131558453, context.getString(2131690056)));
        features.add(FeatureQueryBean.createItem(2131558455, context.getString(2131690058)));
        features.add(FeatureQueryBean.createItem(2131558462, context.getString(2131690067)));
        features.add(FeatureQueryBean.createItem(2131558460, context.getString(2131690069)));
        this.view.showFeatures(features);
    }

}
