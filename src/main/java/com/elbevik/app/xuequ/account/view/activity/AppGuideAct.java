/*
 * Shows a three-page picture guide with three indicator dots that follow the selected page. When
 * opened from the welcome flow it offers only a back button. Otherwise it offers entry buttons for
 * visitor class selection and for login, and the back key asks for confirmation before closing
 * every activity. initEvent wires the dot updates, and initView sets the mode and the pages.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.manager.AppManager;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.common.view.adapter.ImageAdapter;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.util.AppSdkLoader;
import com.elbevik.app.xuequ.common.util.DialogUtil;

public class AppGuideAct extends BaseAppActivity {

    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_ence)
    public TextView tvEnce;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.iv_guide_point1)
    public ImageView ivGuidePoint1;
    @BindView(R.id.iv_guide_point2)
    public ImageView ivGuidePoint2;
    @BindView(R.id.iv_guide_point3)
    public ImageView ivGuidePoint3;

    /**
     * Set in initView from the intent and read by onBackPressed, so it decides both which buttons
     * are shown and how back behaves.
     */
    public boolean fromWelcome;

    public static final String EXTRA_IS_FROM_WELCOME = "extra.is.from.welcome";

    public static void start(Activity act, boolean fromWelcome) {
        Intent intent = new Intent(act, AppGuideAct.class);
        intent.putExtra(EXTRA_IS_FROM_WELCOME, fromWelcome);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_app_guide;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The dot array must stay in step with the three drawables set in initView. A page index
        // past the array would leave every dot in the plain state.
        final ImageView[] guidePoint = new ImageView[]{ivGuidePoint1, ivGuidePoint2, ivGuidePoint3};
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Example: selecting page 1 gives the second dot the progress drawable and resets
                // the first and third dots to the plain one.
                for (int j = 0; j < guidePoint.length; j++) {
                    if (j == i) {
                        guidePoint[j].setImageResource(R.drawable.account_guide_progressbar);
                    } else {
                        guidePoint[j].setImageResource(R.drawable.common_guide_point);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        fromWelcome = getIntent().getBooleanExtra(EXTRA_IS_FROM_WELCOME, false);

        // From the welcome flow only back is visible; otherwise the two entry buttons show and
        // back is hidden.
        if (fromWelcome) {
            tvEnce.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            ibHeadBack.setVisibility(View.VISIBLE);
        } else {
            tvEnce.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            ibHeadBack.setVisibility(View.GONE);
        }
        int[] resId = new int[]{R.drawable.account_img_guide1, R.drawable.account_img_guide2, R.drawable.account_img_guide3};
        ImageAdapter pictureAdapter = new ImageAdapter(resId, mAppContext);
        mViewPager.setAdapter(pictureAdapter);
        mViewPager.setCurrentItem(0);
        // Runs AppSdkLoader's initUmShare with the application, not the activity, as context,
        // every time the guide is opened.
        AppSdkLoader.getInstance().initUmShare(getApplication());
    }

    @Override
    public void onBackPressed() {
        // When reached from the welcome flow, back simply closes the guide.
        if (fromWelcome) {
            finish();
            return;
        }
        // Otherwise back asks for confirmation: confirming finishes every activity held by
        // AppManager, and cancelling keeps the guide open.
        DialogUtil.doubleButtonDialog(this,
                getString(R.string.app_tips_title),
                getString(R.string.account_log_out),
                new OnDialogListener() {
                    @Override
                    public void onSure() {
                        AppManager.getInstance().finishAllActivities();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @OnClick({R.id.tv_ence, R.id.tv_login, R.id.ib_head_back})
    public void onClick(View view) {
        // Ignores rapid repeat taps before dispatching on the view id.
        if (UIHelper.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.tv_ence) {
            VisitorSelectClassAct.launch(this);
        } else if (id == R.id.tv_login) {
            LoginAct.start(this, true);
        } else if (id == R.id.ib_head_back) {
            finish();
        }
    }
}
