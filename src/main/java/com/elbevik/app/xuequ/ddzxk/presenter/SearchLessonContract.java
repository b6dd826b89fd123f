/*
 * Pairs the keyword lesson search and lesson unlock calls with the view callbacks for the empty
 * state, refresh, the unlock result code and list redraws.
 */
package com.elbevik.app.xuequ.ddzxk.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface SearchLessonContract {

    interface Presenter {

        void loadLessons(boolean isRefresh, String keyword, String userId);
        void lockLesson(String userId, int type, String lid);
    }

    interface View extends BaseMVP.MvpView<SearchLessonPresenter> {

        void showEmpty();
        void hideRefresh();

        void showLockResult(int resultCode);
        void refreshAdapter();
    }
}
