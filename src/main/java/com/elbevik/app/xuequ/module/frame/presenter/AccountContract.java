/*
 * Declares the account screen's view, which shows an Account and reports whether it has finished,
 * and its presenter, which submits credentials or a grade-code login.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.account.model.Account;

/**
 * app 启动页 presenter 接口
 */
public interface AccountContract {

    interface AccountView extends ActivityDependencies.BaseView<AppStartPresenterImpl> {

        void showAccount(Account account);

        boolean isViewFinished();

    }

    interface AccountPresenter {
        void submitCredentials(final String userId, final String token);

        void submitLogin(String gradeCode);
    }

}
