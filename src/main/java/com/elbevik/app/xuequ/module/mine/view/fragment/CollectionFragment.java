/*
 * One tab of a collection screen: it shows the user's saved items for one module type, lets the
 * user check items in edit mode and delete them, and opens a detail page or player on a plain tap.
 * newInstance supplies typeId and the tab position, createPresenter reads them when the base class
 * asks for dependencies, and the presenter owns the item list the adapter shows. initView wires
 * pull-to-refresh and load-more, builds the adapter through showCollections, then asks for storage
 * permission, and only a grant loads the collections. Selection is kept both on each item's check
 * flag and in selectedItems, and hasSelection tracks whether that list is non-empty.
 */
package com.elbevik.app.xuequ.module.mine.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.library.support.widget.recyclerviewstyle.GridSpacingItemDecoration;
import com.elbevik.app.xuequ.common.widget.recyclerviewstyle.SimpleDividerItemDecoration;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.listenbar.model.MusicInfo;
import com.elbevik.app.xuequ.module.mine.model.Collection;
import com.elbevik.app.xuequ.module.mine.presenter.CollectionContract;
import com.elbevik.app.xuequ.module.mine.presenter.CollectionPresenterImpl;
import com.elbevik.app.xuequ.module.mine.view.activity.CollectionAct;
import com.elbevik.app.xuequ.module.mine.view.adapter.CollectionAdapter;
import com.elbevik.app.xuequ.module.offspr.view.activity.EduDetailsAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.KnowledgeDetailsAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseAppMVPFragment implements CollectionContract.CollectionView, OnLoadmoreListener, OnRefreshListener {

    /**
     * Index of this tab in the host activity; it picks which right button the activity shows or
     * hides, and the player module in resolveModule.
     */
    private int tabPosition;
    /**
     * Module type value; it picks the adapter layout, the layout manager and the action in
     * openItemDetail.
     */
    private int typeId;
    private String userId;
    private CollectionAdapter adapter;
    private boolean editMode;
    private boolean hasSelection;

    /**
     * Items checked in edit mode, kept in step with each item's check flag by toggleItemSelection.
     */
    private List<Collection> selectedItems = new ArrayList<>();
    /**
     * Comma-joined ids of selectedItems, rebuilt before each delete request.
     */
    private String selectedIds = "";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProgressFrameLayout progressLayout;
    private LinearLayout bottomLayout;
    private TextView actionButton;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        // The presenter is created here, so the arguments set by newInstance must already exist.
        return createPresenter();
    }

    /**
     * Without these arguments, getArguments returns null and createPresenter fails with a
     * NullPointerException.
     */
    public static CollectionFragment newInstance(int typeId, int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("typeId", typeId);
        arguments.putInt("position", position);
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_tab_collection;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        progressLayout = (ProgressFrameLayout) rootView.findViewById(R.id.progress_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        actionButton = (TextView) rootView.findViewById(R.id.tv_button);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.rl_botton);

        // The button starts gray because nothing is selected yet; toggleItemSelection switches it
        // between gray and red.
        actionButton.setText(getString(R.string.collect_cancel));
        actionButton.setBackgroundResource(R.drawable.rounded_btn_gray);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // 显示收藏数据
        showCollections();

        // Collections are loaded only after this permission is granted (see onPermissionsGranted);
        // a denial shows a retry page instead.
        requestStoragePermission();
    }

    @Override
    protected void initEvent() {

        // The adapter must already exist; it is created by showCollections during initView.
        adapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (editMode) {
                    toggleItemSelection(position);
                } else {
                    // 打开详情
                    openItemDetail(position);
                }
            }
        });

        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selection, a tap on the bottom bar only shows a hint instead of the
                // confirm dialog.
                if (hasSelection) {
                    DialogUtil.doubleButtonDialog(mActivity, "",
                            getString(R.string.mine_cancel_collection), R.drawable.layer_img_xun_wen, new OnDialogListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSure() {
                                    // The items are removed from the presenter's list and redrawn
                                    // first, so the rows vanish at once; selectedItems is cleared
                                    // only after requestData, because requestData builds the id
                                    // string from it.
                                    hasSelection = false;
                                    ((CollectionPresenterImpl) getPresenter()).getCollectionItems().removeAll(selectedItems);
                                    adapter.notifyDataSetChanged();
                                    actionButton.setBackgroundResource(R.drawable.rounded_btn_gray);
                                    requestData(false, CommonConst.REQUEST_CODE_LIST_DEL);
                                    selectedItems.clear();
                                }
                            });
                } else {
                    showToast(getString(R.string.mine_select_content));
                }
            }
        });
    }

    public CollectionPresenterImpl createPresenter() {
        // Besides creating the presenter, this sets tabPosition and typeId, which showCollections,
        // onDeleteFinished and openItemDetail read later.
        tabPosition = getArguments().getInt("position");
        typeId = getArguments().getInt("typeId");
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new CollectionPresenterImpl(this, mActivity, userId, typeId);
    }

    @Override
    public boolean isActive() {
        // False once the fragment is detached, which lets presenter callbacks and onRefresh skip
        // view updates.
        return this.isAdded();
    }

    @Override
    public void onRequestFinished() {
        AppUtil.onRefreshComplete(refreshLayout);
    }

    @Override
    public void showCollections() {
        // The first call builds the adapter over the presenter's list and chooses a two-column
        // grid for BBKC, XQLY and BXH, or a list otherwise; later calls only redraw, so
        // decorations are not added twice.
        if (adapter == null) {
            adapter = new CollectionAdapter(mActivity, ((CollectionPresenterImpl) getPresenter()).getCollectionItems(), typeId);
            if (typeId == XueQuModule.BBKC.getValue()
                    || typeId == XueQuModule.XQLY.getValue()
                    || typeId == XueQuModule.BXH.getValue()) {
                // 设置Grid布局
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
            } else {
                // 设置List布局
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
            }
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Shared with the delete path so the content or empty page matches the new item count.
        onDeleteFinished();
    }

    @Override
    public void onDeleteFinished() {
        // getActivity returns null after detach, hence the null checks before touching the host's
        // right button.
        CollectionAct act = (CollectionAct) this.getActivity();
        // With any rows, the content and the host's right button are shown; with none, the right
        // button is hidden and the empty page appears.
        if (adapter.getItemCount() > 0) {
            if (null != act)
                act.showRightButton(tabPosition);

            progressLayout.showContent();
        } else {
            if (null != act)
                act.hideRightButton(tabPosition);

            // 空页面
            progressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.wdsc_empty_no_message), null);
        }
    }

    private void requestData(boolean moreData, int requestCode) {
        // Any code other than REQUEST_CODE_LIST is treated as a delete, and moreData then goes
        // unused.
        if (requestCode != CommonConst.REQUEST_CODE_LIST) {
            selectedIds = "";
            if (selectedItems.size() > 0) {
                for (Collection item : selectedItems) {
                    // With ids "7" and "9" the loop builds "7,9," and the substring drops the last
                    // comma to give "7,9"; with no selection the string stays empty and
                    // deleteCollections still receives it.
                    selectedIds += item.getIds() + ",";
                }
                selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
            }
            ((CollectionPresenterImpl) getPresenter()).deleteCollections(selectedIds);
        } else {
            ((CollectionPresenterImpl) getPresenter()).refreshCollections(moreData);
        }
    }

    /**
     * 设置编辑状态
     *
     * @param editMode 是否为编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Ignored until the fragment is attached and the adapter exists.
        if (!this.isAdded() || adapter == null)
            return;

        CollectionAct act = (CollectionAct) this.getActivity();

        // 只有大于0时才可操作
        if (((CollectionPresenterImpl) getPresenter()).getCollections().size() > 0) {
            if (null != act)
                act.showRightButton(tabPosition);

            // The argument is inverted: setEditMode(false) enters edit mode, showing check boxes
            // and rolling the bottom bar up, while setEditMode(true) leaves it and hides the bar.
            this.editMode = !editMode;
            adapter.setEditMode(!editMode);
            // Turned on so the check boxes animate in during this rebind.
            adapter.setAnimEnabled(true);
            adapter.notifyDataSetChanged();

            if (bottomLayout != null) {
                if (editMode) {
                    bottomLayout.setVisibility(View.GONE);
                    // 隐藏底部编辑按钮--roll_down
                    AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mActivity, R.anim.roll_down);
                    bottomLayout.setAnimation(animationSet);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    // 出现底部编辑按钮--roll_up
                    AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mActivity, R.anim.roll_up);
                    bottomLayout.setAnimation(animationSet);
                }
            }
        } else {
            if (null != act)
                act.hideRightButton(tabPosition);
        }
    }

    /**
     * 切换选中状态，若存在则取消
     *
     * @param position 点击的位置
     */
    private void toggleItemSelection(int position) {
        // The position comes from the adapter's click callback and indexes the same presenter list
        // the adapter shows.
        Collection collection = (Collection) ((CollectionPresenterImpl) getPresenter()).getCollectionItems().get(position);
        collection.setCheck(!collection.isCheck());
        if (collection.isCheck()) {
            selectedItems.add(collection);
        } else {
            selectedItems.remove(collection);
        }
        // Animation is turned off so that each tap redraws the rows without replaying the
        // check-box animation.
        adapter.setAnimEnabled(false);
        adapter.notifyDataSetChanged();

        // At least one checked item turns the button red and lets the bottom bar open the delete
        // dialog.
        if (selectedItems.size() > 0) {
            hasSelection = true;
            actionButton.setBackgroundResource(R.drawable.rounded_btn_red);
        } else {
            hasSelection = false;
            actionButton.setBackgroundResource(R.drawable.rounded_btn_gray);
        }
    }

    /**
     * 打开详情
     *
     * @param position 点击的位置
     */
    private void openItemDetail(int position) {
        // Type ids 1, 2 and 6 play video when the tapped item has a file path; 10 and 11 open the
        // edu detail with first argument 1 or 0; 3 opens the knowledge detail; 4 opens a web page;
        // any other id does nothing.
        switch (typeId) {
            case 1:
            case 2:
            case 6:
                // Only the tapped item's path is checked; playVideo still puts every other item
                // into the playlist.
                if (StringUtil.isEmpty(((Collection) ((CollectionPresenterImpl) getPresenter())
                        .getCollectionItems().get(position)).getFilepath())) {
                    showToast(getString(R.string.mine_no_video));
                    return;
                }
                playVideo(position);
                break;
            case 10:
                EduDetailsAct.startEduDetails(mAppContext,
                        1, ((Collection) ((CollectionPresenterImpl) getPresenter()).getCollectionItems().get(position)).getIds());
                break;
            case 11:
                EduDetailsAct.startEduDetails(mAppContext,
                        0, ((Collection) ((CollectionPresenterImpl) getPresenter()).getCollectionItems().get(position)).getIds());
                break;
            case 3:
                // Integer.parseInt throws NumberFormatException if the item's ids is not a decimal
                // integer.
                KnowledgeDetailsAct.start(mActivity, Integer.parseInt(((Collection) ((CollectionPresenterImpl) getPresenter())
                        .getCollectionItems().get(position)).getIds()));
                break;
            case 4:
                if (!StringUtil.isEmpty(((CollectionPresenterImpl) getPresenter()).getMusicList())) {
                    // The URL comes from the presenter's music list at the tapped position, not
                    // from the collection item.
                    Intent intent = new Intent(mActivity, WebBrowseAct.class);
                    intent.putExtra("webtitle", getString(R.string.shouye_ddatb));
                    intent.putExtra("weburl",
                            ((MusicInfo) ((CollectionPresenterImpl) getPresenter()).getMusicList().get(position)).getMusicReturnUrl());
                    intent.putExtra("showLoading", true);
                    startActivity(intent);
                }
                break;
        }
    }

    private void playVideo(int position) {
        // Builds a playlist of every item in list order with only the tapped one marked to start;
        // with three items and position 1 the flags are false, true, false.
        ArrayList<Video> videos = new ArrayList<>();
        for (int i = 0; i < ((CollectionPresenterImpl) getPresenter()).getCollectionItems().size(); i++) {
            Collection collection = (Collection) ((CollectionPresenterImpl) getPresenter()).getCollectionItems().get(i);
            Video video = new Video();
            if (i == position) {
                video.setIsstart(true);
            } else {
                video.setIsstart(false);
            }
            video.setTitle(collection.getTitle());
            video.setUrl(collection.getFilepath());
            video.setVid(collection.getIds());
            video.setStored(true);
            video.setNeedAddScore(true);//true:播放的时候会触发加分动作,false:不加分
            video.setBdurl(collection.getBdurl());
            // Only a userbd of exactly 1 enables that URL.
            video.setUsebd(collection.getUserbd() == 1);
            video.setShareurl("");
            video.setImgUrl(collection.getPics());
            videos.add(video);
        }
        AppUtil.startVideoPlayer(mAppContext, resolveModule(), videos);
    }

    /**
     * 确定播放的模块
     */
    private XueQuModule resolveModule() {
        // The mapping goes by tabPosition, not typeId; tab 0 gives BBKC_H5, and positions outside
        // 0–5 leave null, which is passed on to startVideoPlayer as it is.
        XueQuModule module = null;
        switch (tabPosition) {
            case 0:
                module = XueQuModule.BBKC_H5;
                break;
            case 1:
                module = XueQuModule.BXH;
                break;
            case 2:
                module = XueQuModule.XQLY;
                break;
            case 3:
                module = XueQuModule.XQTB;
                break;
            case 4:
                module = XueQuModule.HBBYQW;
                break;
            case 5:
                module = XueQuModule.YEYF;
                break;
        }
        return module;
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // When offline, the spinner stops and a no-network page appears whose retry button asks
        // for an automatic refresh rather than another load-more.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshlayout);
            progressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected),
                    null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.autoRefreshUI(refreshlayout);
                        }
                    });
        } else {
            // true asks the presenter for the next page rather than the first.
            requestData(true, CommonConst.REQUEST_CODE_LIST);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshlayout);
            // The error page is shown only while attached, since getString needs an attached
            // fragment.
            if (isActive()) {
                progressLayout.showError(R.drawable.ic_no_network,
                        getString(R.string.network_not_connected),
                        null,
                        getString(R.string.empty_btn_click_retry),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtil.autoRefreshUI(refreshlayout);
                            }
                        });
            }
        } else {
            requestData(false, CommonConst.REQUEST_CODE_LIST);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Tells the refresh layout that no further pages exist.
        refreshLayout.finishLoadmoreWithNoMoreData();
    }

    private void requestStoragePermission() {
        // The result comes back through onPermissionsDenied or onPermissionsGranted with
        // REQUEST_CODE_PERMISSION_STORAGE.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(final int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial shows a page whose retry button asks for the permission again.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            progressLayout.showError(R.drawable.common_list_empty,
                    getString(R.string.permission_app_storage),
                    null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestStoragePermission();
                        }
                    });
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // Loads only when the granted list is at least as long as the requested array; if the
            // array had two entries and one was granted, nothing would load.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                ((CollectionPresenterImpl) getPresenter()).loadCollections();
                // After loading, the refresh layout is asked to refresh on its own.
                AppUtil.autoRefreshUI(refreshLayout);
            }
        }
    }

}
