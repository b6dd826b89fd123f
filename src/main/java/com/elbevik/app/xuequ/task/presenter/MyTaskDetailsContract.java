/*
 * Pairs the task-detail view with its presenter. The view shows details, tips, an empty state and
 * a submit result, and can turn the submit control on or off. The presenter loads details and
 * comments, submits results, sets read or finished status, confirms and scores tasks, and deletes
 * tasks and attachments.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.task.model.TaskDetails;

public interface MyTaskDetailsContract {

    interface View extends BaseMVP.MvpView<MyTaskDetailsPresenter> {
        void showTips(String message);
        void showTaskDetails(TaskDetails data);
        void showEmptyState();
        void dismissLoading();
        void showSubmitSuccess();
        void setSubmitEnabled(boolean enabled);
        void refreshAdapter();
    }

    interface Presenter {
        void loadTaskDetail(int viewType, String userId, String taskId);
        void submitTaskResult(String taskId, String content, String studentId, int finishType, String attachment);
        void setTaskStatus(String parentId, String taskId, boolean readOrFinish);
        void confirmTask(String taskId, String parentId);
        void loadTaskComments(String userId, String taskId, int pageIndex);
        void saveScore(String taskId, int score);
        void deleteTask(String taskId);
        void deleteAttachment(String attachmentId);
    }
}
