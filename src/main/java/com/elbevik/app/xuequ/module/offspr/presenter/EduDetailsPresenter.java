/*
 * Drives an edu details page through EduApi for one eduId and userId fixed at construction. Each
 * request (details, comment page, add comment, delete comment, collect) creates an
 * EduDetailsResponseListener with its own request code, and both callbacks branch on that code.
 * Comment pages go to onDataResponse with commentList and no cache. Add, delete and collect
 * successes go to onRequestSucceeded, and add and delete also show a toast. Failures hide loading
 * and show a toast only for collect and add.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.offspr.manager.EduApi;
import com.elbevik.app.xuequ.module.offspr.model.EduDetails;
import com.elbevik.app.xuequ.module.offspr.model.EduDetailsList;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：宣教详情 Detail Presenter
 */

public class EduDetailsPresenter extends BasePresenter<EduDetailsContract.View> implements
        EduDetailsContract.Presenter {
    /**
     * Built on the apiCenter inherited from BasePresenter.
     */
    private EduApi api;

    private Context context;
    /** 宣教id */
    private String eduId;
    /** 用户id */
    private String userId;

    /** 宣教评论列表 */
    private List<EduDetailsList> commentList = new ArrayList<>();

    /**
     * 构造方法
     *
     * @param view 继承View2的实现类
     * @param context 上下文
     * @param eduId 宣教id
     * @param userId 用户id
     */
    public EduDetailsPresenter(EduDetailsContract.View view, Context context, String eduId, String userId) {
        super(view);
        this.context = context;
        this.eduId = eduId;
        this.userId = userId;
        this.api = new EduApi(apiCenter);
    }

    /** 获取评论列表 */
    public List<EduDetailsList> getEduCommentList() {
        // Returns the live list that onDataResponse receives, not a copy.
        return commentList;
    }

    @Override
    public void createView() {
        getView().refreshCommentList();
    }

    /**
     * 获取宣教评论列表
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void loadComments(boolean isRefresh) {
        // A refresh resets paging to page 1, while other calls send currentPage unchanged.
        if (isRefresh) {
            currentPage = 1;
        }

        api.getEduCommentList(TAG, eduId, userId, currentPage, new EduDetailsResponseListener<>(CommonConst.REQUEST_CODE_LIST));
    }

    /**
     * 获取宣教详细信息
     */
    @Override
    public void loadDetails() {
        api.getEduDetails(TAG, eduId, userId, new EduDetailsResponseListener<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    /**
     * 收藏宣教
     *
     * @param cancelType 收藏类型
     * @param iscancel 是否收藏
     */
    @Override
    public void toggleCollect(int cancelType,int iscancel) {
        // Both ints are passed on in the order cancelType, then iscancel. On success the view gets
        // onRequestSucceeded(REQUEST_CODE_COLLECT); on failure it gets the operation_fail toast.
        api.setCollect(TAG, userId, eduId, cancelType,iscancel, new EduDetailsResponseListener<>(CommonConst.REQUEST_CODE_COLLECT));
    }

    @Override
    public void updateCommentState(String zanId, String state) {

    }

    @Override
    public void addComment(String content) {
        // On success a toast is shown and onRequestSucceeded is called; commentList itself is not
        // changed here.
        api.addComment(TAG, eduId, userId, content, new EduDetailsResponseListener<>(CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT));
    }

    /**
     * 删除评论
     *
     * @param commentId 评论id
     */
    @Override
    public void deleteComment(String commentId,String deluserid) {
        // Sends the deluserid argument, not the presenter's userId, along with the comment id.
        api.delComment(TAG, commentId,deluserid, new EduDetailsResponseListener<>(CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL));
    }

    @Override
    public void prepareShare(String savePath, String urlIp, String content, String newStr) {

    }

    @Override
    public void removeEntry(String id) {

    }

    class EduDetailsResponseListener<T> extends ApiRequestListener {

        private int requestCode;

        public EduDetailsResponseListener(int req) {
            this.requestCode = req;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(Object response) {
            handleResponse((ApiResponse<T>) response);
        }

        @Override
        public void onError(int errorType, String errorCode, String message) {
            // A list failure stops refreshing but, unlike the details page for activities, shows
            // no empty view. Collect and add failures show toasts, while details and delete
            // failures only hide loading.
            getView().hideLoading();

            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().stopRefreshing();
            } else if (requestCode == CommonConst.REQUEST_CODE_COLLECT) {
                getView().showToast(context.getString(R.string.operation_fail));
            } else if (requestCode == CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
                getView().showToast(context.getString(R.string.comment_failure));
            }
        }

        public void handleResponse(ApiResponse<T> response) {
            // Both run for every request code before branching, so a details or collect success
            // also stops refreshing.
            getView().hideLoading();
            getView().stopRefreshing();

            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                PageResult<EduDetailsList> result = (PageResult<EduDetailsList>) response.getValue();
                // A null cache listener means comment pages are not stored locally.
                onDataResponse(commentList, result, null);
                getView().refreshCommentList();
                getView().clearComments();
                getView().showEmptyView();
            }else if (requestCode == CommonConst.REQUEST_CODE_DETAILS) { //详细信息
                EduDetails details = (EduDetails) response.getValue();
                getView().showEduDetails(details);
            } else if (requestCode == CommonConst.REQUEST_CODE_COLLECT) { // 收藏
                getView().onRequestSucceeded(requestCode);
            } else if (requestCode == CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) { // 评论
                getView().showToast(context.getString(R.string.comment_success));
                getView().onRequestSucceeded(requestCode);
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) { // 删除
                getView().showToast(context.getString(R.string.del_data_success));
                getView().onRequestSucceeded(requestCode);
            }
        }
    }
}
