/*
 * Shows a three-page image guide in a ViewPager with three indicator dots, in one of two modes
 * picked by a boolean intent extra. In welcome mode only a back button shows, and back simply
 * finishes this screen. Otherwise the visitor-entry and login buttons show, and back asks for
 * confirmation before finishing every activity on the stack. A page listener keeps the dot of the
 * selected page highlighted and records whether scrolling has come to rest, while clicks are
 * debounced before they open the chosen next screen.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.app.config.ActivityStack;
import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.module.account.view.activity.VerificationCodeLoginAct;
import com.elbevik.app.xuequ.module.common.view.adapter.ImageAdapter;
import com.tianying.xuequyouer.activity.R;

/**
 * @类描述：app引导界面
 */
public class AppGuideAct extends BaseAppActivity {

    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_ence)
    TextView tvEnce;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_guide_point1)
    ImageView ivGuidePoint1;
    @BindView(R.id.iv_guide_point2)
    ImageView ivGuidePoint2;
    @BindView(R.id.iv_guide_point3)
    ImageView ivGuidePoint3;

    /**
     * Intent key written by launch and read in initView to choose the mode.
     */
    private static final String EXTRA_IS_WELCOME = "extra.is.welcome";

    private boolean isWelcome;
    /**
     * Set by onPageScrollStateChanged: false only while the user drags, true when idle or
     * settling.
     */
    private boolean isPageIdle; // 轮播图是否停滞


    public static void launch(Activity activity, boolean isWelcome) {
        Intent intent = new Intent(activity, AppGuideAct.class);
        intent.putExtra(EXTRA_IS_WELCOME, isWelcome);
        activity.startActivity(intent);
    }

    /**
     * Puts no mode extra, so initView reads the default false and shows the visitor and login
     * buttons instead of the back button.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AppGuideAct.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_app_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // A missing extra means non-welcome mode, which is the case for launchForResult.
        isWelcome = getIntent().getBooleanExtra(EXTRA_IS_WELCOME, false);

        if (isWelcome) {
            tvEnce.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            ibHeadBack.setVisibility(View.VISIBLE);
        } else {
            tvEnce.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            ibHeadBack.setVisibility(View.GONE);
        }
        // Three pages to match the three dots; a fourth page would have no dot, so on that page no
        // dot is highlighted.
        int[] mResList = new int[]{R.drawable.img_guide1, R.drawable.img_guide2, R.drawable.img_guide3};
        ImageAdapter mAdapter = new ImageAdapter(mResList, mAppContext);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Array index equals page position, so the dots must be listed in page order.
        final ImageView[] guidePoints = new ImageView[]{ivGuidePoint1, ivGuidePoint2, ivGuidePoint3};
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, selecting position 1 gives the second dot the progress image and
                // resets the first and third to the plain point.
                for (int i = 0; i < guidePoints.length; i++) {
                    if (i == position) {
                        guidePoints[i].setImageResource(R.drawable.guide_progressbar);
                    } else {
                        guidePoints[i].setImageResource(R.drawable.guide_point);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The cases are the ViewPager scroll states 0 idle, 1 dragging and 2 settling.
                switch (state) {
                    case 0:
                        isPageIdle = true;
                        break;
                    case 1:
                        isPageIdle = false;
                        break;
                    case 2:
                        isPageIdle = true;
                        break;
                }
            }
        });
    }

    @OnClick(value = {R.id.ib_head_back, R.id.tv_ence, R.id.tv_login})
    public void onClick(View view) {
        // Drops a click that follows another too quickly, on top of the debouncing the binding
        // listeners already do.
        if (UIHelper.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            case R.id.tv_ence:
                VisitorSelectClassAct.start(AppGuideAct.this);
                break;
            case R.id.tv_login:
                VerificationCodeLoginAct.launch(AppGuideAct.this, true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The welcome guide is reached from inside the app, so back only closes this screen.
        if (isWelcome) {
            finish();
        } else {
            DialogUtil.doubleButtonDialog(this, getString(R.string.app_tips_title), getString(R.string.mine_log_out), R.drawable.layer_img_bu_she, new OnDialogListener() {
                @Override
                public void onSure() {
                    // Confirming closes every activity on the stack; cancel leaves the guide open.
                    ActivityStack.getInstance().finishAll();
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }


    /**
     * Records that the guide was seen, then sets RESULT_OK before finishing, so a caller that used
     * launchForResult receives that result.
     */
    private void finishWithGuideUsed() {
        AppSpUtil.appMarkUsed(mAppContext);
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
