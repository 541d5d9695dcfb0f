/*
 * Pages through a fixed list of fragments and lets only the page on screen reach the resumed
 * state.
 */
package com.zaltabex.libbasecoreui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Shows the given fragments as the pages, in list order.
 */
public class DefaultViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public DefaultViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        // Pages off screen stop at started, so a page's onResume marks the moment it becomes
        // visible.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() minus 1.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
