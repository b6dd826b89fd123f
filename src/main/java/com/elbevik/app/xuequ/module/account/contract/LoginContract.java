/*
 * Links a presenter that confirms a login for a chosen identity to a view told when login
 * succeeds, receiving the account.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.account.model.Account;

public interface LoginContract {

    interface Presenter {

        void confirmLogin(String identity, String token, String v, boolean goPerfect, Account account);

    }

    interface View extends ActivityDependencies.BaseView<LoginPresenter> {

        void onLoginSuccess(Account account);

    }
}
