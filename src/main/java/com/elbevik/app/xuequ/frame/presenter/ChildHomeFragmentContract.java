/*
 * Pairs a child home list view with its presenter. The presenter refreshes or loads the list, and
 * the view shows the items, content, failure, loading and refresh state.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.frame.model.ChildHome;

import java.util.List;

public interface ChildHomeFragmentContract {

    interface View extends BaseMVP.MvpView<ChildHomeFragmentPresenter> {

        void showChildHomes(List<ChildHome> childHomes);

        void refreshAdapter();

        void hideRefreshing();

        void showContent();

        void showLoadFailure();

        void showLoading();
    }

    interface Presenter {

        void onRefresh();

        void loadChildHome();
    }
}
