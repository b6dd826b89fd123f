/*
 * Drives the task detail screen. It fetches the task and turns its attachments into image URLs or
 * Video entries, and pages homework replies into adapter rows. It also mirrors the first page into
 * a local database, and rows read back from that database fill the list only while the network has
 * not filled it. Every request shares one RequestCallBack that switches on its type. A local
 * broadcast receiver registered in the constructor and removed in destroyView triggers a
 * courseware check when the player module reports operType 1.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.db.AppDatabase;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.task.dao.HomeworkDao;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.elbevik.app.xuequ.module.task.model.HomeworkItem;
import com.elbevik.app.xuequ.module.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MyTaskDetailsPresenter extends BasePresenter<MyTaskDetailsContract.View> implements MyTaskDetailsContract.Presenter {

    private HomeworkDao homeworkDao;
    private Context mContext;
    /**
     * Filled by createAttachments with picture URLs for image tasks, and exposed live through
     * getImages.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Adapter rows built by notifyData from cached or network homework; a page-1 reply clears it
     * first.
     */
    private List<HomeworkItem> homeworkItemList = new ArrayList<>();
    private ArrayList<Video> videos = new ArrayList<>();
    private TaskDetails taskDetails = new TaskDetails();
    private TaskApi taskApi;
    /**
     * Starts at 2; after a detail reply with attachments it becomes 2 if images holds any URL and
     * 3 otherwise.
     */
    private int attachmentType = 2;
    private CoursewareReceiver coursewareReceiver;
    private String userId;
    /**
     * Keys the cached homework rows and the courseware checks started by the receiver.
     */
    private int taskId;
    /**
     * Last targetId delivered by a player broadcast, stored whatever its operType.
     */
    private String attachmentId;
    private String homeworkId;

    public MyTaskDetailsPresenter(MyTaskDetailsContract.View view, Context context, String userId, int taskId) {
        super(view);
        this.mContext = context;
        this.userId = userId;
        this.taskId = taskId;
        taskApi = new TaskApi(apiCenter);
        homeworkDao = AppDatabase.getDatabase(context).homeworkDao();
        // Registered here so broadcasts arrive for the presenter's whole life; destroyView is the
        // matching unregister.
        registerReciever();
    }

    private void registerReciever() {
        IntentFilter intent = new IntentFilter();
        coursewareReceiver = new CoursewareReceiver();
        intent.addAction(ReceiverActionEnum.ACTION_NOTIFY.getAction());
        LocalBroadcastManager.getInstance(mContext).registerReceiver(coursewareReceiver, intent);
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Unregistered after the base teardown, with the same LocalBroadcastManager instance it
        // was registered with.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(coursewareReceiver);
    }

    @Override
    public void queryHomeworkList(final String userId, final int mTaskID) {
        // executor comes from BasePresenter; the DAO read runs in doInBackground and the result is
        // handed to onPostExecute.
        executor.execute(new AsyncExecutor.Worker<List<Homework>>() {
            @Override
            protected List<Homework> doInBackground() {
                List<Homework> homeworkList = null;
                try {
                    homeworkList = homeworkDao.queryHomeworkList(userId, mTaskID);
                } catch (Exception e) {
                    // A failed read is logged and null is returned, which onPostExecute treats the
                    // same as an empty cache.
                    Log.d(TAG, Log.getStackTraceString(e));
                }

                return homeworkList;
            }

            @Override
            protected void onPostExecute(List<Homework> homeworks) {
                // The isEmpty check lets a network reply that arrived first win, so cached rows
                // never duplicate fresh ones; false keeps them from being written back to the
                // database.
                if (homeworks != null && homeworks.size() > 0 && homeworkItemList.isEmpty()) {
                    notifyData(homeworks, false);
                    getView().refreshAdapter();
                }
            }
        });
    }

    @Override
    public void getTaskDetail(String id, String userid) {
        taskApi.getTaskDetail(TAG, id, userid, new RequestCallBack<TaskDetails>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void getTaskDetailList(String userid, String id, boolean isRefresh) {
        // A refresh restarts at page 1; otherwise the page advanced by the last list reply is
        // requested, e.g. refresh asks page 1, the reply sets 2, and load-more then asks page 2.
        if (isRefresh) {
            currentPage = 1;
        }
        taskApi.getTaskDetailList(TAG, userid, id, currentPage, new RequestCallBack<PageResult<Homework>>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void getTaskDelete(String id) {
        // Passed to the delete reply, which parses it as an int; a non-numeric id throws there, is
        // caught, and onDelSuccess is skipped.
        homeworkId = id;
        taskApi.getTaskDelete(TAG, id, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_DEL, id));
    }

    @Override
    public void getAddZan(String id, String userid, int batchKind) {
        // onResponse has no branch for this type, so a success reaches no view callback; errors
        // still go through onError.
        taskApi.getAddZan(TAG, id, userid, batchKind, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_ZAN));
    }

    @Override
    public void getAddComment(String userid, String id, String commentId, int batchKind, String content) {
        taskApi.getAddComment(TAG, userid, id, commentId, batchKind, content, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_COMMENT));
    }

    @Override
    public void getDelComment(String id) {
        taskApi.getDelComment(TAG, id, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_COMMENT_DEL));
    }

    @Override
    public void getCheckCourseware(int mTaskID, String mAttachmentId, String userId) {
        taskApi.getCheckCourseware(TAG, mTaskID, mAttachmentId, userId, new RequestCallBack<>(72));
    }

    // request types: 17 = homework list, 21 = task detail, 23 = delete, 25 = like,
    // 37 = add comment, 39 = delete comment, 72 = courseware check
    class RequestCallBack<T> extends ApiRequestListener<ApiResponse<T>> {
        private int type;
        private String targetId;

        public RequestCallBack(int type) {
            this.type = type;
        }

        public RequestCallBack(int type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        @Override
        public void onStart() {
            // Only the list and detail requests show the loading indicator; the others start
            // silently.
            switch (type) {
                case CommonConst.REQUEST_CODE_LIST:
                    getView().showLoading(mContext.getString(R.string.load_data_start));
                    break;
                case CommonConst.REQUEST_CODE_DETAILS:
                    getView().showLoading(mContext.getString(R.string.load_data_start));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int errorCode, String message, String moreInfo) {
            // Runs for every request type, so an action such as a delete or a comment also stops
            // the refresh and hides loading when it fails.
            getView().refreshComplete();
            getView().hideLoading();
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<T> response) {

            // Any exception in the branches below, including a bad cast or an int parse, is
            // printed and dropped, and earlier view calls in that branch stay done.
            try {
                if (type == CommonConst.REQUEST_CODE_DETAILS) {
                    // The new details must be stored before createAttachments reads them; it fills
                    // images, videos and attachmentType, which the view can read through the
                    // getters once initViewPagerIndicator and initTaskDetail run.
                    taskDetails = (TaskDetails) response.getValue();
                    createAttachments();
                    getView().initViewPagerIndicator();
                    getView().initTaskDetail(taskDetails);
                    getView().hideLoading();
                } else if (type == CommonConst.REQUEST_CODE_LIST) {
                    // The indicators stop before parsing, so a null page result that throws below
                    // still ends the refresh.
                    getView().refreshComplete();
                    getView().hideLoading();
                    PageResult<Homework> pageResult = (PageResult<Homework>) response.getValue();
                    List<Homework> homeworkList = pageResult.getList();

                    if (homeworkList != null && homeworkList.size() > 0) {
                        getView().showHomeworkHint(false);
                        // Clearing on page 1 makes a refresh replace the rows rather than append
                        // to them.
                        if (currentPage == 1) {
                            homeworkItemList.clear();
                        }

                        notifyData(homeworkList, true);
                    } else {
                        // An empty page after the first means paging is exhausted; an empty first
                        // page clears the rows and shows the no-homework hint.
                        if (currentPage > 1) {
                            getView().onDataNoMore();
                        } else {
                            homeworkItemList.clear();
                            getView().showHomeworkHint(true);
                        }
                    }

                    // Advances after every reply, so the next load-more asks for the following
                    // page; an empty page there reports no more data.
                    currentPage++;

                    getView().refreshAdapter();
                } else if (type == CommonConst.REQUEST_CODE_LIST_DEL) {
                    // The local copy is deleted on the executor and onDelSuccess is called without
                    // waiting for it.
                    deleteHomeWorkById(Integer.parseInt(targetId));
                    getView().onDelSuccess();

                } else if (type == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                    // The reply value is passed on as the name string.
                    getView().onAddCommentSuccess((String) response.getValue());
                } else if (type == CommonConst.REQUEST_CODE_LIST_COMMENT_DEL) {

                } else if (type == 72) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps each Homework in a HomeworkItem: attachmentType "1" gives item kind 2, and any other
     * value, including empty, gives kind 1. Rows are appended in reply order. The database is
     * written only for network data while currentPage is still 1, which holds because onResponse
     * calls this before currentPage++. A first page therefore replaces the cached rows for this
     * userId and taskId, and later pages are never stored.
     */
    private void notifyData(final List<Homework> dataList, boolean isSavetoDB) {
        for (Homework homeworks : dataList) {
            if (!StringUtil.isEmpty(homeworks.getAttachmentType())) {
                if (homeworks.getAttachmentType().equals("1")) {
                    HomeworkItem homeworkItem = new HomeworkItem(2);
                    homeworkItem.setHomework(homeworks);
                    homeworkItemList.add(homeworkItem);
                } else {
                    HomeworkItem homeworkItem = new HomeworkItem(1);
                    homeworkItem.setHomework(homeworks);
                    homeworkItemList.add(homeworkItem);
                }
            } else {
                HomeworkItem homeworkItem = new HomeworkItem(1);
                homeworkItem.setHomework(homeworks);
                homeworkItemList.add(homeworkItem);
            }
        }
        if (isSavetoDB && currentPage == 1) {
            executor.execute(new AsyncExecutor.Worker<Boolean>() {
                @Override
                protected Boolean doInBackground() {
                    try {
                        // The delete runs first so that the stored rows hold only the newest first
                        // page, not a mix of old and new.
                        homeworkDao.deleteCoursewareList(userId, taskId);
                        homeworkDao.saveHomeworkList(dataList);
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }

                    return null;
                }
            });
        }
    }

    /**
     * Converts the task's attachments by the task-level attachment type. "0" adds each picture URL
     * to images. "2" builds a Video with title, URL, share URL and picture. Any other value builds
     * a Video with the bdurl and usebd fields, and sets the item's picture to its video URL with
     * every "mp4" turned into "jpg", e.g. "a/b.mp4" becomes "a/b.jpg". A null attachment type
     * throws here and is caught in onResponse.
     */
    private void createAttachments() {
        List<TaskAttachmentInfo> attachmentlist = taskDetails.getAttachmentlist();
        if (!StringUtil.isEmpty(attachmentlist)) {
            List<TaskAttachmentInfo> imageList = new ArrayList<>();
            for (TaskAttachmentInfo item : attachmentlist) {
                if (taskDetails.getAttachmenttype().equals("0")) {
                    images.add(item.getPic());
                    imageList.add(item);
                } else {
                    if (taskDetails.getAttachmenttype().equals("2")) {
                        Video video = new Video();
                        video.setTitle(item.getKj_Title());
                        video.setUrl(item.getVideo());
                        video.setShareurl(item.getShareurl());
                        video.setImgUrl(item.getPic());
                        videos.add(video);
                        imageList.add(item);
                    } else {
                        Video video = new Video();
                        video.setUrl(item.getVideo());
                        video.setBdurl(item.getBdurl());
                        // getUserbd() equal to 1 sets usebd to true; any other value sets it to
                        // false.
                        video.setUsebd(item.getUserbd() == 1);
                        video.setShareurl(item.getShareurl());
                        video.setImgUrl(item.getPic());
                        videos.add(video);
                        item.setPic(item.getVideo().replace("mp4", "jpg"));
                        imageList.add(item);
                    }

                }
                // Re-evaluated after each item, so it ends as 2 if images held any URL after the
                // last item, including URLs kept from an earlier detail reply.
                if (!StringUtil.isEmpty(images)) {
                    attachmentType = 2;
                } else {
                    attachmentType = 3;
                }
                // Set on each pass; after the last item the task holds every processed item, so
                // the view sees the rewritten pictures.
                taskDetails.setAttachmentlist(imageList);
            }
        }
    }

    private void deleteHomeWorkById(final int id) {
        // Runs on the executor, so the caller continues before the row is gone.
        executor.execute(new AsyncExecutor.Worker<Boolean>() {
            @Override
            protected Boolean doInBackground() {
                homeworkDao.delHomeWorkByID(id);
                return null;
            }
        });
    }

    /**
     * This and the getters below return the presenter's own objects, so changes made here show
     * through in the view's adapters.
     */
    public ArrayList<Video> getVideos() {
        return videos;
    }

    public List<HomeworkItem> getHomeworkItemList() {
        return homeworkItemList;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public TaskDetails getTaskDetails() {
        return taskDetails;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    /**
     * Acts only on ACTION_NOTIFY broadcasts from the player module that carry operType 1 and a
     * non-empty targetId; it then checks that courseware for this presenter's task and user.
     */
    private class CoursewareReceiver extends BaseBroadcastReceiver {

        @Override
        public void onReceive(String act, String module, Bundle bundle) {
            if (act.equals(ReceiverActionEnum.ACTION_NOTIFY.getAction())
                    && module.equals(ReceiverModuleEnum.RECV_MUDULE_PLAYER.getModule())) {
                // The operType extra must be an Integer; any other serializable type throws a
                // ClassCastException here.
                Integer operType = (Integer) bundle.getSerializable("operType");
                attachmentId = bundle.getString("targetId");
                if (operType != null && operType == 1) {
                    if (!StringUtil.isEmpty(attachmentId)) {
                        getCheckCourseware(taskId, attachmentId, userId);
                    }
                }
            }
        }
    }
}
