// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): makes the footer of a
// layout that has none (SmartRefreshLayout.setDefaultRefreshFooterCreater).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
