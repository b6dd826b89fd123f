/*
 * Declares the cache screen's contract: the presenter loads or clears cached data and checks for
 * updates, and the view is handed the computed cache size as a display string.
 */
package com.elbevik.app.xuequ.module.mine.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies.BaseView;

/**
 * 缓存数据
 */
public interface CacheContract {

    interface CacheView extends BaseView<CachePresenterImpl> {


        /**
         * 显示缓存大小
         */
        void showCacheSize(String cacheSize);
    }


    interface CachePresenter {

        /**
         * 加载缓存大小
         *
         */
        void loadCacheSize();


        /**
         * 检查版本更新
         *
         */
        void checkForUpdate(boolean recheck);


        /**
         * 清理缓存
         */
        void clearCache();
    }

}
