/*
 * Declares the view callbacks and presenter requests for sending a task: upload media, post the
 * task JSON and load task details, with the view receiving the file URL, the saved task id, the
 * details and a call to re-enable sending.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.app.model.VideoItem;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;

import java.util.List;

public interface SendTaskContract {

    interface View extends ActivityDependencies.BaseView<SendTaskPresenter> {

        void refreshAdapter();

        void showTaskDetails(TaskDetails details);

        void setSendEnable();

        void onLoadFileSuccess(String fileUrl);

        void onSaveSuccess(String taskId);

    }

    interface Presenter {

        void getSendFile(UploadType uploadType, List<ImageItem> localUrls, String localVideoUrl, String audioPath, String schoolId, VideoItem videoItem);

        void getSendTask(String apiURL, String json);

        void getTaskDetail(String taskId, String userId);

    }

}
