/*
 * Declares a Retrofit GET endpoint that emits a teacher's points as an RxJava Observable.
 */
package com.welrozo.android.service;

import com.welrozo.android.model.smileyandpoints.TeacherPoint;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PointsService {
    /**
     * Credentials and group code go in the URL query, beside the school and teacher ids.
     */
    @GET("android/r_teacherApp/teacherSmiley")
    Observable<TeacherPoint> getTeacherPoints(
            @Query("SID") int SID,
            @Query("TID") int TEACHER_ID,
            @Query("USER") String USER,
            @Query("PASS") String PASS,
            @Query("GCODE") String GROUP_CODE);
}
