package com.welrozo.android.interfaces;

/**
 * Implemented by the activity hosting the sync history fragments: they pass it the count to show
 * in the header and a flag.
 */
public interface SyncHistoryViewListener {
    /**
     * count is the number that the header shows.
     */
    void refreshHeaderView(int count, boolean flag);
}
