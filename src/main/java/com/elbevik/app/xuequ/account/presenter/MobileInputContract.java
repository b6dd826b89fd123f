/*
 * Declares the mobile-input screen contract. The view reports check success or failure and says
 * whether it has been released, and the presenter offers one check action.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface MobileInputContract {

    interface View extends BaseMVP.MvpView<MobileInputPresenter> {

        void onCheckMobileSuccess();

        void onCheckMobileFailed(int errorType, String message);

        boolean isViewReleased();

    }

    interface Presenter {

        /**
         * @param mobile 手机号码
         */
        void checkMobile(String mobile);
    }
}
