/*
 * Lets the user choose a password, either to finish registration or to reset a forgotten one,
 * depending on the operateType passed in. The phone number, verification code and type all come
 * from the launching intent. After both password fields pass validation, the reset case calls
 * ResetPasswordPresenter. On success it clears every activity and opens the login screen with the
 * new credentials. The registration case instead hands the phone number and password on to
 * UpdateUserInfoAct and relays its OK result back.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.app.config.ActivityStack;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.ClearEditText;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.elbevik.app.xuequ.module.account.contract.ResetPasswordContract;
import com.elbevik.app.xuequ.module.account.contract.ResetPasswordPresenter;
import com.elbevik.app.xuequ.module.mine.view.activity.UpdateUserInfoAct;
import com.tianying.xuequyouer.activity.R;

public class SettingPasswordAct extends BaseAppMVPActivity implements ResetPasswordContract.View {

    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    @BindView(R.id.layout_account_name)
    LinearLayout layoutAccountName;

    @BindView(R.id.et_account)
    TextView etAccount;

    @BindView(R.id.et_password)
    ClearEditText newpassword;

    @BindView(R.id.et_again_password)
    ClearEditText againpassword;

    @BindView(R.id.til_new_pass)
    TextInputLayout tilNewPass;

    @BindView(R.id.til_sure_pass)
    TextInputLayout tilSurePass;

    private String phoneNumber, verifyCode, password, confirmPassword;
    private final int defaultOperateType = 1;
    private int operateType;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return initPresenter();
    }

    public ResetPasswordPresenter initPresenter() {
        // The extras are read here, when the presenter is created, so initView and the submit
        // handler can use them; operateType falls back to 0 if the extra is absent.
        phoneNumber = getIntent().getStringExtra("phoneNum");
        verifyCode = getIntent().getStringExtra("verifyCode");
        operateType = getIntent().getIntExtra("operateType", 0);
        return new ResetPasswordPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_setting_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText("设置密码");

        // Any type other than password recovery, including the register type, shows the phone
        // number as the account name.
        if (operateType != CommonConst.COMEFROM_FIND_PASSWORD) {
            layoutAccountName.setVisibility(View.VISIBLE);
            etAccount.setText(phoneNumber);
        } else {
            layoutAccountName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPasswordReset() {
        // Every stacked activity is closed before the login screen opens, so back navigation
        // cannot return to this flow.
        ActivityStack.getInstance().finishAll();
        // operateType is passed as its decimal string.
        LoginAct.startWithCredentials(SettingPasswordAct.this, password, phoneNumber, operateType + "");
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void doUpdatePwd(View view) {
        // On failure the error is already shown on the field's TextInputLayout.
        if (validatePasswords() == false) {
            return;
        }
        com.umeng.analytics.MobclickAgent.onEvent(SettingPasswordAct.this, UmengStatisticalEvent.PASSWORDPAGE_NEXT.getEventName());
        if (operateType == CommonConst.COMEFROM_FIND_PASSWORD) {
            ((ResetPasswordPresenter) getPresenter()).resetPassword(phoneNumber, verifyCode, password);
        } else {
            // Registration continues to profile setup; request code 1 matches onActivityResult
            // below.
            Intent intent = new Intent(mAppContext,UpdateUserInfoAct.class);
            intent.putExtra("comeFrom", "userRegist");
            intent.putExtra("password",password);
            intent.putExtra("phoneNum",phoneNumber);
            startActivityForResult(intent,1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OK from profile setup is passed up to RegisteredAct, which then finishes as well.
        if(requestCode==1&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    private boolean validatePasswords() {
        // Errors from an earlier attempt are cleared first so only the current failure shows.
        tilNewPass.setErrorEnabled(false);
        tilSurePass.setErrorEnabled(false);

        password = newpassword.getText().toString();
        confirmPassword = againpassword.getText().toString();
        // Checks run in order and stop at the first failure. Length uses the trimmed text, so
        // "abc12" (5 characters) or a 13-character entry fails here before the format check runs.
        if (StringUtil.getStringLen(password.trim()) < 6 || StringUtil.getStringLen(password.trim()) > 12) {
            tilNewPass.setError("请核对您输入的密码长度");
            newpassword.setFocusable(true);
            return false;
        } else if(!StringUtil.isPasswordValid(password.trim())){
            tilNewPass.setError("密码格式不正确,请重新输入");
            newpassword.setFocusable(true);
            return false;
        }else if (!password.trim().equals(confirmPassword.trim())) {
            tilSurePass.setError("两次密码输入不一致,请重新输入");
            againpassword.setFocusable(true);
            againpassword.setText("");
            return false;
        }
        return true;
    }

}
