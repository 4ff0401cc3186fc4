/*
 * Wraps each gallery database operation from GalleryService in a call that opens its own
 * connection and turns any failure into a default result. Every public method follows the same
 * path: build a ConnectionManager from the stored Context, open a SQLiteDatabase, hand it to a new
 * GalleryService, and return what that service returns. Exceptions are caught and logged under
 * TAG, so callers get false, null or an empty list instead of an exception. The connectionManager
 * and database fields are overwritten on each call and hold only the most recent call's objects.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.outputbean.CompositeGalleryModel;
import com.welrozo.android.service.GalleryService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class ManageGalleryFacade {
	private static final String TAG = "ManageGalleryFacade";
	/**
	 * Assigned inside each method rather than once in the constructor, so every operation gets a
	 * freshly built ConnectionManager.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	/**
	 * Stored by the constructor and used by every method to build its ConnectionManager.
	 */
	Context context = null;

	public ManageGalleryFacade(Context context) {
		this.context = context;
	}

	/**
	 * Saves the composite models through GalleryService and returns its flag. If opening the
	 * connection or the service call throws, the error is logged and false is returned, so false
	 * covers both a failed save and a service result of false.
	 */
	public boolean addGalleryDetails(
			ArrayList<CompositeGalleryModel> compositeGalleryModelList)
			throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);

			flag = galleryService.addGalleryDetails(compositeGalleryModelList);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			flag = false;
		}
		return flag;
	}

	
	/**
	 * Returns null both when any exception occurs and when the service itself returns null for
	 * this galleryId, so callers cannot tell the two cases apart from the result.
	 */
	public Gallery getGalleryDetailsByGalleryId(int galleryId) throws BusinessException{
		Gallery gallery = null;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);

			gallery = galleryService.getGalleryDetailsByGalleryId( galleryId);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			gallery = null;
		}
		return gallery;
	}
	
	
	/**
	 * Same as the galleryId lookup, but keyed by autoGalleryId. It has the same null result on
	 * failure.
	 */
	public Gallery getGalleryDetailsByAutoGalleryId(int autoGalleryId) throws BusinessException{
		Gallery gallery = null;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);

			gallery = galleryService.getGalleryDetailsByAutoGalleryId( autoGalleryId);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			gallery = null;
		}
		return gallery;
	}
	
	public ArrayList<Gallery> getAllGalleryDetailsByStudentId(int studentId
	) throws BusinessException {
		// Starts as an empty list, so a failure before the service call returns a list of size 0
		// rather than null. When the call succeeds, the service's own result replaces it. For
		// example, getAllGalleryDetailsByStudentId(5) with a database that cannot be opened logs
		// the error and returns an empty list.
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);
			galleryList = galleryService.getAllGalleryDetailsByStudentId(studentId);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
		}
		return galleryList;
	}
	
	
	/**
	 * Works like the one-argument overload but passes startDate and endDate through unchanged.
	 * Their format is whatever GalleryService expects, since nothing here parses them.
	 */
	public ArrayList<Gallery> getAllGalleryDetailsByStudentId(int studentId,String startDate, String endDate
	) throws BusinessException {
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);
			galleryList = galleryService.getAllGalleryDetailsByStudentId(studentId,startDate,endDate);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
		}
		return galleryList;
	}

	/**
	 * Same empty-list fallback as the student lookups, with no filter applied.
	 */
	public ArrayList<Gallery> getAllGalleryDetails() throws BusinessException {
		ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);

			galleryList = galleryService.getAllGalleryDetails();
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
		}
		return galleryList;
	}

	/**
	 * Deletes one gallery by galleryId and returns the service flag, or false after a logged
	 * exception.
	 */
	public boolean deleteGalleryDetails(int galleryId)
			throws BusinessException {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);

			flag = galleryService.deleteGalleryDetails(galleryId);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			flag = false;
		}
		return flag;
	}


	/**
	 * Unlike the methods above, this declares no BusinessException. Both server sync methods
	 * reduce any failure to a logged false.
	 */
	public boolean updateServerGalleryDetailsByGalleryId(ArrayList<CompositeGalleryModel> compositeGalleryModelList)  {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);

			flag = galleryService.updateServerGalleryDetailsByGalleryId(compositeGalleryModelList);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			flag = false;
		}
		return flag;
	}
	
	
	public boolean deleteGalleryFromServerDetails(ArrayList<CompositeGalleryModel> compositeGalleryModelList)  {
		boolean flag = false;
		try {
			connectionManager = new ConnectionManager(context);
			database = connectionManager.openConnection();
			GalleryService galleryService = new GalleryService(database);

			flag = galleryService.deleteGalleryFromServerDetails(compositeGalleryModelList);
		} catch (Exception e) {
			Log.e(TAG, "Error occurred", e);
			flag = false;
		}
		return flag;
	}
}
