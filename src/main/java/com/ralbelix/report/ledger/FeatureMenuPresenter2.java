/*
 * Builds the entries of a feature menu as a flat list. Each createTitle entry opens a section, and
 * each createItem entry, an icon plus a localized label, belongs to the section above it. Which
 * sections and items appear depends on the isHyQcwx and isHyQcpj flags of
 * MyApplication.industryInfo. init caches the view and its context; buildFeatureList needs that
 * context for getString and hands the finished list to showFeatures.
 */
package com.ralbelix.report.ledger;

import android.content.Context;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.view.qcwx.FeatureQueryQcwxView;

import java.util.ArrayList;

public class FeatureMenuPresenter2 extends ViewPresenter<FeatureQueryQcwxView> {
    private FeatureQueryQcwxView view;
    private Context context;
    /**
     * Filled only by buildFeatureList, which appends without clearing, so the list holds one full
     * set of entries per call.
     */
    private ArrayList<FeatureQueryBean> featureList = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        context.getResources();
    }

    /**
     * The order of the add calls is the display order. The notice_reminder, customer_enquiry,
     * order_query and leave_feedback sections appear in every industry.
     */
    public void buildFeatureList() {
        featureList.add(FeatureQueryBean.createTitle(R.string.notice_reminder));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_daikuan_icon, context.getString(R.string.debt_settlement)));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_mingxi_icon, context.getString(R.string.service_order)));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_jxc_icon, context.getString(R.string.inventory_warning)));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.ls_qdk, context.getString(R.string.replacement_reminder)));

        // For the isHyQcwx industry, a reservation_order section with three items is inserted
        // directly after the four notice items.
        if (MyApplication.industryInfo.isHyQcwx()) {
            featureList.add(FeatureQueryBean.createTitle(R.string.reservation_order));
            featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_bxpj_icon, context.getString(R.string.model_query)));
            featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_sp_tuihuankuan_icon, context.getString(R.string.store_reservation_query)));
            featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_sp_dingdan_icon, context.getString(R.string.store_order2)));
        }

        featureList.add(FeatureQueryBean.createTitle(R.string.customer_enquiry));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_kucun_icon, context.getString(R.string.client_inventory)));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_xiaoshou_icon, context.getString(R.string.client_sales)));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_jinhuo_icon, context.getString(R.string.client_purchase)));

        featureList.add(FeatureQueryBean.createTitle(R.string.order_query));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_sp_tuihuodan_icon, context.getString(R.string.tuihuodan)));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_sp_shangmen_icon, context.getString(R.string.service_center_query)));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_sp_wxcl_icon, context.getString(R.string.store_service2)));

        featureList.add(FeatureQueryBean.createTitle(R.string.leave_feedback));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_daiban_icon, context.getString(R.string.message_center)));
        featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_xitongshouce_icon, context.getString(R.string.system_manual)));

        // evaluation_report joins the leave_feedback section only for isHyQcwx, so it comes after
        // system_manual.
        if (MyApplication.industryInfo.isHyQcwx()) {
            featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_sp_pingjia_icon, context.getString(R.string.evaluation_report)));
        }

        // isHyQcpj adds a final evaluation_query section that reuses the model_query label and
        // icon; if both flags are true, model_query appears in two sections.
        if (MyApplication.industryInfo.isHyQcpj()) {
            featureList.add(FeatureQueryBean.createTitle(R.string.evaluation_query));
            featureList.add(FeatureQueryBean.createItem(R.mipmap.jrfx_tongyong_bxpj_icon, context.getString(R.string.model_query)));
        }

        // With neither flag set, the list has 4 titles and 12 items (16 entries); isHyQcwx alone
        // raises it to 21.
        view.showFeatures(featureList);
    }
}
