package com.welrozo.android.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.OperationModel;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the mobile number to the server to request the user name and
 * password, and returns the operation status.
 */

public class SyncGetUserNamePasswordDetails {

	public SyncGetUserNamePasswordDetails(Context context) {
		this.context = context;
		res = this.context.getResources();
		centralDelegate = new CentralDelegate(this.context);
		sessionManager = new SessionManager(this.context);
	}

	private static final String TAG = "SyncGetUserNamePasswordDetails";
	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	AppSettingModel appSettingModel = null;
	SessionManager sessionManager = null;
	String serverResponseStr = "";

	/**
	 * post mobile no to get the response; returns the operation status, or
	 * an empty string on error
	 * 
	 * @param mobileNo
	 * @param typeOfSms 
	 */
	public String getUsernamePasswordDetails(String mobileNo, String typeOfSms) {
		// Any exception, including a failed request or a null model, is logged and yields "".
		// Otherwise the server's operation status is returned unchanged, whether or not it is
		// "SUCCESS".
		Log.i(" ", "getting  username and password  started............");

		String status = "";
		try {
			OperationModel operationModel = postMobileNumber(mobileNo,typeOfSms);
			if (operationModel.getOperationStatus().equalsIgnoreCase("SUCCESS")) {
				status = operationModel.getOperationStatus();
			} else {

				status = operationModel.getOperationStatus();
				Log.i(" ", "syncing failed...");
			}
			Log.i("SyncGetUserNamePasswordDetails Class", "Status:"+status);
		} catch (Exception exception) {
			Log.i("SyncGetUserNamePasswordDetails Class", "Exception Occur");
			
			Log.e("Error", "Error occurred", exception);
		}
		
		Log.i(" ", "getting  username and password  completed............");

		return status;
	}

	/**
	 * This method is used to post mobileno on server to get the response
	 * 
	 * @param mobileNo
	 * @param typeOfSms
	 * @return OperationModel
	 * @throws IOException 
	 * @throws PackageManager.NameNotFoundException 
	 */

	private OperationModel postMobileNumber(String mobileNo,String typeOfSms) throws PackageManager.NameNotFoundException, IOException {
		Map<String, String> params = new HashMap<String, String>();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		String deviceId = deviceInfo.getDeviceID();
		// Versioncode in Application
		String versionCode = "" + deviceInfo.getVersionCode();

		params.put("mobileNumber", mobileNo);
		params.put("deviceId", deviceId);
		params.put("versionCode", versionCode);
		params.put("typeOfSms", typeOfSms);
		RestClient restClient = new RestClient(
				res.getString(R.string.url), false);
		return restClient
				.getUsernamePasswordDetails(params);
	}

}
