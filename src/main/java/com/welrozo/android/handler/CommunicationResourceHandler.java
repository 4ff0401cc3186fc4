/*
 * Keeps communication resource records (id, name, role, thumbnail URL) in the SQLite table
 * ex_communication_resource and converts them to and from CompositeResourceModel. It offers batch
 * upsert, update by id, deletes of all rows, of a list or of one id, and reads of the full list or
 * a single record. Unlike the timetable handler, writes here run one row at a time with no
 * transaction of their own. Most methods log failures and rethrow them as DbException;
 * deleteResourceFromServerDetails lets exceptions escape unwrapped.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class CommunicationResourceHandler {

	/**
	 * Supplied by the caller and shared by every method; this class never opens or closes it.
	 */
	SQLiteDatabase database = null;

	private static final String TAG = "CommunicationResourceHandler";

	/**
	 * Table and column names are shared by the write and read paths so that the ContentValues keys
	 * match the cursor lookups.
	 */
	private static final String COMMUNICATION_RESOURCE_TABLE_NAME = "ex_communication_resource";
	private static final String RESOURCE_ID = "RESOURCE_ID";
	private static final String RESOURCE_ROLE = "RESOURCE_ROLE";
	private static final String RESOURCE_NAME = "RESOURCE_NAME";
	private static final String RESOURCE_THUMB_IMAGE_URL = "RESOURCE_THUMB_IMAGE_URL";

	public CommunicationResourceHandler(SQLiteDatabase database) {
		this.database = database;
	}
	
	/**
	 * Upserts each element in turn. The result is true if at least one insert returned a positive
	 * row id, so an empty list gives false. A failure at element 3 throws after elements 1 and 2
	 * are already stored, unless the caller holds an open transaction.
	 */
	public boolean addResourceDetails(
			ArrayList<CompositeResourceModel> resourceList) throws Exception {
		boolean isSuccess = false;

		for (int i = 0; i < resourceList.size(); i++) {
			try {
				ContentValues contentValues = new ContentValues();
				CompositeResourceModel compositeResourceModel = resourceList
						.get(i);

				contentValues.put(RESOURCE_ID,
						compositeResourceModel.getResourceId());
				contentValues.put(RESOURCE_NAME,
						CommonUtilities.checkNull(compositeResourceModel.getResourceName()));
				contentValues.put(RESOURCE_ROLE,
						CommonUtilities.checkNull(compositeResourceModel
								.getResourceRole()));
				contentValues.put(RESOURCE_THUMB_IMAGE_URL,
						CommonUtilities.checkNull(compositeResourceModel
								.getThumImageUrl()));

				// CONFLICT_REPLACE deletes a conflicting row and inserts the new one; the call
				// returns -1 on failure and otherwise the new row id.
				long res = database.insertWithOnConflict(COMMUNICATION_RESOURCE_TABLE_NAME, null,
						contentValues, SQLiteDatabase.CONFLICT_REPLACE);
				if (res > 0) {
					isSuccess = true;
				}

			} catch (Exception e) {
				Log.e(TAG,
						"========================== "
								+ TAG
								+ " =========================="
								+ "\nCommunicationMedia\n" + e.getMessage());
				throw new DbException(e.getMessage());
			}

		}
		return isSuccess;

	}
	/**
	 * The "1" clause matches every row, so the table is emptied. Returns true whenever no
	 * exception occurs.
	 */
	public boolean deleteResourceDetails() throws Exception {
		
		try {
			database.delete(COMMUNICATION_RESOURCE_TABLE_NAME,"1",null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return true;

	}
	
	/**
	 * isSuccess is reassigned on each pass, so the result reflects only the last element. For ids
	 * [5, 7], where 5 exists and 7 does not, 5 is removed and false is returned. An empty list
	 * returns false.
	 */
	public boolean deleteResourcesOnSync(
			ArrayList<CompositeResourceModel> resourceList) throws DbException {

		boolean isSuccess = false;
		for (int i = 0; i < resourceList.size(); i++) {

			try {

				isSuccess = database.delete(COMMUNICATION_RESOURCE_TABLE_NAME,
						RESOURCE_ID + "=?", new String[] { Integer
								.toString(resourceList.get(i).getResourceId()) }) > 0;
			} catch (Exception e) {
				Log.e(TAG,
						"========================== "
								+ TAG
								+ " =========================="
								+ "\n" + e.getMessage());
				throw new DbException(e.getMessage());
			}
		}
		return isSuccess;
	}

	/**
	 * Returns every stored resource in query order; an empty table gives an empty list, because
	 * moveToFirst is false and the do/while is never entered.
	 */
	public ArrayList<CompositeResourceModel> getAllResourceList()
			throws DbException {
		ArrayList<CompositeResourceModel> resourceList = new ArrayList<CompositeResourceModel>();
		CompositeResourceModel compositeResourceModel = null;
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT RESOURCE_ID, RESOURCE_NAME, RESOURCE_ROLE, RESOURCE_THUMB_IMAGE_URL from "
					+ COMMUNICATION_RESOURCE_TABLE_NAME + " ";

			cursor = database.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					compositeResourceModel = new CompositeResourceModel();
					compositeResourceModel
							.setResourceId(cursor.getInt(cursor
									.getColumnIndex(RESOURCE_ID)));
					compositeResourceModel
							.setResourceName(cursor.getString(cursor
									.getColumnIndex(RESOURCE_NAME)));
					compositeResourceModel.setResourceRole(cursor
							.getString(cursor
									.getColumnIndex(RESOURCE_ROLE)));
					compositeResourceModel.setThumImageUrl(cursor.getString(cursor
							.getColumnIndex(RESOURCE_THUMB_IMAGE_URL)));
					resourceList.add(compositeResourceModel);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return resourceList;
	}
	/**
	 * Not wrapped in try/catch, so SQLite runtime exceptions reach the caller unchanged. Returns
	 * true only if some row was removed.
	 */
	public boolean deleteResourceFromServerDetails(int resourceId) {

		return database.delete(COMMUNICATION_RESOURCE_TABLE_NAME,
				RESOURCE_ID + "=" + resourceId, null) > 0;
	}
	
	/**
	 * Rewrites all four columns of the row matching the model's id. The number of rows changed is
	 * ignored, so true is returned even when no row matches.
	 */
	public boolean updateServerResourceDetails(CompositeResourceModel communicationResourcePojo) throws DbException {
		try {
			ContentValues values = new ContentValues();
			values.put(RESOURCE_ID,
					communicationResourcePojo.getResourceId());
			values.put("RESOURCE_NAME ",
					CommonUtilities.checkNull(communicationResourcePojo.getResourceName()));
			values.put(RESOURCE_ROLE,
					CommonUtilities.checkNull(communicationResourcePojo.getResourceRole()));
			values.put(RESOURCE_THUMB_IMAGE_URL,
					CommonUtilities.checkNull(communicationResourcePojo.getThumImageUrl()));

			database.update(COMMUNICATION_RESOURCE_TABLE_NAME,
					values,
					RESOURCE_ID + "="
							+ communicationResourcePojo.getResourceId(), null);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		return true;

	}
	
	/**
	 * Returns null when no row has the id; otherwise only the first matching row is mapped.
	 */
	public CompositeResourceModel getResourceDetailsById(int resourceId) throws DbException{
		Cursor cursor = null;
		CompositeResourceModel communicationResourcePojo = null;
		try {
			String sql = RESOURCE_ID + "=? ";

			cursor = database.query(COMMUNICATION_RESOURCE_TABLE_NAME, null,
					sql,
					new String[] { Integer.toString(resourceId) }, null,
					null, null);
			// The count check is what lets the method return null for a missing id instead of
			// reading from an empty cursor.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				communicationResourcePojo = new CompositeResourceModel();
				communicationResourcePojo
						.setResourceId(cursor.getInt(cursor
								.getColumnIndex(RESOURCE_ID)));
				communicationResourcePojo
						.setResourceName(cursor.getString(cursor
								.getColumnIndex(RESOURCE_NAME)));
				communicationResourcePojo.setResourceRole(cursor
						.getString(cursor
								.getColumnIndex(RESOURCE_ROLE)));
				communicationResourcePojo
						.setThumImageUrl(cursor.getString(cursor
								.getColumnIndex(RESOURCE_THUMB_IMAGE_URL)));

			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		}finally{
			if (cursor != null)
				cursor.close();
		}
		return communicationResourcePojo;
	}

}
