/*
 * Hosts a scrolling row of tabs over a ViewPager whose titles and page fragments come from
 * KnowledgePagerPresenter. initView asks the presenter to load the tabs. initIndicator, part of
 * the view contract, builds the indicator and adapter on its first call and only refreshes the
 * adapter on later calls. isReady reports whether the view is still added, and the user id is read
 * once when the presenter is created.
 */
package com.elbevik.app.xuequ.module.offspr.view.fragment;

import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.ScrollIndicatorView;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.transition.OnTransitionTextListener;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar.ColorBar;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.view.adapter.TabIndicatorAdapter;
import com.elbevik.app.xuequ.module.offspr.presenter.KnowledgePagerContract;
import com.elbevik.app.xuequ.module.offspr.presenter.KnowledgePagerPresenter;
import com.tianying.xuequyouer.activity.R;

public class KnowledgeFragment extends BaseAppMVPFragment<KnowledgePagerPresenter>
        implements KnowledgePagerContract.View {
    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView mScrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String userId;
    private TabIndicatorAdapter pagerAdapter;

    @Override
    public KnowledgePagerPresenter injectDependencies() {
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_tab_indicatorview;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        getPresenter().loadTabs();
    }

    @Override
    public void initIndicator() {
        // The adapter receives the presenter's title and fragment lists directly. Later calls
        // therefore only notify it, and they show changes only if the presenter updates those same
        // list objects.
        if (pagerAdapter == null) {
            mScrollIndicatorView.setSplitAuto(true);
            // The bar color is parsed from the color resource fetched as a string.
            mScrollIndicatorView.setScrollBar(new ColorBar(mAppContext, Color.parseColor(getString(R.color.color_fe6033)), 5));
            // Tab text changes between the two color resources as pages are selected.
            mScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(mAppContext, R.color.color_fe6033, R.color.color_5e656f));

            IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mScrollIndicatorView, viewPager);
            pagerAdapter = new TabIndicatorAdapter(mActivity, getChildFragmentManager(), getPresenter().getTitles(),
                    getPresenter().getFragments());
            indicatorViewPager.setAdapter(pagerAdapter);

            // Keeps one page on each side of the current page alive, and starts on the first tab.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(0);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isReady() {
        return isViewAdded();
    }

    public KnowledgePagerPresenter newPresenter() {
        // The user id is read once here and handed to the presenter.
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new KnowledgePagerPresenter(this, mActivity, userId);
    }
}
