/*
 * Implements TestsDataSource over Room. The test, section, attempt and realtime-test methods that
 * have bodies pass straight through to TestsDao and log under the LOCALDATASOURCE tag. getTests
 * instead returns a fixed in-memory result without touching the database. Reads come back as
 * Room-backed Observables and the attempt and realtime-test inserts as Singles, so the caller
 * picks the thread and the moment the work runs. Plain saves and the delete call the DAO directly
 * and block the calling thread until the write is done.
 */
package com.prilerio.eval.data.source.local

import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.CompositeLeaderBoard
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.Embedded
import com.prilerio.eval.data.Links
import com.prilerio.eval.data.Page
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.SubjectListData
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.TestsDataSource

import io.reactivex.Observable
import io.reactivex.Single

import timber.log.Timber

/**
 * Concrete implementation of a data source as a db.
 * This source locates the tests from the local database.
 */
class TestsLocalDataSource(
    private val testsDao: TestsDao,
    sessionManager: SessionManager
) : TestsDataSource{

    /**
     * Ignores every argument and never queries testsDao; subscribers get exactly one CompositeTest
     * and then completion, since Observable.just emits its item and completes.
     */
    override fun getTests(
        board: String, className: String,
        subject: String, schoolId: Int, studentAdmitId: String, page: Int
    ): Observable<CompositeTest> {
        Timber.tag("LOCALDATASOURCE").d("In getTests of localdatasource")
        // Placeholder result holding a single empty test
        return Observable.just(
            CompositeTest(
                Embedded(listOf(Test())),
                Links(Links.SelfX("")),
                Page(0, 10, 0, 0)
            )
        )
    }

    /**
     * Room re-emits the row whenever the Tests table changes; if no row has this testId the
     * Observable emits nothing rather than a null Test.
     */
    override fun getTestById(testId: String): Observable<Test> {
        return testsDao.getTestsById(testId)
    }

    override fun getRtTestById(testId: String): Observable<RtTest> {
        TODO("Not yet implemented")
    }
    /**
     * Emits the raw testSections column text for the test.
     */
    override fun getSectionById(testId: String): Observable<String> {
        return testsDao.getSectionById(testId)
    }

    /**
     * Because insertTest uses REPLACE, saving a test whose primary key already exists overwrites
     * the stored row instead of failing.
     */
    override fun saveTest(test: Test) {
        testsDao.insertTest(test)
        Timber.tag("LOCALDATASOURCE").d("In saveTest of localdatasource - "+test.testId)
    }

    /**
     * Bulk form of saveTest with the same replace-on-conflict rule; an empty list writes nothing.
     */
    override fun saveTests(tests: List<Test>) {
        Timber.tag("LOCALDATASOURCE").d("In saveBulkTest of localdatasource ")
        testsDao.insertTests(tests)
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
        TODO("Not yet implemented")
    }

    override fun updateAttemptDataRemote(attempt: Attempt): Observable<Attempt> {
        TODO("Not yet implemented")
    }

    /**
     * The Single from Room is cold: the attempt row is written only when it is subscribed, and it
     * then emits the inserted row id. The log below therefore prints the Single object, not that
     * id.
     */
    override fun updateAttemptDataLocal(attempt: Attempt): Single<Long> {
        Timber.tag("LOCALDATASOURCE").d("Attempt data save")
        val insertResult = testsDao.insertAttempt(attempt)
        Timber.tag("LOCALDATASOURCE").d("Insert value = $insertResult")
        return insertResult
    }

    /**
     * The DAO matches Attempts.testId, so id is a test id; the result is the attempt stored for
     * that test, re-emitted whenever the Attempts table changes.
     */
    override fun getAttemptById(id: String): Observable<Attempt> {
        Timber.tag("LOCALDATASOURCE").d("Get Attempt data - $id")
        return testsDao.getAttemptById(id)
    }

    override fun getTeacherTestsBySubject(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        TODO("Not yet implemented")
    }

    override fun getTeacherTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        TODO("Not yet implemented")    }

    override fun getSharedTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        TODO("Not yet implemented")    }

    override fun getExpiredTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        TODO("Not yet implemented")    }

    override fun getTeacherLocalTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        TODO("Not yet implemented")    }

    override fun getSubjectListCount(
        className: String,
        boardName: String,
        studentAdmitId: String,
        schoolId: Int,
        subjects: ArrayList<String>
    ): Observable<List<SubjectListData>> {
        TODO("Not yet implemented")    }

    override fun getLeaderBoard(
        className: String,
        testId: String,
        page: Int,
        size: Int
    ): Observable<CompositeLeaderBoard> {
        TODO("Not yet implemented")
    }

    /**
     * As with updateAttemptDataLocal, nothing is written until the returned Single is subscribed;
     * an existing realtime test with the same key is replaced and the new row id is emitted.
     */
    override fun saveRtTest(test: RtTest): Single<Long> {
        Timber.tag("LOCALDATASOURCE").d("In saveBulkTest of localdatasource ")
        return testsDao.insertRtTest(test)
    }

    override fun saveRemoteRtTest(rtTest: RtTest): Observable<String> {
        TODO("Not yet implemented")
    }

    override fun deleteRtTest(rtTest: RtTest) {
        testsDao.deleteRtTest(rtTest)
    }

    override fun updateTestPublish(id: String): Observable<Test> {
        TODO("Not yet implemented")    }

    override fun updateRtTest(data: RtTest): Observable<String> {
        TODO("Not yet implemented")    }

    override fun deleteDraftTest(testId: String): Observable<String> {
        TODO("Not yet implemented")    }



}
