/*
 * Sends an old and a new password for an account and reports the outcome. onMySynListener shows a
 * loading message when the request starts and hides it at the end. It then either toasts the
 * server's message or a built-in failure text, or toasts success and calls onPasswordChanged.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.util.CommonToast;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View>
        implements ChangePasswordContract.Presenter {

    public Context context;
    public AccountApi accountApi;

    public ChangePasswordPresenter(ChangePasswordContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi();
    }

    @Override
    public void createView() {
    }

    @Override
    public void changePassword(String accountId, String oldPassword, String newPassword) {
        // Each call creates a fresh listener, so overlapping submissions each report on their own.
        accountApi.setPasswordByUserId(TAG, accountId, oldPassword, newPassword, new onMySynListener());
    }

    public class onMySynListener extends ApiRequestListener<ApiResponseInfo<String>> {
        /**
         * These callbacks make no finished-view check and always call the view directly.
         */
        @Override
        public void onError(int code, String msg, String info) {
            getView().hideLoading();
            // An empty info string falls back to the fixed failure text.
            getView().showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(info) ? "密码修改失败" : info);
        }

        @Override
        public void onStart() {
            getView().showLoading(context.getResources().getString(R.string.submit_data_start));
        }

        @Override
        public void onResponse(ApiResponseInfo<String> info) {
            getView().hideLoading();
            getView().showToast(CommonToast.ToastType.SUCCESS, "密码修改成功");
            getView().onPasswordChanged();
        }
    }
}
