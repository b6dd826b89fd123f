/*
 * Contracts that link views to presenters. A view supplies its presenter through
 * injectDependencies, and the presenter gets createView and destroyView around the view's life.
 * The view offers toast, loading and list-state callbacks.
 */
package com.elbevik.app.xuequ.base;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.util.CommonToast;

public interface ActivityDependencies {
	/**
	 * 提供 Presenter 依赖
	 */
	interface DependencyProvider<P extends BaseMVP.MvpPresenter> {

		P injectDependencies();

	}

	interface BaseMvpPresenter extends BaseMVP.MvpPresenter {

		void createView();

		void destroyView();

	}

	/**
	 * 视图接口
	 */
	interface BaseView<P extends BaseMVP.MvpPresenter> extends BaseMVP.MvpView<P>, DependencyProvider<P> {
		// The views are common.base screens, which show a toast by its kind.
		default void showToast(String msg) {
			showToast(CommonToast.ToastType.TEXT, msg);
		}

		/**
		 * The error code is ignored, as isSuccess is below; both fall through to the plain text
		 * toast.
		 */
		default void showToast(int errorCode, String msg) {
			showToast(msg);
		}

		default void showToast(String msg, boolean isSuccess) {
			showToast(msg);
		}

		void showLoading(String msg);

		void hideLoading();

		P getPresenter();

		void onDataEmpty();

		void onDataNoMore();
	}
}
