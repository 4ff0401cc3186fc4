/*
 * Lets a teacher choose which students of one class and division receive a notice, and saves that
 * choice as per-student notice rows. onCreate reads the notice id from the intent extras. It
 * resolves the class and division either from the session's timetable entry or from the session's
 * own class and division. It then loads the students and any existing rows for the notice, and
 * builds studentSelection, a boolean array with one entry per student at the same index. The grid
 * adapter and the Select All and Unselect All buttons read and write that array. Submit turns the
 * array into ACTIVE rows for selected students and INACTIVE rows for the rest, shows the counts
 * for confirmation, then saveOrUpdateAttendance writes the rows, starts a sync and finishes.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welrozo.android.R;
import com.welrozo.android.custom.AttendanceChechBox;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.NoticeModel;
import com.welrozo.android.model.RTStudent;
import com.welrozo.android.model.StudentNoticeModel;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class ShareNoticeActivity extends RTBaseActivity {
	public static String TAG = WelcomeActivity.class.getSimpleName();
	private TextView dateTxt;
	private TextView dayTxt;
	private Button mAbsentAll;
	private Context mContext;
	private Button mPresentAll;
	private MediaScannerConnection mScanner;
	TeacherTimeTable teacherTimeTable = null;
	TextView classNameTxtView = null;
	TextView subjectNameTxtView = null;
	TextView noticeNameTextView = null;
	GridView galleryGirdView;
	TextView fileNotFoundTxtView;
	ImageAdapter imageAdapter = null;
	/**
	 * Set true only by tapping a grid cell and cleared when submit is pressed; onBackPressed
	 * offers to save only while it is true.
	 */
	boolean changeStatus = false;
	Button submitButton = null;
	static int attendanceCnt = 0;
	/**
	 * Indexed in step with studentList, where true means the notice is shared with that student.
	 * It stays null unless onCreate finds a positive class and division id and a non-empty student
	 * list.
	 */
	boolean[] studentSelection = null;
	ArrayList<RTStudent> absentStudList = new ArrayList<RTStudent>();
	ArrayList<RTStudent> presentStudList = new ArrayList<RTStudent>();
	/**
	 * Rows already stored for this notice; when non-empty, saving takes the delete-and-re-add path
	 * instead of the add-only path.
	 */
	List<StudentNoticeModel> studentNoticeModelUpdate = null;
	int classId = 0;
	int divisionId = 0;
	int teacherTimetableId = 0;
	boolean updateStatus = false;
	ArrayList<RTStudent> studentList = null;
	/**
	 * presentCount and absentCount are reset and recounted by getSelectStudent and
	 * getUnSelectStudent, so both of those must run before the confirm dialog reads them.
	 */
	int presentCount = 0;
	int absentCount = 0;
	String dayStr = "";
	String dateStr = "";
	int selectedNoticeId= 0;
	/**
	 * classIdSelect and divIdSelect must both be positive, or no grid, adapter or button listeners
	 * are set up.
	 */
	int classIdSelect = 0;
	int divIdSelect = 0;
	NoticeModel noticeModel =null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
			setContentView(R.layout.activity_student_share_notice);
			// Must run before anything below writes to the text views or buttons, since it binds
			// every field to its view.
			findViewById();
			getIntentValue();
			Bundle bundle = this.getIntent().getExtras();
			if(bundle !=null){
				// If the extra is absent the id keeps its default value 0.
				selectedNoticeId = bundle.getInt("NOTICE_ID");
			}
			mContext = this;
			attendanceCnt = 0;
			teacherTimetableId = sessionManager.getTeacherTimeTableId();
			// The timetable lookup is filtered by both the session's timetable id and its
			// organization id.
			teacherTimeTable = centralDelegate
					.getTeacherTimeTableByIdAndOrgId(teacherTimetableId,
							sessionManager.getOrgnizationId());
			
			noticeModel = centralDelegate.getNoticeById(selectedNoticeId);
			if(noticeModel!=null){
				noticeNameTextView.setText(noticeModel.getNotice());
			}
			
			
			// Only a timetable row with a positive id takes this branch. The date shown is the
			// session's attendance date, or today's date if the session has none.
			if (teacherTimeTable != null
					&& teacherTimeTable.getTimeTableId() > 0) {
					dateStr = sessionManager.getAttendanceDate() != null ? sessionManager
							.getAttendanceDate() : (RTDateUtility
							.getCurrentDateInDDMMFormat());
					dayStr = GetDateDayCurrentWeek.getDay(teacherTimeTable
							.getPeriodDay());
					dateTxt.setText(dateStr);
					dayTxt.setText(dayStr);
					subjectNameTxtView.setText(teacherTimeTable
							.getSubjectName());
					ClassModel cls = centralDelegate.getClassById(teacherTimeTable.getClassId());
					// The division is fetched only once the class is found, and the label reads
					// like "Class (Div)".
					if (cls != null) {
						Division div =centralDelegate.getDivisionById(teacherTimeTable.getDivisionId());
						classNameTxtView.setText(cls.getClassName() + " ("
								+ div.getDivisionName() + ")");
					} 
					classIdSelect = teacherTimeTable.getClassId();
					divIdSelect = teacherTimeTable.getDivisionId();
			} else { // for other subject

				Calendar aCalendar = Calendar.getInstance();
				// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0
				// to 6; Monday, for example, gives 2 - 1 = 1.
				int selectedDay = aCalendar.get(Calendar.DAY_OF_WEEK) - 1;
				dateStr = sessionManager.getAttendanceDate() != null ? sessionManager
						.getAttendanceDate() : (RTDateUtility
						.getCurrentDateInDDMMFormat());
				dayStr = GetDateDayCurrentWeek.getDay(selectedDay);
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);
				subjectNameTxtView
						.setText(sessionManager.getSubjectName());
				ClassModel cls = centralDelegate
						.getClassById(sessionManager.getClassId());
				// In this branch the class id comes from the class record, and the division id
				// comes from the division record looked up from the session.
				if (cls != null) {
					classIdSelect = cls.getClassId();
					Division div = null;
					div = centralDelegate
							.getDivisionById(sessionManager.getDivisionId());

					classNameTxtView.setText(cls.getClassName() + " ( "
							+ div.getDivisionName() + " )");
					divIdSelect = div.getDivisionId();
				}
			}

			if (classIdSelect > 0 && divIdSelect > 0) {
				
				studentNoticeModelUpdate= centralDelegate.getAllStudentNoticeByNoticeId(selectedNoticeId);
				studentList = centralDelegate.getStudentListByDivisionId(
						classIdSelect, divIdSelect);

				if (studentList != null && !studentList.isEmpty()) {
					if(studentNoticeModelUpdate !=null && !studentNoticeModelUpdate.isEmpty()){
						
						// Only ACTIVE rows are collected, so students with INACTIVE rows start
						// unselected. Ids are stored as strings and matched with String.valueOf,
						// so admit id 57 matches "57".
						HashSet<String> sensitiveSet = new HashSet<String>();
						for (int k = 0; k < studentNoticeModelUpdate.size(); k++) {
							StudentNoticeModel studentNotModel = studentNoticeModelUpdate.get(k);
							if (studentNotModel.getStatus().equals("ACTIVE")) {
								String id =  "" + studentNotModel.getStudentAdmitId();
								sensitiveSet.add(id);
							
							}
						}
						if (studentList != null) {
							if (studentList.size() > 0) {
								studentSelection = new boolean[studentList.size()];
								for (int i = 0; i < studentList.size(); i++) {
									if (sensitiveSet.contains(String
											.valueOf(studentList.get(i)
													.getStudentAdmitId()))) {
										// The button is relabelled as soon as at least one listed
										// student already has an ACTIVE row.
										submitButton.setText(R.string.update);
										studentSelection[i] = Boolean.TRUE;
									} else {
										studentSelection[i] = Boolean.FALSE;
									}
								}
							}
						}
						
						
					}else{
						// With no earlier rows for this notice, every student starts selected.
						studentSelection = new boolean[studentList.size()];
						java.util.Arrays.fill(studentSelection, true);
						
					}
					
					
					// The adapter gets the same list instance, so its positions line up with
					// studentSelection indices.
					imageAdapter = new ImageAdapter(getApplicationContext(),
							studentList);
					galleryGirdView.setAdapter(imageAdapter);
					mPresentAll = (Button) findViewById(R.id.presentAll);
					mPresentAll
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Filling the whole array and then calling
									// notifyDataSetChanged redraws every cell, so checkboxes and
									// colours follow the new state.
									java.util.Arrays.fill(studentSelection,
											Boolean.TRUE);
									imageAdapter.notifyDataSetChanged();
								}
							});
					mAbsentAll = (Button) findViewById(R.id.absentAll);
					mAbsentAll
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									java.util.Arrays.fill(studentSelection,
											Boolean.FALSE);
									imageAdapter.notifyDataSetChanged();
								}
							});

					submitButton
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Both builders are called here only for their count side
									// effects; the lists they return are dropped, and
									// saveOrUpdateAttendance builds them again. For example, with
									// 30 students and 25 selected, the dialog reads "share with 25
									// students out of 30".
									changeStatus = false;
									getSelectStudent();
									getUnSelectStudent();
									AlertDialog.Builder builder = new AlertDialog.Builder(
											ShareNoticeActivity.this);
									builder.setTitle("Confirm Share ? ");
									builder.setMessage(
											"You have selected to share with "
													+ presentCount
													+ " students out of "
													+ (presentCount + absentCount)
													+ ". Do you want to continue?")
											.setPositiveButton(
													R.string.ok,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															saveOrUpdateAttendance();

														}
													})
											.setNegativeButton(
													R.string.cancel,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															// Cancel closes the whole screen rather than
															// returning to the grid.
															finish();
														}
													});
									AlertDialog alert = builder.create();
									alert.show();

								}
							});

				} else {
					// With no students in the division, it opens the dashboard with the date and
					// day, clears activities above it, shows a toast and closes this screen.
					Intent i = new Intent(ShareNoticeActivity.this,
							TeacherDashboardActivity.class);
					i.putExtra("DATE", dateStr);
					i.putExtra("DAY", dayStr);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					Toast.makeText(ShareNoticeActivity.this,
							" You have no access to Share Notice ", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			}
		} catch (Exception e) {
			// Any failure during setup is logged and a toast is shown; the screen stays open with
			// whatever was set up before the exception.
			Log.e(TAG, "Error in onCreate", e);
			Toast.makeText(ShareNoticeActivity.this, "Something wrong",
					Toast.LENGTH_SHORT).show();
		}

	}

	private void saveOrUpdateAttendance() {
		try {
			// Both lists are rebuilt from the current selection, so every student gets one row,
			// ACTIVE or INACTIVE. Both lists are deleted and then added again. Only the result of
			// adding the selected list decides whether a sync starts and the toast shows. The
			// class and division ids passed are the session's, not classIdSelect and divIdSelect.
			if (studentNoticeModelUpdate != null && !studentNoticeModelUpdate.isEmpty()) {
				List<StudentNoticeModel> studentNoticeModelUpd = getUnSelectStudent();
				List<StudentNoticeModel> studentNoticeModelUpdAbs = getSelectStudent();
				centralDelegate
						.deleteStudentNotice(studentNoticeModelUpd);
				centralDelegate
						.deleteStudentNotice(studentNoticeModelUpdAbs);

				centralDelegate
						.addStudentNotice(studentNoticeModelUpd,
								sessionManager.getClassId(),
								sessionManager.getDivisionId());
				boolean response = centralDelegate
						.addStudentNotice(studentNoticeModelUpdAbs,
								sessionManager.getClassId(),
								sessionManager.getDivisionId());

				if (response) {
					startSync();
					Toast.makeText(mContext, "Notice Share Successfully",
							Toast.LENGTH_LONG).show();
				}
				

			} else {
				// On a first share only selected students get a row, all ACTIVE; unselected
				// students get none.
				List<StudentNoticeModel> studentNoticeModelAdd = getSelectStudent();
				if (centralDelegate.addStudentNotice(
						studentNoticeModelAdd,
						sessionManager.getClassId(),
						sessionManager.getDivisionId())) {
					startSync();
					Toast.makeText(mContext,
							"Notice Share Successfully", Toast.LENGTH_LONG).show();
				}
			}

			// Runs whether or not the add reported success. An exception skips it and is only
			// logged.
			finish();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

	}

	/**
	 * Makes the class label open SelectionActivity with request code 1003, then closes this screen
	 * at once.
	 */
	private void changeLecture() {

		classNameTxtView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShareNoticeActivity.this,
						SelectionActivity.class);
				startActivityForResult(intent, 1003);
				finish();
			}
		});
	}

	private void getIntentValue() {
		Intent intent = getIntent();

	}

	/**
	 * Binds every view field, makes the notice header visible, and relabels the presentAll and
	 * absentAll buttons as Select All and Unselect All.
	 */
	private void findViewById() {
		LinearLayout noticeLayout = (LinearLayout)findViewById(R.id.notice_header);
		noticeLayout.setVisibility(View.VISIBLE);
		
		noticeNameTextView = (TextView)findViewById(R.id.notice_name);
		noticeNameTextView.setVisibility(View.VISIBLE);
		
		classNameTxtView = (TextView) findViewById(R.id.classNameTxtView);
		subjectNameTxtView = (TextView) findViewById(R.id.subjectNameTxtView);
		galleryGirdView = (GridView) findViewById(R.id.galleryGridView);
		fileNotFoundTxtView = (TextView) findViewById(R.id.fileNotFoundTextView);
		mPresentAll = (Button) findViewById(R.id.presentAll);
		mPresentAll.setText("Select All");
		mAbsentAll = (Button) findViewById(R.id.absentAll);
		mAbsentAll.setText("Unselect All");
		submitButton = (Button) findViewById(R.id.submitAttendanceBtn);
		dateTxt = (TextView) findViewById(R.id.date);
		dayTxt = (TextView) findViewById(R.id.day);
	}

	/**
	 * Returns null for a null list; otherwise returns the names in list order.
	 */
	private String[] getClassNameArray(ArrayList<ClassModel> classList) {
		String[] classNameArray = null;
		if (classList != null) {
			classNameArray = new String[classList.size()];
			int i = 0;
			for (ClassModel classModel : classList) {
				classNameArray[i] = classModel.getClassName();
				i++;
			}
		}
		return classNameArray;
	}

	/**
	 * Ids are turned into strings by concatenation, so class id 12 becomes "12"; a null list gives
	 * null.
	 */
	private String[] getClassIdArray(ArrayList<ClassModel> classList) {
		String[] classIdArray = null;
		if (classList != null) {
			classIdArray = new String[classList.size()];
			int i = 0;
			for (ClassModel classModel : classList) {
				classIdArray[i] = "" + classModel.getClassId();
				i++;
			}
		}
		return classIdArray;
	}

	/**
	 * Returns null for a null list; otherwise returns division names in list order.
	 */
	private String[] getDivisionNameArray(ArrayList<Division> divisionList) {
		String[] divNameArray = null;
		if (divisionList != null) {
			divNameArray = new String[divisionList.size()];
			int i = 0;
			for (Division div : divisionList) {
				divNameArray[i] = div.getDivisionName();
				i++;
			}
		}
		return divNameArray;
	}

	/**
	 * Same scheme as getClassIdArray: division id 4 becomes "4", and a null list gives null.
	 */
	private String[] getDivisionIdArray(ArrayList<Division> divisionList) {
		String[] divisionIdArray = null;
		if (divisionList != null) {
			divisionIdArray = new String[divisionList.size()];
			int i = 0;
			for (Division div : divisionList) {
				divisionIdArray[i] = "" + div.getDivisionId();
				i++;
			}
		}
		return divisionIdArray;
	}

	/**
	 * Walks studentList with a running index into studentSelection, so the array must be at least
	 * as long as the list. Each selected student gets an ACTIVE row carrying the notice id, the
	 * session teacher as creator and updater, and today's date as both times. Both inner branches
	 * record the same admit id and count; they differ only in the text appended.
	 */
	List<StudentNoticeModel> getSelectStudent() {
		List<StudentNoticeModel> listS = new ArrayList<StudentNoticeModel>();
		int i = 0;
		presentCount = 0;
		if (studentList != null && studentList.size() > 0) {
			String studentRollNos = "";
			for (RTStudent record : studentList) {
				if (studentSelection[i]) {
					StudentNoticeModel studentNotice = new StudentNoticeModel();
					if (i == studentList.size() - 1) {
						studentRollNos += record.getStudentAdmitId();
						studentNotice.setStudentAdmitId(record.getStudentAdmitId());
						presentCount++;
					} else {
						studentRollNos += record.getStudentAdmitId() + ",";
						studentNotice.setStudentAdmitId(record.getStudentAdmitId());
						presentCount++;
					}
					studentNotice.setNoticeId(selectedNoticeId);
					studentNotice.setStatus("ACTIVE");
					studentNotice.setCreatedBy(sessionManager.getTeacherId());
					studentNotice.setCreatedTime(RTDateUtility.getCurrentDateInDDMMFormat());
					studentNotice.setUpdatedBy(sessionManager.getTeacherId());
					studentNotice.setUpdatedTime(RTDateUtility.getCurrentDateInDDMMFormat());
					listS.add(studentNotice);
				}

				i++;
			}
		}
		return listS;
	}

	/**
	 * Mirror of getSelectStudent for unselected entries. It marks rows INACTIVE and recounts
	 * absentCount from zero.
	 */
	List<StudentNoticeModel> getUnSelectStudent() {
		List<StudentNoticeModel> listAbs = new ArrayList<StudentNoticeModel>();
		int i = 0;
		absentCount = 0;
		if (studentList != null && studentList.size() > 0) {
			String studentRollNos = "";
			for (RTStudent record : studentList) {
				if (!studentSelection[i]) {
					StudentNoticeModel studentNotice = new StudentNoticeModel();
					if (i == studentList.size() - 1) {
						studentRollNos += record.getStudentAdmitId();
						studentNotice.setStudentAdmitId(record.getStudentAdmitId());
						absentCount++;
					} else {
						studentRollNos += record.getStudentAdmitId() + ",";
						studentNotice.setStudentAdmitId(record.getStudentAdmitId());
						absentCount++;
					}
					studentNotice.setNoticeId(selectedNoticeId);
					studentNotice.setStatus("INACTIVE");
					studentNotice.setCreatedBy(sessionManager.getTeacherId());
					studentNotice.setCreatedTime(RTDateUtility.getCurrentDateInDDMMFormat());
					studentNotice.setUpdatedBy(sessionManager.getTeacherId());
					studentNotice.setUpdatedTime(RTDateUtility.getCurrentDateInDDMMFormat());
					listAbs.add(studentNotice);
				}

				i++;
			}
		}
		return listAbs;

	}

	/**
	 * Looks for the named file in a hidden folder under external storage. It returns null when the
	 * file is absent or BitmapFactory cannot decode it.
	 */
	private Bitmap getStudentImg(String studentImgName) {
		Log.d(TAG, "In getStudentImg , studentImgName - " + studentImgName);
		File studentImgDir = new File(
				android.os.Environment.getExternalStorageDirectory(),
				"/.TeacherAppZipFileFolder/");
		File studentImgFile = new File(studentImgDir, studentImgName);
		Bitmap imgBitmap = null;
		if (studentImgFile.exists()) {
			imgBitmap = BitmapFactory.decodeFile(studentImgFile
					.getAbsolutePath());
		}
		return imgBitmap;
	}

	/**
	 * Prefers the bitmap already held on the student. If there is none, it decodes the file named
	 * by the student's image URL from the same hidden folder, and returns null if that fails too.
	 */
	private Bitmap getStudentImgBitmapFromList(RTStudent student) {
		Bitmap imgBitmap = null;
		imgBitmap = student.getStudentImageBitmap();
		if (imgBitmap != null) {
			return imgBitmap;
		} else {
			File studentImgDir = new File(
					android.os.Environment
							.getExternalStorageDirectory(),
					"/.TeacherAppZipFileFolder/");
			File studentImgFile = new File(studentImgDir,
					student.getStudentImageUrl());
			if (studentImgFile.exists()) {
				imgBitmap = BitmapFactory.decodeFile(studentImgFile
						.getAbsolutePath());
			}
		}
		return imgBitmap;
	}

	/**
	 * Both getItem and getItemId return the position itself, which is also the index into
	 * studentSelection.
	 */
	private class ImageAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<RTStudent> studentList = new ArrayList<RTStudent>();

		public ImageAdapter(Context c, ArrayList<RTStudent> students) {
			context = c;
			this.studentList = students;
		}

		public int getCount() {
			return studentList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
							ViewGroup parent) {

			ViewHolder holder;
			// Cells are recycled through a ViewHolder kept in the view tag, so views are looked up
			// only on first inflation while listeners and state are set again on every bind.
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RTStudent student = studentList.get(position);

			if (convertView == null) { // if it's not recycled, initialize some
				// attributes

				holder = new ViewHolder();
				convertView = layoutInflater.inflate(
						R.layout.item_student_name_roll_no, null); // here we inflate the item
				// layout

				holder.imageview = (ImageView) convertView
						.findViewById(R.id.imageview_student_item_profile_pic);
				holder.relativeBase = (RelativeLayout) convertView
						.findViewById(R.id.relative_item_student_name_rollno_base);
				holder.checkbox = (AttendanceChechBox) convertView
						.findViewById(R.id.attendancecheckbox_item_student_checkbox);
				holder.linearLayoutText = (LinearLayout) convertView
						.findViewById(R.id.linear_student_item_textlayout);
				holder.studentNameTextView = (TextView) convertView
						.findViewById(R.id.textview_student_item_name);
				holder.studentRollNoTextView = (TextView) convertView
						.findViewById(R.id.textview_student_item_rollno);
				holder.studentRollNoTextView.bringToFront();


				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			holder.checkbox.setId(position);

			// The position is stored as the tag so the click handler can read it back and toggle
			// the matching studentSelection entry and checkbox.
			holder.relativeBase.setTag(position);
			holder.relativeBase.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					changeStatus = true;
					int clickedPosition = Integer.parseInt(v.getTag()
							.toString());
					if (studentSelection[clickedPosition]) {
						holder.checkbox.setChecked(false);
						studentSelection[clickedPosition] = false;
					} else {
						holder.checkbox.setChecked(true);
						studentSelection[clickedPosition] = true;
					}

				}
			});

			// Attached before setChecked below, so a bind that changes the checked state recolours
			// through this listener.
			holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
					
					if (isChecked) {
						holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
						holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
						holder.studentRollNoTextView.setTextColor(getResources().getColor(R.color.black));
						holder.studentNameTextView.setTextColor(getResources().getColor(R.color.black));
					} else {
						holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
						holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
						holder.studentRollNoTextView.setTextColor(getResources().getColor(R.color.white));
						holder.studentNameTextView.setTextColor(getResources().getColor(R.color.white));

					}
				}
			});

			/**
			 * Student Image Setting
			 */
			RTUtilities.getStudentImgBitmap(context,
					student.getStudentImageUrl(), student.getGender(), 10002,
					holder.imageview);

			/**
			 * Selection state and colours
			 */

			holder.checkbox.setChecked(studentSelection[position]);
			// Colours are also set directly, because CompoundButton notifies its listener only
			// when the state actually changes. Selected cells are green with black text;
			// unselected cells are red with white text.
			if (studentSelection[position]) {
				holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
				holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
				holder.studentRollNoTextView.setTextColor(getResources().getColor(R.color.black));
				holder.studentNameTextView.setTextColor(getResources().getColor(R.color.black));

			} else {
				holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
				holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
				holder.studentRollNoTextView.setTextColor(getResources().getColor(R.color.white));
				holder.studentNameTextView.setTextColor(getResources().getColor(R.color.white));

			}

			holder.studentNameTextView.setText(student.getStudentName());
			// Appending "" makes a String; setText with a bare int would be read as a resource id.
			holder.studentRollNoTextView.setText(student.getRollNo() + "");
			holder.id = position;
			return convertView;
		}

		/**
		 * Caches one cell's views; id records the position last bound to it.
		 */
		class ViewHolder {
			ImageView imageview;
			RelativeLayout relativeBase;
			AttendanceChechBox checkbox;
			TextView studentNameTextView;
			TextView studentRollNoTextView;
			LinearLayout linearLayoutText;
			int id;
		}
	}

	@Override
	protected void onResume() {
		 super.onResume();		 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	/**
	 * Only logs here; nothing is reloaded.
	 */
	@Override
	public void refreshView() {
		Log.d(TAG, " Refresh View : Called ");
		
	}
	
	/**
	 * When a cell was tapped since the last submit, it asks whether to save. Yes saves before
	 * closing, and No closes without saving. Both choices, and the default back path, use the
	 * right-hand slide transitions.
	 */
	@Override
	public void onBackPressed() {

		if (changeStatus) {
			AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
			alert.setCancelable(true)
					.setMessage("Do you want to save?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int id) {
									// saveOrUpdateAttendance already calls finish unless it
									// throws, so this extra finish covers the case where it
									// failed.
									saveOrUpdateAttendance();
									finish();
									overridePendingTransition(
											R.anim.trans_right_in,
											R.anim.trans_right_out);
								}

							})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
							overridePendingTransition(R.anim.trans_right_in,
									R.anim.trans_right_out);
						}
					});

			AlertDialog alret = alert.create();
			alret.show();
		} else {
			super.onBackPressed();
			overridePendingTransition(R.anim.trans_right_in,
					R.anim.trans_right_out);
		}
	}
}
