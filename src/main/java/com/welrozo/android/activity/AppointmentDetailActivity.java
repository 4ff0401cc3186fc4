/*
 * Shows one appointment and lets the user cancel it by posting it to a remote service. onCreate
 * builds the whole screen in initViews, which reads the appointment from the static
 * AppointmentActivity.appointment field, so that field must hold a non-null appointment before
 * this activity starts. The appointment's status string picks the label and colour, and decides
 * whether the cancel button and the notes field stay usable. The cancel button opens a
 * confirmation dialog whose Yes button marks the appointment CANCEL and passes it to
 * sendAppointmentUpdate. That method posts the appointment and finishes the screen with a result
 * on HTTP 200, and onDestroy disposes the request and closes any dialog still showing.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AppointmentDetailActivity extends BaseActivity {

	private ActionBar mActionBar = null;

	private Context mContext = null;

	private Appointment mAppointment = null;

	private Button btnCancelAppointment = null;

	private EditText edtNotes = null;

	private TextView txtDate = null;

	private TextView txtPurpose = null;

	private TextView txtAppointmentStatus = null;

	private TextView txtRole = null;

	private TextView txtTime = null;

	private ProgressDialog mProgressDialog = null;

	/**
	 * Holds the post subscription so onDestroy can dispose it; each new post overwrites it, so
	 * only the latest one is kept.
	 */
	private Disposable mPostDisposable = null;

	/**
	 * Created lazily in onResume when the device is offline, then reused on later resumes.
	 */
	private AlertDialog mNetworkErrorAlert = null;

	/**
	 * Built once by getCancelConfirmDialog and reused on every later press of the cancel button.
	 */
	private AlertDialog mCancelConfirmDialog = null;

	private Toolbar toolbar = null;

	private static final String TAG = "AppointmentDetail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_detail);
		initViews();
	}

	private void initViews() {

		// Kept as the context for the toast inside the anonymous click listener, where this would
		// refer to the listener rather than the activity.
		mContext = this;

		CentralDelegate delegate = new CentralDelegate(this);
		SessionManager session = new SessionManager(this);

		// A BusinessException is only logged and leaves the student field from the base class
		// unchanged; the cancel path later skips setUpdatedBy when student is null.
		try {
			student = delegate.getStudentDetailsByStudentId(session.getStudentId());

		} catch (BusinessException e) {
			Log.e(TAG, "error getting student ", e);
		}

		toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
		setSupportActionBar(toolbar);
		mActionBar = getSupportActionBar();
		if (this.mActionBar != null) {
			this.mActionBar.setTitle(R.string.appointment_detail);
			this.mActionBar.setDisplayHomeAsUpEnabled(true);
			this.mActionBar.setDisplayShowHomeEnabled(true);
		}

		// This is the same object as AppointmentActivity.appointment, not a copy, so changes made
		// on cancel are also visible through that static field.
		mAppointment = AppointmentActivity.appointment;

		txtPurpose = (TextView) findViewById(R.id.textview_appointment_detail_purpose);
		txtAppointmentStatus = (TextView) findViewById(R.id.textview_appointment_detail_status);
		txtDate = (TextView) findViewById(R.id.textview_appointment_detail_date);
		txtTime = (TextView) findViewById(R.id.textview_appointment_detail_time);
		txtRole = (TextView) findViewById(R.id.textview_appointment_detail_role);

		edtNotes = (EditText) findViewById(R.id.edittext_appointment_detail_notes);

		btnCancelAppointment = (Button) findViewById(R.id.button_appointment_detail_cancel_appointment);
		btnCancelAppointment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Connectivity is checked before the dialog opens, so an offline tap shows only a
				// toast and never builds the dialog.
				if (NetworkStatus.isNetworkConnected(AppointmentDetailActivity.this)) {
					mCancelConfirmDialog = getCancelConfirmDialog();
					mCancelConfirmDialog.show();
				} else {
					Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_LONG).show();
				}
			}
		});

		txtPurpose.setText(mAppointment.getPurpose());
		// NEW appointments, and any appointment with no authority, show only the role name;
		// otherwise the authority name is appended in brackets, so a role Counsellor with
		// authority Principal shows Counsellor (Principal).
		if ((mAppointment.getStatus().equals("NEW")) || mAppointment.getAuthority() == null) {
			txtRole.setText(mAppointment.getRoleName());
		} else {
			try {

				txtRole.setText(mAppointment.getRoleName() + " (" + mAppointment.getAuthority().getAuthorityName() + ")");

			} catch (Exception e) {

				// Any exception while reading the authority name falls back to the bare role name.
				txtRole.setText(mAppointment.getRoleName());

			}
		}

		txtDate.setText(mAppointment.getDate());

		// A null time, the literal text "null" or an empty string all show the no-time-slot
		// message; any other value goes through CommonUtilities.getTimeHHmm, and if that throws,
		// the raw time string is shown.
		if (mAppointment.getTime() != null) {
			try {
				if (mAppointment.getTime().equals("null") || mAppointment.getTime().equals("")) {
					txtTime.setText(R.string.no_time_slot);
				} else {
					txtTime.setText(CommonUtilities.getTimeHHmm(mAppointment.getTime()));

				}

			} catch (Exception e) {

				txtTime.setText(mAppointment.getTime());

			}
		} else {
			txtTime.setText(R.string.no_time_slot);
		}

		edtNotes.setText(mAppointment.getNotes());

		// Each known status sets the label and background colour, and the second setText of each
		// pair is the one that stays; REJECT, COMPLETE and CANCEL also hide the cancel button and
		// lock the notes, while any other status keeps both usable.
		if (mAppointment.getStatus().equals("REJECT")) {
			btnCancelAppointment.setVisibility(View.GONE);
			edtNotes.setEnabled(false);
			txtAppointmentStatus.setText(R.string.appt_disapproved);
			txtAppointmentStatus.setText(R.string.disapprove);
			txtAppointmentStatus.setBackgroundColor(getResources().getColor(R.color.appointment_status_disapprove));
		} else if (mAppointment.getStatus().equals("COMPLETE")) {
			btnCancelAppointment.setVisibility(View.GONE);
			edtNotes.setEnabled(false);
			txtAppointmentStatus.setText(R.string.appt_completed);
			txtAppointmentStatus.setText(R.string.complete);
			txtAppointmentStatus.setBackgroundColor(getResources().getColor(R.color.appointment_status_complete));
		} else if (mAppointment.getStatus().equals("NEW")) {
			txtAppointmentStatus.setText(R.string.appt_pending);
			txtAppointmentStatus.setText(R.string.new_status);
			txtAppointmentStatus.setBackgroundColor(getResources().getColor(R.color.appointment_status_new));
		} else if (mAppointment.getStatus().equals("APPROVED")) {
			txtAppointmentStatus.setText(R.string.appt_approved);
			txtAppointmentStatus.setText(R.string.approved);
			txtAppointmentStatus.setBackgroundColor(getResources().getColor(R.color.appointment_status_approve));
		} else if (mAppointment.getStatus().equals("CANCEL")) {
			txtAppointmentStatus.setText(R.string.appt_canceled);
			txtAppointmentStatus.setText(R.string.canceled);
			txtAppointmentStatus.setBackgroundColor(getResources().getColor(R.color.appointment_status_disapprove));
			btnCancelAppointment.setVisibility(View.GONE);
			edtNotes.setEnabled(false);
		}

		// Missed takes precedence over late, and only one marker is added; the marker is appended
		// to the label set above, so a label Approved becomes Approved (Missed) if the missed
		// string reads Missed.
		if (mAppointment.getMissed()) {
			String status = txtAppointmentStatus.getText().toString();
			txtAppointmentStatus.setText(status + " (" + getString(R.string.missed) + ")");
		} else if (mAppointment.getLate()) {
			String status = txtAppointmentStatus.getText().toString();
			txtAppointmentStatus.setText(status + " (" + getString(R.string.late) + ")");
		}

		// The auto_complete string is used as a format pattern with the current label as its
		// argument, so it wraps the label after any missed or late suffix has been added.
		if (mAppointment.getAutocomplete()) {
			String status = txtAppointmentStatus.getText().toString();
			txtAppointmentStatus.setText(String.format(getString(R.string.auto_complete), status));
		}
	}

	/**
	 * Builds the dialog only on the first call; the Yes handler reads edtNotes and student when it
	 * is clicked, so later edits to the notes are picked up.
	 */
	private AlertDialog getCancelConfirmDialog() {
		if (mCancelConfirmDialog == null) {
			mCancelConfirmDialog = new AlertDialog.Builder(this).setTitle(R.string.cancel_appointment).setMessage(R.string.cancel_appointment_message)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// The shared appointment is changed in place before posting, so its
							// CANCEL status and trimmed notes remain on the object even if the
							// post fails.
							mAppointment.setStatus("CANCEL");
							mAppointment.setNotes(edtNotes.getText().toString().trim());
							// The updater is set only when the student lookup in initViews
							// succeeded.
							if (null != student)
								mAppointment.setUpdatedBy(student.getParentId());
							mAppointment.setNotes(edtNotes.getText().toString().trim());
							sendAppointmentUpdate(mAppointment);
						}
					}).setNegativeButton(R.string.no, null).create();
		}

		return mCancelConfirmDialog;
	}

	private void sendAppointmentUpdate(Appointment appointment) {
		// One progress dialog is created and reused across repeated posts; it is made
		// non-cancelable so the user cannot dismiss it while the request runs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mContext);
		}
		mProgressDialog.setMessage(getString(R.string.sending_appt));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

		Log.d(TAG, "Sending Appointments..." + appointment.toString());

		// The request runs on a new thread and its callbacks are delivered on the main thread, so
		// they can safely touch views and dialogs.
		mPostDisposable = createAppointmentService().postAppointment(appointment)

				.subscribeOn(Schedulers.newThread())

				.observeOn(AndroidSchedulers.mainThread())

				.subscribe(response -> {
					int code = response.code();
					// Only HTTP 200 counts as success: the dialog is dismissed and the activity
					// finishes with result code 10001 and no data. Any other code shows an error
					// alert and keeps the screen open.
					if (code == 200) {

						mProgressDialog.dismiss();
						this.setResult(10001, null);
						this.finish();

					} else {

						android.util.Log.d(TAG, "Sync onNext, error in posting appointment");
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setTitle(getResources().getString(R.string.app_name))
								.setMessage(R.string.unable_post_appt).setCancelable(false)
								.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(final DialogInterface dialog, final int id) {
									}
								});
						AlertDialog alert11 = builder.create();
						alert11.show();
					}

				}, error -> {
					// A stream error dismisses the progress dialog and shows the same error alert;
					// its OK button only closes the alert, so the user stays on the screen and can
					// try again.
					android.util.Log.e(TAG, "Error in Post Appointment", error);
					mProgressDialog.dismiss();
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle(getResources().getString(R.string.app_name))
							.setMessage(R.string.unable_post_appt).setCancelable(false)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int id) {
								}
							});
					AlertDialog alert11 = builder.create();
					alert11.show();
				}, () -> {

					android.util.Log.d(TAG, "Post Appointment Completed");
					// The progress dialog is also dismissed when the stream completes.
					mProgressDialog.dismiss();
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Disposing stops callbacks from reaching a destroyed activity; open dialogs are dismissed
		// so their windows are not left attached to it.
		if (mPostDisposable != null) {
			mPostDisposable.dispose();
		}

		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}

		if (mCancelConfirmDialog != null && mCancelConfirmDialog.isShowing()) {
			mCancelConfirmDialog.dismiss();
		}

		if (mNetworkErrorAlert != null && mNetworkErrorAlert.isShowing()) {
			mNetworkErrorAlert.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, including the first one after onCreate; the alert is created once
		// and shown only if it is not already visible, so repeated resumes do not stack it.
		if (!NetworkStatus.isNetworkConnected(mContext)) {
			Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_LONG).show();
			if (mNetworkErrorAlert == null) {
				mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(this);
			}
			if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
				mNetworkErrorAlert.show();
			}
		}
	}

	/**
	 * Left empty; this screen does not react to sync progress.
	 */
	@Override
	public void onSyncProgressStatus(int status, String message, int progress) {

	}
}
