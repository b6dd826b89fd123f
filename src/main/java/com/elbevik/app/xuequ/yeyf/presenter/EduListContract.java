/*
 * Defines how the list screen and its presenter talk: reloads and cache reads go to the presenter,
 * while refresh, error and activity checks go back to the view.
 */
package com.elbevik.app.xuequ.yeyf.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface EduListContract {

    interface Presenter {

        void reloadList(boolean isReload, int refreshType);

        void loadFromDatabase();
    }

    interface View extends BaseMVP.MvpView<EduListPresenter> {

        void stopRefreshing();

        boolean isViewFinished();

        void showEmptyView();

        void refreshAdapter();
    }
}
