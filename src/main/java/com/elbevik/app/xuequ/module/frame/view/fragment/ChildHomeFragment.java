/*
 * Shows a parent-child home screen made of a banner carousel, one featured topic card and a list
 * of education items, all filled from one list of ChildHome records. Loading starts in initView
 * and again on each pull-to-refresh, through the presenter's loadQzjyList. The presenter then
 * calls back into the ChildHomeView methods here, with showChildHomes delivering the data.
 * showChildHomes sorts the records by category into three lists the fragment owns, then redraws
 * the banner, the topic card and the list. Taps on banners, the topic card, list rows and four
 * header texts each open a detail or list screen chosen from the tapped item's category or type.
 */
package com.elbevik.app.xuequ.module.frame.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.widget.ImageCycleView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.frame.model.ChildHome;
import com.elbevik.app.xuequ.module.frame.presenter.ChildHomeContract;
import com.elbevik.app.xuequ.module.frame.presenter.ChildHomePresenterImpl;
import com.elbevik.app.xuequ.module.frame.view.adapter.ChildHomeAdapter;
import com.elbevik.app.xuequ.module.offspr.model.Theme;
import com.elbevik.app.xuequ.module.offspr.view.activity.ChildActivitiesAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ChildActivitiesDetailsAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ChildThemeAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.EduDetailsAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.EduListAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemeGeneralAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemePKAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemeVoteAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChildHomeFragment extends BaseAppMVPFragment implements ChildHomeContract.ChildHomeView, OnRefreshListener {

    private static final int firstConstant = 0;
    private static final int secondConstant = 1;

    /**
     * Created on the first refreshAdapter call and reused after that; while it is null,
     * showEmptyView does nothing.
     */
    private ChildHomeAdapter listAdapter;
    /**
     * The three lists are cleared and refilled in place, never reassigned. The click handlers read
     * them by position, so the eduItems object given to ChildHomeAdapter stays the one the list
     * click handler indexes.
     */
    private List<ChildHome> bannerItems = new ArrayList<>();
    private List<ChildHome> themeItems = new ArrayList<>();
    private List<ChildHome> eduItems = new ArrayList<>();

    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    // 儿童轮幻灯片
    @BindView(R.id.banner)
    Banner banner;
    // 全园活动
    @BindView(R.id.tv_qzhd)
    TextView tvQZHD;
    // 全园话题
    @BindView(R.id.tv_qzht)
    TextView tvQZHT;
    @BindView(R.id.layout_qzht)
    LinearLayout layoutQZHT;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    // 育儿锦囊
    @BindView(R.id.tv_yeyf)
    TextView tvYEYF;
    // 亲子游戏
    @BindView(R.id.tv_hbbyqw)
    TextView tvHBBYQW;
    // 育儿锦囊/亲子游戏
    @BindView(R.id.listView)
    CustomListView listView;
    /**
     * Maps a tapped position into bannerItems, whose order matches the image URL list built in
     * showChildHomes. It does nothing when there are no banner items.
     */
    private ImageCycleView.ImageCycleViewListener imageCycleListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(int position, View imageView) {
            if (!StringUtil.isEmpty(bannerItems)) {
                ChildHome bannerItem = bannerItems.get(position);
                if (bannerItem != null) {
                    // Category 3 items are links opened in WebBrowseAct with their title and URL.
                    // Every other banner category is taken as an activity, and its id is parsed as
                    // an int for the details screen.
                    if (bannerItem.getCategory() == 3) { // 链接
                        Intent intent = new Intent(mAppContext, WebBrowseAct.class);
                        intent.putExtra("webtitle", bannerItem.getTitle());
                        intent.putExtra("weburl", bannerItem.getUrl());
                        intent.putExtra("showLoading", true);
                        startActivity(intent);
                    } else {
                        ChildActivitiesDetailsAct.start(mAppContext, Integer.parseInt(bannerItem.getId()));
                    }
                }
            }
        }

        @Override
        public void displayImage(String imageUrl, ImageView imageView) {
            GlideImageUtils.with(mAppContext, imageUrl, imageView, ImageGlideOptionsUtil.optImageQZJYAd());
        }
    };

    /**
     * Hands back a fresh presenter from createPresenter, bound to this fragment as its view.
     */
    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    /**
     * The arguments Bundle is empty; the fragment reads nothing from it.
     */
    public static ChildHomeFragment newInstance() {
        Bundle args = new Bundle();

        ChildHomeFragment fragment = new ChildHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_tab_child_home;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Hides the back button and sets a fixed title.
        ibHeadBack.setVisibility(View.GONE);
        tvHeadTitle.setText("亲子家园");

        banner.setFocusableInTouchMode(true);
        banner.requestFocus();

        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, because the data comes as one full list with no paging.
        // The first load is started right after this.
        mRefreshLayout.setEnableLoadmore(false);

        ((ChildHomePresenterImpl) getPresenter()).loadQzjyList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Only the first topic item is reachable from the card. Its type picks the screen: 0 for
        // general video or text, 1 for a vote, 2 for a PK contest. Any other type does nothing,
        // and the Theme passed on carries only the id.
        layoutQZHT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(themeItems)) {
                    ChildHome item = themeItems.get(0);
                    Theme theme = new Theme();
                    theme.setId(String.valueOf(item.getId()));

                    int type = item.getType();
                    if (type == 0) {//视频或图文
                        ThemeGeneralAct.start(mActivity, theme, "");
                    } else if (type == 1) {//投票
                        ThemeVoteAct.start(mActivity, theme, "");
                    } else if (type == 2) {//PK赛
                        ThemePKAct.start(mActivity, theme, "");
                    }
                }
            }
        });
    }

    /**
     * Handles the four header text views. Taps rejected by isFastDoubleClick are dropped before
     * any analytics event is sent.
     */
    @OnClick({R.id.tv_yeyf, R.id.tv_hbbyqw, R.id.tv_qzhd, R.id.tv_qzht})
    public void onClick(View view) {
        // 快速点击事件
        if (UIHelper.isFastDoubleClick()) {
            return;
        }

        // Each case records its analytics event, then opens its screen. The two education tabs
        // open the same list screen, with 0 or 1 matching the item types used in the list click
        // handler.
        switch (view.getId()) {
            case R.id.tv_qzhd://全园活动
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.ACTIVITY.getEventName());
                ChildActivitiesAct.launch(mAppContext);
                break;
            case R.id.tv_yeyf://育儿锦囊
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.CHILDCARE.getEventName());
                EduListAct.startEduList(mAppContext, 0);
                break;
            case R.id.tv_hbbyqw: //亲子游戏
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.PLAY_TOGETHER.getEventName());
                EduListAct.startEduList(mAppContext, 1);
                break;
            case R.id.tv_qzht: //亲子话题
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, UmengStatisticalEvent.TOPIC.getEventName());
                ChildThemeAct.start(mAppContext);
                break;
            default:
                break;
        }
    }

    public ChildHomePresenterImpl createPresenter() {
        return new ChildHomePresenterImpl(this);
    }

    /**
     * Sorts records by category: 0 and 3 go to the banner, 1 to the topic card, 2 to the list, and
     * any other category is dropped. For categories [3, 1, 2, 0, 5], bannerItems gets the first
     * and fourth records, in that order, and imgUrls gets their pics at the same indexes.
     */
    @Override
    public void showChildHomes(List<ChildHome> childHomes) {
        // Clearing first makes each response, including a refresh, replace the earlier data rather
        // than add to it.
        bannerItems.clear();
        themeItems.clear();
        eduItems.clear();

        ArrayList<String> imgUrls = new ArrayList<>();
        // 后台配置 首页数据
        for (ChildHome item : childHomes) {
            if (item.getCategory() == 0 || item.getCategory() == 3) {
                bannerItems.add(item);
                imgUrls.add(item.getPic());
            } else if (item.getCategory() == 1) {
                themeItems.add(item);
            } else if (item.getCategory() == 2) {
                eduItems.add(item);
            }
        }

        // The banner is rebuilt on every response. An empty URL list hides it.
        initBanner(imgUrls);

        // 初始化话题数据
        if (!StringUtil.isEmpty(themeItems)) {
            layoutQZHT.setVisibility(View.VISIBLE);
            ChildHome themeItem = themeItems.get(0);
            GlideImageUtils.with(mAppContext, themeItem.getUserpic(), civHead, ImageGlideOptionsUtil.optUserHead());

            // The colored span is the title part. For title "Play" and content "Fun", the text is
            // "# Play #Fun" and "# Play #" is colored, whatever the content holds.
            String content = "# " + themeItem.getTitle() + " #" + themeItem.getContent();
            AppUtil.setTextViewColor(content, 0, ("# " + themeItem.getTitle() + " #").length(), "#f36538", tvContent);

            tvName.setText(themeItem.getName());
            // The add time is shown in the relative form produced by TimeUtil.friendlyTime.
            tvTime.setText(TimeUtil.friendlyTime(themeItem.getAddtime()));
        } else {
            layoutQZHT.setVisibility(View.GONE);
        }

        // Runs after eduItems is refilled, so a new adapter or notifyDataSetChanged sees the
        // current items.
        refreshAdapter();
    }

    /**
     * With no URLs the banner is hidden and left unconfigured. Otherwise it gets the URLs, a
     * centered circle indicator, an auto loop every 1500 ms, a depth page transform, the click
     * listener and the image loader, in that order, and then starts.
     */
    private void initBanner(ArrayList<String> imgUrls) {
        if (!StringUtil.isEmpty(imgUrls)) {
            banner.setVisibility(View.VISIBLE);
            //设置图片集合
            banner.setDatas(imgUrls);
            //设置banner样式
            banner.setIndicator(new CircleIndicator(mAppContext));
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            //设置是否自动轮播
            banner.isAutoLoop(true);
            //设置轮播时间
            banner.setLoopTime(1500);
            //设置轮播器动画效果
            banner.setPageTransformer(Transformer.DepthPage);
            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Positions line up with bannerItems because the URLs were added in the same
                    // loop, in the same order.
                    ChildHome bannerItem = bannerItems.get(position);
                    if (bannerItem != null) {
                        if (bannerItem.getCategory() == 3) { // 链接
                            Intent intent = new Intent(mAppContext, WebBrowseAct.class);
                            intent.putExtra("webtitle", bannerItem.getTitle());
                            intent.putExtra("weburl", bannerItem.getUrl());
                            intent.putExtra("showLoading", true);
                            startActivity(intent);
                        } else {
                            ChildActivitiesDetailsAct.start(mAppContext, Integer.parseInt(bannerItem.getId()));
                        }
                    }
                }
            });
            //设置图片加载器
            banner.setAdapter(new ImageLoader(imgUrls) {
                // Loads each banner image with the same Glide options as the image cycle listener.
                @Override
                public void displayImage(Context context, Object imageUrl, ImageView imageView) {
                    GlideImageUtils.with(context, (String) imageUrl, imageView, ImageGlideOptionsUtil.optImageQZJYAd());
                }
            });
            //开始轮播
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds the adapter over eduItems and attaches the row click listener. Later
     * calls only notify, relying on eduItems having been refilled in place.
     */
    @Override
    public void refreshAdapter() {
        if (listAdapter == null) {
            listAdapter = new ChildHomeAdapter(mAppContext, eduItems);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Type 0 opens childcare tips and type 1 opens parent-child games, with the
                    // same 0 and 1 codes given to EduDetailsAct. Other types are ignored.
                    ChildHome item = eduItems.get(position);
                    if (item != null) {
                        if (item.getType() == 0) { //育儿锦囊
                            EduDetailsAct.startEduDetails(mAppContext, 0, item.getId());
                        } else if (item.getType() == 1) { //亲子游戏
                            EduDetailsAct.startEduDetails(mAppContext, 1, item.getId());
                        }
                    }
                }
            });
        } else {
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    /**
     * Shows a toast, then lets showEmptyView pick between content and the empty state.
     */
    @Override
    public void showLoadError() {
        showToast(getString(R.string.empty_no_message));
        showEmptyView();
    }

    @Override
    public void showFirstLoadingDialog() {
        mProgressLayout.showLoading();
    }

    /**
     * Skipped until the fragment is added and both the adapter and the progress layout exist.
     * Content versus empty is judged by the list adapter's count alone.
     */
    @Override
    public void showEmptyView() {
        if (isAdded() && listAdapter != null && mProgressLayout != null) {
            if (listAdapter.getCount() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }

    /**
     * When offline, the refresh is finished at once so the spinner stops, and no load is started.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            showToast(R.drawable.bg_prompt_tip, getString(R.string.network_not_connected));
            AppUtil.onRefreshComplete(refreshlayout);
            return;
        }
        ((ChildHomePresenterImpl) getPresenter()).loadQzjyList();
    }
}
