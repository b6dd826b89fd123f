/*
 * Runs a phone login and its follow-up confirmation through one listener class. login sends a
 * request tagged with code 67, and confirmLogin sends one tagged 71 that carries goPerfect and the
 * account. For code 67, the response value is parsed as a JSON array of accounts: one account goes
 * straight to onAccountLoaded, several go to showAccountChoices, and none ends in a failure toast.
 * For code 71, a response calls onLoginSuccess with the stored account. Every callback first
 * checks isActivityFinishing and does nothing on a closing screen.
 */
package com.elbevik.app.xuequ.module.account.contract;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountApi;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

/**
 * 描述：登录流程
 */
public class LoginFlowPresenter extends BasePresenter<LoginFlowContract.View> implements LoginFlowContract.Presenter {

    private AccountApi accountApi;
    private Context context;

    public LoginFlowPresenter(LoginFlowContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi(apiCenter);
    }

    @Override
    public void createView() {

    }

    @Override
    public void login(String mobilephone, String passwordEncrypt, String token, String areaId) {
        // Code 67 makes onStart show the login loading text and makes onError toast a failure.
        accountApi.login(TAG, mobilephone, passwordEncrypt, token, areaId, new LoginFlowListener(67));
    }

    @Override
    public void confirmLogin(String identity, String token, String v, boolean goPerfect, Account account) {
        // Code 71 selects the confirm branch; the account given here, not anything in the
        // response, is what onLoginSuccess later receives.
        accountApi.getLoginConfirm(TAG, identity, token, v, new LoginFlowListener(71, goPerfect, account));
    }

    class LoginFlowListener<T> extends ApiRequestListener<ApiResponse<T>> {

        int requestCode;
        boolean goPerfect = false;
        Account account;

        public LoginFlowListener(int requestCode) {
            this.requestCode = requestCode;
        }

        public LoginFlowListener(int requestCode, boolean goPerfect, Account account) {
            this.requestCode = requestCode;
            this.goPerfect = goPerfect;
            this.account = account;
        }

        @Override
        public void onStart() {
            // Checked in every callback so no dialog or toast is raised on an activity that is
            // finishing.
            if (!getView().isActivityFinishing()) {
                if (requestCode == 67) {
                    getView().showLoading(context.getString(R.string.login_loading));
                } else {
                    // For the confirm request, loading text appears only when goPerfect is true.
                    if (goPerfect) {
                        getView().showLoading(context.getString(R.string.login_loading));
                    }
                }
            }
        }

        @Override
        public void onError(int resultCode, String resultDesc, String errorMsg) {
            if (!getView().isActivityFinishing()) {
                getView().hideLoading();
                if (requestCode == 67) {
                    // Only login failures toast, falling back to the login_fail string when the
                    // server gave no message; confirm failures just hide loading.
                    getView().showToast(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.login_fail) : errorMsg);
                }
            }
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            if (!getView().isActivityFinishing()) {
                if (requestCode == 67) {
                    // The cast expects a string value; when StringUtil.isEmpty reports it empty,
                    // accountList stays null and handleAccounts reports login failure.
                    String result = (String) response.getValue();
                    List<Account> accountList = null;
                    if (!StringUtil.isEmpty(result)) {
                        accountList = JSON.parseArray(result, Account.class);
                    }
                    handleAccounts(accountList);
                } else {
                    getView().onLoginSuccess(account);
                }
            }
        }
    }


    private void handleAccounts(List<Account> accountList) {
        try {
            if (!StringUtil.isEmpty(accountList)) {
                // With exactly one account, loading is left showing and the view gets that account
                // with goPerfect false; with two or more, loading is hidden so the user can pick.
                if (accountList.size() == 1) {
                    Account account = accountList.get(0);
                    getView().onAccountLoaded(false, account);
                } else {
                    getView().hideLoading();
                    getView().showAccountChoices(accountList);
                }
            } else {
                getView().hideLoading();
                getView().showToast(context.getString(R.string.login_fail));
            }
        } catch (Exception e) {
            // Exceptions from parsing results or view calls are caught and printed rather than
            // rethrown.
            e.printStackTrace();
        }
    }
}
