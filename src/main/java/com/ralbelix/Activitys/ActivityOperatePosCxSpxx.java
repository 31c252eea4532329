/*
 * Full-screen picker that lists candidate items for a POS bill and passes each tapped item to
 * PosItemAddPresenter.addItem. The presenter reads its inputs from this activity's intent extras:
 * bill number, member, product code, store name, query mode and member-discount flag. It loads the
 * items in onCreate and shows them with showChoices. It reveals the hidden panel, title and close
 * icon through showChoicePanel with staggered animations. Back or the close icon end the screen
 * with result 404, or 400 once the presenter has called markItemAdded.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.Adapters.AdapterPosXzSpxx;
import com.ralbelix.BaseClass.MScreenActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Hyxx;
import com.ralbelix.Models.PosSpxx;
import com.ralbelix.R;
import com.ralbelix.presenter.PosItemAddPresenter;
import com.ralbelix.util.ViewAnimator;
import com.ralbelix.view.MemberView;

import java.util.ArrayList;

public class ActivityOperatePosCxSpxx extends MScreenActivity<MemberView, PosItemAddPresenter>
        implements MemberView, AdapterPosXzSpxx.OnItemClickListener, View.OnClickListener {

    private PosItemAddPresenter presenter;
    private RecyclerView listView;
    private TextView titleText;
    private LinearLayout panelView;
    private ImageView closeIcon;
    /**
     * The result stays 404 unless the presenter calls markItemAdded, which switches it to 400.
     * Callers tell apart "items added" from "closed without change" by this code.
     */
    private int resultCode = 404;
    private AdapterPosXzSpxx adapter;

    @Override
    public void closePage() {
        // No data Intent is attached, so only the result code reaches the caller; the zero
        // transition removes the exit animation.
        setResult(resultCode);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void markItemAdded() {
        resultCode = 400;
    }

    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showChoicePanel() {
        // The title, close icon and panel start at 0, 50 and 100 ms, so they appear one after
        // another instead of all at once.
        ViewAnimator.fadeInAfter(panelView, 100);
        ViewAnimator.animateInAfter(titleText, 0);
        ViewAnimator.animateInAfter(closeIcon, 50);
    }

    @Override
    public String getBillNo() {
        return getIntent().getStringExtra("PosDjbh");
    }

    @Override
    public Hyxx getMember() {
        return (Hyxx) getIntent().getSerializableExtra("PosHyxx");
    }

    @Override
    public String getProductCode() {
        return getIntent().getStringExtra("PosCxtjSpbh");
    }

    @Override
    public String getStoreName() {
        return getIntent().getStringExtra("PosCxtjCkmc");
    }

    @Override
    public int getQueryMode() {
        // A missing extra gives mode 0 here and false for the member-discount flag below.
        return getIntent().getIntExtra("PosCxtjCxms", 0);
    }

    @Override
    public Boolean getMemberDiscount() {
        return getIntent().getBooleanExtra("PosHyskState", false);
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new PosItemAddPresenter();
        return presenter;
    }

    @Override
    public void showChoices(ArrayList<PosSpxx> items) {
        // The adapter is built once around the first list; later calls only notify it, so the
        // presenter must refill that same list for changes to show.
        if (adapter == null) {
            adapter = new AdapterPosXzSpxx(items);
            adapter.setOnItemClickListener(this);
            listView.setLayoutManager(new LinearLayoutManager(ActivityOperatePosCxSpxx.this, LinearLayoutManager.VERTICAL, false));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWarning(String message) {
        makeToast(message);
    }

    @Override
    public void onBackPressed() {
        // Back goes through closePage so the 404/400 result is still set.
        closePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_pos_cxspxx);
        // Items are loaded only after the content view is set, so the list view exists when
        // showChoices runs.
        presenter.loadItems();
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.tv_title);
        panelView = findViewById(R.id.ll_cp_view);
        closeIcon = findViewById(R.id.iv_close);
        listView = findViewById(R.id.rv_view);

        closeIcon.setOnClickListener(this);

        // 隐藏，使用动画来控制显示
        panelView.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
    }

    @Override
    public void showMessageResId(int messageResId) {
        createDialogWithResId(messageResId);
    }

    @Override
    public void showErrorResId(int messageResId) {
        makeToastFromResource(messageResId);
    }

    @Override
    public void showEmptyMessage(int messageResId) {
        showErrorResId(messageResId);
    }

    @Override
    public void onItemClick(PosSpxx item) {
        presenter.addItem(item);
    }

    @Override
    public void showMessage(String message) {
        showWarning(message);
    }

    @Override
    public void updateView() {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
