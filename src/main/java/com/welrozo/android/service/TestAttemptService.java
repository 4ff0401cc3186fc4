/*
 * Passes test attempt reads and writes to TestAttemptHandler, building a new handler on the shared
 * SQLiteDatabase for each call. Failures are printed and replaced by a default result: 0 from
 * addTestAttempt, false from the update and null from each read. The list reads catch only
 * DbException, while addTestAttempt, the update and the single-attempt lookup catch every
 * Exception.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.TestAttemptHandler;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.outputbean.TestOB;

import java.util.ArrayList;

public class TestAttemptService {

	/**
	 * Set once by the constructor and used by every handler this class creates.
	 */
	SQLiteDatabase database = null;

	public TestAttemptService(SQLiteDatabase database) {
		this.database = database;
	}

	public long addTestAttempt(CompositeTestAttemptModel studentTestAttempt)
			throws BusinessException {

		TestAttemptHandler testAttemptHandler = new TestAttemptHandler(database);

		// Returned as 0 when the insert throws.
		long testAttemptId = 0;

		try {
			testAttemptId = testAttemptHandler.addTestAttempt(studentTestAttempt);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return testAttemptId;
	}

	public ArrayList<CompositeTestAttemptModel> getTestAttemptDetailsByTestId(int testId)
			throws BusinessException {

		TestAttemptHandler testAttemptHandler = new TestAttemptHandler(database);

		// Null on DbException; any other exception reaches the caller.
		ArrayList<CompositeTestAttemptModel> testAttemptList = null;
		
		try {
			testAttemptList = testAttemptHandler.getTestAttemptDetailsByTestId(testId);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return testAttemptList;
	}
	
	public ArrayList<TestAttemptQuestionAnswerOB> getTestAttemptDetailsReviewByTestAttemptId(int testAttemptId)
			throws BusinessException {

		TestAttemptHandler testAttemptHandler = new TestAttemptHandler(database);

		// Null on DbException, otherwise the handler's review rows for that attempt.
		ArrayList<TestAttemptQuestionAnswerOB> testAttemptList = null;
		
		try {
			testAttemptList = testAttemptHandler.getTestAttemptDetailsReviewByTestAttemptId(testAttemptId);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return testAttemptList;
	}



	public ArrayList<CompositeTestAttemptModel> getAllTestAttemptDetails()
			throws BusinessException {

		TestAttemptHandler testAttemptHandler = new TestAttemptHandler(database);

		// Null on DbException; other exceptions propagate.
		ArrayList<CompositeTestAttemptModel> testAttemptList = null;
		
		try {
			testAttemptList = testAttemptHandler.getAllTestAttemptDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}

		return testAttemptList;
	}

	public boolean updateTestAttemptDetailsByTestAttemptId(
			CompositeTestAttemptModel studentTestAttempt) throws BusinessException {

		TestAttemptHandler testAttemptHandler = new TestAttemptHandler(database);

		// False when the handler reports no update or throws any exception.
		boolean studentTestAttemptsUpdate = false;
		
		try {
			studentTestAttemptsUpdate = testAttemptHandler.updateTestAttemptDetailsByTestAttemptId(studentTestAttempt);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return studentTestAttemptsUpdate;
	}
	
	
	public CompositeTestAttemptModel getTestAttemptDetailsByTestAttemptId(int testAttemptId) throws BusinessException {

		TestAttemptHandler testAttemptHandler = new TestAttemptHandler(database);
		// Stays null if the handler throws any exception.
		CompositeTestAttemptModel testAttemptModel = null;
		
		try {
			testAttemptModel= testAttemptHandler.getTestAttemptDetailsByTestAttemptId(testAttemptId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return testAttemptModel;
	}
	
	public ArrayList<TestOB> getAllTestAttemptDetailsByStudentId(int studentId)
			throws BusinessException {

		TestAttemptHandler testAttemptHandler = new TestAttemptHandler(database);

		// Null on DbException; other exceptions propagate.
		ArrayList<TestOB> testAttemptList = null;
		
		try {
			testAttemptList = testAttemptHandler.getAllTestAttemptDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return testAttemptList;
	}

	
}
