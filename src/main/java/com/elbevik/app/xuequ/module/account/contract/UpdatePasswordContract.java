/*
 * Links a presenter that changes a user's password given the old and new ones to a view told when
 * it changed.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * 描述：更新密码
 */

public interface UpdatePasswordContract {

    interface Presenter {

        void updatePassword(String userId, String oldPassword, String newPassword);

    }

    interface View extends ActivityDependencies.BaseView<UpdatePasswordPresenter> {

        void onPasswordChanged();

    }
}
