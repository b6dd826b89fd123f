/*
 * Holds the baby list for a user and id, fills it from the local database or the network, saves
 * network results, unlocks lessons and starts the video player. Network requests share one
 * listener class, told apart by request type: CommonConst.REQUEST_CODE_LIST for the list and 18
 * for unlocking. A list response replaces babyLists, redraws the view and saves a copy to the
 * database on an AsyncExecutor. The constructor registers a local broadcast receiver that updates
 * the iscoll flag of listed rows from player notifications. destroyView unregisters that receiver,
 * so each presenter must be destroyed.
 */
package com.elbevik.app.xuequ.module.baby.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.dao.BabyDao;
import com.elbevik.app.xuequ.module.baby.manager.BabyApi;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.module.lesson.manager.LessonApi;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class BabyListPresenter extends BasePresenter<BabyListContract.BabyListView> implements BabyListContract.BabyListPresenterActions {

    private Context context;
    private LessonApi lessonApi;
    private BabyApi babyApi;
    private BabyDao babyDao;
    /**
     * Database key for reads and writes; fetchBabyList sends its own id and userId, which may
     * differ from these.
     */
    private String userId;
    private String id;
    private BabyListBroadcastReceiver receiver;

    public BabyListPresenter(BabyListContract.BabyListView view, Context context, String userId, String id) {
        super(view);
        this.context = context;
        this.userId = userId;
        this.id = id;
        this.babyApi = new BabyApi(new AppApiCenter());
        this.lessonApi = new LessonApi(new AppApiCenter());
        this.babyDao = AppDatabase.getDatabase(context).babyDao();
        registerReceiver();
    }

    /**
     * Listens only for ACTION_NOTIFY on the local broadcast manager; the receiver reference is
     * kept so destroyView can unregister the same instance.
     */
    private void registerReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        receiver = new BabyListBroadcastReceiver();
        //添加接收广播类型
        myIntentFilter.addAction(ReceiverActionEnum.ACTION_NOTIFY.getAction());
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        localBroadcastManager.registerReceiver(receiver, myIntentFilter);
    }

    @Override
    public void createView() {
        getView().refreshBabyList();
    }

    @Override
    public void destroyView() {
        super.destroyView();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Live list returned by getBabyLists and indexed by playVideo positions.
     */
    private List<BabyList> babyLists = new ArrayList<>();

    @Override
    public void loadLocalBabyLists() {
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryLocalBabyLists();
            }

            @Override
            protected void onPostExecute(Object data) {
                applyLocalBabyLists((List<BabyList>) data);
            }

            // Returns null when the query throws; the trace is printed.
            protected List<BabyList> queryLocalBabyLists() {
                List<BabyList> babyLists = null;
                try {
                    babyLists = babyDao.queryBabyLists(userId, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return babyLists;
            }

            // Cached rows are appended without clearing. The view is then redrawn and told to show
            // its empty state, whether or not rows were found.
            protected void applyLocalBabyLists(List<BabyList> data) {
                super.onPostExecute(data);
                if (!StringUtil.isEmpty(data)) {
                    babyLists.addAll(data);
                }
                getView().refreshBabyList();
                getView().showEmptyView();
            }
        });
    }

    @Override
    public void fetchBabyList(String id, String userId) {
        // The listener handles this as a list request; see onBabyListLoaded.
        babyApi.getBabyList(TAG, id, userId, new BabyListResponseListener<List<BabyList>>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void unlockLesson(String id, int type, String userId) {
        // Type 18 makes the listener report the unlock result instead of touching babyLists.
        lessonApi.unLockPerLesson(TAG, id, type, userId, new BabyListResponseListener<String>(18));
    }

    /**
     * Ignores every type except the list request.
     */
    private void onBabyListLoaded(int requsetType, List<BabyList> responseBabyLists) {
        if (requsetType == CommonConst.REQUEST_CODE_LIST) {
            // Cleared before the empty check, so an empty response leaves the list empty, redraws
            // it and shows a toast.
            babyLists.clear();
            if (responseBabyLists == null || responseBabyLists.size() == 0) {
                getView().refreshBabyList();
                getView().showToast(context.getString(R.string.load_data_none), false);
            } else {
                babyLists.addAll(responseBabyLists);
                getView().refreshBabyList();
                // Saving happens only when the response had rows, so an empty response leaves the
                // cached rows in place.
                saveBabyLists();
            }
        }
    }

    private void saveBabyLists() {
        // Saves a snapshot, so later clears or appends on babyLists do not change what the worker
        // writes. The rows themselves are shared and are stamped in place.
        final List<BabyList> savedBabyLists = new ArrayList<>(babyLists);
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return persistBabyLists();
            }

            protected Void persistBabyLists() {
                for (BabyList babyList : savedBabyLists) {
                    babyList.setUserId(userId);
                    babyList.setBabyId(id);
                }

                // Old rows for the pair are deleted first; the insert still runs if the delete
                // throws.
                try {
                    babyDao.deleteBabyLists(userId, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    babyDao.insertBabyLists(savedBabyLists);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    private class BabyListResponseListener<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        /**
         * Set once per request and compared with 18 and CommonConst.REQUEST_CODE_LIST in both
         * callbacks.
         */
        int requsetType;

        public BabyListResponseListener(int requsetType) {
            this.requsetType = requsetType;
        }

        @Override
        public void onStart() {
        }

        /**
         * Unlock requests show the server's raw message; other requests show a generic failure
         * string. Both end with showEmptyView.
         */
        @Override
        public void onError(int errorNo, String strMsg, String rawMsg) {
            getView().onRequestFinished();
            if (requsetType != 18) {
                getView().showToast(context.getString(R.string.load_data_failure), false);
            } else {
                getView().showToast(rawMsg);
            }
            getView().showEmptyView();
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            // onRequestFinished runs first on every response, whatever its type.
            getView().onRequestFinished();
            if (requsetType == 18) {
                getView().onUnlockResult(response.getResultCode(), response.getResultMessage());
            } else if (requsetType == CommonConst.REQUEST_CODE_LIST) {
                // A cast failure or any exception in onBabyListLoaded is swallowed without output,
                // and showEmptyView still runs.
                try {
                    List<BabyList> babyLists = (List<BabyList>) response.getValue();
                    onBabyListLoaded(this.requsetType, babyLists);
                } catch (Exception e) {
                }
                getView().showEmptyView();
            }
        }
    }

    public List<BabyList> getBabyLists() {
        return babyLists;
    }

    /**
     * Starts the player with a one-item playlist for the row at position, which must be within
     * babyLists. The video starts at once, is marked stored when iscoll is 1, and uses bdurl only
     * when userbd is 1.
     */
    public void playVideo(int position) {
        BabyList babyList = babyLists.get(position);
        ArrayList<Video> videos = new ArrayList<>();
        Video video = new Video();
        video.setVid(babyList.getId());
        video.setTitle(babyList.getTitle());
        video.setUrl(babyList.getUrl());
        video.setIsstart(true);
        video.setStored(babyList.getIscoll() == 1);
        video.setNeedAddScore(true);
        //视频是否支持破建
        boolean useBd = 1 == babyList.getUserbd();
        video.setUsebd(useBd);
        //视频分享地址
        video.setShareurl(babyList.getShareurl());
        if (useBd) {
            //当打开破建按钮，需要设置破建视频的地址
            video.setBdurl(babyList.getBdurl());
        }
        video.setShareurl(babyList.getShareurl());
        video.setImgUrl(babyList.getPics());
        videos.add(video);
        AppUtil.startVideoPlayer(context, XueQuModule.BXH, videos);
    }

    /**
     * Builds a playlist, in list order, of every row whose isfree is the string "1". If there are
     * none, a toast is shown and the player is not started.
     */
    public void playFreeVideos() {
        ArrayList<Video> videos = new ArrayList<>();
        for (BabyList babyList : babyLists) {
            if ("1".equals(babyList.getIsfree())) {
                // Only the first free entry added to the playlist is marked to start.
                int position = babyLists.indexOf(babyList);
                Video video = new Video();
                video.setVid(babyList.getId());
                video.setTitle(babyList.getTitle());
                video.setUrl(babyList.getUrl());
                video.setIsstart(videos.isEmpty());
                video.setStored(babyList.getIscoll() == 1);
                video.setNeedAddScore(true);
                //视频是否支持破建
                boolean useBd = 1 == babyList.getUserbd();
                video.setUsebd(useBd);
                if (useBd) {
                    //当打开破建按钮，需要设置破建视频的地址
                    video.setBdurl(babyList.getBdurl());
                }
                video.setShareurl(babyList.getShareurl());
                video.setImgUrl(babyList.getPics());
                videos.add(video);
            }
        }
        if (videos.size() != 0) {
            AppUtil.startVideoPlayer(context, XueQuModule.BXH, videos);
        } else {
            getView().showToast("当前没有可以播放的内容哦");
        }
    }

    /**
     * On a player notification with operType 2, every row whose id matches targetId takes iscoll
     * from the video's stored flag. The view redraws once per match.
     */
    private class BabyListBroadcastReceiver extends BaseBroadcastReceiver {
        @Override
        public void onReceive(String action, String type, Bundle b) {
            if (action.equals(ReceiverActionEnum.ACTION_NOTIFY.getAction())
                    && type.equals(ReceiverModuleEnum.RECV_MUDULE_PLAYER.getModule())) {
                Integer operType = (Integer) b.getSerializable("operType");
                // operType must be present and equal to 2; other operations are ignored.
                if (operType != null && operType == 2) {
                    String tartgetId = b.getString("targetId");
                    Video video = (Video) b.getSerializable("video");
                    for (BabyList babyList : babyLists) {
                        if (babyList.getId().equals(tartgetId)) {
                            babyList.setIscoll(video.isStored() ? 1 : 0);
                            getView().refreshBabyList();
                        }
                    }
                }
            }
        }
    }

}
