/*
 * Loads per-class task statistics and sends reminders through TaskApi, and routes both replies
 * through one inner callback that tells them apart by request code. A non-empty list reply is
 * merged into dataList by onDataResponse, then the adapter is refreshed and the view gets that
 * same list. An empty list shows a no-member toast instead. A reminder reply only shows a success
 * toast. Every error stops the refresh and shows a load-failure toast.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;
import com.elbevik.app.xuequ.module.task.model.ClassTaskStatistics;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ClassTaskPresenter extends BasePresenter<ClassTaskContract.View> implements ClassTaskContract.Presenter {
    private Context mContext;
    private TaskApi taskApi;
    /**
     * getDataList returns this same object and updateSuccessUI receives it, so the view's adapter
     * and the presenter share one list.
     */
    private List<ClassTaskStatistics> dataList = new ArrayList<>();

    public ClassTaskPresenter(ClassTaskContract.View view, Context context) {
        super(view);
        this.mContext = context;
        // apiCenter is not declared in this class, so it comes from BasePresenter, which must set
        // it before this line runs.
        taskApi = new TaskApi(apiCenter);
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void getStatisticsList(String classCode, String taskId) {
        // The type argument gives the expected reply value, but onResponse still reads it through
        // an unchecked cast.
        taskApi.getStatisticsList(TAG, classCode, taskId, new RequestCallBack<List<ClassTaskStatistics>>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void getStatisticsRemind(String teacherId, String studentIds, String taskId) {
        taskApi.getStatisticsRemind(TAG, teacherId, studentIds, taskId, new RequestCallBack<>(51));
    }

    public List<ClassTaskStatistics> getDataList() {
        return dataList;
    }

    // request codes: 17 = statistics list, 51 = statistics remind
    class RequestCallBack<T> extends ApiRequestListener<ApiResponse<T>> {
        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String message, String moreInfo) {
            // Runs before the request-code check, so the refresh indicator stops for any failed
            // request, including a reminder.
            getView().refreshComplete();

            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(mContext.getString(R.string.load_data_failure));
            }
            else if (requestCode == 51) {
                getView().showToast(mContext.getString(R.string.load_data_failure));
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            getView().refreshComplete();

            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    // The cast only checks that the value is a List, so a wrong value throws here
                    // or later and lands in the catch; the view then only gets refreshComplete.
                    List<ClassTaskStatistics> list = (List<ClassTaskStatistics>) response.getValue();
                    if(!StringUtil.isEmpty(list)) {
                        // Passing null gives onDataResponse no cache listener, unlike
                        // MyTaskPresenter, so statistics are not stored locally.
                        onDataResponse(dataList, list, null);
                        getView().refreshAdapter();
                        getView().updateSuccessUI(dataList);
                    }else {
                        getView().showToast(mContext.getString(R.string.task_class_no_member));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (requestCode == 51) {
                getView().showToast(mContext.getString(R.string.task_remind_success));
            }
        }
    }
}
