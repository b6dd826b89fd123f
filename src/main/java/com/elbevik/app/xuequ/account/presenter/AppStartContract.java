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

        void queryAppStartAd(String userId, int adId, int version);

        void submitOauthorize(String type, String accountId, String mobile, String username, String trueName, String roleId, String roleName,
                              String defaultClassId, String defaultClassName, String extra1, String extra2,
                              String extra3, String rand);

        void authorizeSx(String mobile, String userName);

        void authorizeZj(String mobile, String userName, String loginName, String userId);

        void authorizeJs(String mobile);

        void startCountDown(boolean btnShowReal, final long millisInFuture);

        void cancelCountDown();

        void authorizeSd(String mobile, String userName);

    }

}
