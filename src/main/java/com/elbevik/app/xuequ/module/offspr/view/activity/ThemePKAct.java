/*
 * Shows a two-sided red and blue discussion topic and lets a logged-in user vote for one side with
 * a comment. createPresenter reads the topic id from the intent, and initView then asks
 * PkPresenter for the topic detail and the first page of comments. The presenter answers through
 * the PkView callbacks. showThemeInfo fills the header and then requests the per-side data, which
 * showThemeExList turns into titles, a progress bar and support counts. It hides the vote panel
 * once either side reports a vote. Voting goes from a confirm dialog to the comment dialog, then
 * to addPkComment and finally showCommentAdded, while pull-to-refresh and load-more reload the
 * comment pages.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.ExpandableTextView;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.listener.OnCommentListener;
import com.elbevik.app.xuequ.common.popup.inputbox.CommentDialog;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.HtmlTagHandler;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.seekbar.ThemePkSeekBar;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.offspr.model.Theme;
import com.elbevik.app.xuequ.module.offspr.model.ThemeEXInfo;
import com.elbevik.app.xuequ.module.offspr.model.ThemeInfo;
import com.elbevik.app.xuequ.module.offspr.model.ThemePK;
import com.elbevik.app.xuequ.module.offspr.presenter.PkContract;
import com.elbevik.app.xuequ.module.offspr.presenter.PkPresenter;
import com.elbevik.app.xuequ.module.offspr.view.adapter.ThemePkAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.HashMap;
import java.util.List;

public class ThemePKAct extends BaseAppMVPActivity implements PkContract.PkView, OnLoadmoreListener, OnRefreshListener
{
	/**
	 * Intent keys shared by start and createPresenter; the theme extra must be Serializable
	 * because it is read back with getSerializableExtra.
	 */
	private static final String EXTRA_DATA = "extra.data";
	private static final String EXTRA_TARGET_ID = "extra.targetId";

	@BindView(R.id.tv_head_center_title)
	TextView tvHeadTitle;
	@BindView(R.id.ib_head_back)
	ImageButton ibHeadBack;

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
	@BindView(R.id.iv_red)
	ImageView ivRed;
	@BindView(R.id.iv_blue)
	ImageView ivBlue;
	@BindView(R.id.tv_red_point)
	TextView tvRedPoint;
	@BindView(R.id.tv_blue_point)
	TextView tvBluePoint;
	@BindView(R.id.expand_text_view)
	ExpandableTextView tvExpand;
	@BindView(R.id.expand_collapse)
	ImageButton ibCollapse;

	@BindView(R.id.layout_support)
	LinearLayout layoutSupport;
	@BindView(R.id.radioGroup)
	RadioGroup radioGroup;
	@BindView(R.id.rb_red)
	RadioButton rbRed;
	@BindView(R.id.rb_blue)
	RadioButton rbBlue;

	@BindView(R.id.tv_red_support_num)
	TextView tvRedSupprotNum;
	@BindView(R.id.tv_blue_support_num)
	TextView tvBlueSupprotNum;
	@BindView(R.id.seekBar)
	ThemePkSeekBar seekBar;


	@BindView(R.id.refresh_layout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.listView)
	CustomListView listView;

	@BindView(R.id.progress_layout)
	ProgressFrameLayout mProgressLayout;

	private CommentDialog commentDialog;
	private ThemePkAdapter adapter;
	/**
	 * voteType holds "1" for red or "2" for blue and is set by the confirm dialogs before the
	 * comment dialog opens.
	 */
	private String targetId, userId, content, voteType;
	/**
	 * The comment most recently built by addLocalComment, kept so showCommentAdded can give it the
	 * server-assigned id.
	 */
	private ThemePK themePk;
	private Theme theme;

	//1 red 2blue
	private ThemeEXInfo redInfo = new ThemeEXInfo();
	/**
	 * Replaced in showThemeExList by the first and second entries of the side list; red is index 0
	 * and blue is index 1.
	 */
	private ThemeEXInfo blueInfo = new ThemeEXInfo();

	/**
	 * theme may be null; createPresenter then takes the id from EXTRA_TARGET_ID instead of
	 * theme.getId().
	 */
	public static void start(Activity context, Theme theme, String targetId) {
		Intent intent = new Intent(context, ThemePKAct.class);
		intent.putExtra(EXTRA_DATA, theme);
		intent.putExtra(EXTRA_TARGET_ID, targetId);
		context.startActivity(intent);
	}




	@Override
	public ActivityDependencies.BaseMvpPresenter injectDependencies()
	{
		// Creating the presenter also fills userId, theme and targetId, which initView and every
		// later presenter call read.
		return createPresenter();
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.act_theme_pk;
	}

	@Override
	protected void initView(Bundle savedInstanceState){
		super.initView(savedInstanceState);

		// The point labels start visible and are hidden later by showThemeExList when a side has
		// no title.
		ivType.setBackgroundResource(R.drawable.dot_pk);
		tvHeadTitle.setText("亲子话题");
		tvRedPoint.setVisibility(View.VISIBLE);
		tvBluePoint.setVisibility(View.VISIBLE);

		//加载主界面
		((PkPresenter)getPresenter()).loadThemeDetail(targetId);
		//加载讨论
		((PkPresenter)getPresenter()).loadPkList(true, targetId, userId);
	}

	@Override
	protected void initEvent(){
		super.initEvent();
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setOnLoadmoreListener(this);
	}

	@OnClick({R.id.ib_head_back, R.id.iv_red, R.id.iv_blue})
	public void onClick(View view){
		// Drops a click that follows the previous one too closely.
		if (UIHelper.isFastDoubleClick())
			return;

		switch (view.getId())
		{
			case R.id.ib_head_back:
				finish();
				break;
			case R.id.iv_red:
				// Visitors are sent to login instead of voting.
				if (AccountLogic.isVisitor(mAppContext)){
					AppUtil.visitorJumpLogin(ThemePKAct.this);
				}else {
					DialogUtil.doubleButtonDialog(ThemePKAct.this, "", "投红方一票", R.drawable.layer_img_hong, new OnDialogListener(){
						@Override
						public void onSure(){
							// "1" marks a red vote; it travels with the comment to addPkComment
							// and onto the locally built item.
							voteType = "1";
							showCommentDialog();
						}
						@Override
						public void onCancel(){

						}
					});
				}
				break;
			case R.id.iv_blue:
				if (AccountLogic.isVisitor(mAppContext)){
					AppUtil.visitorJumpLogin(ThemePKAct.this);
				}else {
					DialogUtil.doubleButtonDialog(ThemePKAct.this, "", "投蓝方一票", R.drawable.layer_img_lan, new OnDialogListener(){
						@Override
						public void onSure(){
							// "2" marks a blue vote.
							voteType = "2";
							showCommentDialog();
						}
						@Override
						public void onCancel(){

						}
					});
				}
				break;
		}

	}

	@Override
	public void refreshList()
	{
		// The adapter is built once, on the first call, from the presenter's comment list; every
		// later call only asks it to redraw.
		if (adapter == null)
		{
			adapter = new ThemePkAdapter(this, ((PkPresenter)getPresenter()).getPkList());
			listView.setAdapter(adapter);
			adapter.setCommentListener(new OnCommentListener()
			{
				@Override
				public void commentAdd(HashMap<String, String> content)
				{

				}

				@Override
				public void commentReply(HashMap<String, String> content)
				{

				}

				// The numeric id is turned into a string by concatenation before it is passed to
				// the presenter, for example 42 becomes "42".
				@Override
				public void commenDel(int position, int id)
				{
					((PkPresenter)getPresenter()).deletePkComment(id + "", userId);
				}

				@Override
				public void praise(int id)
				{
					((PkPresenter)getPresenter()).likePk(id + "", userId);
				}
			});
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void hideRefresh()
	{
		// Stops the refresh and load-more spinners once a page has arrived.
		AppUtil.onRefreshComplete(mRefreshLayout);
	}

	@Override
	public void showThemeInfo(ThemeInfo themeInfo)
	{
		tvTitle.setText(themeInfo.getTitle());
		tvName.setText(themeInfo.getUserName());
		// The friendly time string gets a "发布" suffix appended.
		tvTime.setText(TimeUtil.friendlyTime(themeInfo.getCreatetime()) + "发布");

		// The contents are parsed as HTML, and HtmlTagHandler deals with tags that Html does not
		// handle itself.
		Spanned sp = Html.fromHtml(themeInfo.getContents(), null, new HtmlTagHandler(ThemePKAct.this));
		tvExpand.setText(sp);
		tvExpand.requestFocus();

		//加载正反方信息
		((PkPresenter)getPresenter()).loadThemeExDetail(targetId, userId);

	}

	@Override
	public void showThemeExList(List<ThemeEXInfo> themeExInfoList)
	{
		//1红 2篮
		redInfo = themeExInfoList.get(0);
		// Requires at least two entries, red first and blue second; a shorter list throws
		// IndexOutOfBoundsException here.
		blueInfo = themeExInfoList.get(1);

		//显示标题 - 支持的点
		tvRedPoint.setVisibility(StringUtil.isEmpty(redInfo.getTitle()) ? View.GONE : View.VISIBLE);
		tvRedPoint.setText(redInfo.getTitle());
		tvBluePoint.setVisibility(StringUtil.isEmpty(blueInfo.getTitle()) ? View.GONE : View.VISIBLE);
		tvBluePoint.setText(blueInfo.getTitle());

		//进度 - 支持人数
		seekBar.setProgress(StringUtil.roundingNumber(redInfo.getBili()));
		// The bar shows only red's share, taken from bili and rounded; blue's share is what
		// remains of the bar.
		tvRedSupprotNum.setText(redInfo.getCount() + "人支持");
		tvBlueSupprotNum.setText(blueInfo.getCount() + "人支持");

		// Runs after the side data is replaced, so the panel reflects the latest vote state.
		updateSupportLayout();
	}

	private void updateSupportLayout()
	{
		// An isuse of "1" on either side means the user has already voted. For example, red "1"
		// and blue "0" gives GONE, and the panel shows only when neither side is "1".
		if (redInfo.getIsuse().equals("1") || blueInfo.getIsuse().equals("1"))
		{
			layoutSupport.setVisibility(View.GONE);
		}else{
			layoutSupport.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCommentDeleted()
	{
		// After a delete, only the side totals are reloaded; the comment list itself is not
		// reloaded here.
		showToast("删除成功");
		((PkPresenter)getPresenter()).loadThemeExDetail(targetId, userId);
	}

	@Override
	public void showCommentAdded(String id)
	{
		showToast("评论成功");

		// Hidden again because a vote has now been cast.
		layoutSupport.setVisibility(View.GONE);
		commentDialog.setTextHint("评论");
		// While more pages remain, the list is patched in place: the item from addLocalComment
		// gets the server id and is added unless the list already holds it. With no pages left, an
		// automatic refresh reloads the list instead.
		if (((PkPresenter)getPresenter()).getHasMore())
		{
			themePk.setId(id);
			if (!((PkPresenter)getPresenter()).getPkList().contains(themePk))
				((PkPresenter)getPresenter()).getPkList().add(themePk);
			adapter.notifyDataSetChanged();
		}else{
			AppUtil.autoRefreshUI(mRefreshLayout);
		}
		//刷新支持
		((PkPresenter)getPresenter()).loadThemeExDetail(targetId, userId);
	}

	/**
	 * Builds a comment item from the logged-in account with zero likes, appends it to the
	 * presenter's list and redraws at once, before the server replies.
	 */
	private void addLocalComment(String content)
	{

		this.content = content;
		// A new item is made on each send, and the field is overwritten so that showCommentAdded
		// sees the latest one.
		themePk = new ThemePK();
		themePk.setEtype(voteType);
		themePk.setUsername(AccountLogic.getBabyName(mAppContext));
		themePk.setUserpic(AccountLogic.getLoginBabyPic(mAppContext));
		themePk.setCatesid(AccountLogic.getLevel(mAppContext));
		themePk.setContents(content);
		themePk.setMezan("0");
		themePk.setZannum("0");
		themePk.setDel("1");
		themePk.setVip(AccountLogic.getVip(mAppContext));
		themePk.setUsertype(AccountLogic.getLoginUserType(mAppContext) + "");

		((PkPresenter)getPresenter()).getPkList().add(themePk);

		adapter.notifyDataSetChanged();

		// The totals are refreshed so the counts and the bar include the new vote.
		layoutSupport.setVisibility(View.GONE);

		//刷新支持
		((PkPresenter)getPresenter()).loadThemeExDetail(targetId, userId);
	}



	private void showCommentDialog()
	{
		// The panel is hidden as soon as a vote is confirmed, even before any comment is sent.
		layoutSupport.setVisibility(View.GONE);

		// The dialog is created once and reused for later votes.
		if (commentDialog == null)
		{
			commentDialog = new CommentDialog(this);
		}
		// It is only set up and shown when not already on screen, so a repeat call does not open
		// it twice.
		if (!commentDialog.isShowing())
		{
			commentDialog.setOnClickSendListener(new CommentDialog.OnClickSendListener()
			{
				@Override
				public void onClickSend(String reply)
				{
					content = reply;
					// The local item is added only when more pages remain, which matches the
					// branch in showCommentAdded. The comment is posted to the server in every
					// case.
					if (((PkPresenter)getPresenter()).getHasMore())
						addLocalComment(content);
					((PkPresenter)getPresenter()).addPkComment(targetId, userId, voteType, content);
				}
			});
			commentDialog.setTextHint("评论");
			commentDialog.show();
		}
	}


	@OnClick(R.id.ib_head_back)
	public void goBack(View view){
		// finish is called only when the click is not a fast repeat.
		if (!UIHelper.isFastDoubleClick())
		{
			finish();
		}
	}


	public PkPresenter createPresenter()
	{
		// Must run before initView, since the loads started there use userId and targetId.
		userId = AccountLogic.getLoginUserId(mAppContext);
		theme = (Theme)getIntent().getSerializableExtra(EXTRA_DATA);
		// An intent started without a theme falls back to the bare target id.
		if(theme == null){
			targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
		}else{
			targetId = theme.getId();
		}
		return new PkPresenter(this, mAppContext);
	}


	@Override
	public void onRefresh(final RefreshLayout refreshlayout){
		// When offline, the spinner is ended and an error view is shown; its retry button starts a
		// new automatic refresh.
		if (!EnvironmentUtil.isNetworkConnected(mAppContext))
		{
			AppUtil.onRefreshComplete(refreshlayout);
			mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry),
					new View.OnClickListener()
					{
						@Override
						public void onClick(View v){
							AppUtil.autoRefreshUI(refreshlayout);
						}
					});
		}
		else
		{
			// showContent clears any earlier offline error before reloading.
			mProgressLayout.showContent();
			// The vote panel is re-evaluated from the side data already held; a fresh load of that
			// data is not requested here.
			updateSupportLayout();

			//加载讨论
			((PkPresenter)getPresenter()).loadPkList(true, targetId, userId);
		}
	}

	@Override
	public void onLoadmore(final RefreshLayout refreshlayout)
	{
		// Load-more goes through the same offline handling as refresh; passing false asks for the
		// next page rather than the first.
		if (!EnvironmentUtil.isNetworkConnected(mAppContext))
		{
			AppUtil.onRefreshComplete(refreshlayout);
			mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry),
					new View.OnClickListener()
					{
						@Override
						public void onClick(View v){
							AppUtil.autoRefreshUI(refreshlayout);
						}
					});
		}
		else
		{
			//加载讨论
			((PkPresenter)getPresenter()).loadPkList(false, targetId, userId);
		}
	}

	@Override
	public void onDataNoMore()
	{
		super.onDataNoMore();
		// Tells the refresh layout that paging has ended, so it stops offering load-more.
		mRefreshLayout.finishLoadmoreWithNoMoreData();
	}
}
