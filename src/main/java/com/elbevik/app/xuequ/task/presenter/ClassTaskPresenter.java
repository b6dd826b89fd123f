/*
 * Loads per-member statistics for a class task and sends a reminder push to one student, reporting
 * each result to the view. Both calls share RequestCallBack, told apart by code 17 or 51.
 * Statistics are kept in a list the presenter owns, and that list is handed both to the view and
 * to getStatisticsList.
 */
package com.elbevik.app.xuequ.task.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.model.ClassTaskStatistics;

import java.util.ArrayList;
import java.util.List;

public class ClassTaskPresenter extends BasePresenter<ClassTaskContract.View> implements ClassTaskContract.Presenter {

    private Context context;
    private TaskApi taskApi;
    /**
     * Filled only through onDataResponse, and only on a non-empty result. The same list object is
     * passed to showStatistics and returned by getStatisticsList.
     */
    private List<ClassTaskStatistics> statistics = new ArrayList<>();

    public ClassTaskPresenter(ClassTaskContract.View mView, Context context) {
        super(mView);
        this.context = context;
        taskApi = new TaskApi();
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void loadClassMembers(String classId, String taskId) {
        taskApi.getClassTaskStatistics(TAG, classId, taskId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void remindStudent(String createBy, String userId, String taskId) {
        taskApi.sendPush(TAG, createBy, userId, taskId, new RequestCallBack<>(51));
    }

    // 17: class task statistics, 51: remind a student
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            // Loading stops first for both request codes, before any result is checked.
            getView().stopLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    List<ClassTaskStatistics> taskStatisticsList = (List<ClassTaskStatistics>) response.getValue();
                    // On an empty result the stored statistics stay as they were and only a
                    // warning toast is shown.
                    if (!StringUtil.isEmpty(taskStatisticsList)) {
                        onDataResponse(statistics, taskStatisticsList, null);
                        getView().refreshAdapter();
                        // Passes the presenter's own list, not the raw response, so the view sees
                        // the data after onDataResponse has handled it.
                        getView().showStatistics(statistics);
                    } else {
                        getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.task_class_no_member));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (requestCode == 51) {
                getView().showToast(CommonToast.ToastType.SUCCESS, context.getString(R.string.task_remind_success));
            }
        }

        @Override
        public void onError(int error, String errorContent, String msg) {
            getView().stopLoading();
            // A failed statistics load or reminder stops loading and shows a warning toast.
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            }else if (requestCode == 51) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }
    }

    public List<ClassTaskStatistics> getStatisticsList(){
        return statistics;
    }
}
