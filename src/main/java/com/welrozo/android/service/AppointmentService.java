/*
 * Retrofit interface that posts one Appointment as the request body and fetches appointments for
 * an admit id, each as an RxJava Observable.
 */
package com.welrozo.android.service;

import com.welrozo.android.model.appointment.Appointment;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppointmentService {

    @POST("postAppointment")
    Observable<Response<ResponseBody>> postAppointment(@Body Appointment appointment);

    /**
     * Sends the id as the ADMIT_ID query parameter, so admit id 42 requests
     * getAppointment?ADMIT_ID=42.
     */
    @GET("getAppointment")
    Observable<List<Appointment>> getAppointments(@Query("ADMIT_ID") int admitId);
}
