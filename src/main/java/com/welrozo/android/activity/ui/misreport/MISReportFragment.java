/*
 * Shows an expandable list of four days, today and the three before it, for one organisation; each
 * day row carries communication totals per category, and its children are per-teacher usage rows
 * that open TeacherActivityDetails when tapped. onCreateView builds the four TotalReportValues
 * entries and the adapter, then onActivityCreated gets the view model and calls fetchTotalComm,
 * which loads the four days' totals one after another and then loads today's usage report.
 * Expanding a day calls fetchAdminReports for that date. Each entry's load flag is set to 2 when a
 * request starts, 1 on success and 0 after a failure or reset. All requests share one
 * CompositeDisposable, which is cleared in onStop.
 */
package com.welrozo.android.activity.ui.misreport;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.welrozo.android.activity.R;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.activity.RTViewModelFactory;
import com.welrozo.android.activity.TeacherActivityDetails;
import com.welrozo.android.adapter.MisAdapters.AdminReportExpAdapter;
import com.welrozo.android.model.adminreports.AdminReport;
import com.welrozo.android.model.adminreports.UsageList;
import com.welrozo.android.model.misreports.TotalReportValues;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateConversion;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MISReportFragment extends Fragment {
    private static final String KEY_ORG_ID = "KEY_ORG_ID";
    private static final String TAG = "MISReportFragment";

    /**
     * Read from the arguments in onCreate; it stays 0 when the fragment was created without
     * arguments.
     */
    private int mOrganisationId;
    private Button mFetchReportBtn;
    /**
     * Built on the first tap of the card title, then reused; onStop dismisses it if it is showing.
     */
    private AlertDialog mHelpAlertDialog;
    private MISReportViewModel mViewModel;
    private AdminReportExpAdapter mAdminReportExpAdapter;

    private RTViewModelFactory mViewModelFactory;
    /**
     * Holds every request subscription, so clearing it in onStop drops their pending callbacks.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Written by each admin report onNext and read by that request's completion handler; one field
     * serves every day's request.
     */
    private AdminReport mAdminReport = new AdminReport();
    private ExpandableListView mDaywiseReport;
    /**
     * Fixed order: index 0 is today and indices 1 to 3 are one to three days back; the fetch
     * callbacks and fetchTotalComm(boolean) index into it directly, so it must hold exactly four
     * entries.
     */
    private ArrayList<TotalReportValues> totalReportValues;

    /**
     * -1 means no group has been expanded yet, so the expand listener has nothing to collapse.
     */
    private int mLastExpandPostion = -1;

    public MISReportFragment() {

    }

    /**
     * The organisation id goes into the arguments bundle rather than a field, so onCreate can read
     * it back when the framework recreates the fragment.
     */
    public static MISReportFragment newInstance(int organisationId) {

        final MISReportFragment fragment = new MISReportFragment();
        final Bundle args = new Bundle();
        args.putInt(KEY_ORG_ID, organisationId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrganisationId = getArguments().getInt(KEY_ORG_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.misreport_fragment, container, false);

        TextView mCardTitle = view.findViewById(R.id.card_title);
        mCardTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHelpAlertDialog == null) {
                    // Built once and kept, so later taps reuse the same dialog.
                    mHelpAlertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.com_report_title)
                            .setMessage(R.string.comm_report_message)
                            .setCancelable(true)
                            .create();
                }

                // The isShowing check stops a second tap from calling show on a dialog that is
                // already visible.
                if (mHelpAlertDialog != null && !mHelpAlertDialog.isShowing()) {
                    mHelpAlertDialog.show();
                }
            }
        });

        mDaywiseReport = view.findViewById(R.id.dayreport);
        totalReportValues = new ArrayList<>();
        // Each entry pairs a label with a dashed date string; that date is what is sent to the
        // service and compared in the fetch callbacks.
        TotalReportValues mTodayValues = new TotalReportValues(getString(R.string.today_title), RTDateConversion.getCurrentDateWithDashWithoutTime());
        // Other days are labelled from getDayFromDate of the date N days back, so only today uses
        // a fixed string resource.
        TotalReportValues mYesterdaysValues = new TotalReportValues(RTDateConversion.getDayFromDate(RTDateConversion.substractDays(new Date(), 1)),
                RTDateConversion.substractDaysToCurrentDateWithDashWithoutTime(1));

        TotalReportValues mDayBeforeYesterdaysValues = new TotalReportValues(RTDateConversion.getDayFromDate(RTDateConversion.substractDays(new Date(), 2)),
                RTDateConversion.substractDaysToCurrentDateWithDashWithoutTime(2));

        TotalReportValues mThirdDaysValues = new TotalReportValues(RTDateConversion.getDayFromDate(RTDateConversion.substractDays(new Date(), 3)),
                RTDateConversion.substractDaysToCurrentDateWithDashWithoutTime(3));

        totalReportValues.add(mTodayValues);
        totalReportValues.add(mYesterdaysValues);
        totalReportValues.add(mDayBeforeYesterdaysValues);
        totalReportValues.add(mThirdDaysValues);

        mAdminReportExpAdapter = new AdminReportExpAdapter(getActivity(), totalReportValues);

        mDaywiseReport.setAdapter(mAdminReportExpAdapter);
        // Any flag other than 1, including 2 while a request is still running, starts a fetch.
        // Returning false lets the list carry out its normal expand or collapse.
        mDaywiseReport.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            TotalReportValues totalReportVal = totalReportValues.get(groupPosition);
            if(totalReportVal.isLoaded() != 1){
                totalReportVal.setLoaded(2);
                totalReportValues.set(groupPosition, totalReportVal);
                fetchAdminReports(mOrganisationId, totalReportVal.getDate());
            }
            mAdminReportExpAdapter.notifyDataSetChanged();
            return false;
        });
        mDaywiseReport.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Log.d(TAG, "Child Item Clicked group Position - " + groupPosition + "- child position - " + childPosition);
            // childPosition indexes into this day's usage list; an empty or missing list makes the
            // tap do nothing.
            final List<UsageList> usageList = totalReportValues.get(groupPosition).getUsageList();
            if (usageList != null && usageList.size() > 0) {
                UsageList usage = usageList.get(childPosition);
                if (usage != null) {
                    final int teacherId = usage.getTeacherId();
                    Log.d(TAG, "******* CALLING TIMELINE ACTIVITY FOR ORG - " + mOrganisationId + "- RESOURCE - " + teacherId);
                    Intent intent = new Intent(getActivity(), TeacherActivityDetails.class);
                    intent.putExtra("TIMELINE_RESOURCE_NAME", usage.getTeacherName());
                    intent.putExtra("TIMELINE_RESOURCE_ID", teacherId);
                    intent.putExtra("TIMELINE_ORG_ID", mOrganisationId);
                    startActivity(intent);
                }
            }
            // Returning true marks the child click as handled.
            return true;
        });

        // Keeps at most one day open: expanding group 2 while group 0 is open collapses 0 and
        // records 2; re-expanding the recorded group collapses nothing.
        mDaywiseReport.setOnGroupExpandListener(groupPosition -> {
           if(mLastExpandPostion != -1 && groupPosition != mLastExpandPostion){
               mDaywiseReport.collapseGroup(mLastExpandPostion);
           }
           mLastExpandPostion = groupPosition;
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The view model is scoped to this fragment and built by the factory, which supplies its
        // service.
        mViewModelFactory = RTInjection.provideViewModelFactory(activity);
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(MISReportViewModel.class);
        // Runs here because it needs both the list built in onCreateView and the view model
        // obtained just above.
        fetchTotalComm();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A day left at flag 2 by a cleared request keeps that value, which the group click treats
        // as not loaded, so it can be fetched again.
        mDisposable.clear();
        if (mHelpAlertDialog != null && mHelpAlertDialog.isShowing()) {
            mHelpAlertDialog.dismiss();
        }
    }

    /**
     * The request runs on the io scheduler and callbacks arrive on the main thread. onNext only
     * stores the report; the error and completion handlers find the entry whose date matches,
     * case-insensitively, checking index 0 to 3 in order. The first match wins, and a date that
     * matches no entry changes nothing, though the adapter is still refreshed.
     */
    private void fetchAdminReports(int organisationId, String date) {
        Log.d(TAG, "Fetching Admin Reports fro School " + organisationId + " , For Date : " + date);
        mDisposable.add(mViewModel.loadAdminReport(organisationId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adminReport -> mAdminReport = adminReport, throwable -> {
                    Log.e(TAG, "Unable to fetch admin reports", throwable);
                    Toast.makeText(getActivity(), "Unable to Fetch admin reports", Toast.LENGTH_SHORT).show();
                    TotalReportValues mTodayValues = totalReportValues.get(0);
                    TotalReportValues mYesterdaysValues = totalReportValues.get(1);

                    TotalReportValues mDayBeforeYesterdaysValues =totalReportValues.get(2);

                    TotalReportValues mThirdDaysValues = totalReportValues.get(3);
                    if(date.equalsIgnoreCase(mTodayValues.getDate())){
                        // Resetting to 0 lets the next click on this day retry the request.
                        mTodayValues.setLoaded(0);
                        totalReportValues.set(0, mTodayValues);
                    }else if(date.equalsIgnoreCase(mYesterdaysValues.getDate())){
                        mYesterdaysValues.setLoaded(0);
                        totalReportValues.set(1, mYesterdaysValues);
                    }else if(date.equalsIgnoreCase(mDayBeforeYesterdaysValues.getDate())){
                        mDayBeforeYesterdaysValues.setLoaded(0);
                        totalReportValues.set(2, mDayBeforeYesterdaysValues);
                    }else if(date.equalsIgnoreCase(mThirdDaysValues.getDate())){
                        mThirdDaysValues.setLoaded(0);
                        totalReportValues.set(3, mThirdDaysValues);
                    }
                    mAdminReportExpAdapter.notifyDataSetChanged();

                }, () -> {
                    TotalReportValues mTodayValues = totalReportValues.get(0);
                    TotalReportValues mYesterdaysValues = totalReportValues.get(1);
                    TotalReportValues mDayBeforeYesterdaysValues =totalReportValues.get(2);
                    TotalReportValues mThirdDaysValues = totalReportValues.get(3);
                    if(date.equalsIgnoreCase(mTodayValues.getDate())){
                        // The cast requires the report's list to be an ArrayList; otherwise it
                        // throws ClassCastException. If no onNext arrived, this reads whatever
                        // report the field held before.
                        mTodayValues.setUsageList((ArrayList<UsageList>) mAdminReport.getUsageList());
                        mTodayValues.setLoaded(1);
                        totalReportValues.set(0, mTodayValues);
                    }else if(date.equalsIgnoreCase(mYesterdaysValues.getDate())){
                        mYesterdaysValues.setUsageList((ArrayList<UsageList>) mAdminReport.getUsageList());
                        mYesterdaysValues.setLoaded(1);
                        totalReportValues.set(1, mYesterdaysValues);
                    }else if(date.equalsIgnoreCase(mDayBeforeYesterdaysValues.getDate())){
                        mDayBeforeYesterdaysValues.setUsageList((ArrayList<UsageList>) mAdminReport.getUsageList());
                        mDayBeforeYesterdaysValues.setLoaded(1);
                        totalReportValues.set(2, mDayBeforeYesterdaysValues);
                    }else if(date.equalsIgnoreCase(mThirdDaysValues.getDate())){
                        mThirdDaysValues.setUsageList((ArrayList<UsageList>) mAdminReport.getUsageList());
                        mThirdDaysValues.setLoaded(1);
                        totalReportValues.set(3, mThirdDaysValues);
                    }
                    mAdminReportExpAdapter.notifyDataSetChanged();
                }));
    }

    /**
     * Loads the four days' totals in sequence: each flatMap stores the previous result in its
     * entry and then requests the next date, so day 1 is requested only after day 0 answers. The
     * first three addTotalComm calls run upstream of observeOn, on whatever thread the service
     * emits from, while the last one runs on the main thread. An error stops the chain, is only
     * logged, and leaves any totals already filled in place.
     */
    public void fetchTotalComm(){
        Log.d(TAG, "Loading Reports for org - " + mOrganisationId);
        mDisposable.add(mViewModel.loadTotalCommunications(mOrganisationId, totalReportValues.get(0).getDate())
                .flatMap(s -> {
                    addTotalComm(s, totalReportValues.get(0));
                    return mViewModel.loadTotalCommunications(mOrganisationId, totalReportValues.get(1).getDate());
                })
                .flatMap(s -> {
                    addTotalComm(s, totalReportValues.get(1));
                    return mViewModel.loadTotalCommunications(mOrganisationId, totalReportValues.get(2).getDate());
                })
                .flatMap(s -> {
                    addTotalComm(s, totalReportValues.get(2));
                    return mViewModel.loadTotalCommunications(mOrganisationId, totalReportValues.get(3).getDate());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> addTotalComm(s, totalReportValues.get(3)),throwable ->
                        Log.e(TAG, "Error fetching total comm count", throwable)
                        , () -> {
                                TotalReportValues mTodayValues = totalReportValues.get(0);
                                // After all four totals arrive, today's usage report is loaded
                                // unless it is already marked loaded.
                                if(mTodayValues.isLoaded() != 1){
                                    mTodayValues.setLoaded(2);
                                    totalReportValues.set(0, mTodayValues);
                                    // This date is formatted the same way as entry 0's date, so
                                    // the completion handler matches it to index 0.
                                    fetchAdminReports(mOrganisationId, RTDateConversion.getCurrentDateWithDashWithoutTime());
                                }
                                mAdminReportExpAdapter.notifyDataSetChanged();
                })
        );
    }

    /**
     * Marks all four days not loaded, redraws, and reloads totals followed by today's usage
     * report. It returns early when onCreateView has not built the list yet.
     */
    public void fetchTotalComm(boolean b){
        if(totalReportValues == null){
            return;
        }
        TotalReportValues mTodayValues = totalReportValues.get(0);
        TotalReportValues mYesterdaysValues = totalReportValues.get(1);
        TotalReportValues mDayBeforeYesterdaysValues =totalReportValues.get(2);
        TotalReportValues mThirdDaysValues =totalReportValues.get(3);
        mTodayValues.setLoaded(0);
        totalReportValues.set(0, mTodayValues);
        mYesterdaysValues.setLoaded(0);
        totalReportValues.set(1, mYesterdaysValues);
        mDayBeforeYesterdaysValues.setLoaded(0);
        totalReportValues.set(2, mDayBeforeYesterdaysValues);
        mThirdDaysValues.setLoaded(0);
        totalReportValues.set(3, mThirdDaysValues);
        mAdminReportExpAdapter.notifyDataSetChanged();
        fetchTotalComm();
    }

    /**
     * The parameter shadows the list field, so this.totalReportValues is the list. Each key maps
     * to one count setter, and a key missing from the map sets null. MEDIA feeds the gallery count
     * and CALENDAR the consent count.
     */
    private void addTotalComm(HashMap<String, String> map, TotalReportValues totalReportValues) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.d(TAG, "KEY : " + entry.getKey() + "| VALUE : " + entry.getValue());
        }
        totalReportValues.setNoOfHomework(map.get("HOMEWORK"));
        totalReportValues.setNoOfEvent(map.get("EVENT"));
        totalReportValues.setNoOfNotice(map.get("NOTICE"));
        totalReportValues.setNoOfgallery(map.get("MEDIA"));
        totalReportValues.setNoOfConsent(map.get("CALENDAR"));

        // Every caller passes an entry taken from the list, so indexOf finds it and set writes the
        // same object back in place.
        this.totalReportValues.set(this.totalReportValues.indexOf(totalReportValues), totalReportValues);
        Log.d(TAG, "--------- TOTAL VALUES ----- " + totalReportValues.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null only if the view was never created; otherwise the rows are redrawn
        // from the current list.
        if(mAdminReportExpAdapter != null){
            mAdminReportExpAdapter.notifyDataSetChanged();
        }
    }

}
