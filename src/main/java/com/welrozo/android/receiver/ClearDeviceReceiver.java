/*
 * Receiver whose only reaction to any broadcast is one error-level log line; it reads neither the
 * intent nor the context and starts no work.
 */
package com.welrozo.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrozo.android.util.Log;

/**
 * Logs the clear data event.
 */
public class ClearDeviceReceiver extends BroadcastReceiver{

	static public String TAG = "ClearDeviceReceiver";
	
	@Override 
	public void onReceive(Context context, Intent intent) {
		
		Log.e(TAG," Listening to clear data event     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++ ");
		
		
	}

}
