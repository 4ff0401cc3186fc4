/*
 * Shows one user's daily time-spend report. On view creation it converts the activity's shared
 * spend date from "dd MMMM yyyy" to "yyyy-MM-dd". It then builds a request map from the serialized
 * row in the arguments and the organization id, and asks the activity's view model for the detail
 * rows if the network is enabled. The Rx result is appended to modelList and bound through the
 * inner adapter. Its rows are summed into the total label, and an empty result shows the no-record
 * text instead.
 */
package com.welrozo.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akshardham.R
import com.welrozo.android.activity.AppTimeReportActivity
import com.welrozo.android.adapter.PaginationScrollListener
import com.welrozo.android.adapter.PostRecyclerAdapter
import com.welrozo.android.model.AppTimeSpendReportModelData
import com.welrozo.android.util.DateUtility
import com.welrozo.android.util.Log
import com.welrozo.android.viewmodel.FollowupViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat

class TeacherTimeSpendDetailsFragment : BaseFragment() {

    private var mAdapter: PostRecyclerAdapter? = null
    /**
     * Set in onCreateView by casting the host, so this fragment only works inside
     * AppTimeReportActivity.
     */
    lateinit var baseActivity: AppTimeReportActivity
    private lateinit var rcvReport : RecyclerView
    /**
     * isLastPage and isLoading are only read through the scroll listener built in onCreateView.
     */
    var isLastPage = false
    var isLoading = false
    lateinit var txtLoading : TextView
    lateinit var txtTotalTime : TextView
    lateinit var txtNoRecord : TextView
    var model: FollowupViewModel? = null
    val TAG = "TeacherSpendFragment"

    /**
     * Created fresh in onCreateView before the fetch starts; each successful response appends to
     * it.
     */
    private lateinit var modelList: ArrayList<AppTimeSpendReportModelData>

    private var adapter: TeacherTimeSpendDailyReportAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_app_time_report, container, false)
        baseActivity = activity as AppTimeReportActivity
        rcvReport = view.findViewById(R.id.rcv_teacher_time)
        rcvReport.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        var txtUserName = view.findViewById<TextView>(R.id.txt_report_date)
        txtLoading = view.findViewById(R.id.txt_loading)
        txtTotalTime = view.findViewById(R.id.txt_total_time)
        txtNoRecord = view.findViewById(R.id.txt_no_record)
        // For example "05 January 2024" becomes "2024-01-05" and is written back to the activity,
        // so later readers of spendDate get the request format; on a parse failure the value is
        // left as it was.
        val curFormater = SimpleDateFormat("dd MMMM yyyy")
        val postFormater = SimpleDateFormat("yyyy-MM-dd")
        try {
            val newDate = curFormater.parse(baseActivity.spendDate)
            val result = postFormater.format(newDate)
            baseActivity.spendDate = result
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Stays empty when there are no arguments, and the request is still sent with the empty
        // map.
        var checkMap = HashMap<String,String>()
        var bundle = arguments
        if(bundle != null) {
            // A missing "screen_time_obj" entry makes this non-null cast throw.
            val mData = bundle.getSerializable("screen_time_obj") as AppTimeSpendReportModelData
            txtUserName.text = mData.getUserName()
            checkMap["resourceId"] = mData.getResourceId().toInt().toString()
            checkMap["schoolId"] =
                baseActivity.sessionManager.getOrgnizationId().toString()
        }
        modelList = ArrayList()
        // Without a network the fetch is skipped, so the list stays empty and only a toast is
        // shown.
        if (baseActivity.netCheck.isNetworkEnabled()) {
            getDailyReport(checkMap)
        } else {
            Toast.makeText(activity, getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT)
                .show()
        }
        val myLayoutManager = rcvReport!!.layoutManager as LinearLayoutManager
        rcvReport!!.addOnScrollListener(object : PaginationScrollListener(myLayoutManager) {
            override fun isLastPage(): Boolean {
                return this@TeacherTimeSpendDetailsFragment.isLastPage
            }

            override fun isLoading(): Boolean {
                return this@TeacherTimeSpendDetailsFragment.isLoading
            }

            override fun loadMoreItems() {
                this@TeacherTimeSpendDetailsFragment.isLoading = true
            }
        })
        return view
    }

    /**
     * The parameter carries the request map, not a date. The call runs on the io scheduler and is
     * observed on the main thread. It is added to the activity's composite disposable so that
     * container owns the subscription, and nothing is requested when that container is null.
     */
    fun getDailyReport(date: Map<String, String>) {
        txtLoading.setVisibility(View.VISIBLE)
        if (baseActivity.mCompositeDisposable != null) {
            baseActivity.mCompositeDisposable?.let {
                it.add(
                    baseActivity.mViewModel!!.getTeacherSpendDetails(date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { list ->
                                modelList.addAll(list.orEmpty())
                                // A new adapter is created on every success, over the same
                                // accumulated modelList.
                                adapter = TeacherTimeSpendDailyReportAdapter(
                                    baseActivity,
                                    modelList
                                )
                                rcvReport!!.adapter = adapter
                                Log.e(TAG, "ListSize="+list.orEmpty().size)
                                if (list.orEmpty().size>0) {
                                    // The total is the sum of every row's getTotalTime(), taken
                                    // as seconds and shown as HH:MM.
                                    val totalSeconds = list!!.sumByDouble { it.getTotalTime().toString().toDouble() }
                                    txtTotalTime.text = "Total Time Spent =  " +
                                            DateUtility.getSecondsToHHMM(totalSeconds.toInt().toString())
                                } else {
                                    // Only the no-record text is shown here; the total label is
                                    // left unchanged.
                                    txtNoRecord.visibility = View.VISIBLE
                                }
                                txtLoading.setVisibility(View.GONE)
                            },
                            { error ->
                                Log.e(TAG, "Error", error)
                                // Errors are only logged; the loading text is hidden and no
                                // message reaches the user.
                                txtLoading.setVisibility(View.GONE)
                            }
                        )
                )
            }
        }
    }

    /**
     * Binds each report row to row_teacher_time_spend, formatting its date and its total seconds.
     */
    inner class TeacherTimeSpendDailyReportAdapter(
        val context: Context,
        val modelList: List<AppTimeSpendReportModelData>
    ) : RecyclerView.Adapter<TeacherTimeSpendDailyReportAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.row_teacher_time_spend, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return modelList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val mData = modelList[position]
            holder.bindItem(mData, context, position, itemCount)
        }

        /**
         * Item ids and view types both equal the position, so each row has its own view type and
         * holders are not shared between positions.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return position
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bindItem(
                data: AppTimeSpendReportModelData, context: Context, position: Int,
                itemCount: Int
            ) {
                // Turns "2024-01-05" into "05 January 2024 - Friday" by reformatting once, then
                // reparsing that text to append the weekday name.
                val curFormater = SimpleDateFormat("dd MMMM yyyy")
                val postFormater = SimpleDateFormat("yyyy-MM-dd")
                var newDateStr = ""
                try {
                    val newDate = postFormater.parse(data.getSpendDateStr())
                    newDateStr = curFormater.format(newDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                try {
                    // An empty date string shows "No Record Found". If the first parse failed,
                    // newDateStr is still empty and the reparse throws, which lands in the catch
                    // with the same text.
                    if (data.getSpendDateStr().length>0) {
                        val date = curFormater.parse(newDateStr)
                        val simpleDateformat: SimpleDateFormat =
                            SimpleDateFormat("EEEE") // the day of the week spelled out completely
                        newDateStr = "$newDateStr - ${simpleDateformat.format(date)}"
                        txtLastUse.text = newDateStr
                    } else {
                        txtLastUse.text= "No Record Found"
                    }
                } catch (e: Exception) {
                    txtLastUse.text= "No Record Found"
                }
                // Unlike the header total, each row's time goes through the HH:MM:SS formatter.
                txtTimeSpend.text = DateUtility.getSecondsToHHMMSS(data.getTotalTime())
            }

            /**
             * These are initialized when the holder is constructed, so they are ready before any
             * bindItem call even though they are declared after it.
             */
            val txtTimeSpend: TextView = itemView.findViewById(R.id.txt_time_total)
            val txtLastUse: TextView = itemView.findViewById(R.id.txt_last_spend)
        }
    }

}
