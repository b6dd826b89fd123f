/*
 * Pairs the my-task view, with its loading, empty and redraw hooks, with a presenter that loads a
 * page of a user's tasks and submits a task or saves it as a draft.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface MyTaskContract {

    interface View extends BaseMVP.MvpView<MyTaskPresenter> {
        void stopLoading();
        void refreshAdapter();
        boolean isViewFinished();
        void showLoading();
        void showEmptyView();

    }

    interface Presenter {

        void loadCachedTasks(String userId, String classCode, int typeId);
        void loadTasks(boolean isRefresh, String cityCode, String classes, String userId);
    }
}
