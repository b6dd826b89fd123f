/*
 * A pull-to-refresh header for the SmartRefresh library that shows one centred ImageView and swaps
 * frame animations as the refresh layout reports state changes. The layout calls onStateChanged,
 * onReleased and onFinish. On each call the header stops whichever AnimationDrawable is running,
 * loads a new animation-list into the image view and starts it. Three fields hold the current
 * animations, and each is set to null after it stops, so a later call can tell whether one is
 * still live. Drag-progress callbacks are ignored, so the image does not follow the finger.
 */
package com.elbevik.app.xuequ.common.widget.smartrefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.elbevik.app.xuequ.common.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

@SuppressLint("RestrictedApi")
public class CommonRefreshHeader extends LinearLayout implements RefreshHeader {

    public static final String TAG = CommonRefreshHeader.class.getSimpleName();
    private ImageView mAnimView;
    private AnimationDrawable mPullDownAnim;//下拉中
    private AnimationDrawable mReleaseingAnim;//松开动画
    private AnimationDrawable mRefreshingAnim;//正在刷新

    public CommonRefreshHeader(Context context) {
        super(context);
        initStyle(context);
    }


    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(context);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context);
    }

    /**
     * Every constructor calls this, so the header looks the same whether it is built in code or
     * inflated. The 50-pixel bottom margin lifts the animation off the header's lower edge.
     */
    private void initStyle(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 50);
        mAnimView = new ImageView(context);
        addView(mAnimView, lp);
        setMinimumHeight(SmartUtil.dp2px(80));//指定最小高度
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headHeight, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /**
     * When the finger lifts, any running pull-down animation is stopped and dropped. The
     * refreshing animation is started separately, in onStateChanged.
     */
    @Override
    public void onReleased(RefreshLayout layout, int headHeight, int extendHeight) {
        if (mPullDownAnim != null && mPullDownAnim.isRunning()) {
            mPullDownAnim.stop();
            mPullDownAnim = null;
        }
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false tells the refresh layout that this header does not handle horizontal
        // drags.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // This header has no open animation of its own to run.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Each case first stops the animation it is about to replace, so an older frame animation
        // is not left running on the shared image view, and then sets visibility for the new
        // state.
        switch (newState) {
            case None:
                if (mPullDownAnim != null && mPullDownAnim.isRunning()) {
                    mPullDownAnim.stop();
                    mPullDownAnim = null;
                }
                if (mReleaseingAnim != null && mReleaseingAnim.isRunning()) {
                    mReleaseingAnim.stop();
                    mReleaseingAnim = null;
                }

                mAnimView.setVisibility(GONE);
                break;
            // While Loading lasts, the header keeps its image hidden.
            case Loading:
                mAnimView.setVisibility(GONE);
                break;
            case RefreshReleased:
                if (mPullDownAnim != null && mPullDownAnim.isRunning()) {
                    mPullDownAnim.stop();
                    mPullDownAnim = null;
                }
                if (mRefreshingAnim != null && mRefreshingAnim.isRunning()) {
                    mRefreshingAnim.stop();
                    mRefreshingAnim = null;
                }

                mAnimView.setVisibility(VISIBLE);
                // setImageResource swaps in the new drawable, and getDrawable hands it back. The
                // cast needs the resource to be an animation-list, or it throws
                // ClassCastException.
                mAnimView.setImageResource(R.drawable.common_anim_list_refresh_header_loading);
                mRefreshingAnim = (AnimationDrawable) mAnimView.getDrawable();
                mRefreshingAnim.start();
                break;
            case RefreshFinish:
                if (mRefreshingAnim != null && mRefreshingAnim.isRunning()) {
                    mRefreshingAnim.stop();
                    mRefreshingAnim = null;
                }
                mAnimView.setVisibility(VISIBLE);
                // The same pattern as the refreshing case: the release animation replaces the
                // refreshing one once the refresh finishes.
                mAnimView.setImageResource(R.drawable.common_anim_list_refresh_header_release);
                mReleaseingAnim = (AnimationDrawable) mAnimView.getDrawable();
                mReleaseingAnim.start();
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Only a leftover pull-down animation is stopped here. The refresh and release animations
        // are swapped in onStateChanged.
        if (mPullDownAnim != null && mPullDownAnim.isRunning()) {
            mPullDownAnim.stop();
            mPullDownAnim = null;
        }
        return 500;//延迟500毫秒之后再弹回
    }

    @NonNull
    @Override
    public View getView() {
        // The refresh layout places this header view itself, so no wrapper view is created.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }
}
