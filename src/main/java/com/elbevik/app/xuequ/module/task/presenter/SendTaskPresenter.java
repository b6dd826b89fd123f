/*
 * Uploads a task's media and then saves or loads the task, reporting each stage to the view.
 * getSendFile compresses the images if any are given, otherwise the video if one is given. Every
 * branch, including a compression failure, ends in one upload through TaskApi whose result arrives
 * in FileRequestCallBack. getSendTask posts the task JSON and getTaskDetail fetches details; both
 * are handled by RequestCallBack, whose type code decides how the response value is read. The
 * teacher flag only chooses the failure and progress messages.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.app.model.VideoItem;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.listener.ApiUploadListener;
import com.elbevik.android.common.media.video.compressor.CompressListener;
import com.elbevik.android.common.media.video.compressor.FFmpegCompressor;
import com.elbevik.android.common.util.ImageCompressUtils;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.tianying.xuequyouer.activity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendTaskPresenter extends BasePresenter<SendTaskContract.View> implements SendTaskContract.Presenter {

    private static final String TAG = "SendTaskPresenter";
    private Context mContext;
    private TaskApi taskApi;
    /**
     * Fixed at construction; selects the failure toast in both callbacks and the progress prefix
     * during upload.
     */
    private boolean isTeacher;
    private FFmpegCompressor mCompressor;

    public SendTaskPresenter(SendTaskContract.View view, Context mContext, boolean isTeacher) {
        super(view);
        this.mContext = mContext;
        this.isTeacher = isTeacher;
        this.taskApi = new TaskApi(apiCenter);
        this.mCompressor = new FFmpegCompressor();
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void getSendFile(UploadType uploadType, final List<ImageItem> localUrls, final String localVideoUrl,
                            final String audioPath, String schoolId, final VideoItem videoItem) {
        // Images take priority: when images and a video are both passed, only the images are
        // compressed and the video path is uploaded as given.
        if (null != localUrls && localUrls.size() > 0) {
            getView().showLoading(mContext.getString(R.string.common_image_compressing));

            ArrayList<String> paths = new ArrayList<>();
            for (ImageItem item : localUrls) {
                paths.add(item.getPath());
            }

            // Compressed copies are written under the app storage path; the compressing message
            // stays until upload progress replaces it through onProgress.
            ImageCompressUtils.from(AppConfig.getStoragePath(mContext,
                    "/appData/medias/image/compress/")).load(paths).putGear(6).execute(new ImageCompressUtils.OnCompressListener() {

                // 压缩成功后调用，返回压缩后的图片文件
                @Override
                public void onSuccess(List<File> files) {
                    for (ImageItem item : localUrls) {
                        try {
                            // Each item takes the compressed file at its own position, so the two
                            // lists must line up one to one; if files is shorter, the lookup
                            // throws, the error is logged and that item is left unchanged.
                            item.setCompressPath(files.get(localUrls.indexOf(item)).getPath());
                        } catch (Exception e) {
                            Log.d(TAG, Log.getStackTraceString(e));
                        }
                    }
                    taskApi.getSendFile(TAG, uploadType, localUrls, localVideoUrl, audioPath, schoolId, new FileRequestCallBack());
                }

                // 当压缩过程出现问题时调用
                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    // A compression failure does not stop sending: the items are uploaded with
                    // whatever paths they already hold.
                    taskApi.getSendFile(TAG, uploadType, localUrls, localVideoUrl, audioPath, schoolId, new FileRequestCallBack());
                }
            });
        } else if (videoItem != null) {
            getView().showLoading(mContext.getString(R.string.common_video_compressing));
            mCompressor.compress(videoItem, new CompressListener() {

                @Override
                public void onExecStart() {
                }

                @Override
                public void onExecSuccess(VideoItem outItem) {
                    // Success uploads the compressed output path; onExecFail below falls back to
                    // the original localVideoUrl.
                    taskApi.getSendFile(TAG, uploadType, localUrls, outItem.getPath(), audioPath, schoolId, new FileRequestCallBack());
                }

                @Override
                public void onExecFail(String reason) {
                    taskApi.getSendFile(TAG, uploadType, localUrls, localVideoUrl, audioPath, schoolId, new FileRequestCallBack());
                }

                @Override
                public void onExecProgress(String message) {
                }
            });
        } else {
            // With no images and no video the upload goes out directly, for example with only an
            // audio path.
            taskApi.getSendFile(TAG, uploadType, localUrls, localVideoUrl, audioPath, schoolId, new FileRequestCallBack());
        }
    }

    @Override
    public void getSendTask(String apiURL, String json) {
        // The save result is a Long task id, read in RequestCallBack under REQUEST_CODE_SAVE.
        taskApi.getSendTask(TAG, apiURL, json, new RequestCallBack<Long>(CommonConst.REQUEST_CODE_SAVE));
    }

    @Override
    public void getTaskDetail(String taskId, String userId) {
        taskApi.getTaskDetail(TAG, taskId, userId, new RequestCallBack<TaskDetails>(CommonConst.REQUEST_CODE_DETAILS));
    }

    /**
     * The type code decides the cast in onResponse, so it must match the generic type:
     * REQUEST_CODE_SAVE goes with Long, and any other code is read as TaskDetails.
     */
    class RequestCallBack<T> extends ApiRequestListener<ApiResponse<T>> {

        private int type;

        public RequestCallBack(int type) {
            this.type = type;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String message, String requestTag) {
            getView().hideLoading();
            getView().setSendEnable();
            if (isTeacher) {
                getView().showToast(mContext.getString(R.string.send_data_failure));
            } else {
                getView().showToast(mContext.getString(R.string.task_submit_fail));
            }
        }

        @Override
        public void onResponse(ApiResponse<T> tApiResponse) {
            getView().hideLoading();
            try {
                if (type == CommonConst.REQUEST_CODE_SAVE) {
                    // A mismatched cast throws and is only printed, so loading is hidden but no
                    // success callback reaches the view.
                    Long taskId = (Long) tApiResponse.getValue();
                    getView().onSaveSuccess(taskId + "");
                } else {
                    TaskDetails taskDetails = (TaskDetails) tApiResponse.getValue();
                    getView().showTaskDetails(taskDetails);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class FileRequestCallBack extends ApiUploadListener<ApiResponse<String>> {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String message, String requestTag) {
            getView().hideLoading();
            getView().setSendEnable();
            if (isTeacher) {
                getView().showToast(mContext.getString(R.string.send_data_failure));
            } else {
                getView().showToast(mContext.getString(R.string.task_submit_fail));
            }
        }

        @Override
        public void onProgress(long progress, long total) {
            // Percent of bytes sent: 512 of 2048 gives 0.25 times 100, shown as 25; 0 of 0 divides
            // to NaN, which the int cast turns into 0.
            int currPro = (int) (((float) progress / (float) total) * 100);
            if (isTeacher) {
                getView().showLoading("发布中 " + currPro + "%");
            } else {
                getView().showLoading("上传中 " + currPro + "%");
            }
        }

        @Override
        public void onResponse(ApiResponse<String> response) {
            try {
                String url = response.getValue();
                // A null or empty URL hides the loading indicator and re-enables sending.
                if (!StringUtil.isEmpty(url)) {
                    getView().onLoadFileSuccess(url);
                } else {
                    getView().hideLoading();
                    getView().setSendEnable();
                }
            } catch (Exception e) {
                // A failure reading the value is only logged; neither hideLoading nor
                // setSendEnable runs on this path.
                Log.d(TAG, Log.getStackTraceString(e));
            }
        }
    }

}
