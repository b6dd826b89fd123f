/*
 * Pairs a view that displays classes with a listener that loads them, for ClassListPresenter.
 */
package com.elbevik.app.xuequ.module.common.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface ClassListContract {

    interface View extends ActivityDependencies.BaseView<ClassListPresenter> {

        void showClasses();

    }

    interface Listener {

        void loadClasses();

    }
}
