/*
 * Counts down a fixed 75 seconds for one test attempt, then loads that attempt from the local
 * database, marks it COMPLETE with an end time, saves it and stops the service. Work arrives
 * through enqueueWork and runs in onHandleWork, which reads the attempt id from the intent and
 * starts the timer on the main thread. Its onFinish callback starts the database read, whose
 * result goes to updateAttemptLocalData. On Android O and newer, onCreate first puts the service
 * in the foreground with a chronometer notification. Injection in onCreate must run before
 * onHandleWork, which uses sessionManager and evalDatabase.
 */
package com.prilerio.eval.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.prilerio.eval.R
import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.source.TestsRepository
import com.prilerio.eval.data.source.local.EvalDatabase
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.ui.testplayer.AttemptStatus
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import javax.inject.Inject
import timber.log.Timber

/**
 * An [JobIntentService] subclass for  handling asynchronous task requests in
 * a service on a separate handler thread.
 */

@ActivityScoped
class TimerNotificationService : JobIntentService() {

    val TAG = "TimerNotificationService"
    var CHANNEL_ID = "default"
    /**
     * Id passed to startForeground, which rejects an id of zero.
     */
    var SYNC_PROGRESS_NOTIFICATION_ID = 1111

    lateinit var notificationBuilder: NotificationCompat.Builder
    lateinit var notification: Notification

    lateinit var attempt: Attempt
    var time: Int = 0
    var topic: String = ""
    var testId: String = ""
    var attemptInsertId: String= ""

    /**
     * Whole seconds left, refreshed on each tick; for example, 74,500 ms remaining gives 74.
     */
    var timeLong: Long = 0
    lateinit var countDownTimer: CountDownTimer
    /**
     * Holds the insert subscriptions from insertFinalAttempt and updateAttemptLocalData so that
     * onDestroy can dispose them.
     */
    val disposable = CompositeDisposable()
    lateinit var attemptObserver: Observable<Attempt>
    private lateinit var executorService: ExecutorService

    @Inject
    lateinit var evalDatabase: EvalDatabase

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var testsRepository: TestsRepository

    companion object {

        /**
         * All enqueueWork calls for this service class should pass this same job id.
         */
        val JOB_ID = 1101

        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, TimerNotificationService::class.java, JOB_ID, intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
        // NotificationChannel exists only from API 26, so older devices skip the foreground
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startMyOwnForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command is handed to the base class, which queues the work for onHandleWork.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onHandleWork(intent: Intent) {
        Timber.e("***onHandleWork*** ${sessionManager.boardName}")
        Timber.e("***onHandleWork***")
        // Both extras are required; if either is missing, `!!` throws NullPointerException and the
        // work item fails.
        testId = intent.getStringExtra("test_id")!!
        attemptInsertId = intent.getStringExtra("key_attempt_id")!!

        Timber.d("Time $time Topic $topic")
        // A CountDownTimer posts to a Handler on the looper of the thread that creates it, and the
        // work thread has none, so the timer is built on the main looper.
        Handler(Looper.getMainLooper()).post {
        // 75,000 ms with a 1,000 ms interval gives about 75 ticks before onFinish.
        countDownTimer = object : CountDownTimer(75000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                timeLong = millisUntilFinished / 1000
            }

            override fun onFinish() {
                Timber.e("***TimeEnd***")
                // The DAO query is started on AsyncTask's shared executor, and subscribeOn(io)
                // moves the read off the main thread.
                AsyncTask.execute(Runnable {
                     attemptObserver = evalDatabase.testsDao().getAttemptById(attemptInsertId)
                        attemptObserver.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                            Timber.d("$TAG ONNEXT"+it.attemptId)
                            it.status = AttemptStatus.COMPLETE.name
                            attempt = it
                            attempt.status = AttemptStatus.COMPLETE.name
                            attempt.endTime = System.currentTimeMillis()
                            Timber.d("$TAG ${it.attemptId} ${it.status}")
                            // Saving the attempt also cancels the timer and stops the service once
                            // the insert succeeds.
                            updateAttemptLocalData(attempt)
                        }, { Timber.e(it) }, {
                            Timber.d("GetCOMPLETE")
                        })
                })
            }

        }.start()
        }

    }

    /**
     * Saves the attempt and stops the service when the insert succeeds; on an error it only logs,
     * so the service keeps running.
     */
    fun insertFinalAttempt(model : Attempt) {
        disposable.add(
            evalDatabase.testsDao().insertAttempt(model)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.d("ONNEXT${it}")
                    stopSelf()
                    onDestroy()
                }, { Timber.e(it) })
        )
    }

    /**
     * Runs the insert on a new thread with no scheduler and keeps no disposable, so onDestroy
     * cannot cancel it.
     */
    fun insertUploadStatus(model: Attempt) {
        Thread {
            evalDatabase.testsDao().insertAttempt(model).subscribe({ status ->
                Timber.e(TAG + " Insert=" + "{${status}}")
            }, { Timber.e(it) })
        }.start()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startMyOwnForeground() {
        val NOTIFICATION_CHANNEL_ID = CHANNEL_ID
        val channelName = "My Background Service"
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            channelName,
            NotificationManager.IMPORTANCE_NONE)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(notificationChannel)
        notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        // The second setContentTitle replaces the first, so the title shown is "Test time running
        // out"; the chronometer counts from the setWhen time.
        notification = notificationBuilder.setOngoing(true)
            .setSmallIcon(R.drawable.ic_notification_icon).setContentTitle("Test: $topic")
            .setWhen(System.currentTimeMillis() + 10).setContentTitle("Test time running out").setPriority(NotificationCompat.PRIORITY_HIGH).setUsesChronometer(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()

        startForeground(SYNC_PROGRESS_NOTIFICATION_ID, notification)

    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e("***onDestroy***")
        // Passing true also removes the ongoing notification.
        stopForeground(true)
        // clear() disposes the held subscriptions but leaves the composite usable.
        disposable.clear()
    }

    fun updateAttemptLocalData(currentAttemptData: Attempt) {


        // Forces COMPLETE on the object before saving, whatever status the caller set.
        currentAttemptData.status = AttemptStatus.COMPLETE.name
        disposable.add(evalDatabase.testsDao().insertAttempt(currentAttemptData)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                Timber.d("FinalDataInserted")
                Timber.e("InsertData=$it")
                countDownTimer.cancel()
                stopSelf()
                onDestroy()
            }, { Timber.e(it) })
        )
    }

}
