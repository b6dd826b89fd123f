/*
 * Lets the user pick one of several accounts returned for the same login credentials, then
 * completes the login with it. processLogic copies the passed account list into the field that
 * both the list adapter and the item-click handler use, so a clicked position maps straight to an
 * Account. login gathers a device code and an optional area code and hands them to the
 * LoginPresenter. When the presenter reports success through onLoginSuccess, the typed credentials
 * are attached to the account, it is persisted as the current login, and the user is sent to the
 * teacher or main screen.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.jpush.android.api.JPushInterface;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.module.account.contract.LoginContract;
import com.elbevik.app.xuequ.module.account.contract.LoginPresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.account.model.Area;
import com.elbevik.app.xuequ.module.account.view.adapter.AccountSelectAdapter;
import com.elbevik.app.xuequ.module.frame.view.activity.MainFrameAct;
import com.elbevik.app.xuequ.module.task.view.activity.TeacherTaskAct;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户身份选择页面
 */
public class AccountSelectAct extends BaseAppMVPActivity implements LoginContract.View {

    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.lv_accounts)
    ListView lvAccounts;
    /**
     * Backing list shared by the adapter and onSelectAccount; it is filled once in processLogic,
     * so list positions and indexes here stay in step.
     */
    private List<Account> accounts = new ArrayList<>();
    /**
     * Credentials typed on the previous screen, carried in through the intent and written onto the
     * chosen account only after login succeeds.
     */
    private String userName;
    private String password;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_account_select;
    }

    public LoginPresenter createPresenter() {
        return new LoginPresenter(this, mAppContext);
    }

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return this.createPresenter();
    }

    @Override
    protected void processLogic() {
        headTitle.setText("选择用户身份");
        // The list arrives as a Serializable extra, hence the unchecked cast; when the extra is
        // missing or empty nothing is added and the list shows no rows.
        List<Account> accountList = (List<Account>) getIntent().getSerializableExtra("accounts");
        userName = getIntent().getStringExtra("userName");
        password = getIntent().getStringExtra("password");
        if (!StringUtil.isEmpty(accountList)) {
            accounts.addAll(accountList);
        }
        // The last logged-in user id goes to the adapter alongside the accounts.
        String lastLoginUserId = AccountLogic.getLastLoginUserId(mAppContext);
        AccountSelectAdapter adapter = new AccountSelectAdapter(this, accounts, lastLoginUserId);
        lvAccounts.setAdapter(adapter);
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        finish();
    }

    @OnItemClick(R.id.lv_accounts)
    public void onSelectAccount(AdapterView<?> parent, View view, int position, long id) {
        // Fast repeated taps are dropped so one selection does not start two login requests.
        if (!UIHelper.isFastDoubleClick()) {
            login(true, accounts.get(position));
        }
    }

    /**
     * Builds the request inputs before delegating. The device code is the push registration id,
     * falling back to the stored push token if the push SDK throws. The area code is the last
     * selected area's id as a string (id 12 gives "12"), or "" when no area has been chosen.
     */
    public void login(boolean needConfirm, Account account) {
        String pushToken;
        try {
            pushToken = JPushInterface.getRegistrationID(mAppContext);
        } catch (Exception e) {
            pushToken = AppSpUtil.getPushToken(mAppContext);
        }
        String deviceCode = pushToken;
        String locationCode = "";
        Area lastLocation = AccountLogic.getLastSelectLocation(mAppContext);
        if (lastLocation != null) {
            locationCode = lastLocation.getId() + "";
        }

        ((LoginPresenter) getPresenter()).confirmLogin(account.getUserid(),
                deviceCode,
                locationCode,
                needConfirm,
                account);
    }

    @Override
    public void onLoginSuccess(Account account) {
        hideLoading();

        account.setLoginUserName(userName);
        account.setLoginPassword(password);

        // Saves the account, now carrying the login name and password, before the screen is
        // switched.
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);
        AccountLogic.storeLastLoginUserId(mAppContext, account.getUserid());
        enterMainFrame();
    }

    /**
     * Chooses the next screen by client type and finishes this one so back does not return to
     * account selection.
     */
    private void enterMainFrame() {
        if (AccountLogic.isTeacherClient(mAppContext)) {
            TeacherTaskAct.startIntent(this,
                    CommonConst.COME_FROM_LOGIN);
        } else {
            MainFrameAct.start(this);
        }
        finish();
    }
}
