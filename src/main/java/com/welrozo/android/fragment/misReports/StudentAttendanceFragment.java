/*
 * Draws today's student attendance per class as a grouped bar chart with a present data set and an
 * absent data set. On view creation it builds helpers, binds the chart, title, error text and sync
 * date, then checks two stored error codes in order; a match shows its message and hides the
 * chart. Otherwise the rows for the "StudentAttendence" key are fetched, and
 * setStudentAttendanceGraph combines the labels from getXAxisValues with the two data sets from
 * getDataSet. It also sets whole-number formatters on the bar values and on both Y axes. Each row
 * supplies one label, one present bar and one absent bar at the same x index.
 */
package com.welrozo.android.fragment.misReports;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.misreports.MISDailyReportOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StudentAttendanceFragment extends Fragment  {

    public static final String CONTENT_KEY = "Student Attendance";
    public static String TAG = "StudentAttendanceFragment";
    /**
     * Only the error view is kept as a field; the title and date views are local to
     * initializeView.
     */
    private TextView mTxtError;
    /**
     * Rows from the last fetch; null after a BusinessException.
     */
    ArrayList<MISDailyReportOB> mStudentAttendanceList;
    private String mCategoryKey = "";
    private MisCentralDelegate mCentralDelegate = null;
    private RTSessionManager mSessionManager;
    private BarChart mStudentAttendanceBarChart;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student_attendance_reports, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        setInstances();
        initializeView(view);


        // The holiday code is checked first; the student-blank code is only consulted when it is
        // not 107.
        if (mSessionManager.getMisErrorcode("schoolHoliday") == 107) {
            mTxtError.setText(getString(R.string.alert_msg_school_holiday));
            mTxtError.setVisibility(View.VISIBLE);
            mStudentAttendanceBarChart.setVisibility(View.INVISIBLE);

        } else if (mSessionManager.getMisErrorcode("studentAttendanceBlank") == 102) {
            mTxtError.setText(getString(R.string.alert_msg_attendance_blank));
            mTxtError.setVisibility(View.VISIBLE);
            mStudentAttendanceBarChart.setVisibility(View.INVISIBLE);

        } else {
            mTxtError.setVisibility(View.INVISIBLE);
            mStudentAttendanceBarChart.setVisibility(View.VISIBLE);


            try {
                mStudentAttendanceList = mCentralDelegate.getDailyReportsList(mCategoryKey);

                // A null or empty list is only logged, leaving the chart visible with no data
                // attached.
                if (mStudentAttendanceList != null && mStudentAttendanceList.size() > 0) {
                    setStudentAttendanceGraph(mStudentAttendanceList);
                } else {
                    Log.e(TAG, "Error during fetch of mStudentAttendanceList");
                }

            } catch (BusinessException e) {
                Log.e(TAG, "Error during fetch of mStudentAttendanceList", e);
                mStudentAttendanceList = null;
            }
        }
    }


    private void setInstances() {

        mCentralDelegate = new MisCentralDelegate(getActivity());
        mSessionManager = new RTSessionManager(getActivity());

    }

    private void initializeView(View view) {
        mStudentAttendanceBarChart = (BarChart) view.findViewById(R.id.chart);
        TextView mTxtTitle = (TextView) view.findViewById(R.id.txtMisGraphTitle);
        mTxtTitle.setText("Today's Attendance ");
        mTxtError = (TextView) view.findViewById(R.id.txtMisErrorMsg);
        TextView mTxtDate = (TextView) view.findViewById(R.id.txtDate);
        mTxtDate.setText(mSessionManager.getMisLastSyncDate());
        // This exact spelling is what gets passed to the delegate; changing it changes which rows
        // are requested.
        mCategoryKey = "StudentAttendence";

    }

    private void setStudentAttendanceGraph(ArrayList<MISDailyReportOB> mStudentAttendanceList) {
        try {

            // Both helpers walk the same list, so labels and bars line up by index as long as
            // neither stops early on a parse error.
            BarData data = new BarData(getXAxisValues(mStudentAttendanceList), getDataSet(mStudentAttendanceList));

            mStudentAttendanceBarChart.setData(data);
            mStudentAttendanceBarChart.setDescription("Student Attendance");
            mStudentAttendanceBarChart.animateXY(1500, 1500);
            mStudentAttendanceBarChart.invalidate();

            // Each axis gets its own formatter; values such as 32.0 show as "32".
            mStudentAttendanceBarChart.getAxisLeft().setValueFormatter(new MyYAxisValueFormatter());
            mStudentAttendanceBarChart.getAxisRight().setValueFormatter(new MyYAxisValueFormatter());


        } catch (Exception e) {
            Log.e(TAG, "Error Occurred during loading graph : RTStudent attendance", e);
        }

    }


    /**
     * Present and absent counts are parsed in two separate loops inside one try. A bad present
     * count stops before any absent bar is built, while a bad absent count keeps every present
     * bar. Both data sets are still returned in present-then-absent order, possibly empty. For
     * rows (30, 2) and (28, 4), present bars sit at x 0 and 1 with values 30 and 28, and absent
     * bars at x 0 and 1 with values 2 and 4.
     */
    private ArrayList<BarDataSet> getDataSet(ArrayList<MISDailyReportOB> mStudentAttendanceList) {

        BarDataSet barDataSet1 = null;
        BarDataSet barDataSet2 = null;

        ArrayList<BarEntry> barEntries1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> barEntries2 = new ArrayList<BarEntry>();

        try {

            for (int i = 0; i < mStudentAttendanceList.size(); i++) {
                // Integer.parseInt throws on decimals such as "12.0" and on null, which ends the
                // whole try.
                float value1 = Integer.parseInt(mStudentAttendanceList.get(i).getPresent());

                barEntries1.add(new BarEntry(value1, i));

            }


            for (int i = 0; i < mStudentAttendanceList.size(); i++) {

                float value1 = Integer.parseInt(mStudentAttendanceList.get(i).getAbsent());
                barEntries2.add(new BarEntry(value1, i));

            }
        } catch (Exception e) {
            Log.e(TAG, "Error Occurred during building  barDataSets : RTStudent attendance", e);
        }


        // Uses the same two rgb values as the fee bars and the staff pie slices.
        barDataSet1 = new BarDataSet(barEntries1, "Present");
        barDataSet1.setColor(Color.rgb(106, 150, 31));
        barDataSet1.setValueFormatter(new MyValueFormatter());

        barDataSet2 = new BarDataSet(barEntries2, "Absent");
        barDataSet2.setColor(Color.rgb(255, 102, 0));
        barDataSet2.setValueFormatter(new MyValueFormatter());

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();

        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);

        return dataSets;
    }

    /**
     * Each label is the class name followed by the total count in parentheses. For example, class
     * "5A" with present "30" and absent "2" gives "5A ( 32 )". A non-numeric count stops labelling
     * at that row, leaving fewer labels than rows.
     */
    private ArrayList<String> getXAxisValues(ArrayList<MISDailyReportOB> mStudentAttendanceList) {
        ArrayList<String> labels = new ArrayList<String>();
        try {

            for (int i = 0; i < mStudentAttendanceList.size(); i++) {
                labels.add(mStudentAttendanceList.get(i).getClassName() + " ( " + (Integer.parseInt(mStudentAttendanceList.get(i).getPresent()) + Integer.parseInt(mStudentAttendanceList.get(i).getAbsent())) + " )");
            }

        } catch (Exception e) {
            Log.e(TAG, "Error Occurred during x Axis values : RTStudent attendance", e);
        }

        return labels;
    }


    /**
     * Formats the number drawn on each bar as a whole number with grouping.
     */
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


    /**
     * Formats Y-axis labels as whole numbers with grouping, the same pattern as the bar values.
     */
    private class MyYAxisValueFormatter implements YAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("###,###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return mFormat.format(value);
        }
    }

}
