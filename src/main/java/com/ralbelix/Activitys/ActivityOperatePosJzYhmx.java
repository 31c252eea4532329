/*
 * Read-only discount breakdown for a bill, opened from the checkout screen with the promotion
 * scheme, total discount, manual discount and bill number as extras. A PosPromotionPresenter
 * starts loading in onCreate and reads those extras through getScheme, getTotalDiscount,
 * getManualDiscount and getBillNo. It pushes rows and totals back through showDiscountItems,
 * showTotalDiscount and showManualDiscount. The close button and back both end the screen after an
 * animation, without setting a result.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Adapters.AdapterPosYhmx;
import com.ralbelix.BaseClass.MScreenActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosYhmx;
import com.ralbelix.presenter.PosPromotionPresenter;
import com.ralbelix.util.ViewAnimator;
import com.ralbelix.view.PosUserView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityOperatePosJzYhmx extends
                MScreenActivity<PosUserView, PosPromotionPresenter> implements
                PosUserView, View.OnClickListener {
    private View pageContainer;
    private RecyclerView detailList;
    private TextView manualDiscountView, totalDiscountView;
    private MaterialProgressBar loadingBar;
    private Button closeButton;
    private AdapterPosYhmx detailAdapter;
    private PosPromotionPresenter presenter;




    /**
     * finish is deferred to the animation's end callback, with zero delay, so back and the close
     * button leave the same way.
     */
    private void closeWithAnimation() {
        ViewAnimator.fadeInAfterWithCallback(pageContainer,0,new ViewAnimator.AnimationEndCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }


    @Override
    public void showTotalDiscount(String value) {
        totalDiscountView.setText(value);
    }

    @Override
    public void hideSchemeLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public String getTotalDiscount() {
        // getStringExtra returns null when the key is absent; unlike the checkout screen, no
        // default is supplied here or in the other string getters.
        return getIntent().getStringExtra("PosYhmxYhze");
    }

    @Override
    public void showDiscountItems(ArrayList<PosYhmx> posYdmxList) {
        // The divider is added only when the adapter is first created; later calls just redraw the
        // list the adapter already holds, and adding it each time would stack dividers.
        if (detailAdapter == null) {
            detailAdapter = new AdapterPosYhmx(posYdmxList);
            detailList.addItemDecoration(new DividerItemDecoration(ActivityOperatePosJzYhmx.this, DividerItemDecoration.VERTICAL));
            detailList.setLayoutManager(new LinearLayoutManager(this));
            detailList.setAdapter(detailAdapter);
        } else {
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSchemeLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public String getManualDiscount() {
        return getIntent().getStringExtra("PosYhmxSdyh");
    }

    @Override
    public void showManualDiscount(String manualDiscount) {
        manualDiscountView.setText(manualDiscount);
    }


    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    public void onClick(View input) {
        switch (input.getId()) {
            case R.id.close_button:
                closeWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_pos_jzyhmx_layout);
        // Loading starts once the layout is set; the presenter field must already come from
        // createPresenter.
        presenter.loadPromotions();
    }

    @Override
    public PosCxfa getScheme() {
        // Null when the caller passed no PosYhmxYhfa extra.
        return (PosCxfa) getIntent().getSerializableExtra("PosYhmxYhfa");
    }

    @Override
    public String getBillNo() {
        return getIntent().getStringExtra("PosYhmxDjbh");
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new PosPromotionPresenter();
    }

    @Override
    protected void initViews() {
        pageContainer = findViewById(R.id.page_body);
        detailList = (RecyclerView) findViewById(R.id.gift_list);
        loadingBar = (MaterialProgressBar) findViewById(R.id.gift_listview_progressbar);
        manualDiscountView = (TextView) findViewById(R.id.sdyh);
        totalDiscountView = (TextView) findViewById(R.id.yhze_total);
        closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        // Shows the page body at once; only closing is animated.
        ViewAnimator.fadeInImmediately(pageContainer);
    }

    @Override
    public void showErrorResId(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void showMessage(String message) {
        createDialogWithText(message);
    }

    @Override
    public void updateView() {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
