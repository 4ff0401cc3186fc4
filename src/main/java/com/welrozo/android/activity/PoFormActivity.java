/*
 * Runs a four-tab purchase order form whose working order (poModel, poBillingModel) is loaded from
 * the session store per organization id in onCreate, and for a renewal it is reset and its dates
 * are moved forward one year. onResume attaches the tab pager each time the screen resumes, and
 * selecting the installments or payment tab re-runs that page's setup. postPoForm submits the form
 * on an IO thread; a positive id marks the order submitted, saves it back to the session, starts a
 * sync and closes the screen. Once the order is submitted, opening the screen shows a read-only
 * dialog until conformationDialog clears the submitted flag.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.fragment.DisplayPoFormFragment;
import com.welrozo.android.fragment.PoFormBillingDetails;
import com.welrozo.android.fragment.PoFormInstallmentDetailsFragment;
import com.welrozo.android.fragment.PoFormPaymentDetails;
import com.welrozo.android.fragment.PoFormSchoolInfoFragment;
import com.welrozo.android.model.PoBillingModel;
import com.welrozo.android.model.PoInstallmentModel;
import com.welrozo.android.model.PoReceipts;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.model.SchoolPODetails;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.viewmodel.PoFormViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Date;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

public class PoFormActivity extends RTBaseActivity {


    /**
     * School details, public and unset in this class.
     */
    public SchoolInfoModel schoolInfoModel;

    /**
     * Gross total text, starting empty and never assigned in this class.
     */
    public String grossTotal="";

    /**
     * Billing part of the working order: a fresh model for a new order, otherwise the stored
     * order's own billing object, so changes to it change poModel too.
     */
    public PoBillingModel poBillingModel;

    private RTDateUtility dateUtils;

    /**
     * Working order loaded from the session store, or created empty for a new order;
     * handleResponse saves it back after a successful submit.
     */
    public SchoolPODetails poModel;

    private ViewModelProviders mProvider;
    private RTViewModelFactory mViewModelFactory;
    private PoFormViewModel mViewModel;
    private CompositeDisposable mCompositeDisposable;

    public ActionBar mActionBar;

    public TabLayout mTabLayout;

    public ViewPager poViewPager;

    /**
     * Receipts keyed by integer, read from the "rcMap" intent extra; stays null if the screen is
     * started without an intent.
     */
    public HashMap<Integer, List<PoReceipts>> recMap;

    public String pdfPath = "";

    RTSessionManager mSessionManager;

    public int TotalBilling = 0;

    public final int DIALOG_FRAGMENT = 1;

    /**
     * Read-only dialog shown when the stored order is already submitted; conformationDialog finds
     * it again by the tag "dialog".
     */
    public DisplayPoFormFragment newDisplayFragment;

    /**
     * Balance of the stored order as it was before any edit on this screen; stays empty for a new
     * order.
     */
    public String old_balance = "";

    /**
     * School type of the stored order before editing; stays empty for a new order.
     */
    public String old_schoolType="";

    /**
     * "po_Renew" selects the renewal path in onCreate; any other value opens the order normally.
     */
    public String po_type = "";

    public boolean isPoEditable = false;

    public List<PoReceipts> receiptsList = new ArrayList<>();


    /**
     * Reads the intent flags, loads or creates the working order, then picks a path. A submitted
     * non-renewal order opens the read-only dialog. A renewal clears the copied ids and close note
     * and shifts every stored date forward one year. The pager is attached later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_po_form);
        Toolbar mToolbar = findViewById(com.akshardham.R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Purchase Order Form");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dateUtils = new RTDateUtility();
        sessionManager = new RTSessionManager(this);
        mViewModelFactory = RTInjection.provideViewModelFactory(this);
        mViewModel = ViewModelProviders.of(this,
                mViewModelFactory).get(PoFormViewModel.class);
        mCompositeDisposable = new CompositeDisposable();
        Intent intent = getIntent();
        if (intent != null) {
            // The extras bundle must be present; a missing bundle throws here instead of leaving
            // po_type unset.
            po_type = Objects.requireNonNull(intent.getExtras()).getString("po_Type");
            isPoEditable = Objects.requireNonNull(intent.getExtras().getBoolean("is_po_Edit"));
            recMap = (HashMap<Integer, List<PoReceipts>>) intent.getSerializableExtra("rcMap");
        }
        poModel = sessionManager.receivedPoForm(sessionManager.getOrgnizationId());
        // A new order is used only when the store holds nothing and the session marks this
        // organization's order as new.
        if (poModel == null && sessionManager.isNewPo(sessionManager.getOrgnizationId())) {
            poModel = new SchoolPODetails();
            poBillingModel = new PoBillingModel();
        } else {
            // Keeps the old balance and school type so later code can compare them with the edited
            // values.
            poBillingModel = poModel.getBillingModel();
            old_balance = poModel.getBillingModel().getBalance_Amount();
            old_schoolType = poModel.getSchool_Type();
        }

        mTabLayout = findViewById(R.id.po_tab);
        poViewPager = findViewById(R.id.po_view_pager);

        // The renewal check comes second, so a renewal opens the editable form even after the
        // earlier order was submitted.
        if (sessionManager.getPoSubmit(sessionManager.getOrgnizationId()) && !po_type.equalsIgnoreCase("po_Renew")) {
            newDisplayFragment = new DisplayPoFormFragment();
            newDisplayFragment.show(getSupportFragmentManager(), "dialog");
        } else if (po_type.equalsIgnoreCase("po_Renew")) {
            mActionBar.setTitle("Renewal Purchase Order Form");
            if (newDisplayFragment != null)
                newDisplayFragment.dismiss();
            // Id 0 on the order and its billing row clears the ids copied from the earlier order.
            poModel.setPoType("po_Renew");
            poModel.setId(0);
            poModel.getBillingModel().setSchool_po_billing_details_id(0);
            poModel.setClose_note("");
            // The PO amount must be a whole number string; Integer.parseInt throws
            // NumberFormatException on anything else, such as "1500.50".
            int po_amt = Integer.parseInt(poModel.getBillingModel().getAmount_Po());
            poModel.getBillingModel().setBalance_Amount_Po_Time(po_amt);
            Log.e(TAG, "Current Date=" + RTDateUtility.getCurrentDateInDDMMFormat());
            // The PO date becomes today, unlike the other dates, which move forward one year.
            poModel.getBillingModel().setPo_date(RTDateUtility.getCurrentDateInDDMMFormat().toString());
            if (poModel.getBillingModel().getTentative_implementation_date() != null) {
                poModel.getBillingModel().setTentative_implementation_date(addYear(poModel.getBillingModel().getTentative_implementation_date()));
            }
            // Start and end dates move together, and only when the start date is non-empty.
            if (poModel.getBillingModel().getContract_start_period() != null && !poModel.getBillingModel().getContract_start_period().equalsIgnoreCase("")) {
                poModel.getBillingModel().setContract_start_period(addYear(poModel.getBillingModel().getContract_start_period()));
                poModel.getBillingModel().setContract_end_period(addYear(poModel.getBillingModel().getContract_end_period()));
            }
            if (poModel.getBillingModel().getTrial_period_start_date() != null && !poModel.getBillingModel().getTrial_period_start_date().equalsIgnoreCase("")) {
                poModel.getBillingModel().setTrial_period_start_date(addYear(poModel.getBillingModel().getTrial_period_start_date()));
                poModel.getBillingModel().setTrial_period_end_date(addYear(poModel.getBillingModel().getTrial_period_end_date()));
            }



            if (poModel.getBillingModel().getInstallmentModel() != null) {
                for (PoInstallmentModel m : poModel.getBillingModel().getInstallmentModel()) {
                    // Installments with no payment date are left as they are rather than given an
                    // empty string by addYear.
                    if (m.getPayment_Date() == null || m.getPayment_Date().isEmpty()) {
                        continue;
                    }
                    m.setPayment_Date(addYear(m.getPayment_Date()));
                }
            }
        }
    }

    /**
     * Returns the date one year later as dd/MM/yyyy, or an empty string for null or empty input.
     * Parsing is left to RTDateUtility.getDateObject; Calendar.add keeps the day of month where it
     * can, so a leap day becomes the last day of February the next year.
     */
    String addYear(String date){
        String output = "";
        if(date!=null && !date.isEmpty()){
            Date d = RTDateUtility.getDateObject(date);

            Calendar c = Calendar.getInstance();
            c.setTime(d);
            Format f = new SimpleDateFormat("dd/MM/yyyy");
            System.out.println(f.format(c.getTime()));
            c.add(Calendar.YEAR, 1);
            System.out.println(f.format(c.getTime()));
            output = String.valueOf(f.format(c.getTime()));
        }

        return output;
    }


    /**
     * Builds a fresh adapter with four pages in tab order: school info, contract details, payment
     * details, installments.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PoFormSchoolInfoFragment(), "School Info");
        adapter.addFragment(new PoFormBillingDetails(), "Contract Details");
        adapter.addFragment(new PoFormPaymentDetails(), "Payment Details");
        adapter.addFragment(new PoFormInstallmentDetailsFragment(), "Installments");


        viewPager.setAdapter(adapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // instantiateItem returns the page the adapter already holds, so initUI or initBilling
            // runs again every time the installments or payment tab is selected.
            public void onPageSelected(int position) {
                Fragment f = (Fragment) adapter.instantiateItem(viewPager, position);
                if (f instanceof PoFormInstallmentDetailsFragment) {
                    ((PoFormInstallmentDetailsFragment) f).initUI();
                }
                if (f instanceof PoFormPaymentDetails) {
                    ((PoFormPaymentDetails) f).initBilling();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Pager adapter that returns pages and titles from two parallel lists, which addFragment keeps
     * the same length.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> fragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitles.add(title);
        }
    }

    /**
     * True when the field has non-blank text; whitespace alone counts as empty and sets the
     * "Required" error, while valid text clears any old error.
     */
    public boolean isNullView(EditText editText) {
        boolean isValid = false;
        if (editText.getText().toString().trim().length() > 0) {
            isValid = true;
            editText.setError(null);
        } else {
            isValid = false;
            editText.setError("Required");
        }
        return isValid;
    }

    /**
     * Same check as the EditText version, for any TextView; date fields filled by setDate can be
     * checked this way.
     */
    public boolean isNullView(TextView textView) {
        boolean isValid = false;
        if (textView.getText().toString().trim().length() > 0) {
            isValid = true;
            textView.setError(null);
        } else {
            isValid = false;
            textView.setError("Required");
        }
        return isValid;
    }

    /**
     * Opens a picker at today's date and writes the pick as day/month/year without zero padding.
     * The picker's month is zero-based, hence month + 1: index 2, day 5 gives "5/3/" followed by
     * the year.
     */
    public void setDate(final TextView textView) {
        Calendar newCalendar = Calendar.getInstance(Locale.ENGLISH);
        int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);
        int mYear = newCalendar.get(Calendar.YEAR);
        int mMonth = newCalendar.get(Calendar.MONTH);

        DatePickerDialog.OnDateSetListener datePickerListener = (view, year, month, dayOfMonth) -> {
            textView.setText("" + dayOfMonth + "/" + (month + 1) + "/" + year);
            textView.setError(null);
        };

        DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * Same picker as setDate, but no date later than six months from today can be picked.
     */
    public void setFeatureDate(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);

        DatePickerDialog.OnDateSetListener datePickerListener = (view, year, month, dayOfMonth) -> {
            textView.setText("" + dayOfMonth + "/" + (month + 1) + "/" + year);
            textView.setError(null);
        };
        DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener, mYear, mMonth, mDay);

        java.util.Date date = new java.util.Date(); // today's date
        System.out.println(date);

        // latest selectable date is six months from today
        Calendar allowedDate = Calendar.getInstance();
        allowedDate.setTime(date);
        // Calendar is lenient by default, so a month past December rolls into the next year: month
        // index 9 plus 6 gives 15, which becomes index 3 of the following year.
        allowedDate.set(Calendar.MONTH, allowedDate.get(Calendar.MONTH) + 6);
        java.util.Date date2 = allowedDate.getTime();

        System.out.println(date2);

        dialog.getDatePicker().setMaxDate(date2.getTime());

        dialog.show();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void refreshView() {

    }


    /**
     * Shows the progress dialog, runs the upload on an IO thread and delivers the result on the
     * main thread. The subscription is kept in mCompositeDisposable so onDestroy can drop it.
     */
    public void postPoForm(Map<String, Object> map, MultipartBody.Part file) {
        createDialog("Loading..", true);
        mCompositeDisposable.add(mViewModel.addPoForm(map, file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(poId -> handleResponse(poId)
                        , error -> handleError(error)
                        , () -> onComplete()));
    }

    /**
     * A zero or negative id only hides the progress dialog and leaves the form open.
     */
    private void handleResponse(int poId) {
        createDialog("Loading..", false);
        Log.e(TAG, "PoId=" + poId);
        if (poId > 0) {
            // The submitted flag makes onCreate open the read-only dialog the next time this
            // organization's order is opened.
            sessionManager.setPoSubmit(true, sessionManager.getOrgnizationId());
            sessionManager.savePoForm(poModel, sessionManager.getOrgnizationId());
            Toast.makeText(this, "PO Submitted Successfully", Toast.LENGTH_SHORT).show();
            startSync();
            finish();
        }
    }

    private void onComplete() {
        createDialog("Loading..", false);
    }

    private void handleError(Throwable error) {
        error.printStackTrace();
        createDialog("Loading..", false);
        Toast.makeText(this, "Error Try Again..", Toast.LENGTH_SHORT).show();
    }

    ProgressDialog pDialog = null;

    /**
     * Creates one non-cancelable progress dialog on first use and reuses it. show=true updates the
     * message when given and shows it; show=false hides it only if it is showing, so repeated
     * hides from the result, error and completion callbacks are harmless.
     */
    public void createDialog(String message, boolean show) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(false);
        }
        if (show) {
            if (message != null) {
                pDialog.setMessage(message);
            }
            pDialog.show();
        } else {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the disposables drops any in-flight submission when the screen is destroyed,
        // so its result callbacks never run.
        mCompositeDisposable.clear();

    }


    /**
     * Whole days from date1 to date2, both dd/MM/yyyy, as a string. TimeUnit.convert truncates, so
     * a later date2 gives a positive count, such as "10" for dates ten days apart, and an earlier
     * one gives a negative count. Returns an empty string if either date fails to parse.
     */
    public String dateDiff(String date1, String date2) {
        String diff = "";
        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            java.util.Date date = myFormat.parse(date1);
            java.util.Date date22 = myFormat.parse(date2);
            long diff2 = date22.getTime() - date.getTime();
            System.out.println("Days: " + TimeUnit.DAYS.convert(diff2, TimeUnit.MILLISECONDS));
            diff = String.valueOf(TimeUnit.DAYS.convert(diff2, TimeUnit.MILLISECONDS));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Asks before turning a submitted order back into an editable one. YES works only with a
     * network connection: it closes the read-only dialog and clears the submitted flag, so later
     * opens of this order skip that dialog. Exceptions in this step are printed, not raised.
     */
    public void conformationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Do you want Edit Purchase Order Form ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (ntwrkSt.isNetworkEnabled()) {
                        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                        if (newDisplayFragment != null) {
                            newDisplayFragment = (DisplayPoFormFragment) prev;
                            newDisplayFragment.dismiss();
                        }
                        sessionManager.setPoSubmit(false, sessionManager.getOrgnizationId());
                        dialog.dismiss();
                    } else {
                        Toast.makeText(PoFormActivity.this, getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The adapter and pager listener are set up on every resume. Old tab listeners are removed
     * before setupWithViewPager so they do not pile up on the same TabLayout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupViewPager(poViewPager);
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.setupWithViewPager(poViewPager);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The system back key and the toolbar arrow both go through the exit confirmation instead of
     * closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        saveDialog();
    }

    /**
     * Non-cancelable, so the user must choose. "Cancel" (the positive button) only closes the
     * prompt, and "Exit" finishes the screen without saving the form.
     */
    public void saveDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("Exit Confirmation");
        dialog.setMessage("Do you want to Exit ? \nAll unsaved information will be lost.");
        dialog.setCancelable(false);

        dialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                    finish();
                }
            }
        });


        dialog.create().show();
    }


}
