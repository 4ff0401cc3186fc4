package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Reads and writes communications and their media in two SQLite tables linked by COMMUNICATION_ID.
 * Communication rows are per student, and media rows are shared by all students holding the same
 * communication.
 */
public class CommunicationHandler {
	private final String TAG = "CommunicationHandler";

	private SQLiteDatabase database = null;

	/**
	 * Column names of ex_communications. ID is the local row key that the upsert in
	 * addCommunications reuses. Queries identify a row by COMMUNICATION_ID together with
	 * STUDENT_ID, since one communication can be stored once per student.
	 */
	private final class CommunicationColumns {

		private static final String COMMUNICATION_TABLE_NAME = "ex_communications";
		private static final String ID = "ID";
		private static final String COMMUNICATION_ID = "COMMUNICATION_ID";
		private static final String STUDENT_ID = "STUDENT_ID";
		private static final String SCHOOL_ID = "SCHOOL_ID";
		private static final String COMMUNICATION_TYPE = "COMMUNICATION_TYPE";
		private static final String HEAD = "HEAD";
		private static final String COMMUNICATION_NAME = "COMMUNICATION_NAME";
		private static final String DETAILS = "DETAILS";
		private static final String PUBLISH_ON = "PUBLISH_ON";
		private static final String FROM_DATE = "FROM_DATE";
		private static final String TO_DATE = "TO_DATE";
		private static final String NOTE = "NOTE";
		private static final String IS_NOTIFY = "IS_NOTIFY";
		private static final String WEB_URL = "WEB_URL";
		private static final String DATA_TYPE = "DATA_TYPE";
		private static final String STATUS = "STATUS";
		private static final String SHARE_TO = "SHARE_TO";
		private static final String SUBJECT = "SUBJECT";
		private static final String CREATED_BY = "CREATED_BY";
		private static final String CREATED_DATE = "CREATED_DATE";
		private static final String UPDATED_BY = "UPDATED_BY";
		private static final String UPDATED_DATE = "UPDATED_DATE";
		private static final String BOARD_ID = "BOARD_ID";
		private static final String CLASS_ID = "CLASS_ID";
		private static final String DIVISION_ID = "DIVISION_ID";
		private static final String SUBJECT_ID = "SUBJECT_ID";
		private static final String GALLERY_ID = "GALLERY_ID";
		private static final String COMMUNICATION_TIMESTAMP = "COMMUNICATION_TIMESTAMP";
		private static final String NOTIFICATION_STATUS = "NOTIFICATION_STATUS";
		private static final String HOMEWORK_ID = "HOMEWORK_ID";
		private static final String LATITUDE = "LATITUDE";
		private static final String LONGITUDE = "LONGITUDE";
		private static final String COMMUNICATION_TYPE_ID = "COMMUNICATION_TYPE_ID";
		private static final String VIEWED_ON = "VIEWED_ON";
		private static final String SYNC_STATUS = "SYNC_STATUS";
		private static final String DUE_DATE = "DUE_DATE";
		private static final String SELECT_ALL = COMMUNICATION_ID + "," + STUDENT_ID + "," + SCHOOL_ID + "," + COMMUNICATION_TYPE_ID + "," + COMMUNICATION_TYPE + "," + HEAD + "," + COMMUNICATION_NAME + ","
				+ DETAILS + "," + PUBLISH_ON + "," + FROM_DATE + "," + TO_DATE + "," + DUE_DATE + "," + NOTE + "," + IS_NOTIFY + "," + WEB_URL + "," + DATA_TYPE + "," + STATUS + "," + SHARE_TO + ","
				+ SUBJECT + "," + CREATED_BY + "," + CREATED_DATE + "," + UPDATED_BY + "," + UPDATED_DATE + "," + BOARD_ID + "," + CLASS_ID + "," + DIVISION_ID + "," + SUBJECT_ID + "," + GALLERY_ID + ","
				+ COMMUNICATION_TIMESTAMP + "," + NOTIFICATION_STATUS + "," + HOMEWORK_ID + "," + LATITUDE + "," + LONGITUDE + "," + VIEWED_ON + "," + SYNC_STATUS;
	}

	/**
	 * Column names of ex_communication_media. Rows link to communications by COMMUNICATION_ID
	 * alone, with no student column, so one media set serves every student copy of a
	 * communication.
	 */
	private final class CommunicationMediaColumns {
		private static final String COMMUNICATION_MEDIA_TABLE_NAME = "ex_communication_media";
		private static final String COMMUNICATION_ID = "COMMUNICATION_ID";
		private static final String MEDIA_ID = "MEDIA_ID";
		private static final String FILE_NAME = "FILE_NAME";
		private static final String URL = "URL";
		private static final String MEDIA_TYPE = "MEDIA_TYPE";
		private static final String SIZE = "SIZE";
		private static final String ABSOLUTE_FLAG = "ABSOLUTE_FLAG";
		private static final String TIMESTAMP = "TIMESTAMP";
		private static final String CREATED_BY = "CREATED_BY";
		private static final String CREATED_DATE = "CREATED_DATE";
		private static final String UPDATED_BY = "UPDATED_BY";
		private static final String UPDATED_DATE = "UPDATED_DATE";
		private static final String IS_FILE_DOWNLOADED = "IS_FILE_DOWNLOADED";
		private static final String LOCAL_FILE_NAME = "LOCAL_FILE_NAME";
	}

	/**
	 * Leaves database null. Every method needs the handle passed to the other constructor.
	 */
	public CommunicationHandler() {

	}

	/**
	 * The handler neither opens nor closes db; the caller owns its lifetime.
	 */
	public CommunicationHandler(SQLiteDatabase db) {
		this.database = db;
	}

	/**
	 * Returns every communication with COMMUNICATION_TYPE_ID '6' for the student, newest
	 * UPDATED_DATE first, each with its media. There is no TO_DATE filter, so past-dated rows are
	 * included. Returns an empty list when none match.
	 */
	public ArrayList<CompositeCommunication> getAllConsent(int studentId) throws DbException {
		ArrayList<CompositeCommunication> communications = new ArrayList<CompositeCommunication>();
		// datetime() yields NULL for an UPDATED_DATE it cannot parse, and NULLs sort last in
		// descending order.
		String sql = "select * from " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " where COMMUNICATION_TYPE_ID=" + "'6'" + " AND " + CommunicationColumns.STUDENT_ID + "=?" + " ORDER BY datetime(" + CommunicationColumns.UPDATED_DATE + ")" + " DESC";

		Cursor cursor = database.rawQuery(sql, new String[] { Integer.toString(studentId) });
		if (cursor.moveToFirst()) {
			do {
				CompositeCommunication communication = new CompositeCommunication();
				// getColumnIndex gives -1 for a column missing from the result, and reading index
				// -1 throws. Every column read here must therefore exist in the table returned by
				// select *.
				communication.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));
				communication.setStudentId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.STUDENT_ID)));
				communication.setSchoolId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SCHOOL_ID)));
				communication.setCommunicationType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE)));
				communication.setHead(cursor.getString(cursor.getColumnIndex(CommunicationColumns.HEAD)));
				communication.setCommunicationName(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_NAME)));
				communication.setDetails(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DETAILS)));
				communication.setPublishOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.PUBLISH_ON)));
				communication.setFromDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.FROM_DATE)));
				communication.setToDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.TO_DATE)));
				communication.setDueDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DUE_DATE)));
				communication.setNote(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTE)));
				communication.setIsNotify(cursor.getString(cursor.getColumnIndex(CommunicationColumns.IS_NOTIFY)));
				communication.setWebUrl(cursor.getString(cursor.getColumnIndex(CommunicationColumns.WEB_URL)));
				communication.setDataType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DATA_TYPE)));
				communication.setStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.STATUS)));
				communication.setShareTo(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SHARE_TO)));
				communication.setSubject(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SUBJECT)));
				communication.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CREATED_BY)));
				communication.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.CREATED_DATE)));
				communication.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.UPDATED_BY)));
				communication.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.UPDATED_DATE)));
				communication.setBoardId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.BOARD_ID)));
				communication.setClassId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CLASS_ID)));
				communication.setDivisionId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.DIVISION_ID)));
				communication.setSubjectId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SUBJECT_ID)));
				communication.setGalleryId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.GALLERY_ID)));
				communication.setCommunicationTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TIMESTAMP)));
				communication.setNotificationStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTIFICATION_STATUS)));
				communication.setHomeworkId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.HOMEWORK_ID)));
				communication.setLatitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LATITUDE)));
				communication.setLongitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LONGITUDE)));
				communication.setCommunicationTypeId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE_ID)));
				communication.setViewedOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.VIEWED_ON)));
				communication.setSyncStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SYNC_STATUS)));

				// Media are loaded with one extra query per communication row.
				ArrayList<CompositeMediaModel> allMedia = getMediaListByCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));
				communication.setCompositeMediaModels(allMedia);

				communications.add(communication);
			} while (cursor.moveToNext());
		}

		cursor.close();

		return communications;
	}

	/**
	 * Upserts a batch of communications in one transaction and clears each one's media rows. Media
	 * for the batch must be written with addCommunicationMediaList after this call, because
	 * anything written before it would be deleted here. Returns true when the whole batch commits,
	 * including for an empty list. Any exception is logged and turns into false instead of a
	 * throw, and none of the batch is kept.
	 */
	public boolean addCommunications(ArrayList<CompositeCommunication> communications) throws Exception {
		boolean result = false;
		try {
			// The first value is a subquery that looks up the existing ID for this
			// COMMUNICATION_ID and STUDENT_ID pair. When such a row exists, INSERT OR REPLACE
			// reuses its ID, so the row is overwritten and no second copy is added. When none
			// exists, the subquery yields NULL for ID. Placeholders 1 and 2 feed that subquery.
			// Placeholders 3 to 37 follow the column list in order, which ends with VIEWED_ON,
			// SYNC_STATUS and DUE_DATE; that differs from the SELECT_ALL order.
			SQLiteStatement stmt = database
					.compileStatement("INSERT OR REPLACE INTO " + CommunicationColumns.COMMUNICATION_TABLE_NAME + "(" + CommunicationColumns.ID + "," + CommunicationColumns.COMMUNICATION_ID + ","
							+ CommunicationColumns.STUDENT_ID + "," + CommunicationColumns.SCHOOL_ID + "," + CommunicationColumns.COMMUNICATION_TYPE_ID + "," + CommunicationColumns.COMMUNICATION_TYPE + ","
							+ CommunicationColumns.HEAD + "," + CommunicationColumns.COMMUNICATION_NAME + "," + CommunicationColumns.DETAILS + "," + CommunicationColumns.PUBLISH_ON + ","
							+ CommunicationColumns.FROM_DATE + "," + CommunicationColumns.TO_DATE + "," + CommunicationColumns.NOTE + "," + CommunicationColumns.IS_NOTIFY + "," + CommunicationColumns.WEB_URL
							+ "," + CommunicationColumns.DATA_TYPE + "," + CommunicationColumns.STATUS + "," + CommunicationColumns.SHARE_TO + "," + CommunicationColumns.SUBJECT + ","
							+ CommunicationColumns.CREATED_BY + "," + CommunicationColumns.CREATED_DATE + "," + CommunicationColumns.UPDATED_BY + "," + CommunicationColumns.UPDATED_DATE + ","
							+ CommunicationColumns.BOARD_ID + "," + CommunicationColumns.CLASS_ID + "," + CommunicationColumns.DIVISION_ID + "," + CommunicationColumns.SUBJECT_ID + ","
							+ CommunicationColumns.GALLERY_ID + "," + CommunicationColumns.COMMUNICATION_TIMESTAMP + "," + CommunicationColumns.NOTIFICATION_STATUS + ","
							+ CommunicationColumns.HOMEWORK_ID + "," + CommunicationColumns.LATITUDE + "," + CommunicationColumns.LONGITUDE + "," + CommunicationColumns.VIEWED_ON + ","
							+ CommunicationColumns.SYNC_STATUS + "," + CommunicationColumns.DUE_DATE + ")" + " VALUES ((SELECT " + CommunicationColumns.ID + " FROM "
							+ CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.COMMUNICATION_ID + " = ? AND " + CommunicationColumns.STUDENT_ID + " = ?)," + "?,?,?,?,?,?,?,"
							+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?,?);");

			// Everything in the loop runs inside this transaction. A failure on any row therefore
			// rolls back both the upserts and the media deletes already made for earlier rows.
			database.beginTransaction();
			try {

			// The compiled statement is reused for every row. All 37 positions are rebound on each
			// pass, so no value carries over from the previous communication.
			for (int i = 0; i < communications.size(); i++) {
				CompositeCommunication communication = communications.get(i);
				// Bindings
				stmt.bindLong(1, communication.getCommunicationId());// For select and not inserting duplicate
				stmt.bindLong(2, communication.getStudentId());// For select and not inserting duplicate
				stmt.bindLong(3, communication.getCommunicationId());
				stmt.bindLong(4, communication.getStudentId());
				stmt.bindLong(5, communication.getSchoolId());
				stmt.bindLong(6, communication.getCommunicationTypeId());
				// Type and head are bound without checkNull. bindString throws on null, which
				// aborts and rolls back the whole batch.
				stmt.bindString(7, communication.getCommunicationType());
				stmt.bindString(8, communication.getHead());
				stmt.bindString(9, CommonUtilities.checkNull(communication.getCommunicationName()));
				stmt.bindString(10, CommonUtilities.checkNull(communication.getDetails()));
				stmt.bindString(11, CommonUtilities.checkNull(communication.getPublishOn()));
				stmt.bindString(12, CommonUtilities.checkNull(communication.getFromDate()));
				stmt.bindString(13, CommonUtilities.checkNull(communication.getToDate()));
				stmt.bindString(14, CommonUtilities.checkNull(communication.getNote()));
				stmt.bindString(15, CommonUtilities.checkNull(communication.getIsNotify()));
				stmt.bindString(16, CommonUtilities.checkNull(communication.getWebUrl()));
				stmt.bindString(17, CommonUtilities.checkNull(communication.getDataType()));
				stmt.bindString(18, CommonUtilities.checkNull(communication.getStatus()));
				stmt.bindString(19, CommonUtilities.checkNull(communication.getShareTo()));
				stmt.bindString(20, CommonUtilities.checkNull(communication.getSubject()));
				stmt.bindLong(21, communication.getCreatedBy());
				stmt.bindString(22, CommonUtilities.checkNull(communication.getCreatedDate()));
				stmt.bindLong(23, communication.getUpdatedBy());
				stmt.bindString(24, CommonUtilities.checkNull(communication.getUpdatedDate()));
				stmt.bindLong(25, communication.getBoardId());
				stmt.bindLong(26, communication.getClassId());
				stmt.bindLong(27, communication.getDivisionId());
				stmt.bindLong(28, communication.getSubjectId());
				stmt.bindLong(29, communication.getGalleryId());
				stmt.bindString(30, CommonUtilities.checkNull(communication.getCommunicationTimestamp()));
				stmt.bindString(31, CommonUtilities.checkNull(communication.getNotificationStatus()));
				stmt.bindLong(32, communication.getHomeworkId());
				stmt.bindString(33, CommonUtilities.checkNull(communication.getLatitude()));
				stmt.bindString(34, CommonUtilities.checkNull(communication.getLongitude()));
				// VIEWED_ON is reset on every upsert, so a communication the student already read
				// becomes unread again when it is synced. The unread counts match VIEWED_ON = '',
				// so a freshly synced row counts as unread only if this value is the empty string.
				stmt.bindString(35, CommonUtilities.checkNull(null));
				// Every upsert marks the row UNSYNC, which undoes updateCommunicationSyncStatus
				// for any row that comes in again.
				stmt.bindString(36, "UNSYNC");
				stmt.bindString(37, CommonUtilities.checkNull(communication.getDueDate()));

				stmt.execute();
				// Media rows are keyed by COMMUNICATION_ID alone. This removes the media for every
				// student who shares the communication, not just this student.
				deleteCommunicationMediaByCommunicationId(communication.getCommunicationId());
			}
			database.setTransactionSuccessful();
			} finally {
				// Reaching endTransaction without setTransactionSuccessful rolls the batch back,
				// and the catch below then reports false.
				database.endTransaction();
			}
			result = true;
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
		}

		return result;
	}

	/**
	 * Returns live communications for a student: rows whose TO_DATE, as read by SQLite date(), is
	 * today or later. A row with an empty or unparseable TO_DATE makes date() NULL and is never
	 * returned. date('now') is in UTC, so the cut-over follows UTC midnight, not local time.
	 * Returns null, not an empty list, when nothing matches.
	 */
	public ArrayList<CompositeCommunication> getLiveCommunications(String head, int studentId) throws DbException {
		DateUtility.getCurrentDate();
		Cursor cursor = null;
		ArrayList<CompositeCommunication> communications = null;
		try {
			// A null head returns communications of every head for the student.
			if (head == null) {
				cursor = database.query(CommunicationColumns.COMMUNICATION_TABLE_NAME, null, CommunicationColumns.STUDENT_ID + "=? AND date('now')<=date(" + CommunicationColumns.TO_DATE + ")",
						new String[] { Integer.toString(studentId) }, null, null, "datetime(" + CommunicationColumns.UPDATED_DATE + ") DESC");
			} else if (head.equals("HOMEWORK")) {
				// HOMEWORK is matched exactly and case-sensitively. Its rows are further limited
				// to subjects mapped to the student in student_subject_mapping, and GROUP BY keeps
				// one row per COMMUNICATION_ID.
				String sql = "SELECT * FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.SUBJECT + " IN(" + "SELECT SUBJECT_NAME"
						+ " FROM student_subject_mapping" + " WHERE STUDENT_ID" + "=?" + ") " + " AND " + CommunicationColumns.STUDENT_ID
						+ "=? AND " + CommunicationColumns.HEAD + "=? AND date('now')<=date(" + CommunicationColumns.TO_DATE + ")" + " GROUP BY " + CommunicationColumns.COMMUNICATION_ID + " ORDER BY "
						+ "datetime(" + CommunicationColumns.UPDATED_DATE + ") DESC";
				// The student id is bound twice, first for the subquery and then for the outer
				// filter, following placeholder order.
				cursor = database.rawQuery(sql, new String[] { Integer.toString(studentId), Integer.toString(studentId), head });

			} else {
				cursor = database.query(CommunicationColumns.COMMUNICATION_TABLE_NAME, null,
						CommunicationColumns.HEAD + "=? AND " + CommunicationColumns.STUDENT_ID + "=? AND date('now')<=date(" + CommunicationColumns.TO_DATE + ")",
						new String[] { head, Integer.toString(studentId) }, null, null, "datetime(" + CommunicationColumns.UPDATED_DATE + ") DESC");
			}
			// The list is created only when rows exist, which is why callers must handle a null
			// return.
			if (cursor.getCount() > 0) {
				communications = new ArrayList<CompositeCommunication>();
				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					CompositeCommunication communication = new CompositeCommunication();
					communication.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));
					communication.setStudentId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.STUDENT_ID)));
					communication.setSchoolId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SCHOOL_ID)));
					communication.setCommunicationType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE)));
					communication.setHead(cursor.getString(cursor.getColumnIndex(CommunicationColumns.HEAD)));
					communication.setCommunicationName(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_NAME)));
					communication.setDetails(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DETAILS)));
					communication.setPublishOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.PUBLISH_ON)));
					communication.setFromDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.FROM_DATE)));
					communication.setToDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.TO_DATE)));
					communication.setDueDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DUE_DATE)));
					communication.setNote(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTE)));
					communication.setIsNotify(cursor.getString(cursor.getColumnIndex(CommunicationColumns.IS_NOTIFY)));
					communication.setWebUrl(cursor.getString(cursor.getColumnIndex(CommunicationColumns.WEB_URL)));
					communication.setDataType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DATA_TYPE)));
					communication.setStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.STATUS)));
					communication.setShareTo(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SHARE_TO)));
					communication.setSubject(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SUBJECT)));
					communication.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CREATED_BY)));
					communication.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.CREATED_DATE)));
					communication.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.UPDATED_BY)));
					communication.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.UPDATED_DATE)));
					communication.setBoardId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.BOARD_ID)));
					communication.setClassId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CLASS_ID)));
					communication.setDivisionId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.DIVISION_ID)));
					communication.setSubjectId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SUBJECT_ID)));
					communication.setGalleryId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.GALLERY_ID)));
					communication.setCommunicationTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TIMESTAMP)));
					communication.setNotificationStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTIFICATION_STATUS)));
					communication.setHomeworkId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.HOMEWORK_ID)));
					communication.setLatitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LATITUDE)));
					communication.setLongitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LONGITUDE)));
					communication.setCommunicationTypeId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE_ID)));
					communication.setViewedOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.VIEWED_ON)));
					communication.setSyncStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SYNC_STATUS)));

					ArrayList<CompositeMediaModel> allMedia = getMediaListByCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));

					communication.setCompositeMediaModels(allMedia);

					communications.add(communication);
					cursor.moveToNext();
				}
			}
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return communications;
	}

	/**
	 * Returns live communications for a student, optionally limited to an UPDATED_DATE range. The
	 * parameters arrive as toDate then fromDate, but the query binds fromDate as the lower bound.
	 * Returns an empty list, never null, when nothing matches.
	 */
	public ArrayList<CompositeCommunication> getLiveCommunicationsFromToDate(int studentId, String toDate, String fromDate) throws DbException {
		ArrayList<CompositeCommunication> communications = new ArrayList<CompositeCommunication>();
		DateUtility.getCurrentDate();

		Cursor cursor = null;
		try {
			// The range is skipped only when both bounds are empty. With only one empty, BETWEEN
			// is still applied with '' as that bound. A null bound becomes the text "null" through
			// String.valueOf.
			if ("".equals(toDate) && "".equals(fromDate)) {
				cursor = database.query(CommunicationColumns.COMMUNICATION_TABLE_NAME, null, CommunicationColumns.STUDENT_ID + "=? AND date('now')<=date(" + CommunicationColumns.TO_DATE + ")",
						new String[] { Integer.toString(studentId) }, null, null, "datetime(" + CommunicationColumns.UPDATED_DATE + ") DESC");
			} else {
				// BETWEEN compares the stored UPDATED_DATE text directly, unlike the ORDER BY,
				// which parses it with datetime(). The range is right only when both bounds use
				// the same sortable text format as the column. Both ends are inclusive.
				String sql = CommunicationColumns.STUDENT_ID + "=? AND date('now')<=date(" + CommunicationColumns.TO_DATE + ") AND " + CommunicationColumns.UPDATED_DATE + " BETWEEN ? AND ?";
				cursor = database.query(CommunicationColumns.COMMUNICATION_TABLE_NAME, null, sql, new String[] { Integer.toString(studentId), String.valueOf(fromDate), String.valueOf(toDate) }, null, null, "datetime(" + CommunicationColumns.UPDATED_DATE
						+ ") DESC");

			}
			// On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
			// runs.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				CompositeCommunication communication = new CompositeCommunication();
				communication.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));
				communication.setStudentId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.STUDENT_ID)));
				communication.setSchoolId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SCHOOL_ID)));
				communication.setCommunicationType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE)));
				communication.setHead(cursor.getString(cursor.getColumnIndex(CommunicationColumns.HEAD)));
				communication.setCommunicationName(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_NAME)));
				communication.setDetails(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DETAILS)));
				communication.setPublishOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.PUBLISH_ON)));
				communication.setFromDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.FROM_DATE)));
				communication.setToDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.TO_DATE)));
				communication.setDueDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DUE_DATE)));
				communication.setNote(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTE)));
				communication.setIsNotify(cursor.getString(cursor.getColumnIndex(CommunicationColumns.IS_NOTIFY)));
				communication.setWebUrl(cursor.getString(cursor.getColumnIndex(CommunicationColumns.WEB_URL)));
				communication.setDataType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DATA_TYPE)));
				communication.setStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.STATUS)));
				communication.setShareTo(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SHARE_TO)));
				communication.setSubject(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SUBJECT)));
				communication.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CREATED_BY)));
				communication.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.CREATED_DATE)));
				communication.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.UPDATED_BY)));
				communication.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.UPDATED_DATE)));
				communication.setBoardId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.BOARD_ID)));
				communication.setClassId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CLASS_ID)));
				communication.setDivisionId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.DIVISION_ID)));
				communication.setSubjectId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SUBJECT_ID)));
				communication.setGalleryId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.GALLERY_ID)));
				communication.setCommunicationTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TIMESTAMP)));
				communication.setNotificationStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTIFICATION_STATUS)));
				communication.setHomeworkId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.HOMEWORK_ID)));
				communication.setLatitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LATITUDE)));
				communication.setLongitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LONGITUDE)));
				communication.setCommunicationTypeId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE_ID)));
				communication.setViewedOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.VIEWED_ON)));
				communication.setSyncStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SYNC_STATUS)));

				ArrayList<CompositeMediaModel> allMedia = getMediaListByCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));

				communication.setCompositeMediaModels(allMedia);

				communications.add(communication);
				cursor.moveToNext();
			}
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return communications;
	}

	/**
	 * Returns every communication row for all students, in no defined order, each with its media.
	 * A communication shared by several students appears once per student, and each copy carries
	 * the same media list.
	 */
	public ArrayList<CompositeCommunication> getAllCommunications() throws DbException {
		ArrayList<CompositeCommunication> communications = new ArrayList<CompositeCommunication>();
		Cursor cursor = null;
		try {
			cursor = database.query(CommunicationColumns.COMMUNICATION_TABLE_NAME, null, null, null, null, null, null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				CompositeCommunication communication = new CompositeCommunication();
				communication.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));
				communication.setStudentId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.STUDENT_ID)));
				communication.setSchoolId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SCHOOL_ID)));
				communication.setCommunicationType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE)));
				communication.setHead(cursor.getString(cursor.getColumnIndex(CommunicationColumns.HEAD)));
				communication.setCommunicationName(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_NAME)));
				communication.setDetails(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DETAILS)));
				communication.setPublishOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.PUBLISH_ON)));
				communication.setFromDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.FROM_DATE)));
				communication.setToDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.TO_DATE)));
				communication.setDueDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DUE_DATE)));
				communication.setNote(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTE)));
				communication.setIsNotify(cursor.getString(cursor.getColumnIndex(CommunicationColumns.IS_NOTIFY)));
				communication.setWebUrl(cursor.getString(cursor.getColumnIndex(CommunicationColumns.WEB_URL)));
				communication.setDataType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DATA_TYPE)));
				communication.setStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.STATUS)));
				communication.setShareTo(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SHARE_TO)));
				communication.setSubject(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SUBJECT)));
				communication.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CREATED_BY)));
				communication.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.CREATED_DATE)));
				communication.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.UPDATED_BY)));
				communication.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.UPDATED_DATE)));
				communication.setBoardId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.BOARD_ID)));
				communication.setClassId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CLASS_ID)));
				communication.setDivisionId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.DIVISION_ID)));
				communication.setSubjectId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SUBJECT_ID)));
				communication.setGalleryId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.GALLERY_ID)));
				communication.setCommunicationTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TIMESTAMP)));
				communication.setNotificationStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTIFICATION_STATUS)));
				communication.setHomeworkId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.HOMEWORK_ID)));
				communication.setLatitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LATITUDE)));
				communication.setLongitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LONGITUDE)));
				communication.setCommunicationTypeId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE_ID)));
				communication.setViewedOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.VIEWED_ON)));
				communication.setSyncStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SYNC_STATUS)));

				ArrayList<CompositeMediaModel> allMedia = getMediaListByCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));

				communication.setCompositeMediaModels(allMedia);

				communications.add(communication);
				cursor.moveToNext();
			}
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		return communications;
	}

	/**
	 * Returns the row for this communication and student with its media, or null when none exists.
	 * Only the first matching row is read.
	 */
	public CompositeCommunication getCommunicationById(int communicationId, int studentId) throws DbException {
		CompositeCommunication communication = null;
		Cursor cursor = null;
		try {
			cursor = database.query(CommunicationColumns.COMMUNICATION_TABLE_NAME, null, CommunicationColumns.COMMUNICATION_ID + "=? AND " + CommunicationColumns.STUDENT_ID + "=?", new String[] {
					Integer.toString(communicationId), Integer.toString(studentId) }, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				communication = new CompositeCommunication();

				communication.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));
				communication.setStudentId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.STUDENT_ID)));
				communication.setSchoolId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SCHOOL_ID)));
				communication.setCommunicationType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE)));
				communication.setHead(cursor.getString(cursor.getColumnIndex(CommunicationColumns.HEAD)));
				communication.setCommunicationName(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_NAME)));
				communication.setDetails(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DETAILS)));
				communication.setPublishOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.PUBLISH_ON)));
				communication.setFromDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.FROM_DATE)));
				communication.setToDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.TO_DATE)));
				communication.setDueDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DUE_DATE)));
				communication.setNote(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTE)));
				communication.setIsNotify(cursor.getString(cursor.getColumnIndex(CommunicationColumns.IS_NOTIFY)));
				communication.setWebUrl(cursor.getString(cursor.getColumnIndex(CommunicationColumns.WEB_URL)));
				communication.setDataType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DATA_TYPE)));
				communication.setStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.STATUS)));
				communication.setShareTo(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SHARE_TO)));
				communication.setSubject(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SUBJECT)));
				communication.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CREATED_BY)));
				communication.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.CREATED_DATE)));
				communication.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.UPDATED_BY)));
				communication.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.UPDATED_DATE)));
				communication.setBoardId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.BOARD_ID)));
				communication.setClassId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CLASS_ID)));
				communication.setDivisionId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.DIVISION_ID)));
				communication.setSubjectId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SUBJECT_ID)));
				communication.setGalleryId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.GALLERY_ID)));
				communication.setCommunicationTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TIMESTAMP)));
				communication.setNotificationStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTIFICATION_STATUS)));
				communication.setHomeworkId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.HOMEWORK_ID)));
				communication.setLatitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LATITUDE)));
				communication.setLongitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LONGITUDE)));
				communication.setCommunicationTypeId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE_ID)));
				communication.setViewedOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.VIEWED_ON)));
				communication.setSyncStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SYNC_STATUS)));

				ArrayList<CompositeMediaModel> allMedia = getMediaListByCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));

				communication.setCompositeMediaModels(allMedia);

			}
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		return communication;
	}

	/**
	 * Returns live communications for one head, student and subject, newest UPDATED_DATE first. A
	 * null head throws inside the try and is reported as DbException. Returns an empty list when
	 * none match.
	 */
	public ArrayList<CompositeCommunication> getLiveCommunicationsBySubjects(String head, int studentId, String subject) throws DbException {
		ArrayList<CompositeCommunication> communications = new ArrayList<CompositeCommunication>();
		Cursor cursor = null;
		DateUtility.getCurrentDate();
		try {
			if (head.equals("HOMEWORK")) {
				// For HOMEWORK, the subject must also be mapped to the student in
				// student_subject_mapping. The bind array follows placeholder order: head,
				// student, subject, student.
				String sql = "SELECT * FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.HEAD + " =? AND " + CommunicationColumns.STUDENT_ID + " =?" + " AND "
						+ CommunicationColumns.SUBJECT + " =?" + " AND " + CommunicationColumns.SUBJECT + " IN(SELECT SUBJECT_NAME" + " FROM student_subject_mapping"
						+ " WHERE STUDENT_ID" + "=?" + ")" + " AND date('now')<=date(" + CommunicationColumns.TO_DATE + ")"
						+ " GROUP BY " + CommunicationColumns.COMMUNICATION_ID + " ORDER BY datetime(" + CommunicationColumns.UPDATED_DATE + ") DESC";
				cursor = database.rawQuery(sql, new String[] { head, studentId + "", subject, studentId + "" });

			} else {
				cursor = database.query(CommunicationColumns.COMMUNICATION_TABLE_NAME, null, CommunicationColumns.HEAD + "=? AND " + CommunicationColumns.STUDENT_ID + "=? AND "
						+ CommunicationColumns.SUBJECT + "=? AND date('now')<=date(" + CommunicationColumns.TO_DATE + ")", new String[] { head, Integer.toString(studentId), subject }, null, null,
						"datetime(" + CommunicationColumns.UPDATED_DATE + ") DESC");
			}

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				CompositeCommunication communication = new CompositeCommunication();
				communication.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));
				communication.setStudentId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.STUDENT_ID)));
				communication.setSchoolId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SCHOOL_ID)));
				communication.setCommunicationType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE)));
				communication.setHead(cursor.getString(cursor.getColumnIndex(CommunicationColumns.HEAD)));
				communication.setCommunicationName(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_NAME)));
				communication.setDetails(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DETAILS)));
				communication.setPublishOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.PUBLISH_ON)));

				communication.setFromDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.FROM_DATE)));

				communication.setToDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.TO_DATE)));
				communication.setDueDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DUE_DATE)));
				communication.setNote(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTE)));
				communication.setIsNotify(cursor.getString(cursor.getColumnIndex(CommunicationColumns.IS_NOTIFY)));
				communication.setWebUrl(cursor.getString(cursor.getColumnIndex(CommunicationColumns.WEB_URL)));
				communication.setDataType(cursor.getString(cursor.getColumnIndex(CommunicationColumns.DATA_TYPE)));
				communication.setStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.STATUS)));
				communication.setShareTo(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SHARE_TO)));
				communication.setSubject(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SUBJECT)));
				communication.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CREATED_BY)));
				communication.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.CREATED_DATE)));
				communication.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.UPDATED_BY)));
				communication.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationColumns.UPDATED_DATE)));
				communication.setBoardId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.BOARD_ID)));
				communication.setClassId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.CLASS_ID)));
				communication.setDivisionId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.DIVISION_ID)));
				communication.setSubjectId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.SUBJECT_ID)));
				communication.setGalleryId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.GALLERY_ID)));
				communication.setCommunicationTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TIMESTAMP)));
				communication.setNotificationStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.NOTIFICATION_STATUS)));
				communication.setHomeworkId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.HOMEWORK_ID)));
				communication.setLatitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LATITUDE)));
				communication.setLongitude(cursor.getString(cursor.getColumnIndex(CommunicationColumns.LONGITUDE)));
				communication.setCommunicationTypeId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_TYPE_ID)));
				communication.setViewedOn(cursor.getString(cursor.getColumnIndex(CommunicationColumns.VIEWED_ON)));
				communication.setSyncStatus(cursor.getString(cursor.getColumnIndex(CommunicationColumns.SYNC_STATUS)));

				ArrayList<CompositeMediaModel> allMedia = getMediaListByCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationColumns.COMMUNICATION_ID)));

				communication.setCompositeMediaModels(allMedia);

				communications.add(communication);
				cursor.moveToNext();
			}
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		return communications;
	}

	/**
	 * Sums unread communications over the heads switched on in orgSettings. A head counts only
	 * when its setting key matches exactly and its value is "Yes" in any letter case. Heads with
	 * no setting or any other value add 0. Unread means VIEWED_ON is exactly ''; a NULL VIEWED_ON
	 * is not counted.
	 */
	public int getAllUnReadCommunicationsCount(int studentId, ArrayList<OrgSetting> orgSettings) throws DbException {
		Cursor cursor = null;
		try {
			int homeworkcount = 0;
			int noticecount = 0;
			int eventcount = 0;
			int consentcount = 0;
			int calendarcount = 0;

			boolean homeworkFlag = false;
			boolean noticeFlag = false;
			boolean eventFlag = false;
			boolean consentFlag = false;
			boolean calendarFlag = false;

			// An exception while reading settings is printed and swallowed. Flags set before it
			// stay set. A null list leaves all flags false, so the result is 0.
			try {
				for (int i = 0; i < orgSettings.size(); i++) {
					OrgSetting orgs = orgSettings.get(i);
					String settingKey = orgs.getSettingKey();
					String settingValue = orgs.getSettingValue();
					if (settingKey != null && settingKey.equals("SHOW_HOMEWORK") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						homeworkFlag = true;
					}
					if (settingKey != null && settingKey.equals("SHOW_NOTICES") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						noticeFlag = true;
					}
					if (settingKey != null && settingKey.equals("SHOW_EVENTS") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						eventFlag = true;
					}
					if (settingKey != null && settingKey.equals("SHOW_SCHOOLCALENDAR") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						calendarFlag = true;
					}
					if (settingKey != null && settingKey.equals("Consent") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						consentFlag = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// where[0] stays the student id. where[1] is overwritten with each head just before
			// its query, so each query sees only the head written immediately above it.
			final String[] where = new String[2];
			where[0] = String.valueOf(studentId);

			if (homeworkFlag) {
				where[1] = "HOMEWORK";

				// Homework counts distinct COMMUNICATION_IDs. It is limited to subjects mapped to
				// the student in student_subject_mapping and to rows whose TO_DATE is today or
				// later. The count is the number of grouped rows returned, not a COUNT(*).
				String sql = "SELECT " + CommunicationColumns.COMMUNICATION_ID + " FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.SUBJECT + " IN(" + "SELECT SUBJECT_NAME"
						+ " FROM student_subject_mapping" + " WHERE STUDENT_ID" + "=?" + ")"
						+ " AND " + CommunicationColumns.STUDENT_ID + "=? AND " + CommunicationColumns.HEAD + "=?" + " AND " + CommunicationColumns.VIEWED_ON + " = ''" + " AND " + "date('now')<=date("
						+ CommunicationColumns.TO_DATE + ")" + " GROUP BY " + CommunicationColumns.COMMUNICATION_ID;

				cursor = database.rawQuery(sql, new String[] { Integer.toString(studentId), Integer.toString(studentId), "HOMEWORK" });
				homeworkcount = cursor.getCount();
			}

			if (noticeFlag) {
				where[1] = "NOTICE";
				// Each branch closes the cursor left by the previous one before reassigning it.
				// Only the last cursor is still open when the final close runs.
				if (cursor != null) cursor.close();

				// Unlike the homework query, the notice, event, calendar and consent counts here
				// have no TO_DATE condition, so past-dated rows still count. The string variant
				// adds that condition.
				cursor = database.rawQuery("select COUNT(*) count " + "FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.STUDENT_ID + "=?" + " AND "
						+ CommunicationColumns.HEAD + "=?" + " AND " + CommunicationColumns.VIEWED_ON + " = '';", where);

				// COUNT(*) always returns exactly one row, so this loop reads the count once, and
				// that count is 0 when nothing matches.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					noticecount = cursor.getInt(cursor.getColumnIndex("count"));
					cursor.moveToNext();
				}
			}

			if (eventFlag) {
				where[1] = "EVENT";
				if (cursor != null) cursor.close();

				cursor = database.rawQuery("select COUNT(*) count " + "FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.STUDENT_ID + "=?" + " AND "
						+ CommunicationColumns.HEAD + "=?" + " AND " + CommunicationColumns.VIEWED_ON + " = '';", where);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					eventcount = cursor.getInt(cursor.getColumnIndex("count"));
					cursor.moveToNext();
				}
			}

			if (calendarFlag) {
				where[1] = "CALENDAR";
				if (cursor != null) cursor.close();

				cursor = database.rawQuery("select COUNT(*) count " + "FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.STUDENT_ID + "=?" + " AND "
						+ CommunicationColumns.HEAD + "=?" + " AND " + CommunicationColumns.VIEWED_ON + " = '';", where);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					calendarcount = cursor.getInt(cursor.getColumnIndex("count"));
					cursor.moveToNext();
				}
			}

			if (consentFlag) {
				where[1] = "CONSENT";
				if (cursor != null) cursor.close();

				cursor = database.rawQuery("select COUNT(*) count " + "FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.STUDENT_ID + "=?" + " AND "
						+ CommunicationColumns.HEAD + "=?" + " AND " + CommunicationColumns.VIEWED_ON + " = '';", where);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					consentcount = cursor.getInt(cursor.getColumnIndex("count"));
					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			Log.d(TAG, " getting unread count " + homeworkcount + "-" + eventcount + "-" + noticecount + "-" + calendarcount + "-" + consentcount);

			// Example: 2 homework, 1 notice, 0 events, 0 calendar and 3 consent give 6.
			return homeworkcount + noticecount + eventcount + calendarcount + consentcount;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

	}

	/**
	 * Uses the same settings rules as getAllUnReadCommunicationsCount. Here every head, not only
	 * homework, is limited to rows whose TO_DATE is today or later, and the counts come back
	 * separately instead of summed.
	 */
	public String getAllUnReadCommunicationsCountString(int studentId, ArrayList<OrgSetting> orgSettings) throws DbException {
		Cursor cursor = null;
		try {
			int homeworkcount = 0;
			int noticecount = 0;
			int eventcount = 0;
			int calendarcount = 0;
			int consentcount = 0;
			boolean homeworkFlag = false;
			boolean noticeFlag = false;
			boolean eventFlag = false;
			boolean consentFlag = false;
			boolean calendarFlag = false;

			try {
				for (int i = 0; i < orgSettings.size(); i++) {
					OrgSetting orgs = orgSettings.get(i);
					String settingKey = orgs.getSettingKey();
					String settingValue = orgs.getSettingValue();
					if (settingKey != null && settingKey.equals("SHOW_HOMEWORK") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						homeworkFlag = true;
					}
					if (settingKey != null && settingKey.equals("SHOW_NOTICES") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						noticeFlag = true;
					}
					if (settingKey != null && settingKey.equals("SHOW_EVENTS") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						eventFlag = true;
					}
					if (settingKey != null && settingKey.equals("Consent") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						consentFlag = true;
					}
					if (settingKey != null && settingKey.equals("SHOW_SCHOOLCALENDAR") && settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
						calendarFlag = true;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			final String[] where = new String[2];
			where[0] = String.valueOf(studentId);

			if (homeworkFlag) {
				where[1] = "HOMEWORK";
				String sql = "SELECT " + CommunicationColumns.COMMUNICATION_ID + " FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.SUBJECT + " IN(" + "SELECT SUBJECT_NAME"
						+ " FROM student_subject_mapping" + " WHERE STUDENT_ID" + "=?" + ")"
						+ " AND " + CommunicationColumns.STUDENT_ID + "=? AND " + CommunicationColumns.HEAD + "=?" + " AND " + CommunicationColumns.VIEWED_ON + " = ''" + " AND " + "date('now')<=date("
						+ CommunicationColumns.TO_DATE + ")" + " GROUP BY " + CommunicationColumns.COMMUNICATION_ID;

				// where[1] holds "HOMEWORK" at this point, so the bound head matches the literal
				// used by the summing method.
				cursor = database.rawQuery(sql, new String[] { Integer.toString(studentId), Integer.toString(studentId), where[1] });
				homeworkcount = cursor.getCount();
			}

			if (noticeFlag) {
				where[1] = "NOTICE";
				if (cursor != null) cursor.close();

				cursor = database.rawQuery("select COUNT(*) count " + "FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.STUDENT_ID + "=?" + " AND "
						+ CommunicationColumns.HEAD + "=?" + " AND " + "date('now')<=date(" + CommunicationColumns.TO_DATE + ")" + " AND " + CommunicationColumns.VIEWED_ON + " = '';", where);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					noticecount = cursor.getInt(cursor.getColumnIndex("count"));
					cursor.moveToNext();
				}
			}

			if (eventFlag) {
				where[1] = "EVENT";
				if (cursor != null) cursor.close();

				cursor = database.rawQuery("select COUNT(*) count " + "FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.STUDENT_ID + "=?" + " AND "
						+ CommunicationColumns.HEAD + "=?" + " AND " + "date('now')<=date(" + CommunicationColumns.TO_DATE + ")" + " AND " + CommunicationColumns.VIEWED_ON + " = '';", where);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					eventcount = cursor.getInt(cursor.getColumnIndex("count"));
					cursor.moveToNext();
				}
			}

			if (consentFlag) {
				where[1] = "CONSENT";
				if (cursor != null) cursor.close();

				cursor = database.rawQuery("select COUNT(*) count " + "FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.STUDENT_ID + "=?" + " AND "
						+ CommunicationColumns.HEAD + "=?" + " AND " + "date('now')<=date(" + CommunicationColumns.TO_DATE + ")" + " AND " + CommunicationColumns.VIEWED_ON + " = '';", where);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					consentcount = cursor.getInt(cursor.getColumnIndex("count"));
					cursor.moveToNext();
				}
			}

			if (calendarFlag) {
				where[1] = "CALENDAR";
				if (cursor != null) cursor.close();
				cursor = database.rawQuery("select COUNT(*) count " + "FROM " + CommunicationColumns.COMMUNICATION_TABLE_NAME + " WHERE " + CommunicationColumns.STUDENT_ID + "=?" + " AND "
						+ CommunicationColumns.HEAD + "=?" + " AND " + "date('now')<=date(" + CommunicationColumns.TO_DATE + ")" + " AND " + CommunicationColumns.VIEWED_ON + " = '';", where);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					calendarcount = cursor.getInt(cursor.getColumnIndex("count"));
					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			Log.d(TAG, " getting unread count " + homeworkcount + "-" + eventcount + "-" + noticecount + "-" + calendarcount + "-" + consentcount);

			// Positions are fixed as homework-event-notice-calendar-consent, which is not the
			// order the queries run in. Callers split on '-' and read by position. Example: 2
			// homework, 0 events, 1 notice, 0 calendar and 3 consent give "2-0-1-0-3". Disabled
			// heads appear as 0.
			return homeworkcount + "-" + eventcount + "-" + noticecount + "-" + calendarcount + "-" + consentcount;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

	}

	/**
	 * Marks one communication read for one student by storing the current date in VIEWED_ON. Any
	 * value other than '' takes the row out of the unread counts. Returns false when no row
	 * matches, and database errors are thrown as DbException. A later addCommunications for the
	 * same row resets VIEWED_ON.
	 */
	public boolean updateCommunicationReadStatus(int communicationId, int studentId) throws Exception {
		boolean result = false;
		try {
			ContentValues values = new ContentValues();
			values.put(CommunicationColumns.VIEWED_ON, DateUtility.getCurrentDateInDDMMFormat());

			long rowAffected = database.update(CommunicationColumns.COMMUNICATION_TABLE_NAME, values, CommunicationColumns.COMMUNICATION_ID + "=? AND " + CommunicationColumns.STUDENT_ID + "=?",
					new String[] { Integer.toString(communicationId), Integer.toString(studentId) });

			if (rowAffected > 0) {
				result = true;
			}
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}
		return result;
	}

	/**
	 * Sets SYNC_STATUS to "SYNC" for one communication and student, and returns false when no row
	 * matches. The next upsert of the same row sets it back to "UNSYNC".
	 */
	public boolean updateCommunicationSyncStatus(int communicationId, int studentId) throws Exception {
		boolean result = false;
		try {
			ContentValues values = new ContentValues();
			values.put(CommunicationColumns.SYNC_STATUS, "SYNC");

			long rowAffected = database.update(CommunicationColumns.COMMUNICATION_TABLE_NAME, values, CommunicationColumns.COMMUNICATION_ID + "=? AND " + CommunicationColumns.STUDENT_ID + "=?",
					new String[] { Integer.toString(communicationId), Integer.toString(studentId) });

			if (rowAffected > 0) {
				result = true;
			}
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}
		return result;
	}

	/**
	 * Removes only this student's communication row. Its media rows stay, since they are keyed by
	 * COMMUNICATION_ID and can serve other students' rows too.
	 */
	public boolean deleteCommunication(int communicationId, int studentId) throws DbException {
		try {
			return database.delete(CommunicationColumns.COMMUNICATION_TABLE_NAME, CommunicationColumns.COMMUNICATION_ID + "=? AND " + CommunicationColumns.STUDENT_ID + "=?", new String[] {
					Integer.toString(communicationId), Integer.toString(studentId) }) > 0 ? true : false;
		} catch (Exception exp) {
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Removes all communication rows of the student and none of the media rows. Returns false when
	 * the student had none.
	 */
	public boolean deleteCommunicationByStudentId(int studentId) throws DbException {
		try {
			return database.delete(CommunicationColumns.COMMUNICATION_TABLE_NAME, CommunicationColumns.STUDENT_ID + "=?", new String[] { Integer.toString(studentId) }) > 0 ? true : false;
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Deletes by COMMUNICATION_ID only, so the rows of every student sharing each communication
	 * are removed. The result reflects only the last item, and an empty list gives false. There is
	 * no transaction: a failure throws after earlier deletes have already been applied.
	 */
	public boolean deleteCommunicationsOnSync(ArrayList<CompositeCommunication> communications) throws DbException {
		boolean result = false;
		for (int i = 0; i < communications.size(); i++) {
			try {
				result = database.delete(CommunicationColumns.COMMUNICATION_TABLE_NAME, CommunicationColumns.COMMUNICATION_ID + "=?", new String[] { Integer.toString(communications.get(i).getCommunicationId()) }) > 0 ? true
						: false;
			} catch (Exception exp) {
				Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
				throw new DbException(exp.getMessage());
			}
		}
		return result;
	}

	/**
	 * Inserts media rows one by one with CONFLICT_REPLACE, so a row that clashes with a uniqueness
	 * constraint of the table is replaced by the new one. Returns true if at least one insert
	 * produced a row id above 0; insertWithOnConflict gives -1 on failure. An empty list gives
	 * false. Without a transaction, rows inserted before a failing one stay.
	 */
	public boolean addCommunicationMediaList(ArrayList<CompositeMediaModel> mediaModels) throws Exception {
		boolean result = false;
		for (int i = 0; i < mediaModels.size(); i++) {
			try {
				ContentValues values = new ContentValues();
				values.put(CommunicationMediaColumns.MEDIA_ID, mediaModels.get(i).getMediaId());
				values.put(CommunicationMediaColumns.COMMUNICATION_ID, mediaModels.get(i).getCommunicationId());
				values.put(CommunicationMediaColumns.FILE_NAME, CommonUtilities.checkNull(mediaModels.get(i).getFileName()));
				// LOCAL_FILE_NAME is reset on every insert. A replaced row loses the local file
				// name that updateMediaFileDownloadStatus stored, while IS_FILE_DOWNLOADED is
				// taken from the model.
				values.put(CommunicationMediaColumns.LOCAL_FILE_NAME, CommonUtilities.checkNull(null));
				values.put(CommunicationMediaColumns.URL, CommonUtilities.checkNull(mediaModels.get(i).getUrl()));
				values.put(CommunicationMediaColumns.MEDIA_TYPE, CommonUtilities.checkNull(mediaModels.get(i).getMediaType()));
				values.put(CommunicationMediaColumns.SIZE, mediaModels.get(i).getSize());
				values.put(CommunicationMediaColumns.ABSOLUTE_FLAG, CommonUtilities.checkNull(mediaModels.get(i).getAbsoluteFlag()));
				values.put(CommunicationMediaColumns.TIMESTAMP, CommonUtilities.checkNull(mediaModels.get(i).getTimestamp()));
				values.put(CommunicationMediaColumns.CREATED_BY, mediaModels.get(i).getCreatedBy());
				values.put(CommunicationMediaColumns.CREATED_DATE, CommonUtilities.checkNull(mediaModels.get(i).getCreatedDate()));
				values.put(CommunicationMediaColumns.UPDATED_BY, mediaModels.get(i).getUpdatedBy());
				values.put(CommunicationMediaColumns.UPDATED_DATE, CommonUtilities.checkNull(mediaModels.get(i).getUpdatedDate()));
				values.put(CommunicationMediaColumns.IS_FILE_DOWNLOADED, CommonUtilities.checkNull(mediaModels.get(i).getIsFileDownloaded()));
				long rowId = database.insertWithOnConflict(CommunicationMediaColumns.COMMUNICATION_MEDIA_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);

				if (rowId > 0) {
					result = true;
				}
			} catch (Exception exp) {
				Log.e(TAG, "========================== CommunicationHandler ==========================\nCommunicationMedia\n" + exp.getMessage());
				throw new DbException(exp.getMessage());
			}
		}
		return result;
	}

	/**
	 * Returns all media rows of one communication in table order, or an empty list when there are
	 * none.
	 */
	public ArrayList<CompositeMediaModel> getMediaListByCommunicationId(int communicationId) throws DbException {
		ArrayList<CompositeMediaModel> medias = new ArrayList<CompositeMediaModel>();
		Cursor cursor = null;
		try {
			cursor = database.query(CommunicationMediaColumns.COMMUNICATION_MEDIA_TABLE_NAME, null, CommunicationMediaColumns.COMMUNICATION_ID + "=?", new String[] { Integer.toString(communicationId) },
					null, null, null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				CompositeMediaModel media = new CompositeMediaModel();

				media.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.COMMUNICATION_ID)));
				media.setMediaId(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_ID)));
				media.setFileName(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.FILE_NAME)));
				media.setUrl(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.URL)));
				media.setMediaType(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_TYPE)));
				media.setSize(cursor.getLong(cursor.getColumnIndex(CommunicationMediaColumns.SIZE)));
				media.setMediaType(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_TYPE)));
				media.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.ABSOLUTE_FLAG)));
				media.setUrl(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.URL)));
				media.setTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.TIMESTAMP)));
				media.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.CREATED_BY)));
				media.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.CREATED_DATE)));
				media.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.UPDATED_BY)));
				media.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.UPDATED_DATE)));
				media.setIsFileDownloaded(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.IS_FILE_DOWNLOADED)));
				media.setLocalFileName(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.LOCAL_FILE_NAME)));

				medias.add(media);
				cursor.moveToNext();
			}
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		return medias;
	}

	/**
	 * Returns every media row regardless of communication, or an empty list when the table is
	 * empty.
	 */
	public ArrayList<CompositeMediaModel> getAllCommunicationMedia() throws DbException {
		ArrayList<CompositeMediaModel> medias = new ArrayList<CompositeMediaModel>();
		Cursor cursor = null;
		try {
			cursor = database.query(CommunicationMediaColumns.COMMUNICATION_MEDIA_TABLE_NAME, null, null, null, null, null, null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				CompositeMediaModel media = new CompositeMediaModel();

				media.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.COMMUNICATION_ID)));
				media.setMediaId(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_ID)));
				media.setFileName(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.FILE_NAME)));
				media.setUrl(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.URL)));
				media.setMediaType(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_TYPE)));
				media.setSize(cursor.getLong(cursor.getColumnIndex(CommunicationMediaColumns.SIZE)));
				media.setMediaType(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_TYPE)));
				media.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.ABSOLUTE_FLAG)));
				media.setUrl(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.URL)));
				media.setTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.TIMESTAMP)));
				media.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.CREATED_BY)));
				media.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.CREATED_DATE)));
				media.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.UPDATED_BY)));
				media.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.UPDATED_DATE)));
				media.setIsFileDownloaded(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.IS_FILE_DOWNLOADED)));
				media.setLocalFileName(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.LOCAL_FILE_NAME)));

				medias.add(media);
				cursor.moveToNext();
			}
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		return medias;
	}

	/**
	 * Returns only the first media row of the communication, or null when it has none. Further
	 * rows are ignored.
	 */
	public CompositeMediaModel getCommunicationMediaByCommunicationId(int communicationId) throws DbException {
		CompositeMediaModel media = null;
		Cursor cursor = null;
		try {
			cursor = database.query(CommunicationMediaColumns.COMMUNICATION_MEDIA_TABLE_NAME, null, CommunicationMediaColumns.COMMUNICATION_ID + "=? ",
					new String[] { Integer.toString(communicationId) }, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				media = new CompositeMediaModel();

				media.setCommunicationId(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.COMMUNICATION_ID)));
				media.setMediaId(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_ID)));
				media.setFileName(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.FILE_NAME)));
				media.setUrl(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.URL)));
				media.setMediaType(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_TYPE)));
				media.setSize(cursor.getLong(cursor.getColumnIndex(CommunicationMediaColumns.SIZE)));
				media.setMediaType(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.MEDIA_TYPE)));
				media.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.ABSOLUTE_FLAG)));
				media.setUrl(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.URL)));
				media.setTimestamp(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.TIMESTAMP)));
				media.setCreatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.CREATED_BY)));
				media.setCreatedDate(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.CREATED_DATE)));
				media.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(CommunicationMediaColumns.UPDATED_BY)));
				media.setUpdatedDate(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.UPDATED_DATE)));
				media.setIsFileDownloaded(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.IS_FILE_DOWNLOADED)));
				media.setLocalFileName(cursor.getString(cursor.getColumnIndex(CommunicationMediaColumns.LOCAL_FILE_NAME)));
			}
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		return media;
	}

	/**
	 * Marks the media row with this MEDIA_ID as downloaded and stores its local file name. Returns
	 * false when no row has that id. A later addCommunicationMediaList replacing the row clears
	 * the local file name again.
	 */
	public boolean updateMediaFileDownloadStatus(int mediaId, String localFileName) throws Exception {
		boolean result = false;
		try {
			ContentValues values = new ContentValues();
			values.put(CommunicationMediaColumns.IS_FILE_DOWNLOADED, "YES");
			values.put(CommunicationMediaColumns.LOCAL_FILE_NAME, localFileName);

			result = database.update(CommunicationMediaColumns.COMMUNICATION_MEDIA_TABLE_NAME, values, CommunicationMediaColumns.MEDIA_ID + "=?", new String[] { Integer.toString(mediaId) }) > 0
					? true
					: false;

		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		}

		return result;
	}

	/**
	 * Removes every media row of the communication, for all students sharing it. Returns false
	 * when there were none, a result addCommunications ignores.
	 */
	public boolean deleteCommunicationMediaByCommunicationId(int communicationId) throws DbException {
		boolean result = false;
		try {
			result = database.delete(CommunicationMediaColumns.COMMUNICATION_MEDIA_TABLE_NAME, CommunicationMediaColumns.COMMUNICATION_ID + "=?", new String[] { Integer.toString(communicationId) }) > 0
					? true
					: false;
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		}

		return result;
	}

	/**
	 * Deletes only the media row with this MEDIA_ID; ex_communications is not touched.
	 */
	public boolean deleteCommunicationByMediaId(int mediaId) throws DbException {
		boolean result = false;
		try {
			result = database.delete(CommunicationMediaColumns.COMMUNICATION_MEDIA_TABLE_NAME, CommunicationMediaColumns.MEDIA_ID + "=?", new String[] { Integer.toString(mediaId) }) > 0 ? true : false;
		} catch (Exception exp) {
			Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
			throw new DbException(exp.getMessage());
		}

		return result;
	}

	/**
	 * Deletes by each model's COMMUNICATION_ID, not its MEDIA_ID, so all media of that
	 * communication go, not only the listed items. When several models share a communication, the
	 * later deletes find nothing. The result comes from the last item only, so it can be false
	 * even though rows were removed.
	 */
	public boolean deleteCommunicationMediaOnSync(ArrayList<CompositeMediaModel> mediaModels) throws DbException {
		boolean result = false;
		for (int i = 0; i < mediaModels.size(); i++) {
			try {
				result = database.delete(CommunicationMediaColumns.COMMUNICATION_MEDIA_TABLE_NAME, CommunicationMediaColumns.COMMUNICATION_ID + "=?",
						new String[] { Integer.toString(mediaModels.get(i).getCommunicationId()) }) > 0 ? true : false;
			} catch (Exception exp) {
				Log.e(TAG, "========================== CommunicationHandler ==========================\n" + exp.getMessage());
				throw new DbException(exp.getMessage());
			}
		}
		return result;
	}
}
