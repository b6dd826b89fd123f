/*
 * Drives the task details screen. It reads cached task details and homework from the local
 * database on worker threads, fetches fresh details and completion pages over the network, and
 * writes the fresh results back. Both paths fill the shared fields taskDetails, homeworkList,
 * picUrls and videos, which the view reads through the getters. Network replies return through the
 * inner RequestCallBack, and its request code picks the branch in onResponse. Cached details are
 * keyed on user, class and type 2, and homework on user and parsed task id, which are the same
 * keys the network branch stamps before saving.
 */
package com.elbevik.app.xuequ.task.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.task.TaskDatabase;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.dao.HomeworkDao;
import com.elbevik.app.xuequ.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.task.model.Homework;
import com.elbevik.app.xuequ.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

public class TeacherTaskDetailsPresenter extends BasePresenter<TeacherTaskDetailsContract.View> implements TeacherTaskDetailsContract.Presenter {

    public Context appContext;
    public String userId;
    public String classId;
    public String taskId;
    /**
     * Replaced by cache or network results; applyAttachments reads it and needs it non-null.
     */
    public TaskDetails taskDetails;
    public List<Homework> homeworkList = new ArrayList<>();
    /**
     * Rebuilt by applyAttachments, which fills either this list or videos depending on
     * attachmentMode.
     */
    public ArrayList<String> picUrls = new ArrayList<>();
    public ArrayList<Video> videos = new ArrayList<>();
    /**
     * 2 for image attachments, 3 for video, set by applyAttachments.
     */
    public int attachmentMode;
    /**
     * Stays true until a task-details network reply parses; cache loads leave it unchanged.
     */
    public boolean firstLoad = true;
    public int refreshMode = 0;


    public CommonApi commonApi;
    public TaskApi taskApi;
    public TaskDetailsDao taskDetailsDao;
    public HomeworkDao homeworkDao;

    public TeacherTaskDetailsPresenter(TeacherTaskDetailsContract.View rootView, Context context, String userId, String classId, String taskId, TaskDetails currentTaskDetail) {
        super(rootView);
        this.appContext = context;
        this.userId = userId;
        this.classId = classId;
        this.taskId = taskId;
        this.taskDetails = currentTaskDetail;
        this.taskDetailsDao = TaskDatabase.getInstance(context).taskDetailsDao();
        this.homeworkDao = TaskDatabase.getInstance(context).homeworkDao();
        taskApi = new TaskApi();
        commonApi = CommonApi.getInstance();
    }

    @Override
    public void createView() {
        // Refreshes the adapter as soon as the view exists, before any cache or network data has
        // arrived.
        getView().refreshAdapter();
    }


    @Override
    public void addShareScore(String userId) {
        // Code 81 has no case in onResponse, so a reply falls to the default branch; an error
        // still calls stopRefresh.
        commonApi.addShareScore(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_SHARE_SCORE));
    }


    @Override
    public void loadTaskAndHomework() {
        // The details read and the homework read are submitted as two separate workers, and each
        // updates the view on its own when it completes. A task id that does not parse is passed
        // with the fallback 0.
        AppExecutors.getInstance().runWorker(new Worker<TaskDetails>() {
            @Override
            public TaskDetails doWork() {
                try {
                    return taskDetailsDao.findByIdAndUserClassAndType(StringUtil.toInt(taskId, 0), userId, classId, 2);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return null;
            }

            @Override
            public void onWorkExecute(TaskDetails result) {
                // A missing cache row leaves taskDetails and the view untouched; applyAttachments
                // runs first so picUrls and videos match the new details before the view is told.
                if (result != null) {
                    taskDetails = result;
                    applyAttachments();
                    getView().showTaskDetails(result);
                    getView().updateTaskDetails(result);
                }
            }
        });

        AppExecutors.getInstance().runWorker(new Worker<List<Homework>>() {
            @Override
            public List<Homework> doWork() {
                return homeworkDao.findByUserAndActivity(userId, StringUtil.toInt(taskId, 0));
            }

            @Override
            public void onWorkExecute(List<Homework> result) {
                // A null or empty cache keeps the existing homeworkList, but the adapter is
                // refreshed either way.
                if (result != null && result.size() > 0) {
                    homeworkList.clear();
                    homeworkList.addAll(result);
                    attachHomeworkFiles();
                }
                getView().refreshAdapter();
            }
        });
    }

    @Override
    public void loadTaskDetails(String taskId, String userId) {
        // Code 21 routes the reply to the details branch of onResponse.
        taskApi.getTaskInfo(TAG, taskId, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
    }


    @Override
    public void loadHomeworkPage(String userId, String taskId, int refreshMode) {
        this.refreshMode = refreshMode;

        // 2 为加载更多，其余情况从第一页开始
        if (refreshMode != 2) {
            currentPage = 1;
        }

        // Code 17 routes the reply to the homework-page branch; the page number comes from the
        // inherited currentPage.
        taskApi.getUserCompletionList(TAG, userId, taskId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }


    /**
     * One callback class serves every request; the code given at construction decides how
     * onResponse handles the reply, and every reply is dropped once the view reports it is
     * finished.
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {
        // 1、请求类型
        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewFinished()) {
                return;
            }

            switch (requestCode) {
                case CommonConst.REQUEST_CODE_DETAILS:
                    // The refresh indicator stops before parsing, so it ends even when the value
                    // is absent or not a TaskDetails; a failed cast is logged and nothing else
                    // changes.
                    getView().stopRefresh();
                    TaskDetails taskDetails = null;
                    try {
                        taskDetails = (TaskDetails) response.getValue();
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                    if (taskDetails != null) {
                        firstLoad = false;
                        // The local variable shadows the field, hence the qualified name. User,
                        // class and type 2 are stamped so the saved row matches the query in
                        // loadTaskAndHomework.
                        TeacherTaskDetailsPresenter.this.taskDetails = taskDetails;
                        TeacherTaskDetailsPresenter.this.taskDetails.setUserId(userId);
                        TeacherTaskDetailsPresenter.this.taskDetails.setClassId(classId);
                        TeacherTaskDetailsPresenter.this.taskDetails.setTypeId(2);
                        applyAttachments();
                        getView().showTaskDetails(taskDetails);
                        getView().updateTaskDetails(taskDetails);

                        //后台线程数据入库
                        AppExecutors.getInstance().runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                //保存作业详情
                                try {
                                    taskDetailsDao.insert(TeacherTaskDetailsPresenter.this.taskDetails);
                                } catch (Exception e) {
                                    Log.d(TAG, Log.getStackTraceString(e));
                                }
                            }
                        });

                    }
                    break;
                case CommonConst.REQUEST_CODE_LIST:
                    getView().stopRefresh();
                    PageInfo pageInfo = null;
                    try {
                        pageInfo = (PageInfo) response.getValue();
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                    if (pageInfo != null) {
                        // The cache listener deletes every stored homework row for this user and
                        // task, then stamps the task id and user on each item of the whole
                        // homeworkList and inserts them, so the cache mirrors the accumulated list
                        // under the keys findByUserAndActivity reads.
                        onDataResponse(homeworkList, pageInfo, new OnDataCacheListener<List<Homework>>() {
                            @Override
                            public boolean cache(List<Homework> data, String msg) {
                                //清除原先缓存数据并更新
                                homeworkDao.deleteByUserAndActivity(userId, StringUtil.toInt(taskId, 0));
                                for (Homework homework : homeworkList) {
                                    homework.setActivityId(StringUtil.toInt(taskId, 0));
                                    homework.setUserId(userId);
                                }
                                homeworkDao.insertAll(homeworkList);
                                return true;
                            }

                            @Override
                            public void onComplete(boolean isSuccess) {

                            }
                        });

                        attachHomeworkFiles();
                        getView().refreshAdapter();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().stopRefresh();
        }

    }


    /**
     * 整理附件
     */
    public void applyAttachments() {
        // 附件类型 "0" 为图片(2)，否则为视频(3)
        attachmentMode = "0".equals(taskDetails.getAttachmenttype()) ? 2 : 3;
        List<TaskAttachmentInfo> attachments = taskDetails.getAttachmentlist();
        picUrls.clear();
        videos.clear();
        if (!StringUtil.isEmpty(attachments)) {
            for (TaskAttachmentInfo attachment : attachments) {
                String videoUrl = attachment.getVideo();
                if (attachmentMode == 2) {
                    picUrls.add(attachment.getPic());
                } else {
                    // Each video carries the attachment title, video URL, id as text, share URL
                    // and pic as thumbnail, with the stored, add-score and share flags all false.
                    Video video = new Video();
                    video.setTitle(attachment.getKj_Title());
                    video.setUrl(videoUrl);
                    video.setVid(attachment.getId() + "");
                    video.setStored(false);
                    video.setNeedAddScore(false);
                    video.setShowShare(false);
                    video.setShareurl(attachment.getShareurl());
                    video.setImgUrl(attachment.getPic());
                    videos.add(video);
                }
            }
            taskDetails.setAttachmentlist(attachments);
        }
    }


    /**
     * 附件拆分
     */
    public void attachHomeworkFiles() {
        try {
            // Splits each homework's attachment string on the pipe character and stores the parts
            // only when the split is non-empty; an exception ends the loop silently and leaves the
            // later items unchanged.
            for (Homework homework : homeworkList) {
                ArrayList<String> list = StringUtil.split(homework.getAttachment(), "\\|");
                if (!StringUtil.isEmpty(list)) {
                    homework.setAttachments(list);
                }
            }
        } catch (Exception e) {

        }
    }

    public int getAttachmentMode() {
        return attachmentMode;
    }

    public TaskDetails getTaskDetails() {
        return taskDetails;
    }


    /**
     * The getters return the live lists, so callers see later clear and addAll changes without
     * fetching them again.
     */
    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public List<Homework> getHomeworks() {
        return homeworkList;
    }


    public ArrayList<Video> getVideos() {
        return videos;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

}
