package com.ralbelix.presenter;

import android.content.Context;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.FeatureListView;

import java.util.ArrayList;

/**
 * Builds the sectioned feature menu: each title is followed by the items that belong under it.
 */
public class FeatureMenuPresenter extends ViewPresenter<FeatureListView> {
    private FeatureListView view;
    private Context context;
    private ArrayList<FeatureQueryBean> features = new ArrayList<>();


    /**
     * Caches the view and context used by loadFeatures(), so it must be called first.
     */
    @Override
    public void release() {
        view = getView();
        context = view.getContext();
        context.getResources();
    }


    /**
     * Nothing clears the list first, so each call appends another full copy of the sections and
     * the view shows duplicates.
     */
    public void loadFeatures() {
        features.add(FeatureQueryBean.createTitle(2131690503));
        features.add(FeatureQueryBean.createItem(2131558427, context.getString(2131690481)));
        features.add(FeatureQueryBean.createItem(2131558440, context.getString(2131690487)));
        features.add(FeatureQueryBean.createItem(2131558535, context.getString(2131690539)));

        features.add(FeatureQueryBean.createTitle(2131690518));
        features.add(FeatureQueryBean.createItem(2131558527, context.getString(2131690536)));
        features.add(FeatureQueryBean.createItem(2131558529, context.getString(2131690538)));
        features.add(FeatureQueryBean.createItem(2131558537, context.getString(2131690540)));

        features.add(FeatureQueryBean.createTitle(2131690510));
        features.add(FeatureQueryBean.createItem(2131558445, context.getString(2131690489)));
        features.add(FeatureQueryBean.createItem(2131558444, context.getString(2131690488)));
        features.add(FeatureQueryBean.createItem(2131558446, context.getString(2131690490)));

        features.add(FeatureQueryBean.createTitle(2131690520));
        features.add(FeatureQueryBean.createItem(2131558439, context.getString(2131690485)));
        features.add(FeatureQueryBean.createItem(2131558502, context.getString(2131690497)));
        features.add(FeatureQueryBean.createItem(2131558488, context.getString(2131690542)));
        features.add(FeatureQueryBean.createItem(2131558539, context.getString(2131690543)));

        features.add(FeatureQueryBean.createTitle(2131690516));
        features.add(FeatureQueryBean.createItem(2131558450, context.getString(2131690491)));
        features.add(FeatureQueryBean.createItem(2131558451, context.getString(2131690492)));
        features.add(FeatureQueryBean.createItem(2131558528, context.getString(2131690537)));
        this.view.showFeatures(features);
    }

}
