/*
 * Drives a topic detail screen: it shows one topic's header and a paged list of comments
 * ("votes"), and lets the user post, reply to, like and delete comments. Setup reads the user and
 * topic ids, then asks the presenter to load the topic and the first page of comments. The
 * presenter reports back through the View callbacks: showTheme, refreshAdapter, onCommentPosted,
 * onCommentDeleted and the paging hooks. The adapter shares the presenter's comment list, so local
 * edits to that list show after a notify. Adapter callbacks first record the target row, and the
 * mode in operationType, before the matching send or result arrives.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.HtmlTagHandler;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentView;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;
import com.elbevik.app.xuequ.qzht.presenter.ThemeGeneralContract;
import com.elbevik.app.xuequ.qzht.presenter.ThemeGeneralPresenter;
import com.elbevik.app.xuequ.qzht.view.adapter.ThemeGeneralVoteAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * 类描述：主题详情
 */
public class ThemeGeneralAct extends BaseAppMVPActivity<ThemeGeneralPresenter> implements ThemeGeneralContract.View,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Intent key for the topic id; start writes it and injectDependencies reads it back.
     */
    public static final String EXTRA_TARGET_ID = "extra.target.id";

    /**
     * Filled by ARouter injection when initView calls RouterUtil.injectService; stays null if no
     * provider is found, which redirectToLoginIfVisitor checks for.
     */
    @Autowired
    AccountService accountService;

    private String userId;   //用户Id
    private String targetId;   //主题Id
    private ThemeGeneralVoteAdapter adapter;
    /**
     * Built by prepareComment only after the server confirms a post, then appended to the
     * presenter's list.
     */
    private ThemeGeneralVote mCurrentComment;

    /**
     * Selects what the next send does: 38 posts a top-level comment through the presenter, while
     * 37 (set by commentAdd) or 41 (set by commentReply) hands the text to the adapter. It is
     * reset to 38 after each adapter send.
     */
    private int operationType = CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT;//评论操作类型

    /**
     * Row index into the presenter's comment list, set by the adapter callbacks; onCommentDeleted
     * and addPraise read it later, so it must still point at the same row when they run.
     */
    private int position;//操作下标
    /**
     * "-1" marks a top-level comment; commentReply replaces it with the replied comment's id for
     * adapter sends.
     */
    private String parentId = "-1";

    private String replyName;
    /**
     * Kept at send time because onCommentPosted receives only the new id, not the text.
     */
    private String content;//评论内容

    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.expand_text_view)
    ExpandableTextView tvExpand;
    @BindView(R.id.compose)
    CommentView mCommentView;
    @BindView(R.id.view_square)
    View viewSquare;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    /**
     * Reads the user id and topic id that every later presenter call passes along, then creates
     * the presenter bound to this view.
     */
    @Override
    public ThemeGeneralPresenter injectDependencies() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        return new ThemeGeneralPresenter(this, mAppContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qzht_act_theme_general;
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        // Drops a repeated tap that comes right after the last one, so a quick double tap does not
        // act twice.
        if (UIHelper.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Must run before accountService is used, because it performs the @Autowired injection.
        RouterUtil.injectService(this);
        ivType.setBackgroundResource(R.drawable.qzht_dot_comment);
        tvHeadTitle.setText("亲子话题");
        mCommentView.setTextHint("评论");
        // The overlay covers the screen only for visitor accounts; initEvent makes tapping it open
        // the login screen.
        viewSquare.setVisibility(AccountLogic.isVisitor(mAppContext) ? View.VISIBLE : View.GONE);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // Loads the topic header and the first comment page; the same flag is true in onRefresh
        // and false in onLoadMore, where the next page is loaded.
        getPresenter().loadTheme(targetId);
        getPresenter().loadVotes(true, targetId, userId);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mCommentView.setOperationDelegate(new CommentView.OnComposeOperationDelegate() {
            @Override
            public void onSendText(String content) {
                // In adapter mode the adapter performs the send using the recorded row, parent and
                // reply name. The mode then returns to 38 so the next text is a top-level comment
                // again.
                if (operationType != CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
                    adapter.sendComment(position, operationType, content, parentId, replyName);
                    operationType = CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT;
                    mCommentView.setTextHint("评论内容");
                } else {
                    // Saves the text for onCommentPosted and resets parentId, so a leftover reply
                    // parent never goes with a top-level post.
                    ThemeGeneralAct.this.content = content;
                    parentId = "-1";
                    getPresenter().postComment(targetId, userId,1, parentId, content);
                }
            }

            // Voice, image and location sends do nothing on this screen.
            @Override
            public void onSendVoice(String file, int length) {

            }

            @Override
            public void onSendImageClicked(View view) {

            }

            @Override
            public void onSendLocationClicked(View view) {

            }
        });
        viewSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToLoginIfVisitor();
            }
        });


    }

    @Override
    public void showTheme(ThemeInfo info) {
        tvTitle.setText(info.getTitle());
        tvName.setText(info.getUserName());
        tvTime.setText(TimeUtil.formatTime(info.getCreatetime()) + "发布");
        // Renders the topic body as HTML, with HtmlTagHandler handling tags that Html.fromHtml
        // does not support itself.
        Spanned spanned = Html.fromHtml(info.getContents(), null, new HtmlTagHandler(ThemeGeneralAct.this));
        tvExpand.setText(spanned);
        tvExpand.requestFocus();
    }

    /**
     * The first call creates the adapter over the presenter's own list and wires the callbacks.
     * Later calls only notify, because the list the adapter holds is the one the presenter fills.
     */
    @Override
    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new ThemeGeneralVoteAdapter(this, targetId, getPresenter().getVotes());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(adapter);
            adapter.setCommentListener(new OnCommentListener() {
                @Override
                public void commentAdd(HashMap<String, String> map) {
                    // Only records the row (0 if missing) and switches mode; the comment is sent
                    // on the next onSendText.
                    position = StringUtil.toInt(map.get("position"), 0);
                    operationType = CommonConst.REQUEST_CODE_ADD_COMMENT;
                }

                @Override
                public void commenDel(int position1, int commentId) {
                    // The row is stored before the request so onCommentDeleted can remove it once
                    // the server confirms.
                    position = position1;
                    getPresenter().deleteComment(commentId + "");
                }

                @Override
                public void praise(int position1) {
                    // The like is applied to the local model right away; no notify is issued here.
                    position = position1;
                    addPraise();
                }

                @Override
                public void commentReply(HashMap<String, String> map) {
                    operationType = CommonConst.REQUEST_CODE_LIST_COMMENT_REPLY;
                    position = StringUtil.toInt(map.get("position"), 0);
                    parentId = map.get("parentId");
                    replyName = map.get("replyName");
                }

                @Override
                public void gotoLogin() {
                    redirectToLoginIfVisitor();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one like to the stored row and marks it liked by me. The count is parsed with a
     * fallback of 0, so "5" becomes "6".
     */
    public void addPraise() {
        ThemeGeneralVote comment =getPresenter().getVotes().get(position);
        int unpraiseCount = StringUtil.toInt(comment.getZannum(), 0);
        ++unpraiseCount;
        comment.setZannum(unpraiseCount + "");
        comment.setMezan(1);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // When offline, stops the spinner and shows an error whose retry button starts a refresh
        // again. Otherwise it restores the content view and reloads the first page.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        mProgressLayout.showContent();
        getPresenter().loadVotes(true, targetId, userId);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Same offline handling as onRefresh; online, it asks for the next page without touching
        // the progress layout.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        getPresenter().loadVotes(false, targetId, userId);

    }

    @Override
    public void finishLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Tells the refresh layout there are no more pages, so further pull-up loads stop.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void stopRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    /**
     * Builds a local comment from the logged-in profile with zero likes, not liked by me, and del
     * set to 1. The vip value goes through Integer.parseInt, which throws NumberFormatException if
     * it is not numeric.
     */
    private void prepareComment(String content) {
        this.content = content;
        mCurrentComment = new ThemeGeneralVote();
        mCurrentComment.setSendusername(AccountLogic.getBabyName(mAppContext));
        mCurrentComment.setSenduserpic(AccountLogic.getLoginBabyPic(mAppContext));
        mCurrentComment.setCatesid(AccountLogic.getLevel(mAppContext));
        mCurrentComment.setContent(content);
        mCurrentComment.setMezan(0);
        mCurrentComment.setZannum("0");
        mCurrentComment.setDel(1);
        mCurrentComment.setVip(Integer.parseInt(AccountLogic.getVip(mAppContext)));
        mCurrentComment.setUsertype(AccountLogic.getLoginUserType(mAppContext));
    }

    @Override
    public void onCommentPosted(String comId) {
        showToast(CommonToast.ToastType.SUCCESS, "评论成功");

        // The new comment is appended to the end of the shared list and the input is cleared.
        // comId must be numeric because Integer.parseInt throws otherwise.
        prepareComment(content);
        mCurrentComment.setId(Integer.parseInt(comId));
        mCommentView.clearText();
        mCommentView.setTextHint("评论");
        getPresenter().getVotes().add(mCurrentComment);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentDeleted() {
        showToast(CommonToast.ToastType.SUCCESS, "删除成功");
        // Removes the row recorded by commenDel from the presenter's list, then tells the adapter.
        getPresenter().getVotes().remove(position);
        adapter.removeComment(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true for any visitor, even when no login service was injected and nothing is opened.
     */
    private boolean redirectToLoginIfVisitor() {
        if (AccountLogic.isVisitor(mAppContext)) {
            if (accountService != null) {
                accountService.startLoginAct(this, true);
            }
            return true;
        }
        return false;
    }

    /**
     * Opens this screen for a topic id; the id comes back through injectDependencies.
     */
    public static void start(Activity act, String targetId) {
        Intent intent = new Intent(act, ThemeGeneralAct.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        act.startActivity(intent);
    }
}
