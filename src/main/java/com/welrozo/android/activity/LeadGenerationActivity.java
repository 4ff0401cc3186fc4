/*
 * Lists the share enquiries passed in as a JSON array extra and filters them by a start and end
 * date. onCreate parses the array with Jackson; if it is non-empty, onStartActivity sets the range
 * to the last 30 days and shows it at once, otherwise an alert offers only a way back. Each date
 * picker writes both the string field and the Date field for its end of the range, and the submit
 * button passes the strings to showEnquiriesInRange. That method checks only that the strings are
 * non-null and compares the Date fields. Matches are bound to a new LeadGenerationAdapter; an
 * empty result shows the same leave-the-screen alert.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.adapter.LeadGenerationAdapter;
import com.welrozo.android.model.adminreports.ShareEnquiryDetail;
import com.welrozo.android.util.RTDateConversion;
import com.welrozo.android.util.RTDateUtility;

import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeadGenerationActivity extends AppCompatActivity {


    String leadGenerationJson = null;
    LeadGenerationAdapter leadGenerationAdapter;
    RecyclerView recyclerView;
    Button submitButton;
    AlertDialog alert;
    View lineView;
    private EditText startDateEditText;
    private EditText endDateEditText;
    LinearLayout linearLayout;

    /**
     * year, month and day hold today's date, captured just before a picker opens, and become its
     * initial selection; month is 0-based, as Calendar gives it.
     */
    private int year;
    private int month;
    private int day;
    private int monthOfYear;
    private Calendar mcalendar;
    LinearLayout headingLinearLayout, SelectDateLinearLayout;
    String calendarStr = null;
    String endDateStr = null;
    String startDateStr = null;
    String currentDateStr = null;
    String endDateObjectStr = null;
    String startDateObjectStr = null;
    String currentDateObjectStr = null;
    /**
     * These are java.sql.Date values, per the import. startDate and endDate are the bounds that
     * showEnquiriesInRange compares against.
     */
    Date endDate;
    Date startDate;
    Date previousDate;
    Date currentDate;
    Date createDate;
    boolean statusEndDate = false;
    boolean statusStartDate;
    private String createdDate = "";
    /**
     * The full parsed list. The second list is cleared and refilled on every filter run, and that
     * same list instance is handed to each new adapter.
     */
    List<ShareEnquiryDetail> shareEnquiryDetailList = new ArrayList<>();
    List<ShareEnquiryDetail> shareEnquiryDetailByDateList = new ArrayList<>();
    private String TAG = LeadGenerationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_generation);

        Intent mIntent = getIntent();
        initViews();


        // With FAIL_ON_UNKNOWN_PROPERTIES off, JSON fields that have no matching property in
        // ShareEnquiryDetail are ignored instead of failing the whole parse.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The extra key includes the leading space and the trailing " - ", so the sender must use
        // exactly this string. The launching intent must also carry extras, since getExtras() is
        // dereferenced directly.
        leadGenerationJson = mIntent.getExtras().getString(" Lead Generation JSON - ");
        try {
            // If readValue throws IOException, the list keeps its empty initial value and the
            // no-record alert below is shown.
            shareEnquiryDetailList = mapper.readValue(leadGenerationJson, mapper.getTypeFactory()
                    .constructCollectionType(List.class, ShareEnquiryDetail.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //enquiries exist: show the date filter and the last 30 days
        if (shareEnquiryDetailList.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            SelectDateLinearLayout.setVisibility(View.VISIBLE);

            // Runs before the listeners are attached and filters at once, so the last 30 days are
            // listed without user input.
            onStartActivity();

            startDateEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A fresh Calendar is read on each tap, so the picker always opens on today
                    // rather than on the previous choice.
                    mcalendar = Calendar.getInstance();
                    day = mcalendar.get(Calendar.DAY_OF_MONTH);
                    year = mcalendar.get(Calendar.YEAR);
                    month = mcalendar.get(Calendar.MONTH);
                    startDateDialog();
                    // The submit button becomes visible only after one of the pickers has been
                    // opened.
                    submitButton.setVisibility(View.VISIBLE);

                }
            });

            endDateEditText.setOnClickListener(new
                                                       View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               //getting current date and time using calendar class
                                                               mcalendar = Calendar.getInstance();
                                                               day = mcalendar.get(Calendar.DAY_OF_MONTH);
                                                               year = mcalendar.get(Calendar.YEAR);
                                                               month = mcalendar.get(Calendar.MONTH);
                                                               endDateDialog();
                                                               submitButton.setVisibility(View.VISIBLE);

                                                           }


                                                       });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEnquiriesInRange(startDateStr, endDateStr);
                }
            });

            //interrupt user that no record found
        } else {
            // With no enquiries at all, the only action is OK, which leaves the screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_No_Share_Enquiry_Detail));
            builder.setMessage(getString(R.string.msg_No_Share_Enquiry_Detail));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();
                }
            });
            alert = builder.create();
            alert.show();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets the default range: endDateStr is today and startDateStr is 30 days earlier, both in the
     * dash form from RTDateConversion. The edit texts show the converted forms from
     * getDateObjectPaternForDDMMYY, and the Date fields are filled for the comparison in
     * showEnquiriesInRange.
     */
    public void onStartActivity() {

        endDateStr = RTDateConversion.getCurrentDateWithDashWithoutTime();
        endDateObjectStr = RTDateUtility.getDateObjectPaternForDDMMYY(endDateStr);
        startDateStr = RTDateConversion.substractDaysToCurrentDateWithDashWithoutTime(30);
        startDateObjectStr = RTDateUtility.getDateObjectPaternForDDMMYY(startDateStr);
        // currentDateObjectStr holds the displayed start of the default range, not today; the
        // error messages in both pickers quote it.
        currentDateObjectStr = startDateObjectStr;
        endDate = RTDateUtility.getCurrentDate();
        startDate = RTDateUtility.getDateObjectFormatInDash(startDateStr);
        startDateEditText.setText(startDateObjectStr);
        endDateEditText.setText(endDateObjectStr);
        showEnquiriesInRange(startDateStr, endDateStr);
    }

    /**
     * Opens a picker at the year, month and day fields the click handler has just set. The chosen
     * day is stored in startDateStr and startDate before it is checked, and it is shown in the
     * edit text only if it is not after today.
     */
    public void startDateDialog() {
        //date picker dialog
        DatePickerDialog.OnDateSetListener myDateListener = new
                DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        //arrange the selected date in proper format per requirement(dd/mm/yyyy)
                        month = month + 1;
                        startDateStr = day + "/" + month + "/" + year;
                        startDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(startDateStr);
                        currentDateStr = RTDateConversion.getCurrentDateWithDashWithoutTime();

                        currentDate = RTDateUtility.getCurrentDate();
                        //accept today or a past date, reject future dates
                        if (currentDate.compareTo(startDate) >= 0) {
                            startDateEditText.setError(null);
                            startDateEditText.setText(startDateStr);
                            statusStartDate = true;
                        } else {
                            Toast.makeText(LeadGenerationActivity.this, "Please enter Start  Date Before "
                                    + currentDateObjectStr + "Or " + currentDateObjectStr, Toast.LENGTH_SHORT).show();
                            startDateEditText.setError(String.format(getString(R.string.please_enter_startdate_before), currentDateObjectStr, currentDateObjectStr));
                            startDateEditText.requestFocus();
                        }

                    }
                };
        //passing parameter to date picker constructor
        new DatePickerDialog(LeadGenerationActivity.this, myDateListener, year, month, day).show();

    }

    /**
     * Mirrors startDateDialog for the end of the range, writing endDateStr and endDate and
     * checking the pick against today in the same way.
     */
    public void endDateDialog() {
        //date picker dialog
        DatePickerDialog.OnDateSetListener myDateListener = new
                DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        //arrange the selected date in proper format per requirement(dd/mm/yyyy)
                        month = month + 1;
                        // This is the same 0-based month correction and day/month/year format as
                        // in startDateDialog.
                        endDateStr = day + "/" + month + "/" + year;
                        endDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(endDateStr);
                        currentDateStr = RTDateConversion.getCurrentDateWithDashWithoutTime();

                        currentDate = RTDateUtility.getCurrentDate();
                        //accept today or a past date, reject future dates
                        if (currentDate.compareTo(endDate) >= 0) {
                            endDateEditText.setError(null);
                            endDateEditText.setText(endDateStr);
                            statusEndDate = true;
                        } else {
                            Toast.makeText(LeadGenerationActivity.this, "Please enter " +
                                    " End  Date Before " + currentDateObjectStr + " Or " + currentDateObjectStr, Toast.LENGTH_SHORT).show();
                            endDateEditText.setError("Please enter End  Date Before " + currentDateObjectStr + " Or " + currentDateObjectStr);
                            endDateEditText.requestFocus();
                            endDateEditText.setFocusable(true);
                        }

                    }
                };
        //passing parameter to date picker constructor
        new DatePickerDialog(LeadGenerationActivity.this, myDateListener, year, month, day).show();

    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is handled like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run before the listeners are attached and before onStartActivity, because both use
     * these views. setSupportActionBar makes the toolbar the action bar, so getSupportActionBar
     * below returns it.
     */
    public void initViews() {
        SelectDateLinearLayout = (LinearLayout) findViewById(R.id.SelectDate_layout);
        linearLayout = (LinearLayout) findViewById(R.id.lead_generation_layout);
        lineView = findViewById(R.id.line_view);
        headingLinearLayout = (LinearLayout) findViewById(R.id.heading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        endDateEditText = (EditText) findViewById(R.id.editTextEndDate);
        startDateEditText = (EditText) findViewById(R.id.editTextStartDate);
        Toolbar toolbar = findViewById(com.akshardham.R.id.toolbar);
        submitButton = (Button) findViewById(R.id.submitButton);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle(" SHARE ENQUIRY DETAIL");

    }

    /**
     * The parameters serve only the null check and the error text; the comparisons use the
     * startDate and endDate fields. The range is inclusive at both ends: with bounds from the 1st
     * to the 31st, an enquiry created on the 31st gives compareTo equal to 0 against endDate and
     * is kept.
     */
    public void showEnquiriesInRange(String startDate, String endDate) {
        // keep only the enquiries created within the selected date range
        if (startDate != null && endDate != null) {
            // A start after the end skips filtering and goes to the error branch, leaving the
            // current list on screen.
            if (this.startDate.compareTo(this.endDate) <= 0) {

                startDateEditText.setError(null);
                shareEnquiryDetailByDateList.clear();

                for (int i = 0; i < shareEnquiryDetailList.size(); i++) {

                    createdDate = shareEnquiryDetailList.get(i).getCreatedDate();
                    // Entries with a null or empty created date are never matched, whatever the
                    // range.
                    if (createdDate != null && !createdDate.isEmpty()) {
                        createDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(createdDate);

                        if (createDate.compareTo(this.startDate) >= 0 && createDate.compareTo(this.endDate) <= 0) {
                            ShareEnquiryDetail enquiry = shareEnquiryDetailList.get(i);
                            shareEnquiryDetailByDateList.add(enquiry);
                        }
                    }
                }
                if (shareEnquiryDetailByDateList.size() > 0) {
                    headingLinearLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    // A new adapter is built on every successful filter rather than the old one
                    // being updated.
                    leadGenerationAdapter = new LeadGenerationAdapter(shareEnquiryDetailByDateList, this);
                    recyclerView.setAdapter(leadGenerationAdapter);
                } else {
                    headingLinearLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    // An empty range result shows the same alert as having no data at all, and its
                    // OK button leaves the screen rather than letting the user pick new dates.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.title_No_Share_Enquiry_Detail));
                    builder.setMessage(getString(R.string.msg_No_Share_Enquiry_Detail));
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });
                    alert = builder.create();
                    alert.show();
                }

            } else {
                // The message quotes the end-date string passed in as the bound the start must
                // precede.
                startDateEditText.requestFocus();
                startDateEditText.setError("Please enter Start  Date Before " + endDate);
                Toast.makeText(LeadGenerationActivity.this, "Please enter " +
                        " End  Date Before " + endDate + " Or " + endDate, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //dismiss the dialog if showing
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }

    }


}
