/*
 * Declares the view and presenter operations for a paged edu list backed by a local cache.
 * isViewFinished is checked before every presenter callback acts, and showLoadingState is called
 * only at the start of the first list request.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * 宣教列表
 */

public interface EduListContract {
    /** 宣教列表 */
    interface View extends ActivityDependencies.BaseView<EduListPresenter> {
        /** 呈现列表 */
        void renderList();

        /** 加载状态 */
        void showLoadingState();

        /** 停止刷新 */
        void stopRefreshing();

        /**
         * Called on a list error and after every list response.
         */
        void showEmptyView();

        /**
         * While this returns true, the presenter drops errors and responses.
         */
        boolean isViewFinished();
    }

    /** 宣教列表 */
    interface Presenter {
        /** 加载数据 */
        void loadEduList(boolean isRefresh,int type);

        /** 加载缓存 */
        void loadCache();
    }
}
