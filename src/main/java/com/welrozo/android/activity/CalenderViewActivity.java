/*
 * Shows one student's attendance for a month as a calendar grid, with a pie chart of present,
 * absent and holiday day counts. onCreate loads the student from the session and the delegate,
 * then builds a GridCellAdapter for today's month. The adapter's constructor runs printMonth,
 * which resets and recounts the three totals on the activity, fills its list of
 * "day-COLOR-month-year" strings, and then calls initializeChart to draw the pie from those
 * totals. The previous and next buttons, and the sync callback, build a fresh adapter, so the
 * counts and the chart are recomputed for each month shown. getView turns each string into a
 * styled cell whose tag decides what a click shows.
 */
package com.welrozo.android.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welrozo.android.Fragment.LectureWiseAttendanceTab;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.HolidayModel;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Serves as the click listener for the month navigation buttons only: findViews registers it on
 * prevMonth and nextMonth, while the grid cells use the adapter's own listener.
 */
public class CalenderViewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CalenderViewActivity";
    /**
     * Created in setInstances and shared with the inner adapter, which uses it to load attendance
     * records, organisation settings and holidays.
     */
    CentralDelegate centralDelegate = null;
    TextView headerTxtView = null;
    Resources res = null;
    Student student = null;
    private Toolbar toolbar;
    private ActionBar mActionBar;
    // Current Month
    private int month;
    // Current Year
    private int year;

    // Calendar Instance
    private Calendar _calendar;

    // Calendar GridView
    private GridView calendarView;
    // Adapter To Set Data In Date Grid
    private GridCellAdapter adapter;
    private Button currentMonthBtn;
    private Button prevMonth;
    private Button nextMonth;
    private Button gridcell;
    /**
     * Supplies the student id, the student name and the app language; the adapter reads the
     * language each time it is built.
     */
    SessionManager sessionManager = null;
    Resources resources = null;
    /**
     * Shared by every call to getView for the coloured layouts, so after a full render it only
     * refers to the last coloured cell built.
     */
    Button gridcell1 = null;
    /**
     * Read from the session in getSessionValue. Every attendance and setting query in printMonth
     * is made for this id.
     */
    int studentId = 0;
    /**
     * Pattern for the month label on currentMonthBtn: the full month name followed by a four-digit
     * year.
     */
    private static final String dateTemplate = "MMMM yyyy";
    String studentName = "";
    String currentDateStr = "";
    private DateFormat dateFormatter = null;
    private PieChart mChart;
    /**
     * Slice labels set in setInstances. Index 0 is present, 1 is absent and 2 is holidays, the
     * same order as ATT_COLORS, so setData can pick a label and a colour with one index.
     */
    private String[] mParties;
    /**
     * Written by printMonth and read by initializeChart and setData. printMonth sets all three to
     * zero before counting, so they always describe the month most recently built.
     */
    private int mTotalPresentDaysInMonth, mTotalAbsentDaysInMonth, mTotalHolidaysInMonth;
    /**
     * Length of the displayed month including the leap day for February, set at the end of
     * printMonth and passed to setData as its range argument.
     */
    private int mTotalDaysInMonth;
    /**
     * Slice colours for present (light green), absent (red) and holiday (yellow), indexed the same
     * way as mParties.
     */
    public static final int[] ATT_COLORS = {
            Color.rgb(159, 253, 162), Color.rgb(255, 68, 68), Color.rgb(255, 255, 0)
    };
    /**
     * Stays 0 when no student record is found; it selects the holiday list for both the grid and
     * the holiday toast.
     */
    private int mOrganisationId = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All setup runs inside this try, so a BusinessException from getSessionValue or any other
        // failure is only logged, and the screen is left as far as it got.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.simple_calendar_view);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);


            // Must run before getSessionValue, findViews and the adapter, since they use
            // centralDelegate, sessionManager and res created here.
            setInstances();
            getSessionValue();
            // Get current month
            _calendar = Calendar.getInstance(Locale.getDefault());

            // Stored 1-based: Calendar.MONTH counts from 0, so March gives 2 and month becomes 3.
            // The navigation code and the adapter both expect this 1-based value.
            month = _calendar.get(Calendar.MONTH) + 1;

            year = _calendar.get(Calendar.YEAR);

            // Needs _calendar to be set already, because it writes the month label from _calendar.
            findViews();

            setToolbar(studentName);

            // Building the adapter already runs printMonth and initializeChart, so the totals and
            // the chart exist before the grid is attached.
            adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcells, month, year);

            adapter.notifyDataSetChanged();

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            layoutInflater.inflate(R.layout.app_header, null);

            DateUtility.getCurrentDateInDDMMFormat().split("/");
            currentDateStr = "13";

            calendarView.setAdapter(adapter);

            // Draws the chart again from the totals the adapter constructor just computed.
            initializeChart();

        } catch (Exception e) {
            // Failures are logged under a generic tag rather than TAG.
            Log.e("Error", "Error occurred", e);
        }
    }


    /**
     * If all three totals are zero the chart is hidden and nothing else is set up. On a first call
     * mChart is still null at that point, so an empty month then leaves the chart in whatever
     * state the layout gives it. Otherwise the chart is looked up, made visible, styled and filled
     * through setData.
     */
    private void initializeChart() {
        if(mTotalAbsentDaysInMonth == 0 && mTotalHolidaysInMonth == 0 && mTotalPresentDaysInMonth == 0){
            if(mChart != null && mChart.getVisibility() == View.VISIBLE) {
                mChart.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // Looked up only on the non-empty path, which is why the early return above has to check
        // mChart for null.
        mChart = (PieChart) findViewById(R.id.chart1);
        if(mChart != null && mChart.getVisibility() == View.INVISIBLE) {
            mChart.setVisibility(View.VISIBLE);
        }
        mChart.setUsePercentValues(false);
        mChart.setDescription("");

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // A zero hole radius and a zero transparent circle radius turn the pie into a solid disc,
        // so the hole settings above do not show.
        mChart.setHoleRadius(0f);
        mChart.setTransparentCircleRadius(0f);

        mChart.setDrawCenterText(false);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);

        // A count of 3 walks the present, absent and holiday categories in that order;
        // mTotalDaysInMonth is passed as the range.
        setData(3, mTotalDaysInMonth);

        // Slices grow in over 1500 milliseconds with an ease-in-out curve.
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);


        // The legend lists the labels from xVals next to the chart, to its right.
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Categories with a zero count are skipped in both loops. This keeps entries, labels and
     * colours in the same order: present, absent, holiday. Each entry takes the next free x
     * position, so it matches its label in xVals.
     */
    private void setData(int count, float range) {

        // Each entry stores the day count as its value and yVals1.size() as its x index. For
        // example with 10 present, 0 absent and 2 holiday days this yields entries (10, x 0) and
        // (2, x 1), labels present and holidays, and colours green and yellow.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < count; i++) {
            if(i == 0){
                if(mTotalPresentDaysInMonth > 0){
                    yVals1.add(new Entry((mTotalPresentDaysInMonth), yVals1.size()));
                } else {
                    continue;
                }
            } else if(i == 1){
                if(mTotalAbsentDaysInMonth > 0){
                    yVals1.add(new Entry((mTotalAbsentDaysInMonth), yVals1.size()));
                } else {
                    continue;
                }
            } else if(i == 2){
                if(mTotalHolidaysInMonth > 0){
                    yVals1.add(new Entry((mTotalHolidaysInMonth), yVals1.size()));
                } else {
                    continue;
                }
            } else if(i == 3) {
                if(mTotalDaysInMonth > 0){
                    yVals1.add(new Entry((mTotalDaysInMonth), i));
                } else {
                    continue;
                }
            }
        }

        ArrayList<String> xVals = new ArrayList<String>();

        ArrayList<Integer> arrayList = new ArrayList<Integer>();

        // The i % length indexing keeps the lookup inside mParties and ATT_COLORS; for i from 0 to
        // 2 it is simply i.
        for (int i = 0; i < count; i++) {
            if(i == 0){
                if(mTotalPresentDaysInMonth > 0){
                    xVals.add(mParties[i % mParties.length]);

                    arrayList.add(ATT_COLORS[i % ATT_COLORS.length]);
                } else {
                    continue;
                }
            } else if(i == 1){
                if(mTotalAbsentDaysInMonth > 0){
                    xVals.add(mParties[i % mParties.length]);

                    arrayList.add(ATT_COLORS[i % ATT_COLORS.length]);
                } else {
                    continue;
                }
            } else if(i == 2){
                if(mTotalHolidaysInMonth > 0){
                    xVals.add(mParties[i % mParties.length]);

                    arrayList.add(ATT_COLORS[i % ATT_COLORS.length]);
                } else {
                    continue;
                }
            } else if(i == 3){
                if(mTotalDaysInMonth > 0){
                    xVals.add(mParties[i % mParties.length]);

                    arrayList.add(ATT_COLORS[i % ATT_COLORS.length]);
                } else {
                    continue;
                }
            }
        }

        // The empty label keeps a data-set name out of the legend, which then shows only the slice
        // labels.
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // append all attendance colors after the used ones
        for (int c : ATT_COLORS)
            arrayList.add(c);

        // Slice k takes the k-th colour, so the colours for the used categories come first and the
        // full palette appended after them does not change those slices.
        dataSet.setColors(arrayList);

        // Pairs the labels in xVals with the entries by x index, which is why both loops must skip
        // the same categories.
        PieData data = new PieData(xVals, dataSet);
        // Shows slice values as whole day counts instead of the chart's default decimals.
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // Forces a redraw so the new data shows at once.
        mChart.invalidate();
    }

    /**
     * Formats slice values with grouping and no fraction digits, for example 12.0 becomes "12" and
     * 1234.0 becomes "1,234".
     */
    public class MyValueFormatter implements ValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,###,##0"); // no decimals
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Only the value is used; the entry, data set index and view port are ignored.
            return mFormat.format(value);
        }
    }

    /**
     * An empty student name falls back to the app name as the title. The toolbar's navigation icon
     * behaves like the back key.
     */
    private void setToolbar(String strTitle) {
        if (toolbar != null) {
            if (strTitle.equals("")) {
                mActionBar.setTitle(R.string.app_name);
            } else {
                mActionBar.setTitle(strTitle);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Depends on res and _calendar being set first. Only the two navigation buttons get this
     * activity as listener; currentMonthBtn only shows the month label.
     */
    private void findViews() {
        headerTxtView = (TextView) findViewById(R.id.headerTxtView);

        headerTxtView.setText(res.getString(R.string.attendance));

        prevMonth = (Button) findViewById(R.id.prevMonth);
        prevMonth.setOnClickListener(this);

        currentMonthBtn = (Button) findViewById(R.id.currentMonth);
        // Label for the month in _calendar, the full month name and four-digit year from
        // dateTemplate.
        currentMonthBtn.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        nextMonth = (Button) findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);

        calendarView = (GridView) findViewById(R.id.calendar);
    }

    /**
     * Initiates the variables
     */
    private void setInstances() {
        // The application context is passed, so the delegate is not tied to this activity
        // instance.
        centralDelegate = new CentralDelegate(getApplicationContext());
        sessionManager = new SessionManager(this);
        dateFormatter = new DateFormat();

        res = getResources();

        // Labels are read from resources in the current language, in the order the chart code
        // indexes them.
        mParties = new String[]{
                res.getString(R.string.present_days),res.getString(R.string.absent_days),res.getString(R.string.holidays)
        };
    }

    /**
     * Any BusinessException from the delegate propagates to onCreate's catch, which stops the rest
     * of the setup.
     */
    private void getSessionValue() throws BusinessException {
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        // With no student record, mOrganisationId keeps 0 and the holiday list is then requested
        // for organisation 0.
        if(student != null ) {
            mOrganisationId = student.getOrganizationId();
            Log.d("CalenderViewActivity", "+++++++++++++++++++++++++++++++++++++ mOrganisationId     "+mOrganisationId);
        }
        studentName = sessionManager.getStudentName();
    }

    /**
     * Takes a 1-based month. Constructing the adapter recounts the totals and redraws the chart
     * for the new month before the label and the grid are updated.
     */
    private void setGridCellAdapterToDate(int currentMonth, int currentYear) {
        adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcells, currentMonth, currentYear);
        // The displayed calendar moves to the first day of the new month and year. This
        // only affects the month label.
        _calendar.set(currentYear, currentMonth - 1, 1);
        currentMonthBtn.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        adapter.notifyDataSetChanged();
        // Replacing the adapter makes the grid drop the old month's cells and ask the new adapter
        // for its views.
        calendarView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

        // Previous wraps January back to December of the year before, for example month 1 of year
        // Y becomes month 12 of year Y-1.
        if (view == prevMonth) {
            if (month <= 1) {
                month = 12;
                year--;
            } else {
                month--;
            }

            setGridCellAdapterToDate(month, year);
        }
        // Next wraps December to January of the following year, so month 12 of year Y becomes
        // month 1 of year Y+1. Only one of the two checks can match a given view.
        if (view == nextMonth) {
            if (month > 11) {
                month = 1;
                year++;
            } else {
                month++;
            }

            setGridCellAdapterToDate(month, year);
        }
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds all cell strings once, in its constructor, for one fixed month and year, and getView
     * only parses them afterwards. Being an inner class, it reads the activity's res,
     * sessionManager, centralDelegate, studentId and mOrganisationId and writes the activity's day
     * totals.
     */
    public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
        private static final String tag = "GridCellAdapter";
        private final Context _context;

        // Grid cells as "day-COLOR-month-year"
        private final List<String> list;
        /**
         * Used when listing the tail of the previous month, so the first leading cell is the right
         * day and not one too early.
         */
        private static final int DAY_OFFSET = 1;
        private String[] weekdays = null;
        private String[] months = null;
        /**
         * February is fixed at 28 days; printMonth adds the leap day for the displayed month.
         */
        private final int[] daysOfMonth = {
                31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
        };
        private int daysInMonth;
        /**
         * Set from today's date in the constructor through its setter.
         */
        private int currentDayOfMonth;
        private int currentWeekDay;
        private TextView num_events_per_day;
        private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");

        /**
         * Maps each day number of the month to its cell string. Later passes in printMonth
         * overwrite a day's entry, so the last colour written wins.
         */
        private HashMap<Integer, String> monthMap;

        private HashMap eventsPerMonthMap;
        /**
         * Kept 1-based, the same as the activity's month field.
         */
        private final int month;
        private final int year;
        private int prevMonthDays;

        /**
         * The app language is applied before the week-day and month arrays are read from res, so
         * the month names stored in the cell strings and later matched by getIntOfStringMonth come
         * from that same array.
         */
        public GridCellAdapter(Context context, int textViewResourceId, int month, int year) {
            super();
            this._context = context;
            this.list = new ArrayList<String>();
            this.monthMap = new HashMap<Integer, String>();
            this.month = month;
            this.year = year;
            setAppLanguage(sessionManager.getAppLanguage());
            this.weekdays = res.getStringArray(R.array.week_days);
            this.months = res.getStringArray(R.array.month);
            Calendar calendar = Calendar.getInstance();
            // Today's day of the month and weekday are stored when the adapter is built, not taken
            // from the displayed month.
            setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
            setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));

            // printMonth can throw BusinessException from the delegate; then the trace is printed,
            // the chart is not redrawn here, and the grid shows only what was added to list before
            // the failure.
            try {
                // Print Month
                printMonth(month, year);
                initializeChart();
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            // Find Number of Events
            eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
        }

        /**
         * @param month month index
         * @return month in string
         */
        private String getMonthAsString(int month) {

            // Takes a 0-based month index; an index past the end of the array yields an empty
            // string.
            if (month <= months.length - 1) {
                return months[month];
            }
            return "";
        }

        /**
         * @param weekDay week day
         * @return week day in string
         */
        private String getWeekDayAsString(int weekDay) {

            // Takes an index into the weekdays resource array.
            return weekdays[weekDay];
        }

        /**
         * @param month number of month
         * @return number of days of month
         */
        private int getNumberOfDaysOfMonth(int month) {

            // Takes a 0-based month index and returns the non-leap length, so February is always
            // 28 here.
            return daysOfMonth[month];
        }

        /**
         * @param position position of the grid cell
         * @return cell at position
         */
        public String getItem(int position) {

            // Cells are the "day-COLOR-month-year" strings built by printMonth.
            return list.get(position);
        }

        @Override
        public int getCount() {

            // The count always covers leading, in-month and trailing cells together.
            return list.size();
        }

        /**
         * Takes a 1-based month. It resets the totals, works out the neighbouring months, marks
         * holidays, colours each day inside the attendance window from attendance records, greys
         * the rest, and finally writes list as leading previous-month days, then the month's days,
         * then next-month days up to a full week row.
         */
        private void printMonth(int mm, int yy) throws BusinessException {
            int i = 0;
            int trailingSpaces = 0;
            int daysInPrevMonth = 0;
            int prevMonth = 0;
            int prevYear = 0;
            int nextMonth = 0;
            int nextYear = 0;
            // Given month in integer to get string
            int currentMonth = mm - 1;
            // Zeroing the totals first keeps counts from earlier months from piling up when the
            // user navigates.
            mTotalHolidaysInMonth = 0;
            mTotalPresentDaysInMonth = 0;
            mTotalDaysInMonth = 0;
            mTotalAbsentDaysInMonth = 0;

            String currentMonthName = getMonthAsString(currentMonth);
            daysInMonth = getNumberOfDaysOfMonth(currentMonth);

            // Used for the first week day and the leap year check
            GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);

            // December's neighbours are November of the same year and January of the next year;
            // January's are December of the previous year and February. Every other month stays in
            // the same year.
            if (currentMonth == 11) {
                prevMonth = currentMonth - 1;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 0;
                prevYear = yy;
                nextYear = yy + 1;
            } else if (currentMonth == 0) {
                prevMonth = 11;
                prevYear = yy - 1;
                nextYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 1;
            } else {
                prevMonth = currentMonth - 1;
                nextMonth = currentMonth + 1;
                nextYear = yy;
                prevYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            }

            // Compute how much to leave before the first day of the month. 0 for Sunday.
            int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
            // Number of leading cells before day 1, with Sunday as 0. For example, a month
            // starting on a Wednesday gives DAY_OF_WEEK 4, so 3 cells.
            trailingSpaces = currentWeekDay;

            // mm is 1-based here, so 2 is February, and the leap day raises daysInMonth to 29.
            if (cal.isLeapYear(cal.get(Calendar.YEAR)) && mm == 2) {
                ++daysInMonth;
            }
            // The three lists are loaded once per month and scanned for every day in the loop
            // below.
            ArrayList<StudentAttendance> listOfStudentAttendance = centralDelegate.getStudentAttendanceDetailsByStudentId(studentId);
            ArrayList<OrgSetting> organizationSettingList = centralDelegate.getOrganizationSettingDetailsByStudentId(studentId);
            ArrayList<HolidayModel> holidaysList = centralDelegate.getAllHolidayList(mOrganisationId);
            // Both window bounds start as the moment printMonth runs and are replaced only if the
            // matching setting key is present.
            Date attStartDate = new Date();
            Date attEndDate = new Date();
            for (int k = 0; k < organizationSettingList.size(); k++) {
                OrgSetting orgSetting = organizationSettingList.get(k);
                // The value is split on "/" into day, month and year, in that order, and the year
                // token is cut to its first four characters so any text after the year is dropped.
                if (orgSetting.getSettingKey().equals("ATTENDANCE_START_DATE")) {
                    StringTokenizer stringTokenizer = new StringTokenizer(orgSetting.getSettingValue(), "/");

                    String[] dateArray = new String[3];
                    int j = 0;
                    while (stringTokenizer.hasMoreTokens()) {
                        String s = stringTokenizer.nextToken();
                        dateArray[j] = s;
                        j++;
                    }
                    String month = dateArray[1];
                    Integer.parseInt(month);
                    String date = dateArray[0];
                    String year = dateArray[2];
                    year = year.substring(0, 4);

                    // Parsing the day removes any leading zero, so "05" becomes "5", before the
                    // string is turned into a Date by DateUtility.
                    String currentDate = Integer.parseInt(date) + "/" + month + "/" + year;
                    attStartDate = DateUtility.getDateObjectFormat(currentDate);

                } else if (orgSetting.getSettingKey().equals("ATTENDANCE_END_DATE")) {
                    StringTokenizer stringTokenizer = new StringTokenizer(orgSetting.getSettingValue(), "/");

                    String[] dateArray = new String[3];
                    int j = 0;
                    while (stringTokenizer.hasMoreTokens()) {
                        String s = stringTokenizer.nextToken();
                        dateArray[j] = s;
                        j++;
                    }
                    String month = dateArray[1];
                    Integer.parseInt(month);
                    String date = dateArray[0];
                    String year = dateArray[2];
                    year = year.substring(0, 4);
                    String currentDate = Integer.parseInt(date) + "/" + month + "/" + year;
                    // Kept as the midnight after the end date, so the end date itself is in range.
                    Calendar attEndCal = Calendar.getInstance();
                    attEndCal.setTime(DateUtility.getDateObjectFormat(currentDate));
                    // Adding one day moves the bound to the midnight after the end date.
                    attEndCal.add(Calendar.DATE, 1);
                    attEndDate = attEndCal.getTime();

                }
            }

            // Holds the day number most recently marked as a holiday in the first pass. When
            // attendance later recolours that same day, the holiday count is reduced so the day is
            // counted only once.
            int lastAddedDayPosition = 0;
            // Every day from 1 to daysInMonth ends with exactly one entry in monthMap, either a
            // colour from the passes below or GREY.
            for (i = 1; i <= daysInMonth; i++) {
                Calendar iDateCal = Calendar.getInstance();
                // Only year, month and day are set, so iDate keeps the current time of day. That
                // time is why the start date itself compares as after the start midnight and falls
                // inside the window.
                iDateCal.set(yy, currentMonth, i);
                Date iDate = new Date(iDateCal.getTimeInMillis());
                // The first holiday pass matches year, month and day, marks the day ORANGE and
                // counts it once; the break keeps a day listed twice from being counted twice.
                for (int j = 0; j < holidaysList.size(); j++) {
                    HolidayModel holidayModel = holidaysList.get(j);
                    Date holidayDateObj = DateUtility.getDateObjectFormatInDash(holidayModel.getHolidayDate());
                    Calendar calHoliday = Calendar.getInstance();
                    calHoliday.setTime(holidayDateObj);
                    int holidayYear = calHoliday.get(Calendar.YEAR);
                    int holidayMonthInt = calHoliday.get(Calendar.MONTH) + 1;
                    int holidayDay = calHoliday.get(Calendar.DAY_OF_MONTH);
                    if (holidayYear == yy && holidayMonthInt == currentMonth + 1) {
                        if (holidayDay == i) {
                            monthMap.put(i, i + "-ORANGE-" + getMonthAsString(currentMonth) + "-" + yy);
                            lastAddedDayPosition = i;
                            mTotalHolidaysInMonth++;
                            break;
                        }
                    }
                }

                // Date.compareTo returns only -1, 0 or 1, so this admits only days after the start
                // date's midnight and before the midnight after the end date. With the defaults
                // from above (both "now") no day qualifies, and every day ends up grey or orange.
                if (iDate.compareTo(attStartDate) == 1 && iDate.compareTo(attEndDate) == -1) {
                    // Records whether this day got any colour inside the window; if it stays false
                    // the day is greyed after the attendance scan.
                    boolean isDateFound = false;
                    // This pass compares month and day only, marks matching days ORANGE without
                    // touching the holiday count, and sets isDateFound so they are not greyed
                    // later.
                    for (int j = 0; j < holidaysList.size(); j++) {
                        HolidayModel holidayModel = holidaysList.get(j);
                        Date holidayDateObj = DateUtility.getDateObjectFormatInDash(holidayModel.getHolidayDate());
                        Calendar calHoliday = Calendar.getInstance();
                        calHoliday.setTime(holidayDateObj);
                        int holidayYear = calHoliday.get(Calendar.YEAR);
                        int holidayMonthInt = calHoliday.get(Calendar.MONTH) + 1;
                        int holidayDay = calHoliday.get(Calendar.DAY_OF_MONTH);
                        if (holidayMonthInt == currentMonth + 1) {
                            if (holidayDay == i) {
                                monthMap.put(i, i + "-ORANGE-" + getMonthAsString(currentMonth) + "-" + yy);
                                lastAddedDayPosition = i;
                                isDateFound = true;
                                break;
                            }
                        }

                    }
                    // Scans the attendance records for day i; the first record that sets a colour
                    // ends the scan through a break.
                    if (!listOfStudentAttendance.isEmpty()) {
                        for (int k = 0; k < listOfStudentAttendance.size(); k++) {
                            StudentAttendance studentAttendance = listOfStudentAttendance.get(k);
                            Date attendanceDateObj = DateUtility.getDateObjectFormatInDash(studentAttendance.getAttendanceDate());
                            Calendar calAttendance = Calendar.getInstance();
                            calAttendance.setTime(attendanceDateObj);
                            int attendanceYear = calAttendance.get(Calendar.YEAR);
                            int attandanceMonth = calAttendance.get(Calendar.MONTH) + 1;
                            int attendanceDate = calAttendance.get(Calendar.DAY_OF_MONTH);
                            // Only records from the displayed month and year are considered.
                            if (attandanceMonth == currentMonth + 1) {

                                if (attendanceYear == yy) {
                                    String attendanceType = studentAttendance.getAttendanceType();
                                    // A "Lecture Wise" record (case ignored) makes the day's
                                    // colour depend on all lecture records stored for that date.
                                    if(attendanceType!=null && studentAttendance.getAttendanceType().equalsIgnoreCase("Lecture Wise")) {
                                        if(attendanceDate == i) {
                                            ArrayList<StudentAttendance> lecturewiseAttendance = centralDelegate.getStudentAttendanceDetailsByStudentId(studentId, studentAttendance.getAttendanceDate());
                                            boolean isLectureAllDifferent = false;
                                            // Compares each status with the one before it and
                                            // stops at the first difference; for statuses P, P, A
                                            // the flag turns true at the third one.
                                            for (int n = 0; n < lecturewiseAttendance.size(); n++) {
                                                if (n > 0) {
                                                    if (!lecturewiseAttendance.get(n).getStatus().equalsIgnoreCase(lecturewiseAttendance.get(n - 1).getStatus())) {
                                                        isLectureAllDifferent = true;
                                                    }
                                                }
                                                if (isLectureAllDifferent)
                                                    break;

                                            }
                                            // Mixed statuses give a PURPLE cell counted as
                                            // present. If the first pass counted this day as a
                                            // holiday, that count is taken back.
                                            if (isLectureAllDifferent) {
                                                monthMap.put(i, i + "-PURPLE-" + getMonthAsString(currentMonth) + "-" + yy);
                                                mTotalPresentDaysInMonth++;
                                                isDateFound = true;
                                                if(lastAddedDayPosition == i)
                                                    mTotalHolidaysInMonth--;

                                                break;
                                            } else {
                                                // Reached only when all statuses are equal. An empty
                                                // lecture list has size 0, which matches
                                                // countPresent, so such a day is shown as present.
                                                int countPresent = 0;
                                                int countAbsent = 0;
                                                int countLate = 0;

                                                for (int n = 0; n < lecturewiseAttendance.size(); n++) {
                                                    if (lecturewiseAttendance.get(n).getStatus().equalsIgnoreCase("P")) {
                                                        countPresent++;
                                                    }
                                                    if (lecturewiseAttendance.get(n).getStatus().equalsIgnoreCase("A")) {
                                                        countAbsent++;
                                                    }
                                                    if (lecturewiseAttendance.get(n).getStatus().equalsIgnoreCase("L")) {
                                                        countLate++;
                                                    }

                                                }
                                                if (countPresent == lecturewiseAttendance.size()) {
                                                    if (attendanceDate == i) {
                                                        monthMap.put(i, i + "-PURPLEBLACK-" + getMonthAsString(currentMonth) + "-" + yy);
                                                        mTotalPresentDaysInMonth++;
                                                        isDateFound = true;
                                                        if(lastAddedDayPosition == i)
                                                            mTotalHolidaysInMonth--;
                                                        break;
                                                    }
                                                } else if (countAbsent == lecturewiseAttendance.size()) {
                                                    if (attendanceDate == i) {
                                                        monthMap.put(i, i + "-PURPLERED-" + getMonthAsString(currentMonth) + "-" + yy);
                                                        mTotalAbsentDaysInMonth++;
                                                        isDateFound = true;
                                                        if(lastAddedDayPosition == i)
                                                            mTotalHolidaysInMonth--;
                                                        break;
                                                    }
                                                } else if (countLate == lecturewiseAttendance.size()) {
                                                    if (attendanceDate == i) {
                                                        monthMap.put(i, i + "-PURPLEBLUE-" + getMonthAsString(currentMonth) + "-" + yy);
                                                        mTotalPresentDaysInMonth++;
                                                        isDateFound = true;
                                                        if(lastAddedDayPosition == i)
                                                            mTotalHolidaysInMonth--;
                                                        break;
                                                    }
                                                } else {
                                                    // Statuses other than P, A and L keep an existing
                                                    // holiday mark and stop the day from being greyed;
                                                    // no break happens, so later records can still
                                                    // colour the day.
                                                    try {
                                                        if (attendanceDate == i) {
                                                            if (monthMap.get(i) != null) {
                                                                if (monthMap.get(i).contains(i + "-ORANGE-")) {
                                                                    isDateFound = true;
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {}
                                                }
                                            }
                                        }
                                    }else{
                                        //default case
                                        if (studentAttendance.getStatus().equals("A")) {
                                            // For records that are not lecture-wise, A gives RED
                                            // and counts as absent, P gives BLACK and L gives
                                            // BLUE, both counted as present. Each breaks out of
                                            // the scan once it matches day i.
                                            if (attendanceDate == i) {
                                                monthMap.put(i, i + "-RED-" + getMonthAsString(currentMonth) + "-" + yy);
                                                mTotalAbsentDaysInMonth++;
                                                isDateFound = true;
                                                if(lastAddedDayPosition == i)
                                                    mTotalHolidaysInMonth--;
                                                break;
                                            }
                                        } else if (studentAttendance.getStatus().equals("P")) {
                                            if (attendanceDate == i) {
                                                monthMap.put(i, i + "-BLACK-" + getMonthAsString(currentMonth) + "-" + yy);

                                                mTotalPresentDaysInMonth++;
                                                isDateFound = true;
                                                if(lastAddedDayPosition == i)
                                                    mTotalHolidaysInMonth--;
                                                break;
                                            }
                                        } else if (studentAttendance.getStatus().equals("L")) {
                                            if (attendanceDate == i) {
                                                monthMap.put(i, i + "-BLUE-" + getMonthAsString(currentMonth) + "-" + yy);
                                                mTotalPresentDaysInMonth++;
                                                isDateFound = true;
                                                if(lastAddedDayPosition == i)
                                                    mTotalHolidaysInMonth--;
                                                break;
                                            }
                                        } else {
                                            // Other statuses leave a holiday mark on the day in
                                            // place and only stop it from being greyed.
                                            try {
                                                if (attendanceDate == i) {
                                                    if (monthMap.get(i) != null) {
                                                        if (monthMap.get(i).contains(i + "-ORANGE-")) {
                                                            isDateFound = true;
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {}
                                        }
                                    }
                                }
                            }
                        }
                        // A day inside the window with no colour from holidays or attendance is
                        // greyed.
                        if (!isDateFound)
                            monthMap.put(i, i + "-GREY-" + getMonthAsString(currentMonth) + "-" + yy);

                    } else {
                        // With no attendance records, a day already marked as a holiday keeps its
                        // ORANGE entry and all other days are greyed.
                        if(monthMap.get(i) != null){
                            if(monthMap.get(i).contains(String.valueOf(i) + "-ORANGE-"))
                                continue;
                        }
                        monthMap.put(i, i + "-GREY-" + getMonthAsString(currentMonth) + "-"
                                + yy);

                    }

                } else {
                    // Outside the attendance window the same rule applies: holiday days stay
                    // ORANGE and the rest become GREY.
                    if(monthMap.get(i) != null){
                        if(monthMap.get(i).contains(String.valueOf(i) + "-ORANGE-"))
                            continue;
                    }
                    monthMap.put(i, i + "-GREY-" + getMonthAsString(currentMonth) + "-"
                            + yy);
                }
            }

            // Fills the leading cells with the last days of the previous month. For example, a
            // 30-day previous month with 3 leading cells gives 28, 29 and 30.
            for (int j = 0; j < trailingSpaces; j++) {
                list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
                        + j) + "-GREY-" + getMonthAsString(prevMonth) + "-" + prevYear);
            }
            //Found In Month Map.
            for (int j = 1; j <= daysInMonth; j++) {
                if(monthMap.get(j) != null){
                    list.add(monthMap.get(j));
                }

            }

            // The bound is evaluated again after each add, so this pads list to a multiple of 7.
            // For example, 33 cells give a remainder of 5; after adding day 1 the size is 34 with
            // remainder 6, after day 2 it is 35 with remainder 0, so exactly two days are added.
            for (i = 0; i < list.size() % 7; i++) {
                list.add(String.valueOf(i + 1) + "-GREY-" + getMonthAsString(nextMonth) + "-" + nextYear);
            }
            // Saved for setData; this length includes the leap day when there is one.
            mTotalDaysInMonth = daysInMonth;

        }


        /**
         * @param year year
         * @param month month
         * @return events per day, currently always empty
         */
        private HashMap findNumberOfEventsPerMonth(int year, int month) {
            return new HashMap();
        }

        @Override
        public long getItemId(int position) {

            // The position doubles as the id; no stable ids are used.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View row;
            LayoutInflater vi = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = vi.inflate(R.layout.calendar_day_gridcell, parent, false);
            gridcell = (Button) row.findViewById(R.id.calendar_day_gridcells);

            gridcell.setOnClickListener(this);
            // Splits the cell string into day, colour, month name and year, in that order.
            String[] day_color = list.get(position).split("-");
            String theday = day_color[0];

            String themonth = day_color[2];
            String theyear = day_color[3];
            if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
                if (eventsPerMonthMap.containsKey(theday)) {
                    num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
                    Integer numEvents = (Integer) eventsPerMonthMap.get(theday);
                    num_events_per_day.setText(numEvents.toString());
                }
            }

            // Set the Day GridCell
            gridcell.setText(theday);
            // GREY cells are tagged INACTIVE, so a click on them shows the no-records toast.
            if (day_color[1].equals("GREY")) {
                gridcell.setTextColor(Color.LTGRAY);
                gridcell.setTag("INACTIVE");
            } else if (day_color[1].equals("BLACK")) {
                // Plain present days use the present layout with tag P, so a click shows the
                // present toast.
                row = vi.inflate(R.layout.calendar_day_gridcell_for_present, parent, false);
                gridcell1 = (Button) row.findViewById(R.id.calendar_day_gridcellForPresent);
                gridcell1.setOnClickListener(this);
                gridcell1.setText(theday);
                gridcell1.setTextColor(Color.BLACK);
                gridcell1.setTag("P");
            }

            //Blue for days marked late
            else if (day_color[1].equals("BLUE")) {
                // Plain late days use the late layout with tag L, so a click shows the late toast.
                row = vi.inflate(R.layout.calendar_day_gridcell_for_late, parent, false);
                gridcell1 = (Button) row.findViewById(R.id.calendar_day_gridcellForLate);
                gridcell1.setOnClickListener(this);
                gridcell1.setText(theday);
                gridcell1.setTextColor(Color.BLACK);
                gridcell1.setTag("L");
            }

            //Purple for days with mixed lecture-wise attendance
            else if (day_color[1].equals("PURPLE")) {
                // Mixed lecture-wise days open the lecture dialog instead of a toast when clicked.
                row = vi.inflate(R.layout.calendar_day_gridcell_for_lecture_wise, parent, false);
                gridcell1 = (Button) row.findViewById(R.id.calendar_day_gridcellForLecturewise);
                gridcell1.setText(theday);
                gridcell1.setTextColor(getResources().getColor(R.color.black));
                gridcell1.setTag("Lecture Wise");
                gridcell1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dateStr = null;
                        // The date is sent as year-month-day with two-digit fields; a day below 10
                        // gets a leading zero, so day 7 becomes "07".
                        int dayOfTheMonth = Integer.parseInt(theday);
                        if(dayOfTheMonth <= 9) {
                            dateStr = theyear + "-" + getIntOfStringMonth(themonth) + "-"
                                    + "0" + theday;
                        } else {
                            dateStr = theyear + "-" + getIntOfStringMonth(themonth) + "-"
                                    + theday;
                        }
                        showAttendanceDialog(dateStr);
                    }
                });
            }
            // Looks the same as a plain present day but opens the lecture dialog for that date
            // when clicked.
            if (day_color[1].equals("PURPLEBLACK")) {
                row = vi.inflate(R.layout.calendar_day_gridcell_for_present, parent, false);
                gridcell1 = (Button) row.findViewById(R.id.calendar_day_gridcellForPresent);
                gridcell1.setText(theday);
                gridcell1.setTextColor(Color.BLACK);
                gridcell1.setTag("P");
                gridcell1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dateStr = null;
                        int dayOfTheMonth = Integer.parseInt(theday);
                        if(dayOfTheMonth <= 9) {
                            dateStr = theyear + "-" + getIntOfStringMonth(themonth) + "-"
                                    + "0" + theday ;
                        } else {
                            dateStr = theyear + "-" + getIntOfStringMonth(themonth) + "-"
                                    + theday;
                        }
                        showAttendanceDialog(dateStr);
                    }
                });
            }
            // Looks the same as a plain late day but opens the lecture dialog for that date when
            // clicked.
            if (day_color[1].equals("PURPLEBLUE")) {
                row = vi.inflate(R.layout.calendar_day_gridcell_for_late, parent, false);
                gridcell1 = (Button) row.findViewById(R.id.calendar_day_gridcellForLate);
                gridcell1.setText(theday);
                gridcell1.setTextColor(Color.BLACK);
                gridcell1.setTag("L");
                gridcell1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dateStr = null;
                        int dayOfTheMonth = Integer.parseInt(theday);
                        if(dayOfTheMonth <= 9) {
                            dateStr = theyear + "-" + getIntOfStringMonth(themonth) + "-"
                                    + "0" + theday ;
                        } else {
                            dateStr = theyear + "-" + getIntOfStringMonth(themonth) + "-"
                                    + theday;
                        }
                        showAttendanceDialog(dateStr);
                    }
                });
            }
            // Looks the same as a plain absent day but opens the lecture dialog for that date when
            // clicked.
            if (day_color[1].equals("PURPLERED")) {
                row = vi.inflate(R.layout.calendar_day_gridcell_for_absent, parent, false);
                gridcell1 = (Button) row.findViewById(R.id.calendar_day_gridcellForAbsent);
                gridcell1.setText(theday);
                gridcell1.setTextColor(getResources().getColor(R.color.white));
                gridcell1.setTag("A");
                gridcell1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dateStr = null;
                        int dayOfTheMonth = Integer.parseInt(theday);
                        if(dayOfTheMonth <= 9) {
                            dateStr = theyear + "-" + getIntOfStringMonth(themonth) + "-"
                                    + "0" + theday;
                        } else {
                            dateStr = theyear + "-" + getIntOfStringMonth(themonth) + "-"
                                    + theday;
                        }
                        showAttendanceDialog(dateStr);
                    }
                });
                //Orange color indicates that particular day is set as a holiday.
            } else if (day_color[1].equals("ORANGE")) {
                // Holiday cells use the adapter's click handler, which takes the date from the
                // tag.
                row = vi.inflate(R.layout.calendar_day_gridcell_for_holiday, parent, false);
                gridcell1 = (Button) row.findViewById(R.id.calendar_day_gridcellForHoliday);
                gridcell1.setOnClickListener(this);
                gridcell1.setText(theday);
                gridcell1.setTextColor(getResources().getColor(R.color.black));
                // Holiday cells carry their date as "d/MM/yyyy", for example "7/03/2024". The
                // click handler parses that tag to look up the description.
                String str = getIntOfStringMonth(themonth);

                gridcell1.setTag(theday + "/" + str + "/" + theyear);

            } else if (day_color[1].equals("RED")) {
                // Plain absent days use the absent layout, white text and tag A, so a click shows
                // the absent toast.
                row = vi.inflate(R.layout.calendar_day_gridcell_for_absent, parent, false);
                gridcell1 = (Button) row.findViewById(R.id.calendar_day_gridcellForAbsent);
                gridcell1.setOnClickListener(this);
                gridcell1.setText(theday);
                gridcell1.setTextColor(getResources().getColor(R.color.white));
                gridcell1.setTag("A");

            }

            return row;
        }

        @Override
        public void onClick(View view) {
            try {
                // The tag is either a status code, INACTIVE, or a holiday date set in getView;
                // anything that is not a status code is handled as a holiday date.
                String date_month_year = (String) view.getTag();
                if (date_month_year.equals("A")) {
                    Toast.makeText(CalenderViewActivity.this, R.string.absent, Toast.LENGTH_SHORT).show();
                } else if (date_month_year.equals("P")) {
                    Toast.makeText(CalenderViewActivity.this, R.string.present, Toast.LENGTH_SHORT).show();
                } else if (date_month_year.equals("L")) {
                    Toast.makeText(CalenderViewActivity.this, R.string.late, Toast.LENGTH_SHORT).show();
                } else if(date_month_year.equals("INACTIVE")) {
                    Toast.makeText(CalenderViewActivity.this, R.string.no_records_available, Toast.LENGTH_SHORT).show();

                }else {
                    // Holiday cells carry their date as the tag
                    Date dateFormatForAPI = DateUtility.getDateObjectFormat(date_month_year);
                    Date date = DateUtility.getOnlyDate(dateFormatForAPI);
                    String holidayDescription = "";
                    ArrayList<HolidayModel> listOfHolidays = null;
                    try {
                        // If loading fails, listOfHolidays stays null, and the loop below then
                        // throws into the outer catch, so only a log line results and no toast is
                        // shown.
                        listOfHolidays = centralDelegate.getAllHolidayList(mOrganisationId);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < listOfHolidays.size(); i++) {
                        HolidayModel model = listOfHolidays.get(i);
                        // Each holiday on the same date overwrites the description, so the last
                        // match wins; with no match the toast shows the label with an empty
                        // description.
                        int d = date.compareTo(DateUtility.getDateObjectFormatInDash(model.getHolidayDate()));
                        if (d == 0) {
                            holidayDescription = model.getDescription();
                        }
                    }
                    Toast.makeText(CalenderViewActivity.this, getString(R.string.holiday_colon) + holidayDescription, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e("Error", "Error occurred", e);
            }
        }

        public int getCurrentDayOfMonth() {
            return currentDayOfMonth;
        }

        private void setCurrentDayOfMonth(int currentDayOfMonth) {
            this.currentDayOfMonth = currentDayOfMonth;
        }

        public int getCurrentWeekDay() {
            return currentWeekDay;
        }

        public void setCurrentWeekDay(int currentWeekDay) {
            this.currentWeekDay = currentWeekDay;
        }

        /**
         * Maps a month name from the month resource array back to a two-digit number, for example
         * the third name gives "03". A name not in the array yields "00".
         */
        public String getIntOfStringMonth(String month) {
            String[] months = res.getStringArray(R.array.month);
            if (month.equals(months[0])) {
                return "01";
            } else if (month.equals(months[1])) {
                return "02";
            } else if (month.equals(months[2])) {
                return "03";
            } else if (month.equals(months[3])) {
                return "04";
            } else if (month.equals(months[4])) {
                return "05";
            } else if (month.equals(months[5])) {
                return "06";
            } else if (month.equals(months[6])) {
                return "07";
            } else if (month.equals(months[7])) {
                return "08";
            } else if (month.equals(months[8])) {
                return "09";
            } else if (month.equals(months[9])) {
                return "10";
            } else if (month.equals(months[10])) {
                return "11";
            } else if (month.equals(months[11])) {
                return "12";
            } else {
                return "00";
            }
        }
    }

    /**
     * Every sync status causes a full rebuild of the current month, which reloads the data,
     * recounts the totals and redraws the chart; the check on adapter skips this before onCreate
     * has created one.
     */
    @Override
    public void onSyncProgressStatus(int status, String msg, int progress) {
        Log.e("CalenderViewActivity", "  onSyncProgressStatus  :: "  );
        if(adapter != null) {
            setGridCellAdapterToDate(month, year);
            // setGridCellAdapterToDate has already redrawn the chart through the new adapter; this
            // call draws it again from the same totals.
            initializeChart();
            adapter.notifyDataSetChanged();
            calendarView.setAdapter(adapter);

        }
    }

    /**
     * Opens the lecture-wise dialog for one date string in year-month-day form, as built by the
     * purple cell click handlers.
     */
    private void showAttendanceDialog(String dateStr) {
        Log.e("CalenderViewActivity", "                       Date string  ::  "+dateStr);
        String tag;
        tag = "LectureWiseAttendanceTab";
        LectureWiseAttendanceTab.newInstance(dateStr).show(getSupportFragmentManager(), tag);
    }

}
