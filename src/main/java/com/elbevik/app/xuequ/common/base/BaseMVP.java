/*
 * Contracts for the MVP layer. A view supplies its presenter through injectDependencies and
 * provides loading, toast and empty or no-more-data callbacks, while a presenter only needs
 * createView and destroyView lifecycle hooks.
 */
package com.elbevik.app.xuequ.common.base;

import com.elbevik.app.xuequ.common.util.CommonToast;

public interface BaseMVP {
    interface IView<P extends MvpPresenter> {
        P injectDependencies();
    }

    interface MvpView<P extends MvpPresenter> extends IView<P> {
        P getPresenter();

        void hideLoading();

        void showToast(CommonToast.ToastType toastType, String message);

        void showLoading(String text);

        void onDataEmpty();

        void onDataNoMore();
    }

    interface MvpPresenter {

        void createView();

        void destroyView();
    }
}
