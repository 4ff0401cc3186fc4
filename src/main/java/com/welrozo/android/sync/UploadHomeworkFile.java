/*
 * Sends one local file, under the multipart part named file, to the server's /postDataFileHomework
 * endpoint and returns the reply body. The base URL is read from the group settings on each call.
 * Any failure is logged with its message only, and the call then returns an empty string.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.util.Log;

import java.nio.charset.Charset;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class UploadHomeworkFile {
	public static String TAG = UploadHomeworkFile.class.getSimpleName();
	
	Context context = null;
	
	RTCentralDelegate centralDelegate = null;
	
	/**
	 * The delegate is created once here and reused by every upload from this object.
	 */
	public UploadHomeworkFile(Context _context) {
		context = _context;
		centralDelegate = new RTCentralDelegate(context);
	}
	
	/**
	 * Returns the server's body as it is; an empty string means an exception was caught before a
	 * reply was read.
	 */
	public String uploadFile (String filePath) {

		String response = "";
		try {
			// The group settings are fetched on every call, not at construction, and the endpoint
			// path is appended to their domain URL.
			String url = centralDelegate.getGroupDetailByGroupCode().getTeacherAppDomainURL() + "/postDataFileHomework";

		    FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
		    Charset charset = Charset.forName("UTF8");
		    formHttpMessageConverter.setCharset(charset);
		    RestTemplate restTemplate = new RestTemplate();
		    restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
		    restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		    restTemplate.getMessageConverters().add(formHttpMessageConverter);
		    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		    HttpComponentsClientHttpRequestFactory httpComponentsClientHttpRequestFactory = new HttpComponentsClientHttpRequestFactory();
		    // 60 seconds to connect and 600000 ms, ten minutes, to read the reply.
		    httpComponentsClientHttpRequestFactory.setConnectTimeout(60000);
		    httpComponentsClientHttpRequestFactory.setReadTimeout(10 * 60 * 1000);
		    restTemplate.setRequestFactory(httpComponentsClientHttpRequestFactory);
		    MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
		    // Only the file content is sent, under the part name file, with no metadata or type
		    // field.
		    parts.add("file", new FileSystemResource(filePath));
		      
		    HttpHeaders headers = new HttpHeaders();
		    headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		      
		    HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>>(parts, headers);

		    ResponseEntity<String> result = restTemplate.exchange(url, HttpMethod.POST, httpEntity, String.class);
		    
		    response = result.getBody();
		} catch(Resources.NotFoundException e) {
			// Only the exception message is logged, with no stack trace and no exception report,
			// and response stays empty.
			Log.e(TAG, e.getMessage());
		}
		catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return response;
	}
}
