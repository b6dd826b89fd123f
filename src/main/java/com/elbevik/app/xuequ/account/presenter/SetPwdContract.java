/*
 * Declares the set-password screen contract. The view shows a password reset, a login, one account
 * or several accounts. The presenter resets a password, looks up accounts and logs in with a
 * chosen account.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.Account;

import java.util.ArrayList;

public interface SetPwdContract {

    interface View extends BaseMVP.MvpView<SetPwdPresenter> {

        void onPasswordResetSuccess();

        boolean isViewReleased();

        void onLoginSuccess(Account account);

        void showAccountInfo(Account info);

        void showSingleAccount(Account account);

        void showAccountList(ArrayList<Account> accounts);
    }

    interface Presenter {

        /**
         * 调用后台的接口，重置密码
         *
         * @param accountLoginExtra 参数
         */
        void resetPassword(AccountLoginExtra accountLoginExtra);

        /**
         * Results reach the view through showSingleAccount or showAccountList. An empty result
         * gets a warning toast.
         */
        void findAccountsByExtra(AccountLoginExtra extra, String clientId);

        /**
         * @param account     账套
         */
        void loginWithAccount(String userId, String pushToken, String accessToken, Account account);

        /**
         * 现注册，再根据注册的账号查询对应的账号实体然后返回账套
         *
         * @param accountLoginExtra 账号拓展参数
         */
        void loadAccountByExtra(AccountLoginExtra accountLoginExtra);
    }
}
