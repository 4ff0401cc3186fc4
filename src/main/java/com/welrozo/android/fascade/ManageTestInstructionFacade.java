/*
 * Stores and reads test instructions by opening a new connection from the stored Context for each
 * call and delegating to a newly built TestInstructionService. Caught exceptions are logged, and
 * the method then returns false or null.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.TestInstruction;
import com.welrozo.android.outputbean.CompositeTestInstructionModel;
import com.welrozo.android.service.TestInstructionService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageTestInstructionFacade {
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;
	private static final String TAG = "ManageTestInstructionFacade";
	public ManageTestInstructionFacade(Context context) {
		this.context = context;
	}
	/**
	 * Sends the whole list of composite instruction models to the service in one call. It returns
	 * the service's flag, or false when opening the database or inserting raises an exception.
	 */
	public boolean addTestInstructionDetails(
			ArrayList<CompositeTestInstructionModel> compositeModel) throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestInstructionService testInstructionService = new TestInstructionService(database);
			flag = testInstructionService.addTestInstructionDetails(compositeModel);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return flag;
	}
	/**
	 * Returns the instructions for one test id, or null rather than an empty list if an exception
	 * is caught.
	 */
	public ArrayList<TestInstruction> getTestInstructionDetailsByTestId(int testId) throws BusinessException {
		ArrayList<TestInstruction> testInstructionModels = null;
		try {
			connectionManager = new ConnectionManager(this.context);
			database = connectionManager.openConnection();
			TestInstructionService testInstructionService = new TestInstructionService(database);
			testInstructionModels = testInstructionService.getTestInstructionDetailsByTestId(testId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return testInstructionModels;
	}
}
