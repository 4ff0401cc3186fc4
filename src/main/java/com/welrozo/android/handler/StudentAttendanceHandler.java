/*
 * Stores and reads student attendance rows in the SQLite table ex_student_attendance_details
 * through the one SQLiteDatabase handed to the constructor. Writes take
 * CompositeStudentAttendanceModel objects, either as a batch insert-or-replace or as an update of
 * one row matched by its attendance id. Reads copy each cursor row, column by column, into a
 * StudentAttendance. Every method shares the same database field and column-name constants, so the
 * insert column list, the update values and the reads all rely on those names matching the table.
 * Failures are logged and rethrown as DbException carrying only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.outputbean.CompositeStudentAttendanceModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class StudentAttendanceHandler {
	/**
	 * Set once by the constructor and used by every method; the handler neither opens nor closes
	 * it, so the caller must keep it open for as long as the handler is used.
	 */
	SQLiteDatabase database = null;

	/**
	 * Column names of the attendance table; the queries, the insert list and the update values all
	 * refer to them, so renaming a column means changing only its constant here.
	 */
	private final String ATTENDANCE_TYPE = "ATTENDANCE_TYPE";
	private final String PERIOD_NAME = "PERIOD_NAME";
	private final String PSTART_TIME = "PSTART_TIME";
	private final String PEND_TIME = "PEND_TIME";
	private final String CLASS_SUB_ID = "CLASS_SUB_ID";
	private final String CLASS_TT_ID = "CLASS_TT_ID";
	private final String TEACHERID = "TEACHERID";
	private final String TEACHER_NAME = "TEACHER_NAME";
	private final String SUBJECT = "SUBJECT";
	private final String STUDENT_ATTENDANCE_ID = "STUDENT_ATTENDANCE_ID";
	private final String STUDENT_ID = "STUDENT_ID";
	private final String ATTENDANCE_DATE = "ATTENDANCE_DATE";
	private final String REMARK = "REMARK";
	private final String STATUS = "STATUS";
	private final String CREATED_BY = "CREATED_BY";
	private final String CREATED_DATE = "CREATED_DATE";
	private final String UPDATED_BY = "UPDATED_BY";
	private final String UPDATED_DATE = "UPDATED_DATE";
	
	/**
	 * Every statement in this class targets this one table.
	 */
	private final String TABLE_NAME = "ex_student_attendance_details";

	public StudentAttendanceHandler(SQLiteDatabase db) {
		this.database = db;
	}

	/**
	 * Writes every element of the list in one transaction and returns true once it commits; an
	 * empty list commits an empty transaction and still returns true. On any failure it throws
	 * DbException instead of returning false.
	 */
	public boolean addStudentAttendanceDetails(ArrayList<CompositeStudentAttendanceModel> studentAttendanceList) throws Exception {
		try {
			// INSERT OR REPLACE makes a row whose key matches an existing row overwrite it rather
			// than fail, so resending the same attendance ids acts as an upsert. The 18
			// placeholders map in order to the 18 columns listed, and the bind indexes below must
			// follow that same order.
			String SQL = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + STUDENT_ATTENDANCE_ID + "," + STUDENT_ID
					+ "," + ATTENDANCE_DATE + "," + REMARK + "," + STATUS + "," + CREATED_BY + "," + CREATED_DATE + "," + UPDATED_BY + ","
					+ UPDATED_DATE + "," + ATTENDANCE_TYPE + "," + PERIOD_NAME + "," + PSTART_TIME + "," + PEND_TIME + ","
					+ CLASS_SUB_ID + "," + CLASS_TT_ID + "," + TEACHERID + "," + TEACHER_NAME + "," + SUBJECT + ")"
					+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

			// Compiled once and reused for every element; each pass rebinds all 18 parameters
			// before execute, so no value carries over from the previous row.
			SQLiteStatement stmt = database.compileStatement(SQL);

			// Grouping the inserts in one transaction lets the whole batch commit or roll back
			// together.
			database.beginTransaction();
			for (int i = 0; i < studentAttendanceList.size(); i++) {
				CompositeStudentAttendanceModel studentAttendance = studentAttendanceList.get(i);

				// Numeric fields are bound with bindLong and text fields with bindString; for
				// example a student id of 42 goes to placeholder 2, and the remark goes to
				// placeholder 4 as text.
				stmt.bindLong(1, studentAttendance.getStudentAttendanceId());
				stmt.bindLong(2, studentAttendance.getStudentId());
				// SQLiteStatement.bindString throws on a null value; each string getter passes
				// through CommonUtilities.checkNull before it is bound.
				stmt.bindString(3, CommonUtilities.checkNull(studentAttendance.getAttendanceDate()));
				stmt.bindString(4, CommonUtilities.checkNull(studentAttendance.getRemark()));
				stmt.bindString(5, CommonUtilities.checkNull(studentAttendance.getStatus()));
				stmt.bindLong(6, studentAttendance.getCreatedBy());
				stmt.bindString(7, CommonUtilities.checkNull(studentAttendance.getCreatedDate()));
				stmt.bindLong(8, studentAttendance.getUpdatedBy());
				stmt.bindString(9, CommonUtilities.checkNull(studentAttendance.getUpdatedDate()));
				stmt.bindString(10, CommonUtilities.checkNull(studentAttendance.getAttendanceType()));
				stmt.bindString(11, CommonUtilities.checkNull(studentAttendance.getPeriodName()));
				stmt.bindString(12, CommonUtilities.checkNull(studentAttendance.getPeriodStartTime()));
				stmt.bindString(13, CommonUtilities.checkNull(studentAttendance.getPeriodEndTime()));
				stmt.bindLong(14, studentAttendance.getClassSubjectId());
				stmt.bindLong(15, studentAttendance.getClassTimetableDetailId());
				stmt.bindLong(16, studentAttendance.getTeacherId());
				stmt.bindString(17, CommonUtilities.checkNull(studentAttendance.getTeacherName()));
				stmt.bindString(18, CommonUtilities.checkNull(studentAttendance.getSubject()));
				
				// Runs the insert for this element only; a failure here jumps to the catch with
				// the earlier rows still uncommitted.
				stmt.execute();
			}

			// Marking success before endTransaction is what makes the batch commit; ending without
			// it rolls everything back.
			database.setTransactionSuccessful();
			database.endTransaction();

			return true;
		} catch (Exception e) {
			// In the error path the transaction is ended without being marked successful, so rows
			// that executed before the failure are rolled back.
			if (database != null) {
				database.endTransaction();
			}
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Returns all rows for one student in whatever order SQLite yields them; if none match, the
	 * list is empty rather than null.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(int studentId) throws DbException {
		ArrayList<StudentAttendance> studentAttendanceList = new ArrayList<StudentAttendance>();

		StudentAttendance studentAttendance;

		Cursor cursor = null;

		try {
			// A null column list selects every column, and the student id is passed as a string
			// argument, for example 42 becomes "42".
			cursor = database.query(TABLE_NAME, null, STUDENT_ID + "=?", new String[] { studentId + "" }, null, null,
					null);

			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// below is skipped and the empty list is returned.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				studentAttendance = new StudentAttendance();

				// getColumnIndex is looked up for each column on every row; it returns -1 for a
				// column the result lacks, and the getter then throws, which the catch wraps as
				// DbException.
				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex(STUDENT_ATTENDANCE_ID)));
				studentAttendance.setStudentId(cursor.getInt(cursor.getColumnIndex(STUDENT_ID)));
				studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex(ATTENDANCE_DATE)));
				studentAttendance.setRemark(cursor.getString(cursor.getColumnIndex(REMARK)));
				studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
				studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CREATED_BY)));
				studentAttendance.setCreatedDate(cursor.getString(cursor.getColumnIndex(CREATED_DATE)));
				studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(UPDATED_BY)));
				studentAttendance.setUpdatedDate(cursor.getString(cursor.getColumnIndex(UPDATED_DATE)));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex(ATTENDANCE_TYPE)));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex(PERIOD_NAME)));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex(PSTART_TIME)));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex(PEND_TIME)));
				studentAttendance.setClassSubjectId(cursor.getInt(cursor.getColumnIndex(CLASS_SUB_ID)));
				studentAttendance.setClassTimetableDetailId(cursor.getInt(cursor.getColumnIndex(CLASS_TT_ID)));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex(TEACHERID)));
				studentAttendance.setTeacherName(cursor.getString(cursor.getColumnIndex(TEACHER_NAME)));
				studentAttendance.setSubject(cursor.getString(cursor.getColumnIndex(SUBJECT)));
				
				studentAttendanceList.add(studentAttendance);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Reached only when the query and every row copy succeeded; the finally block has already
		// closed the cursor.
		return studentAttendanceList;
	}

	/**
	 * The parameter order is endDate then startDate, but the query binds startDate as the lower
	 * bound and endDate as the upper one, so callers must pass the later value first.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(int studentId, String endDate,String startDate) throws DbException {
		ArrayList<StudentAttendance> studentAttendanceList = new ArrayList<StudentAttendance>();

		StudentAttendance studentAttendance;

		Cursor cursor = null;

		try {
			// The range filters on UPDATED_DATE, not ATTENDANCE_DATE. BETWEEN includes both ends,
			// and because the bounds are bound as strings, values compare as text when the column
			// holds text. String.valueOf turns a null bound into the four-letter text "null",
			// which then takes part in the comparison.
			cursor = database.query(TABLE_NAME, null, STUDENT_ID + "=? AND "+UPDATED_DATE+ " BETWEEN ? AND ?", new String[] { studentId + "", String.valueOf(startDate), String.valueOf(endDate) }, null, null,
					null);

			// As in the single-argument overload, an empty result leaves the cursor after the last
			// row, so an empty list is returned.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				studentAttendance = new StudentAttendance();

				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex(STUDENT_ATTENDANCE_ID)));
				studentAttendance.setStudentId(cursor.getInt(cursor.getColumnIndex(STUDENT_ID)));
				studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex(ATTENDANCE_DATE)));
				studentAttendance.setRemark(cursor.getString(cursor.getColumnIndex(REMARK)));
				studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
				studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CREATED_BY)));
				studentAttendance.setCreatedDate(cursor.getString(cursor.getColumnIndex(CREATED_DATE)));
				studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(UPDATED_BY)));
				studentAttendance.setUpdatedDate(cursor.getString(cursor.getColumnIndex(UPDATED_DATE)));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex(ATTENDANCE_TYPE)));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex(PERIOD_NAME)));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex(PSTART_TIME)));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex(PEND_TIME)));
				studentAttendance.setClassSubjectId(cursor.getInt(cursor.getColumnIndex(CLASS_SUB_ID)));
				studentAttendance.setClassTimetableDetailId(cursor.getInt(cursor.getColumnIndex(CLASS_TT_ID)));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex(TEACHERID)));
				studentAttendance.setTeacherName(cursor.getString(cursor.getColumnIndex(TEACHER_NAME)));
				studentAttendance.setSubject(cursor.getString(cursor.getColumnIndex(SUBJECT)));
				
				studentAttendanceList.add(studentAttendance);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return studentAttendanceList;
	}
	
	
	/**
	 * Returns true whenever the delete runs without error, whether or not any row matched; the
	 * number of deleted rows is not reported.
	 */
	public boolean deleteAttendanceDetails(int studentId) throws Exception {
		try {
			// Only a positive id narrows the delete; because the id is an int, the concatenated
			// clause holds only digits and an optional sign.
			if (studentId > 0) {
				database.delete(TABLE_NAME, " STUDENT_ID =" + studentId, null);
			} else {
				// A where clause of "1" is true for every row, so passing 0 or any negative id
				// empties the whole table.
				database.delete(TABLE_NAME, "1", null);
			}
			return true;

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Reads every row of the table with no filter and no ordering, using the same cursor-to-object
	 * copy as the per-student reads.
	 */
	public ArrayList<StudentAttendance> getAllStudentAttendanceDetails() throws DbException {
		ArrayList<StudentAttendance> studentAttendanceList = new ArrayList<StudentAttendance>();

		StudentAttendance studentAttendance;

		Cursor cursor = null;

		try {
			// All arguments after the table name are null, meaning all columns, no where clause,
			// no grouping and no sort.
			cursor = database.query(TABLE_NAME, null, null, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				studentAttendance = new StudentAttendance();

				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex(STUDENT_ATTENDANCE_ID)));
				studentAttendance.setStudentId(cursor.getInt(cursor.getColumnIndex(STUDENT_ID)));
				studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex(ATTENDANCE_DATE)));
				studentAttendance.setRemark(cursor.getString(cursor.getColumnIndex(REMARK)));
				studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
				studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CREATED_BY)));
				studentAttendance.setCreatedDate(cursor.getString(cursor.getColumnIndex(CREATED_DATE)));
				studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(UPDATED_BY)));
				studentAttendance.setUpdatedDate(cursor.getString(cursor.getColumnIndex(UPDATED_DATE)));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex(ATTENDANCE_TYPE)));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex(PERIOD_NAME)));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex(PSTART_TIME)));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex(PEND_TIME)));
				studentAttendance.setClassSubjectId(cursor.getInt(cursor.getColumnIndex(CLASS_SUB_ID)));
				studentAttendance.setClassTimetableDetailId(cursor.getInt(cursor.getColumnIndex(CLASS_TT_ID)));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex(TEACHERID)));
				studentAttendance.setTeacherName(cursor.getString(cursor.getColumnIndex(TEACHER_NAME)));
				studentAttendance.setSubject(cursor.getString(cursor.getColumnIndex(SUBJECT)));
				
				studentAttendanceList.add(studentAttendance);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return studentAttendanceList;
	}

	/**
	 * Rewrites every column except STUDENT_ATTENDANCE_ID on the row whose id matches the model. It
	 * returns true even when no row matched, because the count returned by update is not checked.
	 */
	public boolean updateAttendanceDetails(CompositeStudentAttendanceModel studentAttendance) throws DbException {
		try {
			// Keys are column names; string values go through CommonUtilities.checkNull as in the
			// batch insert, and numeric ones are stored as the model's numbers.
			ContentValues values = new ContentValues();

			values.put(STUDENT_ID, studentAttendance.getStudentId());
			values.put(ATTENDANCE_DATE + " ", CommonUtilities.checkNull(studentAttendance.getAttendanceDate()));
			values.put(REMARK, CommonUtilities.checkNull(studentAttendance.getRemark()));
			values.put(STATUS, CommonUtilities.checkNull(studentAttendance.getStatus()));
			values.put(CREATED_BY, studentAttendance.getCreatedBy());
			values.put(CREATED_DATE, CommonUtilities.checkNull(studentAttendance.getCreatedDate()));
			values.put(UPDATED_BY, studentAttendance.getUpdatedBy());
			values.put(UPDATED_DATE, CommonUtilities.checkNull(studentAttendance.getUpdatedDate()));
			values.put(ATTENDANCE_TYPE, CommonUtilities.checkNull(studentAttendance.getAttendanceType()));
			values.put(PERIOD_NAME, CommonUtilities.checkNull(studentAttendance.getPeriodName()));
			values.put(PSTART_TIME, CommonUtilities.checkNull(studentAttendance.getPeriodStartTime()));
			values.put(PEND_TIME, CommonUtilities.checkNull(studentAttendance.getPeriodEndTime()));
			values.put(CLASS_SUB_ID, studentAttendance.getClassSubjectId());
			values.put(CLASS_TT_ID, studentAttendance.getClassTimetableDetailId());
			values.put(TEACHERID, studentAttendance.getTeacherId());
			values.put(TEACHER_NAME, CommonUtilities.checkNull(studentAttendance.getTeacherName()));
			values.put(SUBJECT, CommonUtilities.checkNull(studentAttendance.getSubject()));
			// The attendance id is used only to find the row, so it stays unchanged; for example a
			// model with id 7 updates only the row whose STUDENT_ATTENDANCE_ID is 7.
			database.update(TABLE_NAME, values, STUDENT_ATTENDANCE_ID + "=?", new String[] { studentAttendance.getStudentAttendanceId() + "" });

			return true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Looks up one student's record for an exact date value and never returns null.
	 */
	public StudentAttendance getStudentAttendance(int studentId, String date) throws DbException {
		// Created before the query so that, when no row matches, the caller gets this empty object
		// with default field values instead of null.
		StudentAttendance studentAttendance = new StudentAttendance();

		Cursor cursor = null;

		try {
			// The date must equal ATTENDANCE_DATE exactly as stored; a value written in a
			// different text form will not match.
			cursor = database.query(TABLE_NAME, null, STUDENT_ID + "=? AND " + ATTENDANCE_DATE + "=?", new String[] { studentId + "", date }, null, null, null);

			// Only the first matching row is copied; any further rows for the same student and
			// date are ignored.
			if (cursor.moveToFirst()) {
				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex(STUDENT_ATTENDANCE_ID)));
				studentAttendance.setStudentId(cursor.getInt(cursor.getColumnIndex(STUDENT_ID)));
				studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex(ATTENDANCE_DATE)));
				studentAttendance.setRemark(cursor.getString(cursor.getColumnIndex(REMARK)));
				studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
				studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CREATED_BY)));
				studentAttendance.setCreatedDate(cursor.getString(cursor.getColumnIndex(CREATED_DATE)));
				studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(UPDATED_BY)));
				studentAttendance.setUpdatedDate(cursor.getString(cursor.getColumnIndex(UPDATED_DATE)));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex(ATTENDANCE_TYPE)));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex(PERIOD_NAME)));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex(PSTART_TIME)));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex(PEND_TIME)));
				studentAttendance.setClassSubjectId(cursor.getInt(cursor.getColumnIndex(CLASS_SUB_ID)));
				studentAttendance.setClassTimetableDetailId(cursor.getInt(cursor.getColumnIndex(CLASS_TT_ID)));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex(TEACHERID)));
				studentAttendance.setTeacherName(cursor.getString(cursor.getColumnIndex(TEACHER_NAME)));
				studentAttendance.setSubject(cursor.getString(cursor.getColumnIndex(SUBJECT)));
				
			}
		} 
		 catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Either the filled object from the first match or the untouched default one from above.
		return studentAttendance;
	}
	
	/**
	 * Like getStudentAttendance, but returns every row for the student and exact ATTENDANCE_DATE
	 * instead of just the first, sorted by period start time.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(int studentId, String date) throws DbException {
		ArrayList<StudentAttendance> studentAttendanceList = new ArrayList<StudentAttendance>();

		StudentAttendance studentAttendance;

		Cursor cursor = null;

		try {
			// The sort runs on the stored PSTART_TIME values; when they are text, the order is
			// character by character, so "09:00" sorts before "10:30" but "9:00" would sort after
			// it.
			cursor = database.query(TABLE_NAME, null, STUDENT_ID + "=? AND "+ATTENDANCE_DATE+ "=?", new String[] { studentId + "", date }, null, null, " "+PSTART_TIME+" ASC");

			cursor.moveToFirst();

			// An empty result skips this loop and returns an empty list; otherwise each row is
			// copied into a new object, keeping the start-time order from the query.
			while (!cursor.isAfterLast()) {
				studentAttendance = new StudentAttendance();

				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex(STUDENT_ATTENDANCE_ID)));
				studentAttendance.setStudentId(cursor.getInt(cursor.getColumnIndex(STUDENT_ID)));
				studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex(ATTENDANCE_DATE)));
				studentAttendance.setRemark(cursor.getString(cursor.getColumnIndex(REMARK)));
				studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
				studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CREATED_BY)));
				studentAttendance.setCreatedDate(cursor.getString(cursor.getColumnIndex(CREATED_DATE)));
				studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(UPDATED_BY)));
				studentAttendance.setUpdatedDate(cursor.getString(cursor.getColumnIndex(UPDATED_DATE)));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex(ATTENDANCE_TYPE)));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex(PERIOD_NAME)));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex(PSTART_TIME)));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex(PEND_TIME)));
				studentAttendance.setClassSubjectId(cursor.getInt(cursor.getColumnIndex(CLASS_SUB_ID)));
				studentAttendance.setClassTimetableDetailId(cursor.getInt(cursor.getColumnIndex(CLASS_TT_ID)));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex(TEACHERID)));
				studentAttendance.setTeacherName(cursor.getString(cursor.getColumnIndex(TEACHER_NAME)));
				studentAttendance.setSubject(cursor.getString(cursor.getColumnIndex(SUBJECT)));
				studentAttendanceList.add(studentAttendance);
				cursor.moveToNext();
			}
		} 
		 catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return studentAttendanceList;
	}

}
