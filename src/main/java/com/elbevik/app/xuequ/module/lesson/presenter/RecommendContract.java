/*
 * Pairs the recommendation view with its presenter, which loads a cached recommendation and lesson
 * list, fetches the recommendation from the server and unlocks a lesson.
 */
package com.elbevik.app.xuequ.module.lesson.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;

import java.util.List;

public interface RecommendContract {

    interface RecommendView extends ActivityDependencies.BaseView<RecommendPresenterImpl> {

        void onRequestFinished();

        void refreshList();

        void showRecommend();

        /**
         * Unlike the lesson list screen, the unlock callback carries only the result code.
         */
        void showUnlockResult(int resultCode);

    }


    interface RecommendPresenter {

        void loadRecommendations(List<LessonList> oldLessons);

        void fetchNoticeList(String lessonId);

        void unlockLesson(String userId, int lessonId, String unlockPassword);
    }


}
