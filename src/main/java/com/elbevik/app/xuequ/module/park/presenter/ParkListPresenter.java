/*
 * Drives a park list screen around one shared parks list, which the view reads through getParks
 * and redraws on each refreshList. The list is first filled from the local database on a
 * background worker (loadLocalParks) and then from the network (loadParkList). Network replies
 * arrive through ParkRequestListener, whose request code picks the branch: list pages go to
 * onDataResponse with a cache callback that replaces the rows stored for this user and node, while
 * unlock replies are reported to the view. A local broadcast receiver, registered in the
 * constructor and unregistered in destroyView, copies favourite changes made in the video player
 * back into the list. playVideo turns the free parks into a playlist.
 */
package com.elbevik.app.xuequ.module.park.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.ddzxk.DdzxkDatabase;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.ddzxk.dao.ParkDao;
import com.elbevik.app.xuequ.ddzxk.api.ParkApi;
import com.elbevik.app.xuequ.ddzxk.model.Park;

import java.util.ArrayList;
import java.util.List;

public class ParkListPresenter extends BasePresenter<ParkContract.ParkListView>
        implements ParkContract.ParkActions {

    private String userId;
    /**
     * An empty node id becomes the key "-1" in every database query, delete and saved row, so
     * cached rows and later reads agree.
     */
    private String nodeId;//节点id(all:全部 其他：具体节点标识)
    private String orgId;
    private ParkApi parkApi;
    private ParkDao parkDao;
    private Context context;
    /**
     * Cleared on the first list request that starts while the view is active, so the first-load
     * indicator appears once per presenter.
     */
    private boolean firstLoad = true;
    /**
     * Changed in place (clear/addAll, onDataResponse, the receiver) and never replaced, so a
     * reference taken from getParks sees each update after refreshList.
     */
    private List<Park> parks = new ArrayList<>();
    private PlayerActionReceiver receiver;

    public ParkListPresenter(ParkContract.ParkListView view, Context context, String userId, String nodeId, String orgId) {
        super(view);
        this.context = context;
        this.userId = userId;
        this.nodeId = nodeId;
        this.orgId = orgId;
        this.parkApi = new ParkApi();
        this.parkDao = DdzxkDatabase.getInstance(context).getParkDao();
        // Paired with unregisterPlayerReceiver in destroyView; until then the receiver keeps
        // writing into parks.
        registerPlayerReceiver();
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<Park> getParks() {
        return parks;
    }

    @Override
    public void createView() {
        // Draws whatever parks holds at that moment, which is empty on a fresh presenter.
        getView().refreshList();
    }

    @Override
    public void destroyView() {
        super.destroyView();
        unregisterPlayerReceiver();

    }

    @Override
    public void loadLocalParks() {
        // The database query runs in doInBackground, and its result is applied in onPostExecute.
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return loadParks();
            }

            @Override
            protected void onPostExecute(Object result) {
                applyParks((List<Park>) result);
            }

            protected List<Park> loadParks() {
                List<Park> recipes = null;
                try {
                    recipes = parkDao.queryParks(userId, StringUtil.isEmpty(nodeId) ? "-1" : nodeId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return recipes;
            }

            protected void applyParks(List<Park> list) {
                // A null or empty cache result leaves the current list and screen untouched
                // instead of clearing them.
                if (list != null && list.size() > 0) {
                    parks.clear();
                    parks.addAll(list);

                    getView().refreshList();
                }
            }
        });
    }

    @Override
    public void loadParkList(boolean isOp) {
        // isOp true restarts paging at page 1; false requests whatever currentPage already holds.
        if (isOp) {
            currentPage = 1;
        }
        // The request tag is TAG plus the node id, and the node "all" is sent as an empty string;
        // for example nodeId "all" gives tag TAG+"all" and node "".
        parkApi.loadParkList(TAG + nodeId, userId, nodeId.equals("all") ? "" : nodeId,
                currentPage, orgId, new ParkRequestListener(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void unlockItem(String regionId, String parkId) {
        // Request code 18 sends the reply down the unlock branch of handleResult and the non-list
        // branch of onError.
        parkApi.useScore(TAG + nodeId, regionId, parkId, new ParkRequestListener(18));
    }

    /**
     * One listener is made per request, and its fixed requestCode decides how onStart, onError and
     * handleResult treat the reply.
     */
    class ParkRequestListener<T> extends ApiRequestListener {
        private int requestCode;

        public ParkRequestListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // Only list requests show a loading indicator, and only the first one while the view
            // is active; later refreshes show nothing here.
            if (getView().isActive()) {
                if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    if (firstLoad) {
                        getView().showFirstLoading();
                        firstLoad = false;
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorTitle, String errorMsg) {
            // Indicators are hidden even when the view is inactive; after that, a list failure
            // shows the empty state and any other code reports an unlock failure with the server
            // message.
            getView().hideLoading();
            getView().hideRefreshing();
            if (getView().isActive()) {
                if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                    getView().showEmptyState();
                } else {
                    getView().onUnlockResult(false, errorMsg);
                }
            }
        }

        @Override
        public void onResponse(Object value) {
            handleResult((ApiResponseInfo<T>) value);
        }

        public void handleResult(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().hideRefreshing();
            // No list or view state changes while the view is inactive.
            if (getView().isActive()) {
                try {
                    if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                        // If the value is not the expected page type, the ClassCastException is
                        // caught below and only printed.
                        PageInfo<Park> pageResult = (PageInfo<Park>) response.getValue();
                        // onDataResponse gets the shared list, the page and a cache callback whose
                        // cache method stores the parks it is handed.
                        onDataResponse(parks, pageResult, new OnDataCacheListener() {
                            @Override
                            public void onComplete(boolean flag) {

                            }

                            @Override
                            public boolean cache(Object result, String maxId1) {
                                return saveParks((List<Park>) result, maxId1);
                            }

                            public boolean saveParks(final List<Park> newsList, String maxId) {
                                // Old rows for this user and node are deleted, then each new park
                                // is stamped with the user id and node key before insertion, so
                                // the next loadLocalParks query with the same key returns exactly
                                // this set; it always reports true.
                                parkDao.deleteParks(userId, StringUtil.isEmpty(nodeId) ? "-1" : nodeId);
                                for (Park park : newsList) {
                                    park.setUserId(userId);
                                    park.setNid(StringUtil.isEmpty(nodeId) ? "-1" : nodeId);
                                }
                                parkDao.insertParks(newsList);
                                return true;
                            }
                        });
                        getView().refreshList();
                        getView().showEmptyState();
                        getView().hideRefreshing();
                    } else if (requestCode == 18) {
                        getView().onUnlockResult(true, null);
                        getView().refreshList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void registerPlayerReceiver() {

        // An existing receiver is reused instead of making a second one.
        if (this.receiver == null)
            this.receiver = new PlayerActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverActionEnum.ACTION_NOTIFY.getAction());
        LocalBroadcastManager.getInstance(context).registerReceiver(this.receiver, filter);
    }

    private void unregisterPlayerReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this.receiver);
    }

    private class PlayerActionReceiver extends BaseBroadcastReceiver {
        @Override
        public void onReceive(String action, String module, Bundle args) {
            // Only ACTION_NOTIFY from the player module with operType 2 is handled; all other
            // broadcasts are ignored.
            if (action.equals(ReceiverActionEnum.ACTION_NOTIFY.getAction())) {
                if (module.equals(ReceiverModuleEnum.RECV_MUDULE_PLAYER.getModule())) {
                    Integer operIdentity = (Integer) args.getSerializable("operType");
                    if (operIdentity != null && operIdentity == 2) {
                        // 同步播放器中的收藏状态
                        for (Park park : parks) {
                            // The first park whose id equals targetId takes the video's stored
                            // state (1 or 0), the list is redrawn and the loop stops.
                            if (park.getId().equals(args.getSerializable("targetId"))) {
                                Video video = (Video) args.getSerializable("video");
                                park.setIscoll(video.isStored() ? 1 : 0);
                                getView().refreshList();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only parks with isfree "1" enter the playlist, but position is an index into the full list.
     * For example, with parks [A free, B not free, C free], position 2 gives [A, C] starting at C,
     * while position 1 gives [A, C] with no start flag.
     */
    public void playVideo(int position) {
        ArrayList<Video> level4Videos = new ArrayList<>();
        for (Park park : parks) {
            if ("1".equals(park.getIsfree())) {
                Video video = new Video();
                if (parks.indexOf(park) == position) {
                    video.setIsstart(true);
                }
                video.setTitle(park.getTitle());
                video.setUrl(park.getFilepath());
                video.setVid(park.getId());
                video.setStored(park.getIscoll() == 1);
                video.setNeedAddScore(true);
                video.setBdurl(park.getBdurl());
                video.setUsebd(park.getUserbd() == 1);
                video.setShareurl(park.getShareurl());
                video.setImgUrl(park.getPics());
                level4Videos.add(video);
            }
        }
        // With no free park, a toast is shown and the player is not started.
        if (level4Videos.size() != 0) {
            AppUtil.startVideoPlayer(context, XueQuModule.XQLY, level4Videos);
        } else {
            getView().showToast("当前没有可以播放的内容哦");
        }
    }
}
