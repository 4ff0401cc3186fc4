/*
 * Runs sync, login and payment calls against SyncStrategy on a dedicated background thread and
 * reports the outcomes to caller-supplied Handlers as integer codes. Each constructor starts the
 * thread and binds mHandler to its looper, so posted tasks run one at a time in the order they
 * were posted. Most asynchronous methods post a Runnable that calls one SyncStrategy method and
 * maps the first returned string to a code in Message.arg1. That Message is then sent to the given
 * Handler, so the result arrives on that Handler's thread. The payment and fee methods instead
 * call SyncStrategy directly on the caller's thread and turn exceptions into null or false.
 */
package com.welrozo.android.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.interfaces.onLoginExceptionListener;
import com.welrozo.android.model.payment.PaymentOperationModel;
import com.welrozo.android.model.payment.TransactionResponseModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.sync.SyncStrategy;
import com.welrozo.android.util.Log;

public class SyncHandler extends HandlerThread implements Handler.Callback {

	/**
	 * Bound to this thread's looper, so everything posted through it runs on the worker thread and
	 * never on the caller's.
	 */
	private Handler mHandler;
	private static final String TAG = "SyncHandler";
	private SyncStrategy mSyncStrategy;
	private Context mContext;
	/**
	 * Status strings returned by SyncStrategy; they are compared with equalsIgnoreCase, so
	 * "success" or "Success" also match.
	 */
	private final String SUCCESS = "SUCCESS", NOTHING = "NOTHING";
	private Handler callback;

	public final static String NORMAL_SYNC = "NormalSync";
	public final static String DOWNLOAD_MEDIA = "DownloadMedia";
	private CentralDelegate centralDelegate;


	/**
	 * Result codes placed in Message.arg1 for the receiving Handler to switch on; every value
	 * below is distinct, so one Handler can tell all outcomes apart.
	 */
	public final static int PROFILE_SYNC_SUCCESSFULLY = 10001;
	public final static int DOWNLOAD_MEDIA_SYNC_SUCCESSFULLY = 10002;
	public static final int DOWNLOAD_NO_MEDIA_TO_SYNC = 10003;
	public static final int SYNC_SUCCESSFULL = 10004;
	
	public static final int SYNC_FEES_SUCCESSFUL = 10011;
	public static final int SYNC_FEES_FAILED = 10012;
	
	public static final int SYNC_FEATURE_RECOMMENDATION_SUCCESSFUL = 10013;
	public static final int SYNC_FEATURE_RECOMMENDATION_FAILED = 10014;
	
	public static final int SYNC_COMMUNICATION_SUCCESSFUL = 10015;
	public static final int SYNC_COMMUNICATION_FAILED = 10016;
	
	public static final int LOGIN_PROCESS_SUCCESSFUL = 10017;
	public static final int LOGIN_PROCESS_FAILED = 10018;
	public static final int LOGIN_PROCESS_EXCEPTION_OCCURRED = 10019;
	public static final int LOGIN_ERROR_CODE_FOR_APPLICATION_UPDATE = 10020;
	public static final int ERROR_CODE_FOR_PARENT_INACTIVATION = 10021;
	public static final int MOBILE_NUMBER_NOT_REGISTER = 10022;
	public static final int MULTIPLE_GROUP_CODE = 10023;
	public static final int APP_USERNAME_PASSWORD_INCORRECT = 10024;
	public static final int INVALID_SECURITY_CODE = 10025;
	public static final int ERROR_STATUS_BLANK = 10026;
	public static final int ERROR_NO_SPECIFIC_STATUS = 10027;
	public static final int GET_USERNAME_PASSWORD_SUCCESSFUL = 10028;
	public static final int ERROR_GET_USERNAME_PASSWORD_CREDENTIAL_MISSING = 10029;
	public static final int ERROR_APP_ACADEMIC_YEAR_INVALID = 10030;
	public static final int ERROR_APP_CODE_INVALID_USER_ROLE = 10031;
	
	public final static int PROFILE_SYNC_FAILED = 30001;
	public final static int DOWNLOAD_MEDIA_SYNC_FAILED = 30002;
	public static final int PROFILE_NOTHING_TO_SYNC = 30003;
	public static final int SYNC_FAILED = 30004;
	public static final int SYNC_FAILED_NETWORK = 30005;
	public static final int APPLICATION_UPDATE = 30006;
	public static final int SYNC_FAILED_PERMISSION = 30007;
	
	/**
	 * Sets up only the worker thread and its handler; mSyncStrategy and mContext stay null with
	 * this constructor.
	 */
	public SyncHandler() {
		super(TAG);
		// start() must come before getLooper(). HandlerThread.getLooper returns null for a thread
		// that is not alive; otherwise it blocks until the looper is prepared, so the Handler
		// below always gets a live looper.
		start();
		mHandler = new Handler(getLooper());
	}

	 public SyncHandler(Context context,CentralDelegate centralDelegate  ) {
	        super(TAG);
	        mContext = context;
	        // mContext is kept for the resource-string comparison in startSync, and SyncStrategy
	        // gets the same context plus the delegate.
	        mSyncStrategy = new SyncStrategy(context,centralDelegate);
	        start();
	        mHandler = new Handler(getLooper());
	        
	    }

	/**
	 * This constructor also sets mContext, which startSync reads when the result is not
	 * SUCCESS.
	 */
	public SyncHandler(Context context, CentralDelegate newCentralDelegate,
			int priority) {
		// Same setup as the two-argument constructor, but the worker thread runs at the given
		// thread priority.
		super(TAG, priority);
		mContext = context;
		mSyncStrategy = new SyncStrategy(context, newCentralDelegate);
		start();
		mHandler = new Handler(getLooper());

	}

	/**
	 * Queues any Runnable behind the sync tasks already posted, and it runs on the worker thread.
	 */
	public void postTask(Runnable run) {
		mHandler.post(run);
	}

	// Start Profile Edit Sync
	public void startProfileEditSync(final Handler handler) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// Only results[0] is read, and it must be non-null because equalsIgnoreCase is
				// called on it.
				String[] results = mSyncStrategy.postData();
				Message msg = new Message();
				// With a null handler the sync still runs, but no result is delivered.
				if (handler != null) {
					// For example, "NOTHING" gives PROFILE_NOTHING_TO_SYNC (30003), while any
					// other string, such as an error text, gives PROFILE_SYNC_FAILED (30001).
					if (results[0].equalsIgnoreCase(SUCCESS)) {
						msg.arg1 = PROFILE_SYNC_SUCCESSFULLY;
					} else if (results[0].equalsIgnoreCase(NOTHING)) {
						msg.arg1 = PROFILE_NOTHING_TO_SYNC;
					} else {
						msg.arg1 = PROFILE_SYNC_FAILED;

					}
					handler.sendMessage(msg);
				}
			}
		});
	}

	// Start Profile Media Sync
	public void startProfileFileSync(final Handler handler) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// Same mapping as the profile edit sync with media codes: "SUCCESS" gives 10002,
				// "NOTHING" gives 10003, and anything else gives 30002.
				String[] results = mSyncStrategy.checkMediaAndSync();
				Message msg = new Message();
				if (handler != null) {
					if (results[0].equalsIgnoreCase(SUCCESS)) {
						msg.arg1 = DOWNLOAD_MEDIA_SYNC_SUCCESSFULLY;
					} else if (results[0].equalsIgnoreCase(NOTHING)) {
						msg.arg1 = DOWNLOAD_NO_MEDIA_TO_SYNC;
					} else {
						msg.arg1 = DOWNLOAD_MEDIA_SYNC_FAILED;

					}
					handler.sendMessage(msg);
				}
			}
		});
	}

	// Handles all sync
	public void startSync(final Handler handler) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				String[] results = mSyncStrategy.startSync();
				Message msg = new Message();
				if (handler != null) {

					// Only SUCCESS is matched ignoring case; the later checks need an exact match.
					// For example, "102" gives APPLICATION_UPDATE (30006), an empty string gives
					// SYNC_FAILED_NETWORK (30005), and other text gives SYNC_FAILED (30004).
					if (results[0].equalsIgnoreCase(SUCCESS)) {
						msg.arg1 = SYNC_SUCCESSFULL;
					} else if (results[0].equals(mContext.getString(R.string.no_device_permission))) {
						msg.arg1 = SYNC_FAILED_PERMISSION;
					} else if (results[0].equals("")) {
						msg.arg1 = SYNC_FAILED_NETWORK;

					} else if (results[0].equals("102")) {
						msg.arg1 = APPLICATION_UPDATE;
					} else {
						msg.arg1 = SYNC_FAILED;
					}

					handler.sendMessage(msg);
				}
			}
		});
	}

	// Handles fees sync
	public void startSyncFeesData(final Handler handler) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				String[] results = mSyncStrategy.startSyncFeesData();
				Message msg = new Message();
				if (handler != null) {

					// Only these two strings set a code; any other result leaves arg1 at its
					// default 0, and the message is still sent.
					if (results[0].equalsIgnoreCase("FEES_SUCCESS")) {
						msg.arg1 = SYNC_FEES_SUCCESSFUL;
					} else if (results[0].equals("FEES_ERROR")) {
						msg.arg1 = SYNC_FEES_FAILED;

					} 

					handler.sendMessage(msg);
				}
			}
		});
	}

	
	public com.welrozo.android.model.payment.PaymentOperationModel getPaymentDetails(final com.welrozo.android.model.payment.PaymentOperationModel paymentOperationModel)  {
        PaymentOperationModel paymentOperationModel1 = null;
        try{
            // Runs on the calling thread, not the worker; any exception is logged and null is
            // returned, so callers must check for null.
            paymentOperationModel1 = mSyncStrategy.getPaymentDetails(paymentOperationModel);
        }catch(Exception ex){
            Log.e(TAG,ex.getMessage());
        }
        return paymentOperationModel1;
    }
	/**
	 * Synchronous like getPaymentDetails; false covers both a false result from SyncStrategy and
	 * an exception.
	 */
	public boolean postPaymentDetails(TransactionResponseModel transactionResponseModel)  {
        boolean isSuccess = false;
        try{
            isSuccess = mSyncStrategy.postPaymentDetails(transactionResponseModel);
        }catch(Exception ex){
            Log.e(TAG,ex.getMessage());
        }
        return isSuccess;
    }

    /**
     * Passes the model to SyncStrategy on the calling thread; false means that call returned false
     * or threw.
     */
    public boolean getFeeDetails(CompositeStudentFeeModel compositeStudentFeeModel) {
        boolean isSuccess = false;
        try {
            isSuccess = mSyncStrategy.getFeeDetails(compositeStudentFeeModel);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
        return isSuccess;
    }
	public void getCommuteDrawPoints(final String mainURL,final String routeId,final String commutedate,
			final Handler handler){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// SyncStrategy builds the whole Message, so its fields are set there and not from
				// the result codes in this class.
				Message msg = mSyncStrategy.getCommuteDrawPoints(mainURL, routeId, commutedate);
				if (handler != null) {
				handler.sendMessage(msg);
				}
				
			}
		});
	}
	
	
	// Sync Recommended Features
	public void startSyncRecommendFeature(final Handler handler) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				String[] results = mSyncStrategy.startSyncRecommendFeature();
				Message msg = new Message();
				if (handler != null) {

					// As with fees, an unmatched result leaves arg1 at 0 and the message is still
					// sent.
					if (results[0].equalsIgnoreCase("RECOMMEND_SUCCESS")) {
						msg.arg1 = SYNC_FEATURE_RECOMMENDATION_SUCCESSFUL;
					} else if (results[0].equals("RECOMMEND_ERROR")) {
						msg.arg1 = SYNC_FEATURE_RECOMMENDATION_FAILED;

					}
					handler.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * Method handles all Communications
	 * 
	 * @param handler
	 *            Receives the sync result
	 */

	public void getCommunicationDataFromServer(final Handler handler) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				String[] results = mSyncStrategy.startSyncCommunications();
				Message msg = new Message();
				if (handler != null) {

					// results[0] must be non-null here; any text other than the two checked below
					// leaves arg1 at 0.
					if (results[0].equalsIgnoreCase("COMMUNICATION_SUCCESS")) {
						msg.arg1 = SYNC_COMMUNICATION_SUCCESSFUL;
					} else if (results[0].equals("COMMUNICATION_FAILURE")) {
						msg.arg1 = SYNC_COMMUNICATION_FAILED;

					}
					handler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Starts the login process and reports its status to the given handler.
	 */

	public void startLoginProcess(onLoginExceptionListener callBackLoginException,
			final Handler loginHandler,String serviceName, String userName, String password, int parentId,String mobileNumber,String groupCode) {
	    
	            
		mHandler.post(new Runnable() {

			@Override
			public void run() {
			    
			  
                // Returns a single status string rather than an array; the chain below maps server
                // codes "100" to "104" and fixed messages to distinct result codes.
                String loginStatus =mSyncStrategy.startLoginProcess(callBackLoginException,serviceName,userName,password,parentId,mobileNumber,groupCode );
                
                    Message msg = new Message();
                            if (loginHandler != null) {
                                // Only "SUCCESS" ignores case. For example, "101" gives
                                // ERROR_CODE_FOR_PARENT_INACTIVATION (10021), "" gives
                                // ERROR_STATUS_BLANK (10026), and any unlisted text gives
                                // ERROR_NO_SPECIFIC_STATUS (10027).
                                if (loginStatus.equalsIgnoreCase("SUCCESS")) {
                                    msg.arg1 = LOGIN_PROCESS_SUCCESSFUL;
                                } else if (loginStatus.equals("FAIL")) {
                                    msg.arg1 = LOGIN_PROCESS_FAILED;
                        
                                } else if (loginStatus.equals("EXCEPTION_OCCURRED")) {
                                    msg.arg1 = LOGIN_PROCESS_EXCEPTION_OCCURRED;
                                } else if (loginStatus.equals("102")) {
                                    msg.arg1 = LOGIN_ERROR_CODE_FOR_APPLICATION_UPDATE;
          
                                } else if (loginStatus.equals("101")) {
                                    msg.arg1 = ERROR_CODE_FOR_PARENT_INACTIVATION;
          
                                } else if (loginStatus.equals("Not Register")) {
                                    msg.arg1 = MOBILE_NUMBER_NOT_REGISTER;
          
                                } else if (loginStatus.equals("Multiple Group Code")) {
                                    msg.arg1 = MULTIPLE_GROUP_CODE;
                                    
                                } else if (loginStatus.equals("100")) {
                                    msg.arg1 = APP_USERNAME_PASSWORD_INCORRECT;
                                    
                                }else if (loginStatus.equals("103")) {
                                    msg.arg1 = ERROR_APP_CODE_INVALID_USER_ROLE;
                                    
                                }else if (loginStatus.equals("104")) {
                                    msg.arg1 = ERROR_APP_ACADEMIC_YEAR_INVALID;
                        
                                }
                                
                   
                                else if (loginStatus.equals("Please verify Security Code")) {
                                    msg.arg1 = INVALID_SECURITY_CODE;                                   
                      
                                } else if (loginStatus.equals("")) {
                                    msg.arg1 = ERROR_STATUS_BLANK;
                      
                                } else {
                                    msg.arg1 = ERROR_NO_SPECIFIC_STATUS;
                                }
                                loginHandler.sendMessage(msg);
                            }
			}
		});
	}

	/**
	 * This method is used to get the user name and password and reports
	 * the status to the given handler.
	 */
    
    public void getUserNamePassword(
    		onLoginExceptionListener callBackLoginException,
    		final Handler getUserNameHandler, String serviceName,
			String userName, String password,int parentId, String mobileNumber, String groupCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                
                String status = mSyncStrategy.getUserNamePassword(callBackLoginException, serviceName,
                        userName, password,parentId,mobileNumber,groupCode);
                Message msg = new Message();
                if (getUserNameHandler != null) {
                
                    // Every check guards against a null status, and all three matches ignore case;
                    // null and unmatched text both map to ERROR_STATUS_BLANK.
                    if (status != null && status.equalsIgnoreCase("SUCCESS")) {
                        msg.arg1 = GET_USERNAME_PASSWORD_SUCCESSFUL;
                    } else if (status != null && status.equalsIgnoreCase("Sms Credential not found")) {
                        msg.arg1 = ERROR_GET_USERNAME_PASSWORD_CREDENTIAL_MISSING;
                    } else if (status != null && status.equalsIgnoreCase("Not Register")) {
                        msg.arg1 = MOBILE_NUMBER_NOT_REGISTER;
                    }else {
                        msg.arg1 = ERROR_STATUS_BLANK;
                    }
                } else {
                    msg.arg1 = ERROR_NO_SPECIFIC_STATUS;
                }
                if (getUserNameHandler != null) {
                    getUserNameHandler.sendMessage(msg);
                }
            }
        });
    
	}

	
	// Start Sync Communications

    public void startSyncCommunications(final int studentAdmitId, final Handler handler) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                String[] results = mSyncStrategy.startSyncCommunications(studentAdmitId);
                Message msg = new Message();
                if (handler != null) {

                    // Null-safe: a null results[0] or unmatched text leaves arg1 at 0, and the
                    // message is still sent.
                    if (results[0] != null && results[0].equalsIgnoreCase("COMMUNICATION_SUCCESS")) {
                        msg.arg1 = SYNC_COMMUNICATION_SUCCESSFUL;
                    } else if (results[0] != null && results[0].equalsIgnoreCase("COMMUNICATION_FAILURE")) {
                        msg.arg1 = SYNC_COMMUNICATION_FAILED;

                    }
                    handler.sendMessage(msg);
                }
            }
        });
    }

	@Override
	public boolean handleMessage(Message message) {
		// Returning false tells any Handler using this callback to fall through to its own
		// handleMessage.
		return false;
	}

	@Override
	protected void onLooperPrepared() {
	}
}
