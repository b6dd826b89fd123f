/*
 * Shows a screen with a banner carousel, one featured topic and a list of activity items, all
 * built from one ChildHome list that the presenter delivers. A pull-to-refresh calls
 * ChildHomeFragmentPresenter.loadChildHome when there is network. The presenter answers through
 * showChildHomes, which splits the items by category into three lists, fills the banner and the
 * topic header, and refreshes the list adapter. The click handlers for the banner, topic header,
 * list rows and four entry buttons read those same lists by position. They open screens through
 * router services, each of which may be null and is checked before use.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.QzhtService;
import com.elbevik.app.xuequ.common.router.provider.YeyfService;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.R2;
import com.elbevik.app.xuequ.frame.model.ChildHome;
import com.elbevik.app.xuequ.frame.presenter.ChildHomeFragmentContract;
import com.elbevik.app.xuequ.frame.presenter.ChildHomeFragmentPresenter;
import com.elbevik.app.xuequ.frame.view.adapter.ChildHomeFragmentAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseAppMVPFragment<ChildHomeFragmentPresenter> implements ChildHomeFragmentContract.View, OnRefreshListener {

    /**
     * Detail types passed to yeyfService.startEduDetailsAct for list rows whose getType is 0 or 1.
     */
    public static final int EDU_TYPE_CHILDCARE = 0;
    public static final int EDU_TYPE_PLAY_TOGETHER = 1;

    @BindView(R2.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R2.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R2.id.banner)
    public Banner banner;
    @BindView(R2.id.tv_hbbyqw)
    public TextView tvHBBYQW; //陪孩子玩
    @BindView(R2.id.tv_yeyf)
    public TextView tvYEYF;
    @BindView(R2.id.tv_qzhd)
    public TextView tvQZHD; //亲子活动
    @BindView(R2.id.tv_qzht)
    public TextView tvQZHT;
    @BindView(R2.id.layout_qzht)
    public LinearLayout layoutQZHT;
    @BindView(R2.id.tv_content)
    public TextView tvContent;
    @BindView(R2.id.iv_head)
    public CircleImageView civHead;
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_time)
    public TextView tvTime;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;
    @BindView(R2.id.listView)
    public CustomListView listView;

    /**
     * FindFragment$$ARouter$$Autowired.inject fills these fields. They can still be null, so every
     * call site checks them first.
     */
    @Autowired
    public YeyfService yeyfService;
    @Autowired
    public QzhtService qzhtService;
    @Autowired
    public QzhdService qzhdService;

    /**
     * showChildHomes clears and refills these lists in place rather than replacing them. Click
     * handlers index into them by the position the banner or the list reports, so their order must
     * match what is on screen.
     */
    public List<ChildHome> bannerItems = new ArrayList<>();
    public List<ChildHome> themeItems = new ArrayList<>();
    public List<ChildHome> activityItems = new ArrayList<>();

    public ChildHomeFragmentAdapter adapter;

    /**
     * Creates the fragment with an empty argument Bundle; it takes no parameters.
     */
    public static FindFragment newInstance() {
        Bundle bundle = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showChildHomes(List<ChildHome> items) {
        bannerItems.clear();
        themeItems.clear();
        activityItems.clear();

        // list gathers the banner image paths in the same loop that fills bannerItems, so banner
        // position i always refers to bannerItems.get(i).
        ArrayList<String> list = new ArrayList<>();
        // Category 0 or 3 goes to the banner, 1 to the topics and 2 to the activity list; any
        // other category is dropped. For categories [1, 0, 2, 3], bannerItems gets the second and
        // fourth items, themeItems the first and activityItems the third.
        for (ChildHome item : items) {
            if (item.getCategory() == 0 || item.getCategory() == 3) {
                bannerItems.add(item);
                list.add(item.getPic());
            } else if (item.getCategory() == 1) {
                themeItems.add(item);
            } else if (item.getCategory() == 2) {
                activityItems.add(item);
            }
        }
        setupBanner(list);

        // 只展示第一条话题
        if (!StringUtil.isEmptyList(themeItems)) {
            layoutQZHT.setVisibility(View.VISIBLE);
            ChildHome theme = themeItems.get(0);
            GlideImageUtils.loadImage(mAppContext, theme.getUserpic(), civHead, ImageGlideOptionsUtil.optUserHead());
            // For title "Fun" and content "Go" the text is "# Fun #Go". The title part "# Fun #"
            // has length 7, so the range 0..7 is passed with #f36538, whatever the content holds.
            String text = "# " + theme.getTitle() + " #" + theme.getContent();
            AppUtil.setTextViewColor(text, 0, ("# " + theme.getTitle() + " #").length(), "#f36538", false, tvContent);
            tvName.setText(theme.getName());
            tvTime.setText(TimeUtil.formatTime(theme.getAddtime()));
        } else {
            layoutQZHT.setVisibility(View.GONE);
        }

        // Runs last, after activityItems has been refilled, so the adapter is created or notified
        // over the new contents.
        refreshAdapter();
    }

    @Override
    public void hideRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void showContent() {
        // Guards against calls that arrive after the fragment is detached or its views are
        // unbound, when mProgressLayout has been set to null.
        if (isAdded() && adapter != null && mProgressLayout != null) {
            // The empty state depends only on the adapter count. A response with banner or topic
            // items but no activity items still shows the empty view.
            if (adapter.getCount() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }

    @Override
    public void showLoadFailure() {
        // A warning toast is shown, and the loading state gives way to the list or, if nothing
        // has loaded yet, to the empty view.
        showToast(CommonToast.ToastType.WARNING, getString(R.string.empty_no_message));
        showContent();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frame_fgmt_tab_child_home;
    }

    @Override
    public void initView(View rootView) {
        RouterUtil.injectService(this);

        super.initView(rootView);

        //返回键
        ibHeadBack.setVisibility(View.GONE);
        //标题
        tvHeadTitle.setText("发现");

        banner.setFocusableInTouchMode(true);
        banner.requestFocus();

        // Only pull-to-refresh is used. Loading more is turned off, because loadChildHome takes no
        // page and showChildHomes replaces all the data at once.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        //正在加载
        showLoading();
        //刷新
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        layoutQZHT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first topic, the same one shown in the header. getType 0, 1 and 2
                // choose the general, vote and PK screens; any other type does nothing.
                if (!StringUtil.isEmptyList(themeItems)) {
                    ChildHome theme = themeItems.get(0);
                    int themeType = theme.getType();
                    if (themeType == 0) { //普通话题
                        if (qzhtService != null) {
                            qzhtService.startThemeGeneralAct(mActivity, String.valueOf(theme.getId()));
                        }
                    } else if (themeType == 1) { //投票话题
                        if (qzhtService != null) {
                            qzhtService.startThemeVoteAct(mActivity, String.valueOf(theme.getId()));
                        }
                    } else if (themeType == 2) { //PK话题
                        if (qzhtService != null) {
                            qzhtService.startThemePKAct(mActivity, String.valueOf(theme.getId()));
                        }
                    }
                }
            }
        });

    }

    @OnClick({R2.id.tv_hbbyqw, R2.id.tv_yeyf, R2.id.tv_qzhd, R2.id.tv_qzht})
    public void onClick(View v) {
        if (UIHelper.isFastDoubleClick())
            return;
        int i = v.getId();
        if (i == R.id.tv_hbbyqw) {
            // Each branch logs its statistics event before navigating, so the event is recorded
            // even when the router service is null.
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.PLAY_TOGETHER.getEventName());
            if (yeyfService != null) {
                // The literal 1 here and the 0 below equal EDU_TYPE_PLAY_TOGETHER and
                // EDU_TYPE_CHILDCARE.
                yeyfService.startEduListAct(mAppContext, 1);
            }
        } else if (i == R.id.tv_yeyf) {
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.CHILDCARE.getEventName());
            if (yeyfService != null) {
                yeyfService.startEduListAct(mAppContext, 0);
            }
        } else if (i == R.id.tv_qzhd) {
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.ACTIVITY.getEventName());
            if (qzhdService != null) {
                qzhdService.startChildActivitiesAct(mActivity);
            }
        } else if (i == R.id.tv_qzht) {
            MobclickAgent.onEvent(mActivity, UmengStatisticalEventType.TOPIC.getEventName());
            if (qzhtService != null) {
                qzhtService.startChildThemeAct(mActivity);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without network no load starts, so the refresh is completed here. Otherwise the refresh
        // indicator would keep running with nothing to end it.
        if (EnvironmentUtil.isNetworkConnected(mAppContext)) {
            getPresenter().loadChildHome();
        } else {
            showToast(CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            AppUtil.onRefreshComplete(refreshLayout);
            showContent();
        }
    }

    @Override
    public void refreshAdapter() {
        // The adapter and its row click listener are created on the first call only. Later calls
        // only notify the adapter, which relies on activityItems being refilled in place rather
        // than replaced.
        if (adapter == null) {
            adapter = new ChildHomeFragmentAdapter(mAppContext, activityItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ChildHome childHome = activityItems.get(position);
                    if (childHome != null) {
                        // Row type 0 opens the childcare details and type 1 the play-together
                        // details; rows of any other type ignore the click.
                        if (childHome.getType() == 0) {
                            if (yeyfService != null) {
                                yeyfService.startEduDetailsAct(mAppContext, EDU_TYPE_CHILDCARE, childHome.getId());
                            }
                        } else if (childHome.getType() == 1) {
                            if (yeyfService != null) {
                                yeyfService.startEduDetailsAct(mAppContext, EDU_TYPE_PLAY_TOGETHER, childHome.getId());
                            }
                        }
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        mProgressLayout.showLoading();
    }

    @Override
    public ChildHomeFragmentPresenter injectDependencies() {
        // Creates the presenter bound to this fragment, which it answers through the
        // ChildHomeFragmentContract.View methods.
        return new ChildHomeFragmentPresenter(this);
    }

    public final void setupBanner(ArrayList<String> list) {
        if (!StringUtil.isEmptyList(list)) {
            banner.setVisibility(View.VISIBLE);
            // Every refresh installs a new indicator, adapter and click listener on the banner,
            // replacing those from the previous call.
            banner.setDatas(list);
            banner.setIndicator(new CircleIndicator(mAppContext));
            banner.setAdapter(new BannerImageAdapter<String>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    GlideImageUtils.loadImage(mAppContext, data, holder.imageView, ImageGlideOptionsUtil.optImageQZJYAd());
                }
            });
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    ChildHome home = bannerItems.get(position);
                    if (home != null) {
                        // Category 3 banners open their URL in the in-app web view. Category 0
                        // banners, the only other kind in bannerItems, open the activity details.
                        // That path needs getId to be a decimal integer string, or
                        // Integer.parseInt throws.
                        if (home.getCategory() == 3) {
                            CommonWebViewAct.startIntent(mActivity, home.getUrl(), home.getTitle(), "", false, true, true);
                        } else {
                            if (qzhdService != null) {
                                qzhdService.startChildActivitiesDetailsAct(mActivity, Integer.parseInt(home.getId()));
                            }
                        }
                    }
                }
            });
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

}
