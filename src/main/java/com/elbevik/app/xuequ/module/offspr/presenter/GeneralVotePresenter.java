/*
 * Drives a theme screen whose comment list is a paged list of ThemeGeneralVote entries. Each
 * public load or edit method sends one OffsprApi request and attaches a new GeneralVoteCallback
 * tagged with a CommonConst request code. As an inner class, the callback uses that code to choose
 * how to cast the response value and which view method to call. It also writes the presenter's
 * shared generalVotes list and hasMore flag. Both the success and error paths first hide the
 * loading and refresh indicators, so either outcome ends them. The inherited currentPage is reset
 * only by a list load with isRefresh set.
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
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通投票类型
 */
public class GeneralVotePresenter extends BasePresenter<ThemeInfoContract.View> implements ThemeInfoContract.Presenter {

    /**
     * Never reassigned in this class, so a caller holding the reference from getGeneralVotes
     * shares the same instance that list responses pass to onDataResponse.
     */
    private List<ThemeGeneralVote> generalVotes = new ArrayList<>();
    /**
     * Created with a fresh AppApiCenter when the presenter is built; every request from this
     * presenter goes through it.
     */
    private OffsprApi api = new OffsprApi(new AppApiCenter());

    private boolean hasMore;
    /**
     * Used only to resolve the toast strings shown in onError.
     */
    private Context context;

    public List<ThemeGeneralVote> getGeneralVotes() {
        return generalVotes;
    }

    /**
     * Set by each list response: true when it reports more than one page.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public GeneralVotePresenter(ThemeInfoContract.View view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void createView() {
        // Only asks the view to redraw from its current state; no request is sent.
        getView().refreshCommentList();
    }

    @Override
    public void loadThemeInfo(String themeId) {
        // The reply comes back in handleResponse under REQUEST_CODE_DETAILS, where its value is
        // cast to ThemeInfo.
        api.getThemeDetail(TAG, themeId, new GeneralVoteCallback<ThemeInfo>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void loadThemeComments(boolean isRefresh, String themeId, String userId) {
        // With isRefresh false, currentPage keeps whatever value it already has; this class never
        // increments it itself.
        if (isRefresh) {
            currentPage = 1;
        }
        api.getGeneralOrVoteList(TAG, themeId, userId, currentPage,
                new GeneralVoteCallback<PageInfo<ThemeGeneralVote>>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void submitThemeComment(String themeId, String userId, int typeId, String pid, String content) {
        api.getGeneralOrVoteAddComment(TAG, themeId, userId, typeId, pid, content,
                new GeneralVoteCallback<String>(CommonConst.REQUEST_CODE_ADD_COMMENT));
    }

    @Override
    public void removeThemeComment(String commentId) {
        api.getDelGeneralOrVoteListComment(TAG, commentId,
                new GeneralVoteCallback<String>(CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL));
    }

    /**
     * A new instance is made for each request. The requestType fixed at construction selects both
     * the success branch and the error toast. T only names the expected payload; the casts in
     * handleResponse decide the type actually used.
     */
    class GeneralVoteCallback<T> extends ApiRequestListener {

        private int requestType;

        @Override
        public void onStart() {

        }

        public GeneralVoteCallback(final int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onResponse(Object res) {
            // Unchecked cast, done outside the try in handleResponse, so a non-ApiResponseInfo
            // object would throw ClassCastException here rather than being caught.
            ApiResponseInfo<T> response = (ApiResponseInfo<T>) res;
            handleResponse(response);
        }

        @Override
        public void onError(int errCode, String errMsg, String url) {
            getView().hideLoading();
            getView().stopRefreshing();
            // Detail and list failures show load_data_failure; delete, like and add-comment
            // failures show operation_fail; any other request code shows no toast.
            if (requestType == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showToast(context.getString(R.string.load_data_failure));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(context.getString(R.string.load_data_failure));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                getView().showToast(context.getString(R.string.operation_fail));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST_ZAN) {
                getView().showToast(context.getString(R.string.operation_fail));
            } else if (requestType == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                getView().showToast(context.getString(R.string.operation_fail));
            }
        }

        public void handleResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().stopRefreshing();
            // A payload of the wrong type throws inside this block and is caught, so the
            // indicators are already hidden but the view receives nothing.
            try {
                if (requestType == CommonConst.REQUEST_CODE_DETAILS) {
                    ThemeInfo tInfo = (ThemeInfo) response.getValue();
                    getView().showThemeInfo(tInfo);
                } else if (requestType == CommonConst.REQUEST_CODE_LIST) {
                    PageInfo<ThemeGeneralVote> data = (PageInfo<ThemeGeneralVote>) response.getValue();
                    // Example: totalPage 2 or more sets hasMore; totalPage 1 or less clears it.
                    hasMore = ((PageInfo<ThemeGeneralVote>) response.getValue()).getTotalPage() > 1;
                    // The shared list and the decoded page go to the inherited onDataResponse,
                    // with null as the third argument.
                    onDataResponse(generalVotes, data, null);
                    // Comment views are cleared before the list is redrawn, on refresh and
                    // next-page loads alike.
                    getView().clearComments();
                    getView().refreshCommentList();
                } else if (requestType == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                    getView().onCommentDeleted();
                } else if (requestType == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                    // The add-comment reply value is handed to the view as a String.
                    getView().showCommentAdded((String) response.getValue());
                }
            } catch (Exception e) {

            }
        }
    }
}
