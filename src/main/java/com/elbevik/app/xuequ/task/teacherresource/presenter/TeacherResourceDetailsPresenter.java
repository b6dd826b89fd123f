/*
 * Loads a teacher resource for a details screen and reacts to events posted from its web page.
 * fetchResource parses a resource id and type out of the page URL, and the response is stored in
 * resource. createView subscribes to three RxBus codes: a show request displays the resource once
 * it is loaded, a picture path is saved into the gallery, and a video is handed to the player.
 * destroyView drops those subscriptions, so the two calls must come in pairs. Image saving does
 * its file work on a background executor and reports the outcome with a toast.
 */
package com.elbevik.app.xuequ.task.teacherresource.presenter;

import android.app.Activity;

import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.task.api.TeacherResourceApi;
import com.elbevik.app.xuequ.task.model.TeacherResource;

import java.io.File;
import java.util.ArrayList;

public class TeacherResourceDetailsPresenter extends BasePresenter<TeacherResourceDetailsContract.View> implements TeacherResourceDetailsContract.Presenter {

    public Activity activity;
    public TeacherResourceApi api;
    /**
     * Null until the fetch response arrives; show events are ignored while it is null.
     */
    public TeacherResource resource;
    public CommonApi commonApi;

    public TeacherResourceDetailsPresenter(TeacherResourceDetailsContract.View mainView, Activity activity) {
        super(mainView);
        this.activity = activity;
        this.api = new TeacherResourceApi();
        this.commonApi = CommonApi.getInstance();
    }

    public TeacherResource getResource() {
        return resource;
    }

    /**
     * The player takes a list, so the single video is wrapped in a one-element list.
     */
    public void playVideo(Video video) {
        ArrayList<Video> videoList = new ArrayList<>();
        videoList.add(video);
        AppUtil.startVideoPlayer(activity, XueQuModule.TRSP, videoList);
    }

    @Override
    public void fetchResource(String url) {
        // For "a/res/42?type=7", urlPath is "a/res/42", rid is "42" and type is "7". The type is
        // taken from the text after the last '=' in the whole URL, so a URL with no '=' yields the
        // whole URL as its type.
        int queryStart = url.indexOf("?");
        String urlPath = queryStart < 0 ? url : url.substring(0, queryStart);
        String rid = urlPath.substring(urlPath.lastIndexOf("/") + 1);
        String type = url.substring(url.lastIndexOf("=") + 1);
        // The callback only stores the result; nothing is shown until a show event arrives.
        api.getShareResource(TAG, rid, type, new RequestCallBack());
    }


    @Override
    public void createView() {
        // Event 5: show the resource once it is loaded
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_SHARE, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // A show event that comes before the response has been stored is dropped, not
                // queued.
                if (resource != null) {
                    getView().showResource();
                }
            }
        });
        // Event 3: save a picture
        RxBus.getDefault().subscribe(this, 3, ThreadMode.MAIN, String.class, new SubscribeConsumer<String>() {
            @Override
            public void accept(String imgPath) throws Exception {
                // Every saved picture goes to the same app folder and keeps the source file name.
                final String targetDir = AppConfig.getFullPath(activity, "ExampleApp");
                final String imageName = FileUtil.getFileName(imgPath);
                downloadImage(imgPath, targetDir, imageName);
            }
        });
        // Event 4: play a video
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_PLAY_VIDEO, ThreadMode.MAIN, Video.class, new SubscribeConsumer<Video>() {
            @Override
            public void accept(Video video) throws Exception {
                playVideo(video);
            }
        });
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Unsubscribing by this presenter removes all three subscriptions that createView
        // registered.
        RxBus.getDefault().unSubscribe(this);
    }

    // A local image is copied into the target folder, a remote one is downloaded first
    public void downloadImage(final String imgPath, final String targetDir, final String imageName) {
        // Paths that are not http URLs are treated as local files and copied; any other path takes
        // the download branch.
        if (!StringUtil.isHttpUrl(imgPath)) {
            AppExecutors.getInstance().execute(new Worker<File>() {

                @Override
                public File doWork() {
                    File file = new File(targetDir, imageName);
                    int size = FileUtil.copyFile(imgPath, file.getAbsolutePath());
                    File imageFile = null;
                    // A negative copy result counts as failure, which leaves imageFile null so the
                    // toast reports the save as failed.
                    if (size >= 0) {
                        imageFile = MediaUtil.saveImageToGallery(activity, file, "ExampleApp");
                        // If the gallery save returned no file or a different file, the
                        // intermediate copy in the target folder is deleted, so no second copy
                        // remains.
                        if (imageFile == null || !imageFile.getPath().equals(file.getPath())) {
                            file.delete();
                        }
                    }
                    return imageFile;
                }

                @Override
                public void onWorkExecute(File imageFile) {
                    // A null file means either the copy or the gallery save failed; on success the
                    // saved path is shown.
                    if (imageFile != null) {
                        CommonToast.showToast(activity, CommonToast.ToastType.SUCCESS, String.format(activity.getString(R.string.save_success_tip2), imageFile.getPath()));
                    } else {
                        CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.save_fail_tip));
                    }
                }

            });
        } else {
            // The remote image is first written to targetDir/imageName, then the same gallery step
            // runs on it.
            commonApi.download(TAG, imgPath, targetDir, imageName,
                    new ApiDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            AppExecutors.getInstance().submit(new Worker<File>() {

                                @Override
                                public File doWork() {
                                    File file = new File(targetDir, imageName);
                                    // There is no size check here: a completed download is taken
                                    // as a usable file.
                                    File imageFile = MediaUtil.saveImageToGallery(activity, file, "ExampleApp");
                                    if (imageFile == null || !imageFile.getPath().equals(file.getPath())) {
                                        file.delete();
                                    }
                                    return imageFile;
                                }

                                @Override
                                public void onWorkExecute(File imageFile) {
                                    if (imageFile != null) {
                                        CommonToast.showToast(activity, CommonToast.ToastType.SUCCESS, String.format(activity.getString(R.string.save_success_tip2), imageFile.getPath()));
                                    } else {
                                        CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.save_fail_tip));
                                    }
                                }
                            });

                        }

                        @Override
                        public void onProgress(long current, long total) {

                        }

                        @Override
                        public void onError(int errorCode, String errorDetail, String errorMsg) {
                            // A failed download shows the same warning as a failed save.
                            CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.save_fail_tip));
                        }
                    });
        }

    }

    /**
     * Stores the response value in resource for later show events; on error the server's message
     * is shown as a warning toast.
     */
    public class RequestCallBack extends ApiRequestListener<ApiResponseInfo<TeacherResource>> {

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ApiResponseInfo<TeacherResource> response) {
            try {
                resource = response.getValue();
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            CommonToast.showToast(activity, CommonToast.ToastType.WARNING, errorMsg);
        }
    }

}
