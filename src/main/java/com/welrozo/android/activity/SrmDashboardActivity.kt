/*
 * Shows a three-tab dashboard, with Leads, Converted/Customer and My Work/Activity pages, in a
 * ViewPager bound to a TabLayout. onCreate finds the views and marks the session as a teacher
 * login. It then asks RTCentralDelegate for the teacher's "ADD SCHOOL" setting to decide whether
 * the add-school button is shown. That button opens AddNewSchoolActivity for a result, and an OK
 * result starts a sync. The refresh icon also syncs and then re-binds the pager adapter. The
 * delegate and button must exist before getActiveFeatures runs, and the flag is read only after it
 * returns.
 */
package com.welrozo.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.welrozo.android.centraldelegate.RTCentralDelegate
import com.welrozo.android.fragment.SrmConvertedSchoolsFragment
import com.welrozo.android.fragment.SrmLeadSchoolsFragment
import com.welrozo.android.fragment.SrmMyWorkFragment
import com.welrozo.android.model.AppSetting
import com.welrozo.android.util.SessionManager

class SrmDashboardActivity : RTBaseActivity() {
    lateinit var imgRefresh: ImageView
    lateinit var tabView: TabLayout
    lateinit var txtLoading: TextView
    lateinit var viewPager: ViewPager
    lateinit var fab_add_school: FloatingActionButton
    lateinit var appSessionManager: SessionManager
    /**
     * Set by getActiveFeatures, and read once in onCreate to choose the button's visibility.
     */
    private var mIsAddSchool = false
    private var mCentralDelegate: RTCentralDelegate? = null
    /**
     * Used as the request code for AddNewSchoolActivity and matched again in onActivityResult.
     */
    private val RESULT_CODE = 1010
    override fun refreshView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_srm_dashboard)
        mCentralDelegate = RTCentralDelegate(this)
        tabView = findViewById<View>(R.id.srm_tabs) as TabLayout
        fab_add_school = findViewById(R.id.fab_add_school)
        txtLoading = findViewById<TextView>(R.id.txt_loading)
        viewPager = findViewById(R.id.srm_viewpager)
        val viewPagerAdapter = SrmViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = viewPagerAdapter
        val mTabView = findViewById<View>(R.id.srm_tabs) as TabLayout
        mTabView.setupWithViewPager(viewPager)
        appSessionManager = SessionManager(this)
        appSessionManager.loginType = "login_teacher"
        // The ids come from the inherited sessionManager, not from the appSessionManager created
        // just above.
        getActiveFeatures(sessionManager.teacherId, sessionManager.orgnizationId)
        viewPager.currentItem = 0
        imgRefresh = findViewById(R.id.img_refresh)
        imgRefresh.setOnClickListener {
            startSync()
            // Setting an adapter on a ViewPager that already has one destroys its current pages
            // and moves it back to the first tab.
            viewPager.adapter = viewPagerAdapter // refresh tab
        }
        // The button is drawn at half opacity whenever it is visible.
        fab_add_school.alpha = 0.5f
        if (mIsAddSchool) {
            fab_add_school.visibility = View.VISIBLE
        } else {
            fab_add_school.visibility = View.GONE
        }
    }

    private fun getActiveFeatures(teacherId: Int, orgId: Int) {
        var appSetting: AppSetting? = null
        try {
            // Any exception is printed and leaves appSetting null, which keeps the add-school
            // button hidden.
            appSetting = mCentralDelegate!!.getAppSettingsByFeatureForTeacherOfSchoolOnly(
                teacherId,
                orgId,
                "ADD SCHOOL"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (appSetting != null) {
            val featureName: String? = appSetting.featureName
            val featureValue: String? = appSetting.featureValue
            val entityType: String? = appSetting.entityType
            // The flag turns on only for a setting named exactly "ADD SCHOOL" whose value is "Yes"
            // in any case. A null or different name, or a null or other value, leaves the flag
            // false.
            if (featureName != null && featureName == "ADD SCHOOL") {
                mIsAddSchool =
                    featureValue != null && featureValue.equals("Yes", ignoreCase = true)
            }
        }
        // The listener is attached whatever the flag says; when the button is GONE it simply
        // receives no clicks.
        fab_add_school.setOnClickListener {
            val intent = Intent(this@SrmDashboardActivity, AddNewSchoolActivity::class.java)
            startActivityForResult(intent, RESULT_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for other request codes are ignored here, apart from the base class handling.
        when (requestCode) {
            RESULT_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful add triggers a sync; a cancel is just logged.
                    startSync()
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d(TAG, "Canceled")
                }
            }
        }
    }

    internal inner class SrmViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * FragmentPagerAdapter calls getItem only for pages whose fragment it does not already
         * hold. Because getCount is 3, the else branch is never reached.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> SrmLeadSchoolsFragment()
                1 -> SrmConvertedSchoolsFragment()
                2 -> SrmMyWorkFragment()
                else -> SrmLeadSchoolsFragment()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "Leads"
                1 -> "Converted/Customer"
                2 -> "My Work/Activity"
                else -> " Tab"
            }
        }

        /**
         * This count must match the positions handled in getItem and getPageTitle.
         */
        override fun getCount(): Int {
            return 3
        }
    }
}
