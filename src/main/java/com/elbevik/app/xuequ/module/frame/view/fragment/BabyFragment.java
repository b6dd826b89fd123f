/*
 * Builds and drives the home tab fragment: it binds the header, lesson, course, music and banner
 * views, and forwards taps to other screens or to a web page. Data flows from the
 * HomeRecommendPresenterImpl created in createPresenter, which also captures the user id and
 * teacher flag. A pull-to-refresh first checks the network, then asks for storage permission, and
 * only a full grant calls refreshBanner and loadHomeData. The presenter answers through the view
 * callbacks (banner, music, background, lesson poster, red dot, ad list and stop refreshing). Ad
 * dialogs are posted through a static Handler that holds the fragment only weakly and skips work
 * once the activity is finishing.
 */
package com.elbevik.app.xuequ.module.frame.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeFrameLayout;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CustomGridView;
import com.elbevik.app.xuequ.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.base.BaseMvpContract;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.widget.CustomScrollView;
import com.elbevik.app.xuequ.common.widget.adlibrary.AdManager2;
import com.elbevik.app.xuequ.common.widget.guideview.Guide;
import com.elbevik.app.xuequ.common.widget.guideview.GuideBuilder;
import com.elbevik.app.xuequ.common.widget.guideview.MutiComponent;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.frame.presenter.HomeRecommendContract;
import com.elbevik.app.xuequ.module.frame.presenter.HomeRecommendPresenterImpl;
import com.elbevik.app.xuequ.module.frame.view.activity.GameActivity;
import com.elbevik.app.xuequ.module.frame.view.adapter.HomeGameAdapter;
import com.elbevik.app.xuequ.module.frame.view.adapter.HomeZXKAdapter;
import com.elbevik.app.xuequ.module.frame.view.adapter.MusicGridAdapter;
import com.elbevik.app.xuequ.module.lesson.view.activity.LessonSearchAct;
import com.elbevik.app.xuequ.module.listenbar.view.activity.ListenBarHomeH5Act;
import com.elbevik.app.xuequ.module.mine.view.activity.UpdateUserInfoAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ChildActivitiesDetailsAct;
import com.elbevik.app.xuequ.module.park.view.activity.ParkAct;
import com.elbevik.app.xuequ.module.task.view.activity.StudentClassActivitiesAct;
import com.elbevik.app.xuequ.module.task.view.activity.TeacherTaskAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BabyFragment extends BaseAppMVPFragment implements HomeRecommendContract.HomeRecommendView, OnRefreshListener{

    @BindView(R.id.bfl_home_icon)
    BGABadgeFrameLayout bflView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_ad_dialog)
    Button btnADDialog;
    @BindView(R.id.iv_home_head)
    ImageView ivHeadImg;
    @BindView(R.id.rl_shouye_lesson)
    View layoutLesson;
    @BindView(R.id.iv_shouye_lesson)
    ImageView ivLesson;
    @BindView(R.id.tv_late_content)
    TextView tvLateContent;
    @BindView(R.id.tv_ddqzk)
    TextView tvDDQZK;
    @BindView(R.id.tv_head_title)
    TextView tvTittle;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.tv_zxk_all)
    TextView tvZXKAll;
    @BindView(R.id.gv_tb)
    CustomGridView gvTB;
    @BindView(R.id.tv_atb_all)
    TextView tvATBAll;
    @BindView(R.id.iv_home_menu)
    ImageView ivHomeMenu;

    @BindView(R.id.sy_scrllview)
    CustomScrollView syScrollView;
    @BindView(R.id.rv_yxzx)
    RecyclerView rvYXZX;
    @BindView(R.id.rv_zxk)
    RecyclerView rvZXK;
    @BindView(R.id.iv_shouye_search)
    ImageView ivSearch;
    @BindView(R.id.iv_21day_activity)
    ImageView iv21dayActivity;

    /**
     * Carries only what == 1 messages, whose obj is the ad list; it is used both for the delayed
     * automatic popup and for the ad button, so both paths share one entry point.
     */
    private Handler handler = new FragmentHandler(this);
    /**
     * Filled only by createPresenter; initView, the head tap and showAdDialogs read it, so they
     * rely on injectDependencies having run first.
     */
    private boolean isTeacher;
    private String babyPic,userId;
    /**
     * Built lazily on the first refreshBanner and reused after that; the same pattern applies to
     * tbAdapter in refreshMusic.
     */
    private HomeGameAdapter gameAdapter;
    private MusicGridAdapter tbAdapter;
    private Guide guide;

    @Override
    public BaseMvpContract.BaseMvpPresenter injectDependencies() {
        // Creating the presenter here also stores userId and isTeacher as side effects, which the
        // rest of the fragment reads.
        return createPresenter();
    }

    public static BabyFragment newInstance() {
        // An empty Bundle is still attached, so getArguments() returns non-null for this fragment.
        Bundle bundle = new Bundle();
        BabyFragment babyFragment = new BabyFragment();
        babyFragment.setArguments(bundle);
        return babyFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_tab_baby;
    }

    public HomeRecommendPresenterImpl createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        isTeacher = AccountLogic.isTeacherClient(mAppContext);
        return new HomeRecommendPresenterImpl(this, mAppContext, userId);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // The title bar starts fully transparent, and the scroll listener fades it in; mutate()
        // keeps this alpha change from reaching other users of the same drawable.
        tvTittle.getBackground().mutate().setAlpha(0);

        // The class-activity entry is hidden for teachers, for users with no class id and for
        // visitors; for example, a parent with an empty class id gets GONE.
        bflView.setVisibility(isTeacher || StringUtil.isEmpty(AccountLogic.getClassId(mAppContext)) || AccountLogic.isVisitor(mAppContext)?View.GONE:View.VISIBLE);

        // 初始化专项课程
        initZxkList();
        // A true "guide.baby" flag means the first-use guide has not been dismissed yet; showGuide
        // clears it on dismiss, so the guide appears only until it is closed once.
        if (AppSpUtil.getBooleanShareKey(mAppContext, "guide.baby")){
            // Posting defers the guide until ivLesson has been laid out, so the highlight can find
            // the target's position on screen.
            ivLesson.post(new Runnable() {
                @Override
                public void run() {
                    showGuide(R.id.iv_shouye_lesson,((int) EnvironmentUtil.dp2px(getResources(),20)),0,0,
                            com.elbevik.app.framework.R.drawable.image_select_takepoto,4,32,0,0);
                }
            });
        }

        // Starts the first load automatically; the refresh listener registered in initEvent is
        // onRefresh.
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used on this page; load-more is turned off.
        mRefreshLayout.setEnableLoadmore(false);

        //我的
        ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    // Teachers go to the task screen and everyone else goes to profile editing, so
                    // this one avatar leads to different pages by role.
                    if (isTeacher){
                        TeacherTaskAct.startIntent(mActivity, CommonConst.COME_FROM_MAINFRAME);
                    }else {
                        Intent intent = new Intent(mActivity, UpdateUserInfoAct.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // 搜索
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    LessonSearchAct.start(mActivity);
                }
            }
        });

        // 班级活动
        bflView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(mAppContext, StudentClassActivitiesAct.class);
                    startActivity(intent);
                }
            }
        });

        // 热门课程
        layoutLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    // Tapping during a refresh only shows a toast, because the presenter's
                    // recommendation may be about to change.
                    if (mRefreshLayout.isRefreshing()){
                        showToast(getString(R.string.load_data_start));
                        return;
                    }

                    // The recommended lesson comes from the presenter; a null value means home
                    // data has not loaded or is empty, so a "no lesson" toast is shown instead.
                    if(((HomeRecommendPresenterImpl) getPresenter()).getBabyRecommend()!=null){
                        Intent intent = new Intent(mActivity, GameActivity.class);
                        // The param is a pipe-joined string: user id, grade, a 0 mode flag, the
                        // recommendation's TypeId and 1 for a visitor or 0 otherwise; for example
                        // user "u1", grade 3, TypeId 5, not a visitor gives "DaDaShi|u1|3|0|5|0".
                        intent.putExtra("param", "DaDaShi|" + userId + "|" + AccountLogic.getGradeId(mAppContext) + "|0|" + ((HomeRecommendPresenterImpl) getPresenter()).getBabyRecommend().TypeId + "|" + (AccountLogic.isVisitor(mAppContext)?"1":"0"));
                        intent.putExtra("subject", "");
                        intent.putExtra("HomeLesson",((HomeRecommendPresenterImpl) getPresenter()).getBabyRecommend());
                        startActivity(intent);
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.PARENTING.getEventName());
                    }else{
                        showToast(getString(R.string.shouye_no_lesson));
                    }

                }
            }
        });

        // 专项课程详情
        tvLateContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIHelper.isFastDoubleClick()) {
                    if (mRefreshLayout.isRefreshing()){
                        showToast(getString(R.string.load_data_start));
                        return;
                    }

                    if(((HomeRecommendPresenterImpl) getPresenter()).getBabyRecommend()!=null){
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.HOMEPAGE_WEEKLY_COURSE.getEventName());

                        Intent intent = new Intent(mActivity, GameActivity.class);
                        // Same layout as the lesson tap, but the mode flag is 1 and the type slot
                        // is a fixed 0, so the recommendation's TypeId is not sent; it is only
                        // checked for null.
                        intent.putExtra("param", "DaDaShi|" + userId + "|" + AccountLogic.getGradeId(mAppContext) + "|1|0|"+(AccountLogic.isVisitor(mAppContext)?"1":"0"));
                        intent.putExtra("subject", "");
                        startActivity(intent);
                    }else{
                        showToast(getString(R.string.shouye_no_lesson));
                    }
                }
            }
        });

        // 专项课程全部
        tvZXKAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.SPECIAL_CLASS_VIEW_ALL.getEventName());
                    // Both trailing arguments are 0 here, while a tap on a course tile passes its
                    // position plus one as the last argument.
                    ParkAct.start(mActivity,0,0);
                }
            }
        });

        // 听吧歌单
        gvTB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!UIHelper.isFastDoubleClick()) {
                    // The position indexes straight into the presenter's music list, the same list
                    // the grid adapter shows, so both must stay in step.
                    HomeRecomment homeRecomment = ((HomeRecommendPresenterImpl) getPresenter()).getMusicList().get(position);
                    // The song-list page URL carries the current user id and the tapped item's
                    // object id as query and fragment values.
                    String url = String.format("https://www.kids-portal.example/tingba/index.html?userid=%s#/songlist?id=%s",userId,homeRecomment.getObjectId());
                    ListenBarHomeH5Act.start(mActivity,url);
                }
            }
        });

        // 听吧
        tvATBAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.LISTEN.getEventName());
                    // An empty URL is passed here, while a song-list tap passes a full page URL.
                    ListenBarHomeH5Act.start(mActivity,"");
                }
            }
        });

        // 广告弹窗
        btnADDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIHelper.isFastDoubleClick()) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // Unlike showAdDialogs, the button sends the message at once and without
                    // checking the read flag, so ads can be reopened on demand.
                    msg.obj = ((HomeRecommendPresenterImpl) getPresenter()).getAdDialogList();
                    handler.sendMessage(msg);
                }
            }
        });

        // 标题渐变事件
        syScrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void scrollOrientation(int l, int t, int oldl, int oldt) {
                // t is the vertical scroll offset in pixels; past 80dp the title bar is fully
                // opaque with dark text.
                if(t > EnvironmentUtil.dip2px(mAppContext,80)){
                    tvTittle.getBackground().mutate().setAlpha(255);
                    tvTittle.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_000000));
                }else{
                    // Below that point the alpha ramps with the offset using integer math: t = 60
                    // gives 255 * 60 / 240 = 63, and t = 240 or more is capped at 255.
                    tvTittle.getBackground().mutate().setAlpha(Math.min(255, 255 * t / 240));
                    tvTittle.setTextColor(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.white));
                }
                tvTittle.setText(tvTittle.getText().toString());

                // At the top of the page (offset 0 or less) the title bar is removed entirely, so
                // it shows only once the page has scrolled.
                if(t<= 0){
                    tvTittle.setVisibility(View.GONE);
                }else{
                    tvTittle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the avatar on every resume picks up a picture changed on the profile screen.
        loadHeadImage();
        if(AppSpUtil.getRefreshTaskUnread(mAppContext) && EnvironmentUtil.isNetworkConnected(mAppContext)){
            // The flag is cleared before reloading, so a pending task change triggers one home
            // reload, and only when online.
            AppSpUtil.setRefreshTaskUnread(mAppContext, false);
            ((HomeRecommendPresenterImpl) getPresenter()).loadHomeData(AccountLogic.getGradeId(mAppContext));
        }
    }

    public void loadHeadImage(){
        babyPic = AccountLogic.getLoginBabyPic(mAppContext);
        GlideImageUtils.with(mAppContext, babyPic, ivHeadImg, ImageGlideOptionsUtil.optUserHead());
    }

    /**
     * Teachers never see the badge; for others an empty text badge acts as a plain dot whenever
     * the unread count is above zero.
     */
    @Override
    public void showTaskRedDot(int unreadcount) {
        if (AccountLogic.isTeacherClient(mAppContext)){
            bflView.hiddenBadge();
        } else{
            if (unreadcount > 0){
                bflView.showTextBadge("");
            } else {
                bflView.hiddenBadge();
            }
        }
    }

    @Override
    public void showAdDialogs(List<HomeRecomment> list) {
        // Teachers get no ad button and no popup; the list is ignored for them.
        if(!isTeacher){
            btnADDialog.setVisibility(StringUtil.isEmpty(list)?View.GONE:View.VISIBLE);
            // The popup opens on its own only when the first ad's read flag is 0; the 200 ms delay
            // lets the page settle first. Otherwise the ads stay reachable through the button.
            if (!StringUtil.isEmpty(list) && list.get(0).getIsRead() == 0) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = list;
                handler.sendMessageDelayed(msg, 200);
            }
        }
    }

    @Override
    public void showRecommend(HomeRecomment obj) {
        // Only the image is loaded here; the click listener set below does nothing.
        GlideImageUtils.with(mAppContext, obj.getPic(),iv21dayActivity, ImageGlideOptionsUtil.optImageQZJYAd());
        iv21dayActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void refreshBanner() {
        // On the first call the adapter wraps the presenter's banner list; later calls only
        // notify, so new data must arrive in that same list object.
        if (gameAdapter == null){
            gameAdapter = new HomeGameAdapter(((HomeRecommendPresenterImpl) getPresenter()).getBannerList(), mAppContext);
            rvYXZX.setLayoutManager(new LinearLayoutManager(mAppContext, LinearLayoutManager.HORIZONTAL,false));
            gameAdapter.setItemClickListener(new HomeGameAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(HomeRecomment item, String eventName) {
                    String url = item.getUrl();
                    // Items with an empty URL only show a toast, and no analytics event or page is
                    // opened for them.
                    if (StringUtil.isEmpty(url)) {
                        showToast("URL地址为空");
                    } else {
                        MobclickAgent.onEvent(mActivity, eventName);
                        Intent intent = new Intent(mActivity, WebBrowseAct.class);
                        intent.putExtra("webtitle", item.getTitle());
                        intent.putExtra("weburl", url);
                        intent.putExtra("showLoading", true);
                        // Banner pages hide the bottom bar, while ad pages opened from the dialog
                        // do not set this extra.
                        intent.putExtra("webtbottombarshow", false);
                        startActivity(intent);
                    }
                }
            });
            rvYXZX.setAdapter(gameAdapter);
        }else {
            gameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline, the spinner is stopped at once; the dark-text empty look is used only if
        // no background recommendation was ever loaded, so earlier content keeps its styling.
        if(!EnvironmentUtil.isNetworkConnected(mAppContext)){
            AppUtil.onRefreshComplete(refreshlayout);
            if(((HomeRecommendPresenterImpl) getPresenter()).getBgRecommend()==null){
                showEmptyState(true);
            }
            showToast(getString(R.string.network_not_connected));
            return;
        }

        // When online, loading waits on the storage permission result; onPermissionsGranted starts
        // the actual data request.
        requestStoragePermission();
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void showBabyInfo(HomeRecomment obj) {
        // With no lesson or no picture, a bundled placeholder drawable is shown instead of a
        // remote image.
        if (obj != null && !StringUtil.isEmpty(obj.getPic())){
            GlideImageUtils.with(mAppContext,obj.getPic(), ivLesson, ImageGlideOptionsUtil.optBannerPoster(mAppContext));
        }else{
            ivLesson.setImageResource(R.drawable.playerbg);
        }
    }

    @Override
    public void showBgInfo(HomeRecomment obj) {
        // Any missing background, whether the object is null or its picture is empty, switches the
        // header to the dark-on-light styling, since white text would have nothing behind it.
        if (obj != null){
            if(!StringUtil.isEmpty(obj.getPic())){
                GlideImageUtils.with(mAppContext, obj.getPic(), ivTopBg, ImageGlideOptionsUtil.optParkList());
            }else {
                showEmptyState(true);
            }
        }else {
            showEmptyState(true);
        }
    }

    @Override
    public void showEmptyState(boolean showBlackTitle){
        // true means there is no background image, so the title, text, menu icon and button
        // backgrounds switch to dark text on light backgrounds; false restores white text meant to
        // sit over the top image.
        if(showBlackTitle){
            tvDDQZK.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_000000));
            tvLateContent.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_69));
            ivHomeMenu.setImageResource(R.drawable.xqle_homepage_point);
            bflView.setBackground(ResourcesUtil.getDrawable(mAppContext,R.drawable.xqle_homepage_searchinputbg));
            ivSearch.setBackground(ResourcesUtil.getDrawable(mAppContext,R.drawable.xqle_homepage_searchimgbg));
        }else{
            tvDDQZK.setTextColor(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.white));
            tvLateContent.setTextColor(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.white));
            ivHomeMenu.setImageResource(R.drawable.xqle_homepage_point_black);
            bflView.setBackground(ResourcesUtil.getDrawable(mAppContext,R.drawable.xqle_homepage_classactivitybg));
            ivSearch.setBackground(ResourcesUtil.getDrawable(mAppContext,R.drawable.xqle_homepage_searchbg));
        }
    }

    @Override
    public void refreshMusic() {
        if(tbAdapter == null){
            tbAdapter =  new MusicGridAdapter(mAppContext, ((HomeRecommendPresenterImpl) getPresenter()).getMusicList());
            gvTB.setAdapter(tbAdapter);
        }else {
            tbAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the ad dialog from the list and routes taps by category: a URL ad opens a web page, a
     * listen-bar ad opens that home page, and any other category is read as a numeric activity id.
     */
    private void showAdDialog(Activity activity, ArrayList<HomeRecomment> imageUrlList) {
        try{
            AdManager2 imageManager = new AdManager2(activity,imageUrlList);
            imageManager.setOnImageClickListener(new AdManager2.OnItemClickListener() {
                @Override
                public void onImageClick(HomeRecomment item) {
                    if (item.getCategory() == CommonConst.CATEGORY_SHOW_AD_URL){
                        Intent intent = new Intent(mActivity, WebBrowseAct.class);
                        intent.putExtra("webtitle", item.getTitle());
                        intent.putExtra("weburl", item.getUrl());
                        intent.putExtra("showLoading", true);
                        startActivity(intent);
                    }else if (item.getCategory() == CommonConst.CATEGORY_SHOW_AD_TB){
                        ListenBarHomeH5Act.start(mActivity,"");
                    }else{
                        // Only this branch closes the dialog itself; the other two open their
                        // screens and leave the dialog to the manager.
                        ChildActivitiesDetailsAct.start(mAppContext, Integer.parseInt(item.getObjectId()));
                        imageManager.dismissAdDialog();
                    }
                }
            });
            imageManager.showAdDialog(-11);
        }catch (Exception e){
        }
    }

    private void requestStoragePermission(){
        // 权限检查
        performCodeWithPermission(getString(R.string.permission_app_storage),CommonConst.REQUEST_CODE_PERMISSION_STORAGE,CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Home data is loaded only when the granted list is at least as long as the requested
        // storage set, so a partial grant loads nothing.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length){
            // The banner adapter is set up before the data request, so the later notifies have an
            // adapter to act on.
            refreshBanner();
            ((HomeRecommendPresenterImpl) getPresenter()).loadHomeData(AccountLogic.getGradeId(mAppContext));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial asks again straight away, unless it is permanent, which the system would refuse
        // again at once. Home data is not loaded until the user grants the permissions.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE){
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

    // 功能：显示引导
    private void showGuide(int resViewId,int padding,int topMgn, int topPadding,int bgImageId , int bgImageMarginTop, int bgImageMarginLeft, int bgImageMarginBottom, int bgImageMarginRight) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetViewId(resViewId);
        builder.setAlpha(200);
        // The arguments are forwarded as given: padding goes to corner, topMgn to padding and
        // topPadding to graph style; the one caller passes 20dp in pixels, then 0 and 0.
        builder.setHighTargetCorner(padding);
        builder.setHighTargetPadding(topMgn);
        builder.setHighTargetGraphStyle(topPadding);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
                AppSpUtil.setBooleanShareKey(mAppContext, "guide.baby",false);
            }
        });

        // Four picture components are placed around the target; the two middle arguments from the
        // caller (4 and 32) feed most of them, while the remaining numbers are fixed here.
        builder.addComponent(new MutiComponent(R.drawable.xqle_bootpage_lion, bgImageMarginTop, bgImageMarginLeft, -130, 15));
        builder.addComponent(new MutiComponent(R.drawable.xqle_bootpage_introducertext, bgImageMarginTop, 32, 40, 35));
        builder.addComponent(new MutiComponent(R.drawable.xqle_bootpage_star1, bgImageMarginTop, bgImageMarginLeft, -120, -210));
        builder.addComponent(new MutiComponent(R.drawable.xqle_bootpage_star2, bgImageMarginTop, bgImageMarginLeft, 130, 15));

        guide = builder.createGuide();
        // Checking the location in the window makes the highlight line up with the target's
        // on-screen position.
        guide.setShouldCheckLocInWindow(true);
        guide.show(mActivity);
    }

    // 初始化专项课程列表
    private void initZxkList() {
        // Ten fixed tile drawables in display order; a tile's index plus one is the category
        // passed to ParkAct, so tile 0 opens category 1 and tile 9 opens category 10.
        List<Integer> zxkImages = new ArrayList<>();
        zxkImages.add(R.drawable.xqle_homepage_language);
        zxkImages.add(R.drawable.xqle_homepage_mathematical);
        zxkImages.add(R.drawable.xqle_homepage_scientific);
        zxkImages.add(R.drawable.xqle_homepage_habit);
        zxkImages.add(R.drawable.xqle_homepage_safe);
        zxkImages.add(R.drawable.xqle_homepage_music);
        zxkImages.add(R.drawable.xqle_homepage_art);
        zxkImages.add(R.drawable.xqle_homepage_read);
        zxkImages.add(R.drawable.xqle_homepage_physical);
        zxkImages.add(R.drawable.xqle_homepage_english);
        HomeZXKAdapter zxkAdapter = new HomeZXKAdapter(zxkImages, mAppContext);

        rvZXK.setLayoutManager(new LinearLayoutManager(mAppContext, LinearLayoutManager.HORIZONTAL,false));
        zxkAdapter.setItemClickListener(new HomeZXKAdapter.OnZxkItemClickListener() {
            @Override
            public void onItemClick(int position, String eventName) {
                MobclickAgent.onEvent(mActivity, eventName);
                ParkAct.start(mActivity,0,position+1);
            }
        });
        rvZXK.setAdapter(zxkAdapter);
    }

    /**
     * Static so it holds no implicit reference to the fragment; the WeakReference lets the
     * fragment be collected while delayed messages are still queued.
     */
    private static class FragmentHandler extends android.os.Handler {
        WeakReference<BabyFragment> fragmentRef;
        FragmentHandler(BabyFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                BabyFragment fragment = fragmentRef.get();
                // Messages that arrive after the fragment is gone, detached or its activity is
                // finishing are dropped, so no dialog is shown on a dead window.
                if (fragment != null && fragment.getActivity()!=null && !fragment.getActivity().isFinishing()) {
                    switch (msg.what) {
                        case 1:
                            // The cast requires that whatever the presenter's ad list returns is
                            // an ArrayList.
                            ArrayList<HomeRecomment> mImageUrlList =  (ArrayList<HomeRecomment>) msg.obj;
                            fragment.showAdDialog(fragment.getActivity(),mImageUrlList);
                            break;
                    }
                }
            }
        }
    }
}
