/*
 * Sends a password change and reports the outcome to the view. Each updatePassword call creates a
 * new listener that shows the submit_data_start text while the request runs. On error it hides
 * loading and toasts a fixed failure message. On response it hides loading, toasts success and
 * then calls onPasswordChanged.
 */
package com.elbevik.app.xuequ.module.account.contract;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountApi;
import com.tianying.xuequyouer.activity.R;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordContract.View> implements UpdatePasswordContract.Presenter {

    private AccountApi accountApi;
    private Context context;

    public UpdatePasswordPresenter(UpdatePasswordContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi(apiCenter);
    }

    @Override
    public void createView() {

    }

    @Override
    public void updatePassword(String userId, String oldPassword, String newPassword) {
        accountApi.updatePwd(TAG, userId, oldPassword, newPassword, new UpdatePasswordListener());
    }

    class UpdatePasswordListener extends ApiRequestListener<ApiResponse<String>> {

        @Override
        public void onStart() {
            // The loading text comes from app resources through the stored context.
            getView().showLoading(context.getResources().getString(R.string.submit_data_start));
        }

        @Override
        public void onError(int resultCode, String resultDesc, String errorMsg) {
            getView().hideLoading();
            // The server's error details are not shown; a fixed message is used.
            getView().showToast("密码修改失败", false);
        }

        @Override
        public void onResponse(ApiResponse<String> response) {
            getView().hideLoading();
            getView().showToast("密码修改成功", false);
            // Called after the toast, so the success message is already raised when the view
            // reacts.
            getView().onPasswordChanged();
        }
    }
}
