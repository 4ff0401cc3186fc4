/*
 * Stores and reads rows of the ex_test_attempt_questions table through an SQLiteDatabase supplied
 * by the caller, mapping each row to and from CompositeAttemptQuestionModel. A batch method seeds
 * one ACTIVE row per TestQuestion for an attempt in a single transaction. Later calls record an
 * answer and its timing for an (attempt, question) pair, mark rows INACTIVE, or read them back.
 * Lookup by pair sees only ACTIVE rows, while the full listing returns rows of every status. Each
 * data method catches its own exceptions, logs them, and signals failure through its return value
 * (-1, false, null, or an empty or partial list) instead of throwing.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeAttemptQuestionModel;
import com.welrozo.android.model.TestQuestion;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class TestAttemptQuestionHandler {

	/**
	 * Shared by every method; it is never opened or closed in this class, so the caller owns its
	 * lifecycle.
	 */
	SQLiteDatabase database = null;
	public TestAttemptQuestionHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * TEST_ATTEMPT_QUESTION_ID is not put, so the table supplies it. Returns the new row id, or -1
	 * when insert fails or any getter throws.
	 */
	public long addTestAttemptQuestion(CompositeAttemptQuestionModel model) throws Exception {
		long id = -1;
		try {
			ContentValues values = new ContentValues();
			values.put("TEST_ATTEMPT_ID",model.getTestAttemptId());
			values.put("TEST_QUESTION_ID",model.getTestQuestionId());
			values.put("ANSWER_ID",model.getAnswerId());
			values.put("QUESTION_START_TIME",CommonUtilities.checkNull(model.getQuestionStartTime()));
			values.put("QUESTION_END_TIME",CommonUtilities.checkNull(model.getQuestionEndTime()));
			values.put("QUESTION_POINTS",model.getQuestionPoints());
			values.put("STATUS",CommonUtilities.checkNull(model.getStatus()));
			values.put("CREATED_BY",model.getCreatedBy());
			values.put("CREATED_DATE",CommonUtilities.checkNull(model.getCreatedDate()));
			values.put("UPDATED_BY",model.getUpdatedBy());
			values.put("UPDATED_DATE",CommonUtilities.checkNull(model.getUpdatedDate()));
			id = database.insert("ex_test_attempt_questions", null, values);
		} catch (Exception e) {
			id = -1;
			Log.e("Error", "Error occurred", e);
		} 
		return id;
	}

	public CompositeAttemptQuestionModel getAttemptedQuestionByTestAttemptIdAndQuestionId( int attempt_id, int question_id) throws Exception {
		CompositeAttemptQuestionModel model= null;
		Cursor cursor = null;

		// STATUS is bound as the third argument, so INACTIVE rows for the pair are never returned.
		String[] selectionArgs = new String[] { String.valueOf(attempt_id), String.valueOf(question_id),"ACTIVE" };

		try{
			cursor = database.rawQuery(" SELECT TEST_ATTEMPT_QUESTION_ID,TEST_ATTEMPT_ID,TEST_QUESTION_ID,ANSWER_ID,QUESTION_START_TIME,QUESTION_END_TIME,QUESTION_POINTS,STATUS,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE FROM ex_test_attempt_questions "
					+ " WHERE TEST_ATTEMPT_ID=? AND TEST_QUESTION_ID=? AND STATUS=?",selectionArgs);
			cursor.moveToFirst();
			// Each row overwrites model, so when several ACTIVE rows match, the last one read
			// wins. With no match the loop never runs and null is returned.
			while (!cursor.isAfterLast()) {
				model = new CompositeAttemptQuestionModel();
				model.setTestAttemptQuestionId(cursor.getInt(cursor.getColumnIndex("TEST_ATTEMPT_QUESTION_ID")));
				model.setTestAttemptId(cursor.getInt(cursor.getColumnIndex("TEST_ATTEMPT_ID")));
				model.setTestQuestionId(cursor.getInt(cursor.getColumnIndex("TEST_QUESTION_ID")));
				model.setAnswerId(cursor.getInt(cursor.getColumnIndex("ANSWER_ID")));
				model.setQuestionStartTime(cursor.getString(cursor.getColumnIndex("QUESTION_START_TIME")));
				model.setQuestionEndTime(cursor.getString(cursor.getColumnIndex("QUESTION_END_TIME")));
				model.setQuestionPoints(cursor.getInt(cursor.getColumnIndex("QUESTION_POINTS")));
				model.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				model.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				model.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				model.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				model.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				cursor.moveToNext();
			}

		}catch(Exception ex) {
			Log.e("Error", "Error occurred", ex);
		} finally {
			if(cursor != null)
				cursor.close();
		}

		return model;

	}

	/**
	 * Marks every row of the pair INACTIVE whatever its current status, and also rewrites the
	 * CREATED_* columns from the model. The ids are int values concatenated into the where clause.
	 * Returns the number of rows changed: 0 when nothing matches, -1 on error.
	 */
	public long deactivateAttemptedQuestionByTestAttemptIdAndQuestionId(CompositeAttemptQuestionModel model) throws Exception {
		long rowsaffected = -1;
		try{
			ContentValues values = new ContentValues();
			values.put("STATUS","INACTIVE");
			values.put("CREATED_BY",model.getCreatedBy());
			values.put("CREATED_DATE",CommonUtilities.checkNull(model.getCreatedDate()));
			values.put("UPDATED_BY",model.getUpdatedBy());
			values.put("UPDATED_DATE",CommonUtilities.checkNull(model.getUpdatedDate()));
			rowsaffected = database.update("ex_test_attempt_questions", values,"TEST_ATTEMPT_ID=" + model.getTestAttemptId() +" AND TEST_QUESTION_ID="+model.getTestQuestionId(),
					null);
		} catch(Exception ex) {
			Log.e("Error", "Error occurred", ex);
		} 
		return rowsaffected;

	}



	/**
	 * There is no status filter, so ACTIVE and INACTIVE rows both appear. If a row fails partway,
	 * the rows already added are still returned.
	 */
	public ArrayList<CompositeAttemptQuestionModel> getAllTestAttemptQuestionDetails() throws DbException {
		ArrayList<CompositeAttemptQuestionModel>list = new ArrayList<CompositeAttemptQuestionModel>();
		Cursor cursor = null;
		try{
			cursor = database.rawQuery(" SELECT TEST_ATTEMPT_QUESTION_ID,TEST_ATTEMPT_ID,TEST_QUESTION_ID,ANSWER_ID,QUESTION_START_TIME,QUESTION_END_TIME,QUESTION_POINTS,STATUS,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE FROM ex_test_attempt_questions",null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CompositeAttemptQuestionModel model = new CompositeAttemptQuestionModel();
				model.setTestAttemptQuestionId(cursor.getInt(cursor.getColumnIndex("TEST_ATTEMPT_QUESTION_ID")));
				model.setTestAttemptId(cursor.getInt(cursor.getColumnIndex("TEST_ATTEMPT_ID")));
				model.setTestQuestionId(cursor.getInt(cursor.getColumnIndex("TEST_QUESTION_ID")));
				model.setAnswerId(cursor.getInt(cursor.getColumnIndex("ANSWER_ID")));
				model.setQuestionStartTime(cursor.getString(cursor.getColumnIndex("QUESTION_START_TIME")));
				model.setQuestionEndTime(cursor.getString(cursor.getColumnIndex("QUESTION_END_TIME")));
				model.setQuestionPoints(cursor.getInt(cursor.getColumnIndex("QUESTION_POINTS")));
				model.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				model.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				model.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
				model.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				model.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));

				list.add(model);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.i("Error",e.getMessage());
		} finally {
			if(cursor != null)
				cursor.close();
		}

		return list;
	}

	/**
	 * Seeds one row per question with answer 0, empty start and end times, and status ACTIVE.
	 * INSERT OR REPLACE replaces an existing row only when it clashes with a unique constraint on
	 * the table. An empty list commits nothing and still returns true.
	 */
	public boolean addTestQuestionsDetailsByTestId(ArrayList<TestQuestion> list, int attempt_id) throws Exception {
		boolean flag = false;
		try {

			String s = "INSERT OR REPLACE INTO ex_test_attempt_questions(" +
					"TEST_ATTEMPT_ID," +
					"TEST_QUESTION_ID," +
					"ANSWER_ID," +
					"QUESTION_START_TIME , " +
					"QUESTION_END_TIME ," +
					"QUESTION_POINTS ," +
					"STATUS ," +
					"CREATED_BY ," +
					"CREATED_DATE ," +
					"UPDATED_BY ," +
					"UPDATED_DATE )" +

					"VALUES (?,?,?,?,?" +
					",?,?,?,?,?" +
					",?);";


			// The statement is compiled once and rebound for each row. All 11 parameters are bound
			// on every pass, so no stale value from the previous row survives.
			SQLiteStatement statement = database.compileStatement(s);
			// endTransaction in the finally block rolls back unless setTransactionSuccessful was
			// reached. A failure on, say, the third of five questions therefore leaves none of the
			// five inserted, and the method returns false.
			database.beginTransaction();
			try {
			for (int i = 0; i < list.size(); i++) {
				TestQuestion testQuestion = list.get(i);			

				statement.bindLong(1, attempt_id);
				statement.bindLong(2, testQuestion.getQuestionId());
				statement.bindLong(3, 0);
				statement.bindString(4, "");
				statement.bindString(5, "");
				statement.bindDouble(6, testQuestion.getQuestionPoints());
				statement.bindString(7, "ACTIVE");
				statement.bindLong(8, testQuestion.getCreatedBy());
				// The date is fetched separately for the created and updated columns of each row.
				statement.bindString(9, DateUtility.getCurrentDateInDDMMFormat());
				statement.bindLong(10, testQuestion.getUpdatedBy());
				statement.bindString(11, DateUtility.getCurrentDateInDDMMFormat());	
				statement.execute();
			}
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
			flag = true;

		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}
		return flag;
	}

	/**
	 * Changes only the answer and the two times for the pair, at any status. The row count from
	 * update is ignored, so true is returned even when no row matched; false means an exception
	 * was caught.
	 */
	public boolean updateTestAttemptQuestionDetailsByTestAttemptIdAndQuestionId(CompositeAttemptQuestionModel model) throws Exception {
		boolean	flag = false;
		try{
			ContentValues values = new ContentValues();
			values.put("ANSWER_ID",model.getAnswerId());
			values.put("QUESTION_START_TIME",CommonUtilities.checkNull(model.getQuestionStartTime()));
			values.put("QUESTION_END_TIME",CommonUtilities.checkNull(model.getQuestionEndTime()));
			
			database.update("ex_test_attempt_questions", values,"TEST_ATTEMPT_ID=" + model.getTestAttemptId() +" and TEST_QUESTION_ID="+model.getTestQuestionId(),
					null);
			flag = true;

		} catch(Exception ex) {
			flag = false;
			Log.e("Error", "Error occurred", ex);
		}
		return flag;
	}

}
