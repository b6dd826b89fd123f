/*
 * Drives the verification-code step of login. It reads an AccountLoginExtra from the launching
 * intent, requests a code, starts a countdown, and hands the code the user types to the presenter.
 * The presenter answers through the view callbacks, which branch on the extra's third-party,
 * quick-login and need-register flags. Depending on those flags, a callback checks the code,
 * registers, opens SetPwdAct, or stores the account and moves on to the next screen. The extra is
 * shared mutable state: the callbacks write its verify code, register flag and code type before
 * later presenter calls read it. The TimeCount timer switches the screen between the countdown
 * text and the resend control.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomCountDownTimer;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.account.presenter.VerifyCodeInputContract;
import com.elbevik.app.xuequ.account.presenter.VerifyCodeInputPresenter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.widget.VerifyCodeInputLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * app登录-输入验证码界面
 */
public class VerifyCodeInputAct extends BaseAppMVPActivity<VerifyCodeInputPresenter> implements VerifyCodeInputContract.View {

    /**
     * Intent key under which launch stores the Parcelable AccountLoginExtra and injectDependencies
     * reads it back.
     */
    public static final String EXTRA_LOGIN_EXTRA = "extra.login.extra";

    /**
     * The router-injected services are filled by RouterUtil.injectService in initView; every use
     * below null-checks them first.
     */
    @Autowired
    public MessagePushService messagePushService;
    @Autowired
    public FrameService frameService;
    @Autowired
    public TaskService taskService;

    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;
    @BindView(R.id.ib_head_back)
    public ImageButton headBack;
    @BindView(R.id.tv_operate)
    public TextView tvOperate;
    @BindView(R.id.tv_timing)
    public TextView tvTiming;
    @BindView(R.id.tv_verification_mobile)
    public TextView tvVerificationMobile;
    @BindView(R.id.layout_verify_code_input)
    public VerifyCodeInputLayout verifyCodeInputLayout;

    /**
     * Copied from loginExtra in injectDependencies; shown in the sent-to text and later stored as
     * the login user name.
     */
    public String mobile;
    public AccountLoginExtra loginExtra;
    /**
     * Null whenever no countdown object exists; startTimer creates it lazily and stopTimer cancels
     * it and clears it.
     */
    public TimeCount timeCount;
    /**
     * A copy of loginExtra.isThirdLogin() taken once at startup; some branches read this copy and
     * others read the extra directly.
     */
    public boolean thirdLogin;

    /**
     * 跳转
     */
    public static void launch(Activity from, AccountLoginExtra loginExtra) {
        Intent intent = new Intent(from, VerifyCodeInputAct.class);
        intent.putExtra(EXTRA_LOGIN_EXTRA, loginExtra);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_verify_code_input;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before any service field is read; until then messagePushService, frameService
        // and taskService are null.
        RouterUtil.injectService(this);

        EnvironmentUtil.showSoftInput(this, verifyCodeInputLayout);
        verifyCodeInputLayout.setFocusable(true);

        tvVerificationMobile.setText("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\u81f3+86" + mobile);

        // A code is requested as soon as the screen opens, so the countdown runs at once and the
        // resend control stays hidden until it ends.
        requestCodeAndStartTimer();

        verifyCodeInputLayout.setOnInputListener(new VerifyCodeInputLayout.OnInputListener() {
            @Override
            public void onComplete(String verifyCode) {
                MobclickAgent.onEvent(VerifyCodeInputAct.this, UmengStatisticalEventType.PASSWORDPAGE_NEXT
                        .getEventName());
                // The code is written onto the shared extra before any presenter call, because the
                // presenter receives the whole extra rather than the code alone.
                loginExtra.setVerifyCode(verifyCode);
                // A normal login always checks the code; a third-party login checks it only when
                // registration is needed, and otherwise logs in through the third party directly.
                if (!thirdLogin) {
                    getPresenter().checkVerifyCode(loginExtra);
                } else {
                    if (loginExtra.isNeedRegister()) {
                        getPresenter().checkVerifyCode(loginExtra);
                    } else {
                        getPresenter().loginByThirdParty(loginExtra);
                    }
                }
            }
        });
    }

    @Override
    public VerifyCodeInputPresenter injectDependencies() {
        // If the extra from launch is missing, an error toast is shown and the activity finishes,
        // yet a presenter is still returned.
        loginExtra = getIntent().getParcelableExtra(EXTRA_LOGIN_EXTRA);
        if (loginExtra == null) {
            showToast(CommonToast.ToastType.ERROR, getString(R.string.parameter_error));
            finish();
        } else {
            mobile = loginExtra.getMobile();
            thirdLogin = loginExtra.isThirdLogin();
        }
        return new VerifyCodeInputPresenter(this, mAppContext);
    }

    @OnClick({R.id.ib_head_back, R.id.tv_operate, R.id.tv_service})
    public void onClick(View view) {
        // Rapid repeated taps are dropped, as decided by UIHelper.isFastClick.
        if (UIHelper.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.tv_service) {
            EnvironmentUtil.callPhone(this, "4000000000");
        } else if (id == R.id.tv_operate) {
            // A resend is refused without a network connection.
            if (!EnvironmentUtil.isNetworkAvailable(this)) {
                showToast(CommonToast.ToastType.ERROR, getString(R.string.network_not_connected));
                return;
            }

            // A resend requests a code when registration is needed, for third-party login, or for
            // quick login. A plain non-quick login that needs no registration requests nothing.
            if (loginExtra.isNeedRegister()) {
                requestCodeAndStartTimer();
            } else {
                if (!thirdLogin) {
                    //快速登录
                    if (loginExtra.isQuickLogin()) {
                        requestCodeAndStartTimer();
                    }
                } else {
                    //第三方登录
                    requestCodeAndStartTimer();
                }
            }
        }
    }

    @Override
    public boolean isViewDetached() {
        // The view reports itself as detached as soon as the activity is finishing.
        return isFinishing();
    }

    @Override
    public void onLoginSuccess(Account account) {
        // A null account is ignored, and the countdown keeps running.
        if (account == null) {
            return;
        }
        // The steps run in order: stop the timer, persist the account, then navigate, so the
        // stored login exists before the next screen opens.
        stopTimer();
        saveLoginState(account);

        navigateAfterLogin();
    }

    @Override
    public void showAccountInfo(Account account) {
        String token;
        try {
            // Uses the push registration ID, or an empty string when the service is absent, or the
            // stored push token if the lookup throws.
            token = messagePushService != null ? messagePushService.getRegistrationID(mAppContext) : "";
        } catch (Exception e) {
            token = AppMmkvUtil.getPushToken();
        }
        // Hands the user id, the resolved token and an empty third argument, together with the
        // account, to the presenter for the login.
        getPresenter().loginWithAccount(account.getUserid(), token, "", account);
    }

    @Override
    public void showAccountList(ArrayList<Account> list) {
        // With several matching accounts, the list and the mobile go to AccountSelectAct, with an
        // empty last argument.
        AccountSelectAct.start(this, list, mobile, "");
    }

    @Override
    public void showLoginError(int code, String message) {
        // Code -6 replaces the server text with the input-code-error string; any other code shows
        // the given message unchanged.
        if (code == -6) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.input_code_error));
        } else {
            showToast(CommonToast.ToastType.WARNING, message);
        }
    }

    /**
     * Does nothing; a delivered code is not used by this screen.
     */
    @Override
    public void showVerifyCode(String verifyCode, int requestType) {

    }

    @Override
    public void showVerifyCodeError(int code, String message) {
        // Code -2 switches the shared extra to registration by setting need-register and the
        // REGISTER code type before the next presenter call reads them. A third-party login then
        // requests a new code; otherwise registerThirdParty runs. Any other code shows its
        // message, or the get_code_fail string when the message is empty.
        if (code == -2) {
            loginExtra.setNeedRegister(true);
            loginExtra.setVerifyCodeType(LoginAndVercodeTypeEnum.REGISTER.getValue());
            //第三方未注册走注册流程
            if (thirdLogin) {
                getPresenter().requestVerifyCode(loginExtra);
            } else {
                getPresenter().registerThirdParty(loginExtra);
            }
        } else {
            showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(message) ? getString(R.string.get_code_fail)
                    : message);
        }

    }

    @Override
    public void showVerifySuccess() {
        // Checks run in this order. A third-party login that needs registration registers first. A
        // quick login opens SetPwdAct when registration is needed, or verifies the code through
        // sendVerifyCode otherwise. Every other case stops the timer and opens SetPwdAct.
        if (loginExtra.isThirdLogin() && loginExtra.isNeedRegister()) {
            //第三方登录需要先注册
            getPresenter().registerThirdParty(loginExtra);
        } else if (loginExtra.isQuickLogin()) {
            //快速登录未注册，需先注册
            if (loginExtra.isNeedRegister()) {
                SetPwdAct.launch(this, loginExtra, false);
            } else {
                sendVerifyCode();
            }
        } else {
            //跳转到设置密码页
            stopTimer();
            SetPwdAct.launch(this, loginExtra, false);
        }
    }

    @Override
    public void showRegisteredAccount(Account account) {
        // A registration result is handled like a login: the timer stops, the account is persisted
        // and the main frame opens. Unlike navigateAfterLogin, no bus event is posted and there is
        // no teacher branch.
        stopTimer();
        saveLoginState(account);
        if (frameService != null) {
            frameService.startMainFrameAct(this);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no pending tick updates the timing
        // views after destruction.
        stopTimer();
        super.onDestroy();
    }

    /**
     * Can be called repeatedly: a null timer is skipped, and the timing text is always cleared and
     * hidden.
     */
    public final void stopTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        tvTiming.setText("");
        tvTiming.setVisibility(View.GONE);
    }

    public final void startTimer() {
        tvOperate.setVisibility(View.GONE);
        tvTiming.setVisibility(View.VISIBLE);
        // An existing timer is reused, so a second start restarts the same countdown instead of
        // running two.
        if (timeCount == null) {
            // The countdown lasts 60500 ms in 1000 ms steps. onTick shows millisUntilFinished /
            // 1000 with integer division, so 60500 ms displays 60.
            timeCount = new TimeCount(this, 60500, 1000);
        }
        timeCount.start();
    }

    public final void sendVerifyCode() {
        String token;
        try {
            // The token is resolved the same way as in showAccountInfo; the presenter's verifyCode
            // receives only the extra.
            token = messagePushService != null ? messagePushService.getRegistrationID(mAppContext) : "";
        } catch (Exception e) {
            token = AppMmkvUtil.getPushToken();
        }
        Log.d(TAG, "token:" + token);
        getPresenter().verifyCode(loginExtra);
    }

    public final void requestCodeAndStartTimer() {
        // The code is requested first, then the countdown starts and hides the resend control.
        getPresenter().requestVerifyCode(loginExtra);
        startTimer();
    }

    public final void navigateAfterLogin() {
        // Posts 1 with true on the default RxBus before navigating.
        RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_REFRESH_USER_INFO, true);
        // Teacher clients go to the teacher task screen with 69, and everyone else goes to the
        // main frame; either step is skipped when its service is null.
        if (AccountLogic.isTeacherClient(mAppContext)) {
            if (taskService != null) {
                taskService.startTeacherTaskAct(this, CommonConst.COME_FROM_LOGIN);
            }
        } else {
            if (frameService != null) {
                frameService.startMainFrameAct(this);
            }
        }

    }

    public final void saveLoginState(Account account) {
        // The login name is overwritten with the mobile before the account is stored.
        account.setLoginUserName(mobile);
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);

        //快速登录或第三方登录且无需注册
        if ((loginExtra.isQuickLogin() && !loginExtra.isNeedRegister()) || (loginExtra.isThirdLogin() && !loginExtra
                .isNeedRegister())) {
            // The flag is keyed by the login user id read after storeLoginInfo, so it applies to
            // the account just saved. It is false only for quick or third-party logins that need
            // no registration.
            AppMmkvUtil.setShowUpdateUserinfo(AccountLogic.getLoginUserId(mAppContext), false);
        } else {
            AppMmkvUtil.setShowUpdateUserinfo(AccountLogic.getLoginUserId(mAppContext), true);
        }
    }

    /**
     * Countdown that drives the timing and resend views. Each callback first checks that the
     * weakly held activity still exists and is not finishing.
     */
    public class TimeCount extends CustomCountDownTimer {
        public WeakReference<VerifyCodeInputAct> activityRef;

        public TimeCount(VerifyCodeInputAct activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            VerifyCodeInputAct activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // On finish, the resend control is shown and the timing text hidden, undoing what
                // startTimer did.
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("\u91cd\u65b0\u83b7\u53d6");
                tvTiming.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            VerifyCodeInputAct activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // For example, 30200 ms left displays 30 before the fixed suffix.
                tvTiming.setText(millisUntilFinished / 1000 + "\u79d2\u540e\u53ef\u91cd\u65b0\u83b7\u53d6");
            }
        }
    }
}
