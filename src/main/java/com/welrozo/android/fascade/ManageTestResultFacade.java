/*
 * Reads and writes test results. Each method opens a new connection from the stored Context
 * through ConnectionManager, builds a TestResultService on it, and returns the service's result.
 * The connectionManager and database fields are reassigned on every call and shared by all methods
 * of one instance. Every method catches any Exception and logs only its message under TAG, then
 * returns false or null. The read methods declare no checked exception.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.TestResultModel;
import com.welrozo.android.service.TestResultService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageTestResultFacade {
	/**
	 * Derived from the class's simple name and used as the log tag by every catch block in this
	 * class.
	 */
	public static String TAG = ManageTestResultFacade.class.getSimpleName();
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;
	public ManageTestResultFacade(Context context) {
		this.context = context;
	}

	/**
	 * Passes the whole result list to the service in one call, which is expected to insert or
	 * update each row. false means the service reported false or an exception was caught.
	 */
	public boolean addOrUpdateTestResult(ArrayList<TestResultModel> testResultModels) throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestResultService testResultService = new TestResultService(database);
			flag = testResultService.addOrUpdateTestResult(testResultModels);
		} catch(Exception e) {
			// Only e.getMessage() is logged here, not the exception object, so no stack trace is
			// recorded.
			Log.e(TAG,e.getMessage());
		}
		return flag;
	}
	/**
	 * Takes no filter and returns the service's flag for clearing results, or false on a caught
	 * exception.
	 */
	public boolean deleteAllTestResult() throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestResultService testResultService = new TestResultService(database);
			flag = testResultService.deleteAllTestResult();
		} catch(Exception e) {
			Log.e(TAG,e.getMessage());
		}
		return flag;
	}
	/**
	 * Returns the results for one student. null signals a caught exception, and the method
	 * declares no BusinessException.
	 */
	public ArrayList<TestResultModel> getTestResultByStudentId(int studentId) {
		ArrayList<TestResultModel> testResultModel = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestResultService testResultService = new TestResultService(database);
			testResultModel = testResultService.getTestResultByStudentId(studentId);
		} catch(Exception e) {
			Log.e(TAG,e.getMessage());
		}
		return testResultModel;
	}

	/**
	 * Narrows the student's results by a subject string that is passed through unchanged.
	 */
	public ArrayList<TestResultModel> getTestResultByStudentIdSub(int studentId, String subject) {
		ArrayList<TestResultModel> testResultModel = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestResultService testResultService = new TestResultService(database);
			testResultModel = testResultService.getTestResultByStudentIdSub(studentId, subject);
		} catch(Exception e) {
			Log.e(TAG,e.getMessage());
		}
		return testResultModel;
	}
	/**
	 * Here flag is a String filter forwarded to the service, not the boolean result used elsewhere
	 * in this class.
	 */
	public ArrayList<TestResultModel> getTestResultByStudentIdFlag(int studentId, String flag) {
		ArrayList<TestResultModel> testResultModel = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestResultService testResultService = new TestResultService(database);
			testResultModel = testResultService.getTestResultByStudentIdFlag(studentId, flag);
		} catch(Exception e) {
			Log.e(TAG,e.getMessage());
		}
		return testResultModel;
	}

	/**
	 * Returns the subject names the service finds for the student as plain strings, even though
	 * the local variable is named testResultModel.
	 */
	public ArrayList<String> getStudentSubject(int studentId) {
		ArrayList<String> testResultModel = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestResultService testResultService = new TestResultService(database);
			testResultModel = testResultService.getStudentSubject(studentId);
		} catch(Exception e) {
			Log.e(TAG,e.getMessage());
		}
		return testResultModel;
	}
	/**
	 * Asks the service for each subject's latest result for one student and returns null on a
	 * caught exception.
	 */
	public ArrayList<TestResultModel> getLatestTestResultsforEachSubject(int studentId) {
		ArrayList<TestResultModel> testResultModel = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestResultService testResultService = new TestResultService(database);
			testResultModel = testResultService.getLatestTestResultsforEachSubject(studentId);
		} catch(Exception e) {
			Log.e(TAG,e.getMessage());
		}
		return testResultModel;
	}
}
