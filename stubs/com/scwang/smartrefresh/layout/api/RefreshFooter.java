/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which the registry does not serve:
 * the footer that a refresh layout shows under its list while the list is pulled up or loading.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view shown under the list. */
    View getView();

    /** Called with true when a load starts, with false when the list is only being pulled up. */
    void onLoading(boolean loading);
}
