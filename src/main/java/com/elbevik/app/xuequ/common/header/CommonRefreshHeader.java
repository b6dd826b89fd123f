/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a frame animation in place of text.
 * init builds a centred ImageView whose background is an animation-list drawable and keeps that
 * drawable for later. The layout calls onStartAnimator when a refresh begins, which starts the
 * frames, and onFinish when it ends, which stops them. The drag and state callbacks are left
 * empty, so the image does not follow pull progress.
 */
package com.elbevik.app.xuequ.common.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevik.android.common.util.ResourcesUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tianying.xuequyouer.activity.R;

public class CommonRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView ivRefresh;
    /**
     * Set in init by casting the ImageView background. The drawable resource must be an
     * animation-list, or the cast throws when the view is built.
     */
    private AnimationDrawable mAnimDrawable;

    public CommonRefreshHeader(Context context) {
        super(context);
        init(context);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors so the header looks the same from code or XML. dp2px scales
     * by screen density. At density 3, for example, the padding is 30 px on each side and the
     * minimum height is 240 px.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int dp10 = DensityUtil.dp2px(10);
        setPadding(dp10, dp10, dp10, dp10);

        ivRefresh = new ImageView(context);
        ResourcesUtil.setBackground(ivRefresh, ContextCompat.getDrawable(context, R.drawable.animation_list_refresh_head));
        addView(ivRefresh, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setMinimumHeight(DensityUtil.dp2px(80));
        mAnimDrawable = (AnimationDrawable) ivRefresh.getBackground();
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reporting horizontal drag as unsupported leaves onHorizontalDrag with nothing to do.
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content as it is pulled, rather than
        // leaving it fixed behind the content.
        return SpinnerStyle.Translate;
    }

    /**
     * The isRunning check keeps a repeat call from restarting the animation at its first frame.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        //开始动画
        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The returned 500 is the delay in milliseconds that the layout waits after stopping the
        // animation before it retracts the header. It is the same whether or not the refresh
        // succeeded.
        mAnimDrawable.stop();
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {

    }
}
