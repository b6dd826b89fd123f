/*
 * Saves an image from a URL to a given directory and file name, then reports the result with a
 * toast. Which of two routes runs depends on StringUtil.isHttpUrl(url). One route fetches with FileUtil.copyFile
 * inside a Worker. The other downloads through CommonApi and then post-processes in a second
 * Worker. Both routes pass the saved file to MediaUtil.saveImageToGallery and keep only the file it returns,
 * deleting the original when the paths differ.
 */
package com.elbevik.app.xuequ.common.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.io.File;

public class XueQuPhotoViewPresenter extends BasePresenter<XueQuPhotoViewContract.View> implements XueQuPhotoViewContract.Presenter {
    private Context mContext;
    private CommonApi commonApi;

    public XueQuPhotoViewPresenter(XueQuPhotoViewContract.View view, Context context) {
        super(view);
        mContext = context;
        commonApi = CommonApi.getInstance();
    }

    /**
     * Nothing is loaded up front; the presenter only acts when downloadImage is called.
     */
    @Override
    public void createView() {

    }

    @Override
    public void downloadImage(final String url, final String targetDir, final String fileName) {
        // When StringUtil.isHttpUrl(url) returns false the FileUtil.copyFile route runs; when it returns true,
        // the CommonApi download runs.
        if (!StringUtil.isHttpUrl(url)) {
            AppExecutors.getInstance().execute(new Worker<File>() {
                @Override
                public File doWork() {
                    File saveFile = new File(targetDir, fileName);
                    int res = FileUtil.copyFile(url, saveFile.getAbsolutePath());
                    // A result of zero or above counts as saved. A negative result yields null,
                    // which the warning toast below reports.
                    if (res >= 0) {
                        File resultImgFile = MediaUtil.saveImageToGallery(mContext, saveFile, "TianYinApp");
                        // If MediaUtil.saveImageToGallery returned a different file, the original at
                        // targetDir/fileName is removed so only the returned path remains; if the
                        // paths match, nothing is deleted.
                        if (!resultImgFile.getPath().equals(saveFile.getPath())) {
                            saveFile.delete();
                        }
                        return resultImgFile;
                    } else {
                        return null;
                    }
                }

                @Override
                public void onWorkExecute(File resultImgFile) {
                    if (resultImgFile != null) {
                        // The path is formatted into save_success_tip2, so the message names where
                        // the image ended up.
                        CommonToast.showToast(mContext, CommonToast.ToastType.SUCCESS, String.format(mContext.getString(R.string.save_success_tip2),
                                resultImgFile.getPath()));
                    } else {
                        CommonToast.showToast(mContext, CommonToast.ToastType.WARNING, mContext.getString(R.string.save_fail_tip));
                    }
                }
            });
        } else {
            commonApi.download(TAG, url, targetDir, fileName, new ApiDownloadListener() {

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }

                @Override
                public void onDownloadComplete() {
                    // Here the Worker runs only after the listener reports the download complete,
                    // and it goes through AppExecutors.getInstance().submit instead of execute.
                    AppExecutors.getInstance().submit(new Worker<File>() {

                        @Override
                        public File doWork() {
                            File saveFile = new File(targetDir, fileName);
                            File resultImgFile = MediaUtil.saveImageToGallery(mContext, saveFile, "TianYinApp");
                            if (!resultImgFile.getPath().equals(saveFile.getPath())) {
                                saveFile.delete();
                            }
                            return resultImgFile;
                        }

                        @Override
                        public void onWorkExecute(File resultImgFile) {
                            if (resultImgFile != null) {
                                CommonToast.showToast(mContext, CommonToast.ToastType.SUCCESS, String.format(mContext.getString(R.string
                                        .save_success_tip2), resultImgFile.getPath()));
                            } else {
                                CommonToast.showToast(mContext, CommonToast.ToastType.WARNING, mContext.getString(R.string.save_fail_tip));
                            }
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorDetail, String errorMsg) {
                    // A failed download shows the same warning as a failed direct fetch.
                    CommonToast.showToast(mContext, CommonToast.ToastType.WARNING, mContext.getString(R.string.save_fail_tip));
                }
            });
        }
    }
}
