/*
 * Adds, looks up, lists and deletes gallery records in the local SQLite database through
 * GalleryHandler, using the database set by the constructor. Each method makes a new handler and
 * delegates to it. On failure it logs through the app's Log with the tag Error and returns its
 * default value: false, null or an empty list. Two methods apply server-side changes in a batch
 * with one handler call per CompositeGalleryModel, and getAllGalleryDetailsByStudentId has an
 * overload that adds a date range.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.GalleryHandler;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.outputbean.CompositeGalleryModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class GalleryService {

	SQLiteDatabase database = null;

	public GalleryService(SQLiteDatabase database) {
		this.database = database;
	}

	public boolean addGalleryDetails(final ArrayList<CompositeGalleryModel> compositeGalleryModels) throws BusinessException {
		GalleryHandler galleryHandler = new GalleryHandler(database);
		boolean isAdded = false;
		try {
			// A null or empty list skips the handler and returns false, so an empty batch reads as
			// not added.
			if((compositeGalleryModels != null) && (compositeGalleryModels.size() > 0)) {
				isAdded = galleryHandler.addGalleryDetails(compositeGalleryModels);
			}
		} catch (Exception ex) {
			Log.e("Error", "Error occurred", ex);
		}
		return isAdded;
	}

	public Gallery getGalleryDetailsByGalleryId(final int galleryId) throws BusinessException {
		GalleryHandler galleryHandler = new GalleryHandler(database);
		// Returned as null when the handler throws DbException.
		Gallery gallery = null;
		try {
			gallery = galleryHandler.getGalleryDetailsByGalleryId(galleryId);
		} catch (DbException ex) {
			Log.e("Error", "Error occurred", ex);
		}
		return gallery;
	}

	/**
	 * Looks the record up by its auto gallery id rather than by the gallery id used in
	 * getGalleryDetailsByGalleryId.
	 */
	public Gallery getGalleryDetailsByAutoGalleryId(final int autoGalleryId) throws BusinessException {
		GalleryHandler galleryHandler = new GalleryHandler(database);
		Gallery gallery = null;
		try {
			gallery = galleryHandler.getGalleryDetailsByAutoGalleryId(autoGalleryId);
		} catch (DbException ex) {
			Log.e("Error", "Error occurred", ex);
		}
		return gallery;
	}

	public ArrayList<Gallery> getAllGalleryDetailsByStudentId(final int studentFeesId) throws BusinessException{
		GalleryHandler galleryHandler = new GalleryHandler(database);
		// Starts empty, so a DbException returns an empty list; the handler's list replaces it on
		// success.
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try {
			galleryList = galleryHandler.getAllGalleryDetailsByStudentId(studentFeesId);
		} catch (DbException ex) {
			Log.e("Error", "Error occurred", ex);
		}
		return galleryList;
	}

	/**
	 * fromDate and toDate are forwarded as strings unchanged; nothing here parses or orders them,
	 * so the handler alone interprets the range.
	 */
	public ArrayList<Gallery> getAllGalleryDetailsByStudentId(final int studentFeesId, String fromDate, String toDate) throws BusinessException{
		GalleryHandler galleryHandler = new GalleryHandler(database);
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try {
			galleryList = galleryHandler.getAllGalleryDetailsByStudentId(studentFeesId, fromDate, toDate);
		} catch (DbException ex) {
			Log.e("Error", "Error occurred", ex);
		}
		return galleryList;
	}

	public ArrayList<Gallery> getAllGalleryDetails() throws BusinessException{
		GalleryHandler galleryHandler = new GalleryHandler(database);
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try {
			galleryList = galleryHandler.getAllGalleryDetails();
		} catch (DbException ex) {
			Log.e("Error", "Error occurred", ex);
		}
		return galleryList;
	}

	public boolean deleteGalleryDetails(int galleryId) throws BusinessException {
		GalleryHandler galleryHandler = new GalleryHandler(database);
		// Stays false if the handler throws any Exception.
		boolean iSDeleted = false;
		try {
			iSDeleted = galleryHandler.deleteGalleryDetails(galleryId);
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return iSDeleted;

	}

	public boolean updateServerGalleryDetailsByGalleryId(ArrayList<CompositeGalleryModel> compositeGalleryModels){
		GalleryHandler galleryHandler = new GalleryHandler(database);
		boolean isGalleryUpdated = false;
		try {
			// Only the last item's result is returned. An empty list gives false, and an exception
			// ends the loop and returns the result reached so far.
			for(int i=0;i<compositeGalleryModels.size();i++) {
				isGalleryUpdated = galleryHandler.updateServerGalleryDetailsByGalleryId(compositeGalleryModels.get(i));
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return isGalleryUpdated;
	}

	public boolean deleteGalleryFromServerDetails(ArrayList<CompositeGalleryModel> compositeGalleryModels){
		GalleryHandler handler = new GalleryHandler(database);
		boolean isDeleted = false;
		try {
			for(int i=0;i<compositeGalleryModels.size();i++) {
				CompositeGalleryModel model = compositeGalleryModels.get(i);
				// The gallery id goes through Math.abs, so -15 becomes 15, while the student id is
				// passed unchanged; only the last call's result is kept.
				isDeleted = handler.deleteGalleryFromServerDetails(Math.abs(model.getGalleryId()), (model.getStudentId()));
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return isDeleted;
	}
}
