/*
 * Pager adapter serving a caller-supplied list of fragments by position, with the page count equal
 * to the list size. On each page request it hands the shared FragmentListener to the fragment if
 * it is one of the three live-index fragment types. Other fragments, such as the plain
 * LiveFragment pages used by TabLayoutActivity, are returned untouched.
 */
package com.talvonex.hry.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvonex.hry.app.base.FragmentListener;
import com.talvonex.hry.app.ui.liveIndex.index.LiveAttentionFragment;
import com.talvonex.hry.app.ui.liveIndex.index.LiveCategoryFragment;
import com.talvonex.hry.app.ui.liveIndex.index.LiveRecommendFragment;

import java.util.List;

public class LiveIndexPagerAdapter extends FragmentPagerAdapter {

    private FragmentListener mFragmentListener;
    private List<Fragment> mFragmentList;

    public LiveIndexPagerAdapter(FragmentManager mFragmentManager, List<Fragment> mFragmentList, FragmentListener mFragmentListener) {
        super(mFragmentManager);

        this.mFragmentList = mFragmentList;
        this.mFragmentListener = mFragmentListener;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment mFragment = mFragmentList.get(position);

        // The listener is set again on every getItem call and may be null, as TabLayoutActivity
        // passes it.
        if (mFragment instanceof LiveAttentionFragment) {
            ((LiveAttentionFragment) mFragment).setFragmentListener(mFragmentListener);
        } else if (mFragment instanceof LiveRecommendFragment) {
            ((LiveRecommendFragment) mFragment).setFragmentListener(mFragmentListener);
        } else if (mFragment instanceof LiveCategoryFragment) {
            ((LiveCategoryFragment) mFragment).setFragmentListener(mFragmentListener);
        }

        return mFragment;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
