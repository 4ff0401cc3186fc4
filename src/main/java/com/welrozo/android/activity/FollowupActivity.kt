/*
 * Hosts the follow-up screens for one organisation in a single fragment container. onCreate reads
 * the organisation id and name from the launching intent, sets them as the title and loads the
 * organisation through RTCentralDelegate. It then places a FollowUpFragment in the container. The
 * floating button stacks an AddFollowupFragment on top with a back-stack entry. The back key
 * checks which fragment is showing: on the add form a yes/no dialog decides whether to pop it, and
 * on any other fragment the activity finishes.
 */
package com.welrozo.android.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrozo.android.centraldelegate.RTCentralDelegate
import com.welrozo.android.entity.FollowUpModel
import com.welrozo.android.fragment.AddFollowupFragment
import com.welrozo.android.fragment.FollowUpFragment

class FollowupActivity : RTBaseActivity() {

    lateinit var mCentralDelegate: RTCentralDelegate

    var mSchoolId: Int = 0
    var mSchoolName = ""
    var followUpArrayList: List<FollowUpModel> = ArrayList()
    var followUpModel: FollowUpModel? = null
    var contacts = ArrayList<String>()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_followup)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        mCentralDelegate = RTCentralDelegate(this)
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            val ft = supportFragmentManager.beginTransaction()
            // Using add rather than replace keeps the FollowUpFragment underneath, so popping this
            // back-stack entry reveals it again.
            ft.add(R.id.fragment_container, AddFollowupFragment())
            ft.addToBackStack("AddFollowupFragment")
            ft.commit()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // When the extra is absent the id is 0, and that 0 is what getOrganizationById receives.
        mSchoolId = intent.getIntExtra("KEY_ORGANISATION_ID", 0)
        mSchoolName = intent.getStringExtra("KEY_ORGANISATION_NAME")
        mCentralDelegate.getOrganizationById(mSchoolId)
        title = mSchoolName

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FollowUpFragment()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
        window.setSoftInputMode(
            WindowManager.LayoutParams.
            SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onBackPressed() {
        // findFragmentById returns the fragment most recently added to the container, which is
        // AddFollowupFragment after the button was tapped. In every other case the activity
        // finishes directly instead of popping the back stack.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) is AddFollowupFragment)
            conformationDialog()
        else
            finish()
    }

    override fun refreshView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        stopFusedLocation()
    }

    internal fun conformationDialog() {
        val builder = AlertDialog.Builder(this)

        builder.setMessage("Are you sure you want to exit?")

        builder.setPositiveButton("YES") { dialog, which ->
            val mFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            // The check is made again when YES is tapped, and the pop happens only if the add form
            // is still on top; otherwise YES just closes the dialog.
            if (mFragment is AddFollowupFragment) {
                supportFragmentManager.popBackStack()
            }
            dialog.dismiss()
        }

        // NO leaves the add form and the back stack untouched.
        builder.setNegativeButton("NO") { dialog, which ->
            dialog.dismiss()

        }

        val alertDialog = builder.create()

        alertDialog.show()
    }
}
