/*
 * Compresses images picked in an H5 page, uploads them and hands the returned URLs to the view.
 * Every original and compressed path is recorded so the temporary files can be queued for deletion
 * after a successful upload. uploadImages compresses into a temp folder and uploads whether
 * compression succeeds or fails. UploadRequestCallback reports progress, splits the returned value
 * into URLs and calls cleanupTempFiles. createView builds the order presenter that destroyView
 * uses for accounts whose source type is 17.
 */
package com.elbevik.app.xuequ.frame.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.image.util.ImageCompressUtils;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.job.DeleteTaskFactory;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.presenter.ZjHjyOrderPresenter;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CommonH5ActivityPresenter extends BasePresenter<CommonH5ActivityContract.View> implements CommonH5ActivityContract.Presenter {

    /**
     * Holds the paths of originals and compressed copies awaiting deletion; as a set, it records a
     * path repeated across uploads only once.
     */
    public HashSet<String> tempFilePaths;
    public Context context;
    public Account account;
    public String currentUrl;
    public boolean configFlag;

    public ZjHjyOrderPresenter orderPresenter;

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }


    public CommonH5ActivityPresenter(CommonH5ActivityContract.View view, Context context, Account account, boolean configFlag) {
        super(view);
        this.context = context;
        this.account = account;
        tempFilePaths = new HashSet<>();
        this.configFlag = configFlag;
    }

    public void addTempFiles(ArrayList<Image> images) {
        if (images != null && images.size() > 0) {
            for (Image image : images) {
                tempFilePaths.add(image.getPath());
                if (!TextUtils.isEmpty(image.getCompressPath())) {
                    tempFilePaths.add(image.getCompressPath());
                }
            }
        }
    }

    @Override
    public void createView() {
        // destroyView uses orderPresenter for source type 17, so createView must have run before
        // teardown.
        this.orderPresenter = new ZjHjyOrderPresenter();
    }

    @Override
    public void destroyView() {
        if (account.getSourceType() == 17) {
            orderPresenter.getConfigInfo(account.getUserid(), configFlag);
        }
        super.destroyView();
    }

    @Override
    public void uploadImages(final ArrayList<Image> images) {
        if (StringUtil.isEmptyList(images) || images.size() == 0) return;
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : images) {
            paths.add(image.getPath());
        }
        ImageCompressUtils.with(context, AppConfig.getFullPath(context, "medias/image/temp/"))
                .load(paths)
                .launch(new ImageCompressUtils.OnCompressListener() {

                    @Override
                    public void onSuccess(List<File> list) {
                        for (Image image : images) {
                            try {
                                // Each image takes the compressed file at its own index in the
                                // input list, which relies on the result list keeping that order.
                                // A lookup failure is logged, and that image keeps its previous
                                // compress path.
                                image.setCompressPath(list.get(images.indexOf(image)).getPath());
                            } catch (Exception e) {
                                Log.d(TAG, Log.getStackTraceString(e));
                            }
                        }
                        addTempFiles(images);
                        CommonApi.getInstance().uploadFile(TAG, UploadType.IMAGE, images, "", "", account.getSchoolcode(), new UploadRequestCallback());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                        // When compression fails the originals are still uploaded, and their
                        // compress paths are left as they were.
                        addTempFiles(images);
                        CommonApi.getInstance().uploadFile(TAG, UploadType.IMAGE, images, "", "", account.getSchoolcode(), new UploadRequestCallback());
                    }
                });
    }

    /**
     * Hands the paths to DeleteTaskFactory and empties the set so the same paths are not queued
     * again.
     */
    public void cleanupTempFiles() {
        DeleteTaskFactory.addJob(context, tempFilePaths);
        tempFilePaths.clear();
    }

    public class UploadRequestCallback extends ApiUploadListener<ApiResponseInfo<String>> {

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(long currentSize, long totalSize) {
            // The percent comes from bytes sent: 512 of 2048 gives 0.25 * 100 = 25, shown as 上传中
            // 25%.
            getView().showLoading("上传中 " + (int) (currentSize / (float) totalSize * 100) + "%");
        }

        @Override
        public void onResponse(ApiResponseInfo<String> response) {
            // Callbacks that arrive after the activity starts finishing are ignored, so no dialog
            // or toast is shown on it.
            if (getView().isActivityFinishing()) return;
            getView().hideLoading();
            try {
                String value = response.getValue();
                if (!StringUtil.isEmpty(value)) {
                    // The value holds the uploaded URLs joined by '|'. An empty value shows
                    // nothing but still reaches the cleanup below.
                    getView().showUploadedUrls(StringUtil.splitToList(value, "\\|"));
                }
            } catch (Exception e) {
                Log.d(TAG, Log.getStackTraceString(e));
            }
            cleanupTempFiles();
        }

        @Override
        public void onError(int errorEvent, String message, String errorMsg) {
            if (getView().isActivityFinishing()) return;
            getView().hideLoading();
            // An error leaves tempFilePaths untouched, because cleanup runs only in onResponse.
            getView().showToast(CommonToast.ToastType.WARNING, errorMsg);
        }
    }
}
