// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): makes the header of a
// layout that has none (SmartRefreshLayout.setDefaultRefreshHeaderCreater).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
