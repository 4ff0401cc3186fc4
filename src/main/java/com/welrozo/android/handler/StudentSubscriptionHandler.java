/*
 * Reads and writes rows of the ex_student_subscriptions SQLite table through one database handle
 * given at construction, mapping each row to and from model objects. Read methods run a SELECT,
 * walk the cursor from the first row to past the last, copy each column by name into a new object,
 * and close the cursor in a finally block. Write methods insert-or-replace a batch of records in
 * one transaction, update one row by its subscription id, or delete rows by student or
 * subscription id. One query joins tests, student tests and subscriptions to list a student's
 * tests that have no attempt row. Each method logs a caught exception and rethrows it as
 * DbException carrying only its message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.outputbean.CompositeStudentSubscriptionModel;
import com.welrozo.android.outputbean.StudentSubscriptionTestOB;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class StudentSubscriptionHandler 
{
/**
 * Shared by every method and never opened or closed in this class, so the caller owns the handle
 * and must keep it open while any method runs.
 */
SQLiteDatabase database=null;
	
	/**
	 * A null handle is not rejected here; each method then fails inside its try block, and that
	 * failure surfaces as a DbException.
	 */
	public StudentSubscriptionHandler(SQLiteDatabase database ){
		this.database=database;
	}
	
	
	
	/**
	 * 
	 * This will return list of Member Subscription Details
	 * @param memberId: the member whose subscriptions are returned
	 * @return
	 * @throws DbException
	 */
	public ArrayList<StudentSubscription>  getMemberSubscriptionDetailsByMemberId(int memberId)throws DbException{
		StudentSubscription memberSubscription=null;
		Cursor cursor=null;
		ArrayList<StudentSubscription> memberSubscriptionList=new ArrayList<StudentSubscription>();
		try{
			
			// The int id is appended as text, so memberId 7 gives the clause STUDENT_ID=7.
			String query="SELECT STUDENT_SUBSCRIPTION_ID, STUDENT_ID,COURSE_NAME, COURSE_DESC, SUBSCRIPTION_FROM, SUBSCRIPTION_TO,CLASS_ID,DIV_ID,DIV_NAME,STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE FROM ex_student_subscriptions where STUDENT_ID="+memberId;
			cursor=database.rawQuery(query,null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the body
			// never runs and an empty list is returned rather than null.
			for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
						// A new object per row keeps the list entries distinct from one another.
						memberSubscription=new StudentSubscription();
						// Columns are looked up by name, so their order in the SELECT does not
						// matter, but each name read here must appear in that SELECT list.
						memberSubscription.setMemberId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
						memberSubscription.setMemberSubscriptionId(cursor.getInt(cursor.getColumnIndex("STUDENT_SUBSCRIPTION_ID")));
						memberSubscription.setCourseName(cursor.getString(cursor.getColumnIndex("COURSE_NAME")));
						memberSubscription.setCourseDesc(cursor.getString(cursor.getColumnIndex("COURSE_DESC")));
						memberSubscription.setSubscriptionFrom(cursor.getString(cursor.getColumnIndex("SUBSCRIPTION_FROM")));
						memberSubscription.setSubscriptionTo(cursor.getString(cursor.getColumnIndex("SUBSCRIPTION_TO")));
						memberSubscription.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
						memberSubscription.setDivId(cursor.getInt(cursor.getColumnIndex("DIV_ID")));
						memberSubscription.setDivName(cursor.getString(cursor.getColumnIndex("DIV_NAME")));
						memberSubscription.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
						memberSubscription.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
						memberSubscription.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
						memberSubscription.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
						memberSubscription.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));		
					memberSubscriptionList.add(memberSubscription);
			}
		}
		catch(Exception ex){
			// Only the message is passed on; the original exception's type and stack trace are not
			// part of the DbException.
			Log.i("Test",ex.getMessage());
			throw new DbException(ex.getMessage());
		}
		finally{
			// The cursor is still null when rawQuery itself threw, so the check avoids a second
			// exception inside finally.
			if(cursor!=null){
				cursor.close();
			}
		}
	return memberSubscriptionList;		
	}
	
	/**
	 * Inserts or replaces the given subscriptions in one transaction.
	 * @param studentSubscriptions
	 * @return true when all rows are written
	 */
	public boolean addMemberSubscriptionDetails(ArrayList<CompositeStudentSubscriptionModel> studentSubscriptions) throws Exception {
		try{
			
			// OR REPLACE makes SQLite delete any existing row that conflicts on a unique or
			// primary key before inserting, so sending a record again overwrites it instead of
			// failing. The 14 placeholders follow the column order, and the bind indexes below
			// must match it.
			final String INSERT = "INSERT OR REPLACE INTO ex_student_subscriptions("
					+ "STUDENT_SUBSCRIPTION_ID "
					+ ",STUDENT_ID "
					+ " ,COURSE_NAME"
					+ " ,COURSE_DESC"
					+ " ,SUBSCRIPTION_FROM "
					+ " ,SUBSCRIPTION_TO"
					+ " ,CLASS_ID"
					+ " ,DIV_ID"
					+ " ,DIV_NAME"
					+ ", STATUS"
					+ " ,CREATED_BY"
					+ " ,CREATED_DATE"
					+ " ,UPDATED_BY"
					+ " ,UPDATED_DATE"
					+ " )"
					+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
			
			// Compiled once and reused for every row; each pass through the loop overwrites the
			// previous bindings before execute.
			SQLiteStatement stmt = database.compileStatement(INSERT);
			
			// Grouping all inserts in one transaction makes the batch all-or-nothing.
			database.beginTransaction();
			try {
			// An empty list runs no inserts, commits an empty transaction and still returns true.
			for (int i = 0; i < studentSubscriptions.size(); i++) {
				CompositeStudentSubscriptionModel compositeStudentSubscriptionModel = studentSubscriptions.get(i);
				// bindLong widens the int ids; a conflict on this id is what triggers the replace.
				stmt.bindLong(1, compositeStudentSubscriptionModel.getStudentSubscriptionId());
				stmt.bindLong(2, compositeStudentSubscriptionModel.getStudentId());
				// bindString throws IllegalArgumentException for a null value, so every string
				// column goes through CommonUtilities.checkNull first.
				stmt.bindString(3, CommonUtilities.checkNull(compositeStudentSubscriptionModel.getCourseName()));
				stmt.bindString(4, CommonUtilities.checkNull(compositeStudentSubscriptionModel.getCourseDesc()));
				stmt.bindString(5, CommonUtilities.checkNull(compositeStudentSubscriptionModel.getSubscriptionFrom()));
				stmt.bindString(6, CommonUtilities.checkNull(compositeStudentSubscriptionModel.getSubscriptionTo()));
				stmt.bindLong(7, compositeStudentSubscriptionModel.getClassId());
				stmt.bindLong(8, compositeStudentSubscriptionModel.getDivId());
				stmt.bindString(9, CommonUtilities.checkNull(compositeStudentSubscriptionModel.getDivName()));
				stmt.bindString(10, CommonUtilities.checkNull(compositeStudentSubscriptionModel.getStatus()));
				stmt.bindLong(11, compositeStudentSubscriptionModel.getCreatedBy());
				stmt.bindString(12, CommonUtilities.checkNull(compositeStudentSubscriptionModel.getCreatedDate()));
				stmt.bindLong(13, compositeStudentSubscriptionModel.getUpdatedBy());
				stmt.bindString(14, CommonUtilities.checkNull(compositeStudentSubscriptionModel.getUpdatedDate()));
				stmt.execute();
			}
			// Reached only after every row executed; if any bind or execute throws, this is
			// skipped and endTransaction in finally rolls back the whole batch.
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
			
			// Failure always throws, so this method never returns false.
			return true;
		}
		
		catch(Exception ex){
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
	}
	
	
	

	
	/**
	 * 
	 * This will return Subscription Details for the subscriptionId
	 * @param subscriptionId
	 * @return
	 * @throws DbException
	 */
	public StudentSubscription  getMemberSubscriptionDetailsByMemberSubscriptionId(int subscriptionId)throws DbException{
		StudentSubscription memberSubscription=null;
		Cursor cursor=null;
		// The object exists before the query runs, so when no row matches, a blank
		// StudentSubscription with default field values is returned instead of null.
		memberSubscription=new StudentSubscription();
		try{
			
			String query="SELECT STUDENT_SUBSCRIPTION_ID, STUDENT_ID,COURSE_NAME, COURSE_DESC, SUBSCRIPTION_FROM, SUBSCRIPTION_TO,CLASS_ID,DIV_ID,DIV_NAME,STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE FROM ex_student_subscriptions where STUDENT_SUBSCRIPTION_ID="+subscriptionId;
			cursor=database.rawQuery(query,null);
			// Each matching row writes into the same object, so if several rows matched, the last
			// one read would be returned.
			for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
						memberSubscription.setMemberSubscriptionId(cursor.getInt(cursor.getColumnIndex("STUDENT_SUBSCRIPTION_ID")));
						memberSubscription.setMemberId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
						memberSubscription.setCourseName(cursor.getString(cursor.getColumnIndex("COURSE_NAME")));
						memberSubscription.setCourseDesc(cursor.getString(cursor.getColumnIndex("COURSE_DESC")));
						memberSubscription.setSubscriptionFrom(cursor.getString(cursor.getColumnIndex("SUBSCRIPTION_FROM")));
						memberSubscription.setSubscriptionTo(cursor.getString(cursor.getColumnIndex("SUBSCRIPTION_TO")));
						memberSubscription.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
						memberSubscription.setDivId(cursor.getInt(cursor.getColumnIndex("DIV_ID")));
						memberSubscription.setDivName(cursor.getString(cursor.getColumnIndex("DIV_NAME")));
						memberSubscription.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
						memberSubscription.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
						memberSubscription.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
						memberSubscription.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
						memberSubscription.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));					
			}
		}
		catch(Exception ex){
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
		finally{
			if(cursor!=null){
				cursor.close();
			}
		}
	return memberSubscription;		
	}
	
	
	/**
	 * 
	 * This method is used to delete Member Subscription Details
	 * @param memberId: if memberId>0 only that member's subscriptions are deleted, otherwise all
	 * @return boolean true when the delete succeeds
	 * @throws Exception if error occurs
	 */
	public boolean deleteStudentSubscriptionDetails(int memberId) throws Exception {
		try {
			// Only a positive id narrows the delete; 5 gives STUDENT_ID=5, while 0 or any negative
			// id takes the else branch.
			if (memberId>0)
				this.database.delete("ex_student_subscriptions", "STUDENT_ID="+memberId, null);
			else this.database.delete("ex_student_subscriptions", "1", null);
			// The count of deleted rows is ignored, so true is returned even when nothing matched.
			return true;
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
	 }

	/**
	 * This will return Tests assigned to the Student that have no attempt yet
	 * @param memberId
	 * @return 
	 * @throws DbException
	 */
	public ArrayList<StudentSubscriptionTestOB>  getNewTestByStudentId(int memberId)throws DbException{
		StudentSubscriptionTestOB memberSubscription=null;
		Cursor cursor=null;
		ArrayList<StudentSubscriptionTestOB> memberSubscriptionList=new ArrayList<StudentSubscriptionTestOB>();
		try{
			// The NOT IN subquery drops any student test that has a row in ex_test_attempts.
			// Subscriptions are joined on STUDENT_ID alone, so each remaining test repeats once
			// per subscription of the student: 2 subscriptions and 3 open tests give 6 rows.
			String queryy="select est.STUDENT_TEST_ID, ess.STUDENT_ID,ess.STUDENT_SUBSCRIPTION_ID,ess.SUBSCRIPTION_FROM,ess.SUBSCRIPTION_TO, ess.COURSE_NAME,et.TEST_ID,et.TEST_NAME,et.TOTAL_POINTS,et.TOTAL_POINTS,est.FROM_DATE,est.TO_DATE ,et.TEST_DURATION from ex_tests et JOIN ex_student_tests est ON est.TEST_ID=et.TEST_ID JOIN ex_student_subscriptions ess ON ess.STUDENT_ID=est.STUDENT_ID where"
+" est.STUDENT_TEST_ID"
+" NOT IN"
+"(select STUDENT_TEST_ID from ex_test_attempts "
+")"
+" AND  ess.STUDENT_ID= "+memberId;
			cursor=database.rawQuery(queryy,null);
			
			// With no open tests the loop body never runs and an empty list is returned.
			for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
						memberSubscription=new StudentSubscriptionTestOB();
						memberSubscription.setStudentTestId(cursor.getInt(cursor.getColumnIndex("STUDENT_TEST_ID")));
						memberSubscription.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
						memberSubscription.setStudentSubscriptionId(cursor.getInt(cursor.getColumnIndex("STUDENT_SUBSCRIPTION_ID")));
						memberSubscription.setTestId(cursor.getInt(cursor.getColumnIndex("TEST_ID")));
						memberSubscription.setCourseName(cursor.getString(cursor.getColumnIndex("COURSE_NAME")));
						memberSubscription.setSubscriptionFrom(cursor.getString(cursor.getColumnIndex("SUBSCRIPTION_FROM")));
						memberSubscription.setSubscriptionTo(cursor.getString(cursor.getColumnIndex("SUBSCRIPTION_TO")));
						memberSubscription.setTestName(cursor.getString(cursor.getColumnIndex("TEST_NAME")));
						// TOTAL_POINTS is read as a double, unlike the int columns around it.
						memberSubscription.setTotalPoints(cursor.getDouble(cursor.getColumnIndex("TOTAL_POINTS")));
						memberSubscription.setTestFromDate(cursor.getString(cursor.getColumnIndex("FROM_DATE")));
						memberSubscription.setTestToDate(cursor.getString(cursor.getColumnIndex("TO_DATE")));
						// TEST_DURATION is read as an int; FROM_DATE and TO_DATE above come from
						// the student test, not from the test itself.
						memberSubscription.setTestDuration(cursor.getInt(cursor.getColumnIndex("TEST_DURATION")));						
					memberSubscriptionList.add(memberSubscription);
			}
		}
		catch(Exception ex){
			Log.i("Test",ex.getMessage());
			throw new DbException(ex.getMessage());
		}
		finally{
			if(cursor!=null){
				cursor.close();
			}
		}
return memberSubscriptionList;		
}	

	/**
	 * 
	 * This will return list of all Member Subscription Details
	 * @return
	 * @throws DbException
	 */
	public ArrayList<StudentSubscription>  getMemberSubscriptionDetails()throws DbException{
		StudentSubscription memberSubscription=null;
		Cursor cursor=null;
		ArrayList<StudentSubscription> memberSubscriptionList=new ArrayList<StudentSubscription>();
		try{
			
			// No WHERE clause, so every subscription row of every student is returned, mapped the
			// same way as the query by student id.
			String query="SELECT STUDENT_SUBSCRIPTION_ID, STUDENT_ID,COURSE_NAME, COURSE_DESC, SUBSCRIPTION_FROM, SUBSCRIPTION_TO,CLASS_ID,DIV_ID,DIV_NAME,STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE FROM ex_student_subscriptions";
			cursor=database.rawQuery(query,null);
			for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
						memberSubscription=new StudentSubscription();
						memberSubscription.setMemberId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
						memberSubscription.setMemberSubscriptionId(cursor.getInt(cursor.getColumnIndex("STUDENT_SUBSCRIPTION_ID")));
						memberSubscription.setCourseName(cursor.getString(cursor.getColumnIndex("COURSE_NAME")));
						memberSubscription.setCourseDesc(cursor.getString(cursor.getColumnIndex("COURSE_DESC")));
						memberSubscription.setSubscriptionFrom(cursor.getString(cursor.getColumnIndex("SUBSCRIPTION_FROM")));
						memberSubscription.setSubscriptionTo(cursor.getString(cursor.getColumnIndex("SUBSCRIPTION_TO")));
						memberSubscription.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
						memberSubscription.setDivId(cursor.getInt(cursor.getColumnIndex("DIV_ID")));
						memberSubscription.setDivName(cursor.getString(cursor.getColumnIndex("DIV_NAME")));
						memberSubscription.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
						memberSubscription.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
						memberSubscription.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
						memberSubscription.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
						memberSubscription.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));		
					memberSubscriptionList.add(memberSubscription);
			}
		}
		catch(Exception ex){
			Log.i("Test",ex.getMessage());
			throw new DbException(ex.getMessage());
		}
		finally{
			if(cursor!=null){
				cursor.close();
			}
		}
	return memberSubscriptionList;		
	}
	   

	
	/**
	 * Rewrites every column but the key of the one row whose STUDENT_SUBSCRIPTION_ID matches the
	 * model's id; it never inserts a missing row.
	 */
	public boolean updateServerStudentSubscriptionDetails(CompositeStudentSubscriptionModel studentSubscriptions)throws DbException {
		try {
			
			ContentValues cv = new ContentValues();
			cv.put("STUDENT_ID"    , studentSubscriptions.getStudentId());
			cv.put("COURSE_NAME " 	    , CommonUtilities.checkNull(studentSubscriptions.getCourseName()));
			cv.put("COURSE_DESC"    , CommonUtilities.checkNull(studentSubscriptions.getCourseDesc()));
			cv.put("SUBSCRIPTION_FROM"     , CommonUtilities.checkNull(studentSubscriptions.getSubscriptionFrom()));
			cv.put("SUBSCRIPTION_TO"  , CommonUtilities.checkNull(studentSubscriptions.getSubscriptionTo()));
			cv.put("CLASS_ID"   , studentSubscriptions.getClassId());
			cv.put("DIV_ID"	 , studentSubscriptions.getDivId());
		    // DIV_NAME is put as it is, without checkNull, so a null name is stored as SQL NULL.
		    cv.put("DIV_NAME"	     , studentSubscriptions.getDivName());
		    cv.put("STATUS" , CommonUtilities.checkNull(studentSubscriptions.getStatus()));
			cv.put("CREATED_BY"	     , studentSubscriptions.getCreatedBy());
			cv.put("CREATED_DATE" , CommonUtilities.checkNull(studentSubscriptions.getCreatedDate()));
			cv.put("UPDATED_BY"	 , studentSubscriptions.getUpdatedBy());
			cv.put("UPDATED_DATE"     , CommonUtilities.checkNull(studentSubscriptions.getUpdatedDate()));
			// The key column is left out of the values and used only in the where clause, so the
			// row's id never changes.
			this.database.update("ex_student_subscriptions", cv, "STUDENT_SUBSCRIPTION_ID="
					                     +studentSubscriptions.getStudentSubscriptionId(),null);
			 
			// The updated row count is ignored, so true is returned even when no row had that id.
			return true;
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
	}
	
	
	
	
	
	/**
	 * Deletes the single row with this subscription id and returns true whether or not such a row
	 * existed; errors come back as DbException.
	 */
	public boolean deleteServerStudentSubscriptionDetails(int subsciptionId)throws DbException {
		try {
			
			this.database.delete("ex_student_subscriptions", "STUDENT_SUBSCRIPTION_ID="+subsciptionId, null);
			
			
			return true;
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
			throw new DbException(ex.getMessage());
		}
	}

	
}
