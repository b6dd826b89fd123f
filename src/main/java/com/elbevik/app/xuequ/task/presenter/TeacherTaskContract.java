/*
 * Declares the contract for the teacher task screen. The presenter loads, pages, refreshes and
 * deletes tasks and fetches badge counts and activities. The view shows loading, empty and
 * progress states, the badge number, status text, a task dialog and activity results.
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
        //加载样式
        void showLoadingView();
        //加载为空
        void showEmptyState();

        boolean isViewActive();

        void stopRefreshing();

        void showProgress();
        void hideProgress();
        void showEmptyView();
        //加载
        void onLoadComplete();
        //展示徽标数
        void showBadgeCount(int num);

        void showStatusMessage(boolean timeFormat, String currentTime);

        void showTaskDialog(String userId, String schoolCode);

        void showLastActivity(LastActivity lastActivity);

        void showLimitActivities(List<LimitActivity> list);

    }

    interface Presenter {
        //重置
        void reloadTasks();
        //删除
        void deleteTask(String userId, String schoolCode, String taskId);
        //刷新徽标数
        void loadTaskCount(String userID);

        void onTaskSelected(String taskID);

        void loadLastActivity();

        void loadTaskList(String userID, String classCode, String schoolCode, String taskID, int quesType);

        /**
         * Takes an explicit page number, unlike the presenters above that keep currentPage
         * themselves.
         */
        void loadPagedTasks(int page, String userTypeCode, int pageSize);

        void refreshTasks();
        void loadActivities(String userId);
        void loadLimitActivities(String userId);

    }
}
