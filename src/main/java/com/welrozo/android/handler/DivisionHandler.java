/*
 * Reads and writes rows of the divisions table through the SQLiteDatabase handed to the
 * constructor, converting each row to or from a Division object. A bulk load replaces the whole
 * table inside one transaction. The single-row insert, update and delete methods address one row
 * by DIVISION_ID. The query methods walk a cursor, copy the same eight columns into Division
 * objects, and close the cursor in a finally block. Failures in the public methods are rethrown as
 * DbException carrying only the original message text.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Division;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;

public class DivisionHandler {
	/**
	 * Shared by every method. This class never opens or closes the handle, so the caller owns its
	 * lifetime and must keep it open while the handler is used.
	 */
	SQLiteDatabase database = null;

	public DivisionHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Makes the table hold exactly the given list and returns true once the transaction has
	 * finished. An empty list still runs the delete, so the table ends up empty. The list itself
	 * must not be null.
	 */
	public boolean addDivisionDetails(ArrayList<Division> divisionsList) throws Exception{
		try{
			// The statement is compiled once and reused for every row. Each loop pass rebinds all
			// eight parameters, so values from the previous row never leak into the next one.
			SQLiteStatement statment=database.compileStatement("INSERT OR REPLACE INTO "+
					"divisions" +"("+
					"DIVISION_ID"+","+
					"ORGANIZATION_ID"+","+
					"CLASS_ID"+","+
					"DIVISION_NAME"+","+
					"NOTES"+","+
					"STATUS"+","+
					"ATTENDANCE_TYPE"+","+
					"TEACHER_ID"+
					")VALUES (?,?,?,?,?,?,?,?);");

			// The transaction has to begin before the delete, so the wipe and all the inserts
			// commit or roll back as a single unit.
			database.beginTransaction();
			try{
			// The wipe runs inside the transaction, so it is rolled back if a later insert fails.
			deleteAllDivisions();
			for(int i=0;i<divisionsList.size();i++){
				Division division = divisionsList.get(i);
				// The bind indexes 1 to 8 follow the order of the column list in the INSERT text,
				// so adding or reordering a column means renumbering these calls. bindString
				// rejects null, which is why each text field goes through StringUtil.checkNull
				// first.
				statment.bindLong(1,division.getDivisionId());
				statment.bindLong(2,division.getOrganizationId());
				statment.bindLong(3, division.getClassId());
				statment.bindString(4, StringUtil.checkNull(division.getDivisionName()));
				statment.bindString(5, StringUtil.checkNull(division.getNotes()));
				statment.bindString(6, StringUtil.checkNull(division.getStatus()));
				statment.bindString(7, StringUtil.checkNull(division.getAttendanceType()));
				statment.bindLong(8, division.getTeacherId());
				statment.execute();
			}
			// Reached only after every row has executed. endTransaction in the finally block then
			// commits; if an exception skips this line, endTransaction rolls everything back
			// instead.
			database.setTransactionSuccessful();
			}finally{
				database.endTransaction();
			}

			return true;
		}catch(Exception io){
			Log.e("--ERROR--", "ERROR",io);
			throw new DbException(io.getMessage());
		}
	}


	/**
	 * A null where clause deletes every row, and delete returns the number removed, so the
	 * comparison is true for any call that does not throw.
	 */
	private boolean deleteAllDivisions() {		
		return database.delete("divisions", null, null) >= 0;
	}

	/**
	 * Unlike the bulk load, this path does not run text fields through StringUtil.checkNull, so
	 * null strings are stored as SQL NULL. The return value is the new row id, or -1 when SQLite
	 * reports an error such as a constraint conflict.
	 */
	public long addDivisionDetails(Division division) throws DbException {
		try{
			ContentValues initialValues = new ContentValues();
			initialValues.put("DIVISION_ID", division.getDivisionId());
			initialValues.put("ORGANIZATION_ID", division.getOrganizationId());
			initialValues.put("CLASS_ID", division.getClassId());
			initialValues.put("DIVISION_NAME", division.getDivisionName());
			initialValues.put("NOTES", division.getNotes());
			initialValues.put("STATUS", division.getStatus());
			initialValues.put("ATTENDANCE_TYPE", division.getAttendanceType());
			initialValues.put("TEACHER_ID", division.getTeacherId());

			return database.insert("divisions", null, initialValues);

		}catch(Exception io){
			throw new DbException(io.getMessage());
		}
	}

	/**
	 * Changes only the name, teacher, edit flag and updater columns; organization, class, notes,
	 * status and attendance type stay as they were. It returns true even when no row has the given
	 * id, because the affected-row count from update is not checked.
	 */
	public boolean updateDivisionDetails(Division division) throws DbException {
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("DIVISION_NAME", division.getDivisionName());
            initialValues.put("TEACHER_ID", division.getTeacherId());
            initialValues.put("IS_EDITED", division.getIsEdited());
            initialValues.put("UPDATED_BY", division.getUpdatedBy());
            // The id is passed as a string argument; for example, divisionId 12 becomes "12" for
            // the ? placeholder.
            database.update("divisions", initialValues,
                    "DIVISION_ID" + " = ?",
                    new String[]{division.getDivisionId() + ""});

            return true;
        } catch (Exception io) {
            throw new DbException(io.getMessage());
        }
    }

    /**
     * Writes only IS_EDITED. The flag is stored as the given string, and true is returned whether
     * or not a row matched.
     */
    public boolean updateDivisionEditStatus(int divisionId, String isEdit) throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("IS_EDITED", isEdit);

            database.update("divisions", values,
                    "DIVISION_ID" + " = ?",
                    new String[]{divisionId + ""});
            return true;

        } catch (Exception io) {
            throw new DbException(io.getMessage());
        }
    }

    /**
     * Note the parameter order: the teacher id comes first and the division id second. The
     * selected row's TEACHER_ID is overwritten.
     */
    public boolean updateDivisionTeacher(int teacherId, int divisionId) throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("TEACHER_ID", teacherId);

            database.update("divisions", values,
                    "DIVISION_ID" + " = ?",
                    new String[]{divisionId + ""});
            return true;

        } catch (Exception io) {
            throw new DbException(io.getMessage());
        }
    }

	/**
	 * On an empty table, moveToFirst finds no row and isAfterLast is immediately true, so the loop
	 * is skipped and an empty list is returned.
	 */
	public ArrayList<Division> getAllDivisionList() throws DbException {
		ArrayList<Division> divisionList = new ArrayList<>();
		Cursor cursor=null;
		try{
			String query = "SELECT * FROM divisions";
			cursor=database.rawQuery(query, null);
			cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Division divisionObj = new Division();
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                // If a column were missing, getColumnIndex would return -1, the getter would
                // throw, and the catch would wrap the error.
                divisionObj.setDivisionId(cursor.getInt(cursor.
                        getColumnIndex("DIVISION_ID")));
                divisionObj.setOrganizationId(cursor.getInt(cursor.
                        getColumnIndex("ORGANIZATION_ID")));
                divisionObj.setClassId(cursor.getInt(cursor.
                        getColumnIndex("CLASS_ID")));
                divisionObj.setDivisionName(cursor.getString(cursor.
                        getColumnIndex("DIVISION_NAME")));
                divisionObj.setNotes(cursor.getString(cursor.
                        getColumnIndex("NOTES")));
                divisionObj.setStatus(cursor.getString(cursor.
                        getColumnIndex("STATUS")));
                divisionObj.setAttendanceType(cursor.getString(cursor.
                        getColumnIndex("ATTENDANCE_TYPE")));
                divisionObj.setTeacherId(cursor.getInt(cursor.
                        getColumnIndex("TEACHER_ID")));

                divisionList.add(divisionObj);
                cursor.moveToNext();
            }
		}catch(Exception e){
			throw new DbException(e.getMessage());
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return divisionList;
	}

	/**
	 * Same row mapping as getAllDivisionList, limited to rows whose CLASS_ID equals the argument.
	 * The result is empty when the class has no divisions.
	 */
	public ArrayList<Division> getDivisionByClassId(int classId) throws DbException {
		ArrayList<Division> divisionList = new ArrayList<>();
		Cursor cursor=null;
		try{
			String query = "SELECT * FROM divisions WHERE CLASS_ID=?";
			cursor=database.rawQuery(query, new String[]{classId+""});
			
			cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Division divisionObj = new Division();
                divisionObj.setDivisionId(cursor.getInt(cursor.
                        getColumnIndex("DIVISION_ID")));
                divisionObj.setOrganizationId(cursor.getInt(cursor.
                        getColumnIndex("ORGANIZATION_ID")));
                divisionObj.setClassId(cursor.getInt(cursor.
                        getColumnIndex("CLASS_ID")));
                divisionObj.setDivisionName(cursor.getString(cursor.
                        getColumnIndex("DIVISION_NAME")));
                divisionObj.setNotes(cursor.getString(cursor.
                        getColumnIndex("NOTES")));
                divisionObj.setStatus(cursor.getString(cursor.
                        getColumnIndex("STATUS")));
                divisionObj.setAttendanceType(cursor.getString(cursor.
                        getColumnIndex("ATTENDANCE_TYPE")));
                divisionObj.setTeacherId(cursor.getInt(cursor.
                        getColumnIndex("TEACHER_ID")));

                divisionList.add(divisionObj);
                cursor.moveToNext();
            }
		}catch(Exception e){
			throw new DbException(e.getMessage());
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return divisionList;
	}

    /**
     * Same mapping again, filtered on TEACHER_ID, so a teacher assigned to several divisions gets
     * one entry per division.
     */
    public ArrayList<Division> getDivisionByTeacherId(int teacherId) throws DbException {
        ArrayList<Division> divisionList = new ArrayList<>();
        Cursor cursor=null;
        try{
            String query = "SELECT * FROM divisions"
                + " WHERE TEACHER_ID=?";
            cursor=database.rawQuery(query, new String[]{teacherId+""});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Division divisionObj = new Division();
                divisionObj.setDivisionId(cursor.getInt(cursor.
                    getColumnIndex("DIVISION_ID")));
                divisionObj.setOrganizationId(cursor.getInt(cursor.
                    getColumnIndex("ORGANIZATION_ID")));
                divisionObj.setClassId(cursor.getInt(cursor.
                    getColumnIndex("CLASS_ID")));
                divisionObj.setDivisionName(cursor.getString(cursor.
                    getColumnIndex("DIVISION_NAME")));
                divisionObj.setNotes(cursor.getString(cursor.
                    getColumnIndex("NOTES")));
                divisionObj.setStatus(cursor.getString(cursor.
                    getColumnIndex("STATUS")));
                divisionObj.setAttendanceType(cursor.getString(cursor.
                    getColumnIndex("ATTENDANCE_TYPE")));
                divisionObj.setTeacherId(cursor.getInt(cursor.
                    getColumnIndex("TEACHER_ID")));

                divisionList.add(divisionObj);
                cursor.moveToNext();
            }
        }catch(Exception e){
            throw new DbException(e.getMessage());
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
        return divisionList;
    }

	/**
	 * An aggregate COUNT always yields exactly one row, so moveToFirst succeeds even when nothing
	 * matches; in that case the value read is 0. The AS COUNT alias is the name looked up below.
	 */
	public int getDivisionsListCount(int classId) throws DbException {
		Cursor cursor = null;
		try {
			String query="SELECT COUNT (*) AS COUNT FROM divisions WHERE CLASS_ID=?";
			cursor =database.rawQuery(query, new String[]{classId+""});
			cursor.moveToFirst();
		    return cursor.getInt(cursor.getColumnIndex("COUNT"));
		}catch (Exception e) {
			throw new DbException(e.getMessage());
		}finally{
			if(cursor!=null){
			cursor.close();
			}
		}
	}

	/**
	 * For divisionId 5 the query text ends in DIVISION_ID=5. With no match, the loop never runs
	 * and a new, unpopulated Division is returned rather than null. With several matches, each row
	 * overwrites the fields, so the last row read wins.
	 */
	public Division getDivisionById(int divisionId) throws DbException {
		Division divisionObj = new Division();
		Cursor cursor=null;
		try{
			String query = "SELECT * FROM divisions WHERE DIVISION_ID=" + divisionId;
			cursor=database.rawQuery(query, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                divisionObj.setDivisionId(cursor.getInt(cursor.
                        getColumnIndex("DIVISION_ID")));
                divisionObj.setOrganizationId(cursor.getInt(cursor.
                        getColumnIndex("ORGANIZATION_ID")));
                divisionObj.setClassId(cursor.getInt(cursor.
                        getColumnIndex("CLASS_ID")));
                divisionObj.setDivisionName(cursor.getString(cursor.
                        getColumnIndex("DIVISION_NAME")));
                divisionObj.setNotes(cursor.getString(cursor.
                        getColumnIndex("NOTES")));
                divisionObj.setStatus(cursor.getString(cursor.
                        getColumnIndex("STATUS")));
                divisionObj.setAttendanceType(cursor.getString(cursor.
                        getColumnIndex("ATTENDANCE_TYPE")));
                divisionObj.setTeacherId(cursor.getInt(cursor.
                        getColumnIndex("TEACHER_ID")));

                cursor.moveToNext();
            }
		}catch(Exception e){
			throw new DbException(e.getMessage());
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return divisionObj;
	}

	/**
	 * Returns true only when at least one row was removed; an id with no matching row gives false.
	 */
	public boolean deleteDivisionDetails(int divisionId) throws
			DbException {
		try {
			return database.delete("divisions",
					"DIVISION_ID" + "=" + divisionId, null) > 0;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}	
	}

    // Returns the name of the teacher's division, or "" when the teacher has none
    public String getDivisionIdByTeacherId(int teacherId) throws DbException {
        Cursor cursor=null;
        String divisionName;
        try{
            // The inner join drops any division whose CLASS_ID has no row in classes, so such a
            // division is reported as having no name. CLASS_NAME is selected but never read. With
            // several matches and no ORDER BY, whichever row SQLite returns first is used.
            String query = "SELECT divisions.DIVISION_NAME,classes.CLASS_NAME"
                + " FROM divisions join classes"
                + " on divisions.CLASS_ID = classes.CLASS_ID WHERE "
                + "divisions.TEACHER_ID="+teacherId;
            cursor=database.rawQuery(query, null);
            // Writes the matched row count to the log on every call.
            Log.e("cursor ","count="+cursor.getCount());
            cursor.moveToFirst();
            // The count check keeps getString from reading an empty cursor, where moveToFirst has
            // left no current row.
            if(cursor.getCount() > 0) {
                divisionName = cursor.getString(cursor.getColumnIndex(
                    "DIVISION_NAME"));
            } else {
                divisionName="";
            }
        }catch(Exception e){
            throw new DbException(e.getMessage());
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
        return divisionName;
    }

}
