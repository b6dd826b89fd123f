/*
 * Drives a task-detail screen: it fetches the task itself and the paged list of submitted
 * homework, and sends delete and comment requests through TaskApi and CommonApi. Every reply goes
 * through one RequestCallBack, whose integer code selects the handling. Task attachments are split
 * into picture URLs and Video objects, and submitted homework is wrapped into HomeworkItem rows
 * that the view reads back through the getters. The first page of homework is mirrored into the
 * HomeworkDao table on a background executor, and loadCachedHomework reads that table back to
 * fill the list. createView subscribes to collect events on the bus, and destroyView drops that
 * subscription.
 */
package com.elbevik.app.xuequ.task.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.CollectRxModel;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.TaskDatabase;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.dao.HomeworkDao;
import com.elbevik.app.xuequ.task.model.Homework;
import com.elbevik.app.xuequ.task.model.HomeworkItem;
import com.elbevik.app.xuequ.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

public class MyTaskDetailsPresenter extends BasePresenter<MyTaskDetailsContract.View> implements MyTaskDetailsContract.Presenter {
    private Context context;
    private TaskApi taskApi;
    private CommonApi commonApi;
    private HomeworkDao homeworkDao;

    /**
     * homeworkId is written only by deleteCompletion, so it holds the id of the most recent
     * delete request; each code-23 reply carries its own id.
     */
    private String userId, homeworkId;
    private int taskId;
    /**
     * pictureUrls and videos are filled only by collectAttachments, which clears them first; homeworkItems is
     * shared by the network reply and the cache load in loadCachedHomework.
     */
    private ArrayList<String> pictureUrls = new ArrayList<>();
    private java.util.List<HomeworkItem> homeworkItems = new ArrayList();
    private ArrayList<Video> videos = new ArrayList<>();
    private String targetId; //资源ID
    /**
     * Replaced wholesale by the code-21 reply and then rewritten in place by collectAttachments,
     * so the view sees the filtered attachment list.
     */
    public TaskDetails taskDetails = new TaskDetails();
    private int viewType = 2; //有图片为2，无图片为3

    public MyTaskDetailsPresenter(MyTaskDetailsContract.View view, Context mContext, String userId, int taskId) {
        super(view);
        this.context = mContext;
        this.userId = userId;
        this.taskId = taskId;
        this.taskApi = new TaskApi();
        this.commonApi = CommonApi.getInstance();
        this.homeworkDao = TaskDatabase.getInstance(mContext).homeworkDao();
    }

    @Override
    public void loadCompletions(String userId, String taskId, boolean isRefresh) {
        // Without a refresh, currentPage keeps the value left by the last code-17 reply, which
        // advances it when hasNextPage was true or the page held rows.
        if (isRefresh) {
            currentPage = 1;
        }
        // Code 17 shows the loading view in onStart, and its reply rebuilds or extends
        // homeworkItems.
        taskApi.getUserCompletionList(TAG, userId, taskId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void viewCompletion(int activityId, String attachmentId, String userId) {
        taskApi.viewCompletion(TAG, activityId, attachmentId, userId, new RequestCallBack<>(72));
    }

    @Override
    public void loadTaskInfo(String id, String userId) {
        taskApi.getTaskInfo(TAG, id, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void deleteCompletion(String tUserActivityId) {
        // The code-23 reply is given the same id so it removes that row from the local table.
        this.homeworkId = tUserActivityId;
        taskApi.deleteUserCompletion(TAG, tUserActivityId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_DEL, tUserActivityId));
    }

    @Override
    public void addComment(String userId, String homeworkId, String commentId, int type, String content) {
        taskApi.addTopicComment(TAG, userId, homeworkId, commentId, type, content, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_COMMENT));
    }

    @Override
    public void loadCachedHomework(final String userId, final int activityId) {
        // doWork runs the DAO query and returns null if it throws; onWorkExecute gets that result,
        // so an empty or failed read leaves the list and adapter untouched.
        AppExecutors.getInstance().runWorker(new Worker<List<Homework>>() {
            @Override
            public List<Homework> doWork() {
                List<Homework> homeworks = null;
                try {
                    homeworks = homeworkDao.findByUserAndActivity(userId, activityId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return homeworks;
            }

            @Override
            public void onWorkExecute(List<Homework> homeworks) {
                if (homeworks != null && homeworks.size() > 0) {
                    // isSave is false because these rows come from the cache, and writing them
                    // back would only repeat what is already stored.
                    addHomeworkItems(homeworks, false);
                    getView().refreshAdapter();
                }
            }
        });
    }

    @Override
    public void addPraise(String homeworkId, String userId, int type) {
        taskApi.likeDebate(TAG, homeworkId, userId, type, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_ZAN));
    }

    @Override
    public void deleteComment(String commentId) {
        commonApi.syncDelComment(TAG, commentId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_COMMENT_DEL));
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
        // Bus events with code 4 are delivered on the main thread; each non-empty target id
        // re-requests the completion view for the task id given to the constructor.
        RxBus.getDefault().subscribe(this, 4, ThreadMode.MAIN, CollectRxModel.class, new SubscribeConsumer<CollectRxModel>() {
            @Override
            public void accept(CollectRxModel collectRxModel) throws Exception {
                if (collectRxModel != null) {
                    targetId = collectRxModel.getTargetId();
                    if (!StringUtil.isEmpty(targetId)) {
                        viewCompletion(taskId, targetId, userId);
                    }
                }
            }
        });
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Removes every subscription registered for this presenter, so collect events stop once
        // the view is gone.
        RxBus.getDefault().unSubscribe(this);
    }

    /**
     * Keeps only attachments of the task-wide type "0", "1" or "2"; any other type value yields an
     * empty list. For example, three type-"0" attachments add three URLs to pictureUrls and give
     * viewType 2.
     */
    private void collectAttachments() {
        pictureUrls.clear();
        videos.clear();
        viewType = 2;
        java.util.List<TaskAttachmentInfo> attachmentlist = taskDetails.getAttachmentlist();
        if (!StringUtil.isEmptyList(attachmentlist)) {
            java.util.List<TaskAttachmentInfo> mList = new ArrayList<>();
            for (TaskAttachmentInfo t : attachmentlist) {
                // The type is read from the task, not the item, so every attachment in one task
                // takes the same branch.
                String attachmenttype = taskDetails.getAttachmenttype();
                if (attachmenttype.equals("0")) {  //图片
                    pictureUrls.add(t.getPic());
                    mList.add(t);
                } else if (attachmenttype.equals("1")) {
                    Video video = new Video();
                    video.setUrl(t.getVideo());
                    video.setBdurl(t.getBdurl());
                    video.setUsebd(t.getUserbd() == 1 ? true : false);
                    video.setShareurl(t.getShareurl());
                    video.setImgUrl(t.getPic());
                    videos.add(video);
                    // replace swaps every "mp4" in the video URL, so ".../a.mp4" becomes
                    // ".../a.jpg" as the thumbnail.
                    t.setPic(t.getVideo().replace("mp4", "jpg"));   //视频缩略图
                    mList.add(t);
                } else if (attachmenttype.equals("2")) {
                    Video video = new Video();
                    video.setTitle(t.getKj_Title());
                    video.setUrl(t.getVideo());
                    video.setShareurl(t.getShareurl());
                    video.setImgUrl(t.getPic());
                    videos.add(video);
                    mList.add(t);
                }
                // pictureUrls holds only this load's pictures, so viewType follows the current
                // task.
                if (StringUtil.isEmptyList(pictureUrls)) {
                    viewType = 3;
                } else {
                    viewType = 2;
                }
                // Set on every pass; after the last pass the task holds only the attachments that
                // matched a branch.
                taskDetails.setAttachmentlist(mList);
            }
        }
    }

    public int getViewType() {
        return viewType;
    }

    public java.util.List<HomeworkItem> getHomeworkItems() {
        return homeworkItems;
    }

    public ArrayList<String> getPictureUrls() {
        return pictureUrls;
    }

    public TaskDetails getTaskDetails() {
        return taskDetails;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    /**
     * One instance per request. requestType is the code given at the call site: 17 completion
     * list, 21 task info, 23 delete, 37 comment. Replies for codes 72, 25 and 39 take no branch in
     * onResponse.
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestType;
        private String deleteId;

        public RequestCallBack(int requestType) {
            this.requestType = requestType;
        }

        public RequestCallBack(int requestType, String deleteId) {
            this.requestType = requestType;
            this.deleteId = deleteId;
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onStart() {
            // Only the two list and detail loads show a spinner; onError and the code-17 and
            // code-21 replies dismiss it.
            if (requestType == CommonConst.REQUEST_CODE_LIST || requestType == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showLoading(context.getString(R.string.load_data_start));
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            try {
                if (requestType == CommonConst.REQUEST_CODE_DETAILS) {   ///获取任务信息
                    // The cast assumes the code-21 payload is a TaskDetails; any exception in a
                    // branch is caught at the end of onResponse.
                    getView().stopRefreshing();
                    getView().hideLoading();
                    taskDetails = (TaskDetails) response.getValue();
                    collectAttachments();
                    getView().showAttachments();
                    getView().showTaskDetails(taskDetails);
                } else if (requestType == CommonConst.REQUEST_CODE_LIST) { //获取已完成作业列表
                    getView().stopRefreshing();
                    getView().hideLoading();
                    PageInfo<Homework> pageInfo = (PageInfo<Homework>) response.getValue();
                    java.util.List<Homework> homeworks = pageInfo.getList();
                    if (null != homeworks && homeworks.size() > 0) {
                        getView().showHomeworkHint(false);
                        // The first page replaces the list. Later pages append, so a refresh never
                        // mixes with stale rows.
                        if (currentPage == 1) {
                            homeworkItems.clear();
                        }
                        addHomeworkItems(homeworks, true);
                    } else {
                        // An empty later page means the end was reached; an empty first page
                        // clears the list and enables submitting.
                        if (currentPage > 1) {
                            getView().onDataNoMore();
                        } else {
                            homeworkItems.clear();
                            getView().showHomeworkHint(true);
                        }
                    }
                    // The page number moves on when the server reports more or this page held
                    // rows, so a later load-more reaches an empty page and onDataNoMore.
                    if (pageInfo.hasNextPage() || (null != homeworks && homeworks.size() > 0)) {
                        currentPage++;
                    }
                    getView().refreshAdapter();
                } else if (requestType == CommonConst.REQUEST_CODE_LIST_DEL) {
                    // Success is shown first; parseInt throws on a non-numeric id and the catch
                    // then skips only the local delete.
                    getView().showOperateBar();
                    deleteHomeworkAsync(Integer.parseInt(deleteId));
                } else if (requestType == CommonConst.REQUEST_CODE_ADD_COMMENT) {
                    getView().setCommentId((String) response.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
                getView().stopRefreshing();
                getView().hideLoading();
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            getView().stopRefreshing();
            getView().hideLoading();
        }
    }

    /**
     * Attachment type "1" becomes a HomeworkItem of type 2; empty, null or any other type becomes
     * type 1. Items are appended in server order.
     */
    private void addHomeworkItems(final java.util.List<Homework> homeworks, boolean isSave) {
        for (Homework info : homeworks) {
            if (!(StringUtil.isEmpty(info.getAttachmentType()))) {
                if ("1".equals(info.getAttachmentType())) {
                    HomeworkItem item = new HomeworkItem(2);
                    item.setHomework(info);
                    homeworkItems.add(item);
                    continue;
                }
            }
            HomeworkItem item = new HomeworkItem(1);
            item.setHomework(info);
            homeworkItems.add(item);
        }
        // currentPage is still the requested page here, because the reply increments it after this
        // call. Only page 1 is cached, and it replaces the user's rows for this task.
        if (isSave && currentPage == 1) {
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The delete and then the insert must run in this order on the same
                        // thread; the other way round would wipe the rows just written.
                        homeworkDao.deleteByUserAndActivity(userId, taskId);
                        homeworkDao.insertAll(homeworks);
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                }
            });
        }
    }

    /**
     * Runs off the main thread with no result back to the view, which is told of success at once.
     */
    private void deleteHomeworkAsync(final int id) {
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                homeworkDao.deleteById(id);
            }
        });
    }
}
