/*
 * Wraps SchoolActivityHandler for reading, updating and storing school activities in the local
 * SQLite database. Each method builds a fresh handler over the shared database, delegates one
 * call, and turns a failure into a printed stack trace and a default result. Read methods catch
 * only DbException. The update and add methods catch any Exception.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.SchoolActivityHandler;
import com.welrozo.android.model.SchoolActivity;
import com.welrozo.android.model.TempSchoolActivity;

import java.util.ArrayList;

public class SchoolActivityService {

	/**
	 * Set once by the constructor and passed to every handler built here. This class never opens
	 * or closes it.
	 */
	SQLiteDatabase database = null;

	public SchoolActivityService(SQLiteDatabase database) {
		super();
		this.database = database;
	}

	/**
	 * Returns null if the handler throws DbException, so callers must null-check before iterating.
	 */
	public ArrayList<SchoolActivity> getAllSchoolActivityDetailsByStudentId(
			int studentId) throws BusinessException {
		SchoolActivityHandler schoolActivityHandler = new SchoolActivityHandler(
				database);
		ArrayList<SchoolActivity> schoolActivityList = null;
		try {
			schoolActivityList = schoolActivityHandler
					.getAllSchoolActivityDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return schoolActivityList;
	}

	/**
	 * Returns null when the handler throws DbException.
	 */
	public SchoolActivity getSchoolActivityDetails(
			int schooolActivityId) throws BusinessException {
		SchoolActivityHandler schoolActivityHandler = new SchoolActivityHandler(
				database);
		SchoolActivity schoolActivity = null;
		try {
			schoolActivity = schoolActivityHandler
					.getSchoolActivityDetails(schooolActivityId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return schoolActivity;
	}
	
	/**
	 * Returns false both when the handler reports failure and when it throws anything, so the two
	 * cases can't be told apart.
	 */
	public boolean updateSchoolActivityDetailsByActivityId(int activityId) throws BusinessException{
		SchoolActivityHandler schoolActivityHandler = new SchoolActivityHandler(
				database);
		boolean status=false;
		try {
			status = schoolActivityHandler.updateSchoolActivityDetailsByActivityId(activityId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	public SchoolActivity getSchoolActivityDetailsByActivityId(int activityId)
			throws BusinessException {
		SchoolActivityHandler schoolActivityHandler = new SchoolActivityHandler(
				database);
		SchoolActivity schoolActivity = null;
		try {
			schoolActivity = schoolActivityHandler
					.getSchoolActivityDetailsByActivityId(activityId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return schoolActivity;
	}
	
	/**
	 * The list starts empty, so a DbException returns an empty list rather than null. A null from
	 * the handler itself is still passed through.
	 */
	public ArrayList<TempSchoolActivity> getAllTempSchoolActivityDetails()
			throws BusinessException {
		ArrayList<TempSchoolActivity> schoolActivityList = new ArrayList<TempSchoolActivity>();
		SchoolActivityHandler schoolActivityHandler = new SchoolActivityHandler(
				database);
		try {
			schoolActivityList = schoolActivityHandler
					.getAllTempSchoolActivityDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return schoolActivityList;
	}
	
	/**
	 * Any exception from the handler is swallowed and reported as false.
	 */
	public boolean addSchoolActivityDetails(ArrayList<TempSchoolActivity> schoolActivityList) throws BusinessException{
		SchoolActivityHandler schoolActivityHandler = new SchoolActivityHandler(
				database);
		boolean status=false;
		try {
			status = schoolActivityHandler.addSchoolActivityDetails(schoolActivityList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	

}
