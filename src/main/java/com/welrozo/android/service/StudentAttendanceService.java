/*
 * Wraps StudentAttendanceHandler to store, query, update and delete attendance rows in the local
 * SQLite database. Every method builds a new handler over the shared database and delegates to it.
 * Read methods return null on DbException, and write methods return false on any exception. Three
 * overloads select by student alone, by student and a date range, or by student and one date.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.StudentAttendanceHandler;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.outputbean.CompositeStudentAttendanceModel;

import java.util.ArrayList;

public class StudentAttendanceService {

	SQLiteDatabase database = null;

	public StudentAttendanceService(SQLiteDatabase database) {
		super();
		this.database = database;
	}

	/**
	 * Any exception is swallowed and reported as false.
	 */
	public boolean addStudentAttendanceDetails(
			ArrayList<CompositeStudentAttendanceModel> studentAttendanceList)
			throws BusinessException {
		StudentAttendanceHandler studentAttendanceHandler = new StudentAttendanceHandler(
				database);
		boolean status = false;
		try {
			status = studentAttendanceHandler
					.addStudentAttendanceDetails(studentAttendanceList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Fetches every attendance row for one student, or null on DbException.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId) throws BusinessException {
		StudentAttendanceHandler studentAttendanceHandler = new StudentAttendanceHandler(
				database);
		ArrayList<StudentAttendance> studentAttendanceList = null;
		try {
			studentAttendanceList = studentAttendanceHandler
					.getStudentAttendanceDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return studentAttendanceList;
	}

	/**
	 * The start and end date strings are passed to the handler unchanged; their format and whether
	 * the range is inclusive are set there.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId, String startDate, String endDate)
			throws BusinessException {
		StudentAttendanceHandler studentAttendanceHandler = new StudentAttendanceHandler(
				database);
		ArrayList<StudentAttendance> studentAttendanceList = null;
		try {
			studentAttendanceList = studentAttendanceHandler
					.getStudentAttendanceDetailsByStudentId(studentId,
							startDate, endDate);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return studentAttendanceList;
	}

	/**
	 * Filters by one date string, passed through unchanged.
	 */
	public ArrayList<StudentAttendance> getStudentAttendanceDetailsByStudentId(
			int studentId, String attendanceDate) throws BusinessException {
		StudentAttendanceHandler studentAttendanceHandler = new StudentAttendanceHandler(
				database);
		ArrayList<StudentAttendance> studentAttendanceList = null;
		try {
			studentAttendanceList = studentAttendanceHandler
					.getStudentAttendanceDetailsByStudentId(studentId,
							attendanceDate);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return studentAttendanceList;
	}

	/**
	 * Returns false both when the handler reports failure and when it throws.
	 */
	public boolean deleteAttendanceDetails(int id) throws BusinessException {
		StudentAttendanceHandler studentAttendanceHandler = new StudentAttendanceHandler(
				database);
		boolean status = false;
		try {
			status = studentAttendanceHandler.deleteAttendanceDetails(id);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Returns null, not an empty list, on DbException.
	 */
	public ArrayList<StudentAttendance> getAllStudentAttendanceDetails()
			throws BusinessException {
		StudentAttendanceHandler studentAttendanceHandler = new StudentAttendanceHandler(
				database);
		ArrayList<StudentAttendance> studentAttendanceList = null;
		try {
			studentAttendanceList = studentAttendanceHandler
					.getAllStudentAttendanceDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return studentAttendanceList;
	}

	/**
	 * An empty list skips the loop and returns false. A null list throws NullPointerException
	 * inside the try and also returns false. Each item overwrites status, so results true, false,
	 * true return true. A throw on any item stops the loop and returns false.
	 */
	public boolean updateAttendanceDetails(
			ArrayList<CompositeStudentAttendanceModel> studentAttendanceList)
			throws BusinessException {
		StudentAttendanceHandler studentAttendanceHandler = new StudentAttendanceHandler(
				database);
		boolean status = false;
		try {
			for (int i = 0; i < studentAttendanceList.size(); i++) {
				status = studentAttendanceHandler
						.updateAttendanceDetails(studentAttendanceList.get(i));
			}

		} catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		return status;
	}

}
