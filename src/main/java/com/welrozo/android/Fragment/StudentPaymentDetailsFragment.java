/*
 * Shows the fee breakdown of one student installment. newInstance packs the installment number,
 * student id and display strings into the arguments, and onCreate copies them into fields.
 * onCreateView inflates the layout and looks up the views. onViewCreated then builds the delegate
 * and session manager and loads the dues for that installment through CentralDelegate. Each dues
 * entry becomes an expandable parent row (fee head and amount) with child rows for late fees,
 * discounts and a final amount. A null or empty result shows a message instead. The header texts
 * come straight from the argument strings, and refreshFragment repeats the whole load.
 */
package com.welrozo.android.Fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.StudentFeesPaymentActivity;
import com.welrozo.android.adapter.PaymentDetailExpListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentFeeModel;
import com.welrozo.android.model.payment.SubcategoryChildListItem;
import com.welrozo.android.model.payment.SubcategoryParentListItem;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the fee heads and their amounts for one installment of a student.
 */
public class StudentPaymentDetailsFragment extends Fragment {
    /**
     * Argument keys: newInstance writes these same constants and onCreate reads them, so a key
     * changed in one place must change in the other.
     */
    private static final String ARG_STUDENT_INSTALLMENT_NO = "studentInstallmentNo";
    private static final String ARG_STUDENT_ID = "studentId";
    private static final String ARG_STUDENT_INSTALLMENT_DATE = "installmentDate";
    private static final String ARG_STUDENT_INSTALLMENT_AMOUNT = "installmentAmount";
    private static final String ARG_STUDENT_INSTALLMENT_PAYABLE_AMOUNT = "installmentPayableAmount";
    private static final String ARG_STUDENT_INSTALLMENT_PAID_AMOUNT = "installmentPaidAmount";
    private static final String ARG_STUDENT_INSTALLMENT_STATUS = "installmentStatus";

    /**
     * Log tag used by setPaymentDetailsAdapter.
     */
    public static String TAG = "PaymentDetailsFragment";
    /**
     * Display strings from the arguments; setHeaderValues puts them into the TextViews without
     * parsing or formatting them.
     */
    private String installmentPayableAmount;
    private String installmentPaidAmount;
    private  String installmentStatus;
    private String installmentDate;
    private  String installmentAmount;

    private TextView mTxtInstallmentHeader;
    private TextView mTxtPaymentInstallmentAmount;
    private TextView mTxtPaymentTotalAmount;
    private TextView mTxtCalculatedAmount;
    private TextView mTxtCalculatedAmountText;
    private TextView mTxtPaymentStatus;

    private TextView mTxtError;
    private RelativeLayout mRelDetailsLayout;

    /**
     * Stays null when the host is any other activity, and is passed as the context of the list
     * adapter.
     */
    private StudentFeesPaymentActivity mStudentFeesPaymentActivity;
    RecyclerView.LayoutManager mLayoutManager;
    ExpandableListView mExpListView;
    /**
     * Installment number passed to getDuesByInstallmentNo; it stays 0 when the argument is absent.
     */
    private int studentFeeInstallmentNo;

    private CentralDelegate mCentralDelegate = null;
    Student student = null;

    /**
     * Filled from the arguments in onCreate, then replaced by the session's student id in
     * getSessionValue before the dues query runs.
     */
    int studentId = 0;

    String studentName = "";

    private SessionManager mSessionManager;

    private View rootView;


    int studentFeesId = 0;
    StudentFeeModel feeModel = null;

    /**
     * Groups the fee amounts by the en-IN locale's rules; the late fee, discount and truncated
     * amounts are not passed through it.
     */
    Format format = NumberFormat.getNumberInstance(new Locale("en","IN"));
    Resources res = null;

    public StudentPaymentDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Factory method to create an instance of this fragment for the given installment.
     */
    public static StudentPaymentDetailsFragment newInstance(int studentId, int studentInstallmentNo, String installmentDate, String installmentAmount,
                                                            String installmentPayableAmount,String installmentPaidAmount, String installmentStatus) {
        // The values travel in the arguments Bundle because the framework restores a fragment's
        // arguments when it recreates the fragment, while fields set any other way are lost.
        StudentPaymentDetailsFragment fragment = new StudentPaymentDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STUDENT_ID, studentId);
        args.putInt(ARG_STUDENT_INSTALLMENT_NO, studentInstallmentNo);
        args.putString(ARG_STUDENT_INSTALLMENT_DATE, installmentDate);
        args.putString(ARG_STUDENT_INSTALLMENT_AMOUNT, installmentAmount);
        args.putString(ARG_STUDENT_INSTALLMENT_PAYABLE_AMOUNT, installmentPayableAmount);
        args.putString(ARG_STUDENT_INSTALLMENT_PAID_AMOUNT, installmentPaidAmount);
        args.putString(ARG_STUDENT_INSTALLMENT_STATUS, installmentStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();

        // Keep a reference to the hosting activity when it is the fees payment activity
        if (activity instanceof StudentFeesPaymentActivity) {

            mStudentFeesPaymentActivity = (StudentFeesPaymentActivity) activity;
        }




        // Each key is read only if present, so a missing key leaves the field at its default: 0
        // for the ints and null for the strings.
        if (getArguments() != null) {
            if (this.getArguments().containsKey(ARG_STUDENT_INSTALLMENT_NO)) {
                studentFeeInstallmentNo =  this.getArguments().getInt(ARG_STUDENT_INSTALLMENT_NO);
            }

            if (this.getArguments().containsKey(ARG_STUDENT_ID)) {
                studentId =  this.getArguments().getInt(ARG_STUDENT_ID);
            }
            if (this.getArguments().containsKey(ARG_STUDENT_INSTALLMENT_DATE)) {
                installmentDate = this.getArguments().getString(ARG_STUDENT_INSTALLMENT_DATE);
            }
            if (this.getArguments().containsKey(ARG_STUDENT_INSTALLMENT_AMOUNT)) {
                installmentAmount = this.getArguments().getString(ARG_STUDENT_INSTALLMENT_AMOUNT);
            }
            if (this.getArguments().containsKey(ARG_STUDENT_INSTALLMENT_PAYABLE_AMOUNT)) {
                installmentPayableAmount = this.getArguments().getString(ARG_STUDENT_INSTALLMENT_PAYABLE_AMOUNT);
            }
            if (this.getArguments().containsKey(ARG_STUDENT_INSTALLMENT_PAID_AMOUNT)) {
                installmentPaidAmount = this.getArguments().getString(ARG_STUDENT_INSTALLMENT_PAID_AMOUNT);
            }
            if (this.getArguments().containsKey(ARG_STUDENT_INSTALLMENT_STATUS)) {
                installmentStatus = this.getArguments().getString(ARG_STUDENT_INSTALLMENT_STATUS);
            }

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_payment_details_view, container, false);


        // Runs after onCreate, so installmentDate is already set when initViews builds the header
        // text.
        initViews(rootView);

        return rootView;
    }


    /**
     * Loads the session values and the dues of the installment and fills the views.
     */
    private void initialize() {

        // Any exception from the steps below, including BusinessException from getSessionValue, is
        // only logged, and the views keep whatever they showed before.
        try {
            // This rebuilds the helpers on every call, so refreshFragment also gets fresh delegate
            // and session instances.
            setInstances();
            // Must run before the dues query because it overwrites studentId with the session
            // value.
            getSessionValue();


            ArrayList<CompositeDuesDetails> duesArrayList;
            duesArrayList = new ArrayList<>();
            // The delegate's result may be null; setPaymentDetailsAdapter treats null the same as
            // an empty list.
            duesArrayList = mCentralDelegate.getDuesByInstallmentNo(studentId, studentFeeInstallmentNo);
            // The header fields use the argument strings, not the fetched dues.
            setHeaderValues();
            setPaymentDetailsAdapter(duesArrayList);

        } catch (Exception e) {
            Log.e("RBt","Error",e);
        }

    }

    private void setPaymentDetailsAdapter(ArrayList<CompositeDuesDetails> duesArrayList) {
        try {
            // Null and empty lists both take the message branch.
            if (duesArrayList != null && duesArrayList.size() > 0) {
                Log.e(TAG,"                         duesArrayList.size   "+duesArrayList.size());
                // INVISIBLE keeps the message's space in the layout, while the else branch uses
                // GONE to take the details layout out of it entirely.
                mTxtError.setVisibility(View.INVISIBLE);
                mRelDetailsLayout.setVisibility(View.VISIBLE);

                PaymentDetailExpListAdapter myListAdapter = new PaymentDetailExpListAdapter(mStudentFeesPaymentActivity,
                        createParentListItems(duesArrayList));
                mExpListView.setAdapter(myListAdapter);
            } else {
                mRelDetailsLayout.setVisibility(View.GONE);
                mTxtError.setVisibility(View.VISIBLE);
                mTxtError.setText(R.string.payment_no_details_found);
                Log.e(TAG, "Error during fetch of duesArrayList");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one parent row per non-null dues entry, keeping list order and skipping null entries.
     * The parent amount is grouped by the locale format. The child amounts go through
     * getRoundOfDouble, so they are truncated and ungrouped, e.g. 1250.75 shows as 1250.
     */
    private List<SubcategoryParentListItem> createParentListItems(ArrayList<CompositeDuesDetails> duesArrayList) {
        List<SubcategoryParentListItem> subcategoryParentListItemList = new ArrayList<>();
        SubcategoryParentListItem listItem;
        List<SubcategoryChildListItem> childListItemList;
        if (duesArrayList != null && duesArrayList.size() > 0) {
            for (int i = 0; i < duesArrayList.size(); i++) {
                CompositeDuesDetails compositeDuesDetails = duesArrayList.get(i);
                if (compositeDuesDetails != null) {
                    listItem = new SubcategoryParentListItem(compositeDuesDetails.getFeeHeadName(), getString(R.string.Rs) + " " + format.format(compositeDuesDetails.getFeeAmount()));
                    childListItemList = new ArrayList<>();
                    if (compositeDuesDetails.getLateFeesAmount() > 0) {
                        childListItemList.add(new SubcategoryChildListItem(getString(R.string.late_fees_amount), getString(R.string.Rs) + " " + getRoundOfDouble(compositeDuesDetails.getLateFeesAmount())));
                    }
                    if (compositeDuesDetails.getDiscountAmount() > 0) {
                        childListItemList.add(new SubcategoryChildListItem(getString(R.string.discount_amount), getString(R.string.Rs) + " " + getRoundOfDouble(compositeDuesDetails.getDiscountAmount())));
                    }
                    if (compositeDuesDetails.getLateFeesDiscount() > 0) {
                        childListItemList.add(new SubcategoryChildListItem(getString(R.string.late_fees_discount), getString(R.string.Rs) + " " + getRoundOfDouble(compositeDuesDetails.getLateFeesDiscount())));
                    }
                    if (compositeDuesDetails.getSchemeDiscountAmount() > 0) {
                        childListItemList.add(new SubcategoryChildListItem(getString(R.string.other_discount_amount), getString(R.string.Rs) + " " + getRoundOfDouble(compositeDuesDetails.getSchemeDiscountAmount())));
                    }
                    // The final-amount row appears only when some adjustment is positive.
                    // getLateFeesPaid can trigger it even though it has no child row of its own.
                    if (compositeDuesDetails.getLateFeesAmount() > 0 || compositeDuesDetails.getDiscountAmount() > 0 ||
                            compositeDuesDetails.getLateFeesPaid() > 0 || compositeDuesDetails.getLateFeesDiscount() > 0
                            || compositeDuesDetails.getSchemeDiscountAmount() > 0) {
                        // Status matching ignores case; any status other than PAID, UNPAID or LATE
                        // gets no final-amount row.
                        if(compositeDuesDetails.getPaymentStatus().equalsIgnoreCase("PAID")) {
                            // For PAID the final amount is fee + late fee − all discounts, e.g.
                            // fee 10000, late 500, discount 1000, late-fee discount 100, scheme 0
                            // gives 9400.
                            childListItemList.add(new SubcategoryChildListItem(getString(R.string.final_amount), getString(R.string.Rs) + " " + format.format(getTotalFeesPaid(compositeDuesDetails))));
                        }else if(compositeDuesDetails.getPaymentStatus().equalsIgnoreCase("UNPAID")||compositeDuesDetails.getPaymentStatus().equalsIgnoreCase("LATE")){
                            // For UNPAID or LATE the amounts already paid are also subtracted,
                            // e.g. fee 10000, late 500, late fee paid 0, paid 4000, discount 1000
                            // gives 5500.
                            childListItemList.add(new SubcategoryChildListItem(getString(R.string.final_amount), getString(R.string.Rs) + " " + format.format(getTotalFeesTobePaid(compositeDuesDetails))));

                        }
                    }

                    listItem.setChildItemList(childListItemList);
                    subcategoryParentListItemList.add(listItem);
                }
            }
        }
        return subcategoryParentListItemList;
    }

    /**
     * intValue truncates toward zero, so 5500.9 becomes 5500 and −0.5 becomes 0. The result goes
     * negative when payments and discounts exceed the fee plus late fee.
     */
    private int getTotalFeesTobePaid(CompositeDuesDetails compositeDuesDetails) {
        int totalFeesPaid=0;

        try{
            double tobePaidAmount=(compositeDuesDetails.getFeeAmount() + compositeDuesDetails.getLateFeesAmount()-compositeDuesDetails.getLateFeesPaid()-compositeDuesDetails.getPaidAmount()
                    - compositeDuesDetails.getDiscountAmount() - compositeDuesDetails.getLateFeesDiscount() - compositeDuesDetails.getSchemeDiscountAmount());
            Double d = new Double(tobePaidAmount);
            totalFeesPaid = d.intValue();
        }catch(Exception e){
            e.printStackTrace();
        }
        return totalFeesPaid ;
    }

    //getPayable amount
    private int getTotalFeesPaid(CompositeDuesDetails compositeDuesDetails) {
        // Unlike getTotalFeesTobePaid, nothing already paid is subtracted, so this is the amount
        // owed after discounts.
        int totalFeesPaid=0;

        try{
            double paidAmount=(compositeDuesDetails.getFeeAmount() + compositeDuesDetails.getLateFeesAmount()
                    - compositeDuesDetails.getDiscountAmount() - compositeDuesDetails.getLateFeesDiscount() - compositeDuesDetails.getSchemeDiscountAmount());
            Double d = new Double(paidAmount);
            totalFeesPaid = d.intValue();
        }catch(Exception e){
            e.printStackTrace();
        }
        return totalFeesPaid ;
    }

    /**
     * Truncates rather than rounds, e.g. 99.99 gives 99. A null amount throws while being unboxed,
     * is caught, and yields 0.
     */
    private int getRoundOfDouble(Double amount) {
        int roundOffAmount = 0;

        try {
            Double amt = new Double(amount);
            roundOffAmount = amt.intValue();


        }catch(Exception e){
            e.printStackTrace();
        }
        return roundOffAmount;
    }



    /**
     * A null installmentStatus throws at the status check below. initialize catches it, so the
     * dues list is then not loaded either.
     */
    private void setHeaderValues(){
        mTxtPaymentInstallmentAmount.setText(installmentAmount);
        mTxtPaymentTotalAmount.setText(installmentPayableAmount);
        mTxtPaymentStatus.setText(installmentStatus);
        // A PAID installment shows the paid amount under the paid label; every other status shows
        // the payable amount.
        if(installmentStatus.equalsIgnoreCase("PAID")){
            mTxtCalculatedAmountText.setText(R.string.paid_amount);
            mTxtCalculatedAmount.setText(installmentPaidAmount);
        }else{
            mTxtCalculatedAmountText.setText(R.string.payable_amount);
            mTxtCalculatedAmount.setText(installmentPayableAmount);
        }

    }

    /**
     * The student id comes from the session, not the fragment arguments, and the student lookup
     * can throw BusinessException back to initialize.
     */
    private void getSessionValue() throws BusinessException {
        studentId = mSessionManager.getStudentId();
        student =  mCentralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = mSessionManager.getStudentName();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point the fragment is attached, so getActivity in setInstances returns the host
        // activity.
        setInstances();
        initialize();
    }

    /**
     * Each call creates new delegate and session manager objects, replacing any earlier ones.
     */
    private void setInstances() {
        //setup central instance
        mCentralDelegate = new CentralDelegate(getActivity());
        mSessionManager = new SessionManager(getActivity());
        // Needs an attached fragment; getActivity() is null otherwise and this line would throw.
        res = getActivity().getResources();

    }

    /**
     * Looks up the views of the layout and sets the installment header.
     */
    private void initViews(View view) {

        mRelDetailsLayout = view.findViewById(R.id.rel_payment_detail_layout);
        mExpListView=view.findViewById(R.id.recyclerViewPaymentDetails);

        mTxtError = view.findViewById(R.id.txtFeesErrorMsg);
        mTxtInstallmentHeader = view.findViewById(R.id.txtInstallmentHeader);
        mTxtPaymentInstallmentAmount=view.findViewById(R.id.paymentInstallmentAmount);
        mTxtPaymentTotalAmount=view.findViewById(R.id.paymentTotalAmount);
        mTxtPaymentStatus=view.findViewById(R.id.paymentStatus);
        mTxtCalculatedAmount=view.findViewById(R.id.calculatedAmount);
        mTxtCalculatedAmountText=view.findViewById(R.id.calculatedAmountText);
        // A null or empty date leaves the header with the text from the layout. Otherwise the
        // quoted date sits between two string resources.
        if (installmentDate != null && !installmentDate.isEmpty()) {
            mTxtInstallmentHeader.setText(getString(R.string.installments) + " '" + installmentDate + "' "+getString(R.string.installment_details));
        }
    }

    /**
     * Lets the host reload the installment: it re-reads the session, queries the dues again and
     * replaces the adapter. It must only run after onCreateView, because initialize uses the view
     * fields.
     */
    public void refreshFragment() {
        initialize();

    }
}
