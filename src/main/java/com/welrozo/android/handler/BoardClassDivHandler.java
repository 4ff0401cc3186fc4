package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Purposes:- insert data from forms_school_boards,forms_school_classes,forms_school_divisions in
 * Phone's SQLite
 */
public class BoardClassDivHandler {

	SQLiteDatabase database = null;

	public BoardClassDivHandler(SQLiteDatabase database) {

		this.database = database;
	}

	/**
	 * Add Board at the time of school Registration
	 * 
	 * @param boardName
	 * @return
	 * @throws Exception
	 */
	public boolean addBoard(String boardName) throws Exception {
		try {
			ContentValues values = new ContentValues();
			values.put("BOARD_NAME", boardName);
			// insert returns -1 on a constraint failure instead of throwing, so this method still
			// returns true in that case.
			database.insert("forms_school_boards", null, values);
			return true;
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Get All Boards added at the time of School Creation
	 * 
	 * @return
	 * @throws DbException
	 */
	public ArrayList<String> getAllBoards() throws DbException {
		ArrayList<String> boardList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			// Rows are ordered by BOARD_NAME, so the list comes back alphabetical regardless of
			// insertion order.
			cursor = database.query("forms_school_boards", null, null, null, null, null, "BOARD_NAME ASC");
			// An empty table makes moveToFirst leave the cursor after the last row, so an empty
			// list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				boardList.add(cursor.getString(cursor.getColumnIndex("BOARD_NAME")));
				cursor.moveToNext();
			}
		} catch (Exception e) {

			throw new DbException(e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return boardList;

	}

	/**
	 * Add class Name at the time of School Creation
	 * 
	 * @param _class
	 * @return
	 * @throws Exception
	 */
	public boolean addClass(String _class) throws Exception {
		try {
			ContentValues values = new ContentValues();
			values.put("CLASS_NAME", _class);
			database.insert("forms_school_classes", null, values);
			return true;
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Get All Class Added at the time of School Creation
	 * 
	 * @return
	 * @throws DbException
	 */
	public ArrayList<String> getAllClasses() throws DbException {
		ArrayList<String> classList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			// Sorted by CLASS_NAME as text, so a value such as "10" comes before "2".
			cursor = database.query("forms_school_classes", null, null, null, null, null, "CLASS_NAME ASC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				classList.add(cursor.getString(cursor.getColumnIndex("CLASS_NAME")));
				cursor.moveToNext();
			}
		} catch (Exception e) {

			throw new DbException(e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return classList;

	}

	/**
	 * Add Division at the time of school Creation
	 * 
	 * @param division
	 * @return
	 * @throws Exception
	 */
	public boolean addDivision(String division) throws Exception {
		try {
			ContentValues values = new ContentValues();
			values.put("DIVISION_NAME", division);
			// As with addBoard, a failed insert returns -1 rather than throwing, and true is still
			// returned.
			database.insert("forms_school_divisions", null, values);
			return true;
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * Get All Divisions
	 * 
	 * @return
	 * @throws DbException
	 */

	public ArrayList<String> getAllDivisions() throws DbException {
		ArrayList<String> divisionList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			// Sorted by DIVISION_NAME as text.
			cursor = database.query("forms_school_divisions", null, null, null, null, null, "DIVISION_NAME ASC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				divisionList.add(cursor.getString(cursor.getColumnIndex("DIVISION_NAME")));
				cursor.moveToNext();
			}
		} catch (Exception e) {

			throw new DbException(e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return divisionList;

	}

}
