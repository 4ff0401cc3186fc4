/*
 * Keeps a local SQLite table of student records and converts between its rows and StudentInfoModel
 * objects. Writes go through addStudentInfo and updateStudentInfo, which both set STATUS to
 * "UNSYNC". syncStudentsInfo later flips every row to "SYNCED". The read methods select rows by
 * class and division, by that status, or by STUDENT_ID, and copy each column onto the model by
 * name. All methods share the one SQLiteDatabase handed to the constructor, and each failure
 * inside a method leaves it as a DbException built from the original exception's message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Holds no state besides the database reference. None of its methods opens or closes the
 * connection, and none groups its statements in a transaction, so each insert or update stands on
 * its own.
 */
public class StudentInfoHandler {
	
	/**
	 * Shared by every method and supplied by the caller, who must keep it open while this handler
	 * is used. A null here is not noticed until the first call, where the resulting
	 * NullPointerException is caught and rethrown as DbException.
	 */
	SQLiteDatabase database = null;
	/**
	 * Stores the reference as given, without checking it or opening anything.
	 */
	public StudentInfoHandler(SQLiteDatabase database) {
		this.database = database;
	}
	
	/**
	 * Table and column names used as ContentValues keys, in selection and ORDER BY strings, and in
	 * getColumnIndex lookups. The lookups match these exact strings against the result columns, so
	 * a column renamed in the schema must be renamed here too.
	 */
	class StudentInfoTableAttributes {
		// Table Name
		public static final String TABLE_NAME = "school_student_info";
		/**
		 * Read back by every query method but never put by addStudentInfo or updateStudentInfo.
		 * The update uses it only in its where clause, so the value always comes from the table
		 * itself.
		 */
		public static final String STUDENT_ID = "STUDENT_ID";
		public static final String SCHOOL_ID = "SCHOOL_ID";
		public static final String ACADEMIC_YEAR_ID = "ACADEMIC_YEAR_ID";
		public static final String AADHAR = "AADHAR";
		public static final String CLASS_ID = "CLASS_ID";
		/**
		 * The class, division and board names are stored next to their ids, and both are written
		 * and read. Nothing in this class keeps a name in step with its id.
		 */
		public static final String CLASS_NAME = "CLASS_NAME";
		public static final String GROUP_ID = "GROUP_ID";
		public static final String DIVISION_ID = "DIVISION_ID";
		public static final String DIVISION_NAME = "DIVISION_NAME";
		public static final String BOARD_ID = "BOARD_ID";
		public static final String BOARD_NAME = "BOARD_NAME";
		/**
		 * Stored as text. getAllStudents casts it to INTEGER when sorting, so "2" comes before
		 * "10".
		 */
		public static final String ROLL_NO = "ROLL_NO";
		public static final String GENDER = "GENDER";
		public static final String FIRST_NAME = "FIRST_NAME";
		public static final String LAST_NAME = "LAST_NAME";
		public static final String MIDDLE_NAME = "MIDDLE_NAME";
		public static final String MOTHER_NAME = "MOTHER_NAME";
		public static final String DOB = "DOB";
		public static final String ADDRESS = "ADDRESS";
		public static final String MOBILE_1 = "MOBILE_1";
		public static final String MOBILE_2 = "MOBILE_2";
		public static final String RELIGION = "RELIGION";
		public static final String CASTE = "CASTE";
		public static final String BLOOD_GROUP = "BLOOD_GROUP";
		/**
		 * Sync flag. This class writes only "UNSYNC", on insert and update, and "SYNCED", in
		 * syncStudentsInfo. The unsynced queries match "UNSYNC" exactly, so any other spelling is
		 * never returned by them.
		 */
		public static final String STATUS = "STATUS";
		/**
		 * CREATED_BY and CREATED_TIME are written on insert only. updateStudentInfo leaves them as
		 * they were.
		 */
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_TIME = "CREATED_TIME";
		/**
		 * UPDATED_BY and UPDATED_TIME are written on both insert and update.
		 */
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_TIME = "UPDATED_TIME";
		/**
		 * DEVICE_ID and UNIQUE_ID are taken from the model on both insert and update, so an update
		 * can overwrite them.
		 */
		public static final String DEVICE_ID = "DEVICE_ID";
		public static final String UNIQUE_ID = "UNIQUE_ID";
	}
	
	/**
	 * Inserts one row per model, in list order, with STATUS forced to "UNSYNC" whatever the model
	 * holds. Returns true once at least one row went in, and false for an empty list. The inserts
	 * are not in a transaction: if row 3 of 5 fails, rows 1 and 2 stay in the table and the method
	 * throws DbException. A null list fails on size() and is rethrown the same way.
	 */
	public boolean addStudentInfo(ArrayList<StudentInfoModel> studentInfo) throws Exception {
		// Stays false only when the loop body never runs, that is, for an empty list.
		boolean isStudentInfoAdded = false;
		try {
			for (int i = 0; i < studentInfo.size(); i++){				

				// A fresh ContentValues for each student keeps one row's values from carrying over
				// into the next insert.
				ContentValues values = new ContentValues();
						
				// STUDENT_ID is not put, so each new row gets its id from the table definition.
				// The caller does not learn that id, because the value returned by insert is only
				// compared with -1.
				values.put(StudentInfoTableAttributes.SCHOOL_ID, studentInfo.get(i).getSchoolId());
				values.put(StudentInfoTableAttributes.ROLL_NO, studentInfo.get(i).getRollNo());
				values.put(StudentInfoTableAttributes.GENDER, studentInfo.get(i).getGender());
				values.put(StudentInfoTableAttributes.CLASS_ID, studentInfo.get(i).getClassId());
				values.put(StudentInfoTableAttributes.CLASS_NAME, studentInfo.get(i).getClassName());
				values.put(StudentInfoTableAttributes.GROUP_ID, studentInfo.get(i).getGroupId());
				values.put(StudentInfoTableAttributes.DIVISION_ID, studentInfo.get(i).getDivisionId());
				values.put(StudentInfoTableAttributes.DIVISION_NAME, studentInfo.get(i).getDivisionName());
				values.put(StudentInfoTableAttributes.FIRST_NAME, studentInfo.get(i).getFirstName());
				values.put(StudentInfoTableAttributes.LAST_NAME, studentInfo.get(i).getLastName());
				values.put(StudentInfoTableAttributes.MIDDLE_NAME, studentInfo.get(i).getMiddleName());
				values.put(StudentInfoTableAttributes.MOTHER_NAME, studentInfo.get(i).getMotherName());
				values.put(StudentInfoTableAttributes.DOB, studentInfo.get(i).getDob());
				values.put(StudentInfoTableAttributes.ADDRESS, studentInfo.get(i).getAddress());
				values.put(StudentInfoTableAttributes.MOBILE_1, studentInfo.get(i).getMobile1());
				values.put(StudentInfoTableAttributes.MOBILE_2, studentInfo.get(i).getMobile2());
				values.put(StudentInfoTableAttributes.BOARD_ID, studentInfo.get(i).getBoardId());
				values.put(StudentInfoTableAttributes.BOARD_NAME, studentInfo.get(i).getBoardName());
				values.put(StudentInfoTableAttributes.RELIGION, studentInfo.get(i).getReligion());
				values.put(StudentInfoTableAttributes.CASTE, studentInfo.get(i).getCaste());
				values.put(StudentInfoTableAttributes.BLOOD_GROUP, studentInfo.get(i).getBloodGroup());
				// New rows start unsynced, so getAllUnsyncStudents and
				// getUnsyncedStudentsByClassDiv return them until syncStudentsInfo runs.
				values.put(StudentInfoTableAttributes.STATUS, "UNSYNC");
				values.put(StudentInfoTableAttributes.CREATED_BY, studentInfo.get(i).getCreatedBy());
				values.put(StudentInfoTableAttributes.CREATED_TIME, studentInfo.get(i).getCreatedTime());
				values.put(StudentInfoTableAttributes.UPDATED_BY, studentInfo.get(i).getUpdatedBy());
				values.put(StudentInfoTableAttributes.UPDATED_TIME, studentInfo.get(i).getUpdatedTime());
				values.put(StudentInfoTableAttributes.DEVICE_ID, studentInfo.get(i).getDeviceId());
				values.put(StudentInfoTableAttributes.UNIQUE_ID, studentInfo.get(i).getUniqueId());
				
				// insert signals failure by returning -1 rather than throwing. Turning that into a
				// DbException stops the loop at the first rejected row.
				if (database.insert(StudentInfoTableAttributes.TABLE_NAME, null, values) == -1)
					throw new DbException("Insert failed for " + StudentInfoTableAttributes.TABLE_NAME);
				// Set after each successful insert. Any failure throws instead of returning, so a
				// false result never follows a partial write.
				isStudentInfoAdded = true;
			}
		} catch (Exception e) {
			// Logs the full stack trace, which the rethrow below drops by keeping only the
			// message. The DbException raised for a -1 insert is also caught here and wrapped a
			// second time.
			Log.e("--ERROR--", "ERROR", e);
			// Narrows the declared Exception to a DbException for the caller. The cause object is
			// not passed along.
			throw new DbException(e.getMessage());	
		}
		// True means at least one row was inserted and none failed.
		return isStudentInfoAdded;
	}
	
	// Get All Students
	public ArrayList<StudentInfoModel> getAllStudents() throws DbException {
		// Reads every row of the table, ordered by roll number cast to an integer. Roll numbers
		// "10", "2" and "9" therefore come back as 2, 9, 10, not in the text order "10", "2", "9".
		// A roll number with no leading digits casts to 0 in SQLite and sorts first. An empty
		// table gives an empty list.
		ArrayList<StudentInfoModel> studentInfoList = new ArrayList<StudentInfoModel>();
		Cursor studentInfoCursor = null;
		try {
			studentInfoCursor = database.query(StudentInfoTableAttributes.TABLE_NAME, null, null, null, null, 
				      null, "CAST(" + StudentInfoTableAttributes.ROLL_NO + " AS INTEGER) ASC");
			// The boolean from moveToFirst is ignored. On an empty result the cursor is already
			// after the last row, so the loop below never runs.
			studentInfoCursor.moveToFirst();
			while(!studentInfoCursor.isAfterLast()){
				
				StudentInfoModel studentInfoModel = new StudentInfoModel();
				// Column indexes are looked up by name on every row, so the mapping does not
				// depend on the table's column order. Integer columns are read with getInt, all
				// others with getString.
				studentInfoModel.setStudentId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STUDENT_ID)));
				studentInfoModel.setSchoolId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.SCHOOL_ID)));
				studentInfoModel.setClassId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_ID)));
				studentInfoModel.setClassName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_NAME)));
				studentInfoModel.setGroupId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GROUP_ID)));
				studentInfoModel.setDivisionId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_ID)));
				studentInfoModel.setDivisionName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_NAME)));
				studentInfoModel.setBoardId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_ID)));
				studentInfoModel.setBoardName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_NAME)));
				studentInfoModel.setRollNo(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ROLL_NO)));
				studentInfoModel.setGender(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GENDER)));
				studentInfoModel.setFirstName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.FIRST_NAME)));
				studentInfoModel.setLastName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.LAST_NAME)));
				studentInfoModel.setMiddleName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MIDDLE_NAME)));
				studentInfoModel.setMotherName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOTHER_NAME)));
				studentInfoModel.setDob(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DOB)));
				studentInfoModel.setAddress(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ADDRESS)));
				studentInfoModel.setMobile1(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_1)));
				studentInfoModel.setMobile2(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_2)));
				studentInfoModel.setReligion(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.RELIGION)));
				studentInfoModel.setCaste(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CASTE)));
				studentInfoModel.setBloodGroup(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BLOOD_GROUP)));
				// The STATUS column feeds the model's sync status, so callers can tell "UNSYNC"
				// from "SYNCED" rows.
				studentInfoModel.setSyncStatus(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STATUS)));
				studentInfoModel.setCreatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_BY)));
	            studentInfoModel.setCreatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_TIME)));
	            studentInfoModel.setUpdatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_BY)));
	            studentInfoModel.setUpdatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_TIME)));
	            studentInfoModel.setDeviceId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DEVICE_ID)));
	            studentInfoModel.setUniqueId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UNIQUE_ID)));
				
				// Each row gets its own model object, so entries in the list do not share state.
				studentInfoList.add(studentInfoModel);
				// Advancing must stay the last step; without it the loop would keep reading the
				// first row and never end.
				studentInfoCursor.moveToNext();
			}
		}catch (Exception e) {
			// Only the message survives. Unlike the write methods, no stack trace is logged here.
			throw new DbException(e.getMessage());
		}finally{
			// Runs on success and on failure. The null check covers a query that threw before the
			// cursor was assigned.
			if(studentInfoCursor != null)
				studentInfoCursor.close();
		}
		
		return studentInfoList;
	}
	
	// Get Students by class and division
	public ArrayList<StudentInfoModel> getStudentsByClassDiv(int classId, int divisionId) throws DbException {
		// Returns the students of one class and division, with both ids bound as ? arguments via
		// Integer.toString. Rows are sorted by STATUS descending, and "UNSYNC" is greater than
		// "SYNCED" because 'U' follows 'S', so unsynced students come first. Within one status the
		// query sets no order. No match gives an empty list.
		ArrayList<StudentInfoModel> studentInfoList = new ArrayList<StudentInfoModel>();

		Cursor studentInfoCursor = null;
		try {
			studentInfoCursor = database.query(StudentInfoTableAttributes.TABLE_NAME, null, "" + StudentInfoTableAttributes.CLASS_ID + "=? AND " +
					StudentInfoTableAttributes.DIVISION_ID + "=?", new String[] { Integer.toString(classId), Integer.toString(divisionId) }, null, null,  StudentInfoTableAttributes.STATUS + " DESC");
			// Same empty-result handling as getAllStudents: the loop condition, not moveToFirst,
			// detects an empty cursor.
			studentInfoCursor.moveToFirst();
			while(!studentInfoCursor.isAfterLast()){
				
				StudentInfoModel studentInfoModel = new StudentInfoModel();
				studentInfoModel.setStudentId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STUDENT_ID)));
				studentInfoModel.setSchoolId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.SCHOOL_ID)));
				studentInfoModel.setClassId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_ID)));
				studentInfoModel.setClassName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_NAME)));
				studentInfoModel.setGroupId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GROUP_ID)));
				studentInfoModel.setDivisionId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_ID)));
				studentInfoModel.setDivisionName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_NAME)));
				studentInfoModel.setBoardId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_ID)));
				studentInfoModel.setBoardName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_NAME)));
				studentInfoModel.setRollNo(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ROLL_NO)));
				studentInfoModel.setGender(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GENDER)));
				studentInfoModel.setFirstName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.FIRST_NAME)));
				studentInfoModel.setLastName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.LAST_NAME)));
				studentInfoModel.setMiddleName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MIDDLE_NAME)));
				studentInfoModel.setMotherName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOTHER_NAME)));
				studentInfoModel.setDob(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DOB)));
				studentInfoModel.setAddress(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ADDRESS)));
				studentInfoModel.setMobile1(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_1)));
				studentInfoModel.setMobile2(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_2)));
				studentInfoModel.setReligion(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.RELIGION)));
				studentInfoModel.setCaste(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CASTE)));
				studentInfoModel.setBloodGroup(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BLOOD_GROUP)));
				studentInfoModel.setSyncStatus(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STATUS)));
				studentInfoModel.setCreatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_BY)));
	            studentInfoModel.setCreatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_TIME)));
	            studentInfoModel.setUpdatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_BY)));
	            studentInfoModel.setUpdatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_TIME)));
	            studentInfoModel.setDeviceId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DEVICE_ID)));
	            studentInfoModel.setUniqueId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UNIQUE_ID)));
				
				// Rows are appended in cursor order, so the unsynced-first ordering carries into
				// the list.
				studentInfoList.add(studentInfoModel);
				studentInfoCursor.moveToNext();
			}
		}catch (Exception e) {
			// Exceptions from the query or from any column read end the whole call, and no partial
			// list is returned.
			throw new DbException(e.getMessage());
		}finally{
			if(studentInfoCursor != null)
				studentInfoCursor.close();
		}
		
		return studentInfoList;
	}
	
	// Get UnSynced Students by class and division
		public ArrayList<StudentInfoModel> getUnsyncedStudentsByClassDiv(int classId, int divisionId) throws DbException {
			ArrayList<StudentInfoModel> studentInfoList = new ArrayList<StudentInfoModel>();

			Cursor studentInfoCursor = null;
			try {
				studentInfoCursor = database.query(StudentInfoTableAttributes.TABLE_NAME, null, "" + StudentInfoTableAttributes.CLASS_ID + "=? AND " +
						StudentInfoTableAttributes.DIVISION_ID + "=? AND " +
						StudentInfoTableAttributes.STATUS +"=?", new String[] { Integer.toString(classId), Integer.toString(divisionId), "UNSYNC" }, null, null,  StudentInfoTableAttributes.STATUS + " DESC");
				// An empty class, division or unsynced set leaves the cursor after the last row,
				// giving an empty list.
				studentInfoCursor.moveToFirst();
				while(!studentInfoCursor.isAfterLast()){
					
					StudentInfoModel studentInfoModel = new StudentInfoModel();
					studentInfoModel.setStudentId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STUDENT_ID)));
					studentInfoModel.setSchoolId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.SCHOOL_ID)));
					studentInfoModel.setClassId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_ID)));
					studentInfoModel.setClassName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_NAME)));
					studentInfoModel.setGroupId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GROUP_ID)));
					studentInfoModel.setDivisionId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_ID)));
					studentInfoModel.setDivisionName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_NAME)));
					studentInfoModel.setBoardId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_ID)));
					studentInfoModel.setBoardName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_NAME)));
					studentInfoModel.setRollNo(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ROLL_NO)));
					studentInfoModel.setGender(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GENDER)));
					studentInfoModel.setFirstName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.FIRST_NAME)));
					studentInfoModel.setLastName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.LAST_NAME)));
					studentInfoModel.setMiddleName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MIDDLE_NAME)));
					studentInfoModel.setMotherName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOTHER_NAME)));
					studentInfoModel.setDob(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DOB)));
					studentInfoModel.setAddress(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ADDRESS)));
					studentInfoModel.setMobile1(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_1)));
					studentInfoModel.setMobile2(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_2)));
					studentInfoModel.setReligion(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.RELIGION)));
					studentInfoModel.setCaste(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CASTE)));
					studentInfoModel.setBloodGroup(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BLOOD_GROUP)));
					studentInfoModel.setSyncStatus(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STATUS)));
					studentInfoModel.setCreatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_BY)));
		            studentInfoModel.setCreatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_TIME)));
		            studentInfoModel.setUpdatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_BY)));
		            studentInfoModel.setUpdatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_TIME)));
		            studentInfoModel.setDeviceId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DEVICE_ID)));
		            studentInfoModel.setUniqueId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UNIQUE_ID)));
					
					studentInfoList.add(studentInfoModel);
					studentInfoCursor.moveToNext();
				}
			}catch (Exception e) {
				// Wraps any failure as DbException, with the cursor still closed by the finally
				// block.
				throw new DbException(e.getMessage());
			}finally{
				if(studentInfoCursor != null)
					studentInfoCursor.close();
			}
			
			return studentInfoList;
		}
	
	// Get All Unsync Students 
		public ArrayList<StudentInfoModel> getAllUnsyncStudents() throws DbException {
			ArrayList<StudentInfoModel> studentInfoList = new ArrayList<StudentInfoModel>();

			Cursor studentInfoCursor = null;
			try {
				// The status literal is written into the SQL, and there is no ORDER BY, so rows
				// come back in whatever order SQLite yields.
				String studentsQuery = "SELECT * FROM " + StudentInfoTableAttributes.TABLE_NAME + " where "
						+ StudentInfoTableAttributes.STATUS + "='UNSYNC'";
				// A null selectionArgs is accepted because the statement has no ? placeholders.
				studentInfoCursor= database.rawQuery(studentsQuery, null);
				studentInfoCursor.moveToFirst();
				while(!studentInfoCursor.isAfterLast()){
					
					StudentInfoModel studentInfoModel = new StudentInfoModel();
					studentInfoModel.setStudentId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STUDENT_ID)));
					studentInfoModel.setSchoolId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.SCHOOL_ID)));
					studentInfoModel.setClassId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_ID)));
					studentInfoModel.setClassName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_NAME)));
					studentInfoModel.setGroupId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GROUP_ID)));
					studentInfoModel.setDivisionId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_ID)));
					studentInfoModel.setDivisionName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_NAME)));
					studentInfoModel.setBoardId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_ID)));
					studentInfoModel.setBoardName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_NAME)));
					studentInfoModel.setRollNo(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ROLL_NO)));
					studentInfoModel.setGender(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GENDER)));
					studentInfoModel.setFirstName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.FIRST_NAME)));
					studentInfoModel.setLastName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.LAST_NAME)));
					studentInfoModel.setMiddleName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MIDDLE_NAME)));
					studentInfoModel.setMotherName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOTHER_NAME)));
					studentInfoModel.setDob(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DOB)));
					studentInfoModel.setAddress(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ADDRESS)));
					studentInfoModel.setMobile1(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_1)));
					studentInfoModel.setMobile2(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_2)));
					studentInfoModel.setReligion(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.RELIGION)));
					studentInfoModel.setCaste(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CASTE)));
					studentInfoModel.setBloodGroup(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BLOOD_GROUP)));
					studentInfoModel.setSyncStatus(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STATUS)));
					studentInfoModel.setCreatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_BY)));
		            studentInfoModel.setCreatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_TIME)));
		            studentInfoModel.setUpdatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_BY)));
		            studentInfoModel.setUpdatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_TIME)));
		            studentInfoModel.setDeviceId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DEVICE_ID)));
		            studentInfoModel.setUniqueId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UNIQUE_ID)));
					
					studentInfoList.add(studentInfoModel);
					// Same read loop as the other list queries; an empty result gives an empty
					// list.
					studentInfoCursor.moveToNext();
				}
			}catch (Exception e) {
				// The stack trace is not logged before wrapping.
				throw new DbException(e.getMessage());
			}finally{
				if(studentInfoCursor != null)
					studentInfoCursor.close();
			}
			
			return studentInfoList;
		}
	
	// get student by student id
	public StudentInfoModel getStudentById(int studentId) throws DbException {
		// The model is created before the query and returned only if every column is read. Several
		// matching rows would be read only up to the first.
		StudentInfoModel studentInfoModel = new StudentInfoModel();

		Cursor studentInfoCursor = null;
		try {
			String studentsQuery = "SELECT * FROM " + StudentInfoTableAttributes.TABLE_NAME + " where "
					+ StudentInfoTableAttributes.STUDENT_ID + " = " + studentId;
			studentInfoCursor= database.rawQuery(studentsQuery, null);
			// The result of moveToFirst is ignored. When no row has this id, the cursor has no
			// current row, so the first read below throws and the caller gets a DbException rather
			// than an empty model.
			studentInfoCursor.moveToFirst();
			
			studentInfoModel.setStudentId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STUDENT_ID)));
			studentInfoModel.setSchoolId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.SCHOOL_ID)));
			studentInfoModel.setClassId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_ID)));
			studentInfoModel.setClassName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CLASS_NAME)));
			studentInfoModel.setGroupId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GROUP_ID)));
			studentInfoModel.setDivisionId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_ID)));
			studentInfoModel.setDivisionName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DIVISION_NAME)));
			studentInfoModel.setBoardId(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_ID)));
			studentInfoModel.setBoardName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BOARD_NAME)));
			studentInfoModel.setRollNo(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ROLL_NO)));
			studentInfoModel.setGender(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.GENDER)));
			studentInfoModel.setFirstName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.FIRST_NAME)));
			studentInfoModel.setLastName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.LAST_NAME)));
			studentInfoModel.setMiddleName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MIDDLE_NAME)));
			studentInfoModel.setMotherName(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOTHER_NAME)));
			studentInfoModel.setDob(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DOB)));
			studentInfoModel.setAddress(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.ADDRESS)));
			studentInfoModel.setMobile1(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_1)));
			studentInfoModel.setMobile2(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.MOBILE_2)));
			studentInfoModel.setReligion(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.RELIGION)));
			studentInfoModel.setCaste(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CASTE)));
			studentInfoModel.setBloodGroup(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.BLOOD_GROUP)));
			studentInfoModel.setSyncStatus(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.STATUS)));
			studentInfoModel.setCreatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_BY)));
            studentInfoModel.setCreatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.CREATED_TIME)));
            studentInfoModel.setUpdatedBy(studentInfoCursor.getInt(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_BY)));
            studentInfoModel.setUpdatedTime(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UPDATED_TIME)));
            studentInfoModel.setDeviceId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.DEVICE_ID)));
            studentInfoModel.setUniqueId(studentInfoCursor.getString(studentInfoCursor.getColumnIndex(StudentInfoTableAttributes.UNIQUE_ID)));
			
		}catch (Exception e) {
			// An absent id and a database error both arrive here and cannot be told apart by
			// exception type.
			throw new DbException(e.getMessage());
		}finally{
			if(studentInfoCursor != null)
				studentInfoCursor.close();
		}
		
		// Reached only after a row was found and fully copied.
		return studentInfoModel;
	}
	
	// Mark all student records as synced
	public boolean syncStudentsInfo() throws DbException {
		// Marks every row "SYNCED" with one UPDATE, including rows of every class and division.
		// Returns true whenever the update does not throw, also when the table is empty, because
		// the row count returned by update is not used. A later add or update sets a row back to
		// "UNSYNC".
		boolean isStudentInfoUpd = true;
		try {
				ContentValues values = new ContentValues();
				// Only STATUS is changed, so the UPDATED_BY and UPDATED_TIME values stay as they
				// were.
				values.put(StudentInfoTableAttributes.STATUS, "SYNCED");
				// A null whereClause and whereArgs make the update apply to all rows.
				database.update(StudentInfoTableAttributes.TABLE_NAME, values,
						null, null);
			} catch (Exception e) {
				// Logs the stack trace before the rethrow keeps only the message.
				Log.e("--ERROR--", "ERROR", e);
				throw new DbException(e.getMessage());
			}
		// The flag starts true and is never changed, so it reports only that no exception
		// occurred.
		return isStudentInfoUpd;
	}
	
	/**
	 * Writes each model in the list to the single row whose STUDENT_ID equals studentId; the ids
	 * inside the models are never read. With two models, the row is updated twice and ends with
	 * the second model's values. Returns true for any non-empty list, even when no row has that
	 * id, and false for an empty list.
	 */
	public boolean updateStudentInfo(ArrayList<StudentInfoModel> studentInfo, int studentId) throws Exception {
		boolean isStudentInfoUpdated = false;
		try {
			for (int i = 0; i < studentInfo.size(); i++){				

				// A new ContentValues for each model keeps fields from an earlier model out of the
				// next update.
				ContentValues values = new ContentValues();
						
				// CREATED_BY and CREATED_TIME are not put, so the row keeps its original creation
				// values.
				values.put(StudentInfoTableAttributes.SCHOOL_ID, studentInfo.get(i).getSchoolId());
				values.put(StudentInfoTableAttributes.ROLL_NO, studentInfo.get(i).getRollNo());
				values.put(StudentInfoTableAttributes.GENDER, studentInfo.get(i).getGender());
				values.put(StudentInfoTableAttributes.CLASS_ID, studentInfo.get(i).getClassId());
				values.put(StudentInfoTableAttributes.CLASS_NAME, studentInfo.get(i).getClassName());
				values.put(StudentInfoTableAttributes.GROUP_ID, studentInfo.get(i).getGroupId());
				values.put(StudentInfoTableAttributes.DIVISION_ID, studentInfo.get(i).getDivisionId());
				values.put(StudentInfoTableAttributes.DIVISION_NAME, studentInfo.get(i).getDivisionName());
				values.put(StudentInfoTableAttributes.FIRST_NAME, studentInfo.get(i).getFirstName());
				values.put(StudentInfoTableAttributes.LAST_NAME, studentInfo.get(i).getLastName());
				values.put(StudentInfoTableAttributes.MIDDLE_NAME, studentInfo.get(i).getMiddleName());
				values.put(StudentInfoTableAttributes.MOTHER_NAME, studentInfo.get(i).getMotherName());
				values.put(StudentInfoTableAttributes.DOB, studentInfo.get(i).getDob());
				values.put(StudentInfoTableAttributes.ADDRESS, studentInfo.get(i).getAddress());
				values.put(StudentInfoTableAttributes.MOBILE_1, studentInfo.get(i).getMobile1());
				values.put(StudentInfoTableAttributes.MOBILE_2, studentInfo.get(i).getMobile2());
				values.put(StudentInfoTableAttributes.BOARD_ID, studentInfo.get(i).getBoardId());
				values.put(StudentInfoTableAttributes.BOARD_NAME, studentInfo.get(i).getBoardName());
				values.put(StudentInfoTableAttributes.RELIGION, studentInfo.get(i).getReligion());
				values.put(StudentInfoTableAttributes.CASTE, studentInfo.get(i).getCaste());
				values.put(StudentInfoTableAttributes.BLOOD_GROUP, studentInfo.get(i).getBloodGroup());
				// Any edit makes the row unsynced again, including a row that syncStudentsInfo had
				// already marked "SYNCED".
				values.put(StudentInfoTableAttributes.STATUS, "UNSYNC");
				values.put(StudentInfoTableAttributes.UPDATED_BY, studentInfo.get(i).getUpdatedBy());
				values.put(StudentInfoTableAttributes.UPDATED_TIME, studentInfo.get(i).getUpdatedTime());
				values.put(StudentInfoTableAttributes.DEVICE_ID, studentInfo.get(i).getDeviceId());
				values.put(StudentInfoTableAttributes.UNIQUE_ID, studentInfo.get(i).getUniqueId());
				
				// The id is bound as a String via String.valueOf. An id that matches no row
				// updates nothing and raises no error.
				database.update(StudentInfoTableAttributes.TABLE_NAME, values,
						StudentInfoTableAttributes.STUDENT_ID + "= ?", new String[] { String.valueOf(studentId)});
				// Set once update returns, whatever number of rows it changed.
				isStudentInfoUpdated = true;
			}
		} catch (Exception e) {
			// Logs the stack trace here, because the DbException below carries only the message.
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());	
		}
		// True means every update call completed without throwing, not that a row was found.
		return isStudentInfoUpdated;
	}
}
