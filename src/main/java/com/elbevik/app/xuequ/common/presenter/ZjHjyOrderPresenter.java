/*
 * Requests order information for a user through CommonApi.getZjOrderInfo and reacts only to
 * whether the call succeeded. On any response it passes code 9 and true to RxBus.getDefault().post. For game
 * callers it also calls AppActivity.nativeAPIReturn with dadashi_open_for_vip. Errors are only
 * logged.
 */
package com.elbevik.app.xuequ.common.presenter;

import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.xuequ.common.api.CommonApi;

import org.cocos2dx.cpp.AppActivity;

public class ZjHjyOrderPresenter {
    private final String TAG = getClass().getSimpleName();
    private CommonApi mCommonApi = CommonApi.getInstance();

    public void getConfigInfo(final String userId, boolean isGame) {
        // isGame travels with the callback and decides whether the native call is made.
        mCommonApi.getZjOrderInfo(TAG, userId, new RequestCallback<>(isGame));
    }

    public class RequestCallback<T> extends ApiRequestListener<ApiResponseInfo<T>> {
        public boolean isGame;

        public RequestCallback(boolean isGame) {
            this.isGame = isGame;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            Log.d(TAG, "@@--> " + errorMsg);
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            // The response body is never read, and any exception from the bus or the native call
            // is swallowed.
            try {
                RxBus.getDefault().post(9, true);
                if (isGame) {
                    AppActivity.nativeAPIReturn("dadashi_open_for_vip", "");
                }
            } catch (Exception e) {
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }
    }

}
