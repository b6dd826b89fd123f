// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): a pull-down header.
// SmartRefreshLayout forwards the served v2 layout's callbacks to it (see HeaderBridge).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight);

    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
