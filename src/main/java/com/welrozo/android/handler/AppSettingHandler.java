/*
 * Keeps per-entity, per-organization feature settings in the app_setting table of the SQLite
 * database given to the constructor. addAppSettings replaces the whole table in one transaction,
 * clearing it through deleteAllSettings and then inserting each item with one compiled statement.
 * The read methods filter the table in different ways and copy each row into a new AppSetting.
 * Delete and update work row by row, matching on entity id, entity type and feature name.
 * deleteTableData clears a fixed list of tables together.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;

public class AppSettingHandler {

	private static final String TAG = "AppSettingHandler";
	/**
	 * SQLite matches table names without regard to case, so the app_Setting spelled in the insert
	 * statement writes to this same table.
	 */
	public static final String TABLE_NAME = "app_setting";
	public static final String _ID = "_id";
	public static final String ENTITY_ID = "ENTITY_ID";
	public static final String ENTITY_TYPE = "ENTITY_TYPE";
	public static final String FEATURE = "FEATURE_NAME";
	public static final String VALUE = "FEATURE_VALUE";
	public static final String ORGANIZATION_ID = "ORGANIZATION_ID";

	/**
	 * Every method uses this one handle, and all of them except deleteAllSettings begin and end
	 * their own transaction on it.
	 */
	SQLiteDatabase database;

	/**
	 * @param database
	 * 
	 *            Constructor for AppSettingHandler
	 */
	public AppSettingHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Funtion to insert app setting data
	 * 
	 * @param appSettingList
	 * @return status
	 */
	public boolean addAppSettings(ArrayList<AppSetting> appSettingList) throws DbException {
		try {
			database.beginTransaction();
			// The delete runs inside the transaction, so the old rows are kept when a later
			// insert throws.
			deleteAllSettings();
			// A null or empty list skips the inserts but still commits the delete, which leaves
			// the table empty.
			if (appSettingList != null && appSettingList.size() > 0) {
				String Sql = "INSERT INTO app_Setting(ENTITY_ID,ENTITY_TYPE,FEATURE_NAME,FEATURE_VALUE," + "ORGANIZATION_ID)VALUES (?,?,?,?,?);";
				// The statement is compiled once and reused for every row; each pass rebinds all
				// five parameters before execute, so no value carries over from the previous item.
				SQLiteStatement insert = database.compileStatement(Sql);
				for (AppSetting appSetting : appSettingList) {
					// Bind indexes 1 to 5 follow the column order in the INSERT text, so a change
					// to that column list must be matched here.
					insert.bindLong(1, appSetting.getEntityId());
					insert.bindString(2, StringUtil.checkNull(appSetting.getEntityType()));
					insert.bindString(3, StringUtil.checkNull(appSetting.getFeatureName()));
					insert.bindString(4, StringUtil.checkNull(appSetting.getFeatureValue()));
					insert.bindLong(5, appSetting.getOrganizationId());
					insert.execute();
				}
			}
			database.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "addAppSettings error ", e);
			// Only the message of the cause is passed on; because setTransactionSuccessful was not
			// reached, endTransaction rolls back the delete and any inserts.
			throw new DbException(e.getMessage());
		} finally {
			// The transaction is marked successful only when every insert succeeds.
			database.endTransaction();
		}
	}

	/**
	 * @param entityId
	 * @param organizationId
	 * @return appSettingList
	 */
	public ArrayList<AppSetting> getAppSettings(int entityId, int organizationId) throws DbException {
		ArrayList<AppSetting> appSettingList = new ArrayList<AppSetting>();
		AppSetting appSetting;
		Cursor cursor = null;
		try {
			database.beginTransaction();
			// Ids become string arguments by concatenation, so entity 5 and organization 12 are
			// bound as "5" and "12"; the groupBy argument FEATURE yields one row per feature name.
			cursor = database.query(TABLE_NAME, null, ENTITY_ID + "=? AND " + ORGANIZATION_ID + "=?", new String[] { "" + entityId, "" + organizationId }, FEATURE, null, null);
			// On an empty result, isAfterLast is already true after moveToFirst, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				appSetting = new AppSetting();
				appSetting.setEntityId(cursor.getInt(cursor.getColumnIndex(ENTITY_ID)));
				appSetting.setEntityType(cursor.getString(cursor.getColumnIndex(ENTITY_TYPE)));
				appSetting.setFeatureName(cursor.getString(cursor.getColumnIndex(FEATURE)));
				appSetting.setFeatureValue(cursor.getString(cursor.getColumnIndex(VALUE)));
				appSetting.setOrganizationId(cursor.getInt(cursor.getColumnIndex(ORGANIZATION_ID)));
				appSettingList.add(appSetting);
				cursor.moveToNext();
			}
			return appSettingList;
		} catch (Exception e) {
			Log.e(TAG, "getAppSettings error ", e);
			throw new DbException("Error during getAppSettings");
		} finally {
			// The query only reads, so marking the transaction successful here changes no data;
			// the cursor is closed after the transaction ends.
			database.setTransactionSuccessful();
			database.endTransaction();
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * getAppSettingsByFeatureForTeacherOfSchool
	 * @param entityId
	 * @param organizationId
	 * @param featureName
	 * @return
	 * @throws DbException
	 */
	public AppSetting getAppSettingsByFeatureForTeacherOfSchool(int entityId, int organizationId, String featureName) throws DbException {
		// Stays null when no row matches, and the caller gets null rather than an exception.
		AppSetting appSetting = null;
		Cursor cursor = null;
		try {
			database.beginTransaction();
			cursor = database.query(TABLE_NAME, null, ENTITY_ID + "=? AND " + ORGANIZATION_ID + "=? AND " + FEATURE + "=?", new String[] { "" + entityId, "" + organizationId, featureName }, FEATURE, null, null);
			cursor.moveToFirst();
			// Each pass overwrites the same reference, so when several rows match, the last row
			// visited is the one returned.
			while (!cursor.isAfterLast()) {
				appSetting = new AppSetting();
				appSetting.setEntityId(cursor.getInt(cursor.getColumnIndex(ENTITY_ID)));
				appSetting.setEntityType(cursor.getString(cursor.getColumnIndex(ENTITY_TYPE)));
				appSetting.setFeatureName(cursor.getString(cursor.getColumnIndex(FEATURE)));
				appSetting.setFeatureValue(cursor.getString(cursor.getColumnIndex(VALUE)));
				appSetting.setOrganizationId(cursor.getInt(cursor.getColumnIndex(ORGANIZATION_ID)));
				cursor.moveToNext();
			}
			return appSetting;
		} catch (Exception e) {
			Log.e(TAG, "getAppSettings error ", e);
			throw new DbException("Error during getAppSettings");
		} finally {
			database.setTransactionSuccessful();
			database.endTransaction();
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * @param key
	 * @return appSettingsList
	 */
	public ArrayList<AppSetting> getAppSettingsByKey(String key) throws DbException {
		ArrayList<AppSetting> appSettingsList = new ArrayList<AppSetting>();
		AppSetting appSetting;
		Cursor cursor = null;
		try {
			database.beginTransaction();
			// There is no groupBy here, so every row with this feature name is returned across all
			// entities and organizations.
			cursor = database.query(TABLE_NAME, null, FEATURE + "=?", new String[] { key }, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				appSetting = new AppSetting();
				appSetting.setEntityId(cursor.getInt(cursor.getColumnIndex(ENTITY_ID)));
				appSetting.setEntityType(cursor.getString(cursor.getColumnIndex(ENTITY_TYPE)));
				appSetting.setFeatureName(cursor.getString(cursor.getColumnIndex(FEATURE)));
				appSetting.setFeatureValue(cursor.getString(cursor.getColumnIndex(VALUE)));
				appSetting.setOrganizationId(cursor.getInt(cursor.getColumnIndex(ORGANIZATION_ID)));
				appSettingsList.add(appSetting);
				cursor.moveToNext();
			}
			return appSettingsList;
		} catch (Exception e) {
			Log.e(TAG, "getAppSettings error ", e);
			throw new DbException("Error during getAppSettings");
		} finally {
			database.setTransactionSuccessful();
			database.endTransaction();
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Delete all data from table
	 * 
	 * @return status
	 */
	public boolean deleteAllSettings() {
		// delete with a null where clause removes every row and returns how many it removed, which
		// is never negative, so a call that returns normally gives true.
		return database.delete(TABLE_NAME, null, null) >= 0 ? true : false;
	}

	/**
	 * get all AppSettings
	 * 
	 * @return appSettingList
	 */
	public ArrayList<AppSetting> getAllAppSettings() throws DbException {
		AppSetting appSetting;
		ArrayList<AppSetting> appSettingList = new ArrayList<AppSetting>();
		Cursor cursor = null;
		try {
			database.beginTransaction();
			// Without selection or order arguments, this returns the whole table in whatever order
			// SQLite produces.
			cursor = database.query(TABLE_NAME, null, null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				appSetting = new AppSetting();
				appSetting.setEntityId(cursor.getInt(cursor.getColumnIndex(ENTITY_ID)));
				appSetting.setEntityType(cursor.getString(cursor.getColumnIndex(ENTITY_TYPE)));
				appSetting.setFeatureName(cursor.getString(cursor.getColumnIndex(FEATURE)));
				appSetting.setFeatureValue(cursor.getString(cursor.getColumnIndex(VALUE)));
				appSetting.setOrganizationId(cursor.getInt(cursor.getColumnIndex(ORGANIZATION_ID)));
				appSettingList.add(appSetting);
				cursor.moveToNext();
			}
			return appSettingList;
		} catch (Exception e) {
			Log.e(TAG, "getAppSettings error ", e);
			throw new DbException("Error during getAppSettings");
		} finally {
			database.setTransactionSuccessful();
			database.endTransaction();
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * delete data as per Feature and Entity id and entityType
	 * 
	 * @param appSettingsList
	 * @return
	 */
	public boolean deleteSettingByFeatureEntity(ArrayList<AppSetting> appSettingsList) {
		boolean ret = false;
		try {
			database.beginTransaction();
			if (appSettingsList != null && !appSettingsList.isEmpty()) {
				for (int i = 0; i < appSettingsList.size(); i++) {
					AppSetting appSetting = appSettingsList.get(i);
					// Each item removes only the rows that match all three of its values; the
					// numeric id is turned into a string by concatenation, so entity 7 is bound as
					// "7".
					database.delete(TABLE_NAME, ENTITY_ID + " = ? AND " + ENTITY_TYPE + "=? AND " + FEATURE + "=?", new String[] { "" + appSetting.getEntityId(), "" + appSetting.getEntityType(), "" + appSetting.getFeatureName() });
				}
			}
			ret = true;
		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			// Success is marked in finally, so rows deleted before a failing item stay deleted
			// while ret remains false.
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		return ret;
	}

	/**
	 * UpdateSettingByFeatureEntity
	 * 
	 * @param appSettingsList
	 * @return boolean ret
	 */
	public boolean UpdateSettingByFeatureEntity(ArrayList<AppSetting> appSettingsList) {
		boolean ret = false;
		int update = 0;
		try {

			database.beginTransaction();
			if (appSettingsList != null && !appSettingsList.isEmpty()) {
				for (int i = 0; i < appSettingsList.size(); i++) {
					AppSetting appSetting = appSettingsList.get(i);
					ContentValues contentValue = new ContentValues();
					// Only FEATURE_VALUE is written; the other columns of the matched rows keep
					// their values.
					contentValue.put(VALUE, appSetting.getFeatureValue());

					update = database.update(TABLE_NAME, contentValue, ENTITY_ID + " = ? AND " + ENTITY_TYPE + " = ? AND " + FEATURE + " = ? ", new String[] { "" + appSetting.getEntityId(), "" + appSetting.getEntityType(), "" + appSetting.getFeatureName() });
					// The update count is only logged, so an item that matches no row still leaves
					// ret true.
					if (update > 0)
						Log.i(TAG, "update success");
					else
						Log.i(TAG, "update fail");

				}
			}
			ret = true;
		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		return ret;
	}
	
	//Array of table name 
	public static final String[] deleteTableData={"students","teachers","classes","school_boards","teacher_time_table","divisions","teacher_class_links","class_subject","subject_plan","app_setting","student_subjects"};
	
	/**
	 * Funtion to delete the table's all data
	 * @return 
	 */
	
	public boolean deleteTableData(){
		try {
			database.beginTransaction();
			// Tables are cleared in array order within one transaction, and a failure on any table
			// undoes the deletes on all of them.
			for(int index=0;index<deleteTableData.length;index++){
				// The table name is concatenated into the SQL because SQLite cannot bind table
				// names as parameters; the names come from the fixed array above.
				database.execSQL("delete from "+deleteTableData[index]);
			}
			
			// The transaction is committed only when no statement throws.
			database.setTransactionSuccessful();
		}catch(Exception e){
			Log.e(TAG,"Error",e);
		}finally{
			database.endTransaction();
		}
		return false;
	}
}
