/*
 * Builds five fixed theme tabs locally, without a presenter, and shows a ThemeChildFragment per
 * tab in a ViewPager under a scrolling indicator. loadThemeTypes refills three lists (types,
 * titles and fragments) in the same order, then calls initIndicator. initIndicator builds an
 * adapter over the title and fragment lists. Because loadThemeTypes nulls pagerAdapter first, each
 * run from initView builds a fresh indicator adapter rather than refreshing the old one.
 */
package com.elbevik.app.xuequ.module.offspr.view.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.elbevik.android.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.slidebar.ColorBar;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.transition.ColorTransitionListener;
import com.elbevik.app.xuequ.base.BaseFragment;
import com.elbevik.app.xuequ.module.common.view.adapter.TabPagerAdapter;
import com.elbevik.app.xuequ.module.offspr.model.ThemeType;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragment extends BaseFragment {
    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView mScrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The three lists stay index-aligned: entry n of titles and of fragments is derived from entry
     * n of themeTypes.
     */
    private List<ThemeType> themeTypes;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    private TabPagerAdapter pagerAdapter;

    /**
     * The lists are created once here and cleared, not replaced, on each reload, so the adapter
     * keeps references to the same list objects.
     */
    public ThemeFragment() {
        themeTypes = new ArrayList<>();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab_indicatorview;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        loadThemeTypes();
    }

    private void initIndicator() {
        if (pagerAdapter == null) {
            mScrollIndicatorView.setSplitAuto(false);
            mScrollIndicatorView.setScrollBar(new ColorBar(context, Color.parseColor(getString(R.color.color_fe6033)), 5));
            mScrollIndicatorView.setOnTransitionListener(new ColorTransitionListener().setColorId(context, R.color.color_fe6033, R.color.color_5e656f));

            IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mScrollIndicatorView, viewPager);
            pagerAdapter = new TabPagerAdapter(activity, getChildFragmentManager(), titles, fragments);
            indicatorViewPager.setAdapter(pagerAdapter);

            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(0);
        } else {
            pagerAdapter.refresh();
        }
    }

    private void loadThemeTypes() {
        themeTypes.clear();
        titles.clear();
        fragments.clear();
        // Dropping the old adapter makes the following initIndicator call take its first branch
        // and build a new adapter over the refilled lists.
        pagerAdapter = null;

        // Each type pairs an id with a tab title. The id becomes the child fragment's "typeId"
        // argument, and the tabs follow the order added here.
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

        for (ThemeType item : themeTypes) {
            titles.add(new String(item.getTitle()));
            // Every reload creates new child fragments, one per type, in the same order as the
            // titles.
            fragments.add(ThemeChildFragment.newInstance(item.getId()));
        }

        initIndicator();
    }
}
