/*
 * Defines the contract between the home screen view and its presenter. The presenter loads the
 * home recommendations for an account and decides whether a resync is due. The view receives each
 * recommendation by role, the task red-dot count, ad dialogs, the empty state and refresh signals.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.HomeRecomment;

import java.util.List;

/**
 * 首页
 */

public interface BabyFragmentContract {

    interface View extends BaseMVP.MvpView<BabyFragmentPresenter> {

        void showRecommentContent();

        void showEmpty(boolean empty);

        void showBaby(HomeRecomment recomment);

        void showTaskRedCount(int count);

        void showAdDialogs(List<HomeRecomment> adDialogList);

        void showBackground(HomeRecomment recomment);

        void showHappyChinese(HomeRecomment recomment);

        void showSortOneRecomment(HomeRecomment recomment);

        void showSortTwoRecomment(HomeRecomment recomment);

        void showSortThreeRecomment(HomeRecomment recomment);

        void refreshAdapter();

        void hideRefreshing();
    }

    interface Presenter {

        void loadHome(Account account);

        boolean needsSync();
    }
}
