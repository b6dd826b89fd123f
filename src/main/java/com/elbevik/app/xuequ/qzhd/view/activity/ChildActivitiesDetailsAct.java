/*
 * Shows one parent-child activity and the comments posted under it. The presenter's loadDetails
 * result arrives in showDetails, which renders the HTML body in the web view and sets the join
 * button from the activity status, then asks for the first list page. List pages come back through
 * refreshAdapter, which builds the adapter on the first call and afterwards only notifies it.
 * showEmptyView then toggles the empty text by the presenter's list size. Joining, deleting and
 * sharing each go out with a request code and finish in onActivityResult, onDeleteSuccess or
 * onPermissionsGranted, and the fields clickedPosition and pendingScroll carry state from the
 * request to its result.
 */
package com.elbevik.app.xuequ.qzhd.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.qzhd.R;
import com.elbevik.app.xuequ.qzhd.js.ChildActivitiesDetaiJSInterface;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetails;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetailsList;
import com.elbevik.app.xuequ.qzhd.presenter.ChildActivitiesDetailsContract;
import com.elbevik.app.xuequ.qzhd.presenter.ChildActivitiesDetailsPresenter;
import com.elbevik.app.xuequ.qzhd.view.adapter.ChildActivitiesDetailsListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 亲子活动详情
 */
public class ChildActivitiesDetailsAct extends BaseAppMVPActivity<ChildActivitiesDetailsPresenter> implements ChildActivitiesDetailsContract.View,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Intent key that launch writes and injectDependencies reads back; a missing extra yields a
     * target id of 0.
     */
    public final static String EXTRA_TARGET_ID = "extra.target.id";
    /**
     * Status strings compared in showDetails: "3" disables the join button, while "1" and "2" let
     * doStatus decide; any other value leaves the button as it was.
     */
    public static final String STATUS_PENDING = "1";
    public static final String STATUS_ACTIVE  = "2";
    public static final String STATUS_ENDED   = "3";   // 已结束

    @BindView(R.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.btn_head_right)
    public Button btnHeadRight;
    @BindView(R.id.tv_operate)
    public TextView tvOperate;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;
    @BindView(R.id.webView)
    public BridgeWebView webView;

    /**
     * Read once in injectDependencies and passed to the presenter, so both hold the same id.
     */
    public String userId;
    public int targetId;
    /**
     * Set only by showDetails and used as both title and text of the share bean; it stays null
     * until details have loaded.
     */
    public String title;
    private String status;
    /**
     * Written by deleteComment before the delete request and read by onDeleteSuccess for code 48
     * to remove that row.
     */
    public int clickedPosition;
    /**
     * Set after returning from the join screen so that the next refreshAdapter call scrolls once
     * to position 1, then cleared.
     */
    public boolean pendingScroll;
    /**
     * Null until the first refreshAdapter call, which creates it over the presenter's list.
     */
    public ChildActivitiesDetailsListAdapter listAdapter;
    /**
     * Filled by RouterUtil.injectService in initView; callers still check for null before use.
     */
    @Autowired
    public TaskService taskService;
    @Autowired
    public AccountService accountService;

    public static void launch(Activity context, int targetId) {
        Intent intent = new Intent(context, ChildActivitiesDetailsAct.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        context.startActivity(intent);
    }

    /**
     * Load-more counterpart of onRefresh: with no connectivity it stops the spinner and shows an
     * error whose retry button auto-refreshes the same layout. Otherwise it calls loadPage with
     * false, where onRefresh passes true.
     */
    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        getPresenter().loadPage(false);
    }

    @Override
    public void finishRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    /**
     * Despite its name it always shows the content layer; only tvEmpty depends on the data, shown
     * when the presenter list is empty. The finishing check avoids touching views of a closing
     * screen.
     */
    @Override
    public void showEmptyView() {
        if (isFinishing()) {
            return;
        }
        mProgressLayout.showContent();
        if (getPresenter().getDetailsList().size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qzhd_act_child_activities_details;
    }

    /**
     * Services are injected before any click can use them, and loadDetails starts the chain
     * showDetails, then loadPage(true), then refreshAdapter.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RouterUtil.injectService(this);
        tvHeadTitle.setText(getString(R.string.common_parent_child_activity));
        btnHeadRight.setVisibility(View.VISIBLE);
        btnHeadRight.setText("分享");
        btnHeadRight.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_color_ffa200));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        getPresenter().loadDetails();
    }

    /**
     * The list click handler passes the tapped row's position in the list (the list has no head
     * row); the value is kept for onDeleteSuccess while the presenter deletes by item id.
     */
    public final void deleteComment(int positon, String targetId) {
        clickedPosition = positon;
        this.getPresenter().deleteItem(targetId);
    }

    public final void startLogin() {
        if (accountService != null) {
            accountService.startLoginAct(this, true);
        }
    }

    @Override
    public ChildActivitiesDetailsPresenter injectDependencies() {
        // Fields are filled here, before the presenter is built, so activity and presenter share
        // the same target and user ids.
        targetId = this.getIntent().getIntExtra(EXTRA_TARGET_ID, 0);
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new ChildActivitiesDetailsPresenter(this, mAppContext, targetId, userId);
    }

    public final void requestStoragePermission() {
        // Request code 9 is matched in onPermissionsGranted, which opens the share dialog.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share callbacks are forwarded before the join result is handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Code 4 is the join screen started from onClick. A true "result" extra marks the button
        // joined and disabled; in either case the list reloads from the first page and
        // pendingScroll is set.
        if (requestCode == CommonConst.REQUEST_CODE_PUBLISH && resultCode == RESULT_OK) {
            boolean success = data.getBooleanExtra("result", false);
            if (success) {
                tvOperate.setText("我已参加");
                tvOperate.setBackgroundResource(R.color.common_color_cdd6dd);
                tvOperate.setEnabled(false);
            }
            pendingScroll = true;
            this.getPresenter().loadPage(true);
        }
    }

    @OnClick({R.id.ib_head_back, R.id.btn_head_right, R.id.tv_operate})
    public void onClick(View view) {
        // When UIHelper.isFastDoubleClick returns true, the click is dropped entirely.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.ib_head_back) {
            finish();
        } else if (view.getId() == R.id.btn_head_right) {
            requestStoragePermission();
        } else if (view.getId() == R.id.tv_operate) {
            // Visitors are sent to login instead of the join screen.
            if (AccountLogic.isVisitor(mAppContext)) {
                startLogin();
                return;
            }
            // 我要参加
            if (taskService != null) {
                // Result arrives in onActivityResult under request code 4.
                taskService.startSendTaskActForResult(this, targetId, null, true, false, CommonConst.REQUEST_CODE_PUBLISH);
            }
        }
    }

    @Override
    public void onDataEmpty() {
        mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Besides the base handling, this stops further load-more on the refresh layout.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        UIHelper.destroyWebView(mAppContext, webView);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only code 9 with at least as many granted permissions as the storage set requested opens
        // the dialog. The share link is built from targetId, and title may be null if details have
        // not loaded yet.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            final ShareModule shareModule = new ShareModule();
            shareModule.
                    withActivity(this).
                    withShareBean(AppDialogUtil.getUmShareBean(ChildActivitiesDetailsAct.this, title, title,
                            "http://www.activity-share.example/Show/ShowActivityD?os=1&id=" + targetId,
                            "", "", 0)).
                    withListener(new OnShareListenter() {
                        @Override
                        public void onShareChannel(int p) {
                            // The channel picked in the dialog is handed back to the same module
                            // to perform the share.
                            shareModule.shareToPlatform(p);
                        }

                        @Override
                        public void onShareSuccessResult(SharePlatformEnums platformEnums) {
                            // Toast only while the activity is alive, since the share result can
                            // arrive after finish.
                            if (!isFinishing()) {
                                CommonToast.showToast(ChildActivitiesDetailsAct.this, CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                            }
                        }

                        @Override
                        public void onShareError(SharePlatformEnums platformEnums) {
                            if (!isFinishing()) {
                                CommonToast.showToast(ChildActivitiesDetailsAct.this, CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                            }
                        }

                        @Override
                        public void onShareCancel(SharePlatformEnums platformEnums) {
                        }
                    }).showShareDialog();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        getPresenter().loadPage(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Code 38 reloads the list from the first page after 1000 ms through a Handler on the calling
     * thread's looper. Code 48 removes the row at clickedPosition and resets the join button to
     * enabled unless the activity has ended. Any other code is ignored.
     */
    @Override
    public void onDeleteSuccess(int requestCode) {
        if (requestCode == CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChildActivitiesDetailsAct.this.getPresenter().loadPage(true);
                }
            }, 1000);
        } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
            // Presenter list first, then the adapter's comment view, then notifications; the range
            // change makes rows after the removed one rebind with their new positions.
            getPresenter().getDetailsList().remove(clickedPosition);
            listAdapter.removeCommentView(clickedPosition);
            listAdapter.notifyItemRemoved(clickedPosition);
            listAdapter.notifyItemRangeChanged(clickedPosition, listAdapter.getItemCount());
            // Re-checks whether the list became empty so the empty text can appear.
            showEmptyView();
            tvOperate.setVisibility(View.VISIBLE);
            if (!STATUS_ENDED.equals(status)) {
                tvOperate.setText("我要参加");
                tvOperate.setBackgroundResource(R.color.common_color_ff9600);
                tvOperate.setEnabled(true);
            }
        }
    }

    /**
     * The first call wires the layout manager, the adapter built with targetId as a string, and
     * the click listeners. Later calls only notify and consume pendingScroll. Every call ends in
     * showEmptyView.
     */
    @Override
    public void refreshAdapter() {
        if (listAdapter == null) {
            listAdapter = new ChildActivitiesDetailsListAdapter(this, targetId + "", getPresenter().getDetailsList());
            recyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            recyclerView.setAdapter(listAdapter);
            listAdapter.setItemOnClickListener(new ChildActivitiesDetailsListAdapter.ItemOnClickListener() {
                @Override
                public void gotoLogin() {
                    startLogin();
                }
            });
            listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The item is looked up in the presenter list by the clicked position.
                    final ChildActivitiesDetailsList item = getPresenter().getDetailsList().get(position);
                    switch (view.getId()) {
                        case R.id.layout_video_root:    // 视频
                        case R.id.iv_video: {
                            String attachment = item.getAttachment();
                            // The cover path comes from swapping every ".mp4" for ".jpg", e.g.
                            // "v/a.mp4" gives "v/a.jpg".
                            String videoCover = item.getAttachment().replace(".mp4", ".jpg");
                            AppUtil.startVideoPlayer(ChildActivitiesDetailsAct.this, attachment, videoCover, "");
                            break;
                        }
                        case R.id.miv_pic: {    // 图片
                            // A tap on the grid outside its pictures opens the row's first
                            // picture; a tapped picture is opened by the adapter at its own index.
                            XueQuPhotoViewAct.startIntent(ChildActivitiesDetailsAct.this, false,
                                    0, StringUtil.split(item.getAttachment(), "\\|"));
                            break;
                        }
                        case R.id.tv_delete: {
                            DialogUtil.doubleButtonDialog(ChildActivitiesDetailsAct.this, "", "删除我的评论", new OnDialogListener() {
                                @Override
                                public void onSure() {
                                    // Runs only after the user confirms the dialog; the item id
                                    // selects what the presenter deletes.
                                    deleteComment(position, item.getId());
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            break;
                        }
                    }
                }
            });
        } else {
            listAdapter.notifyDataSetChanged();
            // Scrolls only when recyclerView exists; otherwise the flag stays set for the next
            // call.
            if (pendingScroll) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(1);
                    recyclerView.scrollBy(0, 0);
                    pendingScroll = false;
                }
            }
        }
        showEmptyView();
    }

    /**
     * Null data skips all view setup, but the first list page is still requested at the end.
     */
    @Override
    public void showDetails(ChildActivitiesDetails data) {
        if (data != null) {
            title = data.getTitle();
            status = data.getStatus();
            webView.loadDataWithBaseURL(null, data.getHtml(), "text/html", "UTF-8", null);
            ChildActivitiesDetaiJSInterface cadjsi = new ChildActivitiesDetaiJSInterface(this);
            webView.addJavascriptInterface(cadjsi, "Androidh5");
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setUseWideViewPort(true);
            if (data.getStatus().equals(STATUS_ENDED)) { // 已结束
                tvOperate.setText("活动已结束");
                tvOperate.setBackgroundResource(R.color.common_color_cdd6dd);
                tvOperate.setEnabled(false);
            } else if (data.getStatus().equals(STATUS_PENDING) || data.getStatus().equals(STATUS_ACTIVE)) {
                // doStatus 0 means not yet joined, so the button is enabled; any other value shows
                // joined and disables it.
                if (data.getDoStatus() == 0) { // 未参加
                    tvOperate.setText("我要参加");
                    tvOperate.setBackgroundResource(R.color.common_color_ff9600);
                    tvOperate.setEnabled(true);
                } else { // 已参加
                    tvOperate.setText("我已参加");
                    tvOperate.setBackgroundResource(R.color.common_color_cdd6dd);
                    tvOperate.setEnabled(false);
                }
            }
        }
        this.getPresenter().loadPage(true);
    }

    @Override
    public void showDetailError() {
        mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
    }

    @Override
    public void showLoading() {
        // Loading is shown only over an empty list, so rows already on screen stay visible during
        // reloads.
        if (getPresenter().getDetailsList().size() <= 0) {  // 如果有数据，就不显示其他状态
            mProgressLayout.showLoading();
        }
    }
}
