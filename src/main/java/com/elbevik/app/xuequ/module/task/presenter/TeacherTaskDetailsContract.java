/*
 * Pairs the teacher's task-detail view with a presenter that loads cached data, the task, a paged
 * list for that task and the share score; the view receives the details through initTaskDetail and
 * initViewPagerIndicator.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;

/**
 * 任务中心 老师查看 作业内容
 */
public interface TeacherTaskDetailsContract {

    interface View extends ActivityDependencies.BaseView<TeacherTaskDetailsPresenter> {

        void refreshAdapter();

        void initViewPagerIndicator(TaskDetails info);

        void showTvNoContent(boolean show);

        void initTaskDetail(TaskDetails details);

        void refreshComplete();
    }

    interface Presenter {

        void loadDbData();

        /**
         * taskId is passed with userId to look up the task shown by initTaskDetail.
         */
        void getTaskDetail(String taskId, String userId);

        void getTaskDetailList(String userId, String taskId, int scrollRefresh);

        void addShareScore(String userId);
    }

}
