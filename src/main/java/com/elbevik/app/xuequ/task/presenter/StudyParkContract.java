/*
 * Defines the contract for a courseware list screen: the view redraws, shows an empty state and
 * stops refreshing, while the presenter loads cached rows or server pages.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface StudyParkContract {
    interface View extends BaseMVP.MvpView<StudyParkPresenter> {
        void refreshAdapter();
        void showEmptyView();
        void stopRefreshing();
        boolean isViewActive();

    }

    interface Presenter {

        void loadLocalCoursewares(String userId, int type);

        void loadPageData(final int refreshType, int pageSize, int nid);

    }
}
