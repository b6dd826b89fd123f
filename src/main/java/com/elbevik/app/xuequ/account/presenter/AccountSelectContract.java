/*
 * Contract for picking one of several accounts: the presenter loads the list and logs in with a
 * chosen entry, and the view refreshes or reacts.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.Account;

public interface AccountSelectContract {

    interface View extends BaseMVP.MvpView<AccountSelectPresenter> {

        void refreshAdapter();

        void onAccountLoggedIn(Account account);

        boolean isViewFinished();

    }

    interface Presenter {

        void loginWithAccount(String userId, String clientId, Account account);

        void loadAccounts(String userId);

    }

}
