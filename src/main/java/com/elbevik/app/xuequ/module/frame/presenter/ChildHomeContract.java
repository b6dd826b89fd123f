/*
 * Declares the view and presenter of the child-home list screen; ChildHomePresenterImpl drives the
 * view through loading, error, empty and list states and stops its refresh indicator when a load
 * ends.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.frame.model.ChildHome;

import java.util.List;

/**
 * 家园共育 presenter 接口
 */
public interface ChildHomeContract {

    interface ChildHomeView extends ActivityDependencies.BaseView<ChildHomePresenterImpl> {

        void refreshAdapter();

        void showLoadError();

        void showEmptyView();

        void showFirstLoadingDialog();

        void showChildHomes(List<ChildHome> list);

        void stopRefreshing();

    }

    interface ChildHomePresenter {

        void onPageShown();

        void loadQzjyList();

    }

}
