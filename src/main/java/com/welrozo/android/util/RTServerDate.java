/*
 * Reports the device clock's current time as a date string, a date-and-time string via
 * RTDateConversion, or epoch milliseconds.
 */
package com.welrozo.android.util;

import java.util.Calendar;

public class RTServerDate {

	public RTServerDate() {
	}

	public String getDate() {
		return RTDateConversion.convertDateToString(Calendar.getInstance().getTime());
	}

	public String getDateAndTime() {
		return RTDateConversion.convertDateToDateAndTimeStrFormat(Calendar.getInstance().getTime());
	}

	public long getCurrentTimeStamp() {
		return System.currentTimeMillis();
	}

}
