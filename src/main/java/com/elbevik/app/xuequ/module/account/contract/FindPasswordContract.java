/*
 * Links a presenter that sends a password-recovery request of a given type to a view told of
 * verification success or failure.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface FindPasswordContract {

    interface Presenter {

        void findPassword(int requestType, String phone, String validateCode);

    }

    interface View extends ActivityDependencies.BaseView<FindPasswordPresenter> {

        void onVerifySuccess();

        void onVerifyFailed();

    }

}
