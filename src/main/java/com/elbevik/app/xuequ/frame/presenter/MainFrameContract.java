/*
 * Declares the main frame's MVP pair: the view shows accounts, push messages and login expiry,
 * while the presenter fetches data and manages push receiving.
 */
package com.elbevik.app.xuequ.frame.presenter;

import android.content.Intent;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.PushParam;

public interface MainFrameContract {

    interface View extends BaseMVP.MvpView<MainFramePresenter> {
        void showAccount(Account account);
        void showPushMessage(PushParam params);
        /**
         * Called when the user-info request fails with error code -999.
         */
        void showLoginExpired();
    }

    interface Presenter {
        void checkPopScore();
        void fetchUserInfo();
        void loadFrameData();
        void registerPushReceiver();
        void unregisterPushReceiver();
        void handlePushIntent(Intent intent);
    }

}
