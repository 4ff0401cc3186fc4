/*
 * Shows a teacher's subject plan topics for one class subject as a list, and tapping a topic opens
 * a dialog that changes its status. onCreate first fills the header with class, subject, date and
 * day. These come from the timetable entry whose id is kept in the session, or, when that entry is
 * absent or has no positive id, from the class, subject and division kept in the session. The
 * classSubjectId chosen there then drives the plan lookup. When the lookup yields no rows, the
 * screen hands its date and day to the teacher dashboard and closes; otherwise each status change
 * updates the row, redraws the list and starts a sync.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrozo.android.adapter.TeacherTrackingArrayAdapter;
import com.welrozo.android.dynamicView.CustomDialog;
import com.welrozo.android.dynamicView.DynamicListView;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class TeacherPlanActivity extends RTBaseActivity {
	TextView classNameTxtView = null;
	TextView subjectNameTxtView = null;
	TextView divNameTxtView = null;
	private TextView dayTxt, dateTxt, subTxt;
	String dayStr = "", dateStr = "", subStr = "";
	int teacherTimetableId = 0;
	/**
	 * Set only inside the first try block, so if that block throws before assigning it, the plan
	 * lookup runs with 0.
	 */
	int classSubjectId = 0;
	TextView fileNotFoundTxtView;
	ArrayList<SubjectPlanOB> subjectPlanOBListForDb = new ArrayList<>();
	SubjectPlanOB subjectPlanOB = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.activity_list_view);
		// Must follow setContentView, since the lookups search the inflated layout, and must
		// precede the setText calls below.
		findViewById();

		try {
			// get value from previous screen and accordingly get data from DB
			teacherTimetableId = sessionManager.getTeacherTimeTableId();
			TeacherTimeTable teacherTimeTableOb = centralDelegate.getTeacherTimeTableByIdAndOrgId(teacherTimetableId,sessionManager.getOrgnizationId());
			// Falls back to 0 when no timetable entry exists for this id and organisation.
			int d = (teacherTimeTableOb != null) ? teacherTimeTableOb.getPeriodDay() : 0;
			dateStr = (sessionManager.getAttendanceDate() != null) ? sessionManager.getAttendanceDate() : RTDateUtility.getCurrentDateInDDMMFormat();
			dayStr = GetDateDayCurrentWeek.getDay(d);

			// A found entry with a positive timetable id takes the header from the timetable;
			// anything else takes it from the values saved in the session.
			if (teacherTimeTableOb != null && teacherTimeTableOb.getTimeTableId() > 0) {
				dateStr = (sessionManager.getAttendanceDate() != null) ? sessionManager
						.getAttendanceDate() : RTDateUtility.getCurrentDateInDDMMFormat();
				dayStr = GetDateDayCurrentWeek.getDay(d);
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);
				subTxt.setText(teacherTimeTableOb.getSubjectName());
				classSubjectId=teacherTimeTableOb.getSubjectId();
				classSubjectId=teacherTimeTableOb.getSubjectId();
				ClassModel classMod = centralDelegate.getClassById(teacherTimeTableOb.getClassId());
				if (classMod != null) {
					Division divMod = centralDelegate.getDivisionById(teacherTimeTableOb.getDivisionId());
					// Produces a label such as "ClassName ( DivName )", with spaces inside the
					// brackets, unlike the session branch below.
					classNameTxtView.setText(classMod.getClassName()+" ( "+divMod.getDivisionName()+" )");
				}
			} else {
				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0
				// to 6; a Wednesday gives 4 - 1 = 3.
				int idx = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
				dateStr = (sessionManager.getAttendanceDate() != null) ? sessionManager
						.getAttendanceDate() : RTDateUtility.getCurrentDateInDDMMFormat();
				dayStr = GetDateDayCurrentWeek.getDay(idx);
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);
				subTxt.setText(sessionManager.getSubjectName());
				classSubjectId=sessionManager.getSubjectId();
				ClassModel classMod = centralDelegate.getClassById(sessionManager.getClassId());
				if (classMod != null) {
					Division divMod = centralDelegate.getDivisionById(sessionManager.getDivisionId());
					classNameTxtView.setText(classMod.getClassName()+" ("+divMod.getDivisionName()+")");
				}
			}
		} catch (Exception e) {
			// A failure while building the header is only logged, and the screen goes on with
			// whatever fields were already set.
			Log.i(TAG, e.getMessage());
		}

		try {
			//Get object list for row data.
			ArrayList<SubjectPlanOB> subjectPlanOBList = centralDelegate.getSubjectPlanByClassSubIdAndTechId(classSubjectId,sessionManager.getTeacherId());
			if (subjectPlanOBList != null && !subjectPlanOBList.isEmpty() ) {
				final TeacherTrackingArrayAdapter teacherTrackingArrayAdapter = new TeacherTrackingArrayAdapter(this, R.layout.chpater_list_item, subjectPlanOBList);
				final DynamicListView listView = (DynamicListView)findViewById(R.id.listview);

				// The same list instance is handed to the list view and to the adapter, and the
				// click handler below changes its rows in place.
				listView.setCheeseList(subjectPlanOBList);
				listView.setAdapter(teacherTrackingArrayAdapter);
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
								SubjectPlanOB dataObject = subjectPlanOBList.get(position);
								int divisionId=sessionManager.getDivisionId();
								// The division id from the session is stamped onto the tapped row
								// before the dialog receives that row.
								subjectPlanOBList.get(position).setDivisionId(divisionId);
								CustomDialog cdd = new CustomDialog(TeacherPlanActivity.this, subjectPlanOBList.get(position));
								cdd.show();
								cdd.setOnStatusChangeListner(new CustomDialog.StatusChangeListener() {

									@Override
									public void onStatusChangelistner(String status) {

										// Writes the status chosen in the dialog back into the row
										// at the tapped position, so the redraw that follows shows
										// it.
										subjectPlanOBList.get(position).setTopicStatus(status);
										if(teacherTrackingArrayAdapter!=null){
											teacherTrackingArrayAdapter.notifyDataSetChanged();
										}

										// Every status change starts a sync right after the row
										// and list are updated.
										startSync();
									}
								});
							}
						});
			} else {
				Intent intent=new Intent(this,TeacherDashboardActivity.class);
				intent.putExtra("DATE",dateStr);
				intent.putExtra("DAY", dayStr);
				// CLEAR_TOP removes any activities above an existing dashboard in the task instead
				// of stacking a second one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				Toast.makeText(this, " No subject plan ", Toast.LENGTH_SHORT).show();
				// Closing here keeps Back from returning to a screen with no plan rows.
				finish();
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	private void changeLecture() {
		// Makes the class label act as a button that opens SelectionActivity with request code
		// 1003 and then closes this screen.
		classNameTxtView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TeacherPlanActivity.this, SelectionActivity.class), 1003);
				finish();
			}
		});

	}

	private void findViewById() {
		classNameTxtView = (TextView) findViewById(R.id.classNameTxtView); // Change ClassName button for timetable
		// The subject label's view id is bound to subTxt, not to the subjectNameTxtView field.
		subTxt = (TextView) findViewById(R.id.subjectNameTxtView);
		dateTxt = (TextView) findViewById(R.id.date);
		dayTxt = (TextView) findViewById(R.id.day);
	}



	/**
	 * Builds ten rows whose numeric and text fields all start as the loop index, then overrides
	 * topic name, topic id, status and start date for each index. Rows are appended to the field
	 * list, so each call adds ten more.
	 */
	private ArrayList<SubjectPlanOB> addSubjectPlan() {
		for(int i=0;i<10;i++){
			// A new object is created on every pass, so the list holds ten distinct rows even
			// though the same field is reused to build them.
			subjectPlanOB=new SubjectPlanOB();

			subjectPlanOB.setSubjectPlanId(i);
			subjectPlanOB.setOrganizationId(i);
			subjectPlanOB.setClassId(i);
			subjectPlanOB.setDivisionId(i);
			subjectPlanOB.setSubjectId(i);
			subjectPlanOB.setSubjectTopicId(i);
			subjectPlanOB.setPrecededSubjectTopicId(i);
			subjectPlanOB.setAims(i+"");
			subjectPlanOB.setObjectives(i+"");
			subjectPlanOB.setAids(i+"");
			subjectPlanOB.setResources(i+"");
			subjectPlanOB.setMethodologies(i+"");
			subjectPlanOB.setTechniques(i + "");
			subjectPlanOB.setReview(i + "");
			subjectPlanOB.setCompletionDate(i + "");
			subjectPlanOB.setStartDate(i + "");
			subjectPlanOB.setPriority(i);
			subjectPlanOB.setNoOfLecture(i);
			subjectPlanOB.setFileData(i + "");
			subjectPlanOB.setTopicName(i + "");
			subjectPlanOB.setStatus(i + "");

			if(i==0){
				subjectPlanOB.setTopicName("Set identities");
				subjectPlanOB.setSubjectTopicId(3);
				subjectPlanOB.setStatus("pause");
				subjectPlanOB.setStartDate("");
			}
			if(i==1){
				subjectPlanOB.setTopicName("Trigonometry");
				subjectPlanOB.setSubjectTopicId(2);
				subjectPlanOB.setStatus("started");
				subjectPlanOB.setStartDate("06/06/2015");
			}
			if(i==2){
				subjectPlanOB.setTopicName("Right triangle");
				subjectPlanOB.setSubjectTopicId(4);
				subjectPlanOB.setStatus("notstarted");
				subjectPlanOB.setStartDate("10/07/2015");
			}
			if(i==3){
				subjectPlanOB.setTopicName("Rectangle");
				subjectPlanOB.setSubjectTopicId(1);
				subjectPlanOB.setStatus("pause");
				subjectPlanOB.setStartDate("25/09/2015");
			}
			if(i==4){
				subjectPlanOB.setTopicName("Reduction");
				subjectPlanOB.setSubjectTopicId(3);
				subjectPlanOB.setStatus("notstarted");
				subjectPlanOB.setStartDate("06/10/2015");
			}
			if(i==5){
				subjectPlanOB.setTopicName("Equilateral tria");
				subjectPlanOB.setSubjectTopicId(2);
				subjectPlanOB.setStatus("pause");
				subjectPlanOB.setStartDate("");
			}
			if(i==6){
				subjectPlanOB.setTopicName("Subtraction");
				subjectPlanOB.setSubjectTopicId(3);
				subjectPlanOB.setStatus("started");
				subjectPlanOB.setStartDate("10/11/2015");
			}
			if(i==7){
				subjectPlanOB.setTopicName("Right triangle");
				subjectPlanOB.setSubjectTopicId(2);
				subjectPlanOB.setStatus("started");
				subjectPlanOB.setStartDate("");
			}
			if(i==8){
				subjectPlanOB.setTopicName("Addition");
				subjectPlanOB.setSubjectTopicId(5);
				subjectPlanOB.setStatus("pause");
				subjectPlanOB.setStartDate("10/10/2015");
			}
			if(i==9){
				subjectPlanOB.setTopicName("Power");
				subjectPlanOB.setSubjectTopicId(7);
				subjectPlanOB.setStatus("notstarted");
				subjectPlanOB.setStartDate("");
			}

			subjectPlanOBListForDb.add(subjectPlanOB);
		}
		return subjectPlanOBListForDb;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the right-side exit animation, the reverse of the left-side one used in onCreate.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}

	@Override
	public void refreshView() {
		// Refreshing only logs the call and rebuilds nothing on screen.
		Log.d(TAG, " Refresh View : Called ");
	}

}
