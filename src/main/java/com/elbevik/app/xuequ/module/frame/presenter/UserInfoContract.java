/*
 * Declares a presenter that refreshes the logged-in user's info and a view notified once the
 * stored info is updated.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface UserInfoContract {

    interface UserInfoView extends ActivityDependencies.BaseView<UserInfoPresenterImpl> {

        void onUserInfoUpdated();

    }

    interface UserInfoPresenter {

        void refreshUserInfo();

    }

}
