/*
 * Stores homework records and their attachments in two SQLite tables and reads them back as
 * RTHomework and HomeworkDetail objects. Writes go through insertOrUpdateHomework, a batch INSERT
 * OR REPLACE inside a transaction, or through addHomework, a single insert. Both then pass through
 * insertHomeworkAttachments, which keys attachment rows by homework ID and flags them 'U'. Reads
 * select homework rows by sync flag, creator, organization or key, and each loaded homework gets
 * its attachments from fillHomeworkDetails. The IS_SYNC and FILE_SYNC_STATUS flags track upload
 * state: queries pick up 'U' rows and the update methods set them to 'S'.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.HomeworkDetail;
import com.welrozo.android.model.RTHomework;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the database handle and adds no locking of its own, so concurrent use
 * depends entirely on how the caller shares that handle.
 */
public class RTHomeworkHandler {

	public static final String HOMEWORK_TABLE_NAME = "student_homework";
	/**
	 * Column names of the homework table; the same constants build the insert SQL, the
	 * ContentValues keys and the cursor lookups, so a rename here changes all three at once and
	 * must still match the existing table.
	 */
	public static final String ORGANIZATION_ID = "ORGANIZATION_ID";
	public static final String CLASS_ID = "CLASS_ID";
	public static final String DIVISION_ID = "DIVISION_ID";
	public static final String HOMEWORK_ID = "HOMEWORK_ID";
	public static final String HOMEWORK_CONTENT = "HOMEWORK_CONTENT";
	public static final String FROM_DATE = "FROM_DATE";
	public static final String TO_DATE = "TO_DATE";
	public static final String DUE_DATE = "DUE_DATE";
	public static final String IS_SYNC = "IS_SYNC";
	public static final String IS_NOTIFY = "IS_NOTIFY";
	public static final String SYNC_DATE = "SYNC_DATE";
	public static final String USER_ID = "USER_ID";
	public static final String STATUS = "STATUS";
	public static final String NOTES = "NOTES";
	public static final String SUBJECT = "SUBJECT";
	public static final String HEADING = "HEADING";
	public static final String TIMESTAMP = "TIMESTAMP";
	public static final String CREATED_BY = "CREATED_BY";
	public static final String CREATED_TIME = "CREATED_TIME";
	public static final String UPDATED_BY = "UPDATED_BY";
	public static final String UPDATED_TIME = "UPDATED_TIME";
	public static final String LATITUDE = "LATITUDE";
	public static final String LONGITUDE = "LONGITUDE";
	public static final String FIELD1 = "FIELD1";
	public static final String FIELD2 = "FIELD2";

	/**
	 * Attachment table; its rows point back to a homework row through DetailsColumns.HOMEWORK_ID.
	 */
	public static final String HOMEWORK_DETAILS_TABLE_NAME = "student_homework_details";
	private static final String TAG = "RTHomeworkHandler";

	/**
	 * The handler uses the given database as it is and never opens, closes or switches it, so the
	 * caller owns its lifetime and must keep it open while any method runs.
	 */
	public RTHomeworkHandler(SQLiteDatabase database) {
		this.database = database;
	}

	private SQLiteDatabase database;

	/**
	 * Writes every homework in the list with INSERT OR REPLACE, so a row whose key already exists
	 * is replaced rather than rejected, then stores each one's attachments under its HOMEWORK_ID.
	 * Returns true on success; any exception from binding, executing or the attachment pass is
	 * logged and rethrown as a DbException carrying only the message. An empty list commits an
	 * empty transaction and returns true.
	 */
	public boolean insertOrUpdateHomework(ArrayList<RTHomework> homeworkList)
			throws Exception {
		Log.d(TAG, "In insertOrUpdateHomework.");

		try {
			// The column list and the 25 placeholders must stay in the same order as the bind
			// indexes below; appending a column means adding a placeholder and a bind at index 26.
			String insertOrUpdateHomework = "INSERT OR REPLACE INTO "
					+ HOMEWORK_TABLE_NAME + "(" + HOMEWORK_ID + ","
					+ ORGANIZATION_ID + "," + CLASS_ID + "," + DIVISION_ID
					+ "," + FROM_DATE + "," + TO_DATE + "," + DUE_DATE + ","
					+ SYNC_DATE + "," + IS_SYNC + "," + IS_NOTIFY + ","
					+ NOTES + "," + STATUS + "," + USER_ID + ","
					+ HOMEWORK_CONTENT + "," + SUBJECT + "," + HEADING + ","
					+ TIMESTAMP + "," + CREATED_BY + "," + CREATED_TIME + ","
					+ UPDATED_BY + "," + UPDATED_TIME + "," + LATITUDE + ","
					+ LONGITUDE + "," + FIELD1 + "," + FIELD2
					+ ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

			// Compiled once and reused for every row; each pass rebinds all 25 indexes, so no
			// value from the previous homework is left in the statement.
			SQLiteStatement stmt = database
					.compileStatement(insertOrUpdateHomework);
			// All homework rows go in one transaction, so either every row is written or, on any
			// failure, none is.
			database.beginTransaction();
			try {

			for (int rtIndex = 0; rtIndex < homeworkList.size(); rtIndex++) {

				RTHomework rtHomework = homeworkList.get(rtIndex);
				// Homework, organization, class, division, user and audit IDs and the timestamp
				// are bound as integers; every other field is bound as text.
				stmt.bindLong(1, rtHomework.getHomeworkID());
				stmt.bindLong(2, rtHomework.getOrganizationID());
				stmt.bindLong(3, rtHomework.getClassID());
				stmt.bindLong(4, rtHomework.getDivisionID());
				// Text fields go through StringUtil.checkNull before binding;
				// bindString rejects a null argument with an exception.
				stmt.bindString(5, StringUtil.checkNull(rtHomework.getFromDate()));
				stmt.bindString(6, StringUtil.checkNull(rtHomework.getToDate()));
				stmt.bindString(7, StringUtil.checkNull(rtHomework.getDueDate()));
				stmt.bindString(8, StringUtil.checkNull(rtHomework.getSyncDate()));
				stmt.bindString(9, StringUtil.checkNull(rtHomework.getIsSync()));
				stmt.bindString(10, StringUtil.checkNull(rtHomework.getIsNotify()));
				stmt.bindString(11, StringUtil.checkNull(rtHomework.getNotes()));
				stmt.bindString(12, StringUtil.checkNull(rtHomework.getStatus()));
				stmt.bindLong(13, rtHomework.getUserID());
				stmt.bindString(14, StringUtil.checkNull(rtHomework.getContent()));
				stmt.bindString(15, StringUtil.checkNull(rtHomework.getSubject()));
				stmt.bindString(16, StringUtil.checkNull(rtHomework.getHeading()));
				stmt.bindLong(17, rtHomework.getTimestamp());
				stmt.bindLong(18, rtHomework.getCreatedBy());
				stmt.bindString(19, StringUtil.checkNull(rtHomework.getCreatedTime()));
				stmt.bindLong(20, rtHomework.getUpdatedBy());
				stmt.bindString(21, StringUtil.checkNull(rtHomework.getUpdatedTime()));
				stmt.bindString(22, StringUtil.checkNull(rtHomework.getLatitude()));
				stmt.bindString(23, StringUtil.checkNull(rtHomework.getLongitude()));
				stmt.bindString(24, StringUtil.checkNull(rtHomework.getField1()));
				stmt.bindString(25, StringUtil.checkNull(rtHomework.getField2()));

				stmt.execute();
			}

			// Only reached when every row executed; without it, endTransaction would roll the
			// whole batch back.
			database.setTransactionSuccessful();
			} finally {
			// If a row throws, the transaction is still ended here and rolled back.
			database.endTransaction();
			}

			// Attachments are written after the transaction has ended, so they are outside it: a
			// failure here throws DbException but leaves the homework rows already committed. When
			// the batch itself fails, the exception leaves the try block first and this loop never
			// runs.
			for (RTHomework homework : homeworkList) {
				Log.d(TAG,
						"in insertOrUpdateHomework , calling insertHomeworkAttachments, HOMEWORK ID = "
								+ homework.getHomeworkID());
				// The homework's own ID is passed as the parent key, so a homework whose ID is
				// zero or below gets no attachments written.
				insertHomeworkAttachments(homework, homework.getHomeworkID());
			}

			return true;
		} catch (Exception e) {
			Log.i(TAG, e.getMessage());
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Inserts one homework with a plain insert and returns the new row ID, or -1 when
	 * SQLiteDatabase.insert reports failure. HOMEWORK_ID is not put into the values, so the
	 * database supplies the row ID, and that row ID then becomes the parent key for the
	 * attachments.
	 */
	public long addHomework(RTHomework homework) throws DbException {

		long rowId = -1;

		try {
			ContentValues content = new ContentValues();
			content.put(ORGANIZATION_ID, homework.getOrganizationID());
			content.put(CLASS_ID, homework.getClassID());
			content.put(DIVISION_ID, homework.getDivisionID());
			content.put(HOMEWORK_CONTENT, homework.getContent());
			content.put(FROM_DATE, homework.getFromDate());
			content.put(TO_DATE, homework.getToDate());
			content.put(DUE_DATE, homework.getDueDate());
			content.put(IS_SYNC, homework.getIsSync());
			content.put(IS_NOTIFY, homework.getIsNotify());
			content.put(SYNC_DATE, homework.getSyncDate());
			content.put(USER_ID, homework.getUserID());
			content.put(STATUS, homework.getStatus());
			content.put(NOTES, homework.getNotes());
			content.put(SUBJECT, homework.getSubject());
			content.put(HEADING, homework.getHeading());
			content.put(TIMESTAMP, homework.getTimestamp());
			content.put(CREATED_BY, homework.getCreatedBy());
			content.put(CREATED_TIME, homework.getCreatedTime());
			content.put(UPDATED_BY, homework.getUpdatedBy());
			content.put(UPDATED_TIME, homework.getUpdatedTime());
			content.put(LATITUDE, homework.getLatitude());
			content.put(LONGITUDE, homework.getLongitude());
			content.put(FIELD1, homework.getField1());
			content.put(FIELD2, homework.getField2());

			// insert returns -1 instead of throwing on a constraint failure; that -1 makes
			// insertHomeworkAttachments skip every attachment, so a failed insert writes no
			// attachment rows.
			rowId = database.insert(HOMEWORK_TABLE_NAME, null, content);

			Log.d(TAG, "RTHomework data inserted ID = " + rowId);

			insertHomeworkAttachments(homework, rowId);

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}

		return rowId;
	}

	/**
	 * Inserts new attachments of the homework into the details table and
	 * updates the ones that already have a data ID.
	 */
	private long insertHomeworkAttachments(RTHomework homework, long newRtId) {

		// Returns the row ID of the last attachment inserted; updates do not change it. A homework
		// with no attachments, or whose attachments all already have data IDs, returns -1, as does
		// a parent ID of zero or below.
		long rowId = -1;
		if (newRtId > 0) {
			// One ContentValues is reused for every attachment; each pass puts the same six keys,
			// so every value is overwritten and nothing from the previous attachment carries into
			// the next row.
			ContentValues values = new ContentValues();

			for (HomeworkDetail homeworkDetail : homework.getHomeworkDetails()) {
				values.put(DetailsColumns.HOMEWORK_ID, newRtId);
				values.put(DetailsColumns.MEDIA_URI,
						homeworkDetail.getMediaUri());
				values.put(DetailsColumns.ORIGINAL_FILE_NAME,
						homeworkDetail.getOriginalFileName());
				values.put(DetailsColumns.MEDIA_DESCRIPTION,
						homeworkDetail.getMediaDescription());
				values.put(DetailsColumns.MEDIA_DATE,
						homeworkDetail.getMediaDate());
				// Every attachment written here, new or updated, is flagged 'U', so
				// getHomeworkFile lists it again until updateHomeworkFileSyncStatus sets it to
				// 'S'.
				values.put(DetailsColumns.FILE_SYNC_STATUS, "U");

				// A data ID of zero or below means the attachment has no row yet, so it is
				// inserted; a positive one updates that existing row and also re-points it at
				// newRtId. Example: details with data IDs 0 and 7 give one insert and one update
				// of DATA_ID 7. If no row has DATA_ID 7, the update changes nothing and no insert
				// is made in its place.
				if (homeworkDetail.getDataID() <= 0) {

					rowId = database.insert(HOMEWORK_DETAILS_TABLE_NAME, null,
							values);

					Log.d(TAG, "Attachment inserted ID = " + rowId);
				} else {

					database.update(HOMEWORK_DETAILS_TABLE_NAME, values,
							DetailsColumns.DATA_ID + "=?",
							new String[] { "" + homeworkDetail.getDataID() });

					Log.d(TAG, "Attachment UPDATED ID = "
							+ homeworkDetail.getDataID());
				}

			}
		}
		return rowId;
	}

	/**
	 * Loads every homework whose IS_SYNC is 'U', each with its attachments, in the order the
	 * database returns them. Any failure, including one in fillHomeworkDetails, becomes a
	 * DbException and no partial list is returned; the cursor is closed on every path.
	 */
	public ArrayList<RTHomework> getAllHomeworkList() throws DbException {

		ArrayList<RTHomework> homeworkList = new ArrayList<RTHomework>();
		Cursor cursor = null;

		try {
			String query = "SELECT * FROM " + HOMEWORK_TABLE_NAME
					+ " WHERE IS_SYNC = 'U'";
			// The 'U' filter makes this the list of homework not yet marked 'S' by
			// updateHomeworkSyncStatus.
			cursor = database.rawQuery(query, null);
			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// body never runs and an empty list is returned.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {

				RTHomework rtHomework = new RTHomework();

				// Integer columns are read with getInt and TIMESTAMP with getLong; getColumnIndex
				// looks up each column by name, so the column order of SELECT * does not matter.
				rtHomework.setHomeworkID(cursor.getInt(cursor
						.getColumnIndex(HOMEWORK_ID)));
				rtHomework.setOrganizationID(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				rtHomework.setClassID(cursor.getInt(cursor.getColumnIndex(CLASS_ID)));
				rtHomework.setDivisionID(cursor.getInt(cursor
						.getColumnIndex(DIVISION_ID)));
				rtHomework.setContent(cursor.getString(cursor
						.getColumnIndex(HOMEWORK_CONTENT)));
				rtHomework.setFromDate(cursor.getString(cursor
						.getColumnIndex(FROM_DATE)));
				rtHomework.setToDate(cursor.getString(cursor
						.getColumnIndex(TO_DATE)));
				rtHomework.setDueDate(cursor.getString(cursor
						.getColumnIndex(DUE_DATE)));
				rtHomework.setSyncDate(cursor.getString(cursor
						.getColumnIndex(SYNC_DATE)));
				rtHomework.setIsSync(cursor.getString(cursor
						.getColumnIndex(IS_SYNC)));
				rtHomework.setIsNotify(cursor.getString(cursor
						.getColumnIndex(IS_NOTIFY)));
				rtHomework.setUserID(cursor
						.getInt(cursor.getColumnIndex(USER_ID)));
				rtHomework.setNotes(cursor.getString(cursor
						.getColumnIndex(NOTES)));
				rtHomework.setStatus(cursor.getString(cursor
						.getColumnIndex(STATUS)));

				rtHomework.setSubject(cursor.getString(cursor
						.getColumnIndex(SUBJECT)));
				rtHomework.setHeading(cursor.getString(cursor
						.getColumnIndex(HEADING)));
				rtHomework.setTimestamp(cursor.getLong(cursor
						.getColumnIndex(TIMESTAMP)));
				rtHomework.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex(CREATED_BY)));
				rtHomework.setCreatedTime(cursor.getString(cursor
						.getColumnIndex(CREATED_TIME)));
				rtHomework.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex(UPDATED_BY)));
				rtHomework.setUpdatedTime(cursor.getString(cursor
						.getColumnIndex(UPDATED_TIME)));
				rtHomework.setLatitude(cursor.getString(cursor
						.getColumnIndex(LATITUDE)));
				rtHomework.setLongitude(cursor.getString(cursor
						.getColumnIndex(LONGITUDE)));
				rtHomework.setField1(cursor.getString(cursor
						.getColumnIndex(FIELD1)));
				rtHomework.setField2(cursor.getString(cursor
						.getColumnIndex(FIELD2)));

				// Runs a second query while this cursor is still open, one extra query per
				// homework row.
				fillHomeworkDetails(rtHomework);

				Log.d(TAG,
						"HOMEWORK DETAILS : "
								+ rtHomework.getHomeworkDetails().toArray());

				homeworkList.add(rtHomework);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return homeworkList;
	}

	/**
	 * Loads homework created by createdBy in organizationID whose UPDATED_TIME lies between
	 * fromDate and toDate, both ends included. When isPastRTs is true it picks rows already
	 * flagged 'S'; when false, rows still flagged 'U'. The two queries differ only in that flag.
	 */
	public ArrayList<RTHomework> getAllHomeworks(int organizationID,
			boolean isPastRTs, String toDate, String fromDate, int createdBy)
			throws DbException {

		ArrayList<RTHomework> homeworkList = new ArrayList<RTHomework>();
		Cursor cursor = null;

		String query = null;

		try {

			if (isPastRTs) {

				// The two IDs are ints concatenated into the SQL, so they can add only digits and
				// a sign; the dates are bound as parameters. String.valueOf turns a null date into
				// the text "null", which is then compared as that literal.
				query = "SELECT * FROM " + HOMEWORK_TABLE_NAME
						+ " WHERE IS_SYNC = 'S'" + " AND " + CREATED_BY + " = "
						+ createdBy + " AND " + ORGANIZATION_ID + " = "
						+ organizationID + " AND " + UPDATED_TIME
						+ " BETWEEN ? AND ?";
				cursor = database.rawQuery(query, new String[] {
						String.valueOf(fromDate), String.valueOf(toDate) });
			} else {

				query = "SELECT * FROM " + HOMEWORK_TABLE_NAME
						+ " WHERE IS_SYNC = 'U'" + " AND " + CREATED_BY + " = "
						+ createdBy + " AND " + ORGANIZATION_ID + " = "
						+ organizationID + " AND " + UPDATED_TIME
						+ " BETWEEN ? AND ?";
				cursor = database.rawQuery(query, new String[] {
						String.valueOf(fromDate), String.valueOf(toDate) });

			}

			// Same row mapping as in getAllHomeworkList; a column change has to be made in each of
			// the four mapping blocks in this class.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				RTHomework rtHomework = new RTHomework();

				rtHomework.setHomeworkID(cursor.getInt(cursor
						.getColumnIndex(HOMEWORK_ID)));
				rtHomework.setOrganizationID(cursor.getInt(cursor
						.getColumnIndex(ORGANIZATION_ID)));
				rtHomework.setClassID(cursor.getInt(cursor.getColumnIndex(CLASS_ID)));
				rtHomework.setDivisionID(cursor.getInt(cursor
						.getColumnIndex(DIVISION_ID)));
				rtHomework.setContent(cursor.getString(cursor
						.getColumnIndex(HOMEWORK_CONTENT)));
				rtHomework.setFromDate(cursor.getString(cursor
						.getColumnIndex(FROM_DATE)));
				rtHomework.setToDate(cursor.getString(cursor
						.getColumnIndex(TO_DATE)));
				rtHomework.setDueDate(cursor.getString(cursor
						.getColumnIndex(DUE_DATE)));
				rtHomework.setSyncDate(cursor.getString(cursor
						.getColumnIndex(SYNC_DATE)));
				rtHomework.setIsSync(cursor.getString(cursor
						.getColumnIndex(IS_SYNC)));
				rtHomework.setIsNotify(cursor.getString(cursor
						.getColumnIndex(IS_NOTIFY)));
				rtHomework.setUserID(cursor
						.getInt(cursor.getColumnIndex(USER_ID)));
				rtHomework.setNotes(cursor.getString(cursor
						.getColumnIndex(NOTES)));
				rtHomework.setStatus(cursor.getString(cursor
						.getColumnIndex(STATUS)));

				rtHomework.setSubject(cursor.getString(cursor
						.getColumnIndex(SUBJECT)));
				rtHomework.setHeading(cursor.getString(cursor
						.getColumnIndex(HEADING)));
				rtHomework.setTimestamp(cursor.getLong(cursor
						.getColumnIndex(TIMESTAMP)));
				rtHomework.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex(CREATED_BY)));
				rtHomework.setCreatedTime(cursor.getString(cursor
						.getColumnIndex(CREATED_TIME)));
				rtHomework.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex(UPDATED_BY)));
				rtHomework.setUpdatedTime(cursor.getString(cursor
						.getColumnIndex(UPDATED_TIME)));
				rtHomework.setLatitude(cursor.getString(cursor
						.getColumnIndex(LATITUDE)));
				rtHomework.setLongitude(cursor.getString(cursor
						.getColumnIndex(LONGITUDE)));
				rtHomework.setField1(cursor.getString(cursor
						.getColumnIndex(FIELD1)));
				rtHomework.setField2(cursor.getString(cursor
						.getColumnIndex(FIELD2)));

				fillHomeworkDetails(rtHomework);

				Log.d(TAG,
						"HOMEWORK DETAILS : "
								+ rtHomework.getHomeworkDetails().toArray());

				homeworkList.add(rtHomework);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return homeworkList;
	}

	/**
	 * Returns true as soon as the table holds at least one row with IS_SYNC 'U'; the query fetches
	 * all columns only to read the count.
	 */
	public boolean isHomeworkUnsync() throws DbException {

		Cursor cursor = null;
		try {
			cursor = database.query(HOMEWORK_TABLE_NAME, null, IS_SYNC + "=?",
					new String[] { "U" }, null, null, null);
			if (cursor.getCount() > 0) {
				return true;
			} else
				return false;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}

	/**
	 * Appends to rtHomework every attachment row whose HOMEWORK_ID matches the homework's ID, and
	 * adds nothing when there are none. Each caller hands in a newly built RTHomework. Failures
	 * become DbException here and are wrapped once more by the calling method, which keeps only
	 * the message.
	 */
	private void fillHomeworkDetails(RTHomework rtHomework) throws DbException {
		String query = "SELECT * FROM " + HOMEWORK_DETAILS_TABLE_NAME
				+ " WHERE " + DetailsColumns.HOMEWORK_ID + " = '"
				+ rtHomework.getHomeworkID() + "'";

		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				HomeworkDetail rtDetail = new HomeworkDetail();

				rtDetail.setHomeworkID(cursor.getInt(cursor
						.getColumnIndex(DetailsColumns.HOMEWORK_ID)));

				// DATA_ID is the attachment's own key; insertHomeworkAttachments and
				// deleteHomeworkAttachment use it to tell rows apart.
				rtDetail.setDataID(cursor.getInt(cursor
						.getColumnIndex(DetailsColumns.DATA_ID)));

				rtDetail.setMediaUri(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.MEDIA_URI)));

				rtDetail.setMediaDate(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.MEDIA_DATE)));

				rtDetail.setMediaDescription(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.MEDIA_DESCRIPTION)));

				rtDetail.setOriginalFileName(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.ORIGINAL_FILE_NAME)));

				rtDetail.setFileSyncStatus(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.FILE_SYNC_STATUS)));

				rtHomework.addHomeworkDetails(rtDetail);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}

	/**
	 * Returns the homework with the given ID plus its attachments. When no row matches, it still
	 * returns a new RTHomework that was never filled from the database, not null, so a null check
	 * cannot detect a missing row; getHomework, by contrast, returns null.
	 */
	public RTHomework getHomeworkById(int homeworkId) throws DbException {

		RTHomework rtHomework = new RTHomework();
		Cursor cursor = null;
		try {
			String query = "SELECT * FROM " + HOMEWORK_TABLE_NAME
					+ " WHERE HOMEWORK_ID=" + homeworkId;
			cursor = database.rawQuery(query, null);

			if (cursor != null) {
				// Only the first row is read; any further matching rows are ignored.
				if (cursor.moveToFirst()) {
					rtHomework.setHomeworkID(cursor.getInt(cursor
							.getColumnIndex(HOMEWORK_ID)));
					rtHomework.setOrganizationID(cursor.getInt(cursor
							.getColumnIndex(ORGANIZATION_ID)));
					rtHomework.setClassID(cursor.getInt(cursor
							.getColumnIndex(CLASS_ID)));
					rtHomework.setDivisionID(cursor.getInt(cursor
							.getColumnIndex(DIVISION_ID)));
					rtHomework.setContent(cursor.getString(cursor
							.getColumnIndex(HOMEWORK_CONTENT)));
					rtHomework.setFromDate(cursor.getString(cursor
							.getColumnIndex(FROM_DATE)));
					rtHomework.setToDate(cursor.getString(cursor
							.getColumnIndex(TO_DATE)));
					rtHomework.setDueDate(cursor.getString(cursor
							.getColumnIndex(DUE_DATE)));
					rtHomework.setSyncDate(cursor.getString(cursor
							.getColumnIndex(SYNC_DATE)));
					rtHomework.setIsSync(cursor.getString(cursor
							.getColumnIndex(IS_SYNC)));
					rtHomework.setIsNotify(cursor.getString(cursor
							.getColumnIndex(IS_NOTIFY)));
					rtHomework.setUserID(cursor.getInt(cursor
							.getColumnIndex(USER_ID)));
					rtHomework.setNotes(cursor.getString(cursor
							.getColumnIndex(NOTES)));
					rtHomework.setStatus(cursor.getString(cursor
							.getColumnIndex(STATUS)));

					rtHomework.setSubject(cursor.getString(cursor
							.getColumnIndex(SUBJECT)));
					rtHomework.setHeading(cursor.getString(cursor
							.getColumnIndex(HEADING)));
					rtHomework.setTimestamp(cursor.getLong(cursor
							.getColumnIndex(TIMESTAMP)));
					rtHomework.setCreatedBy(cursor.getInt(cursor
							.getColumnIndex(CREATED_BY)));
					rtHomework.setCreatedTime(cursor.getString(cursor
							.getColumnIndex(CREATED_TIME)));
					rtHomework.setUpdatedBy(cursor.getInt(cursor
							.getColumnIndex(UPDATED_BY)));
					rtHomework.setUpdatedTime(cursor.getString(cursor
							.getColumnIndex(UPDATED_TIME)));
					rtHomework.setLatitude(cursor.getString(cursor
							.getColumnIndex(LATITUDE)));
					rtHomework.setLongitude(cursor.getString(cursor
							.getColumnIndex(LONGITUDE)));
					rtHomework.setField1(cursor.getString(cursor
							.getColumnIndex(FIELD1)));
					rtHomework.setField2(cursor.getString(cursor
							.getColumnIndex(FIELD2)));

					fillHomeworkDetails(rtHomework);
				}
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return rtHomework;
	}

	/**
	 * Deletes the homework row and then every attachment row with that homework ID, with no
	 * transaction between them, so if the second delete throws the first stays done. The result
	 * counts only the attachment delete: it is true when at least one attachment row was removed.
	 */
	public boolean deleteHomeworkDetails(int homeworkId) throws DbException {
		boolean delete = false;

		try {
			database.delete(HOMEWORK_TABLE_NAME, HOMEWORK_ID + "=?",
					new String[] { "" + homeworkId });

			// HOMEWORK_ID and DetailsColumns.HOMEWORK_ID hold the same column name, so the outer
			// constant also matches the attachment table.
			delete = database.delete(HOMEWORK_DETAILS_TABLE_NAME, HOMEWORK_ID
					+ "=?", new String[] { "" + homeworkId }) > 0;

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
		return delete;
	}

	/**
	 * Removes the single attachment with this data ID; returns false when no row had it.
	 */
	public boolean deleteHomeworkAttachment(long dataId) throws DbException {
		boolean delete = false;
		Log.d(TAG, "in deleteHomeworkAttachment,DATA ID = " + dataId);

		try {
			delete = database.delete(HOMEWORK_DETAILS_TABLE_NAME,
					DetailsColumns.DATA_ID + "=?", new String[] { "" + dataId }) > 0;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
		return delete;
	}

	/**
	 * Sets IS_SYNC to 'S' for each homework in list order, one update per ID and with no
	 * transaction. It stops at the first homework whose update matches no row and returns false,
	 * leaving earlier ones already marked; an empty list also returns false. Example: for IDs 4, 9
	 * and 12 with no row 9, it marks 4, stops, never touches 12 and returns false.
	 */
	public boolean updateHomeworkSyncStatus(ArrayList<RTHomework> homeworkList)
			throws DbException {

		Log.d(TAG, "In updateHomeworkSyncStatus, homeworkList size = "
				+ homeworkList.size());

		boolean isSuccess = false;
		try {

			for (int rtIndex = 0; rtIndex < homeworkList.size(); rtIndex++) {

				String homeworkID = "" + homeworkList.get(rtIndex).getHomeworkID();

				ContentValues values = new ContentValues();
				values.put(IS_SYNC, "S");

				int result = database.update(HOMEWORK_TABLE_NAME, values, " "
						+ HOMEWORK_ID + " = ? ", new String[] { homeworkID });

				isSuccess = (result > 0);

				if (!isSuccess)
					break;

			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}

		return isSuccess;
	}

	/**
	 * Finds the first homework that matches class, division, subject and from date exactly, with
	 * its attachments, or returns null when none matches. The two ints are concatenated into the
	 * SQL and the two strings are bound; a null subject or date becomes the text "null".
	 */
	public RTHomework getHomework(int classID, int divisionID,
			String subject, String fromDate) throws DbException {

		RTHomework rtHomework = null;
		Cursor cursor = null;
		try {
			String query = "SELECT * FROM " + HOMEWORK_TABLE_NAME
					+ " WHERE CLASS_ID=" + classID + " AND DIVISION_ID="
					+ divisionID + " AND SUBJECT=?" + " AND "
					+ FROM_DATE + " = ?";
			cursor = database.rawQuery(query, new String[] {
					String.valueOf(subject), String.valueOf(fromDate) });

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					rtHomework = new RTHomework();
					rtHomework.setHomeworkID(cursor.getInt(cursor
							.getColumnIndex(HOMEWORK_ID)));
					rtHomework.setOrganizationID(cursor.getInt(cursor
							.getColumnIndex(ORGANIZATION_ID)));
					rtHomework.setClassID(cursor.getInt(cursor
							.getColumnIndex(CLASS_ID)));
					rtHomework.setDivisionID(cursor.getInt(cursor
							.getColumnIndex(DIVISION_ID)));
					rtHomework.setContent(cursor.getString(cursor
							.getColumnIndex(HOMEWORK_CONTENT)));
					rtHomework.setFromDate(cursor.getString(cursor
							.getColumnIndex(FROM_DATE)));
					rtHomework.setToDate(cursor.getString(cursor
							.getColumnIndex(TO_DATE)));
					rtHomework.setDueDate(cursor.getString(cursor
							.getColumnIndex(DUE_DATE)));
					rtHomework.setSyncDate(cursor.getString(cursor
							.getColumnIndex(SYNC_DATE)));
					rtHomework.setIsSync(cursor.getString(cursor
							.getColumnIndex(IS_SYNC)));
					rtHomework.setIsNotify(cursor.getString(cursor
							.getColumnIndex(IS_NOTIFY)));
					rtHomework.setUserID(cursor.getInt(cursor
							.getColumnIndex(USER_ID)));
					rtHomework.setNotes(cursor.getString(cursor
							.getColumnIndex(NOTES)));
					rtHomework.setStatus(cursor.getString(cursor
							.getColumnIndex(STATUS)));

					rtHomework.setSubject(cursor.getString(cursor
							.getColumnIndex(SUBJECT)));
					rtHomework.setHeading(cursor.getString(cursor
							.getColumnIndex(HEADING)));
					rtHomework.setTimestamp(cursor.getLong(cursor
							.getColumnIndex(TIMESTAMP)));
					rtHomework.setCreatedBy(cursor.getInt(cursor
							.getColumnIndex(CREATED_BY)));
					rtHomework.setCreatedTime(cursor.getString(cursor
							.getColumnIndex(CREATED_TIME)));
					rtHomework.setUpdatedBy(cursor.getInt(cursor
							.getColumnIndex(UPDATED_BY)));
					rtHomework.setUpdatedTime(cursor.getString(cursor
							.getColumnIndex(UPDATED_TIME)));
					rtHomework.setLatitude(cursor.getString(cursor
							.getColumnIndex(LATITUDE)));
					rtHomework.setLongitude(cursor.getString(cursor
							.getColumnIndex(LONGITUDE)));
					rtHomework.setField1(cursor.getString(cursor
							.getColumnIndex(FIELD1)));
					rtHomework.setField2(cursor.getString(cursor
							.getColumnIndex(FIELD2)));

					fillHomeworkDetails(rtHomework);
				}
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		// Logged after the cursor is closed; the ID line appears only for a found homework.
		Log.d(TAG, " HOMEWORK = " + rtHomework);
		if (rtHomework != null) {
			Log.d(TAG, " HOMEWORK get for ID = " + rtHomework.getHomeworkID());
		}
		return rtHomework;
	}

	/**
	 * Lists attachments across all homework whose FILE_SYNC_STATUS is 'U'. Unlike the other
	 * readers it does not throw: any failure is logged and the attachments read before it are
	 * returned, so an error can yield a short or empty list.
	 */
	public List<HomeworkDetail> getHomeworkFile() throws DbException {

		List<HomeworkDetail> files = new ArrayList<HomeworkDetail>();
		Cursor cursor = null;

		try {
			String query = "SELECT * FROM " + HOMEWORK_DETAILS_TABLE_NAME
					+ " WHERE FILE_SYNC_STATUS = 'U'";
			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				HomeworkDetail rtDetail = new HomeworkDetail();
				rtDetail.setHomeworkID(cursor.getInt(cursor
						.getColumnIndex(DetailsColumns.HOMEWORK_ID)));

				rtDetail.setDataID(cursor.getInt(cursor
						.getColumnIndex(DetailsColumns.DATA_ID)));

				rtDetail.setMediaUri(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.MEDIA_URI)));

				rtDetail.setMediaDate(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.MEDIA_DATE)));

				rtDetail.setMediaDescription(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.MEDIA_DESCRIPTION)));

				rtDetail.setOriginalFileName(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.ORIGINAL_FILE_NAME)));

				rtDetail.setFileSyncStatus(cursor.getString(cursor
						.getColumnIndex(DetailsColumns.FILE_SYNC_STATUS)));

				files.add(rtDetail);

				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("", "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return files;
	}

	/**
	 * Flags one attachment as 'S' by its data ID, so getHomeworkFile stops listing it; an unknown
	 * data ID updates nothing and raises no error.
	 */
	public boolean updateHomeworkFileSyncStatus(HomeworkDetail homework)
			throws DbException {

		try {

			String dataID = "" + homework.getDataID();

			ContentValues values = new ContentValues();
			values.put(DetailsColumns.FILE_SYNC_STATUS, "S");

			database.update(HOMEWORK_DETAILS_TABLE_NAME, values, " "
					+ DetailsColumns.DATA_ID + " = ? ", new String[] { dataID });

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}

		return false;
	}

	/**
	 * Counts homework rows for the organization and creator whose CREATED_TIME is at or before
	 * date. Both sides pass through SQLite's datetime(), so the stored and given values are
	 * compared in one normalised form. A value that datetime() cannot parse gives NULL, and that
	 * row is not counted. A date without a time part becomes midnight, so rows created later that
	 * day are excluded. Exceptions are not caught here and reach the caller unwrapped.
	 */
	public int countHomeworkForDate(String organizationId, String userId,
			String date) {
		int dataCount = 0;
		Cursor cursor = null;
		try {
			cursor = database.query(HOMEWORK_TABLE_NAME, null,
					ORGANIZATION_ID + "=? AND " + CREATED_BY
							+ "=? AND datetime(" + CREATED_TIME + ")"
							+ "<=datetime(?)", new String[] { organizationId,
							userId, date }, null, null, null);
			if (cursor != null) {
				dataCount = cursor.getCount();
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return dataCount;
	}

	/**
	 * Column names of the attachment table; several repeat names used by the homework columns
	 * above. HOMEWORK_ID links an attachment to its homework, and DATA_ID is the attachment's own
	 * key.
	 */
	private final class DetailsColumns {
		public static final String HOMEWORK_ID = "HOMEWORK_ID";
		public static final String DATA_ID = "DATA_ID";
		public static final String MEDIA_URI = "MEDIA_URI";
		public static final String ORIGINAL_FILE_NAME = "ORIGINAL_FILE_NAME";
		public static final String MEDIA_DESCRIPTION = "MEDIA_DESCRIPTION";
		public static final String MEDIA_DATE = "MEDIA_DATE";
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_TIME = "CREATED_TIME";
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_TIME = "UPDATED_TIME";
		public static final String FILE_SYNC_STATUS = "FILE_SYNC_STATUS";
	}
}
