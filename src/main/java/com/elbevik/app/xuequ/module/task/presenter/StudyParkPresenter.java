/*
 * Shows study-park courseware from the local database and from the server, gathered in one list
 * that the view reads through getWareList. queryCoursewareList reads cached rows on a background
 * worker and replaces the list only when rows come back. getParkCoursewareList requests a page.
 * Its callback turns the response into a PageResult and passes it to onDataResponse together with
 * a cache listener that replaces this user's stored rows.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.db.AppDatabase;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.module.common.model.PageInfo2;
import com.elbevik.app.xuequ.module.task.dao.CoursewareDao;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class StudyParkPresenter extends BasePresenter<StudyParkContract.View> implements StudyParkContract.Presenter {

    private Context mContext;
    private TaskApi taskApi;
    private CoursewareDao coursewareDao;
    /**
     * Set once in the constructor and used by the cache listener to tag and delete stored rows; it
     * is separate from the userId passed to queryCoursewareList.
     */
    private String userId;
    private List<Courseware> wareList = new ArrayList<>();

    public StudyParkPresenter(StudyParkContract.View view, Context mContext, String userId) {
        super(view);
        this.mContext = mContext;
        this.userId = userId;
        this.taskApi = new TaskApi(apiCenter);
        this.coursewareDao = AppDatabase.getDatabase(mContext).coursewareDao();
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void queryCoursewareList(final String userId, final int type) {
        // The DAO call runs in doInBackground, and the list and view are touched only in
        // onPostExecute; a query error is logged and yields null.
        executor.execute(new AsyncExecutor.Worker<List<Courseware>>() {

            @Override
            protected List<Courseware> doInBackground() {
                List<Courseware> list = null;
                try {
                    list = coursewareDao.queryCoursewareList(userId, type);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<Courseware> list) {
                // An empty or failed read leaves the current list and adapter as they are, so the
                // cache never clears rows already shown.
                if (list != null && list.size() > 0) {
                    wareList.clear();
                    wareList.addAll(list);
                    getView().refreshAdapter();
                }
            }
        });
    }

    @Override
    public void getParkCoursewareList(int refreshType, int pageSize, int nid) {
        // Only type 2 keeps the page counter; every other value, including 0 and 1, reloads from
        // page 1.
        if (refreshType != 2) {
            currentPage = 1;
        }
        taskApi.getParkCoursewareList(TAG, currentPage, pageSize, nid, new RequestCallBack());
    }

    class RequestCallBack extends ApiRequestListener<ApiResponse<PageInfo2<Courseware>>> {

        @Override
        public void onStart() {
            if (!getView().isFragmentAdded()) {
            }
        }

        @Override
        public void onError(int errorCode, String message, String requestTag) {
            getView().refreshComplete();
            getView().hideLoading();
            getView().showOrHideEmptyLayout();
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<PageInfo2<Courseware>> pageInfoApiResponse) {
            getView().hideLoading();
            getView().refreshComplete();
            // The indicators are closed first so they stop even when the fragment is detached and
            // the response is dropped.
            if (!getView().isFragmentAdded()) {
                return;
            }
            try {
                PageInfo2<Courseware> pageInfo = pageInfoApiResponse.getValue();
                // The server page is copied field by field into the PageResult that onDataResponse
                // takes; a null value throws here, and the catch still updates the empty layout.
                PageResult<Courseware> pageResult = new PageResult<>();
                pageResult.setList(pageInfo.getMZTList());
                pageResult.setTotalPage(pageInfo.getTotalPage());
                pageResult.setCurrentPage(pageInfo.getCurrentPage());
                pageResult.setTotalItemCount(pageInfo.getTotalItemCount());
                onDataResponse(wareList, pageResult, new OnDataCacheListener<List<Courseware>>() {

                    @Override
                    public boolean cache(List<Courseware> data, String msg) {
                        // 先删
                        coursewareDao.deleteCoursewareList(userId, 2);
                        // Deleting first keeps rows from an earlier fetch for this user and type 2
                        // from staying next to the new ones; each row gets the constructor's
                        // userId before saving.
                        for (Courseware item : data) {
                            item.setUserId(userId);
                        }
                        // 后存
                        coursewareDao.saveCoursewareList(data);
                        return true;
                    }

                    @Override
                    public void onComplete(boolean success) {
                    }
                });
                getView().refreshAdapter();
                getView().showOrHideEmptyLayout();
            } catch (Exception e) {
                e.printStackTrace();
                getView().showOrHideEmptyLayout();
            }
        }

    }

    public List<String> getStudyList() {
        // Builds a new list of nine resource labels on each call, in the order they are added.
        List<String> list = new ArrayList<>();
        list.add(mContext.getString(R.string.common_yypy));
        list.add(mContext.getString(R.string.common_slzs));
        list.add(mContext.getString(R.string.common_kxts));
        list.add(mContext.getString(R.string.common_xgyc));
        list.add(mContext.getString(R.string.common_aqbk));
        list.add(mContext.getString(R.string.common_yyxs));
        list.add(mContext.getString(R.string.common_cyms));
        list.add(mContext.getString(R.string.common_tnyl));
        list.add(mContext.getString(R.string.common_yytd));
        return list;
    }

    public List<Courseware> getWareList() {
        return wareList;
    }
}
