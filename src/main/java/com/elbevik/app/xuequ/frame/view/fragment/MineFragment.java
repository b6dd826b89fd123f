/*
 * The "mine" tab screen: it shows the logged-in account's avatar, name, grade, score progress and
 * VIP state, and routes taps on its entries to other screens. onAccountUpdated copies account data
 * from AccountLogic into fields and views. initView calls it once, and RxBus event 1 or reload()
 * calls it again. The shop and growth taps post event 2, which this fragment also subscribes to
 * and answers by asking the presenter to fetch user info. Event 9 applies the VIP look without
 * rereading account data. initView reads isTeacher, which only injectDependencies sets, and
 * onDestroy removes all subscriptions.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.KunPengEventSource;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventSource;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.job.KunPengEventTaskFactory;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.ConfigInfoUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.R2;
import com.elbevik.app.xuequ.frame.presenter.MineFragmentContract;
import com.elbevik.app.xuequ.frame.presenter.MineFragmentPresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的
 */

public class MineFragment extends BaseAppMVPFragment<MineFragmentPresenter> implements MineFragmentContract.View {
    @BindView(R2.id.ib_head_back)
    public ImageButton headBack;
    @BindView(R2.id.tv_head_center_title)
    public TextView headTitle;
    @BindView(R2.id.iv_user_icon)
    public CircleImageView userIcon;
    @BindView(R2.id.iv_vip_pendant)
    public ImageView ivVipPendant;
    @BindView(R2.id.tv_truename)
    public TextView truename;
    @BindView(R2.id.tv_grade)
    public TextView tvGrade;
    @BindView(R2.id.pb_score)
    public ProgressBar scoreBar;
    @BindView(R2.id.tv_pb_score)
    public TextView tvPbScore;
    @BindView(R2.id.layout_shop_score)
    public LinearLayout layoutShopScore;
    @BindView(R2.id.tv_mime_score)
    public TextView tvMineScore;
    @BindView(R2.id.tv_shop_score)
    public TextView tvShopScore;
    @BindView(R2.id.iv_open_vip)
    public ImageView ivOpenVip;
    @BindView(R2.id.tv_pay_record)
    public TextView tvPayRecord;
    @BindView(R2.id.tv_invite_friend)
    public TextView tvInviteFriend;
    @BindView(R2.id.tv_redeem_code)
    public TextView tvRedeemCode;
    /**
     * Account snapshot written by onAccountUpdated. babyName and gradeName are also rewritten by
     * onActivityResult.
     */
    public String loginUserId, babyName, babyPic, gradeName;
    /**
     * userScore feeds the shop score text, while allScore and nextScore drive the progress bar:
     * allScore 30 with nextScore 100 fills 30% of the bar and shows "30/100".
     */
    public int userScore, allScore, nextScore;
    /**
     * isTeacher is set once, in injectDependencies, and never changed by an account update; isVip
     * is reread on every onAccountUpdated.
     */
    public boolean isTeacher, isVip;
    /**
     * Filled by RouterUtil.injectService in initView; every use in goRedirect checks for null
     * first, so a missing service turns a tap into a no-op.
     */
    @Autowired
    public MineService mineService;
    @Autowired
    public AccountService accountService;
    @Autowired
    public FrameService mFrameService;

    /**
     * Arguments are an empty Bundle; all displayed data comes from AccountLogic, not from
     * arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frame_fgmt_tab_mine;
    }

    /**
     * Drops taps that UIHelper.isFastClick reports as too quick, then dispatches on the tapped
     * view's id. Most branches log an analytics event with MobclickAgent before opening the target
     * screen.
     */
    @OnClick({R2.id.ib_head_back, R2.id.layout_shop_score, R2.id.layout_user, R2.id.tv_pay_record, R2.id.tv_redeem_code, R2.id.tv_invite_friend,
            R2.id.iv_open_vip, R2.id.tv_grow, R2.id.tv_download, R2.id.tv_collection, R2.id.tv_account_select, R2.id.tv_setting})
    public void goRedirect(View view) {
        if (UIHelper.isFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.layout_user) {//用户信息
            if (null != accountService) {
                // Request code 153 is the one onActivityResult checks to refresh the name label
                // after the user info screen returns OK.
                accountService.startForResultUpdateUserInfoAct(mActivity, CommonConst.REQUEST_CODE_UPDATE);
            }
        } else if (viewId == R.id.tv_account_select) {//选择角色
            if (null != accountService) {
                accountService.startSelectRoleAct(mActivity);
            }
        } else if (viewId == R.id.layout_shop_score) {//商店
            // Posting event 2 reaches this fragment's own subscriber, which calls fetchUserInfo on
            // the presenter.
            RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_REFRESH_USER_SCORE, true);
            // Teachers and students open different mall pages with the user id appended; the
            // second boolean flag differs (true for teachers, false for students), and only the
            // student path logs the shop event.
            if (isTeacher) {
                CommonWebViewAct.startIntent(mActivity, "http://www.learning-app.example/mall/teaindex?userid=" + loginUserId, "", "http://www.learning-app.example/HelpDocument/TeacherGifts.htm", true, true, true);
            } else {
                MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.SHOP.getEventName());
                CommonWebViewAct.startIntent(mActivity, "https://www.learning-app.example/mall/studentscore?userid=" + loginUserId, "", "http://www.learning-app.example/HelpDocument/StudentGifts.htm", true, false, true);
            }
        } else if (viewId == R.id.iv_open_vip) {//开通VIP
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.VIP_DETAILS.getEventName(), UmengStatisticalEventSource.MY_VIP_AD.getEventName());
            if (null != mFrameService) {
                // The KunPeng job is queued only when mFrameService exists, so the job and the
                // page open together or not at all.
                mFrameService.startCommonH5ActivityAct(mActivity, ConfigInfoUtil.getUserVipUrl(mAppContext), -1);
                KunPengEventTaskFactory.addJob(mAppContext, KunPengEventSource.OPENXUEQUVIP.getModule(), "");
            }
        } else if (viewId == R.id.tv_grow) {//成长中心
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.GROWTH_CENTER.getEventName());
            RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_REFRESH_USER_SCORE, true);
            CommonWebViewAct.startIntent(mActivity, "http://www.learning-app.example/ios/newczzx?userId=" + loginUserId, getString(R.string.mine_grow), "http://www.learning-app.example/ios/czzxHelp", true, true, true);
        } else if (viewId == R.id.tv_download) {//我的下载：不做处理

        } else if (viewId == R.id.tv_collection) {//我的收藏
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.COLLECTION.getEventName());
            if (null != mineService) {
                mineService.startCollectionAct(mActivity);
            }
        } else if (viewId == R.id.tv_pay_record) {//消费记录
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.RECORDS_CONSUMPTION.getEventName());
            if (null != mineService) {
                mineService.startPayRecordAct(mActivity);
            }
        } else if (viewId == R.id.tv_redeem_code) {//兑换中心
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.EXCHANGE_PAGE.getEventName());
            if (null != mineService) {
                mineService.startPayH5Act(mActivity, ConfigInfoUtil.getRedeemCodeUrl(mAppContext));
            }
        } else if (viewId == R.id.tv_invite_friend) {//邀好友
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.INVITE_FRIENDS.getEventName());
            if (null != mineService) {
                mineService.startInviteH5Act(mActivity, ConfigInfoUtil.getInviteFriendUrl(mAppContext));
            }
        } else if (viewId == R.id.tv_setting) {//设置
            if (null != mineService) {
                mineService.startSettingActAct(mActivity);
            }
        } else if (viewId == R.id.ib_head_back) {//返回
            // initView hides this button, so this branch runs only if something makes it visible
            // again.
            mActivity.finish();
        }
    }

    /**
     * super.initView runs first, then service injection, so that clicks find their services.
     * Subscriptions are registered before the first onAccountUpdated. The score label is picked by
     * isTeacher, which must already be set at this point.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        RouterUtil.injectService(this);
        registerRxBus();
        headBack.setVisibility(View.GONE);
        headTitle.setText(getString(R.string.frame_mine));
        tvMineScore.setText(getString(isTeacher ? R.string.frame_jf_exchange_mall : R.string.frame_star_exchange));
        onAccountUpdated();
    }

    /**
     * All three subscriptions deliver on the main thread and are keyed by this fragment, so the
     * single unSubscribe(this) in onDestroy removes them all. Each ignores its Boolean payload.
     */
    public final void registerRxBus() {
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_USER_INFO, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onAccountUpdated();
            }
        });
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_USER_SCORE, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean type) throws Exception {
                getPresenter().fetchUserInfo();
            }
        });
        RxBus.getDefault().subscribe(this, 9, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                applyVipStyle();
            }
        });
    }

    @Override
    public MineFragmentPresenter injectDependencies() {
        // The only place isTeacher is assigned, so the teacher or student layout chosen here stays
        // fixed for this fragment instance.
        isTeacher = AccountLogic.isTeacherClient(mAppContext);
        return new MineFragmentPresenter(this, mAppContext);
    }

    /**
     * Public entry with the same effect as onAccountUpdated.
     */
    public void reload() {
        onAccountUpdated();
    }

    @Override
    public void onAccountUpdated() {
        loginUserId = AccountLogic.getLoginUserId(mAppContext);
        babyName = AccountLogic.getBabyName(mAppContext);
        gradeName = AccountLogic.getGradeName(AccountLogic.getGradeId(mAppContext));
        babyPic = AccountLogic.getLoginBabyPic(mAppContext);
        userScore = AccountLogic.getUserScore(mAppContext);
        allScore = AccountLogic.getAllScore(mAppContext);
        nextScore = AccountLogic.getNextScore(mAppContext);
        isVip = AccountLogic.getIsVip(mAppContext);
        GlideImageUtils.loadImage(mAppContext, babyPic, userIcon, ImageGlideOptionsUtil.optUserHead());
        if (babyName.length() > 4) {
            truename.setText(babyName.substring(0, 4) + "..." + "(" + gradeName + ")");
        } else {
            truename.setText(babyName + "(" + gradeName + ")");
        }
        // getVipCrownRes rereads the VIP flag from AccountLogic and picks the yellow or gray
        // crown, placed to the right of the name.
        Drawable right = getVipCrownRes() != 0 ? ResourcesUtil.getDrawable(mAppContext, getVipCrownRes()) : null;
        truename.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        // Teachers see only the points total. The progress bar and the VIP, purchase record,
        // redeem and invite entries are hidden; the student branch shows them again.
        if (isTeacher) {
            scoreBar.setVisibility(View.GONE);
            tvPbScore.setVisibility(View.GONE);
            tvShopScore.setText(getString(R.string.frame_mine_jf, userScore));

            ivOpenVip.setVisibility(View.GONE);
            tvPayRecord.setVisibility(View.GONE);
            tvRedeemCode.setVisibility(View.GONE);
            tvInviteFriend.setVisibility(View.GONE);
        } else {
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max. With an old max of 100 and new values 300/500, setting progress first
            // would stick at 100.
            scoreBar.setMax(nextScore);
            scoreBar.setProgress(allScore);
            tvPbScore.setVisibility(View.VISIBLE);
            setScoreText(tvPbScore, allScore + "", "/" + nextScore);
            tvShopScore.setText(getString(R.string.frame_mine_star, userScore));

            ivOpenVip.setVisibility(View.VISIBLE);
            tvPayRecord.setVisibility(View.VISIBLE);
            tvRedeemCode.setVisibility(View.VISIBLE);
            tvInviteFriend.setVisibility(View.VISIBLE);
            // The open-VIP image is reloaded as an animated GIF from a local drawable on every
            // refresh.
            ImageGlideOptionsUtil.loadLocalGIF(mAppContext, R.drawable.frame_mine_open_vip, ivOpenVip);
        }
        // VIP accounts get the pendant and the yellow avatar border; others lose the pendant and
        // get a white border. Both branches set the border, so a revoked VIP state is undone here.
        if (isVip) {
            ivVipPendant.setVisibility(View.VISIBLE);
            userIcon.setBorderColor(ContextCompat.getColor(mAppContext, R.color.common_color_ffe63d));
        } else {
            ivVipPendant.setVisibility(View.GONE);
            userIcon.setBorderColor(ContextCompat.getColor(mAppContext, R.color.white));
        }

    }

    /**
     * Builds two-colour text through Html.fromHtml: the first string in #ffb600 and the second in
     * #999999. For ("30", "/100") the view shows 30 in orange-yellow followed by /100 in grey. The
     * parameters are strings that shadow the int fields of the same names.
     */
    public final void setScoreText(TextView text, String allScore, String nextScore) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                .append(Html.fromHtml("<font color=\"#ffb600\">" + allScore + "</font>" + "<font color=\"#999999\">" + nextScore + "</font>"));
        text.setText(stringBuilder);
    }

    /**
     * Reacts only to RESULT_OK for request code 153, sent by the user info tap. It rebuilds only
     * the name label, in full without the four-character cut, and leaves the crown drawable as it
     * was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回调成功
        if (resultCode == Activity.RESULT_OK
                && requestCode == CommonConst.REQUEST_CODE_UPDATE) {
            babyName = AccountLogic.getBabyName(mAppContext);
            gradeName = AccountLogic.getGradeName(AccountLogic.getGradeId(mAppContext));
            truename.setText(babyName + "(" + gradeName + ")");
        }
    }

    /**
     * Removes all three RxBus subscriptions registered under this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

    /**
     * Reads the VIP flag from AccountLogic at call time rather than from the isVip field.
     */
    public final int getVipCrownRes() {
        boolean isVip = AccountLogic.getIsVip(mAppContext);
        if (isVip) {
            return R.drawable.frame_crown_yellow;
        } else {
            return R.drawable.frame_crown_gray;
        }
    }

    /**
     * Applies the VIP pendant, yellow border and yellow crown unconditionally. It does not change
     * the isVip field or reread account data, so the next onAccountUpdated recomputes the look
     * from AccountLogic.
     */
    public final void applyVipStyle() {
        ivVipPendant.setVisibility(View.VISIBLE);
        userIcon.setBorderColor(ContextCompat.getColor(mAppContext, R.color.common_color_ffe63d));
        Drawable right = ResourcesUtil.getDrawable(mAppContext, R.drawable.frame_crown_yellow);
        truename.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }
}
