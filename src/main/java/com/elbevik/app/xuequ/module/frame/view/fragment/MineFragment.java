/*
 * Drives the profile tab: it shows the logged-in user's picture, name with grade, VIP crown and
 * score, and opens the mall, growth, collection, settings and profile-editing screens. Account
 * values are pulled from AccountLogic in onUserInfoUpdated. That method runs from initView, from
 * refresh(), as the UserInfoView callback, and when the tab is shown again after the head-refresh
 * preference flag is set. The teacher flag is set in newPresenter and decides the labels, the
 * score bar, the crown icon and which mall pages open. Clicks arrive through goRedirect, and
 * profile edits come back through onActivityResult.
 */
package com.elbevik.app.xuequ.module.frame.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.base.BaseContract;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.frame.presenter.UserInfoContract;
import com.elbevik.app.xuequ.module.frame.presenter.UserInfoPresenterImpl;
import com.elbevik.app.xuequ.module.mine.view.activity.CollectionAct;
import com.elbevik.app.xuequ.module.mine.view.activity.SettingAct;
import com.elbevik.app.xuequ.module.mine.view.activity.UpdateUserInfoAct;
import com.tianying.xuequyouer.activity.R;

/**
 * 个人中心主Fragment
 */
public class MineFragment extends BaseAppMVPFragment implements UserInfoContract.UserInfoView {

    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.iv_user_icon)
    CircleImageView userIcon;
    @BindView(R.id.tv_truename)
    TextView truename;

    @BindView(R.id.pb_score)
    ProgressBar scoreBar;
    @BindView(R.id.tv_score)
    TextView scoreThan;
    @BindView(R.id.layout_shopscore)
    LinearLayout layout_shopscore;
    @BindView(R.id.tv_shopscore)
    TextView shopScore;
    @BindView(R.id.tv_mime_score)
    TextView tvScore;

    @BindView(R.id.layout_user)
    LinearLayout layout_user;


    /**
     * Copies of account values refreshed by onUserInfoUpdated; userId is appended to the mall and
     * growth URLs, so it is only as current as the last refresh.
     */
    private String userId, babyName, gradeName, babyPic;
    private int userScore, allScore, nextScore;
    /**
     * Only assigned in newPresenter, so it reads false until injectDependencies has run; initView
     * and the click handlers read it afterwards.
     */
    private boolean isTeacher ;


    public MineFragment() {
    }

    /**
     * The arguments bundle is empty; attaching it means getArguments() returns a Bundle rather
     * than null.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_tab_mine;
    }

    public UserInfoPresenterImpl newPresenter() {
        isTeacher = AccountLogic.isTeacherClient(mAppContext);
        return new UserInfoPresenterImpl(this, mAppContext);
    }

    @Override
    public BaseContract.Presenter injectDependencies() {
        return newPresenter();
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        headBack.setVisibility(View.GONE);
        headTitle.setText(getString(R.string.mine_userinfo_center));
        // Fills the user widgets before the teacher-dependent mall label below; both rely on
        // isTeacher already being set by newPresenter.
        onUserInfoUpdated();
        tvScore.setText(isTeacher ? getString(R.string.mine_jf_exchange_mall) : getString(R.string.mine_star_exchange));
        tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(isTeacher ? R.drawable.item_icon_1 : R.drawable.dot_star, 0, 0, 0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        layout_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UpdateUserInfoAct.class);
                // Request code 153 is matched in onActivityResult to redraw the name line after
                // the edit screen returns OK.
                startActivityForResult(intent, 153);
            }
        });
    }

    @OnClick({R.id.ib_head_back, R.id.layout_shopscore, R.id.layout_grow, R.id.layout_collection, R.id.layout_setting, R.id.layout_download})
    public void goRedirect(View v) {
        // Drops a tap that lands too soon after the previous one, on top of the debouncing done by
        // the binding listeners.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        //TODO 跳转到其他界面
        Intent intentAct = null;
        // Back finishes the host activity directly; the other handled ids build intentAct, and ids
        // with no case, such as layout_download, fall to default and start nothing.
        switch (v.getId()) {
            case R.id.ib_head_back:
                mActivity.finish();
                break;
            case R.id.layout_shopscore:
                intentAct = new Intent(mActivity, WebBrowseAct.class);
                intentAct.putExtra("isright", true);
                intentAct.putExtra("is_refresh_score", true);
                // Teachers and students get different mall and help pages; only the student branch
                // logs the shop analytics event, asks for a loading indicator and hides the web
                // bottom bar.
                if (isTeacher) {
                    intentAct.putExtra("weburl", "http://www.app-host.example/mall/teaindex?userid=" + userId);
                    intentAct.putExtra("righturl", "http://www.app-host.example/HelpDocument/TeacherGifts.htm");
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.SHOP.getEventName());
                    intentAct.putExtra("weburl", "https://www.app-host.example/mall/studentscore?userid=" + userId);
                    intentAct.putExtra("righturl", "http://www.app-host.example/HelpDocument/StudentGifts.htm");
                    intentAct.putExtra("showLoading", true);
                    intentAct.putExtra("webtbottombarshow",false);
                }
                break;
            case R.id.layout_grow:
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.GROWTH_CENTER.getEventName());
                intentAct = new Intent(mActivity, WebBrowseAct.class);
                intentAct.putExtra("weburl", "http://www.app-host.example/ios/newczzx?userId=" + userId);
                intentAct.putExtra("isright", true);
                intentAct.putExtra("righturl", "http://www.app-host.example/ios/czzxHelp");
                intentAct.putExtra("is_refresh_score", true);
                intentAct.putExtra("webtitle",getString(R.string.mine_grow));
                break;
            case R.id.layout_collection:
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.COLLECTION.getEventName());
                intentAct = new Intent(mActivity, CollectionAct.class);
                break;
            case R.id.layout_setting:
                intentAct = new Intent(mActivity, SettingAct.class);
                break;
            default:
                break;
        }

        if (intentAct != null) {
            startActivity(intentAct);
        }
    }


    /**
     * Views of a hidden fragment are not recreated when it is shown again, so preference flags set
     * elsewhere are how other screens ask this tab to redraw.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            boolean refresh_user = AppSpUtil.getRefreshUserHead(mAppContext);
            boolean refresh_score = AppSpUtil.getRefreshUserScore(mAppContext);
            // The head flag is only read here and not reset, so every later show repeats the
            // redraw until other code clears it.
            if (refresh_user) {
                onUserInfoUpdated();
            }
            // The score flag is cleared before the presenter reloads user info, so each set
            // triggers one reload; the task-unread flag is raised at the same time.
            if (refresh_score) {
                AppSpUtil.setRefreshUserScore(mAppContext, false);
                AppSpUtil.setRefreshTaskUnread(mAppContext, true);
                ((UserInfoPresenterImpl) getPresenter()).refreshUserInfo();
            }
        }
    }

    public void refresh() {
        onUserInfoUpdated();
    }

    @Override
    public void onUserInfoUpdated() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        babyName = AccountLogic.getBabyName(mAppContext);
        gradeName = AccountLogic.getGradeName(AccountLogic.getGradeId(mAppContext));
        babyPic = AccountLogic.getLoginBabyPic(mAppContext);
        userScore = AccountLogic.getUserScore(mAppContext);
        allScore = AccountLogic.getAllScore(mAppContext);
        nextScore = AccountLogic.getNextScore(mAppContext);
        GlideImageUtils.with(mAppContext, babyPic, userIcon, ImageGlideOptionsUtil.optUserHead());
        truename.setText(babyName + "(" + gradeName + ")");
        Drawable drawable = null;
        // getVipIcon returns 0 for non-VIP users; passing a null drawable then clears any crown
        // left from an earlier call.
        if (getVipIcon() != 0) {
            drawable = ResourcesUtil.getDrawable(mAppContext, getVipIcon());
        }
        truename.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Teachers get a bar fixed full at 1 of 1 with no ratio text; students see progress toward
        // nextScore, e.g. allScore 120 and nextScore 200 give a bar 60% full and the text 120/200.
        if (isTeacher) {
            scoreBar.setMax(1);
            scoreBar.setProgress(1);
            scoreThan.setVisibility(View.INVISIBLE);
            // shopScore shows userScore, a separate value from the allScore drawn on the bar.
            shopScore.setText(getString(R.string.mine_jf, userScore));
        } else {
            scoreBar.setMax(nextScore);
            scoreBar.setProgress(allScore);
            scoreThan.setVisibility(View.VISIBLE);
            setScoreText(scoreThan, allScore + "", "/" + nextScore);

            shopScore.setText(getString(R.string.mine_star, userScore));
        }
    }

    /**
     * The stored VIP value is parsed as an integer; any value above 0 selects a crown, a different
     * one for teachers, and a non-numeric value makes parseInt throw.
     */
    private int getVipIcon() {
        int vip = 0;
        if (Integer.parseInt(AccountLogic.getVip(mAppContext)) > 0) {
            vip = isTeacher ? R.drawable.dot_crown_10 : R.drawable.dot_crown_1;
        }
        return vip;
    }

    /**
     * Wraps each part in its own font tag and lets Html.fromHtml turn them into colored spans, so
     * "120" and "/200" render on one line in two different colors.
     */
    private void setScoreText(TextView textView, String leftts, String rightts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("<font color=\"#33d9c0\">").append(leftts).append("</font>");
        strBuilder.append("<font color=\"#aaaaaa\">").append(rightts).append("</font>");
        builder.append(Html.fromHtml(strBuilder.toString()));
        textView.setText(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; only an OK result for request 153 is handled.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 153:
                // Only the name line is redrawn here; the picture, crown and scores wait for the
                // next onUserInfoUpdated.
                if (AppSpUtil.getRefreshUserHead(mAppContext)) {
                    babyName = AccountLogic.getBabyName(mAppContext);
                    gradeName = AccountLogic.getGradeName(AccountLogic.getGradeId(mAppContext));
                    truename.setText(babyName + "(" + gradeName + ")");
                }
                break;
        }
    }
}
