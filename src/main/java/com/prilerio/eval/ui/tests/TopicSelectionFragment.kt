/*
 * Shows a paged list of tests for the current subject and sends taps either to a test player or to
 * a leaderboard. onResume resets the paging state and asks the view model for page 0. The scroll
 * listener then asks for later pages through getMoreItems, while isLoading and isLastPage stay
 * false. The compositeTest observer appends each page, records the totals, advances currentPage
 * and clears isLoading. The host activity's progress overlay is shown before a request and hidden
 * by the data or error observer.
 */
package com.prilerio.eval.ui.tests

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.a.studenttestdesign.adapter.TopicSelectionAdapter
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.TestData
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.listener.TopicOnClick
import com.prilerio.eval.ui.testplayer.TestPlayerActivity
import com.prilerio.eval.util.NetworkUtil
import com.prilerio.eval.util.PaginationScrollListener
import timber.log.Timber
import javax.inject.Inject

@ActivityScoped
class TopicSelectionFragment @Inject constructor() : BaseFragment(), TopicOnClick {
    private var mRecyclerview: RecyclerView? = null
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    var mTestList = ArrayList<Test>()
    var mlistdata = ArrayList<TestData>()
    /**
     * Both flags are read by the scroll listener to decide whether another page may be requested.
     */
    var isLastPage = false
    var isLoading = false
    private var totalPage = 0
    /**
     * Zero-based index of the next page to request; it is advanced only after a non-empty page
     * arrives.
     */
    private var currentPage = 0
    private var totalElement = 0
    private val pageSize = 5
    private lateinit var activity: TestsActivity
    private lateinit var mTopicSelectionAdapter: TopicSelectionAdapter
    var mContext: Context? = null
    private var mHandler: Handler? = null
    var mBtnStart: Button? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: TestsViewModel by viewModels { viewModelFactory }
    @Inject
    lateinit var sessionManager: SessionManager


    companion object {
        fun newInstance(): TopicSelectionFragment{
            return TopicSelectionFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the host is not a TestsActivity; onCreateView and every handler rely
        // on this field, so it must be set here first.
        activity = getActivity() as TestsActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_topic_selection, container, false)
        // The progress overlay is shown before data arrives; the data and error observers hide
        // it.
        activity.progressLayout.visibility = VISIBLE
        mRecyclerview = view.findViewById(R.id.recycle_topic)
        val linearLayoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        mRecyclerview?.layoutManager = linearLayoutManager
        // The adapter gets this fragment as its click listener, which is why onItemClick and
        // onLeaderClick receive positions into mTestList.
        mTopicSelectionAdapter = TopicSelectionAdapter(
            mTestList,
            activity,
            this
        )

        mRecyclerview?.adapter = mTopicSelectionAdapter


        mRecyclerview?.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager, pageSize) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            // Setting isLoading before the request stops further scroll events from firing
            // duplicate requests while a page is in flight.
            override fun loadMoreItems() {
                isLoading = true
                getMoreItems()

            }
        })

        viewModel.compositeTest.observe(viewLifecycleOwner,
            Observer<CompositeTest> { compositeTest ->
                Timber.tag("TestsFragment").d("live data from compositeTest $compositeTest")
                // An empty page only hides the overlay and shows a toast, leaving every paging
                // field untouched.
                if (compositeTest._embedded.test.size > 0) {
                    activity.progressLayout.visibility = GONE
                    mTestList.addAll(compositeTest._embedded.test)
                    mTopicSelectionAdapter.notifyDataSetChanged()
                    totalPage = compositeTest.page.totalPages
                    totalElement = compositeTest.page.totalElements
                    // The comparison uses the index of the page just received, because currentPage
                    // is incremented afterwards. For example, with totalPages 3, pages 0 and 1
                    // keep loading, and on page 2 the check 2 < 2 fails and isLastPage becomes
                    // true.
                    if (currentPage < totalPage - 1) {
                        Timber.e("Loading")
                    } else {
                        isLastPage = true
                    }
                    isLoading = false
                    currentPage++
                } else {
                    activity.progressLayout.visibility = GONE
                    Toast.makeText(activity, "No Test Available", Toast.LENGTH_LONG).show()
                }
            })
        // Any error emitted by the view model shows a toast and hides the overlay.
        viewModel.error.observe(viewLifecycleOwner, Observer<Throwable?> {
            Toast.makeText(activity, "Error Try Again..", Toast.LENGTH_LONG).show()
            activity.progressLayout.visibility = GONE
        })
        return view
    }

    fun getMoreItems() {
        activity.progressLayout.visibility = VISIBLE
        // Requests the page at currentPage, which the observer has already moved one past the last
        // page it received.
        viewModel.loadTests(
            sessionManager.boardName,
            sessionManager.className, activity.mCurrentSubject,
            sessionManager.schoolId.toInt(),
            sessionManager.studentAdmitId,
            true,
            currentPage
        )
    }

    /**
     * pos indexes mTestList, and connectivity is checked before the test player is started with
     * that test's id.
     */
    override fun onItemClick(pos: Int, isMain: Boolean) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            val intent = Intent(context, TestPlayerActivity::class.java)
            intent.putExtra("test_id", mTestList[pos].testId)
            intent.putExtra("MAINTESTATTEMPT", isMain);
            intent.putExtra("STAFF_NAME", mTestList[pos].testCountDto.teacherName)
            startActivity(intent)
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show()
        }
    }

    override fun onLeaderClick(pos: Int) {

        if (NetworkUtil.isNetworkAvailable(activity)) {
            val leaderBoardFragment:LeaderBoardFragment=LeaderBoardFragment.newInstance()
            val bundle = Bundle()
            bundle.putString("test_id", mTestList[pos].testId)
            leaderBoardFragment.arguments = bundle
            // add keeps this fragment underneath the leaderboard, and addToBackStack lets Back
            // remove the leaderboard again.
            activity.supportFragmentManager.beginTransaction()
                .add(R.id.test_container, leaderBoardFragment).addToBackStack(null)
                .commit()
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("TestsFragment").d("Calling viewModel.loadTests(true) ")
        // On each resume with a connection, the list and all paging fields are reset, so returning
        // from the test player reloads from page 0. Without a connection, the old list stays and
        // no request is sent.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            mTestList.clear()
            mTopicSelectionAdapter.notifyDataSetChanged()
            isLastPage=false
            isLoading=false
            totalPage=0
            totalElement=0
            currentPage=0
            viewModel.loadTests(
                sessionManager.boardName,
                sessionManager.className,
                activity.mCurrentSubject,
                sessionManager.schoolId.toInt(),
                sessionManager.studentAdmitId,
                true,
                currentPage
            )
            // The overlay is shown here and hidden again by the compositeTest or error observer.
            activity.progressLayout.visibility = VISIBLE
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show()
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
