/*
 * Shows a parenting-topic thread: the theme's title, author, time and HTML body, with a paged list
 * of comments below and an input box for posting. createPresenter resolves themeId, taken from the
 * Theme extra or otherwise from the plain id extra. initView then asks the presenter for the theme
 * info and the first comment page. The comment list lives in the presenter (getGeneralVotes) and
 * the adapter draws it. Adapter callbacks record a position, parent id or reply mode in this
 * activity's fields, and the next send or server reply reads them. Pull-to-refresh and load-more
 * reload pages when the network is up, and otherwise show a retry screen.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.ExpandableTextView;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.popup.inputbox.CommentView;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.HtmlTagHandler;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.offspr.model.Theme;
import com.elbevik.app.xuequ.module.offspr.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.module.offspr.model.ThemeInfo;
import com.elbevik.app.xuequ.module.offspr.presenter.GeneralVotePresenter;
import com.elbevik.app.xuequ.module.offspr.presenter.ThemeInfoContract;
import com.elbevik.app.xuequ.module.offspr.view.adapter.ThemeGeneralVoteAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.HashMap;

/**
 * 主题评议详情
 */

public class ThemeGeneralAct extends BaseAppMVPActivity implements ThemeInfoContract.View, OnRefreshListener,
        OnLoadmoreListener {

    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.expand_text_view)
    ExpandableTextView tvExpand;
    @BindView(R.id.view_square)
    View viewSquare;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.compose)
    CommentView mCommentView;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.iv_level)
    ImageView ivLevel;

    private final static String extraDataKey = "extra.data";
    private final static String extraTargetIdKey = "extra.targetId";

    private Theme theme;
    private String themeId;
    private String userId;

    private ThemeGeneralVoteAdapter commentAdapter;
    /**
     * Comment shown locally before the server answers. addLocalComment creates it and
     * showCommentAdded fills in its server id.
     */
    private ThemeGeneralVote pendingVote;

    private String commentContent;
    /**
     * Index into the presenter's comment list, saved by adapter callbacks. onCommentDeleted,
     * praiseLocally and reply sends read it later.
     */
    private int commentPosition;
    /**
     * "-1" marks a top-level comment with no parent. commentReply overwrites it with the parent id
     * of the comment being answered.
     */
    private String parentId = "-1";
    private String replyName;
    /**
     * Decides what the next sent text does. The default posts a new top-level comment. Adapter
     * callbacks switch it to reply or add-comment, and the switch lasts for one send.
     */
    private int operationType = CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT;

    /**
     * 跳转入口
     *
     * @param activity activity
     * @param theme     theme
     */
    public static void start(Activity activity, Theme theme, String id){
        Intent intent = new Intent(activity, ThemeGeneralAct.class);
        intent.putExtra(extraDataKey, theme);
        intent.putExtra(extraTargetIdKey, id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_theme_general;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        ivType.setBackgroundResource(R.drawable.dot_comment);
        tvHeadTitle.setText("亲子话题");
        mCommentView.setTextHint("评论");
        // Visitors get viewSquare shown; tapping it sends them to login, as set up in initEvent.
        viewSquare.setVisibility(AccountLogic.isVisitor(mAppContext) ? View.VISIBLE : View.GONE);

        ((GeneralVotePresenter) getPresenter()).loadThemeInfo(themeId);
        ((GeneralVotePresenter) getPresenter()).loadThemeComments(true, themeId, userId);
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        if (!UIHelper.isFastDoubleClick()) {
            finish();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mCommentView.setOperationDelegate(new CommentView.OnComposeOperationDelegate() {

            @Override
            public void onSendText(String content) {
                // In reply or add mode the adapter sends the text itself, using the saved
                // position, parent id and reply name. The mode then returns to top-level posting.
                if(operationType != CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT){
                    commentAdapter.sendComment(commentPosition, operationType, content, parentId, replyName);
                    operationType = CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT;
                    mCommentView.setTextHint("评论内容");
                } else {
                    commentContent = content;
                    // Top-level comments always use parent "-1", even after an earlier reply
                    // changed parentId.
                    parentId = "-1";

                    // If more pages remain, the comment is added to the list at once and gets its
                    // server id in showCommentAdded. Otherwise showCommentAdded refreshes the whole
                    // list.
                    if(((GeneralVotePresenter) getPresenter()).getHasMore()) {
                        addLocalComment(commentContent);
                    }
                    ((GeneralVotePresenter) getPresenter()).submitThemeComment(themeId, userId, 0x01, parentId, commentContent);
                }
            }

            @Override
            public void onSendVoice(String audioFile, int second) {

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
            public void onClick(View view) {
                if (AccountLogic.isVisitor(mAppContext)){
                    AppUtil.visitorJumpLogin(ThemeGeneralAct.this);
                }
            }
        });
    }

    @Override
    public void refreshCommentList() {
        // The adapter is built on the first refresh and wraps the presenter's list itself. Later
        // calls only notify it, so changes to that list show up after notifyDataSetChanged.
        if (commentAdapter == null) {
            commentAdapter = new ThemeGeneralVoteAdapter(this, themeId, ((GeneralVotePresenter) getPresenter())
                    .getGeneralVotes());
            listView.setAdapter(commentAdapter);
            commentAdapter.setCommentListener(new OnCommentListener() {
                @Override
                public void commentReply(HashMap<String, String> map) {
                    operationType = CommonConst.REQUEST_CODE_LIST_COMMENT_REPLY;
                    // The position arrives as a string in the map. StringUtil.toInt falls back to
                    // 0, so a missing or non-numeric value targets the first row.
                    commentPosition = StringUtil.toInt(map.get("position"), 0);
                    parentId = map.get("parentId");
                    replyName = map.get("replyName");
                }

                @Override
                public void commentAdd(HashMap<String, String> map) {
                    commentPosition = StringUtil.toInt(map.get("position"), 0);
                    operationType = CommonConst.REQUEST_CODE_ADD_COMMENT;
                }

                @Override
                public void commenDel(int position, int commentId) {
                    // The position is saved so onCommentDeleted removes this row once the
                    // server confirms the delete.
                    commentPosition = position;
                    ((GeneralVotePresenter) getPresenter()).removeThemeComment("" + commentId);
                }

                @Override
                public void praise(int position) {
                    // Liking updates only the local model; this view sends no request for it.
                    commentPosition = position;
                    praiseLocally();
                }
            });
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void showThemeInfo(ThemeInfo themeInfo) {
        tvTitle.setText(themeInfo.getTitle());
        tvName.setText(themeInfo.getUserName());
        tvTime.setText(TimeUtil.friendlyTime(themeInfo.getCreatetime()) + "发布");

        Spanned mSpanned = Html.fromHtml(themeInfo.getContents(), null, new HtmlTagHandler(this));
        tvExpand.setText(mSpanned);
        tvExpand.requestFocus();
    }

    @Override
    public void clearComments() {
        // commentAdapter is created in refreshCommentList, so clearing before the first refresh
        // would hit a null adapter.
        commentAdapter.clearComments();
    }

    @Override
    public void onCommentDeleted() {
        showToast("删除成功");
        ((GeneralVotePresenter) getPresenter()).getGeneralVotes().remove(commentPosition);
        commentAdapter.removeComment(commentPosition);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentAdded(String commentId) {
        showToast("评论成功");
        mCommentView.clearText();
        mCommentView.setTextHint("评论");

        if(((GeneralVotePresenter) getPresenter()).getHasMore()) {
            // Integer.parseInt throws NumberFormatException if the returned id is not a decimal
            // integer.
            pendingVote.setId(Integer.parseInt(commentId));
            // pendingVote was already added by addLocalComment, so the check keeps it from
            // appearing twice.
            if (!((GeneralVotePresenter) getPresenter()).getGeneralVotes().contains(pendingVote)) {
                ((GeneralVotePresenter) getPresenter()).getGeneralVotes().add(pendingVote);
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            // With no further pages, an automatic refresh reloads the list so the new comment
            // comes from the server.
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    private void addLocalComment(String content){
        commentContent = content;

        // Placeholder built from the logged-in account. The server id is set in showCommentAdded.
        pendingVote = new ThemeGeneralVote();
        // The placeholder takes its name, picture, level, VIP flag and user type from the stored
        // account, so it looks like the user's own comment. Likes start at 0, with mezan 0 meaning
        // not yet liked by the user.
        pendingVote.setSendusername(AccountLogic.getBabyName(mAppContext));
        pendingVote.setSenduserpic(AccountLogic.getLoginBabyPic(mAppContext));
        pendingVote.setCatesid(AccountLogic.getLevel(mAppContext));
        pendingVote.setContent(content);
        pendingVote.setMezan(0);
        pendingVote.setZannum("0");
        pendingVote.setDel(1);
        // getVip is parsed with Integer.parseInt, so a non-numeric stored value throws here.
        pendingVote.setVip(Integer.parseInt(AccountLogic.getVip(mAppContext)));
        pendingVote.setUsertype(AccountLogic.getLoginUserType(mAppContext));

        ((GeneralVotePresenter) getPresenter()).getGeneralVotes().add(pendingVote);
        commentAdapter.notifyDataSetChanged();
    }

    private void praiseLocally(){
        // The count is stored as a string. For example, "4" becomes "5", while a missing or
        // non-numeric count becomes "1" because toInt falls back to 0.
        ThemeGeneralVote generalVote = ((GeneralVotePresenter) getPresenter()).getGeneralVotes().get(commentPosition);
        generalVote.setZannum("" + (StringUtil.toInt(generalVote.getZannum(), 0) + 1));
        generalVote.setMezan(0x01);
    }

    public GeneralVotePresenter createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        theme = (Theme) getIntent().getSerializableExtra(extraDataKey);
        // The Theme extra takes priority. The plain id extra is only read when start was given a
        // null theme.
        if (theme == null) {
            themeId = getIntent().getStringExtra(extraTargetIdKey);
        } else {
            themeId = theme.getId();
        }
        return new GeneralVotePresenter(this, mAppContext);
    }

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Offline, the spinner is stopped first and then the error view is shown. Its retry button
        // starts the refresh animation on the same layout.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string
                    .network_not_connected), null, getString(R.string.empty_btn_click_retry), new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            mProgressLayout.showContent();
            ((GeneralVotePresenter) getPresenter()).loadThemeComments(true, themeId, userId);
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string
                    .network_not_connected), null, getString(R.string.empty_btn_click_retry), new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            ((GeneralVotePresenter) getPresenter()).loadThemeComments(false, themeId, userId);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Stops the footer from offering more pages after the presenter reports the end of the
        // data.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }
}
