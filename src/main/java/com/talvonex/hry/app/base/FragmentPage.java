/*
 * Pager adapter that uses the caller's fragment and title lists directly rather than copies, so
 * both lists must stay aligned by index.
 */
package com.talvonex.hry.app.base;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentPage extends FragmentStatePagerAdapter {
    ArrayList<Fragment> mFragments;
    ArrayList<String> mTitle ;
    public FragmentPage(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> title) {
        super(fm);
        this.mFragments = fragments;
        mTitle = title;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages. getItem and getPageTitle do no checks, so the
        // title list needs at least as many entries as there are fragments.
        return mFragments==null?0: mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }
}
