/*
 * Shows a full-window advertisement overlay above an activity and animates it in and out with
 * Rebound springs. showAd inflates the ad layout, wires its clicks, attaches it to the window's
 * decor view and starts the entrance animation. startAdAnimation moves and scales the ad container
 * with three springs and sets isFinish once the scale spring comes to rest. Clicks on the image
 * and the close button are ignored until isFinish is true. hideAd detaches the overlay, either
 * right after a click-through or when the exit animation settles.
 */
package com.elbevik.app.xuequ.module.frame.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.elbevik.android.common.util.NetworkUtil;
import com.elbevik.app.xuequ.common.util.ImageOptionsUtil;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.task.view.activity.MyTaskDetailsAct;
import com.tianying.xuequyouer.activity.R;

public class BabyFgmtAdManager {

    private Activity mContext;
    /**
     * False while a spring animation runs; it becomes true when the scale spring rests, and only
     * then do the image and close-button clicks act.
     */
    private boolean isFinish;
    /**
     * Set by showAd and cleared by hideAd; callers read it through isShowing().
     */
    private boolean isShowing;
    private View rootView;
    private RelativeLayout rlAd;
    /**
     * Decor view that holds the overlay; hideAd sets it to null, so showAd must run again before
     * the next hideAd.
     */
    private ViewGroup androidContentView;
    /**
     * Each animation creates three new springs in this one system.
     */
    private SpringSystem springSystem;

    public BabyFgmtAdManager(Activity context){
        mContext = context;
        springSystem = SpringSystem.create();
    }

    /**
     * Builds a new manager on every call, so the caller must keep the instance that showed the ad
     * in order to hide it.
     */
    public static BabyFgmtAdManager getInstance(Activity context) {
        return new BabyFgmtAdManager(context);
    }
    /**
     * 显示广告
     */
    public void showAd(final HomeRecomment homeRecomment) {
        isShowing = true;
        // The decor view spans the whole window, so the MATCH_PARENT overlay sits above all
        // activity content.
        androidContentView = (ViewGroup) mContext.getWindow().getDecorView();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_baby_ad, null);
        rlAd = (RelativeLayout) rootView.findViewById(R.id.rl_recommend_ad);
        ImageView ivAd = (ImageView) rootView.findViewById(R.id.iv_recommend_ad);
        Button btnAd = (Button) rootView.findViewById(R.id.btn_recommend_cancel);
        // With a null recommendation no image is loaded, and the image click does nothing.
        if (homeRecomment!=null){
            ImageLoader.getInstance().displayImage(homeRecomment.getPic(), ivAd, ImageOptionsUtil.optOffsprKnowledgeAd());
        }
        // The empty listener makes the container clickable, so taps on it are consumed rather than
        // passed on.
        rlAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isFinish) {
                    if (null != homeRecomment) {
                        Intent intent = new Intent(mContext, MyTaskDetailsAct.class);
                        // The object id must parse as an int; it is sent as taskId together with
                        // from set to ad.
                        intent.putExtra("taskId", Integer.parseInt(homeRecomment.getObjectId()));
                        intent.putExtra("from", "ad");
                        mContext.startActivity(intent);
                        // Removes the overlay at once, without the exit animation.
                        hideAd();
                    }
                }
            }
        });

        btnAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isFinish) {
                    // Plays the exit animation; the overlay is removed when the scale spring
                    // rests.
                    startAdAnimation(false);
                }
            }
        });

        ViewGroup.LayoutParams rootParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        androidContentView.addView(rootView, rootParams);

        startAdAnimation(true);
    }

    private void startAdAnimation(final boolean isShow) {
        isFinish = false;
        // Start offsets for the entrance, for example a 1080x1920 px screen where 230dp and 395dp
        // convert to 690 and 1185 px gives 390 and 735.
        int adPicWidth = NetworkUtil.getScreenWidth(mContext)- NetworkUtil.dip2px(mContext,230);
        int adPicHeight = NetworkUtil.getScreenHeight(mContext)-NetworkUtil.dip2px(mContext, 395);

        final Spring transXSpring = springSystem.createSpring();
        final Spring transYSpring = springSystem.createSpring();
        final Spring scaleSpring = springSystem.createSpring();
        transXSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if(isShow) {
                    rlAd.setTranslationX((float) transXSpring.getCurrentValue());
                } else {
                    rlAd.setTranslationX((float) transXSpring.getCurrentValue());
                }
            }
        });
        transYSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if(isShow) {
                    rlAd.setTranslationY((float) transYSpring.getCurrentValue());
                } else {
                    rlAd.setTranslationY((float) transYSpring.getCurrentValue());
                }
            }
        });
        scaleSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if(isShow) {
                    rlAd.setScaleX((float) scaleSpring.getCurrentValue());
                    rlAd.setScaleY((float) scaleSpring.getCurrentValue());
                } else {
                    rlAd.setScaleX((float) scaleSpring.getCurrentValue());
                    rlAd.setScaleY((float) scaleSpring.getCurrentValue());
                }
            }
            @Override
            public void onSpringAtRest(Spring spring) {
                // The animation counts as finished only when the scale spring rests; the two
                // translation springs are not checked.
                super.onSpringAtRest(spring);
                if(!isShow) {
                    hideAd();
                }
                isFinish = true;
            }
        });

        if(isShow) {
            // Tension 100 and friction 20 for all three springs; the entrance runs from the
            // offsets and scale 0 to position 0 and scale 1.
            SpringConfig springConfig = new SpringConfig(100, 20);
            transXSpring.setSpringConfig(springConfig);
            transXSpring.setCurrentValue(adPicWidth);
            transXSpring.setEndValue(0);
            transYSpring.setSpringConfig(springConfig);
            transYSpring.setCurrentValue(adPicHeight);
            transYSpring.setEndValue(0);
            scaleSpring.setSpringConfig(springConfig);
            scaleSpring.setCurrentValue(0);
            scaleSpring.setEndValue(1);
        } else {
            // The exit reverses the entrance, from position 0 and scale 1 back to the offsets and
            // scale 0.
            SpringConfig springConfig1 = new SpringConfig(100, 20);
            transXSpring.setSpringConfig(springConfig1);
            transXSpring.setCurrentValue(0);
            transXSpring.setEndValue(adPicWidth);
            transYSpring.setSpringConfig(springConfig1);
            transYSpring.setCurrentValue(0);
            transYSpring.setEndValue(adPicHeight);
            scaleSpring.setSpringConfig(springConfig1);
            scaleSpring.setCurrentValue(1);
            scaleSpring.setEndValue(0);
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Detaches the overlay and drops the decor view reference.
     */
    public void hideAd() {
        isShowing = false;
        androidContentView.removeView(rootView);
        androidContentView = null;
    }
}
