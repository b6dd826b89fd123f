package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * 描述：更新密码
 */

public interface UpdatePasswordContract {

    /**
     * The confirmation copy is forwarded along with the two passwords.
     */
    interface Presenter {

        void updatePassword(String previousPassword, String newPassword, String confirmPassword);

    }

    /**
     * onPasswordChanged is called only after a successful server response.
     */
    interface View2 extends ActivityDependencies.BaseView<UpdatePasswordPresenter> {

        void onPasswordChanged();

    }
}
