package com.welrozo.android.util;

import com.akshardham.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateDayCurrentWeek {

	/**
	 * Refreshed at the start of getCurrentDay and getDate, so the "current" day follows the
	 * clock.
	 */
	static Calendar calendar = Calendar.getInstance();
	static int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

	/**
	 * Holds resource ids turned into decimal strings, not day names. Index 0 is empty, so
	 * positions 1..7 line up with DAY_OF_WEEK.
	 */
	private static String[] day = { "", String.valueOf(R.string.mon),String.valueOf(R.string.tue),String.valueOf(R.string.wed),String.valueOf(R.string.thu),String.valueOf(R.string.fri),String.valueOf(R.string.sat),String.valueOf(R.string.sun) };
	
	
	
	/**
	 * This method is responsible for get Current Day
	 * @return String
	 */
	public static String getCurrentDay() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		simpleDateFormat.format(date);
		calendar = Calendar.getInstance();
		// DAY_OF_WEEK counts Sunday as 1, so subtract one to match getDay (0 is Sunday).
		return getDay(calendar.get(Calendar.DAY_OF_WEEK) - 1);
	}
	/**
	 * This method is responsible for get Day
	 * @param int
	 * @return String
	 */
	public static String getDay(int d) {
		// 0 is treated as 7, the last entry; values outside 0..7 throw
		// ArrayIndexOutOfBoundsException.
		if (d == 0)
			return day[7];
		return day[d];
	}

	/**
	 * This method is responsible for get Date
	 * @param int
	 * @return String
	 */
	public static String getDate(int d) {
		String dateStr = "";
		calendar = Calendar.getInstance();
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// d is a DAY_OF_WEEK value (1..7); e.g. today 3 and d 5 gives today +2 days. This and the
		// next branch add the same signed offset.
		if (dayOfWeek < d) {
			Date date = AddDaysToCurrentDate(-(dayOfWeek - d));
			dateStr = getDateObjectPaternForDDMMYY(date);

		}
		if (dayOfWeek > d) {
			Date date = AddDaysToCurrentDate(d - dayOfWeek);
			dateStr = getDateObjectPaternForDDMMYY(date);

		}

		if (dayOfWeek == d) {
			dateStr = getCurrentDateInDDMMFormat();

		}

		return dateStr;
	}

	/**
	 * This method is responsible for adding days to the current date
	 * @return Date
	 */
	public static Date AddDaysToCurrentDate(int days) {

		// This is a long, but days * DAY_IN_MS is still computed as a long, so large offsets do
		// not overflow.
		long DAY_IN_MS = 1000 * 60 * 60 * 24;
		return new Date(System.currentTimeMillis() + (days * DAY_IN_MS));
	}

	/**
	 * This method is responsible for get Current Date In DDMM Format
	 * @return String
	 */
	public static String getCurrentDateInDDMMFormat() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		return simpleDateFormat.format(date);
	}

	/**
	 * This method is responsible for get Date Object Patern For DDMMYY and return string
	 * @param date
	 * @return String
	 */
	public static String getDateObjectPaternForDDMMYY(Date date) {
		String dateString = null;
		if (date != null) { 
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
			simpleDateFormat.format(date);
			dateString = simpleDateFormat.format(date);
		}
		return dateString;
	}

	/**
	 * This method is responsible for get Date Str base on day
	 * @param int
	 * @return String
	 */
	public static String getDateStr(int day) {
		String dateStr = "";
		// Shifts by one: 0..6 map to DAY_OF_WEEK 1..7, and 7 wraps to 1; any other value returns
		// "".
		switch (day) {
		case 0: {
			dateStr =getDate(1);
			break;
		}
		case 1: {
			dateStr = getDate(2);
			break;
		}
		case 2: {
			dateStr = getDate(3);
			break;
		}
		case 3: {
			dateStr = getDate(4);
			break;
		}
		case 4: {
			dateStr = getDate(5);
			break;
		}
		case 5: {
			dateStr = getDate(6);
			break;
		}
		case 6: {
			dateStr =getDate(7);
			break;
		}
		
		case 7: {
			dateStr = getDate(1);
			break;
		}
		
		}
		
		return dateStr;
	}
	
	

}
