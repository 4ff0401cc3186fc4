/*
 * Draws a bar chart of collected fee amounts for the "FeesSummaryReport" category. On view
 * creation it builds helpers, binds the title, error text, sync date and chart, and checks one
 * stored error code; a match shows the blank-collection message and hides the chart. Otherwise it
 * fetches rows through the delegate and passes them to setStudentAttendanceGraph. That method
 * pairs the labels from getXAxisValues with the bars from getDataSet and installs a whole-number
 * formatter on both Y axes. Labels and bars are matched by list index, so row i's week date labels
 * bar i.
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
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.misreports.MISDailyReportOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeesSummaryFragment extends Fragment {

    public static final String CONTENT_KEY = "Fees Summary";
    public static String TAG = "FeesSummaryFragment";
    /**
     * Rows from the last fetch; null after a BusinessException.
     */
    ArrayList<MISDailyReportOB> mFeeSummaryList;
    private String mCategoryKey = "";
    private MisCentralDelegate mCentralDelegate = null;
    TextView mTxtTitle, mTxtError,mTxtDate;
    private RTSessionManager mSessionManager;
    BarChart mFeeSummaryBarChart;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the same layout as StudentAttendanceFragment, so R.id.chart and the text view
        // ids must stay in that layout for both fragments.
        return inflater.inflate(R.layout.fragment_student_attendance_reports, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Must run before initializeView, which reads the last sync date from mSessionManager.
        setInstances();
        initializeView(view);


        // Only the value 105 under "collectionBlank" shows the message; any other value falls
        // through to the fetch.
        if (mSessionManager.getMisErrorcode("collectionBlank") == 105) {
            mTxtError.setText(getString(R.string.alert_msg_fees_collection_blank));
            mTxtError.setVisibility(View.VISIBLE);
            mFeeSummaryBarChart.setVisibility(View.INVISIBLE);
        } else {
            mTxtError.setVisibility(View.INVISIBLE);
            mFeeSummaryBarChart.setVisibility(View.VISIBLE);


            try {

              mFeeSummaryList = mCentralDelegate.getDailyReportsList(mCategoryKey);

                // A null or empty list is only logged, so the chart stays visible with no data
                // attached.
                if (mFeeSummaryList != null && mFeeSummaryList.size() > 0) {
                    setStudentAttendanceGraph(mFeeSummaryList);
                } else {
                    Log.e(TAG, "Error during fetch of feeSummaryList");
                }

            } catch (BusinessException e) {
                Log.e(TAG, "Error during fetch of feeSummaryList", e);
                mFeeSummaryList = null;
            }

        }

    }

    private void setInstances() {

        mCentralDelegate = new MisCentralDelegate(getActivity());
        mSessionManager = new RTSessionManager(getActivity());


    }

    private void initializeView(View view) {

        mFeeSummaryBarChart = (BarChart) view.findViewById(R.id.chart);
        mTxtTitle = (TextView) view.findViewById(R.id.txtMisGraphTitle);
        mTxtError = (TextView) view.findViewById(R.id.txtMisErrorMsg);
        mTxtTitle.setText("Last 7 Days Collection  ");
        mTxtDate=(TextView) view.findViewById(R.id.txtDate);
        mTxtDate.setText(mSessionManager.getMisLastSyncDate());
        // Passed to getDailyReportsList to select the fee rows.
        mCategoryKey = "FeesSummaryReport";

    }

    private void setStudentAttendanceGraph(ArrayList<MISDailyReportOB> mFeeSummaryList) {
        try {

            // Labels come from every row, but bars skip rows with a null or empty amount. Each bar
            // keeps its row index as x, so a skipped row leaves a labelled gap instead of shifting
            // later bars. For example, amounts "500", "", "750" give bars at x 0 and 2 under three
            // labels.
            BarData data = new BarData(getXAxisValues(mFeeSummaryList), getDataSet(mFeeSummaryList));

            mFeeSummaryBarChart.setData(data);

            mFeeSummaryBarChart.setDescription("Last 7 Days Collection ");
            mFeeSummaryBarChart.animateXY(2000, 2000);
            mFeeSummaryBarChart.invalidate();

            // Each axis gets its own formatter. Both round to whole numbers with grouping, so
            // 12345.6 shows as "12,346".
            mFeeSummaryBarChart.getAxisLeft().setValueFormatter(new MyYAxisValueFormatter());
            mFeeSummaryBarChart.getAxisRight().setValueFormatter(new MyYAxisValueFormatter());

        } catch (Exception e) {
            Log.e(TAG, "Error during setting graph for fee collected", e);
        }

    }

    private BarDataSet getDataSet(ArrayList<MISDailyReportOB> mFeeSummaryList) {

        BarDataSet barDataSet1 = null;
        ArrayList<BarEntry> barEntries1 = new ArrayList<BarEntry>();


        // One try wraps the whole loop, so an unparsable amount stops it at that row. Earlier bars
        // are kept, later rows are dropped, and the data set is still built from what was
        // collected.
        try {

            for (int i = 0; i < mFeeSummaryList.size(); i++) {

                if (mFeeSummaryList.get(i).getCollectedAmount() != null && !mFeeSummaryList.get(i).getCollectedAmount().isEmpty()) {
                    // Float.parseFloat accepts decimals such as "1250.50" but throws on text
                    // containing a grouping comma.
                    float value1 = Float.parseFloat(mFeeSummaryList.get(i).getCollectedAmount());

                    barEntries1.add(new BarEntry(value1, i));
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "Error during getDataSet for fee collected", e);
        }



        // Built outside the try, so a data set, possibly with no entries, is returned even after a
        // parse error.
        barDataSet1 = new BarDataSet(barEntries1, "Collected Amount");
        barDataSet1.setColor(Color.rgb(106, 150, 31));


        return barDataSet1;
    }

    /**
     * Returns one week-date label per row, in list order. If an exception occurs partway, only the
     * labels added before it are returned.
     */
    private ArrayList<String> getXAxisValues(ArrayList<MISDailyReportOB> mFeeSummaryList) {
        ArrayList<String> labels = new ArrayList<String>();
        try {

            for (int i = 0; i < mFeeSummaryList.size(); i++) {
                labels.add(mFeeSummaryList.get(i).getWeekDate());
            }

        } catch (Exception e) {
            Log.e(TAG, "Error during x axis values for bar entries for fee collected", e);
        }

        return labels;
    }


    private class MyYAxisValueFormatter implements YAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            // The pattern has no fraction digits and groups by three, so axis labels show whole
            // numbers only.
            mFormat = new DecimalFormat("###,###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return mFormat.format(value);
        }
    }

}
