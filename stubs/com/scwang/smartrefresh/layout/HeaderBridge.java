// Part of the SmartRefreshLayout v1 stand-in (com.scwang.smartrefresh, 1.0.x API): shows a v1
// RefreshHeader in the served v2 layout and forwards the v2 callbacks to the v1 header.
package com.scwang.smartrefresh.layout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;

final class HeaderBridge extends SimpleComponent implements com.scwang.smart.refresh.layout.api.RefreshHeader {

    private final RefreshHeader header;
    private final SmartRefreshLayout layout;

    HeaderBridge(RefreshHeader header, SmartRefreshLayout layout) {
        super(header.getView());
        this.header = header;
        this.layout = layout;
    }

    @NonNull
    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[header.getSpinnerStyle().ordinal()];
    }

    @Override
    public void setPrimaryColors(int... colors) {
        super.setPrimaryColors(colors);
        header.setPrimaryColors(colors);
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
        // The v1 header gets a new anonymous kernel with no body of its own, not the v2 kernel
        // passed in. In v1, a header gets the layout's own kernel; here, whatever it asks of its
        // kernel cannot reach this layout's v2 kernel.
        header.onInitialized(new RefreshKernel() {
        }, height, maxDragHeight - height);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (isDragging) {
            header.onPullingDown(percent, offset, height, maxDragHeight - height);
        } else {
            header.onReleasing(percent, offset, height, maxDragHeight - height);
        }
    }

    @Override
    public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
        header.onRefreshReleased(layout, height, maxDragHeight - height);
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
        header.onStartAnimator(layout, height, maxDragHeight - height);
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        return Math.max(super.onFinish(refreshLayout, success), header.onFinish(layout, success));
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        super.onHorizontalDrag(percentX, offsetX, offsetMax);
        header.onHorizontalDrag(percentX, offsetX, offsetMax);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return header.isSupportHorizontalDrag() || super.isSupportHorizontalDrag();
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        header.onStateChanged(layout, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
    }
}
