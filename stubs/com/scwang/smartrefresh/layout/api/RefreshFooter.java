// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): a load-more footer;
// its view is placed in the served v2 layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshFooter {
    @NonNull
    View getView();
}
