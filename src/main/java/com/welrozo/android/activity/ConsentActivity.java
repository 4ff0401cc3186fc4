/*
 * Shows the consent communications of the session's student as a tappable list read from the local
 * database, and keeps that list in step with the server. onCreate loads session data, fills
 * mConsents from the database, binds the list and then starts getCommunicationsFromServer. The
 * server response is merged into the database by insertCommunications, insertCommunicationMedia
 * and insertCommunicationResource, and then the list is reread and rebound. The sync state is a
 * status code in the session manager that both the bottom sync bar and pull-to-refresh read, so a
 * sync that is still running blocks a new pull. Tapping a row marks it read and opens the consent
 * detail screen for that communication id.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrozo.android.adapter.ConsentAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.CommunicationOperationModel;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentSubjectMapping;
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

public class ConsentActivity extends BaseActivity {
    private static final String TAG = "ConsentList";
    public LinearLayout mLlSelectedItemBorder;
    public LinearLayout mLlActivityDetails;
    ListView mConsentListView;
    Student student = null;
    String studentName = "";
    Resources res = null;
    SessionManager sessionManager = null;
    /**
     * Set to true in setCommunicationAdapter when the layout contains a detail container; nothing
     * in this class sets it back to false.
     */
    boolean mTwoPane = false;
    /**
     * The consents currently shown. getALLCompositeCommunication, setupRecyclerView and the sync
     * callback all reassign it, and the click handler indexes into it by list position, so it must
     * stay the same list the current adapter was built from.
     */
    ArrayList<CompositeCommunication> mConsents = new ArrayList<>();
    String type = null;
    ConsentAdapter mConAdapter = null;
    CompositeCommunication compositecommunication = null;
    CentralDelegate centralDelegate = null;
    private SwipeRefreshLayout swipeContainer;
    private TextView mTxtLastSync;
    private ImageView mSyncStatusIcon;
    private ProgressBar mSyncProgressBar;
    private boolean mbIsDialogOpen = false;
    private AlertDialog mNetworkErrorAlert;
    private RelativeLayout mRelLastSyncBar;
    private Toolbar toolbar;
    private ActionBar consentActionBar;
    private TextView webUrlTextView, headerTxtView, txtErrorMessage;
    private ImageView imageView;
    private LinearLayout mLlErrorLayout;
    private boolean mbIsAlreadyLaunched;
    private String IS_DIALOG_OPEN = "IsDialogOpen";
    private boolean mbIsPullToRefreshRunning;
    private RelativeLayout mRelLayoutCommunication;
    private String mSubjectName = "";
    private String SELECTED_INDEX = "selected_index";
    ArrayList<CompositeResourceModel> resourcesForInsertUpdate = null;
    private String SELECTED_HOMEWORK_NAME = "subject_name";
    private String ALREADY_LAUNCHED = "IsAlreadyLaunched";
    private String FLAG_PULL_TO_REFRESH = "IsPullToRefreshRunning";
    private int mSelectedIndex;
    private String STUDENT_ADMIT_ID = "studentAdmitId";
    ArrayList<CompositeCommunication> communicationsForInsertUpdate = null;
    ArrayList<CompositeResourceModel> allResourceList = null;
    /**
     * Member subscription id, sent as a request field and used as the key for the stored last-sync
     * time. It stays 0 until a subscription is found, and keeps its previous value when a later
     * lookup returns none.
     */
    private int studentAdmitId=0;
    private String COMMUNICATION_ID = "communication_id";
    /**
     * Id of the last tapped communication, stored together with mSelectedIndex by the click
     * handler.
     */
    private int mCommunicationId=0;
    /**
     * Binds the views and tints the toolbar, header and sync bar, then calls getSessionValue,
     * which must run before anything that touches sessionManager or centralDelegate. The cached
     * consents are loaded before setCommunicationAdapter so that it can choose between the list
     * and the error layout, and a server sync starts at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        headerTxtView = (TextView) findViewById(R.id.headerTxtView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtErrorMessage = (TextView) findViewById(R.id.txtErrorMessage);
        mRelLayoutCommunication = (RelativeLayout) findViewById(R.id.rel_communication_content);
        mLlErrorLayout = (LinearLayout) findViewById(R.id.llErrorLayout);
        mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
        mConsentListView = (ListView) findViewById(R.id.listView);
        mLlActivityDetails = (LinearLayout) findViewById(R.id.ll_activity_details);
        headerTxtView.setText(R.string.consent);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.consent_color));
        headerTxtView.setBackgroundColor(ContextCompat.getColor(this, R.color.consent_color));
        mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this, R.color.consent_color));
        setSupportActionBar(toolbar);
        try {
            getSessionValue();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        consentActionBar = getSupportActionBar();
        if (consentActionBar != null) {
            consentActionBar.setDisplayHomeAsUpEnabled(true);
            consentActionBar.setDisplayShowHomeEnabled(true);
            setToolbar(studentName);
        }
        // Reads the local database only; the server refresh comes later in
        // getCommunicationsFromServer, whose callback reloads this list.
        try {
            mConsents = getALLCompositeCommunication(studentId);
        } catch (DbException e) {
            Log.e(TAG, "Error", e);
        }

        setUpSyncBottomBar();
        setCommunicationAdapter();

        mConsentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap remembers the row's communication with its position and id. An unread one
                // (empty viewedOn) gets today's date locally and its read status saved for the
                // session's student. The background of the shared details layout, not of the row,
                // switches to read or unread depending on whether that update returned true, and
                // any failure is only logged.
                compositecommunication = mConsents.get(position);
                if (compositecommunication != null) {
                    mSelectedIndex = position;
                    mCommunicationId=compositecommunication.getCommunicationId();
                    if (mConsents.get(position).getViewedOn().equalsIgnoreCase("") || mConsents.get(position).getViewedOn().isEmpty()) {
                        try {
                            compositecommunication.setViewedOn(DateUtility.getCurrentDateInDDMMFormat());
                            if (centralDelegate.updateCommunicationReadStatus(compositecommunication.getCommunicationId(), sessionManager.getStudentId())) {
                                mLlActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_read_background);
                            } else {
                                mLlActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_unread_background);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Error", e);
                        }
                    }
                }

                // The detail screen opens whether the item was read or not, and receives only the
                // communication id under the "consentcommunicationId" extra.
                Intent consentDetailIntent = new Intent(ConsentActivity.this, ConsentDetailActivity.class);
                consentDetailIntent.putExtra("consentcommunicationId", mConsents.get(position).getCommunicationId());
                startActivity(consentDetailIntent);

            }
        });

        // 2111: sync in progress
        if (mbIsAlreadyLaunched && sessionManager.getContextSpecificSyncStatus() != 2111) {
            // mbIsAlreadyLaunched is set only by getCommunicationsFromServer, so this return skips
            // a new sync only after one has been started on this instance and the stored status is
            // no longer in progress.
            return;
        }
        getCommunicationsFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCommunicationAdapter();
    }

    private void setUpSyncBottomBar() {
        mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
        mTxtLastSync = (TextView) findViewById(R.id.lastsync);
        mTxtLastSync.setSelected(true);

        mSyncStatusIcon = (ImageView) findViewById(R.id.imgSyncStatusIcon);
        mSyncProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    private String getCommunicationLastSync(String str) {
        if (str == "" && str.isEmpty()) {
            return str;
        }
        return DateUtility.getLastSyncCommunications(str);
    }

    /**
     * Rereads consents for the session's student id and builds a fresh ConsentAdapter on each
     * call, so the rows match mConsents. If the query fails, getALLCompositeCommunication returns
     * an empty list, so the list view is bound to an empty adapter rather than keeping the old
     * one.
     */
    private void setupRecyclerView(ListView listView) {
        try {
            mConsents = getALLCompositeCommunication(sessionManager.getStudentId());
            mConAdapter = new ConsentAdapter(mConsents, this);
            mConsentListView.setAdapter(mConAdapter);
        } catch (DbException e) {
            Log.d(TAG, "Error" + e);
        }

    }

    /**
     * Progress callbacks from the base class are only logged here; the visible sync bar is driven
     * by updateContextSpecificDataSync.
     */
    private void updateUIBySyncProgressStatus(int statusCode, String message, int percentage) {
        Log.e(TAG, " Status " + statusCode + "  Message  :: " + message + " Progress  :: " + percentage);
    }

    /**
     * Chooses the layout from the size of mConsents. With one or more consents, the list is shown
     * and rebuilt from the database. With null or zero entries, the list is hidden and the "not
     * available" message is shown.
     */
    private void setCommunicationAdapter() {
        if (mConsents != null && mConsents.size() > 0) {
            mRelLayoutCommunication.setVisibility(View.VISIBLE);
            mLlErrorLayout.setVisibility(View.GONE);
            setupRecyclerView((ListView) findViewById(R.id.listView));

            if (findViewById(R.id.communication_detail_container) != null) {
                // The detail container is only present in two-pane layouts.
                mTwoPane = true;
            }
        } else {
            mRelLayoutCommunication.setVisibility(View.GONE);
            mLlErrorLayout.setVisibility(View.VISIBLE);
            txtErrorMessage.setText(R.string.consent_not_available);
        }

    }

    // Status codes: 2111 in progress, 2112 failed, 2113 data received, 2114 completed.
    private void updateContextSpecificDataSync(int status) {
        Log.e(TAG, "contextSpecificStatus :::::::::::::::::::::   " + status);
        mTxtLastSync.setVisibility(View.VISIBLE);

        // The status icon is hidden for every status. For 2111 the bottom progress bar appears
        // only when no pull-to-refresh is running, since the swipe spinner already shows progress
        // then. Every other status hides the bar, shows the failed text for 2112 and the success
        // text otherwise (2113 and 2114 alike), and stops the swipe spinner, so the spinner
        // already stops at 2113, before the received data is stored.
        try {
            mSyncStatusIcon.setVisibility(View.INVISIBLE);
            if (status == 2111) {
                if (mbIsPullToRefreshRunning) {
                    mSyncProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mSyncProgressBar.setVisibility(View.VISIBLE);
                }

                String failText = String.format(getString(R.string.Context_specific_sync_message), getContextSpecificMessage());
                mTxtLastSync.setText(failText);

            } else {
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                if (status == 2112) {
                    // The text is formatted with an empty argument here, while the error callback
                    // saves a dated version in the session separately.
                    String failText = String.format(getString(R.string.context_specific_sync_failed), "");
                    mTxtLastSync.setText(failText);
                } else {
                    String failText = String.format(getString(R.string.context_specific_sync_success), "");
                    mTxtLastSync.setText(failText);
                }
                onPullToRefreshFinish();


            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns the consent label used in the in-progress message, and also stores it in type.
     */
    private String getContextSpecificMessage() {
        type = getString(R.string.consent);
        return type;
    }

    private void setSwipeContainer() {
        // A pull is refused with a toast while the stored status is 2111 or 2113, that is, while a
        // sync is fetching or storing data, so two requests do not overlap. Without network, the
        // spinner is stopped at once. Otherwise the full server sync runs, and its status updates
        // stop the spinner.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "Starting   swipeContainer.setRefreshing .");
                mbIsPullToRefreshRunning = true;

                if (sessionManager.getContextSpecificSyncStatus() == 2111 || sessionManager.getContextSpecificSyncStatus() == 2113) {
                    Toast.makeText(ConsentActivity.this, R.string.sync_in_progress_wait, Toast.LENGTH_SHORT).show();
                } else {
                    if (CommonUtilities.isNetworkConnected(ConsentActivity.this)) {
                        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                                android.R.color.holo_green_light,
                                android.R.color.holo_orange_light,
                                android.R.color.holo_red_light);
                        getCommunicationsFromServer();

                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                        onPullToRefreshFinish();
                    }
                }
            }
        });
    }

    /**
     * Stops the spinner only if a pull started it, so calls from updateContextSpecificDataSync
     * after a sync started by the menu or onCreate do nothing; the null check covers a screen with
     * no swipe layout attached.
     */
    public void onPullToRefreshFinish() {
        if (mbIsPullToRefreshRunning && swipeContainer != null) {
            Log.e(TAG, "Finished onPullToRefreshFinish");
            mbIsPullToRefreshRunning = false;
            swipeContainer.setRefreshing(false);
        }

    }

    /**
     * Returning true keeps the options menu displayed.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_bar_sync);

        return true;
    }

    /**
     * Uses its own CentralDelegate rather than the field, so it does not depend on
     * getSessionValue. Besides returning the list, it replaces mConsents. A DbException from the
     * query is logged, and the new empty list is returned and kept in mConsents.
     */
    public ArrayList<CompositeCommunication> getALLCompositeCommunication(int studentId) throws DbException {
        mConsents = new ArrayList<>();
        CentralDelegate centralDelegate = new CentralDelegate(this);
        try {
            mConsents = centralDelegate.getLiveCommunications("CONSENT", studentId);
        } catch (DbException e) {
            Log.e(TAG, "DB Error");
        }
        return mConsents;
    }

    /**
     * Set the toolbar title to the given name and handle the back button
     */
    private void setToolbar(String name) {
        // consentActionBar must not be null here; onCreate calls this only inside its null check.
        // An empty name falls back to the app name.
        if (null != toolbar) {
            if (name.equals("")) {
                consentActionBar.setTitle(getString(R.string.app_name));
            } else {
                consentActionBar.setTitle(name);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Creates the delegate and session manager that later methods use, so it must run first. If
     * getStudentDetailsByStudentId throws, studentName is never read and stays "", and onCreate's
     * title then falls back to the app name.
     */
    private void getSessionValue() throws BusinessException {
        centralDelegate = new CentralDelegate(this);
        res = getResources();
        sessionManager = new SessionManager(getApplicationContext());
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    private void getCommunicationsFromServer() {

        // Records that a sync was started on this instance; onCreate's early-return check reads
        // this flag.
        mbIsAlreadyLaunched = true;
        ArrayList<StudentSubscription> subscriptionList = null;
        try {
            // Status 2111 is stored before the subscription lookup, so pull-to-refresh refuses
            // while this request is pending. A BusinessException from the lookup is printed, and
            // the request still goes out with the previous studentAdmitId.
            sessionManager.setContextSpecificSyncStatus(2111);
            updateContextSpecificDataSync(2111);
            subscriptionList = centralDelegate.getMemberSubscriptionDetailsByMemberId(studentId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (subscriptionList != null && subscriptionList.size() > 0) {
            studentAdmitId = subscriptionList.get(0).getMemberSubscriptionId();
        }
        // The last-sync time is stored per admit id under a string key; for example, admit id 57
        // reads the value saved under "57". After a successful response, the server's returned
        // time is saved under the same key, so the next request sends that time.
        String lastSyncDate = sessionManager.getLastSyncValue(Integer.toString(studentAdmitId));

        RestClient communicationRestClient = null;

        Map<String, String> communicationInput = new HashMap<>();
        communicationInput.put("userName", sessionManager.getLoggedInUserName());
        communicationInput.put("password", sessionManager.getPassword());
        communicationInput.put("studentAdmitId", Integer.toString(studentAdmitId));
        communicationInput.put("commType", "");
        communicationInput.put("lastSyncTime", lastSyncDate);

        Log.e(TAG, "Communications input ++++++++++++++++++++++++startSyncCommunications From Communication list activity ++++++++++++++++++++++++++++ ");
        Log.e(TAG, "userName   " + sessionManager.getLoggedInUserName());
        Log.e(TAG, "password   ****");
        Log.e(TAG, "studentAdmitId  " + Integer.toString(studentAdmitId));
        Log.e(TAG, "commType    CONSENT");
        Log.e(TAG, "lastSyncTime   " + lastSyncDate);

        communicationRestClient = createRubixTotalService();

        if (communicationRestClient != null) {
            // The request runs on a new thread and its callbacks arrive on the main thread, which
            // the view updates inside them require. onNext sets 2113, the error callback saves a
            // failure text with the current date and sets 2112, and completion sets 2114. RxJava
            // delivers either the error or the completion callback, never both.
            communicationRestClient.getSpecificCommunications(communicationInput)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mAppsResponse -> {

                        // For HTTP 200, communications, media and resources are merged in that
                        // order, and only then is the new last-sync time saved, so a failure in
                        // any merge skips the save and the old time is sent next time. For any
                        // code the list is reloaded from the database, but an exception in this
                        // block skips that reload too.
                        try {
                            sessionManager.setContextSpecificSyncStatus(2113);
                            updateContextSpecificDataSync(2113);
                            android.util.Log.d(TAG, "onNext Get Communication, code = " + mAppsResponse.toString());
                            if (mAppsResponse.code() == 200) {
                                CommunicationOperationModel communicationResponse = mAppsResponse.body();
                                Log.e(TAG, " Consent list size Activity ::::::::::::  " + (communicationResponse.getCompositeCommunications() != null ? communicationResponse.getCompositeCommunications().size() : 0));
                                insertCommunications(communicationResponse.getCompositeCommunications());
                                insertCommunicationMedia(communicationResponse.getCompositeMediaModelList());
                                insertCommunicationResource(communicationResponse.getCompositeResourceModelList());

                                Log.e(TAG, " Consent Last sync  ::    " + communicationResponse.getLastSyncTime());
                                sessionManager.setLastSyncValue(Integer.toString(studentAdmitId), communicationResponse.getLastSyncTime());
                            }
                            mConsents = centralDelegate.getLiveCommunications("CONSENT", studentId);
                            setCommunicationAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }, throwable -> {
                        String failText = String.format(getString(R.string.context_specific_sync_failed), DateUtility.getLastSyncDateInDDMMFormat());
                        sessionManager.setCommunicationFailedSyncDateTime(failText);
                        sessionManager.setContextSpecificSyncStatus(2112);
                        updateContextSpecificDataSync(2112);
                    }, () -> {
                        sessionManager.setContextSpecificSyncStatus(2114);
                        updateContextSpecificDataSync(2114);
                        android.util.Log.d(TAG, "Get Consent Complete");
                    });
        }

    }

    /**
     * Stores server communications in the local database. Null input returns at once, and an empty
     * list is only logged. Any exception is logged and rethrown wrapped; the sync callback catches
     * it.
     */
    private void insertCommunications(ArrayList<CompositeCommunication> communications) throws Exception {
        Log.i(" ", "safely entered into insert mConsents");
        if (communications == null) {
            return;
        }
        try {

            List<StudentSubjectMapping> subjectList= centralDelegate.getSubjectsStudentMappings();

            // Drop homework communications whose subject is not mapped to the student
            for(int i=communications.size()-1;i>=0;i--){
                if(communications.get(i).getHead().equals("HOMEWORK"))
                {
                    boolean found=false;
                    for(StudentSubjectMapping subject:subjectList)
                    {
                        if(!subject.getSubjectName().equals(communications.get(i).getSubject()))
                        {
                            found=true;
                        }
                        else
                        {
                            found=false;
                            break;
                        }
                    }

                    if(found==true)
                    {
                        communications.remove(i);
                    }
                }
            }

            if (communications != null && communications.size() > 0) {
                ArrayList<CompositeCommunication> communicationsForInsertUpdate = new ArrayList<CompositeCommunication>();
                ArrayList<CompositeCommunication> communications1 = centralDelegate.getAllCommunications();
                ArrayList<CompositeCommunication> communicationsNegDelete = new ArrayList<CompositeCommunication>();
                // Each incoming id is looked up among all stored communications. A match goes to
                // the insert/update batch whatever its sign; an unmatched negative id goes to the
                // delete batch; an unmatched non-negative id is a new row. For example, with
                // stored {5, 9} and incoming {5, -9, 12}, 5 and 12 are upserted and -9 is passed
                // to deleteCommunicationsOnSync. The scan is nested, so its cost grows with
                // incoming count times stored count.
                for (int i = 0; i < communications.size(); i++) {
                    boolean isCommIdMatched = false;
                    CompositeCommunication communication = communications.get(i);
                    int commId = communication.getCommunicationId();

                    for (int j = 0; j < communications1.size(); j++) {
                        if (commId == communications1.get(j).getCommunicationId()) {
                            communicationsForInsertUpdate.add(communication);
                            isCommIdMatched = true;
                            break;
                        }
                    }
                    if (isCommIdMatched == false) {
                        if (commId < 0) {
                            communicationsNegDelete.add(communication);
                        } else {
                            communicationsForInsertUpdate.add(communication);
                        }
                    }
                }
                // Upserts are written before deletions, and each batch call is skipped when its
                // list is empty.
                if (communicationsForInsertUpdate.size() > 0) {
                    centralDelegate.addCommunications(communicationsForInsertUpdate);

                }
                if (communicationsNegDelete.size() > 0) {
                    centralDelegate.deleteCommunicationsOnSync(communicationsNegDelete);
                }
            } else {
                Log.i("Consent List", "mConsents list is empty");
            }

            Log.i(" ", "safely exited from insert Student mConsents");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }


    /**
     * Same merge rule as insertCommunications, but keyed by each media item's communication id.
     * Media for an already stored communication is therefore upserted even when the media record
     * itself is new. Null or empty input is only logged, and errors are rethrown wrapped.
     */
    private void insertCommunicationMedia(ArrayList<CompositeMediaModel> compositeMediaModels) throws Exception {
        Log.i(" ", "safely entered into insert communication media");
        try {
            if (compositeMediaModels != null && compositeMediaModels.size() > 0) {
                ArrayList<CompositeMediaModel> communicationMediaForInsertUpdate = new ArrayList<CompositeMediaModel>();
                ArrayList<CompositeMediaModel> communicationMediaInDb = centralDelegate.getAllCommunicationMedia();
                ArrayList<CompositeMediaModel> communicationMediaNegDelete = new ArrayList<CompositeMediaModel>();
                for (int i = 0; i < compositeMediaModels.size(); i++) {
                    boolean isCommIdMatched = false;
                    CompositeMediaModel media = compositeMediaModels.get(i);
                    int commId = media.getCommunicationId();

                    for (int j = 0; j < communicationMediaInDb.size(); j++) {
                        if (commId == communicationMediaInDb.get(j).getCommunicationId()) {
                            communicationMediaForInsertUpdate.add(media);
                            isCommIdMatched = true;
                            break;
                        }
                    }
                    if (isCommIdMatched == false) {
                        if (commId < 0) {
                            communicationMediaNegDelete.add(media);
                        } else {
                            communicationMediaForInsertUpdate.add(media);
                        }
                    }
                }
                if (communicationMediaForInsertUpdate.size() > 0) {
                    centralDelegate.addCommunicationMedia(communicationMediaForInsertUpdate);

                }
                if (communicationMediaNegDelete.size() > 0) {
                    centralDelegate.deleteCommunicationMediaOnSync(communicationMediaNegDelete);
                }
            } else {
                Log.i("Consent List", "mConsents list is empty");
            }

            Log.i(" ", "safely exited from insert Student mConsents");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }


    /**
     * Same merge rule, keyed by resource id. After the upsert, each upserted resource with a
     * non-empty thumbnail path starts a download. The file name of the "Domain Url" app setting
     * serves as a group code, the group's download base is put in front of the thumbnail path, and
     * the file is saved as "resource_" plus the id; for example, resource 42 becomes
     * "resource_42".
     */
    private void insertCommunicationResource(ArrayList<CompositeResourceModel> resourceModels) throws Exception {
        Log.i(" ", "safely entered into insert resourceModels");
        try {
            if (resourceModels != null && resourceModels.size() > 0) {
                ArrayList<CompositeResourceModel> resourceModelsForInsertUpdate = new ArrayList<CompositeResourceModel>();
                ArrayList<CompositeResourceModel> resourceModelsFetched = centralDelegate.getCommunicationResources();
                ArrayList<CompositeResourceModel> resourceModelsNegDelete = new ArrayList<CompositeResourceModel>();
                for (int i = 0; i < resourceModels.size(); i++) {
                    boolean isResourcedMatched = false;
                    CompositeResourceModel resourceModel = resourceModels.get(i);
                    int resourceId = resourceModel.getResourceId();

                    for (int j = 0; j < resourceModelsFetched.size(); j++) {
                        if (resourceId == resourceModelsFetched.get(j).getResourceId()) {
                            resourceModelsForInsertUpdate.add(resourceModel);
                            isResourcedMatched = true;
                            break;
                        }
                    }
                    if (isResourcedMatched == false) {
                        if (resourceId < 0) {
                            resourceModelsNegDelete.add(resourceModel);
                        } else {
                            resourceModelsForInsertUpdate.add(resourceModel);
                        }
                    }
                }
                if (resourceModelsForInsertUpdate.size() > 0) {
                    centralDelegate.addCommunicationResources(resourceModelsForInsertUpdate);

                    if (resourceModelsForInsertUpdate.size() > 0) {
                        for (CompositeResourceModel model : resourceModelsForInsertUpdate) {
                            if (model.getThumImageUrl() != null && !model.getThumImageUrl().isEmpty()) {
                                GroupDetailOB groupDetailOB = null;
                                try {
                                    // The setting and group lookups run again for every thumbnail.
                                    // A BusinessException here is logged and skips only that
                                    // resource's download, and a group without a download base
                                    // also skips it.
                                    AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                                    groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
                                } catch (BusinessException e) {
                                    Log.e(TAG, "BusinessException in insertCommunicationResources ", e);
                                }

                                if (groupDetailOB != null && groupDetailOB.getDownloadDocumentUrl() != null) {
                                    String resourceUrl = groupDetailOB.getDownloadDocumentUrl() + model.getThumImageUrl();
                                    FileDownloadOnlyUtility fileDownloadOnlyUtility = new FileDownloadOnlyUtility(ConsentActivity.this);
                                    fileDownloadOnlyUtility.startDownload(resourceUrl, "resource_" + model.getResourceId());
                                }
                            }
                        }

                    }
                }
                // Deletions for unmatched negative resource ids run after the upserts and after
                // the downloads have been started.
                if (resourceModelsNegDelete.size() > 0) {
                    centralDelegate.deleteResourcesOnSync(resourceModelsNegDelete);
                }
            } else {
                Log.i("Consent List", "mConsents resources list is empty");
            }

            Log.i(" ", "safely exited from insert Student mConsents resources");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * Forwards progress reports from the base class to updateUIBySyncProgressStatus.
     */
    @Override
    public void onSyncProgressStatus(int statusCode, String message, int percentage) {
        Log.d(TAG, " onSyncProgressStatus called ");
        updateUIBySyncProgressStatus(statusCode, message, percentage);
    }

    /**
     * Home finishes this screen and navigates up. The sync item starts the same server sync as
     * onCreate when the network state reports enabled; otherwise it shows the unreachable-network
     * toast, and a NoNetworkException is only printed. Both handled items return true, so the base
     * class does not process them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();

            NavUtils.navigateUpTo(this, new Intent(this, ConsentActivity.class));
            return true;
        }
        if (id == R.id.action_bar_sync) {
            try {
                if (ntwrkSt.isNetworkEnabled()) {
                    getCommunicationsFromServer();
                } else {
                    Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                }
            } catch (NoNetworkException e) {
                e.printStackTrace();
            }


            return true;
        }


        return super.onOptionsItemSelected(item);
    }

}
