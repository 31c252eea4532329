/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which the registry does not serve:
 * makes the footer of each new refresh layout (set once by the application).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
