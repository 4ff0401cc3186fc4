/*
 * Stores galleries, their media items and their share records in three SQLite tables, using the
 * SQLiteDatabase handed to the constructor for every call. Writes go one row at a time with no
 * transaction in this code, so a failure partway through a list leaves the earlier rows written.
 * Reads walk a cursor and copy each column into a model by name; gallery reads call
 * getAllMedia(long), and some also call getMediaShareByGalleryId, so returned galleries carry
 * their media and sometimes their shares. A SYNC_STATUS of 'U' marks the rows that
 * getGalleryForServer, getAllMedia() and isMediaUnsync select. The update…SyncStatus methods and
 * updateServerGalleryId write 'S', which drops those rows from later 'U' queries. Table and column
 * names come from the three nested column classes at the end.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.GalleryModel;
import com.welrozo.android.model.MediaModel;
import com.welrozo.android.model.MediaShareModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;

/**
 * Holds no state beyond the database reference. Some methods wrap failures in DbException, others
 * log or swallow them and return a flag or a partial list. The list forms of updateMediaSyncStatus
 * and updateShareSyncStatus have no catch, so their runtime exceptions reach the caller.
 */
public class MediaHandler {
	 /**
	  * Log tag used by the methods that log instead of throwing; it is public and not final, so
	  * other code can reassign it.
	  */
	 public static String TAG = MediaHandler.class.getSimpleName();
	 /**
	  * Stored by the constructor as given, with no null check; every query and write below goes
	  * through this one reference.
	  */
	 SQLiteDatabase database = null;
	 /**
	  * Takes an already open database; nothing in this class opens or closes it.
	  */
	 public MediaHandler(SQLiteDatabase database) {
			super();
			this.database = database;
		}

	//To add Gallery to database
	public long addGallery(GalleryModel galleryModel) throws DbException{
		
		// Starts at 0 and then takes the insert result, so the caller sees the new row id, or -1
		// when SQLiteDatabase.insert fails without throwing.
		long galleryId = 0;
		try {
			// GALLERY_ID is not put here; the row id that insert returns is used as the gallery id
			// for the media below.
			ContentValues galleryValues = new ContentValues();
			galleryValues.put(GalleryColumns.GROUP_ID, galleryModel.getGroupId());
			galleryValues.put(GalleryColumns.ORGANIZATION_ID, galleryModel.getOrganizationId());
			galleryValues.put(GalleryColumns.SERVER_ID, galleryModel.getServerId());
			galleryValues.put(GalleryColumns.GALLERY_TYPE, galleryModel.getGalleryType());
			galleryValues.put(GalleryColumns.GALLERY_NAME, galleryModel.getGalleryName());
			galleryValues.put(GalleryColumns.GALLERY_DESCRIPTION, galleryModel.getGalleryDescription());
			galleryValues.put(GalleryColumns.FROM_DATE, galleryModel.getFromDate());
			galleryValues.put(GalleryColumns.TO_DATE, galleryModel.getToDate());
			galleryValues.put(GalleryColumns.IS_NOTIFY, galleryModel.getIsNotify());
			galleryValues.put(GalleryColumns.STATUS, galleryModel.getStatus());
			galleryValues.put(GalleryColumns.NOTES, galleryModel.getNotes());
			galleryValues.put(GalleryColumns.SYNC_STATUS, galleryModel.getSyncStatus());
			galleryValues.put(GalleryColumns.APPROVAL, galleryModel.getApproval());
			galleryValues.put(GalleryColumns.CREATED_BY, galleryModel.getCreatedBy());
			galleryValues.put(GalleryColumns.CREATED_DATE, galleryModel.getCreatedTime());
			galleryValues.put(GalleryColumns.UPDATED_BY, galleryModel.getUpdatedBy());
			galleryValues.put(GalleryColumns.UPDATED_DATE, galleryModel.getUpdatedTime());
			// UNIQUEID comes from RTDateUtility.uniqueCurrentTimeMS() at insert time and not from
			// the model, so any unique id already set on the model is not written.
			galleryValues.put(GalleryColumns.UNIQUEID, RTDateUtility.uniqueCurrentTimeMS());
			//add gallery to table 
			long newGalleryId = database.insert(GalleryColumns.TABLE,null,galleryValues);
			galleryId = newGalleryId;
	        //if newGalleryId add all gallery model
			if(newGalleryId > 0){
				
				 // The children are stamped and written only after a successful insert; on -1 the
				 // media list is left untouched and nothing else is inserted.
				 ArrayList<MediaModel>  mediaModels = galleryModel.getMediaList();
				 if(mediaModels != null &&  !mediaModels.isEmpty()){
					 
					 // Each media item gets the new row id as its gallery id before addMedia runs,
					 // because addMedia writes MediaModel.getGalleryId() into the media GALLERY_ID
					 // column; without this step the children would be stored under whatever id
					 // they already carried.
					 for(int i=0; i< mediaModels.size(); i++){
						 MediaModel mediaModel = mediaModels.get(i);
					     //current gallery will get respective id according to media
						 mediaModel.setGalleryId(newGalleryId);
					 }   
				  }
				
				 // A null media list is skipped, so the gallery row is kept without media.
				 if (mediaModels != null) {
					 // The boolean from addMedia is ignored, so the returned gallery id does not
					 // show whether the media rows were written; an empty list reaches addMedia
					 // and inserts nothing.
					 addMedia(mediaModels);
				 }
			}
		} catch (Exception e) {
			
			// Any failure, including one from addMedia after the gallery row was inserted, becomes
			// a DbException carrying only the message, and nothing here removes the gallery row
			// already inserted.
			throw new DbException(e.getMessage());
		}
		
		return galleryId;
	}
	
	
	
	// To add media to database; the result reflects the last insert
		public boolean addMedia(ArrayList<MediaModel> mediaModels) throws DbException{
			// Stays false for an empty list, since the loop body never runs.
			boolean isMediaAdded = false;
		
			try {
				
				// A null list throws NullPointerException on size(), which the catch turns into a
				// DbException.
				for(int i=0; i< mediaModels.size(); i++){
					 MediaModel mediaModel = mediaModels.get(i);
				
					// A new ContentValues per item keeps one row's values out of the next;
					// MEDIA_ID is never put.
					ContentValues mediaValues = new ContentValues();
					mediaValues.put(MediaColumns.GROUP_ID, mediaModel.getGroupId());
					mediaValues.put(MediaColumns.ORGANIZATION_ID, mediaModel.getOrganizationId());
					mediaValues.put(MediaColumns.GALLERY_ID, mediaModel.getGalleryId());
					mediaValues.put(MediaColumns.ORIGINAL_MEDIAFILE_NAME, mediaModel.getOriginalMediaFileName());
					mediaValues.put(MediaColumns.GENERETED_MEDIAFILE_NAME, mediaModel.getGeneretedMediaFileName());
					mediaValues.put(MediaColumns.MEDIA_DESCRIPTION, mediaModel.getMediaDescription());
					mediaValues.put(MediaColumns.MEDIA_DATE, mediaModel.getMediaDate());
					mediaValues.put(MediaColumns.MEDIA_URI, mediaModel.getMediaUri());
					mediaValues.put(MediaColumns.GENERATED_THUMBNAIL_FILE_NAME, mediaModel.getGeneratedThumbnailFileName());
					mediaValues.put(MediaColumns.THUMBNAIL_FILE_PATH, mediaModel.getThumbnailFilePath());
					mediaValues.put(MediaColumns.IS_NOTICABLE, mediaModel.getIsNoticable());
					mediaValues.put(MediaColumns.STATUS, mediaModel.getStatus());
					mediaValues.put(MediaColumns.NOTES, mediaModel.getNotes());
					mediaValues.put(MediaColumns.SYNC_STATUS, mediaModel.getSyncStatus());
					mediaValues.put(MediaColumns.CREATED_BY, mediaModel.getCreatedBy());
					mediaValues.put(MediaColumns.CREATED_DATE, mediaModel.getCreatedTime());
					mediaValues.put(MediaColumns.UPDATED_BY, mediaModel.getUpdatedBy());
					mediaValues.put(MediaColumns.UPDATED_DATE, mediaModel.getUpdatedTime());
					mediaValues.put(MediaColumns.LATITUDE, mediaModel.getLatitude());
					mediaValues.put(MediaColumns.LONGITUDE, mediaModel.getLongitude());
					mediaValues.put(MediaColumns.FIELD1, mediaModel.getField1());
					mediaValues.put(MediaColumns.FIELD2, mediaModel.getField2());
					// Each row makes its own call to uniqueCurrentTimeMS(); the model's unique id
					// is not written.
					mediaValues.put(MediaColumns.UNIQUEID, RTDateUtility.uniqueCurrentTimeMS());
					long newMediaId = database.insert(MediaColumns.TABLE,
								null, mediaValues);
					// For three items where the second insert returns -1 and the third returns 7,
					// the flag ends true, so a failed middle row goes unreported.
					isMediaAdded = newMediaId > 0;

				}
			} catch (Exception e) {
				// Rows inserted before the failing item remain, because nothing here rolls them
				// back.
				throw new DbException(e.getMessage());
			}
			return isMediaAdded;
		}
		
		// For Update Gallery 
		public boolean updateGallery(GalleryModel oldGalleryModel) throws DbException{
			// False when no row has the model's gallery id.
			boolean isGalleryUpdated = false;
			try {
				
				// Only these twelve columns are written; GROUP_ID, ORGANIZATION_ID, SERVER_ID,
				// CREATED_BY, CREATED_DATE and UNIQUEID keep their stored values.
				ContentValues galleryValues = new ContentValues();
				galleryValues.put(GalleryColumns.GALLERY_TYPE, oldGalleryModel.getGalleryType());
				galleryValues.put(GalleryColumns.GALLERY_NAME, oldGalleryModel.getGalleryName());
				galleryValues.put(GalleryColumns.GALLERY_DESCRIPTION, oldGalleryModel.getGalleryDescription());
				galleryValues.put(GalleryColumns.FROM_DATE, oldGalleryModel.getFromDate());
				galleryValues.put(GalleryColumns.TO_DATE, oldGalleryModel.getToDate());
				galleryValues.put(GalleryColumns.IS_NOTIFY, oldGalleryModel.getIsNotify());
				galleryValues.put(GalleryColumns.STATUS, oldGalleryModel.getStatus());
				galleryValues.put(GalleryColumns.NOTES, oldGalleryModel.getNotes());
				galleryValues.put(GalleryColumns.SYNC_STATUS, oldGalleryModel.getSyncStatus());
				galleryValues.put(GalleryColumns.APPROVAL, oldGalleryModel.getApproval());
				galleryValues.put(GalleryColumns.UPDATED_BY, oldGalleryModel.getUpdatedBy());
				galleryValues.put(GalleryColumns.UPDATED_DATE, oldGalleryModel.getUpdatedTime());
				//update the value where same GalleryId
				
				if(database.update(GalleryColumns.TABLE, galleryValues,GalleryColumns.GALLERY_ID + " =? ", new String[]{""+oldGalleryModel.getGalleryId()}) > 0){
					isGalleryUpdated = true;
				}
			} catch (Exception e) {
				// The exception's type and stack trace are dropped; only its message reaches the
				// DbException.
				throw new DbException(e.getMessage());
			}
			return isGalleryUpdated;
		}
		
		
		// For Update Media; a null or empty list counts as updated
		public boolean updateMedia(ArrayList<MediaModel> mediaModels) throws DbException{
			boolean isMediaUpdated = true;
			try {
				if  (mediaModels!= null &&  !mediaModels.isEmpty()){
					// Reset to false once there is at least one item, so from here the result
					// depends on the database.
					isMediaUpdated = false;
				
					// The flag is overwritten on each pass, so only the last item decides the
					// result: for ids 4, 9 and 12 where 9 matches no row, the result is still true
					// when 12 matches.
					for(int i=0; i< mediaModels.size(); i++){
						 MediaModel mediaModel = mediaModels.get(i);
						 // Every column that addMedia writes is rewritten from the model,
						 // GALLERY_ID and the created pair included, except UNIQUEID; a field left
						 // unset on the model replaces the stored value with whatever its getter
						 // returns.
						 ContentValues mediaValues = new ContentValues();
						 mediaValues.put(MediaColumns.GROUP_ID, mediaModel.getGroupId());
						 mediaValues.put(MediaColumns.ORGANIZATION_ID, mediaModel.getOrganizationId());
						 mediaValues.put(MediaColumns.GALLERY_ID, mediaModel.getGalleryId());
						 mediaValues.put(MediaColumns.ORIGINAL_MEDIAFILE_NAME, mediaModel.getOriginalMediaFileName());
						 mediaValues.put(MediaColumns.GENERETED_MEDIAFILE_NAME, mediaModel.getGeneretedMediaFileName());
						 mediaValues.put(MediaColumns.MEDIA_DESCRIPTION, mediaModel.getMediaDescription());
						 mediaValues.put(MediaColumns.MEDIA_DATE, mediaModel.getMediaDate());
						 mediaValues.put(MediaColumns.MEDIA_URI, mediaModel.getMediaUri());
						 mediaValues.put(MediaColumns.GENERATED_THUMBNAIL_FILE_NAME, mediaModel.getGeneratedThumbnailFileName());
						 mediaValues.put(MediaColumns.THUMBNAIL_FILE_PATH, mediaModel.getThumbnailFilePath());
						 mediaValues.put(MediaColumns.IS_NOTICABLE, mediaModel.getIsNoticable());
						 mediaValues.put(MediaColumns.STATUS, mediaModel.getStatus());
						 mediaValues.put(MediaColumns.NOTES, mediaModel.getNotes());
						 mediaValues.put(MediaColumns.SYNC_STATUS, mediaModel.getSyncStatus());
						 mediaValues.put(MediaColumns.CREATED_BY, mediaModel.getCreatedBy());
						 mediaValues.put(MediaColumns.CREATED_DATE, mediaModel.getCreatedTime());
						 mediaValues.put(MediaColumns.UPDATED_BY, mediaModel.getUpdatedBy());
						 mediaValues.put(MediaColumns.UPDATED_DATE, mediaModel.getUpdatedTime());
						 mediaValues.put(MediaColumns.LATITUDE, mediaModel.getLatitude());
						 mediaValues.put(MediaColumns.LONGITUDE, mediaModel.getLongitude());
						 mediaValues.put(MediaColumns.FIELD1, mediaModel.getField1());
						 mediaValues.put(MediaColumns.FIELD2, mediaModel.getField2());
							//update the value where same MediaId
						 isMediaUpdated = database.update(MediaColumns.TABLE,
									mediaValues,MediaColumns.MEDIA_ID + " =? ", new String[]{""+mediaModel.getMediaId()}) > 0;

					}
			    }
			} catch (Exception e) {
				// Items updated before a failure stay updated; the caller only sees the
				// DbException.
				throw new DbException(e.getMessage());
			}
			
			return isMediaUpdated;
		}
		
		/**
		 * update the gallery type
		 * @param serverGalleryId
		 * @param galleryType
		 * @param approval
		 * @param userId
		 * @return
		 */
		public boolean updateGalleryType(long serverGalleryId, String galleryType, String approval, int userId){
			// Errors are logged and the result stays false, so a caller cannot tell a failure from
			// a missing row.
			boolean isUpdated = false;
			
			try {
				ContentValues galleryUpdateValues = new ContentValues();
					galleryUpdateValues.put(GalleryColumns.GALLERY_TYPE, galleryType);
					galleryUpdateValues.put(GalleryColumns.APPROVAL, approval);
					galleryUpdateValues.put(GalleryColumns.UPDATED_BY, userId);
					// UPDATED_DATE is taken from the clock at call time as a formatted string, not
					// from a model.
					galleryUpdateValues.put(GalleryColumns.UPDATED_DATE, RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
					
					// The row is chosen by the GALLERY_ID column, so the value passed in must be
					// the id stored in that column.
					int rowUpdated = database.update(GalleryColumns.TABLE, galleryUpdateValues, GalleryColumns.GALLERY_ID + " =? ", new String[]{""+serverGalleryId});
					
					if(rowUpdated > 0){
						isUpdated = true;
					}

				} catch (Exception e) {
					Log.e(TAG, "update gallery type", e);
			}
			return isUpdated;
		
		}
		
		/**
		 * update gallery sync status
		 * @param galleryModelList
		 * @return true unless an error occurred
		 */
		public boolean updateGallerySyncStatus(ArrayList<GalleryModel> galleryModelList){
			// A null list throws on the for-each and ends in the empty catch, giving false.
			boolean isGalleryUpdated = false;
			
			try {
				for (GalleryModel galleryModel : galleryModelList) {
					// Null entries are skipped and do not affect the result.
					if (galleryModel != null) {
						ContentValues galleryUpdateValues = new ContentValues();
						// Marking the gallery 'S' takes it out of the 'U' sets read by
						// getGalleryForServer and isMediaUnsync.
						galleryUpdateValues.put(GalleryColumns.SYNC_STATUS, "S");
						// The update count is not checked, so a gallery id with no row still
						// counts as done.
						database.update(GalleryColumns.TABLE,
								galleryUpdateValues, GalleryColumns.GALLERY_ID
										+ " =? ",
								new String[] { "" + galleryModel.getGalleryId() });

						// Only the share rows listed on the model are marked, by their share ids;
						// shares of the gallery missing from the list keep their status, unlike
						// updateServerGalleryId, which marks them by gallery id.
						ArrayList<MediaShareModel> mediaShareModels = galleryModel.getMediaShareModelList();
						if (mediaShareModels != null
								&& !mediaShareModels.isEmpty()) {
							// The list overload's return value is ignored; an exception from it
							// lands in the empty catch below and turns the result false.
							updateShareSyncStatus(mediaShareModels);
						}
					}

				}
				isGalleryUpdated = true;
			} catch (Exception e) {
				
			}
			return isGalleryUpdated;
		}
		
		
		/**
		 * update media sync status for newly synced media
		 * 
		 * @param mediaModels
		 * @return true only if the list contains a null entry
		 */
		public boolean updateMediaSyncStatus(ArrayList<MediaModel>  mediaModels) {
			boolean isMediaUpdated = false;

			// A null list throws NullPointerException straight to the caller, since this method
			// has no catch; the same holds for any exception from update.
			for (MediaModel mediaModel : mediaModels) {
				if (mediaModel != null) {
					ContentValues mediaUpdateValues = new ContentValues();
					mediaUpdateValues.put(MediaColumns.SYNC_STATUS, "S");
					// Matched by MEDIA_ID; the update count is discarded.
					database.update(MediaColumns.TABLE,
							mediaUpdateValues, MediaColumns.MEDIA_ID + " =? ",
							new String[] { "" + mediaModel.getMediaId() });
					// continue skips the assignment below, so non-null items never change the
					// result: for [m1, null, m2] the result is true, for [m1, m2] it is false.
					continue;
				}
				isMediaUpdated = true;

			}

			return isMediaUpdated;
		}
		
		/**
		 * multiple media server gal id updated
		 * 
		 * @param galleryModels
		 * @return always false
		 */
		public boolean updateServerGalleryId(ArrayList<GalleryModel> galleryModels) {
			// Any exception ends the loop in the empty catch; galleries handled before the failing
			// one keep their new values.
			try {
				for (GalleryModel galleryModel : galleryModels) {
					if (galleryModel != null) {
						//update server id
						ContentValues galleryUpdateValues = new ContentValues();
						// Writes the model's server id and 'S' in a single update matched by
						// GALLERY_ID.
						galleryUpdateValues.put(GalleryColumns.SERVER_ID,
								galleryModel.getServerId());
						galleryUpdateValues.put(GalleryColumns.SYNC_STATUS, "S");
						database.update(GalleryColumns.TABLE,
								galleryUpdateValues, GalleryColumns.GALLERY_ID
										+ " =? ",
								new String[] { "" + galleryModel.getGalleryId() });

						// Resolves to the gallery-id overload, which marks every share row with
						// this GALLERY_ID whatever shares the model lists; its boolean is ignored.
						updateShareSyncStatus(galleryModel.getGalleryId());
					}

				}
			} catch (Exception e) {

			}
			return false;
		}
		
		/**
		 * Marks one media row 'S' by MEDIA_ID; ids of 0 or below skip the database entirely, and
		 * errors are only logged, so the result is true on every path.
		 */
		public boolean updateMediaSyncStatus(int mediaId) {
			if (mediaId > 0) {
				try {
					ContentValues mediaUpdateValues = new ContentValues();
					mediaUpdateValues.put(MediaColumns.SYNC_STATUS, "S");
					database.update(MediaColumns.TABLE,
							mediaUpdateValues, MediaColumns.MEDIA_ID
									+ " =? ",
							new String[] { "" + mediaId });
				} catch (Exception e) {
					Log.e(TAG, "update media sync status ", e);
				}
			}

			return true;
		}


		/**
		 * @param mediaShareModels
		 * @return true only if the list contains a null entry
		 */
		public boolean updateShareSyncStatus(
				ArrayList<MediaShareModel> mediaShareModels) {
			boolean isShareUpdated = false;
			
			// There is no catch here: a null list or a failing update throws to the caller, and
			// when called from updateGallerySyncStatus it ends in that method's empty catch.
			for (MediaShareModel mediaShareModel : mediaShareModels) {
				if(mediaShareModel != null){
					ContentValues galleryShareUpdateValues = new ContentValues();
					galleryShareUpdateValues.put(MediaShareModelColumns.SYNC_STATUS, "S");
					// Matched by MEDIASHARE_ID; the update count is discarded.
					database.update(MediaShareModelColumns.TABLE,
							galleryShareUpdateValues, MediaShareModelColumns.MEDIASHARE_ID
									+ " =? ",
							new String[] { "" + mediaShareModel.getMediaShareId()});
					// As in updateMediaSyncStatus, only a null entry reaches the assignment below.
					continue;
				}
				isShareUpdated = true;
				
			}
			return isShareUpdated;
		}
		/**
		 * @param galleryId
		 * @return false only if an error occurred
		 */
		public boolean updateShareSyncStatus(long galleryId) {
			// Starts true, so a gallery with no share rows, where the update changes nothing,
			// still returns true.
			boolean isShareUpdated = true;
			try {
				ContentValues shareUpdateValues = new ContentValues();
				shareUpdateValues.put(MediaShareModelColumns.SYNC_STATUS, "S");
				// Filters on the share table's GALLERY_ID, so every share of the gallery is marked
				// in one statement.
				database.update(MediaShareModelColumns.TABLE,
						shareUpdateValues, MediaShareModelColumns.GALLERY_ID
								+ " =? ", new String[] { "" + galleryId });
			} catch (Exception e) {
				isShareUpdated = false;
			}
			return isShareUpdated;
			
		}
		// For getting All  Gallery  from Database
		public ArrayList<GalleryModel> getAllGallery(int organizationId) throws DbException {
			// Stays empty, not null, when the organization has no galleries.
			ArrayList<GalleryModel> galleryModels = new ArrayList<GalleryModel>();
			Cursor cursor = null;
			try {
				// A null projection selects every column; the organization id is bound as a string
				// argument.
				cursor = database.query(GalleryColumns.TABLE, null, GalleryColumns.ORGANIZATION_ID+"=?",
						new String[] { "" + organizationId }, null, null, null, null);
				// On an empty cursor moveToFirst returns false and isAfterLast is already true, so
				// the loop body never runs.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					GalleryModel model = new GalleryModel();

					// Each column is found by name through getColumnIndex, so the physical column
					// order of the table does not matter.
					model.setGalleryId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.GALLERY_ID)));
					model.setGroupId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.GROUP_ID)));
					model.setOrganizationId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.ORGANIZATION_ID)));
					model.setServerId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.SERVER_ID)));
					model.setGalleryType(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_TYPE)));
					model.setGalleryName(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_NAME)));
					model.setGalleryDescription(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_DESCRIPTION)));
					model.setFromDate(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.FROM_DATE)));
					model.setToDate(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.TO_DATE)));
					model.setIsNotify(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.IS_NOTIFY)));
					model.setStatus(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.STATUS)));
					model.setNotes(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.NOTES)));
					model.setSyncStatus(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.SYNC_STATUS)));
					model.setApproval(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.APPROVAL)));
					
					
					model.setCreatedBy(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.CREATED_BY)));
					model.setCreatedTime(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.CREATED_DATE)));
					model.setUpdatedBy(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.UPDATED_BY)));
					model.setUpdatedTime(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.UPDATED_DATE)));
					// UNIQUEID is filled here, as in getGalleryForServer and getGalleryById; the
					// filtered overload leaves it unset.
					model.setUniqueId(cursor.getLong(cursor
							.getColumnIndex(GalleryColumns.UNIQUEID)));
					//After got galleryId get all media
					model.setMediaList(getAllMedia(model.getGalleryId()));
					
					// One more query per gallery after the media query, so n galleries cost 2n + 1
					// queries; a DbException from it aborts the whole read.
					model.setMediaShareModelList(getMediaShareByGalleryId(model.getGalleryId()));
					
					galleryModels.add(model);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				// A failure partway discards the galleries built so far; only the exception
				// reaches the caller.
				throw new DbException(e.getMessage());
			}finally{
				// Closing in finally releases the cursor on both the normal and the exception
				// path; the child queries open and close their own cursors.
				if (cursor != null)
		            cursor.close();
			}
			return galleryModels;
		}  // End of getAllGallery();
		
		
		/**
		 * get gallery for given user
		 * @param organizationId
		 * @param isSynced
		 * @param toDate upper bound of the updated date
		 * @param fromDate lower bound of the updated date
		 * @param userId
		 * @return
		 * @throws DbException
		 */
		public ArrayList<GalleryModel> getAllGallery(int organizationId, boolean isSynced, String toDate, String fromDate, int userId) throws DbException {
			ArrayList<GalleryModel> galleryModels = new ArrayList<GalleryModel>();
			Cursor cursor = null;
			try {
				// The two branches differ only in the sync status literal: 'S' when isSynced is
				// true, 'U' otherwise.
				String query="";
				if(isSynced){
					// organizationId and userId are ints concatenated into the SQL, while the two
					// dates are bound as arguments; userId is compared with CREATED_BY, not
					// UPDATED_BY.
					query = "SELECT * FROM "+GalleryColumns.TABLE+" WHERE "+ 
					GalleryColumns.ORGANIZATION_ID + " = "+organizationId+" AND "+
					GalleryColumns.SYNC_STATUS+" = 'S' AND "+ 
					GalleryColumns.CREATED_BY+" = "+userId+" AND "+
					GalleryColumns.UPDATED_DATE + " BETWEEN ? AND ?" ;
				}else{
					query = "SELECT * FROM "+GalleryColumns.TABLE+" WHERE "+ 
					GalleryColumns.ORGANIZATION_ID + " = "+organizationId+" AND "+
					GalleryColumns.SYNC_STATUS+" = 'U' AND "+ 
					GalleryColumns.CREATED_BY+" = "+userId+" AND "+
					GalleryColumns.UPDATED_DATE + " BETWEEN ? AND ?" ;
				}
				// Bound as fromDate then toDate, the reverse of the parameter order, because
				// BETWEEN takes the lower bound first; both ends are inclusive, a fromDate greater
				// than toDate matches nothing, and a null date becomes the text "null" through
				// String.valueOf.
				cursor = database.rawQuery(query, new String[] { String.valueOf(fromDate), String.valueOf(toDate) });
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					GalleryModel model = new GalleryModel();

					model.setGalleryId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.GALLERY_ID)));
					model.setGroupId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.GROUP_ID)));
					model.setOrganizationId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.ORGANIZATION_ID)));
					model.setServerId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.SERVER_ID)));
					model.setGalleryType(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_TYPE)));
					model.setGalleryName(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_NAME)));
					model.setGalleryDescription(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_DESCRIPTION)));
					model.setFromDate(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.FROM_DATE)));
					model.setToDate(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.TO_DATE)));
					model.setIsNotify(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.IS_NOTIFY)));
					model.setStatus(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.STATUS)));
					model.setNotes(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.NOTES)));
					model.setSyncStatus(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.SYNC_STATUS)));
					model.setApproval(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.APPROVAL)));
					
					model.setCreatedBy(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.CREATED_BY)));
					model.setCreatedTime(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.CREATED_DATE)));
					model.setUpdatedBy(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.UPDATED_BY)));
					// Neither UNIQUEID nor a share list is set in this overload, so callers see
					// both unset on the returned models.
					model.setUpdatedTime(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.UPDATED_DATE)));
					
				
					//After got galleryId get all media
					model.setMediaList(getAllMedia(model.getGalleryId()));
					galleryModels.add(model);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}finally{
				if (cursor != null)
		            cursor.close();
			}
			return galleryModels;
		}  // End of getAllGallery();
		
		/**
		 * Reports whether the gallery table has at least one row with status 'U'; the media table
		 * is not queried.
		 */
		public boolean isMediaUnsync() throws DbException{
			boolean isUnsyncMediaAvailable = false;
			Cursor cursor = null;
			try {
				// Selects all columns only to read getCount(); an empty table gives false.
				cursor = database.query(GalleryColumns.TABLE, null, GalleryColumns.SYNC_STATUS+"=?",
						new String[] { "U" }, null, null, null);
				if(cursor.getCount() > 0){
					isUnsyncMediaAvailable = true;
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}finally{
				if (cursor != null) {
					cursor.close();
				}
			}
			return isUnsyncMediaAvailable;
		}
		
		/**
		 * getting all unsynced galleries that have a gallery type
		 * @return model list
		 */
		public ArrayList<GalleryModel> getGalleryForServer(){
			// Returned even on error, holding the galleries gathered before the failure.
			ArrayList<GalleryModel> galleryModels = new ArrayList<GalleryModel>();
			Cursor cursor = null;
			try {
				// No organization filter here, unlike getAllGallery: every 'U' gallery in the
				// table is considered.
				cursor = database.query(GalleryColumns.TABLE, null, GalleryColumns.SYNC_STATUS+" = ? ", new String[]{"U"}, null, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					GalleryModel model = new GalleryModel();

					model.setGalleryId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.GALLERY_ID)));
					model.setGroupId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.GROUP_ID)));
					model.setOrganizationId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.ORGANIZATION_ID)));
					model.setServerId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.SERVER_ID)));
					model.setGalleryType(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_TYPE)));
					model.setGalleryName(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_NAME)));
					model.setGalleryDescription(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_DESCRIPTION)));
					model.setFromDate(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.FROM_DATE)));
					model.setToDate(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.TO_DATE)));
					model.setIsNotify(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.IS_NOTIFY)));
					model.setStatus(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.STATUS)));
					model.setNotes(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.NOTES)));
					model.setSyncStatus(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.SYNC_STATUS)));
					model.setApproval(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.APPROVAL)));
					
					
					model.setCreatedBy(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.CREATED_BY)));
					model.setCreatedTime(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.CREATED_DATE)));
					model.setUpdatedBy(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.UPDATED_BY)));
					model.setUpdatedTime(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.UPDATED_DATE)));
					model.setUniqueId(cursor.getLong(cursor
							.getColumnIndex(GalleryColumns.UNIQUEID)));
					//After got galleryId get all media
					model.setMediaList(getAllMedia(model.getGalleryId()));
					
					// Galleries whose type is the empty string are skipped along with their media;
					// a null type throws NullPointerException here, and the catch below logs it
					// and returns the galleries gathered so far.
					if (!model.getGalleryType().equals("")) {
					ArrayList<MediaShareModel> mediaShareModels = getMediaShareByGalleryId(model
								.getGalleryId());
					// An empty share list is stored as null rather than as an empty list, so
					// callers must check for null before iterating.
					if (mediaShareModels != null && !mediaShareModels.isEmpty()) {

						model.setMediaShareModelList(mediaShareModels);
						
					} else {

						model.setMediaShareModelList(null);

					}
						// Added only inside the type check, after media and shares are attached.
						galleryModels.add(model);
					}
					
					// Advances for skipped rows too, so a skipped gallery does not stop the scan.
					cursor.moveToNext();
				}

			} catch (Exception e) {
				 // A DbException from getMediaShareByGalleryId is caught here as well, ending the
				 // scan without telling the caller.
				 Log.e(TAG,"get gallery for server", e);
			}finally{
				if (cursor != null) {
					cursor.close();
				}
			}

			return galleryModels;
		}
		
		/**
		 * getting all new media from resource media table
		 * @return model list
		 */
		public ArrayList<MediaModel> getAllMedia(){
			Cursor cursor = null;
			ArrayList<MediaModel> modelList = new ArrayList<MediaModel>();
			try {
				// Selects every media row still marked 'U' across all galleries, in whatever order
				// SQLite returns them.
				cursor = database.query(MediaColumns.TABLE, null,
						MediaColumns.SYNC_STATUS + "=?",
						new String[] { "U" }, null, null, null, null);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MediaModel model = new MediaModel();

					model.setMediaId(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.MEDIA_ID)));	
					model.setGroupId(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.GROUP_ID)));	
					model.setOrganizationId(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.ORGANIZATION_ID)));
					
					// GalleryColumns.GALLERY_ID and MediaColumns.GALLERY_ID hold the same string,
					// so this finds the media table's own column.
					model.setGalleryId(cursor.getLong(cursor
							.getColumnIndex(GalleryColumns.GALLERY_ID)));	
					model.setOriginalMediaFileName(cursor.getString(cursor
							.getColumnIndex(MediaColumns.ORIGINAL_MEDIAFILE_NAME)));
					model.setGeneretedMediaFileName(cursor.getString(cursor
							.getColumnIndex(MediaColumns.GENERETED_MEDIAFILE_NAME)));
					model.setMediaDescription(cursor.getString(cursor
							.getColumnIndex(MediaColumns.MEDIA_DESCRIPTION)));
					model.setMediaDate(cursor.getString(cursor
							.getColumnIndex(MediaColumns.MEDIA_DATE)));
					model.setMediaUri(cursor.getString(cursor
							.getColumnIndex(MediaColumns.MEDIA_URI)));
					model.setGeneratedThumbnailFileName(cursor.getString(cursor
							.getColumnIndex(MediaColumns.GENERATED_THUMBNAIL_FILE_NAME)));
					model.setThumbnailFilePath(cursor.getString(cursor
							.getColumnIndex(MediaColumns.THUMBNAIL_FILE_PATH)));
					model.setIsNoticable(cursor.getString(cursor
							.getColumnIndex(MediaColumns.IS_NOTICABLE)));
					model.setStatus(cursor.getString(cursor
							.getColumnIndex(MediaColumns.STATUS)));
					model.setNotes(cursor.getString(cursor
							.getColumnIndex(MediaColumns.NOTES)));
					model.setSyncStatus(cursor.getString(cursor
							.getColumnIndex(MediaColumns.SYNC_STATUS)));
					model.setCreatedBy(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.CREATED_BY)));
					model.setCreatedTime(cursor.getString(cursor
							.getColumnIndex(MediaColumns.CREATED_DATE)));
					model.setUpdatedBy(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.UPDATED_BY)));
					model.setUpdatedTime(cursor.getString(cursor
							.getColumnIndex(MediaColumns.UPDATED_DATE)));
					model.setLatitude(cursor.getString(cursor
							.getColumnIndex(MediaColumns.LATITUDE)));
					model.setLongitude(cursor.getString(cursor
							.getColumnIndex(MediaColumns.LONGITUDE)));
					model.setField1(cursor.getString(cursor
							.getColumnIndex(MediaColumns.FIELD1)));
					model.setField2(cursor.getString(cursor
							.getColumnIndex(MediaColumns.FIELD2)));
					model.setUniqueId(cursor.getLong(cursor
							.getColumnIndex(MediaColumns.UNIQUEID)));
					
					modelList.add(model);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				// errors are ignored; the media read so far is returned
			} finally {
				if (cursor != null){
					cursor.close();
				}
			}
			return modelList;
		} 

		/**
		 * To get all media from media table according to gallery_id
		 * 
		 * @param galleryId
		 * @return array List of all media
		 */
		private ArrayList<MediaModel> getAllMedia(long galleryId) {
			// Private helper behind every gallery read; it logs failures instead of throwing, so a
			// gallery can come back with a partial or empty media list while its own read
			// succeeds.
			ArrayList<MediaModel> mediaModels = new ArrayList<MediaModel>();

			Cursor cursor = null;

			try {
				// The gallery id is bound as a string and compared with the media GALLERY_ID, the
				// value addGallery stamps on each item.
				cursor = database.query(MediaColumns.TABLE, null,
						MediaColumns.GALLERY_ID + "=?",
						new String[] { String.valueOf(galleryId) }, null, null,
						null, null);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MediaModel model = new MediaModel();

					model.setMediaId(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.MEDIA_ID)));	
					model.setGroupId(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.GROUP_ID)));	
					model.setOrganizationId(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.ORGANIZATION_ID)));
					
					// Same shared column name as in getAllMedia(), so the lookup through
					// GalleryColumns resolves to the media column.
					model.setGalleryId(cursor.getLong(cursor
							.getColumnIndex(GalleryColumns.GALLERY_ID)));	
					model.setOriginalMediaFileName(cursor.getString(cursor
							.getColumnIndex(MediaColumns.ORIGINAL_MEDIAFILE_NAME)));
					model.setGeneretedMediaFileName(cursor.getString(cursor
							.getColumnIndex(MediaColumns.GENERETED_MEDIAFILE_NAME)));
					model.setMediaDescription(cursor.getString(cursor
							.getColumnIndex(MediaColumns.MEDIA_DESCRIPTION)));
					model.setMediaDate(cursor.getString(cursor
							.getColumnIndex(MediaColumns.MEDIA_DATE)));
					model.setMediaUri(cursor.getString(cursor
							.getColumnIndex(MediaColumns.MEDIA_URI)));
					model.setGeneratedThumbnailFileName(cursor.getString(cursor
							.getColumnIndex(MediaColumns.GENERATED_THUMBNAIL_FILE_NAME)));
					model.setThumbnailFilePath(cursor.getString(cursor
							.getColumnIndex(MediaColumns.THUMBNAIL_FILE_PATH)));
					model.setIsNoticable(cursor.getString(cursor
							.getColumnIndex(MediaColumns.IS_NOTICABLE)));
					model.setStatus(cursor.getString(cursor
							.getColumnIndex(MediaColumns.STATUS)));
					model.setNotes(cursor.getString(cursor
							.getColumnIndex(MediaColumns.NOTES)));
					model.setSyncStatus(cursor.getString(cursor
							.getColumnIndex(MediaColumns.SYNC_STATUS)));
					model.setCreatedBy(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.CREATED_BY)));
					model.setCreatedTime(cursor.getString(cursor
							.getColumnIndex(MediaColumns.CREATED_DATE)));
					model.setUpdatedBy(cursor.getInt(cursor
							.getColumnIndex(MediaColumns.UPDATED_BY)));
					model.setUpdatedTime(cursor.getString(cursor
							.getColumnIndex(MediaColumns.UPDATED_DATE)));
					model.setLatitude(cursor.getString(cursor
							.getColumnIndex(MediaColumns.LATITUDE)));
					model.setLongitude(cursor.getString(cursor
							.getColumnIndex(MediaColumns.LONGITUDE)));
					model.setField1(cursor.getString(cursor
							.getColumnIndex(MediaColumns.FIELD1)));
					model.setField2(cursor.getString(cursor
							.getColumnIndex(MediaColumns.FIELD2)));
					model.setUniqueId(cursor.getLong(cursor
							.getColumnIndex(MediaColumns.UNIQUEID)));
					
					mediaModels.add(model);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				// Only the message is logged here, without the exception, unlike the other logging
				// calls in this class.
				Log.e(TAG,e.getMessage());

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			return mediaModels;
		}
	  
	
		// For getting gallery by id
		public GalleryModel getGalleryById(long galleryId) throws DbException {
			// Stays null when no row has the id, so callers must check before use.
			GalleryModel model = null;

			Cursor cursor = null;

			try {
				cursor = database.query(GalleryColumns.TABLE, null,
						GalleryColumns.GALLERY_ID + "=?",
						new String[] { String.valueOf(galleryId) }, null, null,
						null, null);

				// If more than one row matched, each pass would replace model, so the last row
				// read is the one returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					model = new GalleryModel();

					model.setGalleryId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.GALLERY_ID)));
					model.setGroupId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.GROUP_ID)));
					model.setOrganizationId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.ORGANIZATION_ID)));
					model.setServerId(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.SERVER_ID)));
					model.setGalleryType(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_TYPE)));
					model.setGalleryName(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_NAME)));
					model.setGalleryDescription(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.GALLERY_DESCRIPTION)));
					model.setFromDate(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.FROM_DATE)));
					model.setToDate(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.TO_DATE)));
					model.setIsNotify(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.IS_NOTIFY)));
					model.setStatus(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.STATUS)));
					model.setNotes(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.NOTES)));
					model.setSyncStatus(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.SYNC_STATUS)));
					model.setApproval(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.APPROVAL)));
					
					model.setCreatedBy(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.CREATED_BY)));
					model.setCreatedTime(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.CREATED_DATE)));
					model.setUpdatedBy(cursor.getInt(cursor
							.getColumnIndex(GalleryColumns.UPDATED_BY)));
					model.setUpdatedTime(cursor.getString(cursor
							.getColumnIndex(GalleryColumns.UPDATED_DATE)));
					model.setUniqueId(cursor.getLong(cursor
							.getColumnIndex(GalleryColumns.UNIQUEID)));
					//After got galleryId get all media
					model.setMediaList(getAllMedia(model.getGalleryId()));
					
					// No share list is attached here, unlike getAllGallery(int);
					// getMediaShareByGalleryId reads those separately.
					cursor.moveToNext();
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}finally{
				if (cursor != null)
		            cursor.close();
			}
			return model;
		}  // End of getGalleryById();

		// For delete Media  from Database
		public boolean deleteMedia(int mediaId) throws DbException{
			// True only when a row with this MEDIA_ID existed and was removed.
			boolean isMediaDeleted = false;
			try {
				
				if(database.delete(MediaColumns.TABLE, MediaColumns.MEDIA_ID+"=?", new String[]{""+mediaId}) > 0){
					isMediaDeleted = true;
				}
					
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}
			return isMediaDeleted;
		}
				
		// For delete Media List  from Database
		public boolean deleteMediaList(ArrayList<MediaModel> mediaModels) throws DbException{
			// An empty list returns false, as the loop never sets the flag; a null list fails in
			// the for-each and becomes a DbException.
			boolean isMediaListDeleted = false;
			try {
				
				for (MediaModel mediaModel : mediaModels) {
					// Stops at the first id that deletes nothing: for ids 3, 5 and 8 where 5 no
					// longer exists, 3 stays deleted, 8 is never tried and the result is false.
					if(database.delete(MediaColumns.TABLE, MediaColumns.MEDIA_ID+"=?", new String[]{""+mediaModel.getMediaId()}) > 0){
						isMediaListDeleted = true;
					}else{
						isMediaListDeleted = false;
						break;
					}
					
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}
			return isMediaListDeleted;
		}
				


	   
       // For Delete Gallery from Database 
		public boolean deleteGallery(long galleryId) throws DbException{
			boolean isDeleted = false;
			try {
				
				// Media are removed only when the gallery row was actually deleted; share rows of
				// the gallery are not removed here, deleteMediaShareByGalleryId does that.
				if(database.delete(GalleryColumns.TABLE, GalleryColumns.GALLERY_ID+"=?", new String[]{""+galleryId}) > 0){
					// If isGalleryDeleted we have to also delete media related to it
					deleteGalleryMedia(galleryId);
					// True even when the gallery had no media, since deleteGalleryMedia's result
					// is ignored; a DbException from it propagates after the gallery row is
					// already gone.
					isDeleted = true;
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}
			return isDeleted;
			
		}// End of delete Gallery
		
		// For delete all media related to particular galleryID
		public boolean deleteGalleryMedia(long galleryId) throws DbException{
			boolean isMediaDeleted = false;
			try {
				// Removes every media row with this GALLERY_ID in one statement; false means none
				// existed.
				if(database.delete(MediaColumns.TABLE, MediaColumns.GALLERY_ID+"=?", new String[]{""+galleryId}) > 0){
					isMediaDeleted = true;
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}
			return isMediaDeleted;
		}
		
		//For Media Share Module
		
		
		public boolean addMediaShare(ArrayList<MediaShareModel> mediaShareModelList) throws DbException{
			// An empty list returns false; a null list fails on size() and becomes a DbException.
			boolean isShareAdded = false;
			try {
				for (int i = 0; i < mediaShareModelList.size(); i++) {
					MediaShareModel mediaShareModel = mediaShareModelList.get(i);
					// MEDIASHARE_ID is not put, and no UNIQUEID is written for shares, since
					// MediaShareModelColumns defines no such column.
					ContentValues shareValues = new ContentValues();
					
					shareValues.put(MediaShareModelColumns.GROUP_ID, mediaShareModel.getGroupId());
					shareValues.put(MediaShareModelColumns.ORGANIZATION_ID, mediaShareModel.getOrganizationId());
					shareValues.put(MediaShareModelColumns.GALLERY_ID, mediaShareModel.getGalleryId());
					shareValues.put(MediaShareModelColumns.CLASS_ID, mediaShareModel.getClassId());
					shareValues.put(MediaShareModelColumns.DIVISION_ID, mediaShareModel.getDivisionId());
					shareValues.put(MediaShareModelColumns.STUDENT_ID, mediaShareModel.getStudentId());
					shareValues.put(MediaShareModelColumns.NOTIFICATION_STATUS, mediaShareModel.getNotificationStatus());
					shareValues.put(MediaShareModelColumns.STATUS, mediaShareModel.getStatus());
					shareValues.put(MediaShareModelColumns.NOTES, mediaShareModel.getNotes());
					shareValues.put(MediaShareModelColumns.SYNC_STATUS, mediaShareModel.getSyncStatus());
					shareValues.put(MediaShareModelColumns.CREATED_BY, mediaShareModel.getCreatedBy());
					shareValues.put(MediaShareModelColumns.CREATED_DATE, mediaShareModel.getCreatedTime());
					shareValues.put(MediaShareModelColumns.UPDATED_BY, mediaShareModel.getUpdatedBy());
					shareValues.put(MediaShareModelColumns.UPDATED_DATE, mediaShareModel.getUpdatedTime());
					
					long mediaShareId = database.insert(MediaShareModelColumns.TABLE,
							null, shareValues);
					// insert returns -1 on failure; the first such row ends the loop with false,
					// and the shares inserted before it remain.
					if(mediaShareId > 0){
						isShareAdded = true;
					}
					else{
						isShareAdded = false;
						break;
					}

					
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}
			
			return isShareAdded;
			
		}
		
		/**
		 * Returns every share row of one gallery, empty when there are none; because it throws,
		 * getAllGallery(int) aborts on its failure while getGalleryForServer only logs it.
		 */
		public ArrayList<MediaShareModel> getMediaShareByGalleryId(long qGalleryId) throws DbException{
			ArrayList<MediaShareModel> mediaShareModels = new ArrayList<MediaShareModel>();
			
			Cursor cursor = null;
			try {
				// ALL_COLUMNS is one comma-joined string passed as the single projection entry; it
				// lands in the SELECT list as written, so all fifteen share columns come back.
				cursor = database.query(MediaShareModelColumns.TABLE, new String[]{MediaShareModelColumns.ALL_COLUMNS}, MediaShareModelColumns.GALLERY_ID+"=?", new String[]{String.valueOf(qGalleryId)}, null, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MediaShareModel mediaShareModel  = new MediaShareModel();
					
					mediaShareModel.setMediaShareId(cursor.getInt(cursor
			                .getColumnIndex(MediaShareModelColumns.MEDIASHARE_ID)));
					mediaShareModel.setGroupId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.GROUP_ID)));
					mediaShareModel.setOrganizationId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.ORGANIZATION_ID)));
					mediaShareModel.setGalleryId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.GALLERY_ID)));
					mediaShareModel.setClassId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.CLASS_ID)));
					mediaShareModel.setDivisionId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.DIVISION_ID)));
					mediaShareModel.setStudentId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.STUDENT_ID)));
					mediaShareModel.setNotificationStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.NOTIFICATION_STATUS)));
					mediaShareModel.setStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.STATUS)));
					mediaShareModel.setNotes(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.NOTES)));
					mediaShareModel.setSyncStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.SYNC_STATUS)));
					mediaShareModel.setCreatedBy(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.CREATED_BY)));
					mediaShareModel.setCreatedTime(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.CREATED_DATE)));
					mediaShareModel.setUpdatedBy(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.UPDATED_BY)));
					mediaShareModel.setUpdatedTime(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.UPDATED_DATE)));
					
					mediaShareModels.add(mediaShareModel);
					cursor.moveToNext();
				}
				
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}finally{
				if (cursor != null) {
					cursor.close();
				}
					
					
				}
			return mediaShareModels;
				
			}
		
		/**
		 * Looks up shares by MEDIASHARE_ID but returns a list, empty when the id is unknown; rows
		 * are copied exactly as in getMediaShareByGalleryId.
		 */
		public ArrayList<MediaShareModel> getMediaShareByMediaShareId(int qMediaShareId) throws DbException{
			ArrayList<MediaShareModel> mediaShareModels = new ArrayList<MediaShareModel>();
			
			Cursor cursor = null;
			try {
				cursor = database.query(MediaShareModelColumns.TABLE, new String[]{MediaShareModelColumns.ALL_COLUMNS}, MediaShareModelColumns.MEDIASHARE_ID+"=?", new String[]{String.valueOf(qMediaShareId)}, null, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MediaShareModel mediaShareModel  = new MediaShareModel();
					
					mediaShareModel.setMediaShareId(cursor.getInt(cursor
			                .getColumnIndex(MediaShareModelColumns.MEDIASHARE_ID)));
					mediaShareModel.setGroupId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.GROUP_ID)));
					mediaShareModel.setOrganizationId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.ORGANIZATION_ID)));
					mediaShareModel.setGalleryId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.GALLERY_ID)));
					mediaShareModel.setClassId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.CLASS_ID)));
					mediaShareModel.setDivisionId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.DIVISION_ID)));
					mediaShareModel.setStudentId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.STUDENT_ID)));
					mediaShareModel.setNotificationStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.NOTIFICATION_STATUS)));
					mediaShareModel.setStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.STATUS)));
					mediaShareModel.setNotes(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.NOTES)));
					mediaShareModel.setSyncStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.SYNC_STATUS)));
					mediaShareModel.setCreatedBy(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.CREATED_BY)));
					mediaShareModel.setCreatedTime(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.CREATED_DATE)));
					mediaShareModel.setUpdatedBy(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.UPDATED_BY)));
					mediaShareModel.setUpdatedTime(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.UPDATED_DATE)));
					
					mediaShareModels.add(mediaShareModel);
					cursor.moveToNext();
				}
				
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}finally{
				if (cursor != null) {
					cursor.close();
				}
					
					
				}
			return mediaShareModels;
				
			}
		
		
		/**
		 * Reads the whole share table with no filter or order, mapping rows the same way as the
		 * by-gallery lookup.
		 */
		public ArrayList<MediaShareModel> getALLMediaShare() throws DbException{
			ArrayList<MediaShareModel> mediaShareModels = new ArrayList<MediaShareModel>();
			
			Cursor cursor = null;
			try {
				cursor = database.query(MediaShareModelColumns.TABLE, new String[]{MediaShareModelColumns.ALL_COLUMNS}, null, null, null, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MediaShareModel mediaShareModel  = new MediaShareModel();
					
					mediaShareModel.setMediaShareId(cursor.getInt(cursor
			                .getColumnIndex(MediaShareModelColumns.MEDIASHARE_ID)));
					mediaShareModel.setGroupId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.GROUP_ID)));
					mediaShareModel.setOrganizationId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.ORGANIZATION_ID)));
					mediaShareModel.setGalleryId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.GALLERY_ID)));
					mediaShareModel.setClassId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.CLASS_ID)));
					mediaShareModel.setDivisionId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.DIVISION_ID)));
					mediaShareModel.setStudentId(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.STUDENT_ID)));
					mediaShareModel.setNotificationStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.NOTIFICATION_STATUS)));
					mediaShareModel.setStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.STATUS)));
					mediaShareModel.setNotes(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.NOTES)));
					mediaShareModel.setSyncStatus(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.SYNC_STATUS)));
					mediaShareModel.setCreatedBy(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.CREATED_BY)));
					mediaShareModel.setCreatedTime(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.CREATED_DATE)));
					mediaShareModel.setUpdatedBy(cursor.getInt(cursor
		                .getColumnIndex(MediaShareModelColumns.UPDATED_BY)));
					mediaShareModel.setUpdatedTime(cursor.getString(cursor
		                .getColumnIndex(MediaShareModelColumns.UPDATED_DATE)));
					
					mediaShareModels.add(mediaShareModel);
					cursor.moveToNext();
				}
				
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}finally{
				if (cursor != null) {
					cursor.close();
				}
					
					
				}
			return mediaShareModels;
				
			}
			
		
		
        //To Delete MediaShare from table,  according to galleryId
	    public boolean deleteMediaShareByGalleryId(long qGalleryId) throws DbException{
	    	// True when at least one share of the gallery was deleted; a gallery with no shares
	    	// gives false, not an error.
	    	boolean isDelete = false;
	    	try {
				
				if (database.delete(MediaShareModelColumns.TABLE,
						MediaShareModelColumns.GALLERY_ID + "=?", new String[] { "" + qGalleryId }) > 0) {
					isDelete = true;
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}
	    	return isDelete;
		}
	    
	 //To Delete  According to Media Share Id
	    public boolean deleteMediaShareById(int qMediaShareId) throws DbException{
	    	boolean isDelete = false;
	    	try {
				
				// Deletes only the rows with this MEDIASHARE_ID; the gallery row and its media are
				// left in place.
				if (database.delete(MediaShareModelColumns.TABLE,
						MediaShareModelColumns.MEDIASHARE_ID + "=?",
						new String[] { "" + qMediaShareId }) > 0) {
					isDelete = true;
				}
			} catch (Exception e) {
				throw new DbException(e.getMessage());
			}
	    	return isDelete;
		}
	    
	/**
	 * Non-static inner class used only to hold constant strings; compile-time constants are
	 * allowed in it, and the outer methods reach them through the class name without an instance.
	 */
	class GalleryColumns {

		// Gallery database table name.
		public static final String TABLE = "res_gallery";
		/**
		 * Key for every gallery update, delete and lookup, and the value addGallery stamps on
		 * media as their GALLERY_ID.
		 */
		public static final String GALLERY_ID = "GALLERY_ID";
		public static final String GROUP_ID = "GROUP_ID";
		public static final String ORGANIZATION_ID = "ORGANIZATION_ID";
		public static final String SERVER_ID = "SERVER_ID";
		public static final String GALLERY_TYPE = "GALLERY_TYPE";
		public static final String GALLERY_NAME = "GALLERY_NAME";
		public static final String GALLERY_DESCRIPTION = "GALLERY_DESCRIPTION";
		public static final String FROM_DATE = "FROM_DATE";
		public static final String TO_DATE = "TO_DATE";
		public static final String IS_NOTIFY = "IS_NOTIFY";
		public static final String STATUS = "STATUS";
		public static final String NOTES = "NOTES";
		/**
		 * Queried for 'U' and set to 'S' by the methods above; addGallery stores whatever value
		 * the model holds.
		 */
		public static final String SYNC_STATUS = "SYNC_STATUS";
		public static final String APPROVAL = "APPROVAL";
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_DATE = "CREATED_DATE";
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_DATE = "UPDATED_DATE";
		/**
		 * Written by addGallery and read back by the full gallery readers, but left out of
		 * ALL_COLUMNS below.
		 */
		public static final String UNIQUEID = "UNIQUEID";
		
		public static final String QUESTION_MARK = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
		/**
		 * Joins eighteen column names with commas, every gallery column except UNIQUEID.
		 */
		public static final String ALL_COLUMNS = GALLERY_ID + "," + GROUP_ID  + ","
				+ ORGANIZATION_ID  + "," + SERVER_ID  + "," + GALLERY_TYPE + "," +
				GALLERY_NAME + "," + GALLERY_DESCRIPTION + "," + FROM_DATE + "," +
				TO_DATE +"," + IS_NOTIFY+"," + STATUS+","+NOTES+","+
				SYNC_STATUS+","+APPROVAL+","+CREATED_BY+","+CREATED_DATE +","+
				UPDATED_BY+","+UPDATED_DATE;
	}  // End of class GalleryColumns
	
	/**
	 * Same constant-holder pattern, for the media table.
	 */
	class MediaColumns {

		// Media database table name.
		public static final String TABLE = "res_media";
		public static final String MEDIA_ID = "MEDIA_ID";
		public static final String GROUP_ID = "GROUP_ID";
		public static final String ORGANIZATION_ID = "ORGANIZATION_ID";
		/**
		 * Same string as GalleryColumns.GALLERY_ID, which is why the media readers can look the
		 * column up through either class.
		 */
		public static final String GALLERY_ID = "GALLERY_ID";
		/**
		 * The Java name and the column string differ in spelling, so SQL written by hand must use
		 * the string value, not the constant's name.
		 */
		public static final String ORIGINAL_MEDIAFILE_NAME = "ORIGINAL_MEDIA_FILE_NAME";
		/**
		 * As above, the stored column name differs from the constant name.
		 */
		public static final String GENERETED_MEDIAFILE_NAME = "GENERETED_MEDIA_FILE_NAME";
		public static final String MEDIA_DESCRIPTION = "MEDIA_DESCRIPTION";
		public static final String MEDIA_DATE = "MEDIA_DATE";
		public static final String MEDIA_URI = "MEDIA_URI";
		public static final String GENERATED_THUMBNAIL_FILE_NAME = "GENERATED_THUMBNAIL_FILE_NAME";
		public static final String THUMBNAIL_FILE_PATH = "THUMBNAIL_FILE_PATH";
		public static final String IS_NOTICABLE = "IS_NOTICABLE";
		public static final String STATUS = "STATUS";
		public static final String NOTES = "NOTES";
		public static final String SYNC_STATUS = "SYNC_STATUS";
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_DATE = "CREATED_DATE";
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_DATE = "UPDATED_DATE";
		public static final String LATITUDE = "LATITUDE";
		public static final String LONGITUDE = "LONGITUDE";
		public static final String FIELD1 = "FIELD1";
		public static final String FIELD2 = "FIELD2";
		public static final String UNIQUEID = "UNIQUEID";
		
		public static final String QUESTION_MARK = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
		/**
		 * Lists twenty-three columns, every media column except UNIQUEID.
		 */
		public static final String ALL_COLUMNS = MEDIA_ID + "," + GROUP_ID  + ","
				+ ORGANIZATION_ID  + "," + GALLERY_ID  + "," + ORIGINAL_MEDIAFILE_NAME + "," +
				GENERETED_MEDIAFILE_NAME + "," + MEDIA_DESCRIPTION + "," + MEDIA_DATE + "," +
				MEDIA_URI +"," + GENERATED_THUMBNAIL_FILE_NAME+"," + THUMBNAIL_FILE_PATH+","+IS_NOTICABLE+","+
				STATUS+","+NOTES+","+SYNC_STATUS+","+CREATED_BY+","+CREATED_DATE +","+
				UPDATED_BY+","+UPDATED_DATE+","+LATITUDE+","+LONGITUDE+","+FIELD1+","+FIELD2;
	}  // End of class MediaColumns
	
	/**
	 * Constant holder for the share table; unlike the other two it defines no UNIQUEID column.
	 */
	class MediaShareModelColumns {

		// media share table name.
		public static final String TABLE = "res_media_share";
		/**
		 * Key used by the share-id lookup, the share-id delete and the list form of
		 * updateShareSyncStatus.
		 */
		public static final String MEDIASHARE_ID = "MEDIASHARE_ID";
		public static final String GROUP_ID = "GROUP_ID";
		public static final String ORGANIZATION_ID = "ORGANIZATION_ID";
		/**
		 * Links shares to a gallery; the long form of updateShareSyncStatus,
		 * getMediaShareByGalleryId and deleteMediaShareByGalleryId all filter on it.
		 */
		public static final String GALLERY_ID = "GALLERY_ID";
		public static final String CLASS_ID = "CLASS_ID";
		public static final String DIVISION_ID = "DIVISION_ID";
		public static final String STUDENT_ID = "STUDENT_ID";
		public static final String NOTIFICATION_STATUS = "NOTIFICATION_STATUS";
		public static final String STATUS = "STATUS";
		public static final String NOTES = "NOTES";
		public static final String SYNC_STATUS = "SYNC_STATUS";
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_DATE = "CREATED_DATE";
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_DATE = "UPDATED_DATE";
		
	
		public static final String QUESTION_MARK = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
		/**
		 * Fifteen names joined with commas; the three share readers pass it as their whole
		 * projection, so a column added to the table is read only if it is added here too.
		 */
		public static final String ALL_COLUMNS = MEDIASHARE_ID + "," + GROUP_ID  + ","
				+ ORGANIZATION_ID  + "," + GALLERY_ID  + "," + CLASS_ID + "," +
				DIVISION_ID + "," + STUDENT_ID + "," + NOTIFICATION_STATUS + "," +
				STATUS +"," + NOTES+","+SYNC_STATUS+","+CREATED_BY+","+
				CREATED_DATE+","+UPDATED_BY+","+UPDATED_DATE;
	}  // End of class MediaShareModelColumns
}
