/*
 * Sends a password-recovery request and turns the outcome into view calls. Each request gets its
 * own FindPasswordListener that remembers the request type, so the same findPassword entry point
 * can serve different steps. On failure it hides loading, shows any non-empty error message, and
 * reports verification failure only for the SMS request type. On success the result code decides
 * whether onVerifySuccess or onVerifyFailed is called.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.account.manager.AccountApi;

public class FindPasswordPresenter extends BasePresenter<FindPasswordContract.View> implements FindPasswordContract.Presenter {

    private AccountApi accountApi;

    public FindPasswordPresenter(FindPasswordContract.View view) {
        super(view);
        accountApi = new AccountApi(apiCenter);
    }

    @Override
    public void createView() {

    }

    @Override
    public void findPassword(int requestType, String phone, String validateCode) {
        accountApi.findPassword(TAG, requestType, phone, validateCode, new FindPasswordListener(requestType));
    }

    class FindPasswordListener extends ApiRequestListener<ApiResponse<String>> {

        /**
         * Stored per listener so each response is judged by the type of request that produced it.
         */
        private int requestType;

        public FindPasswordListener(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(int resultCode, String resultDesc, String errorMsg) {
            getView().hideLoading();

            if (!StringUtil.isEmpty(errorMsg)) {
                getView().showToast(errorMsg);
            }

            if (requestType == CommonConst.REQUEST_CODE_SEND_SMS) {
                getView().onVerifyFailed();
            }
        }

        @Override
        public void onResponse(ApiResponse<String> response) {
            getView().hideLoading();

            int resultCode = response.getResultCode();
            // Example: type 21 with code 1 calls onVerifySuccess, and type 21 with any other code
            // does nothing; any other type calls onVerifyFailed for every code except 1 and does
            // nothing on 1.
            if (requestType == 21) {
                if (resultCode == 1) {
                    getView().onVerifySuccess();
                }
            } else {
                if (resultCode != 1) {
                    getView().onVerifyFailed();
                }
            }
        }
    }
}
