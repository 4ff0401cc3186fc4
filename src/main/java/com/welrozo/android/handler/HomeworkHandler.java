/*
 * Stores and reads homework rows of the SQLite table ex_homework on a database connection that the
 * caller passes in and keeps open. Server data arrives as CompositeHomeworkModel objects, which
 * are either upserted in bulk inside one transaction or used to update one homework by id. Reads
 * build Homework objects column by column from a cursor. STATUS is written only by
 * updateHomeworkViewStatusDetails; the bulk upsert copies it from the existing row. Every method
 * except deleteHomeworkFromServerDetails logs a failure and rethrows it as a DbException that
 * carries only the message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Homework;
import com.welrozo.android.outputbean.CompositeHomeworkModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * This class is used to manage HomeWork Details
 */
public class HomeworkHandler {
	private static final String TAG = "HomeworkHandler";

	/**
	 * Shared by every method. The handler never opens or closes this connection, so the caller
	 * must keep it open for as long as the handler is in use.
	 */
	SQLiteDatabase database = null;

	public HomeworkHandler(SQLiteDatabase database) {
		this.database = database;

	}

	/**
	 * This method is Used to Add multiple home work in Database
	 * 
	 * @param list
	 * @return boolean
	 * @throws Exception
	 */
	public boolean addHomeworkDetails(ArrayList<CompositeHomeworkModel> list) throws Exception {
		try {
			// A (HOMEWORK_ID, STUDENT_ID) pair is the logical key. The first subquery reuses the
			// HOMEWORK_AUTO_ID of an existing row for that pair, and the STATUS subquery carries
			// over the stored status. As a result, replacing a row keeps its local status, while a
			// pair that is not yet stored gets NULL from both subqueries.
			String insertHomeworkQuery = "INSERT OR REPLACE INTO ex_homework"
					+ "(HOMEWORK_AUTO_ID,HOMEWORK_ID,STUDENT_ID,HEADING, SUBJECT, MEDIA_TYPE ,CONTENT,URL ,DUE_DATE ,FROM_DATE , TO_DATE ,IS_NOTIFY,WEB_URL, STATUS, ABSOLUTE_FLAG ,CREATED_BY , CREATED_DATE  , UPDATED_BY  , UPDATED_DATE ) "
					+ "VALUES ((SELECT HOMEWORK_AUTO_ID from ex_homework where HOMEWORK_ID = ? AND STUDENT_ID = ?),?,?,?,?,?,?,?,?,?,?,?,?,(SELECT STATUS FROM ex_homework where HOMEWORK_ID = ? AND STUDENT_ID = ?),?,?,?,?,?);";

			// Compiled once and reused for every list element. Each pass rebinds the same indexes,
			// which overwrites the values of the previous element before execute.
			SQLiteStatement insertHomeworkStmt = database.compileStatement(insertHomeworkQuery);
			// Grouping all inserts in one transaction makes the batch all-or-nothing.
			database.beginTransaction();
			try {

			for (int i = 0; i < list.size(); i++) {
				CompositeHomeworkModel homeworkObj = list.get(i);
				// Indexes 1 and 2 feed the HOMEWORK_AUTO_ID subquery, so they must be the same
				// pair that is bound again at 3 and 4.
				insertHomeworkStmt.bindLong(1, homeworkObj.getHomeWorkId());
				insertHomeworkStmt.bindLong(2, homeworkObj.getStudentId());
				// Indexes 3 through 14 follow the column list from HOMEWORK_ID to WEB_URL in
				// order. Inserting a column there shifts every later index.
				insertHomeworkStmt.bindLong(3, homeworkObj.getHomeWorkId());
				insertHomeworkStmt.bindLong(4, homeworkObj.getStudentId());
				// Text values go through checkNull before binding because
				// SQLiteStatement.bindString rejects a null argument.
				insertHomeworkStmt.bindString(5, CommonUtilities.checkNull(homeworkObj.getHeading()));
				insertHomeworkStmt.bindString(6, CommonUtilities.checkNull(homeworkObj.getSubject()));
				insertHomeworkStmt.bindString(7, CommonUtilities.checkNull(homeworkObj.getMediaType()));
				insertHomeworkStmt.bindString(8, CommonUtilities.checkNull(homeworkObj.getContent()));
				insertHomeworkStmt.bindString(9, CommonUtilities.checkNull(homeworkObj.getUrl()));
				insertHomeworkStmt.bindString(10, CommonUtilities.checkNull(homeworkObj.getDueDate()));
				insertHomeworkStmt.bindString(11, CommonUtilities.checkNull(homeworkObj.getFromDate()));
				insertHomeworkStmt.bindString(12, CommonUtilities.checkNull(homeworkObj.getToDate()));
				// The boolean is stored as an integer. For example, a notify flag of true is
				// written as 1 and read back by getInt as 1.
				if (homeworkObj.isNotify()) {
					insertHomeworkStmt.bindLong(13, 1);
				} else {
					insertHomeworkStmt.bindLong(13, 0);
				}

				insertHomeworkStmt.bindString(14, CommonUtilities.checkNull(homeworkObj.getWebUrl()));
				// Indexes 15 and 16 repeat the pair for the STATUS subquery. STATUS has no binding
				// of its own.
				insertHomeworkStmt.bindLong(15, homeworkObj.getHomeWorkId());
				insertHomeworkStmt.bindLong(16, homeworkObj.getStudentId());
				// Index 17 is the first placeholder after the STATUS subquery, which is
				// ABSOLUTE_FLAG.
				insertHomeworkStmt.bindString(17, CommonUtilities.checkNull(homeworkObj.getAbsoluteFlag()));
				
				insertHomeworkStmt.execute();

			}
			// This runs only after every element has executed. If any execute throws, the
			// transaction ends without it, so rows from earlier elements of the same list are
			// rolled back too.
			database.setTransactionSuccessful();
			} finally {
			// Also runs when execute throws; the exception is rethrown as DbException with only
			// its message.
			database.endTransaction();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		// Returns true on success, including for an empty list, which commits an empty
		// transaction. A failure throws instead of returning false.
		return true;
	}
  
	public ArrayList<Homework> getAllHomeworkDetailsByStudentId(int studentId) throws DbException {
		// The int id is concatenated directly, so only digits and a sign can enter the SQL. Rows
		// come back grouped by SUBJECT, then ordered by STATUS within each subject.
		String Query = "SELECT HOMEWORK_ID,STUDENT_ID,HEADING, SUBJECT , MEDIA_TYPE ,CONTENT,URL ,DUE_DATE ,FROM_DATE , TO_DATE ,IS_NOTIFY,WEB_URL ,STATUS,CREATED_BY , CREATED_DATE  , UPDATED_BY  , UPDATED_DATE, ABSOLUTE_FLAG   FROM ex_homework where STUDENT_ID =" + studentId + " ORDER BY SUBJECT , STATUS";
		ArrayList<Homework> homeworkListDbData = new ArrayList<Homework>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(Query, null);

			// On an empty result, moveToFirst fails and isAfterLast is already true, so the loop
			// is skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Homework homeworkObj = new Homework();
				// Columns are looked up by name, so the order of the SELECT list does not matter.
				// Each name must still appear in the SELECT, or getColumnIndex returns -1.
				homeworkObj.setHomeWorkId(cursor.getInt(cursor.getColumnIndex("HOMEWORK_ID")));
				homeworkObj.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
				homeworkObj.setHeading(cursor.getString(cursor.getColumnIndex("HEADING")));
				homeworkObj.setSubject(cursor.getString(cursor.getColumnIndex("SUBJECT")));
				homeworkObj.setMediaType(cursor.getString(cursor.getColumnIndex("MEDIA_TYPE")));
				homeworkObj.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
				homeworkObj.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
				homeworkObj.setDueDate(cursor.getString(cursor.getColumnIndex("DUE_DATE")));
				homeworkObj.setFromDate(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
				homeworkObj.setToDate(cursor.getString(cursor.getColumnIndex("TO_DATE")));
				homeworkObj.setIsNotify(cursor.getInt(cursor.getColumnIndex("IS_NOTIFY")));
				homeworkObj.setWebUrl(cursor.getString(cursor.getColumnIndex("WEB_URL")));
				homeworkObj.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				homeworkObj.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				homeworkObj.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				homeworkObj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				homeworkObj.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				homeworkObj.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex("ABSOLUTE_FLAG")));

				homeworkListDbData.add(homeworkObj);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// cursor is still null here when rawQuery itself threw.
			if (cursor != null) {
				cursor.close();
			}
		}
		return homeworkListDbData;

	}
	
	
	
	public ArrayList<Homework> getAllHomeworkDetailsBySubjectName(String subjectName, int studentId) throws DbException {
		// The student id is quoted as text, for example STUDENT_ID='5'. The subject goes through
		// the placeholder, so quotes in a subject name do not break the statement.
		String Query = "SELECT HOMEWORK_ID,STUDENT_ID,HEADING, SUBJECT , MEDIA_TYPE ,CONTENT,URL ,DUE_DATE ,FROM_DATE , TO_DATE ,IS_NOTIFY,WEB_URL,STATUS,CREATED_BY , CREATED_DATE  , UPDATED_BY  , UPDATED_DATE , ABSOLUTE_FLAG  FROM ex_homework where STUDENT_ID='"+studentId+"' AND SUBJECT =? ORDER BY SUBJECT , STATUS ";
		ArrayList<Homework> homeworkListDbData = new ArrayList<Homework>();
		Cursor cursor = null;
		try {
			// subject is bound as an argument; a null subject matches the text "null" as before
			cursor = database.rawQuery(Query, new String[] { String.valueOf(subjectName) });

			// The loop and the mapping match getAllHomeworkDetailsByStudentId. A change to one
			// mapping has to be repeated in every read method of this class.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Homework homeworkObj = new Homework();
				homeworkObj.setHomeWorkId(cursor.getInt(cursor.getColumnIndex("HOMEWORK_ID")));
				homeworkObj.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
				homeworkObj.setHeading(cursor.getString(cursor.getColumnIndex("HEADING")));
				homeworkObj.setSubject(cursor.getString(cursor.getColumnIndex("SUBJECT")));
				homeworkObj.setMediaType(cursor.getString(cursor.getColumnIndex("MEDIA_TYPE")));
				homeworkObj.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
				homeworkObj.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
				homeworkObj.setDueDate(cursor.getString(cursor.getColumnIndex("DUE_DATE")));
				homeworkObj.setFromDate(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
				homeworkObj.setToDate(cursor.getString(cursor.getColumnIndex("TO_DATE")));
				homeworkObj.setIsNotify(cursor.getInt(cursor.getColumnIndex("IS_NOTIFY")));
				homeworkObj.setWebUrl(cursor.getString(cursor.getColumnIndex("WEB_URL")));
				homeworkObj.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				homeworkObj.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				homeworkObj.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				homeworkObj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				homeworkObj.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				homeworkObj.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex("ABSOLUTE_FLAG")));

				homeworkListDbData.add(homeworkObj);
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
		return homeworkListDbData;

	}

	/**
	 * Deletes the homeworks of the given student, or all homeworks when the id is not positive
	 * 
	 * @throws Exception
	 */
	public boolean deleteHomeworkDetails(int studentId) throws Exception {
		try {
			// For example, an id of 7 deletes only that student's rows, while 0 or -1 takes the
			// else branch and clears the table.
			if (studentId > 0) {
				database.delete("ex_homework", "STUDENT_ID" + "=" + studentId, null);
			} else {
				// The constant condition 1 matches every row. The return value of delete is
				// ignored, and the method returns true either way.
				database.delete("ex_homework", "1", null);
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return true;
	}
	
	
	

	
	/**
	 * This method is used to fetch all home work details from DB table - ex_homework
	 * @return
	 * @throws DbException
	 */
	public ArrayList<Homework> getAllHomeWorkDetails() throws DbException {
		// STATUS is neither selected nor set, so the returned objects keep whatever status a new
		// Homework starts with. With no ORDER BY, the row order is left to SQLite.
		String Query = "SELECT HOMEWORK_ID,STUDENT_ID,HEADING, SUBJECT , MEDIA_TYPE ,CONTENT,URL ,DUE_DATE ,FROM_DATE , TO_DATE ,IS_NOTIFY,WEB_URL,CREATED_BY , CREATED_DATE  , UPDATED_BY  , UPDATED_DATE, ABSOLUTE_FLAG  FROM ex_homework";
		ArrayList<Homework> homeworkListDbData = new ArrayList<Homework>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(Query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Homework homeworkObj = new Homework();
				homeworkObj.setHomeWorkId(cursor.getInt(cursor.getColumnIndex("HOMEWORK_ID")));
				homeworkObj.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
				homeworkObj.setHeading(cursor.getString(cursor.getColumnIndex("HEADING")));
				homeworkObj.setSubject(cursor.getString(cursor.getColumnIndex("SUBJECT")));
				homeworkObj.setMediaType(cursor.getString(cursor.getColumnIndex("MEDIA_TYPE")));
				homeworkObj.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
				homeworkObj.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
				homeworkObj.setDueDate(cursor.getString(cursor.getColumnIndex("DUE_DATE")));
				homeworkObj.setFromDate(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
				homeworkObj.setToDate(cursor.getString(cursor.getColumnIndex("TO_DATE")));
				homeworkObj.setIsNotify(cursor.getInt(cursor.getColumnIndex("IS_NOTIFY")));
				homeworkObj.setWebUrl(cursor.getString(cursor.getColumnIndex("WEB_URL")));
				homeworkObj.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				homeworkObj.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				homeworkObj.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				homeworkObj.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				homeworkObj.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex("ABSOLUTE_FLAG")));

				homeworkListDbData.add(homeworkObj);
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
		return homeworkListDbData;
	}
	
	
	/**
	 * Updates the stored details of a homework with data from the server, matched by its homework id
	 * 
	 * @param homework
	 * @throws DbException
	 */
	public void updateServerHomeworkDetails(CompositeHomeworkModel homework) throws DbException {
		try {
			ContentValues values = new ContentValues();

			values.put("HEADING", CommonUtilities.checkNull(homework.getHeading()));
			values.put("SUBJECT", CommonUtilities.checkNull(homework.getSubject()));
			values.put("MEDIA_TYPE", CommonUtilities.checkNull(homework.getMediaType()));
			values.put("CONTENT", CommonUtilities.checkNull(homework.getContent()));
			values.put("URL", CommonUtilities.checkNull(homework.getUrl()));
			values.put("DUE_DATE", CommonUtilities.checkNull(homework.getDueDate()));
			values.put("FROM_DATE", CommonUtilities.checkNull(homework.getFromDate()));
			values.put("TO_DATE", CommonUtilities.checkNull(homework.getToDate()));
			values.put("WEB_URL", CommonUtilities.checkNull(homework.getWebUrl()));
			values.put("CREATED_BY", homework.getCreatedBy());
			values.put("CREATED_DATE", CommonUtilities.checkNull(homework.getCreatedDate()));
			values.put("UPDATED_BY", homework.getUpdatedBy());
			values.put("UPDATED_DATE", CommonUtilities.checkNull(homework.getUpdatedDate()));
			values.put("ABSOLUTE_FLAG", CommonUtilities.checkNull(homework.getAbsoluteFlag()));

			// Only HOMEWORK_ID is matched, so the update touches the rows of every student holding
			// this homework. STATUS, IS_NOTIFY and STUDENT_ID are left unchanged, and zero
			// matching rows pass silently.
			String WHERE = "HOMEWORK_ID=" + homework.getHomeWorkId();
			database.update("ex_homework", values, WHERE, null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}
	
	
	/**
	 * This method helps to delete all homework details having particular home work id from DB
	 *   
	 * @param homeWorkId
	 * @return
	 */
	public boolean deleteHomeworkFromServerDetails(int homeWorkId) {
		// As with the update, this removes the homework for all students at once.
		String WHERE = "HOMEWORK_ID=" + homeWorkId;
		// Returns true only if at least one row was removed. There is no catch here, so a database
		// error reaches the caller unwrapped.
		return database.delete("ex_homework", WHERE, null) > 0;
	}
	
	
	/**
	 * Updates the status and updated date of a homework for a student.
	 * @param homework
	 * @return
	 * @throws DbException
	 */
	public boolean updateHomeworkViewStatusDetails(Homework homework) throws DbException {
		try {
			ContentValues cValues = new ContentValues();
			cValues.put("STATUS", CommonUtilities.checkNull(homework.getStatus()));
			cValues.put("UPDATED_DATE", CommonUtilities.checkNull(homework.getUpdatedDate()));
			// Both ids are passed as string arguments. For example, homework 12 for student 5
			// binds {"12", "5"}, which limits the change to that one student's copy.
			String WHERE = "HOMEWORK_ID=?" + " AND STUDENT_ID=?";
			// Returns false when no row matches the pair, for example when the homework was
			// deleted before the status change.
			return database.update("ex_homework", cValues, WHERE, new String[] { "" + homework.getHomeWorkId(),"" + homework.getStudentId() }) > 0;

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}
	
	

}
