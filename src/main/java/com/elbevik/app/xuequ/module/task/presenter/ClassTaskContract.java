/*
 * Declares the screen callbacks and the two requests, statistics list and reminder, that
 * ClassTaskPresenter and its view exchange.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.task.model.ClassTaskStatistics;

import java.util.List;

public interface ClassTaskContract {
    interface View extends ActivityDependencies.BaseView<ClassTaskPresenter> {

        void refreshAdapter();

        /**
         * Receives the presenter's own dataList after a non-empty list reply, not a separate list.
         */
        void updateSuccessUI(List<ClassTaskStatistics> dataList);

        void refreshComplete();
    }

    interface Presenter  {

        void getStatisticsList(String classCode, String taskId);

        void getStatisticsRemind(String teacherId, String studentIds, String taskId);
    }

}
