/*
 * Declares one Retrofit endpoint that posts a TeacherSmiley as the request body and returns the
 * raw Response, so the caller can read the HTTP status.
 */
package com.welrozo.android.service;

import com.welrozo.android.model.communication.TeacherSmiley;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SmileysService {
	@POST("parentToTeacherSmiley")
	Observable<Response<ResponseBody>> postSmileys(@Body TeacherSmiley teacherSmiley);

}
