/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which the registry does not serve:
 * the refresh layout as its callers see it after casting the view they find.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * A layout around a list that asks its listener for more rows when the list is pulled up at its end.
 */
public interface RefreshLayout {

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends the running load. */
    void finishLoadmore();

    /** Ends the running load; success tells whether it brought rows. */
    void finishLoadmore(boolean success);
}
