/*
 * Declares the view callbacks and presenter operations for an activity details page. The presenter
 * loads the details and a paged comment list, deletes comments, and reports the outcome through
 * these view methods.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetails;

public interface ChildActivityDetailsContract {
    interface View extends ActivityDependencies.BaseView<ChildActivityDetailsPresenter> {
        /** 刷新评论列表 */
        void refreshCommentList();

        /** 停止刷新 */
        void stopRefreshing();

        /**
         * Called on a list error and after every list response, whatever the number of items.
         */
        void showEmptyView();

        /** 显示详细信息 */
        void showActivityDetails(ChildActivitiesDetails details);

        /**
         * Called after every comment list response, after refreshCommentList.
         */
        void clearComments();

        /** 请求成功后回调接口 */
        void onRequestSucceeded(int requestCode);
    }

    interface Presenter {
        /** 加载具体信息评论列表 */
        void loadComments(boolean isRefresh);

        /** 加载具体信息 */
        void loadDetails();

        /** 删除评论 */
        void deleteComment(String id);
    }
}
