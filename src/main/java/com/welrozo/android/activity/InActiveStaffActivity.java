/*
 * Shows the inactive staff from StaffViewModel as a list that narrows to matching names while the
 * user types. onCreate reads the quick call flag and the map of mobile numbers from the launching
 * intent and loads the staff list once. If that list is empty it shows a dialog that leaves the
 * screen; otherwise it calls showList with an empty query. showList builds a new
 * InactiveTeacherAdapter on each query, and that adapter's message and call callbacks look up the
 * staff member's number by server teacher id. The dialog is kept in a field so onDestroy can close
 * it.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.activity.ui.misreport.StaffViewModel;
import com.welrozo.android.adapter.InactiveTeacherAdapter;
import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.util.RTCommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the organisation's inactive staff (the info card "INACTIVE STAFF") with a name filter;
 * a staff member can be messaged or called from the list when quick call is assigned. The
 * inactive counterpart of ActiveStaffActivity, with the same extras.
 */
public class InActiveStaffActivity extends AppCompatActivity {
    private static final String TAG = "InActiveStaffActivity";

    private RecyclerView recyclerView;
    /**
     * The full, unfiltered list, filled once in onCreate; showList only reads it, so clearing the
     * search brings every row back.
     */
    private final List<StaffInfoModel> inactiveTeacherInfoModelList = new ArrayList<>();
    /**
     * Keys are server teacher ids as strings and values are mobile numbers. The map is replaced
     * only when the intent carries one; otherwise it stays empty and every lookup gives null.
     */
    private HashMap<String, String> mobileNumberTeacherMap = new HashMap<>();
    private boolean mIsQuickCallFeatureAssigned;
    /**
     * Held only so onDestroy can dismiss the empty-list dialog if it is still showing.
     */
    private AlertDialog alert;

    /**
     * Row callbacks handed to InactiveTeacherAdapter. The implementation in showList finds the
     * number from the staff model it receives, not from the position.
     */
    public interface OnQuickCallListener {
        void onWhatsappMessage(int position, StaffInfoModel staffInfoModels);

        void onQuickCall(int position, StaffInfoModel staffInfoModels);

        void onProblem(int position, StaffInfoModel staffInfoModels);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inactive_staff);

        Intent incomingIntent = getIntent();
        // The extra is read under this key exactly as written, trailing characters included; an
        // intent without that key leaves quick call off.
        mIsQuickCallFeatureAssigned = incomingIntent.getBooleanExtra("mIsQuickCallFeatureAssigned- ", false);
        // Unchecked cast of the serializable extra; a null result keeps the empty map from the
        // field initialiser.
        HashMap<String, String> map = (HashMap<String, String>) incomingIntent.getSerializableExtra("mobileNumberTeacherMap");
        if (map != null) {
            mobileNumberTeacherMap = map;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        getSupportActionBar().setTitle(" Inactive Teacher");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        SearchView searchView = findViewById(R.id.search_name);
        searchView.setQueryHint(getString(R.string.teacher_search_hint));
        searchView.setIconifiedByDefault(false);
        // Both submit and every text change run showList, so the list narrows with each typed
        // character.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showList(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                showList(newText);
                return false;
            }
        });

        StaffViewModel staffViewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this))
                .get(StaffViewModel.class);
        // A null result is treated the same as an empty list.
        List<StaffInfoModel> staff = staffViewModel.getInactiveTeacherInfo();
        if (staff != null) {
            inactiveTeacherInfoModelList.addAll(staff);
        }
        // With no inactive staff a dialog is shown instead of an empty list; its Ok button calls
        // onBackPressed, which closes the screen.
        if (inactiveTeacherInfoModelList.isEmpty()) {
            alert = new AlertDialog.Builder(this)
                    .setTitle(R.string.title_no_inactiveStaff)
                    .setMessage(R.string.msg_no_inactiveStaff)
                    .setPositiveButton("Ok", (dialog, which) -> onBackPressed())
                    .create();
            alert.show();
        } else {
            // Every string contains the empty string, so this first call shows all staff.
            showList("");
        }
    }

    /**
     * Shows the staff whose joined first, middle and last names contain the query, ignoring case.
     */
    private void showList(String query) {
        List<StaffInfoModel> filtered = new ArrayList<>();
        // A null query is treated as empty and matches everyone; the query is lower-cased once so
        // each name needs only its own lowercase copy.
        String needle = query == null ? "" : query.toLowerCase();
        for (StaffInfoModel staff : inactiveTeacherInfoModelList) {
            // The parts are joined with no spaces, so for "Ann", null and "Smith" the text is
            // "annsmith". The query "annsm" matches it, but "ann smith" does not.
            String fullName = checkNull(staff.getFirstName()) + checkNull(staff.getMiddleName()) + checkNull(staff.getLastName());
            if (fullName.toLowerCase().contains(needle)) {
                filtered.add(staff);
            }
        }
        // A new adapter is set for each query instead of updating the old one, so the adapter only
        // ever holds the current filtered list.
        recyclerView.setAdapter(new InactiveTeacherAdapter(filtered, this, new OnQuickCallListener() {
            @Override
            public void onWhatsappMessage(int position, StaffInfoModel staffInfoModels) {
                // The key is the id as text, so id 42 looks up "42"; a staff member missing from
                // the map gives a null number, which is passed on as is.
                String mobileNumber = mobileNumberTeacherMap.get(String.valueOf(staffInfoModels.getServerTeacherId()));
                RTCommonUtilities.quickWhatsappTeacherMessage(InActiveStaffActivity.this, mobileNumber,
                        staffInfoModels.getFirstName(), "" + staffInfoModels.getSchoolId());
            }

            @Override
            public void onQuickCall(int position, StaffInfoModel staffInfoModels) {
                String mobileNumber = mobileNumberTeacherMap.get(String.valueOf(staffInfoModels.getServerTeacherId()));
                RTCommonUtilities.callNumber(InActiveStaffActivity.this, mobileNumber);
            }

            @Override
            public void onProblem(int position, StaffInfoModel staffInfoModels) {
            }
        }, mIsQuickCallFeatureAssigned));
    }

    private String checkNull(String string) {
        // Without this, a null middle name would add the literal text "null" to the joined name
        // and could produce false matches.
        return string != null ? string : "";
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
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the screen is destroyed while it is open, so the dialog window does
        // not outlive the activity.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
    }
}
