package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.Fragment.GluDashboard;
import com.welrozo.android.Fragment.StudentDashboard;
import com.welrozo.android.android_service.FCMNotification;
import com.welrozo.android.adapter.TimelineRvAdapter;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.Student;
import com.welrozo.android.util.Log;

/**
 * The dashboard of the child chosen on the parent home (MainAppActivity): it hosts StudentDashboard
 * with the child's tiles, or GluDashboard for a Glu-only session (extra "GLU", set after a sign-up
 * without a school). A push notification or an in-app reminder opens it for the child in "SID"
 * (or "studentId"), with the push type in "GCM" (or "type"): the session is switched to that child,
 * a sync is started, an attendance push opens the attendance calendar and a due-report push the
 * fees screen. A push with "popup" tags shows its "title" and "body" in a dialog.
 */
public class DashboardActivity extends BaseActivity implements StudentDashboard.OnFragmentInteractionListener,
        GluDashboard.OnFragmentInteractionListener {
    private static final String TAG = "DashboardActivity";
    private static final String FRAGMENT_TAG = "dashboard";
    private AlertDialog mPushDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        boolean isGlu = intent.getBooleanExtra("GLU", false);
        // A notification carries the push type in "GCM" and an in-app reminder carries it in
        // "type"; when both are present, "GCM" wins.
        String pushType = intent.getStringExtra("GCM") != null ? intent.getStringExtra("GCM") : intent.getStringExtra("type");
        // "SID" comes as a string from the push, while "studentId" is an int extra. A missing or
        // unreadable id gives 0, which leaves the session's child in place.
        int pushStudentId = intent.hasExtra("SID") ? parseId(intent.getStringExtra("SID")) : intent.getIntExtra("studentId", 0);
        // The switch must come before the subtitle and the fragment are set up, so that both show
        // the pushed child rather than the one last chosen.
        if (pushStudentId > 0 && pushStudentId != studentId) {
            switchStudent(pushStudentId);
        }
        // The hosted dashboard sets the title when it attaches; the child's name goes below it.
        if (!isGlu) {
            getSupportActionBar().setSubtitle(studentName);
        }

        // On recreation the fragment manager restores the dashboard. Skipping this block then
        // keeps the sync, the jump to another screen and the popup from repeating after a
        // rotation.
        if (savedInstanceState == null) {
            Fragment fragment = isGlu ? GluDashboard.newInstance(studentId, null) : StudentDashboard.newInstance(studentId, false);
            getSupportFragmentManager().beginTransaction().replace(R.id.dashboard_container, fragment, FRAGMENT_TAG).commit();

            if (intent.hasExtra("GCM") || intent.hasExtra("SID")) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // This clears all of the app's notifications, not only the one that was
                    // tapped.
                    notificationManager.cancelAll();
                }
                if (intent.hasExtra("GCM")) {
                    startSync();
                }
            }
            openPushScreen(pushType);
            String tags = intent.getStringExtra("tags");
            // Both checks are substring matches, so a tag such as "nopopup" also shows the dialog.
            if (tags != null && (tags.contains("popup") || tags.contains("tags"))) {
                showPushPopup(intent.getStringExtra("title"), intent.getStringExtra("body"));
            }
        }
    }

    /**
     * Null or non-numeric text gives 0; for example " 42 " gives 42 and "abc" gives 0.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Makes the pushed child the session's child, as the parent home does when a child is chosen.
     */
    private void switchStudent(int id) {
        // For an unknown id, or when the lookup throws, the session, name and image stay as they
        // were.
        try {
            Student pushed = centralDelegate.getStudentDetailsByStudentId(id);
            if (pushed != null) {
                sessionManager.createStudentLoginSession(id, pushed.getFirstName(), pushed.getImageUrl());
                student = pushed;
                studentId = id;
                studentName = pushed.getFirstName();
                studentImageUrl = pushed.getImageUrl();
            }
        } catch (Exception e) {
            Log.e(TAG, "No student for the pushed id " + id, e);
        }
    }

    private void openPushScreen(String pushType) {
        // Calling equalsIgnoreCase on the constant makes a null type open nothing.
        if (FCMNotification.TYPE_ATTENDANCE.equalsIgnoreCase(pushType)) {
            startActivity(new Intent(this, CalenderViewActivity.class));
        } else if (FCMNotification.TYPE_DUE_REPORT.equalsIgnoreCase(pushType)) {
            startActivity(new Intent(this, StudentFeesPaymentActivity.class));
        }
    }

    private void showPushPopup(String title, String body) {
        mPushDialog = new AlertDialog.Builder(this)
                .setTitle(title != null ? title : getString(R.string.app_name))
                .setMessage(body)
                .setPositiveButton(R.string.ok, null)
                .create();
        mPushDialog.show();
    }

    /**
     * The communication lists are opened for a result so that the unread counts on the tiles are
     * redrawn when they close.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TimelineRvAdapter.REQUEST_CODE_MULTIPANE_CHANGE_UNREAD_COUNT) {
            refreshDashboard();
        }
    }

    private void refreshDashboard() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // GluDashboard has no refresh, so a Glu session ignores these calls.
        if (fragment instanceof StudentDashboard) {
            ((StudentDashboard) fragment).refreshUI();
        }
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
        // A finished sync may bring new communications, tests and attendance.
        if (status == ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL) {
            refreshDashboard();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opened from a notification the dashboard is alone in its task: back then leads to the
     * parent home.
     */
    @Override
    public void onBackPressed() {
        // Start the parent home before finishing, so back does not leave the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainAppActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from leaking the activity's window.
        if (mPushDialog != null && mPushDialog.isShowing()) {
            mPushDialog.dismiss();
        }
        super.onDestroy();
    }
}
