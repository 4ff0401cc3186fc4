/*
 * Schedules wake-up alarms that broadcast to AlarmReceiver. The constructor captures the
 * AlarmManager, one broadcast PendingIntent and a Calendar set to the creation time. Each
 * scheduling method then moves that shared Calendar forward or sets its time of day, so offsets
 * add up across calls on one instance. A null context only logs and leaves all three fields unset.
 */
package com.welrozo.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welrozo.android.receiver.AlarmReceiver;

import java.util.Calendar;

public class AutoSyncAlarmManager {


    public static String TAG = AutoSyncAlarmManager.class.getSimpleName();

    private PendingIntent mAlarmIntent;
    private Calendar mCalendar;
    private AlarmManager mAlarmManager;

    public AutoSyncAlarmManager(Context context) {


        if (context != null) {
            Log.e(TAG, " AlarmReceiver Constructor called  ");

            mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, AlarmReceiver.class);

            // Request code 0 with an equal intent gives every instance an equal PendingIntent, so
            // a new alarm replaces the previous one and cancel removes alarms set through any
            // instance.
            mAlarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());

        } else {

            Log.e(TAG, " mContext  is null ");
        }

    }

    public void setAlarmAfterFewMinutes(int minInMinutes) {
        Log.e(TAG, "  set Alarm After  " + minInMinutes + "   Minutes ");
        // Example: created at 10:00, a call with 15 fires once at 10:15; a second call with 15 on
        // the same instance fires at 10:30, since the calendar is never reset.
        mCalendar.add(Calendar.MINUTE, minInMinutes);
        mAlarmManager.set(AlarmManager.RTC_WAKEUP,
                mCalendar.getTimeInMillis(), mAlarmIntent);
    }

    public void setAlarmAfterRepeatInterval(int durationInMins) {
        Log.e(TAG, " set Alarm After Repeat Interval " + durationInMins + "   Minutes ");
        // Adds the duration to the stored time for the first alarm. The repeat interval passed to
        // setRepeating is in milliseconds, so the minute count is converted.
        mCalendar.add(Calendar.MINUTE, durationInMins);
        // Example: 30 gives a first trigger 30 minutes after the stored time, then repeats every
        // 1,800,000 ms.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), durationInMins * 60 * 1000L, mAlarmIntent);
    }

    public void setAlarmDailyFixedTime() {

        final int hour = 8;
        final int min = 30;

        // Only hour and minute change; the date stays that of the stored time, so if 8:30 has
        // already passed today the first trigger lies in the past and AlarmManager delivers it
        // right away.
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, min);

        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int; the inexact variant
        // lets the system shift delivery to batch alarms.
        int interval = 24 * 60 * 60 * 1000;
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), interval, mAlarmIntent);
    }


    /**
     * The null check covers an instance built with a null context.
     */
    private void cancelAlarm() {
        if (mAlarmManager != null)
            mAlarmManager.cancel(mAlarmIntent);
    }


}
