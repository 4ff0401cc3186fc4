/*
 * Reads this app's version name and version code from the package manager through the context
 * given at construction.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {


    Context context = null;

    public AppInfo(Context context) {
        this.context = context;
    }

    /**
     * Both lookups query the app's own package with flags 0; a NameNotFoundException is passed on
     * to the caller.
     */
    private String showVersionName() throws PackageManager.NameNotFoundException  {
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

        return pInfo.versionName;
    }

    private int showVersionCode() throws PackageManager.NameNotFoundException  {
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

        return pInfo.versionCode;

    }


}
