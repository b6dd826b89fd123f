/*
 * Loads coursewares page by page for a chosen year and month, keeps them in the shared coursewares
 * list, and caches each page in the local database. loadMonthlyCoursewares keeps the page counter.
 * A refresh restarts at page 1, and a load-more advances it before the request. RequestCallBack
 * converts the server's PageInfo2 into a PageInfo for the inherited onDataResponse, which merges
 * it into the list. loadLocalCoursewares fills the same list from the database on a background
 * worker, replacing it only when rows exist.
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

/**
 * 小明星
 */
public class SuperBabyPresenter extends BasePresenter<SuperBabyContract.View> implements SuperBabyContract.Presenter {

    public TaskApi taskApi;
    public CoursewareDao coursewareDao;
    public Context context;
    public String userId;

    /**
     * Backing list returned by getCoursewareList and changed in place by both loaders and the
     * error path.
     */
    public List<Courseware> coursewares = new ArrayList<>();

    public SuperBabyPresenter(SuperBabyContract.View superBabyView, Context context, String userId) {
        super(superBabyView);
        this.context = context;
        this.userId = userId;
        coursewareDao = TaskDatabase.getInstance(context).coursewareDao();
        this.taskApi = new TaskApi();
    }

    /**
     * Twelve labels where index 0 is "1月刊", so index = month − 1, e.g. index 4 gives "5月刊".
     */
    public List<String> getMonthNames() {
        List<String> items = new ArrayList<>();
        items.add("1月刊");
        items.add("2月刊");
        items.add("3月刊");
        items.add("4月刊");
        items.add("5月刊");
        items.add("6月刊");
        items.add("7月刊");
        items.add("8月刊");
        items.add("9月刊");
        items.add("10月刊");
        items.add("11月刊");
        items.add("12月刊");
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
                    // An exception is logged and becomes null, handled like an empty result.
                    return coursewareDao.findByUserAndType(userId, type);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return null;
            }

            @Override
            public void onWorkExecute(List<Courseware> data) {
                // A null or empty result leaves the current list untouched.
                if (data != null && data.size() > 0) {
                    coursewares.clear();
                    coursewares.addAll(data);
                    getView().refreshAdapter();
                }
            }
        });

    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void loadMonthlyCoursewares(boolean refresh, int pageSize, int year, int month) {
        // A refresh resets to page 1; otherwise the page advances before the request, e.g. from 1
        // to 2 for the second page.
        if (!refresh) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        taskApi.getCommentsByMonth(TAG, currentPage, pageSize, year, month, new RequestCallBack());
    }

    public class RequestCallBack extends ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>> {
        /**
         * Private constructor, still callable from the enclosing presenter as
         * loadMonthlyCoursewares does.
         */
        private RequestCallBack() {
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onStart() {
            // Nothing is shown for an inactive view, and the loading text appears only when items
            // already exist.
            if (!getView().isViewActive()) {
                return;
            }
            if (coursewares.size() > 0) {
                getView().showLoading(context.getString(R.string.load_data_start));
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            getView().hideLoading();
            getView().stopRefreshing();
            // Only a failed first page clears the list; a failed later page keeps what is already
            // shown and rolls the page back.
            if (currentPage == 1){
                coursewares.clear();
                getView().refreshAdapter();
            } else {
                currentPage--;
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<PageInfo2<Courseware>> response) {
            getView().hideLoading();
            getView().stopRefreshing();
            // Loading and refreshing stop before this check, so they end even for an inactive
            // view.
            if (!getView().isViewActive()) {
                return;
            }
            try {
                PageInfo2<Courseware> value = response.getValue();
                PageInfo<Courseware> pageInfo = new PageInfo<>();
                // Copies the server's PageInfo2 fields into the PageInfo form onDataResponse
                // takes.
                pageInfo.setList(value.getMZTList());
                pageInfo.setTotalPage(value.getTotalPage());
                pageInfo.setCurrentPage(value.getCurrentPage());
                pageInfo.setTotalItemCount(value.getTotalItemCount());

                onDataResponse(coursewares, pageInfo, new OnDataCacheListener<List<Courseware>>() {
                    @Override
                    public boolean cache(List<Courseware> data, String dataStr) {
                        // Replaces this user's cached type-3 rows after stamping each item with
                        // userId; unlike the other list loader, it returns false to
                        // onDataResponse.
                        coursewareDao.deleteByUserAndType(userId, 3);
                        for (Courseware item : data) {
                            item.setUserId(userId);
                        }
                        coursewareDao.insertAll(data);
                        return false;
                    }

                    @Override
                    public void onComplete(boolean success) {
                    }
                });
                getView().refreshAdapter();
            } catch (Exception e) {
                // Failures such as a null value are only printed; loading and refreshing were
                // already stopped.
                e.printStackTrace();
            }
        }
    }

}
