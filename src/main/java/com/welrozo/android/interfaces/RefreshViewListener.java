package com.welrozo.android.interfaces;

/**
 * Implemented by screens that redraw their data when a sync finishes (AutoSyncReceiver calls it).
 */
public interface RefreshViewListener {
    /**
     * Reload whatever data the finished sync may have changed.
     */
    void refreshView();
}
