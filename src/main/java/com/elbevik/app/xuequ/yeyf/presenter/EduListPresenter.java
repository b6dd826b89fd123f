/*
 * Loads a paged list for one user code and class id and keeps a copy in the local database.
 * loadFromDatabase fills the shared list from the DAO through a worker, and reloadList fetches a
 * page from the network. The network callback merges the page into the same list and, through a
 * cache listener, replaces the stored rows for that user and class. Both paths end in
 * refreshAdapter, and every network callback first checks the view's isViewFinished.
 */
package com.elbevik.app.xuequ.yeyf.presenter;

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
import com.elbevik.app.xuequ.yeyf.R;
import com.elbevik.app.xuequ.yeyf.YeyfDatabase;
import com.elbevik.app.xuequ.yeyf.api.YeyfApi;
import com.elbevik.app.xuequ.yeyf.dao.EduListDao;
import com.elbevik.app.xuequ.yeyf.model.EduList;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 列表，数据缓存到本地数据库
 */
public class EduListPresenter extends BasePresenter<EduListContract.View> implements EduListContract.Presenter {

    public Context context;

    public YeyfApi yeyfApi;
    public EduListDao eduListDao;
    /**
     * userCode and classId form the key for stored rows: the query, the delete and the stamp on
     * each inserted item all use this pair.
     */
    public String userCode;
    public int classId;
    public List<EduList> list = new ArrayList<>();

    public EduListPresenter(EduListContract.View view, Context context, String userCode, int classId) {
        super(view);
        this.context = context;
        this.userCode = userCode;
        this.classId = classId;
        yeyfApi = new YeyfApi();
        // The DAO comes from the database singleton for this context.
        eduListDao = YeyfDatabase.getInstance(context).getEduListDao();
    }

    public List<EduList> getList() {
        return list;
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void reloadList(boolean isReload, int refreshType) {
        // isReload resets to the first page; otherwise the inherited currentPage is sent
        // unchanged. The API gets refreshType, while cached rows are always tagged with classId.
        if(isReload) {
            currentPage = 1;
        }
        yeyfApi.getEduList(TAG, refreshType, userCode, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void loadFromDatabase() {
        AppExecutors.getInstance().executeWorker(new Worker<List<EduList>>() {
            @Override
            public List<EduList> doWork() {
                // Stays null if the query throws, and onWorkExecute treats null the same as an
                // empty result.
                List<EduList> data = null;
                try {
                    data = eduListDao.queryByUserAndType(userCode, classId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return data;
            }

            @Override
            public void onWorkExecute(List<EduList> data) {
                // An empty or failed read leaves list untouched and skips the redraw; a non-empty
                // read replaces the whole list.
                if (data != null && data.size() > 0) {
                    list.clear();
                    list.addAll(data);
                    getView().refreshAdapter();
                }
            }
        });

    }

    /**
     * requestCode：17 列表数据
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            // Each callback returns at once when isViewFinished is true, so none of the view
            // updates below run in that state.
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().stopRefreshing();
                getView().showEmptyView();
            }
        }

        @Override
        public void onStart() {
            if (getView().isViewFinished()) {
                return;
            }
            // Every request here shows a loading message with text, unlike the details screen,
            // which shows loading only for its details call.
            getView().showLoading(context.getString(R.string.load_data_start));
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    PageInfo pageInfo = (PageInfo) response.getValue();
                    // The cache listener is where the list gets stored; its cache method receives
                    // the items to keep.
                    onDataResponse(list, pageInfo, new OnDataCacheListener<List<EduList>>() {
                        @Override
                        public boolean cache(List<EduList> source, String jsonSource) {
                            // Old rows for this user and class are deleted before the insert, so
                            // the table holds only the latest items given to cache and never
                            // builds up across calls.
                            eduListDao.deleteByUserAndType(userCode, classId);
                            for (EduList item : source) {
                                // Each item is stamped with userCode and classId so that a later
                                // queryByUserAndType finds it.
                                item.setUserId(userCode);
                                item.setType(classId);
                            }
                            eduListDao.insertAll(source);
                            // Returning true reports success; onComplete ignores the result.
                            return true;
                        }

                        @Override
                        public void onComplete(boolean result) {

                        }
                    });
                    getView().refreshAdapter();
                    getView().stopRefreshing();
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }

}
