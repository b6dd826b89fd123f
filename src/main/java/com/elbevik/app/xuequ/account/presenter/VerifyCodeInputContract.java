/*
 * Sets out the calls between the verification-code screen and VerifyCodeInputPresenter. Presenter
 * lists the code, third-party login, binding and registration requests. View lists the callbacks
 * that receive their results and errors. The presenter checks isViewDetached before any view call,
 * so replies that arrive after the screen is gone are dropped.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.Account;

import java.util.ArrayList;

public interface VerifyCodeInputContract {
    interface Presenter {

        void requestVerifyCode(AccountLoginExtra extra);

        void loginByThirdParty(AccountLoginExtra extra);

        void loginWithAccount(String userId, String pushToken, String password, Account account);

        void bindAccount(AccountLoginExtra extra, String deviceId);

        void registerThirdParty(AccountLoginExtra extra);

        void checkVerifyCode(AccountLoginExtra extra);

        void verifyCode(AccountLoginExtra extra);
    }

    interface View extends BaseMVP.MvpView<VerifyCodeInputPresenter> {

        void showVerifyCodeError(int statusCode, String errorMsg);

        void showLoginError(int statusCode, String errorMsg);

        void showRegisteredAccount(Account account);

        void showAccountList(ArrayList<Account> list);

        void showAccountInfo(Account account);

        void showVerifySuccess();

        void onLoginSuccess(Account account);

        /**
         * requestType gets the request code the presenter used, which is 35 for a code fetch.
         */
        void showVerifyCode(String vertifyCode, int requestType);

        boolean isViewDetached();
    }
}
