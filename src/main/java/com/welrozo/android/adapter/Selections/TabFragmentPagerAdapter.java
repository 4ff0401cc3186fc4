package com.welrozo.android.adapter.Selections;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the selection screen, one per level (Boards, Class, Division, Subject), each with a tab
 * of the same title. Adding a level that is already shown replaces it and drops the levels after
 * it; removing a level drops it and the levels after it. Picking a tab shows its page.
 */
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter implements TabLayout.OnTabSelectedListener {

    /**
     * A page keeps the fragment class and arguments rather than a fragment, so getItem can build a
     * fresh fragment each time the pager rebuilds a position.
     */
    private static final class Page {
        final String title;
        final Class<? extends Fragment> fragmentClass;
        final Bundle arguments;

        Page(String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }

    private final Context mContext;
    private final ViewPager mViewPager;
    private final TabLayout mTabLayout;
    private final List<Page> mPages = new ArrayList<>();

    public TabFragmentPagerAdapter(Context context, FragmentManager fragmentManager, ViewPager viewPager, TabLayout tabLayout) {
        super(fragmentManager);
        mContext = context;
        mViewPager = viewPager;
        mTabLayout = tabLayout;
        // The adapter attaches itself to the pager here. The tab layout may be null, and then only
        // pages are kept.
        mViewPager.setAdapter(this);
        if (mTabLayout != null) {
            mTabLayout.addOnTabSelectedListener(this);
        }
    }

    /** Shows the page with this title last, after dropping the same title and all pages after it. */
    public void addPage(String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        // The title identifies a level. Example: with Boards, Class and Division shown, adding
        // Class drops Class and Division and then appends Class, giving Boards and Class.
        for (int i = 0; i < mPages.size(); i++) {
            if (mPages.get(i).title.equals(title)) {
                dropFrom(i);
                break;
            }
        }
        mPages.add(new Page(title, fragmentClass, arguments));
        if (mTabLayout != null) {
            // The new tab is added unselected, so the current tab doesn't change.
            mTabLayout.addTab(mTabLayout.newTab().setText(title), false);
        }
        notifyDataSetChanged();
    }

    /** Drops the page at this position and every page after it. */
    public void removePage(int position) {
        if (position < 0 || position >= mPages.size()) {
            return;
        }
        dropFrom(position);
        notifyDataSetChanged();
    }

    private void dropFrom(int position) {
        // Pages are removed from the end so that each removed page's index is also the index of
        // its tab. A tab is only removed when one exists at that index.
        while (mPages.size() > position) {
            int last = mPages.size() - 1;
            mPages.remove(last);
            // The pager is told after each removal, so its count never runs ahead of the list
            // while the tabs are being trimmed.
            notifyDataSetChanged();
            if (mTabLayout != null && last < mTabLayout.getTabCount()) {
                mTabLayout.removeTabAt(last);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        Page page = mPages.get(position);
        return Fragment.instantiate(mContext, page.fragmentClass.getName(), page.arguments);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPages.get(position).title;
    }

    /** Pages are rebuilt after a change, since a position can hold another level than before. */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The guard skips moving the pager when it already shows that page.
        if (tab.getPosition() != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
