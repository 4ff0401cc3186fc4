/*
 * Lists a teacher's expired tests in a paged RecyclerView and sends card actions back through a
 * shared view model. onCreateView sets up the adapter and the LiveData observers, and
 * onActivityCreated then asks for the first page. Each page that arrives on compositeTest is
 * appended to mTestList. currentPage, isLoading and isLastPage then govern when the scroll
 * listener asks for the next page through getMoreItems. Deleting a card stores its position, and
 * the delete-result observer later removes that row.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.listener.OnCardViewClick
import com.prilerio.eval.listener.OnItemClickListener
import com.prilerio.eval.ui.creator.CreateTestViewModel
import com.prilerio.eval.ui.creator.TestCreationActivity
import com.prilerio.eval.util.Constants
import com.prilerio.eval.util.PaginationScrollListener
import timber.log.Timber
import java.util.ArrayList
import javax.inject.Inject

@ActivityScoped
class ExpiredTestListFragment : BaseFragment(), OnItemClickListener, OnCardViewClick {

    var mContext: Context? = null

    lateinit var adapter: ShareTestListAdapter
    private var teacherAdapter: TeacherTestListAdapter? = null
    /**
     * The adapter holds this same list by reference, so every add, remove or clear here must be
     * followed by a notify call before the rows change on screen.
     */
    var mTestList = ArrayList<Test>()
    /**
     * The position is stored in delPosition so the liveRtTestDelete observer knows which row to
     * drop once the view model reports success.
     */
    override fun onCardDelete(position: Int) {
        viewModel.deleteTest(mTestList[position].testId)
        delPosition = position
    }

    override fun onCardItemClick(position: Int) {

    }

    private var mRecyclerview: RecyclerView? = null
    private var mActivity: TeacherTestListingActivity? = null
    var isLoading = false
    var isLastPage = false
    private val pageSize = 5

    private var totalPage = 0
    private var totalElement = 0
    /**
     * Zero-based index of the next page to request; it only advances when a non-empty page
     * arrives.
     */
    private var currentPage = 0

    private var delPosition = 0
    /**
     * The last compositeTest object this fragment has consumed, compared by reference to skip a
     * page it has already seen.
     */
    private var lastHandledPage: Any? = null

    //ViewModel instance
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: CreateTestViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var sessionManager: SessionManager
    private lateinit var activity: TeacherTestListingActivity

    companion object {
        @JvmStatic
        fun newInstance() =
            ExpiredTestListFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_b, container, false)
        // This cast throws ClassCastException under any other host activity; several observers
        // below read progressLayout from it.
        activity = getActivity() as TeacherTestListingActivity
        mRecyclerview = view.findViewById(R.id.recycle_view) as RecyclerView?
        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecyclerview!!.layoutManager = linearLayoutManager
        adapter = ShareTestListAdapter(
            mTestList,
            activity,
            this,
            this
        )
        mRecyclerview!!.adapter = adapter
        // A page the view model already holds (kept across recreation) was shown before; the
        // first page is requested again, so the held one is not appended a second time.
        if (lastHandledPage == null) lastHandledPage = viewModel.compositeTest.value
        viewModel.compositeTest.observe(viewLifecycleOwner, {
            // LiveData gives a new observer its current value at once. That value was just stored
            // in lastHandledPage, so the reference check drops it and only newly posted pages get
            // through.
            if (it === lastHandledPage) return@observe
            lastHandledPage = it
            Timber.tag("TestListFragment").d("live data from compositeTest $it")
            if (it._embedded.test.size > 0) {
                activity.progressLayout.visibility = View.GONE
                mTestList.addAll(it._embedded.test)
                adapter.notifyDataSetChanged()
                totalPage = it.page.totalPages
                totalElement = it.page.totalElements
                // Worked example: with totalPages 3, pages arrive while currentPage is 0, 1 and 2.
                // Only at 2 does 2 < 2 fail, so isLastPage becomes true after the third page.
                if (currentPage < (totalPage - 1)) {
                    Timber.e("Loading")
                } else {
                    isLastPage = true
                }
                isLoading = false
                currentPage++;
            } else {
                // An empty page only hides the progress layout; currentPage and the paging flags
                // stay as they are.
                activity.progressLayout.visibility = View.GONE
            }
        })
        mRecyclerview?.addOnScrollListener(
            object : PaginationScrollListener(linearLayoutManager, pageSize) {
                override fun isLastPage(): Boolean {
                    return isLastPage
                }

                override fun isLoading(): Boolean {
                    return isLoading
                }

                // isLoading is set before the request so the listener sees a load in progress
                // until the compositeTest observer clears the flag.
                override fun loadMoreItems() {
                    isLoading = true
                    getMoreItems()
                    // you have to call loadmore items to get more data
                }
            }
        )

        view.findViewById<Button>(R.id.btn_create_test).setOnClickListener {
            val intent = Intent(requireActivity(), TestCreationActivity::class.java)
            intent.putExtra(Constants.TEST, "")
            startActivityForResult(intent, 2288)
        }
        // A non-null updated test empties the list and reloads page 0 through
        // getTeacherTestsByTeacherId, with the progress layout shown meanwhile.
        viewModel.updateTest.observe(viewLifecycleOwner, { liveTest ->
            if (liveTest != null) {
                activity.progressLayout.visibility = View.VISIBLE
                // Clear both the list and adapter
                mTestList.clear()
                adapter.notifyDataSetChanged()
                viewModel.getTeacherTestsByTeacherId(
                    sessionManager.boardName,
                    sessionManager.className,
                    sessionManager.subjectName,
                    0
                )
            }
        })

        // A non-null message is shown as a toast, and the row at delPosition, stored by
        // onCardDelete, is removed.
        viewModel.liveRtTestDelete.observe(viewLifecycleOwner, {
            if (it != null) {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()

                // data deleted successfully

                mTestList.removeAt(delPosition)
                adapter.notifyDataSetChanged()

            }
        })
        viewModel.errorLiveRtTestDelete.observe(viewLifecycleOwner, {
            if (it != null) {
                Toast.makeText(
                    activity,
                    "Test already attempt by student\nIt can not be deleted ",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        return view
    }

    /**
     * Asks for page currentPage of expired tests for the board, class and subject stored in the
     * session; the result comes back through the compositeTest observer.
     */
    fun getMoreItems() {
        activity.progressLayout.visibility = View.VISIBLE
        viewModel.getExpiryTestsBySubject(
            sessionManager.boardName,
            sessionManager.className,
            sessionManager.subjectName,
            currentPage
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has attached the observers, so the first page is handled there;
        // on a new fragment currentPage is 0.
        viewModel.getExpiryTestsBySubject(
            sessionManager.boardName,
            sessionManager.className,
            sessionManager.subjectName,
            currentPage
        )
    }

    /**
     * pos indexes mTestList, the list the adapter displays; the id is passed on under the
     * "test_id" key that LeaderBoardActivity reads.
     */
    override fun onItemClick(pos: Int) {
        Timber.e("Data=" + mTestList[pos].testId)
        val intent = Intent(activity, LeaderBoardActivity::class.java)
        intent.putExtra("test_id", mTestList[pos].testId)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // compositeTest observers are dropped when the view is destroyed.
        viewModel.compositeTest.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}
