/*
 * Shows one payment transaction, picked by the TRANSACTION_ID argument. It is loaded through
 * CentralDelegate together with the session's student id. initViews looks up the views, fetches
 * the record and fills in amount, status, dates, organization, payment mode and the student's name
 * and class. When an id is given but no record is found, the fragment pops itself off the back
 * stack. refreshFragment reruns the whole lookup on the existing view.
 */
package com.welrozo.android.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.payment.TransactionHistoryModel;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

public class TransactionDetailFragment extends Fragment {
    /**
     * Tag used when logging database errors.
     */
    private final String TAG = "TransactionDetailFragment";
    private View parentView;
    private TextView txtTransId,
            txtTransAmount,
            txtTransOrganization,
            txtTransDate,
            txtTransUpdatedDate,
            txtStudentName,
            txtViewReceipt,
            txtTransStatus,
            txtTransactionDetails,
            txtStudentClassDiv;

    /**
     * Host activity, captured in initViews and used for the session, delegate lookups and strings.
     */
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * Id of the transaction, read from the fragment arguments.
     */
    private String mTransactionId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Read arguments */
        if (getArguments() != null)
            mTransactionId = getArguments().getString("TRANSACTION_ID", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout root's layout parameters have no parent to resolve
        // against, and the view is not attached here.
        parentView = inflater.inflate(R.layout.fragment_transaction_history_detail, null);
        initViews();
        return parentView;
    }

    /**
     * Intialise views
     */
    private void initViews() {
        // Context and session are set up again on every call, so refreshFragment reruns with fresh
        // instances.
        mContext = getActivity();
        mSessionManager = new SessionManager(mContext);
        txtTransId = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_id);
        txtTransAmount = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_amount);
        txtTransStatus = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_status);
        txtTransOrganization = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_organization);
        txtTransDate = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_date);
        txtTransUpdatedDate = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_updated_date);
        txtStudentName = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_paid_against_student);
        txtStudentClassDiv = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_class_div);
        txtViewReceipt = (TextView) parentView.findViewById(R.id.textview_transaction_detail_trans_url);
        txtTransactionDetails = (TextView) parentView.findViewById(R.id.textview_transaction_detail);
        TransactionHistoryModel model = null;
        // A null or empty id skips the lookup, leaving the views as inflated and the back stack
        // unchanged.
        if (mTransactionId != null && !mTransactionId.equals("")) {
            try {
                // A DbException is logged and leaves model null, which leads to the pop below.
                model = new CentralDelegate(mContext).getPaymentTransactionById(mTransactionId, mSessionManager.getStudentId());
            } catch (DbException ex) {
                Log.e(TAG, ex.getMessage());
            }

            if (model != null) {

                // Each field is prefixed with its label resource. The amount has a space after the
                // currency string, and the status has " : ".
                txtTransId.setText(getString(R.string.transaction_reference_no) + model.getTransactionId());
                txtTransAmount.setText(getString(R.string.Rs) + " " + model.getTransactionAmount());
                txtTransStatus.setText(getString(R.string.transaction_status) + " : " + model.getTransactionStatus());
                txtTransOrganization.setText(model.getOrganizationName());
                txtTransDate.setText(getString(R.string.transaction_date) + DateUtility.getDateTimeStringFromTimeStamp(model.getTimestampOfTransaction()));
                txtTransUpdatedDate.setText(getString(R.string.updated_date) + DateUtility.getDateTimeStringFromTimeStamp(model.getUpdatedDate()));
                txtTransactionDetails.setText(model.getTransactionStatusDetails());
                // Payment mode codes are matched ignoring case, so "cc" and "CC" both show the
                // credit-card label in the class/division view. An unrecognised code leaves that
                // view as it was, and a null mode hides it while keeping its space.
                if (model.getModeOfPayment() != null) {
                    if (model.getModeOfPayment().equalsIgnoreCase("CC")) {
                        txtStudentClassDiv.setVisibility(View.VISIBLE);
                        txtStudentClassDiv.setText(R.string.mode_of_payment_credit_card);
                    } else if (model.getModeOfPayment().equalsIgnoreCase("DC")) {
                        txtStudentClassDiv.setVisibility(View.VISIBLE);
                        txtStudentClassDiv.setText(R.string.mode_of_payment_debit_card);
                    } else if (model.getModeOfPayment().equalsIgnoreCase("NB")) {
                        txtStudentClassDiv.setVisibility(View.VISIBLE);
                        txtStudentClassDiv.setText(R.string.mode_of_payment_net_banking);
                    } else if (model.getModeOfPayment().equalsIgnoreCase("IMPS")) {
                        txtStudentClassDiv.setVisibility(View.VISIBLE);
                        txtStudentClassDiv.setText(R.string.mode_of_payment_imps);
                    }
                } else {
                    txtStudentClassDiv.setVisibility(View.INVISIBLE);
                }
                try {
                    // The student is looked up by the transaction's own student id. Course and
                    // division are shown as "first last course(div)" only when both are non-empty;
                    // otherwise only first and last name are shown.
                    StudentCourseOB student = new CentralDelegate(mContext).getStudentDetailById(model.getStudentId());
                    if (student != null) {
                        if (student.getCourseName() != null && !student.getCourseName().isEmpty() && student.getDivName() != null && !student.getDivName().isEmpty()) {
                            txtStudentName.setText(student.getFirstName() + " " + student.getLastName() + " " + student.getCourseName() + "(" + student.getDivName() + ")");
                        } else {
                            txtStudentName.setText(student.getFirstName() + " " + student.getLastName());
                        }
                    }
                } catch (DbException e) {
                    // On a database error the student name view keeps its previous text.
                    e.printStackTrace();
                }
                txtViewReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                // A missing record takes the user back to the previous screen instead of showing
                // empty fields.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Reruns initViews on the current parentView. Before onCreateView has run, parentView is null,
     * and the resulting exception is caught and printed.
     */
    public void refreshFragment() {
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
