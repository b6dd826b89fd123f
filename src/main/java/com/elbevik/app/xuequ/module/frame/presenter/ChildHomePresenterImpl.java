/*
 * Loads the child-home list through FrameApi and keeps the last non-empty result in childHomeList
 * for the view. loadQzjyList starts a request whose ChildHomeListener shows a loading dialog on
 * the first request only. That listener hides loading when any request ends, and on success
 * replaces the list contents and passes them to the view.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.frame.manager.FrameApi;
import com.elbevik.app.xuequ.module.frame.model.ChildHome;

import java.util.ArrayList;
import java.util.List;

/**
 * 家园共育 presenter 实现类
 */
public class ChildHomePresenterImpl extends BasePresenter<ChildHomeContract.ChildHomeView>
        implements ChildHomeContract.ChildHomePresenter {

    private FrameApi frameApi;
    /**
     * The same list instance lasts for the presenter's life; getChildHomeList hands it out, so its
     * contents change in place when a load succeeds.
     */
    private List<ChildHome> childHomeList;
    /**
     * True until the first list request starts, so only that request shows the first-load dialog.
     */
    private boolean firstLoad = true;

    public ChildHomePresenterImpl(ChildHomeContract.ChildHomeView view) {
        super(view);
        this.childHomeList = new ArrayList<>();
        this.frameApi = new FrameApi(apiCenter);
    }

    public List<ChildHome> getChildHomeList() {
        return childHomeList;
    }

    @Override
    public void createView() {
        // Asks the view to redraw from the current list, which is empty right after construction.
        getView().refreshAdapter();
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void loadQzjyList() {
        frameApi.getQZJYList(TAG, new ChildHomeListener<List<ChildHome>>(CommonConst.REQUEST_CODE_LIST));
    }

    /**
     * Generic so it can carry any response type, but only REQUEST_CODE_LIST is handled, and its
     * value is cast to List<ChildHome>.
     */
    class ChildHomeListener<T> extends ApiRequestListener<ApiResponse<T>> {

        private int requestCode;

        public ChildHomeListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            if (requestCode == CommonConst.REQUEST_CODE_LIST && firstLoad) {
                getView().showFirstLoadingDialog();
                firstLoad = false;
            }
        }

        @Override
        public void onError(int errorCode, String message, String requestUrl) {
            getView().hideLoading();

            // Only the list request shows the error state and ends refreshing; other request codes
            // just hide loading.
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showLoadError();

                getView().stopRefreshing();
            }
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            getView().hideLoading();

            getView().stopRefreshing();

            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    List<ChildHome> childHomes = (List<ChildHome>) response.getValue();

                    // A null or empty result keeps the previous list and does not refresh the
                    // view; a failed cast is caught below, logged and shown as a load error.
                    if (childHomes != null && childHomes.size() > 0) {
                        childHomeList.clear();
                        childHomeList.addAll(childHomes);

                        getView().showChildHomes(childHomes);

                        getView().showEmptyView();
                    }
                } catch (Exception e) {
                    Log.e("ChildHomePresenterImpl", "Failed to handle child home response", e);
                    getView().showLoadError();
                }
            }
        }
    }
}
