/*
 * Exposes homework reads, writes and server sync steps; each one opens a fresh connection,
 * delegates to a new HomeworkService and absorbs errors. Every method builds a ConnectionManager
 * from the stored Context, opens a SQLiteDatabase, passes it to HomeworkService and returns the
 * result. Any Exception is logged under the tag "Error". Boolean methods then return false, list
 * methods return the empty list they started with, and updateServerHomeworkDetails returns
 * nothing, so its failures show only in the log.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Homework;
import com.welrozo.android.outputbean.CompositeHomeworkModel;
import com.welrozo.android.service.HomeworkService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageHomeworkFacade {

	private static final String TAG = "ManageHomeworkFacade";
	ConnectionManager connectionManager=null;	
	SQLiteDatabase database=null;
	/**
	 * Set once by the constructor; every method builds its ConnectionManager from it, while
	 * connectionManager and database are overwritten per call.
	 */
	Context context=null;
	
	
	
	
	public ManageHomeworkFacade(Context context) {
		super();
		this.context = context;
	}




	/**
	 * Returns the service flag for storing the composite homework list, or false if opening the
	 * connection or the service call throws.
	 */
	public boolean addHomeworkDetails(ArrayList<CompositeHomeworkModel> homeworkList) throws BusinessException{
		boolean flag=false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HomeworkService  homeworkService = new HomeworkService(database);

			flag = homeworkService.addHomeworkDetails(homeworkList);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			flag=false;
		}
		return flag;		
	}
	
	public ArrayList<Homework> getAllHomeworkDetailsByStudentId(int studentId) throws BusinessException{
		// Preset to an empty list so that a failure returns a list of size 0 rather than null. A
		// successful call returns the service's list as it is.
		ArrayList<Homework> homeworkDetailsBystudentIdList=new ArrayList<Homework>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HomeworkService  homeworkService = new HomeworkService(database);

			homeworkDetailsBystudentIdList = homeworkService.getAllHomeworkDetailsByStudentId(studentId);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return homeworkDetailsBystudentIdList;
	}
	
	/**
	 * Filters by both subjectName and studentId as the service defines. subjectName is passed on
	 * with no trimming or null check, and a failure yields the empty list.
	 */
	public ArrayList<Homework> getAllHomeworkDetailsBySubjectName(String subjectName,int studentId) throws BusinessException{
		ArrayList<Homework> homeworkDetailsBySubjectNameList=new ArrayList<Homework>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HomeworkService  homeworkService = new HomeworkService(database);

			homeworkDetailsBySubjectNameList = homeworkService.getAllHomeworkDetailsBySubjectName(subjectName,studentId);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return homeworkDetailsBySubjectNameList;
	}
	
	/**
	 * Deletes one homework by homeworkId and returns the service flag, or false after a logged
	 * exception.
	 */
	public boolean deleteHomeworkDetails(int homeworkId) throws BusinessException{
		boolean flag=false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HomeworkService  homeworkService = new HomeworkService(database);

			flag = homeworkService.deleteHomeworkDetails(homeworkId);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			flag=false;
		}
		return flag;
	}
	
	public ArrayList<Homework> getAllHomeWorkDetails() throws BusinessException{
		// Same empty-list fallback as the filtered lookups, with no filter applied.
		ArrayList<Homework> homeworkList=new ArrayList<Homework>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HomeworkService  homeworkService = new HomeworkService(database);

			homeworkList = homeworkService.getAllHomeWorkDetails();
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return homeworkList;		
	}	

	/**
	 * Updates the server details of the given homework.
	 * @param homeworkList the homework to update
	 * @throws BusinessException
	 */
	public void updateServerHomeworkDetails(ArrayList<CompositeHomeworkModel> homeworkList) throws BusinessException{
		// Because the method is void and catches every Exception, a caller cannot learn whether
		// the update happened. Only the log records a failure.
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HomeworkService  homeworkService = new HomeworkService(database);

			 homeworkService.updateServerHomeworkDetails(homeworkList);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		
	}
	
	/**
	 * Unlike its neighbours, this declares no BusinessException. It returns the service flag, or
	 * false after a logged exception.
	 */
	public boolean deleteHomeworkFromServerDetails(ArrayList<CompositeHomeworkModel> homeworkList){
		boolean flag=false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HomeworkService  homeworkService = new HomeworkService(database);

			flag = homeworkService.deleteHomeworkFromServerDetails(homeworkList);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			flag=false;
		}
		return flag;
	}
	
	
	/**
	 * Updates the view status of one homework record and returns the service flag, or false on any
	 * exception.
	 */
	public boolean updateHomeworkViewStatusDetails(Homework homework) throws BusinessException{
		boolean flag=false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			HomeworkService  homeworkService = new HomeworkService(database);

			flag = homeworkService.updateHomeworkViewStatusDetails(homework);
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			flag=false;
		}
		return flag;
	}
}
