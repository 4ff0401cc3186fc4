/*
 * Lists the session teacher's schools a page at a time, each row showing order, contract, contact
 * and follow-up details above a weekly usage table. onCreateView wires the views and an
 * OrganisationAdapter over organizationsList, then getSpocSchoolList asks the central delegate for
 * an offset. Its Handler reply builds each school's table with addData, keys it by organization id
 * in SchoolUsageMap and appends the page for getView to bind. An idle scroll at the list end
 * requests the next offset unless mIsPageLoading is set. Search filters the loaded names, falling
 * back to an RxJava view model query, and the close icon clears and reloads from offset 0.
 */
package com.welrozo.android.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.welrozo.android.util.Log;
import com.welrozo.android.util.PreferencesManager;
import com.welrozo.android.util.RTCommonUtilities;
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

import static android.graphics.Color.BLACK;
import static android.graphics.Color.RED;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Holds the shared list state: organizationsList backs the main adapter, filterOrganizationList
 * backs search results, and SchoolUsageMap keeps one built usage table per organization id that
 * every adapter instance reads.
 */
public class SrmConvertedSchoolsFragment extends Fragment {
    public static String TAG = "SrmConvertedSchoolsFragment";
    private final int RESULT_CODE = 1010;
    SrmDashboardActivity activity;
    RTSessionManager sessionManager;
    private RTCentralDelegate mCentralDelegate;
    private SessionManager appSessionManager;
    private Button btnSearch;
    private CompositeDisposable mCompositeDisposable;
    private OrganizationActivityViewModel mViewModel;
    private RTViewModelFactory mViewModelFactory;
    private boolean mIsAddSchool;
    public PreferencesManager mPreferencesManager;
    private TextView mLastSyncTV;
    ListView galleryGirdView;
    /**
     * Replaced with a new instance whenever the list switches between full and filtered data; the
     * item click listener installed with it must read from the same list the adapter holds, or
     * positions point at the wrong school.
     */
    OrganisationAdapter organisationAdapter = null;
    /**
     * Grows page by page in getSpocSchoolList; the main adapter keeps a reference to this list, so
     * rows added in place show after notifyDataSetChanged.
     */
    ArrayList<RTOrganization> organizationsList = null;
    /**
     * Holds the return of the latest delegate call, then is replaced by the page delivered in the
     * Handler message.
     */
    ArrayList<RTOrganization> tempLimitOrganizationsList = null;
    private int teacherId;
    private RTNetworkStatus networkStatus;
    TextView fileNotFoundTxtView;
    private EditText mSearchView;
    private View rootView;
    ImageView imgClose;
    private String mLastSyncMessage;
    /**
     * The last status passed to showLastSync, except that a refresh request (4) arriving while the
     * status is 2 leaves it at 2.
     */
    private int mPrevStatus;
    /**
     * Built fresh on each search; online search results replace its contents in place so the
     * adapter already holding it sees them.
     */
    ArrayList<RTOrganization> filterOrganizationList = null;
    /**
     * Keyed by organization id, so a school delivered again replaces its earlier table rather than
     * adding a second one.
     */
    HashMap<Integer, TableLayout> SchoolUsageMap = new HashMap<>();
    /**
     * Written by getView for each bound row, from the billing model or 0 without one, so it holds
     * the value of the most recently bound row.
     */
    int poMsg = 0;
    /**
     * Starts true, so follow-up buttons show until a FOLLOW UP setting is found with a value other
     * than "Yes".
     */
    private boolean mIsFollowUp = true;
    private RTDateUtility dateUtils;
    private TextView txtSrmSchoolCount;
    /**
     * Today's date from RTDateUtility, used as the start date when dateDiff measures how far off a
     * contract end is; set once in onCreateView.
     */
    String currentDate;



    /**
     * Order matters here: findViewById must run before showLastSync because it creates
     * mPreferencesManager and looks up mLastSyncTV, and sessionManager must exist before teacherId
     * is read. Any exception is printed and the inflated view is still returned, possibly without
     * its adapter or listeners.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_srm_school_list, container, false);
        activity = (SrmDashboardActivity) getActivity();
        try {
            mViewModelFactory= RTInjection.provideViewModelFactory(activity);
            mCompositeDisposable = new CompositeDisposable();

            mViewModel = ViewModelProviders.of(activity, mViewModelFactory)
                    .get(OrganizationActivityViewModel.class);
            organizationsList = new ArrayList<>();

            findViewById(rootView);
            getIntentValue();
            appSessionManager = new SessionManager(activity);
            sessionManager = new RTSessionManager(activity);
            // Stores the teacher login type in the app session each time the view is created.
            appSessionManager.setLoginType("login_teacher");
            teacherId=sessionManager.getTeacherId();
            showLastSync(2);


            currentDate=RTDateUtility.getCurrentDateInDDMMFormat();
            mCentralDelegate = new RTCentralDelegate(activity);
            // The count of schools from the offset-less delegate call; the scroll listener
            // subtracts it when computing the next page offset.
            localSchoolCount= activity.centralDelegate.getAllOrganizationListByTeacherId(teacherId).size();
            Log.e(TAG,"LocalSchoolCount="+localSchoolCount);

            organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);
            galleryGirdView.setAdapter(organisationAdapter);
            // lLimit is still 0 here, so this asks for the first page.
            getSpocSchoolList(lLimit);

            // Reads organizationsList by position, which matches the rows only while the adapter
            // is backed by that list; the search and close handlers install their own listeners
            // when they swap adapters.
            galleryGirdView.setOnItemClickListener((parent, view, position, id) -> {
                RTOrganization info = organizationsList.get(position);
                int selectedOrgId = info.getOrganizationId();
                sessionManager.setOrgnizationToSession(selectedOrgId);

                Intent mapintent = new Intent(activity, MainDashboard.class);
                mapintent.putExtra("SPOC_SCHOOL_NAME", info.getOrganizationName());
                startActivity(mapintent);
            });


            // Reads the FOLLOW UP setting for the session's teacher and organization; getView
            // shows or hides each row's follow-up button from mIsFollowUp.
            getFollowupFeatures(sessionManager.getTeacherId(),sessionManager.getOrgnizationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * lLimit is the offset used for the first page and for the retry in showLastSync; nothing in
     * this class reassigns it.
     */
    int lLimit = 0, uLimit = 10;
    int localSchoolCount = 1;
    /**
     * True from the start of a request until its Handler reply or an exception; the scroll
     * listener returns early while it is set, so only one page request runs at a time.
     */
    private boolean mIsPageLoading;

    /**
     * The delegate's result arrives through the Handler callback, which runs on the looper of the
     * thread that created it; every caller in this class is a UI callback, so the reply can touch
     * views. arg1 1 with a list in obj appends the page; arg1 0 marks a failed load.
     */
    void getSpocSchoolList(int limit) {
        mIsPageLoading = true;
        activity.txtLoading.setText("Loading...");
        try {
            tempLimitOrganizationsList = activity.centralDelegate.getAllOrganizationListByTeacherId(teacherId, limit,new Handler(msg -> {
                // The total is updated on every reply and shows 0 when the message data carries no
                // "Converted" entry.
                txtSrmSchoolCount.setText("Total Converted Schools = " + msg.getData().getInt("Converted", 0));
                if (msg.arg1 == 1 && msg.obj != null) {
                    tempLimitOrganizationsList = (ArrayList<RTOrganization>) msg.obj;
                    for (int i = 0; i < tempLimitOrganizationsList.size(); i++) {
                        // Each school's usage list is turned into a TableLayout now, once per
                        // page, so getView only has to attach it when the row is bound.
                        TableLayout tableLayout = addData((ArrayList<SchoolUsage>) tempLimitOrganizationsList.get(i).getSchoolUsage(),tempLimitOrganizationsList.get(i).getOrganizationId());
                        SchoolUsageMap.put(tempLimitOrganizationsList.get(i).getOrganizationId(), tableLayout);
                        Log.d(TAG,"SchoolUsageMapsize onCreate"+SchoolUsageMap.size());
                    }
                    // Pages are merged whenever at least one row comes back; each usage table is
                    // also placed in SchoolUsageMap above.
                    if (tempLimitOrganizationsList.size() > 0) {
                        organizationsList.addAll(tempLimitOrganizationsList);
                        if (organisationAdapter != null) {
                            organisationAdapter.notifyDataSetChanged();

                        }
                    }
                    // Clearing the flag here is what lets the next scroll to the end request
                    // another page.
                    mIsPageLoading = false;
                    showLastSync(1);
                    activity.txtLoading.setText("Loading Completed");

                } else if (msg.arg1 == 0) {
                    // A failed load shows the error status, whose click handler in showLastSync
                    // retries the load.
                    mIsPageLoading = false;
                    showLastSync(0);
                }
                return true;
            }), true);
        } catch (Exception e) {
            // A thrown exception means no Handler reply will come, so the flag is cleared here or
            // paging would stay blocked.
            mIsPageLoading = false;
            Log.e("--ERROR--","ERROR",e);
            if (activity.txtLoading != null) {
                activity.txtLoading.setText("Loading Error");
            }
        }

        // Runs right after the request is made, before any reply, so the list redraws with
        // whatever it already holds.
        if (organisationAdapter != null) {
            organisationAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Redraws the sync status only when the stored sync text differs from what the label shows,
     * then re-reads the FOLLOW UP setting so rows bound afterwards use its current value.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(mPreferencesManager != null && mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null){
            if(mLastSyncTV != null && !mLastSyncTV.getText().toString().equalsIgnoreCase(mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"))){
                showLastSync();
            }
        }
        getFollowupFeatures(sessionManager.getTeacherId(),sessionManager.getOrgnizationId());
    }

    /**
     * Besides looking up views, creates the session and preferences managers and installs the
     * scroll, search and close listeners; it runs before the adapter exists, so the listeners may
     * only touch organisationAdapter when they fire.
     */
    private void findViewById(View view) {
        sessionManager = new RTSessionManager(activity);
        mPreferencesManager = new PreferencesManager(activity);

        galleryGirdView = (ListView) view.findViewById(R.id.rcv_school_list);
        btnSearch = view.findViewById(R.id.btn_search);
        mLastSyncTV = view.findViewById(R.id.lastsync);

        networkStatus = new RTNetworkStatus(activity);
        mSearchView = view.findViewById(R.id.school_search);
        imgClose = view.findViewById(R.id.img_close);
        txtSrmSchoolCount=view.findViewById(R.id.txt_srm_school_count);
        galleryGirdView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only when scrolling stops, not on every scroll callback.
                if (scrollState == SCROLL_STATE_IDLE) {

                    // Triggers when the last visible row, less header and footer counts, reaches
                    // the adapter's last index; with 10 rows and row 9 last visible, 9 >= 9 holds.
                    if ((galleryGirdView.getLastVisiblePosition() - galleryGirdView.getHeaderViewsCount() -
                             galleryGirdView.getFooterViewsCount()) >= (organisationAdapter.getCount() - 1)) {
                        Log.e(TAG,"List="+organisationAdapter.getCount());
                        Log.e(TAG,"List="+galleryGirdView.getHeaderViewsCount());
                        Log.e(TAG,"List="+galleryGirdView.getLastVisiblePosition());
                        if (mIsPageLoading) return;
                        try{
                        // The next offset is the last visible position less localSchoolCount plus
                        // one. For example, with 30 local schools and row 39 last visible, the
                        // offset is 39 - 30 + 1 = 10.
                        // Offset 0 is the first page, local schools included: once that page
                        // has filled the list it is not asked for again.
                        int llimit=galleryGirdView.getLastVisiblePosition()-localSchoolCount+1;
                        Log.e(TAG,"LLimit="+llimit);
                        if (llimit > 0 || organizationsList.isEmpty())
                            getSpocSchoolList(llimit);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The whole search, local filter included, runs only with a network connection; otherwise
        // a toast is shown and the list is left alone.
        btnSearch.setOnClickListener(v -> {

            if (networkStatus.isNetworkEnabled()) {
                String search = mSearchView.getText().toString();

                if (mSearchView.getText().length() > 0) {
                    Timber.e(TAG, "Search= " + search);
                    int textLength = search.length();

                    // Nothing happens when no schools are loaded yet, because both the local
                    // filter and the online fallback sit inside this check.
                    if (organizationsList != null && organizationsList.size() > 0) {
                        filterOrganizationList = new ArrayList<>();
                        filterOrganizationList.clear();

                        for (int i = 0; i < organizationsList.size(); i++) {
                            // Matching is a case-insensitive substring test on the trimmed name;
                            // the query itself is not trimmed, so its leading or trailing spaces
                            // must match too. For example "green" matches "Greenfield School".
                            String orgname = organizationsList.get(i).getOrganizationName().trim().toLowerCase();

                            // Names shorter than the query cannot contain it, so they are skipped
                            // before the contains test.
                            if (textLength <= orgname.length()) {
                                if (orgname.contains(search.toLowerCase())) {
                                    filterOrganizationList.add(organizationsList.get(i));
                                }
                            }
                        }

                        // The filter keeps list order, so an all-match result equals the full
                        // list; the adapter goes back to organizationsList rather than the copy.
                        if (filterOrganizationList.size() == organizationsList.size()) {
                            organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);
                            galleryGirdView.setAdapter(organisationAdapter);
                            galleryGirdView.setOnItemClickListener((parent, itemView, position, id) -> {
                                RTOrganization info = organizationsList.get(position);
                                int selectedOrgId = info.getOrganizationId();

                                sessionManager.setOrgnizationToSession(selectedOrgId);

                                Intent mapintent = new Intent(activity, MainDashboard.class);
                                mapintent.putExtra("SPOC_SCHOOL_NAME", info.getOrganizationName());
                                startActivity(mapintent);

                                // Selecting a row also resets the search through the close icon's
                                // listener, which clears and reloads the list.
                                imgClose.performClick();
                            });

                        } else {
                            organisationAdapter = new OrganisationAdapter(activity, filterOrganizationList, SchoolUsageMap);
                            galleryGirdView.setAdapter(organisationAdapter);

                            // With no local match the filtered adapter is already in place and
                            // empty; the online search then fills filterOrganizationList in place
                            // so this adapter shows its results.
                            if (filterOrganizationList.size() == 0) {
                                searchOnlineSchool(search);
                            }
                            galleryGirdView.setOnItemClickListener((parent, itemView, position, id) -> {
                                RTOrganization info = filterOrganizationList.get(position);
                                int selectedOrgId = info.getOrganizationId();

                                sessionManager.setOrgnizationToSession(selectedOrgId);

                                Intent mapintent = new Intent(activity, MainDashboard.class);
                                mapintent.putExtra("SPOC_SCHOOL_NAME", info.getOrganizationName());
                                startActivity(mapintent);
                                imgClose.performClick();

                            });

                        }
                    }

                } else {
                    // An empty query only marks the field and does not search.
                    mSearchView.setError("Required");

                }

            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.network_un_reachable_message, Toast.LENGTH_SHORT).show();
            }


        });

        // The new adapter wraps organizationsList and the list is then cleared in place, so the
        // adapter starts empty and refills as getSpocSchoolList(0) delivers the first page. Built
        // tables stay in SchoolUsageMap and are replaced as schools arrive again.
        imgClose.setOnClickListener(v -> {
            organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);
            organizationsList.clear();
            galleryGirdView.setAdapter(organisationAdapter);
            galleryGirdView.setOnItemClickListener((parent, itemView, position, id) -> {
                RTOrganization info = organizationsList.get(position);
                int selectedOrgId = info.getOrganizationId();

                sessionManager.setOrgnizationToSession(selectedOrgId);

                Intent mapintent = new Intent(activity, MainDashboard.class);
                mapintent.putExtra("SPOC_SCHOOL_NAME", info.getOrganizationName());
                startActivity(mapintent);
                // Each selection made after a reset resets the list again through this same
                // listener.
                imgClose.performClick();
            });
            // Null until the first search has run.
            if (filterOrganizationList != null) {
                filterOrganizationList.clear();
            }

            getSpocSchoolList(0);

            mSearchView.setText("");
        });
    }

    /**
     * Runs the view model's school search on the io scheduler and handles the reply on the main
     * thread; the subscription joins mCompositeDisposable, which onStop clears.
     */
    void searchOnlineSchool(String keyword) {
        activity.txtLoading.setText("Loading...");
        mCompositeDisposable.add(mViewModel.getSpocSchoolsSearch(teacherId, keyword,true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> handleResponse(response), throwable -> handleError(throwable)));

    }

    /**
     * A failed online search only shows a toast and the error status; the list stays as it was.
     */
    private void handleError(Throwable e) {
        Toast.makeText(activity, "Try Againn..", Toast.LENGTH_SHORT).show();
        activity.txtLoading.setText("Loading Error");
    }

    /**
     * Converts each search hit to an RTOrganization with fixed placeholder registration, date,
     * status and image fields, keeping id, name, group code, usage, PO, SRM and follow-up data.
     * The list is sorted by RTOrganization's own ordering and the adapter notified; that adapter
     * holds filterOrganizationList, since this search is started only after the local filter found
     * nothing.
     */
    private void handleResponse(List<SpocSchool> response) {
        activity.txtLoading.setText("Loading Completed");
        Log.e(TAG,"SearchSize="+response.size());
        if (response.size() > 0) {
            // filterOrganizationList is non-null here because the online search is only started
            // from the search button after that list was created.
            filterOrganizationList.clear();
            for (SpocSchool res : response) {
                RTOrganization organization = new RTOrganization();
                organization.setOrganizationId(res.getSchoolId());
                organization.setOrganizationName(res.getSchoolName());
                organization.setGroupCode(res.getGroupCode());
                organization.setOrganizationImageURL("");
                organization.setOrganizationRegNo("000");
                organization.setEstablishedDate("10/10/2018");
                organization.setStatus("ACTIVE");
                organization.setNotes("");
                // No table is built into SchoolUsageMap for search hits, so getView shows a usage
                // table only for a school already loaded by a page.
                organization.setSchoolUsage(res.getSchoolUsage());
                organization.setSchoolPODetails(res.getSchoolPODetails());
                organization.setSrmNames(res.getSchoolSrmName());
                organization.setFollowUpData(res.getFollowUpData());
                // A hit without follow-up data gets a fixed timestamp as its follow-up date.
                if (res.getFollowUpData() != null)
                    organization.setFollow_up_date(res.getFollowUpData().getFollow_up_date());
                else
                    organization.setFollow_up_date(new Timestamp(1779250540110L));
                filterOrganizationList.add(organization);

            }
            Collections.sort(filterOrganizationList);
            organisationAdapter.notifyDataSetChanged();

        } else {
            // An empty result leaves the filtered list as it was, still empty, and only shows a
            // toast.
            Toast.makeText(activity, "No Result Found", Toast.LENGTH_SHORT).show();
        }

    }

    private void getIntentValue() {
        Intent intent = activity.getIntent();
    }

    /**
     * The refresh-only form used by onResume: status 4 shows the stored sync time unless a fetch
     * message is showing.
     */
    private void showLastSync() {
        showLastSync(4);
    }

    // syncResult: 0 = error, 1 = success, 2 = fetching, 4 = show stored sync time
    private void showLastSync(int syncResult) {

        // A refresh request during a fetch keeps the fetching message, and mPrevStatus stays 2 so
        // further refreshes do the same until a 0 or 1 arrives.
        if(mPrevStatus == 2 && syncResult == 4){
            syncResult = 2;
        }
        else{
            mPrevStatus = syncResult;
        }
        switch (syncResult) {
            case 1:
                mLastSyncMessage = String.format("Last Sync: %s", mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"));
                break;
            case 2:
                mLastSyncMessage = getString(R.string.fetching_data_plz_wait);
                break;
            case 0:
                mLastSyncMessage = getString(R.string.error_fetching_orgs);
                // The error status doubles as a retry button: tapping it shows the fetching
                // message and reloads from lLimit, replacing organizationsList and the adapter
                // outright rather than appending. The listener stays on the label after a later
                // success.
                mLastSyncTV.setOnClickListener(view -> {
                    showLastSync(2);
                    try {
                        organizationsList = activity.centralDelegate.getAllOrganizationListByTeacherId(teacherId, lLimit, new Handler(msg -> {
                            if (msg.arg1 == 1 && msg.obj != null) {
                                organizationsList = (ArrayList<RTOrganization>) msg.obj;
                                for (int i = 0; i < organizationsList.size(); i++) {
                                    TableLayout tableLayout = addData((ArrayList<SchoolUsage>) organizationsList.get(i).getSchoolUsage(),organizationsList.get(i).getOrganizationId());
                                    SchoolUsageMap.put(organizationsList.get(i).getOrganizationId(), tableLayout);
                                }
                                // A new adapter is needed because organizationsList now refers to
                                // a different list object than the old adapter held.
                                organisationAdapter = new OrganisationAdapter(activity, organizationsList, SchoolUsageMap);

                                galleryGirdView.setAdapter(organisationAdapter);

                                showLastSync(1);
                            }else if(msg.arg1 == 0){
                                showLastSync(0);

                            }
                            return true;
                        }), true);

                    } catch (BusinessException e) {
                        Log.e(TAG, "Error", e);
                    }
                });
                break;
            case 4:
            default:
                mLastSyncMessage = String.format("Last Sync: %s", mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"));
        }
        // Without a stored sync time the label is hidden whatever the status.
        if(mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null){
            mLastSyncTV.setText(mLastSyncMessage);

        }
        else{
            mLastSyncTV.setVisibility(View.GONE);
        }
    }

    /**
     * Counts of zero or less show as "--", so a missing value and a real zero look the same in the
     * table.
     */
    private TextView getTextView(int id, int numnber) {
        TextView tv = new TextView(activity);
        tv.setId(id);
        if (numnber > 0)
            tv.setText(numnber + "");
        else
            tv.setText("--");
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Shows numnber divided by division and then by 7, rounded to one decimal: 100 and 3 give 100
     * / 3 / 7 = 4.76, formatted "4.8". Either value at zero or below shows "--", which also keeps
     * the division away from zero.
     */
    private TextView getavereageTextView(int id, int numnber, int division) {
        TextView tv = new TextView(activity);
        tv.setId(id);
        if (numnber > 0 && division > 0) {
            // English symbols give the digits and "." that Float.parseFloat reads, whatever the locale.
            DecimalFormat df = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));


            // Formatting and then parsing rounds to one decimal; a whole result such as 140 / 4 /
            // 7 = 5 prints as "5.0" through the float's own text form.
            float average = Float.parseFloat(df.format((float)numnber / division / 7));
            Log.d(TAG," valueavereage "+average+"%");
            tv.setText("" + average);

        } else
            tv.setText("--");
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Rounds numnber over division to a whole percent: 45 downloads out of 60 students gives 0.75
     * * 100 = 75, shown as "75%". Non-positive inputs show "--".
     */
    private TextView getPercentageTextView(int id, int numnber, int division) {
        TextView tv = new TextView(activity);
        tv.setId(id);
        if (numnber > 0 && division > 0)

        {
            DecimalFormat df = new DecimalFormat("##.##");
            tv.setText(Math.round((float)numnber / division * 100) + "%");
        } else
            tv.setText("--");
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * A blank spacer cell that separates the column groups of a usage row; it has no text color
     * since it shows only spaces.
     */
    private TextView makeCellEmpty(int id) {
        TextView tv = new TextView(activity);
        tv.setId(id);
        tv.setText("   ");
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Placeholder row used when a school has no usage list or a week entry is null.
     */
    private TextView getTextEmpty() {
        TextView tv = new TextView(activity);
        tv.setText(" --|--|--    --|--|--    --|-- --");
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setPadding(4, 0, 4, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_sp));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Parses both strings as dd/MM/yyyy and returns the whole days from start to stop as text,
     * truncated toward zero and negative when stop is earlier; from the 1st to the 10th of one
     * month it gives "9". On a parse error it returns an empty string, so callers that parse the
     * result must handle a NumberFormatException.
     */
    String dateDiff(String dateStart, String dateStop) {
        String days = "";
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(dateStart);
            d2 = format.parse(dateStop);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
            days = String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Posting runs the selection on a later pass of the list's message queue instead of during the
     * current call, so the adapter count includes rows just added.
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
     * One instance per displayed list; the list passed in is held by reference, so the fragment
     * changes rows by editing that list and calling notifyDataSetChanged.
     */
    class OrganisationAdapter extends BaseAdapter {
        /**
         * Replaced in the constructor by the map passed in, which every caller in this class sets
         * to the fragment's SchoolUsageMap, so tables built after the adapter exists are still
         * found.
         */
        HashMap<Integer, TableLayout> SchoolUsageMap = new HashMap<>();
        private Context context;
        private ArrayList<RTOrganization> organizations;

        public OrganisationAdapter(Context context, ArrayList<RTOrganization> products, HashMap<Integer, TableLayout> map) {
            this.context = context;
            this.organizations = products;
            this.SchoolUsageMap = map;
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
            // The position doubles as the id, so ids do not follow a school when the list changes.
            return position;
        }

        /**
         * Reuses the holder of a recycled row and binds name, SRM, address, PO and billing text,
         * contact buttons, follow-up dates and the school's usage table. Text and visibility are
         * set on each bind because a recycled row still holds the previous school's values.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            RTOrganization organization = organizations.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.orgnization_item, null);
                holder.imageview = (ImageView) view.findViewById(R.id.thumbImage);
                holder.id = position;
                holder.orgnizationNameTxtView = (TextView) view.findViewById(R.id.orgnizationNameTxtView);
                holder.orgnizationUsageLayout = (LinearLayout) view.findViewById(R.id.orgnizationUsageLayout);
                holder.txtSrmName=view.findViewById(R.id.txt_srm_name);
                holder.po = (TextView) view.findViewById(R.id.po);
                holder.addr = (TextView) view.findViewById(R.id.addr);
                holder.spoc_details = (TextView) view.findViewById(R.id.spoc_details);
                holder.whatsapp = (Button) view.findViewById(R.id.whatsapp);
                holder.call = (Button) view.findViewById(R.id.quickcall);
                holder.princi_details = (TextView) view.findViewById(R.id.princi_details);
                holder.whatsapp2 = (Button) view.findViewById(R.id.whatsapp2);
                holder.call2 = (Button) view.findViewById(R.id.quickcall2);
                holder.followup=view.findViewById(R.id.follow_up);
                holder.txtNextDate = view.findViewById(R.id.txt_next_date);
                holder.txtDaysRemain = view.findViewById(R.id.txt_days_remaining);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
                // A recycled row may still hold another school's table; it is detached so that
                // table can later be attached to its own row.
                View child = holder.orgnizationUsageLayout.getChildAt(0);
                if (child != null && child instanceof TableLayout) {
                    holder.orgnizationUsageLayout.removeView(child);
                }
            }

            if (organization != null) {
                if(mIsFollowUp){
                    holder.followup.setVisibility(View.VISIBLE);
                }
                else {
                    holder.followup.setVisibility(View.GONE);
                }
                // Every row loads the same school icon, cropped to a circle.
                Picasso.get()
                        .load(R.drawable.ic_school_selection)
                        .transform(new CircleTransform())
                        .into(holder.imageview);
               // Rows are numbered from 1 by position, with the group code in brackets when
               // present.
               if(organization.getGroupCode()!=null){
                    holder.orgnizationNameTxtView.setText(String.format("%d %s", position + 1, organization.getOrganizationName()+"("+organization.getGroupCode()+")"));
                }else
                    holder.orgnizationNameTxtView.setText(String.format("%d %s", position + 1, organization.getOrganizationName()));

                holder.followup.setOnClickListener(v->{
                    if (networkStatus.isNetworkEnabled()) {
                        Intent followupIntent=new Intent(activity,FollowupActivity.class);
                        followupIntent.putExtra("KEY_ORGANISATION_ID",organization.getOrganizationId());
                        followupIntent.putExtra("KEY_ORGANISATION_NAME",organization.getOrganizationName());
                        startActivity(followupIntent);

                    } else {

                        Toast.makeText(activity, getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                    }

                });
                if (organization.getSrmNames() != null)
                    holder.txtSrmName.setText("SRM : "+ organization.getSrmNames());
                else
                    holder.txtSrmName.setText("SRM : ");
                SchoolPODetails po = organization.getSchoolPODetails();
                // Rows without PO details use an empty record so the text below can fall back to
                // "-". The contact buttons are also hidden below when a contact is missing.
                if (po == null) {
                    po = new SchoolPODetails();
                    // Hidden here, but the usage block below shows it again when a table exists
                    // for this school.
                    holder.orgnizationUsageLayout.setVisibility(View.GONE);
                    holder.orgnizationNameTxtView.setVisibility(View.VISIBLE);
                    holder.whatsapp.setVisibility(View.GONE);
                    holder.call.setVisibility(View.GONE);
                    holder.whatsapp2.setVisibility(View.GONE);
                    holder.call2.setVisibility(View.GONE);

                }
                final SchoolPODetails po2 = po;

                // Address line: type | address, district, state, each "-" when null.
                String spoc = (po2.getSchool_Type() == null ? "-" : po2.getSchool_Type()) + " | " + (po2.getSchool_Address() == null ? "-" : po2.getSchool_Address()) + ", "
                        + (po2.getDistrict() == null ? "-" : po2.getDistrict()) + ", " + (po2.getState() == null ? "-" : po2.getState());
                holder.addr.setText(spoc);

                PoBillingModel billingModel = po2.getBillingModel();
                SpannableString billType = new SpannableString("");
                try {
                    if (billingModel != null) {
                        Log.e(TAG,"diff"+dateDiff(currentDate, billingModel.getContract_end_period()));
                        // Contracts ending fewer than 31 days after currentDate, or already ended,
                        // are shown in red. A date dateDiff cannot parse makes parseInt throw; the
                        // catch absorbs it, leaving billType empty and poMsg unchanged.
                        if (Integer.parseInt(dateDiff(currentDate, billingModel.getContract_end_period())) < 31) {
                            billType = new SpannableString(billingModel.getContract_end_period());
                            billType.setSpan(new ForegroundColorSpan(RED), 0, billType.length(), 0);
                        } else {
                            billType = new SpannableString(billingModel.getContract_end_period());
                        }
                        poMsg = (int) billingModel.getMsg();

                    } else {
                        billType = new SpannableString("-");
                        poMsg=0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String orvalue = "";
                orvalue += po2.getOrder_value() == null ? "-" : po2.getOrder_value().trim();

                String name;
                if(po2.getOrderValueRange() != null) {
                    Timber.d("GETVIEW - Group - "+organization.getGroupCode()+" | orderValueTxt = "+orvalue +" || OR RANGE - %s", po2.getOrderValueRange().getRangeAccount());
                    // The range name is appended to the numbered name already set above, and only
                    // the last two characters are colored with the range's color.
                    name= holder.orgnizationNameTxtView.getText().toString() + " | " + po2.getOrderValueRange().name();
                    Log.e(TAG,"name="+name);
                    SpannableString spannableString = new SpannableString(name);
                    spannableString.setSpan(new ForegroundColorSpan(po2.getOrderValueRange().getRangeColor()), spannableString.length()-2, spannableString.length(), 0);

                    holder.orgnizationNameTxtView.setText(spannableString);
                }

                // PO line: order value | contract end | partner | sales person, followed by the
                // billing message count when a billing model exists.
                SpannableString ordervalue = new SpannableString(orvalue + " | ");
                holder.po.setText(ordervalue);
                holder.po.append(billType);
                holder.po.append(" | " + (po2.getBusiness_Partner_Name() == null ? "-" : po2.getBusiness_Partner_Name()));
                holder.po.append(" | " + (po2.getSales_person() == null ? "-" : po2.getSales_person()));
                if (billingModel != null) {
                    holder.po.append(" | " + (int) billingModel.getMsg());
                }

                // Tables are looked up by organization id; schools with none, such as search hits,
                // get their usage block hidden.
                TableLayout tableUsagaLayout = SchoolUsageMap.get(organization.getOrganizationId());
                if (tableUsagaLayout != null) {

                    // If a table is still attached at this point it is removed and the row shows
                    // none for this bind; otherwise the school's table is attached.
                    View child = holder.orgnizationUsageLayout.getChildAt(0);
                    if (child != null && child instanceof TableLayout) {
                        holder.orgnizationUsageLayout.removeView(child);
                    } else {
                        holder.orgnizationUsageLayout.setVisibility(View.VISIBLE);
                        // addView throws when a view already has a parent, so the table is first
                        // detached from whichever row showed it before; a table thus appears in at
                        // most one row at a time.
                        ViewGroup parent1 = (ViewGroup) tableUsagaLayout.getParent();
                        if (parent1 != null) {
                            parent1.removeView(tableUsagaLayout);
                        }
                        holder.orgnizationUsageLayout.addView(tableUsagaLayout);
                    }
                } else {
                    holder.orgnizationUsageLayout.setVisibility(View.GONE);

                }

                holder.spoc_details.setText(po2.getSPOC_Name() == null ? "-" : po2.getSPOC_Name());

                // The "Principal/Owner" prefix is added only when a principal name is present.
                holder.princi_details.setText(po2.getPrincipal_Name() == null ? "-" : "Principal/Owner : " + po2.getPrincipal_Name());

                // A contact value of one character or less counts as missing, and its buttons are
                // hidden.
                if (po2.getSPOC_Contact_details() == null || po2.getSPOC_Contact_details().length() <= 1) {
                    holder.whatsapp.setVisibility(View.GONE);
                    holder.call.setVisibility(View.GONE);
                } else {

                    holder.whatsapp.setVisibility(View.VISIBLE);
                    holder.call.setVisibility(View.VISIBLE);

                    holder.whatsapp.setOnClickListener(v -> {
                        RTCommonUtilities.sendEmptyWhatsappMessage(activity, po2.getSPOC_Contact_details(),po2.getSPOC_Name(), po2.getSchool_id()+"");
                    });

                    holder.call.setOnClickListener(v -> {
                        RTCommonUtilities.callNumber(activity, po2.getSPOC_Contact_details());
                    });
                }
                // The same one-character rule applies to the principal's number and drives the
                // second pair of buttons.
                if (po2.getPrincipal_Contact_Number() == null || po2.getPrincipal_Contact_Number().length() <= 1) {
                    holder.whatsapp2.setVisibility(View.GONE);
                    holder.call2.setVisibility(View.GONE);
                } else {
                    holder.whatsapp2.setVisibility(View.VISIBLE);
                    holder.call2.setVisibility(View.VISIBLE);
                    holder.whatsapp2.setOnClickListener(v -> {
                        RTCommonUtilities.sendEmptyWhatsappMessage(activity, po2.getPrincipal_Contact_Number(),po2.getPrincipal_Name(), po2.getSchool_id()+"");
                    });

                    holder.call2.setOnClickListener(v -> {
                        RTCommonUtilities.callNumber(activity, po2.getPrincipal_Contact_Number());
                    });

                }
                // The next follow-up date turns red once it lies in the past, judged by a leading
                // minus in its day difference from today. The second line counts days from the
                // follow-up's creation to today, so one created 5 days ago reads "5 Days since
                // last followup".
                if (organization.getFollowUpData() != null) {
                    FollowUpModel fp = organization.getFollowUpData();
                    String followupDate = RTDateUtility.convertToDateMonthYearFormat(fp.getFollow_up_date());
                    String createdDate = fp.getCreated_date() != null ? RTDateUtility.convertToDateMonthYearFormat(fp.getCreated_date()) : null;
                    String remainDays = dateDiff(RTDateUtility.getCurrentDateInDDMMFormat(), followupDate);
                    holder.txtNextDate.setText(followupDate);
                    if (remainDays.startsWith("-")) {
                        holder.txtNextDate.setTextColor(RED);
                    } else {
                        holder.txtNextDate.setTextColor(BLACK);
                    }
                    if (createdDate != null) {
                        remainDays = dateDiff(createdDate, RTDateUtility.getCurrentDateInDDMMFormat());
                        holder.txtDaysRemain.setText(remainDays + " Days \nsince last \nfollowup");
                    } else {
                        holder.txtDaysRemain.setText("");

                    }

                } else {
                    holder.txtNextDate.setText("");
                    holder.txtDaysRemain.setText("");
                }

                holder.id = position;
            }
            return view;
        }

        /**
         * Caches each row's views on its tag so recycled rows skip the lookups.
         */
        class ViewHolder {
            int id;
            ImageView imageview;
            TextView orgnizationNameTxtView;
            TextView orgnizationUsageTxtView;
            LinearLayout orgnizationUsageLayout;
            TextView po, addr, spoc_details, princi_details,followup,txtNextDate,txtDaysRemain,txtSrmName;
            Button problem, whatsapp, whatsapp2, call, call2;
        }

    }
    /**
     * Sets mIsAddSchool from the ADD SCHOOL setting for this teacher and school: true only for
     * "Yes" in any letter case. With no setting, or when the lookup throws, the flag keeps its
     * current value.
     */
    private void getActiveFeatures(int teacherId, int orgId) {
        AppSetting appSetting = null;
        try {
            appSetting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolOnly(teacherId, orgId, "ADD SCHOOL");
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (appSetting != null) {
            String featureName = appSetting.getFeatureName();
            String featureValue = appSetting.getFeatureValue();
            String entityType = appSetting.getEntityType();
            if (featureName != null && featureName.equals("ADD SCHOOL")) {
                if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                    mIsAddSchool = true;
                }
                else {
                    mIsAddSchool = false;
                }
            }
        }
    }
    /**
     * Same rule as getActiveFeatures for the FOLLOW UP setting; the school id comes from the
     * session, so it follows whichever school was last selected.
     */
    private void getFollowupFeatures(int teacherId, int orgId) {
        AppSetting appSetting = null;
        try {
            appSetting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolOnly(teacherId, orgId, "FOLLOW UP");
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (appSetting != null) {
            String featureName = appSetting.getFeatureName();
            String featureValue = appSetting.getFeatureValue();
            String entityType = appSetting.getEntityType();
            if (featureName != null && featureName.equals("FOLLOW UP")) {
                if (featureValue != null && featureValue.equalsIgnoreCase("Yes"))
                    mIsFollowUp = true;
                else
                    mIsFollowUp = false;
            }
        }
    }
    /**
     * Opens the WhatsApp send link for the trimmed number with a fixed country prefix and
     * customName as the message text; a null number does nothing and a blank one shows a toast.
     */
    public static void quickWhatsappMessage(Context context, String number, String customName) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));

        Intent sendIntent = new Intent("android.intent.action.VIEW");
        if (number != null) {
            if (number.trim().length() > 0) {
                String url = "https://api.whatsapp.com/send?phone=91" + number.trim() + "&text=" + customName;
                sendIntent.setData(Uri.parse(url));
                context.startActivity(sendIntent);
            } else {
                Toast.makeText(context, "Mobile Number not present", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Moves focus to the search field, in touch mode as well.
     */
    private void searchSchool() {
        mSearchView.requestFocus();
        mSearchView.setFocusable(true);
        mSearchView.requestFocusFromTouch();
    }

    /**
     * Applies the same name filter as the search button, without the network check or the online
     * fallback. The click listener always reads filterOrganizationList, which matches the adapter
     * in both branches because an all-match filter holds the same schools in the same order.
     */
    private void setListFilteredItems(String search) {


        int textLength = search.length();

        if (organizationsList != null && organizationsList.size() > 0) {
            filterOrganizationList = new ArrayList<>();
            filterOrganizationList.clear();

            for (int i = 0; i < organizationsList.size(); i++) {
                String orgname = organizationsList.get(i).getOrganizationName().trim().toLowerCase();

                if (textLength <= orgname.length()) {
                    if (orgname.contains(search.toLowerCase())) {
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
            galleryGirdView.setOnItemClickListener((parent, view, position, id) -> {
                RTOrganization info = filterOrganizationList.get(position);
                int selectedOrgId = info.getOrganizationId();

                sessionManager.setOrgnizationToSession(selectedOrgId);

                Intent mapintent = new Intent(activity, MainDashboard.class);
                mapintent.putExtra("SPOC_SCHOOL_NAME", info.getOrganizationName());
                startActivity(mapintent);
                imgClose.performClick();
            });
        }
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, so searches after
     * the fragment restarts can still be added to it.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Drop pending subscriptions
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Builds one TableRow per weekly usage entry with 17 cells, ids 0 to 16: week; parent sync,
     * downloads, students and download percent; teacher sync, downloads, staff and percent;
     * communications, divisions and their average; then referrals, with blank spacers at ids 1, 6,
     * 11 and 15. A null entry gives a placeholder row, a null list a table with one placeholder
     * row, an empty list a table with no rows.
     */
    public TableLayout addData(ArrayList<SchoolUsage> usageList,int orgId) {

        TableLayout stk = new TableLayout(activity);
        TableLayout.LayoutParams tableRowParams1 = new
                TableLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        tableRowParams1.setMargins(2, 0, 0, 2);
        stk.setLayoutParams(tableRowParams1);
        stk.setGravity(Gravity.LEFT);
        if (usageList != null) {
            for (int i = 0; i < usageList.size(); i++) {
                TableRow tbrow = new TableRow(activity);
                TableRow.LayoutParams tableRowParams = new
                        TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                tableRowParams.setMargins(2, 0, 0, 2);
                tbrow.setLayoutParams(tableRowParams);
                tbrow.setDividerDrawable(getResources().getDrawable(R.drawable.vertical_divider));
                tbrow.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
                tbrow.setGravity(Gravity.LEFT);

                SchoolUsage usage = usageList.get(i);
                if (usage != null) {
                    tbrow.addView(getTextView(0, usage.getWeekId()));
                    tbrow.addView(makeCellEmpty(1));
                    tbrow.addView(getTextView(2, usage.getParentSync()));
                    tbrow.addView(getTextView(3, usage.getParentDownload()));
                    tbrow.addView(getTextView(4, usage.getTotalStudent()));
                    tbrow.addView(getPercentageTextView(5, usage.getParentDownload(), usage.getTotalStudent()));

                    tbrow.addView(makeCellEmpty(6));

                    tbrow.addView(getTextView(7, usage.getTeacherSync()));
                    tbrow.addView(getTextView(8, usage.getTeacherDownload()));
                    tbrow.addView(getTextView(9, usage.getTotalStaff()));
                    tbrow.addView(getPercentageTextView(10, usage.getTeacherDownload(), usage.getTotalStaff()));

                    tbrow.addView(makeCellEmpty(11));

                    tbrow.addView(getTextView(12, usage.getTotalCommunication()));

                    tbrow.addView(getTextView(13, usage.getTotalDivision()));
                    // Communications per division, divided again by 7, in one decimal.
                    tbrow.addView(getavereageTextView(14, usage.getTotalCommunication(), usage.getTotalDivision()));

                    tbrow.addView(makeCellEmpty(15));

                    tbrow.addView(getTextView(16, usage.getNoOfReferral()));
                    stk.addView(tbrow);
                } else {
                    tbrow.addView(getTextEmpty());
                    stk.addView(tbrow);
                }
            }
        } else {
            TableRow tbrow = new TableRow(activity);
            TableRow.LayoutParams tableRowParams = new
                    TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            tableRowParams.setMargins(2, 0, 0, 2);
            tbrow.setLayoutParams(tableRowParams);
            tbrow.setDividerDrawable(getResources().getDrawable(R.drawable.vertical_divider));
            tbrow.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
            tbrow.setGravity(Gravity.LEFT);
            tbrow.addView(getTextEmpty());
            stk.addView(tbrow);
        }
        return stk;
    }

    /**
     * Called when a pager shows or hides this tab, which can happen before onCreateView;
     * organizationsList is still null then and nothing runs. An empty list reloads from offset 0,
     * otherwise the rows are redrawn.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && organizationsList!=null) {
            // Refresh tab data:
            Log.e(TAG,"orgSize="+organizationsList.size());
            if(organizationsList.size()==0) {
                organizationsList.clear();
                getSpocSchoolList(0);
            }
            else
                organisationAdapter.notifyDataSetChanged();
        }
    }
}
