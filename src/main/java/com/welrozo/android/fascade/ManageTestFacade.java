/*
 * Gives access to stored test records. Each method opens a new database connection from the stored
 * Context through ConnectionManager, wraps it in a new TestService, and returns the service's
 * result unchanged. The connectionManager and database fields are overwritten on every call and
 * shared by all methods of one instance. Any Exception is caught and logged, so a failure shows up
 * only as null for reads or false for writes and checks.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Test;
import com.welrozo.android.outputbean.CompositeTestModel;
import com.welrozo.android.service.TestService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageTestFacade {
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;
	private static final String TAG = "ManageTestFacade";
	public ManageTestFacade(Context context) {
		this.context = context;
	}
	/**
	 * Returns the tests the service finds for one student subscription id, or null when an
	 * exception is caught.
	 */
	public ArrayList<Test> getTestDetailsByStudentSubscriptionId(int studentSubscriptionId) throws BusinessException {
		ArrayList<Test> testModels = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestService testService = new TestService(database);
			testModels = testService.getTestDetailsByStudentSubscriptionId(studentSubscriptionId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return testModels;
	}
	/**
	 * Calls the same TestService lookup as the method of the same name in the attempt facade.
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
	 * Passes the whole list of composite models to TestService in one call. The returned flag is
	 * false if the service reports false or if any exception is caught.
	 */
	public boolean addTestDetails(ArrayList<CompositeTestModel> testModels) throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestService testService = new TestService(database);
			flag = testService.addTestDetails(testModels);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return flag;
	}
	/**
	 * Returns the service's existence check. false is also returned on a caught exception, so
	 * false does not prove that the id is absent.
	 */
	public boolean checkForTestId(int testId) throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestService testService = new TestService(database);
			flag = testService.checkForTestId(testId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return flag;		
	}
	/**
	 * Updates one test from a single composite model; false on a caught exception.
	 */
	public boolean updateTestDetails(CompositeTestModel testModel) throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestService testService = new TestService(database);
			flag = testService.updateTestDetails(testModel);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return flag;		
	}
}
