/*
 * Reads the communication id and type from the intent and builds the matching fragment once. It
 * then relays two callbacks: smiley actions go out through sendSmileysToServer, and refresh
 * requests reach the fragment only when it is the plain detail type.
 */
package com.welrozo.android.detailflow;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.activity.BaseActivity;
import com.welrozo.android.model.communication.TeacherSmiley;
import com.welrozo.android.service.RefreshDetailFragment;

/**
 * One communication on a narrow screen, where CommunicationListActivity has no detail pane: the
 * same fragments with the same arguments ("communication_id", "communication_type_id"), the
 * calendar fragment for type 5. Smileys given in the detail are posted as the list posts them.
 */
public class CommunicationDetailActivity extends BaseActivity implements
        CommunicationDetailFragment.CommunicationDetailViewListener, RefreshDetailFragment {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty studentName falls back to the app name as the title.
        getSupportActionBar().setTitle(studentName.equals("") ? getString(R.string.app_name) : studentName);

        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // Missing extras read as 0, so a bare intent opens the plain detail fragment with id
            // 0.
            arguments.putInt("communication_id", getIntent().getIntExtra("communication_id", 0));
            int typeId = getIntent().getIntExtra("communication_type_id", 0);
            arguments.putInt("communication_type_id", typeId);
            Fragment fragment = typeId == 5 ? new CommunicationDetailCalendarFragment() : new CommunicationDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.communication_detail_container, fragment).commit();
        }
    }

    @Override
    public void onActionGiveSmileys(TeacherSmiley teacherSmiley) {
        // Passes the success text and this activity, which implements RefreshDetailFragment.
        sendSmileysToServer(teacherSmiley, getString(R.string.posted_smileys_successfully), this);
    }

    @Override
    public void onRefreshSmileysView() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.communication_detail_container);
        // Only the plain detail fragment is refreshed; a calendar fragment in the container is
        // left as is.
        if (fragment instanceof CommunicationDetailFragment) {
            ((CommunicationDetailFragment) fragment).refreshFragment();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The sync action is hidden on this screen; returning true still lets the menu show.
        menu.findItem(R.id.action_bar_sync).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, returning to whatever opened this activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sync progress is not shown on this screen.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }
}
