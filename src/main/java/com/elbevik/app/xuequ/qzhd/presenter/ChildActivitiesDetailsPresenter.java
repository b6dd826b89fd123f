/*
 * Drives the details screen for one activity: it fetches the activity details, pages its
 * completion list into detailsList, and deletes completions. Each request gets a RequestCallBack
 * tagged with a request code (17 for the list, 21 for details, 48 for delete), and the callback
 * routes its result to the view by that code. The view reads detailsList directly through
 * getDetailsList, so the list is shared and filled in place, and the adapter must be refreshed
 * after each change.
 */
package com.elbevik.app.xuequ.qzhd.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.qzhd.R;
import com.elbevik.app.xuequ.qzhd.api.QzhdApi;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetails;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetailsList;

import java.util.ArrayList;
import java.util.List;

public class ChildActivitiesDetailsPresenter extends BasePresenter<ChildActivitiesDetailsContract.View>
        implements ChildActivitiesDetailsContract.Presenter {

    private QzhdApi api;

    private Context context;

    /**
     * Sent to the API as text built by string concatenation, so 42 is sent as "42".
     */
    private int targetId;

    private String userId;

    /**
     * Owned by this presenter and handed by reference to the view's adapter; it is only filled
     * through onDataResponse when a list response arrives.
     */
    private List<ChildActivitiesDetailsList> detailsList = new ArrayList<>();

    public ChildActivitiesDetailsPresenter(ChildActivitiesDetailsContract.View view, Context context, int targetId, String userId) {
        super(view);

        this.context = context;
        this.targetId = targetId;
        this.userId = userId;

        this.api = new QzhdApi();
    }

    public List<ChildActivitiesDetailsList> getDetailsList() {
        return detailsList;
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void loadPage(boolean isFirstPage) {
        if (isFirstPage) {
            // Only the first page resets the inherited page counter; otherwise the current value
            // of currentPage is requested as it stands.
            currentPage = 1;
        }
        api.getCompletionList(TAG, targetId + "", userId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void loadDetails() {
        api.getActivityDetails(TAG, targetId + "", userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void deleteItem(String itemId) {
        api.deleteCompletion(TAG, itemId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL));
    }

    /**
     * Every callback first checks isViewFinished, so no view method runs after the screen is gone.
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            if (getView().isViewFinished()) {
                return;
            }

            getView().hideLoading();

            switch (requestCode) {
                case CommonConst.REQUEST_CODE_LIST:
                    getView().finishRefresh();
                    getView().showEmptyView();
                    break;

                case CommonConst.REQUEST_CODE_DETAILS:
                    getView().showDetailError();
                    break;
            }
        }

        @Override
        public void onStart() {
            if (getView().isViewFinished()) {
                return;
            }

            // Only the details request shows a loading view; list and delete requests start
            // without one.
            switch (requestCode) {
                case CommonConst.REQUEST_CODE_DETAILS:
                    getView().showLoading();
                    break;
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewFinished()) {
                return;
            }

            getView().hideLoading();

            switch (requestCode) {
                case CommonConst.REQUEST_CODE_LIST:
                    PageInfo<ChildActivitiesDetailsList> pageInfos =
                            (PageInfo<ChildActivitiesDetailsList>) response.getValue();
                    // No cache listener is given, so completion pages are held only in memory.
                    onDataResponse(detailsList, pageInfos, null);

                    getView().finishRefresh();
                    getView().refreshAdapter();
                    break;

                case CommonConst.REQUEST_CODE_DETAILS:
                    ChildActivitiesDetails details = (ChildActivitiesDetails) response.getValue();

                    getView().showDetails(details);
                    break;

                case CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL:
                    getView().showToast(CommonToast.ToastType.SUCCESS, context.getString(R.string.del_data_success));

                    // This always passes 48, the code this branch matched.
                    getView().onDeleteSuccess(requestCode);
                    break;
            }
        }
    }
}
