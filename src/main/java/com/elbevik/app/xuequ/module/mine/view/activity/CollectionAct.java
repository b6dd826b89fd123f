/*
 * Hosts a two-tab favorites screen where each tab is a CollectionFragment, and a header button
 * toggles an edit flag shared by the tabs. initTabs builds the fragments and titles and wires the
 * adapter to the ViewPager and TabLayout. The page listener records currentPosition and pushes the
 * current editMode to that page through refreshFragment. The header button flips editMode and its
 * own label, then pushes the new value the same way. Fragments call hideRightButton or
 * showRightButton with an index, and these only act when that index is the page now shown.
 */
package com.elbevik.app.xuequ.module.mine.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.module.common.view.adapter.TabLayoutViewPagerAdapter;
import com.elbevik.app.xuequ.module.mine.view.fragment.CollectionFragment;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionAct extends BaseAppActivity {

    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Kept so refreshFragment can look up the fragment at a position after initTabs has run.
     */
    private TabLayoutViewPagerAdapter pagerAdapter;
    /**
     * Index of the page last reported by a page listener; starts at 0, the first tab.
     */
    private int currentPosition;
    /**
     * Starts true, matching the administer_text label that processLogic sets; the click handler
     * always flips the flag and the label together.
     */
    private boolean editMode = true;


    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_collection;
    }

    @Override
    protected void initEvent() {
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                // Label is administer_text while editMode is true and complete_text while it is
                // false.
                headRight.setText(editMode ? getString(R.string.administer_text) : getString(R.string.complete_text));
                refreshFragment(editMode, currentPosition);
            }
        });
    }


    @Override
    protected void processLogic() {
        headTitle.setText(getString(R.string.mine_my_collection));

        headRight.setText(getString(R.string.administer_text));
        headRight.setVisibility(View.VISIBLE);
        initTabs();
    }


    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.shouye_ddzxk));
        titles.add(getString(R.string.mine_edu_child));
        // List order fixes the positions: index 0 is the XQLY fragment and index 1 the YEYF
        // fragment, and currentPosition and the hide/show methods compare against these indexes.
        fragments.add(CollectionFragment.newInstance(XueQuModule.XQLY.getValue(), 2));
        fragments.add(CollectionFragment.newInstance(XueQuModule.YEYF.getValue(), 4));

        pagerAdapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them or lose their edit state.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a drag, with position being the leftmost
                // visible page, so the flag is pushed repeatedly while the pager moves.
                currentPosition = position;
                refreshFragment(editMode, currentPosition);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The cast holds because initTabs only adds CollectionFragment pages to the adapter.
     */
    private void refreshFragment(boolean editMode, int position) {
        //监听Tabs切换，刷新
        CollectionFragment fragment = (CollectionFragment) pagerAdapter.getItem(position);
        if (fragment != null) {
            fragment.setEditMode(editMode);
        }
    }

    /**
     * Does the same work as the ViewPager listener: it stores the new item as currentPosition and
     * pushes the edit flag to it.
     */
    private IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        @Override
        public void onLastPositionScrolled() {

        }

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            currentPosition = currentItem;
            refreshFragment(editMode, currentPosition);
        }
    };

    /**
     * A call for a page that is not on screen does nothing; for example, type 1 while
     * currentPosition is 0 leaves the button as it is.
     */
    public void hideRightButton(int type) {
        if (type == currentPosition) {
            headRight.setVisibility(View.GONE);
        }
    }

    public void showRightButton(int type) {
        if (type == currentPosition) {
            headRight.setVisibility(View.VISIBLE);
        }
    }
}
