/*
 * Reads and writes rows of the ex_parents SQLite table through the one SQLiteDatabase handed to
 * the constructor, which every query and write method shares. Read methods run raw SELECT queries
 * and copy each column by name into Parent beans. Write methods take a CompositeParentModel and
 * either insert-or-replace it through a compiled statement inside a transaction, or update the row
 * with its PARENT_ID through ContentValues. Every catch block logs the exception and rethrows it
 * as a DbException that carries only the message, and every cursor that gets opened is closed in a
 * finally block.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Parent;
import com.welrozo.android.outputbean.CompositeParentModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ParentHandler {
	private static final String TAG = "ParentHandler";
	/**
	 * Shared by every method and set only by the constructor; the caller owns opening and closing
	 * the database, and nothing here closes it.
	 */
	SQLiteDatabase database = null;
	
	public ParentHandler(SQLiteDatabase database) {
		this.database = database;
	}
	
	/**
	 * Returns true when the table holds at least one row of any kind, including a row with
	 * PARENT_ID 0, which getAllParentDetails leaves out; only the count is used, so the column
	 * list has no effect on the result.
	 */
	public boolean checkRecordsInParent() throws DbException {
		Cursor cursor = null; 
		try{
			String query="SELECT PARENT_ID,GROUP_ID,GROUP_CODE,FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE FROM ex_parents";
			cursor = this.database.rawQuery(query, null);
			// The value is computed before the finally block runs, so the cursor is closed only
			// after its count has been read.
			return (cursor.getCount()>0?true:false);
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			// The original exception survives only in the log; callers receive a DbException with
			// its message text and no cause.
			throw new DbException(e.getMessage());
		}finally{
			if(cursor != null)
				cursor.close();
		}
	}
	/**
	 * Builds one Parent per row whose PARENT_ID is not 0, in the order the cursor yields them, and
	 * returns a list that is empty rather than null when nothing matches.
	 */
	public ArrayList<Parent> getAllParentDetails() throws DbException {
		Parent parent=null;
		ArrayList<Parent> parentList= new ArrayList<Parent>();
		Cursor cursor = null; 
		try{
			String query="SELECT PARENT_ID,GROUP_ID,GROUP_CODE, ADDRESS, BLOOD_GROUP, IMAGE_URL, LOCAL_IMAGE_URI, FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE , ABSOLUTE_FLAG FROM ex_parents where PARENT_ID!=0 ";
			cursor = this.database.rawQuery(query, null);
			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// body never runs and the empty list is returned.
			cursor.moveToFirst();
		    while(!cursor.isAfterLast()){
		    	// A fresh Parent for each row keeps the list entries distinct; reusing one object
		    	// would leave every entry pointing at the last row.
		    	parent= new Parent();
		    	// getColumnIndex returns -1 for a name missing from the SELECT list, and the
		    	// getter then throws, which surfaces as DbException; any column renamed in the
		    	// query must be renamed here too.
		    	parent.setParentId(cursor.getInt(cursor.getColumnIndex("PARENT_ID")));
		    	parent.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
		    	parent.setGroupCode(cursor.getString(cursor.getColumnIndex("GROUP_CODE")));
		    	parent.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
		    	parent.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
		    	parent.setMiddleName(cursor.getString(cursor.getColumnIndex("MIDDLE_NAME")));	    	
		    	parent.setEmailId(cursor.getString(cursor.getColumnIndex("EMAIL_ID")));
		    	parent.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
		    	parent.setPhoneNo(cursor.getString(cursor.getColumnIndex("PHONE_NO")));
		    	parent.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
		    	parent.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
		    	parent.setUsername(cursor.getString(cursor.getColumnIndex("USER_NAME")));
		    	parent.setPassword(cursor.getString(cursor.getColumnIndex("PASSWORD")));
		    	parent.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
		    	parent.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
				parent.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
				parent.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
				parent.setLocalImageURI(cursor.getString(cursor.getColumnIndex("LOCAL_IMAGE_URI")));
				parent.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
		    	parent.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
		    	parent.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
		    	parent.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
		    	parent.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
		    	parent.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex("ABSOLUTE_FLAG")));
		    	
		    	parentList.add(parent);
		    	cursor.moveToNext();
		    }
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			throw new DbException(e.getMessage());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		return parentList;
		
	}
	/**
	 * Inserts the parent, or replaces a row that conflicts with it on a uniqueness constraint of
	 * the table, and returns true; on any failure it throws instead, so it never returns false.
	 */
	public boolean addParentDetails(CompositeParentModel parent) throws Exception {
		boolean transactionStarted = false;
		try{
			String sql="INSERT OR REPLACE INTO ex_parents(PARENT_ID,GROUP_ID,GROUP_CODE,FIRST_NAME , MIDDLE_NAME ,LAST_NAME ,EMAIL_ID ,MOBILE_NO , PHONE_NO ,GENDER ,DATE_OF_BIRTH,"+
						"USER_NAME,PASSWORD ,NOTES , STATUS, ADDRESS, BLOOD_GROUP, IMAGE_URL, LOCAL_IMAGE_URI ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE,ABSOLUTE_FLAG )"+
						"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
			// The statement is compiled before the transaction begins, so a compile error leaves
			// no transaction open; the flag is set right after beginTransaction so the finally
			// block ends only a transaction that really started.
			SQLiteStatement stmt = this.database.compileStatement(sql);
			this.database.beginTransaction();
			transactionStarted = true;
			
			// Bind positions are 1-based and follow the column order in the INSERT list, so
			// position 16 is ADDRESS and 24 is ABSOLUTE_FLAG; adding a column means renumbering
			// every binding after it.
			stmt.bindLong(1, parent.getParentId());
			stmt.bindLong(2, parent.getGroupId());
			// bindString throws IllegalArgumentException for a null argument; every string bound
			// here first passes through CommonUtilities.checkNull.
			stmt.bindString(3, CommonUtilities.checkNull(parent.getGroupCode()));
			stmt.bindString(4, CommonUtilities.checkNull(parent.getFirstName()));
			stmt.bindString(5, CommonUtilities.checkNull(parent.getMiddleName()));
			stmt.bindString(6, CommonUtilities.checkNull(parent.getLastName()));
			stmt.bindString(7, CommonUtilities.checkNull(parent.getEmailId()));
			stmt.bindString(8, CommonUtilities.checkNull(parent.getMobileNo()));
			stmt.bindString(9, CommonUtilities.checkNull(parent.getPhoneNo()));
			stmt.bindString(10, CommonUtilities.checkNull(parent.getGender()));
			stmt.bindString(11, CommonUtilities.checkNull(parent.getDateOfBirth()));
			stmt.bindString(12, CommonUtilities.checkNull(parent.getUsername()));
			stmt.bindString(13, CommonUtilities.checkNull(parent.getPassword()));
			stmt.bindString(14, CommonUtilities.checkNull(parent.getNotes()));
			stmt.bindString(15, CommonUtilities.checkNull(parent.getStatus()));
			stmt.bindString(16, CommonUtilities.checkNull(parent.getAddress()));
			stmt.bindString(17, CommonUtilities.checkNull(parent.getBloodGroup()));
			stmt.bindString(18, CommonUtilities.checkNull(parent.getImageUrl()));
			stmt.bindString(19, CommonUtilities.checkNull(parent.getLocalImageURI()));
			// created/updated columns (20-23) are left unbound and stored as NULL
			stmt.bindString(24, CommonUtilities.checkNull(parent.getAbsoluteFlag()));
			stmt.execute();
			// Without this mark, endTransaction in the finally block rolls the insert back instead
			// of committing it.
			this.database.setTransactionSuccessful();
			return true;
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			throw new DbException(e.getMessage());
		
		}finally{
			if(transactionStarted)
				this.database.endTransaction();
		}
			
	}
	/**
	 * Writes every column of the row whose PARENT_ID equals the model's id and returns true; the
	 * count of updated rows is not checked, so true comes back even when no row matched.
	 */
	public boolean updateParentDetails(CompositeParentModel parent) throws Exception {
		try{
			
			ContentValues args = new ContentValues();
			// PARENT_ID is written with the same value used in the WHERE clause, so the row keeps
			// its key.
			args.put("PARENT_ID", parent.getParentId());
			args.put("GROUP_ID",parent.getGroupId());
			// Unlike most columns, GROUP_CODE and ABSOLUTE_FLAG are put without checkNull, and
			// ContentValues stores a null value as SQL NULL.
			args.put("GROUP_CODE",parent.getGroupCode());
			args.put("FIRST_NAME", CommonUtilities.checkNull(parent.getFirstName()));
			args.put("MIDDLE_NAME", CommonUtilities.checkNull(parent.getMiddleName()));
			args.put("LAST_NAME", CommonUtilities.checkNull(parent.getLastName()));
			args.put("EMAIL_ID", CommonUtilities.checkNull(parent.getEmailId()));
			args.put("MOBILE_NO", CommonUtilities.checkNull(parent.getMobileNo()));
			args.put("PHONE_NO", CommonUtilities.checkNull(parent.getPhoneNo()));
			args.put("GENDER", CommonUtilities.checkNull(parent.getGender()));
			args.put("DATE_OF_BIRTH", CommonUtilities.checkNull(parent.getDateOfBirth()));
			args.put("ADDRESS", CommonUtilities.checkNull(parent.getAddress()));
			args.put("BLOOD_GROUP", CommonUtilities.checkNull(parent.getBloodGroup()));
			args.put("IMAGE_URL", CommonUtilities.checkNull(parent.getImageUrl()));
			args.put("LOCAL_IMAGE_URI", CommonUtilities.checkNull(parent.getLocalImageURI()));
			args.put("USER_NAME", CommonUtilities.checkNull(parent.getUsername()));
			args.put("PASSWORD", CommonUtilities.checkNull(parent.getPassword()));
			args.put("NOTES", CommonUtilities.checkNull(parent.getNotes()));
			args.put("STATUS", CommonUtilities.checkNull(parent.getStatus()));
			// The created and updated columns are set here, whereas addParentDetails leaves them
			// unbound, so they only receive values once a row has been updated.
			args.put("CREATED_BY", parent.getCreatedBy());
			args.put("CREATED_DATE", CommonUtilities.checkNull(parent.getCreatedDate()));
			args.put("UPDATED_BY", parent.getUpdatedBy());
			args.put("UPDATED_DATE", CommonUtilities.checkNull(parent.getUpdatedDate()));
			args.put("ABSOLUTE_FLAG", parent.getAbsoluteFlag());
			// update the row of this parent
			database.update("ex_parents", args, "PARENT_ID" + "=" + parent.getParentId(),null);
			
			return true;
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			throw new DbException(e.getMessage());
		
		}
		
		
	}
	/**
	 * Looks up a parent by user name and password across all group codes. Every matching row
	 * overwrites the same Parent, so with several matches the result holds the values of the row
	 * the cursor yields last. With no match, the freshly constructed Parent is returned untouched.
	 */
	public Parent getMemberDetailsByUserNameAndPassword(String userName, String password) throws DbException{
		Parent parent= new Parent();
		Cursor cursor = null; 
		try{
			String query="SELECT PARENT_ID,GROUP_ID,GROUP_CODE, ADDRESS, BLOOD_GROUP, IMAGE_URL, LOCAL_IMAGE_URI,  FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE , ABSOLUTE_FLAG  FROM ex_parents where USER_NAME=? AND PASSWORD=?";
			// String.valueOf on a null String gives the text "null", so a null user name is bound
			// as that literal text and only matches a row storing it, instead of failing in the
			// binding.
			cursor = this.database.rawQuery(query, new String[]{String.valueOf(userName), String.valueOf(password)});
			cursor.moveToFirst();
		    while(!cursor.isAfterLast()){	    	
		    	parent.setParentId(cursor.getInt(cursor.getColumnIndex("PARENT_ID")));
		    	parent.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
		    	parent.setGroupCode(cursor.getString(cursor.getColumnIndex("GROUP_CODE")));
		    	parent.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
		    	parent.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
		    	parent.setEmailId(cursor.getString(cursor.getColumnIndex("EMAIL_ID")));
		    	parent.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
		    	parent.setPhoneNo(cursor.getString(cursor.getColumnIndex("PHONE_NO")));
		    	parent.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
		    	parent.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
		    	parent.setUsername(cursor.getString(cursor.getColumnIndex("USER_NAME")));
		    	parent.setPassword(cursor.getString(cursor.getColumnIndex("PASSWORD")));
		    	parent.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
		    	parent.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
				parent.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
				parent.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
				parent.setLocalImageURI(cursor.getString(cursor.getColumnIndex("LOCAL_IMAGE_URI")));
				parent.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
		    	parent.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
		    	parent.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
		    	parent.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
		    	parent.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
		    	parent.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex("ABSOLUTE_FLAG")));
		    	
		    	cursor.moveToNext();
		    }
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			throw new DbException(e.getMessage());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		return parent;
		
	}
	
	/**
	 * Same lookup as getMemberDetailsByUserNameAndPassword, with GROUP_CODE also required to
	 * match, so the same user name and password in another group is not picked up.
	 */
	public Parent getMemberDetailsByUserNameAndPasswordGroupCode(String userName, String password, String groupCode) throws DbException{
		Parent parent= new Parent();
		Cursor cursor = null; 
		try{
			String query="SELECT PARENT_ID,GROUP_ID,GROUP_CODE, ADDRESS, BLOOD_GROUP, IMAGE_URL, LOCAL_IMAGE_URI,  FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE , ABSOLUTE_FLAG  FROM ex_parents where USER_NAME=? AND PASSWORD=? AND GROUP_CODE=?";
			cursor = this.database.rawQuery(query, new String[]{String.valueOf(userName), String.valueOf(password), String.valueOf(groupCode)});
			cursor.moveToFirst();
		    while(!cursor.isAfterLast()){	    	
		    	parent.setParentId(cursor.getInt(cursor.getColumnIndex("PARENT_ID")));
		    	parent.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
		    	parent.setGroupCode(cursor.getString(cursor.getColumnIndex("GROUP_CODE")));
		    	parent.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
		    	parent.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
		    	parent.setEmailId(cursor.getString(cursor.getColumnIndex("EMAIL_ID")));
		    	parent.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
		    	parent.setPhoneNo(cursor.getString(cursor.getColumnIndex("PHONE_NO")));
		    	parent.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
		    	parent.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
		    	parent.setUsername(cursor.getString(cursor.getColumnIndex("USER_NAME")));
		    	parent.setPassword(cursor.getString(cursor.getColumnIndex("PASSWORD")));
		    	parent.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
		    	parent.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
				parent.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
				parent.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
				parent.setLocalImageURI(cursor.getString(cursor.getColumnIndex("LOCAL_IMAGE_URI")));
				parent.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
		    	parent.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
		    	parent.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
		    	parent.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
		    	parent.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
		    	parent.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex("ABSOLUTE_FLAG")));
		    	
		    	cursor.moveToNext();
		    }
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			throw new DbException(e.getMessage());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		return parent;
		
	}
	
	/**
	 * Reads one parent by id into a single Parent, whose fields each row overwrites in turn. An id
	 * of 0 drops the filter and reads the whole table: if the cursor yields ids 5 then 9, the
	 * result carries id 9. With no matching row, a freshly constructed Parent comes back.
	 */
	public Parent getMemberDetailsByParentId(int parentId) throws DbException{
		Parent parent= new Parent();
		Cursor cursor = null; 
		try{
			String query="";
			if(parentId==0) {
				query="SELECT PARENT_ID,GROUP_ID,GROUP_CODE, FIRST_NAME, ADDRESS, BLOOD_GROUP, IMAGE_URL, LOCAL_IMAGE_URI,  MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE , ABSOLUTE_FLAG FROM ex_parents";
				cursor = this.database.rawQuery(query, null);
			}else {
				// The id is an int concatenated into the text, so the condition is always a plain
				// number comparison such as PARENT_ID=42.
				query="SELECT PARENT_ID,GROUP_ID,GROUP_CODE, FIRST_NAME, ADDRESS, BLOOD_GROUP, IMAGE_URL, LOCAL_IMAGE_URI,  MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE, ABSOLUTE_FLAG FROM ex_parents where PARENT_ID="+parentId;
				cursor = this.database.rawQuery(query, null);
			}
			
			cursor.moveToFirst();
		    while(!cursor.isAfterLast()){
		    	parent.setParentId(cursor.getInt(cursor.getColumnIndex("PARENT_ID")));
		    	parent.setGroupId(cursor.getInt(cursor.getColumnIndex("GROUP_ID")));
		    	parent.setGroupCode(cursor.getString(cursor.getColumnIndex("GROUP_CODE")));
		    	parent.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
		    	parent.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
		    	parent.setMiddleName(cursor.getString(cursor.getColumnIndex("MIDDLE_NAME")));	    	
		    	parent.setEmailId(cursor.getString(cursor.getColumnIndex("EMAIL_ID")));
		    	parent.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
		    	parent.setPhoneNo(cursor.getString(cursor.getColumnIndex("PHONE_NO")));
		    	parent.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
		    	parent.setDateOfBirth(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
		    	parent.setUsername(cursor.getString(cursor.getColumnIndex("USER_NAME")));
		    	parent.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
				parent.setBloodGroup(cursor.getString(cursor.getColumnIndex("BLOOD_GROUP")));
				parent.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
				parent.setLocalImageURI(cursor.getString(cursor.getColumnIndex("LOCAL_IMAGE_URI")));
		    	parent.setPassword(cursor.getString(cursor.getColumnIndex("PASSWORD")));
		    	parent.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
		    	parent.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
		    	parent.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
		    	parent.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
		    	parent.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
		    	parent.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
		    	parent.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex("ABSOLUTE_FLAG")));
		    	
		    	cursor.moveToNext();
		    }
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			throw new DbException(e.getMessage());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		return parent;
		
	}
	
	/**
	 * Returns true when at least one row has this exact user name and password pair; only the
	 * count is read, and null arguments are turned into the text "null" as in
	 * getMemberDetailsByUserNameAndPassword.
	 */
	public boolean checkUserNamePassword(String userName, String password) throws Exception {
		Cursor cursor = null;
		try{
			String query="SELECT FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ID, MOBILE_NO, PHONE_NO, GENDER, DATE_OF_BIRTH, USER_NAME,PASSWORD, NOTES, STATUS, CREATED_BY, CREATED_DATE, UPDATED_BY, UPDATED_DATE,ABSOLUTE_FLAG FROM ex_parents where USER_NAME=? AND PASSWORD=?";
			cursor = this.database.rawQuery(query, new String[]{String.valueOf(userName), String.valueOf(password)});
			return (cursor.getCount()>0?true:false);
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			throw new DbException(e.getMessage());
		}finally{
			if(cursor != null)
				cursor.close();
		}
		
	}
	/**
	 * Removes every row of ex_parents, including a row with PARENT_ID 0, and returns true or
	 * throws; the number of deleted rows is not used.
	 */
	public boolean deleteParentDetails() throws Exception {
		try{
			// The WHERE clause "1" is true for each row in SQLite, so the delete matches the whole
			// table.
			String where = "1";
			database.delete("ex_parents", where,null);
			
			return true;
		}catch(Exception e){
			Log.e("Error","Error occurred",e);
			throw new DbException(e.getMessage());
		
		}
		
	}

	
}
