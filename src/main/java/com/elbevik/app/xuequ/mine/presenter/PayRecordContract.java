/*
 * Defines the MVP contract for a pay record list: the view shows loading, error and refresh
 * states, and the presenter resets or loads paged pay orders.
 */
package com.elbevik.app.xuequ.mine.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface PayRecordContract {

    interface View extends BaseMVP.MvpView<PayRecordPresenter> {
        void showLoading();

        void stopRefresh();

        void showEmptyView();

        void refreshAdapter();

        boolean isViewFinished();
    }

    interface Presenter {
        void reset();

        // 查询支付订单
        void loadPayRecords(boolean isRefresh, String contentCode);
    }
}
