/*
 * Shows the family-activity screen: a header with back and help buttons above three swipeable
 * tabs, each a MyTaskFragment. initViews sets up the header, writes a flag to shared preferences,
 * reads adTaskId from the launching intent and then builds the tabs, passing that id to every one.
 * The help button opens a web page in WebBrowseAct, and the back button finishes the activity.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.transition.ColorTransitionListener;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.slidebar.ColorBar;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.view.adapter.TabPagerAdapter;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.task.view.fragment.MyTaskFragment;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲子活动
 *
 */

public class MyTaskAct extends BaseAppActivity {


    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.ib_head_right)
    ImageButton headRight;

    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView fivIndex;
    @BindView(R.id.viewPager)
    ViewPager vpTab;

    private IndicatorViewPager indicatorViewPager;
    /**
     * Optional id read from the launching intent; it is null when the extra is absent and is
     * handed unchanged to each tab fragment.
     */
    private String adTaskId;

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        finish();
    }

    @OnClick(R.id.ib_head_right)
    public void goHelp(View view) {
        // WebBrowseAct reads the page title, the address and a flag for showing a loading
        // indicator from these extras.
        Intent it = new Intent(MyTaskAct.this, WebBrowseAct.class);
        it.putExtra("webtitle", "关于亲子活动帮助");//网页标题
        it.putExtra("weburl", "http://www.helpsite.example/HelpDocument/FamiyActivity.htm");
        it.putExtra("showLoading", true);
        startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_task;
    }

    @Override
    protected void initViews() {
        AppUtil.initGuide(MyTaskAct.this, getSharedPrefs(), 4);
        headTitle.setText("亲子活动");
        headRight.setVisibility(View.VISIBLE);
        headRight.setBackgroundResource(R.drawable.btn_help);
        // Stores true for the task-unread refresh flag in shared preferences through AccountLogic.
        AccountLogic.setRefreshTaskUnread(getSharedPrefs(), true);
        // Must be read before initTabs, because the fragments are created there with this value.
        adTaskId = getIntent().getStringExtra("adTaskId");
        initTabs();
    }


    private void initTabs() {
        // Titles and fragments are matched by list index, so both lists must keep the same length
        // and order.
        final List<Fragment> mFragments = new ArrayList<>();
        //构造适配器

        List<String> tabArr = new ArrayList<>();
        tabArr.add("全部");
        tabArr.add("园所活动");
        tabArr.add("亲子活动");
        // All three tabs get the same adTaskId, and each its own tab position, which picks its
        // category.
        mFragments.add(MyTaskFragment.newInstance(adTaskId, 0));
        mFragments.add(MyTaskFragment.newInstance(adTaskId, 1));
        mFragments.add(MyTaskFragment.newInstance(adTaskId, 2));
        fivIndex.setSplitAuto(false);//设置tab宽度是否平均分配
        // Keeps one page on each side of the current tab alive, so with three tabs the middle tab
        // holds both neighbours.
        vpTab.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(fivIndex, vpTab);

        // The indicator takes its titles from tabArr and the pager shows the fragment at the same
        // index.
        TabPagerAdapter mAdapter = new TabPagerAdapter(mContext, getSupportFragmentManager(), tabArr, mFragments);
        indicatorViewPager.setAdapter(mAdapter);
        // 滚动条样式
        fivIndex.setScrollBar(new ColorBar(this, Color.parseColor(getString(R.color.color_fe6033)), 5));
        // 设置tab选中和非选中时文本的颜色
        fivIndex.setOnTransitionListener(new ColorTransitionListener().setColorId(this, R.color.color_fe6033, R.color.color_5e656f));
    }

}
