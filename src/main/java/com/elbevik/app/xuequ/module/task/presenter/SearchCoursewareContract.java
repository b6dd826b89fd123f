package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * Contract for courseware search; results are requested by line, course and page number.
 */
public interface SearchCoursewareContract {

    interface View extends ActivityDependencies.BaseView<SearchCoursewarePresenter> {

        void refreshAdapter();

        void refreshComplete();

    }

    interface Presenter  {
        void getSearchCourseware(int line, String course, int page);

    }
}
