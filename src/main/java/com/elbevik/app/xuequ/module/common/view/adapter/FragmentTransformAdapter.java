/*
 * Serves fragments from a caller-supplied list to a pager by position, with one page per list
 * entry. The list must be non-null, because neither getItem nor getCount checks it.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;

import java.util.ArrayList;

public class FragmentTransformAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentTransformAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

}
