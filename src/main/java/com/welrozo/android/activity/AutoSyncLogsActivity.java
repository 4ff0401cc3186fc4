/*
 * Shows this device's sync history: a header counts synced and unsynced activities, and a
 * container swaps between a synced and an unsynced list fragment. onCreate resets four load-more
 * counters in preferences to 1, then builds the views, and view setup ends with a non-cancelable
 * confirmation dialog. Only the dialog's OK button opens the unsynced list, while Cancel closes
 * the screen. Tapping either header panel switches fragments, and mbIsSyncClicked stops a panel
 * from reloading the list it already shows. The listener callback refreshHeaderView loads the
 * teacher record to fill the name, the matching count and the profile image.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.fragment.autoSync.SyncActivityHistoryFragment;
import com.welrozo.android.fragment.autoSync.UnSyncActivityHistoryFragment;
import com.welrozo.android.interfaces.SyncHistoryViewListener;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.util.CircleTransform;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.io.File;
import java.util.ArrayList;

public class AutoSyncLogsActivity extends RTBaseActivity implements SyncHistoryViewListener
{
    public static String TAG = "AutoSyncLogsActivity";
    /**
     * True while the synced list is shown; it starts false, which matches the unsynced list opened
     * by the dialog's OK button.
     */
    private boolean mbIsSyncClicked;
    private RTCentralDelegate mCentralDelegate = null;
    private RTSessionManager mSessionManager;
    private TextView mTxtTeacherName;
    private TextView mTxtSyncCount;
    private TextView mTxtTotalSyncedActivity;
    private ImageView mImgTeacherProfile;
    private TextView mTxtUnSyncCount;
    private TextView mTxtTotalUnSyncedActivity;
    private boolean mbAddToExistingList;
    ArrayList<ActivityDetailsModel> mActivityLogsList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Slide-in animation for entry; onBackPressed plays the matching slide-out.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.sync_activity_log_container);
        setActionBar();
        setInstances();
        // Resets the load-more counters and the error counters of both lists to 1 each time the
        // screen is created, so the counters start fresh on every visit.
        if (mPreferencesManager != null)
        {
            mPreferencesManager.putIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_COUNTER", 1);
            mPreferencesManager.putIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_COUNTER", 1);
            mPreferencesManager.putIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_ERROR_COUNTER", 1);
            mPreferencesManager.putIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_ERROR_COUNTER", 1);
        }
        initializeView();
    }

    //Set Action bar
    private void setActionBar()
    {
        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        // With no toolbar in the layout, no title is set and no support action bar is installed.
        if (toolbar != null)
        {
            toolbar.setTitle("Sync History");
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    //Set instances
    private void setInstances()
    {
        // Used by setHeaderViewContent to load the teacher record for the header.
        mCentralDelegate = new RTCentralDelegate(this);
        mSessionManager = new RTSessionManager(this);
    }

    //Initialize views
    private void initializeView()
    {
        mTxtTeacherName = (TextView) findViewById(R.id.txtTeacherName);
        mTxtSyncCount = (TextView) findViewById(R.id.txtSyncCount);
        mTxtTotalSyncedActivity = (TextView) findViewById(R.id.txtTotalSyncedActivity);
        mImgTeacherProfile = (ImageView) findViewById(R.id.img_teacher_profile_image);

        mTxtUnSyncCount = (TextView) findViewById(R.id.txtUnSyncCount);
        mTxtTotalUnSyncedActivity = (TextView) findViewById(R.id.txtTotalUnSyncedActivity);

        LinearLayout ll_not_sync_details = (LinearLayout) findViewById(R.id.ll_not_sync_details);
        LinearLayout ll_sync_details = (LinearLayout) findViewById(R.id.ll_sync_details);

        ll_sync_details.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Loads the synced fragment only when switching from the unsynced one; a second
                // tap on the same panel does nothing.
                if (!mbIsSyncClicked)
                {
                    launchFragment(true);
                }
                mbIsSyncClicked = true;
            }
        });

        ll_not_sync_details.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Because the flag starts false, tapping this panel right after the dialog's OK
                // does not replace the unsynced fragment that is already shown.
                if (mbIsSyncClicked) // true == when sync is selected, so we need
                    // to change to unsync
                {
                    launchFragment(false);
                }
                mbIsSyncClicked = false;
            }
        });

        // The dialog is the last step of view setup; no fragment is added until the user presses
        // OK.
        showSyncHistoryConfirmationDialog();

    }

    private void showSyncHistoryConfirmationDialog()
    {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(AutoSyncLogsActivity.this);
        alertDialogBuilder.setTitle("Sync History Confirmation");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Sync history showing for this device only for last 7 days.").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
                // OK loads the unsynced list, then resets the synced count to its default message
                // and greys it as the inactive side.
                launchFragment(false);
                mTxtSyncCount.setText(getResources().getString(R.string.sync_log_total_synced_default_msg));
                mTxtSyncCount.setTextColor(getResources().getColor(R.color.dark_gray));
                mTxtTotalSyncedActivity.setTextColor(getResources().getColor(R.color.dark_gray));

            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
                // Cancel finishes the activity without showing any history.
                finish();

            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();

    }

    //Launch fragment for Synced/Unsynced
    private void launchFragment(boolean bDoSync)
    {
        // Highlights the chosen panel's texts in white and greys the other panel. It then replaces
        // whatever is in fragment_container with a new fragment instance tagged by its class name.
        if (bDoSync)
        {
            mTxtSyncCount.setTextColor(getResources().getColor(R.color.white));
            mTxtTotalSyncedActivity.setTextColor(getResources().getColor(R.color.white));

            mTxtUnSyncCount.setTextColor(getResources().getColor(R.color.dark_gray));
            mTxtTotalUnSyncedActivity.setTextColor(getResources().getColor(R.color.dark_gray));
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.fragment_container, new SyncActivityHistoryFragment(), "SyncActivityHistoryFragment");
            trans.commit();
        }
        else
        {
            mTxtUnSyncCount.setTextColor(getResources().getColor(R.color.white));
            mTxtTotalUnSyncedActivity.setTextColor(getResources().getColor(R.color.white));

            mTxtSyncCount.setTextColor(getResources().getColor(R.color.dark_gray));
            mTxtTotalSyncedActivity.setTextColor(getResources().getColor(R.color.dark_gray));
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.fragment_container, new UnSyncActivityHistoryFragment(), "UnSyncActivityHistoryFragment");
            trans.commit();
        }
    }

    //Set header view
    private void setHeaderViewContent(int nSyncUnSyncCount, boolean bDoSync)
    {
        try
        {
            RTTeacher teacherDetails;
            // The teacher is fetched by the session's teacher and organisation ids on every
            // refresh; a BusinessException is logged in the catch below and leaves the header as
            // it was.
            teacherDetails = mCentralDelegate.getTeacherById(mSessionManager.getTeacherId(), mSessionManager.getOrgnizationId());
            mTxtTeacherName.setText(teacherDetails.getTeacherName());
            if (teacherDetails.getTeacherName() != "")
            {
                mTxtTeacherName.setTextColor(getResources().getColor(R.color.white));
            }
            // Only the count for the side being refreshed is written, and the other side keeps its
            // last text; for example, refreshHeaderView(12, true) sets the synced count to 12 and
            // greys the unsynced side.
            if (bDoSync)
            {
                mTxtSyncCount.setText("" + nSyncUnSyncCount);
                mTxtSyncCount.setTextColor(getResources().getColor(R.color.white));
                mTxtTotalSyncedActivity.setTextColor(getResources().getColor(R.color.white));

                mTxtUnSyncCount.setTextColor(getResources().getColor(R.color.dark_gray));
                mTxtTotalUnSyncedActivity.setTextColor(getResources().getColor(R.color.dark_gray));
            }
            else
            {
                mTxtUnSyncCount.setText("" + nSyncUnSyncCount);
                mTxtUnSyncCount.setTextColor(getResources().getColor(R.color.white));
                mTxtTotalUnSyncedActivity.setTextColor(getResources().getColor(R.color.white));

                mTxtSyncCount.setTextColor(getResources().getColor(R.color.dark_gray));
                mTxtTotalSyncedActivity.setTextColor(getResources().getColor(R.color.dark_gray));
            }
            File file = null;
            // The image URL is treated as a file name under the hidden .TeacherAppZipFileFolder
            // directory in external storage; a null or empty value skips the file.
            if ((teacherDetails.getTeacherImageUrl() != null) && (!teacherDetails.getTeacherImageUrl().equals("")))
            {
                File zipfileFolder = new File(Environment.getExternalStorageDirectory(), "/.TeacherAppZipFileFolder/");
                File teacherImageURL = new File(zipfileFolder, teacherDetails.getTeacherImageUrl());
                file = teacherImageURL;
            }
            // An existing file is loaded and cropped to a circle; otherwise a default male or
            // female icon is chosen by gender, and any other gender leaves the image view
            // unchanged.
            if ((file != null) && (file.exists()))
            {
                Picasso.get().load(file).transform(new CircleTransform()).placeholder(R.drawable.grey_gallery_icon).error(R.drawable.student_image).into(mImgTeacherProfile);
            } else
            {
                if (teacherDetails != null)
                {
                    if (teacherDetails.getGender().equals("Male"))
                    {
                        Picasso.get().load(R.drawable.user_male).transform(new CircleTransform()).placeholder(R.drawable.grey_gallery_icon).error(R.drawable.student_image).into(mImgTeacherProfile);
                    } else if (teacherDetails.getGender().equals("Female"))
                    {
                        Picasso.get().load(R.drawable.user_female).transform(new CircleTransform()).placeholder(R.drawable.grey_gallery_icon).error(R.drawable.student_image).into(mImgTeacherProfile);
                    }

                }
            }

        }
        catch (BusinessException e)
        {
            e.printStackTrace();
            Log.e(TAG, "Error during fetch of Activity Logs ", e);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Listener callback: b set to true updates the synced count, and false updates the unsynced
     * count.
     */
    @Override
    public void refreshHeaderView(int numOfActivities, boolean b)
    {
        setHeaderViewContent(numOfActivities, b);

    }

    /**
     * Left empty; nothing on this screen is redrawn by this callback.
     */
    @Override
    public void refreshView()
    {

    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Plays the slide-out animation after the activity finishes on back.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

}
