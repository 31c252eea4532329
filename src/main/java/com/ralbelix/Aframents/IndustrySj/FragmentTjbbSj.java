/*
 * Presents this industry's report menu as a four-column grid and opens a query screen when an
 * entry is tapped. Once the view exists, onViewCreated calls presenter.init and
 * presenter.loadFeatures, and the presenter responds through showFeatures with the entries to
 * display. The grid gives group rows the whole width and items a single cell. A click looks the
 * entry's name up against localized strings in openFeature, where two names lead to the same
 * repair record screen. Both fields are filled by the base fragment's hooks initViews and
 * createPresenter and must be set before the view is created.
 */
package com.ralbelix.Aframents.IndustrySj;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.Activitys.ActivityQueryCgdd;
import com.ralbelix.Activitys.ActivityQueryHyxfmx;
import com.ralbelix.Activitys.ActivityQueryJthd;
import com.ralbelix.Activitys.ActivityQueryKcfbqk;
import com.ralbelix.Activitys.ActivityQueryKcqk;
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
import com.ralbelix.Activitys.IndustrySj.ActivityQueryBxqcxSJ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryChKcqkSJ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryChkcqkbdSJ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryWxjlSJ;
import com.ralbelix.Adapters.AdapterFeatureList;
import com.ralbelix.BaseClass.BaseFragment;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.g.menu.GroupedFeaturePresenter;
import com.ralbelix.view.sj.GroupedFeatureView;

import java.util.ArrayList;

public class FragmentTjbbSj extends
        BaseFragment<GroupedFeatureView, GroupedFeaturePresenter>
        implements GroupedFeatureView {
    /**
     * Bound in initViews; showFeatures uses it directly, so initViews has to run before any list
     * is delivered.
     */
    private RecyclerView recyclerView;
    /**
     * The instance returned from createPresenter, kept so onViewCreated can call it; it is null
     * before createPresenter runs.
     */
    private GroupedFeaturePresenter presenter;

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected GroupedFeaturePresenter createPresenter() {
        return presenter = new GroupedFeaturePresenter();
    }

    /**
     * Every call installs a new layout manager and adapter, so a second delivery fully replaces
     * the previous menu.
     */
    @Override
    public void showFeatures(final ArrayList<FeatureQueryBean> features) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // Four spans per row: a group entry returns 4 and fills its row, an item returns 1, so a
        // group followed by seven items takes three rows, the header then 4 and 3 items.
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
        // The adapter gets the same list that the span lookup and click handler read, which keeps
        // their positions in step.
        AdapterFeatureList adapterFeatureList = new AdapterFeatureList(getContext(), features);
        adapterFeatureList.setOnItemClickListener(new AdapterFeatureList.OnFeatureClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A negative position, for example RecyclerView.NO_POSITION (-1), is skipped
                // rather than passed to features.get.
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
        // Inflates fragment_tjbb_sj without attaching it, since the fragment returns the view for
        // the container to add.
        return inflater.inflate(R.layout.fragment_tjbb_sj,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before loadFeatures each time the view is created, so loading always follows
        // initialization.
        presenter.init();
        presenter.loadFeatures();
    }

    @Override
    public void detachView() {
        onDetachView();
    }

    @Override
    public void showMessageResId(int messageResId) {
        // Passes the resource id to the base fragment's showMessage overload.
        showMessage(messageResId);
    }

    /**
     * Names are matched against the current locale's string resources in order, and only the first
     * match opens a screen; a name equal to none of them does nothing.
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
            openActivity(ActivityQueryKcqk.class);
        }
        else if (getString(R.string.feature_name_stockCost).equals(name)) {
            openActivity(ActivityQueryKcfbqk.class);
        }
        else if (getString(R.string.feature_name_slowmoving_stock).equals(name)) {
            openActivity(ActivityQueryKcslbj.class);
        }
        else if (getString(R.string.feature_name_memberConsume).equals(name)) {
            openActivity(ActivityQueryHyxfmx.class);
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
        } else if (getString(R.string.feature_name_tel_salesOrder).equals(name)) {
            openActivity(ActivityQueryTsXsdd.class);
        } else if (getString(R.string.feature_name_chanhepandian).equals(name) || getString(R.string.feature_name_chanhepandian2).equals(name)) {
            openActivity(ActivityQueryWxjlSJ.class);
        }else if (getString(R.string.feature_name_bxqcxcz).equals(name)) {
            openActivity(ActivityQueryBxqcxSJ.class);
        } else if (getString(R.string.feature_name_chakucunkuangkuang).equals(name)) {
            openActivity(ActivityQueryChKcqkSJ.class);
        }else if (getString(R.string.feature_name_chahuoming).equals(name)) {
            openActivity(ActivityQueryChkcqkbdSJ.class);
        }
    }

    /**
     * Opens the target with an explicit intent that has no extras.
     */
    private void openActivity(Class className) {
        Intent intent = new Intent(getContext(), className);
        startActivity(intent);
    }

    @Override
    public void showErrorResId(int resId) {
        // Delegates to the base fragment's showError.
        showError(resId);
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showMessage(String msg) {
        // Shown as a short Toast in the fragment's context.
        android.widget.Toast.makeText(getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
