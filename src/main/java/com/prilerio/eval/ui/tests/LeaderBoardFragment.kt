/*
 * Shows a paged leaderboard for one test and the session's class, requesting ten rows at a time
 * through TestsViewModel as the list is scrolled. onCreateView reads the test id from the
 * arguments and requests page 0. It then wires observers for results and errors and a pagination
 * scroll listener that reads isLoading and isLastPage. Each result appends its rows to one growing
 * list, advances currentPage and marks the final page. isLoading is set before each further
 * request and cleared by either observer. The host activity must be a TestsActivity, whose
 * progress layout is shown during each request.
 */
package com.prilerio.eval.ui.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.LeaderBoard
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.util.PaginationScrollListener
import javax.inject.Inject
import timber.log.Timber

@ActivityScoped
class LeaderBoardFragment @Inject constructor() : BaseFragment() {
    /**
     * Zero-based index of the next page to request. It starts at 0 to match the first request, and
     * each successful response adds one.
     */
    private var currentPage: Int = 0
    private var totalPage: Int = 0
    private var totalElement: Int = 0


    @Inject
    lateinit var sessionManager: SessionManager

    private lateinit var activity: TestsActivity
    lateinit var rcvLeader: RecyclerView
    var isLoading = false
    var isLastPage = false
    var testId: String = "0"
    private val pageSize = 10 // Items requested per page

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: TestsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_leaderboard_fragment, container, false)
        // The cast throws if the fragment is hosted by any other activity.
        activity = getActivity() as TestsActivity
        rcvLeader = rootView.findViewById(R.id.rcv_leader)
        val bundle = arguments
        // Without arguments no first request is made and testId stays "0".
        if (bundle != null) {

            testId = bundle.getString("test_id", "0")
            activity.progressLayout.visibility = View.VISIBLE
            viewModel.getLeaderBoard(
                    sessionManager.className,
                    testId,
                    0,
                    pageSize)

        }


        val leaderRows = ArrayList<LeaderBoard>()
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rcvLeader.layoutManager = linearLayoutManager


        viewModel.itemsLeader.observe(viewLifecycleOwner, Observer { response ->
            activity.progressLayout.visibility = View.GONE


            // Each response appends its page to the rows already shown, so ranks continue across pages.
            if (response._embedded.studentDToes.size > 0) {
                rootView.findViewById<TextView>(R.id.txt_no_record).visibility = View.GONE
                leaderRows.addAll(response._embedded.studentDToes)
                val leaderBoardAdapter = LeaderBoardAdapter(activity, leaderRows)
                rcvLeader.adapter = leaderBoardAdapter

            } else {
                rootView.findViewById<TextView>(R.id.txt_no_record).visibility = View.VISIBLE

            }

            totalPage = response.page.totalPages
            totalElement = response.page.totalElements
            // Worked through with totalPages 3: the responses for pages 0 and 1 leave isLastPage
            // false, since 0 and 1 are below 2. The page-2 response sets it, after which
            // currentPage is 3.
            if (currentPage < totalPage - 1) {
                Timber.e("Loading")

            } else {

                isLastPage = true
            }

            // Clearing isLoading lets the scroll listener request the next page. Errors never
            // reach this observer; the error observer below clears it after a failed call.
            isLoading = false
            currentPage += 1
        })
        // currentPage is not advanced on error, so the next scroll request asks for the same page
        // again.
        viewModel.error.observe(viewLifecycleOwner, Observer {
            Toast.makeText(activity, "Error Try Again..", Toast.LENGTH_LONG).show()
            activity.progressLayout.visibility = View.GONE
            isLoading = false
        })

        rcvLeader?.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager, pageSize) {
            override fun isLoading(): Boolean =
                this@LeaderBoardFragment.isLoading

            override fun isLastPage(): Boolean =
                this@LeaderBoardFragment.isLastPage

            override fun loadMoreItems() {
                this@LeaderBoardFragment.isLoading = true
                getMoreItems()
            }
        })

        rootView.findViewById<TextView>(R.id.txt_leader_class).text = "Class - ${sessionManager.className}"
        return rootView
    }

    fun getMoreItems() {
        activity.progressLayout.visibility = View.VISIBLE
        // Uses currentPage as advanced by the last successful response, so after page 0 arrives
        // this requests page 1.
        viewModel.getLeaderBoard(sessionManager.className, testId, currentPage, pageSize)

    }

    companion object {

        /**
         * Returns a fragment with no arguments, so no test_id is set and no first request is made.
         */
        fun newInstance(): LeaderBoardFragment {
            return LeaderBoardFragment()
        }
    }

}
