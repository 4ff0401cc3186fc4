/*
 * Shows today's staff attendance as a pie chart. After building helpers and binding the chart,
 * title, error text and sync date, it checks two stored error codes in order and, when one
 * matches, shows its message with the chart hidden. Otherwise it fetches rows for the
 * "StaffAttendance" key, sets the pie's styling and legend in setStaffAttendanceGraph, and
 * attaches the data built by generatePieData. generatePieData reads the present and absent counts
 * from the final row only, and the slices take their colors in turn from VORDIPLOM_COLORS.
 */
package com.welrozo.android.fragment.misReports;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.misreports.MISDailyReportOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StaffAttendanceFragment extends Fragment {


    public static final String CONTENT_KEY = "Staff Attendance";
    public static String TAG = "StaffAttendanceFragment";
    /**
     * Two colors applied to slices in turn, so present slices (even x index) get the first and
     * absent slices (odd x index) get the second.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(106, 150, 31), Color.rgb(255, 102, 0)
    };

    TextView mTxtTitle, mTxtError,mTxtDate;
    /**
     * Rows from the last fetch; null after a BusinessException.
     */
    ArrayList<MISDailyReportOB> mStaffAttendanceList;
    private String mCategoryKey = "";
    private MisCentralDelegate mCentralDelegate = null;
    private RTSessionManager mSessionManager;
    private PieChart mStaffAttendancePieChart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_staff_attendance_reports, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setInstances();
        initializeView(view);

        // The holiday code is checked first; the staff-blank code is only consulted when it is not
        // 107.
        if (mSessionManager.getMisErrorcode("schoolHoliday") == 107) {
            mTxtError.setText(getString(R.string.alert_msg_school_holiday));
            mTxtError.setVisibility(View.VISIBLE);
            mStaffAttendancePieChart.setVisibility(View.INVISIBLE);

        } else if (mSessionManager.getMisErrorcode("staffAttendanceBlank") == 103) {
            mTxtError.setText(getString(R.string.alert_msg_attendance_blank));
            mTxtError.setVisibility(View.VISIBLE);
            mStaffAttendancePieChart.setVisibility(View.INVISIBLE);
        } else {
            mTxtError.setVisibility(View.INVISIBLE);
            mStaffAttendancePieChart.setVisibility(View.VISIBLE);


            try {
              mStaffAttendanceList = mCentralDelegate.getDailyReportsList(mCategoryKey);


                // A null or empty list is only logged, leaving the chart visible with no data
                // attached.
                if (mStaffAttendanceList != null && mStaffAttendanceList.size() > 0) {
                    setStaffAttendanceGraph(mStaffAttendanceList);


                } else {
                    Log.e(TAG, "Error during fetch of mStaffAttendanceList");
                }

            } catch (BusinessException e) {
                Log.e(TAG, "Error during fetch of mStaffAttendanceList", e);
                mStaffAttendanceList = null;
            }
        }

    }


    private void setInstances() {

        mCentralDelegate = new MisCentralDelegate(getActivity());
        mSessionManager = new RTSessionManager(getActivity());


    }

    private void initializeView(View view) {

        // This layout names the pie chart chart1, unlike the bar-chart layout's chart id.
        mStaffAttendancePieChart = (PieChart) view.findViewById(R.id.chart1);
        mTxtTitle = (TextView) view.findViewById(R.id.txtMisGraphTitle);
        mTxtTitle.setText("Today's Staff Attendance ");
        mTxtError = (TextView) view.findViewById(R.id.txtMisErrorMsg);
        mTxtDate=(TextView) view.findViewById(R.id.txtDate);
        mTxtDate.setText(mSessionManager.getMisLastSyncDate());
        // Passed to getDailyReportsList to select the staff attendance rows.
        mCategoryKey = "StaffAttendance";

    }


    /**
     * Styling, animation and the legend position are set first, and the data is attached last. The
     * hole and transparent-circle radii are percentages of the pie radius.
     */
    private void setStaffAttendanceGraph(ArrayList<MISDailyReportOB> mStaffAttendanceList) {


        mStaffAttendancePieChart.setDescription("Today's Staff Attendance");

      mStaffAttendancePieChart.setCenterTextSize(14f);
      mStaffAttendancePieChart.setHoleRadius(38f);
      mStaffAttendancePieChart.setTransparentCircleRadius(44f);
      mStaffAttendancePieChart.setRotationEnabled(true);


        mStaffAttendancePieChart.animateXY(1200, 1200);
        Legend l = mStaffAttendancePieChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

        mStaffAttendancePieChart.setData(generatePieData(mStaffAttendanceList));
    }


    private String generateCenterText() {
        SpannableString s = new SpannableString("Today's staff attendance");
        s.setSpan(new RelativeSizeSpan(3f), 0, 8, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 8, s.length(), 0);
        return s.toString();
    }


    /**
     * Starts the label list with "Present" and "Absent", then appends two labels per row. For a
     * list of 2 the labels are Present, Absent, entry1, entry2, entry2, entry3. Slices at x 0 to 3
     * therefore take the first four labels.
     */
    protected PieData generatePieData(ArrayList<MISDailyReportOB> mStaffAttendanceList) {

        // Callers pass a non-empty list; with zero rows the loop never runs and the data set has
        // no entries.
        int count = mStaffAttendanceList.size();


        ArrayList<Entry> entries1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add("Present");
        xVals.add("Absent");


        // Present and absent counts are always taken from the last report in the list
        for (int i = 0; i < count; i++)

            try {

                xVals.add("entry" + (i + 1));
                // Present uses x index 2i and absent uses 2i + 1, and each pass reads the last report, so a
                // list of 3 gives 6 slices repeating the same two counts.
                entries1.add(new Entry(Integer.parseInt(mStaffAttendanceList.get(count - 1).getPresent()), 2 * i));

                xVals.add("entry" + (i+2));
                entries1.add(new Entry( Integer.parseInt(mStaffAttendanceList.get(count - 1).getAbsent()), 2 * i + 1));



            } catch (Exception e) {
                // Every pass parses the same final row, so a parse error can only happen on the
                // first pass. A bad present count leaves no slices, and a bad absent count leaves
                // one present slice.
                Log.e(TAG, "Error Occurred during Entries : Staff attendance", e);
                break;
            }


        PieDataSet ds1 = new PieDataSet(entries1, "Staff's attendance");
        ds1.setColors(VORDIPLOM_COLORS);
        ds1.setSliceSpace(3f);
        ds1.setValueTextColor(Color.WHITE);
        ds1.setValueTextSize(14f);
        // Slice values are drawn as whole numbers with grouping, in white at size 14.
        ds1.setValueFormatter(new MyValueFormatter());

        return new PieData(xVals, ds1);
    }

    private class MyValueFormatter implements ValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }


}
