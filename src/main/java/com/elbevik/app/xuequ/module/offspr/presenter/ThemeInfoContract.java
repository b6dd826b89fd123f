package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

/**
 * Contract for a theme details page that shows theme info and a paged comment list. Unlike the
 * other contracts here, callers pass the theme id and login user on each call.
 */
public interface ThemeInfoContract {
    /** 专题详情View */
    interface View extends ActivityDependencies.BaseView<GeneralVotePresenter> {

        /** 刷新评论列表 */
        void refreshCommentList();

        /** 停止下拉刷新 */
        void stopRefreshing();

        void clearComments();

        /** 显示专题明细信息 */
        void showThemeInfo(ThemeInfo theme);

        void onCommentDeleted();

        void showCommentAdded(String msg);
    }

    /** 专题详情Presenter */
    interface Presenter {

        /** 获取专题详情 */
        void loadThemeInfo(String themeId);

        /** 获取评论列表 */
        void loadThemeComments(boolean isRefresh, String themeId, String userId);

        /** 提交评论 */
        void submitThemeComment(String themeId, String userId, int typeId, String pid, String content);

        /** 删除评论 */
        void removeThemeComment(String commentId);
    }
}
