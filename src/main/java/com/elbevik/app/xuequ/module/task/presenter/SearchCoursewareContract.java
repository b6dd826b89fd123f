package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * Contract for courseware search; results are requested by page size, keyword and refresh type.
 */
public interface SearchCoursewareContract {

    interface View extends ActivityDependencies.BaseView<SearchCoursewarePresenter> {

        void refreshAdapter();

        void refreshComplete();

    }

    interface Presenter  {
        void getSearchCourseware(int pageSize, String keyword, int refreshType);

    }
}
