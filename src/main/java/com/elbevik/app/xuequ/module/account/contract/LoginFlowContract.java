/*
 * Links a two-step login presenter to its view. The presenter logs in by phone, encrypted
 * password, token and area id, then confirms a chosen identity. The view shows several accounts to
 * choose from, takes a single loaded account, reports success, and tells whether its activity is
 * finishing.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.account.model.Account;

import java.util.List;

public interface LoginFlowContract {

    interface Presenter {

        void login(String mobilephone, String passwordEncrypt, String token, String areaId);

        void confirmLogin(String identity, String token, String v, boolean goPerfect, Account account);

    }

    interface View extends ActivityDependencies.BaseView<LoginFlowPresenter> {

        void onLoginSuccess(Account account);

        void showAccountChoices(List<Account> accountList);

        void onAccountLoaded(boolean goPerfect, Account account);

        boolean isActivityFinishing();

    }
}
