/*
 * Runs server sync calls one at a time on its own background thread and reports each result to a
 * Handler supplied by the caller. Each public method posts a Runnable to mWorker, whose looper
 * belongs to this thread, so tasks run in the order they were posted and never overlap. Each
 * Runnable calls the matching RTSyncStrategy method and reads element 0 of the returned String
 * array as the status. It then sends a Message whose arg1 holds one of the result codes below,
 * with the error code in a Bundle on most failures. Which strategy field gets set depends on the
 * constructor, so the constructor must match the calls that will be made.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.model.RTSocialAccount;
import com.welrozo.android.util.Log;

/**
 * Handler to make sync calls.
 * Extends a HandlerThread so this worker thread has its own message queue and
 * thereby executes all calls in its run method in a sequential manner.
 */

public class SyncWorker extends HandlerThread {

	private static final String TAG = "SyncWorker";
	/**
	 * Bound to this thread's looper, so every task queued through it runs on the worker thread,
	 * one after another.
	 */
	private Handler mWorker;
	
	/**
	 * Assigned by the first two constructors and read only while building the strategy.
	 */
	private Context mContext;
	
	/**
	 * Strategy for the regular sync calls; set by the RTCentralDelegate constructors and used by
	 * every sync method except getMisDailyReports.
	 */
	private RTSyncStrategy mSyncStrategy;
    /**
     * Strategy for MIS reports; set only by the MisCentralDelegate constructor and read only by
     * getMisDailyReports.
     */
    private RTSyncStrategy mMisSyncStrategy;
	
	//Message reference values and relevant keys.
	public final static String KEY_ERROR_CODE = "ERROR_CODE";
	/**
	 * Bundle key for the extra string that only the getTeacherData failure reply carries, taken
	 * from element 2 of the strategy result.
	 */
	public final static String KEY_OPERATION_HINT = "OPERATION_HINT";
	
	/**
	 * Result codes sent in Message.arg1, in success/fail pairs; getAllDataFromServer and
	 * loginWithDeviceID reuse the teacher-data pair.
	 */
	public final static int GET_TEACHER_DATA_FAIL = 0;
	public final static int GET_TEACHER_DATA_SUCCESS = 1;
	
	public final static int GET_APP_CONFIG_FAIL = 2;
	public final static int GET_APP_CONFIG_SUCCESS = 3;
	public final static int EMAIL_ID_NOT_PRESENT=108;
    public final static int DEVICE_ID_NOT_PRESENT=107;
    public final static int SECURITY_CODE_INCORRECT=109;

	
	public final static int DOWNLOAD_STUDENT_TEACHER_IMAGES_FAIL = 6;
	public final static int DOWNLOAD_STUDENT_TEACHER_IMAGES_SUCCESS = 7;
	
	public final static int UNZIP_STUDENT_TEACHER_IMAGES_FAIL = 8;
	public final static int UNZIP_STUDENT_TEACHER_IMAGES_SUCCESS = 9;
	
	public final static int POST_ATTENDANCE_SUCCESS = 10;
	public final static int POST_ATTENDANCE_FAIL = 11;
	
	public final static int POST_HOMEWORK_SUCCESS = 12;
	public final static int POST_HOMEWORK_FAIL = 13;
	
	public final static int POST_HOMEWORK_FILES_SUCCESS = 14;
	public final static int POST_HOMEWORK_FILES_FAIL = 15;
	
	public final static int SYNC_UP_DETAILS_SUCCESS = 16;
	public final static int SYNC_UP_DETAILS_FAIL = 17;
	
	public final static int POST_TEACHER_TRACKING_SUCCESS = 18;
	public final static int POST_TEACHER_TRACKING_FAIL = 19;
	
	public final static int POST_ALL_DATA_SUCCESS = 20;
	public final static int POST_ALL_DATA_FAIL = 21;
	
	public final static int POST_MEDIA_FILE_SUCCESS = 22;
	public final static int POST_MEDIA_FILE_FAIL = 23;
	/**
	 * Creates the worker for the regular sync calls.
	 */
	public SyncWorker(Context context,RTCentralDelegate centralDelegate) {
		super("SyncWorker");
		
		// Retain the app context
		mContext = context;
		
		// Creating the strategy as soon as SyncWorker is created
		mSyncStrategy = new RTSyncStrategy(mContext,centralDelegate);
		
		// start() must come before getLooper(); getLooper() blocks until the started thread has
		// prepared its looper, so mWorker is always bound to this worker thread.
		start();
		mWorker = new Handler(getLooper());
	}


    /**
     * Creates the worker for the MIS report sync calls.
     */
    public SyncWorker(Context context,MisCentralDelegate centralDelegate) {
        super("SyncWorker");

        // Retain the app context
        mContext = context;

        // Creating the strategy as soon as SyncWorker is created
        mMisSyncStrategy = new RTSyncStrategy(mContext,centralDelegate);

        // Same start-then-bind order as the regular constructor; only mMisSyncStrategy is set
        // here, so mSyncStrategy stays null for this worker.
        start();
        mWorker = new Handler(getLooper());
    }
	
	/**
	 * Creates the worker thread with the given thread priority.
	 */
	public SyncWorker(Context context,RTCentralDelegate centralDelegate,int priority) {
		// The priority is handed to HandlerThread, which applies it to this thread when the thread
		// starts running.
		super("SyncWorker", priority);
		
		// Creating the strategy as soon as SyncWorker is created
		mSyncStrategy = new RTSyncStrategy(context,centralDelegate);
		
		start();
		mWorker = new Handler(getLooper());
	}
	
	/**
	 * Runs on the worker thread just before its loop starts; nothing is needed here because all
	 * setup happens in the constructors.
	 */
	@Override
	protected void onLooperPrepared() {
		
		
	}
    /**
     * Queues any Runnable behind the sync calls already pending, so it runs on the worker thread
     * only after they finish.
     */
    public void postTask(final Runnable postRunnable){
        mWorker.post(postRunnable);
    }
	
	/**
	 * Public method to execute getAppConfigDetails sync call
	 */
    public void getAppConfigDetails(final String securityCode,final Handler uiHandler) {

        Log.d(TAG,"In getAppConfigDetails");
        mWorker.post(new Runnable() {

            public void run() {
                // Element 0 is the status, compared with SUCCESS ignoring case; on failure element
                // 1 holds the error code, so a failure result needs at least two elements.
                String [] returnStrings = mSyncStrategy.getAppConfigDetails(securityCode);
                Message msg = new Message();
                // The strategy call has already run at this point, so a null uiHandler only drops
                // the reply, not the work.
                if(uiHandler != null) {
                    //Only if the uiHandler has been initialized, do this.
                    if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
                        msg.arg1 = GET_APP_CONFIG_SUCCESS;
                        Log.d(TAG, " GET_APP_CONFIG_SUCCESS ");
                    }
                    else {
                        msg.arg1 = GET_APP_CONFIG_FAIL;
                        Bundle msgBundle = new Bundle();
                        msgBundle.putString(KEY_ERROR_CODE, returnStrings[1]);
                        msg.setData(msgBundle);
                        Log.d(TAG, " GET_APP_CONFIG_FAIL ");
                    }

                    // The message is queued on the looper that owns uiHandler, so the result is
                    // handled on that handler's thread and not on this worker.
                    uiHandler.sendMessage(msg);
                }
            }
        });
    }
	/**
	 * Passes the credentials, social account and the caller's RTRestClient straight to the
	 * strategy; a failure reply also carries KEY_OPERATION_HINT from element 2, so a failure
	 * result here needs at least three elements.
	 */
	public void getTeacherData(final String securityCode,final String loginLogoutStatus,final String uname,final String pwd, final RTSocialAccount socialAccount,final Handler uiHandler,final RTRestClient rTRestClient) {

		Log.d(TAG,"In getTeacherData");
		mWorker.post(new Runnable() {
			
			public void run() {
				String [] returnStrings = mSyncStrategy.getTeacherData(securityCode,loginLogoutStatus,uname,pwd, socialAccount,rTRestClient);
				Message msg = new Message();
				if(uiHandler != null) {
					//Only if the uiHandler has been initialized, do this.
					if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
						msg.arg1 = GET_TEACHER_DATA_SUCCESS;
						Log.d(TAG, " GET_TEACHER_DATA_SUCCESS ");
					}
					else {
						msg.arg1 = GET_TEACHER_DATA_FAIL;
						Bundle msgBundle = new Bundle();
						msgBundle.putString(KEY_ERROR_CODE, returnStrings[1]);
						msgBundle.putString(KEY_OPERATION_HINT, returnStrings[2]);
						
						msg.setData(msgBundle);
						Log.d(TAG, " GET_TEACHER_DATA_FAIL, ERROR_CODE - " + returnStrings[1]);
					}
					
					uiHandler.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * Runs the strategy's postAllDataSync and answers with POST_ALL_DATA_SUCCESS or
	 * POST_ALL_DATA_FAIL, plus the error code on failure.
	 */
	public void postAllDataWorker(final Handler uiHandler) {

		Log.d(TAG,"In postAllDataWorke");
		mWorker.post(new Runnable() {
			
			public void run() {
				String [] returnStrings = mSyncStrategy.postAllDataSync();
				Message msg = new Message();
				if(uiHandler != null) {
					//Only if the uiHandler has been initialized, do this.
					if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
						msg.arg1 = POST_ALL_DATA_SUCCESS;
						Log.d(TAG, " POST_ALL_DATA_SUCCESS ");
					}
					else {
						msg.arg1 = POST_ALL_DATA_FAIL;
						Bundle msgBundle = new Bundle();
						msgBundle.putString(KEY_ERROR_CODE, returnStrings[1]);
						
						msg.setData(msgBundle);
						Log.d(TAG, " POST_ALL_DATA_FAIL ");
					}
					
					uiHandler.sendMessage(msg);
				}
			}
		});
	}
	
	public void getAllDataFromServer(final Handler uiHandler) {

		Log.d(TAG,"In updateTeacherDataAndPostAttendance");
		mWorker.post(new Runnable() {
			
			public void run() {
				String [] returnStrings = mSyncStrategy.getAllDataFromServer();
				Message msg = new Message();
				if(uiHandler != null) {
					//Only if the uiHandler has been initialized, do this.
					if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
						// Replies with the teacher-data pair, so by arg1 alone a receiver cannot
						// tell this reply from getTeacherData's; a failure here carries no
						// operation hint.
						msg.arg1 = GET_TEACHER_DATA_SUCCESS;
						Log.d(TAG, " POST_ATTENDANCE_SUCCESS ");
					}
					else {
						msg.arg1 = GET_TEACHER_DATA_FAIL;
						Bundle msgBundle = new Bundle();
						msgBundle.putString(KEY_ERROR_CODE, returnStrings[1]);
						
						msg.setData(msgBundle);
						Log.d(TAG, " POST_ATTENDANCE_FAIL ");
					}
					
					uiHandler.sendMessage(msg);
				}
			}
		});
	}
	/**
	 * Public method to execute the syncUpDeviceDetails call
	 */
	public void syncUpDeviceDetails(final Handler uiHandler) {
		
		Log.d(TAG,"In syncUpDeviceDetails");
		mWorker.post(new Runnable() {
			
			public void run() {
				String [] returnStrings = mSyncStrategy.syncUpDeviceDetails();
				Message msg = new Message();
				if(uiHandler != null) {
					//Only if the uiHandler has been initialized, do this.
					if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
						// SYNC_UP_DETAILS_SUCCESS is 16 and SYNC_UP_DETAILS_FAIL is 17, the latter
						// with the error code in the Bundle.
						msg.arg1 = SYNC_UP_DETAILS_SUCCESS;
						Log.d(TAG, " SYNC_UP_DETAILS_SUCCESS ");
					}
					else {
						msg.arg1 = SYNC_UP_DETAILS_FAIL;
						Bundle msgBundle = new Bundle();
						msgBundle.putString(KEY_ERROR_CODE, returnStrings[1]);
						
						msg.setData(msgBundle);
						Log.d(TAG, " SYNC_UP_DETAILS_FAIL ");
					}
					
					uiHandler.sendMessage(msg);
				}
				
			}
		});
	}
	
	/**
	 * Runs the strategy's postAllFile and answers with the media-file pair POST_MEDIA_FILE_SUCCESS
	 * or POST_MEDIA_FILE_FAIL.
	 */
	public void postAllFile(final Handler uiHandler) {

		Log.d(TAG,"In postMeaiaFileWorke");
		mWorker.post(new Runnable() {
			
			public void run() {
				String [] returnStrings = mSyncStrategy.postAllFile();
				Message msg = new Message();
				if(uiHandler != null) {
					//Only if the uiHandler has been initialized, do this.
					if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
						msg.arg1 = POST_MEDIA_FILE_SUCCESS;
						Log.d(TAG, " POST_MEDIA_FILE_SUCCESS ");
					}
					else {
						msg.arg1 = POST_MEDIA_FILE_FAIL;
						Bundle msgBundle = new Bundle();
						msgBundle.putString(KEY_ERROR_CODE, returnStrings[1]);
						
						msg.setData(msgBundle);
						Log.d(TAG, " POST_MEDIA_FILE_FAIL ");
					}
					
					uiHandler.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * Public method to execute downloadStudentAndTeacherImages call
	 */
	public void downloadStudentAndTeacherImages(final boolean isFreshDataLoad, final Handler uiHandler) {
		
		Log.d(TAG,"In downloadStudentAndTeacherImages, isFreshDataLoad = " + isFreshDataLoad);
		mWorker.post(new Runnable() {
			
			public void run() {
				// isFreshDataLoad is passed to the strategy unchanged.
				String [] returnStrings = mSyncStrategy.downloadStudentAndTeacherImages(isFreshDataLoad);
				
				if(uiHandler != null) {
					// Here the Message is only built when a handler exists, and a failure sends
					// arg1 alone with no Bundle, so receivers must not expect KEY_ERROR_CODE for
					// this call.
					Message msg = new Message();
					//Only if the uiHandler has been initialized, do this.
					if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
						msg.arg1 = DOWNLOAD_STUDENT_TEACHER_IMAGES_SUCCESS;
						Log.d(TAG, " DOWNLOAD_STUDENT_TEACHER_IMAGES_SUCCESS ");
					}
					else {
						msg.arg1 = DOWNLOAD_STUDENT_TEACHER_IMAGES_FAIL;
						Log.d(TAG, " DOWNLOAD_STUDENT_TEACHER_IMAGES_FAIL ");
					}
					
					uiHandler.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * Public method to execute unzipStudentAndTeacherImages call
	 */
	public void unzipStudentAndTeacherImages(final String unzip, final Handler uiHandler) {
		Log.d(TAG,"In unzipStudentAndTeacherImages, unzip" + unzip);
		mWorker.post(new Runnable() {
			
			public void run() {
				// The unzip argument goes to the strategy unchanged; the reply has the same shape
				// as the image download, with arg1 only and no Bundle on failure.
				String [] returnStrings = mSyncStrategy.unzipStudentAndTeacherImages(unzip);
				
				if(uiHandler != null) {
					Message msg = new Message();
					//Only if the uiHandler has been initialized, do this.
					if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
						msg.arg1 = UNZIP_STUDENT_TEACHER_IMAGES_SUCCESS;
						Log.d(TAG, " UNZIP_STUDENT_TEACHER_IMAGES_SUCCESS ");
					}
					else {
						msg.arg1 = UNZIP_STUDENT_TEACHER_IMAGES_FAIL;
						Log.d(TAG, " UNZIP_STUDENT_TEACHER_IMAGES_FAIL ");
					}
					
					uiHandler.sendMessage(msg);
				}
			}
		});
	}

    /**
     * Uses mMisSyncStrategy, so it needs a worker built with the MisCentralDelegate constructor.
     */
    public void getMisDailyReports(final String schoolId, final String schoolBoardId, final String freshDataLoadFlag, final Handler uiHandler) {

        mWorker.post(new Runnable() {

            public void run() {
                String [] returnStrings = mMisSyncStrategy.getMisDailyReports(schoolId,schoolBoardId,freshDataLoadFlag);
                Message msg = new Message();
                if(uiHandler != null) {
                    //Only if the uiHandler has been initialized, do this.
                    if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
                        // arg1 is 100 on success and 101 on failure, literal values that are not
                        // among the constants declared above.
                        msg.arg1 = 100;
                        Log.d(TAG, " GET_MIS_REPORT_DAILY_DETAILS_SUCCESS ");
                    }
                    else {
                        msg.arg1 = 101;
                        Bundle msgBundle = new Bundle();
                        msgBundle.putString(KEY_ERROR_CODE, returnStrings[1]);

                        msg.setData(msgBundle);
                        Log.d(TAG, " GET_MIS_REPORT_DAILY_DETAILS_FAIL ");
                    }

                    uiHandler.sendMessage(msg);
                }
            }
        });
    }

    public void loginWithDeviceID(final Handler uiHandler,final RTRestClient rTRestClient) {


        mWorker.post(new Runnable() {

            public void run() {
                // Reuses the strategy's getTeacherData with a null security code, null credentials
                // and social account and the fixed status Fresh, so only the RTRestClient and that
                // status reach the strategy.
                String [] returnStrings = mSyncStrategy.getTeacherData(null,"Fresh", null, null, null,rTRestClient);
                Message msg = new Message();
                if(uiHandler != null) {
                    //Only if the uiHandler has been initialized, do this.
                    if(returnStrings[0].equalsIgnoreCase("SUCCESS")) {
                        msg.arg1 = GET_TEACHER_DATA_SUCCESS;
                        Log.d(TAG, " GET_APP_CONFIG_SUCCESS ");
                    }
                    else {
                        // The failure reply carries only KEY_ERROR_CODE, not the operation hint
                        // that getTeacherData adds.
                        msg.arg1 = GET_TEACHER_DATA_FAIL;
                        Bundle msgBundle = new Bundle();
                        msgBundle.putString(KEY_ERROR_CODE, returnStrings[1]);

                        msg.setData(msgBundle);
                        Log.d(TAG, " GET_APP_CONFIG_FAIL ");
                    }

                    uiHandler.sendMessage(msg);
                }
            }
        });
    }
}
