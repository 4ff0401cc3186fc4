/*
 * Shows the follow-ups for the hosting activity's school and fills that activity's contact list
 * from them. The view model is made in onActivityCreated and the RecyclerView in onCreateView, and
 * onResume relies on both. Each resume makes a fresh request; the result arrives on the main
 * thread, updates the activity's follow-up model and contacts, and then swaps in a new adapter.
 */
package com.welrozo.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akshardham.R
import com.welrozo.android.activity.FollowupActivity
import com.welrozo.android.activity.RTInjection
import com.welrozo.android.adapter.FollowUpAdapter
import com.welrozo.android.entity.FollowUpModel
import com.welrozo.android.util.Log
import com.welrozo.android.viewmodel.FollowupViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FollowUpFragment : BaseFragment() {

    /**
     * Stays null until onActivityCreated, so onResume, which runs after it, can unwrap it with !!.
     */
    var model: FollowupViewModel? = null
    /**
     * Set in onCreateView; refreshFollowupList must not run before that.
     */
    private lateinit var followUpList: RecyclerView
    val TAG = "FollowUpFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.followup_list, container, false)

        followUpList = view.findViewById(R.id.follow_up_list)
        followUpList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)


        return view
    }

    override fun onPause() {
        super.onPause()

    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory is built from the hosting activity, and the model is scoped to this
        // fragment.
        model = ViewModelProviders.of(
            this,
            RTInjection.provideViewModelFactory(
                activity
            )
        ).get(FollowupViewModel::class.java)
    }

    private fun refreshFollowupList(followUpModels: List<FollowUpModel>?) {
        // A new adapter replaces the old one on every refresh, so the list always matches the
        // latest result and keeps no earlier rows.
        followUpList.adapter = FollowUpAdapter(activity!!, followUpModels!!)
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: ")
        // The query runs on the io scheduler and its callbacks on the main thread, because the
        // callback touches views and the activity's fields.
        subscribe(
            model!!
                .getFollowups((activity as FollowupActivity).mSchoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<List<FollowUpModel>> {
                    override fun accept(list: List<FollowUpModel>) {
                        // Both this cast and the school id lookup above require the host to be a
                        // FollowupActivity.
                        val activity = context as FollowupActivity
                        // An empty result leaves contacts and the current follow-up model
                        // unchanged, but the list view is still refreshed below.
                        if(list.size>0){
                            // The first entry becomes the current follow-up model.
                            activity.followUpModel = list.get(0)
                            activity.contacts.clear()
                            for (followModel in list) {
                                // Entries whose person is an empty string add no contact.
                                if(followModel.follow_up_person!=""){
                                    // Each contact is stored as "person:contact:role".
                                    activity.contacts.add(followModel.follow_up_person + ":" + followModel.follow_up_contact + ":"+ followModel.follow_up_person_role)
                                }
                            }

                            //Removes duplicate item from contacts list
                            val hashSet = LinkedHashSet<String>()
                            // LinkedHashSet keeps the first occurrence of each string in its
                            // original order. For example, ["P:1:r", "Q:2:s", "P:1:r"] becomes
                            // ["P:1:r", "Q:2:s"].
                            hashSet.addAll(activity.contacts)
                            activity.contacts.clear()
                            activity.contacts.addAll(hashSet)

                        }
                        // This runs for empty results too.
                        Log.e(TAG, "ListSize=" + list.size)
                        refreshFollowupList(list)
                    }
                }, Consumer<Throwable> { e -> Log.e(TAG, "Error", e) })
        )
    }


}
