/*
 * Shows a banner of ad items as an overlay on an Activity window and animates it in and out.
 * showAdDialog picks the parent view (the whole decor view or only the content area), inflates the
 * dialog layout and sizes its container from the screen width, then after 500 ms attaches it
 * through show, which runs the entry animation, and fills the banner through updateAD. Item images
 * and clicks are delegated to the OnItemClickListener, which receives the raw items.
 * dismissAdDialog removes the overlay at once, while the close icon and a background tap fade it
 * out first.
 */
package com.elbevik.app.xuequ.common.widget.adlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告管理器
 */

public class AdManager2<T> {
    /**
     * Kept as an Activity for its window, window manager and inflater.
     */
    private Activity context;
    private DisplayMetrics displayMetrics;
    private LayoutInflater mInflater;
    /**
     * Working copy handed to the banner, cleared and refilled on every updateAD call.
     */
    private List<T> adList = new ArrayList<>();
    /**
     * The caller's list, kept by reference; banner clicks are looked up in it by position.
     */
    private List<T> advInfoList;

    private AnimatorSet animSet;

    private RelativeLayout animContainer;//执行动画的view
    private FrameLayout adRootContent;
    private RelativeLayout animBackView;//背景view

    private View rootView;
    private ViewGroup androidContentView;
    private ImageView ivClose;
    private Banner banner;
    /**
     * Value in dp per side, subtracted twice from the screen width in setRootContainerHeight.
     */
    private int padding = 50; //广告容器左右边的宽
    /**
     * Width divided by height of the ad container, so height is width / 0.68 and the container is
     * taller than wide.
     */
    private float widthPerHeight = 0.68f;//默认宽高比为0.68
    private boolean isAnimBackViewTransparent = false;
    private boolean isDialogCloseable = true;
    private boolean isShowing = false;
    /**
     * Bound to the looper of the thread that creates the manager; it holds the delayed show so
     * dismissAdDialog can cancel it.
     */
    private Handler mHandler = new Handler();
    private int backViewColor = Color.parseColor("#bf000000");

    private boolean isOverScreen = true;

    //定义的anim动画参数
    private double bounciness = 8;
    private double speed = 2f;

    private OnItemClickListener onItemClickListener;

    public AdManager2(Activity context, List<T> advInfoList) {
        this.context = context;
        displayMetrics = new DisplayMetrics();
        mInflater = LayoutInflater.from(context);
        this.advInfoList = advInfoList;
    }

    /**
     * 显示广告框，根据isOverScreen决定显示到全屏还是内容部分
     *
     * @param animFlag 入场动画类型
     */
    public void showAdDialog(final int animFlag) {
        // A second call first removes the previous overlay immediately, so two overlays are not
        // stacked.
        if (rootView != null) {
            dismissAdDialog();
        }
        if (isOverScreen) {
            androidContentView = (ViewGroup) context.getWindow().getDecorView();
        } else {
            androidContentView = (ViewGroup) context.getWindow().findViewById(android.R.id.content);
        }

        // Inflated without a parent; show later attaches it with MATCH_PARENT params.
        rootView = mInflater.inflate(R.layout.layout_ad_dialog, null);
        animBackView = (RelativeLayout) rootView.findViewById(R.id.anim_back_view);
        animContainer = (RelativeLayout) rootView.findViewById(R.id.anim_container);
        adRootContent = (FrameLayout) rootView.findViewById(R.id.fl_content_container);
        banner = (Banner) rootView.findViewById(R.id.banner);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        // Runs after adRootContent is found and before the overlay is attached, because it edits
        // that view's params in place.
        setRootContainerHeight();

        // After 500 ms the overlay is attached and animated, then the banner is filled;
        // dismissAdDialog clears this pending callback if it runs first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(animFlag, bounciness, speed);
                updateAD(advInfoList);
            }
        }, 500);

    }

    /**
     * 关闭广告框
     */
    public void dismissAdDialog() {
        // Clearing pending callbacks keeps a show still waiting out its 500 ms delay from
        // attaching the overlay after dismissal.
        mHandler.removeCallbacksAndMessages(null);
        // Flag 1 removes the overlay without the fade; this needs a prior showAdDialog, since the
        // views are only set there.
        dismiss(1);

        banner.stop();
    }

    //更新广告
    private void updateAD(final List<T> advInfoList) {
        adList.clear();
        // Items are copied only when StringUtil.isEmpty accepts the list and it has entries;
        // otherwise adList stays cleared and the banner is hidden.
        if (!StringUtil.isEmpty(advInfoList) && advInfoList.size() > 0) {
            for (T advInfo : advInfoList) {
                // The banner holds the items themselves. A click position maps back to advInfoList by
                // index, so both lists must stay in the same order.
                adList.add(advInfo);
            }
        }
        if (!StringUtil.isEmpty(adList)) {
            banner.setVisibility(View.VISIBLE);
            // 设置图片集合
            banner.setDatas(adList);
            // 设置banner样式
            banner.setIndicator(new CircleIndicator(context));
            // 设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // 设置允许自动轮播
            banner.isAutoLoop(true);
            // 设置轮播时间
            banner.setLoopTime(3500);

            banner.setPageTransformer(Transformer.DepthPage);
            // The listener field is read at click time, so one set after showing still receives
            // clicks; position indexes the list passed to this call.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(advInfoList.get(position));
                    }
                }
            });
            // With no listener set, pages only get FIT_XY scaling and no picture, because loading
            // is left entirely to onDisplayImage.
            banner.setAdapter(new ImageLoader(adList) {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // path is one of the items from adList; the listener loads its picture.
                    if (onItemClickListener != null) {
                        onItemClickListener.onDisplayImage(path, imageView); //手动加载照片
                    }
                }
            });
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    private void setRootContainerHeight() {
        // Example: on a 1080 px wide screen with padding 50, if dip2px turns 100 dp into 300 px,
        // the width is 780 and the height is 780 / 0.68 = 1147 px.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels - EnvironmentUtil.dip2px(context, padding * 2);
        int height = (int) (width / widthPerHeight);
        ViewGroup.LayoutParams params = adRootContent.getLayoutParams();
        params.height = height;
        params.width = width;
    }

    /**
     * Like setWidthPerHeight and setOverScreen, this only takes effect on the next showAdDialog,
     * which reads these values when sizing and attaching.
     */
    public AdManager2 setPadding(int padding) {
        this.padding = padding;
        return this;
    }


    /**
     * 该参数表示广告要显示到全屏部分，还是显示到内容部分，true为全屏，显示到手机状态栏，默认为true
     *
     * @param overScreen
     * @return
     */
    public AdManager2 setOverScreen(boolean overScreen) {
        isOverScreen = overScreen;
        return this;
    }

    public AdManager2 setWidthPerHeight(float widthPerHeight) {
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    /**
     * Expects showAdDialog to have inflated rootView and chosen androidContentView; it attaches
     * the overlay and then starts the entry animation.
     */
    public void show(final int animFlag, final double bounciness, final double speed) {
        if (isAnimBackViewTransparent) {
            backViewColor = Color.TRANSPARENT;
        }
        animBackView.setBackgroundColor(backViewColor);
        // When closeable, both the close icon and a tap on the background stop the banner and fade
        // the overlay out with flag 2; otherwise no dismiss handler is set here.
        if (isDialogCloseable) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    banner.stop();
                    dismiss(2);
                }
            });

            animBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    banner.stop();
                    dismiss(2);
                }
            });
        } else {
            ivClose.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        androidContentView.addView(rootView, params);

        startAnim(animFlag, bounciness, speed);
        isShowing = true;
    }

    /**
     * Flag 2 fades out before removal; any other value removes at once.
     */
    public void dismiss(int animFlag) {
        stopAnim(animFlag);
    }

    /**
     * Flags that AdConstant classes as fixed directions go to startConstantAnim, those it classes
     * as angles go to startCircleAnim, and any other flag just shows the container without motion.
     */
    public void startAnim(int animFlag, double bounciness, double speed) {
        if (AdConstant.isConstantAnim(animFlag)) {
            startConstantAnim(animFlag);
        } else if (AdConstant.isCircleAnim(animFlag)) {
            startCircleAnim(animFlag);
        } else {
            animContainer.setVisibility(View.VISIBLE);
        }
    }

    public void startCircleAnim(int animFlag) {
        // The start offset is one screen diagonal, e.g. a 1080 x 1920 screen gives sqrt(1166400 +
        // 3686400), about 2203 px.
        int width = AppContextLike.screenWidthPx;
        int height = AppContextLike.screenhightPx;
        double lineW = Math.sqrt(width * width + height * height);//模拟平移动画的起始偏移位置

        // animFlag is an angle in degrees counter-clockwise from the right; offsetY is negated
        // because screen y grows downward. At 90 the start is about (0, -2203), above the screen;
        // at 0 it is (2203, 0), to the right; both animate back to 0.
        double offsetX, offsetY;

        // y方向上的偏移量
        offsetY = -Math.sin(Math.toRadians(animFlag)) * lineW;

        // x方向上的偏移量,+表示向右增长，-表示向左缩短
        offsetX = lineW * Math.cos(Math.toRadians(animFlag));

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(animContainer, "translationY", new float[]{(float) offsetY, 0});
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(animContainer, "translationX", new float[]{(float) offsetX, 0});

        // Both axes share the same interpolator and duration, so the container travels in a
        // straight line to its place.
        animatorY.setInterpolator(new DefineBounceInterpolator(8));
        animatorX.setInterpolator(new DefineBounceInterpolator(8));

        // Kept in a field so stopAnim can cancel an entry animation that is still running.
        animSet = new AnimatorSet();
        animSet.play(animatorY).with(animatorX);
        animSet.setDuration(1000);
        animSet.start();
    }

    // 固定方向的动画类型映射为对应的入场角度
    public void startConstantAnim(int animFlag) {
        // -12 enters from below, -11 from above, -13 from the left, -14 from the right, and -15 to
        // -18 from the upper-left, upper-right, lower-left and lower-right; any other flag starts
        // nothing.
        if (animFlag == -12) {
            startCircleAnim(270);
        } else if (animFlag == -11) {
            startCircleAnim(90);
        } else if (animFlag == -13) {
            startCircleAnim(180);
        } else if (animFlag == -14) {
            startCircleAnim(0);
        } else if (animFlag == -15) {
            startCircleAnim(135);
        } else if (animFlag == -16) {
            startCircleAnim(45);
        } else if (animFlag == -17) {
            startCircleAnim(225);
        } else if (animFlag == -18) {
            startCircleAnim(315);
        }
    }

    public void stopAnim(int animFlag) {
        // Cancelling stops a running entry animation from moving the container during the exit.
        if (animSet != null) {
            animSet.cancel();
        }
        if (animFlag == 2) {
            // Fades over 500 ms, then waits 300 ms more before detaching; the next show inflates a
            // new rootView, so this zero alpha is not carried over.
            animContainer.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            androidContentView.removeView(rootView);
                            setShowing(false);
                        }
                    }, 300);
                }
            }).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();

        } else {
            // Immediate path, used by dismissAdDialog and by showAdDialog when replacing an
            // earlier overlay.
            androidContentView.removeView(rootView);
            setShowing(false);
        }
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }


    public void setOnImageClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Items come back as Object: onDisplayImage gets each banner item to load into its page view,
     * and onImageClick gets the list entry at the clicked position.
     */
    public interface OnItemClickListener {
        void onDisplayImage(Object item, ImageView imageView);

        void onImageClick(Object item);
    }

}
