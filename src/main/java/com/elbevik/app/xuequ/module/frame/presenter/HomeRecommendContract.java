/*
 * Declares the home recommendation screen: the presenter loads data for a grade, and the view
 * redraws banner and music lists, toggles the empty state, shows a task count badge, baby,
 * background and recommendation entries, and advertisement dialogs.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;

import java.util.List;

public interface HomeRecommendContract {

    interface HomeRecommendPresenter {

        void loadHomeData(String gradeId);
    }

    interface HomeRecommendView extends ActivityDependencies.BaseView<HomeRecommendPresenterImpl> {

        void refreshBanner();

        void refreshMusic();

        void stopRefreshing();

        void showEmptyState(boolean isEmpty);

        void showTaskRedDot(int count);

        void showBabyInfo(HomeRecomment model);

        void showRecommend(HomeRecomment model);

        void showBgInfo(HomeRecomment model);

        void showAdDialogs(List<HomeRecomment> datas);
    }

}
