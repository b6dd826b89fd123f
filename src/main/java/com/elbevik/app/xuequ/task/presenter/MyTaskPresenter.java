/*
 * Loads the user's task list for one class and task type, either from the server page by page or
 * from the TaskDetailsDao cache. The results go into one list that the view reads through
 * getLoadedTaskDetails. loadCachedTasks fills the list from the local table off the main thread.
 * loadTasks requests a page whose reply goes to RequestCallBack and then to the base class's
 * onDataResponse, with a listener that rewrites the cached rows. The userId, classId and typeId
 * given to the constructor key both the cache reads and writes.
 */
package com.elbevik.app.xuequ.task.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.task.TaskDatabase;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

public class MyTaskPresenter extends BasePresenter<MyTaskContract.View> implements MyTaskContract.Presenter {
    private TaskApi taskApi;
    private TaskDetailsDao taskDetailsDao;
    /**
     * Shared by the cache load and the network path; the adapter reads it by reference through
     * getLoadedTaskDetails.
     */
    private List<TaskDetails> taskDetailsList = new ArrayList<>();
    private int typeId;
    private String userId, classId;

    public MyTaskPresenter(MyTaskContract.View view, Context mContext, String userId, String classId, int typeId) {
        super(view);
        this.userId = userId;
        this.classId = classId;
        this.typeId = typeId;
        taskApi = new TaskApi();
        taskDetailsDao = TaskDatabase.getInstance(mContext).taskDetailsDao();
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void loadTasks(boolean isRefresh, String cityCode, String classes, String userId) {
        // A refresh restarts at page 1; otherwise the request uses whatever page the base class
        // holds.
        if (isRefresh) {
            currentPage = 1;
        }
        taskApi.getTaskListByClass(TAG, cityCode, classes, userId, currentPage, new RequestCallBack(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void loadCachedTasks(final String userId, final String classCode, int typeId) {
        AppExecutors.getInstance().runWorker(new Worker<List<TaskDetails>>() {
            @Override
            public List<TaskDetails> doWork() {
                List<TaskDetails> list = null;
                try {
                    // The query uses the constructor's typeId field, not the typeId argument, so
                    // the cached rows match those written by the cache listener.
                    list = taskDetailsDao.findByUserClassAndType(userId, classCode, MyTaskPresenter.this.typeId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return list;
            }

            @Override
            public void onWorkExecute(List<TaskDetails> taskDetails) {
                // Only a non-empty cache result replaces the list, so an empty table or a failed
                // query leaves earlier data shown.
                if (taskDetails != null && taskDetails.size() > 0) {
                    taskDetailsList.clear();
                    taskDetailsList.addAll(taskDetails);
                    getView().refreshAdapter();
                    getView().showEmptyView();
                }
            }
        });
    }

    public List<TaskDetails> getLoadedTaskDetails() {
        return taskDetailsList;
    }

    /**
     * Maps typeId to a status code: 0 to 0, 1 to 2, 2 to 1, and any other value to 0.
     */
    public int getStatusCode() {
        int statusCode = 0;
        if (typeId == 0) {
            statusCode = 0;
        } else if (typeId == 1) {
            statusCode = 2;
        } else if (typeId == 2) {
            statusCode = 1;
        }
        return statusCode;
    }

    /**
     * One callback per request; requestCode 17 marks the class task list, and only that code
     * updates the list views.
     */
    public class RequestCallBack extends ApiRequestListener<ApiResponseInfo<PageInfo<TaskDetails>>> {
        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            getView().isViewFinished();
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) { //获取教学任务列表
                getView().stopLoading();
                getView().hideLoading();
                getView().showEmptyView();
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponseInfo<PageInfo<TaskDetails>> objectApiResponseInfo) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) { //获取教学任务列表
                getView().stopLoading();
                try {
                    PageInfo<TaskDetails> taskDetailsPageInfo = objectApiResponseInfo.getValue();
                    // The page and the shared list go to the base onDataResponse, together with a
                    // listener that receives rows to store and a completion hook that does nothing
                    // here.
                    onDataResponse(taskDetailsList, taskDetailsPageInfo, new OnDataCacheListener<List<TaskDetails>>() {
                        @Override
                        public boolean cache(List<TaskDetails> taskDetails, String lastDataFlag) {
                            // Old rows for this user, class and type are removed first, so the
                            // table holds only the latest data for this key.
                            taskDetailsDao.deleteByUserClassAndType(userId, classId, typeId);
                            // Each row is stamped with the keys that findByUserClassAndType
                            // filters on, so that loadCachedTasks can find it again.
                            for (TaskDetails details : taskDetails) {
                                details.setUserId(userId);
                                details.setTypeId(typeId);
                                details.setClassId(classId);
                            }
                            taskDetailsDao.insertAll(taskDetails);
                            return true;
                        }

                        @Override
                        public void onComplete(boolean b) {
                        }
                    });
                    getView().refreshAdapter();
                    getView().showEmptyView();
                    getView().stopLoading();
                } catch (Exception e) {
                    getView().stopLoading();
                    getView().showEmptyView();
                }
            }
        }
    }
}
