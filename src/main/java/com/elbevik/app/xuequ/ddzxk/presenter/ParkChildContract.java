/*
 * Pairs the presenter calls for loading cached or paged parks and unlocking one with the view
 * callbacks the presenter uses to report loading, empty, refresh and unlock results.
 */
package com.elbevik.app.xuequ.ddzxk.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface ParkChildContract {

    interface Presenter {

        void loadCachedParks();
        void loadParks(boolean isRefresh);
        void lockPark(String userId, String parkId);
    }

    interface View extends BaseMVP.MvpView<ParkChildPresenter> {

        boolean isActive();
        void showLockResult(boolean isSuccess, String notice);
        void showEmpty();
        void hideRefresh();
        void showLoading();
        void refreshAdapter();
    }
}
