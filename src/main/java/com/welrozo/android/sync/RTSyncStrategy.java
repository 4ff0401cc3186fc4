/*
 * Runs the teacher app's sync steps against the server and reports each outcome as a small String
 * array whose first element is the server's operation status or "FAIL". Download calls post form
 * fields with RestTemplate, parse the JSON reply with Jackson while ignoring unknown properties,
 * and on SUCCESS hand the received data to a central delegate for local storage. The upload path
 * builds a PostCompositeModel from unsynced local records, posts it as JSON inside one form field,
 * and on SUCCESS lets updateStatus mark those records as synced. Calls that build URLs from
 * getGroupDetailByGroupCode depend on group details being available; getAppConfigDetails and
 * getTeacherData pass those details to addGroupDetails. Most calls catch their own exceptions, log
 * them and often send an exception report, then return a failure status instead of throwing.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.akshardham.R;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.CompositeModelNew;
import com.welrozo.android.model.GalleryModel;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.NoticeModel;
import com.welrozo.android.model.PostCompositeModel;
import com.welrozo.android.model.RTHomework;
import com.welrozo.android.model.RTSocialAccount;
import com.welrozo.android.model.RTStudentAttendance;
import com.welrozo.android.model.ReturnModel;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.model.misreports.CompositeMISReports;
import com.welrozo.android.model.smsfeature.SmsNewModel;
import com.welrozo.android.util.ExceptionUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.util.ZipFileDownloaderUtility;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Synchronization between server and local data
 * 
 */
public class RTSyncStrategy {

	private static final String TAG = "RTSyncStrategy";
	/**
	 * Local store used by every call except the MIS report call; only the first constructor sets
	 * it.
	 */
	private RTCentralDelegate mCentralDelegate;
	private SecurityManager mSecurityManager;
	private RTSessionManager mSessionManager;
	/**
	 * Used for resources, device info and exception reports in every call.
	 */
	private Context mContext;
	/**
	 * Set only by the second constructor; getMisDailyReports reads its URL base and stores its
	 * reports through it.
	 */
	private MisCentralDelegate mMisCentralDelegate;
	

	/**
	 * Builds mCentralDelegate from the context and leaves mMisCentralDelegate null, so
	 * getMisDailyReports needs an instance from the other constructor.
	 */
	public RTSyncStrategy(Context c, RTCentralDelegate centralDelegation) {
		mCentralDelegate = new RTCentralDelegate(c);
		mSecurityManager = new SecurityManager();
		mSessionManager = new RTSessionManager(c);
		mContext = c;
	}
	
	/**
	 * Only the MIS delegate is set here and mCentralDelegate stays null, so an instance built this
	 * way fits getMisDailyReports and the calls that never touch mCentralDelegate.
	 */
	public RTSyncStrategy(Context c, MisCentralDelegate centralDelegation) {
		mMisCentralDelegate = centralDelegation;
		mSecurityManager = new SecurityManager();
		mSessionManager = new RTSessionManager(c);
		mContext = c;
	}

	/**
	 * Fetches the group's app settings for a security code and returns {status, errorCode}, where
	 * the defaults are "FAIL" and null. For example, a reply with error code "106" returns that
	 * reply's status and "106" and stores nothing.
	 */
	public String[] getAppConfigDetails(String securityCode) {
		Log.d(TAG, "In getAppConfigDetails, securityCode = " + securityCode);
		String retVal = "FAIL";
		String errorCode = null;
		String lResourcesURL = mContext.getResources().getString(R.string.url) + "android/r_teacherApp/get_only_app_config_detail";	
		String url = "";
		
		// A non-null global stub URL replaces the resource base URL; the same endpoint path is
		// appended in both cases.
		if(mSessionManager.getGlobalStubURL() != null) {
			url = mSessionManager.getGlobalStubURL() + "android/r_teacherApp/get_only_app_config_detail";
		} else {
			url = lResourcesURL;	
		}

		// With this converter set to UTF-8, the MultiValueMap body below is written as form data
		// in UTF-8.
		FormHttpMessageConverter stringHttpMessageConverter = new FormHttpMessageConverter();
		stringHttpMessageConverter.setCharset(Charset.forName("UTF8"));

	    RestTemplate restTemplate = new RestTemplate();
	    restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter()); 
	    restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
	    restTemplate.getMessageConverters().add(stringHttpMessageConverter);
	    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
	    // A connection may take up to 60 seconds to open, and a reply may take up to 10 minutes to
	    // arrive before the call fails.
	    HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
	    factory.setConnectTimeout(60000); // 60 seconds
	    factory.setReadTimeout(600000); // 10 minutes 
	    restTemplate.setRequestFactory(factory);
	    
	    MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
	    
	    RTDeviceInfo deviceInfo = new RTDeviceInfo(mContext);
	   
	    try {
			// Only groupCode comes from the caller; the other fields are fixed values or come from
			// the device.
			map.add("organizationId", "0");
			map.add("groupCode", securityCode);
			map.add("deviceId", deviceInfo.getDeviceID());
			map.add("userName", "");
			map.add("password", "");
			map.add("version_code", deviceInfo.getVersionCode() + "");
			map.add("app", "TC");
			map.add("freshDataLoad", "");
			
	    	HttpHeaders header = new HttpHeaders();
	    	HttpEntity<?> requestEntity = new HttpEntity<Object>(map, header);
	    	ResponseEntity<String> serverResponse = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);
	    	String jsonMessage = serverResponse.getBody();
	    	// Turning off FAIL_ON_UNKNOWN_PROPERTIES lets the reply carry fields that
	    	// GroupAppSettingNew lacks without the parse failing.
	    	ObjectMapper mapper = new ObjectMapper().configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	    	GroupAppSettingNew groupDetail = mapper.readValue(jsonMessage, GroupAppSettingNew.class);
	    	if(groupDetail != null) {
				// Codes 106 and 102 return the reply's status and code without storing anything.
				// Any other code falls through to the SUCCESS check, so a reply with code "105"
				// and status SUCCESS is still stored. A non-SUCCESS reply with another code leaves
				// {"FAIL", null}.
				if(groupDetail.getErrorCode() != null && groupDetail.getErrorCode().equals("106")){
					retVal = groupDetail.getOperationStatus();
					errorCode = groupDetail.getErrorCode();
				}
				else if(groupDetail.getErrorCode() != null && groupDetail.getErrorCode().equals("102")){
					retVal = groupDetail.getOperationStatus();
					errorCode = groupDetail.getErrorCode();
				}else if(groupDetail.getOperationStatus() != null && groupDetail.getOperationStatus().equals("SUCCESS")){
					// On SUCCESS the settings and the app language are stored, and errorCode stays
					// null.
					mCentralDelegate.addGroupDetails(groupDetail);
					mSessionManager.setAppLanguage(groupDetail.getApplicationLanguage());
					retVal = groupDetail.getOperationStatus();
				} 
			} 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (BusinessException e) {
			Log.e(TAG, "BusinessException during getAppConfigDetails webservice call", e);
		} catch (JsonMappingException e) {
			Log.e(TAG, "JsonMappingException during getAppConfigDetails webservice call", e);
		} catch (JsonParseException e) {
			Log.e(TAG, "JsonParseException during getAppConfigDetails webservice call", e);
		} catch (IOException e) {
			Log.e(TAG, "IOException during getAppConfigDetails webservice call", e);
		} catch (Exception e) {
			Log.e(TAG, "Exception during getTeacherData webservice call", e);
		}   	
	    
		String[] strData = new String[2];
		strData[0] = retVal;
		strData[1] = errorCode;
        return strData;
	}

	/**
	 * Loads the teacher's data through restService and writes each received collection into the
	 * local store. Returns {status, errorCode, operationHint}.
	 */
	String[] getTeacherData(String securityCode, String freshDataLoad, String uName, String pass, RTSocialAccount rtSocialAccount, RTRestClient restService) {
		String retVal = "FAIL";
		String userName = uName;
		String strMsg = null;
		String errorCode = null;
		String password = pass;
		String securitycode = securityCode;
		Log.i(TAG, "In getTeacherData, securityCode = " + securityCode);
	    
	    // Null credentials and a null security code are sent as empty strings. freshDataLoad gets
	    // no such default and goes into the map as given.
	    if(userName == null) {
	    	userName = "";
	    }
	    if(password == null) {
	    	password = "";
	    }
	    if(securitycode == null) {
	    	securitycode = "";
	    }

	    ObjectMapper mapper = new ObjectMapper().configure(
				DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	    
		try {
	    	RTDeviceInfo deviceInfo = new RTDeviceInfo(mContext);
	    	
	    	// Jackson serialises the social account to a JSON string sent as the social_data
	    	// field; a null account becomes the text "null".
	    	String social_node = mapper.writeValueAsString(rtSocialAccount);
	    	Map<String, String> map = new HashMap<String, String>();
	    	map.put("organizationId", "0");
			map.put("groupCode", securitycode);
			map.put("deviceId", deviceInfo.getDeviceID());
			map.put("userName", userName);
			map.put("password", password);
			map.put("version_code", deviceInfo.getVersionCode() + "");
			map.put("freshDataLoad", freshDataLoad);
			map.put("social_data", social_node);
			
			// The password is masked before the request input is logged
			Map<String, String> logMap = new HashMap<String, String>(map);
			logMap.put("password", "****");
			Log.e(TAG, "GetTeacherInput=" + logMap.toString()); 
			
			CompositeModelNew compositeModelNew = restService.getTeacherData(map);
			
	    	if(compositeModelNew != null) {
				// Any error code longer than one character counts as an error. For example, "102"
				// returns the status, "102" and the hint, while a one-character code such as "0"
				// falls through to the SUCCESS check.
				if(compositeModelNew.getErrorCode() != null && compositeModelNew.getErrorCode().length() > 1) {
					retVal = compositeModelNew.getOperationStatus();
					errorCode = compositeModelNew.getErrorCode();
					strMsg = compositeModelNew.getOperationHint();
				} else if(compositeModelNew.getOperationStatus() != null && compositeModelNew.getOperationStatus().equals("SUCCESS")) {
					// Group settings and the app language are stored only when present; the other
					// collections are passed on exactly as received.
					if(compositeModelNew.getGroupAppSettingNew() != null){
						mCentralDelegate.addGroupDetails(compositeModelNew.getGroupAppSettingNew());
						mSessionManager.setAppLanguage(compositeModelNew.getGroupAppSettingNew().getApplicationLanguage());
					}
					mCentralDelegate.addBoardDetails(compositeModelNew.getBoards());
					mCentralDelegate.addOrganizationDetails(compositeModelNew.getOrganizations());
					mCentralDelegate.addClassDetails(compositeModelNew.getClassModels());
					mCentralDelegate.addDivisionDetails(compositeModelNew.getDivisions());
					mCentralDelegate.addTeacherTimeTableDetails(compositeModelNew.getTeacherTimeTables());
					mCentralDelegate.addTeacherInfoDetails(compositeModelNew.getTeachers());
					mCentralDelegate.addStudentInfoDetails(compositeModelNew.getStudents());
					mCentralDelegate.addClassSubject(compositeModelNew.getClassSubjects());
					mCentralDelegate.addSubjectPlan(compositeModelNew.getSubjectPlanOBs());
					mCentralDelegate.addAppSetting(compositeModelNew.getAppSettings());
					mCentralDelegate.addSmsGroups(compositeModelNew.getSmsGroupList());
					mCentralDelegate.addParents(compositeModelNew.getParents());
					mCentralDelegate.addParentsSyncDetails(compositeModelNew.getParentSyncDetails());
					mCentralDelegate.addStudentSubject(compositeModelNew.getStudentSubjects());
					// retVal is set only after every store call returns. An exception from one
					// store call leaves the earlier stores in place and returns "FAIL".
					retVal = compositeModelNew.getOperationStatus();
				} 
			} 
		} catch (PackageManager.NameNotFoundException e) {
			// Each failure is also sent through ExceptionUtility, unlike in getAppConfigDetails,
			// which only logs.
			e.printStackTrace();
			ExceptionUtility.sendExceptionReport(e, mContext);
		} catch (BusinessException e) {
			Log.e(TAG, "BusinessException during getTeacherData webservice call", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		} catch (JsonMappingException e) {
			Log.e(TAG, "JsonMappingException during getTeacherData webservice call", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		} catch (JsonParseException e) {
			Log.e(TAG, "JsonParseException during getTeacherData webservice call", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		} catch (IOException e) {
			Log.e(TAG, "IOException during getTeacherData webservice call", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		} catch (Exception e) {
			Log.e(TAG, "Exception during getTeacherData webservice call", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		}   	

		String[] strData = new String[3];
		strData[0] = retVal;
		strData[1] = errorCode;
		strData[2] = strMsg;
	    return strData;
	}
	
	/**
	 * Uploads all unsynced local records in one POST and, when the server answers SUCCESS, marks
	 * them synced through updateStatus. Returns {status, null}.
	 */
	public String[] postAllDataSync() {
    	String result = "FAIL";
		try {
			// getPostCompositeModel returns null when collecting the local records fails, and the
			// sync then fails without uploading.
			PostCompositeModel postCompositeModel = getPostCompositeModel();
			if (postCompositeModel != null) {
				// The URL is the group's teacher app domain plus "/postAllData". With no group
				// details the URL stays empty and the getGroupCode call below throws, so the catch
				// returns "FAIL" without posting.
				GroupAppSettingNew groupAppSettingNew = mCentralDelegate.getGroupDetailByGroupCode();
				String url = "";
				if (groupAppSettingNew != null) {
					// Creating the URL
					StringBuffer str = new StringBuffer();
					str.append(groupAppSettingNew.getTeacherAppDomainURL());
					str.append("/postAllData");
					url = str.toString();
				}

				ObjectMapper mapper = new ObjectMapper().configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				// The whole model travels as one JSON string in the ALL_DATA form field, next to
				// plain identifying fields.
				String allData = mapper.writeValueAsString(postCompositeModel);		
					
				FormHttpMessageConverter stringHttpMessageConverter = new FormHttpMessageConverter();
				stringHttpMessageConverter.setCharset(Charset.forName("UTF8"));

			    RestTemplate restTemplate = new RestTemplate();
			    restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter()); 
			    restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
			    restTemplate.getMessageConverters().add(stringHttpMessageConverter);
			    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			    HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
			    factory.setConnectTimeout(60000); // 60 seconds
			    factory.setReadTimeout(600000); // 10 minutes 
			    restTemplate.setRequestFactory(factory);
			    
			    RTDeviceInfo deviceInfo = new RTDeviceInfo(mContext);
			    MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
			    map.add("ALL_DATA", allData);
			    
			    map.add("groupCode", groupAppSettingNew.getGroupCode());
				map.add("groupId", groupAppSettingNew.getSchoolId());
				map.add("organizationId", ""+mSessionManager.getOrgnizationId());
				map.add("deviceId", deviceInfo.getDeviceID());
				
				HttpHeaders header = new HttpHeaders();
		    	HttpEntity<?> requestEntity = new HttpEntity<Object>(map, header);
		    	ResponseEntity<String> serverResponse = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);
		    	String jsonMessage = serverResponse.getBody();
		    	mapper = new ObjectMapper().configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		    	// The reply is parsed into the same model type; updateStatus reads its gallery,
		    	// notice, SMS and timetable lists.
		    	PostCompositeModel model = mapper.readValue(jsonMessage, PostCompositeModel.class);
		    	String status = model.getStatus();
				Log.i(TAG, "Posting all data completed ...");
				// A null status throws here, leaving result as "FAIL". Any other non-SUCCESS
				// status is returned as is, and no record is marked synced.
				if (status.equals("SUCCESS")) {
					// updateStatus catches its own errors, so a failure while marking records does
					// not change the status returned here.
					updateStatus(postCompositeModel, model);
				}
				result = status;

			} else {
				result = "FAIL";
			}
		} catch (Resources.NotFoundException e) {
			Log.e(TAG, "Error occurred. ", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred. ", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		}
    	
		String[] strData = new String[2];
		strData[0] = result;
		strData[1] = null;
		return strData;	
	}
	
	/**
	 * Delegates the download to RTSyncData.insertCompositeModel and returns its string as the
	 * first element. An exception leaves "FAIL" and is logged and reported.
	 */
	public String[] getAllDataFromServer() {
    	String strRet =  "FAIL";
		RTSyncData syncData = new RTSyncData(mContext, mContext.getResources());
		try {
			strRet = syncData.insertCompositeModel();

		} catch (Resources.NotFoundException e) {
			Log.e(TAG, "NotFoundException during attendance sync", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		} catch (Exception e) {
			Log.e(TAG, "Exception during attendance sync", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		}
		
		String[] strData = new String[2];
		strData[0] = strRet;
		strData[1] = null;
		return strData;
	}

	/**
	 * Delegates to RTSyncUpDeviceDetails.postDeviceDetails and returns its string. A
	 * NotFoundException is reported but not logged.
	 */
	public String[] syncUpDeviceDetails() {
    	String strRet =  "FAIL";
        
        try {        	
        	RTSyncUpDeviceDetails syncUpDeviceDetails = new RTSyncUpDeviceDetails(mContext);
        	strRet = syncUpDeviceDetails.postDeviceDetails();
        } catch (Resources.NotFoundException e) {
        	ExceptionUtility.sendExceptionReport(e, mContext);
        } catch (Exception e) {
			Log.e(TAG, "Error occurred. ", e);
			Log.e(TAG, "Error occurred. ", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
        }
		String[] strData = new String[2];
		strData[0] = strRet;
		strData[1] = null;
		return strData;
	}
	
	/**
	 * SUCCESS here means only that postFileAndUpdateSyncStatus returned without throwing; that
	 * call gives back no status of its own.
	 */
	public String[] postAllFile() {
    	String strRet =  "FAIL";
		PostFile postFileObj = new PostFile(mContext, mContext.getResources());
		try {
			postFileObj.postFileAndUpdateSyncStatus();
			strRet = "SUCCESS";
		} catch (Resources.NotFoundException e) {
			Log.e(TAG, "NotFoundException during attendance sync", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		} catch (Exception e) {
			Log.e(TAG, "Exception during attendance sync", e);
			ExceptionUtility.sendExceptionReport(e, mContext);
		}    	
		String[] strData = new String[2];
		strData[0] = strRet;
		strData[1] = null;
		return strData;	
	}

	/**
	 * Asks the server for the path of a zip of media images, then downloads it. Unlike the other
	 * calls, this returns a one-element array.
	 */
	public String[] downloadStudentAndTeacherImages(boolean freshDataLoad) {
		Log.i(TAG, "In downloadStudentAndTeacherImages, isFreshDataLoad ? " + freshDataLoad);
		String strRet =  "FAIL";
		
		try{			
			GroupAppSettingNew groupAppSettingNew = mCentralDelegate
					.getGroupDetailByGroupCode();
			String zipFileUrl = "";
			// With no group details zipFileUrl stays empty; any exception that follows is caught
			// and "FAIL" returned.
			if (groupAppSettingNew != null) {
				// Creating the URL
				StringBuffer urlBuffer = new StringBuffer();
				urlBuffer.append(groupAppSettingNew.getTeacherAppDomainURL());
				urlBuffer.append("/get_media_images_zip_url");
				zipFileUrl = urlBuffer.toString();
			}
			FormHttpMessageConverter stringHttpMessageConverter = new FormHttpMessageConverter();
			stringHttpMessageConverter.setCharset(Charset.forName("UTF8"));

		    RestTemplate restTemplate = new RestTemplate();
		    restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter()); 
		    restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		    restTemplate.getMessageConverters().add(stringHttpMessageConverter);
		    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		    HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
		    factory.setConnectTimeout(60000); // 60 seconds
		    factory.setReadTimeout(600000); // 10 minutes 
		    restTemplate.setRequestFactory(factory);
		    
		    MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
		    RTDeviceInfo deviceInfo = new RTDeviceInfo(mContext);
		    
	    	map.add("deviceId", deviceInfo.getDeviceID());
	    
			// The flag is sent as "Fresh" for a full load and "Modify" otherwise.
			if(freshDataLoad){
				map.add("freshDataLoad", "Fresh");
			}else{
				map.add("freshDataLoad", "Modify");
			}
	    	HttpHeaders header = new HttpHeaders();
	    	HttpEntity<?> requestEntity = new HttpEntity<Object>(map, header);
	    	ResponseEntity<String> serverResponse = restTemplate.exchange(zipFileUrl, HttpMethod.POST, requestEntity, String.class);
	    	String jsonMessage = serverResponse.getBody();
	    	ObjectMapper mapper = new ObjectMapper().configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	    	ReturnModel returnModel = mapper.readValue(jsonMessage, ReturnModel.class);
	    	// Downloads only when the status is SUCCESS and the returned path is non-empty. A null
	    	// status throws here and ends in "FAIL".
	    	if(returnModel != null && returnModel.getOperationStatus().equals("SUCCESS") && returnModel.getReturnValue() != null && !returnModel.getReturnValue().equals("")){	    		
	    		String zipFileUrlFromServer = "";
	    		StringBuffer str = new StringBuffer();
				// The returned path is appended to getDomainUrl, not to the teacher app domain
				// used for the request, and no separator is added. For example, base "D/" and path
				// "media/a.zip" give "D/media/a.zip".
				str.append(groupAppSettingNew.getDomainUrl());
				str.append(returnModel.getReturnValue());  
				zipFileUrlFromServer = str.toString();			
	    		Log.d(TAG, "In downloadStudentAndTeacherImages, ZIPFILE URL from server = " + zipFileUrlFromServer);
	    		ZipFileDownloaderUtility downloaderUtility = new ZipFileDownloaderUtility(mContext);
	    		// The result of startZipDownload becomes the returned status.
	    		strRet = downloaderUtility.startZipDownload(zipFileUrlFromServer);
	    	}
		} catch (Resources.NotFoundException ne) {
			Log.i(TAG, ne.getMessage());
		} catch (BusinessException e) {
			Log.e(TAG, "BusinessException in downloadStudentAndTeacherImages during get_media_images_zip_url webservice call", e);
		} catch (JsonMappingException e) {
			Log.e(TAG, "JsonMappingException in downloadStudentAndTeacherImages during get_media_images_zip_url webservice call", e);
		} catch (JsonParseException e) {
			Log.e(TAG, "JsonParseException in downloadStudentAndTeacherImages during get_media_images_zip_url webservice call", e);
		} catch (IOException e) {
			Log.e(TAG, "IOException in downloadStudentAndTeacherImages during get_media_images_zip_url webservice call", e);
		} catch (Exception e) {
			Log.e(TAG, "Exception during getTeacherData webservice call", e);
		}
		String[] strData = new String[1];
		strData[0] = strRet;
		return strData;
	}

	/**
	 * Runs startUnZip and returns {result, null}. There is no try block here, so any exception
	 * from the utility reaches the caller.
	 */
	public String[] unzipStudentAndTeacherImages(String zipFile) {
		ZipFileDownloaderUtility downloaderUtility = new ZipFileDownloaderUtility(mContext);
		return new String[]{downloaderUtility.startUnZip(), null};
	}
	
	/**
	 * Collects every unsynced local record for upload. Empty or null lists are left unset on the
	 * model. Student and teacher form lists are set even when null or empty. An exception stops
	 * filling, and null is returned.
	 */
	public PostCompositeModel getPostCompositeModel() {
		PostCompositeModel pm = new PostCompositeModel();
		try {
			ArrayList<RTStudentAttendance> studentAttendanceList = mCentralDelegate
					.getAllStudentAttendanceList();
			if (studentAttendanceList != null && !studentAttendanceList.isEmpty()) {
				pm.setStudentAttendances(studentAttendanceList);
			}

			ArrayList<RTHomework> homeworkList = mCentralDelegate
					.getAllHomeworkList();
			if (homeworkList != null && !homeworkList.isEmpty()) {
				pm.setHomeworks(homeworkList);
			}

			ArrayList<SubjectPlanOB> subjectPlanOBs = mCentralDelegate.getAllSubjectPlan();
			if(subjectPlanOBs != null && !subjectPlanOBs.isEmpty()) {
				pm.setSubjectPlanOBs(subjectPlanOBs);
			}

			// These four lists (gallery, notice, timetable and SMS) are the ones updateStatus
			// later handles from the server's reply, not from this model.
			ArrayList<GalleryModel> galleyModels = mCentralDelegate.getGalleryForServer();
			if(galleyModels != null && !galleyModels.isEmpty()) {
				pm.setGalleryModels(galleyModels);
			}
			List<NoticeModel> noticeModels = mCentralDelegate.getAllNoticeForServer();
			if(noticeModels != null && !noticeModels.isEmpty()) {
				pm.setNoticeModels(noticeModels);
			}
			
			List<TeacherTimeTable> returnModel = mCentralDelegate.getAllUnsyncedTimeTableEntries();
			if(returnModel != null && !returnModel.isEmpty()) {
				pm.setTeacherTimeTableList(returnModel);
			}
			
			List<SmsNewModel> smsModels = mCentralDelegate.getAllSmsForServer();
			if(smsModels != null && !smsModels.isEmpty()) {
				pm.setSmsModelList(smsModels);
			}

			ArrayList<StudentInfoModel> returnStudenttModel = mCentralDelegate.getAllUnsyncFormsStudents();
			ArrayList<TeacherInfoModel> returnTeachertModel = mCentralDelegate.getAllUnsyncFormsTeachers();
			pm.setStudentInfoModels(returnStudenttModel);
			pm.setTeacherInfoModels(returnTeachertModel);
			
			// Like the form lists, myClasses is set without checking for null or empty.
			pm.setMyClasses(mCentralDelegate.getAllQuickSchoolDataForServer());	
		} catch (Exception e) {
			Log.e(TAG, " fil composit model ", e);
			return null;
		}
		return pm;
	}
	
	/**
	 * Marks local records synced after a successful upload and always returns "". Quick school
	 * data is deleted and form teachers and students are synced first, without any check.
	 * Homework, attendance and subject plans are then updated from the posted model, while
	 * gallery, notice, SMS and timetable come from the server's reply. An exception stops every
	 * later step and is only logged.
	 */
	private String updateStatus(PostCompositeModel postCompositeModel, PostCompositeModel returnPostCompositeModel) {
		try {
			mCentralDelegate.deleteQuickSchoolData();
			mCentralDelegate.syncAllFormsTeachersInfo();
			mCentralDelegate.syncAllFormsStudentsInfo();
			
			// Homework and attendance use the lists that were just posted; an empty or absent list
			// skips the update.
			ArrayList<RTHomework> homeworkList = postCompositeModel.getHomeworks();
			if(homeworkList != null && !homeworkList.isEmpty()) {
				mCentralDelegate.updateHomeworkSyncStatus(homeworkList);
			}
			
			ArrayList<RTStudentAttendance> ra = postCompositeModel.getStudentAttendances();
			if(ra != null && !ra.isEmpty()) {
				mCentralDelegate.updateStudentAttendanceDetails(ra);
			}
			
			if(returnPostCompositeModel != null) {
				// Reply lists are checked only for null, so an empty list from the server is still
				// passed to the delegate.
				ArrayList<GalleryModel> galleyModels = returnPostCompositeModel.getGalleryModels();
				if(galleyModels != null) {
					mCentralDelegate.updateServerGalleryId(galleyModels);
				}
			}
			
			if(returnPostCompositeModel != null) {
				List<NoticeModel> sentModel  = returnPostCompositeModel.getNoticeModels();
				if(sentModel != null) {
					mCentralDelegate.updateNoticeSyncStatus(sentModel);
				}
			}
			
			if(returnPostCompositeModel != null) {
				List<SmsNewModel> sentModel = returnPostCompositeModel.getSmsModelList();
				if(sentModel != null) {
					mCentralDelegate.updateSmsSyncStatus(sentModel);
				}
			}

			// Subject plans are taken from the posted model.
			ArrayList<SubjectPlanOB> subjectPlanOBs = postCompositeModel.getSubjectPlanOBs();
			if(subjectPlanOBs != null && !subjectPlanOBs.isEmpty()) {
				mCentralDelegate.updateSubjectPlanSyncStatus(subjectPlanOBs);
			}
			
			if(returnPostCompositeModel != null) {
				List<TeacherTimeTable> returnModel = returnPostCompositeModel.getTeacherTimeTableList();
				if(returnModel != null) {
					// After the timetable is synced, deleteSyncDeleteStatus runs whether or not
					// the reply had a timetable list, but only when a reply model exists.
					mCentralDelegate.syncAllFormsTeachersTimeTable(returnModel);
					mCentralDelegate.deleteSyncDeleteStatus();
				}else{
					mCentralDelegate.deleteSyncDeleteStatus();
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Error update sync status. ", e);
		}
		return "";
	}
	
	/**
	 * Fetches MIS reports for a school and board and stores them through mMisCentralDelegate.
	 * Returns {status, errorCode}, where the defaults are "FAIL" and null.
	 */
	public String[] getMisDailyReports(String schoolId, String schoolBoardId, String freshData){
		Log.d(TAG, "In getMisDailyReports, schoolId = " + schoolId);
		Log.d(TAG, "In getMisDailyReports, schoolBoardId = " + schoolBoardId);
		Log.d(TAG, "In getMisDailyReports, freshDataLoadFlag = " + freshData);
		
		String retVal = "FAIL";
		String errorCode = null;		
		
	    try {
			String url = "";
			// The URL is first built from the MIS delegate's group details; a non-null global stub
			// URL then overrides it with a fixed path.
			GroupAppSettingNew groupAppSettingNew = mMisCentralDelegate.getGroupDetailByGroupCode();
			if (groupAppSettingNew != null) {
				// Creating the URL
				StringBuffer str = new StringBuffer();
				str.append(groupAppSettingNew.getTeacherAppDomainURL());
				str.append("/getMisReports");
				url = str.toString();
			}
			if(mSessionManager.getGlobalStubURL() != null) {
				url = mSessionManager.getGlobalStubURL() + "android/r_teacherApp/getMisReports";
			}
				
			FormHttpMessageConverter stringHttpMessageConverter = new FormHttpMessageConverter();
			stringHttpMessageConverter.setCharset(Charset.forName("UTF8"));

		    RestTemplate restTemplate = new RestTemplate();
		    restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter()); 
		    restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		    restTemplate.getMessageConverters().add(stringHttpMessageConverter);
		    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		    HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
		    factory.setConnectTimeout(60000); // 60 seconds
		    factory.setReadTimeout(600000); // 10 minutes 
		    restTemplate.setRequestFactory(factory);
		    
		    MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
		    
		    RTDeviceInfo deviceInfo = new RTDeviceInfo(mContext);
	   
			// The credentials are sent empty; the school, board and fresh-load flag come from the
			// caller.
			map.add("schoolId", schoolId);
			map.add("schoolBoardId", schoolBoardId);
			map.add("deviceId", deviceInfo.getDeviceID());
			map.add("userName", "");
			map.add("password", "");
			map.add("version_code", deviceInfo.getVersionCode() + "");
			map.add("app", "TC");
			map.add("freshDataLoad", freshData);
			
	    	HttpHeaders header = new HttpHeaders();
	    	HttpEntity<?> requestEntity = new HttpEntity<Object>(map, header);
	    	ResponseEntity<String> serverResponse = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);
	    	String jsonMessage = serverResponse.getBody();
	    	Log.e(TAG , " MIS reports Response String :    " + jsonMessage );
	    	ObjectMapper mapper = new ObjectMapper().configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	    	CompositeMISReports misReports = mapper.readValue(jsonMessage, CompositeMISReports.class);
	    	if(misReports != null) {
				// Any non-empty error code counts as an error, which is stricter than
				// getTeacherData's length test. For example, "0" returns an error here but not
				// there.
				if(misReports.getErrorCode() != null && !misReports.getErrorCode().equals("")){
					retVal = misReports.getOperationStatus();
					errorCode = misReports.getErrorCode();
				}else if(misReports.getOperationStatus() != null && misReports.getOperationStatus().equals("SUCCESS")){
					
					// Reports are stored and the SUCCESS status returned only when the MIS
					// delegate exists; otherwise the result stays "FAIL".
					if(mMisCentralDelegate != null){
						mMisCentralDelegate.addMisDailyReports(misReports);
						retVal = misReports.getOperationStatus();
					}else{
						Log.e(TAG, "mMisCentralDelegate is NULL ");
					}
				} 
			}
		} catch (BusinessException e) {
			// Exceptions are logged only, and the result keeps its "FAIL" default.
			Log.e(TAG, "BusinessException during getMisDailyReports webservice call", e);
		} catch (JsonMappingException e) {
			Log.e(TAG, "JsonMappingException during getMisDailyReports webservice call", e);
		} catch (JsonParseException e) {
			Log.e(TAG, "JsonParseException during getMisDailyReports webservice call", e);
		} catch (IOException e) {
			Log.e(TAG, "IOException during getMisDailyReports webservice call", e);
		} catch (Exception e) {
			Log.e(TAG, "Exception during getMisDailyReports webservice call", e);
		}   	
	    
		String[] strData = new String[2];
		strData[0] = retVal;
		strData[1] = errorCode;
        return strData;
	}
}
