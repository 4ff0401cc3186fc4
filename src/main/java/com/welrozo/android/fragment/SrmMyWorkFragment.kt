/*
 * Shows the follow-ups fetched for the session's teacher id and collects a de-duplicated list of
 * follow-up contacts from them. onCreateView wires the RecyclerView and host activity,
 * onActivityCreated obtains the view model, and every onResume starts a fresh fetch through
 * getFollowUp. That fetch runs on an IO thread and delivers to the main thread, where it rebuilds
 * the adapter, toggles the empty-state text and updates the host activity's loading label.
 * getFollowUp relies on model and activity being set first, which the lifecycle order of these
 * callbacks ensures.
 */
package com.welrozo.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akshardham.R
import com.welrozo.android.activity.RTInjection
import com.welrozo.android.activity.SrmDashboardActivity
import com.welrozo.android.adapter.FollowUpAdapter
import com.welrozo.android.entity.FollowUpModel
import com.welrozo.android.util.Log
import com.welrozo.android.util.RTSessionManager
import com.welrozo.android.viewmodel.FollowupViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SrmMyWorkFragment : BaseFragment() {
    val TAG = "FollowUpFragment"
    private lateinit var followUpList: RecyclerView
    private lateinit var txt_no_activity: TextView
    lateinit var followupAdapter: FollowUpAdapter
    var model: FollowupViewModel? = null
    var followUpModel: FollowUpModel? = null
    private lateinit var mSessionManager: RTSessionManager
    var followModelList: ArrayList<FollowUpModel>? = null
    /**
     * Each entry is "person:contact:role", rebuilt from scratch on every successful load.
     */
    var contactMap: ArrayList<String> = ArrayList()
    internal lateinit var activity: SrmDashboardActivity
    private var isLastPage = false
    private val currentPage = 1
    private val totalPage = 10
    var itemCount = 0

    val PAGE_START = 1
    private var isLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.followup_list, container, false)
        // The fragment must be hosted by SrmDashboardActivity; the cast throws otherwise.
        activity = getActivity() as SrmDashboardActivity
        mSessionManager = RTSessionManager(activity)
        followUpList = view.findViewById(R.id.follow_up_list) as RecyclerView
        txt_no_activity = view.findViewById(R.id.txt_no_activity) as TextView
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        followUpList.layoutManager = mLayoutManager
        followModelList = ArrayList()
        return view
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model is returned after configuration changes;
        // it is ready before onResume calls getFollowUp.
        model = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(activity))
            .get(FollowupViewModel::class.java)
    }

    private fun refreshFollowupList(list: List<FollowUpModel>) {
        // A new adapter replaces the old one on every load rather than updating its data.
        followupAdapter = FollowUpAdapter(activity, list)
        followUpList.adapter = followupAdapter
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: ")
        getFollowUp(0)
    }

    fun getFollowUp(limit: Int) {
        activity.txtLoading.setText("Loading...")
        // Callbacks run on the main thread, so they may touch the views and the activity's label
        // directly.
        val disposable = model!!.getSrmFollowups(mSessionManager.getTeacherId(), 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { list ->
                if (list.size > 0) {
                    followUpModel = list[0]
                    contactMap.clear()
                    for (model in list) {
                        // Contacts with an empty person name are left out.
                        if (model.follow_up_person != "") {
                            contactMap.add(
                                model.follow_up_person + ":" + model.follow_up_contact + ":" + model.follow_up_person_role
                            )
                        }
                    }
                    // Drop duplicate contacts while keeping their order
                    val nonDupes: Set<String> = LinkedHashSet(contactMap)
                    // Refilling the existing list keeps the same instance that other code may
                    // hold.
                    contactMap.clear()
                    contactMap.addAll(nonDupes)
                    txt_no_activity.visibility = View.GONE
                } else txt_no_activity.visibility = View.VISIBLE
                Log.e(TAG, "ListSize=" + list.size)
                refreshFollowupList(list)
                activity.txtLoading.setText("Loading Completed")
            }, Consumer { e ->
                Log.e(TAG, "Error", e)
                // On error the previous adapter and contact list stay as they were.
                activity.txtLoading.setText("Loading Error")
            })
        // The disposable is handed to the base class's subscribe instead of being kept here.
        subscribe(disposable)
    }

}
