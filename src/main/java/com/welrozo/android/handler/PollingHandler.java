/*
 * Reads and writes the ex_polling table through one SQLiteDatabase supplied by the caller, and
 * turns its rows into PollingModel objects. Each read method runs a query, walks the cursor from
 * the first row to past the last, builds a model per row through popupPollingDetails, and closes
 * the cursor in a finally block. Writes come either as a batch of CompositePollingModel objects
 * inside one transaction, or as single-row updates and deletes keyed by POLLING_ID. Every query or
 * write method except deletePollingFromServerDetails logs a failure and rethrows it as a
 * DbException carrying only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.outputbean.CompositePollingModel;
import com.welrozo.android.outputbean.PollOptionOB;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class PollingHandler {

	/** The Constant TAG. */
	private static final String TAG = "PollingHandler";

	/** The database. */
	SQLiteDatabase database = null;

	/**
	 * Instantiates a new polling handler.
	 * 
	 * @param db
	 *            the db
	 */
	public PollingHandler(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * Gets all Polling details using student id
	 * 
	 * @return ArrayList of PollingModel
	 */
	public ArrayList<PollingModel> getAllPollingDetailsByStudentId(int studentId) throws DbException {

		ArrayList<PollingModel> modelList = new ArrayList<PollingModel>();
		Cursor c = null;

		try {
			c = database
					.rawQuery(
							"SELECT POLLING_ID,ORGANIZATION_ID,STUDENT_ID,QUESTION_TEXT,POLLING_OPTION_TYPE ,REMIND_ME_LATTER_FLAG ,TIMER ,SERVER_RESPONSE_TYPE,STATUS,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM "
									+ "ex_polling" + " where STUDENT_ID=" + studentId, null);
			// On an empty result moveToFirst finds no row and isAfterLast is already true, so the
			// loop never runs and an empty list is returned.
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				modelList.add(popupPollingDetails(c));
				c.moveToNext();
			}
		}

		catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			// Only the message is carried into DbException; the original exception and its stack
			// trace survive only in the log call above.
			throw new DbException(exp.getMessage());
		}

		finally {
			// The cursor is still null when rawQuery itself threw, so there is nothing to close.
			if (c != null) {
				c.close();
			}
		}

		return modelList;
	}

	/**
	 * Get Poll Details By Poll Id
	 * 
	 * @return PollingModel of the last matching row, or null if none
	 */
	public PollingModel getPollDetailsByPollId(int pollingId) throws DbException {

		PollingModel pollingModel = null;
		Cursor c = null;

		try {
			c = database
					.rawQuery(
							"SELECT POLLING_ID,ORGANIZATION_ID,STUDENT_ID,QUESTION_TEXT,POLLING_OPTION_TYPE ,REMIND_ME_LATTER_FLAG ,TIMER ,SERVER_RESPONSE_TYPE,STATUS,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM "
									+ "ex_polling" + " where POLLING_ID=" + pollingId, null);
			c.moveToFirst();

			while (c.isAfterLast() == false) {
				// Each pass overwrites the previous model, so if several rows share the id the
				// last one wins; with no rows the initial null is returned.
				pollingModel = popupPollingDetails(c);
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

		return pollingModel;
	}

	/**
	 * Gets all Polling details
	 * 
	 * @return ArrayList of PollingModel
	 */
	public ArrayList<PollingModel> getAllPollingDetails() throws DbException {

		ArrayList<PollingModel> modelList = new ArrayList<PollingModel>();
		Cursor c = null;

		try {
			c = database.rawQuery(
					"SELECT POLLING_ID,ORGANIZATION_ID,STUDENT_ID,QUESTION_TEXT,POLLING_OPTION_TYPE ,REMIND_ME_LATTER_FLAG ,TIMER ,SERVER_RESPONSE_TYPE,STATUS,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM " + "ex_polling", null);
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
	 * Builds a PollingModel from the current cursor row
	 * 
	 * @return PollingModel
	 */
	public PollingModel popupPollingDetails(final Cursor cursor) {
		// Columns are looked up by name, so the cursor must sit on a row and contain every column
		// read here; getColumnIndex gives -1 for an absent name and the typed getter then fails.
		PollingModel pollingModel = new PollingModel();
		pollingModel.setPollingId(cursor.getInt(cursor.getColumnIndex("POLLING_ID")));
		pollingModel.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
		pollingModel.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
		pollingModel.setQuestionText(cursor.getString(cursor.getColumnIndex("QUESTION_TEXT")));
		pollingModel.setPollingOptionType(cursor.getString(cursor.getColumnIndex("POLLING_OPTION_TYPE")));
		pollingModel.setRemindMeLatterFlag(cursor.getString(cursor.getColumnIndex("REMIND_ME_LATTER_FLAG")));
		pollingModel.setTimer(cursor.getString(cursor.getColumnIndex("TIMER")));
		pollingModel.setServerResponseType(cursor.getString(cursor.getColumnIndex("SERVER_RESPONSE_TYPE")));
		pollingModel.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
		pollingModel.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
		pollingModel.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_DATE")));
		pollingModel.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
		pollingModel.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_DATE")));
		return pollingModel;

	}

	/**
	 * Insert Polling Details
	 * 
	 * @return boolean
	 */

	public boolean addPollingDetails(final ArrayList<CompositePollingModel> pollingModels) throws Exception {

		// Tells the finally block whether endTransaction is still owed; it stays false when
		// compileStatement throws before any transaction begins.
		boolean transactionOpen = false;

		try {
			SQLiteStatement statement = database
					.compileStatement("INSERT OR REPLACE INTO ex_polling(POLLING_ID,ORGANIZATION_ID,STUDENT_ID,QUESTION_TEXT,POLLING_OPTION_TYPE ,REMIND_ME_LATTER_FLAG ,TIMER ,SERVER_RESPONSE_TYPE,STATUS,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE)"
							+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);");
			database.beginTransaction();
			transactionOpen = true;

			// The one compiled statement is rebound for every model, and all 13 parameters are set
			// on each pass, so no value carries over from the previous row.
			for (int i = 0; i < pollingModels.size(); i++) {

				CompositePollingModel model = pollingModels.get(i);
				statement.bindLong(1, model.getPollingId());
				statement.bindLong(2, model.getOrganizationId());
				statement.bindLong(3, model.getStudentId());
				// SQLiteStatement.bindString throws on a null argument, so any text that reaches
				// it must be non-null.
				statement.bindString(4, CommonUtilities.checkNull(model.getQuestionText()));
				statement.bindString(5, CommonUtilities.checkNull(model.getPollingOptionType()));
				statement.bindString(6, CommonUtilities.checkNull(model.getRemindMeLatterFlag()));
				statement.bindString(7, CommonUtilities.checkNull(model.getTimer()));
				statement.bindString(8, CommonUtilities.checkNull(model.getServerResponseType()));

				// Every inserted or replaced row starts as UNVIEW, so re-adding a poll the user
				// has already viewed resets it; updatePollingDetailsByPollingId is what sets VIEW.
				statement.bindString(9, "UNVIEW");
				statement.bindLong(10, model.getCreatedBy());
				// Both dates are stamped with the current date at insert time instead of taken
				// from the model's own created and updated dates.
				statement.bindString(11, DateUtility.getCurrentDateInDDMMFormat());
				statement.bindLong(12, model.getUpdatedBy());
				statement.bindString(13,DateUtility.getCurrentDateInDDMMFormat());

				statement.execute();
			}

			// Without this mark, endTransaction rolls back every row inserted in the loop.
			database.setTransactionSuccessful();
			// Cleared before endTransaction so the finally block does not end the same transaction
			// a second time.
			transactionOpen = false;
			database.endTransaction();
			return true;
		}

		catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}

		finally {
			// Still true only when something failed after beginTransaction; ending without
			// setTransactionSuccessful rolls back the whole batch, so either all models are stored
			// or none are.
			if (transactionOpen) {
				database.endTransaction();
			}
		}
	}

	/**
	 * Deletes Polling Details
	 * 
	 * @return boolean
	 */
	public boolean deletePollingDetails() throws Exception {
		try {
			// A where clause of "1" is true for every row, so the whole table is emptied.
			database.delete("ex_polling", "1", null);
			return true;
		} catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Update the Server Polling Details By Polling Id
	 * 
	 * @return boolean
	 */

	public boolean updateServerPollingDetailsByPollingId(CompositePollingModel model) throws Exception {

		try {
			// Only the columns put here change; POLLING_ID, ORGANIZATION_ID, STUDENT_ID and STATUS
			// keep their stored values, so a server update does not undo a VIEW mark.
			ContentValues cv = new ContentValues();
			cv.put("QUESTION_TEXT", CommonUtilities.checkNull(model.getQuestionText()));
			cv.put("POLLING_OPTION_TYPE ", CommonUtilities.checkNull(model.getPollingOptionType()));
			cv.put("REMIND_ME_LATTER_FLAG", CommonUtilities.checkNull(model.getRemindMeLatterFlag()));
			cv.put("TIMER", CommonUtilities.checkNull(model.getTimer()));
			cv.put("SERVER_RESPONSE_TYPE", CommonUtilities.checkNull(model.getServerResponseType()));
			cv.put("CREATED_BY", model.getCreatedBy());
			cv.put("CREATED_DATE", CommonUtilities.checkNull(model.getCreatedDate()));
			cv.put("UPDATED_BY", model.getUpdatedBy());
			cv.put("UPDATED_DATE", CommonUtilities.checkNull(model.getUpdatedDate()));
			// The count of affected rows is ignored, so true is returned even when no row has this
			// id.
			database.update("ex_polling", cv, "POLLING_ID=" + model.getPollingId(), null);
			return true;
		} catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Delete the Polling Details By Polling Id Which from Server site
	 * 
	 * @return boolean
	 */
	public boolean deletePollingFromServerDetails(int pollingId) {
		// The comparison yields true only when at least one row was removed; unlike the other
		// methods, an exception here reaches the caller without being logged or wrapped.
		return database.delete("ex_polling", "POLLING_ID=" + pollingId, null) > 0;
	}

	/**
	 * Update the Polling Details By Polling Id
	 * 
	 * @return boolean
	 */

	public boolean updatePollingDetailsByPollingId(int pollingId) throws DbException {

		try {
			ContentValues cv = new ContentValues();
			// Only STATUS changes; the updated date and updater are left as stored.
			cv.put("STATUS", "VIEW");
			database.update("ex_polling", cv, "POLLING_ID=" + pollingId, null);
			return true;
		} catch (Exception exp) {
			Log.e("Error", "Error occurred", exp);
			throw new DbException(exp.getMessage());
		}
	}

	/**
	 * Gets all Polling options the user has responded to
	 * 
	 * @return ArrayList of PollOptionOB
	 */
	public ArrayList<PollOptionOB> getAllUserResponsePollOptionDetails() throws Exception {

		ArrayList<PollOptionOB> modelList = new ArrayList<PollOptionOB>();
		Cursor c = null;

		try {
			// The inner join drops options whose POLLING_ID has no row in ex_polling, and the
			// filter keeps only USER_RESPONSE text equal to 'True'; SQLite compares text
			// case-sensitively by default, so other spellings are left out.
			c = database
					.rawQuery(
							"SELECT ep.POLLING_ID,ep.ORGANIZATION_ID,ep.STUDENT_ID,epo.OPTION_ID,epo.USER_RESPONSE  FROM ex_polling ep JOIN ex_polling_options epo  ON ep.POLLING_ID=epo.POLLING_ID where epo.USER_RESPONSE='True'",
									null);
			c.moveToFirst();
			while (c.isAfterLast() == false) {

						// Built inline because popupPollingDetails reads columns this join does
						// not select.
						PollOptionOB pollOptionOB = new PollOptionOB();


						pollOptionOB.setPollId(c.getInt(c.getColumnIndex("POLLING_ID")));
						pollOptionOB.setOrganizationId(c.getInt(c.getColumnIndex("ORGANIZATION_ID")));
						pollOptionOB.setStudentId(c.getInt(c.getColumnIndex("STUDENT_ID")));
						pollOptionOB.setOptionId(c.getInt(c.getColumnIndex("OPTION_ID")));
						pollOptionOB.setUserResponse(c.getString(c.getColumnIndex("USER_RESPONSE")));
						modelList.add(pollOptionOB);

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
