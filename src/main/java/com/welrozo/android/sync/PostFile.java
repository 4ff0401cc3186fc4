/*
 * Uploads locally stored files that have not yet been synced and marks each one as synced once its
 * upload reports SUCCESS. postFileAndUpdateSyncStatus first reads the pending notice files,
 * homework files and study gallery media through RTCentralDelegate, then posts them in that order.
 * Notices and homework go through UploadFile, while media are compressed and sent through
 * UploadMediaFile. Each item has its own try block, so one failed upload is logged and the rest
 * are still attempted.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.CompositeModelNew;
import com.welrozo.android.model.HomeworkDetail;
import com.welrozo.android.model.MediaModel;
import com.welrozo.android.model.NoticeModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.util.RTUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostFile {
	Context context = null;
	public static String TAG = PostFile.class.getSimpleName();
	RTCentralDelegate centralDelegate = null;
	Resources res = null;
	RTSessionManager sessionManager = null;
	CompositeModelNew compositeModelNew = null;
	UploadFile uploadFile = null;

	public PostFile(Context context, Resources res) {
		this.context = context;
		centralDelegate = new RTCentralDelegate(context);
		this.res = res;
		sessionManager = new RTSessionManager(context);
		uploadFile = new UploadFile(context);
	}

	public void postFileAndUpdateSyncStatus() {
		// All three lists are fetched before any upload, so an exception while reading any of them
		// skips every upload in this run.
		try {
			// Get the details from tables
			List<NoticeModel> noticeModelList = centralDelegate.getAllNoticeFile();
			List<HomeworkDetail> homework = centralDelegate.getHomeworkFile();
			

			//media for study gallery
			ArrayList<MediaModel> mediaModels = centralDelegate.getAllMedia();
			
			// post notice files
			if (noticeModelList != null && !noticeModelList.isEmpty()) {
				postNotice(noticeModelList);
			}

			// post homework files
			if (homework != null && !homework.isEmpty()) {
				postHomeWork(homework);
			}
			
			//post gallery media for study gallery
			if (mediaModels != null && !mediaModels.isEmpty()) {
				postGalleryMedia(mediaModels);
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		}
	}

	/*
	 * posting notice files
	 */

	private void postNotice(List<NoticeModel> noticeModelList) {
		try{
		for (NoticeModel noticeModel : noticeModelList) {
			try {

				String status = uploadFile.postFile(noticeModel);
				// Only an exact SUCCESS marks the notice synced; any other or null status leaves
				// it pending for the next run.
				if ("SUCCESS".equals(status)) {
					centralDelegate.updateNoticeFileSyncStatus(noticeModel);
				}
			} catch (Exception e) {
				Log.e(TAG, "Posting Notice Files", e);
			}
		}
		}catch(Exception e){
			Log.e(TAG, "",e);
		}
	}

	/*
	 * posting home work files
	 */
	private void postHomeWork(List<HomeworkDetail> homework) {
		try{
		for (HomeworkDetail HomeworkDetail : homework) {
			try {
				String status = uploadFile.postFile(HomeworkDetail);
				if ("SUCCESS".equals(status)) {
					centralDelegate.updateHomeworkFileSyncStatus(HomeworkDetail);
				}
			} catch (Exception e) {
				Log.e(TAG, "Posting HomeWork Files", e);
			}
		}
		}catch(Exception e){
			Log.e(TAG, "",e);
		}
	}

	/*
	 * posting gallery media of study section
	 *
	 */
	private void postGalleryMedia(ArrayList<MediaModel> mediaModels) {
		UploadMediaFile uploadMediaFile = new UploadMediaFile(context);
		try {
			String status = "FAIL";
			for(MediaModel mediaModel : mediaModels){
				if(mediaModel==null){
					continue;
				}
				// a media item whose upload is not attempted must not inherit an earlier success
				status = "FAIL";
				try{
					// Compresses the media referenced by its URI, using the generated file name;
					// when this returns null no upload is attempted and status stays FAIL, so the
					// item remains pending.
					String uriPath=RTUtilities.compressImage(Uri.parse(mediaModel.getMediaUri()).toString(), mediaModel.getGeneretedMediaFileName(), context);
					if(uriPath!=null){
						status = uploadMediaFile.uploadFile(uriPath,mediaModel);
						if("SUCCESS".equals(status)){
							// The compressed copy is deleted only after a successful upload; a
							// failed upload leaves it on disk.
							File file = new File(uriPath);
							if (file.exists()) {
								file.delete();
							}
						}
					}
					if (status.equals("SUCCESS")) {
						// Sync status is updated by media id, not by the model object as for
						// notices and homework.
						centralDelegate.updateMediaSyncStatus(mediaModel.getMediaId());
					}
				}catch(Resources.NotFoundException e){
					Log.e(TAG, "Error occurred. media file post ", e);
				}catch(Exception e){
					Log.e(TAG, "Error occurred. media file post ", e);
				}
			}
				
		}catch(Exception e){
			Log.e(TAG,"",e);
		}
	}
}
