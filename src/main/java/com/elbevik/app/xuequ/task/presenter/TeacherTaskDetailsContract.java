/*
 * Declares what the task-details presenter offers (loading details, homework pages, cached data, a
 * share score) and what its view must provide, including isViewFinished, which the presenter
 * checks before touching the view after a reply.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.task.model.TaskDetails;

public interface TeacherTaskDetailsContract {

    interface View extends BaseMVP.MvpView<TeacherTaskDetailsPresenter> {

        void showTaskDetails(TaskDetails taskDetails);

        void updateTaskDetails(TaskDetails taskDetails);

        void showNoContent(boolean show);

        void stopRefresh();

        void refreshAdapter();

        boolean isViewFinished();

    }

    interface Presenter {

        void loadTaskDetails(String taskId, String userId);

        void loadHomeworkPage(String userId, String taskId, int refreshMode);

        void addShareScore(String userId);

        void loadTaskAndHomework();
    }
}
