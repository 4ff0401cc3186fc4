/*
 * Wraps ClassTimetableHandler so timetable rows can be added, read for one student and deleted
 * through the database passed to the constructor. Each method makes a new handler on that database
 * and delegates to it. When the handler throws, the method prints the stack trace and returns its
 * starting value, so callers get false or null instead of an exception.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.ClassTimetableHandler;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.outputbean.CompositeClassTimetableModel;

import java.util.ArrayList;

public class ClassTimetableService {

	/**
	 * Shared by every handler this service creates; the constructor sets it, and nothing here
	 * opens or closes it.
	 */
	SQLiteDatabase database = null;

	public ClassTimetableService(SQLiteDatabase database) {
		this.database = database;
	}

	public boolean addClassTimetableDetails(ArrayList<CompositeClassTimetableModel> classTimetableModels) throws BusinessException {
		ClassTimetableHandler handler = new ClassTimetableHandler(database);
		// Stays false if the handler throws, because any Exception is caught below.
		boolean isClassTimeTbAdded = false;
		try {
			isClassTimeTbAdded = handler.addClassTimetableDetails(classTimetableModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isClassTimeTbAdded;
	}

	public ArrayList<ClassTimeTable> getClassTimeTableDetailsByStudentId(final int studentId) throws BusinessException{
		ClassTimetableHandler handler = new ClassTimetableHandler(database);
		// Stays null when the handler throws DbException, so callers must check for null rather
		// than for an empty list; other exceptions are not caught and reach the caller.
		ArrayList<ClassTimeTable> timeTables = null;
		try {
			timeTables = handler.getClassTimeTableDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return timeTables;
	}

	public boolean deleteClassTimeTable(int classTimeTableID) throws BusinessException {
		ClassTimetableHandler handler = new ClassTimetableHandler(database);
		// False is returned both when the handler reports no deletion and when it throws any
		// Exception.
		boolean iSDeleted = false;
		try {
			iSDeleted = handler.deleteClassTimeTable(classTimeTableID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iSDeleted;
	}
}
