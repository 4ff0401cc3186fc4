/*
 * Gives callers that hold only an Android Context access to test attempts and attempted questions.
 * Each public method builds a new ConnectionManager from the stored context and opens a
 * SQLiteDatabase. It hands that database to a newly created TestAttemptService,
 * TestAttemptQuestionService or TestService and returns the service's result unchanged. The
 * connectionManager and database fields are reassigned on every call and are shared by all methods
 * of one instance. Each method catches any Exception and logs it, then returns a sentinel instead
 * of throwing: -1 for inserted ids, null for lookups and lists, and false for boolean operations.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.CompositeAttemptQuestionModel;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestQuestion;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.outputbean.TestOB;
import com.welrozo.android.service.TestAttemptQuestionService;
import com.welrozo.android.service.TestAttemptService;
import com.welrozo.android.service.TestService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageTestAttemptFacade {
	/**
	 * Overwritten at the start of every public method, so no method depends on what an earlier
	 * call left here.
	 */
	ConnectionManager connectionManager = null;
	/**
	 * Receives each call's openConnection result before any service is built, so a value from an
	 * earlier call is never read.
	 */
	SQLiteDatabase database = null;
	/**
	 * Set once by the constructor and passed to every new ConnectionManager.
	 */
	Context context = null;
	private static final String TAG = "ManageTestAttemptFacade";
	public ManageTestAttemptFacade(Context context) {
		this.context = context;
	}
	/**
	 * Inserts an attempt through TestAttemptService and returns the service's id. If any Exception
	 * is raised while opening the database or inserting, it is caught and logged, and the method
	 * returns -1.
	 */
	public long addTestAttempt(CompositeTestAttemptModel compositeTestAttemptModel) throws BusinessException {
		// The -1 sentinel survives only when the try block fails before the assignment.
		long testAttemptId = -1;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptService testAttemptService = new TestAttemptService(database);
			testAttemptId = testAttemptService.addTestAttempt(compositeTestAttemptModel);
		} catch (Exception e) {
			// Logs with the literal tag "Error" and the full exception, then falls through to
			// return the sentinel.
			Log.e("Error", "Error occurred", e);
		}
		return testAttemptId;
	}
	/**
	 * Follows the same steps as addTestAttempt but goes through TestAttemptQuestionService. It
	 * returns that service's id for the question row, or -1 when an exception is caught.
	 */
	public long addTestAttemptQuestion(
			CompositeAttemptQuestionModel compositeAttemptQuestionModel)
					throws BusinessException {
		long testAttemptQuestionId = -1;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptQuestionService testAttemptQuestionService = new TestAttemptQuestionService(database);
			testAttemptQuestionId = testAttemptQuestionService.addTestAttemptQuestion(compositeAttemptQuestionModel);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return testAttemptQuestionId;
	}
	/**
	 * Fetches one Test through TestService. A caught exception leaves testModel null, so callers
	 * must null-check the result.
	 */
	public Test getTestDetailsByTestId(int testId) throws BusinessException {
		Test testModel = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestService testService = new TestService(database);
			testModel = testService.getTestDetailsByTestId(testId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return testModel;
	}
	/**
	 * Looks up a single attempted question by the pair of attempt id and question id; null is
	 * returned if any exception is caught.
	 */
	public CompositeAttemptQuestionModel getAttemptedQuestionByTestAttemptIdAndQuestionId(
			int testAttemptId, int questionId) throws BusinessException {
		CompositeAttemptQuestionModel compositeAttemptQuestionModel = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptQuestionService testAttemptQuestionService = new TestAttemptQuestionService(database);
			compositeAttemptQuestionModel =testAttemptQuestionService.getAttemptedQuestionByTestAttemptIdAndQuestionId(testAttemptId, questionId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return compositeAttemptQuestionModel;
	}
	/**
	 * Returns the attempts the service finds for one test. A caught exception yields null rather
	 * than an empty list.
	 */
	public ArrayList<CompositeTestAttemptModel> getTestAttemptDetailsByTestId(int testId) throws BusinessException {
		ArrayList<CompositeTestAttemptModel> compositeTestAttemptModels = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptService testAttemptService = new TestAttemptService(database);
			compositeTestAttemptModels = testAttemptService.getTestAttemptDetailsByTestId(testId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return compositeTestAttemptModels;
	}
	/**
	 * Review rows for one attempt come from TestAttemptService, not from the question service, and
	 * are returned as output beans rather than models.
	 */
	public ArrayList<TestAttemptQuestionAnswerOB> getTestAttemptDetailsReviewByTestAttemptId(int testAttemptId) throws BusinessException {
		ArrayList<TestAttemptQuestionAnswerOB> testAttemptQuestionAnswerOBs = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptService testAttemptService = new TestAttemptService(database);
			testAttemptQuestionAnswerOBs = testAttemptService.getTestAttemptDetailsReviewByTestAttemptId(testAttemptId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return testAttemptQuestionAnswerOBs;
	}
	/**
	 * Takes no filter and returns whatever list TestAttemptService builds for all attempts, or
	 * null on a caught exception.
	 */
	public ArrayList<CompositeTestAttemptModel> getAllTestAttemptDetails() throws BusinessException {
		ArrayList<CompositeTestAttemptModel> compositeTestAttemptModels = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptService testAttemptService = new TestAttemptService(database);
			compositeTestAttemptModels = testAttemptService.getAllTestAttemptDetails();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return compositeTestAttemptModels;		
	}
	/**
	 * Returns the service's boolean. false also stands for a caught exception, so the two outcomes
	 * look the same to the caller.
	 */
	public boolean updateTestAttemptDetailsByTestAttemptId(
			CompositeTestAttemptModel compositeTestAttemptModel) throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptService testAttemptService = new TestAttemptService(database);
			flag = testAttemptService.updateTestAttemptDetailsByTestAttemptId(compositeTestAttemptModel);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return flag;		
	}
	/**
	 * Reads one attempt by its own id; null when an exception is caught.
	 */
	public CompositeTestAttemptModel getTestAttemptDetailsByTestAttemptId(
			int testAttemptId) throws BusinessException {
		CompositeTestAttemptModel compositeTestAttemptModel = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptService testAttemptService = new TestAttemptService(database);
			compositeTestAttemptModel = testAttemptService.getTestAttemptDetailsByTestAttemptId(testAttemptId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return compositeTestAttemptModel;		
	}
	/**
	 * Passes the whole TestQuestion list together with testAttemptId, not a test id, to
	 * TestAttemptQuestionService in a single call. It returns the service's flag, or false when an
	 * exception is caught.
	 */
	public boolean addTestQuestionsDetailsByTestId(
			ArrayList<TestQuestion> testQuestionModels, int testAttemptId) throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptQuestionService testAttemptQuestionService = new TestAttemptQuestionService(database);
			flag = testAttemptQuestionService.addTestQuestionsDetailsByTestId(testQuestionModels, testAttemptId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return flag;
	}
	/**
	 * Hands the whole composite model to the service, which receives no separate id arguments.
	 * false covers both a false result from the service and a caught exception.
	 */
	public boolean updateTestAttemptQuestionDetailsByTestAttemptIdAndQuestionId(
			CompositeAttemptQuestionModel compositeAttemptQuestionModel) throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptQuestionService testAttemptQuestionService = new TestAttemptQuestionService(database);
			flag = testAttemptQuestionService.updateTestAttemptQuestionDetailsByTestAttemptIdAndQuestionId(compositeAttemptQuestionModel);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return flag;		
	}
	/**
	 * Looks up by student id and returns TestOB output beans rather than attempt models; null when
	 * an exception is caught.
	 */
	public ArrayList<TestOB> getAllTestAttemptDetailsByStudentId(int studentId) throws BusinessException {
		ArrayList<TestOB> testOBs = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestAttemptService testAttemptService = new TestAttemptService(database);
			testOBs = testAttemptService.getAllTestAttemptDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return testOBs;		
	}
}
