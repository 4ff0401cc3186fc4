/*
 * Shows one consent communication for the current student. onCreate binds the views, reads the
 * communication id from the launching intent and calls getConsentDetails. That method loads the
 * communication and its author through CentralDelegate and fills the title, description, date
 * range, author block, updated date and first attachment. A button opens a server consent form in
 * WebActivity, with a query built from the student, school, parent and consent ids, or shows a
 * network error dialog when offline. The add-reminder text asks for confirmation, then writes the
 * communication's date range to the calendar; click handlers and dialogs read the fields filled
 * during loading.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import com.welrozo.android.adapter.ConsentAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.model.communication.TeacherSmiley;
import com.welrozo.android.util.CalenderEventsUtility;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConsentDetailActivity extends BaseActivity {
    ConsentAdapter Conadapter = null;
    Context context = null;
    private WebView webView;
    ListView listView;
    /**
     * Communication loaded in getConsentDetails; it stays null when the lookup finds nothing, and
     * the reminder and calendar handlers then do nothing.
     */
    CompositeCommunication consentCommunication;
    CompositeCommunication compositecommunication = null;
    /**
     * Author of the communication, loaded by setResourceDataConsent; when set, showMessageDialog
     * appends its name to the dialog title.
     */
    CompositeResourceModel consentResourceModel;
    ArrayList<CompositeCommunication> consent = null;
    private Button consentButton;
    private TextView consentTxtTitle, consentTxtDescription, consentTxtUpdatedDate, consentTxtResourceName, consentTxtAlreadyGivenRating;
    private TextView consentTxtTimelineType, consentTxtResourceRole, consentTxtClickUrl, consentTxtPublishedOn, consentTxtDownloadFile1, consentTxtDownloadFile2;
    private TextView consentTxtDivider1, consentTxtAddReminder, headerTxtView,consentActivitySyncStatus;
    private ProgressBar progress;
    private ImageView consentImgIcon, consentImgResourceIcon, consentImgHelp;
    private LinearLayout consentLlDownloadFile1, consentLlDownloadFile2;
    private RatingBar ratingBar;
    private String url = null;
    private String webUrl = null;
    Intent contentActvity = null;
    private ActionBar consentActionBar;
    private Toolbar toolbar;
    /**
     * Read from the intent extra "consentcommunicationId"; it is 0 when the extra is absent.
     */
    private int consentCommunicationId;
    private CentralDelegate consentCentralDelegate;
    private SessionManager consentSessionManager;
    private ProgressDialog consentProgressDialog, mProgressDialog;
    public int consentSmileysRating;
    AlertDialog alert;
    /**
     * Full consent form URL with its query string, built in getConsentDetails and read when the
     * consent button is clicked.
     */
    private String webUrlStr = null;
    /**
     * Latest network error dialog, rebuilt by CommonUtilities on each offline click of the consent
     * button.
     */
    private AlertDialog mNetworkErrorAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_detail);
        headerTxtView = findViewById(R.id.headerTxtView);
        toolbar = findViewById(com.akshardham.R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.consent_color));
        consentTxtTimelineType = findViewById(R.id.consentTxtCommunicationMainTitle);
        consentTxtAddReminder = findViewById(R.id.consentTxtAddReminder);
        consentTxtAddReminder.setGravity(Gravity.CENTER);
        consentButton = findViewById(R.id.consentButton);
        consentImgIcon = findViewById(R.id.consentImgListIcon);
        consentImgResourceIcon = findViewById(R.id.consentImgResourceIcon);
        consentTxtTitle = findViewById(R.id.consentTxtTitle);
        consentTxtDescription = findViewById(R.id.consentTxtDescription);
        consentTxtPublishedOn = findViewById(R.id.consentTxtPublishedOn);
        consentTxtUpdatedDate = findViewById(R.id.consentTxtUpdatedDate);
        consentTxtDownloadFile1 = findViewById(R.id.consentTxtDownloadFile1);
        // This second lookup replaces the view found above, so consentTxtTimelineType ends up as
        // the communication type view, which getConsentDetails fills with the head text.
        consentTxtTimelineType = findViewById(R.id.consentTxtCommunicationType);
        consentTxtResourceName = findViewById(R.id.consentTxtResourceName);
        consentTxtResourceRole = findViewById(R.id.consentTxtResourceRole);
        consentSessionManager = new SessionManager(this);
        consentCentralDelegate = new CentralDelegate(this);
        consentCommunicationId = getIntent().getIntExtra("consentcommunicationId", 0);
        consentButton.setBackgroundColor(ContextCompat.getColor(this, R.color.consent_color));
        setSupportActionBar(toolbar);
        consentActionBar = getSupportActionBar();
        consentActionBar.setDisplayHomeAsUpEnabled(true);
        consentActionBar.setDisplayShowHomeEnabled(true);
        // Both branches end in setToolbar, whose equals check falls back to the default consent
        // details title for an empty name.
        if (consentSessionManager != null && consentSessionManager.getStudentName() != "")
            setToolbar(consentSessionManager.getStudentName());
        else
            setToolbar("");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        progress = findViewById(R.id.progressBar);
        // The bar may be missing from the layout. A max of 100 matches the 0 to 100 progress range
        // that ContentViewClient forwards through setValue.
        if (progress != null) {
            progress.setMax(100);
        }
        // The dialog is only configured here; ContentViewClient shows and dismisses it as page
        // load progress arrives.
        consentProgressDialog = new ProgressDialog(this);
        consentProgressDialog.setTitle(getString(R.string.loading_content));
        consentProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        consentProgressDialog.setIndeterminate(true);
        consentProgressDialog.setCancelable(false);
        consentProgressDialog.setMax(100);
        try {
            // The listener is registered before loading, so it exists even if loading throws. It
            // reads consentCommunication at click time, not now.
            consentTxtAddReminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (consentCommunication != null) {
                        showCalenderEventDialog(getString(R.string.add_event_to_calender), getString(R.string.do_you_want_to_add) + "\"" + consentCommunication.getCommunicationName() + "\"" + getString(R.string.to_calendar));
                    }
                }
            });
            // A DbException or ParseException from loading is only printed, so the fields filled
            // before the failure stay on screen and the rest keep their layout defaults.
            getConsentDetails();
        } catch (DbException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up closes this screen and navigates to ConsentActivity instead of returning through the
        // back stack.
        if (id == android.R.id.home) {
            finish();
            NavUtils.navigateUpTo(this, new Intent(this, ConsentActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the action bar title to the given text, or to the consent details string when it is
     * empty, and makes the toolbar navigation icon finish the screen. It does nothing when the
     * layout has no toolbar.
     */
    private void setToolbar(String title) {
        if (toolbar != null) {
            if (title.equals("")) {
                consentActionBar.setTitle(R.string.consent_details);
            } else {
                consentActionBar.setTitle(title);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Shows a two-button confirmation whose title is posButton, followed by the author's name when
     * consentResourceModel is loaded. Neither button does more than close the dialog.
     */
    public void showMessageDialog(Context context, String posButton, String message) {
        String title = posButton;
        if (consentResourceModel != null) {
            title = posButton + getString(R.string.to) + consentResourceModel.getResourceName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.ok_caps), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /** Shows the communication's updated date; any failure, including a null date, only hides that field. */
    private void showUpdatedDate() {
        try {
            if (!(consentCommunication.getUpdatedDate().equalsIgnoreCase(""))) {
                consentTxtUpdatedDate.setVisibility(View.VISIBLE);
                consentTxtUpdatedDate.setText("" + DateUtility.getDateFromTimeStampFormatYYDDMM(consentCommunication.getUpdatedDate()));
            } else {
                consentTxtUpdatedDate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            consentTxtUpdatedDate.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the communication for the intent id and the session's student, fills the detail views
     * and wires the consent button and attachment row. Both checked exceptions propagate to
     * onCreate.
     */
    private void getConsentDetails() throws DbException, ParseException {
        consentCommunication = consentCentralDelegate.getCommunicationById(consentCommunicationId, consentSessionManager.getStudentId());
        if (consentCommunication != null) {
            // The author is loaded before the text fields, so consentResourceModel is available to
            // dialogs opened after loading.
            setConsentDetailsIcon(consentCommunication.getCommunicationTypeId());
            setResourceDataConsent(consentCommunication.getCreatedBy());
            consentTxtTitle.setText(consentCommunication.getCommunicationName());
            consentTxtDescription.setText(consentCommunication.getDetails());
            // A ParseException from the date range stops this method here, leaving the head,
            // updated date, consent button and attachment row unset.
            setDateFeilds(consentCommunication.getCommunicationTypeId());
            consentTxtTimelineType.setText(consentCommunication.getHead());
            showUpdatedDate();
            int consentStudentId = consentSessionManager.getStudentId();
            int consentSchoolId = consentCommunication.getSchoolId();
            // The parent id fills the resourceId query parameter; it is 0 when the student lookup
            // throws BusinessException.
            int consentPastResourceID = getParentId();
            int consentId = consentCommunication.getCommunicationId();
            webUrl = getString(R.string.url) + "android/url/consentFormUrl";
            // For student 12, school 3, parent 45 and consent 7 the query reads
            // ?studentId=12&schoolId=3&resourceId=45&consentId=7, appended to the base URL
            // resource plus "android/url/consentFormUrl".
            webUrlStr = webUrl + "?" + "studentId=" + consentStudentId + "&schoolId=" + consentSchoolId +
                    "&resourceId=" + consentPastResourceID + "&consentId=" + consentId;

            // The string was just built by concatenation, so it is neither null nor empty here,
            // and the button is shown whenever a communication was found.
            if (webUrlStr != null && (webUrlStr.equalsIgnoreCase("") || webUrlStr.isEmpty())) {
                consentButton.setVisibility(View.GONE);
            } else if (webUrlStr != null) {
                Log.d("webUrl", webUrlStr);
                consentButton.setVisibility(View.VISIBLE);
                consentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        url = webUrlStr;
                        // Connectivity is checked at click time, so the same button opens the form
                        // or shows the error dialog depending on the current network state.
                        if (NetworkStatus.isNetworkConnected(ConsentDetailActivity.this)) {
                            contentActvity = new Intent(ConsentDetailActivity.this, WebActivity.class);
                            contentActvity.putExtra("WebUrl", url);
                            startActivity(contentActvity);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(ConsentDetailActivity.this);
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    }
                });
            }
        }

        // The attachment row is reset to empty and hidden first, so with no media it stays hidden.
        // This code runs outside the null check above and treats a missing communication as
        // having no media.
        consentTxtDownloadFile1.setText("");
        consentTxtDownloadFile1.setVisibility(View.GONE);
        // A missing communication yields null here, so the size checks below leave the row hidden.
        final ArrayList<CompositeMediaModel> compositeMediaModels = consentCommunication != null ? consentCommunication.getCompositeMediaModels() : null;
        if (compositeMediaModels != null && compositeMediaModels.size() > 0) {
            // Both branches show only the first file, as its name followed by its human-readable
            // size in parentheses; further attachments are not listed.
            if (compositeMediaModels.size() == 1) {
                consentTxtDownloadFile1.setVisibility(View.VISIBLE);
                String fileSize = " (" + Utilities.getHumanReadableByteCount(compositeMediaModels.get(0).getSize(), true) + ")";
                Log.e("ConsentDetails", " FILESIZE   :::   " + fileSize);
                consentTxtDownloadFile1.setText(compositeMediaModels.get(0).getFileName() + fileSize);
            } else if (compositeMediaModels.size() > 1) {
                consentTxtDownloadFile1.setVisibility(View.VISIBLE);
                String fileSize = " (" + Utilities.getHumanReadableByteCount(compositeMediaModels.get(0).getSize(), true) + ")";
                Log.e("ConsentDetails", " FILESIZE   :::   " + fileSize);
                consentTxtDownloadFile1.setText(compositeMediaModels.get(0).getFileName() + fileSize);
            }
        }
        // Clicking the row downloads the first media item through CommonUtilities; the row is
        // visible only when that item exists.
        consentTxtDownloadFile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtilities.downloadCommunicationMedia(ConsentDetailActivity.this, compositeMediaModels.get(0), true);
            }
        });
    }

    /**
     * Loads the author of a communication by resource id and fills the name, role and icon views.
     * Name and role each hide their own view when empty, and the icon needs both. When no author
     * is found, all three views are hidden.
     */
    private void setResourceDataConsent(int resourceId) throws DbException, ParseException {
        consentResourceModel = consentCentralDelegate.getCommunicationResourcesById(resourceId);
        if (consentResourceModel != null) {
            if (!consentResourceModel.getResourceName().equalsIgnoreCase("") && !consentResourceModel.getResourceName().isEmpty()) {
                consentTxtResourceName.setText(consentResourceModel.getResourceName());
            } else {
                consentTxtResourceName.setVisibility(View.GONE);
            }
            if (!consentResourceModel.getResourceRole().equalsIgnoreCase("") && !consentResourceModel.getResourceRole().isEmpty()) {
                consentTxtResourceRole.setText(consentResourceModel.getResourceRole());
            } else {
                consentTxtResourceRole.setVisibility(View.GONE);
            }
            // The author icon is loaded only when both name and role are non-empty; otherwise the
            // image view is hidden.
            if (!consentResourceModel.getResourceName().equalsIgnoreCase("") && !consentResourceModel.getResourceName().isEmpty() &&
                    !consentResourceModel.getResourceRole().equalsIgnoreCase("") && !consentResourceModel.getResourceRole().isEmpty()) {
                Utilities.setResourceImage(getApplicationContext(), consentResourceModel.getResourceId(), consentImgResourceIcon);
            } else {
                consentImgResourceIcon.setVisibility(View.GONE);
            }
            // Repeats the updated-date display, which reads consentCommunication and so relies on
            // it having been loaded before this call.
            showUpdatedDate();
            // Looks up the smiley record for this author and communication; the result is not kept
            // here.
            consentCentralDelegate.getSmileyDetailsById(consentResourceModel.getResourceId(), consentCommunicationId);
        } else {
            consentTxtResourceName.setVisibility(View.GONE);
            consentTxtResourceRole.setVisibility(View.GONE);
            consentImgResourceIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the list icon and the add-to-calendar text and colour. consentTypeId does not change
     * the result.
     */
    private void setConsentDetailsIcon(int consentTypeId) {
        consentImgIcon.setImageResource(R.drawable.ic_rewards);
        consentTxtAddReminder.setTextColor(getResources().getColor(R.color.consent_color));
        consentTxtAddReminder.setText(R.string.add_to_calender);
        consentTxtAddReminder.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the period as the "from" string, the from date, the "to" string and the to date, with
     * each date formatted by DateUtility. A bad date throws ParseException to the caller.
     */
    private void setDateFeilds(int communicationtypeId) throws ParseException {
        consentTxtPublishedOn.setText(getString(R.string.from) + " " + DateUtility.getDateFromTimeStampFormatYYDDMM(consentCommunication.getFromDate()) + " " + getString(R.string.to) + " "
                + DateUtility.getDateFromTimeStampFormatYYDDMM(consentCommunication.getToDate()));
    }


    /**
     * Only resolves the posted-smileys string resource and prints any failure from that lookup.
     */
    public void onActionGiveSmileys(TeacherSmiley model) {
        try {
            getString(R.string.posted_smileys_successfully);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the parent id of the session's student from the local store, or 0 when the lookup
     * throws BusinessException.
     */
    public int getParentId() {
        int pastResourceId = 0;
        try {
            pastResourceId = consentCentralDelegate.getStudentDetailsByStudentId(consentSessionManager
                    .getStudentId()).getParentId();
        } catch (BusinessException e1) {
            Log.e("ParentDashboardFragment", "", e1);
        }
        return pastResourceId;
    }

    /**
     * Asks whether to add the communication to the calendar. OK converts the from and to dates to
     * timestamps and adds an event named after the communication. Any failure while building or
     * showing the dialog is only printed.
     */
    public void showCalenderEventDialog(String posButton, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(posButton)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.ok_caps), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The null check repeats at confirm time. A ParseException from either
                            // date skips adding the event and is printed.
                            if (consentCommunication != null) {
                                try {
                                    CalenderEventsUtility.addEventToCalender(ConsentDetailActivity.this, DateUtility.getTimeStampFromDateyymmdd(consentCommunication.getFromDate()), DateUtility.getTimeStampFromDateyymmdd(consentCommunication.getToDate()), consentCommunication.getCommunicationName());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the progress and alert dialogs when the progress dialog is still showing as the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            alert.dismiss();
        }
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {

    }

    /**
     * Reverse-geocodes a latitude and longitude given as strings and returns the locality of the
     * first matching address. Any other outcome returns "".
     */
    private String getLocation(String lat, String lon) {
        String city = "", state = "", country = "", postal = "", knownName = "";
        // An empty or unparsable coordinate ends in "", either through this test or through the
        // caught NumberFormatException.
        if (lat != "" && lon != "") {
            double latitude = 0, longitude = 0;
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());
            try {
                latitude = Double.parseDouble(lat);
                longitude = Double.parseDouble(lon);
                // Asks for at most one address. An IOException from the geocoder service is
                // printed and leads to "".
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses.size() > 0) {
                    String address = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                    state = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                    postal = addresses.get(0).getPostalCode();
                    knownName = addresses.get(0).getFeatureName();
                    // Only the locality of the first address is returned, even though the other
                    // address parts are read.
                    return city;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Fetches the smiley record for the loaded author and this communication. When one exists, it
     * wraps the record as a one-item list in a new TeacherSmiley and hands it to
     * onActionGiveSmileys. A DbException is printed.
     */
    private void sendSmileys() {
        try {
            if (consentResourceModel != null) {
                TeacherSmiley modelSymleys = consentCentralDelegate.getSmileyDetailsById(consentResourceModel.getResourceId(), consentCommunicationId);
                ArrayList<TeacherSmiley> list = new ArrayList<TeacherSmiley>();
                if (modelSymleys != null)
                    list.add(modelSymleys);
                TeacherSmiley model = new TeacherSmiley();
                if (list.size() > 0) {
                    model.setTeacherSmileyList(list);
                    onActionGiveSmileys(model);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the author block from the creator of compositecommunication, and only when that
     * field is set.
     */
    public void refreshFragment() throws DbException, ParseException {
        if (compositecommunication != null) {
            setResourceDataConsent(compositecommunication.getCreatedBy());
        }
    }

    /**
     * Sets the page progress bar; values run from 0 to 100, matching the max set in onCreate.
     */
    public void setValue(int value) {
        progress.setProgress(value);
    }

    /**
     * Mirrors web page loading progress into the progress bar and the loading dialog.
     */
    public class ContentViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setValue(newProgress);
            // Example: a first update of 30 shows the dialog at 30 and a later update of 100 skips
            // this block, because the dialog is already showing, and dismisses it below. A first
            // update of exactly 100 shows the dialog and dismisses it within the same call.
            if (consentProgressDialog != null && !consentProgressDialog.isShowing()) {
                consentProgressDialog.setProgress(newProgress);
                consentProgressDialog.show();
            }
            if (newProgress == 100 && consentProgressDialog != null && consentProgressDialog.isShowing()) {
                consentProgressDialog.dismiss();
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
