/*
 * Shows the logged-in teacher's lead schools as a paged list, where each row carries a prebuilt
 * usage table, contact names, contract and follow-up dates. getSpocSchoolList asks the host
 * activity's central delegate for one page and gets the reply as a Handler message; the reply
 * builds one TableLayout per school through addData, caches it in SchoolUsageMap under the school
 * id, appends the page to organizationsList and refreshes the adapter. Scrolling to the end while
 * idle asks for the next page, and mIsPageLoading blocks overlapping requests. The search button
 * filters the loaded schools locally and falls back to an RxJava view-model search. The close icon
 * empties the list and reloads from offset 0.
 */
package com.welrozo.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.activity.FollowupActivity;
import com.welrozo.android.activity.MainDashboard;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.activity.RTViewModelFactory;
import com.welrozo.android.activity.SrmDashboardActivity;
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
import com.welrozo.android.util.PreferencesManager;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;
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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Must be hosted by SrmDashboardActivity, because onCreateView casts getActivity() to it and the
 * paging code uses that activity's centralDelegate and txtLoading.
 */
public class SrmLeadSchoolsFragment extends Fragment {

    /**
     * Today's date, set once in onCreateView; the adapter passes it to dateDiff as the start date
     * when it counts the days left on a contract.
     */
    String currentDate;

    SrmDashboardActivity activity;
    View rootView;
    RTSessionManager sessionManager;
    public static String TAG = "SrmLeadSchoolsFragment";
    private SessionManager appSessionManager;
    /**
     * Replaced whenever a search or the close icon rebinds the list, so the scroll listener and
     * handleResponse always act on whichever adapter is bound at the time.
     */
    OrganisationAdapter organisationAdapter = null;
    /**
     * Every page loaded so far, in arrival order. The first adapter holds this same list object,
     * so appending to it and then calling notifyDataSetChanged is enough to show new rows.
     */
    ArrayList<RTOrganization> organizationsList = null;
    /**
     * The latest page. It is first set from the delegate's return value and then overwritten by
     * the list carried in the Handler reply.
     */
    ArrayList<RTOrganization> tempLimitOrganizationsList = null;

    ListView galleryGirdView;
    /**
     * Search results. A local search rebuilds it, and handleResponse clears and refills it in
     * place so that the adapter holding it updates.
     */
    ArrayList<RTOrganization> filterOrganizationList = null;
    private Button btnSearch;
    /**
     * Maps a school id to its prebuilt usage table, one entry per id. A later page with the same
     * id overwrites the entry. Every adapter instance is given this same map.
     */
    HashMap<Integer, TableLayout> SchoolUsageMap = new HashMap<>();
    private int teacherId;
    private TextView mLastSyncTV;
    private String mLastSyncMessage;
    private RTNetworkStatus networkStatus;
    private RTDateUtility dateUtils;
    /**
     * Written by getView from the bound school's billing model, and set to 0 when the school has
     * none.
     */
    int poMsg = 0;
    /**
     * The last status shown by showLastSync. A status of 4 does not overwrite it while a fetch is
     * still showing status 2.
     */
    private int mPrevStatus;
    private final int RESULT_CODE = 1010;
    public PreferencesManager mPreferencesManager;
    private EditText mSearchView;
    private boolean mIsAddSchool;
    /**
     * Starts as true, so the follow-up button shows until getFollowupFeatures finds a FOLLOW UP
     * setting whose value is not "yes".
     */
    private boolean mIsFollowUp = true;
    private RTCentralDelegate mCentralDelegate;
    ImageView imgClose;
    private TextView txtSrmSchoolCount;
    /**
     * Scoped to the host activity, so fragments of the same activity share one instance. Only the
     * online search uses it.
     */
    private OrganizationActivityViewModel mViewModel;
    private RTViewModelFactory mViewModelFactory;
    /**
     * Holds the online-search subscription so that onStop can cancel it.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViewById must run before showLastSync, because it creates mPreferencesManager and
        // looks up mLastSyncTV, and showLastSync uses both.
        rootView = inflater.inflate(R.layout.fragment_srm_school_list, container, false);
        this.activity = (SrmDashboardActivity) getActivity();
        try {
            // get view model factory
            mViewModelFactory = RTInjection.provideViewModelFactory(activity);
            mCompositeDisposable = new CompositeDisposable();

            mViewModel = ViewModelProviders.of(activity, mViewModelFactory).get(OrganizationActivityViewModel.class);

            findViewById(rootView);
            getIntentValue();
            appSessionManager = new SessionManager(activity);
            sessionManager = new RTSessionManager(activity);
            appSessionManager.setLoginType("login_teacher");
            teacherId = sessionManager.getTeacherId();
            // Status 2 shows the fetching text and records mPrevStatus as 2. If onResume runs
            // before the first page arrives, the text therefore stays on fetching.
            showLastSync(2);
            currentDate = RTDateUtility.getCurrentDateInDDMMFormat();
            mCentralDelegate = new RTCentralDelegate(activity);

            organizationsList = new ArrayList<>();
            // Size of the teacher's locally stored school list, read through the overload that
            // takes no offset. The scroll listener subtracts it when it works out the next page
            // offset.
            localSchoolCount = activity.centralDelegate.getAllOrganizationListByTeacherId(teacherId).size();
            Log.e(TAG, "LocalSchoolCount=" + localSchoolCount);
            // The adapter is bound to organizationsList itself and shares SchoolUsageMap, so the
            // page handler only has to add to them and call notifyDataSetChanged.
            organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);
            galleryGirdView.setAdapter(organisationAdapter);

            // First page, using the lLimit field, which starts at 0.
            getSpocSchoolList(lLimit);

            galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes organizationsList, the list the first adapter shows. The
                    // school id is stored in the session before the dashboard starts, and its name
                    // travels as the SPOC_SCHOOL_NAME extra.
                    RTOrganization organization = organizationsList.get(position);
                    int orgId = organization.getOrganizationId();
                    sessionManager.setOrgnizationToSession(orgId);

                    Intent intent = new Intent(activity, MainDashboard.class);
                    intent.putExtra("SPOC_SCHOOL_NAME", organization.getOrganizationName());

                    startActivity(intent);
                }
            });

            // Reads the follow-up feature flag for the teacher and the school currently stored in
            // the session.
            getFollowupFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
        } catch (Exception e) {
            // Any setup failure is only printed, and the partly wired view is still returned.
            e.printStackTrace();
        }


        return rootView;
    }

    /**
     * lLimit is passed as the offset for the first page and by the retry in showLastSync.
     * localSchoolCount's starting value of 1 is replaced in onCreateView.
     */
    int lLimit = 0, uLimit = 10, localSchoolCount = 1;
    /**
     * True from the moment a page is requested until its reply carries arg1 1 or 0, or the request
     * throws. The scroll listener asks for nothing while it is true.
     */
    private boolean mIsPageLoading;

    /**
     * The Handler is created on the calling thread, so its callback runs on that thread's Looper.
     * In the reply, arg1 1 with a list in obj means a page arrived, and arg1 0 means the fetch
     * failed. Any other arg1 leaves mIsPageLoading set, so no further page is requested by
     * scrolling.
     */
    void getSpocSchoolList(int lLimit) {
        mIsPageLoading = true;
        activity.txtLoading.setText("Loading...");
        try {
            tempLimitOrganizationsList = activity.centralDelegate.getAllOrganizationListByTeacherId(teacherId, lLimit, new Handler(msg -> {
                // Updated on every reply, failures included. When the reply's Bundle has no "Lead"
                // entry the count shows 0.
                txtSrmSchoolCount.setText("Total Leads Schools = " + msg.getData().getInt("Lead", 0));
                // A page is accepted only when it carries a non-null list.
                if (msg.arg1 == 1 && msg.obj != null) {
                    tempLimitOrganizationsList = (ArrayList<RTOrganization>) msg.obj;
                    for (int i = 0; i < tempLimitOrganizationsList.size(); i++) {
                        // A usage table is built and cached for every fetched school.
                        TableLayout tableLayout = addData((ArrayList<SchoolUsage>) tempLimitOrganizationsList.get(i).getSchoolUsage(), tempLimitOrganizationsList.get(i).getOrganizationId());
                        SchoolUsageMap.put(tempLimitOrganizationsList.get(i).getOrganizationId(), tableLayout);

                        Log.d(TAG, "SchoolUsageMapsize onCreate" + SchoolUsageMap.size());
                    }
                    // Pages with at least one school are appended to the visible list. An
                    // empty page leaves the list unchanged.
                    if (tempLimitOrganizationsList.size() > 0) {
                        // Pages are appended without removing duplicates, so a school returned on
                        // two pages shows twice but keeps one map entry.
                        organizationsList.addAll(tempLimitOrganizationsList);
                        if (organisationAdapter != null)
                            organisationAdapter.notifyDataSetChanged();
                    }
                    mIsPageLoading = false;
                    // Status 1 also replaces mPrevStatus, which ends the hold that keeps the
                    // fetching text on screen.
                    showLastSync(1);
                    activity.txtLoading.setText("Loading Completed");
                } else if (msg.arg1 == 0) {
                    mIsPageLoading = false;
                    showLastSync(0);
                }
                return true;
            }), false);
        } catch (Exception e) {
            // Reached when the delegate call itself throws. The flag is cleared so that a later
            // scroll can try again.
            mIsPageLoading = false;
            Log.e("--ERROR--", "ERROR", e);
            activity.txtLoading.setText("Loading Error");
        }

        // Runs right after the request is made, before any reply has arrived.
        if (organisationAdapter != null)
            organisationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sync label is refreshed only when a stored sync time exists and the label's whole
        // current text differs from it.
        if (mPreferencesManager != null && mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null) {
            if (mLastSyncTV != null && !mLastSyncTV.getText().toString().equalsIgnoreCase(mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"))) {
                showLastSync();
            }
        }
        // Re-read on every resume, so a changed follow-up setting reaches rows as they are bound
        // again.
        getFollowupFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
    }

    /**
     * Looks up the views and wires the scroll, search and close listeners. It also creates
     * sessionManager, mPreferencesManager and networkStatus, which later code relies on.
     */
    private void findViewById(View rootView) {
        sessionManager = new RTSessionManager(activity);

        mPreferencesManager = new PreferencesManager(activity);
        galleryGirdView = rootView.findViewById(R.id.rcv_school_list);
        btnSearch = (Button) rootView.findViewById(R.id.btn_search);
        mLastSyncTV = rootView.findViewById(R.id.lastsync);
        networkStatus = new RTNetworkStatus(activity);
        mSearchView = rootView.findViewById(R.id.school_search);
        imgClose = rootView.findViewById(R.id.img_close);
        txtSrmSchoolCount = rootView.findViewById(R.id.txt_srm_school_count);

        galleryGirdView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state is handled, so paging is checked once a fling or drag stops.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // load the next page once the end of the list is reached
                        if ((galleryGirdView.getLastVisiblePosition() - galleryGirdView.getHeaderViewsCount() -
                                galleryGirdView.getFooterViewsCount()) >= (organisationAdapter.getCount() - 1)) {
                            Log.e(TAG, "List=" + organisationAdapter.getCount() + "");
                            Log.e(TAG, "List=" + galleryGirdView.getHeaderViewsCount() + "");
                            Log.e(TAG, "List=" + galleryGirdView.getLastVisiblePosition() + "");
                            // Skips the request while a page is still pending, so repeated idle
                            // events don't request the same offset twice.
                            if (mIsPageLoading) break;
                            try {
                                // The next page's offset comes from how far the user has scrolled,
                                // less the locally stored school count. For example, last visible
                                // position 19 with localSchoolCount 10 gives lLimit 10.
                                // Offset 0 is the first page, local schools included: once that
                                // page has filled the list it is not asked for again.
                                int lLimit = galleryGirdView.getLastVisiblePosition() - localSchoolCount + 1;
                                Log.e(TAG, "LLimit=" + lLimit + "");
                                // For example, last visible position 5 with localSchoolCount 10
                                // gives an offset of -4, so nothing is requested unless
                                // organizationsList is empty.
                                if (lLimit > 0 || organizationsList.isEmpty())
                                    getSpocSchoolList(lLimit);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        btnSearch.setOnClickListener(view -> {
            // Network access is required even though the first pass only filters schools already
            // loaded.
            if (networkStatus.isNetworkEnabled()) {
                String search = mSearchView.getText().toString();
                if (mSearchView.getText().length() > 0) {
                    Timber.e(TAG, "Search= " + search);
                    // Names are trimmed and lowercased, and the query is only lowercased. For
                    // example, "Pub" matches "City Public School". Names shorter than the query
                    // are skipped before the contains check.
                    int textlength = search.length();
                    // When no schools are loaded the click does nothing, and neither a filter nor
                    // an online search runs.
                    if (organizationsList != null && organizationsList.size() > 0) {
                        filterOrganizationList = new ArrayList<>();
                        filterOrganizationList.clear();
                        for (int i = 0; i < organizationsList.size(); i++) {
                            String organizationText = organizationsList.get(i).getOrganizationName().trim().toLowerCase();
                            if (textlength <= organizationText.length()) {
                                if (organizationText.contains(search.toLowerCase())) {
                                    filterOrganizationList.add(organizationsList.get(i));
                                }
                            }
                        }
                        // When every school matches, the full list is rebound. Otherwise only the
                        // matches are shown.
                        if (filterOrganizationList.size() == organizationsList.size()) {
                            organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);
                            galleryGirdView.setAdapter(organisationAdapter);
                            galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    RTOrganization organization = organizationsList.get(position);
                                    int orgId = organization.getOrganizationId();
                                    sessionManager.setOrgnizationToSession(orgId);

                                    Intent intent = new Intent(activity, MainDashboard.class);
                                    intent.putExtra("SPOC_SCHOOL_NAME", organization.getOrganizationName());

                                    startActivity(intent);
                                    // After the dashboard starts, clicking the close icon in code
                                    // clears the search and reloads the list from offset 0.
                                    imgClose.performClick();
                                }
                            });
                        } else {
                            // The adapter holds filterOrganizationList itself, so handleResponse
                            // can refill that list and refresh this adapter.
                            organisationAdapter = new OrganisationAdapter(activity, filterOrganizationList, SchoolUsageMap);
                            galleryGirdView.setAdapter(organisationAdapter);
                            if (filterOrganizationList.size() == 0) {
                                // The online search runs only when no loaded school matches the
                                // query.
                                searchOnlineSchool(search);
                            }
                            galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Position indexes the filtered list, because that is what
                                    // this adapter shows.
                                    RTOrganization organization = filterOrganizationList.get(position);
                                    int orgId = organization.getOrganizationId();
                                    sessionManager.setOrgnizationToSession(orgId);

                                    Intent intent = new Intent(activity, MainDashboard.class);
                                    intent.putExtra("SPOC_SCHOOL_NAME", organization.getOrganizationName());

                                    startActivity(intent);
                                    imgClose.performClick();
                                }
                            });
                        }

                    }
                } else {
                    mSearchView.setError("Required");
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.network_un_reachable_message, Toast.LENGTH_SHORT).show();
            }
        });


        imgClose.setOnClickListener(view -> {
            // The new adapter holds organizationsList, and the next line clears that same list, so
            // the view goes empty until getSpocSchoolList(0) refills it. SchoolUsageMap is kept,
            // and reloaded schools overwrite their entries.
            organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);
            organizationsList.clear();
            galleryGirdView.setAdapter(organisationAdapter);
            galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes organizationsList, the list this adapter shows once the
                    // reload refills it.
                    RTOrganization organization = organizationsList.get(position);
                    int orgId = organization.getOrganizationId();
                    sessionManager.setOrgnizationToSession(orgId);

                    Intent intent = new Intent(activity, MainDashboard.class);
                    intent.putExtra("SPOC_SCHOOL_NAME", organization.getOrganizationName());

                    startActivity(intent);
                    imgClose.performClick();
                }
            });

            // Dropping the old search results prevents a later handleResponse from finding
            // leftover entries in the list.
            if (filterOrganizationList != null)
                filterOrganizationList.clear();
            getSpocSchoolList(0);

            mSearchView.setText("");
        });

    }

    /**
     * The search runs on the io scheduler and its result is delivered on the main thread. The
     * subscription is kept in mCompositeDisposable, so onStop cancels a search that is still
     * pending.
     */
    void searchOnlineSchool(String searchText) {
        activity.txtLoading.setText("Loading...");
        mCompositeDisposable.add(
                mViewModel.getSpocSchoolsSearch(teacherId, searchText, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::handleResponse,
                                this::handleError));
    }


    /**
     * The error is reported with a toast and the status text. The current filtered list is left as
     * it was.
     */
    private void handleError(Throwable throwable) {
        Toast.makeText(activity, "Try Againn..", Toast.LENGTH_SHORT).show();
        activity.txtLoading.setText("Loading Error");
    }


    /**
     * Replaces the contents of filterOrganizationList with the converted results, sorts them
     * through RTOrganization's Comparable, and refreshes the bound adapter, which the search click
     * has just bound to that list. No usage tables are built here, so a row shows a table only
     * when SchoolUsageMap already has one for that id.
     */
    private void handleResponse(List<SpocSchool> response) {
        activity.txtLoading.setText("Loading Completed");
        List<SpocSchool> spocSchoolApiResponse = response;
        Log.e(TAG, "SearchSize=" + response.size());
        if (response.size() > 0) {
            filterOrganizationList.clear();
            for (SpocSchool org : spocSchoolApiResponse) {
                RTOrganization rtOrganization = new RTOrganization();
                rtOrganization.setOrganizationId(org.getSchoolId());
                rtOrganization.setOrganizationName(org.getSchoolName());
                rtOrganization.setGroupCode(org.getGroupCode());
                // The search reply carries no image, registration number, established date, status
                // or notes, so these get fixed values.
                rtOrganization.setOrganizationImageURL("");
                rtOrganization.setOrganizationRegNo("000");
                rtOrganization.setEstablishedDate("10/10/2018");
                rtOrganization.setStatus("ACTIVE");
                rtOrganization.setNotes("");
                rtOrganization.setSchoolUsage(org.getSchoolUsage());
                rtOrganization.setSchoolPODetails(org.getSchoolPODetails());
                rtOrganization.setSrmNames(org.getSchoolSrmName());
                rtOrganization.setFollowUpData(org.getFollowUpData());
                // When a school has no follow-up data, its follow_up_date is set from a fixed
                // millisecond constant instead, so every such school carries the same date.
                if (org.getFollowUpData() != null) {
                    rtOrganization.setFollow_up_date(org.getFollowUpData().getFollow_up_date());
                } else rtOrganization.setFollow_up_date(new Timestamp(1779250540110L));
                filterOrganizationList.add(rtOrganization);
            }
            Collections.sort(filterOrganizationList);
            organisationAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "No Result Found", Toast.LENGTH_SHORT).show();
        }
    }

    private void getIntentValue() {
        Intent intent = activity.getIntent();
    }

    /**
     * Status 4 falls through to the default branch and shows the stored sync time, unless a fetch
     * shown with status 2 is still pending.
     */
    private void showLastSync() {
        showLastSync(4);
    }

    /**
     * Status 0 shows the error text and arms a retry on click, 1 and any unlisted status show the
     * stored sync time, and 2 shows the fetching text. For example, a 2 followed by a 4 still
     * shows the fetching text, and a 1 after that shows the sync time.
     */
    private void showLastSync(int status) {
        // keep showing the fetching message while a fetch is in progress
        if (mPrevStatus == 2 && status == 4) {
            status = 2;
        } else {
            mPrevStatus = status;
        }

        switch (status) {
            case 0:
                mLastSyncMessage = getString(R.string.error_fetching_orgs);
                // The retry listener stays attached after it succeeds, so tapping the label later
                // runs it again. It uses the lLimit field, which is never reassigned here and so
                // stays 0.
                mLastSyncTV.setOnClickListener(v -> {
                    showLastSync(2);
                    try {
                        organizationsList = activity.centralDelegate.getAllOrganizationListByTeacherId(teacherId, lLimit, new Handler(msg -> {
                            if (msg.arg1 == 1 && msg.obj != null) {
                                // The retry replaces organizationsList with the returned page
                                // instead of appending to it, rebuilds the tables for that page,
                                // and binds a new adapter to the replaced list.
                                organizationsList = (ArrayList<RTOrganization>) msg.obj;

                                for (int i = 0; i < organizationsList.size(); i++) {
                                    TableLayout tableLayout = addData((ArrayList<SchoolUsage>) organizationsList.get(i).getSchoolUsage(), organizationsList.get(i).getOrganizationId());
                                    SchoolUsageMap.put(organizationsList.get(i).getOrganizationId(), tableLayout);
                                }
                                organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);
                                galleryGirdView.setAdapter(organisationAdapter);
                                showLastSync(1);
                            } else if (msg.arg1 == 0) {
                                showLastSync(0);
                            }
                            return true;
                        }), false);
                    } catch (BusinessException e) {
                        Log.e(TAG, "Error", e);
                    }
                });
                break;
            case 1:
                mLastSyncMessage = String.format("Last Sync: %s", mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"));
                break;
            case 2:
                mLastSyncMessage = getString(R.string.fetching_data_plz_wait);
                break;
            default:
                mLastSyncMessage = String.format("Last Sync: %s", mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"));
        }

        // Without a stored sync time the label is hidden and keeps its old text, even though a
        // message was computed above.
        if (mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null) {
            mLastSyncTV.setText(mLastSyncMessage);
        } else {
            mLastSyncTV.setVisibility(View.GONE);
        }
    }

    /**
     * The view id is the column index in the usage row. A value of 0 or below shows "--", so for
     * example 0 downloads appears as "--".
     */
    private TextView getTextView(int lable, int msg) {
        TextView tv = new TextView(activity);
        tv.setId(lable);

        if (msg > 0) {
            tv.setText("" + msg);
        } else {
            tv.setText("--");
        }
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        float ae = getResources().getDimension(R.dimen.text_size_sp);
        tv.setTextSize(ae);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Shows communications per division divided by 7, rounded to one decimal. For example, 140
     * communications over 4 divisions gives 35, divided by 7 is 5, which is formatted as "5" and
     * shown as "5.0". Either input being 0 or below shows "--".
     */
    private TextView getavereageTextView(int lable, int cardusers, int dayscount) {
        TextView tv = new TextView(activity);
        tv.setId(lable);

        if (cardusers > 0 && dayscount > 0) {
            // English symbols give the digits and "." that Float.parseFloat reads, whatever the locale.
            DecimalFormat df = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            float valueavereage = Float.parseFloat(df.format(((float) cardusers / (float) dayscount) / 7));
            Log.d(TAG, " valueavereage " + valueavereage + "%");

            tv.setText("" + valueavereage);
        } else {
            tv.setText("--");
        }
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        float ae = getResources().getDimension(R.dimen.text_size_sp);
        tv.setTextSize(ae);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Shows the count as a rounded whole percentage of the total. For example, 45 of 60 gives 75%,
     * and 70 of 60 gives 117%. Either input being 0 or below shows "--".
     */
    private TextView getPercentageTextView(int lable, int msg, int totalmsg) {
        TextView tv = new TextView(activity);
        tv.setId(lable);
        if (msg > 0 && totalmsg > 0) {
            DecimalFormat df = new DecimalFormat("##.##");
            int value = Math.round(((float) msg / (float) totalmsg) * 100);
            tv.setText("" + value + "%");
        } else {
            tv.setText("--");
        }
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        float ae = getResources().getDimension(R.dimen.text_size_sp);
        tv.setTextSize(ae);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * A three-space spacer cell that separates the groups of columns in a usage row. Unlike the
     * other cells it sets no text colour.
     */
    private TextView makeCellEmpty(int lable) {
        TextView tv = new TextView(activity);
        tv.setId(lable);
        tv.setText("   ");
        tv.setPadding(4, 0, 4, 0);
        float ae = getResources().getDimension(R.dimen.text_size_sp);
        tv.setTextSize(ae);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * A single dashed cell used for a usage row that has no data.
     */
    private TextView getTextEmpty() {
        TextView tv = new TextView(activity);
        tv.setText(" --|--|--    --|--|--    --|-- --");
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        float ae = getResources().getDimension(R.dimen.text_size_sp);
        tv.setTextSize(ae);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Binds each school to a row. It keeps a reference to the list it is given rather than a copy,
     * so later changes to that list appear after notifyDataSetChanged, and it shares the
     * fragment's table map.
     */
    private class OrganisationAdapter extends BaseAdapter {
        HashMap<Integer, TableLayout> SchoolUsageMap = new HashMap<>();
        private Context context;
        private ArrayList<RTOrganization> organizations;

        public OrganisationAdapter(Context context, ArrayList<RTOrganization> organizations, HashMap<Integer, TableLayout> SchoolUsageMap) {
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
            // The position is used as the id, so ids change whenever the list is reordered or
            // filtered.
            return position;
        }

        /**
         * Caches the row's view lookups so that a recycled row skips findViewById. The id field is
         * updated to the bound position.
         */
        class ViewHolder {
            TextView addr;
            Button call;
            Button whatsapp, problem;
            Button call2;
            Button whatsapp2;
            TextView orgnizationNameTxtView, orgnizationUsageTxtView, txtSrmName;
            TextView followup, txtNextDate, txtDaysRemain;
            LinearLayout orgnizationUsageLayout;
            ImageView imageview;
            TextView po;
            TextView spoc_details, princi_details;
            int id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RTOrganization organization = organizations.get(position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.orgnization_item, null);
                viewHolder.imageview = (ImageView) convertView.findViewById(R.id.thumbImage);
                viewHolder.id = position;
                viewHolder.orgnizationNameTxtView = (TextView) convertView.findViewById(R.id.orgnizationNameTxtView);
                viewHolder.txtSrmName = (TextView) convertView.findViewById(R.id.txt_srm_name);
                viewHolder.orgnizationUsageLayout = (LinearLayout) convertView.findViewById(R.id.orgnizationUsageLayout);
                viewHolder.po = (TextView) convertView.findViewById(R.id.po);
                viewHolder.addr = (TextView) convertView.findViewById(R.id.addr);
                viewHolder.spoc_details = (TextView) convertView.findViewById(R.id.spoc_details);
                viewHolder.whatsapp = (Button) convertView.findViewById(R.id.whatsapp);
                viewHolder.call = (Button) convertView.findViewById(R.id.quickcall);
                viewHolder.princi_details = (TextView) convertView.findViewById(R.id.princi_details);
                viewHolder.whatsapp2 = (Button) convertView.findViewById(R.id.whatsapp2);
                viewHolder.call2 = (Button) convertView.findViewById(R.id.quickcall2);
                viewHolder.followup = (TextView) convertView.findViewById(R.id.follow_up);
                viewHolder.txtNextDate = (TextView) convertView.findViewById(R.id.txt_next_date);
                viewHolder.txtDaysRemain = (TextView) convertView.findViewById(R.id.txt_days_remaining);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                // A recycled row may still hold another school's table as its first child. It is
                // removed so that a wrong table never shows.
                View view = viewHolder.orgnizationUsageLayout.getChildAt(0);
                if (view != null && view instanceof TableLayout) {
                    viewHolder.orgnizationUsageLayout.removeView(view);
                }
            }

            if (organization != null) {
                if (mIsFollowUp) {
                    viewHolder.followup.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.followup.setVisibility(View.GONE);
                }
                // Every row gets the same drawable, cropped to a circle.
                Picasso.get().load(R.drawable.ic_school_selection)
                        .transform(new CircleTransform())
                        .into(viewHolder.imageview);
                // The label is the 1-based position followed by the name, for example "1
                // Name(CODE)" at position 0, with the group code only when it is present.
                if (organization.getGroupCode() != null)
                    viewHolder.orgnizationNameTxtView.setText(String.format("%d %s", position + 1, organization.getOrganizationName() + "(" + organization.getGroupCode() + ")"));
                else
                    viewHolder.orgnizationNameTxtView.setText(String.format("%d %s", position + 1, organization.getOrganizationName()));

                // The follow-up screen needs network access and receives the school's id and name.
                viewHolder.followup.setOnClickListener(v -> {
                    if (networkStatus.isNetworkEnabled()) {
                        Intent intent = new Intent(activity, FollowupActivity.class);
                        intent.putExtra("KEY_ORGANISATION_ID", organization.getOrganizationId());
                        intent.putExtra("KEY_ORGANISATION_NAME", organization.getOrganizationName());
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity, getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                    }
                });


                SchoolPODetails schoolPODetails = organization.getSchoolPODetails();
                // Without PO details, the row hides its usage area and contact buttons, and an
                // empty SchoolPODetails is used so that the getters called below still have an
                // object.
                if (schoolPODetails == null) {
                    schoolPODetails = new SchoolPODetails();
                    viewHolder.orgnizationUsageLayout.setVisibility(View.GONE);
                    viewHolder.orgnizationNameTxtView.setVisibility(View.VISIBLE);
                    viewHolder.whatsapp.setVisibility(View.GONE);
                    viewHolder.call.setVisibility(View.GONE);
                    viewHolder.whatsapp2.setVisibility(View.GONE);
                    viewHolder.call2.setVisibility(View.GONE);

                }
                if (organization.getSrmNames() != null)
                    viewHolder.txtSrmName.setText("SRM : " + organization.getSrmNames());
                else
                    viewHolder.txtSrmName.setText("SRM : ");

                String address = organization.getOrganizationAddress();

                // Removes a single leading comma, and a null address becomes an empty string.
                if (address != null) {
                    if (address.startsWith(","))
                        address = address.substring(1);
                } else {
                    address = "";
                }

                String addressType = organization.getOrganizationType() + " " + address;

                SpannableString spannable = new SpannableString(addressType);

                // The address shown always ends with a second line reading "No PO Generated".
                address = address + "\nNo PO Generated";
                SpannableString addressSpan = new SpannableString(address);

                viewHolder.addr.setText(addressSpan);

                // The first row's address stays invisible but still takes up its space, because
                // INVISIBLE keeps the view in the layout, unlike GONE.
                if (position == 0) {
                    viewHolder.addr.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.addr.setVisibility(View.VISIBLE);
                }

                PoBillingModel poBillingModel = schoolPODetails.getBillingModel();
                SpannableString contractperiod = new SpannableString("");
                try {
                    if (poBillingModel != null) {
                        String strContracatDate = poBillingModel.getContract_end_period();
                        Log.e(TAG, "diff" + dateDiff(currentDate, strContracatDate));
                        // dateDiff gives the days from today to the contract end. Fewer than 31,
                        // including a negative count for an end date that has passed, marks the
                        // date red. An unparsable date gives "", parseInt then throws, and the
                        // catch below skips the rest of this block.
                        int days = Integer.parseInt(dateDiff(currentDate, strContracatDate));
                        if (days < 31) {
                            contractperiod = new SpannableString(strContracatDate);
                            contractperiod.setSpan(new ForegroundColorSpan(Color.RED), 0, contractperiod.length(), 0);
                        } else
                            contractperiod = new SpannableString(strContracatDate);
                        poMsg = (int) poBillingModel.getMsg();

                    } else {
                        poMsg = 0;
                        contractperiod = new SpannableString("-");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                StringBuilder stringPoDate = new StringBuilder();
                addressSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, addressSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.po.setText("");

                // If the first child is still a TableLayout it is removed and no table is added on
                // this pass. Otherwise the cached table is detached from any earlier parent, since
                // a view can have only one parent and addView would throw, and is then added.
                TableLayout tableLayout = SchoolUsageMap.get(organization.getOrganizationId());
                if (tableLayout != null) {
                    View view = viewHolder.orgnizationUsageLayout.getChildAt(0);
                    if (view != null && view instanceof TableLayout) {
                        viewHolder.orgnizationUsageLayout.removeView(view);
                    } else {
                        viewHolder.orgnizationUsageLayout.setVisibility(View.VISIBLE);
                        ViewGroup parentView = (ViewGroup) tableLayout.getParent();
                        if (parentView != null) {
                            parentView.removeView(tableLayout);
                        }
                        viewHolder.orgnizationUsageLayout.addView(tableLayout);
                    }
                } else {
                    viewHolder.orgnizationUsageLayout.setVisibility(View.GONE);
                }


                // A missing SPOC or principal name shows "-". A principal name that is present
                // gets its label.
                viewHolder.spoc_details.setText(schoolPODetails.getSPOC_Name() == null ? "-" : schoolPODetails.getSPOC_Name());
                viewHolder.princi_details.setText((schoolPODetails.getPrincipal_Name() == null ? "-" : "Principal/Owner : " + schoolPODetails.getPrincipal_Name()));

                if (organization.getFollowUpData() != null) {
                    FollowUpModel followUpModel = organization.getFollowUpData();
                    String follow_up_date = RTDateUtility.convertToDateMonthYearFormat(followUpModel.getFollow_up_date());
                    String created_date = null;
                    if (followUpModel.getCreated_date() != null) {
                        created_date = RTDateUtility.convertToDateMonthYearFormat(followUpModel.getCreated_date());
                    }
                    // The day count from today to the next follow-up. A leading "-" means the date
                    // has passed, and it then turns red. When either date fails to parse dateDiff
                    // returns "", which leaves the date black.
                    String daysFollowUP = dateDiff(RTDateUtility.getCurrentDateInDDMMFormat(), follow_up_date);

                    viewHolder.txtNextDate.setText(follow_up_date);
                    if (daysFollowUP.startsWith("-"))
                        viewHolder.txtNextDate.setTextColor(Color.RED);
                    else
                        viewHolder.txtNextDate.setTextColor(Color.BLACK);

                    if (created_date != null) {
                        // The day count from the last follow-up to today. For example, a follow-up
                        // created 5 days ago shows "5 Days since last followup".
                        String daysPastFollowup = dateDiff(created_date, RTDateUtility.getCurrentDateInDDMMFormat());
                        viewHolder.txtDaysRemain.setText(daysPastFollowup + " Days \nsince last \nfollowup");
                    } else
                        viewHolder.txtDaysRemain.setText("");
                } else {
                    viewHolder.txtNextDate.setText("");
                    viewHolder.txtDaysRemain.setText("");
                }


                viewHolder.id = position;
            }
            return convertView;
        }

    }

    /**
     * Parses both dates as dd/MM/yyyy and converts the millisecond gap to days, with TimeUnit
     * truncating toward zero. For example, a stop date two days after the start gives "2", one two
     * days before gives "-2", and a 36-hour gap gives "1". On a ParseException it returns an empty
     * string.
     */
    String dateDiff(String dateStart, String dateStop) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String finaldiff = "";
        try {
            Date d1 = sdf.parse(dateStart);
            Date d2 = sdf.parse(dateStop);

            long diff = d2.getTime() - d1.getTime();

            System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
            finaldiff = String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finaldiff;
    }

    /**
     * Posted to the view so that the selection runs after the pending layout pass and the last row
     * is selected.
     */
    private void scrollMyListViewToBottom() {
        galleryGirdView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                galleryGirdView.setSelection(organisationAdapter.getCount() - 1);
            }
        });
    }

    /**
     * Sets mIsAddSchool only when a setting named exactly "ADD SCHOOL" is returned. A value of
     * "yes" in any case gives true, and any other value, null included, gives false. When no
     * setting is found, or the lookup throws, the flag keeps its value.
     */
    private void getActiveFeatures(int teacherId, int OrganizationId) {
        AppSetting appSetting = null;
        try {
            appSetting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolOnly(teacherId, OrganizationId, "ADD SCHOOL");

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (appSetting != null) {
            String strFeatureName = appSetting.getFeatureName();
            String strFeatureValue = appSetting.getFeatureValue();
            String strEntityType1 = appSetting.getEntityType();
            if (strFeatureName != null && strFeatureName.equals("ADD SCHOOL")) {
                if (strFeatureValue != null && strFeatureValue.equalsIgnoreCase("Yes")) {
                    mIsAddSchool = true;
                } else {
                    mIsAddSchool = false;
                }
            }
        }
    }

    /**
     * Works like getActiveFeatures for the "FOLLOW UP" setting, so when no such setting exists
     * mIsFollowUp keeps its default of true.
     */
    private void getFollowupFeatures(int teacherId, int OrganizationId) {
        AppSetting appSetting = null;
        try {
            appSetting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolOnly(teacherId, OrganizationId, "FOLLOW UP");

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (appSetting != null) {
            String strFeatureName = appSetting.getFeatureName();
            String strFeatureValue = appSetting.getFeatureValue();
            String strEntityType1 = appSetting.getEntityType();
            if (strFeatureName != null && strFeatureName.equals("FOLLOW UP")) {
                if (strFeatureValue != null && strFeatureValue.equalsIgnoreCase("Yes")) {
                    mIsFollowUp = true;
                } else {
                    mIsFollowUp = false;
                }
            }
        }
    }

    /**
     * Opens a VIEW intent for a messaging URL built from a fixed prefix, the trimmed number and
     * the message text. A null number does nothing, and a blank one shows a toast.
     */
    public static void quickWhatsappMessage(Context context, String mobile, String message) {

        Intent i_straight_to_record = new Intent(Intent.ACTION_CALL);
        i_straight_to_record.setData(Uri.parse("tel:" + mobile));

        Intent sendIntent = new Intent("android.intent.action.VIEW");
        if (mobile != null) {
            if (mobile.trim().length() > 0) {
                String url = "https://api.whatsapp.com/send?phone=" + "91" + mobile.trim() + "&text=" + message;
                sendIntent.setData(Uri.parse(url));
                context.startActivity(sendIntent);
            } else {
                Toast.makeText(context, "Mobile Number not present", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Puts focus on the search box, also through its touch-mode focus request.
     */
    private void searchSchool() {
        mSearchView.requestFocus();
        mSearchView.setFocusable(true);
        mSearchView.requestFocusFromTouch();
    }

    /**
     * Uses the same name matching as the search button but never falls back to an online search.
     * Its click listener always reads filterOrganizationList, which is safe even when every school
     * matches, because the list then holds the same schools in the same order.
     */
    private void setListFilteredItems(String search) {
        int textlength = search.length();
        if (organizationsList != null && organizationsList.size() > 0) {
            filterOrganizationList = new ArrayList<>();
            filterOrganizationList.clear();
            for (int i = 0; i < organizationsList.size(); i++) {
                String organizationText = organizationsList.get(i).getOrganizationName().trim().toLowerCase();
                if (textlength <= organizationText.length()) {
                    if (organizationText.contains(search.toLowerCase())) {
                        filterOrganizationList.add(organizationsList.get(i));
                    }
                }
            }
            if (filterOrganizationList.size() == organizationsList.size()) {
                organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);
                galleryGirdView.setAdapter(organisationAdapter);
            } else {
                organisationAdapter = new OrganisationAdapter(activity, filterOrganizationList, SchoolUsageMap);
                galleryGirdView.setAdapter(organisationAdapter);
            }
            galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RTOrganization organization = filterOrganizationList.get(position);
                    int orgId = organization.getOrganizationId();
                    sessionManager.setOrgnizationToSession(orgId);

                    Intent intent = new Intent(activity, MainDashboard.class);
                    intent.putExtra("SPOC_SCHOOL_NAME", organization.getOrganizationName());

                    startActivity(intent);
                    imgClose.performClick();
                }
            });

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear all the subscription
        if (mCompositeDisposable != null) {
            // Unlike dispose, clear leaves the container open, so searchOnlineSchool can add new
            // subscriptions after the fragment starts again.
            mCompositeDisposable.clear();
        }
    }

    /**
     * Builds one row per usage entry with 17 cells whose ids run from 0 to 16: week, spacer,
     * parent sync, parent downloads, students, parent download percent, spacer, teacher sync,
     * teacher downloads, staff, teacher download percent, spacer, communications, divisions,
     * weekly average, spacer and referrals. A null entry becomes a dashed row, a null list gives a
     * single dashed row, and an empty list gives a table with no rows.
     */
    public TableLayout addData(ArrayList<SchoolUsage> usage, int orgId) {

        TableLayout Table = new TableLayout(activity);
        TableLayout.LayoutParams TableParams = new TableLayout.LayoutParams
                (TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        TableParams.setMargins(2, 0, 0, 2);
        Table.setLayoutParams(TableParams);
        Table.setGravity(Gravity.LEFT);
        if (usage != null) {
            for (int i = 0; i < usage.size(); i++) {

                TableRow record = new TableRow(activity);
                TableRow.LayoutParams recordParams = new TableRow.LayoutParams
                        (TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                recordParams.setMargins(2, 0, 0, 2);
                record.setLayoutParams(recordParams);
                record.setDividerDrawable(getResources().getDrawable(R.drawable.vertical_divider));
                record.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
                record.setGravity(Gravity.LEFT);
                SchoolUsage schoolUsage = usage.get(i);
                if (schoolUsage != null) {
                    record.addView(getTextView(0, schoolUsage.getWeekId()));
                    record.addView(makeCellEmpty(1));
                    record.addView(getTextView(2, schoolUsage.getParentSync()));
                    record.addView(getTextView(3, schoolUsage.getParentDownload()));
                    record.addView(getTextView(4, schoolUsage.getTotalStudent()));
                    record.addView(getPercentageTextView(5, schoolUsage.getParentDownload(), schoolUsage.getTotalStudent()));
                    record.addView(makeCellEmpty(6));
                    record.addView(getTextView(7, schoolUsage.getTeacherSync()));
                    record.addView(getTextView(8, schoolUsage.getTeacherDownload()));
                    record.addView(getTextView(9, schoolUsage.getTotalStaff()));
                    record.addView(getPercentageTextView(10, schoolUsage.getTeacherDownload(), schoolUsage.getTotalStaff()));
                    record.addView(makeCellEmpty(11));
                    record.addView(getTextView(12, schoolUsage.getTotalCommunication()));
                    record.addView(getTextView(13, schoolUsage.getTotalDivision()));
                    record.addView(getavereageTextView(14, schoolUsage.getTotalCommunication(), schoolUsage.getTotalDivision()));
                    record.addView(makeCellEmpty(15));
                    record.addView(getTextView(16, schoolUsage.getNoOfReferral()));
                    Table.addView(record);
                } else {
                    record.addView(getTextEmpty());
                    Table.addView(record);
                }
            }
        } else {
            TableRow record = new TableRow(activity);
            TableRow.LayoutParams recordParams = new TableRow.LayoutParams
                    (TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            recordParams.setMargins(2, 0, 0, 2);
            record.setLayoutParams(recordParams);
            record.setDividerDrawable(getResources().getDrawable(R.drawable.vertical_divider));
            record.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
            record.setGravity(Gravity.LEFT);
            record.addView(getTextEmpty());
            Table.addView(record);
        }


        return Table;

    }
}
