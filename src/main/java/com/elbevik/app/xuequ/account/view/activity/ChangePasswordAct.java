/*
 * Changes the logged-in user's password. injectDependencies reads the user id and current password
 * from AccountLogic and fills the account field. On submit, validateInput checks the two entries
 * and keeps the new password in a field, and the presenter receives the id, the old password and
 * the new one. onPasswordChanged writes the new password into the stored login info and closes the
 * screen.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.ClearEditText;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.presenter.ChangePasswordContract;
import com.elbevik.app.xuequ.account.presenter.ChangePasswordPresenter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;

public class ChangePasswordAct extends BaseAppMVPActivity<ChangePasswordPresenter> implements ChangePasswordContract.View {

    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;

    @BindView(R.id.et_account)
    public TextView account;

    @BindView(R.id.et_password)
    public ClearEditText newpassword;

    @BindView(R.id.et_again_password)
    public ClearEditText againpassword;

    @BindView(R.id.til_new_pass)
    public TextInputLayout tilNewPass;

    @BindView(R.id.til_sure_pass)
    public TextInputLayout tilSurePass;

    /**
     * userId and password are filled in injectDependencies; newPassword and againPassword are set
     * only after validateInput has run.
     */
    public String userId;
    public String password;
    public String newPassword;
    public String againPassword;

    public static void start(Activity act) {
        Intent intent = new Intent(act, ChangePasswordAct.class);
        act.startActivity(intent);
    }

    @Override
    public ChangePasswordPresenter injectDependencies() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        password = AccountLogic.getLoginPasword(mAppContext);
        // Touches a bound view, so this relies on the views being bound before injectDependencies
        // is called.
        account.setText(AccountLogic.getBabyName(mAppContext));
        return new ChangePasswordPresenter(this, mAppContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_change_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText("\u4fee\u6539\u5bc6\u7801");
    }

    public final boolean validateInput() {
        // Clears errors left from an earlier attempt so only the current failure is shown.
        tilNewPass.setErrorEnabled(false);
        tilSurePass.setErrorEnabled(false);

        newPassword = newpassword.getText().toString();
        againPassword = againpassword.getText().toString();
        // Checks run in order and stop at the first failure: empty new password, format by
        // StringUtil.isValidPassword, empty confirmation, then mismatch. The empty cases show a
        // toast and the other two show an inline error.
        if (StringUtil.isEmpty(newPassword)) {
            showToast(CommonToast.ToastType.WARNING, "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
            newpassword.setFocusable(true);
            return false;
        }
        if (!StringUtil.isValidPassword(newPassword)) {
            tilNewPass.setError("\u5bc6\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
            newpassword.setFocusable(true);
            return false;
        }
        if (StringUtil.isEmpty(againPassword)) {
            showToast(CommonToast.ToastType.WARNING, "\u8bf7\u786e\u8ba4\u5bc6\u7801");
            againpassword.setFocusable(true);
            return false;
        }
        // Example: a valid new entry with a different confirmation passes the first three checks
        // and fails here, marking the confirmation field.
        if (!newPassword.equals(againPassword)) {
            tilSurePass.setError("\u5bc6\u7801\u4e0d\u4e00\u81f4,\u8bf7\u91cd\u65b0\u8f93\u5165");
            againpassword.setFocusable(true);
            return false;
        }
        return true;
    }

    @OnClick({R.id.ib_head_back, R.id.tv_submit})
    public void onClick(View view) {
        if (UIHelper.isFastClick())
            return;

        int vID = view.getId();
        if (vID == R.id.ib_head_back) {
            finish();
        } else if (vID == R.id.tv_submit) {
            // newPassword comes from the field set by validateInput, so validation must run first.
            if (validateInput()) {
                getPresenter().changePassword(userId, password, newPassword);
            }
        }
    }

    @Override
    public void onPasswordChanged() {
        // Updates the saved password so the stored credentials match the change; the rest of the
        // login info is kept as it was.
        Account user = AccountLogic.getLoginInfo(mAppContext);
        user.setLoginPassword(newPassword);
        AccountLogic.storeLoginInfo(mAppContext, user);
        finish();
    }
}
