/*
 * Screen with a scrollable tab strip linked to a view pager of six LiveFragment pages. Titles come
 * from a parallel list of six strings matched to pages by index, and each tab gets a custom view
 * whose text is taken from that list. The first tab starts bold, 20sp and selected. The selection
 * listener then gives a chosen tab that style, returns a left tab to normal 14sp, and moves the
 * pager to the chosen position.
 */
package com.talvonex.hry.app;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutActivity extends AppCompatActivity {
    @BindView(R.id.tab_view)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    LiveIndexPagerAdapter liveIndexPagerAdapter;
    List<Fragment> fragmentList;
    ArrayList<String> arrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tab_layout);
        // Binding has to run after setContentView so the tab and pager views exist; otherwise the
        // required-view lookup fails.
        ButterKnife.bind(this);

        arrayList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        fragmentList.add(new LiveFragment());
        fragmentList.add(new LiveFragment());
        fragmentList.add(new LiveFragment());
        fragmentList.add(new LiveFragment());
        fragmentList.add(new LiveFragment());
        fragmentList.add(new LiveFragment());

        arrayList.add("关注");
        arrayList.add("精选");
        arrayList.add("美妆");
        arrayList.add("美食");
        arrayList.add("户外");
        arrayList.add("娱乐");


        // A null listener is passed; since every page is a LiveFragment, the adapter hands no
        // listener to any page anyway.
        liveIndexPagerAdapter = new LiveIndexPagerAdapter(getSupportFragmentManager(), fragmentList, null);
        mViewPager.setAdapter(liveIndexPagerAdapter);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt(i) below
        // returns a tab for each index under getCount.
        mTabLayout.setupWithViewPager(mViewPager);

        // The loop needs arrayList to hold at least as many titles as the adapter has pages; both
        // hold six, so index 5 is the last title read.
        for (int i = 0; i < liveIndexPagerAdapter.getCount(); i++) {
            TabLayout.Tab mTab = mTabLayout.getTabAt(i);

            mTab.setCustomView(R.layout.layout_live_tab);

            // The first tab is styled by hand because the selection listener is added only after
            // setup and so is never called for the initial selection.
            if (i == 0) {
                TextView mTabTitle = mTab.getCustomView().findViewById(R.id.live_tab_view);


                mTabTitle.setTypeface(null, Typeface.BOLD);
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTabTitle.setSelected(true);
            }

            TextView mTabTitle = mTab.getCustomView().findViewById(R.id.live_tab_view);

            mTabTitle.setText(arrayList.get(i));
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab mTab) {
                TextView mTabTitle = mTab.getCustomView().findViewById(R.id.live_tab_view);
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTabTitle.setTypeface(null, Typeface.BOLD);
                mTabTitle.setSelected(true);
                // Moves the pager to the tapped tab, so tab 2 shows the third LiveFragment.
                mViewPager.setCurrentItem(mTab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab mTab) {
                TextView mTabTitle = mTab.getCustomView().findViewById(R.id.live_tab_view);
                mTabTitle.setTypeface(null, Typeface.NORMAL);
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mTabTitle.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab mTab) {

            }
        });
    }
}
