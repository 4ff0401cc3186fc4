/*
 * Hosts a toolbar titled with the session's subject name, a ViewPager of pages from
 * ViewPagerAdapter linked to a TabLayout, and a progress layout that the list adapter hides. When
 * a started activity returns RESULT_OK, the screen restarts itself to reload its content.
 */
package com.prilerio.eval.ui.creator.listing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseActivity

import javax.inject.Inject

import timber.log.Timber

class TeacherTestListingActivity @Inject constructor() : BaseActivity() {
    private var mTabLayout: TabLayout? = null
    private var mToolbar: Toolbar? = null
    private var mViewPager: ViewPager? = null
    /**
     * Assigned in onCreate, and TeacherTestListAdapter reads it on every bind, so access before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var progressLayout: View
    var viewPosition: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_test)
        mToolbar = findViewById(R.id.toolbar)
        mToolbar!!.title = sessionManager.subjectName
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mToolbar!!.setNavigationOnClickListener { onBackPressed() }
        mViewPager = findViewById<View>(R.id.pager) as ViewPager
        progressLayout = findViewById(R.id.prg_layout)
        val adapter = ViewPagerAdapter(supportFragmentManager)
        //Adding the Adapter to the ViewPager
        mViewPager!!.adapter = adapter

        mTabLayout = findViewById<View>(R.id.tablayout) as TabLayout
        // setupWithViewPager builds the tabs from the pager adapter's pages, so the adapter is set
        // first.
        mTabLayout!!.setupWithViewPager(mViewPager)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if(resultCode == Activity.RESULT_OK){

                Timber.e("Result=${data!!.getStringExtra("key")}")

                // Restarts with the same intent and no transition animations, so the screen
                // reloads in place. The data!! above throws when no intent comes back, and the
                // catch shows that as a toast.
                finish()
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } catch (e: Exception) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
