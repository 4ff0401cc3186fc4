/*
 * Shows a student's communications of one type (event, notice, homework, notification or calendar)
 * as a list read from the local database, and opens a selected item either in a side detail pane
 * or in a separate detail activity. onCreate builds the views and session values, restores saved
 * state or reads the launching intent, loads the list (optionally narrowed to one homework
 * subject), binds the adapter and opens a preselected item. It then may fetch updates from the
 * server; the response is merged into the database by id and the list is reloaded from the
 * database. A sync status stored in SessionManager is shared across these steps: it drives the
 * bottom sync bar, blocks pull-to-refresh while a sync is active and decides whether a recreated
 * screen fetches again.
 */
package com.welrozo.android.detailflow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.akshardham.R;
import com.welrozo.android.activity.BaseActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.CommunicationOperationModel;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.model.communication.TeacherSmiley;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentSubjectMapping;
import com.welrozo.android.service.RefreshDetailFragment;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.FileDownloadOnlyUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the detail fragment's listener to post and refresh teacher smileys, and
 * RefreshDetailFragment to receive sync progress callbacks, which are only logged here.
 */
public class CommunicationListActivity extends BaseActivity implements CommunicationDetailFragment.CommunicationDetailViewListener, RefreshDetailFragment {

    /**
     * Database and business access; null until getSessionValue runs from initializeView, so every
     * loader depends on that call happening first.
     */
    CentralDelegate centralDelegate = null;
    TextView headerTxtView;
    /**
     * Taken from the session; getCommunicationsFromServer does nothing when it is zero or
     * negative.
     */
    int studentId = 0;
    String studentName = "";
    Resources res = null;
    SessionManager sessionManager = null;
    Student student = null;
    private static final String TAG = "CommunicationListAct";
    /**
     * Set to true only by setCommunicationAdapter, when the list is non-empty and the layout
     * contains the detail container; nothing sets it back to false.
     */
    private boolean mTwoPane;
    /**
     * Rows currently shown; reloads replace this reference, but an adapter already created keeps
     * the list it was given until setCommunicationAdapter builds a new one.
     */
    private ArrayList<CompositeCommunication> mCommunications;
    /**
     * Id of the item to open or keep selected; 0 means nothing has been picked.
     */
    private int mCommunicationId = 0;
    /**
     * Row position the adapter draws with the selected border.
     */
    private int mSelectedIndex;
    private ImageView fabBtn;
    /**
     * Saved across recreation so onRestoreInstanceState can reopen the subject dialog.
     */
    private boolean mbIsDialogOpen = false;

    /**
     * Bundle keys for saved instance state; the launching intent also uses ALREADY_LAUNCHED,
     * FLAG_PULL_TO_REFRESH and STUDENT_ADMIT_ID.
     */
    private String IS_DIALOG_OPEN = "IsDialogOpen";
    private String SELECTED_INDEX = "selected_index";
    private String SELECTED_HOMEWORK_NAME = "subject_name";
    private String COMMUNICATION_ID = "communication_id";
    /**
     * Homework filter: "" means no subject filter and the full type list is loaded, "All" means
     * all homework, and any other value loads homework of that subject only.
     */
    private String mSubjectName = "";

    private RelativeLayout mRelLastSyncBar;
    private TextView mTxtLastSync;
    private ImageView mSyncStatusIcon;
    private ProgressBar mSyncProgressBar;

    private TextView txtErrorMessage;
    private LinearLayout mLlErrorLayout;
    /**
     * Set once a server fetch starts and carried through saved state, so a recreated screen does
     * not fetch again unless a sync is still marked running.
     */
    private boolean mbIsAlreadyLaunched;
    /**
     * True from a swipe until onPullToRefreshFinish; while true the bottom progress bar stays
     * hidden so only the swipe spinner shows.
     */
    private boolean mbIsPullToRefreshRunning;
    /**
     * Subscription id sent to the server and used as the key under which the last sync time is
     * stored.
     */
    private int studentAdmitId = 0;
    private RelativeLayout mRelLayoutCommunication;

    private String ALREADY_LAUNCHED = "IsAlreadyLaunched";
    private String FLAG_PULL_TO_REFRESH = "IsPullToRefreshRunning";
    private String STUDENT_ADMIT_ID = "studentAdmitId";
    private SwipeRefreshLayout swipeContainer;

    private Toolbar toolbar;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_list);
        // initializeView must run first: it calls getSessionValue, which creates centralDelegate
        // and sessionManager used by every later step, and setUpSyncBottomBar must run before
        // loading because getCommunications colors mRelLastSyncBar.
        initializeView();
        setUpSyncBottomBar();
        showLastSync();
        setSwipeContainer();

        // Saved state takes priority over the intent. The intent path never sets a subject, so a
        // fresh start always goes through getCommunications; note the intent key is
        // "COMMUNICATION_ID" while saved state uses "communication_id".
        if (savedInstanceState != null) {
            mCommunicationId = savedInstanceState.getInt(COMMUNICATION_ID);
            mSubjectName = savedInstanceState.getString(SELECTED_HOMEWORK_NAME);
            mbIsAlreadyLaunched = savedInstanceState.getBoolean(ALREADY_LAUNCHED);
            mbIsPullToRefreshRunning = savedInstanceState.getBoolean(FLAG_PULL_TO_REFRESH);
            studentAdmitId = savedInstanceState.getInt(STUDENT_ADMIT_ID);
        } else {
            mCommunicationId = getIntent().getExtras().getInt("COMMUNICATION_ID");
            mbIsAlreadyLaunched = getIntent().getExtras().getBoolean(ALREADY_LAUNCHED);
            mbIsPullToRefreshRunning = getIntent().getExtras().getBoolean(FLAG_PULL_TO_REFRESH);
            studentAdmitId = getIntent().getExtras().getInt(STUDENT_ADMIT_ID);
        }

        // Shows the swipe spinner again when a refresh was running before the screen was
        // recreated.
        if (mbIsPullToRefreshRunning) {
            swipeContainer.setRefreshing(true);
            swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        }
        // With a saved subject the homework query runs directly, so getCommunications is skipped
        // and its header text and type colors are not applied on this path.
        if (!mSubjectName.equalsIgnoreCase("")) {
            try {
                if (mSubjectName.equalsIgnoreCase("All"))
                    mCommunications = centralDelegate.getLiveCommunications("HOMEWORK", studentId);
                else mCommunications = centralDelegate.getLiveCommunicationsBySubjects("HOMEWORK", studentId, mSubjectName);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            getCommunications();
        }

        // The adapter is set before the launch step because setCommunicationAdapter decides
        // mTwoPane, which chooses between a fragment and a new activity.
        setCommunicationAdapter();
        launchDetailsFragmentOnStart();

        // Draws the bottom bar from whatever sync status is stored, which may have been left by an
        // earlier screen.
        updateContextSpecificDataSync(sessionManager.getContextSpecificSyncStatus());
        // A recreated screen skips the fetch unless the stored status is still RUNNING; this
        // return also skips the analytics call below.
        if (mbIsAlreadyLaunched && sessionManager.getContextSpecificSyncStatus() != ApplicationConstant.CONTEXT_SPECIFIC_STATUS_RUNNING) {
            return;
        }
        // Offline starts skip the server fetch and show only local data.
        if (CommonUtilities.isNetworkConnected(this))
            getCommunicationsFromServer();
        analyticsSetup("CommunicationListAct", "Feature", getContextSpecificMessage());
    }

    /**
     * Wires pull-to-refresh; the listener starts a server fetch only when no sync is active and
     * the device is online.
     */
    private void setSwipeContainer() {
        swipeContainer = findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "Starting   swipeContainer.setRefreshing .");

                // The flag is set before the checks; when a sync is busy it stays set, and the
                // spinner keeps running until the next non-running status passes through
                // updateContextSpecificDataSync and calls onPullToRefreshFinish.
                mbIsPullToRefreshRunning = true;
                // Both RUNNING and NEXT count as an active sync, so a second request cannot start
                // while a response is still being processed.
                if ((sessionManager.getContextSpecificSyncStatus() != ApplicationConstant.CONTEXT_SPECIFIC_STATUS_RUNNING) && (sessionManager.getContextSpecificSyncStatus() != ApplicationConstant.CONTEXT_SPECIFIC_STATUS_NEXT)) {
                    if (CommonUtilities.isNetworkConnected(CommunicationListActivity.this)) {
                        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
                        getCommunicationsFromServer();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                        // Offline ends the spinner at once, since no status update will arrive to
                        // end it.
                        onPullToRefreshFinish();
                    }
                } else {
                    Toast.makeText(CommunicationListActivity.this, R.string.sync_in_progress_wait, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Guarded by the flag, so repeated calls after the spinner stopped do nothing.
     */
    public void onPullToRefreshFinish() {
        if (mbIsPullToRefreshRunning && swipeContainer != null) {
            Log.e(TAG, "Finished onPullToRefreshFinish");
            mbIsPullToRefreshRunning = false;
            swipeContainer.setRefreshing(false);
        }
    }

    /**
     * Maps the intent's TYPE_ID to a display label used in sync and empty-list messages: 1 event,
     * 2 notice, 3 homework, 5 calendar; 4 and any other value give "".
     */
    private String getContextSpecificMessage() {
        int SECTION_TYPE_ID = getIntent().getExtras().getInt("TYPE_ID");
        String contextSpecificMessage = "";
        switch (SECTION_TYPE_ID) {
            case 1:
                contextSpecificMessage = getString(R.string.event);
                break;
            case 2:
                contextSpecificMessage = getString(R.string.notice);
                break;
            case 3:
                contextSpecificMessage = getString(R.string.homework);
                break;
            case 5:
                contextSpecificMessage = getString(R.string.calendar);
                break;
            default:
                break;
        }
        return contextSpecificMessage;
    }

    /**
     * Renders the bottom bar for a status: RUNNING shows the progress text, FAILED the failure
     * text, and every other status (NEXT, COMPLETED) the success text. For example, NEXT hides the
     * progress bar, sets the success text and stops pull-to-refresh.
     */
    private void updateContextSpecificDataSync(int iContextSpecificStatus) {
        Log.e(TAG, "contextSpecificStatus :::::::::::::::::::::   " + iContextSpecificStatus);
        mTxtLastSync.setVisibility(View.VISIBLE);
        try {
            // The status icon is hidden for every status here, so
            // getContextSpecificSyncStatusDrawable is not used by this method.
            mSyncStatusIcon.setVisibility(View.INVISIBLE);
            if (iContextSpecificStatus == ApplicationConstant.CONTEXT_SPECIFIC_STATUS_RUNNING) {
                // Avoids showing the bar's progress bar alongside the swipe spinner.
                if (mbIsPullToRefreshRunning) {
                    mSyncProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mSyncProgressBar.setVisibility(View.VISIBLE);
                }
                String sFormatCommDetails = String.format(getString(R.string.Context_specific_sync_message), getContextSpecificMessage());
                mTxtLastSync.setText(sFormatCommDetails);
            } else {
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                if (iContextSpecificStatus == ApplicationConstant.CONTEXT_SPECIFIC_STATUS_FAILED) {
                    // An empty argument fills the string's placeholder, so the message carries no
                    // date here.
                    String sContextSpecificSyncFailedMessage = String.format(getString(R.string.context_specific_sync_failed), "");
                    mTxtLastSync.setText(sContextSpecificSyncFailedMessage);
                } else {
                    String sContextSpecificSyncSuccessMessage = String.format(getString(R.string.context_specific_sync_success), "");
                    mTxtLastSync.setText(sContextSpecificSyncSuccessMessage);
                }
                // Any status other than RUNNING ends pull-to-refresh, so the spinner stops as soon
                // as the first NEXT arrives.
                onPullToRefreshFinish();
            }
        } catch (Exception exp) {
            Log.e(TAG, exp.getMessage());
        }
    }

    /**
     * Formats a stored last-sync value for display through DateUtility.getLastSyncCommunications.
     */
    private String getCommunicationLastSync(String strLastSync) {
        if ((strLastSync == "") && (strLastSync.isEmpty())) {
            return "";
        }
        strLastSync = DateUtility.getLastSyncCommunications(strLastSync);
        return strLastSync;
    }

    /**
     * FAILED and COMPLETED get their own icons; RUNNING, NEXT and any other status fall through to
     * the default icon.
     */
    public Drawable getContextSpecificSyncStatusDrawable(int iContextSpecificStatus) {
        if (iContextSpecificStatus == ApplicationConstant.CONTEXT_SPECIFIC_STATUS_FAILED) {
            return getResources().getDrawable(R.drawable.sync_failed);
        } else if (iContextSpecificStatus == ApplicationConstant.CONTEXT_SPECIFIC_STATUS_COMPLETED) {
            return getResources().getDrawable(R.drawable.sync_success);
        } else {
            return getResources().getDrawable(R.drawable.sync_default);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the sync action on this screen; returning true keeps the menu displayed.
        MenuItem item = menu.findItem(R.id.action_bar_sync);
        item.setVisible(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLastSync();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, " onSaveInstanceState mbIsDialogOpen     " + mbIsDialogOpen);
        // Saves the dialog flag, selection, subject filter, launch and refresh flags and admit id
        // so recreation restores the same list and bar state.
        outState.putBoolean(IS_DIALOG_OPEN, mbIsDialogOpen);
        outState.putInt(SELECTED_INDEX, mSelectedIndex);
        outState.putString(SELECTED_HOMEWORK_NAME, mSubjectName);
        outState.putBoolean(ALREADY_LAUNCHED, mbIsAlreadyLaunched);
        outState.putBoolean(FLAG_PULL_TO_REFRESH, mbIsPullToRefreshRunning);
        outState.putInt(STUDENT_ADMIT_ID, studentAdmitId);

        // In two-pane mode, when no item was picked yet, the first item's id is saved. After
        // recreation that item is then found and opened. Single-pane mode saves no id, so
        // recreation does not open a detail screen again.
        if (mTwoPane && mCommunicationId == 0 && (mCommunications != null && mCommunications.size() > 0)) {
            mCommunicationId = mCommunications.get(0).getCommunicationId();
        }
        outState.putInt(COMMUNICATION_ID, mTwoPane ? mCommunicationId : 0);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and onStart, so the list is already built when the dialog is
        // reopened; reopening reloads the homework list to rebuild its subjects.
        super.onRestoreInstanceState(savedInstanceState);
        boolean iIsDialogOpen = savedInstanceState.getBoolean(IS_DIALOG_OPEN);
        int iSelectedIndex = savedInstanceState.getInt(SELECTED_INDEX);
        int communicationID = savedInstanceState.getInt(COMMUNICATION_ID);
        String mStrSubjectName = savedInstanceState.getString(SELECTED_HOMEWORK_NAME);
        boolean bIsAlreadyLaunched = savedInstanceState.getBoolean(ALREADY_LAUNCHED);
        boolean bIsPullToRefreshRunning = savedInstanceState.getBoolean(FLAG_PULL_TO_REFRESH);
        int iStudentAdmitId = savedInstanceState.getInt(STUDENT_ADMIT_ID);

        Log.e(TAG, " onRestoreInstanceState mbIsDialogOpen     " + iIsDialogOpen);
        Log.e(TAG, " onRestoreInstanceState selected_index     " + iSelectedIndex);
        Log.e(TAG, " onRestoreInstanceState communication_id     " + communicationID);
        Log.e(TAG, " onRestoreInstanceState subjectName     " + mStrSubjectName);
        Log.e(TAG, " onRestoreInstanceState bIsAlreadyLaunched     " + bIsAlreadyLaunched);
        Log.e(TAG, " onRestoreInstanceState bIsPullToRefreshRunning     " + bIsPullToRefreshRunning);
        Log.e(TAG, " onRestoreInstanceState studentAdmitId     " + iStudentAdmitId);


        if (iIsDialogOpen) {
            showSubjectAlertDialogBox();
        }

        // An index of 0 leaves the value that launchDetailsFragmentOnStart already set from the
        // saved id.
        if (iSelectedIndex > 0) {
            mSelectedIndex = iSelectedIndex;
        }
        if (mCommunicationId != 0) {
            mCommunicationId = communicationID;
        }
        // These repeat values onCreate already read from the same bundle; the adapter is not
        // rebuilt here, so they affect later reloads and the next save.
        mSubjectName = mStrSubjectName;
        mbIsAlreadyLaunched = bIsAlreadyLaunched;
        mbIsPullToRefreshRunning = bIsPullToRefreshRunning;
        studentAdmitId = iStudentAdmitId;
    }

    /**
     * Applies the header text and colors for TYPE_ID, loads live communications of that type, and
     * removes homework whose subject the student is not mapped to. An unknown TYPE_ID leaves the
     * type name null and the views uncolored.
     */
    private void getCommunications() {
        String strCommTypeName = null;
        int SECTION_TYPE_ID = getIntent().getExtras().getInt("TYPE_ID");
        switch (SECTION_TYPE_ID) {
            case 1:
                strCommTypeName = "EVENT";
                headerTxtView.setText(R.string.event);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.event_color));
                headerTxtView.setBackgroundColor(ContextCompat.getColor(this, R.color.event_color));
                mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this, R.color.event_color));
                break;
            case 2:
                headerTxtView.setText(R.string.notice);
                strCommTypeName = "NOTICE";
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.notice_color));
                headerTxtView.setBackgroundColor(ContextCompat.getColor(this, R.color.notice_color));
                mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this, R.color.notice_color));
                break;
            case 3:
                headerTxtView.setText(R.string.homework);
                strCommTypeName = "HOMEWORK";
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.homework_color));
                headerTxtView.setBackgroundColor(ContextCompat.getColor(this, R.color.homework_color));
                mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this, R.color.homework_color));
                break;
            case 4:
                strCommTypeName = "NOTIFICATION";
                headerTxtView.setText("NOTIFICATION");
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.appointment_color));
                headerTxtView.setBackgroundColor(ContextCompat.getColor(this, R.color.appointment_color));
                mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this, R.color.appointment_color));
                break;
            case 5:
                headerTxtView.setText(R.string.calendar);
                strCommTypeName = "CALENDAR";
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.calendar_color));
                headerTxtView.setBackgroundColor(ContextCompat.getColor(this, R.color.calendar_color));
                mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this, R.color.calendar_color));
                break;
            default:
                break;
        }

        try {
            // Retries session setup when initializeView's attempt left the delegate unset.
            if (centralDelegate == null) getSessionValue();
            mCommunications = centralDelegate.getLiveCommunications(strCommTypeName, studentId);
            if (mCommunications != null) {
                List<StudentSubjectMapping> list = centralDelegate.getAllSubjectsOfStudent(studentId);
                // Iterates from the end so remove(j) only shifts items already visited.
                int mCommSize = mCommunications.size() - 1;
                for (int j = mCommSize; j >= 0; j--) {
                    // Only items whose head is HOMEWORK are checked; other items always stay.
                    if (mCommunications.get(j).getHead().equals("HOMEWORK")) {
                        boolean bRemove = false;
                        for (StudentSubjectMapping subjectMapping : list) {
                            // The inner loop ends true only when no subject matches: with subjects
                            // Math and Science, an item with subject Art ends true and is removed,
                            // while Science becomes false on the match and stays.
                            if (!subjectMapping.getSubjectName().equals(mCommunications.get(j).getSubject())) {
                                bRemove = true;
                                continue;
                            }
                            // a matching subject keeps the item
                            bRemove = false;
                            break;
                        }
                        // An empty subject list never enters the loop, so bRemove stays false and
                        // all homework is kept.
                        if (bRemove) {
                            mCommunications.remove(j);
                        }
                    }
                }

            }
        } catch (DbException dbException) {
            // On any failure the error is logged and mCommunications keeps whatever it held before
            // the failing call.
            Log.e(TAG, "Error", dbException);
        } catch (BusinessException e) {
            Log.e(TAG, "Error", e);
        } catch (Exception exception) {
            Log.e(TAG, "Error", exception);
        }
    }

    /**
     * Finds the header, error and content views, installs the toolbar as the action bar and loads
     * session values; any exception is logged and the rest of the setup is skipped.
     */
    private void initializeView() {
        try {
            headerTxtView = (TextView) findViewById(R.id.headerTxtView);
            txtErrorMessage = (TextView) findViewById(R.id.txtErrorMessage);
            mRelLayoutCommunication = (RelativeLayout) findViewById(R.id.rel_communication_content);
            mLlErrorLayout = (LinearLayout) findViewById(R.id.llErrorLayout);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The toolbar must be installed before getSupportActionBar can return it.
            setSupportActionBar(toolbar);

            getSessionValue();

            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayHomeAsUpEnabled(true);
                mActionBar.setDisplayShowHomeEnabled(true);
                // Titles the screen with the student's name, falling back to the app name when it
                // is empty.
                setToolbar(studentName);
            }

            fabBtn = (ImageView) findViewById(R.id.fab);
            // The floating button opens the subject picker; its visibility is set per row by
            // setTypeIcon.
            fabBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSubjectAlertDialogBox();
                }
            });
        } catch (Exception ex) {
            Log.e("Error", "Error occurred", ex);
        }
    }

    /**
     * Builds and shows a non-cancelable subject picker for homework, then reloads and rebinds the
     * list for the picked subject.
     */
    private void showSubjectAlertDialogBox() {
        // Marked open before building so a save during display restores it.
        mbIsDialogOpen = true;
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_selectable_list_item);
        final ArrayList<String> mTempList = new ArrayList<String>();
        try {
            // Reloads all homework to collect subjects; the existing adapter keeps its own list,
            // so rows do not change until a subject is picked.
            mCommunications = centralDelegate.getLiveCommunications("HOMEWORK", studentId);
        } catch (DbException dbEx) {
            Log.e(TAG, "Error", dbEx);
        }
        // if communication is not empty then make subject list.
        if (mCommunications != null && mCommunications.size() > 0) {
            // "All" is always the first choice when any homework exists.
            arrayAdapter.add("All");
            for (int i = 0; i < mCommunications.size(); i++) {
                // mTempList records every subject seen, so each subject is added once in
                // first-seen order: subjects Math, Math, Art give All, Math, Art.
                if (!mTempList.contains(mCommunications.get(i).getSubject())) {
                    arrayAdapter.add(mCommunications.get(i).getSubject());
                }
                mTempList.add(mCommunications.get(i).getSubject());
            }
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_timeline_homework);
        builder.setTitle(R.string.select_subject);
        // With cancel disabled, only Cancel or a pick closes the dialog, and both clear the open
        // flag.
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mbIsDialogOpen = false;
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mbIsDialogOpen = false;
                // The picked text becomes the filter kept in saved state and reused after server
                // reloads.
                mSubjectName = arrayAdapter.getItem(i);
                Log.e(TAG, " Selected Subject     " + mSubjectName);
                try {
                    if (mSubjectName.equalsIgnoreCase("All"))
                        mCommunications = centralDelegate.getLiveCommunications("HOMEWORK", studentId);
                    else
                        mCommunications = centralDelegate.getLiveCommunicationsBySubjects("HOMEWORK", studentId, mSubjectName);

                    // An empty result leaves the previous rows, selection and id on screen.
                    if (mCommunications != null && mCommunications.size() > 0) {
                        mSelectedIndex = 0;
                        mCommunicationId = mCommunications.get(0).getCommunicationId();
                        setCommunicationAdapter();
                        // Single-pane mode skips this because launchDetailsFragmentOnStart would
                        // start the detail activity immediately.
                        if (mTwoPane) launchDetailsFragmentOnStart();
                    }
                } catch (DbException dbEx) {
                    Log.e(TAG, "Error", dbEx);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Creates the delegate and session manager and reads the student id, details and name; a
     * BusinessException from the details lookup reaches the caller after centralDelegate and
     * sessionManager are already set.
     */
    private void getSessionValue() throws BusinessException {
        centralDelegate = new CentralDelegate(this);
        res = getResources();
        sessionManager = new SessionManager(getApplicationContext());
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    /**
     * Shows the list when it has rows, otherwise the error layout with a type-specific message.
     */
    private void setCommunicationAdapter() {
        if (mCommunications != null && mCommunications.size() > 0) {
            mRelLayoutCommunication.setVisibility(View.VISIBLE);
            mLlErrorLayout.setVisibility(View.GONE);
            setupRecyclerView((RecyclerView) findViewById(R.id.communication_list));
            // The detail container exists only in the two-pane layout, which is how two-pane mode
            // is detected.
            if (findViewById(R.id.communication_detail_container) != null) {
                mTwoPane = true;
            }
        } else {
            mRelLayoutCommunication.setVisibility(View.GONE);
            mLlErrorLayout.setVisibility(View.VISIBLE);
            // For example, a notice list with no rows fills the message's placeholder with the
            // notice label.
            String sFormatCommDetails = String.format(getString(R.string.Communication_details_not_found), getContextSpecificMessage());
            txtErrorMessage.setText(sFormatCommDetails);
        }

    }

    /**
     * Opens the item whose id equals mCommunicationId and selects its row; with no match nothing
     * opens. The loop does not stop at a match, so each matching item is opened.
     */
    private void launchDetailsFragmentOnStart() {
        if (mCommunications != null) {
            for (int i = 0; i < mCommunications.size(); i++) {
                if (mCommunications.get(i).getCommunicationId() == mCommunicationId) {
                    mSelectedIndex = i;
                    // Marks the item read in memory only; unlike a row click, the database read
                    // status is not updated here.
                    if (mCommunications.get(i).getViewedOn() != null && (mCommunications.get(i).getViewedOn().equalsIgnoreCase("") || mCommunications.get(i).getViewedOn().isEmpty())) {
                        try {
                            mCommunications.get(i).setViewedOn(DateUtility.getCurrentDateInDDMMFormat());
                        } catch (Exception e) {
                            Log.e(TAG, "Error", e);
                        }
                    }

                    if (mTwoPane) {
                        Bundle arguments = new Bundle();
                        arguments.putInt("communication_id", mCommunications.get(i).getCommunicationId());
                        arguments.putInt("communication_type_id", mCommunications.get(i).getCommunicationTypeId());
                        // Type 5 items use the calendar detail fragment, all others the general
                        // one; the fragment receives the id and type id as arguments.
                        final Fragment fragment = mCommunications.get(i).getCommunicationTypeId() == 5 ? new CommunicationDetailCalendarFragment() : new CommunicationDetailFragment();
                        fragment.setArguments(arguments);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.communication_detail_container, fragment)
                                .commit();
                    } else {
                        // Single-pane mode shows the detail as a separate activity with the same
                        // id and type id as extras.
                        Intent intent = new Intent(this, CommunicationDetailActivity.class);
                        intent.putExtra("communication_id", mCommunications.get(i).getCommunicationId());
                        intent.putExtra("communication_type_id", mCommunications.get(i).getCommunicationTypeId());

                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Requires mActionBar to be set, which initializeView ensures before calling this; the
     * navigation icon acts as back.
     */
    private void setToolbar(String title) {
        if (toolbar != null) {
            if (title.equals("")) {
                mActionBar.setTitle(getString(R.string.app_name));
            } else {
                mActionBar.setTitle(title);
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
     * A new adapter is created on each call, sharing the current list by reference.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        if (mCommunications != null)
            recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(mCommunications));
    }

    @Override
    public void onActionGiveSmileys(TeacherSmiley teacherSmiley) {
        try {
            sendSmileysToServer(teacherSmiley, getString(R.string.posted_smileys_successfully), this);
        } catch (Exception ex) {
            Log.e(TAG, "Error", ex);
        }
    }

    @Override
    public void onRefreshSmileysView() {
        // Only a general detail fragment in the side pane is refreshed; a calendar fragment or
        // single-pane mode does nothing here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.communication_detail_container);
        if (fragment != null && fragment instanceof CommunicationDetailFragment) {
            ((CommunicationDetailFragment) fragment).refreshFragment();
        }
    }

    /**
     * Inner (non-static) adapter so rows can read and change the activity's selection, id,
     * delegate, session and floating button.
     */
    public class SimpleItemRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder> {

        /**
         * Shadows the activity's field; this reference does not follow later reassignments of the
         * activity's list.
         */
        private final List<CompositeCommunication> mCommunications;

        public SimpleItemRecyclerViewAdapter(List<CompositeCommunication> items) {
            mCommunications = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_communications_detailview_listitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Binds one row: titles, download label, type icon, updated time, read state and
            // selection border.
            holder.mCommunication = mCommunications.get(position);
            // The download label shows only when the item carries at least one media model.
            if (holder.mCommunication.getCompositeMediaModels() != null && holder.mCommunication.getCompositeMediaModels().size() > 0) {
                holder.txtDownload.setVisibility(View.VISIBLE);
            } else {
                holder.txtDownload.setVisibility(View.GONE);
            }

            holder.txtTitle.setText(holder.mCommunication.getCommunicationName());
            holder.txtDescription.setText(holder.mCommunication.getDetails());
            // Calendar items show their head as both title and description, replacing the values
            // set above.
            if (holder.mCommunication.getCommunicationTypeId() == 5) {
                holder.txtTitle.setText(holder.mCommunication.getHead());
                holder.txtDescription.setText(holder.mCommunication.getHead());
            }
            // Only homework rows show the subject as the main title.
            if (holder.mCommunication.getCommunicationTypeId() == 3) {
                holder.txtMainTitle.setText(holder.mCommunication.getSubject());
            } else {
                holder.txtMainTitle.setVisibility(View.GONE);
            }

            // Besides the icon, this sets the floating button's visibility, so the type of the
            // last bound row decides it.
            setTypeIcon(holder.imgTypeIcon, holder.mCommunication.getCommunicationTypeId());
            holder.txtUpdatedTime.setText(holder.mCommunication.getUpdatedDate());
            // A non-null empty viewed date means unread; a null date or any date text is drawn as
            // read.
            if ((holder.mCommunication.getViewedOn() != null) && ((holder.mCommunication.getViewedOn() == "") || (holder.mCommunication.getViewedOn().isEmpty()))) {
                holder.mLlActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_unread_background);
            } else {
                holder.mLlActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_read_background);
            }
            try {
                // The raw date shown above is replaced by a formatted one when the time part
                // parses; a failed parse hides the time view.
                String sTimeInHoursAndMinutes = DateUtility.getTimeInHoursAndMinutes(holder.mCommunication.getUpdatedDate());
                if (sTimeInHoursAndMinutes != null && sTimeInHoursAndMinutes != "") {
                    holder.txtUpdatedTime.setVisibility(View.VISIBLE);
                    String dateStr = DateUtility.getDateTimeStringFromTimeStamp(holder.mCommunication.getUpdatedDate());
                    holder.txtUpdatedTime.setText(dateStr);
                } else {
                    holder.txtUpdatedTime.setVisibility(View.GONE);
                }
            } catch (Exception exp) {
                holder.txtUpdatedTime.setVisibility(View.GONE);
            }
            // Only the row at mSelectedIndex gets the selected border; all others get a white one.
            if (mSelectedIndex == position) {
                holder.mLlSelectedItemBorder.setBackgroundResource(R.drawable.timeline_rv_selected_item_background);
            } else {
                holder.mLlSelectedItemBorder.setBackgroundResource(R.color.white);
            }

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the clicked position and id so the highlight and saved state follow
                    // the click.
                    mSelectedIndex = position;
                    mCommunicationId = holder.mCommunication.getCommunicationId();
                    // Unread items are stamped with today's date and the database read status is
                    // updated; the background then reflects whether that update returned true.
                    if (holder.mCommunication.getViewedOn() != null && (holder.mCommunication.getViewedOn().equalsIgnoreCase("") || holder.mCommunication.getViewedOn().isEmpty())) {
                        try {
                            holder.mCommunication.setViewedOn(DateUtility.getCurrentDateInDDMMFormat());
                            if (centralDelegate.updateCommunicationReadStatus(holder.mCommunication.getCommunicationId(), sessionManager.getStudentId())) {
                                holder.mLlActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_read_background);
                            } else {
                                holder.mLlActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_unread_background);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Error", e);
                        }
                    }
                    // Two-pane mode swaps the side fragment, calendar type 5 using its own
                    // fragment; single-pane starts the detail activity.
                    if (mTwoPane) {
                        Bundle arguments = new Bundle();
                        arguments.putInt("communication_id", holder.mCommunication.getCommunicationId());
                        arguments.putInt("communication_type_id", holder.mCommunication.getCommunicationTypeId());
                        final Fragment fragment = holder.mCommunication.getCommunicationTypeId() == 5 ? new CommunicationDetailCalendarFragment() : new CommunicationDetailFragment();
                        fragment.setArguments(arguments);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.communication_detail_container, fragment)
                                .commit();
                    } else {
                        Context context = v.getContext();
                        Intent intent = new Intent(context, CommunicationDetailActivity.class);
                        intent.putExtra("communication_id", holder.mCommunication.getCommunicationId());
                        intent.putExtra("communication_type_id", holder.mCommunication.getCommunicationTypeId());
                        context.startActivity(intent);
                    }

                    // Rebinds every row so the old highlight is cleared and the new one drawn.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return mCommunications.size();
        }

        /**
         * Caches one row's views; mCommunication is the item bound last.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView imgTypeIcon;
            public final TextView txtTitle;
            public final TextView txtMainTitle;
            public final TextView txtDescription;
            public final TextView txtViewStatus;
            public final TextView txtUpdatedTime;
            public final TextView txtDownload;
            public CompositeCommunication mCommunication;
            public LinearLayout mLlActivityDetails;
            public LinearLayout mLlSelectedItemBorder;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                imgTypeIcon = (ImageView) view.findViewById(R.id.imegeview_communication_list_logo);
                txtDownload = (TextView) view.findViewById(R.id.textview_communication_master_download);
                txtTitle = (TextView) view.findViewById(R.id.textview_communication_master_title);
                txtMainTitle = (TextView) view.findViewById(R.id.txt_communication_master_mainTitle);
                txtDescription = (TextView) view.findViewById(R.id.textview_communication_master_description);
                txtViewStatus = (TextView) view.findViewById(R.id.txt_communication_master_view_status);
                txtUpdatedTime = (TextView) view.findViewById(R.id.txtUpdatedTime);
                mLlActivityDetails = (LinearLayout) view.findViewById(R.id.ll_activity_details);
                mLlSelectedItemBorder = (LinearLayout) view.findViewById(R.id.llSelectedItemBorder);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + txtTitle.getText() + "'";
            }
        }

        /**
         * Picks the icon for types 1, 2, 3, 5 and 6 and shows the floating button only for
         * homework type 3; type 4 or any other value changes neither.
         */
        private void setTypeIcon(ImageView type, int typeId) {
            switch (typeId) {
                case 2:
                    type.setImageResource(R.drawable.ic_timeline_notice);
                    fabBtn.setVisibility(View.GONE);
                    break;
                case 3:
                    type.setImageResource(R.drawable.ic_timeline_homework);
                    fabBtn.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    type.setImageResource(R.drawable.ic_timeline_event);
                    fabBtn.setVisibility(View.GONE);
                    break;
                case 5:
                    type.setImageResource(R.drawable.ic_timeline_calendar);
                    fabBtn.setVisibility(View.GONE);
                    break;
                case 6:
                    type.setImageResource(R.drawable.ic_timeline_media);
                    fabBtn.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
        Log.d(TAG, " onSyncProgressStatus called ");
        updateUIBySyncProgressStatus(status, message, progress);
    }

    /**
     * Looks up the bottom sync bar views used by updateContextSpecificDataSync.
     */
    private void setUpSyncBottomBar() {
        mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
        mTxtLastSync = (TextView) findViewById(R.id.lastsync);
        // A TextView must be selected for marquee scrolling of long text to run.
        mTxtLastSync.setSelected(true);
        mSyncStatusIcon = (ImageView) findViewById(R.id.imgSyncStatusIcon);
        mSyncProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // An empty listener makes the bar clickable, so taps on it are consumed there.
        mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Logs the status, message and progress values.
     */
    private void updateUIBySyncProgressStatus(int status, String message, int progress) {
        Log.e(TAG, " Status " + status + "  Message  :: " + message + " Progress  :: " + progress);
    }

    /**
     * Fetches communications changed since the stored last-sync time, merges them into the
     * database and reloads the list, reporting RUNNING, NEXT, FAILED or COMPLETED through the
     * session and the bar.
     */
    private void getCommunicationsFromServer() {
        // Without a student id there is nothing to request, and the status is left unchanged.
        if (studentId <= 0) {
            return;
        }
        // Set before the request so a recreation during it does not start another fetch.
        mbIsAlreadyLaunched = true;
        ArrayList<StudentSubscription> studentSubscriptions = null;
        try {
            sessionManager.setContextSpecificSyncStatus(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_RUNNING);
            updateContextSpecificDataSync(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_RUNNING);
            studentSubscriptions = centralDelegate.getMemberSubscriptionDetailsByMemberId(studentId);
        } catch (BusinessException e) {
            Log.e(TAG, "BusinessException", e);
        }
        // With no subscriptions the admit id keeps its earlier value from saved state or the
        // intent.
        int iCountStudentAdmit = studentSubscriptions != null ? studentSubscriptions.size() : 0;
        if (iCountStudentAdmit > 0) {
            studentAdmitId = studentSubscriptions.get(0).getMemberSubscriptionId();
            // Only the first subscription is used; a non-positive id marks the sync failed without
            // a request.
            if (studentAdmitId <= 0) {
                sessionManager.setContextSpecificSyncStatus(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_FAILED);
                updateContextSpecificDataSync(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_FAILED);
                return;
            }
        }
        // The last-sync time is stored per admit id, so each subscription resumes from its own
        // time.
        String last_sync = sessionManager.getLastSyncValue(Integer.toString(studentAdmitId));
        Map<String, String> comm_data = new HashMap<>();
        comm_data.put("userName", sessionManager.getLoggedInUserName());
        comm_data.put("password", sessionManager.getPassword());
        comm_data.put("studentAdmitId", Integer.toString(studentAdmitId));
        // An empty type asks the server for every communication type, not just this screen's type.
        comm_data.put("commType", "");
        comm_data.put("lastSyncTime", last_sync);
        Log.d(TAG, "Communications input ++++++++++++++++++++++++startSyncCommunications From Communication list activity ++++++++++++++++++++++++++++ ");
        Log.d(TAG, "userName   " + sessionManager.getLoggedInUserName());
        Log.d(TAG, "studentAdmitId  " + Integer.toString(studentAdmitId));
        Log.d(TAG, "commType    ");
        Log.d(TAG, "lastSyncTime   " + last_sync);

        // The service comes from the inherited createRubixTotalService; when it returns null no
        // request is made.
        RestClient service = createRubixTotalService();
        if (service != null) {
            // The request runs on a new thread and results are handled on the main thread, so the
            // callbacks can touch views.
            service.getSpecificCommunications(comm_data).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // NEXT marks a response in progress, which also blocks pull-to-refresh and
                        // ends any swipe spinner.
                        sessionManager.setContextSpecificSyncStatus(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_NEXT);
                        updateContextSpecificDataSync(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_NEXT);
                        Log.d(TAG, "onNext Get Communication, code = " + response.toString());
                        // Only a 200 response is written to the database; any other code still
                        // reloads the list from local data.
                        if (response.code() == 200) {
                            CommunicationOperationModel communicationOperationModel = response.body();
                            Log.e(TAG, " Communication list size Activity ::::::::::::  " + (communicationOperationModel.getCompositeCommunications() != null ? communicationOperationModel.getCompositeCommunications().size() : 0));
                            ArrayList<CompositeCommunication> communications = communicationOperationModel.getCompositeCommunications();
                            ArrayList<CompositeMediaModel> mediaModels = communicationOperationModel.getCompositeMediaModelList();
                            ArrayList<CompositeResourceModel> resourceModels = communicationOperationModel.getCompositeResourceModelList();
                            //INSERT COMMUNICATIONS
                            insertCommunications(communications);
                            //INSERT COMMUNICATION MEDIA
                            insertCommunicationMedia(mediaModels);
                            //INSERT COMMUNICATION RESOURCES
                            insertCommunicationResource(resourceModels);
                            Log.e(TAG, " Communication Last sync  ::    " + communicationOperationModel.getLastSyncTime());
                            // The last-sync time advances only when something arrived, so an empty
                            // response keeps the old time for the next request.
                            if ((communications != null && communications.size() > 0) || (mediaModels != null && mediaModels.size() > 0) || (resourceModels != null && resourceModels.size() > 0))
                                sessionManager.setLastSyncValue(Integer.toString(studentAdmitId), communicationOperationModel.getLastSyncTime());
                        }

                        // Reloads with the same subject filter the user chose, or the full type
                        // list when none is set.
                        if (!mSubjectName.equalsIgnoreCase("")) {
                            try {
                                if (mSubjectName.equalsIgnoreCase("All"))
                                    mCommunications = centralDelegate.getLiveCommunications("HOMEWORK", studentId);
                                else mCommunications = centralDelegate.getLiveCommunicationsBySubjects("HOMEWORK", studentId, mSubjectName);
                            } catch (DbException e) {
                                Log.e(TAG, "Error", e);
                            }
                        } else {
                            getCommunications();
                        }

                        // Rebuilds the adapter from the reloaded list; the open detail view is not
                        // changed.
                        setCommunicationAdapter();
                    }, error -> {
                        Log.e(TAG, "Error in Fetching Communication", error);
                        // Stores a formatted failure message with the current date and marks the
                        // sync failed.
                        String lastSyncDate = DateUtility.getLastSyncDateInDDMMFormat();
                        lastSyncDate = String.format(getString(R.string.context_specific_sync_failed), lastSyncDate);
                        sessionManager.setCommunicationFailedSyncDateTime(lastSyncDate);
                        sessionManager.setContextSpecificSyncStatus(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_FAILED);
                        updateContextSpecificDataSync(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_FAILED);


                    }, () -> {
                        // Completion marks the sync done and clears stored push notification
                        // counts.
                        sessionManager.setContextSpecificSyncStatus(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_COMPLETED);
                        updateContextSpecificDataSync(ApplicationConstant.CONTEXT_SPECIFIC_STATUS_COMPLETED);
                        Log.d(TAG, "Get Communication Complete");
                        sessionManager.clearAllPushNotificationCounts();
                    });
        }
    }

    private void showLastSync() {
    }

    /**
     * Filters incoming homework to known subjects, then splits items into ones to store and ones
     * to delete; a null list returns at once and any exception is logged.
     */
    private void insertCommunications(ArrayList<CompositeCommunication> communications) {
        Log.i(" ", "safely entered into insert communication");
        if (communications == null) return;
        try {
            // Uses all subject mappings from getSubjectsStudentMappings, unlike getCommunications,
            // which asks for one student's subjects.
            List<StudentSubjectMapping> list = centralDelegate.getSubjectsStudentMappings();
            int mCommunicationSize = communications.size() - 1;
            // Same backwards removal as getCommunications: homework with no matching subject is
            // dropped, and an empty mapping list keeps all of it.
            for (int j = mCommunicationSize; j >= 0; j--) {
                if (communications.get(j).getHead().equals("HOMEWORK")) {
                    boolean bRemove = false;
                    for (StudentSubjectMapping subjectMapping : list) {
                        if (!subjectMapping.getSubjectName().equals(communications.get(j).getSubject())) {
                            bRemove = true;
                            continue;
                        }
                        // a matching subject keeps the item
                        bRemove = false;
                        break;
                    }
                    if (bRemove) {
                        communications.remove(j);
                    }
                }
            }
            // to avoid duplicacy we are checking in the db as well
            if (communications != null && communications.size() > 0) {
                ArrayList<CompositeCommunication> insertCommunicationList = new ArrayList<CompositeCommunication>();
                ArrayList<CompositeCommunication> dbCommunications = centralDelegate.getAllCommunications();
                ArrayList<CompositeCommunication> deleteCommunicationList = new ArrayList<CompositeCommunication>();
                for (int i = 0; i < communications.size(); i++) {
                    CompositeCommunication communication = communications.get(i);
                    int communicationNewId = communication.getCommunicationId();
                    //searching for communication in db and adding it into list.
                    boolean same = false;
                    for (int j = 0; j < dbCommunications.size(); j++) {
                        int dbCommunicationId = dbCommunications.get(j).getCommunicationId();
                        // Ids already in the database still go to the store list, together with
                        // new positive ids.
                        if (communicationNewId == dbCommunicationId) {
                            insertCommunicationList.add(communication);
                            same = true;
                            break;
                        }
                    }
                    //this implies that communication with communicationId does not exists.
                    if (!same) {
                        // A new negative id is treated as a delete signal from the server rather
                        // than a row to store.
                        if (communicationNewId < 0) {
                            deleteCommunicationList.add(communication);
                        } else {
                            insertCommunicationList.add(communication);
                        }
                    }
                }
                //inserting communications.
                if (insertCommunicationList.size() > 0) {
                    centralDelegate.addCommunications(insertCommunicationList);
                }
                //deleting communications received with negative ids.
                if (deleteCommunicationList.size() > 0) {
                    centralDelegate.deleteCommunicationsOnSync(deleteCommunicationList);
                }
            } else {
                Log.i("Communications List", "communication list is empty");
            }
            Log.i(" ", "safely exited from insert Student communication");
        } catch (Exception ex) {
            Log.e("CommunicationListAct", "DB Error", ex);
        }
    }

    /**
     * Same store-or-delete split as insertCommunications, applied to media; a null or empty list
     * only logs.
     */
    private void insertCommunicationMedia(ArrayList<CompositeMediaModel> compositeMedias) {
        Log.i(" ", "safely entered into insert communication media");
        try {
            // to avoid duplicacy we are checking in the db as well
            if (compositeMedias != null && compositeMedias.size() > 0) {
                ArrayList<CompositeMediaModel> insertMediaList = new ArrayList<CompositeMediaModel>();
                ArrayList<CompositeMediaModel> dbMedias = centralDelegate.getAllCommunicationMedia();
                ArrayList<CompositeMediaModel> deleteMediaList = new ArrayList<CompositeMediaModel>();
                for (int i = 0; i < compositeMedias.size(); i++) {
                    CompositeMediaModel media = compositeMedias.get(i);
                    // Media are matched on their communication id, so any media of an already
                    // stored communication counts as a match.
                    int mediaNewId = media.getCommunicationId();
                    //searching for media in db and adding it into list.
                    boolean same = false;
                    for (int j = 0; j < dbMedias.size(); j++) {
                        int dbmediaId = dbMedias.get(j).getCommunicationId();
                        if (mediaNewId == dbmediaId) {
                            insertMediaList.add(media);
                            same = true;
                            break;
                        }
                    }
                    //this implies that communication with communicationId does not exists.
                    if (!same) {
                        if (mediaNewId < 0) {
                            deleteMediaList.add(media);
                        } else {
                            insertMediaList.add(media);
                        }
                    }
                }
                //inserting medias.
                if (insertMediaList.size() > 0) {
                    centralDelegate.addCommunicationMedia(insertMediaList);
                }
                //deleting medias received with negative ids.
                if (deleteMediaList.size() > 0) {
                    centralDelegate.deleteCommunicationMediaOnSync(deleteMediaList);
                }
            } else {
                Log.i("Communications List", "communication list is empty");
            }
            Log.i(" ", "safely exited from insert Student communication");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    /**
     * Same store-or-delete split for resources, matched by resource id; stored resources with a
     * thumbnail URL also get their thumbnail downloaded.
     */
    private void insertCommunicationResource(ArrayList<CompositeResourceModel> resourceModels) {
        Log.i(" ", "safely entered into insert resourceModels");
        try {
            // to avoid duplicacy we are checking in the db as well
            if (resourceModels != null && resourceModels.size() > 0) {
                ArrayList<CompositeResourceModel> insertResoureList = new ArrayList<CompositeResourceModel>();
                ArrayList<CompositeResourceModel> dbResources = centralDelegate.getCommunicationResources();
                ArrayList<CompositeResourceModel> deleteResoureList = new ArrayList<CompositeResourceModel>();
                for (int i = 0; i < resourceModels.size(); i++) {
                    CompositeResourceModel resource = resourceModels.get(i);
                    int resourceNewId = resource.getResourceId();
                    //searching for resource in db and adding it into list.
                    boolean same = false;
                    for (int j = 0; j < dbResources.size(); j++) {
                        int dbresourceId = dbResources.get(j).getResourceId();
                        if (resourceNewId == dbresourceId) {
                            insertResoureList.add(resource);
                            same = true;
                            break;
                        }
                    }
                    //this implies that communication with communicationId does not exists.
                    if (!same) {
                        if (resourceNewId < 0) {
                            deleteResoureList.add(resource);
                        } else {
                            insertResoureList.add(resource);
                        }
                    }
                }
                //inserting resources.
                if (insertResoureList.size() > 0) {
                    centralDelegate.addCommunicationResources(insertResoureList);
                    if (insertResoureList.size() > 0) {
                        // download thumbnails of the inserted resources
                        for (CompositeResourceModel insertedResource : insertResoureList) {
                            // Only resources with a non-empty thumbnail URL are downloaded.
                            if ((insertedResource.getThumImageUrl() != null) && !insertedResource.getThumImageUrl().isEmpty()) {
                                GroupDetailOB groupDetailOB = null;
                                try {
                                    // The "Domain Url" setting's file name is used as a group code
                                    // to find the download base URL; this lookup runs for each
                                    // resource, and a failed lookup skips that download.
                                    AppSettingModel fileServerIPAddress = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                                    groupDetailOB = centralDelegate
                                            .getGroupDetailByGroupCode(fileServerIPAddress.getFileName());
                                } catch (BusinessException exp) {
                                    Log.e(TAG, "BusinessException in insertCommunicationResources ", exp);
                                }
                                if (groupDetailOB != null && groupDetailOB.getDownloadDocumentUrl() != null) {
                                    // The thumbnail path is appended to the base URL, and the file
                                    // is named from the resource id, for example resource id 42
                                    // gives resource_42.
                                    String fullPath = groupDetailOB.getDownloadDocumentUrl() + insertedResource.getThumImageUrl();
                                    FileDownloadOnlyUtility downloadOnlyUtility = new FileDownloadOnlyUtility(CommunicationListActivity.this);
                                    String fileName = "resource_" + insertedResource.getResourceId();
                                    downloadOnlyUtility.startDownload(fullPath, fileName);
                                }
                            }
                        }
                    }
                }
                //deleting resources received with negative ids.
                if (deleteResoureList.size() > 0) {
                    centralDelegate.deleteResourcesOnSync(deleteResoureList);
                }
            } else {
                Log.i("Communications List", "communication resources list is empty");
            }
            Log.i(" ", "safely exited from insert Student communication resources");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }
}
