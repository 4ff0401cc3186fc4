/*
 * A broadcast receiver that stores the context and logs when NetworkUtil reports a network is
 * available. Separate methods read unsynced attempts from the local EvalDatabase and push one
 * attempt to the remote TestsRepository. A successful remote update passes the returned attempt to
 * updateSyncStatus, which marks it synced and writes it back locally. Each subscription runs on
 * the io scheduler, delivers on the main thread and is added to one CompositeDisposable.
 * testsRepository and evalDatabase are lateinit, so they must be assigned before these methods are
 * called, or access throws.
 */
package com.prilerio.eval.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.source.TestsRepository
import com.prilerio.eval.data.source.local.EvalDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ConnectivityReceiver : BroadcastReceiver {
    val TAG: String = ConnectivityReceiver::class.java.simpleName
    private var mConnectivityReceiverListener: ConnectivityReceiverListener? = null

    lateinit var testsRepository: TestsRepository
    lateinit var evalDatabase: EvalDatabase

    private var context: Context? = null

    /**
     * Holds the subscriptions started by getAttemptLocalData, updateAttemptRemote and
     * updateSyncStatus.
     */
    val disposable = CompositeDisposable()

    /**
     * The no-argument constructor leaves the listener null.
     */
    constructor() {}

    constructor(listener: ConnectivityReceiverListener) {
        mConnectivityReceiverListener = listener
    }

    /**
     * The intent may be null and is never read; only the network check decides whether anything is
     * logged.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        this.context = context
        if (NetworkUtil.isNetworkAvailable(context)) {
            Timber.d("NetWork Received")

        }
    }

    fun getAttemptLocalData() {
        // subscribeOn still moves the DAO query to io even though it comes after observeOn. An
        // error is logged and ends the stream.
        disposable.add(evalDatabase!!.testsDao().getUnSyncAttempt()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ data ->
                    Timber.e("AttemptList=" + data.size)
                    for (currentattempt in data) {
                    }

                }, { error ->
                    Timber.e(error)
                })
        )
    }

    fun updateAttemptRemote(currentAttempt: Attempt) {
        // Each Attempt emitted by the remote update goes to updateSyncStatus. On error, only the
        // message is logged.
        disposable.add(testsRepository!!.updateAttemptDataRemote(currentAttempt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<Attempt> {
                    override fun accept(attemptData: Attempt) {
                        Timber.d(" updateAttemptRemote - ONNEXT")

                        updateSyncStatus(attemptData)
                    }
                }, { error ->
                    Timber.e(error.message)
                }, Action {
                    Timber.d("updateAttempt - COMPLETE")
                })
        )
    }

    fun updateSyncStatus(currentAttempt: Attempt) {
        // The flag is set on the passed object before the insert, so the caller's instance is
        // changed even if the insert then fails.
        currentAttempt.isSyncStatus = true
        disposable.add(evalDatabase.testsDao().insertAttempt(currentAttempt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ insertData ->
                    Timber.d("ONNEXT")
                    Timber.e("InsertData=" + insertData)
                }, { error ->
                    Timber.e(error)
                })
        )
    }

    /**
     * Callback will be triggered when there is change in network connection
     */
    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }
}
