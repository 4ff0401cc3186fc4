/*
 * Screen for creating or editing a division of a class. initViews wires the submit and cancel
 * buttons, reads the class, board and division values from the intent extras, and fills the form
 * through populateData. saveDivision validates the name and rejects a duplicate through
 * divisionExists. It then updates a division by divisionId, updates one by appDivisionId, or adds
 * a new one through RTCentralDelegate, and finally starts a sync. refreshView closes the screen
 * after the sync progress dialog is dismissed.
 */
package com.welrozo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.quickschool.MyDivision;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

public class CreateDivisionActivity extends RTBaseActivity
{
	private final String TAG = "CreateDivisionActivity";
	private TextView txtBoard;
	private TextView txtClass;
	private EditText edtDivsionDisplayName;
	private CheckBox chkClassTeacher;
	
	private Button btnSubmit;
	private Button btnCancel;
	
	private Context mContext;
	/**
	 * All ids default to 0 and the strings to "". A positive divisionId or appDivisionId marks
	 * edit mode, and divisionId is checked first.
	 */
	private int selectedAppClassId = 0;
	private int selectedClassId = 0;
	private int selectedBoardId = 0;
	private int selectedOrganizationId = 0;
	private int divisionId = 0;
	private int appDivisionId = 0;
	private int teacherId = 0;
	private String selectedClassName = "";
	private String selectedBoardName = "";
	private String selectedDivisionName = ""; 
	
	/**
	 * When activity is created
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Set content view
		setContentView(R.layout.activity_create_division);
		
		// Execute other operation after view is created
		initViews();
	}
	
	/**
	 * When any option is selected
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Initialize all views
	 */
	private void initViews()
	{
		// Get context
		mContext = this;
		
		setTitle("Create Division");
		
		// Get view references
		txtBoard = (TextView) findViewById(R.id.textview_create_division_board);
		txtClass = (TextView) findViewById(R.id.textview_create_division_class);
		edtDivsionDisplayName = (EditText) findViewById(R.id.edittext_create_division_display_name);
		chkClassTeacher = (CheckBox) findViewById(R.id.checkbox_create_division_is_classteacher);
		
		btnSubmit = (Button) findViewById(R.id.button_create_division_submit);
		btnCancel = (Button) findViewById(R.id.button_create_division_cancel);
		
		// On submit button clicked
		btnSubmit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				saveDivision();
			}
		});

		// On cancel button clicked
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
		
		
		// Values are read only when the intent carries extras. Otherwise populateData is skipped
		// and the labels keep their layout text.
		Bundle extras = getIntent().getExtras();
		//Check if bundle is supplied
		if(extras !=null){
			selectedAppClassId = extras.getInt("APP_CLASS_ID", 0);
			selectedClassId = extras.getInt("CLASS_ID", 0);
			selectedClassName = extras.getString("CLASS_NAME", "");
			selectedBoardId  = extras.getInt("BOARD_ID", 0);
			selectedBoardName = extras.getString("BOARD_NAME", "");
			selectedDivisionName = extras.getString("APP_DIVISION_NAME", "");
			appDivisionId = extras.getInt("APP_DIVISION_ID",0);
			divisionId = extras.getInt("DIVISION_ID", 0);
			teacherId = extras.getInt("TEACHER_ID", 0);
			populateData();
		}
		
		// Runs after the extras are read, so either positive division id shows UPDATE on the
		// submit button.
		if (appDivisionId > 0 || divisionId > 0)
		{
			btnSubmit.setText("UPDATE");
		}
	}
	
	private void populateData()
	{
		txtClass.setText(selectedClassName);
		txtBoard.setText(selectedBoardName);
		edtDivsionDisplayName.setText(selectedDivisionName);
		// In edit mode with a positive divisionId the class-teacher box is hidden. Its checked
		// state is still set below and is still read when saving.
		if(divisionId>0)//Check if edit mode
		{
			chkClassTeacher.setVisibility(View.GONE);
		}
		// The box starts checked only when the supplied TEACHER_ID equals the session teacher. If
		// that extra is absent, teacherId stays 0.
		chkClassTeacher.setChecked(teacherId == sessionManager.getTeacherId());
	}

	/**
	 * Save division details
	 */
	private void saveDivision()
	{
		// Extract values from the fields
		String displayName = edtDivsionDisplayName.getText().toString().trim();

		// If everything is fine, grab all details and save in the database
		if (displayName.length() > 0)
		{
			MyDivision divisionInfo = new MyDivision();
			divisionInfo.setAppDivisionName(displayName);
			divisionInfo.setOrganizationId(sessionManager.getOrgnizationId());
			divisionInfo.setAppClassId(selectedAppClassId);
			divisionInfo.setClassId(selectedClassId);
			// Every division built here gets "Day Wise" attendance and an empty status.
			divisionInfo.setAttendanceType("Day Wise");
			divisionInfo.setStatus("");
			divisionInfo.setSyncStatus("U");
			divisionInfo.setNotes("");
			if(chkClassTeacher.isChecked())
			{
				// When unchecked, no teacher id is set on the new object.
				divisionInfo.setTeacherId(sessionManager.getTeacherId());
			}
			try
			{
				// The synced class id wins when both are set; isAppClass follows the chosen
				// class id.
				int classId = this.selectedClassId > 0 ? this.selectedClassId : this.selectedAppClassId;
				// For example, selectedClassId=0 and selectedAppClassId=5 give 5 with isAppClass
				// true. selectedClassId=2 gives 2 with false.
				boolean isAppClass = this.selectedClassId <= 0 && this.selectedAppClassId > 0;
				if (divisionExists(classId, isAppClass, displayName))
				{
					Toast.makeText(mContext, "This division already present in this class. Try different name.", Toast.LENGTH_SHORT).show();
					return;
				}
				else
				{
				if(divisionId > 0)
				{
					// Only the id, the name, the updater, the edited flag and, if checked, the
					// teacher are sent. divisionInfo is not used in this branch.
					Division divisionToUpdate = new Division();
					divisionToUpdate.setDivisionId(divisionId);
					divisionToUpdate.setDivisionName(displayName);
					divisionToUpdate.setUpdatedBy(sessionManager.getTeacherId());
					divisionToUpdate.setIsEdited("YES");
					if(chkClassTeacher.isChecked())
					{
						divisionToUpdate.setTeacherId(sessionManager.getTeacherId());
					}
					RTCentralDelegate centralDelegate = new RTCentralDelegate(mContext);
			        centralDelegate.updateDivisionDetails(divisionToUpdate);
			        Toast.makeText(mContext, "Division updated successfully.", Toast.LENGTH_SHORT).show();
				}
				else
				{
				if(appDivisionId > 0) //edit mode
				{	
				divisionInfo.setAppDivisionId(appDivisionId);	
				divisionInfo.setUpdatedDate(RTDateUtility.getCurrentDateInDDMMFormat());
				divisionInfo.setUpdatedBy(sessionManager.getTeacherId());
				RTCentralDelegate centralDelegate = new RTCentralDelegate(mContext);
				centralDelegate.updateDivision(divisionInfo);
				Toast.makeText(mContext, "Division updated successfully.", Toast.LENGTH_SHORT).show();
				}
				
				else //add mode
				{
					// Only the add path sets the created date and creator. The appDivisionId
					// update path sets only the updated fields.
					divisionInfo.setCreatedDate(RTDateUtility.getCurrentDateInDDMMFormat());
					divisionInfo.setUpdatedDate(RTDateUtility.getCurrentDateInDDMMFormat());
					divisionInfo.setCreatedBy(sessionManager.getTeacherId());
					divisionInfo.setUpdatedBy(sessionManager.getTeacherId());
					RTCentralDelegate centralDelegate = new RTCentralDelegate(mContext);
					centralDelegate.addDivision(divisionInfo);
					Toast.makeText(mContext, "Division created successfully.", Toast.LENGTH_SHORT).show();
				}
				}
				}
				
			}
			catch (BusinessException e)
			{
				// A BusinessException from the duplicate check or from a save is logged and
				// reported as a failure toast.
				Log.e(TAG, e.getMessage());
				Toast.makeText(mContext, "Division creation failed.", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			edtDivsionDisplayName.setError("Please enter division name");
		}
		// Start sync
		startSync(true);
	}
	
	/**
	 * Does the division already exists in this class
	 */
	private boolean divisionExists(int classIdentifier, boolean isAppClass, String divisionName)
	{
		try
		{
			// Passes the chosen class id, its isAppClass flag, both division ids of this screen
			// and the name. A BusinessException counts as "not present", so the save goes ahead.
			return centralDelegate.isDivisionAlreadyPresent(classIdentifier, isAppClass, this.divisionId, this.appDivisionId, divisionName);
		}
		catch (BusinessException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public void refreshView()
	{
		Log.i(TAG, "refreshView called. Finishing the Division activity.");
		// Finishes only when no sync start is pending on service binding, a progress dialog
		// exists, and it is not showing.
		if (!mStartSyncRequestOnBindService && mSyncStatusProgress != null)
		{
			if (!mSyncStatusProgress.isShowing())
			{
				// Close activity
				this.finish();
			}
		}
	}
}
