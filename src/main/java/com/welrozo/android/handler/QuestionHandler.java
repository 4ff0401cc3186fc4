package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.outputbean.CompositeQuestionModel;
import com.welrozo.android.outputbean.TestQuestionOB;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * This class handles the data operations for question table.
 */
public class QuestionHandler {
	SQLiteDatabase database = null;
	private static final String TAG = "QuestionHandler";
	
   /**
    * Constructor for initialize Database
    * @param database
    */
	public QuestionHandler(SQLiteDatabase database)
	{
		this.database = database;
	}
	
	/**
	 * This method is use to fetch question for specific test id
	 * @param testId
	 * @param questionCount offset of the question within the test
	 * @return {@link TestQuestionOB}
	 * @throws DbException
	 */
	public TestQuestionOB getQuestionByTestId(int testId,int questionCount)throws DbException
	{
		// The second argument is the zero-based row offset for LIMIT, e.g. questionCount 2 returns
		// the third question of the test.
		String[] testIdCount=  new String[]{String.valueOf(testId), String.valueOf(questionCount)}; 
		
		// An empty TestQuestionOB, not null, is returned when the offset is beyond the last
		// question.
		TestQuestionOB testQuestion=new TestQuestionOB();
		Cursor cursor=null;
		
		// Questions are ordered by SORTING_SEQUENCE, then QUESTION_ID, so paging by offset follows
		// the test's sequence; with LIMIT ?,1 at most one row is returned.
		String query="Select que.QUESTION_ID ,que.QUESTION_TEXT ,que.QUESTION_CODE ,que.QUESTION_DISPLAY_TYPE ,que.ANSWER_TYPE ,que.DIFFICULTY_LEVEL ,que.STATUS, test_que.TEST_QUESTION_ID ,test_que.TEST_ID ,test_que.QUESTION_POINTS ,test_que.QUESTION_TIME ,test_que.SORTING_SEQUENCE from ex_questions que JOIN ex_test_questions test_que ON que.QUESTION_ID=test_que.QUESTION_ID where test_que.TEST_ID=? ORDER BY test_que.SORTING_SEQUENCE, que.QUESTION_ID LIMIT ?,1 ";

		try{
		cursor=database.rawQuery(query, testIdCount);

		cursor.moveToFirst();
		while (!(cursor.isAfterLast())) {
			testQuestion.setQuestionId(cursor.getInt(cursor.getColumnIndex("QUESTION_ID")));
			testQuestion.setQuestionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
			testQuestion.setQuestionCode(cursor.getString(cursor.getColumnIndex("QUESTION_CODE")));
			testQuestion.setQuestionDisplayType(cursor.getString(cursor.getColumnIndex("QUESTION_DISPLAY_TYPE")));
			testQuestion.setAnswreType(cursor.getString(cursor.getColumnIndex("ANSWER_TYPE")));
			testQuestion.setDifficultyLevel(cursor.getString(cursor.getColumnIndex("DIFFICULTY_LEVEL")));
			testQuestion.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
			testQuestion.setTestQuestionId(cursor.getInt(cursor.getColumnIndex("TEST_QUESTION_ID")));
			testQuestion.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
			testQuestion.setQuestionPoints(cursor.getDouble(cursor.getColumnIndex("QUESTION_POINTS")));
			testQuestion.setQuestionTime(cursor.getInt(cursor.getColumnIndex("QUESTION_TIME")));
			testQuestion.setSortingSequence(cursor.getInt(cursor.getColumnIndex("SORTING_SEQUENCE")));
			cursor.moveToNext();
		}
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
			throw new DbException(e.getMessage());
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return testQuestion;	
	}
	
	/**
	 * This method returns total no of question for specific test
	 * @param test_id
	 * @return int count of question
	 * @throws DbException
	 */
	public int getTotalNumberOfQuestionByTestId(int test_id)throws DbException{
		int total=0;
		Cursor cursor=null;
		try{
		// COUNT(*) always yields exactly one row, so total becomes zero when the test has no
		// questions.
		cursor=database.rawQuery(" select COUNT(*) count from ex_test_questions test_que   where test_que.TEST_ID=?;", new String[] { String.valueOf(test_id)});
		cursor.moveToFirst();
		while (!(cursor.isAfterLast())) {
			total=cursor.getInt(cursor.getColumnIndex("count"));
			cursor.moveToNext();
		}
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
			throw new DbException(e.getMessage());
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return total;
	}
	
	/**
	 * This is use to insert question list to local database
	 * @param compositeQuestionModelArrayList
	 * @return true if entry entered successfully
	 * @throws Exception
	 */
	public boolean addQuestionDetails(
			ArrayList<CompositeQuestionModel> compositeQuestionModelArrayList)throws Exception {

		// INSERT OR REPLACE overwrites a stored question with the same key instead of failing, so
		// the list can be synced repeatedly.
		String sql = "INSERT OR REPLACE INTO ex_questions(QUESTION_ID," +
				"QUESTION_TEXT ,QUESTION_CODE ,QUESTION_DISPLAY_TYPE ," +
				"ANSWER_TYPE ,DIFFICULTY_LEVEL ,STATUS ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE )" +
				"VALUES (?,?,?,?,?,?,?,?,?,?,?);";

		database.beginTransaction();
		try {
			// One compiled statement is rebound and executed per item inside a single transaction,
			// so the whole list commits together.
			SQLiteStatement stmt = database.compileStatement(sql);
			CompositeQuestionModel compositeQuestionModel=null;
			for (int i = 0; i < compositeQuestionModelArrayList.size(); i++) {
				 compositeQuestionModel = compositeQuestionModelArrayList.get(i);

				stmt.bindLong(1, compositeQuestionModel.getQuestionId());
				// Null text fields are stored as empty strings because bindString does not accept
				// null.
				stmt.bindString(2, CommonUtilities.checkNull(compositeQuestionModel.getQuestionText()));
				stmt.bindString(3, CommonUtilities.checkNull(compositeQuestionModel.getQuestionCode()));
				stmt.bindString(4, CommonUtilities.checkNull(compositeQuestionModel.getQuestionDisplayType()));
				stmt.bindString(5, CommonUtilities.checkNull(compositeQuestionModel.getAnswreType()));
				stmt.bindString(6, CommonUtilities.checkNull(compositeQuestionModel.getDifficultyLevel()));
				stmt.bindString(7, CommonUtilities.checkNull(compositeQuestionModel.getStatus()));
				stmt.bindLong(8, compositeQuestionModel.getCreatedBy());
				stmt.bindString(9, CommonUtilities.checkNull(compositeQuestionModel.getCreatedDate()));
				stmt.bindLong(10, compositeQuestionModel.getUpdatedBy());
				stmt.bindString(11, CommonUtilities.checkNull(compositeQuestionModel.getUpdatedDate()));
				stmt.execute();
			}

			database.setTransactionSuccessful();
			// On an exception the transaction is not marked successful and is rolled back when it
			// is ended below, and the exception is rethrown as DbException.
			return true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
			throw new DbException(e.getMessage());
		} finally {
			database.endTransaction();
		}

	}
	
	/** 
	 * This will check weather question exist in our data base or not for the passed question id
	 * @param questionId
	 * @return true if question id found else false.
	 */
	public boolean checkForQuestionId(int questionId)throws DbException {

		Cursor cursor = null;
		boolean flag_is_question_id_present = false;
		try {
			// The id is concatenated into the SQL; as an int it can only add digits and a sign.
			String query = "SELECT QUESTION_ID,QUESTION_TEXT ," +
					"QUESTION_CODE ,QUESTION_DISPLAY_TYPE ,ANSWER_TYPE ," +
					"DIFFICULTY_LEVEL ,STATUS ,CREATED_BY ,CREATED_DATE ," +
					"UPDATED_BY ,UPDATED_DATE from ex_questions WHERE  QUESTION_ID=" + questionId;

			cursor = database.rawQuery(query, null);

			cursor.moveToFirst();
			// The flag becomes true when at least one row exists; the selected columns are not
			// read.
			while (!cursor.isAfterLast()) {
				flag_is_question_id_present = true;
				cursor.moveToNext();

			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred",e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return flag_is_question_id_present;

	}

}
