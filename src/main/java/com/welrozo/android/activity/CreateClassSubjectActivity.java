/*
 * Screen for creating or editing a subject within a class. initViews reads the board, class and
 * subject values from the intent extras, and populateData copies them into the widgets. The submit
 * button runs saveSubject, which builds a MyClassSubject from the form and rejects a duplicate
 * name through classSubjectExists. It then picks an update or add call on RTCentralDelegate
 * according to which subject id is positive, and starts a sync. refreshView closes the screen once
 * the sync progress dialog is no longer showing. centralDelegate, sessionManager and the sync
 * fields are inherited from RTBaseActivity.
 */
package com.welrozo.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.quickschool.MyClassSubject;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

public class CreateClassSubjectActivity extends RTBaseActivity
{
	private final String TAG = "CreateClassActivity";
	private TextView txtOrganization;
	private TextView txtBoard;
	private TextView txtClass;
	private EditText edtClassSubjectDisplayName;
	private RadioButton radioCompulsory;
	private RadioButton radioOptional;
	private RadioButton radioMinor;
	private CheckBox chkAcceptGrade;
	private CheckBox chkShowGrade;
	private CheckBox chkTeachersSubject;

	private EditText edtSubjectMarks;
	
	private Button btnSubmit;
	private Button btnCancel;
	
	private Context mContext;
	/**
	 * The ids hold 0 when the intent does not supply them, and the code reads any value of 0 or
	 * less as "not set". A positive classSubjectId or appClassSubjectId puts the screen in edit
	 * mode.
	 */
	private int boardId = 0;
	private int appClassId = 0;
	private int classId = 0;
	private int appClassSubjectId = 0;
	private int classSubjectId = 0;
	private int marks = 0;
	private String className = "";
	private String boardName = "";
	/**
	 * These string fields keep the codes they arrive with in the intent: "YES" for the teacher
	 * flag, "Y" for the grade flags, and "C", "O" or "M" for the type.
	 */
	private String teachersSubject = "";
	private String appSubjectName = "";
	private String subjectType = "";
	private String showGrade = "";
	private String acceptGrade = "";

	/**
	 * When activity is created
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set content view
		setContentView(R.layout.activity_create_class_subject);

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

		// Get view references
		edtClassSubjectDisplayName = (EditText) findViewById(R.id.edittext_create_class_subject_display_name);
		edtSubjectMarks = (EditText) findViewById(R.id.edittext_create_class_subject_subject_marks);
		txtOrganization = (TextView) findViewById(R.id.textview_create_class_subject_organization);
		txtBoard = (TextView) findViewById(R.id.textview_create_class_subject_board);
		txtClass = (TextView) findViewById(R.id.textview_create_class_subject_class);

		radioCompulsory = (RadioButton) findViewById(R.id.radiobutton_create_class_subject_type_compulsory);
		radioOptional = (RadioButton) findViewById(R.id.radiobutton_create_class_subject_type_optional);
		radioMinor = (RadioButton) findViewById(R.id.radiobutton_create_class_subject_type_minor);

		chkAcceptGrade = (CheckBox) findViewById(R.id.checkbox_create_class_subject_accept_grade);
		chkShowGrade = (CheckBox) findViewById(R.id.checkbox_create_class_subject_show_grade);
		chkTeachersSubject = (CheckBox) findViewById(R.id.checkbox_create_class_subject_does_teacher_teach_subject);

		// If bundle is supplied
		if (getIntent().getExtras() != null)
		{
			// These values are read only when the intent carries extras. Otherwise every field
			// keeps its default, populateData is skipped, and the board and class labels keep
			// their layout text.
			boardId = getIntent().getExtras().getInt("BOARD_ID", 0);
			appClassId = getIntent().getExtras().getInt("APP_CLASS_ID", 0);
			classId = getIntent().getExtras().getInt("CLASS_ID", 0);
			className = getIntent().getExtras().getString("CLASS_NAME", "");
			boardName = getIntent().getExtras().getString("BOARD_NAME", "");
			appSubjectName = getIntent().getExtras().getString("APP_SUBJECT_NAME", "");
			appClassSubjectId = getIntent().getExtras().getInt("APP_CLASS_SUBJECT_ID", 0);
			classSubjectId = getIntent().getExtras().getInt("CLASS_SUBJECT_ID", 0);
			subjectType = getIntent().getExtras().getString("SUBJECT_TYPE", "");
			showGrade = getIntent().getExtras().getString("SHOW_GRADE", "");
			acceptGrade = getIntent().getExtras().getString("ACCEPT_GRADE", "");
			marks = getIntent().getExtras().getInt("MARKS", 0);
			teachersSubject = getIntent().getExtras().getString("IS_SUBJECT_TAUGHT_BY_TEACHER", "");
			populateData();
		}
		try
		{
			// The organization label is looked up from the session's organization id. A
			// BusinessException is only logged, so the label keeps its layout text.
			txtOrganization.setText(centralDelegate.getOrganizationById(sessionManager.getOrgnizationId()).getOrganizationName());
		}
		catch (BusinessException e)
		{
			Log.e(TAG, e.getMessage());
		}

		// On submit button clicked
		btnSubmit = (Button) findViewById(R.id.button_create_class_subject_submit);
		btnSubmit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				saveSubject();
			}
		});

		// This check runs after the extras are read, so the label reflects edit mode. Either
		// subject id being positive switches the label to UPDATE.
		if (appClassSubjectId > 0 || classSubjectId > 0)
		{
			btnSubmit.setText("UPDATE");
		}

		// On cancel button clicked
		btnCancel = (Button) findViewById(R.id.button_create_class_subject_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
	}

	/**
	 * Fills the form from the intent values. It runs only when extras were supplied.
	 */
	private void populateData()
	{
		txtBoard.setText(boardName);
		txtClass.setText(className);
		if (classSubjectId > 0) // Editing an existing subject: hide fields that are not updated
		{
			TextView txtViewClassSubjectType = (TextView) findViewById(R.id.textview_create_class_subjects_type);
			txtViewClassSubjectType.setVisibility(View.GONE);
			RadioGroup radioGroupSubjectType = (RadioGroup) findViewById(R.id.radiogroup_create_class_subjects_type);
			radioGroupSubjectType.setVisibility(View.GONE);
			LinearLayout linearLayoutMarks = (LinearLayout) findViewById(R.id.linearlayout_create_class_subjects_marks_container);
			linearLayoutMarks.setVisibility(View.GONE);
			LinearLayout linearLayoutGrade = (LinearLayout) findViewById(R.id.linearlayout_create_class_subjects_grade_container);
			linearLayoutGrade.setVisibility(View.GONE);
			chkTeachersSubject.setVisibility(View.GONE);
		}
		edtClassSubjectDisplayName.setText(appSubjectName);
		//Check box for teacher subject
		chkTeachersSubject.setChecked(teachersSubject.equals("YES"));
		// A marks value of 0 or less leaves the marks field empty instead of showing "0".
		if (marks > 0)
		{
			edtSubjectMarks.setText(Integer.toString(marks));
		}

		//Check boxes grades
		chkShowGrade.setChecked(showGrade.equals("Y"));
		chkAcceptGrade.setChecked(acceptGrade.equals("Y"));
	
		// A subject type other than "C", "O" or "M" leaves the radio buttons as the layout defines
		// them.
		if (subjectType.equals("C"))
		{
			radioCompulsory.setChecked(true);
			radioOptional.setChecked(false);
			radioMinor.setChecked(false);
		}
		else if (subjectType.equals("O"))
		{
			radioCompulsory.setChecked(false);
			radioOptional.setChecked(true);
			radioMinor.setChecked(false);
		}
		else if (subjectType.equals("M"))
		{
			radioCompulsory.setChecked(false);
			radioOptional.setChecked(false);
			radioMinor.setChecked(true);
		}
	}

	/**
	 * Save subject details
	 */
	private void saveSubject()
	{
		// Extract values from the fields
		String displayName = edtClassSubjectDisplayName.getText().toString().trim();

		// If everything is fine, grab all details and save in the database
		if (displayName.length() > 0)
		{
			MyClassSubject classSubjectInfo = new MyClassSubject();
			classSubjectInfo.setAppSubjectName(displayName);
			classSubjectInfo.setAppClassId(appClassId);
			classSubjectInfo.setClassId(classId);
			// This local variable shadows the field. When no radio button is checked, the type
			// defaults to "C".
			String subjectType = "";
			if (radioCompulsory.isChecked())
				subjectType = "C";
			else if (radioOptional.isChecked())
				subjectType = "O";
			else if (radioMinor.isChecked())
				subjectType = "M";
			else
				subjectType = "C";

			classSubjectInfo.setSubjectType(subjectType);
			classSubjectInfo.setShowGrade(chkShowGrade.isChecked() ? "Y" : "N");
			classSubjectInfo.setAcceptGrade(chkAcceptGrade.isChecked() ? "Y" : "N");
			// This local variable shadows the marks field, so only the form's text is saved. Blank
			// input keeps 0. Unparsable input such as "abc" throws, the exception is caught, and
			// marks stay 0. Input "85" yields 85.
			int marks = 0;
			try
			{
				if (!edtSubjectMarks.getText().toString().trim().isEmpty() && edtSubjectMarks.getText().toString().trim().length() > 0)
				{
					marks = Integer.parseInt(edtSubjectMarks.getText().toString().trim());
				}
			}
			catch (Exception e)
			{
				// Invalid number: marks stay 0
			}
			// Check box set quick school subject
			if (chkTeachersSubject.isChecked())
			{
				// When the box is unchecked, the teacher-subject flag is never set on this new
				// object.
				classSubjectInfo.setIsTeachersSubject("YES");
			}
			classSubjectInfo.setSubjectMarks(marks);
			classSubjectInfo.setSubjectGroupId(0);
			classSubjectInfo.setSubjectGroupOrder(0);
			classSubjectInfo.setSubjectOrder(0);
			classSubjectInfo.setStatus("ACTIVE");
			classSubjectInfo.setSyncStatus("U");
			classSubjectInfo.setNotes("");
			classSubjectInfo.setCreatedBy(sessionManager.getTeacherId());
			classSubjectInfo.setCreatedDate(RTDateUtility.getCurrentDateInDDMMFormat());
			classSubjectInfo.setUpdatedBy(sessionManager.getTeacherId());
			classSubjectInfo.setUpdatedDate(RTDateUtility.getCurrentDateInDDMMFormat());

			try
			{
				// The synced class id wins when both are set; isAppClass is true only when the
				// app class id is the one passed to the duplicate check.
				int classId = this.classId > 0 ? this.classId : this.appClassId;
				// For example, classId=0 and appClassId=7 give classId 7 with isAppClass true.
				// classId=3 and appClassId=7 give 3 with false.
				boolean isAppClass = this.classId <= 0 && this.appClassId > 0;
				if (classSubjectExists(classId, isAppClass, displayName))
				{
					Toast.makeText(mContext, "This subject already present in this class. Try different name.", Toast.LENGTH_SHORT).show();
					return;
				}
				else
				{
					// classSubjectId is checked before appClassSubjectId. This branch sends only
					// the id, the name and the edited flag in a separate ClassSubject, so the
					// type, grades and marks built above are not used here.
					if (classSubjectId > 0)
					{
						ClassSubject classSubject = new ClassSubject();
						classSubject.setClassSubjectId(classSubjectId);
						classSubject.setIsEdited("YES");
						classSubject.setSubjectName(displayName);
						// Each branch builds a fresh RTCentralDelegate from mContext instead of
						// using the inherited centralDelegate field.
						RTCentralDelegate centralDelegate = new RTCentralDelegate(mContext);
						centralDelegate.updateClassSubjectDetails(classSubject);
					}
					else if (appClassSubjectId > 0)
					{
						classSubjectInfo.setAppClassSubjectId(appClassSubjectId);
						RTCentralDelegate centralDelegate = new RTCentralDelegate(mContext);
						// This branch reuses the full classSubjectInfo built above, with the local
						// subject id attached.
						centralDelegate.updateClassSubject(classSubjectInfo);
						Toast.makeText(mContext, "Subject updated successfully.", Toast.LENGTH_SHORT).show();
					}
					else
					{
						RTCentralDelegate centralDelegate = new RTCentralDelegate(mContext);
						centralDelegate.addClassSubject(classSubjectInfo);
						Toast.makeText(mContext, "Subject created successfully.", Toast.LENGTH_SHORT).show();
					}

				}
			}
			catch (BusinessException e)
			{
				// A failure only shows a toast. Execution still falls through to startSync below.
				e.printStackTrace();
				Toast.makeText(mContext, "Subject creation failed.", Toast.LENGTH_SHORT).show();
			}

			// Start sync
			startSync(true);
		}
		else
		{
			// With a blank or whitespace-only name, nothing is built, saved or synced.
			edtClassSubjectDisplayName.setError("Please enter name of subject");
		}
	}

	/**
	 * Does the subject already exists in this class
	 */
	private boolean classSubjectExists(int classIdentifier, boolean isAppClass, String subjectName)
	{
		try
		{
			// The lookup receives the chosen class id and its isAppClass flag, plus both subject
			// ids of the screen and the name. A BusinessException is treated as "not present", so
			// the save goes ahead.
			return centralDelegate.isClassSubjectAlreadyPresent(classIdentifier, isAppClass, classSubjectId, appClassSubjectId, subjectName);
		}
		catch (BusinessException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * On result from another activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// This runs for every returning activity, whatever the request or result code, and resets
		// the board label to the session's board name.
		txtBoard.setText(sessionManager.getBoardName());
	}

	@Override
	public void refreshView()
	{
		// The activity finishes only when no sync start is pending on service binding, a progress
		// dialog exists, and that dialog is no longer showing.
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
