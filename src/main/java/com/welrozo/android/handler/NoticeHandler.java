/*
 * Reads, updates, inserts and deletes rows of ex_notices through the SQLiteDatabase passed to the
 * constructor. The read methods run SELECTs that leave out rows whose HEAD is 'Diary' and order
 * the rest by VIEWED_ON_STATUS, then turn each cursor row into a Notice through popupNotice.
 * addNoticeDetails upserts a batch of CompositeNoticeModel objects in one transaction. The update
 * methods change the viewed and notify columns, or overwrite a row with server data. Every method
 * except deleteNoticeFromServerDetails logs failures and rethrows them as DbException.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Notice;
import com.welrozo.android.outputbean.CompositeNoticeModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class NoticeHandler {
	 
	private static final String TAG = "NoticeHandler";
	SQLiteDatabase database = null;

	public NoticeHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * The same query as getAllNoticeDetails, also limited to one student. Status is sorted as
	 * text, so NULL comes first, then 'UNVIEW' rows, then 'VIEW' rows.
	 */
	public ArrayList<Notice> getAllNoticeDetailsByStudentId(int studentId)
			throws DbException {
		Notice noticeS;
		ArrayList<Notice> alNoticeList = new ArrayList<Notice>();
		// **********Query for getting Notice using ExNotice***********//
		String strSelect = "SELECT NOTICE_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT "
				+ ",DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON"
				+ ",VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY,WEB_URL "
				+ ",CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE"
				+ ",ABSOLUTE_FLAG " + " FROM ex_notices where STUDENT_ID="
				+ studentId + "  AND HEAD!='Diary' "
				+ " ORDER BY VIEWED_ON_STATUS";

		Cursor c = null;
		try {
			c = database.rawQuery(strSelect, null);
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				noticeS = popupNotice(c);
				alNoticeList.add(noticeS);
				c.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			// Only the message is carried into DbException. The full stack trace appears only in
			// the log line above.
			throw new DbException(e.getMessage());
		} finally {
			// Close c
			if (c != null) {
				c.close();
			}
		}
		return alNoticeList;
	}

	public ArrayList<Notice> getAllNoticeDetails() throws DbException {
		Notice noticeS;
		ArrayList<Notice> alNoticeList = new ArrayList<Notice>();
		// **********Query for getting Notice using ExNotice***********//
		String strSelect = "SELECT NOTICE_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT "
				+ ",DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON"
				+ ",VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY,WEB_URL "
				+ ",CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE"
				+ ",ABSOLUTE_FLAG "
				+ " FROM ex_notices where HEAD!='Diary' "
				+ " ORDER BY VIEWED_ON_STATUS";

		Cursor c = null;
		try {
			c = database.rawQuery(strSelect, null);
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				noticeS = popupNotice(c);
				alNoticeList.add(noticeS);
				c.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return alNoticeList;
	}

	/**
	 * Builds a Notice from the cursor's current row.
	 */
	public Notice popupNotice(Cursor c) {
		// Reads the row the cursor is on and does not move the cursor, so the caller must position
		// it first. The caller's SELECT must also include all 19 columns named here.
		Notice noticeS = new Notice();
		noticeS.setNoticeId(c.getInt(c.getColumnIndex("NOTICE_ID")));
		noticeS.setStudentId(c.getInt(c.getColumnIndex("STUDENT_ID")));
		noticeS.setType(c.getString(c.getColumnIndex("TYPE")));
		noticeS.setHead(c.getString(c.getColumnIndex("HEAD")));
		noticeS.setAbstracts(c.getString(c.getColumnIndex("ABSTRACT")));
		noticeS.setDetails(c.getString(c.getColumnIndex("DETAILS")));
		noticeS.setUrl(c.getString(c.getColumnIndex("URL")));
		noticeS.setShowFrom(c.getString(c.getColumnIndex("SHOW_FROM")));
		noticeS.setShowUpTo(c.getString(c.getColumnIndex("SHOW_UP_TO")));
		noticeS.setPublishOn(c.getString(c.getColumnIndex("PUBLISH_ON")));
		noticeS.setViewedOn(c.getString(c.getColumnIndex("VIEWED_ON")));
		noticeS.setViewedOnStatus(c
				.getString(c.getColumnIndex("VIEWED_ON_STATUS")));
		noticeS.setIsNotify(c.getInt(c.getColumnIndex("IS_NOTIFY")));
		noticeS.setWebUrl(c.getString(c.getColumnIndex("WEB_URL")));
		noticeS.setCreatedBy(c.getInt(c.getColumnIndex("CREATED_BY")));
		noticeS.setCreatedDate(c.getString(c.getColumnIndex("CREATED_DATE")));
		noticeS.setUpdatedBy(c.getInt(c.getColumnIndex("UPDATED_BY")));
		noticeS.setUpdatedDate(c.getString(c.getColumnIndex("UPDATED_DATE")));
		noticeS.setAbsoluteFlag(c.getString(c.getColumnIndex("ABSOLUTE_FLAG")));
		return noticeS;
	}

	/**
	 * Uses the same filter and order as getAllNoticeDetails, so pos indexes that list. Rows that
	 * share a VIEWED_ON_STATUS have no fixed order among themselves. An offset past the end
	 * returns null.
	 */
	public Notice getNoticeDetails(int pos) throws DbException {
		Notice noticeS = null;
		// **********Query for getting Notice using ExNotice with limit***********//
		String strSelect = "SELECT NOTICE_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT "
				+ ",DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON"
				+ ",VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY,WEB_URL "
				+ ",CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE ,ABSOLUTE_FLAG"
				+ " FROM ex_notices where HEAD!='Diary' "
				+ " ORDER BY VIEWED_ON_STATUS " + " LIMIT ?,1 ";

		String[] strArg = { "" + pos };
		Cursor c = null;
		try {
			c = database.rawQuery(strSelect, strArg);
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				noticeS = popupNotice(c);
				c.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {

			// Close c
			if (c != null) {
				c.close();
			}
		}
		return noticeS;
	}

	/**
	 * Marks the notice as viewed for one student only, because the WHERE clause matches both ids.
	 * Returns true even when no row matched.
	 */
	public boolean updateNoticeDetailsByNoticeId(int noticeId, int studentId)
			throws Exception {
		try {
			SQLiteDatabase db = database;
			ContentValues cv = new ContentValues();
			cv.put("VIEWED_ON", DateUtility.getCurrentDateInDDMMFormat());
			cv.put("VIEWED_ON_STATUS", "VIEW");
			db.update("ex_notices", cv, "NOTICE_ID=? AND STUDENT_ID=?",
					new String[] { noticeId + "", studentId + "" });
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return true;
	}

	/**
	 * Upserts each model as one row. Placeholders ?1 and ?2 fetch the existing NOTICE_AUTO_ID, so
	 * INSERT OR REPLACE overwrites the stored row for that notice and student rather than adding a
	 * second one. Placeholders ?14 and ?15 carry over the stored VIEWED_ON_STATUS, so a notice
	 * already marked viewed keeps that status, while a new notice gets NULL.
	 */
	public boolean addNoticeDetails(ArrayList<CompositeNoticeModel> alNoticeListV)
			throws Exception {
		try {

			String sql = "INSERT OR REPLACE INTO ex_notices(NOTICE_AUTO_ID, NOTICE_ID, STUDENT_ID, TYPE, HEAD, ABSTRACT, DETAILS, URL, SHOW_FROM, SHOW_UP_TO, PUBLISH_ON, VIEWED_ON, VIEWED_ON_STATUS, IS_NOTIFY, WEB_URL, ABSOLUTE_FLAG, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE)"
					+ "VALUES ((SELECT NOTICE_AUTO_ID FROM ex_notices where NOTICE_ID = ? AND STUDENT_ID = ?),?,?,?,?,?,?,?,?,?,?,?,"
					+ "(SELECT VIEWED_ON_STATUS FROM ex_notices where NOTICE_ID = ? AND STUDENT_ID = ?),"
					+ "?,?,?,?,?,?,?);";
			SQLiteStatement insert = database.compileStatement(sql);
			// The statement is compiled once and rebound for each model inside one transaction.
			database.beginTransaction();
			try {
			for (int i = 0; i < alNoticeListV.size(); i++) {
				CompositeNoticeModel noticeE = alNoticeListV.get(i);

				insert.bindLong(1, noticeE.getNoticeId());
				insert.bindLong(2, noticeE.getStudentId());
				insert.bindLong(3, noticeE.getNoticeId());
				insert.bindLong(4, noticeE.getStudentId());

				insert.bindString(5,
						CommonUtilities.checkNull(noticeE.getNoticeType()));
				insert.bindString(6,
						CommonUtilities.checkNull(noticeE.getDataType()));
				insert.bindString(7,
						CommonUtilities.checkNull(noticeE.getNotice()));
				insert.bindString(8,
						CommonUtilities.checkNull(noticeE.getDetails()));
				insert.bindString(9, CommonUtilities.checkNull(noticeE.getUrl()));
				insert.bindString(10,
						CommonUtilities.checkNull(noticeE.getFromDate()));
				insert.bindString(11,
						CommonUtilities.checkNull(noticeE.getToDate()));
				insert.bindString(12,
						CommonUtilities.checkNull(noticeE.getPublishOn()));
				// VIEWED_ON is reset to an empty string on every upsert, even though the status is
				// kept.
				insert.bindString(13, "");
				insert.bindLong(14, noticeE.getNoticeId());
				insert.bindLong(15, noticeE.getStudentId());
				// The boolean is stored as 1 or 0 in IS_NOTIFY. Placeholders ?19 to ?22
				// (CREATED_BY through UPDATED_DATE) are never bound, so SQLite writes NULL to
				// them.
				if (noticeE.isNotify() == true)
					insert.bindLong(16, 1);
				else
					insert.bindLong(16, 0);
				insert.bindString(17,
						CommonUtilities.checkNull(noticeE.getWebUrl()));
				insert.bindString(18,
						CommonUtilities.checkNull(noticeE.getAbsoluteFlag()));
				insert.execute();
			}
			// If any row throws before this point, endTransaction rolls back the whole batch, so
			// either all rows are written or none are. An empty list commits nothing and still
			// returns true.
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}

		return true;
	}

	/**
	 * A positive studentId deletes only that student's notices. Zero or a negative value deletes
	 * every row, because the WHERE clause "1" is always true.
	 */
	public boolean deleteNoticeDetails(int studentId) throws Exception {
		try {
			if (studentId > 0) {
				database.delete("ex_notices", "STUDENT_ID=" + studentId, null);
			} else {
				database.delete("ex_notices", "1", null);
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return true;
	}

	/**
	 * Sets IS_NOTIFY to 0 for every row with this NOTICE_ID, whatever its STUDENT_ID.
	 */
	public boolean updateNoticeIsNotifyStatus(int noticeId) throws Exception {
		try {
			SQLiteDatabase db = database;
			ContentValues cv = new ContentValues();
			int isNotify = 0;
			cv.put("IS_NOTIFY", isNotify);
			db.update("ex_notices", cv, "NOTICE_ID=" + noticeId, null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return true;
	}

	/**
	 * Overwrites content columns from server data and sets VIEWED_ON to "" and VIEWED_ON_STATUS to
	 * "UNVIEW", so the notice shows as unviewed again. The WHERE clause matches on NOTICE_ID
	 * alone, so every student's row with that id is changed.
	 */
	public boolean updateServerNoticeDetailsByNoticeId(CompositeNoticeModel servernoticeE)
			throws Exception {
		try {
			SQLiteDatabase db = database;
			ContentValues cv = new ContentValues();
			cv.put("TYPE",
					CommonUtilities.checkNull(servernoticeE.getNoticeType()));
			cv.put("HEAD ", CommonUtilities.checkNull(servernoticeE.getHead()));
			cv.put("ABSTRACT",
					CommonUtilities.checkNull(servernoticeE.getNotice()));
			cv.put("DETAILS",
					CommonUtilities.checkNull(servernoticeE.getDetails()));
			cv.put("URL", CommonUtilities.checkNull(servernoticeE.getUrl()));
			cv.put("SHOW_FROM",
					CommonUtilities.checkNull(servernoticeE.getFromDate()));
			cv.put("SHOW_UP_TO",
					CommonUtilities.checkNull(servernoticeE.getToDate()));
			cv.put("PUBLISH_ON",
					CommonUtilities.checkNull(servernoticeE.getPublishOn()));
			cv.put("VIEWED_ON", "");
			cv.put("VIEWED_ON_STATUS", "UNVIEW");
			if (servernoticeE.isNotify() == true)
				cv.put("IS_NOTIFY", 1);
			else
				cv.put("IS_NOTIFY", 0);
			cv.put("WEB_URL", CommonUtilities.checkNull(servernoticeE.getWebUrl()));
			cv.put("CREATED_BY", servernoticeE.getCreatedBy());
			cv.put("CREATED_DATE",
					CommonUtilities.checkNull(servernoticeE.getCreatedDate()));
			cv.put("UPDATED_BY", servernoticeE.getUpdatedBy());
			cv.put("UPDATED_DATE", servernoticeE.getUpdatedDate());
			cv.put("ABSOLUTE_FLAG", servernoticeE.getAbsoluteFlag());

			db.update("ex_notices", cv, "NOTICE_ID=" + servernoticeE.getNoticeId(),
					null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return true;
	}

	/**
	 * Returns true only if at least one row was removed. Unlike the other methods, a database
	 * exception is not caught here and reaches the caller unchanged.
	 */
	public boolean deleteNoticeFromServerDetails(int noticeId) {
		boolean isDeleted = false;
		int deleted = database.delete("ex_notices", "NOTICE_ID=" + noticeId,
				null);
		if (deleted > 0) {
			isDeleted = true;
		} else {
			isDeleted = false;
		}
		return isDeleted;

	}

}
