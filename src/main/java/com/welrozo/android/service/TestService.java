/*
 * Delegates test lookups, inserts, id checks and updates to a TestHandler built per call over a
 * shared SQLiteDatabase. On a caught exception it prints the stack trace and returns null or false
 * instead. The two lookups catch only DbException, so other runtime exceptions from the handler
 * reach the caller, while the insert, check and update methods catch everything.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.TestHandler;
import com.welrozo.android.model.Test;
import com.welrozo.android.outputbean.CompositeTestModel;

import java.util.ArrayList;

public class TestService {
SQLiteDatabase database = null;
	
	public TestService(SQLiteDatabase database){
		this.database = database;
	}

	public ArrayList<Test> getTestDetailsByStudentSubscriptionId(int studentSubscriptionId) throws BusinessException
	{
		ArrayList<Test> test = null;
		TestHandler testHandler = new TestHandler(database);
		try
		{
			test = testHandler.getTestDetailsByStudentSubscriptionId(studentSubscriptionId);
		}
		catch (DbException dbe) {
			dbe.printStackTrace();
		}
		return test;
	}
	
	public Test getTestDetailsByTestId(int testId) throws BusinessException
	{
		Test test = null;
		TestHandler testHandler = new TestHandler(database);
		try
		{
			test = testHandler.getTestDetailsByTestId(testId);
		}
		catch (DbException dbe) {
			dbe.printStackTrace();
		}
		return test;
	}
	
	
	public boolean addTestDetails(
			ArrayList<CompositeTestModel> compositeTestModelList) throws BusinessException
	{
		boolean status = false;
		TestHandler testHandler = new TestHandler(database);
		// A null or empty list never reaches the handler, so the method returns false without
		// touching the database.
		if(compositeTestModelList != null && compositeTestModelList.size() > 0)
			try {
				status = testHandler.addTestDetails(compositeTestModelList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return status;
	}
	
	public boolean checkForTestId(int testId) throws BusinessException
	{
		// False covers both a test id the handler does not find and a lookup that threw.
		boolean status = false;
		TestHandler testHandler = new TestHandler(database);
		try 
		{
			status = testHandler.checkForTestId(testId);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return status;
	}

	public boolean updateTestDetails(CompositeTestModel compositeTestModel) throws BusinessException {
		boolean status = false;
		TestHandler testHandler = new TestHandler(database);
		// A null model skips the handler and yields false.
		if(compositeTestModel != null)
		try
		{
			status = testHandler.updateTestDetails(compositeTestModel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return status;
	}
	
}
