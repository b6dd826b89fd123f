/*
 * Checks whether a mobile number is registered. checkMobile calls AccountApi.checkMobile with a
 * RequestCallBack tagged 71. The callback shows loading on start, then hides it and reports
 * success or failure to the view. Every callback returns early once isViewReleased is true.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;

public class MobileInputPresenter extends BasePresenter<MobileInputContract.View>
        implements MobileInputContract.Presenter {
    public Context context;
    public AccountApi accountApi;

    public MobileInputPresenter(MobileInputContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi();
    }

    @Override
    public void checkMobile(String mobile) {
        // 71 is the only code used here, and both onError and onResponse check for it before
        // calling the view.
        accountApi.checkMobile(TAG, mobile, new RequestCallBack<>(CommonConst.REQUEST_CODE_CHECK_MOBILE));
    }

    @Override
    public void createView() {

    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onStart() {
            // Checked in every callback, so a released view is never touched.
            if (getView().isViewReleased()) {
                return;
            }
            getView().showLoading(context.getString(R.string.load_data_start));
        }

        @Override
        public void onError(int errorType, String errorCode, String message) {
            if (getView().isViewReleased()) {
                return;
            }
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_CHECK_MOBILE) {
                getView().onCheckMobileFailed(errorType, message);
            }

        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewReleased()) {
                return;
            }
            // The response value is not read. Any successful reply counts as a registered number.
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_CHECK_MOBILE) {
                getView().onCheckMobileSuccess();
            }
        }
    }
}
