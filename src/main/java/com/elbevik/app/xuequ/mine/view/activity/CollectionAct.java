/*
 * Shows the user's collections as two tabs, each a CollectionFragment for a different module, with
 * a header button that toggles edit mode. Two pieces of state are shared on the activity: the
 * current page index and the select-mode flag. The ViewPager listener writes the index and pushes
 * the flag to that page's fragment. The header button flips the flag and pushes it to the same
 * page.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.view.adapter.TabLayoutViewPagerAdapter;
import com.elbevik.app.xuequ.mine.R;
import com.elbevik.app.xuequ.mine.view.fragment.CollectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionAct extends BaseAppActivity {

    @BindView(R.id.ib_head_back)
    public ImageButton headBack;// 返回按钮
    @BindView(R.id.btn_head_right)
    public Button headRight;
    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;// 标题
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public TabLayoutViewPagerAdapter adapter;
    public int selectedPosition;
    /**
     * Starts true, so the header button first shows the administer label; each tap flips this
     * value and the label together.
     */
    public boolean selectMode = true; //默认选择模式为真

    /**
     * Plain explicit intent with no extras; nothing is read back from it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CollectionAct.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_act_collection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RouterUtil.injectService(this);
        headTitle.setText(getString(R.string.mine_my_collection));
        headRight.setText(getString(R.string.administer_text));
        headRight.setVisibility(View.VISIBLE);
        initTabs();
    }

    public static boolean isSelectMode(CollectionAct act) {
        return act.selectMode;
    }

    public static int getSelectedPosition(CollectionAct act) {
        return act.selectedPosition;
    }

    /**
     * Casts the adapter's page at pos to CollectionFragment and hands the flag to its setEditMode;
     * the only pages initTabs adds are CollectionFragment instances, at positions 0 and 1.
     */
    public final void setFragmentSelectState(boolean isSelect, int pos) {
        CollectionFragment fragment =
                (CollectionFragment) adapter.getItem(pos);
        if (fragment != null) {
            fragment.setEditMode(isSelect);
        }
    }

    public static void notifyFragmentSelect(CollectionAct act, boolean isSelect, int pos) {
        act.setFragmentSelectState(isSelect, pos);
    }

    /**
     * Acts only when pos matches the tracked selectedPosition; a call for any other page is
     * ignored.
     */
    public void showRightButtonAt(int pos) {
        if (pos == selectedPosition) {
            headRight.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightButtonAt(int pos) {
        if (pos == selectedPosition) {
            headRight.setVisibility(View.GONE);
        }
    }

    public static int setSelectedPosition(CollectionAct act, int pos){
        act.selectedPosition = pos;
        return  pos;
    }

    @OnClick({R.id.ib_head_back, R.id.btn_head_right})
    public void onClick(View view) {
        // Drops a tap that UIHelper.isFastClick reports as a rapid repeat.
        if(UIHelper.isFastClick()){
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.btn_head_right) {
            // Starting from true, the first tap sets false, shows the complete text and calls
            // setEditMode(false) on the current page's fragment; a second tap restores true and
            // the administer text.
            selectMode = !selectMode;
            headRight.setText(getString(selectMode ? R.string.administer_text : R.string.complete_text));
            setFragmentSelectState(selectMode, selectedPosition);
            }
    }

    /**
     * 初始化标签
     */
    public final void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.shouye_ddqwd));
        titles.add(getString(R.string.common_edu_child));
        // Fragments are added in the same order as titles, so the first title goes with the XQLY
        // page and the second with the YEYF page.
        fragments.add(CollectionFragment.newInstance(XueQuModule.XQLY.getValue(), 2));
        fragments.add(CollectionFragment.newInstance(XueQuModule.YEYF.getValue(), 4));
        adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive once created, so a fragment's edit state survives
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, with position being the leftmost visible page. When
                // dragging from tab 0 to tab 1 it stays 0 until the page settles, and the fragment
                // at that index is re-sent the flag each frame.
                setSelectedPosition(CollectionAct.this, position);
                notifyFragmentSelect(CollectionAct.this, isSelectMode(CollectionAct.this), getSelectedPosition(CollectionAct.this));
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
