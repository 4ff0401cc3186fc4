/*
 * Feeds an ExpandableListView with week groups and per-date child rows, both inflated from one row
 * layout whose header and child sections are shown or hidden per row. Group count and child lookup
 * go through _listDataHeaderFiltered, whose week values key into the child map of date strings.
 * Group titles and week totals come from weekTimeList, and each child's daily total comes from
 * dateTotalTimeList keyed by the same date string. Every total passes through
 * DateUtility.getSecondsToHHMMSS before display.
 */
package com.welrozo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.akshardham.R
import com.welrozo.android.util.DateUtility

import java.text.SimpleDateFormat

class TimeSpendExpandableAdapter(val _context: Context, var _listDataHeader: ArrayList<Int>, val _listChild: HashMap<Int, ArrayList<String>>, val weekTimeList: LinkedHashMap<Int, String>, var dateTotalTimeList:LinkedHashMap<String,String>) : BaseExpandableListAdapter() {
    var childList = HashMap<Int, ArrayList<String>>()
    var _listDataHeaderFiltered: ArrayList<Int>

    /**
     * Both fields point at the constructor's own collections, not copies, so later changes to
     * those collections show up here.
     */
    init {
        _listDataHeaderFiltered = _listDataHeader
        childList = _listChild

    }

    /**
     * Resolves the group's week value first, then indexes that week's date list; a week with no
     * entry in childList throws NullPointerException through !!.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        return childList[_listDataHeaderFiltered.get(groupPosition)]!![childPosititon]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var child_date : String
        val childText = getChild(groupPosition, childPosition) as String

        if (convertView == null) {
            val infalInflater = this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalInflater.inflate(R.layout.row_time_spend_header, null)
        }

        // Child rows reuse the header layout with the header part hidden
        var txt_month_name : TextView = convertView!!.findViewById(R.id.txt_month_name)
        var header_cc : ConstraintLayout = convertView.findViewById(R.id.cc_header)
        var child_cc : ConstraintLayout = convertView .findViewById(R.id.child_cc)
        header_cc.setVisibility(View.GONE)
        txt_month_name.setVisibility(View.GONE)


        var txt_date : TextView = convertView!!.findViewById(R.id.txt_date)
        var txt_child_time_spend : TextView = convertView!!.findViewById(R.id.txt_child_time_spend)
        // Set visible explicitly because a recycled view may come from getGroupView, which hides
        // child_cc.
        child_cc.setVisibility(View.VISIBLE)
        // childText must parse as dd MMMM yyyy in the default locale, e.g. "05 March 2021" gives
        // dayOfWeek "Friday" and the row shows "05 March 2021 - Friday"; a non-matching string
        // throws here, outside the try below.
        val formatter = SimpleDateFormat("dd MMMM yyyy")
        val date = formatter.parse(childText)
        val dayOfWeek = SimpleDateFormat("EEEE").format(date)
        try {
            // A date with no total shows 00:00:00, and any exception during conversion leaves the
            // time blank.
            if(dateTotalTimeList[childText]!=null){
                child_date = dateTotalTimeList[childText]!!
                child_date = DateUtility.getSecondsToHHMMSS(child_date)

            }else{
                child_date = "00:00:00"
            }
        }catch (e : Exception){
            e.printStackTrace()
            child_date = ""
        }

        txt_date.setText(childText+" - "+dayOfWeek)
        txt_child_time_spend.setText(child_date)

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return childList[_listDataHeaderFiltered[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        // Positions index the insertion order of weekTimeList keys, so position 0 is the first
        // week put into that map.
        return ArrayList(weekTimeList.keys).get(groupPosition)
    }

    override fun getGroupCount(): Int {
        return _listDataHeaderFiltered.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        val headerTitle = getGroup(groupPosition) as Int

        if (convertView == null) {
            val infalInflater = this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalInflater.inflate(R.layout.row_time_spend_header, null)
        }

        var txt_month_name : TextView = convertView!!.findViewById(R.id.txt_month_name)
        // Shows e.g. "Week  3", with two spaces from the concatenation.
        txt_month_name.setText("Week " + " " + headerTitle)

        // Despite its name this is the child section, hidden so only the header part shows.
        var header_cc : ConstraintLayout = convertView.findViewById(R.id.child_cc)

        header_cc.setVisibility(View.GONE)


        // A converted total of one character or less is shown as 00:00:00 instead.
        if(DateUtility.getSecondsToHHMMSS(weekTimeList[headerTitle]).length>1){
            var txt_time_spend : TextView = convertView!!.findViewById(R.id.txt_time_spend)
            txt_time_spend.setText(DateUtility.getSecondsToHHMMSS(weekTimeList[headerTitle]))
        }else{
            var txt_time_spend : TextView = convertView!!.findViewById(R.id.txt_time_spend)
            txt_time_spend.setText("00:00:00")
        }



        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
