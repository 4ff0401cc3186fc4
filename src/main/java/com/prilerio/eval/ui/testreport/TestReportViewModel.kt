/*
 * Loads an attempt and a test from TestsRepository on an IO thread and publishes each result
 * through read-only LiveData backed by private MutableLiveData. Each call adds its subscription to
 * one shared CompositeDisposable, which onCleared empties so pending loads stop delivering once
 * the ViewModel is gone.
 */
package com.prilerio.eval.ui.testreport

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

class TestReportViewModel @Inject constructor(private val testsRepository: TestsRepository) : ViewModel() {
    private val itemAttempt = MutableLiveData<Attempt>()
    /**
     * Observers get the attempt through this read-only view, and only getAttemptById writes it.
     */
    var attemptLiveData: LiveData<Attempt> = itemAttempt

    private val itemTest = MutableLiveData<Test>()
    var testLiveData: LiveData<Test> = itemTest

    val disposable: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    fun getAttemptById(attemptId: String) {
        disposable.add(
                testsRepository.getAttemptById(attemptId, true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({ response ->
                            Timber.d("ONNEXT")
                            itemAttempt.value = response
                        }, { e ->
                            Timber.e(e)
                        }, {
                            Timber.d("COMPLETE")
                        })
        )

    }

    fun getTestById(testId: String) {
        disposable.add(
                testsRepository.getTestById(testId, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({ response ->
                            Timber.d("ONNEXT")
                            // Each emission replaces the previous test. Errors are only logged, so
                            // testLiveData keeps its last value after a failed load.
                            itemTest.value = response
                        }, { e ->
                            Timber.e(e)
                        }, {
                            Timber.d("COMPLETE")
                        })
        )

    }
}
