/*
 * Sends a push registration id to the application server through ShareExternalServer and records
 * the outcome in the GCM shared preferences under the APP_SERVER_REG_ID_STATUS key, as either the
 * success or the fail string resource. registerWithAppServer does this on an AsyncTask, and
 * registerToken does it on the calling thread. getAppServerRegistrationIdStatus reads the stored
 * outcome back. Both paths store fail for any response other than the success string.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.akshardham.R;

public class AppServerRegister {
	String regId;
	Context context = null;
	ShareExternalServer appUtil;
	SharedPreferences prefs = null;
	private static final String TAG = "AppServerRegister";
	
	public AppServerRegister(Context context, String regId) {
		this.context = context;
		this.regId = regId;
		appUtil = new ShareExternalServer(context);
		prefs = context.getSharedPreferences(
				context.getResources().getString(R.string.SHARED_PREFS_NAME_GCM), Context.MODE_PRIVATE);
	}
	
	public void registerWithAppServer() {
		SharedRegidTask mShareRegidTask = new SharedRegidTask();
		// A null or empty id starts no task, leaving any earlier stored status as it was.
		if (regId != null && !regId.equals("")) {
			mShareRegidTask.execute(regId);
		}
	}
	
	class SharedRegidTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... params) {
			String regisStatus = "";
			try {
				regisStatus = appUtil.shareRegIdWithAppServer(params[0]); // sending reg Id to App Server
			} catch (Exception e) {
				com.welrozo.android.util.Log.e("Error", "Error occurred", e);
			}
			// An exception leaves this as the empty string, which onPostExecute records as a
			// failure.
			return regisStatus;
		}

		@Override
		protected void onPostExecute(String regisStatus) {
			// Runs on the main thread after doInBackground, so the preference write happens only
			// once the server call has finished.
			if (regisStatus != null && regisStatus
				.equals(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS))) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS),
						context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS));
				// commit changes
				editor.apply();
			} else {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS),
						context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL));
				// commit changes
				editor.apply();
			}
		}
	}
	
	/** This method get the status of registration with Application Server*/
	
	public String getAppServerRegistrationIdStatus() {
		// Returns the empty string until one of the registration paths has stored a status.
		return prefs.getString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS),
				"");
	}
	
	
	/**
	 * This method registers the regId with app server using a synchronous call
	 * rather than async.
	 */
	public void registerToken() {
		// Blocks the caller until the server responds; apply updates the in-memory preferences at
		// once but writes the file asynchronously.
		String status = appUtil.shareRegIdWithAppServer(regId);
		if(status != null && status.equals(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS)))
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS),
					context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS));
			editor.apply();
			Log.i(TAG,"---------- Starting GCM Registration SUCCESS --------------");
		}
		else
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS),
					context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL));
			editor.apply();
			Log.i(TAG,"---------- Starting GCM Registration FAIL --------------");
		}
	}
	
}
