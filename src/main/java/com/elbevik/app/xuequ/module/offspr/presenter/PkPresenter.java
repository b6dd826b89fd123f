/*
 * Handles PK voting. Each operation sends one OffsprApi request with a PkCallback tagged by a
 * CommonConst request code, and the callback routes the decoded value to the PkView. List
 * responses fill the shared pkList, set hasMore by comparing the total page count with
 * currentPage, and then split each entry's like-user picture string into a list. A successful like
 * does not change pkList; it only asks the view to redraw. Each response or error first hides the
 * loading and refresh indicators.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import android.content.Context;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.offspr.manager.OffsprApi;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;
import com.elbevik.app.xuequ.qzht.model.ThemePK;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pk投票
 *
 */
public class PkPresenter extends BasePresenter<PkContract.PkView> implements PkContract.PkPresenterOps {

    /**
     * Never reassigned, so the list returned by getPkList is the same instance that onDataResponse
     * receives on each list response.
     */
    private List<ThemePK> pkList = new ArrayList<>();
    private OffsprApi api;

    private boolean hasMore;
    private Context context;

    public List<ThemePK> getPkList() {
        return pkList;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public PkPresenter(PkContract.PkView view, Context context) {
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
        api.getThemeDetail(TAG, themeId, new PkCallback<ThemeInfo>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void loadPkList(boolean isRefresh, String themeId, String userId) {
        if (isRefresh) {
            // Without a refresh, currentPage keeps its current value; this class never increments
            // it.
            currentPage = 1;
        }
        api.getPkList(TAG, themeId, userId, currentPage,
                new PkCallback<PageInfo<ThemePK>>(CommonConst.REQUEST_CODE_LIST));
    }
    
    @Override
    public void loadThemeExDetail(String themeId, String userId) {
    	// The reply is cast to List<ThemeEXInfo> and passed straight to the view; the presenter
    	// keeps no copy.
    	api.getThemeExDetail(TAG, themeId, userId, new PkCallback<List<ThemeEXInfo>>(CommonConst.REQUEST_CODE_EX_DETAILS));
    }

    @Override
    public void addPkComment(String themeId, String userId, String voteType, String content) {
        api.getPkAddComment(TAG, themeId, userId, voteType, content,
                new PkCallback<String>(CommonConst.REQUEST_CODE_ADD_COMMENT));
    }

    @Override
    public void deletePkComment(String commentId, String userId) {
        api.getDelPkListComment(TAG, commentId, userId,
                new PkCallback<String>(CommonConst.REQUEST_CODE_LIST_DEL));
    }

    @Override
    public void likePk(String pkId, String userId) {
        // On success the callback only calls refreshList, so pkList itself is not updated by a
        // like.
        api.getPkListZan(TAG, pkId, userId, new PkCallback<String>(CommonConst.REQUEST_CODE_LIST_ZAN));
    }

    class PkCallback<T> extends ApiRequestListener {

        private int requestType;

        @Override
        public void onStart() {

        }

        public PkCallback(final int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onResponse(Object res) {
            ApiResponseInfo<T> response = (ApiResponseInfo<T>) res;
            handleResponse(response);
        }

        @Override
        public void onError(int errCode, String errMsg, String url) {
            getView().hideLoading();
            getView().hideRefresh();
            if (requestType == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showToast(context.getString(R.string.load_data_failure));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(context.getString(R.string.load_data_failure));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST_DEL || requestType == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                getView().showToast(context.getString(R.string.operation_fail));
            } else if (requestType == CommonConst.REQUEST_CODE_LIST_ZAN) {
                getView().showToast(context.getString(R.string.operation_fail));
            }
        }

        public void handleResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().hideRefresh();
            try {
                if (requestType == CommonConst.REQUEST_CODE_DETAILS) {
                    ThemeInfo tInfo = (ThemeInfo) response.getValue();
                    getView().showThemeInfo(tInfo);
                } else if (requestType == CommonConst.REQUEST_CODE_EX_DETAILS) {
                	List<ThemeEXInfo> exList = (List<ThemeEXInfo>) response.getValue();
                	getView().showThemeExList(exList);
                } else if (requestType == CommonConst.REQUEST_CODE_LIST) {
                    PageInfo<ThemePK> pkData = (PageInfo<ThemePK>) response.getValue();
                    // Example: totalPage 3 on page 2 sets hasMore; on page 3 it clears it.
                    hasMore = pkData.getTotalPage() > currentPage;
                    onDataResponse(pkList, pkData, null);
                    // Walks the whole accumulated pkList, not just the new page, so entries from
                    // earlier pages are split again on each load. An entry whose picture string is
                    // empty by StringUtil.isEmpty keeps its previous zan list.
                    for (ThemePK themePK : pkList) {
                        String zanPic = themePK.getZanuserpic();
                        if (!StringUtil.isEmpty(zanPic)) {
                            // The pipe is escaped because split takes a regex in which a bare |
                            // means alternation. For example, "a.jpg|b.jpg" gives ["a.jpg",
                            // "b.jpg"], and trailing empty pieces are dropped by String.split.
                            String[] allZanPics = zanPic.split("\\|");
                            List<String> zanPicList = Arrays.asList(allZanPics);
                            // Arrays.asList returns a fixed-size view of the array, so it is
                            // copied into an ArrayList to hand setZanList a resizable list.
                            themePK.setZanList(new ArrayList<String>(zanPicList));
                        }
                    }
                    getView().refreshList();
                } else if (requestType == CommonConst.REQUEST_CODE_LIST_DEL) {
                    getView().onCommentDeleted();
                } else if (requestType == CommonConst.REQUEST_CODE_LIST_ZAN) {
                    getView().refreshList();
                } else if (requestType == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                    getView().showCommentAdded((String) response.getValue());
                }
            } catch (Exception e) {
                // The stack trace is printed, and the view keeps whatever it last showed.
                e.printStackTrace();
            }
        }
    }
}
