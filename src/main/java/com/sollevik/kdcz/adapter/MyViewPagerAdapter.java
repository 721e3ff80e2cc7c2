/*
 * Holds parallel lists of page titles and fragments for a tabbed pager; addData appends to both
 * and notifies the pager.
 */
package com.sollevik.kdcz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * titles and fragments are matched by position, and getPageTitle indexes titles with a
     * fragment position, so each addData call must pass lists of equal length.
     */
    private final List<String> titles = new ArrayList<String>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addData(List<String> titles, List<Fragment> fragments) {
        this.titles.addAll(titles);
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments, not titles.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
