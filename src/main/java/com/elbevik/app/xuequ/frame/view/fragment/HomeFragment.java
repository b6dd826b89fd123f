/*
 * Drives the home tab: a pull-to-refresh list whose rows, clicks and states come from
 * HomeFragmentPresenter through the HomeFragmentContract.View callbacks. Presenter loads end in
 * refreshAdapter, which builds the HomeAdapter once and afterwards only notifies it. They also end
 * in hideRefreshing, which for non-teacher clients schedules the newbie guide and then the
 * advertising popup. The guide and the popup coordinate through guideState and advShown, and the
 * popup is posted through a weak-referenced Handler. Almost every click funnels into jumpByType,
 * which stops adapter audio, sends visitors to login and routes by jump type and module to
 * injected router services or web pages.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.AppJumpTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.KunPengEventSource;
import com.elbevik.app.xuequ.common.constant.enums.PageJumpTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventSource;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.job.KunPengEventTaskFactory;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.Video;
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
import com.elbevik.app.xuequ.common.util.ConfigInfoUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.dialogfrag.BaseFragmentDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonFragDialog;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.R2;
import com.elbevik.app.xuequ.frame.model.FamilyActivity;
import com.elbevik.app.xuequ.frame.model.HomeItemBean;
import com.elbevik.app.xuequ.frame.model.HomeItemMusicInfoBean;
import com.elbevik.app.xuequ.frame.model.InterestIsland;
import com.elbevik.app.xuequ.frame.model.TodayTask;
import com.elbevik.app.xuequ.frame.presenter.HomeFragmentContract;
import com.elbevik.app.xuequ.frame.presenter.HomeFragmentPresenter;
import com.elbevik.app.xuequ.frame.view.activity.CommonH5ActivityAct;
import com.elbevik.app.xuequ.frame.view.activity.QRCodeScanAct;
import com.elbevik.app.xuequ.frame.view.adapter.HomeAdapter;
import com.elbevik.app.xuequ.frame.view.adapter.TodayTaskAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页-Fragment
 */
public class HomeFragment extends BaseAppMVPFragment<HomeFragmentPresenter> implements HomeFragmentContract.View, OnRefreshListener {

    /**
     * Scroll-to-top button. The idle-state listener added in refreshAdapter hides it whenever the
     * list settles with row 0 first visible and shows it otherwise.
     */
    @BindView(R2.id.iv_to_top)
    ImageView ivToTop;
    /**
     * Title bar whose visibility and background alpha follow the list's vertical scroll offset, as
     * set in the scroll listener added by initEvent.
     */
    @BindView(R2.id.tv_tittle)
    TextView tvTittle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Switches between the loading, content, empty and no-network error states; see showLoading,
     * updateProgressState and onRefresh.
     */
    @BindView(R2.id.progressLayout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The router service fields below are assigned by HomeFragment$$ARouter$$Autowired.inject, and
     * every use in this class checks the field for null first.
     */
    @Autowired
    public AccountService accountService;
    @Autowired
    public DdqzkService ddqzkService;
    @Autowired
    public DdzxkService ddzxkService;
    @Autowired
    public MineService mineService;
    @Autowired
    public QzhdService qzhdService;
    @Autowired
    public TaskService taskService;
    /**
     * Created on the first refreshAdapter call and reused afterwards. jumpByType calls it without
     * a null check, so every jump assumes the list has already been built.
     */
    private HomeAdapter homeAdapter;
    private TodayTaskAdapter todayTaskAdapter;
    /**
     * Assigned only in refreshAdapter. showGuide looks up rows 0 and 1 through it and adds no
     * guide pages while it is still null.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Cleared the first time the fragment becomes unhidden. Until then, onHiddenChanged does not
     * stop adapter audio when the fragment is hidden.
     */
    private boolean isFirstVisible = true;
    /**
     * Set as soon as an ad dialog is built, so later popup messages are ignored. It is reset only
     * in onDestroy, so the popup appears at most once until then.
     */
    private boolean advShown;//广告已显示
    /**
     * Positive values make showAdPopup skip the ad. The guide listener moves it to 1 and later to
     * -1, and onDestroy restores 0.
     */
    private int guideState = 0;// 0-初始化,不显示 1-显示引导,-1-完成引导

    /**
     * Login snapshot taken in injectDependencies and refreshed in refreshUserInfo. Click handlers
     * build game URLs from its user id, grade, baby name, class and visitor flag.
     */
    private Account account;
    /**
     * When true, hideRefreshing never schedules the guide and the avatar click opens the teacher
     * task screen instead of the user info editor.
     */
    private boolean teacherClient;
    /**
     * Receives message 1, which loadAdvertisingPopup posts with a 200 ms delay.
     */
    private Handler handler = new MyHandler(this);

    /**
     * Static handler that holds the fragment only through a WeakReference, so a queued message
     * does not keep a destroyed fragment reachable.
     */
    public static class MyHandler extends Handler {
        private WeakReference<HomeFragment> fragmentRef;

        public MyHandler(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null) return;

            HomeFragment fragment = fragmentRef.get();
            // Drops the message once the fragment has been collected or its activity is missing or
            // finishing, so no dialog is opened on a closing screen.
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // Message 1 carries the popup ad list, which may be null; showAdPopup
                    // validates it.
                    List<HomeItemBean> adList = (ArrayList) msg.obj;
                    fragment.showAdPopup(fragment.getActivity(), adList);
                    break;
            }
        }
    }

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds and shows the bottom sheet of today's tasks from the presenter's task list. It wires
     * item clicks that complete or claim a task and update the banner's red badge.
     */
    @Override
    public void showTodayTaskDialog() {
        View dialogView = LayoutInflater.from(mAppContext).inflate(R.layout.frame_dialog_today_task, null);
        RecyclerView rvTask = dialogView.findViewById(R.id.rv_task);
        ImageView ivAnim = dialogView.findViewById(R.id.iv_score_anim);
        todayTaskAdapter = new TodayTaskAdapter(mAppContext, getPresenter().getTodayTasks());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAppContext);
        rvTask.setAdapter(todayTaskAdapter);
        rvTask.setLayoutManager(linearLayoutManager);
        todayTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked task by position from the presenter's list, the same list the
                // adapter was built from.
                TodayTask todayTask = getPresenter().getTodayTasks().get(position);
                // Tasks that are already received ignore clicks.
                if (todayTask.isReceived()) return;

                // Go-finish state reports completion, opens the task's page and marks it status 1.
                // Receive state claims the task through receiveTodayTaskScore, marks it status 2 and
                // plays the score animation.
                if (todayTask.isGoFinishStatus()) {
                    // 跳转完成任务
                    getPresenter().addUserOperate(account.getUserid(), todayTask.getType());
                    if (todayTask.getType() == PageJumpTypeEnum.MUSIC.getValue()) {
                        // 听吧跳转，需要做特殊处理
                        String jumpUrl = todayTask.getJumpUrl();
                        // Music tasks open the listen bar directly with the task's own URL instead
                        // of going through jumpByType.
                        if (ddzxkService != null) ddzxkService.startListenBarAct(mActivity, jumpUrl);
                    } else {
                        // 如果是亲子课堂
                        String jumpUrl = todayTask.getType() == PageJumpTypeEnum.PARENTING.getValue() ? AppUtil.getGameUrl("DaDaShi", account.getUserid(), account.getGrade(), "3", homeAdapter.getTypeIdString(), String.valueOf(account.getIsVisitor())) : todayTask.getJumpUrl();
                        // Parenting tasks get a game URL built from the account with type argument
                        // 3 and the adapter's type id string. Other types use the task's URL, and
                        // all go through jumpByType as native jumps with no event name.
                        jumpByType(AppJumpTypeEnum.NATIVE.getValue(), todayTask.getType(), jumpUrl, "");
                    }

                    // The status is updated locally and only this row is redrawn.
                    todayTask.setStatus(1);
                    todayTaskAdapter.notifyItemChanged(position);
                } else if (todayTask.isReceive()) {
                    getPresenter().receiveTodayTaskScore(account.getUserid(), todayTask.getType());
                    todayTask.setStatus(2);
                    todayTaskAdapter.notifyItemChanged(position);
                    // 播放获得积分动效
                    ivAnim.setImageResource(R.drawable.frame_anim_today_task_add_score);
                    // The cast relies on frame_anim_today_task_add_score being an animation-list
                    // drawable; any other drawable type would throw ClassCastException here.
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivAnim.getDrawable();
                    animationDrawable.start();
                }

                // When no task still shows a red badge, the banner's badge flag is cleared and
                // adapter row 0 is redrawn.
                if (!todayTaskAdapter.hasAnyRedBadge()) {
                    getPresenter().getBannerInfo().setShowRedBadge(false);
                    homeAdapter.notifyItemChanged(0);
                }
            }
        });

        // The sheet sits at the bottom and closes on outside taps. It handles the star shop link
        // and the animation view in its own click listener.
        CommonFragDialog commonFragDialog = CommonFragDialog.newInstance();
        commonFragDialog.setBackgroundResource(R.color.transparent)
                .setContentView(dialogView)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog, View view) {
                        // Star shop opens the user's score mall page in the common web view.
                        // Tapping the animation view closes the sheet.
                        if (view.getId() == R.id.tv_star_shop) {
                            String basePath = "https://www.shop.example/mall/studentscore?userid=" + account.getUserid();
                            CommonWebViewAct.startIntent(mActivity, basePath, "", "http://www.shop.example/HelpDocument/StudentGifts.htm", true, false, true);
                        } else if (view.getId() == R.id.iv_score_anim) {
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDisMissListener(new BaseFragmentDialog.OnDisMissListener() {
                    @Override
                    public void onDismiss() {
                        // Empties the presenter's task list, the same list the adapter above was
                        // built from.
                        getPresenter().getTodayTasks().clear();
                    }
                })
                .show(getFragmentManager());
    }

    @Override
    public HomeFragmentPresenter injectDependencies() {
        // Caches login info and the client type before the presenter is created. initView and the
        // click handlers read account, so this must run before them.
        account = AccountLogic.getLoginInfo(mAppContext);
        teacherClient = AccountLogic.isTeacherClient(mAppContext);
        return new HomeFragmentPresenter(this, getActivity());
    }

    /**
     * Queried on every call, unlike account and teacherClient, which are cached.
     */
    private boolean isVisitor() {
        return AccountLogic.isVisitor(mAppContext);
    }

    /**
     * Queues a KunPeng analytics job with a module key and a description; most click handlers call
     * it after jumping.
     */
    private void addKunPengJob(String module, String desc) {
        KunPengEventTaskFactory.addJob(mAppContext, module, desc);
    }

    /**
     * Sizes the ad view to the screen width minus 40dp on each side, keeping the image's aspect
     * ratio, then loads the picture into it.
     */
    private void loadAdImage(final String imageUrl, final ImageView imageView, final int errorDrawable) {
        // doWork reads only the image header. With inJustDecodeBounds set, decodeStream fills
        // outWidth and outHeight and returns no bitmap.
        AppExecutors.getInstance().execute(new Worker<BitmapFactory.Options>() {
            @Override
            public BitmapFactory.Options doWork() {
                BitmapFactory.Options options = null;
                try {
                    InputStream inputStream = new URL(imageUrl).openStream();
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Null when the URL is malformed or the stream cannot be opened, in which case
                // onWorkExecute leaves the view unchanged.
                return options;
            }

            @Override
            public void onWorkExecute(BitmapFactory.Options options) {
                if (options == null) return;

                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                int padding = EnvironmentUtil.dip2px(mAppContext, 40) * 2;
                int maxWidth = EnvironmentUtil.getScreenWidth(mAppContext) - padding;
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                float scale = (float) imageWidth / imageHeight;
                int width, height;
                // Example: a 1080px screen at density 3 gives padding 240 and maxWidth 840. A
                // 600x800 image has scale 0.75, so the view becomes 840 wide and 1120 high.
                height = (int) (maxWidth / scale);
                width = maxWidth;
                lp.width = width;
                lp.height = height;
                imageView.setLayoutParams(lp);

                // 判断是否是GIF，如果是GIF则加载GIF
                boolean isGif = AppUtil.isGif(imageUrl);
                // GIF URLs use the optImageWithGIF options and all other URLs use
                // optImageWithImage, each given errorDrawable.
                if (isGif) {
                    Glide.with(mAppContext)
                            .asGif()
                            .load(imageUrl)
                            .apply(ImageGlideOptionsUtil.optImageWithGIF(errorDrawable))
                            .into(imageView);
                } else {
                    Glide.with(mAppContext)
                            .asBitmap()
                            .load(imageUrl)
                            .apply(ImageGlideOptionsUtil.optImageWithImage(errorDrawable))
                            .into(imageView);
                }
            }
        });
    }

    /**
     * Re-reads the cached account and client type, asks the presenter to reload config info and
     * triggers the refresh layout so the list reloads.
     */
    @Override
    public void refreshUserInfo() {
        account = AccountLogic.getLoginInfo(mAppContext);
        teacherClient = AccountLogic.isTeacherClient(mAppContext);
        getPresenter().loadConfigInfo();
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    private void showAdPopup(final Activity activity, List<HomeItemBean> adList) {
        // Skipped while the guide is showing (guideState 1), after an ad has already been shown,
        // or for a null or empty list.
        if ((guideState > 0) || advShown || adList == null || adList.size() <= 0) {
            return;
        }

        // Only the first ad in the list is ever shown.
        HomeItemBean adBean = null;
        try {
            adBean = adList.get(0);
        } catch (Exception e) {
        }

        if (adBean == null) return;
        showAdDialog(adBean);
    }

    private void showAdDialog(final HomeItemBean bean) {
        // Marked before the dialog is built, so a second queued message cannot open a second
        // popup.
        advShown = true;
        View dialogView = LayoutInflater.from(mAppContext).inflate(R.layout.common_dialog_adv, null);
        ImageView ivPic = dialogView.findViewById(R.id.iv_pic);
        // loadAdImage sizes and fills ivPic only after its worker finishes, so the dialog may
        // appear before the picture does.
        loadAdImage(bean.getCoverUrl(), ivPic, R.drawable.frame_home_adv_default);

        CommonFragDialog commonFragDialog = CommonFragDialog.newInstance();
        commonFragDialog.setBackgroundResource(R.color.transparent)
                .setContentView(dialogView)
                .setGravity(Gravity.CENTER)
                .setOutCancel(true)
                .show(getFragmentManager())
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog, View view) {
                        // The close icon only dismisses. Tapping the picture jumps by the ad's own
                        // jump type, module and URL, queues an ADV job with the ad name, and then
                        // dismisses.
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        } else if (view.getId() == R.id.iv_pic) {
                            jumpByType(bean.getJumpType(), bean.getModuleType(), bean.getJumpUrl(), UmengStatisticalEventSource.AD_POPUP.getEventName());
                            // 昆朋广告事件上报
                            addKunPengJob(KunPengEventSource.ADV.getModule(), bean.getName());
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Ends the refresh animation. For non-teacher clients the guide is attempted 800 ms later,
     * after the refreshed rows 0 and 1 that showGuide looks up have had time to lay out.
     */
    @Override
    public void hideRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
        if (!teacherClient) {
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            }, 800);
        }
    }

    /**
     * Builds a guide over the root view with up to two highlight pages. One is a circle on the
     * today-task icon in row 0 and the other a rounded rectangle on the root of row 1, each added
     * only when visible.
     */
    private void showGuide() {
        Builder builder = NewbieGuide.with(this)
                .anchor(getView())
                .setLabel("home_guide_1");

        if (layoutManager != null) {
            View gotoDailyView = null;
            View widgetRecommond = null;

            // findViewByPosition returns null for a row that is not laid out, and the resulting
            // exception is swallowed, leaving the view null and adding no page.
            try {
                //取出子布局
                gotoDailyView = layoutManager.findViewByPosition(0).findViewById(R.id.iv_today_task);
            } catch (Exception e) {
            }

            // Row 1 is examined only when the row 0 view exists, so a missing today-task icon
            // skips the guide entirely.
            if (gotoDailyView != null) {
                if (gotoDailyView.getVisibility() == View.VISIBLE) {
                    builder.addGuidePage(GuidePage.newInstance()
                            .addHighLight(gotoDailyView, HighLight.Shape.CIRCLE, 16,
                                    new RelativeGuide(R.layout.frame_layout_home_guide_view1, 3)));
                }

                try {
                    //取出子布局
                    widgetRecommond = layoutManager.findViewByPosition(1).findViewById(R.id.layout_root);
                } catch (Exception e) {
                }

                if (widgetRecommond != null) {
                    if (widgetRecommond.getVisibility() == View.VISIBLE) {
                        builder.addGuidePage(GuidePage.newInstance().addHighLight(widgetRecommond,
                                HighLight.Shape.ROUND_RECTANGLE,
                                90, 20,
                                new RelativeGuide(R.layout.frame_layout_home_guide_view2, Gravity.TOP, 15)));
                    }
                }

                // The guide starts only if at least one target is visible. Its listener sets
                // guideState to 1, and once it sets -1 it requests the ad popup again.
                if (gotoDailyView.getVisibility() == View.VISIBLE
                        || (widgetRecommond != null && widgetRecommond.getVisibility() == View.VISIBLE)) {
                    builder.setShowCounts(1)
                            .setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onRemoved(Controller controller) {
                                    guideState = -1;
                                    loadAdvertisingPopup();
                                }

                                @Override
                                public void onShowed(Controller controller) {
                                    guideState = 1;
                                }
                            })
                            .show();
                }
            }
        }

        // The popup is requested every time, even right after a guide starts. showAdPopup decides
        // from guideState and advShown when the message arrives.
        loadAdvertisingPopup();
    }

    /**
     * Takes the popup list from the presenter's home bean; if that lookup throws, the list stays
     * null. It posts the list as message 1 after 200 ms, so the popup is shown from the handler
     * rather than inline.
     */
    public void loadAdvertisingPopup() {
        List<HomeItemBean> adBeans = null;
        try {
            adBeans = getPresenter().getHomeBean().getAdvertisingPopupWindowList();
        } catch (Exception e) {
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = adBeans;
        handler.sendMessageDelayed(message, 200);
    }

    /**
     * Shows content when the adapter has rows, and otherwise the empty view with the
     * response-error text. Does nothing before the adapter exists or while the fragment is
     * detached.
     */
    private void updateProgressState() {
        if (isAdded() && homeAdapter != null && mProgressLayout != null) {
            if (homeAdapter.getItemCount() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_view_empty, getString(R.string.response_error), null);
            }
        }
    }

    /**
     * Prompt that cannot be cancelled by an outside tap. Its update button dismisses it and opens
     * the user info editor with request code 257.
     */
    private void showUpdateUserInfoDialog() {
        View dialogView = LayoutInflater.from(mAppContext).inflate(R.layout.frame_dialog_update_userinfo, null);
        CommonFragDialog commonFragDialog = CommonFragDialog.newInstance();
        commonFragDialog.setBackgroundResource(R.color.transparent)
                .setContentView(dialogView)
                .setGravity(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager())
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog, View view) {
                        if (view.getId() == R.id.tv_update) {
                            dialog.dismiss();
                            if (accountService != null) accountService.startForResultUpdateUserInfoAct(mActivity, 257);
                        }
                    }
                });
    }

    @Override
    public void refreshProgressState() {
        updateProgressState();
    }

    @Override
    public void showLoadFailure() {
        updateProgressState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frame_fgmt_tab_home;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Returns once the fragment is detached, since the steps below use the fragment's
                // context and views.
                if (!isAdded()) return;

                // Offset in pixels from the top of the list. The title is hidden at 0 and fades in
                // over the first 48dp.
                int scrollDistance = recyclerView.computeVerticalScrollOffset();
                int alpha;
                if (scrollDistance == 0) {
                    tvTittle.setVisibility(View.GONE);
                    alpha = 0;
                } else if ((scrollDistance > 0) && (scrollDistance <= (EnvironmentUtil.dip2px(mAppContext, 100) - EnvironmentUtil.dip2px(mAppContext, 52)))) {
                    // At density 2 the band ends at 200-104=96px and the divisor is also 96px, so an
                    // offset of 48 gives alpha 127 and 96 gives 255; past the band the alpha is 255.
                    alpha = (255 * scrollDistance) / (EnvironmentUtil.dip2px(mAppContext, 100) - EnvironmentUtil.dip2px(mAppContext, 52));
                    tvTittle.setVisibility(View.VISIBLE);
                } else {
                    alpha = 255;
                    tvTittle.setVisibility(View.VISIBLE);
                }
                // mutate keeps the alpha change on this view's background instead of on a drawable
                // state shared through the resource.
                tvTittle.getBackground().mutate().setAlpha(alpha);
                tvTittle.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.black));
            }

        });

        // Smooth-scrolls to row 0; the idle listener from refreshAdapter then hides this button.
        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void initView(View rootView) {
        // Calls RouterUtil.injectService, disables load-more, starts the first refresh and asks
        // the presenter for today's tasks (false) and config info. It reads account, which
        // injectDependencies must already have set.
        super.initView(rootView);
        RouterUtil.injectService(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        AppUtil.autoRefreshUI(mRefreshLayout);
        getPresenter().loadTodayTasks(account.getUserid(), false);
        getPresenter().loadConfigInfo();
    }

    @Override
    public boolean isViewActive() {
        // Active means attached to an activity.
        return isAdded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 265 is handled. With RESULT_OK, data present and extra_exit_code 1000, it
        // posts true on RxBus code 2; every other result is ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 265) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int exitCode = data.getIntExtra("extra_exit_code", 0);
                if (exitCode == 1000) {
                    RxBus.getInstance().post(CommonConstRxBus.RXBUS_CODE_REFRESH_USER_SCORE, true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Resets the popup and guide flags and stops adapter audio before the base class tears
        // down.
        advShown = false;
        guideState = 0;
        if (homeAdapter != null) homeAdapter.stopMusicAndAnimations();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first unhide only clears isFirstVisible; every later hide stops the adapter's music
        // and animations.
        if (!hidden && isFirstVisible) {
            isFirstVisible = false;
        }

        if (hidden) {
            if (!isFirstVisible && homeAdapter != null) {
                homeAdapter.stopMusicAndAnimations();
            }
        }
    }

    @Override
    public void onPause() {
        // Stops adapter playback whenever the fragment pauses.
        if (homeAdapter != null) homeAdapter.stopMusicAndAnimations();
        super.onPause();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network, ends the refresh and shows the no-network error; its retry button
        // restarts the refresh rather than calling the presenter directly.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.common_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
            return;
        }

        // Stops any playing audio before the list is reloaded.
        if (homeAdapter != null) homeAdapter.stopMusicAndAnimations();

        // Reads the login id and grade from AccountLogic at refresh time rather than from the
        // cached account.
        getPresenter().loadHome(AccountLogic.getLoginUserId(mAppContext), AccountLogic.getGradeId(mAppContext));
    }

    @Override
    public void onResume() {
        super.onResume();

        //存本地:show_update_userinfo 判断看要不要提示
        if (AppMmkvUtil.getShowUpdateUserinfo(AccountLogic.getLoginUserId(mAppContext))) {
            showUpdateUserInfoDialog();
            AppMmkvUtil.setShowUpdateUserinfo(AccountLogic.getLoginUserId(mAppContext), false);
        }

        // The isHjyUser flag is consumed here: it is cleared first, then today's tasks and config
        // info are reloaded and a refresh is started.
        if (AccountLogic.getIsHjyUser()) {
            AccountLogic.setIsHjyUser(false);
            getPresenter().loadTodayTasks(account.getUserid(), false);
            getPresenter().loadConfigInfo();
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @Override
    public void refreshAdapter() {
        if (homeAdapter == null) {
            // First call builds the adapter over the presenter's item list, a new layout manager,
            // the click callbacks and the back-to-top listener; later calls only notify.
            homeAdapter = new HomeAdapter(mAppContext, getPresenter().getItems());
            homeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(homeAdapter);
            homeAdapter.setClickListener(new HomeAdapter.OnClickListener() {
                /**
                 * 更多推荐点击回调
                 */
                @Override
                public void onRecommendMoreClick() {
                    // Builds the parenting game URL with type argument 0 and the presenter's week
                    // id, jumps natively, then logs a Umeng event and queues an all-course job.
                    String jumpUrl = AppUtil.getGameUrl("DaDaShi", account.getUserid(), account.getGrade(), "0",
                            String.valueOf(getPresenter().getWeekId()), String.valueOf(account.getIsVisitor()));
                    jumpByType(AppJumpTypeEnum.NATIVE.getValue(), PageJumpTypeEnum.PARENTING.getValue(),
                            jumpUrl, UmengStatisticalEventSource.DEFAULT.getEventName());
                    // 友盟，亲子课堂
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.PARENTING.getEventName(),
                            UmengStatisticalEventSource.HOMEPAGE.getEventName());
                    // 昆朋，全部课程
                    addKunPengJob(KunPengEventSource.ALLCOURSE.getModule(), KunPengEventSource.ALLCOURSE.getDescription());
                }

                /**
                 * 广告点击回调
                 * @param homeBanner
                 */
                @Override
                public void onAdvClick(HomeItemBean homeBanner) {
                    // Null banners are ignored.
                    if (homeBanner == null) return;
                    // 广告活动跳转
                    jumpByType(homeBanner.getJumpType(), homeBanner.getModuleType(), homeBanner.getJumpUrl(),
                            UmengStatisticalEventSource.HOMEPAGE_AD_ACTIVITY.getEventName());
                    // 广告活动空间
                    addKunPengJob(KunPengEventSource.ADVSPACE.getModule(), homeBanner.getName());
                }

                @Override
                public void onAvatarClick() {
                    // Teachers open the teacher task screen with request 70 when the task service
                    // exists. Everyone else opens the user info editor with request 257.
                    if (teacherClient && taskService != null) {
                        taskService.startTeacherTaskAct(mActivity, CommonConst.COME_FROM_MAINFRAME);
                        return;
                    }
                    if (accountService != null) accountService.startForResultUpdateUserInfoAct(mActivity, 257);
                }

                @Override
                public void onMusicClick(HomeItemMusicInfoBean musicInfoBean) {
                    // 昆朋，听吧事件上报
                    addKunPengJob(KunPengEventSource.PARENTCHILDHOME.getModule(), getString(R.string.common_listenbar));
                }

                @Override
                public void onInterestIslandClick(InterestIsland interestIsland) {
                    // Visitors are sent to login with the visitor-to-normal flag set. Others play
                    // the island's video as a single-item list that asks for score and hides
                    // sharing.
                    if (isVisitor() && accountService != null) {
                        AppMmkvUtil.setVisitorToNormalUser(true);
                        accountService.startLoginAct(mActivity, true);
                        return;
                    }

                    ArrayList<Video> videoList = new ArrayList<>();
                    Video videoItem = new Video();
                    videoItem.setTitle(interestIsland.getTitle());
                    videoItem.setUrl(interestIsland.getVideoUrl());
                    videoItem.setIsstart(true);
                    videoItem.setNeedAddScore(true);
                    videoItem.setShowShare(false);
                    videoList.add(videoItem);
                    if (!StringUtil.isEmpty(videoList)) {
                        AppUtil.startVideoPlayer(mActivity, XueQuModule.HOME, videoList);
                    }
                }

                /**
                 * 专题课点击回调
                 * @param homeBanner
                 */
                @Override
                public void onSpecialClassClick(HomeItemBean homeBanner) {
                    // Ignores the banner's URL and builds a Course game URL from the account. If
                    // the module is COURSE, jumpByType builds its own URL again; other modules
                    // open this one.
                    String basePath = AppUtil.getGameUrl("Course", account.getUserid(), account.getBabyname(), account.getGrade(), account.getStuclass(), String.valueOf(account.getIsVisitor()));
                    jumpByType(homeBanner.getJumpType(), homeBanner.getModuleType(), basePath, UmengStatisticalEventSource.COURSE.getEventName());
                    addKunPengJob(KunPengEventSource.SPECIALCLASS.getModule(), homeBanner.getName());
                }

                @Override
                public void onActivityClick(FamilyActivity familyActivity) {
                    // Passes the activity id as jumpUrl. When the module is FAMILY_ACTIVITY,
                    // jumpByType parses it as an integer, with 0 meaning the activity list.
                    jumpByType(familyActivity.getJumpType(), familyActivity.getModuleType(), familyActivity.getId(), UmengStatisticalEventSource.HOMEPAGE.getEventName());
                    // 昆朋，亲子活动
                    addKunPengJob(KunPengEventSource.PARENTCHILDHOME.getModule(), getString(R.string.common_parent_child_activity));
                }

                @Override
                public void onTodayTaskClick() {
                    // Visitors go to login. For others the presenter is called with needRefresh
                    // true, unlike the false passed from initView and onResume.
                    if (isVisitor() && accountService != null) {
                        AppMmkvUtil.setVisitorToNormalUser(true);
                        accountService.startLoginAct(mActivity, true);
                        return;
                    }
                    getPresenter().loadTodayTasks(account.getUserid(), true);
                }

                /**
                 * 每日一句点击回调
                 *
                 * @param dailyBean 每日一学数据
                 */
                @Override
                public void onDailyClick(HomeItemBean dailyBean) {
                    jumpByType(dailyBean.getJumpType(), dailyBean.getModuleType(), dailyBean.getJumpUrl(), UmengStatisticalEventSource.HOMEPAGE.getEventName());
                    addKunPengJob(KunPengEventSource.PARENTCHILDHOME.getModule(), getString(R.string.common_day_sentence));
                }

                @Override
                public void onRecommendClick(HomeItemMusicInfoBean musicInfoBean) {
                    // Type argument 3 with the music bean's type id, opened as a native parenting
                    // jump and counted as a home recommendation.
                    String jumpUrl = AppUtil.getGameUrl("DaDaShi", account.getUserid(), account.getGrade(), "3",
                            String.valueOf(musicInfoBean.getTypeId()), String.valueOf(account.getIsVisitor()));
                    jumpByType(AppJumpTypeEnum.NATIVE.getValue(), PageJumpTypeEnum.PARENTING.getValue(), jumpUrl,
                            UmengStatisticalEventSource.DEFAULT.getEventName());
                    // 友盟首页推荐
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.PARENT_HOMEPAGE_RECOMMENDATION.getEventName(),
                            UmengStatisticalEventSource.HOMEPAGE_RECOMMENDATION.getEventName());
                    // 昆朋，今日课程
                    addKunPengJob(KunPengEventSource.TODAYCOURSE.getModule(), musicInfoBean.getTitle());
                }

                @Override
                public void onBannerClick(HomeItemBean bannerBean) {
                    jumpByType(bannerBean.getJumpType(), bannerBean.getModuleType(), bannerBean.getJumpUrl(), UmengStatisticalEventSource.HOMEPAGE_BANNER.getEventName());
                    // 昆朋，轮播事件上报
                    addKunPengJob(KunPengEventSource.BANNER.getModule(), bannerBean.getName());
                }

                @Override
                public void onScanClick() {
                    QRCodeScanAct.startFromFragment(HomeFragment.this, true);
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.SWEEP_CODE_HOMEPAGE.getEventName());
                }

                /**
                 * VIP点击回调
                 */
                @Override
                public void onVipClick() {
                    // Opens the VIP purchase page only for non-VIP users, and only when the mine
                    // service is present.
                    if (mineService != null && !AccountLogic.getIsVip(mAppContext)) {
                        String url = ConfigInfoUtil.getUserVipUrl(mAppContext);
                        mineService.startPayH5Act(mActivity, url);
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.VIP_DETAILS.getEventName(), UmengStatisticalEventSource.HOMEPAGE_VIP.getEventName());
                    }
                }

                @Override
                public void onMusicItemSelected(HomeItemMusicInfoBean musicInfoBean) {
                    if (musicInfoBean == null) return;
                    // The music object id becomes jumpUrl; the MUSIC case in jumpByType turns a
                    // non-empty id into a song-list URL.
                    jumpByType(AppJumpTypeEnum.NATIVE.getValue(), PageJumpTypeEnum.MUSIC.getValue(), musicInfoBean.getObjectId(), UmengStatisticalEventSource.HOMEPAGE.getEventName());
                }

                @Override
                public void onModuleClick(HomeItemBean functionBean) {
                    if (functionBean == null) return;
                    // Parenting modules get their jumpUrl overwritten with a newly built game URL
                    // (type 0, week id). Family activities jump by id, and every other module uses
                    // its own jump type, module and URL.
                    if (functionBean.getModuleType() == PageJumpTypeEnum.PARENTING.getValue()) {
                        String jumpUrl = AppUtil.getGameUrl("DaDaShi", account.getUserid(), account.getGrade(), "0",
                                String.valueOf(getPresenter().getWeekId()), String.valueOf(account.getIsVisitor()));
                        functionBean.setJumpUrl(jumpUrl);
                        jumpByType(functionBean.getJumpType(), PageJumpTypeEnum.PARENTING.getValue(), functionBean.getJumpUrl(), UmengStatisticalEventSource.DEFAULT.getEventName());
                        // 友盟命名，亲子课堂
                        MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.PARENTING.getEventName(),
                                UmengStatisticalEventSource.HOMEPAGE.getEventName());
                    } else if (functionBean.getModuleType() == PageJumpTypeEnum.FAMILY_ACTIVITY.getValue()) {
                        jumpByType(functionBean.getJumpType(), PageJumpTypeEnum.FAMILY_ACTIVITY.getValue(), functionBean.getId(), UmengStatisticalEventSource.HOMEPAGE.getEventName());
                        addKunPengJob(KunPengEventSource.PARENTCHILDHOMEFUNCTION.getModule(), getString(R.string.common_parent_child_activity));
                    } else {
                        jumpByType(functionBean.getJumpType(), functionBean.getModuleType(), functionBean.getJumpUrl(), UmengStatisticalEventSource.HOMEPAGE.getEventName());
                        addKunPengJob(KunPengEventSource.PARENTCHILDHOMEFUNCTION.getModule(), functionBean.getName());
                    }
                }
            });

            // Added once together with the adapter. When scrolling stops, the top button is hidden
            // if row 0 is the first visible row and shown otherwise.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int firstVisibleItemPosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                    Log.d(TAG, "firstVisibleItemPosition === " + firstVisibleItemPosition);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (firstVisibleItemPosition == 0) {
                            ivToTop.setVisibility(View.GONE);
                        } else {
                            ivToTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            // Later loads reuse the adapter and redraw every row.
            homeAdapter.notifyDataSetChanged();
        }

        // Runs on both paths, so the empty or content state follows every reload.
        updateProgressState();
    }

    @Override
    public void showLoading() {
        // The full-screen loading state appears only while there are no items, so refreshes over
        // existing content keep the list visible.
        if (getPresenter().getItems().size() <= 0) {
            mProgressLayout.showLoading();
        }
    }

    /**
     * @param jumpType  跳转类型
     * @param module    对应负责模块 {@link PageJumpTypeEnum}
     * @param jumpUrl   跳转地址或跳转成功后需要带进去的信息
     * @param eventName Umeng事件来源
     */
    public void jumpByType(int jumpType, int module, String jumpUrl, String eventName) {
        // Rapid repeat taps are dropped before anything else happens.
        if (UIHelper.isFastClick()) return;

        // 停止音乐和动画
        homeAdapter.stopMusicAndAnimations();

        // DEFAULT does nothing, NATIVE routes by module and WEBPAGE opens the URL in the common
        // web view. Any other jump type is ignored.
        if (jumpType == AppJumpTypeEnum.DEFAULT.getValue()) {
        } else if (jumpType == AppJumpTypeEnum.NATIVE.getValue()) {
            // 原生跳转
            // 访客模式 跳转登陆拦截
            if (isVisitor() && accountService != null) {
                AppMmkvUtil.setVisitorToNormalUser(true);
                accountService.startLoginAct(mActivity, true);
                return;
            }

            // Module values with no enum entry map to null and end the jump silently.
            PageJumpTypeEnum pageJumpTypeEnum = PageJumpTypeEnum.getModule(module);
            if (pageJumpTypeEnum == null) return;
            switch (pageJumpTypeEnum) {
                case PARENTING:
                    // Parenting opens the game screen with the given URL through startGameAct, not
                    // the for-result launcher that most courses use.
                    if (ddqzkService != null) ddqzkService.startGameAct(mActivity, jumpUrl, "", false);
                    break;
                case MATHEMATICAL_LOGIC:
                    if (ddqzkService != null) {
                        // Math logic, course and reading build their game URL from the account and
                        // ignore jumpUrl.
                        ddqzkService.startGameActForResult(mActivity, AppUtil.getGameUrl("MathLogic", account.getUserid(), account.getBabyname(), account.getGrade(), account.getStuclass(), String.valueOf(account.getIsVisitor())), "", false);
                    }
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.MATHEMATICAL_LOGIC.getEventName(), eventName);
                    break;
                case COURSE:
                    if (ddqzkService != null) {
                        ddqzkService.startGameActForResult(mActivity, AppUtil.getGameUrl("Course", account.getUserid(), account.getBabyname(), account.getGrade(), account.getStuclass(), String.valueOf(account.getIsVisitor())), "", false);
                    }
                    break;
                case ART_COURSE:
                    // Art, scientist and rhythm courses share one launcher and are told apart by
                    // the suffix appended to jumpUrl, so a URL u becomes u|3, u|2 or u|1.
                    if (ddqzkService != null) ddqzkService.startGameActForResult(mActivity, jumpUrl + "|3", "", false);
                    break;
                case SCIENTIST_COURSE:
                    if (ddqzkService != null) ddqzkService.startGameActForResult(mActivity, jumpUrl + "|2", "", false);
                    break;
                case RHYTHM_MASTER_COURSE:
                    if (ddqzkService != null) ddqzkService.startGameActForResult(mActivity, jumpUrl + "|1", "", false);
                    break;
                case ACTIVITY:
                    // Summer and garbage-classification activities are recognised by keys in the
                    // URL and opened by their own screens. Any other activity URL opens the common
                    // H5 activity.
                    if (AppUtil.isContainsKey(jumpUrl, "summeract", "SummerAct")) {
                        if (ddqzkService != null) ddqzkService.startSummerActivity(mActivity, jumpUrl);
                    } else if (AppUtil.isContainsKey(jumpUrl, "refuseclassified")) {
                        if (ddqzkService != null) ddqzkService.startGarbageClassificationActivity(mActivity, jumpUrl);
                    } else {
                        CommonH5ActivityAct.launch(mActivity, jumpUrl);
                    }
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.PUBLIC_ACTIVITY.getEventName(), eventName);
                    break;
                case ACTIV_CODE:
                    if (mineService != null) mineService.startPayH5Act(mActivity, jumpUrl);
                    break;
                case READING:
                    if (ddqzkService != null) {
                        ddqzkService.startGameActForResult(mActivity, AppUtil.getGameUrl("Reading", account.getUserid(), account.getBabyname(), account.getGrade(), account.getStuclass(), String.valueOf(account.getIsVisitor())), "", false);
                    }
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.READING_START.getEventName(), eventName);
                    break;
                case VIP_DETAILS:
                    // Opens jumpUrl in the common H5 activity when the mine service is present,
                    // and logs the event either way.
                    if (mineService != null) CommonH5ActivityAct.launch(mActivity, jumpUrl);
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.VIP_DETAILS.getEventName(), eventName);
                    break;
                case MUSIC:
                    if (ddzxkService != null) {
                        // An empty jumpUrl opens the listen bar home and logs LISTEN. Otherwise
                        // jumpUrl is treated as a song-list id, formatted into a URL with the user
                        // id, and logged as LISTEN_ALBUM.
                        if (TextUtils.isEmpty(jumpUrl)) {
                            ddzxkService.startListenBarAct(mActivity, "");
                            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.LISTEN.getEventName(), eventName);
                        } else {
                            ddzxkService.startListenBarAct(mActivity,
                                    String.format("http://music.example/index.html?userid=%s#/songlist?id=%s", account.getUserid(), jumpUrl));
                            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.LISTEN_ALBUM.getEventName(), eventName);
                        }
                    }
                    break;
                case FAMILY_ACTIVITY:
                    if (qzhdService != null) {
                        // jumpUrl must be a decimal id here; an empty or non-numeric value makes
                        // Integer.parseInt throw NumberFormatException. Id 0 opens the activity
                        // list and any other id opens its details.
                        if (Integer.parseInt(jumpUrl) == 0) {
                            qzhdService.startChildActivitiesAct(mActivity);
                        } else {
                            qzhdService.startChildActivitiesDetailsAct(mActivity, Integer.parseInt(jumpUrl));
                        }
                    }
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.FAMILY_ACTIVITY.getEventName(), eventName);
                    break;
                case HAPPY_CHINESE:
                    if (ddqzkService != null) {
                        // Ignores jumpUrl and passes FuDan| followed by the user id.
                        ddqzkService.startGameAct(mActivity, "FuDan|" + account.getUserid(), "", true);
                    }
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.HAPPY_CHINESE.getEventName(), eventName);
                    break;
                case TWENTYONE_DAY_READ:
                    // These H5 courses pass the presenter's week id along with the URL.
                    if (ddqzkService != null) ddqzkService.startTwentyOneThirdAct(mActivity, jumpUrl, getPresenter().getWeekId());
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.TWENTYONE_DAY_READ.getEventName(), eventName);
                    break;
                case DAILY:
                    if (ddqzkService != null) ddqzkService.startWordDailyH5Act(mActivity, jumpUrl);
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.WORD_DAILY.getEventName(), eventName);
                    break;
                case OLD_SPECIAL_COURSE:
                    // Opens jumpUrl directly in the common H5 activity, without any service.
                    CommonH5ActivityAct.launch(mActivity, jumpUrl);
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.ISLAND.getEventName(), eventName);
                    break;
                case POETRY_ENLIGHTENMENT:
                    if (ddqzkService != null) ddqzkService.startPoetryEnlightenmentH5Act(mActivity, jumpUrl, getPresenter().getWeekId());
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.POETRY_ENLIGHTENMENT.getEventName(), eventName);
                    break;
                case TOOL_KIT:
                    if (ddqzkService != null) ddqzkService.startToolKitH5Act(mActivity, jumpUrl);
                    MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.TOOL_KIT.getEventName(), eventName);
                    break;
                default:
                    // Unmapped modules open jumpUrl in the common H5 activity after the same
                    // visitor check.
                    if (isVisitor() && accountService != null) {
                        AppMmkvUtil.setVisitorToNormalUser(true);
                        accountService.startLoginAct(mActivity, true);
                        return;
                    }
                    CommonH5ActivityAct.launch(mActivity, jumpUrl);
                    break;
            }
        } else if (jumpType == AppJumpTypeEnum.WEBPAGE.getValue()) {
            // 跳转网页
            if (TextUtils.isEmpty(jumpUrl)) return;

            // Empty URLs are rejected just before this call.
            CommonWebViewAct.startIntent(mActivity, jumpUrl, "", "", false, true, true);
        }
    }
}
