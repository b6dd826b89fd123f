/*
 * Pairs a list of tab titles with a list of fragments for an indicator view pager. Each tab is a
 * TextView showing its title, and each page is the fragment at the same index. The two lists must
 * be index-aligned, and the fragment list must be at least as long as the title list, because
 * getCount uses only the titles. Each fragment gets its page index under the "position" argument
 * key before it is returned.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.IndicatorViewPager;

import java.util.List;

public class TabIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private LayoutInflater mInflater;
    private List<String> dataList;
    private List<Fragment> fragments;

    public TabIndicatorAdapter(Context mContext, FragmentManager fragmentManager, List<String> dataList, List<Fragment> fragmentList) {
        super(fragmentManager);
        mInflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count and the tab count both come from the title list alone.
        return dataList.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = fragments.get(position);
        Bundle args = fragment.getArguments();
        // Existing arguments are kept and only the position key is added, so values the caller
        // already put in the fragment survive.
        if (args == null) {
            args = new Bundle();
        }
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.common_layout_common_type, container, false);
            // The inflated layout's root is the TextView itself, so the inflated view is cast
            // directly.
            holder.tvTitle = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            // Recycled tab views carry their holder in the tag, so no lookup is repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(dataList.get(position));
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        //这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
        // 表示数据没变化不用更新
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Holds the title view of a tab so a reused tab view can be relabelled.
     */
    public static class ViewHolder {
        public TextView tvTitle;
    }
}
