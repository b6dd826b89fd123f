/*
 * Drives the theme vote screen: each public action forwards its arguments to a QzhtApi or
 * CommonApi call and passes a RequestCallBack tagged with an integer request code. The callback's
 * onResponse and onError branch on that code to update the view. loadTheme uses 21, loadVoteList
 * 22, postComment 37, submitVote 32, deleteComment 48 and loadVoters 17. Only generalVotes and
 * themeExInfos are held as data here, and the view reads them through the two getters.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.api.QzhtApi;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public class ThemeVotePresenter extends BasePresenter<ThemeVoteContract.View> implements ThemeVoteContract.Presenter {

    public Context context;
    public QzhtApi qzhtApi;
    public CommonApi commonApi;
    /**
     * Replaced, not appended to, each time a code-22 response arrives, so a reference taken
     * earlier through getThemeExInfos keeps pointing at the old list.
     */
    public List<ThemeEXInfo> themeExInfos = new ArrayList<>();
    /**
     * Never reassigned in this class; each code-17 page is handed to onDataResponse together with
     * this list.
     */
    public List<ThemeGeneralVote> generalVotes = new ArrayList<>();

    public ThemeVotePresenter(ThemeVoteContract.View view, Context context) {
        super(view);
        this.context = context;
        this.qzhtApi = new QzhtApi();
        this.commonApi = CommonApi.getInstance();
    }

    /**
     * One listener type serves every request, and requestCode picks the branch in both outcomes.
     * As an inner class it reads the enclosing presenter's view, context and lists directly.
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
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            // Loading and refresh indicators are cleared before any branching, so they stop for
            // every code, even one with no matching branch below.
            getView().hideLoading();
            getView().stopRefresh();
            // Codes 21 and 17 show the load-failure message, codes 48, 37, 32 and 22 show the
            // operation-failure message, and any other code shows no toast.
            if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            } else if (requestCode == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST_VOTE) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            } else if (requestCode == CommonConst.REQUEST_CODE_EX_DETAILS) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().stopRefresh();
            // Each branch casts getValue() to the type its request returns. If that cast throws,
            // the empty catch below absorbs it and the view gets no callback for that response.
            try {
                if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                    ThemeInfo themeInfo = (ThemeInfo) response.getValue();
                    getView().showTheme(themeInfo);
                } else if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    PageInfo page = (PageInfo) response.getValue();
                    // currentPage and onDataResponse belong to BasePresenter; the view ends
                    // load-more and redraws only after onDataResponse has been given generalVotes
                    // and the page.
                    onDataResponse(generalVotes, page, null);
                    getView().finishLoadMore();
                    getView().refreshAdapter();
                } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
                    getView().onCommentDeleted();
                } else if (requestCode == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                    getView().onCommentPosted((String) response.getValue());
                } else if (requestCode == CommonConst.REQUEST_CODE_LIST_VOTE) {
                    getView().onVoteSuccess();
                } else if (requestCode == CommonConst.REQUEST_CODE_EX_DETAILS) {
                    // Unchecked cast: the response list becomes the field, and that same instance
                    // is passed to the view.
                    themeExInfos = (List<ThemeEXInfo>) response.getValue();
                    getView().showVoteList(themeExInfos);
                }
            } catch (Exception e) {

            }
        }
    }

    public List<ThemeGeneralVote> getGeneralVotes() {
        return generalVotes;
    }

    public List<ThemeEXInfo> getThemeExInfos() {
        return themeExInfos;
    }

    @Override
    public void submitVote(String userId, String themeId, String voteIds) {
        qzhtApi.voteTheme(TAG, userId, themeId, voteIds, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_VOTE));
    }

    @Override
    public void createView() {
        // Asks the view to redraw from whatever the lists hold at that moment, with no request
        // issued.
        getView().refreshAdapter();
    }

    @Override
    public void loadTheme(String themeId) {
        qzhtApi.getThemeInfo(TAG, themeId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void loadVoteList(String themeId, String userId) {
        qzhtApi.getThemeExInfo(TAG, themeId, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_EX_DETAILS));
    }

    @Override
    public void postComment(String themeId, String userId, int typeId, String pid, String content) {
        qzhtApi.addMicroblog(TAG, themeId, userId, typeId, pid, content, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_COMMENT));
    }

    @Override
    public void loadVoters(boolean isInitSearch, String themeId, String userId) {
        // An initial search restarts at page 1; any other call sends whatever currentPage
        // BasePresenter holds.
        if (isInitSearch) {
            currentPage = 1;
        }
        qzhtApi.getMicroblogList(TAG, themeId, userId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void deleteComment(String microblogReplyId) {
        commonApi.syncDelComment(TAG, microblogReplyId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL));
    }
}
