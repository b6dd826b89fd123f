/*
 * Sends a password reset and reports completion to the view. Every resetPassword call reuses the
 * same listener field, which shows submitting text on start and hides it on error or response. Any
 * response counts as success and calls onPasswordReset, while errors show no message.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountApi;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.View> implements ResetPasswordContract.Presenter {

    private AccountApi accountApi;

    public ResetPasswordPresenter(ResetPasswordContract.View view) {
        super(view);
        accountApi = new AccountApi(apiCenter);
    }

    @Override
    public void createView() {

    }

    @Override
    public void resetPassword(String mobilephone, String verifyCode, String newPassword) {
        accountApi.setPasswrod(TAG, mobilephone, verifyCode, newPassword, listener);
    }

    /**
     * One instance is shared by every reset call, so it holds no per-request state.
     */
    ApiRequestListener<ApiResponse<String>> listener = new ApiRequestListener<ApiResponse<String>>() {
        @Override
        public void onStart() {
            getView().showLoading("提交中，请稍后");
        }

        @Override
        public void onError(int resultCode, String resultDesc, String errorMsg) {
            // Failure only hides loading; no error text reaches the user.
            getView().hideLoading();
        }

        @Override
        public void onResponse(ApiResponse<String> response) {
            getView().hideLoading();
            // Any response, whatever its result code, is treated as a completed reset.
            getView().onPasswordReset();
        }
    };
}
