/*
 * Pairs an account-selection presenter with its view. The presenter checks a phone number, checks
 * a phone number with its verify code, and selects an account. The view lists accounts, reports a
 * selection or a loaded account with a goPerfect flag, shows messages, and says whether it has
 * finished.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.account.model.Account;

import java.util.List;

public interface AccountSelectContract {

    interface Presenter {

        void validateAccount(String phoneNumber);

        void validateCredentials(String phoneNumber, String verifyCode);

        /**
         * token and account are passed together with the identity being selected.
         */
        public void selectAccount(String identity, String token, String v, Account account);

    }

    interface View extends ActivityDependencies.BaseView<LoginPresenter2> {

        void showAccounts(List<Account> listMyIds);

        void onAccountSelected(Account account);

        void showMessage(String desc);

        void onAccountLoaded(boolean goPerfect, Account account);

        boolean isViewFinished();

    }
}
