package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * Contract for a task list tab; MyTaskPresenter only calls back into the view while isActFinish
 * returns false.
 */
public interface MyTaskContract {
    interface View extends ActivityDependencies.BaseView<MyTaskPresenter> {
        void refreshAdapter();

        void showOrHideEmptyLayout();

        void refreshComplete();

        void showLoading();

        boolean isActFinish();
    }

    interface Presenter {
        void queryTaskDetailsList(String userId, String classId, int index);

        void getClassTaskList(boolean isRefresh, String schoolCode, String classId, String userId);
    }
}
