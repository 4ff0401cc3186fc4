/*
 * Reads and writes the teacher_time_table SQLite table, mapping each row to and from a
 * TeacherTimeTable object through one database handle given at construction. Rows carry a
 * SYNC_STATUS flag that ties the methods together. The batch insert writes "S" and the single
 * insert writes "U". getAllTimeTableUnSyncList returns the "U" rows, and syncTeachersTimeTableInfo
 * sets matched rows back to "S", so a row added locally moves from pending to synced through those
 * calls in that order. Each query method builds a fresh list by walking a cursor from the first
 * row to the last and copying only the columns its SELECT names, so fields outside that set stay
 * unset on the returned objects. Most failures are rethrown as DbException carrying the original
 * message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimeTableHandler {

	/**
	 * Every method uses this one handle. The class never opens or closes it, so its lifetime
	 * belongs to whoever passes it in.
	 */
	SQLiteDatabase database = null;
	RTDeviceInfo mDeviceInfo;

	/**
	 * Only stores the handle; no SQL runs until a method is called.
	 */
	public TeacherTimeTableHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Inserts all elements in one transaction, so either every row lands or none does. An
	 * exception from any bind or execute skips setTransactionSuccessful, and endTransaction then
	 * rolls the whole batch back. An empty list commits an empty transaction and still returns
	 * true.
	 */
	public boolean addTeacherTimeTableDetails(
			ArrayList<TeacherTimeTable> timeTableDetails) throws Exception {

		TeacherTimeTable insertObj = null;

		// Create sql statement
		String sql = "INSERT INTO teacher_time_table(TIME_TABLE_ID,"
				+ "ORGANIZATION_ID," + "CLASS_ID," + "DIVISION_ID,"
				+ "PERIOD_DAY," + "PERIOD_START_TIME," + "PERIOD_END_TIME,"
				+ "TEACHER_ID," + "SUBJECT_ID," + "SUBJECT_NAME,"
				+ "NOTES," + "STATUS," + "FROM_DATE," + "TO_DATE,"
				+ "PERIOD_NAME," + "UNIQUE_ID," + "SYNC_STATUS,"
				+ "IS_BREAK" + ")" + "VALUES " + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		// Both a failure to compile the SQL and a failure on any single row reach the catch below.
		try {
			// compile statement
			SQLiteStatement statement = database.compileStatement(sql);

			// The transaction begins after compiling, so a bad SQL string fails before any
			// transaction is open.
			database.beginTransaction();
			try {
			for (int pos = 0; pos < timeTableDetails.size(); pos++) {

				insertObj = timeTableDetails.get(pos);

				statement.bindLong(1, insertObj.getTimeTableId());
				statement.bindLong(2, insertObj.getOrganizationId());
				statement.bindLong(3, insertObj.getClassId());
				statement.bindLong(4, insertObj.getDivisionId());
				statement.bindLong(5, insertObj.getPeriodDay());
				// String columns pass through StringUtil.checkNull because
				// SQLiteStatement.bindString throws when given a null argument.
				statement.bindString(6, StringUtil.checkNull(insertObj
						.getPeriodStartTime()));
				statement.bindString(7, StringUtil.checkNull(insertObj
						.getPeriodEndTime()));
				statement.bindLong(8, insertObj.getTeacherId());
				statement.bindLong(9, insertObj.getSubjectId());
				statement.bindString(10, StringUtil.checkNull(insertObj
						.getSubjectName()));
				statement.bindString(11,
						StringUtil.checkNull(insertObj.getNotes()));
				statement.bindString(12,
						StringUtil.checkNull(insertObj.getStatus()));
				statement.bindString(13,
						StringUtil.checkNull(insertObj.getFromDate()));
				statement.bindString(14,
						StringUtil.checkNull(insertObj.getToDate()));
				statement.bindString(15,
						StringUtil.checkNull(insertObj.getPeriodName()));
				statement.bindString(16,
						StringUtil.checkNull(insertObj.getUniqueId()));
				// Rows written through this batch path are stored as "S", so
				// getAllTimeTableUnSyncList never returns them.
				statement.bindString(17, "S");
				statement.bindLong(18, insertObj.getIsBreak());
				statement.execute();

			}

			// Reached only after every row has executed. Without this call, endTransaction would
			// discard all the inserts.
			database.setTransactionSuccessful();
			} finally {
				// Runs on success and on failure alike, so the transaction never stays open on the
				// shared handle.
				database.endTransaction();
			}

		} catch (Exception e) {
			// The cause is logged with its stack trace, and only its message is carried into the
			// DbException.
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}

		// This is the only return value; every failure path ends in the thrown DbException
		// instead.
		return true;
	}

	/**
	 * Inserts one row and returns the new row id from SQLiteDatabase.insert, which returns -1
	 * instead of throwing when the insert fails, so the value must be checked. Unlike the batch
	 * insert, null strings are stored as SQL NULL rather than passed through StringUtil.checkNull.
	 */
	public long addTeacherTimeTableDetails(TeacherTimeTable periodpojo,
			Context context) throws DbException {

		// A new RTDeviceInfo is built from the context on every call and kept in the mDeviceInfo
		// field.
		mDeviceInfo = new RTDeviceInfo(context);
		ContentValues insert = new ContentValues();
		try {
			insert.put("TIME_TABLE_ID", periodpojo.getTimeTableId());
			insert.put("ORGANIZATION_ID", periodpojo.getOrganizationId());
			insert.put("CLASS_ID", periodpojo.getClassId());
			insert.put("DIVISION_ID", periodpojo.getDivisionId());
			insert.put("PERIOD_DAY", periodpojo.getPeriodDay());
			insert.put("PERIOD_START_TIME", periodpojo.getPeriodStartTime());
			insert.put("PERIOD_END_TIME", periodpojo.getPeriodEndTime());
			insert.put("TEACHER_ID", periodpojo.getTeacherId());
			insert.put("SUBJECT_ID", periodpojo.getSubjectId());
			insert.put("SUBJECT_NAME", periodpojo.getSubjectName());
			insert.put("NOTES", periodpojo.getNotes());
			insert.put("STATUS", periodpojo.getStatus());
			insert.put("FROM_DATE", periodpojo.getFromDate());
			insert.put("TO_DATE", periodpojo.getToDate());
			insert.put("PERIOD_NAME", periodpojo.getPeriodName());
			insert.put("UNIQUE_ID", periodpojo.getUniqueId());
			// Marked "U" so the row shows up in getAllTimeTableUnSyncList until
			// syncTeachersTimeTableInfo sets it to "S".
			insert.put("SYNC_STATUS", "U");
			insert.put("IS_BREAK", periodpojo.getIsBreak());

			return database.insert("teacher_time_table", null, insert);

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}

	}
	
	/**
	 * Returns true when at least one non-break row matches the day, subject, teacher and the exact
	 * start and end strings. For example, day 2, subject 5, teacher 7 with "09:00" and "09:45"
	 * matches only a row holding those exact texts. The three ids are concatenated into the SQL,
	 * while the two times are bound. Exceptions from rawQuery propagate as they are, not wrapped
	 * in DbException.
	 */
	public boolean checkPeriodTimeDetails(int dayOfWeekId, String fromTime, String toTime, int subjectId, int teacherId)
			throws DbException {

		String query = "SELECT * from teacher_time_table where IS_BREAK = 0 AND PERIOD_DAY="+dayOfWeekId+" AND SUBJECT_ID="+subjectId+" AND TEACHER_ID="+teacherId+""
				+ " AND PERIOD_START_TIME=? AND PERIOD_END_TIME=?";

		// String.valueOf on a null String yields "null", so a null time is bound as that
		// four-letter text and matches only rows storing it.
		Cursor cursor = database.rawQuery(query,
				new String[] { String.valueOf(fromTime), String.valueOf(toTime) });
		
		// Only the row count is read, and both branches close the cursor before returning.
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}

	}

	/**
	 * Returns every row, whatever its sync status, in a new list. IS_BREAK is not in the column
	 * list, so isBreak is never set on these objects.
	 */
	public ArrayList<TeacherTimeTable> getAllTimeTableDetailsList()
			throws DbException {
		ArrayList<TeacherTimeTable> timeTableDetailsList = new ArrayList<TeacherTimeTable>();

		Cursor cursor = null;
		try {

			cursor = database
					.rawQuery(
							"SELECT _ID,TIME_TABLE_ID,ORGANIZATION_ID,CLASS_ID,"
									+ "DIVISION_ID,PERIOD_DAY,PERIOD_START_TIME,"
									+ "PERIOD_END_TIME,TEACHER_ID,SUBJECT_ID,"
									+ "SUBJECT_NAME,NOTES,STATUS,FROM_DATE,"
									+ "TO_DATE,PERIOD_NAME,UNIQUE_ID,SYNC_STATUS FROM teacher_time_table",
							null);

			// move to first record
			cursor.moveToFirst();

			// On an empty result moveToFirst leaves the cursor past the last row, so the loop body
			// never runs and an empty list is returned.
			while (!cursor.isAfterLast()) {

				TeacherTimeTable timeTableDetails = new TeacherTimeTable();

				// Columns are looked up by name on each row, so their order in the SELECT does not
				// matter, but every name read here must appear in it.
				timeTableDetails
						.setId(cursor.getInt(cursor.getColumnIndex("_ID")));

				timeTableDetails.setTimeTableId(cursor.getInt(cursor
						.getColumnIndex("TIME_TABLE_ID")));

				timeTableDetails.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex("ORGANIZATION_ID")));

				timeTableDetails.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));

				timeTableDetails.setDivisionId(cursor.getInt(cursor
						.getColumnIndex("DIVISION_ID")));

				timeTableDetails.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));

				timeTableDetails.setPeriodStartTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_START_TIME")));

				timeTableDetails.setPeriodEndTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_END_TIME")));

				timeTableDetails.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));

				timeTableDetails.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));

				timeTableDetails.setSubjectName(cursor.getString(cursor
						.getColumnIndex("SUBJECT_NAME")));

				timeTableDetails.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));

				timeTableDetails.setStatus(cursor.getString(cursor
						.getColumnIndex("STATUS")));

				timeTableDetails.setFromDate(cursor.getString(cursor
						.getColumnIndex("FROM_DATE")));

				timeTableDetails.setToDate(cursor.getString(cursor
						.getColumnIndex("TO_DATE")));

				timeTableDetails.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));

				timeTableDetails.setUniqueId(cursor.getString(cursor
						.getColumnIndex("UNIQUE_ID")));

				timeTableDetails.setSyncStatus(cursor.getString(cursor
						.getColumnIndex("SYNC_STATUS")));

				timeTableDetailsList.add(timeTableDetails);
				// Advancing at the end of the body is what ends the loop; any early jump back to
				// the top before this line would read the same row again forever.
				cursor.moveToNext();

			} // end while

		} catch (Exception e) {
			// Any cursor or mapping error drops the partly built list and surfaces as DbException;
			// the finally block still closes the cursor.
			throw new DbException(e.getMessage());
		} finally {
			// The cursor is still null if rawQuery itself threw, hence the check before closing.
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeTableDetailsList;
	}
	
	/**
	 * Returns the rows whose SYNC_STATUS is "U", the state written by the single-row insert.
	 */
	public ArrayList<TeacherTimeTable> getAllTimeTableUnSyncList()
			throws DbException {
		ArrayList<TeacherTimeTable> timeTableDetailsList = new ArrayList<TeacherTimeTable>();

		Cursor cursor = null;
		try {

			// Passing null as the column list selects every column, which is why this reader,
			// unlike the full-table reader, can also fill isBreak.
			cursor = database
					.query("teacher_time_table",
							null,
								"SYNC_STATUS=?",
								new String[] { "U" },
								null,
								null,
								null);

			// move to first record
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				TeacherTimeTable timeTableDetails = new TeacherTimeTable();

				timeTableDetails
						.setId(cursor.getInt(cursor.getColumnIndex("_ID")));

				timeTableDetails.setTimeTableId(cursor.getInt(cursor
						.getColumnIndex("TIME_TABLE_ID")));

				timeTableDetails.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex("ORGANIZATION_ID")));

				timeTableDetails.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));

				timeTableDetails.setDivisionId(cursor.getInt(cursor
						.getColumnIndex("DIVISION_ID")));

				timeTableDetails.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));

				timeTableDetails.setPeriodStartTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_START_TIME")));

				timeTableDetails.setPeriodEndTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_END_TIME")));

				timeTableDetails.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));

				timeTableDetails.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));

				timeTableDetails.setSubjectName(cursor.getString(cursor
						.getColumnIndex("SUBJECT_NAME")));

				timeTableDetails.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));

				timeTableDetails.setStatus(cursor.getString(cursor
						.getColumnIndex("STATUS")));

				timeTableDetails.setFromDate(cursor.getString(cursor
						.getColumnIndex("FROM_DATE")));

				timeTableDetails.setToDate(cursor.getString(cursor
						.getColumnIndex("TO_DATE")));

				timeTableDetails.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));

				timeTableDetails.setUniqueId(cursor.getString(cursor
						.getColumnIndex("UNIQUE_ID")));

				timeTableDetails.setSyncStatus(cursor.getString(cursor
						.getColumnIndex("SYNC_STATUS")));

				// Reads the IS_BREAK column that the wildcard query exposes.
				timeTableDetails.setIsBreak(cursor.getInt(cursor
						.getColumnIndex("IS_BREAK")));
				
				timeTableDetailsList.add(timeTableDetails);
				cursor.moveToNext();

			} // end while

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeTableDetailsList;
	}

	/**
	 * Marks each listed row as synced by matching on UNIQUE_ID, and also overwrites that row's
	 * TIME_TABLE_ID with the object's value. The updates run one at a time with no transaction, so
	 * if one fails the earlier rows keep "S" and the rest stay as they were. Returns false for an
	 * empty list; a non-empty list returns true even when no id matches any row.
	 */
	public boolean syncTeachersTimeTableInfo(List<TeacherTimeTable> list)
			throws DbException {
		// Every entry of the list is marked as synced
		for (TeacherTimeTable teacherTimeTable : list) {
			try {
				ContentValues values = null;
				values = new ContentValues();
				values.put("SYNC_STATUS", "S");
				values.put("TIME_TABLE_ID", teacherTimeTable.getTimeTableId());

				// A UNIQUE_ID shared by several rows updates all of them. A null id becomes the
				// text "null" through the string concatenation.
				database.update("teacher_time_table", values,
						"UNIQUE_ID = ?",
						new String[] { teacherTimeTable.getUniqueId() + "" });

			} catch (Exception e) {
				Log.e("--ERROR--", "ERROR", e);
				throw new DbException(e.getMessage());
			}
		}
		return !list.isEmpty();
	}

	/**
	 * Overwrites every mapped column, SYNC_STATUS included, in all rows whose TIME_TABLE_ID equals
	 * the object's. IS_BREAK is not in the value set, so it keeps its stored value. The method
	 * returns 0 in every case, whatever the update count.
	 */
	public long updateLectureData(TeacherTimeTable data) throws DbException {
		try {
			ContentValues values = null;
			values = new ContentValues();
			values.put("TIME_TABLE_ID", data.getTimeTableId());
			values.put("ORGANIZATION_ID", data.getOrganizationId());
			values.put("CLASS_ID", data.getClassId());
			values.put("DIVISION_ID", data.getDivisionId());
			values.put("PERIOD_DAY", data.getPeriodDay());
			values.put("PERIOD_START_TIME", data.getPeriodStartTime());
			values.put("PERIOD_END_TIME", data.getPeriodEndTime());
			values.put("TEACHER_ID", data.getTeacherId());
			values.put("SUBJECT_ID", data.getSubjectId());
			values.put("SUBJECT_NAME", data.getSubjectName());
			values.put("NOTES", data.getNotes());
			values.put("STATUS", data.getStatus());
			values.put("FROM_DATE", data.getFromDate());
			values.put("TO_DATE", data.getToDate());
			values.put("PERIOD_NAME", data.getPeriodName());
			values.put("UNIQUE_ID", data.getUniqueId());
			// SYNC_STATUS is copied from the object rather than forced to "U" or "S", so the
			// object's own value decides whether getAllTimeTableUnSyncList picks the edited row
			// up.
			values.put("SYNC_STATUS", data.getSyncStatus());

			database.update("teacher_time_table", values,
					"TIME_TABLE_ID = ?", new String[] { data.getTimeTableId()
							+ "" });

		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}
		return 0;
	}

	/**
	 * Function to get details from teacher time table by teacherID
	 * 
	 * @param teacherId
	 * @return ArrayList<TeacherTimeTable>
	 */
	public ArrayList<TeacherTimeTable> getTimeTableDetailsListByTeacherId(
			int teacherId) throws DbException {
		// Filters on TEACHER_ID alone, so break rows and rows from every organization are
		// included.
		ArrayList<TeacherTimeTable> timeTableDetailsList = new ArrayList<TeacherTimeTable>();

		Cursor cursor = null;
		try {

			// _ID, UNIQUE_ID and SYNC_STATUS are not selected, so id, uniqueId and syncStatus stay
			// unset on these results.
			cursor = database.rawQuery("SELECT " + "TIME_TABLE_ID,"
					+ "ORGANIZATION_ID,CLASS_ID," + "DIVISION_ID,"
					+ "PERIOD_DAY," + "PERIOD_START_TIME,"
					+ "PERIOD_END_TIME," + "TEACHER_ID," + "SUBJECT_ID,"
					+ "SUBJECT_NAME," + "NOTES," + "STATUS,"
					+ "FROM_DATE," + "TO_DATE," + "PERIOD_NAME "
					+ "FROM teacher_time_table "
					+ "WHERE TEACHER_ID=? ORDER BY PERIOD_START_TIME ASC",
					new String[] { teacherId + "" });

			// move to first record
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				TeacherTimeTable timeTableDetails = new TeacherTimeTable();

				timeTableDetails.setTimeTableId(cursor.getInt(cursor
						.getColumnIndex("TIME_TABLE_ID")));

				timeTableDetails.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex("ORGANIZATION_ID")));

				timeTableDetails.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));

				timeTableDetails.setDivisionId(cursor.getInt(cursor
						.getColumnIndex("DIVISION_ID")));

				timeTableDetails.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));

				timeTableDetails.setPeriodStartTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_START_TIME")));

				timeTableDetails.setPeriodEndTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_END_TIME")));

				timeTableDetails.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));

				timeTableDetails.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));

				timeTableDetails.setSubjectName(cursor.getString(cursor
						.getColumnIndex("SUBJECT_NAME")));

				timeTableDetails.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));

				timeTableDetails.setStatus(cursor.getString(cursor
						.getColumnIndex("STATUS")));

				timeTableDetails.setFromDate(cursor.getString(cursor
						.getColumnIndex("FROM_DATE")));

				timeTableDetails.setToDate(cursor.getString(cursor
						.getColumnIndex("TO_DATE")));

				timeTableDetails.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));

				timeTableDetailsList.add(timeTableDetails);

				cursor.moveToNext();
			} // end while

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeTableDetailsList;
	}

	/**
	 * Function to get details from teacher time table by organizationId,
	 * divisionId and dayId
	 * 
	 * @param orgId
	 * @param divId
	 * @param dayid
	 * @return ArrayList<TeacherTimeTable>
	 */
	public ArrayList<TeacherTimeTable> getTimeTableDetailsListByTeacherIdAndOrgIdAndDivIdDayId(
			int orgId, int divId, int dayid) throws DbException {
		// Filters by organization, division and day only, with no teacher condition. IS_BREAK is
		// not tested, so break periods are included.
		ArrayList<TeacherTimeTable> timeTableDetailsList = new ArrayList<TeacherTimeTable>();

		Cursor cursor = null;
		try {

			// _ID is selected here, so each result carries its row id, but UNIQUE_ID and
			// SYNC_STATUS are not read.
			cursor = database
					.rawQuery(
							"SELECT " + "_ID," + "TIME_TABLE_ID,"
									+ "ORGANIZATION_ID,CLASS_ID,"
									+ "DIVISION_ID,"
									+ "PERIOD_DAY,"
									+ "PERIOD_START_TIME,"
									+ "PERIOD_END_TIME,"
									+ "TEACHER_ID,"
									+ "SUBJECT_ID,"
									+ "SUBJECT_NAME,"
									+ "NOTES,"
									+ "STATUS ,"
									+ "FROM_DATE,"
									+ "TO_DATE,"
									+ "PERIOD_NAME "
									+ "FROM teacher_time_table "
									+ "WHERE ORGANIZATION_ID=? AND DIVISION_ID=? AND PERIOD_DAY=? ORDER BY PERIOD_START_TIME ASC",
							new String[] { orgId + "", divId + "", dayid + "" });

			// move to first record
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				TeacherTimeTable timeTableDetails = new TeacherTimeTable();

				timeTableDetails
						.setId(cursor.getInt(cursor.getColumnIndex("_ID")));

				timeTableDetails.setTimeTableId(cursor.getInt(cursor
						.getColumnIndex("TIME_TABLE_ID")));

				timeTableDetails.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex("ORGANIZATION_ID")));

				timeTableDetails.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));

				timeTableDetails.setDivisionId(cursor.getInt(cursor
						.getColumnIndex("DIVISION_ID")));

				timeTableDetails.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));

				timeTableDetails.setPeriodStartTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_START_TIME")));

				timeTableDetails.setPeriodEndTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_END_TIME")));

				timeTableDetails.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));

				timeTableDetails.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));

				timeTableDetails.setSubjectName(cursor.getString(cursor
						.getColumnIndex("SUBJECT_NAME")));

				timeTableDetails.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));

				timeTableDetails.setStatus(cursor.getString(cursor
						.getColumnIndex("STATUS")));

				timeTableDetails.setFromDate(cursor.getString(cursor
						.getColumnIndex("FROM_DATE")));

				timeTableDetails.setToDate(cursor.getString(cursor
						.getColumnIndex("TO_DATE")));

				timeTableDetails.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));

				timeTableDetailsList.add(timeTableDetails);

				cursor.moveToNext();
			} // end while

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeTableDetailsList;
	}

	/**
	 * Function to get teacher time table List by Teacher ID & Organization ID
	 * 
	 * @param teacherId
	 * @param orgId
	 * @return ArrayList<TeacherTimeTable>
	 */
	public ArrayList<TeacherTimeTable> getTimeTableDetailsListByTeacherIdAndOrgId(
			int teacherId, int orgId) throws DbException {
		// Results carry uniqueId and syncStatus but no row id, since _ID is absent from the
		// SELECT.
		ArrayList<TeacherTimeTable> timeTableDetailsList = new ArrayList<TeacherTimeTable>();

		Cursor cursor = null;
		try {

			// Both ids are bound as text arguments, and rows come back ordered by the
			// PERIOD_START_TIME column ascending.
			cursor = database
					.rawQuery(
							"SELECT TIME_TABLE_ID"
									+ ",ORGANIZATION_ID"
									+ ",CLASS_ID"
									+ ",DIVISION_ID"
									+ ",PERIOD_DAY"
									+ ",PERIOD_START_TIME"
									+ ",PERIOD_END_TIME"
									+ ",TEACHER_ID"
									+ ",SUBJECT_ID"
									+ ",SUBJECT_NAME"
									+ ",NOTES"
									+ ",STATUS "
									+ ",FROM_DATE"
									+ ",TO_DATE"
									+ ",PERIOD_NAME"
									+ ",UNIQUE_ID"
									+ ",SYNC_STATUS"
									+ " FROM teacher_time_table "
									+ "WHERE TEACHER_ID=? AND ORGANIZATION_ID=? ORDER BY PERIOD_START_TIME ASC",
							new String[] { teacherId + "", orgId + "" });

			// move to first record
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				TeacherTimeTable timeTableDetails = new TeacherTimeTable();

				timeTableDetails.setTimeTableId(cursor.getInt(cursor
						.getColumnIndex("TIME_TABLE_ID")));

				timeTableDetails.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex("ORGANIZATION_ID")));

				timeTableDetails.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));

				timeTableDetails.setDivisionId(cursor.getInt(cursor
						.getColumnIndex("DIVISION_ID")));

				timeTableDetails.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));

				timeTableDetails.setPeriodStartTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_START_TIME")));

				timeTableDetails.setPeriodEndTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_END_TIME")));

				timeTableDetails.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));

				timeTableDetails.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));

				timeTableDetails.setSubjectName(cursor.getString(cursor
						.getColumnIndex("SUBJECT_NAME")));

				timeTableDetails.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));

				timeTableDetails.setStatus(cursor.getString(cursor
						.getColumnIndex("STATUS")));

				timeTableDetails.setFromDate(cursor.getString(cursor
						.getColumnIndex("FROM_DATE")));

				timeTableDetails.setToDate(cursor.getString(cursor
						.getColumnIndex("TO_DATE")));

				timeTableDetails.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));

				timeTableDetails.setUniqueId(cursor.getString(cursor
						.getColumnIndex("UNIQUE_ID")));

				timeTableDetails.setSyncStatus(cursor.getString(cursor
						.getColumnIndex("SYNC_STATUS")));

				timeTableDetailsList.add(timeTableDetails);

				cursor.moveToNext();
			} // end while

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeTableDetailsList;
	}

	/**
	 * Fetch list of time table details by Teacher Id, Subject Id and Class Id.
	 * 
	 * @param teacherId
	 * @param subjectId
	 * @param classId
	 * @return ArrayList<TeacherTimeTable>
	 * @throws DbException
	 */
	public ArrayList<TeacherTimeTable> getTimeTableByTeacherIdAndSubId(
			int teacherId, int subjectId, int classId) throws DbException {
		// Rows must match teacher, subject and class together.
		ArrayList<TeacherTimeTable> timeTableDetailsList = new ArrayList<TeacherTimeTable>();

		Cursor cursor = null;
		try {

			// There is no ORDER BY, so the result order is whatever SQLite returns.
			cursor = database
					.rawQuery(
							"SELECT _ID,TIME_TABLE_ID"
									+ ",ORGANIZATION_ID"
									+ ",CLASS_ID"
									+ ",DIVISION_ID"
									+ ",PERIOD_DAY"
									+ ",PERIOD_START_TIME"
									+ ",PERIOD_END_TIME"
									+ ",TEACHER_ID"
									+ ",SUBJECT_ID"
									+ ",SUBJECT_NAME"
									+ ",NOTES"
									+ ",STATUS "
									+ ",FROM_DATE"
									+ ",TO_DATE"
									+ ",PERIOD_NAME"
									+ ",UNIQUE_ID"
									+ ",SYNC_STATUS"
									+ " FROM teacher_time_table "
									+ "WHERE TEACHER_ID = ? AND SUBJECT_ID = ? AND CLASS_ID = ?",
							new String[] { teacherId + "", subjectId + "",
									classId + "" });

			// move to first record
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				TeacherTimeTable timeTableDetails = new TeacherTimeTable();

				timeTableDetails
						.setId(cursor.getInt(cursor.getColumnIndex("_ID")));

				timeTableDetails.setTimeTableId(cursor.getInt(cursor
						.getColumnIndex("TIME_TABLE_ID")));

				timeTableDetails.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex("ORGANIZATION_ID")));

				timeTableDetails.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));

				timeTableDetails.setDivisionId(cursor.getInt(cursor
						.getColumnIndex("DIVISION_ID")));

				timeTableDetails.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));

				timeTableDetails.setPeriodStartTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_START_TIME")));

				timeTableDetails.setPeriodEndTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_END_TIME")));

				timeTableDetails.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));

				timeTableDetails.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));

				timeTableDetails.setSubjectName(cursor.getString(cursor
						.getColumnIndex("SUBJECT_NAME")));

				timeTableDetails.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));

				timeTableDetails.setStatus(cursor.getString(cursor
						.getColumnIndex("STATUS")));

				timeTableDetails.setFromDate(cursor.getString(cursor
						.getColumnIndex("FROM_DATE")));

				timeTableDetails.setToDate(cursor.getString(cursor
						.getColumnIndex("TO_DATE")));

				timeTableDetails.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));

				timeTableDetails.setUniqueId(cursor.getString(cursor
						.getColumnIndex("UNIQUE_ID")));

				timeTableDetails.setSyncStatus(cursor.getString(cursor
						.getColumnIndex("SYNC_STATUS")));

				timeTableDetailsList.add(timeTableDetails);

				cursor.moveToNext();
			} // end while

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeTableDetailsList;
	}

	/**
	 * Skips break rows with IS_BREAK=0, the same filter checkPeriodTimeDetails applies. Every
	 * selected column is mapped, including _ID, UNIQUE_ID and SYNC_STATUS.
	 */
	public ArrayList<TeacherTimeTable> getTimeTableDetailsListByTeacherIdAndDay(
			int teacherId, int dayId, int orgId) throws DbException {
		ArrayList<TeacherTimeTable> timeTableDetailsList = new ArrayList<TeacherTimeTable>();

		Cursor cursor = null;
		try {

			cursor = database
					.rawQuery(
							"SELECT " + "_ID," + "TIME_TABLE_ID,"
									+ "ORGANIZATION_ID," + "CLASS_ID,"
									+ "DIVISION_ID," + "PERIOD_DAY,"
									+ "PERIOD_START_TIME," + "PERIOD_END_TIME,"
									+ "TEACHER_ID," + "SUBJECT_ID,"
									+ "SUBJECT_NAME," + "NOTES," + "STATUS,"
									+ "FROM_DATE," + "TO_DATE," + "PERIOD_NAME,"
									+ "UNIQUE_ID,"
									+ "SYNC_STATUS "
									+ "FROM teacher_time_table "
									+ "WHERE TEACHER_ID=? AND PERIOD_DAY=? AND ORGANIZATION_ID=? AND IS_BREAK=0 "
									+ "ORDER BY PERIOD_START_TIME ASC",
							new String[] { teacherId + "", dayId + "",
									orgId + "" });

			// move to first record
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				TeacherTimeTable timeTableDetails = new TeacherTimeTable();

				timeTableDetails.setTimeTableId(cursor.getInt(cursor
						.getColumnIndex("TIME_TABLE_ID")));

				timeTableDetails.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex("ORGANIZATION_ID")));

				timeTableDetails.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));

				timeTableDetails.setDivisionId(cursor.getInt(cursor
						.getColumnIndex("DIVISION_ID")));

				timeTableDetails.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));

				timeTableDetails.setPeriodStartTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_START_TIME")));

				timeTableDetails.setPeriodEndTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_END_TIME")));

				timeTableDetails.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));

				timeTableDetails.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));

				timeTableDetails.setSubjectName(cursor.getString(cursor
						.getColumnIndex("SUBJECT_NAME")));

				timeTableDetails.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));

				timeTableDetails.setStatus(cursor.getString(cursor
						.getColumnIndex("STATUS")));

				timeTableDetails.setFromDate(cursor.getString(cursor
						.getColumnIndex("FROM_DATE")));

				timeTableDetails.setToDate(cursor.getString(cursor
						.getColumnIndex("TO_DATE")));

				timeTableDetails.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));

				timeTableDetails.setUniqueId(cursor.getString(cursor
						.getColumnIndex("UNIQUE_ID")));

				// The id is set later here than in the other readers; the order does not matter
				// because each value is read by column name.
				timeTableDetails
						.setId(cursor.getInt(cursor.getColumnIndex("_ID")));

				timeTableDetails.setSyncStatus(cursor.getString(cursor
						.getColumnIndex("SYNC_STATUS")));

				timeTableDetailsList.add(timeTableDetails);

				cursor.moveToNext();
			} // end while

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeTableDetailsList;
	}

	/**
	 * Function to get teachers time table details
	 * 
	 * @param timeTableId
	 * @param orgId
	 * @return TeacherTimeTable
	 */
	public TeacherTimeTable getTeacherTimeTableById(int timeTableId, int orgId)
			throws DbException {
		// Created before the query, so when no row matches, the caller gets this empty object
		// rather than null.
		TeacherTimeTable timeTableDetails = new TeacherTimeTable();

		Cursor cursor = null;
		try {

			cursor = database
					.rawQuery(
							"SELECT " + "TIME_TABLE_ID," + "ORGANIZATION_ID,"
									+ "CLASS_ID," + "DIVISION_ID,"
									+ "PERIOD_DAY," + "PERIOD_START_TIME,"
									+ "PERIOD_END_TIME," + "TEACHER_ID,"
									+ "SUBJECT_ID," + "SUBJECT_NAME," + "NOTES,"
									+ "STATUS," + "FROM_DATE," + "TO_DATE,"
									+ "PERIOD_NAME "
									+ "FROM teacher_time_table "
									+ "WHERE TIME_TABLE_ID=? AND ORGANIZATION_ID=?",
							new String[] { timeTableId + "", orgId + "" });

			// move to first record
			cursor.moveToFirst();

			// Every matching row overwrites the same object, so with duplicates the last row read
			// wins. For example, two rows with TIME_TABLE_ID 12 in organization 3 yield only the
			// second row's values.
			while (!cursor.isAfterLast()) {

				timeTableDetails.setTimeTableId(cursor.getInt(cursor
						.getColumnIndex("TIME_TABLE_ID")));

				timeTableDetails.setOrganizationId(cursor.getInt(cursor
						.getColumnIndex("ORGANIZATION_ID")));

				timeTableDetails.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));

				timeTableDetails.setDivisionId(cursor.getInt(cursor
						.getColumnIndex("DIVISION_ID")));

				timeTableDetails.setPeriodDay(cursor.getInt(cursor
						.getColumnIndex("PERIOD_DAY")));

				timeTableDetails.setPeriodStartTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_START_TIME")));

				timeTableDetails.setPeriodEndTime(cursor.getString(cursor
						.getColumnIndex("PERIOD_END_TIME")));

				timeTableDetails.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));

				timeTableDetails.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("SUBJECT_ID")));

				timeTableDetails.setSubjectName(cursor.getString(cursor
						.getColumnIndex("SUBJECT_NAME")));

				timeTableDetails.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));

				timeTableDetails.setStatus(cursor.getString(cursor
						.getColumnIndex("STATUS")));

				timeTableDetails.setFromDate(cursor.getString(cursor
						.getColumnIndex("FROM_DATE")));

				timeTableDetails.setToDate(cursor.getString(cursor
						.getColumnIndex("TO_DATE")));

				timeTableDetails.setPeriodName(cursor.getString(cursor
						.getColumnIndex("PERIOD_NAME")));

				cursor.moveToNext();
			} // end while

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeTableDetails;
	}

	/**
	 * Removes every row with the given TIME_TABLE_ID and returns true when at least one was
	 * removed. The id is concatenated into the where clause instead of bound.
	 */
	public boolean deleteTeacherTimeTableDetails(int timeTableId)
			throws DbException {
		boolean deleted = false;

		try {
			deleted = database.delete("teacher_time_table",
					"TIME_TABLE_ID=" + timeTableId, null) > 0;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
		return deleted;
	}

	/**
	 * Removes rows whose UNIQUE_ID is the literal 'D' and whose SYNC_STATUS is 'S'; such rows
	 * still marked "U" are kept. Returns true when any row was removed.
	 */
	public boolean deleteSyncDeleteStatus() throws DbException {
		boolean deleted = false;
		try {
			deleted = database.delete("teacher_time_table",
					"UNIQUE_ID = 'D' AND SYNC_STATUS='S' ", null) > 0;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
		return deleted;
	}

	/**
	 * Function for deleting all teacher time table.
	 * 
	 */
	public boolean deleteAllTeacherTimeTableDetails() throws Exception {

		// Unlike the other methods, failures here surface as a plain Exception, not a DbException.
		try {
			// The where clause "1" is true for every row, so the table is emptied. The deleted
			// count is ignored and the method reports true.
			database.delete("teacher_time_table", "1", null);
			return true;
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			// Only the message of the original exception is carried into the new one, after the
			// full cause has been logged.
			throw new Exception(e.getMessage());
		}
	}

}
