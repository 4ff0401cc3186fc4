/*
 * Stores and reads test questions through TestQuestionHandler, over the SQLiteDatabase passed to
 * the constructor. Writes return false on failure, and reads return null when the handler throws
 * DbException.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.TestQuestionHandler;
import com.welrozo.android.model.TestQuestion;
import com.welrozo.android.outputbean.CompositeTestQuestionModel;

import java.util.ArrayList;

public class TestQuestionService {

	SQLiteDatabase database = null;

	public TestQuestionService(SQLiteDatabase database) {
		this.database = database;
	}

	public boolean addTestQuestionsDetails(
			ArrayList<CompositeTestQuestionModel> testQuestionsList)
			throws BusinessException {

		// False is also returned for a null or empty list, where no handler is created at all.
		boolean retValue = false;

		// nothing to add for a missing or empty list
		if (testQuestionsList != null && testQuestionsList.size() > 0) {
			TestQuestionHandler testQuestionHandler = new TestQuestionHandler(
					database);

			try {
				retValue = testQuestionHandler
						.addTestQuestionsDetails(testQuestionsList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return retValue;
	}

	public ArrayList<TestQuestion> getTestQuestionDetailsByTestId(int testId)
			throws BusinessException {

		TestQuestionHandler testQuestionHandler = new TestQuestionHandler(database);

		// Stays null on DbException; other exceptions reach the caller.
		ArrayList<TestQuestion> testQuestionList = null;
		
		try {
			testQuestionList = testQuestionHandler.getTestQuestionDetailsByTestId(testId);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return testQuestionList;
	}

	

}
