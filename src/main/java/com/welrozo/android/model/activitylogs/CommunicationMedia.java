package com.welrozo.android.model.activitylogs;

import java.io.Serializable;

/**
 * A medium (SMS, app, ...) of an activity log entry.
 */
public class CommunicationMedia implements Serializable {
}
