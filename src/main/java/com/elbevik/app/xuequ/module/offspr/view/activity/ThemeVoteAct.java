/*
 * Shows one parent–child discussion theme with a poll and a paged comment list, and lets the user
 * vote and comment. ThemeExPresenter does the loading and calls back through the view interface:
 * showThemeInfo stores the vote limit and then asks for the vote options, which arrive in
 * showThemeExList. refreshList, hideRefresh and onDataNoMore drive the comment list. loginUserId
 * and themeId are filled in createPresenter and must be set before initView starts loading.
 * operationType, commentPosition, parentId and replyName are shared between the comment-list
 * callbacks and the input box, so each send acts on whatever the user last tapped.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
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
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.base.mvp.BaseMvpPresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.popup.inputbox.CommentView;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.HtmlTagHandler;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.offspr.model.Theme;
import com.elbevik.app.xuequ.module.offspr.model.ThemeEXInfo;
import com.elbevik.app.xuequ.module.offspr.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.module.offspr.model.ThemeInfo;
import com.elbevik.app.xuequ.module.offspr.presenter.ThemeExContract;
import com.elbevik.app.xuequ.module.offspr.presenter.ThemeExPresenter;
import com.elbevik.app.xuequ.module.offspr.view.adapter.ThemeGeneralVoteAdapter;
import com.elbevik.app.xuequ.module.offspr.view.adapter.ThemeVoteAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.HashMap;
import java.util.List;

/**
 * description: 亲子话题投票
 */
public class ThemeVoteAct extends BaseAppMVPActivity implements ThemeExContract.ThemeExView, OnLoadmoreListener, OnRefreshListener {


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
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * List of poll options; listView below holds the comments.
     */
    @BindView(R.id.vote_listView)
    CustomListView voteListView;
    @BindView(R.id.tv_vote)
    TextView tvVote;

    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    /**
     * Intent keys read back in createPresenter.
     */
    private static final String EXTRA_DATA = "extra.data";
    private static final String EXTRA_TARGET_ID = "extra.targetId";

    private ThemeGeneralVoteAdapter commentAdapter;
    private ThemeVoteAdapter voteAdapter;

    private Theme theme;

    private String loginUserId;
    private String themeId;

    /**
     * Upper bound on how many options one vote may pick, parsed from the theme info before voting
     * is possible.
     */
    private int voteMax;
    /**
     * Option ids passed as a single string to the vote request, built by the adapter's
     * getSelectedIds.
     */
    private String selectedVoteIds;
    private String commentText;
    /**
     * Index of the comment the last list action targeted, used by praise, delete, reply and
     * follow-up sends.
     */
    private int commentPosition;
    // 38 发表评论，37 追加评论，41 回复评论
    private int operationType = CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT;
    /**
     * "-1" marks a top-level comment with no parent.
     */
    private String parentId = "-1";
    private String replyName;
    /**
     * Placeholder comment added locally, kept so the server id can be written into it once the add
     * succeeds.
     */
    private ThemeGeneralVote generalVote;

    /**
     * Passes the Theme and a fallback id; createPresenter uses the Theme's id when present, else
     * targetId.
     */
    public static void start(Activity activity, Theme item, String targetId) {
        Intent intent = new Intent(activity, ThemeVoteAct.class);
        intent.putExtra(EXTRA_DATA, item);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        activity.startActivity(intent);
    }

    @Override
    public BaseMvpPresenter injectDependencies() {
        // Creating the presenter also reads the login id and theme id from the intent.
        return createPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_theme_vote;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        ivType.setBackgroundResource(R.drawable.dot_statistics);
        tvHeadTitle.setText("亲子话题");

        // After the hint, the theme detail and the first page of comments load separately; the
        // vote options load later, from showThemeInfo.
        mCommentView.setTextHint("评论");

        ((ThemeExPresenter) getPresenter()).loadThemeDetail(themeId);
        ((ThemeExPresenter) getPresenter()).loadGeneralVoteList(true, themeId, loginUserId);

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mCommentView
                .setOperationDelegate(new CommentView.OnComposeOperationDelegate() {
                    @Override
                    public void onSendText(String content) {
                        // Reply or follow-up mode: the adapter sends it for the remembered
                        // position, then the mode drops back to a new top-level comment.
                        if (operationType != CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
                            commentAdapter.sendComment(commentPosition,
                                    operationType, content, parentId,
                                    replyName);
                            operationType = CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT;
                            mCommentView.setTextHint("评论内容");
                        } else {
                            // 添加评论，下拉刷新后显示评论。
                            commentText = content;
                            // Top-level comments always use parent "-1"; when more pages remain, a
                            // local copy is appended first so it shows without a reload.
                            parentId = "-1";
                            if (((ThemeExPresenter) getPresenter()).getHasMore()) {
                                addLocalComment(commentText);
                            }
                            ((ThemeExPresenter) getPresenter()).addComment(themeId, loginUserId, 1, parentId, commentText);
                        }
                    }

                    @Override
                    public void onSendVoice(String voiceFile,
                                            int voiceTimeLength) {

                    }

                    @Override
                    public void onSendImageClicked(View view) {

                    }

                    @Override
                    public void onSendLocationClicked(View view) {

                    }

                });

    }

    @OnClick({R.id.ib_head_back, R.id.tv_vote})
    public void onClick(View view) {
        // Repeated fast taps are ignored so one tap never sends two vote requests.
        if (UIHelper.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            case R.id.tv_vote:
                // Visitors are sent to login before any selection check.
                if (AccountLogic.isVisitor(mAppContext)) {
                    AppUtil.visitorJumpLogin(this);
                    return;
                }
                // Example with voteMax 2: zero picks shows a prompt, three picks shows the limit
                // dialog, one or two picks are sent.
                if (voteAdapter.getSelectedCount() == 0) {
                    showToast("请选择投票项");
                } else if (voteAdapter.getSelectedCount() > voteMax) {
                    DialogUtil.noneButtonDialog(this, "", "最多只能选" + voteMax + "项", "", R.drawable.layer_img_ti_shi);
                } else {
                    selectedVoteIds = voteAdapter.getSelectedIds();
                    ((ThemeExPresenter) getPresenter()).vote(loginUserId, themeId, selectedVoteIds);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshList() {
        // First call binds an adapter over the presenter's comment list and wires its callbacks;
        // later calls only redraw, because the adapter shares that list.
        if (commentAdapter == null) {
            commentAdapter = new ThemeGeneralVoteAdapter(this, themeId, ((ThemeExPresenter) getPresenter()).getGeneralVotes());
            listView.setAdapter(commentAdapter);

            commentAdapter.setCommentListener(new OnCommentListener() {

                @Override
                public void commentReply(HashMap<String, String> map) {
                    operationType = CommonConst.REQUEST_CODE_LIST_COMMENT_REPLY;
                    // Position comes from a string map, with 0 as the fallback argument; the next
                    // send goes out as a reply to parentId and replyName.
                    commentPosition = StringUtil.toInt(map.get("position"), 0);
                    parentId = map.get("parentId");
                    replyName = map.get("replyName");
                }

                @Override
                public void commentAdd(HashMap<String, String> map) {
                    // Switches the next send to a follow-up comment on this position.
                    commentPosition = StringUtil.toInt(map.get("position"), 0);
                    operationType = CommonConst.REQUEST_CODE_ADD_COMMENT;
                }

                @Override
                public void praise(int position) {
                    // Likes are applied locally: addPraise updates the stored entry at this
                    // position.
                    commentPosition = position;
                    addPraise();
                }

                @Override
                public void commenDel(int position, int id) {
                    // The position is kept so onCommentDeleted can remove the matching entry when
                    // the server confirms.
                    commentPosition = position;
                    ((ThemeExPresenter) getPresenter()).deleteComment(id + "");
                }
            });
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void showThemeInfo(ThemeInfo info) {
        tvTitle.setText(info.getTitle());
        tvName.setText(info.getUserName());
        tvTime.setText(TimeUtil.friendlyTime(info.getCreatetime()) + "发布");
        Spanned spanned = Html.fromHtml(info.getContents(), null, new HtmlTagHandler(this));
        tvExpand.setText(spanned);
        tvExpand.requestFocus();

        // Integer.parseInt throws if votemax is not a decimal number; the vote-option load is
        // chained here, so options load only after the limit is known.
        voteMax = Integer.parseInt(info.getVotemax());

        ((ThemeExPresenter) getPresenter()).loadThemeExDetail(themeId, loginUserId);
    }

    @Override
    public void clearComments() {
        commentAdapter.clearComments();
    }

    @Override
    public void onCommentDeleted() {
        showToast("删除成功");
        ((ThemeExPresenter) getPresenter()).getGeneralVotes().remove(commentPosition);
        // The entry is removed from the presenter's list above and also passed to the adapter's
        // removeComment, then the list redraws.
        commentAdapter.removeComment(commentPosition);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentAdded(String data) {
        showToast("评论成功");
        mCommentView.clearText();
        mCommentView.setTextHint("评论");

        // With more pages pending, the local placeholder gets the returned id; otherwise an auto
        // refresh reloads the list so the new comment appears from the server.
        if (((ThemeExPresenter) getPresenter()).getHasMore()) {
            generalVote.setId(Integer.parseInt(data));
            commentAdapter.notifyDataSetChanged();
        } else {
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @Override
    public void onVoteSucceeded() {
        DialogUtil.noneButtonDialog(this, "", "投票成功", "", R.drawable.layer_img_cheng_gong);
        // Hiding the button blocks a second vote; reloading the options then redraws them in
        // result mode if the server marks them used.
        tvVote.setVisibility(View.GONE);
        ((ThemeExPresenter) getPresenter()).loadThemeExDetail(themeId, loginUserId);
    }

    @Override
    public void showThemeExList(List<ThemeEXInfo> data) {
        voteAdapter = new ThemeVoteAdapter(this, data);
        voteListView.setAdapter(voteAdapter);
        // Only the first option's isuse flag decides the mode: "1" shows results and hides the
        // vote button. The list must not be empty here.
        if (data.get(0).getIsuse().equals("1")) {
            voteAdapter.setShowResult(true);
            tvVote.setVisibility(View.GONE);
        } else {
            voteAdapter.setShowResult(false);
            tvVote.setVisibility(View.VISIBLE);
        }
        voteAdapter.notifyDataSetChanged();

        voteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (UIHelper.isFastDoubleClick())
                    return;
                // Toggles the selection of the entry at the same position in the presenter's
                // option list, then redraws; the vote click later counts the selected entries.
                ThemeEXInfo info = ((ThemeExPresenter) getPresenter()).getThemeExList().get(position);
                info.setSelect(!info.isSelect());
                voteAdapter.notifyDataSetChanged();
            }
        });
    }

    private void addLocalComment(String commentContent) {
        commentText = commentContent;
        // Builds the placeholder from the logged-in account: zero likes, not liked by me, and del
        // set to 1. The vip value is parsed with Integer.parseInt.
        generalVote = new ThemeGeneralVote();
        generalVote.setSendusername(AccountLogic.getBabyName(mAppContext));
        generalVote.setSenduserpic(AccountLogic.getLoginBabyPic(mAppContext));
        generalVote.setCatesid(AccountLogic.getLevel(mAppContext));
        generalVote.setContent(commentContent);
        generalVote.setMezan(0);
        generalVote.setZannum("0");
        generalVote.setDel(1);
        generalVote.setVip(Integer.parseInt(AccountLogic.getVip(mAppContext)));
        generalVote.setUsertype(AccountLogic.getLoginUserType(mAppContext));
        ((ThemeExPresenter) getPresenter()).getGeneralVotes().add(generalVote);

        commentAdapter.notifyDataSetChanged();
    }

    private void addPraise() {
        ThemeGeneralVote info = ((ThemeExPresenter) getPresenter()).getGeneralVotes().get(commentPosition);
        // Like count is stored as a string: "4" becomes "5", and an unparseable value is treated
        // as 0 before adding one. mezan 1 marks it as liked by the current user.
        String praiseNumber = StringUtil.toInt(info.getZannum(), 0) + 1 + "";
        info.setZannum(praiseNumber);
        info.setMezan(1);
    }

    public ThemeExPresenter createPresenter() {
        // themeId prefers the id inside the Theme extra and falls back to the target id extra when
        // no Theme was passed.
        loginUserId = AccountLogic.getLoginUserId(mAppContext);
        theme = (Theme) getIntent().getSerializableExtra(EXTRA_DATA);
        if (theme == null)
            themeId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        else
            themeId = theme.getId();
        return new ThemeExPresenter(this, mAppContext);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Offline: the spinner is stopped and an error page shown whose retry button starts an
        // auto refresh on the same layout.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            // true asks for the first page; onLoadmore passes false for the next page.
            mProgressLayout.showContent();
            ((ThemeExPresenter) getPresenter()).loadGeneralVoteList(true, themeId, loginUserId);
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // Same offline handling as onRefresh, but the content view is not restored first.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            ((ThemeExPresenter) getPresenter()).loadGeneralVoteList(false, themeId, loginUserId);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Stops the layout from offering further load-more once the presenter reports no more
        // pages.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

}
