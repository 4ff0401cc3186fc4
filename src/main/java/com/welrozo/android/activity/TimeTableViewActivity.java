/*
 * Supplies the two hooks that WeekTimeTableActivity needs for one staff member. timeTable() builds
 * the server request from the session's organisation id and the staff member's id. dayFragment()
 * builds one ViewStaffDayFragment per day and hands it the fetched list. onCreate must read the
 * extra into mStaff before calling showWeek, because showWeek calls timeTable() straight away.
 * With no staff member, timeTable() returns null, so the base class shows its "no time table"
 * message and still builds the day tabs.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welrozo.android.fragment.ViewStaffDayFragment;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;

import io.reactivex.Observable;

import java.util.List;

/**
 * One staff member's week time table, fetched from the server, one tab per day
 * (ViewStaffDayFragment). The staff member comes in the "teacherModel" extra: a Bundle holding a
 * StaffInformationModel under "Tmodel".
 */
public class TimeTableViewActivity extends WeekTimeTableActivity implements ViewStaffDayFragment.OnFragmentInteractionListener {

    public static String TAG = TimeTableViewActivity.class.getSimpleName();

    private StaffInformationModel mStaff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_view);

        // The extra is a Bundle that wraps the model, not the model itself. A missing extra or key
        // leaves mStaff null.
        Bundle bundle = getIntent().getBundleExtra(Constants.TEACHER_MODEL);
        if (bundle != null) {
            mStaff = (StaffInformationModel) bundle.getSerializable("Tmodel");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.staff_time_table);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView txtStaffName = findViewById(R.id.textview_time_table_view_staff_name);
        if (mStaff != null && mStaff.getTeacher_name() != null) {
            txtStaffName.setText(mStaff.getTeacher_name());
        }

        // This must run after setContentView and after mStaff is set, because showWeek looks up
        // these view ids and calls timeTable() immediately.
        showWeek(R.id.viewpager_time_table_view, R.id.tabs_time_table_view,
                R.id.progressbar_time_table_view, R.id.textview_time_table_view_message);
    }

    @Override
    protected Observable<List<TeacherTimeTable>> timeTable() {
        // Returning null tells showWeek there is nothing to fetch, so it skips the request and
        // shows the empty message.
        return mStaff == null ? null : mViewModel.getTeacherTimeTable(sessionManager.getOrgnizationId(), mStaff.getTeacher_id());
    }

    @Override
    protected Fragment dayFragment(int periodDay) {
        // Without a staff member, the day fragments receive teacher id "0".
        String teacherId = mStaff != null ? String.valueOf(mStaff.getTeacher_id()) : "0";
        // periodDay runs from 1 to 7 (pager position + 1). mTimeTable is the list held by the base
        // class at the moment the pager asks for this page.
        return ViewStaffDayFragment.newInstance(teacherId, String.valueOf(periodDay),
                GetDateDayCurrentWeek.getDateStr(periodDay), mTimeTable);
    }
}
