/*
 * Defines the single contract that both the remote and the local test sources implement, so
 * DefaultTestsRepository can send each call to either one through the same interface. Reads and
 * server calls return RxJava Observables, local upserts return Single<Long>, and the plain save,
 * complete, activate and delete methods return Unit. Because of this, callers can see neither the
 * outcome nor the timing of the Unit methods.
 */
package com.prilerio.eval.data.source

import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.CompositeLeaderBoard
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.SubjectListData
import com.prilerio.eval.data.Test
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Main entry point for accessing tests data.
 */
interface TestsDataSource {

    /**
     * The repository forwards page unchanged from its own getTests to either source.
     */
    fun getTests(
        board: String,
        className: String,
        subject: String,
        schoolId: Int,
        studentAdmitId: String,
        page: Int
    ): Observable<CompositeTest>

    fun getTestById(testId: String): Observable<Test>

    fun getRtTestById(testId: String): Observable<RtTest>

    fun getSectionById(testId: String): Observable<String>

    fun saveTest(test: Test)

    fun saveTests(tests: List<Test>)

    fun completeTest(test: Test)

    fun completeTest(testId: String)

    fun activateTest(test: Test)

    fun activateTest(testId: String)

    fun clearCompletedTests()

    fun deleteAllTests()

    fun deleteTest(testId: String)

    /**
     * The repository saves the Attempt this emits into the local source, so implementations are
     * expected to emit the attempt as the server returned it.
     */
    fun postAndGetAttemptData(attempt: Attempt): Observable<Attempt>

    fun getAttemptById(id:String): Observable<Attempt>

    /**
     * Backs both saveOrUpdateAttempt and the local copy made after postAndGetAttemptData.
     */
    fun updateAttemptDataLocal(attempt: Attempt): Single<Long>

    fun updateAttemptDataRemote(attempt: Attempt): Observable<Attempt>

    /**
     * Unlike the other teacher queries, this returns a nullable Observable, so callers must handle
     * null before subscribing.
     */
    fun getTeacherLocalTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest>?

    fun getTeacherTestsBySubject(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest>

    fun getTeacherTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest>

    fun getSharedTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest>

    /**
     * Reached from the repository's getExpiryTestsByTeacherId.
     */
    fun getExpiredTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest>

    fun getSubjectListCount(
        className: String,
        boardName: String,
        studentAdmitId: String,
        schoolId: Int,
        subjects: ArrayList<String>
    ): Observable<List<SubjectListData>>

    fun getLeaderBoard(
        className: String,
        testId: String,
        page: Int,
        size: Int
    ): Observable<CompositeLeaderBoard>

    /**
     * Local upsert of a draft test, reached through saveOrUpdateRtTest.
     */
    fun saveRtTest(test: RtTest): Single<Long>

    fun saveRemoteRtTest(rtTest: RtTest): Observable<String>

    /**
     * Returns Unit, so neither the repository nor its callers get a completion or error signal.
     */
    fun deleteRtTest(rtTest: RtTest)

    fun updateTestPublish(id:String): Observable<Test>

    fun updateRtTest(data:RtTest): Observable<String>

    fun deleteDraftTest(testId:String): Observable<String>
}
