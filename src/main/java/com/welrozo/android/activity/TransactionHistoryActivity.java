/*
 * Hosts TransactionHistoryFragment in one container, with a header line above it that fragments
 * change through setHeaderText. The back key and the up arrow follow the same path. While the
 * fragment back stack holds an entry, one entry is popped and the header returns to the history
 * title. The activity finishes only when the stack is empty. The shared sync action is hidden on
 * this screen.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.Fragment.TransactionHistoryFragment;

/**
 * The fee payments made for the chosen child (payment history of the fees screen):
 * TransactionHistoryFragment, whose rows open TransactionDetailFragment in the same container
 * and set the header; back from a detail returns to the list and its header.
 */
public class TransactionHistoryActivity extends BaseActivity {
    private TextView mHeaderTxtView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // studentName comes from BaseActivity. An empty name falls back to the app name as the
        // title.
        getSupportActionBar().setTitle(studentName.equals("") ? getString(R.string.app_name) : studentName);
        mHeaderTxtView = (TextView) findViewById(R.id.headerTxtView);
        setHeaderText(getString(R.string.transaction_history));
        // This runs only on first creation, so after recreation the restored fragment and its back
        // stack are kept rather than replaced by a fresh list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout_activity_transaction_history_container, new TransactionHistoryFragment())
                    .commit();
        }
    }

    /**
     * Public so the hosted fragments can change the header, for example when a detail opens.
     */
    public void setHeaderText(String header) {
        mHeaderTxtView.setText(header);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            // Popping one entry returns to the list, so the header is put back to the history
            // title here rather than by the list fragment.
            setHeaderText(getString(R.string.transaction_history));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is routed through onBackPressed so it closes an open detail first,
            // instead of leaving the screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        // Only the sync item is hidden. Returning true keeps the rest of the menu shown.
        menu.findItem(R.id.action_bar_sync).setVisible(false);
        return true;
    }

    /**
     * Sync progress reports are ignored on this screen.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }
}
