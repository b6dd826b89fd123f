/*
 * Presents a user's class list, starting from the classes handed in and fetching them through
 * TaskApi only when that list is empty. createView splits out the checked classes, then either
 * shows the list at once or calls loadClasses. The response listener passes the same classes list
 * and the fetched data to onDataResponse and then asks the view to show classes.
 */
package com.elbevik.app.xuequ.module.common.presenter;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.common.presenter.ClassListContract.Listener;
import com.elbevik.app.xuequ.module.common.presenter.ClassListContract.View;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;

import java.util.ArrayList;
import java.util.List;

public class ClassListPresenter extends BasePresenter<View> implements Listener {


    private Context context;
    private TaskApi taskApi;

    private String userCode;
    /**
     * A private copy filled by the constructor and passed to onDataResponse on each response;
     * getClasses returns this live list, not a snapshot.
     */
    private List<KindergartenClass> classes = new ArrayList<>();
    private List<KindergartenClass> checkedClasses = new ArrayList<>();

    public ClassListPresenter(View view, Context context, String userCode, List<KindergartenClass> classes) {
        super(view);

        this.context = context;
        this.userCode = userCode;
        // Copying means later changes to the caller's list do not reach the presenter; a null list
        // throws here.
        this.classes.clear();
        this.classes.addAll(classes);
        taskApi = new TaskApi(apiCenter);
    }

    @Override
    public void createView() {
        // Checked classes are collected from the initial list only, before any load.
        for (KindergartenClass clazz : classes) {
            if (clazz.isCheck()) {
                checkedClasses.add(clazz);
            }
        }
        if (StringUtil.isEmpty(classes)) {
            loadClasses();
        } else {
            getView().showClasses();
        }

    }

    @Override
    public void loadClasses() {
        taskApi.getClassList(TAG, userCode, new ClassListRequestListener(CommonConst.REQUEST_CODE_LIST));
    }

    public List<KindergartenClass> getClasses() {
        return classes;
    }

    public List<KindergartenClass> getCheckedClasses() {
        return checkedClasses;
    }

    class ClassListRequestListener extends ApiRequestListener<ApiResponse<List<KindergartenClass>>> {

        private int requestCode;

        public ClassListRequestListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorAction) {
            // Errors only end the loading state, with no message and no retry.
            getView().hideLoading();
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<List<KindergartenClass>> response) {
            getView().hideLoading();
            // Only REQUEST_CODE_LIST responses are handled; any other code just hides the loading
            // state.
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    List<KindergartenClass> data = response.getValue();

                    // The cache listener returns false and its onComplete does nothing.
                    onDataResponse(classes, data, new OnDataCacheListener<List<KindergartenClass>>() {

                        @Override
                        public boolean cache(List<KindergartenClass> list, String totalCount) {
                            return false;
                        }

                        @Override
                        public void onComplete(boolean result) {

                        }
                    });
                    getView().showClasses();
                } catch (Exception ex) {
                    // Any exception is printed and swallowed, in which case showClasses is not
                    // called.
                    ex.printStackTrace();
                }
            }
        }
    }
}
