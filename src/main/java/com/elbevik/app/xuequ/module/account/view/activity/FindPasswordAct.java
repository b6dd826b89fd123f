/*
 * Runs the first step of password recovery: the user types a phone number, requests an SMS code,
 * types the code and submits it through FindPasswordPresenter. One text watcher is shared by both
 * inputs. It uses focusedField, set by the focus listeners, to tell which field changed, and it
 * sets phoneValid and vcodeValid and the button backgrounds. Requesting a code starts a 60 second
 * countdown that keeps the request button unclickable, and onVerifyFailed cancels it and restores
 * the button. onVerifySuccess passes the phone number and code on to SettingPasswordAct and closes
 * this screen.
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
import com.elbevik.android.common.widget.CustomCountDownTimer;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.account.contract.FindPasswordContract;
import com.elbevik.app.xuequ.module.account.contract.FindPasswordPresenter;
import com.tianying.xuequyouer.activity.R;

/**
 * 找回密码
 */
public class FindPasswordAct extends BaseAppMVPActivity implements FindPasswordContract.View {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.get_vcode)
    TextView getVcode;
    @BindView(R.id.et_vcode)
    ClearEditText etVcode;
    @BindView(R.id.tv_submit)
    TextView submit;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    /**
     * Records which input last gained focus: 0 before any, 1 for the phone field, 2 for the code
     * field. afterTextChanged reads it to know which field's text it was handed.
     */
    private int focusedField = 0;
    private String phoneNum;
    private String vcode;
    /**
     * Set by the text watcher; the code request click and the submit click are ignored while their
     * flag is false.
     */
    private boolean phoneValid = false;
    private boolean vcodeValid = false;

    /**
     * 重新验证读秒
     */
    private VcodeCountDownTimer countDownTimer;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return buildInjector();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_find_password;
    }

    public FindPasswordPresenter buildInjector() {
        FindPasswordPresenter presenter = new FindPasswordPresenter(this);
        return presenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText("找回密码");
    }

    @Override
    protected void initEvent() {
        etPhone.addTextChangedListener(inputWatcher);
        etVcode.addTextChangedListener(inputWatcher);
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    focusedField = 1;
                }
            }
        });
        etVcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    focusedField = 2;
                }
            }
        });
        getVcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with an invalid phone number does nothing and shows no toast; during the
                // countdown the button is also made unclickable by onTick.
                if(phoneValid) {
                    requestVcode();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit has three gates: a debounce on rapid taps, a four-character code seen by
                // the watcher, and non-empty trimmed inputs. validateInputs also refreshes
                // phoneNum and vcode, which verifyCode and onVerifySuccess then use.
                if(!UIHelper.isFastDoubleClick() && vcodeValid && validateInputs()) {
                    verifyCode();
                }
            }
        });
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View v) {
        finish();
    }

    private void requestVcode() {
        phoneNum = etPhone.getText().toString().trim();
        if(StringUtil.isEmpty(phoneNum)) {
            showToast("请输入手机号码!");
        } else {
            // The countdown starts before the request is sent, so the button locks at once; if
            // verification fails, onVerifyFailed unlocks it early.
            startCountDown();
            ((FindPasswordPresenter) getPresenter()).findPassword(CommonConst.REQUEST_CODE_SEND_SMS, phoneNum, vcode);
        }
    }

    private void verifyCode() {
        vcode = etVcode.getText().toString().trim();
        if(StringUtil.isEmpty(vcode)) {
            showToast("请输入验证码!");
        } else {
            ((FindPasswordPresenter) getPresenter()).findPassword(21, phoneNum, vcode);
        }
    }

    private boolean validateInputs() {
        boolean isValid = false;
        phoneNum = etPhone.getText().toString().trim();
        vcode = etVcode.getText().toString().trim();
        if(StringUtil.isEmpty(phoneNum)) {
            showToast("请输入手机号码!");
        } else if(StringUtil.isEmpty(vcode)) {
            showToast("请输入验证码!");
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void startCountDown() {
        // Keeps one timer per activity, built on first use and started again on later requests;
        // onDestroy cancels and drops it.
        if(null == countDownTimer) {
            // The timer runs 60000 ms in total and ticks every 1000 ms.
            countDownTimer = new VcodeCountDownTimer(60 * 1000, 1000);
        }
        countDownTimer.start();
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields share this watcher, so the target is picked from focusedField. A value
            // of 1 checks the phone number; any other value, including the initial 0, is treated
            // as the code field.
            if(focusedField == 1) {
                if(StringUtil.checkPhone(s.toString())) {
                    phoneValid = true;
                    getVcode.setBackgroundResource(R.drawable.rounded_f7c600_btn);
                } else {
                    phoneValid = false;
                    getVcode.setBackgroundResource(R.drawable.rounded_c8c7cd_btn);
                }
            } else {
                // Exactly four characters enable submit, so "123" or "12345" clears vcodeValid and
                // greys the button.
                if(s.length() == 4) {
                    vcodeValid = true;
                    submit.setBackgroundResource(R.drawable.rounded_ff5e32_btn);
                } else {
                    vcodeValid = false;
                    submit.setBackgroundResource(R.drawable.rounded_c8c7cd_btn);
                }
            }
        }
    };

    @Override
    public void onVerifySuccess() {
        Intent intent = new Intent(this, SettingPasswordAct.class);
        // SettingPasswordAct gets the mode constant plus the phone number and code, so it can
        // finish the reset without asking for them again.
        intent.putExtra("operateType", CommonConst.COMEFROM_FIND_PASSWORD);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("verifyCode", vcode);
        startActivity(intent);
        // Finishing removes this screen from the back stack once the code has been accepted.
        finish();
    }

    @Override
    public void onVerifyFailed() {
        // The timer may never have been created if no code was requested.
        if(null != countDownTimer) {
            countDownTimer.cancel();
        }
        getVcode.setClickable(true);
        getVcode.setText("获取验证码");
    }

    class VcodeCountDownTimer extends CustomCountDownTimer {

        public VcodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check covers a tick or finish that arrives after the views have been
            // unbound.
            if(getVcode != null){
                getVcode.setClickable(true);
                getVcode.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(getVcode != null){
                getVcode.setClickable(false);
                // Integer division floors the remaining time, so 59,400 ms shows as 59 seconds.
                getVcode.setText("发送验证码(" + millisUntilFinished/1000 + "秒)");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from touching this activity's
        // views.
        if(null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
