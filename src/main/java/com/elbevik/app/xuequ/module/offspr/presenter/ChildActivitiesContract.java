package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * The presenter calls isViewFinished on every request start, error and response. It calls
 * showLoadingState only at the start of the first list request.
 */
public interface ChildActivitiesContract {
    interface View extends ActivityDependencies.BaseView<ChildActivitiesPresenter> {
        /** 呈现列表 */
        void renderList();

        void showLoadingState();

        /** 停止刷新 */
        void stopRefreshing();

        void showEmptyView();

        boolean isViewFinished();
    }

    interface Presenter {
        /** 加载缓存 */
        void loadCache();

        /** 加载数据 */
        void loadData(boolean isRefresh);
    }
}
