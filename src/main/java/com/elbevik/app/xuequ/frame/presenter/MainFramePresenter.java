/*
 * Runs the main frame's startup. createView checks for an app update, registers a local receiver
 * for push broadcasts, runs the first-login check and records login details. The first-login
 * response triggers the user-info request, whose account goes to the view, and stores today's
 * yyyyMMdd stamp, which checkPopScore compares to decide whether to rerun that chain. Push
 * broadcasts with action type 1 are parsed from JSON into PushParam for the view. Push intents go
 * to the MessagePushService after a delay. destroyView unregisters the receiver.
 */
package com.elbevik.app.xuequ.frame.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.PushParam;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.frame.api.FrameApi;

public class MainFramePresenter extends BasePresenter<MainFrameContract.View> implements MainFrameContract.Presenter {

    private Activity activity;
    private FragmentManager fragmentManager;
    /**
     * Fixed at construction and used by loadFrameData and by the 257 request that follows a 256
     * reply. fetchUserInfo reads the current login id instead.
     */
    private String userId;
    private FrameApi frameApi;
    private CommonApi commonApi;
    private PushReceiver pushReceiver;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * delayed push handling runs there.
     */
    private Handler handler;

    /**
     * Package-private so the injector class in the same package can assign it. handlePushIntent
     * tolerates it being null.
     */
    @Autowired
    MessagePushService messagePushService;

    public MainFramePresenter(MainFrameContract.View view, Activity activity, String userId, FragmentManager fragmentManager) {
        super(view);
        this.activity = activity;
        this.userId = userId;
        this.fragmentManager = fragmentManager;
        this.frameApi = new FrameApi();
        this.commonApi = CommonApi.getInstance();
        this.handler = new Handler();
        RouterUtil.injectService(this);
    }

    @Override
    public void registerPushReceiver() {
        // 注册广播接收
        if (pushReceiver == null) {
            // Created once and reused, so unregisterPushReceiver removes the same instance that
            // was registered.
            pushReceiver = new PushReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverActionEnum.ACTION_PUSH.getAction());
        // The notify action is registered too, but PushReceiver acts only on the push action.
        intentFilter.addAction(ReceiverActionEnum.ACTION_NOTIFY.getAction());
        LocalBroadcastManager.getInstance(activity).registerReceiver(pushReceiver, intentFilter);
    }

    @Override
    public void unregisterPushReceiver() {
        // Does nothing if the receiver was never created.
        if (pushReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(pushReceiver);
        }
    }

    @Override
    public void createView() {
        // Order: update check, receiver registration, first-login check (256), then login-detail
        // recording (280).
        commonApi.checkUpdate(activity, false, fragmentManager);
        registerPushReceiver();
        loadFrameData();
        requestLoginDetail();
    }

    @Override
    public void fetchUserInfo() {
        // Uses the currently stored login id, not the userId passed to the constructor.
        commonApi.getXueQuUserInfo(TAG, AccountLogic.getLoginUserId(activity),
                0, new RequestCallBack<Account>(CommonConst.REQUEST_CODE_INFO));
    }

    @Override
    public void destroyView() {
        super.destroyView();
        unregisterPushReceiver();
    }

    @Override
    public void loadFrameData() {
        frameApi.checkFirstLogin(TAG, activity, userId,
                new RequestCallBack<>(CommonConst.REQUEST_CODE_IS_FIRST_LOGIN));
    }

    public void requestLoginDetail() {
        CommonApi.getInstance().addLoginDetail(this.TAG, activity, new RequestCallBack(280));
    }

    @Override
    public void checkPopScore() {
        // Example: a missing or non-numeric stored value parses to 0, which is below any yyyyMMdd
        // number, so data reloads. A stored value equal to today's number skips the reload.
        // Because only non-teacher clients write the stamp, teacher clients reload on every call.
        String mPopScoreRefreshTime = AppMmkvUtil.getRefreshPopScore();
        int dayInt = StringUtil.parseInt(TimeUtil.getCurrentTime("yyyyMMdd"), 0);
        if (StringUtil.parseInt(mPopScoreRefreshTime, 0) < dayInt) {
            loadFrameData();
        }
    }

    @Override
    public void handlePushIntent(final Intent intent) {
        // 延迟处理推送消息
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle mBundle = intent.getBundleExtra("bundle");
                if (mBundle == null) {
                    return;
                }
                int mActionType = intent.getIntExtra("actionType", 0);
                if (messagePushService != null) {
                    messagePushService.parsePushMessage(activity, mBundle, mActionType);
                }
            }
        }, 1500);
    }

    private class PushReceiver extends BaseBroadcastReceiver {
        @Override
        public void onReceive(String receiverAction, String receiverModule, Bundle bundle) {
            // Both the action and the module must match. Notify broadcasts reach this receiver but
            // fall through.
            if (receiverAction.equals(ReceiverActionEnum.ACTION_PUSH.getAction())
                    && receiverModule.equals(ReceiverModuleEnum.RECV_MUDULE_PUSH.getModule())) {
                try {
                    // A missing actionType gives -1; only type 1 is turned into a PushParam.
                    int actionType = bundle.getInt("actionType", -1);
                    if (actionType == 1) {
                        String xgMessage = bundle.getString("xgMessage");
                        PushParam pushMessage = JSON.parseObject(xgMessage, PushParam.class);
                        if (pushMessage != null) {
                            getView().showPushMessage(pushMessage);
                        }
                    }
                } catch (Exception e) {
                    // Catches bad or missing JSON and a null bundle, so one malformed broadcast
                    // does not crash the receiver.
                    e.printStackTrace();
                }
            }
        }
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
            if (requestCode == CommonConst.REQUEST_CODE_IS_FIRST_LOGIN) {
                // A first-login reply, whatever its content, starts the user-info request with the
                // constructor's userId.
                commonApi.getXueQuUserInfo(TAG, userId, 0,
                        new RequestCallBack<Account>(CommonConst.REQUEST_CODE_INFO));
                // Writes the day stamp that checkPopScore compares against.
                if (!AccountLogic.isTeacherClient(activity)) {
                    AppMmkvUtil.setRefreshPopScore(TimeUtil.getCurrentTime("yyyyMMdd"));
                }
            } else if (requestCode == CommonConst.REQUEST_CODE_INFO) {
                Account account = null;
                try {
                    account = (Account) response.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (account != null) {
                    getView().showAccount(account);
                }
            }
        }

        @Override
        public void onError(int code, String msg, String desc) {
            // Hides loading for every code; only user-info failures produce a message or an expiry
            // prompt.
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_INFO) {
                // Error code -999 means login expired. Any other code shows the third argument as
                // a warning toast.
                if (code != -999) {
                    getView().showToast(CommonToast.ToastType.WARNING, desc);
                } else {
                    getView().showLoginExpired();
                }
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

    }
}
