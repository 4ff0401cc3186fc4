/*
 * Stores and reads test instructions in ex_test_instructions, using a database the caller
 * supplies. Writes bind each model into one compiled INSERT OR REPLACE inside a single
 * transaction. Reads select by TEST_ID, copy each row into a TestInstruction and close the cursor
 * in finally. Both methods log errors and rethrow them as DbException.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.TestInstruction;
import com.welrozo.android.outputbean.CompositeTestInstructionModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class TestInstructionHandler {
	SQLiteDatabase database = null;

	public TestInstructionHandler(SQLiteDatabase sqLiteDatabase) {
		this.database = sqLiteDatabase;
	}

	/**
	 * Upserts the whole list in one transaction. If any row fails, endTransaction rolls back every
	 * row of the call and the error surfaces as DbException. Otherwise it returns true, including
	 * for an empty list.
	 */
	public boolean addTestInstructionDetails(ArrayList<CompositeTestInstructionModel> testInstrModels) throws Exception {
		boolean test =false;
		try {

			SQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO ex_test_instructions"
					+ "(TEST_INSTRUCTION_ID ," 
					+ "TEST_ID ,"
					+ "INSTRUCTION_TEXT ,"
					+ "SORTING_SEQUENCE ," 
					+ "CREATED_BY ,"
					+ "CREATED_DATE ,"
					+ "UPDATED_BY ,"
					+ "UPDATED_DATE )VALUES (?,?,?,?,?,?,?,?);");

			database.beginTransaction();
			try {
			for (int index = 0; index < testInstrModels.size(); index++) {
				CompositeTestInstructionModel compositeTestInstructionModel = new CompositeTestInstructionModel();
				compositeTestInstructionModel = testInstrModels.get(index);
				// All eight placeholders are bound for every model, so no value from the previous
				// row carries over.
				statement.bindLong(1, compositeTestInstructionModel.getTestInstructionId());
				statement.bindLong(2, compositeTestInstructionModel.getTestId());
				statement.bindString(3, CommonUtilities.checkNull(compositeTestInstructionModel.getInstructionText()));
				statement.bindLong(4, compositeTestInstructionModel.getSortingSequesnce());
				statement.bindLong(5, compositeTestInstructionModel.getCreatedBy());
				statement.bindString(6, CommonUtilities.checkNull(compositeTestInstructionModel.getCreatedDate()));
				statement.bindLong(7, compositeTestInstructionModel.getUpdatedBy());
				statement.bindString(8, CommonUtilities.checkNull(compositeTestInstructionModel.getUpdatedDate()));

				statement.execute();
			}

			// Reached only when every execute succeeded; if it is skipped, endTransaction rolls
			// the writes back.
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
			test =true;
		}

		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return test;	
	}

	/**
	 * Returns the instructions for one test in cursor order. The query has no ORDER BY, so the
	 * rows are not guaranteed to follow SORTING_SEQUENCE. No match gives an empty list.
	 */
	public ArrayList<TestInstruction> getTestInstructionDetailsByTestId( int choosedTestId) throws DbException {

		ArrayList<TestInstruction> testInstrctions = new ArrayList<TestInstruction>();
		Cursor cursor = null;
		try {

			cursor = database.rawQuery("SELECT TEST_INSTRUCTION_ID ,TEST_ID ,INSTRUCTION_TEXT ,SORTING_SEQUENCE ,CREATED_BY" +
					" ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE from ex_test_instructions WHERE TEST_ID="
					+ choosedTestId, null);
			// On an empty result the cursor is already after-last, so the loop never runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TestInstruction testInstruction = new TestInstruction();
				testInstruction.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
				testInstruction.setTestInstructionId(cursor.getInt(cursor.getColumnIndex("TEST_INSTRUCTION_ID")));
				testInstruction.setInstructionText((cursor.getString(cursor.getColumnIndex("INSTRUCTION_TEXT"))));
				testInstruction.setSortingSequesnce(cursor.getInt(cursor.getColumnIndex("SORTING_SEQUENCE")));
				testInstruction.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));	
				testInstruction.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));				
				testInstruction.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));	
				testInstruction.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
				testInstrctions.add(testInstruction);

				cursor.moveToNext();
			}

		}

		catch (Exception e) {
			// The stack trace is logged here, since only the message is passed on in the
			// DbException.
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// cursor is null only when rawQuery itself threw.
			if (cursor != null) {
				cursor.close();
			}

		}
		return testInstrctions;
	}

}
