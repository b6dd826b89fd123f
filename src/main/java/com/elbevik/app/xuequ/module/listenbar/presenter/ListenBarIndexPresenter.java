/*
 * Drives the listen bar player screen by joining network requests, broadcasts from the player
 * service and a bound PlayerBinder. createView registers the receiver and binds the service, and
 * destroyView undoes both, so the two calls must be paired. Fetched lists go to the binder and are
 * saved to the local database in the background. Collect results update the shared collectState,
 * currentMusic and the local collection list under target -2. currentMusic is set only by
 * UPDATE_CURRENT_MUSIC broadcasts, as an index into the binder's list.
 */
package com.elbevik.app.xuequ.module.listenbar.presenter;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.download.XueQuDownloadInfo;
import com.elbevik.app.xuequ.common.listener.OnDownloadListener;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.ddzxk.api.ListenBarApi;
import com.elbevik.app.xuequ.module.downloadmanager.manager.DownloadLogic;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.service.XueQuPlayerService;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;

public class ListenBarIndexPresenter extends BasePresenter<ListenBarContract.ListenBarView> implements ListenBarContract.ListenBarPresenter {

    private Context context;
    private String userId;
    private PlayerStateReceiver receiver;
    private ListenBarApi api;
    private ListenBarLogic logic;
    private XueQuPlayerService.PlayerBinder playerBinder;
    /**
     * Holds the id from the most recent syncCollection call. The response handler reads this
     * field, not an id tied to its own request.
     */
    private long collectTargetId;//music id and ids
    /**
     * Starts at 1 and changes only when a collect response arrives with mode 1 (sets 1) or mode 2
     * (sets 0).
     */
    private int collectState = 1;//全局的收藏状态
    private MusicInfo currentMusic;

    public ListenBarIndexPresenter(ListenBarContract.ListenBarView view, Context context, String userId){
        super(view);
        this.context = context;
        this.userId = userId;
        logic = ListenBarLogic.getInstance(context);
        api = new ListenBarApi();
    }

    @Override
    public void createView() {
        registerReceiver();
        bindPlayerService();
    }

    @Override
    public void destroyView() {
        // receiver is nulled after unregistering, so a second destroyView does not unregister it
        // again and registerReceiver can create a new one.
        if(receiver != null){
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if(serviceConnection != null){
            context.unbindService(serviceConnection);
        }
        super.destroyView();
    }

    /**
     * The download button passes the song's file address, its music id and the download's target
     * type. The song is downloaded; once done, its local path is kept and it joins the downloaded
     * songs (-3).
     */
    @Override
    public void downloadMusic(String url , String targetId , int targetType) {
        // targetId must be a decimal string. Long.parseLong throws NumberFormatException before
        // any download starts.
        final long musicId = Long.parseLong(targetId);
        DownloadLogic.getInstance(context).startDownload(url, targetId, targetType, userId, new OnDownloadListener() {
            // Set by init and read in onDownloadComplete to get the save path, so init must run
            // before completion.
            private XueQuDownloadInfo downloadInfo;

            @Override
            public void init(XueQuDownloadInfo info) {
                downloadInfo = info;
            }

            @Override
            public void onProgress(long bytesDownloaded, long totalBytes) {
            }

            @Override
            public void onDownloadComplete() {
                final String path = downloadInfo.getFileSavePath();
                // The database work runs on AsyncTask's executor: first the local path is stored,
                // then the song is added to list -3.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        logic.updateLocalPath(musicId, path);
                        logic.saveOrUpdatePlayList(-3, musicId, userId);
                    }
                });
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Every download error shows the same network toast. The code and message are not
                // shown.
                getView().showToast(context.getResources().getString(R.string.network_not_will));
            }
        });
    }

    @Override
    public void loadRandomMusic() {
        // responseType 1 selects list handling. requestMode -1 marks the random list and serves as
        // both the cache key and the target id when saving.
        api.getRandomListen(TAG, userId, new PlaylistResponseListener(1,-1));
    }

    @Override
    public void loadTagMusic(int tagId) {
        int requestId = tagId;
        // The tag id doubles as requestMode, so a tag list is cached and saved under that id. Only
        // page 1 is requested.
        api.getTagList(TAG,userId,tagId,1 , new PlaylistResponseListener(1, requestId));
    }

    @Override
    public void syncCollection(long musicId , int state) {
        collectTargetId = musicId;
        // The id becomes its decimal string, e.g. 42 gives "42".
        String bindId = "" + musicId;
        // state is passed on as requestMode. handleResult treats 1 as collect and 2 as cancel; any
        // other value leaves collectState unchanged.
        CommonApi.getInstance().syncCollection(TAG,  XueQuModule.XQTB , bindId , userId , state , new PlaylistResponseListener(0,state));
    }

    private void savePlayList(int targetId , ArrayList<MusicInfo> list){
        // targetId travels as the AsyncTask parameter, and the list is saved off the main thread.
        new SaveMusicTask(list).execute(targetId);
    }

    private void registerReceiver(){
        if(receiver == null){
            receiver = new PlayerStateReceiver();
            final IntentFilter filter = new IntentFilter();
            // Each action added here is dispatched in PlayerStateReceiver.onReceive.
            filter.addAction("com.elbevik.app.xuequ.action.UPDATE_PROGRESS");
            filter.addAction("com.elbevik.app.xuequ.action.UPDATE_DURATION");
            filter.addAction("com.elbevik.app.xuequ.action.UPDATE_MUSIC_LIST");
            filter.addAction("com.elbevik.app.xuequ.action.UPDATE_CURRENT_MUSIC");
            filter.addAction("com.elbevik.app.xuequ.action.REQUEST_MUSIC_LIST");
            context.registerReceiver(receiver, filter);
        }
    }

    private void bindPlayerService(){
        Intent intent = new Intent(context , XueQuPlayerService.class);
        // BIND_AUTO_CREATE starts the service if needed. playerBinder stays null until
        // onServiceConnected, which is why its users check for null.
        context.bindService(intent , serviceConnection , Context.BIND_AUTO_CREATE);
    }

    private void handleCollectChanged(Intent intent){
        try{
            // The extra carries the music whose flag changed. Its flag is copied onto the matching
            // entry in the binder's list so the player's list agrees with it.
            MusicInfo music = (MusicInfo)intent.getSerializableExtra("currentMusic");
            if(music != null && playerBinder != null){
                ArrayList<MusicInfo> list = playerBinder.getMusicList();
                for(MusicInfo info : list){
                    // getMusicId returns a boxed Long, so the ids are compared as long values; ==
                    // on the boxes would compare references.
                    if(info.getMusicId().longValue() == music.getMusicId().longValue()){
                        info.setIsColl(music.getIsColl());
                        //更新收藏状态
                        if(currentMusic.getMusicId().longValue() == music.getMusicId().longValue()){
                            // Sends the broadcast music's collect flag, with show=false.
                            getView().setCollectState(music.getIsColl(),false);
                        }
                        // Stops at the first entry with a matching id.
                        break;
                    }
                }
            }
        }catch (Exception e){
        }
    }

    private class SaveMusicTask extends AsyncTask<Integer,Void,Boolean> {

        /**
         * A null or empty list is not saved, and the task reports false.
         */
        private ArrayList<MusicInfo> musicList;

        public SaveMusicTask(ArrayList<MusicInfo> musicList){
            this.musicList = musicList;
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            return saveInBackground(integers);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onSaveResult(result);
        }

        protected Boolean saveInBackground(Integer... voids){
            // The first task parameter is the target id the list is saved under.
            int tagId = voids[0];
            if(musicList != null && !musicList.isEmpty()){
                return logic.savePlayList(musicList, tagId , userId);
            }
            return false;
        }

        protected void onSaveResult(Boolean result){
            Log.d("ListenBarIndexAct" , "SaveMusicTask:" + result);
        }
    }

    /**
     * A single listener serves both request kinds: responseType 0 handles collect sync, and any
     * other value handles a play-list response keyed by requestMode.
     */
    private class PlaylistResponseListener<T> extends ApiRequestListener {

        /** 请求的模式对应收藏，取消收藏,音乐标签 */
        private int requestMode;
        /** 响应的数据类型 */
        private int responseType;

        /**
         * The arguments come in the order responseType, then requestMode.
         */
        public PlaylistResponseListener(int responseType , int requestMode){
            this.responseType = responseType;
            this.requestMode = requestMode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(Object result) {
            handleResult((ApiResponseInfo<T>)result);
        }

        @Override
        public void onError(int errorNo, String errorMsg, String requestTag) {
            getView().showToast(context.getResources().getString(R.string.network_not_will));
        }

        public void handleResult(ApiResponseInfo<T> response){
            //0表示同步收藏
            if(responseType == 0){
                // Example: syncCollection(id, 2) sets collectState 0, sets the flag on
                // currentMusic to 0, shows it with show=true and removes the song from local list
                // -2.
                if(requestMode == 1){
                    collectState = 1;
                }else if(requestMode == 2){
                    collectState = 0;
                }
                // currentMusic is only updated once an UPDATE_CURRENT_MUSIC broadcast has set it.
                if(currentMusic != null){
                    currentMusic.setIsColl(collectState);
                }
                getView().setCollectState(collectState , true);
                //同步本地收藏列表
                final long musicId = collectTargetId;
                // musicId was copied into a final local so the runnable uses the id read when the
                // response arrived.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        if(requestMode == 1){
                            logic.saveOrUpdatePlayList(-2 , musicId , userId);
                        }else if(requestMode == 2){
                            logic.deleteMusicByTargetId(-2 , musicId , userId);
                        }
                    }
                });
            }else{
                try {
                    ArrayList<MusicInfo> musicList;
                    // The random endpoint returns a bare list, while tag endpoints return a
                    // PageInfo.
                    if(requestMode == -1){
                        musicList = (ArrayList<MusicInfo>)response.getValue();
                    }else{
                        PageInfo<MusicInfo> pageResult = (PageInfo<MusicInfo>)response.getValue();
                        musicList = (ArrayList<MusicInfo>)pageResult.getList();
                    }
                    // A null or empty result falls back to the service's in-memory cache for the
                    // same key. If that is empty too, nothing changes.
                    if(musicList != null && musicList.size() > 0){
                        //更新至播放器
                        if(playerBinder != null){
                            // Before the service connects, the list is only saved, not handed to
                            // the player.
                            playerBinder.setMusicList(requestMode , musicList);
                        }
                        //保存该列表
                        savePlayList(requestMode , musicList);
                    }else{
                        //获取内存中的列表
                        ArrayList<MusicInfo> list = XueQuPlayerService.musicListCache.get(requestMode);
                        if(list != null && !list.isEmpty()){
                            if(playerBinder != null){
                                playerBinder.setMusicList(requestMode , list);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    class PlayerStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Each action maps to one view update. REQUEST_MUSIC_LIST instead triggers a new
            // random-list request.
            if ("com.elbevik.app.xuequ.action.UPDATE_MUSIC_LIST".equals(action)) {
                //刷新音乐列表
                getView().refreshMusicList();
            } else if ("com.elbevik.app.xuequ.action.UPDATE_PROGRESS".equals(action)) {
                int position = intent.getIntExtra("com.elbevik.app.xuequ.action.UPDATE_PROGRESS",0);
                // 0, which is also the default when the extra is missing, and negative values are
                // ignored.
                if(position > 0){
                    getView().updateProgress(position);
                }
            } else if ("com.elbevik.app.xuequ.action.UPDATE_CURRENT_MUSIC".equals(action)) {
                //判断刷新的类型
                boolean updateCollect = intent.getBooleanExtra("updateCollect" , false);
                // A collect update returns early, so currentMusic and updateCurrentMusic are left
                // untouched.
                if(updateCollect){
                    //更新收藏列表
                    handleCollectChanged(intent);
                    return;
                }
                // An index into the binder's list, defaulting to 0.
                int position = intent.getIntExtra("com.elbevik.app.xuequ.action.UPDATE_CURRENT_MUSIC" , 0);
                ArrayList<MusicInfo> list = null;
                // If the binder is null or the index is out of range, the exception is swallowed
                // and currentMusic keeps its previous value. The view is still told to update.
                try{
                    list = playerBinder.getMusicList();
                    currentMusic = list.get(position);
                }catch (Exception e){
                }
                getView().updateCurrentMusic();
            } else if ("com.elbevik.app.xuequ.action.UPDATE_DURATION".equals(action)) {
                getView().updateDuration();
            } else if("com.elbevik.app.xuequ.action.REQUEST_MUSIC_LIST".equals(action)){
                //接收到请求，则重新加载列表
                loadRandomMusic();
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the service returns its own PlayerBinder from onBind.
            playerBinder = (XueQuPlayerService.PlayerBinder)service;
            //更新当前播放状态
            getView().setCurrentPosition(playerBinder.getPlayMode());

        }
    };

    /**
     * Returns null until the service connects.
     */
    public XueQuPlayerService.PlayerBinder getPlayerService(){
        return playerBinder;
    }

    /**
     * Returns null until the first UPDATE_CURRENT_MUSIC broadcast with a valid index.
     */
    public MusicInfo getCurrentMusic(){
        return currentMusic;
    }
}
