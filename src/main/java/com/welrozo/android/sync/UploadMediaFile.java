/*
 * Uploads a file together with its MediaModel, written as JSON, to the server's /postMediaFile
 * endpoint in one multipart request and returns the reply body. The group settings are loaded once
 * in the constructor to supply the base URL. Any failure while serializing or sending is logged,
 * and the call then returns an empty string.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.MediaModel;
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

public class UploadMediaFile {
	public static String TAG = UploadHomeworkFile.class.getSimpleName();
	
	Context context = null;
	
	RTCentralDelegate centralDelegate = null;

    /**
     * Null if the lookup in the constructor failed; uploadFile then throws inside its try and
     * returns an empty string.
     */
    GroupAppSettingNew groupAppSettingNew = null;

	public UploadMediaFile(Context _context) {
        // Errors while creating the delegate or loading the settings are only logged, so
        // construction always succeeds.
        try {
            context = _context;
            centralDelegate = new RTCentralDelegate(context);
            groupAppSettingNew = centralDelegate.getGroupDetailByGroupCode();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
	}

	public String uploadFile (String filePath, MediaModel mediaModel) {

		String response = "";
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			// The model is written to a JSON string with Jackson; this deserialization setting
			// applies only when reading JSON, not when writing it.
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			String dataJson = objectMapper.writeValueAsString(mediaModel);
			String url = groupAppSettingNew.getTeacherAppDomainURL() + "/postMediaFile";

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
			// The data part carries the JSON text and the file part the file content;
			// LinkedMultiValueMap keeps insertion order, so data is written before file.
			parts.add("data", dataJson);
		    parts.add("file", new FileSystemResource(filePath));

		    HttpHeaders headers = new HttpHeaders();
		    headers.setContentType(MediaType.MULTIPART_FORM_DATA);

		    HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>>(parts, headers);

		    ResponseEntity<String> result = restTemplate.exchange(url, HttpMethod.POST, httpEntity, String.class);
		    
		    // The body is returned as it is; a server-side failure still comes back as a non-empty
		    // body, unlike a local exception.
		    response = result.getBody();
		} catch(Resources.NotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		catch (Exception e) {
			// Only the message is logged, and response stays empty, which is the caller's only
			// sign that the request did not complete.
			Log.e(TAG, e.getMessage());
		}
		return response;
	}
}
