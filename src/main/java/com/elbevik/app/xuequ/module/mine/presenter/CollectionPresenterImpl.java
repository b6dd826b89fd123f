/*
 * Keeps one user's collected items for one module type, reading them from a local DAO and syncing
 * them with the server page by page. loadCollections reads the stored rows in the background and
 * appends them to the shared collections list, then asks the view to show them. refreshCollections
 * and deleteCollections send requests whose replies go through CollectionListener, which drops
 * them while the view is inactive. A list reply is passed to the inherited onDataResponse with a
 * cache callback that replaces the stored rows and, for the XQTB module, rebuilds the play list. A
 * delete reply removes XQTB items from the play list as well.
 */
package com.elbevik.app.xuequ.module.mine.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.mine.CollectionDataBase;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.mine.dao.CollectionDao;
import com.elbevik.app.xuequ.mine.api.MineApi;
import com.elbevik.app.xuequ.mine.model.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectionPresenterImpl extends BasePresenter<CollectionContract.CollectionView> implements CollectionContract.CollectionPresenter {
    private MineApi mineApi;
    private ListenBarLogic listenBarLogic;

    /**
     * Holds the ids of the latest deleteCollections call so that the delete reply can split them
     * on commas and drop those items from the play list.
     */
    private String selectedIds = "";
    private CollectionDao collectionDao;
    private Context context;
    private String userId;
    private int moduleType;

    /**
     * The list the view reads through getCollections; loadCollections appends to it, list replies
     * pass it to onDataResponse, and destroyView empties it.
     */
    private List<Collection> collections = new ArrayList<>();

    /**
     * Rebuilt from collections inside the cache callback, and only for the XQTB module.
     */
    private ArrayList<MusicInfo> musicList = new ArrayList<>();

    public CollectionPresenterImpl(CollectionContract.CollectionView mScanView, Context context, String userId, int moduleType) {
        super(mScanView);
        this.context = context;
        this.userId = userId;
        this.moduleType = moduleType;
        mineApi = new MineApi();
        listenBarLogic = ListenBarLogic.getInstance(context);
        collectionDao = CollectionDataBase.getInstance(this.context).collectionDao();
    }

    @Override
    public void createView() {

    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Both lists are emptied along with the view, so items are not kept beyond its lifetime.
        collections.clear();
        musicList.clear();
    }

    public List<Collection> getCollections() {
        return collections;
    }

    @Override
    public void refreshCollections(boolean isLoadMore) {
        // currentPage is inherited: a plain refresh resets it to 1, and a load-more sends its
        // current value unchanged. The page size is fixed at 10, and the request tag is TAG
        // followed by moduleType.
        currentPage = !isLoadMore ? 1 : currentPage;
        mineApi.syncCollection(TAG+moduleType, userId, moduleType, currentPage, 10,new CollectionListener<PageInfo<MusicInfo>>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void deleteCollections(String ids) {
        selectedIds = ids;
        // The same listener class serves both requests; its request code picks the branch in
        // handleResponse.
        mineApi.syncDelCollection(TAG+moduleType, userId, moduleType, ids, new CollectionListener<List<Collection>>(CommonConst.REQUEST_CODE_LIST_DEL));
    }

    @Override
    public boolean saveToPlayList(ArrayList<MusicInfo> collections, int type) {
        // type is not used here: every save passes -2 as the first argument, the same value
        // deleteMusicByTargetId receives when collections are removed.
        return listenBarLogic.savePlayList(collections, -2, userId);
    }

    @Override
    public void loadCollections() {
        new AsyncExecutor().execute(new AsyncExecutor.Worker(){

            @Override
            protected Object doInBackground() {
                List<Collection> result = queryCollectionsInBackground();
                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                applyCollections((List<Collection>) result);
            }

            protected List<Collection> queryCollectionsInBackground() {
                List<Collection> collections = null;
                try {
                    // Any DAO failure is logged and yields null, which applyCollections treats as
                    // having no rows.
                    collections = collectionDao.queryByUserAndType(userId, moduleType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return collections;
            }

            protected void applyCollections(List<Collection> collections) {
                super.onPostExecute(collections);
                // Rows are appended to what the list already holds; a null or empty result still
                // reaches showCollections.
                if(collections!=null && collections.size()>0){
                    CollectionPresenterImpl.this.collections.addAll(collections);
                }
                getView().showCollections();
            }
        });
    }

    class CollectionListener<T> extends ApiRequestListener {

        private int requestCode;

        public CollectionListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            if (!getView().isActive()) {
                return;
            }
        }

        @Override
        public void onError(int errorNo, String strMsg, String url) {
            // Errors that arrive after the view has left the foreground are ignored.
            if (!getView().isActive()) {
                return;
            }
            getView().hideLoading();
            getView().onRequestFinished();
        }

        @Override
        public void onResponse(Object result) {
            handleResponse((ApiResponseInfo<T>) result);
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        public void handleResponse(ApiResponseInfo<T> response) {
            // Replies are dropped entirely while the view is inactive, including the caching done
            // further down.
            if (!getView().isActive()) {
                return;
            }
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    getView().onRequestFinished();
                    // An unchecked cast; if the value has another type the exception is logged
                    // below, and the view is still told the request finished and to show
                    // collections.
                    PageInfo<Collection> pageResult = (PageInfo<Collection>) response.getValue();
                    // The shared collections list and the new page go to the inherited
                    // onDataResponse, which may call cache with data and a key to store.
                    onDataResponse(collections, pageResult, new OnDataCacheListener() {
                        @Override
                        public boolean cache(Object sourceData, String dataKey) {
                            return saveCollections((List<Collection>) sourceData, dataKey);
                        }

                        @Override
                        public void onComplete(boolean isCached) {

                        }

                        public boolean saveCollections(List<Collection> collections, String cacheKey) {
                            try {
                                // The stored rows for this user and module are deleted before the
                                // insert so that the table mirrors the latest list. Each step logs
                                // its own failure, the other step still runs, and cache reports
                                // true either way.
                                collectionDao.deleteByUserAndType(userId, moduleType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                collectionDao.insert(collections);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(moduleType == XueQuModule.XQTB.getValue()){
                                try {
                                    // Converts the presenter's collections list, not the
                                    // sourceData argument, into MusicInfo by round-tripping it
                                    // through JSON, so fields are matched by name.
                                    JSONArray json = JSONArray.parseArray(JSONArray.toJSONString(CollectionPresenterImpl.this.collections));
                                    musicList = MusicInfo.parseArray(json);
                                    saveToPlayList(musicList, -2);
                                } catch (Exception e) {

                                }
                            }
                            return true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These calls also run when parsing or caching threw above.
                getView().onRequestFinished();
                getView().showCollections();
            }else if (requestCode == CommonConst.REQUEST_CODE_LIST_DEL) {
                //处理删除收藏列表
                if(moduleType == XueQuModule.XQTB.getValue() && !StringUtil.isEmpty(selectedIds)){
                    // For example, selectedIds "3,7" gives the ids "3" and "7", which are removed
                    // from the play list under -2 for this user.
                    String[] musicIds = selectedIds.split(",");
                    listenBarLogic.deleteMusicByTargetId(-2, musicIds, userId);
                }
                getView().onDeleteFinished();
            }
        }

    }
}
