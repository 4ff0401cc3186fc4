/*
 * Activity that hosts the new-test flow. It sets up the toolbar, reads the test id extra, starts
 * with an empty RtTest and shows CreateTestFragment. gotoAddQuestionsFragment pushes
 * AddQuestionsFragment under the tag "AddQuestionsFragment". onBackPressed looks up that tag so
 * the visible questions fragment handles back first, and isDirectBack acts as a one-shot bypass.
 */
package com.prilerio.eval.ui.creator

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment
import com.prilerio.eval.ui.creator.test.CreateTestFragment
import com.prilerio.eval.util.Constants

import javax.inject.Inject

import timber.log.Timber

class TestCreationActivity @Inject constructor() : BaseActivity() {
    lateinit var mTestId: String
    var isAllQuestionsSameMarks=true
    lateinit var mCurrentTest: RtTest
    lateinit var progressLayout:View
    var perQuestionMark=1.0
    /**
     * When true, the next back press while AddQuestionsFragment is visible uses default handling,
     * and the flag is reset to false.
     */
    var isDirectBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.creation_activity)

        myToolbar = findViewById<View>(R.id.toolbar) as Toolbar
        myToolbar.title=title
        setSupportActionBar(myToolbar)
        progressLayout=findViewById(R.id.prg_layout)


        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The !! crashes the activity when the Constants.TEST extra is absent.
        mTestId=intent.getStringExtra(Constants.TEST)!!

        myToolbar.setNavigationOnClickListener { onBackPressed() }
        if (intent == null) {
            currentTest = RtTest()
        } else {
            currentTest = RtTest()
        }
        // On recreation the restored fragment is kept, but currentTest has already been reset to
        // an empty RtTest above.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CreateTestFragment.newInstance(), CreateTestFragment.toString()).commitNow()
        }


    }
    /**
     * Declared after onCreate but assigned at its start. Using it before onCreate throws.
     */
    lateinit var myToolbar : Toolbar
    fun gotoAddQuestionsFragment() {
        // This tag must match the findFragmentByTag lookup in onBackPressed, or back handling
        // skips the fragment.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, AddQuestionsFragment.newInstance(), "AddQuestionsFragment")
            .addToBackStack(CreateTestFragment.toString())
            .commit()
    }
    /**
     * Backed by the lateinit mCurrentTest, so reading it before onCreate assigns it throws.
     */
    var currentTest: RtTest
        get() = mCurrentTest
        set(test) {
            mCurrentTest = test
        }

    /**
     * Example: with the questions fragment visible and isDirectBack false, back calls
     * frag.backPress(). With isDirectBack true, the flag is cleared and the default back handling
     * pops the stack. With no visible questions fragment, default handling applies.
     */
    override fun onBackPressed() {
        val frag = supportFragmentManager.findFragmentByTag("AddQuestionsFragment") as AddQuestionsFragment?
        if (frag != null && frag.isVisible) {
            Timber.e(frag.tag.toString())
            // The questions fragment handles back itself unless a direct exit was requested
            if(isDirectBack){
                isDirectBack=false
                super.onBackPressed()
            }else{
                frag.backPress()
            }
        }else{
            super.onBackPressed()
        }
    }
}
