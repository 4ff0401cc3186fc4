/*
 * Activity that hosts the test-editing flow. onCreate inflates creation_activity, installs the
 * toolbar as the action bar, reads the test id from the Constants.TEST intent extra and, on first
 * creation only, shows EditTestFragment in the container. gotoAddQuestionsFragment then stacks
 * AddQuestionsFragment on top. The public mutable fields hold the test id, the mark settings and
 * the progress view.
 */
package com.prilerio.eval.ui.creator

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity
import com.prilerio.eval.data.Test
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment
import com.prilerio.eval.ui.creator.test.CreateTestFragment
import com.prilerio.eval.ui.creator.test.EditTestFragment
import com.prilerio.eval.util.Constants

import javax.inject.Inject

class EditTestActivity @Inject constructor() : BaseActivity() {
    /**
     * Assigned in onCreate from the intent extra. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTestId: String
    var isAllQuestionsSameMarks=true
    private var mCurrentTest: Test? = null

    lateinit var progressLayout:View
    var perQuestionMark=1.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.creation_activity)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title=title
        setSupportActionBar(toolbar)
        progressLayout=findViewById(R.id.prg_layout)


        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The !! makes the activity crash if it is started without the Constants.TEST extra.
        mTestId=intent.getStringExtra(Constants.TEST)!!
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // here would discard the restored instance.
        if (savedInstanceState == null) {
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, EditTestFragment.newInstance(), EditTestFragment.toString()).commitNow()
        }


    }

    fun gotoAddQuestionsFragment() {
        // add keeps EditTestFragment underneath. With addToBackStack, back pops
        // AddQuestionsFragment and shows the edit screen again.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, AddQuestionsFragment.newInstance())
            .addToBackStack(CreateTestFragment.toString())
            .commit()
    }
}
