/*
 * Saves and loads the question entries of a test in ex_test_questions, using a database the caller
 * supplies. The save path binds every model into one compiled INSERT OR REPLACE within a single
 * transaction. The load path selects by TEST_ID and maps each row into a TestQuestion. Neither
 * method rethrows: errors are logged and the method returns what it has at that point.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.TestQuestion;
import com.welrozo.android.outputbean.CompositeTestQuestionModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class TestQuestionHandler {
	SQLiteDatabase database = null;

	public TestQuestionHandler(SQLiteDatabase sqLiteDatabase) {
		this.database = sqLiteDatabase;
	}

	/**
	 * Returns true only when the whole transaction has committed, including for an empty list. On
	 * any exception, endTransaction rolls back this call's writes, the error is logged, and false
	 * is returned instead of an exception.
	 */
	public boolean addTestQuestionsDetails(ArrayList<CompositeTestQuestionModel> testQuestModels) throws Exception {
		boolean test =false;
		try {

			SQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO ex_test_questions"
					+ "(TEST_QUESTION_ID,TEST_ID ,"
					+ "QUESTION_ID ,QUESTION_POINTS ,"
					+ "QUESTION_TIME ,SORTING_SEQUENCE ,"
					+ "CREATED_BY ,CREATED_DATE ,"
					+ "UPDATED_BY ,UPDATED_DATE )VALUES (?,?,?,?,?,?,?,?,?,?);");

			database.beginTransaction();
			try {
			for (int index = 0; index < testQuestModels.size(); index++) {
				CompositeTestQuestionModel compositeTestQuestModel = new CompositeTestQuestionModel();
				compositeTestQuestModel = testQuestModels.get(index);
				statement.bindLong(1, compositeTestQuestModel.getTestQuestionId());
				statement.bindLong(2, compositeTestQuestModel.getTestId());
				statement.bindLong(3, compositeTestQuestModel.getQuestionId());
				// QUESTION_POINTS is the only value bound as a double; the other numbers are bound
				// as longs.
				statement.bindDouble(4, compositeTestQuestModel.getQuestionPoints());
				statement.bindLong(5, compositeTestQuestModel.getQuestionTime());
				statement.bindLong(6, compositeTestQuestModel.getSortingSequence());
				statement.bindLong(7, compositeTestQuestModel.getCreatedBy());
				statement.bindString(8, CommonUtilities.checkNull(compositeTestQuestModel.getCreatedDate()));
				statement.bindLong(9, compositeTestQuestModel.getUpdatedBy());
				statement.bindString(10, CommonUtilities.checkNull(compositeTestQuestModel.getUpdatedDate()));

				statement.execute();
			}

			// Reached only after every execute succeeded, so a failed row leaves the transaction
			// unmarked and it rolls back.
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
			test=true;
		}

		catch (Exception e) {
			// The exception is not rethrown, so test is still false when the method returns.
			Log.e("Error", "Error occurred", e);
		}
		return test;	
	}

	/**
	 * Returns the rows for one test in cursor order, with no ORDER BY. If reading fails partway,
	 * the error is only logged and the rows mapped before the failure are returned. So a short or
	 * empty list does not prove the test has no more questions.
	 */
	public ArrayList<TestQuestion> getTestQuestionDetailsByTestId(int choosedTestId) throws DbException {

		ArrayList<TestQuestion> testQuestions = new ArrayList<TestQuestion>();
		Cursor cursor = null;
		try {

			cursor = database.rawQuery("SELECT TEST_QUESTION_ID,TEST_ID,QUESTION_ID,QUESTION_POINTS,QUESTION_TIME," +
					"SORTING_SEQUENCE,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE FROM ex_test_questions where TEST_ID=" + choosedTestId, null);
			// On an empty result the loop body never runs and the empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TestQuestion testQuestion = new TestQuestion();
				testQuestion.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
				testQuestion.setTestQuestionId(cursor.getInt(cursor.getColumnIndex("TEST_QUESTION_ID")));
				testQuestion.setQuestionId(cursor.getInt(cursor.getColumnIndex("QUESTION_ID")));
				testQuestion.setQuestionPoints(cursor.getDouble(cursor.getColumnIndex("QUESTION_POINTS")));
				testQuestion.setQuestionTime(cursor.getInt(cursor.getColumnIndex("QUESTION_TIME")));				
				testQuestion.setSortingSequence(cursor.getInt(cursor.getColumnIndex("SORTING_SEQUENCE")));
				testQuestion.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				testQuestion.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));	
				testQuestion.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				testQuestion.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));				
				testQuestions.add(testQuestion);

				cursor.moveToNext();
			}

		}

		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return testQuestions;
	}

}
