/*
 * Declares the view and presenter operations for an edu details page with a paged comment list.
 * The presenter loads the details and the comments, adds and deletes comments, and changes the
 * collect state. The outcome of add, delete and collect requests comes back through
 * onRequestSucceeded with the request code, so the view can tell them apart.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.offspr.model.EduDetails;

/**
 * 宣教详情
 */

public interface EduDetailsContract {
    /** 宣教详情 */
    interface View extends ActivityDependencies.BaseView<EduDetailsPresenter> {
        /** 刷新评论列表 */
        void refreshCommentList();

        /** 停止刷新 */
        void stopRefreshing();

        /**
         * Called after every comment list response, whatever the number of items.
         */
        void showEmptyView();

        /** 显示详细信息 */
        void showEduDetails(EduDetails details);

        /**
         * Called after every comment list response, after refreshCommentList.
         */
        void clearComments();

        /** 请求成功后回调接口 */
        void onRequestSucceeded(int requestCode);
    }

    /** 宣教详情 */
    interface Presenter {
        /** 加载宣教详情评论列表 */
        void loadComments(boolean isRefresh);

        /** 加载宣教详情 */
        void loadDetails();

        /** 添加评论 */
        void addComment(String comment);

        /**修改收藏状态 收藏/取消收藏 */
        void toggleCollect(int collect,int isCollect);

        /** 删除 */
        void removeEntry(String nianjiugroupid);

        /** 删除评论 */
        void deleteComment(String commentId, String userId);

        /** 更新评论状态 */
        void updateCommentState(String commentId, String state);

        /** 准备下载 */
        void prepareShare(String savePath, String urlIp, String content, String newStr);
    }
}
