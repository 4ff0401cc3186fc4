/*
 * Holds only a static TAG, taken from WelcomeActivity's class name.
 */
package com.welrozo.android.activity;

public class RTEventActivity {
    public static String TAG = WelcomeActivity.class.getSimpleName();
}
