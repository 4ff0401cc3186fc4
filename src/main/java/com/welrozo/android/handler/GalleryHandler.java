/*
 * Reads and writes rows of the ex_gallery table through an SQLiteDatabase the caller supplies,
 * returning Gallery objects and taking CompositeGalleryModel inputs. Every read method runs a
 * SELECT over the same eighteen columns and hands each cursor row to populateGallery, so the
 * column lists and the mapper must change together. Writes use a compiled INSERT OR REPLACE inside
 * one transaction, a ContentValues update keyed by GALLERY_ID, or deletes by student or by gallery
 * and student. Most methods log a failure and rethrow it as DbException carrying only the original
 * message. The handler keeps no state beyond the database reference, which it never opens or
 * closes.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.outputbean.CompositeGalleryModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class GalleryHandler {
	/**
	 * Shared by every method; the caller owns this database and must keep it open while the
	 * handler is used.
	 */
	SQLiteDatabase database = null;
	/**
	 * Only some methods log under this tag; the others log under "Error".
	 */
	String TAG = "GalleryHandler";
	public GalleryHandler(SQLiteDatabase database) {
		this.database = database;
	}
	/**
	 * @Function GalleryHandler.java
	 * @param studentId
	 * @return
	 * @throws DbException 
	 * @Description Retrieve Details from ex_gallery using it's STUDENT_ID.
	 */
	public ArrayList<Gallery> getAllGalleryDetailsByStudentId(int studentId) throws DbException {
		Cursor cursor = null;
		ArrayList<Gallery> details = new ArrayList<Gallery>();
		try {
			cursor = database.rawQuery("SELECT GALLERY_AUTO_ID,GALLERY_ID,ORGANIZATION_ID,STUDENT_ID ,GALLERYTYPE ,GALLERYNAME ,GALLERYDESCRIPTION ,FROMDATE ,TODATE ,ZIPFILEPATH ,ISNOTIFY ,STATUS,NOTES ,CREATEDBY ,CREATEDDATE ,UPDATEDBY ,UPDATEDDATE , ABSOLUTE_FLAG FROM ex_gallery where STUDENT_ID="+studentId, null);
			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// never runs and an empty list is returned rather than null.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Gallery gallery = populateGallery(cursor);
				details.add(gallery);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e); 
			throw new DbException(e.getMessage());
		} finally {
			// Closing in finally releases the cursor even when populateGallery throws part way
			// through the rows.
			if (cursor != null)
				cursor.close();
		}
		return details;
	}
	/**
	 * @param studentId
	 * @param strCurrentDate
	 * @param fromDate
	 * @return
	 * @throws DbException 
	 */
	public ArrayList<Gallery> getAllGalleryDetailsByStudentId(int studentId,String strCurrentDate,String fromDate) throws DbException {
		Cursor cursor = null;
		ArrayList<Gallery> details = new ArrayList<Gallery>();
		try {
			// BETWEEN includes both ends, and both bounds are bound as text, so they must use the
			// same format as the stored UPDATEDDATE values. A null bound becomes the string "null"
			// through String.valueOf, not SQL NULL.
			cursor = database.rawQuery("SELECT GALLERY_AUTO_ID,GALLERY_ID,ORGANIZATION_ID,STUDENT_ID ,GALLERYTYPE ,GALLERYNAME ,GALLERYDESCRIPTION ,FROMDATE ,TODATE ,ZIPFILEPATH ,ISNOTIFY ,STATUS,NOTES ,CREATEDBY ,CREATEDDATE ,UPDATEDBY ,UPDATEDDATE , ABSOLUTE_FLAG FROM ex_gallery where STUDENT_ID="+studentId+" AND UPDATEDDATE BETWEEN ? AND ?", new String[] {String.valueOf(fromDate), String.valueOf(strCurrentDate)});
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Gallery gallery = populateGallery(cursor);
				details.add(gallery);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e); 
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return details;
	}
	/**
	 * @Function GalleryHandler.java
	 * @param cursor
	 * @return
	 * @Description Populate Details from cursor.
	 */
	public Gallery populateGallery(Cursor cursor) {
		// Columns are looked up by name, so their order in the SELECT does not matter. The cursor
		// must be positioned on a row, and its projection must include all eighteen names read
		// here.
		Gallery gallery = new Gallery();
		gallery.setAutoGalleryId(cursor.getInt(cursor.getColumnIndex("GALLERY_AUTO_ID")));
		gallery.setGalleryId(cursor.getInt(cursor.getColumnIndex("GALLERY_ID")));
		gallery.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
		gallery.setStudentId(cursor.getInt(cursor.getColumnIndex("STUDENT_ID")));
		gallery.setGalleryType(cursor.getString(cursor.getColumnIndex("GALLERYTYPE")));
		gallery.setGalleryName(cursor.getString(cursor.getColumnIndex("GALLERYNAME")));
		gallery.setGalleryDescription(cursor.getString(cursor.getColumnIndex("GALLERYDESCRIPTION")));
		gallery.setFromDate(cursor.getString(cursor.getColumnIndex("FROMDATE")));
		gallery.setToDate(cursor.getString(cursor.getColumnIndex("TODATE")));
		gallery.setZipFilePath(cursor.getString(cursor.getColumnIndex("ZIPFILEPATH")));
		gallery.setIsNotify(cursor.getString(cursor.getColumnIndex("ISNOTIFY")));
		gallery.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
		gallery.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
		gallery.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATEDBY")));
		gallery.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATEDDATE")));
		gallery.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATEDBY")));
		gallery.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATEDDATE")));
		gallery.setAbsoluteFlag(cursor.getString(cursor.getColumnIndex("ABSOLUTE_FLAG")));
		return gallery;
	}
	/**
	 * @Function GalleryHandler.java
	 * @return
	 * @throws DbException 
	 * @Description Retrieve Details from ex_gallery.
	 */
	public ArrayList<Gallery> getAllGalleryDetails() throws DbException {
		Cursor cursor = null;
		ArrayList<Gallery> details = new ArrayList<Gallery>();
		try {
			// The SELECT has no WHERE clause, so every student's galleries are loaded into memory
			// at once.
			cursor = database.rawQuery("SELECT GALLERY_AUTO_ID, GALLERY_ID,ORGANIZATION_ID,STUDENT_ID ,GALLERYTYPE ,GALLERYNAME ,GALLERYDESCRIPTION ,FROMDATE ,TODATE ,ZIPFILEPATH ,ISNOTIFY ,STATUS,NOTES ,CREATEDBY ,CREATEDDATE ,UPDATEDBY ,UPDATEDDATE, ABSOLUTE_FLAG  FROM ex_gallery", null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Gallery gallery = populateGallery(cursor);
				details.add(gallery);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e); 
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return details;
	}
	/**
	 * @Function GalleryHandler.java
	 * @param compositeGalleryModel
	 * @return
	 * @throws DbException 
	 * @Description Insert Details into ex_gallery.
	 */
	public boolean addGalleryDetails(ArrayList<CompositeGalleryModel> compositeGalleryModel) throws Exception {
		SQLiteStatement stmt = null;
		boolean transactionStarted = false;
		try {
			// GALLERY_AUTO_ID is not bound, so the database assigns it. A row that clashes on a
			// unique or primary key constraint replaces the existing row instead of failing. The
			// statement is compiled once and rebound for each row.
			stmt = database.compileStatement("INSERT OR REPLACE INTO ex_gallery(GALLERY_ID,ORGANIZATION_ID,STUDENT_ID ,GALLERYTYPE ,GALLERYNAME ,GALLERYDESCRIPTION ,FROMDATE ,TODATE ,ZIPFILEPATH ,ISNOTIFY ,STATUS,NOTES,ABSOLUTE_FLAG ,CREATEDBY ,CREATEDDATE ,UPDATEDBY ,UPDATEDDATE)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
			// The flag is set only after beginTransaction returns, so the finally block never
			// calls endTransaction for a transaction that did not start.
			database.beginTransaction();
			transactionStarted = true;
			// An empty list commits an empty transaction and still returns true.
			for (int i = 0; i < compositeGalleryModel.size(); i++) {
				CompositeGalleryModel gallery = compositeGalleryModel.get(i);
	
				// Bindings persist between executions, so each row rebinds all seventeen
				// placeholders in the same order as the column list above.
				stmt.bindLong(1, gallery.getGalleryId()); 
				stmt.bindLong(2, gallery.getOrganizationId()); 
				stmt.bindLong(3, gallery.getStudentId()); 
				stmt.bindString(4, gallery.getGalleryType());
				stmt.bindString(5, CommonUtilities.checkNull(gallery.getGalleryName()));
				stmt.bindString(6, CommonUtilities.checkNull(gallery.getGalleryDescription()));
				stmt.bindString(7, CommonUtilities.checkNull(gallery.getFromDate()));
				stmt.bindString(8, CommonUtilities.checkNull(gallery.getToDate()));
				stmt.bindString(9, CommonUtilities.checkNull(gallery.getZipFilePath())); 
				stmt.bindString(10, CommonUtilities.checkNull(gallery.getIsNotify()));
				stmt.bindString(11, CommonUtilities.checkNull(gallery.getNotes()));
				stmt.bindString(12, CommonUtilities.checkNull(gallery.getStatus()));
				stmt.bindString(13, CommonUtilities.checkNull(gallery.getAbsoluteFlag()));
				stmt.bindLong(14, gallery.getCreatedBy());
				stmt.bindString(15, CommonUtilities.checkNull(gallery.getCreatedDate()));
				stmt.bindLong(16, gallery.getUpdatedBy());
				stmt.bindString(17, CommonUtilities.checkNull(gallery.getUpdatedDate()));
				stmt.execute();
				
			}
			// This line is reached only after every row has executed. If any execute throws, the
			// transaction is never marked successful and all rows of this call are discarded
			// together.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e); 
			throw new DbException(e.getMessage());
		} finally {
			// Always close the transaction, rolling back if a row failed
			if (transactionStarted)
				database.endTransaction();
		}
		// Failures surface as exceptions, so this method only ever returns true.
		return true;
	}

	/**
	 * @param galleryId
	 * @return
	 * @throws DbException 
	 */
	public Gallery getGalleryDetailsByGalleryId(int galleryId) throws DbException {
		Cursor cursor = null;
		// The method stays null when no row matches. When several rows share the GALLERY_ID, the
		// loop overwrites the result and the last row wins.
		Gallery gallery = null; 
		try {
			cursor = database.rawQuery("SELECT GALLERY_AUTO_ID,GALLERY_ID,ORGANIZATION_ID,STUDENT_ID ,GALLERYTYPE ,GALLERYNAME ,GALLERYDESCRIPTION ,FROMDATE ,TODATE ,ZIPFILEPATH ,ISNOTIFY ,STATUS,NOTES ,CREATEDBY ,CREATEDDATE ,UPDATEDBY ,UPDATEDDATE ,ABSOLUTE_FLAG FROM ex_gallery where GALLERY_ID="+galleryId, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				gallery = populateGallery(cursor);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	return gallery;
	}

	/**
	 * @param galleryId
	 * @return
	 * @throws DbException 
	 */
	public Gallery getGalleryDetailsByAutoGalleryId(int galleryId) throws DbException {
		// The argument is matched against GALLERY_AUTO_ID, the database-assigned key, not against
		// GALLERY_ID.
		Cursor cursor = null;
		Gallery gallery = null; 
		try {
			cursor = database.rawQuery("SELECT GALLERY_AUTO_ID,GALLERY_ID,ORGANIZATION_ID,STUDENT_ID ,GALLERYTYPE ,GALLERYNAME ,GALLERYDESCRIPTION ,FROMDATE ,TODATE ,ZIPFILEPATH ,ISNOTIFY ,STATUS,NOTES ,CREATEDBY ,CREATEDDATE ,UPDATEDBY ,UPDATEDDATE ,ABSOLUTE_FLAG FROM ex_gallery where GALLERY_AUTO_ID="+galleryId, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				gallery = populateGallery(cursor);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	return gallery;
	}

	/**
	 * @param studentId
	 * @return
	 * @throws DbException 
	 */
	public boolean deleteGalleryDetails(int studentId) throws Exception {
		try{
			// A positive id deletes only that student's rows. Zero or a negative id uses the
			// always-true clause "1", which empties the table; for example,
			// deleteGalleryDetails(0) removes every gallery.
			if(studentId>0) {
				database.delete("ex_gallery", "STUDENT_ID="+studentId, null);
			}else{
				database.delete("ex_gallery", "1", null);
			}	
				
		}catch(Exception e) {
			Log.e(TAG, "Error occurred", e);
			throw new DbException(e.getMessage());
		}
		// The number of deleted rows is ignored, so the method returns true even when nothing
		// matched.
		return true;
	}
	
	/**
	 * @param compositegalleryModel
	 * @return
	 * @throws DbException 
	 */
	public boolean updateServerGalleryDetailsByGalleryId(CompositeGalleryModel compositegalleryModel) throws Exception {
	try {
			// STUDENT_ID, GALLERY_ID, CREATEDBY and CREATEDDATE are not put here, so an update
			// leaves them as they were.
			ContentValues galleryValues = new ContentValues();
			galleryValues.put("ORGANIZATION_ID", compositegalleryModel.getOrganizationId());
			galleryValues.put("GALLERYTYPE", CommonUtilities.checkNull(compositegalleryModel.getGalleryType()));
			galleryValues.put("GALLERYNAME",CommonUtilities.checkNull(compositegalleryModel.getGalleryName()));
			galleryValues.put("GALLERYDESCRIPTION", CommonUtilities.checkNull(compositegalleryModel.getGalleryDescription()));					
			galleryValues.put("FROMDATE", CommonUtilities.checkNull(compositegalleryModel.getFromDate())); 
			galleryValues.put("TODATE", CommonUtilities.checkNull(compositegalleryModel.getToDate()));
			galleryValues.put("ZIPFILEPATH", CommonUtilities.checkNull(compositegalleryModel.getZipFilePath()));
			galleryValues.put("ISNOTIFY", CommonUtilities.checkNull(compositegalleryModel.getIsNotify()));
			galleryValues.put("NOTES",CommonUtilities.checkNull(compositegalleryModel.getNotes()));
			galleryValues.put("STATUS",CommonUtilities.checkNull(compositegalleryModel.getStatus()));
			galleryValues.put("UPDATEDBY",compositegalleryModel.getUpdatedBy());
			galleryValues.put("UPDATEDDATE",compositegalleryModel.getUpdatedDate());
			galleryValues.put("ABSOLUTE_FLAG",compositegalleryModel.getAbsoluteFlag());
			 
			// Every row with this GALLERY_ID is updated, across all students. The affected-row
			// count is discarded, so the method returns true even when no row matches.
			database.update("ex_gallery", galleryValues,"GALLERY_ID="+compositegalleryModel.getGalleryId() ,null);
	} catch (Exception e) {
		Log.e(TAG, "Error occurred", e);
		throw new DbException(e.getMessage());
	}
	return true;
}
	public boolean deleteGalleryFromServerDetails(int galleryId, int studentId) {
		// Both ids are bound as strings and matched together, so only that student's copy of the
		// gallery is removed. Exceptions here are neither logged nor wrapped in DbException.
		long result = database.delete("ex_gallery",
				"GALLERY_ID=? AND STUDENT_ID=?", new String[] {galleryId + "",
						studentId + "" });
		// The result is true only when at least one row was actually deleted.
		return result > 0;
	}
}
