/*
 * Screen that shows the time-spent report by hosting AppSpendReportFragment. onCreate sets the
 * layout, creates the session and network helpers, sets up the toolbar with a back arrow and
 * title, gets a ScreenTimeViewModel from the injected factory, reads the "SpendDate" extra and
 * then places the fragment. Subscriptions in the disposable container are dropped in onStop.
 */
package com.welrozo.android.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import com.welrozo.android.fragment.AppSpendReportFragment
import com.welrozo.android.util.Log
import com.welrozo.android.util.RTNetworkStatus
import com.welrozo.android.util.RTSessionManager
import com.welrozo.android.viewmodel.ScreenTimeViewModel
import io.reactivex.disposables.CompositeDisposable

class AppTimeReportActivity : RTBaseActivity() {

    val TAG = "AppTimeReportActivity"
    lateinit var session: RTSessionManager
    lateinit var netCheck: RTNetworkStatus
    var mViewModelFactory: ViewModelFactory? = null
    var mViewModel: ScreenTimeViewModel? = null
    var mCompositeDisposable: CompositeDisposable? = null
    var spendDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        setContentView(R.layout.activity_app_time_report)
        session = RTSessionManager(this)
        netCheck = RTNetworkStatus(this)

        val toolbar = findViewById<View>(com.akshardham.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        supportActionBar!!.title = "Time Spent Report"

        mViewModelFactory = Injection.provideViewModelFactory(this)
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(ScreenTimeViewModel::class.java)
        mCompositeDisposable = CompositeDisposable()

        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so the !! makes "SpendDate"
            // mandatory: starting this screen without it throws NullPointerException.
            spendDate = intent.getStringExtra("SpendDate")!!
        }

        showTimeReportFragment()

    }

    fun showTimeReportFragment() {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        val fragment = AppSpendReportFragment()
        // replace removes whatever fragment is already in the container, so each call leaves
        // exactly one report fragment there; the tag lets it be found later with
        // findFragmentByTag.
        fragmentTransaction.replace(R.id.container, fragment, "AppSpendReportFragment")
        fragmentTransaction.commit()
    }

    override fun refreshView() {
        Log.e(TAG, "org=" + sessionManager.orgnizationId)
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the current subscriptions but keeps the container usable, so it can take
        // new ones after a later restart.
        mCompositeDisposable!!.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.getItemId()) {

            // This is the toolbar's up arrow enabled in onCreate; returning true marks the click
            // as handled.
            android.R.id.home -> {
                Log.e(TAG, "====backPress")
                onBackPressed()
                return true
            }

        }

        return super.onOptionsItemSelected(item)
    }
}
