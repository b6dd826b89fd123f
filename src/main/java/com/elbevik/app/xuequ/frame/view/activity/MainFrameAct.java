/*
 * Hosts the main screen: the home, find and mine fragments share one container and are switched by
 * a bottom navigation bar. initView injects the router services, subscribes to two RxBus events,
 * builds the tabs and passes the launch intent to the presenter's handlePushIntent. Later intents
 * follow the same route through onNewIntent. The View callbacks showPushMessage, showAccount and
 * showLoginExpired open other modules' screens or update account state. Tab fragments are created
 * once and then only shown or hidden. onResume refreshes user info every time and restarts the
 * whole screen after a visitor has been sent to login.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.manager.AppManager;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.KunPengEventSource;
import com.elbevik.app.xuequ.common.constant.enums.PushType;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.job.KunPengEventTaskFactory;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.Param;
import com.elbevik.app.xuequ.common.model.PushParam;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.QzhtService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.presenter.MainFrameContract;
import com.elbevik.app.xuequ.frame.presenter.MainFramePresenter;
import com.elbevik.app.xuequ.frame.view.fragment.FindFragment;
import com.elbevik.app.xuequ.frame.view.fragment.HomeFragment;
import com.elbevik.app.xuequ.frame.view.fragment.MineFragment;

import java.util.ArrayList;

/**
 * Description:APP主页面
 */
public class MainFrameAct extends BaseAppMVPActivity<MainFramePresenter> implements MainFrameContract.View {

    /**
     * Set by MainFrameAct_ViewBinding and reset to null by its unbind.
     */
    @BindView(R.id.bottom_navigation_bar)
    public BottomNavigationBar bnb;

    /**
     * Each tab fragment is the one the fragment manager restored, or null until showTab first adds
     * it, and is then reused for the life of the activity.
     */
    public MineFragment mineFragment;
    public FindFragment findFragment;
    public HomeFragment homeFragment;

    /**
     * Index of the tab that showTab last showed; the RxBus event 8 consumer reads it to select and
     * show that tab again.
     */
    public int selectedTab;

    /**
     * Assigned only in injectDependencies. showTab dereferences it, so the presenter must exist
     * before any tab is shown.
     */
    public FragmentManager fragmentManager;

    /**
     * Filled by MainFrameAct$$ARouter$$Autowired.inject. Every use below checks the service for
     * null, so a missing provider just skips that action.
     */
    @Autowired
    public QzhtService qzhtService;
    @Autowired
    public QzhdService qzhdService;
    @Autowired
    public TaskService taskService;
    @Autowired
    public DdzxkService ddzxkService;
    @Autowired
    public AccountService accountService;
    @Autowired
    public MessagePushService messagePushService;

    /**
     * NEW_TASK lets this start from a non-activity context such as the application context used in
     * onResume. CLEAR_TOP removes any activities above an existing instance in the task. The
     * bundle extra is added only when it is non-null, while enterMainType is always stored as
     * actionType.
     */
    public static void launchMainFrame(Context context, Bundle bundle, int enterMainType) {
        Intent intent = new Intent(context, MainFrameAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        intent.putExtra("actionType", enterMainType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frame_act_main_frame;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection runs before the tabs and the tab listener are set up, so accountService and
        // the other services are already in place when the mine-tab visitor check or push handling
        // uses them.
        RouterUtil.injectService(this);
        AppMmkvUtil.setIsNewUser(false);
        subscribeEvents();
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        findFragment = (FindFragment) fragmentManager.findFragmentByTag("find");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mine");
        initBottomNavigation();
        // Any exception from AppManager.finishActivity is ignored so the rest of setup still runs.
        try {
            AppManager.getInstance().finishActivity(MainFrameAct.class);
        } catch (Exception e) {
        }
        // The launch intent is handled only after the tabs are built; later intents arrive through
        // onNewIntent.
        getPresenter().handlePushIntent(getIntent());
        AppMmkvUtil.setUserSessionid();

    }

    @Override
    public void initEvent() {

    }

    /**
     * One transaction first hides every fragment that exists and then adds or shows the chosen
     * one, so at most one tab is visible after commit. A position outside 0 to 2 only hides them
     * all. isFromStart is true only for the setup calls, and it skips the visitor redirect on tab
     * 2. commitAllowingStateLoss lets this run even after state has been saved, but then the
     * change can be lost on restore.
     */
    public final void showTab(int tabPosition, boolean isFromStart) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tabPosition) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.fragment_content, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                selectedTab = 0;
                break;
            case 1:
                if (findFragment == null) {
                    findFragment = FindFragment.newInstance();
                    transaction.add(R.id.fragment_content, findFragment, "find");
                } else {
                    transaction.show(findFragment);
                }
                selectedTab = 1;
                break;
            case 2:
                // 游客登录选中我的Tab 跳转登录页面
                if (!isFromStart && AccountLogic.isVisitor(mAppContext) && accountService != null) {
                    AppMmkvUtil.setVisitorToNormalUser(true);
                    accountService.startLoginAct(this, true);
                    return;
                }
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.fragment_content, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                }
                selectedTab = 2;
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only queues hide operations for fragments that exist; the caller commits the transaction.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * The three setup calls create all fragments up front, and after them only the mine fragment
     * is visible. The navigation items are then added in the same order as the showTab positions
     * 0, 1 and 2.
     */
    public final void initBottomNavigation() {
        showTab(0, true);
        showTab(1, true);
        showTab(2, true);
        bnb.setMode(BottomNavigationBar.MODE_FIXED);
        bnb.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bnb.addItem(new BottomNavigationItem(R.drawable.frame_tab_home_pre, KunPengEventSource.HOME.getModule()).setInactiveIconResource(R.drawable.frame_tab_home_nor).setActiveColorResource(com.elbevik.app.xuequ.frame.R.color.common_tab_pressed).setInActiveColorResource(com.elbevik.app.xuequ.frame.R.color.common_tab_normal))
                .addItem(new BottomNavigationItem(R.drawable.frame_tab_find_pre, KunPengEventSource.FIND.getModule()).setInactiveIconResource(R.drawable.frame_tab_find_nor).setActiveColorResource(com.elbevik.app.xuequ.frame.R.color.common_tab_pressed).setInActiveColorResource(com.elbevik.app.xuequ.frame.R.color.common_tab_normal))
                .addItem(new BottomNavigationItem(R.drawable.frame_tab_mine_pre, KunPengEventSource.MINE.getModule()).setInactiveIconResource(R.drawable.frame_tab_mine_nor).setActiveColorResource(com.elbevik.app.xuequ.frame.R.color.common_tab_pressed).setInActiveColorResource(com.elbevik.app.xuequ.frame.R.color.common_tab_normal));
        bnb.initialise();
        bnb.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Shows the tapped tab with isFromStart false, so the visitor check applies. It
                // then queues a KunPengEventTaskFactory job with the tab's module as both
                // arguments. Any position other than 0 or 1 is treated as the mine tab.
                showTab(position, false);
                String module = "";
                if (position == 0) {
                    module = KunPengEventSource.HOME.getModule();
                } else if (position == 1) {
                    module = KunPengEventSource.FIND.getModule();
                } else {
                    module = KunPengEventSource.MINE.getModule();
                }
                if (!TextUtils.isEmpty(module)) {
                    KunPengEventTaskFactory.addJob(mAppContext,
                        module, module);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // Called only after setTabSelectedListener, so the listener is already attached when tab 0
        // is selected with true as the second argument.
        bnb.selectTab(0, true);
    }

    @Override
    public void onDestroy() {
        // Leaves RxBus before the base teardown so the two subscribeEvents consumers stop acting
        // on this destroyed screen.
        hideLoading();
        RxBus.getDefault().unSubscribe(this);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the base class here. It always opens a confirm dialog, only
        // onSure exits the app through AppManager, and cancel leaves the screen as it is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtil.doubleButtonDialog(this, getString(R.string.app_tips_title), "是否退出应用", new OnDialogListener() {
                @Override
                public void onSure() {
                    AppManager.getInstance().exitApp();
                }

                @Override
                public void onCancel() {

                }
            });

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matched to the newest intent. A logged-out user is sent to
        // login and this activity finishes. Otherwise the new intent gets the same push handling
        // as the launch intent.
        setIntent(intent);
        if (!AccountLogic.isLogin()) {
            //账号过期的踢出
            if (accountService != null) {
                accountService.startLoginAct(this, true);
            }
            finish();
        } else {
            getPresenter().handlePushIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info and the score pop-up check run on every resume. When showTab has set the
        // visitor-to-normal flag, every activity is finished and the main screen is started fresh.
        // The flag is then cleared so the restart happens only once.
        getPresenter().fetchUserInfo();
        getPresenter().checkPopScore();
        if (AppMmkvUtil.getVisitorToNormalUser()) {
            AppManager.getInstance().finishAllActivity();
            launchMainFrame(mAppContext, null, 0);
            AppMmkvUtil.setVisitorToNormalUser(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public MainFramePresenter injectDependencies() {
        // Also stores the support FragmentManager in the field that showTab uses, and passes it
        // and the logged-in user id to the presenter.
        fragmentManager = getSupportFragmentManager();
        return new MainFramePresenter(this, this, AccountLogic.getLoginUserId(mAppContext), fragmentManager);
    }

    public final void subscribeEvents() {
        // Both consumers run on the main thread and ignore their Boolean payload. Event 8 selects
        // and shows the tab stored in selectedTab again, and event 1 fetches user info again.
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_VISITOR_MAINFRAME_CHECK, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean t) throws Exception {
                bnb.selectTab(selectedTab, true);
                showTab(selectedTab, false);
            }
        });
        RxBus.getDefault().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_USER_INFO, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean t) throws Exception {
                // 请求用户信息更新
                getPresenter().fetchUserInfo();
            }
        });
    }

    @Override
    public void showLoginExpired() {
        // Login data is cleared first, then every activity is finished and login opens with false
        // as its second argument, where showTab and onNewIntent pass true.
        AccountLogic.clearLoginInfo(mAppContext);
        //如果账号过期，清除所有页面，然后跳转到登录页面
        AppManager.getInstance().finishAllActivity();
        if (accountService != null) {
            accountService.startLoginAct(this, false);
        }
    }

    @Override
    public void showAccount(Account data) {
        // Stores the account with its VIP state and pay end time, then refreshes the home and mine
        // fragments. Both fragments are created in initBottomNavigation.
        AccountLogic.storeLoginInfo(mAppContext, data);
        AccountLogic.setIsVip(mAppContext, data.getIsVip());
        AccountLogic.setPayEndTime(mAppContext, data.getPayendtime());
        homeFragment.refreshAdapter();
        mineFragment.reload();
    }


    /**
     * Maps the push's module and type codes to XueQuModule and PushType and starts the matching
     * screen; an unknown module does nothing. targetId stays 0 when the push carries no Param. For
     * detail pushes the list screen is started before the detail, so the detail opens on top of
     * the list.
     */
    @Override
    public void showPushMessage(PushParam pushParam) {

        int module = pushParam.getModule();
        int pushType = pushParam.getPushType();

        XueQuModule currentModule = XueQuModule.getModule(module);

        PushType currentPushType = PushType.getType(pushType);

        Param param = pushParam.getParam();
        int targetId = 0;
        if (param != null) {
            targetId = param.getTargetId();
        }
        if (currentModule != null) {
            switch (currentModule) {
                case QZHD:
                    switch (currentPushType) {
                        case DETAIL:
                            if (qzhdService != null) {
                                qzhdService.startChildActivitiesAct(this);// 直接打开列表
                                qzhdService.startChildActivitiesDetailsAct(this, targetId);
                            }
                            break;
                        case LIST:
                            if (qzhdService != null) {
                                qzhdService.startChildActivitiesAct(this);// 直接打开列表
                            }
                            break;
                    }
                    break;
                case QZHT:
                    switch (currentPushType) {
                        case DETAIL:
                            if (qzhtService != null) {
                                qzhtService.startChildThemeAct(this);// 直接打开列表
                            }

                            // topicType chooses the theme screen: 0 opens general, 1 vote and 2
                            // PK. Any other value leaves only the theme list opened above.
                            if (param == null) {
                                break;
                            }
                            int topicType = param.getTopicType();

                            if (topicType == 0) {
                                if (qzhtService != null) {
                                    qzhtService.startThemeGeneralAct(this, "" + targetId);
                                }
                            } else if (topicType == 1) {
                                if (qzhtService != null) {
                                    qzhtService.startThemeVoteAct(this, "" + targetId);
                                }
                            } else if (topicType == 2) {
                                if (qzhtService != null) {
                                    qzhtService.startThemePKAct(this, "" + targetId);
                                }
                            }

                            break;
                        case LIST:
                            break;
                        case PLAYER:
                            break;
                    }

                    break;
                case QZRW:
                    switch (currentPushType) {
                        case LIST:
                            if (taskService != null) {
                                // Teachers get the teacher task screen with 70 as its argument,
                                // and everyone else gets the student class screen.
                                if (AccountLogic.isTeacherClient(mAppContext)) {
                                    taskService.startTeacherTaskAct(this, CommonConst.COME_FROM_MAINFRAME);
                                } else {
                                    taskService.startStudentClassAct(this);
                                }
                            }
                            break;
                        case DETAIL:
                            // Same split as LIST, with the detail screen started after the list.
                            // The teacher detail takes an empty string as its third argument.
                            if (taskService != null) {
                                if (AccountLogic.isTeacherClient(mAppContext)) {
                                    taskService.startTeacherTaskAct(this, CommonConst.COME_FROM_MAINFRAME);
                                    taskService.startTeacherTaskDetailAct(this, targetId + "", "");
                                } else {
                                    taskService.startStudentClassAct(this);
                                    taskService.startMyTaskDetailAct(this, targetId + "");
                                }
                            }
                            break;
                        case PLAYER:
                            break;
                    }
                    break;
                case QZZS:
                    switch (currentPushType) {
                        // 跳转到知识详情
                        case DETAIL:
                            if (qzhtService != null) {
                                qzhtService.startKnowledgeDetailsAct(this, targetId);
                            }
                            break;
                        case LIST:
                            break;
                        case PLAYER:
                            break;
                    }

                    break;
                case XQTB:
                    // Opens the listen bar with an empty string whatever the push type is.
                    if (ddzxkService != null) {
                        ddzxkService.startListenBarAct(this, "");
                    }
                    break;
                case JPDH:
                    switch (currentPushType) {
                        case LIST:
                            break;
                        case DETAIL:
                            break;
                        case PLAYER:
                            break;
                    }
                    break;
                case XQLY:
                    switch (currentPushType) {
                        // 跳转到视频播放页
                        case PLAYER:
                            // Builds a one-video playlist from the push's title and URL, with
                            // targetId as vid, the stored flag from the push, and the start and
                            // add-score flags set. It is handed to AppUtil.startVideoPlayer
                            // together with the module.
                            if (param == null) {
                                break;
                            }
                            String videoName = param.getTitle();
                            String videoUrl = param.getUrl();
                            ArrayList<Video> videos = new ArrayList<>();
                            Video video = new Video();
                            video.setStored(param.isStored());
                            video.setIsstart(true);
                            video.setNeedAddScore(true);
                            video.setTitle(videoName);
                            video.setUrl(videoUrl);
                            video.setVid(targetId + "");
                            videos.add(video);
                            AppUtil.startVideoPlayer(this, currentModule, videos);
                            break;
                        case LIST:
                            // Opens the park screen for targetId, with 0 as the third argument.
                            if (ddzxkService != null)
                                ddzxkService.startParkAct(this, targetId, 0);
                            break;
                    }
                    break;
                case BBKC:
                    switch (currentPushType) {
                        case DETAIL:
                            break;
                        case LIST:
                            if (param == null) {
                                break;
                            }
                            String url = param.getPic();
                            int month = Integer.valueOf(param.getMonth());
                            break;
                        // 跳转到视频播放页面
                        case PLAYER:
                            // Same one-video playlist as the XQLY player branch.
                            if (param == null) {
                                break;
                            }
                            String videoName = param.getTitle();
                            String videoUrl = param.getUrl();
                            ArrayList<Video> videos = new ArrayList<>();
                            Video video = new Video();
                            video.setIsstart(true);
                            video.setStored(param.isStored());
                            video.setNeedAddScore(true);
                            video.setTitle(videoName);
                            video.setUrl(videoUrl);
                            video.setVid(targetId + "");
                            videos.add(video);
                            AppUtil.startVideoPlayer(this, currentModule, videos);
                            break;
                    }
                    break;
                case BXH:
                    switch (currentPushType) {
                        case DETAIL:
                            break;
                        case LIST:
                            break;
                        // 跳转到视频播放页面
                        case PLAYER:
                            // Builds the same one-video playlist as the other player branches,
                            // except that setStored is not called.
                            if (param == null) {
                                break;
                            }
                            String videoName = param.getTitle();
                            String videoUrl = param.getUrl();
                            ArrayList<Video> videos = new ArrayList<>();
                            Video video = new Video();
                            video.setIsstart(true);
                            video.setNeedAddScore(true);
                            video.setTitle(videoName);
                            video.setUrl(videoUrl);
                            video.setVid(targetId + "");
                            videos.add(video);
                            AppUtil.startVideoPlayer(this, currentModule, videos);
                            break;
                    }
                    break;
            }
        }

    }

}
