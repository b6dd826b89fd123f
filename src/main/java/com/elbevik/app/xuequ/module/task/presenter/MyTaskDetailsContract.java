/*
 * Declares what the task detail screen and MyTaskDetailsPresenter exchange: the presenter loads
 * the task, its paged and cached homework, and handles deletes, comments, Zan and courseware
 * checks, then reports back through these view callbacks.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;

public interface MyTaskDetailsContract {

    interface View extends ActivityDependencies.BaseView<MyTaskDetailsPresenter> {
        void initTaskDetail(TaskDetails taskDetails);

        void onDelSuccess();

        void initViewPagerIndicator();

        void refreshAdapter();

        void refreshComplete();

        /**
         * Receives the add-comment reply value, cast to String.
         */
        void onAddCommentSuccess(String name);

        /**
         * Called with true when the first page comes back empty and with false once a page has
         * homework.
         */
        void showHomeworkHint(boolean isVisi);
    }

    interface Presenter {
        void queryHomeworkList(String userId, int mTaskID);

        void getTaskDetail(String id, String userid);

        void getTaskDetailList(String userid, String id, boolean isRefresh);

        void getTaskDelete(String id);

        void getAddZan(String id, String userid, int batchKind);

        void getAddComment(String userid, String id, String commentId, int batchKind, String content);

        void getDelComment(String id);

        void getCheckCourseware(int mTaskID, String mAttachmentId, String userId);
    }
}
