/*
 * Defines what the task-sending screen and its presenter exchange. The view receives task details,
 * the sent record's id as text, upload results, and requests to refresh or hide the submit status.
 * The presenter posts JSON, loads details, compresses and uploads media, and tracks temporary
 * files.
 */
package com.elbevik.app.xuequ.task.presenter;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.video.model.VideoInfo;
import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.ArrayList;

public interface SendTaskContract {
    interface View extends BaseMVP.MvpView<SendTaskPresenter> {
        void showTaskDetails(TaskDetails taskDetails);

        /**
         * Receives the send result's value already turned into a string by the presenter.
         */
        void onSendSuccess(String json);
        //上传文件，成功回调
        void onUploadSuccess(String value);
        //刷新适配器
        void refreshAdapter();
        //隐藏用户提交状态
        void hideSubmitStatus();
    }

    interface Presenter {
        void postJson(String apiURL, String json);

        /**
         * 记录上传的文件，进行清理
         */
        void recordMediaPaths(ArrayList<Image> images, VideoInfo videoInfo);

        /**
         * 请求任务接口数据
         */
        void loadTaskDetails(String taskId, String userId);

        /**
         * 上传文件与发布
         */
        void uploadAndSend(UploadType uploadType, ArrayList<Image> images , String content, String title, String remark, VideoInfo videoInfo, boolean isSPRecord);

        /**
         * Works on the paths gathered by earlier recordMediaPaths calls.
         */
        void cleanupTempFiles();
    }
}
