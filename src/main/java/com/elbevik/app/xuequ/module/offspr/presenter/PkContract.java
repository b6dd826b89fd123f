/*
 * Declares the contract between a PK vote screen and PkPresenter. PkView is what the presenter
 * calls back with results, and PkPresenterOps lists the requests the screen can make.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies.BaseView;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

import java.util.List;

/**
 * Pk投票
 *
 */
public interface PkContract {

    interface PkView extends BaseView<PkPresenter> {

        void refreshList();

        void showThemeInfo(ThemeInfo themeInfo);

        void showCommentAdded(String msg);
        
        void showThemeExList(List<ThemeEXInfo> exInfoList);
        
        /**
         * PkPresenter calls this on every response and every error, alongside hideLoading.
         */
        void hideRefresh();

        void onCommentDeleted();
    }

    interface PkPresenterOps {

        void loadThemeDetail(String themeId);
        
        void loadThemeExDetail(String themeId, String userId);

        void loadPkList(boolean isRefresh, String themeId, String userId);

        /**
         * Unlike the general vote delete, this one also sends the user id.
         */
        void deletePkComment(String commentId, String userId);

        void likePk(String pkId, String userId);
        
        void addPkComment(String themeId, String userId, String voteType, String content);
    }
}
