/*
 * Exposes student subscription reads, inserts and deletes by delegating each call to a new
 * StudentSubscriptionHandler over the database passed to the constructor. Read methods catch
 * DbException, while write methods catch any Exception. In both cases the stack trace is printed
 * and the preset default is returned: an empty list, null or false. The two server-sync methods
 * guard against a null or empty list before looping, then call the handler once per element and
 * keep only the last boolean. Inserts pass the whole list to the handler at once, with no checks
 * here.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.StudentSubscriptionHandler;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.outputbean.CompositeStudentSubscriptionModel;
import com.welrozo.android.outputbean.StudentSubscriptionTestOB;

import java.util.ArrayList;

public class StudentSubscriptionService {
	SQLiteDatabase database = null;
	
	public StudentSubscriptionService(SQLiteDatabase database){
		this.database=database;
	}
	
	public ArrayList<StudentSubscription> getMemberSubscriptionDetailsByMemberId(int studentId) throws BusinessException{
		ArrayList<StudentSubscription> memberSubscriptionObj = new ArrayList<StudentSubscription>();
		StudentSubscriptionHandler studentSubscription = new StudentSubscriptionHandler(database);
		try {
			// studentId is forwarded unchanged as the key for the handler's member lookup.
			memberSubscriptionObj=studentSubscription.getMemberSubscriptionDetailsByMemberId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return memberSubscriptionObj;
	}
	
	public boolean addMemberSubscriptionDetails(ArrayList<CompositeStudentSubscriptionModel> memberSubscriptionDetails) throws BusinessException{
		StudentSubscriptionHandler studentSubscription = new StudentSubscriptionHandler(database);
		boolean isAdded = false;
		try {
			// Null or empty input is not checked here; how it is treated is left to the handler.
			isAdded = studentSubscription.addMemberSubscriptionDetails(memberSubscriptionDetails);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isAdded;
	}
	
	public StudentSubscription getMemberSubscriptionDetailsByMemberSubscriptionId(int memberSubscriptionId) throws BusinessException{
		StudentSubscriptionHandler studentSubscription = new StudentSubscriptionHandler(database);
		// Starts null, so a DbException or a missing row reaches the caller as null.
		StudentSubscription objMemberSubscription=null;
		try {
			objMemberSubscription=studentSubscription.getMemberSubscriptionDetailsByMemberSubscriptionId(memberSubscriptionId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return objMemberSubscription;
	}
	
	public boolean deleteStudentSubscriptionDetails(int studentId) throws BusinessException{
		StudentSubscriptionHandler studentSubscription = new StudentSubscriptionHandler(database);
		boolean result=false;
		try {
			// Deletion here is keyed by student id; the server-delete method below uses
			// subscription ids instead.
			result = studentSubscription.deleteStudentSubscriptionDetails(studentId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public ArrayList<StudentSubscriptionTestOB> getNewTestByStudentId(int studentId) throws BusinessException{
		ArrayList<StudentSubscriptionTestOB> compositeSubscriptionObj = new ArrayList<StudentSubscriptionTestOB>();
		StudentSubscriptionHandler studentsubscription = new StudentSubscriptionHandler(database);
		
		try {
			// On DbException the empty list created above is returned.
			compositeSubscriptionObj = studentsubscription.getNewTestByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return compositeSubscriptionObj;
	}
	
	/**
	 * Declares no throws clause because DbException is handled inside.
	 */
	public ArrayList<StudentSubscription> getMemberSubscriptionDetails(){
		ArrayList<StudentSubscription> studentSubscriptionObj = new ArrayList<StudentSubscription>();
		StudentSubscriptionHandler student = new StudentSubscriptionHandler(database);
		
		try {
			studentSubscriptionObj=student.getMemberSubscriptionDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return studentSubscriptionObj;
	}
	
	public boolean updateServerStudentSubscriptionDetails(ArrayList<CompositeStudentSubscriptionModel> compositeStudentSubscriptionDetails){
		StudentSubscriptionHandler student = new StudentSubscriptionHandler(database);
		boolean result = false;
		try{
			// A null or empty list leaves result false and makes no handler call.
			if( compositeStudentSubscriptionDetails != null && compositeStudentSubscriptionDetails.size() > 0 ){
				for(int s=0;s<compositeStudentSubscriptionDetails.size();s++){
					// Overwritten on each pass: if three items return true, true, false, the
					// method returns false.
					result = student.updateServerStudentSubscriptionDetails(compositeStudentSubscriptionDetails.get(s));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean deleteServerStudentSubscriptionDetails(ArrayList<CompositeStudentSubscriptionModel> deletableStudentSubscriptionDetails){
		StudentSubscriptionHandler student = new StudentSubscriptionHandler(database);
		boolean result = false;
		try{
			if( deletableStudentSubscriptionDetails != null && deletableStudentSubscriptionDetails.size() > 0 ){
				for(int d=0;d<deletableStudentSubscriptionDetails.size();d++){
					// Each element is removed by its subscription id, not its student id. Only the
					// final call's result survives.
					result = student.deleteServerStudentSubscriptionDetails(deletableStudentSubscriptionDetails.get(d).getStudentSubscriptionId());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
}
