/*
 * Reads a list of fee payments from a JSON intent extra, offers each distinct payment mode in a
 * spinner, and shows the matching payments with their summed amount. onCreate parses the extra
 * into mFees once and builds the mode list. Each spinner choice calls showFees, which refills
 * mShownFees, the list the adapter draws, and rewrites the total text. With no payments, the
 * spinner is hidden and a dialog leads back out of the screen.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.adapter.FeeDetailAdapter;
import com.welrozo.android.model.adminreports.FeeCollectionReportOB;
import com.welrozo.android.util.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fees collected today (the fee collection info card), listed per payment; the spinner narrows the
 * list to one payment mode and the total follows the shown rows. The payments come as JSON in
 * the FEEJSON extra.
 */
public class FeeSpinnerActivity extends AppCompatActivity {

    private static final String TAG = "FeeSpinnerActivity";

    /**
     * mFees keeps every parsed payment and is filled only in onCreate. mShownFees is the adapter's
     * own list, refilled in place, so it must never be swapped for a new list object.
     */
    private final List<FeeCollectionReportOB> mFees = new ArrayList<>();
    private final List<FeeCollectionReportOB> mShownFees = new ArrayList<>();
    private FeeDetailAdapter mAdapter;
    private TextView mTxtTotal;
    private AlertDialog mAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_spinner);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("FEE COLLECTION DETAILS");

        String json = getIntent().getStringExtra("FEEJSON");
        // Fields in the JSON with no matching property are skipped rather than failing the whole
        // parse.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            if (json != null) {
                // The collection type makes Jackson build FeeCollectionReportOB elements rather
                // than maps.
                List<FeeCollectionReportOB> fees = mapper.readValue(json,
                        mapper.getTypeFactory().constructCollectionType(List.class, FeeCollectionReportOB.class));
                if (fees != null) {
                    mFees.addAll(fees);
                }
            }
        } catch (IOException e) {
            // readValue either returns the whole list or throws, so bad JSON leaves mFees empty
            // and leads to the empty-list dialog.
            Log.e(TAG, "Error reading fee collection", e);
        }

        mTxtTotal = findViewById(R.id.textview_fee_spinner_total);
        Spinner spinner = findViewById(R.id.spinner_fee_payment_mode);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new FeeDetailAdapter(mShownFees);
        recyclerView.setAdapter(mAdapter);

        // This covers a missing extra, unreadable JSON and an empty array alike. The early return
        // leaves the total text unset.
        if (mFees.isEmpty()) {
            spinner.setVisibility(View.GONE);
            mAlert = new AlertDialog.Builder(this)
                    .setTitle(R.string.title_fee_collection)
                    .setMessage(R.string.msg_fee_collection)
                    .setPositiveButton("Ok", (dialog, which) -> onBackPressed())
                    .create();
            mAlert.show();
            return;
        }

        // Modes keep the order in which they first appear. Payments Cash, Cheque, Cash give [all,
        // Cash, Cheque]. A null mode gets no entry, so such rows appear only under "all".
        final List<String> modes = new ArrayList<>();
        modes.add(getString(R.string.all_payment_modes));
        for (FeeCollectionReportOB fee : mFees) {
            if (fee.getPaymentMode() != null && !modes.contains(fee.getPaymentMode())) {
                modes.add(fee.getPaymentMode());
            }
        }
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, modes);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(modeAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "all" entry, so it passes null. Any other position filters by
                // exact, case-sensitive string match.
                showFees(position == 0 ? null : modes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showFees(null);
            }
        });
        // Fills the list and total right away instead of waiting for the spinner's first selection
        // callback.
        showFees(null);
    }

    /**
     * Shows the payments of one mode, or all of them for a null mode, with their total.
     */
    private void showFees(String paymentMode) {
        mShownFees.clear();
        // BigDecimal keeps sums such as 0.1 + 0.2 exact, where double arithmetic would drift.
        BigDecimal total = BigDecimal.ZERO;
        for (FeeCollectionReportOB fee : mFees) {
            if (paymentMode == null || paymentMode.equals(fee.getPaymentMode())) {
                mShownFees.add(fee);
                try {
                    // Amounts are trimmed first, so "1200.50" and " 300 " sum to 1500.50. A null
                    // amount throws here and is caught, so the row is still listed.
                    total = total.add(new BigDecimal(fee.getPaidFees().trim()));
                } catch (Exception e) {
                    // A blank or non-numeric amount adds nothing to the total.
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // "#,##0.##" groups thousands and keeps at most two decimals, so 1500.50 shows as 1,500.5
        // and 1234567 as 1,234,567. The separators follow the default locale.
        mTxtTotal.setText(getString(R.string.total_collection, new DecimalFormat("#,##0.##").format(total)));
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
        // The dialog is dismissed here so it is not left showing on a finished activity.
        if (mAlert != null && mAlert.isShowing()) {
            mAlert.dismiss();
        }
    }
}
