/*
 * Pairs the activity list screen with its presenter: view callbacks for refresh, finish and error
 * states, and presenter calls for cached and paged loads.
 */
package com.elbevik.app.xuequ.qzhd.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface ChildActivitiesContract {

    interface View extends BaseMVP.MvpView<ChildActivitiesPresenter> {

        void refreshAdapter();

        boolean isViewFinished();

        void finishRefresh();

        void showEmptyView();
    }

    interface Presenter {

        void loadCachedData();
        void loadPage(boolean isFirstPage);
    }
}
