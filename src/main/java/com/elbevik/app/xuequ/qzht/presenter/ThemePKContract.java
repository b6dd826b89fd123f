/*
 * Defines the calls between the theme PK (debate) screen and its presenter: theme details, a paged
 * debate list, a voter list, posting, praising and deleting. Results come back through showTheme,
 * showPKList, the paging hooks, onCommentPosted and onDebateDeleted.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

import java.util.List;

/**
 * @desc 主题PK宝典详情信息
 */
public interface ThemePKContract {

    interface Presenter {

        /**
         * 获取主题详情
         * @param themeId 主题id
         */
        void loadTheme(String themeId);

        /**
         * 获取主题PK列表
         * @param isRefresh 是否刷新
         * @param themeId 主题id
         * @param userId 用户id
         */
        void loadPKList(boolean isRefresh, String themeId, String userId);

        /**
         * 获取投票人列表
         * @param themeId 主题id
         * @param userId 用户id
         */
        void loadVoters(String themeId, String userId);

        /**
         * 点赞/评论
         * @param themeId 主题id
         * @param userId 用户id
         * @param eType 博客类型
         * @param content 内容
         */
        void postComment(String themeId, String userId, String eType, String content);

        /**
         * 点赞
         * @param id 被点赞博客id
         */
        void praise(String id, String u_id);

        /**
         * Deletes the debate entry with this id. When it succeeds, the view gets onDebateDeleted.
         */
        void deleteDebate(String itemId, String u_id);

    }

    interface View extends BaseMVP.MvpView<ThemePKPresenter> {

        /**
         * 展示主题数据
         * @param theme 主题详细信息
         */
        void showTheme(ThemeInfo theme);

        /**
         * Receives the result of loadVoters as a list of ThemeEXInfo.
         */
        void showPKList(List<ThemeEXInfo> pks);

        void refreshAdapter();

        void stopRefresh();

        /**
         * Receives the string value returned by a successful post.
         */
        void onCommentPosted(String eid);

        void onDebateDeleted();
    }

}
