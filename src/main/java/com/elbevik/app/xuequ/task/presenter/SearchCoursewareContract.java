/*
 * The presenter searches by key and refresh type; the view refreshes its list and ends the refresh
 * indicator.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface SearchCoursewareContract {
    interface View extends BaseMVP.MvpView<SearchCoursewarePresenter> {
        void refreshAdapter();

        void finishRefresh();
    }

    interface Presenter {
        void searchCourseware(String searchKey,int scrollRefreshType);
    }
}
