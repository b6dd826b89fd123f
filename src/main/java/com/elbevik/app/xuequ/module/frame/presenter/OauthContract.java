package com.elbevik.app.xuequ.module.frame.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.frame.model.AppStartAd;

/**
 * 认证登录 presenter 接口
 */
public interface OauthContract {

    /**
     * View for the auth start screen. AppStartListener checks isViewFinished before every view call,
     * so it must answer for the whole life of the activity.
     */
    interface OauthView extends ActivityDependencies.BaseView<OauthPresenterImpl> {

        void showAppStartAd(AppStartAd appStartAd);

        void onAuthSuccess();

        void onAuthFailed();

        boolean isViewFinished();
    }

    interface OauthPresenter {

        /**
         * The shown implementation passes these arguments unchanged, in this order, to
         * OauthorizeManager.oAutorize.
         */
        void authorizeAll(String key, String service, String name, String time, String code
                , String modulename, String moduleaction, String version, String deviceinfo
                , String sign, String partnerNo, String outStaffNo, String outAccount);

        void authorizeSx(String showMobile, String schoolCode);

        void authorizeZj(String mdmCode, String userName, String passWord, String identity);

        void authorizeSd(String usercode, String password);

        void authorizeJs(String org);

        /**
         * The result always reaches showAppStartAd; it is null on error or an unreadable response.
         */
        void loadAppStartAd(String partnerNo, int moduleId, int id);

    }

}
