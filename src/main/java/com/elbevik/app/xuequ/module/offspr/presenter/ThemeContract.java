package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * Description：Theme(专题) Contract
 */
public interface ThemeContract {
    /** 专题 */
    interface View extends ActivityDependencies.BaseView<ThemePresenter> {
        /** 当前Fragment是否显示 */
        boolean isPageVisible();

        /** 加载状态 */
        void showLoadingState();
        /** 空状态提示 */
        void showEmptyState();

        /** 呈现Theme列表 */
        void renderThemes();

        /** 停止刷新 */
        void stopRefreshing();
    }

    /** 专题 */
    interface Presenter {
        /** 获取专题数据 */
        void loadThemes(boolean isRefresh, String type);
    }
}
