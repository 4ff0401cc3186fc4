/*
 * Serves homework records from the SQLiteDatabase given at construction, creating a
 * HomeworkHandler for each call. The by-student and by-subject queries drop homework whose to-date
 * is before the current date, using DateUtility to parse and compare. Errors are logged through
 * Log.e and turned into false, null or an empty result instead of being rethrown. The server-sync
 * methods loop over the given list and call the handler once per item.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.HomeworkHandler;
import com.welrozo.android.model.Homework;
import com.welrozo.android.outputbean.CompositeHomeworkModel;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HomeworkService {
	SQLiteDatabase database = null;

	public HomeworkService(SQLiteDatabase db) {
		this.database = db;
	}

	public boolean addHomeworkDetails(ArrayList<CompositeHomeworkModel> homeWorkmodel) throws BusinessException {
		HomeworkHandler handler = new HomeworkHandler(database);
		boolean status = false;
		try {
			status = handler.addHomeworkDetails(homeWorkmodel);
		} catch (Exception e) {
			 Log.e("Error", "Error occurred", e);
		}
		return status;
	}

	 
	public ArrayList<Homework> getAllHomeworkDetailsByStudentId(int studentId) throws BusinessException {
		HomeworkHandler HomeworkHandler = new HomeworkHandler(database);
		// Built up front so the method returns an empty list, never null, when the query throws a
		// DbException.
		ArrayList<Homework> HomeWorkDetailsListUpdated=new ArrayList<Homework>();
		ArrayList<Homework> listOfHomeworkDetails = null; 
		try {
			listOfHomeworkDetails = HomeworkHandler.getAllHomeworkDetailsByStudentId(studentId);
			
			for (int i = 0; i < listOfHomeworkDetails.size(); i++)
			{
				Homework model=listOfHomeworkDetails.get(i);
				int res = DateUtility.getDateObjectFormat(model.getToDate()).compareTo(DateUtility.getCurrentDate());
				
				// An item whose to-date equals the current date gives res 0, so it is kept along
				// with later dates.
				if(res != -1)
					   // res = -1 if date1 is less than date2. 
				{
					HomeWorkDetailsListUpdated.add(model);
				}
			}	
		} catch (DbException e) {
			 Log.e("Error", "Error occurred", e);
		}
		
		return HomeWorkDetailsListUpdated;
	}

	public ArrayList<Homework> getAllHomeworkDetailsBySubjectName(String subjectName, int studentId) throws BusinessException {
		HomeworkHandler HomeworkHandler = new HomeworkHandler(database);
		// Unlike the by-student query, this method filters the handler's own list in place and
		// returns it, so a DbException leaves null.
		ArrayList<Homework> listOfHomeworkBySubjectName = null;
		try {
			listOfHomeworkBySubjectName = HomeworkHandler.getAllHomeworkDetailsBySubjectName(subjectName, studentId);
			
			for (int i = 0; i < listOfHomeworkBySubjectName.size(); i++) 
			{
				Homework homework=listOfHomeworkBySubjectName.get(i);
				int res = DateUtility.getDateObjectFormat(homework.getToDate()).compareTo(DateUtility.getCurrentDate());
				
				if(res == -1)
					   // res = -1 if date1 is less than date2. 
				{
					listOfHomeworkBySubjectName.remove(i);
					// stay on the same index, the next element has moved into it
					i--;
				}
			}
			
		} catch (DbException e) {
			 Log.e("Error", "Error occurred", e);
		}
		return listOfHomeworkBySubjectName;
	}

	public boolean deleteHomeworkDetails(int homeworkId) throws BusinessException {
		HomeworkHandler handler = new HomeworkHandler(database);
		boolean status=false;
		try {
			status=handler.deleteHomeworkDetails(homeworkId);
		} catch (Exception e) {
			 Log.e("Error", "Error occurred", e);
		}
		return status;
	}

	private String convertIntoTimestamp(String originalPostingDate) {
		// Drops the first six characters, keeps the text before the first ')', and returns "" when
		// that text starts with '-'. For example, "/Date(1234)/" gives "1234", while "/Date(-5)/"
		// gives "-5", which splits to ["", "5"] and so returns "".
		String strTimePart = originalPostingDate.substring(6);
		StringTokenizer str = new StringTokenizer(strTimePart, ")");
		String timePart[] = new String[2];
		int i = 0;
		while (str.hasMoreTokens()) {
			timePart[i] = str.nextToken();
			i++;
		}
		String timeValue = timePart[0];
		String[] splitTimeValue = timeValue.split("-");
		if (splitTimeValue != null) {
			if (splitTimeValue[0].equals("")) {
				return "";
			}
		}
		return timeValue;
	}

	public ArrayList<Homework> getAllHomeWorkDetails() throws BusinessException {
		HomeworkHandler HomeworkHandler = new HomeworkHandler(database);
		ArrayList<Homework> listOfAllHomeworkDetails = null;
		try {
			listOfAllHomeworkDetails = HomeworkHandler.getAllHomeWorkDetails();
	} catch (DbException e) {
			Log.e("Error", "Error occurred", e);
		}
		return listOfAllHomeworkDetails;
	}

	public void updateServerHomeworkDetails(ArrayList<CompositeHomeworkModel> homeworkModels)throws BusinessException 
	{
		try
		{
			HomeworkHandler	homeworkHandler = new HomeworkHandler(database);
			// A null or empty list is a no-op, because these two checks guard the loop.
			if(homeworkModels!=null)
			{
				if(homeworkModels.size() > 0)
			{
				for (int i = 0; i < homeworkModels.size(); i++)
				{
					CompositeHomeworkModel homeworkModel = homeworkModels.get(i);
					// Each item is updated on its own; an exception stops the loop, leaves later
					// items unchanged and is only logged.
					homeworkHandler.updateServerHomeworkDetails(homeworkModel);
				}
			}
			}
		}
		catch (Exception e)
		{
		 Log.e("Error", "Error occurred", e);
		 }
	}
	
	public boolean deleteHomeworkFromServerDetails(ArrayList<CompositeHomeworkModel> homeand_HW) 
	{
		HomeworkHandler handler = new HomeworkHandler(database);
		boolean status = false;
		try 
		{	
			for(int i=0 ; i<homeand_HW.size() ; i++)
			{	
				// Negative ids are made positive before the call, so -7 is passed as 7.
				int id = Math.abs(homeand_HW.get(i).getHomeWorkId());
				// Only the final call's result is returned, and an empty list returns false.
				status = handler.deleteHomeworkFromServerDetails(id);
			}
		} 
		catch (Exception e) 
		{
			 Log.e("Error", "Error occurred", e);
		}
		return status;
	}
	
	public boolean updateHomeworkViewStatusDetails(Homework homework)
			throws BusinessException {
		HomeworkHandler handler = new HomeworkHandler(database);
		boolean status = false;
		try {
			// Failures are logged and reported as false.
			status = handler.updateHomeworkViewStatusDetails(homework);
		} catch (Exception e) {
			 Log.e("Error", "Error occurred", e);
		}
		return status;

	}
	
	
}
