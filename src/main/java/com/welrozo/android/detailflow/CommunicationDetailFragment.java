/*
 * Shows the detail screen for one stored communication (type ids 1, 2, 3, 5 and 6 are handled),
 * picked by the id in the fragment arguments and the student id held by SessionManager. onCreate
 * reads the id, onCreateView inflates the layout, and onViewCreated binds the views and listeners
 * before getCommunicationDetails loads the record through CentralDelegate and fills in the text,
 * dates, link, attachments and author block. A rating bar lets the parent give the author a smiley
 * count. The count is saved locally as "UNSYNC" and handed to the hosting activity through
 * CommunicationDetailViewListener, which sends it; the activity can then call refreshFragment to
 * redraw the rating state. The reminder button opens a confirmation dialog that writes a calendar
 * entry, and the share button builds a plain-text summary. mCommunication and mResourceModel are
 * filled during loading and read later by the click handlers, so those handlers act on whatever
 * was last loaded.
 */
package com.welrozo.android.detailflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.init.MovementCheck;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.model.communication.TeacherSmiley;
import com.welrozo.android.util.CalenderEventsUtility;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.ShareUtilities;
import com.welrozo.android.util.Utilities;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommunicationDetailFragment extends Fragment {
	

    /**
     * View references, all looked up by id in initializeView; they stay null until onViewCreated
     * has run, so no method that touches them may be called earlier.
     */
    private TextView txtTitle, txtPublishedOn, txtDescription,
            txtDownloadFile1, txtDownloadFile2, txtTimelineType, txtResourceName,
            txtResourceRole, txtDivider1, txtAlreadyGivenRating, txtUpdatedDate,txtCommunicationMainTitle,
            txtShareCommunication;
    private LinearLayout llDownloadFile1, llDownloadFile2;
    /**
     * Author of the communication, set by setResourceData; it is null when the lookup finds no
     * author, and every smiley path checks it before use.
     */
    CompositeResourceModel mResourceModel;
    private RatingBar mRatingBar;
    private ImageView imgHelp;
    /**
     * Last rating taken from the bar, rounded up to a whole number; postSmileysToServer passes it
     * on when it creates a new smiley record.
     */
    public int mSmileysRating;
    /**
     * The hosting activity, cast in onAttach; it receives smileys wrapped in a list and does the
     * actual sending.
     */
    private CommunicationDetailViewListener mCallback;
    private CentralDelegate mCentralDelegate;
    private SessionManager mSessionManager;
    private ImageView imgResourceIcon;
    /**
     * Stays 0 when the arguments carry no "communication_id" key, which makes the lookup use id 0.
     */
    private int mCommunicationId;
    /**
     * Loaded in getCommunicationDetails and loaded again by the share click; the reminder dialog
     * and new smiley records read whatever value it holds at click time.
     */
    private CompositeCommunication mCommunication;
    private ImageView imgListIcon;
    private TextView txtAddReminder;
    private TextView txtClickUrl;
    /**
     * Holds the last parsed web link, only for log output.
     */
    private URL url;
    private static final String TAG = "Url";
    private TextView activitySyncStatus;

    /**
     * Callback the host activity must implement; the argument is a wrapper TeacherSmiley whose
     * list holds the smiley records to send.
     */
    public interface CommunicationDetailViewListener {
        public void onActionGiveSmileys(TeacherSmiley teacherSmiley);
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
		try {
			// A host that does not implement the listener fails here, at attach time, with a
			// message naming the activity, rather than later on a rating change.
			mCallback = (CommunicationDetailViewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement CommunicationDetailViewListener");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	 // getArguments() is dereferenced directly, so the fragment must be created with an
    	 // arguments bundle.
    	 if (getArguments().containsKey("communication_id")) {
    		 mCommunicationId = getArguments().getInt("communication_id");
         } 
    }
    
    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// initializeView must run first: it creates the delegate and session manager and binds
			// the views that getCommunicationDetails writes into. Any exception is only printed,
			// which can leave the screen partly filled.
			initializeView(view);
			getCommunicationDetails();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_communication_details_view, container,
				false);
		
		return view;
	}

	/**
	 * Creates the helpers, binds every view and wires the static listeners. The listeners read
	 * mCommunication and mResourceModel when they fire, not when they are set, so they see the
	 * data loaded afterwards.
	 */
	private void initializeView(View view) {
    	mCentralDelegate = new CentralDelegate(getActivity());
        mSessionManager = new SessionManager(getActivity());
        
    	txtCommunicationMainTitle = (TextView) view.findViewById(R.id.txtCommunicationMainTitle);
        txtAddReminder = view.findViewById(R.id.txtAddReminder);
        imgListIcon = view.findViewById(R.id.imgListIcon);
        imgResourceIcon = view.findViewById(R.id.imgResourceIcon);
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtClickUrl = view.findViewById(R.id.txtClickUrl);
        txtDescription = (TextView) view.findViewById(R.id.txtDescription);
        txtPublishedOn = (TextView) view.findViewById(R.id.txtPublishedOn);
        txtUpdatedDate = (TextView) view.findViewById(R.id.txtUpdatedDate);
        
        txtDownloadFile1 = (TextView) view.findViewById(R.id.txtDownloadFile1);
        txtDownloadFile2 = (TextView) view.findViewById(R.id.txtDownloadFile2);
        txtTimelineType = (TextView) view.findViewById(R.id.txtCommunicationType);
		txtResourceName = (TextView) view.findViewById(R.id.txtResourceName);
		txtResourceRole = (TextView) view.findViewById(R.id.txtResourceRole);
        txtDivider1 = (TextView) view.findViewById(R.id.txtDivider1);
        txtAlreadyGivenRating = (TextView) view.findViewById(R.id.txtAlreadyGivenRating);
        mRatingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        llDownloadFile1 = (LinearLayout) view.findViewById(R.id.llDownloadFile1);
        llDownloadFile2 = (LinearLayout) view.findViewById(R.id.llDownloadFile2);
       
        imgHelp = (ImageView) view.findViewById(R.id.imageview_communication_detail_smiley_info);
        
        txtShareCommunication = view.findViewById(R.id.txtShareCommunication);
        
        

        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	CommonUtilities.showMessageDialog(getActivity(),"Happiness Index",getString(R.string.happiness_index_content));

            }
        });

       // The fromUser flag is not checked, so a rating set by code (setResourceData,
       // postSmileysToServer) is handled here the same way as a user tap.
       mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                try {
                    // Rounds a partial rating up and puts the whole number back on the bar; for
                    // example 2.5 becomes 3, while 0 stays 0 and leads to the toast below.
                    mSmileysRating = (int) Math.ceil(rating);
                    mRatingBar.setRating(mSmileysRating);
                    if (mSmileysRating > 0) {
                        postSmileysToServer();

                    } else {
                        Toast.makeText(getActivity(), R.string.empty_smileys_error_msg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    Log.e("CommunicationDetailsFragment ", "", ex);
                }
            }
        });
        txtAlreadyGivenRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), R.string.already_given_smileys_msg, Toast.LENGTH_LONG).show();
            }
        });

        // Only type ids 1 (event), 2 (notice) and 3 (homework) open a dialog; for any other type,
        // or before a communication is loaded, a tap does nothing.
        txtAddReminder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCommunication != null) {

                    Log.d("CommunicationDetailFragment  ", "Add To Calendar ");

                    if (mCommunication.getCommunicationTypeId() == 1) {
                        // Builds the message from string resources and the quoted name; for a name
                        // Sports Day the result is do_you_want_to_add + "\"Sports Day\"" +
                        // to_calendar, with no spaces added between the parts.
                        showCalenderEventDialog(getString(R.string.add_event_to_calender),
                                getString(R.string.do_you_want_to_add)
                                + "\"" + mCommunication.getCommunicationName() + "\"" +
                                getString(R.string.to_calendar));
                    } else if (mCommunication.getCommunicationTypeId() == 2) {
                        showCalenderEventDialog(getString(R.string.add_notice_to_calender),
                                getString(R.string.do_you_want_to_add)
                                + "\"" + mCommunication.getCommunicationName() + "\"" +
                                getString(R.string.to_calendar));

                    } else if (mCommunication.getCommunicationTypeId() == 3) {
                        showCalenderEventDialog(getString(R.string.add_reminder_to_calender),
                                getString(R.string.do_yo_want_to_set_reminder_for_this_homework));

                    }
                }
            }
        });


        // Builds the shared text from the freshest stored copy of the record. If the database read
        // fails, the error is printed and the previously loaded mCommunication is used instead.
        txtShareCommunication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuilder sb = new StringBuilder();
                try {
                    mCommunication = mCentralDelegate.getCommunicationById(mCommunicationId,mSessionManager.getStudentId());
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (mCommunication != null) {

                    // The type string picks the intro template, filled with the app link resource.
                    // A type other than HOMEWORK, NOTICE or EVENT adds no intro, and the details
                    // below still follow.
                    if (mCommunication.getCommunicationType().equals("HOMEWORK")){
                        String shareText = String.format(getString(R.string.share_homework_content),
                                getString(R.string.share_app_url));
                        sb.append(shareText);
                    }else if (mCommunication.getCommunicationType().equals("NOTICE")){
                        String shareNoticeText = String.format(getString(R.string.share_notice_content),
                                getString(R.string.share_app_url));
                        sb.append(shareNoticeText);
                    }else if (mCommunication.getCommunicationType().equals("EVENT")){
                        String shareNoticeText = String.format(getString(R.string.share_event_content),
                                getString(R.string.share_app_url));
                        sb.append(shareNoticeText);
                    }

                    String subject = mCommunication.getCommunicationType().equals("HOMEWORK") ?
                            mCommunication.getSubject() : mCommunication.getCommunicationType();
                    String title = mCommunication.getCommunicationType().equals("HOMEWORK") ?
                            mCommunication.getCommunicationName() : mCommunication.getCommunicationName();

                    String dateTimeEvent;
                    try {
                        dateTimeEvent = DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getToDate());
                        dateTimeEvent = DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getFromDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The organisation name goes on a new line, with the author appended after a
                    // comma. For example, an organisation "X" and an author "Y" add "\nX,Y\n".
                    if (mSessionManager.getOrganizationName() != null
                            && !mSessionManager.getOrganizationName().isEmpty()) {
                        sb.append("\n");
                        sb.append(mSessionManager.getOrganizationName());
                    }

                    if (mResourceModel != null
                            && mResourceModel.getResourceName() != null
                            && !mResourceModel.getResourceName().isEmpty()) {
                        sb.append(",");
                        sb.append(mResourceModel.getResourceName());
                        sb.append("\n");
                    }

                    // Each labelled field is added only when it is non-null and non-empty, one per
                    // line, so missing parts leave no empty "Subject : " style lines.
                    if (mCommunication.getSubject()!= null
                            && !mCommunication.getSubject().isEmpty()) {
                        sb.append("Subject : ");
                        sb.append(mCommunication.getSubject());
                        sb.append("\n");
                    }

                    if (mCommunication.getCommunicationName() != null
                            && !mCommunication.getCommunicationName().isEmpty()) {
                        sb.append("Title : ");
                        sb.append(mCommunication.getCommunicationName());
                        sb.append("\n");
                    }

                    if (mCommunication.getDetails() != null
                            && !mCommunication.getDetails().isEmpty()) {
                        sb.append("Description : ");
                        sb.append(mCommunication.getDetails());
                        sb.append("\n");
                    }

                    if (mCommunication.getFromDate() != null
                            && !mCommunication.getFromDate().isEmpty()) {
                        sb.append("From Date : ");
                        // Dates are reformatted through DateUtility. On a ParseException the label
                        // "From Date : " is still written, with no value after it.
                        try {
                            sb.append(DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getFromDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        sb.append("\n");
                    }

                    if (mCommunication.getToDate() != null
                            && !mCommunication.getToDate().isEmpty()) {
                        sb.append("To Date : ");
                        try {
                            sb.append(DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getToDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        sb.append("\n");
                    }
                    final String message = String.valueOf(sb);

                    // Hands the text to ShareUtilities.shareAction, with getActivity() as its
                    // first argument.
                    ShareUtilities.shareAction(getActivity(), message);
                }


            }
        });

  
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so only Cancel or OK closes it. OK
     * writes to the calendar based on the type id read at that moment, and any exception while
     * building the dialog is only printed.
     */
    public void showCalenderEventDialog(String title, String Message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // set title
            alertDialogBuilder.setTitle(title);
            // set dialog message
            alertDialogBuilder.setMessage(Message)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(getString(R.string.ok_caps), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            if (mCommunication != null) {
                                try {
                                    if (mCommunication.getCommunicationTypeId() ==1
                                            || mCommunication.getCommunicationTypeId() ==2 ) {
                                        // Events and notices become a calendar event spanning the
                                        // record's from and to dates, with the communication name
                                        // as title.
                                        CalenderEventsUtility.addEventToCalender(
                                                getActivity(),
                                                DateUtility.getTimeStampFromDateyymmdd(mCommunication.getFromDate()),
                                                DateUtility.getTimeStampFromDateyymmdd(mCommunication.getToDate()),
                                                mCommunication.getCommunicationName());
                                    } else if (mCommunication.getCommunicationTypeId() == 3) {

                                        // Homework becomes a reminder that starts and ends on the
                                        // due date, with the details as description and the
                                        // locality from getLocation as location. A date that fails
                                        // to parse prints the error, and nothing is added.
                                        String location = "";
                                        location = getLocation(mCommunication.getLatitude(), mCommunication.getLongitude());

                                        CalenderEventsUtility.addReminderToCalender(getActivity(),
                                                DateUtility.getTimeStampFromDateyymmdd(mCommunication.getDueDate()),
                                                DateUtility.getTimeStampFromDateyymmdd(mCommunication.getDueDate()),
                                                mCommunication.getCommunicationName(),
                                                mCommunication.getDetails(),
                                                location, 0, "");
                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reverse-geocodes the coordinates and returns the locality of the first match. It returns ""
     * when a coordinate is null, when parsing a coordinate fails, when the geocoder throws
     * IOException, or when there is no match; Address.getLocality itself may return null.
     */
    private String getLocation(String latitude, String longitude) {
        String locality = "";
        String administrativeArea = "";
        String addressLine = "";
        String country = "";
        String postalCode = "";
        String name = "";

        if (latitude != null && longitude != null && latitude != "" && longitude != "") {
            try {
                Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

                // Asks for at most one result, so only the best match is considered.
                List<Address> addresses = geocoder.getFromLocation(
                        Double.parseDouble(latitude), Double.parseDouble(longitude), 1);

                if (addresses.size() > 0) {
                    addressLine = addresses.get(0).getAddressLine(0);
                    locality = addresses.get(0).getLocality();
                    administrativeArea = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                    postalCode = addresses.get(0).getPostalCode();
                    name = addresses.get(0).getFeatureName();

                    return locality;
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
     * Loads the communication and fills the screen. When no record is found, nothing is changed
     * and the layout defaults remain.
     */
    private void getCommunicationDetails() {
    	 try {
             mCommunication = mCentralDelegate.getCommunicationById(mCommunicationId, mSessionManager.getStudentId());
             if (mCommunication != null) {

                 // The icon step must come before setDateFeilds. It makes the reminder button
                 // visible for types 1 to 3, and setDateFeilds then hides it again for homework
                 // with an empty due date.
                 setCommDetailsIcon(mCommunication.getCommunicationTypeId());
                 
                 // Fills the author block and the rating state for this communication.
                 setResourceData(mCommunication.getCreatedBy());
                 
                 // Only homework (type 3) shows the subject as a main title above the name.
                 if (mCommunication.getCommunicationTypeId() == 3){
                     txtCommunicationMainTitle.setVisibility(View.VISIBLE);
                     txtCommunicationMainTitle.setText(mCommunication.getSubject());
                 
                 }else {
                     txtCommunicationMainTitle.setVisibility(View.GONE);
                 }
                 

                 txtTitle.setText(mCommunication.getCommunicationName());
                 txtDescription.setText(mCommunication.getDetails());
                 setDateFeilds(mCommunication.getCommunicationTypeId());
                 txtTimelineType.setText(mCommunication.getHead());

                 try {
                     // The updated date is shown formatted when it is present. A null value or a
                     // parse failure ends in the catch, which hides the field.
                     if (!mCommunication.getUpdatedDate().equalsIgnoreCase("")){
                         txtUpdatedDate.setVisibility(View.VISIBLE);
                         txtUpdatedDate.setText("" + DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getUpdatedDate()));
                     }else {
                         txtUpdatedDate.setVisibility(View.GONE);
                     }
                 } catch (Exception e){
                     txtUpdatedDate.setVisibility(View.GONE);
                 }

                 
                 // Clears and hides both attachment labels before deciding how many to show.
                 txtDownloadFile1.setText("");
                 txtDownloadFile2.setText("");
                 txtDownloadFile1.setVisibility(View.GONE);
                 txtDownloadFile2.setVisibility(View.GONE);
                 
                 // An empty web URL hides the link. A non-empty one must parse as a java.net.URL
                 // to be shown as a tappable "click here" anchor, handled by MovementCheck; a
                 // malformed one hides the link. A null URL matches neither branch, so the link
                 // keeps its layout visibility.
                 if (mCommunication.getWebUrl() != null
                         && (mCommunication.getWebUrl().equalsIgnoreCase("") || mCommunication.getWebUrl().isEmpty())) {
                     txtClickUrl.setVisibility(View.GONE);
                 }else {
                     if (mCommunication.getWebUrl() != null){
                         try {
                             url = new URL(mCommunication.getWebUrl());
                             Log.d(TAG, " URL: " + url);

                             txtClickUrl.setVisibility(View.VISIBLE);
                             txtClickUrl.setText( Html.fromHtml( "<br><a href=\""+ mCommunication.getWebUrl() + "\">click here for more info...</a>"));
                             txtClickUrl.setMovementMethod(MovementCheck.getInstance());

                         }catch (MalformedURLException e) {
                             Log.e(TAG, "Malformed URL: " + e);
                             Log.d(TAG, " URL: " + url);
                             txtClickUrl.setVisibility(View.GONE);
                         }

                     } 
                 }

                 // One attachment fills the first label; two or more fill both labels from
                 // positions 0 and 1, and any further attachments are not listed.
                 final List<CompositeMediaModel> compositeMediaModels= mCommunication.getCompositeMediaModels();

                 if (compositeMediaModels != null
                         && compositeMediaModels.size() > 0 ) {

                     if (compositeMediaModels.size() == 1) {
                         txtDownloadFile1.setVisibility(View.VISIBLE);
                         txtDownloadFile2.setVisibility(View.GONE);


                         // The byte size is turned into readable text by
                         // Utilities.getHumanReadableByteCount and appended in parentheses after
                         // the file name.
                         String fileSize1 = Utilities.getHumanReadableByteCount((long)
                                 compositeMediaModels.get(0).getSize(), true);

                         fileSize1 = " (" + fileSize1 + ")";
                         Log.e("CommunicationDetailsFragment" ," FILESIZE   :::   " + fileSize1 );

                         txtDownloadFile1.setText(compositeMediaModels.get(0).getFileName()  + fileSize1);
                     }else if(compositeMediaModels.size() > 1) {
                         txtDownloadFile1.setVisibility(View.VISIBLE);
                         txtDownloadFile2.setVisibility(View.VISIBLE);
                         String fileSize1 = Utilities.getHumanReadableByteCount((long)
                                 compositeMediaModels.get(0).getSize(), true);

                         String fileSize2 = Utilities.getHumanReadableByteCount((long)
                                 compositeMediaModels.get(1).getSize(), true);
                         fileSize1 = " (" + fileSize1 + ")";
                         fileSize2 = " (" + fileSize2 + ")";

                         Log.e("CommunicationDetailsFragment" ," FILESIZE   :::   " + fileSize1 );
                         Log.e("CommunicationDetailsFragment" ," FILESIZE   :::   " + fileSize2 );

                         txtDownloadFile1.setText(compositeMediaModels.get(0).getFileName() + fileSize1);
                         txtDownloadFile2.setText(compositeMediaModels.get(1).getFileName() + fileSize2);
                     }
                 }

                 // Each row downloads the attachment at its own position, 0 or 1, through
                 // CommonUtilities.downloadCommunicationMedia.
                 llDownloadFile1.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         CommonUtilities.downloadCommunicationMedia(getActivity(),
                                 compositeMediaModels.get(0),true);
                     }
                 });

                 llDownloadFile2.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         CommonUtilities.downloadCommunicationMedia(getActivity(),
                                 compositeMediaModels.get(1), true);
                     }
                 });

                 // The label repeats the raw type string; for HOMEWORK it reads " SHARE
                 // HOMEWORK".
                 txtShareCommunication.setText( " SHARE " + " " + mCommunication.getCommunicationType());

             }
    	 } catch (DbException e) {
             e.printStackTrace();
         } catch (Exception e) {
             e.printStackTrace();
         }
    }


    /**
     * Looks up the author by the creator id and shows name, role and picture. It then restores any
     * smiley already stored for this author and communication. Without an author, the whole author
     * and rating block is hidden.
     */
    private void setResourceData(int createdby) {
        try {
        	Log.e("CommunicationDetailsFragment" ,"GET Resource Id   :::   " + createdby );
            mResourceModel = mCentralDelegate.getCommunicationResourcesById(createdby);
            if (mResourceModel != null) {
            	Log.e("CommunicationDetailsFragment" ,"GET Resource Name   :::   " + mResourceModel.getResourceName());
            	Log.e("CommunicationDetailsFragment" ,"GET Resource URL   :::   " + mResourceModel.getThumImageUrl());

                // Name and role are each shown only when non-empty. The picture needs both, so an
                // author with a name but no role gets no icon.
                if (!mResourceModel.getResourceName().equalsIgnoreCase("")
						&& !mResourceModel.getResourceName().isEmpty()) {
					txtResourceName.setText(mResourceModel
							.getResourceName());
				} else {
					txtResourceName.setVisibility(View.GONE);
				}

				if (!mResourceModel.getResourceRole().equalsIgnoreCase(
								"")
						&& !mResourceModel.getResourceRole().isEmpty()) {
					txtResourceRole
							.setText(mResourceModel.getResourceRole());
				} else {
					txtResourceRole.setVisibility(View.GONE);
				}

				if (!mResourceModel.getResourceName().equalsIgnoreCase(
								"")
						&& !mResourceModel.getResourceName().isEmpty()
						&& !mResourceModel.getResourceRole()
								.equalsIgnoreCase("")
						&& !mResourceModel.getResourceRole().isEmpty()) {
					Utilities.setResourceImage(getActivity(),
							mResourceModel.getResourceId(), imgResourceIcon);
				} else {
					imgResourceIcon.setVisibility(View.GONE);
				}

                // A stored smiley shows the bar with its saved count. If no smiley is stored, the
                // bar keeps its current visibility so a first rating can still be given.
                final TeacherSmiley teacherSmiley = mCentralDelegate.getSmileyDetailsById(mResourceModel.getResourceId(),mCommunicationId);
                if (teacherSmiley != null){
                    mRatingBar.setVisibility(View.VISIBLE);
                    imgHelp.setVisibility(View.VISIBLE);
                    mRatingBar.setRating(teacherSmiley.getSmileyCount());
                    // A "SYNC" smiley has already been sent, so the bar is locked. The touch
                    // listener below consumes every touch event, and the "already given" label
                    // explains the lock when tapped.
                    if (teacherSmiley.getSyncStatus().equalsIgnoreCase("SYNC")){
                        txtAlreadyGivenRating.setVisibility(View.VISIBLE);
                        mRatingBar.setFocusable(false);
                        mRatingBar.setOnTouchListener(new View.OnTouchListener() {
                            //disable touch event on ratingbar
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    }
                    else {
                        // An unsent smiley keeps the bar focusable and hides the label, so the
                        // parent can still interact with it.
                        txtAlreadyGivenRating.setVisibility(View.GONE);
                        mRatingBar.setFocusable(true);
                    }
                }

            }else {
                txtResourceName.setVisibility(View.GONE);
                txtResourceRole.setVisibility(View.GONE);
                imgResourceIcon.setVisibility(View.GONE);
                mRatingBar.setVisibility(View.GONE);
                txtDivider1.setVisibility(View.GONE);
                txtAlreadyGivenRating.setVisibility(View.GONE);
                imgHelp.setVisibility(View.GONE);
            }
        }catch(DbException e){
            e.printStackTrace();
        }
    }


    /**
     * Writes the date line by type id. 1 shows formatted "from … to …" dates, 2 shows the raw
     * publish date, 3 shows the formatted due date, 5 shows formatted from/to dates joined with "
     * - ", and 6 shows the raw from/to strings. Other ids leave the field untouched, and any
     * exception hides it.
     */
    private void setDateFeilds(int communicationType) {
        switch (communicationType) {
            case 1:
                try {
                    txtPublishedOn.setText(getString(R.string.from) + " "
                            + DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getFromDate()) + " "
                            + getString(R.string.to) + " " + DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getToDate()));
                } catch (Exception e) {
                    txtPublishedOn.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    txtPublishedOn.setText(getString(R.string.published_on) + " : " + mCommunication.getPublishOn());
                } catch (Exception e) {
                    txtPublishedOn.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    // An empty due date hides both the date line and the reminder button, because
                    // a reminder needs a date. A null due date throws and is handled by the catch,
                    // which only hides the date line.
                    if (mCommunication.getDueDate().equalsIgnoreCase("")) {
                        txtAddReminder.setVisibility(View.GONE);
                        txtPublishedOn.setVisibility(View.GONE);
                    }else {
                        txtAddReminder.setVisibility(View.VISIBLE);
                        txtPublishedOn.setText(getString(R.string.submission_date) + " : "
                                + DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getDueDate()));
                    }

                } catch (Exception e) {
                    txtPublishedOn.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    txtPublishedOn.setText(getString(R.string.from) + " : " + DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getFromDate()) + " - "
                            + getString(R.string.to) + " : " + DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getToDate()));
                } catch (Exception e) {
                    txtPublishedOn.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    txtPublishedOn.setText(getString(R.string.from) + " : " + mCommunication.getFromDate() + " - "
                            + getString(R.string.to) + " : " + mCommunication.getToDate());
                } catch (Exception e) {
                    txtPublishedOn.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Picks the list icon, the badge background for the "already given" label, and the reminder
     * button's colour and text by type id. Type 5 hides the reminder button, and other ids keep
     * the layout defaults.
     */
    private void setCommDetailsIcon(int communicationTypeId) {
        switch (communicationTypeId) {
            case 1:
                imgListIcon.setImageResource(R.drawable.ic_timeline_event);
                txtAlreadyGivenRating.setBackgroundResource(R.drawable.rounded_corner_event);
                txtAddReminder.setTextColor(getActivity().getResources().getColor(R.color.event_color));
                txtAddReminder.setText(R.string.add_to_calender);
                txtAddReminder.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgListIcon.setImageResource(R.drawable.ic_timeline_notice);
                txtAlreadyGivenRating.setBackgroundResource(R.drawable.rounded_corner_notice);
                txtAddReminder.setTextColor(getActivity().getResources().getColor(R.color.notice_color));
                txtAddReminder.setText(R.string.add_to_calender);
                txtAddReminder.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgListIcon.setImageResource(R.drawable.ic_timeline_homework);
                txtAlreadyGivenRating.setBackgroundResource(R.drawable.rounded_corner_homework);
                txtAddReminder.setTextColor(getActivity().getResources().getColor(R.color.homework_color));
                txtAddReminder.setText(R.string.set_reminder);
                txtAddReminder.setVisibility(View.VISIBLE);
                break;
            case 5:
                imgListIcon.setImageResource(R.drawable.ic_timeline_calendar);
                txtAlreadyGivenRating.setBackgroundResource(R.drawable.rounded_corner_calender);
                txtAddReminder.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the parent id of the current student, or 0 when the lookup throws BusinessException;
     * the value is stored in new smiley records.
     */
    public int getParentId(){
        int parentId=0;
        try {
            parentId = mCentralDelegate.getStudentDetailsByStudentId(mSessionManager.getStudentId()).getParentId();
        } catch (BusinessException e) {
            Log.e("ParentDashboardFragment", "", e);

        }
        return parentId;
    }


    /**
     * Builds a confirmation dialog whose title is the given title, the "to" string and the author
     * name joined without spaces. OK runs postSmileysToServer with the current mSmileysRating.
     */
    public void showMessageDialog(Context context, String title, String Message) {
        String headerTitle = "";
        if (mResourceModel != null) {
            headerTitle = title + getString(R.string.to) + mResourceModel.getResourceName();
        } else {
            headerTitle = title;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set title
        alertDialogBuilder.setTitle(headerTitle);
        // set dialog message
        alertDialogBuilder
                .setMessage(Message)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getString(R.string.ok_caps), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        postSmileysToServer();
                    }
                });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Does nothing without an author. If a smiley row already exists, the row is not overwritten:
     * the bar is reset to its stored count and the row is re-sent only while it is not "SYNC".
     * Otherwise a new row is created from mSmileysRating.
     */
    private void postSmileysToServer() {
        try {

            if (mResourceModel != null) {

                final TeacherSmiley teacherSmiley = mCentralDelegate.getSmileyDetailsById(
                        mResourceModel.getResourceId(),mCommunicationId);

                if (teacherSmiley != null) {
                    mRatingBar.setVisibility(View.VISIBLE);
                    txtAlreadyGivenRating.setVisibility(View.GONE);
                    imgHelp.setVisibility(View.VISIBLE);
                    mRatingBar.setRating(teacherSmiley.getSmileyCount());
                    if (!teacherSmiley.getSyncStatus().equalsIgnoreCase("SYNC")) {
                        sendSmileys();
                    }
                } else {
                    addTeacherSmileysToDBAndPost(mSmileysRating);
                }
            }
        } catch (Exception ex) {
            Log.e("CommunicationDetailsFragment ", "", ex);
        }
    }


    /**
     * Builds a new smiley from the loaded communication, the author, the parent id and the device
     * id, and marks it "UNSYNC". It saves the smiley locally and then passes it to the host in a
     * one-element list for sending.
     */
    private void addTeacherSmileysToDBAndPost(int smileyCount) {

        try {
            DeviceInfo deviceInfo = new DeviceInfo(getActivity());
            String deviceId = deviceInfo.getDeviceID();

            if (mResourceModel != null) {
                TeacherSmiley bean = new TeacherSmiley();
                bean.setSchoolId(mCommunication.getSchoolId());
                bean.setResourceId(mResourceModel.getResourceId());
                bean.setParentId(getParentId());
                bean.setActivityId(mCommunication.getCommunicationId());
                bean.setActivityType(mCommunication.getCommunicationType());
                bean.setSmileyCount(smileyCount);
                // The unique id is taken from DateUtility.uniqueCurrentTimeMS, converted to text.
                bean.setUniqueId(DateUtility.uniqueCurrentTimeMS() + "");
                bean.setDeviceId(deviceId);
                bean.setNote(mCommunication.getNote());
                bean.setStatus(mCommunication.getStatus());
                bean.setSmileyDate(DateUtility.getCurrentDateInDDMMYYYYFormat() + "");
                bean.setSyncStatus("UNSYNC");
                bean.setTeacherSmileyList(null);

                Boolean flag = mCentralDelegate.addCommunicationSmiley(bean);
                Log.e("CommunicationFragment", " Added flag  :::   " + flag);
                if (mCallback != null) {
                    TeacherSmiley bean1 = new TeacherSmiley();
                    ArrayList<TeacherSmiley> smileyList = new ArrayList<>();
                    smileyList.add(bean);
                    if (smileyList.size() > 0) {
                        bean1.setTeacherSmileyList(smileyList);
                        mCallback.onActionGiveSmileys(bean1);
                    }
                }
            }
        } catch (SecurityException e) {
            Log.e("CommunicationDetailFragment", "============== Permissions not granted ==============");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the stored smiley and passes it to the host wrapped in a list. Nothing is sent when
     * there is no callback, no author, or no stored row.
     */
    private void sendSmileys() {

        try {
            if (mCallback != null && mResourceModel != null) {

                TeacherSmiley teacherSmiley = null;

                teacherSmiley = mCentralDelegate.getSmileyDetailsById(mResourceModel.getResourceId(),mCommunicationId);

                ArrayList<TeacherSmiley> smileyList = new ArrayList<>();
                if (teacherSmiley != null) {
                    smileyList.add(teacherSmiley);
                }
                TeacherSmiley bean = new TeacherSmiley();
                if (smileyList.size() > 0) {
                    bean.setTeacherSmileyList(smileyList);
                    mCallback.onActionGiveSmileys(bean);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-runs setResourceData so the bar and the "already given" label reflect a sync status
     * changed by the host; it does nothing until a communication has been loaded.
     */
    public void refreshFragment() {
        if (mCommunication != null) {
            setResourceData(mCommunication.getCreatedBy());
        }
    }
}
