/*
 * Shows the subject groups available for the logged-in student's class and opens a video list when
 * a subject is tapped. onCreate reads the student's course from centralDelegate, builds a
 * VideosViewModel and starts an Rx request whose result is filtered down to the entry matching the
 * class. When the stream completes, either a no-topics dialog is shown or setupView turns the map
 * into a two-level list. The bottom sync bar reports each stage through showLoading, so its views
 * must be bound before any request starts.
 */
package com.welrozo.android.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SimpleExpandableListAdapter
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders

import com.welrozo.android.init.ApplicationConstant
import com.welrozo.android.outputbean.StudentSubjectMapping
import com.welrozo.android.util.CommonUtilities
import com.welrozo.android.util.NetworkStatus
import com.welrozo.android.videos.VideoListActivity
import com.welrozo.android.viewmodel.VideosViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ClassSubjectsActivity : BaseActivity() {

    private lateinit var mActionBar: ActionBar
    private lateinit var toolbar: Toolbar
    private var classId: Int = 0
    private var studentSubjectMapping = arrayListOf<StudentSubjectMapping>()
    private lateinit var videosViewModel: VideosViewModel
    private lateinit var classSubjectsListView: ExpandableListView
    private var className = ""
    private var mClassSubjects: Map<String, List<String>>? = HashMap()
    private lateinit var mContext: Context
    private lateinit var mNoTopicAlert: AlertDialog
    private lateinit var mNetworkErrorAlert: AlertDialog
    val TAG = "ClassSubjectsActivity"
    private val CLASS = "CLASS"

    /**
     * Parallel lists filled by setupView: the group name at index i owns the subject list at the
     * same index in childItems.
     */
    private var groupItems = ArrayList<String>()
    private var childItems = ArrayList<List<String>>()
    private lateinit var mSyncStatusIcon: ImageView
    private lateinit var mTxtLastSync: TextView
    private lateinit var mSyncProgressBar: ProgressBar
    private lateinit var mRelLastSyncBar: RelativeLayout

    override fun onSyncProgressStatus(status: Int, message: String?, progress: Int) {
        Timber.tag("ClassSubjectsActivity").v("Sync Progress status $status, message $message")
    }

    /**
     * Order matters: the sync bar views are bound first because loadContentClasses calls
     * showLoading immediately, and those lateinit views would throw if they were still unassigned.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_subjects)
        setUpSyncBottomBar()
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        mContext = this
        // Fails fast if the theme supplies no action bar, because setToolbar writes to mActionBar
        // without a null check.
        mActionBar = supportActionBar ?: throw NullPointerException()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        classSubjectsListView = findViewById(R.id.class_subjects_list)
        val studentCourse = centralDelegate.getStudentDetailById(studentId)
        className = studentCourse.courseName
        classId = studentCourse.classId
        studentSubjectMapping = centralDelegate.getAllSubjectsOfStudent(studentId)
        val videosViewModelFactory = Injection.provideViewModelFactory(this)
        videosViewModel = ViewModelProviders.of(this, videosViewModelFactory).get(VideosViewModel::class.java)
        loadContentClasses(videosViewModel)
        // Built after the request is started. The Rx callbacks are delivered through
        // observeOn(mainThread), which posts them to the main looper, so they run only after
        // onCreate has returned and this dialog exists.
        mNoTopicAlert = AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.no_topics_alert_title))
                .setMessage("No Classes found")
                .setPositiveButton(R.string.ok) { _, _ -> finish() }.create()
        title = getString(R.string.title_select_class_subject)
        setToolbar(getString(R.string.title_select_class_subject))
        mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(mContext)
    }

    private fun setUpSyncBottomBar() {
        mRelLastSyncBar = findViewById(R.id.rel_last_sync_bar)
        mTxtLastSync = findViewById(R.id.lastsync)
        mTxtLastSync.isSelected = true
        mSyncStatusIcon = findViewById(R.id.imgSyncStatusIcon)
        mSyncProgressBar = findViewById(R.id.progressBar)
    }


    /**
     * Offline, it only marks the sync bar with the network-failure state and makes no request.
     * Online, it shows progress and subscribes on the io scheduler, handling results on the main
     * thread. The subscription is added to mCompositeDisposable.
     */
    private fun loadContentClasses(videosViewModel: VideosViewModel) {
        if (!NetworkStatus.isNetworkConnected(this)) {
            var networkFaliedMsg = getString(R.string.network_error_msg)
            showLoading(ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE, networkFaliedMsg, 0)
        } else {
            var fetchingSubjectsMsg = getString(R.string.fetching_subjects_message)
            showLoading(ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS, fetchingSubjectsMsg, 90)

            mCompositeDisposable.add(videosViewModel.getContentClassesForPublisher("PERIWINKLE")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result ->
                                val classLogic = KUtil.getClassFuzzyLogic(className)
                                // Keeps only the entry whose key equals the value that
                                // KUtil.getClassFuzzyLogic returns for className, so the map holds
                                // at most one class.
                                mClassSubjects = result.filter { r ->
                                    r.key == classLogic
                                }

                            },
                            { error ->
                                Log.e("VideosListActivity", "Error fetching videos", error)
                                // On error the map is left as it was and the completion branch
                                // does not run, so neither the list nor the no-topics dialog
                                // appears.
                                var fetchingSubjectFaliedMsg = getString(R.string.fetching_subjects_failed_message)
                                showLoading(ApplicationConstant.SYNC_STATUS_FAILED, fetchingSubjectFaliedMsg, 0)

                            },
                            {
                                // If no filtered result was stored, this is still the initial
                                // empty HashMap, so the user sees the no-topics dialog, whose OK
                                // button finishes the activity.
                                if (mClassSubjects!!.isEmpty()) {

                                    if (!mNoTopicAlert.isShowing) {
                                        mNoTopicAlert.show()
                                    }
                                } else {
                                    setupView(mClassSubjects!!)
                                }
                                var msg = getString(R.string.all_subjects_fetched_msg)
                                showLoading(ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL, msg, 100)
                            }
                    ))
        }
    }

    /**
     * Turns the map into the list-of-maps shape SimpleExpandableListAdapter expects, with every
     * cell stored under the CLASS key. For example, {"Class 5" -> ["Math", "Science"]} gives one
     * group {CLASS: "Class 5"} and children [{CLASS: "Math"}, {CLASS: "Science"}].
     */
    private fun setupView(classSubjects: Map<String, List<String>>) {
        val groupListOfClassMaps: ArrayList<HashMap<String, String>> = ArrayList()
        val childListOfClassSubjects: ArrayList<ArrayList<HashMap<String, String>>> = ArrayList()

        classSubjects.forEach { (key, value) ->
            Timber.d("$key = $value")
            groupItems.add(key)
            childItems.add(value)
        }

        // groupItems and childItems are appended to, not cleared, and both lists are walked by the
        // same index i.
        for (i in groupItems.indices) {
            val curItem = HashMap<String, String>()
            groupListOfClassMaps.add(curItem)
            curItem[CLASS] = groupItems[i]
            val children = ArrayList<HashMap<String, String>>()
            for (line in childItems[i]) {
                val curChild = HashMap<String, String>()
                children.add(curChild)
                curChild[CLASS] = line
            }
            childListOfClassSubjects.add(children)
        }

        // The from keys and to view ids pair up, so CLASS fills R.id.heading in group rows and
        // R.id.childItem in child rows.
        val adapter = SimpleExpandableListAdapter(this,
                groupListOfClassMaps,
                R.layout.group_items,
                arrayOf(CLASS),
                intArrayOf(R.id.heading),
                childListOfClassSubjects,
                R.layout.child_items,
                arrayOf(CLASS),
                intArrayOf(R.id.childItem)
        )
        classSubjectsListView.setAdapter(adapter)
        // Positions index straight into the lists given to the adapter. In the example above,
        // tapping group 0, child 1 sends classname "Class 5" and classsubjectname "Science".
        classSubjectsListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            if (NetworkStatus.isNetworkConnected(this@ClassSubjectsActivity)) {
                val videosIntent = Intent(this@ClassSubjectsActivity, VideoListActivity::class.java)
                videosIntent.putExtra("classname", groupListOfClassMaps[groupPosition][CLASS])
                videosIntent.putExtra("classsubjectname", childListOfClassSubjects[groupPosition][childPosition][CLASS])
                startActivity(videosIntent)
            } else {
                if (!mNetworkErrorAlert.isShowing) {
                    mNetworkErrorAlert.show()
                }
            }
            // Returning true marks the click as handled, including when only the network dialog is
            // shown.
            true
        }
    }

    /**
     * A null or empty name falls back to the select_subject_title string.
     */
    private fun setToolbar(bookName: String?) {
        if (bookName != "" && bookName != null) {
            mActionBar.title = bookName
        } else {
            mActionBar.title = getString(R.string.select_subject_title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                val parentActivityIntent = Intent(this, DashboardActivity::class.java)
                // Navigates explicitly to DashboardActivity and finishes, instead of relying on a
                // parent declared in the manifest.
                navigateUpTo(parentActivityIntent)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A dialog still showing when its activity is destroyed leaks its window, so the network
     * dialog is dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mNetworkErrorAlert.isShowing) {
            mNetworkErrorAlert.dismiss()
        }
    }

    /**
     * Maps each sync status constant to an icon, message and spinner state. progress only appears
     * in the log line, and a status that matches no branch leaves the bar unchanged.
     */
    private fun showLoading(status: Int, message: String?, progress: Int) {
        Log.e(TAG, " Status $status  Message  :: $message Progress  :: $progress")
        when (status) {
            ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS -> {
                mSyncStatusIcon.visibility = View.INVISIBLE
                mTxtLastSync.text = message
                mSyncProgressBar.visibility = View.VISIBLE
                // The MULTIPLY filter with white tints the indeterminate spinner drawable.
                mSyncProgressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
            }
            ApplicationConstant.SYNC_STATUS_FAILED -> {
                mSyncStatusIcon.visibility = View.VISIBLE
                mSyncStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.sync_failed))
                mTxtLastSync.text = message
                mSyncProgressBar.visibility = View.INVISIBLE
            }
            ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE -> {
                mSyncStatusIcon.visibility = View.VISIBLE
                mSyncStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.sync_failed_network_problem))
                mSyncProgressBar.visibility = View.INVISIBLE
                mTxtLastSync.text = message
            }
            ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL -> {
                mSyncStatusIcon.visibility = View.VISIBLE
                mSyncStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.sync_success))
                mTxtLastSync.text = message
                mSyncProgressBar.visibility = View.INVISIBLE
            }
        }
    }

}
