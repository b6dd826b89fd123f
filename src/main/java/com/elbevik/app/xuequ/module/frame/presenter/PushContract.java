/*
 * Declares the main screen's push handling: the presenter registers and unregisters a local
 * receiver, routes push intents, and refreshes first-login status and user info, while the view
 * displays parsed push messages.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import android.content.Intent;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.common.model.PushParam;

public interface PushContract {

    /**
     * Shows the push message of broadcasts received while the receiver is registered.
     */
    interface PushView extends ActivityDependencies.BaseView<PushPresenterImpl> {

        void showPushMessage(PushParam pushParam);

    }

    interface PushPresenter {

        void loadFirstLoginStatus();

        void checkPopScoreRefresh();

        void loadUserInfoRefresh();

        void registerPushReceiver();

        void unregisterPushReceiver();

        void handlePushIntent(Intent intent);

    }

}
