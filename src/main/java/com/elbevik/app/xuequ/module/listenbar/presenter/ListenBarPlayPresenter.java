/*
 * Backs the play-list screen for one menu. It fills musicList from the player service's in-memory
 * cache or the local database, then pages through the network list for the menu's tag or the
 * user's collection, saving each fetched page locally. networkListLoaded stops a slower local
 * query from overwriting a network page that arrived first. Collect toggles go through CommonApi
 * and update the passed MusicInfo and the view. currentPage comes from BasePresenter; the tag and
 * collection loaders share it, and a failed load rolls it back.
 */
package com.elbevik.app.xuequ.module.listenbar.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.ddzxk.api.ListenBarApi;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;
import com.elbevik.app.xuequ.module.listenbar.model.CollectMusicInfo;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.service.XueQuPlayerService;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ListenBarPlayPresenter extends BasePresenter<PlayContract.PlayView> implements PlayContract.PlayPresenter {
    private ArrayList<MusicInfo> musicList = new ArrayList<>();
    private ListenBarLogic logic;
    /**
     * True while the latest list request is the collection list. handleResult uses it to pick the
     * response format.
     */
    private boolean collectionMode = false;
    private ListenBarApi listenBarApi = new ListenBarApi();
    private CommonApi commonApi;
    /** 当前收藏或取消的对象 */
    private MusicInfo currentMusic;
    private ListenBarMenu menu;
    private String userId;
    private Context context;
    /** 当前的keyId */
    private int currentTagId;
    /** Set once a network page has filled the list since the last loadMusicList. */
    private boolean networkListLoaded = false;

    public ListenBarPlayPresenter(PlayContract.PlayView view, Context context, String userId,ListenBarMenu menu){
        super(view);
        logic = ListenBarLogic.getInstance(context);
        commonApi = CommonApi.getInstance();
        this.userId = userId;
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void createView() {
        // Shows the list as it stands, which is empty at first.
        getView().refreshPlayList();
    }

    /**
     * 先从缓存或本地加载列表，再重新加载第一页
     */
    public void loadMusicList(){
        //从缓存中取列表
        int tagId = menu.getTagId();
        // Reset before any source fills the list, so the local task started below can apply its
        // rows until a network page arrives.
        networkListLoaded = false;
        ArrayList<MusicInfo> list = XueQuPlayerService.musicListCache.get(tagId);
        if(list != null && !list.isEmpty()){
            musicList.clear();
            musicList.addAll(list);
            getView().refreshPlayList();
        }else{
            //查询本地
            new LocalMusicLoadTask().execute(tagId);
        }
        //重新加载列表 -- 使用默认第一页即可
        loadPlayList(true);
    }

    @Override
    public void loadTagList(String userId , int tagId, boolean requestOrRefresh) {
        this.currentTagId = tagId;
        collectionMode = false;
        if(requestOrRefresh){
            // Example: a refresh requests page 1, then each load-more requests 2, 3 and so on.
            currentPage = 1;
        }else{
            // The page advances before the request is sent. onError steps it back when it is above
            // 1.
            ++currentPage;
        }
        listenBarApi.getTagList(TAG, userId,tagId,currentPage , new PlayResponseListener(0));
    }

    @Override
    public void loadCollectionList(String userId, int tagId, boolean requestOrMore) {
        this.currentTagId = tagId;
        collectionMode = true;
        if(requestOrMore){
            currentPage = 1;
        }else{
            ++currentPage;
        }
        // tagId is recorded but not sent; the collection request is paged by user and page only.
        listenBarApi.getCollectionList(TAG, userId,currentPage , new PlayResponseListener(0));
    }

    public void loadPlayList(boolean onReferesh){
        int tagId = menu.getTagId();
        // Menus that need local data are read only from the database, with no network request.
        if(menu.needLocal()){
            //本地记录
            new LocalMusicLoadTask().execute(tagId);
        }else{
            //收藏列表
            if(tagId == ListenBarMenu.TAG_ID_SCGQ){
                // The TAG_ID_SCGQ menu loads the user's collection instead of a tag list.
                loadCollectionList(userId , tagId, onReferesh);
            }else{
                loadTagList(userId , tagId , onReferesh);
            }
        }
    }

    @Override
    public void deleteByTargetId(final int tagId, final Long musicId, final String userId) {
        // Removes only the local play-list row, off the main thread. No request is sent.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                logic.deleteMusicByTargetId(tagId , musicId , userId);
            }
        });
    }

    @Override
    public void syncCollection(MusicInfo musicInfo , XueQuModule module, String bindId, String userId, int requestMode) {
        //更新当前收藏对象
        currentMusic = musicInfo;
        // requestMode doubles as pageType, so 1 or 2 takes the collect branch of handleResult.
        PlayResponseListener listener = new PlayResponseListener(requestMode);
        // The outer class can set the inner listener's private field. It ties the response to this
        // exact object.
        listener.targetMusic = musicInfo;
        commonApi.syncCollection(TAG , module , bindId , userId , requestMode , listener);
    }

    public ArrayList<MusicInfo> getMusicList(){
        return musicList;
    }

    private class LocalMusicLoadTask extends AsyncTask<Integer,Void,ArrayList<MusicInfo>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading indicator appears only when nothing is shown yet, so a list already on
            // screen is not covered.
            if(!getView().isViewFinished() && musicList.size() <= 0){
                getView().showLoading(context.getString(R.string.load_data_start));
            }
        }

        @Override
        protected ArrayList<MusicInfo> doInBackground(Integer... voids) {
            return queryLocalMusic(voids);
        }

        @Override
        protected void onPostExecute(ArrayList<MusicInfo> list) {
            onLocalMusicLoaded(list);
        }

        protected ArrayList<MusicInfo> queryLocalMusic(Integer... voids){
            ArrayList<MusicInfo> list = null;
            int tagId = voids[0];
            // TAG_ID_XZGQ returns null here, which onLocalMusicLoaded treats like an empty result.
            if(tagId == ListenBarMenu.TAG_ID_XZGQ){
            }else{
                try{
                    // Returns at most 15 rows. Any exception leaves list null.
                    list = (ArrayList<MusicInfo>) logic.queryPlayListByTargetId(tagId , userId , 15);
                }catch (Exception e){}
            }
            return list;
        }

        protected void onLocalMusicLoaded(ArrayList<MusicInfo> list){
            // The result is applied only while isViewFinished() is false. Otherwise it is dropped.
            if(!getView().isViewFinished()){
                getView().stopRefreshing();
                if(!getView().isViewFinished()){
                    getView().hideLoading();
                }
                // An empty local result keeps whatever list is already shown, as does a network list
                // that arrived first.
                if(list != null && !list.isEmpty() && !networkListLoaded){
                    musicList.clear();
                    musicList.addAll(list);
                    getView().refreshPlayList();
                }
                //刷新按钮状态
                getView().onDataLoaded();
            }
        }
    }

    private class PlayResponseListener<T> extends ApiRequestListener {

        /** 请求的模式：0加载列表，1收藏，2取消收藏 */
        private int pageType;
        /** The object whose collect state this request changes */
        private MusicInfo targetMusic;

        public PlayResponseListener(int pageType){
            this.pageType = pageType;
        }

        @Override
        public void onStart() {
            // The loading indicator is shown only for list loads while the list is empty.
            if(pageType == 0 && musicList.size() <= 0){
                getView().showLoading(context.getString(R.string.load_data_start));
            }
        }

        @Override
        public void onResponse(Object result) {
            handleResult((ApiResponseInfo<T>)result);
        }

        @Override
        public void onError(int errorNo, String errorMsg, String requestTag) {
            //0是加载数据，显示列表并隐藏Loading
            if(pageType == 0){
                getView().stopRefreshing();
                getView().hideLoading();
                // Example: a failed page 3 steps back to 2, so the next load-more asks for page 3
                // again. Page 1 is never stepped below.
                if(currentPage > 1){
                    --currentPage;
                }
            }
            // Runs for every error so the view can reset its button state.
            getView().onDataLoaded();
        }

        public void handleResult(ApiResponseInfo<T> response){
            if(pageType == 0){
                getView().hideLoading();
                getView().stopRefreshing();
                try {
                    List<MusicInfo> newList = new ArrayList<>();
                    //加载网络列表
                    if(collectionMode){
                        //收藏列表-数据格式不同需要转换
                        PageInfo<CollectMusicInfo> tempResults = (PageInfo<CollectMusicInfo>) response.getValue();
                        List<CollectMusicInfo> tempList = tempResults.getList();
                        // Each collection entry is copied field by field into a new MusicInfo so
                        // the rest of the code handles one type.
                        for(CollectMusicInfo collect : tempList){
                            MusicInfo info = new MusicInfo();
                            info.setMusicId(collect.getIds());
                            info.setMusicName(collect.getTitle());
                            info.setLyrics(collect.getLyrics());
                            info.setPic(collect.getPics());
                            info.setFilePath(collect.getFilepath());
                            info.setFileSize(collect.getFilesize());
                            info.setCreateTime(collect.getDatetime());
                            info.setUpdateTime(collect.getCreatetime());
                            info.setTagName(collect.getTagNames());
                            newList.add(info);
                        }
                    }else{
                        //普通列表-直接获取
                        PageInfo<MusicInfo> pageResult = (PageInfo<MusicInfo>) response.getValue();
                        newList = pageResult.getList();
                    }
                    //歌曲列表
                    if(newList != null && newList.size() > 0){
                        // Marks the list as network-filled, so a pending local result is ignored.
                        networkListLoaded = true;
                        // Page 1 replaces the list, and later pages append to it.
                        if(currentPage == 1){
                            musicList.clear();
                        }
                        musicList.addAll(newList);
                        getView().refreshPlayList();
                        //保存最新列表进数据库
                        final ArrayList<MusicInfo> savedList = (ArrayList<MusicInfo>) newList;
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                logic.savePlayList(savedList , menu.getTagId() , userId);
                            }
                        });
                    }else{
                        // An empty page after the first means there are no more pages. An empty
                        // first page leaves the current list in place.
                        if(currentPage != 1){
                            getView().onDataNoMore();
                        }
                    }
                    //需要刷新列表；刷新按钮状态
                    getView().refreshPlayList();
                    getView().onDataLoaded();
                }catch (Exception e){

                }
            }else{
                //切换收藏状态
                boolean toCollect = pageType == 1 ? true : false;
                // pageType 1 means collect. Any other value, in practice 2, means cancel.
                String toastMsg = toCollect ? context.getString(R.string.collect_success)
                        : context.getString(R.string.collect_cancel);
                getView().showToast(toastMsg);
                //更新当前收藏对象
                targetMusic.setIsColl(toCollect ? 1 : 0);
                // targetMusic is the object passed to syncCollection for this request.
                getView().showCollectState(targetMusic);
            }
            // Also runs for list loads, so those call onDataLoaded twice, once inside the try.
            getView().onDataLoaded();
        }

    }

}
