/*
 * Serves as the first step of the find-password and third-party binding flows: it reads an
 * AccountLoginExtra from the intent, has MobileInputPresenter check the typed mobile number, and
 * passes the extra, now holding the number, to the verify-code screen that fits the result.
 * injectDependencies must run before initView, because initView reads loginExtra for the tip
 * title. The presenter reports back through onCheckMobileSuccess or onCheckMobileFailed.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.account.presenter.MobileInputContract;
import com.elbevik.app.xuequ.account.presenter.MobileInputPresenter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;
import com.elbevik.app.xuequ.common.util.CommonToast;

/**
 * 输入手机号：找回密码或绑定第三方帐号的第一步，检查手机号后进入验证码界面
 */
public class MobileInputAct extends BaseAppMVPActivity<MobileInputPresenter> implements MobileInputContract.View {

    /**
     * Key of the AccountLoginExtra in the intent; SetPwdAct uses the same text.
     */
    public static final String EXTRA_LOGIN_EXTRA = "extra.login.extra";

    public EditText etMobile;
    public AccountLoginExtra loginExtra;

    public static void start(Activity activity, AccountLoginExtra loginExtra) {
        Intent intent = new Intent(activity, MobileInputAct.class);
        intent.putExtra(EXTRA_LOGIN_EXTRA, loginExtra);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_mobile_input;
    }

    @Override
    public MobileInputPresenter injectDependencies() {
        loginExtra = getIntent().getParcelableExtra(EXTRA_LOGIN_EXTRA);
        // A screen started without the extra gets an empty one, so later calls on loginExtra do
        // not hit null.
        if (loginExtra == null) {
            loginExtra = new AccountLoginExtra();
        }
        return new MobileInputPresenter(this, mAppContext);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etMobile = findViewById(R.id.et_mobile);
        ((TextView) findViewById(R.id.tv_tip_title)).setText(loginExtra.getTipTitle());
        findViewById(R.id.ib_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastClick()) {
                    return;
                }
                // Trimmed before the check, so spaces around the number neither fail the check nor
                // reach the presenter.
                String mobile = etMobile.getText().toString().trim();
                if (!StringUtil.isMobileNo(mobile)) {
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.input_mobile_text));
                    return;
                }
                // The number is stored before the check, so whichever screen opens next receives
                // it in the extra.
                loginExtra.setMobile(mobile);
                getPresenter().checkMobile(mobile);
            }
        });
    }

    @Override
    public void onCheckMobileSuccess() {
        // 手机号已注册：找回密码或直接绑定
        if (loginExtra.isFindPwd()) {
            // Find-password goes to its own verify-code screen; binding goes to VerifyCodeInputAct
            // with the extra as it is.
            FindPwdVerifyCodeInputAct.start(this, loginExtra);
        } else {
            VerifyCodeInputAct.launch(this, loginExtra);
        }
    }

    @Override
    public void onCheckMobileFailed(int errorType, String message) {
        // 未注册的手机号绑定第三方帐号时先注册
        if (errorType == 0 && !loginExtra.isFindPwd()) {
            // Example: errorType 0 in the binding flow marks the extra for registration and
            // switches its code type to REGISTER, then opens the same verify-code screen as a
            // successful check.
            loginExtra.setNeedRegister(true);
            loginExtra.setVerifyCodeType(LoginAndVercodeTypeEnum.REGISTER.getValue());
            VerifyCodeInputAct.launch(this, loginExtra);
        } else {
            // Any other error type, and every failure while finding the password, shows the
            // presenter's message, or the get-code-failed string when that message is empty or
            // null.
            showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(message) ? getString(R.string.get_code_fail) : message);
        }
    }

    @Override
    public boolean isViewReleased() {
        // Reports the view as gone as soon as the activity is finishing, before it is destroyed.
        return isFinishing();
    }
}
