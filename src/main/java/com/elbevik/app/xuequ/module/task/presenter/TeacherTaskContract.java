/*
 * Declares the teacher task screen's view callbacks and presenter requests: class list, paged
 * teacher task list, task deletion, cached data, latest and limited activities, share score and
 * user info.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.task.model.LastActivity;
import com.elbevik.app.xuequ.module.task.model.LimitActivity;

import java.util.List;

public interface TeacherTaskContract {

    interface View extends ActivityDependencies.BaseView<TeacherTaskPresenter> {

        void updateUI();

        void refreshAdapter();

        void initClassName(String className, String classCode);

        void showIvArrow(boolean isVisible, String className);

        void refreshComplete();

        void goMainFrame();

        boolean isFinish();

        /**
         * A no-argument loading call, separate from the message-taking showLoading that presenters
         * in this module call through the base view.
         */
        void showLoading();

        void showContentUI(boolean isShow);

        void showLastActivityInfo(LastActivity lastActivity);

        void showLimitActivity(List<LimitActivity> limitActivities);

        void updateUserScore();

    }

    interface Presenter {

        void getClassList(String userId);

        /**
         * refreshType is passed straight through to the list request.
         */
        void getTeacgerList(String schoolCode, String gradeCode, String classId, String userid, int refreshType, int isPullDownUpdata);

        /**
         * curPosition refers to an entry in the list the view is showing.
         */
        void getTeacgerTaskDel(int ActivityId, String virtualClassCode, int curPosition);

        void loadDbData();

        void getLastActivityInfo(String userId);

        void getLimitActivity(String userId);

        void addShareScore(String userId);

        void getUserInfo();
    }

}
