/*
 * Declares the SMS-code screen contract. The view reports send success or failure and says whether
 * it has been released, and the presenter offers one send action.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface MobileInputContract {

    interface View extends BaseMVP.MvpView<MobileInputPresenter> {

        void onSendCodeSuccess();

        void onSendCodeFailed(int errorType, String message);

        boolean isViewReleased();

    }

    interface Presenter {

        /**
         * @param mobile 手机号码
         */
        void sendSmsCode(String mobile);
    }
}
