package com.welrozo.android.model.activitylogs;

/**
 * A medium (SMS, app, ...) of an activity log entry.
 */
public class CommunicationMedia {
}
