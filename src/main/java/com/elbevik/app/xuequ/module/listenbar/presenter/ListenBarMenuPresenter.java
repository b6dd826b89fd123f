/*
 * Keeps the listen bar menu list for one user, marking the entry whose tag matches currentTagId as
 * the current one. The view reads that list through getMenus. loadMenus fetches menus from the
 * network, replaces the list and saves it. saveAndQueryMenus reads menus and per-target song
 * counts from the database, falling back to built-in menus when none are stored. Both paths
 * refresh the view on the main thread.
 */
package com.elbevik.app.xuequ.module.listenbar.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.ddzxk.api.ListenBarApi;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.PlayListNum;

import java.util.ArrayList;
import java.util.List;

public class ListenBarMenuPresenter extends BasePresenter<MenuContract.MenuView> implements MenuContract.MenuPresenter{

    /**
     * Shared with the view through getMenus. It is rewritten only on the main thread, including
     * when MenuLoadTask delivers its result.
     */
    private List<ListenBarMenu> menus = new ArrayList<>();
    /**
     * Filled only when MenuLoadTask queries the database. The network path passes whatever it
     * holds to the view, which can be null.
     */
    private List<PlayListNum> playListNums;
    /** 当前的Id，用于进入该页面时哪个高亮显示 */
    private long currentTagId;
    private String userId;
    private ListenBarApi api = new ListenBarApi();
    private ListenBarLogic logic;

    public ListenBarMenuPresenter(MenuContract.MenuView view, Context context, String userId, long currentTagId){
        super(view);
        logic = ListenBarLogic.getInstance(context);
        this.userId = userId;
        this.currentTagId = currentTagId;
    }

    @Override
    public void createView() {
        // Shows the list as it stands, which is empty before any load.
        getView().showMenus();
    }

    @Override
    public void loadMenus(String userId) {
        // This parameter goes only into the request. Menus in the response are stamped with the
        // constructor's userId.
        api.getListenMenu( TAG, userId, new MenuResponseListener());
    }

    public void saveAndQueryMenus(){
        new MenuLoadTask().execute();
    }

    public List<ListenBarMenu> getMenus(){
        return menus;
    }

    private class MenuResponseListener extends ApiRequestListener {

        @Override
        public void onResponse(Object result) {
            handleResult((ApiResponseInfo<List<ListenBarMenu>>)result);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(int errorNo, String errorMsg, String requestTag) {

        }

        /**
         * onError is empty as well, so a failed fetch leaves the menus as they were.
         */
        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        public void handleResult(ApiResponseInfo<List<ListenBarMenu>> response){
            try {
                List<ListenBarMenu> allMenus = response.getValue();
                if(allMenus != null && !allMenus.isEmpty()){
                    for(ListenBarMenu menu : allMenus){
                        menu.setUserId(userId);
                        // Example: with currentTagId 5, only menus whose tag id is 5 get the
                        // current flag. The int is widened to long for the comparison.
                        menu.setCurrentPlay(menu.getTagId().intValue() == currentTagId);
                    }
                    // The list is cleared and refilled, not reassigned, so the object the view got
                    // from getMenus stays current.
                    menus.clear();
                    menus.addAll(allMenus);
                    getView().showPlayListNums(playListNums);
                    getView().showMenus();
                    //存储数据库
                    new MenuLoadTask(allMenus).execute();
                }
            } catch (Exception e) {
                Log.e(TAG, "handleResult error", e);
            }
        }

    }

    private class MenuLoadTask extends AsyncTask<Void, List<ListenBarMenu>, Void> {

        /**
         * A non-empty savedMenus puts the task in save mode. Otherwise it queries the database.
         */
        private List<ListenBarMenu> savedMenus;
        /**
         * Set only in query mode, so it stays null after a save.
         */
        private List<ListenBarMenu> loadedMenus;

        /**
         * Query mode: reads menus and counts from the database.
         */
        public MenuLoadTask(){}

        public MenuLoadTask(List<ListenBarMenu> menus){
            savedMenus = menus;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return loadInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            onMenusLoaded(result);
        }

        protected Void loadInBackground(Void... voids){
            if(savedMenus != null && !savedMenus.isEmpty()){
                // Save mode stores the menus only. onMenusLoaded then just redraws the list
                // already in place.
                logic.savePlayMenus(savedMenus , userId);
            }else{
                List<ListenBarMenu> menuList = logic.queryPlayerMenus(userId);
                //统计每个菜单中歌曲数量
                playListNums = logic.queryPlayListNum(userId);
                if(menuList != null && !menuList.isEmpty()){
                    loadedMenus = menuList;
                }else{
                    // When no menus are stored for the user, a built-in list is built for
                    // currentTagId.
                    List<ListenBarMenu> list = ListenBarMenu.intLocalMenuList(currentTagId);
                    loadedMenus = list;
                }
            }
            return null;
        }

        protected void onMenusLoaded(Void unit){
            // After a save, loadedMenus is null, so the shown list is kept.
            if(loadedMenus != null){
                menus.clear();
                menus.addAll(loadedMenus);
            }
            // Counts are pushed only when at least one target has rows.
            if(playListNums != null && playListNums.size() > 0){
                getView().showPlayListNums(playListNums);
            }
            getView().showMenus();
        }
    }

}
