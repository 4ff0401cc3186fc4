/*
 * Shows a teacher's tests in a RecyclerView, one page at a time, with every page fetched through
 * CreateTestViewModel and appended to mTestList. onActivityCreated asks for the page at
 * currentPage. The compositeTest observer appends each new page, advances currentPage and sets
 * isLastPage. After that, the scroll listener calls getMoreItems for the next page. Card clicks
 * open TestCreationActivity and item clicks confirm a publish. Delete replies remove the row
 * recorded in delPosition, and a successful publish restarts the host activity so the list
 * reloads.
 */
package com.prilerio.eval.ui.creator.listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.CompositeTest
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.listener.OnCardViewClick
import com.prilerio.eval.listener.OnItemClickListener
import com.prilerio.eval.ui.creator.CreateTestViewModel
import com.prilerio.eval.ui.creator.TestCreationActivity
import com.prilerio.eval.util.Constants
import com.prilerio.eval.util.PaginationScrollListener

import javax.inject.Inject

import timber.log.Timber

@ActivityScoped
class DraftTestListFragment @Inject constructor() : BaseFragment(),
    OnItemClickListener, OnCardViewClick {

    /**
     * Built over mTestList itself, so code changes mTestList in place and then notifies this
     * adapter.
     */
    lateinit var adapter: TeacherTestListAdapter
    private lateinit var activity: TeacherTestListingActivity
    /**
     * Row index saved by onCardDelete for the liveRtTestDelete observer; it holds only the most
     * recent delete.
     */
    private var delPosition = 0

    @Inject
    lateinit var sessionManager: SessionManager
    /**
     * Zero-based index of the next page to request; it grows only when a non-empty page arrives.
     */
    private var currentPage = 0
    private var totalPage = 0
    /**
     * Both flags are read by the scroll listener. isLoading becomes true in loadMoreItems and is
     * cleared only by a non-empty page, so after an empty page it stays true.
     */
    var isLastPage = false
    var isLoading = false


    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then.
     */
    private val viewModel: CreateTestViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var teacherAdapter: TeacherTestListAdapter
    private var mRecyclerview: RecyclerView? = null
    var mTestList: ArrayList<Test> = ArrayList()
    var mContext: Context? = null
    private var mActivity: TeacherTestListingActivity? = null
    private var totalElement = 0
    /**
     * Passed to PaginationScrollListener along with the layout manager.
     */
    private val pageSize = 5
    /**
     * Compared by reference, not equality, against each delivered CompositeTest; null means
     * nothing has been handled yet.
     */
    private var lastHandledPage: Any? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_b, container, false)
        // Throws ClassCastException if the host is any other activity, since progressLayout is
        // read from that type.
        activity = getActivity() as TeacherTestListingActivity

        mRecyclerview = root.findViewById(R.id.recycle_view)
        val linearLayoutManager = LinearLayoutManager(
            mContext, LinearLayoutManager.VERTICAL, false
        )
        mRecyclerview!!.layoutManager = linearLayoutManager
        adapter =
            TeacherTestListAdapter(mTestList, activity, this, this)
        mRecyclerview!!.adapter = adapter

        // A page the view model already holds (kept across recreation) was shown before; the
        // first page is requested again, so the held one is not appended a second time.
        if (lastHandledPage == null) lastHandledPage = viewModel.compositeTest.value
        viewModel.compositeTest.observe(viewLifecycleOwner,
            Observer<CompositeTest> { test ->
                if (test === lastHandledPage) return@Observer
                lastHandledPage = test
                Timber.tag("TestListFragment").d("live data from compositeTest $test")
                // An empty page hides the progress layout without touching paging state.
                if ((test._embedded.test.size) > 0) {
                    activity.progressLayout.visibility = View.GONE
                    mTestList.addAll(test._embedded.test)
                    adapter.notifyDataSetChanged()
                    totalPage = test.page.totalPages
                    totalElement = test.page.totalElements
                    // With totalPages 3, pages arrive while currentPage is 0, 1 and 2. At 2 the
                    // test 2 < 2 fails, so isLastPage is set, and currentPage then becomes 3.
                    if (currentPage < (totalPage - 1)) {
                        Timber.e("Loading")
                    } else isLastPage = true
                    isLoading = false
                    currentPage++
                } else {
                    activity.progressLayout.visibility = View.GONE
                }
            }
        )

        mRecyclerview?.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager, pageSize) {
            override fun isLastPage(): Boolean = isLastPage

            override fun isLoading(): Boolean = isLoading

            override fun loadMoreItems() {
                // Set before the request so the listener already sees isLoading() as true on its
                // next check.
                isLoading = true
                getMoreItems()
            }
        })


        val btnCreateTest: Button = root.findViewById(R.id.btn_create_test)
        btnCreateTest.setOnClickListener{
            val intent = Intent(requireActivity(), TestCreationActivity::class.java)
            intent.putExtra(Constants.TEST, "")
            startActivityForResult(intent, 2288)
        }
        viewModel.updateTest.observe(
            viewLifecycleOwner,
            Observer<Test?>(fun(test: Test?) {

                // Null values are ignored, so only a delivered Test counts as a successful
                // publish.
                if (test != null) {
                    Toast.makeText(activity, "Test Shared..", Toast.LENGTH_SHORT).show()
                    activity.progressLayout.visibility = View.VISIBLE
                    // Restart the activity without animation to reload the list
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                    // The activity is relaunched with its own intent; the zero transitions around
                    // finish and start keep the reload from animating.
                    startActivity(activity.intent)
                    activity.overridePendingTransition(0, 0)
                }
            })
        )
        viewModel.liveRtTestDelete.observe(
            viewLifecycleOwner,
            Observer<String?>(fun(s: String?) {
                if (s != null) {
                    Toast.makeText(activity, s.toString(), Toast.LENGTH_SHORT).show()
                    // Removes the position that onCardDelete stored.
                    mTestList.removeAt(delPosition)
                    adapter.notifyDataSetChanged()
                }
            })
        )
        viewModel.errorLiveRtTestPublish.observe(
            viewLifecycleOwner,
            Observer<String?>(fun(s: String?) {
                if (s != null) {
                    // Shown whenever the publish error holds any non-null text; that text itself
                    // is not displayed.
                    Toast.makeText(activity, "Unable to Test Publish. Test is incomplete", Toast.LENGTH_SHORT).show()
                }
            })
        )

        return root
    }


    /**
     * Uses currentPage, which the observer has already moved past the last page received; the
     * observer hides the progress layout again when the page arrives.
     */
    fun getMoreItems() {
        activity.progressLayout.visibility = View.VISIBLE
        viewModel.getTeacherTestsByTeacherId(
            sessionManager.boardName,
            sessionManager.className, sessionManager.subjectName, currentPage
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Board, class and subject come from sessionManager, so it must be injected before this
        // runs.
        viewModel.getTeacherTestsByTeacherId(
            sessionManager.boardName,
            sessionManager.className, sessionManager.subjectName, currentPage
        )
    }

    override fun onItemClick(position: Int) {
        Timber.e("Data=" + mTestList[position].testId)
        // The dialog cannot be cancelled by touching outside or pressing back, so only its two
        // buttons close it. Publish sends the testId at the clicked position.
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("Are you sure want to publish this test? ")
            .setCancelable(false)
            .setPositiveButton("publish") { di, _ ->
                viewModel.updateTestPublish(mTestList[position].testId)
                di.dismiss()
            }
            .setNegativeButton("Cancel") { di, _ -> di.cancel() }
        val dialog = builder.create()
        dialog.setTitle("Publish Test?")
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Observers of compositeTest are dropped with the view and re-added by onCreateView.
        viewModel.compositeTest.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    companion object {
        /**
         * Builds a plain instance with no arguments bundle.
         */
        fun newInstance(): DraftTestListFragment = DraftTestListFragment()
    }

    override fun onCardItemClick(position: Int) {
        Timber.e("Data=" + mTestList[position].testId)
        // Opens the editor with the row's testId under Constants.TEST, using the same request code
        // as the create button.
        val intent = Intent(activity, TestCreationActivity::class.java)
        intent.putExtra(Constants.TEST, mTestList[position].testId)
        startActivityForResult(intent, 2288)
    }

    override fun onCardDelete(position: Int) {
        viewModel.deleteTest(mTestList[position].testId)
        // Stored after the delete call; the liveRtTestDelete observer later reads it to choose
        // which row to remove.
        delPosition = position
    }
}
