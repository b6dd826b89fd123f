/*
 * Drives the theme PK screen. It loads theme details (code 21), voters (code 22), a paged debate
 * list (code 17), deletions (code 23), praise (code 24) and posts (code 37), all through QzhtApi.
 * Debate pages are merged into pkList, and then each entry's pipe-separated praise-picture string
 * is split into a list for display. RequestCallBack branches on its code. hideLoading is called
 * only for list responses and for errors. Exceptions thrown while handling a response are printed.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.api.QzhtApi;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;
import com.elbevik.app.xuequ.qzht.model.ThemePK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 主题PK宝典详情信息Presenter
 */
public class ThemePKPresenter extends BasePresenter<ThemePKContract.View> implements ThemePKContract.Presenter {

    public QzhtApi api;

    /**
     * Kept so the callbacks can resolve toast strings.
     */
    public Context context;

    public ThemePKPresenter(ThemePKContract.View view, Context context) {
        super(view);
        this.context = context;
        api = new QzhtApi();
    }

    /**
     * The list returned to the view's adapter, which is filled by onDataResponse.
     */
    public List<ThemePK> pkList = new ArrayList<>();
    public List<ThemePK> getPkList() {
        return pkList;
    }

    /**
     * Set on each list response to whether more pages remain after the page just loaded.
     */
    public boolean hasMore;
    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void praise(String id, String u_id) {
        // Praise uses code 24. Success only redraws the list and stops refresh.
        api.praiseDebate(TAG, id, u_id, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_ZAN));
    }

    @Override
    public void deleteDebate(String itemId, String u_id) {
        // The item and user are sent through deleteTopicDebate with code 23. Success calls
        // onDebateDeleted.
        api.deleteTopicDebate(TAG, itemId, u_id, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_DEL));
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void loadTheme(String themeId) {
        api.getThemeInfo(TAG, themeId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void loadPKList(boolean isRefresh, String themeId, String usedLoginId) {
        // A refresh restarts at page 1. Otherwise the base class's currentPage is sent.
        if (isRefresh) {
            currentPage = 1;
        }
        api.getDebateList(TAG, themeId, usedLoginId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void loadVoters(String themeId, String userId) {
        // Code 22: the response value is cast to a ThemeEXInfo list for showPKList.
        api.getThemeExInfo(TAG, themeId, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_EX_DETAILS));
    }

    @Override
    public void postComment(String themeId, String userId, String eType, String content) {
        api.addDebate(TAG, themeId, userId, eType, content, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_COMMENT));
    }

    /**
     * 网络请求回调内部类
     * 请求码: 21 主题详情, 22 投票人列表, 17 分页列表, 23 删除, 24 点赞, 37 评论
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
            // Errors from deletions (23), voters (22) and posts (37) only hide loading and stop
            // refresh, with no toast.
            getView().hideLoading();
            getView().stopRefresh();
            if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_ZAN) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(ApiResponseInfo<T> response) {

            try {
                if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                    ThemeInfo theme = (ThemeInfo) response.getValue();
                    getView().showTheme(theme);
                } else if (requestCode == CommonConst.REQUEST_CODE_EX_DETAILS) {
                    List<ThemeEXInfo> pks = (List<ThemeEXInfo>) response.getValue();
                    getView().showPKList(pks);
                } else if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    // Only the list response hides loading here.
                    getView().hideLoading();
                    PageInfo pageInfo = (PageInfo) response.getValue();
                    // For example, totalPage 2 on page 1 sets hasMore to true, and on page 2 sets
                    // it to false.
                    hasMore = ((PageInfo) response.getValue()).getTotalPage() > currentPage;
                    onDataResponse(pkList, pageInfo, null);

                    // The loop walks the whole pkList after every page, so entries from earlier
                    // pages are split again too.
                    for (ThemePK themePK : pkList) {
                        String array = themePK.getZanuserpic();
                        if (!StringUtil.isEmpty(array)) {
                            // The pipe is escaped because split takes a regex. For example, "a|b"
                            // gives ["a", "b"]. An empty or null string is skipped, so the entry
                            // keeps its previous zanList.
                            List<String> zanList = Arrays.asList(array.split("\\|"));
                            // The result is copied into an ArrayList because Arrays.asList is
                            // fixed-size.
                            themePK.setZanList(new ArrayList<>(zanList));
                        }
                    }

                    getView().refreshAdapter();
                    getView().stopRefresh();
                } else if (requestCode == CommonConst.REQUEST_CODE_LIST_DEL) {
                    getView().onDebateDeleted();
                } else if (requestCode == CommonConst.REQUEST_CODE_LIST_ZAN) {
                    getView().refreshAdapter();
                    getView().stopRefresh();
                } else if (requestCode == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                    // For code 37, the response value is assumed to be a String. A failed cast is
                    // caught and printed.
                    getView().onCommentPosted((String)response.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
