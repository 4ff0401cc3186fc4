package com.welrozo.android.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.akshardham.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.welrozo.android.util.Log;

/**
 * Obtains a GCM registration id, caches it with the app versionCode, and passes it to
 * AppServerRegister.
 */
public class GCMRegister {
	Context context = null;

	GoogleCloudMessaging gcm;

	SharedPreferences prefs = null;

	String regId;

	public GCMRegister(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(
				context.getResources().getString(R.string.SHARED_PREFS_NAME_GCM), Context.MODE_PRIVATE);
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			Log.d("RegisterActivity",
					"I never expected this! Going down, going down!" + e);
			// Turns the checked exception into an unchecked one, so callers of getRegistrationId
			// and storeRegistrationId can crash on it.
			throw new RuntimeException(e);
		}
	}

	public String registerGCM() {

		gcm = GoogleCloudMessaging.getInstance(context);
		regId = getRegistrationId(context);

		// Registration finishes asynchronously, so the regId returned below is still empty on this
		// path; the log line only reports that registration started.
		if (TextUtils.isEmpty(regId)) {
			// Register with GCM Server Asynchronously
			registerInBackground();
			Log.d("RegisterActivity",
					"registerGCM - successfully registered with GCM server - regId: "
							+ regId);
		} else {
			// Registration id is already stored
			Log.i("Gcm Register", "Already Registered with GCM Server!");
		}

		return regId;
	}

	public String getRegistrationId(Context context) {

		String registrationId = prefs.getString(context.getResources().getString(R.string.REG_ID),
				"");
		// The rules below treat an empty cached id as "not registered".
		if (registrationId.isEmpty()) {
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new app
		// version.
		int registeredVersion = prefs.getInt(context.getResources().getString(R.string.APP_VERSION),
				Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		// After an app update the cached id is ignored and a new one is requested.
		if (registeredVersion != currentVersion) {
			return "";
		}

		return registrationId;
	}

	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				Log.d("GCMRegister", "doInBackground started");
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(context);
					}

					if (gcm != null) {
						try {
							// This is the step that registers with Google server
							regId = gcm.register(context.getResources()
									.getString(R.string.gcm_project_id));
						} catch(NullPointerException npe)
						{
							// Stores an empty id on this failure, which getRegistrationId later
							// treats as unregistered, so the next start tries again.
							regId = "";
						}
						// Add reg id if registered or else ""
						storeRegistrationId(context, regId);
					}
				} catch (Exception ex) {
					Log.e("RegisterActivity", "Error in GCM register", ex);
				}
				Log.d("GCMRegister", "doInBackground completed");
				return regId;
			}

			@Override
			protected void onPostExecute(String regisId) {
				// Only a non-empty id is sent on to the app server.
				if (regisId != null && !regisId.equals("")) {

					AppServerRegister appServerRegister = new AppServerRegister(
							context, regisId);
					
					// Check if token is already registered
					if (appServerRegister
							.getAppServerRegistrationIdStatus()
							.equals(context
									.getResources()
									.getString(
											R.string.APP_SERVER_REG_ID_STATUS_SUCCESS))) {
						Log.i("Gcm Register",
								"Already Registered with GCM Server!");
					}
					else
					// if not then register
					{
						appServerRegister.registerWithAppServer();
					}
				}
			}

		}.execute(null, null, null);
	}

	public void storeRegistrationId(Context context, String regid) {
		final int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(context.getResources().getString(R.string.REG_ID), regid);
		editor.putInt(context.getResources().getString(R.string.APP_VERSION), appVersion);
		// commit writes synchronously; this runs on the background thread, so the id is saved
		// before onPostExecute runs.
		editor.commit();
	}

	/*
	 * Handles the scenario where first time registration failed but
	 * subsequently the token should be registered
	 */
	public void registerWithGcm() {
		String token = getRegistrationId(context);

		// With no valid cached id, registerGCM obtains one and its async task handles the server
		// step.
		if (TextUtils.isEmpty(token)) {
			// If there is no regid yet then register with gcm server else tell
			// application server regid
			registerGCM();
		} else if (token != null && !token.equals("")) {
			AppServerRegister appServerRegister = new AppServerRegister(
					context, token);
			
			String status = appServerRegister
					.getAppServerRegistrationIdStatus();
			// Both branches call registerWithAppServer, so the id is always sent to the app server
			// again even when the stored status is SUCCESS.
			if (status.equals(context.getResources().getString(
					R.string.APP_SERVER_REG_ID_STATUS_SUCCESS))) {
				Log.i("Gcm Register", "Already Registered with GCM Server!");
				appServerRegister.registerWithAppServer();
			} else {
				appServerRegister.registerWithAppServer();
			}
		}
	}
}
