/*
 * Sets out the calls between the visitor class-selection screen and VisitorSelectClassPresenter:
 * creating a visitor for a grade, logging in with a user id, and showing the chosen account.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.Account;

public interface VisitorSelectClassContract {
    interface presenter {

        void createVisitor(String gradeCode);

        void loginWithUserId(String userId, String registrationID);
    }

    interface View extends BaseMVP.MvpView<VisitorSelectClassPresenter> {

        void showSelectedAccount(Account account);

        boolean isViewDetached();
    }
}
