/*
 * Base presenter that holds its view, an AppApiCenter and an AsyncExecutor, and supplies paging
 * helpers. onDataResponse merges a server page into the view's list, advances currentPage and
 * reports empty or exhausted data to the view. First-page data can also be cached in the
 * background by CacheWorker through an OnDataCacheListener. destroyView drops the view and cancels
 * HTTP requests tagged with the class name.
 */
package com.elbevik.app.xuequ.base;

import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BasePresenter<V extends ActivityDependencies.BaseView> implements ActivityDependencies.BaseMvpPresenter {

    protected final String TAG = getClass().getSimpleName();
    /**
     * One-based page counter that onDataResponse advances only when the server reports a next
     * page.
     */
    protected int currentPage = 1;
    protected int totalPage = 1;

    protected AppApiCenter apiCenter;
    protected AsyncExecutor executor;

    protected <T> void doCacheData(T data, String key, OnDataCacheListener<T> listener) {
        AsyncExecutor.Worker worker = new CacheWorker<>(listener, data, key);
        executor.execute(worker);
    }

    private V mView;

    protected WeakReference<V> mViewRef;


    /**
     * This constructor stores no view, so getView returns null for a presenter built this way.
     */
    public BasePresenter() {
        apiCenter = new AppApiCenter();
        executor = new AsyncExecutor();
    }

    public BasePresenter(V mView) {
        this.mView = mView;
        this.mViewRef = new WeakReference<>(mView);

        if (getView() == null) {// 必须要实现
            throw new IllegalArgumentException("View cannot be null");
        }
        apiCenter = new AppApiCenter();
        executor = new AsyncExecutor();
    }


    @Override
    public void destroyView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        mView = null;

        // 取消所有请求
        apiCenter.cancelHttpRequest(TAG);
    }

    /**
     * After destroyView, which clears both references, this returns null.
     */
    public V getView() {
        V view = null;
        // The weak reference is used when present; mView is the fallback.
        if (mViewRef != null) view = mViewRef.get();
        else view = mView;
        return view;
    }

    protected static class CacheWorker<T> extends AsyncExecutor.Worker {

        private OnDataCacheListener<T> mListener;

        private T mData;

        private String mKey;

        public CacheWorker(OnDataCacheListener<T> mListener, T data, String key) {
            this.mListener = mListener;
            mData = data;
            mKey = key;
        }

        @Override
        protected Object doInBackground() {
            return cacheData();
        }

        protected Boolean cacheData() {
            Boolean result = null;
            // An exception from the listener is reported as false instead of escaping the worker.
            try {
                result = mListener.cache(mData, mKey);
            } catch (Exception e) {
                result = false;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            notifyComplete((Boolean) result);
        }

        protected void notifyComplete(Boolean result) {
            mListener.onComplete(result);
        }
    }

    protected <T> void onDataResponse(List<T> dst, PageResult<T> src, OnDataCacheListener<List<T>> listener) {
        List<T> list = src.getList();
        // Example: on page 1 with 10 items, dst is cleared, the list is cached and the items are
        // added; if hasNextPage is true, currentPage becomes 2.
        if (!StringUtil.isEmpty(list)) {// 获取到数据

            // Only the first page replaces dst and is cached; later pages are appended.
            if (currentPage == 1) {
                dst.clear();// 第一页清空资源

                if (listener != null)// 缓存
                    doCacheData(list, null, listener);
            }

            dst.addAll(list);// 添加

        } else { // 没有数据
            // Empty first page: with totalPage 1 the list is cleared and onDataEmpty fires;
            // otherwise only onDataNoMore fires and dst is left as it was.
            if (currentPage == 1 || currentPage == 0) {// 第一页就没有数据，需要最新更新
                // 提示无数据
                if (totalPage == 1) {
                    dst.clear();
                    getView().onDataEmpty();
                } else {
                    // 提示没有更多数据
                    getView().onDataNoMore();
                }
            } else {
                // 提示没有更多数据
                getView().onDataNoMore();
            }
        }

        // Runs for empty and non-empty pages alike, so an empty page that still reports a next
        // page moves the counter on.
        if (src.hasNextPage()) {
            currentPage++;
        }
    }

    protected <T> void onDataResponse(List<T> dst, List<T> src, OnDataCacheListener<List<T>> listener) {
        // Non-paged variant: a non-empty result replaces dst wholesale and is cached; an empty one
        // clears dst and calls onDataEmpty.
        if (!StringUtil.isEmpty(src)) {// 获取到数据
            if (listener != null)// 缓存
                doCacheData(src, null, listener);

            dst.clear();// 清空资源
            dst.addAll(src);
        } else { // 没有数据
            // 提示无数据
            dst.clear();
            getView().onDataEmpty();
        }
    }
}
