/*
 * Lets the user choose up to four quick shortcuts from a list of all shortcuts and save that
 * choice. In onCreate the presenter loads both lists and hands them to showAllShortcuts and
 * showSelectedShortcuts. Tapping an entry in the full list appends it to the quick list, and
 * tapping a quick entry removes it. Both edits change the quick adapter's own item list in place.
 * The title bar's right button asks for confirmation before the presenter saves, and closePage
 * ends the screen with result code 200.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbelix.Adapters.AdapterShortcutKjgn;
import com.ralbelix.Adapters.AdapterShortcutSygn;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.Models.MainPageShortcutFuctionBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.ShortcutPresenter;
import com.ralbelix.view.ShortcutView;

import java.util.ArrayList;

public class ActivityShortcutSetting extends MTilteActivity<ShortcutView, ShortcutPresenter> implements ShortcutView, View.OnClickListener, AdapterShortcutKjgn.OnItemClickListener, AdapterShortcutSygn.ShortcutItemClickListener {

    private RecyclerView systemRecyclerView;
    private RecyclerView quickRecyclerView;
    private AdapterShortcutSygn systemAdapter;
    private AdapterShortcutKjgn quickAdapter;
    /**
     * Set only in createPresenter, which must have run before onCreate calls init.
     */
    private ShortcutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.shortcut_setting_title);
        setRightButton(R.string.shortcut_save, this);
        setContentLayout(R.layout.activity_shortcut_setting);
        // init runs before both loads, and the full list is loaded before the saved selection.
        presenter.init();
        presenter.loadAllShortcuts();
        presenter.loadSavedShortcuts();
    }

    @Override
    protected void initViews() {
        systemRecyclerView = (RecyclerView) findViewById(R.id.rv1);
        quickRecyclerView = (RecyclerView) findViewById(R.id.rv2);
    }

    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void closePage() {
        // The result code is set before finish, so the caller receives 200 in its result callback.
        setResult(200);
        finish();
    }

    /**
     * The first call builds the quick adapter around datas and wires its clicks, and later calls
     * only notify it, so it keeps showing the list it was built with. onItemClick and
     * onQuickItemClick need this adapter to exist.
     */
    @Override
    public void showSelectedShortcuts(ArrayList<MainPageShortcutFuctionBean> datas) {

        if (quickAdapter == null) {
            quickAdapter = new AdapterShortcutKjgn(datas);
            quickAdapter.setOnItemClickListener(ActivityShortcutSetting.this);
            quickRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            quickRecyclerView.setAdapter(quickAdapter);
        } else {
            quickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call builds the full-list adapter and sends its clicks to onItemClick; later calls
     * only notify the existing adapter.
     */
    @Override
    public void showAllShortcuts(ArrayList<MainPageShortcutFuctionBean> datas) {

        if (systemAdapter == null) {
            systemAdapter = new AdapterShortcutSygn(datas);
            systemAdapter.setItemClickListener(ActivityShortcutSetting.this);
            systemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            systemRecyclerView.setAdapter(systemAdapter);
        } else {
            systemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public void showMessage(String message) {
        createDialogWithText(message);
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showErrorResId(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    /**
     * Only the positive button saves; the cancel button has no listener of its own.
     */
    private void confirmSave() {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.hideTitle();
        alertBuilder.setMessage(R.string.shortcut_save_ask);
        alertBuilder.stylePositiveButton();
        alertBuilder.setPositiveButton(R.string.shortcut_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveShortcuts();
            }
        });
        alertBuilder.setNegativeButton(R.string.shortcut_cancel, (View.OnClickListener) null);
        alertBuilder.show();
    }

    /**
     * Duplicates are matched by text resource id, not by object identity, and the loop scans the
     * whole list without stopping early. Example: with three quick items whose ids differ from the
     * tapped one, the item becomes the fourth. A fifth tap is refused with a toast before the
     * duplicate check runs.
     */
    @Override
    public void onItemClick(View view, MainPageShortcutFuctionBean data) {
        // at most four quick shortcuts, each only once
        if (quickAdapter.getItemCount() >= 4) {
            showErrorResId(R.string.shortcut_at_most_four);
            return;
        }
        boolean alreadyAdded = false;
        for (MainPageShortcutFuctionBean b : quickAdapter.getItems()) {
            if (b.getResTextId() == data.getResTextId())
                alreadyAdded = true;
        }
        if (alreadyAdded) return;
        // Changes the adapter's own list in place and then redraws it.
        quickAdapter.getItems().add(data);
        quickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQuickItemClick(View view, MainPageShortcutFuctionBean data) {
        // remove(Object) drops the first element equal to data, as judged by the bean's equals.
        quickAdapter.getItems().remove(data);
        quickAdapter.notifyDataSetChanged();
    }

    @Override
    protected ShortcutPresenter createPresenter() {
        return presenter = new ShortcutPresenter();
    }

    /**
     * Only the title bar's right button, tv_right, is handled here, and it opens the save
     * confirmation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                confirmSave();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
