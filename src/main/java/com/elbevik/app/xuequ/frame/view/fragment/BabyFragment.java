/*
 * Drives the home tab. injectDependencies records the logged-in user id and teacher flag before
 * building the presenter. initView fills the routed service fields, subscribes to the event bus
 * and starts an automatic pull-to-refresh, and onRefresh asks the presenter to load the home data.
 * The presenter answers through the show* and refreshAdapter callbacks, which bind its lists and
 * recommendations to views. Click handlers later read that same presenter data to open other
 * screens through the service fields. Ad dialogs open only through MyHandler messages, so none
 * appears once the hosting activity is finishing.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.CustomScrollView;
import com.elbevik.app.xuequ.common.widget.adlibrary.AdManager2;
import com.elbevik.app.xuequ.common.widget.guideview.Guide;
import com.elbevik.app.xuequ.common.widget.guideview.GuideBuilder;
import com.elbevik.app.xuequ.common.widget.guideview.MutiComponent;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.presenter.BabyFragmentContract;
import com.elbevik.app.xuequ.frame.presenter.BabyFragmentPresenter;
import com.elbevik.app.xuequ.frame.view.adapter.HomeGameAdapter;
import com.elbevik.app.xuequ.frame.view.adapter.HomeMusicAdapter;
import com.elbevik.app.xuequ.frame.view.adapter.HomeZXKAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BabyFragment extends BaseAppMVPFragment<BabyFragmentPresenter> implements BabyFragmentContract.View, OnRefreshListener {

    /**
     * Routed service fields are public so the generated injector can assign them. Every use checks
     * for null first, so a missing provider makes the related click do nothing instead of
     * crashing.
     */
    @Autowired
    public TaskService taskService;
    @Autowired
    public DdqzkService ddqzkService;
    @Autowired
    public DdzxkService ddzxkService;
    @Autowired
    public AccountService accountService;
    @Autowired
    public QzhdService qzhdService;

    @BindView(R.id.iv_checkbox_bg)
    public ImageView ivTopBg;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview_fragment_details)
    public CustomScrollView syScrollView;
    @BindView(R.id.iv_fragment_details_headerview_image)
    public ImageView ivHeadImg;
    @BindView(R.id.tv_shouye_tittle)
    public TextView tvTittle;
    @BindView(R.id.tv_shouye_putonghua)
    public TextView tvHappyChinese;
    @BindView(R.id.iv_shouye_qps)
    public ImageView ivHappyChinese;
    @BindView(R.id.rv_shouye_yxzx)
    public RecyclerView rvYXZX;
    @BindView(R.id.rv_shouye_ktlb)
    public RecyclerView rvZXK;
    @BindView(R.id.iv_shouye_menu)
    public ImageView ivHomeMenu;
    @BindView(R.id.iv_shouye_bannerone)
    public ImageView ivActivityFirst;
    @BindView(R.id.iv_shouye_bannertwo)
    public ImageView ivActivitySecond;
    @BindView(R.id.iv_shouye_bannerthree)
    public ImageView ivActivityThird;
    @BindView(R.id.tv_shouye_freewrite)
    public TextView tvDDQZK;
    @BindView(R.id.tv_shouye_zxkall)
    public TextView tvZXKAll;
    @BindView(R.id.tv_shouye_refreshcontent)
    public TextView tvLateContent;
    @BindView(R.id.tv_shouye_hotactivity)
    public TextView tvHotActivity;
    @BindView(R.id.gv_fragment_shouye_music)
    public CustomGridView gvTB;
    @BindView(R.id.iv_shouye_search)
    public ImageView ivSearch;
    @BindView(R.id.layout_shouye_activity)
    public LinearLayout layoutActivity;

    @BindView(R.id.layout_shouye_lesson)
    public RelativeLayout layoutLesson;
    @BindView(R.id.iv_shouye_lesson)
    public ImageView ivLesson;
    @BindView(R.id.layout_shouye_putonghua)
    public LinearLayout layoutHappyChinese;
    @BindView(R.id.rl_shouye_lesson)
    public RelativeLayout layoutShouYeLesson;
    @BindView(R.id.tv_shouye_atball)
    public TextView tvATBAll;
    @BindView(R.id.btn_activity_dialog)
    public Button btnADDialog;

    /**
     * Set in injectDependencies. It picks the head-image target and suppresses ad dialogs for
     * teacher clients.
     */
    public boolean teacherClient;
    /**
     * Login user id, captured once when the presenter is created. It is embedded in the game and
     * listen-bar launch strings.
     */
    public String userId;
    /**
     * Last avatar URL read by loadBabyAvatar. It is refreshed on every bus event.
     */
    public String babyPic;
    /**
     * Created lazily by refreshAdapter. It stays null until the presenter first delivers music
     * data.
     */
    public HomeMusicAdapter musicAdapter;
    /**
     * Holds the first-login guide so it stays referenced while it is shown.
     */
    public Guide guide;
    public HomeGameAdapter gameAdapter;
    /**
     * Receives delayed ad-dialog messages. MyHandler keeps only a weak reference, so a pending
     * message does not keep the fragment alive.
     */
    public Handler handler = new MyHandler(this);

    /**
     * The bundle is empty. The factory exists only so the fragment has arguments set from the
     * start.
     */
    public static BabyFragment newInstance() {
        Bundle args = new Bundle();
        BabyFragment fragment = new BabyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frame_fgmt_tab_baby;
    }

    @Override
    public BabyFragmentPresenter injectDependencies() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        teacherClient = AccountLogic.isTeacherClient(mAppContext);
        return new BabyFragmentPresenter(this, mAppContext, userId);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mRefreshLayout.setOnRefreshListener(this);
        // The home page only refreshes from the top; loading more is disabled.
        mRefreshLayout.setEnableLoadMore(false);

        ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops rapid repeat taps so the same screen is not launched
                // twice.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Teacher clients go to the task screen; everyone else goes to the profile editor,
                // launched for a result.
                if (teacherClient) {
                    if (taskService != null) {
                        taskService.startTeacherTaskAct(mActivity, CommonConst.COME_FROM_MAINFRAME);
                    }
                } else {
                    if (accountService != null) {
                        accountService.startForResultUpdateUserInfoAct(mActivity, 257);
                    }
                }
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                if (ddzxkService != null) {
                    ddzxkService.startLessonSearchAct(mActivity);
                }
            }
        });

        layoutShouYeLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // While a refresh is running the presenter's recommendation may be stale or about
                // to change, so the user is warned instead.
                if (mRefreshLayout.isRefreshing()) {
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.load_data_start));
                } else {
                    if (getPresenter().getBabyRecomment() == null) {
                        showToast(CommonToast.ToastType.WARNING, getString(R.string.shouye_no_lesson));
                        return;
                    }

                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.PARENTING.getEventName());
                    // Builds a pipe-separated launch string. For user "u1", grade 3,
                    // recommendation TypeId 5 and a non-visitor it yields "DaDaShi|u1|3|0|5|0";
                    // the last field is "1" for visitors.
                    StringBuilder sb = new StringBuilder();
                    sb.append("DaDaShi").append("|").append(userId).append("|").append(AccountLogic.getGradeId(mAppContext))
                            .append("|").append("0").append("|").append(getPresenter().getBabyRecomment().TypeId).append("|").append(AccountLogic.isVisitor(mAppContext) ? "1" : "0");
                    if (ddqzkService != null) {
                        ddqzkService.startGameAct(mActivity, sb.toString(), "", false);
                    }
                }
            }
        });

        tvLateContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                if (mRefreshLayout.isRefreshing()) {
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.load_data_start));
                } else {
                    if (getPresenter().getBabyRecomment() == null) {
                        showToast(CommonToast.ToastType.WARNING, getString(R.string.shouye_no_lesson));
                        return;
                    }

                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.HOMEPAGE_WEEKLY_COURSE.getEventName());
                    // Same layout as the lesson launch string, but the fourth and fifth fields are
                    // fixed at "1" and "0" instead of "0" and the TypeId. User "u1" at grade 3
                    // gives "DaDaShi|u1|3|1|0|0".
                    StringBuilder sb = new StringBuilder();
                    sb.append("DaDaShi").append("|").append(userId).append("|").append(AccountLogic.getGradeId(mAppContext))
                            .append("|").append("1").append("|").append("0").append("|").append(AccountLogic.isVisitor(mAppContext) ? "1" : "0");
                    if (ddqzkService != null) {
                        ddqzkService.startGameAct(mActivity, sb.toString(), "", false);
                    }
                }
            }
        });

        tvZXKAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.SPECIAL_CLASS_VIEW_ALL.getEventName());
                if (ddzxkService != null) {
                    ddzxkService.startParkAct(mActivity, 0, 0);
                }
            }
        });

        // Unlike the other handlers this one has no double-click guard. It launches with the
        // string "FuDan|" followed by the user id and the final flag set to true.
        layoutHappyChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.HAPPY_CHINESE.getEventName());
                if (ddqzkService != null) {
                    ddqzkService.startGameAct(mActivity, "FuDan|" + userId, "", true);
                }
            }
        });

        gvTB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // The position indexes the presenter's music list directly. This matches because
                // refreshAdapter builds the grid adapter on the same list.
                HomeRecomment recomment = getPresenter().getMusicList().get(position);
                if (ddzxkService != null) {
                    // Formats a page address from the user id and the tapped item's object id,
                    // then opens it in the listen-bar screen.
                    String str = String.format("http://music.example/index.html?userid=%s#/songlist?id=%s", userId, recomment.getObjectId());
                    ddzxkService.startListenBarAct(mActivity, str);
                }
            }
        });

        tvATBAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.LISTEN.getEventName());
                if (ddzxkService != null) {
                    ddzxkService.startListenBarAct(mActivity, "");
                }
            }
        });

        btnADDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.HOMEPAGE_ACTIVITY.getEventName());
                // Goes through the handler, the same path as the automatic popup, so the
                // activity-finishing check in MyHandler also applies to button taps.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = getPresenter().getAdDialogList();
                handler.sendMessage(msg);
            }
        });

        // Fades in the title bar background as the page scrolls down
        syScrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void scrollOrientation(int l, int t, int oldl, int oldt) {
                // Past 80dp of scroll the title bar is fully opaque with black text. Below that,
                // alpha rises with the offset: t = 120 gives 120 * 255 / 240 = 127.
                if (t > EnvironmentUtil.dip2px(mAppContext, 80)) {
                    // mutate() gives this view its own drawable state, so changing alpha does not
                    // affect other views that share the same background resource.
                    tvTittle.getBackground().mutate().setAlpha(255);
                    tvTittle.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_000000));
                } else {
                    tvTittle.getBackground().mutate().setAlpha(Math.min(255, t * 255 / 240));
                    tvTittle.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.white));
                }
                // Re-setting the same text reapplies it after the colour change.
                tvTittle.setText(tvTittle.getText().toString());
                // The title is hidden only while the page is at the very top.
                if (t <= 0) {
                    tvTittle.setVisibility(View.GONE);
                } else {
                    tvTittle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView(View root) {
        super.initView(root);

        // Must come before any click can happen. Until the services are injected the handlers find
        // them null and do nothing.
        RouterUtil.injectService(this);
        registerRxBusListener();

        // The refresh header overlays the content instead of pushing it down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);

        // Starts fully transparent, matching the alpha the scroll listener gives at offset 0.
        tvTittle.getBackground().mutate().setAlpha(0);

        setupZxkAdapter();

        // The guide is shown only while the first-login flag is set. showGuide clears the flag
        // when the guide is dismissed, so it appears once.
        if (AppMmkvUtil.getFirstLoginShowGuide()) {
            // Posting delays showGuide until after the view has been laid out, so the guide can
            // locate its target view's bounds.
            ivLesson.post(new Runnable() {
                @Override
                public void run() {
                    showGuide(R.id.iv_shouye_lesson, (int) EnvironmentUtil.dipToPx(getResources(), 20.0f), 0, 0, R.drawable.image_select_takepoto, 4, 32, 0, 0);
                }
            });
        }

        loadBabyAvatar();

        // Starts a refresh right away, which in turn calls onRefresh.
        AppUtil.autoRefreshUI(mRefreshLayout);

        requestStoragePermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter ask for a reload when the tab comes back to the foreground.
        if (getPresenter().needsSync()) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network the spinner is stopped at once. The empty styling is applied only when
        // no background recommendation was ever loaded, so earlier content stays as it was.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            if (getPresenter().getBgRecomment() == null) {
                showEmpty(true);
            }
            showToast(CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            return;
        }

        // Binds or re-notifies the game strip with the presenter's current banner list before the
        // new request is sent.
        showRecommentContent();

        getPresenter().loadHome(AccountLogic.getLoginInfo(mAppContext));
    }

    public void loadBabyAvatar() {
        babyPic = AccountLogic.getLoginBabyPic(mAppContext);
        GlideImageUtils.loadImage(mAppContext, babyPic, ivHeadImg, ImageGlideOptionsUtil.optUserHead());
    }

    @Override
    public void showBackground(HomeRecomment recomment) {
        if (recomment != null) {
            if (!StringUtil.isEmpty(recomment.getPic())) {
                GlideImageUtils.loadImage(mAppContext, recomment.getPic(), ivTopBg, ImageGlideOptionsUtil.optParkList());
            } else {
                showEmpty(true);
            }
        } else {
            showEmpty(true);
        }
    }

    @Override
    public void showEmpty(boolean empty) {
        if (empty) {
            tvDDQZK.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_000000));
            tvLateContent.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_999999));
            ivHomeMenu.setImageResource(R.drawable.frame_xqle_homepage_point);
            ivSearch.setBackground(ResourcesUtil.getDrawable(mAppContext, R.drawable.frame_xqle_homepage_searchimgbg));
        } else {
            tvDDQZK.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.white));
            tvLateContent.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.white));
            ivHomeMenu.setImageResource(R.drawable.frame_xqle_homepage_point_black);
            ivSearch.setBackground(ResourcesUtil.getDrawable(mAppContext, R.drawable.frame_xqle_homepage_searchbg));
        }
    }

    @Override
    public void showRecommentContent() {
        if (gameAdapter == null) {
            gameAdapter = new HomeGameAdapter(getPresenter().getBannerList(), mAppContext);
            rvYXZX.setLayoutManager(new LinearLayoutManager(mAppContext, RecyclerView.HORIZONTAL, false));
            gameAdapter.setClickListener(new HomeGameAdapter.OnHomeGameClickListener() {
                @Override
                public void onGameClicked(HomeRecomment recomment, String game) {
                    String url = recomment.getUrl();
                    // A game entry without a URL shows a warning toast and opens nothing.
                    if (StringUtil.isEmpty(url)) {
                        showToast(CommonToast.ToastType.WARNING, "URL地址为空");
                        return;
                    }
                    // The game string supplied by the adapter is used directly as the analytics
                    // event name.
                    MobclickAgent.onEvent(mActivity, game);
                    CommonWebViewAct.startIntent(mActivity, url, recomment.getTitle(), "", false, true, true);
                }
            });
            rvYXZX.setAdapter(gameAdapter);
        } else {
            gameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSortOneRecomment(HomeRecomment recomment) {
        layoutActivity.setVisibility(View.VISIBLE);
        bindActivityImage(ivActivityFirst, recomment);
    }

    @Override
    public void showSortTwoRecomment(HomeRecomment recomment) {
        bindActivityImage(ivActivitySecond, recomment);
    }

    @Override
    public void showSortThreeRecomment(HomeRecomment recomment) {
        bindActivityImage(ivActivityThird, recomment);
    }

    @Override
    public void showHappyChinese(HomeRecomment recomment) {
        layoutHappyChinese.setVisibility(View.VISIBLE);
        tvHappyChinese.setText(recomment.getTitle());
        GlideImageUtils.loadImage(mAppContext, recomment.getPic(), ivHappyChinese, ImageGlideOptionsUtil.optBannerPoster(mAppContext));
    }

    @Override
    public void showBaby(HomeRecomment recomment) {
        if (recomment == null || StringUtil.isEmpty(recomment.getPic())) {
            layoutLesson.setVisibility(View.GONE);
        } else {
            layoutLesson.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(mAppContext, recomment.getPic(), ivLesson, ImageGlideOptionsUtil.optBannerPoster(mAppContext));
        }
    }

    @Override
    public void showAdDialogs(List<HomeRecomment> dataList) {
        if (teacherClient) {
            return;
        }
        if (StringUtil.isListEmpty(dataList)) {
            btnADDialog.setVisibility(View.GONE);
        } else {
            btnADDialog.setVisibility(View.VISIBLE);
            HomeRecomment recomment = dataList.get(0);
            // Pops the ad dialog automatically while the first ad is still unread
            if (recomment.getIsRead() == 0) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = dataList;
                handler.sendMessageDelayed(msg, 200);
            }
        }
    }

    @Override
    public void showTaskRedCount(int count) {

    }

    @Override
    public void refreshAdapter() {
        BaseAdapter adapter = this.musicAdapter;
        if (adapter == null) {
            musicAdapter = new HomeMusicAdapter(mAppContext, getPresenter().getMusicList());
            gvTB.setAdapter(musicAdapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    /**
     * The strip has eleven fixed icons, which the adapter maps to click classifications.
     * Classification 0 opens the tool kit through the presenter's operate recommendation.
     */
    public final void setupZxkAdapter() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.frame_xqle_homepage_czb);
        list.add(R.drawable.frame_xqle_homepage_language);
        list.add(R.drawable.frame_xqle_homepage_mathematical);
        list.add(R.drawable.frame_xqle_homepage_scientific);
        list.add(R.drawable.frame_xqle_homepage_habit);
        list.add(R.drawable.frame_xqle_homepage_safe);
        list.add(R.drawable.frame_xqle_homepage_music);
        list.add(R.drawable.frame_xqle_homepage_art);
        list.add(R.drawable.frame_xqle_homepage_read);
        list.add(R.drawable.frame_xqle_homepage_physical);
        list.add(R.drawable.frame_xqle_homepage_english);
        HomeZXKAdapter adapter = new HomeZXKAdapter(list, mAppContext);
        rvZXK.setLayoutManager(new LinearLayoutManager(mAppContext, RecyclerView.HORIZONTAL, false));
        adapter.setClickListener(new HomeZXKAdapter.OnZXKClickListener() {
            @Override
            public void onZxkClicked(int classify, String item) {
                // For 0, nothing opens unless the operate recommendation exists and has a
                // non-empty URL.
                if (classify == 0) {
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.TOOL_KIT.getEventName());
                    HomeRecomment recomment = getPresenter().getOperateRecomment();
                    if (recomment != null && !TextUtils.isEmpty(recomment.getUrl())) {
                        if (ddqzkService != null) {
                            ddqzkService.startToolKitH5Act(mActivity, recomment.getUrl());
                        }
                    }
                } else {
                    // For any other classification, the item string is used as the analytics event
                    // name and the classification is passed on to the park screen as its second
                    // selector.
                    MobclickAgent.onEvent(mActivity, item);
                    if (ddzxkService != null) {
                        ddzxkService.startParkAct(mActivity, 0, classify);
                    }
                }
            }
        });
        rvZXK.setAdapter(adapter);
    }

    public final void registerRxBusListener() {
        // Any Boolean posted on bus code 1 reloads the avatar and the home data, whatever its
        // value. The subscription is removed in onDestroy.
        RxBus.getInstance().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_USER_INFO, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean bool) throws Exception {
                loadBabyAvatar();
                getPresenter().loadHome(AccountLogic.getLoginInfo(mAppContext));
            }
        });
    }

    /**
     * A case-sensitive substring test: "a.GIF?x=1" matches, but "a.Gif" does not. A null URL
     * throws, so callers check for emptiness first.
     */
    public final boolean isGifUrl(String url) {
        return url.indexOf(".gif") != -1
                || url.indexOf(".GIF") != -1;
    }

    /**
     * Binds one activity slot. The image is hidden when there is no picture. GIFs go through the
     * animated loader, and the click listener branches on the recommendation's kind.
     */
    public final void bindActivityImage(final ImageView view, final HomeRecomment recomment) {
        view.setVisibility(TextUtils.isEmpty(recomment.getPic()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(recomment.getPic())) {
            ivActivityThird.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);
        String pic = recomment.getPic();
        if (isGifUrl(pic)) {
            GlideImageUtils.loadBitmap(mAppContext, pic, view, ImageGlideOptionsUtil.optActivityGIF());
        } else {
            GlideImageUtils.loadImage(mAppContext, pic, view, ImageGlideOptionsUtil.optActivityImage());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slot without a URL does nothing when tapped.
                if (TextUtils.isEmpty(recomment.getUrl())) {
                    return;
                }

                // The branches are tested in this order, and a recommendation that matches none of
                // them does nothing. In each branch a visitor is sent to login instead of the
                // feature.
                if (recomment.showPage21DayActivity()) {
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.TWENTY_ONE_DAY_READ.getEventName());
                    if (AccountLogic.isVisitor(mAppContext)) {
                        if (accountService != null) {
                            accountService.startLoginAct(mActivity, true);
                        }
                        return;
                    } else {
                        if (ddqzkService != null) {
                            ddqzkService.startTwentyOneAct(mActivity, recomment.getUrl());
                        }
                    }
                } else if (recomment.showWordDaily()) {
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.ANDROID_WORD_DAILY.getEventName());
                    if (AccountLogic.isVisitor(mAppContext)) {
                        if (accountService != null) {
                            accountService.startLoginAct(mActivity, true);
                        }
                        return;
                    } else {
                        if (ddqzkService != null) {
                            ddqzkService.startWordDailyH5Act(mActivity, recomment.getUrl());
                        }
                    }
                } else if (recomment.shoPoetryEnlightenment()) {
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.POETRY_ENLIGHTENMENT.getEventName());
                    if (AccountLogic.isVisitor(mAppContext)) {
                        if (accountService != null) {
                            accountService.startLoginAct(mActivity, true);
                        }
                        return;
                    } else {
                        if (ddqzkService != null) {
                            ddqzkService.startPoetryEnlightenmentH5Act(mActivity, recomment.getUrl(), 0);
                        }
                    }
                }
            }
        });
    }

    public final void requestStoragePermission() {
        // Asks for storage permission through the base class, using a fixed request code and a
        // rationale string.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    /**
     * Builds and shows the ad carousel. Any exception while creating or showing it is caught and
     * ignored, so a bad ad list leaves the page untouched.
     */
    public final void showAdDialog(Activity activity, ArrayList<HomeRecomment> dataList) {
        try {
            final AdManager2 adManager = new AdManager2<HomeRecomment>(activity, dataList);
            adManager.setOnImageClickListener(new AdManager2.OnItemClickListener() {
                @Override
                public void onDisplayImage(Object item, ImageView imageView) {
                    // Falls back to an empty URL when the item is null or not a HomeRecomment.
                    String pic = "";
                    try {
                        HomeRecomment ads = (HomeRecomment) item;
                        pic = ads == null ? "" : ads.getPic();
                    } catch (Exception e) {
                    }
                    GlideImageUtils.loadImage(mAppContext, pic, imageView, ImageGlideOptionsUtil.optImageADLoading(mAppContext));
                }

                @Override
                public void onImageClick(Object item) {
                    HomeRecomment ads = null;
                    try {
                        ads = (HomeRecomment) item;
                    } catch (Exception e) {
                    }

                    // An item that is not a HomeRecomment just closes the dialog.
                    if (ads == null) {
                        adManager.dismissAdDialog();
                        return;
                    }

                    // This is the only ad kind that requires login. Returning here leaves the
                    // dialog open behind the login screen.
                    if (ads.showDialog21DayActivity()
                            && AccountLogic.isVisitor(mAppContext)) {
                        if (accountService != null) {
                            accountService.startLoginAct(mActivity, true);
                        }
                        return;
                    }

                    // Categories 9, 12 and 20 each open a fixed screen. Any other category opens
                    // an activity detail page and needs a non-empty numeric object id; an empty id
                    // shows a parameter-error toast and keeps the dialog open.
                    if (ads.getCategory() == 9) {
                        CommonWebViewAct.startIntent(mActivity, ads.getUrl(), ads.getTitle(), "", false, true, true);
                    } else if (ads.getCategory() == 12) {
                        if (ddzxkService != null) {
                            ddzxkService.startListenBarAct(mActivity, "");
                        }
                    } else if (ads.getCategory() == 20) {
                        if (ddqzkService != null) {
                            ddqzkService.startTwentyOneAct(mActivity, ads.getUrl());
                        }
                    } else {
                        if (qzhdService != null) {
                            String objectId = ads.getObjectId();
                            if (TextUtils.isEmpty(objectId)) {
                                showToast(CommonToast.ToastType.WARNING, getString(R.string.common_parameter_error));
                                return;
                            }
                            qzhdService.startChildActivitiesDetailsAct(mActivity, Integer.parseInt(objectId));
                        }
                    }

                    // Reached only after a successful launch, or when the detail-page service is
                    // null.
                    adManager.dismissAdDialog();
                }
            });
            adManager.showAdDialog(-11);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the first-login overlay. It highlights the view with componentId using the given
     * corner, padding and shape style, and places four decoration images relative to it. The
     * imageId, textX and textY arguments are not used.
     */
    public final void showGuide(int componentId, int hightArea, int magin, int bgStyle, int imageId
            , int imageX, int imageY, int textX, int textY) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetViewId(componentId);
        builder.setAlpha(200);
        builder.setHighTargetCorner(hightArea);
        builder.setHighTargetPadding(magin);
        builder.setHighTargetGraphStyle(bgStyle);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Clears the first-login flag on dismissal, so the guide is not shown again.
                AppMmkvUtil.setFirstLoginShowGuide(false);
            }
        });
        builder.addComponent(new MutiComponent(R.drawable.frame_xqle_bootpage_lion, imageX, imageY, -130, 15));
        builder.addComponent(new MutiComponent(R.drawable.frame_xqle_bootpage_introducertext, imageX, 32, 40, 35));
        builder.addComponent(new MutiComponent(R.drawable.frame_xqle_bootpage_star1, imageX, imageY, -120, -250));
        builder.addComponent(new MutiComponent(R.drawable.frame_xqle_bootpage_star2, imageX, imageY, 130, 15));
        guide = builder.createGuide();
        // Has the guide check the target's position in the window before showing, which is why
        // initView posts the call until after layout.
        guide.setShouldCheckLocInWindow(true);
        guide.show(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription made in initView, so events after destruction no longer
        // reach this fragment.
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep a destroyed fragment
     * in memory.
     */
    public static class MyHandler extends Handler {
        public WeakReference<BabyFragment> fragmentRef;

        public MyHandler(BabyFragment act) {
            this.fragmentRef = new WeakReference<BabyFragment>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.fragmentRef == null) {
                return;
            }
            BabyFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Messages are dropped once the fragment has been collected, is detached, or its
                // activity is finishing. Only what == 1 is handled, and msg.obj is cast to an
                // ArrayList of ads.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    if (msg.what == 1) {
                        ArrayList<HomeRecomment> dataList = (ArrayList) msg.obj;
                        fragment.showAdDialog(fragment.getActivity(), dataList);
                    }
                }
            }
        }
    }
}
