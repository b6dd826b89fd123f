/*
 * Keeps one user's collections of one type in collectionList, filled from two sources: the local
 * DAO through loadCollections, and paged network results through requestPage. Each network page
 * goes through onDataResponse, whose cache callback rewrites the local rows for that user and type
 * and, for the XQTB module, rebuilds musicList from the collections. OnCollectListener carries a
 * request code so one class serves both the page request and the collect request. Every callback
 * first checks that the view is still active before using it.
 */
package com.elbevik.app.xuequ.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.mine.CollectionDataBase;
import com.elbevik.app.xuequ.mine.api.MineApi;
import com.elbevik.app.xuequ.mine.dao.CollectionDao;
import com.elbevik.app.xuequ.mine.model.Collection;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragPresenter extends BasePresenter<CollectionFragContract.View> implements CollectionFragContract.Presenter {

    /**
     * typeId and userId together scope every DAO query, delete and network request made here.
     */
    public int typeId;
    public String userId;
    /**
     * Holds the last id string passed to submitCollect, and is read when that request's response
     * arrives.
     */
    public String selectedIds = "";

    public MineApi mineApi;
    public CommonApi commonApi;
    public Context context;
    public CollectionDao collectionDao;
    /**
     * Shared by the DAO load, the network callback and both getters, which all return this same
     * list object rather than a copy.
     */
    public List<Collection> collectionList = new ArrayList<>();
    /**
     * Reassigned to a new list when an XQTB page is cached, so a reference taken earlier from
     * getMusicInfoList stops tracking it.
     */
    public ArrayList<MusicInfo> musicList = new ArrayList<>();

    public CollectionFragPresenter(CollectionFragContract.View view, Context context, String userId, int typeId) {
        super(view);
        this.context = context;
        this.userId = userId;
        this.typeId = typeId;
        this.mineApi = new MineApi();
        this.commonApi = CommonApi.getInstance();
        this.collectionDao = CollectionDataBase.getInstance(context).collectionDao();
    }

    @Override
    public void loadCollections() {
        // The query runs through AppExecutors, and its result is delivered to onWorkExecute.
        AppExecutors.getInstance().execute(new Worker<List<Collection>>() {
            @Override
            public List<Collection> doWork() {
                List<Collection> collections = null;
                try {
                    collections = collectionDao.queryByUserAndType(userId, typeId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return collections;
            }

            @Override
            public void onWorkExecute(List<Collection> results) {
                // Null or empty results leave the current list and adapter untouched, so an empty
                // cache never wipes a list already filled from the network.
                if (results != null && results.size() > 0) {
                    collectionList.clear();
                    collectionList.addAll(results);
                    getView().refreshAdapter();
                }
            }
        });
    }

    public List<Collection> getCollections() {
        return collectionList;
    }

    public List<Collection> getCollectionItems() {
        return collectionList;
    }

    public ArrayList<MusicInfo> getMusicInfoList() {
        return musicList;
    }

    @Override
    public void requestPage(boolean isUp) {
        // isUp keeps the current page for loading more; otherwise paging restarts, e.g.
        // currentPage 4 with isUp false requests page 1.
        currentPage = isUp ? currentPage : 1;
        // The request tag is TAG with typeId appended, e.g. typeId 3 gives TAG followed by 3,
        // keeping tags distinct per type; code 17 routes the response to the list branch.
        mineApi.getCollections(new StringBuilder(TAG).append(typeId).toString(), userId, typeId, currentPage, 15, new OnCollectListener<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // The lists are cleared after the base teardown, so the presenter holds no items once its
        // view is gone.
        collectionList.clear();
        musicList.clear();
    }

    @Override
    public void submitCollect(String resourceIds) {
        // Stored before the request so the code 23 response branch can read it.
        this.selectedIds = resourceIds;
        commonApi.collect(new StringBuilder(TAG).append(typeId).toString(), userId, resourceIds, typeId, 2, new OnCollectListener<>(CommonConst.REQUEST_CODE_LIST_DEL));
    }

    @Override
    public boolean processMusicList(ArrayList<MusicInfo> musicList, int position) {
        return false;
    }

    public class OnCollectListener<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        /**
         * Selects the branch in onResponse: requestPage uses 17 and submitCollect uses 23.
         */
        public int requestCode;

        public OnCollectListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public boolean isShowErrorMsg() {
            // Opts out of the listener's own error message; onError below only resets the loading
            // and refresh state.
            return false;
        }

        @Override
        public void onError(int statusCode, String detailMessage,
                            String errorMessage) {
            // Callbacks can arrive after the view is gone, so each one returns early when the view
            // is inactive.
            if (!getView().isActive()) {
                return;
            }
            getView().hideLoading();
            getView().stopRefresh();
        }

        @Override
        public void onStart() {
            if (!getView().isActive()) {
                return;
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (!getView().isActive()) {
                return;
            }
            getView().hideLoading();
            switch (requestCode) {
                case CommonConst.REQUEST_CODE_LIST:
                    //请求列表数据
                    try {
                        // Stopped both here and after the try, so the refresh indicator ends even
                        // if the cast or merge throws.
                        getView().stopRefresh();
                        // Unchecked cast that assumes the response value is a page of Collection
                        // items.
                        PageInfo<Collection> pageInfo = (PageInfo<Collection>) response.getValue();
                        // onDataResponse merges the page into collectionList, with a cache
                        // callback that persists the data.
                        onDataResponse(collectionList, pageInfo, new OnDataCacheListener<List<Collection>>() {
                            @Override
                            public boolean cache(List<Collection> data, String dtime) {
                                try {
                                    // Old rows for this user and type are deleted first, so the
                                    // insert replaces them rather than appending. Each step has
                                    // its own try, so a failed delete does not block the insert.
                                    collectionDao.deleteByUserAndType(userId, typeId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    collectionDao.insert(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (typeId == XueQuModule.XQTB.getValue()) {
                                    try {
                                        // collectionList is converted to MusicInfo by serialising
                                        // it to JSON and parsing it back. A parse failure is
                                        // ignored and leaves musicList as it was.
                                        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(collectionList));
                                        musicList = MusicInfo.parseArray(jsonArray);
                                        processMusicList(musicList, -2);
                                    } catch (Exception e) {

                                    }
                                }
                                // Returns true whether or not the DAO calls succeeded.
                                return true;
                            }

                            @Override
                            public void onComplete(boolean fromNet) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().stopRefresh();
                    // The adapter refresh runs even when parsing failed, showing whatever
                    // collectionList now holds.
                    getView().refreshAdapter();
                    break;
                case CommonConst.REQUEST_CODE_LIST_DEL:
                    if (typeId == XueQuModule.XQTB.getValue() && !StringUtil.isEmpty(selectedIds)) {
                        selectedIds.split(",");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
