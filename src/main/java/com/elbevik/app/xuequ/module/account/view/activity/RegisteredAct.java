/*
 * Drives the first registration screen, where the user enters a phone number, requests a
 * verification code, types the code and submits. One shared TextWatcher checks whichever field
 * last gained focus and recolors the request and submit buttons. The two flags it sets gate those
 * buttons' clicks. Both requests go through RegisterPresenter. When the presenter reports
 * onVerifySuccess, the phone number and code are forwarded to SettingPasswordAct, and an OK result
 * from there is passed back before this screen closes. The presenter also drives the resend
 * countdown shown on the request button.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.ClearEditText;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.elbevik.app.xuequ.module.account.contract.RegisterContract;
import com.elbevik.app.xuequ.module.account.contract.RegisterPresenter;
import com.tianying.xuequyouer.activity.R;

public class RegisteredAct extends BaseAppMVPActivity implements RegisterContract.View {

    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    @BindView(R.id.et_phone)
    ClearEditText etPhone;

    @BindView(R.id.get_vcode)
    TextView getVcode;

    @BindView(R.id.et_vcode)
    ClearEditText etVcode;

    @BindView(R.id.tv_submit)
    TextView submit;

    /**
     * Value of focusState that means the phone field is focused; the watcher compares against it
     * to pick which field's rule to apply.
     */
    private final int defaultFocusState = 1;
    // 1 while the phone field has focus, 2 while the code field has it
    private int focusState = 0;

    /**
     * Filled from the fields by sendVerifyCode, checkVerifyCode and validateInput, and read again
     * by onVerifySuccess to build the next screen's extras.
     */
    private String phoneNumber, verifyCode;

    /**
     * Set only by the text watcher; phoneValid gates the code request and verifyCodeValid gates
     * submit.
     */
    private boolean phoneValid = false, verifyCodeValid = false;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_user_registered;
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void initEvent() {
        // Both fields share one watcher, so it relies on focusState, set by the focus listeners
        // below, to know which field changed.
        etPhone.addTextChangedListener(textWatcher);
        etVcode.addTextChangedListener(textWatcher);

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    focusState = 1;
                }
            }
        });
        etVcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    focusState = 2;
                }
            }
        });
        getVcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click while the phone number fails the format check does nothing and shows no
                // message.
                if (phoneValid) {
                    sendVerifyCode();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a rapid second tap so the check request is not sent twice.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Submit stays inert until the code field holds exactly four characters.
                if (!verifyCodeValid) {
                    return;
                }
                // The analytics event is recorded only after all input checks pass, just before
                // the check request.
                if (validateInput()) {
                    com.umeng.analytics.MobclickAgent.onEvent(RegisteredAct.this, UmengStatisticalEvent.EHOMEPAGE_NEXT.getEventName());
                    checkVerifyCode();
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        headTitle.setText("注册");
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: while the phone field is focused, typing a number that passes
            // StringUtil.checkPhone colors and enables the request button. While the code field is
            // focused, typing "1234" sets verifyCodeValid and colors submit, and a fifth character
            // clears it again.
            if (focusState == defaultFocusState) {
                if (StringUtil.checkPhone(editable.toString())) {
                    phoneValid = true;
                    getVcode.setBackgroundResource(R.drawable.rounded_f7c600_btn);
                } else {
                    phoneValid = false;
                    getVcode.setBackgroundResource(R.drawable.rounded_c8c7cd_btn);
                }
            } else {
                if (editable.length() == 4) {
                    verifyCodeValid = true;
                    submit.setBackgroundResource(R.drawable.rounded_ff5e32_btn);
                } else {
                    verifyCodeValid = false;
                    submit.setBackgroundResource(R.drawable.rounded_c8c7cd_btn);
                }
            }
        }
    };

    private void sendVerifyCode() {
        // Reads and trims the phone field afresh so the request uses the current text, and stores
        // it for onVerifySuccess.
        phoneNumber = etPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phoneNumber)) {
            showToast("请输入手机号码!");
        } else {
            ((RegisterPresenter) getPresenter()).register(CommonConst.REQUEST_CODE_CHECK_MOBILE, phoneNumber, verifyCode);
        }
    }

    private void checkVerifyCode() {
        // The code is stored so onVerifySuccess can forward it; the phone number used here is the
        // one validateInput just stored.
        verifyCode = etVcode.getText().toString().trim();
        if (StringUtil.isEmpty(verifyCode)) {
            showToast("请输入验证码!");
        } else {
            ((RegisterPresenter) getPresenter()).register(21, phoneNumber, verifyCode);
        }
    }

    private boolean validateInput() {
        phoneNumber = etPhone.getText().toString().trim();
        verifyCode = etVcode.getText().toString().trim();

        if (StringUtil.isEmpty(phoneNumber)) {
            showToast("请输入手机号码!");
            return false;
        }

        // A format failure refocuses the phone field so the user can correct it.
        if (StringUtil.isMobile(phoneNumber) == false) {
            etPhone.requestFocus();
            showToast(R.drawable.bg_prompt_tip, getString(R.string.input_phone_num_error));
            return false;
        }

        if (StringUtil.isEmpty(verifyCode)) {
            showToast("请输入验证码!");
            return false;
        }
        return true;
    }

    @Override
    public void onVerifySuccess() {
        // Called once the code is accepted; request code 1 ties the reply to onActivityResult
        // below.
        Intent intent = new Intent(RegisteredAct.this, SettingPasswordAct.class);
        intent.putExtra("operateType", CommonConst.COMEFROM_REGISTER);
        intent.putExtra("phoneNum", phoneNumber);
        intent.putExtra("verifyCode", verifyCode);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the password screen means registration finished, so it is passed on to this
        // screen's caller.
        if(requestCode==1&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void resetCountdown() {
        // getVcode is set to null by the view binding's unbind, so a countdown callback arriving
        // after that must skip it.
        if (getVcode != null) {
            getVcode.setClickable(true);
            getVcode.setText("获取验证码");
        }
    }

    @Override
    public void updateCountdown(long millisUntilFinished) {
        if (getVcode != null) {
            getVcode.setClickable(false);
            // Shows whole seconds by integer division, so 59500 ms displays 59; the button stays
            // unclickable until resetCountdown.
            getVcode.setText("发送验证码(" + millisUntilFinished / 1000 + "秒)");
        }
    }

    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }
}
