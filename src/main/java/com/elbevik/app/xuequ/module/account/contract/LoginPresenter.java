/*
 * Confirms a login for a chosen identity and reports success back to the view. confirmLogin builds
 * a LoginConfirmListener holding goPerfect and the account. That listener shows loading only when
 * goPerfect is set, toasts the server's error message on failure, and passes the stored account to
 * onLoginSuccess on any response, ignoring the response value.
 */
package com.elbevik.app.xuequ.module.account.contract;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountApi;
import com.elbevik.app.xuequ.module.account.model.Account;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private final AccountApi accountApi;
    private Context context;

    public LoginPresenter(LoginContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi(apiCenter);
    }

    @Override
    public void createView() {

    }

    @Override
    public void confirmLogin(String identity, String token, String v, boolean goPerfect, Account account) {
        accountApi.getLoginConfirm(TAG, identity, token, v, new LoginConfirmListener(goPerfect, account));
    }

    class LoginConfirmListener<T> extends ApiRequestListener<ApiResponse<T>> {

        boolean goPerfect = false;
        Account account;

        /**
         * Leaves goPerfect false and account null, so a response would report success with a null
         * account.
         */
        public LoginConfirmListener() {
        }

        public LoginConfirmListener(boolean goPerfect, Account account) {
            this.goPerfect = goPerfect;
            this.account = account;
        }

        @Override
        public void onStart() {
            // Loading is shown only with goPerfect, yet onError hides it in every case.
            if (goPerfect) {
                getView().showLoading("登录中，请稍候");
            }
        }

        @Override
        public void onError(int resultCode, String resultDesc, String errorMsg) {
            getView().hideLoading();
            getView().showToast(errorMsg);
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            // The response body is ignored; success is reported with the account captured at
            // confirm time.
            getView().onLoginSuccess(account);
        }
    }

}
