/*
 * Signs in a visitor with two chained requests. submitLogin creates a visitor for this device and
 * grade. When that reply holds at least one account, the first account's id and the device's push
 * token go through submitCredentials to fetch the full login info, which is handed to the view.
 * One listener class serves both requests and tells them apart by request code, and every callback
 * first checks that the view is still alive.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.frame.manager.AppStartApi;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class AppStartPresenterImpl extends BasePresenter<AppStartContract.AccountView> implements AppStartContract.AccountPresenter {

    private AppStartApi appStartApi;
    private Context context;

    public AppStartPresenterImpl(AppStartContract.AccountView view, Context context) {
        super(view);
        this.context = context;
        this.appStartApi = new AppStartApi(apiCenter);
    }

    @Override
    public void createView() {
    }

    // Request codes: 259 = create visitor, 71 = fetch login user info
    @Override
    public void submitLogin(String gradeCode) {
        // Loading is shown when this request starts and stays up through the follow-up request,
        // until its reply, an error or an empty visitor list.
        appStartApi.createVisitor(TAG, AppSpUtil.getDeviceId(context),
                gradeCode, new StartRequestListener<Account>(CommonConst.REQUEST_CODE_CREATE_VISITOR));
    }

    @Override
    public void submitCredentials(String userId, String token) {
        appStartApi.getLoginCallBack(TAG, userId, token, new StartRequestListener<Account>(71));
    }

    /**
     * Extends the raw listener type, so responses arrive as Object and are cast; both replies are
     * read as account lists whatever T is.
     */
    class StartRequestListener<T> extends ApiRequestListener {

        private int requestCode;

        public StartRequestListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            if (!getView().isViewFinished()) {
                if (requestCode == CommonConst.REQUEST_CODE_CREATE_VISITOR) {
                    getView().showLoading(context.getString(R.string.submit_data_start));
                }
            }
        }

        @Override
        public void onError(int statusCode, String errorMsg, String errorCode) {
            // A failure of either request hides loading and shows the same failure toast.
            if (!getView().isViewFinished()) {
                getView().hideLoading();
                getView().showToast(context.getString(R.string.submit_failure));
            }
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((ApiResponse<T>) response);
        }

        public void handleResponse(ApiResponse<T> response) {
            if (!getView().isViewFinished()) {
                if (requestCode == CommonConst.REQUEST_CODE_CREATE_VISITOR) {
                    List<Account> list = (List<Account>) response.getValue();
                    String token = "";
                    try {
                        // The push registration id is preferred; if the push library throws, the
                        // stored push token is used.
                        token = JPushInterface.getRegistrationID(context);
                    } catch (Exception e1) {
                        token = AppSpUtil.getPushToken(context);
                    }
                    if (list != null && list.size() > 0) {
                        Account account = list.get(0);
                        submitCredentials(account.getUserid(), token);
                    } else {
                        getView().hideLoading();
                        getView().showToast(context.getString(R.string.submit_failure));
                    }
                } else if (requestCode == 71) {
                    // Loading is hidden before parsing, so an empty list ends with nothing shown,
                    // and a cast failure only leaves a log entry.
                    getView().hideLoading();
                    try {
                        List<Account> list = (List<Account>) response.getValue();
                        if (list != null && list.size() > 0) {
                            Account account = list.get(0);
                            getView().showAccount(account);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                }
            }
        }
    }
}
