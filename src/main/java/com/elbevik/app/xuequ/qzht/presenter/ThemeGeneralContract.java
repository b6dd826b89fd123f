/*
 * Defines the calls between the general theme screen and its presenter: loading the theme, paging
 * its vote or comment list, and posting and deleting comments. The view gets hooks to redraw the
 * list, stop paging indicators, and react to a post or a delete.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

/**
 * @desc 主题宝典详情信息
 */
public interface ThemeGeneralContract {

    interface Presenter {

        /**
         * 获取主题详情
         * @param themeId 主题id
         */
        void loadTheme(String themeId);

        /**
         * 获取投票列表
         * @param isRefresh 是否刷新
         * @param themeId 主题id
         * @param userId 用户id
         */
        void loadVotes(boolean isRefresh, String themeId, String userId);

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

    interface View extends BaseMVP.MvpView<ThemeGeneralPresenter> {

        /**
         * 展示主题数据
         * @param theme 主题详细信息
         */
        void showTheme(ThemeInfo theme);

        /**
         * After each page, the presenter calls refreshAdapter, finishLoadMore and stopRefresh
         * together.
         */
        void refreshAdapter();

        void finishLoadMore();

        void stopRefresh();

        /**
         * Receives the string value returned by a successful post request.
         */
        void onCommentPosted(String eid);

        /**
         * 删除评论后更新列表内容
         */
        void onCommentDeleted();
    }

}
