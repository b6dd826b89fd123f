package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

/**
 * Contract for a theme details page that shows theme info and a paged comment list. Unlike the
 * other contracts here, callers pass the task id and login user on each call.
 */
public interface ThemeInfoContract {
    /** 专题详情View */
    interface View2 extends ActivityDependencies.BaseView<GeneralVotePresenter> {

        /** 刷新评论列表 */
        void refreshCommentList();

        /** 停止下拉刷新 */
        void stopRefreshing();

        /** 停止加载更多 */
        void finishLoadMore();

        /** 显示专题明细信息 */
        void showThemeInfo(ThemeInfo theme);

        /** 显示空状态 */
        void showEmptyPlaceholder();

        /** 显示提示信息 */
        void showTipMessage(String msg);
    }

    /** 专题详情Presenter */
    interface Presenter {

        /** 获取专题详情 */
        void loadThemeInfo(String taskId);

        /** 获取评论列表 */
        void loadThemeComments(boolean isRefresh, String taskId, String loginUserId);

        /** 提交评论 */
        void submitThemeComment(String taskId, String content, int userType, String loginUserId, String loginUserName);

        /** 删除评论 */
        void removeThemeComment(String commentId);
    }
}
