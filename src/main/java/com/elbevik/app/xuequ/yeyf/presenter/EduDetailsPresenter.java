/*
 * Drives the details screen for one target. Each request method sends the fixed targetId and
 * userId through YeyfApi or CommonApi, with a RequestCallBack that carries a request code. That
 * code then decides which view calls run when the request starts, fails or succeeds. Comment pages
 * are merged into the shared comments list, which the view's adapter reads through getComments and
 * redraws on refreshAdapter.
 */
package com.elbevik.app.xuequ.yeyf.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.yeyf.R;
import com.elbevik.app.xuequ.yeyf.api.YeyfApi;
import com.elbevik.app.xuequ.yeyf.model.EduDetails;
import com.elbevik.app.xuequ.yeyf.model.EduDetailsList;

import java.util.ArrayList;
import java.util.List;

/**
 * des 详情页：详情、评论列表、评论及收藏
 */
public class EduDetailsPresenter extends BasePresenter<EduDetailsContract.View> implements EduDetailsContract.Presenter {

    public Context context;

    public YeyfApi yeyfApi;
    public CommonApi commonApi;
    public String targetId;
    public String userId;
    /**
     * Filled in place on each comment-list response and returned by getComments, so an adapter
     * that holds this list sees new pages after refreshAdapter.
     */
    public List<EduDetailsList> comments = new ArrayList<>();

    public EduDetailsPresenter(EduDetailsContract.View view, Context context, String targetId, String userId) {
        super(view);
        this.context = context;
        this.targetId = targetId;
        this.userId = userId;
        // Each presenter builds its own YeyfApi, while CommonApi comes from the shared
        // getInstance.
        yeyfApi = new YeyfApi();
        commonApi = CommonApi.getInstance();
    }

    public List<EduDetailsList> getComments() {
        return comments;
    }

    @Override
    public void createView() {
        // Lets the adapter draw whatever comments already holds as soon as the view is attached.
        getView().refreshAdapter();
    }

    @Override
    public void loadDetails() {
        yeyfApi.getEduDetails(TAG, targetId, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void loadComments(boolean isPullDownToRefresh) {
        // A pull-down resets the inherited currentPage to 1 so the list starts over; otherwise its
        // current value is sent as it stands.
        if (isPullDownToRefresh) {
            currentPage = 1;
        }
        yeyfApi.getEduCommentList(TAG, targetId, userId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void addComment(String msg) {
        commonApi.addComment(TAG, targetId, userId, msg, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT));
    }

    @Override
    public void deleteComment(String id, String userId) {
        // The userId parameter hides the field, so the caller's value is sent, not the
        // presenter's.
        commonApi.delComment(TAG, id, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL));
    }

    @Override
    public void collect(int source, int ifcollect) {
        commonApi.collect(TAG, userId, targetId, source, ifcollect, new RequestCallBack<>(CommonConst.REQUEST_CODE_COLLECT));
    }

    @Override
    public void addReply(String touserId, String msg, String tid, String pid) {

    }

    @Override
    public void deleteReply(String id) {

    }

    @Override
    public void deleteComments(String id, String comments) {

    }

    /**
     * requestCode：17 评论列表，21 详情，33 收藏，38 评论，48 删除评论
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        /**
         * Fixed when the callback is built; every callback method branches on it, and a code with
         * no matching branch gets only the shared steps.
         */
        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            // Every failure hides loading, but only the list, collect and comment codes get more;
            // a failed details or delete request shows nothing else.
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().stopRefreshing();
            } else if (requestCode == CommonConst.REQUEST_CODE_COLLECT) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            } else if (requestCode == CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.comment_failure));
            }
        }

        @Override
        public void onStart() {
            // Only the details request shows the loading indicator; comment and collect requests
            // start without it.
            if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showLoading();
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            // Both run before the branch, so any success clears the loading and refresh indicators
            // whatever the request was.
            getView().hideLoading();
            getView().stopRefreshing();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                // The value is cast to PageInfo; a value of another type would throw
                // ClassCastException here.
                PageInfo pageInfo = (PageInfo) response.getValue();
                // No cache listener is passed, so the page is only merged into comments before the
                // adapter redraws.
                onDataResponse(comments, pageInfo, null);
                getView().refreshAdapter();
                getView().stopRefreshing();
            } else if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                EduDetails eduDetails = (EduDetails) response.getValue();
                getView().showDetails(eduDetails);
            } else if (requestCode == CommonConst.REQUEST_CODE_COLLECT) {
                // Collect, add and delete successes all end in onCommentChanged with their own
                // code, which leaves the view to decide what to reload.
                getView().onCommentChanged(requestCode);
            } else if (requestCode == CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
                getView().showToast(CommonToast.ToastType.SUCCESS, context.getString(R.string.comment_success));
                getView().onCommentChanged(requestCode);
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                getView().showToast(CommonToast.ToastType.SUCCESS, context.getString(R.string.del_data_success));
                getView().onCommentChanged(requestCode);
            }
        }
    }
}
