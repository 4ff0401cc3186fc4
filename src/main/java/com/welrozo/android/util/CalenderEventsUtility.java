package com.welrozo.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.akshardham.R;

/**
 * Adds events and notices (from date to to date) and homework reminders (on the due date) to the
 * phone's calendar through the calendar app's insert screen, where the user saves them.
 */
public final class CalenderEventsUtility {

    private static final String TAG = "CalenderEventsUtility";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long ONE_DAY = 24L * 60L * 60L * 1000L;

    private CalenderEventsUtility() {
    }

    /** An all-day event covering the days from begin to end (epoch milliseconds). */
    public static void addEventToCalender(Context context, long begin, long end, String title) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end > begin ? end + ONE_DAY : begin + ONE_DAY)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.Events.TITLE, title);
        start(context, intent);
    }

    /**
     * An all-day event with an alarm on the due day. availability is a
     * CalendarContract.Events.AVAILABILITY_* value (0 = busy); rrule a recurrence rule, "" for a
     * single event.
     */
    public static void addReminderToCalender(Context context, long begin, long end, String title, String description,
                                             String location, int availability, String rrule) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end > begin ? end + ONE_DAY : begin + ONE_DAY)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, availability)
                .putExtra(CalendarContract.Events.HAS_ALARM, 1);
        // A null or empty rrule leaves the event single.
        if (rrule != null && rrule.length() > 0) {
            intent.putExtra(CalendarContract.Events.RRULE, rrule);
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // A null context does nothing, without any message.
        if (context == null) {
            return;
        }
        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No calendar app", e);
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
