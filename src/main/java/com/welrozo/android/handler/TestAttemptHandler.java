/*
 * Reads and writes rows of the ex_test_attempts table through one SQLiteDatabase handed in at
 * construction. The insert and the start/end-time update build ContentValues. Every read builds a
 * raw SELECT string, concatenating the id into it where the rows are filtered. Each read walks the
 * cursor from the first row to past the last, copies each column by name into a model object, and
 * closes the cursor in a finally block. Two of the reads join attempts to student tests, tests,
 * questions and answers, giving a question-by-question review and a per-student list. Any failure
 * is logged and rethrown as a DbException that carries the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.outputbean.TestOB;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Holds no state beyond the database reference, so the caller decides when that database is opened
 * and closed; every method works directly against it.
 */
public class TestAttemptHandler {
	/**
	 * Set once by the constructor and used by every method; a null here makes each call fail
	 * inside its try block and surface as DbException.
	 */
	SQLiteDatabase database = null;

	public TestAttemptHandler(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * 
	 * @param testAttemptModel
	 * @return id
	 * @throws Exception
	 *             Function to insert values in ex_test_attempts Table
	 */
	public long addTestAttempt(CompositeTestAttemptModel testAttemptModel)
			throws Exception {
		// SQLiteDatabase.insert also returns -1 when the insert fails without throwing, so callers
		// should treat -1 as no row written.
		long cid = -1L;
		try {
			ContentValues value = new ContentValues();
			// TEST_ATTEMPT_ID is not put, so the database assigns the key and insert returns the
			// new row id.
			value.put("STUDENT_TEST_ID",
					testAttemptModel.getStudentTestId());
			// Start/end times and created/updated dates pass through CommonUtilities.checkNull
			// before storing, while ids, duration and points are stored as the model returns them.
			value.put("ATTEMPT_START_TIME",
					CommonUtilities.checkNull(testAttemptModel.getAttemptStartTime()));
			value.put("ATTEMPT_END_TIME",
					CommonUtilities.checkNull(testAttemptModel.getAttemptEndTime()));
			value.put("ATTEMPT_DURATION",
					testAttemptModel.getAttemptDuration());
			value.put("TOTAL_POINTS",
					testAttemptModel.getTotalPoints());
			value.put("CREATED_BY", testAttemptModel.getCreatedBy());
			value.put("CREATED_DATE",
					CommonUtilities.checkNull(testAttemptModel.getCreatedDate()));
			value.put("UPDATED_BY", testAttemptModel.getUpdatedBy());
			value.put("UPDATED_DATE",
					CommonUtilities.checkNull(testAttemptModel.getUpdatedDate()));
			cid = database
					.insert("ex_test_attempts", null, value);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			// Only the message travels with the DbException; the full stack trace is available
			// only in the log written just above.
			throw new DbException(e.getMessage());
		}
		return cid;
	}

	/**
	 * 
	 * @param testAttemptModel
	 *            student test id
	 * @return ArrayList of ex_test_attempts Function retrieves TestAttempt
	 *         detail from a particular student test id
	 * @throws DbException
	 */
	public ArrayList<CompositeTestAttemptModel> getTestAttemptDetailsByTestId(
			int testAttemptModel) throws DbException {
		ArrayList<CompositeTestAttemptModel> testAttemptList = new ArrayList<CompositeTestAttemptModel>();
		CompositeTestAttemptModel model = null;
		Cursor cursor = null;
		try {

			// Sorting by TEST_ATTEMPT_ID descending puts the highest id first; for ids 4, 9 and 7
			// under one student test, the list comes back as 9, 7, 4.
			String selectQuery = "SELECT TEST_ATTEMPT_ID ,STUDENT_TEST_ID ,ATTEMPT_START_TIME ,ATTEMPT_END_TIME ,ATTEMPT_DURATION ,TOTAL_POINTS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE FROM ex_test_attempts where STUDENT_TEST_ID="
					+ testAttemptModel
					+ " ORDER BY TEST_ATTEMPT_ID desc ";
			cursor = database.rawQuery(selectQuery, null);
			// On an empty result moveToFirst leaves the cursor past the end, so isAfterLast is
			// true at once and an empty list is returned rather than null.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				model = new CompositeTestAttemptModel();
				model.setTestAttemptId(cursor.getInt(cursor
						.getColumnIndex("TEST_ATTEMPT_ID")));
				model.setStudentTestId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_TEST_ID")));
				model.setAttemptStartTime(cursor.getString(cursor
						.getColumnIndex("ATTEMPT_START_TIME")));
				model.setAttemptEndTime(cursor.getString(cursor
						.getColumnIndex("ATTEMPT_END_TIME")));
				model.setAttemptDuration(cursor.getInt(cursor
						.getColumnIndex("ATTEMPT_DURATION")));
				// TOTAL_POINTS is read as a double, so fractional scores such as 7.5 survive,
				// whereas duration and the user ids are read as ints.
				model.setTotalPoints(cursor.getDouble(cursor
						.getColumnIndex("TOTAL_POINTS")));
				model.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				model.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CREATED_DATE")));
				model.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				model.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));

				testAttemptList.add(model);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// Runs on both the normal and the exception path, so the cursor is released even when
			// a column read throws midway through the loop.
			if (cursor != null)
				cursor.close();
		}
		return testAttemptList;
	}

	/**
	 * 
	 * @param testAttemptId
	 * @return ArrayList of TestAttempts
	 * @throws DbException
	 *             Function retrieves TestAttempt detail from a particular test
	 *             attempt id
	 */
	public ArrayList<TestAttemptQuestionAnswerOB> getTestAttemptDetailsReviewByTestAttemptId(
			int testAttemptId) throws DbException {
		ArrayList<TestAttemptQuestionAnswerOB> testAttemptList = new ArrayList<TestAttemptQuestionAnswerOB>();
		TestAttemptQuestionAnswerOB model = null;
		Cursor cursor = null;
		try {
			// Inner joins require a student test and at least one question row for the attempt,
			// while the LEFT JOIN keeps questions with no answer. The STATUS test also drops rows
			// whose status is NULL, because a comparison with NULL is never true in SQL. For an
			// attempt with three questions where one is unanswered and one is INACTIVE, two rows
			// come back.
			String selectQuery = "SELECT eq.QUESTION_ID,eta.TEST_ATTEMPT_ID,eta.STUDENT_TEST_ID ,est.TEST_ID, eq.QUESTION_TEXT,ea.ANSWER_ID,ea.ANSWER_TEXT,ea.ANSWER_DISPLAY_TYPE,ea.CORRECT_ANSWER_IND,eta.CREATED_BY,eta.CREATED_DATE FROM ex_test_attempts eta JOIN ex_student_tests est ON eta.STUDENT_TEST_ID=est.STUDENT_TEST_ID  JOIN  ex_test_attempt_questions etaq  ON etaq.TEST_ATTEMPT_ID=eta.TEST_ATTEMPT_ID JOIN  ex_questions eq ON eq.QUESTION_ID=etaq.TEST_QUESTION_ID Left JOIN  ex_answers ea  ON ea.ANSWER_ID=etaq.ANSWER_ID WHERE etaq.STATUS!='INACTIVE' AND eta.TEST_ATTEMPT_ID="
					+ testAttemptId;
			cursor = database.rawQuery(selectQuery, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				model = new TestAttemptQuestionAnswerOB();

				model.setQuestionId(cursor.getInt(cursor
						.getColumnIndex("QUESTION_ID")));
				model.setTestAttemptId(cursor.getInt(cursor
						.getColumnIndex("TEST_ATTEMPT_ID")));
				model.setStudentTestId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_TEST_ID")));
				model.setTestId(cursor.getInt(cursor
						.getColumnIndex("TEST_ID")));
				// For an unanswered question the LEFT JOIN yields NULL answer columns; getInt then
				// gives 0 and getString gives null, so an ANSWER_ID of 0 marks no answer here.
				model.setAnswerId(cursor.getInt(cursor
						.getColumnIndex("ANSWER_ID")));
				model.setQuestionText(cursor.getString(cursor
						.getColumnIndex("QUESTION_TEXT")));
				model.setAnswerText(cursor.getString(cursor
						.getColumnIndex("ANSWER_TEXT")));
				model.setAnswerDisplayName(cursor.getString(cursor
						.getColumnIndex("ANSWER_DISPLAY_TYPE")));
				model.setCorrectAnswerInd(cursor.getInt(cursor
						.getColumnIndex("CORRECT_ANSWER_IND")));
				model.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				model.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CREATED_DATE")));

				testAttemptList.add(model);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return testAttemptList;
	}

	/**
	 * 
	 * @return TestAttempt details retrieves TestAttempt details from database
	 * @throws DbException
	 *             this kind of exception will be thrown at any database
	 *             activity
	 */
	public ArrayList<CompositeTestAttemptModel> getAllTestAttemptDetails()
			throws DbException {
		ArrayList<CompositeTestAttemptModel> testAttemptList = new ArrayList<CompositeTestAttemptModel>();
		CompositeTestAttemptModel model = null;
		Cursor cursor = null;
		try {

			// There is no WHERE and no ORDER BY, so every attempt is returned, in whatever order
			// SQLite produces.
			String selectQuery = "SELECT TEST_ATTEMPT_ID ,STUDENT_TEST_ID ,ATTEMPT_START_TIME ,ATTEMPT_END_TIME ,ATTEMPT_DURATION ,TOTAL_POINTS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE FROM ex_test_attempts ";
			cursor = database.rawQuery(selectQuery, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				model = new CompositeTestAttemptModel();
				model.setTestAttemptId(cursor.getInt(cursor
						.getColumnIndex("TEST_ATTEMPT_ID")));
				model.setStudentTestId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_TEST_ID")));
				model.setAttemptStartTime(cursor.getString(cursor
						.getColumnIndex("ATTEMPT_START_TIME")));
				model.setAttemptEndTime(cursor.getString(cursor
						.getColumnIndex("ATTEMPT_END_TIME")));
				model.setAttemptDuration(cursor.getInt(cursor
						.getColumnIndex("ATTEMPT_DURATION")));
				model.setTotalPoints(cursor.getDouble(cursor
						.getColumnIndex("TOTAL_POINTS")));
				model.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				model.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CREATED_DATE")));
				model.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				model.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));

				testAttemptList.add(model);
				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return testAttemptList;
	}

	/**
	 * @param testAttemptModel
	 * @return true
	 * @throws Exception
	 *             Function to update the start and end time of a TestAttempt
	 */
	public boolean updateTestAttemptDetailsByTestAttemptId(
			CompositeTestAttemptModel testAttemptModel) throws Exception {

		try {
			ContentValues values = new ContentValues();
			values.put("ATTEMPT_START_TIME",
					CommonUtilities.checkNull(testAttemptModel.getAttemptStartTime()));
			values.put("ATTEMPT_END_TIME",
					CommonUtilities.checkNull(testAttemptModel.getAttemptEndTime()));

			// The number of rows changed is not checked, so a TEST_ATTEMPT_ID that matches nothing
			// still leads to a return of true. Only the two time columns are written; duration,
			// points and audit fields keep their stored values.
			database.update("ex_test_attempts", values,
					"TEST_ATTEMPT_ID="
							+ testAttemptModel.getTestAttemptId(), null);

			// Failures never return false; they leave through the catch as DbException, so the
			// result is true whenever the method returns normally.
			return true;

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * 
	 * @param testAttemptId
	 * @return TestAttempt details
	 * @throws Exception
	 *             Function retrieves TestAttempt detail from a particular test
	 *             attempt id
	 */
	public CompositeTestAttemptModel getTestAttemptDetailsByTestAttemptId(
			int testAttemptId) throws Exception {
		// Stays null when no row has the given id, so callers must check for null before using the
		// result.
		CompositeTestAttemptModel model = null;
		Cursor cursor = null;
		try {

			String selectQuery = "SELECT TEST_ATTEMPT_ID ,STUDENT_TEST_ID ,ATTEMPT_START_TIME ,ATTEMPT_END_TIME ,ATTEMPT_DURATION ,TOTAL_POINTS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE FROM ex_test_attempts where TEST_ATTEMPT_ID= "
					+ testAttemptId;
			cursor = database.rawQuery(selectQuery, null);
			cursor.moveToFirst();
			// Each pass replaces model, so if several rows matched, the last one read would be
			// returned; the query expects TEST_ATTEMPT_ID to pick out a single row.
			while (cursor.isAfterLast() == false) {
				model = new CompositeTestAttemptModel();
				model.setTestAttemptId(cursor.getInt(cursor
						.getColumnIndex("TEST_ATTEMPT_ID")));
				model.setStudentTestId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_TEST_ID")));
				model.setAttemptStartTime(cursor.getString(cursor
						.getColumnIndex("ATTEMPT_START_TIME")));
				model.setAttemptEndTime(cursor.getString(cursor
						.getColumnIndex("ATTEMPT_END_TIME")));
				model.setAttemptDuration(cursor.getInt(cursor
						.getColumnIndex("ATTEMPT_DURATION")));
				model.setTotalPoints(cursor.getDouble(cursor
						.getColumnIndex("TOTAL_POINTS")));
				model.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				model.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CREATED_DATE")));
				model.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				model.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));

				cursor.moveToNext();
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return model;
	}

	/**
	 * 
	 * @param studentId
	 * @return returns arraylist
	 * @throws DbException
	 *             when there is any problem in the db it throws exception of its
	 *             own type
	 * 
	 *             Function to get particular student test list
	 */
	public ArrayList<TestOB> getAllTestAttemptDetailsByStudentId(int studentId)
			throws DbException {
		ArrayList<TestOB> studentTestList = new ArrayList<TestOB>();
		TestOB model = null;
		Cursor c = null;
		try {

			// Each attempt row is joined through its student test to the test definition and
			// filtered by the student on the student test. The result has one entry per attempt,
			// so a student with assigned tests but no attempts gets an empty list. The select
			// names TOTAL_POINTS from both the attempt and the test.
			String selectQuery = "SELECT eta.TEST_ATTEMPT_ID ,eta.STUDENT_TEST_ID ,eta.ATTEMPT_START_TIME ,eta.ATTEMPT_END_TIME ,eta.ATTEMPT_DURATION ,eta.TOTAL_POINTS ,eta.CREATED_BY ,eta.CREATED_DATE ,eta.UPDATED_BY ,eta.UPDATED_DATE,et.TEST_ID,et.TEST_NAME ,et.TEST_CODE ,et.TEST_DESC ,et.NUMBER_OF_QUESTIONS ,et.TOTAL_POINTS ,et.TEST_DURATION ,est.FROM_DATE ,est.TO_DATE FROM ex_test_attempts eta JOIN ex_student_tests est  ON eta.STUDENT_TEST_ID=est.STUDENT_TEST_ID JOIN ex_tests et ON et.TEST_ID=est.TEST_ID WHERE est.STUDENT_ID="
					+ studentId;
			c = database.rawQuery(selectQuery, null);

			c.moveToFirst();
			while (c.isAfterLast() == false) {
				model = new TestOB();
				model.setTestAttemptId(c.getInt(c
						.getColumnIndex("TEST_ATTEMPT_ID")));
				model.setStudentTestId(c.getInt(c
						.getColumnIndex("STUDENT_TEST_ID")));
				model.setAttemptStartTime(c.getString(c
						.getColumnIndex("ATTEMPT_START_TIME")));
				model.setAttemptEndTime(c.getString(c
						.getColumnIndex("ATTEMPT_END_TIME")));
				model.setAttemptDuration(c.getInt(c
						.getColumnIndex("ATTEMPT_DURATION")));
				// Attempt columns are copied first, then the test columns, into the same TestOB.
				model.setTotalPoints(c.getDouble(c
						.getColumnIndex("TOTAL_POINTS")));
				model.setCreatedBy(c.getInt(c
						.getColumnIndex("CREATED_BY")));
				model.setCreatedDate(c.getString(c
						.getColumnIndex("CREATED_DATE")));
				model.setUpdatedBy(c.getInt(c
						.getColumnIndex("UPDATED_BY")));
				model.setUpdatedDate(c.getString(c
						.getColumnIndex("UPDATED_DATE")));
				model.setTestId(c.getInt(c
						.getColumnIndex("TEST_ID")));
				model.setTestName(c.getString(c
						.getColumnIndex("TEST_NAME")));
				model.setTestCode(c.getString(c
						.getColumnIndex("TEST_CODE")));
				model.setTestDesc(c.getString(c
						.getColumnIndex("TEST_DESC")));
				model.setNoOfQuestion(c.getInt(c
						.getColumnIndex("NUMBER_OF_QUESTIONS")));
				// This looks up the same column name as the earlier setTotalPoints call, so it
				// stores the same value a second time.
				model.setTotalPoints(c.getDouble(c
						.getColumnIndex("TOTAL_POINTS")));
				model.setTestDuration(c.getInt(c
						.getColumnIndex("TEST_DURATION")));
				// FROM_DATE and TO_DATE come from the student test row, not from the attempt or
				// the test.
				model.setFromDate(c.getString(c
						.getColumnIndex("FROM_DATE")));
				model.setToDate(c.getString(c
						.getColumnIndex("TO_DATE")));
				studentTestList.add(model);
				c.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (c != null)
				c.close();
		}
		// Empty when no attempts match; never null, since any error leaves by the DbException
		// instead.
		return studentTestList;
	}
}
