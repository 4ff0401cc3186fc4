/*
 * Binds a list of MISDailyReportOB daily reports to RecyclerView rows. Each row shows the staff
 * name, the date, yes/no icons for attendance and tracking, and an MPAndroidChart pie of four
 * activity counts. onCreateViewHolder inflates a row, and ActivityLogViewHolder caches its views.
 * onBindViewHolder fills those views, calling noAnyActivityByTeacher to pick the center label and
 * getDataSet to build the slices; both parse the same four count strings in the same way. Nested
 * helpers supply the slice value formatter, the Feature name/content pair shown by
 * ActivityLogFeaturesAdapter, and a utility that sizes a ListView to fit all of its rows.
 */
package com.welrozo.android.adapter.MisAdapters;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welrozo.android.model.misreports.MISDailyReportOB;
import com.welrozo.android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ActivityLogRvAdapter extends RecyclerView.Adapter<ActivityLogRvAdapter.ActivityLogViewHolder> {

    /**
     * Log tag used by the log lines in getDataSet.
     */
    public static String TAG = "ActivityLogRvAdapter";
    /**
     * The caller's list, stored as given rather than copied; getItemCount and every bind read it
     * directly, so the caller's changes appear only after the adapter is notified.
     */
    ArrayList<MISDailyReportOB> mMisActivityLogReportList;
    /**
     * Context used in onBindViewHolder to load the attendance and tracking status drawables.
     */
    private Context mContext;
    LayoutInflater mInflater;

   /**
    * Holds the row's views, found once when the row is inflated, so each later bind of a recycled
    * row skips the findViewById lookups.
    */
   public static class ActivityLogViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTeachersName;
        private TextView txtDate;
        private PieChart chart;
        private ImageButton imgAttendanceStatus,imgTrackingStatus;

        ActivityLogViewHolder(View v) {
            super(v);
            chart = (PieChart) v.findViewById(R.id.pie_chart);
            txtTeachersName = v.findViewById(R.id.txtTeacherName);
            txtDate = v.findViewById(R.id.txtDate);
            imgAttendanceStatus = v.findViewById(R.id.img_teacher_attendance);
            imgTrackingStatus = v.findViewById(R.id.img_teacher_tracking);

        }
    }

    /**
     * The report list must not be null, since getItemCount calls size on it.
     */
    public ActivityLogRvAdapter(Context context, ArrayList<MISDailyReportOB> pieChartReports) {
        mContext = context;
        this.mMisActivityLogReportList = pieChartReports;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // One row per report, counted from the live list on each call.
        return mMisActivityLogReportList.size();
    }

    @Override
    public ActivityLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mis_activity_log_report, parent, false);

        return new ActivityLogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ActivityLogViewHolder holder, final int position) {

        //GET TEACHER Name
        holder.txtTeachersName.setText(mMisActivityLogReportList.get(position).getStaffName());

        // A non-null attendance value is matched against "YES" ignoring case, so "yes" shows the
        // yes icon and any other text, such as "N", shows the no icon.
        if(mMisActivityLogReportList.get(position).getAttendance() != null &&
                mMisActivityLogReportList.get(position).getAttendance() != ""){
           if( mMisActivityLogReportList.get(position).getAttendance().equalsIgnoreCase("YES")){
               // When attendance is null the icon is cleared, so a recycled holder does not keep
               // the previous row's image.
               holder.imgAttendanceStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attendance_status_yes));

           }else{
               holder.imgAttendanceStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attendance_status_no));

           }

        }else{
            holder.imgAttendanceStatus.setImageDrawable(null);
        }

        // Same rule as attendance: only "YES", in any case, shows the positive icon, and null
        // clears the recycled image.
        if(mMisActivityLogReportList.get(position).getTeacherTrack() != null &&
                mMisActivityLogReportList.get(position).getTeacherTrack() != ""){
            if( mMisActivityLogReportList.get(position).getTeacherTrack().equalsIgnoreCase("YES")){
                holder.imgTrackingStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teacher_tracking_status_yes));

            }else{
                holder.imgTrackingStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teacher_tracking_status_no));

            }

        }else{
            holder.imgTrackingStatus.setImageDrawable(null);
        }

        // configure pie chart
        holder.chart.setCenterTextSize(14);

        // enable hole and configure
        holder.chart.setDrawHoleEnabled(true);
        // The hole at 42 and the translucent circle at 48 are both percentages of the chart
        // radius, so a thin translucent ring shows between the white hole and the slices.
        holder.chart.setHoleColor(Color.WHITE);
        holder.chart.setHoleRadius(42f);
        holder.chart.setTransparentCircleRadius(48f);

        // enable rotation of the chart by touch
        holder.chart.setDrawCenterText(true);
        holder.chart.setRotationEnabled(true);
        // Runs a 1000 ms spin from 0 to 360 degrees with a bounce easing on every bind, so
        // recycled rows animate again as they scroll into view.
        holder.chart.spin(1000,0,360,Easing.EasingOption.EaseOutBounce);

        // The initial value is overwritten in both branches below; noAnyActivityByTeacher picks
        // which of the two labels is used.
        String text = "Today's Activity";
        if(noAnyActivityByTeacher(mMisActivityLogReportList.get(position)))
            text = "No Activity";
        else
            text = "Today's Activity";

        // set a chart description
        holder.chart.setDescription("");
        holder.chart.setCenterText(generateCenterText(text));


        // set data
        holder.chart.setData(getDataSet(mMisActivityLogReportList.get(position)));
        // Animates both axes for 300 ms each after the new data is set, so the slices grow in.
        holder.chart.animateXY(300,300);

        // set rotation angle
        holder.chart.setRotationAngle(180);
        // Passing null clears any highlighted slice, which a recycled holder could otherwise carry
        // over from an earlier row.
        holder.chart.highlightValues(null);

        holder.txtDate.setText(mMisActivityLogReportList.get(position).getDate());

    }

    /**
     * Returns true only when the report is non-null and all four counts read as zero; a null or
     * empty count string counts as zero. For homework "3", notice "", event null and gallery "0",
     * the counts are 3, 0, 0, 0, so the result is false and the label is "Today's Activity". A
     * null report leaves every count at 0 but returns false. Nothing here catches exceptions, so
     * anything Integer.parseInt throws propagates to onBindViewHolder.
     */
    private boolean noAnyActivityByTeacher(MISDailyReportOB mMisActivityLogReportList){
        int ChartDataHomework = 0;
        if (mMisActivityLogReportList != null) {
            if (mMisActivityLogReportList.getNoOfHomework() != null && !mMisActivityLogReportList.getNoOfHomework().isEmpty()){
                ChartDataHomework = Integer.parseInt(mMisActivityLogReportList.getNoOfHomework());
            }
        }

        int ChartDataNotice = 0;
        if (mMisActivityLogReportList != null) {
            if (mMisActivityLogReportList.getNoOfNotice() != null && !mMisActivityLogReportList.getNoOfNotice().isEmpty()){
                ChartDataNotice = Integer.parseInt(mMisActivityLogReportList.getNoOfNotice());
            }
        }

        int ChartDataEvent = 0;
        if (mMisActivityLogReportList != null) {
            if (mMisActivityLogReportList.getNoOfEvent() != null && !mMisActivityLogReportList.getNoOfEvent().isEmpty()){
                ChartDataEvent = Integer.parseInt(mMisActivityLogReportList.getNoOfEvent());
            }
        }

        int ChartDataGallery = 0;
        if (mMisActivityLogReportList != null) {
            if (mMisActivityLogReportList.getNoOfGallery() != null && !mMisActivityLogReportList.getNoOfGallery().isEmpty()){
                ChartDataGallery = Integer.parseInt(mMisActivityLogReportList.getNoOfGallery());
            }
        }

        if(mMisActivityLogReportList != null && ChartDataHomework == 0 && ChartDataNotice == 0 && ChartDataEvent == 0 && ChartDataGallery == 0){
            return true;
        }else{
            return false;
        }

    }

    /**
     * Called by RecyclerView when it starts observing this Adapter.
     * <p>
     * Keep in mind that same adapter may be observed by multiple RecyclerViews.
     *
     * @param recyclerView The RecyclerView instance which started observing this adapter.
     * @see #onDetachedFromRecyclerView(RecyclerView)
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }


        private int getHeightForChart(int size){
        Resources r = mContext.getResources();
        Configuration c = r.getConfiguration();
        DisplayMetrics dm = r.getDisplayMetrics();
        double width = c.screenWidthDp * (double) dm.density;
        double height = width * dm.heightPixels / dm.widthPixels + 40 * size;

        return (int) height;

    }

    private String generateCenterText(String text) {
        //"No Activity"; "Today's Activity"
        SpannableString s = new SpannableString(text);
        s.setSpan(new RelativeSizeSpan(2f), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 8, s.length(), 0);
        return s.toString();

    }

    /*
     * Get Dataset for Pie Chart
     * */

    private PieData getDataSet(MISDailyReportOB mMisActivityLogReportList) {
        // Stays null, and is returned as null, when anything in the try block throws, including a
        // null report, which fails at the first log line.
        PieData data = null;
        // The template colors come first, then holo blue; the data set hands them to slices in
        // order by index.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Added colors to the list
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        try {
            // Chart Data Things
            Log.e(TAG, "  Activity Log For teacher   :::  " + mMisActivityLogReportList.getStaffName());
            Log.e(TAG, "  getNoOfHomework  :::  " + mMisActivityLogReportList.getNoOfHomework());
            Log.e(TAG, "  getNoOfNotice  :::  " + mMisActivityLogReportList.getNoOfNotice());
            Log.e(TAG, "  getNoOfEvent  :::  " + mMisActivityLogReportList.getNoOfEvent());
            Log.e(TAG, "  getNoOfGallery  :::  " + mMisActivityLogReportList.getNoOfGallery());

            // Uses the same null-or-empty-means-zero parsing as noAnyActivityByTeacher, but here a
            // parse failure is caught below and yields null chart data.
            int ChartDataHomework = 0;
            if (mMisActivityLogReportList != null) {
               if (mMisActivityLogReportList.getNoOfHomework() != null && !mMisActivityLogReportList.getNoOfHomework().isEmpty()){
                   ChartDataHomework = Integer.parseInt(mMisActivityLogReportList.getNoOfHomework());
               }
            }

            int ChartDataNotice = 0;
            if (mMisActivityLogReportList != null) {
                if (mMisActivityLogReportList.getNoOfNotice() != null && !mMisActivityLogReportList.getNoOfNotice().isEmpty()){
                    ChartDataNotice = Integer.parseInt(mMisActivityLogReportList.getNoOfNotice());
                }
            }

            int ChartDataEvent = 0;
            if (mMisActivityLogReportList != null) {
                if (mMisActivityLogReportList.getNoOfEvent() != null && !mMisActivityLogReportList.getNoOfEvent().isEmpty()){
                    ChartDataEvent = Integer.parseInt(mMisActivityLogReportList.getNoOfEvent());
                }
            }

            int ChartDataGallery = 0;
            if (mMisActivityLogReportList != null) {
                if (mMisActivityLogReportList.getNoOfGallery() != null && !mMisActivityLogReportList.getNoOfGallery().isEmpty()){
                    ChartDataGallery = Integer.parseInt(mMisActivityLogReportList.getNoOfGallery());
                }
            }

            // A zero count keeps its slot but gets an empty label, so the x indices stay 0 to 3
            // and line up with the entries below; counts 3, 0, 2, 0 give the labels "Homework",
            // "", "Event", "".
            xVals.add((ChartDataHomework != 0) ? "Homework" : "");
            xVals.add((ChartDataNotice != 0) ? "Notice" : "");
            xVals.add((ChartDataEvent != 0) ? "Event" : "");
            xVals.add((ChartDataGallery != 0) ? "Gallery" : "");


            // Entry(value, xIndex) ties each count to the label at the same index; a zero-valued
            // entry produces no visible slice.
            yVals.add(new Entry(ChartDataHomework, 0));
            yVals.add(new Entry(ChartDataNotice, 1));
            yVals.add(new Entry(ChartDataEvent, 2));
            yVals.add(new Entry(ChartDataGallery, 3));

            // Slices are separated by a 3f gap, and their values are drawn as 14-point black text
            // through MyValueFormatter.
            PieDataSet dataSet = new PieDataSet(yVals, "Activity Logs");
            dataSet.setColors(colors);
            dataSet.setSliceSpace(3f);
            dataSet.setValueTextSize(14f);
            dataSet.setValueTextColor(Color.BLACK);
            dataSet.setValueFormatter(new MyValueFormatter());
            // xVals and the data set both hold four positions, so each label matches the slice at
            // its index.
            data = new PieData(xVals, dataSet);

        } catch (Exception e) {
            // The exception is logged with its stack trace, and null is returned, so setData
            // receives null for this row.
            Log.e(TAG, "Error Occurred during Entries : Activity Logs", e);
            return data;
        }
        return data;
    }

    /*
     * Get X-Axis Values for Activity Logs reports
     *
     * */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        String xAxisValues[] = {"Homework", "Notice", "Event", "Gallery"};
        try {
            for (int i = 0; i < 5; i++) {
                xAxis.add(xAxisValues[i % 4]);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error Occurred during x Axis values : Activity Logs", e);
        }
        return xAxis;
    }

    // Custom formatter class to display pie chart values as whole numbers
    private class MyValueFormatter implements com.github.mikephil.charting.formatter.ValueFormatter {

        /**
         * Built once per formatter; getDataSet creates a new formatter on every bind.
         */
        private DecimalFormat mFormat;

        public MyValueFormatter() {
            // The pattern groups thousands and has no fraction digits: 1234.6f formats as "1,235",
            // and 0 as "0".
            mFormat = new DecimalFormat("###,###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * A pair of strings; as a non-static inner class it can only be created through an
     * ActivityLogRvAdapter instance. ActivityLogFeaturesAdapter shows the name as given and the
     * content lowercased.
     */
    public class Feature
    {
        public String featureName;
        public String featureContent;


        public Feature(String featureName, String featureContent) {
            this.featureName = featureName;
            this.featureContent = featureContent;

        }

        public String getFeatureName() {
            return featureName;
        }

        public String getFeatureContent() {
            return featureContent;
        }

    }


    /**
     * Stateless static helper that works directly on a ListView passed in.
     */
    public static class UIUtils
    {

        /**
         * Sets the ListView's height to the sum of all row heights plus the dividers between them,
         * so every row shows without scrolling. It reads the adapter set at call time, and returns
         * false and changes nothing when the list has no adapter.
         */
        public static boolean setListViewHeightBasedOnItems(ListView listView) {

            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {

                int numberOfItems = listAdapter.getCount();

                // Get total height of all items.
                int totalItemsHeight = 0;
                for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                    // Each row is built fresh, with no recycled view, and measured with spec 0
                    // (MeasureSpec.UNSPECIFIED) so it reports its natural height.
                    View item = listAdapter.getView(itemPos, null, listView);
                    item.measure(0, 0);
                    totalItemsHeight += item.getMeasuredHeight();
                }

                // Get total height of all item dividers.
                int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

                // Set list height.
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // For three rows of 50 px and a 2 px divider, the height is 150 + 2 × 2 = 154 px.
                params.height = totalItemsHeight + totalDividersHeight;
                listView.setLayoutParams(params);
                listView.requestLayout();

                return true;

            } else {
                return false;
            }

        }

    }



}
