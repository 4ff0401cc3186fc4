package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.QuestionHandler;
import com.welrozo.android.outputbean.CompositeQuestionModel;
import com.welrozo.android.outputbean.TestQuestionOB;

import java.util.ArrayList;

/**
 * Service class for questions
 */
public class QuestionService {

	/**
	 * Database object
	 */
	SQLiteDatabase database = null;

	/**
	 * Database connection
	 * 
	 * @param database
	 */
	public QuestionService(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * This method returns Question of particular testid
	 * 
	 * @return Question
	 * @throws BusinessException
	 */
	public TestQuestionOB getQuestionByTestId(int testId, int totalQuestionCount) throws BusinessException {
		QuestionHandler questionHandler = new QuestionHandler(database);
		TestQuestionOB questionModel = null;
		try {
			// The total count is passed through to the handler unchanged. The result is null when
			// the handler throws DbException.
			questionModel = questionHandler.getQuestionByTestId(testId, totalQuestionCount);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return questionModel;
	}

	/**
	 * This method returns total questions of test
	 * 
	 * @return total question
	 */
	public int getTotalNumberOfQuestionByTestId(int testId) throws BusinessException {
		QuestionHandler questionHandler = new QuestionHandler(database);
		int count = 0;
		try {
			// This is 0 on DbException, which cannot be told apart from a test with no questions.
			count = questionHandler.getTotalNumberOfQuestionByTestId(testId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * This method used for insert question
	 * 
	 * @param questionModels
	 *            list of question object
	 * @return boolean
	 */
	public boolean addQuestionDetails(final ArrayList<CompositeQuestionModel> questionModels)
			throws BusinessException {
		QuestionHandler questionHandler = new QuestionHandler(database);
		boolean isCalled = false;
		try {
			// Any exception during insert yields false.
			isCalled = questionHandler.addQuestionDetails(questionModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isCalled;
	}

	/**
	 * This method used for check id of question
	 * 
	 * @param questionId
	 * @return boolean
	 * @throws BusinessException
	 */
	public boolean checkForQuestionId(int questionId) throws BusinessException {
		QuestionHandler questionHandler = new QuestionHandler(database);
		boolean isCalled = false;
		try {
			// Any exception yields false, the same as a negative check.
			isCalled = questionHandler.checkForQuestionId(questionId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isCalled;
	}

}
