/*
 * Pairs the baby-course screen's view, which reports whether it is still active and redraws its
 * list, with a presenter that loads month courses and their coursewares.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface BabyCourseContract {

    interface View extends BaseMVP.MvpView<BabyCoursePresenter> {

        boolean isViewActive();
        void refreshAdapter();
    }

    interface Presenter {
        void loadCourseware(String moduleMztId, String wareName, int position,String typeId);
        void loadCoursesByMonth(int month,int position,String typeId);

    }
}
