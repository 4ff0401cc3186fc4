/*
 * Callback for signalling that a pull-to-refresh operation has finished.
 */
package com.welrozo.android.service;

public interface PullToRefreshListener{
    void onPullToRefreshFinish();
}
