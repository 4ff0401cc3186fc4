/*
 * Runs the second step of the PO form inside PoFormActivity's view pager. On open it fills the
 * fields from the activity's poBillingModel. Date fields are picked through the activity's setDate
 * and setFeatureDate helpers. Next validates the fields, writes them back to the model, attaches
 * the model to poModel, and only then advances the pager. Previous moves back without saving.
 */
package com.welrozo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.activity.PoFormActivity;
import com.welrozo.android.model.PoBillingModel;

/**
 * Second step of the PO form: the package, the contract and trial periods, the billing cycle and
 * the tentative implementation date, written to PoFormActivity's poBillingModel on Next.
 */
public class PoFormBillingDetails extends Fragment {

    private final String TAG = "PoFormBillingDetails";

    private PoFormActivity activity;
    private EditText edtPackageName;
    private EditText edtComplementary;
    private EditText edtContractPeriod;
    private TextView txtContractStart;
    private TextView txtContractEnd;
    private TextView txtTrialStart;
    private TextView txtTrialEnd;
    private TextView txtBillingStart;
    private TextView txtBillingEnd;
    private TextView txtImplementationDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_po_billing_details, container, false);
        activity = (PoFormActivity) getActivity();

        edtPackageName = rootView.findViewById(R.id.edittext_po_billing_package_name);
        edtComplementary = rootView.findViewById(R.id.edittext_po_billing_complementary);
        edtContractPeriod = rootView.findViewById(R.id.edittext_po_billing_contract_period);
        txtContractStart = rootView.findViewById(R.id.textview_po_billing_contract_start);
        txtContractEnd = rootView.findViewById(R.id.textview_po_billing_contract_end);
        txtTrialStart = rootView.findViewById(R.id.textview_po_billing_trial_start);
        txtTrialEnd = rootView.findViewById(R.id.textview_po_billing_trial_end);
        txtBillingStart = rootView.findViewById(R.id.textview_po_billing_cycle_start);
        txtBillingEnd = rootView.findViewById(R.id.textview_po_billing_cycle_end);
        txtImplementationDate = rootView.findViewById(R.id.textview_po_billing_implementation_date);
        Button btnPrevious = rootView.findViewById(R.id.button_po_billing_previous);
        Button btnNext = rootView.findViewById(R.id.button_po_billing_next);

        for (TextView dateView : new TextView[]{txtContractStart, txtContractEnd, txtTrialStart, txtTrialEnd,
                txtBillingStart, txtBillingEnd}) {
            // All six period dates use the activity's general picker, so any limits on them are
            // set by setDate.
            dateView.setOnClickListener(v -> activity.setDate((TextView) v));
        }
        // The implementation has to start within six months.
        txtImplementationDate.setOnClickListener(v -> activity.setFeatureDate(txtImplementationDate));

        // Filling the form from the shared model lets a user return to this step and see what was
        // last saved by Next.
        PoBillingModel billing = activity.poBillingModel;
        edtPackageName.setText(billing.getPackage_Name());
        edtComplementary.setText(billing.getComplementary_module());
        edtContractPeriod.setText(billing.getLicense_contract_period());
        txtContractStart.setText(billing.getContract_start_period());
        txtContractEnd.setText(billing.getContract_end_period());
        txtTrialStart.setText(billing.getTrial_period_start_date());
        txtTrialEnd.setText(billing.getTrial_period_end_date());
        txtBillingStart.setText(billing.getBilling_cycle_start_date());
        txtBillingEnd.setText(billing.getBilling_cycle_end_date());
        txtImplementationDate.setText(billing.getTentative_implementation_date());

        // Going back saves nothing, so values typed here reach the model only through Next.
        btnPrevious.setOnClickListener(v ->
                activity.poViewPager.setCurrentItem(activity.poViewPager.getCurrentItem() - 1, true));
        btnNext.setOnClickListener(v -> {
            if (saveBilling()) {
                activity.poViewPager.setCurrentItem(activity.poViewPager.getCurrentItem() + 1, true);
            }
        });
        return rootView;
    }

    /**
     * Checks the required fields and that each period ends after it starts, then copies the form
     * into the billing model.
     */
    private boolean saveBilling() {
        // Uses &= rather than &&, so every check runs even after one fails, and each bad field
        // gets its mark. Trial and billing dates are optional: they are only checked for order.
        boolean valid = activity.isNullView(edtPackageName);
        valid &= activity.isNullView(edtContractPeriod);
        valid &= activity.isNullView(txtContractStart);
        valid &= activity.isNullView(txtContractEnd);
        valid &= activity.isNullView(txtImplementationDate);
        valid &= checkOrder(txtContractStart, txtContractEnd);
        valid &= checkOrder(txtTrialStart, txtTrialEnd);
        valid &= checkOrder(txtBillingStart, txtBillingEnd);
        if (!valid) {
            return false;
        }
        PoBillingModel billing = activity.poBillingModel;
        billing.setPackage_Name(edtPackageName.getText().toString().trim());
        billing.setComplementary_module(edtComplementary.getText().toString().trim());
        billing.setLicense_contract_period(edtContractPeriod.getText().toString().trim());
        billing.setContract_start_period(txtContractStart.getText().toString());
        billing.setContract_end_period(txtContractEnd.getText().toString());
        billing.setTrial_period_start_date(txtTrialStart.getText().toString());
        billing.setTrial_period_end_date(txtTrialEnd.getText().toString());
        billing.setBilling_cycle_start_date(txtBillingStart.getText().toString());
        billing.setBilling_cycle_end_date(txtBillingEnd.getText().toString());
        billing.setTentative_implementation_date(txtImplementationDate.getText().toString());
        // Attaches the same model object to poModel, so later edits to poBillingModel are also
        // seen through poModel.
        activity.poModel.setBillingModel(billing);
        return true;
    }

    /**
     * A period given with both dates must not end before it starts.
     */
    private boolean checkOrder(TextView start, TextView end) {
        String from = start.getText().toString();
        String to = end.getText().toString();
        // A period with only one date, or none, is accepted here; required dates are enforced by
        // isNullView.
        if (from.isEmpty() || to.isEmpty()) {
            return true;
        }
        // A dateDiff result containing a minus sign is read as the end date falling before the
        // start date.
        if (activity.dateDiff(from, to).contains("-")) {
            end.setError("Invalid Date");
            return false;
        }
        // Clears an error left by an earlier failed check once the order is valid.
        end.setError(null);
        return true;
    }
}
