/*
 * Loads, saves, publishes and deletes tests for the test-creation screens, using TestsRepository
 * RxJava streams that run on the io scheduler and deliver results on the Android main thread. Each
 * method adds its subscription to the shared CompositeDisposable and writes the result into a
 * private MutableLiveData that is exposed as a read-only LiveData. The four list loaders all feed
 * the same compositeTest stream. Most failures are only logged; delete and publish failures are
 * also sent to observers as strings.
 */
package com.prilerio.eval.ui.creator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.TestsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class CreateTestViewModel @Inject constructor(

    private val testsRepository: TestsRepository
) : ViewModel() {


    val TAG = 	"CreateTestViewModel"

    private val _items = MutableLiveData<Test>()
    val items: LiveData<Test> = _items

    /**
     * Receives the Long id that saveOrUpdateRtTest emits in updateLocalRtTest. Failures are only
     * logged, so this never signals an error.
     */
    private val insertIdMutable = MutableLiveData<Long>()
    val  testInsertId: LiveData<Long> = insertIdMutable

    /**
     * Receives the String that saveRemoteRtTest emits in updateRemoteRtTest.
     */
    private val insertIdString = MutableLiveData<String>()
    val  testInsertIdString: LiveData<String> = insertIdString

    /**
     * Receives the Test that updateTestPublish emits after a successful publish.
     */
    private val testData = MutableLiveData<Test>()
    val  updateTest: LiveData<Test> = testData

    /**
     * Receives the RtTest from loadRtTestsById. It is set with setValue, which is allowed because
     * delivery happens on the main thread.
     */
    private val rtTestData = MutableLiveData<RtTest>()
    val  liveRtTest: LiveData<RtTest> = rtTestData

    /**
     * Receives the String that updateRtTest emits.
     */
    private val rtTestDataPut = MutableLiveData<String>()
    val  liveRtTestPut: LiveData<String> = rtTestDataPut

    /**
     * Success and failure of deleteTest go to two separate streams, so an observer must watch both
     * to learn the outcome.
     */
    private val rtTestDelete = MutableLiveData<String>()
    val  liveRtTestDelete: LiveData<String> = rtTestDelete

    private val errorRtTestDelete = MutableLiveData<String>()
    val  errorLiveRtTestDelete: LiveData<String> = errorRtTestDelete

    /**
     * Receives the error-body text of a failed publish. For a failure that is not an
     * HttpException, the posted value is null.
     */
    private val errorRtTestPublish = MutableLiveData<String>()
    val  errorLiveRtTestPublish: LiveData<String> = errorRtTestPublish

    /**
     * All four list loaders write here, so whichever query emits last replaces what observers see,
     * whatever its board, class or page.
     */
    private val _compositeTest = MutableLiveData<CompositeTest>()
    var compositeTest :LiveData<CompositeTest> = _compositeTest

    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    /**
     * Subscriptions gathered here are disposed when the ViewModel is cleared.
     */
    val disposable = CompositeDisposable()

    /**
     * clear() disposes every pending subscription, so no callback writes to LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }


    fun getTeacherTestsByTeacherId(board: String, className: String, subject: String,  page: Int) {
        // The !! throws a NullPointerException on the calling thread if the repository returns
        // null, before anything is subscribed. subscribeOn still moves the upstream work to io
        // even though it comes after observeOn, and observeOn makes setValue run on the main
        // thread as setValue requires.
        disposable.add(testsRepository.getTeacherTestsByTeacherId(board, className, subject, page)!!
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ test ->
                _compositeTest.setValue(test)
                Timber.d( "ONNEXT")
            }, { error ->
                Timber.e(error)
            }, {
                Timber.d( "COMPLETE")
            }))
    }

    /**
     * Same pipeline as the teacher-id loader, but it uses the subject query and overwrites the
     * same compositeTest value.
     */
    fun getTeacherTestsBySubject(board: String, className: String, subject: String,  page: Int) {
        disposable.add(testsRepository.getTeacherTestsBySubject(board, className, subject, page)!!
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ test ->
                _compositeTest.setValue(test)
                Timber.d( "ONNEXT")
            }, { error ->
                Timber.e(error)
            }, {
                Timber.d( "COMPLETE")
            }))
    }

    /**
     * Uses the repository's shared-tests query. The result replaces any earlier page in
     * compositeTest.
     */
    fun getSharedTestsBySubject(board: String, className: String, subject: String, page: Int) {
        disposable.add(testsRepository.getSharedTestsByTeacherId(board, className, subject, page)!!
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ test ->
                _compositeTest.setValue(test)
                Timber.d( "ONNEXT")
            }, { error ->
                Timber.e(error)
            }, {
                Timber.d( "COMPLETE")
            }))
    }

    /**
     * Uses the repository's expiry-tests query. Errors are only logged, so observers keep the
     * previous list.
     */
    fun getExpiryTestsBySubject(board: String, className: String, subject: String, page: Int) {
        disposable.add(testsRepository.getExpiryTestsByTeacherId(board, className, subject, page)!!
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ test ->
                _compositeTest.setValue(test)
                Timber.d( "ONNEXT")
            }, { error ->
                Timber.e(error)
            }, {
                Timber.d("COMPLETE")
            }))
    }

    /**
     * Calls the repository directly on the calling thread. Nothing is added to disposable and no
     * result is posted.
     */
    fun deleteLocalRtTest(tests: RtTest) {
        testsRepository.deleteRtTest(tests)
    }

    fun updateLocalRtTest(tests: RtTest) {
        // The subscriber has only success and error callbacks, and the emitted id is posted to
        // testInsertId.
        disposable.add(testsRepository.saveOrUpdateRtTest(tests)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ insertId ->
                Timber.d( "ONNEXT")
                insertIdMutable.postValue(insertId)
                Timber.e( "InsertData=" + insertId)
            }, { error ->
                Timber.e(error)
            }))
    }

    fun updateRemoteRtTest(test: RtTest) {
        // Failures log only the message, so testInsertIdString stays unchanged when the remote
        // save fails.
        disposable.add(testsRepository.saveRemoteRtTest(test)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ insertId ->
                Timber.d(" RemoteTest -" + insertId.toString())
                Timber.d(  " updateAttemptRemote - ONNEXT")
                insertIdString.postValue(insertId)

            }, { error ->
                Timber.e(error.message)
            }, {
                Timber.d("updateAttempt - COMPLETE")
            })
        )
    }

    fun updateTestPublish(testId: String) {
        // On success the returned Test goes to updateTest. On failure the HTTP error body, if any,
        // goes to errorLiveRtTestPublish.
        disposable.add(testsRepository.updateTestPublish(testId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ data ->
                Timber.d( " updateTestPublished")
                testData.postValue(data)
            }, { error ->
                Timber.e(error.message)
                // Only an HttpException carries an error body; for any other Throwable (for example
                // an IOException with no connection) mError is null. The error body may be null, so
                // every later use goes through the safe-call operator.
                val mError = (error as? HttpException)?.response()?.errorBody()
                try {
                    // The body can only be read once
                    val errorText = mError?.string()
                    Timber.e(errorText)
                    // For a non-HTTP error, mError and errorText are both null, so observers
                    // receive null.
                    errorRtTestPublish.postValue(errorText)
                } catch (e1: IOException) {
                    // If reading the body throws, nothing is posted and the observer hears nothing
                    // about the failure.
                    Timber.e(e1.message)
                } finally {
                    // Runs whether or not string() succeeded, so the response body is always
                    // released.
                    mError?.close()
                }
            }, {
                Timber.d("updateAttempt - COMPLETE")
            }))
    }

    /**
     * The stream may emit more than once, and each emission replaces liveRtTest through setValue
     * on the main thread.
     */
    fun loadRtTestsById(testId: String) {
        disposable.add(
            testsRepository.getRtTestById(testId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ rtTest ->
                Timber.d( "ONNEXT")
                rtTestData.setValue(rtTest)
            }, { error ->
                Timber.e(error)
            }, {
                Timber.d("COMPLETE")
            }))
    }

    fun updateRtTest(data: RtTest) {

        // Errors are only logged, so liveRtTestPut changes only on success.
        disposable.add(
            testsRepository.updateRtTest(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ insertId ->
                Timber.d( "ONNEXT")
                rtTestDataPut.postValue(insertId)
                Timber.e( "InsertData=" + insertId)
            }, { error ->
                Timber.e(error)
            })
        )
    }

    fun deleteTest(testId: String) {
        // Uses the repository's deleteDraftTest call with the given id.
        disposable.add(
            testsRepository.deleteDraftTest(testId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                Timber.d( "ONNEXT")
                rtTestDelete.postValue(response)
                Timber.e( "InsertData=" + response)
            }, { error ->
                Timber.e(error)
                // A Throwable's message can be null, so observers of errorLiveRtTestDelete may
                // receive null.
                errorRtTestDelete.postValue(error.message)
            }))
    }

    }
