/*
 * Stores and reads per-student class timetable rows in the SQLite table ex_class_timetables, using
 * a database handle supplied to the constructor. addClassTimetableDetails writes a batch of
 * CompositeClassTimetableModel inside one transaction with INSERT OR REPLACE, so a row that
 * conflicts on a unique key overwrites the stored one. Three readers map rows back into
 * ClassTimeTable objects and cut the seconds off the period times, and deleteClassTimeTable clears
 * one student's rows or the whole table. Every failure is logged and rethrown as DbException
 * carrying the original message.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.outputbean.CompositeClassTimetableModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ClassTimetableHandler {
	
	private static final String TAG = "ClassTimetableHandler";
	/**
	 * Shared by every method; the handler never opens or closes it, so the caller owns its
	 * lifetime and must keep it open while the handler is used.
	 */
	SQLiteDatabase database=null;
	
	
	public ClassTimetableHandler(SQLiteDatabase database) {
		this.database=database;
	}
	/**
	 * Returns true only when the whole batch is committed; any failure rolls back the batch and
	 * surfaces as DbException. An empty list commits an empty transaction and still returns true.
	 */
	public boolean addClassTimetableDetails(ArrayList<CompositeClassTimetableModel> timetableList) throws Exception {
		try {
			String sql = "INSERT OR REPLACE INTO ex_class_timetables(CLASS_TIMETABLE_ID, STUDENT_ID, PERIOD_DAY, PERIOD_START_TIME, PERIOD_END_TIME, SUBJECT_NAME, " +
					"REMARK, BREAK_TIME, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE, PERIOD_NAME, SUBJECT_ID, TEACHER_ID,TEACHER_NAME )" +
					"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
			// One compiled statement is reused for every row; all sixteen parameters are rebound
			// on each pass, so no value from the previous row can leak into the next.
			SQLiteStatement statement = database.compileStatement(sql);

			// The statement is compiled before the transaction starts, so a bad SQL string fails
			// without leaving a transaction open.
			database.beginTransaction();
			try {
			for (int i = 0; i < timetableList.size(); i++) {
				CompositeClassTimetableModel classTimetableModel = new CompositeClassTimetableModel();
				classTimetableModel = timetableList.get(i);
				statement.bindLong(1, classTimetableModel.getClassTimetableId());
				statement.bindLong(2, classTimetableModel.getStudentId());
				statement.bindLong(3, classTimetableModel.getPeriodDay());
				statement.bindString(4, CommonUtilities.checkNull(classTimetableModel.getPeriodStartTime()));
				statement.bindString(5, CommonUtilities.checkNull(classTimetableModel.getPeriodEndTime()));
				statement.bindString(6, CommonUtilities.checkNull(classTimetableModel.getSubjectName()));
				statement.bindString(7, CommonUtilities.checkNull(classTimetableModel.getRemark()));
				// SQLite has no boolean type, so the flag is stored as 1 or 0; the readers read it
				// back with getInt, and the day query filters on BREAK_TIME == 1.
				if (classTimetableModel.isBreakTime()) {
					statement.bindLong(8, 1);
				} else {
					statement.bindLong(8, 0);
				}
				statement.bindLong(9, classTimetableModel.getCreatedBy());
				statement.bindString(10, CommonUtilities.checkNull(classTimetableModel.getCreatedDate()));
				statement.bindLong(11, classTimetableModel.getUpdatedBy());
				statement.bindString(12, CommonUtilities.checkNull(classTimetableModel.getUpdatedDate()));
				statement.bindString(13, CommonUtilities.checkNull(classTimetableModel.getPeriodName()));
				statement.bindLong(14, classTimetableModel.getSubjectId());
				statement.bindLong(15, classTimetableModel.getTeacherId());
				statement.bindString(16,CommonUtilities.checkNull( classTimetableModel.getTeacherName()));

				statement.execute();
			}

			// Marked successful only after every row has executed; if row 5 of 10 throws, this is
			// skipped and endTransaction rolls back rows 1 to 4 as well.
			database.setTransactionSuccessful();
			} finally {
			// In finally so the transaction is always closed, committing if marked successful and
			// rolling back otherwise, before the outer catch wraps the error.
			database.endTransaction();
			}
			return true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}
	
	/**
	 * Reads only this student's rows. TEACHER_ID and TEACHER_NAME are not selected, so those
	 * fields keep the ClassTimeTable defaults. An unknown id gives an empty list, not null.
	 */
	public ArrayList<ClassTimeTable> getClassTimeTableDetailsByStudentId(int studentId) throws DbException {

		ArrayList<ClassTimeTable> timeTableList = new ArrayList<ClassTimeTable>();
		ClassTimeTable timeTable;
		Cursor cursor = null;
		
		try {
			// The id is an int, so concatenating it into the SQL can only add digits or a minus
			// sign.
			cursor = database
					.rawQuery(
							"SELECT CLASS_TIMETABLE_ID,STUDENT_ID,PERIOD_DAY,PERIOD_START_TIME,PERIOD_END_TIME,SUBJECT_NAME,REMARK,BREAK_TIME,CREATED_BY " +
							",CREATED_DATE ,UPDATED_BY ,UPDATED_DATE,PERIOD_NAME,SUBJECT_ID  FROM ex_class_timetables where STUDENT_ID="
									+ studentId, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the while
			// loop is skipped.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				timeTable = new ClassTimeTable();
				timeTable.setClassTimetableId(cursor.getInt(cursor
						.getColumnIndex("CLASS_TIMETABLE_ID")));
				timeTable.setStudentId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_ID")));
				timeTable.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));
				String sTime=cursor.getString(cursor.getColumnIndex("PERIOD_START_TIME"));
				String  eTime=cursor.getString(cursor.getColumnIndex("PERIOD_END_TIME"));
				// drop the seconds part of HH:mm:ss
				if(sTime.length()>0){
					// For "08:30:00" the length is 8 and charAt(5) is ':', so substring(0, 5)
					// yields "08:30". A non-empty value shorter than three characters makes charAt
					// throw, and a null column makes length() throw; either surfaces as
					// DbException.
					if(sTime.charAt(sTime.length()-3)==':'){
						sTime=sTime.substring(0,sTime.length()-3);
					}
				}
				if(eTime.length()>0){
					if(eTime.charAt(eTime.length()-3)==':'){
						eTime=eTime.substring(0,eTime.length()-3);
					}
				}
				
				timeTable.setPeriodStartTime(sTime);
				timeTable.setPeriodEndTime(eTime);
				
				timeTable
						.setSubjectName(cursor.getString(cursor
								.getColumnIndex("SUBJECT_NAME")));
				timeTable
						.setRemark(cursor.getString(cursor
								.getColumnIndex("REMARK")));
				timeTable.setBreakTime(cursor.getInt(cursor
						.getColumnIndex("BREAK_TIME")));
				timeTable.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				timeTable
						.setCreatedDate(cursor.getString(cursor
								.getColumnIndex("CREATED_DATE")));
				timeTable.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				timeTable
				.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));
				timeTable
				.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));
				timeTable.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));
			

				timeTableList.add(timeTable);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		finally{
			// Closed in finally so the cursor is released on both the normal and the failing path.
			if (cursor != null)
				cursor.close();
		}

		return timeTableList;
	}

	/**
	 * Passing null as the column list selects every column of every student, but only the same
	 * fields as the by-student reader are mapped; the teacher columns are not read.
	 */
	public ArrayList<ClassTimeTable> getAllClassTimeTable() throws DbException {

		ArrayList<ClassTimeTable> timeTableList = new ArrayList<ClassTimeTable>();
		ClassTimeTable timeTable;
		Cursor cursor = null;
		
		try {
			cursor = database.query("ex_class_timetables", null, null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				timeTable = new ClassTimeTable();
				timeTable.setClassTimetableId(cursor.getInt(cursor
						.getColumnIndex("CLASS_TIMETABLE_ID")));
				timeTable.setStudentId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_ID")));
				timeTable.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));
				String sTime=cursor.getString(cursor.getColumnIndex("PERIOD_START_TIME"));
				String  eTime=cursor.getString(cursor.getColumnIndex("PERIOD_END_TIME"));
				// drop the seconds part of HH:mm:ss
				if(sTime.length()>0){
					if(sTime.charAt(sTime.length()-3)==':'){
						sTime=sTime.substring(0,sTime.length()-3);
					}
				}
				if(eTime.length()>0){
					if(eTime.charAt(eTime.length()-3)==':'){
						eTime=eTime.substring(0,eTime.length()-3);
					}
				}
				
				timeTable.setPeriodStartTime(sTime);
				timeTable.setPeriodEndTime(eTime);
				
				timeTable
						.setSubjectName(cursor.getString(cursor
								.getColumnIndex("SUBJECT_NAME")));
				timeTable
						.setRemark(cursor.getString(cursor
								.getColumnIndex("REMARK")));
				timeTable.setBreakTime(cursor.getInt(cursor
						.getColumnIndex("BREAK_TIME")));
				timeTable.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				timeTable
						.setCreatedDate(cursor.getString(cursor
								.getColumnIndex("CREATED_DATE")));
				timeTable.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				timeTable
				.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));
				timeTable
				.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));
				timeTable.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));
			

				timeTableList.add(timeTable);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		finally{
			if (cursor != null)
				cursor.close();
		}

		return timeTableList;
	}
	
	
	/**
	 * Returns one student's periods for one day, including only rows that have a subject name or
	 * are marked as a break; this is the only reader that also fills the teacher id and name.
	 */
	public ArrayList<ClassTimeTable> getClassTimeTableDetailsByStudentIdAndDayId(int studentId, int dayId) throws DbException {

		ArrayList<ClassTimeTable> timeTableList = new ArrayList<ClassTimeTable>();
		ClassTimeTable timeTable;
		Cursor cursor = null;
		
		try {
	        // In SQLite a NULL SUBJECT_NAME makes the != '' test unknown rather than true, so such
	        // a row appears only if BREAK_TIME is 1.
	        String sql = "STUDENT_ID = ? AND PERIOD_DAY = ? AND " +
	                "(SUBJECT_NAME != '' OR BREAK_TIME ==1)";
	        // Both ids are passed as strings and bound as selection arguments.
	        String[] selectionArgs = {"" + studentId, "" + dayId};

			cursor = database.query("ex_class_timetables", null, sql, selectionArgs, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				timeTable = new ClassTimeTable();
				timeTable.setClassTimetableId(cursor.getInt(cursor.getColumnIndex("CLASS_TIMETABLE_ID")));
				timeTable.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
				timeTable.setPeriodDay(cursor.getInt(cursor.getColumnIndex("PERIOD_DAY")));
				String sTime=cursor.getString(cursor.getColumnIndex("PERIOD_START_TIME"));
				String  eTime=cursor.getString(cursor.getColumnIndex("PERIOD_END_TIME"));
				// drop the seconds part of HH:mm:ss
				if(sTime.length()>0){
					if(sTime.charAt(sTime.length()-3)==':'){
						sTime=sTime.substring(0,sTime.length()-3);
					}
				}
				if(eTime.length()>0){
					if(eTime.charAt(eTime.length()-3)==':'){
						eTime=eTime.substring(0,eTime.length()-3);
					}
				}
				
				timeTable.setPeriodStartTime(sTime);
				timeTable.setPeriodEndTime(eTime);
				
				timeTable.setSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
				timeTable.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
				timeTable.setBreakTime(cursor.getInt(cursor.getColumnIndex("BREAK_TIME")));
				timeTable.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				timeTable.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				timeTable.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				timeTable.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				timeTable.setPeriodName(cursor.getString(cursor.getColumnIndex("PERIOD_NAME")));
				timeTable.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				timeTable.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				timeTable.setTeacherName(cursor.getString(cursor.getColumnIndex("TEACHER_NAME")));

				timeTableList.add(timeTable);

				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}finally{
			if (cursor != null)
				cursor.close();
		}
		return timeTableList;
	}
	
	/**
	 * A positive id deletes only that student's rows; zero or a negative id deletes every row,
	 * because the clause "1" is true for each row. Returns true whenever no exception occurs, even
	 * if nothing was deleted.
	 */
	public boolean deleteClassTimeTable(int studentId) throws Exception{

		try {
			if(studentId>0) {
				database.delete("ex_class_timetables","STUDENT_ID="+ studentId,null);
			}else{
				database.delete("ex_class_timetables","1",null);
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return true;
	}
}
