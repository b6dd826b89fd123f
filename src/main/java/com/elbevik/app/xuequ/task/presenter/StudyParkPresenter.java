/*
 * Loads a paged courseware list for one user from the server, keeps it in the shared coursewares
 * list, and caches each page in the local database. loadLocalCoursewares fills the same list from
 * the database on a background worker, replacing it only when rows exist. loadPageData chooses the
 * page. RequestCallBack turns the response into a PageInfo, hands it to the inherited
 * onDataResponse with a cache listener, then refreshes the view.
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
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.TaskDatabase;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.dao.CoursewareDao;
import com.elbevik.app.xuequ.task.model.Courseware;

import java.util.ArrayList;
import java.util.List;

public class StudyParkPresenter extends BasePresenter<StudyParkContract.View> implements StudyParkContract.Presenter {
    public TaskApi taskApi;
    public CoursewareDao coursewareDao;
    public Context context;
    public String userId;


    /**
     * Backing list returned by getCoursewareList; the database load and the network callback both
     * change it in place.
     */
    public List<Courseware> coursewares = new ArrayList<>();


    public StudyParkPresenter(StudyParkContract.View studyParkView, Context context, String userId) {
        super(studyParkView);
        this.context = context;
        this.userId = userId;
        this.taskApi = new TaskApi();
        // DAO from TaskDatabase.getInstance, used both to read cached coursewares and to write new
        // ones.
        coursewareDao = TaskDatabase.getInstance(context).coursewareDao();
    }


    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    /**
     * 获取科目
     */
    public List<String> getSubjectNames() {
        // Nine labels in fixed order, so any caller that uses positions depends on this order.
        List<String> items = new ArrayList<>();
        items.add(context.getString(R.string.common_yypy));
        items.add(context.getString(R.string.common_slzs));
        items.add(context.getString(R.string.common_kxts));
        items.add(context.getString(R.string.common_xgyc));
        items.add(context.getString(R.string.common_aqbk));
        items.add(context.getString(R.string.common_yyxs));
        items.add(context.getString(R.string.common_cyms));
        items.add(context.getString(R.string.common_tnyl));
        items.add(context.getString(R.string.common_yytd));
        return items;
    }

    public List<Courseware> getCoursewareList() {
        // Returns the live list, not a copy.
        return coursewares;
    }


    /**
     * 从本地数据库读取课件
     */
    @Override
    public void loadLocalCoursewares(final String userId, final int type) {
        AppExecutors.getInstance().execute(new Worker<List<Courseware>>() {

            @Override
            public List<Courseware> doWork() {
                try {
                    // An exception is logged and becomes null, which onWorkExecute treats like an
                    // empty result.
                    return coursewareDao.findByUserAndType(userId, type);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return null;
            }

            @Override
            public void onWorkExecute(List<Courseware> data) {
                // A null or empty result leaves the current list untouched instead of clearing it.
                if (data != null && data.size() > 0) {
                    coursewares.clear();
                    coursewares.addAll(data);
                    getView().refreshAdapter();
                }
            }
        });
    }

    /**
     * 分页加载
     */
    @Override
    public void loadPageData(final int refreshType, int pageSize, int nid) {
        // Any refresh type other than 2 restarts from page 1; with 2, the inherited currentPage is
        // sent as it stands.
        if (refreshType != 2) {
            currentPage = 1;
        }
        taskApi.searchCommentsByNid(TAG, currentPage, pageSize, nid, new RequestCallBack());
    }


    /**
     * 操作数据回调
     */
    public class RequestCallBack extends ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>> {
        @Override
        public boolean isShowErrorMsg() {
            // Errors produce no message here; onError shows the empty view instead.
            return false;
        }

        @Override
        public void onStart() {
            // The returned flag is not used.
            getView().isViewActive();
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            getView().stopRefreshing();
            getView().hideLoading();
            getView().showEmptyView();
        }

        @Override
        public void onResponse(ApiResponseInfo<PageInfo2<Courseware>> response) {
            getView().hideLoading();
            getView().stopRefreshing();
            // Loading and refreshing are stopped before this check, so they end even when the view
            // is inactive.
            if (!getView().isViewActive()) {
                return;
            }
            try {
                PageInfo2<Courseware> value = response.getValue();
                PageInfo<Courseware> pageInfo = new PageInfo<>();
                // Copies the server's PageInfo2 fields into the PageInfo form that onDataResponse
                // takes.
                pageInfo.setList(value.getMZTList());
                pageInfo.setTotalPage(value.getTotalPage());
                pageInfo.setCurrentPage(value.getCurrentPage());
                pageInfo.setTotalItemCount(value.getTotalItemCount());

                onDataResponse(coursewares, pageInfo, new OnDataCacheListener<List<Courseware>>() {

                    @Override
                    public boolean cache(List<Courseware> data, String dataStr) {
                        // Replaces this user's cached rows of type 2 with the new data, stamping
                        // each item with userId before insertion.
                        coursewareDao.deleteByUserAndType(userId, 2);

                        for (Courseware item : data) {
                            item.setUserId(userId);
                        }
                        coursewareDao.insertAll(data);
                        return true;
                    }

                    @Override
                    public void onComplete(boolean isSuccess) {
                    }
                });
                getView().refreshAdapter();
                // Runs after every parsed response, whether or not the list has items.
                getView().showEmptyView();
            } catch (Exception e) {
                // Failures such as a null value are printed and the empty view is shown; loading and
                // refreshing were already stopped above.
                e.printStackTrace();
                getView().showEmptyView();
            }
        }
    }


}
