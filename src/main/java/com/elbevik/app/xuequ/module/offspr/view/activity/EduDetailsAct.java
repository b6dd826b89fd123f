/*
 * Shows one article from one of two sections, chosen by the type extra (0 or any other value), as
 * an HTML web view placed as the header of a comment list, with collect, comment and share
 * actions. createPresenter reads the intent extras into type, targetId and userId before initView
 * uses them; initView then shows the loading state, builds the header and asks the presenter for
 * the details. The presenter answers through the EduDetailsContract.View callbacks: showEduDetails
 * fills the web view and starts the first comment page, refreshCommentList builds or refreshes the
 * list, and onRequestSucceeded applies the results of collect, add-comment and delete-comment
 * requests. A delete is applied both to the presenter's comment list and through the adapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.app.base.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.RecyclerViewUtils;
import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.h5webview.HTML5WebView;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.base.mvp.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.popup.inputbox.CommentDialog;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.popmenu.MoreWindow;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.offspr.presenter.EduDetailsContract;
import com.elbevik.app.xuequ.module.offspr.presenter.EduDetailsPresenter;
import com.elbevik.app.xuequ.module.offspr.manager.ChildActivitiesDetaiJSInterface;
import com.elbevik.app.xuequ.module.offspr.model.EduDetails;
import com.elbevik.app.xuequ.module.offspr.view.adapter.EduDetailsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/***
 育儿有方和和爸爸一起玩详情
 */
public class EduDetailsAct extends BaseAppMVPActivity implements EduDetailsContract.View,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    public static final int TYPE_COLLECT = 1;
    public static final int TYPE_COMMENT = 2;
    /**
     * Intent extra keys; startEduDetails writes them and createPresenter reads them back, so both
     * sides must use the same key.
     */
    private static final String EXTRA_TYPE = "extra.type";
    private static final String EXTRA_TARGET_ID = "extra.target.id";

    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.btn_head_right)
    Button btnHeadRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.layout_collect)
    LinearLayout collectLayout;
    @BindView(R.id.layout_comment)
    LinearLayout commenttLayout;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    // 0: 育儿有方, 其他: 和爸爸一起玩
    private int type;
    private View headerView;
    private String targetId;
    private HTML5WebView webView;
    private String userId;
    private ProgressFrameLayout emptyLayout;
    private EduDetailsListAdapter adapter;
    /**
     * Adapter position of the comment whose delete was last requested. The list listener sets it
     * and the delete success handler reads it, so it holds only the latest requested position.
     */
    private int commentPosition;
    private CommentDialog commentDialog;
    /**
     * Set when a comment is sent and cleared after the list refresh that follows, so only that one
     * refresh scrolls the list.
     */
    private boolean commentPending;
    /**
     * Tracks the collect state: set from getIscoll() == 1 when details arrive and flipped on each
     * successful collect request. It picks both the icon and the value sent with the next toggle.
     */
    private boolean collected;
    /**
     * Article title from the details, used as the share title; it stays null until showEduDetails
     * receives non-null details.
     */
    private String title;

    /**
     * Hands the base class its presenter; building it also reads the intent extras into fields.
     */
    @Override
    public BasePresenter injectDependencies() {
        return createPresenter();
    }

    /**
     * Opens this screen for one article. FLAG_ACTIVITY_NEW_TASK lets callers start it from a
     * non-activity context, such as the application context that EduListAct passes.
     */
    public static void startEduDetails(Context from, int type, String targetId) {
        Intent intent = new Intent(from, EduDetailsAct.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_edu_details;
    }

    /**
     * Relies on createPresenter having already set type, so the title matches the section. The
     * outer loading state stays up until the web view's onPageFinished. initHeaderView runs before
     * loadDetails because showEduDetails writes into webView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(type == 0 ? "育儿有方" : "和爸爸一起玩");
        btnHeadRight.setVisibility(View.VISIBLE);
        btnHeadRight.setText("分享");
        btnHeadRight.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.color_ffa200));
        mProgressLayout.showLoading();
        initHeaderView();
        ((EduDetailsPresenter) getPresenter()).loadDetails();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * Inflates the article header, with its own web view and an empty-state layout, and attaches
     * it to the RecyclerView as a header view. The web view gets a JavaScript bridge named
     * Androidh5 backed by ChildActivitiesDetaiJSInterface. It skips the cache, so each open
     * fetches fresh content, and it uses a wide viewport.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_common_details_top, recyclerView, false);
        webView = (HTML5WebView) headerView.findViewById(com.umeng.R.id.webView);
        emptyLayout = (ProgressFrameLayout) headerView.findViewById(R.id.empty_layout);
        ChildActivitiesDetaiJSInterface cadjsi = new ChildActivitiesDetaiJSInterface(this);
        webView.addJavascriptInterface(cadjsi, "Androidh5");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        // The outer layout switches to content only when the page finishes, so the spinner stays
        // up while the HTML renders. The null check covers a callback that arrives after the views
        // were unbound.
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
     * Reads the section type (default 0), the article id and the logged-in user id. The presenter
     * is bound to that article and user for the life of the screen.
     */
    public EduDetailsPresenter createPresenter() {
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new EduDetailsPresenter(this, mAppContext, targetId, userId);
    }

    /**
     * On the first call, builds the adapter over the presenter's comment list and wraps it so the
     * header view can be shown. It also wires the delete callback. Later calls only notify a data
     * change.
     */
    @Override
    public void refreshCommentList() {
        if (adapter == null) {
            adapter = new EduDetailsListAdapter(this, ((EduDetailsPresenter) getPresenter()).getEduCommentList(), userId, targetId);
            recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(adapter));
            recyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            adapter.setCommentListener(new OnCommentListener() {
                @Override
                public void commentReply(HashMap<String, String> hashMap) {

                }

                @Override
                public void commentAdd(HashMap<String, String> hashMap) {

                }

                @Override
                public void commenDel(int tipid, int id) {
                    // Remembers the row so the success handler can remove it; the comment id is
                    // passed to the presenter as a string.
                    commentPosition = tipid;
                    ((EduDetailsPresenter) getPresenter()).deleteComment(id + "", targetId);
                }

                @Override
                public void praise(int id) {

                }
            });
        } else {
            adapter.notifyDataSetChanged();
            // After a comment is sent, its reload lands here. The list scrolls to position 1 once
            // and the flag is cleared, so ordinary refreshes keep their scroll position.
            if (commentPending) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(1);
                    recyclerView.scrollBy(0, 0);
                    commentPending = false;
                }
            }
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    /**
     * Uses the empty layout inside the header, not the screen-wide one. The article stays visible,
     * and only the comment area shows the no-comment state when the presenter's list has 0 items.
     */
    @Override
    public void showEmptyView() {
        if (((EduDetailsPresenter) getPresenter()).getEduCommentList().size() == 0) {
            emptyLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_comment), null);
        } else {
            emptyLayout.showContent();
        }
    }

    /**
     * Starts the first comment page before checking details, so comments load even when details is
     * null. When details are present, it loads the HTML as UTF-8 text with a null base URL and
     * sets the collect icon from getIscoll().
     */
    @Override
    public void showEduDetails(EduDetails details) {
        ((EduDetailsPresenter) getPresenter()).loadComments(true);
        if (details != null) {
            webView.loadDataWithBaseURL(null, details.getHtml(), "text/html", "UTF-8", null);
            title = details.getTitle();
            collected = details.getIscoll() == 1;
            ivCollect.setImageResource(collected ? R.drawable.state_redcollect : R.drawable.state_collect);
        }
    }

    @Override
    public void onRequestSucceeded(int tag) {
        // The toast is chosen from the state before the flip. If collected was true, the cancel
        // text shows, then collected becomes false and the plain icon returns.
        if (tag == CommonConst.REQUEST_CODE_COLLECT) {
            showToast(collected ? getString(R.string.collect_cancel) : getString(R.string.collect_success));
            collected = !collected;
            ivCollect.setImageResource(collected ? R.drawable.state_redcollect : R.drawable.state_collect);
        } else if (tag == CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
            // After a comment is added, the first page is reloaded 1000 ms later rather than at
            // once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((EduDetailsPresenter) getPresenter()).loadComments(true);
                }
            }, 1000);
        } else if (tag == CommonConst.REQUEST_CODE_LIST_COMMENT_PARENT_DEL) {
            ((EduDetailsPresenter) getPresenter()).getEduCommentList().remove(commentPosition);
            // A delete removes the item at commentPosition from the presenter list and through the
            // adapter. It then notifies the range from that position to the end, so later rows
            // rebind, and re-checks the empty state.
            adapter.removeComment(commentPosition);
            adapter.notifyItemRemoved(commentPosition);
            adapter.notifyItemRangeChanged(commentPosition, adapter.getItemCount());
            showEmptyView();
        }
    }

    /**
     * Does nothing before the first refreshCommentList, since no adapter exists until then.
     */
    @Override
    public void clearComments() {
        if (adapter != null) {
            adapter.clearComments();
        }
    }

    /**
     * Without a network, this ends the refresh animation at once and shows an error state on the
     * outer layout. That state's retry button passes the same refresh layout to
     * AppUtil.autoRefreshUI. With a network, it asks for the first comment page (true).
     */
    @Override
    public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            ((EduDetailsPresenter) getPresenter()).loadComments(true);
        }
    }

    /**
     * Same network check as onRefresh, but a connected load asks for the next page (false) instead
     * of starting over.
     */
    @Override
    public void onLoadmore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            ((EduDetailsPresenter) getPresenter()).loadComments(false);
        }
    }

    /**
     * Stops further load-more on the refresh layout once the presenter reports there is no more
     * data.
     */
    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * Ignores taps that UIHelper flags as a fast double click. For collect and comment, visitors
     * are sent to login and the method returns before any request.
     */
    @OnClick({R.id.ib_head_back, R.id.layout_comment, R.id.layout_collect, R.id.btn_head_right})
    public void onClick(View view) {
        if (UIHelper.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            // The module value follows type in the same way as the title: 0 picks YEYF, any other
            // value HBBYQW. The second argument is 2 when currently collected and 1 otherwise. The
            // icon changes only after onRequestSucceeded.
            case R.id.layout_collect:
                if (AccountLogic.isVisitor(mAppContext)) {
                    AppUtil.visitorJumpLogin(this);
                    return;
                }
                ((EduDetailsPresenter) getPresenter()).toggleCollect(type == 0 ? XueQuModule.YEYF.getValue() : XueQuModule.HBBYQW.getValue(), collected ? 2 : 1);
                break;
            case R.id.layout_comment:
                if (AccountLogic.isVisitor(mAppContext)) {
                    AppUtil.visitorJumpLogin(this);
                    return;
                }
                // The dialog is created once and reused, and the send listener is reattached each
                // time it is shown. An empty message only shows a toast. A non-empty one sets
                // commentPending before addComment, so the reload after success scrolls the list.
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(this);
                }
                if (!commentDialog.isShowing()) {
                    commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                        @Override
                        public void onClickSend(String message) {
                            if (StringUtil.isEmpty(message)) {
                                showToast(getString(R.string.comment_empty));
                            } else {
                                commentPending = true;
                                ((EduDetailsPresenter) getPresenter()).addComment(message);
                            }
                        }
                    });
                    commentDialog.setTextHint("评论");
                    commentDialog.show();
                }
                break;
            // Sharing goes through the storage permission first; the popup opens from
            // onPermissionsGranted, not here.
            case R.id.btn_head_right: //分享
                requestStoragePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Releases the share SDK's hold on this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Forwards results to the share SDK, so share flows that come back through another app can
     * finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    /**
     * Opens the share popup only when the granted list has at least as many entries as
     * PERMISSION_STORAGE. The shared link ends with targetId, and title fills both title
     * arguments, so they are null if details never arrived.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                AppUtil.showSharePop(this, MoreWindow.MENU_TYPE.TYPE_3, title, "http://www.edu-share.example/Show/ShowEduD?os=1&id=" + targetId, title, "", "", layoutRoot);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // A denial asks again at once, so the prompt repeats until granted; a permanent denial
            // is not asked again, as the system would refuse it at once.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }
}
