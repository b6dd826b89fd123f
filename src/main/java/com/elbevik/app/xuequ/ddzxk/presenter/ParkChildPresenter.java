/*
 * Loads one category's park list for a user and plays its free items. It fills a shared in-memory
 * list first from the local database and then from paged server requests. Server calls go through
 * ParkApi with a RequestCallBack tagged by a request code, and the callback branches on that code:
 * 17 feeds the page into parkList and rewrites the cached rows, and 18 reports the unlock outcome.
 * The view reads the same list through getParks, so every change ends with refreshAdapter, and
 * callbacks return early once the view reports it is inactive.
 */
package com.elbevik.app.xuequ.ddzxk.presenter;

import android.app.Activity;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.ddzxk.DdzxkDatabase;
import com.elbevik.app.xuequ.ddzxk.api.ParkApi;
import com.elbevik.app.xuequ.ddzxk.dao.ParkDao;
import com.elbevik.app.xuequ.ddzxk.model.Park;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ParkChildPresenter
 */

public class ParkChildPresenter extends BasePresenter<ParkChildContract.View> implements ParkChildContract.Presenter {

    private Activity activity;
    private String userId;
    /**
     * Category id. The value "all" is sent to the server as an empty type, and an empty typeId is
     * stored in the cache under "-1".
     */
    private String typeId;
    private String gradeId;

    /**
     * The same list instance is handed to the view through getParks. loadCachedParks clears and
     * refills it in place, so a reference the adapter holds stays current.
     */
    private List<Park> parkList = new ArrayList<>();

    private ParkApi parkApi;
    private ParkDao parkDao;

    public ParkChildPresenter(ParkChildContract.View view, Activity activity,
                              String userId, String typeId, String gradeId) {
        super(view);

        this.activity = activity;
        this.userId = userId;
        this.typeId = typeId;
        this.gradeId = gradeId;

        parkApi = new ParkApi();
        parkDao = DdzxkDatabase.getInstance(activity).getParkDao();
    }

    @Override
    public void loadParks(boolean isRefresh) {
        // A refresh restarts paging at page 1; otherwise the current value of the base presenter's
        // currentPage is sent unchanged.
        if (isRefresh) {
            currentPage = 1;
        }

        // request code 17: park list
        if ("all".equals(typeId)) {
            // The request tag includes typeId, so requests from different categories get different
            // tags.
            parkApi.loadParkList(TAG + typeId, userId, "",
                    currentPage, gradeId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
        } else {
            parkApi.loadParkList(TAG + typeId, userId, typeId,
                    currentPage, gradeId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
        }
    }

    @Override
    public void lockPark(String sid, String pid) {
        // request code 18: use score
        parkApi.useScore(TAG + typeId, sid, pid, new RequestCallBack<>(18));
    }

    @Override
    public void loadCachedParks() {
        // doWork queries the cache and its return value is handed to onWorkExecute.
        AppExecutors.getInstance().executeWorker(new Worker<List<Park>>() {

            @Override
            public List<Park> doWork() {
                List<Park> resultList = null;
                try {
                    resultList = parkDao.queryParks(userId, StringUtil.isEmpty(typeId) ? "-1" : typeId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }

                return resultList;
            }

            @Override
            public void onWorkExecute(List<Park> result) {
                // An empty or missing cache leaves the current list untouched instead of clearing
                // it.
                if (result != null && result.size() > 0) {
                    parkList.clear();
                    parkList.addAll(result);
                    getView().refreshAdapter();
                }
            }
        });
    }

    public List<Park> getParks() {
        return parkList;
    }

    /**
     * Builds a playlist of only the free items (isfree "1") and marks the item at position in
     * parkList as the starting clip. Example: with A (paid), B (free), C (free) and position 2,
     * the playlist holds B and C, and C starts.
     */
    public void playFreeVideos(int position) {
        ArrayList<Video> videoSources = new ArrayList<>();
        for (Park model : parkList) {
            if ("1".equals(model.getIsfree())) {
                Video v = new Video();

                // indexOf gives the item's index in the full list, not in the playlist being
                // built, which is why position refers to parkList.
                int i = parkList.indexOf(model);
                if (i == position) {
                    v.setIsstart(true);
                }

                v.setTitle(model.getTitle());
                v.setUrl(model.getFilepath());
                v.setVid(model.getId());
                // The numeric flags iscoll and userbd become booleans, where 1 means true.
                v.setStored(model.getIscoll() == 1);
                v.setNeedAddScore(true);
                v.setBdurl(model.getBdurl());
                v.setUsebd(model.getUserbd() == 1);
                v.setShareurl(model.getShareurl());
                v.setImgUrl(model.getPics());
                videoSources.add(v);
            }
        }

        // With no free items the player is not opened, and a warning toast is shown instead.
        if (videoSources.size() == 0) {
            getView().showToast(CommonToast.ToastType.WARNING, "当前没有可以播放的内容哦");
            return;
        }

        AppUtil.startVideoPlayer(activity, XueQuModule.XQLY, videoSources);
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void destroyView() {
        super.destroyView();
    }

    private class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            if (!getView().isActive()) {
                return;
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            // Responses that arrive after the view has gone inactive are dropped, so no view
            // methods run on it.
            if (!getView().isActive()) {
                return;
            }

            getView().hideLoading();
            getView().hideRefresh();
            // A failed list load shows the empty state; any other code is treated as a failed
            // unlock and passes the server message on.
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showEmpty();
            } else {
                getView().showLockResult(false, errorMsg);
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (!getView().isActive()) {
                return;
            }

            getView().hideLoading();
            try {
                switch (requestCode) {
                    case CommonConst.REQUEST_CODE_LIST: {
                        // For code 17 the response value is cast to PageInfo and handed, together
                        // with parkList and the cache listener, to the base presenter's
                        // onDataResponse.
                        PageInfo page = (PageInfo) response.getValue();
                        onDataResponse(parkList, page, new OnDataCacheListener<List<Park>>() {

                            @Override
                            public boolean cache(List<Park> parks, String tipWhenSave) {
                                // The rows for this user and category are deleted before
                                // inserting, so each call replaces what is stored. An empty typeId
                                // maps to the key "-1".
                                parkDao.deleteParks(userId, StringUtil.isEmpty(typeId) ? "-1" : typeId);
                                for (Park park : parks) {
                                    // Each row is stamped with the owning user and category key so
                                    // queryParks can filter on them.
                                    park.setUserId(userId);
                                    park.setNid(StringUtil.isEmpty(typeId) ? "-1" : typeId);
                                }

                                parkDao.insertParks(parks);
                                return true;
                            }

                            @Override
                            public void onComplete(boolean flag) {
                            }
                        });

                        getView().refreshAdapter();
                        // showEmpty is called on every successful load, not only when the list is
                        // empty.
                        getView().showEmpty();
                        getView().hideRefresh();
                        break;
                    }
                    case 18: {
                        // A successful unlock passes a null notice and then refreshes the list.
                        getView().showLockResult(true, null);
                        getView().refreshAdapter();
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a failed cast of the response value, is only printed and
                // is not reported to the view.
                e.printStackTrace();
            }
        }
    }
}
