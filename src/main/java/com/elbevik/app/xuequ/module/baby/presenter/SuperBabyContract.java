/*
 * Declares the calls between the super-baby screen and its presenter, which pages or reads cached
 * coursewares, then has the view stop refreshing and redraw.
 */
package com.elbevik.app.xuequ.module.baby.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface SuperBabyContract {

    interface SuperBabyView extends ActivityDependencies.BaseView<SuperBabyPresenter> {

        /**
         * Checked before a server page is applied; while inactive, the list stays untouched.
         */
        public boolean isViewActive();

        public void stopRefreshing();

        public void refreshCoursewareList();
    }

    interface SuperBabyPresenterActions {

        /**
         * firstPage resets paging to page 1; otherwise the next page is requested.
         */
        public void loadSuperBabyData(boolean firstPage, int pageSize, int year, int month);

        public void loadCoursewareFromDb(String userId, int moduleId);
    }
}
