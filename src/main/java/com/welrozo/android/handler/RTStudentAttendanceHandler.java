/*
 * Stores and reads student attendance rows in the local SQLite table student_attendance,
 * converting each row to and from RTStudentAttendance, and to StudentAttendanceOB for one join
 * with the students table. Writes take three forms. One is an upsert keyed on class, division,
 * date and, for "Lecture Wise" records, period. Another is a plain insert that stamps a fresh
 * UNIQUEID, and the last is an update by STUDENT_ATTENDANCE_ID. The IS_SYNC column drives syncing:
 * isAttendanceUnsync and getAllStudentAttendanceList find rows marked 'U', and
 * updateStudentAttendanceDetails later flips them to 'S'. Every method uses the one SQLiteDatabase
 * given to the constructor and rethrows failures as DbException carrying only the original
 * message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.RTStudentAttendance;
import com.welrozo.android.model.StudentAttendanceOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;

public class RTStudentAttendanceHandler {

	/**
	 * The database every method reads and writes. The handler never opens or closes it, so the
	 * caller owns its lifecycle and must keep it open while any method here runs.
	 */
	SQLiteDatabase database = null;

	/**
	 * Only stores the reference. A null database is not checked here; it fails later inside each
	 * method's try block and comes out as a DbException.
	 */
	public RTStudentAttendanceHandler(SQLiteDatabase database) {
		this.database = database;

	}

	/**
	 * Upserts one record in a single statement. A scalar subquery looks up the
	 * STUDENT_ATTENDANCE_ID of an existing row for the same slot and supplies it as the key, so
	 * INSERT OR REPLACE overwrites that row. When nothing matches, the subquery yields NULL for
	 * the key and a new row is added. A null attendance type throws inside the try and is rethrown
	 * as DbException.
	 */
	public boolean insertOrUpdateStudentAttendance(RTStudentAttendance studentAttendance) throws Exception {
		Log.d("RTStudentAttendanceHandler", "In insertOrUpdateStudentAttendance.");
		try {
			// The comparison is exact and case-sensitive. Only the text "Lecture Wise" selects the
			// per-period slot; any other value shares one slot per class, division and date,
			// whatever its period.
			if(studentAttendance.getAttendanceType().equals("Lecture Wise")) {
				// Bind arguments fill the placeholders strictly left to right. The first four
				// answer the subquery (class, division, date, period) and the next 29 follow the
				// column list from ORGANIZATION_ID to PERIOD_NAME, 33 in all, so a new column
				// needs its value at the same position in the array. Numbers become text through +
				// "", e.g. a class id of 5 binds as "5". If several rows already match, the scalar
				// subquery takes the first one SQLite returns and only that row is replaced.
				database.execSQL(
								"INSERT OR REPLACE INTO student_attendance(STUDENT_ATTENDANCE_ID, ORGANIZATION_ID, CLASS_ID, DIVISION_ID, PRESENT_STUDENT_IDS, ABSENT_STUDENT_IDS, ATTENDANCE_DATE, IS_SYNC, SYNC_DATE, USER_ID, STATUS, NOTES, CREATED_BY, CREATED_TIME, UPDATED_BY, UPDATED_TIME, LATITUDE, LONGITUDE, FIELD1, FIELD2, PERIOD_ID, PERIOD_START_TIME, PERIOD_END_TIME, TEACHER_ID, SUBJECT_ID, SUBJECT_NAME, LATE_STUDENT_IDS, ATTENDANCE_TYPE, UNIQUEID, PERIOD_NAME) VALUES ((select STUDENT_ATTENDANCE_ID from student_attendance where CLASS_ID = ? AND DIVISION_ID = ? AND ATTENDANCE_DATE = ? AND PERIOD_ID = ?),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
								new String[]{
										studentAttendance.getClassId() + "", studentAttendance.getDivisionId() + "", StringUtil.checkNull(studentAttendance.getAttendanceDate()), studentAttendance.getPeriodId() + "",
										studentAttendance.getOrganizationId() + "", studentAttendance.getClassId() + "", studentAttendance.getDivisionId() + "", StringUtil.checkNull(studentAttendance.getPresentStudentIds()),
										StringUtil.checkNull(studentAttendance.getAbsentStudentIds()), StringUtil.checkNull(studentAttendance.getAttendanceDate()), StringUtil.checkNull(studentAttendance.getIsSync()), StringUtil.checkNull(studentAttendance.getSyncDate()), studentAttendance.getUserId() + "",
										StringUtil.checkNull(studentAttendance.getStatus()), StringUtil.checkNull(studentAttendance.getNotes()), studentAttendance.getCreatedBy() + "", StringUtil.checkNull(studentAttendance.getCreatedTime()), studentAttendance.getUpdatedBy() + "",
										StringUtil.checkNull(studentAttendance.getUpdatedTime()), StringUtil.checkNull(studentAttendance.getLatitude()), StringUtil.checkNull(studentAttendance.getLongitude()), StringUtil.checkNull(studentAttendance.getField1()),
										StringUtil.checkNull(studentAttendance.getField2()), studentAttendance.getPeriodId() + "", StringUtil.checkNull(studentAttendance.getPeriodStartTime()), StringUtil.checkNull(studentAttendance.getPeriodEndTime()),
										studentAttendance.getTeacherId() + "", studentAttendance.getSubjectId() + "", StringUtil.checkNull(studentAttendance.getSubjectName()), StringUtil.checkNull(studentAttendance.getLateStudentIds()),
										StringUtil.checkNull(studentAttendance.getAttendanceType()), studentAttendance.getUniqueId() + "", StringUtil.checkNull(studentAttendance.getPeriodName())
								});
			} else {
				// Same statement without the PERIOD_ID condition, so it takes three lookup
				// arguments and then the same 29 column values, 32 in all. Period fields are still
				// written, but a second record for another period on the same class, division and
				// date replaces the first instead of adding a row.
				database.execSQL(
								"INSERT OR REPLACE INTO student_attendance(STUDENT_ATTENDANCE_ID, ORGANIZATION_ID, CLASS_ID, DIVISION_ID, PRESENT_STUDENT_IDS, ABSENT_STUDENT_IDS, ATTENDANCE_DATE, IS_SYNC, SYNC_DATE, USER_ID, STATUS, NOTES, CREATED_BY, CREATED_TIME, UPDATED_BY, UPDATED_TIME, LATITUDE, LONGITUDE, FIELD1, FIELD2, PERIOD_ID, PERIOD_START_TIME, PERIOD_END_TIME, TEACHER_ID, SUBJECT_ID, SUBJECT_NAME, LATE_STUDENT_IDS, ATTENDANCE_TYPE, UNIQUEID, PERIOD_NAME) VALUES ((select STUDENT_ATTENDANCE_ID from student_attendance where CLASS_ID = ? AND DIVISION_ID = ? AND ATTENDANCE_DATE = ?),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
								new String[]{
										studentAttendance.getClassId() + "", studentAttendance.getDivisionId() + "", StringUtil.checkNull(studentAttendance.getAttendanceDate()), studentAttendance.getOrganizationId() + "", studentAttendance.getClassId() + "",
										studentAttendance.getDivisionId() + "", StringUtil.checkNull(studentAttendance.getPresentStudentIds()), StringUtil.checkNull(studentAttendance.getAbsentStudentIds()), StringUtil.checkNull(studentAttendance.getAttendanceDate()),
										StringUtil.checkNull(studentAttendance.getIsSync()), StringUtil.checkNull(studentAttendance.getSyncDate()), studentAttendance.getUserId() + "", StringUtil.checkNull(studentAttendance.getStatus()), StringUtil.checkNull(studentAttendance.getNotes()),
										studentAttendance.getCreatedBy() + "", StringUtil.checkNull(studentAttendance.getCreatedTime()), studentAttendance.getUpdatedBy() + "", StringUtil.checkNull(studentAttendance.getUpdatedTime()),
										StringUtil.checkNull(studentAttendance.getLatitude()), StringUtil.checkNull(studentAttendance.getLongitude()), StringUtil.checkNull(studentAttendance.getField1()), StringUtil.checkNull(studentAttendance.getField2()),
										studentAttendance.getPeriodId() + "", StringUtil.checkNull(studentAttendance.getPeriodStartTime()), StringUtil.checkNull(studentAttendance.getPeriodEndTime()),
										studentAttendance.getTeacherId() + "", studentAttendance.getSubjectId() + "", StringUtil.checkNull(studentAttendance.getSubjectName()), StringUtil.checkNull(studentAttendance.getLateStudentIds()),
										StringUtil.checkNull(studentAttendance.getAttendanceType()), studentAttendance.getUniqueId() + "", StringUtil.checkNull(studentAttendance.getPeriodName())
								});
			}
			// Reached only when execSQL did not throw; the result does not tell whether a row was
			// inserted or replaced.
			return true;
		}catch (Exception e){
			// The message is logged before wrapping. DbException receives only the message, so the
			// original exception type and stack trace are not carried on.
			Log.i("RTHomeworkHandler", e.getMessage());
			throw new DbException(e.getMessage());
		}
   }



	/**
	 * Adds a student attendance record to the DB.
	 *
	 * @param student attendance record to insert
	 * @return row id of the inserted row
	 * @throws DbException
	 */
	public long addStudentAttendanceInfoDetails(RTStudentAttendance student) throws DbException {
		// The key column is left out of the values, so the model's STUDENT_ATTENDANCE_ID is never
		// written by this insert.
		try {
			ContentValues values = new ContentValues();
			values.put("ORGANIZATION_ID", student.getOrganizationId());
			values.put("CLASS_ID", student.getClassId());
			values.put("DIVISION_ID", student.getDivisionId());
			values.put("PRESENT_STUDENT_IDS", student.getPresentStudentIds());
			values.put("ABSENT_STUDENT_IDS", student.getAbsentStudentIds());
			values.put("ATTENDANCE_DATE", student.getAttendanceDate());
			values.put("IS_SYNC", student.getIsSync());
			values.put("SYNC_DATE", student.getSyncDate());
			values.put("USER_ID", student.getUserId());
			values.put("STATUS", student.getStatus());
			values.put("NOTES", student.getNotes());
			values.put("CREATED_BY", student.getCreatedBy());
			values.put("CREATED_TIME", student.getCreatedTime());
			values.put("UPDATED_BY", student.getUpdatedBy());
			values.put("UPDATED_TIME", student.getUpdatedTime());
			values.put("LATITUDE", student.getLatitude());
			values.put("LONGITUDE", student.getLongitude());
            values.put("FIELD1", student.getField1());
			values.put("FIELD2", student.getField2());
			// UNIQUEID comes from RTDateUtility.uniqueCurrentTimeMS() at insert time, not from the
			// model, so any unique id already set on the record is not what gets stored. The
			// loading methods read the stored value back.
			values.put("UNIQUEID", RTDateUtility.uniqueCurrentTimeMS());
			values.put("PERIOD_ID", student.getPeriodId());
			values.put("PERIOD_START_TIME", student.getPeriodStartTime());
			values.put("PERIOD_END_TIME", student.getPeriodEndTime());
			values.put("TEACHER_ID", student.getTeacherId());
			values.put("SUBJECT_ID", student.getSubjectId());
			values.put("SUBJECT_NAME", student.getSubjectName());
			values.put("LATE_STUDENT_IDS", student.getLateStudentIds());
			values.put("ATTENDANCE_TYPE", student.getAttendanceType());
			values.put("PERIOD_NAME", student.getPeriodName());
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails (for
			// example on a constraint violation) without throwing, so callers must check for -1.
			// Only exceptions thrown while building the values or calling insert reach the catch.
			return database.insert("student_attendance", null, values);
		} catch (Exception e) {
			// Wraps the failure with its message only; nothing is logged here, unlike the update
			// path.
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Updates a student attendance record in the DB.
	 *
	 * @param student attendance record to update
	 * @return true once the update has run
	 * @throws DbException
	 */
	public boolean updateStudentAttendanceInfoDetails(RTStudentAttendance student) throws DbException {
		// CREATED_BY, CREATED_TIME and UNIQUEID are not put, so an update keeps the creation stamp
		// and unique id already stored. Every other listed column is overwritten with the model's
		// value, and a null String getter writes NULL.
		try {
			ContentValues values = new ContentValues();
			values.put("ORGANIZATION_ID", student.getOrganizationId());
			values.put("CLASS_ID", student.getClassId());
			values.put("DIVISION_ID", student.getDivisionId());
			values.put("PRESENT_STUDENT_IDS", student.getPresentStudentIds());
			values.put("ABSENT_STUDENT_IDS", student.getAbsentStudentIds());
			values.put("ATTENDANCE_DATE", student.getAttendanceDate());
			values.put("IS_SYNC", student.getIsSync());
			values.put("SYNC_DATE", student.getSyncDate());
			values.put("USER_ID", student.getUserId());
			values.put("STATUS", student.getStatus());
			values.put("NOTES", student.getNotes());
			values.put("UPDATED_BY", student.getUpdatedBy());
			values.put("UPDATED_TIME", student.getUpdatedTime());
			values.put("LATITUDE", student.getLatitude());
			values.put("LONGITUDE", student.getLongitude());
            values.put("FIELD1", student.getField1());
			values.put("FIELD2", student.getField2());
			values.put("PERIOD_ID", student.getPeriodId());
			values.put("PERIOD_START_TIME", student.getPeriodStartTime());
			values.put("PERIOD_END_TIME", student.getPeriodEndTime());
			values.put("TEACHER_ID", student.getTeacherId());
			values.put("SUBJECT_ID", student.getSubjectId());
			values.put("SUBJECT_NAME", student.getSubjectName());
			values.put("LATE_STUDENT_IDS", student.getLateStudentIds());
			values.put("ATTENDANCE_TYPE", student.getAttendanceType());
			values.put("PERIOD_NAME", student.getPeriodName());
			// The row is chosen only by STUDENT_ATTENDANCE_ID, appended as a number to the where
			// clause, e.g. 12 gives "STUDENT_ATTENDANCE_ID = 12". The affected-row count from
			// update is not checked, so an id matching no row changes nothing and the method still
			// returns true.
			database.update("student_attendance", values, "STUDENT_ATTENDANCE_ID = " + student.getStudentAttendanceId(), null);
			return true;
		} catch (Exception e) {
			// Logs the full stack trace first, since DbException carries only the message.
			Log.e("--ERROR--","ERROR",e);
			throw new DbException(e.getMessage());
		}
	}


	/**
	 * True when at least one row still has IS_SYNC 'U'. False for an empty table or when every row
	 * carries another value.
	 */
	public boolean isAttendanceUnsync() throws DbException {
		boolean isunsync = false;
		// IS_SYNC = 'U' marks records not yet synced
		Cursor cursor = null;
		try {
			String selection = "IS_SYNC =?";
			// Fetches all columns of the matching rows only to count them. The selection value is
			// bound, so 'U' is compared as text.
			cursor = database.query("student_attendance", null, selection, new String[]{"U"}, null, null, null);
			if (cursor.getCount() > 0) {
				isunsync = true;
			} else {
				isunsync = false;
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			// The finally block releases the cursor even when the query or the count throws; the
			// flag is already set before this runs.
			if (cursor != null)
				cursor.close();
		}

		// Stays false if the query threw, but in that case the DbException propagates and this
		// line is not reached.
		return isunsync;
	}

	/**
	 * Gets all unsynced student attendance records from the DB.
	 *
	 * @return list of unsynced records
	 * @throws DbException
	 */
	public ArrayList<RTStudentAttendance> getAllStudentAttendanceList() throws DbException {
		// Builds one RTStudentAttendance per 'U' row. On an empty result the cursor is after-last
		// at once, the loop is skipped, and an empty list, never null, is returned.
		ArrayList<RTStudentAttendance> studentList = new ArrayList<>();
		Cursor cursor = null;
		try {
			// 'U' is written literally here; it is the same marker isAttendanceUnsync binds as a
			// parameter and updateStudentAttendanceDetails replaces with 'S'.
			String selectQuery = "SELECT * FROM student_attendance WHERE IS_SYNC = 'U'";
			cursor = database.rawQuery(selectQuery, null);
			// The boolean from moveToFirst is ignored; isAfterLast alone stops the loop, and it is
			// already true on an empty cursor.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				RTStudentAttendance studentAttendance = new RTStudentAttendance();
				// Columns are looked up by name on every row. A name missing from the table makes
				// getColumnIndex return -1, the read then throws, and the failure becomes a
				// DbException.
				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex("STUDENT_ATTENDANCE_ID")));
				studentAttendance.setOrganizationId((cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID"))));
				studentAttendance.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				studentAttendance.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
				studentAttendance.setPresentStudentIds(cursor.getString(cursor.getColumnIndex("PRESENT_STUDENT_IDS")));
				studentAttendance.setAbsentStudentIds(cursor.getString(cursor.getColumnIndex("ABSENT_STUDENT_IDS")));
				studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex("ATTENDANCE_DATE")));
				studentAttendance.setIsSync(cursor.getString(cursor.getColumnIndex("IS_SYNC")));
				studentAttendance.setSyncDate(cursor.getString(cursor.getColumnIndex("SYNC_DATE")));
				studentAttendance.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
				studentAttendance.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
				studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				studentAttendance.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
				studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				studentAttendance.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
				studentAttendance.setLatitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
				studentAttendance.setLongitude(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
				studentAttendance.setField1(cursor.getString(cursor.getColumnIndex("FIELD1")));
				studentAttendance.setField2(cursor.getString(cursor.getColumnIndex("FIELD2")));
				// getLong keeps UNIQUEID values above the int range intact, which getInt would
				// not.
				studentAttendance.setUniqueId(cursor.getLong(cursor.getColumnIndex("UNIQUEID")));
				studentAttendance.setLateStudentIds(cursor.getString(cursor.getColumnIndex("LATE_STUDENT_IDS")));
				studentAttendance.setPeriodId(cursor.getInt(cursor.getColumnIndex("PERIOD_ID")));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex("PERIOD_START_TIME")));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex("PERIOD_END_TIME")));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				studentAttendance.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				studentAttendance.setSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex("ATTENDANCE_TYPE")));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex("PERIOD_NAME")));
				// Each pass creates a new object, so every list entry stands for its own row.
				studentList.add(studentAttendance);
				// Advancing at the end of each pass is what eventually makes isAfterLast true;
				// without it the loop would not end.
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// The list is returned after the finally block has closed the cursor, so it holds plain
		// objects with no cursor ties.
		return studentList;
	}

    /**
     * Gets the synced or unsynced attendance records created by a user within an update-time range.
     *
     * @return list of matching records
     * @throws DbException
     */
    public ArrayList<RTStudentAttendance> getStudentAttendanceList(int organizationId, boolean isSynced,String toDate,String fromDate,int userID) throws DbException {
        // Filters by sync state, by creator (CREATED_BY, not USER_ID), by organization and by an
        // inclusive UPDATED_TIME range. Returns an empty list when nothing matches.
        ArrayList<RTStudentAttendance> studentList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery = "";
            // isSynced picks the 'S' or 'U' query; the two differ only in that letter.
            if(isSynced){
                selectQuery = "SELECT * FROM student_attendance WHERE IS_SYNC = 'S' AND CREATED_BY = "+userID+" AND ORGANIZATION_ID = "+organizationId+" AND UPDATED_TIME BETWEEN ? AND ?";
            }else{
                selectQuery = "SELECT * FROM student_attendance WHERE IS_SYNC = 'U' AND CREATED_BY = "+userID+" AND ORGANIZATION_ID = "+organizationId+" AND UPDATED_TIME BETWEEN ? AND ?";
            }
            // The dates bind as fromDate then toDate, the reverse of the parameter list, so
            // BETWEEN runs from fromDate to toDate. UPDATED_TIME is compared as stored, so for
            // text values the range is lexical and a fromDate that sorts after toDate returns no
            // rows. "" + fromDate turns a null argument into the text "null".
            cursor = database.rawQuery(selectQuery, new String[]{"" + fromDate, "" + toDate});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RTStudentAttendance studentAttendance = new RTStudentAttendance();
                // Uses the same row-to-model mapping as getAllStudentAttendanceList. A column
                // added to the table must be mapped in each such loop separately.
                studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex("STUDENT_ATTENDANCE_ID")));
                studentAttendance.setOrganizationId((cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID"))));
                studentAttendance.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                studentAttendance.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                studentAttendance.setPresentStudentIds(cursor.getString(cursor.getColumnIndex("PRESENT_STUDENT_IDS")));
                studentAttendance.setAbsentStudentIds(cursor.getString(cursor.getColumnIndex("ABSENT_STUDENT_IDS")));
                studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex("ATTENDANCE_DATE")));
                studentAttendance.setIsSync(cursor.getString(cursor.getColumnIndex("IS_SYNC")));
                studentAttendance.setSyncDate(cursor.getString(cursor.getColumnIndex("SYNC_DATE")));
                studentAttendance.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
                studentAttendance.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                studentAttendance.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
                studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                studentAttendance.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
                studentAttendance.setLatitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                studentAttendance.setLongitude(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                studentAttendance.setField1(cursor.getString(cursor.getColumnIndex("FIELD1")));
                studentAttendance.setField2(cursor.getString(cursor.getColumnIndex("FIELD2")));
                studentAttendance.setUniqueId(cursor.getLong(cursor.getColumnIndex("UNIQUEID")));
				studentAttendance.setLateStudentIds(cursor.getString(cursor.getColumnIndex("LATE_STUDENT_IDS")));
				studentAttendance.setPeriodId(cursor.getInt(cursor.getColumnIndex("PERIOD_ID")));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex("PERIOD_START_TIME")));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex("PERIOD_END_TIME")));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				studentAttendance.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				studentAttendance.setSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex("ATTENDANCE_TYPE")));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex("PERIOD_NAME")));
				studentList.add(studentAttendance);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Empty when the filters match nothing; the cursor is closed before returning.
        return studentList;
    }

    /**
	 * Gets a student attendance record by its id from the DB.
	 *
	 * @return the record, empty if none matches
	 * @throws DbException
	 */
	public RTStudentAttendance getStudentAttendanceById(int studentId) throws DbException {
		// Created up front, so a missing id returns an empty record rather than null. Callers must
		// detect "not found" from its fields, such as the attendance id never being set.
		RTStudentAttendance studentAttendance = new RTStudentAttendance();
		Cursor cursor = null;
		try {
			// The int id is placed directly in the SQL text, e.g. 42 gives
			// STUDENT_ATTENDANCE_ID=42, so no bind arguments are passed.
			String selectQuery = "SELECT * FROM student_attendance WHERE STUDENT_ATTENDANCE_ID="+studentId;
			cursor = database.rawQuery(selectQuery, null);
			cursor.moveToFirst();
			// Every row writes into the same object, so if several rows matched, the last row read
			// would supply the values.
			while (!cursor.isAfterLast()) {
				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex("STUDENT_ATTENDANCE_ID")));
                studentAttendance.setOrganizationId((cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID"))));
                studentAttendance.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                studentAttendance.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
                studentAttendance.setPresentStudentIds(cursor.getString(cursor.getColumnIndex("PRESENT_STUDENT_IDS")));
                studentAttendance.setAbsentStudentIds(cursor.getString(cursor.getColumnIndex("ABSENT_STUDENT_IDS")));
                studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex("ATTENDANCE_DATE")));
                studentAttendance.setIsSync(cursor.getString(cursor.getColumnIndex("IS_SYNC")));
                studentAttendance.setSyncDate(cursor.getString(cursor.getColumnIndex("SYNC_DATE")));
                studentAttendance.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
                studentAttendance.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
                studentAttendance.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
                studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
                studentAttendance.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
                studentAttendance.setLatitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                studentAttendance.setLongitude(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                studentAttendance.setField1(cursor.getString(cursor.getColumnIndex("FIELD1")));
                studentAttendance.setField2(cursor.getString(cursor.getColumnIndex("FIELD2")));
                studentAttendance.setUniqueId(cursor.getLong(cursor.getColumnIndex("UNIQUEID")));
				studentAttendance.setLateStudentIds(cursor.getString(cursor.getColumnIndex("LATE_STUDENT_IDS")));
				studentAttendance.setPeriodId(cursor.getInt(cursor.getColumnIndex("PERIOD_ID")));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex("PERIOD_START_TIME")));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex("PERIOD_END_TIME")));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				studentAttendance.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				studentAttendance.setSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex("ATTENDANCE_TYPE")));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex("PERIOD_NAME")));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Never null: either the filled record or the untouched one built at the start.
		return studentAttendance;
	}


    /**
     * Deletes a student attendance record.
     * @param studentId id of the attendance record
     * @return true if a row was deleted
     * @throws DbException
     */
    public boolean deleteStudentAttendanceDetails(int studentId) throws DbException {
        try {
            // The id is bound as text, e.g. 7 becomes "7". delete returns the number of rows
            // removed.
            int deletedRowCount = database.delete("student_attendance", "STUDENT_ATTENDANCE_ID=?", new String[]{"" + studentId});
            // Zero rows removed, as for an unknown id, falls through to return false rather than
            // throwing.
            if (deletedRowCount > 0)
                return true;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
        return false;
    }

    // Marks every record in the list as synced; stops and returns false at the first row not updated
	public boolean updateStudentAttendanceDetails(ArrayList<RTStudentAttendance> studentList) throws DbException {
		// Starts false and only the loop sets it, so an empty list returns false.
		boolean rowUpdated=false;
		try {
			// No transaction wraps the loop, so rows updated before a failing row or an exception
			// stay marked 'S'.
			for (int i = 0; i < studentList.size(); i++) {
				String rowId = studentList.get(i).getStudentAttendanceId() + "";
				ContentValues values = new ContentValues();
				// Only IS_SYNC changes; SYNC_DATE and every other column keep their stored values.
				values.put("IS_SYNC", "S");
				// update returns the number of rows changed; 0 means no row has that id, which
				// ends the method with false.
				int uprow = database.update("student_attendance", values, "STUDENT_ATTENDANCE_ID = ?", new String[]{rowId});
				if (uprow > 0) {
					rowUpdated = true;
				} else {
					return false;
				}
			}
			return rowUpdated;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Pairs every student of the given class and division with that class and division's
	 * attendance rows for the date, giving one StudentAttendanceOB per student per matching row.
	 */
	public ArrayList<StudentAttendanceOB> getTodayAllStudentAttendanceList(int classId, int divisionId,String date) throws DbException {
		ArrayList<StudentAttendanceOB> studentAttendanceList = new ArrayList<>();
		Cursor cursor = null;
		try {
			// The join matches on class and division only, not on the student, so with two records
			// on the date (for example two periods) each student appears twice. The
			// sa.ATTENDANCE_DATE condition in WHERE also drops students with no matching record,
			// so a class with no record on the date returns nothing.
			String selectQuery ="SELECT " +
					"st.STUDENT_ID" +
					",st.ORGANIZATION_ID" +
					",st.CLASS_ID" +
					",st.DIVISION_ID" +
					",st.STUDENT_NAME" +
					",st.STUDENT_IMAGE_URL" +
					",st.MOBILE_NO" +
					",st.GENDER" +
					",st.DATE_OF_BIRTH" +
					",st.NOTES" +
					",st.STATUS " +
					",sa.STUDENT_ATTENDANCE_ID" +
					",sa.ORGANIZATION_ID" +
					",sa.CLASS_ID" +
					",sa.DIVISION_ID" +
					",sa.PRESENT_STUDENT_IDS" +
					",sa.ABSENT_STUDENT_IDS" +
					",sa.ATTENDANCE_DATE" +
					",sa.IS_SYNC" +
					",sa.SYNC_DATE" +
					",sa.USER_ID" +
					",sa.STATUS" +
					",sa.NOTES" +
					",sa.CREATED_BY" +
					",sa.CREATED_TIME" +
					",sa.UPDATED_BY" +
					",sa.UPDATED_TIME " +
					"FROM students st "+
					"LEFT JOIN student_attendance sa ON st.CLASS_ID=sa.CLASS_ID AND st.DIVISION_ID=sa.DIVISION_ID "+
					"WHERE st.CLASS_ID="+classId+" AND st.DIVISION_ID="+divisionId+" AND sa.ATTENDANCE_DATE=?";
			// Only the date is bound; classId and divisionId are concatenated into the text as
			// numbers.
			cursor = database.rawQuery(selectQuery, new String[]{"" + date});
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				StudentAttendanceOB studentAttendance = new StudentAttendanceOB();
				studentAttendance.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
				// ORGANIZATION_ID, CLASS_ID, DIVISION_ID, NOTES and STATUS are selected from both
				// tables under the same name, so getColumnIndex resolves each to one of the two.
				// Period, subject and location columns are not selected, and several selected
				// student columns are never read.
				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex("STUDENT_ATTENDANCE_ID")));
				studentAttendance.setOrganizationId((cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID"))));
				studentAttendance.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				studentAttendance.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
				studentAttendance.setStudentName(cursor.getString(cursor.getColumnIndex("STUDENT_NAME")));
                studentAttendance.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
				studentAttendance.setPresentStudentIds(cursor.getString(cursor.getColumnIndex("PRESENT_STUDENT_IDS")));
				studentAttendance.setAbsentStudentIds(cursor.getString(cursor.getColumnIndex("ABSENT_STUDENT_IDS")));
				studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex("ATTENDANCE_DATE")));
				studentAttendance.setIsSync(cursor.getString(cursor.getColumnIndex("IS_SYNC")));
				studentAttendance.setSyncDate(cursor.getString(cursor.getColumnIndex("SYNC_DATE")));
				studentAttendance.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
				studentAttendance.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
				studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				studentAttendance.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
				studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				studentAttendance.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
				studentAttendanceList.add(studentAttendance);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Empty when no attendance row exists for the date; otherwise one entry per student-record
		// pair.
		return studentAttendanceList;
	}

	public RTStudentAttendance getTodayAllStudentAttendanceList2(int classId, int divisionId, String attendanceDate, int periodId ) throws DbException {
		// Starts null and stays null when no row matches, unlike getStudentAttendanceById, which
		// returns an empty object.
		RTStudentAttendance studentAttendance = null;
		Cursor cursor = null;
		try {
			String selectQuery = "";
			// A positive periodId narrows the match to that period; 0 or a negative value leaves
			// period out and matches any period.
			if(periodId > 0) {
				selectQuery = "SELECT * FROM student_attendance WHERE CLASS_ID=" + classId +  " AND  DIVISION_ID ="+divisionId + " AND  PERIOD_ID ="+periodId + " AND ATTENDANCE_DATE =?";
			} else {
				selectQuery = "SELECT * FROM student_attendance WHERE CLASS_ID=" + classId +  " AND  DIVISION_ID ="+divisionId + " AND ATTENDANCE_DATE =?";
			}
			cursor = database.rawQuery(selectQuery, new String[]{"" + attendanceDate});
			cursor.moveToFirst();
			// A new object is built for each row, but only the last is kept. With several matches,
			// possible when periodId is not positive, the result is the last row the query
			// returns.
			while (!cursor.isAfterLast()) {
				studentAttendance = new RTStudentAttendance();
				studentAttendance.setStudentAttendanceId(cursor.getInt(cursor.getColumnIndex("STUDENT_ATTENDANCE_ID")));
				studentAttendance.setOrganizationId((cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID"))));
				studentAttendance.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				studentAttendance.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
				studentAttendance.setPresentStudentIds(cursor.getString(cursor.getColumnIndex("PRESENT_STUDENT_IDS")));
				studentAttendance.setAbsentStudentIds(cursor.getString(cursor.getColumnIndex("ABSENT_STUDENT_IDS")));
				studentAttendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex("ATTENDANCE_DATE")));
				studentAttendance.setIsSync(cursor.getString(cursor.getColumnIndex("IS_SYNC")));
				studentAttendance.setSyncDate(cursor.getString(cursor.getColumnIndex("SYNC_DATE")));
				studentAttendance.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
				studentAttendance.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
				studentAttendance.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				studentAttendance.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				studentAttendance.setCreatedTime(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
				studentAttendance.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				studentAttendance.setUpdatedTime(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
				studentAttendance.setLatitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
				studentAttendance.setLongitude(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
				studentAttendance.setField1(cursor.getString(cursor.getColumnIndex("FIELD1")));
				studentAttendance.setField2(cursor.getString(cursor.getColumnIndex("FIELD2")));
				studentAttendance.setUniqueId(cursor.getLong(cursor.getColumnIndex("UNIQUEID")));
				studentAttendance.setLateStudentIds(cursor.getString(cursor.getColumnIndex("LATE_STUDENT_IDS")));
				studentAttendance.setPeriodId(cursor.getInt(cursor.getColumnIndex("PERIOD_ID")));
				studentAttendance.setPeriodStartTime(cursor.getString(cursor.getColumnIndex("PERIOD_START_TIME")));
				studentAttendance.setPeriodEndTime(cursor.getString(cursor.getColumnIndex("PERIOD_END_TIME")));
				studentAttendance.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				studentAttendance.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				studentAttendance.setSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
				studentAttendance.setAttendanceType(cursor.getString(cursor.getColumnIndex("ATTENDANCE_TYPE")));
				studentAttendance.setPeriodName(cursor.getString(cursor.getColumnIndex("PERIOD_NAME")));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Either that last record or null; callers must check for null before use.
		return studentAttendance;
	}

}
