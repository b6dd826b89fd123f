/*
 * Pairs the details presenter, which fetches a resource by URL, with a view that is told to show
 * it.
 */
package com.elbevik.app.xuequ.task.teacherresource.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface TeacherResourceDetailsContract {

    interface Presenter {
        void fetchResource(String url);
    }

    interface View extends BaseMVP.MvpView<TeacherResourceDetailsPresenter> {
        void showResource();
    }

}
