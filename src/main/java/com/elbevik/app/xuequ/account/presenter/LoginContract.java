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

        void onOneKeyLoginToken(String phone);

        void onRegisterSuccess(Account result);

        void onBindMobileFailed(int defaultMessage, String info);

        void onCheckMobileSuccess();

        /**
         * Receives the request code of the failed call, so one callback can report failures for
         * every request.
         */
        void onCheckMobileFailed(int requestCode, String info);

        void onLoginSuccess(Account userEntity);

        void onThirdLoginFailed(int defaultMessage, String info);

        boolean isViewFinishing();

        void onThirdRegisterSuccess(Account verifyResponse);
    }

    interface Presenter {

        void getConfigInfo();

        void oneKeyLogin();

        void thirdLogin(String mobile, int type);

        void thirdRegister(String mobile, String tpaId, int type);

        void login(String loginIndex, String password, String loginName, String cityName);

        void checkMobile(String phone);

        void bindPushToken(String loginIndex, String smsCode, String mobile, Account user, boolean mobileLogin);

        void bindMobile(String mobile, String lawCode, int loginType, String tpaId);
    }

}
