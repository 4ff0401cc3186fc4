/*
 * Creates one SessionManager lazily per CentralFactory instance and returns it on every later
 * call, ignoring any context passed after the first.
 */
package com.welrozo.android.util;

import android.content.Context;

public class CentralFactory {
    SessionManager sessionManager = null;

    public SessionManager getSeesionManager(Context context) {
        if (sessionManager == null) {
            sessionManager = new SessionManager(context);
        }

        return sessionManager;
    }




}
