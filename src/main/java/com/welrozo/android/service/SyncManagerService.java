/*
 * Runs profile sync work for the app as a started Android Service, using SyncHandler on a
 * background thread. onCreate starts a SyncHandler thread at background priority and points
 * mHandler at a ServiceHandler bound to that thread's Looper. Each non-null start intent then
 * launches a profile-edit sync that reports back to mHandler with a code in arg1. Code 10001
 * starts a file sync, and 10002 or 10003 stop the service.
 */
package com.welrozo.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.handler.SyncHandler;
import com.welrozo.android.util.Log;

public class SyncManagerService extends Service implements Handler.Callback {
    /**
     * Replaced in onCreate by a ServiceHandler, so every sync started afterwards reports to that
     * looper's thread.
     */
    private Handler mHandler = new Handler(this);
    private Looper mServiceLooper;
    /**
     * Also recreated in onCreate, so the delegate used by syncs is the one built there.
     */
    private CentralDelegate mCentralDelegate = new CentralDelegate(this);
    private static final String TAG = "SyncManagerService";
    private SyncHandler mSyncHandler;
    /**
     * Set true by the first non-null start intent and reset in onDestroy.
     */
    private boolean isIntentServiceRunning;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		mSyncHandler = new SyncHandler(SyncManagerService.this, mCentralDelegate, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // The thread is started before getLooper is called, since its looper is needed to build
        // ServiceHandler.
        if(!mSyncHandler.isAlive()) 
        	mSyncHandler.start();
        // Get the HandlerThread's Looper and use it for our Handler 
        mServiceLooper = mSyncHandler.getLooper();
        mHandler = new ServiceHandler(mServiceLooper);
        mCentralDelegate = new CentralDelegate(this);
	}
	
	// Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            // The sync result code arrives in arg1, not in what or obj.
            switch (msg.arg1) {
			case 10001: // start file sync
				// This file sync gets the same mHandler, so its completion code comes back through
				// this switch.
				new SyncHandler(SyncManagerService.this, mCentralDelegate).startProfileFileSync(mHandler);
				break;
				
			case 10002: // sync finished successfully
				stopSelf();
				break;
				
			case 10003: // sync failed
				stopSelf();
				break;
			}
        }
    }
    
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on every start request, so repeated startService calls each launch another
		// profile-edit sync.
		onHandleIntent(intent);
		return super.onStartCommand(intent, flags, startId);
	}
	
	// code for service handling
	private void onHandleIntent(Intent intent) {
		// A null intent does nothing; any other intent starts a profile-edit sync, whatever its
		// action.
		if (intent != null) {
			if (!isIntentServiceRunning) {
				isIntentServiceRunning = true;
			}
			intent.getAction();
			
			// handle profile update
			handleProfileUpdate();
		}
	}
	
	private void handleProfileUpdate() {
		new SyncHandler(SyncManagerService.this, mCentralDelegate).startProfileEditSync(mHandler);
	}

	@Override
	public boolean handleMessage(Message message) {
		int msgId = (Integer) message.obj;
        // Returning false lets the Handler continue to its own handleMessage.
        return false;
	}
	
	public boolean isSyncServiceRunning() {
		return isIntentServiceRunning;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so that isSyncServiceRunning reports false once the service is gone.
		isIntentServiceRunning = false;
		Log.d(TAG, "SyncService is DESTROYED!!!");
	}
}
