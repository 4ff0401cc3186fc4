/*
 * Lists a teacher's appointments in five swipeable tabs, one per status: NEW, APPROVED, REJECT,
 * CANCEL and COMPLETE. initViews sets up the toolbar and pager, loads the teacher record, and
 * fetches appointments when the network is up. getAppointmentsFromServer runs the request off the
 * main thread behind a blocking progress dialog, stores the result in mAppointments and rebinds
 * the pager. Each tab fragment is made with the teacher id and a status string, and
 * getAppointments exposes the last fetched list. refreshView repeats the fetch, and onDestroy
 * clears the subscriptions so their callbacks stop once the activity ends.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.fragment.RTAppointmentsFragment;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.appointment.RTAppointment;
import com.welrozo.android.service.RTAppointmentService;
import com.welrozo.android.util.RTCommonUtilities;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class RTAppointmentActivity extends RTBaseActivity{

    private String TAG = RTAppointmentActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private AppointmentsPagerAdapter mAppointmentsPagerAdapter;
    private ProgressDialog mProgressDialog;
    public static RTAppointment appointment;

    private List<RTAppointment> mAppointments;
    /**
     * Stays null if the lookup fails, in which case the fetch uses the session teacher id.
     */
    private RTTeacher mTeacher = null;

    /**
     * Set to this activity in initViews and used for dialogs and network checks afterwards.
     */
    private Context mContext;

    /**
     * Collects every fetch subscription so onDestroy can dispose them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in animation on entry; onBackPressed plays the reverse pair.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.rtactivity_appointments);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each return to the screen. It only warns and does not start a fetch.
        if(!RTCommonUtilities.isNetworkConnected(mContext)){
            RTCommonUtilities.buildNetworkErrorDialog(mContext).show();
        }
    }

    private void initViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Appointments");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // The pager is bound before any data arrives, so the tabs exist with no appointments until
        // a fetch succeeds.
        mAppointmentsPagerAdapter = new AppointmentsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.viewpager_appointment_pager);
        mViewPager.setAdapter(mAppointmentsPagerAdapter);
        try {
            mTeacher = centralDelegate.getTeacherById(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // Starting offline skips the fetch, so mAppointments stays null until refreshView or a
        // later call succeeds.
        if(RTCommonUtilities.isNetworkConnected(mContext)){
            getAppointmentsFromServer();
        }

    }

    public void getAppointmentsFromServer(){
        // Each call creates a new non-cancellable dialog and replaces the previous reference. It
        // blocks the screen until a callback dismisses it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Fetching Appointments...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RTAppointmentService appointmentService = createAppointmentService();

        Observable<List<RTAppointment>> appointmentObservable;
        // A role string containing "2", e.g. "1,2", requests with teacher id 0 instead of the
        // session teacher id. The check is a substring match, so "12" also qualifies. A null
        // teacher or role always uses the session id.
        if (mTeacher != null && mTeacher.getRole() != null && mTeacher.getRole().contains("2"))
        {
            appointmentObservable = appointmentService.getAppointments(sessionManager.getOrgnizationId(), 0);
        }else{
            appointmentObservable = appointmentService.getAppointments(sessionManager.getOrgnizationId(), sessionManager.getTeacherId());
        }

        // The request runs on a new thread, and results arrive on the main thread so the dialog
        // and pager can be touched.
        mDisposables.add(appointmentObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appointments -> {
                            mProgressDialog.dismiss();
                            for(RTAppointment appointment : appointments){
                                Log.e(TAG, String.valueOf(appointment.getPurpose()));
                            }
                            // Replaces any earlier list wholesale; getAppointments returns this
                            // same reference.
                            mAppointments = appointments;
                            mViewPager.setCurrentItem(0);
                            mAppointmentsPagerAdapter.notifyDataSetChanged();
                            // The adapter is set again after notifyDataSetChanged so the pager
                            // binds its pages anew, with tab 0 selected by the line above.
                            mViewPager.setAdapter(mAppointmentsPagerAdapter);

                        },
                        error -> {
                            // A failure closes the progress dialog and shows a non-cancellable
                            // alert whose only button finishes the activity.
                            Log.e(TAG,"Error in sync", error);
                            mProgressDialog.dismiss();
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            alertDialog.setTitle(getResources().getString(R.string.app_name))
                                    .setMessage("Unable to fetch appointments")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });

                            AlertDialog dialog = alertDialog.create();
                            dialog.show();
                        },
                        () -> {
                            // Dismisses again after onNext already did; dismissing a dialog that
                            // is no longer showing has no visible effect.
                            Log.d(TAG,"Sync Completed");
                            mProgressDialog.dismiss();

                        }));
    }

    public List<RTAppointment> getAppointments(){
        return mAppointments;
    }

    /**
     * Tab positions map to status strings in getItem and to titles in getPageTitle. Both switches
     * and the count of 5 in getCount must change together.
     */
    public class AppointmentsPagerAdapter extends FragmentPagerAdapter {

        public AppointmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position){
                case 0:
                    // The teacher id is passed as text, e.g. 42 becomes "42".
                    return RTAppointmentsFragment.newInstance("" + sessionManager.getTeacherId(), "NEW");
                case 1:
                    return RTAppointmentsFragment.newInstance(""+sessionManager.getTeacherId(), "APPROVED");
                case 2:
                    return RTAppointmentsFragment.newInstance(""+sessionManager.getTeacherId(), "REJECT");
                case 3:
                    return RTAppointmentsFragment.newInstance(""+sessionManager.getTeacherId(), "CANCEL");
                case 4:
                    return RTAppointmentsFragment.newInstance(""+sessionManager.getTeacherId(), "COMPLETE");
                default:
                    // Positions beyond 4 fall back to NEW; with a count of 5 this case is not
                    // reached.
                    return RTAppointmentsFragment.newInstance(""+sessionManager.getTeacherId(), "NEW");
            }
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are uppercased using the device's default locale.
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.appointment_status_new).toUpperCase(l);
                case 1:
                    return getString(R.string.appointment_status_approved).toUpperCase(l);
                case 2:
                    // The REJECT tab takes its title from the disapproved string.
                    return getString(R.string.appointment_status_disapproved).toUpperCase(l);
                case 3:
                    return getString(R.string.appointment_status_cancel).toUpperCase(l);
                case 4:
                    return getString(R.string.appointment_status_completed).toUpperCase(l);
            }
            // Any other position has no title.
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes pending fetches before teardown, so no callback dismisses the dialog or touches
        // the pager of a destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the exit uses the right-slide pair.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
    @Override
    public void refreshView() {
        com.welrozo.android.util.Log.d(TAG," Refresh View : Called ");
        // Refetches only when online; a call made offline does nothing.
        if(RTCommonUtilities.isNetworkConnected(mContext)){
            getAppointmentsFromServer();
        }
    }
}
