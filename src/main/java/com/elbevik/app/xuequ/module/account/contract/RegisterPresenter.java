/*
 * Drives registration as a chain of typed requests on one register entry point. register stores
 * the phone and sends the request with a RegisterListener that remembers its type. A phone check
 * that fails with result code 0 starts a 60-second countdown and sends the SMS request for the
 * stored phone. A failed SMS request stops the countdown, and a successful type-21 request with
 * code 1 reports verification success. The countdown forwards each tick and its finish to the
 * view, and destroyView cancels it.
 */
package com.elbevik.app.xuequ.module.account.contract;

import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CustomCountDownTimer;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.account.manager.AccountApi;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private AccountApi accountApi;
    private CountdownTimer timer;
    /**
     * Phone from the latest register call, reused when a successful phone check triggers the SMS
     * request.
     */
    private String phone;

    public RegisterPresenter(RegisterContract.View view) {
        super(view);

        accountApi = new AccountApi(apiCenter);
    }

    @Override
    public void createView() {

    }

    @Override
    public void destroyView() {
        // The timer is cancelled and dropped before the base teardown, so a later startTimer
        // builds a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.destroyView();
    }

    @Override
    public void register(int requestType, String phone, String code) {
        this.phone = phone;
        accountApi.register(TAG, requestType, phone, code, new RegisterListener(requestType));
    }

    class RegisterListener extends ApiRequestListener<ApiResponse<String>> {

        int requestType;

        public RegisterListener(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(int resultCode, String resultDesc, String errorMsg) {
            getView().hideLoading();

            // A phone-check request that errors with result code 0 is treated as the number being
            // free: the countdown starts and an SMS request follows with an empty code.
            if (requestType == CommonConst.REQUEST_CODE_CHECK_MOBILE && resultCode == 0) {
                //发送验证码
                startTimer();
                register(CommonConst.REQUEST_CODE_SEND_SMS, phone, "");
            } else if (requestType == CommonConst.REQUEST_CODE_SEND_SMS) {
                // stopTimer also resets the countdown shown on the view.
                stopTimer();
                if (!StringUtil.isEmpty(errorMsg))
                    getView().showToast(errorMsg);
            } else {
                if (!StringUtil.isEmpty(errorMsg))
                    getView().showToast(errorMsg);
            }
        }

        @Override
        public void onResponse(ApiResponse<String> response) {
            getView().hideLoading();
            // The response value is logged only in debug mode.
            if (AppConfig.isDebugMode())
                Log.d(TAG, "regist code: " + response.getValue());

            handleResponse(requestType, response.getResultCode());
        }
    }

    private void handleResponse(int requestType, int resultCode) {
        switch (requestType) {
            // Any successful phone-check response, whatever its result code, is shown as the
            // number being already registered.
            case CommonConst.REQUEST_CODE_CHECK_MOBILE://手机号是否可用
                getView().showToast("该手机号码已被注册");
                break;
            case 21://验证码
                notifyVerifySuccess(resultCode);
                break;
            case CommonConst.REQUEST_CODE_SEND_SMS://发送验证码
                showCodeSentMessage(resultCode);
                break;
        }
    }

    private void onPhoneChecked(int result) {
        if (result == 0) {
            //手机号码可用，发送验证码
            startTimer();
            register(CommonConst.REQUEST_CODE_SEND_SMS, phone, "");
        } else {
            getView().showToast("该手机号码已被注册");
        }
    }

    private void showCodeSentMessage(int result) {
        // Only result code 1 confirms the code was sent; other codes show nothing.
        if (result == 1) {
            getView().showToast("验证码已发送至该号码,请注意查收");
        }
    }

    private void notifyVerifySuccess(int result) {
        if (result == 1) {
            getView().onVerifySuccess();
        }
    }

    /**
     * Forwards every tick's remaining milliseconds and the finish straight to the view.
     */
    class CountdownTimer extends CustomCountDownTimer {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getView().resetCountdown();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getView().updateCountdown(millisUntilFinished);
        }
    }

    private void startTimer() {
        // Created once and reused; a 60 000 ms run ticking every 1000 ms drives updateCountdown
        // until onFinish resets the view.
        if (timer == null) {
            timer = new RegisterPresenter.CountdownTimer(60 * 1000, 1000);
        }
        timer.start();
    }

    private void stopTimer() {
        // Does nothing when no timer exists, so no reset reaches the view in that case.
        if (timer != null) {
            timer.cancel();
            getView().resetCountdown();
        }
    }
}
