/*
 * Defines the calls between the theme-category list screen and its presenter: the presenter loads
 * pages by type, and the view redraws and stops its loading indicators.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

/**
 * @desc Acticity和Presenter之间的契约类
 */
public interface ChildThemeContract {

    interface Presenter {

        void loadThemes(boolean isRefresh, String typeId);
    }

    interface View extends BaseMVP.MvpView<ChildThemePresenter> {

        void showLoading();

        void showEmptyView();

        boolean isActive();

        void refreshAdapter();

        void stopRefresh();
    }
}
