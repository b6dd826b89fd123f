package com.elbevik.app.xuequ.base;

/**
 * Contracts between views and presenters. A view supplies its presenter, and the presenter is told
 * when the view is created and destroyed.
 */
public interface ActivityDependencies {
	/**
	 * 提供 Presenter 依赖
	 */
	interface DependencyProvider<P extends BaseMvpPresenter> {

		P injectDependencies();

	}

	interface BaseMvpPresenter {

		void createView();

		void destroyView();

	}

	/**
	 * 视图接口
	 */
	interface BaseView<P extends BaseMvpPresenter> extends DependencyProvider<P> {
		void showToast(String msg);

		void showToast(int errorCode, String msg);

		void showToast(String msg, boolean isSuccess);

		void showLoading(String msg);

		void hideLoading();

		P getPresenter();

		void onDataEmpty();

		void onDataNoMore();
	}
}
