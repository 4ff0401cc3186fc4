/*
 * Runs the fee screen for the student held in the session and carries a payment from the fee list
 * to the payment gateway and back. On start it reads the locally stored fee summary, hosts the fee
 * list fragment and syncs modified fees from the server. A pay action from the fragment or adapter
 * triggers another sync, then a confirmation dialog built from the dues. Confirming requests
 * gateway credentials from the server and launches the Atom PayActivity for a result; the returned
 * key and value arrays are stored locally as an unsynced transaction, posted to the server, and
 * followed by one more fees sync that refreshes the screen. The flags bPayNowRequested and
 * bPaymentModifySyncRequested carry intent between these asynchronous steps, so each is set before
 * the task that reads it starts.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.atom.mobilepaymentsdk.PayActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.ipay.IpayResultDelegate;
import com.welrozo.android.Fragment.StudentFeesPaymentsFragment;
import com.welrozo.android.Fragment.StudentPaymentDetailsFragment;
import com.welrozo.android.adapter.StudentFeesPaymentRvAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentFeeModel;
import com.welrozo.android.model.payment.PaymentCredentialDetail;
import com.welrozo.android.model.payment.PaymentOperationModel;
import com.welrozo.android.model.payment.PaymentTransactionResponseModel;
import com.welrozo.android.model.payment.TransactionDetail;
import com.welrozo.android.model.payment.TransactionResponseModel;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.CustomProgressDialog;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implements three listener interfaces so the fee list fragment, the fee adapter and the
 * recommendation helper can call back into this activity. Every pay request ends up in the same
 * chain of AsyncTasks declared at the bottom of the class.
 */
public class StudentFeesPaymentActivity extends BaseActivity implements StudentFeesPaymentsFragment.FeesPaymentTaskListener, StudentFeesPaymentRvAdapter.PaymentTaskListener,
        CommonUtilities.RecommendTaskListener {

    private static final String TAG = "StudentFeesPaymentActivity";

    // student detail's
    Resources res = null;
    Student student = null;
    /**
     * Filled by getSessionValue during onCreate; studentId keys every local fee lookup below, so
     * it has to be set before getFeesDataIfNeeded runs.
     */
    int studentId = 0;
    String studentName = "";
    private CentralDelegate mCentralDelegate;
    private SessionManager mSessionManager;
    private RelativeLayout mRelLastSyncBar;
    private TextView mTxtLastSync;
    private ProgressBar mSyncProgressBar;
    private ImageView mSyncStatusIcon;
    private Format format = NumberFormat.getNumberInstance(new Locale("en", "IN"));

    private NetworkStatus networkStatus;
    private String miPayPaymentMode = "";
    /**
     * Atom payment mode and card network written by the confirmation dialog's spinners and read
     * later by initiateAtomPayment and printPaymentLogs. An empty string means nothing has been
     * chosen yet.
     */
    private String mPaymentMode = "";
    private String mCardType = "";
    /**
     * Contact details typed into the confirmation dialog on the IPAY88 path; both must be
     * non-empty before a payment request starts.
     */
    private String mEmailAddress, mMobileNumber;
    /**
     * True when the next finished fees sync should open the payment confirmation dialog, false
     * when that sync only refreshes the fragment. Each pay entry point sets it before starting the
     * sync; startFeesSync and a successful transaction post clear it.
     */
    private boolean bPayNowRequested = false;
    /**
     * Set when a sync is started on behalf of a payment, so updateUIBySyncProgressStatus hides the
     * progress dialog once the background sync reports an end state and then clears the flag.
     */
    private boolean bPaymentModifySyncRequested = false;
    /**
     * Installment number of the last pay request, kept so the Pay Now button of the
     * pending-transaction dialog can repeat the same request. Zero stands for past dues only.
     */
    private int mStudentInstallmentNo;
    /**
     * Receives the server error code when it is the pending-for-more-than-40-minutes code;
     * getPaymentDetailModel then tags the next gateway request with error code 508.
     */
    private String mPaymentErrorCode = "";
    /**
     * Local fee summary, loaded in getFeesDataIfNeeded and reloaded after a payment is posted.
     * StartModifyFeesOperation checks it on failure to choose between the no-data dialog and a
     * retry toast.
     */
    private StudentFeeModel paymentDetailsOB = null;
    /**
     * One progress dialog shared by every task in this class: each task shows it in onPreExecute
     * and the end of the flow dismisses it.
     */
    private ProgressDialog mCustomProgressDialog;
    /**
     * Shared builder reused by showPendingTransactionDialog; the other dialogs create their own
     * builder.
     */
    private AlertDialog.Builder builder;
    private MenuItem mPaymentHistory;
    private ArrayList<OrgSetting> mOrgSettings;
    private ActionBar mActionBar;
    private Toolbar toolbar;
    /**
     * Static so the static Del callbacks can write them without an activity reference; each
     * callback overwrites both values.
     */
    private static String status;
    private static TransactionResponseModel transactionResponseModel;
    private String mParentName;
    /**
     * Dashboard model handed to onPostRecommendFeature and read afterwards by
     * PostRecommendedFeature on its background thread.
     */
    private DashboardModel mDashModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_student_fees_payment);
            mCustomProgressDialog = CustomProgressDialog.getDialog(StudentFeesPaymentActivity.this);
            mSessionManager = new SessionManager(this);
            mCentralDelegate = new CentralDelegate(this);
            networkStatus = new NetworkStatus(this);
            builder = new AlertDialog.Builder(this);
            // getSessionValue has to run before getFeesDataIfNeeded, which reads studentId, and
            // setUpSyncBottomBar has to run before showLastSync, which writes to the bar's views.
            getSessionValue();
            setUpSyncBottomBar();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);

            // The title is the selected student's name; setToolbar maps an empty name to the
            // application name.
            if (mSessionManager != null && mSessionManager.getStudentName() != "")
                setToolbar(mSessionManager.getStudentName());
            else
                setToolbar("");

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // Adds the fee list fragment on a fresh start and then decides whether to ask before
            // syncing or to sync straight away.
            getFeesDataIfNeeded(savedInstanceState);

            // Parent display name is first plus last name from the local record whose id
            // getParentId finds, falling back to the logged-in user name. centralDelegate and
            // sessionManager are BaseActivity fields, separate from the m-prefixed ones created
            // above.
            try {
                Parent mCurrentParent = centralDelegate.getMemberDetailsByMemberId(getParentId());
                if (mCurrentParent != null) {
                    mParentName =
                            mCurrentParent.getFirstName() + " " + mCurrentParent.getLastName();
                } else {
                    mParentName = sessionManager.getLoggedInUserName();
                }
            } catch (BusinessException be) {
                be.printStackTrace();
            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        showLastSync();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The payment history item stays visible only when the session holds a merchant id and the
        // OnlinePayment organization setting is Yes; refreshMenuItem applies the same rule again
        // after each sync.
        mPaymentHistory = menu.findItem(R.id.action_bar_show_payment_history);
        mPaymentHistory.setVisible(true);
        if (mSessionManager != null) {
            if (mSessionManager.getMerchantId().equalsIgnoreCase("") || mSessionManager.getMerchantId().isEmpty() || !getPaymentFeatureActiveStatus())
                mPaymentHistory.setVisible(false);
        }
        return true;
    }

    /**
     * Scans every locally stored parent and returns the id of the one whose username equals the
     * logged-in user name. If several match, the last one wins; with no match or any exception the
     * result is 0.
     */
    public int getParentId() {
        int mParentId = 0;
        try {
            ArrayList<Parent> parentList = centralDelegate.getAllParentDetails();
            for (int m = 0; m < parentList.size(); m++) {
                Parent parentDataModel = parentList.get(m);
                if (parentDataModel.getUsername().equals(sessionManager.getLoggedInUserName())) {
                    mParentId = parentDataModel.getParentId();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
        }
        return mParentId;
    }

    /**
     * Returns "ATOM" whatever organizationId is passed; every provider check in this class
     * compares against this return value.
     */
    private String getPaymentType(int organizationId) {
        String paymentType = "ATOM";
        Log.e(" get Payment Provider ::::::  ", paymentType);
        return paymentType;
    }

    private void getFeesDataIfNeeded(Bundle savedInstanceState) {
        try {
            // get payment details from local DB
            paymentDetailsOB = mCentralDelegate.getStudentFeesDetailsByStudentId(studentId);
            // Only a fresh start adds the fragment; after recreation the fragment manager restores
            // the existing one, and adding again would stack a second copy in the container.
            if (savedInstanceState == null) {
                Bundle arguments = new Bundle();
                StudentFeesPaymentsFragment fragment = new StudentFeesPaymentsFragment();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction().add(R.id.students_fees_payment_container, fragment).commit();
            }

            // Example: a stored record with total amount 5000 makes the user confirm a refresh
            // first; an all-zero record with empty dates starts the sync at once.
            if (checkAvailableFeesData(paymentDetailsOB)) {
                showDialogToGetModifiedFeesData();
            } else {
                startFeesSync();
            }
        } catch (BusinessException be) {
            be.printStackTrace();
        }
    }

    /**
     * True when any money field is positive or either date string is non-empty, so an all-zero
     * record with null or empty dates counts as no data. The argument must not be null.
     */
    public boolean checkAvailableFeesData(StudentFeeModel feesData) {
        // Any one method having fees data return true
        return feesData.getTotalPaidAmount() > 0.0d || feesData.getPastDueAmount() > 0 || feesData.getUpcomingPaymentAmount() > 0
                || (feesData.getUpcomingPaymentDate() != null && !feesData.getUpcomingPaymentDate().equals(""))
                || (feesData.getLastReceiptDate() != null && !feesData.getLastReceiptDate().equals(""))
                || feesData.getLastPaidAmount() > 0.0d
                || feesData.getTotalAmount() > 0.0d;
    }

    /**
     * Dialog to get modified fees if fees data available.
     */
    private void showDialogToGetModifiedFeesData() {
        // OK refreshes the fees through startFeesSync; Cancel only closes the dialog and leaves
        // the stored fees on screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Get_Fees_Records)
                .setMessage(R.string.Get_fees_records_description).setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startFeesSync();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog customProgressDialog = builder.create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            customProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        customProgressDialog.show();
    }


    @Override
    protected void onResume() {
        try {
            super.onResume();
            showLastSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A task may still have the shared progress dialog up; dismissing it here keeps it from
        // staying attached after the activity leaves the foreground.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A BusinessException from the student lookup propagates to onCreate and skips the rest of its
     * setup block.
     */
    private void getSessionValue() throws BusinessException {
        studentId = mSessionManager.getStudentId();
        student = mCentralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = mSessionManager.getStudentName();
    }

    private void setToolbar(String studentName) {
        if (toolbar != null) {

            // Showing App Logo if Student not selected
            if (studentName.equals("")) {
                //Setting Application name in Action Bar
                mActionBar.setTitle(R.string.app_name);
            } else
                mActionBar.setTitle(studentName);

            // Back on the toolbar goes through onBackPressed, so a details fragment on the back
            // stack is popped before the activity itself closes.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Handle item selection
        switch (id) {
            case R.id.action_bar_show_payment_history:
                // Opens the transaction history screen; the call then falls through to the
                // superclass handler.
                Intent intent = new Intent(this, TransactionHistoryActivity.class);
                startActivity(intent);
                break;
            // The home menu item finishes the activity directly instead of popping the fragment
            // back stack.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Atom Payment Gateway implementation
     */
    private void initiateAtomUATPayment() {
        Intent mainIntent = new Intent(this, PayActivity.class);
        mainIntent.putExtra("merchantId", "YOUR_MERCHANT_ID");
        mainIntent.putExtra("txnscamt", "0");
        mainIntent.putExtra("loginid", "YOUR_MERCHANT_ID");
        mainIntent.putExtra("password", "YOUR_PASSWORD");
        mainIntent.putExtra("prodid", "NSE");
        mainIntent.putExtra("txncurr", "INR");
        mainIntent.putExtra("clientcode", encodeBase64UTF8("001"));
        mainIntent.putExtra("custacc", "100000036600");
        mainIntent.putExtra("amt", "60");

        mainIntent.putExtra("txnid", "013");
        mainIntent.putExtra("date", "25/08/2015 18:31:00");

        Log.d("StudentFeesPaymentActivity", "Payment Type  ::" + mPaymentMode);
        if (mPaymentMode.equalsIgnoreCase("NB") || mPaymentMode.equalsIgnoreCase("IMPS") || mPaymentMode.equalsIgnoreCase("ALL")) {
            mainIntent.putExtra("discriminator", mPaymentMode);
        } else if (mPaymentMode.equalsIgnoreCase("CC") || mPaymentMode.equalsIgnoreCase("DC")) {
            if(mCardType.equalsIgnoreCase("RUPAY") || mCardType.equalsIgnoreCase("VISA") || mCardType.equalsIgnoreCase("MAESTRO")|| mCardType.equalsIgnoreCase("MASTER")) {
                mainIntent.putExtra("channelid", "INT");
                mainIntent.putExtra("cardtype", mPaymentMode);
                mainIntent.putExtra("cardAssociate", mCardType);
                mainIntent.putExtra("surcharge", "NO");
            }
            else{
                Toast.makeText(this, R.string.Please_select_Card_Type, Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(this, R.string.Please_select_Payment_option, Toast.LENGTH_LONG).show();
        }
        mainIntent.putExtra("signature_request", "YOUR_SIGNATURE_REQUEST_KEY");
        mainIntent.putExtra("signature_response", "YOUR_SIGNATURE_RESPONSE_KEY");
        mainIntent.putExtra("ru", "https://paynetzuat.atomtech.in/mobilesdk/param");

        mainIntent.putExtra("customerName", "JKL PQR");
        mainIntent.putExtra("customerEmailID", "customer@mail.example");
        mainIntent.putExtra("customerMobileNo", "9876543210");
        mainIntent.putExtra("billingAddress", "Mumbai");
        mainIntent.putExtra("optionalUdf9", "OPTIONAL DATA 1");
        startActivityForResult(mainIntent, 1);
    }

    /**
     * Picks the text for the error dialog: the generic code shows the local fees error string,
     * every other code shows the server's operation message. Only the
     * pending-for-more-than-40-minutes code stores the code and offers a Pay Now button.
     */
    private void showErrorMessage(PaymentOperationModel paymentOperation) {
        Log.e("StudentFeesPaymentActivity","Error Code :: " +paymentOperation.getErrorCode()+ "  Message ::  "+paymentOperation.getOperationMessage());
        String message = "";

        if (Integer.parseInt(paymentOperation.getErrorCode()) == ApplicationConstant.PAYMENT_ERROR_GENERIC)
            message = StudentFeesPaymentActivity.this.getString(R.string.error_occured_fees);
        else if (Integer.parseInt(paymentOperation.getErrorCode()) == ApplicationConstant.PAYMENT_ERROR_VALUE_MISS_MATCH)
            message = paymentOperation.getOperationMessage();
        else if (Integer.parseInt(paymentOperation.getErrorCode()) == ApplicationConstant.PAYMENT_ERROR_PENDING_PREVIOUS_TRANSACTION)
            message = paymentOperation.getOperationMessage();
        else
            message = paymentOperation.getOperationMessage();
        if (Integer.parseInt(paymentOperation.getErrorCode()) == ApplicationConstant.PAYMENT_ERROR_PENDING_TRANSACTION_MORE_THAN_40_MIN) {
            mPaymentErrorCode = paymentOperation.getErrorCode();
            showPendingTransactionDialog(paymentOperation.getOperationMessage(), true);
        } else
            showPendingTransactionDialog(message, false);

    }

    /**
     * Builds the error dialog on the shared builder. With showPayNow the positive button only
     * closes and the negative button retries through callPayNowAfterPendingTransaction; without it
     * a single OK button closes the dialog.
     */
    private void showPendingTransactionDialog(final String message, boolean showPayNow) {
        try {
            if (showPayNow) {
                builder.setTitle(R.string.Payment_Error_Details).setMessage(message).setCancelable(false)
                        .setPositiveButton(R.string.error_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.dialog_pay_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callPayNowAfterPendingTransaction();
                    }
                });
            } else {
                builder.setTitle(R.string.Payment_Error_Details).setMessage(message).setCancelable(false)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });
            }

            AlertDialog customProgressDialog = builder.create();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                customProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            customProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the payment for the installment stored by the last pay request, after a network
     * check; the flow then goes sync, confirmation dialog, gateway request, just like a fresh
     * request.
     */
    private void callPayNowAfterPendingTransaction() {
        try {
            if (networkStatus.isNetworkEnabled()) {
                bPayNowRequested = true;
                startPaymentModifySync(mStudentInstallmentNo, true);
            } else {
                Log.e("StudentFeesPaymentActivity","Network Not Found ");
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Provide Pay operation model for get payment details request
     *
     * @param studentInstallmentNo
     * @param paymentType
     * @return PaymentOperationModel
     */
    private PaymentOperationModel getPaymentDetailModel(Integer studentInstallmentNo, double amount, String paymentType) {
        PaymentOperationModel mPaymentOperationModel = new PaymentOperationModel();
        try {
            String androidID = new DeviceInfo(this).getDeviceID();
            String userName = mSessionManager.getLoggedInUserName();
            String password = mSessionManager.getPassword();

            try {
                // Reloads the student from the session's current id; the parent id sent below
                // comes from this record.
                student = mCentralDelegate.getStudentDetailsByStudentId(mSessionManager.getStudentId());
            } catch (BusinessException e) {
                Log.e("StudentFeesPaymentActivity", "error getting student ", e);
            }


            mPaymentOperationModel.setParentId(student.getParentId());
            mPaymentOperationModel.setDeviceUniqueNo(androidID);
            mPaymentOperationModel.setUserName(userName);
            mPaymentOperationModel.setPassword(password);
            mPaymentOperationModel.setPaymentType(paymentType);
            TransactionDetail mTransactionDetail = new TransactionDetail();
            mTransactionDetail.setAmount(amount + "");
            mPaymentOperationModel.setTransactionDetail(mTransactionDetail);
            mPaymentOperationModel.setPaymentCredentialDetail(null);
            // When showErrorMessage has stored the pending-transaction code, the request carries
            // error code 508. mPaymentErrorCode is assigned only in showErrorMessage, so the value
            // stays for later requests from this activity.
            if ((mPaymentErrorCode != "" || !mPaymentErrorCode.isEmpty()) && Integer.parseInt(mPaymentErrorCode) == ApplicationConstant.PAYMENT_ERROR_PENDING_TRANSACTION_MORE_THAN_40_MIN) {
                mPaymentOperationModel.setErrorCode("508");
            }

            CompositeStudentFeeModel mModel = mCentralDelegate.getStudentFeesByStudentId(studentId);
            mModel.setOrganizationId(mSessionManager.getOrganizationId());
            ArrayList<CompositeDuesDetails> compositeDuesList = new ArrayList<>();
            // Installment 0 selects past dues only; any other number selects the unpaid dues for
            // that installment. doneWithPaymentModifySync applies the same rule, so the
            // confirmation dialog and the request list the same dues.
            if (studentInstallmentNo == 0) {
                // It's for pay now request
                compositeDuesList = mCentralDelegate.getPastDuesDetailsByStudentId(mModel.getStudentFeeId());
            } else {
                // It's for pay all request
                compositeDuesList = mCentralDelegate.getUnpaidDuesDetailsByStudentId(mModel.getStudentFeeId(), studentInstallmentNo);
            }
            Log.e("StudentFeesPaymentActivity", "studentInstallmentNo   :::::::::::::::::::::::::: " + studentInstallmentNo);
            Log.e("StudentFeesPaymentActivity", "compositeDuesList SIZE :::::::::::::::::::::::::: " + compositeDuesList.size());
            mModel.setDuesDetails(compositeDuesList);
            mPaymentOperationModel.setCompositeStudentFeeModel(mModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPaymentOperationModel;
    }

    /**
     * Initialize payment according to paymentType
     *
     * @param paymentOperationModel
     */
    private void initiatePayment(PaymentOperationModel paymentOperationModel) {
        // Needs both the credentials and the transaction detail from the server; without either,
        // only a toast is shown.
        PaymentCredentialDetail paymentCredentialDetail = null;
        TransactionDetail transactionDetail = null;
        try {
            paymentCredentialDetail = paymentOperationModel.getPaymentCredentialDetail();
            transactionDetail = paymentOperationModel.getTransactionDetail();
            if (paymentCredentialDetail == null || transactionDetail == null) {
                Log.d("StudentFeesPaymentActivity", "Payment details not found from server");
                Toast.makeText(this, R.string.Payment_details_not_found, Toast.LENGTH_LONG).show();
            } else {
                // A missing payment type defaults to ATOM. Only ATOM launches a gateway, and the
                // logs are printed after the launch intent has been sent.
                if (paymentOperationModel != null)
                    if (paymentOperationModel.getPaymentType() == null)
                        paymentOperationModel.setPaymentType("ATOM");
                if (paymentOperationModel.getPaymentType().equalsIgnoreCase("ATOM")) {
                    // payment provider is ATOM
                    initiateAtomPayment(paymentCredentialDetail, transactionDetail);
                    printPaymentLogs(paymentOperationModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Perform payment for Atom payment provider
     *
     * @param paymentCredentialDetail
     * @param transactionDetail
     */
    private void initiateAtomPayment(PaymentCredentialDetail paymentCredentialDetail, TransactionDetail transactionDetail) {
        try {

            // Maps the server's credentials and transaction to the extras PayActivity reads, then
            // starts it with request code 1 so onActivityResult receives the outcome.
            Intent mainIntent = new Intent(this, PayActivity.class);
            mainIntent.putExtra("merchantId", paymentCredentialDetail.getMerchantId());
            mainIntent.putExtra("txnscamt", paymentCredentialDetail.getServiceCharge());
            mainIntent.putExtra("loginid", paymentCredentialDetail.getLoginId());
            mainIntent.putExtra("password", paymentCredentialDetail.getPassword());
            mainIntent.putExtra("prodid", paymentCredentialDetail.getProductId());
            mainIntent.putExtra("txncurr", paymentCredentialDetail.getCurrency());

            mainIntent.putExtra("clientcode", paymentCredentialDetail.getClientCode());
            // Customer account falls back to "00" when the server sends none.
            if (paymentCredentialDetail.getCustAccNo() != null && paymentCredentialDetail.getCustAccNo() != "")
                mainIntent.putExtra("custacc", paymentCredentialDetail.getCustAccNo());
            else
                mainIntent.putExtra("custacc", "00");
            mainIntent.putExtra("amt", transactionDetail.getAmount());
            mainIntent.putExtra("txnid", transactionDetail.getTransId());
            mainIntent.putExtra("date", transactionDetail.getTransactionDate());
            mainIntent.putExtra("ru", paymentCredentialDetail.getReturnUrl());

            //For Both NB as well as Debit card
            Log.d("StudentFeesPaymentActivity", "Payment Type  ::" + mPaymentMode);
            // NB, IMPS and ALL travel as a discriminator. CC and DC need one of the four listed
            // card networks and add channel INT, card type, card network and the surcharge flag
            // taken from udf1; other combinations only show a toast here.
            if (mPaymentMode.equalsIgnoreCase("NB") || mPaymentMode.equalsIgnoreCase("IMPS") || mPaymentMode.equalsIgnoreCase("ALL")) {
                Log.d("StudentFeesPaymentActivity","DEV - Payment Type  ::" + mPaymentMode);
                mainIntent.putExtra("discriminator", mPaymentMode);
            } else if (mPaymentMode.equalsIgnoreCase("CC") || mPaymentMode.equalsIgnoreCase("DC")) {
                if(mCardType.equalsIgnoreCase("RUPAY") || mCardType.equalsIgnoreCase("VISA") || mCardType.equalsIgnoreCase("MAESTRO")|| mCardType.equalsIgnoreCase("MASTER")) {
                    mainIntent.putExtra("channelid", "INT");
                    mainIntent.putExtra("cardtype", mPaymentMode);
                    mainIntent.putExtra("cardAssociate", mCardType);
                    mainIntent.putExtra("surcharge", paymentCredentialDetail.getUdf1());
                }
                else{
                    Toast.makeText(this, R.string.Please_select_Card_Type, Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(this, R.string.Please_select_Payment_option, Toast.LENGTH_LONG).show();
            }
            mainIntent.putExtra("signature_request", paymentCredentialDetail.getSignature_request());
            mainIntent.putExtra("signature_response", paymentCredentialDetail.getSignature_response());

            // Customer name, email, mobile and billing address are added only when the server
            // supplied them.
            if (paymentCredentialDetail.getCustName() != null)
                mainIntent.putExtra("customerName", paymentCredentialDetail.getCustName());
            if (paymentCredentialDetail.getCustEmail() != null)
                mainIntent.putExtra("customerEmailID", paymentCredentialDetail.getCustEmail());
            if (paymentCredentialDetail.getCustMobile() != null)
                mainIntent.putExtra("customerMobileNo", paymentCredentialDetail.getCustMobile());
            if (paymentCredentialDetail.getBillingAddress() != null)
                mainIntent.putExtra("billingAddress", paymentCredentialDetail.getBillingAddress());
            // udf4 carries the billing address whether or not it is null.
            mainIntent.putExtra("udf4", paymentCredentialDetail.getBillingAddress());
            mainIntent.putExtra("optionalUdf9", "OPTIONAL DATA 1");
            Log.d("StudentFeesPaymentActivity", "DEV - Payment INPUT in intent  ::" + mainIntent.toString());
            startActivityForResult(mainIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a products XML string from the comma-separated entries below, each giving id, name
     * and amount plus up to five optional params, and returns it without the XML declaration. The
     * amnt argument is overwritten with the running total, e.g. 250 + 250 = 500, and that total is
     * only logged.
     */
    private String createXmlForProducts(String amnt) throws Exception {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        Document doc = null;

        documentBuilder = documentBuilderFactory.newDocumentBuilder();
        doc = documentBuilder.newDocument();

        int total = 0;

        // Format : "id,name,amount,param1,param2,param3,param4,param5"
        // Here param's are optional you can pass any one or more value as parameter.
        ArrayList<String> products = new ArrayList<String>();
        products.add("1,One,250,1,2");
        products.add("2,Two,250,1,2,3,4,5");

        Element mainElement = doc.createElement("products");
        doc.appendChild(mainElement);

        for (String p : products) {
            String[] product = p.split(",");

            Element childElement = doc.createElement("product");
            mainElement.appendChild(childElement);

            Element id = doc.createElement("id");
            id.appendChild(doc.createTextNode(product[0]));
            childElement.appendChild(id);

            Element name = doc.createElement("name");
            name.appendChild(doc.createTextNode(product[1]));
            childElement.appendChild(name);

            Element amount = doc.createElement("amount");
            amount.appendChild(doc.createTextNode(product[2]));
            childElement.appendChild(amount);

            // Amounts must be integer text, since Integer.parseInt throws NumberFormatException on
            // a value such as 250.50.
            total = total + Integer.parseInt(product[2]);
            amnt = Integer.toString(total);
            //Here we are checking for optional parameters.
            if (product.length > 3) {
                Element param1 = doc.createElement("param1");
                param1.appendChild(doc.createTextNode(product[3]));
                childElement.appendChild(param1);
            }
            if (product.length > 4) {
                Element param2 = doc.createElement("param2");
                param2.appendChild(doc.createTextNode(product[4]));
                childElement.appendChild(param2);
            }
            if (product.length > 5) {
                Element param3 = doc.createElement("param3");
                param3.appendChild(doc.createTextNode(product[5]));
                childElement.appendChild(param3);
            }
            if (product.length > 6) {
                Element param4 = doc.createElement("param4");
                param4.appendChild(doc.createTextNode(product[6]));
                childElement.appendChild(param4);
            }
            if (product.length > 7) {
                Element param5 = doc.createElement("param5");
                param5.appendChild(doc.createTextNode(product[7]));
                childElement.appendChild(param5);
            }
        }

        System.out.println("Total Amount :::" + amnt);
        String str = "";
        try {
            //set up a transformer
            TransformerFactory transfac = TransformerFactory.newInstance();
            Transformer trans = transfac.newTransformer();

            //create string from xml tree
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            DOMSource source = new DOMSource(doc);
            trans.transform(source, result);
            sw.flush();
            str = sw.toString();
            // Drop the XML declaration
            String[] splitData = str.split("\\?");
            str = splitData[2].substring(1, splitData[2].length());
            Log.e("StudentFeesPaymentActivity","Product XML : " + str);

        } catch (TransformerException e) {
            e.printStackTrace();
            return null;
        }
        return str;
    }

    /**
     * Sync Student payment details from server
     *
     * @param studentInstallmentNo
     */
    private void startPaymentModifySync(int studentInstallmentNo, boolean bPayRequested) {
        bPaymentModifySyncRequested = true;
        mCustomProgressDialog.show();
        try {
            if (bPayRequested)
                mStudentInstallmentNo = studentInstallmentNo;
            new StartModifyFeesOperation().execute(mStudentInstallmentNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the UI thread after a successful fees sync. For a pay request it reloads the fees
     * and opens the confirmation dialog with the matching dues, or shows a toast when none are
     * left; otherwise it refreshes the fee list fragment and the history menu item.
     */
    private void doneWithPaymentModifySync(int studentInstallmentNo) {
        mCustomProgressDialog.dismiss();
        // Get all unpaid details and show confirmation dialog to user
        if (bPayNowRequested) {
            try {
                CompositeStudentFeeModel modelStudentFees = mCentralDelegate.getStudentFeesByStudentId(studentId);
                ArrayList<CompositeDuesDetails> compositeDuesDetails = new ArrayList<CompositeDuesDetails>();
                if (studentInstallmentNo > 0) {
                    compositeDuesDetails = mCentralDelegate.getUnpaidDuesDetailsByStudentId(modelStudentFees.getStudentFeeId(), studentInstallmentNo);
                } else {
                    compositeDuesDetails = mCentralDelegate.getPastDuesDetailsByStudentId(modelStudentFees.getStudentFeeId());
                }

                if (compositeDuesDetails != null && compositeDuesDetails.size() > 0) {
                    showConfirmationDialog(compositeDuesDetails, studentInstallmentNo);
                } else {
                    //No dues Found
                    Log.e("StudentFeesPaymentActivity","compositeDuesDetails List is Empty");
                    Toast.makeText(StudentFeesPaymentActivity.this, R.string.No_dues_found_please_try_again_later, Toast.LENGTH_LONG).show();
                }
            } catch (BusinessException be) {
                be.printStackTrace();
            }

        } else {
            // Don't show any dialog if only Get Fees Details request made by user.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.students_fees_payment_container);

            if (fragment != null) {
                StudentFeesPaymentsFragment mStudentFeesPaymentsFragment = (StudentFeesPaymentsFragment) fragment;
                mStudentFeesPaymentsFragment.refreshFragment();
                refreshMenuItem();
            }
        }
    }

    /**
     * Same visibility rule as onPrepareOptionsMenu, applied only once the menu item has been
     * created.
     */
    private void refreshMenuItem() {
        try {
            if (mPaymentHistory != null && mSessionManager != null) {
                if (mSessionManager.getMerchantId().equalsIgnoreCase("") || mSessionManager.getMerchantId().isEmpty() || !getPaymentFeatureActiveStatus())
                    mPaymentHistory.setVisible(false);
                else
                    mPaymentHistory.setVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the dues to be paid, their total and the gateway inputs. The spinner listeners write
     * the chosen mode into fields read later by initiateAtomPayment, and the confirm button starts
     * GetPaymentOperation only when the current provider's inputs are complete.
     */
    private void showConfirmationDialog(final ArrayList<CompositeDuesDetails> compositeDuesDetails, int studentInstallmentNo) {
        final Dialog dialog = new Dialog(StudentFeesPaymentActivity.this);
        // On API 24 and above the system title is dropped and the layout's own title row is shown
        // instead; below that the title row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.payment_custom_confirmation_popup);
        dialog.setTitle(R.string.Please_Confirm_Payment_details);
        dialog.setCancelable(false);
        final TextView txtPaymentAmount = (TextView) dialog.findViewById(R.id.txtPaymentAmount);
        final ListView listDialog = (ListView) dialog.findViewById(R.id.popup_installments_list);
        LinearLayout llyDialogTitle = dialog.findViewById(R.id.ll_dialog_title);
        TextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
        Spinner spIPayPaymentOptions = (Spinner) dialog.findViewById(R.id.spIPayPaymentOption);
        final TextInputLayout txtPaymentEmailAddress = (TextInputLayout) dialog.findViewById(R.id.txtPaymentEmailAddress);
        final TextInputLayout txtPaymentContactNumber = (TextInputLayout) dialog.findViewById(R.id.txtPaymentContactNumber);
        txtPaymentEmailAddress.setHint(getString(R.string.payment_email_address));
        txtPaymentContactNumber.setHint(getString(R.string.payment_contact_number));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            llyDialogTitle.setVisibility(View.VISIBLE);
            txtDialogTitle.setText(R.string.payment_confirmation_title);
        } else {
            llyDialogTitle.setVisibility(View.GONE);
        }

        // The total counts only dues with a positive fee amount, each reduced to its outstanding
        // part by getTotalFeesTobePaid; e.g. outstanding 740 and 500 give 1240.0. The amount line
        // is filled only when the total is positive.
        double dAmounts = 0.0;
        for (int j = 0; j < compositeDuesDetails.size(); j++) {
            if (compositeDuesDetails.get(j).getFeeAmount() > 0.0) {
                int mAmount = getTotalFeesTobePaid(compositeDuesDetails.get(j));
                dAmounts += mAmount;
            }
        }
        if (dAmounts > 0.0)
            txtPaymentAmount.setText(getString(R.string.payment_amount) + getString(R.string.Rs) + " " + dAmounts);
        CircleImageView imageView = (CircleImageView) dialog.findViewById(R.id.img_student_profile);
        imageView.setImageResource(R.drawable.ic_launcher);
        final CustomListAdapterDialog mCusCustomListAdapterDialog = new CustomListAdapterDialog(this, compositeDuesDetails);
        listDialog.setAdapter(mCusCustomListAdapterDialog);
        Button buttonOk = (Button) dialog.findViewById(R.id.dialogButtonConfirm);
        Button buttonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spPaymentOption);
        final Spinner spinner_cardType = (Spinner) dialog.findViewById(R.id.spCardType);
        // Installment number and total travel together as one double array because
        // GetPaymentOperation takes a double[]; it turns element 0 back into an int.
        final double[] arrValues = {studentInstallmentNo, dAmounts};

        // ATOM shows the mode and card spinners; IPAY88 shows email, contact number and its own
        // method spinner instead.
        if (getPaymentType(mSessionManager.getOrganizationId()).equalsIgnoreCase("ATOM")) {
            spinner.setVisibility(View.VISIBLE);
            spinner_cardType.setVisibility(View.VISIBLE);
            txtPaymentEmailAddress.setVisibility(View.GONE);
            txtPaymentContactNumber.setVisibility(View.GONE);
            spIPayPaymentOptions.setVisibility(View.GONE);
        } else if (getPaymentType(mSessionManager.getOrganizationId()).equalsIgnoreCase("IPAY88")) {
            txtPaymentEmailAddress.setVisibility(View.VISIBLE);
            txtPaymentContactNumber.setVisibility(View.VISIBLE);
            spIPayPaymentOptions.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);
            spinner_cardType.setVisibility(View.GONE);
        }

        // Show profile picture
        Utilities.setStudentImage(StudentFeesPaymentActivity.this, mSessionManager.getStudentId(), imageView);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 clears the mode. The card-type spinner is visible only for CC and DC,
                // and any position past 5 falls back to ALL.
                switch (spinner.getSelectedItemPosition()) {
                    case 0:
                        mPaymentMode = "";
                        break;
                    case 1:
                        mPaymentMode = "NB";
                        spinner_cardType.setVisibility(View.GONE);
                        break;
                    case 2:
                        mPaymentMode = "IMPS";
                        spinner_cardType.setVisibility(View.GONE);
                        break;
                    case 3:
                        mPaymentMode = "CC";
                        spinner_cardType.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mPaymentMode = "DC";
                        spinner_cardType.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mPaymentMode = "ALL";
                        spinner_cardType.setVisibility(View.GONE);
                        break;
                    default:
                        mPaymentMode = "ALL";
                        spinner_cardType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spinner_cardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the card type; positions 1 to 4 set the four network names
                // that initiateAtomPayment checks for. Other positions keep the previous value.
                switch(spinner_cardType.getSelectedItemPosition()) {
                    case 0:
                        mCardType="";
                        break;
                    case 1:
                        mCardType = "VISA";
                        break;
                    case 2:
                        mCardType = "MAESTRO";
                        break;
                    case 3:
                        mCardType = "MASTER";
                        break;
                    case 4:
                        mCardType = "RUPAY";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spIPayPaymentOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // iPay88 payment method codes
                switch (spIPayPaymentOptions.getSelectedItemPosition()) {
                    case 0:
                        miPayPaymentMode = "";
                        break;
                    case 1:
                        miPayPaymentMode = "2";
                        break;
                    case 2:
                        miPayPaymentMode = "6";
                        break;
                    case 3:
                        miPayPaymentMode = "8";
                        break;
                    case 4:
                        miPayPaymentMode = "10";
                        break;
                    case 5:
                        miPayPaymentMode = "14";
                        break;
                    case 6:
                        miPayPaymentMode = "15";
                        break;
                    case 7:
                        miPayPaymentMode = "16";
                        break;
                    case 8:
                        miPayPaymentMode = "20";
                        break;
                    case 9:
                        miPayPaymentMode = "22";
                        break;
                    case 10:
                        miPayPaymentMode = "100";
                        break;
                    case 11:
                        miPayPaymentMode = "102";
                        break;
                    case 12:
                        miPayPaymentMode = "103";
                        break;
                    case 13:
                        miPayPaymentMode = "48";
                        break;
                }
                Log.e("StudentFeesPaymentActivity  iPay88 Payment Mode selected ::::   ", miPayPaymentMode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ATOM checks run in this order: CC or DC without a card type gives a toast; NB,
                // IMPS or ALL starts the request and closes; CC or DC with a listed card starts
                // the request and closes; anything else gives a toast. The dialog stays open after
                // every toast so the choice can be corrected.
                if (getPaymentType(mSessionManager.getOrganizationId()).equalsIgnoreCase("ATOM")) {
                    // Payment via ATOM
                    Log.d("StudentFeesPaymentActivity", "Payment Type  ::" + mPaymentMode);
                    if (mPaymentMode == "")
                        Toast.makeText(StudentFeesPaymentActivity.this, R.string.Please_select_Payment_option, Toast.LENGTH_LONG).show();
                    if ((mPaymentMode.equalsIgnoreCase("CC") || mPaymentMode.equalsIgnoreCase("DC")) && mCardType == "") {
                        Toast.makeText(StudentFeesPaymentActivity.this, R.string.Please_select_Card_Type, Toast.LENGTH_LONG).show();
                    } else if (mPaymentMode.equalsIgnoreCase("NB") || mPaymentMode.equalsIgnoreCase("IMPS") || mPaymentMode.equalsIgnoreCase("ALL")) {
                        new GetPaymentOperation().execute(arrValues);
                        dialog.dismiss();
                    } else if (mPaymentMode.equalsIgnoreCase("CC") || mPaymentMode.equalsIgnoreCase("DC")) {
                        if(mCardType.equalsIgnoreCase("RUPAY") || mCardType.equalsIgnoreCase("VISA") || mCardType.equalsIgnoreCase("MAESTRO")|| mCardType.equalsIgnoreCase("MASTER")) {
                            new GetPaymentOperation().execute(arrValues);
                            dialog.dismiss();
                        }
                        else  {
                            Toast.makeText(StudentFeesPaymentActivity.this, R.string.Please_select_Card_Type, Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        Toast.makeText(StudentFeesPaymentActivity.this, R.string.Please_select_Payment_option, Toast.LENGTH_LONG).show();
                    }
                } else if (getPaymentType(mSessionManager.getOrganizationId()).equalsIgnoreCase("IPAY88")) {
                    // IPAY88 path: email and mobile number are both required and each is flagged
                    // inline on its own field; with both present a payment method must also be
                    // chosen before the request starts.
                    mEmailAddress = txtPaymentEmailAddress.getEditText().getText().toString();
                    mMobileNumber = txtPaymentContactNumber.getEditText().getText().toString();

                    if (mEmailAddress.isEmpty()) {
                        txtPaymentEmailAddress.setError(getString(R.string.payment_email_address_validation));
                    } else {
                        txtPaymentEmailAddress.setErrorEnabled(false);
                    }

                    if (mMobileNumber.isEmpty()) {
                        txtPaymentContactNumber.setError(getString(R.string.payment_contact_number_validation));
                    } else {
                        txtPaymentContactNumber.setErrorEnabled(false);
                    }


                    if (mEmailAddress.isEmpty() || mEmailAddress == "" || mMobileNumber.isEmpty() || mMobileNumber == "") {
                        // Show error message if data are not completed
                        Toast.makeText(StudentFeesPaymentActivity.this, R.string.payment_ipay88_error, Toast.LENGTH_LONG).show();
                    } else {
                        if (miPayPaymentMode != "") {
                            new GetPaymentOperation().execute(arrValues);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(StudentFeesPaymentActivity.this, R.string.Please_select_Payment_option, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sizes a ListView to show all rows without scrolling by measuring every row and adding the
     * dividers, e.g. three 60px rows with 2px dividers give 180 + 4 = 184px. Returns false when
     * the list has no adapter.
     */
    public static class UIUtils {
        public static boolean setListViewHeightBasedOnItems(ListView listView) {
            ListAdapter listAdapter = listView.getAdapter();

            if (listAdapter != null) {
                int numberOfItems = listAdapter.getCount();

                // Get total height of all items.
                int totalItemsHeight = 0;
                for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                    View item = listAdapter.getView(itemPos, null, listView);
                    // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
                    // height rather than one limited by the list.
                    item.measure(0, 0);
                    int itemHeight = item.getMeasuredHeight();
                    totalItemsHeight += itemHeight;
                }

                // Get total height of all item dividers.
                int totalDividersHeight = listView.getDividerHeight() *
                        (numberOfItems - 1);

                // Set list height.
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalItemsHeight + totalDividersHeight;
                listView.setLayoutParams(params);
                listView.requestLayout();

                return true;

            } else {
                return false;
            }

        }


    }

    /**
     * Adapter for the confirmation dialog's dues list. Each row shows the fee head, the due date
     * reformatted by DateUtility, and the outstanding amount from getTotalFeesTobePaid, the same
     * per-due figure used for the dialog total.
     */
    public class CustomListAdapterDialog extends BaseAdapter {
        private ArrayList<CompositeDuesDetails> listData;
        private LayoutInflater layoutInflater;

        public CustomListAdapterDialog(Context aContext, ArrayList<CompositeDuesDetails> listData) {
            this.listData = listData;
            layoutInflater = LayoutInflater.from(aContext);
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused through the ViewHolder tag, so findViewById runs
            // only for newly created rows.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.payment_confirmation_popup_list_item, null);
                holder = new ViewHolder();
                holder.paymentHeadName = (TextView) convertView.findViewById(R.id.paymentHeadName);
                holder.paymentDate = (TextView) convertView.findViewById(R.id.paymentDate);
                holder.lateOrDiscountAmount = (TextView) convertView.findViewById(R.id.lateOrDiscountAmount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.paymentHeadName.setText(listData.get(position).getFeeHeadName());
            holder.paymentDate.setText(DateUtility.getDateObjectPaternFromDashYYMMDDToHifenDDMMYY(listData.get(position).getDueDate()));
            holder.lateOrDiscountAmount.setText("" + getTotalFeesTobePaid(listData.get(position)));
            return convertView;
        }

        class ViewHolder {
            TextView paymentHeadName;
            TextView paymentDate;
            TextView lateOrDiscountAmount;
        }
    }

    /**
     * Outstanding amount of one due: fee plus late fee, minus paid, discount, late fee paid, late
     * fee discount and scheme discount, truncated toward zero. Example: 1000 + 50 − 200 − 100 − 0
     * − 10 − 0 = 740.0 gives 740; 740.9 also gives 740. Returns 0 if a getter throws.
     */
    private int getTotalFeesTobePaid(CompositeDuesDetails feesObject) {
        int feesArrear = 0;
        try {
            Double dFees = feesObject.getFeeAmount() + feesObject.getLateFeesAmount() - feesObject.getPaidAmount() - feesObject.getDiscountAmount() - feesObject.getLateFeesPaid() - feesObject.getLateFeesDiscount() - feesObject.getSchemeDiscountAmount();
            feesArrear = dFees.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feesArrear;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            Log.d("StudentFeesPaymentActivity", "RESULTCODE--->" + resultCode);
            Log.d("StudentFeesPaymentActivity", "REQUESTCODE--->" + requestCode);
            Log.d("StudentFeesPaymentActivity", "RESULT_OK--->" + RESULT_OK);
            // Any returning result goes to the Atom handler while the provider is ATOM;
            // requestCode is only logged, not checked.
            if (getPaymentType(mSessionManager.getOrganizationId()).equalsIgnoreCase("ATOM")) {
                postAtomPaymentResponse(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postAtomPaymentResponse(int requestCode, int resultCode, Intent data) {

        // Nothing is shown when data is null. Otherwise the gateway's status text appears in a
        // dialog, and saving and posting the response both wait for its OK button.
        if (data != null) {
            try {
                String message = data.getStringExtra("status");
                // Keys and values are parallel arrays: resValue[i] belongs to resKey[i], so both
                // must have the same length for the loops here and in
                // getTransactionModelFromHashMap.
                final String[] resKey = data.getStringArrayExtra(
                        "responseKeyArray");
                final String[] resValue = data.getStringArrayExtra(
                        "responseValueArray");

                // Just to show the response
                if (resKey != null && resValue != null) {

                    for (int i = 0; i < resKey.length; i++)
                        Log.d("StudentFeesPaymentActivity", "  " + i + " resKey : " + resKey[i] + " resValue : " + resValue[i]);
                }

                Log.d("StudentFeesPaymentActivity", "RECEIVED BACK--->" + message);
                // A null status with RESULT_OK is replaced by a generic error message; with other
                // result codes a null message is passed on as it is.
                if (message == null && resultCode == RESULT_OK) {
                    message = getString(R.string.Error_Occurred_Please_try_again);
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                        .setTitle(R.string.payment_transaction_status)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The response is saved locally first because PostPaymentOperation
                                // reads the local store, not the model passed to it.
                                if (resKey != null && resValue != null) {
                                    addTransactionResponse(resKey, resValue);


                                    // Set so the sync-end handler hides the progress dialog for
                                    // the sync that follows this post.
                                    bPaymentModifySyncRequested = true;
                                    new PostPaymentOperation().execute(getTransactionModelFromHashMap(resKey, resValue));
                                }
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores one response model built from the arrays in the local transaction store; exceptions
     * are only logged, so a failed save still lets the post run.
     */
    private void addTransactionResponse(String[] resKey, String[] resValue) {
        try {
            ArrayList<TransactionResponseModel> transactionResponseModels = new ArrayList<>();
            transactionResponseModels.add(getTransactionModelFromHashMap(resKey, resValue));
            mCentralDelegate.addPaymentTransactionResponse(transactionResponseModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies known gateway keys into a model for the session's student and organization, matching
     * keys case-insensitively; unknown keys are ignored and a repeated key keeps its last value.
     * merchant_id, amt and surcharge are parsed as doubles, so non-numeric text there throws
     * NumberFormatException.
     */
    private TransactionResponseModel getTransactionModelFromHashMap(final String[] resKey, final String[] resValue) {
        TransactionResponseModel mModel = new TransactionResponseModel();
        mModel.setStudentId(mSessionManager.getStudentId());
        mModel.setOrganizationId(mSessionManager.getOrganizationId());

        for (int k = 0; k < resKey.length; k++) {
            if (resKey[k].equalsIgnoreCase("merchant_id"))
                mModel.setMerchant_id(Double.parseDouble(resValue[k]));

            if (resKey[k].equalsIgnoreCase("udf9"))
                mModel.setUdf9(resValue[k]);

            if (resKey[k].equalsIgnoreCase("udf6"))
                mModel.setUdf6(resValue[k]);

            if (resKey[k].equalsIgnoreCase("udf5"))
                mModel.setUdf5(resValue[k]);

            if (resKey[k].equalsIgnoreCase("udf4"))
                mModel.setUdf4(resValue[k]);

            if (resKey[k].equalsIgnoreCase("udf3"))
                mModel.setUdf3(resValue[k]);

            if (resKey[k].equalsIgnoreCase("udf2"))
                mModel.setUdf2(resValue[k]);

            if (resKey[k].equalsIgnoreCase("udf1"))
                mModel.setUdf1(resValue[k]);

            if (resKey[k].equalsIgnoreCase("CardNumber"))
                mModel.setCardNumber(resValue[k]);

            if (resKey[k].equalsIgnoreCase("amt"))
                mModel.setAmt(Double.parseDouble(resValue[k]));

            if (resKey[k].equalsIgnoreCase("ipg_txn_id"))
                mModel.setIpg_txn_id(resValue[k]);

            if (resKey[k].equalsIgnoreCase("clientcode"))
                mModel.setClientcode(resValue[k]);

            if (resKey[k].equalsIgnoreCase("mmp_txn"))
                mModel.setMmp_txn(resValue[k]);

            if (resKey[k].equalsIgnoreCase("date"))
                mModel.setDate(resValue[k]);

            // Surcharge can come back blank, so it is parsed only when it has text after trimming.
            if (resKey[k].equalsIgnoreCase("surcharge") && resValue[k] != null && !resValue[k].trim().isEmpty())
                mModel.setSurcharge(Double.parseDouble(resValue[k]));

            if (resKey[k].equalsIgnoreCase("desc"))
                mModel.setDesc(resValue[k]);

            if (resKey[k].equalsIgnoreCase("bank_name"))
                mModel.setBank_name(resValue[k]);

            if (resKey[k].equalsIgnoreCase("discriminator"))
                mModel.setDiscriminator(resValue[k]);

            if (resKey[k].equalsIgnoreCase("auth_code"))
                mModel.setAuth_code(resValue[k]);

            // mer_txn fills both the merchant transaction field and the model's transaction id.
            if (resKey[k].equalsIgnoreCase("mer_txn")) {
                mModel.setMer_txn(resValue[k]);
                mModel.setTransactionId(resValue[k]);
            }

            if (resKey[k].equalsIgnoreCase("bank_txn"))
                mModel.setBank_txn(resValue[k]);

            if (resKey[k].equalsIgnoreCase("prod"))
                mModel.setProd(resValue[k]);

            if (resKey[k].equalsIgnoreCase("f_code"))
                mModel.setF_code(resValue[k]);

            if (resKey[k].equalsIgnoreCase("signature"))
                mModel.setSignature(resValue[k]);

        }
        // Every model built here starts with sync status UNSYNC, whatever the gateway returned.
        mModel.setSync_status("UNSYNC");

        return mModel;
    }

    /**
     * Pay Now from the fee list fragment uses installment 0, so the dialog lists past dues only; a
     * network connection is required before anything starts.
     */
    @Override
    public void onPayNowClicked() {
        try {
            if (networkStatus.isNetworkEnabled()) {

                bPayNowRequested = true;
                startPaymentModifySync(0, true);
            } else {
                Log.e("StudentFeesPaymentActivity",getString(R.string.Network_not_found));
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pays the unpaid dues of the given installment after a network check; payNowActionListener
     * from the adapter takes the same path.
     */
    @Override
    public void onPayAllClicked(int studentInstallmentNo) {
        try {
            if (networkStatus.isNetworkEnabled()) {
                bPayNowRequested = true;

                startPaymentModifySync(studentInstallmentNo, true);
            } else {
                Log.e("StudentFeesPaymentActivity","Network Not Found ");
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payNowActionListener(int studentInstallmentNo) {
        // Pay Now clicked
        try {
            if (networkStatus.isNetworkEnabled()) {
                bPayNowRequested = true;

                startPaymentModifySync(studentInstallmentNo, true);
            } else {
                Log.e("StudentFeesPaymentActivity","Network Not Found ");
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches PayActivity with a fixed literal card payment (CC, VISA, surcharge NO) instead of
     * server values, with request code 1.
     */
    private void initiateHardProductionPayment() {
        try {
            Intent mainIntent = new Intent(this, PayActivity.class);
            mainIntent.putExtra("merchantId", "YOUR_MERCHANT_ID");
            mainIntent.putExtra("txnscamt", "0");
            mainIntent.putExtra("loginid", "YOUR_MERCHANT_ID");
            mainIntent.putExtra("password", "YOUR_PASSWORD");
            mainIntent.putExtra("prodid", "YOUR_PRODUCT_ID");
            mainIntent.putExtra("txncurr", "INR");
            mainIntent.putExtra("clientcode", encodeBase64UTF8("YOUR_CLIENT_CODE"));
            mainIntent.putExtra("custacc", "1234567890");
            mainIntent.putExtra("amt", "50.000");
            mainIntent.putExtra("txnid", "1234567890123456565DFFEFDF");
            mainIntent.putExtra("date", "29/05/2017 13:30:00");
            mainIntent.putExtra("ru", "https://payment.atomtech.in/mobilesdk/param");
            mainIntent.putExtra("channelid", "INT");
            mainIntent.putExtra("cardtype", "CC");
            mainIntent.putExtra("cardAssociate", "VISA");
            mainIntent.putExtra("surcharge", "NO");
            mainIntent.putExtra("customerName", "Sample Customer");
            mainIntent.putExtra("customerEmailID", "customer@mail.example");
            mainIntent.putExtra("customerMobileNo", "0000000000");
            mainIntent.putExtra("billingAddress", "Pune");
            mainIntent.putExtra("optionalUdf9", "OPTIONAL DATA 2");
            Log.e("StudentFeesPaymentActivity", " +++++++++++++++++     " + mainIntent.toString());
            startActivityForResult(mainIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the UTF-8 bytes of value in Base64, or null for null input or an encoding failure.
     * Base64.DEFAULT wraps long output and ends it with a newline.
     */
    public static String encodeBase64UTF8(String value) {
        if (value != null) {
            try {
                return Base64.encodeToString(value.getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                Log.e("StudentFeesPaymentActivity", "" + e.fillInStackTrace());
                return null;
            }
        }
        return null;
    }

    /**
     * Plain refresh: clears bPayNowRequested and runs the sync without an installment, so the
     * task's installment field stays 0 and its end only refreshes the fragment. Without a network
     * only a toast is shown.
     */
    public void startFeesSync() {
        try {
            if (networkStatus.isNetworkEnabled()) {
                bPayNowRequested = false;
                new StartModifyFeesOperation().execute();
            } else {
                Log.e("StudentFeesPaymentActivity","Network Not Found ");
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }

    /**
     * iPay88 result callback. Each outcome logs its details and overwrites the static status text
     * and transactionResponseModel, tagged success_00, failed, canceled or requery.
     */
    private static class Del implements IpayResultDelegate, Serializable {
        private final Context ctx;

        public Del(final Context ctx) {
            this.ctx = ctx;
        }

        public Del() {
            this.ctx = null;
        }

        @Override
        public void onPaymentSucceeded(String transId, String refNo,
                                       String amount, String remark, String authCode) {
            String transDetails = " Payment Succeeded ++++++++++ \n\n" +
                    " TransId  ::  " + transId + "\n" +
                    " RefNo    ::   " + refNo + "\n" +
                    " Amount ::   " + amount + "\n" +
                    " Remark ::   " + remark + "\n" +
                    " AuthCode ::  " + authCode;
            Log.e("StudentFeesPaymentActivity",transDetails);

            status = transDetails;

            transactionResponseModel = new TransactionResponseModel("success_00", transId, refNo, amount, authCode, remark,
                    "", "", "", "", "", "", "");
        }

        @Override
        public void onPaymentFailed(String transId, String refNo,
                                    String amount, String remark, String errDesc) {
            String transDetails = " Payment Failed ++++++++++ \n\n" +
                    " TransId  ::  " + transId + "\n" +
                    " RefNo    ::   " + refNo + "\n" +
                    " Amount ::   " + amount + "\n" +
                    " Remark ::   " + remark + "\n" +
                    " ErrDesc ::  " + errDesc;
            Log.e("StudentFeesPaymentActivity",transDetails);


            status = transDetails;

            transactionResponseModel = new TransactionResponseModel("failed", transId, refNo, amount, "", remark,
                    "", errDesc, "", "", "", "", "");
        }

        @Override
        public void onPaymentCanceled(String transId, String refNo,
                                      String amount, String remark, String errDesc) {
            String transDetails = " Payment Canceled ++++++++++ \n\n" +
                    " TransId  ::  " + transId + "\n" +
                    " RefNo    ::   " + refNo + "\n" +
                    " Amount ::   " + amount + "\n" +
                    " Remark ::   " + remark + "\n" +
                    " ErrDesc ::  " + errDesc;
            Log.e("StudentFeesPaymentActivity",transDetails);

            status = transDetails;

            transactionResponseModel = new TransactionResponseModel("canceled", transId, refNo, amount, "", remark,
                    "", errDesc, "", "", "", "", "");
        }

        @Override
        public void onRequeryResult(String merchantCode, String refNo,
                                    String amount, String result) {
            String transDetails = " Requery Result ++++++++++ \n\n" +
                    " MerchantCode  ::  " + merchantCode + "\n" +
                    " RefNo    ::   " + refNo + "\n" +
                    " Amount ::   " + amount + "\n" +
                    " Result ::   " + result;
            Log.e("StudentFeesPaymentActivity",transDetails);


            status = transDetails;

            transactionResponseModel = new TransactionResponseModel("requery", "", refNo, amount, "", "",
                    "", "", result, "", "", "", "");
        }
    }

    /**
     * Replaces the fee list with the installment's detail fragment and puts the change on the back
     * stack, so Back returns to the list.
     */
    @Override
    public void loadNextFragment(
            int installmentNO,
            String monthYear, String totalAmountWithLateFees,
            String paidAmount, String pendingAmount,
            String installmentStatus) {

        StudentPaymentDetailsFragment fragment =
                StudentPaymentDetailsFragment.newInstance(
                        studentId, installmentNO, monthYear,
                        totalAmountWithLateFees, paidAmount, pendingAmount, installmentStatus);

        // Start the new fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.students_fees_payment_container, fragment)
                .addToBackStack("StudentPaymentDetailsFragment").commit();
    }

    /**
     * Sync progress callbacks are forwarded to updateUIBySyncProgressStatus, which owns the bar's
     * state changes.
     */
    @Override
    public void onSyncProgressStatus(int status, String syncProgressMessage, int progress) {
        Log.d("StudentFeesPaymentActivity"," onSyncProgressStatus called ");
        updateUIBySyncProgressStatus(status, syncProgressMessage, progress);
    }

    /**
     * Binds the bottom sync bar; tapping it opens a dialog with the last sync details and the
     * matching status icon.
     */
    private void setUpSyncBottomBar() {
        mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
        mTxtLastSync = (TextView) findViewById(R.id.lastsync);
        mTxtLastSync.setSelected(true);
        mSyncStatusIcon = (ImageView) findViewById(R.id.imgSyncStatusIcon);
        mSyncProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mRelLastSyncBar.setBackgroundColor(ContextCompat.getColor(this, R.color.payment_color));
        mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtilities.showLastSyncDetailsDialog(StudentFeesPaymentActivity.this,
                            getString(R.string.device_last_sync_details),
                            getLastSyncDialogMessage(), getLastSyncStatusIcon());
                } catch (Exception e) {
                    Log.e("StudentFeesPaymentActivity",e.getMessage());
                }

            }
        });
    }

    /**
     * Updates the sync bar for each sync state: in progress shows a white spinner and the message
     * with a percentage, e.g. "Syncing 40%"; end states show an icon and the last-sync text. On
     * any end state a payment-started sync hides the progress dialog once and clears
     * bPaymentModifySyncRequested.
     */
    private void updateUIBySyncProgressStatus(int status, String syncProgressMessage, int progress) {
        Log.e("StudentFeesPaymentActivity"," Status "+status+"  Message  :: "+syncProgressMessage+" Progress  :: "+ progress);
        switch (status) {
            case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS:
                // sync in progress
                mSyncStatusIcon.setVisibility(View.INVISIBLE);
                mTxtLastSync.setText(syncProgressMessage + " " + progress + "%");
                mSyncProgressBar.setVisibility(View.VISIBLE);
                mSyncProgressBar.getIndeterminateDrawable().setColorFilter(
                        Color.WHITE,
                        android.graphics.PorterDuff.Mode.MULTIPLY);
                break;
            case ApplicationConstant.SYNC_STATUS_FAILED:
                // sync failed
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.
                        setImageDrawable(getResources().
                                getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                if (bPaymentModifySyncRequested) {
                    showProgressDialog(false, getString(R.string.progress_please_wait));
                    bPaymentModifySyncRequested = false;
                }
                break;
            case ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE:
                // sync failed due to network problem
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.
                        setImageDrawable(
                                getResources().getDrawable(R.drawable.sync_failed_network_problem));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                if (bPaymentModifySyncRequested) {
                    showProgressDialog(false, getString(R.string.progress_please_wait));
                    bPaymentModifySyncRequested = false;
                }
                break;
            case ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL:
                // sync successfully completed
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.
                        setImageDrawable(getResources().
                                getDrawable(R.drawable.sync_success));
                showLastSync();
                try {
                    if (bPaymentModifySyncRequested) {
                        showProgressDialog(false, getString(R.string.progress_please_wait));
                        bPaymentModifySyncRequested = false;
                    }
                    // Refresh whichever payment fragment is shown
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.students_fees_payment_container);

                    if (fragment != null) {
                        // Either fragment type can sit in the container: the list after start, or
                        // the details fragment after loadNextFragment, so each is checked before
                        // casting.
                        if (fragment instanceof StudentFeesPaymentsFragment) {
                            StudentFeesPaymentsFragment mStudentFeesPaymentsFragment = (StudentFeesPaymentsFragment) fragment;
                            mStudentFeesPaymentsFragment.refreshFragment();
                        }

                        if (fragment instanceof StudentPaymentDetailsFragment) {
                            StudentPaymentDetailsFragment mStudentPaymentDetailsFragment = (StudentPaymentDetailsFragment) fragment;
                            mStudentPaymentDetailsFragment.refreshFragment();
                        }
                        refreshMenuItem();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE:
            case ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION:
                // sync failed
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.
                        setImageDrawable(getResources().
                                getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                if (bPaymentModifySyncRequested) {
                    showProgressDialog(false, getString(R.string.progress_please_wait));
                    bPaymentModifySyncRequested = false;
                }
                break;

        }
    }

    /**
     * Sync bar text comes from stored state: hidden without a Last Sync setting; running or
     * started shows the in-progress message with the spinner; failed states show the last failed
     * time; any other state shows the formatted last sync value. The icon is set afterwards from
     * getLastSyncStatusDrawable.
     */
    private void showLastSync() {
        mTxtLastSync.setVisibility(View.VISIBLE);
        try {

            if (mCentralDelegate.getAppSettingModelBySettingName("Last Sync") != null) {
                if (mSessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS
                        || mSessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_STARTED) {
                    mSyncStatusIcon.setVisibility(View.INVISIBLE);
                    mSyncProgressBar.setVisibility(View.VISIBLE);
                    mTxtLastSync.setText(getSyncInProgressStatusMessage());
                } else {
                    mSyncStatusIcon.setVisibility(View.VISIBLE);
                    mSyncProgressBar.setVisibility(View.INVISIBLE);
                    if (mSessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED
                            || mSessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE) {
                        mTxtLastSync.setText(mSessionManager.getLastFailedSyncDateTime());
                    } else {
                        mTxtLastSync.setText(String.format(getString(R.string.last_sync_label),
                                mCentralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue()));
                    }
                }
            } else
                mTxtLastSync.setVisibility(View.INVISIBLE);

            mSyncStatusIcon.
                    setImageDrawable(getLastSyncStatusDrawable());
        } catch (Exception e) {
            Log.e("StudentFeesPaymentActivity",e.getMessage());
        }
    }

    /**
     * Logs the values initiateAtomPayment put into the intent, field by field, with the same "00"
     * account fallback and the same payment-mode branches.
     */
    private void printPaymentLogs(PaymentOperationModel paymentOperationModel) {
        PaymentCredentialDetail paymentCredentialDetail = null;
        TransactionDetail transactionDetail = null;
        try {
            paymentCredentialDetail = paymentOperationModel.getPaymentCredentialDetail();
            transactionDetail = paymentOperationModel.getTransactionDetail();
            Log.e("merchantId",""+paymentCredentialDetail.getMerchantId());
            Log.e("txnscamt", paymentCredentialDetail.getServiceCharge());
            Log.e("loginid", paymentCredentialDetail.getLoginId());
            Log.e("prodid", paymentCredentialDetail.getProductId());
            Log.e("txncurr", paymentCredentialDetail.getCurrency());

            Log.e("clientcode", paymentCredentialDetail.getClientCode());
            if (paymentCredentialDetail.getCustAccNo() != null && paymentCredentialDetail.getCustAccNo() != "")
                Log.e("custacc", paymentCredentialDetail.getCustAccNo());
            else
                Log.e("custacc", "00");
            Log.e("amt", transactionDetail.getAmount());
            Log.e("txnid", transactionDetail.getTransId());
            Log.e("date", transactionDetail.getTransactionDate());
            Log.e("ru", paymentCredentialDetail.getReturnUrl());

            Log.e("mprod", "");

            //For Both NB as well as Debit card
            Log.d("StudentFeesPaymentActivity","Payment Type  ::" + mPaymentMode);
            if (mPaymentMode.equalsIgnoreCase("NB") || mPaymentMode.equalsIgnoreCase("IMPS") || mPaymentMode.equalsIgnoreCase("ALL")) {
                Log.e("discriminator", mPaymentMode);
            } else if (mPaymentMode.equalsIgnoreCase("CC") || mPaymentMode.equalsIgnoreCase("DC")) {
                Log.e("channelid", "INT");
                Log.e("cardtype", mPaymentMode);
                Log.e("cardAssociate", mCardType);
                Log.e("surcharge ", paymentCredentialDetail.getUdf1());

            }

            if (paymentCredentialDetail.getCustName() != null)
                Log.e("customerName", paymentCredentialDetail.getCustName());
            if (paymentCredentialDetail.getCustEmail() != null)
                Log.e("customerEmailID", paymentCredentialDetail.getCustEmail());
            if (paymentCredentialDetail.getCustMobile() != null)
                Log.e("customerMobileNo", paymentCredentialDetail.getCustMobile());

            if (paymentCredentialDetail.getBillingAddress() != null)
                Log.e("billingAddress", paymentCredentialDetail.getBillingAddress());

            Log.e("optionalUdf9", "OPTIONAL DATA 1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the sync fails and no local fees exist; OK closes the activity. The isFinishing
     * check keeps a dialog from being shown on an activity that is already closing.
     */
    private void showErrorForNoData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.fees_records_not_found)
                .setMessage(R.string.fees_records_not_found).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        if (!isFinishing()) {
            //show dialog
            AlertDialog customProgressDialog = builder.create();
            customProgressDialog.show();
        }
    }

    /**
     * Provide Composite Student Fee operation model for get modified fees details
     *
     * @return CompositeStudentFeeModel
     */
    private CompositeStudentFeeModel getFeeDetailModel() {
        // Request for the modified-fees sync: student, organization and admission id from the
        // session. doneWithPaymentModifySync reads the synced fees back from the local store
        // afterwards.
        CompositeStudentFeeModel mModel = new CompositeStudentFeeModel();
        mModel.setStudentId(mSessionManager.getStudentId());
        mModel.setOrganizationId(mSessionManager.getOrganizationId());
        Log.e("StudentFeesPaymentActivity","                         Admit Id    " + mSessionManager.getStudentAdmitId());
        mModel.setStudentAdmitId(mSessionManager.getStudentAdmitId());

        return mModel;
    }

    /**
     * Returns true if 'OnlinePayment' - setting key found in organization setting table
     *
     * @return
     */
    public boolean getPaymentFeatureActiveStatus() {
        // Scans the student's organization settings and returns true if any entry has key
        // OnlinePayment (case-sensitive) with value Yes (any case). A BusinessException from the
        // lookup yields false.
        boolean bOnLinePaymentActive = false;
        ArrayList<OrgSetting> list_OrganizationSettings = null;
        try {
            list_OrganizationSettings = mCentralDelegate.getOrganizationSettingDetailsByStudentId(mSessionManager.getStudentId());
            if (list_OrganizationSettings != null) {
                for (int i = 0; i < list_OrganizationSettings.size(); i++) {
                    OrgSetting mOrgSetting = list_OrganizationSettings.get(i);
                    String key = mOrgSetting.getSettingKey();
                    String value = mOrgSetting.getSettingValue();

                    if (key != null && key.equals("OnlinePayment")) {
                        if (value != null && value.equalsIgnoreCase("Yes"))
                            bOnLinePaymentActive = true;
                    }
                }
            }

        } catch (BusinessException e) {

        }

        return bOnLinePaymentActive;
    }

    @Override
    public void onPostRecommendFeature(DashboardModel mDashModel) {
        // Keeps the dashboard model for PostRecommendedFeature and starts that task only when the
        // network is available.
        this.mDashModel = mDashModel;
        try {
            if (networkStatus.isNetworkEnabled()) {
                new PostRecommendedFeature().execute();
            } else {
                Log.e("StudentFeesPaymentActivity","Network Not Found ");
                Toast.makeText(this, getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts recommendation details built from mDashModel to the Domain Url app setting under a
     * progress dialog. On success each posted feature is marked updated locally one by one, and a
     * failure on one is only logged.
     */
    class PostRecommendedFeature extends AsyncTask<String, Void, Boolean> {
        ArrayList<RecommendFeatureDetail> recommendFeatureDetailList;
        boolean status = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(true, getResources().getString(R.string.please_wait));
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            Log.i(" ", "Post recommendation feature started...");
            try {
                // appSettingModel is a BaseActivity field; if this lookup throws, whatever value
                // it already held is used.
                appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            recommendFeatureDetailList = CommonUtilities.getRecommendDetails(StudentFeesPaymentActivity.this, mDashModel,
                    appSettingModel, sessionManager, centralDelegate);
            return centralDelegate.postFeatureDetails(appSettingModel, recommendFeatureDetailList);
        }

        @Override
        protected void onPostExecute(Boolean status) {
            showProgressDialog(false, "");
            Log.i(" ", "Post recommendation feature completed..." + status);
            if (status) {
                Toast.makeText(StudentFeesPaymentActivity.this, R.string.recommendation_request_success, Toast.LENGTH_SHORT).show();
                for (RecommendFeatureDetail recommendFeatureDetail : recommendFeatureDetailList) {
                    try {
                        centralDelegate.updateRecommendFeatureStatus(recommendFeatureDetail.getFeatureName(),
                                recommendFeatureDetail.getStudentId(), recommendFeatureDetail.getOrganizationId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(StudentFeesPaymentActivity.this, R.string.recommendation_request_failed, Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Posts every transaction stored locally for the session's student; doInBackground builds the
     * list from the local store rather than from its argument, so addTransactionResponse has to
     * run first.
     */
    private class PostPaymentOperation extends AsyncTask<TransactionResponseModel, Void, PaymentTransactionResponseModel> {

        @Override
        protected void onPreExecute() {
            mCustomProgressDialog.show();
        }

        @Override
        protected PaymentTransactionResponseModel doInBackground(TransactionResponseModel... params) {
            PaymentTransactionResponseModel mPaymentTransactionResponseModel = new PaymentTransactionResponseModel();
            try {
                ArrayList<TransactionResponseModel> transactionResponseModelArrayList = new ArrayList<>();

                // get transaction details from local DB
                transactionResponseModelArrayList = mCentralDelegate.getTransactionDetailsByStudentId(mSessionManager.getStudentId());

                Log.e("StudentFeesPaymentActivity","Transaction ArrayList  ::: " + transactionResponseModelArrayList.size());
                mPaymentTransactionResponseModel = mCentralDelegate.postPaymentTransactionResponse(transactionResponseModelArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mPaymentTransactionResponseModel;
        }

        @Override
        protected void onPostExecute(PaymentTransactionResponseModel mPaymentTransactionResponseModel) {
            if (mPaymentTransactionResponseModel != null) {
                Log.e("StudentFeesPaymentActivity","Response Operation Message :::   " + mPaymentTransactionResponseModel.getOperationMessage());
                Log.e("StudentFeesPaymentActivity","Response Payment Status   :::   " + mPaymentTransactionResponseModel.isPaymentSuccessful());
                // On success the progress dialog stays up: startPaymentModifySync(0, false) runs a
                // fees refresh with bPayNowRequested cleared, and that task's end dismisses the
                // dialog and refreshes the fragment.
                if (mPaymentTransactionResponseModel.isPaymentSuccessful()) {
                    // Successfully synced with server
                    Log.e("StudentFeesPaymentActivity","Payment response post successfully.");

                    try {

                        paymentDetailsOB = mCentralDelegate.getStudentFeesDetailsByStudentId(studentId);
                        bPayNowRequested = false;
                        startPaymentModifySync(0, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCustomProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.error_occured_fees), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Payment response service failure, show the server message
                    mCustomProgressDialog.dismiss();

                    Toast.makeText(getApplicationContext(),
                            mPaymentTransactionResponseModel.getOperationMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                mCustomProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(),
                        getString(R.string.error_occured_fees), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches modified fees from the server under the progress dialog. The optional Integer param
     * is the installment carried to doneWithPaymentModifySync; without one it stays 0.
     */
    private class StartModifyFeesOperation extends AsyncTask<Integer, Void, Boolean> {
        int studentInstallmentNo;

        @Override
        protected void onPreExecute() {
            mCustomProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            Boolean bGetModifiedData_Status = false;
            try {
                if (params.length > 0)
                    studentInstallmentNo = params[0];

                bGetModifiedData_Status = mCentralDelegate.getModifiedFeesDetails(
                        getFeeDetailModel());
                Log.e("StudentFeesPaymentActivity","Response Status  :: " + bGetModifiedData_Status);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bGetModifiedData_Status;
        }

        @Override
        protected void onPostExecute(Boolean bGetModifiedData_Status) {
            // On failure the next step depends on local data: none leads to showErrorForNoData,
            // which closes the screen on OK; some leads to a retry toast and the stored fees stay
            // on screen.
            if (bGetModifiedData_Status) {
                doneWithPaymentModifySync(studentInstallmentNo);
            } else {
                mCustomProgressDialog.dismiss();
                Log.e("StudentFeesPaymentActivity","Fails to get modified fees data from server");
                if (!checkAvailableFeesData(paymentDetailsOB)) {
                    showErrorForNoData();
                } else {
                    Toast.makeText(StudentFeesPaymentActivity.this, R.string.message_please_try_again, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Requests gateway details for the installment and amount from the confirmation dialog, then
     * routes the reply: a non-empty error code to showErrorMessage, an empty amount to a toast,
     * anything else to initiatePayment.
     */
    private class GetPaymentOperation extends AsyncTask<double[], Void, PaymentOperationModel> {
        String paymentType = "";

        @Override
        protected void onPreExecute() {
            mCustomProgressDialog.show();
        }

        /**
         * @param arrValue installment number and amount
         * @return PaymentOperationModel
         */
        @Override
        protected PaymentOperationModel doInBackground(double[]... arrValue) {
            PaymentOperationModel mPaymentOperationModel = new PaymentOperationModel();
            try {
                double[] arrValues = arrValue[0];
                // Element 0 is the installment number stored as a double, e.g. 3.0 becomes 3;
                // element 1 is the dialog total.
                Integer installmentNO = new Double(arrValues[0]).intValue();
                double amount = arrValues[1];
                // paymentType stays empty unless the provider is ATOM.
                if (getPaymentType(mSessionManager.getOrganizationId()).equalsIgnoreCase("ATOM")) {
                    paymentType = "ATOM";
                }
                mPaymentOperationModel = mCentralDelegate.getPaymentDetails(getPaymentDetailModel(installmentNO, amount, paymentType));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mPaymentOperationModel;
        }

        @Override
        protected void onPostExecute(PaymentOperationModel response) {
            mCustomProgressDialog.dismiss();
            if (response != null) {
                if (response.getErrorCode() != null && !response.getErrorCode().isEmpty()) {
                    showErrorMessage(response);
                } else if (response.getTransactionDetail() != null
                        && response.getTransactionDetail().getAmount().equalsIgnoreCase("")) {
                    Toast.makeText(StudentFeesPaymentActivity.this, R.string.invalid_amount, Toast.LENGTH_LONG).show();
                } else {
                    initiatePayment(response);
                }
            } else {
                Toast.makeText(StudentFeesPaymentActivity.this,
                        R.string.failed_to_get_pay_details, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
