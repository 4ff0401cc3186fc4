package com.welrozo.android.interfaces;

/**
 * Told by the login sync when the server answers with an error status.
 */
public interface onLoginExceptionListener {
    /**
     * status is the error status the server answered with.
     */
    void onLoginException(String status);
}
