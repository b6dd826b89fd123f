/*
 * Sends a task. Any media is compressed first, every file path involved is recorded, and then
 * TaskApi uploads the files together with the text fields. Image compression and video compression
 * each end in the same upload call whether they succeed or fail, so the upload never depends on a
 * successful compress. Results come back through two inner callbacks: RequestCallBack for plain
 * API calls and FileRequestCallBack for uploads. Both hide loading and forward data or errors to
 * the view. Recorded paths stay in pendingPaths until cleanupTempFiles queues them for deletion.
 */
package com.elbevik.app.xuequ.task.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.image.util.ImageCompressUtils;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.video.compressor.CompressInputParam;
import com.elbevik.app.library.video.compressor.CompressListener;
import com.elbevik.app.library.video.compressor.FFmpegVideoCompressor;
import com.elbevik.app.library.video.model.VideoInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.job.DeleteTaskFactory;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 发布任务
 */
public class SendTaskPresenter extends BasePresenter<SendTaskContract.View> implements SendTaskContract.Presenter {
    /**
     * Log tag, also passed as the first argument of every TaskApi call.
     */
    public static final String logTag = "SendTaskPresenter";
    public TaskApi taskApi;
    public Context context;
    //是否为老师
    public boolean isTeacher;

    /**
     * Original and compressed media paths collected by recordMediaPaths; as a set, a path recorded
     * twice is queued only once.
     */
    public HashSet<String> pendingPaths = new HashSet<>();

    public SendTaskPresenter(SendTaskContract.View view, Context context, boolean isTeacher) {
        super(view);
        this.context = context;
        this.isTeacher = isTeacher;
        taskApi = new TaskApi();
    }

    /**
     *
     * @param apiURL  接口地址
     * @param jsondata json数据
     */
    @Override
    public void postJson(String apiURL, String jsondata){
        // Request type 50 makes RequestCallBack cast the response value to Long and pass it to
        // onSendSuccess as text.
        taskApi.postEncryptedJson(logTag, apiURL, jsondata, new RequestCallBack<Long>(CommonConst.REQUEST_CODE_SAVE));
    }

    @Override
    public void createView() {
        // Asks the view to redraw its list as soon as the view is created.
        getView().refreshAdapter();
    }

    @Override
    public void recordMediaPaths(ArrayList<Image> images, VideoInfo videoInfo) {

        // Either argument may be null; each is skipped on its own.
        if (images != null && images.size() > 0){

            for(Image image : images){
                pendingPaths.add(image.getPath());
                // Original paths are always recorded, compressed paths only when non-empty.
                if (!TextUtils.isEmpty(image.getCompressPath())){
                    pendingPaths.add(image.getCompressPath());
                }
            }
        }

        if (videoInfo != null){
            // For video both the file and its thumbnail are recorded; after video compression
            // uploadAndSend passes the compressed file's info here.
            pendingPaths.add(videoInfo.getPath());
            pendingPaths.add(videoInfo.getThumbPath());
        }
    }

    @Override
    public void cleanupTempFiles() {
        // Queues every recorded path for deletion, then empties the set so later records start
        // from nothing.
        DeleteTaskFactory.addJob(context, pendingPaths);
        pendingPaths.clear();
    }

    /**
     * 操作数据回调
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {
        /**
         * Chooses how onResponse reads the value: 50 means a send result, anything else (21 for
         * details) is read as TaskDetails.
         */
        public int requestType;

        public RequestCallBack(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            getView().hideLoading();
            //隐藏用户提交状态
            getView().hideSubmitStatus();
            // Teachers and other users see different failure strings; both first hide loading and
            // the submit status.
            if (isTeacher){
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.send_data_failure));
            }else{
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.task_submit_fail));
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            try {
                // The Long becomes text by concatenation, e.g. 1024 becomes "1024". A failed cast
                // is caught below and only printed.
                if (requestType == CommonConst.REQUEST_CODE_SAVE){
                    getView().onSendSuccess((Long) response.getValue() + "");
                }else{
                    TaskDetails value = (TaskDetails) response.getValue();
                    //展示详情
                    getView().showTaskDetails(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取任务详情
     */
    @Override
    public void loadTaskDetails(String taskId , String userId){
        taskApi.getTaskInfo(logTag, taskId, userId, new RequestCallBack<TaskDetails>(CommonConst.REQUEST_CODE_DETAILS));
    }


    /**
     * 上传文件与发布信息
     */
    @Override
    public void uploadAndSend(final UploadType uploadType, final ArrayList<Image> images, final String content, final String title, final String remark, final VideoInfo videoInfo, boolean isSPRecord) {
        // Three branches: images are compressed; otherwise a video with isSPRecord false is
        // compressed; otherwise the upload starts directly.
        if (images != null && images.size() > 0){
            getView().showLoading(context.getString(R.string.common_image_compressing));
            ArrayList<String> list = new ArrayList<>();
            for (Image image : images) {
                list.add(image.getPath());
            }
            // Compressed images go to the app's medias/image/temp/ directory, and the input paths
            // keep the order of images.
            ImageCompressUtils.with(context, AppConfig.getFullPath(context, "medias/image/temp/")).load(list).launch(new ImageCompressUtils.OnCompressListener() {
                @Override
                public void onSuccess(List<File> files) {
                    for (Image image : images) {
                        try{
                            // Matches each image to the compressed file at the same index, e.g.
                            // the third image gets files.get(2). If the file list is shorter, get
                            // throws, the error is logged, and that image keeps no compressed
                            // path.
                            image.setCompressPath(files.get(images.indexOf(image)).getPath());
                        }catch (Exception e){
                            Log.d(logTag,Log.getStackTraceString(e));
                        }
                    }
                    // Paths are recorded before the upload starts, so cleanup knows them whatever
                    // the upload's outcome.
                    recordMediaPaths(images, videoInfo);
                    taskApi.uploadFiles(logTag, uploadType, images, content, title, remark, new FileRequestCallBack());
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(logTag, Log.getStackTraceString(e));
                    // A compression failure still records the original paths and uploads them.
                    recordMediaPaths(images, videoInfo);
                    taskApi.uploadFiles(logTag, uploadType, images, content, title, remark, new FileRequestCallBack());
                }
            });
        }else if ((videoInfo != null) && !isSPRecord){
            CompressInputParam param = new CompressInputParam();
            param.setInputVideoInfo(videoInfo);
            // The compressed video is written under medias/video/temp/.
            param.setDestVideoDir(AppConfig.getFullPath(context, "medias/video/temp/"));
            FFmpegVideoCompressor.getInstance().compress(param, new CompressListener() {
                @Override
                public void onStart() {
                    // The progress text starts at 0 before any onProgress update arrives.
                    getView().showLoading(context.getString(R.string.common_video_compressing, 0));
                }

                @Override
                public void onSuccess(final VideoInfo data) {
                    // The compressed video's info, not the original, is recorded.
                    recordMediaPaths(images, data);
                    // The compressed file's path goes in the argument slot where the other
                    // branches pass content.
                    taskApi.uploadFiles(logTag, uploadType, images, data.getPath(), title, remark, new FileRequestCallBack());
                }

                @Override
                public void onProgress(int progress) {
                    getView().showLoading(context.getString(R.string.common_video_compressing, progress));
                }

                @Override
                public void onError(String message) {
                    // On failure the upload proceeds with the original content, and no paths are
                    // recorded.
                    taskApi.uploadFiles(logTag, uploadType, images, content, title, remark, new FileRequestCallBack());
                }
            });
        }else{
            // With nothing to compress, the upload starts at once without recording paths.
            taskApi.uploadFiles(logTag, uploadType, images, content, title, remark, new FileRequestCallBack());
        }
    }

    /**
     * 上传文件回调
     */
    public class FileRequestCallBack extends ApiUploadListener<ApiResponseInfo<String>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            getView().hideLoading();
            //隐藏用户提交状态
            getView().hideSubmitStatus();
            // Unlike RequestCallBack, this shows the server's errorMsg instead of a fixed string.
            getView().showToast(CommonToast.ToastType.WARNING, errorMsg);
        }

        @Override
        public void onProgress(long uploadedSize, long totalSize) {
            // The float cast avoids integer division, e.g. 512 of 2048 bytes gives 0.25 × 100 =
            // 25. A zero total gives NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            int progress = (int) ((float) (uploadedSize) / totalSize * 100);
            // The percentage is appended to a publishing label for teachers and an uploading label
            // for others.
            if (isTeacher){
                getView().showLoading("发布中 " + progress + "%");
            }else{
                getView().showLoading("上传中 " + progress + "%");
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<String> response) {
            try {
                String jsonStr = response.getValue();
                Log.d(logTag, "onResponse === " + jsonStr);
                // A null or empty value hides loading and the submit status on the view.
                if (!StringUtil.isEmpty(jsonStr)){
                    getView().onUploadSuccess(jsonStr);
                }else{
                    getView().hideLoading();
                    //隐藏用户提交状态
                    getView().hideSubmitStatus();
                }
            } catch (Exception e) {
                Log.d(logTag, Log.getStackTraceString(e));
            }
        }
    }
}
