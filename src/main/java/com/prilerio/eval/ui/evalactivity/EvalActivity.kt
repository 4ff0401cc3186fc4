/*
 * Acts as a splash entry point that takes a login context from the launching intent and sends the
 * user onward. onCreate copies the extras into fields and stores the intent through
 * sessionManager. It then stops if the school id is missing, requests a password-grant token if a
 * username is given, or otherwise shows the login screen after a delay. The token callback writes
 * the response into sessionManager and picks the next activity by role: a teacher id wins over a
 * student admit id, and with neither the login screen opens. Pending requests are held in one
 * CompositeDisposable.
 */
package com.prilerio.eval.ui.evalactivity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager

import com.google.android.material.snackbar.Snackbar
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity
import com.prilerio.eval.data.source.remote.RestClient
import com.prilerio.eval.ui.creator.TestCreationActivity
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity
import com.prilerio.eval.ui.login.EvalLoginActivity
import com.prilerio.eval.ui.tests.TestsActivity
import com.prilerio.eval.util.Constants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class EvalActivity : BaseActivity() {

    /**
     * Each of these fields is overwritten in onCreate with the matching extra, so it ends up null
     * rather than the empty-string default when the intent lacks that extra.
     */
    private var mCurrentBoard: String? = ""
    private var mCurrentClass: String? = ""
    private var mCurrentDiv: String? = ""
    private var mCurrentUsername: String? = ""
    private var mCurrentPassword: String? = ""
    private var mCurrentGroupCode: String? = ""
    private var mCurrentStudentAdmitId: String? = ""
    private var mCurrentStudentId: String? = ""
    private var mCurrentTeacherId: String? = ""
    private var mCurrentSchoolId: String? = ""
    private var mCurrentParentId: String? = ""
    private var mCurrentStudentName: String? = ""
    private var mCurrentStaffName: String? = ""
    private var mBoardClassJson: String? = ""

    private val disposable = CompositeDisposable()
    lateinit var restClient: RestClient
    /**
     * Stays an empty list unless the intent carries a non-empty subject list; it is handed to
     * TestsActivity for users with a student admit id.
     */
    var mSubjectList: ArrayList<String> = ArrayList()
    private var mHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // White status bar drawn by the app
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.WHITE
        }

        mCurrentBoard = intent.getStringExtra(BOARD)
        mCurrentClass = intent.getStringExtra(CLASS)
        mCurrentDiv = intent.getStringExtra(DIVISION)
        mCurrentUsername = intent.getStringExtra(USERNAME)
        mCurrentPassword = intent.getStringExtra(PASSWORD)
        mCurrentGroupCode = intent.getStringExtra(GROUP_CODE)
        mCurrentStudentAdmitId = intent.getStringExtra(STUDENT_ADMIT_ID)
        mCurrentStudentId = intent.getStringExtra(STUDENT_ID)
        mCurrentTeacherId = intent.getStringExtra(TEACHER_ID)
        mCurrentSchoolId = intent.getStringExtra(SCHOOL_ID)
        mCurrentParentId = intent.getStringExtra(PARENT_ID)
        mCurrentStudentName = intent.getStringExtra(STUDENT_NAME)
        mCurrentStaffName = intent.getStringExtra(STAFF_NAME)
        mBoardClassJson = intent.getStringExtra(BOARD_JSON)

        val subjArr = intent.getStringArrayListExtra(SUBJECT_LIST)
        // An absent or empty extra keeps the existing empty list instead of replacing it.
        if (subjArr != null && subjArr.isNotEmpty()) {
            mSubjectList = subjArr
        }

        // Runs before the school id check, so the login data is stored even when the activity then
        // halts on the splash layout.
        sessionManager.saveEvalLoginData(intent)
        // isNullOrEmpty treats a missing extra and "" alike; either way the message is shown and
        // no token request or navigation follows.
        if (mCurrentSchoolId.isNullOrEmpty()) {
            Snackbar.make(window.decorView, "School ID is mandatory", Snackbar.LENGTH_LONG).show()
            return
        }
        // A non-empty username selects the password grant; otherwise the user is routed to the
        // login screen.
        if (!mCurrentUsername.isNullOrEmpty()) {
            getAuthTokenByPassword()
        } else {
            getLoginIntent()
        }
    }

    /**
     * These getters return the values read from the intent, or null if that extra was absent.
     */
    fun getCurrentBoard(): String? = mCurrentBoard

    fun getCurrentClass(): String? = mCurrentClass

    private fun getAuthToken() {
        restClient = RestClient(getString(R.string.eval_auth_url), true, true)
        disposable.add(
            restClient.mAuthAPIService.getAuthTokenByClientCred("client_credentials")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ data ->
                    if (data != null) {
                        Timber.d("Access token received")
                        sessionManager.addAuthenticationData(data)
                        var intent: Intent = Intent(this@EvalActivity, EvalLoginActivity::class.java)
                        if (!mCurrentTeacherId.isNullOrEmpty()) {
                            intent = Intent(this@EvalActivity, TestCreationActivity::class.java)
                        } else if (!mCurrentStudentAdmitId.isNullOrEmpty()) {
                            val testsIntent = Intent(this@EvalActivity, TestsActivity::class.java)
                            testsIntent.putStringArrayListExtra(SUBJECT_LIST, mSubjectList)
                            startActivity(testsIntent)
                        }
                        startActivity(intent)
                        finish()
                    }
                }) { throwable ->
                    Timber.e(throwable, "ERROR=" + throwable.message)
                })
    }

    /**
     * Requests a token with the password grant and a role derived from the ids. On success it
     * routes by role, and on error it falls back to the login screen. The password, group code and
     * school id extras must be non-null alongside the username.
     */
    private fun getAuthTokenByPassword() {
        restClient = RestClient(getString(R.string.eval_auth_url), true, true)
        // A teacher id takes precedence and gives Teacher, and a student admit id alone gives
        // Parent. With neither, an empty role is sent.
        var role = ""
        if (!mCurrentTeacherId.isNullOrEmpty())
            role = Constants.ROLE_TYPE.Teacher.name
        else if (!mCurrentStudentAdmitId.isNullOrEmpty())
            role = Constants.ROLE_TYPE.Parent.name
        disposable.add(
            restClient.mAuthAPIService.getAuthTokenByPassword(
                mCurrentUsername!!,
                mCurrentPassword!!,
                Constants.PasswordGrantType,
                mCurrentGroupCode!!,
                mCurrentSchoolId!!,
                role
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ data ->
                    if (data != null) {
                        Timber.d("Access token received")
                        // The response is stored in the session before the next activity starts.
                        sessionManager.addAuthenticationData(data)
                        // The default target is the login screen. For example, with teacher id
                        // "T1" and admit id "S1" the teacher branch wins and
                        // BoardSelectionActivity opens. With only "S1", TestsActivity opens with
                        // the subject list.
                        var intent: Intent = Intent(this@EvalActivity, EvalLoginActivity::class.java)
                        if (!mCurrentTeacherId.isNullOrEmpty())
                            intent = Intent(this@EvalActivity, BoardSelectionActivity::class.java)
                        else if (!mCurrentStudentAdmitId.isNullOrEmpty()) {
                            intent = Intent(this@EvalActivity, TestsActivity::class.java)
                            intent.putStringArrayListExtra(SUBJECT_LIST, mSubjectList)
                        }
                        startActivity(intent)
                        // finish drops the splash from the back stack, so pressing back does not
                        // return here.
                        finish()
                    }
                }) { throwable ->
                    Timber.e(throwable, "ERROR=" + throwable.message)
                    // After the message, the delayed login screen follows, so a failed sign-in
                    // still reaches EvalLoginActivity.
                    Snackbar.make(window.decorView, "Sign-in failed", Snackbar.LENGTH_LONG).show()
                    getLoginIntent()
                })
    }


    /**
     * Posts a task that opens EvalLoginActivity and finishes this activity after 2000 ms on the
     * calling thread's looper. Both callers run on the main thread, and each call creates a new
     * Handler and posts a new task.
     */
    fun getLoginIntent() {
        // Code to hide Splash Screen after few seconds
        mHandler = Handler()
        mHandler!!.postDelayed({
            val intent = Intent(this@EvalActivity, EvalLoginActivity::class.java)
            startActivity(intent)
            finish()
        }, 2000)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A pending token request is dropped only when this activity is destroyed.
        disposable.clear()
    }

    companion object {
        @JvmField
        var STUDENT_NAME = "STUDENT_NAME_KEY"
        @JvmField
        var STAFF_NAME = "STAFF_NAME_KEY"
        @JvmField
        var BOARD = "BOARD_KEY"
        @JvmField
        var CLASS = "CLASS_KEY"
        @JvmField
        var USERNAME = "USER_NAME"
        @JvmField
        var PASSWORD = "PASSWORD"
        @JvmField
        var GROUP_CODE = "GROUP_CODE"
        @JvmField
        var STUDENT_ADMIT_ID = "STUDENT_ADMIT_ID"
        @JvmField
        var STUDENT_ID = "STUDENT_ID"
        @JvmField
        var TEACHER_ID = "TEACHER_ID"
        @JvmField
        var SCHOOL_ID = "SCHOOL_ID"
        @JvmField
        var PARENT_ID = "PARENT_ID"
        @JvmField
        var SUBJECT_LIST = "SUBJECTS"
        @JvmField
        var DIVISION = "DIVISION"
        @JvmField
        var BOARD_JSON = "BOARD_DATA"
    }
}
