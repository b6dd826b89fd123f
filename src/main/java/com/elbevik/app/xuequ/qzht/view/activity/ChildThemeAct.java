/*
 * Hosts the parent–child topic list as a tab strip over a ViewPager, with one ChildThemeFragment
 * per topic category. initView sets the header title and calls setupTabs, which builds the
 * categories and fills the titles and fragments lists in one loop. refreshAdapter then binds those
 * lists to the pager and connects the tab strip to it.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.view.adapter.TabLayoutViewPagerAdapter;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.R2;
import com.elbevik.app.xuequ.qzht.model.ThemeType;
import com.elbevik.app.xuequ.qzht.view.fragment.ChildThemeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 亲子话题
 */

public class ChildThemeAct extends BaseAppActivity {

    @BindView(R2.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R2.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    /**
     * The three lists are parallel: index i of each describes the same tab.
     */
    public List<ThemeType> themeTypes = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public TabLayoutViewPagerAdapter pagerAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChildThemeAct.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qzht_act_child_theme;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText("亲子话题");

        setupTabs();
    }

    /**
     * Appends without clearing first, so a second call would add every tab again.
     */
    public final void setupTabs() {
        // 话题分类
        ThemeType all = new ThemeType();
        all.setId("");
        all.setTitle("全部");
        themeTypes.add(all);

        ThemeType hot = new ThemeType();
        // The order of these additions is the tab order: 全部, 热门, 普通话题, 投票话题, 辩论话题. Each id goes
        // unchanged to ChildThemeFragment.newInstance.
        hot.setId("5");
        hot.setTitle("热门");
        themeTypes.add(hot);

        ThemeType general = new ThemeType();
        general.setId("0");
        general.setTitle("普通话题");
        themeTypes.add(general);

        ThemeType vote = new ThemeType();
        vote.setId("1");
        vote.setTitle("投票话题");
        themeTypes.add(vote);

        ThemeType pk = new ThemeType();
        pk.setId("2");
        pk.setTitle("辩论话题");
        themeTypes.add(pk);

        // 每个分类一个标签页
        for (ThemeType themeType : themeTypes) {
            titles.add(themeType.getTitle());
            fragments.add(ChildThemeFragment.newInstance(themeType.getId()));
        }

        refreshAdapter();
    }

    public void refreshAdapter() {
        // Each call builds a new adapter from the current lists.
        pagerAdapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps two pages alive on each side of the current one; with five tabs, all
        // five fragments stay alive while the middle tab is shown.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are created from the adapter's page titles, which is why titles is passed to the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R2.id.ib_head_back})
    public void onClick(View v) {
        // When UIHelper.isFastDoubleClick() returns true, the click is ignored.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ib_head_back) {
            finish();
        }
    }
}
