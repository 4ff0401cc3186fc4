/*
 * Stores and reads per-student test settings in the ex_student_tests table, through a
 * SQLiteDatabase that the constructor receives and every method shares. A bulk insert binds each
 * list item into one compiled INSERT OR REPLACE statement inside a single transaction. The other
 * methods check whether a row exists for a test and student pair, map one row by its
 * STUDENT_TEST_ID into a MemberTestModel, and rewrite the settings columns of the row matching a
 * test and student. Any failure is logged and rethrown as DbException, which carries only the
 * original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.MemberTestModel;
import com.welrozo.android.outputbean.CompositeMemberTestModel;
import com.welrozo.android.outputbean.CompositeTestModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Class for student test details
 * 
 */
public class MemberTestHandler {

	private static final String TAG = "MemberTestHandler";

	/**
	 * Set once by the constructor; no method here opens or closes it, so the caller owns its
	 * lifetime and must keep it open while the handler is in use.
	 */
	SQLiteDatabase database = null;

	/**
	 * Class constructor
	 * 
	 * @param db
	 */
	public MemberTestHandler(SQLiteDatabase db) {
		this.database = db;
	}

	/**
	 * Add student test details in local Database
	 */
	public boolean addStudentTestDetails(ArrayList<CompositeMemberTestModel> compositeMemberTestList) throws Exception {

		try {
			// STUDENT_TEST_ID is not in the column list, so it gets whatever the table assigns. OR
			// REPLACE means that a row conflicting with a uniqueness constraint of the table
			// replaces the stored row instead of failing the insert.
			String insertQuery = "INSERT OR REPLACE INTO ex_student_tests"
					+ "(STUDENT_ID ,TEST_ID ,FROM_DATE ,TO_DATE ,QUESTION_GENERATED ,REATTEMPT_TEST ,REVIEW_QUESTION ,SKIP_QUESTION ,NEGATIVE_FACTOR ,EXTRA_TIME_FACTOR ,USE_TEST_MATERIAL ," +
					"PARTIAL_CORRECT_ANSWERS ,SECURITY_KEY,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE )VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

			// Compiled once and reused for every item. All 17 positions are rebound on each pass,
			// so no value carries over from the previous item.
			SQLiteStatement statement = database.compileStatement(insertQuery);

			// The transaction starts only after compiling succeeds, so a bad statement reaches the
			// outer catch with no transaction opened.
			database.beginTransaction();
			try {

			// An empty list runs no iterations; the empty transaction is committed and the method
			// returns true.
			for (int i = 0; i < compositeMemberTestList.size(); i++) {

				CompositeMemberTestModel compositeMemberTest = compositeMemberTestList.get(i);

				statement.bindLong(1, compositeMemberTest.getStudentId());
				statement.bindLong(2, compositeMemberTest.getTestId());
				// bindString throws on a null argument, so each string getter is passed through
				// checkNull before binding.
				statement.bindString(3, CommonUtilities.checkNull(compositeMemberTest.getFromDate()));
				statement.bindString(4, CommonUtilities.checkNull(compositeMemberTest.getToDate()));
				statement.bindString(5, CommonUtilities.checkNull(compositeMemberTest.getQuestionGenerated()));
				statement.bindString(6, CommonUtilities.checkNull(compositeMemberTest.getReattemptTest()));
				statement.bindString(7, CommonUtilities.checkNull(compositeMemberTest.getReveiewQuestion()));
				statement.bindString(8, CommonUtilities.checkNull(compositeMemberTest.getSkipQuestion()));
				// The factors are bound as doubles and stored as REAL values.
				statement.bindDouble(9, compositeMemberTest.getNegativeFactor());
				statement.bindDouble(10, compositeMemberTest.getExtraTimeFactor());
				statement.bindString(11, CommonUtilities.checkNull(compositeMemberTest.getUseTestMaterial()));
				statement.bindString(12, CommonUtilities.checkNull(compositeMemberTest.getAllowPartiallyCorrectAnswers()));
				statement.bindString(13, CommonUtilities.checkNull(compositeMemberTest.getSecurityKey()));
				statement.bindLong(14, compositeMemberTest.getCreatedBy());
				statement.bindString(15, CommonUtilities.checkNull(compositeMemberTest.getCreatedDate()));
				statement.bindLong(16, compositeMemberTest.getUpdatedBy());
				statement.bindString(17, CommonUtilities.checkNull(compositeMemberTest.getUpdatedDate()));

				// A failure here skips setTransactionSuccessful, and the finally block still
				// calls endTransaction, which rolls the rows back.
				statement.execute();

			}
			database.setTransactionSuccessful();
			} finally {
				// endTransaction runs on success and after any exception, so no transaction is left
				// open on this connection.
				database.endTransaction();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			// Only the message is kept in the new exception; the stack trace appears only in the
			// log call above.
			throw new DbException(e.getMessage());
		}
		// Reached only after every row is committed, so this method either returns true or throws
		// and never returns false.
		return true;
	}

	/**
	 * Check whether a student test row exists for the given test and student
	 * 
	 * @param testId
	 * @param studentId
	 * @return true if at least one matching row exists
	 * @throws Exception 
	 */
	public boolean checkForMemberTestId(int testId, int studentId) throws Exception {

		boolean flag = false;
		Cursor cursor = null;
		try {
			// Every column is selected, but only whether any row comes back affects the result.
			String query = "SELECT STUDENT_TEST_ID" + " ,STUDENT_ID" + " ,TEST_ID" + " ,FROM_DATE" + " ,TO_DATE" + " ,QUESTION_GENERATED"
					+ " ,REATTEMPT_TEST" + " ,REVIEW_QUESTION" + " ,SKIP_QUESTION" + " ,NEGATIVE_FACTOR" + " ,EXTRA_TIME_FACTOR" + " ,USE_TEST_MATERIAL"
					+ " ,PARTIAL_CORRECT_ANSWERS" + " ,SECURITY_KEY" + " ,CREATED_BY" + " ,CREATED_DATE" + " ,UPDATED_BY" + " ,UPDATED_DATE "
					+ " FROM ex_student_tests where TEST_ID=" + testId + " and STUDENT_ID=" + studentId;
			cursor = database.rawQuery(query, null);

			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// never runs and flag stays false. With two matching rows the loop runs twice and flag
			// ends true.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				flag = true;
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
		return flag;
	}

	/**
	 * 
	 * @param studentTestId
	 * @return Student test details
	 * @throws DbException 
	 */
	public MemberTestModel getStudentTestDetailsByStudentTestId(int studentTestId) throws DbException {
		// Created before the query, so when no row matches, the caller gets a model with default
		// field values rather than null.
		MemberTestModel studentTestDetails = new MemberTestModel();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select STUDENT_TEST_ID" + " ,STUDENT_ID" + " ,TEST_ID" + " ,FROM_DATE" + " ,TO_DATE" + " ,QUESTION_GENERATED"
					+ " ,REATTEMPT_TEST" + " ,REVIEW_QUESTION" + " ,SKIP_QUESTION" + " ,NEGATIVE_FACTOR" + " ,EXTRA_TIME_FACTOR" + " ,USE_TEST_MATERIAL"
					+ " ,PARTIAL_CORRECT_ANSWERS" + " ,SECURITY_KEY" + " ,CREATED_BY" + " ,CREATED_DATE" + " ,UPDATED_BY" + " ,UPDATED_DATE "
					+ " FROM ex_student_tests where STUDENT_TEST_ID=" + studentTestId, null);

			cursor.moveToFirst();
			// If more than one row came back, each pass overwrites the same model, leaving the
			// last row's values.
			while (!cursor.isAfterLast()) {

				// Each name passed to getColumnIndex must appear in the select list above; an
				// unknown name yields -1, the getter fails, and the error becomes a DbException.
				studentTestDetails.setStudentTestId(cursor.getInt(cursor.getColumnIndex("STUDENT_TEST_ID")));
				studentTestDetails.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
				studentTestDetails.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
				studentTestDetails.setFromDate(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
				studentTestDetails.setToDate(cursor.getString(cursor.getColumnIndex("TO_DATE")));
				studentTestDetails.setQuestionGenerated(cursor.getString(cursor.getColumnIndex("QUESTION_GENERATED")));
				studentTestDetails.setReattemptTest(cursor.getString(cursor.getColumnIndex("REATTEMPT_TEST")));
				studentTestDetails.setReveiewQuestion(cursor.getString(cursor.getColumnIndex("REVIEW_QUESTION")));
				studentTestDetails.setSkipQuestion(cursor.getString(cursor.getColumnIndex("SKIP_QUESTION")));
				studentTestDetails.setNegativeFactor(cursor.getDouble(cursor.getColumnIndex("NEGATIVE_FACTOR")));
				studentTestDetails.setExtraTimeFactor(cursor.getDouble(cursor.getColumnIndex("EXTRA_TIME_FACTOR")));
				studentTestDetails.setUseTestMaterial(cursor.getString(cursor.getColumnIndex("USE_TEST_MATERIAL")));
				studentTestDetails.setAllowPartiallyCorrectAnswers(cursor.getString(cursor.getColumnIndex("PARTIAL_CORRECT_ANSWERS")));
				studentTestDetails.setSecurityKey(cursor.getString(cursor.getColumnIndex("SECURITY_KEY")));
				studentTestDetails.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				studentTestDetails.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				studentTestDetails.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				studentTestDetails.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));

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

		return studentTestDetails;
	}

	/**
	 * Update student test details at local Database
	 */
	public boolean updateStudentTestDetails(CompositeTestModel studentTestDetails) throws DbException {

		// Remains 0 unless the update runs, and update returns the number of rows changed.
		long nrows = 0;
		try {
			// STUDENT_ID, TEST_ID and the CREATED columns are left out, so the update keeps the
			// stored values of those columns.
			ContentValues iv = new ContentValues();
			iv.put("FROM_DATE", CommonUtilities.checkNull(studentTestDetails.getFromDate()));
			iv.put("TO_DATE", CommonUtilities.checkNull(studentTestDetails.getToDate()));
			iv.put("QUESTION_GENERATED", CommonUtilities.checkNull(studentTestDetails.getQuestionGenerated()));
			iv.put("REATTEMPT_TEST", CommonUtilities.checkNull(studentTestDetails.getReattemptTest()));
			iv.put("REVIEW_QUESTION", CommonUtilities.checkNull(studentTestDetails.getReveiewQuestion()));
			iv.put("SKIP_QUESTION", CommonUtilities.checkNull(studentTestDetails.getSkipQuestion()));
			iv.put("NEGATIVE_FACTOR", studentTestDetails.getNegativeFactor());
			iv.put("EXTRA_TIME_FACTOR", studentTestDetails.getExtraTimeFactor());
			iv.put("USE_TEST_MATERIAL", CommonUtilities.checkNull(studentTestDetails.getUseTestMaterial()));
			iv.put("PARTIAL_CORRECT_ANSWERS", CommonUtilities.checkNull(studentTestDetails.getAllowPartiallyCorrectAnswers()));
			iv.put("SECURITY_KEY", CommonUtilities.checkNull(studentTestDetails.getSecurityKey()));
			iv.put("UPDATED_BY", studentTestDetails.getUpdatedBy());
			iv.put("UPDATED_DATE", CommonUtilities.checkNull(studentTestDetails.getUpdatedDate()));

			// The row is matched by the model's test id together with its getStudentSubscriptionId
			// value, which is compared against STUDENT_ID.
			nrows = database.update("ex_student_tests", iv, "TEST_ID=" + studentTestDetails.getTestId() + "  AND STUDENT_ID="
					+ studentTestDetails.getStudentSubscriptionId(), null);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}

		// A missing row gives false rather than an exception, and this method never inserts a row.
		return nrows > 0;
	}

}
