/*
 * Contract between the login screen and LoginPresenter. The presenter loads the login
 * configuration and saved accounts, checks accounts, registers, sends SMS codes, and logs in by
 * password, code or account info. The view receives each result, warning and error through these
 * callbacks.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.ConfigInfo;

import java.util.ArrayList;

public interface LoginContract {

    interface View extends BaseMVP.MvpView<LoginPresenter> {

        void showLoginConfig(ConfigInfo result);

        void showSavedAccounts(ArrayList<Account> accoutUserList);

        void showSmsSent(String phone);

        void showAccountInfo(Account result);

        void onWarning(int defaultMessage, String info);

        void onLoginSuccess();

        /**
         * Receives the request code of the failed call, so one callback can report failures for
         * every request.
         */
        void onRequestFailed(int requestCode, String info);

        void onAccountSelected(Account userEntity);

        void onLoginError(int defaultMessage, String info);

        boolean isViewFinished();

        void onAccountVerified(Account verifyResponse);
    }

    interface Presenter {

        void loadLoginConfig();

        void loadSavedAccounts();

        void loginByType(String mobile, int type);

        void checkAccount(String mobile, String tpaId, int type);

        void registerAccount(String loginIndex, String password, String loginName, String cityName);

        void requestSmsCode(String phone);

        void loginWithAccountInfo(String loginIndex, String smsCode, String mobile, Account user, boolean mobileLogin);

        void loginWithPassword(String mobile, String lawCode, int loginType, String tpaId);
    }

}
