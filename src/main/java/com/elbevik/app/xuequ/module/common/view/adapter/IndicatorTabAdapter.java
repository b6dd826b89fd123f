/*
 * Pairs a list of tab titles with a list of fragments for an indicator view pager. Each tab is a
 * TextView inflated from a layout and reused through a holder stored in the view's tag. Each
 * fragment handed out receives its page index as a "position" argument.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevik.android.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class IndicatorTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private LayoutInflater inflater;
    private List<String> titles;
    private List<Fragment> fragments;

    public IndicatorTabAdapter(Context context, FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list needs at least as many
        // entries as the title list.
        return titles.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TabHolder holder;
        // A fresh tab view gets a holder stored in its tag, and a recycled view reuses that holder
        // instead of looking its TextView up again.
        if (convertView == null) {
            holder = new TabHolder();
            convertView = inflater.inflate(R.layout.layout_common_type, container, false);
            // The cast depends on the root of layout_common_type being a TextView.
            holder.textView = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (TabHolder) convertView.getTag();
        }
        String title = titles.get(position);
        holder.textView.setText(title);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = fragments.get(position);
        // Arguments that are already set are kept, and only the "position" key is added or
        // overwritten, so the fragment can read its own page index.
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    static class TabHolder {
        TextView textView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild all pages on notifyDataSetChanged, so a changed
        // title or fragment list is reflected.
        return PagerAdapter.POSITION_NONE;
    }
}
