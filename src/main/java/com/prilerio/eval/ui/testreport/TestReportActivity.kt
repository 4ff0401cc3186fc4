/*
 * Shows the report screen for one test attempt. It reads the attempt and test ids from the
 * launching intent, sets up a toolbar whose up arrow triggers back navigation, and puts a
 * TestReportFragment into report_container. The fragment reads mCurrentAttemptId from this
 * activity, so onCreate must set it before the fragment loads the attempt.
 */
package com.prilerio.eval.ui.testreport

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity
import com.prilerio.eval.data.AttemptQuestion
import javax.inject.Inject

class TestReportActivity @Inject
constructor() : BaseActivity() {

    var mContext: Context? = null
    lateinit var mRecyclerview: RecyclerView
    var mListData: ArrayList<AttemptQuestion>? = null
    lateinit var progressLayout: View
    var mCurrentAttemptId: String = ""
    var mCurrentTestId: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report_card_display)

        // The launching intent must carry extras, or the !! throws. A missing key falls back to an
        // empty string.
        mCurrentAttemptId = intent.extras!!.getString("key_attempt_id", "")
        mCurrentTestId = intent.extras!!.getString("key_test_id", "")
        mListData = java.util.ArrayList()

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = title
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        progressLayout = findViewById(R.id.prg_layout)
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.report_container, TestReportFragment())
                .commit()
        }
    }


}
