/*
 * Loads an edu list for one user and category into a list held in memory, which the view renders.
 * It reads a cached copy through EduListDao and then fetches pages through EduApi. loadCache
 * queries the DAO by userId and the constructor's type in a background worker. loadEduList sends
 * the newType it is given, but the cache callback deletes and stamps rows with the constructor's
 * type, so cached rows always carry that type whatever type was fetched. firstLoad is shared by
 * all listeners, so the loading state is shown once per presenter.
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
import com.elbevik.app.xuequ.module.offspr.dao.EduListDao;
import com.elbevik.app.xuequ.module.offspr.manager.EduApi;
import com.elbevik.app.xuequ.module.offspr.model.EduList;

import java.util.ArrayList;
import java.util.List;

/**
 * 宣教列表
 *
 */

public class EduListPresenter extends BasePresenter<EduListContract.View> implements
        EduListContract.Presenter {
    /**
     * Built on the apiCenter inherited from BasePresenter.
     */
    private EduApi api;
    /**
     * Taken from AppDatabase for the constructor's context.
     */
    private EduListDao eduListDao;

    /** 用户id */
    private String userId;
    /** 分类 */
    private int type;
    /** 是否首次加载 */
    private boolean firstLoad = true;
    /** 宣教列表 */
    private List<EduList> eduList = new ArrayList<>();;

    /**
     * 构造方法
     *
     * @param view 继承View2的实现类
     * @param context 上下文
     * @param userId 用户id
     * @param type 宣教类型
     */
    public EduListPresenter(EduListContract.View view, Context context, String userId,int type) {
        super(view);
        this.userId = userId;
        this.type = type;
        this.api = new EduApi(apiCenter);
        eduListDao = AppDatabase.getDatabase(context).eduListDao();
    }

    /** 获取宣教列表 */
    public List<EduList> getEduList() {
        // Returns the live list, not a copy, so the view sees in-place updates.
        return eduList;
    }

    /** 创建 */
    @Override
    public void createView() {
        // Only renders the current list; loading must be started separately.
        getView().renderList();
    }

    /** 加载缓存 */
    @Override
    public void loadCache() {
        // The DAO query runs in doInBackground, and its return value is cast to a list in
        // onPostExecute.
        executor.execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryLocalEduList();
            }
            @Override
            protected void onPostExecute(Object response) {
                applyLocalEduList((List<EduList>) response);
            }
            /** 查询宣教列表 */
            protected List<EduList> queryLocalEduList() {
                List<EduList> list = null;
                try {
                    // Looks up by both userId and the constructor's type; an exception is logged
                    // and yields null, which is treated like an empty cache.
                    list = eduListDao.queryEduListByUserIdAndType(userId,type);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return list;
            }

            /**
             * 获取数据
             *
             * @param list list
             */
            protected void applyLocalEduList(List<EduList> list) {
                // A null or empty cache leaves the list untouched, so it never clears items
                // already shown.
                if (null != list && list.size() > 0) {
                    eduList.clear();
                    eduList.addAll(list);
                    getView().renderList();
                }
            }
        });
    }

    /**
     * 加载宣教列表数据
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void loadEduList(boolean isRefresh,int newType) {
        // A refresh resets paging to page 1, while other calls send currentPage unchanged.
        if (isRefresh) {
            currentPage = 1;
        }
        // newType applies only to this request and does not change the type field used for
        // caching.
        api.getMobileEduList(TAG, newType, userId, currentPage, new EduListResponseListener<>(CommonConst.REQUEST_CODE_LIST));
    }

    class EduListResponseListener<T> extends ApiRequestListener {

        private int requestCode;

        public EduListResponseListener(int req) {
            this.requestCode = req;
        }

        @Override
        public void onStart() {
            // Runs only while isViewFinished returns false, and only on the first list request.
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
            // Errors and responses are applied only while isViewFinished returns false. Otherwise
            // they are dropped.
            if (!getView().isViewFinished()) {
                getView().hideLoading();

                if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    getView().stopRefreshing();
                    getView().showEmptyView();
                }
            }
        }

        /**
         * hideLoading runs before the try, so an exception in the cast, onDataResponse or the
         * cache write is logged and the render and refresh calls that follow are skipped.
         */
        public void handleResponse(ApiResponse<T> response) {
            if (!getView().isViewFinished()) {
                getView().hideLoading();
                try {
                    if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                        PageResult<EduList> result = (PageResult<EduList>) response.getValue();
                        onDataResponse(eduList, result, new OnDataCacheListener() {
                            @Override
                            public boolean cache(Object value, String key) {
                                return saveEduListToCache((List<EduList>) value, key);
                            }

                            /**
                             * 缓存数据
                             *
                             * @param dataList 数据列表
                             * @param key key
                             * @return 是否缓存成功
                             */
                            public boolean saveEduListToCache(List<EduList> dataList, String key) {
                                // 全部清空
                                // 按用户名 和 分类删
                                eduListDao.deleteEduListByUserIdAndType(userId,type);
                                // Each row gets userId and the constructor's type so that
                                // queryEduListByUserIdAndType returns it later. The delete above
                                // uses the same pair, so only that user-and-type slice is
                                // replaced.
                                for (EduList list: dataList) {
                                    list.setUserId(userId);
                                    list.setType(type);
                                }
                                eduListDao.insertEduList(dataList); // 缓存
                                // Always returns true; DAO failures appear as exceptions.
                                return true;
                            }

                            @Override
                            public void onComplete(boolean handled) {

                            }
                        });
                        // These run after every successful list response, so showEmptyView is
                        // called even when items exist.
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
