/*
 * Stores and reads test instructions through TestInstructionHandler, over the SQLiteDatabase
 * passed to the constructor. Writes return false on failure, and reads return null when the
 * handler throws DbException.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.TestInstructionHandler;
import com.welrozo.android.model.TestInstruction;
import com.welrozo.android.outputbean.CompositeTestInstructionModel;

import java.util.ArrayList;

public class TestInstructionService {

	SQLiteDatabase database = null;

	public TestInstructionService(SQLiteDatabase database) {
		this.database = database;
	}

	public boolean addTestInstructionDetails(
			ArrayList<CompositeTestInstructionModel> testInstructionList)
			throws BusinessException {

		// False is also the result for a null or empty list, so false alone does not show whether
		// a write was tried.
		boolean retValue = false;

		// nothing to add for a missing or empty list
		if (testInstructionList != null && testInstructionList.size() > 0) {
			TestInstructionHandler testInstructionHandler = new TestInstructionHandler(
					database);

			try {
				retValue = testInstructionHandler
						.addTestInstructionDetails(testInstructionList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return retValue;
	}

	public ArrayList<TestInstruction> getTestInstructionDetailsByTestId(int testId)
			throws BusinessException {

		TestInstructionHandler testInstructionHandler = new TestInstructionHandler(database);

		// Stays null on DbException.
		ArrayList<TestInstruction> testInstructionList = null;
		
		try {
			testInstructionList = testInstructionHandler.getTestInstructionDetailsByTestId(testId);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return testInstructionList;
	}

	

}
