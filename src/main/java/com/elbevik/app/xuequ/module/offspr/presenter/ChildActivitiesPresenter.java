/*
 * Loads one user's child-activity list into a list held in memory, which the view renders. The
 * list comes first from the app database through ChildActivitiesDao and then from paged OffsprApi
 * requests. loadCache reads the DAO in a background worker and copies a non-empty result into the
 * list. loadData sends a list request, and its listener passes each response page to
 * onDataResponse together with a cache callback that rewrites this user's stored rows. The
 * firstLoad flag is shared by every listener the presenter creates, so the loading state is shown
 * at most once per presenter.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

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
import com.elbevik.app.xuequ.module.offspr.dao.ChildActivitiesDao;
import com.elbevik.app.xuequ.module.offspr.manager.OffsprApi;
import com.elbevik.app.xuequ.module.offspr.model.ChildActivities;

import java.util.ArrayList;
import java.util.List;

public class ChildActivitiesPresenter extends BasePresenter<ChildActivitiesContract.View> implements
        ChildActivitiesContract.Presenter {
    /**
     * Built in the constructor on the apiCenter inherited from BasePresenter.
     */
    private OffsprApi api;
    /**
     * Taken from AppDatabase for the constructor's context; used both to read the cache in
     * loadCache and to rewrite it after a network page arrives.
     */
    private ChildActivitiesDao activitiesDao;

    /** 用户id */
    private String userId;
    /** 活动列表 */
    private List<ChildActivities> activities = new ArrayList<>();
    /** 是否首次加载 */
    private boolean firstLoad = true;

    /**
     * 构造方法
     *
     * @param view 继承View2的实现类
     * @param context 上下文
     * @param userId 用户id
     */
    public ChildActivitiesPresenter(ChildActivitiesContract.View view, Context context, String userId) {
        super(view);
        this.userId = userId;
        this.api = new OffsprApi(apiCenter);
        activitiesDao = AppDatabase.getDatabase(context).childActivitiesDao();
    }

    /**
     * 获取活动列表
     *
     * @return 活动列表
     */
    public List<ChildActivities> getDataList() {
        // Returns the live list, not a copy, so the view always reads what loadCache or the list
        // response last placed in it.
        return activities;
    }

    /**
     * 创建
     */
    @Override
    public void createView() {
        // Only renders whatever the list holds; it starts no load, so loadCache and loadData must
        // be called separately.
        getView().renderList();
    }

    /**
     * 加载缓存
     */
    @Override
    public void loadCache() {
        // The query runs in doInBackground, and its return value is cast back to a list in
        // onPostExecute before it touches the list or the view.
        executor.execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryLocalActivities();
            }

            @Override
            protected void onPostExecute(Object response) {
                applyLocalActivities((List<ChildActivities>) response);
            }

            // A DAO exception is logged and leaves the result null, so a failed read is handled
            // exactly like an empty cache.
            protected List<ChildActivities> queryLocalActivities() {
                List<ChildActivities> list = null;
                try {
                    list = activitiesDao.queryActivitiesByUserId(userId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return list;
            }

            protected void applyLocalActivities(List<ChildActivities> list) {
                // A null or empty result leaves the list and the view untouched, so an empty cache
                // never wipes items already loaded from the network.
                if (null != list && list.size() > 0) {
                    activities.clear();
                    activities.addAll(list);
                    getView().renderList();
                }
            }
        });
    }

    /**
     * 加载活动数据
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void loadData(boolean isRefresh) {
        // A refresh always requests page 1, while a non-refresh call sends currentPage as it
        // stands, because this method never advances it. For example, loadData(true) sends page 1.
        if (isRefresh) {
            currentPage = 1;
        }
        // Every call creates a new listener tagged REQUEST_CODE_LIST, which is the only request
        // code this presenter uses.
        api.getChildActivityList(TAG, userId, currentPage, new ChildActivitiesResponseListener<>(CommonConst.REQUEST_CODE_LIST));
    }

    /**
     * requestCode selects which branch runs in each callback, and T only types the cast of the
     * response.
     */
    class ChildActivitiesResponseListener<T> extends ApiRequestListener {

        private int requestCode;

        public ChildActivitiesResponseListener(int req) {
            this.requestCode = req;
        }

        @Override
        public void onStart() {
            // Only on the first list request, and only while isViewFinished returns false, is the
            // view asked to show the loading state. Later starts skip it.
            if (!getView().isViewFinished() && requestCode == CommonConst.REQUEST_CODE_LIST && firstLoad) {
                getView().showLoadingState();
                firstLoad = false;
            }
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((ApiResponse<T>) response);
        }

        @Override
        public void onError(int errorType, String errorCode, String message) {
            // Errors and responses are acted on only while isViewFinished returns false. Otherwise
            // they are dropped, including the loading and refresh indicators.
            if (!getView().isViewFinished()) {
                getView().hideLoading();

                if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    getView().showEmptyView();
                    getView().stopRefreshing();
                }
            }
        }

        /**
         * Only the list request code has a branch. hideLoading runs before the try, so an
         * exception from the cast, onDataResponse or the cache write is logged, and the later
         * render, empty-view and stop-refresh calls are then skipped.
         */
        public void handleResponse(ApiResponse<T> response) {
            if (!getView().isViewFinished()) {
                getView().hideLoading();
                try {
                    if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                        // A value of the wrong type throws ClassCastException, which the catch
                        // below logs.
                        PageResult<ChildActivities> result = (PageResult<ChildActivities>) response.getValue();
                        onDataResponse(activities, result, new OnDataCacheListener() {
                            @Override
                            public boolean cache(Object value, String key) {
                                return saveActivitiesToCache((List<ChildActivities>) value, key);
                            }

                            /**
                             * 缓存数据
                             *
                             * @param dataList 数据列表
                             * @param key key
                             * @return 是否缓存成功
                             */
                            public boolean saveActivitiesToCache(List<ChildActivities> dataList, String key) {
                                // 全部清空
                                activitiesDao.deleteActivitiesByUserId(userId);
                                // Every row is stamped with userId before insert so that
                                // queryActivitiesByUserId finds it again. The delete just above
                                // removes the old rows first, so they are replaced rather than
                                // duplicated.
                                for (ChildActivities activities : dataList) {
                                    activities.setUserId(userId);
                                }
                                activitiesDao.insertActivities(dataList); // 缓存
                                // Always reports success; a DAO failure surfaces as an exception
                                // instead of false.
                                return true;
                            }

                            @Override
                            public void onComplete(boolean handled) {

                            }
                        });
                        // These three calls run after every successful list response, including
                        // when items exist, so showEmptyView is called whether or not the list is
                        // empty.
                        getView().renderList();
                        getView().showEmptyView();
                        getView().stopRefreshing();
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }
}
