/*
 * Fetches today's share-enquiry records for one organization through CardsViewModel and lists them
 * in a RecyclerView. The request runs on the io scheduler and its result arrives on the main
 * thread. There the progress bar is hidden and either the list adapter or a message is shown. The
 * subscription is held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.activity.ui.misreport.CardsViewModel;
import com.welrozo.android.adapter.ShareEnquiryDetailAdapter;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateConversion;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Today's enquiries shared by parents of the school in the "organizationId" extra (the share
 * enquiry info card), fetched from the server.
 */
public class ShareEnquiryDetailActivity extends AppCompatActivity {

    private static final String TAG = "ShareEnquiryDetail";
    /**
     * Holds the running request so onDestroy can drop it and the callbacks never touch the views
     * of a destroyed activity.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_enquiry_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SHARE ENQUIRY DETAILS");

        // Without the extra the id is 0, and the request is still sent with it.
        int organizationId = getIntent().getIntExtra("organizationId", 0);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ProgressBar progressBar = findViewById(R.id.progressbar_share_enquiry);
        TextView txtMessage = findViewById(R.id.textview_share_enquiry_message);

        // Scoped to this activity and built by the factory from RTInjection.
        CardsViewModel viewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this))
                .get(CardsViewModel.class);
        progressBar.setVisibility(View.VISIBLE);
        // The date is today's, formatted by RTDateConversion without a time part, so only the
        // current day's enquiries are requested.
        mCompositeDisposable.add(viewModel.loadShareEnquiryDetails(organizationId, RTDateConversion.getCurrentDateWithDashWithoutTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> {
                    progressBar.setVisibility(View.GONE);
                    // Null and empty results both show no_share_enquiry and leave the RecyclerView
                    // without an adapter.
                    if (details == null || details.isEmpty()) {
                        txtMessage.setText(R.string.no_share_enquiry);
                        txtMessage.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setAdapter(new ShareEnquiryDetailAdapter(details));
                    }
                }, error -> {
                    // On failure the progress bar is hidden and the try-again text is shown, and
                    // the list stays without an adapter.
                    Log.e(TAG, "Error fetching share enquiries", error);
                    progressBar.setVisibility(View.GONE);
                    txtMessage.setText(R.string.plz_try_again);
                    txtMessage.setVisibility(View.VISIBLE);
                }));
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
        // clear() disposes the pending request while keeping the container usable, and it runs
        // before super.onDestroy.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
