/*
 * Lets the user apply a promotion scheme to a POS bill and choose its gift items, with
 * PromotionPresenter doing the work. The presenter reads the bill number, warehouse and amount
 * from the intent, and onCreate starts it with loadScheme. Gift types appear in one shared list,
 * either by amount or by count. Picking a type makes the presenter load the items that can be
 * sent, and tapping one adds it to the selected gifts; tapping a selected gift asks before
 * removing it. OK saves the send records and returns result 500; cancel or back returns 501. Both
 * results carry the presenter's promotion value under "PosYhje".
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbelix.Adapters.AdapterPosKxzsSpxx;
import com.ralbelix.Adapters.AdapterPosMmjeCxfalx;
import com.ralbelix.Adapters.AdapterPosMmslCxfalx;
import com.ralbelix.Adapters.AdapterPosYxzsSpxx;
import com.ralbelix.BaseClass.MScreenActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.PosCxfaKssp;
import com.ralbelix.Models.PosCxfaYssp;
import com.ralbelix.Models.PosCxfalx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.PromotionPresenter;
import com.ralbelix.util.ViewAnimator;
import com.ralbelix.view.PosQueryView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityOperatePosCxfa extends MScreenActivity<PosQueryView, PromotionPresenter>
        implements PosQueryView, AdapterPosMmjeCxfalx.OnCxfalxItemClickListener,
        AdapterPosYxzsSpxx.OnItemClickListener, AdapterPosMmslCxfalx.OnItemClickListener,
        AdapterPosKxzsSpxx.OnSpxxItemClickListener, View.OnClickListener {

    private PromotionPresenter presenter;
    private View panelView;
    private TextView titleText;
    /**
     * Each bar covers one part of the screen, such as the scheme load or one of the gift sections,
     * so they are shown and hidden separately.
     */
    private MaterialProgressBar giftTypeLoadingBar, sendLoadingBar, addingBar, loadingBar;
    private RecyclerView giftTypeList, kssList, yssList;
    private AdapterPosMmjeCxfalx mmjeAdapter;
    private AdapterPosMmslCxfalx mmslAdapter;
    private AdapterPosKxzsSpxx kssAdapter;
    private AdapterPosYxzsSpxx yssAdapter;
    private Button okButton, cancelButton;

    @Override
    public void finishSchemeLoad() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showSchemeLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGiftTypeLoading() {
        giftTypeLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGiftTypeLoading() {
        giftTypeLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showSendLoading() {
        sendLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendLoading() {
        sendLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showAddingProgress() {
        addingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddingProgress() {
        addingBar.setVisibility(View.GONE);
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
    public String getBillNo() {
        return getIntent().getStringExtra("PosDjbh");
    }

    @Override
    public String getWarehouse() {
        return getIntent().getStringExtra("PosCkmc");
    }

    @Override
    public String getBillAmount() {
        return getIntent().getStringExtra("PosDjje");
    }

    @Override
    public void showSchemeTitle(int titleResId) {
        titleText.setText(titleResId);
    }

    @Override
    public void showGiftTypesByMoney(ArrayList<PosCxfalx> items) {
        // The adapter and its divider are set up only on the first call, so repeat calls don't
        // stack dividers; later calls clear the selection, and a refreshed list starts with
        // nothing selected.
        if (mmjeAdapter == null) {
            mmjeAdapter = new AdapterPosMmjeCxfalx(items);
            mmjeAdapter.setOnItemClickListener(this);
            giftTypeList.setLayoutManager(new LinearLayoutManager(ActivityOperatePosCxfa.this));
            giftTypeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            giftTypeList.setAdapter(mmjeAdapter);
        } else {
            mmjeAdapter.clearSelection();
            mmjeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGiftTypesByCount(ArrayList<PosCxfalx> items) {
        if (mmslAdapter == null) {
            mmslAdapter = new AdapterPosMmslCxfalx(items);
            mmslAdapter.setOnItemClickListener(this);
            // This reuses giftTypeList on purpose. Whichever scheme type is shown last owns the view,
            // while both adapters may stay non-null.
            giftTypeList.setLayoutManager(new LinearLayoutManager(ActivityOperatePosCxfa.this));
            giftTypeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            giftTypeList.setAdapter(mmslAdapter);
        } else {
            mmslAdapter.clearSelection();
            mmslAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishWithDiscount() {
        // Result 500 means the scheme was applied, and the caller reads the promotion value from
        // "PosYhje".
        Intent data = new Intent(ActivityOperatePosCxfa.this, ActivityOperatePos.class);
        data.putExtra("PosYhje", presenter.getPromotePre());
        setResult(500, data);
        finish();
    }

    public void returnCancelled() {
        // Result 501 means the panel was dismissed, but it still carries the current promotion
        // value under "PosYhje".
        Intent data = new Intent(ActivityOperatePosCxfa.this, ActivityOperatePos.class);
        data.putExtra("PosYhje", presenter.getPromotePre());
        setResult(501, data);
        finish();
    }

    @Override
    public void finish() {
        // Every exit path goes through finish, so all of them skip the window transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void dismissPanel() {
        // When the panel is already hidden, the result is returned at once without the animation.
        if (panelView.getVisibility() != View.GONE) {
            ViewAnimator.fadeInAfterWithCallback(panelView, 0, new ViewAnimator.AnimationEndCallback() {
                @Override
                public void onFinished() {
                    panelView.setVisibility(View.GONE);
                    returnCancelled();
                }
            });
        } else {
            returnCancelled();
        }
    }

    @Override
    public void onSendRecordsSaved() {
        // The 500 result is returned only from the animation callback, so if the panel is already
        // hidden nothing is returned here.
        if (panelView.getVisibility() != View.GONE) {
            ViewAnimator.fadeInAfterWithCallback(panelView, 0, new ViewAnimator.AnimationEndCallback() {
                @Override
                public void onFinished() {
                    panelView.setVisibility(View.GONE);
                    finishWithDiscount();
                }
            });
        }
    }

    @Override
    public void showGiftViews() {
        // The check keeps repeated calls from restarting the fade while the panel is already
        // visible.
        if (panelView.getVisibility() != View.VISIBLE) {
            ViewAnimator.fadeInDelayed(panelView, 100);
        }
    }

    @Override
    public void showMessage(String message) {
        createDialogWithText(message);
    }

    @Override
    public void showSendItems(ArrayList<PosCxfaKssp> items) {
        if (kssAdapter == null) {
            kssAdapter = new AdapterPosKxzsSpxx(items);
            kssAdapter.setOnItemClickListener(this);
            kssList.setLayoutManager(new LinearLayoutManager(this));
            kssList.setAdapter(kssAdapter);
        } else {
            kssAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSelectedGifts(ArrayList<PosCxfaYssp> items) {
        if (yssAdapter == null) {
            yssAdapter = new AdapterPosYxzsSpxx(items);
            yssAdapter.setOnItemClickListener(this);
            yssList.setLayoutManager(new LinearLayoutManager(this));
            yssList.setAdapter(yssAdapter);
        } else {
            yssAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new PromotionPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        panelView = findViewById(R.id.ll_cxfa_view);
        // The panel starts hidden, and showGiftViews fades it in once the data is ready.
        panelView.setVisibility(View.GONE);
        titleText = findViewById(R.id.tv_cxfa_title);
        giftTypeList = findViewById(R.id.rv_view1);
        kssList = findViewById(R.id.rv_view2);
        yssList = findViewById(R.id.rv_view3);
        loadingBar = findViewById(R.id.mpb_loading_bar);
        giftTypeLoadingBar = findViewById(R.id.mpb_section_bar_1);
        sendLoadingBar = findViewById(R.id.mpb_section_bar_2);
        okButton = findViewById(R.id.b_ok);
        cancelButton = findViewById(R.id.b_cancel);
        addingBar = findViewById(R.id.mpb_section_bar_3);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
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
    public void onItemClick(PosCxfalx item) {
        // The clicked type is not passed on; the presenter gets the next step only, and the
        // selection is read from the adapters when a gift is added.
        presenter.loadSendItems();
    }

    @Override
    public void onCxfalxItemClick(PosCxfalx item) {
        presenter.loadSendItems();
    }

    @Override
    public void onItemClick(final PosCxfaYssp item) {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.showDefaultTitle();
        // Every "spmc" in the prompt is replaced by the product name, and the gift is removed only
        // on the positive button.
        dialog.setMessage(getString(R.string.title_push_ys_begin_delete).replace("spmc", item.getSpName()));
        dialog.setPositiveButton(R.string.text_translate_positive1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.removeYsspItem(item);
            }
        });
        dialog.highlightPositiveButton();
        dialog.setNegativeButton(R.string.text_translate_negative, (View.OnClickListener) null);
        dialog.show();
    }

    @Override
    public void onItemClick(PosCxfaKssp item) {
        // The count-based adapter's selection wins when both adapters exist; with neither, the
        // presenter gets null as the type.
        PosCxfalx selectedItem = null;
        if (mmjeAdapter != null) {
            selectedItem = mmjeAdapter.getSelectedItem();
        }
        if (mmslAdapter != null) {
            selectedItem = mmslAdapter.getSelectedItem();
        }

        presenter.addYsspItem(item, selectedItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_pos_items_cxfa);
        // The scheme load starts after the content view is set, so the views its callbacks use are
        // already in place.
        presenter.loadScheme();
    }

    @Override
    public void onBackPressed() {
        dismissPanel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_cancel:
                dismissPanel();
                break;
            case R.id.b_ok:
                // OK only starts the save; the screen closes later, when the presenter calls
                // onSendRecordsSaved.
                presenter.saveSendRecords();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateView() {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
