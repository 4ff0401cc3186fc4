/*
 * Reads and writes answer rows in the local SQLite database through the handle passed to the
 * constructor, which every method shares and none opens or closes. Reads run a parameterized
 * rawQuery, walk the cursor from the first row to after the last, and close it in finally; the two
 * count methods each return a single COUNT(*) value. Writes go through one compiled INSERT OR
 * REPLACE statement, run once per list item inside a single transaction. Apart from
 * getAnswerByQuestionId, failures are logged and rethrown as DbException carrying the original
 * message.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Answer;
import com.welrozo.android.model.AnswerModelForDevice;
import com.welrozo.android.outputbean.CompositeAnswerModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class AnswerHandler {
	/**
	 * Database handle supplied by the caller; every query and write in this class runs on it, so
	 * it must already be open before any method is called.
	 */
	SQLiteDatabase database = null;

	private static final String TAG = AnswerHandler.class.getSimpleName();

	public AnswerHandler(SQLiteDatabase database) {
		this.database = database;
	}



	/**
	 * Returns the answer for the question, or null when no row matches; when several rows match,
	 * each one overwrites the previous object, so the last row read is the one returned. Only
	 * ANSWER_ID and QUESTION_ID are copied into the model.
	 */
	public Answer getAnswerByQuestionId(int questionId) throws DbException{
		String selectQuery = "Select ANSWER_ID, QUESTION_ID,OPTION_ID from boltab_test_app_answer where QUESTION_ID=? ";
		Cursor cursor = null;
		Answer answer  = null;
		try {			
			String[] codes = {String.valueOf(questionId)};
			cursor = database.rawQuery(selectQuery,codes);
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and the initial value is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				answer = new Answer();
				answer.setAnswerId(cursor.getInt(cursor
						.getColumnIndex("ANSWER_ID")));
				answer.setQuestionId(cursor.getInt(cursor
						.getColumnIndex("QUESTION_ID")));
				
				cursor.moveToNext();
			}
		} catch (Exception e) {
			// Errors are ignored; whatever was read so far is returned.
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return answer;
	}

	/**
	 * Counts answer rows whose chosen option has STATUS 'CORRECT', within the test whose TEST_ID
	 * equals the argument, by joining the test, question, option and answer tables. Example: a
	 * test with three answered options, two of them marked CORRECT, returns 2; a test with no
	 * answers returns 0.
	 */
	public int getCorrectedAnswerByQuestionId(int questionId) throws  DbException
	{
	    String correctAnsSelQuery=" select COUNT(*) count from boltab_test_app_test test " +
                "join boltab_test_app_question question on test.TEST_ID=question.TEST_ID " +
                "join boltab_test_app_option option on  question.QUESTION_ID=option.QUESTION_ID " +
                "join boltab_test_app_answer answer on option.OPTION_ID=answer.OPTION_ID " +
                "where test.TEST_ID=? and  option.STATUS='CORRECT';";
		Cursor cursor = null;
		int totCorrectAns=0;
		try {
			// The argument is bound to the single placeholder, which the query compares against
			// TEST_ID.
			String[] codes = {String.valueOf(questionId)};
			cursor = database.rawQuery(correctAnsSelQuery,codes);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// COUNT(*) always yields exactly one row, so this loop body runs once and the
				// value read there is the result.
				totCorrectAns = cursor.getInt(cursor.getColumnIndex("count"));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return totCorrectAns;
	}


	/**
	 * Uses the same join as getCorrectedAnswerByQuestionId but without the STATUS filter, so it
	 * counts every answer recorded against any option of any question in the test; in the example
	 * above it returns 3.
	 */
	public int getAttemptAnswerByQuestionId(int questionId) throws  DbException
	{
		String attemptedAnsSelQuery=" select COUNT(*) count from boltab_test_app_test test " +
                "join boltab_test_app_question question on test.TEST_ID=question.TEST_ID " +
				"join boltab_test_app_option option on  question.QUESTION_ID=option.QUESTION_ID " +
				"join boltab_test_app_answer answer on option.OPTION_ID=answer.OPTION_ID " +
                "where test.TEST_ID=?;";
		Cursor cursor = null;
		int totAttemptedAns=0;
		try {
			String[] codes = {String.valueOf(questionId)};
			cursor = database.rawQuery(attemptedAnsSelQuery,codes);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				totAttemptedAns = cursor.getInt(cursor.getColumnIndex("count"));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return totAttemptedAns;
	}

	/**
	 * Builds a new model for each ex_answers row of the question, in the order SQLite returns
	 * them; no match gives an empty list, never null.
	 */
	public ArrayList<AnswerModelForDevice> getAllAnswersByQuestionId(int questionId) throws DbException{
		String selectQuery = "Select ANSWER_ID,QUESTION_ID ,ANSWER_TEXT,ANSWER_DISPLAY_TYPE,CORRECT_ANSWER_IND,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE from ex_answers where QUESTION_ID=? ";
		AnswerModelForDevice answerModel  = null;
		ArrayList<AnswerModelForDevice> arrayAnswerModel = new ArrayList<AnswerModelForDevice>();
		Cursor cursor = null;
		
		try {
			String[] codes = {String.valueOf(questionId)};
			cursor = database.rawQuery(selectQuery,codes);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				answerModel = new AnswerModelForDevice();
				answerModel.setAnswerId(cursor.getInt(cursor.getColumnIndex("ANSWER_ID")));
				answerModel.setQuestionId(cursor.getInt(cursor.getColumnIndex("QUESTION_ID")));
				answerModel.setAnswerText(cursor.getString(cursor.getColumnIndex("ANSWER_TEXT")));
				answerModel.setAnswerDisplayType(cursor.getString(cursor.getColumnIndex("ANSWER_DISPLAY_TYPE")));
				// Read back as an int; addAnswerDetails stores this column as 1 or 0.
				answerModel.setCorrectAnswerInd(cursor.getInt(cursor.getColumnIndex("CORRECT_ANSWER_IND")));
				answerModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				answerModel.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				answerModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				answerModel.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				
				arrayAnswerModel.add(answerModel);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			  throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return arrayAnswerModel;
	}	
		
	/**
	 * Upserts each list item into ex_answers inside one transaction, so either every row is
	 * written or, on any failure, none is kept. A row that clashes with an existing key is
	 * replaced. An empty list commits an empty transaction and returns true.
	 */
	public boolean addAnswerDetails(
			ArrayList<CompositeAnswerModel> compositAnswerList)throws Exception {
		boolean addResult = false;
		SQLiteStatement answerStmt = null;
		boolean transactionStarted = false;
		try {

			// Compiled once and rebound for each item, so the SQL is parsed only once however long
			// the list is.
			answerStmt = database.compileStatement("INSERT OR REPLACE INTO ex_answers"
					+ "(ANSWER_ID"
					+ ",QUESTION_ID"
					+ ",ANSWER_TEXT"
					+ ",ANSWER_DISPLAY_TYPE"
					+ ",CORRECT_ANSWER_IND"
					+ ",CREATED_BY "
					+ ",CREATED_DATE "
					+ ",UPDATED_BY "
					+ ",UPDATED_DATE "
					+ ")VALUES (?,?,?,?,?,?,?,?,?);");

			database.beginTransaction();
			transactionStarted = true;

			for (int count = 0; count < compositAnswerList.size(); count++) {
				CompositeAnswerModel compositeAnswerModel = new CompositeAnswerModel();
				compositeAnswerModel = compositAnswerList.get(count);				
				
				answerStmt.bindLong(1, compositeAnswerModel.getAnswerId());
				answerStmt.bindLong(2, compositeAnswerModel.getQuestionId());
				answerStmt.bindString(3,
						CommonUtilities.checkNull(compositeAnswerModel
								.getAnswerText()));
				answerStmt.bindString(4,
						CommonUtilities.checkNull(compositeAnswerModel
								.getAnswerDisplayType()));
				
				// The boolean flag is stored as 1 for true and 0 for false.
				if (compositeAnswerModel.getCorrectAnswerInd())
					answerStmt.bindLong(5, 1);
				else
					answerStmt.bindLong(5, 0);
				
				answerStmt.bindLong(6, compositeAnswerModel.getCreatedBy());
				answerStmt.bindString(7,
						CommonUtilities.checkNull(compositeAnswerModel
								.getCreatedDate()));
				answerStmt.bindLong(8, compositeAnswerModel.getUpdatedBy());
				answerStmt.bindString(9,
						CommonUtilities.checkNull(compositeAnswerModel
								.getUpdatedDate()));
				answerStmt.execute();
			}
			database.setTransactionSuccessful();
			// Cleared before endTransaction so that finally does not end the transaction a second
			// time; if an exception comes earlier the flag stays true, and finally ends the
			// transaction without the success mark, which rolls back every row inserted so far.
			transactionStarted = false;
			database.endTransaction();
			addResult = true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (transactionStarted)
				database.endTransaction();
			// The statement is released whether the inserts succeeded or not.
			if (answerStmt != null)
				answerStmt.close();
		}
		return addResult;
	}
}
