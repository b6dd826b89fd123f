/*
 * Refreshes the logged-in user's account for the mine screen. fetchUserInfo requests user info
 * with code 257, and the reply is stored through AccountLogic before the view is told via
 * onAccountUpdated. Failures are ignored, and createView starts nothing.
 */
package com.elbevik.app.xuequ.frame.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;

public class MineFragmentPresenter extends BasePresenter<MineFragmentContract.View> implements MineFragmentContract.Presenter {

    private Context context;

    public MineFragmentPresenter(MineFragmentContract.View view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void createView() {

    }

    @Override
    public void fetchUserInfo() {
        // Reads the stored login id on each call rather than caching it.
        CommonApi.getInstance().getXueQuUserInfo(TAG, AccountLogic.getLoginUserId(context),
                0, new RequestCallBack<Account>(CommonConst.REQUEST_CODE_INFO));
    }

    private class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (requestCode == CommonConst.REQUEST_CODE_INFO) {
                Account account = null;
                try {
                    account = (Account) response.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing or wrongly typed value leaves the stored login info untouched and
                // sends no update to the view.
                if (account != null) {
                    AccountLogic.storeLoginInfo(context, account);
                    getView().onAccountUpdated();
                }
            }
        }

        @Override
        public void onError(int code, String msg, String desc) {
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

    }

}
