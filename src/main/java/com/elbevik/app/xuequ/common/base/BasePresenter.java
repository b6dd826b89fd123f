/*
 * A base presenter that keeps its view through a weak reference and tracks the page state of paged
 * list loads. It merges each server result into a list owned by the caller, and it hands
 * first-page data to a background cache worker. The two onDataResponse methods choose between
 * replacing the list, appending to it, calling onDataEmpty and calling onDataNoMore on the view.
 * destroyView drops the view reference and cancels network calls tagged with the class's simple
 * name, so no view callbacks should be expected after it.
 */
package com.elbevik.app.xuequ.common.base;

import com.elbevik.app.library.network.manager.ApiManager;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BasePresenter<V extends BaseMVP.MvpView> implements BaseMVP.MvpPresenter {
    /**
     * Log标签
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * 分页实体相关字段-当前已加载的分页页数
     */
    public int currentPage = 1;
    /**
     * 分页实体相关字段-总页数
     */
    public int totalPage = 1;

    public WeakReference<V> mViewRef;
    /**
     * Strong reference kept beside the weak one: destroyView clears both, so getView then returns
     * null. With the no-arg constructor both are null, so getView returns
     * null.
     */
    private V mView;

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        this.mView = view;
        this.mViewRef = new WeakReference<>(view);
        // Goes through getView, so a null view throws here rather than failing later in a
        // callback.
        if (getView() == null)
            throw new IllegalArgumentException("View cannot be null");
    }

    public V getView() {
        if (mViewRef != null) {
            return mViewRef.get();
        } else {
            return mView;
        }
    }

    @Override
    public void destroyView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        mView = null;
        if (TAG == null)
            ApiManager.getInstance().cancelAll();
        else
            ApiManager.getInstance().cancelByTag(TAG);
    }

    public <T> void doCacheData(T data, String dataJson, OnDataCacheListener<T> onCacheDataListener) {
        DataCacheWorker<T> worker = new DataCacheWorker<T>(onCacheDataListener, data, dataJson);
        AppExecutors.getInstance().execute(worker);
    }

    /**
     * A first load must run with currentPage at 1. Then the list is replaced and the page is
     * cached; any later page is appended. Example: at currentPage 2 an empty page calls
     * onDataNoMore, because the empty branch needs page 1 or 0 and totalPage 1.
     */
    public <T> void onDataResponse(List<T> dataList, PageInfo<T> pageInfo, OnDataCacheListener<List<T>> onDataCacheListener) {
        List<T> tempList = pageInfo.getList();
        if (!StringUtil.isEmpty(tempList)) {
            if (currentPage == 1) {
                dataList.clear();
                if (onDataCacheListener != null)
                    doCacheData(tempList, null, onDataCacheListener);
            }
            dataList.addAll(tempList);
        } else {
            if ((currentPage == 1 || currentPage == 0) && totalPage == 1) {
                dataList.clear();
                getView().onDataEmpty();
            } else {
                getView().onDataNoMore();
            }
        }
        // Advances only when pageInfo reports another page, so a reload at the last page asks for
        // the same page number again.
        if (pageInfo.hasNextPage()) {
            currentPage++;
        }
    }

    /**
     * Non-paged variant: every non-empty result replaces the list and is cached, not only the
     * first one.
     */
    public <T> void onDataResponse(List<T> dataList, List<T> tempList, OnDataCacheListener<List<T>> onDataCacheListener) {
        if (!StringUtil.isEmpty(tempList)) {
            if (onDataCacheListener != null)
                doCacheData(tempList, null, onDataCacheListener);
            dataList.clear();
            dataList.addAll(tempList);
        } else {
            dataList.clear();
            getView().onDataEmpty();
        }
    }

    public static class DataCacheWorker<T> extends Worker<Boolean> {
        private OnDataCacheListener<T> onCacheDataListener;
        private T data;
        private String dataJson;

        public DataCacheWorker(OnDataCacheListener<T> onCacheDataListener, T data, String dataJson) {
            this.onCacheDataListener = onCacheDataListener;
            this.data = data;
            this.dataJson = dataJson;
        }

        @Override
        public Boolean doWork() {
            try {
                // Any exception from the listener's cache is swallowed, and false is returned
                // instead.
                return onCacheDataListener.cache(data, dataJson);
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public void onWorkExecute(Boolean aBoolean) {
            // Gets doWork's result, so onComplete sees false whenever caching threw.
            onCacheDataListener.onComplete(aBoolean);
        }
    }
}
