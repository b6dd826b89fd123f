/*
 * Fetches the child home list and keeps the last non-empty result in childHomeList for the view to
 * read. loadChildHome starts the request tagged 17. RequestCallBack first hides loading and
 * refreshing, then replaces the list and shows content only when items arrive.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.frame.api.FrameApi;
import com.elbevik.app.xuequ.frame.model.ChildHome;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ChildHomeFragmentPresenter extends BasePresenter<ChildHomeFragmentContract.View> implements ChildHomeFragmentContract.Presenter {

    public List<ChildHome> childHomeList = new ArrayList<>();

    public FrameApi frameApi;

    public List<ChildHome> getChildHomeList() {
        return childHomeList;
    }

    public ChildHomeFragmentPresenter(ChildHomeFragmentContract.View view) {
        super(view);
        frameApi = new FrameApi();
    }

    @Override
    public void createView() {
        // Refreshing the adapter on view creation lets the view draw the current list, which
        // starts out empty.
        getView().refreshAdapter();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadChildHome() {
        frameApi.getChildHomeList(TAG, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }


    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().hideRefreshing();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                // Any exception in this block, such as a failed cast, is caught, logged and
                // reported to the view as a load failure.
                try {
                    List<ChildHome> childHomes = (List<ChildHome>) response.getValue();
                    // A null or empty response returns early, so the previous list and screen stay
                    // as they were.
                    if (childHomes == null || childHomes.size() <= 0) {
                        return;
                    }
                    childHomeList.clear();
                    childHomeList.addAll(childHomes);
                    getView().showChildHomes(childHomes);
                    getView().showContent();
                } catch (Exception e) {
                    Log.e("ChildHomeFragmentPresenter", "Failed to handle child home response", e);
                    getView().showLoadFailure();
                }
            }
        }

        @Override
        public void onError(int errorEvent, String message, String errorMsg) {
            getView().hideLoading();
            // Here hideRefreshing runs only for request 17, while onResponse always hides it.
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showLoadFailure();
                getView().hideRefreshing();
            }
        }
    }
}
