/*
 * Defines the calls between the theme-vote screen and its presenter: theme details, the vote
 * options, submitting a vote, a paged voter list, and posting and deleting comments. The view gets
 * hooks to redraw, stop paging, show the options, and react to a post, a delete or a successful
 * vote.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

import java.util.List;

/**
 * @desc 主题投票宝典详情信息
 */
public interface ThemeVoteContract {

    interface Presenter {

        /**
         * 获取主题详情
         * @param themeId 主题id
         */
        void loadTheme(String themeId);

        /**
         * 获取投票列表
         * @param themeId 主题id
         * @param userId 用户id
         */
        void loadVoteList(String themeId, String userId);

        /**
         * 投票
         * @param userId 用户id
         * @param themeId 主题id
         * @param voteIds 投票项id
         */
        void submitVote(String userId, String themeId, String voteIds);

        /**
         * 获取投票人列表
         * @param isRefresh 是否刷新
         * @param themeId 主题id
         * @param userId 用户id
         */
        void loadVoters(boolean isRefresh, String themeId, String userId);

        /**
         * 发布评论
         * @param themeId 主题id
         * @param userId 用户id
         * @param typeId 类型
         * @param pid 上级id
         * @param content 内容
         */
        void postComment(String themeId, String userId, int typeId, String pid, String content);

        /**
         * 删除评论
         *
         * @param id 评论id
         */
        void deleteComment(String id);
    }

    /**
     * The view is typed to ThemeVotePresenter through BaseMVP.MvpView.
     */
    interface View extends BaseMVP.MvpView<ThemeVotePresenter> {

        /**
         * 展示主题数据
         * @param theme 主题详细信息
         */
        void showTheme(ThemeInfo theme);

        /**
         * refreshAdapter, finishLoadMore and stopRefresh serve the paged voter list that
         * loadVoters requests with isRefresh.
         */
        void refreshAdapter();

        void finishLoadMore();

        void stopRefresh();

        /**
         * Receives the vote options requested by loadVoteList.
         */
        void showVoteList(List<ThemeEXInfo> list);

        /**
         * Receives the string value returned after a successful post.
         */
        void onCommentPosted(String eid);

        /**
         * 删除评论后更新列表内容
         */
        void onCommentDeleted();

        /**
         * 投票成功后回调
         */
        void onVoteSuccess();
    }

}
