/*
 * Shows one detail page as HTML in a web-view header above a refreshable, paged comment list, with
 * collect, comment, delete and share actions. injectDependencies reads the type and target id from
 * the Intent and builds the presenter, and initView then asks the presenter to load the details.
 * The presenter calls back into refreshAdapter, showDetails, showEmpty, showLoading,
 * stopRefreshing and onCommentChanged, and its getComments() list is the one handed to the
 * adapter. The web view exists only after refreshAdapter first builds the adapter, so details can
 * only be shown after that call. Visitors who tap collect, comment or an item's login hook are
 * sent to the login screen instead.
 */
package com.elbevik.app.xuequ.yeyf.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentDialog;
import com.elbevik.app.xuequ.yeyf.R;
import com.elbevik.app.xuequ.yeyf.js.ChildActivitiesDetaiJSInterface;
import com.elbevik.app.xuequ.yeyf.model.EduDetails;
import com.elbevik.app.xuequ.yeyf.model.EduDetailsList;
import com.elbevik.app.xuequ.yeyf.presenter.EduDetailsContract;
import com.elbevik.app.xuequ.yeyf.presenter.EduDetailsPresenter;
import com.elbevik.app.xuequ.yeyf.view.adapter.EduDetailsListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class EduDetailsAct extends BaseAppMVPActivity<EduDetailsPresenter> implements
        EduDetailsContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Action values sent to the presenter's collect call: TYPE_ONE when the item is not yet
     * collected, TYPE_TWO when it already is.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    /**
     * Intent extra keys written by start and read back in injectDependencies.
     */
    public static final String EXTRA_TYPE = "extra.type";
    public static final String EXTRA_TARGET_ID = "extra.target.id";

    @BindView(R.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.btn_head_right)
    public Button btnHeadRight;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;
    @BindView(R.id.layout_collect)
    public LinearLayout collectLayout;
    @BindView(R.id.layout_comment)
    public LinearLayout commenttLayout;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * Filled by RouterUtil.injectService in initView; it may still be null, which startLogin
     * checks before using it.
     */
    @Autowired
    public AccountService accountService;
    /**
     * type is read from EXTRA_TYPE with default 0; 0 selects the first header title and
     * XueQuModule.YEYF, and any other value selects the second title and HBBYQW.
     */
    public int type;
    public String targetId;
    /**
     * Set from the loaded details and used as both share title and share text; it stays null until
     * showDetails receives data.
     */
    public String title;
    public EduDetailsListAdapter adapter;
    public BridgeWebView webView;
    /**
     * Mirrors the server flag from showDetails and is flipped only when onCommentChanged reports a
     * successful toggle.
     */
    public boolean collected;
    public CommentDialog commentDialog;
    /**
     * Set when a comment is sent so the next adapter refresh scrolls to the first comment row;
     * cleared after that scroll.
     */
    public boolean scrollPending;
    /**
     * Holds the adapter position given to deleteComment until the delete-success callback uses it.
     */
    public int position;//删除的位置
    public String userId;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a context that is not an activity.
     */
    public static void start(Context context, int type, String targetId) {
        Intent intent = new Intent(context, EduDetailsAct.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yeyf_act_edu_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RouterUtil.injectService(this);
        tvHeadTitle.setText(getString(type == 0 ? R.string.common_edu_child : R.string.yeyf_play_with_father));
        btnHeadRight.setVisibility(View.VISIBLE);
        btnHeadRight.setText(getString(R.string.common_share));
        btnHeadRight.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_color_ffa200));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        getPresenter().loadDetails();
    }

    /**
     * Creates the web view, exposes the JS interface to page scripts under the name Androidh5,
     * turns off caching, and switches the progress layout to content once the page finishes
     * loading. It needs an existing adapter, because the header is added to it.
     */
    public final void addWebViewHeader() {
        View webViewLayout = View.inflate(mAppContext, R.layout.common_layout_webview_head, null);
        ChildActivitiesDetaiJSInterface jsInterface = new ChildActivitiesDetaiJSInterface(this);
        webView = (BridgeWebView) webViewLayout.findViewById(R.id.webView);
        webView.addJavascriptInterface(jsInterface, "Androidh5");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressLayout.showContent();
            }
        });
        adapter.addHeaderView(webViewLayout);
    }

    /**
     * Stores the row position so onCommentChanged can remove it after the server confirms, then
     * asks the presenter to delete comment targetId from the item this.targetId. The int id is
     * sent as a string.
     */
    public final void deleteComment(int postion, int targetId) {
        position = postion;
        getPresenter().deleteComment(String.valueOf(targetId), this.targetId);
    }

    public final void startLogin() {
        if (accountService != null) {
            accountService.startLoginAct(this, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ib_head_back, R.id.btn_head_right, R.id.layout_collect,R.id.layout_comment})
    public void onClick(View view) {
        // Taps that UIHelper judges too close together are dropped before any branch runs.
        if (UIHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            case R.id.btn_head_right:
                requestSharePermission();
                break;
            case R.id.layout_collect:
                if (AccountLogic.isVisitor(mAppContext)) {
                    startLogin();
                    break;
                }
                // Example: type 0 with collected false sends YEYF's value with action 1. The icon
                // and the flag change only later, in onCommentChanged.
                XueQuModule xueQuModule = type == 0 ? XueQuModule.YEYF : XueQuModule.HBBYQW;
                getPresenter().collect(xueQuModule.getValue(), collected ? TYPE_TWO : TYPE_ONE);
                break;
            case R.id.layout_comment://评论
                if (AccountLogic.isVisitor(mAppContext)) {
                    startLogin();
                    break;
                }
                // The dialog is built once and reused; the send listener is set again before each
                // show.
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(EduDetailsAct.this);
                }
                if (!commentDialog.isShowing()) {
                    commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                        @Override
                        public void onClickSend(String content) {
                            // Empty input only shows a warning and sends nothing. Non-empty input
                            // sets scrollPending, so the reloaded list scrolls to the first
                            // comment row.
                            if (StringUtil.isEmpty(content)) {
                                showToast(CommonToast.ToastType.WARNING, getString(R.string.comment_empty));
                                return;
                            }
                            scrollPending = true;
                            getPresenter().addComment(content);
                        }
                    });
                    commentDialog.setTextHint(getString(R.string.common_comment_text));
                    commentDialog.show();
                }
                break;
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Tells the refresh layout that no more pages exist, so further load-more pulls stop.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and tears down the web view when the page
        // closes.
        UMShareAPI.get(this).release();
        UIHelper.destroyWebView(mAppContext, webView);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Code 9 is the code requestSharePermission uses. Sharing starts only when at least as
        // many permissions were granted as the storage set asks for.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            ShareModule shareModule = new ShareModule();
            String shareUrl = "http://www.eduportal.example/Show/ShowEduD?os=1&id=" + targetId;
            // title fills both the title and the text of the share bean, so sharing before details
            // load passes null for both.
            shareModule.withActivity(this)
                    .withShareBean(AppDialogUtil.getUmShareBean(this, title, title, shareUrl, "", "", 0))
                    .withListener(new OnShareListenter() {
                        @Override
                        public void onShareChannel(int p) {
                            shareModule.shareToPlatform(p);
                        }

                        @Override
                        public void onShareError(SharePlatformEnums sharePlatform) {
                            // Toasts are skipped once the activity is finishing, since share
                            // callbacks can arrive after the user leaves.
                            if (!isFinishing()) {
                                CommonToast.showToast(EduDetailsAct.this, CommonToast.ToastType.WARNING,
                                        getString(R.string.common_share_fail));
                            }
                        }

                        @Override
                        public void onShareSuccessResult(SharePlatformEnums sharePlatform) {
                            if (!isFinishing()) {
                                CommonToast.showToast(EduDetailsAct.this, CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                            }
                        }

                        @Override
                        public void onShareCancel(SharePlatformEnums sharePlatform) {

                        }
                    }).showShareDialog();
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Without a network the spinner stops and an error view is shown; its retry button
        // re-triggers a refresh on the same layout, and no page request is made.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null
                    , getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        // false here, against true in onRefresh, separates paging from a full reload.
        getPresenter().loadComments(false);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Same offline handling as onLoadMore: stop the spinner, show the retry error, and skip
        // the request.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null
                    , getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        getPresenter().loadComments(true);
    }

    @Override
    public EduDetailsPresenter injectDependencies() {
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new EduDetailsPresenter(this, mAppContext, targetId, userId);
    }

    @Override
    public void showDetails(EduDetails eduDetails) {
        // Comments are reloaded whether or not details arrived. With null details, the web view,
        // title and collect state stay as they were.
        getPresenter().loadComments(true);
        if (eduDetails != null) {
            // Relies on webView already existing, which only the first refreshAdapter call
            // guarantees; the HTML is loaded with no base URL.
            webView.loadDataWithBaseURL(null, eduDetails.getHtml(), "text/html", "UTF-8", null);
            title = eduDetails.getTitle();

            // Only a server flag of 1 counts as collected; any other value shows the empty icon.
            collected = eduDetails.getIscoll() == 1;
            ivCollect.setImageResource(collected ? R.drawable.yeyf_state_redcollect : R.drawable.yeyf_state_collect);
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void showEmpty() {
        // Returns early while finishing so views are not touched during teardown.
        if (isFinishing()) return;
        if (getPresenter().getComments().size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // The full-screen loading view appears only when no comments are shown yet, so a reload
        // over an existing list keeps the list visible.
        if (getPresenter().getComments().size() <= 0) {
            mProgressLayout.showLoading();
        }
    }

    @Override
    public void onCommentChanged(int requestCode) {
        if (requestCode == CommonConst.REQUEST_CODE_COLLECT) {// 收藏状态切换成功
            // The message is picked from the state before the flip: collected true shows the
            // cancel text, and only then do the flag and icon switch.
            showToast(CommonToast.ToastType.SUCCESS, getString(
                    collected ? R.string.collect_cancel : R.string.collect_success));
            collected = !collected;
            ivCollect.setImageResource(collected ? R.drawable.yeyf_state_redcollect : R.drawable.yeyf_state_collect);
        } else if (requestCode == CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT){// 延迟刷新评论列表
            // Reloads comments after 1000 ms on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPresenter().loadComments(true);
                }
            },1000);
        } else if (requestCode == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL){// 删除评论成功
            // The position stored by deleteComment is the adapter's, which counts the web page
            // head row; the comment list holds the rows after it. notifyItemRangeChanged rebinds
            // the rows from that point on so their positions stay current, and showEmpty reveals
            // the empty text when the last comment goes.
            getPresenter().getComments().remove(position - 1);
            adapter.removeCommentView(position - 1);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            showEmpty();
        }
    }

    /**
     * 申请权限
     */
    public final void requestSharePermission() {
        // Request code 9 is the code onPermissionsGranted checks before opening the share dialog.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void refreshAdapter() {
        // The first call builds the adapter over the presenter's comment list, adds the web-view
        // header and wires the listeners. Later calls only notify a data change and perform any
        // pending scroll.
        if (adapter == null) {
            adapter = new EduDetailsListAdapter(this, targetId, getPresenter().getComments());
            addWebViewHeader();
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            recyclerView.setAdapter(adapter);
            adapter.setItemOnClickListener(new EduDetailsListAdapter.ItemOnClickListener() {
                @Override
                public void gotoLogin() {
                    startLogin();
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    final EduDetailsList comment = getPresenter().getComments().get(position);
                    switch (view.getId()) {
                        case R.id.tv_delete:
                            DialogUtil.doubleButtonDialog(EduDetailsAct.this, "", "删除我的评论", new OnDialogListener() {

                                @Override
                                public void onSure() {
                                    // Adds 1 because the web-view header takes the first adapter
                                    // row, above the comment at list index position.
                                    deleteComment(position + 1, comment.getId());
                                }

                                @Override
                                public void onCancel() { }
                            });
                            break;
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
            if (scrollPending && recyclerView != null) {
                // Position 1 is the first row below the header; the flag is then cleared so later
                // refreshes do not scroll.
                recyclerView.smoothScrollToPosition(1);
                recyclerView.scrollBy(0, 0);
                scrollPending = false;
            }
        }
        // Runs on both paths so the empty text always matches the current comment count.
        showEmpty();
    }
}
