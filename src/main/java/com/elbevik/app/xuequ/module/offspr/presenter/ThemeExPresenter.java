/*
 * Serves a general-vote screen that also shows extended theme details and accepts votes. Each
 * operation sends one OffsprApi request with a ThemeExCallback tagged by a CommonConst request
 * code, and the callback casts the reply and calls the matching ThemeExView method. The presenter
 * holds two lists. generalVotes is never reassigned and is fed to onDataResponse on each list
 * response, while themeExList is replaced wholesale by each extended-detail response. A successful
 * vote only notifies the view. Both paths hide the loading and refresh indicators before anything
 * else.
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
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通投票
 *
 */
public class ThemeExPresenter extends BasePresenter<ThemeExContract.ThemeExView> implements ThemeExContract.ThemeExPresenterOps {

    /**
     * Replaced on each EX_DETAILS response, so a reference taken earlier from getThemeExList stops
     * tracking the presenter; call the getter again after a load.
     */
    private List<ThemeEXInfo> themeExList = new ArrayList<>();
    /**
     * Never reassigned, so getGeneralVotes returns the same instance that list responses pass to
     * onDataResponse.
     */
    private List<ThemeGeneralVote> generalVotes = new ArrayList<>();
    private OffsprApi api;

    private boolean hasMore;
    private Context context;

    public List<ThemeGeneralVote> getGeneralVotes() {
        return generalVotes;
    }
    
    public List<ThemeEXInfo> getThemeExList() {
        return themeExList;
    }

    /**
     * Set by each list response: true when it reports more than one page.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public ThemeExPresenter(ThemeExContract.ThemeExView view, Context context) {
        super(view);
        this.context = context;
        api = new OffsprApi(new AppApiCenter());
    }

    @Override
    public void createView() {
        getView().refreshList();
    }

    @Override
    public void loadThemeDetail(String themeId) {
        api.getThemeDetail(TAG, themeId, new ThemeExCallback<ThemeInfo>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void loadGeneralVoteList(boolean isRefresh, String themeId, String userId) {
        // Without a refresh, currentPage keeps its current value; this class never increments it.
        if (isRefresh) {
            currentPage = 1;
        }
        api.getGeneralOrVoteList(TAG, themeId, userId, currentPage,
                new ThemeExCallback<PageInfo<ThemeGeneralVote>>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void addComment(String themeId, String userId, int typeId, String pid, String content) {
        api.getGeneralOrVoteAddComment(TAG, themeId, userId, typeId, pid, content,
                new ThemeExCallback<String>(CommonConst.REQUEST_CODE_ADD_COMMENT));
    }

    @Override
    public void deleteComment(String commentId) {
        api.getDelGeneralOrVoteListComment(TAG, commentId,
                new ThemeExCallback<String>(CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL));
    }

    @Override
    public void vote(String userId, String themeId, String voteIds) {
        // Success only calls onVoteSucceeded; reloading the list afterwards is up to the caller.
        api.getVote(TAG, userId, themeId, voteIds, new ThemeExCallback<String>(CommonConst.REQUEST_CODE_LIST_VOTE));
    }
    
    @Override
    public void loadThemeExDetail(String themeId, String userId) {
    	// The reply lands in handleResponse under REQUEST_CODE_EX_DETAILS and replaces
    	// themeExList.
    	api.getThemeExDetail(TAG, themeId, userId, new ThemeExCallback<List<ThemeEXInfo>>(CommonConst.REQUEST_CODE_EX_DETAILS));
    }

    /**
     * A new instance is made per request. The requestType given at construction picks both the
     * success branch and the error toast, and T only names the payload the casts expect.
     */
    class ThemeExCallback<T> extends ApiRequestListener {

        private int requestType;

        @Override
        public void onStart() {

        }

        public ThemeExCallback(final int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onResponse(Object res) {
            // Unchecked cast outside the try below, so an object of another type would throw
            // ClassCastException here.
            ApiResponseInfo<T> response = (ApiResponseInfo<T>) res;
            handleResponse(response);
        }

        @Override
        public void onError(int errCode, String errMsg, String url) {
            getView().hideLoading();
            getView().hideRefresh();
            // Detail and list failures show load_data_failure; delete, add-comment, vote and
            // extended-detail failures show operation_fail.
            if (requestType == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showToast(context.getString(R.string.load_data_failure));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(context.getString(R.string.load_data_failure));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                getView().showToast(context.getString(R.string.operation_fail));
            } else if (requestType == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                getView().showToast(context.getString(R.string.operation_fail));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST_VOTE) {
                getView().showToast(context.getString(R.string.operation_fail));
            } else if (requestType == CommonConst.REQUEST_CODE_EX_DETAILS) {
            	getView().showToast(context.getString(R.string.operation_fail));
            } 
        }

        public void handleResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().hideRefresh();
            // A payload of the wrong type throws inside this block and is swallowed, leaving the
            // indicators hidden and the view unchanged.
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
                    // The comment views are cleared before the list is redrawn, on refresh and
                    // next-page loads alike.
                    getView().clearComments();
                    getView().refreshList();
                } else if (requestType == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                    getView().onCommentDeleted();
                } else if (requestType == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                    getView().showCommentAdded((String) response.getValue());
                } else if (requestType == CommonConst.REQUEST_CODE_LIST_VOTE) {
                    getView().onVoteSucceeded();
                } else if (requestType == CommonConst.REQUEST_CODE_EX_DETAILS) {
                	// Casting null succeeds, so a reply with no value sets themeExList to null,
                	// and getThemeExList then returns null.
                	themeExList = (List<ThemeEXInfo>)response.getValue();
                	getView().showThemeExList(themeExList);
                }
            } catch (Exception e) {

            }
        }
    }
}
