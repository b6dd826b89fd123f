/*
 * Contract for the startup screen. The presenter prepares storage, fetches a start-up ad, runs
 * platform-specific password-free logins and an optional countdown. The view is told when
 * permissions have been checked, when an ad or null is ready, on each tick, and when to move on.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.account.model.AccountAppStartAd;
import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface AppStartContract {

    interface View extends BaseMVP.MvpView<AppStartPresenter> {

        void onPermissionsChecked();

        /**
         * Receives null when the ad request fails or its result can't be cast.
         */
        void showAppStartAd(AccountAppStartAd appStartModel);

        void onCountDownTick(long millisUntilFinished);

        void navigateNext();

        boolean isViewFinished();

    }


    interface presenter {

        void prepareStorage();

        void queryAppStartAd(String userType, int screenWidth, int screenHeight);

        void submitOauthorize(String oauthType, String userId, String schoolId, String roleType, String email, String sex, String userName,
                              String schoolName, String cityName, String countyName, String mobile,
                              String grade, String dept);

        void authorizeSx(String shanxiToken, String token);

        void authorizeZj(String user, String appToken, String token, String userType);

        void authorizeJs(String appToken);

        void startCountDown(boolean btnShowReal, final long millisInFuture);

        void cancelCountDown();

        void authorizeSd(String token, String from);

    }

}
