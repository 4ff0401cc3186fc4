/*
 * Receives sync progress and result broadcasts and turns them into UI on the activity it was built
 * with. onReceive reads "progress_message" and "fail_message" from the extras. Progress text
 * updates the sync dialog. A result that isSyncProcessCompleted recognises as final leads to a
 * toast or support prompt, a retry check through attemptRepeatedSync, closing the dialog,
 * refreshing the view and, unless sync succeeded, a try-again dialog. mSyncFailedCounter is kept
 * across broadcasts on the same instance: it limits retries while offline and is reset on success.
 * The activity must implement RefreshViewListener, or updateSyncStatus throws on a final message.
 */
package com.welrozo.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.activity.RTBaseActivity;
import com.welrozo.android.interfaces.RefreshViewListener;
import com.welrozo.android.service.RTAutoSyncService;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.StringUtil;

public class AutoSyncReceiver extends BroadcastReceiver {

   private Context mContext;
    /**
     * With this constructor mContext stays null, so onReceive ignores every broadcast.
     */
    public AutoSyncReceiver(){

    }
    static public String TAG = "AutoSyncReceiver";
    /**
     * The stored context, not the one passed to onReceive, is the one used for every resource
     * lookup and UI call.
     */
    public AutoSyncReceiver(Context context){
        this.mContext=context;
    }

    /* Counts the sync attempts made after a failure */
    private int mSyncFailedCounter = 1;
    @Override
    public void onReceive(Context context, Intent intent) {

        // Only an RTBaseActivity context is acted on, because every branch below casts mContext to
        // it.
        if (mContext != null && mContext instanceof RTBaseActivity) {
            if (intent == null || intent.getExtras() == null) {
                // Do Nothing
            } else {
                // Either extra may be absent; each is handled independently, so one broadcast can
                // carry both progress and a result.
                String fail_message = intent.getExtras()
                        .getString("fail_message");

                String progress_message = intent.getExtras()
                        .getString("progress_message");

                if (StringUtil.checkNull(progress_message) != "") {
                    updateSyncStatus(mContext, true, progress_message);
                }

                // Result messages split in two. Final ones are handled in full. Any other message
                // is acted on only if it is the app-update prompt.
                if (StringUtil.checkNull(fail_message) != "") {

                    if (isSyncProcessCompleted(fail_message)) {
                        // Success case: toast, reset the offline retry counter to 1 and stop
                        // listening for network changes.
                        if (fail_message.equalsIgnoreCase(
                                mContext.getResources().getString(
                                        R.string.sync_completed_messages))) {

                            Toast.makeText(
                                    mContext,
                                    mContext.getResources().getString(
                                            R.string.sync_completed_messages),
                                    Toast.LENGTH_SHORT).show();

                            /* reset the counter on success */
                            mSyncFailedCounter = 1;
                            ((RTBaseActivity) mContext).unRegisterNetworkReceiver();
                        } else if (fail_message
                                .equalsIgnoreCase(mContext.getResources()
                                        .getString(R.string.get_app_config_data_fail))) {

                            // This message also reaches the attemptRepeatedSync call after the
                            // chain. When offline, one broadcast therefore advances the counter
                            // twice (for example, 1 to 3).
                            attemptRepeatedSync();

                        } else if (fail_message
                                .equalsIgnoreCase(mContext.getResources()
                                        .getString(R.string.sync_network_failed_message))) {

                            // A network failure gets its own toast. The retry, dialog close and
                            // try-again dialog after the chain still follow.
                            Toast.makeText(
                                    mContext,
                                    mContext.getResources().getString(
                                            R.string.sync_network_failed_message),
                                    Toast.LENGTH_SHORT).show();

                        } else if (fail_message
                                .equalsIgnoreCase(mContext.getResources()
                                        .getString(R.string.sending_data_fail))
                                || fail_message
                                .equalsIgnoreCase(mContext
                                        .getResources()
                                        .getString(
                                                R.string.fetching_all_data_failed))) {

                            // Both of these failures show the same generic sync-error toast.
                            Toast.makeText(
                                    mContext,
                                    mContext.getResources().getString(
                                            R.string.sync_process_error_messages),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            ((RTBaseActivity) mContext).callSupportPleaseTryAgain();
                        }
                        // Runs for every final message, including success, but attemptRepeatedSync
                        // does nothing while the device is online.
                        attemptRepeatedSync();
                        // Closes the progress dialog with the final text. Because the text is
                        // final, updateSyncStatus also refreshes the view.
                        updateSyncStatus(mContext, false, fail_message);

                        // Every final message other than success, including the remaining
                        // in-progress text it recognises, ends with a try-again dialog.
                        if (!fail_message.equalsIgnoreCase(mContext.getResources()
                                .getString(R.string.sync_completed_messages))) {
                            ((RTBaseActivity) mContext).showTryAgainDialog();
                        }
                    } else {

                        // The update prompt is not in the final list, so it is handled here by
                        // showing the update dialog and clearing the sync dialog text.
                        if (fail_message
                                .equalsIgnoreCase(mContext.getResources()
                                        .getString(R.string.need_to_show_app_update_dialog))) {
                            ((RTBaseActivity) mContext).showAppUpdateDialog();
                            // The empty text is passed with updateProgress false, so the dialog is
                            // told to stop showing progress.
                            updateSyncStatus(mContext, false, "");
                        }
                    }
                }
            }
        }

    }


    /**
     * Acts only when offline. The counter starts at 1. Call one raises it to 2 and restarts the
     * service, call two raises it to 3 and restarts again, and call three hands off to the
     * activity's network receiver instead. Online calls change nothing.
     */
    private void attemptRepeatedSync() {
        if(!NetworkUtil.getConnectivityStatus(mContext)){
            // no internet connection

            if (mSyncFailedCounter < 3) {

                // Attempting to sync again for sync failure
                mSyncFailedCounter = mSyncFailedCounter + 1;

                Log.e(TAG, "  Attempting Sync  " + mSyncFailedCounter
                        + " times ");
                if (mContext != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mContext.startForegroundService(new Intent(mContext, RTAutoSyncService.class));
                    } else {
                        mContext.startService(new Intent(mContext, RTAutoSyncService.class));
                    }
                }
            } else {
                ((RTBaseActivity) mContext).registerNetworkReceiver();
            }
        }


    }

    /**
     * Passes updateProgress and the text to the activity's sync dialog. For a final message it
     * also refreshes the activity's view.
     */
    public void updateSyncStatus(Context context, boolean updateProgress,
                                  String msg) {
        if (context!=null && context instanceof RTBaseActivity) {
            final RTBaseActivity activity =(RTBaseActivity)  context;
            activity.showProgressDialogForSync(updateProgress, msg);

            if(isSyncProcessCompleted(msg)) {
                if (context instanceof RefreshViewListener) {

                    RefreshViewListener refreshListener = (RefreshViewListener) context;
                    refreshListener.refreshView();

                }
                else {
                    // A final message reaching an activity without RefreshViewListener fails
                    // loudly instead of leaving the view stale.
                    throw new ClassCastException(context.toString() + " must implement RefreshViewListener  ");
                }

            }


        }
    }

    /**
     * Case-insensitive match of msg against eight string resources, covering success, several
     * failures and the please-wait text. msg must be non-null because its own equalsIgnoreCase is
     * called, and mContext must be set for the resource lookups.
     */
    private boolean isSyncProcessCompleted(String msg){

        return msg.equalsIgnoreCase(mContext
                .getResources().getString(
                        R.string.sync_completed_messages))
                || msg.equalsIgnoreCase(mContext
                .getResources()
                .getString(R.string.plz_try_again))
                || msg.equalsIgnoreCase(mContext
                .getResources()
                .getString(R.string.sending_data_fail))
                || msg.equalsIgnoreCase(mContext
                .getResources()
                .getString(
                        R.string.get_app_config_data_fail))
                || msg.equalsIgnoreCase(mContext
                .getResources()
                .getString(
                        R.string.fetching_all_data_failed))
                || msg.equalsIgnoreCase(mContext
                .getResources()
                .getString(
                        R.string.network_un_reachable_message))
                || msg.equalsIgnoreCase(mContext
                .getResources()
                .getString(
                        R.string.sync_network_failed_message))
                || msg.equalsIgnoreCase(mContext
                .getResources()
                .getString(
                        R.string.syncing_data_please_wait));
    }


}
