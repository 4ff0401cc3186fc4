/*
 * Declares the Retrofit endpoints used to get OAuth tokens, log in and read school details. Each
 * call returns an RxJava Observable that emits the decoded response. The two token methods both
 * post to oauth/token and differ only in how the grant is sent, so callers choose one by grant
 * type.
 */
package com.prilerio.eval.data.source.remote

import com.prilerio.eval.data.AuthTokenData
import com.prilerio.eval.data.SchoolInfoModel
import com.prilerio.eval.data.Test

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthAPIService{
    /**
     * Every credential and scope field is sent in the form body, not in the URL query.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun getAuthTokenByPassword(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("grant_type") grant_type: String,
            @Field("groupCode") groupCode: String,
            @Field("schoolId") schoolId: String,
            @Field("roleName") roleName: String
    ): Observable<AuthTokenData>

    /**
     * Unlike the password grant, the grant type goes in the URL query and the request has no form
     * body.
     */
    @POST("oauth/token")
    fun getAuthTokenByClientCred(
            @Query("grant_type") grant_type: String
    ): Observable<AuthTokenData>

    @FormUrlEncoded
    @POST("android/test/Login")
    fun getLogin(@FieldMap fields: Map<String, String>):Observable<List<Test>>

    @GET("android/r_teacherApp/get_school_informationV2")
    fun getSchoolInfo(
            @Query("schoolId") schoolId: Int
    ): Observable<List<SchoolInfoModel>>
}
