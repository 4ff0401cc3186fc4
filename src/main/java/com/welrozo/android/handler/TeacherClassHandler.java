/*
 * Reads and writes rows of the teacher_class_links table through a caller-supplied SQLiteDatabase,
 * mapping its five columns to TeacherClass objects. Every data method wraps any exception in a
 * DbException that carries only the original message, and the two query methods close their cursor
 * in finally.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.TeacherClass;

import java.util.ArrayList;

public class TeacherClassHandler {
	/**
	 * Supplied by the caller and never opened or closed here, so its lifetime belongs to the
	 * caller.
	 */
	SQLiteDatabase database = null;

	public TeacherClassHandler(SQLiteDatabase database) {
		this.database = database;
	}

	public long addTeacherClassInfoDetails(TeacherClass teacherClass)
			throws DbException {
		try {
			ContentValues values = new ContentValues();
			values.put("TEACHER_ID", teacherClass.getTeacherId());
			values.put("CLASS_ID", teacherClass.getClassId());
			values.put("NOTES", teacherClass.getNotes());
			values.put("STATUS", teacherClass.getStatus());
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails without
			// throwing; TEACHER_CLASS_LINK_ID is not put, so the database assigns it.
			return database.insert("teacher_class_links", null,
					values);
		} catch (Exception ex) {
			throw new DbException(ex.getMessage());
		}
	}

	public ArrayList<TeacherClass> getAllTeacherClassList() throws DbException {
		ArrayList<TeacherClass> list = new ArrayList<TeacherClass>();
		Cursor cursor = null;
		try {
			String query = "SELECT "
					+ "TEACHER_CLASS_LINK_ID" + ","
					+ "TEACHER_ID" + ","
					+ "CLASS_ID" + ","
					+ "NOTES" + ","
					+ "STATUS" + " FROM "
					+ "teacher_class_links";
			cursor = database.rawQuery(query, null);
			// On an empty table moveToFirst fails and isAfterLast is already true, so an empty
			// list is returned.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				TeacherClass row = new TeacherClass();
				row.setTeacherClassLinkId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_CLASS_LINK_ID")));
				row.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));
				row.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));
				row.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
				row.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				list.add(row);
			}

		} catch (Exception ex) {
			throw new DbException(ex.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	public TeacherClass getTeacherClassById(int teacherClassId)
			throws DbException {
		// If no row matches, this default-constructed object is returned as it is, so a miss is
		// not signalled by null; if several rows matched, the last one's values would remain.
		TeacherClass teacherClass = new TeacherClass();
		Cursor cursor = null;
		try {
			String query = "SELECT "
					+ "TEACHER_CLASS_LINK_ID" + ","
					+ "TEACHER_ID" + ","
					+ "CLASS_ID" + ","
					+ "NOTES" + ","
					+ "STATUS" + " FROM "
					+ "teacher_class_links" +" WHERE "+"TEACHER_CLASS_LINK_ID"+"="+teacherClassId;
			cursor = database.rawQuery(query, null);
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				teacherClass.setTeacherClassLinkId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_CLASS_LINK_ID")));
				teacherClass.setTeacherId(cursor.getInt(cursor
						.getColumnIndex("TEACHER_ID")));
				teacherClass.setClassId(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));
				teacherClass.setNotes(cursor.getString(cursor
						.getColumnIndex("NOTES")));
				teacherClass.setStatus(cursor.getString(cursor.getColumnIndex("STATUS"))) ;
			}
		} catch (Exception ex) {
			throw new DbException(ex.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return teacherClass;
	}

	public boolean deleteTeacherClassDetails(int teacherClassId)
			throws DbException {
		try {
			// delete returns the number of rows removed; an unknown id gives 0, so the method
			// returns false.
			return database.delete("teacher_class_links",
					"TEACHER_CLASS_LINK_ID" + "=?",
					new String[] { teacherClassId + "" }) > 0;
		} catch (Exception ex) {
			throw new DbException(ex.getMessage());
		}
	}
}
