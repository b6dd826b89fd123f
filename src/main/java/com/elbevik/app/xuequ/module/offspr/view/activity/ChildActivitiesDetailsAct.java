/*
 * Shows one parent-child activity: its HTML body in a WebView header row above a paged list of
 * comments, with join, share and comment-delete actions. injectDependencies returns
 * buildPresenter's presenter, which gets the activity id from the start intent and the logged-in
 * user id. initView asks the presenter for the details. showActivityDetails loads the HTML, sets
 * the join button and requests the first comment page, and refreshCommentList then draws the
 * comments. The presenter holds the comment list that the adapter is built on, so a successful
 * delete removes the entry from that list and through the adapter at the same index.
 * Pull-to-refresh reloads the first page and load-more fetches the next; both first check the
 * network.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.app.base.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.RecyclerViewUtils;
import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.h5webview.HTML5WebView;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.popmenu.MoreWindow;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.offspr.presenter.ChildActivityDetailsContract;
import com.elbevik.app.xuequ.module.offspr.presenter.ChildActivityDetailsPresenter;
import com.elbevik.app.xuequ.module.offspr.manager.ChildActivitiesDetaiJSInterface;
import com.elbevik.app.xuequ.module.offspr.model.ChildActivitiesDetails;
import com.elbevik.app.xuequ.module.offspr.view.adapter.ChildActivitiesDetailsListAdapter;
import com.elbevik.app.xuequ.module.task.view.activity.SendTaskAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 亲子活动详情页面
 */

public class ChildActivitiesDetailsAct extends BaseAppMVPActivity implements ChildActivityDetailsContract.View, OnLoadmoreListener, OnRefreshListener {

    /**
     * Intent key for the activity id; buildPresenter reads it with a default of 0.
     */
    private static final String EXTRA_TARGET_ID = "extra.target.id";

    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.btn_head_right)
    Button btnHeadRight;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    private View headerView;
    private ProgressFrameLayout emptyLayout;
    private HTML5WebView webView;
    private ChildActivitiesDetailsListAdapter commentAdapter;

    /**
     * Activity id, 0 when the intent lacks it; sent to the publish screen and appended to the
     * share link.
     */
    private int targetId;
    private String userId;
    /**
     * Set after a successful publish so that the next refreshCommentList scrolls to the top
     * comment; cleared once it has scrolled.
     */
    private boolean needScroll;
    /**
     * Index of the comment being removed; written when a delete is requested and overwritten with
     * the looked-up index when a delete succeeds.
     */
    private int pendingDeletePosition;
    /**
     * Comment objects whose delete requests are still pending, oldest first; each successful
     * delete polls exactly one.
     */
    private final LinkedList<Object> pendingDeleteItems = new LinkedList<>();
    /**
     * True once the details report status "3"; it stops a comment deletion from re-enabling the
     * join button.
     */
    private boolean activityEnded;
    /**
     * Activity title taken from the details; used as both the share title and the share text, and
     * null until the details load.
     */
    private String title;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return buildPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application context, start
     * this screen.
     */
    public static void start(Context context, int tagetId) {
        Intent starter = new Intent(context, ChildActivitiesDetailsAct.class);
        starter.putExtra(EXTRA_TARGET_ID, tagetId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_child_activities_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvHeadTitle.setText("亲子活动");
        btnHeadRight.setVisibility(View.VISIBLE);
        btnHeadRight.setText("分享");
        // The header's right button is shown and relabelled as the share action for this page.
        btnHeadRight.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.color_ffa200));

        // The page stays in its loading state until the WebView's onPageFinished switches it to
        // content.
        mProgressLayout.showLoading();
        // The header must exist before the details are requested, because showActivityDetails
        // writes into its WebView.
        initHeaderView();

        ((ChildActivityDetailsPresenter) getPresenter()).loadDetails();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * A quick second tap is dropped. Back closes the page. Join sends visitors to login; anyone
     * else opens the publish screen with this id and a from-details flag, and the result returns
     * under REQUEST_CODE_PUBLISH. Share first asks for storage permission.
     */
    @OnClick(value = {R.id.ib_head_back, R.id.tv_operate, R.id.btn_head_right})
    public void onClick(View view) {
        if (UIHelper.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            case R.id.tv_operate:

                if (AccountLogic.isVisitor(mAppContext)) {
                    AppUtil.visitorJumpLogin(this);
                } else {
                    Intent intent = new Intent(this, SendTaskAct.class);
                    intent.putExtra("taskId", targetId);
                    intent.putExtra("extra.from.child.details", true);
                    startActivityForResult(intent, CommonConst.REQUEST_CODE_PUBLISH);
                }
                break;
            case R.id.btn_head_right:
                requestStoragePermission();
                break;
        }
    }

    /**
     * Inflates the details header (a WebView plus an empty-state layout) and attaches it as the
     * list's header row, so the comments scroll beneath the HTML.
     */
    private void initHeaderView() {

        headerView = LayoutInflater.from(this).inflate(R.layout.layout_common_details_top, recyclerView, false);
        webView = (HTML5WebView) headerView.findViewById(R.id.webView);
        emptyLayout = (ProgressFrameLayout) headerView.findViewById(R.id.empty_layout);

        ChildActivitiesDetaiJSInterface jSInterface = new ChildActivitiesDetaiJSInterface(ChildActivitiesDetailsAct.this);

        // Page scripts reach the bridge object under the name Androidh5.
        webView.addJavascriptInterface(jSInterface, "Androidh5");
        // The cache is bypassed, and the wide viewport lets the page's viewport settings apply.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mProgressLayout != null) {
                    mProgressLayout.showContent();
                }
            }
        });

        RecyclerViewUtils.setHeaderView(recyclerView, headerView);
    }

    /**
     * Stores the target id and user id in fields before building the presenter, so that later
     * calls such as the publish intent and the adapter can use them.
     */
    public ChildActivityDetailsPresenter buildPresenter() {
        targetId = getIntent().getIntExtra(EXTRA_TARGET_ID, 0);
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new ChildActivityDetailsPresenter(this, mAppContext, targetId, userId);
    }

    /**
     * The first call builds the adapter on the presenter's comment list, wraps it so the header
     * can sit at position 0, sets a vertical layout manager and hooks up deletion. Later calls
     * only redraw and, if needScroll is set, scroll once.
     */
    @Override
    public void refreshCommentList() {
        if (commentAdapter == null) {
            commentAdapter = new ChildActivitiesDetailsListAdapter(ChildActivitiesDetailsAct.this, "" + targetId, userId, ((ChildActivityDetailsPresenter) getPresenter()).getDetailsCommentList());
            recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(commentAdapter));
            recyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));

            commentAdapter.setCommentListener(new OnCommentListener() {

                @Override
                public void commenDel(final int position, int commentId) {

                    // Each comment is queued in send order and looked up again when its delete
                    // succeeds (type 48), so earlier removals do not shift it.
                    pendingDeletePosition = position;
                    pendingDeleteItems.add(((ChildActivityDetailsPresenter) getPresenter()).getDetailsCommentList().get(position));
                    ((ChildActivityDetailsPresenter) getPresenter()).deleteComment("" + commentId);
                }

                @Override
                public void praise(int commentId) {
                }

                @Override
                public void commentReply(HashMap<String, String> params) {
                }

                @Override
                public void commentAdd(HashMap<String, String> params) {
                }
            });
        } else {
            commentAdapter.notifyDataSetChanged();
            if (needScroll && recyclerView != null) {
                // Position 1 is the first comment, because the header row takes position 0.
                recyclerView.smoothScrollToPosition(1);
                recyclerView.scrollBy(0, 0);
                needScroll = false;
            }
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    /**
     * Toggles the empty state inside the header rather than the page's progress layout, so the
     * HTML stays visible when there are no comments.
     */
    @Override
    public void showEmptyView() {
        if (((ChildActivityDetailsPresenter) getPresenter()).getDetailsCommentList().size() > 0) {
            emptyLayout.showContent();
        } else {//没有评论
            emptyLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_comment), null);
        }
    }

    /**
     * Null details skip every view change but still load the first comment page. Status "3"
     * disables the button as ended. Status "1" or "2" enables it only when doStatus is 0, and
     * otherwise shows it as already joined. Any other status leaves the button unchanged.
     */
    @Override
    public void showActivityDetails(ChildActivitiesDetails details) {

        if (details != null) {
            title = details.getTitle();
            // The HTML string is loaded as UTF-8 with no base URL.
            webView.loadDataWithBaseURL(null, details.getHtml(), "text/html", "UTF-8", null);

            if (details.getStatus().equals("3")) {
                activityEnded = true;
                tvOperate.setText("活动已结束");
                tvOperate.setBackgroundResource(R.color.color_cdd6dd);
                tvOperate.setEnabled(false);
            } else if (details.getStatus().equals("1") || details.getStatus().equals("2")) {
                if (details.getDoStatus() == 0) {
                    tvOperate.setText("我要参加");
                    tvOperate.setBackgroundResource(R.color.color_ff9600);
                    tvOperate.setEnabled(true);
                } else {
                    tvOperate.setText("我已参加");
                    tvOperate.setBackgroundResource(R.color.color_cdd6dd);
                    tvOperate.setEnabled(false);
                }
            }
        }

        ((ChildActivityDetailsPresenter) getPresenter()).loadComments(true);
    }

    /**
     * Only two request types are handled. After a comment is added, the first comment page is
     * reloaded 1000 ms later through a Handler.
     */
    @Override
    public void onRequestSucceeded(int type) {

        if (type == CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ((ChildActivityDetailsPresenter) getPresenter()).loadComments(true);
                }
            }, 1000);
        } else if (type == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {//删除评论成功
            // Polls the oldest pending comment and finds its current index. indexOf gives -1 when
            // the queue is empty or the item is no longer in the list, and then nothing is
            // removed.
            pendingDeletePosition = ((ChildActivityDetailsPresenter) getPresenter()).getDetailsCommentList().indexOf(pendingDeleteItems.poll());
            if (pendingDeletePosition >= 0) {
                ((ChildActivityDetailsPresenter) getPresenter()).getDetailsCommentList().remove(pendingDeletePosition);
                // The same index is removed from the presenter's list and through the adapter,
                // keeping the two aligned.
                commentAdapter.removeComment(pendingDeletePosition);

                commentAdapter.notifyItemRemoved(pendingDeletePosition);
                // notifyItemRemoved animates the row away, and the range change rebinds every row
                // from that index on, so later rows pick up their shifted positions. For example,
                // deleting index 2 rebinds from 2 onward.
                commentAdapter.notifyItemRangeChanged(pendingDeletePosition, commentAdapter.getItemCount());
            }

            // Shows the no-comment state if that was the last comment.
            showEmptyView();

            // After any successful deletion, the join button is re-shown and enabled unless the
            // activity has ended.
            if (!activityEnded) {
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("我要参加");
                tvOperate.setBackgroundResource(R.color.color_ff9600);
                tvOperate.setEnabled(true);
            }

        }
    }

    /**
     * Does nothing before the first refreshCommentList has built the adapter.
     */
    @Override
    public void clearComments() {
        if (commentAdapter != null) {
            commentAdapter.clearComments();
        }
    }

    /**
     * When offline, stops the spinner and shows a page-level error whose retry button re-triggers
     * the refresh through autoRefreshUI. When online, reloads from the first page.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            ((ChildActivityDetailsPresenter) getPresenter()).loadComments(true);
        }
    }

    /**
     * Offline handling matches onRefresh; when online, loadComments(false) asks for the next page
     * instead of the first.
     */
    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {

        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            ((ChildActivityDetailsPresenter) getPresenter()).loadComments(false);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks the footer as having no more data, so that load-more stops firing.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * Every result is passed to the share SDK first. A successful publish marks the join button as
     * joined when the result extra is true, then sets needScroll and reloads the first page, so
     * the refreshed list scrolls to its top comment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PUBLISH:
                if (resultCode == RESULT_OK) {

                    boolean isReply = data.getBooleanExtra("result", false);

                    if (isReply) {
                        tvOperate.setText("我已参加");
                        tvOperate.setBackgroundResource(R.color.color_cdd6dd);
                        tvOperate.setEnabled(false);
                    }

                    needScroll = true;
                    ((ChildActivityDetailsPresenter) getPresenter()).loadComments(true);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share SDK drop what it holds for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Requests the storage permissions with a rationale; the outcome comes back to
     * onPermissionsGranted or onPermissionsDenied under REQUEST_CODE_PERMISSION_STORAGE.
     */
    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE,
                CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The share menu opens only when the granted list is at least as long as the requested
        // set, so a partial grant does nothing here.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            // The title fills both the title and text slots, and targetId is appended to the share
            // link.
            AppUtil.showSharePop(ChildActivitiesDetailsAct.this, MoreWindow.MENU_TYPE.TYPE_3, title, "http://www.share-host.example/Show/ShowActivityD?os=1&id=" + targetId, title, "", "", layoutRoot);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial asks for the permissions again, unless it is permanent, which the system would
        // refuse again at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }
}
