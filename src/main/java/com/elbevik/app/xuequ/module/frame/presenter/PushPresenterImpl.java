/*
 * Handles push messages and user-info refreshes for the main screen. createView checks for an app
 * update and registers a local broadcast receiver that turns push broadcasts into PushParam
 * messages for the view. destroyView unregisters it, so the receiver is active only between those
 * two calls. handlePushIntent parses a launch intent's push data after a short delay.
 * loadFirstLoginStatus chains a user-info request that stores the full account, while
 * loadUserInfoRefresh stores only the day number, and checkPopScoreRefresh gates the first on a
 * stored yyyyMMdd date.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.app.xuequ.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.common.model.PushParam;
import com.elbevik.app.xuequ.module.frame.manager.FrameApi;
import com.alibaba.fastjson.JSONObject;

/**
 * 消息推送业务处理
 */
public class PushPresenterImpl extends BasePresenter<PushContract.PushView> implements PushContract.PushPresenter {

    private FrameApi frameApi;
    private CommonApi commonApi;

    private PushBroadcastReceiver pushReceiver;

    private Activity activity;
    private String userId;
    /**
     * Created on the constructing thread, so delayed push handling runs on that thread's Looper.
     */
    private Handler handler;

    public PushPresenterImpl(PushContract.PushView view, Activity context, String userId) {
        super(view);
        this.activity = context;
        this.userId = userId;

        frameApi = new FrameApi(apiCenter);
        commonApi = CommonApi.getInstance(context);
        handler = new Handler();
    }

    @Override
    public void createView() {
        commonApi.checkUpdate(activity, false); // 检测版本更新
        registerPushReceiver();
    }

    @Override
    public void destroyView() {
        super.destroyView();

        unregisterPushReceiver();
    }

    @Override
    public void registerPushReceiver() {
        // The receiver instance is reused across registrations; unregisterPushReceiver keeps it.
        if(pushReceiver == null){
            pushReceiver = new PushBroadcastReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverActionEnum.ACTION_PUSH.getAction());
        filter.addAction(ReceiverActionEnum.ACTION_NOTIFY.getAction());
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(activity).registerReceiver(pushReceiver, filter);
    }

    @Override
    public void unregisterPushReceiver() {
        if(pushReceiver != null){
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(pushReceiver);
        }
    }

    class PushBroadcastReceiver extends BaseBroadcastReceiver {

        @Override
        public void onReceive(String action, String module, Bundle intentExt) {
            if (action.equals(ReceiverActionEnum.ACTION_PUSH.getAction())) { // 推送
                if(module.equals(ReceiverModuleEnum.RECV_MUDULE_PUSH.getModule())){
                    try{
                        // Only actionType 1 with a parsable xgMessage is shown. A missing
                        // key gives -1 and is ignored. Parse errors are caught and logged.
                        if (intentExt.getInt("actionType", -1) == 1) {
                            // The xgMessage string is read as JSON into a PushParam; a null result
                            // shows nothing.
                            PushParam param = JSONObject.parseObject(intentExt.getString("xgMessage"), PushParam.class);
                            if(param != null){
                                getView().showPushMessage(param);
                            }
                        }
                    }catch (Exception e){
                       e.printStackTrace();
                    }

                }
            } else if (action.equals(ReceiverActionEnum.ACTION_NOTIFY.getAction())
                    && module.equals(ReceiverModuleEnum.RECV_MUDULE_NAV.getModule())) { // 通知
            }
        }
    }

    @Override
    public void handlePushIntent(final Intent intent) {
        // Waits 1500 ms before parsing; the intent is captured, so its extras are read when the
        // delay ends, not when this method is called.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle data = intent.getBundleExtra("bundle");
                // actionType defaults to 0 here, unlike the -1 the receiver uses; a missing bundle
                // skips parsing entirely.
                int action = intent.getIntExtra("actionType", 0);

                if (data != null) {
                    AppUtil.parsePushMessage(activity, data, action);
                }
            }
        }, 1500);
    }

    @Override
    public void loadUserInfoRefresh() {
        // With refreshFlag true, the response only updates the stored day number.
        frameApi.getUseInfo(TAG, userId, new UserInfoListener<Account>(CommonConst.REQUEST_CODE_INFO, true));
    }

    @Override
    public void loadFirstLoginStatus() {
        // With refreshFlag false; the response handler ignores the returned value and follows up
        // with a full user-info request.
        frameApi.getIsFirstLogin(TAG, activity, userId,
                new UserInfoListener<Boolean>(CommonConst.REQUEST_CODE_IS_FIRST_LOGIN, false));
    }

    @Override
    public void checkPopScoreRefresh() {
        // Both dates are yyyyMMdd strings compared as integers, which orders them by day because
        // the fields run year, month, day at fixed width. With 0 passed as the toInt fallback, a
        // stored value that cannot be read compares below today and triggers the request.
        String dateTime = AppSpUtil.getRefreshPopScore(activity); // 上一次刷新时间
        int tempDateTime = StringUtil.toInt(TimeUtil.getNowTime("yyyyMMdd"), 0); // 当前时间

        if(StringUtil.toInt(dateTime, 0) < tempDateTime){
            loadFirstLoginStatus();
        }
    }
    /**
     * One listener type serves both requests: requestCode picks the branch in onResponse, and
     * refreshFlag chooses between storing the full account and updating the day number.
     */
    class UserInfoListener<T> extends ApiRequestListener<ApiResponse<T>> {

        private int requestCode;
        private boolean refreshFlag;
        public UserInfoListener(int requestCode, boolean refreshFlag) {
            this.requestCode = requestCode;
            this.refreshFlag = refreshFlag;
        }

        @Override
        public void onStart() {
            if (requestCode == CommonConst.REQUEST_CODE_IS_FIRST_LOGIN) {
            }
        }

        @Override
        public void onError(int errorCode, String message, String requestUrl) {
            getView().hideLoading();

            if (requestCode == CommonConst.REQUEST_CODE_IS_FIRST_LOGIN) {
            }
        }

        @Override

        public boolean isShowErrorMsg() {
            // No listener-level error message; onError only hides loading.
            return false;
        }

        @Override
        public void onResponse(ApiResponse<T> response) {

            if (requestCode == CommonConst.REQUEST_CODE_IS_FIRST_LOGIN) {
                // A first-login response always triggers a full user-info fetch. The refresh date
                // is stored only outside the teacher client, so teacher sessions pass the daily
                // check every time.
                frameApi.getUseInfo(TAG, userId, new UserInfoListener<Account>(CommonConst.REQUEST_CODE_INFO, false));

                if(!AccountLogic.isTeacherClient(activity)){
                    AppSpUtil.setRefreshPopScore(activity, TimeUtil.getNowTime("yyyyMMdd")); // 记录本次刷新日期
                }
            } else if (requestCode == CommonConst.REQUEST_CODE_INFO) {
                try {
                    // A null or non-Account value throws inside the try and is only logged.
                    Account account = (Account) response.getValue();
                    if (!refreshFlag) {
                        // Copies the locally saved username and password into the fetched account
                        // before storing it, so the stored record keeps them.
                        account.setLoginUserName(AccountLogic.getLoginUsername(activity));
                        account.setLoginPassword(AccountLogic.getLoginPasword(activity));
                        AccountLogic.storeLoginInfo(activity, account);
                    } else {
                        AccountLogic.setDayNumId(activity, account.getDaynum());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
