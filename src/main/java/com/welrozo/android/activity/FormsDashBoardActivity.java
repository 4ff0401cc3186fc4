/*
 * Shows a two-tile grid dashboard that sends the user either into the student flow or to the staff
 * list, and shows the last-sync text stored in preferences. Tile 0 marks the session as working on
 * students, looks up the session's organization and, when online, opens a selection screen for a
 * result. A successful result from that screen opens the list screen with the "Student" extra set
 * to true. Tile 1 marks the session as not on students and opens the same list screen with the
 * extra set to false. The network-error dialog kept in a field is dismissed in onDestroy so it
 * does not outlive the screen.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.welrozo.android.adapter.FormsDashboardMenuAdapter;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.RTCommonUtilities;

import java.util.ArrayList;

public class FormsDashBoardActivity extends RTBaseActivity{
    private Context mContext;
    private GridView mGridView;
    private AlertDialog mNetworkErrorAlert;
    private String mPassword = null;
    /**
     * Request code used by both student selection screens in the click listener; onActivityResult
     * matches on it to open the student list.
     */
    private final int STUDENT_FORM_REQUEST_CODE = 100;
    /**
     * Matched in onActivityResult, where RESULT_OK opens the list screen with the "Student" extra
     * set to false.
     */
    private int TEACHER_FORM_REQUEST_CODE = 101;
    private TextView mLastSyncTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_forms_dashboard);

        // init must run before setListeners, because it looks up the grid view the listener is
        // attached to and sets mContext, which the listener uses.
        init();
        checkAndRequestPermissions();
        setListeners();

        // Runs after init, so mContext is already set when the help dialog is built.
        showHelpDialog(mContext, R.drawable.forms_dashboard);
    }

    private void init(){
        mContext = this;
        getSupportActionBar().setTitle(R.string.students_staff_title);
        mLastSyncTV = findViewById(R.id.lastsync);
        mGridView = (GridView) findViewById(R.id.gridview_forms_dashboard_menu);
        // The two lists are parallel: entry i of the text list pairs with entry i of the image
        // list. That index is also the position the click listener switches on (0 student, 1
        // staff), so inserting a tile here shifts the cases in setListeners.
        ArrayList<String> gridViewText = new ArrayList<String>();
        ArrayList<Integer> gridViewImageId = new ArrayList<Integer>();

        gridViewText.add(getString(R.string.student_mgmt));
        gridViewImageId.add(R.drawable.ic_student_form);

        gridViewText.add(getString(R.string.staff_mgmt));
        gridViewImageId.add(R.drawable.notepad_icon);

        FormsDashboardMenuAdapter formsDashboardMenuAdapter =
                new FormsDashboardMenuAdapter(mContext, gridViewText, gridViewImageId);
        mGridView.setAdapter(formsDashboardMenuAdapter);

        showLastSync();
    }

    private void showLastSync() {
        // When the preference is missing (null), the label is hidden rather than showing text
        // built from a null value.
        if (mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null) {
            mLastSyncTV.setText(String.format("Last Sync: %s", mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT")));
        } else {
            mLastSyncTV.setVisibility(View.GONE);
        }
    }

    private void setListeners(){
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RTOrganization orgnazation = null;

                // Positions follow the order the tiles were added in init.
                switch (position) {
                    case 0:

                        // The flag is set before the lookup, so it stays true even when the lookup
                        // fails and no screen opens.
                        sessionManager.setStudentOnForm(true);

                        try {
                            Log.d(TAG, "sessionManager.getOrgnizationToSession() "
                                    +sessionManager.getOrgnizationId());

                            // If this lookup throws, the tap ends here and no screen is opened.
                            orgnazation = centralDelegate.getOrganizationById(sessionManager.getOrgnizationId());

                            android.util.Log.d(TAG, "organizationId"+orgnazation.getOrganizationId());
                        } catch (BusinessException e) {
                            e.printStackTrace();
                            break;
                        }

                        // An organization id above zero leads to SelectionActivity, and zero or
                        // below leads to SelectionClassActivity. Both use the same request code,
                        // so their results are handled the same way. For example, id 5 opens
                        // SelectionActivity and id 0 opens SelectionClassActivity.
                        if(orgnazation.getOrganizationId() > 0){

                            if (NetworkUtil.getConnectivityStatus(FormsDashBoardActivity.this)) {

                                Intent intent =  new Intent(FormsDashBoardActivity.this,SelectionActivity.class);
                                startActivityForResult(intent, STUDENT_FORM_REQUEST_CODE);

                            } else {
                                mNetworkErrorAlert = RTCommonUtilities
                                        .buildNetworkErrorDialog(FormsDashBoardActivity.this);

                                // The null check covers the builder returning no dialog; the field
                                // is replaced on each offline tap.
                                if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                    mNetworkErrorAlert.show();
                                }
                            }

                        } else {
                            if (NetworkUtil.getConnectivityStatus(FormsDashBoardActivity.this)) {
                                Intent intent =  new Intent(FormsDashBoardActivity.this,SelectionClassActivity.class);
                                startActivityForResult(intent, STUDENT_FORM_REQUEST_CODE);
                            } else {
                                mNetworkErrorAlert = RTCommonUtilities
                                        .buildNetworkErrorDialog(FormsDashBoardActivity.this);

                                if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                    mNetworkErrorAlert.show();
                                }
                            }
                        }

                        break;

                    case 1 :

                        // The staff tile checks neither connectivity nor the organization, and
                        // starts the list without waiting for a result.
                        Intent listStudentsIntent = new Intent(mContext, StudentTeacherListActivity.class);
                        listStudentsIntent.putExtra("Student",false);
                        sessionManager.setStudentOnForm(false);
                        startActivity(listStudentsIntent);

                        break;

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the exit animates with the right-side pair, the
        // opposite of the left-side pair used on entry.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void refreshView() {
        // Only logs; the dashboard has nothing to reload.
        Log.d (TAG, " Refresh View : Called " );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches open StudentTeacherListActivity and differ only in the "Student" extra.
        // Any other result code, such as a cancel, opens nothing.
        if (requestCode == STUDENT_FORM_REQUEST_CODE) {

            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                Intent listStudentsIntent = new Intent(mContext, StudentTeacherListActivity.class);
                listStudentsIntent.putExtra("Student",true);
                startActivity(listStudentsIntent);
            }
        } else if (requestCode == TEACHER_FORM_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Intent listStudentsIntent = new Intent(mContext, StudentTeacherListActivity.class);
                listStudentsIntent.putExtra("Student",false);

                startActivity(listStudentsIntent);
            }

        }
    }

    private void checkAndRequestPermissions(){

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window is not left attached to a destroyed activity.
        if(mNetworkErrorAlert != null && mNetworkErrorAlert.isShowing()) {
            mNetworkErrorAlert.dismiss();
        }
    }
}
