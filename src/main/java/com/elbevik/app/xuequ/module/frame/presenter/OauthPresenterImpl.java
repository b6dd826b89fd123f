/*
 * Drives the authentication start screen: it runs one of several sign-in flows, stores the
 * resulting account through AccountLogic, and loads the start-screen advertisement. The SX and ZJ
 * flows report through accountListener, which receives an Account. The SD and JS flows report
 * through jsonListener, whose JSON value storeJsonLogin parses into an Account, and authorizeAll
 * hands everything to OauthorizeManager with no listener here. Both listeners show loading on
 * start and, on error, hide it, toast and call onAuthFailed; on success they store the login and
 * call onAuthSuccess.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import android.app.Activity;
import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.frame.manager.AppStartApi;
import com.elbevik.app.xuequ.module.frame.manager.OauthorizeManager;
import com.elbevik.app.xuequ.module.frame.model.AppStartAd;
import com.tencent.bugly.beta.Beta;
import com.alibaba.fastjson.JSONObject;

/**
 * app 启动页 presenter 实现类
 */
public class OauthPresenterImpl extends BasePresenter<OauthContract.OauthView> implements OauthContract.OauthPresenter {

    private Context context;
    private AppStartApi appStartApi;
    private CommonApi commonApi;
    private OauthorizeManager oauthorizeManager;

    /**
     * The activity must be a BaseAppActivity, since it is cast to one for OauthorizeManager; any
     * other Activity fails here with ClassCastException.
     */
    public OauthPresenterImpl(OauthContract.OauthView view, Activity context) {
        super(view);
        this.context = context;
        appStartApi = new AppStartApi(apiCenter);
        commonApi = CommonApi.getInstance(context);
        oauthorizeManager = OauthorizeManager.getInstance((BaseAppActivity) context);
    }

    @Override
    public void createView() {
        // Starts a Bugly upgrade check when the view is created.
        Beta.checkUpgrade();
    }

    @Override
    public void authorizeAll(String key, String service, String name, String time, String code, String modulename, String moduleaction, String version, String deviceinfo, String sign, String partnerNo, String outStaffNo, String outAccount) {
        // Result handling for this flow belongs to OauthorizeManager; neither listener in this
        // class sees it.
        oauthorizeManager.oAutorize(key, service, name, time, code, modulename, moduleaction, version, deviceinfo, sign, partnerNo, outStaffNo, outAccount);
    }

    @Override
    public void authorizeSx(String showMobile, String schoolCode) {
        commonApi.oauthorizeSX(this.TAG, showMobile, schoolCode, accountListener);
    }

    @Override
    public void authorizeZj(String mdmCode, String userName, String passWord, String identity) {
        // Arguments reach oauthorizeZJ in the order mdmCode, userName, identity, passWord, which
        // differs from this method's parameter order.
        commonApi.oauthorizeZJ(this.TAG, mdmCode, userName, identity, passWord, accountListener);
    }

    @Override
    public void authorizeSd(String usercode, String password) {
        commonApi.oauthorizeSD(this.TAG, usercode, password, jsonListener);
    }

    @Override
    public void authorizeJs(String org) {
        commonApi.oauthorizeJS(this.TAG, org, jsonListener);
    }

    @Override
    public void loadAppStartAd(String partnerNo, int moduleId, int id) {
        // The listener carries REQUEST_CODE_APP_START_AD, the only code its callbacks act on.
        appStartApi.getAppStartAd(TAG, partnerNo, moduleId, id, new AppStartListener<AppStartAd>(CommonConst.REQUEST_CODE_APP_START_AD));
    }

    /**
     * Each callback returns early once the view reports isViewFinished, so no UI call lands on a
     * closing activity.
     */
    class AppStartListener<T> extends ApiRequestListener<ApiResponse<T>> {

        private int requestCode;

        public AppStartListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            if (getView().isViewFinished()) {
                return;
            }
        }

        @Override
        public void onError(int errorCode, String message, String requestUrl) {
            if (getView().isViewFinished()) {
                return;
            }

            // A failed request and an uncastable value both end in showAppStartAd(null), so the
            // view gets one call either way unless it has finished.
            if (requestCode == CommonConst.REQUEST_CODE_APP_START_AD) {
                getView().showAppStartAd(null);
            }
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            if (getView().isViewFinished()) {
                return;
            }

            if (requestCode == CommonConst.REQUEST_CODE_APP_START_AD) {
                try {
                    AppStartAd appStartAd = (AppStartAd) response.getValue();
                    getView().showAppStartAd(appStartAd);
                } catch (Exception e) {
                    getView().showAppStartAd(null);
                }
            }
        }
    }

    /**
     * Stores the login info, the current version code and the user ID as the last login, in that
     * order. Storage runs only for a non-null account; loading is hidden first and onAuthSuccess
     * follows in both cases.
     */
    private void storeAccountLogin(Account account) {
        getView().hideLoading();

        if (account != null) {
            AccountLogic.storeLoginInfo(context, account);

            AccountLogic.storeLastVersionCode(context);

            AccountLogic.storeLastLoginUserId(context, account.getUserid()); // 存储上次登陆用户ID
        }

        getView().onAuthSuccess();
    }

    /**
     * Same storage steps as storeAccountLogin. The value is turned into JSON text and parsed as an
     * Account. A parse exception is logged and reported as a failed authentication.
     */
    private void storeJsonLogin(JSONObject je) {
        getView().hideLoading();

        Account account = null;
        try {
            account = JSONObject.parseObject(je.toJSONString(), Account.class);
        } catch (Exception e) {
            e.printStackTrace();
            getView().showToast("认证登录失败,请稍候再试!");
            getView().onAuthFailed();
            return;
        }

        if (account != null) {
            AccountLogic.storeLoginInfo(context, account);

            AccountLogic.storeLastVersionCode(context);

            AccountLogic.storeLastLoginUserId(context, account.getUserid()); // 存储上次登陆用户ID
        }

        getView().onAuthSuccess();
    }

    /**
     * Initialised with the instance, before any authorize method can use it, and shared by every
     * SX and ZJ request.
     */
    ApiRequestListener<ApiResponse<Account>> accountListener = new ApiRequestListener<ApiResponse<Account>>() {

        @Override
        public void onStart() {
            // This loading text shows for every SX or ZJ attempt until onError or
            // storeAccountLogin hides it.
            getView().showLoading("认证中...");
        }

        @Override
        public void onError(int errorCode, String message, String requestUrl) {
            getView().hideLoading();
            getView().showToast("认证登录失败,请稍候再试!");

            getView().onAuthFailed();
        }

        @Override
        public void onResponse(ApiResponse<Account> response) {
            storeAccountLogin(response.getValue());
        }
    };

    /**
     * Counterpart of accountListener for SD and JS, whose responses carry a JSONObject; success
     * goes through storeJsonLogin, so a parse failure still reaches onAuthFailed.
     */
    ApiRequestListener<ApiResponse<JSONObject>> jsonListener = new ApiRequestListener<ApiResponse<JSONObject>>() {

        @Override
        public void onStart() {
            getView().showLoading("认证中...");
        }

        @Override
        public void onError(int errorCode, String message, String requestUrl) {
            getView().hideLoading();
            getView().showToast("认证登录失败,请稍候再试!");

            getView().onAuthFailed();
        }

        @Override
        public void onResponse(ApiResponse<JSONObject> response) {
            storeJsonLogin(response.getValue());
        }
    };
}
