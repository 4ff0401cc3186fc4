/*
 * Builds dialogs that restart the sync service when the user confirms, plus a plain message
 * dialog. The two static builders return a dialog that is not yet shown, so the caller must show
 * it. Their positive buttons start RTAutoSyncService and then dismiss: from Android O (API 26) on
 * it starts as a foreground service, on older releases as a plain service. The instance method
 * builds, shows and dismisses its own dialog with a single OK button.
 */
package com.welrozo.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.akshardham.R;
import com.welrozo.android.service.RTAutoSyncService;

public class AlertDialogManager {


    /**
     * The dialog is non-cancelable, so back press and outside taps do nothing and OK is the only
     * way to close it; OK starts the sync when a context is present.
     */
    public static AlertDialog showAppUpdateFeaturesDialog(Context context) {

        // The click listener captures this copy; if it is null, the click only logs and dismisses,
        // and no service is started.
        final Context mon = context;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.after_update_dialog_title)
                .setCancelable(false)
                .setMessage(R.string.after_update_dialog_message)

                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mon != null) {

                            // On O and later startForegroundService is required for a service
                            // started in the background, and the service must then call
                            // startForeground promptly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mon.startForegroundService(new Intent(mon, RTAutoSyncService.class));
                            } else {
                                mon.startService(new Intent(mon, RTAutoSyncService.class));
                            }

                        } else {
                            Log.e("AlertDialogManager  ", " context  is null : cannot start sync");
                        }
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }


    /**
     * Unlike the update dialog this one stays cancelable, and its Cancel button only dismisses
     * without retrying the sync.
     */
    public static AlertDialog showTryAgainDialog(Context context) {

        final Context mon = context;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.after_update_dialog_sync_failed_msg)

                .setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mon != null) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mon.startForegroundService(new Intent(mon, RTAutoSyncService.class));
                            } else {
                                mon.startService(new Intent(mon, RTAutoSyncService.class));
                            }

                        } else {
                            Log.e("AlertDialogManager  ", " context  is null : cannot start sync");
                        }
                        dialog.dismiss();
                    }
                })

                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        return builder.create();
    }


    /**
     * This is an instance method, so callers need an AlertDialogManager object; the dialog is
     * shown immediately rather than returned.
     */
    public void showAlertDialog(Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The listener refers to the local dialog, which the anonymous class can capture
                // because it is never reassigned.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
