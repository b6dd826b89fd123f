package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.task.model.LastActivity;
import com.elbevik.app.xuequ.module.task.model.LimitActivity;

import java.util.List;

/**
 * Contract for the teacher task screen and TeacherTaskPresenter.
 */
public interface TeacherTaskContract {

    interface View extends ActivityDependencies.BaseView<TeacherTaskPresenter> {

        void updateUI();

        void refreshAdapter();

        void initClassName(String classId, String taskIds);

        void showIvArrow(boolean isVisible, String className);

        void refreshComplete();

        void goMainFrame();

        boolean isFinish();

        void showLoading();

        void showContentUI(boolean isShow);

        void showLastActivityInfo(LastActivity lastActivity);

        void showLimitActivity(List<LimitActivity> limitActivities);

        void updateUserScore();

    }

    interface Presenter {

        void getClassList(String userId);

        /**
         * page and type are passed straight through to the list request.
         */
        void getTeacgerList(String userId, String classId, String studentId, String keywords, int page, int type);

        /**
         * position refers to an entry in the list the view is showing.
         */
        void getTeacgerTaskDel(int type, String userId, int position);

        void loadDbData();

        void getLastActivityInfo(String userId);

        void getLimitActivity(String userId);

        void addShareScore(String userId);

        void getUserInfo();
    }

}
