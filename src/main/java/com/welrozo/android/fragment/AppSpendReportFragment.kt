/*
 * Shows one day's app-time report for a school inside AppTimeReportActivity, reading that
 * activity's session, network check, view model, disposable container and spendDate. When its view
 * is created, it converts spendDate from display form to "yyyy-MM-dd", writes it back to the
 * activity, builds the request parameters and, if the network is up, starts an RxJava fetch. The
 * fetched rows are appended to modelList and shown through a freshly built inner adapter. Tapping
 * a row replaces the container with a details fragment that receives that row.
 */
package com.welrozo.android.fragment

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akshardham.R
import com.welrozo.android.activity.AppTimeReportActivity
import com.welrozo.android.model.AppTimeSpendReportModelData
import com.welrozo.android.util.DateUtility
import com.welrozo.android.util.Log
import com.welrozo.android.viewmodel.FollowupViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The host must be AppTimeReportActivity; the unchecked cast in onCreateView throws
 * ClassCastException under any other activity.
 */
class AppSpendReportFragment : BaseFragment() {

    private lateinit var txtDateTitle: TextView
    lateinit var baseActivity: AppTimeReportActivity
    lateinit var rcvReport: RecyclerView
    /**
     * Created fresh in every onCreateView before the fetch starts; the success callback appends to
     * it, so it must exist first.
     */
    lateinit var modelList: ArrayList<AppTimeSpendReportModelData>
    val TAG = "TeacherSpendFragment"
    var model: FollowupViewModel? = null
    /**
     * Stays null until a fetch succeeds, and it is rebuilt on every success.
     */
    var adapter: TeacherTimeSpendDailyReportAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_app_time_report, container, false)
        baseActivity = (activity as AppTimeReportActivity)
        rcvReport = view.findViewById(R.id.rcv_teacher_time) as RecyclerView
        rcvReport.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        txtDateTitle = view.findViewById(R.id.txt_report_date) as TextView
        val txtTotalTime = view.findViewById(R.id.txt_calculation) as TextView
        txtTotalTime.visibility = View.GONE

        // mformat is the display form and simpleDateFormat the request form; the conversion goes
        // from the first to the second.
        val mformat = SimpleDateFormat("dd MMMM yyyy")
        var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        var formattedDate: String
        var fDate: Date? = null
        // On success the activity's spendDate is overwritten in request form; if parsing fails,
        // the ParseException is caught and spendDate is left as it was.
        try {
            fDate = mformat.parse(baseActivity.spendDate)
            formattedDate = simpleDateFormat.format(fDate)
            baseActivity.spendDate = formattedDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Request parameters: the organisation id from the session as schoolId, and the converted
        // spendDate.
        val mapParmeter = HashMap<String, String>()
        mapParmeter["schoolId"] = baseActivity.session.orgnizationId.toString()
        mapParmeter["spendDate"] = baseActivity.spendDate //"yyyy-MM-dd"

        modelList = ArrayList()
        // When offline, only a toast is shown, and the list stays empty with no adapter attached.
        if (baseActivity.netCheck.isNetworkEnabled) {
            getDailyReport(mapParmeter)
        } else {
            Toast.makeText(activity, getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show()
        }

        val dateString = baseActivity.spendDate//"yyyy-MM-dd"
        // Turns the request-form date back into display form for the title; if that parse fails,
        // the raw spendDate is shown instead.
        try {
            txtDateTitle.text = mformat.format(simpleDateFormat.parse(baseActivity.spendDate))
        } catch (e: ParseException) {
            e.printStackTrace()
            txtDateTitle.text = baseActivity.spendDate
        }

        return view
    }

    /**
     * Shows a non-cancelable dialog, then runs the view model call on the io scheduler and
     * delivers its result on the main thread so views can be updated. Both the success and error
     * paths dismiss the dialog, and the subscription is kept in the activity's composite
     * disposable.
     */
    fun getDailyReport(date: Map<String, String>) {
        val progressDialog = ProgressDialog(baseActivity)
        progressDialog.setMessage("loading")
        progressDialog.setCancelable(false)
        progressDialog.show()

        baseActivity.mCompositeDisposable?.add(baseActivity.mViewModel!!.getDailyTimeSpend(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    modelList.addAll(result.orEmpty())
                    // Row click opens TeacherTimeSpendDetailsFragment with the tapped item stored
                    // as a Serializable under "screen_time_obj"; it is added to the back stack, so
                    // Back returns here.
                    adapter = TeacherTimeSpendDailyReportAdapter(baseActivity, modelList, { it ->
                        val fm: FragmentManager = baseActivity.supportFragmentManager
                        val ft = fm.beginTransaction()
                        val fragment = TeacherTimeSpendDetailsFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("screen_time_obj", it)
                        fragment.arguments = bundle
                        ft.addToBackStack("AppSpendReportFragment")
                        ft.replace(com.akshardham.R.id.container, fragment)
                        ft.commit()
                    })
                    // A null result is treated as an empty list, so an empty report still gets an
                    // adapter attached.
                    rcvReport.adapter = adapter
                    progressDialog.dismiss()

                    Log.e(TAG, "ListSize=" + result.orEmpty().size)
                }, { error ->
                    Log.e(TAG, "Error", error)
                    progressDialog.dismiss()
                })
        )
    }

    /**
     * Binds the list passed to it, not the fragment's field of the same name, and hands each row's
     * data to clickListener on tap.
     */
    inner class TeacherTimeSpendDailyReportAdapter(val context: Context,
                                                   val modelList: List<AppTimeSpendReportModelData>,
                                                   val clickListener: (AppTimeSpendReportModelData) -> Unit) : RecyclerView.Adapter<TeacherTimeSpendDailyReportAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // create a new view
            val v = LayoutInflater.from(context).inflate(R.layout.row_app_time_report, parent,
                    false)
            return ViewHolder(v)
        }

        override fun getItemCount(): Int {
            return modelList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(modelList.get(position), context, position, itemCount)

        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Every position gets its own view type, so a holder is reused only for the same position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val txtTeacherName: TextView
            val txtDateSpend: TextView
            val txtLastUse: TextView
            val txtTimeSpend: TextView
            val txtRole: TextView


            init {
                txtTeacherName = itemView.findViewById(R.id.txt_teacher_name)
                txtDateSpend = itemView.findViewById(R.id.txt_date_spend)
                txtLastUse = itemView.findViewById(R.id.txt_last_spend)
                txtTimeSpend = itemView.findViewById(R.id.txt_time_total)
                txtRole = itemView.findViewById(R.id.txt_role)

            }

            /**
             * The click listener is set again on each bind, so a recycled row always reports its
             * current data.
             */
            fun bindItem(data: AppTimeSpendReportModelData, context: Context, position: Int, itemCount: Int) {

                itemView.setOnClickListener { clickListener(data) }

                txtTeacherName.text = data.userName
                val mformat = SimpleDateFormat("dd MMMM yyyy")
                var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                var formattedDate = ""
                var fDate: Date? = null
                try {
                    // An empty spendDateStr skips parsing and shows "No Record Found"; a parse
                    // failure leaves formattedDate empty, so the row shows just "Last use :".
                    if (data.spendDateStr.length > 0) {
                        fDate = simpleDateFormat.parse(data.spendDateStr)
                        formattedDate = mformat.format(fDate)
                    }

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (data.spendDateStr.length > 0) {
                    txtLastUse.text = "Last use :" + formattedDate
                } else {
                    txtLastUse.text = "No Record Found"
                }
                // The total time is formatted by DateUtility.getSecondsToHHMMSS.
                txtTimeSpend.text = DateUtility.getSecondsToHHMMSS(data.totalTime)
                txtRole.text = data.role
            }
        }
    }

}
