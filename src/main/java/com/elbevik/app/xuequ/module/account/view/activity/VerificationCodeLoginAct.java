/*
 * Runs the phone-number and SMS-code login screen. A send-code tap validates the number and asks
 * the presenter to check the account. A login tap validates the number and the code and submits
 * both. The view callbacks then start a 60-second resend countdown, fetch a push token, store the
 * chosen account and route onward. A static timer holds the activity weakly and drives the
 * send-code label until it makes the label tappable again. After login, users with an incomplete
 * profile go to edit it first, teachers go to the task screen and all others to the main frame.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.elbevik.android.app.config.ActivityStack;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.CustomCountDownTimer;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.module.account.contract.AccountSelectContract;
import com.elbevik.app.xuequ.module.account.contract.LoginPresenter2;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.frame.view.activity.MainFrameAct;
import com.elbevik.app.xuequ.module.mine.view.activity.UpdateUserInfoAct;
import com.elbevik.app.xuequ.module.task.view.activity.TeacherTaskAct;
import com.tianying.xuequyouer.activity.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("NewApi")
public class VerificationCodeLoginAct extends BaseAppMVPActivity<LoginPresenter2> implements
        AccountSelectContract.View {

    /**
     * Intent key for the visitor flag; launch writes it and providePresenter reads it with false
     * as the default.
     */
    private static final String EXTRA_IS_VISITOR = "extra.is.visitor";
    /**
     * These request codes must stay distinct, since onActivityResult tells the profile-edit result
     * (2) from the registration result (3) by them alone.
     */
    private final int REQUEST_UPDATE_USER_INFO = 0x2;
    private final int REQUEST_REGISTER = 0X03;
    /**
     * Assigned only in providePresenter, while initView reads it to show the back button, so it
     * relies on the presenter being created before the views are set up.
     */
    private boolean isVisitor;
    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.et_login_username)
    EditText etUsername;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_send_code)
    TextView sendCode;


    /**
     * Both hold the trimmed text captured by the last checkPhoneNumber or checkVerifyCode call,
     * not the live input, so the values passed to the presenter are the ones just validated.
     */
    private String phoneNumber;
    private String verifyCode;

    /**
     * Holding the activity through a WeakReference keeps a running countdown from keeping a closed
     * screen in memory; each callback skips its work if the activity was collected or is
     * finishing.
     */
    private static class ResendCodeTimer extends CustomCountDownTimer {
        WeakReference<VerificationCodeLoginAct> activityRef;


        public ResendCodeTimer(VerificationCodeLoginAct act, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            VerificationCodeLoginAct act = activityRef.get();
            if (act != null && !act.isFinishing()) {
                act.updateCountDown(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            VerificationCodeLoginAct act = activityRef.get();
            if (act != null && !act.isFinishing()) {
                act.resetSendCode();
            }
        }
    }


    /**
     * Null until the first code is sent, replaced on each startCountDown and cleared in onDestroy.
     */
    private ResendCodeTimer countDownTimer;


    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return providePresenter();
    }


    /**
     * Passing true shows the back button so a visitor can leave this screen; false hides it.
     */
    public static void launch(Activity activity, boolean isVisitor) {
        Intent intent = new Intent(activity, VerificationCodeLoginAct.class);
        intent.putExtra(EXTRA_IS_VISITOR, isVisitor);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_verification_code_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        ibHeadBack.setVisibility(isVisitor ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // The keyboard's Done action on the code field only hides the keyboard and consumes the
        // event, without submitting the login; other actions return false so default handling
        // runs.
        etLoginCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                boolean isSearch = false;

                if (i == EditorInfo.IME_ACTION_DONE) {
                    EnvironmentUtil.hideInputMethod(VerificationCodeLoginAct.this, etLoginCode);
                    isSearch = true;
                }
                return isSearch;
            }
        });

        ibHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Cancelling here stops further ticks from reaching a destroyed activity.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroy();
    }

    @OnClick({R.id.btn_login, R.id.tv_send_code, R.id.tv_login_regist, R.id.btn_pass_login})
    public void onClick(View v) {

        // A second tap in quick succession is dropped before any validation runs, on top of the
        // debouncing in the binding class.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_login:
                // 隐藏输入法
                EnvironmentUtil.hideInputMethod(this, etLoginCode);
                // The phone number is checked before the code, so with a bad number the code field
                // is never read and only one toast shows.
                if (!checkPhoneNumber()) {
                    return;
                }

                if (!checkVerifyCode()) {
                    return;
                }

                getPresenter().validateCredentials(phoneNumber, verifyCode);
                break;
            case R.id.btn_pass_login:
                // 隐藏输入法
                EnvironmentUtil.hideInputMethod(this, etLoginCode);
                LoginAct.start(this);
                break;
            case R.id.tv_send_code:

                if (!checkPhoneNumber()) {
                    return;
                }

                // Sending a code needs only a valid number; the countdown starts later, when
                // showMessage is called, not here.
                getPresenter().validateAccount(phoneNumber);
                break;
            case R.id.tv_login_regist:
                // 隐藏输入法
                EnvironmentUtil.hideInputMethod(this, etLoginCode);
                // Registration runs for a result; a RESULT_OK reply is handled in onActivityResult
                // under REQUEST_REGISTER.
                startActivityForResult(new Intent(this,RegisteredAct.class),REQUEST_REGISTER);
                break;
        }
    }

    /**
     * Checks run in order: network, then empty, then mobile format. The first failure shows its
     * toast and returns false, and only a format error also moves focus back to the number field.
     * The trimmed number is stored in phoneNumber whatever the outcome.
     */
    private boolean checkPhoneNumber() {

        phoneNumber = etUsername.getText().toString().trim();

        if (!hasNetwork()) {
            showToast(getString(R.string.network_not_connected));
        } else if (StringUtil.isEmpty(phoneNumber)) {
            showToast(getString(R.string.findpaw_srsjhm));
        } else if (!StringUtil.isMobile(phoneNumber)) {
            etUsername.requestFocus();
            showToast(R.drawable.bg_prompt_tip, getString(R.string.input_phone_num_error));
        } else {
            return true;
        }
        return false;
    }

    /**
     * An empty or all-whitespace code fails; its length and characters are not checked here.
     */
    private boolean checkVerifyCode() {
        verifyCode = etLoginCode.getText().toString().trim();

        if (StringUtil.isEmpty(verifyCode)) {
            showToast(getString(R.string.input_verification_code_text));
            return false;
        }
        return true;
    }


    public LoginPresenter2 providePresenter() {
        isVisitor = getIntent().getBooleanExtra(EXTRA_IS_VISITOR, false);
        return new LoginPresenter2(this, mAppContext);
    }

    @Override
    public void showAccounts(List<Account> list) {

        // Hands the number and the account list to the selection screen with an empty password,
        // since this flow logs in by code. The Serializable cast needs the list object to
        // implement that interface, as ArrayList does.
        Intent intent = new Intent(this, AccountSelectAct.class);
        intent.putExtra("userName", phoneNumber);
        intent.putExtra("password", "");
        intent.putExtra("accounts", (Serializable) list);
        startActivity(intent);
    }

    @Override
    public boolean isViewFinished() {
        return this.isFinishing();
    }

    /**
     * The message is shown and logged only in debug mode. In every mode, the send-code label then
     * reads 60 seconds, stops taking clicks and the countdown starts.
     */
    @Override
    public void showMessage(String message) {
        if (AppConfig.isDebugMode()) {
            showToast("验证码:"+message);
            Log.d(TAG,"@@==验证码:"+message);
        }

        sendCode.setText(String.format(getString(R.string.resend_time_out), 60));
        sendCode.setClickable(false);
        startCountDown();
    }

    @Override
    public void onAccountLoaded(boolean isLogined, Account account) {
        // If the push SDK throws, the token saved in preferences is used instead, so account
        // selection still proceeds.
        String jPushToken;
        try {
            jPushToken = JPushInterface.getRegistrationID(mAppContext);
        } catch (Exception e) {
            jPushToken = AppSpUtil.getPushToken(mAppContext);
        }

        getPresenter().selectAccount(account.getUserid(), jPushToken,"",account);
    }

    @Override
    public void onAccountSelected(Account account) {
        hideLoading();
        // Storing happens before navigating because navigateAfterLogin queries AccountLogic with
        // only the context, not with the account object.
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);
        AccountLogic.storeLastLoginUserId(mAppContext, account.getUserid());

        navigateAfterLogin();
    }

    private void navigateAfterLogin() {
        // With an incomplete profile this screen stays open and waits for the edit result; only
        // the complete branch finishes it. For example, a teacher with a full profile goes to
        // TeacherTaskAct marked as coming from login, and this screen then closes.
        if (!AccountLogic.isUserInfoComplete(mAppContext)) {
            Intent intent = new Intent();
            intent.setClass(this, UpdateUserInfoAct.class);
            VerificationCodeLoginAct.this.startActivityForResult(intent, REQUEST_UPDATE_USER_INFO);
        } else {
            if (AccountLogic.isTeacherClient(mAppContext)) {
                TeacherTaskAct.startIntent(VerificationCodeLoginAct.this, CommonConst.COME_FROM_LOGIN);
            } else {
                MainFrameAct.start(VerificationCodeLoginAct.this);
            }

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE_USER_INFO) {
            if (resultCode == RESULT_OK) {
                // Re-runs the same checks, so a profile that still reads as incomplete opens the
                // edit screen again; a cancelled edit leaves the user on this screen.
                navigateAfterLogin();
            }
        }else if (requestCode == REQUEST_REGISTER){
            if (resultCode == RESULT_OK){

                // After registering, every activity on the stack is closed and the main frame is
                // opened, skipping the profile and teacher checks.
                ActivityStack.getInstance().finishAll();
                MainFrameAct.start(VerificationCodeLoginAct.this);
                finish();
            }
        }
    }

    private void startCountDown() {
        // Runs 60000 ms in 1000 ms steps; a tick with 59400 ms left shows 59, because
        // updateCountDown divides with truncation.
        countDownTimer = new ResendCodeTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    private void updateCountDown(long millisUntilFinished) {
        // sendCode is null once the bindings are cleared, so a late tick leaves the label alone.
        if (sendCode != null) {
            sendCode.setText(String.format(getString(R.string.resend_time_out), millisUntilFinished / 1000));
        }
    }

    /**
     * Called when the countdown finishes: the label becomes tappable again and shows the get-code
     * text.
     */
    private void resetSendCode() {
        if (sendCode != null) {

            sendCode.setClickable(true);
            sendCode.setText(getString(R.string.findpwd_get_vcode));
            if (!isFinishing()  && countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

}
