/*
 * Manages the ex_app_setting table, where rows are looked up, updated and deleted by
 * APP_SETTING_NAME, and can also wipe every listed local table in one call. All methods use the
 * database handle given to the constructor. Inserts and updates pass model fields through
 * CommonUtilities.checkNull and run inside a transaction that is marked successful only after the
 * write returns; reads copy the matching row into an AppSettingModel. Failures are logged and
 * rethrown as DbException, except in deleteAppSettingBySettingName, which lets exceptions
 * propagate unchanged.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

/**
 * Database access for the app settings table, plus clearing all local tables.
 */
public class AppHandler {
	/**
	 * Caller-owned handle shared by every method; this class never opens or closes it.
	 */
	SQLiteDatabase database = null;

	private static final String TAG = AppHandler.class.getSimpleName();

	public AppHandler(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * Empties each listed table by passing "1" as the where clause, which is true for every row.
	 * The deletes run one after another with no enclosing transaction, so an exception partway
	 * leaves the tables before it already empty and the later ones untouched, and the DbException
	 * keeps only the message. Returns true once every delete has run.
	 */
	public boolean deleteAllRecordsFromTable() throws Exception {
		try {
			database.delete("ex_parents", "1", null);
			database.delete("ex_students", "1", null);
			database.delete("ex_org_settings", "1", null);
			database.delete("ex_organizations", "1", null);
			database.delete("ex_student_subscriptions", "1",
					null);
			database.delete("ex_questions", "1", null);
			database.delete("ex_answers", "1", null);
			database.delete("ex_tests", "1", null);
			database.delete("ex_test_instructions", "1",
					null);
			database.delete("ex_test_questions", "1", null);
			database.delete("ex_test_materials", "1", null);
			database.delete("ex_test_attempts", "1", null);
			database.delete("ex_test_attempt_questions",
					"1", null);
			database.delete(
					"ex_student_attendance_details", "1",
					null);
			database.delete("ex_class_timetables", "1", null);
			database.delete("ex_organization_holidays", "1",
					null);
			database.delete("ex_activities", "1", null);
			database.delete("ex_notices", "1", null);
			database.delete("ex_events", "1", null);
			database.delete("ex_homework", "1", null);
			database.delete("ex_student_tests", "1", null);
			// The settings table is cleared too, so every stored setting is gone after this call.
			database.delete("ex_app_setting", "1", null);
			database.delete("ex_meal_plan", "1", null);
			database.delete("ex_group_detail", "1", null);
			database.delete("ex_reviews", "1", null);
			database.delete("ex_polling", "1", null);
			database.delete("ex_polling_options", "1", null);
			database.delete("ex_test_result", "1", null);
			database.delete("ex_meal_menu", "1", null);
			database.delete("ex_gallery", "1", null);
			database.delete("ex_new_user", "1", null);
			database.delete("ex_edit_profile_fields", "1",
					null);
			database.delete("ex_organization_profile_settings", "1",
					null);
			database.delete("ex_profile_settings_approve_status", "1",
					null);

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}

		return true;
	}

	/**
	 * Writes one setting row from five fields; with INSERT OR REPLACE, a row that conflicts on a
	 * unique key is deleted and a new one is written from these values.
	 */
	public boolean addAppSettingDetails(AppSettingModel appSettingModelDetails)
			throws DbException {
		SQLiteStatement appSettingsStmt = null;
		boolean result = false;
		try {
			appSettingsStmt = database.compileStatement("INSERT OR REPLACE INTO ex_app_setting"
					+"(APP_SETTING_NAME"
					+ ",APP_SETTING_VALUE"
					+ ",FILE_NAME"
					+ ",SCHOOL_NAME"
					+ ",APP_NAME"
					+ ")VALUES (?,?,?,?,?);");
			
			// The transaction begins only after compileStatement has succeeded, which is what the
			// finally block relies on when it checks the statement.
			database.beginTransaction();
					appSettingsStmt.bindString(1, CommonUtilities.checkNull(appSettingModelDetails.getAppSettingName()));
					appSettingsStmt.bindString(2, CommonUtilities.checkNull(appSettingModelDetails.getAppSettingValue()));
					appSettingsStmt.bindString(3, CommonUtilities.checkNull(appSettingModelDetails.getFileName()));
					appSettingsStmt.bindString(4, CommonUtilities.checkNull(appSettingModelDetails.getSchoolName()));
					appSettingsStmt.bindString(5, CommonUtilities.checkNull(appSettingModelDetails.getAppName()));
					appSettingsStmt.execute();			

			// Without this mark, the endTransaction call in finally would roll the insert back.
			database.setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// The transaction is ended only when the statement exists, because beginTransaction is
			// called after compileStatement; a compile failure never opens a transaction.
			if (appSettingsStmt != null) {
				appSettingsStmt.close();
				database.endTransaction();
			}
		}
		return result;
	}

	/**
	 * Runs the same INSERT OR REPLACE as addAppSettingDetails, so it writes the row whether or not
	 * one with that name exists; updateAppSettingDetailsByAppSettingName changes only rows that
	 * already exist.
	 */
	public boolean updateAppSettingDetails(AppSettingModel appSettingModel)
			throws DbException {
		boolean result = false;
		SQLiteStatement appSettingStmt = null;
		try {

			appSettingStmt = database.compileStatement("INSERT OR REPLACE INTO ex_app_setting"
					+"(APP_SETTING_NAME"
					+ ",APP_SETTING_VALUE"
					+ ",FILE_NAME"
					+ ",SCHOOL_NAME"
					+ ",APP_NAME"
					+ ")VALUES (?,?,?,?,?);");
			
			database.beginTransaction();
					appSettingStmt.bindString(1, CommonUtilities.checkNull(appSettingModel.getAppSettingName()));
					appSettingStmt.bindString(2, CommonUtilities.checkNull(appSettingModel.getAppSettingValue()));
					appSettingStmt.bindString(3, CommonUtilities.checkNull(appSettingModel.getFileName()));
					appSettingStmt.bindString(4,CommonUtilities.checkNull(appSettingModel.getSchoolName()));
					appSettingStmt.bindString(5,CommonUtilities.checkNull(appSettingModel.getAppName()));
					appSettingStmt.execute();
			database.setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (appSettingStmt != null) {
				appSettingStmt.close();
				database.endTransaction();
			}
		}
		return result;
	}
	
	/**
	 * Returns the row whose APP_SETTING_NAME equals the argument, or null when none matches; with
	 * several matches, the last row read wins. String.valueOf turns a null name into the text
	 * "null", so a null argument looks up that literal name instead of failing at the bind.
	 */
	public AppSettingModel getAppSettingModelBySettingName(String appSettingName) throws DbException{
		String selectQuery = "SELECT APP_SETTING_ID,"+
								"APP_SETTING_NAME,"+
								"APP_SETTING_VALUE,"+
								"FILE_NAME,"+
								"SCHOOL_NAME,"+
								"APP_NAME "+
								"FROM ex_app_setting"+
								" where APP_SETTING_NAME=?";
		

		Cursor cursor = null;
		AppSettingModel appSettingModel = null;
		try {
			cursor = database.rawQuery(selectQuery, new String[] {String.valueOf(appSettingName)});
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {				
				appSettingModel = new AppSettingModel();
				appSettingModel.setAppSettingId(cursor.getInt(cursor.getColumnIndex("APP_SETTING_ID")));
				appSettingModel.setAppSettingName(cursor.getString(cursor.getColumnIndex("APP_SETTING_NAME")));
				appSettingModel.setAppSettingValue(cursor.getString(cursor.getColumnIndex("APP_SETTING_VALUE")));
				appSettingModel.setFileName(cursor.getString(cursor.getColumnIndex("FILE_NAME")));
				appSettingModel.setSchoolName(cursor.getString(cursor.getColumnIndex("SCHOOL_NAME")));
				appSettingModel.setAppName(cursor.getString(cursor.getColumnIndex("APP_NAME")));
				cursor.moveToNext();
			}
			
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return appSettingModel;	
	}
	
	/**
	 * Changes the name, value, school name and app name of rows whose APP_SETTING_NAME matches;
	 * FILE_NAME is not among the values, so it keeps its stored content. Returns true only if at
	 * least one row changed. No match gives false, yet the transaction is still marked successful.
	 */
	public boolean updateAppSettingDetailsByAppSettingName(AppSettingModel appSettingModelDetails)
			throws DbException {
		boolean result = false;
		try {
			database.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("APP_SETTING_NAME", CommonUtilities.checkNull(appSettingModelDetails.getAppSettingName()));
			values.put("APP_SETTING_VALUE", CommonUtilities.checkNull(appSettingModelDetails.getAppSettingValue()));
			values.put("SCHOOL_NAME", CommonUtilities.checkNull(appSettingModelDetails.getSchoolName()));
			values.put("APP_NAME", CommonUtilities.checkNull(appSettingModelDetails.getAppName()));
				
			if (database.update("ex_app_setting", values,
					"APP_SETTING_NAME=?",
					new String[] {String.valueOf(appSettingModelDetails.getAppSettingName())}) > 0) {
				result = true;
			}

			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			// Always reached, because beginTransaction is the first step in the try; it commits if
			// the success mark was set and otherwise rolls back.
			database.endTransaction();
		}
		return result;
	}
	
	/**
	 * Removes every row with the given name and returns true whether or not any row matched;
	 * exceptions from delete are not wrapped in DbException.
	 */
	public boolean deleteAppSettingBySettingName( String appSettingName) {

		database.delete("ex_app_setting",
						"APP_SETTING_NAME=?", new String[] {String.valueOf(appSettingName)});
						return true;
		}
}
