/*
 * Pairs the monthly lesson view with its presenter, which loads cached lessons or fetches one
 * month from the server; isActive lets the presenter skip view updates.
 */
package com.elbevik.app.xuequ.module.lesson.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface LessonMonthContract {

    interface LessonMonthView extends ActivityDependencies.BaseView<LessonMonthPresenterImpl> {

        void onRequestFinished();

        void showEmptyView();

        void refreshList();

        boolean isActive();

    }


    interface LessonMonthPresenter {

        void loadLessons();

        void fetchLessonMonth(String userId, int month, String gradeId);
    }


}
