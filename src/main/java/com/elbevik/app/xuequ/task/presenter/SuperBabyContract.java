/*
 * Defines the contract for a monthly courseware screen: the view redraws and stops refreshing,
 * while the presenter loads cached rows or pages for a given year and month.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface SuperBabyContract {
    interface View extends BaseMVP.MvpView<SuperBabyPresenter> {
        void refreshAdapter();
        void stopRefreshing();
        boolean isViewActive();
    }

    interface Presenter {
        void loadLocalCoursewares(String userId, int type);

        void loadMonthlyCoursewares(final boolean refresh, int pageSize, final int year, final int month);
    }
}
