/*
 * Contract for the verification-code step of password recovery: the presenter requests, resends
 * and checks codes, and the view is told when a check succeeds or a send fails.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface FindPwdVerifyCodeInputContract {

    interface View extends BaseMVP.MvpView<FindPwdVerifyCodeInputPresenter> {

        void onVerifyCodeSuccess();

        void onVerifyCodeFailed();

        boolean isViewFinished();

    }

    interface Presenter {

        void submitVerifyCode(AccountLoginExtra loginModel);

        void requestVerifyCode(String mobile);

        void resendVerifyCode(AccountLoginExtra loginModel);

    }

}
