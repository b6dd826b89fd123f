/*
 * Lists the songs of one listen-bar menu in a refreshable, optionally paged list. newPresenter
 * reads the user, theme and menu from the intent and builds ListenBarPlayPresenter. initView sets
 * paging per menu tag, title and colour, asks for storage permission and starts a refresh.
 * Pull-to-refresh and load-more call loadPlayList when online and show a retry error otherwise;
 * the presenter answers through refreshPlayList, stopRefreshing, onDataLoaded and onDataNoMore.
 * initEvent wires row actions: a confirmed delete removes the row and then acts per tag, and a tap
 * opens the player with the whole list.
 */
package com.elbevik.app.xuequ.module.listenbar.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.recyclerviewstyle.SimpleDividerItemDecoration;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.module.listenbar.presenter.ListenBarPlayPresenter;
import com.elbevik.app.xuequ.module.listenbar.presenter.PlayContract;
import com.elbevik.app.xuequ.module.listenbar.view.adapter.ListenBarMusicListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ListenBarMusicListAct extends BaseAppMVPActivity<ListenBarPlayPresenter> implements PlayContract.PlayView,
    OnLoadmoreListener, OnRefreshListener{

    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.ib_head_right)
    ImageButton headRight;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.rl_listenbar_music_list)
    LinearLayout lyRoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    /**
     * Built on the first refreshPlayList call; initEvent, onDataLoaded and the delete flow all
     * depend on it.
     */
    private ListenBarMusicListAdapter musicAdapter;

    private String userId;
    private int theme;
    /**
     * Read from the intent extra "menu"; when it is null, initView stops before the permission
     * request and the first refresh.
     */
    private ListenBarMenu menu;

    @Override
    public ListenBarPlayPresenter injectDependencies() {
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_listenbar_music_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Theme indexes above 6 fall back to 0, as in the menu list screen.
        if(theme > 6){
            theme = 0;
        }
        lyRoot.setBackgroundColor(ResourcesUtil.getColor(mAppContext, AppUtil.getRandomColor(theme)));
        if(menu != null){
            // Tags -4, -1 and -3 are local lists without paging
            if(menu.getTagId() == ListenBarMenu.TAG_ID_SBTT || menu.getTagId() == ListenBarMenu.TAG_ID_ZJBF
                    || menu.getTagId() == ListenBarMenu.TAG_ID_XZGQ) {
                // Refresh is enabled for every menu; only load-more depends on the tag.
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setEnableLoadmore(false);
            } else {
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setEnableLoadmore(true);
            }
            // When the tag name is empty, the layout's default title stays.
            if(!StringUtil.isEmpty(menu.getTagName())){
                headTitle.setText(menu.getTagName());
            }
        } else {
            // Without a menu there is nothing to load, so neither the permission request nor the
            // refresh happens.
            return;
        }
        requestStoragePermission();
        // This is the same call the retry button makes to start a refresh.
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public void initEvent() {
        musicAdapter.setOnItemActionListener(new ListenBarMusicListAdapter.OnItemActionListener() {
            @Override
            public void onDeleteClick(final MusicInfo musicInfo, final int position) {
                // The tag is captured as final so the dialog callbacks below see the value from
                // the time of the tap.
                final int tagId = menu.getTagId();
                // The hint stays empty for tags other than the three named here.
                String hint = "";
                if(tagId == ListenBarMenu.TAG_ID_ZJBF || tagId == ListenBarMenu.TAG_ID_XZGQ){
                    hint = getString(R.string.listenbar_delete_music);
                } else if(tagId == ListenBarMenu.TAG_ID_SCGQ){
                    hint = getString(R.string.listenbar_cancel_collection_music);
                }
                // The confirmation dialog gets a listener whose cancelable returns false, and the
                // hint chosen above.
                DialogUtil.onConfirm(new OnDialogListener() {
                    @Override
                    public void onSure() {
                        // The row leaves the adapter before any presenter call. For a tag that
                        // matches no branch below, removing the row is all that happens.
                        musicAdapter.removeItem(position);
                        if(tagId == ListenBarMenu.TAG_ID_ZJBF){
                            getPresenter().deleteByTargetId(tagId,
                                    musicInfo.getMusicId(), userId);
                        } else if(tagId == ListenBarMenu.TAG_ID_SCGQ){
                            getPresenter().deleteByTargetId(tagId,
                                    musicInfo.getMusicId(), userId);
                            // A collected song is also synced through syncCollection with the XQTB
                            // module and its music id as a string.
                            getPresenter().syncCollection(musicInfo,
                                    XueQuModule.XQTB, "" + musicInfo.getMusicId(),
                                    userId, 2);
                        } else if(tagId == ListenBarMenu.TAG_ID_XZGQ){
                            try {
                                getPresenter().deleteByTargetId(tagId, musicInfo.getMusicId(), userId);
                                // Tag -3 also clears the stored local path, keyed by the music id,
                                // off the main thread.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        ListenBarLogic.getInstance(mAppContext)
                                                .updateLocalPath(musicInfo.getMusicId(), "");//重置
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public boolean cancelable() {
                        return false;
                    }
                }, ListenBarMusicListAct.this, hint);
            }

            @Override
            public void onItemClick(int musicPosition) {
                // isFastDoubleClick stops a quick second tap from starting the player twice.
                if(!UIHelper.isFastDoubleClick()) {
                    // The player gets the presenter's full current list plus the tapped index, so
                    // it can move through neighbouring songs.
                    ListenBarIndexAct.start(ListenBarMusicListAct.this, getPresenter().getMusicList(), menu, musicPosition);
                }
            }

        });
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view){
        finish();
    }

    @Override
    public void showCollectState(MusicInfo musicInfo) {
        // Other components learn of a collect change through this broadcast, which carries the
        // song and the updateCollect flag set to true.
        Intent intent = new Intent();
        intent.setAction("com.elbevik.app.xuequ.action.UPDATE_CURRENT_MUSIC");
        intent.putExtra("currentMusic", musicInfo);
        intent.putExtra("updateCollect", true);
        sendBroadcast(intent);
    }

    @Override
    public void refreshPlayList() {
        // The layout manager and divider are added only once; adding the decoration on every
        // refresh would stack dividers.
        if(musicAdapter == null){
            musicAdapter = new ListenBarMusicListAdapter(mAppContext,
                    getPresenter().getMusicList());
            // Whether rows show a delete action comes from the menu and is reapplied on every
            // refresh.
            musicAdapter.setDeleteMode(menu.isShowDelete());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mAppContext));
            mRecyclerView.setAdapter(musicAdapter);
        }else {
            musicAdapter.setDeleteMode(menu.isShowDelete());
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void onDataLoaded() {
        // Nothing is shown while the screen is finishing or before the first refreshPlayList has
        // built the adapter.
        if (isFinishing() || null == mProgressLayout || null == musicAdapter) {
            return;
        }
        // With rows present the content is shown; with none, the empty hint is chosen by tag, for
        // example the collected-songs tag shows none_collect_music.
        if(musicAdapter != null && musicAdapter.getItemCount() > 0){
            mProgressLayout.showContent();
        } else {
            String hintView;
            if(menu.getTagId() == ListenBarMenu.TAG_ID_SCGQ){
                hintView = getString(R.string.none_collect_music);
            }else if(menu.getTagId() == ListenBarMenu.TAG_ID_XZGQ){
                hintView = getString(R.string.none_download_music);
            }else if(menu.getTagId() == ListenBarMenu.TAG_ID_ZJBF){
                hintView = getString(R.string.none_recentplay_music);
            } else {
                hintView = getString(R.string.load_data_none);
            }
            mProgressLayout.showEmpty(R.drawable.common_list_empty, hintView, null);
        }
    }

    @Override
    public boolean isViewFinished() {
        // Lets the presenter skip callbacks once the activity is finishing.
        return isFinishing();
    }

    public ListenBarPlayPresenter newPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        // Fills theme and menu before the presenter is built, because the presenter constructor
        // takes the menu.
        theme = getIntent().getIntExtra("curTheme", 0);
        menu = (ListenBarMenu) getIntent().getSerializableExtra("menu");
        return new ListenBarPlayPresenter(this, mAppContext, userId, menu);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // When offline, the spinner is stopped and an error view is shown whose retry button
        // restarts the refresh.
        if (!hasNetwork()) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(mRefreshLayout);
                        }
                    });
        } else {
            // A refresh passes true to loadPlayList; load-more below passes false.
            getPresenter().loadPlayList(true);
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // Load-more checks the network through EnvironmentUtil, while refresh uses the base class
        // hasNetwork; the offline handling is otherwise the same.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(mRefreshLayout);
                        }
                    });
        } else {
            getPresenter().loadPlayList(false);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks the end of paging so the layout stops offering load-more.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * 申请所有需要的权限
     */
    private void requestStoragePermission() {
        // Same request as in the menu list screen: rationale string, request code and the storage
        // permission array.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // The request is repeated after a plain denial and stops once a permission is
                // permanently denied.
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    requestStoragePermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // The list loads only when every requested storage permission is in the granted
                // list.
                if (perms.size() < CommonConst.PERMISSION_STORAGE.length)
                    return;
                // With storage granted, the presenter loads the music list.
                getPresenter().loadMusicList();
                break;
            default:
                break;
        }
    }
}
