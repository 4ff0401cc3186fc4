/*
 * Lets a teacher mark each student of one class division as present, absent or late for a date,
 * and saves the result as one attendance record, or as one record per chosen period. onCreate
 * resolves the class, division, date and subject. These come from the time table entry stored in
 * the session, or from the session's class and division when that entry is not valid. It then
 * loads any stored record and the student list, and seeds studentAttendanceMap (student id to "P",
 * "A" or "L"). The seed comes from the stored comma-separated id lists, or marks everyone present
 * when no record exists. The grid adapter, bulk buttons, search and filter menu all read and write
 * that shared map, and setAttendanceCounter recomputes the counts from it. For lecture-wise
 * divisions, PeriodSelectionDialog fills selectedTimeTables; updateStudentList reloads students
 * from them and saveOrUpdateAttendance writes one record per selected period.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.welrozo.android.R;
import com.welrozo.android.custom.RTSquareImageView;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.RTStudent;
import com.welrozo.android.model.RTStudentAttendance;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTUtilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Implements PopupMenu.OnMenuItemClickListener so the filter button's popup, built in
 * findViewById, reports its choices to onMenuItemClick.
 */
public class StudentAttendanceActivity extends RTBaseActivity implements PopupMenu.OnMenuItemClickListener {

	/**
	 * Class Name Text view instance object
	 */
	TextView classNameTxtView;
	TextView fileNotFoundTxtView;
	/**
	 * SearchView to search student in the list
	 */
	private androidx.appcompat.widget.SearchView mSearchView;
	/**
	 * Log message TAG
	 */
	public static String TAG = WelcomeActivity.class.getSimpleName();
	/**
	 * Grid view
	 */
	GridView mStudentsGridview;
	/**
	 * Image Adapter Instance Object
	 */
	ImageAdapter imageAdapter;
	/**
	 * Flag for status changed
	 */
	boolean changeStatus = false;
	/**
	 * Button Submit Attendance
	 */
	Button submitButton;
	/**
	 * Button for Select all Present attendance
	 */
	private Button mPresentAll;
	/**
	 * Button for Select all Absent attendance
	 */
	private Button mAbsentAll;

	/**
	 * Button for Select all Late attendance
	 */
	private Button btnLateAll;
	/**
	 * Attendance already stored for the selected date
	 */
	RTStudentAttendance studentAttendance = null;
	/**
	 * RTStudent List
	 */
	ArrayList<RTStudent> studentList = null;
	/**
	 * Filter list
	 */
	ArrayList<RTStudent> mFilteredStudentArrayList = null;
	/**
	 * Present student counter
	 */
	int presentCount = 0;
	/**
	 * Absent student counter
	 */
	int absentCount = 0;
	/**
	 * Late student counter
	 */
	int lateCount = 0;

	/**
	 * Context
	 */
	private Context mContext;

	/**
	 * Date String
	 */
	String dateStr = "";
	/**
	 * Day String
	 */
	String dayStr = "";
	/**
	 * Day Text view
	 */
	private TextView dayTxt;
	/**
	 * Date Text view
	 */
	private TextView dateTxt;
	/**
	 * HashMap to store the student attendance
	 */
	private HashMap<Integer, String> studentAttendanceMap;
	/**
	 * TextView for Showing Lecture Name
	 */
	TextView txtSubjectName;

	/**
	 * Teacher Time Table object.
	 */
	TeacherTimeTable teacherTimeTable = null;
	/**
	 * Class ID selected
	 */
	int classIdSelect = 0;
	/**
	 * Division ID Selected.
	 */
	int divIdSelect = 0;

	/**
	 * Database PK int value of selected teacher time table
	 */
	int teacherTimetableId = 0;

	/**
	 * Is lecture wise attendance
	 */
	private boolean isLectureWise = false;

	/**
	 * HashMap to maintain periods selection data.
	 */
	private HashMap<Integer, Boolean> selectedTimeTableMap;

	/**
	 * List of selected time tables.
	 */
	private ArrayList<TeacherTimeTable> selectedTimeTables = null;

	/**
	 * Class Subject ID
	 */
	int classSubjectId = 0;

	/**
	 * Every setup step runs inside one try; any exception is logged and a short toast shown, but
	 * the help dialog below still opens because it sits outside the try.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			// The entry animation is set before the layout; onBackPressed plays the matching
			// right-side animation when leaving without changes.
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			setContentView(R.layout.activity_student_attendance);
			// mContext must be set before findViewById() runs, because that method colours
			// txtSubjectName through ContextCompat.getColor(mContext, ...).
			mContext = this;

			// Binds every view the later steps write to, so it has to run before any setText call
			// below.
			findViewById();

			getIntentValue();

			getTimeTables();
			// The same id later keys the stored record lookup in lecture-wise mode, so a zero here
			// means no period-specific record is found.
			teacherTimetableId = sessionManager.getTeacherTimeTableId();
			teacherTimeTable = centralDelegate.getTeacherTimeTableByIdAndOrgId(teacherTimetableId,
					sessionManager.getOrgnizationId());

			// A stored time table entry with a positive id drives class, division, subject and
			// day; otherwise the session's class and division ids are used in the branch below.
			if (teacherTimeTable != null && teacherTimeTable.getTimeTableId() > 0) {
				teacherTimeTable.getPeriodDay();
				// The session's chosen attendance date wins; without one, today's date is shown.
				if (sessionManager.getAttendanceDate() != null) {
					dateStr = sessionManager.getAttendanceDate();
				} else {
					dateStr = RTDateUtility.getCurrentDateInDDMMFormat();
				}
				// The day label comes from the time table's period day, not from the date string.
				dayStr = GetDateDayCurrentWeek.getDay(teacherTimeTable.getPeriodDay());
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);
				txtSubjectName.setText(teacherTimeTable.getSubjectName());
				// Kept so the student query below can decide between enrolled-only students and
				// the whole division.
				classSubjectId = teacherTimeTable.getSubjectId();
				ClassModel classModel = centralDelegate.getClassById(teacherTimeTable.getClassId());

				if (classModel != null) {
					Division division = centralDelegate.getDivisionById(teacherTimeTable.getDivisionId());
					classNameTxtView.setText(classModel.getClassName() + " (" + division.getDivisionName() + ")");
					// A division whose attendance type is exactly "Lecture Wise" switches the
					// screen to per-period mode and shows the matching hint.
					if (division.getAttendanceType() != null && division.getAttendanceType().equals("Lecture Wise")) {
						isLectureWise = true;
						TextView txtAttendanceTypeHint = (TextView) findViewById(R.id.textview_student_attendance_type);
						txtAttendanceTypeHint.setText(getString(R.string.lecture_wise_attendance_note));
					}
				}
				classIdSelect = teacherTimeTable.getClassId();
				divIdSelect = teacherTimeTable.getDivisionId();
			} else {
				// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one
				// gives 0 to 6; for example, a Wednesday gives 4 - 1 = 3.
				int attendanceDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) - 1;
				if (sessionManager.getAttendanceDate() != null) {
					dateStr = sessionManager.getAttendanceDate();
				} else {
					dateStr = RTDateUtility.getCurrentDateInDDMMFormat();
				}
				dayStr = GetDateDayCurrentWeek.getDay(attendanceDay);
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);

				// The prompt text set here is compared literally in the submit and back-press
				// handlers to refuse saving before a lecture is chosen.
				if (isLectureWise && (sessionManager.getSubjectName() == null || sessionManager.getSubjectName()
						.equals(""))) {
					txtSubjectName.setText("Click to select lecture");
				} else {
					txtSubjectName.setText(sessionManager.getSubjectName());
				}
				// In this path the class and division come only from the session values.
				ClassModel classModel = centralDelegate.getClassById(sessionManager.getClassId());
				classIdSelect = classModel.getClassId();
				if (classModel != null) {
					Division division = centralDelegate.getDivisionById(sessionManager.getDivisionId());
					classNameTxtView.setText(classModel.getClassName() + " ( " + division.getDivisionName() + " )");
					divIdSelect = division.getDivisionId();

					if (division.getAttendanceType() != null && division.getAttendanceType()
							.equals("Lecture Wise")) {
						isLectureWise = true;

						TextView txtAttendanceTypeHint = (TextView) findViewById(R.id.textview_student_attendance_type);
						txtAttendanceTypeHint.setText(getString(R.string.lecture_wise_attendance_note));
					}

				}
			}

			// Students and any stored record are loaded only when both a class and a division were
			// resolved.
			if (classIdSelect > 0 && divIdSelect > 0) {
				String attendanceDate = "";
				if (sessionManager.getAttendanceDate() != null) {
					attendanceDate = sessionManager.getAttendanceDate();
				} else {
					attendanceDate = RTDateUtility.getCurrentDateInDDMMFormat();
				}
				//If lecture wise attendance, check for teacher_timetable_id
				if (isLectureWise) {
					// In lecture-wise mode the stored record is looked up by the time table id, so
					// each period keeps its own record; day-wise mode passes 0 instead.
					studentAttendance = centralDelegate.getTodayAllStudentAttendanceList2(classIdSelect, divIdSelect,
							attendanceDate, teacherTimetableId);
					//Check whether the subject type is O or M and get students accordingly.

					if (classSubjectId > 0) {
						ClassSubject classSubject = centralDelegate.getClassSubjectById(classSubjectId);
						// Subject types "O" and "M" load only the students linked to that subject;
						// any other type, or no subject id, loads the whole division.
						if (classSubject.getSubjectType() != null && (classSubject.getSubjectType().equals("O") ||
								classSubject.getSubjectType().equals("M"))) {
							studentList = centralDelegate.getStudentListByMultipleStudentSubject(classIdSelect,
									divIdSelect, new String[]{"" + classSubjectId});
						} else {
							studentList = centralDelegate.getStudentListByDivisionId(classIdSelect, divIdSelect);
						}
					} else {
						studentList = centralDelegate.getStudentListByDivisionId(classIdSelect, divIdSelect);
					}


				} else {
					studentAttendance = centralDelegate.getTodayAllStudentAttendanceList2(classIdSelect, divIdSelect,
							attendanceDate, 0);
					studentList = centralDelegate.getStudentListByDivisionId(classIdSelect, divIdSelect);
				}

				// An empty or null list sends the teacher back to the dashboard in the else branch
				// below instead of showing an empty grid.
				if (studentList != null && !studentList.isEmpty()) {
					// An existing record switches the button text to update and rebuilds each
					// student's mark from the stored comma-separated id lists.
					if (studentAttendance != null) {
						submitButton.setText(R.string.update);
						HashSet<String> presentStudents = new HashSet<String>();
						HashSet<String> absentStudents = new HashSet<String>();
						HashSet<String> lateStudents = new HashSet<String>();
						String presentStudentId = studentAttendance.getPresentStudentIds();
						String absentStudentId = studentAttendance.getAbsentStudentIds();
						String lateStudentId = studentAttendance.getLateStudentIds();
						// The stored ids are split into string sets; for example, "12,15" becomes
						// {"12","15"}. Student ids are compared through String.valueOf to match
						// these strings.
						String[] presentStudentIdsList = presentStudentId.split(",");
						for (int i = 0; i < presentStudentIdsList.length; i++) {
							presentStudents.add(presentStudentIdsList[i]);
						}
						String[] absentStudentIdsList = absentStudentId.split(",");
						for (int i = 0; i < absentStudentIdsList.length; i++) {
							absentStudents.add(absentStudentIdsList[i]);
						}
						// A null late list leaves lateStudents empty, so no student is marked late
						// from it.
						if (lateStudentId != null) {
							String[] lateStudentIdsList = lateStudentId.split(",");
							for (int i = 0; i < lateStudentIdsList.length; i++) {
								lateStudents.add(lateStudentIdsList[i]);
							}
						}

						if (studentList != null && studentList.size() > 0) {
							studentAttendanceMap = new HashMap<Integer, String>();
							// Present is checked first, then absent, then late. A student found in
							// none of the lists gets no map entry, so the grid shows them grey,
							// the bulk buttons skip them and none of the id lists include them.
							for (int i = 0; i < studentList.size(); i++) {
								RTStudent student = studentList.get(i);
								if (presentStudents.contains(String.valueOf(student.getStudentId()))) {
									studentAttendanceMap.put(student.getStudentId(), "P");
								} else if (absentStudents.contains(String.valueOf(student.getStudentId()))) {
									studentAttendanceMap.put(student.getStudentId(), "A");
								} else if (lateStudents.contains(String.valueOf(student.getStudentId()))) {
									studentAttendanceMap.put(student.getStudentId(), "L");
								}

							}
						}
					} else {

						// With no stored record, every listed student starts as present.
						studentAttendanceMap = new HashMap<Integer, String>();
						for (RTStudent student : studentList) {
							studentAttendanceMap.put(student.getStudentId(), "P");
						}
					}


					// The first adapter shows the full list; filtering later replaces it with
					// adapters over subsets that share the same map.
					imageAdapter = new ImageAdapter(getApplicationContext(), studentList);
					mStudentsGridview.setAdapter(imageAdapter);

					TextView txtNumStudentsVisible = (TextView) findViewById(R.id
							.textview_student_attendance_showing_counter);
					txtNumStudentsVisible.setText("Showing all " + studentList.size() + " Students");

					// The bulk buttons are bound only when students exist, so their click handlers
					// can assume studentList and imageAdapter are set.
					mPresentAll = (Button) findViewById(R.id.presentAll);
					mPresentAll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The search is collapsed so the grid returns to every student after
							// the bulk change.
							if (!mSearchView.isIconified()) {
								mSearchView.setIconified(true);
							}
							// Only students that already have a mark are changed, so students
							// without an entry stay unmarked.
							for (RTStudent student : studentList) {
								if (studentAttendanceMap != null && studentAttendanceMap.get(student.getStudentId()) !=
										null) {
									studentAttendanceMap.put(student.getStudentId(), "P");
								}
							}
							imageAdapter.notifyDataSetChanged();
							// Rebuilds the adapter over the full list and resets the "Showing n of
							// n" label, clearing any filter that was active.
							setListFilteredItems("");
							setAttendanceCounter();

						}
					});
					// Same flow as the present button, setting every existing mark to "A".
					mAbsentAll = (Button) findViewById(R.id.absentAll);
					mAbsentAll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!mSearchView.isIconified()) {
								mSearchView.setIconified(true);
							}
							for (RTStudent student : studentList) {
								if (studentAttendanceMap != null && studentAttendanceMap.get(student.getStudentId()) !=
										null) {
									studentAttendanceMap.put(student.getStudentId(), "A");
								}
							}
							imageAdapter.notifyDataSetChanged();
							setListFilteredItems("");
							setAttendanceCounter();

						}
					});
					// Same flow as the present button, setting every existing mark to "L".
					btnLateAll = (Button) findViewById(R.id.lateAll);
					btnLateAll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!mSearchView.isIconified()) {
								mSearchView.setIconified(true);
							}
							for (RTStudent student : studentList) {
								if (studentAttendanceMap != null && studentAttendanceMap.get(student.getStudentId()) !=
										null) {
									studentAttendanceMap.put(student.getStudentId(), "L");
								}
							}
							imageAdapter.notifyDataSetChanged();
							setListFilteredItems("");
							setAttendanceCounter();

						}
					});

					submitButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The date is read again at submit time so the future-date check uses
							// the session's current value.
							if (sessionManager.getAttendanceDate() != null) {
								dateStr = sessionManager.getAttendanceDate();
							} else {
								dateStr = RTDateUtility.getCurrentDateInDDMMFormat();
							}

							// A date later than today cannot be saved; the screen shows a toast
							// and closes without writing anything.
							if (RTDateUtility.getCurrentDate().before(GetDateDayCurrentWeek.getDateObjectFromString
									(dateStr))) {
								Toast.makeText(mContext, R.string
										.future_attendance_alert_message, Toast.LENGTH_SHORT).show();
								finish();
							} else {
								// Clearing the flag means a later back press leaves without the
								// save prompt, unless another mark is changed first.
								changeStatus = false;
								// These calls are made for their side effect: they refresh
								// presentCount, absentCount and lateCount used in the dialog text.
								getPresentStudentIds();
								getAbsentStudentIds();
								getLateStudentIds();

								AlertDialog.Builder dialog = new AlertDialog.Builder(
										StudentAttendanceActivity.this);

								if (studentAttendance != null) {
									dialog.setTitle("Update Attendance ? ");
								} else {
									dialog.setTitle("Confirm Attendance ? ");

								}
								String absentMsg = "";
								// Roll numbers are listed only when at least one student is
								// absent; getAbsentStudentRollNos recounts absentCount from the
								// same map, so the count stays the same.
								if (absentCount > 0) {
									absentMsg = " [Roll No: " + getAbsentStudentRollNos() + "]";
								}
								String lateMsg = "";
								if (lateCount > 0) {
									lateMsg = " [Roll No: " + getLateStudentRollNos() + "]";
								}
								// For example, absent roll numbers 3 and 7, nobody late and 28
								// present give "Absent = 2", " [Roll No: 3,7]", "Late = 0", an
								// empty line, "Present = 28" and "Total = 30".
								dialog.setMessage(
										"Absent = " + absentCount + "\n" + absentMsg + "\nLate = " + lateCount +
												"\n" + lateMsg + "\nPresent = " +
												presentCount + "\nTotal = " + (presentCount + absentCount + lateCount));

								dialog.setPositiveButton(R.string.ok,
										new Dialog.OnClickListener() {
											@Override
											public void onClick(DialogInterface arg0, int arg1) {
												//If lecture wise attendance and lecture not selected, do not save
												// attendance.
												if (!isLectureWise || !txtSubjectName.getText().equals("Click to select lecture")) {
													// Saving is allowed for day-wise attendance, or once
													// the label no longer shows the "Click to select
													// lecture" prompt.
													saveOrUpdateAttendance();
												} else {
													Toast.makeText(mContext, "Please select lecture and try again.", Toast.LENGTH_SHORT).show();
												}
											}
										});

								// Cancel only closes the dialog; the marks and the screen stay as
								// they were.
								dialog.setNegativeButton(R.string.cancel,
										new Dialog.OnClickListener() {
											@Override
											public void onClick(DialogInterface arg0, int arg1) {

											}
										});

								dialog.create().show();
							}
						}
					});
				} else {
					// With no students to show, the dashboard is reopened with the date and day
					// extras, activities above it are cleared, and this screen finishes.
					Intent intent2 = new Intent(StudentAttendanceActivity.this, TeacherDashboardActivity.class);
					intent2.putExtra("DATE", dateStr);
					intent2.putExtra("DAY", dayStr);
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					StudentAttendanceActivity.this.startActivity(intent2);
					if (isLectureWise) {
						Toast.makeText(StudentAttendanceActivity.this, "There are no students assigned to this subject.", Toast.LENGTH_SHORT).show();
					}
					StudentAttendanceActivity.this.finish();
				}
			}

			// Runs in every path so the bulk button labels show the initial counts.
			setAttendanceCounter();

			// Day-wise screens make the subject label inert and white; findViewById had made it
			// clickable and red for lecture selection.
			if (!isLectureWise) {
				txtSubjectName.setOnClickListener(null);
				txtSubjectName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
			}

		} catch (Exception e) {
			Log.e(TAG, "Error in onCreate ", e);
			Toast.makeText(StudentAttendanceActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();

		}
		// Placed outside the try so the help image appears even when setup failed.
		showHelpDialog(this, R.drawable.create_student_attendance);
	}

	/**
	 * Loads the time tables of the current day
	 */
	private void getTimeTables() {

		// Any failure in this lookup is only logged, so onCreate goes on regardless.
		try {
			centralDelegate.getTimeTableDetailsListByTeacherIdAndOrgIdAndDivIdDayId(sessionManager
							.getOrgnizationId(),
					sessionManager.getDivisionId(), RTCommonUtilities.getCurrentDayId());
		} catch (BusinessException e) {
			Log.e(TAG, "Error in getting time table list ", e);
		} catch (Exception e) {
			Log.e(TAG, "Error in getting time table list ", e);
		}
	}

	/**
	 * Method for preparing the options menu
	 *
	 * @param menu
	 * @return
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is prepared, so the search view and its listeners are attached
		// again each time.
		MenuItem searchItem = menu.findItem(R.id.action_bar_search_view);
		if (searchItem != null) {
			mSearchView = (SearchView) searchItem.getActionView();
		}
		searchItem.setVisible(true);
		if (mSearchView != null) {
			// Attaches the query listener that filters the grid as the teacher types.
			searchStudent();
			mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					try {
						// Closing the search restores the full list; any exception still returns
						// false, so the default close behaviour runs.
						setListFilteredItems("");
						return false;
					} catch (Exception e) {
						return false;
					}
				}
			});
		}
		return true;
	}

	/**
	 * Method to Receive Events of Menu Items
	 *
	 * @param item
	 * @return
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The home arrow goes through onBackPressed so unsaved marks still trigger the save
			// prompt.
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Method to set Search Student
	 */
	private void searchStudent() {
		// Submitting and every text change both filter; returning false leaves the SearchView's
		// default handling in place.
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				setListFilteredItems(query);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				setListFilteredItems(newText);
				return false;
			}
		});

	}

	/**
	 * Method to get filtered list
	 */
	private void setListFilteredItems(String newText) {
		// Each student name is lowercased and then tested with contains; for example, query "ra"
		// matches "Rahul". An empty query matches every name, which is how "" restores the full
		// list.
		int querySize = newText.length();
		mFilteredStudentArrayList = new ArrayList<RTStudent>();
		mFilteredStudentArrayList.clear();
		for (int i = 0; i < studentList.size(); i++) {
			if ((querySize <= studentList.get(i).getStudentName().length()) && (studentList.get(i).getStudentName()
					.toLowerCase().contains(newText))) {
				mFilteredStudentArrayList.add(studentList.get(i));
			}
		}
		// A new adapter is built over the subset; marks live in studentAttendanceMap keyed by
		// student id, so changes made in a filtered view carry over.
		imageAdapter = new ImageAdapter(mContext, mFilteredStudentArrayList);
		mStudentsGridview.setAdapter(imageAdapter);

		TextView txtNumStudentsVisible = (TextView) findViewById(R.id
				.textview_student_attendance_showing_counter);
		// For example, three matches out of thirty show "Showing 3 of 30 Students".
		txtNumStudentsVisible.setText("Showing " + mFilteredStudentArrayList.size() + " of " + studentList.size()
				+ " Students");
	}

	/**
	 * Method to set all the present absent or late students
	 */
	private void setAllPresentAbsentOrLateStudents(String strPresentAbsentOrLate) {
		// Keeps only students whose mark equals the given code; students without an entry never
		// match, because equals(null) is false.
		mFilteredStudentArrayList = new ArrayList<RTStudent>();
		for (int i = 0; i < studentList.size(); i++) {

			if (strPresentAbsentOrLate.equals(studentAttendanceMap.get(studentList.get(i).getStudentId()))) {
				mFilteredStudentArrayList.add(studentList.get(i));
			}
		}
		imageAdapter = new ImageAdapter(mContext, mFilteredStudentArrayList);
		mStudentsGridview.setAdapter(imageAdapter);
		String displayName="";
		// Turns the one-letter code into the word shown in the counter; an unknown code leaves it
		// empty.
		switch (strPresentAbsentOrLate){
			case "P":
				displayName="present";
				break;
			case "A":
				displayName="absent";
				break;
			case "L":
				displayName="late";
				break;
		}

		TextView txtNumStudentsVisible = (TextView) findViewById(R.id
				.textview_student_attendance_showing_counter);
		// For example, five absent students out of thirty show "Showing 5 (absent) of 30
		// Students".
		txtNumStudentsVisible.setText("Showing " + mFilteredStudentArrayList.size() + " (" + displayName + ") of "
				+ studentList.size()
				+ " Students");
	}

	/**
	 * Used to save or update attendance of student in time table table with Present/Absent/Late values
	 */
	private void saveOrUpdateAttendance() {
		// Builds the record or records from the shared map, saves them through centralDelegate,
		// starts sync and finishes the screen; any exception is logged and the screen stays open.
		try {
			RTStudentAttendance studentAttendance2 = new RTStudentAttendance();

			//If lecture wise, insert a row for all selected periods.
			if (isLectureWise && selectedTimeTables != null && selectedTimeTables.size() > 0) {
				for (int i = 0; i < selectedTimeTables.size(); i++) {
					// A fresh object for each period, so each insert carries only that period's
					// fields.
					studentAttendance2 = new RTStudentAttendance();

					// Organization id
					studentAttendance2.setOrganizationId(sessionManager.getOrgnizationId());
					//class id
					studentAttendance2.setClassId(classIdSelect);
					//division id
					studentAttendance2.setDivisionId(divIdSelect);
					//attendance date
					if (teacherTimeTable != null && teacherTimeTable.getTimeTableId() > 0) {
						if (sessionManager.getAttendanceDate() != null) {
							studentAttendance2.setAttendanceDate(sessionManager.getAttendanceDate());
						} else {
							studentAttendance2.setAttendanceDate(RTDateUtility.getCurrentDateInDDMMFormat());
						}
					} else if (sessionManager.getAttendanceDate() != null) {
						studentAttendance2.setAttendanceDate(sessionManager.getAttendanceDate());
					} else {
						studentAttendance2.setAttendanceDate(RTDateUtility.getCurrentDateInDDMMFormat());
					}

					// A subject type other than "C" narrows the id lists to the students linked to
					// that subject. Within that block a local student list is used in place of the
					// field.
					ClassSubject subject = centralDelegate.getClassSubjectById(selectedTimeTables.get(i)
							.getSubjectId());
					if (subject.getSubjectType() != null && !subject.getSubjectType().equals("C")) {
						//get student list according to subject and generate attendance.
						ArrayList<RTStudent> studentList = centralDelegate.getStudentListByMultipleStudentSubject
								(selectedTimeTables.get(i).getClassId(),
										selectedTimeTables.get(i).getDivisionId(), new String[]{"" +
												selectedTimeTables.get(i).getSubjectId()});
						//Keep only the ids of students taking this subject.
						String presentStudentIds = "," + getPresentStudentIds() + ",";
						String absentStudentIds = "," + getAbsentStudentIds() + ",";
						String lateStudentIds = "," + getLateStudentIds() + ",";

						String newPresentStudentIds = "";
						String newAbsentStudentIds = "";
						String newLateStudentIds = "";

						for (RTStudent student : studentList) {
							if (presentStudentIds.contains("," + student.getStudentId() + ",")) {
								newPresentStudentIds += student.getStudentId() + ",";
							} else if (absentStudentIds.contains("," + student.getStudentId() + ",")) {
								newAbsentStudentIds += student.getStudentId() + ",";
							} else if (lateStudentIds.contains("," + student.getStudentId() + ",")) {
								newLateStudentIds += student.getStudentId() + ",";
							}
						}


						// Removes the trailing comma left by the loop; a list with no matches
						// stays an empty string.
						if (newPresentStudentIds.endsWith(",")) {
							newPresentStudentIds = newPresentStudentIds.substring(0, newPresentStudentIds
									.length() - 1);
						}
						if (newAbsentStudentIds.endsWith(",")) {
							newAbsentStudentIds = newAbsentStudentIds.substring(0, newAbsentStudentIds
									.length() - 1);
						}
						if (newLateStudentIds.endsWith(",")) {
							newLateStudentIds = newLateStudentIds.substring(0, newLateStudentIds
									.length() - 1);
						}


						studentAttendance2.setPresentStudentIds(newPresentStudentIds);
						studentAttendance2.setAbsentStudentIds(newAbsentStudentIds);
						studentAttendance2.setLateStudentIds(newLateStudentIds);
					} else {
						// Compulsory or untyped subjects take the full id lists built from every
						// displayed student.
						studentAttendance2.setPresentStudentIds(getPresentStudentIds());
						studentAttendance2.setAbsentStudentIds(getAbsentStudentIds());
						studentAttendance2.setLateStudentIds(getLateStudentIds());
					}

					//isSynced
					studentAttendance2.setIsSync("U");
					//syncDate
					studentAttendance2.setSyncDate("");
					//userId
					studentAttendance2.setUserId(sessionManager.getTeacherId());
					//status
					studentAttendance2.setStatus("ACTIVE");
					//notes
					studentAttendance2.setNotes("");
					// Latitude
					studentAttendance2.setLatitude(Double.toString(RTBaseActivity.mLatitude));
					// Longitude
					studentAttendance2.setLongitude(Double.toString(RTBaseActivity.mLongitude));
					// Field 1
					studentAttendance2.setField1("");
					// Field 2
					studentAttendance2.setField2("");
					// CreatedBy
					studentAttendance2.setCreatedBy(sessionManager.getTeacherId());
					// CreatedTime
					studentAttendance2.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility
							.getCurrentTimestamp()));
					//UpdatedBy
					studentAttendance2.setUpdatedBy(sessionManager.getTeacherId());
					//UpdatedTime
					studentAttendance2.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility
							.getCurrentTimestamp()));

					//Time Table Entry
					studentAttendance2.setPeriodId(selectedTimeTables.get(i).getTimeTableId());
					// The period fields come from each selected time table entry, not from the
					// entry that opened the screen.
					studentAttendance2.setPeriodStartTime(selectedTimeTables.get(i).getPeriodStartTime());
					studentAttendance2.setPeriodEndTime(selectedTimeTables.get(i).getPeriodEndTime());
					studentAttendance2.setTeacherId(selectedTimeTables.get(i).getTeacherId());
					studentAttendance2.setSubjectId(selectedTimeTables.get(i).getSubjectId());
					studentAttendance2.setSubjectName(selectedTimeTables.get(i).getSubjectName());
					if (isLectureWise) {
						studentAttendance2.setAttendanceType("Lecture Wise");
						studentAttendance2.setPeriodName(selectedTimeTables.get(i).getPeriodName() != null ? selectedTimeTables.get(i).getPeriodName() : "");
					} else {
						studentAttendance2.setAttendanceType("Day Wise");

					}

					//Save in database
					centralDelegate.insertOrUpdateStudentAttendance(studentAttendance2);

				}

				// Sync starts once after all period records are inserted, and the success toast is
				// shown whatever the individual insert results were.
				startSync();
				Toast.makeText(mContext, "Attendance submitted successfully",
						Toast.LENGTH_LONG).show();

			} else {


				// An existing record keeps its id, organisation, class, division and date, so the
				// insert-or-update call targets that same row.
				if (studentAttendance != null) {
					studentAttendance2.setOrganizationId(studentAttendance.getOrganizationId());
					studentAttendance2.setStudentAttendanceId(studentAttendance.getStudentAttendanceId());
					studentAttendance2.setClassId(studentAttendance.getClassId());
					studentAttendance2.setDivisionId(studentAttendance.getDivisionId());
					studentAttendance2.setAttendanceDate(studentAttendance.getAttendanceDate());
				} else {

					// Organization id
					studentAttendance2.setOrganizationId(sessionManager.getOrgnizationId());
					//class id
					studentAttendance2.setClassId(classIdSelect);
					//division id
					studentAttendance2.setDivisionId(divIdSelect);
					//attendance date
					if (teacherTimeTable != null && teacherTimeTable.getTimeTableId() > 0) {
						if (sessionManager.getAttendanceDate() != null) {
							studentAttendance2.setAttendanceDate(sessionManager.getAttendanceDate());
						} else {
							studentAttendance2.setAttendanceDate(RTDateUtility.getCurrentDateInDDMMFormat());
						}
					} else if (sessionManager.getAttendanceDate() != null) {
						studentAttendance2.setAttendanceDate(sessionManager.getAttendanceDate());
					} else {
						studentAttendance2.setAttendanceDate(RTDateUtility.getCurrentDateInDDMMFormat());
					}
				}
				// CreatedBy
				studentAttendance2.setCreatedBy(sessionManager.getTeacherId());
				// CreatedTime
				studentAttendance2.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility
						.getCurrentTimestamp()));
				// presentStudentIds
				studentAttendance2.setPresentStudentIds(getPresentStudentIds());
				//absentStudentIds
				studentAttendance2.setAbsentStudentIds(getAbsentStudentIds());
				//lateStudentIds
				String lateStudentIds = getLateStudentIds();
				// The late list is kept in a variable because the time table block below sets it
				// again.
				studentAttendance2.setLateStudentIds(lateStudentIds);
				//isSynced
				studentAttendance2.setIsSync("U");
				//syncDate
				studentAttendance2.setSyncDate("");
				//userId
				studentAttendance2.setUserId(sessionManager.getTeacherId());
				//status
				studentAttendance2.setStatus("ACTIVE");
				//notes
				studentAttendance2.setNotes("");
				// Latitude
				studentAttendance2.setLatitude(Double.toString(RTBaseActivity.mLatitude));
				// Longitude
				studentAttendance2.setLongitude(Double.toString(RTBaseActivity.mLongitude));
				// Field 1
				studentAttendance2.setField1("");
				// Field 2
				studentAttendance2.setField2("");
				//UpdatedBy
				studentAttendance2.setUpdatedBy(sessionManager.getTeacherId());
				//UpdatedTime
				studentAttendance2.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility
						.getCurrentTimestamp()));
				//Time Table Entry
				if (teacherTimeTable != null && teacherTimeTable.getTimeTableId() > 0) {
					// Period, teacher and subject details are attached only when the screen was
					// opened from a valid time table entry.
					studentAttendance2.setPeriodId(teacherTimeTable.getTimeTableId());
					studentAttendance2.setLateStudentIds(lateStudentIds);
					studentAttendance2.setPeriodStartTime(teacherTimeTable.getPeriodStartTime());
					studentAttendance2.setPeriodEndTime(teacherTimeTable.getPeriodEndTime());
					studentAttendance2.setTeacherId(teacherTimeTable.getTeacherId());
					studentAttendance2.setSubjectId(teacherTimeTable.getSubjectId());
					studentAttendance2.setSubjectName(teacherTimeTable.getSubjectName());
				}
				if (isLectureWise) {
					studentAttendance2.setAttendanceType("Lecture Wise");
					// A missing time table or period name becomes an empty string.
					studentAttendance2.setPeriodName(teacherTimeTable != null && teacherTimeTable.getPeriodName() != null ?
							teacherTimeTable.getPeriodName() : "");
				} else {
					studentAttendance2.setAttendanceType("Day Wise");

				}
				//Save in database
				boolean status = centralDelegate.insertOrUpdateStudentAttendance(studentAttendance2);
				// Sync and the success toast happen only when the insert-or-update reports
				// success.
				if (status) {
					startSync();
					Toast.makeText(mContext, "Attendance submitted successfully",
							Toast.LENGTH_LONG).show();
				}
			}

			// For an "other class" session, the stored time table id is reset to 0, as the
			// back-press paths also do.
			if (sessionManager.isOtherClass()) {
				sessionManager.addTeacherTimeTableId(0);
			}

			// The screen closes after every attempt that reached this line, whether or not the
			// save reported success.
			finish();

		} catch (Exception e) {
			// Only the exception message is logged; the screen stays open.
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Reads the launching intent
	 */
	private void getIntentValue() {
		getIntent();

	}

	/**
	 * Find view id
	 */
	private void findViewById() {

		// This no-argument method shares its name with Activity.findViewById(int); the calls
		// inside pass an id, so they resolve to the framework method.
		classNameTxtView = (TextView) findViewById(R.id.classNameTxtView);
		txtSubjectName = (TextView) findViewById(R.id.textview_student_attendance_subject_names);

		mStudentsGridview = (GridView) findViewById(R.id.galleryGridView);
		fileNotFoundTxtView = (TextView) findViewById(R.id.fileNotFoundTextView);
		dateTxt = (TextView) findViewById(R.id.date);
		dayTxt = (TextView) findViewById(R.id.day);
		submitButton = (Button) findViewById(R.id.submitAttendanceBtn);
		float densityMultiplier;
		densityMultiplier = this.getResources().getDisplayMetrics().density;

		// The grid fits as many 100dp cells as the screen width allows; for example, density 2.0
		// gives 200 px, and a 1080 px wide screen gives 1080 / 200 = 5.4, truncated to 5 columns.
		int w = 100;
		float scaledWidth = (w * densityMultiplier);

		Display mdisp = getWindowManager().getDefaultDisplay();
		int w1 = mdisp.getWidth();
		int numOfColumns = (int) (w1 / scaledWidth);
		mStudentsGridview.setNumColumns(numOfColumns);

		findViewById(R.id.button_attendance_filter)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The popup's menu choices arrive in onMenuItemClick, which this activity
						// implements.
						PopupMenu popup = new PopupMenu(StudentAttendanceActivity.this, v);
						popup.setOnMenuItemClickListener(StudentAttendanceActivity.this);
						popup.inflate(R.menu.menu_attendance_filters);
						popup.show();
					}
				});

		// The listener is always attached, but it acts only in lecture-wise mode; day-wise screens
		// clear it in onCreate.
		txtSubjectName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isLectureWise) {
					//Open a dialog to select period(s).
					ArrayList<TeacherTimeTable> list = null;
					try {
						// Without a usable time table day, the raw Calendar.DAY_OF_WEEK value (1
						// for Sunday to 7 for Saturday) is passed; otherwise the entry's own
						// period day is used.
						if (teacherTimeTable == null || teacherTimeTable.getPeriodDay() == 0) {
							list = centralDelegate.getTimeTableDetailsListByTeacherIdAndOrgIdAndDivIdDayId
									(sessionManager
													.getOrgnizationId(),
											sessionManager.getDivisionId(), Calendar.getInstance().get(Calendar
													.DAY_OF_WEEK));
						} else {
							list = centralDelegate.getTimeTableDetailsListByTeacherIdAndOrgIdAndDivIdDayId
									(sessionManager
													.getOrgnizationId(),
											sessionManager.getDivisionId(), teacherTimeTable.getPeriodDay());
						}
					} catch (BusinessException e) {
						Log.e(TAG, "Error in getting time table list ", e);
					} catch (Exception e) {
						Log.e(TAG, "Error in getting time table list ", e);
					}
					// The dialog opens only when the lookup returned at least one period; failed
					// or empty lookups show a toast instead.
					if (list != null && list.size() > 0) {
						PeriodSelectionDialog periodSelectionDialog = new PeriodSelectionDialog
								(StudentAttendanceActivity.this, list);
						periodSelectionDialog.show();
					} else {
						Toast.makeText(StudentAttendanceActivity.this, "There is no time table " +
								"available for this day.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Red is the default, marking the label as tappable; onCreate turns it white for day-wise
		// divisions.
		txtSubjectName.setTextColor(ContextCompat.getColor(mContext, R.color.red));
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Each filter entry maps to a mark code or to the full list; returning true tells the
		// popup the click was handled.
		switch (item.getItemId()) {
			case R.id.menu_attendance_show_all_absent:
				setAllPresentAbsentOrLateStudents("A");
				break;
			case R.id.menu_attendance_show_all_present:
				setAllPresentAbsentOrLateStudents("P");
				break;
			case R.id.menu_attendance_show_all_late:
				setAllPresentAbsentOrLateStudents("L");
				break;
			case R.id.menu_attendance_show_all_students:
				setListFilteredItems("");
				break;
		}
		return true;
	}

	/**
	 * Special Class Adapter
	 */
	private class ImageAdapter extends BaseAdapter {

		/**
		 * Context
		 */
		private Context context;
		/**
		 * Student Object instance.
		 */
		private ArrayList<RTStudent> studentList = new ArrayList<RTStudent>();

		/**
		 * Constructor
		 *
		 * @param context
		 * @param studetnList
		 */
		public ImageAdapter(Context context, ArrayList<RTStudent> studetnList) {
			// The adapter keeps the list reference it is given; the activity replaces the whole
			// adapter instead of changing this list.
			this.context = context;
			this.studentList = studetnList;
		}

		/**
		 * method to override the getCount method.
		 */
		@Override
		public int getCount() {

			// The row count follows whichever list, full or filtered, this adapter was built with.
			return studentList.size();
		}

		/**
		 * get item method for binding of items
		 */
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the student object.
			return position;
		}

		/**
		 * get the item id from its position value
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Override getView method
		 *
		 * @param position
		 * @param view
		 * @param parent
		 * @return view
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when no old view is passed in, and its
			// child views are cached in a ViewHolder stored as the row's tag.
			ViewHolder viewHolder = null;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final RTStudent student = studentList.get(position);
			if (view == null) {
				viewHolder = new ViewHolder();
				view = inflater.inflate(R.layout.item_student_attendance, null);
				viewHolder.imageview = (RTSquareImageView) view.findViewById(R.id
						.imageview_item_student_attendance_profile_pic);
				viewHolder.relativeBase = (RelativeLayout) view.findViewById(R.id.relative_item_student_attendance_base_container);
				viewHolder.studentNameTextView = (TextView) view.findViewById(R.id.textview_item_student_attendance_name);
				viewHolder.studentRollNoTextView = (TextView) view.findViewById(R.id.textview_item_student_attendance_rollno);
				viewHolder.btnPresent = (Button) view.findViewById(R.id.button_item_student_attendance_present);
				viewHolder.btnAbsent = (Button) view.findViewById(R.id.button_item_student_attendance_absent);
				viewHolder.btnLate = (Button) view.findViewById(R.id.button_item_student_attendance_late);

				// Name and roll number are raised above the photo so they stay visible on top of
				// it.
				viewHolder.studentRollNoTextView.bringToFront();
				viewHolder.studentNameTextView.bringToFront();

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			final ViewHolder holder = viewHolder;
			// Listeners are attached again on every bind so a recycled row always acts on the
			// student at this position, not the one it showed before.
			viewHolder.relativeBase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeStatus = true;
					// Tapping the card cycles the mark P to A to L and back to P, changing the
					// background to match; a student with no mark only gets a toast naming the
					// date.
					if (studentAttendanceMap != null && studentAttendanceMap.get(student.getStudentId()) != null) {
						if (studentAttendanceMap.get(student.getStudentId()).equals("P")) {
							studentAttendanceMap.put(student.getStudentId(), "A");
							setRelativeBaseBackground(holder.relativeBase, getResources()
									.getDrawable(R.drawable.attendance_item_absent_background));
						} else if (studentAttendanceMap.get(student.getStudentId()).equals("A")) {
							studentAttendanceMap.put(student.getStudentId(), "L");
							setRelativeBaseBackground(holder.relativeBase, getResources()
									.getDrawable(R.drawable.attendance_item_late_background));
						} else if (studentAttendanceMap.get(student.getStudentId()).equals("L")) {
							studentAttendanceMap.put(student.getStudentId(), "P");
							setRelativeBaseBackground(holder.relativeBase, getResources()
									.getDrawable(R.drawable.attendance_item_present_background));
						}
					} else {
						Toast.makeText(mContext, student.getStudentName() + " wasn't in class on " + dateStr, Toast
								.LENGTH_SHORT).show();
					}

					// Recounts after every change so the bulk button labels stay current.
					setAttendanceCounter();
				}
			});

			viewHolder.btnPresent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeStatus = true;
					// Sets the mark directly, whatever it was before, and marks the screen as
					// changed for the back-press prompt.
					studentAttendanceMap.put(student.getStudentId(), "P");
					setRelativeBaseBackground(holder.relativeBase, getResources()
							.getDrawable(R.drawable.attendance_item_present_background));
					setAttendanceCounter();
				}
			});

			viewHolder.btnAbsent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeStatus = true;
					studentAttendanceMap.put(student.getStudentId(), "A");
					setRelativeBaseBackground(holder.relativeBase, getResources()
							.getDrawable(R.drawable.attendance_item_absent_background));
					setAttendanceCounter();
				}
			});

			viewHolder.btnLate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeStatus = true;
					studentAttendanceMap.put(student.getStudentId(), "L");
					setRelativeBaseBackground(holder.relativeBase, getResources()
							.getDrawable(R.drawable.attendance_item_late_background));
					setAttendanceCounter();
				}
			});

			// Loads the student's photo into the cached image view, passing the image URL and
			// gender.
			RTUtilities.getStudentImgBitmap(context, student.getStudentImageUrl(), student.getGender(), 10002, viewHolder.imageview);

			// The background reflects the current mark, so a recycled row never keeps the previous
			// student's colour.
			if (studentAttendanceMap != null && studentAttendanceMap.get(student.getStudentId()) != null) {
				if (studentAttendanceMap.get(student.getStudentId()).equals("P")) {
					setRelativeBaseBackground(viewHolder.relativeBase, getResources().getDrawable(R.drawable
							.attendance_item_present_background));
				} else if (studentAttendanceMap.get(student.getStudentId()).equals("A")) {
					setRelativeBaseBackground(viewHolder.relativeBase, getResources().getDrawable(R.drawable
							.attendance_item_absent_background));
				} else if (studentAttendanceMap.get(student.getStudentId()).equals("L")) {
					setRelativeBaseBackground(viewHolder.relativeBase, getResources().getDrawable(R.drawable
							.attendance_item_late_background));
				}
			} else {
				// Unmarked students show the neutral colour, and the three listeners set just
				// above are removed, so these buttons cannot give them a mark.
				viewHolder.relativeBase.setBackgroundColor(ContextCompat.getColor(context,R.color.attendance_null));
				viewHolder.btnPresent.setOnClickListener(null);
				viewHolder.btnAbsent.setOnClickListener(null);
				viewHolder.btnLate.setOnClickListener(null);
			}
			viewHolder.studentNameTextView.setText(student.getStudentName());
			viewHolder.studentRollNoTextView.setText(student.getRollNo() + "");
			// Records the position this row currently shows.
			viewHolder.id = position;
			return view;
		}

		/**
		 * View.setBackground exists only from API 16, so older devices use setBackgroundDrawable.
		 */
		private void setRelativeBaseBackground(RelativeLayout base, Drawable background) {
			if (Build.VERSION.SDK_INT < 16) {
				base.setBackgroundDrawable(background);
			} else {
				base.setBackground(background);
			}

		}

		/**
		 * Caches a row's child views in its tag so the views are looked up once per inflated row
		 * rather than on every bind.
		 */
		class ViewHolder {
			/**
			 * User Image profile picture
			 */
			RTSquareImageView imageview;
			/**
			 * Relative base container.
			 */
			RelativeLayout relativeBase;
			/**
			 * Button Present
			 */
			Button btnPresent;
			/**
			 * Button Absent
			 */
			Button btnAbsent;
			/**
			 * Button late
			 */
			Button btnLate;
			/**
			 * Student name
			 */
			TextView studentNameTextView;
			/**
			 * Student Roll no
			 */
			TextView studentRollNoTextView;
			/**
			 * View item id
			 */
			int id;
		}
	}


	/**
	 * Set Attendance Counter
	 */
	private void setAttendanceCounter() {
		try {
			// These calls refresh the three counters as a side effect; their returned strings are
			// not used here.
			getPresentStudentIds();
			getAbsentStudentIds();
			getLateStudentIds();
			// For example, 28 present students label the button "PRESENT All (28)".
			mPresentAll.setText("PRESENT All (" + presentCount + ")");
			mAbsentAll.setText("ABSENT All (" + absentCount + ")");
			// Any exception is swallowed; for example, when the student list was empty the bulk
			// buttons were never bound.
			btnLateAll.setText("LATE All (" + lateCount + ")");
		} catch (Exception e) {

		}
	}

	/**
	 * Get the present student attendance id
	 *
	 * @return
	 */
	String getPresentStudentIds() {
		// Resets and recounts presentCount as a side effect, so callers that need the count must
		// call this first.
		presentCount = 0;
		String presentStudentIds = "";
		if (studentList != null && studentList.size() > 0) {
			for (int i = 0; i < studentList.size(); i++) {
				if (studentAttendanceMap != null && studentAttendanceMap.get(studentList.get(i).getStudentId()) !=
						null) {
					if (studentAttendanceMap.get(studentList.get(i).getStudentId()).equals("P")) {
						// Ids follow studentList order and only students marked "P" are included;
						// for example, students 12 and 15 give "12,15," before trimming.
						presentStudentIds += studentList.get(i).getStudentId() + ",";
						presentCount++;
					}
				}
			}
		}
		// Runs of commas collapse to one and edge commas are cut, so "12,15," becomes "12,15"; no
		// present students gives an empty string.
		presentStudentIds = presentStudentIds.replaceAll(",{2,}", ",");
		if (presentStudentIds.endsWith(",")) {
			presentStudentIds = presentStudentIds.substring(0, presentStudentIds.length() - 1);
		}
		if (presentStudentIds.startsWith(",")) {
			presentStudentIds = presentStudentIds.substring(1, presentStudentIds.length());
		}
		return presentStudentIds;
	}

	/**
	 * Method for Get the Late student attendance id
	 *
	 * @return
	 */
	String getLateStudentIds() {
		// Same walk as the present list, collecting "L" marks and recounting lateCount.
		lateCount = 0;
		String lateStudentIds = "";
		if (studentList != null && studentList.size() > 0) {
			for (int i = 0; i < studentList.size(); i++) {
				if (studentAttendanceMap != null && studentAttendanceMap.get(studentList.get(i).getStudentId()) !=
						null) {
					if (studentAttendanceMap.get(studentList.get(i).getStudentId()).equals("L")) {
						lateStudentIds += studentList.get(i).getStudentId() + ",";
						lateCount++;
					}
				}
			}
		}
		lateStudentIds = lateStudentIds.replaceAll(",{2,}", ",");
		if (lateStudentIds.endsWith(",")) {
			lateStudentIds = lateStudentIds.substring(0, lateStudentIds.length() - 1);
		}
		if (lateStudentIds.startsWith(",")) {
			lateStudentIds = lateStudentIds.substring(1, lateStudentIds.length());
		}
		return lateStudentIds;
	}

	/**
	 * Method for getting the absent student attendance id
	 *
	 * @return
	 */
	String getAbsentStudentIds() {
		// Same walk as the present list, collecting "A" marks and recounting absentCount.
		absentCount = 0;
		String absentStudentIds = "";
		if (studentList != null && studentList.size() > 0) {
			for (int i = 0; i < studentList.size(); i++) {
				if (studentAttendanceMap != null && studentAttendanceMap.get(studentList.get(i).getStudentId()) !=
						null) {
					if (studentAttendanceMap.get(studentList.get(i).getStudentId()).equals("A")) {
						absentStudentIds += studentList.get(i).getStudentId() + ",";
						absentCount++;
					}
				}
			}
		}
		absentStudentIds = absentStudentIds.replaceAll(",{2,}", ",");
		if (absentStudentIds.endsWith(",")) {
			absentStudentIds = absentStudentIds.substring(0, absentStudentIds.length() - 1);
		}
		if (absentStudentIds.startsWith(",")) {
			absentStudentIds = absentStudentIds.substring(1, absentStudentIds.length());
		}
		return absentStudentIds;
	}

	/**
	 * Get absent student Roll numbers
	 */
	String getAbsentStudentRollNos() {
		// Selects the same students as getAbsentStudentIds but returns roll numbers, and also
		// recounts absentCount.
		absentCount = 0;
		String absentStudentIds = "";
		if (studentList != null && studentList.size() > 0) {
			for (int i = 0; i < studentList.size(); i++) {
				if (studentAttendanceMap != null && studentAttendanceMap.get(studentList.get(i).getStudentId()) !=
						null) {
					if (studentAttendanceMap.get(studentList.get(i).getStudentId()).equals("A")) {
						// For example, absent students with roll numbers 3 and 7 give "3,7" after
						// trimming.
						absentStudentIds += studentList.get(i).getRollNo() + ",";
						absentCount++;
					}
				}
			}
		}
		absentStudentIds = absentStudentIds.replaceAll(",{2,}", ",");
		if (absentStudentIds.endsWith(",")) {
			absentStudentIds = absentStudentIds.substring(0, absentStudentIds.length() - 1);
		}
		if (absentStudentIds.startsWith(",")) {
			absentStudentIds = absentStudentIds.substring(1, absentStudentIds.length());
		}
		return absentStudentIds;
	}

	/**
	 * Get late student Roll numbers
	 */
	private String getLateStudentRollNos() {
		// Roll-number version of the late list, used in the confirmation dialog; it also recounts
		// lateCount.
		lateCount = 0;
		String lateStudentIds = "";
		if (studentList != null && studentList.size() > 0) {
			for (int i = 0; i < studentList.size(); i++) {
				if (studentAttendanceMap != null && studentAttendanceMap.get(studentList.get(i).getStudentId()) !=
						null) {
					if (studentAttendanceMap.get(studentList.get(i).getStudentId()).equals("L")) {
						lateStudentIds += studentList.get(i).getRollNo() + ",";
						lateCount++;
					}
				}
			}
		}
		lateStudentIds = lateStudentIds.replaceAll(",{2,}", ",");
		if (lateStudentIds.endsWith(",")) {
			lateStudentIds = lateStudentIds.substring(0, lateStudentIds.length() - 1);
		}
		if (lateStudentIds.startsWith(",")) {
			lateStudentIds = lateStudentIds.substring(1, lateStudentIds.length());
		}
		return lateStudentIds;
	}

	/**
	 * Method for OnResume
	 */
	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Method for OnPause
	 */
	@Override
	protected void onPause() {
		super.onPause();

	}


	@Override
	public void refreshView() {
		// Implements the base activity's refresh hook; here it only logs.
		Log.d(TAG, " Refresh View : Called ");
	}


	/**
	 * Method to handle Back Press Event
	 */
	@Override
	public void onBackPressed() {
		// changeStatus is set by any tap in the grid and cleared on submit; it decides whether
		// leaving asks to save first.
		if (changeStatus) {
			new AlertDialog.Builder(mContext).setCancelable(true)
					.setMessage("Do you want to save the Attendance?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							//If lecture wise attendance and lecture not selected, do not save attendance.
							if (!isLectureWise || !txtSubjectName.getText().equals("Click to select lecture")) {
								// The same prompt-text check as the submit dialog guards this
								// save.
								saveOrUpdateAttendance();
								finish();
							} else {
								// Without a chosen lecture the screen stays open so the teacher
								// can pick one.
								Toast.makeText(mContext, "Please select lecture and try again.", Toast.LENGTH_SHORT).show();
							}

						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Choosing "No" discards the marks, resetting the time table id for
							// "other class" sessions before closing.
							if (sessionManager.isOtherClass()) {
								sessionManager.addTeacherTimeTableId(0);

							}
							finish();
						}
					})
					.create().show();
		} else {
			// Nothing changed, so the screen closes straight away with the right-side exit
			// animation after the same reset.
			if (sessionManager.isOtherClass()) {
				sessionManager.addTeacherTimeTableId(0);

			}
			super.onBackPressed();
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

		}

	}

	/**
	 * Load (or update) the student list for the selected periods.
	 */
	private void updateStudentList() {
		// Runs after periods are confirmed in the dialog: it reloads the stored record and chooses
		// which students the selected periods cover.
		try {
			if (classIdSelect > 0 && divIdSelect > 0) {
				String attendanceDate = "";
				if (sessionManager.getAttendanceDate() != null) {
					attendanceDate = sessionManager.getAttendanceDate();
				} else {
					attendanceDate = RTDateUtility.getCurrentDateInDDMMFormat();
				}

				// The stored record is looked up with the id of the entry that opened the screen,
				// not with the selected periods.
				studentAttendance = centralDelegate.getTodayAllStudentAttendanceList2(classIdSelect, divIdSelect,
						attendanceDate, teacherTimetableId);

				if (selectedTimeTables != null && selectedTimeTables.size() > 0) {
					// A single period narrows to linked students only for subject types "O" and
					// "M"; other types load the whole division.
					if (selectedTimeTables.size() == 1) {
						ClassSubject subject = centralDelegate.getClassSubjectById(selectedTimeTables.get(0)
								.getSubjectId());
						if (subject.getSubjectType() != null && (subject.getSubjectType().equals("O") || subject.getSubjectType
								().equals("M"))) {
							studentList = centralDelegate.getStudentListByMultipleStudentSubject(classIdSelect,
									divIdSelect, new String[]{"" + subject.getClassSubjectId()});
						} else {
							studentList = centralDelegate.getStudentListByDivisionId(classIdSelect, divIdSelect);
						}
					} else {
						// With several periods, one compulsory or untyped subject means the whole
						// division attends; otherwise students linked to any of the collected
						// subject ids are loaded.
						ArrayList list = new ArrayList();
						// Any compulsory (or untyped) subject means the whole division takes part.
						boolean isCompulsory = false;
						for (TeacherTimeTable tt : selectedTimeTables) {
							ClassSubject subject = centralDelegate.getClassSubjectById(tt.getSubjectId());
							if (subject.getSubjectType() == null || subject.getSubjectType().equals("C")) {
								isCompulsory = true;
								// One compulsory subject settles it, so the rest of the periods
								// are not checked.
								break;
							}
							list.add(subject.getClassSubjectId() + "");

						}
						if (isCompulsory) {
							studentList = centralDelegate.getStudentListByDivisionId(classIdSelect, divIdSelect);
						} else {
							studentList = centralDelegate.getStudentListByMultipleStudentSubject(classIdSelect,
									divIdSelect, (String[]) list.toArray(new String[list.size()]));
						}
					}
				}
			}

			if (studentList != null && !studentList.isEmpty()) {

				// The map is rebuilt with every student present, so marks made before changing
				// periods are lost.
				studentAttendanceMap = new HashMap<Integer, String>();
				for (RTStudent student : studentList) {
					studentAttendanceMap.put(student.getStudentId(), "P");
				}
				imageAdapter = new ImageAdapter(getApplicationContext(), studentList);
				mStudentsGridview.setAdapter(imageAdapter);


				TextView txtNumStudentsVisible = (TextView) findViewById(R.id
						.textview_student_attendance_showing_counter);
				txtNumStudentsVisible.setText("Showing all " + studentList.size() + " Students");

			} else {
				// With no students for the chosen periods, the dashboard opens again and this
				// screen finishes with a no-access toast.
				Intent intent2 = new Intent(StudentAttendanceActivity.this, TeacherDashboardActivity.class);
				intent2.putExtra("DATE", dateStr);
				intent2.putExtra("DAY", dayStr);
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				StudentAttendanceActivity.this.startActivity(intent2);

				Toast.makeText(StudentAttendanceActivity.this, " You have no access to take attendance ", Toast
						.LENGTH_SHORT).show();
				StudentAttendanceActivity.this.finish();
			}
		} catch (Exception e) {
			// Errors here are logged with the onCreate message and shown as a toast.
			Log.e(TAG, "Error in onCreate ", e);
			Toast.makeText(StudentAttendanceActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Update subject text view based on selected time tables.
	 */
	private void updateSubjectTextview() {
		// Joins the subject names with commas; for example, Maths and Physics give "Maths,
		// Physics, ", which trims to "Maths, Physics," and then "Maths, Physics". Replacing the
		// prompt text lets the save checks pass.
		if (selectedTimeTables != null && selectedTimeTables.size() > 0) {
			String text = "";
			for (int i = 0; i < selectedTimeTables.size(); i++) {
				text += selectedTimeTables.get(i).getSubjectName() + ", ";
			}
			text = text.trim();
			if (text.endsWith(",")) {
				text = text.substring(0, text.length() - 1);
			}
			txtSubjectName.setText(text);
		}
	}

	/**
	 * Dialog for selection of periods.
	 */
	class PeriodSelectionDialog extends Dialog {

		/**
		 * TimeTable list
		 */
		private ArrayList<TeacherTimeTable> mTeacherTimeTables = null;
		/**
		 * Button ok and Cancel instance
		 */
		private Button btnCancel, btnOk;

		/**
		 * Linear periods container.
		 */
		private LinearLayout linearPeriodsContainer;

		/**
		 * Period selection constructor
		 */
		public PeriodSelectionDialog(Context context,
									 ArrayList<TeacherTimeTable> mTeacherTimeTables) {
			// Keeps the periods to list; the index of each entry is what the checkbox tags and
			// selectedTimeTableMap refer to.
			super(context);
			mContext = context;
			this.mTeacherTimeTables = mTeacherTimeTables;
		}

		/**
		 * Method for Initialize the variable
		 *
		 * @param arg0
		 */
		@Override
		protected void onCreate(Bundle arg0) {
			// initViews must run before populateData, because it creates the selectedTimeTableMap
			// that populateData fills.
			super.onCreate(arg0);
			setContentView(R.layout.custom_dialog_period_selection_list);
			setTitle("Select period(s)");
			initViews();
			populateData();
		}

		/**
		 * Method for find the view id
		 */
		private void initViews() {
			btnOk = (Button) findViewById(R.id.button_student_attendance_period_selection_ok);
			btnCancel = (Button) findViewById(R.id.button_student_attendance_period_selection_cancel);
			// Maps each row index to its checked state; a new map is made each time a dialog is
			// created, so only this dialog's rows count.
			selectedTimeTableMap = new HashMap<Integer, Boolean>();

			linearPeriodsContainer = (LinearLayout) findViewById(R.id.linearlayout_student_attendance_periods_container);

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK rebuilds selectedTimeTables from the rows whose value is true; rows that
					// were unchecked stay in the map as false and are skipped.
					selectedTimeTables = new ArrayList<TeacherTimeTable>();
					int selectedCounter = 0;
					Iterator iterator = selectedTimeTableMap.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator.next();
						boolean isSelected = (Boolean) entry.getValue();
						if (isSelected) {
							selectedTimeTables.add(mTeacherTimeTables.get((Integer) entry.getKey()));
							selectedCounter++;
						}
					}

					// At least one period is required; the label is updated first, then the
					// student list, and only then does the dialog close.
					if (selectedCounter > 0) {
						updateSubjectTextview();
						updateStudentList();
						dismiss();
					} else {
						Toast.makeText(mContext, "You must choose at least one period.", Toast.LENGTH_SHORT).show();
					}
				}
			});

		}

		/**
		 * Builds one checkbox row per period and tags each checkbox with its index so the change
		 * listener can find its map key.
		 */
		private void populateData() {
			for (int i = 0; i < mTeacherTimeTables.size(); i++) {
				View row = LayoutInflater.from(StudentAttendanceActivity.this.mContext).inflate(R.layout
						.item_student_attendance_subject, null, false);

				CheckBox chkSelection = (CheckBox) row.findViewById(R.id
						.checkbox_item_student_attendance_period_name);
				TextView txtName = (TextView) row.findViewById(R.id
						.textview_item_student_attendance_period_name);
				TextView txtTime = (TextView) row.findViewById(R.id
						.textview_item_student_attendance_period_start_end_time);

				chkSelection.setTag(i);

				//If a lecture was already selected, check that lecture/subject.
				try {//Guard against missing selection data so the app does not crash.
					// Periods chosen earlier are checked again; with no earlier choice, the period
					// that opened the screen is preselected.
					if (selectedTimeTables != null && selectedTimeTables.size() > 0) {//Check selections from previous.
						for (int j = 0; j < selectedTimeTables.size(); j++) {
							if (mTeacherTimeTables.get(i).getTimeTableId() == selectedTimeTables.get(j)
									.getTimeTableId()) {
								chkSelection.setChecked(true);
								selectedTimeTableMap.put(i, true);
								break;
							}
						}
					} else {//Check original one.
						// A null teacherTimeTable throws here; the catch below logs it and leaves
						// the row unchecked.
						if (mTeacherTimeTables.get(i).getTimeTableId() == teacherTimeTable.getTimeTableId()) {
							chkSelection.setChecked(true);
							selectedTimeTableMap.put(i, true);
						}
					}
				} catch (Exception e) {
					Log.e(TAG, "Exception in populating data");
				}


				// The listener is attached after the initial setChecked, so preselection does not
				// fire it; the map was filled directly instead.
				chkSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// The tag holds the row index set above, which becomes the map key.
						selectedTimeTableMap.put(Integer.parseInt(chkSelection.getTag().toString()),
								isChecked);
					}
				});

				txtName.setText(mTeacherTimeTables.get(i).getSubjectName());
				// Shows only hours and minutes; for example, "09:30:00" and "10:15:00" become
				// "09:30 - 10:15". A value with fewer than two parts or a null value throws, and
				// the raw strings are shown instead.
				try {//if data format is not same in periodStartTime, just catch the exception and set it.
					StringTokenizer timeTableTokenPeriodStart = new StringTokenizer(mTeacherTimeTables.get
							(i).getPeriodStartTime(), ":");
					StringTokenizer timeTableTokenPeriodEnd = new StringTokenizer(mTeacherTimeTables.get(i)
							.getPeriodEndTime(), ":");
					txtTime.setText(timeTableTokenPeriodStart.nextToken() + ":" + timeTableTokenPeriodStart
							.nextToken() + " - " + timeTableTokenPeriodEnd.nextToken() +
							":" + timeTableTokenPeriodEnd.nextToken());
				} catch (Exception ex) {
					txtTime.setText(mTeacherTimeTables.get(i).getPeriodStartTime() + " - " + mTeacherTimeTables
							.get(i).getPeriodEndTime());
				}
				// Rows are added in list order, so the dialog shows the periods in the order the
				// lookup returned them.
				linearPeriodsContainer.addView(row);

			}
		}
	}
}
