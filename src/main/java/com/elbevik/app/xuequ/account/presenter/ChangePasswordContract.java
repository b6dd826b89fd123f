/*
 * Contract for changing a password by user ID: the presenter submits the old and new passwords,
 * and the view learns of success.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface ChangePasswordContract {

    interface View extends BaseMVP.MvpView<ChangePasswordPresenter> {

        void onPasswordChanged();

    }

    interface Presenter {

        void changePassword(String userId, String oldPassword, String newPassword);

    }

}
