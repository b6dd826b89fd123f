/*
 * Refreshes the logged-in user's account from the server, stores it, then notifies the view.
 * refreshUserInfo looks up the user ID through AccountLogic at call time. UserInfoRefreshListener
 * merges the locally saved login name and password into the response before storing it.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.frame.manager.FrameApi;

public class UserInfoPresenterImpl extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter {

    private Context context;
    private FrameApi frameApi;

    public UserInfoPresenterImpl(UserInfoContract.UserInfoView view, Context context) {
        super(view);

        this.context = context;
        frameApi = new FrameApi(apiCenter);
    }

    @Override
    public void createView() {
    }

    @Override
    public void refreshUserInfo() {
        // The user ID is read at each call, so a later login is picked up without recreating the
        // presenter.
        frameApi.getUseInfo(TAG, AccountLogic.getLoginUserId(context), new UserInfoRefreshListener(CommonConst.REQUEST_CODE_INFO));
    }

    class UserInfoRefreshListener extends ApiRequestListener<ApiResponse<Account>> {

        private int requestCode;

        public UserInfoRefreshListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
        }

        /**
         * Errors are ignored: the view gets no callback and the stored account is left unchanged.
         */
        @Override
        public void onError(int errorCode, String message, String requestUrl) {

        }

        @Override

        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<Account> response) {

            if (requestCode == CommonConst.REQUEST_CODE_INFO) {
                try {
                    Account account = response.getValue();
                    // The saved credentials are copied in before storing so the stored account
                    // keeps them; a null value throws here, is logged, and onUserInfoUpdated is
                    // skipped.
                    account.setLoginUserName(AccountLogic.getLoginUsername(context));
                    account.setLoginPassword(AccountLogic.getLoginPasword(context));
                    AccountLogic.storeLoginInfo(context, account);

                    getView().onUserInfoUpdated();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
