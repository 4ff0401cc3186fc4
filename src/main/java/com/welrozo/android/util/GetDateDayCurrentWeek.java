/*
 * Static helpers that map weekday numbers to three-letter names and to dd/MM/yyyy dates in the
 * current week, plus parsing and day arithmetic in that format. Week positions come from
 * Calendar.DAY_OF_WEEK, which runs Sunday 1 to Saturday 7. Day offsets are added as whole 24-hour
 * spans of milliseconds.
 */
package com.welrozo.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetDateDayCurrentWeek {

	/**
	 * MON sits at index 1 and SUN at 7; index 0 is a placeholder, because getDay sends 0 to SUN.
	 */
	static private String[] day = { "","MON", "TUE", "WED", "THU", "FRI", "SAT","SUN" };

	/**
	 * Calendar's Sunday 1 to Saturday 7 minus 1 gives Monday 1, which maps to MON, and Sunday 0,
	 * which goes through getDay's 0 case to SUN. The formatted date here is thrown away.
	 */
	public static String getCurrentDay() 
	{
		Calendar cal = Calendar.getInstance();
		Date dt = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		sdf.format(dt);
		return getDay(cal.get(Calendar.DAY_OF_WEEK) - 1);
	}

	public static String getDay(int dayNbr) {
		if (dayNbr == 0)
			return day[7];
		else
			return day[dayNbr];
	}

	/**
	 * dayNbr uses Calendar numbering, and both unequal branches reduce to adding dayNbr - today
	 * days. Example: on Wednesday (4), dayNbr 6 adds 2 days (Friday) and dayNbr 2 adds -2
	 * (Monday).
	 */
	public static String getDate(int dayNbr) {
		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.SUNDAY);
		int today = cal.get(Calendar.DAY_OF_WEEK);

		if (today < dayNbr)
		{
			return getDateObjectPaternForDDMMYY(AddDaysToCurrentDate(-(today - dayNbr)));
		} 
		else if (today > dayNbr)
		{
			return getDateObjectPaternForDDMMYY(AddDaysToCurrentDate(dayNbr - today));
		}
		else if (today == dayNbr)
		{
			return getCurrentDateInDDMMFormat();
		}
		return "";
	}

	/**
	 * Example: 2 days adds 172,800,000 ms to the current time. The long casts keep large day
	 * counts from overflowing int.
	 */
	public static Date AddDaysToCurrentDate(int numberOfDaysToAdd)
	{
		long modifiedDate = System.currentTimeMillis() + (3600L * 24L * 1000L * (long) numberOfDaysToAdd);
		return new Date(modifiedDate);
	}

	public static String getCurrentDateInDDMMFormat() 
	{
		Date dt = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		return sdf.format(dt);
	}

	public static String getDateObjectPaternForDDMMYY(Date csevDate) // Returns
																		// a
																		// DD/MM/YYYY
																		// format
																		// date
																		// string
																		// from
																		// a
																		// date
																		// object
	{
		// A null date gives null, which AddDaysToGivenDate relies on when parsing fails.
		if (csevDate != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			sdf.format(csevDate);
			return sdf.format(csevDate).toString();
		} else
			return null;
	}

	/*
	 * This utility function takes Weekday code as an input and returns the
	 * date object for that day in the current week. It uses
	 * GetDateDayCurrentWeek.AddDaysToCurrentDate function to return date object
	 * for input Weekday code.
	 */
	public static Date getDateFromDayCount(int dayNbr) {
		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.SUNDAY);
		int today = cal.get(Calendar.DAY_OF_WEEK);
		
		// Converts Monday 1 to Sunday 7 into Calendar numbering: 7 becomes 0 and then 1 (Sunday),
		// and 1 becomes 2 (Monday). Example: Monday (1) on a Thursday (5) gives 2 - 5 = -3 days.
		if (dayNbr == 7)
			dayNbr = 0;
		dayNbr++;

		if (today < dayNbr) 
		{
			return GetDateDayCurrentWeek.AddDaysToCurrentDate(-(today - dayNbr));
		} 
		else if (today > dayNbr) 
		{
			return GetDateDayCurrentWeek.AddDaysToCurrentDate(dayNbr - today);
		} 
		else if (today == dayNbr)
		{
			return GetDateDayCurrentWeek.AddDaysToCurrentDate(0);
		}
		return null;
	}

	/**
	 * Takes Monday 1 to Sunday 7 and shifts to Calendar numbering: 7 calls getDate(1), and 3 (WED)
	 * calls getDate(4). Anything above 7 is reset to Monday.
	 */
	public static String getDateStr(int dayNbr) 
	{
		if (dayNbr == 7)
			return getDate(1);
		else if (dayNbr > 7)
			dayNbr = 1;
		return getDate(dayNbr+1);
	}

	public static Date getDateObjectFromString(String dateStr) 
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date dtNew = null;
		try {
			// If parsing fails the stack trace is printed and null is returned.
			dtNew = sdf.parse(dateStr);
		} catch (ParseException ex1) {
			ex1.printStackTrace();
		}
		return dtNew;
	}

	/**
	 * Any exception while parsing or adding leaves modifiedDate null, so the method returns null
	 * instead of throwing.
	 */
	public static String AddDaysToGivenDate(String DateStr, int numberOfDaysToAdd)
	{
		Date modifiedDate = null;
		try 
		{
			long selectedDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(DateStr).getTime()+ (3600L * 24L * 1000L * (long) numberOfDaysToAdd);
			modifiedDate = new Date(selectedDate);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return getDateObjectPaternForDDMMYY(modifiedDate);
	}
}
