/*
 * Uploads the file attached to a homework or notice model to the server's /postFile endpoint as a
 * multipart form and returns the reply body. The constructor loads the group settings once to get
 * the base URL. postFile resolves the local path from the model's URI, sends images as a
 * compressed copy and deletes that copy after a SUCCESS reply. Any exception is logged and
 * reported, and the call then returns FAIL.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.HomeworkDetail;
import com.welrozo.android.model.NoticeModel;
import com.welrozo.android.util.ExceptionUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTUtilities;

import java.io.File;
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

public class UploadFile {
    public static String TAG = UploadHomeworkFile.class.getSimpleName();

    Context context = null;

    RTCentralDelegate centralDelegate = null;

    /**
     * Loaded once at construction and used for the base URL; if loading failed it stays null,
     * postFile then throws inside its try, and the call returns FAIL.
     */
    GroupAppSettingNew groupAppSettingNew = null;

    public UploadFile(Context _context) {
        // Errors while creating the delegate or loading the settings are only logged, so the
        // constructor always returns an object.
        try {
            context = _context;
            centralDelegate = new RTCentralDelegate(context);
            groupAppSettingNew = centralDelegate.getGroupDetailByGroupCode();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Only HomeworkDetail and NoticeModel yield a file; for any other object filePath stays empty
     * and the call returns SUCCESS without contacting the server.
     */
    public String postFile(Object object) {
        String  response = "FAIL";
        try {
            Uri uri = null;
            String filePath = "";
            String fileType  = "";
            if(object instanceof HomeworkDetail){
                uri = Uri.parse(((HomeworkDetail) object).getMediaUri());
                File file = new File(uri.getPath());
                filePath = file.getPath();
                fileType = "Homework";
            }else if(object instanceof NoticeModel){
                uri = Uri.parse(((NoticeModel) object).getUrl());
                File file = new File(uri.getPath());
                filePath = file.getPath();
                fileType = "Notice";
            }else if(object instanceof HomeworkDetail){


            }
            boolean isImg = false;
            if( uri != null) {
                // The extension is everything after the last dot of the whole URI string, e.g.
                // .../photo.JPG gives JPG, which is lowercased before the lookup; with no dot,
                // lastIndexOf gives -1, so the whole string is used and finds no MIME type.
                String extension = uri.toString().substring(uri.toString().lastIndexOf(".") + 1);
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                // Only MIME types containing image mark the file for compression; others, such as
                // PDFs, are sent as they are.
                if (mime != null && mime.contains("image")) {
                    isImg = true;
                }
            }

            if (filePath != null && filePath.length() <= 0) {
                return "SUCCESS";
            }
            // Images are uploaded as a compressed copy, which is removed after a successful upload
            String compresFilePath = "";
            if(filePath != null && uri != null&&isImg){
                // Passes the full URI string and its last path segment, the file name, to
                // compressImage, which returns the path of the copy to upload.
                String extension = uri.getLastPathSegment();
                compresFilePath = RTUtilities.compressImage(uri.toString(), extension,context);
            }

            String url = groupAppSettingNew.getTeacherAppDomainURL() + "/postFile";

            FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
            Charset charset = Charset.forName("UTF8");
            formHttpMessageConverter.setCharset(charset);
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
            restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
            restTemplate.getMessageConverters().add(formHttpMessageConverter);
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpComponentsClientHttpRequestFactory httpComponentsClientHttpRequestFactory = new HttpComponentsClientHttpRequestFactory();
            // 60000 ms to connect and 10 * 60 * 1000 = 600000 ms, ten minutes, to read the reply.
            httpComponentsClientHttpRequestFactory.setConnectTimeout(60000);
            httpComponentsClientHttpRequestFactory.setReadTimeout(10 * 60 * 1000);
            restTemplate.setRequestFactory(httpComponentsClientHttpRequestFactory);
            MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
            // FILE_TYPE is Homework or Notice according to the model; FILE is the compressed copy
            // for images and the original file otherwise.
            parts.add("FILE_TYPE", fileType);
            parts.add("FILE", isImg ? new FileSystemResource(compresFilePath) : new FileSystemResource(filePath));

            HttpHeaders headers = new HttpHeaders();
            // Because the content type is multipart, the form converter writes the parts map as
            // separate form parts.
            headers.setContentType(MediaType.MULTIPART_FORM_DATA);

            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>>(parts, headers);

            ResponseEntity<String> result = restTemplate.exchange(url, HttpMethod.POST, httpEntity, String.class);

            String body = result.getBody();

            // On any reply other than SUCCESS the compressed copy is kept; the original file is
            // never deleted here.
            if ("SUCCESS".equals(body) && !compresFilePath.equals("")) {
                File file = new File(compresFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }

            // The raw body becomes the result even when it is neither SUCCESS nor FAIL.
            response = body;

        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "", e);
            ExceptionUtility.sendExceptionReport(e, context);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            ExceptionUtility.sendExceptionReport(e, context);
        }
        return response;
    }
}
