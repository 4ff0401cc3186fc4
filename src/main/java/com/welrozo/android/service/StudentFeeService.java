/*
 * Wraps StudentFeesHandler fee queries and DueService due inserts for callers, turning handler
 * failures into default results. Each method creates a new handler over the database given to the
 * constructor, delegates one call, and on DbException prints the stack trace and returns the value
 * it set up front: an empty list, a blank model or false. Saving fees is a two-step chain: each
 * fee is inserted first, and the row id it returns is handed to DueService so that fee's dues are
 * stored against it.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.StudentFeesHandler;
import com.welrozo.android.model.StudentFeeModel;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class StudentFeeService {
	/**
	 * Shared by every handler and DueService this class creates. It is set only by the constructor
	 * and is not closed here.
	 */
	SQLiteDatabase database = null;
	
	public StudentFeeService(SQLiteDatabase database){
		this.database = database;
	}
	
	public ArrayList<StudentFeeModel> getAllStudentFeesDetailsByStudentId(int studentId) throws BusinessException{
		// Returned unchanged when the handler throws DbException, so callers get an empty list
		// rather than an exception.
		ArrayList<StudentFeeModel> feesDetails = new ArrayList<StudentFeeModel>();
		StudentFeesHandler feedetails = new StudentFeesHandler(database);
		try {
			feesDetails=feedetails.getAllStudentFeesDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return feesDetails;
	}
	
	public ArrayList<StudentFeeModel> getStudentFeesDetails() throws BusinessException{
		ArrayList<StudentFeeModel> feesDetails = new ArrayList<StudentFeeModel>();
		StudentFeesHandler feedetails = new StudentFeesHandler(database);
		try {
			feesDetails=feedetails.getStudentFeesDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return feesDetails;
	}
	
	public StudentFeeModel getStudentFeesDetailsByStudentId(int studentId) throws BusinessException{
		// If the lookup throws DbException, the caller receives this blank model instead.
		StudentFeeModel feeDetails = new StudentFeeModel();
		StudentFeesHandler feedetails = new StudentFeesHandler(database);
		try {
			feeDetails = feedetails.getStudentFeesDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return feeDetails;
	}
	
	public CompositeStudentFeeModel getStudentFeesByStudentId(int studentId) throws BusinessException{
		CompositeStudentFeeModel compiledFeeDetails = new CompositeStudentFeeModel();
		StudentFeesHandler feedetails = new StudentFeesHandler(database);
		try{
			compiledFeeDetails = feedetails.getStudentFeesByStudentId(studentId);
		}catch(DbException e){
			e.printStackTrace();
		}
		return compiledFeeDetails;
	}
	
	public boolean addStudentFeesDetails(ArrayList<CompositeStudentFeeModel> compositeFeesDetails) throws BusinessException{
		StudentFeesHandler commonFeesService = new StudentFeesHandler(database);
		boolean result = false;
		try{
			// A null or empty list skips all inserts and returns false.
			if( compositeFeesDetails != null && compositeFeesDetails.size() > 0 ){
				for(int fd=0;fd<compositeFeesDetails.size();fd++){
					CompositeStudentFeeModel cmpFeeDetails = compositeFeesDetails.get(fd);
					// The returned row id links this fee's dues to it in the addDuesDetails call
					// below.
					long generatedFeeId = commonFeesService.addStudentFeesDetails(cmpFeeDetails);
					DueService dueService = new DueService(database);
					ArrayList<CompositeDuesDetails> dues = cmpFeeDetails.getDuesDetails();
					// A fee with null or empty dues is still inserted; only the due step is
					// skipped.
					if(dues != null && dues.size() > 0){
						result = dueService.addDuesDetails(cmpFeeDetails.getDuesDetails(), generatedFeeId);
					}
				}
				// Reaching here sets true whatever addDuesDetails returned for any fee. Any
				// exception is logged instead, and the current value of result is returned.
				result = true;
			}
		}catch(Exception e){
			Log.e("Error", "Error occurred", e);
		}
		return result;
	}

	public boolean deleteStudentFeesDetails(int studentId) throws BusinessException{
		StudentFeesHandler feedetails = new StudentFeesHandler(database);
		boolean result=false;
		try {
			// Any Exception, not only DbException, is caught, so failures come back as false.
			result = feedetails.deleteStudentFeesDetails(studentId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Declares no checked exception, unlike the other getters.
	 */
	public StudentFeeModel getPaymentDetailsByStudentId(int studentId){
		StudentFeeModel feeDetails = new StudentFeeModel();
		StudentFeesHandler feedetails = new StudentFeesHandler(database);
		try {
			feeDetails = feedetails.getPaymentDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return feeDetails;
	}
	
}
