/*
 * Shows a grid of report entries supplied by the presenter and opens the matching screen when one
 * is tapped. After the view is created, onViewCreated asks the presenter to load the menu, and the
 * presenter calls back into showFeatureGroups with the list. That list is laid out in four
 * columns, with group rows spanning the full width. A tapped entry's name is compared with
 * localized string resources in openFeature, and the first match starts its activity through an
 * explicit intent. The recyclerView and presenter fields are filled by initViews and
 * createPresenter and must be set before the view is created and the list arrives.
 */
package com.ralbelix.Aframents.IndustryFz;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.Activitys.ActivityQueryCgdd;
import com.ralbelix.Activitys.ActivityQueryJthd;
import com.ralbelix.Activitys.ActivityQueryKcfbqk;
import com.ralbelix.Activitys.ActivityQueryKcslbj;
import com.ralbelix.Activitys.ActivityQuerySpxsph;
import com.ralbelix.Activitys.ActivityQueryTsXsdd;
import com.ralbelix.Activitys.ActivityQueryTxKhhk;
import com.ralbelix.Activitys.ActivityQueryTxKhxs;
import com.ralbelix.Activitys.ActivityQueryXsdd;
import com.ralbelix.Activitys.ActivityQueryXthd;
import com.ralbelix.Activitys.ActivityQueryYfktj;
import com.ralbelix.Activitys.ActivityQueryYsktj;
import com.ralbelix.Activitys.ActivityQueryYyrbb;
import com.ralbelix.Activitys.ActivityQueryYyybb;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryHyxfmxFZ;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryKcqkFZ;
import com.ralbelix.Adapters.AdapterFeatureList;
import com.ralbelix.BaseClass.BaseFragment;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.stockreport.FeatureGroupPresenter;
import com.ralbelix.view.fz.FeatureQueryView;

import java.util.ArrayList;

public class FragmentTjbbFz extends BaseFragment<FeatureQueryView, FeatureGroupPresenter>
        implements FeatureQueryView {
    /**
     * Set by initViews; showFeatureGroups dereferences it, so initViews must have run before the
     * presenter delivers a list.
     */
    private RecyclerView recyclerView;
    /**
     * Kept from createPresenter so onViewCreated can drive the loading; it stays null until that
     * method has been called.
     */
    private FeatureGroupPresenter presenter;

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected FeatureGroupPresenter createPresenter() {
        return presenter = new FeatureGroupPresenter();
    }

    /**
     * Each call builds a fresh layout manager and adapter and replaces the ones already on the
     * RecyclerView, so a repeated delivery redraws the whole menu rather than merging into it.
     */
    @Override
    public void showFeatureGroups(final ArrayList<FeatureQueryBean> features) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // With four spans a group row fills its line and an item takes one cell; for example the
        // sequence group, five items, group gives rows of 1 header, 4 items, 1 item, 1 header.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                FeatureQueryBean feature = features.get(position);
                if (feature.getType() == FeatureQueryBean.Type.TypeGroup) {
                    return 4;
                } else if (feature.getType() == FeatureQueryBean.Type.TypeItem) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The span lookup and the click handler index this same list, so adapter positions are
        // taken to line up one-to-one with list indexes.
        AdapterFeatureList adapterFeatureList = new AdapterFeatureList(getContext(), features);
        adapterFeatureList.setOnItemClickListener(new AdapterFeatureList.OnFeatureClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A negative position, such as RecyclerView.NO_POSITION (-1), is dropped instead
                // of being used as a list index.
                if (pos >= 0) {
                    FeatureQueryBean feature = features.get(pos);
                    openFeature(feature);
                }
            }
        });
        recyclerView.setAdapter(adapterFeatureList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it itself.
        return inflater.inflate(R.layout.fragment_tjbb_fz,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() runs before the load, so the menu is always requested after the presenter has
        // been reset on each view creation.
        presenter.init();
        presenter.loadFeatureMenuWithTitles();
    }

    @Override
    public void showMessageResId(int messageResId) {
        showMessage(messageResId);
    }

    /**
     * Matching is by the entry's display name against the current locale's strings, so an entry
     * opens a screen only if its name equals one of these texts exactly; the chain stops at the
     * first match, and a name that matches none does nothing.
     */
    private void openFeature(FeatureQueryBean feature) {
        String name = feature.getName();
        if (getString(R.string.feature_name_purchasePlan).equals(name)) {
            openActivity(ActivityQueryCgdd.class);
        } else if (getString(R.string.feature_name_purchaseAndRefund).equals(name)) {
            openActivity(ActivityQueryJthd.class);
        }else if (getString(R.string.feature_name_payAmountToSuppliers).equals(name)) {
            openActivity(ActivityQueryYfktj.class);
        }
        else if (getString(R.string.feature_name_saleOrder).equals(name)) {
            openActivity(ActivityQueryXsdd.class);
        }
        else if (getString(R.string.feature_name_refundOrder).equals(name)) {
            openActivity(ActivityQueryXthd.class);
        }
        else if (getString(R.string.feature_name_amountWillCollected).equals(name)) {
            openActivity(ActivityQueryYsktj.class);
        }
        else if (getString(R.string.feature_name_stockCondition).equals(name)) {
            openActivity(ActivityQueryKcqkFZ.class);
        }
        else if (getString(R.string.feature_name_stockCost).equals(name)) {
            openActivity(ActivityQueryKcfbqk.class);
        }
        else if (getString(R.string.feature_name_slowmoving_stock).equals(name)) {
            openActivity(ActivityQueryKcslbj.class);
        }
        else if (getString(R.string.feature_name_memberConsume).equals(name)) {
            openActivity(ActivityQueryHyxfmxFZ.class);
        }
        else if (getString(R.string.feature_name_sellingProductAnalysis).equals(name)) {
            openActivity(ActivityQuerySpxsph.class);
        }
        else if (getString(R.string.feature_name_callToMonitor).equals(name)) {
            openActivity(ActivityQueryYyrbb.class);
        }
        else if (getString(R.string.feature_name_telMarketingReport).equals(name)) {
            openActivity(ActivityQueryYyybb.class);
        }
        else if (getString(R.string.feature_name_tel_customerFollowup).equals(name)) {
            openActivity(ActivityQueryTxKhhk.class);
        }
        else if (getString(R.string.feature_name_tel_customerSales).equals(name)) {
            openActivity(ActivityQueryTxKhxs.class);
        }
        else if (getString(R.string.feature_name_tel_salesOrder).equals(name)) {
            openActivity(ActivityQueryTsXsdd.class);
        }
    }

    /**
     * Uses an explicit intent with no extras, so the target screen receives nothing from this menu
     * beyond being started.
     */
    private void openActivity(Class className) {
        Intent intent = new Intent(getContext(), className);
        startActivity(intent);
    }

    /**
     * The view contract's detach is handled by the base fragment's onDetachView.
     */
    @Override
    public void detachView() {
        onDetachView();
    }

    @Override
    public void showErrorResId(int resId) {
        showError(resId);
    }

    @Override
    public void updateView() {
    }

    /**
     * Shown as a short Toast in the fragment's context.
     */
    @Override
    public void showMessage(String msg) {
        android.widget.Toast.makeText(getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
