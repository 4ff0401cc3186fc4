/*
 * Lists the schools assigned to the signed-in teacher, page by page, and opens the dashboard for
 * the one tapped. Pages arrive as Handler messages from the central delegate. Each page is
 * deduplicated and appended to organizationsList, and each school's usage table is built once into
 * SchoolUsageMap, which the adapter reads when binding rows. Scrolling to the end requests the
 * next offset. The search button filters the loaded names and falls back to an online search
 * through the view model, while the close icon clears the list and reloads from offset 0. A status
 * label tracks fetching, success and failure, and feature settings show or hide the add-school and
 * follow-up buttons.
 */
package com.welrozo.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.entity.FollowUpModel;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.PoBillingModel;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.model.SchoolPODetails;
import com.welrozo.android.model.SchoolUsage;
import com.welrozo.android.model.SpocSchool;
import com.welrozo.android.util.CircleTransform;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.viewmodel.OrganizationActivityViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class OrganizationActivity extends RTBaseActivity {
    public static String TAG = OrganizationActivity.class.getSimpleName();
    TextView fileNotFoundTxtView;
    TextView headerTxtView = null;
    /**
     * Adapter shown by the list. It is replaced on search, close and retry, so any code that uses
     * it must reread this field rather than keep a reference.
     */
    OrganisationAdapter organisationAdapter = null;
    /**
     * Backing list of the default adapter. Pages are appended here, and the default item-click
     * listener indexes it by position, so the adapter and the listener must refer to this same
     * list.
     */
    ArrayList<RTOrganization> organizationsList = null;
    /**
     * Most recent page delivered to the loading handler, also reused as scratch space while that
     * page is deduplicated.
     */
    ArrayList<RTOrganization> tempLimitOrganizationsList = null;
    /**
     * Results of the last local filter or online search. It is null until the first search, and
     * both the filtered adapter and its click listener read it.
     */
    ArrayList<RTOrganization> filterOrganizationList = null;
    /**
     * Maps an organization id to its prebuilt usage table. The same map instance is handed to
     * every adapter, so tables built by any load stay available after the adapter is swapped.
     */
    HashMap<Integer, TableLayout> SchoolUsageMap = new HashMap<Integer, TableLayout>();
    /**
     * Written while binding each row with that row's billing message count, so after a pass it
     * holds the value of the last row bound.
     */
    int poMsg = 0;
    ListView galleryGirdView;
    private Button btnSearch;
    TextView txtLoading;
    String currentDate;
    /**
     * Status label. showLastSync writes it and, after a failure, turns it into a retry button.
     */
    private TextView mLastSyncTV;
    private String mLastSyncMessage;
    /**
     * Last status accepted by showLastSync(int). A value of 2 keeps the fetching message from
     * being replaced by a plain display request.
     */
    private int mPrevStatus;
    private SessionManager appSessionManager;
    private int teacherId;
    private RTCentralDelegate mCentralDelegate;
    private RTDateUtility dateUtils;
    private FloatingActionButton fab_add_school;
    private CompositeDisposable mCompositeDisposable;
    private OrganizationActivityViewModel mViewModel;
    private RTViewModelFactory mViewModelFactory;
    private RTNetworkStatus networkStatus;

    /**
     * Set from the ADD SCHOOL feature setting; it decides whether the add-school button is
     * visible.
     */
    private boolean mIsAddSchool;
    /**
     * Request code for AddNewSchoolActivity, checked again in onActivityResult.
     */
    private final int RESULT_CODE = 1010;
    private EditText mSearchView;
    ImageView imgClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            setContentView(R.layout.activity_orgnization);

            // The view model comes from the injected factory, and its search call feeds
            // searchOnlineSchool.
            mViewModelFactory = RTInjection.provideViewModelFactory(this);
            mCompositeDisposable = new CompositeDisposable();
            mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(OrganizationActivityViewModel.class);

            // Views must be bound before the first load, because the loading handler and the
            // status label write to them.
            findViewById();
            getIntentValue();
            appSessionManager = new SessionManager(this);
            // Marks the session as a teacher login before the teacher id is read from the session.
            appSessionManager.setLoginType("login_teacher");;
            teacherId = sessionManager.getTeacherId();

            // Puts the label into the fetching state before any data arrives. Later plain
            // refreshes keep it there until a success or failure status replaces it.
            showLastSync(2);

            // Today's date string, used by dateDiff in every bound row to measure contract end
            // dates.
            currentDate = RTDateUtility.getCurrentDateInDDMMFormat();
            mCentralDelegate = new RTCentralDelegate(this);
            organizationsList = new ArrayList<>();
            // Size of the teacher's school list as returned without an offset. The scroll listener
            // subtracts it from the last visible position to compute the next page offset.
            localSchoolCount = centralDelegate.getAllOrganizationListByTeacherId(teacherId).size();
            Log.e(TAG, "LocalSchoolCount=" + localSchoolCount);
            headerTxtView.setText(R.string.select_your_institution);
            // The adapter is created over organizationsList itself before loading, so pages the
            // handler appends appear after notifyDataSetChanged without building a new adapter.
            organisationAdapter = new OrganisationAdapter(getApplicationContext(), organizationsList, SchoolUsageMap);
            galleryGirdView.setAdapter(organisationAdapter);

            // Loads the first page at offset 0 with a progress dialog. The lLimit field stays 0,
            // because the method parameter of the same name shadows it.
            getSpocSchoolList(lLimit, true);

            galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position maps straight into organizationsList because the default
                    // adapter is built over that list.
                    RTOrganization org = organizationsList.get(position);
                    int selectedSchoolId = org.getOrganizationId();
                    // The chosen school id goes into the session before MainDashboard starts; the
                    // school name travels as an extra.
                    sessionManager.setOrgnizationToSession(selectedSchoolId);
                    Intent intent = new Intent(OrganizationActivity.this, MainDashboard.class);
                    intent.putExtra("SPOC_SCHOOL_NAME", org.getOrganizationName());
                    OrganizationActivity.this.startActivity(intent);
                }
            });

            // Makes the button semi-transparent. Whether it is shown at all is decided later by
            // getActiveFeatures.
            fab_add_school.setAlpha(0.6f);
            fab_add_school.setOnClickListener(v -> {
                Intent i = new Intent(OrganizationActivity.this, AddNewSchoolActivity.class);
                startActivityForResult(i, RESULT_CODE);
            });

        } catch (Exception e) {
            // Any failure during setup is only logged, and the feature checks below still run.
            Log.e("--ERROR--", "ERROR", e);
        }
        // Feature settings are read for the teacher and school stored in the session. Both calls
        // use mCentralDelegate, which is assigned earlier in the try block.
        getActiveFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
        getFollowupFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());

    }

    /**
     * Starting offset for the first page and for the failure retry in showLastSync.
     */
    int lLimit = 0;
    int uLimit = 10;
    /**
     * True from the moment a page is requested until its handler message arrives or the request
     * throws. The scroll listener checks it so that requests do not overlap.
     */
    private boolean mIsPageLoading;

    /**
     * Requests one page of schools starting at lLimit. The result comes back as a Message: arg1 1
     * with the page list in obj means success, and arg1 0 means failure. Any other value only
     * resets the loading flag.
     */
    void getSpocSchoolList(int lLimit, boolean isProgressDialogNeeded) {
        mIsPageLoading = true;
        try {
            // A Handler built without a Looper argument binds to the calling thread's looper, here
            // the main thread, so the callback may touch views.
            Handler loadingHandler = new Handler(message -> {
                mIsPageLoading = false;
                if (message.arg1 == 1) {
                    if (message.obj != null) {
                        tempLimitOrganizationsList = (ArrayList<RTOrganization>) message.obj;
                        // Usage tables are built before deduplication, so a repeated school simply
                        // overwrites its map entry with a fresh table.
                        for (int j = 0; j < tempLimitOrganizationsList.size(); j++) {
                            TableLayout layout = addData((ArrayList<SchoolUsage>) tempLimitOrganizationsList.get(j).getSchoolUsage(), tempLimitOrganizationsList.get(j).getOrganizationId());
                            SchoolUsageMap.put(tempLimitOrganizationsList.get(j).getOrganizationId(), layout);
                            Log.d(TAG, "SchoolUsageMapsize onCreate" + SchoolUsageMap.size());
                        }

                        // drop duplicates while keeping the order
                        LinkedHashSet<RTOrganization> hashSet = new LinkedHashSet<>(tempLimitOrganizationsList);
                        tempLimitOrganizationsList.clear();
                        tempLimitOrganizationsList.addAll(hashSet);
                        if (tempLimitOrganizationsList.size() > 0) {
                            // A non-empty page is appended after the existing rows; an empty page
                            // changes nothing.
                            organizationsList.addAll(tempLimitOrganizationsList);
                        }
                        if (organisationAdapter != null) {
                            // The combined list is deduplicated again, so a school delivered in
                            // two overlapping pages appears once, at its first position. Equality
                            // is decided by RTOrganization's equals and hashCode.
                            LinkedHashSet<RTOrganization> hashSet1 = new LinkedHashSet<>(organizationsList);
                            organizationsList.clear();
                            organizationsList.addAll(hashSet1);
                            organisationAdapter.notifyDataSetChanged();
                        }

                        // The success status shows the stored last sync time.
                        showLastSync(1);
                    }

                } else if (message.arg1 == 0) {
                    showLastSync(0);
                }

                // Returning true marks the message as handled.
                return true;
            });

            // The delegate's direct return value is stored too, but the handler overwrites this
            // field when the page message arrives.
            tempLimitOrganizationsList = centralDelegate.getAllOrganizationListByTeacherId(teacherId, lLimit, loadingHandler, isProgressDialogNeeded);
        } catch (Exception e) {
            // If the request throws, the loading flag is cleared here so that scrolling can
            // request again.
            mIsPageLoading = false;
            Log.e("--ERROR--", "ERROR", e);
            txtLoading.setVisibility(View.GONE);
        }
        // This runs right after the request is issued, before the page arrives, and hides the
        // loading text.
        if (organisationAdapter != null) {

            organisationAdapter.notifyDataSetChanged();
            txtLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is refreshed only when a stored sync time exists and the label differs from
        // it, ignoring case. showLastSync writes either a status message or the time with a Last
        // Sync prefix, so only an exact match skips the refresh.
        if (mPreferencesManager != null) {
            if (mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null) {
                if (mLastSyncTV != null) {
                    if (!mLastSyncTV.getText()
                            .toString()
                            .equalsIgnoreCase(mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"))) {
                        showLastSync();
                    }
                }
            }
        }
        // Settings are reread on every resume, so changes made while another screen was open take
        // effect here.
        getActiveFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
        getFollowupFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
    }

    /**
     * Binds the views and installs the scroll, search and close listeners. It must run before
     * anything uses those fields.
     */
    private void findViewById() {
        galleryGirdView = findViewById(R.id.orgnization_grid);
        btnSearch = findViewById(R.id.btn_search);
        headerTxtView = findViewById(R.id.headerTxtView);
        txtLoading = findViewById(R.id.txt_loading);
        mLastSyncTV = findViewById(R.id.lastsync);
        fab_add_school = findViewById(R.id.fab_add_school);
        // The network helper is created here because both the search button and the follow-up
        // buttons check it before going online.
        networkStatus = new RTNetworkStatus(this);
        mSearchView = findViewById(R.id.school_search);
        imgClose = findViewById(R.id.img_close);


        galleryGirdView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Every scroll state change shows the loading text, and the delayed task below
                // hides it again after 10 seconds.
                txtLoading.setVisibility(View.VISIBLE);

                // load the next page once the end of the list is reached
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Fires when the last visible row, adjusted by header and footer counts,
                    // reaches the adapter's last index. For example, with 10 rows and no headers
                    // or footers, last visible position 9 meets 10 - 1.
                    if (galleryGirdView.getLastVisiblePosition() - galleryGirdView.getHeaderViewsCount() - galleryGirdView.getFooterViewsCount() >= (organisationAdapter.getCount() - 1)) {
                        Log.e(TAG, "List=" + organisationAdapter.getCount());
                        Log.e(TAG, "List=" + galleryGirdView.getHeaderViewsCount());
                        Log.e(TAG, "List=" + galleryGirdView.getLastVisiblePosition());
                        try {
                            // Next lower limit is the last visible position minus the initially
                            // counted local schools, plus one. For example, last visible 19 with
                            // localSchoolCount 10 gives 10.
                            // Offset 0 is the first page, local schools included: once that
                            // page has filled the list it is not asked for again, nor is any page
                            // while one is still loading.
                            int NLlimit = galleryGirdView.getLastVisiblePosition() - localSchoolCount + 1;
                            Log.e(TAG, "LLimit=" + NLlimit);

                            if (!mIsPageLoading && (NLlimit > 0 || organizationsList.isEmpty()))
                                getSpocSchoolList(NLlimit, true);

                        } catch (Exception e) {
                            // A failure while requesting the page is printed, and the list stays
                            // as it is.
                            e.printStackTrace();
                        }


                    }
                }
                // Hides the loading text after 10 seconds whether or not a page was requested.
                // Each scroll state change posts another such task.
                if (txtLoading.getVisibility() == View.VISIBLE) {
                    txtLoading.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txtLoading.setVisibility(View.GONE);
                        }
                    }, 10000);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Search runs only with network, even the local filtering, because an empty local result
        // falls back to an online search.
        btnSearch.setOnClickListener(view -> {

            if (networkStatus.isNetworkEnabled()) {
                String search = mSearchView.getText().toString();
                // An empty query marks the field with an error instead of filtering.
                if (mSearchView.getText().length() > 0) {
                    Timber.e(TAG, "Search= " + search);
                    int search_length = search.length();

                    if (null != organizationsList) {
                        if (organizationsList.size() > 0) {
                            filterOrganizationList = new ArrayList<>();
                            filterOrganizationList.clear();

                            // Case-insensitive substring match on the trimmed name. Names shorter
                            // than the query are skipped before the contains test; for example,
                            // the query pub matches Public School.
                            for (int k = 0; k < organizationsList.size(); k++) {
                                String search_name = organizationsList.get(k).getOrganizationName().trim().toLowerCase();
                                if (search_length <= search_name.length()) {
                                    boolean isMatched = search_name.contains(search.toLowerCase());
                                    if (isMatched) {
                                        filterOrganizationList.add(organizationsList.get(k));

                                    }


                                }

                            }
                            // When every loaded school matches, the filtered list holds the same
                            // schools as the full list. The full list is then shown, and the click
                            // listener indexes organizationsList.
                            if (filterOrganizationList.size() == organizationsList.size()) {
                                organisationAdapter = new OrganisationAdapter(this, organizationsList, SchoolUsageMap);
                                galleryGirdView.setAdapter(organisationAdapter);
                                galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    public void onItemClick(AdapterView<?> parent, View view,
                                                            int position, long id) {
                                        RTOrganization org = organizationsList.get(position);
                                        int selectedSchoolId = org.getOrganizationId();
                                        sessionManager.setOrgnizationToSession(selectedSchoolId);
                                        Intent intent = new Intent(OrganizationActivity.this, MainDashboard.class);
                                        intent.putExtra("SPOC_SCHOOL_NAME", org.getOrganizationName());
                                        OrganizationActivity.this.startActivity(intent);
                                        // Triggering the close icon after opening the dashboard
                                        // resets the search and reloads from offset 0.
                                        imgClose.performClick();

                                    }
                                });
                            } else {
                                // Otherwise the adapter is built over filterOrganizationList
                                // itself, which lets handleResponse fill that same list and
                                // refresh with notifyDataSetChanged.
                                organisationAdapter = new OrganisationAdapter(this, filterOrganizationList, SchoolUsageMap);
                                galleryGirdView.setAdapter(organisationAdapter);
                                // With no local match, the online search runs, and its results
                                // fill the empty filtered list shown now.
                                if (filterOrganizationList.size() == 0) {
                                    searchOnlineSchool(search);

                                }
                                galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    public void onItemClick(AdapterView<?> parent, View view,
                                                            int position, long id) {
                                        // Indexes filterOrganizationList, matching the filtered
                                        // adapter.
                                        RTOrganization org = filterOrganizationList.get(position);
                                        int selectedSchoolId = org.getOrganizationId();
                                        sessionManager.setOrgnizationToSession(selectedSchoolId);
                                        Intent intent = new Intent(OrganizationActivity.this, MainDashboard.class);
                                        intent.putExtra("SPOC_SCHOOL_NAME", org.getOrganizationName());
                                        OrganizationActivity.this.startActivity(intent);
                                        imgClose.performClick();
                                    }
                                });

                            }

                        }

                    }


                } else {
                    mSearchView.setError("Required");
                }
            } else {
                // Without network, neither the filter nor the online search runs; only a toast is
                // shown.
                Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT).show();

            }

        });

        // Resets the search. The new adapter is built over organizationsList and the list is then
        // emptied, so the view shows no rows until the first page is reloaded below and appended
        // to that same list.
        imgClose.setOnClickListener(v -> {
            organisationAdapter = new OrganisationAdapter(this, organizationsList, SchoolUsageMap);
            organizationsList.clear();
            galleryGirdView.setAdapter(organisationAdapter);
            galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Restores the default listener, which indexes organizationsList again.
                    RTOrganization org = organizationsList.get(position);
                    int selectedSchoolId = org.getOrganizationId();
                    sessionManager.setOrgnizationToSession(selectedSchoolId);
                    Intent intent = new Intent(OrganizationActivity.this, MainDashboard.class);
                    intent.putExtra("SPOC_SCHOOL_NAME", org.getOrganizationName());
                    OrganizationActivity.this.startActivity(intent);
                    imgClose.performClick();
                }
            });
            // filterOrganizationList is null until the first search, hence the check.
            if (filterOrganizationList != null) {
                filterOrganizationList.clear();

            }
            // Reloads from offset 0 with a progress dialog, then empties the search field for the
            // next query.
            getSpocSchoolList(0, true);
            mSearchView.setText("");

        });
    }

    /**
     * Asks the view model for schools matching the name. The work runs on the IO scheduler and
     * results are delivered on the main thread, where handleResponse updates the list. The
     * subscription is kept in mCompositeDisposable so that onStop can cancel it.
     */
    void searchOnlineSchool(String schoolName) {
        mCompositeDisposable.add(mViewModel.getSpocSchoolsSearch(teacherId, schoolName, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponse, this::handleError));
    }

    /**
     * Every error, of any kind, ends in the same short toast and leaves the list unchanged.
     */
    private void handleError(Throwable throwable) {
        Toast.makeText(this, "Try Again..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts each returned school into an RTOrganization and shows them through the filtered
     * adapter. It relies on that adapter having been built over filterOrganizationList, which the
     * search button does when no local school matched.
     */
    private void handleResponse(List<SpocSchool> spocSchools) {
        Log.e(TAG, "SearchSize=" + spocSchools.size());
        if (spocSchools.size() > 0) {
            filterOrganizationList.clear();
            for (SpocSchool spSchool : spocSchools) {
                // Only the id, name, group code, usage, purchase order details and follow-up data
                // come from the response. The other fields get fixed placeholder values.
                RTOrganization orgs = new RTOrganization();
                orgs.setOrganizationId(spSchool.getSchoolId());
                orgs.setOrganizationName(spSchool.getSchoolName());
                orgs.setGroupCode(spSchool.getGroupCode());
                orgs.setOrganizationImageURL("");
                orgs.setOrganizationRegNo("000");
                orgs.setEstablishedDate("10/10/2018");
                orgs.setStatus("ACTIVE");
                orgs.setNotes("");
                orgs.setSchoolUsage(spSchool.getSchoolUsage());
                orgs.setSchoolPODetails(spSchool.getSchoolPODetails());
                orgs.setFollowUpData(spSchool.getFollowUpData());
                // The follow-up date comes from the follow-up data when present; otherwise a fixed
                // timestamp is set.
                if (spSchool.getFollowUpData() != null)
                    orgs.setFollow_up_date(spSchool.getFollowUpData().getFollow_up_date());
                else
                    orgs.setFollow_up_date(new Timestamp(1779250540110L));
                filterOrganizationList.add(orgs);
            }
            // Sorted by RTOrganization's natural ordering, so that type must implement Comparable.
            Collections.sort(filterOrganizationList);
            // No usage tables are built for these results. Their usage area is hidden unless an
            // earlier load already put their id into SchoolUsageMap.
            organisationAdapter.notifyDataSetChanged();
        } else {
            // An empty response keeps the current, empty filtered list on screen.
            Toast.makeText(this, "No Result Found", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Reads the launching Intent, but takes no extras from it.
     */
    private void getIntentValue() {
        Intent intent = getIntent();
    }

    /**
     * Requests the plain last-sync display, status 4. showLastSync turns this into the fetching
     * message while a fetch is still marked as in progress.
     */
    private void showLastSync() {
        showLastSync(4);
    }

    // status: 0 = failure, 1 = success, 2 = fetching, 4 = display last sync time
    private void showLastSync(int status) {
        // A display request (4) that arrives while the last accepted status is fetching (2)
        // becomes 2 without updating mPrevStatus, so the fetching message stays until 0 or 1
        // arrives. Any other status is recorded. For example, 2 then 4 shows fetching, while 2
        // then 1 then 4 shows the time.
        if (mPrevStatus == 2 && status == 4) {
            status = 2;
        } else {
            mPrevStatus = status;
        }
        switch (status) {
            case 0:
                // On failure, the label becomes tappable and retries a full load.
                mLastSyncMessage = getString(R.string.error_fetching_orgs);
                // The retry shows the fetching state first, then requests from the lLimit field.
                // On success it replaces organizationsList with the returned list and builds a new
                // adapter over it, whereas the paged path appends.
                mLastSyncTV.setOnClickListener(v -> {
                    showLastSync(2);
                    try {
                        Handler loadingHandler = new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                if (message.arg1 == 1) {
                                    if (message.obj != null) {
                                        // The list reference is replaced here, so the default
                                        // click listener, which reads this field, follows the new
                                        // list.
                                        organizationsList = (ArrayList<RTOrganization>) message.obj;
                                        for (int j = 0; j < organizationsList.size(); j++) {
                                            TableLayout layout = addData((ArrayList<SchoolUsage>) organizationsList.get(j).getSchoolUsage(), organizationsList.get(j).getOrganizationId());
                                            SchoolUsageMap.put(organizationsList.get(j).getOrganizationId(), layout);
                                        }
                                        organisationAdapter = new OrganisationAdapter(getApplicationContext(), organizationsList, SchoolUsageMap);
                                        galleryGirdView.setAdapter(organisationAdapter);
                                        showLastSync(1);
                                    }

                                } else if (message.arg1 == 0) {
                                    showLastSync(0);
                                }

                                return true;
                            }
                        });


                        // As in the paged load, the direct return value is overwritten when the
                        // handler receives a successful page.
                        organizationsList = centralDelegate.getAllOrganizationListByTeacherId(teacherId, lLimit,
                                loadingHandler, true);

                    } catch (BusinessException be) {
                        Log.e(TAG, "Error", be);
                    }


                });
                break;
            case 1:
                // The success text is the stored sync time with a prefix.
                mLastSyncMessage = String.format("Last Sync: %s",
                        mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"));
                break;
            case 2:
                mLastSyncMessage = getString(R.string.fetching_data_plz_wait);
                break;
            // Status 4 and any unknown value give the same sync-time text as success.
            default:
                mLastSyncMessage = String.format("Last Sync: %s",
                        mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"));
                break;
        }

        // Without a stored sync time, the label is hidden instead of updated, whatever the status.
        if (mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null) {
            mLastSyncTV.setText(mLastSyncMessage);
        } else {
            mLastSyncTV.setVisibility(View.GONE);
        }


    }

    /**
     * Back leads to logout() only when the teacher has more than one school and more than one
     * teacher is stored; otherwise it is a normal back. If reading the teachers throws, neither
     * happens and the press is ignored.
     */
    @Override
    public void onBackPressed() {
        ArrayList<RTOrganization> organisationList = null;
        try {
            // A failed lookup leaves the list null, which falls through to a normal back.
            organisationList = centralDelegate.getAllOrganizationListByTeacherId(sessionManager.getTeacherId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (organisationList != null && organisationList.size() > 1) {
            try {
                if (centralDelegate.getAllTeacherList().size() > 1) {
                    logout();
                } else {
                    super.onBackPressed();
                }
            } catch (BusinessException be) {
                Log.e(TAG, "Error in fetch all teachers", be);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void refreshView() {
        // Runs the same label check and feature reload as onResume.
        Log.d(TAG, " Refresh View : Called ");
        if (mPreferencesManager != null) {
            if (mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null) {
                if (mLastSyncTV != null) {
                    if (!mLastSyncTV.getText()
                            .toString()
                            .equalsIgnoreCase(mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"))) {
                        showLastSync();
                    }
                }
            }
        }
        getActiveFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
        getFollowupFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
    }


    /**
     * Binds each RTOrganization to a row showing its name, address, purchase order summary, usage
     * table, contacts and follow-up dates. It keeps the list reference it was given, so changes to
     * that list show after notifyDataSetChanged. The usage map is shared with the activity in the
     * same way.
     */
    class OrganisationAdapter extends BaseAdapter {
        /**
         * This empty map is replaced by the constructor argument.
         */
        HashMap<Integer, TableLayout> SchoolUsageMap = new HashMap<>();

        private Context context;
        private ArrayList<RTOrganization> organizations;

        public OrganisationAdapter(Context context, ArrayList<RTOrganization> organizations, HashMap<Integer, TableLayout> SchoolUsageMap) {
            super();
            this.context = context;
            this.organizations = organizations;
            this.SchoolUsageMap = SchoolUsageMap;

        }

        @Override
        public int getCount() {
            return organizations.size();
        }

        @Override
        public RTOrganization getItem(int position) {
            return organizations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, not the organization id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View view;
            // The inflater comes from the activity's system service, not from the context passed
            // to the constructor.
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RTOrganization organization = organizations.get(position);
            // New rows inflate the layout and cache their views in a ViewHolder. Recycled rows
            // reuse those views and first detach any usage table left from the previous school.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the layout root's own layout parameters are
                // not applied.
                view = vi.inflate(R.layout.orgnization_item, null);
                holder.imageview = view.findViewById(R.id.thumbImage);
                holder.id = position;
                holder.orgnizationNameTxtView = view.findViewById(R.id.orgnizationNameTxtView);
                holder.orgnizationUsageLayout = view.findViewById(R.id.orgnizationUsageLayout);
                holder.po = view.findViewById(R.id.po);
                holder.addr = view.findViewById(R.id.addr);
                holder.spoc_details = view.findViewById(R.id.spoc_details);
                holder.whatsapp = view.findViewById(R.id.whatsapp);
                holder.call = view.findViewById(R.id.quickcall);
                holder.princi_details = view.findViewById(R.id.princi_details);
                holder.whatsapp2 = view.findViewById(R.id.whatsapp2);
                holder.call2 = view.findViewById(R.id.quickcall2);
                holder.followup = view.findViewById(R.id.follow_up);
                holder.txtNextDate = view.findViewById(R.id.txt_next_date);
                holder.txtDaysRemain = view.findViewById(R.id.txt_days_remaining);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
                View v = holder.orgnizationUsageLayout.getChildAt(0 /*index*/);
                if (v != null && v instanceof TableLayout) {
                    holder.orgnizationUsageLayout.removeView(v);
                }


            }
            if (organization != null) {

                // mIsFollowUp is read at bind time, so a settings change shows on rows bound
                // afterwards.
                if (mIsFollowUp){
                    holder.followup.setVisibility(View.VISIBLE);
                }else {
                    holder.followup.setVisibility(View.GONE);
                }


                // Every row shows the same school icon, cropped to a circle.
                Picasso.get().load(R.drawable.ic_school_selection).transform(new CircleTransform()).into(holder.imageview);
                if (organization.getGroupCode() != null) {
                    // Rows are numbered from 1. For example, position 2 with group code G gives 3
                    // Name(G), and without a group code it gives 3 Name.
                    holder.orgnizationNameTxtView.setText(String.format("%d %s", (position + 1), (organization.getOrganizationName() + "(" + organization.getGroupCode() + ")")));

                } else {
                    holder.orgnizationNameTxtView.setText(String.format("%d %s", (position + 1), organization.getOrganizationName()));
                }


                // Opening follow-ups needs network. The school's id and name go to
                // FollowupActivity as extras.
                holder.followup.setOnClickListener(v -> {
                    if (networkStatus.isNetworkEnabled()) {
                        Intent i = new Intent(OrganizationActivity.this, FollowupActivity.class);
                        i.putExtra("KEY_ORGANISATION_ID", organization.getOrganizationId());
                        i.putExtra("KEY_ORGANISATION_NAME", organization.getOrganizationName());
                        startActivity(i);
                    } else {
                        Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();

                    }
                });

                SchoolPODetails schoolPODetails = organization.getSchoolPODetails();
                // Without purchase order details, an empty object is used so that the text below
                // falls back to '-'. The usage area and all contact buttons are hidden at this
                // point.
                if (schoolPODetails == null) {
                    schoolPODetails = new SchoolPODetails();
                    holder.orgnizationUsageLayout.setVisibility(View.GONE);
                    holder.orgnizationNameTxtView.setVisibility(View.VISIBLE);
                    holder.whatsapp.setVisibility(View.GONE);
                    holder.call.setVisibility(View.GONE);
                    holder.whatsapp2.setVisibility(View.GONE);
                    holder.call2.setVisibility(View.GONE);

                }
                // The address line reads type | address, district, state, with '-' for each
                // missing part.
                StringBuilder addr = new StringBuilder();
                addr.append(schoolPODetails.getSchool_Type() == null ? "-" : schoolPODetails.getSchool_Type());
                addr.append(" | ");
                addr.append(schoolPODetails.getSchool_Address() == null ? "-" : schoolPODetails.getSchool_Address());
                addr.append(", ");
                addr.append(schoolPODetails.getDistrict() == null ? "-" : schoolPODetails.getDistrict());
                addr.append(", ");
                addr.append(schoolPODetails.getState() == null ? "-" : schoolPODetails.getState());

                holder.addr.setText(addr.toString());

                PoBillingModel billingModel = schoolPODetails.getBillingModel();
                SpannableString s = new SpannableString("");
                // With billing data, the contract end date is compared against today in days. For
                // example, an end date 20 days ahead gives 20, which is below 31, so it is drawn
                // in red; a past date gives a negative count and is red as well.
                if (billingModel != null) {
                    Log.e(TAG, "diff" + dateDiff(currentDate, billingModel.getContract_end_period()));
                    // contract ending within a month is shown in red
                    if (Integer.parseInt(dateDiff(currentDate, billingModel.getContract_end_period())) < 31) {
                        s = new SpannableString(billingModel.getContract_end_period());
                        s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);

                    } else {
                        s = new SpannableString(billingModel.getContract_end_period());
                    }
                    // The billing message count is cast to int, both for poMsg and for the last
                    // part of the summary.
                    poMsg = (int) billingModel.getMsg();
                } else {
                    s = new SpannableString("-");
                    poMsg = 0;
                }


                StringBuilder po_text = new StringBuilder();

                // The summary starts with the order value followed by ' | '. When the value is
                // missing, only '-' is shown, without the separator.
                SpannableString spanString1 = new SpannableString(schoolPODetails.getOrder_value() == null ? "-" : schoolPODetails.getOrder_value() + " | ");

                holder.po.setText(spanString1);
                // Appending the spannable keeps its red colour in the TextView.
                holder.po.append(s);
                holder.po.append(" | " + (schoolPODetails.getBusiness_Partner_Name() == null ? "-" : schoolPODetails.getBusiness_Partner_Name()));
                holder.po.append(" | " + (schoolPODetails.getSales_person() == null ? "-" : schoolPODetails.getSales_person()));
                if (billingModel != null) {
                    holder.po.append(" | " + (int) billingModel.getMsg());
                }

                // The usage table comes from the shared map by organization id. A school missing
                // from the map gets its usage area hidden.
                TableLayout usageList = SchoolUsageMap.get(organization.getOrganizationId());

                if (usageList != null) {
                    // If a table is still the first child, it is only removed, and this school's
                    // table is not added in this pass.
                    View v = holder.orgnizationUsageLayout.getChildAt(0 /*index*/);
                    if (v != null && v instanceof TableLayout) {
                        holder.orgnizationUsageLayout.removeView(v);
                    } else {
                        holder.orgnizationUsageLayout.setVisibility(View.VISIBLE);

                        // A view can have only one parent, and adding one that still has a parent
                        // throws. The cached table is therefore first detached from whichever row
                        // showed it last.
                        ViewGroup parent3 = (ViewGroup) usageList.getParent();
                        if (parent3 != null) {
                            parent3.removeView(usageList);
                        }
                        holder.orgnizationUsageLayout.addView(usageList);
                    }


                } else {
                    holder.orgnizationUsageLayout.setVisibility(View.GONE);
                }


                holder.spoc_details.setText(schoolPODetails.getSPOC_Name() == null ? "-" : schoolPODetails.getSPOC_Name());
                // The principal text carries a label prefix only when a name is present.
                holder.princi_details.setText(schoolPODetails.getPrincipal_Name() == null ? "-" : "Principal/Owner : " + schoolPODetails.getPrincipal_Name());
                // Contact buttons are made visible only when the number has more than one
                // character. Their listeners capture this row's details.
                if (schoolPODetails.getSPOC_Contact_details() != null && schoolPODetails.getSPOC_Contact_details().length() > 1) {
                    holder.whatsapp.setVisibility(View.VISIBLE);
                    holder.call.setVisibility(View.VISIBLE);
                    // A final copy is needed because a lambda cannot capture schoolPODetails,
                    // which is reassigned above.
                    SchoolPODetails finalSchoolPODetails1 = schoolPODetails;
                    holder.whatsapp.setOnClickListener(v -> RTCommonUtilities.sendEmptyWhatsappMessage(OrganizationActivity.this, finalSchoolPODetails1.getSPOC_Contact_details(),
                            finalSchoolPODetails1.getSPOC_Name(), finalSchoolPODetails1.getSchool_id() + ""));
                    holder.call.setOnClickListener(v -> RTCommonUtilities.callNumber(OrganizationActivity.this, finalSchoolPODetails1.getSPOC_Contact_details()));
                }

                if (schoolPODetails.getPrincipal_Contact_Number() != null && schoolPODetails.getPrincipal_Contact_Number().length() > 1) {
                    holder.whatsapp2.setVisibility(View.VISIBLE);
                    holder.call2.setVisibility(View.VISIBLE);
                    SchoolPODetails finalSchoolPODetails2 = schoolPODetails;
                    holder.whatsapp2.setOnClickListener(v -> RTCommonUtilities.sendEmptyWhatsappMessage(OrganizationActivity.this, finalSchoolPODetails2.getPrincipal_Contact_Number(),
                            finalSchoolPODetails2.getPrincipal_Name(), finalSchoolPODetails2.getSchool_id() + ""));
                    holder.call2.setOnClickListener(v -> RTCommonUtilities.callNumber(OrganizationActivity.this, finalSchoolPODetails2.getPrincipal_Contact_Number()));
                }

                // Follow-up dates are converted with RTDateUtility and then passed to dateDiff,
                // which parses dd/MM/yyyy.
                if (organization.getFollowUpData() != null) {
                    FollowUpModel followUpData = organization.getFollowUpData();
                    String nextFollowUp = RTDateUtility.convertToDateMonthYearFormat(followUpData.getFollow_up_date());
                    String lastFollowUp = null;
                    if(followUpData.getCreated_date() != null){
                        lastFollowUp = RTDateUtility.convertToDateMonthYearFormat(followUpData.getCreated_date());
                    }

                    // Days from today to the next follow-up; the count is negative when that date
                    // is in the past.
                    String days = dateDiff(RTDateUtility.getCurrentDateInDDMMFormat(), nextFollowUp);


                    holder.txtNextDate.setText(nextFollowUp);

                    // overdue follow-up dates are shown in red
                    if(days.startsWith("-")){
                        holder.txtNextDate.setTextColor(Color.RED);
                    }else {
                        // Black is also used when dateDiff returns an empty string for an
                        // unparsable date.
                        holder.txtNextDate.setTextColor(Color.BLACK);
                    }

                    if(lastFollowUp != null) {
                        // Days from the last follow-up to today. For example, a follow-up made 5
                        // days ago gives 5 Days since last followup, spread over three lines.
                        String daysOfFollowup = dateDiff(lastFollowUp, RTDateUtility.getCurrentDateInDDMMFormat());

                        holder.txtDaysRemain.setText(daysOfFollowup + " Days \nsince last \nfollowup");
                    } else {
                        holder.txtDaysRemain.setText("");
                    }


                } else {
                    // Both texts are cleared so that a recycled row does not show another school's
                    // dates.
                    holder.txtNextDate.setText("");
                    holder.txtDaysRemain.setText("");
                }

                holder.id = position;

            }
            return view;
        }


        /**
         * Caches a row's child views so that recycled rows skip the lookups.
         */
        class ViewHolder {
            TextView orgnizationNameTxtView;
            TextView orgnizationUsageTxtView;
            ImageView imageview;
            LinearLayout orgnizationUsageLayout;
            Button problem;
            TextView po;
            TextView addr;
            TextView spoc_details;
            TextView princi_details;
            Button whatsapp;
            Button call;
            Button whatsapp2;
            Button call2;
            TextView followup;
            TextView txtNextDate;
            TextView txtDaysRemain;

            int id;
        }
    }


    /**
     * Builds one numeric table cell. Values above zero are shown as they are, and zero or negative
     * values show '--'. For example, 12 shows 12 and 0 shows '--'.
     */
    private TextView getTextView(int id, int value) {
        TextView tv = new TextView(this);
        tv.setId(id);

        if (value > 0) {
            tv.setText(value + "");
        } else {
            tv.setText("--");
        }

        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Cell for a per-week average: value divided by total, then by 7, shown with at most one
     * decimal. For example, 140 and 10 give 14 and then 2, shown as 2.0; 100 and 3 give about
     * 4.76, formatted as 4.8. Either input at zero or below shows '--'.
     */
    private TextView getavereageTextView(int id, int value, int total) {
        TextView tv = new TextView(this);
        tv.setId(id);

        if (value > 0 && total > 0) {
            DecimalFormat f = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            float valueavereage = (float) value / total;
            valueavereage = valueavereage / 7;
            // Reparses the formatted text to drop extra decimals. The format's English symbols
            // give the digits and "." that Float.parseFloat reads, whatever the locale.
            float valueaverageone = Float.parseFloat(f.format(valueavereage));
            Log.d(TAG, " valueavereage " + valueaverageone + "%");
            tv.setText(valueaverageone + "");
        } else {
            tv.setText("--");
        }

        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }


    /**
     * Percentage cell: value over total times 100, rounded to a whole number. For example, 45 of
     * 60 gives 75.0, shown as 75%. A zero or negative value or total shows '--'.
     */
    private TextView getPercentageTextView(int id, int value, int total) {
        TextView tv = new TextView(this);
        tv.setId(id);

        if (value > 0 && total > 0) {
            DecimalFormat f = new DecimalFormat("##.##");
            float valuepercentage = (float) value / total * 100;
            tv.setText(Math.round(valuepercentage) + "%");
        } else {
            tv.setText("--");
        }

        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Blank spacer cell. addData places one between column groups, at ids 1, 6, 11 and 15.
     */
    private TextView makeCellEmpty(int id) {
        TextView textView = new TextView(this);
        textView.setId(id);
        textView.setText("   ");
        textView.setPadding(4, 0, 4, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Single placeholder cell for a row that has no usage data.
     */
    private TextView getTextEmpty() {
        TextView tv = new TextView(this);
        tv.setText(" --|--|--    --|--|--    --|-- --");

        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Builds a TableLayout with one row per usage entry. Each row has 17 cells whose ids are the
     * column index: week id; parent sync, download, student total and percentage; teacher sync,
     * download, staff total and percentage; communications, divisions and their average; and
     * referrals, with spacers between the groups. A null entry yields a placeholder row, and a
     * null list yields a table with a single placeholder row.
     */
    public TableLayout addData(ArrayList<SchoolUsage> schoolUsages, int organizationId) {

        TableLayout table = new TableLayout(this);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 0, 0, 2);
        table.setLayoutParams(params);
        table.setGravity(Gravity.LEFT);
        if (schoolUsages != null) {
            for (int j = 0; j < schoolUsages.size(); j++) {
                TableRow row = new TableRow(this);
                TableRow.LayoutParams rowparams = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                rowparams.setMargins(2, 0, 0, 2);
                row.setLayoutParams(rowparams);
                row.setDividerDrawable(getResources().getDrawable(R.drawable.vertical_divider));
                row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                row.setGravity(Gravity.LEFT);
                SchoolUsage usage = schoolUsages.get(j);
                if (usage != null) {

                    row.addView(getTextView(0, usage.getWeekId()));
                    row.addView(makeCellEmpty(1));
                    row.addView(getTextView(2, usage.getParentSync()));
                    row.addView(getTextView(3, usage.getParentDownload()));
                    row.addView(getTextView(4, usage.getTotalStudent()));
                    row.addView(getPercentageTextView(5, usage.getParentDownload(), usage.getTotalStudent()));
                    row.addView(makeCellEmpty(6));
                    row.addView(getTextView(7, usage.getTeacherSync()));
                    row.addView(getTextView(8, usage.getTeacherDownload()));
                    row.addView(getTextView(9, usage.getTotalStaff()));
                    row.addView(getPercentageTextView(10, usage.getTeacherDownload(), usage.getTotalStaff()));
                    row.addView(makeCellEmpty(11));
                    row.addView(getTextView(12, usage.getTotalCommunication()));
                    row.addView(getTextView(13, usage.getTotalDivision()));
                    row.addView(getavereageTextView(14, usage.getTotalCommunication(), usage.getTotalDivision()));
                    row.addView(makeCellEmpty(15));
                    row.addView(getTextView(16, usage.getNoOfReferral()));


                    table.addView(row);
                }else{
                    TableRow rowEmpty = new TableRow(this);
                    TableRow.LayoutParams rowparamsEmpty = new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    rowparamsEmpty.setMargins(2, 0, 0, 2);
                    rowEmpty.setLayoutParams(rowparamsEmpty);
                    rowEmpty.setDividerDrawable(getResources().getDrawable(R.drawable.vertical_divider));
                    rowEmpty.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    rowEmpty.setGravity(Gravity.LEFT);
                    rowEmpty.addView(getTextEmpty());
                    table.addView(rowEmpty);
                }

            }
        } else {
            TableRow rowEmpty = new TableRow(this);
            TableRow.LayoutParams rowparamsEmpty = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            rowparamsEmpty.setMargins(2, 0, 0, 2);
            rowEmpty.setLayoutParams(rowparamsEmpty);
            rowEmpty.setDividerDrawable(getResources().getDrawable(R.drawable.vertical_divider));
            rowEmpty.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            rowEmpty.setGravity(Gravity.LEFT);
            rowEmpty.addView(getTextEmpty());
            table.addView(rowEmpty);
        }

        return table;
    }

    /**
     * Starts at 1 and is replaced in onCreate by the size of the teacher's school list. The scroll
     * listener uses it to turn the last visible position into a page offset.
     */
    int localSchoolCount = 1;



    /**
     * Returns the whole days from startDate to endDate as text, with both parsed as dd/MM/yyyy in
     * the default time zone. The count is endDate minus startDate, truncated toward zero, so it is
     * negative when endDate is earlier. For example, a start 10 days before the end gives 10, and
     * the reverse gives -10. On a parse failure the result is the empty string.
     */
    String dateDiff(String startDate, String endDate) {
        String diff = "";
        final String OLD_FORMAT = "dd/MM/yyyy";
        SimpleDateFormat f = new SimpleDateFormat(OLD_FORMAT);
        Date d;
        try {
            d = f.parse(startDate);
            long milliseconds1 = d.getTime();

            d = f.parse(endDate);
            long milliseconds2 = d.getTime();
            long diff_ms = milliseconds2 - milliseconds1;

            System.out.println("Days: " + TimeUnit.DAYS.convert(diff_ms, TimeUnit.MILLISECONDS));
            diff = String.valueOf(TimeUnit.DAYS.convert(diff_ms, TimeUnit.MILLISECONDS));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After AddNewSchoolActivity returns OK, the close icon's handler resets the list and
        // reloads from offset 0, then startSync runs. A cancel or any other request code changes
        // nothing.
        if (requestCode == RESULT_CODE) {
            if (resultCode == RESULT_OK) {
                imgClose.performClick();
                startSync();

            }
            if (resultCode == RESULT_CANCELED) {
                Log.d(TAG, "Canceled");
            }
        }
    }


    private void scrollMyListViewToBottom() {
        // Posting defers the selection until the list has handled pending layout, so the last row
        // is chosen using the adapter's current count.
        galleryGirdView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                galleryGirdView.setSelection(organisationAdapter.getCount() - 1);
            }
        });
    }

    /**
     * Reads the ADD SCHOOL setting for the teacher and school. Only a setting with that exact name
     * changes mIsAddSchool, and Yes in any letter case means true. The button is shown or hidden
     * only when a setting was found; otherwise its visibility is left as it was.
     */
    private void getActiveFeatures(int teacherId, int schoolId) {
        AppSetting setting = null;

        try {
            // A BusinessException is printed and then treated like a missing setting.
            setting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolOnly(teacherId, schoolId, "ADD SCHOOL");
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        if (setting != null) {
            String featureName = setting.getFeatureName();
            String featureValue = setting.getFeatureValue();
            String entityType = setting.getEntityType();
            if (featureName != null && featureName.equals("ADD SCHOOL")) {
                if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                    mIsAddSchool = true;
                } else {
                    mIsAddSchool = false;
                }
            }
            if (mIsAddSchool) {
                fab_add_school.setVisibility(View.VISIBLE);
            } else {
                fab_add_school.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Defaults to true, so follow-up buttons show until a FOLLOW UP setting says otherwise.
     */
    private  boolean mIsFollowUp = true;
    /**
     * Same lookup as getActiveFeatures, for FOLLOW UP. It only sets the flag and does not rebind
     * rows.
     */
    private void getFollowupFeatures(int teacherId, int schoolId) {
        AppSetting setting = null;

        try {
            setting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolOnly(teacherId, schoolId, "FOLLOW UP");
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        if (setting != null) {
            String featureName = setting.getFeatureName();
            String featureValue = setting.getFeatureValue();
            String entityType = setting.getEntityType();
            if (featureName != null && featureName.equals("FOLLOW UP")) {
                if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                    mIsFollowUp = true;
                } else {
                    mIsFollowUp = false;
                }
            }

        }
    }

    public static void quickWhatsappMessage(Context fromClass, String mobileNo, String msg) {
        // Opens a chat link for the trimmed number with the given text through an ACTION_VIEW
        // intent. A blank number shows a toast, and a null number does nothing.
        Intent call = new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + mobileNo));
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        if (mobileNo != null) {
            if (mobileNo.trim().length() > 0) {
                String url = "https://api.whatsapp.com/send?phone=91" + mobileNo.trim() + "&text=" + msg;
                sendIntent.setData(Uri.parse(url));
                fromClass.startActivity(sendIntent);
            } else {
                Toast.makeText(fromClass, "Mobile Number not present", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void searchSchool() {
        // Moves input focus to the search field.
        mSearchView.requestFocus();
        mSearchView.setFocusable(true);
        mSearchView.requestFocusFromTouch();
    }

    // filter organization list by name
    private void setListFilteredItems(String search) {
        // Uses the same matching as the search button, without the online fallback. The click
        // listener always indexes filterOrganizationList; when every school matched, that list
        // holds the same schools in the same order as organizationsList, so the positions agree.
        int search_length = search.length();

        if (null != organizationsList) {
            if (organizationsList.size() > 0) {
                filterOrganizationList = new ArrayList<>();
                filterOrganizationList.clear();

                for (int k = 0; k < organizationsList.size(); k++) {
                    String search_name = organizationsList.get(k).getOrganizationName().trim().toLowerCase();
                    if (search_length <= search_name.length()) {
                        boolean isMatched = search_name.contains(search.toLowerCase());
                        if (isMatched) {
                            filterOrganizationList.add(organizationsList.get(k));
                        }


                    }

                }
                if (filterOrganizationList.size() == organizationsList.size()) {
                    organisationAdapter = new OrganisationAdapter(this, organizationsList, SchoolUsageMap);
                    galleryGirdView.setAdapter(organisationAdapter);

                } else {
                    organisationAdapter = new OrganisationAdapter(this, filterOrganizationList, SchoolUsageMap);
                    galleryGirdView.setAdapter(organisationAdapter);

                }
                galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        RTOrganization org = filterOrganizationList.get(position);
                        int selectedSchoolId = org.getOrganizationId();
                        sessionManager.setOrgnizationToSession(selectedSchoolId);
                        Intent intent = new Intent(OrganizationActivity.this, MainDashboard.class);
                        intent.putExtra("SPOC_SCHOOL_NAME", org.getOrganizationName());
                        OrganizationActivity.this.startActivity(intent);
                        imgClose.performClick();
                    }
                });


            }


        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() disposes pending searches but keeps the container usable, so searches started
        // after the activity returns are still tracked.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

}
