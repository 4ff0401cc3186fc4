/*
 * Stores and reads school notices and their per-student links in SQLite through the database
 * handle passed to the constructor. Most reads query the notice or student_notice table, walk the
 * cursor row by row into NoticeModel or StudentNoticeModel objects, and close the cursor in a
 * finally block, logging errors and returning whatever was collected so far. SYNC_STATUS moves
 * between 'U' and 'S': updateNotice(int) and updateNotice(int, int, int) write 'U',
 * getAllNoticeForServer collects 'U' rows, and updateNoticeSyncStatus writes 'S' together with the
 * server id. FILE_SYNC_STATUS follows the same two values through getAllNoticeFile and
 * updateNoticeFileSyncStatus. Table and column names come only from the two nested constant
 * classes, so a schema change must be made there and in every mapping loop that reads or writes
 * that column.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.NoticeModel;
import com.welrozo.android.model.StudentNoticeModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public method works directly on the shared database handle. Apart from the transactions
 * opened in addStudentNotice and deleteStudentNotice, each insert, update or delete commits on its
 * own.
 */
public class RTNoticeHandler {

	/**
	 * Tag passed to every Log.e call in this class, so all of its log lines can be filtered by the
	 * class name.
	 */
	public static String TAG = RTNoticeHandler.class.getSimpleName();

	/**
	 * Handle shared by every method. This class never opens or closes it, so it must stay open for
	 * as long as the handler is in use.
	 */
	SQLiteDatabase database = null;

	/**
	 * The handle is stored as given without a null check. A null handle surfaces only when a
	 * method first uses it, either as a thrown exception or as a logged error and an empty result.
	 */
	public RTNoticeHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Builds one ContentValues row from the model and inserts it into the notice table. NOTICE_ID
	 * is not put, so the id of the new row comes from the database insert, and the caller gets it
	 * back as the return value.
	 */
	public long addNotice(NoticeModel noticeModel) {

		// SCHOOL_ID , NOTICE_TYPE , HEAD , NOTICE , MEDIA_TYPE , DETAILS, URL
		// , PUBLISH_ON , FROM_DATE , TO_DATE , IS_NOTIFY , WEB_URL , DATA_TYPE
		// , NOTIFICATION_STATUS , STATUS , NOTE , CREATED_BY , CREATED_DATE ,
		// UPDATED_BY , UPDATED_DATE , SERVER_ID , FILE_SYNC_STATUS , LATITUDE
		// , LONGITUDE , FIELD1 , FIELD2 , UNIQUEID , CLASS_ID, DIVISION_ID

		ContentValues initialValues = new ContentValues();
		initialValues.put(NoticeColumns.SCHOOL_ID, noticeModel.getSchoolId());
		initialValues.put(NoticeColumns.NOTICE_TYPE, noticeModel.getNoticeType());
		initialValues.put(NoticeColumns.HEAD, noticeModel.getHead());
		initialValues.put(NoticeColumns.NOTICE, noticeModel.getNotice());
		initialValues.put(NoticeColumns.MEDIA_TYPE, noticeModel.getMediaType());
		initialValues.put(NoticeColumns.DETAILS, noticeModel.getDetails());
		initialValues.put(NoticeColumns.URL, noticeModel.getUrl());
		initialValues.put(NoticeColumns.PUBLISH_ON, noticeModel.getPublishOn());
		initialValues.put(NoticeColumns.FROM_DATE, noticeModel.getFromDate());
		initialValues.put(NoticeColumns.TO_DATE, noticeModel.getToDate());
		initialValues.put(NoticeColumns.IS_NOTIFY, noticeModel.getIsNotify());
		initialValues.put(NoticeColumns.WEB_URL, noticeModel.getWebUrl());
		initialValues.put(NoticeColumns.DATA_TYPE, noticeModel.getDataType());
		// The notice's notification status is not taken from the model. Each insert stores an
		// empty string here, and updateNotice(NoticeModel) does the same.
		initialValues.put(NoticeColumns.NOTIFICATION_STATUS, "");
		initialValues.put(NoticeColumns.STATUS, noticeModel.getStatus());
		initialValues.put(NoticeColumns.SYNC_STATUS, noticeModel.getSyncStatus());
		initialValues.put(NoticeColumns.NOTE, noticeModel.getNotes());
		initialValues.put(NoticeColumns.CREATED_BY, noticeModel.getCreatedBy());
		initialValues.put(NoticeColumns.CREATED_DATE, noticeModel.getCreatedTime());
		initialValues.put(NoticeColumns.UPDATED_BY, noticeModel.getUpdatedBy());
		initialValues.put(NoticeColumns.UPDATED_DATE, noticeModel.getUpdatedTime());
		initialValues.put(NoticeColumns.SERVER_ID, noticeModel.getServerId());
		initialValues.put(NoticeColumns.FILE_SYNC_STATUS, noticeModel.getFileSyncStatus());
		initialValues.put(NoticeColumns.LATITUDE, noticeModel.getLatitude());
		initialValues.put(NoticeColumns.LONGITUDE, noticeModel.getLongitude());
		initialValues.put(NoticeColumns.FIELD1, noticeModel.getField1());
		initialValues.put(NoticeColumns.FIELD2, noticeModel.getField2());
		// UNIQUEID is generated at insert time by RTDateUtility rather than read from the model.
		// updateNotice(NoticeModel) never writes this column, so the value set here is kept
		// through later edits.
		initialValues.put(NoticeColumns.UNIQUEID, RTDateUtility.uniqueCurrentTimeMS());
		initialValues.put(NoticeColumns.CLASS_ID, noticeModel.getClassId());
		initialValues.put(NoticeColumns.DIVISION_ID, noticeModel.getDivId());

		// SQLiteDatabase.insert returns the new row id, or -1 when SQLite rejects the row. There
		// is no try block here, so other exceptions, such as a null model, reach the caller.
		return database.insert(NoticeColumns.TABLE, null, initialValues);
	}

	/**
	 * Overwrites every editable column of the row whose _id equals the model's notice id,
	 * including the CREATED_* columns, with the model's values. It returns the number of rows
	 * changed, or -1 after a logged exception.
	 */
	public long updateNotice(NoticeModel noticeModel) {
		try {

			ContentValues args = new ContentValues();
			args.put(NoticeColumns.SCHOOL_ID, noticeModel.getSchoolId());
			args.put(NoticeColumns.NOTICE_TYPE, noticeModel.getNoticeType());
			args.put(NoticeColumns.HEAD, noticeModel.getHead());
			args.put(NoticeColumns.NOTICE, noticeModel.getNotice());
			args.put(NoticeColumns.MEDIA_TYPE, noticeModel.getMediaType());
			args.put(NoticeColumns.DETAILS, noticeModel.getDetails());
			args.put(NoticeColumns.URL, noticeModel.getUrl());
			args.put(NoticeColumns.PUBLISH_ON, noticeModel.getPublishOn());
			args.put(NoticeColumns.FROM_DATE, noticeModel.getFromDate());
			args.put(NoticeColumns.TO_DATE, noticeModel.getToDate());
			args.put(NoticeColumns.IS_NOTIFY, noticeModel.getIsNotify());
			args.put(NoticeColumns.WEB_URL, noticeModel.getWebUrl());
			args.put(NoticeColumns.DATA_TYPE, noticeModel.getDataType());
			args.put(NoticeColumns.NOTIFICATION_STATUS, "");
			args.put(NoticeColumns.STATUS, noticeModel.getStatus());
			args.put(NoticeColumns.SYNC_STATUS, noticeModel.getSyncStatus());
			args.put(NoticeColumns.NOTE, noticeModel.getNotes());
			args.put(NoticeColumns.CREATED_BY, noticeModel.getCreatedBy());
			args.put(NoticeColumns.CREATED_DATE, noticeModel.getCreatedTime());
			args.put(NoticeColumns.UPDATED_BY, noticeModel.getUpdatedBy());
			args.put(NoticeColumns.UPDATED_DATE, noticeModel.getUpdatedTime());
			args.put(NoticeColumns.SERVER_ID, noticeModel.getServerId());
			args.put(NoticeColumns.FILE_SYNC_STATUS, noticeModel.getFileSyncStatus());
			args.put(NoticeColumns.LATITUDE, noticeModel.getLatitude());
			args.put(NoticeColumns.LONGITUDE, noticeModel.getLongitude());
			args.put(NoticeColumns.FIELD1, noticeModel.getField1());
			args.put(NoticeColumns.FIELD2, noticeModel.getField2());
			// UNIQUEID and NOTICE_ID are not in the update set. The first keeps the value written
			// by addNotice, and the second is used only in the WHERE clause.
			args.put(NoticeColumns.CLASS_ID, noticeModel.getClassId());
			args.put(NoticeColumns.DIVISION_ID, noticeModel.getDivId());

			String whereClause = NoticeColumns.NOTICE_ID + " =? ";
			// The int id is turned into a string because the where arguments are bound as text.
			// Example: notice id 42 gives whereArgs {"42"}, matching the row whose _id is 42.
			String[] whereArgs = new String[] { noticeModel.getNoticeId() + "" };

			// The int count from update is widened to long. A result of 0 means no row had that
			// _id, and it is distinct from the -1 failure value.
			return database.update(NoticeColumns.TABLE, args, whereClause, whereArgs);

		} catch (Exception e) {
			Log.e(TAG, "", e);
		}

		// Reached only when the try block threw. Callers can tell -1 apart from a normal count of
		// 0.
		return -1;
	}

	/**
	 * Returns the notices created by one teacher in one school whose UPDATED_DATE lies in a range.
	 * endDate comes before startDate in the parameter list, but the query binds startDate first.
	 * The boolean chooses which single SYNC_STATUS value is read.
	 */
	public List<NoticeModel> getAllNotice(int schoolId, boolean includeSynced, String endDate, String startDate, int teacherId) {

		List<NoticeModel> noticeList = new ArrayList<NoticeModel>();

		Cursor cursor = null;

		NoticeModel noticeModel = null;

		try {

			// SCHOOL_ID , NOTICE_TYPE , HEAD , NOTICE , MEDIA_TYPE , DETAILS,
			// URL , PUBLISH_ON , FROM_DATE , TO_DATE , IS_NOTIFY , WEB_URL ,
			// DATA_TYPE , NOTIFICATION_STATUS , STATUS , NOTE , CREATED_BY ,
			// CREATED_DATE , UPDATED_BY , UPDATED_DATE , SERVER_ID ,
			// FILE_SYNC_STATUS , LATITUDE , LONGITUDE , FIELD1 , FIELD2
			// , CLASS_ID, DIVISION_ID

			String qry;

			// true selects only rows whose SYNC_STATUS is 'S', and false selects only rows with
			// 'U'. The two results never overlap. The int ids are joined into the SQL text, while
			// the two dates are bound as parameters.
			if (includeSynced) {
				qry = "SELECT * FROM " + NoticeColumns.TABLE + " WHERE " + NoticeColumns.SYNC_STATUS + " = 'S'" + " AND " + NoticeColumns.CREATED_BY + " = "
					+ teacherId + " AND " + NoticeColumns.SCHOOL_ID + " = " + schoolId + " AND " + NoticeColumns.UPDATED_DATE + " BETWEEN ? AND ?";
			} else {
				qry = "SELECT * FROM " + NoticeColumns.TABLE + " WHERE " + NoticeColumns.SYNC_STATUS + " = 'U'" + " AND " + NoticeColumns.CREATED_BY + " = "
					+ teacherId + " AND " + NoticeColumns.SCHOOL_ID + " = " + schoolId + " AND " + NoticeColumns.UPDATED_DATE + " BETWEEN ? AND ?";
			}

			// The bind order must match BETWEEN ? AND ?: startDate fills the lower bound and
			// endDate the upper. BETWEEN is inclusive at both ends, and on text values it compares
			// strings, so both dates need the same format as the stored UPDATED_DATE.
			cursor = database.rawQuery(qry, new String[] { startDate, endDate });

			// On an empty result moveToFirst leaves the cursor after the last row. The while test
			// then fails at once, and the method returns an empty list.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new NoticeModel();

				// Each column is found by name through getColumnIndex, so the mapping does not
				// depend on column order in SELECT *. This loop does not read UNIQUEID, so
				// uniqueId stays unset on these models.
				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.NOTICE_ID)));
				noticeModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SCHOOL_ID)));
				noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_TYPE)));
				noticeModel.setHead(cursor.getString(cursor.getColumnIndex(NoticeColumns.HEAD)));
				noticeModel.setNotice(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE)));
				noticeModel.setMediaType(cursor.getString(cursor.getColumnIndex(NoticeColumns.MEDIA_TYPE)));
				noticeModel.setDetails(cursor.getString(cursor.getColumnIndex(NoticeColumns.DETAILS)));
				noticeModel.setUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.URL)));
				noticeModel.setPublishOn(cursor.getString(cursor.getColumnIndex(NoticeColumns.PUBLISH_ON)));
				noticeModel.setFromDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.FROM_DATE)));
				noticeModel.setToDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.TO_DATE)));
				noticeModel.setIsNotify(cursor.getString(cursor.getColumnIndex(NoticeColumns.IS_NOTIFY)));
				noticeModel.setWebUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.WEB_URL)));
				noticeModel.setDataType(cursor.getString(cursor.getColumnIndex(NoticeColumns.DATA_TYPE)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.STATUS)));
				noticeModel.setSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.SYNC_STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.UPDATED_DATE)));
				noticeModel.setServerId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SERVER_ID)));
				noticeModel.setFileSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.FILE_SYNC_STATUS)));
				noticeModel.setLatitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LATITUDE)));
				noticeModel.setLongitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LONGITUDE)));
				noticeModel.setField1(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD1)));
				noticeModel.setField2(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD2)));
				noticeModel.setClassId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CLASS_ID)));
				noticeModel.setDivId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.DIVISION_ID)));
				// A new model is created for every row before it is added, so no list entries
				// share an object.
				noticeList.add(noticeModel);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			// Any failure, such as a bad column lookup or a null handle, is logged. The rows
			// mapped before the failure are still returned rather than an error.
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return noticeList;

	}

	/**
	 * Reads every row of the notice table with no filter and no ORDER BY, so the list follows
	 * SQLite's scan order. Unlike the filtered overload, this one also fills uniqueId.
	 */
	public List<NoticeModel> getAllNotice() {

		List<NoticeModel> noticeList = new ArrayList<NoticeModel>();

		Cursor cursor = null;

		NoticeModel noticeModel = null;

		try {

			cursor = database.query(NoticeColumns.TABLE, null, null, null, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new NoticeModel();

				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.NOTICE_ID)));
				noticeModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SCHOOL_ID)));
				noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_TYPE)));
				noticeModel.setHead(cursor.getString(cursor.getColumnIndex(NoticeColumns.HEAD)));
				noticeModel.setNotice(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE)));
				noticeModel.setMediaType(cursor.getString(cursor.getColumnIndex(NoticeColumns.MEDIA_TYPE)));
				noticeModel.setDetails(cursor.getString(cursor.getColumnIndex(NoticeColumns.DETAILS)));
				noticeModel.setUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.URL)));
				noticeModel.setPublishOn(cursor.getString(cursor.getColumnIndex(NoticeColumns.PUBLISH_ON)));
				noticeModel.setFromDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.FROM_DATE)));
				noticeModel.setToDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.TO_DATE)));
				noticeModel.setIsNotify(cursor.getString(cursor.getColumnIndex(NoticeColumns.IS_NOTIFY)));
				noticeModel.setWebUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.WEB_URL)));
				noticeModel.setDataType(cursor.getString(cursor.getColumnIndex(NoticeColumns.DATA_TYPE)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.STATUS)));
				noticeModel.setSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.SYNC_STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.UPDATED_DATE)));
				noticeModel.setServerId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SERVER_ID)));
				noticeModel.setFileSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.FILE_SYNC_STATUS)));
				noticeModel.setLatitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LATITUDE)));
				noticeModel.setLongitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LONGITUDE)));
				noticeModel.setField1(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD1)));
				noticeModel.setField2(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD2)));
				// UNIQUEID is read as a long to match the value generated by addNotice.
				noticeModel.setUniqueId(cursor.getLong(cursor.getColumnIndex(NoticeColumns.UNIQUEID)));
				noticeModel.setClassId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CLASS_ID)));
				noticeModel.setDivId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.DIVISION_ID)));
				noticeList.add(noticeModel);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return noticeList;

	}

	/**
	 * Reports whether at least one notice has SYNC_STATUS 'U'. Unlike most methods here, it turns
	 * a failure into a DbException instead of logging it.
	 */
	public boolean isNoticeUnsync() throws DbException {

		Cursor cursor = null;
		try {
			String selection = NoticeColumns.SYNC_STATUS + "=?";
			String[] selectionArgs = { "U" };
			cursor = database.query(NoticeColumns.TABLE, null, selection, selectionArgs, null, null, null);
			// Only the row count is used. The query still selects every column of the matching
			// rows, but none of them is read.
			if (cursor.getCount() > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// Only the message of the original exception is passed on, so its type and stack trace
			// are not kept in the DbException. The finally block still closes the cursor before
			// the exception leaves.
			throw new DbException(e.getMessage());
		} finally {

			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * Returns one teacher's notices in one school, both 'U' and 'S' rows, keeping only those whose
	 * TO_DATE has not passed. Rows whose TO_DATE cannot be parsed are also kept.
	 */
	public List<NoticeModel> getNoticeByTeacherId(int teacherId, int schoolId) {

		List<NoticeModel> noticeList = new ArrayList<NoticeModel>();

		Cursor cursor = null;

		NoticeModel noticeModel = null;

		// The current date is taken once before the loop, so every row is compared against the
		// same value even if the scan crosses midnight.
		Date currentDate = RTDateUtility.getCurrentDate();

		try {

			// Both ids are bound as strings through the where arguments. Example: teacher 7 and
			// school 3 give {"7", "3"}.
			cursor = database.query(NoticeColumns.TABLE, null, NoticeColumns.CREATED_BY + " = ? AND " + NoticeColumns.SCHOOL_ID + " = ?", new String[] {
				teacherId + "", schoolId + "" }, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new NoticeModel();

				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.NOTICE_ID)));
				noticeModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SCHOOL_ID)));
				noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_TYPE)));
				noticeModel.setHead(cursor.getString(cursor.getColumnIndex(NoticeColumns.HEAD)));
				noticeModel.setNotice(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE)));
				noticeModel.setMediaType(cursor.getString(cursor.getColumnIndex(NoticeColumns.MEDIA_TYPE)));
				noticeModel.setDetails(cursor.getString(cursor.getColumnIndex(NoticeColumns.DETAILS)));
				noticeModel.setUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.URL)));
				noticeModel.setPublishOn(cursor.getString(cursor.getColumnIndex(NoticeColumns.PUBLISH_ON)));
				noticeModel.setFromDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.FROM_DATE)));
				noticeModel.setToDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.TO_DATE)));
				noticeModel.setIsNotify(cursor.getString(cursor.getColumnIndex(NoticeColumns.IS_NOTIFY)));
				noticeModel.setWebUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.WEB_URL)));
				noticeModel.setDataType(cursor.getString(cursor.getColumnIndex(NoticeColumns.DATA_TYPE)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.STATUS)));
				noticeModel.setSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.SYNC_STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.UPDATED_DATE)));
				noticeModel.setServerId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SERVER_ID)));
				noticeModel.setFileSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.FILE_SYNC_STATUS)));
				noticeModel.setLatitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LATITUDE)));
				noticeModel.setLongitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LONGITUDE)));
				noticeModel.setField1(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD1)));
				noticeModel.setField2(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD2)));
				noticeModel.setUniqueId(cursor.getLong(cursor.getColumnIndex(NoticeColumns.UNIQUEID)));
				noticeModel.setClassId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CLASS_ID)));
				noticeModel.setDivId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.DIVISION_ID)));

				// Inner try so that a TO_DATE that fails to parse affects only this row and does
				// not end the scan through the outer catch.
				try {

					Date expireDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(noticeModel.getToDate());
					// java.util.Date.compareTo returns -1, 0 or 1, so the test keeps the row
					// unless TO_DATE is before the current date. Example: if TO_DATE parses to the
					// same instant as currentDate, compareTo gives 0 and the notice is kept; an
					// earlier TO_DATE gives -1 and the notice is dropped.
					if (-1 != expireDate.compareTo(currentDate)) {
						// keep notices that have not expired yet
						noticeList.add(noticeModel);
					}

				} catch (Exception e) {
					// A parse failure, such as a null or badly formatted TO_DATE, is logged with
					// only the exception message. The notice is then kept, not dropped.
					Log.e(TAG, "========================== " + TAG + " ==========================\n" + e.getMessage());
					noticeList.add(noticeModel);
				}
				// The cursor advances whether the row was kept, dropped or failed to parse, so
				// each row is visited once.
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return noticeList;

	}

	/**
	 * Same expiry filter as getNoticeByTeacherId, but the rows are selected by class id, division
	 * id and creating teacher instead of by teacher and school.
	 */
	public List<NoticeModel> getNoticeByClassId(int classId, int divisionId, int teacherId) {

		List<NoticeModel> noticeList = new ArrayList<NoticeModel>();

		Cursor cursor = null;

		NoticeModel noticeModel = null;

		Date currentDate = RTDateUtility.getCurrentDate();

		try {

			// All three conditions must match. The three ints are bound as strings in the same
			// order as the placeholders: class id, division id, teacher id.
			cursor = database.query(NoticeColumns.TABLE, null, NoticeColumns.CLASS_ID + " = ? AND " + NoticeColumns.DIVISION_ID + " = ? AND " + NoticeColumns.CREATED_BY
				+ " = ?", new String[] { classId + "", divisionId + "", teacherId + "" }, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new NoticeModel();

				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.NOTICE_ID)));
				noticeModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SCHOOL_ID)));
				noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_TYPE)));
				noticeModel.setHead(cursor.getString(cursor.getColumnIndex(NoticeColumns.HEAD)));
				noticeModel.setNotice(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE)));
				noticeModel.setMediaType(cursor.getString(cursor.getColumnIndex(NoticeColumns.MEDIA_TYPE)));
				noticeModel.setDetails(cursor.getString(cursor.getColumnIndex(NoticeColumns.DETAILS)));
				noticeModel.setUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.URL)));
				noticeModel.setPublishOn(cursor.getString(cursor.getColumnIndex(NoticeColumns.PUBLISH_ON)));
				noticeModel.setFromDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.FROM_DATE)));
				noticeModel.setToDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.TO_DATE)));
				noticeModel.setIsNotify(cursor.getString(cursor.getColumnIndex(NoticeColumns.IS_NOTIFY)));
				noticeModel.setWebUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.WEB_URL)));
				noticeModel.setDataType(cursor.getString(cursor.getColumnIndex(NoticeColumns.DATA_TYPE)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.STATUS)));
				noticeModel.setSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.SYNC_STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.UPDATED_DATE)));
				noticeModel.setServerId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SERVER_ID)));
				noticeModel.setFileSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.FILE_SYNC_STATUS)));
				noticeModel.setLatitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LATITUDE)));
				noticeModel.setLongitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LONGITUDE)));
				noticeModel.setField1(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD1)));
				noticeModel.setField2(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD2)));
				noticeModel.setUniqueId(cursor.getLong(cursor.getColumnIndex(NoticeColumns.UNIQUEID)));
				noticeModel.setClassId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CLASS_ID)));
				noticeModel.setDivId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.DIVISION_ID)));

				try {

					Date expireDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(noticeModel.getToDate());
					// A TO_DATE on or after currentDate keeps the row, and a parse failure in the
					// catch below keeps it too, as in getNoticeByTeacherId.
					if (-1 != expireDate.compareTo(currentDate)) {
						// keep notices that have not expired yet
						noticeList.add(noticeModel);
					}

				} catch (Exception e) {
					Log.e(TAG, "========================== " + TAG + " ==========================\n" + e.getMessage());
					noticeList.add(noticeModel);
				}
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return noticeList;
	}

	/**
	 * Returns every notice of one division, whichever teacher or school created it, with the same
	 * expiry filter and the same keep-on-parse-failure rule as the other by-id reads.
	 */
	public List<NoticeModel> getNoticeByDivisionId(int divisionId) {

		Date currentDate = RTDateUtility.getCurrentDate();

		List<NoticeModel> noticeList = new ArrayList<NoticeModel>();

		Cursor cursor = null;

		NoticeModel noticeModel = null;

		try {

			// Only DIVISION_ID is tested, so notices from different classes that share a division
			// id all match.
			cursor = database.query(NoticeColumns.TABLE, null, NoticeColumns.DIVISION_ID + " = ? ", new String[] { divisionId + "" }, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new NoticeModel();

				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.NOTICE_ID)));
				noticeModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SCHOOL_ID)));
				noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_TYPE)));
				noticeModel.setHead(cursor.getString(cursor.getColumnIndex(NoticeColumns.HEAD)));
				noticeModel.setNotice(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE)));
				noticeModel.setMediaType(cursor.getString(cursor.getColumnIndex(NoticeColumns.MEDIA_TYPE)));
				noticeModel.setDetails(cursor.getString(cursor.getColumnIndex(NoticeColumns.DETAILS)));
				noticeModel.setUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.URL)));
				noticeModel.setPublishOn(cursor.getString(cursor.getColumnIndex(NoticeColumns.PUBLISH_ON)));
				noticeModel.setFromDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.FROM_DATE)));
				noticeModel.setToDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.TO_DATE)));
				noticeModel.setIsNotify(cursor.getString(cursor.getColumnIndex(NoticeColumns.IS_NOTIFY)));
				noticeModel.setWebUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.WEB_URL)));
				noticeModel.setDataType(cursor.getString(cursor.getColumnIndex(NoticeColumns.DATA_TYPE)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.STATUS)));
				noticeModel.setSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.SYNC_STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.UPDATED_DATE)));
				noticeModel.setServerId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SERVER_ID)));
				noticeModel.setFileSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.FILE_SYNC_STATUS)));
				noticeModel.setLatitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LATITUDE)));
				noticeModel.setLongitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LONGITUDE)));
				noticeModel.setField1(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD1)));
				noticeModel.setField2(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD2)));
				noticeModel.setUniqueId(cursor.getLong(cursor.getColumnIndex(NoticeColumns.UNIQUEID)));
				noticeModel.setClassId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CLASS_ID)));
				noticeModel.setDivId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.DIVISION_ID)));

				try {

					Date expireDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(noticeModel.getToDate());
					// The row is dropped only when compareTo returns -1, that is, when TO_DATE is
					// strictly before the current date.
					if (-1 != expireDate.compareTo(currentDate)) {
						// keep notices that have not expired yet
						noticeList.add(noticeModel);
					}

				} catch (Exception e) {
					Log.e(TAG, "========================== " + TAG + " ==========================\n" + e.getMessage());
					noticeList.add(noticeModel);
				}
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return noticeList;

	}

	/**
	 * Returns the open cursor itself instead of a list. The caller owns it and must close it,
	 * because this method keeps no reference to it.
	 */
	public Cursor getNoticeCursorTeacherId(int teacherId) {

		return database.query(NoticeColumns.TABLE, null, NoticeColumns.CREATED_BY + "=?", new String[] { teacherId + "" }, null, null, null, null);
	}

	/**
	 * Looks up one notice by its _id and maps it the same way as the list reads. The result is
	 * null when no row matches or when the query itself fails.
	 */
	public NoticeModel getNoticeById(int noticeId) {

		Cursor cursor = null;

		NoticeModel noticeModel = null;

		try {

			cursor = database.query(NoticeColumns.TABLE, null, NoticeColumns.NOTICE_ID + " = ? ", new String[] { noticeId + "" }, null, null, null, null);

			cursor.moveToFirst();

			// The loop is written for many rows. With more than one row, each one replaces
			// noticeModel, so the last row read is returned.
			while (!cursor.isAfterLast()) {

				noticeModel = new NoticeModel();

				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.NOTICE_ID)));
				noticeModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SCHOOL_ID)));
				noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_TYPE)));
				noticeModel.setHead(cursor.getString(cursor.getColumnIndex(NoticeColumns.HEAD)));
				noticeModel.setNotice(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE)));
				noticeModel.setMediaType(cursor.getString(cursor.getColumnIndex(NoticeColumns.MEDIA_TYPE)));
				noticeModel.setDetails(cursor.getString(cursor.getColumnIndex(NoticeColumns.DETAILS)));
				noticeModel.setUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.URL)));
				noticeModel.setPublishOn(cursor.getString(cursor.getColumnIndex(NoticeColumns.PUBLISH_ON)));
				noticeModel.setFromDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.FROM_DATE)));
				noticeModel.setToDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.TO_DATE)));
				noticeModel.setIsNotify(cursor.getString(cursor.getColumnIndex(NoticeColumns.IS_NOTIFY)));
				noticeModel.setWebUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.WEB_URL)));
				noticeModel.setDataType(cursor.getString(cursor.getColumnIndex(NoticeColumns.DATA_TYPE)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.STATUS)));
				noticeModel.setSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.SYNC_STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.UPDATED_DATE)));
				noticeModel.setServerId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SERVER_ID)));
				noticeModel.setFileSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.FILE_SYNC_STATUS)));
				noticeModel.setLatitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LATITUDE)));
				noticeModel.setLongitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LONGITUDE)));
				noticeModel.setField1(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD1)));
				noticeModel.setField2(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD2)));
				noticeModel.setUniqueId(cursor.getLong(cursor.getColumnIndex(NoticeColumns.UNIQUEID)));
				noticeModel.setClassId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CLASS_ID)));
				noticeModel.setDivId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.DIVISION_ID)));
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// May be null. Callers must check before using the result.
		return noticeModel;

	}

	/**
	 * Table and column names for the student_notice table, which links a notice to individual
	 * students by STUDENT_ADMIT_ID.
	 */
	class StudentNoticeColumns {

		public static final String TABLE = "student_notice";

		public static final String STUDENT_NOTICE_ID = "STUDENT_NOTICE_ID";
		public static final String NOTICE_ID = "NOTICE_ID";
		public static final String STUDENT_ADMIT_ID = "STUDENT_ADMIT_ID";
		public static final String NOTIFICATION_STATUS = "NOTIFICATION_STATUS";
		public static final String STATUS = "STATUS";
		public static final String NOTE = "NOTE";
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_DATE = "CREATED_DATE";
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_DATE = "UPDATED_DATE";

		/**
		 * All ten columns joined with commas. It is passed as one projection entry, and SQLite
		 * reads the commas inside it as separate columns.
		 */
		public static final String GET_ALL_COLUMNS = STUDENT_NOTICE_ID + " , " + NOTICE_ID + " , " + STUDENT_ADMIT_ID + " , " + NOTIFICATION_STATUS + " , " + STATUS
			+ " , " + NOTE + " , " + CREATED_BY + " , " + CREATED_DATE + " , " + UPDATED_BY + " , " + UPDATED_DATE;

		/**
		 * The nine columns that addStudentNotice writes. STUDENT_NOTICE_ID is left out, so it is
		 * not supplied by the insert.
		 */
		public static final String SET_ALL_COLUMNS = NOTICE_ID + " , " + STUDENT_ADMIT_ID + " , " + NOTIFICATION_STATUS + " , " + STATUS + " , " + NOTE + " , "
			+ CREATED_BY + " , " + CREATED_DATE + " , " + UPDATED_BY + " , " + UPDATED_DATE;

		/**
		 * Ten markers, matching the ten names in GET_ALL_COLUMNS. No method here uses it.
		 */
		public static final String GET_QUESTION_MARK = "?,?,?,?,?,?,?,?,?,?";
		/**
		 * Nine markers, one per name in SET_ALL_COLUMNS. The two counts must change together, and
		 * the bind indexes 1 to 9 in addStudentNotice must follow the same order.
		 */
		public static final String SET_QUESTION_MARK = "?,?,?,?,?,?,?,?,?";
	}

	/**
	 * Table and column names for the notice table. Every read, insert and update in the outer
	 * class refers to columns only through these constants.
	 */
	public class NoticeColumns {

		public static final String TABLE = "notice";

		/**
		 * The primary id column is named _id, which is the name Android's cursor adapters look
		 * for. NOTICE_ID is only the Java-side constant.
		 */
		public static final String NOTICE_ID = "_id";
		public static final String SCHOOL_ID = "SCHOOL_ID";
		public static final String NOTICE_TYPE = "NOTICE_TYPE";
		public static final String HEAD = "HEAD";
		public static final String NOTICE = "NOTICE";
		public static final String MEDIA_TYPE = "MEDIA_TYPE";
		public static final String DETAILS = "DETAILS";
		public static final String URL = "URL";
		public static final String PUBLISH_ON = "PUBLISH_ON";
		public static final String FROM_DATE = "FROM_DATE";
		public static final String TO_DATE = "TO_DATE";
		public static final String IS_NOTIFY = "IS_NOTIFY";
		public static final String WEB_URL = "WEB_URL";
		public static final String DATA_TYPE = "DATA_TYPE";
		public static final String STATUS = "STATUS";
		public static final String SYNC_STATUS = "SYNC_STATUS";
		public static final String NOTE = "NOTE";
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_DATE = "CREATED_DATE";
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_DATE = "UPDATED_DATE";
		public static final String NOTIFICATION_STATUS = "NOTIFICATION_STATUS";
		public static final String SERVER_ID = "SERVER_ID";
		public static final String FILE_SYNC_STATUS = "FILE_SYNC_STATUS";
		public static final String LATITUDE = "LATITUDE";
		public static final String LONGITUDE = "LONGITUDE";
		public static final String FIELD1 = "FIELD1";
		public static final String FIELD2 = "FIELD2";
		public static final String UNIQUEID = "UNIQUEID";
		public static final String CLASS_ID = "CLASS_ID";
		public static final String DIVISION_ID = "DIVISION_ID";
	}

	/**
	 * Writes every model as a student_notice row and marks each linked notice 'U', all inside one
	 * transaction. It returns false if any step threw.
	 */
	public boolean addStudentNotice(List<StudentNoticeModel> models) {
		boolean b = true;

		try {

			// The transaction covers both the link inserts and the per-row notice updates, so
			// either all of them are kept or none are.
			database.beginTransaction();

			// The statement is compiled once and reused for each model. INSERT OR REPLACE makes
			// SQLite delete any existing row that conflicts on a unique constraint before
			// inserting the new one.
			SQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO " + StudentNoticeColumns.TABLE + "(" + StudentNoticeColumns.SET_ALL_COLUMNS
				+ ")" + "VALUES (" + StudentNoticeColumns.SET_QUESTION_MARK + ");");

			// Every iteration rebinds all nine parameters, so no value carries over from the
			// previous model. An empty list inserts nothing and still commits.
			for (StudentNoticeModel model : models) {
				statement.bindLong(1, model.getNoticeId());
				statement.bindLong(2, model.getStudentAdmitId());
				// The link's notification status is stored as an empty string for every row.
				// bindString throws on a null argument, so a null status, note or time in any
				// model aborts the whole batch.
				statement.bindString(3, "");
				statement.bindString(4, model.getStatus());
				statement.bindString(5, model.getNotes());
				statement.bindLong(6, model.getCreatedBy());
				statement.bindString(7, model.getCreatedTime());
				statement.bindLong(8, model.getUpdatedBy());
				statement.bindString(9, model.getUpdatedTime());
				// Sets the parent notice's SYNC_STATUS to 'U' inside the same transaction. A
				// notice with many links is updated once per link, which gives the same result
				// each time.
				updateNotice(model.getNoticeId());
				statement.execute();
			}
			// Reached only after every model was written. Without this call, endTransaction in the
			// finally block rolls everything back.
			database.setTransactionSuccessful();

		} catch (Exception e) {
			b = false;
			Log.e(TAG, "", e);
		} finally {
			// The transaction is marked successful only when every row was written. After a caught
			// exception it is rolled back, so no link or flag from this call is kept.
			database.endTransaction();
		}

		return b;
	}

	/**
	 * Same batch insert as the single-argument overload, but no notice is updated per row. Instead
	 * one notice is given the class id and division id after the transaction ends.
	 */
	public boolean addStudentNotice(List<StudentNoticeModel> models, int classId, int division) {
		boolean b = true;

		// Holds the notice id of the last model processed, and only that id reaches the update in
		// the finally block. With an empty list it stays 0, so the update targets _id 0.
		int tempNoticeId = 0;
		try {

			database.beginTransaction();

			SQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO " + StudentNoticeColumns.TABLE + "(" + StudentNoticeColumns.SET_ALL_COLUMNS
				+ ")" + "VALUES (" + StudentNoticeColumns.SET_QUESTION_MARK + ");");

			for (StudentNoticeModel model : models) {
				// Taken before the bind calls, so even if this model's insert throws, the update
				// in finally uses its notice id.
				tempNoticeId = model.getNoticeId();
				statement.bindLong(1, model.getNoticeId());
				statement.bindLong(2, model.getStudentAdmitId());
				statement.bindString(3, "");
				statement.bindString(4, model.getStatus());
				statement.bindString(5, model.getNotes());
				statement.bindLong(6, model.getCreatedBy());
				statement.bindString(7, model.getCreatedTime());
				statement.bindLong(8, model.getUpdatedBy());
				statement.bindString(9, model.getUpdatedTime());
				statement.execute();
			}
			database.setTransactionSuccessful();

		} catch (Exception e) {
			b = false;
			Log.e(TAG, "", e);
		} finally {
			// The transaction is closed before the notice update, so that update commits on its
			// own and runs even after the inserts were rolled back.
			database.endTransaction();
			// The return value is false if the inserts above failed or if this update failed.
			b = updateNotice(tempNoticeId, classId, division) && b;
			// Logged at error level whatever the outcome. The message carries the combined result
			// b.
			Log.e(TAG, "status of updation for class id & division id " + b);
		}

		return b;
	}

	/**
	 * Sets SYNC_STATUS to 'U' on one notice. It returns true whenever the update call did not
	 * throw, even if no row had that _id.
	 */
	public boolean updateNotice(int noticeId) {

		boolean b = false;
		try {

			ContentValues args = new ContentValues();
			args.put(NoticeColumns.SYNC_STATUS, "U");

			String whereClause = NoticeColumns.NOTICE_ID + " =? ";
			String[] whereArgs = new String[] { noticeId + "" };

			// The changed-row count is ignored. Callers cannot tell a missing notice from a
			// successful update.
			database.update(NoticeColumns.TABLE, args, whereClause, whereArgs);

			b = true;

		} catch (Exception e) {
			Log.e(TAG, "", e);
		}

		return b;

	}

	/**
	 * Sets SYNC_STATUS to 'U' and stores the class id and division id on one notice. As with the
	 * one-argument form, true only means no exception was thrown.
	 */
	public boolean updateNotice(int noticeId, int classId, int divisionId) {

		boolean b = false;
		try {

			ContentValues args = new ContentValues();
			args.put(NoticeColumns.SYNC_STATUS, "U");
			args.put(NoticeColumns.CLASS_ID, classId);
			args.put(NoticeColumns.DIVISION_ID, divisionId);

			String whereClause = NoticeColumns.NOTICE_ID + " =? ";
			String[] whereArgs = new String[] { noticeId + "" };

			database.update(NoticeColumns.TABLE, args, whereClause, whereArgs);

			b = true;

		} catch (Exception e) {
			Log.e(TAG, "", e);
		}

		return b;

	}

	/**
	 * Deletes the student_notice links named by the models, matching on NOTICE_ID and
	 * STUDENT_ADMIT_ID together, inside one transaction.
	 */
	public boolean deleteStudentNotice(List<StudentNoticeModel> list) {

		boolean b = false;

		try {

			database.beginTransaction();

			// A null or empty list skips the deletes entirely, and the method still returns true.
			if (list != null && !list.isEmpty()) {

				try {

					for (int i = 0; i < list.size(); i++) {

						StudentNoticeModel model = list.get(i);
						// Each model removes only the links with its own notice id and admit id
						// pair. A pair with no row deletes nothing and raises no error.
						database.delete(StudentNoticeColumns.TABLE, StudentNoticeColumns.NOTICE_ID + "=? AND " + StudentNoticeColumns.STUDENT_ADMIT_ID + "=?",
							new String[] { model.getNoticeId() + "", model.getStudentAdmitId() + "" });
					}

				} catch (Exception e) {
					Log.e(TAG, "", e);
					// Returning here still runs the outer finally block before the caller gets
					// false.
					return b;
				}
			}

			// Reached only when the list was empty or every delete finished without throwing.
			b = true;

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			// This finally runs on every path, including the early return above, so the
			// transaction is marked successful and then closed each time.
			database.setTransactionSuccessful();
			database.endTransaction();
		}

		return b;

	}

	/**
	 * Returns every student link for one notice. STUDENT_NOTICE_ID is filled from the table, and
	 * an empty list means the notice has no links or the query failed.
	 */
	public List<StudentNoticeModel> getAllStudentNoticeByNoticeId(int noticeId) {

		List<StudentNoticeModel> studentNoticeList = new ArrayList<StudentNoticeModel>();

		Cursor cursor = null;

		StudentNoticeModel noticeModel = null;

		try {

			// STUDENT_NOTICE_ID , NOTICE_ID , STUDENT_ADMIT_ID , NOTIFICATION_STATUS , STATUS , NOTE , CREATED_BY , CREATED_DATE , UPDATED_BY , UPDATED_DATE
			cursor = database.query(StudentNoticeColumns.TABLE, new String[] { StudentNoticeColumns.GET_ALL_COLUMNS }, StudentNoticeColumns.NOTICE_ID + "=?  ",
				new String[] { noticeId + "" }, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new StudentNoticeModel();

				// NOTIFICATION_STATUS is in the projection but is not copied to the model, so that
				// field stays unset on these objects.
				noticeModel.setStudentNoticeId(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.STUDENT_NOTICE_ID)));
				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.NOTICE_ID)));
				noticeModel.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.STUDENT_ADMIT_ID)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(StudentNoticeColumns.STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(StudentNoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(StudentNoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(StudentNoticeColumns.UPDATED_DATE)));

				studentNoticeList.add(noticeModel);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return studentNoticeList;

	}

	/**
	 * Reads the same rows in the same way as getAllStudentNoticeByNoticeId. getAllNoticeForServer
	 * calls it to attach the links to each 'Private' notice.
	 */
	public List<StudentNoticeModel> getAllStudentNoticeByNoticeIdForServer(int noticeId) {

		List<StudentNoticeModel> studentNoticeList = new ArrayList<StudentNoticeModel>();

		Cursor cursor = null;

		StudentNoticeModel noticeModel = null;

		try {

			// STUDENT_NOTICE_ID , NOTICE_ID , STUDENT_ADMIT_ID , NOTIFICATION_STATUS , STATUS , NOTE , CREATED_BY , CREATED_DATE , UPDATED_BY , UPDATED_DATE
			cursor = database.query(StudentNoticeColumns.TABLE, new String[] { StudentNoticeColumns.GET_ALL_COLUMNS }, StudentNoticeColumns.NOTICE_ID + "=? ",
				new String[] { noticeId + "" }, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new StudentNoticeModel();

				// The column indexes are looked up by name on every row. The projection string
				// fixes which columns exist but not the order the code relies on.
				noticeModel.setStudentNoticeId(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.STUDENT_NOTICE_ID)));
				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.NOTICE_ID)));
				noticeModel.setStudentAdmitId(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.STUDENT_ADMIT_ID)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(StudentNoticeColumns.STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(StudentNoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(StudentNoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(StudentNoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(StudentNoticeColumns.UPDATED_DATE)));

				studentNoticeList.add(noticeModel);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return studentNoticeList;

	}

	/**
	 * Collects every notice with SYNC_STATUS 'U'. 'Private' notices are returned only when they
	 * have at least one student link, and those links are attached to the model.
	 */
	public List<NoticeModel> getAllNoticeForServer() {

		List<NoticeModel> noticeList = new ArrayList<NoticeModel>();

		Cursor cursor = null;

		NoticeModel noticeModel = null;

		try {

			// Selects only 'U' rows, so notices already marked 'S' by updateNoticeSyncStatus are
			// not sent again.
			cursor = database.query(NoticeColumns.TABLE, null, NoticeColumns.SYNC_STATUS + " = ? ", new String[] { "U" }, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new NoticeModel();

				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.NOTICE_ID)));
				noticeModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SCHOOL_ID)));
				noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_TYPE)));
				noticeModel.setHead(cursor.getString(cursor.getColumnIndex(NoticeColumns.HEAD)));
				noticeModel.setNotice(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE)));
				noticeModel.setMediaType(cursor.getString(cursor.getColumnIndex(NoticeColumns.MEDIA_TYPE)));
				noticeModel.setDetails(cursor.getString(cursor.getColumnIndex(NoticeColumns.DETAILS)));
				noticeModel.setUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.URL)));
				noticeModel.setPublishOn(cursor.getString(cursor.getColumnIndex(NoticeColumns.PUBLISH_ON)));
				noticeModel.setFromDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.FROM_DATE)));
				noticeModel.setToDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.TO_DATE)));
				noticeModel.setIsNotify(cursor.getString(cursor.getColumnIndex(NoticeColumns.IS_NOTIFY)));
				noticeModel.setWebUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.WEB_URL)));
				noticeModel.setDataType(cursor.getString(cursor.getColumnIndex(NoticeColumns.DATA_TYPE)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.STATUS)));
				noticeModel.setSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.SYNC_STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.UPDATED_DATE)));
				noticeModel.setServerId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SERVER_ID)));
				// FILE_SYNC_STATUS is not read in this loop, so that field stays unset on these
				// models.
				noticeModel.setLatitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LATITUDE)));
				noticeModel.setLongitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LONGITUDE)));
				noticeModel.setField1(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD1)));
				noticeModel.setField2(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD2)));
				noticeModel.setUniqueId(cursor.getLong(cursor.getColumnIndex(NoticeColumns.UNIQUEID)));
				noticeModel.setClassId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CLASS_ID)));
				noticeModel.setDivId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.DIVISION_ID)));
				// equals is called on the stored type, so a null NOTICE_TYPE throws here. The
				// outer catch then ends the scan and returns the notices gathered so far.
				if (noticeModel.getNoticeType().equals("Private")) {
					// Opens a second cursor on student_notice while this cursor is still open.
					// That inner query logs its own errors and returns an empty list, which leaves
					// this notice out.
					List<StudentNoticeModel> models = getAllStudentNoticeByNoticeIdForServer(noticeModel.getNoticeId());
					if (models != null && !models.isEmpty()) {
						noticeModel.setStudentNoticeModels(models);
						noticeList.add(noticeModel);
					}
				} else {
					noticeList.add(noticeModel);
				}

				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return noticeList;

	}

	/**
	 * Marks each listed notice as 'S' and stores the server id the model carries, one
	 * autocommitted update per notice and without a transaction.
	 */
	public boolean updateNoticeSyncStatus(List<NoticeModel> listNoticeModels) {

		boolean b = false;
		try {

			for (NoticeModel noticeModel : listNoticeModels) {
				// Null entries are skipped. A null list throws at the for-each and returns false.
				if (noticeModel != null) {

					ContentValues args = new ContentValues();

					args.put(NoticeColumns.SERVER_ID, noticeModel.getServerId());
					// SERVER_ID and SYNC_STATUS are written together, so a row marked 'S' also
					// holds the server id it was sent with.
					args.put(NoticeColumns.SYNC_STATUS, "S");

					String whereClause = NoticeColumns.NOTICE_ID + " =? ";
					String[] whereArgs = new String[] { noticeModel.getNoticeId() + "" };

					database.update(NoticeColumns.TABLE, args, whereClause, whereArgs);
				}
			}

			// true only means no update threw. If an update throws partway through, the rows
			// updated before it stay changed while the method returns false.
			b = true;
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}

		return b;
	}

	/**
	 * Deletes the notice row and then its student links. The links are removed in a separate
	 * autocommitted call, not in a shared transaction.
	 */
	public boolean deleteNotice(int noticeId) {

		boolean b = true;

		try {

			// If this delete throws, the link delete below is skipped and false is returned.
			database.delete(NoticeColumns.TABLE, NoticeColumns.NOTICE_ID + "=?", new String[] { noticeId + "" });
			// This call catches its own exceptions and its boolean result is not checked, so the
			// return value reflects only the notice delete.
			deleteStudentNoticeByNoticeId(noticeId);

		} catch (Exception e) {
			Log.e(TAG, "", e);
			b = false;
		}

		return b;

	}

	/**
	 * Removes every student link of one notice. It returns true unless the delete threw, even if
	 * no row matched.
	 */
	public boolean deleteStudentNoticeByNoticeId(int noticeId) {

		boolean b = true;

		try {

			// Only NOTICE_ID is matched, so all links of the notice go at once, whatever their
			// STUDENT_ADMIT_ID.
			database.delete(StudentNoticeColumns.TABLE, StudentNoticeColumns.NOTICE_ID + "=?", new String[] { noticeId + "" });

		} catch (Exception e) {
			Log.e(TAG, "", e);
			b = false;
		}

		return b;

	}

	/**
	 * Returns the notices whose files are not synced yet.
	 * 
	 * */
	public List<NoticeModel> getAllNoticeFile() {

		List<NoticeModel> noticeList = new ArrayList<NoticeModel>();

		Cursor cursor = null;

		NoticeModel noticeModel = null;

		try {

			// FILE_SYNC_STATUS is tested on its own, so a notice can appear here whatever its
			// SYNC_STATUS is.
			cursor = database.query(NoticeColumns.TABLE, null, NoticeColumns.FILE_SYNC_STATUS + " = ? ", new String[] { "U" }, null, null, null, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				noticeModel = new NoticeModel();

				noticeModel.setNoticeId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.NOTICE_ID)));
				noticeModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SCHOOL_ID)));
				noticeModel.setNoticeType(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_TYPE)));
				noticeModel.setHead(cursor.getString(cursor.getColumnIndex(NoticeColumns.HEAD)));
				noticeModel.setNotice(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE)));
				noticeModel.setMediaType(cursor.getString(cursor.getColumnIndex(NoticeColumns.MEDIA_TYPE)));
				noticeModel.setDetails(cursor.getString(cursor.getColumnIndex(NoticeColumns.DETAILS)));
				noticeModel.setUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.URL)));
				noticeModel.setPublishOn(cursor.getString(cursor.getColumnIndex(NoticeColumns.PUBLISH_ON)));
				noticeModel.setFromDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.FROM_DATE)));
				noticeModel.setToDate(cursor.getString(cursor.getColumnIndex(NoticeColumns.TO_DATE)));
				noticeModel.setIsNotify(cursor.getString(cursor.getColumnIndex(NoticeColumns.IS_NOTIFY)));
				noticeModel.setWebUrl(cursor.getString(cursor.getColumnIndex(NoticeColumns.WEB_URL)));
				noticeModel.setDataType(cursor.getString(cursor.getColumnIndex(NoticeColumns.DATA_TYPE)));
				noticeModel.setStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.STATUS)));
				noticeModel.setSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.SYNC_STATUS)));
				noticeModel.setNotes(cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTE)));
				noticeModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CREATED_BY)));
				noticeModel.setCreatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.CREATED_DATE)));
				noticeModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(NoticeColumns.UPDATED_BY)));
				noticeModel.setUpdatedTime(cursor.getString(cursor.getColumnIndex(NoticeColumns.UPDATED_DATE)));
				noticeModel.setServerId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.SERVER_ID)));
				noticeModel.setFileSyncStatus(cursor.getString(cursor.getColumnIndex(NoticeColumns.FILE_SYNC_STATUS)));
				noticeModel.setLatitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LATITUDE)));
				noticeModel.setLongitude(cursor.getString(cursor.getColumnIndex(NoticeColumns.LONGITUDE)));
				noticeModel.setField1(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD1)));
				noticeModel.setField2(cursor.getString(cursor.getColumnIndex(NoticeColumns.FIELD2)));
				noticeModel.setUniqueId(cursor.getLong(cursor.getColumnIndex(NoticeColumns.UNIQUEID)));
				noticeModel.setClassId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.CLASS_ID)));
				noticeModel.setDivId(cursor.getInt(cursor.getColumnIndex(NoticeColumns.DIVISION_ID)));
				// Rows are added with no expiry or type filter, unlike the by-id reads.
				noticeList.add(noticeModel);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return noticeList;

	}

	/**
	 * Marks the file of the given notice as synced.
	 * 
	 * */
	public boolean updateNoticeFileSyncStatus(NoticeModel noticeModel) {

		boolean b = false;
		try {

			// A null model skips the update, yet the method still returns true below.
			if (noticeModel != null) {

				ContentValues args = new ContentValues();

				// Sets FILE_SYNC_STATUS to 'S', which removes the notice from later
				// getAllNoticeFile results.
				args.put(NoticeColumns.FILE_SYNC_STATUS, "S");

				String whereClause = NoticeColumns.NOTICE_ID + " =? ";
				String[] whereArgs = new String[] { noticeModel.getNoticeId() + "" };

				database.update(NoticeColumns.TABLE, args, whereClause, whereArgs);
			}

			// Set whenever no exception was thrown, including when the model was null or no row
			// had its id.
			b = true;
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}

		return b;

	}

	/**
	 * Counts one teacher's notices in one school whose CREATED_DATE is at or before the given
	 * date. There is no catch, so query errors reach the caller, and the cursor is still closed in
	 * finally.
	 */
	public int countNoticeForDate(String schoolId, String teacherId, String date) {

		Cursor cursor = null;
		int noOfNoticesForDate = 0;

		try {

			// SQLite's datetime() normalizes both sides before comparing. A CREATED_DATE it cannot
			// parse gives NULL, the comparison is then not true, and that row is not counted.
			// Example: a date argument equal to a row's CREATED_DATE counts that row, because the
			// test is <=.
			cursor = database.query(NoticeColumns.TABLE, null, NoticeColumns.SCHOOL_ID + "=? AND " + NoticeColumns.CREATED_BY
				+ "=? AND datetime(CREATED_DATE)<=datetime(?)", new String[] { schoolId, teacherId, date }, null, null, null);
			if (cursor != null) {
				noOfNoticesForDate = cursor.getCount();
			}
			// Returning from inside the try still runs the finally block, so the cursor is closed
			// after the count is read.
			return noOfNoticesForDate;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

}
