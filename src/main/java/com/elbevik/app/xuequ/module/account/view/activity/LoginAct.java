/*
 * Drives sign-in: it prefills credentials from storage or from launch extras, restores the last
 * chosen area, then validates the username and password. It hands them to LoginFlowPresenter
 * together with a push registration id and an area id. The presenter calls back with one account
 * to confirm, a list to choose from, or success. On success the credentials are stored and
 * navigateAfterLogin routes to the info editor, the teacher task screen or the main frame. A
 * second path signs in through an external authorization app, with its result returning through
 * onActivityResult.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.jumpapp.XXTAuth;
import com.example.jumpapp.XXTAuthManager;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.module.account.contract.LoginFlowContract;
import com.elbevik.app.xuequ.module.account.contract.LoginFlowPresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.account.model.Area;
import com.elbevik.app.xuequ.module.frame.manager.XxtOauthManager;
import com.elbevik.app.xuequ.module.frame.view.activity.MainFrameAct;
import com.elbevik.app.xuequ.module.mine.view.activity.UpdateUserInfoAct;
import com.elbevik.app.xuequ.module.task.view.activity.TeacherTaskAct;
import com.tianying.xuequyouer.activity.R;

import java.io.Serializable;
import java.util.List;

@SuppressLint("NewApi")
public class LoginAct extends BaseAppMVPActivity implements LoginFlowContract.View {

    @BindView(R.id.et_login_username)
    EditText etUsername;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.btn_login_hjy)
    Button btnLoginHJY;
    @BindView(R.id.tv_login_location)
    TextView tvLocation;
    private String username;
    private String password;
    /**
     * Request codes 2 and 3 differ from the 1 and 20 used for the auth callback and area
     * selection, so onActivityResult can tell every result apart.
     */
    private final int requestCodeUpdateInfo = 2;
    private final int requestCodeRegister = 3;
    /**
     * Counts automatic retries of the external auth flow. It is never reset, so one activity
     * instance retries at most three times.
     */
    private int hjyRetryCount = 0;
    /**
     * Holds the last area read from storage by loadLastArea. It stays null until an area is
     * stored, which blocks redirectHJY and sends an empty area id on login.
     */
    private Area selectedArea = null;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return buildInjector();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginAct.class);
        context.startActivity(starter);
    }

    /**
     * Opens the login form filled with the given number and password.
     */
    public static void startWithCredentials(Context context, String password, String mobileNumber, String comeFrom) {
        Intent intent = new Intent(context, LoginAct.class);
        intent.putExtra("password", password);
        intent.putExtra("mobileNumber", mobileNumber);
        intent.putExtra("comeFrom", comeFrom);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String userName = AccountLogic.getLoginUsername(mAppContext);
        String pwd = AccountLogic.getLoginPasword(mAppContext);
        // Stored credentials fill the form only when both are non-empty, and in that case the
        // external login button is hidden.
        if (!StringUtil.isEmpty(userName) && !StringUtil.isEmpty(pwd)) {
            etUsername.setText(userName);
            etUsername.setSelection(userName.length());
            etPassword.setText(pwd);
            etPassword.setSelection(pwd.length());
            btnLoginHJY.setVisibility(View.INVISIBLE);
        }
        // Launch extras are applied after the stored values and replace them field by field, so an
        // extra mobile number with no extra password keeps the stored password.
        String extraMobile = getIntent().getStringExtra("mobileNumber");
        String extraPwd = getIntent().getStringExtra("password");
        if (!StringUtil.isEmpty(extraMobile)) {
            etUsername.setText(extraMobile);
            etUsername.setSelection(extraMobile.length());
        }
        if (!StringUtil.isEmpty(extraPwd)) {
            etPassword.setText(extraPwd);
            etPassword.setSelection(extraPwd.length());
        }
        // Runs last, so a stored area's flag decides the external button's visibility and
        // overrides the hiding above; with no stored area the earlier state stays.
        loadLastArea();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the Done action is consumed, hiding the keyboard without submitting; other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    EnvironmentUtil.hideInputMethod(LoginAct.this, etPassword);
                    result = true;
                }
                return result;
            }
        });
    }

    @OnClick(R.id.btn_phone_login)
    public void verfyCodeLogin(View v) {
        if (!UIHelper.isFastDoubleClick()) {
            VerificationCodeLoginAct.launch(this, false);
        }
    }

    @OnClick(R.id.btn_login)
    public void login(View v) {
        if (!UIHelper.isFastDoubleClick()) {
            if (validateLoginInput()) {
                doLogin();
            }
        }
    }

    @OnClick(R.id.ly_login_regist)
    public void register(View v) {
        if (!UIHelper.isFastDoubleClick()) {
            // Registration returns here with requestCodeRegister, and RESULT_OK goes straight to
            // the main frame.
            startActivityForResult(new Intent(this, RegisteredAct.class), requestCodeRegister);
        }
    }

    @OnClick(R.id.ly_login_findpwd)
    public void findPassword(View v) {
        if (!UIHelper.isFastDoubleClick()) {
            startActivity(new Intent(this, FindPasswordAct.class));
        }
    }

    @OnClick(R.id.ly_login_location)
    public void selectArea(View v) {
        if (!UIHelper.isFastDoubleClick()) {
            // Request code 20 is matched in onActivityResult, which reloads the area on RESULT_OK.
            AreaSeletorAct.startForResult(this, 20);
        }
    }

    /**
     * 协同登录
     */
    @OnClick(R.id.btn_login_hjy)
    public void redirectHJY(View v) {
        if (!UIHelper.isFastDoubleClick()) {
            if (!hasNetwork()) {
                showToast(getString(R.string.network_not_connected));
                return;
            }

            if (selectedArea == null) {
                showToast(getString(R.string.select_area_text));
                return;
            }
            // The external flow runs only when the area name contains 广东; for any other area the
            // click does nothing. A cached token is checked directly. Otherwise the auth app is
            // opened if it is installed, and its result comes back through onActivityResult.
            if (selectedArea.getName().indexOf("广东") != -1) {
                XXTAuth xxTtoken = XXTAuthManager.getXXTtoken(this);
                if (xxTtoken != null) {
                    String token = xxTtoken.gettoken();
                    XxtOauthManager.getInstance(this).checkOauth(token);
                } else {
                    if (XXTAuthManager.haveInstallXXT(this)) {
                        XXTAuthManager.loginXXTAuth(this, getString(R.string.gd_hjy_app_id));
                    } else {
                        showToast(getString(R.string.no_install_hjy_apk));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 验证请求返回
        if (requestCode == 1) {//辅助登陆
            // A returned token is checked only when result equals 1 and the token is non-empty;
            // other results are dropped without a message.
            XXTAuth xxTtoken = XXTAuthManager.getXXTCallbackToken(data);
            if (xxTtoken != null) {
                int result = xxTtoken.getresult();
                String token = xxTtoken.gettoken();
                if (result == 1 && !StringUtil.isEmpty(token)) {
                    XxtOauthManager.getInstance(this).checkOauth(token);
                }
            } else {
                // A missing token re-runs redirectHJY up to three times: the count goes 0, 1, 2, 3
                // and then retrying stops.
                if (hjyRetryCount < 3) {
                    hjyRetryCount++;
                    redirectHJY(null);
                }
            }
        } else if (requestCode == 20) {//区域选择
            if (resultCode == RESULT_OK) {
                loadLastArea();
            }
        } else if (requestCode == requestCodeUpdateInfo) {
            if (resultCode == RESULT_OK) {
                // Returning from the info editor re-runs the completeness check, so the user moves
                // on only once the info is complete.
                navigateAfterLogin();
            }
        } else if (requestCode == requestCodeRegister) {
            if (resultCode == RESULT_OK) {
                // A successful registration skips the completeness check and opens the main frame.
                MainFrameAct.start(this);
                finish();
            }
        }
    }

    /**
     * 加载最后一次所选择的地区
     */
    private void loadLastArea() {
        selectedArea = AccountLogic.getLastSelectLocation(mAppContext);
        if (selectedArea != null) {
            tvLocation.setText(selectedArea.getName());
            // An area flag of 1 shows the external login button; any other value removes it from
            // the layout with GONE.
            btnLoginHJY.setVisibility(selectedArea.getHavehjy() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 校验登录数据
     */
    private boolean validateLoginInput() {
        boolean result = false;
        username = etUsername.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        // Checks run in order and only the first failure is shown, so with no network and an empty
        // username only the network message appears. The trimmed values are kept for doLogin and
        // the later callbacks.
        if (!hasNetwork()) {
            showToast(getString(R.string.network_not_connected));
        } else if (StringUtil.isEmpty(username)) {
            showToast(getString(R.string.input_username_text));
        } else if (StringUtil.isEmpty(password)) {
            showToast(getString(R.string.input_password_text));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 登录
     */
    private void doLogin() {
        String token = null;
        // If the push SDK throws, the token saved in preferences is used instead, and either
        // source may yield null.
        try {
            token = JPushInterface.getRegistrationID(mAppContext);
        } catch (Exception e) {
            token = AppSpUtil.getPushToken(mAppContext);
        }
        Log.d(TAG, "token:" + token);
        String areaId = "";
        if (selectedArea != null) {
            // The area id is sent as text, so id 37 becomes "37"; with no area the empty string is
            // sent.
            areaId = selectedArea.getId() + "";
        }
        ((LoginFlowPresenter) getPresenter()).login(username, password, token, areaId);
    }

    public LoginFlowPresenter buildInjector() {
        LoginFlowPresenter presenter = new LoginFlowPresenter(this, mAppContext);
        return presenter;
    }

    @Override
    public void onAccountLoaded(boolean isNfcLogin, Account account) {
        String token = null;
        try {
            token = JPushInterface.getRegistrationID(mAppContext);
        } catch (Exception e) {
            token = AppSpUtil.getPushToken(mAppContext);
        }
        // Uses the same push token and area id rules as doLogin, then confirms the chosen account
        // with its user id.
        String areaId = "";
        if (selectedArea != null) {
            areaId = selectedArea.getId() + "";
        }
        ((LoginFlowPresenter) getPresenter()).confirmLogin(account.getUserid(), token, areaId, isNfcLogin, account);
    }

    @Override
    public void showAccountChoices(List<Account> accounts) {
        // The selection screen receives the typed credentials and the list, and the list object
        // must be Serializable for the cast to pass.
        Intent intent = new Intent(this, AccountSelectAct.class);
        intent.putExtra("userName", username);
        intent.putExtra("password", password);
        intent.putExtra("accounts", (Serializable) accounts);
        startActivity(intent);
    }

    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }

    @Override
    public void onLoginSuccess(Account account) {
        hideLoading();
        // The typed username and password are attached before storing, so initView can prefill
        // them on the next launch.
        account.setLoginUserName(username);
        account.setLoginPassword(password);
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);
        AccountLogic.storeLastLoginUserId(mAppContext, account.getUserid());
        navigateAfterLogin();
    }

    private void navigateAfterLogin() {
        //校验用户信息是否完整
        if (!AccountLogic.isUserInfoComplete(mAppContext)) { //信息不完整，跳转到修改界面
            // finish is skipped on this branch, so the login screen stays beneath the editor and
            // receives its result.
            Intent intent = new Intent();
            intent.setClass(this, UpdateUserInfoAct.class);
            startActivityForResult(intent, requestCodeUpdateInfo);
        } else {
            // Teacher clients go to the task screen, tagged as coming from login; all others go to
            // the main frame.
            if (AccountLogic.isTeacherClient(mAppContext)) {
                TeacherTaskAct.startIntent(this, CommonConst.COME_FROM_LOGIN);
            } else {
                MainFrameAct.start(this);
            }
            finish();
        }
    }

}
