/*
 * Gives callers one entry point for tests, attempts, leaderboards and draft tests, and hides which
 * data source serves each call. DefaultTestsRepository implements it by delegating to a remote and
 * a local TestsDataSource. Some methods keep their data-source names while others are renamed, for
 * example saveOrUpdateAttempt and getExpiryTestsByTeacherId.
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

interface TestsRepository {

    /**
     * forceUpdate has a default but page does not, so a caller that skips forceUpdate must pass
     * page by name. In DefaultTestsRepository the default false means a local-only read.
     */
    fun getTests(
        board: String,
        className: String,
        subject: String,
        schoolId: Int,
        studentAdmitId: String,
        forceUpdate: Boolean = false,
        page: Int
    ): Observable<CompositeTest>

    /**
     * With the default false, DefaultTestsRepository reads only the local source. Passing true
     * merges a remote fetch with the local read.
     */
    fun getTestById(testId: String, forceUpdate: Boolean = false): Observable<Test>

    fun getRtTestById(testId: String): Observable<RtTest>

    fun getSectionById(testId: String): Observable<String>

    fun saveTest(test: Test)

    fun saveTests(tests:List<Test>)

    fun completeTest(test: Test)

    fun completeTest(testId: String)

    fun activateTest(test: Test)

    fun activateTest(testId: String)

    fun clearCompletedTests()

    fun deleteAllTests()

    fun deleteTest(testId: String)

    fun postAndgetAttemptData(attempt: Attempt): Observable<Attempt>

    /**
     * There is no default here: callers must choose local or remote explicitly.
     */
    fun getAttemptById(attemptId:String,local:Boolean): Observable<Attempt>

    fun saveOrUpdateAttempt(attempt: Attempt): Single<Long>

    fun updateAttemptDataRemote(attempt: Attempt): Observable<Attempt>

    /**
     * These four teacher queries are declared with nullable return types, so code holding only
     * this interface must null-check the stream before subscribing.
     */
    fun getTeacherTestsBySubject(board: String, className:String, subject:String, page:Int): Observable<CompositeTest>?

    fun getTeacherTestsByTeacherId(board: String, className:String, subject:String, page:Int): Observable<CompositeTest>?

    fun getSharedTestsByTeacherId(board: String, className:String, subject:String, page:Int): Observable<CompositeTest>?

    fun getExpiryTestsByTeacherId(board: String, className:String, subject:String, page:Int): Observable<CompositeTest>?

    fun getSubjectListCount(className:String,boardName: String, studentAdmitId: String, schoolId: Int, subjects: ArrayList<String>): Observable<List<SubjectListData>>

    fun getLeaderBoard(className:String,testId:String,page:Int,size:Int): Observable<CompositeLeaderBoard>

    /**
     * Saves the draft locally and emits a Long; saveRemoteRtTest is the server-side counterpart.
     */
    fun saveOrUpdateRtTest(rtTest: RtTest): Single<Long>

    fun saveRemoteRtTest(rtTest: RtTest): Observable<String>

    fun deleteRtTest(rtTest: RtTest)

    fun updateTestPublish(id:String): Observable<Test>

    fun updateRtTest(data:RtTest): Observable<String>

    fun deleteDraftTest(testId:String): Observable<String>
}
