/*
 * Pairs the lesson search view with its presenter, which pages through keyword search results and
 * unlocks a lesson.
 */
package com.elbevik.app.xuequ.module.lesson.presenter;

import com.elbevik.app.xuequ.base.BaseContract;

public interface SearchContract {

    interface SearchView extends BaseContract.BaseView<SearchPresenterImpl> {

        void onRequestFinished();

        void stopRefreshing();

        void refreshList();

        void showUnlockResult(int resultCode);

    }


    interface SearchPresenter {

        /**
         * reset true restarts from page 1; false requests the presenter's current page.
         */
        void searchLessons(boolean reset, String key, String userId);

        void unlockLesson(String userId, int lessonId, String unlockPassword);

    }


}
