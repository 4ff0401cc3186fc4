/*
 * Serves a fixed set of fragments to a ViewPager, with a tab title for each. The caller adds pages
 * through addFrag, and the pager reads them by position.
 */
package com.welrozo.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the pending approvals screen (gallery, profile), one fragment per tab, titled as
 * added.
 */
public class PendingApprovalAdapter extends FragmentPagerAdapter {

    /**
     * These two lists are parallel: index i in each holds the same page's fragment and title.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public PendingApprovalAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Appends to both lists together, keeping their indexes aligned. The call order sets the page
     * order.
     */
    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
