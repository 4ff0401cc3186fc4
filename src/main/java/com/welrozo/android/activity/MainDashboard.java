/*
 * Sets up the admin dashboard of one school. onCreate stores or reads the school name, attaches
 * CardsFragment or reuses an existing one, and fills mFeatures from the teacher's app settings
 * through loadFeatures. It then binds mFeatures to a grid whose clicks open the matching screen.
 * Contacting staff runs as a chain: showContactTypeDialog picks a way of contact, and
 * fetchTemplates asks MainDashboardViewModel on an io thread for templates. Depending on the
 * reply, it goes on to showTemplateDialog or straight to getContactTeacher. refreshView redoes the
 * last-sync text, the tiles and the cards. onDestroy closes the dialogs and clears the pending
 * subscriptions.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.welrozo.android.activity.ui.misreport.CardsFragment;
import com.welrozo.android.adapter.MainDashboardGridAdapter;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.RTDashboardModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.viewmodel.MainDashboardViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Admin home of the teacher app for one school: the info cards (CardsFragment) above a grid of
 * the school-level features. The school is the organisation stored in the session; the optional
 * SPOC_SCHOOL_NAME extra names it in the title when the school was picked from a list.
 */
public class MainDashboard extends RTBaseActivity implements AdapterView.OnItemClickListener {

    public static String TAG = MainDashboard.class.getSimpleName();

    /**
     * The key of the time table tile, which has no app setting; onItemClick matches it the same
     * way as the settings' feature names.
     */
    private static final String FEATURE_MY_TIME_TABLE = "MyTimeTable";

    /**
     * Set once in onCreate, either to the fragment already in the frame or to a new one;
     * refreshView uses it only while it is added.
     */
    private CardsFragment mCardsFragment;
    private MainDashboardGridAdapter mGridAdapter;
    /**
     * This list object is the one handed to the grid adapter. loadFeatures clears and refills it
     * in place rather than replacing it, and refreshView then calls refreshAdapter.
     */
    private final ArrayList<RTDashboardModel> mFeatures = new ArrayList<>();
    private TextView mLastSyncTV;
    private MainDashboardViewModel mViewModel;
    /**
     * Holds the template requests so onDestroy can clear any still running.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private ProgressDialog mProgressDialog;
    /**
     * Kept so onDestroy can dismiss the dialog if it is still open.
     */
    private AlertDialog mContactTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A non-empty extra is saved to the session, so a later opening without the extra shows
        // the same name. Otherwise the name saved in the session is used, and the label is hidden
        // when there is neither.
        String schoolName = getIntent().getStringExtra(Constants.SPOC_SCHOOL_NAME);
        if (schoolName != null && schoolName.length() > 0) {
            sessionManager.setSchoolName(schoolName);
        } else {
            schoolName = sessionManager.getSchoolName();
        }
        TextView txtSchoolName = findViewById(R.id.textview_main_dashboard_school_name);
        if (schoolName != null && schoolName.length() > 0) {
            txtSchoolName.setText(schoolName);
        } else {
            txtSchoolName.setVisibility(View.GONE);
        }
        mLastSyncTV = findViewById(R.id.textview_main_dashboard_last_sync);

        mViewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this))
                .get(MainDashboardViewModel.class);

        // After the activity is recreated, the fragment manager has already restored the earlier
        // fragment in the frame. Reusing it avoids adding a second one, so a new fragment is
        // created only when the frame holds none.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_main_dashboard_cards);
        if (fragment instanceof CardsFragment) {
            mCardsFragment = (CardsFragment) fragment;
        } else {
            mCardsFragment = CardsFragment.newInstance(getSchoolId());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_main_dashboard_cards, mCardsFragment)
                    .commit();
        }

        GridView gridView = findViewById(R.id.gridview_main_dashboard_features);
        // The list is filled before the adapter is built, so the grid's first layout already shows
        // the tiles.
        loadFeatures();
        mGridAdapter = new MainDashboardGridAdapter(this, false, mFeatures);
        gridView.setAdapter(mGridAdapter);
        gridView.setOnItemClickListener(this);

        showLastSync();
    }

    /**
     * The organisation whose cards and features are shown.
     */
    public int getSchoolId() {
        // This one session value is used for the cards, the settings lookup and the template
        // request alike.
        return sessionManager.getOrgnizationId();
    }

    /**
     * The time table tile is always there: it is the way into a class dashboard. The other tiles
     * follow the teacher's app settings whose value is "Yes".
     */
    private void loadFeatures() {
        // Cleared first so that calls from refreshView do not duplicate tiles.
        mFeatures.clear();
        mFeatures.add(newFeature(FEATURE_MY_TIME_TABLE, getString(R.string.my_time_table), R.drawable.ic_my_timetable));

        ArrayList<AppSetting> appSettings = null;
        try {
            // A failed read of any kind is logged and leaves only the time table tile.
            appSettings = centralDelegate.getAppSetting(sessionManager.getTeacherId(), getSchoolId());
        } catch (BusinessException e) {
            Log.e(TAG, "Error reading app settings", e);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        if (appSettings == null) {
            return;
        }
        for (AppSetting appSetting : appSettings) {
            String featureName = appSetting.getFeatureName();
            String featureValue = appSetting.getFeatureValue();
            // Only settings whose value is "Yes" in any letter case pass this check, so "yes"
            // counts while "No" or null is skipped.
            if (featureName == null || featureValue == null || !featureValue.equalsIgnoreCase("Yes")) {
                continue;
            }
            // Tiles follow the order of the settings, and unknown names are ignored. Nothing
            // removes duplicates, so two "Yes" settings with the same name add two tiles.
            switch (featureName) {
                case Constants.Features.VIEW_SCHOOL_INFO:
                    mFeatures.add(newFeature(featureName, getString(R.string.institute_info), R.drawable.ic_school_info));
                    break;
                case Constants.Features.COMMUNICATION_TEMPLATE:
                    mFeatures.add(newFeature(featureName, getString(R.string.contact_staff), R.drawable.ic_contact_staff));
                    break;
                case Constants.Features.MIS_REPORTS:
                    mFeatures.add(newFeature(featureName, getString(R.string.mis_reports), R.drawable.mis_report_icon));
                    break;
                case Constants.Features.SYNC_HISTORY:
                    mFeatures.add(newFeature(featureName, getString(R.string.sync_history), R.drawable.ic_history));
                    break;
                case Constants.Features.APPOINTMENTS:
                    mFeatures.add(newFeature(featureName, getString(R.string.appointments), R.drawable.ic_appointment));
                    break;
                case Constants.Features.FORMS:
                    mFeatures.add(newFeature(featureName, getString(R.string.add_teacher_student), R.drawable.notepad_icon));
                    break;
                case Constants.ActivateDeactivateRubixMenues.QUICK_SCHOOL:
                    mFeatures.add(newFeature(featureName, getString(R.string.quick_school), R.drawable.ic_quick_school));
                    break;
                default:
                    break;
            }
        }
    }

    private RTDashboardModel newFeature(String activeFeature, String label, int imageResourceId) {
        RTDashboardModel model = new RTDashboardModel();
        model.setActiveFeature(activeFeature);
        model.setFeatureName(label);
        model.setImageResourceId(imageResourceId);
        model.setIsNew(false);
        return model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tile's activeFeature key, not its label, chooses the screen, so renaming a label
        // does not change where a tile leads.
        RTDashboardModel model = (RTDashboardModel) mGridAdapter.getItem(position);
        switch (model.getActiveFeature()) {
            case FEATURE_MY_TIME_TABLE:
                startActivity(new Intent(this, TimeTableActivity.class));
                break;
            case Constants.Features.VIEW_SCHOOL_INFO:
                startActivity(new Intent(this, SchoolInfoActivity.class));
                break;
            case Constants.Features.COMMUNICATION_TEMPLATE:
                // The templates come from the server through fetchTemplates, so without a network
                // only the error dialog is shown.
                if (RTCommonUtilities.isNetworkConnected(this)) {
                    showContactTypeDialog();
                } else {
                    RTCommonUtilities.buildNetworkErrorDialog(this).show();
                }
                break;
            case Constants.Features.MIS_REPORTS:
                startActivity(new Intent(this, MISReportsActivity.class));
                break;
            case Constants.Features.SYNC_HISTORY:
                startActivity(new Intent(this, AutoSyncLogsActivity.class));
                break;
            case Constants.Features.APPOINTMENTS:
                if (RTCommonUtilities.isNetworkConnected(this)) {
                    startActivity(new Intent(this, RTAppointmentActivity.class));
                } else {
                    RTCommonUtilities.buildNetworkErrorDialog(this).show();
                }
                break;
            case Constants.Features.FORMS:
                startActivity(new Intent(this, FormsDashBoardActivity.class));
                break;
            case Constants.ActivateDeactivateRubixMenues.QUICK_SCHOOL:
                startActivity(new Intent(this, CreateClassActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Asks how the staff are to be contacted, then offers the school's message templates for that
     * way; the chosen template opens ContactTeacherActivity.
     */
    private void showContactTypeDialog() {
        // The index of the tapped label picks from this array, so the labels in
        // contact_type_labels are taken to be in this same order. For example, the second label
        // gives EMAIL_TYPE.
        final String[] types = {Constants.ContactTemplate.SMS_TYPE, Constants.ContactTemplate.EMAIL_TYPE,
                Constants.ContactTemplate.CALL_TYPE, Constants.ContactTemplate.WHATS_APP};
        mContactTypeDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.contact_staff)
                .setItems(R.array.contact_type_labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fetchTemplates(types[which]);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        mContactTypeDialog.show();
    }

    private void fetchTemplates(final String contactType) {
        // The dialog cannot be cancelled, so it stays until either the success or the error
        // callback dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.fetching_data_plz_wait));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("schoolId", String.valueOf(getSchoolId()));
        map.put("from_role", "ADMIN");
        map.put("from_role_id", checkTeacherRole());
        // The request runs on an io thread and its callbacks run on the main thread, so they can
        // update dialogs and toasts; the subscription is added to mCompositeDisposable.
        mCompositeDisposable.add(mViewModel.getContactMessageTemplate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(templates -> {
                    dismissProgress();
                    if (templates == null || templates.isEmpty()) {
                        // With no template the message is written on the contact screen.
                        getContactTeacher(contactType, "");
                    } else {
                        // With at least one template, the choice of template is left to the user.
                        showTemplateDialog(templates, contactType);
                    }
                }, error -> {
                    // The error path also dismisses the progress dialog, so no outcome leaves it
                    // on screen.
                    dismissProgress();
                    Log.e(TAG, "Error fetching message templates", error);
                    Toast.makeText(this, R.string.plz_try_again, Toast.LENGTH_SHORT).show();
                }));
    }

    private void dismissProgress() {
        // These checks let the method be called from both callbacks and from onDestroy, whether or
        // not a dialog was ever created or is still showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showLastSync() {
        if (mLastSyncTV == null) {
            return;
        }
        // The label is hidden when the preferences manager is missing or no sync text is stored;
        // otherwise the stored text follows "Last Sync: ".
        if (mPreferencesManager == null || mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") == null) {
            mLastSyncTV.setVisibility(View.GONE);
        } else {
            mLastSyncTV.setVisibility(View.VISIBLE);
            mLastSyncTV.setText(String.format("Last Sync: %s", mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT")));
        }
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
        showLastSync();
        // The tiles are rebuilt from the current settings before the adapter is told to refresh.
        loadFeatures();
        if (mGridAdapter != null) {
            mGridAdapter.refreshAdapter();
        }
        // The cards are refreshed only while the fragment is attached to this activity.
        if (mCardsFragment != null && mCardsFragment.isAdded()) {
            mCardsFragment.refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        // The open dialogs are closed before the window goes away, and clear() disposes the
        // pending template requests so their callbacks do not run on a destroyed screen.
        dismissProgress();
        if (mContactTypeDialog != null && mContactTypeDialog.isShowing()) {
            mContactTypeDialog.dismiss();
        }
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom transition is applied after super.onBackPressed has started closing the
        // screen.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
