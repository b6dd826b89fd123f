/*
 * Supplies fragment pages and their tab titles to a tabbed pager from two caller-supplied lists
 * that share positions, so titles.get(i) labels fragments.get(i). A null fragment list gives zero
 * pages, and a null title list gives an empty title for every page.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabLayoutViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the fragment list, so the title list needs at least as many
        // entries as the fragment list or a later position throws IndexOutOfBoundsException.
        return titles != null ? titles.get(position) : "";
    }

}
