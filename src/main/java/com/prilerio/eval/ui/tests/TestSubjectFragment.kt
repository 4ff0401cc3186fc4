/*
 * Lists the subjects of the signed-in class with their test counts and opens topic selection for a
 * tapped one. Subject names come from the hosting TestsActivity. Each onResume clears the count
 * list, shows the activity's progress layout and asks TestsViewModel for counts. The itemsSubject
 * observer then fills that same list, which SubjectAdapter reads directly. Empty results and
 * errors also hide the progress layout.
 */
package com.prilerio.eval.ui.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.SchoolInfoModel
import com.prilerio.eval.data.SubjectListData
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.listener.OnItemClickListener
import com.prilerio.eval.util.NetworkUtil
import timber.log.Timber
import javax.inject.Inject

@ActivityScoped
class TestSubjectFragment @Inject constructor() : BaseFragment(), LifecycleOwner, OnItemClickListener {

    private var adapter: SubjectAdapter? = null
    val TAG = "TestSubjectFragment"
    private lateinit var mRecyclerview: RecyclerView

    private lateinit var activity: TestsActivity

    /**
     * Subject names read from the activity in onCreateView and sent to the view model as the
     * subjects to count.
     */
    var mSubList: ArrayList<String> = ArrayList()
    /**
     * This is the same object SubjectAdapter holds, so it must be changed in place and never
     * reassigned.
     */
    var mSubjectCountList: ArrayList<SubjectListData> = ArrayList()

    var dataList: List<SchoolInfoModel> = ArrayList()


    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<TestsViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_test_subject, container, false)
        // The host must be TestsActivity, since progressLayout, subjectList and mCurrentSubject
        // are read from it.
        activity = getActivity() as TestsActivity
        mSubList = activity.subjectList
        mRecyclerview = view.findViewById(R.id.recycle_subject)

        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mRecyclerview.layoutManager = manager
        adapter = SubjectAdapter(activity, mSubjectCountList, this)
        mRecyclerview.adapter = adapter

        // e.g. className "8" and divName "B" show "Class 8  B".
        view.findViewById<TextView>(R.id.txt_class).text =
            "Class " + sessionManager.className + "  " + sessionManager.divName

        // Bound to viewLifecycleOwner, so the observer is removed when this view is destroyed.
        viewModel.itemsSubject.observe(viewLifecycleOwner, Observer {
            // The list was already cleared in onResume, so the refresh shows no rows and the
            // no-record text appears.
            if (it.isEmpty() || it.size == 0) {
                adapter?.notifyDataSetChanged()
                view.findViewById<TextView>(R.id.txt_no_record).visibility = View.VISIBLE
                activity.progressLayout.visibility = View.GONE
            } else {
                Timber.e("Data=$it")
                // Results are appended, not swapped in, so this relies on onResume clearing the
                // list to avoid duplicate rows.
                mSubjectCountList.addAll(it)
                adapter?.notifyDataSetChanged()
                activity.progressLayout.visibility = View.GONE

                view.findViewById<TextView>(R.id.txt_no_record).visibility = View.GONE

            }
        })
        // The list is left as onResume cleared it; only the toast and hiding the progress layout
        // follow.
        viewModel.error.observe(viewLifecycleOwner, Observer {
            adapter?.notifyDataSetChanged()
            Toast.makeText(activity, "Error Try Again..", Toast.LENGTH_LONG).show()
            activity.progressLayout.visibility = View.GONE
        })

        return view
    }

    override fun onItemClick(pos: Int) {
        // The subject is stored and the next screen opened only when a connection is reported.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            val data = mSubjectCountList.get(pos)
            activity?.mCurrentSubject = data.subject.toString()
            val fTransaction = activity!!.supportFragmentManager.beginTransaction()
            val selecctFragment = TopicSelectionFragment()
            // add keeps this fragment beneath the new one, and the back stack entry lets Back
            // remove TopicSelectionFragment.
            fTransaction.add(R.id.test_container, selecctFragment).addToBackStack(null).commit()
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        fun newInstance(): TestSubjectFragment {
            return TestSubjectFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        //Load Subject

        mSubjectCountList.clear()
        // The progress layout stays visible until one of the two observers hides it.
        activity.progressLayout.visibility = View.VISIBLE
        // schoolId is converted with toInt before the call.
        viewModel.getSubjectListCount(
            sessionManager.className,
            sessionManager.boardName,
            sessionManager.studentAdmitId,
            sessionManager.schoolId.toInt(),
            mSubList
        )

    }
}
