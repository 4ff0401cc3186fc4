package com.welrozo.android.util;

import android.content.Context;

/**
 * Device facts for the teacher side's requests; the same as DeviceInfo.
 */
public class RTDeviceInfo extends DeviceInfo {

    /**
     * Adds nothing to DeviceInfo; every fact comes from the parent constructor.
     */
    public RTDeviceInfo(Context context) {
        super(context);
    }
}
