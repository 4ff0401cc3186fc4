/*
 * Reads and writes the ex_polling_options table, whose rows link to polls by POLLING_ID, through a
 * caller-supplied SQLiteDatabase. Queries walk a cursor and map each row through
 * popupPollingDetails into a PollingOptionModel; batch inserts run in one transaction, and
 * single-row updates and deletes are keyed by OPTION_ID. USER_RESPONSE is set to false on every
 * insert and is changed here only by updateUserResponseForRadioBtn, the column
 * PollingHandler.getAllUserResponsePollOptionDetails later filters on.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.PollingOptionModel;
import com.welrozo.android.outputbean.CompositePollingOptionModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class PollingOptionHandler {

	/** The Constant TAG. */
	private static final String TAG = "PollingOptionHandler";

	/** The database. */
	SQLiteDatabase database = null;

	/**
	 * Instantiates a new polling option handler.
	 * 
	 * @param db
	 *            the db
	 */
	public PollingOptionHandler(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * Gets all Polling option details
	 * 
	 * @return ArrayList of PollingOptionModel
	 */
	public ArrayList<PollingOptionModel> getAllPollingOptionDetails() throws DbException {

		ArrayList<PollingOptionModel> modelList = new ArrayList<PollingOptionModel>();
		Cursor c = null;

		try {
			c = database
					.rawQuery(
							"SELECT OPTION_ID,POLLING_ID,OPTION_TEXT,OPTION_MEDIA,USER_RESPONSE,SERVER_RESPONSE,STATUS,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE   FROM "
									+ "ex_polling_options ", null);
			// An empty table leaves isAfterLast true right after moveToFirst, so an empty list is
			// returned.
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				modelList.add(popupPollingDetails(c));
				c.moveToNext();
			}
		}

		catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}

		finally {
			if (c != null) {
				c.close();
			}
		}

		return modelList;
	}

	/**
	 * Builds a PollingOptionModel from the current cursor row
	 * 
	 * @return PollingOptionModel
	 */
	public PollingOptionModel popupPollingDetails(final Cursor cursor) {
		// Columns are read by name, so the cursor must be on a row that holds all eleven columns;
		// an absent name gives index -1 and the getter fails.
		PollingOptionModel pollingModel = new PollingOptionModel();
		pollingModel.setOptionId(cursor.getInt(cursor.getColumnIndex("OPTION_ID")));
		pollingModel.setPollingId(cursor.getInt(cursor.getColumnIndex("POLLING_ID")));
		pollingModel.setOptionText(cursor.getString(cursor.getColumnIndex("OPTION_TEXT")));
		pollingModel.setOptionMedia(cursor.getString(cursor.getColumnIndex("OPTION_MEDIA")));
		pollingModel.setUserResponse(cursor.getString(cursor.getColumnIndex("USER_RESPONSE")));
		pollingModel.setServerResponse(cursor.getString(cursor.getColumnIndex("SERVER_RESPONSE")));
		pollingModel.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
		pollingModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
		pollingModel.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
		pollingModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
		pollingModel.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
		return pollingModel;

	}

	/**
	 * Insert Polling option Details
	 * 
	 * @return boolean
	 */

	public boolean addPollingOptionDetails(final ArrayList<CompositePollingOptionModel> pollingModels)
			throws Exception {

		// Set once beginTransaction has run, so the catch block ends a transaction only when one
		// was started.
		boolean inTransaction = false;
		try {
			SQLiteStatement statement = database
					.compileStatement("INSERT OR REPLACE INTO ex_polling_options(OPTION_ID,POLLING_ID,OPTION_TEXT,OPTION_MEDIA,USER_RESPONSE,SERVER_RESPONSE,STATUS,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE)"
							+ "VALUES (?,?,?,?,?,?,?,?,?,?,?);");
			database.beginTransaction();
			inTransaction = true;

			// The compiled statement is rebound for each model; all 11 parameters are set on every
			// pass, so nothing carries over from the previous row.
			for (int i = 0; i < pollingModels.size(); i++) {

				CompositePollingOptionModel model = pollingModels.get(i);
				statement.bindLong(1, model.getOptionId());
				statement.bindLong(2, model.getPollingId());
				statement.bindString(3, CommonUtilities.checkNull(model.getOptionText()));
				statement.bindString(4, CommonUtilities.checkNull(model.getOptionMedia()));
				// USER_RESPONSE always starts as the string false whatever the model holds, so an
				// option replaced through this insert loses any stored user answer.
				statement.bindString(5, CommonUtilities.checkNull("false"));
				statement.bindString(6, CommonUtilities.checkNull(model.getServerResponse()));
				statement.bindString(7, CommonUtilities.checkNull(model.getStatus()));
				statement.bindLong(8, model.getCreatedBy());
				// Both dates are the current date at insert time, not the model's own dates.
				statement.bindString(9, DateUtility.getCurrentDateInDDMMFormat());
				statement.bindLong(10, model.getUpdatedBy());
				statement.bindString(11, DateUtility.getCurrentDateInDDMMFormat());

				statement.execute();
			}

			database.setTransactionSuccessful();
			// Cleared before endTransaction so that, if endTransaction itself throws, the catch
			// block does not call it again.
			inTransaction = false;
			database.endTransaction();
			return true;
		}

		catch (Exception exp) {
			// Ending without setTransactionSuccessful discards every row inserted so far in this
			// batch.
			if (inTransaction) {
				database.endTransaction();
			}
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Deletes Polling options Details
	 * 
	 * @return boolean
	 */
	public boolean deletePollingOptionDetails() throws Exception {
		try {
			// A where clause of "1" matches every row, so all options are removed.
			database.delete("ex_polling_options", "1", null);
			return true;
		} catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Update the Server Polling option Details By Polling Option Id
	 * 
	 * @return boolean
	 */

	public boolean updateServerPollingOptionDetailsByPollingOptionId(CompositePollingOptionModel model)
			throws DbException {

		try {
			// Rewrites every column except OPTION_ID and USER_RESPONSE, so a server refresh keeps
			// the user's chosen answer.
			ContentValues cv = new ContentValues();
			cv.put("POLLING_ID", model.getPollingId());
			cv.put("OPTION_TEXT", CommonUtilities.checkNull(model.getOptionText()));
			cv.put("OPTION_MEDIA ", CommonUtilities.checkNull(model.getOptionMedia()));
			cv.put("SERVER_RESPONSE", CommonUtilities.checkNull(model.getServerResponse()));
			cv.put("STATUS", CommonUtilities.checkNull(model.getStatus()));
			cv.put("CREATED_BY", model.getCreatedBy());
			cv.put("CREATED_DATE", CommonUtilities.checkNull(model.getCreatedDate()));
			cv.put("UPDATED_BY", model.getUpdatedBy());
			cv.put("UPDATED_DATE", CommonUtilities.checkNull(model.getUpdatedDate()));
			// The affected-row count is ignored, so true is returned even when no option has this
			// id.
			database.update("ex_polling_options", cv, "OPTION_ID=" + model.getOptionId(), null);
			return true;
		} catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Delete the Polling option Details By Polling option Id From Server
	 * 
	 * @return boolean
	 */
	public boolean deletePollingOptionFromServerDetails(int optionId) {
		// True only when at least one row was removed; exceptions here reach the caller unwrapped
		// and unlogged.
		return database.delete("ex_polling_options", "OPTION_ID=" + optionId, null) > 0;
	}

	/**
	 * Update the Polling option Details By Polling option Id when check radio
	 * button status
	 * 
	 * @return boolean
	 */

	public boolean updateUserResponseForRadioBtn(PollingOptionModel model) throws Exception {

		try {
			// Writes the same columns as the server update plus USER_RESPONSE, but not
			// OPTION_TEXT, so the stored option text is kept while the answer is saved.
			ContentValues cv = new ContentValues();
			cv.put("POLLING_ID", model.getPollingId());
			cv.put("OPTION_MEDIA ", CommonUtilities.checkNull(model.getOptionMedia()));
			// This value is what PollingHandler.getAllUserResponsePollOptionDetails compares
			// against 'True'.
			cv.put("USER_RESPONSE", CommonUtilities.checkNull(model.getUserResponse()));
			cv.put("SERVER_RESPONSE", CommonUtilities.checkNull(model.getServerResponse()));
			cv.put("STATUS", CommonUtilities.checkNull(model.getStatus()));
			cv.put("CREATED_BY", model.getCreatedBy());
			cv.put("CREATED_DATE", CommonUtilities.checkNull(model.getCreatedDate()));
			cv.put("UPDATED_BY", model.getUpdatedBy());
			cv.put("UPDATED_DATE", CommonUtilities.checkNull(model.getUpdatedDate()));
			database.update("ex_polling_options", cv, "OPTION_ID=" + model.getOptionId(), null);
			return true;
		} catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Gets all Polling options details using poll id
	 * 
	 * @return ArrayList of PollingOptionModel
	 */
	public ArrayList<PollingOptionModel> getAllPollingOptionDetailsByPollingId(int pollingId) throws Exception {

		ArrayList<PollingOptionModel> modelList = new ArrayList<PollingOptionModel>();
		Cursor c = null;

		try {
			c = database
					.rawQuery(
							"SELECT OPTION_ID,POLLING_ID,OPTION_TEXT,OPTION_MEDIA,USER_RESPONSE,SERVER_RESPONSE,STATUS,CREATED_BY,CREATED_DATE,UPDATED_BY,UPDATED_DATE   FROM "
									+ "ex_polling_options" + " where POLLING_ID=" + pollingId, null);
			// Only options of the given poll are read; a poll with no options yields an empty
			// list.
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				modelList.add(popupPollingDetails(c));
				c.moveToNext();
			}
		}

		catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}

		finally {
			if (c != null) {
				c.close();
			}
		}

		return modelList;
	}

}
