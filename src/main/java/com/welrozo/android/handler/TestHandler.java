/*
 * Reads and writes rows of the ex_tests table through one SQLiteDatabase that the caller passes in
 * and that the handler keeps for its lifetime. Each read method runs a query and walks the cursor
 * from the first row to past the last. It copies each row's columns into a Test through its
 * setters and closes the cursor in a finally block, whether or not an error occurs. The bulk
 * insert uses one compiled statement inside one transaction, while the single-row update goes
 * through ContentValues. Failures are logged and rethrown as DbException.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Test;
import com.welrozo.android.outputbean.CompositeTestModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class TestHandler {
	/**
	 * Every method shares this field. The handler never opens or closes the database, so the
	 * caller must keep it open while any method runs.
	 */
	SQLiteDatabase database = null;

	public TestHandler(SQLiteDatabase sqLiteDatabase) {
		this.database = sqLiteDatabase;
	}

	/**
	 * Returns every ex_tests row whose STUDENT_SUBSCRIPTION_ID equals the argument, each mapped
	 * into a Test, in cursor order. When nothing matches it returns an empty list, never null.
	 */
	public ArrayList<Test> getTestDetailsByStudentSubscriptionId(int studentSubscriptionId) throws DbException {

		ArrayList<Test> tests = new ArrayList<Test>();
		Cursor cursor = null;
		try {

			// The int id is appended as decimal text, so an id of 42 gives "where
			// STUDENT_SUBSCRIPTION_ID=42". No selection arguments are used, hence the null second
			// argument.
			cursor = database.rawQuery("SELECT TEST_ID ,STUDENT_SUBSCRIPTION_ID ,TEST_CODE ,TEST_NAME ,TEST_DESC ,NUMBER_OF_QUESTIONS ,TOTAL_POINTS ,TEST_DURATION" +
					" ,FROM_DATE ,TO_DATE ,QUESTION_GENERATED ,REATTEMPT_TEST ,REVIEW_QUESTION ,SKIP_QUESTION" + 
					" ,NEGATIVE_FACTOR ,EXTRA_TIME_FACTOR ,USE_TEST_MATERIAL " +
					",ALLOW_PARTIAL_CORRECT_ANSWERS ,SECURITY_KEY ,STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE " +
					" FROM ex_tests" + 
					" where STUDENT_SUBSCRIPTION_ID=" + studentSubscriptionId, null);
			// On an empty result the cursor counts as after-last, so the while test fails at once
			// and the method returns the empty list.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Test test = new Test();
				test.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
				test.setMemberSubscriptionId(cursor.getInt(cursor.getColumnIndex("STUDENT_SUBSCRIPTION_ID")));
				test.setTestCode(cursor.getString(cursor.getColumnIndex("TEST_CODE")));
				test.setTestName(cursor.getString(cursor.getColumnIndex("TEST_NAME")));
				test.setTestDesc(cursor.getString(cursor.getColumnIndex("TEST_DESC")));
				test.setNoOfQuestion(cursor.getInt(cursor.getColumnIndex("NUMBER_OF_QUESTIONS")));
				// TOTAL_POINTS, NEGATIVE_FACTOR and EXTRA_TIME_FACTOR are read as doubles and the
				// other numeric columns as ints. A NULL in any of these numeric columns reads back
				// as 0.
				test.setTotalPoints(cursor.getDouble(cursor.getColumnIndex("TOTAL_POINTS")));
				test.setTestDuration(cursor.getInt(cursor.getColumnIndex("TEST_DURATION")));
				test.setFromDate(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
				test.setToDate(cursor.getString(cursor.getColumnIndex("TO_DATE")));
				test.setQuestionGenerated(cursor.getString(cursor.getColumnIndex("QUESTION_GENERATED")));
				test.setReAttemptTest(cursor.getString(cursor.getColumnIndex("REATTEMPT_TEST")));
				test.setReveiewQuestion(cursor.getString(cursor.getColumnIndex("REVIEW_QUESTION")));
				test.setSkipQuestion(cursor.getString(cursor.getColumnIndex("SKIP_QUESTION")));
				test.setNegativeFactor(cursor.getDouble(cursor.getColumnIndex("NEGATIVE_FACTOR")));
				test.setExtraTimeFactor(cursor.getDouble(cursor.getColumnIndex("EXTRA_TIME_FACTOR")));
				test.setUseTestMaterial(cursor.getString(cursor.getColumnIndex("USE_TEST_MATERIAL")));
				test.setAllowPartiallyCorrectAnswers(cursor.getString(cursor.getColumnIndex("ALLOW_PARTIAL_CORRECT_ANSWERS")));
				test.setSecurityKey(cursor.getString(cursor.getColumnIndex("SECURITY_KEY")));
				test.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				test.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				test.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				test.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				test.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				tests.add(test);

				// Without this step the loop would never reach after-last and would keep adding
				// the same row.
				cursor.moveToNext();
			}

		}

		catch (Exception e) {
			// The full exception and its stack trace are logged here, because only its message is
			// handed on in the DbException.
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// cursor is still null if rawQuery itself threw. The check stops the finally block
			// from raising a second exception that would hide the first.
			if (cursor != null) {
				cursor.close();
			}

		}
		return tests;
	}

	/**
	 * Uses the same mapping as the subscription query but reaches tests through
	 * ex_student_subscriptions. Tests of every subscription whose STUDENT_ID matches are returned,
	 * so a student with two subscriptions gets both sets in one list.
	 */
	public ArrayList<Test> getTestDetailsByStudentId(int studentId) throws DbException {

		ArrayList<Test> tests = new ArrayList<Test>();
		Cursor cursor = null;
		try {

			// The join on STUDENT_SUBSCRIPTION_ID ties each test to its subscription row. Every
			// selected column carries the alias test, so no value comes from the subscription
			// table.
			cursor = database.rawQuery("SELECT test.TEST_ID ,test.STUDENT_SUBSCRIPTION_ID ,test.TEST_CODE ,test.TEST_NAME ,test.TEST_DESC ,test.NUMBER_OF_QUESTIONS ,test.TOTAL_POINTS ,test.TEST_DURATION" +
					" ,test.FROM_DATE ,test.TO_DATE ,test.QUESTION_GENERATED ,test.REATTEMPT_TEST ,test.REVIEW_QUESTION ,test.SKIP_QUESTION" + 
					" ,test.NEGATIVE_FACTOR ,test.EXTRA_TIME_FACTOR ,test.USE_TEST_MATERIAL " +
					",test.ALLOW_PARTIAL_CORRECT_ANSWERS ,test.SECURITY_KEY ,test.STATUS ,test.CREATED_BY ,test.CREATED_DATE ,test.UPDATED_BY ,test.UPDATED_DATE" +
					" FROM ex_tests test" + 
					" JOIN ex_student_subscriptions ems" +
					" ON test.STUDENT_SUBSCRIPTION_ID=ems.STUDENT_SUBSCRIPTION_ID" +
					" WHERE ems.STUDENT_ID=" + studentId, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Test test = new Test();
				test.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
				test.setMemberSubscriptionId(cursor.getInt(cursor.getColumnIndex("STUDENT_SUBSCRIPTION_ID")));
				test.setTestCode(cursor.getString(cursor.getColumnIndex("TEST_CODE")));
				test.setTestName(cursor.getString(cursor.getColumnIndex("TEST_NAME")));
				test.setTestDesc(cursor.getString(cursor.getColumnIndex("TEST_DESC")));
				test.setNoOfQuestion(cursor.getInt(cursor.getColumnIndex("NUMBER_OF_QUESTIONS")));
				test.setTotalPoints(cursor.getDouble(cursor.getColumnIndex("TOTAL_POINTS")));
				test.setTestDuration(cursor.getInt(cursor.getColumnIndex("TEST_DURATION")));
				test.setFromDate(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
				test.setToDate(cursor.getString(cursor.getColumnIndex("TO_DATE")));
				test.setQuestionGenerated(cursor.getString(cursor.getColumnIndex("QUESTION_GENERATED")));
				test.setReAttemptTest(cursor.getString(cursor.getColumnIndex("REATTEMPT_TEST")));
				test.setReveiewQuestion(cursor.getString(cursor.getColumnIndex("REVIEW_QUESTION")));
				test.setSkipQuestion(cursor.getString(cursor.getColumnIndex("SKIP_QUESTION")));
				test.setNegativeFactor(cursor.getDouble(cursor.getColumnIndex("NEGATIVE_FACTOR")));
				test.setExtraTimeFactor(cursor.getDouble(cursor.getColumnIndex("EXTRA_TIME_FACTOR")));
				test.setUseTestMaterial(cursor.getString(cursor.getColumnIndex("USE_TEST_MATERIAL")));
				test.setAllowPartiallyCorrectAnswers(cursor.getString(cursor.getColumnIndex("ALLOW_PARTIAL_CORRECT_ANSWERS")));
				test.setSecurityKey(cursor.getString(cursor.getColumnIndex("SECURITY_KEY")));
				test.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				test.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				test.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				test.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				test.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				tests.add(test);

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
		return tests;
	}

	/**
	 * Looks up one test by TEST_ID and maps it with populateTestData. If no row matches, the empty
	 * Test created on the first line is returned rather than null. If several rows match, the last
	 * one read wins.
	 */
	public Test getTestDetailsByTestId(int testId) throws DbException {

		Test test=new Test();
		Cursor cursor = null;
		try {

			cursor = database.rawQuery("select TEST_ID,ORGANIZATION_ID,TEST_CODE ,TEST_NAME ,TEST_DESC ,NUMBER_OF_QUESTIONS ,TOTAL_POINTS ,TEST_DURATION " +
					",STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_tests where TEST_ID="+testId, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				test = populateTestData(cursor);

				cursor.moveToNext();
			}

		}

		catch (Exception e) {
			// Unlike the other readers, this path logs only the message, at info level, before
			// rethrowing.
			Log.i("Test", e.getMessage());
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return test;
	}

	/**
	 * Fills only the id, code, name, description, question count, total points, duration, status
	 * and the created/updated columns. The scheduling and rule fields set by the list queries keep
	 * whatever a new Test holds. The cursor must already sit on a row that has all of these
	 * columns, as the query in getTestDetailsByTestId provides.
	 */
	private Test populateTestData(Cursor cursor) {
		Test test = new Test();
		test.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
		test.setTestCode(cursor.getString(cursor.getColumnIndex("TEST_CODE")));
		test.setTestName(cursor.getString(cursor.getColumnIndex("TEST_NAME")));
		test.setTestDesc(cursor.getString(cursor.getColumnIndex("TEST_DESC")));
		test.setNoOfQuestion(cursor.getInt(cursor.getColumnIndex("NUMBER_OF_QUESTIONS")));
		test.setTotalPoints(cursor.getDouble(cursor.getColumnIndex("TOTAL_POINTS")));
		test.setTestDuration(cursor.getInt(cursor.getColumnIndex("TEST_DURATION")));		
		test.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
		test.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
		test.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
		test.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
		test.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
		return test;
	}

	/**
	 * Upserts every model as one ex_tests row inside one transaction, so either all rows are
	 * written or, on any failure, none are. Returns true after the commit; an empty list writes
	 * nothing and still returns true.
	 */
	public boolean addTestDetails(ArrayList<CompositeTestModel> testModels) throws Exception {
		boolean test=false;
		try {

			// With INSERT OR REPLACE, a row that collides on a unique or primary key replaces the
			// existing row instead of failing. The statement is compiled once and its 13
			// placeholders are rebound for each model.
			SQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO ex_tests"
					+ "(TEST_ID,ORGANIZATION_ID,"
					+ "TEST_CODE ,TEST_NAME ,"
					+ "TEST_DESC ,NUMBER_OF_QUESTIONS ,TOTAL_POINTS "
					+ ",TEST_DURATION ,STATUS "
					+ ",CREATED_BY ,CREATED_DATE "
					+ ",UPDATED_BY ,UPDATED_DATE )VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);");

			// The transaction starts after compileStatement, so a failure while compiling never
			// leaves a transaction open.
			database.beginTransaction();
			try {
			for (int index = 0; index < testModels.size(); index++) {

				CompositeTestModel compositeTestModel = testModels.get(index);
				statement.bindLong(1, compositeTestModel.getTestId());
				// ORGANIZATION_ID is always written as 0, whatever the model holds.
				statement.bindLong(2, 0);
				statement.bindString(3, CommonUtilities.checkNull(compositeTestModel.getTestCode()));
				statement.bindString(4, CommonUtilities.checkNull(compositeTestModel.getTestName()));
				statement.bindString(5, CommonUtilities.checkNull(compositeTestModel.getTestDesc()));
				statement.bindLong(6, compositeTestModel.getNoOfQuestion());
				statement.bindDouble(7, compositeTestModel.getTotalPoints());
				statement.bindLong(8, compositeTestModel.getTestDuration());
				statement.bindString(9, CommonUtilities.checkNull(compositeTestModel.getStatus()));
				statement.bindLong(10, compositeTestModel.getCreatedBy());
				statement.bindString(11, CommonUtilities.checkNull(compositeTestModel.getCreatedDate()));
				statement.bindLong(12, compositeTestModel.getUpdatedBy());
				statement.bindString(13, CommonUtilities.checkNull(compositeTestModel.getUpdatedDate()));

				// All 13 positions were bound just above, so no value from the previous model
				// carries over into this execute.
				statement.execute();
			}

			// Marks the transaction for commit only after every row succeeded. If any execute
			// throws, this is skipped and endTransaction rolls back every row written so far in
			// this call.
			database.setTransactionSuccessful();
			} finally {
				// Placed in finally so the transaction is closed on every path, including an
				// exception from a bind or an execute.
				database.endTransaction();
			}
			test=true;
		}

		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return test;
	}

	/**
	 * Returns true when at least one ex_tests row has this TEST_ID. The loop only sets the flag
	 * and advances, so the selected column values are never read.
	 */
	public boolean checkForTestId(int testId) throws Exception {

		boolean test = false;
		Cursor cursor = null;
		try {

			cursor = database.rawQuery("SELECT TEST_ID,ORGANIZATION_ID,TEST_CODE ,TEST_NAME ,TEST_DESC ,NUMBER_OF_QUESTIONS ,TOTAL_POINTS ,TEST_DURATION " +
					",STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_tests where TEST_ID="+testId, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {				
				test =true;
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
		return test;
	}
	/**
	 * Overwrites the code, name, description, counts, status and updated columns of the row whose
	 * TEST_ID matches the model. CREATED_BY, CREATED_DATE and ORGANIZATION_ID are not in the
	 * values, so they keep what the row already holds.
	 */
	public boolean updateTestDetails(CompositeTestModel model ) throws DbException {
		try {

			ContentValues testValues = new ContentValues();

			testValues.put("TEST_CODE", CommonUtilities.checkNull(model.getTestCode()));
			testValues.put("TEST_NAME", CommonUtilities.checkNull(model.getTestName()));
			testValues.put("TEST_DESC", CommonUtilities.checkNull(model.getTestDesc()));
			testValues.put("NUMBER_OF_QUESTIONS", model.getNoOfQuestion());
			testValues.put("TOTAL_POINTS", model.getTotalPoints());
			testValues.put("TEST_DURATION", model.getTestDuration());			
			testValues.put("STATUS", CommonUtilities.checkNull(model.getStatus()));
			testValues.put("UPDATED_BY", model.getUpdatedBy());
			testValues.put("UPDATED_DATE", CommonUtilities.checkNull(model.getUpdatedDate()));

			int updateHeader = database.update("ex_tests", testValues, "TEST_ID=" + model.getTestId(), null);

			// update returns the number of rows changed, so false means no row had this TEST_ID
			// and nothing was written. This method never inserts.
			return updateHeader > 0;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}

}
