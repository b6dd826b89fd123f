/*
 * Pairs the lesson list view with its presenter: the presenter loads cached or server lessons and
 * unlocks one, and calls back the view to redraw.
 */
package com.elbevik.app.xuequ.module.lesson.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface LessonListContract {

    interface LessonListView extends ActivityDependencies.BaseView<LessonListPresenterImpl> {

        void onRequestFinished();

        void showEmptyView();

        void refreshList();

        /**
         * Receives the server's result code and message for an unlock request.
         */
        void showUnlockResult(int resultCode, String resultMsg);

    }


    interface LessonListPresenter {

        void loadLessons();

        void fetchLessonList(String lessonId, String userId);

        void unlockLesson(String userId, int lessonId, String unlockPassword);
    }


}
