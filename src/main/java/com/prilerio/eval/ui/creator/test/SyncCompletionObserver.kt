/*
 * Handles a sync result string by hiding the activity's progress layout. A non-empty result marks
 * the current test as synced, deletes its local copy, and then finishes the activity with
 * RESULT_OK.
 */
package com.prilerio.eval.ui.creator.test

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.view.View

import androidx.lifecycle.Observer

import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity

private class SyncCompletionObserver<T>(private val fragment: AddQuestionsFragment) : Observer<String> {
    override fun onChanged(s: String) {
        fragment.testActivity.progressLayout.visibility = View.GONE
        // An empty result only hides the progress layout, so the test stays unsynced and the
        // screen stays open.
        if (s.isNotEmpty()) {
            fragment.mCurrentTest.isSync = true
            AsyncTask.execute {
                fragment.viewModel.deleteLocalRtTest(fragment.mCurrentTest)
                val goToTestList = Intent(fragment.testActivity, TeacherTestListingActivity::class.java)
                fragment.testActivity.setResult(Activity.RESULT_OK, goToTestList)
                fragment.testActivity.finish()
            }
        }
    }
}
