/*
 * Sends and checks SMS verification codes for password recovery. requestVerifyCode always asks for
 * a forget-password code, resendVerifyCode reuses the type stored in the login model, and
 * submitVerifyCode validates the entered code. All three share RequestCallBack, keyed 275 for
 * sending and 277 for checking. Each callback returns early once the view is finished, and
 * otherwise every result hides loading.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;
import com.elbevik.app.xuequ.common.util.CommonToast;

public class FindPwdVerifyCodeInputPresenter extends BasePresenter<FindPwdVerifyCodeInputContract.View>
        implements FindPwdVerifyCodeInputContract.Presenter {

    public Context context;
    public AccountApi accountApi;

    public FindPwdVerifyCodeInputPresenter(FindPwdVerifyCodeInputContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi();
    }

    @Override
    public void createView() {
    }

    @Override
    public void requestVerifyCode(String mobile) {
        accountApi.getVerCode(TAG, mobile, LoginAndVercodeTypeEnum.FORGET_PASSWORD.getValue(), LoginAndVercodeTypeEnum.DEFAULT.getValue(), new RequestCallBack(275));
    }

    @Override
    public void resendVerifyCode(AccountLoginExtra loginModel) {
        // Unlike requestVerifyCode, the code type here comes from the model, so a resend repeats
        // whichever type the model holds.
        accountApi.getVerCode(TAG, loginModel.getMobile(), loginModel.getVerifyCodeType(), LoginAndVercodeTypeEnum.DEFAULT.getValue(), new RequestCallBack(275));
    }

    @Override
    public void submitVerifyCode(AccountLoginExtra loginModel) {
        // Validation starts without a loading message; onStart shows one only for sending.
        accountApi.validateVerCode(TAG, loginModel.getMobile(), loginModel.getVerifyCode(), loginModel.getVerifyCodeType(), new RequestCallBack(277));
    }

    /**
     * Typed for String responses, but no response body is read here; only success or failure
     * decides what happens.
     */
    public class RequestCallBack extends ApiRequestListener<ApiResponseInfo<String>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            if (getView().isViewFinished())
                return;

            if (requestCode == 275) {
                getView().showLoading(context.getString(R.string.get_code_loading));
            } else if (requestCode == CommonConst.REQUEST_CODE_SEND_SMS) {
                getView().showLoading(context.getString(R.string.get_code_loading));
            }
        }

        @Override
        public void onError(int code, String msg, String info) {
            if (getView().isViewFinished())
                return;
            getView().hideLoading();

            if (requestCode == CommonConst.REQUEST_CODE_SEND_SMS) {
                getView().showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(info) ? context.getString(R.string.load_data_failure) : info);
                getView().onVerifyCodeFailed();
            } else if (requestCode == 275) {
                getView().showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(info) ? context.getString(R.string.load_data_failure) : info);
                getView().onVerifyCodeFailed();
            } else if (requestCode == 277) {
                // A failed check always shows the fixed wrong-code text and ignores info. It does
                // not call onVerifyCodeFailed, so that callback signals send failures only.
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.input_code_error));
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<String> results) {
            if (getView().isViewFinished())
                return;
            getView().hideLoading();

            // A successful send only shows a toast; the view gets no dedicated callback for it.
            if (requestCode == CommonConst.REQUEST_CODE_SEND_SMS || requestCode == 275) {
                getView().showToast(CommonToast.ToastType.SUCCESS, context.getString(R.string.get_code_success));
            } else if (requestCode == 277) {
                // Only a successful check advances the view.
                getView().onVerifyCodeSuccess();
            }

        }
    }

}
