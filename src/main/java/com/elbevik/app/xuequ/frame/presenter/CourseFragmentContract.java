/*
 * Connects the course screen view with its presenter. The presenter loads user info and courses
 * for an account, and the view shows them or an empty state and reports whether it is active.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.frame.model.CourseBean;

public interface CourseFragmentContract {

	interface View extends BaseMVP.MvpView<CourseFragmentPresenter> {

		boolean isViewActive();

		void showUserInfo(Account account);

		void showCourses(CourseBean courseBean);

		void showEmptyCourses();

		void refreshAdapter();

		void hideRefreshing();

		void showLoading();

	}

	interface Presenter {

		void loadUserInfo();

		void loadCourses(Account account);

	}
}
