/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which the registry does not serve:
 * the footer that a refresh layout shows under its list while the list is pulled up or loading.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view shown under the list. */
    View getView();

    /** Called when a load starts (true) or the pull turns into an idle footer (false). */
    void onLoading(boolean loading);
}
