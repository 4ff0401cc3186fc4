/*
 * Shows a title-less dialog with five buttons, each tied to one topic status for the SubjectPlanOB
 * passed in. A click first reports the new status text to the registered StatusChangeListener. It
 * then builds a fresh SubjectPlanOB holding the plan, division and teacher ids plus that status,
 * and saves it through RTCentralDelegate. If the save throws BusinessException, the listener is
 * told the old status again; any other exception is only logged. The dialog dismisses itself after
 * every click, whatever the outcome.
 */
package com.welrozo.android.dynamicView;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.util.Log;

/**
 * Dialog offering five topic-status buttons for one subject plan; each click reports the status to
 * the listener, then saves it, and reports the earlier status back if the save fails.
 */
public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

	public Activity c;
	public Dialog d;
	private SubjectPlanOB subjectPlanOB = null;
	public static String TAG = CustomDialog.class.getSimpleName();
	public android.widget.Button started, pause, notStarted,skip, complete;
	/**
	 * Created in onCreate from the application context, so onClick depends on onCreate having run
	 * first.
	 */
	RTCentralDelegate centralDelegate = null;
	public CustomDialog(Activity activity ,SubjectPlanOB subjectPlanOB) {
		super(activity);
		this.c = activity;
		this.subjectPlanOB = subjectPlanOB;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rtcustom_dialog);
		centralDelegate = new RTCentralDelegate(c.getApplicationContext());
		started = (android.widget.Button) findViewById(R.id.started);
		pause = (android.widget.Button) findViewById(R.id.pause);
		notStarted = (android.widget.Button) findViewById(R.id.not_started);
		skip = (android.widget.Button) findViewById(R.id.skip);
		complete = (android.widget.Button) findViewById(R.id.complete);
		started.setOnClickListener(this);
		pause.setOnClickListener(this);
		notStarted.setOnClickListener(this);
		skip.setOnClickListener(this);
		complete.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Read before anything changes so it can be sent back if the save fails. For example, if a
		// topic is at "Started" and the "On Hold" save throws BusinessException, the listener gets
		// "On Hold" and then "Started".
		String oldStatus = subjectPlanOB.getTopicStatus();
		try{
			// A new object carries only the ids and the status, so this dialog never changes the
			// passed-in subjectPlanOB.
			SubjectPlanOB ob = new SubjectPlanOB();
			switch (v.getId()) {

				case R.id.complete:
					// The listener is called without a null check, so setOnStatusChangeListner
					// must be called before any button can be clicked.
					mStatusChangeListener.onStatusChangelistner("Completed");
					ob.setSubjectPlanId(subjectPlanOB.getSubjectPlanId());
					ob.setDivisionId(subjectPlanOB.getDivisionId());
					ob.setTeacherId(subjectPlanOB.getTeacherId());
					ob.setTopicStatus("Completed");
					break;

				case R.id.skip:
					mStatusChangeListener.onStatusChangelistner("Skipped");
					ob.setSubjectPlanId(subjectPlanOB.getSubjectPlanId());
					ob.setDivisionId(subjectPlanOB.getDivisionId());
					ob.setTeacherId(subjectPlanOB.getTeacherId());
					ob.setTopicStatus("Skipped");
					break;

				case R.id.pause:
					mStatusChangeListener.onStatusChangelistner("On Hold");
					ob.setSubjectPlanId(subjectPlanOB.getSubjectPlanId());
					ob.setDivisionId(subjectPlanOB.getDivisionId());
					ob.setTeacherId(subjectPlanOB.getTeacherId());
					ob.setTopicStatus("On Hold");
					break;

				// Like the other cases, the division id is copied so the update targets the right
				// record.
				case R.id.started:
					mStatusChangeListener.onStatusChangelistner("Started");
					ob.setSubjectPlanId(subjectPlanOB.getSubjectPlanId());
					ob.setDivisionId(subjectPlanOB.getDivisionId());
					ob.setTeacherId(subjectPlanOB.getTeacherId());
					ob.setTopicStatus("Started");
					break;

				case R.id.not_started:
					mStatusChangeListener.onStatusChangelistner("Yet To Start");
					ob.setSubjectPlanId(subjectPlanOB.getSubjectPlanId());
					ob.setDivisionId(subjectPlanOB.getDivisionId());
					ob.setTeacherId(subjectPlanOB.getTeacherId());
					ob.setTopicStatus("Yet To Start");
					break;

				default:
					break;
			}
			// The update runs after the listener call, so a failed save reports the earlier status
			// back to the listener below.
			centralDelegate.updateSubjectPlanStatus(ob);
		}catch (BusinessException e){
			Log.e(TAG, "" , e);
			mStatusChangeListener.onStatusChangelistner(oldStatus);
		}
		catch (Exception e){
			Log.e(TAG, "" ,e);
		}
		// Runs after both catch blocks, so the dialog closes whether the save succeeded or threw.
		dismiss();
	}

	public interface StatusChangeListener {
		public void onStatusChangelistner(String status);
	}
	/**
	 * Holds a single listener; a later call to setOnStatusChangeListner replaces the earlier one.
	 */
	private StatusChangeListener mStatusChangeListener;
	public void setOnStatusChangeListner(StatusChangeListener listner){
		this.mStatusChangeListener = listner;
	}


}
