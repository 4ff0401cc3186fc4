/*
 * Builds share dialogs and the share message, and opens the system chooser to send plain text.
 * communicationShareAppDialog wires its positive button to shareAction, and shareAppContent
 * produces the message text to pass in.
 */
package com.welrozo.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import androidx.fragment.app.FragmentActivity;

import com.akshardham.R;

public class ShareUtilities {
    private static final String TAG = "ShareUtilitie";
    /**
     * Static, replaced on every shareAppContent call and read only inside that method.
     */
    private static SessionManager sessionManager;

    /**
     * The positive button, labelled from a string resource, only dismisses the dialog.
     */
    public static void classmatesShareAppDialog(Context context, String dialogMessageTitle, String dialogMessageContent, final String shareAppContent) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);

        myAlertDialog.setTitle(dialogMessageTitle).setMessage(dialogMessageContent).setCancelable(true).setPositiveButton(R.string.share_classmates, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = myAlertDialog.create();
        alert.show();

    }


    /**
     * Wraps the text in an ACTION_SEND intent of type text/plain and shows a chooser titled from
     * resources; the context must be able to start activities.
     */
    public static void shareAction(Context context, String shareAppContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareAppContent);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_sharing_method)));
    }

    public static void communicationShareAppDialog(FragmentActivity activity,String communicationType, String dialogMessageTitle, String dialogMessageContent, final String shareAppContent) {

        Log.d(TAG, " communicationType " + communicationType);


        final FragmentActivity finalActivity = activity;
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);

        // The button label is built from the type, e.g. "SMS" gives " SHARE  SMS". Clicking it
        // shares shareAppContent through the captured activity and then dismisses the dialog.
        myAlertDialog.setTitle(dialogMessageTitle).setMessage(dialogMessageContent).setCancelable(true).setPositiveButton(" SHARE  " + communicationType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareAction(finalActivity, shareAppContent);
                dialog.dismiss();
            }
        });
        AlertDialog alert = myAlertDialog.create();
        alert.show();

    }

    public static String shareAppContent(Context context) {
        sessionManager = new SessionManager(context);

        SpannableString content = new SpannableString(context.getString(R.string.share_url));
        // String.valueOf copies only the characters, so the returned message is plain text without
        // the underline span.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        String shareAppUrl = String.valueOf(content);
        // The arguments fill the format placeholders in order: the app name three times, the
        // session's organization name, the share URL, then the support number.
        return String.format(context.getString(R.string.share_classmates_content), context.getString(R.string.app_name), context.getString(R.string.app_name) , context.getString(R.string.app_name), sessionManager.getOrganizationName(), shareAppUrl, context.getString(R.string.call_support_number));
    }

}
