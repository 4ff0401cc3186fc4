/*
 * Holds a title string and a title resource id, fixed by the package-private constructor and read
 * through two getters.
 */
package com.welrozo.android.init;

public class AppLaunchPagerEnum {


    private String mTitle;
    private int mTitleResId;

    AppLaunchPagerEnum(String title, int titleResId) {
        mTitle = title;
        mTitleResId = titleResId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
