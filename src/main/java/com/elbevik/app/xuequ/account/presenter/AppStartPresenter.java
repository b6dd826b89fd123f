/*
 * Runs the startup screen's background work: an upgrade check once the service agreement is
 * accepted, folder creation and cache cleanup on a worker, the start-up ad query, and several
 * platform password-free logins. Each login stores the returned account before the view moves on.
 * Network calls share one RequestCallBack keyed by request code, 258 for the ad and 279 for every
 * login variant, and each callback ignores results once the view is finished. A TimeCount
 * countdown is built once and reused until cancelled, and it forwards ticks to the view only when
 * btnShowReal was set.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.app.Activity;
import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.widget.CustomCountDownTimer;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.account.api.AccountOauthorizeManager;
import com.elbevik.app.xuequ.account.model.AccountAppStartAd;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.job.DeleteTaskFactory;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.tencent.bugly.beta.Beta;

import pub.devrel.easypermissions.EasyPermissions;

public class AppStartPresenter extends BasePresenter<AppStartContract.View>
        implements AppStartContract.presenter {

    public Context context;
    public AccountApi accountApi;
    public AccountOauthorizeManager oauthorizeManager;
    /**
     * Null until startCountDown first runs, and null again after cancelCountDown. Its settings are
     * fixed by the call that created it.
     */
    public TimeCount countDownTimer;

    public AppStartPresenter(AppStartContract.View view, Activity activity) {
        super(view);
        this.context = activity;
        accountApi = new AccountApi();
        // The cast requires the activity passed in to be a BaseAppActivity; any other Activity
        // throws ClassCastException here.
        oauthorizeManager = AccountOauthorizeManager.getInstance((BaseAppActivity) activity);
    }

    @Override
    public void createView() {
        // Any exception from the upgrade check is swallowed, so creating the view continues.
        try {
            if (AppMmkvUtil.getUserServiceAgreement()) {
                Beta.checkUpgrade(false, true);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void prepareStorage() {
        AppExecutors.getInstance().execute(new Worker<Boolean>() {

            @Override
            public Boolean doWork() {
                // Without storage permission, folder creation and cleanup are skipped. doWork
                // still returns true, and the view is still told that permissions were checked.
                if (EasyPermissions.hasPermissions(context, CommonConst.PERMISSION_STORAGE)) {
                    AppUtil.createAppFolders(context);
                    DeleteTaskFactory.autoCleanCache(context);
                }
                return true;
            }

            @Override
            public void onWorkExecute(Boolean param) {
                getView().onPermissionsChecked();
            }
        });
    }

    @Override
    public void queryAppStartAd(String userType, int screenWidth, int screenHeight) {
        accountApi.getStartAd(TAG, userType, screenWidth, screenHeight, new RequestCallBack<AccountAppStartAd>(CommonConst.REQUEST_CODE_APP_START_AD));
    }

    /**
     * This is the success end of every 279 login. A null account returns at once, so loading stays
     * shown and the view does not navigate.
     */
    public final void handleLoginAccount(Account loginInfo) {
        if (loginInfo == null) return;
        getView().hideLoading();
        if (loginInfo != null) {
            AccountLogic.storeLoginInfo(context, loginInfo);
            AccountLogic.storeLastVersionCode(context);
        }
        getView().navigateNext();
    }


    /**
     * 免登录
     */
    @Override
    public void submitOauthorize(String oauthType, String userId, String schoolId, String roleType, String email, String sex, String userName,
                                 String schoolName, String cityName, String countyName, String mobile,
                                 String grade, String dept) {
        // Handed entirely to the shared manager; no request code or view callback from this
        // presenter takes part.
        oauthorizeManager.startFreeLanding(oauthType, userId, schoolId, roleType, email, sex, userName,
                schoolName, cityName, countyName, mobile, grade, dept);
    }

    /**
     * SX平台免登录
     */
    @Override
    public void authorizeSx(String shanxiToken, String token) {
        // All four platform logins share request code 279, so they show the same loading text and
        // handle success and failure the same way.
        accountApi.oauthorizeSX(TAG, shanxiToken, token, new RequestCallBack(279));
    }

    /**
     * ZJ平台免登录
     */
    @Override
    public void authorizeZj(String user, String appToken, String token, String userType) {
        // The API receives userType before token, the reverse of this method's parameter order.
        accountApi.oauthorizeZJ(TAG, user, appToken, userType, token, new RequestCallBack(279));
    }

    /**
     * JS平台免登录
     */
    @Override
    public void authorizeJs(String appToken) {
        accountApi.oauthorizeJS(TAG, appToken, new RequestCallBack(279));
    }

    /**
     * SD平台免登录
     */
    @Override
    public void authorizeSd(String token, String from) {
        accountApi.oauthorizeSD(TAG, token, from, new RequestCallBack(279));
    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            if (getView().isViewFinished())
                return;

            // The ad query (258) starts silently; only the logins show a loading message.
            if (requestCode == 279) {
                getView().showLoading(context.getString(R.string.account_oauthorize_start));
            }
        }

        @Override
        public void onError(int code, String msg, String info) {
            if (getView().isViewFinished())
                return;
            getView().hideLoading();
            // A failed ad query still hands the view null, the same result as an unreadable ad.
            if (requestCode == CommonConst.REQUEST_CODE_APP_START_AD) {
                getView().showAppStartAd(null);
            } else if (requestCode == 279) {
                getView().hideLoading();
                // A failed login clears the flag and shows a warning, then still navigates, so the
                // view moves on without a stored account.
                AccountLogic.setIsHjyUser(false);
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.account_oauthorize_failure));
                getView().navigateNext();
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> results) {
            if (getView().isViewFinished())
                return;
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_APP_START_AD) {
                // A value of another type makes the cast throw, which is caught and treated like a
                // failed ad.
                try {
                    AccountAppStartAd model = (AccountAppStartAd) results.getValue();
                    getView().showAppStartAd(model);
                } catch (Exception e) {
                    getView().showAppStartAd(null);
                }

            } else if (requestCode == 279) {
                Account loginName = (Account) results.getValue();
                // A missing account is handled the same way as a failed login.
                if (loginName == null) {
                    AccountLogic.setIsHjyUser(false);
                    getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.account_oauthorize_failure));
                    getView().navigateNext();
                    return;
                }
                // The flag is set to true before handleLoginAccount runs.
                AccountLogic.setIsHjyUser(true);
                handleLoginAccount(loginName);
            }
        }
    }


    @Override
    public void startCountDown(boolean btnShowReal, long millisInFuture) {
        // An existing timer is restarted as it is, and new btnShowReal or duration values are
        // ignored until cancelCountDown clears it. For example, calling with 5000 and then 3000
        // without a cancel still counts from 5000.
        if (countDownTimer == null) {
            countDownTimer = new TimeCount(btnShowReal, millisInFuture, 1000);
        }
        countDownTimer.start();
    }

    @Override
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field lets the next startCountDown build a timer with fresh settings.
            countDownTimer = null;
        }
    }

    /**
     * Counts down in 1000 ms steps, as built by startCountDown. onFinish does nothing, so reaching
     * zero triggers no navigation by itself.
     */
    public class TimeCount extends CustomCountDownTimer {
        public boolean btnShowReal;

        public TimeCount(boolean btnShowReal, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.btnShowReal = btnShowReal;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With btnShowReal false, the timer still runs but the view receives no ticks.
            if (btnShowReal) {
                getView().onCountDownTick(millisUntilFinished);
            }
        }
    }

}
