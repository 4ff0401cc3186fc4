/*
 * Implements the remote side of TestsDataSource by forwarding calls to the evaluation API through
 * RestClient. Most methods that reach the network first call initEvalClient with the session's
 * token type and token joined by one space. They then call the matching mEvalService endpoint and
 * return its Observable unchanged. Attempt writes are chained: the Location header of the write
 * response is read and the attempt is fetched from that URL, so callers receive the stored Attempt
 * rather than an empty response. Student and teacher test listings fix the page size at five,
 * while the leaderboard passes the caller's size through.
 */
package com.prilerio.eval.data.source.remote

import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.CompositeLeaderBoard
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.SubjectListData
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.TestsDataSource
import com.prilerio.eval.data.source.local.SessionManager

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

import timber.log.Timber

/**
 * The session's token type and token are read again on each initialising call, so a token updated
 * in the session is used by the next request.
 */
class TestsRemoteDataSource(private val restClient: RestClient,
                            private val sessionManager: SessionManager
):TestsDataSource{

    override fun getTests(board: String, className: String, subject: String, schoolId: Int, studentAdmitId: String, page: Int): Observable<CompositeTest> {
        Timber.tag("REMOTEDATASOURCE").d("IN getTests of Remote data source")
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        // The page value is passed through unchanged with a fixed size of five, so a caller moves
        // forward one page to get the next five tests.
        return restClient.mEvalService.getTestsBySubject(board,className,subject,schoolId,studentAdmitId, page,5)
    }

    override fun getTestById(testId: String): Observable<Test> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.getTestsByTestId(testId)
    }

    /**
     * Uses the same endpoint as getTestById and differs only in the model that the reply is
     * decoded into.
     */
    override fun getRtTestById(testId: String): Observable<RtTest> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.getRtTestsByRtTestId(testId)
    }

    override fun getSectionById(testId: String): Observable<String> {
        return Observable.just("")
    }

    override fun saveTest(test: Test) {
        TODO("Not yet implemented")
    }

    override fun saveTests(tests: List<Test>) {
        TODO("Not yet implemented")
    }

    override fun completeTest(test: Test) {
        TODO("Not yet implemented")
    }

    override fun completeTest(testId: String) {
        TODO("Not yet implemented")
    }

    override fun activateTest(test: Test) {
        TODO("Not yet implemented")
    }

    override fun activateTest(testId: String) {
        TODO("Not yet implemented")
    }

    override fun clearCompletedTests() {
        TODO("Not yet implemented")
    }

    override fun deleteAllTests() {
        TODO("Not yet implemented")
    }

    override fun deleteTest(testId: String) {
        TODO("Not yet implemented")
    }

    override fun postAndGetAttemptData(attempt: Attempt): Observable<Attempt> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        // The stored attempt is fetched again from the URL in the Location header
        return restClient.mEvalService.postAndgetAttemptData(attempt)
                .flatMap {
                    // Logs all response headers, including Location, before following it.
                    Timber.tag("TestsRemoteDS").d("Headers - " + it.headers())
                    // The !! throws if the response has no Location header. Inside flatMap, RxJava
                    // turns that throw into onError on the returned Observable, not a crash at the
                    // call site.
                    restClient.mEvalService.lookupAttempt(it.headers()["Location"]!!)
                }
    }

    /**
     * Uses the same chain as postAndGetAttemptData, but as a PUT keyed by attempt.attemptId, and
     * the result again comes from a second GET on the Location header.
     */
    override fun updateAttemptDataRemote(attempt: Attempt):Observable<Attempt> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.updateAttemptData(attempt.attemptId, attempt)
                .flatMap {
                    Timber.tag("TestsRemoteDS").d("Headers - " + it.headers())
                    // The response type is Void, so body() holds no attempt data, and the lookup
                    // that follows supplies it.
                    Timber.tag("TestsRemoteDS").d("data - " + it.body())
                    restClient.mEvalService.lookupAttempt(it.headers()["Location"]!!)
                }

    }

    override fun updateAttemptDataLocal(attempt: Attempt): Single<Long> {
        TODO("Not yet implemented")
    }

    /**
     * Reads one attempt directly by id, without the Location lookup that follows writes.
     */
    override fun getAttemptById(id: String): Observable<Attempt> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.getAttemptById(id)
    }

    override fun getTeacherTestsBySubject(board: String, className: String, subject: String, page: Int): Observable<CompositeTest> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.getTeacherTestsBySubject(board,className,subject, page,5)
    }

    override fun getTeacherTestsByTeacherId(board: String, className: String, subject: String, page: Int): Observable<CompositeTest> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.getTeacherTestsByTeacherId(board,className,subject, page,5)
    }

    override fun getSharedTestsByTeacherId(board: String, className: String, subject: String, page: Int): Observable<CompositeTest> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.getSharedTestsByTeacherId(board,className,subject, page,5)
    }

    override fun getExpiredTestsByTeacherId(board: String, className: String, subject: String, page: Int): Observable<CompositeTest> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.getExpiredTestsByTeacherId(board,className,subject, page,5)
    }

    override fun getTeacherLocalTestsByTeacherId(board: String, className: String, subject: String, page: Int): Observable<CompositeTest> {
        TODO("Not yet implemented")
    }

    override fun getSubjectListCount(className: String,boardName: String,studentAdmitId: String,schoolId: Int,subjects: ArrayList<String>): Observable<List<SubjectListData>> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.getSubjectListCount(className,boardName,studentAdmitId,schoolId,subjects)
    }

    override fun getLeaderBoard(className: String, testId: String, page: Int, size: Int): Observable<CompositeLeaderBoard> {
        return restClient.mEvalService.getLeaderBoard(className,testId,page,size)
    }

    override fun saveRtTest(test: RtTest): Single<Long> {
        TODO("Not yet implemented")
    }

    /**
     * Returns the server's String reply to the create call. The test id is not used here, unlike
     * updateRtTest, which keys its PUT by data.testId.
     */
    override fun saveRemoteRtTest(rtTest: RtTest): Observable<String> {
        return restClient.mEvalService.createRtTest(rtTest)
    }

    override fun updateTestPublish(id: String): Observable<Test> {
        return restClient.mEvalService.updateTestPublish(id)
    }

    override fun updateRtTest(data: RtTest): Observable<String> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.updateRTestData(data.testId, data)
    }

    /**
     * Sends the id as a testId query on a DELETE and returns the server's String reply.
     */
    override fun deleteDraftTest(testId: String): Observable<String> {
        restClient.initEvalClient(sessionManager.authTokenType + " " + sessionManager.authToken)
        return restClient.mEvalService.deleteDraftTest(testId)
    }

    override fun deleteRtTest(rtTest: RtTest) {
    }

}
