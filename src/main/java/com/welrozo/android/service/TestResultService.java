/*
 * Wraps a TestResultHandler around one shared SQLiteDatabase so callers can save, clear and query
 * test results for a student without handling exceptions themselves. Every method builds a fresh
 * handler over the database passed to the constructor and delegates one call. Any exception
 * becomes a log entry plus a default result: false for writes, null for reads. Callers must treat
 * null as a failed query, which is distinct from an empty list, and false as either a failed write
 * or whatever the handler reports.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.TestResultHandler;
import com.welrozo.android.model.TestResultModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class TestResultService {

	private String TAG = TestResultService.class.getSimpleName();
	/**
	 * Shared by every handler this service creates; the service never opens or closes it, so its
	 * lifetime belongs to the caller.
	 */
	SQLiteDatabase database = null;

	public TestResultService(SQLiteDatabase database) {
		this.database = database;
	}

	public boolean addOrUpdateTestResult(ArrayList<TestResultModel> prizeResultInstantList)
			throws BusinessException
			{
		// Stays false when the handler throws, so a logged failure and an unsuccessful write look
		// the same to the caller.
		boolean status = false;
		TestResultHandler testResultHandler = new TestResultHandler(database);
		try {
			status = testResultHandler.addOrUpdateTestResult(prizeResultInstantList);
		} catch (DbException dbe) {
			Log.e(TAG, dbe.getMessage());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return status;
			}

	/**
	 * Clears every stored result through the handler; on any exception the status stays false.
	 */
	public boolean deleteAllTestResult() throws BusinessException {
		boolean status = false;
		TestResultHandler testResultHandler = new TestResultHandler(database);
		try {
			status = testResultHandler.deleteAllTestResult();
		} catch (DbException dbe) {
			Log.e(TAG, dbe.getMessage());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return status;
	}

	public ArrayList<TestResultModel> getTestResultByStudentId(int studentId)
			 {
		// Null survives to the caller whenever the handler throws.
		ArrayList<TestResultModel> testResultModelList = null;
		TestResultHandler testResultHandler = new TestResultHandler(database);
		try {
			testResultModelList = testResultHandler
					.getTestResultByStudentId(studentId);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return testResultModelList;
	}
	
	public ArrayList<TestResultModel> getTestResultByStudentIdSub(int studentId , String subjectName)
	 {
		ArrayList<TestResultModel> testResultModelList = null;
		TestResultHandler testResultHandler = new TestResultHandler(database);
		try {
			testResultModelList = testResultHandler
					.getTestResultByStudentIdSub(studentId,subjectName);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return testResultModelList;
	}
	
public ArrayList<TestResultModel> getTestResultByStudentIdFlag(int studentId , String Flag)
	 {
		ArrayList<TestResultModel> testResultModelList = null;
		TestResultHandler testResultHandler = new TestResultHandler(database);
		try {
			testResultModelList = testResultHandler
					.getTestResultByStudentIdFlag(studentId, Flag);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return testResultModelList;
	}

public ArrayList<String> getStudentSubject(int studnetId)
	 {
		ArrayList<String> subjectlist = null;
		TestResultHandler testResultHandler = new TestResultHandler(database);
		try {
			subjectlist = testResultHandler
					.getStudentSubject(studnetId);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return subjectlist;
	}

/**
 * This method gets list of latest results for each subject enrolled by the student
 */
public ArrayList<TestResultModel> getLatestTestResultsforEachSubject(int studentId)
{
	ArrayList<TestResultModel> testResultModelList = null;
	TestResultHandler testResultHandler = new TestResultHandler(database);
	try {
		testResultModelList = testResultHandler
				.getLatestTestResultsforEachSubject(studentId);
	} catch (Exception e) {
		// Unlike the other methods, this passes the exception itself so the stack trace is logged,
		// not just its message.
		Log.e(TAG, "In getLatestTestResultsforEachSubject",e);
	}
	return testResultModelList;
}

	}
