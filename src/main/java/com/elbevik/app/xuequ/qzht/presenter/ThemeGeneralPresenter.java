/*
 * Drives the general theme screen. It fetches theme details (code 21), pages the vote list (code
 * 17), posts comments (code 37) and deletes comments (code 48) through the shared CommonApi. One
 * RequestCallBack per request branches on its code. Pages go through onDataResponse into votes,
 * which the adapter reads via getVotes. Errors hide loading, stop refresh and show a warning toast
 * chosen by code. Exceptions thrown while handling a response are logged under TAG.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.api.QzhtApi;
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 主题宝典详情信息Presenter
 */
public class ThemeGeneralPresenter extends BasePresenter<ThemeGeneralContract.View> implements ThemeGeneralContract.Presenter {

    public QzhtApi api;
    public CommonApi commonApi;
    /**
     * Kept so the callbacks can resolve toast strings.
     */
    public Context context;

    public ThemeGeneralPresenter(ThemeGeneralContract.View view, Context context) {
        super(view);
        this.context = context;
        api = new QzhtApi();
        commonApi = CommonApi.getInstance();
    }

    /**
     * The same list instance is returned to the view, so the adapter reflects in-place changes.
     */
    public List<ThemeGeneralVote> votes = new ArrayList<>();
    public List<ThemeGeneralVote> getVotes() {
        return votes;
    }
    /**
     * Becomes true once a page reports more than two total pages. Nothing shown here sets it back
     * to false.
     */
    public boolean hasMore;

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void loadTheme(String themeId) {
        // Theme details use code 21, which onResponse casts to ThemeInfo.
        api.getThemeInfo(TAG, themeId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void loadVotes(boolean isRefresh, String themeId, String usedLogId) {
        // A refresh restarts at page 1. A load-more sends the current page held by the base class.
        if (isRefresh) {
            currentPage = 1;
        }
        api.getMicroblogList(TAG, themeId, usedLogId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void postComment(String themeId, String userId, int typeId, String pid, String content) {
        // Code 37: on success, the returned string is passed to onCommentPosted.
        api.addMicroblog(TAG, themeId, userId, typeId, pid, content, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_COMMENT));
    }

    @Override
    public void deleteComment(String id) {
        // Deletion goes through CommonApi, not QzhtApi. Code 48 maps to onCommentDeleted.
        commonApi.syncDelComment(TAG, id, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL));
    }

    /**
     * 网络请求回调内部类
     * 请求码: 21 主题详情, 17 分页列表, 37 发布评论, 48 删除评论
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;
        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String errorDetail, String message) {
            // Indicators are reset for every error before the code-specific toast.
            getView().hideLoading();
            getView().stopRefresh();
            if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().finishLoadMore();
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_ZAN) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            } else if (requestCode == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            try {
                if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                    ThemeInfo theme = (ThemeInfo) response.getValue();
                    getView().showTheme(theme);
                } else if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    PageInfo pageInfo = (PageInfo)response.getValue();

                    // For example, totalPage 3 sets hasMore to true, while totalPage 2 leaves it
                    // at its previous value.
                    if (((PageInfo) response.getValue()).getTotalPage() > 2) {
                        hasMore = true;
                    }

                    // The page is merged into votes with no cache listener.
                    onDataResponse(votes, pageInfo, null);
                    // The list is redrawn and both indicators are closed only after the merge.
                    getView().finishLoadMore();
                    getView().refreshAdapter();
                    getView().stopRefresh();
                } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                    getView().onCommentDeleted();
                } else if (requestCode == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                    // For code 37, the response value is assumed to be a String. A failed cast is
                    // caught and logged below.
                    getView().onCommentPosted((String)response.getValue());
                }
            } catch (Exception e) {
                Log.d(TAG, Log.getStackTraceString(e));
            }
        }
    }
}
