/*
 * Supplies the pages of a first-launch walkthrough, one page per enum constant in declaration
 * order. Each page's layout and title come from the constant at that position. A page whose layout
 * contains the done button stores a completion flag in SessionManager, finishes the host if it is
 * the splash activity, and opens the login screen.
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
import com.welrozo.android.activity.LoginActivity;
import com.welrozo.android.activity.SplashActivity;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

public class AppLaunchPagerAdapter extends PagerAdapter {
    public static String TAG = AppLaunchPagerAdapter.class.getSimpleName();
    private Context mContext;
    private SessionManager mSessionManager;

    public AppLaunchPagerAdapter(Context context) {
        mContext = context;
        // The SessionManager is created once here and used by every done button this adapter
        // wires.
        mSessionManager = new SessionManager(mContext);
        Log.d(TAG, "AppLaunchPagerAdapter constructor called  :::::    ");
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // The position indexes values() directly, so page order is the enum's declaration order.
        AppLaunchPagerEnum customPagerEnum = AppLaunchPagerEnum.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
        TextView done = (TextView) layout.findViewById(R.id.btn_app_launch_done);
        // Only layouts that contain the done button get a listener; the other pages only show
        // content.
        if (done != null){
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is written before any navigation starts.
                    mSessionManager.putBooleanValue("APP_FIRST_TIME_LAUNCHING_DONE", true);
                    // The host is finished only when it is the splash activity; any other host
                    // stays on the back stack below login.
                    if (mContext instanceof SplashActivity)
                    {
                        ((SplashActivity)mContext).finish();
                    }
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
        }
        // The inflated page is added to the container and also returned as its own key, which
        // isViewFromObject compares by identity.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The object passed in is the view returned by instantiateItem, so it can be removed
        // directly.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return AppLaunchPagerEnum.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        AppLaunchPagerEnum customPagerEnum = AppLaunchPagerEnum.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    /**
     * Each constant pairs a title string with a layout. Adding a constant adds a page, and
     * reordering the constants reorders the pages.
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
