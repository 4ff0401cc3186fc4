/*
 * Turns each PDU in an incoming SMS broadcast's extras into an SmsMessage, then queries the SMS
 * inbox content provider for id, address and body and steps the cursor to its end before closing
 * it. Any exception is logged and not rethrown.
 */
package com.welrozo.android.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.widget.SimpleCursorAdapter;

import com.welrozo.android.util.Log;

public class RTIncomingSMSReceiver extends BroadcastReceiver {

	public static String TAG = RTIncomingSMSReceiver.class.getSimpleName();

	SimpleCursorAdapter adapter;

	final SmsManager sms = SmsManager.getDefault();
	
	@Override
	public void onReceive(Context context, Intent intent)
	{

		Bundle bundle = intent.getExtras();
		// An intent with no extras ends the handler before any parsing or query.
		if (bundle == null) return;
		try
		{
			Object[] pdusObj = (Object[]) bundle.get("pdus");

			// One SmsMessage per PDU entry, kept in the order the broadcast delivered them.
			SmsMessage[] msgs = new SmsMessage[pdusObj.length];
			for (int i = 0; i < pdusObj.length; i++)
			{
				msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
				msgs[i].getDisplayMessageBody();
				
			}
			Uri thread = Uri.parse("content://sms/inbox");
			String[] uiBindFrom = { "_id", "address", "body" };
			Cursor cursor = context.getContentResolver().query(thread, uiBindFrom, null, null, null);
			try
			{
				cursor.moveToFirst();
				while(!cursor.isAfterLast())
				{
					cursor.moveToNext();
				}
			}
			finally
			{
				// The finally block closes the cursor even when stepping through rows throws; the
				// outer catch then logs that exception.
				if (cursor != null) cursor.close();
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "", e);
		}

	}
}
