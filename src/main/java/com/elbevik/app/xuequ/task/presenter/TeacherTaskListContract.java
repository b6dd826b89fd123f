/*
 * Declares the task-list contract: the presenter loads paged tasks from the network or cache by
 * class, and the view refreshes, stops refreshing, shows errors and reports being finished.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface TeacherTaskListContract {

    interface View extends BaseMVP.MvpView<TeacherTaskListPresenter> {

        void refreshAdapter();

        void showEmptyView();

        void stopRefresh();

        boolean isViewFinished();
    }

    interface Presenter {

        void loadTaskList(boolean isFirstPage, String classCode, String date);

        void loadCachedTasks(String classId);
    }
}
