/*
 * Collects how a purchase order's outstanding balance is split into up to three installments, each
 * with an amount and a due date, as one page of the host activity's form pager. It reads and
 * writes the billing and PO models held by PoFormActivity, prefilling rows from saved installments
 * for an existing PO and from the balance otherwise. Text watchers keep later rows equal to what
 * is left of the balance, and date watchers show the day gap between consecutive dates and disable
 * submit when that gap contains a minus sign. Submitting runs saveSchoolData, which builds one
 * PoInstallmentModel per visible row and lowers a shared isValid flag on any problem; only a valid
 * form opens the confirmation dialog, and the DialogCallback OK handler posts the PO model with a
 * file part through the activity.
 */
package com.welrozo.android.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.textfield.TextInputEditText;
import com.welrozo.android.activity.PoFormActivity;
import com.welrozo.android.interfaces.DialogCallback;
import com.welrozo.android.model.PoInstallmentModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements DialogCallback so the confirmation dialog opened on submit, which gets this fragment
 * as its target, has cancel and OK handlers to call; only the OK handler does any work.
 */
public class PoFormInstallmentDetailsFragment extends Fragment implements DialogCallback {

    private final String TAG = "PoFormSchoolInfoFragment";
    /**
     * Set in onCreateView; it holds poModel, poBillingModel, the pager and the date and network
     * helpers that every handler here relies on, so nothing in this class works before
     * onCreateView has run.
     */
    private PoFormActivity activity;
    private RTSessionManager sessionManager;
    private View rootView;
    private TextView txtInceptionDate, txtValidationDate;
    private ImageView imgLogo;
    View view;
    CheckBox chk_accepted;
    private Button btnPrevious;
    private TextInputEditText edt_balance_amt;
    EditText edt_amt_po, edt_installment1, edt_installment2, edt_installment3, edt_installment4,edt_remarks;

    TextView txt_date1, txt_date2, txt_date3,txt_date4, txt_instalment_number1,txt_instalment_number2, txt_instalment_number3, txt_instalment_number4;
    private LinearLayout ll_installment1, ll_installment2, ll_installment3, ll_installment4;
    TextView txt_intallment1_count, txt_intallment2_count;
    private Button btn_submmit;
    RecyclerView rcvInstallment;
    TextView txt_add, txt_remove;
    LayoutInflater layoutInflater;
    /**
     * Scratch reference reused by saveSchoolData for each row's model before that model is added
     * to modelList.
     */
    PoInstallmentModel installmentModel;
    int installmentCount = 1;

    /**
     * Rebuilt on every submit: the click handler clears it before saveSchoolData adds one model
     * per accepted row, so repeated taps never duplicate rows.
     */
    ArrayList<PoInstallmentModel> modelList = new ArrayList<>();

    public PoFormInstallmentDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_po_installment_details, container, false);
        // The cast assumes this fragment is only hosted by PoFormActivity; any other host fails
        // here with ClassCastException.
        activity = (PoFormActivity) getActivity();
        initUI(rootView);
        return rootView;
    }

    /**
     * Refreshes the page from the activity's billing model without rebinding views, and does
     * nothing until onCreateView has set rootView. Amounts are compared as strings, so "100" and
     * "100.0" count as different values.
     */
    public void initUI() {
        if (rootView != null) {
            // Rows are reset only when the balance differs from activity.old_balance: a zero
            // balance hides rows 1 to 3 and the add and remove links, and any other balance
            // collapses the page to a single row holding the whole amount with its date cleared.
            if (!activity.old_balance.equalsIgnoreCase(activity.poBillingModel.getBalance_Amount())) {
                edt_balance_amt.setText(activity.poBillingModel.getBalance_Amount());

                if (activity.poBillingModel.getBalance_Amount().equalsIgnoreCase("0")) {
                    ll_installment1.setVisibility(View.GONE);
                    ll_installment2.setVisibility(View.GONE);
                    ll_installment3.setVisibility(View.GONE);
                    txt_add.setVisibility(View.GONE);
                    txt_remove.setVisibility(View.GONE);
                } else {
                    ll_installment1.setVisibility(View.VISIBLE);
                    // Setting this text fires the row 1 watcher before row 2 is hidden, so a row 2
                    // that is still showing is first set to the balance minus this same amount,
                    // which is 0.
                    edt_installment1.setText(activity.poBillingModel.getBalance_Amount());
                    txt_date1.setText("");
                    ll_installment2.setVisibility(View.GONE);
                    ll_installment3.setVisibility(View.GONE);
                    txt_add.setVisibility(View.VISIBLE);
                    txt_remove.setVisibility(View.VISIBLE);
                }
            }

            // A balance string equal to the PO amount string also forces the single-row layout,
            // even when the balance matched old_balance; unlike the branch above, date 1 is kept.
            if (activity.poBillingModel.getBalance_Amount().equalsIgnoreCase(activity.poBillingModel.getAmount_Po())) {
                ll_installment1.setVisibility(View.VISIBLE);
                edt_installment1.setText(activity.poBillingModel.getBalance_Amount());
                ll_installment2.setVisibility(View.GONE);
                ll_installment3.setVisibility(View.GONE);
                txt_add.setVisibility(View.VISIBLE);
                txt_remove.setVisibility(View.VISIBLE);
            }

            edt_amt_po.setText(activity.poBillingModel.getAmount_Po());
        }
    }

    /**
     * Binds the views and wires all listeners. It is called once from onCreateView after activity
     * is set, because the session manager and the prefill both read from the activity.
     */
    void initUI(View rootView) {
        sessionManager = new RTSessionManager(activity);
        chk_accepted = rootView.findViewById(R.id.chk_accepted);
        btnPrevious = rootView.findViewById(R.id.btn_previous);
        edt_balance_amt = rootView.findViewById(R.id.edt_balance_amt);
        edt_amt_po = rootView.findViewById(R.id.edt_amt_po);
        ll_installment1 = rootView.findViewById(R.id.ll_installment1);
        ll_installment2 = rootView.findViewById(R.id.ll_installment2);
        ll_installment3 = rootView.findViewById(R.id.ll_installment3);
        ll_installment4 = rootView.findViewById(R.id.ll_installment4);

        txt_date1 = (TextView) rootView.findViewById(R.id.txt_date1);
        txt_date2 = (TextView) rootView.findViewById(R.id.txt_date2);
        txt_date3 = (TextView) rootView.findViewById(R.id.txt_date3);
        txt_date4 = (TextView) rootView.findViewById(R.id.txt_date4);
        edt_installment1 = (EditText) rootView.findViewById(R.id.edt_installment1);
        edt_installment2 = (EditText) rootView.findViewById(R.id.edt_installment2);
        edt_installment3 = (EditText) rootView.findViewById(R.id.edt_installment3);
        edt_installment4 = (EditText) rootView.findViewById(R.id.edt_installment4);

        txt_intallment1_count = (TextView) rootView.findViewById(R.id.txt_intallment1_count);
        txt_intallment2_count = (TextView) rootView.findViewById(R.id.txt_intallment2_count);
        btn_submmit = (Button) rootView.findViewById(R.id.btn_submmit);
        txt_add = (TextView) rootView.findViewById(R.id.txt_add);
        txt_remove = (TextView) rootView.findViewById(R.id.txt_remove);
        edt_remarks = rootView.findViewById(R.id.edt_remarks);


        edt_amt_po.setText(activity.poBillingModel.getAmount_Po());

        // For an existing PO, saved installments are copied back into the rows in list order. The
        // first always fills row 1; the second and third open rows 2 and 3 only when their amount
        // is above zero; any later entries are ignored. The int cast drops fractions, so 1250.75
        // shows as 1250.
        if (!sessionManager.isNewPo(sessionManager.getOrgnizationId())) {
            edt_balance_amt.setText(""+activity.poBillingModel.getBalance_Amount());

            edt_remarks.setText(""+activity.poModel.getRemarks());
            int installment_no = 0;
            for (PoInstallmentModel chcke : activity.poBillingModel.getInstallmentModel()) {
                installment_no++;
                if (installment_no - 1 == 0) {
                    edt_installment1.setText(""+(int)chcke.getInstallment());
                    txt_date1.setText(chcke.getPayment_Date());
                } else if (installment_no - 1 == 1) {
                    if (chcke.getInstallment() > 0) {
                        ll_installment2.setVisibility(View.VISIBLE);
                        txt_date2.setVisibility(View.VISIBLE);
                        edt_installment2.setText(""+(int)chcke.getInstallment());
                        txt_date2.setText(chcke.getPayment_Date());
                    }
                } else if (installment_no - 1 == 2) {
                    if (chcke.getInstallment() > 0) {
                        ll_installment3.setVisibility(View.VISIBLE);
                        txt_date3.setVisibility(View.VISIBLE);
                        edt_installment3.setText(""+(int)chcke.getInstallment());
                        txt_date3.setText(chcke.getPayment_Date());
                    }
                }
            }
        }

        // Opens the next hidden row, row 2 before row 3, prefilled with what remains of the
        // balance. A balance of 1000 with row 1 at 400 gives row 2 a value of 600; adding again
        // with row 2 at 350 gives row 3 a value of 250. With both rows open, a tap does nothing.
        txt_add.setOnClickListener(v -> {
            if (ll_installment2.getVisibility() == View.GONE) {
                ll_installment2.setVisibility(View.VISIBLE);
                // Clearing date 2 fires its watcher below, which recomputes the day count against
                // date 1.
                txt_date2.setText("");
                // Integer.parseInt throws on blank or decimal text. The watchers below replace
                // blank fields with "0", and the balance is read through parseAmount, which treats
                // blank as 0 and drops any fraction.
                int balance_amnt = parseAmount(edt_balance_amt.getText().toString());
                int intalment_1 = Integer.parseInt(edt_installment1.getText().toString());
                edt_installment2.setText(String.valueOf(balance_amnt - intalment_1));
            } else if (ll_installment3.getVisibility() == View.GONE) {
                ll_installment3.setVisibility(View.VISIBLE);
                txt_date3.setText("");
                int balance_amnt = parseAmount(edt_balance_amt.getText().toString());
                int intalment_1 = Integer.parseInt(edt_installment1.getText().toString());
                int intalment_2 = Integer.parseInt(edt_installment2.getText().toString());
                edt_installment3.setText(String.valueOf(balance_amnt - (intalment_1 + intalment_2)));
            }
        });

        // Hides the last open row, row 3 before row 2; row 1 cannot be removed here. The hidden
        // row keeps its text, but saveSchoolData skips rows that are not shown, so its amount
        // stops counting.
        txt_remove.setOnClickListener(v -> {
            if (ll_installment3.getVisibility() == View.VISIBLE) {
                ll_installment3.setVisibility(View.GONE);
                int balance_amnt = parseAmount(edt_balance_amt.getText().toString());

            } else if (ll_installment2.getVisibility() == View.VISIBLE) {
                ll_installment2.setVisibility(View.GONE);
                int balance_amnt = parseAmount(edt_balance_amt.getText().toString());
            }
        });


        // Keeps row 2 as the remainder after row 1 and zeroes row 3. With a balance of 1000,
        // typing 700 into row 1 sets row 2 to 300 and then row 3 to 0. Setting row 2 also fires
        // the row 2 watcher before row 3 is zeroed.
        edt_installment1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ll_installment2.isShown()) {
                        int balance_amnt = parseAmount(edt_balance_amt.getText().toString());
                        int intalment_1 = Integer.parseInt(edt_installment1.getText().toString());
                        edt_installment2.setText("" + (balance_amnt - intalment_1));

                        if (ll_installment3.isShown()) {
                            edt_installment3.setText("0");
                        }
                    }
                } else {
                    // Writing "0" re-enters this watcher with non-empty text, so a cleared row 1
                    // counts as 0 and row 2 becomes the full balance.
                    edt_installment1.setText("0");
                }
            }
        });

        // Only row 3 follows row 2. With a balance of 1000, row 1 at 700 and row 2 at 200, row 3
        // becomes 100. Row 1 is never adjusted when row 2 is edited.
        edt_installment2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ll_installment3.isShown()) {
                        int balance_amnt = parseAmount(edt_balance_amt.getText().toString());
                        int intalment_1 = Integer.parseInt(edt_installment1.getText().toString());
                        int intalment_2 = Integer.parseInt(edt_installment2.getText().toString());
                        edt_installment3.setText("" + (balance_amnt - (intalment_2 + intalment_1)));
                    }

                } else {
                    edt_installment2.setText("0");
                }
            }
        });

        // Date picking is handed to activity.setDate, which receives the TextView to fill; the
        // date watchers below react when that text changes.
        txt_date1.setOnClickListener(v -> {
            activity.setDate(txt_date1);
        });

        txt_date2.setOnClickListener(v -> {
            activity.setDate(txt_date2);
        });

        // When date 2 changes and date 1 is set, shows the day count from date 1 to date 2. A
        // result containing a minus sign flags the count and disables submit until a later pick
        // clears it. Changing date 1 alone does not re-run this check.
        txt_date2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txt_date1.getText().toString().length() > 0) {
                    txt_intallment1_count.setText(activity.dateDiff(txt_date1.getText().toString(), txt_date2.getText().toString()) + " Days");

                    if (activity.dateDiff(txt_date1.getText().toString(), txt_date2.getText().toString()).contains("-")) {
                        txt_intallment1_count.setError("Invalid Date");
                        txt_intallment1_count.requestFocus();
                        btn_submmit.setEnabled(false);
                    } else {
                        btn_submmit.setEnabled(true);
                        txt_intallment1_count.setError(null);
                    }

                }


            }
        });

        txt_date3.setOnClickListener(v -> {
            activity.setDate(txt_date3);
        });

        // Runs the same check for dates 2 and 3, except that the error test runs even when date 2
        // is empty; only the day-count text waits for date 2. Either watcher can re-enable submit,
        // so the last date changed decides the button state.
        txt_date3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txt_date2.getText().toString().length() > 0) {
                    txt_intallment2_count.setText(activity.dateDiff(txt_date2.getText().toString(), txt_date3.getText().toString()) + " Days");
                }

                if (activity.dateDiff(txt_date2.getText().toString(), txt_date3.getText().toString()).contains("-")) {
                    txt_intallment2_count.setError("Invalid Date");
                    txt_intallment2_count.requestFocus();
                    btn_submmit.setEnabled(false);
                } else {
                    btn_submmit.setEnabled(true);
                    txt_intallment2_count.setError(null);
                }
            }
        });

        // Resets the shared isValid flag and modelList before validation, because saveSchoolData
        // only ever clears the flag and appends to the list. On success, the confirmation dialog
        // is shown with this fragment as its target, so its DialogCallback handlers run here.
        btn_submmit.setOnClickListener(v -> {
            isValid = true;
            modelList.clear();
            saveSchoolData();

            if (isValid) {
                activity.poBillingModel.setInstallmentModel(modelList);
                activity.poModel.setRemarks(edt_remarks.getText().toString().trim());
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DisplayPoFormFragment dialogFragment = new DisplayPoFormFragment();
                dialogFragment.setTargetFragment(PoFormInstallmentDetailsFragment.this, 0);
                dialogFragment.show(fragmentManager, "dialog");
            }
        });

        // Moves the host pager back one page with smooth scrolling; nothing on this page is saved
        // first.
        btnPrevious.setOnClickListener(v -> {
            int prev_view = activity.poViewPager.getCurrentItem();
            activity.poViewPager.setCurrentItem(activity.poViewPager.getCurrentItem() - 1, true);
        });
    }

    /**
     * Runs when the pager makes this page current; the isResumed test keeps it from touching views
     * before they exist. A zero balance sets row 1 to 0, dates it with the PO date and hides it,
     * which also makes saveSchoolData skip its total check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            edt_balance_amt.setText(activity.poBillingModel.getBalance_Amount());
            if (activity.poBillingModel.getBalance_Amount().equalsIgnoreCase("0")) {
                edt_installment1.setText("0");
                txt_date1.setText(activity.poBillingModel.getPo_date());
                ll_installment1.setVisibility(View.GONE);
            }
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Validates the visible rows and turns each into a PoInstallmentModel in modelList. It lowers
     * isValid on any problem but carries on, so every field error is marked in one pass. Each
     * model stores the whole balance as amount, the row value as both installment and balance, and
     * 0 as paid. Blank or non-numeric balance or row text makes parseDouble or parseInt throw
     * NumberFormatException.
     */
    private void saveSchoolData() {
        if (activity.isNullView(edt_installment1)) {
            installmentModel = new PoInstallmentModel();
            installmentModel.setAmount(Double.parseDouble(edt_balance_amt.getText().toString()));
            installmentModel.setInstallment(Double.parseDouble(edt_installment1.getText().toString()));
            installmentModel.setPaid(0.0);
            installmentModel.setBalance(Double.parseDouble(edt_installment1.getText().toString()));
            installmentModel.setPayment_Details("Installment 1");
            // Row 1 starts dated with the PO date. That date is kept when the row holds 0, so a
            // zero balance needs no date pick.
            installmentModel.setPayment_Date(activity.poModel.getBillingModel().getPo_date());
            if (!edt_installment1.getText().toString().trim().equalsIgnoreCase("0")) {
                if (activity.isNullView(txt_date1)) {
                    installmentModel.setPayment_Date(txt_date1.getText().toString());
                } else {
                    isValid = false;
                }
            }
            modelList.add(installmentModel);
        } else {
            isValid = false;
        }

        if (ll_installment2.isShown()) {
            if (activity.isNullView(edt_installment2)) {
                installmentModel = new PoInstallmentModel();
                installmentModel.setAmount(Double.parseDouble(edt_balance_amt.getText().toString()));
                installmentModel.setInstallment(Double.parseDouble(edt_installment2.getText().toString()));
                installmentModel.setPayment_Details("Installment 2");
                installmentModel.setPaid(0.0);
                installmentModel.setBalance(Double.parseDouble(edt_installment2.getText().toString()));
                // Unlike row 1, a 0 in an opened row 2 is rejected with "Required"; the model is
                // still added, but it has no payment date.
                if (!edt_installment2.getText().toString().trim().equalsIgnoreCase("0")) {
                    if (activity.isNullView(txt_date2)) {
                        installmentModel.setPayment_Date(txt_date2.getText().toString());
                    } else {
                        isValid = false;
                    }
                } else {
                    edt_installment2.setError("Required");
                    isValid = false;
                }
                modelList.add(installmentModel);
            } else {
                isValid = false;
            }
        }

        // Row 3 follows the same rules as row 2, including rejecting 0.
        if (ll_installment3.isShown()) {
            if (activity.isNullView(edt_installment3)) {
                installmentModel = new PoInstallmentModel();
                installmentModel.setAmount(Double.parseDouble(edt_balance_amt.getText().toString()));
                installmentModel.setInstallment(Double.parseDouble(edt_installment3.getText().toString()));
                installmentModel.setPayment_Details("Installment 3");
                installmentModel.setPaid(0.0);
                installmentModel.setBalance(Double.parseDouble(edt_installment3.getText().toString()));
                if (!edt_installment3.getText().toString().trim().equalsIgnoreCase("0")) {
                    if (activity.isNullView(txt_date3)) {
                        installmentModel.setPayment_Date(txt_date3.getText().toString());
                    } else {
                        isValid = false;
                    }
                } else {
                    edt_installment3.setError("Required");
                    isValid = false;
                }
                modelList.add(installmentModel);
            } else {
                isValid = false;
            }
        }

        // Checks the split: the positive values of the shown rows must add up exactly to the
        // balance. A balance of 1000 with rows of 400 and 600 passes, while 400 and 500 shows the
        // mismatch toast. A negative row counts as 0, so rows of 1200 and -200 sum to 1200 and
        // fail. The check is skipped while row 1 is hidden.
        if (ll_installment1.isShown()) {
            int total_installment = 0;

            total_installment += Integer.parseInt(edt_installment1.getText().toString()) > 0 ? Integer.parseInt(edt_installment1.getText().toString()) : 0;

            if (ll_installment2.isShown()) {
                total_installment += Integer.parseInt(edt_installment2.getText().toString()) > 0 ? Integer.parseInt(edt_installment2.getText().toString()) : 0;
            }
            if (ll_installment3.isShown()) {
                total_installment += Integer.parseInt(edt_installment3.getText().toString()) > 0 ? Integer.parseInt(edt_installment3.getText().toString()) : 0;
            }
            if (total_installment == Integer.parseInt(edt_balance_amt.getText().toString())) {
                Log.d(TAG, "total=" + total_installment);
            } else {
                isValid = false;
                Toast.makeText(activity, "Installment Calculation Mismatch", Toast.LENGTH_SHORT).show();
            }
        }

        // The acceptance checkbox is required on every submit, even when all rows pass.
        if (!chk_accepted.isChecked()) {
            chk_accepted.requestFocus();
            chk_accepted.setError("Required");
            isValid = false;
        } else {
            chk_accepted.setError(null);
        }

        // Writes the list and remarks to the activity's models only when every check above has
        // passed.
        if (isValid) {
            activity.poBillingModel.setInstallmentModel(modelList);
            activity.poModel.setRemarks(edt_remarks.getText().toString().trim());
        }

    }

    /**
     * Reads an amount as a whole number. Blank or whitespace gives 0; otherwise the text is parsed
     * as a double and truncated toward zero, so " 1250.75 " gives 1250 and "-3.9" gives -3.
     * Non-numeric text still throws NumberFormatException.
     */
    private int parseAmount(String text) {
        String value = text.trim();
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    @Override
    public void cancelButtonEvent() {

    }

    /**
     * DialogCallback OK handler. The JSON string is built only for the log line; if Jackson fails,
     * the stack trace is printed, null is logged, and the post still goes ahead. The request map
     * carries the PO model object itself, the teacher id as resource_id and the resource name,
     * with the file at activity.pdfPath as the multipart part.
     */
    @Override
    public void okButtonEvent() {
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(activity.poModel);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Json=" + json + "\n" + activity.sessionManager.getResourceName());

        HashMap<String, Object> map = new HashMap<>();
        map.put("poModel", activity.poModel);
        map.put("resource_id", activity.sessionManager.getTeacherId());
        map.put("resource_name", activity.sessionManager.getResourceName());
        MultipartBody.Part file = prepareFilePart(activity.pdfPath);
        if (file != null) {
            activity.postPoForm(map, file);
        }
    }

    /**
     * Builds the multipart "file" field from a path. A null path becomes an empty File path, which
     * does not exist, so both it and any missing file produce an empty text/plain part with an
     * empty file name; the request therefore always carries a file field.
     */
    private MultipartBody.Part prepareFilePart(String paramName) {
        File file;
        if (paramName != null)
            file = new File(paramName);
        else {
            file = new File("");
        }

        if (file.exists()) {
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("text/plain"), file);

            // MultipartBody.Part is used to send also the actual file name
            return MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        } else {
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("text/plain"), "");
            return MultipartBody.Part.createFormData("file", "", requestFile);
        }
    }

    /**
     * Queries the content resolver for the _data column of the given URI and returns the first
     * row's value, or null when the cursor has no rows; the cursor is closed before returning.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {"_data"};
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        String picturePath = null;
        if (cursor.moveToFirst()) {
            picturePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        cursor.close();
        return picturePath;
    }

    public final int DIALOG_FRAGMENT = 1;
    /**
     * Shared between the submit handler, which sets it to true, and saveSchoolData, which only
     * ever sets it to false.
     */
    boolean isValid = true;

    /**
     * Holds one row_installment_items row, with its number label, amount field and date label
     * looked up once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtInstallmentNumber;
        public EditText mAmount;
        public TextView mInstallationDate;


        public ViewHolder(View view) {
            super(view);
            txtInstallmentNumber = (TextView) view.findViewById(R.id.txt_instalment_number);
            mAmount = (EditText) view.findViewById(R.id.edt_installment_amt);
            mInstallationDate = (TextView) view.findViewById(R.id.txt_installment_date);

        }
    }

    /**
     * Adapter over a list of strings: it inflates one row_installment_items view per holder, and
     * its item count is the list size.
     */
    public class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        private ArrayList<String> mDataset;
        private Context mContext;

        public MyAdapter(Context context, ArrayList<String> mDataset) {
            this.mDataset = mDataset;
            this.mContext = context;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View v = inflater.inflate(R.layout.row_installment_items, viewGroup, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.size();
        }
    }
}
