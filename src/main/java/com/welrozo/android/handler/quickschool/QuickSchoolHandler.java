/*
 * Stores and reads school classes, their divisions and their subjects in SQLite, across two
 * families of tables. The first family is app_classes, app_divisions and app_class_subject, which
 * this code inserts, updates and deletes. The second is classes, divisions and class_subject,
 * which this code only reads and matches on CLASS_ID. Reads that use both families list the
 * read-only rows first and the app rows after them, mapped into the same MyClass, MyDivision and
 * MyClassSubject objects. Name checks search both families, getAllQuickSchoolDataForServer nests
 * divisions and subjects under their classes for upload, and every method shares the one database
 * handle from the constructor.
 */
package com.welrozo.android.handler.quickschool;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.quickschool.MyClass;
import com.welrozo.android.model.quickschool.MyClassSubject;
import com.welrozo.android.model.quickschool.MyDivision;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class QuickSchoolHandler {

	/**
	 * Log tag for the failures written out below. Failing inserts, updates and deletes are logged
	 * before being rethrown, and an unreadable IS_EDITED value is logged during the server export.
	 */
	private final String TAG = "QuickSchoolHandler";
	/**
	 * The handle that every method queries. It is set only by the constructor. Nothing in this
	 * class opens it, closes it or starts a transaction on it, so its lifetime stays with the code
	 * that built the handler.
	 */
	SQLiteDatabase database = null;

	//	 *	Classes
	public class MyClassColumns {
		/**
		 * Table and column names for app_classes, where APP_CLASS_ID is the key used by
		 * getNewClassById, updateClass and deleteMyClass. The constants are private to the nested
		 * class but the outer class can still read them. isClassAlreadyPresent and the server
		 * export spell the table name as the literal "app_classes", so renaming the table means
		 * changing those strings too.
		 */
		private static final String TABLE_NAME = "app_classes";
		private static final String APP_CLASS_ID = "APP_CLASS_ID";
		private static final String CLASS_ID = "CLASS_ID";
		private static final String ORGANIZATION_ID = "ORGANIZATION_ID";
		private static final String BOARD_ID = "BOARD_ID";
		private static final String APP_BOARD_ID = "APP_BOARD_ID";
		private static final String APP_CLASS_NAME = "APP_CLASS_NAME";
		private static final String NOTES = "NOTES";
		private static final String STATUS = "STATUS";
		private static final String SYNC_STATUS = "SYNC_STATUS";
		private static final String CREATED_BY = "CREATED_BY";
		private static final String CREATED_DATE = "CREATED_DATE";
		private static final String UPDATED_BY = "UPDATED_BY";
		private static final String UPDATED_DATE = "UPDATED_DATE";
	}

	public class MyDivColumns {
		/**
		 * Names for app_divisions. A row ties to its class in one of two ways: by APP_CLASS_ID for
		 * classes made in the app, or by CLASS_ID for classes in the classes table. Both links are
		 * queried below. getAllDivisionByClassId and isDivisionAlreadyPresent use the literals
		 * "app_divisions" and "APP_CLASS_ID" in places, and those must stay equal to these
		 * constants.
		 */
		private static final String TABLE_NAME = "app_divisions";
		private static final String APP_DIVISION_ID = "APP_DIVISION_ID";
		private static final String CLASS_ID = "CLASS_ID";
		private static final String APP_CLASS_ID = "APP_CLASS_ID";
		private static final String ORGANIZATION_ID = "ORGANIZATION_ID";
		private static final String APP_DIVISION_NAME = "APP_DIVISION_NAME";
		private static final String ATTENDANCE_TYPE = "ATTENDANCE_TYPE";
		private static final String TEACHER_ID = "TEACHER_ID";
		private static final String NOTES = "NOTES";
		private static final String STATUS = "STATUS";
		private static final String SYNC_STATUS = "SYNC_STATUS";
		private static final String CREATED_BY = "CREATED_BY";
		private static final String CREATED_DATE = "CREATED_DATE";
		private static final String UPDATED_BY = "UPDATED_BY";
		private static final String UPDATED_DATE = "UPDATED_DATE";
	}

	public class MyClassSubjectsColumns {
		/**
		 * Names for app_class_subject, where APP_CLASS_SUBJECT_ID is the key used by
		 * updateClassSubject and deleteMyClassSubject. Like divisions, a subject reaches its class
		 * through APP_CLASS_ID or CLASS_ID. isClassSubjectAlreadyPresent spells the table name as
		 * a literal.
		 */
		private static final String TABLE_NAME = "app_class_subject";
		private static final String APP_CLASS_SUBJECT_ID= "APP_CLASS_SUBJECT_ID";
		private static final String APP_CLASS_ID= "APP_CLASS_ID";
		private static final String CLASS_ID = "CLASS_ID";
		private static final String SUBJECT_TYPE = "SUBJECT_TYPE";
		private static final String SHOW_GRADE = "SHOW_GRADE";
		private static final String ACCEPT_GRADE="ACCEPT_GRADE";
		private static final String APP_SUBJECT_NAME="APP_SUBJECT_NAME";
		private static final String SUBJECT_MARKS="SUBJECT_MARKS";
		private static final String SUBJECT_GROUP_ID="SUBJECT_GROUP_ID";
		private static final String SUBJECT_GROUP_ORDER="SUBJECT_GROUP_ORDER";
		private static final String SUBJECT_ORDER="SUBJECT_ORDER";
		private static final String NOTES = "NOTES";
		private static final String STATUS = "STATUS";
		private static final String SYNC_STATUS = "SYNC_STATUS";
		private static final String IS_TEACHERS_SUBJECT = "IS_TEACHERS_SUBJECT";
		private static final String CREATED_BY = "CREATED_BY";
		private static final String CREATED_DATE = "CREATED_DATE";
		private static final String UPDATED_BY = "UPDATED_BY";
		private static final String UPDATED_DATE = "UPDATED_DATE";
	}




	/**
	 * Keeps the given handle as it is. No query runs until one of the methods below is called.
	 */
	public QuickSchoolHandler(SQLiteDatabase database){
		this.database=database;
	}

	//	*	Class Information operations
	public long addClass(MyClass mClass) throws Exception {
		// The values cover every column except APP_CLASS_ID, so the table supplies that key.
		// insert returns the new row id, or -1 when SQLite rejects the row without throwing, and
		// that number reaches the caller unchanged.
		try{
			ContentValues cv = new ContentValues();
			cv.put(MyClassColumns.CLASS_ID,mClass.getClassId());
			cv.put(MyClassColumns.ORGANIZATION_ID,mClass.getOrganizationId());
			cv.put(MyClassColumns.BOARD_ID,mClass.getBoardId());
			cv.put(MyClassColumns.APP_BOARD_ID,mClass.getAppBoardId());
			cv.put(MyClassColumns.APP_CLASS_NAME, mClass.getAppClassName());
			cv.put(MyClassColumns.NOTES, mClass.getNotes());
			cv.put(MyClassColumns.STATUS, mClass.getStatus());
			cv.put(MyClassColumns.SYNC_STATUS, mClass.getSyncStatus());
			cv.put(MyClassColumns.CREATED_BY, mClass.getCreatedBy());
			cv.put(MyClassColumns.CREATED_DATE, mClass.getCreatedDate());
			cv.put(MyClassColumns.UPDATED_BY, mClass.getUpdatedBy());
			cv.put(MyClassColumns.UPDATED_DATE, mClass.getUpdatedDate());
			return database.insert(MyClassColumns.TABLE_NAME, null, cv);
		}catch (Exception e){
			// Only the message is passed into the DbException, so callers see the text but not the
			// type of the original exception.
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Lists only the app_classes rows of one organization, sorted by APP_CLASS_NAME. Rows in the
	 * classes table are not read here, unlike in getAllClassesByOrgId.
	 */
	public ArrayList<MyClass> getNewClassListByOrgId(int org_id ) throws DbException{
		ArrayList<MyClass> classList = new ArrayList<MyClass>();
		Cursor cursor = null;
		MyClass mClass;
		try{
			// org_id is bound as a string argument, so 7 becomes "7" in ORGANIZATION_ID=?. A
			// passed null for the column list selects every column, which the getColumnIndex calls
			// below rely on.
			cursor = database.query(MyClassColumns.TABLE_NAME, null, MyClassColumns.ORGANIZATION_ID +"=?", new String[]{""+org_id}, null, null, MyClassColumns.APP_CLASS_NAME);
			// On an empty cursor, moveToFirst leaves the position past the end, so isAfterLast is
			// true at once and the loop never runs. With no matching organization the method
			// therefore returns an empty list, not null, and the same holds for every list read
			// below.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mClass = new MyClass();
				mClass.setAppClassId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.APP_CLASS_ID)));
				mClass.setClassId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.CLASS_ID)));
				mClass.setOrganizationId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.ORGANIZATION_ID)));
				mClass.setAppBoardId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.APP_BOARD_ID)));
				mClass.setBoardId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.BOARD_ID)));
				mClass.setAppClassName(cursor.getString(cursor.getColumnIndex(MyClassColumns.APP_CLASS_NAME)));
				mClass.setNotes(cursor.getString(cursor.getColumnIndex(MyClassColumns.NOTES)));
				mClass.setStatus(cursor.getString(cursor.getColumnIndex(MyClassColumns.STATUS)));
				mClass.setSyncStatus(cursor.getString(cursor.getColumnIndex(MyClassColumns.SYNC_STATUS)));
				mClass.setCreatedDate(cursor.getString(cursor.getColumnIndex(MyClassColumns.CREATED_DATE)));
				mClass.setCreatedBy(cursor.getInt(cursor.getColumnIndex(MyClassColumns.CREATED_BY)));
				mClass.setUpdatedDate(cursor.getString(cursor.getColumnIndex(MyClassColumns.UPDATED_DATE)));
				mClass.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(MyClassColumns.UPDATED_BY)));
				classList.add(mClass);
				// moveToNext is the only thing that advances the loop toward isAfterLast; leaving
				// it out would repeat the first row forever.
				cursor.moveToNext();
			}
			return classList;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			// Runs on the normal return and on the throw alike. cursor stays null only when the
			// query call itself failed.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Returns null, not an exception, when no app_classes row has this APP_CLASS_ID. The query has
	 * no ORDER BY, so if several rows matched, only whichever SQLite returns first would be
	 * mapped.
	 */
	public MyClass getNewClassById(int appClassId ) throws DbException{
		MyClass mClass = null;
		Cursor cursor = null;
		try{
			cursor = database.query(MyClassColumns.TABLE_NAME, null, MyClassColumns.APP_CLASS_ID +"=?", new String[]{""+appClassId}, null, null, null);
			// Checking getCount first means moveToFirst and the reads only happen when at least
			// one row exists.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				mClass = new MyClass();
				mClass.setAppClassId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.APP_CLASS_ID)));
				mClass.setClassId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.CLASS_ID)));
				mClass.setOrganizationId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.ORGANIZATION_ID)));
				mClass.setAppBoardId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.APP_BOARD_ID)));
				mClass.setBoardId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.BOARD_ID)));
				mClass.setAppClassName(cursor.getString(cursor.getColumnIndex(MyClassColumns.APP_CLASS_NAME)));
				mClass.setNotes(cursor.getString(cursor.getColumnIndex(MyClassColumns.NOTES)));
				mClass.setStatus(cursor.getString(cursor.getColumnIndex(MyClassColumns.STATUS)));
				mClass.setSyncStatus(cursor.getString(cursor.getColumnIndex(MyClassColumns.SYNC_STATUS)));
				mClass.setCreatedDate(cursor.getString(cursor.getColumnIndex(MyClassColumns.CREATED_DATE)));
				mClass.setCreatedBy(cursor.getInt(cursor.getColumnIndex(MyClassColumns.CREATED_BY)));
				mClass.setUpdatedDate(cursor.getString(cursor.getColumnIndex(MyClassColumns.UPDATED_DATE)));
				mClass.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(MyClassColumns.UPDATED_BY)));
			}
			return mClass;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}


	/**
	 * Merges one organization's classes rows with its app_classes rows into a single list, in two
	 * separate query passes that reuse the one cursor variable.
	 */
	public ArrayList<MyClass> getAllClassesByOrgId(int org_id) throws DbException{
		ArrayList<MyClass> classList = new ArrayList<MyClass>();
		Cursor cursor=null;
		MyClass mc;
		try{
			// The first pass uses raw SQL on classes. Those rows name their column CLASS_NAME,
			// which is copied into appClassName, and they carry IS_EDITED. APP_CLASS_ID,
			// APP_BOARD_ID, SYNC_STATUS and the created fields are never set for them, so they
			// keep the MyClass defaults.
			cursor = database.rawQuery("SELECT * FROM classes where ORGANIZATION_ID = ? ORDER BY CLASS_NAME", new String[] { org_id+"" });
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mc = new MyClass();
				mc.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				mc.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				mc.setBoardId(cursor.getInt(cursor.getColumnIndex("BOARD_ID")));
				mc.setAppClassName(cursor.getString(cursor.getColumnIndex("CLASS_NAME")));
				mc.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
				mc.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				mc.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				mc.setIsEdited(cursor.getString(cursor.getColumnIndex("IS_EDITED")));
				classList.add(mc);
				cursor.moveToNext();
			}
		}catch (Exception e) {
			throw new DbException(e.getMessage());
		}finally {
			// Closes the first cursor before the variable is reused. Because the catch above
			// rethrows, a failure in the first pass means the second query never runs.
			if(cursor!=null){
				cursor.close();
			}
		}
		// The app_classes rows are appended after the classes rows, so the result is two sorted
		// runs rather than one. For example, a classes row "B" and an app class "A" come back as
		// [B, A].
		try{
			cursor = database.query(MyClassColumns.TABLE_NAME, null, MyClassColumns.ORGANIZATION_ID +"=?", new String[]{""+org_id}, null, null, MyClassColumns.APP_CLASS_NAME);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mc = new MyClass();
				mc.setAppClassId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.APP_CLASS_ID)));
				mc.setClassId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.CLASS_ID)));
				mc.setOrganizationId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.ORGANIZATION_ID)));
				mc.setAppBoardId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.APP_BOARD_ID)));
				mc.setBoardId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.BOARD_ID)));
				mc.setAppClassName(cursor.getString(cursor.getColumnIndex(MyClassColumns.APP_CLASS_NAME)));
				mc.setNotes(cursor.getString(cursor.getColumnIndex(MyClassColumns.NOTES)));
				mc.setStatus(cursor.getString(cursor.getColumnIndex(MyClassColumns.STATUS)));
				mc.setSyncStatus(cursor.getString(cursor.getColumnIndex(MyClassColumns.SYNC_STATUS)));
				mc.setCreatedDate(cursor.getString(cursor.getColumnIndex(MyClassColumns.CREATED_DATE)));
				mc.setCreatedBy(cursor.getInt(cursor.getColumnIndex(MyClassColumns.CREATED_BY)));
				mc.setUpdatedDate(cursor.getString(cursor.getColumnIndex(MyClassColumns.UPDATED_DATE)));
				mc.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(MyClassColumns.UPDATED_BY)));
				classList.add(mc);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return classList;
	}

	/**
	 * The same two-pass merge as getAllClassesByOrgId, filtered on BOARD_ID instead of
	 * ORGANIZATION_ID. It also returns the classes rows first and the app_classes rows after them.
	 */
	public ArrayList<MyClass> getAllClassesByBoardId(int board_id) throws DbException{
		ArrayList<MyClass> classList = new ArrayList<MyClass>();
		Cursor cursor=null;
		MyClass mc;
		try{
			cursor = database.rawQuery("SELECT * FROM classes where BOARD_ID = ? ORDER BY CLASS_NAME", new String[] { board_id+"" });
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mc = new MyClass();
				mc.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				mc.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				mc.setBoardId(cursor.getInt(cursor.getColumnIndex("BOARD_ID")));
				mc.setAppClassName(cursor.getString(cursor.getColumnIndex("CLASS_NAME")));
				mc.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
				mc.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				mc.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				mc.setIsEdited(cursor.getString(cursor.getColumnIndex("IS_EDITED")));
				classList.add(mc);
				cursor.moveToNext();
			}
		}catch (Exception e) {
			throw new DbException(e.getMessage());
		}finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		try{
			// app_classes is matched on BOARD_ID here; APP_BOARD_ID plays no part in this filter.
			cursor = database.query(MyClassColumns.TABLE_NAME, null, MyClassColumns.BOARD_ID +"=?", new String[]{""+board_id}, null, null, MyClassColumns.APP_CLASS_NAME);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mc = new MyClass();
				mc.setAppClassId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.APP_CLASS_ID)));
				mc.setClassId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.CLASS_ID)));
				mc.setOrganizationId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.ORGANIZATION_ID)));
				mc.setAppBoardId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.APP_BOARD_ID)));
				mc.setBoardId(cursor.getInt(cursor.getColumnIndex(MyClassColumns.BOARD_ID)));
				mc.setAppClassName(cursor.getString(cursor.getColumnIndex(MyClassColumns.APP_CLASS_NAME)));
				mc.setNotes(cursor.getString(cursor.getColumnIndex(MyClassColumns.NOTES)));
				mc.setStatus(cursor.getString(cursor.getColumnIndex(MyClassColumns.STATUS)));
				mc.setSyncStatus(cursor.getString(cursor.getColumnIndex(MyClassColumns.SYNC_STATUS)));
				mc.setCreatedDate(cursor.getString(cursor.getColumnIndex(MyClassColumns.CREATED_DATE)));
				mc.setCreatedBy(cursor.getInt(cursor.getColumnIndex(MyClassColumns.CREATED_BY)));
				mc.setUpdatedDate(cursor.getString(cursor.getColumnIndex(MyClassColumns.UPDATED_DATE)));
				mc.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(MyClassColumns.UPDATED_BY)));
				classList.add(mc);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return classList;
	}

	/**
	 * Rewrites the app_classes row whose APP_CLASS_ID equals the object's. CREATED_BY and
	 * CREATED_DATE are left out of the values, so they keep what addClass stored.
	 */
	public boolean updateClass(MyClass mClass) throws Exception {
		try{
			ContentValues cv = new ContentValues();
			cv.put(MyClassColumns.CLASS_ID,mClass.getClassId());
			cv.put(MyClassColumns.ORGANIZATION_ID,mClass.getOrganizationId());
			cv.put(MyClassColumns.BOARD_ID,mClass.getBoardId());
			cv.put(MyClassColumns.APP_BOARD_ID,mClass.getAppBoardId());
			cv.put(MyClassColumns.APP_CLASS_NAME, mClass.getAppClassName());
			cv.put(MyClassColumns.NOTES, mClass.getNotes());
			cv.put(MyClassColumns.STATUS, mClass.getStatus());
			cv.put(MyClassColumns.SYNC_STATUS, mClass.getSyncStatus());
			cv.put(MyClassColumns.UPDATED_BY, mClass.getUpdatedBy());
			cv.put(MyClassColumns.UPDATED_DATE, mClass.getUpdatedDate());
			// The row count from update is dropped. true comes back whenever the statement runs
			// without throwing, including when no row has that APP_CLASS_ID.
			database.update(MyClassColumns.TABLE_NAME,cv,MyClassColumns.APP_CLASS_ID+"=?",new String[]{mClass.getAppClassId()+""});
		}catch (Exception e){
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
		return true;
	}

	/**
	 * Removes only the app_classes row with this APP_CLASS_ID. Divisions and subjects that point
	 * at it in app_divisions or app_class_subject are not touched here; deleteMyDiv and
	 * deleteMyClassSubject remove those one id at a time.
	 */
	public boolean deleteMyClass(int appClassId) throws Exception{
		try{
			database.delete(MyClassColumns.TABLE_NAME,MyClassColumns.APP_CLASS_ID+"=?",new String[]{appClassId+""});
			return true;
		}catch (Exception e){
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
	}
// *******************************************************************************************************************************
	//	*	Divisions operations

	public boolean addDivision(MyDivision mDiv) throws Exception {
		// Inserts every column except APP_DIVISION_ID. Unlike addClass, the row id that insert
		// returns is dropped, and true is returned once the call finishes without throwing.
		try{
			ContentValues cv = new ContentValues();
			cv.put(MyDivColumns.ORGANIZATION_ID,mDiv.getOrganizationId());
			cv.put(MyDivColumns.APP_CLASS_ID,mDiv.getAppClassId());
			cv.put(MyDivColumns.CLASS_ID,mDiv.getClassId());
			cv.put(MyDivColumns.APP_DIVISION_NAME,mDiv.getAppDivisionName());
			cv.put(MyDivColumns.ATTENDANCE_TYPE,mDiv.getAttendanceType());
			cv.put(MyDivColumns.NOTES,mDiv.getNotes());
			cv.put(MyDivColumns.STATUS,mDiv.getStatus());
			cv.put(MyDivColumns.TEACHER_ID,mDiv.getTeacherId());
			cv.put(MyDivColumns.SYNC_STATUS,mDiv.getSyncStatus());
			cv.put(MyDivColumns.CREATED_BY,mDiv.getCreatedBy());
			cv.put(MyDivColumns.CREATED_DATE,mDiv.getCreatedDate());
			cv.put(MyDivColumns.UPDATED_BY,mDiv.getUpdatedBy());
			cv.put(MyDivColumns.UPDATED_DATE,mDiv.getUpdatedDate());
			database.insert(MyDivColumns.TABLE_NAME, null, cv);
			return true;
		}catch (Exception e){
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
	}

	public boolean updateDivision(MyDivision mDiv) throws Exception {
		// Matched on APP_DIVISION_ID. CREATED_BY and CREATED_DATE are left out, so an update never
		// changes who created the division or when.
		try{
			ContentValues cv = new ContentValues();
			cv.put(MyDivColumns.ORGANIZATION_ID,mDiv.getOrganizationId());
			cv.put(MyDivColumns.APP_CLASS_ID,mDiv.getAppClassId());
			cv.put(MyDivColumns.CLASS_ID,mDiv.getClassId());
			cv.put(MyDivColumns.APP_DIVISION_NAME,mDiv.getAppDivisionName());
			cv.put(MyDivColumns.ATTENDANCE_TYPE,mDiv.getAttendanceType());
			cv.put(MyDivColumns.NOTES,mDiv.getNotes());
			cv.put(MyDivColumns.STATUS,mDiv.getStatus());
			cv.put(MyDivColumns.TEACHER_ID,mDiv.getTeacherId());
			cv.put(MyDivColumns.SYNC_STATUS,mDiv.getSyncStatus());
			cv.put(MyDivColumns.UPDATED_BY,mDiv.getUpdatedBy());
			cv.put(MyDivColumns.UPDATED_DATE,mDiv.getUpdatedDate());
			database.update(MyDivColumns.TABLE_NAME,cv,MyDivColumns.APP_DIVISION_ID+"=?",new String[]{""+mDiv.getAppDivisionId()});
			return true;
		}catch (Exception e){
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * classId means the app class id when isNewClass is true, and the CLASS_ID of the classes
	 * family otherwise. The flag picks both the tables that are read and how each row is mapped.
	 */
	public ArrayList<MyDivision> getAllDivisionByClassId(int classId,boolean isNewClass) throws DbException{
		ArrayList<MyDivision> divisionList = new ArrayList<MyDivision>();
		Cursor cursor=null;

		try{
			// A new class reads only app_divisions by APP_CLASS_ID, sorted by name. An existing
			// class reads divisions by CLASS_ID with no ORDER BY.
			if(isNewClass) {
				cursor = database.query("app_divisions", null, "APP_CLASS_ID=?", new String[]{classId + ""}, null, null, "APP_DIVISION_NAME");
			}
			else {
				cursor = database.query("divisions",null, "CLASS_ID =?", new String[]{ classId+""}, null, null, null);
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MyDivision mc = new MyDivision();
				// App rows fill the APP_ ids, the sync status and the created fields. divisions
				// rows fill DIVISION_ID, put DIVISION_NAME into appDivisionName and carry
				// IS_EDITED, leaving the other fields at the MyDivision defaults.
				if(isNewClass) {
					mc.setAppDivisionId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.APP_DIVISION_ID)));
					mc.setAppClassId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.APP_CLASS_ID)));
					mc.setClassId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.CLASS_ID)));
					mc.setOrganizationId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.ORGANIZATION_ID)));
					mc.setAttendanceType(cursor.getString(cursor.getColumnIndex(MyDivColumns.ATTENDANCE_TYPE)));
					mc.setAppDivisionName(cursor.getString(cursor.getColumnIndex(MyDivColumns.APP_DIVISION_NAME)));
					mc.setNotes(cursor.getString(cursor.getColumnIndex(MyDivColumns.NOTES)));
					mc.setStatus(cursor.getString(cursor.getColumnIndex(MyDivColumns.STATUS)));
					mc.setTeacherId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.TEACHER_ID)));
					mc.setSyncStatus(cursor.getString(cursor.getColumnIndex(MyDivColumns.SYNC_STATUS)));
					mc.setCreatedDate(cursor.getString(cursor.getColumnIndex(MyDivColumns.CREATED_DATE)));
					mc.setCreatedBy(cursor.getInt(cursor.getColumnIndex(MyDivColumns.CREATED_BY)));
					mc.setUpdatedDate(cursor.getString(cursor.getColumnIndex(MyDivColumns.UPDATED_DATE)));
					mc.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(MyDivColumns.UPDATED_BY)));
				}
				else{
					mc.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
					mc.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
					mc.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
					mc.setAppDivisionName(cursor.getString(cursor.getColumnIndex("DIVISION_NAME")));
					mc.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
					mc.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
					mc.setAttendanceType(cursor.getString(cursor.getColumnIndex("ATTENDANCE_TYPE")));
					mc.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
					mc.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
					mc.setIsEdited(cursor.getString(cursor.getColumnIndex("IS_EDITED")));
				}
				divisionList.add(mc);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}finally {
			// Closed before the second pass reuses the variable. A failure above rethrows, so the
			// app rows are never added to a half-built list.
			if (cursor != null) {
				cursor.close();
			}
		}
		// An existing class also gets the divisions added locally to it
		if(!isNewClass){
			try{
				// For example, classId 12 gives the divisions rows with CLASS_ID 12 in stored
				// order, followed by the app_divisions rows with CLASS_ID 12 sorted by
				// APP_DIVISION_NAME.
				cursor = database.query(MyDivColumns.TABLE_NAME, null, MyDivColumns.CLASS_ID +"=?", new String[]{""+classId}, null, null, MyDivColumns.APP_DIVISION_NAME);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MyDivision mDiv = new MyDivision();
					mDiv.setAppDivisionId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.APP_DIVISION_ID)));
					mDiv.setAppClassId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.APP_CLASS_ID)));
					mDiv.setClassId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.CLASS_ID)));
					mDiv.setOrganizationId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.ORGANIZATION_ID)));
					mDiv.setAttendanceType(cursor.getString(cursor.getColumnIndex(MyDivColumns.ATTENDANCE_TYPE)));
					mDiv.setAppDivisionName(cursor.getString(cursor.getColumnIndex(MyDivColumns.APP_DIVISION_NAME)));
					mDiv.setNotes(cursor.getString(cursor.getColumnIndex(MyDivColumns.NOTES)));
					mDiv.setStatus(cursor.getString(cursor.getColumnIndex(MyDivColumns.STATUS)));
					mDiv.setSyncStatus(cursor.getString(cursor.getColumnIndex(MyDivColumns.SYNC_STATUS)));
					mDiv.setTeacherId(cursor.getInt(cursor.getColumnIndex(MyDivColumns.TEACHER_ID)));
					mDiv.setCreatedDate(cursor.getString(cursor.getColumnIndex(MyDivColumns.CREATED_DATE)));
					mDiv.setCreatedBy(cursor.getInt(cursor.getColumnIndex(MyDivColumns.CREATED_BY)));
					mDiv.setUpdatedDate(cursor.getString(cursor.getColumnIndex(MyDivColumns.UPDATED_DATE)));
					mDiv.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(MyDivColumns.UPDATED_BY)));
					divisionList.add(mDiv);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return divisionList;
	}


	/**
	 * Deletes by APP_DIVISION_ID from app_divisions only. Rows in divisions cannot be removed
	 * through this method.
	 */
	public boolean deleteMyDiv(int appDivisionId) throws Exception{
		try{
			database.delete(MyDivColumns.TABLE_NAME,MyDivColumns.APP_DIVISION_ID +"=?",new String[]{appDivisionId+""});
			return true;
		}catch (Exception e){
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
	}




	// ****************************************************************************************************************************
	//	*	Class Subject operations
	public boolean addClassSubject(MyClassSubject mSub) throws Exception {
		// Inserts every column except APP_CLASS_SUBJECT_ID. The row id from insert is dropped and
		// true is returned.
		try{
			ContentValues cv = new ContentValues();
			cv.put(MyClassSubjectsColumns.APP_CLASS_ID,mSub.getAppClassId());
			cv.put(MyClassSubjectsColumns.CLASS_ID,mSub.getClassId());
			cv.put(MyClassSubjectsColumns.SUBJECT_TYPE,mSub.getSubjectType());
			cv.put(MyClassSubjectsColumns.SHOW_GRADE,mSub.getShowGrade());
			cv.put(MyClassSubjectsColumns.ACCEPT_GRADE,mSub.getAcceptGrade());
			cv.put(MyClassSubjectsColumns.APP_SUBJECT_NAME,mSub.getAppSubjectName());
			cv.put(MyClassSubjectsColumns.SUBJECT_MARKS,mSub.getSubjectMarks());
			cv.put(MyClassSubjectsColumns.SUBJECT_GROUP_ID,mSub.getSubjectGroupId());
			cv.put(MyClassSubjectsColumns.SUBJECT_GROUP_ORDER,mSub.getSubjectGroupOrder());
			cv.put(MyClassSubjectsColumns.SUBJECT_ORDER,mSub.getSubjectOrder());
			cv.put(MyClassSubjectsColumns.NOTES,mSub.getNotes());
			cv.put(MyClassSubjectsColumns.IS_TEACHERS_SUBJECT,mSub.getIsTeachersSubject());
			cv.put(MyClassSubjectsColumns.STATUS,mSub.getStatus());
			cv.put(MyClassSubjectsColumns.SYNC_STATUS,mSub.getSyncStatus());
			cv.put(MyClassSubjectsColumns.CREATED_BY,mSub.getCreatedBy());
			cv.put(MyClassSubjectsColumns.CREATED_DATE,mSub.getCreatedDate());
			cv.put(MyClassSubjectsColumns.UPDATED_BY,mSub.getUpdatedBy());
			cv.put(MyClassSubjectsColumns.UPDATED_DATE,mSub.getUpdatedDate());
			database.insert(MyClassSubjectsColumns.TABLE_NAME, null, cv);
			return true;
		}catch (Exception e){
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
	}

	public boolean updateClassSubject(MyClassSubject mSub) throws Exception {
		// Matched on APP_CLASS_SUBJECT_ID. CREATED_BY and CREATED_DATE are not written, so they
		// keep their inserted values.
		try{
			ContentValues cv = new ContentValues();
			cv.put(MyClassSubjectsColumns.APP_CLASS_ID,mSub.getAppClassId());
			cv.put(MyClassSubjectsColumns.CLASS_ID,mSub.getClassId());
			cv.put(MyClassSubjectsColumns.SUBJECT_TYPE,mSub.getSubjectType());
			cv.put(MyClassSubjectsColumns.SHOW_GRADE,mSub.getShowGrade());
			cv.put(MyClassSubjectsColumns.ACCEPT_GRADE,mSub.getAcceptGrade());
			cv.put(MyClassSubjectsColumns.APP_SUBJECT_NAME,mSub.getAppSubjectName());
			cv.put(MyClassSubjectsColumns.SUBJECT_MARKS,mSub.getSubjectMarks());
			cv.put(MyClassSubjectsColumns.SUBJECT_GROUP_ID,mSub.getSubjectGroupId());
			cv.put(MyClassSubjectsColumns.SUBJECT_GROUP_ORDER,mSub.getSubjectGroupOrder());
			cv.put(MyClassSubjectsColumns.SUBJECT_ORDER,mSub.getSubjectOrder());
			cv.put(MyClassSubjectsColumns.IS_TEACHERS_SUBJECT,mSub.getIsTeachersSubject());
			cv.put(MyClassSubjectsColumns.NOTES,mSub.getNotes());
			cv.put(MyClassSubjectsColumns.STATUS,mSub.getStatus());
			cv.put(MyClassSubjectsColumns.SYNC_STATUS,mSub.getSyncStatus());
			cv.put(MyClassSubjectsColumns.UPDATED_BY,mSub.getUpdatedBy());
			cv.put(MyClassSubjectsColumns.UPDATED_DATE,mSub.getUpdatedDate());
			database.update(MyClassSubjectsColumns.TABLE_NAME,cv,MyClassSubjectsColumns.APP_CLASS_SUBJECT_ID+"=?",new String[]{""+mSub.getAppClassSubjectId()});
			return true;
		}catch (Exception e){
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
	}


	/**
	 * Despite its name, appClassId is an app class id only when isNewClass is true. Otherwise it
	 * is compared with CLASS_ID in both class_subject and app_class_subject.
	 */
	public ArrayList<MyClassSubject> getAllClassSubjectsByClassId (int appClassId,boolean isNewClass) throws DbException{
		ArrayList<MyClassSubject> subjectList = new ArrayList<MyClassSubject>();
		Cursor cursor=null;

		try {
			if(isNewClass) {
				cursor = database.query(MyClassSubjectsColumns.TABLE_NAME, null, MyClassSubjectsColumns.APP_CLASS_ID + "=?", new String[]{"" + appClassId}, null, null, MyClassSubjectsColumns.APP_SUBJECT_NAME);
			}
			else{
				// class_subject is read with no ORDER BY, so those rows keep whatever order SQLite
				// returns them in.
				cursor = database.query("class_subject", null, "CLASS_ID =?", new String[]{"" + appClassId}, null, null, null);
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MyClassSubject mc = new MyClassSubject();
				if(isNewClass){
					mc.setAppClassSubjectId(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.APP_CLASS_SUBJECT_ID)));
					mc.setAppClassId(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.APP_CLASS_ID)));
					mc.setClassId(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.CLASS_ID)));
					mc.setSubjectType(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_TYPE)));
					mc.setShowGrade(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.SHOW_GRADE)));
					mc.setAcceptGrade(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.ACCEPT_GRADE)));
					mc.setAppSubjectName(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.APP_SUBJECT_NAME)));
					mc.setSubjectMarks(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_MARKS)));
					mc.setSubjectGroupId(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_GROUP_ID)));
					mc.setSubjectGroupOrder(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_GROUP_ORDER)));
					mc.setSubjectOrder(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_ORDER)));
					mc.setIsTeachersSubject(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.IS_TEACHERS_SUBJECT)));
					mc.setNotes(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.NOTES)));
					mc.setStatus(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.STATUS)));
					mc.setSyncStatus(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.SYNC_STATUS)));
					mc.setCreatedDate(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.CREATED_DATE)));
					mc.setCreatedBy(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.CREATED_BY)));
					mc.setUpdatedDate(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.UPDATED_DATE)));
					mc.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.UPDATED_BY)));
				}
				else {
					// A class_subject row supplies only five fields: CLASS_SUBJECT_ID, CLASS_ID,
					// SUBJECT_NAME as appSubjectName, IS_EDITED and UPDATED_BY. Type, grades,
					// marks, group and order stay at the MyClassSubject defaults.
					mc.setClassSubjectId(cursor.getInt(cursor.getColumnIndex("CLASS_SUBJECT_ID")));
					mc.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
					mc.setAppSubjectName(cursor.getString(cursor.getColumnIndex("SUBJECT_NAME")));
					mc.setIsEdited(cursor.getString(cursor.getColumnIndex("IS_EDITED")));
					mc.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				}
				subjectList.add(mc);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		// An existing class also gets the subjects added locally to it
		if(!isNewClass){
			try{
				// For example, 4 with isNewClass false gives the class_subject rows of CLASS_ID 4
				// first, then the app_class_subject rows of CLASS_ID 4 sorted by APP_SUBJECT_NAME.
				cursor = database.query(MyClassSubjectsColumns.TABLE_NAME, null, MyClassSubjectsColumns.CLASS_ID + "=?", new String[]{"" + appClassId}, null, null, MyClassSubjectsColumns.APP_SUBJECT_NAME);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MyClassSubject subject = new MyClassSubject();

					subject.setAppClassSubjectId(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.APP_CLASS_SUBJECT_ID)));
					subject.setAppClassId(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.APP_CLASS_ID)));
					subject.setClassId(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.CLASS_ID)));
					subject.setSubjectType(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_TYPE)));
					subject.setShowGrade(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.SHOW_GRADE)));
					subject.setAcceptGrade(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.ACCEPT_GRADE)));
					subject.setAppSubjectName(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.APP_SUBJECT_NAME)));
					subject.setSubjectMarks(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_MARKS)));
					subject.setSubjectGroupId(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_GROUP_ID)));
					subject.setSubjectGroupOrder(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_GROUP_ORDER)));
					subject.setSubjectOrder(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.SUBJECT_ORDER)));
					subject.setIsTeachersSubject(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.IS_TEACHERS_SUBJECT)));
					subject.setNotes(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.NOTES)));
					subject.setStatus(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.STATUS)));
					subject.setSyncStatus(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.SYNC_STATUS)));
					subject.setCreatedDate(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.CREATED_DATE)));
					subject.setCreatedBy(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.CREATED_BY)));
					subject.setUpdatedDate(cursor.getString(cursor.getColumnIndex(MyClassSubjectsColumns.UPDATED_DATE)));
					subject.setUpdatedBy(cursor.getInt(cursor.getColumnIndex(MyClassSubjectsColumns.UPDATED_BY)));

					subjectList.add(subject);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return subjectList;
	}

	public boolean deleteMyClassSubject(int appClassSubjectId) throws Exception{
		try{
			// Deletes by APP_CLASS_SUBJECT_ID. The true after the try is returned the same way
			// whether or not a row matched.
			database.delete(MyClassSubjectsColumns.TABLE_NAME,MyClassSubjectsColumns.APP_CLASS_SUBJECT_ID+"=?",new String[]{appClassSubjectId+""});
		} catch (Exception e) {
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
		return true;
	}


	/**
	 * Reports whether name is taken by another class on the same board, in classes or in
	 * app_classes. Whichever id is positive picks the branch, and classId is tested first, so
	 * app_class_id is ignored when both are positive. The record's own id is excluded only in its
	 * own table.
	 */
	public boolean isClassAlreadyPresent(int boardId,int classId,int app_class_id, String name) throws Exception {
		Cursor cursor=null;
		try{
			  if (classId > 0) {
				  // For example, editing classes row 5, named "Grade 1" on board 3, first looks
				  // for classes rows on board 3 named "Grade 1" whose CLASS_ID is not 5. If there
				  // are none, any app_classes row on board 3 with that name counts as a clash.
				  cursor = database.query("classes",  null, "BOARD_ID=? AND CLASS_NAME =? AND CLASS_ID <>?", new String[] { Integer.toString(boardId), name,Integer.toString(classId)}, null, null, null);
				  // The first match returns true at once and skips the second table; the finally
				  // block still runs on that return.
				  if(cursor.getCount()>0) { return true; }
				  else {
					  cursor = database.query("app_classes",  null, "BOARD_ID=? AND APP_CLASS_NAME =?", new String[] {boardId+"", name}, null, null, null);
					  if( cursor.getCount()>0) { return true; }
				  }
			  }
			  else if(app_class_id>0){
				  // When editing an app class, app_classes excludes the class itself by
				  // APP_CLASS_ID, and classes is then searched with no exclusion at all.
				  cursor = database.query("app_classes",  null, "BOARD_ID=? AND APP_CLASS_NAME =? AND APP_CLASS_ID <>?", new String[] { Integer.toString(boardId), name,Integer.toString(app_class_id)}, null, null, null);
				  if(cursor.getCount()>0) { return true; }
				  else{
					  cursor = database.query("classes",  null, "BOARD_ID=? AND CLASS_NAME =?", new String[] {boardId+"", name}, null, null, null);
					  if( cursor.getCount()>0) { return true; }
				  }
			  }
			  else {
				  // With neither id positive the class is new, so any row in either table with the
				  // same board and name counts.
				  cursor = database.query("classes",  null, "BOARD_ID=? AND CLASS_NAME =?", new String[] {boardId+"", name}, null, null, null);
				  if( cursor.getCount()>0) { return true; }
				  else {
					  cursor = database.query("app_classes",  null, "BOARD_ID=? AND APP_CLASS_NAME =?", new String[] {boardId+"", name}, null, null, null);
					  if( cursor.getCount()>0) { return true; }
				  }
			  }
		}catch(Exception e){
			throw new DbException(e.getMessage());
		}finally{
			 if(cursor!=null) cursor.close();
		}
		return false;
	}

	/**
	 * Checks whether a division name is already taken within a class, in both division tables. A
	 * positive id leaves that record out of the check in its own table only. With isNewClass set
	 * and app_div_id above zero, app_divisions is matched on APP_CLASS_ID. The other new-class
	 * path also matches app_divisions on APP_CLASS_ID.
	 */
	public boolean isDivisionAlreadyPresent(int classId,boolean isNewClass, int division_id,int app_div_id, String divName) throws Exception {
		Cursor cursor=null;
		try{
			if(isNewClass){
				if (app_div_id > 0) {
					cursor = database.query("app_divisions",  null, "APP_CLASS_ID=? AND APP_DIVISION_NAME=? AND APP_DIVISION_ID <>?", new String[] { Integer.toString(classId), divName,Integer.toString(app_div_id)}, null, null, null);
					if(cursor.getCount()>0) { return true; }
					else {
						// In the new-class branch, divisions is matched on CLASS_ID using the same
						// classId that app_divisions compared with APP_CLASS_ID.
						cursor = database.query("divisions",  null, "CLASS_ID=? AND DIVISION_NAME =?", new String[] {classId+"", divName}, null, null, null);
						if( cursor.getCount()>0) { return true; }
					}
				}
				else {
					cursor = database.query("app_divisions", null, "APP_CLASS_ID=? AND APP_DIVISION_NAME =?", new String[] {Integer.toString(classId), divName}, null, null, null);
					if(cursor.getCount()>0) { return true; }
					else{
						cursor = database.query("divisions",  null, "CLASS_ID=? AND DIVISION_NAME =?", new String[] {classId+"", divName}, null, null, null);
						if( cursor.getCount()>0) { return true; }
					}
				}

			}else {
				// For an existing class, division_id is tested before app_div_id, so a positive
				// division_id takes this branch whatever app_div_id holds.
				if (division_id> 0) {
					cursor = database.query("divisions", null, "CLASS_ID=? AND DIVISION_NAME =? AND DIVISION_ID <>?", new String[] { Integer.toString(classId), divName,Integer.toString(division_id)}, null, null, null);
					if(cursor.getCount()>0) { return true; }
					else{
						// The exclusion here uses app_div_id as passed, even when it is zero. For
						// example, classId 12, division_id 8 and app_div_id 0 ignore divisions row
						// 8, then look for app_divisions rows of class 12 named divName whose
						// APP_DIVISION_ID differs from 0.
						cursor = database.query("app_divisions", null, "CLASS_ID=? AND APP_DIVISION_NAME=? AND APP_DIVISION_ID <>?", new String[] { Integer.toString(classId), divName,Integer.toString(app_div_id)}, null, null, null);
						if(cursor.getCount()>0) { return true; }
					}
				}
				else  if(app_div_id>0){
					// Editing an app division of an existing class: it is excluded from
					// app_divisions by its id, and divisions is searched without exclusion.
					cursor = database.query("app_divisions",  null, "CLASS_ID=? AND APP_DIVISION_NAME=? AND APP_DIVISION_ID <>?", new String[] { Integer.toString(classId), divName,Integer.toString(app_div_id)}, null, null, null);
					if(cursor.getCount()>0) { return true; }
					else{
						cursor = database.query("divisions",  null, "CLASS_ID=? AND DIVISION_NAME =?", new String[] {classId+"", divName}, null, null, null);
						if( cursor.getCount()>0) { return true; }
					}
				}
				else {
					// Neither id is positive, so any row of this CLASS_ID with the same name in
					// either table counts.
					cursor = database.query("divisions",  null, "CLASS_ID=? AND DIVISION_NAME =?", new String[] {classId+"", divName}, null, null, null);
					if( cursor.getCount()>0) { return true; }
					else {
						cursor = database.query("app_divisions",  null, "CLASS_ID=? AND APP_DIVISION_NAME =?", new String[] {classId+"", divName}, null, null, null);
						if( cursor.getCount()>0) { return true; }
					}
				}
			}
		}catch(Exception e){
			throw new DbException(e.getMessage());
		}finally{
			if(cursor!=null) cursor.close();
		}
		return false;
	}
	/**
	 * Checks subject names with the same branch layout as isDivisionAlreadyPresent, over
	 * class_subject (SUBJECT_NAME, CLASS_SUBJECT_ID) and app_class_subject (APP_SUBJECT_NAME,
	 * APP_CLASS_SUBJECT_ID). One difference is that when class_sub_id is positive,
	 * app_class_subject is searched with no id exclusion. For example, classId 4, class_sub_id 0,
	 * app_sub_id 9 and isNewClass false check app_class_subject for CLASS_ID 4 and the name with
	 * an id other than 9, then class_subject for CLASS_ID 4 and the name.
	 */
	public boolean isClassSubjectAlreadyPresent(int classId,boolean isNewClass, int class_sub_id,int app_sub_id, String subName) throws Exception {
		Cursor cursor=null;
		try{
			if(isNewClass){
				if (app_sub_id > 0) {
					// For a new class, classId is matched against APP_CLASS_ID in the app table
					// and against CLASS_ID in class_subject.
					cursor = database.query("app_class_subject",  null, "APP_CLASS_ID=? AND APP_SUBJECT_NAME =? AND APP_CLASS_SUBJECT_ID <>?", new String[] {classId+"", subName,Integer.toString(app_sub_id)}, null, null, null);
					if(cursor.getCount()>0) { return true; }
					else {
						cursor = database.query("class_subject",  null, "CLASS_ID=? AND SUBJECT_NAME =?", new String[] {classId+"", subName}, null, null, null);
						if( cursor.getCount()>0) { return true; }
					}
				}
				else {
					cursor = database.query("app_class_subject",  null, "APP_CLASS_ID=? AND APP_SUBJECT_NAME =?", new String[] {classId+"", subName}, null, null, null);
					if(cursor.getCount()>0) { return true; }
					else{
						cursor = database.query("class_subject",  null, "CLASS_ID=? AND SUBJECT_NAME =?", new String[] {classId+"", subName}, null, null, null);
						if( cursor.getCount()>0) { return true; }
					}
				}

			}else {
				if (class_sub_id> 0) {
					cursor = database.query("class_subject", null, "CLASS_ID=? AND SUBJECT_NAME =? AND CLASS_SUBJECT_ID <>?", new String[] { classId+"", subName,Integer.toString(class_sub_id)}, null, null, null);
					if(cursor.getCount()>0) { return true; }
					else {
						// No APP_CLASS_SUBJECT_ID condition here, so every app subject of this
						// class with the name counts.
						cursor = database.query("app_class_subject", null, "CLASS_ID=? AND APP_SUBJECT_NAME =?", new String[] { classId+"", subName}, null, null, null);
						if(cursor.getCount()>0) { return true; }
					}
				}
				else if(app_sub_id>0){
					cursor = database.query("app_class_subject",  null, "CLASS_ID=? AND APP_SUBJECT_NAME =? AND APP_CLASS_SUBJECT_ID <>?", new String[] {classId+"", subName,Integer.toString(app_sub_id)}, null, null, null);
					if(cursor.getCount()>0) { return true; }
					else {
						cursor = database.query("class_subject",  null, "CLASS_ID=? AND SUBJECT_NAME =?", new String[] {classId+"", subName}, null, null, null);
						if( cursor.getCount()>0) { return true; }
					}
				}
				else {
					cursor = database.query("class_subject",  null, "CLASS_ID=? AND SUBJECT_NAME =?", new String[] {classId+"", subName}, null, null, null);
					if( cursor.getCount()>0) { return true; }
					else {
						cursor = database.query("app_class_subject",  null, "CLASS_ID=? AND APP_SUBJECT_NAME =?", new String[] {classId+"", subName}, null, null, null);
						if( cursor.getCount()>0) { return true; }
					}
				}
			}
		}catch(Exception e){
			throw new DbException(e.getMessage());
		}finally{
			if(cursor!=null) cursor.close();
		}
		return false;
	}




	/**
	 * Builds the upload list in two passes. The first pass adds classes rows that qualify, and the
	 * second adds every app_classes row. Each class gets its divisions and subjects attached, set
	 * to null rather than an empty list when nothing is found. Only classes rows marked "YES" in
	 * IS_EDITED pull rows from divisions and class_subject; app classes draw on the app tables
	 * alone.
	 */
	public ArrayList<MyClass> getAllQuickSchoolDataForServer() throws DbException{
		ArrayList<MyClass> classList = new ArrayList<MyClass>();
		Cursor cursorClass = null,cursorSub=null,cursorDiv=null;
		try {
			cursorClass = database.query("classes", null, null, null, null, null,null);
			cursorClass.moveToFirst();
			ArrayList<MyDivision> divisionList;
			ArrayList<MyClassSubject> subjectList;
			// isClassPresent is overwritten on every classes row. isDivPresent and isSubPresent
			// are only ever set to true, and all three are cleared together once a class is added.
			Boolean isDivPresent = false,isClassPresent = false,isSubPresent=false;
			// Existing classes are sent only when they or their divisions/subjects were changed
			while (!cursorClass.isAfterLast()) {
				MyClass mClass = new MyClass();
				mClass.setClassId(cursorClass.getInt(cursorClass.getColumnIndex("CLASS_ID")));
				mClass.setOrganizationId(cursorClass.getInt(cursorClass.getColumnIndex("ORGANIZATION_ID")));
				mClass.setBoardId(cursorClass.getInt(cursorClass.getColumnIndex("BOARD_ID")));
				mClass.setAppClassName(cursorClass.getString(cursorClass.getColumnIndex("CLASS_NAME")));
				mClass.setNotes(cursorClass.getString(cursorClass.getColumnIndex("NOTES")));
				mClass.setStatus(cursorClass.getString(cursorClass.getColumnIndex("STATUS")));
				mClass.setUpdatedBy(cursorClass.getInt(cursorClass.getColumnIndex("UPDATED_BY")));
				mClass.setIsEdited(cursorClass.getString(cursorClass.getColumnIndex("IS_EDITED")));
				try {
					// IS_EDITED must equal "YES" exactly. Null or any other text leaves the class
					// unmarked, though its divisions or subjects can still get it sent.
					if (cursorClass.getString(cursorClass.getColumnIndex("IS_EDITED")) != null && cursorClass.getString(cursorClass.getColumnIndex("IS_EDITED")).equals("YES")) {
						isClassPresent = true;
					} else { isClassPresent=false;}
				} catch (Exception e) {
					// If reading IS_EDITED throws, the error is logged and isClassPresent keeps
					// the false it holds at the start of every iteration.
					Log.e(TAG, e.getMessage());
				}

				int class_id = cursorClass.getInt(cursorClass.getColumnIndex("CLASS_ID"));
				// Closes the previous class's division cursor before requerying for this class.
				if (cursorDiv != null) { cursorDiv.close(); }
				// app_divisions is matched on the CLASS_ID of the current classes row.
				cursorDiv = database.query(MyDivColumns.TABLE_NAME, null, MyDivColumns.CLASS_ID + "=?", new String[]{class_id + ""}, null, null, null);
				if (cursorDiv.getCount() > 0) {
					divisionList = new ArrayList<MyDivision>();
					cursorDiv.moveToFirst();
					while (!cursorDiv.isAfterLast()) {
						MyDivision division = new MyDivision();
						division.setAppDivisionId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.APP_DIVISION_ID)));
						division.setAppClassId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.APP_CLASS_ID)));
						division.setClassId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.CLASS_ID)));
						division.setOrganizationId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.ORGANIZATION_ID)));
						division.setAttendanceType(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.ATTENDANCE_TYPE)));
						division.setAppDivisionName(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.APP_DIVISION_NAME)));
						division.setNotes(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.NOTES)));
						division.setStatus(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.STATUS)));
						division.setSyncStatus(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.SYNC_STATUS)));
						division.setTeacherId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.TEACHER_ID)));
						division.setCreatedDate(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.CREATED_DATE)));
						division.setCreatedBy(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.CREATED_BY)));
						division.setUpdatedDate(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.UPDATED_DATE)));
						division.setUpdatedBy(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.UPDATED_BY)));
						// classes rows here set no createdBy, so while the getter still reports 0
						// the current division's CREATED_BY is copied. For example, divisions
						// created by 0, 4 and 9, in that order, leave createdBy at 4.
						if(mClass.getCreatedBy()==0){ mClass.setCreatedBy(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.CREATED_BY))); }
						divisionList.add(division);
						cursorDiv.moveToNext();
					}
					isDivPresent = true;
				}
				else{
					// null rather than an empty list, so the edited-division pass below knows it
					// must create the list itself.
					divisionList=null;
				}

				// The cursor from the app_divisions query above is closed before cursorDiv is
				// reassigned.
				cursorDiv.close();
				// Division rows of this class with IS_EDITED "YES" are appended after the app
				// divisions. A new list is made only if the app query found none.
				cursorDiv = database.query("divisions", null, "CLASS_ID =? AND IS_EDITED=?", new String[]{class_id + "", "YES"}, null, null, null);
				if (cursorDiv.getCount() > 0) {
					if(divisionList==null){
						divisionList = new ArrayList<MyDivision>();
					}
					cursorDiv.moveToFirst();
					while (!cursorDiv.isAfterLast()) {
						MyDivision mDiv = new MyDivision();
						mDiv.setDivisionId(cursorDiv.getInt(cursorDiv.getColumnIndex("DIVISION_ID")));
						mDiv.setOrganizationId(cursorDiv.getInt(cursorDiv.getColumnIndex("ORGANIZATION_ID")));
						mDiv.setClassId(cursorDiv.getInt(cursorDiv.getColumnIndex("CLASS_ID")));
						mDiv.setAppDivisionName(cursorDiv.getString(cursorDiv.getColumnIndex("DIVISION_NAME")));
						mDiv.setNotes(cursorDiv.getString(cursorDiv.getColumnIndex("NOTES")));
						mDiv.setStatus(cursorDiv.getString(cursorDiv.getColumnIndex("STATUS")));
						mDiv.setAttendanceType(cursorDiv.getString(cursorDiv.getColumnIndex("ATTENDANCE_TYPE")));
						mDiv.setTeacherId(cursorDiv.getInt(cursorDiv.getColumnIndex("TEACHER_ID")));
						mDiv.setUpdatedBy(cursorDiv.getInt(cursorDiv.getColumnIndex("UPDATED_BY")));
						mDiv.setIsEdited(cursorDiv.getString(cursorDiv.getColumnIndex("IS_EDITED")));
						divisionList.add(mDiv);
						cursorDiv.moveToNext();
					}
					// Either source of divisions is enough to send the class, even if the class
					// row itself is unedited.
					isDivPresent = true;
				}
				if (cursorSub != null) { cursorSub.close(); }
				// app_class_subject is likewise matched on the current CLASS_ID.
				cursorSub = database.query(MyClassSubjectsColumns.TABLE_NAME, null, MyClassSubjectsColumns.CLASS_ID + "=?", new String[]{class_id + ""}, null, null, null);
				if (cursorSub.getCount() > 0) {
					subjectList = new ArrayList<MyClassSubject>();
					cursorSub.moveToFirst();
					while (!cursorSub.isAfterLast()) {
						MyClassSubject subject = new MyClassSubject();

						subject.setAppClassSubjectId(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.APP_CLASS_SUBJECT_ID)));
						subject.setAppClassId(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.APP_CLASS_ID)));
						subject.setClassId(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.CLASS_ID)));
						subject.setSubjectType(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_TYPE)));
						subject.setShowGrade(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.SHOW_GRADE)));
						subject.setAcceptGrade(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.ACCEPT_GRADE)));
						subject.setAppSubjectName(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.APP_SUBJECT_NAME)));
						subject.setSubjectMarks(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_MARKS)));
						subject.setSubjectGroupId(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_GROUP_ID)));
						subject.setSubjectGroupOrder(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_GROUP_ORDER)));
						subject.setSubjectOrder(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_ORDER)));
						subject.setIsTeachersSubject(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.IS_TEACHERS_SUBJECT)));
						subject.setNotes(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.NOTES)));
						subject.setStatus(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.STATUS)));
						subject.setSyncStatus(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.SYNC_STATUS)));
						subject.setCreatedDate(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.CREATED_DATE)));
						subject.setCreatedBy(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.CREATED_BY)));
						subject.setUpdatedDate(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.UPDATED_DATE)));
						subject.setUpdatedBy(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.UPDATED_BY)));
						// A subject's creator fills createdBy only if the divisions left it at 0,
						// so a division's creator wins over a subject's.
						if(mClass.getCreatedBy()==0){ mClass.setCreatedBy(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.CREATED_BY))); }

						subjectList.add(subject);
						cursorSub.moveToNext();
					}
					isSubPresent = true;
				}
				else{
					subjectList= null;
				}

				cursorSub.close();
				// Edited class_subject rows carry only the five fields read below, and they are
				// appended after any app subjects.
				cursorSub = database.query("class_subject", null, "CLASS_ID =? AND IS_EDITED=?", new String[]{class_id + "", "YES"}, null, null, null);
				if (cursorSub.getCount() > 0) {
					if(subjectList == null){ subjectList = new ArrayList<MyClassSubject>(); }
					cursorSub.moveToFirst();
					while (!cursorSub.isAfterLast()) {
						MyClassSubject mycSub = new MyClassSubject();
						mycSub.setClassSubjectId(cursorSub.getInt(cursorSub.getColumnIndex("CLASS_SUBJECT_ID")));
						mycSub.setClassId(cursorSub.getInt(cursorSub.getColumnIndex("CLASS_ID")));
						mycSub.setAppSubjectName(cursorSub.getString(cursorSub.getColumnIndex("SUBJECT_NAME")));
						mycSub.setIsEdited(cursorSub.getString(cursorSub.getColumnIndex("IS_EDITED")));
						mycSub.setUpdatedBy(cursorSub.getInt(cursorSub.getColumnIndex("UPDATED_BY")));
						subjectList.add(mycSub);
						cursorSub.moveToNext();
					}
					isSubPresent = true;
				}

				// For example, a classes row with IS_EDITED "NO", no app divisions and one edited
				// class_subject row is sent with divisions null and a single subject.
				if(isClassPresent || isDivPresent || isSubPresent){
					mClass.setDivisions(divisionList);
					mClass.setSubjects(subjectList);
					classList.add(mClass);
					// Clearing all three flags stops a sent class from marking the next one.
					// Otherwise isDivPresent or isSubPresent would stay true and every later class
					// would be added as well.
					isClassPresent = false; isDivPresent = false;isSubPresent = false;
				}
				cursorClass.moveToNext();
			}

			// Classes created in the app are always sent
			cursorClass.close();
			// Reads app_classes through the literal name, which equals MyClassColumns.TABLE_NAME.
			cursorClass = database.query("app_classes", null, null, null, null, null,null);
			cursorClass.moveToFirst();
			while (!cursorClass.isAfterLast()) {
				MyClass mClass = new MyClass();
				mClass.setAppClassId(cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.APP_CLASS_ID)));
				mClass.setClassId(cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.CLASS_ID)));
				mClass.setOrganizationId(cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.ORGANIZATION_ID)));
				mClass.setAppBoardId(cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.APP_BOARD_ID)));
				mClass.setBoardId(cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.BOARD_ID)));
				mClass.setAppClassName(cursorClass.getString(cursorClass.getColumnIndex(MyClassColumns.APP_CLASS_NAME)));
				mClass.setNotes(cursorClass.getString(cursorClass.getColumnIndex(MyClassColumns.NOTES)));
				mClass.setStatus(cursorClass.getString(cursorClass.getColumnIndex(MyClassColumns.STATUS)));
				mClass.setSyncStatus(cursorClass.getString(cursorClass.getColumnIndex(MyClassColumns.SYNC_STATUS)));
				mClass.setCreatedDate(cursorClass.getString(cursorClass.getColumnIndex(MyClassColumns.CREATED_DATE)));
				// App rows have their own CREATED_BY, so no fallback from divisions or subjects is
				// applied in this pass.
				mClass.setCreatedBy(cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.CREATED_BY)));
				mClass.setUpdatedDate(cursorClass.getString(cursorClass.getColumnIndex(MyClassColumns.UPDATED_DATE)));
				mClass.setUpdatedBy(cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.UPDATED_BY)));
				int class_id = cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.CLASS_ID));
				int app_class_id = cursorClass.getInt(cursorClass.getColumnIndex(MyClassColumns.APP_CLASS_ID));
				if (cursorDiv != null) { cursorDiv.close(); }
				// The link is chosen per row. An app class with CLASS_ID 15 finds app_divisions
				// rows where CLASS_ID is 15, while one with CLASS_ID 0 and APP_CLASS_ID 3 finds
				// rows where APP_CLASS_ID is 3.
				if (class_id > 0) {
					cursorDiv = database.query(MyDivColumns.TABLE_NAME, null, MyDivColumns.CLASS_ID + "=?", new String[]{class_id + ""}, null, null, null);
				}
				else {
					cursorDiv = database.query(MyDivColumns.TABLE_NAME, null, MyDivColumns.APP_CLASS_ID + "=?", new String[]{app_class_id + ""}, null, null, null);
				}
				if (cursorDiv.getCount() > 0) {
					divisionList = new ArrayList<MyDivision>();
					cursorDiv.moveToFirst();
					while (!cursorDiv.isAfterLast()) {
						MyDivision division = new MyDivision();
						division.setAppDivisionId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.APP_DIVISION_ID)));
						division.setAppClassId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.APP_CLASS_ID)));
						division.setClassId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.CLASS_ID)));
						division.setOrganizationId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.ORGANIZATION_ID)));
						division.setAttendanceType(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.ATTENDANCE_TYPE)));
						division.setAppDivisionName(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.APP_DIVISION_NAME)));
						division.setNotes(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.NOTES)));
						division.setStatus(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.STATUS)));
						division.setTeacherId(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.TEACHER_ID)));
						division.setSyncStatus(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.SYNC_STATUS)));
						division.setCreatedDate(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.CREATED_DATE)));
						division.setCreatedBy(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.CREATED_BY)));
						division.setUpdatedDate(cursorDiv.getString(cursorDiv.getColumnIndex(MyDivColumns.UPDATED_DATE)));
						division.setUpdatedBy(cursorDiv.getInt(cursorDiv.getColumnIndex(MyDivColumns.UPDATED_BY)));
						divisionList.add(division);
						cursorDiv.moveToNext();
					}
				}
				else{
					divisionList=null;
				}
				if (cursorSub != null) { cursorSub.close(); }
				// The same CLASS_ID-or-APP_CLASS_ID choice as for divisions picks this class's app
				// subjects.
				if (class_id > 0) {
					cursorSub = database.query(MyClassSubjectsColumns.TABLE_NAME, null, MyClassSubjectsColumns.CLASS_ID + "=?", new String[]{class_id + ""}, null, null, null);
				}
				else {
					cursorSub = database.query(MyClassSubjectsColumns.TABLE_NAME, null, MyClassSubjectsColumns.APP_CLASS_ID + "=?", new String[]{app_class_id + ""}, null, null, null);
				}
				if (cursorSub.getCount() > 0) {
					subjectList = new ArrayList<MyClassSubject>();
					cursorSub.moveToFirst();
					while (!cursorSub.isAfterLast()) {
						MyClassSubject subject = new MyClassSubject();
						subject.setAppClassSubjectId(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.APP_CLASS_SUBJECT_ID)));
						subject.setAppClassId(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.APP_CLASS_ID)));
						subject.setClassId(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.CLASS_ID)));
						subject.setSubjectType(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_TYPE)));
						subject.setShowGrade(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.SHOW_GRADE)));
						subject.setAcceptGrade(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.ACCEPT_GRADE)));
						subject.setAppSubjectName(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.APP_SUBJECT_NAME)));
						subject.setSubjectMarks(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_MARKS)));
						subject.setSubjectGroupId(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_GROUP_ID)));
						subject.setSubjectGroupOrder(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_GROUP_ORDER)));
						subject.setSubjectOrder(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.SUBJECT_ORDER)));
						subject.setIsTeachersSubject(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.IS_TEACHERS_SUBJECT)));
						subject.setNotes(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.NOTES)));
						subject.setStatus(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.STATUS)));
						subject.setSyncStatus(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.SYNC_STATUS)));
						subject.setCreatedDate(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.CREATED_DATE)));
						subject.setCreatedBy(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.CREATED_BY)));
						subject.setUpdatedDate(cursorSub.getString(cursorSub.getColumnIndex(MyClassSubjectsColumns.UPDATED_DATE)));
						subject.setUpdatedBy(cursorSub.getInt(cursorSub.getColumnIndex(MyClassSubjectsColumns.UPDATED_BY)));
						subjectList.add(subject);
						cursorSub.moveToNext();
					}
				}
				else{
					subjectList= null;
				}
				// Added with no edit check, whether or not divisions or subjects were found.
				mClass.setDivisions(divisionList);
				mClass.setSubjects(subjectList);
				classList.add(mClass);
				cursorClass.moveToNext();
			}
		}catch (Exception e){
			throw new DbException(e.getMessage());
		}finally {
			// Only the last cursor held in each variable is closed here. Cursors replaced inside
			// the loops are closed before they are replaced.
			if(cursorClass!=null){ cursorClass.close(); }
			if(cursorDiv!=null){ cursorDiv.close(); }
			if(cursorSub!=null){ cursorSub.close(); }
		}
		// Holds the qualifying classes rows in their table order first, then every app_classes
		// row; empty when neither pass adds anything.
		return classList;
	}

	/**
	 * Empties the three app tables; classes, divisions and class_subject are not touched. Each
	 * delete runs on its own with no transaction here, so if the second one throws, app_classes is
	 * already empty when the DbException reaches the caller.
	 */
	public boolean deleteQuickSchoolData() throws Exception{
		try{
			database.delete(MyClassColumns.TABLE_NAME,null,null);
			database.delete(MyDivColumns.TABLE_NAME,null,null);
			database.delete(MyClassSubjectsColumns.TABLE_NAME,null,null);
			return true;
		}catch (Exception e){
			Log.i(TAG,e.getMessage());
			throw new DbException(e.getMessage());
		}
	}
}
