/*
 * Pairs the presenter calls for loading park categories from the cache or the server with the
 * view's tab-selection callback.
 */
package com.elbevik.app.xuequ.ddzxk.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface ParkContract {
    interface Presenter {
        void fetchTypesFromServer();
        void loadCachedTypes();
    }

    interface View extends BaseMVP.MvpView<ParkPresenter> {
        void selectTab(int selectTabId);
    }
}
