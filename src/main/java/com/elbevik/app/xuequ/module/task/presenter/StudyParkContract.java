/*
 * Declares the study-park view callbacks and the presenter's two loads: a paged server list by nid
 * and a cached list by user and type.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface StudyParkContract {

    interface View extends ActivityDependencies.BaseView<StudyParkPresenter> {

        void refreshAdapter();

        void refreshComplete();

        void showOrHideEmptyLayout();

        boolean isFragmentAdded();

    }

    interface Presenter {

        void getParkCoursewareList(int refreshType, int pageSize, int nid);

        void queryCoursewareList(String userId, int type);

    }

}
