/*
 * Shows one student's fee summary and installment list, and passes "pay now" and "pay all" taps to
 * the hosting activity through FeesPaymentTaskListener. The host is bound as the listener in
 * onAttach, the views are bound in onCreateView, and onViewCreated then builds the delegate and
 * session helpers, reads the student from the session and fills the screen in loadFeesUI. The
 * fields studentId, studentFeesId and merchantId are set by getSessionValue and
 * setMerchantIdAvailability before loadFeesUI reads them. refreshFragment repeats the same load
 * once the views exist.
 */
package com.welrozo.android.Fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.StudentFeesPaymentActivity;
import com.welrozo.android.adapter.StudentFeesPaymentRvAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentFeeModel;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class StudentFeesPaymentsFragment extends Fragment {
    public static String TAG = "StudentFeesPaymentsFragment";
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    FeesPaymentTaskListener mCallback;
    private StudentFeesPaymentRvAdapter mStudentFeesPaymentRvAdapter;
    private static final String ARG_TEACHER_ID = "teacherId";
    private static final String ARG_STATUS = "status";
    private CentralDelegate mCentralDelegate = null;
    private SessionManager mSessionManager;
    private View rootView;
    private TextView mTxtError, mTxtPaidFees, mTxtPastDues, mTxtUpcomingDue , mTxtUpcomingDueDate , mTxtLastPaidAmount ,
    mTxtLastPaidDate , mTxtTotalFeesAmount , mTxtPayAll;
    private StudentFeesPaymentActivity mStudentFeesPaymentActivity;
    private TextView mTxtDesclaimerNote ;
    Student student = null;
    int studentId = 0;
    String studentName = "";
    int studentFeesId = 0;
    StudentFeeModel feeModel = null;
    private CardView  mCardviewFeesDetails ;
    private CardView mCardViewInstallmentList;

    /**
     * Uses Indian digit grouping, so 150000 is shown as "1,50,000" and 25000 as "25,000".
     */
    Format format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
    Resources res = null ;
    private String merchantId = "";

    /**
     * The host activity must implement this. onPayNowClicked fires from the past-dues text, and
     * onPayAllClicked receives the installment number of the last entry in the dues list.
     */
    public interface FeesPaymentTaskListener {
        public void onPayNowClicked();
        public void onPayAllClicked(int installmentNo);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the host does not implement the listener, the fragment cannot attach and throws a
            // ClassCastException that names the activity.
            mCallback = (FeesPaymentTaskListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FeesPaymentTaskListener");
        }
    }

    /**
     * Stores both strings in the arguments bundle under ARG_TEACHER_ID and ARG_STATUS.
     */
    public static StudentFeesPaymentsFragment newInstance(String teacherId, String status) {
        StudentFeesPaymentsFragment fragment = new StudentFeesPaymentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TEACHER_ID, teacherId);
        bundle.putString(ARG_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        // With any other host this field stays null, and loadFeesUI then hides the fee details.
        if (activity instanceof StudentFeesPaymentActivity) {
            mStudentFeesPaymentActivity = (StudentFeesPaymentActivity) activity;
        }
        getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_students_fees_view, container, false);
        // Views must be bound here, before onViewCreated runs loadFeesUI, which writes into them.
        initViews(rootView);
        return rootView;
    }

    /**
     * Errors from setting up helpers or reading the session are only logged, and the UI still
     * loads. If getSessionValue fails, studentId and studentFeesId keep their earlier values,
     * which start at 0.
     */
    private void initialize() {
        try {
            setInstances();
            getSessionValue();
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
        }
        loadFeesUI();
    }

    private void loadFeesUI() {
        try {
            setMerchantIdAvailability();
            // to check fee details object here
            final StudentFeeModel feeModel = mCentralDelegate.getStudentFeesDetailsByStudentId(studentId);

            // The guard also ensures mStudentFeesPaymentActivity is non-null for every later call
            // to getPaymentFeatureActiveStatus in this branch.
            if (mStudentFeesPaymentActivity != null && mStudentFeesPaymentActivity.checkAvailableFeesData(feeModel)) {
                setViewVisibility(true);

                // Dues are looked up by studentFeesId, not studentId. The last entry's installment
                // number becomes the Pay All target, and it stays 0 when the list is empty.
                ArrayList<CompositeDuesDetails> duesArrayList = mCentralDelegate.getImpDueDetailsByStudentId(studentFeesId);
                int payAllInstallmentNo = 0;
                if (duesArrayList.size() > 0)
                    payAllInstallmentNo = duesArrayList.get(duesArrayList.size() - 1).getInstalmentNo();
                boolean isPastDuesAvailable = false;
                // Builds the R.string.Rs text, a space and the grouped amount; a paid total of
                // 25000 gives that prefix followed by " 25,000".
                String txtPaidFeesAmount = getString(R.string.Rs) + " " + format.format(feeModel.getTotalPaidAmount());
                String txtPastDuesAmount = "0";
                String upComingDuesDate = "-";
                // The pay icon is set first and is cleared again below unless a merchant id exists
                // and the payment feature is active. Only then is the past-dues text clickable.
                if (feeModel.getPastDueAmount() > 0) {
                    txtPastDuesAmount = getString(R.string.Rs) + " " + format.format(feeModel.getPastDueAmount());
                    mTxtPastDues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_now, 0, 0, 0);
                    isPastDuesAvailable = true;
                    // show pay due button now
                    // check if payment feature is active or not..
                    if (!merchantId.equals("") && !merchantId.isEmpty() && mStudentFeesPaymentActivity.getPaymentFeatureActiveStatus()) {
                        mTxtPastDues.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallback.onPayNowClicked();
                            }
                        });
                    } else {
                        /*** Not active show blank button ***/
                        mTxtPastDues.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        mTxtPastDues.setOnClickListener(null);
                    }
                } else {
                    /*** No past dues, show blank button ***/
                    mTxtPastDues.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTxtPastDues.setOnClickListener(null);
                }
                String txtUpcomingDueAmount = "0";
                if (feeModel.getUpcomingPaymentAmount() > 0) {
                    txtUpcomingDueAmount = getString(R.string.Rs) + " " + format.format(feeModel.getUpcomingPaymentAmount());
                    // This compares references, and it holds only while txtPastDuesAmount still
                    // refers to the literal it was given at declaration, meaning there were no
                    // past dues.
                    if (txtPastDuesAmount == "0") {
                        /*** No past dues, show blank button ***/
                        mTxtPastDues.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }

                // An empty or missing date leaves "-" in place of the converted date.
                if (feeModel.getUpcomingPaymentDate() != null && !feeModel.getUpcomingPaymentDate().equals("")) {
                    upComingDuesDate = DateUtility.getDateObjectPaternFromDashYYMMDDToHifenDDMMYY(feeModel.getUpcomingPaymentDate());
                }
                String lastPayDate = "-";
                if (feeModel.getLastReceiptDate() != null && !feeModel.getLastReceiptDate().equals("")) {
                    lastPayDate = DateUtility.getDateObjectPaternFromDashYYMMDDToHifenDDMMYY(feeModel.getLastReceiptDate());
                }
                String lastPayAmount = getString(R.string.Rs) + " " + format.format(feeModel.getLastPaidAmount());
                String totalFeesAmount = getString(R.string.Rs) + " " + format.format(feeModel.getTotalAmount());
                mTxtPaidFees.setText(txtPaidFeesAmount);

                mTxtPastDues.setText(txtPastDuesAmount);
                mTxtUpcomingDue.setText(txtUpcomingDueAmount);
                mTxtUpcomingDueDate.setText(upComingDuesDate);
                mTxtLastPaidDate.setText(lastPayDate);
                mTxtLastPaidAmount.setText(lastPayAmount);
                mTxtTotalFeesAmount.setText(totalFeesAmount);

                // Whatever the branches above did, the past-dues text never keeps a pay icon
                // without a merchant id and an active payment feature.
                if (merchantId.equals("") || merchantId.isEmpty() || !mStudentFeesPaymentActivity.getPaymentFeatureActiveStatus()) {
                    mTxtPastDues.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // This copy is needed because the anonymous click listener below can only capture
                // a final local.
                final int payAllInstallmentNoFinal = payAllInstallmentNo;
                //setDueListAdapter
                setDuesPaymentAdapter(duesArrayList, isPastDuesAvailable);
                int unpaidCount = getUnpaidCount(duesArrayList);
                // Pay All is shown when a merchant id is set, the feature is active, the paid and
                // total amounts differ and unpaidCount is non-zero. For a total of 60000, a paid
                // amount of 40000 and an unpaidCount of 2, it becomes visible. When paid exceeds
                // total and the count is negative, neither inner branch runs and the visibility is
                // left unchanged.
                if (!merchantId.equals("") && !merchantId.isEmpty() && mStudentFeesPaymentActivity.getPaymentFeatureActiveStatus() && feeModel.getTotalPaidAmount() != feeModel.getTotalAmount() && unpaidCount != 0) {
                    if (feeModel.getTotalPaidAmount() < feeModel.getTotalAmount()) {
                        mTxtPayAll.setVisibility(View.VISIBLE);
                    } else if (unpaidCount > 0) {
                        mTxtPayAll.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTxtPayAll.setVisibility(View.GONE);
                }
                // The listener is attached even when the button is hidden. A tap with installment
                // number 0, from an empty dues list, only logs an error.
                mTxtPayAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            if (payAllInstallmentNoFinal > 0) {
                                mCallback.onPayAllClicked(payAllInstallmentNoFinal);
                            } else {
                                // Allways due list have some data
                                Log.e(TAG, "Error : Due list is empty So payAllInstallmentNo is zero ");
                            }
                        }
                    }
                });
            } else {
                // hide all details here
                setViewVisibility(false);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
        }
    }

    /**
     * Returns 0 when there is no listener, when the list is null or empty, when its last entry is
     * null, or when the delegate throws BusinessException. Otherwise it asks the delegate using
     * the last entry's student id, due date and installment number.
     */
    private int getUnpaidCount(ArrayList<CompositeDuesDetails> duesArrayList) {
        int unpaidCount = 0;
        try {
            if (mCallback != null) {
                if (duesArrayList != null && duesArrayList.size() > 0) {
                    if (duesArrayList.get(duesArrayList.size() - 1) != null) {
                        unpaidCount = mCentralDelegate.getAllUnpaidDuesCount(
                                duesArrayList.get(duesArrayList.size() - 1).getStudentId(),
                                duesArrayList.get(duesArrayList.size() - 1).getDueDate(),
                                duesArrayList.get(duesArrayList.size() - 1).getInstalmentNo());
                    }
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return unpaidCount;
    }

    /**
     * With no session manager, merchantId keeps its previous value. If getMerchantId returns null,
     * the resulting exception is logged and merchantId is likewise left unchanged.
     */
    private void setMerchantIdAvailability() {
        try {
            if(mSessionManager != null) {
                Log.e(TAG , "Merchant Id  ::::    " + mSessionManager.getMerchantId());
                if(mStudentFeesPaymentActivity != null) {
                    Log.e(TAG, "Payment Feature Active Status  ::::    " + mStudentFeesPaymentActivity.getPaymentFeatureActiveStatus());
                }
                if (mSessionManager.getMerchantId().equalsIgnoreCase("") || mSessionManager.getMerchantId().isEmpty()) {
                    merchantId = "";
                } else {
                    merchantId = mSessionManager.getMerchantId();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error", ex);
        }
    }

    /**
     * Hidden views use INVISIBLE rather than GONE, so the layout keeps their space while the error
     * text shows.
     */
    private void setViewVisibility(boolean isVisible) {
        try {
            if (isVisible) {
                mTxtError.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mCardViewInstallmentList.setVisibility(View.VISIBLE);
                mCardviewFeesDetails.setVisibility(View.VISIBLE);
                mTxtDesclaimerNote.setVisibility(View.VISIBLE);
            } else {
                mTxtError.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
                mCardViewInstallmentList.setVisibility(View.INVISIBLE);
                mCardviewFeesDetails.setVisibility(View.INVISIBLE);
                mTxtDesclaimerNote.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){
            Log.e(TAG, "Error", ex);
        }
    }

    /**
     * Order matters here: studentId must be read first because both delegate lookups use it, and
     * studentFeesId comes from the fee model. A null fee model throws at the last line, and
     * initialize catches it.
     */
    private void getSessionValue() throws BusinessException {        // get student details from session
        studentId = mSessionManager.getStudentId();
        student = mCentralDelegate.getStudentDetailsByStudentId(studentId);
        studentName =  mSessionManager.getStudentName();
        feeModel = mCentralDelegate.getStudentFeesDetailsByStudentId(studentId);
        studentFeesId = feeModel.getStudentFeeId();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInstances();
        initialize();
    }

    /**
     * Requires an attached activity, because getActivity() is dereferenced for the resources. Each
     * call replaces the delegate and session manager with new instances.
     */
    private void setInstances() {
        mCentralDelegate = new CentralDelegate(getActivity());
        mSessionManager = new SessionManager(getActivity());
        res = getActivity().getResources();
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewInstallments);
        mTxtError = (TextView) view.findViewById(R.id.txtFeesErrorMsg);
        mTxtPaidFees = (TextView) view.findViewById(R.id.txtPaidFees);
        mTxtPastDues = (TextView) view.findViewById(R.id.txtPastDues);
        mTxtUpcomingDue = (TextView) view.findViewById(R.id.txtUpcomingDue);
        mTxtUpcomingDueDate = (TextView) view.findViewById(R.id.txtUpcomingDueDate);
        mTxtLastPaidAmount = (TextView) view.findViewById(R.id.txtLastPaidAmount);
        mTxtLastPaidDate = (TextView) view.findViewById(R.id.txtLastPaidDate);
        mTxtTotalFeesAmount = (TextView) view.findViewById(R.id.txtTotalFeesAmount);
        mTxtPayAll = (TextView) view.findViewById(R.id.txtPayAll);
        mTxtDesclaimerNote = (TextView) view.findViewById(R.id.txt_desclaimer_note);
        mCardViewInstallmentList = (CardView) view.findViewById(R.id.card_view_installmentList);
        mCardviewFeesDetails = (CardView) view.findViewById(R.id.card_view);
        // LinearLayoutManager defaults to a vertical list, so the installments stack one per row.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * isPastDuesAvailable is passed to the adapter as given. The list's own nested scrolling is
     * turned off, and its size is allowed to change with the content.
     */
    private void setDuesPaymentAdapter(ArrayList<CompositeDuesDetails> duesArrayList, boolean isPastDuesAvailable) {
        try {
            // Now we have arrarylist of CompositeDuesDetails
            // set recyclerview here
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(false);
            if (duesArrayList != null && duesArrayList.size() > 0) {
                // Saves the admit id of the first due entry in the session, replacing any value
                // stored earlier.
                mSessionManager.setStudentAdmitId(duesArrayList.get(0).getStudentAdmitId());
                Log.e(TAG, "                         duesArrayList.size   " + duesArrayList.size());
                mTxtError.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mCardViewInstallmentList.setVisibility(View.VISIBLE);
                // set Duelist Adapter here
                mStudentFeesPaymentRvAdapter = new StudentFeesPaymentRvAdapter(getActivity(), duesArrayList , isPastDuesAvailable);
                mRecyclerView.setAdapter(mStudentFeesPaymentRvAdapter);
            } else {
                // hide recyclerview
                mRecyclerView.setVisibility(View.GONE);
                // An empty or null list uses GONE, so the installment card takes no space, unlike
                // the INVISIBLE used in setViewVisibility.
                mCardViewInstallmentList.setVisibility(View.GONE);
                Log.e(TAG, "Error during fetch of duesArrayList");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Callable by the host after a payment. It rebuilds the helpers, rereads the session and fills
     * the UI again, so the views from onCreateView must already exist.
     */
    public void refreshFragment() {
        initialize();
    }
}
