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

        void onConfigInfoLoaded(ConfigInfo result);

        void onMultiAccounts(ArrayList<Account> accoutUserList);

        void onOneKeyLoginToken(String openId);

        void onRegisterSuccess(Account result);

        void onBindMobileFailed(int errorType, String message);

        void onCheckMobileSuccess();

        /**
         * Receives the error type and message of the failed check.
         */
        void onCheckMobileFailed(int errorType, String message);

        void onLoginSuccess(Account userEntity);

        void onThirdLoginFailed(int errorType, String message);

        boolean isViewFinishing();

        void onThirdRegisterSuccess(Account account);
    }

    interface Presenter {

        void getConfigInfo();

        void oneKeyLogin();

        void thirdLogin(String openId, int type);

        void thirdRegister(String mobile, String openId, int loginType);

        void login(String loginName, String password, String clientId, String clientVer);

        void checkMobile(String phone);

        void bindPushToken(String userId, String pushToken, String mobile, Account user, boolean mobileLogin);

        void bindMobile(String openId, String mobile, int loginType, String code);
    }

}
