/*
 * Shows parent-child topics as swipeable tabs. initView sets the title and builds five fixed topic
 * types. Each type gives a tab title and a ChildThemeFragment built from its id, and the two
 * lists, in the same order, go to a pager adapter that the tab layout mirrors.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.module.common.view.adapter.TabLayoutViewPagerAdapter;
import com.elbevik.app.xuequ.module.offspr.model.ThemeType;
import com.elbevik.app.xuequ.module.offspr.view.fragment.ChildThemeFragment;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲子话题
 */

public class ChildThemeAct extends BaseAppActivity {

    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created in setupViewPager from the title and fragment lists.
     */
    TabLayoutViewPagerAdapter pagerAdapter;

    /**
     * Topic types in tab order; filled only by initThemes.
     */
    private List<ThemeType> themeTypes = new ArrayList<>();

    /**
     * Parallel lists: the title at index i labels the fragment at index i.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, ChildThemeAct.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.act_child_theme;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText("亲子话题");
        initThemes();
    }


    /**
     * Must run after both lists are filled. An offscreen limit of 2 keeps up to two pages on each
     * side of the current one alive, so on the middle of the five tabs no page is destroyed.
     */
    public void setupViewPager() {
        pagerAdapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The position follows the order built in initThemes, starting at 0.
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @OnClick(value = {R.id.ib_head_back})
    public void onClick(View view) {
        if (UIHelper.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
        }
    }


    /**
     * Defines the tabs; the order of adds here is the order of the tabs.
     */
    private void initThemes() {

        ThemeType themeType = new ThemeType();
        themeType.setId("");
        themeType.setTitle("全部");
        themeTypes.add(themeType);

        themeType = new ThemeType();
        themeType.setId("5");
        themeType.setTitle("热门");
        themeTypes.add(themeType);

        themeType = new ThemeType();
        themeType.setId("0");
        themeType.setTitle("普通话题");
        themeTypes.add(themeType);

        themeType = new ThemeType();
        themeType.setId("1");
        themeType.setTitle("投票话题");
        themeTypes.add(themeType);

        themeType = new ThemeType();
        themeType.setId("2");
        themeType.setTitle("辩论话题");
        themeTypes.add(themeType);

        // Titles and fragments are appended together, which keeps the two lists aligned.
        for (ThemeType type : themeTypes) {
            tabTitles.add(type.getTitle());
            fragments.add(ChildThemeFragment.newInstance(type.getId()));
        }

        setupViewPager();

    }


}
