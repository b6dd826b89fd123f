/*
 * Loads a paged list of themes for one type and keeps them in the themes list that the view's
 * adapter reads. loadThemes resets to page 1 on refresh and sends request code 17. While the view
 * is still active, RequestCallBack hides loading and passes the page result, together with themes,
 * to onDataResponse. It then asks the view to redraw and to end its load-more and refresh
 * indicators.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.qzht.api.QzhtApi;
import com.elbevik.app.xuequ.qzht.model.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 主题分类列表Presenter
 */
public class ChildThemePresenter extends BasePresenter<ChildThemeContract.View> implements ChildThemeContract.Presenter {

    /**
     * Backing list for the adapter. getThemes returns this same instance, so the view sees every
     * change made here in place.
     */
    public ArrayList<Theme> themes = new ArrayList<>();

    public QzhtApi api;

    public ChildThemePresenter(ChildThemeContract.View view, Context context) {
        super(view);
        api = new QzhtApi();
    }

    public ArrayList<Theme> getThemes() {
        return themes;
    }

    @Override
    public void createView() {
        // Draws the adapter once at creation from whatever themes already holds.
        getView().refreshAdapter();
    }

    @Override
    public void loadThemes(boolean isRefresh, String typeId) {

        // A refresh starts again at page 1. Otherwise the currentPage kept by the base class is
        // sent unchanged.
        if (isRefresh) {
            currentPage = 1;
        }

        // 17: 分页列表请求
        api.getThemeList(TAG + typeId, typeId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    /**
     * 网络请求回调内部类
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

            if (!getView().isActive()) {
                return;
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String message) {
            // Callbacks can arrive after the view has gone, so every view call is skipped once
            // isActive reports false.
            if (!getView().isActive()) {
                return;
            }
            getView().hideLoading();
            // Any error stops pull-to-refresh. Only a list request (code 17) also shows the content
            // or empty view.
            getView().stopRefresh();
            switch (requestCode) {
                case CommonConst.REQUEST_CODE_LIST:
                    getView().showEmptyView();
                    break;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(ApiResponseInfo<T> response) {

            if (!getView().isActive()) {
                return;
            }
            getView().hideLoading();

            try {
                switch (requestCode) {
                    case CommonConst.REQUEST_CODE_LIST:
                        // The response value is cast to PageInfo and handed to onDataResponse with
                        // the themes list. The cache listener refuses caching by returning false
                        // and does nothing on completion.
                        onDataResponse(themes, (PageInfo) response.getValue(), new OnDataCacheListener<List<Theme>>() {
                            @Override
                            public void onComplete(boolean isDefaultDisplay) {

                            }

                            @Override
                            public boolean cache(List<Theme> data, String reason) {
                                return false;
                            }
                        });

                        // The adapter is redrawn only after onDataResponse has run, and then the
                        // content or empty view is shown and refreshing stops.
                        getView().refreshAdapter();
                        getView().showEmptyView();
                        getView().stopRefresh();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                getView().refreshAdapter();
                getView().showEmptyView();
                getView().stopRefresh();
            }
        }
    }
}
