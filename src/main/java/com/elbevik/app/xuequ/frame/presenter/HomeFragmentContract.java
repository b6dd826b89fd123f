/*
 * Declares the view and presenter roles for a home list screen. The presenter refreshes, loads
 * user info, loads items by content filter and origin, and deletes, queries, favorites or retitles
 * items by id. The view reports whether it is active and shows loading, empty, failure and error
 * states.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface HomeFragmentContract {

    interface View extends BaseMVP.MvpView<HomeFragmentPresenter> {

        boolean isViewActive();

        void refreshAdapter();

        void hideRefreshing();

        void showLoading();

        void showEmptyView();

        void showLoadFailure();

        void showErrorView();
    }

    interface Presenter {
        void refresh();

        void loadUserInfo();

        void loadItemsByType(String contentfilter, int from);

        void deleteItem(String causeId, int individualId);

        void queryData(String individualid, int groupid);

        void setFavorite(String individualid, boolean bookFav);

        void updateTitle(String individualid, String title);

    }
}
