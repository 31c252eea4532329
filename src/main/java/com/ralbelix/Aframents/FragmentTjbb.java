/*
 * Shows a menu of query screens as a four-column grid of tiles grouped under full-width headings,
 * loaded by FeatureMenuPresenter through showFeatures. onViewCreated starts the presenter and also
 * reads four permission objects from local storage, which openFeature consults whenever a tile is
 * tapped. openFeature matches the tile's name against string resources and starts the matching
 * query activity, or shows the LimitsTip error when the needed permission flag is false.
 */
package com.ralbelix.Aframents;

import android.widget.Toast;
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
import com.ralbelix.Adapters.AdapterFeatureList;
import com.ralbelix.BaseClass.BaseFragment;
import com.ralbelix.Models.CzyQxKcgl;
import com.ralbelix.Models.CzyQxQtcz;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.view.FeatureListView;
import com.ralbelix.presenter.FeatureMenuPresenter;

import java.util.ArrayList;

public class FragmentTjbb extends BaseFragment<FeatureListView, FeatureMenuPresenter> implements FeatureListView {

    private RecyclerView featureRecycler;
    private FeatureMenuPresenter presenter;
    /**
     * All four are read once in onViewCreated and reused for every tap, so they reflect the
     * permissions stored when the view was created.
     */
    private CzyQxSpjh purchasePermission;
    private CzyQxQtcz otherPermission;
    private CzyQxKcgl stockPermission;
    private CzyQxSpxs salesPermission;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tjbb, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before loadFeatures; the permissions are read afterwards but are only used
        // once a tile is tapped.
        presenter.init();
        presenter.loadFeatures();
        purchasePermission = CzyQxSpjh.getLocal(getContext());
        salesPermission = CzyQxSpxs.getLocal(getContext());
        stockPermission = CzyQxKcgl.getLocal(getContext());
        otherPermission = CzyQxQtcz.getLocal(getContext());
    }

    @Override
    protected void initViews(View contentView) {
        featureRecycler = (RecyclerView) contentView.findViewById(R.id.feature_recycler_tjbb);
    }

    @Override
    protected FeatureMenuPresenter createPresenter() {
        presenter = new FeatureMenuPresenter();
        return presenter;
    }

    @Override
    public void showFeatures(final ArrayList<FeatureQueryBean> features) {
        // Each call builds a new layout manager and a new adapter over the list it is given.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // Spans are counted out of four: a group heading fills a whole row and each item takes one
        // column. For example, a group followed by six items lays out as one heading row, then a
        // row of four items and a row of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                FeatureQueryBean feature = features.get(position);
                if (feature.getType() == FeatureQueryBean.Type.TypeGroup) {
                    return 4;
                }
                if (feature.getType() == FeatureQueryBean.Type.TypeItem) {
                    return 1;
                }
                return 0;
            }
        });
        featureRecycler.setLayoutManager(layoutManager);
        AdapterFeatureList adapter = new AdapterFeatureList(getContext(), features);
        adapter.setOnItemClickListener(new AdapterFeatureList.OnFeatureClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Negative positions are ignored, so features.get is never called with an index
                // below zero.
                if (position >= 0) {
                    FeatureQueryBean feature = features.get(position);
                    openFeature(feature);
                }
            }
        });
        featureRecycler.setAdapter(adapter);
    }

    /**
     * Checks the name in order against string resources and stops at the first match; a name that
     * matches none does nothing. Most entries need one flag from the permission object for their
     * area, for example PurchaseReject needs getCx_jth on the purchase permissions.
     */
    private void openFeature(FeatureQueryBean feature) {
        String title = feature.getName();
        if (getString(R.string.GetorderInfor).equals(title)) {
            if (purchasePermission.getCx_cgdd()) {
                openActivity(ActivityQueryCgdd.class);
            } else {
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.PurchaseReject).equals(title)) {
            if (purchasePermission.getCx_jth()) {
                openActivity(ActivityQueryJthd.class);
            } else {
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.PaymentInforQuery).equals(title)) {
            if (purchasePermission.getCx_fkfx()) {
                openActivity(ActivityQueryYfktj.class);
            } else {
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.CardSubmitTwo).equals(title)) {
            if(salesPermission.getCx_xsdd()){
                openActivity(ActivityQueryXsdd.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.CloseSale).equals(title)) {
            if(salesPermission.getCx_xs()){
                openActivity(ActivityQueryXthd.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.TakePayment).equals(title)) {
            if(salesPermission.getCx_skfx()){
                openActivity(ActivityQueryYsktj.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.InventoryInquiry).equals(title)) {
            // The InventoryInquiry and InventoryDistribution entries both depend on the same
            // getCx_kczk flag.
            if(otherPermission.getCx_kczk()){
                openActivity(ActivityQueryKcqk.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.InventoryDistribution).equals(title)) {
            if(otherPermission.getCx_kczk()){
                openActivity(ActivityQueryKcfbqk.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.InventorySumDifference).equals(title)) {
            if(stockPermission.getCx_kcbj()){
                openActivity(ActivityQueryKcslbj.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.MemberInsuranceInquiry).equals(title)) {
            if(otherPermission.getHyxftj()){
                openActivity(ActivityQueryHyxfmx.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.SellingInquiry).equals(title)) {
            if(otherPermission.getXs_phcx()){
                openActivity(ActivityQuerySpxsph.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.BusinessReportDaily).equals(title)) {
            // The BusinessReportDaily and FrmYycxbb entries both depend on the same getCx_yybb
            // flag.
            if(otherPermission.getCx_yybb()){
                openActivity(ActivityQueryYyrbb.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.FrmYycxbb).equals(title)) {
            if(otherPermission.getCx_yybb()){
                openActivity(ActivityQueryYyybb.class);
            }else{
                showErrorResId(R.string.LimitsTip);
            }
        } else if (getString(R.string.Membership).equals(title)){
            // The three remaining entries open without a permission check.
            openActivity(ActivityQueryTxKhhk.class);
        } else if (getString(R.string.MembershipSell).equals(title)){
            openActivity(ActivityQueryTxKhxs.class);
        } else if (getString(R.string.PosCardSubmission).equals(title)){
            openActivity(ActivityQueryTsXsdd.class);
        }
    }

    /**
     * Takes a raw Class, so any activity class can be passed; the intent carries no extras.
     */
    private void openActivity(Class activityClass) {
        startActivity(new Intent(getContext(), activityClass));
    }

    @Override
    public void detachView() {
        onDetachView();
    }

    @Override
    public void showMessageResId(int resId) {
        showMessage(resId);
    }

    @Override
    public void showErrorResId(int resId) {
        showError(resId);
    }

    @Override
    public void showMessage(String msg) {
        // Plain string messages appear as short toasts.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }
}
