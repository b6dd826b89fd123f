/*
 * Loads a class's task list page by page from the network and can fill it from the local cache
 * first. The logged-in account is read once at construction, and its user id keys both the request
 * and the cache. Network replies come through RequestCallBack, which shows and hides a loading
 * message, hands the page to the inherited onDataResponse with taskList, and replaces the cached
 * rows only for the first page. Cached rows use type 2.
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
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.TaskDatabase;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

public class TeacherTaskListPresenter extends BasePresenter<TeacherTaskListContract.View> implements TeacherTaskListContract.Presenter {

    public Context context;
    public TaskApi taskApi;
    public Account account;
    /**
     * Shared by the cache and network paths and returned as-is by getTaskDetailsList, so the
     * caller sees every later change.
     */
    public List<TaskDetails> taskList = new ArrayList<>();
    public String classCode;
    public TaskDetailsDao taskDetailsDao;


    public TeacherTaskListPresenter(TeacherTaskListContract.View rootView, Context context, String classCode) {
        super(rootView);
        this.context = context;
        taskApi = new TaskApi();
        account = AccountLogic.getLoginInfo(context);
        this.classCode = classCode;
        this.taskDetailsDao = TaskDatabase.getInstance(context).taskDetailsDao();

    }


    public List<TaskDetails> getTaskDetailsList() {
        return taskList;
    }


    @Override
    public void loadTaskList(boolean isFirstPage, String classCode, String date) {
        // Only a first-page load resets currentPage to 1; otherwise the current page number is
        // requested as it stands.
        if (isFirstPage) {
            currentPage = 1;
        }
        // The request uses the classCode argument, while the cache listener below deletes and
        // stores under the field set in the constructor.
        taskApi.getClassTaskList(TAG, account.getUserid(), classCode, date, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }


    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {
        // 请求类型
        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // Every callback returns early once the view reports it is finished, so the view is
            // not touched after that.
            if (getView().isViewFinished()) {
                return;
            }
            getView().showLoading(context.getString(R.string.load_data_start));
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewFinished()) {
                return;
            }

            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    PageInfo pageInfo = (PageInfo) response.getValue();
                    if (pageInfo != null) {
                        // Only when currentPage is 1 does the cache listener clear this user's
                        // type-2 rows for the class and insert the page, so the cache holds just
                        // the first page, which loadCachedTasks reads back for the same class.
                        onDataResponse(taskList, pageInfo, new OnDataCacheListener<List<TaskDetails>>() {
                            @Override
                            public boolean cache(List<TaskDetails> data, String msg) {
                                //加载第一页缓存
                                if (currentPage == 1) {
                                    taskDetailsDao.deleteByUserClassAndType(account.getUserid(), classCode, 2);
                                    taskDetailsDao.insertAll(data);
                                }
                                return true;
                            }

                            @Override
                            public void onComplete(boolean isSuccess) {

                            }
                        });
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                // Runs even when the value is null or the cast fails, so the refresh indicator
                // always stops after a code-17 reply.
                getView().refreshAdapter();
                getView().stopRefresh();
            }
        }

        @Override
        public void onError(int error_code, String error_detail, String error_msg) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            // For code 17, an error stops refreshing and shows the load-error state.
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().stopRefresh();
                getView().showEmptyView();
            }

        }
    }


    @Override
    public void loadCachedTasks(String classId) {
        // Reads cached tasks on a worker; a failed query returns null, and only a non-empty result
        // replaces taskList and refreshes the view.
        AppExecutors.getInstance().runWorker(new Worker<List<TaskDetails>>() {
            @Override
            public List<TaskDetails> doWork() {
                List<TaskDetails> result = null;
                try {
                    result = taskDetailsDao.findByUserClassAndType(account.getUserid(), classId, 2);
                } catch (Exception e) {

                }
                return result;
            }

            @Override
            public void onWorkExecute(List<TaskDetails> result) {
                if (!StringUtil.isEmpty(result)) {
                    taskList.clear();
                    taskList.addAll(result);
                    getView().refreshAdapter();
                }
            }
        });

    }

}
