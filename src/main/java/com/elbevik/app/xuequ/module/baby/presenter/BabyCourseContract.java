/*
 * Contract pairing a baby course view, which reports whether it is active and redraws its course
 * list, with presenter actions that load a month's courses or one course's group coursewares.
 */
package com.elbevik.app.xuequ.module.baby.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface BabyCourseContract {


    interface BabyCourseView extends ActivityDependencies.BaseView<BabyCoursePresenter> {

        public boolean isViewActive();

        public void refreshCourseList();
    }

    interface BabyCoursePresenterActions {
        public void loadBabyCourses(int month, int monthIndex, String monthName);

        public void loadGroupCourses(String courseId, String userId, int monthIndex, String monthName);
    }
}
