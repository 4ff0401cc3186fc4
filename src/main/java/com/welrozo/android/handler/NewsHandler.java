/*
 * Reads rows of the ex_in_news table into News objects and marks a news row as viewed, all through
 * the SQLiteDatabase passed to the constructor. getAllNewsDetails returns every row,
 * getNewsDetails returns the single row at an offset, and updateNewsDetailsByNewsId stamps the
 * viewed columns of one row. Errors in all three methods are logged and swallowed rather than
 * thrown, so callers see a partial or empty list, a null News, or false. Each read closes its
 * cursor in a finally block.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.model.News;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class NewsHandler {

	private static final String TAG = "NewsHandler";
	/**
	 * Shared by every method and never opened or closed here, so the caller must keep it open for
	 * as long as the handler is used.
	 */
	SQLiteDatabase database = null;

	public NewsHandler(SQLiteDatabase database) {
		this.database = database;
	}

	public ArrayList<News> getAllNewsDetails() {
		News newsS;
		ArrayList<News> alNewsList = new ArrayList<News>();
		// ************Query for getting all news from ex_in_news****************//
		String strSelect = "SELECT NEWS_ID,STUDENT_ID,TYPE ,HEAD ,ABSTRACT ,DETAILS "
				+ ",URL ,SHOW_FROM ,SHOW_UP_TO ,VIEWED_ON "
				+ ",VIEWED_ON_STATUS ,CREATED_BY ,CREATED_DATE "
				+ ",UPDATED_BY ,UPDATED_DATE  FROM ex_in_news";
		Cursor c = null;
		try {
			c = database.rawQuery(strSelect, null);
			// On an empty result moveToFirst finds no row and isAfterLast is already true, so the
			// loop is skipped and an empty list is returned.
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				newsS = new News();
				// Each column is looked up by name. Any name missing from the SELECT makes
				// getColumnIndex return -1, and the read then fails into the catch below.
				newsS.setNewsId(c.getInt(c.getColumnIndex("NEWS_ID")));
				newsS.setStudentId(c.getInt(c.getColumnIndex("STUDENT_ID")));
				newsS.setType(c.getString(c.getColumnIndex("TYPE")));
				newsS.setHead(c.getString(c.getColumnIndex("HEAD")));
				newsS.setAbstracts(c.getString(c.getColumnIndex("ABSTRACT")));
				newsS.setDetails(c.getString(c.getColumnIndex("DETAILS")));
				newsS.setUrl(c.getString(c.getColumnIndex("URL")));
				newsS.setShowFrom(c.getString(c.getColumnIndex("SHOW_FROM")));
				newsS.setShowUpTo(c.getString(c.getColumnIndex("SHOW_UP_TO")));
				newsS.setViewedOn(c.getString(c.getColumnIndex("VIEWED_ON")));
				newsS.setViewedOnStatus(c.getString(c
						.getColumnIndex("VIEWED_ON_STATUS")));
				newsS.setCreatedBy(c.getInt(c.getColumnIndex("CREATED_BY")));
				newsS.setCreatedDate(c.getString(c
						.getColumnIndex("CREATED_DATE")));
				newsS.setUpdatedBy(c.getInt(c.getColumnIndex("UPDATED_BY")));
				newsS.setUpdatedDate(c.getString(c
						.getColumnIndex("UPDATED_DATE")));
				alNewsList.add(newsS);
				c.moveToNext();

			}

		} catch (Exception e) {
			// Rows added before the failure stay in the list, so the caller can get a partial list
			// with no sign that an error occurred.
			Log.e("Error", "Error occurred", e);
		} finally {

			// Close c
			if (c != null) {
				c.close();
			}
		}
		return alNewsList;
	}

	/**
	 * Sets VIEWED_ON to today's date from DateUtility and VIEWED_ON_STATUS to "VIEW" for the given
	 * NEWS_ID.
	 */
	public boolean updateNewsDetailsByNewsId(int newsId) {
		boolean done = false;
		try {
			SQLiteDatabase db = database;
			ContentValues cv = new ContentValues();
			cv.put("VIEWED_ON", DateUtility.getCurrentDateInDDMMFormat());
			cv.put("VIEWED_ON_STATUS", "VIEW");
			// The number of rows changed is ignored, so an id with no matching row still returns
			// true. Only an exception gives false.
			db.update("ex_in_news", cv, "NEWS_ID=" + newsId, null);
			done = true;
		} catch (Exception e) {
			done = false;
			Log.e("Error", "Error occurred", e);
		} 
		return done;
	}

	public News getNewsDetails(int pos) {
		News newsS = null;
		// ************Query for getting the news at the given position****************//
		String strSelect = "SELECT NEWS_ID,STUDENT_ID,TYPE ,HEAD ,ABSTRACT ,DETAILS "
				+ ",URL ,SHOW_FROM ,SHOW_UP_TO ,VIEWED_ON "
				+ ",VIEWED_ON_STATUS ,CREATED_BY ,CREATED_DATE "
				+ ",UPDATED_BY ,UPDATED_DATE  FROM ex_in_news LIMIT ?,1 ";
		// pos is the zero-based offset for LIMIT ?,1. For example, 0 gives the first row and 5
		// skips five rows. The query has no ORDER BY, so the order of the rows is left to SQLite.
		String[] strArg = { "" + pos };
		Cursor c = null;
		try {
			c = database.rawQuery(strSelect, strArg);
			c.moveToFirst();
			// LIMIT 1 means the loop runs at most once. An offset past the last row leaves newsS
			// null.
			while (c.isAfterLast() == false) {
				newsS = new News();
				newsS.setNewsId(c.getInt(c.getColumnIndex("NEWS_ID")));
				newsS.setStudentId(c.getInt(c.getColumnIndex("STUDENT_ID")));
				newsS.setType(c.getString(c.getColumnIndex("TYPE")));
				newsS.setHead(c.getString(c.getColumnIndex("HEAD")));
				newsS.setAbstracts(c.getString(c.getColumnIndex("ABSTRACT")));
				newsS.setDetails(c.getString(c.getColumnIndex("DETAILS")));
				newsS.setUrl(c.getString(c.getColumnIndex("URL")));
				newsS.setShowFrom(c.getString(c.getColumnIndex("SHOW_FROM")));
				newsS.setShowUpTo(c.getString(c.getColumnIndex("SHOW_UP_TO")));
				newsS.setViewedOn(c.getString(c.getColumnIndex("VIEWED_ON")));
				newsS.setViewedOnStatus(c.getString(c
						.getColumnIndex("VIEWED_ON_STATUS")));
				newsS.setCreatedBy(c.getInt(c.getColumnIndex("CREATED_BY")));
				newsS.setCreatedDate(c.getString(c
						.getColumnIndex("CREATED_DATE")));
				newsS.setUpdatedBy(c.getInt(c.getColumnIndex("UPDATED_BY")));
				newsS.setUpdatedDate(c.getString(c
						.getColumnIndex("UPDATED_DATE")));

				c.moveToNext();

			}

		} catch (Exception e) {
			// Errors here are logged only, so the caller sees null in the same way as for an
			// offset with no row.
			Log.e("Error", "Error occurred", e);
		} finally {

			// Close c
			if (c != null) {
				c.close();
			}
		}
		return newsS;
	}
}
