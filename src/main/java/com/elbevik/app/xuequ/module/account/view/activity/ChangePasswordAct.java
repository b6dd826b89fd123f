/*
 * Lets the logged-in user set a new password. When the presenter is created it reads the user id
 * and current password from stored login info and shows the account name. A submit tap is
 * debounced, then the two entries are validated in order, and only valid input reaches
 * UpdatePasswordPresenter. On success the stored login info is updated with the new password and
 * the screen closes.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.ClearEditText;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.module.account.contract.UpdatePasswordContract;
import com.elbevik.app.xuequ.module.account.contract.UpdatePasswordPresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.tianying.xuequyouer.activity.R;

public class ChangePasswordAct extends BaseAppMVPActivity implements UpdatePasswordContract.View {

    @BindView(R.id.et_account)
    TextView account;
    @BindView(R.id.et_password)
    ClearEditText newpassword;
    @BindView(R.id.et_again_password)
    ClearEditText againpassword;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.tv_submit)
    TextView submit;
    @BindView(R.id.til_new_pass)
    TextInputLayout tilNewPass;
    @BindView(R.id.til_sure_pass)
    TextInputLayout tilSurePass;

    /**
     * Read once in createPresenter and sent with every change request.
     */
    private String userId;
    private String loginPassword;
    /**
     * Set by validateInputs and reused in onPasswordChanged, so the password saved locally is the
     * one that was submitted.
     */
    private String newPassword;
    private String againPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_change_password;
    }

    /**
     * Also fills the account field, so the account view must already be bound when the presenter
     * is created.
     */
    public UpdatePasswordPresenter createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        loginPassword = AccountLogic.getLoginPasword(mAppContext);
        account.setText(AccountLogic.getBabyName(mAppContext));
        return new UpdatePasswordPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText("修改密码");
    }

    @Override
    protected void initEvent() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored so one change is not sent twice.
                if (!UIHelper.isFastDoubleClick()) {
                    if (validateInputs()) {
                        UpdatePasswordPresenter presenter = (UpdatePasswordPresenter) getPresenter();
                        presenter.updatePassword(userId, loginPassword, newPassword);
                    }
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty new password, bad format, empty
     * confirmation, then mismatch. Both inputs are trimmed first, so "abc123 " and "abc123" match.
     * Errors from the previous attempt are cleared first so that only the current failure is
     * shown.
     */
    private boolean validateInputs() {
        boolean isValid = false;
        tilNewPass.setErrorEnabled(false);
        tilSurePass.setErrorEnabled(false);
        newPassword = newpassword.getText().toString().trim();
        againPassword = againpassword.getText().toString().trim();
        if (StringUtil.isEmpty(newPassword)) {
            showToast("请输入新密码", false);
            newpassword.setFocusable(true);
        } else if (!StringUtil.isPasswordValid(newPassword)) {
            tilNewPass.setError("密码格式不正确");
            newpassword.setFocusable(true);
        } else if (StringUtil.isEmpty(againPassword)) {
            showToast("请确认密码", false);
            againpassword.setFocusable(true);
        } else if (!newPassword.equals(againPassword)) {
            tilSurePass.setError("密码不一致,请重新输入");
            againpassword.setFocusable(true);
        } else {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void onPasswordChanged() {
        // Reloads the stored login info and replaces only its password, keeping the other account
        // fields.
        Account account = AccountLogic.getLoginInfo(mAppContext);
        account.setLoginPassword(newPassword);
        AccountLogic.storeLoginInfo(mAppContext, account);
        finish();
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        finish();
    }

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }
}
