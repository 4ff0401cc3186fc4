/*
 * Reads consent communications, the rows of sm_communication whose COMMUNICATION_TYPE_ID is '6',
 * from an SQLite database given at construction. getAllConsentDetails runs the query and walks the
 * cursor. At each row it calls popupConsent, which copies that row's columns into a new
 * CompositeCommunication without moving the cursor. The cursor is held in the field cursor1
 * instead of a local variable and is closed in a finally block after each call.
 */
package com.welrozo.android.handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ConsentHandler {
	
	/**
	 * Shared by every call to getAllConsentDetails on this instance; it is reassigned by each
	 * query and closed when that call ends.
	 */
	Cursor cursor1 = null;
	SQLiteDatabase database=null;
	
	public ConsentHandler(SQLiteDatabase db){
		this.database=db;
	}
	
	/**
	 * Fetch all the consent communications (communication type 6) from the database.
	 * 
	 * @return ArrayList
	 * @throws DbException
	 */
	public ArrayList<CompositeCommunication> getAllConsentDetails() throws DbException  {
		ArrayList<CompositeCommunication> array_list = new ArrayList<CompositeCommunication>();
		try {
			// The type id is compared with the string literal '6'. select * returns all columns,
			// so popupConsent can find each one by name.
			String selectQuery = "select * from sm_communication where COMMUNICATION_TYPE_ID='6'";
			cursor1 = database.rawQuery(selectQuery, null);
			
			
			// With no matching rows, the loop is skipped and an empty list is returned.
			cursor1.moveToFirst();
			while (cursor1.isAfterLast() == false) {
				CompositeCommunication communicationVO = popupConsent(cursor1);
				array_list.add(communicationVO);
				cursor1.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor1 != null) {
				cursor1.close();
			}
		}
		return array_list;
	}
	
	/**
	 * The caller must already have the cursor on a valid row. Column indexes are looked up by name
	 * again for each row.
	 */
	private CompositeCommunication popupConsent(Cursor rs) {
		CompositeCommunication consent = new CompositeCommunication();
		consent.setCommunicationId(rs.getInt(rs.getColumnIndex("COMMUNICATON_ID")));
		consent.setSchoolId(rs.getInt(rs.getColumnIndex("SCHOOL_ID")));
		// The communication type is filled from the COMMUNICATION_TYPE_NAME text column, not from
		// the numeric type id.
		consent.setCommunicationType(rs.getString(rs.getColumnIndex("COMMUNICATION_TYPE_NAME")));
		consent.setCommunicationName(rs.getString(rs.getColumnIndex("COMMUNICATION_NAME")));
		consent.setDetails(rs.getString(rs.getColumnIndex("COMMUNICATION_DETAILS")));
		consent.setBoardId(rs.getInt(rs.getColumnIndex("BOARD_ID")));
		consent.setClassId(rs.getInt(rs.getColumnIndex("CLASS_ID")));
		consent.setDivisionId(rs.getInt(rs.getColumnIndex("DIVISION_ID")));
		consent.setSubjectId(rs.getInt(rs.getColumnIndex("SUBJECT_ID")));
		consent.setGalleryId(rs.getInt(rs.getColumnIndex("GALLERY_ID")));
		consent.setWebUrl(rs.getString(rs.getColumnIndex("WEB_URL")));
		consent.setFromDate(rs.getString(rs.getColumnIndex("FROM_DATE")));
		consent.setToDate(rs.getString(rs.getColumnIndex("TO_DATE")));
		consent.setDueDate(rs.getString(rs.getColumnIndex("DUE_DATE")));
		consent.setIsNotify(rs.getString(rs.getColumnIndex("IS_NOTIFY")));
		consent.setCommunicationTimestamp(rs.getString(rs.getColumnIndex("COMMUNICATION_TIMESTAMP")));
		consent.setShareTo(rs.getString(rs.getColumnIndex("SHARE_TO")));
		consent.setNotificationStatus(rs.getString(rs.getColumnIndex("NOTIFICATION_STATUS")));
		consent.setStatus(rs.getString(rs.getColumnIndex("STATUS")));
		consent.setNote(rs.getString(rs.getColumnIndex("NOTES")));
		consent.setCreatedBy(rs.getInt(rs.getColumnIndex("CREATED_BY")));
		consent.setCreatedDate(rs.getString(rs.getColumnIndex("CREATED_DATE")));
		consent.setUpdatedDate(rs.getString(rs.getColumnIndex("UPDATED_DATE")));
		consent.setUpdatedBy(rs.getInt(rs.getColumnIndex("UPDATED_BY")));
		consent.setHomeworkId(rs.getInt(rs.getColumnIndex("HOMEWORK_ID")));
		consent.setLatitude(rs.getString(rs.getColumnIndex("LATITUDE")));
		consent.setLongitude(rs.getString(rs.getColumnIndex("LONGITUDE")));
		return consent;
	}
}
