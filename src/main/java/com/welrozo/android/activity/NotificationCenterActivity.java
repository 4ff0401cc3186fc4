/*
 * Shows a three-tab notification center whose tabs and swipeable pages stay in step. initViews
 * adds the tabs first and then sizes the pager adapter from the tab count, so each tab position
 * maps to one page built by NotificationCenterFragment. Page swipes update the selected tab
 * through TabLayoutOnPageChangeListener, and tab taps move the pager through onTabSelected.
 */
package com.welrozo.android.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.fragment.NotificationCenterFragment;
import com.welrozo.android.util.Log;

public class NotificationCenterActivity extends RTBaseActivity implements TabLayout.OnTabSelectedListener
{

    private static final String TAG = "NotificationCenterActivity";

    private Context mContext = null;

    private Toolbar mToolbar = null;

    private ViewPager mViewPager = null;

    private TabLayout mTabLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        initViews();
    }

    private void initViews()
    {
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar_notification_center);
        setSupportActionBar(mToolbar);

        mTabLayout = (TabLayout) findViewById(R.id.tablayout_notification_center);

        // Adding Tabs Dynamically
        mTabLayout.addTab(mTabLayout.newTab().setText("Category 1"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Category 2"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Category 3"));

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mViewPager = (ViewPager) findViewById(R.id.viewpager_notification_center);

        // The count is captured here, so a tab added after this line gets no page.
        final PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mTabLayout.getTabCount());
        mViewPager.setAdapter(mPagerAdapter);

        // Selecting a tab moves the pager, and swipes update the selected tab through the page
        // listener.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(NotificationCenterActivity.this);

    }

    class PagerAdapter extends FragmentStatePagerAdapter
    {

        /**
         * Fixed page count, 3 with the tabs added in initViews.
         */
        int tabCount = 0;

        public PagerAdapter(FragmentManager fm, int tabCount)
        {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each page gets a new fragment with 0 as the first argument and its tab index as the
            // second. The state adapter may destroy and recreate pages that go off screen.
            return NotificationCenterFragment.newInstance(0, position);
        }

        @Override
        public int getCount()
        {
            return tabCount;
        }

    }

    @Override
    public void refreshView()
    {
        // Only logs; nothing on this screen is reloaded.
        Log.d(TAG, "RefreshView Called");

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
    }

}
