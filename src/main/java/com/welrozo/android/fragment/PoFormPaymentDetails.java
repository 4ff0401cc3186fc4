/*
 * Runs the payment-details page of a PO form inside PoFormActivity's view pager. The user enters
 * msg, pspa and a value, and text watchers pass each edit down a chain of fields. edtValue,
 * edtCloudCharges and edtSignUpAmt feed edtGrossTotal, whose watcher fills edtTotal with GST added
 * and splits it into edtAmtPo and edtBalanceAmt. The balance and gross total are also written to
 * fields on the activity, and savePoData copies the field texts into the activity's poBillingModel
 * and poModel. Two buttons derive pspa from value/msg or value from msg*pspa, and the next button
 * moves the pager only if savePoData leaves isFormValid true.
 */
package com.welrozo.android.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.activity.PoFormActivity;
import com.welrozo.android.activity.RTViewModelFactory;
import com.welrozo.android.activity.databinding.FragmentPoPaymentDetailsBinding;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.viewmodel.EditSchoolInfoViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.util.Locale;

public class PoFormPaymentDetails extends Fragment {
    private final String TAG = "PoFormPaymentDetails";
    private PoFormActivity activity;
    private View rootView;
    private ImageView imgLogo;
    private TextView txtInceptionDate, txtValidationDate;
    private Button btn_previous;
    FragmentPoPaymentDetailsBinding binding;
    Button btn_calculate;
    private RTViewModelFactory mViewModelFactory;
    private EditSchoolInfoViewModel mViewModel;
    private CompositeDisposable mCompositeDisposable;
    RTSessionManager sessionManager;
    /**
     * Last integers parsed by the edtValue watcher. The calculate-button listeners declare local
     * doubles named msg and pspa that hide these fields, but btnCalculateValue writes the field
     * value.
     */
    int msg = 0, pspa = 0, value = 0;
    /**
     * Only savePoData sets this to false, so btnNext resets it to true before each save. onPause
     * does not reset it, so a false left by an earlier save carries over until the next press of
     * btnNext.
     */
    boolean isFormValid = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_po_payment_details, container, false);
        rootView = binding.getRoot();
        // Every listener and savePoData reach the pager, poModel and poBillingModel through this
        // cast, so the fragment only works when hosted by PoFormActivity.
        activity = (PoFormActivity) getActivity();
        sessionManager = new RTSessionManager(activity);
        // Goes back one page with a smooth scroll and saves nothing. The local iCurrentItem is not
        // read.
        binding.btnPrevious.setOnClickListener(v -> {
            int iCurrentItem = activity.poViewPager.getCurrentItem();
            activity.poViewPager.setCurrentItem((activity.poViewPager.getCurrentItem() - 1), true);
        });

        binding.edtValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty branch below resets the derived fields, and the non-empty branch
                // rebuilds the whole chain from value plus the two charges.
                if (s.length() > 0) {
                    try {
                        msg = Integer.parseInt(binding.edtMsg.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg = 0;
                    }
                    try {
                        pspa = Integer.parseInt(binding.edtPspa.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        pspa = 0;
                    }

                    try {
                        value = Integer.parseInt(binding.edtValue.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        value = 0;
                    }

                    // edtTotalApp has no watcher of its own, but the cloud-charge and sign-up
                    // watchers read it as their base value, so it must hold a number before those
                    // fields change.
                    binding.edtTotalApp.setText(String.valueOf(value));

                    int cloudCharges = Integer.parseInt(binding.edtCloudCharges.getText().toString());
                    int signUpAmt = Integer.parseInt(binding.edtSignUpAmt.getText().toString());

                    // With value 1000 and the K12 defaults of 6600 and 3000, the sum is 10600.
                    // Setting edtGrossTotal on the next line fires its own watcher, which computes
                    // the same total, PO amount and balance that the lines below then write again.
                    int currentAmount = value + cloudCharges + signUpAmt;

                    binding.edtGrossTotal.setText(currentAmount + "");

                    int gst = 0;
                    try {
                        gst = Integer.parseInt(binding.edtGst.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Integer math, so the GST share is truncated. With 18 on 10600, 18*10600/100
                    // = 1908 and the total is 12508. With 18 on 1005, the share is 18090/100 =
                    // 180.
                    currentAmount += gst * currentAmount / 100;
                    binding.edtTotal.setText(String.valueOf(currentAmount));
                    // Half of the total is due with the PO, the rest stays as balance
                    binding.edtAmtPo.setText(String.valueOf(currentAmount / 2));
                    // edtTotal already holds currentAmount, so the balance is total minus half the
                    // total. For 12509 the PO amount is 6254 and the balance is 6255, so the odd
                    // unit goes to the balance.
                    activity.TotalBilling = Integer.parseInt(binding.edtTotal.getText().toString()) - currentAmount / 2;
                    binding.edtBalanceAmt.setText(String.valueOf(activity.TotalBilling));
                } else {
                    binding.edtTotalApp.setText(String.valueOf(0));
                    binding.edtGrossTotal.setText(String.valueOf(0));
                    binding.edtTotal.setText(String.valueOf(0));
                    binding.edtAmtPo.setText(String.valueOf(0));
                    binding.edtBalanceAmt.setText(String.valueOf(0));
                    // Writing "0" into the field being watched re-enters this method with a
                    // non-empty value. The second pass recomputes everything from 0 plus the cloud
                    // and sign-up charges, which overwrites the zeros written above.
                    binding.edtValue.setText(String.valueOf(0));
                }
            }
        });


        binding.btnCalculate.setOnClickListener(v -> {

            double msg = 0, pspa = 0, value = 0;

            try {
                msg = Double.parseDouble(binding.edtMsg.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                pspa = Double.parseDouble(binding.edtPspa.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                value = Double.parseDouble(binding.edtValue.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Needs both value and msg above zero, which also keeps the division away from zero.
            // Locale.US fixes the decimal point, so value 1000 and msg 400 put "2.50" into
            // edtPspa.
            if (value > 0 && msg > 0) {

                DecimalFormat df = new DecimalFormat("0000.##");
                String str2=String.format(Locale.US, "%.2f", value / msg);
                binding.edtPspa.setText(str2);
            }
        });

        binding.btnCalculateValue.setOnClickListener(v -> {

            double msg = 0, pspa = 0;
            try {
                // msg is parsed as a double here, so text such as "400.5" is accepted.
                msg = Double.parseDouble(binding.edtMsg.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                pspa = Double.parseDouble(binding.edtPspa.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This writes the field value, which this listener does not read again. The new
                // edtValue text set below fires the edtValue watcher, and that watcher parses
                // value again.
                value = Integer.parseInt(binding.edtValue.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
                value = 0;
            }

            if (msg > 0 && pspa > 0) {
                // Math.round turns the product into a whole number, so msg 400 and pspa 2.5 give
                // 1000, and 400 * 2.5025 gives 1001. Writing it into edtValue starts the full
                // recalculation chain.
                int currentValue = (int)Math.round(msg * pspa);
                binding.edtValue.setText(currentValue + "");
            }
        });

        // Recomputes the total, PO amount and balance from the current gross total whenever the
        // GST text changes. An empty GST counts as 0, so the total then equals the gross total.
        binding.edtGst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.length() > 0) {
                        // If edtGrossTotal is empty or not a whole number, the parse throws, the
                        // outer catch handles it, and the total, PO amount and balance keep their
                        // old text.
                        int currentAmount = Integer.parseInt(binding.edtGrossTotal.getText().toString());

                        int gst = Integer.parseInt(binding.edtGst.getText().toString());

                        currentAmount += gst * currentAmount / 100;
                        binding.edtTotal.setText(String.valueOf(currentAmount));
                        binding.edtAmtPo.setText(String.valueOf(currentAmount / 2));
                        activity.TotalBilling = Integer.parseInt(binding.edtTotal.getText().toString()) - currentAmount / 2;
                        binding.edtBalanceAmt.setText(String.valueOf(activity.TotalBilling));
                    } else {

                        int currentAmount = Integer.parseInt(binding.edtGrossTotal.getText().toString());

                        int gst = 0;
                        try {
                            gst = Integer.parseInt("0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        currentAmount += gst * currentAmount / 100;
                        binding.edtTotal.setText(String.valueOf(currentAmount));
                        binding.edtAmtPo.setText(String.valueOf(currentAmount / 2));
                        activity.TotalBilling = Integer.parseInt(binding.edtTotal.getText().toString()) - currentAmount / 2;
                        binding.edtBalanceAmt.setText(String.valueOf(activity.TotalBilling));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Lets a PO amount typed by hand override the half split. With total 12508 and a PO amount
        // of 5000, the balance becomes 7508. An empty PO amount leaves the balance unchanged.
        binding.edtAmtPo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.length() > 0) {
                        int totalAmount = Integer.parseInt(binding.edtTotal.getText().toString());
                        int amountPo = Integer.parseInt(binding.edtAmtPo.getText().toString());
                        activity.TotalBilling = totalAmount - amountPo;
                        binding.edtBalanceAmt.setText(String.valueOf(activity.TotalBilling));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Rebuilds the gross total from edtTotalApp, the cloud charges (0 when empty) and the
        // sign-up amount. Emptying the field writes "0", which fires this watcher again with a
        // non-empty value.
        binding.edtSignUpAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.length() > 0) {
                        // When edtTotalApp is empty, this parse throws and the catch leaves the
                        // gross total unchanged. This is what happens for the defaults written in
                        // onCreateView if edtTotalApp starts empty.
                        int value = Integer.parseInt(binding.edtTotalApp.getText().toString());
                        int cloudCharges = 0;
                        if (binding.edtCloudCharges.getText().toString().length() > 0)
                            cloudCharges = Integer.parseInt(binding.edtCloudCharges.getText().toString());
                        int signUpAmt = Integer.parseInt(binding.edtSignUpAmt.getText().toString());

                        int currentAmount = value + signUpAmt + cloudCharges;

                        // The activity keeps the gross total as a string, apart from the field
                        // text.
                        activity.grossTotal = String.valueOf(currentAmount);
                        binding.edtGrossTotal.setText(String.valueOf(currentAmount));
                    } else {
                        binding.edtSignUpAmt.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Mirrors the sign-up watcher with the two charges swapped: an empty sign-up amount counts
        // as 0, and an empty cloud-charge field is refilled with "0".
        binding.edtCloudCharges.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.length() > 0) {
                        int value = Integer.parseInt(binding.edtTotalApp.getText().toString());
                        int signUpAmt = 0;
                        if (binding.edtSignUpAmt.getText().toString().length() > 0)
                            signUpAmt = Integer.parseInt(binding.edtSignUpAmt.getText().toString());
                        int cloudCharges = Integer.parseInt(binding.edtCloudCharges.getText().toString());

                        int currentAmount = value + signUpAmt + cloudCharges;

                        activity.grossTotal = String.valueOf(currentAmount);
                        binding.edtGrossTotal.setText(String.valueOf(currentAmount));
                    } else {
                        binding.edtCloudCharges.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The end point that the value, charge and sign-up edits all reach. It writes the total,
        // PO amount and balance, and writing edtAmtPo fires that field's watcher, which sets the
        // same balance again.
        binding.edtGrossTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.length() > 0) {
                        int currentAmount = Integer.parseInt(binding.edtGrossTotal.getText().toString());

                        int gst = 0;
                        try {
                            gst = Integer.parseInt(binding.edtGst.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        currentAmount += gst * currentAmount / 100;
                        binding.edtTotal.setText(String.valueOf(currentAmount));
                        binding.edtAmtPo.setText(String.valueOf(currentAmount / 2));
                        activity.TotalBilling = Integer.parseInt(binding.edtTotal.getText().toString()) - currentAmount / 2;
                        binding.edtBalanceAmt.setText(String.valueOf(activity.TotalBilling));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The save runs before the page change. If any check in savePoData fails, the pager stays
        // on this page, and the values that passed have still been written to the models.
        binding.btnNext.setOnClickListener(v -> {
            isFormValid = true;
            savePoData();
            if (isFormValid) {

                // Records the school type that was in effect when the user left this page.
                // initBilling compares against it to decide whether to reset the fields.
                activity.old_schoolType = activity.poModel.getSchool_Type();
                activity.poBillingModel.setGross_Total(binding.edtGrossTotal.getText().toString());
                int iCurrentItem = activity.poViewPager.getCurrentItem();
                activity.poViewPager.setCurrentItem((activity.poViewPager.getCurrentItem() + 1), true);
            }

        });

        // The defaults depend on the school type, and each setText fires the matching charge
        // watcher.
        if (activity.poModel.getSchool_Type().equalsIgnoreCase("K12")) {
            binding.edtCloudCharges.setText("6600");
            binding.edtSignUpAmt.setText("3000");
        } else {
            binding.edtSignUpAmt.setText("0");
            binding.edtCloudCharges.setText("0");
        }

        // For an existing PO, the saved billing values are restored. The cast drops msg's
        // fraction, so 400.7 shows as "400". Setting edtValue afterwards recomputes the PO amount
        // and balance and overwrites the two restored lines above it. Setting the charges then
        // rebuilds the gross total and the same chain again.
        if (!sessionManager.isNewPo(sessionManager.getOrgnizationId())) {
            int decimalPart = (int) activity.poBillingModel.getMsg();
            binding.edtMsg.setText(String.valueOf(decimalPart));
            binding.edtPspa.setText("" + activity.poBillingModel.getPspa());
            binding.edtBalanceAmt.setText((activity.poBillingModel.getBalance_Amount()));
            binding.edtAmtPo.setText((activity.poBillingModel.getAmount_Po()));
            binding.edtValue.setText("" + (int) activity.poBillingModel.getRubix_total_app());
            binding.edtCloudCharges.setText("" + (int) activity.poBillingModel.getCloud_charges());
            binding.edtSignUpAmt.setText("" + (int) activity.poBillingModel.getOne_time_charge());
        }


        return rootView;
    }

    /**
     * Does nothing until onCreateView has built the view. It always rewrites msg without its
     * fraction, and it clears the inputs only when the school type differs from the one recorded
     * by btnNext.
     */
    public void initBilling() {
        if (rootView != null) {
            int decimalPart = (int) activity.poBillingModel.getMsg();
            binding.edtMsg.setText(String.valueOf(decimalPart));


            if (!activity.old_schoolType.equalsIgnoreCase(activity.poModel.getSchool_Type())) {
                if (activity.poModel.getSchool_Type().equalsIgnoreCase("K12")) {
                    binding.edtCloudCharges.setText("6600");
                    binding.edtSignUpAmt.setText("3000");

                    binding.edtMsg.setText("");
                    binding.edtPspa.setText("");
                    // Clearing edtValue runs its watcher's empty branch, which leaves edtValue at
                    // "0" and recomputes the totals from the charges alone. The lines after it
                    // then clear edtTotal, the balance and the PO amount, while the gross total
                    // keeps its value.
                    binding.edtValue.setText("");
                    binding.edtTotal.setText("");

                    binding.edtBalanceAmt.setText("");
                    binding.edtAmtPo.setText("");
                } else {
                    binding.edtCloudCharges.setText("0");
                    binding.edtSignUpAmt.setText("0");

                    binding.edtMsg.setText("");
                    binding.edtPspa.setText("");
                    binding.edtValue.setText("");
                    binding.edtTotal.setText("");

                    binding.edtBalanceAmt.setText("");
                    binding.edtAmtPo.setText("");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "OnPause");
        // The save runs only for a new PO, so edits to an existing PO reach the models only
        // through btnNext.
        if (sessionManager.isNewPo(sessionManager.getOrgnizationId())) {
            savePoData();
        }
    }

    @Override
    public void onResume() {
        // Every resume rewrites msg, pspa, the balance and the PO amount from poBillingModel.
        // Setting the PO amount fires its watcher, which recomputes the balance from the current
        // edtTotal.
        super.onResume();
        Log.e(TAG, "onResume");
        // msg is written here in its double form, for example "400.0". The integer parsing in the
        // edtValue watcher then reads it as 0.
        binding.edtMsg.setText("" + activity.poBillingModel.getMsg());
        binding.edtPspa.setText("" + activity.poBillingModel.getPspa());
        binding.edtBalanceAmt.setText((activity.poBillingModel.getBalance_Amount()));
        binding.edtAmtPo.setText((activity.poBillingModel.getAmount_Po()));
    }

    /**
     * For each checked field, a true result from activity.isNullView stores the text in the models
     * and a false result clears isFormValid. The method never sets the flag back to true.
     */
    private void savePoData() {
        if (activity.isNullView(binding.edtTotalApp)) {
            activity.poBillingModel.setRubix_total_app(Double.parseDouble(binding.edtTotalApp.getText().toString()));
        } else isFormValid = false;

        if (activity.isNullView(binding.edtGst)) {
            activity.poBillingModel.setGst(binding.edtGst.getText().toString());
        } else isFormValid = false;

        if (activity.isNullView(binding.edtMsg)) {
            activity.poBillingModel.setMsg(Double.parseDouble(binding.edtMsg.getText().toString()));
        } else isFormValid = false;

        if (activity.isNullView(binding.edtPspa)) {
            activity.poBillingModel.setPspa(Double.parseDouble(binding.edtPspa.getText().toString()));
        } else isFormValid = false;
        if (activity.isNullView(binding.edtValue)) {
            // This overwrites the value just stored from edtTotalApp. The two are normally equal,
            // because the edtValue watcher copies value into edtTotalApp.
            activity.poBillingModel.setRubix_total_app(Double.parseDouble(binding.edtValue.getText().toString()));
        } else isFormValid = false;

        if (activity.isNullView(binding.edtTotal)) {
            // The total is stored both as an integer on the billing model and as text for the
            // order value on poModel.
            activity.poBillingModel.setTotal(Integer.parseInt(binding.edtTotal.getText().toString()));
            activity.poModel.setOrder_value(binding.edtTotal.getText().toString());
        } else isFormValid = false;

        if (activity.isNullView(binding.edtAmtPo)) {
            activity.poBillingModel.setAmount_Po(binding.edtAmtPo.getText().toString());
        } else isFormValid = false;

        // These two parses run without the isNullView check. The charge watchers refill an emptied
        // field with "0", so these fields are usually numeric.
        activity.poBillingModel.setCloud_charges(Double.parseDouble(binding.edtCloudCharges.getText().toString()));
        activity.poBillingModel.setOne_time_charge(Double.parseDouble(binding.edtSignUpAmt.getText().toString()));
        // The PO amount and balance are written again whatever the checks found, so the model
        // always gets their current text, even when it is empty.
        activity.poBillingModel.setAmount_Po(binding.edtAmtPo.getText().toString());
        activity.poBillingModel.setBalance_Amount(binding.edtBalanceAmt.getText().toString());

        activity.poModel.setBillingModel(activity.poBillingModel);
        // The gross total is stored only when every check passed. btnNext then sets it again from
        // the same field.
        if (isFormValid)
            activity.poBillingModel.setGross_Total(binding.edtGrossTotal.getText().toString());

    }
}
