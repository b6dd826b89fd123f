/*
 * Loads one tab's task list for a class. Cached TaskDetails are read from the database first, then
 * paged network replies are merged into taskList by onDataResponse. That call's cache listener
 * rewrites the stored rows for this user, class and index. index picks the tab: it keys the cache
 * and maps to a type through getType. The view callbacks from network replies are skipped once the
 * view reports it is finishing.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.db.AppDatabase;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.module.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

public class MyTaskPresenter extends BasePresenter<MyTaskContract.View> implements MyTaskContract.Presenter {

    private Context mContext;
    private List<TaskDetails> taskList = new ArrayList<>();
    private TaskApi taskApi;
    private TaskDetailsDao taskDetailsDao;
    private String userId;
    private String classId;
    private int index;
    /**
     * Cleared only when onStart actually shows loading; a start while the view is finishing leaves
     * it set for the next request.
     */
    private boolean isFirstLoading = true;

    public MyTaskPresenter(MyTaskContract.View view, Context context, String userId, String classId, int index) {
        super(view);
        this.mContext = context;
        this.userId = userId;
        this.classId = classId;
        this.index = index;
        taskApi = new TaskApi(apiCenter);
        taskDetailsDao = AppDatabase.getDatabase(context).taskDetailsDao();
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void queryTaskDetailsList(final String userId, final String classId, final int index) {
        executor.execute(new AsyncExecutor.Worker<List<TaskDetails>>() {
            @Override
            protected List<TaskDetails> doInBackground() {
                List<TaskDetails> taskDetailsList = null;
                try {
                    taskDetailsList = taskDetailsDao.queryTaskDetailsList(userId, classId, MyTaskPresenter.this.index);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }

                return taskDetailsList;
            }

            @Override
            protected void onPostExecute(List<TaskDetails> result) {
                // A null or empty cache leaves the list and view untouched, so the empty layout
                // only reacts to network replies.
                if (result != null && result.size() > 0) {
                    // Clear then addAll replaces the contents while keeping the same list object
                    // that getTaskList hands out.
                    taskList.clear();
                    taskList.addAll(result);
                    getView().refreshAdapter();
                    getView().showOrHideEmptyLayout();
                }
            }
        });
    }

    @Override
    public void getClassTaskList(boolean isRefresh, String schoolCode, String classId, String userId) {
        // A refresh restarts at page 1; otherwise currentPage is sent as it stands, since this
        // class never advances it.
        if (isRefresh) {
            currentPage = 1;
        }
        // 17 is the task list request code handled by RequestCallBack
        taskApi.getStudentClassActivitiesList(TAG, schoolCode, classId, userId,
                currentPage, new RequestCallBack(CommonConst.REQUEST_CODE_LIST));
    }

    class RequestCallBack extends ApiRequestListener<ApiResponse<PageResult<TaskDetails>>> {
        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // Shows loading at most once, and only while the view reports isActFinish false.
            if (!getView().isActFinish() && requestCode == CommonConst.REQUEST_CODE_LIST &&
                    isFirstLoading) {
                getView().showLoading();
                isFirstLoading = false;
            }
        }

        @Override
        public void onError(int errorCode, String message, String moreInfo) {
            // Every view call is skipped while isActFinish is true.
            if (!getView().isActFinish()) {
                getView().hideLoading();
                if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    getView().refreshComplete();
                    getView().hideLoading();
                    getView().showOrHideEmptyLayout();
                }
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<PageResult<TaskDetails>> response) {
            if (!getView().isActFinish()) {
                getView().hideLoading();
                if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    getView().refreshComplete();
                    try {
                        PageResult<TaskDetails> pageResult = response.getValue();

                        // The listener uses the presenter's fields, not the getClassTaskList
                        // arguments. It deletes the stored rows for this userId, classId and
                        // index, stamps those keys onto each item, and saves the batch, so a later
                        // queryTaskDetailsList finds them.
                        onDataResponse(taskList, pageResult, new OnDataCacheListener<List<TaskDetails>>() {
                            @Override
                            public boolean cache(List<TaskDetails> data, String response) {
                                taskDetailsDao.deleteTaskDetail(userId, classId, index);
                                for (TaskDetails item : data) {
                                    item.setUserId(userId);
                                    item.setTypeId(index);
                                    item.setClassId(classId);
                                }
                                taskDetailsDao.saveTaskDetailsList(data);
                                return true;
                            }

                            @Override
                            public void onComplete(boolean isCache) {

                            }
                        });

                        getView().refreshAdapter();
                        getView().showOrHideEmptyLayout();
                        getView().refreshComplete();
                    } catch (Exception e) {
                        getView().refreshComplete();
                        getView().showOrHideEmptyLayout();
                    }
                }
            }
        }
    }

    /**
     * Maps the tab index to a type: 1 gives 2, 2 gives 1, and any other index gives 0.
     */
    public int getType() {
        int type = 0;
        switch (index) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 1;
                break;
        }
        return type;
    }

    public List<TaskDetails> getTaskList() {
        return taskList;
    }
}
