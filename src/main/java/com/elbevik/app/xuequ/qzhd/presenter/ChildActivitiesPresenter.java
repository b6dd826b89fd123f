/*
 * Drives the activity list screen: it shows the user's locally stored activities first, then pages
 * the list from the server for the school and user. Both paths fill the same activitiesList in
 * place, which the view's adapter reads through getActivitiesList. Server pages go through
 * onDataResponse with a cache listener that rewrites the user's stored rows, so the next
 * loadCachedData call shows the latest list. Callbacks stop early once the view reports it is
 * finished.
 */
package com.elbevik.app.xuequ.qzhd.presenter;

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
import com.elbevik.app.xuequ.qzhd.QzhdDatabase;
import com.elbevik.app.xuequ.qzhd.R;
import com.elbevik.app.xuequ.qzhd.api.QzhdApi;
import com.elbevik.app.xuequ.qzhd.dao.ChildActivitiesDao;
import com.elbevik.app.xuequ.qzhd.model.ChildActivities;

import java.util.ArrayList;
import java.util.List;

public class ChildActivitiesPresenter extends BasePresenter<ChildActivitiesContract.View>
        implements ChildActivitiesContract.Presenter {

    private QzhdApi api;

    /**
     * Obtained from the shared QzhdDatabase instance and used for both cache reads and cache
     * writes.
     */
    private ChildActivitiesDao dao;

    private Context context;

    private String schoolCode;

    private String userId;

    private List<ChildActivities> activitiesList = new ArrayList<>();


    public List<ChildActivities> getActivitiesList() {
        return activitiesList;
    }

    public ChildActivitiesPresenter(ChildActivitiesContract.View view, Context context, String schoolCode, String userId) {
        super(view);

        this.context = context;
        this.schoolCode = schoolCode;
        this.userId = userId;

        this.api = new QzhdApi();
        this.dao = QzhdDatabase.getInstance(context).childActivitiesDao();
    }

    @Override
    public void loadCachedData() {
        AppExecutors.getInstance().execute(new Worker<List<ChildActivities>>() {
            @Override
            public List<ChildActivities> doWork() {
                // Stays null when the query throws, so a database failure is logged and treated
                // like an empty cache.
                List<ChildActivities> childActivities = null;
                try {
                    childActivities = dao.getAllByUserId(userId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }

                return childActivities;
            }

            @Override
            public void onWorkExecute(List<ChildActivities> activities) {
                // A null or empty result leaves activitiesList untouched, so data already loaded
                // from the server is not wiped by an empty cache.
                if (activities != null && activities.size() > 0) {
                    activitiesList.clear();
                    activitiesList.addAll(activities);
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
    public void loadPage(boolean isFirstPage) {
        if (isFirstPage) {
            currentPage = 1;
        }
        // Request code 17 is the only one this presenter issues, so every callback branch handles
        // the list.
        api.getActivityList(TAG, schoolCode, userId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            if (getView().isViewFinished()) {
                return;
            }

            getView().hideLoading();

            switch (requestCode) {
                case CommonConst.REQUEST_CODE_LIST:
                    getView().finishRefresh();
                    getView().showEmptyView();
                    break;
            }
        }

        @Override
        public void onStart() {
            if (getView().isViewFinished()) {
                return;
            }

            // Unlike the details presenter, this shows loading for every request the callback
            // starts.
            getView().showLoading(context.getString(R.string.load_data_start));
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewFinished()) {
                return;
            }

            getView().hideLoading();
            try {
                switch (requestCode) {
                    case CommonConst.REQUEST_CODE_LIST:
                        // This is an unchecked cast: the list request is assumed to return a
                        // PageInfo of ChildActivities.
                        PageInfo<ChildActivities> pageInfos =
                                (PageInfo<ChildActivities>) response.getValue();

                        onDataResponse(activitiesList, pageInfos, new OnDataCacheListener<List<ChildActivities>>() {
                            @Override
                            public boolean cache(List<ChildActivities> data, String dataAll) {
                                // Old rows are removed before the insert, so the cache holds only
                                // the latest data for this user rather than duplicates.
                                dao.deleteByUserId(userId);

                                for (ChildActivities activities : data) {
                                    // Stamping userId on each row makes it match the later
                                    // getAllByUserId lookup in loadCachedData.
                                    activities.setUserId(userId);
                                }
                                dao.insertAll(data);

                                return true;
                            }

                            @Override
                            public void onComplete(boolean isCacheAll) {

                            }
                        });

                        getView().finishRefresh();
                        getView().refreshAdapter();
                        break;
                }

            } catch (Exception e) {
                // Any exception in this block is logged, then the refresh is ended, the adapter
                // is refreshed and the error view is shown for that response.
                Log.d(TAG, Log.getStackTraceString(e));
                getView().finishRefresh();
                getView().refreshAdapter();
                getView().showEmptyView();
            }
        }
    }
}
