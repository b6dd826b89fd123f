/*
 * Serves as the last step of registration and of finding a password: the typed password is stored
 * in the AccountLoginExtra, and the presenter then resets the password or loads the account for
 * the extra. The presenter answers through showAccountInfo or showSingleAccount, which log in at
 * once, or showAccountList, which hands the choice to AccountSelectAct. A successful login saves
 * the credentials and version code, then opens the teacher task screen or the main frame through
 * services found with ARouter.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.account.presenter.SetPwdContract;
import com.elbevik.app.xuequ.account.presenter.SetPwdPresenter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.ArrayList;

/**
 * 设置密码：注册时设置密码，或找回密码时重设密码，然后登录
 */
public class SetPwdAct extends BaseAppMVPActivity<SetPwdPresenter> implements SetPwdContract.View {

    public static final String EXTRA_LOGIN_EXTRA = "extra.login.extra";
    /**
     * A missing flag reads as false, so a screen started without it sets a password instead of
     * resetting one.
     */
    public static final String EXTRA_RESET = "extra.reset";

    public FrameService frameService;
    public TaskService taskService;

    public EditText etPassword;
    public AccountLoginExtra loginExtra;
    /** 找回密码时为true（重设密码），注册时为false（设置密码） */
    public boolean isReset;

    public static void launch(Activity activity, AccountLoginExtra loginExtra, boolean isReset) {
        Intent intent = new Intent(activity, SetPwdAct.class);
        intent.putExtra(EXTRA_LOGIN_EXTRA, loginExtra);
        intent.putExtra(EXTRA_RESET, isReset);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_set_pwd;
    }

    @Override
    public SetPwdPresenter injectDependencies() {
        loginExtra = getIntent().getParcelableExtra(EXTRA_LOGIN_EXTRA);
        isReset = getIntent().getBooleanExtra(EXTRA_RESET, false);
        return new SetPwdPresenter(this, mAppContext);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Either service may come back null; onLoginSuccess checks each one before using it.
        frameService = ARouter.getInstance().navigation(FrameService.class);
        taskService = ARouter.getInstance().navigation(TaskService.class);
        etPassword = findViewById(R.id.et_password);
        ((TextView) findViewById(R.id.tv_tip_title)).setText(isReset ? "重设密码" : "设置密码");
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
                // Trimmed, so leading or trailing spaces never become part of the saved password.
                String password = etPassword.getText().toString().trim();
                if (!StringUtil.isValidPassword(password)) {
                    showToast(CommonToast.ToastType.WARNING, "密码格式不正确");
                    return;
                }
                // Stored on the extra before either call, so the presenter and the later login
                // both read the new password from it.
                loginExtra.setNewPwd(password);
                if (isReset) {
                    getPresenter().resetPassword(loginExtra);
                } else {
                    getPresenter().loadAccountByExtra(loginExtra);
                }
            }
        });
    }

    /**
     * After a reset, looks up the accounts for the extra with the push token, so the user is
     * logged in with the new password without typing it again.
     */
    @Override
    public void onPasswordResetSuccess() {
        // 新密码登录
        getPresenter().findAccountsByExtra(loginExtra, AppMmkvUtil.getPushToken());
    }

    @Override
    public boolean isViewReleased() {
        return isFinishing();
    }

    @Override
    public void showAccountInfo(Account info) {
        // A single account loaded for the extra goes the same way as a single found account and is
        // logged in.
        showSingleAccount(info);
    }

    @Override
    public void showSingleAccount(Account account) {
        // Logs in by user id with the stored push token and an empty third argument, and passes
        // the account object as well.
        getPresenter().loginWithAccount(account.getUserid(), AppMmkvUtil.getPushToken(), "", account);
    }

    @Override
    public void showAccountList(ArrayList<Account> accounts) {
        // When several accounts share the number, the user picks one on AccountSelectAct, which
        // receives the mobile number and the new password to log in with.
        AccountSelectAct.start(this, accounts, loginExtra.getMobile(), loginExtra.getNewPwd());
    }

    @Override
    public void onLoginSuccess(Account account) {
        // The mobile number and the new password become the saved login name and password.
        account.setLoginUserName(loginExtra.getMobile());
        account.setLoginPassword(loginExtra.getNewPwd());
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);
        // Teachers go to the task screen marked as coming from login, and everyone else goes to
        // the main frame; if the needed service is null, nothing opens and this screen stays.
        if (AccountLogic.isTeacherClient(mAppContext)) {
            if (taskService != null) {
                taskService.startTeacherTaskAct(this, CommonConst.COME_FROM_LOGIN);
            }
        } else if (frameService != null) {
            frameService.startMainFrameAct(this);
        }
    }
}
