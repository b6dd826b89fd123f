/*
 * Drives an activity details page through OffsprApi. Each of the three requests (details, comment
 * page, comment delete) gets its own DetailsResponseListener with a request code, and the listener
 * routes every callback by that code. Comment pages go to onDataResponse with commentList and no
 * cache. Details objects go straight to the view, and a successful delete shows a toast and calls
 * onRequestSucceeded. Nothing is cached locally, and no callback checks whether the view is
 * finished.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import android.content.Context;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.offspr.manager.OffsprApi;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetails;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetailsList;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ChildActivityDetailsPresenter extends BasePresenter<ChildActivityDetailsContract.View> implements ChildActivityDetailsContract.Presenter {

    private OffsprApi api;

    private String userId;
    /** 活动id */
    private int activityId;
    private Context context;

    /** 活动评论列表 */
    private List<ChildActivitiesDetailsList> commentList = new ArrayList<>();

    /**
     * 构造方法
     *
     * @param view 继承View2的实现类
     * @param context 上下文
     * @param activityId 活动id
     * @param userId 用户id
     */
    public ChildActivityDetailsPresenter(ChildActivityDetailsContract.View view, Context context, int activityId, String userId) {
        super(view);
        this.context = context;
        this.activityId = activityId;
        this.userId = userId;
        // Creates a new AppApiCenter for each presenter instead of using a shared one.
        this.api = new OffsprApi(new AppApiCenter());
    }

    /** 获取评论列表 */
    public List<ChildActivitiesDetailsList> getDetailsCommentList() {
        // Returns the live list that onDataResponse receives, not a copy.
        return commentList;
    }

    @Override
    public void createView() {
        getView().refreshCommentList();
    }

    /**
     * 获取活动评论列表
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void loadComments(boolean isRefresh) {
        // A refresh resets paging to page 1, while other calls send currentPage unchanged.
        if (isRefresh) {
            currentPage = 1;
        }

        // The int activityId is turned into a string for the API by concatenation, so 42 becomes
        // "42".
        api.getDoCompletionInfoList(TAG, activityId + "", userId, currentPage, new DetailsResponseListener<>(
                CommonConst.REQUEST_CODE_LIST));
    }

    /**
     * 获取活动详细信息
     */
    @Override
    public void loadDetails() {
        api.getChildActivityDetails(TAG, activityId + "", userId, new DetailsResponseListener<>(
                CommonConst.REQUEST_CODE_DETAILS));
    }

    /**
     * 删除评论
     *
     * @param completionInfoId 评论id
     */
    @Override
    public void deleteComment(String completionInfoId) {
        // commentList is not changed here; removing the entry or reloading is left to the view's
        // onRequestSucceeded.
        api.delComment(TAG, completionInfoId, new DetailsResponseListener<>(CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL));
    }

    class DetailsResponseListener<T> extends ApiRequestListener {

        private int requestCode;

        public DetailsResponseListener(int req) {
            this.requestCode = req;
        }

        /**
         * Shows no loading indicator, although every callback below still calls hideLoading.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((ApiResponseInfo<T>) response);
        }

        @Override
        public void onError(int errorType, String errorCode, String message) {
            // Loading is hidden on every failure. Only the list request also ends refresh and
            // updates the empty view.
            getView().hideLoading();

            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().stopRefreshing();
                getView().showEmptyView();
            }
        }

        /**
         * hideLoading and stopRefreshing run for every request code, including details and delete,
         * before the branch is chosen.
         */
        public void handleResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().stopRefreshing();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                PageInfo<ChildActivitiesDetailsList> result = (PageInfo<ChildActivitiesDetailsList>) response.getValue();
                // A null cache listener means comment pages are never written to local storage.
                onDataResponse(commentList, result, null);
                getView().refreshCommentList();
                getView().clearComments();
                getView().showEmptyView();
            } else if (requestCode == CommonConst.REQUEST_CODE_DETAILS) { // 详细信息
                ChildActivitiesDetails details = (ChildActivitiesDetails) response.getValue();
                getView().showActivityDetails(details);
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) { // 删除
                // The toast text is read from resources through the context stored at
                // construction.
                getView().showToast(context.getString(R.string.del_data_success));
                getView().onRequestSucceeded(requestCode);
            }
        }
    }
}
