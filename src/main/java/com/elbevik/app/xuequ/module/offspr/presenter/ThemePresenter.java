/*
 * Loads paged theme lists for a type string through OffsprApi into a list held in memory, which
 * the view renders. loadThemes creates a ThemeResponseListener for each request. Its callbacks
 * check isPageVisible, so the loading state, the empty state and any update to the list happen
 * only while the page is visible. The cache callback handed to onDataResponse stores nothing.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import android.content.Context;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.module.offspr.manager.OffsprApi;
import com.elbevik.app.xuequ.qzht.model.Theme;

import java.util.ArrayList;
import java.util.List;

public class ThemePresenter extends BasePresenter<ThemeContract.View> implements ThemeContract.Presenter {
    private OffsprApi api;
    private Context context;

    /** Theme列表 */
    private ArrayList<Theme> themes = new ArrayList<>();

    /**
     * 构造方法
     *
     * @param view 继承View2的实现类
     * @param context 上下文
     */
    public ThemePresenter(ThemeContract.View view, Context context) {
        super(view);
        this.context = context;
        // Creates a new AppApiCenter for this presenter.
        this.api = new OffsprApi(new AppApiCenter());
    }

    /** 获取数据列表 */
    public ArrayList<Theme> getThemeList() {
        // Returns the live list, not a copy, so the view sees in-place updates.
        return themes;
    }

    /** 创建 */
    @Override
    public void createView() {
        getView().renderThemes();
    }

    /**
     * 加载专题数据
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void loadThemes(boolean isRefresh, String type) {
        // A refresh resets paging to page 1; otherwise currentPage is sent unchanged.
        if (isRefresh) {
            currentPage = 1;
        }

        // The type is appended to TAG for the request tag. For example, type "2" gives TAG
        // followed by "2", so requests for different types carry different tags.
        api.getThemeList(TAG + type, type, currentPage, new ThemeResponseListener<>(CommonConst.REQUEST_CODE_LIST));
    }

    class ThemeResponseListener<T> extends ApiRequestListener {

        private int requestCode;

        public ThemeResponseListener(int req) {
            this.requestCode = req;
        }

        @Override
        public void onStart() {
            if (getView().isPageVisible() && requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showLoadingState();
            }
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((ApiResponseInfo<T>) response);
        }

        @Override
        public void onError(int errorType, String errorCode, String message) {
            // Loading and refresh stop even when the page is hidden; only the empty state depends
            // on visibility.
            getView().hideLoading();
            getView().stopRefreshing();

            if (getView().isPageVisible() && requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showEmptyState();

            }
        }

        public void handleResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().stopRefreshing();

            try {
                // A response that arrives while the page is hidden is dropped, and themes keeps
                // its previous contents.
                if (getView().isPageVisible() && requestCode == CommonConst.REQUEST_CODE_LIST) {
                    PageInfo<Theme> result = (PageInfo<Theme>) response.getValue();
                    onDataResponse(themes, result, new OnDataCacheListener() {
                        @Override
                        public boolean cache(Object value, String key) {
                            return skipCache((List<Theme>) value, key);
                        }

                        @Override
                        public void onComplete(boolean handled) {

                        }

                        // Always returns false and writes nothing, so theme pages are never cached
                        // locally.
                        public boolean skipCache(List<Theme> value, String key) {
                            return false;
                        }
                    });
                    // Runs after every visible list response, so showEmptyState is called even
                    // when themes exist.
                    getView().renderThemes();
                    getView().showEmptyState();
                    getView().stopRefreshing();
                }
            } catch (Exception e) {
            }
        }
    }
}
