/*
 * Shows the course tab: a pull-to-refresh list of course entries fed by CourseFragmentPresenter, a
 * class header whose panels depend on account type and class state, and a title bar that fades in
 * as the page scrolls. onRefresh asks the presenter to load courses, and the presenter answers
 * through the view callbacks here. Those callbacks build or refresh the adapter and switch the
 * progress layout between loading, content, empty and error. Values from the last CourseBean are
 * kept in fields and read later by the click handlers and by handleJumpAction. handleJumpAction
 * routes a tapped course to a native screen, a web page or login, by jump type and page type. A
 * bus subscription reloads user info, and showUserInfo stores it and starts a new refresh.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.AppJumpTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.PageJumpTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventSource;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.R2;
import com.elbevik.app.xuequ.frame.model.CourseBean;
import com.elbevik.app.xuequ.frame.model.CourseEntity;
import com.elbevik.app.xuequ.frame.presenter.CourseFragmentContract;
import com.elbevik.app.xuequ.frame.presenter.CourseFragmentPresenter;
import com.elbevik.app.xuequ.frame.view.activity.CommonH5ActivityAct;
import com.elbevik.app.xuequ.frame.view.adapter.CourseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import q.rorbin.badgeview.Badge;

/**
 * 课程
 */
public class CourseFragment extends BaseAppMVPFragment<CourseFragmentPresenter> implements CourseFragmentContract.View, OnRefreshListener {


    /**
     * These three views are assigned by findViewById in initView rather than by binding, so they
     * are null until initView runs; onRefresh and the presenter callbacks rely on that assignment.
     */
    public SmartRefreshLayout refreshLayout;
    public ProgressFrameLayout progressLayout;
    public RecyclerView recyclerView;
    @BindView(R2.id.layout_info)
    public RelativeLayout layoutInfo;
    @BindView(R2.id.iv_pic)
    public ImageView ivPic;
    @BindView(R2.id.tv_number)
    public TextView tvNumber;
    @BindView(R2.id.tv_class)
    public TextView tvClass;
    @BindView(R2.id.iv_head_title)
    public TextView tvHeadTitle;
    @BindView(R2.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R2.id.tv_none_data)
    public TextView tvNoneData;
    @BindView(R2.id.tv_join_activity)
    public TextView tvJoinActivity;
    public CourseAdapter adapter;
    //班级状态
    public int classState;
    /**
     * Week id from the last CourseBean; it is persisted through AppMmkvUtil and passed to the
     * 21-day reading and poetry screens, and stays 0 before any course data arrives.
     */
    public int parentChildClassWeekId;
    /**
     * Target for the join-class prompt click; only showCourses sets it.
     */
    public String classUrl;
    /**
     * wechatId is copied to the clipboard and qqGroupKey is passed to AppUtil.joinQQGroup when
     * their icons are tapped; both stay null until the first course data arrives.
     */
    public String wechatId;
    public String qqGroupKey;
    /**
     * Captured once in injectDependencies and built into the game launch strings and the music
     * URL.
     */
    public String userId;

    /**
     * Replaced by showUserInfo and passed to the presenter on every course load.
     */
    public Account account;
    /**
     * The six services below are filled by RouterUtil.injectService in initView; each may still be
     * null, so their uses check for null first.
     */
    @Autowired
    public DdqzkService ddqzkService;
    @Autowired
    public DdzxkService ddzxkService;
    @Autowired
    public TaskService taskService;
    @Autowired
    public AccountService accountService;
    @Autowired
    public QzhdService qzhdService;
    @Autowired
    public MineService mineService;
    /**
     * Red marker on tvJoinActivity, created hidden in initView and shown only for a joined class
     * with unread activities.
     */
    public Badge badge;

    /**
     * All four appContextFor* accessors return the same mAppContext and differ only in name; the
     * scroll listener uses them.
     */
    public static Context appContextForTop(CourseFragment courseFragment) {
        return courseFragment.mAppContext;
    }

    public static Context appContextForOffset(CourseFragment courseFragment) {
        return courseFragment.mAppContext;
    }

    public static Context appContextForScale(CourseFragment courseFragment) {
        return courseFragment.mAppContext;
    }

    public static Context appContextForTint(CourseFragment courseFragment) {
        return courseFragment.mAppContext;
    }

    /**
     * Lets the adapter listener reach handleJumpAction; the arguments are jump type, page type and
     * jump URL, in that order.
     */
    public static void jumpToTarget(CourseFragment courseFragment, int jumpType, int type, String jumpUrl) {
        courseFragment.handleJumpAction(jumpType, type, jumpUrl);
    }

    /**
     * Used by the retry button on the no-network page.
     */
    public static SmartRefreshLayout getRefreshLayout(CourseFragment courseFragment) {
        return courseFragment.refreshLayout;
    }

    /**
     * The arguments bundle is empty; all state comes from the login info and the presenter.
     */
    public static CourseFragment newInstance() {
        Bundle args = new Bundle();
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showUserInfo(Account account) {
        // Stores the account here and in AccountLogic, posts true on bus code 1 for other
        // subscribers, then starts an automatic refresh so courses reload with the new account.
        this.account = account;
        AccountLogic.storeLoginInfo(mActivity, account);
        RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_REFRESH_USER_INFO, true);
        AppUtil.autoRefreshUI(refreshLayout);
    }

    @Override
    public void hideRefreshing() {
        AppUtil.onRefreshComplete(refreshLayout);
    }

    @Override
    public void showEmptyCourses() {
        // Returns early once detached, since progressLayout and getString need an attached
        // fragment.
        if (!isAdded()) return;
        // Any entry counts as content; an empty list shows the response_error text, so an empty
        // result and a failed load show the same page.
        if (getPresenter().getMultipleEntities().size() > 0) {
            progressLayout.showContent();
        } else {
            progressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.response_error), null);
        }
    }

    @Override
    public void showCourses(CourseBean bean) {
        // A null bean leaves the header and the stored values from the previous load unchanged.
        if (bean == null) {
            return;
        }
        classUrl = bean.getClassUrl();
        classState = bean.getClassState();
        parentChildClassWeekId = bean.getParentChildClassWeekId();
        wechatId = bean.getWechatId();
        qqGroupKey = bean.getQqGroupKey();
        AppMmkvUtil.setWeekId(parentChildClassWeekId);

        // Teachers never see either header panel, whatever classState says.
        if (AccountLogic.isTeacherClient(mAppContext)) {
            layoutInfo.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.GONE);
        } else {
            // classState 2 shows only the join prompt, 3 hides both panels and 1 shows the class
            // card; any other value leaves visibility as it was.
            if (classState == 2) {
                // 2.学生（待加入班级）
                layoutInfo.setVisibility(View.GONE);
                tvNoneData.setVisibility(View.VISIBLE);
            } else if (classState == 3) {
                layoutInfo.setVisibility(View.GONE);
                tvNoneData.setVisibility(View.GONE);
            } else if (classState == 1) {
                // 1.学生（已加入班级）
                if (bean.getHasUnReadActivity() > 0) {
                    // Any positive unread count gives the badge empty text rather than the number;
                    // zero or a negative count hides it.
                    badge.setBadgeText("");
                } else {
                    badge.hide(false);
                }
                layoutInfo.setVisibility(View.VISIBLE);
                tvNoneData.setVisibility(View.GONE);
                GlideImageUtils.loadImage(mAppContext, bean.getClassConverUrl(), ivPic, ImageGlideOptionsUtil.optUserHead());
                tvClass.setText(bean.getClassName());
                // The count text is built as 共 + count + 人, so 30 members gives 共30人.
                tvNumber.setText("共" + bean.getClassUserCount() + "人");
            }
        }
    }

    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frame_fgmt_tab_course;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView(View view) {
        // super.initView runs first, before services are injected and views are looked up.
        super.initView(view);
        // Fills the @Autowired service fields before any click or jump can use them.
        RouterUtil.injectService(this);
        // The subscription made here is removed again in onDestroy.
        subscribeRefreshEvent();
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        progressLayout = (ProgressFrameLayout) view.findViewById(R.id.progress_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off, so only a pull-down reaches onRefresh.
        refreshLayout.setEnableLoadMore(false);
        badge = AppUtil.createRedBadge(mActivity, tvJoinActivity, Gravity.END | Gravity.TOP, 15f, 5f, 4, R.color.common_color_f80000, R.color.white, 14, true, false, false, null);
        // Starts hidden; showCourses decides later whether to show it.
        badge.hide(false);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int l, int t, int oldl, int oldt) {

                // Ignores scroll callbacks delivered after the fragment is detached.
                if (!isAdded()) return;
                // Y轴距离大于0就是已经开始滑动了
                int y = t;
                int dist = y;
                // All three distances are converted from dp each time the listener fires.
                int offset = EnvironmentUtil.dip2px(appContextForOffset((CourseFragment.this)), 52.0f);
                int defheight = EnvironmentUtil.dip2px(appContextForScale((CourseFragment.this)), 200.0f);
                int topHeight = EnvironmentUtil.dip2px(appContextForTop((CourseFragment.this)), 60.0f);
                int alpha = 255;
                // There are three bands. At the top, the title is hidden and fully transparent.
                // From 1 px up to topHeight - offset (60 - 52 = 8 dp), alpha is 255 * y /
                // (topHeight - offset), and beyond that it stays 255. At one px per dp, y = 8
                // gives 255, so the fade ends where the band ends.
                if (y == 0) {
                    //已经滑动到顶
                    tvHeadTitle.setVisibility(View.GONE);
                    alpha = 0;
                } else if (y > 0 && y <= (topHeight - offset)) {
                    //还可以继续滑动，小于最低滑动距离
                    alpha = 255 * dist / (topHeight - offset);
                    tvHeadTitle.setVisibility(View.VISIBLE);
                } else {
                    //下滑完毕
                    tvHeadTitle.setVisibility(View.VISIBLE);
                }
                // mutate() gives this view its own drawable state, so the alpha change does not
                // reach other views sharing the same background.
                tvHeadTitle.getBackground().mutate().setAlpha(alpha);
                tvHeadTitle.setTextColor(ResourcesUtil.getColor(CourseFragment.this.appContextForTint(CourseFragment.this), R.color.black));
            }
        });
        // Starts the first load directly; it uses refreshLayout and progressLayout, so it must
        // stay after their lookup.
        onRefresh(refreshLayout);
    }

    @OnClick({R2.id.layout_info, R2.id.tv_none_data, R2.id.iv_join_qq, R2.id.iv_join_weixin})
    public void onClick(View v) {
        // Taps inside the double-click window are dropped before any event is logged.
        if (UIHelper.isFastDoubleClick()) return;

        int id = v.getId();
        if (id == R.id.layout_info) {
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.CLASS_ACTIVITY.getEventName());
            // The analytics event is logged even when the service is missing and nothing opens.
            if (taskService != null) {
                taskService.startStudentClassAct(mActivity);
            }
        } else if (id == R.id.tv_none_data) {
            //还未加入班级
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.JOIN_CLASS.getEventName());
            if (ddqzkService != null) {
                // classUrl comes from the last showCourses and is null before it.
                ddqzkService.startCPOrder(mActivity, classUrl);
            }
        } else if (id == R.id.iv_join_qq) {
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.JOIN_QQ_GROUP.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
            AppUtil.joinQQGroup(mActivity, qqGroupKey);
        } else if (id == R.id.iv_join_weixin) {
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.JOIN_WECHAT.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
            // The id is copied to the clipboard before AppUtil.joinWeChat switches away, so it can
            // be pasted there.
            EnvironmentUtil.copyToClipboard(mAppContext, wechatId);
            AppUtil.joinWeChat(mActivity);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the subscription made in subscribeRefreshEvent before the base class tears down.
        RxBus.getDefault().unSubscribe(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without network, the refresh ends at once and an error page with a retry button replaces
        // the content; the presenter is not called.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(this.refreshLayout);
            progressLayout.showError(R.drawable.common_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry asks AppUtil.autoRefreshUI to restart the refresh layout rather than
                    // calling the presenter directly.
                    AppUtil.autoRefreshUI(getRefreshLayout(CourseFragment.this));
                }
            });
            return;
        }
        // Uses the stored account, which showUserInfo may have replaced since injectDependencies
        // ran.
        getPresenter().loadCourses(account);
    }

    @Override
    public CourseFragmentPresenter injectDependencies() {
        // The login info must exist, because getUserid is called on it directly; userId is fixed
        // from here on, even if showUserInfo later swaps the account.
        account = AccountLogic.getLoginInfo(mAppContext);
        userId = account.getUserid();
        return new CourseFragmentPresenter(this, mActivity, account);
    }

    public final boolean isVisitorUser() {
        // Visitor status is read from AccountLogic on each call, not from the stored account.
        return AccountLogic.isVisitor(mAppContext);
    }

    @Override
    public void refreshAdapter() {
        // The adapter is built once with the presenter's entity and title collections. Later calls
        // only notify it, so new data shows only through those same collections.
        if (adapter == null) {
            adapter = new CourseAdapter(mActivity, getPresenter().getMultipleEntities(), getPresenter().getTitles());
            recyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            recyclerView.setAdapter(adapter);
            // Nested scrolling is off, so the list scrolls with the enclosing NestedScrollView,
            // whose listener drives the title fade.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // Both click kinds route the same way: by the entry's jump type, page type and jump
            // URL.
            adapter.setClickListener(new CourseAdapter.OnClickListener() {
                @Override
                public void onCourseClicked(CourseEntity.CourseInfo courseInfo) {
                    jumpToTarget(CourseFragment.this, courseInfo.getJumpType(), courseInfo.getType(), courseInfo.getJumpUrl());
                }

                @Override
                public void onGoodLessonClicked(CourseEntity.CourseInfo courseInfo) {
                    jumpToTarget(CourseFragment.this, courseInfo.getJumpType(), courseInfo.getType(), courseInfo.getJumpUrl());
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        // Runs on both paths, so the progress layout always matches the current entry count.
        showEmptyCourses();
    }

    @Override
    public void showLoading() {
        if (!isAdded()) return;
        // The loading page only replaces an empty list; a refresh over entries already shown keeps
        // them visible.
        if (getPresenter().getMultipleEntities().size() <= 0) {
            progressLayout.showLoading();
        }
    }

    /**
     * 订阅刷新事件
     */
    public final void subscribeRefreshEvent() {
        // Listens for Boolean events on code 7 on the main thread; the value is ignored, and any
        // event makes the presenter reload user info.
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_COURSE, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean isRefresh) throws Exception {
                getPresenter().loadUserInfo();
            }
        });
    }

    public final void handleJumpAction(int jumpType, int type, String jumpUrl) {
        // Rapid repeat taps are dropped before any routing.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        // The DEFAULT jump type does nothing, and a page type that PageJumpTypeEnum.getModule
        // cannot map, or a jump type matching none of the three, is ignored too.
        if (jumpType == AppJumpTypeEnum.DEFAULT.getValue()) {

        } else if (jumpType == AppJumpTypeEnum.NATIVE.getValue()) {
            PageJumpTypeEnum typeEnum = PageJumpTypeEnum.getModule(type);
            if (typeEnum != null) {
                switch (typeEnum) {
                    case READING: //亲宝阅读
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.READING_START.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        // Visitors are sent to login with the visitor-to-normal flag set; if
                        // accountService is missing, the condition fails and the game opens
                        // anyway.
                        if (isVisitorUser() && accountService != null) {
                            AppMmkvUtil.setVisitorToNormalUser(true);
                            accountService.startLoginAct(mActivity, true);
                        } else {
                            if (ddqzkService != null) {
                                // The game argument is pipe-separated: userId u1 and baby name B
                                // give Reading|u1|B.
                                ddqzkService.startGameActForResult(mActivity, "Reading|" + userId + "|" + AccountLogic.getBabyName(mAppContext), "", false);
                            }
                        }
                        break;
                    case MATHEMATICAL_LOGIC: //数学思维
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.MATHEMATICAL_LOGIC.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        if (isVisitorUser() && accountService != null) {
                            AppMmkvUtil.setVisitorToNormalUser(true);
                            accountService.startLoginAct(mActivity, true);
                        } else {
                            if (ddqzkService != null) {
                                // Adds the score as a fourth field, for example
                                // MathLogic|u1|B|120.
                                ddqzkService.startGameActForResult(mActivity, "MathLogic|" + userId + "|" + AccountLogic.getBabyName(mAppContext) + "|" + AccountLogic.getAllScore(mAppContext), "", false);
                            }
                        }
                        break;
                    case HAPPY_CHINESE: //快乐语文
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.HAPPY_CHINESE.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        // No visitor check here; the argument is FuDan| plus userId, and the last
                        // flag is true, unlike the other game launches.
                        if (ddqzkService != null)
                            ddqzkService.startGameAct(mActivity, "FuDan|" + userId, "", true);
                        break;
                    case TOOL_KIT: //工具箱
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.TOOL_KIT.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        if (ddqzkService != null)
                            ddqzkService.startToolKitH5Act(mActivity, jumpUrl);
                        break;
                    case TWENTYONE_DAY_READ: //21天阅读
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.TWENTYONE_DAY_READ.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        // Unlike READING, a visitor with no accountService gets nothing opened.
                        if (isVisitorUser()) {
                            if (accountService != null) {
                                AppMmkvUtil.setVisitorToNormalUser(true);
                                accountService.startLoginAct(mActivity, true);
                            }
                        } else {
                            // Passes the week id from the last showCourses, which is 0 before any
                            // course data.
                            if (ddqzkService != null)
                                ddqzkService.startTwentyOneThirdAct(mActivity, jumpUrl, parentChildClassWeekId);
                        }
                        break;
                    case FAMILY_ACTIVITY: //亲子活动
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.FAMILY_ACTIVITY.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        if (qzhdService != null) {
                            // An empty jumpUrl opens the activity list. Otherwise jumpUrl must be
                            // a decimal id, because Integer.parseInt throws NumberFormatException
                            // for anything else.
                            if (TextUtils.isEmpty(jumpUrl)) {
                                qzhdService.startChildActivitiesAct(mActivity);
                            } else {
                                qzhdService.startChildActivitiesDetailsAct(mActivity, Integer.parseInt(jumpUrl));
                            }
                        }
                        break;
                    case PARENTING: //育子百科
                        // Here jumpUrl itself is passed as the game argument.
                        if (isVisitorUser() && accountService != null) {
                            AppMmkvUtil.setVisitorToNormalUser(true);
                            accountService.startLoginAct(mActivity, true);
                        } else {
                            if (ddqzkService != null)
                                ddqzkService.startGameAct(mActivity, jumpUrl, "", false);
                        }
                        break;
                    case VIP_DETAILS: //VIP特权
                        // The event is logged only when mineService exists, unlike the other
                        // cases.
                        if (mineService != null) {
                            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.VIP_DETAILS.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                            mineService.startPayH5Act(mActivity, jumpUrl);
                        }
                        break;
                    case ACTIVITY: //公益活动
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.PUBLIC_ACTIVITY.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        if (isVisitorUser() && accountService != null) {
                            AppMmkvUtil.setVisitorToNormalUser(true);
                            accountService.startLoginAct(mActivity, true);
                        } else {
                            // Links matching either summer key go to the summer screen; all others
                            // open in CommonH5ActivityAct.
                            if (AppUtil.isContainsKey(jumpUrl, "summeract", "SummerAct")) {
                                // 暑假活动
                                if (ddqzkService != null)
                                    ddqzkService.startSummerActivity(mActivity, jumpUrl);
                            } else {
                                CommonH5ActivityAct.launch(mActivity, jumpUrl);
                            }
                        }
                        break;
                    case OLD_SPECIAL_COURSE://原有特色课
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.ISLAND.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        // No visitor check; the link opens directly.
                        CommonH5ActivityAct.launch(mActivity, jumpUrl);
                        break;
                    case DAILY: //十万个每日
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.WORD_DAILY.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        if (isVisitorUser()) {
                            if (accountService != null) {
                                AppMmkvUtil.setVisitorToNormalUser(true);
                                accountService.startLoginAct(mActivity, true);
                            }
                        } else {
                            if (ddqzkService != null) {
                                ddqzkService.startWordDailyH5Act(mActivity, jumpUrl);
                            }
                        }
                        break;
                    case POETRY_ENLIGHTENMENT: //古诗启蒙
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.POETRY_ENLIGHTENMENT.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                        if (isVisitorUser()) {
                            if (accountService != null) {
                                AppMmkvUtil.setVisitorToNormalUser(true);
                                accountService.startLoginAct(mActivity, true);
                            }
                        } else {
                            if (ddqzkService != null) {
                                ddqzkService.startPoetryEnlightenmentH5Act(mActivity, jumpUrl, parentChildClassWeekId);
                            }
                        }
                        break;
                    case MUSIC: //听吧音乐
                        if (null != ddzxkService) {
                            // An empty jumpUrl opens the listen bar with an empty URL. Otherwise
                            // jumpUrl becomes a song list id in a URL that also carries userId.
                            if (TextUtils.isEmpty(jumpUrl)) {
                                MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.LISTEN.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                                ddzxkService.startListenBarAct(mActivity, "");
                            } else {
                                MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.LISTEN_ALBUM.getEventName(), UmengStatisticalEventSource.COURSE.getEventName());
                                // The two %s slots are filled in order: userId first, then jumpUrl
                                // as the id.
                                String url = String.format("http://music.example/index.html?userid=%s#/songlist?id=%s", userId, jumpUrl);
                                ddzxkService.startListenBarAct(mActivity, url);
                            }
                        }
                        break;
                    default:
                        // Any other mapped page type falls back to a web activity, behind the same
                        // visitor check as READING.
                        if (isVisitorUser() && accountService != null) {
                            AppMmkvUtil.setVisitorToNormalUser(true);
                            accountService.startLoginAct(mActivity, true);
                        } else {
                            CommonH5ActivityAct.launch(mActivity, jumpUrl);
                        }
                        break;
                }
            }
        } else if (jumpType == AppJumpTypeEnum.WEBPAGE.getValue()) {
            // A web jump with an empty link is ignored.
            if (TextUtils.isEmpty(jumpUrl)) {
                return;
            }
            CommonWebViewAct.startIntent(mActivity, jumpUrl, "", "", false, true, true);
        }
    }
}
