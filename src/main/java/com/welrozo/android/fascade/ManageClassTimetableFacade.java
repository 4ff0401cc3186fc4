/*
 * Wraps ClassTimetableService calls. Each method opens a fresh connection with ConnectionManager,
 * passes it to a new service instance and returns the service's result, logging and swallowing any
 * exception. Failures therefore surface as false or null, never as the declared BusinessException.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.outputbean.CompositeClassTimetableModel;
import com.welrozo.android.service.ClassTimetableService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageClassTimetableFacade {

	private static final String TAG = "ManageClassTimetableFacade";
	/**
	 * Shared across calls and overwritten by each one.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManageClassTimetableFacade(Context context) {
		this.context = context;
	}

	
	public boolean addClassTimetableDetails(ArrayList<CompositeClassTimetableModel> classTimetableDetailList)
			throws BusinessException {
		boolean res = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ClassTimetableService classTimetableService = new ClassTimetableService(
					database);
			// Hands the whole list to the service in one call. False means either the service
			// reported failure or something threw.
			res = classTimetableService.addClassTimetableDetails(classTimetableDetailList);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return res;
	}

	public ArrayList<ClassTimeTable> getClassTimeTableDetailsByStudentId(int studentId)
			throws BusinessException {
		// Starts null, so a failure returns null rather than an empty list; callers must check
		// before iterating.
		ArrayList<ClassTimeTable> classTimeTableDetailList = null;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ClassTimetableService classTimetableService = new ClassTimetableService(
					database);
			classTimeTableDetailList = classTimetableService
					.getClassTimeTableDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return classTimeTableDetailList;
	}

	public boolean deleteClassTimeTable(int classTimeTableId) throws BusinessException {
		boolean res = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			ClassTimetableService classTimetableService = new ClassTimetableService(
					database);
			// The id is passed straight through. False covers both a reported failure and a caught
			// exception.
			res = classTimetableService
					.deleteClassTimeTable(classTimeTableId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return res;
	}

}
