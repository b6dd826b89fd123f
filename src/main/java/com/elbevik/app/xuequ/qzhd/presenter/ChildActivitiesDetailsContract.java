/*
 * Pairs the activity details screen with its presenter, which loads the details, pages through the
 * completion list and deletes entries. The view receives each result through the matching
 * callback.
 */
package com.elbevik.app.xuequ.qzhd.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetails;

public interface ChildActivitiesDetailsContract {

    interface View extends BaseMVP.MvpView<ChildActivitiesDetailsPresenter> {

        void refreshAdapter();

        boolean isViewFinished();

        void showDetails(ChildActivitiesDetails details);

        void showLoading();

        void showDetailError();

        void finishRefresh();

        void showEmptyView();

        void onDeleteSuccess(int requestCode);
    }

    interface Presenter {

        void loadPage(boolean isFirstPage);

        void loadDetails();

        void deleteItem(String itemId);
    }
}
