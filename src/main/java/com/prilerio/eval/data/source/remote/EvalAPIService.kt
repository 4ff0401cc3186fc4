/*
 * Describes the evaluation REST API as Retrofit calls that return RxJava Observables: paged test
 * listings, single-test reads and edits, attempt submission and leaderboards. Listing calls take
 * page and size query values and return a CompositeTest page. Attempt writes return only the raw
 * response, so callers can read its headers and then fetch the stored attempt through
 * lookupAttempt with a URL taken from them.
 */
package com.prilerio.eval.data.source.remote

import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.CompositeLeaderBoard
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.SubjectListData
import com.prilerio.eval.data.Test

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EvalAPIService {

    //Test Service
    @GET("api/test")
    fun getTests(@Query("page") page: Int, @Query("size") size: Int): Observable<CompositeTest>

    /**
     * This student listing uses camelCase query keys, while the teacher listings below use
     * all-lowercase keys, so each spelling must match what the server expects.
     */
    @GET("api/test/classsubject-tests")
    fun getTestsBySubject(@Query("boardName") boardName: String,
                          @Query("className") className: String,
                          @Query("subject") subjectName: String,
                          @Query("schoolId") schoolId: Int,
                          @Query("studentAdmitId") studentAdmitId: String,
                          @Query("page") page: Int,
                          @Query("size") size: Int
    ): Observable<CompositeTest>

    /**
     * This and the three teacher listings after it have identical parameters and differ only in
     * the path they request.
     */
    @GET("api/test/test-details-classname-subject-boardname-schoolid")
    fun getTeacherTestsBySubject(@Query("boardname") boardName: String,
                                 @Query("classname") className: String,
                                 @Query("subject") subjectName: String,
                                 @Query("page") page: Int,
                                 @Query("size") size: Int
    ): Observable<CompositeTest>

    @GET("api/test/test-details-classname-subject-boardname-schoolid-resourceid")
    fun getTeacherTestsByTeacherId(@Query("boardname") boardName: String,
                                   @Query("classname") className: String,
                                   @Query("subject") subjectName: String,
                                   @Query("page") page: Int,
                                   @Query("size") size: Int
    ): Observable<CompositeTest>

    @GET("api/test/share-test-classname-subject-boardname-schoolid-resourceid")
    fun getSharedTestsByTeacherId(@Query("boardname") boardName: String,
                                  @Query("classname") className: String,
                                  @Query("subject") subjectName: String,
                                  @Query("page") page: Int,
                                  @Query("size") size: Int
    ): Observable<CompositeTest>

    @GET("api/test/expire-test-classname-subject-boardname-schoolid-resourceid")
    fun getExpiredTestsByTeacherId(@Query("boardname") boardName: String,
                                   @Query("classname") className: String,
                                   @Query("subject") subjectName: String,
                                   @Query("page") page: Int,
                                   @Query("size") size: Int
    ): Observable<CompositeTest>

    /**
     * Retrofit expands the subjects list into one subjects query parameter per element, and an
     * empty list adds none.
     */
    @GET("api/test/test-subject-listing")
    fun getSubjectListCount(@Query("className") className: String,
                            @Query("boardName") boardName: String,
                            @Query("studentAdmitId") studentAdmitId: String,
                            @Query("schoolId") schoolId: Int,
                            @Query("subjects") subjects: ArrayList<String>
    ): Observable<List<SubjectListData>>

    @GET("api/test/{testId}")
    fun getTestsByTestId(@Path("testId") testId: String): Observable<Test>

    /**
     * Requests the same path as getTestsByTestId, but the response is decoded into RtTest instead
     * of Test.
     */
    @GET("api/test/{testId}")
    fun getRtTestsByRtTestId(@Path("testId") testId: String): Observable<RtTest>

    @POST("api/test/create-test")
    fun createRtTest(@Body test: RtTest):Observable<String>

    @PUT("api/test/update-test/{testId}")
    fun updateRTestData(@Path("testId") testId: String, @Body test: RtTest):Observable<String>

    @DELETE("api/test/delete-by-id?")
    fun deleteDraftTest(@Query("testId") testId: String): Observable<String>

    //Attempt Services
    @POST("api/attempt")
    fun postAndgetAttemptData(@Body attemptData: Attempt?): Observable<Response<Void>>

    /**
     * There is no fixed path here: the caller supplies the whole URL, which Retrofit resolves
     * against the base URL, so an absolute Location header value can be passed as it is.
     */
    @GET
    fun lookupAttempt(@Url url: String): Observable<Attempt>

    /**
     * Response<Void> discards the body but keeps the status and headers, which the caller needs to
     * find the updated attempt.
     */
    @PUT("api/attempt/{attemptId}")
    fun updateAttemptData(@Path("attemptId") attemptId: String, @Body attemptData: Attempt?): Observable<Response<Void>>

    @GET("api/attempt/{attemptId}")
    fun getAttemptById(@Path("attemptId") attemptId: String): Observable<Attempt>

    /**
     * The value bound to the parameter named studentAdmitId is sent as the testId query.
     */
    @GET("api/attempt/class-leaderboard")
    fun getLeaderBoard(@Query("className") className: String,
                       @Query("testId") studentAdmitId: String,
                       @Query("page") page: Int,
                       @Query("size") size: Int):Observable<CompositeLeaderBoard>

    /**
     * Publishing sends only the id in the path and no body, and the server replies with a Test.
     */
    @PUT("api/test/publish/{testId}")
    fun updateTestPublish(@Path("testId") testId: String): Observable<Test>

}
