/*
 * Shows a topic that carries a poll: the topic header, the poll options with a vote button, and a
 * paged list of general comments that can be praised, replied to and deleted. On start the
 * presenter loads the topic, and its result triggers loading the poll options, while the first
 * page of comments is loaded independently and later pages come through the refresh layout.
 * Adapter callbacks store per-action state in fields (votePosition, commentMode, parentId,
 * replyName, pendingContent) that onSendText and the presenter callbacks read later, so each flow
 * expects one pending action at a time. The presenter's comment list is handed to the adapter and
 * edited in place here before each notify.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.HtmlTagHandler;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentView;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;
import com.elbevik.app.xuequ.qzht.presenter.ThemeVoteContract;
import com.elbevik.app.xuequ.qzht.presenter.ThemeVotePresenter;
import com.elbevik.app.xuequ.qzht.view.adapter.ThemeGeneralVoteAdapter;
import com.elbevik.app.xuequ.qzht.view.adapter.ThemeVoteAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class ThemeVoteAct extends BaseAppMVPActivity<ThemeVotePresenter> implements ThemeVoteContract.View,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Intent key for the topic id; injectDependencies reads it back from the launching intent.
     */
    public static final String EXTRA_TARGET_ID = "extra.target.id";

    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R.id.rootView)
    public View rootView;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.iv_level)
    public ImageView ivLevel;
    @BindView(R.id.tv_time) public TextView tvTime;
    @BindView(R.id.expand_text_view)
    public ExpandableTextView tvExpand;
    @BindView(R.id.compose)
    public CommentView mCommentView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vote_listView)
    public CustomListView voteListView;
    @BindView(R.id.tv_vote) public TextView tvVote;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    /**
     * Both are filled in injectDependencies, before the presenter exists and before initView
     * passes them to the first loads.
     */
    public String loginUserId, targetId;

    public ThemeVoteAdapter voteAdapter;
    public ThemeGeneralVoteAdapter generalVoteAdapter;
    /**
     * Local comment item built in onCommentPosted from pendingContent, once the server has
     * returned the new id.
     */
    public ThemeGeneralVote pendingVote;
    public String pendingContent;
    // 38: comment on the theme itself; 37: comment on an item; 41: reply to a comment
    public int commentMode = CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT;
    /**
     * "-1" marks a top-level comment on the topic; commentReply overwrites it with the id of the
     * comment being answered.
     */
    public String parentId = "-1";
    public String replyName;
    /**
     * Index into the presenter's comment list, set by the adapter callbacks and read by
     * addPraiseLocally, onCommentDeleted and sendComment.
     */
    public int votePosition;
    /**
     * Upper bound on selected options, taken from the topic's votemax; it stays 0 until showTheme
     * runs.
     */
    public int maxVoteCount;
    public String selectedVoteIds;

    /**
     * Filled by RouterUtil.injectService in initView and may stay null, which requireLogin
     * tolerates.
     */
    @Autowired
    public AccountService accountService;

    public static void launch(Activity act, String targetId) {
        Intent intent = new Intent(act, ThemeVoteAct.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        act.startActivity(intent);
    }

    /**
     * Returns true for a visitor, meaning the caller must stop; the login screen opens only if
     * accountService was resolved, but true is returned either way.
     */
    public final boolean requireLogin() {
        if (AccountLogic.isVisitor(mAppContext)) {
            if (accountService != null) {
                accountService.startLoginAct(this, true);
            }
            return true;
        }

        return false;
    }

    @Override
    public ThemeVotePresenter injectDependencies() {
        loginUserId = AccountLogic.getLoginUserId(mAppContext);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);

        return new ThemeVotePresenter(this, mAppContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qzht_act_theme_vote;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        mCommentView.setOperationDelegate(new CommentView.OnComposeOperationDelegate() {

            @Override
            public void onSendVoice(String file, int length) {
            }

            @Override
            public void onSendText(String text) {
                // Modes 37 and 41 go to the adapter with the stored position, parent id and reply
                // name, then the mode drops back to 38 so the next send defaults to a topic
                // comment.
                if (commentMode != CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT) {
                    generalVoteAdapter.sendComment(votePosition, commentMode, text, parentId, replyName);
                    commentMode = CommonConst.REQUEST_CODE_ADD_PARENT_COMMENT;
                    mCommentView.setTextHint("评论内容");
                } else {
                    // The text is kept so onCommentPosted can build the local item after the
                    // server answers, and parentId is reset to "-1" to mark a top-level comment.
                    pendingContent = text;
                    parentId = "-1";
                    getPresenter().postComment(targetId, loginUserId, 1, parentId, pendingContent);
                }
            }

            @Override
            public void onSendLocationClicked(View ivSendLocation) {

            }

            @Override
            public void onSendImageClicked(View ivSendImage) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Must come before anything calls requireLogin, or accountService is still null and no
        // login screen can open.
        RouterUtil.injectService(this);

        ivType.setBackgroundResource(R.drawable.common_dot_statistics);
        tvHeadTitle.setText("亲子话题");

        mCommentView.setTextHint("评论");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // loadTheme leads to showTheme, which chains loadVoteList; loadVoters(true, …) fetches the
        // first comment page on its own.
        getPresenter().loadTheme(targetId);
        getPresenter().loadVoters(true, targetId, loginUserId);
    }

    @Override
    public void showTheme(ThemeInfo themeInfo) {
        tvTitle.setText(themeInfo.getTitle());
        tvName.setText(themeInfo.getUserName());
        tvTime.setText(TimeUtil.formatTime(themeInfo.getCreatetime()) + "发布");
        Spanned sp = Html.fromHtml(themeInfo.getContents(), null, new HtmlTagHandler(this));
        tvExpand.setText(sp);
        tvExpand.requestFocus();

        // votemax must be decimal integer text, or Integer.parseInt throws NumberFormatException;
        // for example "3" lets a user pick up to three options.
        maxVoteCount = Integer.parseInt(themeInfo.getVotemax());

        // Requesting the options only after the topic is shown means maxVoteCount is already set
        // when they appear.
        getPresenter().loadVoteList(targetId, loginUserId);
    }

    @Override
    public void showVoteList(List<ThemeEXInfo> list) {
        voteAdapter = new ThemeVoteAdapter(ThemeVoteAct.this, list);
        voteListView.setAdapter(voteAdapter);

        // The first option's flag decides for the whole poll, so the list must not be empty. When
        // the flag is set, options are shown as finished and the vote button is hidden.
        if (ThemeEXInfo.getIsUse(list.get(0))) {
            voteAdapter.setFinished(true);
            tvVote.setVisibility(View.GONE);
        } else {
            voteAdapter.setFinished(false);
            tvVote.setVisibility(View.VISIBLE);
        }

        voteAdapter.notifyDataSetChanged();

        // Every call builds a fresh adapter and listener, and that is how the reload after a
        // successful vote redraws the options.
        voteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (UIHelper.isFastClick()) {
                    return;
                }

                // Selection is toggled on the presenter's list at the clicked index; onClick later
                // reads the count and ids through the adapter.
                ThemeEXInfo info = getPresenter().getThemeExInfos().get(position);
                info.setSelect(!info.isSelect());
                voteAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void refreshAdapter() {
        // The first call builds the adapter over the presenter's list and sets up the
        // RecyclerView; later calls only notify.
        if (generalVoteAdapter == null) {
            generalVoteAdapter = new ThemeGeneralVoteAdapter(this, targetId, getPresenter().getGeneralVotes());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(generalVoteAdapter);

            generalVoteAdapter.setCommentListener(new OnCommentListener() {
                @Override
                public void praise(int position) {
                    votePosition = position;
                    // The count changes locally only: no request is made and the adapter is not
                    // notified here.
                    addPraiseLocally();
                }

                @Override
                public void gotoLogin() {
                    requireLogin();
                }

                @Override
                public void commentAdd(HashMap<String, String> params) {
                    String positionValue = params.get("position");
                    // The position arrives as text in params and is parsed with 0 as the default.
                    votePosition = StringUtil.parseInt(positionValue, 0);
                    // Mode 37 makes the next onSendText go to the adapter instead of posting a
                    // topic comment.
                    commentMode = CommonConst.REQUEST_CODE_ADD_COMMENT;
                }

                @Override
                public void commenDel(int position, int pkId) {
                    // The position is kept so onCommentDeleted removes the same index once the
                    // server confirms.
                    votePosition = position;
                    getPresenter().deleteComment(pkId + "");

                }

                @Override
                public void commentReply(HashMap<String, String> params) {
                    // A reply also stores the parent id and reply name that sendComment needs.
                    commentMode = CommonConst.REQUEST_CODE_LIST_COMMENT_REPLY;
                    String positionValue = params.get("position");
                    votePosition = StringUtil.parseInt(positionValue, 0);
                    parentId = params.get("parentId");
                    replyName = params.get("replyName");
                }
            });
        } else {
            generalVoteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();

        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void finishLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onCommentPosted(String id) {
        showToast(CommonToast.ToastType.SUCCESS, "评论成功");
        // Builds the item from pendingContent and the current account, takes the server id as an
        // int and appends the item at the end of the presenter's list.
        createPendingVote(pendingContent);

        pendingVote.setId(Integer.parseInt(id));
        mCommentView.clearText();
        mCommentView.setTextHint("评论");

        getPresenter().getGeneralVotes().add(pendingVote);
        generalVoteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVoteSuccess() {
        DialogUtil.noneButtonDialog(this, "", "投票成功", "");
        tvVote.setVisibility(View.GONE);
        getPresenter().loadVoteList(targetId, loginUserId);

    }

    @Override
    public void onCommentDeleted() {
        showToast(CommonToast.ToastType.SUCCESS, "删除成功");
        // The same index is removed from the presenter's list and passed to the adapter's
        // removeComment.
        getPresenter().getGeneralVotes().remove(votePosition);
        generalVoteAdapter.removeComment(votePosition);
        generalVoteAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.ib_head_back, R.id.tv_vote})
    public void onClick(View v) {
        if (UIHelper.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.tv_vote) {
            // Visitors are sent to login and no vote is submitted.
            if (requireLogin()) {
                return;
            }
            // With maxVoteCount 2: no selection gives a warning toast, three selections give the
            // limit dialog, and one or two are submitted.
            if (voteAdapter.getSelectedCount() == 0) {
                showToast(CommonToast.ToastType.WARNING, "请选择投票项");
            } else if (voteAdapter.getSelectedCount() > maxVoteCount) {
                DialogUtil.noneButtonDialog(this, "", "最多只能选" + maxVoteCount + "项", "");
            } else {
                selectedVoteIds = voteAdapter.getSelectedIds();
                getPresenter().submitVote(loginUserId, targetId, selectedVoteIds);
            }
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // When offline, the loading animation is stopped and an error view is shown whose retry
        // button calls AppUtil.autoRefreshUI on the same layout.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });

            return;
        }

        // false asks the presenter for the next page rather than the first.
        getPresenter().loadVoters(false, targetId, loginUserId);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });

            return;
        }

        // Clears any error view left by an earlier offline attempt before reloading the first
        // page.
        mProgressLayout.showContent();
        getPresenter().loadVoters(true, targetId, loginUserId);
    }

    public final void addPraiseLocally() {
        ThemeGeneralVote vote = getPresenter().getGeneralVotes().get(votePosition);
        // A count of "5" becomes "6"; an unparsable count starts from 0 and becomes "1".
        int count = StringUtil.parseInt(vote.getZannum(), 0);

        vote.setZannum("" + (count + 1));
        vote.setMezan(1);// 设置为已赞
    }

    /**
     * The id is not set here; onCommentPosted sets it from the server response.
     */
    public final void createPendingVote(String content) {
        pendingContent = content;
        pendingVote = new ThemeGeneralVote();
        pendingVote.setSendusername(AccountLogic.getBabyName(mAppContext));
        pendingVote.setSenduserpic(AccountLogic.getLoginBabyPic(mAppContext));
        pendingVote.setCatesid(AccountLogic.getLevel(mAppContext));
        pendingVote.setContent(content);
        pendingVote.setMezan(0);// 未赞状态
        pendingVote.setZannum("0");// 初始赞数为0
        pendingVote.setDel(1);// 可删状态
        // getVip must return integer text, or Integer.parseInt throws.
        pendingVote.setVip(Integer.parseInt(AccountLogic.getVip(mAppContext)));
        pendingVote.setUsertype(AccountLogic.getLoginUserType(mAppContext));
    }
}
