/*
 * Links a registration presenter that sends typed requests for a phone and code to a view driving
 * a countdown and told of verification success.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface RegisterContract {

    interface Presenter {

        void register(int requestType, String phone, String code);

    }

    interface View extends ActivityDependencies.BaseView<RegisterPresenter> {

        void onVerifySuccess();

        void updateCountdown(long countDown);

        void resetCountdown();

    }
}
