/*
 * Links a presenter that resets a password with phone, verify code and new password to a view told
 * when the reset is done.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface ResetPasswordContract {

    interface Presenter {

        void resetPassword(String mobilephone, String verifyCode, String newPassword);

    }

    interface View extends ActivityDependencies.BaseView<ResetPasswordPresenter> {

        void onPasswordReset();

    }
}
