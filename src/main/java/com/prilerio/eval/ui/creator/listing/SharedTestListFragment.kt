/*
 * Shows a paged list of shared tests for the session's board, class and subject. The first page is
 * requested once in onActivityCreated. Each page that arrives on the view model's compositeTest is
 * added to mTestList, which the adapter renders, and moves currentPage forward. The scroll
 * listener then calls getMoreItems for the next page until isLastPage is set. Card actions go back
 * to the view model: a delete reports through liveRtTestDelete, which restarts the host activity,
 * or through errorLiveRtTestDelete, which only shows a message.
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
import androidx.lifecycle.Observer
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
import javax.inject.Inject

@ActivityScoped

class SharedTestListFragment @Inject constructor(): BaseFragment(), OnItemClickListener, OnCardViewClick {
    var mContext: Context? =null
    /**
     * The adapter holds this same list, so adding to it and notifying the adapter is how new rows
     * appear. Positions from click callbacks index into this list.
     */
    var mTestList : ArrayList<Test> = ArrayList()
    lateinit var adapter: ShareTestListAdapter
    /**
     * Set true when a scroll asks for more items and cleared only when a non-empty page arrives.
     */
    var isLoading=false
    var isLastPage = false
    private val pageSize=5

    @Inject
    lateinit var sessionManager: SessionManager
    private var teacherAdapter: ShareTestListAdapter? = null
    private var mActivity: TeacherTestListingActivity? = null
    @Inject
    lateinit
    var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: CreateTestViewModel by viewModels { viewModelFactory }
    private lateinit var  activity: TeacherTestListingActivity
    private var mRecyclerview : RecyclerView? =null
    /**
     * Zero-based index of the next page to request, incremented once for each non-empty page
     * received.
     */
    private var currentPage = 0
    private var totalElement = 0
    private var totalPage = 0
    /**
     * The last compositeTest value handled. It is compared by identity, so a value delivered again
     * is not added twice.
     */
    private var lastHandledPage: Any? = null
    private var firstPageRequested = false



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_a2, container, false)
        // The cast throws if the host is any other activity. That activity's progressLayout is
        // shown and hidden around each load.
        activity = getActivity() as TeacherTestListingActivity
        mRecyclerview= view.findViewById(R.id.recycle_view)
        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecyclerview!!.setLayoutManager(linearLayoutManager)
        adapter =  ShareTestListAdapter(mTestList, activity, this , this)
        mRecyclerview!!.adapter = adapter

        // A page the view model already holds (kept across recreation) was shown before; the
        // first page is requested again below, so the held one is not appended a second time.
        if (lastHandledPage == null) lastHandledPage = viewModel.compositeTest.value
        viewModel.compositeTest.observe(viewLifecycleOwner, Observer {
            if (it === lastHandledPage) return@Observer
            lastHandledPage = it
            Timber.tag("TestListFragment").d("live data from compositeTest $it")
            if(it._embedded.test.size>0){


                activity.progressLayout.visibility=View.GONE
                mTestList.addAll(it._embedded.test)
                adapter.notifyDataSetChanged()
                totalPage = it.page.totalPages
                totalElement = it.page.totalElements
                // Example: with totalPages 3, pages arrive while currentPage is 0, 1 and 2. Only
                // at 2 does 2 < 2 fail, so isLastPage is set and the listener stops loading.
                if (currentPage < (totalPage - 1)) {
                    Timber.e("Loading")
                } else {
                    isLastPage = true
                }
                isLoading = false
                currentPage += 1
            }else{
                activity.progressLayout.visibility=View.GONE
            }


        })


        // pageSize is passed to the listener, which checks isLastPage and isLoading before calling
        // loadMoreItems.
        mRecyclerview?.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager, pageSize) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }
            override fun isLoading(): Boolean =
                this@SharedTestListFragment.isLoading
            override fun loadMoreItems() {
                // Set before the request so the listener sees a load in progress until the
                // observer clears the flag.
                this@SharedTestListFragment.isLoading = true

                getMoreItems()
            }
        })

        var button: Button =view.findViewById<Button>(R.id.btn_create_test)
        button.setOnClickListener {
            val intent = Intent(requireActivity(), TestCreationActivity::class.java)
            intent.putExtra(Constants.TEST, "")
            startActivityForResult(intent, 2288)
        }

        viewModel.liveRtTestDelete.observe(viewLifecycleOwner,  Observer {
            if(it != null){
                Toast.makeText(activity, it.toString() ,Toast.LENGTH_SHORT).show()
                // Restart the activity without animation to reload the list
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(activity.getIntent());
                activity.overridePendingTransition(0, 0);

            }
        })
        viewModel.errorLiveRtTestDelete.observe(viewLifecycleOwner, Observer{
            if(it != null){
                Toast.makeText(activity, "Test already attempt by student\n" +
                        "It can not be deleted " ,Toast.LENGTH_SHORT).show()

            }
        })

        return view
    }

    fun getMoreItems() {
        activity.progressLayout.visibility=View.VISIBLE

        val board = sessionManager.boardName
        val className = sessionManager.className

        // The observer has already advanced currentPage, so this asks for the page after the last
        // one shown.
        viewModel.getSharedTestsBySubject(board, className, sessionManager.subjectName, currentPage)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val board = sessionManager.boardName
        val className = sessionManager.className

        // The guard stops the first page from being requested again if this method runs a second
        // time on the same fragment instance, for example when its view is rebuilt.
        if (!firstPageRequested) {
            firstPageRequested = true
            viewModel.getSharedTestsBySubject(board, className, sessionManager.subjectName, currentPage)
        }

    }

    /**
     * Opens the leaderboard for the tapped test and passes its testId under "test_id".
     */
    override fun onItemClick(pos: Int) {
        Timber.e("Data=${mTestList.get(pos).testId}")
        val intent = Intent(activity, LeaderBoardActivity::class.java)
        intent.putExtra("test_id", mTestList.get(pos).testId)
        startActivity(intent)

    }

    override fun onCardItemClick(position: Int) {
        TODO("Not yet implemented")
    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * The result comes back through liveRtTestDelete or errorLiveRtTestDelete, both observed in
     * onCreateView.
     */
    override fun onCardDelete(position: Int) {
        viewModel.deleteTest(mTestList.get(position).testId)
    }



    companion object {
        /**
         * Creates an instance with no arguments or extras set.
         */
        fun newInstance(): SharedTestListFragment {

            return SharedTestListFragment()
        }
    }


}
