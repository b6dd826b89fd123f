/*
 * Pairs the task-detail view with its presenter. The view shows the task details, its attachments,
 * the operate bar and the homework hint, and takes the id of a posted comment. The presenter loads
 * the task info, the completions and the cached homework, reports a viewed completion, praises,
 * comments, and deletes completions and comments.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.task.model.TaskDetails;

public interface MyTaskDetailsContract {

    interface View extends BaseMVP.MvpView<MyTaskDetailsPresenter> {
        void setCommentId(String id);
        void showTaskDetails(TaskDetails data);
        void showAttachments();
        void stopRefreshing();
        void showOperateBar();
        void showHomeworkHint(boolean show);
        void refreshAdapter();
    }

    interface Presenter {
        void viewCompletion(int activityId, String attachmentId, String userId);
        void addComment(String userId, String homeworkId, String commentId, int type, String content);
        void loadCompletions(String userId, String taskId, boolean isRefresh);
        void loadTaskInfo(String taskId, String userId);
        void addPraise(String homeworkId, String userId, int type);
        void loadCachedHomework(String userId, int activityId);
        void deleteCompletion(String completionId);
        void deleteComment(String commentId);
    }
}
