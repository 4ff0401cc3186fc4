/*
 * Turns a list of AppSetting entries into AlarmManager schedules for automatic sync, and registers
 * or unregisters runtime broadcast receivers for sync, connectivity and alarm actions on the held
 * Context. autoSyncAlarmSetting first calls getAutoSyncAlarmValues to fill the flag,
 * repeat-interval and fixed-times fields and save the flag to preferences. It then schedules one
 * repeating alarm, or up to three daily fixed-time alarms, or cancels them all. mAlarmIntentFilter
 * is shared: each alarm setup assigns it just before calling registerAlarmReceiver, which reads
 * it, so that order must be kept.
 */
package com.welrozo.android.centraldelegate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.welrozo.android.model.AppSetting;
import com.welrozo.android.receiver.AlarmReceiver;
import com.welrozo.android.receiver.AutoSyncReceiver;
import com.welrozo.android.receiver.ClearDeviceReceiver;
import com.welrozo.android.receiver.NetworkChangeReceiver;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.PreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

public class SyncTriggers
{

	public static String TAG = "SyncTriggers";

	private Context           mContext;
	
	private IntentFilter  mAlarmIntentFilter;
	private IntentFilter mClearDevicIntentFilter;
	
	
	private AutoSyncReceiver mAutoSyncReceiver = null;
	
	
	private NetworkChangeReceiver mNetworkReceiver;
	
	private ClearDeviceReceiver mClearDeviceReceiver;
	
	private AlarmReceiver mAlarmReceiverRepeat = null;
	
	private AlarmReceiver mAlarmReceiverFixed1 = null;
	
	private AlarmReceiver mAlarmReceiverFixed2 = null;
	
	private AlarmReceiver mAlarmReceiverFixed3 = null;
	
	public static final String ACTION_AUTO_SYNC_REPEAT_ALARM = "com.welrozo.android.activity.AUTO_SYNC_REPEAT_ALARM_ACTION";
	
	public static final String ACTION_AUTO_SYNC_FIXED_ALARM_1 = "com.welrozo.android.activity.AUTO_SYNC_FIXED_ALARM_ACTION_1";
	
	public static final String ACTION_AUTO_SYNC_FIXED_ALARM_2 = "com.welrozo.android.activity.AUTO_SYNC_FIXED_ALARM_ACTION_2";
	
	public static final String ACTION_AUTO_SYNC_FIXED_ALARM_3 = "com.welrozo.android.activity.AUTO_SYNC_FIXED_ALARM_ACTION_3";
	
	public static final int AUTO_SYNC_REPEAT_ALARM = 11;
	
	public static final int AUTO_SYNC_FIXED_ALARM_1 = 12;
	
	public static final int AUTO_SYNC_FIXED_ALARM_2 = 13;
	
	public static final int AUTO_SYNC_FIXED_ALARM_3 = 14;
	
	private AlarmManager mAlarmManager;
	
	private Calendar mCalendar;
	
	private PendingIntent mAlarmIntent;
	
	private PendingIntent mRepeatAlarmIntent;
	
	private PendingIntent mFixedAlarmIntent1;
	
	private PendingIntent mFixedAlarmIntent2;
	
	private PendingIntent mFixedAlarmIntent3;
	
	private boolean mbIsSetRepeatAlarm;
	
	private boolean mbIsSetAlarmFlag;
	
	private int mRepeatTimeInterval;
	
	private String mFixedAlarmValuesString = "";
	
	private PreferencesManager mPreferencesManager;

	/**
	 * The context must be non-null: otherwise only an error is logged, mContext and
	 * mPreferencesManager stay null, and later methods that use them throw NullPointerException.
	 */
	public SyncTriggers(Context context)
	{
		
		if(context != null)
		{
			mContext = context;
			// The new RTCentralDelegate is not stored in any field.
			new RTCentralDelegate(mContext);
			mPreferencesManager = new PreferencesManager(mContext);
			
		}
		else
		{
			Log.e(TAG , " context "+ " is null ");
		}
		

	}
	
	/**
	 * Null receivers are skipped, and a failed registration is logged and swallowed, so callers
	 * get no signal that it failed.
	 */
	private void registerReceiverTrigger(BroadcastReceiver receiver ,IntentFilter intentFilter)
	{
		if(receiver != null)
		{
			try
			{
				mContext.registerReceiver(receiver,intentFilter);
				Log.e(TAG , receiver+ "   Receiver : Registered ... ");
				
			}
			catch (IllegalArgumentException e)
			{
				Log.e(TAG , "Errors occurs @ registerReceiver" , e);
				e.printStackTrace();
			}
			catch (Exception e)
			{
				Log.e(TAG , "Errors occurs @ registerReceiver" , e);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Unregistering a receiver the Context does not hold throws IllegalArgumentException, which is
	 * logged here and not passed on, so a repeated unregister call only logs.
	 */
	private void unregisterReceiverTrigger(BroadcastReceiver receiver)
	{
		if(receiver != null)
		{
			try
			{
				mContext.unregisterReceiver(receiver);
				Log.e(TAG , receiver+ "  Receiver : UnRegistered ... ");
			}
			catch (IllegalArgumentException e)
			{
				Log.e(TAG , "Errors occurs @ unregisterReceiver" , e);
				
			}
			catch (Exception e)
			{
				Log.e(TAG , "Errors occurs @ unregisterReceiver" , e);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Creates and registers the auto-sync receiver only while none is held, so repeated calls do
	 * not register a second instance.
	 */
	public void registerSyncReceiver()
	{

		if(mAutoSyncReceiver == null)
		{
			mAutoSyncReceiver = new AutoSyncReceiver(mContext);
			
			String autoSyncAction = "com.welrozo.android.activity.AUTO_SYNC_ACTION";
			IntentFilter intentFilter = new IntentFilter(autoSyncAction);
			registerReceiverTrigger(mAutoSyncReceiver , intentFilter);
		}
				

	}
	
	public void unRegisterSyncReceiver()
	{
		if(mAutoSyncReceiver != null)
		{
			unregisterReceiverTrigger(mAutoSyncReceiver);
			mAutoSyncReceiver = null;
		}
	}
	
	
	/**
	 * A new NetworkChangeReceiver is built on each call, and unRegisterNetworkReceiver acts on
	 * whichever instance the field holds last.
	 */
	public void registerNetworkReceiver()
	{
		mNetworkReceiver = new NetworkChangeReceiver();
		String actionConnectivityChange = "android.net.conn.CONNECTIVITY_CHANGE";
		IntentFilter intentFilter = new IntentFilter(actionConnectivityChange);
		if(mNetworkReceiver != null)
		{
			registerReceiverTrigger(mNetworkReceiver , intentFilter);
		}
	}
	
	public void unRegisterNetworkReceiver()
	{
		if(mNetworkReceiver != null)
		{
			unregisterReceiverTrigger(mNetworkReceiver);
			mNetworkReceiver = null;
		}
	}
	
	/**
	 * Registers the receiver for the given type with the filter mAlarmIntentFilter holds at that
	 * moment. A type outside the four constants, or a receiver not yet created, does nothing.
	 */
	public void registerAlarmReceiver(int alarmType)
	{
		Log.d(TAG, "Registered " + alarmType);
		if(alarmType == AUTO_SYNC_REPEAT_ALARM )
		{
			if(mAlarmReceiverRepeat != null)
			{
				registerReceiverTrigger(mAlarmReceiverRepeat , mAlarmIntentFilter);
			}
		}
		if(alarmType == AUTO_SYNC_FIXED_ALARM_1 )
		{
			if(mAlarmReceiverFixed1 != null)
			{
				registerReceiverTrigger(mAlarmReceiverFixed1 , mAlarmIntentFilter);
			}
		}
		if(alarmType == AUTO_SYNC_FIXED_ALARM_2 )
		{
			if(mAlarmReceiverFixed2 != null)
			{
				registerReceiverTrigger(mAlarmReceiverFixed2 , mAlarmIntentFilter);
			}
		}
		if(alarmType == AUTO_SYNC_FIXED_ALARM_3 )
		{
			if(mAlarmReceiverFixed3 != null)
			{
				registerReceiverTrigger(mAlarmReceiverFixed3 , mAlarmIntentFilter);
			}
		}
	}
	
	/**
	 * Each type unregisters its receiver and cancels its PendingIntent. mAlarmManager is set only
	 * once a schedule method has run, so before that the cancel step is skipped.
	 */
	public void unRegisterAlarmReceiver(int alarmType)
	{
		Log.d(TAG, " unRegistered " + alarmType);
		if(alarmType == AUTO_SYNC_REPEAT_ALARM)
		{
			if(mAlarmReceiverRepeat != null)
			{
				unregisterReceiverTrigger(mAlarmReceiverRepeat);
				// With the field cleared, registerAlarmReceiver skips this type until
				// autoSyncAlarmSetting creates a new receiver.
				mAlarmReceiverRepeat = null;
			}
			if(mAlarmManager != null && mRepeatAlarmIntent != null)
			{
				mAlarmManager.cancel(mRepeatAlarmIntent);
			}
			
				
		}
		if(alarmType == AUTO_SYNC_FIXED_ALARM_1)
		{
			if(mAlarmReceiverFixed1 != null)
			{
				unregisterReceiverTrigger(mAlarmReceiverFixed1);
				mAlarmReceiverFixed1 = null;
			}
			if(mAlarmManager != null && mFixedAlarmIntent1 != null)
			{
				mAlarmManager.cancel(mFixedAlarmIntent1);
			}
		}
		if(alarmType == AUTO_SYNC_FIXED_ALARM_2)
		{
			if(mAlarmReceiverFixed2 != null)
			{
				unregisterReceiverTrigger(mAlarmReceiverFixed2);
			}
			if(mAlarmManager != null && mFixedAlarmIntent2 != null)
			{
				mAlarmManager.cancel(mFixedAlarmIntent2);
			}
		}
		if(alarmType == AUTO_SYNC_FIXED_ALARM_3)
		{
			if(mAlarmReceiverFixed3 != null)
			{
				unregisterReceiverTrigger(mAlarmReceiverFixed3);
			}
			if(mAlarmManager != null && mFixedAlarmIntent3 != null)
			{
				mAlarmManager.cancel(mFixedAlarmIntent3);
			}
		}
	}
	
	/**
	 * A NumberFormatException from parsing the repeat time or fixed hour and minute is caught here
	 * and ends setup at that point. For example, a valid first fixed time followed by a bad second
	 * one leaves alarm 1 scheduled.
	 */
	public void autoSyncAlarmSetting(ArrayList<AppSetting> appSettingsList)
	{
		try
		{
			ArrayList<AppSetting> appSettings = appSettingsList;
			getAutoSyncAlarmValues(appSettings);
			Log.e(TAG , "  "+ "Auto sync AppSettings :: Alarm Flag " + "  "+ mbIsSetAlarmFlag);
			// Example: flag YES with repeat time 30 gives a repeating alarm every 30 minutes. Flag
			// YES with repeat time 0 falls to the fixed-times branch, and any other flag value
			// cancels all four alarms.
			if(mbIsSetAlarmFlag)
			{
				if(mbIsSetRepeatAlarm)
				{
					mAlarmReceiverRepeat = new AlarmReceiver();
					mAlarmIntentFilter = new IntentFilter(ACTION_AUTO_SYNC_REPEAT_ALARM);
					
					registerAlarmReceiver(AUTO_SYNC_REPEAT_ALARM);
					// With the flag and repeat both set, this only removes the fixed alarms,
					// before the repeating one is scheduled.
					cancelAlarm();
					setAlarmAfterRepeatInterval( mContext , 1, mRepeatTimeInterval);
				}
				else
				{
					if(mFixedAlarmValuesString != "")
					{
						setFixedAlarms(mFixedAlarmValuesString);
					}
					else
					{
						Log.e(TAG , "  "+ "Auto sync AppSettings :: Fixed Values String is blank ");
					}
				}
				
			}
			else 
			{
				// With the flag off, cancelAlarm unregisters and cancels the repeat and all three
				// fixed alarms and writes false to preferences.
				cancelAlarm();
			}

		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}	
	
	}
	
	/**
	 * Reads settings in list order and resets only mbIsSetAlarmFlag at the start. The repeat
	 * fields and mFixedAlarmValuesString keep values from an earlier call unless a matching key
	 * appears, and a null or empty list leaves every field unchanged.
	 */
	private void getAutoSyncAlarmValues(ArrayList<AppSetting> appSettings)
	{
		if((appSettings != null) && (appSettings.size() > 0))
		{
			mbIsSetAlarmFlag = false;
			for(int iAppSettingsCounter = 0 ; iAppSettingsCounter < appSettings.size(); iAppSettingsCounter++)
			{
				AppSetting appSetting = appSettings.get(iAppSettingsCounter);
				String strAppSettingKey = appSetting.getFeatureName();
				String strAppSettingValue = appSetting.getFeatureValue();
				if((strAppSettingKey != null))
				{
					if((strAppSettingValue != null))
					{
						Log.e(TAG , "  "+ "Auto sync AppSettings :: Key " + "  "+ strAppSettingKey+" Has Value " + "  "+ strAppSettingValue);
					}
					if(strAppSettingKey.equals("AUTO_SYNC_ALARM_FLAG"))
					{
						// The flag value must be non-null. A value other than YES, ignoring case,
						// saves false and stops the scan, so keys listed after it are not read.
						if(!strAppSettingValue.equalsIgnoreCase("YES"))
						{
							mPreferencesManager.putBooleanValue( "AUTO_SYNC_ALARM_FLAG" ,  false);
							mbIsSetAlarmFlag = false;
							mRepeatTimeInterval = 0;
							break;
						}
						else
						{
							mPreferencesManager.putBooleanValue( "AUTO_SYNC_ALARM_FLAG" ,  true);
							mbIsSetAlarmFlag = true;
							
						}
						
					}
					if(strAppSettingKey.equals("AUTO_SYNC_ALARM_REPEAT_TIME"))
					{
						
						if((strAppSettingValue != null ) && !strAppSettingValue.equals(""))
						{
							// Non-numeric text throws NumberFormatException, caught in
							// autoSyncAlarmSetting.
							mRepeatTimeInterval =  Integer.parseInt(strAppSettingValue);
							if(mRepeatTimeInterval > 0)
							{
								mbIsSetRepeatAlarm = true;
								// A positive interval also stops the scan, so order matters: with
								// [FLAG=YES, REPEAT=15, FIXED=...], the fixed-times entry is never
								// read.
								break;
							}
							else
							{
								mbIsSetRepeatAlarm = false;
							}
						}
						else
						{
							mbIsSetRepeatAlarm = false;
						}
					}
					// A missing or empty value resets the stored fixed-times text to empty.
					if(strAppSettingKey != null && strAppSettingKey.equals("AUTO_SYNC_ALARM_FIXED_TIMES"))
					{
						if((strAppSettingValue != null ) && !strAppSettingValue.equals(""))
						{
							mFixedAlarmValuesString =  strAppSettingValue;
						}
						else
						{
							mFixedAlarmValuesString = "";
						}
					}
				}
				else
				{
					Log.e(TAG , "  "+ "Auto sync AppSettings "+ " Key PR Value is null ");
				}
			}
		}
		else
		{
			Log.e(TAG , "  "+ "Auto sync AppSettings is null or is of size zero ");
		}
		
	
	}
	
	// Expects three "hour:minute" entries separated by ';'
	private void setFixedAlarms(String fixedAlarmValuesString)
	{
		// Example: "8:30; 14:00" splits into "8:30" and " 14:00", which are trimmed and set as
		// slots 1 and 2. A missing third entry becomes empty text, and entries past the third are
		// ignored.
		String fixedAlarmValues[] = fixedAlarmValuesString.split(";");
		String alarmValue1 = fixedAlarmValues[0].trim();
		if(alarmValue1 != null && alarmValue1 != "")
		{
			setAlarms(alarmValue1 , 1);
		}
		String alarmValue2 = fixedAlarmValues.length > 1 ? fixedAlarmValues[1].trim() : "";
		if(alarmValue2 != null && alarmValue2 != "")
		{
			setAlarms(alarmValue2 , 2);
		}
		String alarmValue3 = fixedAlarmValues.length > 2 ? fixedAlarmValues[2].trim() : "";
		if(alarmValue3 != null && alarmValue3 != "")
		{
			setAlarms(alarmValue3 , 3);
		}
	}
	
	private void setAlarms(String value ,int alarmId)
	{
		// Expects "hour:minute"; a value with no ':' makes the second nextToken throw
		// NoSuchElementException.
		StringTokenizer tokens = new StringTokenizer(value, ":");
		String hourString = tokens.nextToken();
		String minuteString  = tokens.nextToken();
		switch(alarmId)
		{
		case 1:
			// The slot number (1 to 3) selects the PendingIntent field, while
			// registerAlarmReceiver takes the matching AUTO_SYNC_FIXED_ALARM constant. The filter
			// is assigned before that call because registerAlarmReceiver reads mAlarmIntentFilter.
			setAlarmDailyFixedTime(mContext , alarmId , Integer.parseInt(hourString) , Integer.parseInt(minuteString));
			mAlarmReceiverFixed1 = new AlarmReceiver();
			mAlarmIntentFilter = new IntentFilter(ACTION_AUTO_SYNC_FIXED_ALARM_1);
			registerAlarmReceiver(AUTO_SYNC_FIXED_ALARM_1);
			break;
		case 2:
			setAlarmDailyFixedTime(mContext , alarmId , Integer.parseInt(hourString) , Integer.parseInt(minuteString));
			mAlarmReceiverFixed2 = new AlarmReceiver();
			mAlarmIntentFilter = new IntentFilter(ACTION_AUTO_SYNC_FIXED_ALARM_2);
			registerAlarmReceiver(AUTO_SYNC_FIXED_ALARM_2);
			break;
		case 3:
			setAlarmDailyFixedTime(mContext , alarmId , Integer.parseInt(hourString) , Integer.parseInt(minuteString));
			mAlarmReceiverFixed3 = new AlarmReceiver();
			mAlarmIntentFilter = new IntentFilter(ACTION_AUTO_SYNC_FIXED_ALARM_3);
			registerAlarmReceiver(AUTO_SYNC_FIXED_ALARM_3);
			break;
		}
	}
	
	
	/**
	 * The first trigger is minutsToAdd minutes from now, then it repeats every minutsToAdd
	 * minutes. For example, 30 fires 30 minutes out and then every 1,800,000 ms.
	 */
	public void setAlarmAfterRepeatInterval( Context context, int id, int minutsToAdd)
	{
		mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// The intent targets AlarmReceiver by class, and FLAG_UPDATE_CURRENT makes getBroadcast
		// return the existing PendingIntent for the same request code and intent.
		mRepeatAlarmIntent = PendingIntent.getBroadcast(context, id, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// mAlarmIntent always holds the intent scheduled most recently by either schedule method.
		mAlarmIntent = mRepeatAlarmIntent;
		mCalendar = Calendar.getInstance();

		mCalendar.setTimeInMillis(System.currentTimeMillis());
		Log.e(TAG, " set Alarm After Repeat Interval "+ minutsToAdd + "   Minutes ");
		mCalendar.add(Calendar.MINUTE, minutsToAdd);

		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				mCalendar.getTimeInMillis(),
				getMillisFromMinutes(minutsToAdd), mAlarmIntent);
	}
	
	/**
	 * alarmType here is the slot number 1 to 3, not an AUTO_SYNC_FIXED_ALARM constant. Any other
	 * value leaves mAlarmIntent as whatever was last scheduled, and that intent gets the daily
	 * schedule.
	 */
	public void setAlarmDailyFixedTime(Context context, int alarmType, int Hour,  int Minute)
	{
		mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		switch(alarmType)
		{
		case 1:
			mFixedAlarmIntent1 = PendingIntent.getBroadcast(context, alarmType,intent , PendingIntent.FLAG_UPDATE_CURRENT);
			mAlarmIntent = mFixedAlarmIntent1;
			break;
		case 2:
			mFixedAlarmIntent2 = PendingIntent.getBroadcast(context, alarmType,intent , PendingIntent.FLAG_UPDATE_CURRENT);
			mAlarmIntent = mFixedAlarmIntent2;
			break;
		case 3:
			mFixedAlarmIntent3= PendingIntent.getBroadcast(context, alarmType,intent , PendingIntent.FLAG_UPDATE_CURRENT);
			mAlarmIntent = mFixedAlarmIntent3;
			break;
		}
		
		mCalendar = Calendar.getInstance();

		mCalendar.setTimeInMillis(System.currentTimeMillis());

		Log.e(TAG, "  set Alarm After   " + Hour + " Hour " + Minute  + "   Minutes " );
		// at this time we want you to wake up
		mCalendar.set(Calendar.HOUR_OF_DAY, Hour);
		mCalendar.set(Calendar.MINUTE, Minute);
		// If today's hour:minute has already passed, the first trigger moves to tomorrow. For
		// example, at 15:00 a setting of 14:00 first fires tomorrow, while 16:00 fires today.
		if(mCalendar.getTimeInMillis() < System.currentTimeMillis())
		{
			mCalendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		// setRepeating schedules the trigger to repeat daily.
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, mAlarmIntent);
		
	}
	
	/**
	 * Flag off clears all four alarms and saves false. Flag on with repeat set removes only the
	 * three fixed alarms, and flag on without repeat does nothing.
	 */
	private void cancelAlarm()
	{
			if(!mbIsSetAlarmFlag)
			{
				Log.e(TAG, "   Cancellation of All alarms " + "       ");
				mPreferencesManager.putBooleanValue( "AUTO_SYNC_ALARM_FLAG" , false);
				mbIsSetAlarmFlag = false;
				unRegisterAlarmReceiver(AUTO_SYNC_REPEAT_ALARM);
				unRegisterAlarmReceiver(AUTO_SYNC_FIXED_ALARM_1);
				unRegisterAlarmReceiver(AUTO_SYNC_FIXED_ALARM_2);
				unRegisterAlarmReceiver(AUTO_SYNC_FIXED_ALARM_3);
				
			}
			else
			{
				if(mbIsSetRepeatAlarm)
				{
					Log.e(TAG, "   Cancellation of All Fixed alarms " + "       ");
					unRegisterAlarmReceiver(AUTO_SYNC_FIXED_ALARM_1);
					unRegisterAlarmReceiver(AUTO_SYNC_FIXED_ALARM_2);
					unRegisterAlarmReceiver(AUTO_SYNC_FIXED_ALARM_3);
				}
			}
	}
	
	private long getMillisFromMinutes(int minute)
	{
		// The multiplication runs in int before widening to long, so 30 gives 1,800,000, but
		// inputs above 35,791 minutes exceed int range.
		return minute*60*1000;
	}

}
