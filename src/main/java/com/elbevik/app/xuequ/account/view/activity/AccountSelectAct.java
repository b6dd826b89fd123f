/*
 * Lets a user pick one of several accounts tied to a login and sign in with it. The account list
 * either arrives through the intent built by start, or, when that list is empty, is fetched by the
 * presenter for the currently logged-in user. refreshAdapter, part of the view contract, builds
 * the horizontal list once and only notifies it on later calls. Tapping an item checks the
 * network, gets a push registration id and asks the presenter to log in. onAccountLoggedIn then
 * stores the result and replaces the whole activity stack with the home screen.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevik.app.library.support.manager.AppManager;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.presenter.AccountSelectContract;
import com.elbevik.app.xuequ.account.presenter.AccountSelectPresenter;
import com.elbevik.app.xuequ.account.view.adapter.AccountSelectAdapter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.ArrayList;

public class AccountSelectAct extends BaseAppMVPActivity<AccountSelectPresenter> implements AccountSelectContract.View {

    /**
     * Intent keys shared by start and by the reads in initView and injectDependencies, so sender
     * and receiver must use the same strings.
     */
    public static final String EXTRA_DATA = "extra.data";
    public static final String EXTRA_USER_NAME = "extra.user.name";
    public static final String EXTRA_PASSWORD = "extra.password";

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    // false when the account list had to be loaded for the currently logged-in user
    public boolean hasAccountList = true;
    public AccountSelectAdapter adapter;

    @Autowired
    public TaskService taskService;

    @Autowired
    public FrameService frameService;

    @Autowired
    public MessagePushService messagePushService;

    public String loginUserName;
    public String loginPassword;
    public String lastLoginUserId;

    /**
     * Passes the candidate accounts plus the username and password typed at login, so they can be
     * saved with whichever account is finally chosen.
     */
    public static void start(Activity act, ArrayList<Account> data, String userName, String password) {
        Intent intent = new Intent(act, AccountSelectAct.class);
        intent.putParcelableArrayListExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_PASSWORD, password);
        act.startActivity(intent);
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_account_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without a network the screen shows a toast and stops here, so the services are never
        // injected and no list is loaded.
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            CommonToast.showToast(mAppContext, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            return;
        }
        // Fills the three @Autowired service fields; until this runs they are null, which is why
        // navigateToMain and loginWithAccount check them for null.
        RouterUtil.injectService(this);
        ArrayList<Account> datas = getIntent().getParcelableArrayListExtra(EXTRA_DATA);
        // A non-empty list from the intent is used as it is. Otherwise the accounts of the
        // logged-in user are requested and hasAccountList is cleared, so the item click can refuse
        // the account already in use.
        if (!StringUtil.isEmptyList(datas)) {
            getPresenter().getAccountList().addAll(datas);
            adapter.notifyDataSetChanged();
        } else {
            hasAccountList = false;
            getPresenter().loadAccounts(AccountLogic.getLoginUserId(mAppContext));
        }
    }

    @Override
    public AccountSelectPresenter injectDependencies() {
        // Reads the login credentials and the last user id before the presenter is built; they are
        // later copied onto the chosen account and handed to the adapter.
        loginUserName = getIntent().getStringExtra(EXTRA_USER_NAME);
        loginPassword = getIntent().getStringExtra(EXTRA_PASSWORD);
        lastLoginUserId = AccountLogic.getLastLoginUserId(mAppContext);
        return new AccountSelectPresenter(this, mAppContext);
    }

    public final void navigateToMain() {
        // Clears every open activity first so the new home screen is the only one on the stack; if
        // the matching service was not injected, nothing is started.
        AppManager.getInstance().finishAllActivities();
        if (AccountLogic.isTeacherClient(mAppContext)) {
            if (taskService != null) {
                taskService.startTeacherTaskAct(this, CommonConst.COME_FROM_LOGIN);
            }
        } else {
            if (frameService != null) {
                frameService.startMainFrameAct(this);
            }
        }
    }

    @OnClick({R.id.ib_head_back})
    public void onClick(View view) {
        // Drops rapid repeated taps.
        if (UIHelper.isFastClick())
            return;

        int vId = view.getId();
        if (vId == R.id.ib_head_back) {
            finish();
        }
    }

    @Override
    public void refreshAdapter() {
        if (adapter == null) {
            // The adapter wraps the presenter's own list, so later changes to that list only need
            // notifyDataSetChanged in the else branch.
            adapter = new AccountSelectAdapter(this, lastLoginUserId, getPresenter().getAccountList());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext, LinearLayout.HORIZONTAL, false));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position indexes the same presenter list that the adapter displays.
                    Account item = getPresenter().getAccountList().get(position);
                    if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
                        CommonToast.showToast(mAppContext, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
                        return;
                    }

                    // Only when the list was loaded for the current session: picking the account
                    // whose id equals the last logged-in id shows a warning instead of logging in
                    // again.
                    if (!hasAccountList && item.getUserid().equals(lastLoginUserId)) {
                        showToast(CommonToast.ToastType.WARNING, getString(R.string.account_role_logged));
                        return;
                    }

                    loginWithAccount(item);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void loginWithAccount(Account account) {
        // The registration id comes from the push service when it was injected. If that call
        // throws, the stored push token is used instead; if the service is null, the id stays
        // empty.
        String clientId = "";
        try {
            if (messagePushService != null) {
                clientId = messagePushService.getRegistrationID(mAppContext);
            }
        } catch (Exception e) {
            // fall back to the stored push token
            clientId = AppMmkvUtil.getPushToken();
        }
        getPresenter().loginWithAccount(account.getUserid(), clientId, account);
    }

    @Override
    public void onAccountLoggedIn(Account account) {
        // Copies the credentials typed at login onto the account before it is persisted.
        account.setLoginUserName(loginUserName);
        account.setLoginPassword(loginPassword);
        AccountLogic.storeLoginInfo(mAppContext, account);
        AccountLogic.storeLastVersionCode(mAppContext);
        navigateToMain();
    }
}
