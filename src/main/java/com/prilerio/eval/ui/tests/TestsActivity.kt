/*
 * Hosts the test screens. It sets up the toolbar with an up arrow that acts as back, and reads the
 * subject names sent in the launching intent. On first creation it places a TestSubjectFragment in
 * test_container.
 */
package com.prilerio.eval.ui.tests

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity
import com.prilerio.eval.ui.evalactivity.EvalActivity

class TestsActivity : BaseActivity() {
    var subjectList: ArrayList<String> = ArrayList()
    var SUBJECT_LIST = "SUBJECTS"
    /**
     * Default board, class and subject values; nothing in this class changes them.
     */
    var mCurrentBoard = "SSC"
    var mCurrentClass = "3"
    var mCurrentSubject = "History"

    lateinit var progressLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tests_activity)
        progressLayout = findViewById(R.id.prg_layout)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = title
        setSupportActionBar(toolbar)
        // The non-null assertions hold because setSupportActionBar has just installed the toolbar
        // as the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The extra is read under EvalActivity's key, not SUBJECT_LIST above; the eval login
        // screen sends none, and then the list stays empty.
        subjectList = intent.getStringArrayListExtra(EvalActivity.Companion.SUBJECT_LIST) ?: subjectList
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // On recreation the fragment manager restores the earlier fragment, so replacing it again
        // would discard that restored instance. commitNow runs the transaction before onCreate
        // returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.test_container,
                            TestSubjectFragment.Companion.newInstance()
                    )
                    .commitNow()
        }
    }

    companion object {
        const val TEST_TIME = "TEST_TIME"
        const val KEY_CURRENT_ATTMEPT_ID = "CURRENT_ATTMEPT_ID"
    }
}
