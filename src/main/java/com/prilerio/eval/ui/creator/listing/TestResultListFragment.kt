/*
 * Shows one test's leaderboard of student results inside LeaderBoardActivity, loaded page by page.
 * onCreateView reads "test_id" from the arguments and requests page 0. The itemsLeader observer
 * renders the rows, records the page totals and sets isLastPage. The scroll listener calls
 * getMoreItems for the next page. The observer and the listener share currentPage, isLoading and
 * isLastPage, and the activity's progressLayout is shown before each request and hidden on each
 * response.
 */
package com.prilerio.eval.ui.creator.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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
import com.prilerio.eval.ui.tests.LeaderBoardAdapter
import com.prilerio.eval.ui.tests.TestsViewModel
import com.prilerio.eval.util.PaginationScrollListener

import timber.log.Timber

import javax.inject.Inject

/**
 * Main UI for showing test result list of students.
 */
@ActivityScoped
class TestResultListFragment @Inject constructor() : BaseFragment() {

    /**
     * Builds TestsViewModel through the viewModels delegate, so it must be injected before
     * viewModel is first touched in onCreateView.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Its className is the class filter for every leaderboard request and also fills the header
     * text.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    private val viewModel by viewModels<TestsViewModel> { viewModelFactory }
    lateinit var rcvLeader: RecyclerView
    /**
     * Set by a cast in onCreateView, so this fragment only works when hosted by
     * LeaderBoardActivity, whose progressLayout it toggles.
     */
    private lateinit var activity: LeaderBoardActivity

    /**
     * Zero-based index of the page to request next; the observer increments it after each
     * response.
     */
    private var currentPage: Int = 0
    private var totalPage: Int = 0
    private var totalElement: Int = 0
    /**
     * Read by the scroll listener to decide whether loading more is allowed; isLoading is set by
     * loadMoreItems and cleared by the observer.
     */
    var isLastPage = false
    var isLoading = false
    /**
     * Remains "0" when the fragment has no arguments.
     */
    var testId: String = "0"
    private val pageSize = 10


    companion object {

        fun newInstance(): TestResultListFragment {
            return TestResultListFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val views = inflater.inflate(R.layout.dialog_leaderboard_fragment, container, false)
        activity = getActivity() as LeaderBoardActivity
        rcvLeader = views.findViewById(R.id.rcv_leader) as RecyclerView

        // With no arguments, no first request is sent.
        if (arguments != null) {
            testId = arguments!!.getString("test_id", "0")
            activity.progressLayout.visibility = View.VISIBLE

            viewModel.getLeaderBoard(sessionManager.className, testId, 0, pageSize)
        }

        val llm = LinearLayoutManager(activity)
        llm.orientation = LinearLayoutManager.VERTICAL
        rcvLeader.layoutManager = llm

        val txtTitle = views.findViewById(R.id.txt_leader_title) as TextView
        txtTitle.visibility = View.GONE

        // Each emission carries one page, which is appended to the rows already shown, so ranks
        // continue across pages. currentPage is advanced here, after the response, so it names the
        // page the next request will ask for.
        val leaderRows = ArrayList<LeaderBoard>()
        viewModel.itemsLeader.observe(viewLifecycleOwner, Observer {
            activity.progressLayout.visibility = View.GONE
            if (it._embedded?.studentDToes?.size!! > 0) {
                views.findViewById<TextView>(R.id.txt_no_record).visibility = View.GONE
                leaderRows.addAll(it._embedded?.studentDToes!!)
                val leaderBoardAdapter =
                    LeaderBoardAdapter(activity, leaderRows)
                rcvLeader.adapter = leaderBoardAdapter
            } else {
                views.findViewById<TextView>(R.id.txt_no_record).visibility = View.VISIBLE
            }

            totalPage =  it?.page?.totalPages!!
            totalElement =  it?.page?.totalElements!!


            // Example: with totalPages 3, the responses for pages 0 and 1 pass 0<2 and 1<2, while
            // the response for page 2 fails 2<2 and sets isLastPage.
            if (currentPage < totalPage - 1) {
                Timber.e("Loading")
            } else {
                isLastPage = true
            }
            // Cleared only when a response arrives, so the listener cannot fire a second request
            // while one is pending.
            isLoading = false
            currentPage += 1
        })

        // The overrides hand the listener the flags maintained by the observer, and loadMoreItems
        // marks loading before it requests.
        rcvLeader.addOnScrollListener(object : PaginationScrollListener(llm, pageSize) {
            override fun loadMoreItems() {
                isLoading = true
                getMoreItems()

            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        })
        val txtclasses = views.findViewById(R.id.txt_leader_class) as TextView
        txtclasses.text = "Class - ${sessionManager.className}"
        return views
    }

    /**
     * Asks for page currentPage with the same class and test; the observer appends the result and
     * hides the progress layout.
     */
    fun getMoreItems() {
        activity.progressLayout.visibility = View.VISIBLE
        viewModel.getLeaderBoard(sessionManager.className, testId, currentPage, pageSize)

    }
}
