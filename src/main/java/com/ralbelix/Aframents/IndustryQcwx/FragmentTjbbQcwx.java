/*
 * Builds the report menu for this industry as a four-column grid and routes taps on its entries to
 * query screens. onViewCreated runs presenter.init and then buildFeatureList, and the presenter
 * hands the finished list back through showFeatures. There the list drives both the span layout
 * and the adapter, and clicks are resolved by comparing the entry's name with localized string
 * resources. The routing mixes shared query activities with industry-specific ones, and it adds
 * entries such as callback records and spare parts that the other menus do not have. The
 * recyclerView and presenter fields must be filled by initViews and createPresenter before these
 * calls.
 */
package com.ralbelix.Aframents.IndustryQcwx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.Activitys.ActivityQueryCgdd;
import com.ralbelix.Activitys.ActivityQueryKcfbqk;
import com.ralbelix.Activitys.ActivityQueryTxKhxs;
import com.ralbelix.Activitys.ActivityQueryXsdd;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryJthdQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryKcqkQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryKcslbjQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryPjfcjlQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQuerySpxsphQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryTxClbyQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryTxKhhkQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryWxdQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryWxygyjQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryXthdQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryYfktjQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryYsktjQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryYyrbbQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryYyybbQcwx;
import com.ralbelix.Adapters.AdapterFeatureList;
import com.ralbelix.BaseClass.BaseFragment;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.report.ledger.FeatureMenuPresenter2;
import com.ralbelix.view.qcwx.FeatureQueryQcwxView;

import java.util.ArrayList;

public class FragmentTjbbQcwx extends BaseFragment<FeatureQueryQcwxView, FeatureMenuPresenter2>
        implements FeatureQueryQcwxView {
    /**
     * Assigned in initViews and used by showFeatures, so the layout must be bound before the
     * presenter delivers features.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the instance returned by createPresenter; onViewCreated dereferences it and fails if
     * createPresenter has not run yet.
     */
    private FeatureMenuPresenter2 presenter;

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected FeatureMenuPresenter2 createPresenter() {
        return presenter = new FeatureMenuPresenter2();
    }

    /**
     * A new GridLayoutManager and AdapterFeatureList are created on every call, replacing whatever
     * the RecyclerView showed before.
     */
    @Override
    public void showFeatures(final ArrayList<FeatureQueryBean> features) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // Group entries take all four spans and items take one, so three groups each followed by
        // six items render as header, 4 items, 2 items, repeated three times.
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
        // The same list backs the adapter, the span lookup and the click handler, so a position
        // from any of them indexes the same entry.
        AdapterFeatureList adapterFeatureList = new AdapterFeatureList(getContext(), features);
        adapterFeatureList.setOnItemClickListener(new AdapterFeatureList.OnFeatureClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Positions below zero, such as RecyclerView.NO_POSITION (-1), are ignored so
                // features.get is never called with them.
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
        // Inflates fragment_module_profile2 with attachToRoot false, leaving the attaching to the
        // container.
        return inflater.inflate(R.layout.fragment_module_profile2,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init is called ahead of buildFeatureList on every view creation, including when the view
        // is recreated.
        presenter.init();
        presenter.buildFeatureList();
    }

    @Override
    public void detachView() {
        onDetachView();
    }

    @Override
    public void showMessageResId(int messageResId) {
        // Forwards to the base fragment's int overload; the String overload further down is this
        // class's own Toast.
        showMessage(messageResId);
    }

    /**
     * Each branch reloads its string through getString and compares it to the entry's name, so the
     * match depends on the current locale and exact text; only the first equal branch fires, and a
     * name matching none leaves the tap without effect.
     */
    private void openFeature(FeatureQueryBean feature) {
        String name = feature.getName();
        if (getString(R.string.feature_name_purchasePlan).equals(name)) {
            openActivity(ActivityQueryCgdd.class);
        } else if (getString(R.string.feature_name_purchaseAndRefund).equals(name)) {
            openActivity(ActivityQueryJthdQcwx.class);
        }else if (getString(R.string.feature_name_payAmountToSuppliers).equals(name)) {
            openActivity(ActivityQueryYfktjQcwx.class);
        }
        else if (getString(R.string.feature_name_saleOrder).equals(name)) {
            openActivity(ActivityQueryXsdd.class);
        }
        else if (getString(R.string.feature_name_refundOrder).equals(name)) {
            openActivity(ActivityQueryXthdQcwx.class);
        }
        else if (getString(R.string.feature_name_amountWillCollected).equals(name)) {
            openActivity(ActivityQueryYsktjQcwx.class);
        }
        else if (getString(R.string.feature_name_stockCondition).equals(name)) {
            openActivity(ActivityQueryKcqkQcwx.class);
        }
        else if (getString(R.string.feature_name_stockCost).equals(name)) {
            openActivity(ActivityQueryKcfbqk.class);
        }
        else if (getString(R.string.feature_name_slowmoving_stock).equals(name)) {
            openActivity(ActivityQueryKcslbjQcwx.class);
        }
        else if (getString(R.string.feature_name_qcwx_sellingRank).equals(name)) {
            openActivity(ActivityQuerySpxsphQcwx.class);
        }
        else if (getString(R.string.feature_name_callToMonitor).equals(name)) {
            openActivity(ActivityQueryYyrbbQcwx.class);
        }
        else if (getString(R.string.feature_name_telMarketingReport).equals(name)) {
            openActivity(ActivityQueryYyybbQcwx.class);
        }
        else if (getString(R.string.feature_name_tel_customerFollowup).equals(name)) {
            openActivity(ActivityQueryTxKhhkQcwx.class);
        }
        else if (getString(R.string.feature_name_tel_customerSales).equals(name)) {
            // This entry reuses the shared customer sales activity, while the neighbouring
            // telephone entries open industry-specific variants.
            openActivity(ActivityQueryTxKhxs.class);
        }
        else if (getString(R.string.feature_name_tel_clientlevel).equals(name)) {
            openActivity(ActivityQueryPjfcjlQcwx.class);
        }
        else if (getString(R.string.feature_name_ucm_orderDetail).equals(name)) {
            openActivity(ActivityQueryWxdQcwx.class);
        }
        else if (getString(R.string.feature_name_ucm_spare).equals(name)) {
            openActivity(ActivityQueryWxygyjQcwx.class);
        }
        else if (getString(R.string.feature_name_tel_callBackRec).equals(name)) {
            openActivity(ActivityQueryTxClbyQcwx.class);
        }
    }

    /**
     * Starts the target with an explicit intent carrying no extras.
     */
    private void openActivity(Class className) {
        Intent intent = new Intent(getContext(), className);
        startActivity(intent);
    }

    @Override
    public void showErrorResId(int resId) {
        showError(resId);
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showMessage(String msg) {
        // Displayed as a short Toast in the fragment's context.
        android.widget.Toast.makeText(getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
