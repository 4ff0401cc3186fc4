/*
 * Handles a student's test participation records on the SQLiteDatabase passed in, with each method
 * creating its own MemberTestHandler. Exceptions are printed and replaced by false or null, so a
 * failed check looks the same as a negative answer. The add and update methods skip the handler
 * entirely when they are given nothing to store.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.handler.MemberTestHandler;
import com.welrozo.android.model.MemberTestModel;
import com.welrozo.android.outputbean.CompositeMemberTestModel;
import com.welrozo.android.outputbean.CompositeTestModel;

import java.util.ArrayList;

public class MemberTestService
{
	/**
	 * Shared by every method; set only by the constructor.
	 */
	SQLiteDatabase database = null;

	public MemberTestService(SQLiteDatabase db)
	{
		this.database = db;
	}
	
	/**
	 * Used to check whether the user had already participated in test
	 * 
	 * @param studentId
	 *            - Student Id
	 * @param testId
	 *            - Test Id
	 * @return boolean - True or false value
	 * @throws BusinessException 
	 */
	public boolean checkForMemberTestId(int studentId, int testId) throws BusinessException 
	{
		MemberTestHandler handler = new MemberTestHandler(database);
		boolean status = false;
		try
		{
			status = handler.checkForMemberTestId(studentId,testId);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return status;
		
	}
	public boolean addStudentTestDetails(ArrayList<CompositeMemberTestModel> memberTestModels) throws BusinessException 
	{
		MemberTestHandler handler = new MemberTestHandler(database);
		boolean status = false;
		try {
			// A null or empty list returns false without reaching the handler.
			if (memberTestModels != null)
			{
				if (memberTestModels.size() > 0)
				{
					status = handler.addStudentTestDetails(memberTestModels);
				}
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return status;
	}
	public MemberTestModel getStudentTestDetailsByStudentTestId(int memberTestId)throws BusinessException
	{
		MemberTestHandler handler = new MemberTestHandler(database);
		MemberTestModel memberTestModel = null;
		try
		{
			// Stays null if the handler throws, so callers must check for null.
			memberTestModel = handler.getStudentTestDetailsByStudentTestId(memberTestId);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return memberTestModel;
		
	}
	
	public boolean updateStudentTestDetails(CompositeTestModel memberTestModel) 
	{
		MemberTestHandler handler = new MemberTestHandler(database);
		boolean status = false;
		try {
			// A null model returns false with no handler call.
			if (memberTestModel != null)
			{
				
					status = handler.updateStudentTestDetails(memberTestModel);
				
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return status;
	}

}
