/*
 * Lists the organisation's active staff, lets the user filter them by name, and starts a call or
 * WhatsApp message to any of them. onCreate reads the organisation id, the quick-call flag and a
 * teacher-id-to-mobile-number map from the launching intent. fetchTeacherAppSyncReport then takes
 * the staff list from StaffViewModel, copies each teacher's last sync date from the sync report
 * stream onto it, and fills activeTeacherInfoModelList. That list is the shared source for
 * setListFilteredItems, which builds a fresh adapter over the matches on each search change. Until
 * the stream completes the list is empty and searching changes nothing; an empty result shows a
 * dialog that leads back out of the screen.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.activity.ui.misreport.StaffViewModel;
import com.welrozo.android.adapter.ActiveTeacherAdapter;
import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.model.TeacherAppSyncReport;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.util.RTCommonUtilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveStaffActivity extends AppCompatActivity {
    private static final String TAG = "ActiveStaffActivity";
    ActiveTeacherAdapter activeStaffAdapter;
    RecyclerView recyclerView;
    /**
     * Unfiltered staff list; filled once when the sync report stream completes, and read but never
     * changed by the search filter.
     */
    List<StaffInfoModel> activeTeacherInfoModelList = new ArrayList<>();
    AlertDialog alert;
    String s = null;
    private int mOrganisationId = 0;
    /**
     * Keys are server teacher ids as decimal strings and values are the mobile numbers used by the
     * call and WhatsApp actions; onCreate replaces this map with the intent extra.
     */
    HashMap<String, String> mobileNumberTeacherMap = new HashMap<>();
    /**
     * Rebuilt as a new list on every search change and handed to a new adapter.
     */
    private ArrayList<StaffInfoModel> mFilteredTeacherInfoList = null;
    private SearchView mSearchView;
    private RTViewModelFactory mViewModelFactory;
    private StaffViewModel mActiveStaffViewModel;
    /**
     * Holds the latest emission of the sync report stream; the merge in onComplete reads whatever
     * was stored here last.
     */
    private List<TeacherAppSyncReport> mTeacherAppSyncReports = new ArrayList<>();
    private ArrayList<TeacherInfoModel> mTeacherInfoList = new ArrayList<>();
    /**
     * Passed to every adapter built here, for the full list and for filtered lists alike.
     */
    private boolean mIsQuickCallFeatureAssigned;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_staff);
        mContext = this;

        Intent incomingIntent = getIntent();
        // Views and search listeners are set up before any data is loaded, so a search typed
        // before the stream completes finds an empty list and changes nothing.
        initViews();
        mViewModelFactory = RTInjection.provideViewModelFactory(this);
        mActiveStaffViewModel = ViewModelProviders.of(this, mViewModelFactory).get(StaffViewModel.class);

        // Falls back to 0 when the extra is absent.
        mOrganisationId = incomingIntent.getIntExtra("organizationId", 0);
        mIsQuickCallFeatureAssigned = incomingIntent.getExtras().getBoolean("mIsQuickCallFeatureAssigned- ");
        mobileNumberTeacherMap = (HashMap<String, String>) incomingIntent.getSerializableExtra("mobileNumberTeacherMap");

        // Reads the size of the extra, so the launching intent must carry the map.
        Log.d(TAG, "  mobileNumberTeacherMap" + mobileNumberTeacherMap.size());
        fetchTeacherAppSyncReport(mOrganisationId);
    }

    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        actionBar.setTitle(" Active Teacher");

        mSearchView = findViewById(R.id.search_name);
        mSearchView.setQueryHint(getString(R.string.teacher_search_hint));
        mSearchView.setIconifiedByDefault(false);
        if (mSearchView != null) {
            searchItemByFirstName();
            // Closing the search resets the filter with an empty query, which every joined name
            // contains, so a new adapter shows the full list again.
            mSearchView.setOnCloseListener(() -> {
                try {
                    setListFilteredItems("");
                } catch (Exception exception) {
                }
                return false;
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible no-staff dialog so it does not outlive the activity's window.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem aItem) {
        switch (aItem.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(aItem);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Row actions the adapter reports back to the activity, each with the row position and that
     * row's staff model.
     */
    public interface OnQuickCallListener {
        void onWhatsappMessage(int position, StaffInfoModel staffInfoModels);

        void onQuickCall(int position, StaffInfoModel staffInfoModels);

        void onProblem(int position, StaffInfoModel staffInfoModels);

    }

    /**
     * Submitting and typing both run the same filter, so the list narrows on each keystroke;
     * returning false leaves the SearchView's default handling in place.
     */
    private void searchItemByFirstName() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                setListFilteredItems(newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                setListFilteredItems(newText);
                return false;
            }
        });
    }

    /**
     * Matches the query case-insensitively anywhere in the first, middle and last names joined
     * with no separator, with null parts taken as empty. For example, Anna, null and Lee give
     * AnnaLee, so the query nal matches but anna lee does not, because the joined name has no
     * space. A query longer than the joined name fails the length check. When the source list is
     * empty, nothing happens and the current adapter stays.
     */
    private void setListFilteredItems(String newSearchText) {
        int size = newSearchText.length();
        if (activeTeacherInfoModelList != null && activeTeacherInfoModelList.size() > 0) {

            mFilteredTeacherInfoList = new ArrayList<>();
            mFilteredTeacherInfoList.clear();

            String firstName = null;
            String middleName = null;
            String lastName = null;
            for (int i = 0; i < activeTeacherInfoModelList.size(); i++) {
                StaffInfoModel staffInfoModel = activeTeacherInfoModelList.get(i);
                firstName = checkNull(staffInfoModel.getFirstName());
                middleName = checkNull(staffInfoModel.getMiddleName());
                lastName = checkNull(staffInfoModel.getLastName());

                String fullName = firstName + middleName + lastName;
                int strlength = fullName.length();
                if (size <= strlength && fullName.toLowerCase().contains(newSearchText.toLowerCase())) {
                    mFilteredTeacherInfoList.add(activeTeacherInfoModelList.get(i));
                }
            }
            // A new adapter is built on every call instead of updating the old one; its listeners
            // repeat the ones set in fetchTeacherAppSyncReport.
            activeStaffAdapter = new ActiveTeacherAdapter(mFilteredTeacherInfoList, this, new OnQuickCallListener() {
                @Override
                public void onWhatsappMessage(int position, StaffInfoModel staffInfoModels) {
                    // Looks up the number by server teacher id; an id absent from the map gives
                    // null, which is passed on as is.
                    String mobileNumber = mobileNumberTeacherMap.get(String.valueOf(staffInfoModels.getServerTeacherId()));
                    RTCommonUtilities.quickWhatsappTeacherMessage(ActiveStaffActivity.this, mobileNumber, staffInfoModels.getFirstName(), "" + staffInfoModels.getSchoolId());
                }

                @Override
                public void onQuickCall(int position, StaffInfoModel staffInfoModels) {
                    String mobileNumber = mobileNumberTeacherMap.get(String.valueOf(staffInfoModels.getServerTeacherId()));
                    RTCommonUtilities.callNumber(mContext, mobileNumber);

                }

                @Override
                public void onProblem(int position, StaffInfoModel staffInfoModels) {
                }
            }, mIsQuickCallFeatureAssigned);

            recyclerView.setAdapter(activeStaffAdapter);
        }

    }

    private void fetchTeacherAppSyncReport(int orgId) {
        // The staff list is read synchronously on the calling thread, while the sync reports are
        // fetched on the single-thread scheduler and delivered on the main thread, so the
        // callbacks below may touch views.
        List<StaffInfoModel> staffInfoModels = mActiveStaffViewModel.getActiveTeacherInfo();
        Disposable teacherInfoDisposable = mActiveStaffViewModel.getTeacherAppSyncReport(orgId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<TeacherAppSyncReport>>() {
                    @Override
                    public void onNext(List<TeacherAppSyncReport> teacherAppSyncReports) {
                        // Each emission replaces the previous one instead of adding to it.
                        mTeacherAppSyncReports = teacherAppSyncReports;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onComplete is not called, so the list stays empty and
                        // neither the adapter nor the no-staff dialog appears.
                        Log.e(TAG, "ERROR in fetching TeacherApp Sync Report", e);
                    }

                    @Override
                    public void onComplete() {

                        // For each report, finds the first staff entry with the same server
                        // teacher id and copies the report's last sync date onto it if the date is
                        // present. The break stops at that first match even when the date is null.
                        // For example, a report with a date for teacher 7 updates the staff entry
                        // whose id is 7 and leaves the others unchanged.
                        if (mTeacherAppSyncReports != null && staffInfoModels != null) {
                            for (TeacherAppSyncReport teacherAppSyncReport : mTeacherAppSyncReports) {
                                for (int i = 0; i < staffInfoModels.size(); i++) {
                                    StaffInfoModel staffInfoModel = staffInfoModels.get(i);
                                    if (teacherAppSyncReport.getTeacherId() == staffInfoModel.getServerTeacherId()) {
                                        if (teacherAppSyncReport.getLastSyncDate() != null) {
                                            staffInfoModel.setLastSyncDate(teacherAppSyncReport.getLastSyncDate());
                                            staffInfoModels.set(i, staffInfoModel);
                                        }
                                        break;
                                    }
                                }

                            }
                        }
                        // Appends to the shared list, so searching only works from this point on.
                        activeTeacherInfoModelList.addAll(staffInfoModels);

                        if (activeTeacherInfoModelList.size() > 0) {
                            /**get all the list of active teacher */
                            activeStaffAdapter = new ActiveTeacherAdapter(activeTeacherInfoModelList, ActiveStaffActivity.this, new OnQuickCallListener() {
                                @Override
                                public void onWhatsappMessage(int position, StaffInfoModel staffInfoModels) {
                                    String mobileNumber = mobileNumberTeacherMap.get(String.valueOf(staffInfoModels.getServerTeacherId()));
                                    RTCommonUtilities.quickWhatsappTeacherMessage(ActiveStaffActivity.this, mobileNumber, staffInfoModels.getFirstName(), "" + staffInfoModels.getSchoolId());
                                }

                                @Override
                                public void onQuickCall(int position, StaffInfoModel staffInfoModels) {
                                    String mobileNumber = mobileNumberTeacherMap.get(String.valueOf(staffInfoModels.getServerTeacherId()));
                                    RTCommonUtilities.callNumber(mContext, mobileNumber);

                                }

                                @Override
                                public void onProblem(int position, StaffInfoModel staffInfoModels) {
                                }
                            }, mIsQuickCallFeatureAssigned);

                            // The divider, layout manager and animator are set only here; the
                            // adapters built later for filtered lists reuse them.
                            Context context = getApplicationContext();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            recyclerView.addItemDecoration(new DividerItemDecoration(ActiveStaffActivity.this, DividerItemDecoration.VERTICAL));
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(activeStaffAdapter);
                        } else {
                            // No active teacher now

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActiveStaffActivity.this);
                            alertDialog.setTitle(getString(R.string.title_no_activeStaff));
                            alertDialog.setMessage(getString(R.string.msg_no_activeStaff));
                            alertDialog.setPositiveButton(
                                    "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Going back from here closes this screen when there
                                            // are no active staff.
                                            onBackPressed();
                                        }
                                    });
                            // Skipped while the activity is finishing; the dialog is kept in alert
                            // so that onDestroy can dismiss it.
                            if (!isFinishing()) {
                                alert = alertDialog.create();
                                alert.show();
                            }

                        }
                    }
                });
    }


    /**
     * Returns the given string, or an empty string if it is null.
     */
    private String checkNull(String string) {
        if (string != null) {
            return string;
        } else {
            return "";
        }
    }

}
