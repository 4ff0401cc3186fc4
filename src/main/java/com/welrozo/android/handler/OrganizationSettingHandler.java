/*
 * Reads and writes organization settings in a SQLite database that the caller supplies, mostly in
 * the ex_org_settings table plus one read of ex_app_settings. Each method runs raw SQL or an
 * SQLiteDatabase helper on the shared db field and copies cursor rows onto OrgSetting objects. On
 * an exception it logs it and rethrows its message as a DbException.
 * addOrganizationSettingsDetails first empties the table, so afterwards the table holds only the
 * list passed in. The single-row update and the per-student delete change the table in place.
 * Getters that return one setting fall back to a fresh, unpopulated OrgSetting when nothing
 * matches.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.outputbean.CompositeOrgSettingModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class OrganizationSettingHandler {

	private static final String TAG = "OrganizationSettingHandler";
	/**
	 * Set by the constructor and used by every method; nothing in this class opens, closes or
	 * replaces it, so its lifetime belongs to the caller.
	 */
	SQLiteDatabase db = null;

	public OrganizationSettingHandler(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * this method is responsible for getting setting value for student
	 * 
	 * @return the setting value of the last app setting row, or an empty
	 *         string if there is none
	 * @throws DbException
	 */

	public String checkSettingValuForStudent() throws DbException {

		// The query has no WHERE and no ORDER BY, so the value from whichever row SQLite returns
		// last wins; no student or organization filter is applied.
		String settingValue = "";
		Cursor cr = null;
		try {

			cr = db.rawQuery(
					"SELECT APP_SETTING_ID, ORGANIZATION_ID,SETTING_KEY,"
							+ "SETTING_VALUE,CREATED_BY,CREATED_DATE "
							+ ",UPDATED_BY "
							+ ",UPDATED_DATE from "
							+ "ex_app_settings", null);
			// On an empty result, moveToFirst fails and isAfterLast is already true, so the loop
			// body never runs and the initial empty string is returned.
			cr.moveToFirst();
			while (!cr.isAfterLast()) {

				settingValue = cr.getString(cr
						.getColumnIndex("SETTING_VALUE"));

				cr.moveToNext();

			}
		} catch (Exception e) {
			// Only the message text is passed on to DbException, so the original exception's stack
			// trace is kept only in this log call; the same pattern repeats in every method below.
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cr != null) {
				cr.close();
			}
		}
		return settingValue;

	}

	/**
	 * Handler used to add organization setting details.
	 * 
	 * @param compositeOrgSettingModel
	 * @return true if any settings were inserted
	 * @throws Exception
	 */
	public boolean addOrganizationSettingsDetails(
			ArrayList<CompositeOrgSettingModel> compositeOrgSettingModel)
			throws Exception {

		boolean flag = false;

		try {
			// The delete runs before the list is checked and outside the transaction below, so it
			// happens even for a null or empty list, and a rollback of the inserts does not bring
			// the deleted rows back.
			deleteOrgSettingDetails();
			if (compositeOrgSettingModel != null
					&& compositeOrgSettingModel.size() > 0) {

				// INSERT OR REPLACE makes a row that collides with an existing one on a unique key
				// replace it instead of failing, so a later list entry with the same key
				// overwrites an earlier one.
				String replaceColumn = "INSERT OR REPLACE INTO "
						+ "ex_org_settings" + "("
						+ "ORG_SETTING_ID" + ","
						+ "STUDENT_ID" + ","
						+ "SETTING_KEY" + ","
						+ "SETTING_VALUE" + ","
						+ "CREATED_BY" + " , "
						+ "CREATED_DATE" + " ,"
						+ "UPDATED_BY" + " ,"
						+ "UPDATED_DATE" + " )" + "VALUES "
						+ "(?,?,?,?,?,?,?,?);";

				// Compiled once and executed once per list entry; only placeholders 1 to 4 are
				// bound in the loop, so CREATED_BY through UPDATED_DATE are inserted as NULL.
				SQLiteStatement replaceColumnStmt = db
						.compileStatement(replaceColumn);

				// The transaction is opened only after compileStatement succeeds. If execute
				// throws, the finally block still ends the transaction without committing it.
				db.beginTransaction();
				try {

				for (CompositeOrgSettingModel compSetting : compositeOrgSettingModel) {

					replaceColumnStmt.bindLong(1,
							compSetting.getOrgSettingId());
					replaceColumnStmt.bindLong(2, compSetting.getStudentId());
					replaceColumnStmt.bindString(3,
							CommonUtilities.checkNull(compSetting
									.getSettingKey()));

					// "Yes"/"No" values are stored as "1"/"0"
					if (compSetting.getSettingValue() != null
							&& compSetting.getSettingValue().equals("Yes")) {
						replaceColumnStmt.bindString(4, "1");
					} else if (compSetting.getSettingValue() != null
							&& compSetting.getSettingValue().equals("No")) {
						replaceColumnStmt.bindString(4, "0");
					} else {
						// Any other value, including a lower-case "yes" or a null value, goes
						// through CommonUtilities.checkNull and is stored as that result, since
						// the checks above use exact, case-sensitive equals.
						replaceColumnStmt.bindString(
								4,
								CommonUtilities.checkNull(compSetting
										.getSettingValue()));
					}

					replaceColumnStmt.execute();

				}

				// Success is marked only after the last execute, so an exception from any entry
				// skips this and endTransaction rolls back every insert of this call.
				db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}

				// Reached only when the list had at least one entry and all inserts committed; for
				// example, three settings return true, while an empty list returns false after the
				// table was still cleared.
				flag = true;
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());

		}
		return flag;
	}

	/**
	 * Handler used to delete all org setting details from table.
	 * 
	 * @return true on success
	 * @throws Exception
	 */
	public boolean deleteOrgSettingDetails() throws Exception {

		boolean flag = false;
		try {
			// A null where clause and null arguments remove every row of ex_org_settings, whatever
			// the student.
			db.delete("ex_org_settings", null, null);

			// Set whether or not any rows existed, so true means only that no exception was
			// raised.
			flag = true;

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());

		}
		return flag;

	}

	/**
	 * Handler used to get organization setting.
	 * 
	 * @param studentId
	 * @return settings of the given student
	 * @throws DbException
	 */
	public ArrayList<OrgSetting> getOrganizationSettingDetailsByStudentId(
			int studentId) throws DbException {

		ArrayList<OrgSetting> orgSettingList = new ArrayList<OrgSetting>();
		Cursor cursor = null;
		OrgSetting orgSettingResponse = null;
		try {
			// The int studentId is concatenated into the WHERE text, so 42 gives "where
			// STUDENT_ID=42". ORG_SETTING_ID is not selected, so the objects built here never get
			// their org setting id set.
			cursor = db.rawQuery("SELECT " + "STUDENT_ID" + ","
					+ "SETTING_KEY" + ","
					+ "SETTING_VALUE" + ","
					+ "CREATED_BY" + " , "
					+ "CREATED_DATE" + " ,"
					+ "UPDATED_BY" + " ,"
					+ "UPDATED_DATE" + " from "
					+ "ex_org_settings" + " where "
					+ "STUDENT_ID" + "=" + studentId, null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				orgSettingResponse = new OrgSetting();

				orgSettingResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_ID")));
				orgSettingResponse.setSettingKey(cursor.getString(cursor
						.getColumnIndex("SETTING_KEY")));
				orgSettingResponse.setSettingValue(cursor.getString(cursor
						.getColumnIndex("SETTING_VALUE")));
				orgSettingResponse.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				orgSettingResponse.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CREATED_DATE")));
				orgSettingResponse.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				orgSettingResponse.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));

				orgSettingList.add(orgSettingResponse);
				cursor.moveToNext();

			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// A student with no rows yields an empty list, not null.
		return orgSettingList;
	}

	/**
	 * Handler used to get the organization setting with the given key.
	 * 
	 * @param settingKey
	 * @return the first matching setting, or an empty one if none matches
	 * @throws DbException
	 */
	public OrgSetting getOrganizationSettingDetailsByKey(String settingKey)
			throws DbException {
		OrgSetting orgSettingResponse = new OrgSetting();
		Cursor cursor = null;
		try {
			// String.valueOf turns a null key into the text "null", so a null argument does not
			// throw and matches only rows whose key is literally "null".
			cursor = db.rawQuery("SELECT " + "STUDENT_ID" + ","
					+ "SETTING_KEY" + ","
					+ "SETTING_VALUE" + ","
					+ "CREATED_BY" + " , "
					+ "CREATED_DATE" + " ,"
					+ "UPDATED_BY" + " ,"
					+ "UPDATED_DATE" + " from "
					+ "ex_org_settings" + " where "
					+ "SETTING_KEY" + "=?",
					new String[] { String.valueOf(settingKey) });
			// When several rows share the key, only the first returned row is copied; with no
			// match, the fresh OrgSetting created above is returned with nothing set.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				orgSettingResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_ID")));
				orgSettingResponse.setSettingKey(cursor.getString(cursor
						.getColumnIndex("SETTING_KEY")));
				orgSettingResponse.setSettingValue(cursor.getString(cursor
						.getColumnIndex("SETTING_VALUE")));
				orgSettingResponse.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				orgSettingResponse.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CREATED_DATE")));
				orgSettingResponse.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				orgSettingResponse.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return orgSettingResponse;
	}

	/**
	 * Handler used to get organization setting details by key and student
	 * id.
	 * 
	 * @param settingKey
	 * @param studentId
	 * @return the first matching setting, or an empty one if none matches
	 * @throws DbException
	 */

	public OrgSetting getOrganizationSettingDetailsByKeyByStudentId(
			String settingKey, String studentId) throws DbException {
		OrgSetting orgSettingResponse = new OrgSetting();
		Cursor cursor = null;
		try {
			// Both arguments are bound as strings and must match together, so a key stored only
			// for another student is not returned.
			cursor = db.rawQuery("SELECT " + "STUDENT_ID" + ","
					+ "SETTING_KEY" + ","
					+ "SETTING_VALUE" + ","
					+ "CREATED_BY" + " , "
					+ "CREATED_DATE" + " ,"
					+ "UPDATED_BY" + " ,"
					+ "UPDATED_DATE" + " from "
					+ "ex_org_settings" + " where "
					+ "SETTING_KEY" + "=?"
					+ " AND " + "STUDENT_ID" + "=?",
					new String[] { String.valueOf(settingKey),
							String.valueOf(studentId) });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				orgSettingResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_ID")));
				orgSettingResponse.setSettingKey(cursor.getString(cursor
						.getColumnIndex("SETTING_KEY")));
				orgSettingResponse.setSettingValue(cursor.getString(cursor
						.getColumnIndex("SETTING_VALUE")));
				orgSettingResponse.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				orgSettingResponse.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CREATED_DATE")));
				orgSettingResponse.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				orgSettingResponse.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return orgSettingResponse;
	}

	/**
	 * Handler used to update server org setting details.
	 * 
	 * @param compOrgSettingModel
	 * @return true on success
	 * @throws DbException
	 */
	public boolean updateServerOrgSettingDetails(
			CompositeOrgSettingModel compOrgSettingModel) throws DbException {

		boolean flag = false;
		try {

			ContentValues values = new ContentValues();
			// STUDENT_ID is written back with the same value used in the WHERE clause, so in
			// effect only the key and the value change.
			values.put("STUDENT_ID",
					Integer.valueOf(compOrgSettingModel.getStudentId()));
			values.put("SETTING_KEY",
					CommonUtilities.checkNull(compOrgSettingModel
							.getSettingKey()));
			values.put("SETTING_VALUE",
					CommonUtilities.checkNull(compOrgSettingModel
							.getSettingValue()));

			// Rows are matched on both ids, so org setting 5 and student 12 give the where
			// arguments "5" and "12". The affected-row count is ignored, so a miss still returns
			// true.
			db.update("ex_org_settings",
					values,
					"ORG_SETTING_ID" + "=? AND "
							+ "STUDENT_ID" + "=?",
					new String[] { "" + compOrgSettingModel.getOrgSettingId(),
							"" + compOrgSettingModel.getStudentId() });

			flag = true;

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return flag;
	}

	/**
	 * Handler used to delete all organization setting details of a student.
	 * 
	 * @param orgSetID
	 * @param studentId
	 * @return true on success
	 * @throws DbException
	 */
	public boolean deleteOrgSettingFromServerDetails(int orgSetID, int studentId)
			throws DbException {
		boolean flag = false;
		try {

			// Only studentId enters the WHERE clause, so every setting row of that student is
			// removed; for example, studentId 12 deletes all rows with STUDENT_ID=12.
			db.delete("ex_org_settings",
					"STUDENT_ID" + "=" + studentId, null);

			flag = true;

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return flag;
	}

	/**
	 * Handler use to get organization setting details for composite model
	 * 
	 * @return all organization settings
	 * @throws DbException
	 */
	public ArrayList<OrgSetting> getOrganizationSettingDetails()
			throws DbException {

		ArrayList<OrgSetting> orgSettingList = new ArrayList<OrgSetting>();

		Cursor cursor = null;
		OrgSetting orgSettingResponse = null;

		try {
			// Unlike the per-student query, this one also selects ORG_SETTING_ID, so these objects
			// carry their org setting id. With no ORDER BY, rows come back in whatever order
			// SQLite returns.
			cursor = db.rawQuery("SELECT " + "ORG_SETTING_ID" + ","
					+ "STUDENT_ID" + ","
					+ "SETTING_KEY" + ","
					+ "SETTING_VALUE" + ","
					+ "CREATED_BY" + " , "
					+ "CREATED_DATE" + " ,"
					+ "UPDATED_BY" + " ,"
					+ "UPDATED_DATE" + " from "
					+ "ex_org_settings", null);

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				orgSettingResponse = new OrgSetting();
				orgSettingResponse.setOrgSettingId(cursor.getInt(cursor
						.getColumnIndex("ORG_SETTING_ID")));

				orgSettingResponse.setStudentId(cursor.getInt(cursor
						.getColumnIndex("STUDENT_ID")));
				orgSettingResponse.setSettingKey(cursor.getString(cursor
						.getColumnIndex("SETTING_KEY")));
				orgSettingResponse.setSettingValue(cursor.getString(cursor
						.getColumnIndex("SETTING_VALUE")));
				orgSettingResponse.setCreatedBy(cursor.getInt(cursor
						.getColumnIndex("CREATED_BY")));
				orgSettingResponse.setCreatedDate(cursor.getString(cursor
						.getColumnIndex("CREATED_DATE")));
				orgSettingResponse.setUpdatedBy(cursor.getInt(cursor
						.getColumnIndex("UPDATED_BY")));
				orgSettingResponse.setUpdatedDate(cursor.getString(cursor
						.getColumnIndex("UPDATED_DATE")));

				orgSettingList.add(orgSettingResponse);

				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return orgSettingList;
	}

}
