/*
 * Builds the query-screen menu. loadFeatures() fills a list of icon-and-label items in a fixed
 * order and passes it to the view. Some entries are included only when MyApplication.industryInfo
 * reports the matching industry flag. init must run first to obtain the view and context.
 */
package com.ralbelix.report.ledger;

import android.content.Context;

import com.ralbelix.R;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.qcwx.FeatureQueryQcwxListView;

import java.util.ArrayList;

public class FeatureMenuPresenter extends ViewPresenter<FeatureQueryQcwxListView> {
  private FeatureQueryQcwxListView view;
  private Context context;
  /**
   * Reused across calls; it is null until the first loadFeatures.
   */
  private ArrayList<FeatureQueryBean> features;

  @Override
  public void init() {
    view = getView();
    context = getView().getContext();
  }

  public void loadFeatures() {
    // Clearing instead of appending means a second loadFeatures rebuilds the same menu rather than
    // duplicating entries.
    if (features == null) {
      features = new ArrayList<>();
    } else {
      features.clear();
    }

    features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_query, context.getString(R.string.menu_query)));
    features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_three_form, context.getString(R.string.menu_table_three_form)));
    features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_money_json, context.getString(R.string.menu_money_json)));
    features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_financial_report_new, context.getString(R.string.menu_financial_statements)));
    // These three entries are added only when isHyQcwx is true. With that flag the list holds 16
    // items; with neither flag it holds 12.
    if (MyApplication.industryInfo.isHyQcwx()) {
      features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_task_statements, context.getString(R.string.menu_task_statements)));
      features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_yard_simple_detail, context.getString(R.string.menu_yard_simple_detail)));
      features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_yard_sta, context.getString(R.string.menu_yard_sta)));
    }
    features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_purchase, context.getString(R.string.statistic_purchase_daily)));
    features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_sell, context.getString(R.string.statistic_sell_daily)));
    features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_money_collect, context.getString(R.string.statistic_money_collect)));
    features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_cash_amount, context.getString(R.string.statistic_cash_amount)));
    features.add(FeatureQueryBean.createItem(R.mipmap.ghsyfy_report, context.getString(R.string.report_money_cost)));
    features.add(FeatureQueryBean.createItem(R.mipmap.lshyfy_report, context.getString(R.string.report_money_receive)));
    features.add(FeatureQueryBean.createItem(R.mipmap.query_cash_book, context.getString(R.string.statistic_cash_book)));
    features.add(FeatureQueryBean.createItem(R.mipmap.query_bank_book, context.getString(R.string.statistic_bank_book)));
    // Added after the fixed statistics entries, so its position also depends on the earlier
    // isHyQcwx block.
    if (MyApplication.industryInfo.isHyQcwx()) {
      features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_profit, context.getString(R.string.menu_profit_collection)));
    }
    // The same task-statements icon and label is placed last for isHyQcpj, whereas the isHyQcwx
    // block puts it right after the four fixed entries.
    if (MyApplication.industryInfo.isHyQcpj()) {
      features.add(FeatureQueryBean.createItem(R.mipmap.icon_query_task_statements, context.getString(R.string.menu_task_statements)));
    }
    // The view receives the presenter's own list, not a new one.
    view.showFeatures(features);
  }
}
