/*
 * Sends an exception report to the server named by the url string resource. syncUpException reads
 * the Domain Url setting and uses its file name as the group id. It adds the device id and a fixed
 * organization id of 0, then returns the server's answer from RestClient. Any failure, including a
 * missing setting, is logged and rethrown wrapped in a new Exception.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SyncUpException {
	
	private final static String TAG="SyncUpException";
	Context context=null;
	CentralDelegate centralDelegate=null;
	SessionManager sessionManager=null;
	String serverResponseStr="";
	GroupDetailOB groupDetailOB=null;
	
	public SyncUpException(Context context) {
		super();
		this.context = context;
		this.centralDelegate= new CentralDelegate(context);
		sessionManager=new SessionManager(context);
	}
	
	/**
	 * this is the  method which 
	 * bind data to sync with that class and call the intermediate 
	 * method
	 * @param exceptionDataString
	 * @throws Exception
	 */
	public String syncUpException(String exceptionDataString) throws Exception
	{
		try
		{
			Resources resources=context.getResources();
			
			DeviceInfo deviceInfo=new DeviceInfo(context);
			
			AppSettingModel appSettingModel = centralDelegate.
					getAppSettingModelBySettingName("Domain Url");
			
			String fileName=appSettingModel.getFileName();
			groupDetailOB=centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
			
			
			
			Map<String, String> params = new HashMap<String, String>();
			// The organization id is always sent as the string 0, whatever group is configured.
			params.put("organizationId", 0+"");
			params.put("exceptionString",exceptionDataString);
			params.put("groupId", fileName);
			params.put("deviceUniqueId", deviceInfo.getDeviceID());
			// The report goes to the url string resource, not to the domain URL of the group
			// looked up above.
			RestClient restClient = new RestClient(
					resources.getString(R.string.url), false);
			return restClient.postDeviceExceptionDetails(params);
		}
		catch(Exception exception )
		{
			Log.e("Error", "Error occurred", exception);
			throw new Exception(exception);
		}
	}
}
