/*
 * Turns an alarm broadcast carrying a POLLING_ID extra into a launch of PollingActivity with the
 * same id, then shows a short toast. The helper checkForPollPopUp instead loads the poll by its
 * numeric id and shows a CustomDialog, in multi-choice mode unless the poll's option type is
 * Single.
 */
package com.welrozo.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.util.CustomDialog;
import com.welrozo.android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
    Context context = null;
    CentralDelegate centralDelegate = null;
    String pollIdStr = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        pollIdStr = intent.getExtras().getString("POLLING_ID");
        Intent in = new Intent();
        in.setClassName(context.getPackageName(), "com.welrozo.android.activity.PollingActivity");
        // A receiver's context is not an activity, so the new-task flag is required to start an
        // activity from it.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("POLLING_ID", pollIdStr);
        context.startActivity(in);

        Toast.makeText(context, "I\'m running" , Toast.LENGTH_SHORT).show();
    }

    private void checkForPollPopUp() {
        try {
            centralDelegate = new CentralDelegate(context);

            // An empty or missing id skips the lookup; a non-numeric id throws and is only logged.
            if (pollIdStr != null && !pollIdStr.equals("")) {
                int pollId = Integer.parseInt(pollIdStr);
                PollingModel poll = centralDelegate.getPollDetailsByPollId(pollId);
                if (poll.getPollingOptionType().equals("Single")) {
                    CustomDialog cd = new CustomDialog(context, false, poll);
                    cd.show();
                } else {
                    CustomDialog cd = new CustomDialog(context, true, poll);
                    cd.show();
                }
            }

        } catch (Exception e) {
            Log.i(BaseActivity.class.getName(), e.getMessage());
        }
    }
}
