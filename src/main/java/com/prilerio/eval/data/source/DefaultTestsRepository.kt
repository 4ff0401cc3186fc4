/*
 * Routes test, attempt, leaderboard and draft-test (RtTest) requests to a remote or a local
 * TestsDataSource and returns their RxJava streams. getTests and getTestById choose a source with
 * forceUpdate: a forced read fetches from the remote source and writes each result into the local
 * source as it passes through, while an unforced read goes to the local source alone. Attempts can
 * be read from either source, and posting an attempt copies the server's reply into the local
 * store. Teacher lists, subject counts, the leaderboard and publishing go straight to the remote
 * source, and nothing runs until the caller subscribes.
 */
package com.prilerio.eval.data.source

import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.CompositeLeaderBoard
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.SubjectListData
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ApplicationModule

import android.util.Log

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentMap

import javax.inject.Inject

/**
 * Concrete implementation to load tests from the remote and local data sources.
 *
 *
 * Data fetched from the server is also persisted through the local data source.
 */
class DefaultTestsRepository @Inject constructor(
        @ApplicationModule.TestsRemoteDataSource private val testsRemoteDataSource: TestsDataSource,
        @ApplicationModule.TestsLocalDataSource private val testsLocalDataSource: TestsDataSource,
        private val sessionManager: SessionManager
) : TestsRepository {

    val disposable = CompositeDisposable()

    private var cachedTests: ConcurrentMap<String, Test>? = null

    override fun getTests(
        board: String,
        className: String,
        subject: String,
        schoolId: Int,
        studentAdmitId: String,
        forceUpdate: Boolean,
        page: Int
    ): Observable<CompositeTest> {
        // On a forced read, each CompositeTest from the server has its _embedded.test list saved
        // locally inside map and is then passed on unchanged, so the save runs on whatever
        // scheduler the caller subscribes on. An unforced read never contacts the server.
        return if (forceUpdate) {
            testsRemoteDataSource.getTests(board, className, subject, schoolId, studentAdmitId, page).map {
                testsLocalDataSource.saveTests(it._embedded.test)
                it
            }
        } else {
            testsLocalDataSource.getTests(board, className, subject, schoolId, studentAdmitId, page)
        }
    }

    override fun getTestById(testId: String, forceUpdate: Boolean): Observable<Test> {
        // mergeWith subscribes to the remote fetch and the local read at the same time and emits
        // items as they arrive. A subscriber can therefore get both a local and a remote Test, in
        // either order, and an error from either stream ends the merged stream.
        return if (forceUpdate) {
            testsRemoteDataSource.getTestById(testId).map {
                testsLocalDataSource.saveTest(it)
                it
            }.mergeWith(
                testsLocalDataSource.getTestById(testId)
            )
        } else {
            testsLocalDataSource.getTestById(testId)
        }
    }

    /**
     * Served only by the remote source, with no local copy read or written.
     */
    override fun getRtTestById(testId: String): Observable<RtTest> {
        return testsRemoteDataSource.getRtTestById(testId)
    }

    override fun getSectionById(testId: String): Observable<String> {
        return testsLocalDataSource.getSectionById(testId)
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

    /**
     * For each Attempt the server returns, a separate subscription upserts it locally on the io
     * scheduler. The outer stream emits the attempt at once without waiting for that write, and a
     * failed local write is only logged as a warning, never passed to the caller.
     */
    override fun postAndgetAttemptData(attempt: Attempt): Observable<Attempt> {
        return testsRemoteDataSource.postAndGetAttemptData(attempt).map {
            testsLocalDataSource.updateAttemptDataLocal(it).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { error -> Log.w(TAG, "Local attempt update did not complete", error) })
            it
        }
    }

    /**
     * The local flag alone picks the source. Neither branch falls back to the other when it fails
     * or emits nothing.
     */
    override fun getAttemptById(attemptId: String, local: Boolean): Observable<Attempt> {
        return if (local) {
            testsLocalDataSource.getAttemptById(attemptId)
        } else {
            testsRemoteDataSource.getAttemptById(attemptId)
        }
    }

    /**
     * Writes only to the local store, through the same call that postAndgetAttemptData uses.
     */
    override fun saveOrUpdateAttempt(attempt: Attempt): Single<Long> {
        return testsLocalDataSource.updateAttemptDataLocal(attempt)
    }

    override fun updateAttemptDataRemote(attempt: Attempt): Observable<Attempt> {
        return testsRemoteDataSource.updateAttemptDataRemote(attempt)
    }

    override fun getTeacherTestsBySubject(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        return testsRemoteDataSource.getTeacherTestsBySubject(board, className, subject, page)
    }

    override fun getTeacherTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        return testsRemoteDataSource.getTeacherTestsByTeacherId(board, className, subject, page)
    }

    override fun getSharedTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        return testsRemoteDataSource.getSharedTestsByTeacherId(board, className, subject, page)
    }

    override fun getExpiryTestsByTeacherId(
        board: String,
        className: String,
        subject: String,
        page: Int
    ): Observable<CompositeTest> {
        // Forwards to the data source's getExpiredTestsByTeacherId.
        return testsRemoteDataSource.getExpiredTestsByTeacherId(board, className, subject, page)
    }

    override fun getSubjectListCount(
        className: String,
        boardName: String,
        studentAdmitId: String,
        schoolId: Int,
        subjects: ArrayList<String>
    ): Observable<List<SubjectListData>> {
        return testsRemoteDataSource.getSubjectListCount(className, boardName, studentAdmitId, schoolId, subjects)
    }

    override fun getLeaderBoard(
        className: String,
        testId: String,
        page: Int,
        size: Int
    ): Observable<CompositeLeaderBoard> {
        return testsRemoteDataSource.getLeaderBoard(className, testId, page, size)
    }

    /**
     * Local save only. saveRemoteRtTest below sends an RtTest to the server instead.
     */
    override fun saveOrUpdateRtTest(rtTest: RtTest): Single<Long> {
        return testsLocalDataSource.saveRtTest(rtTest)
    }

    override fun saveRemoteRtTest(rtTest: RtTest): Observable<String> {
        return testsRemoteDataSource.saveRemoteRtTest(rtTest)
    }

    /**
     * Deletes only the local copy. It returns Unit, so a caller cannot observe completion or
     * failure through this method.
     */
    override fun deleteRtTest(rtTest: RtTest) {
        testsLocalDataSource.deleteRtTest(rtTest)
    }

    override fun updateTestPublish(id: String): Observable<Test> {
        return testsRemoteDataSource.updateTestPublish(id)
    }

    override fun updateRtTest(data: RtTest): Observable<String> {
        return testsRemoteDataSource.updateRtTest(data)
    }

    override fun deleteDraftTest(testId: String): Observable<String> {
        return testsRemoteDataSource.deleteDraftTest(testId)
    }

    companion object {
        /**
         * Log tag for the local attempt-update warning in postAndgetAttemptData.
         */
        private const val TAG = "DefaultTestsRepository"
    }
}
