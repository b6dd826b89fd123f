/*
 * Shows one tab of the user's saved items as a pull-to-refresh list that either opens an item or,
 * in edit mode, lets the user pick items and delete them. The list data lives in the presenter:
 * the adapter is built once over the presenter's list, and afterwards the fragment only notifies
 * it. Refresh and load-more both go through loadData with code 17 to page data. Confirming a
 * deletion removes the picked items locally and then calls loadData with another code so their ids
 * are submitted. typeId and position come from the arguments in injectDependencies, and layout,
 * click targets and the host button state depend on them.
 */
package com.elbevik.app.xuequ.mine.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.QzhtService;
import com.elbevik.app.xuequ.common.router.provider.YeyfService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.library.support.widget.recyclerviewstyle.GridSpacingItemDecoration;
import com.elbevik.app.xuequ.common.widget.recyclerviewstyle.SimpleDividerItemDecoration;
import com.elbevik.app.xuequ.mine.R;
import com.elbevik.app.xuequ.mine.model.CollectRxModel;
import com.elbevik.app.xuequ.mine.model.Collection;
import com.elbevik.app.xuequ.mine.presenter.CollectionFragContract;
import com.elbevik.app.xuequ.mine.presenter.CollectionFragPresenter;
import com.elbevik.app.xuequ.mine.view.activity.CollectionAct;
import com.elbevik.app.xuequ.mine.view.adapter.CollectionAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's contract View and as the refresh layout's refresh and load-more
 * listener.
 */
public class CollectionFragment extends BaseAppMVPFragment<CollectionFragPresenter> implements CollectionFragContract.View,
        OnLoadMoreListener, OnRefreshListener {
    private SmartRefreshLayout refreshLayout;
    private ProgressFrameLayout progressLayout;
    private RecyclerView recyclerView;
    private TextView actionButton;
    private LinearLayout bottomLayout;

    private CollectionAdapter adapter;//适配器
    private String userId; // 用户ID
    /**
     * Set by setEditMode to the inverse of its argument; while true, item clicks toggle selection
     * instead of opening details.
     */
    public boolean isEditMode; //是否在编辑状态
    /**
     * Recomputed after every toggle from whether selectedItems is non-empty; the bottom bar opens
     * the confirm dialog only when it is true.
     */
    private boolean hasSelectedItems; // 是否有被选择的收藏条目
    /**
     * Holds the same Collection objects as the presenter's list, so removeAll in the delete flow
     * drops exactly the picked rows.
     */
    public List<Collection> selectedItems = new ArrayList<>();
    /**
     * Comma-joined ids built in loadData just before they are submitted.
     */
    private String selectedIds = "";

    /**
     * Index of this tab in CollectionAct, used for the host's right button and by getModuleType.
     */
    private int position;
    private int typeId;//收藏类型

    /**
     * Filled by the ARouter injector when RouterUtil.injectService runs in initView;
     * openItemDetail checks for null before use.
     */
    @Autowired
    public YeyfService yeyfService;

    @Autowired
    public QzhtService qzhtService;

    /**
     * 创建页面实例，Fragment必须是public
     */
    public static CollectionFragment newInstance(int typeId, int position) {
        // Values go into the arguments Bundle so they survive re-creation; injectDependencies
        // reads them back.
        CollectionFragment fragment = new CollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 视频跳转
     */
    private void playVideo(int pos) {
        // Builds a playlist from every collection, not just the tapped one, and marks only index
        // pos as the start item. For example, tapping pos 2 of 5 yields five Video entries where
        // only the third has isstart true.
        ArrayList<Video> selectedAttas = new ArrayList<Video>();
        Collection collection;
        Video video;
        for (int i = 0; i < getPresenter().getCollections().size(); i++) {
            collection = getPresenter().getCollections().get(i);
            video = new Video();
            if (i == pos) {
                video.setIsstart(true);
            } else {
                video.setIsstart(false);
            }
            video.setTitle(collection.getTitle());
            video.setUrl(collection.getFilepath());//视频文件链接
            video.setVid(collection.getIds());
            video.setStored(true);
            video.setNeedAddScore(true);
            video.setBdurl(collection.getBdurl());
            // Only a getUserbd value of 1 turns on the alternate url; any other value turns it
            // off.
            video.setUsebd(collection.getUserbd() == 1 ? true : false);
            video.setShareurl("");
            video.setImgUrl(collection.getPics());
            selectedAttas.add(video);
        }
        // The module passed to the player follows the tab position, not typeId.
        AppUtil.startVideoPlayer(mActivity, getModuleType(), selectedAttas);
    }

    private void requestStoragePermission() {
        performCodeWithPermission(
                getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    /**
     * 加载数据；what 不为 17 时提交所选收藏的ID
     */
    private void loadData(boolean isReset, int what) {
        // Code 17 is the paging path used by refresh and load-more; any other code submits the
        // selected ids instead.
        if (what != CommonConst.REQUEST_CODE_LIST) {
            // Each id is appended with a trailing comma and the last one is cut off. For ids "5"
            // and "8" this gives "5,8," and then "5,8". The trim only runs when at least one id
            // was appended. The ids of an earlier cancel are not sent again.
            selectedIds = "";
            if (selectedItems.size() > 0) {
                for (Collection collection : selectedItems) {
                    selectedIds += collection.getIds() + ",";
                }
                selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
            }
            getPresenter().submitCollect(selectedIds);
        } else {
            // isReset is false from onRefresh and true from onLoadMore, and is passed on
            // unchanged.
            getPresenter().requestPage(isReset);
        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshAdapter() {
        // The adapter wraps the presenter's own list, so later data changes only need a notify.
        if (adapter == null) {//没有显示时才初始化
            adapter = new CollectionAdapter(mActivity, getPresenter().getCollections(), typeId);
            // These three module types use a two-column grid with 20 spacing, and all others use a
            // single column with dividers. Decorations are added only on this first build, so
            // repeated refreshes do not stack them.
            if (typeId == XueQuModule.BBKC.getValue() || typeId == XueQuModule.XQLY.getValue() || typeId == XueQuModule.BXH.getValue()) {
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));//设置列表样式
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));//设置分隔线
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
            }
            recyclerView.setAdapter(adapter);
        } else {
            // A visible bottom bar means edit mode, so the selection and the action button are
            // reset whenever the data is redrawn.
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                selectedItems.clear();
                actionButton.setText(getString(R.string.collect_cancel));
                actionButton.setBackgroundResource(R.drawable.common_bg_gray);
            }
            adapter.notifyDataSetChanged();
        }
        // Every path ends by syncing the empty or content state with the adapter's count.
        showEmptyView();
    }

    /**
     * 显示数据为空时的空白界面
     */
    @Override
    public void showEmptyView() {
        // Reads the adapter's count, so it needs refreshAdapter to have built the adapter first.
        // The host's right button for this tab is shown only when there are items.
        CollectionAct act = (CollectionAct) getActivity();
        if (adapter.getItemCount() > 0) {
            if (act != null) {
                act.showRightButtonAt(position);
            }
            progressLayout.showContent();
        } else {
            if (act != null) {
                act.hideRightButtonAt(position);
            }
            progressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.wdsc_empty_no_message), null);
        }
    }

    @Override
    public boolean isActive() {
        // Reports true only while the fragment is added; onRefresh checks it before touching the
        // error view.
        return isAdded();
    }

    /**
     * 没有更多数据
     */
    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Tells the refresh layout to stop offering load-more once the presenter reports no more
        // data.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fgmt_tab_collection;
    }


    @Override
    public void initEvent() {
        // Uses the adapter built by refreshAdapter in initView, so that must have run before this.
        adapter.setClickListener(new CollectionAdapter.OnCollectionAdapterClick() {
            @Override
            public void onItemClick(int pos) {
                if (isEditMode) {
                    toggleItemChecked(pos);
                } else {
                    openItemDetail(pos);
                }
            }
        });


        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selection, a warning toast is shown instead of the dialog.
                if (hasSelectedItems && selectedItems.size() > 0) {
                    DialogUtil.doubleButtonDialog(mActivity, "", CollectionFragment.this.getString(R.string.mine_cancel_collection), new OnDialogListener() {

                        @Override
                        public void onSure() {
                            // The order matters here. Items are removed and redrawn locally first,
                            // and loadData reads selectedItems to build the ids. Clearing the list
                            // before that call would submit an empty id string.
                            hasSelectedItems = false;
                            // 开始删除收藏
                            getPresenter().getCollections().removeAll(selectedItems);
                            adapter.notifyDataSetChanged();
                            // 恢复取消按钮状态
                            actionButton.setBackgroundResource(R.drawable.common_bg_gray);
                            // 提交删除的收藏
                            loadData(false, CommonConst.REQUEST_CODE_LIST_DEL);
                            // 清空
                            selectedItems.clear();
                            // 刷新列表
                            refreshAdapter();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.mine_select_content));
                }
            }
        });
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Runs the generated injector so the two service fields are set before any item is opened.
        RouterUtil.injectService(this);

        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        progressLayout = (ProgressFrameLayout) contentView.findViewById(R.id.progress_layout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        actionButton = (TextView) contentView.findViewById(R.id.tv_button);
        bottomLayout = (LinearLayout) contentView.findViewById(R.id.rl_botton);

        // 初始化按钮状态
        actionButton.setText(getString(R.string.collect_cancel));
        actionButton.setBackgroundResource(R.drawable.common_bg_gray);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Builds the adapter over whatever the presenter already holds and sets the initial empty
        // or content view.
        refreshAdapter();
        requestStoragePermission();
        getPresenter().loadCollections();
        AppUtil.autoRefreshUI(refreshLayout);
    }

    /**
     * 根据选中状态显示、隐藏选项
     */
    private void toggleItemChecked(int pos) {
        // Flips the check flag on the shared model object and keeps selectedItems in step with it.
        Collection collection = getPresenter().getCollections().get(pos);
        collection.setCheck(!collection.isCheck());
        if (collection.isCheck()) {
            selectedItems.add(collection);
        } else {
            selectedItems.remove(collection);
        }
        // Turns off the adapter animation so a single toggle does not replay the one setEditMode
        // starts.
        adapter.setAnimPlay(false);
        adapter.notifyDataSetChanged();
        // The button turns red while at least one item is picked and goes back to gray when none
        // are.
        if (selectedItems.size() > 0) {
            hasSelectedItems = true;
            actionButton.setBackgroundResource(R.drawable.common_bg_red);
        } else {
            hasSelectedItems = false;
            actionButton.setBackgroundResource(R.drawable.common_bg_gray);
        }
    }

    /**
     * 打开条目效果，跳转至具体的详情页面
     */
    private void openItemDetail(final int pos) {
        // 根据收藏类型跳转页面
        switch (typeId) {
            // Both types open the education detail page, passing 1 for type 10 and 0 for type 11
            // along with the item id.
            case 10:
            case 11:
                if (null != yeyfService) {
                    yeyfService.startEduDetailsAct(mAppContext, typeId == 10 ? 1 : 0, getPresenter().getCollections().get(pos).getIds());
                }
                break;
            case 3:
                if (null != qzhtService) {
                    // The id must parse as an int for this type; otherwise parseInt throws
                    // NumberFormatException.
                    qzhtService.startKnowledgeDetailsAct(mActivity, Integer.parseInt(getPresenter().getCollections().get(pos).getIds()));
                }
                break;
            // Video types play only when the item has a file path; an empty path shows a warning
            // toast instead.
            case 1:
            case 2:
            case 6:
                // 判断URL是否存在; 若不存在, 则提示用户视频地址错误
                if (StringUtil.isEmpty(getPresenter().getCollections().get(pos).getFilepath())) {
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.mine_no_video));
                } else {
                    playVideo(pos);
                }
                break;
            case 4:
                // Indexes the presenter's music list with the same pos as the collection list, so
                // the two lists must line up.
                if (!StringUtil.isListEmpty(getPresenter().getMusicInfoList())) {
                    MusicInfo musicInfo = getPresenter().getMusicInfoList().get(pos);
                    CommonWebViewAct.startIntent(mActivity, musicInfo.getMusicReturnUrl(), getString(R.string.shouye_ddatb), "", false, true, true);
                }
                break;
            // Any other type ignores the click.
            default:
                break;
        }
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean isEditMode) {
        // The argument is the current mode and the fragment stores its inverse. For example,
        // setEditMode(false) sets isEditMode true, puts the adapter in select mode and slides the
        // bottom bar up into view. Nothing happens before the fragment is added or the adapter
        // exists. The item check uses getCollectionItems, not getCollections.
        if (isAdded() && adapter != null) {
            CollectionAct act = (CollectionAct) getActivity();
            if (getPresenter().getCollectionItems().size() > 0) {
                if (act != null) {
                    act.showRightButtonAt(position);
                }
                this.isEditMode = !isEditMode;
                adapter.setSelectMode(!isEditMode);
                adapter.setAnimPlay(true);
                adapter.notifyDataSetChanged();
                if (bottomLayout != null) {
                    if (isEditMode) {
                        bottomLayout.setVisibility(View.GONE);
                        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mActivity, R.anim.common_roll_down);
                        bottomLayout.setAnimation(animationSet);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mActivity, R.anim.common_roll_up);
                        bottomLayout.setAnimation(animationSet);
                    }
                }
            } else {
                // With no items, the host button is hidden and the mode is left unchanged.
                if (act != null) {
                    act.hideRightButtonAt(position);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on the main thread with tag 3, and any non-null CollectRxModel triggers a
        // list refresh. onDestroy unregisters this subscriber.
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_COLLECT, ThreadMode.MAIN, CollectRxModel.class, new SubscribeConsumer<CollectRxModel>() {
            @Override
            public void accept(CollectRxModel collectRxModel) throws Exception {
                if (collectRxModel != null) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Without a network, the refresh indicator is stopped and an error view is shown whose
        // retry button restarts the refresh.
        if (EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            loadData(false, CommonConst.REQUEST_CODE_LIST);
        } else {
            AppUtil.onRefreshComplete(refreshLayout);
            if (isActive()) {
                progressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtil.autoRefreshUI(refreshLayout);
                    }
                });
            }
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        if (EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            // Load-more pages with isReset true and shares the same offline handling as refresh.
            loadData(true, CommonConst.REQUEST_CODE_LIST);
        } else {
            AppUtil.onRefreshComplete(refreshLayout);
            progressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        }
    }

    @Override
    public void stopRefresh() {
        // Ends the refresh layout's refresh or load-more indicator.
        AppUtil.onRefreshComplete(refreshLayout);
    }

    /**
     * Maps tab positions 0 to 5 to modules; any other position returns null.
     */
    private XueQuModule getModuleType() {
        XueQuModule systemModule = null;
        switch (position) {
            case 0:
                systemModule = XueQuModule.BBKC_H5;
                break;
            case 1:
                systemModule = XueQuModule.BXH;
                break;
            case 2:
                systemModule = XueQuModule.XQLY;
                break;
            case 3:
                systemModule = XueQuModule.XQTB;
                break;
            case 4:
                systemModule = XueQuModule.HBBYQW;
                break;
            case 5:
                systemModule = XueQuModule.YEYF;
                break;
        }
        return systemModule;
    }

    @Override
    public CollectionFragPresenter injectDependencies() {
        // Requires arguments set by newInstance, since getArguments would otherwise be null. The
        // logged-in user id and typeId are handed to the new presenter.
        position = getArguments().getInt("position");
        typeId = getArguments().getInt("typeId");
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new CollectionFragPresenter(this, mActivity, userId, typeId);
    }
}
