/*
 * Forwards test and attempt-question requests to TestHandler and TestAttemptQuestionHandler,
 * building a new handler on the shared SQLiteDatabase for every call. Each method catches the
 * handler's failure, prints the stack trace and returns a default instead: null for lookups, 0 for
 * the long results and false for the boolean ones. Methods that catch only DbException let other
 * exceptions through, while those that catch Exception absorb every failure.
 * addTestAttemptQuestion is the only method that makes two calls, deactivating a prior answer
 * before it inserts.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.TestAttemptQuestionHandler;
import com.welrozo.android.handler.TestHandler;
import com.welrozo.android.model.CompositeAttemptQuestionModel;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestQuestion;

import java.util.ArrayList;

public class TestAttemptQuestionService {

	/**
	 * Set once by the constructor and shared by every handler built in this class; it is neither
	 * opened nor closed here.
	 */
	SQLiteDatabase database = null;

	public TestAttemptQuestionService(SQLiteDatabase database) {
		this.database = database;
	}

	public ArrayList<Test> getTestDetailsByStudentSubscriptionId(
			int studentSubscriptionId) throws BusinessException {

		TestHandler testHandler = new TestHandler(database);

		// Stays null when the lookup throws DbException, so callers receive null on that failure.
		ArrayList<Test> testList = null;

		try {
			testList = testHandler
					.getTestDetailsByStudentSubscriptionId(studentSubscriptionId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return testList;
	}

	public Test getTestDetailsByTestId(int testId) throws BusinessException {

		TestHandler testHandler = new TestHandler(database);

		// Null on DbException; any other exception reaches the caller.
		Test test = null;

		try {
			test = testHandler.getTestDetailsByTestId(testId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return test;
	}

	public long addTestAttemptQuestion(CompositeAttemptQuestionModel testAttemptQuestion)
			throws BusinessException {

		TestAttemptQuestionHandler testAttemptQuestionHandler = new TestAttemptQuestionHandler(
				database);
		
		// Returned as 0 when the insert throws.
		long testAttemptId = 0;

		// deactivate the existing answer before inserting a new one
		deactivateAttemptedQuestionByTestAttemptIdAndQuestionId(testAttemptQuestion);

		// Runs even if deactivation failed, because deactivate catches its own exceptions and its
		// return value is not checked here.
		try {
			testAttemptId = testAttemptQuestionHandler.addTestAttemptQuestion(testAttemptQuestion);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return testAttemptId;
	}

	public CompositeAttemptQuestionModel getAttemptedQuestionByTestAttemptIdAndQuestionId(
			int testAttemptId, int questionId) throws BusinessException {

		TestAttemptQuestionHandler testAttemptQuestionHandler = new TestAttemptQuestionHandler(
				database);
		
		// Stays null if the handler throws any exception.
		CompositeAttemptQuestionModel testAttemptQuestion =null;
		try {
			testAttemptQuestion = testAttemptQuestionHandler.getAttemptedQuestionByTestAttemptIdAndQuestionId(
					testAttemptId, questionId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		return testAttemptQuestion;
	}

	public long deactivateAttemptedQuestionByTestAttemptIdAndQuestionId(
			CompositeAttemptQuestionModel question)
			throws BusinessException {

		TestAttemptQuestionHandler testAttemptQuestionHandler = new TestAttemptQuestionHandler(
				database);
		
		// Holds the handler's long result, or 0 on any exception.
		long testAttemptId = 0;
		
		try {
			testAttemptId = testAttemptQuestionHandler.deactivateAttemptedQuestionByTestAttemptIdAndQuestionId(
						question);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return testAttemptId;
	}
	
	
	public ArrayList<CompositeAttemptQuestionModel> getAllTestAttemptQuestionDetails() throws BusinessException {

		TestAttemptQuestionHandler testAttemptQuestionHandler = new TestAttemptQuestionHandler(
				database);
		
		 // Null on DbException; other exceptions propagate.
		 ArrayList<CompositeAttemptQuestionModel> testAttemptQuestionList =null;

		try {
			testAttemptQuestionList = testAttemptQuestionHandler.getAllTestAttemptQuestionDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		

		return testAttemptQuestionList;
	}
	
	

	public boolean addTestQuestionsDetailsByTestId(
			ArrayList<TestQuestion> testQuestionsList, int testId)
			throws BusinessException {

		// False both when the handler reports false and when it throws.
		boolean retValue = false;

		TestAttemptQuestionHandler testAttemptQuestionHandler =
				 new TestAttemptQuestionHandler(database);
		
		try {
			retValue = testAttemptQuestionHandler.addTestQuestionsDetailsByTestId(
					testQuestionsList,testId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retValue;
	}
	
	public boolean updateTestAttemptQuestionDetailsByTestAttemptIdAndQuestionId(
			CompositeAttemptQuestionModel testAttemptQuestion)
			throws BusinessException {

		// False also when the handler throws any exception.
		boolean retValue = false;
		
		TestAttemptQuestionHandler testAttemptQuestionHandler = new TestAttemptQuestionHandler(
				database);
		

		try {
			retValue = testAttemptQuestionHandler.updateTestAttemptQuestionDetailsByTestAttemptIdAndQuestionId(
					testAttemptQuestion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retValue;
	}

}
