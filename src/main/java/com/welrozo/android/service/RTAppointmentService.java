/*
 * Declares Retrofit endpoints, on relative paths, that list appointments for a school resource,
 * list authorities for one student's school placement, and post an appointment update, each as an
 * RxJava Observable.
 */
package com.welrozo.android.service;

import com.welrozo.android.model.appointment.RTAppointment;
import com.welrozo.android.model.appointment.RTAuthority;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RTAppointmentService {
    @GET("appointments")
    Observable<List<RTAppointment>> getAppointments(
            @Query("SCHOOL_ID") int SID, @Query("RESOURCE_ID") int RESOURCE_ID);

    @GET("getAuthority")
    Observable<List<RTAuthority>> getRTAuthority(
            @Query("SCHOOL_ID") int SID,
            @Query("CLASS_ID") int CID,
            @Query("DIV_ID") int DID,
            @Query("ADMIT_ID") int AID,
            @Query("STUDENT_ID") int STID);

    /**
     * Emits the whole Response around a raw body, so callers read the HTTP status rather than a
     * parsed model.
     */
    @POST("updateAppointment")
    Observable<Response<ResponseBody>> postAppointment(@Body RTAppointment  rtAppointment);
}
