/*
 * Builds an expandable list of screen time for the current week and the six weeks before it, from
 * a list of AppWeekTimeSpend entries passed in the launching intent. Each group is a week number
 * whose children are its seven formatted dates. Entries with a nonzero week id fill the weekly
 * totals, and entries with week id zero fill the daily totals. Four collections keyed by week
 * number or date string are built first and then shared with TimeSpendExpandableAdapter. Tapping a
 * day opens AppTimeReportActivity for past days and shows a dialog otherwise.
 */
package com.welrozo.android.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CalendarView
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import com.welrozo.android.R
import com.welrozo.android.adapter.TimeSpendExpandableAdapter
import com.welrozo.android.model.AppWeekTimeSpend
import com.welrozo.android.service.RubixTotalService
import com.welrozo.android.util.DateUtility
import com.welrozo.android.viewmodel.ScreenTimeViewModel
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class AppTimeInfoCardActivity : RTBaseActivity() {

    val TAG = "AppTimeInfoCardActivity"
    lateinit var expandableListAdapter: TimeSpendExpandableAdapter
    lateinit var expandableListView: ExpandableListView
    lateinit var weeksList: ArrayList<Int>
    /**
     * Maps a week number to its seven "dd MMMM yyyy" labels, in Calendar DAY_OF_WEEK order 1 to 7,
     * which is Sunday through Saturday.
     */
    lateinit var datesByWeek: HashMap<Int, ArrayList<String>>
    /**
     * Insertion order keeps the current week first, matching weeksList.
     */
    lateinit var weeklyTotalByWeek: LinkedHashMap<Int, String>
    /**
     * Keys use the same "dd MMMM yyyy" form as the child labels, so the adapter can look up a
     * label directly.
     */
    lateinit var dailyTotalByDate: LinkedHashMap<String, String>
    private var mCompositeDisposable: CompositeDisposable? = null
    private var mViewModel: ScreenTimeViewModel? = null
    private var rApi: RubixTotalService? = null
    private var viewCalender: CalendarView? = null
    lateinit  var weektimeList: ArrayList<AppWeekTimeSpend>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.welrozo.android.R.layout.activity_time_spend_card)

        val toolbar = findViewById<View>(com.akshardham.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val ab = supportActionBar!!
        ab.setDisplayHomeAsUpEnabled(true)
        ab.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationIcon(com.welrozo.android.R.drawable.ic_arrow_back_black_24dp)

        var received = Bundle()


        ab.setTitle("App Time Spent")
        // The week number comes from the current time in the Asia/Calcutta zone, and the per-week
        // calendars below use the same zone.
        val currentWeekNum = getWeekNum()
        val sdf = SimpleDateFormat("dd MMMM yyyy")
        val calender = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"), Locale.ENGLISH)
        calender.set(Calendar.WEEK_OF_YEAR, currentWeekNum)
        var date: Date? = null
        if (getIntent() != null) {
            // The "week_time" bundle must carry "week_time_list", because the !! below throws when
            // the bundle is missing.
            received = intent.getBundleExtra("week_time")
            val bundle = intent.getBundleExtra("week_time")
            weektimeList = bundle!!.getSerializable("week_time_list") as ArrayList<AppWeekTimeSpend>
        }

        weeksList = ArrayList<Int>()
        datesByWeek = HashMap<Int, ArrayList<String>>()
        weeklyTotalByWeek = LinkedHashMap<Int, String>()
        dailyTotalByDate = LinkedHashMap<String, String>()


        // one group per week, from the current week back six weeks
        for (i in 0..6) {
            val dates = ArrayList<String>()
            val currentWeek = currentWeekNum - i
            weeksList.add(currentWeek)
            // A single space is a placeholder, so every week has a total even when no entry
            // matches it.
            weeklyTotalByWeek.put(currentWeek, " ")
            val c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"), Locale.ENGLISH)
            c.set(Calendar.WEEK_OF_YEAR, currentWeek)

            for (day in 1..7) {
                // Setting DAY_OF_WEEK moves within the week already chosen, so day 1 yields that
                // week's Sunday and day 7 its Saturday.
                c.set(Calendar.DAY_OF_WEEK, day)
                dates.add(sdf.format(c.time))
            }
            val weekTimeList = ArrayList<AppWeekTimeSpend>()

            for (weektime in weektimeList!!) {
                if (weektime.getWeekId() != 0) {
                    // When several entries share a week id, the last one in the list sets the
                    // total.
                    if (weektime.getWeekId() == currentWeek) {
                        weeklyTotalByWeek.put(currentWeek, weektime.getTotalTimeWeekly())
                    }
                } else if (weektime.getWeekId() == 0 && weektime.getSpendDate() != null) {
                    val sdfNew = SimpleDateFormat("dd MMMM yyyy")
                    val sdfDate = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        date = sdfDate.parse(weektime.getSpendDate())
                        val weekTimeLatest = AppWeekTimeSpend()
                        weekTimeLatest.setTotalTimeWeekly(weektime.getTotalTimeWeekly())
                        // The date is reformatted from "yyyy-MM-dd" to the label form so it can be
                        // compared with the strings in dates.
                        weekTimeLatest.setSpendDate(sdfNew.format(date))
                        weekTimeList.add(weekTimeLatest)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                }


            }



            for (dateNo in dates) {

                for (weekTime in weekTimeList!!) {
                    // Only daily entries that fall on one of this week's seven labels are stored,
                    // and a later duplicate overwrites an earlier one.
                    if (weekTime.getSpendDate() == dateNo){
                        dailyTotalByDate.put(weekTime.getSpendDate(), weekTime.getTotalTimeWeekly());
                    }
                }
            }

            datesByWeek.put(currentWeek, dates)
        }

        expandableListView = findViewById(R.id.exp_week_time)
        expandableListAdapter = TimeSpendExpandableAdapter(this, weeksList, datesByWeek, weeklyTotalByWeek, dailyTotalByDate)
        expandableListView.setAdapter(expandableListAdapter)
        expandableListView.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int,
                                      id: Long): Boolean {
                // Returning false lets the list expand and collapse the group as usual.
                return false
            }
        })

        expandableListView.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int,
                                      childPosition: Int, id: Long): Boolean {


                // This reads the tapped day's label through the week number at groupPosition, so
                // it relies on weeksList and datesByWeek staying in step.
                val stringDayId = datesByWeek.get(weeksList.get(groupPosition))!!.get(childPosition);
                val sdfnew = SimpleDateFormat("dd MMMM yyyy")
                val sdfDate = SimpleDateFormat("yyyy-MM-dd")
                try {
                    // The label is turned back into "yyyy-MM-dd" so it can be compared with the
                    // current date.
                    val dateSelected = sdfDate.format(sdfnew.parse(stringDayId))
                    DateUtility.getDateFormatString(dateSelected);
                    var currentDate = DateUtility.getCurrentDate();
                    val date = sdfDate.parse(dateSelected)

                    Log.e(TAG, "Date=" +getDifferenceDays(currentDate, date));
                    // The difference is the selected date minus the current date in whole days, so
                    // only a day at least one full day earlier counts as past.
                    if (getDifferenceDays(currentDate, date) < 0) {
                        val intent = Intent(this@AppTimeInfoCardActivity, AppTimeReportActivity::class.java)
                        // The report screen receives the label in "dd MMMM yyyy" form, not the
                        // reparsed date.
                        intent.putExtra("SpendDate", stringDayId)
                        startActivity(intent)
                    } else {

                        var builder = AlertDialog.Builder(this@AppTimeInfoCardActivity)
                        builder.setTitle("Record Not Available")
                        builder.setMessage("Only past dated record available");
                        // The handler is empty, and clicking the button still closes the dialog.
                        builder.setNegativeButton("Close")
                        {
                                dialog, which ->

                        }
                        var dialog: AlertDialog = builder.create()
                        dialog.show()
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Returning false leaves the click unconsumed.
                return false
            }
        })

        expandableListView.setAdapter(expandableListAdapter)
    }

    override fun refreshView() {

    }


    fun getWeekNum(): Int {
        val calender = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"), Locale.ENGLISH)
        return calender.get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * Returns d2 minus d1 in days, truncated toward zero: 36 hours later gives 1, 36 hours earlier
     * gives -1, and 12 hours earlier gives 0.
     */
    fun getDifferenceDays(d1: Date, d2: Date): Long {
        val diff = d2.time - d1.time
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
