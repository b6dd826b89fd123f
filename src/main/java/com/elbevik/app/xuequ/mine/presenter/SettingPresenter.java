/*
 * Drives the settings screen's cache and update actions, using AsyncTask for the disk work.
 * Loading the size runs GetCachedImageSizeTask, which measures the cache in the background and
 * passes the text to the view. Clearing empties the image memory cache on the calling thread.
 * DeleteCachedImageSizeTask then clears the disk and app caches in the background and reloads the
 * size, so the view ends with a fresh figure.
 */
package com.elbevik.app.xuequ.mine.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import com.elbevik.app.library.support.util.glide.GlideCatchUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.util.AppUtil;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    public Activity activity;
    public FragmentManager fragmentManager;

    public CommonApi commonApi;

    public SettingPresenter(SettingContract.View view, Activity activity, FragmentManager fragmentManager) {
        super(view);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.commonApi = CommonApi.getInstance();
    }

    @Override
    public void createView() {

    }

    @Override
    public void loadCacheSize() {
        new GetCachedImageSizeTask().execute();
    }

    @Override
    public void clearCache() {
        // The memory cache is cleared here before the task starts; only the disk and app caches
        // are cleared in the background.
        GlideCatchUtil.clearMemoryCache(activity);
        new DeleteCachedImageSizeTask().execute();
    }

    @Override
    public void checkUpdate(boolean isAuto) {
        //获取升级信息
        commonApi.checkUpdate(activity, isAuto, fragmentManager);
    }

    public class DeleteCachedImageSizeTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                GlideCatchUtil.clearDiskCache(activity);
                AppUtil.clearAppCache(activity);
            } catch (Exception e) {
                // A failure in either clear step yields false and skips the remaining step.
                return false;
            }

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Reloads the size whether the clear succeeded or not, chaining into
            // GetCachedImageSizeTask.
            loadCacheSize();
        }

    }

    public class GetCachedImageSizeTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... params) {
            return AppUtil.getCachedSize(activity);
        }

        @Override
        public void onPostExecute(String result) {
            // Delivers the size text computed in the background to the view.
            getView().showCacheSize(result);
        }
    }
}
