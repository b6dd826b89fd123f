/*
 * Verification-code step of password recovery: the screen reads an AccountLoginExtra from its
 * launching intent, shows the target mobile and asks for a code as soon as the views are ready.
 * Each code request starts a countdown that hides the resend label until it runs out. When
 * VerifyCodeInputLayout reports a complete code, the code goes into the shared loginExtra and is
 * submitted through the presenter. The presenter answers through onVerifyCodeSuccess, which opens
 * SetPwdAct with the same extra, or onVerifyCodeFailed, which brings back the resend label.
 * loginExtra is the one object updated in place and passed along at each step.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomCountDownTimer;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.R2;
import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.account.presenter.FindPwdVerifyCodeInputContract;
import com.elbevik.app.xuequ.account.presenter.FindPwdVerifyCodeInputPresenter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.widget.VerifyCodeInputLayout;

import java.lang.ref.WeakReference;

/**
 * @type 找回密码验证码界面
 */
public class FindPwdVerifyCodeInputAct extends BaseAppMVPActivity<FindPwdVerifyCodeInputPresenter> implements FindPwdVerifyCodeInputContract.View {

    /**
     * Key used by start() to store the extra and by injectDependencies to read it, so the two
     * always match.
     */
    private final static String EXTRA_LOGIN_EXTRA = "extra.getLoginVerificationCode.extra";

    @BindView(R2.id.tv_tip_title)
    TextView tvTipTitle;

    @BindView(R2.id.tv_operate)
    TextView tvOperate;

    @BindView(R2.id.tv_timing)
    TextView tvTiming;

    @BindView(R2.id.tv_verification_mobile)
    TextView tvVerificationMobile;

    @BindView(R2.id.layout_verify_code_input)
    VerifyCodeInputLayout verifyCodeInputLayout;

    /**
     * Created by the first startTimer and set back to null by cancelTimer, so the next start after
     * a cancel builds a new instance.
     */
    private TimeCount timeCount;
    private String mobile;
    /**
     * Gets the code type in requestVerifyCode and the typed code in onComplete before it goes to
     * the presenter and SetPwdAct.
     */
    private AccountLoginExtra loginExtra;

    @Override
    public FindPwdVerifyCodeInputPresenter injectDependencies() {
        loginExtra = getIntent().getParcelableExtra(EXTRA_LOGIN_EXTRA);
        // Without the extra, the screen shows a parameter error and finishes, but a presenter is
        // still returned because the method must return one.
        if (null == loginExtra) {
            showToast(CommonToast.ToastType.ERROR, getString(R.string.parameter_error));
            finish();
        } else {
            mobile = loginExtra.getMobile();
        }

        return new FindPwdVerifyCodeInputPresenter(this, mAppContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_verify_code_input;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTipTitle.setText("请输入验证码");
        EnvironmentUtil.showSoftInput(this, verifyCodeInputLayout);
        verifyCodeInputLayout.setFocusable(true);
        tvVerificationMobile.setText("验证码已发送至" + "+86" + mobile);
        // A code is asked for as soon as the screen is set up, which also starts the countdown.
        requestVerifyCode();
        verifyCodeInputLayout.setOnInputListener(new VerifyCodeInputLayout.OnInputListener() {
            @Override
            public void onComplete(String content) {
                loginExtra.setVerifyCode(content);
                getPresenter().submitVerifyCode(loginExtra);
            }
        });
    }

    /**
     * Swaps the resend label for the countdown text and reuses an existing timer instance when
     * there is one.
     */
    private void startTimer() {
        tvOperate.setVisibility(View.GONE);
        tvTiming.setVisibility(View.VISIBLE);
        if (timeCount == null) {
            // The 60500 ms total with 1000 ms ticks means a tick anywhere between 60000 and 60500
            // ms left still shows 60500/1000 = 60. Without the extra 500 ms, any delay past 60000
            // ms would show 59.
            timeCount = new TimeCount(this, 60500, 1000);
        }
        timeCount.start();
    }

    /**
     * Does not make tvOperate visible again, so callers that want the resend label back must show
     * it themselves, as onVerifyCodeFailed does.
     */
    private void cancelTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        tvTiming.setText("");
        tvTiming.setVisibility(View.GONE);
    }

    private void requestVerifyCode() {
        // When offline, the method returns before the timer starts, so the resend label stays
        // usable for a retry.
        if (!EnvironmentUtil.isNetworkAvailable(this)) {
            showToast(CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            return;
        }
        startTimer();
        // Accounts that still need registering get the REGISTER type and the whole extra is sent
        // to resendVerifyCode. Other accounts get FORGET_PASSWORD and only the mobile goes to
        // requestVerifyCode.
        if (loginExtra.isNeedRegister()) {
            loginExtra.setVerifyCodeType(LoginAndVercodeTypeEnum.REGISTER.getValue());
            getPresenter().resendVerifyCode(loginExtra);
        } else {
            loginExtra.setVerifyCodeType(LoginAndVercodeTypeEnum.FORGET_PASSWORD.getValue());
            getPresenter().requestVerifyCode(mobile);
        }
    }

    /**
     * Holds the activity through a weak reference, and each callback returns early once that
     * reference is cleared or the activity is finishing.
     */
    public class TimeCount extends CustomCountDownTimer {

        WeakReference<FindPwdVerifyCodeInputAct> activityRef;

        public TimeCount(FindPwdVerifyCodeInputAct activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            activityRef = new WeakReference<FindPwdVerifyCodeInputAct>(activity);
        }

        @Override
        public void onFinish() {
            FindPwdVerifyCodeInputAct activity = activityRef.get();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            // timeCount is left non-null here, so a later startTimer restarts this same instance.
            tvOperate.setVisibility(View.VISIBLE);
            tvOperate.setText("重新获取");
            tvTiming.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            FindPwdVerifyCodeInputAct activity = activityRef.get();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            // For example, 45300 ms left gives 45300/1000 = 45 in the countdown text.
            tvTiming.setText(millisUntilFinished / 1000 + "秒" + "后可重新获取");
        }
    }

    @Override
    public void onVerifyCodeSuccess() {
        SetPwdAct.launch(this, loginExtra, true);
    }

    @Override
    public void onVerifyCodeFailed() {
        // Stopping the countdown lets the user ask for a new code at once.
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText("重新获取");
        cancelTimer();
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    @OnClick({
            R2.id.ib_head_back,
            R2.id.tv_operate,
            R2.id.tv_service
    })
    public void onClick(View view) {
        // Drops rapid repeat clicks, in addition to the debouncing listeners set up by the binding
        // class.
        if (UIHelper.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.tv_operate) {
            requestVerifyCode();
        } else if (id == R.id.tv_service) {
            EnvironmentUtil.callPhone(this, "4000000000");
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy so no further ticks touch the views.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * loginExtra must be non-null, or the screen finishes with a parameter error.
     */
    public static void start(Activity activity, AccountLoginExtra loginExtra) {
        Intent intent = new Intent(activity, FindPwdVerifyCodeInputAct.class);
        intent.putExtra(EXTRA_LOGIN_EXTRA, loginExtra);
        activity.startActivity(intent);
    }
}
