package com.elbevik.app.xuequ.module.offspr.view.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.elbevik.android.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.transition.ColorTransitionListener;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.slidebar.ColorBar;
import com.elbevik.app.xuequ.base.BaseContract;
import com.elbevik.app.xuequ.base.BaseMvpFragment;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.view.adapter.TabPagerAdapter;
import com.elbevik.app.xuequ.module.offspr.presenter.KnowledgePagerContract;
import com.elbevik.app.xuequ.module.offspr.presenter.KnowledgePagerPresenter;
import com.tianying.xuequyouer.activity.R;

/**
 * Tab host for the knowledge pages. Titles and child fragments come from KnowledgePagerPresenter,
 * which calls back into initIndicator.
 */
public class KnowledgeFragment extends BaseMvpFragment
        implements KnowledgePagerContract.View {
    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView mScrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String userId;
    private TabPagerAdapter pagerAdapter;

    @Override
    public BaseContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab_indicatorview;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ((KnowledgePagerPresenter) getPresenter()).loadTabs();
    }

    /**
     * The first call builds the indicator and pager. Later calls only refresh the existing adapter
     * with the presenter's current titles and fragments.
     */
    @Override
    public void initIndicator() {
        if (pagerAdapter == null) {
            // Tabs split the width evenly here, unlike ThemeFragment, which turns splitting off.
            mScrollIndicatorView.setSplitAuto(true);
            mScrollIndicatorView.setScrollBar(new ColorBar(context, Color.parseColor(getString(R.color.color_fe6033)), 5));
            mScrollIndicatorView.setOnTransitionListener(new ColorTransitionListener().setColorId(context, R.color.color_fe6033, R.color.color_5e656f));

            IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mScrollIndicatorView, viewPager);
            pagerAdapter = new TabPagerAdapter(activity, v(), ((KnowledgePagerPresenter) getPresenter()).getTitles(),
                    ((KnowledgePagerPresenter) getPresenter()).getFragments());
            indicatorViewPager.setAdapter(pagerAdapter);

            // One page on each side stays alive, so a neighbouring tab keeps its state while the
            // user swipes.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(0);
        } else {
            pagerAdapter.refresh();
        }
    }

    @Override
    public boolean isReady() {
        return x();
    }

    public KnowledgePagerPresenter newPresenter() {
        userId = AccountLogic.getLoginUserId(e());
        return new KnowledgePagerPresenter(this, activity, userId);
    }
}
