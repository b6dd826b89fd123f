/*
 * Shows one PK topic: its text, a red and a blue side with support counts and a ratio bar, and a
 * paged, pull-to-refresh list of PK comments. Loading runs through ThemePKPresenter. initView asks
 * for the topic and the first page, showTheme then asks for voters, and the presenter calls back
 * into showPKList, refreshAdapter, onCommentPosted and the rest. A vote starts with a tap on the
 * red or blue image, passes a login check and a confirm dialog that sets pkType, and ends with the
 * comment dialog, whose text is posted with that pkType. addPkComment appends to the list from
 * getPresenter().getPkList(), which is the same call the adapter is built from.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.HtmlTagHandler;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentDialog;
import com.elbevik.app.xuequ.common.widget.seekbar.ThemePkSeekBar;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;
import com.elbevik.app.xuequ.qzht.model.ThemePK;
import com.elbevik.app.xuequ.qzht.presenter.ThemePKContract;
import com.elbevik.app.xuequ.qzht.presenter.ThemePKPresenter;
import com.elbevik.app.xuequ.qzht.view.adapter.ThemePKAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：PK
 */
public class ThemePKAct extends BaseAppMVPActivity<ThemePKPresenter> implements ThemePKContract.View,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra key for the topic id; start writes it and injectDependencies reads it into
     * targetId.
     */
    public static final String EXTRA_TARGET_ID = "extra.target.id";

    @BindView(R.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_level)
    public ImageView ivLevel;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_red)
    public ImageView ivRed;
    @BindView(R.id.iv_blue)
    public ImageView ivBlue;
    @BindView(R.id.tv_red_point)
    public TextView tvRedPoint;
    @BindView(R.id.tv_blue_point)
    public TextView tvBluePoint;

    @BindView(R.id.expand_text_view)
    public ExpandableTextView tvExpand;
    @BindView(R.id.expand_collapse)
    public ImageButton ibCollapse;
    @BindView(R.id.layout_support)
    public LinearLayout layoutSupport;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.rb_red)
    public RadioButton rbRed;
    @BindView(R.id.rb_blue)
    public RadioButton rbBlue;
    @BindView(R.id.tv_red_support_num)
    public TextView tvRedSupprotNum;
    @BindView(R.id.tv_blue_support_num)
    public TextView tvBlueSupprotNum;

    @BindView(R.id.seekBar)
    public ThemePkSeekBar seekBar;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;


    @Autowired
    public AccountService accountService;

    /**
     * Logged-in user id, set in injectDependencies and passed to every presenter request.
     */
    public String userId;
    public String targetId;
    /**
     * "1" for the red side and "2" for the blue side, set by the confirm dialogs; it is sent with
     * the comment and stored on the local pk.
     */
    public String pkType;
    public String content;
    /**
     * These start as empty objects, so updateSupportVisibility passes its null check even before
     * showPKList replaces them.
     */
    public ThemeEXInfo redInfo = new ThemeEXInfo();
    public ThemeEXInfo blueInfo = new ThemeEXInfo();
    /**
     * Comment built locally by addPkComment; onCommentPosted later gives it the server id.
     */
    public ThemePK pk;

    /**
     * Created lazily by showCommentDialog and then reused; onCommentPosted resets its hint, which
     * works because posting only starts from this dialog's send listener.
     */
    public CommentDialog commentDialog;
    /**
     * Null until the first refreshAdapter call; addPkComment and onCommentPosted call
     * notifyDataSetChanged on it, so they need that call to have happened first.
     */
    public ThemePKAdapter adapter;

    public static void start(Activity activity, String targetId) {
        Intent intent = new Intent(activity, ThemePKAct.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills accountService before any vote tap can reach checkLogin.
        RouterUtil.injectService(this);

        ivType.setBackgroundResource(R.drawable.qzht_dot_pk);
        tvHeadTitle.setText("亲子话题");
        tvRedPoint.setVisibility(View.VISIBLE);
        tvBluePoint.setVisibility(View.VISIBLE);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // Topic and first comment page load independently; true marks a first-page load, as in
        // onRefresh, while onLoadMore passes false.
        getPresenter().loadTheme(targetId);
        getPresenter().loadPKList(true, targetId, userId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qzht_act_theme_pk;
    }

    @OnClick({R.id.ib_head_back, R.id.iv_red, R.id.iv_blue})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (UIHelper.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.iv_red) {
            // checkLogin returns true for a visitor, so the vote flow stops and at most the login
            // screen opens.
            if (checkLogin()) {
                return;
            }
            DialogUtil.doubleButtonDialog(this, "", "投红方一票", R.drawable.qzht_layer_img_hong, getString(R.string.sure), getString(R.string.cancel), new OnDialogListener() {
                @Override
                public void onSure() {
                    // Only confirming sets the side; cancelling leaves pkType and the comment
                    // dialog untouched.
                    pkType = "1";
                    showCommentDialog();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (id == R.id.iv_blue) {
            if (checkLogin()) {
                return;
            }
            DialogUtil.doubleButtonDialog(this, "", "投蓝方一票", R.drawable.qzht_layer_img_lan, getString(R.string.sure), getString(R.string.cancel), new OnDialogListener() {
                @Override
                public void onSure() {
                    pkType = "2";
                    showCommentDialog();
                }

                @Override
                public void onCancel() {

                }
            });
        }

    }

    /**
     * The binding calls onClick and then this method for the same back tap, so both paths run on
     * one click.
     */
    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        if (UIHelper.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void stopRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }


    @Override
    public void showTheme(ThemeInfo info) {
        tvTitle.setText(info.getTitle());
        tvName.setText(info.getUserName());
        // The formatted creation time gets the suffix "发布", so the shown text is the formatTime
        // result followed by that word.
        tvTime.setText(TimeUtil.formatTime(info.getCreatetime()) + "发布");
        // The topic body is HTML, parsed with HtmlTagHandler for tags the default parser does not
        // handle.
        Spanned spanned = Html.fromHtml(info.getContents(), null, new HtmlTagHandler(this));
        tvExpand.setText(spanned);
        tvExpand.requestFocus();
        // Voters load only after the topic arrives, so the chain is topic, then voters.
        getPresenter().loadVoters(targetId, userId);
    }

    @Override
    public void showPKList(List<ThemeEXInfo> exInfolist) {
        // The list must hold at least two entries, red at index 0 and blue at index 1; a shorter
        // list throws IndexOutOfBoundsException here.
        redInfo = exInfolist.get(0);
        blueInfo = exInfolist.get(1);

        // A side's label is hidden when its title is empty.
        tvRedPoint.setVisibility(StringUtil.isEmpty(redInfo.getTitle()) ? View.GONE : View.VISIBLE);
        tvRedPoint.setText(redInfo.getTitle());
        tvBluePoint.setVisibility(StringUtil.isEmpty(blueInfo.getTitle()) ? View.GONE : View.VISIBLE);
        tvBluePoint.setText(blueInfo.getTitle());

        // The bar is driven by the red side's ratio alone; a red bili of "65" sets progress 65.
        seekBar.setProgress(StringUtil.parseInt(redInfo.getBili()));
        tvRedSupprotNum.setText(redInfo.getCount() + "人支持");
        tvBlueSupprotNum.setText(blueInfo.getCount() + "人支持");
        updateSupportVisibility();
    }

    @Override
    public void refreshAdapter() {
        // The first call builds the adapter, layout manager and listener; later calls only redraw
        // from the presenter's list.
        if (adapter == null) {
            adapter = new ThemePKAdapter(this, getPresenter().getPkList());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(adapter);
            adapter.setCommentListener(new OnCommentListener() {
                @Override
                public void praise(int position) {
                    // The adapter position goes out as a string, so position 3 becomes "3".
                    getPresenter().praise(position + "", userId);

                }

                @Override
                public void commentAdd(HashMap<String, String> paramMap) {

                }

                @Override
                public void commentReply(HashMap<String, String> map) {
                }

                @Override
                public void commenDel(int postitionF, int positonC) {
                    // Forwards the child position as a string to deleteDebate; the result comes
                    // back through onDebateDeleted.
                    getPresenter().deleteDebate(positonC + "", userId);
                }

                @Override
                public void gotoLogin() {
                    // Opens login only when the user is a visitor.
                    checkLogin();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the user's comment at once, before the server replies: it builds a ThemePK from the
     * stored account data with zero praise counts, appends it, hides the support panel and reloads
     * voters. It requires refreshAdapter to have run, because adapter is used without a null
     * check.
     */
    public final void addPkComment(String content) {
        this.content = content;
        pk = new ThemePK();
        pk.setEtype(pkType);
        pk.setUsername(AccountLogic.getBabyName(mAppContext));
        pk.setUserpic(AccountLogic.getLoginBabyPic(mAppContext));
        pk.setCatesid(AccountLogic.getLevel(mAppContext));
        pk.setContents(content);
        pk.setMezan("0");
        pk.setZannum("0");
        pk.setDel("1");
        pk.setVip(AccountLogic.getVip(mAppContext));
        pk.setUsertype(AccountLogic.getLoginUserType(mAppContext) + "");
        // The item appears through the adapter because it is added to the list the adapter was
        // built from, and then notifyDataSetChanged redraws it.
        getPresenter().getPkList().add(pk);
        adapter.notifyDataSetChanged();
        layoutSupport.setVisibility(View.GONE);
        getPresenter().loadVoters(targetId, userId);
    }

    /**
     * After a deletion succeeds, the voter data is reloaded so the counts follow the change.
     */
    @Override
    public void onDebateDeleted() {
        showToast(CommonToast.ToastType.SUCCESS, "删除成功");
        getPresenter().loadVoters(targetId, userId);
    }

    /**
     * When more pages remain, the pk built in addPkComment gets the returned id and is shown.
     * Otherwise the list is refreshed from the server, and the new comment arrives with the
     * reloaded page. pk is only built when isHasMore() was true at the moment of sending.
     */
    @Override
    public void onCommentPosted(String pkId) {
        showToast(CommonToast.ToastType.SUCCESS, "评论成功");
        layoutSupport.setVisibility(View.GONE);
        // Restores the hint for the next time the dialog opens.
        commentDialog.setTextHint("评论");
        if (getPresenter().isHasMore()) {
            pk.setId(pkId);
            if (!getPresenter().getPkList().contains(pk)) {
                getPresenter().getPkList().add(pk);
            }
            adapter.notifyDataSetChanged();
        } else {
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
        getPresenter().loadVoters(targetId, userId);
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Ends load-more so the footer stops asking for further pages.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    @Override
    public ThemePKPresenter injectDependencies() {
        // userId and targetId are read here, before the presenter exists; initView's loads use
        // these fields.
        userId = AccountLogic.getLoginUserId(mAppContext);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        return new ThemePKPresenter(this, mAppContext);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Offline, the spinner is stopped and an error with a retry button is shown; retry starts
        // a full refresh, not another load-more.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            getPresenter().loadPKList(false, targetId, userId);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            // Online, the content view comes back, the support panel is recomputed from the
            // current red and blue info, and the first page reloads.
            mProgressLayout.showContent();
            updateSupportVisibility();
            getPresenter().loadPKList(true, targetId, userId);
        }
    }

    /**
     * Returns true when the user is a visitor, meaning the caller must stop. It still returns true
     * when accountService is null; in that case no login screen opens.
     */
    public final boolean checkLogin() {
        if (AccountLogic.isVisitor(mAppContext)) {
            if (accountService != null) {
                accountService.startLoginAct(ThemePKAct.this, true);
            }
            return true;
        }
        return false;
    }

    /**
     * The support panel is visible only when getIsUse is false for both sides; red false and blue
     * true gives GONE. If either info is null, the visibility is left as it was.
     */
    public final void updateSupportVisibility() {
        if (redInfo != null && blueInfo != null) {
            if (!ThemeEXInfo.getIsUse(redInfo) && !ThemeEXInfo.getIsUse(blueInfo)) {
                layoutSupport.setVisibility(View.VISIBLE);
            } else {
                layoutSupport.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Show the comment dialog
     */
    public final void showCommentDialog() {
        // The dialog is reused across opens; when it is already showing, a tap does nothing.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
        }
        if (!commentDialog.isShowing()) {
            // The send listener is set again on each open and reads pkType only when Send is
            // pressed, so it uses the side chosen most recently.
            commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener() {
                @Override
                public void onClickSend(String content) {
                    ThemePKAct.this.content = content;
                    // The local echo happens only when more pages remain; otherwise the refresh in
                    // onCommentPosted brings the comment in.
                    if (getPresenter().isHasMore()) {
                        addPkComment(ThemePKAct.this.content);
                    }
                    getPresenter().postComment(targetId, userId, pkType, ThemePKAct.this.content);
                }
            });
            commentDialog.setTextHint("评论");
            commentDialog.show();
        }
    }
}
