package com.ralbelix.view;

import com.ralbelix.Models.CxYfktjmxBean;

import java.util.ArrayList;

public interface AdvanceDetailView extends BaseView {
    void showDetails(ArrayList<CxYfktjmxBean> yytjbArrayList);

    String getStartDate();

    void refresh();

    void hide();

    String getEndDate();

    String getCustomerId();

    void showLoading();

    void finishRefresh();

    void finishLoadMore();
}
