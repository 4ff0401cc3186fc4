/*
 * Shows the current student's appointments in a four-tab pager, fetches them from the server and
 * lets the user post a new one. onCreate builds the toolbar, pager and add button in initViews,
 * which also starts the first fetch. A broadcast receiver then reruns the fetch whenever the
 * refresh action arrives, and a post answered with HTTP 200 does the same. Fetched appointments
 * are held in mAppointments, which getAppointments exposes and the new-appointment dialog
 * receives, while one shared ProgressDialog covers both fetching and posting. A bottom bar mirrors
 * sync progress reported through onSyncProgressStatus and the stored last-sync state.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrozo.android.Fragment.AppointmentsFragment;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.service.AppointmentService;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppointmentActivity extends BaseActivity {

    private String TAG = AppointmentActivity.class.getSimpleName();
    private ViewPager mViewPager;
    /**
     * Null until the first successful fetch, then replaced wholesale by each fetch result; it is
     * handed as is to the new-appointment dialog, so that dialog can receive null.
     */
    private List<Appointment> mAppointments;
    private AppointmentsPagerAdapter mAppointmentsPagerAdapter;
    public static Appointment appointment;
    /**
     * Assigned at the start of initViews and read afterwards by every dialog, toast and progress
     * call in this activity.
     */
    private Context mContext;
    /**
     * Built lazily and reused by onResume, the add button and sendNewAppointment, so one
     * network-error dialog instance is shown, not a new one per check.
     */
    private AlertDialog mNetworkErrorAlert;
    /**
     * Shared by fetching and posting: each caller overwrites its message and shows it again, so
     * whichever operation started last sets the visible text.
     */
    private ProgressDialog mProgressDialog;
    private RelativeLayout mRelLastSyncBar;
    private TextView mTxtLastSync;
    private ImageView mSyncStatusIcon;
    private ProgressBar mSyncProgressBar;
    private Toolbar toolbar;
    private ActionBar mActionBar;
    /**
     * Kept as a field so onDestroy can unregister the same instance that registerReceivers
     * registered.
     */
    private BroadcastReceiver receiver;
    private CentralDelegate mCentralDelegate;
    private SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointments);

        // Both must exist before initViews, because initViews ends by calling
        // getAppointmentsFromServer, which reads the student id and subscriptions through them.
        mCentralDelegate = new CentralDelegate(this);
        mSessionManager = new SessionManager(this);

        initViews();
        registerReceivers();
        // showLastSync reads the bar views that setUpSyncBottomBar looks up, so these two calls
        // must stay in this order.
        setUpSyncBottomBar();
        showLastSync();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception here, such as from unregistering, is only logged, and the cleanup steps
        // after the one that threw are skipped.
        try{
            unregisterReceiver(receiver);
            if (mNetworkErrorAlert != null && mNetworkErrorAlert.isShowing()) {
                mNetworkErrorAlert.dismiss();
            }
            dismissProgressDialog();
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Refreshes the sync bar each time the activity returns to the foreground, since sync
            // state may have changed while it was hidden.
            showLastSync();
            // When offline, every resume shows both a toast and the shared network-error dialog;
            // the isShowing check keeps the dialog from being shown twice.
            if (!NetworkStatus.isNetworkConnected(mContext)) {
                Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_LONG).show();
                if (mNetworkErrorAlert == null) {
                    mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(AppointmentActivity.this);
                }
                if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                    mNetworkErrorAlert.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerReceivers() {
        // Any broadcast carrying this action triggers a full refetch, which shows the progress
        // dialog again.
        IntentFilter filter = new IntentFilter("com.welrozo.appointment.REFRESH_APPOINTMENTS");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(TAG,"======================================= > Refresh appointments on broad cast ");
                getAppointmentsFromServer();
            }
        };
        // The receiver stays registered from onCreate until onDestroy, so refresh broadcasts are
        // handled even while the activity is stopped.
        registerReceiver(receiver, filter);
    }

    private void initViews() {
        mContext = AppointmentActivity.this;
        toolbar = findViewById(com.akshardham.R.id.toolbar);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.appointments);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(true);
        // The adapter is created once and attached to the pager here; getAppointmentsFromServer
        // later attaches the same instance again after each successful fetch.
        mAppointmentsPagerAdapter = new AppointmentsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.viewpager_appointment_pager);
        mViewPager.setAdapter(mAppointmentsPagerAdapter);

        FloatingActionButton fab = findViewById(com.akshardham.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked at tap time; when offline the form is not opened and the
                // shared network-error dialog is shown instead.
                if (NetworkStatus.isNetworkConnected(AppointmentActivity.this)) {
                    createNewAppointment();
                } else {
                    if (mNetworkErrorAlert == null) {
                        mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(AppointmentActivity.this);
                    }
                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                        mNetworkErrorAlert.show();
                    }
                }
            }
        });
            // The first fetch starts here, before registerReceivers and setUpSyncBottomBar have
            // run in onCreate.
            getAppointmentsFromServer();
    }

    private void createNewAppointment() {
        // The dialog receives the current list, which may still be null, and passes any
        // appointment it creates to sendNewAppointment.
        NewAppointmentDialog dialog = new NewAppointmentDialog(mContext);
        dialog.setOnAppointmentCreated(new NewAppointmentDialog.OnAppointmentCreated() {
            @Override
            public void onCreated(Appointment appointment) {
                sendNewAppointment(appointment);
            }
        });
        dialog.setCurrentAppointments(mAppointments);
        dialog.show();

    }

    private void sendNewAppointment(Appointment appointment) {
        // Connectivity is checked again because time may pass between opening the form and
        // submitting it.
        if(NetworkStatus.isNetworkConnected(this)) {
            if (mProgressDialog == null)
                mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage(getString(R.string.sending_appointment));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            Log.d(TAG, "Sending Appointments..." + appointment.toString());
            AppointmentService service = createAppointmentService();
            // The request runs on a new thread and its callbacks run on the main thread, so they
            // can touch dialogs and the adapter directly.
            service.postAppointment(appointment).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        android.util.Log.d(TAG, "Sync onNext Post Appointment, code = " + response.code());
                        // Only exactly 200 counts as success; a 201 or 500, for example, takes the
                        // alert branch, which leaves the progress dialog for the completion
                        // callback to dismiss.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            mProgressDialog.dismiss();
                            // The refetch reuses the same progress dialog, switching its message
                            // to the fetching text and showing it again.
                            getAppointmentsFromServer();
                        } else {
                            android.util.Log.d(TAG, "Sync onNext, error in posting appointment");
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(R.string.unable_to_post_apt)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Confirming this alert closes the whole activity
                                            // after a rejected post.
                                            finish();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                        mAppointmentsPagerAdapter.notifyDataSetChanged();
                    }, e -> {
                        android.util.Log.e(TAG, "Error in Post Appointment", e);
                        mProgressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getResources().getString(R.string.app_name))
                                .setMessage(R.string.unable_to_post_apt)
                                .setCancelable(false)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();
                        mAppointmentsPagerAdapter.notifyDataSetChanged();
                    }, () -> {
                        android.util.Log.d(TAG, "Post Appointment Completed");
                        mProgressDialog.dismiss();
                        mAppointmentsPagerAdapter.notifyDataSetChanged();
                    });
        } else {
            if (mNetworkErrorAlert == null) {
                mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(AppointmentActivity.this);
            }
            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                mNetworkErrorAlert.show();
            }
        }
    }

    /**
     * Shows the progress dialog, looks up the current student's subscriptions, and requests
     * appointments for the first subscription's id; the broadcast receiver and a successful post
     * both call it.
     */
    public void getAppointmentsFromServer(){
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(getString(R.string.fetching_appointments));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        StudentSubscription studentSubs=null;
        try {
            // A BusinessException is only logged and leaves studentSubs null, which sends control
            // to the else branch that simply dismisses the dialog.
            ArrayList<StudentSubscription> subscriptions= mCentralDelegate.getMemberSubscriptionDetailsByMemberId(mSessionManager.getStudentId());
            // Only the first subscription is used; with two subscriptions, the one at index 0
            // decides which appointments are fetched.
            if (subscriptions!=null && subscriptions.size()>0)
                studentSubs=subscriptions.get(0);
        } catch (BusinessException e) {
            Log.e(TAG,"BusinessException",e);
        }
        AppointmentService service = createAppointmentService();
        // Without a service or a subscription nothing is requested and mAppointments keeps its
        // previous value.
        if(service!=null && studentSubs!=null){
            Observable<List<Appointment>> appointmentsListObservable = service.getAppointments(studentSubs.getMemberSubscriptionId());
            if(appointmentsListObservable!=null){
                appointmentsListObservable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mAppointments -> {
                            mProgressDialog.dismiss();
                            for(Appointment a :mAppointments){
                                // Each fetched appointment's purpose is written to the log.
                                android.util.Log.e(TAG,a.getPurpose());
                            }
                            this.mAppointments = mAppointments;
                            // The pager is moved to the first tab and the same adapter is attached
                            // again after notifying, so the pager populates its pages anew from
                            // the new list.
                            mViewPager.setCurrentItem(0);
                            mAppointmentsPagerAdapter.notifyDataSetChanged();
                            mViewPager.setAdapter(mAppointmentsPagerAdapter);
                        }, error -> {
                            dismissProgressDialog();
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle(getResources().getString(R.string.app_name))
                                    .setMessage(R.string.unable_fetch_appointments)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok_caps, new DialogInterface.OnClickListener() {
                                        // This OK handler does nothing, so a failed fetch only
                                        // closes the alert and leaves the activity open, unlike a
                                        // failed post.
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            // Showing a dialog on a finishing activity can fail because its window
                            // is going away, so the alert is skipped then.
                            if (!isFinishing()) {
                                alert.show();
                            }
                            mAppointmentsPagerAdapter.notifyDataSetChanged();
                        }, () -> {
                            dismissProgressDialog();
                            mAppointmentsPagerAdapter.notifyDataSetChanged();
                        });
            }
        } else {
            dismissProgressDialog();
        }
    }

    private void dismissProgressDialog() {
        // isDestroyed exists only from API 17, so older devices fall back to isFinishing to decide
        // whether the dialog may still be touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Provides one appointments fragment per status tab. Being a {@link FragmentPagerAdapter},
     * it keeps every loaded fragment in memory.
     */
    public class AppointmentsPagerAdapter extends FragmentPagerAdapter {

        public AppointmentsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // A fixed four tabs; positions 0 to 3 match the cases in getPageTitle and getItem.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are uppercased using the device's default locale.
            Locale locale = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.appointment_status_new).toUpperCase(locale);
                case 1:
                    return getString(R.string.appointment_status_approved).toUpperCase(locale);
                case 2:
                    return getString(R.string.appointment_status_disapproved).toUpperCase(locale);
                case 3:
                    return getString(R.string.appointment_status_completed).toUpperCase(locale);
            }
            // Positions outside 0 to 3 get no title.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    // Each tab passes an empty first argument and its status string to the
                    // fragment; position 2 passes REJECT under the disapproved title.
                    return AppointmentsFragment.newInstance("", "NEW");
                case 1:
                    return  AppointmentsFragment.newInstance("","APPROVED");
                case 2:
                    return  AppointmentsFragment.newInstance("","REJECT");
                case 3:
                    return  AppointmentsFragment.newInstance("","COMPLETE");
                default:
                    // Any other position falls back to the NEW tab's fragment.
                    return AppointmentsFragment.newInstance("", "NEW");
            }
        }
    }

    /**
     * Returns the shared list as is, so callers see null until a fetch succeeds.
     */
    public List<Appointment> getAppointments(){
        return mAppointments;
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int percentage) {
        Log.d(TAG," onSyncProgressStatus called ");
        updateUIBySyncProgressStatus(status,message,percentage);
    }

    private void setUpSyncBottomBar(){
        mRelLastSyncBar= findViewById(R.id.rel_last_sync_bar);
        mTxtLastSync = findViewById(R.id.lastsync);
        mTxtLastSync.setSelected(true);
        mSyncStatusIcon=(ImageView)findViewById(R.id.imgSyncStatusIcon);
        mSyncProgressBar=(ProgressBar)findViewById(R.id.progressBar);
        mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this,R.color.appointment_color));
        // Tapping the bar opens a details dialog built from the last-sync message and icon; any
        // exception while building it is only logged.
        mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    CommonUtilities.showLastSyncDetailsDialog(AppointmentActivity.this,
                            getString(R.string.device_last_sync_details),getLastSyncDialogMessage(),getLastSyncStatusIcon());
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        });
    }

    /**
     * Running status shows message plus percentage, e.g. message "Syncing" and 40 give "Syncing
     * 40%", with the spinner in place of the icon; the other listed statuses show the icon and
     * redraw the text through showLastSync, and unknown statuses change nothing.
     */
    private void updateUIBySyncProgressStatus(int status,String message,int percentage){
        Log.e(TAG," Status "+status+"  Message  :: "+message +" Progress  :: "+percentage);

        switch (status){
            case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS:
                mSyncStatusIcon.setVisibility(View.INVISIBLE);
                mTxtLastSync.setText(message+" "+percentage+"%");
                mSyncProgressBar.setVisibility(View.VISIBLE);
                // The spinner's indeterminate drawable is tinted with white using MULTIPLY mode so
                // it shows over the coloured bar.
                mSyncProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE,android.graphics.PorterDuff.Mode.MULTIPLY);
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
            // Application-update and no-device-permission statuses reuse the generic failed icon.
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
            default:
                break;
        }
    }

    /**
     * Redraws the bar from stored state: if a "Last Sync" setting exists it shows either
     * in-progress text, the last failed date-time, or the formatted last sync value, otherwise it
     * hides the text.
     */
    private void showLastSync(){
        mTxtLastSync.setVisibility(View.VISIBLE);
        try {
            if (centralDelegate.getAppSettingModelBySettingName("Last Sync") != null) {
                // 1111 and 1117 mean a sync or import is still running
                if(sessionManager.getLastSyncProgressStatus()==ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS||sessionManager.getLastSyncProgressStatus()==ApplicationConstant.SYNC_STATUS_STARTED){
                    mSyncStatusIcon.setVisibility(View.INVISIBLE);
                    mSyncProgressBar.setVisibility(View.VISIBLE);
                    mTxtLastSync.setText(getSyncInProgressStatusMessage());
                }else {
                    mSyncStatusIcon.setVisibility(View.VISIBLE);
                    mSyncProgressBar.setVisibility(View.INVISIBLE);
                    if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED || sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE) {
                        // For the two failure statuses the stored failed-sync date-time string is
                        // shown instead of the last successful sync.
                        mTxtLastSync.setText(sessionManager.getLastFailedSyncDateTime());
                    } else {
                        // The setting is looked up a second time here and its value is inserted
                        // into the last_sync format string.
                        mTxtLastSync.setText(String.format(getString(R.string.last_sync), centralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue()));
                    }
                }
            } else {
                // With no last-sync setting the text is hidden, but the icon below is still set.
                mTxtLastSync.setVisibility(View.INVISIBLE);
            }
            // The icon is set last from getLastSyncStatusDrawable, so it replaces any icon that
            // updateUIBySyncProgressStatus set just before calling this method.
            mSyncStatusIcon.setImageDrawable(getLastSyncStatusDrawable());
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }
}
