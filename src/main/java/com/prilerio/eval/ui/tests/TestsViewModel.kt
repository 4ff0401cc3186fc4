/*
 * Fetches tests, per-subject counts and leaderboard pages from TestsRepository and exposes each as
 * LiveData. Every load method subscribes on the io scheduler and delivers on the main thread.
 * Emitted values go into that method's own LiveData, and failures go into the shared error
 * LiveData. All subscriptions join one CompositeDisposable cleared in onCleared. A new call does
 * not cancel an earlier one, so with overlapping loads of one kind the last emission wins.
 */
package com.prilerio.eval.ui.tests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilerio.eval.data.CompositeLeaderBoard
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.SchoolInfoModel
import com.prilerio.eval.data.SubjectListData
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.TestsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class TestsViewModel @Inject constructor(private val testsRepository: TestsRepository) : ViewModel() {

    val TAG = "TestsViewModel"
    /**
     * Seeded with an empty list, so an observer gets a non-null value as soon as it starts
     * observing.
     */
    private val _items = MutableLiveData<List<Test>>().apply { value = emptyList() }
    val items: LiveData<List<Test>> = _items

    /**
     * These have no initial value, so observers receive nothing until the first emission.
     */
    private val _itemsSubject = MutableLiveData<List<SubjectListData>>()
    private val _itemsLeader = MutableLiveData<CompositeLeaderBoard>()
    val itemsSubject: LiveData<List<SubjectListData>> = _itemsSubject
    val itemsLeader: LiveData<CompositeLeaderBoard> = _itemsLeader

    private val _compositeTest = MutableLiveData<CompositeTest>()
    var compositeTest: LiveData<CompositeTest> = _compositeTest

    /**
     * Collects every subscription made by this model; it is cleared in onCleared, so the
     * subscriptions end when the ViewModel does.
     */
    val disposable = CompositeDisposable()

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    /**
     * Shared by all three loads, so the value alone does not show which request failed.
     */
    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dataList: MutableLiveData<List<SchoolInfoModel>>

    /**
     * Each emission replaces compositeTest as a whole. Results for a new page are not appended to
     * earlier ones.
     */
    fun loadTests(board: String,
                  className: String, subject: String, schoolId: Int,
                  studentAdmitId: String, forceUpdate: Boolean, page: Int) {


        // observeOn makes the callbacks run on the main thread, which setting LiveData values
        // requires. subscribeOn applies wherever it sits in the chain, so the repository work runs
        // on io.
        disposable.add(
                testsRepository
                        .getTests(board, className, subject, schoolId, studentAdmitId, forceUpdate, page)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { test ->

                                    _compositeTest.value = test
                                    Timber.d("ONNEXT")
                                },
                                { t ->
                                    Timber.e(t)
                                    // After onError the stream ends, so no COMPLETE log follows a
                                    // failure.
                                    _error.value = t
                                },
                                {
                                    Timber.d("COMPLETE")
                                }
                        )
        )
    }

    /**
     * The subjects list is passed straight to the repository, and each emission replaces the whole
     * itemsSubject list.
     */
    fun getSubjectListCount(className: String,
                            boardName: String,
                            studentAdmitId: String, schoolId: Int, subjects: java.util.ArrayList<String>) {


        disposable.add(
                testsRepository
                        .getSubjectListCount(className, boardName, studentAdmitId, schoolId, subjects)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { subjectCounts ->

                                    _itemsSubject.value = subjectCounts
                                    Timber.d("ONNEXT")
                                },
                                { t ->
                                    Timber.e(t)
                                    _error.value = t
                                },
                                {

                                    Timber.d("COMPLETE")
                                }
                        )
        )
    }

    /**
     * The page and size are forwarded unchanged. Each emitted leaderboard overwrites the previous
     * one rather than adding to it.
     */
    fun getLeaderBoard(className: String, testId: String, page: Int, size: Int) {


        disposable.add(
                testsRepository
                        .getLeaderBoard(className, testId, page, size)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { leaderBoard ->

                                    _itemsLeader.value = leaderBoard
                                    Timber.d("ONNEXT")
                                },
                                { t ->
                                    Timber.e(t)
                                    _error.value = t
                                },
                                {

                                    Timber.d("COMPLETE")
                                }
                        )
        )
    }


}
