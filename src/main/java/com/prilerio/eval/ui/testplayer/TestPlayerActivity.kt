/*
 * Hosts the test screens: it reads the test id, main-attempt flag and staff name from the
 * launching intent, sets up a toolbar with an up arrow, and on a fresh start places
 * TestOverViewFragment in the container. Back presses are intercepted while a visible
 * TestPlayerFragment holds the container. For a main test, the attempt's end time is stamped and
 * the submit dialog is shown; otherwise an exit confirmation is shown.
 */
package com.prilerio.eval.ui.testplayer

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity
import com.prilerio.eval.data.Sections
import com.prilerio.eval.data.Test
import com.prilerio.eval.util.Constants
import javax.inject.Inject

class TestPlayerActivity @Inject constructor() : BaseActivity() {


  lateinit var testModel: Test
  var isMainAttempt: Boolean = false
  var testId: String = ""
  lateinit var progressLayout: View
  var sectionList: ArrayList<Sections> = ArrayList()
  var teacherName: String = ""
  var testType: String = ""
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.tests_activity)
    // The `!!` makes a missing "test_id" or "STAFF_NAME" extra throw, so callers must supply both.
    testId = intent.getStringExtra("test_id")!!
    isMainAttempt = intent.getBooleanExtra("MAINTESTATTEMPT", false)
    teacherName = intent.getStringExtra("STAFF_NAME")!!
    val toolbar: Toolbar = findViewById(R.id.toolbar)
    toolbar.title = title
    setSupportActionBar(toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowHomeEnabled(true)
    //navigateUp toolbarBack button
    toolbar.setNavigationOnClickListener { onBackPressed() }
    progressLayout = findViewById(R.id.prg_layout)
    // On recreation the fragment manager restores the existing fragment, so replacing here again
    // would discard it and start over.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.test_container, TestOverViewFragment())
        .commit()
    }
  }

  override fun onBackPressed() {
    // The cast to a non-null Fragment throws if the container is empty.
    val fragment = supportFragmentManager.findFragmentById(R.id.test_container) as Fragment
    if (fragment is TestPlayerFragment && fragment.isVisible) {

      if (testType == Constants.TEST_TYPE.MAIN_TEST.name) {
        fragment.mCurrentAttempt.endTime = System.currentTimeMillis()
        fragment.testSubmitDialog()
      } else {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm Exit ")
        builder.setMessage("Are you sure want to exit Test ?")

        builder.setPositiveButton(android.R.string.yes) { _, _ ->
          supportFragmentManager.popBackStack()

          super.onBackPressed()
        }

        builder.setNegativeButton(android.R.string.cancel) { di, _ ->
          di.dismiss()
        }

        builder.show()
      }
    } else {
      super.onBackPressed()

    }
  }


}
