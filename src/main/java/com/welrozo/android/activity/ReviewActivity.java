/*
 * Shows a student's reviews in an expandable list, with a bottom bar that reports data sync state.
 * onCreate sets up the toolbar and helpers, reads the current student from the session, then loads
 * that student's reviews through CentralDelegate and groups them per review id for ReviewAdapter.
 * The sync bar is redrawn from stored sync state on creation and on each resume. Live progress
 * callbacks redraw it through updateUIBySyncProgressStatus. showLastSync and the progress handler
 * share the bar's views, so setUpSyncBottomBar must run before either of them.
 */
package com.welrozo.android.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welrozo.android.R;
import com.welrozo.android.adapter.ReviewAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.Review;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReviewActivity extends BaseActivity {

    private static final String TAG = "ReviewActivity";

    ExpandableListView listView = null;
    CentralDelegate centralDelegate = null;
    /**
     * Starts as an empty list in setInstances and is replaced by the delegate's result in
     * onCreate.
     */
    ArrayList<Review> reviews = null;
    /**
     * Stays 0 until getSessionValue copies the id from the session; the review query uses it, so
     * that call must come first.
     */
    int studentId = 0;
    String studentName = "";
    TextView headerTxtView;
    Resources res = null;
    SessionManager sessionManager = null;

    private Toolbar toolbar;
    private ActionBar mActionBar;

    // Sync Status Bar
    private RelativeLayout mRelLastSyncBar;
    private TextView mTxtLastSync;
    private ImageView mSyncStatusIcon;
    private ProgressBar mSyncProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only BusinessException is caught here; if any step throws it, the remaining steps are
        // skipped and the screen stays partly set up, for example with no adapter on the list.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.review);
            toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            // Order matters: setInstances creates the delegate, session manager and resources that
            // the later steps use, and findViewById must fill headerTxtView before its text is
            // set.
            setInstances();
            findViewById();
            getSessionValue();
            setUpSyncBottomBar();
            // The title comes from the session name that getSessionValue has just stored.
            setToolbar(studentName);

            headerTxtView.setText(res.getString(R.string.review));
            reviews = centralDelegate.getAllReviewDetailsByStudentId(studentId);
            // Each review becomes its own group keyed by review id, and the adapter gets both the
            // flat list and this map.
            HashMap<String, List<Review>> listHashMap = createCollection(reviews);
            final ReviewAdapter adapter = new ReviewAdapter(this, reviews, listHashMap, res);
            listView.setAdapter(adapter);
            showLastSync();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so sync state stored while the screen was hidden is
        // shown.
        try {
            super.onResume();
            showLastSync();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setToolbar(String sname)
    {
        if(toolbar != null){
            // An empty session name falls back to the app name as the title.
            if (sname.equals("")) {
                mActionBar.setTitle(R.string.app_name);
            } else {
                mActionBar.setTitle(sname);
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
     * Removes in place, and returns the same list, every review whose show-up-to date (parsed from
     * dash format) is before the current date. A date equal to the current date is kept, because
     * Date.compareTo then returns 0, not -1. Stepping the index back after each removal keeps the
     * element that slid into that slot from being skipped.
     */
    private ArrayList<Review> getValidReviews(ArrayList<Review> r){
        for(int i=0;i<r.size();i++){
            Date showUpTo = DateUtility.getDateObjectFormatForDashInput(r.get(i).getShowUpTo());

            if (showUpTo.compareTo(DateUtility.getCurrentDate()) == -1 )
            {
                r.remove(i);
                // stay on the same index, the next element has shifted into it
                i--;
            }
        }

        return r;
    }

    /**
     * Maps each review's id, as a string, to a one-element list holding that review, so the
     * adapter gets one child per group. Reviews sharing an id keep only the last one. Example: ids
     * 3 and 5 give {"3": [r3], "5": [r5]}.
     */
    private HashMap<String, List<Review>> createCollection(List<Review> reviews){
        HashMap<String, List<Review>> listDetail = new HashMap<String, List<Review>>();
        List<Review> list = null;
        for(int i=0; i<reviews.size();i++){
            list = new ArrayList<Review>();
            list.add(reviews.get(i));
            listDetail.put(String.valueOf(reviews.get(i).getReviewId()), list);
        }
        return listDetail;

    }

    /**
     * Reads the student id first because the details lookup needs it; the toolbar name comes from
     * the session, not from the looked-up details.
     */
    private void getSessionValue()throws BusinessException{
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    private void setInstances(){
        centralDelegate = new CentralDelegate(this);
        reviews = new ArrayList<Review>();
        sessionManager = new SessionManager(getApplicationContext());
        res = getResources();
    }

    private void findViewById(){
        headerTxtView = (TextView)findViewById(R.id.headerTxtView);
        listView = (ExpandableListView) findViewById(R.id.eventListView);
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress){
        Log.d(TAG , " onSyncProgressStatus called ");
        updateUIBySyncProgressStatus(status, message, progress);
    }

    /**
     * Binds the bar's views, colors the bar, and makes a tap open a dialog with the last sync
     * details; a failure while building that dialog is only logged.
     */
    private void setUpSyncBottomBar(){
        mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
        mTxtLastSync = (TextView) findViewById(R.id.lastsync);
        // A TextView must be selected for a marquee ellipsize to scroll, if the layout sets one.
        mTxtLastSync.setSelected(true);
        mSyncStatusIcon = (ImageView) findViewById(R.id.imgSyncStatusIcon);
        mSyncProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this, R.color.time_table_color));

        mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    CommonUtilities.showLastSyncDetailsDialog(ReviewActivity.this , getString(R.string.device_last_sync_details), getLastSyncDialogMessage(), getLastSyncStatusIcon());
                } catch (Exception e){
                    Log.e(TAG , e.getMessage());
                }
            }
        });
    }

    /**
     * Redraws the bar from a sync status. While a sync runs, the icon is hidden, the text shows
     * the message plus the percentage (message "Syncing", progress 40 gives "Syncing 40%"), and
     * the spinner is tinted white. Each listed end state shows a status icon, restores the
     * last-sync text and hides the spinner. A status not listed leaves the bar unchanged.
     */
    private void updateUIBySyncProgressStatus (int status, String message, int progress) {
        Log.e(TAG, " Status " + status + "  Message  :: " + message + " Progress  :: " + progress);

        switch (status) {
            case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS:
                mSyncStatusIcon.setVisibility(View.INVISIBLE);
                mTxtLastSync.setText(message + " " + progress + "%");
                mSyncProgressBar.setVisibility(View.VISIBLE);
                mSyncProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE , android.graphics.PorterDuff.Mode.MULTIPLY );
                break;
            case ApplicationConstant.SYNC_STATUS_FAILED:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed_network_problem));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_success));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            // An app update and a missing device permission both reuse the failed-sync icon.
            case ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Derives the bar from stored state. With no "Last Sync" setting, the text is hidden. While
     * the session says a sync has started or is running, the spinner and in-progress message show.
     * After a failure, the stored failure time is shown. Otherwise the saved last sync value is
     * formatted into the last_sync_formatted string.
     */
    private void showLastSync() {
        mTxtLastSync.setVisibility(View.VISIBLE);

        try{
            if(centralDelegate.getAppSettingModelBySettingName("Last Sync") != null){

                mTxtLastSync.setVisibility(View.VISIBLE);

                if(sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS
                        || sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_STARTED
                        ){

                    mSyncStatusIcon.setVisibility(View.INVISIBLE);
                    mSyncProgressBar.setVisibility(View.VISIBLE);
                    mTxtLastSync.setText(getSyncInProgressStatusMessage());
                } else {
                    mSyncStatusIcon.setVisibility(View.VISIBLE);
                    mSyncProgressBar.setVisibility(View.INVISIBLE);

                    if(sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED
                            || sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE){
                        mTxtLastSync.setText(sessionManager.getLastFailedSyncDateTime());
                    } else {
                        mTxtLastSync.setText(String.format(getString(R.string.last_sync_formatted), centralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue()));
                    }

                }
            } else {
                mTxtLastSync.setVisibility(View.INVISIBLE);
            }

            // The icon is set from stored status in every branch, even when the text is hidden;
            // any exception is logged and leaves the bar as already drawn.
            mSyncStatusIcon.setImageDrawable(getLastSyncStatusDrawable());

        } catch (Exception e){
            Log.e(TAG , e.getMessage());
        }
    }

}
