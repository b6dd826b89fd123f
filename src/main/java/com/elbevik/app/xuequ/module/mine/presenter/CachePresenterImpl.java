/*
 * Shows and clears the app's cache for a screen, doing the file work in AsyncTask subclasses so
 * the view is only touched in onPostExecute. Clearing empties Glide's memory cache on the calling
 * thread first. ClearCacheTask then wipes the disk and app caches in the background and, on
 * success or failure alike, starts CacheSizeTask. CacheSizeTask has AppUtil measure the remaining
 * size off the main thread and passes the resulting string to the view.
 */
package com.elbevik.app.xuequ.module.mine.presenter;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.os.AsyncTask;

import com.elbevik.app.library.support.util.glide.GlideCatchUtil;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;

/**
 * 缓存数据
 */
public class CachePresenterImpl extends BasePresenter<CacheContract.CacheView> implements CacheContract.CachePresenter {
    private Activity activity;
    private CommonApi commonApi;

    public CachePresenterImpl(CacheContract.CacheView view, Activity activity) {
        super(view);
        this.activity = activity;
        commonApi = CommonApi.getInstance();
    }

    @Override
    public void createView() {

    }

    @Override
    public void loadCacheSize() {
        new CacheSizeTask().execute();

    }

    @Override
    public void clearCache() {
        GlideCatchUtil.clearMemoryCache(activity);
        new ClearCacheTask().execute();
    }

    @Override
    public void checkForUpdate(boolean recheck) {
        // The stored activity must be a FragmentActivity, or this cast throws ClassCastException;
        // the call always passes true whatever recheck holds.
        commonApi.checkUpdate(activity, true, ((FragmentActivity) activity).getSupportFragmentManager());
    }

    class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return clearCacheInBackground(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onClearFinished(result);
        }

        protected Boolean clearCacheInBackground(Void... params) {
            // Starts false so that an exception from either clear step, which is swallowed below,
            // reports failure; it becomes true only when both calls return normally.
            Boolean result = false;
            try {
                GlideCatchUtil.clearDiskCache(activity);
                AppUtil.clearAppCache(activity);
                result = true;
            } catch (Exception e) {
            }
            return result;
        }

        protected void onClearFinished(Boolean result) {
            // The result is not checked: the size is reloaded after both success and failure, so
            // the view shows whatever actually remains.
            loadCacheSize();
        }
    }

    /**
     * 缓存大小计算
     */
    class CacheSizeTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return computeCachedSize(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showCacheSize(result);
        }

        protected String computeCachedSize(Void... params) {
            return AppUtil.getCachedSize(activity);
        }

        protected void showCacheSize(String cachedSize) {
            // Runs from onPostExecute, so the view is updated on the main thread.
            getView().showCacheSize(cachedSize);
        }
    }
}
