/*
 * Declares the contract between a general-vote screen with extended theme details and
 * ThemeExPresenter. ThemeExView receives results and ThemeExPresenterOps lists the requests,
 * including casting a vote.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies.BaseView;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

import java.util.List;

/**
 * 普通投票
 *
 */
public interface ThemeExContract {

    interface ThemeExView extends BaseView<ThemeExPresenter> {

        void refreshList();

        void showThemeInfo(ThemeInfo themeInfo);

        void showCommentAdded(String msg);

        void showThemeExList(List<ThemeEXInfo> exInfoList);

        void hideRefresh();

        /**
         * ThemeExPresenter calls this on every list response, before refreshList.
         */
        void clearComments();

        void onCommentDeleted();

        /**
         * Called only when a vote request succeeds; the presenter does not reload the list after
         * it.
         */
        void onVoteSucceeded();
    }

    interface ThemeExPresenterOps {

        void loadThemeDetail(String themeId);
        
        void loadThemeExDetail(String themeId, String userId);

        void loadGeneralVoteList(boolean isRefresh, String themeId, String userId);

        void deleteComment(String commentId);

        void addComment(String themeId, String userId, int typeId, String pid, String content);
        
        /**
         * voteIds is passed through to the API as a single string.
         */
        void vote(String userId, String themeId, String voteIds);
    }
}
