/*
 * Shows the results screen for one test. It sets the toolbar title and, when a network is
 * available, hosts TestResultListFragment with the launching intent's test id as its argument;
 * otherwise it shows only a toast.
 */
package com.prilerio.eval.ui.creator.listing

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity
import com.prilerio.eval.util.NetworkUtil
import javax.inject.Inject

class LeaderBoardActivity @Inject constructor() : BaseActivity() {

    private var mToolbar: Toolbar? = null
    lateinit var progressLayout: View
    private var mTabLayout: TabLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)
        mToolbar = findViewById(R.id.toolbar)
        // progressLayout is a public lateinit assigned here, so reading it before onCreate throws.
        progressLayout = findViewById(R.id.prg_layout)
        val test_id = intent.getStringExtra("test_id")

        mToolbar!!.title = "Test Result"
        if (NetworkUtil.isNetworkAvailable(this)) {
            val fragment: TestResultListFragment = TestResultListFragment.newInstance()
            val bundle = Bundle()
            // The id is passed on as a fragment argument under the same "test_id" key that
            // ExpiredTestListFragment.onItemClick puts into the intent.
            bundle.putString("test_id", intent.getStringExtra("test_id"))
            fragment.arguments = bundle
            // The fragment is added only when the container does not already hold one.
            if (supportFragmentManager.findFragmentById(R.id.leader_container) == null) {
                supportFragmentManager.beginTransaction().add(R.id.leader_container, fragment).commit()
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show()
        }
    }
}
