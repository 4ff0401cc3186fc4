/*
 * Shows the students of one child's class and division, loaded from the server. onCreate reads the
 * child's stored course details, which supply the header text and the organization, class and
 * division ids for RestClient.getStudents. That call runs on the io scheduler, and its list goes
 * to StudentInfoAdapter on the main thread. When the course or the client is missing, no request
 * is made and the empty view is shown.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.adapter.StudentInfoAdapter;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The classmates of a child ("StudentId", Classmates tile): the students of the child's class and
 * division, fetched from the school's server, with whether each family has the app.
 */
public class StudentInfoDivisionWiseActivity extends BaseActivity {
    private static final String TAG = "StudentInfoDivisionWise";
    /**
     * Stays null when onCreate returns early, which is why onDestroy checks it before disposing.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info_division_wise);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.feature_Classmates);

        final TextView headerTxtView = (TextView) findViewById(R.id.headerTxtView);
        final TextView emptyTxtView = (TextView) findViewById(R.id.emptyTxtView);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.studentInfoRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without the "StudentId" extra, the session's child is used.
        int classmateOf = getIntent().getIntExtra("StudentId", studentId);
        StudentCourseOB course = null;
        try {
            // A lookup error is only logged; course stays null and the early return below handles
            // it.
            course = centralDelegate.getStudentDetailById(classmateOf);
        } catch (Exception e) {
            Log.e(TAG, "No course for student " + classmateOf, e);
        }
        // createRubixTotalService comes from BaseActivity, and a null client is treated the same
        // as a missing course.
        RestClient restClient = createRubixTotalService();
        if (course == null || restClient == null) {
            progressBar.setVisibility(View.GONE);
            emptyTxtView.setVisibility(View.VISIBLE);
            return;
        }
        // Course name and division name are joined with a single space.
        headerTxtView.setText(course.getCourseName() + " " + course.getDivName());
        mDisposable = restClient.getStudents(course.getOrganizationId(), course.getClassId(), course.getDivId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(students -> {
                    progressBar.setVisibility(View.GONE);
                    // The adapter is set even for an empty list, and the empty view is shown
                    // alongside it.
                    emptyTxtView.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerView.setAdapter(new StudentInfoAdapter(students));
                }, error -> {
                    // A failed request hides the progress bar and shows the same empty view as an
                    // empty result.
                    Log.e(TAG, "Error fetching the classmates", error);
                    progressBar.setVisibility(View.GONE);
                    emptyTxtView.setVisibility(View.VISIBLE);
                });
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            // Disposing stops the pending request, so its callbacks do not run against a destroyed
            // activity.
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_bar_sync).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }
}
