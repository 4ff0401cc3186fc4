/*
 * Stores and reads teacher smiley rows in the ex_communication_smiley table of an SQLite database
 * passed in at construction. Rows are written either as a batch under one transaction or one at a
 * time through an upsert keyed on the resource and activity pair. Reads turn rows into
 * TeacherSmiley objects: all rows, rows whose SYNC_STATUS is UNSYNC, or one pair. Sync code marks
 * matching rows SYNC and deletes rows by TEACHER_SMILEY_ID or by pair. All methods share the one
 * database handle, and all but deleteResourceFromServerDetails turn any failure into a DbException
 * carrying only the message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.communication.TeacherSmiley;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CommunicationSmileyHandler {
	
	private static final String TAG = "CommunicationSmileyHandler";
	
	/**
	 * Package-private handle set once by the constructor; this class never opens or closes it, so
	 * its lifetime belongs to the caller.
	 */
	SQLiteDatabase database = null;
	private static final String COMMUNICATION_SMILEY_TABLE_NAME = "ex_communication_smiley";
	
	private static final String TEACHER_SMILEY_ID = "TEACHER_SMILEY_ID";
	private static final String SCHOOL_ID = "SCHOOL_ID";
	private static final String RESOURCE_ID = "RESOURCE_ID";
	private static final String PARENT_ID = "PARENT_ID";
	private static final String ACTIVITY_ID = "ACTIVITY_ID";
	private static final String ACTIVITY_TYPE = "ACTIVITY_TYPE";
	private static final String SMILEY_COUNT = "SMILEY_COUNT";
	private static final String UNIQUE_ID = "UNIQUE_ID";
	private static final String DEVICE_ID = "DEVICE_ID";
	private static final String NOTE = "NOTE";
	private static final String STATUS = "STATUS";
	private static final String SMILEY_DATE = "SMILEY_DATE";
	private static final String SYNC_STATUS = "SYNC_STATUS";
	
	public CommunicationSmileyHandler(SQLiteDatabase database) {
		this.database = database;
	}
	
	/**
	 * INSERT / REPLACE the smileys details in the database.
	 * @param teacherSmileys
	 * 
	 * @return boolean
	 *  
	 * @throws DbException
	 */
	public boolean addSmileysDetails(List<TeacherSmiley> teacherSmileys) throws Exception {
		try {
			// One compiled statement is reused for every row; indexes 2 to 13 are rebound on each
			// pass, so no value carries over from one row to the next.
			SQLiteStatement insert_SMILEY_Statement = database.compileStatement("INSERT OR REPLACE INTO "+ COMMUNICATION_SMILEY_TABLE_NAME + "("+TEACHER_SMILEY_ID+" , "+SCHOOL_ID+" , "+RESOURCE_ID+" , "+PARENT_ID+" , "+ACTIVITY_ID+" , "+ACTIVITY_TYPE+" , "+SMILEY_COUNT+" , "+UNIQUE_ID+" , "+DEVICE_ID+" , "+NOTE+" , "+STATUS+" , "+SMILEY_DATE+" , "+SYNC_STATUS+" )VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);");
			// The whole list goes into one transaction, so the rows commit together; an empty list
			// commits nothing and still returns true.
			database.beginTransaction();
			try {
			for (int i = 0; i < teacherSmileys.size(); i++) {
			   	TeacherSmiley teacherSmiley = new TeacherSmiley();
			   	teacherSmiley = teacherSmileys.get(i);
			   	
			   	// TEACHER_SMILEY_ID (index 1) is left unbound
			   	insert_SMILEY_Statement.bindLong(2, teacherSmiley.getSchoolId());
			   	insert_SMILEY_Statement.bindLong(3, teacherSmiley.getResourceId());
			   	insert_SMILEY_Statement.bindLong(4, teacherSmiley.getParentId());
			   	insert_SMILEY_Statement.bindLong(5, teacherSmiley.getActivityId());
			   	// bindString does not accept null, so each string field goes through
			   	// CommonUtilities.checkNull before it is bound.
			   	insert_SMILEY_Statement.bindString(6, CommonUtilities.checkNull(teacherSmiley.getActivityType()));
			   	insert_SMILEY_Statement.bindLong(7, teacherSmiley.getSmileyCount());
			   	insert_SMILEY_Statement.bindString(8, CommonUtilities.checkNull(teacherSmiley.getUniqueId()));
			   	insert_SMILEY_Statement.bindString(9, CommonUtilities.checkNull(teacherSmiley.getDeviceId()));
			   	insert_SMILEY_Statement.bindString(10, CommonUtilities.checkNull(teacherSmiley.getNote()));
			   	insert_SMILEY_Statement.bindString(11, CommonUtilities.checkNull(teacherSmiley.getStatus()));
			   	insert_SMILEY_Statement.bindString(12, CommonUtilities.checkNull(teacherSmiley.getSmileyDate()));
			   	insert_SMILEY_Statement.bindString(13, CommonUtilities.checkNull(teacherSmiley.getSyncStatus()));
			   	insert_SMILEY_Statement.execute();
			}
			// The transaction is marked successful only when every row executed; on an exception
			// it is ended without commit and the error surfaces as DbException with the original
			// message only.
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
			// Reached only after the commit; any failure throws instead, so this method never
			// returns false.
			return true;
		} catch(Exception e) {
			throw new DbException(e.getMessage());
		}
	}
	
	/**
	 * INSERT / REPLACE the smiley in the database.
	 * @param teacherSmiley
	 * 
	 * @return boolean
	 *  
	 * @throws DbException
	 */
	public boolean addSmileyDetails(TeacherSmiley teacherSmiley) throws Exception {
		try {
			// The first value is a subquery that looks up the TEACHER_SMILEY_ID already stored for
			// the same RESOURCE_ID and ACTIVITY_ID, so an existing row for that pair is written
			// back with its id; when no row matches, the subquery yields NULL. The statement has
			// 14 placeholders: two for the subquery and twelve for SCHOOL_ID through SYNC_STATUS.
			SQLiteStatement insert_SMILEY_Statement = database.compileStatement("INSERT OR REPLACE INTO "+ COMMUNICATION_SMILEY_TABLE_NAME + "("+TEACHER_SMILEY_ID+", "+SCHOOL_ID+", "+RESOURCE_ID+", "+PARENT_ID+", "+ACTIVITY_ID+", "+ACTIVITY_TYPE+", "+SMILEY_COUNT+", "+UNIQUE_ID+", "+DEVICE_ID+", "+NOTE+", "+STATUS+", "+SMILEY_DATE+", "+SYNC_STATUS+") VALUES ((SELECT "+TEACHER_SMILEY_ID +" from ex_communication_smiley where "+RESOURCE_ID+" = ? AND "+ACTIVITY_ID+" = ?),?,?,?,?,?,?,?,?,?,?,?,?);");
			database.beginTransaction();
			
			try {
			// Indexes 1 and 2 feed the subquery, and the column values start at 3, one index later
			// than in the batch insert. The resource id is therefore bound twice (at 1 and 4), and
			// so is the activity id (at 2 and 6).
			insert_SMILEY_Statement.bindLong(1, teacherSmiley.getResourceId());
			insert_SMILEY_Statement.bindLong(2, teacherSmiley.getActivityId());
			insert_SMILEY_Statement.bindLong(3, teacherSmiley.getSchoolId());
			insert_SMILEY_Statement.bindLong(4, teacherSmiley.getResourceId());
		   	insert_SMILEY_Statement.bindLong(5, teacherSmiley.getParentId());
		   	insert_SMILEY_Statement.bindLong(6, teacherSmiley.getActivityId());
		   	insert_SMILEY_Statement.bindString(7, CommonUtilities.checkNull(teacherSmiley.getActivityType()));
		   	insert_SMILEY_Statement.bindLong(8, teacherSmiley.getSmileyCount());
		   	insert_SMILEY_Statement.bindString(9, CommonUtilities.checkNull(teacherSmiley.getUniqueId()));
		   	insert_SMILEY_Statement.bindString(10, CommonUtilities.checkNull(teacherSmiley.getDeviceId()));
		   	insert_SMILEY_Statement.bindString(11, CommonUtilities.checkNull(teacherSmiley.getNote()));
		   	insert_SMILEY_Statement.bindString(12, CommonUtilities.checkNull(teacherSmiley.getStatus()));
		   	insert_SMILEY_Statement.bindString(13, CommonUtilities.checkNull(teacherSmiley.getSmileyDate()));
		   	insert_SMILEY_Statement.bindString(14, CommonUtilities.checkNull(teacherSmiley.getSyncStatus()));
		   	insert_SMILEY_Statement.execute();
			// As in the batch insert, the transaction is only marked successful on the success path.
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
			return true;
		} catch(Exception e) {
			throw new DbException(e.getMessage());
		}
	}
	
	/**
	 * DELETE the Resources Details in the database.
	 * @param resourcesList
	 * 
	 * @return boolean
	 *  
	 * @throws DbException
	 */
	public boolean deleteResourcesOnSync(ArrayList<TeacherSmiley> resourcesList) throws DbException {
		// flag is overwritten on each pass, so the result reports only whether the last item's
		// delete removed a row; an empty list returns false.
		boolean flag = false;
		for(int i = 0; i < resourcesList.size(); i++) {
			try {
				// Each item is deleted by its own TEACHER_SMILEY_ID, with the int passed as a
				// string argument.
				flag = database.delete(COMMUNICATION_SMILEY_TABLE_NAME, TEACHER_SMILEY_ID + "=?", new String[] { Integer.toString(resourcesList.get(i).getTeacherSmileyId()) }) > 0;
			} catch(Exception e) {
				Log.e(TAG, "========================== "+TAG+" ==========================\n" + e.getMessage());
				// There is no transaction, so a failure stops the loop and deletes already done
				// stay applied.
				throw new DbException(e.getMessage());
			}
		}
		return flag;
	}
	
	/**
     * Fetch all the smileys details from the database.
     * 
     * @return ArrayList<TeacherSmiley>
     * @throws DbException
     */
	public ArrayList<TeacherSmiley> getAllSmileysList() throws DbException {
		Cursor cursor = null;
		ArrayList<TeacherSmiley> teacherSmileyList =  new ArrayList<TeacherSmiley>();
		try {
			// The explicit column list matches the getColumnIndex lookups below.
			String selectQuery = "SELECT "+TEACHER_SMILEY_ID+" , "+SCHOOL_ID+" , "+RESOURCE_ID+" , "+PARENT_ID+" , "+ACTIVITY_ID+" , "+ACTIVITY_TYPE+" , "+SMILEY_COUNT+" , "+UNIQUE_ID+" , "+DEVICE_ID+" , "+NOTE+" , "+STATUS+" , "+SMILEY_DATE+" , "+SYNC_STATUS+" from "+ COMMUNICATION_SMILEY_TABLE_NAME +" ";
			cursor = database.rawQuery(selectQuery, null);

			// On an empty result isAfterLast is already true, so the loop is skipped and an empty
			// list is returned, not null.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TeacherSmiley teacherSmiley = new TeacherSmiley();
				
				teacherSmiley.setTeacherSmileyId(cursor.getInt(cursor.getColumnIndex(TEACHER_SMILEY_ID)));
				teacherSmiley.setSchoolId(cursor.getInt(cursor.getColumnIndex(SCHOOL_ID)));
				teacherSmiley.setResourceId(cursor.getInt(cursor.getColumnIndex(RESOURCE_ID)));
				teacherSmiley.setParentId(cursor.getInt(cursor.getColumnIndex(PARENT_ID)));
				teacherSmiley.setActivityId(cursor.getInt(cursor.getColumnIndex(ACTIVITY_ID)));
				teacherSmiley.setActivityType(cursor.getString(cursor.getColumnIndex(ACTIVITY_TYPE)));
				teacherSmiley.setSmileyCount(cursor.getInt(cursor.getColumnIndex(SMILEY_COUNT)));
				teacherSmiley.setUniqueId(cursor.getString(cursor.getColumnIndex(UNIQUE_ID)));
				teacherSmiley.setDeviceId(cursor.getString(cursor.getColumnIndex(DEVICE_ID)));
				teacherSmiley.setNote(cursor.getString(cursor.getColumnIndex(NOTE)));
				teacherSmiley.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
				teacherSmiley.setSmileyDate(cursor.getString(cursor.getColumnIndex(SMILEY_DATE)));
				teacherSmiley.setSyncStatus(cursor.getString(cursor.getColumnIndex(SYNC_STATUS)));
				
				teacherSmileyList.add(teacherSmiley);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// The cursor is closed on both the success path and the exception path.
			if (cursor != null) 
				cursor.close();
		}
		return teacherSmileyList;
	}
	
	/**
     * Fetch all the unsynced smileys details from the database.
     * 
     * @return ArrayList<TeacherSmiley>
     * @throws DbException
     */
	public ArrayList<TeacherSmiley> getAllUnSyncSmileysList() throws DbException {
		Cursor cursor = null;
		ArrayList<TeacherSmiley> teacherSmileyList =  new ArrayList<TeacherSmiley>();
		try {
			// A null column list selects every column, and only rows whose SYNC_STATUS is exactly
			// UNSYNC match; this is the set that updateSmileySyncStatus later flips to SYNC.
			cursor = database.query(COMMUNICATION_SMILEY_TABLE_NAME, null, SYNC_STATUS+"=?", new String[]{"UNSYNC"}, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TeacherSmiley teacherSmiley = new TeacherSmiley();
				
				teacherSmiley.setTeacherSmileyId(cursor.getInt(cursor.getColumnIndex(TEACHER_SMILEY_ID)));
				teacherSmiley.setSchoolId(cursor.getInt(cursor.getColumnIndex(SCHOOL_ID)));
				teacherSmiley.setResourceId(cursor.getInt(cursor.getColumnIndex(RESOURCE_ID)));
				teacherSmiley.setParentId(cursor.getInt(cursor.getColumnIndex(PARENT_ID)));
				teacherSmiley.setActivityId(cursor.getInt(cursor.getColumnIndex(ACTIVITY_ID)));
				teacherSmiley.setActivityType(cursor.getString(cursor.getColumnIndex(ACTIVITY_TYPE)));
				teacherSmiley.setSmileyCount(cursor.getInt(cursor.getColumnIndex(SMILEY_COUNT)));
				teacherSmiley.setUniqueId(cursor.getString(cursor.getColumnIndex(UNIQUE_ID)));
				teacherSmiley.setDeviceId(cursor.getString(cursor.getColumnIndex(DEVICE_ID)));
				teacherSmiley.setNote(cursor.getString(cursor.getColumnIndex(NOTE)));
				teacherSmiley.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
				teacherSmiley.setSmileyDate(cursor.getString(cursor.getColumnIndex(SMILEY_DATE)));
				teacherSmiley.setSyncStatus(cursor.getString(cursor.getColumnIndex(SYNC_STATUS)));
				
				teacherSmileyList.add(teacherSmiley);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) 
				cursor.close();
		}
		return teacherSmileyList;
	}
	
	public boolean deleteResourceFromServerDetails(int resourceId, int activityId){
	    // The two ints are joined straight into the where clause, so no selection arguments are
	    // passed.
	    String  whereClause = RESOURCE_ID + "=" + resourceId + " AND "+ACTIVITY_ID+" = " + activityId;
	    // Exceptions from delete are not caught here and reach the caller as they are, not as
	    // DbException. The method returns true when at least one row was removed.
	    int rows = database.delete(COMMUNICATION_SMILEY_TABLE_NAME,  whereClause, null );
	    if(rows > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Each item gets its own update and there is no transaction. The result is true if any item
	 * matched at least one row. For example, with three items where only the second matches, the
	 * result is true; an empty list gives false.
	 */
	public boolean updateSmileySyncStatus(List<TeacherSmiley> list) throws DbException {
		boolean rows = false;
		try {
			for(int j=0;j<list.size();j++){
				// A new ContentValues is built on each pass, holding only SYNC_STATUS, so no other
				// column changes.
				ContentValues values = new ContentValues();
				values.put(SYNC_STATUS, "SYNC");
				// Every row with the item's resource and activity pair is updated, not just one.
				long row = database.update(COMMUNICATION_SMILEY_TABLE_NAME, values,RESOURCE_ID + "=? AND "+ACTIVITY_ID+"=?",new String[] {Integer.toString(list.get(j).getResourceId()),Integer.toString(list.get(j).getActivityId())});
				if(row > 0)
					rows = true;
			}
			
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			// Updates made before the failing item stay applied.
			throw new DbException(e.getMessage());
		}
		return rows;
	}
	
	/**
	 * update the smileys details in the database.
	 * @param resourceId
	 * @param activityId
	 * 
	 * @return boolean
	 *  
	 * @throws DbException
	 */
	public boolean updateSmileySyncStatus(int resourceId, int activityId) throws DbException {
		// Same update as the list version, for a single pair; returns true when at least one row
		// changed.
		boolean rows = false;
		try {
			ContentValues values = new ContentValues();
			values.put(SYNC_STATUS, "SYNC");
			long row = database.update(COMMUNICATION_SMILEY_TABLE_NAME, values, RESOURCE_ID + "=? AND "+ACTIVITY_ID+"=?",new String[] {Integer.toString(resourceId), Integer.toString(activityId)});
			if(row > 0)
				rows = true;
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}
		return rows;
	}
	
	/**
     * Fetch the smiley details from the database.
     * 
     * @return TeacherSmiley
     * @throws DbException
     */
	public TeacherSmiley getSmileyDetailsById(int resourceId, int activityId) throws DbException {
		Cursor cursor = null;
		// Stays null when no row matches, so callers must check for null.
		TeacherSmiley teacherSmiley = null;
		try {
			cursor = database.query(COMMUNICATION_SMILEY_TABLE_NAME, null, RESOURCE_ID+"=? AND "+ACTIVITY_ID+"=?",new String[] {Integer.toString(resourceId), Integer.toString(activityId)}, null, null, null);
			
			// If several rows share the pair, only the first row the cursor returns is read.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				teacherSmiley = new TeacherSmiley();
				teacherSmiley.setTeacherSmileyId(cursor.getInt(cursor.getColumnIndex(TEACHER_SMILEY_ID)));
				teacherSmiley.setSchoolId(cursor.getInt(cursor.getColumnIndex(SCHOOL_ID)));
				teacherSmiley.setResourceId(cursor.getInt(cursor.getColumnIndex(RESOURCE_ID)));
				teacherSmiley.setParentId(cursor.getInt(cursor.getColumnIndex(PARENT_ID)));
				teacherSmiley.setActivityId(cursor.getInt(cursor.getColumnIndex(ACTIVITY_ID)));
				teacherSmiley.setActivityType(cursor.getString(cursor.getColumnIndex(ACTIVITY_TYPE)));
				teacherSmiley.setSmileyCount(cursor.getInt(cursor.getColumnIndex(SMILEY_COUNT)));
				teacherSmiley.setUniqueId(cursor.getString(cursor.getColumnIndex(UNIQUE_ID)));
				teacherSmiley.setDeviceId(cursor.getString(cursor.getColumnIndex(DEVICE_ID)));
				teacherSmiley.setNote(cursor.getString(cursor.getColumnIndex(NOTE)));
				teacherSmiley.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
				teacherSmiley.setSmileyDate(cursor.getString(cursor.getColumnIndex(SMILEY_DATE)));
				teacherSmiley.setSyncStatus(cursor.getString(cursor.getColumnIndex(SYNC_STATUS)));
			}
			return teacherSmiley;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) 
				cursor.close();
		}
	}
	
	/**
	 * Existence check for a resource and activity pair; it fetches every column but uses only the
	 * row count.
	 */
	public boolean getSmileyAvailableById(int resourceId, int activityId) throws DbException {
		Cursor cursor = null;
		try {
			cursor = database.query(COMMUNICATION_SMILEY_TABLE_NAME, null, RESOURCE_ID + "=? AND "+ACTIVITY_ID+"=?",new String[] { Integer.toString(resourceId), Integer.toString(activityId) }, null, null, null);
			int count=cursor.getCount();
			return count > 0 ?true: false;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) 
				cursor.close();
		}
	}
}
