/*
 * Contract pairing a view that redraws the baby list and shows empty state, unlock results and
 * request completion, with actions that load the list from cache or network and unlock a lesson.
 */
package com.elbevik.app.xuequ.module.baby.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface BabyListContract {

    interface BabyListView extends ActivityDependencies.BaseView<BabyListPresenter> {

        public void refreshBabyList();

        public void showEmptyView();

        public void onUnlockResult(int resultCode, String resultMsg);

        public void onRequestFinished();
    }

    interface BabyListPresenterActions {

        public void loadLocalBabyLists();

        public void fetchBabyList(String id, String userId);

        public void unlockLesson(String lessonId, int userType, String userId);
    }

}
