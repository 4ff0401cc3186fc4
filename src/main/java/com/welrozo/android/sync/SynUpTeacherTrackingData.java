/*
 * Uploads every locally stored subject plan to the teacher app server and reports the outcome as a
 * status string. postTeacherTrackingData loads the plans through the central delegate and
 * serializes them as one JSON array. It puts that array into a single form field and posts it with
 * a RestTemplate built for each call. The server's response body becomes the status; an empty plan
 * list gives "SUCCESS" without any request, and any caught exception gives "FAIL". The status,
 * serverResponseStr and subjectPlanOBs fields are overwritten by every call.
 */
package com.welrozo.android.sync;

import android.content.Context;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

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

public class SynUpTeacherTrackingData {
	private static final String TAG = "SynUpTeacherTrackingData";
	Context context = null;
	RTCentralDelegate centralDelegate = null;
	String domainUrl = "";
	String applicationStatus = "";
	RTSessionManager sessionManager = null;
	String serverResponseStr = "";
	ArrayList<SubjectPlanOB> subjectPlanOBs = null;
	String status = "";

	public SynUpTeacherTrackingData(Context context) {
		this.context = context;
		centralDelegate = new RTCentralDelegate(context);
		sessionManager = new RTSessionManager(context);
	}

	/**
	 * Returns a two-element array: the first slot is the status and the second is null. When the
	 * post completes, the status is the server body as it came back, so a body of "success" is
	 * returned as "success" and a null body as null.
	 */
	public String[] postTeacherTrackingData() {
		try {
			Log.i(" ", "RTTeacher tracking syncing started...");
			subjectPlanOBs = centralDelegate.getAllSubjectPlan();
			// A null or empty list skips the network entirely and counts as success.
			if (subjectPlanOBs != null && subjectPlanOBs.size() > 0) {
				SubjectPlanOB[] subjectPlanOBsArray = new SubjectPlanOB[subjectPlanOBs.size()];
				// The list is copied into an array so Jackson writes one JSON array of plan
				// objects.
				subjectPlanOBsArray = subjectPlanOBs.toArray(subjectPlanOBsArray);
				GroupAppSettingNew groupDetailOB = centralDelegate.getGroupDetailByGroupCode();
				String teacherAppDomainURL = "";
				// When no group detail is found, the URL stays the empty string and the post still
				// goes ahead with it.
				if (groupDetailOB != null) {
					teacherAppDomainURL = groupDetailOB.getTeacherAppDomainURL()
							+ "/get_teacher_subject_plan_url";
				}
				ObjectMapper mappderObj = new ObjectMapper();
				mappderObj.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// The whole array travels as one JSON string inside a form field, not as a JSON
				// request body.
				String subjectPlanOBsJson = mappderObj.writeValueAsString(subjectPlanOBsArray);
				FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
				formHttpMessageConverter.setCharset(Charset.forName("UTF8"));
				RestTemplate restTemplate = new RestTemplate();
				// These converters are appended after the template's own list, so they are
				// consulted after the ones already there.
				restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
				restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
				restTemplate.getMessageConverters().add(formHttpMessageConverter);
				restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
				HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
				// The connect timeout is 60000 ms (1 minute) and the read timeout is 600000 ms (10
				// minutes).
				requestFactory.setConnectTimeout(60000);
				requestFactory.setReadTimeout(600000);
				restTemplate.setRequestFactory(requestFactory);
				MultiValueMap<String, Object> formData = new LinkedMultiValueMap<String, Object>();
				// The JSON is sent under the form key subjectPlanOB.
				formData.add("subjectPlanOB", subjectPlanOBsJson);
				// No content type is set here, so the chosen form converter decides how the map is
				// encoded.
				HttpHeaders headers = new HttpHeaders();
				HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(
						formData, headers);
				ResponseEntity<String> responseEntity = restTemplate.exchange(teacherAppDomainURL,
						HttpMethod.POST, requestEntity, String.class);
				this.serverResponseStr = responseEntity.getBody();
				// The body is stored as the status before any check, so any non-null reply,
				// including an error text, reaches the caller as the status. The SUCCESS
				// comparison below only decides whether completion is logged.
				status = serverResponseStr;
				if (this.serverResponseStr != null
						&& this.serverResponseStr.equalsIgnoreCase("SUCCESS")) {
					Log.i(" ", "RTTeacher tracking  syncing completed...");
				}
			} else {
				status = "SUCCESS";
			}
		} catch (JsonMappingException e) {
			status = "FAIL";
			Log.e(TAG, "Exception", e);
		} catch (JsonGenerationException e) {
			status = "FAIL";
			Log.e(TAG, "Exception", e);
		} catch (IOException e) {
			status = "FAIL";
			Log.e(TAG, "Exception", e);
		} catch (BusinessException e) {
			status = "FAIL";
			Log.e(TAG, "Exception", e);
		} catch (Exception e) {
			status = "FAIL";
			Log.e(TAG, "Exception", e);
		}
		// Only the status is reported; the second slot is left null.
		String result [] = {status,null};
		return result;
	}
}
