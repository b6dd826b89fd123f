/*
 * Declares the contract for the teacher task screen. The presenter loads, pages and deletes tasks,
 * loads the classes, garden tasks, user info, config info and activities, and reports a share. The
 * view refreshes the task and garden lists, shows their empty states, the class title, the user
 * score and activity results, removes a deleted task and leaves the screen.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.task.model.LastActivity;
import com.elbevik.app.xuequ.task.model.LimitActivity;

import java.util.List;

/**
 * 老师任务
 */
public interface TeacherTaskContract {
    interface View extends BaseMVP.MvpView<TeacherTaskPresenter> {
        void leaveScreen();
        //加载为空
        void showGardenEmptyView();

        boolean isViewFinished();

        void stopRefreshing();

        void refreshGardenAdapter();
        void refreshTaskAdapter();
        void showEmptyView();
        void updateUserScore();

        void removeTask(int position);

        void showClassTitle(boolean hasBar, String title);

        void showSelectedClass(String className, String classId);

        void showLastActivity(LastActivity lastActivity);

        void showLimitActivities(List<LimitActivity> list);

    }

    interface Presenter {
        void loadUserInfo();

        void loadGardenTasks(String schoolCode, String userId, String date);

        void loadLatestActivity(String userId);

        void loadClassList(String userId);

        void loadCachedClasses();

        void loadTaskList(String schoolCode, String gradeCode, String classCode, String curUserId, int scrollRefresh);

        /**
         * position is the row the view removes once the server confirms the deletion.
         */
        void deleteTask(int taskId, String classCode, int position);

        void loadConfigInfo();
        void loadLimitActivities(String userId);
        void addShareScore(String userId);

    }
}
