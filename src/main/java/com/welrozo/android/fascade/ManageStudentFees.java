/*
 * Reads, adds and deletes student fee and payment data by delegating to StudentFeeService over a
 * handle opened through ConnectionManager on each call. Each read method creates a default value
 * first, either an empty list or a new model object. It returns that default if an exception is
 * caught, so callers get a non-null object from the catch path instead of null. Writes return
 * false on a caught failure. Each call replaces the shared connectionManager and database fields.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.StudentFeeModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.service.StudentFeeService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageStudentFees {

	private final static String TAG = "ManageStudentFees";
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManageStudentFees(Context context) {
		super();
		this.context = context;
	}

	public ArrayList<StudentFeeModel> getAllStudentFeesDetailsByStudentId(
			int studentId) throws BusinessException {

		// Overwritten by the service result on success; if the call throws, this empty list is
		// what gets returned.
		ArrayList<StudentFeeModel> studentFeeListModel = new ArrayList<StudentFeeModel>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			studentFeeListModel = new StudentFeeService(database)
					.getAllStudentFeesDetailsByStudentId(studentId);

			// Returning inside the try means the return after the catch runs only after an
			// exception.
			return studentFeeListModel;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return studentFeeListModel;
	}

	public ArrayList<StudentFeeModel> getStudentFeesDetails()
			throws BusinessException {

		ArrayList<StudentFeeModel> studentFeeListModel = new ArrayList<StudentFeeModel>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			studentFeeListModel = new StudentFeeService(database)
					.getStudentFeesDetails();

			return studentFeeListModel;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return studentFeeListModel;
	}

	public StudentFeeModel getStudentFeesDetailsByStudentId(int studentId)
			throws BusinessException {

		// A new, empty model is the fallback if the service call throws, so the caller gets a
		// default object rather than null.
		StudentFeeModel studentFeeModel = new StudentFeeModel();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			studentFeeModel = new StudentFeeService(database)
					.getStudentFeesDetailsByStudentId(studentId);

			return studentFeeModel;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return studentFeeModel;
	}

	public CompositeStudentFeeModel getStudentFeesByStudentId(int studentId)
			throws BusinessException {

		// The composite fallback works the same way: an empty CompositeStudentFeeModel is returned
		// if the lookup fails.
		CompositeStudentFeeModel studentFeeModel = new CompositeStudentFeeModel();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			studentFeeModel = new StudentFeeService(database)
					.getStudentFeesByStudentId(studentId);

			return studentFeeModel;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return studentFeeModel;
	}

	public boolean addStudentFeesDetails(
			ArrayList<CompositeStudentFeeModel> studentFeeModel)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			// Passes the whole list to the service in one call; false covers both a caught
			// exception and a false from the service.
			return new StudentFeeService(database)
					.addStudentFeesDetails(studentFeeModel);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return false;
	}

	/**
	 * The id is passed to the service unchanged.
	 */
	public boolean deleteStudentFeesDetails(int feeModellId)
			throws BusinessException {
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentFeeService(database)
					.deleteStudentFeesDetails(feeModellId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return false;
	}

	/**
	 * Declares no checked exception, and both paths end at the single return below. After success
	 * it returns the service result; after a failure it returns the new default model.
	 */
	public StudentFeeModel getPaymentDetailsByStudentId(int studentId) {

		StudentFeeModel studentFeeModel = new StudentFeeModel();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			studentFeeModel = new StudentFeeService(database)
					.getPaymentDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}

		return studentFeeModel;
	}
}
