package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * The presenter calls isPageVisible on every request start, error and response. It calls loadCache
 * only at the start of the first list request.
 */
public interface ChildActivitiesContract {
    interface View2 extends ActivityDependencies.BaseView<ChildActivitiesPresenter> {
        /** 呈现列表 */
        void renderList();

        /** 加载缓存 */
        void loadCache();

        /** 停止刷新 */
        void stopRefreshing();

        /** 停止加载更多 */
        void stopLoadingMore();

        /** 当前Fragment是否显示 */
        boolean isPageVisible();
    }

    interface Presenter {
        /** 加载缓存 */
        void loadCache();

        /** 加载数据 */
        void loadData(boolean isRefresh);
    }
}
