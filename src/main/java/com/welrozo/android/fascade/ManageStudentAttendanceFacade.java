/*
 * Stores, reads, updates and deletes student attendance records by delegating to
 * StudentAttendanceService. Each method builds a ConnectionManager from the stored context, opens
 * a database handle into the shared database field, and passes it to a new service instance.
 * Lookups by student come in three overloads: student id alone, id with one date, or id with a
 * date range. Any exception is logged and becomes null for list lookups and false for writes.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.outputbean.CompositeStudentAttendanceModel;
import com.welrozo.android.service.StudentAttendanceService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageStudentAttendanceFacade {

	/**
	 * Shortened to fit Android's length limit on log tags.
	 */
	private final static String TAG = "ManageStdAttndnceFacade";
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;

	Context context = null;

	public ManageStudentAttendanceFacade(Context context) {
		super();
		this.context = context;
	}

	public boolean addStudentAttendanceDetails(
			ArrayList<CompositeStudentAttendanceModel> list)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentAttendanceService(database)
					.addStudentAttendanceDetails(list);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return false;

	}

	/**
	 * Returns the service's records for the student; null only when an exception was caught.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId) throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentAttendanceService(database)
					.getStudentAttendanceDetailsByStudentId(studentId);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return null;

	}

	/**
	 * Passes the date string through unchanged; its format is whatever the service expects.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId, String attendanceDate) throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentAttendanceService(database)
					.getStudentAttendanceDetailsByStudentId(studentId,
							attendanceDate);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return null;

	}

	/**
	 * Passes both range bounds straight to the three-argument service overload.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId, String fromAttendanceDate, String toAttendanceDate)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentAttendanceService(database)
					.getStudentAttendanceDetailsByStudentId(studentId,
							fromAttendanceDate, toAttendanceDate);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return null;

	}

	/**
	 * Removes the record with the given id; false means either a caught exception or a false from
	 * the service.
	 */
	public boolean deleteAttendanceDetails(int attendanceId)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentAttendanceService(database)
					.deleteAttendanceDetails(attendanceId);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return false;

	}

	

	/**
	 * Takes no filter and returns every record the service reports; null only on a caught failure.
	 */
	public ArrayList<StudentAttendance> getAllStudentAttendanceDetails()
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentAttendanceService(database)
					.getAllStudentAttendanceDetails();

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return null;

	}



	/**
	 * Sends the whole list to the service in one call; a failure anywhere returns false with no
	 * partial result reported.
	 */
	public boolean updateAttendanceDetails(
			ArrayList<CompositeStudentAttendanceModel> list)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentAttendanceService(database)
					.updateAttendanceDetails(list);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return false;
	}
}
