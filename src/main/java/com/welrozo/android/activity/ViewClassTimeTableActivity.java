/*
 * Supplies WeekTimeTableActivity's hooks for the class and division ids held in the session.
 * timeTable() always returns a request, so the base class always fetches. Before the fetch starts,
 * the heading is read from local data through centralDelegate. A lookup failure is only logged,
 * leaving the heading blank, and the week is still shown. Each day fragment gets the session
 * teacher's id, the 1-based day number, that day's date string and the fetched list.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.fragment.ViewDayFragment;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;

import io.reactivex.Observable;

import java.util.List;

/**
 * The week's time table of the class and division held in the session, fetched from the server,
 * one tab per day (ViewDayFragment).
 */
public class ViewClassTimeTableActivity extends WeekTimeTableActivity implements ViewDayFragment.OnFragmentInteractionListener {

    public static String TAG = ViewClassTimeTableActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_class_time_table);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.class_time_table);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView txtClassName = findViewById(R.id.textview_class_time_table_class_name);
        try {
            ClassModel classModel = centralDelegate.getClassById(sessionManager.getClassId());
            Division division = centralDelegate.getDivisionById(sessionManager.getDivisionId());
            // The heading is set only when both lookups return a row. For example, class "5" and
            // division "A" give "5 (A)"; if either is missing, the view keeps its layout text.
            if (classModel != null && division != null) {
                txtClassName.setText(classModel.getClassName() + " (" + division.getDivisionName() + ")");
            }
        } catch (BusinessException e) {
            // A lookup error does not stop the screen; the time table below is still fetched.
            Log.e(TAG, "Error reading class", e);
        }

        // This must follow setContentView, because showWeek finds these ids in the layout and
        // starts the fetch at once.
        showWeek(R.id.viewpager_class_time_table, R.id.tabs_class_time_table,
                R.id.progressbar_class_time_table, R.id.textview_class_time_table_message);
    }

    @Override
    protected Observable<List<TeacherTimeTable>> timeTable() {
        // This never returns null, so the "nothing to fetch" branch in showWeek is not taken for
        // this screen.
        return mViewModel.getClassTimetable(sessionManager.getClassId(), sessionManager.getDivisionId());
    }

    @Override
    protected Fragment dayFragment(int periodDay) {
        // The teacher id passed is the signed-in teacher from the session, not one chosen on this
        // screen.
        return ViewDayFragment.newInstance(String.valueOf(sessionManager.getTeacherId()),
                String.valueOf(periodDay), GetDateDayCurrentWeek.getDateStr(periodDay), mTimeTable);
    }
}
