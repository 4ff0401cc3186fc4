package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.service.DueService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * @class : ManageDuesFacade.java
 * @Description : This class is used to manage the transaction for getting all dues details of student,
 * 				  add dues details and delete dues details, also responsible for past, current and important 
 * 				  dues details of student.
 * @Package : com.welrozo.android.fascade
 * 
 */
public class ManageDuesFacade {
	/**
	 * The tag is a class-level constant; the handlers in this class log under the literal tag
	 * "Error" instead.
	 */
	private static final String TAG = "ManageDuesFacade";
	/**
	 * Each method replaces this field with a new manager, so after any call it refers to the
	 * connection opened by the most recent call.
	 */
	ConnectionManager connectionManager = null;
	/**
	 * This is overwritten by every method before use. No method reads a database left here by an
	 * earlier call.
	 */
	SQLiteDatabase database = null;
	Context context=null;
	/**
	 * @constructor : ManageDuesFacade
	 * @description : it is a constructor of a class ManageDuesFacade
	 * @param context
	 * 
	 */
	public ManageDuesFacade(Context context){
		// The context is kept so every method can build its own ConnectionManager on demand. No
		// connection is opened at construction time.
		this.context = context;
	}
	/**
	 * @method : getAllDuesDetailsByStudentFeesId
	 * @description : This method is used to get all dues details of student by student's fee id 
	 * @param studentFeesId
	 * @return {@link ArrayList<CompositeDuesDetails> }- return dues details according to student's fees details
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<CompositeDuesDetails> getAllDuesDetailsByStudentFeesId(int studentFeesId)throws BusinessException{
		// This empty list is the fallback result. If opening the connection or the query throws,
		// the caller gets an empty list rather than null or an exception.
		ArrayList<CompositeDuesDetails> dueList=new ArrayList<CompositeDuesDetails>();
		try{
			// A fresh manager and connection are created per call rather than reused from the
			// fields.
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			DueService dueService=new DueService(database);
			dueList = dueService.getAllDuesDetailsByStudentFeesId(studentFeesId);
		}catch(Exception e){
			Log.e("Error", "Error occurred",e);
		}
		return dueList;
	}
	/**
	 * @method : getAllDuesDetails
	 * @description : This method is used all dues details
	 * @return {@link ArrayList<CompositeDuesDetails> }- return all dues details
	 * @throws BusinessException
	 * 
	 */
	public ArrayList<CompositeDuesDetails> getAllDuesDetails()throws BusinessException{
		// An empty list is returned when anything fails, so callers cannot tell "no dues" apart
		// from a failed read.
		ArrayList<CompositeDuesDetails> dueList=new ArrayList<CompositeDuesDetails>();
		try{
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			DueService dueService=new DueService(database);
			dueList = dueService.getAllDuesDetails();
		}catch(Exception e){
			Log.e("Error", "Error occurred",e);
		}
		return dueList;
	}
	/**
	 * @method : addDuesDetails
	 * @description : This method is used to add new due details
	 * @param dueDetails
	 * @param lastInsertedFeesId
	 * @return boolean- return true or false depending on successful information
	 * @throws BusinessException
	 * 
	 */
	public boolean addDuesDetails(ArrayList<CompositeDuesDetails> dueDetails,long lastInsertedFeesId)throws BusinessException{
		// Status starts false. If any step throws, false is returned, the same value as a failed
		// insert.
		boolean status = false;
		try{
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			DueService dueService=new DueService(database);
			// The due rows are tied to the fees row whose id is passed in. That row is expected to
			// have been inserted just before this call.
			status = dueService.addDuesDetails(dueDetails, lastInsertedFeesId);
		}catch(Exception e){
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : deleteDuesDetails
	 * @description : This method is used to delete dues details
	 * @return boolean- return true or false depending on successful information
	 * @throws BusinessException
	 * 
	 */
	public boolean deleteDuesDetails()throws BusinessException{
		// Status starts false, so an exception and an unsuccessful delete both report false.
		boolean status = false;
		try{
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			DueService dueService=new DueService(database);
			// This call takes no student or fees id. Which rows it removes is decided entirely
			// inside DueService.
			status = dueService.deleteDuesDetails();
		}catch(Exception e){
			Log.e("Error", "Error occurred",e);
		}
		return status;
	}
	/**
	 * @method : getImpDueDetailsByStudentId
	 * @description : This method is used to get important dues details of student by student's id
	 * @param studentId
	 * @return {@link ArrayList<CompositeDuesDetails> }- return important dues details of student,who has important dues details
	 * 
	 */
	public ArrayList<CompositeDuesDetails> getImpDueDetailsByStudentId(int studentId){
		// The fallback is an empty list. This method declares no checked exception, and any
		// failure is logged and yields this list.
		ArrayList<CompositeDuesDetails> dueList=new ArrayList<CompositeDuesDetails>();
		try{
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			DueService dueService=new DueService(database);
			dueList = dueService.getImpDueDetailsByStudentId(studentId);
		}catch(Exception e){
			Log.e("Error", "Error occurred",e);
		}
		return dueList;
	}
	/**
	 * @method : getUnpaidDuesDetailsByStudentId
	 * @description : This method is used to get next due details of student by student's id and student's fees id
	 * @param studentsId
	 * @param feesId
	 * @return {@link ArrayList<CompositeDuesDetails> }- return unpaid dues details of student,who has next dues details and student's fees details
	 * 
	 */
	public ArrayList<CompositeDuesDetails> getUnpaidDuesDetailsByStudentId(int studentsId,int feesId){
		// An empty list is returned on failure, the same as when the student has no unpaid dues
		// for the given fees id.
		ArrayList<CompositeDuesDetails> nextDueList = new ArrayList<CompositeDuesDetails>();
		try{
			 connectionManager=new ConnectionManager(context);
			 database=connectionManager.openConnection();
			 DueService dueService=new DueService(database);
			 nextDueList = dueService.getUnpaidDuesDetailsByStudentId(studentsId, feesId);
		}catch(Exception e){
			Log.e("Error", "Error occurred",e);
		}
		return nextDueList;
	}
	/**
	 * @method : getPastDuesDetailsByStudentId
	 * @description : This method is used to get past due details of student by student's id
	 * @param studentsId
	 * @return {@link ArrayList<CompositeDuesDetails> }- return past dues details of student,who has past dues details
	 * 
	 */
	public ArrayList<CompositeDuesDetails> getPastDuesDetailsByStudentId(int studentsId){
		// On any exception the caller receives this empty list.
		ArrayList<CompositeDuesDetails> dueList=new ArrayList<CompositeDuesDetails>();
		try{
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			DueService dueService=new DueService(database);
			dueList = dueService.getPastDuesDetailsByStudentId(studentsId);
		}catch(Exception e){
			Log.e("Error", "Error occurred",e);
		}
		return dueList;
	}
	/**
	 * @method : getDuesByInstallmentNo
	 * @description : This method is used to get due details according to a Installment no. of student
	 * @param studentFeesId
	 * @param installmentNo
	 * @return {@link ArrayList<CompositeDuesDetails> }- return a Installment wise dues of student,who has dues details
	 * 
	 */
	public ArrayList<CompositeDuesDetails> getDuesByInstallmentNo(int studentFeesId,int installmentNo){
		// The result is filtered by both fees id and installment number. If the lookup fails, an
		// empty list is returned.
		ArrayList<CompositeDuesDetails> dueList=new ArrayList<CompositeDuesDetails>();
		try{
			connectionManager=new ConnectionManager(context);
			database=connectionManager.openConnection();
			DueService dueService=new DueService(database);
			dueList = dueService.getDuesByInstallmentNo(studentFeesId, installmentNo);
		}catch(Exception e){
			Log.e("Error", "Error occurred",e);
		}
		return dueList;
		
	}
}
