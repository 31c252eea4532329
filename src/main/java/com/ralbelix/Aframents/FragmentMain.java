/*
 * Builds a screen with a header of shortcut tiles above a vertical list of function entries, both
 * filled by MainPagePresenter through the MainPageView callbacks. onViewCreated asks the presenter
 * to init and then load shortcuts and content, and showShortcutItems and showContentItems create
 * their adapters on the first call and hand the header to the content adapter. Taps on either list
 * come back as a title string, which openFunction matches against string resources and, for most
 * entries, checks a locally stored permission before starting an activity. The underlined setting
 * link opens ActivityShortcutSetting for a result, and a matching result reloads the shortcuts.
 */
package com.ralbelix.Aframents;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Activitys.ActivityOperateCgrk;
import com.ralbelix.Activitys.ActivityOperateCgth;
import com.ralbelix.Activitys.ActivityOperateKhsk;
import com.ralbelix.Activitys.ActivityOperatePos;
import com.ralbelix.Activitys.ActivityOperateSpth;
import com.ralbelix.Activitys.ActivityOperateSpxs;
import com.ralbelix.Activitys.ActivityQueryKcqk;
import com.ralbelix.Activitys.ActivityShortcutSetting;
import com.ralbelix.Adapters.AdapterMainPageContentFuction;
import com.ralbelix.Adapters.AdapterMainPageShortcutFuction;
import com.ralbelix.BaseClass.BaseFragment;
import com.ralbelix.ItemDecoration.FullyGridLayoutManager;
import com.ralbelix.Models.CzyQxQtcz;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.Models.MainPageContentFuctionBean;
import com.ralbelix.Models.MainPageShortcutFuctionBean;
import com.ralbelix.R;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.MainPageView;
import com.ralbelix.presenter.MainPagePresenter;

import java.util.ArrayList;

public class FragmentMain extends BaseFragment<MainPageView, MainPagePresenter> implements MainPageView,
        View.OnClickListener,
        AdapterMainPageShortcutFuction.OnShortcutItemClickListener,
        AdapterMainPageContentFuction.OnFuctionItemListener {
    private RecyclerView shortcutRecycler;   //头部的快捷功能
    private View headerView;
    private TextView settingButton;
    private RecyclerView contentRecycler;   //底部的功能列表
    private AdapterMainPageContentFuction contentAdapter;   //底部的功能主界面适配器
    private MainPagePresenter presenter;    //功能显示的presenter
    private AdapterMainPageShortcutFuction shortcutAdapter; //最上边的适配器

    @Override
    protected MainPagePresenter createPresenter() {
        // Keeps its own reference so onViewCreated and onActivityResult can call the presenter
        // directly.
        presenter = new MainPagePresenter();
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent because it is not placed in this fragment's layout;
        // showContentItems hands it to the content adapter to be shown inside contentRecycler.
        headerView = inflater.inflate(R.layout.header_main_function_show_, null);
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    protected void initViews(View contentView) {
        // Reads from headerView, so onCreateView must already have inflated it before this runs.
        shortcutRecycler = (RecyclerView) headerView.findViewById(R.id.shortcut_recycler_);
        settingButton = (TextView) headerView.findViewById(R.id.setting_text_);
        // Draws the setting text underlined so it reads like a link.
        settingButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        contentRecycler = (RecyclerView) contentView.findViewById(R.id.content_function_recycler_);
        settingButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init is called before either load, and shortcuts are requested before content.
        presenter.init();
        presenter.loadShortcuts();
        presenter.loadContent();
    }

    @Override
    public void onItemClick(View view, String title) {
        openFunction(title);
    }

    @Override
    public void showShortcutItems(ArrayList<MainPageShortcutFuctionBean> shortcuts) {
        // The first call sets up a four-column grid with its own scrolling turned off, so the
        // outer content list does the scrolling; later calls keep the existing adapter and only
        // ask it to redraw.
        if (shortcutAdapter == null) {
            FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getContext(), 4);
            fullyGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            fullyGridLayoutManager.setScrollEnabled(false);
            shortcutRecycler.setLayoutManager(fullyGridLayoutManager);
            shortcutRecycler.setNestedScrollingEnabled(false);
            shortcutAdapter = new AdapterMainPageShortcutFuction(getContext(), shortcuts);
            shortcutAdapter.setOnShorcutItemClickListener(this);
            shortcutRecycler.setAdapter(shortcutAdapter);
        } else {
            shortcutAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorResId(int resId) {
        showError(resId);
    }

    @Override
    public void showContentItems(ArrayList<MainPageContentFuctionBean> content) {
        if (contentAdapter == null) {
            contentAdapter = new AdapterMainPageContentFuction(getContext(), content);
            // The header is attached to the content adapter here, which is how the shortcut grid
            // gets into the list.
            contentAdapter.setHeaderView(headerView);
            contentAdapter.setOnFuctionItemListener(this);
            contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            contentRecycler.setAdapter(contentAdapter);
        } else {
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_text_) {
            // Request code 100 pairs with the check in onActivityResult.
            startActivityForResult(new Intent(getContext(), ActivityShortcutSetting.class), 100);
        }
    }

    /**
     * Compares the tapped title against each string resource in turn and acts on the first match;
     * a title that matches none does nothing. For example, tapping the sales entry starts
     * ActivityOperateSpxs only if the stored CzyQxSpxs returns true from getTj_xsd, otherwise the
     * LimitsTip message is shown.
     */
    private void openFunction(String title) {
        if (title.equals(getString(R.string.title_ordered_purchase))) {
            if (CzyQxSpjh.getLocal(getContext()).getTj_jhd()) {
                startActivity(new Intent(getContext(), ActivityOperateCgrk.class));
            } else {
                showMessageResId(R.string.LimitsTip);
            }
        } else if (title.equals(getString(R.string.title_purchase_return))) {
            if (CzyQxSpjh.getLocal(getContext()).getTj_thd()) {
                startActivity(new Intent(getContext(), ActivityOperateCgth.class));
            } else {
                showMessageResId(R.string.LimitsTip);
            }
        } else if (title.equals(getString(R.string.title_sales))) {
            if (CzyQxSpxs.getLocal(getContext()).getTj_xsd()) {
                startActivity(new Intent(getContext(), ActivityOperateSpxs.class));
            } else {
                showMessageResId(R.string.LimitsTip);
            }
        } else if (title.equals(getString(R.string.title_sales_return))) {
            if (CzyQxSpxs.getLocal(getContext()).getTj_xsthd()) {
                startActivity(new Intent(getContext(), ActivityOperateSpth.class));
            } else {
                showMessageResId(R.string.LimitsTip);
            }
        } else if (title.equals(getString(R.string.title_query_inventory_balance))) {
            // In this branch a denial is reported through showErrorResId, whereas the entries
            // above use showMessageResId.
            if (CzyQxQtcz.getLocal(getContext()).getCx_kczk()) {
                startActivity(new Intent(getContext(), ActivityQueryKcqk.class));
            } else {
                showErrorResId(R.string.LimitsTip);
            }
        } else if (title.equals(getString(R.string.title_curent_account))) {
            // These last two entries open without any permission check.
            startActivity(new Intent(getContext(), ActivityOperatePos.class));
        } else if (title.equals(getString(R.string.title_customer_check))) {
            startActivity(new Intent(getContext(), ActivityOperateKhsk.class));
        }
    }

    @Override
    public void onShortcutClick(View view, String title) {
        openFunction(title);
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
    public void showMessage(String msg) {
        ToastHelper.show(getContext(), msg);
    }

    @Override
    public void updateView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 together with result 200 reloads the shortcut grid; any other result
        // code, such as a cancel, leaves the grid unchanged.
        if (requestCode == 100) {
            if (resultCode == 200) {
                presenter.loadShortcuts();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
