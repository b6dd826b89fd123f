/*
 * Links an area presenter that syncs areas from the server or loads cached ones to a view that
 * refreshes, stops refreshing or shows an empty state.
 */
package com.elbevik.app.xuequ.module.account.contract;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface AreaContract {

    interface Presenter {

        void syncAreas();

        void loadCachedAreas();

    }

    interface View extends ActivityDependencies.BaseView<AreaPresenter> {

        void refreshList();

        void stopRefresh();

        void showEmptyState();

    }
}
