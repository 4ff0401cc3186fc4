package com.welrozo.android.service;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface; each call emits the subject map for one class id.
 */
public interface RubixBackendService {
    //This method is used to get subject by class Id
    @GET("android/r_teacherApp/get_subject_by_class")
    Observable<Map<String, String>> getSubjectByClassId(@Query("classId") int classId);
}
