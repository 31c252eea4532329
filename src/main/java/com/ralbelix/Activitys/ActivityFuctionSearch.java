/*
 * Lets the user type to filter a list of features and open the one tapped. onCreate asks the
 * presenter to load the features, which arrive through showFeatures; that stores the full list,
 * fills a second list that the adapter shows, and sets up the RecyclerView once. Each text change
 * rebuilds the shown list from the full one by literal substring match. A tap is resolved by
 * comparing the item's name with string resources, and most target screens open only if a
 * permission flag allows it.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.ralbelix.util.ToastHelper;

import com.xw.repo.XEditText;
import com.ralbelix.Adapters.AdapterSFuctionList;
import com.ralbelix.BaseClass.MActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CzyQxKcgl;
import com.ralbelix.Models.CzyQxQtcz;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.presenter.FeatureQueryPresenter;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.view.FeatureQueryView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityFuctionSearch extends MActivity<FeatureQueryView, FeatureQueryPresenter> implements FeatureQueryView, View.OnClickListener, XEditText.OnXTextChangeListener, AdapterSFuctionList.OnFItemListener {
    private XEditText mXteSearch;
    private FeatureQueryPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private Button mBtnBack;
    private TextView mTvNoData;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by showFeatures and never filtered; onTextChanged filters from it and does nothing while
     * it is still null.
     */
    private ArrayList<FeatureQueryBean> allFeatureQueries;//查询列表
    /**
     * The adapter is built over this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<FeatureQueryBean> filteredFeatureQueries = new ArrayList<>();//过滤后的列表
    private AdapterSFuctionList mAdapter;
    //各类权限缓存类
    private CzyQxSpjh spjhlocal;//商品进货权限
    private CzyQxSpxs spxsLocal;//商品销售权限
    private CzyQxKcgl kcglLocal;//库存管理权限
    private CzyQxQtcz qtczLocal;//其他操作权限
    @Override
    public void showMessageResId(int resId) {
        // Messages go to a dialog, while errors appear as a toast.
        createDialogWithResId(resId);
    }

    @Override
    public void showErrorResId(int messageResId) {
        makeToast(messageResId);
    }

    @Override
    public void showFeatures(ArrayList<FeatureQueryBean> list) {
        // Stores the presenter's list as the full set and adds a clone of each item to the shown
        // list, so before any typing every feature is listed.
        allFeatureQueries = list;
        for(FeatureQueryBean item : allFeatureQueries){
            filteredFeatureQueries.add(item.clone());
        }
        updateEmptyView();
        // The layout manager and the 30-spacing bottom decoration are added only on the first
        // call; adding the decoration again would stack extra spacing under each item.
        if(mLinearLayoutManager == null){
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.addItemDecoration(new SpaceBottomDecoration(30));
        }
        // Later calls reuse the existing adapter and only notify it that the data changed.
        if(mAdapter == null){
            mAdapter = new AdapterSFuctionList(filteredFeatureQueries);
            mAdapter.setOnFItemListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        else mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button is registered as a click target in onContentReady, so any other id
        // is ignored.
        if(id == R.id.btn_back)finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTint(R.color.color_white);
        setContentLayout(R.layout.activity_search_functions);
        // Features are requested before the permission caches are read; the permissions are needed
        // only once an item is tapped.
        mPresenter.loadFeatures();
        // Each permission group is read once here and reused by onItemClick for the query screens.
        spjhlocal = CzyQxSpjh.getLocal(getContext());
        spxsLocal = CzyQxSpxs.getLocal(getContext());
        kcglLocal = CzyQxKcgl.getLocal(getContext());
        qtczLocal = CzyQxQtcz.getLocal(getContext());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing before showFeatures has run has nothing to filter, so the method returns early.
        if(allFeatureQueries == null || mAdapter == null)return;
        filteredFeatureQueries.clear();
        for(int i = 0;i<allFeatureQueries.size();i++){
            FeatureQueryBean bean = allFeatureQueries.get(i);
            // the typed text is matched literally, so characters like "(" or "+" are allowed
            Pattern patten = Pattern.compile(Pattern.quote(s.toString()));
            // The text is searched in JName and name joined together, so a query can match across
            // the join. An empty query matches every item and restores the full list. For example,
            // if the query text occurs only in the second of two items, the shown list ends up
            // holding just that item.
            Matcher matcher = patten.matcher(bean.getJName() + bean.getName());
            if(matcher.find()){
                filteredFeatureQueries.add(bean);
            }
        }
        // The adapter gets the keyword along with the refreshed list, then the empty label is
        // updated to match the new size.
        mAdapter.setKeyword(s.toString());
        mAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void detachView() {

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The keyboard is opened for the search box each time the window gains focus,
            // including when the user returns from a screen opened here.
            KeyboardUtils.showSoftInput2(mXteSearch);
        }
    }
    @Override
    protected ViewPresenter createPresenter() {
        return mPresenter = new FeatureQueryPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }
    @Override
    protected void onContentReady() {
        // Views are bound here rather than in onCreate; showFeatures and updateEmptyView use
        // mRecyclerView and mTvNoData from this step.
        mBtnBack = (Button)findViewById(R.id.btn_back);
        mXteSearch = (XEditText)findViewById(R.id.xet_search);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        mTvNoData = (TextView)findViewById(R.id.tv_noData);
        mXteSearch.setOnXTextChangeListener(this);
        mBtnBack.setOnClickListener(this);
    }
    public void updateEmptyView(){
        // The no-data label is hidden with INVISIBLE, so it keeps its space in the layout, and it
        // is shown whenever the filtered list is empty.
        if(filteredFeatureQueries.size() > 0)mTvNoData.setVisibility(View.INVISIBLE);
        else mTvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, FeatureQueryBean bean) {
        // The tapped item's name is compared with each feature's string resource in turn. The
        // first match decides the screen, and a name matching none does nothing. A denied query
        // screen shows the Tip_qxbz text as a toast through showErrorResId.
        String name = bean.getName();
        if(getString(R.string.Functions_choucgdd).equals(name)){
            if(spjhlocal.getCx_cgdd()) openActivity(ActivityQueryCgdd.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choujthd).equals(name)){
            if(spjhlocal.getCx_jth()) openActivity(ActivityQueryJthd.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_chouyfkjhtj).equals(name)){
            if(spjhlocal.getCx_fkfx()) openActivity(ActivityQueryYfktj.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choupfxsdd).equals(name)){
            if(spxsLocal.getCx_xsdd()) openActivity(ActivityQueryXsdd.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choupfxsth).equals(name)){
            if(spxsLocal.getCx_xs()) openActivity(ActivityQueryXthd.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_chouysktj).equals(name)){
            if(spxsLocal.getCx_skfx()) openActivity(ActivityQueryYsktj.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choukcqk).equals(name)){
            if(qtczLocal.getCx_kczk()) openActivity(ActivityQueryKcqk.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choukcfbqk).equals(name)){
            if(qtczLocal.getCx_kczk()) openActivity(ActivityQueryKcfbqk.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choukcslbj).equals(name)){
            if(kcglLocal.getCx_kcbj()) openActivity(ActivityQueryKcslbj.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_chouhyxfmx).equals(name)){
            if(qtczLocal.getHyxftj()) openActivity(ActivityQueryHyxfmx.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choucxspph).equals(name)){
            if(qtczLocal.getXs_phcx()) openActivity(ActivityQuerySpxsph.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choucxyyrbb).equals(name)){
            if(qtczLocal.getCx_yybb()) openActivity(ActivityQueryYyrbb.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choucxyyybb).equals(name)){
            if(qtczLocal.getCx_yybb()) openActivity(ActivityQueryYyybb.class);
            else showErrorResId(R.string.Tip_qxbz);
        }else if(getString(R.string.Functions_choutxkhhk).equals(name)){
            // These three screens open without any permission check.
            openActivity(ActivityQueryTxKhhk.class);
        }else if(getString(R.string.Functions_choutxkhxs).equals(name)){
            openActivity(ActivityQueryTxKhxs.class);
        }else if(getString(R.string.Functions_choutsxsdd).equals(name)){
            openActivity(ActivityQueryTsXsdd.class);
        }else if( getString(R.string.Functions_cgrkd).equals(name)){
            // The four operate screens read their permission group fresh instead of using the
            // cached copy, and a denial is shown as a dialog through showMessageResId rather than
            // as a toast.
            if(CzyQxSpjh.getLocal(getContext()).getTj_jhd())openActivity(ActivityOperateCgrk.class);
            else showMessageResId(R.string.Tip_qxbz);
        }else if( getString(R.string.Functions_cgthd).equals(name)){
            if(CzyQxSpjh.getLocal(getContext()).getTj_thd())openActivity(ActivityOperateCgth.class);
            else showMessageResId(R.string.Tip_qxbz);
        }else if( getString(R.string.Functions_spxsd).equals(name)){
            if(CzyQxSpxs.getLocal(getContext()).getTj_xsd())openActivity(ActivityOperateSpxs.class);
            else showMessageResId(R.string.Tip_qxbz);
        }else if( getString(R.string.Functions_spxsthd).equals(name)){
            if(CzyQxSpxs.getLocal(getContext()).getTj_xsthd())openActivity(ActivityOperateSpth.class);
            else showMessageResId(R.string.Tip_qxbz);
        }
    }

    private void openActivity(Class cls){
        // Starts the screen without extras and leaves this activity on the back stack.
        startActivity(new Intent(getContext(),cls));
    }

    @Override
    public void showMessage(String msg) {
        // Plain text messages from the presenter are shown as a toast.
        ToastHelper.show(this, msg);
    }

    @Override
    public void updateView() {
    }
}
