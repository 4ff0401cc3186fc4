/*
 * Uploads screen-time session records in the background. Callers queue an Intent through
 * enqueueWork, and JobIntentService hands it to onHandleWork on a worker thread. That method
 * builds the disposable container, session manager and API client, then reads a serialized
 * ScreenTimeModel list from the intent's "TimeSpend" bundle and passes a non-empty list to
 * submitScreenTime. The upload runs on the IO scheduler, and when it completes the stored screen
 * time is cleared through SessionManager. The lateinit fields are assigned only in onHandleWork,
 * so submitScreenTime must not be called before it.
 */
package com.welrozo.android.util

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.akshardham.R
import com.welrozo.android.activity.Injection
import com.welrozo.android.models.ScreenTimeModel
import com.welrozo.android.service.RubixTotalService
import com.welrozo.android.sync.RTRestClient
import com.welrozo.android.viewmodel.ScreenTimeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TimeSpendService : JobIntentService(){
    private lateinit var mCompositeDisposable: CompositeDisposable
    private lateinit var rApi: RubixTotalService
    var resultData = ""
    private lateinit var mViewModel: ScreenTimeViewModel
    lateinit var sessionManager: SessionManager

    var TAG = "TimeSpendService"

    /**
     * Unique job ID for this service.
     */
    companion object {
        /**
         * Every enqueueWork call uses this single id, because JobIntentService expects one id per
         * service class; the private setter stops other classes from changing it.
         */
        var JOB_ID = 1
            private set

        /**
         * Convenience method for enqueuing work in to this service.
         */
        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(
                context,
                TimeSpendService::class.java, JOB_ID,
                intent
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        // From Android O onward the service runs in the foreground, with a low-priority
        // notification on the "default" channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = Notification()
            val builder = NotificationCompat.Builder(this)
            builder.setPriority(NotificationCompat.PRIORITY_LOW)
            builder.setChannelId("default")
            builder.setAutoCancel(true)
            startForeground(0, builder.build())
        }
    }


    override fun onHandleWork(intent: Intent) {
        // These objects are rebuilt for each work item, so submitScreenTime uses the instances
        // created for the current intent.
        mCompositeDisposable = CompositeDisposable()
        sessionManager = SessionManager(applicationContext)
        rApi = Injection.provideRubixTeacherService(applicationContext)
        val bundle = RTRestClient(getString(R.string.url),true)

        // If the intent has no "TimeSpend" bundle, this is null and the work item does nothing.
        val data = intent.getBundleExtra("TimeSpend")
        if (data != null) {
            // The element type is not checked at run time; a null value, or a value that is not an
            // ArrayList, makes this cast throw.
            val timeSpendList : ArrayList<ScreenTimeModel> = data.getSerializable("TimeSpendList") as ArrayList<ScreenTimeModel>
            for(list in timeSpendList){
                Log.e(TAG,"List=${list.sessionStart}")
            }
            // An empty list triggers no upload, so the stored screen time is not cleared.
            if(timeSpendList.size > 0) {
                submitScreenTime(timeSpendList)
            }
        }
    }


    /**
     * subscribeOn moves the network call to the IO pool, and observeOn delivers the response,
     * error and completion callbacks on the main thread. The container keeps the subscription.
     */
    internal fun submitScreenTime(input: ArrayList<ScreenTimeModel>) {
        mCompositeDisposable.add(
            rApi
                .submitScreenTime(input)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    Log.e(TAG,response)
                }, { throwable ->
                    Log.e(TAG, "Error in Screen Time Upload ", throwable)
                }, {
                    // Cleanup runs only on completion, so after an error callback the stored
                    // screen time is kept.
                    Log.d(TAG, "Screen Time Upload Success")
                    sessionManager.clearScreenTime()
                }))
    }

}
