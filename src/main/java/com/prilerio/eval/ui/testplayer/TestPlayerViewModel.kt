/*
 * Runs repository calls for one test, its section text and its attempt records, and hands each
 * result to the UI through LiveData. Each public method subscribes to a repository stream, adds
 * that subscription to the shared CompositeDisposable, and writes each emitted value into a
 * private MutableLiveData whose read-only view the screen observes. Errors are only logged, so on
 * failure each LiveData keeps its last value. Nothing shown here enforces an order between the
 * calls.
 */
package com.prilerio.eval.ui.testplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.TestsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class TestPlayerViewModel @Inject constructor(private val testsRepository: TestsRepository) : ViewModel() {

    private val _items = MutableLiveData<Test>()
    /**
     * Written by both postInitialAndGetAttemptData and updateAttemptRemote, so observers of
     * attemptLiveData see whichever result arrived last.
     */
    private val itemAttempt = MutableLiveData<Attempt>()
    /**
     * Written only by getAttemptByIdFromDB.
     */
    private val itemAttemptDb = MutableLiveData<Attempt>()
    /**
     * Filled by the two-argument updateAttemptLocal with the value that saveOrUpdateAttempt emits.
     */
    private val attemptInsertId = MutableLiveData<Long>()
    /**
     * Filled by updateSyncStatus with the value emitted after the synced attempt is saved.
     */
    private val attemptSyncId = MutableLiveData<Long>()
    private val syncComplete= MutableLiveData<Long>()
    private val strTestSection = MutableLiveData<String>()


    val items: LiveData<Test> = _items
    val attemptId: LiveData<Long> = attemptInsertId
    val attemptSyncLiveId: LiveData<Long> = attemptSyncId
    val syncCompleteStatus: LiveData<Long> = syncComplete

    /**
     * Assigned in init, so both are set before any outside code can read them.
     */
    lateinit var attemptLiveData: LiveData<Attempt>
    lateinit var attemptFromDBLiveData: LiveData<Attempt>

    val sectionString: LiveData<String> = strTestSection

    /**
     * Every subscription here goes into this container. It is cleared in onCleared, so the
     * subscriptions end when the ViewModel does.
     */
    val disposable = CompositeDisposable()


    private val _dataLoading = MutableLiveData<Boolean>()

    val dataLoading: LiveData<Boolean>
        get() = _dataLoading


    init {

        attemptLiveData = itemAttempt
        attemptFromDBLiveData = itemAttemptDb

    }

    /**
     * clear disposes every pending repository call but leaves the container usable, so a later add
     * still subscribes.
     */
    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }


    /**
     * dataLoading is set to true here and set back to false on each result, on error and on
     * completion.
     */
    fun loadTestsById(testId: String, forceUpdate: Boolean) {

        _dataLoading.value = true

        // subscribeOn moves the repository work to the IO scheduler wherever it appears in the
        // chain. observeOn sends each callback to the main thread, which lets the callbacks below
        // use setValue.
        disposable.add(
            testsRepository.getTestById(testId, forceUpdate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {

                        Timber.d("ONNEXT")
                        // Each emission replaces the previous Test. If the stream emits more than
                        // once, the loading flag is already false after the first value.
                        _items.value = it
                        _dataLoading.value = false

                    },
                    { error ->
                        _dataLoading.value = false
                        Timber.e(error)
                    },
                    {
                        Timber.d("COMPLETE")
                        _dataLoading.value = false

                    })
        )


    }

    fun getSectionById(testId: String) {


        disposable.add(
            testsRepository.getSectionById(testId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {

                        Timber.d("ONNEXT")
                        // On error nothing is written, so sectionString keeps the section from any
                        // earlier call.
                        strTestSection.value = it

                    },
                    { error -> Timber.e(error) },
                    {
                        Timber.d("COMPLETE")

                    })
        )


    }


    fun postInitialAndGetAttemptData(attempt: Attempt) {


        disposable.add(
            testsRepository.postAndgetAttemptData(attempt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {

                        Timber.d("ONNEXT")
                        itemAttempt.value = it

                    },
                    { error -> Timber.e(error) },
                    {
                        Timber.d("COMPLETE")

                    })
        )

    }


    /**
     * The second argument to getAttemptById is fixed at true for this method.
     */
    fun getAttemptByIdFromDB(attemptId: String) {
        disposable.add(
            testsRepository.getAttemptById(attemptId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.d("ONNEXT")
                        itemAttemptDb.value = it
                    },
                    { error -> Timber.e(error.message) },
                    {
                        Timber.d("COMPLETE")
                    })
        )
    }


    /**
     * The emitted value is ignored and no completion callback is given, so callers get no signal
     * that the save finished.
     */
    fun updateAttemptLocal(
        currentAttempt: Attempt
    ) {


        disposable.add(
            testsRepository.saveOrUpdateAttempt(currentAttempt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.d("ONNEXT")

                    },
                    { error -> Timber.e(error) }
                )
        )

    }

    /**
     * The body never reads local. It only selects this overload, which, unlike the one-argument
     * version, publishes the emitted value to attemptId.
     */
    fun updateAttemptLocal(
        currentAttempt: Attempt,local:Boolean
    ) {



        disposable.add(
            testsRepository.saveOrUpdateAttempt(currentAttempt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { attemptIDD ->
                        Timber.d("ONNEXT")

                        // postValue queues the update even though this already runs on the main
                        // thread. If several values are posted before it runs, observers may see
                        // only the last one.
                        attemptInsertId.postValue(attemptIDD)
                        Timber.e("InsertData=$attemptIDD")


                    },
                    { error -> Timber.e(error) }
                )
        )

    }

    fun updateAttemptRemote(currentAttempt: Attempt) {
        disposable.add(
            testsRepository.updateAttemptDataRemote(currentAttempt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.d(" updateAttemptRemote - ONNEXT")

                        // Feeds the same LiveData as postInitialAndGetAttemptData, so a remote
                        // update replaces the attempt shown there.
                        itemAttempt.value = it
                    },
                    { error -> Timber.e(error.message) },
                    {
                        Timber.d("updateAttempt - COMPLETE")

                    })
        )
    }


    /**
     * Changes the caller's Attempt object directly, so it reads as synced even if the save below
     * then fails.
     */
    fun updateSyncStatus(currentAttempt: Attempt) {

        // Mark the attempt as synced before saving it locally
        currentAttempt.isSyncStatus = true

        disposable.add(
            testsRepository.saveOrUpdateAttempt(currentAttempt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { attemptIDD ->
                        Timber.d("ONNEXT")
                        attemptSyncId.postValue(attemptIDD)
                        Timber.e("InsertData=$attemptIDD")
                    },
                    { error -> Timber.e(error) }
                )
        )

    }


}
