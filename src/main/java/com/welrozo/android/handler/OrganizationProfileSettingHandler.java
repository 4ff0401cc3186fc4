/*
 * Stores and reads per-school attribute settings in the ex_organization_profile_settings table,
 * using the column-name constants of the inner table class for every query. Reads filter by school
 * id and table name with bound arguments; writes insert only entries whose modify flag is "Y";
 * removal clears the whole table.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.OrganizationProfileSettingModel;
import com.welrozo.android.util.CommonUtilities;

import java.util.ArrayList;

public class OrganizationProfileSettingHandler {
	SQLiteDatabase database = null;
	private static final String TAG = "OrganizationProfileSettingHandler";

	public OrganizationProfileSettingHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Both filters are passed as bound arguments, so schoolId 12 and tableName "x" run as
	 * SCHOOL_ID=? AND TABLE_NAME=? with ["12", "x"]. No match gives an empty list. Unlike the
	 * other methods, a failure here is rethrown as a DbException without being logged.
	 */
	public ArrayList<OrganizationProfileSettingModel> getOrganizationProfileSettingModels(int schoolId, String tableName) throws DbException {
		ArrayList<OrganizationProfileSettingModel> organizationProfileSettingModels = new ArrayList<OrganizationProfileSettingModel>();
		Cursor cursor = null;
		try {
			cursor = database.query(OrganizationProfileSettingTable.DB_TABLE_NAME,
					new String[] { OrganizationProfileSettingTable.ATTRIBUTE_ID,
							OrganizationProfileSettingTable.SCHOOL_ID,
							OrganizationProfileSettingTable.ATTRIBUTE_NAME,
							OrganizationProfileSettingTable.TABLE_NAME,
							OrganizationProfileSettingTable.IS_MODIFY,
							OrganizationProfileSettingTable.STATUS,
							OrganizationProfileSettingTable.NOTES }, 
							OrganizationProfileSettingTable.SCHOOL_ID + "=? AND " + OrganizationProfileSettingTable.TABLE_NAME + "=?",
							new String[] { Integer.toString(schoolId), tableName }, 
							null, null, null);

			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

				OrganizationProfileSettingModel model = new OrganizationProfileSettingModel();
				model.setAttributeId(cursor.getInt(cursor.getColumnIndex(OrganizationProfileSettingTable.ATTRIBUTE_ID)));
				model.setSchoolId(cursor.getInt(cursor.getColumnIndex(OrganizationProfileSettingTable.SCHOOL_ID)));
				model.setAttributeName(cursor.getString(cursor.getColumnIndex(OrganizationProfileSettingTable.ATTRIBUTE_NAME)));
				model.setTableName(cursor.getString(cursor.getColumnIndex(OrganizationProfileSettingTable.TABLE_NAME)));
				model.setIsModify(cursor.getString(cursor.getColumnIndex(OrganizationProfileSettingTable.IS_MODIFY)));
				model.setStatus(cursor.getString(cursor.getColumnIndex(OrganizationProfileSettingTable.STATUS)));
				model.setNotes(cursor.getString(cursor.getColumnIndex(OrganizationProfileSettingTable.NOTES)));

				organizationProfileSettingModels.add(model);
			}
		} catch (Exception exception) {
			throw new DbException(exception.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return organizationProfileSettingModels;
	}

	/**
	 * Example: for flags [Y, N, Y] two rows are inserted and the middle entry is skipped. An empty
	 * list returns true. A plain insert yields -1 on failure, for instance a key clash, and the
	 * method returns false at once, leaving the rows inserted before it in place.
	 */
	public boolean insertOrganizationProfileSetting(ArrayList<OrganizationProfileSettingModel> organizationProfileSettingModels) throws DbException {
		long result = 0;
		for (int i = 0; i < organizationProfileSettingModels.size(); i++) {
			// This check sits outside the try, so a null modify flag throws a NullPointerException
			// that escapes unwrapped instead of becoming a DbException.
			if(organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
				try {
					ContentValues values = new ContentValues();
					values.put(OrganizationProfileSettingTable.ATTRIBUTE_ID, organizationProfileSettingModels.get(i).getAttributeId());
					values.put(OrganizationProfileSettingTable.SCHOOL_ID, organizationProfileSettingModels.get(i).getSchoolId());
					values.put(OrganizationProfileSettingTable.ATTRIBUTE_NAME, CommonUtilities.checkNull(organizationProfileSettingModels.get(i).getAttributeName()));
					values.put(OrganizationProfileSettingTable.TABLE_NAME, CommonUtilities.checkNull(organizationProfileSettingModels.get(i).getTableName()));
					values.put(OrganizationProfileSettingTable.IS_MODIFY, CommonUtilities.checkNull(organizationProfileSettingModels.get(i).getIsModify()));
					values.put(OrganizationProfileSettingTable.STATUS, CommonUtilities.checkNull(organizationProfileSettingModels.get(i).getStatus()));
					values.put(OrganizationProfileSettingTable.NOTES, CommonUtilities.checkNull(organizationProfileSettingModels.get(i).getNotes()));
					result = database.insert(OrganizationProfileSettingTable.DB_TABLE_NAME, null, values);
					if (result == -1)
						return false;
				} catch (Exception exception) {
					throw new DbException(exception.getMessage());
				}
			}
		}
		return true;
	}

	public boolean removeOrganizationProfileSetting() throws DbException {
		int result = 0;
		try {
			// A null where clause deletes every row and SQLite reports how many were removed; that
			// count is never -1, so the method returns true unless the delete throws.
			result = database.delete(OrganizationProfileSettingTable.DB_TABLE_NAME, null, null);
		} catch (Exception exception) {
			Log.e("Error", "Error occurred", exception);
			throw new DbException(exception.getMessage());
		}
		return result != -1;
	}

	/**
	 * Column and table names used by every query in the handler; they are compile-time constants,
	 * so they are read through the class name without an instance.
	 */
	public final class OrganizationProfileSettingTable {
		public static final String DB_TABLE_NAME = "ex_organization_profile_settings";
		public static final String ATTRIBUTE_ID = "ATTRIBUTE_ID";
		public static final String SCHOOL_ID = "SCHOOL_ID";
		public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
		public static final String TABLE_NAME = "TABLE_NAME";
		public static final String IS_MODIFY = "IS_MODIFY";
		public static final String STATUS = "STATUS";
		public static final String NOTES = "NOTES";
	}
}
