/*
 * Wraps SchoolDiaryHandler to store and read diary entries in the local SQLite database. Each call
 * builds a new handler over the shared database. Failures are printed and turned into false or
 * null.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.SchoolDiaryHandler;
import com.welrozo.android.model.SchoolDiary;
import com.welrozo.android.outputbean.CompositeSchoolDiaryModel;

import java.util.ArrayList;

public class SchoolDiaryService {
	
	SQLiteDatabase database = null;
	
	public SchoolDiaryService(SQLiteDatabase database) {
		super();
		this.database = database;
	}

	/**
	 * Catches any Exception, so a failed insert shows up only as false.
	 */
	public  boolean addSchoolDiaryDetails(ArrayList<CompositeSchoolDiaryModel> schoolDiaryList) throws BusinessException{
		SchoolDiaryHandler schoolDiaryHandler= new SchoolDiaryHandler(database);
		boolean status=false;
		try {
			 status=schoolDiaryHandler.addSchoolDiaryDetails(schoolDiaryList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Returns null on DbException, not an empty list.
	 */
	public  ArrayList<SchoolDiary> getSchoolDiaryDetailsByStudentId(int studentId) throws BusinessException{
		SchoolDiaryHandler schoolDiaryHandler= new SchoolDiaryHandler(database);
		ArrayList<SchoolDiary> schoolDiaryList=null;
		try {
			schoolDiaryList=schoolDiaryHandler.getSchoolDiaryDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return schoolDiaryList;
	}
}
