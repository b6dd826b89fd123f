/*
 * Declares the view and presenter roles for a home list screen. The presenter refreshes, loads
 * config info, the home settings and today's tasks, claims a task's score and reports user
 * operations and island views. The view reports whether it is active, shows loading and failure
 * states and the today-task dialog, and refreshes the user info.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface HomeFragmentContract {

    interface View extends BaseMVP.MvpView<HomeFragmentPresenter> {

        boolean isViewActive();

        void refreshAdapter();

        void hideRefreshing();

        void showLoading();

        void showTodayTaskDialog();

        void showLoadFailure();

        void refreshUserInfo();
    }

    interface Presenter {
        void refresh();

        void loadConfigInfo();

        void addIslandViewCount(String userId, int id);

        void receiveTodayTaskScore(String userId, int moduleType);

        void addUserOperate(String userId, int moduleType);

        void loadTodayTasks(String userId, boolean needRefresh);

        void loadHome(String userId, String gradeId);

    }
}
