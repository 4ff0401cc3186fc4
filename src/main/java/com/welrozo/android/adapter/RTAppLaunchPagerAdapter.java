/*
 * Supplies the pages of a first-launch walkthrough to a ViewPager, one page for each constant of
 * AppLaunchPagerEnum in declaration order. Each page is inflated from its constant's layout. A
 * page containing the done button gets a listener that stores a completion flag through
 * RTSessionManager. The listener then finishes the host when it is an ApplicationLoadingActivity
 * and starts WelcomeActivity. The inflated page view is itself the key object returned to the
 * pager, which is why isViewFromObject compares by identity.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.akshardham.R;
import com.welrozo.android.activity.ApplicationLoadingActivity;
import com.welrozo.android.activity.WelcomeActivity;
import com.welrozo.android.util.RTSessionManager;

public class RTAppLaunchPagerAdapter extends PagerAdapter {
    private Context mContext;
    private RTSessionManager mSessionManager;

    public RTAppLaunchPagerAdapter(Context context) {
        mContext = context;
        mSessionManager = new RTSessionManager(mContext);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The position indexes the enum directly, so the order and number of pages, positions 0 to
        // 3, follow the constant declarations.
        AppLaunchPagerEnum customPagerEnum = AppLaunchPagerEnum.values()[position];

        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);

       TextView btnDone = layout.findViewById(R.id.btn_app_launch_done);
        // Only layouts that contain the button get a listener; on other pages findViewById returns
        // null and the check skips them.
        if (btnDone != null)
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written before the activity is finished or a new one is started.
                    mSessionManager.putBooleanValue("APP_FIRST_TIME_LAUNCHING_DONE", true);

                    if (mContext instanceof ApplicationLoadingActivity)
                        ((ApplicationLoadingActivity) mContext).finish();

                    mContext.startActivity(new Intent(mContext, WelcomeActivity.class));
                }
            });

        // PagerAdapter leaves adding the page to the adapter; destroyItem removes the same view
        // when the pager releases it.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return AppLaunchPagerEnum.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        AppLaunchPagerEnum customPagerEnum = AppLaunchPagerEnum.values()[position];
        // Titles come from each constant's string resource, resolved against the adapter's
        // context.
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    /**
     * Each constant pairs a title string resource with a page layout resource; the getters return
     * them unchanged.
     */
    public enum AppLaunchPagerEnum {

        RED(R.string.app_launch_screen1, R.layout.app_launch_screen_1),
        GREEN(R.string.app_launch_screen2, R.layout.app_launch_screen_2),
        YELLOW(R.string.app_launch_screen3, R.layout.app_launch_screen_3),
        BLUE(R.string.app_launch_screen4, R.layout.app_launch_screen_4);

        private int mTitleResId;
        private int mLayoutResId;

        AppLaunchPagerEnum(int titleResId, int layoutResId) {
            mTitleResId = titleResId;
            mLayoutResId = layoutResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

        public int getLayoutResId() {
            return mLayoutResId;
        }

    }
}
