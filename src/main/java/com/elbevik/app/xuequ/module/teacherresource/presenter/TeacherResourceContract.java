/*
 * Declares the two roles of the teacher resource screen: a view that can show sharing, and a party
 * that fetches share data for a URL.
 */
package com.elbevik.app.xuequ.module.teacherresource.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface TeacherResourceContract {

    interface TeacherResourceView extends ActivityDependencies.BaseView<TeacherResourcePresenter> {

        void showShare();

    }

    interface ShareView {

        void loadShareSource(String url);

    }
}
