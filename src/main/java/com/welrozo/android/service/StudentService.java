/*
 * Gives callers student add, read, update and delete operations by delegating each one to a new
 * StudentHandler over the shared database. Handler exceptions are caught and logged, either
 * through printStackTrace or the app's Log wrapper, and the method's preset default is returned:
 * false, null or an empty list. addStudentDetails hands the whole list to the handler in one call.
 * The two server-sync methods call the handler once per element, so their boolean reflects only
 * the last element processed.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.StudentHandler;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class StudentService {
	SQLiteDatabase database = null;
	
	public StudentService(SQLiteDatabase database){
		this.database=database;
	}
	
	public boolean addStudentDetails(ArrayList<CompositeStudentModel> compisteStudentObj) throws BusinessException{
		StudentHandler student = new StudentHandler(database);
		boolean result=false;
		try{
			// A null or empty list never reaches the handler and yields false.
			if( compisteStudentObj != null && compisteStudentObj.size() > 0 ) result = student.addStudentDetails(compisteStudentObj);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public Student getStudentDetailsByStudentId(int studentId) throws BusinessException{
		StudentHandler student = new StudentHandler(database);
		// Starts null, so a DbException gives the caller null rather than an empty Student.
		Student studentObj = null;
		try {
			studentObj=student.getStudentDetailsByStudentId(studentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return studentObj;
	}
	
	public ArrayList<Student> getAllStudentDetailsByParentId(int parentId) throws BusinessException{
		ArrayList<Student> studentObj = new ArrayList<Student>();
		StudentHandler student = new StudentHandler(database);
		
		try {
			studentObj=student.getAllStudentDetailsByParentId(parentId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return studentObj;
	}
	
	public ArrayList<StudentCourseOB> getAllStudentDetails() throws BusinessException{
		ArrayList<StudentCourseOB> studentObj = new ArrayList<StudentCourseOB>();
		StudentHandler student = new StudentHandler(database);
		
		try {
			studentObj=student.getAllStudentDetails();
		} catch (DbException e) {
			// Logged through the app Log wrapper instead of printStackTrace; the empty list is
			// still returned.
			Log.e("Error", "Error occurred", e);
		}
		return studentObj;
	}
	
	public boolean deleteStudentDetails() throws BusinessException{
		StudentHandler student = new StudentHandler(database);
		boolean deleteStudentObj=false;
		try {
			// Any Exception is caught here, so every failure reports false.
			deleteStudentObj=student.deleteStudentDetails();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deleteStudentObj;
	}
	
	public ArrayList<Student> getStudentDetails() throws BusinessException{
		ArrayList<Student> studentObj = new ArrayList<Student>();
		StudentHandler student = new StudentHandler(database);
		
		try {
			studentObj=student.getStudentDetails();
		} catch (DbException e) {
			Log.e("Error", "Error occurred", e);
		}
		return studentObj;
	}
	
	public boolean updateServerStudentDetailsByStudentId(ArrayList<CompositeStudentModel> compositeStudentDetails){
		StudentHandler student = new StudentHandler(database);
		boolean result = false;
		try{
			// There is no null check, so a null list throws NullPointerException inside the try
			// and returns false. An empty list also returns false.
			for(int s=0;s<compositeStudentDetails.size();s++){
				// Each pass overwrites result, so [ok, fail] returns false and [fail, ok] returns
				// true.
				result = student.updateServerStudentDetailsByStudentId(compositeStudentDetails.get(s));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean deleteStudentFromServerDetails(ArrayList<CompositeStudentModel> deletableStudentDetails){
		StudentHandler student = new StudentHandler(database);
		boolean result = false;
		try{
			for(int d=0;d<deletableStudentDetails.size();d++){
				// The handler receives the absolute id, so a student id of -7 is deleted as 7. As
				// above, only the last element's result is returned.
				result = student.deleteStudentFromServerDetails(Math.abs(deletableStudentDetails.get(d).getStudentId()));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public ArrayList<Student> getStudentDetailsByOrgId(int orgId) throws BusinessException{
		ArrayList<Student> studentObj = new ArrayList<Student>();
		StudentHandler student = new StudentHandler(database);
		
		try {
			// On DbException the empty list from the line above is returned.
			studentObj=student.getStudentDetailsByOrgId(orgId);
		} catch (DbException e) {
			Log.e("Error", "Error occurred", e);
		}
		return studentObj;
	}
}
