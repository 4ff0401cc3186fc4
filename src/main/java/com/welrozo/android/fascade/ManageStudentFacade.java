/*
 * Handles student records by opening a ConnectionManager connection on each call and delegating to
 * a new StudentService. The connection handle is kept in the shared database field, which each
 * call overwrites. Failures are caught: list methods fall back to an empty list created before the
 * call, single lookups to null, and writes to false. The two server-sync methods catch exceptions
 * without logging.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.service.StudentService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageStudentFacade {
	private final static String TAG = "ManageStudentFacade";
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	public ManageStudentFacade(Context context) {
		super();
		this.context = context;
	}

	public boolean addStudentDetails(ArrayList<CompositeStudentModel> list)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentService(database).addStudentDetails(list);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return false;
	}

	public ArrayList<Student> getAllStudentDetailsByParentId(int parentId)
			throws BusinessException {
		// Built before the call so that a caught failure returns an empty list instead of null; on
		// success the service's list is returned instead.
		ArrayList<Student> studentDetailsList = new ArrayList<Student>();
		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			return new StudentService(database)
					.getAllStudentDetailsByParentId(parentId);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}

		// Reached only after an exception, so the caller gets an empty list.
		return studentDetailsList;
	}

	public Student getStudentDetailsByStudentId(int studentId)
			throws BusinessException {

		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			return new StudentService(database)
					.getStudentDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		// null here means a caught failure; on success the service's student is returned.
		return null;
	}

	public ArrayList<StudentCourseOB> getAllStudentDetails()
			throws BusinessException {
		ArrayList<StudentCourseOB> studentDetailsList = new ArrayList<StudentCourseOB>();
		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			return new StudentService(database).getAllStudentDetails();

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}

		return studentDetailsList;
	}

	/**
	 * Takes no arguments; which rows are removed is decided entirely by
	 * StudentService.deleteStudentDetails.
	 */
	public boolean deleteStudentDetails() throws BusinessException {

		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			return new StudentService(database).deleteStudentDetails();

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}

		return false;
	}

	public ArrayList<Student> getStudentDetails() throws BusinessException {
		ArrayList<Student> studentDetailsList = new ArrayList<Student>();
		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			return new StudentService(database).getStudentDetails();

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}

		return studentDetailsList;
	}

	/**
	 * Declares no checked exception, and the empty catch below discards any failure without
	 * logging it.
	 */
	public boolean updateServerStudentDetailsByStudentId(
			ArrayList<CompositeStudentModel> studentDetails) {

		// Stays false; it is returned only when the try block did not return.
		boolean flag = false;
		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			return new StudentService(database)
					.updateServerStudentDetailsByStudentId(studentDetails);

		} catch (Exception e) {
			
		}

		return flag;
	}

	/**
	 * Follows the same pattern as the update method above: no throws clause, an empty catch, and
	 * false on failure.
	 */
	public boolean deleteStudentFromServerDetails(
			ArrayList<CompositeStudentModel> studentDetails) {

		boolean flag = false;
		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			return new StudentService(database)
					.deleteStudentFromServerDetails(studentDetails);

		} catch (Exception e) {
		
		}

		return flag;
	}

	/**
	 * Filters by organization id in the service; a caught failure gives the empty list created
	 * below.
	 */
	public ArrayList<Student> getStudentDetailsByOrgId(int organizationId)
			throws BusinessException {

		ArrayList<Student> studentDetailsList = new ArrayList<Student>();
		try {

			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();

			return new StudentService(database)
					.getStudentDetailsByOrgId(organizationId);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}

		return studentDetailsList;
	}

}
