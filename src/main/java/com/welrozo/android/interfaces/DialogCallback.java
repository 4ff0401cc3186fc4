package com.welrozo.android.interfaces;

/**
 * The two buttons of a confirmation dialog.
 */
public interface DialogCallback {
    /**
     * Called for the dismissing button; okButtonEvent is its confirming counterpart.
     */
    void cancelButtonEvent();

    void okButtonEvent();
}
