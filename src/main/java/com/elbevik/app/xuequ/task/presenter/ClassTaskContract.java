/*
 * Pairs the class-task screen's view, which shows statistics, stops loading and redraws, with a
 * presenter that loads class members for a task and reminds a student.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.task.model.ClassTaskStatistics;

import java.util.List;

public interface ClassTaskContract {

    interface View extends BaseMVP.MvpView<ClassTaskPresenter> {
        void showStatistics(List<ClassTaskStatistics> statisticsList);
        void stopLoading();
        void refreshAdapter();
    }

    interface Presenter {
        void loadClassMembers(String classId, String taskId);
        void remindStudent(String createBy, String userId, String taskId);
    }
}
