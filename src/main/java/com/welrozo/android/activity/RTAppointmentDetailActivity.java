/*
 * Shows one appointment and lets the signed-in teacher assign, approve, disapprove, complete or
 * update it, then posts the result to the appointment service. initViews takes the appointment
 * object from RTAppointmentActivity.appointment and fills the screen from it; the shown fields,
 * buttons and editability depend on its status and on whether the teacher counts as admin. A
 * button click opens a confirmation dialog, and on Yes getAppointment writes the form values into
 * that same object. If the form is valid and the device is online, postAppointmentDetails sends it
 * and closes the screen on HTTP 200. For unassigned NEW teacher appointments viewed by an admin,
 * getAuthorities first loads the list of authorities into the spinner in the background.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.appointment.RTAppointment;
import com.welrozo.android.model.appointment.RTAppointmentComment;
import com.welrozo.android.model.appointment.RTAuthority;
import com.welrozo.android.util.RTCommonUtilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RTAppointmentDetailActivity extends RTBaseActivity {

    private LinearLayout linearCommentsContainer;

    /**
     * Action codes carried through the confirmation dialog into getAppointment, which only
     * compares them with each other to decide which change to make.
     */
    private final int BUTTON_ASSIGN = 2501;
    private final int BUTTON_APPROVE = 2502;
    private final int BUTTON_DISAPPROVE = 2503;

    private RTAuthoritySpinnerAdapter.ViewHolder viewHolder;

    private Context mContext;
    private RTAppointment mAppointment = null;
    private TextView txtDate, txtTime;
    private AppCompatSpinner spinnerRoleIds;
    private EditText edtComment, edtNotes;
    private CheckBox chkMissed, chkLate;
    private ProgressDialog mProgressDialog;
    private List<RTAuthority> mAuthorities = null;
    private RTTeacher mTeacher = null;
    private String message = "";
    private boolean isAdmin = false;
    /**
     * Status captured when the screen opens. getAppointment branches on this value and not on
     * mAppointment's status, because getAppointment itself changes that status and a failed post
     * leaves the change in place.
     */
    private String mOpenStatus = null;
    /**
     * The comment that the last confirmation put into the appointment's comment list, kept so the
     * next confirmation can take it out again before adding a fresh one.
     */
    private RTAppointmentComment mPendingComment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.akshardham.R.anim.trans_left_in, com.akshardham.R.anim.trans_left_out);
        setContentView(com.akshardham.R.layout.rtactivity_appointment_detail);

        // initViews assigns mContext, so it has to run before showHelpDialog, which is passed
        // mContext.
        initViews();

        showHelpDialog(mContext, R.drawable.appointment_detail_screen);
    }

    private void initViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setTitle("Appointments");
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);

        // The static object from the list screen is used directly, not copied, so every change
        // getAppointment makes lands on that shared instance.
        mAppointment = RTAppointmentActivity.appointment;
        mOpenStatus = mAppointment.getStatus();
        try {
            // If the lookup throws, mTeacher stays null and isAdmin stays false, so the admin-only
            // controls below stay hidden.
            mTeacher = centralDelegate.getTeacherById(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Admin is decided purely by whether the role string contains the character "2".
        if(mTeacher != null && mTeacher.getRole()!=null)
            isAdmin = mTeacher.getRole().contains("2");

        linearCommentsContainer = (LinearLayout) findViewById(com.akshardham.R.id.linearlayout_appointment_details_comments_container);

        LinearLayout linearRolesSelectionLayout = (LinearLayout)findViewById(com.akshardham.R.id.linearlayout_appointment_roles_selection_layout);

        TextView textPurpose = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_purpose);
        TextView textStatus = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_status);
        txtDate = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_date);
        txtTime = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_time);
        TextView textRole = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_role);
        TextView textStudentName = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_student_name);
        TextView textParentName = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_parent_name);
        TextView textClassDiv = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_class_div);
        TextView textRollNo = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_roll_no);
        TextView textMobile = (TextView) findViewById(com.akshardham.R.id.textview_appointment_detail_mobile_no);

        spinnerRoleIds = (AppCompatSpinner) findViewById(com.akshardham.R.id.spinner_appointment_detail_role_list);
        edtComment = (EditText) findViewById(com.akshardham.R.id.edittext_appointment_detail_comments);
        edtNotes = (EditText) findViewById(com.akshardham.R.id.edittext_appointment_detail_notes);

        Button buttonAssign = (Button) findViewById(com.akshardham.R.id.button_appointment_detail_assign);
        Button buttonApprove = (Button) findViewById(com.akshardham.R.id.button_appointment_detail_approve);
        Button buttonDisapprove = (Button) findViewById(com.akshardham.R.id.button_appointment_detail_disapprove);

        chkMissed = (CheckBox) findViewById(com.akshardham.R.id.checkbox_appointment_missed);
        chkLate = (CheckBox) findViewById(com.akshardham.R.id.checkbox_appointment_late);

        LinearLayout linearLayoutCheckbox = (LinearLayout) findViewById(com.akshardham.R.id.linearlayout_appointment_details_checkbox_container);

        // Checkbox states are set before their listeners are attached, so loading stored values
        // does not trigger the late/missed exclusion below.
        chkLate.setChecked(mAppointment.isLate());
        chkMissed.setChecked(mAppointment.isMissed());

        textPurpose.setText(mAppointment.getPurpose());
        textRole.setText(mAppointment.getRoleName());
        textStudentName.setText(mAppointment.getStudent().getStudentName());

        if (!mAppointment.getStudent().getParentName().equals("")) {
            textParentName.setText(mAppointment.getStudent().getParentName());
        } else {
            textParentName.setVisibility(View.GONE);
        }

        textClassDiv.setText(mAppointment.getStudent().getClassName() + "(" + mAppointment.getStudent().getDivName() + ")");
        // A roll number counts as missing when it is null, the literal text "null", or empty; the
        // label is then shown with nothing after it.
        if (mAppointment.getStudent().getRollNo() != null && (!mAppointment.getStudent().getRollNo().equals("null") && !mAppointment.getStudent().getRollNo().equals("")))
            textRollNo.setText("Roll No. : " + mAppointment.getStudent().getRollNo());
        else
            textRollNo.setText("Roll No. : ");
        textMobile.setText(mAppointment.getStudent().getMobileNo());
        txtDate.setText(mAppointment.getDate());
        // Time uses the same missing-value test. Formatting goes through getTimeHHmm, and if that
        // throws the raw stored text is shown. "No time slot" is the marker getAppointment later
        // treats as no time chosen.
        if (mAppointment.getTime() != null && (!mAppointment.getTime().equals("null") && !mAppointment.getTime().equals(""))) {
            String time = "";
            try {
                time = RTCommonUtilities.getTimeHHmm(mAppointment.getTime());
                txtTime.setText(time);
            } catch (Exception e) {
                txtTime.setText(mAppointment.getTime());
            }
        } else
            txtTime.setText("No time slot");
        textStatus.setText(mAppointment.getStatus());

        // The authority picker is only kept for an admin viewing an unassigned NEW appointment
        // whose role is TEACHER, in any letter case. When offline, only the network dialog is
        // shown, so the spinner stays empty and mAuthorities stays null.
        if (isAdmin && mAppointment.getRoleName().equalsIgnoreCase("TEACHER") && mAppointment.getStatus().equals("NEW") && !mAppointment.isAssigned()) {
            if (RTCommonUtilities.isNetworkConnected(mContext))
                getAuthorities();
            else
                RTCommonUtilities.buildNetworkErrorDialog(mContext).show();
        } else
            linearRolesSelectionLayout.setVisibility(View.GONE);

        // This check reads the visibility set just above, so it must come after it. When the
        // picker is hidden, an admin sees the authority name after the role, for example "TEACHER
        // (name)"; if there is no authority or reading it throws, only the role is shown.
        if (isAdmin && linearRolesSelectionLayout.getVisibility()==View.GONE) {
            if(mAppointment.getRTAuthority()!=null) {
                try {
                    textRole.setText(mAppointment.getRoleName() + " (" + mAppointment.getRTAuthority().getRTAuthorityName() + ")");
                } catch (Exception e) {
                    textRole.setText(mAppointment.getRoleName());
                }
            }else{
                textRole.setText(mAppointment.getRoleName());
            }
        }

        edtNotes.setText(mAppointment.getNotes());

        // Comments are drawn once here; comments added later in getAppointment are not drawn on
        // this screen.
        addCommentsView(mAppointment.getComments());

        // Late and missed are kept exclusive: checking one unchecks the other. The setChecked call
        // fires the other listener with false, which does nothing, so the two listeners do not
        // loop. Unchecking a box changes nothing else.
        chkLate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (chkMissed.isChecked()) {
                        chkMissed.setChecked(!b);
                    }
                }
            }
        });

        chkMissed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (chkLate.isChecked()) {
                        chkLate.setChecked(!b);
                    }

                }
            }
        });

        // The picker starts from the text already in the view. The status block at the end clears
        // these listeners for APPROVED, REJECT, CANCEL and COMPLETE, so that block has to run
        // after this one.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtDate.setError(null);
                RTCommonUtilities.setDateOnView(mContext, txtDate, txtDate.getText().toString(), true);
            }
        });

        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTime.setError(null);
                RTCommonUtilities.setTimeOnView(mContext, txtTime, txtTime.getText().toString(), true);
            }
        });

        // This makes the assign button visible under the picker's conditions, but here the role is
        // matched as exactly "TEACHER". Otherwise the button keeps whatever visibility the layout
        // gives it.
        if (isAdmin && !mAppointment.isAssigned() && mAppointment.getRoleName().equals("TEACHER") && mAppointment.getStatus().equals("NEW")) {
            buttonAssign.setVisibility(View.VISIBLE);
        }
        buttonAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The prompt text follows mAppointment's current status; any status other than NEW
                // or APPROVED gets the generic question.
                String msg = "Are you sure?";
                if (mAppointment.getStatus().equals("NEW"))
                    msg = "Are you sure you want to ASSIGN the appointment?";
                else if (mAppointment.getStatus().equals("APPROVED"))
                    msg = "Are you sure you want to COMPLETE the appointment?";

                showConfirmationMessage(BUTTON_ASSIGN, msg);
            }
        });
        buttonApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String msg = "Are you sure?";
                if (mAppointment.getStatus().equals("NEW"))
                    msg = "Are you sure you want to APPROVE the appointment?";
                else if (mAppointment.getStatus().equals("APPROVED"))
                    msg = "Are you sure you want to COMPLETE the appointment?";

                showConfirmationMessage(BUTTON_APPROVE, msg);
            }
        });
        buttonDisapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW and APPROVED both get the disapprove question, because the first test
                // already covers APPROVED. Every other status gets the update question.
                String msg = "DISAPPROVE";
                if (mAppointment.getStatus().equals("NEW") || mAppointment.getStatus().equals("APPROVED"))
                    msg = "Are you sure you want to DISAPPROVE the appointment?";
                else if (mAppointment.getStatus().equals("APPROVED"))
                    msg = "Are you sure you want to COMPLETE the appointment?";
                else
                    msg = "Are you sure you want to UPDATE appointment?";

                showConfirmationMessage(BUTTON_DISAPPROVE, msg);
            }
        });

        // Sets labels and locks per status. A REJECT appointment is shown as "DISAPPROVE". The
        // approve button is relabelled COMPLETE APPOINTMENT for APPROVED and UPDATE for the closed
        // states, while still sending BUTTON_APPROVE.
        if (mAppointment.getStatus().equals("APPROVED")) {
            buttonApprove.setText("COMPLETE APPOINTMENT");
            txtDate.setOnClickListener(null);
            txtTime.setOnClickListener(null);
            textStatus.setBackgroundResource(com.akshardham.R.color.appointment_status_approve);
        } else if (mAppointment.getStatus().equals("REJECT")) {
            txtDate.setOnClickListener(null);
            txtTime.setOnClickListener(null);
            linearLayoutCheckbox.setVisibility(View.GONE);
            textStatus.setBackgroundResource(com.akshardham.R.color.appointment_status_disapprove);
            textStatus.setText("DISAPPROVE");
            edtNotes.setEnabled(false);
            buttonApprove.setText("UPDATE");
            buttonDisapprove.setVisibility(View.GONE);
        } else if (mAppointment.getStatus().equals("CANCEL")) {
            txtDate.setOnClickListener(null);
            txtTime.setOnClickListener(null);
            linearLayoutCheckbox.setVisibility(View.GONE);
            textStatus.setBackgroundResource(com.akshardham.R.color.appointment_status_disapprove);
            buttonApprove.setText("UPDATE");
            edtNotes.setEnabled(false);
            buttonDisapprove.setVisibility(View.GONE);
        } else if (mAppointment.getStatus().equals("COMPLETE")) {
            buttonApprove.setText("UPDATE");
            buttonDisapprove.setVisibility(View.GONE);
            textStatus.setBackgroundResource(com.akshardham.R.color.appointment_status_complete);
            if(mAppointment.isAutocomplete())
                textStatus.setText(mAppointment.getStatus()+" (Auto-complete)");
            txtDate.setOnClickListener(null);
            txtTime.setOnClickListener(null);
            spinnerRoleIds.setEnabled(false);
            edtNotes.setEnabled(false);
        } else if (mAppointment.getStatus().equals("NEW")) {
            textStatus.setBackgroundResource(com.akshardham.R.color.appointment_status_new);
            linearLayoutCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * On Yes, the change is built against the status captured at open. A null result means
     * validation failed and showed its own message, so the dialog just closes and nothing is
     * posted. When offline, the network dialog replaces the post.
     */
    private void showConfirmationMessage(final int whichButton, String msg) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RTAppointment appointment = null;
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        appointment = getAppointment(mAppointment, mOpenStatus, whichButton);
                        if (appointment != null) {
                            if (RTCommonUtilities.isNetworkConnected(mContext))
                                postAppointmentDetails(appointment);
                            else {
                                dialog.dismiss();
                                RTCommonUtilities.buildNetworkErrorDialog(mContext).show();
                            }
                        }
                        dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.appointment_title_text)
                .setMessage(msg)
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener).show();
    }

    private void addCommentsView(List<RTAppointmentComment> mCommentsList) {
        View commentsView;
        LayoutInflater mLayoutInflater;
        TextView textCpmmentText, textCreatedBy;
        // The list is walked from the last index down to 0, so the entry at index 0 is added to
        // the container last. A null list adds nothing.
        if (mCommentsList == null)
            return;
        for (int i = mCommentsList.size() - 1; i >= 0; i--) {
            mLayoutInflater = LayoutInflater.from(mContext);
            // The creator id is compared with the session teacher id to pick the own-comment
            // layout, labelled "Me :" plus the date. Other comments use the other layout with the
            // creator's name and the date.
            if (mCommentsList.get(i).getCreatedBy() == sessionManager.getTeacherId()) {
                commentsView = mLayoutInflater.inflate(com.akshardham.R.layout.item_my_comment, null, false);
                textCreatedBy = (TextView) commentsView.findViewById(com.akshardham.R.id.textview_appointment_comment_created_by_created_date);
                textCreatedBy.setText("Me :" +mCommentsList.get(i).getCreatedDate());
            } else {
                commentsView = mLayoutInflater.inflate(com.akshardham.R.layout.item_others_comment, null, false);
                textCreatedBy = (TextView) commentsView.findViewById(com.akshardham.R.id.textview_appointment_comment_created_by_created_date);
                textCreatedBy.setText(mCommentsList.get(i).getCreatedName() + " : " + mCommentsList.get(i).getCreatedDate());
            }
            textCpmmentText = (TextView) commentsView.findViewById(com.akshardham.R.id.textview_appointment_comment_text);
            textCpmmentText.setText(mCommentsList.get(i).getComment());
            linearCommentsContainer.addView(commentsView);
        }

    }

    /**
     * Returns the same object it was given, changed in place, or null when time or date fails
     * validation. Which change it makes depends on the open status and the button code.
     */
    private RTAppointment getAppointment(RTAppointment appointmentDetails, String status, int whichButton) {

        // A comment added by an earlier confirmation is taken out first, so it is not added twice.
        if (mPendingComment != null && appointmentDetails.getComments() != null)
            appointmentDetails.getComments().remove(mPendingComment);
        mPendingComment = null;
        // Only a comment that is non-empty after trimming is added. A comment made only of spaces
        // adds nothing.
        if (edtComment.getText().toString().trim().length() > 0) {
            List<RTAppointmentComment> mComments = appointmentDetails.getComments();
            if (mComments == null)
                mComments = new ArrayList<>();
            RTAppointmentComment mAppointmentComment = new RTAppointmentComment();
            mAppointmentComment.setComment(edtComment.getText().toString().trim());
            mAppointmentComment.setCreatedName(mTeacher != null ? mTeacher.getTeacherName() : "");
            mAppointmentComment.setCreatedBy(sessionManager.getTeacherId());
            // The new comment goes to the front of the list. If validation then returns null, it
            // stays in the list, and mPendingComment is what lets the next attempt take it out.
            mComments.add(0, mAppointmentComment);
            mPendingComment = mAppointmentComment;
            appointmentDetails.setComments(mComments);
        }
        // Approving a NEW appointment needs a real time and a date that parses as dd/MM/yyyy.
        // Fields set before a failing check, such as the time, stay set on the shared object.
        if (status.equals("NEW")) {
            if (whichButton == BUTTON_APPROVE) {
                //setting time
                if (txtTime.getText().toString().equals("No time slot") || txtTime.getText().toString().trim().equals("")) {
                    RTCommonUtilities.showValidationMessage(mContext, "Please choose time slot", txtTime);
                    txtTime.setError("Please choose time slot");
                    return null;
                } else {
                    appointmentDetails.setTime(txtTime.getText().toString());
                }

                //setting date
                if (!RTCommonUtilities.isDateValid(txtDate.getText().toString(), "dd/MM/yyyy")) {
                    RTCommonUtilities.showValidationMessage(mContext, "Please select date", txtDate);
                    return null;
                } else {
                    appointmentDetails.setDate(txtDate.getText().toString());
                }
                // The spinner position picks the authority from the loaded list. If nothing is
                // selected the position is -1, get throws, and the first authority is used.
                if (mAuthorities != null && mAuthorities.size() > 0) {
                    try {
                        appointmentDetails.setRTAuthority(mAuthorities.get(spinnerRoleIds.getSelectedItemPosition()));
                    } catch (Exception e) {
                        appointmentDetails.setRTAuthority(mAuthorities.get(0));
                    }
                }

                // For an ADMINISTRATOR appointment, the authority is replaced with one built from
                // the current teacher, overriding any spinner choice.
                if( appointmentDetails.getRoleName().equals("ADMINISTRATOR") && mTeacher!=null){
                    RTAuthority authority = new RTAuthority();
                    authority.setRTAuthorityName(mTeacher.getTeacherName());
                    authority.setRoleId(mTeacher.getTeacherId());
                    authority.setRTAuthorityRole("ADMINISTRATOR");
                    appointmentDetails.setRTAuthority(authority);
                }


                // Notes are only overwritten when the field has text, so clearing the field keeps
                // the stored notes.
                if (edtNotes.getText().toString().trim().length() > 0)
                    appointmentDetails.setNotes(edtNotes.getText().toString().trim());
                appointmentDetails.setStatus("APPROVED");
            } else if (whichButton == BUTTON_ASSIGN) {
                //setting time
                if (txtTime.getText().toString().equals("No time slot") || txtTime.getText().toString().trim().equals("")) {
                    RTCommonUtilities.showValidationMessage(mContext, "Please choose time slot", txtTime);
                    txtTime.setError("Please choose time slot");
                    return null;
                } else {
                    appointmentDetails.setTime(txtTime.getText().toString());
                }

                //setting date
                if (!RTCommonUtilities.isDateValid(txtDate.getText().toString(), "dd/MM/yyyy")) {
                    RTCommonUtilities.showValidationMessage(mContext, "Please select date", txtDate);
                    return null;
                } else {
                    appointmentDetails.setDate(txtDate.getText().toString());
                }
                if (mAuthorities != null && mAuthorities.size() > 0) {
                    try {
                        appointmentDetails.setRTAuthority(mAuthorities.get(spinnerRoleIds.getSelectedItemPosition()));
                    } catch (Exception e) {
                        appointmentDetails.setRTAuthority(mAuthorities.get(0));
                    }
                }
                // Assigning keeps the status NEW and only sets the assigned flag and the chosen
                // authority.
                appointmentDetails.setAssigned(true);
                appointmentDetails.setStatus("NEW");
            } else if (isAdmin){
                appointmentDetails.setStatus("REJECT");
                if (edtNotes.getText().toString().trim().length() > 0)
                    appointmentDetails.setNotes(edtNotes.getText().toString().trim());
            }else{
                appointmentDetails.setAssigned(false);
                if(appointmentDetails.getRTAuthority()!=null)
                    appointmentDetails.getRTAuthority().setRoleId(0);

            }
        } else if (status.equals("APPROVED")) {
            // From APPROVED, the approve button completes the appointment with the missed and late
            // flags, and the other button rejects it. Both paths then take non-empty notes.
            if (whichButton == BUTTON_APPROVE) {
                appointmentDetails.setMissed(chkMissed.isChecked());
                appointmentDetails.setLate(chkLate.isChecked());
                appointmentDetails.setStatus("COMPLETE");
            } else {
                appointmentDetails.setStatus("REJECT");
            }
            if (edtNotes.getText().toString().trim().length() > 0)
                appointmentDetails.setNotes(edtNotes.getText().toString().trim());
        } else if (status.equals("REJECT")) {
            // REJECT, CANCEL, COMPLETE and any other status only copy the two checkboxes. Status
            // and notes stay unchanged, so an update resends these flags along with any new
            // comment.
            appointmentDetails.setLate(chkLate.isChecked());
            appointmentDetails.setMissed(chkMissed.isChecked());
        } else if (status.equals("CANCEL")) {
            appointmentDetails.setLate(chkLate.isChecked());
            appointmentDetails.setMissed(chkMissed.isChecked());
        } else if (status.equals("COMPLETE")) {
            appointmentDetails.setLate(chkLate.isChecked());
            appointmentDetails.setMissed(chkMissed.isChecked());
        } else {
            appointmentDetails.setLate(chkLate.isChecked());
            appointmentDetails.setMissed(chkMissed.isChecked());
        }
        // Reached only on successful validation, so every appointment that gets posted carries the
        // current teacher as its updater.
        appointmentDetails.setUpdatedBy(sessionManager.getTeacherId());
        return appointmentDetails;
    }

    /**
     * Shows a progress dialog the user cannot dismiss, then requests authorities with the
     * student's organisation, class, division, admission and student ids. The request runs on a
     * new thread and results are handled on the main thread.
     */
    private void getAuthorities() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(getString(com.akshardham.R.string.appointment_fetching_details));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        createAppointmentService()
                .getRTAuthority(mAppointment.getStudent().getOrganizationId(), mAppointment.getStudent().getClassId(), mAppointment.getStudent().getDivisionId(), mAppointment.getStudent().getStudentAdmitId(), mAppointment.getStudent().getStudentId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(mAuthorities -> {

            mProgressDialog.dismiss();
            // The lambda parameter hides the field, hence this.; getAppointment reads the field by
            // spinner position.
            this.mAuthorities = mAuthorities;
            spinnerRoleIds.setAdapter(new RTAuthoritySpinnerAdapter(mAuthorities));

        }, error -> {
            Log.e(TAG, "Error in sync", error);
            mProgressDialog.dismiss();

            // Show alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The dialog cannot be cancelled, and its OK button closes this screen.
            builder.setTitle(com.akshardham.R.string.appointment_error_title).setMessage(com.akshardham.R.string.appointment_get_authority_failure).setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            });
            AlertDialog dialogOTP = builder.create();
            dialogOTP.show();

        }, () -> {
            // Completion dismisses the dialog again after the success handler has already done so.
            Log.d(TAG, "Sync Completed");
            mProgressDialog.dismiss();
        });
    }

    /**
     * Sends the built appointment from a new thread and handles the response on the main thread.
     */
    private void postAppointmentDetails(RTAppointment appointment) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(getString(com.akshardham.R.string.appointment_sending_details_msg));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        createAppointmentService()
                .postAppointment(appointment)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {

            mProgressDialog.dismiss();
            // Only HTTP 200 counts as success. The caller then gets REQUEST_APPOINTMENT_DETAIL as
            // the result code with an empty intent. Any other code only removes the progress
            // dialog and leaves the screen open.
            if (response.code() == 200) {
                Intent data = new Intent();
                setResult(Constants.RTAppointment.REQUEST_APPOINTMENT_DETAIL, data);
                finish();
            }

        }, error -> {
            Log.e(TAG, "Error in posting appointment", error);
            mProgressDialog.dismiss();

            // Show alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The screen stays open after a failure, so the user can confirm again; mOpenStatus
            // and mPendingComment keep that retry consistent.
            builder.setTitle(com.akshardham.R.string.appointment_error_title).setMessage(com.akshardham.R.string.appointment_post_failure).setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
            AlertDialog dialogOTP = builder.create();
            dialogOTP.show();

        }, () -> {
            Log.d(TAG, "Sync Completed");
            mProgressDialog.dismiss();
        });
    }

    /**
     * Does nothing here; every view is filled once in initViews.
     */
    @Override
    public void refreshView() {

    }

    /**
     * Lists each authority's name and subject in the picker. getItem returns the position, not the
     * authority, and callers look the authority up in the list by that position.
     */
    class RTAuthoritySpinnerAdapter extends BaseAdapter {
        private ViewHolder viewHolder;
        private List<RTAuthority> mAuthorities;

        public RTAuthoritySpinnerAdapter(List<RTAuthority> mAuthorities) {
            this.mAuthorities = mAuthorities;
        }

        @Override
        public int getCount() {
            return mAuthorities.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class ViewHolder {
            TextView name;
            TextView subject;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // New rows are inflated and their holder is stored in the view's tag. Recycled rows
            // take the holder back from the tag, so the lookups run once per row view.
            if (view == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                view = inflater.inflate(com.akshardham.R.layout.rtitem_appointment_authority, viewGroup, false);

                viewHolder.name = (TextView) view.findViewById(com.akshardham.R.id.textview_authority_appointment_detail_authority_name);
                viewHolder.subject = (TextView) view.findViewById(com.akshardham.R.id.textview_authority_appointment_detail_authority_subject);
                view.setTag(viewHolder);
            } else {
                viewHolder = (RTAuthoritySpinnerAdapter.ViewHolder) view.getTag();
            }
            viewHolder.name.setText(mAuthorities.get(i).getRTAuthorityName());
            viewHolder.subject.setText(mAuthorities.get(i).getSubject());
            return view;
        }
    }

    @Override
    public void onBackPressed() {
        // The slide-out transition is set after the activity finishes, mirroring the slide-in used
        // in onCreate.
        super.onBackPressed();
        overridePendingTransition(com.akshardham.R.anim.trans_right_in, com.akshardham.R.anim.trans_right_out);
    }
}
