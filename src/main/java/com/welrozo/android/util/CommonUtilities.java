/*
 * Static helpers shared by the app's screens: alert and snackbar messages, input format checks,
 * date and time pickers and formatting, a confirmed support call, a share flow and one-shot alarms
 * for in-app prompts. Media flows from downloadCommunicationMedia, which builds the URL and local
 * name, through DownloadFileAsync, which runs fileDownload off the UI thread and records the
 * result through CentralDelegate, to openFile, which hands the saved file to a viewer app.
 * fileDownload and openFile must agree on the same external-storage folder, because openFile
 * rebuilds the path from the stored local name. The static currDate ties the pledge alarm to the
 * welcome alarm, so the pledge alarm must be scheduled first in the same process.
 */
package com.welrozo.android.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.akshardham.R;
import com.google.android.material.snackbar.Snackbar;
import com.welrozo.android.activity.BaseActivity;
import com.welrozo.android.broadcast_receiver.InAppAlarmReceiver;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.detailflow.CommunicationDetailActivity;
import com.welrozo.android.detailflow.CommunicationListActivity;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.outputbean.GroupDetailOB;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.commons.io.FileUtils;

@SuppressWarnings("All")
public class CommonUtilities {

    /**
     * Log tag for every Log call in this class, including those inside DownloadFileAsync.
     */
    private static final String TAG = "CommonUtilities";
    /**
     * Wall-clock millis written by schedulePledgeInAppAlarm and read by
     * scheduleWelcomeMessageInAppAlarm. It lives only in memory, so it holds 0 until the pledge
     * method has run in the current process.
     */
    static long currDate;

    /**
     * Callback the host of showShareAppDialog must implement; it runs when Share is pressed,
     * before the share chooser opens.
     */
    public interface RecommendTaskListener {
        void onPostRecommendFeature(DashboardModel dashboardModel);
    }

    /*
        Method: On click ok button, close Dialog box
        Parameters: Context, String title, String message
        Return: void
    */
    public static void showMessageDialog(final Context context, String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the back key cannot close it. The OK listener is empty because
        // AlertDialog dismisses itself after any button click.
        builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(R.string.ok_caps, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
            }
        });
        final AlertDialog dialogBuilder = builder.create();
        dialogBuilder.show();
    }

    /**
     * Shows last-sync details with two buttons: Sync closes the dialog and starts a sync through
     * the host, and OK only closes it. Neither back nor an outside tap closes it.
     */
    public static void showLastSyncDetailsDialog(final Context context, String title,
                                                 String message, final int icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setCancelable(false).setPositiveButton(R.string.sync, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                // Only a BaseActivity host can start a sync; any other context just gets the
                // dialog closed.
                if (context != null && context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.startSync();
                }
            }
        }).setNegativeButton(R.string.ok_caps, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        }).setTitle(title).setIcon(icon);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Needs an Activity context, since it casts to Activity to find the focused view's window
     * token. When nothing has focus, or the context is not an Activity, the exception is logged
     * and the keyboard stays as it is.
     */
    public static void hideKeyBoard(Context context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isValidEmail(CharSequence email)
    {
        // matches() requires the whole text to fit the platform e-mail pattern, not just a part of
        // it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMobile(String number)
    {
        // Whole-string match against the platform phone pattern, which allows digits together with
        // separators such as spaces, dashes, brackets and a leading plus.
        return Patterns.PHONE.matcher(number).matches();
    }

    public static boolean isValidPassword(String pass) {
        boolean flag;
        // Accepts lengths 6 to 30 inclusive: "abcde" (5) fails, "abcdef" (6) passes, and a
        // 31-character string fails. Content is not checked.
        if (pass.length() > 5 && pass.length() < 31) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public static boolean isValidName(String name){
        // One uppercase ASCII letter followed by any ASCII letters: "Anna" passes, while "anna",
        // "Mary Ann" and "O'Neil" fail.
        return name.matches("[A-Z][a-zA-Z]*");
    }

    public static boolean isValidZip(String zip){
        // Exactly six ASCII digits: "400001" passes, "40001" and "400 001" fail.
        return zip.matches("\\d{6}");
    }

    public static boolean isValidAddress(String address){
        // A house number, whitespace, then one or two letter-only words joined by a single
        // whitespace: "12 Park Road" passes, while "12B Park" and "12 Park Road East" fail.
        return address.matches("\\d+\\s+([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)");
    }

    public static boolean isValidCity(String city){
        // One letter-only word, or two joined by a single whitespace: "New York" passes, "St.
        // Louis" fails.
        return city.matches("([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)");
    }

    public static void showValidationMessage(Context context,String message,View view){

        try {
            // Shows a red long snackbar pinned to the top. The layout-params cast only works when
            // Snackbar attaches to a CoordinatorLayout; otherwise it throws and the catch below
            // runs.
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(context.getResources().getColor(R.color.red));
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)snackbarView.getLayoutParams();
            layoutParams.gravity = Gravity.TOP;
            // Offsets the bar by the default action bar height so it sits just below the toolbar
            // rather than over it.
            layoutParams.topMargin=(int)context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
            snackbarView.setLayoutParams(layoutParams);
            snackbar.show();
        }catch (Exception ex){
            // Fallback for parents that are not a CoordinatorLayout: same red long snackbar, left
            // at its default bottom position.
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(context.getResources().getColor(R.color.red));
            snackbar.show();
        }

    }
    /*
        Method: Make a call to support defined in string file
        Parameters: Context
        Returns: void
    */
    public static void callSupport(final Context context) {
        // ACTION_CALL dials right away without the dialer screen, so it needs the CALL_PHONE
        // permission; the number comes from a string resource.
        final Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + context.getString(R.string.call_support_number)));
        // From Android M, CALL_PHONE is a runtime permission. This method only checks it: when it
        // is not granted, it shows a toast and returns without asking for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, R.string.please_grant_permission_to_call, Toast.LENGTH_SHORT).show();
                return;
            }
            // One listener serves both buttons: Yes places the call, and Cancel does nothing
            // beyond the automatic dismiss.
            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Revoking the permission between the check and the tap surfaces here
                            // as a SecurityException.
                            try {
                                context.startActivity(callIntent);
                            } catch (SecurityException se) {
                                Toast.makeText(context, "Exception calling", Toast.LENGTH_LONG).show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            new AlertDialog.Builder(context).setTitle(R.string.app_name)
                    .setMessage(R.string.call_support_warning)
                    .setPositiveButton(R.string.yes, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener).show();
        } else {
            // Before M the permission is granted at install, so this branch goes straight to the
            // confirmation dialog.
            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                // Also catches the case where no app can handle a tel: call
                                // intent, which is only logged.
                                try {
                                    context.startActivity(callIntent);
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    Log.e(TAG, anfe.getMessage());
                                }
                            } catch (SecurityException se) {
                                Toast.makeText(context, R.string.exception_calling, Toast.LENGTH_LONG).show();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            new AlertDialog.Builder(context).setTitle(R.string.app_name)
                    .setMessage(R.string.call_support_warning)
                    .setPositiveButton(R.string.yes, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener).show();
        }
    }

    /*
    Method: To download Communication Media
    Parameters: Context context, CompositeMediaModel mediaModel, boolean openFile
    Return: void
    */
    public static void downloadCommunicationMedia(final Context context,
                                                  final CompositeMediaModel mediaModel, final boolean openFile) {

        // Only the first stored group record is used; it supplies the base download URL for
        // relative media paths.
        CentralDelegate centralDelegate=new CentralDelegate(context);
        ArrayList<GroupDetailOB> groupDetail=centralDelegate.getAllGroupDetail();
        GroupDetailOB groupDetailOB = null;
        if(groupDetail != null && groupDetail.size() > 0) {
            if(groupDetail.size() > 0) {
                groupDetailOB = groupDetail.get(0);
            }
        }
        final String url;
        // Flag "N" marks a relative path that is joined to the group's base URL with a slash; any
        // other flag, or null, uses the media URL as given. Example: a base ending in "docs" and a
        // URL "x.pdf" give ".../docs/x.pdf".
        if(mediaModel.getAbsoluteFlag()!=null&&mediaModel.getAbsoluteFlag().equalsIgnoreCase("N")){
            url = groupDetailOB.getDownloadDocumentUrl() + "/" + mediaModel.getUrl();
        }else {
            url = mediaModel.getUrl();
        }
        String fileName = null;
        try {
            //Create file name which is combination of mMediaId and the extension of the original file name
            fileName = "comm_" + mediaModel.getMediaId() + mediaModel.getFileName().substring(mediaModel.getFileName()
                    .lastIndexOf(".")).trim(); //Returns filename with extension
        } catch (Exception e) {
            // A name without a dot makes lastIndexOf return -1, so substring(-1) throws and lands
            // here; the original file name is then used below.
            Log.e(TAG, "========================== CommonUtilities ==========================\n" + e.getMessage());
        }
        if (fileName == null) {
            // Falls back to the server file name when the "comm_" name could not be built. Example
            // of the normal case: media id 42 and "Report.v2.pdf" give "comm_42.pdf", because the
            // extension is taken from the last dot.
            fileName = mediaModel.getFileName();
        } //End of if statement

        // fileName is reassigned above, so the anonymous listener needs this final copy to capture
        // it.
        final String finalFileName = fileName;
        // An already downloaded file prompts first: OK downloads it again over the old copy, and
        // Cancel opens the local copy.
        if (mediaModel.getIsFileDownloaded().equals("YES")) {
            new AlertDialog.Builder(context)
                    .setMessage(context.getResources().getString(R.string.file_new_download))
                    .setCancelable(false)
                    .setPositiveButton(context.getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // NetworkStatus may throw NoNetworkException; that case is
                                        // only logged and shows no toast, unlike the
                                        // disabled-network case.
                                        NetworkStatus networkStatus = new NetworkStatus(context);
                                        if (networkStatus.isNetworkEnabled()) {
                                            DownloadFileAsync task = new DownloadFileAsync(context, mediaModel, openFile);
                                            task.execute(url, finalFileName);
                                        } else {
                                            Toast.makeText(context, "network unreachable", Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (NoNetworkException e){
                                        e.printStackTrace();
                                    }
                                    // Closes the dialog whatever the network check decided; the
                                    // download, if started, continues in the task.
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(context.getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Opens the copy named by the model's stored local file name,
                                    // without touching the network.
                                    openFile(context, mediaModel);
                                }
                            }).create().show();
        } else {
            // Not downloaded yet: downloads at once without asking.
            try {
                NetworkStatus networkStatus = new NetworkStatus(context);
                if (networkStatus.isNetworkEnabled()) {
                    DownloadFileAsync task = new DownloadFileAsync(context, mediaModel, openFile);
                    task.execute(url, fileName);
                } else {
                    Toast.makeText(context, "network unreachable", Toast.LENGTH_SHORT).show();
                }
            }catch (NoNetworkException e){
                e.printStackTrace();
            }
        }
    } // End of downloadCommunicationMedia()


    /**
     * Async Task to download file
     */

    static class DownloadFileAsync extends AsyncTask<String, Void, Boolean> {
        /**
         * Must be an Activity, since onPostExecute casts it and the ProgressDialog needs an
         * activity window. execute() takes the URL as params[0] and the local file name as
         * params[1].
         */
        Context mContext;
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        ProgressDialog progressDialog = null;
        CompositeMediaModel mMediaModel = null;
        /**
         * When true, a successful download is opened in a viewer straight away.
         */
        boolean mOpenFile = false;

        public DownloadFileAsync(Context context, CompositeMediaModel mediaModel, boolean openFile) {
            super();
            this.mContext = context;
            mMediaModel = mediaModel;
            mOpenFile = openFile;
        } // End of DownloadFileAsync

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable progress dialog, so the user waits until onPostExecute closes it.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(mContext.getString(R.string.downloading_file));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } // End of onPreExecute()

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                //Call common utilities to download file
                boolean fileDownloadedStatus = fileDownload(params[0], params[1]);
                if (fileDownloadedStatus) {
                    // The file-downloaded broadcast goes out as soon as the bytes are on disk,
                    // before the database row is updated.
                    Intent intent = new Intent();
                    intent.setAction("com.welrozo.android.detailflow.ACTION_FILE_DOWNLOADED");
                    mContext.sendBroadcast(intent);
                    try {
                        // The in-memory model is updated too, so openFile in onPostExecute, which
                        // reads getLocalFileName, finds the new file.
                        mMediaModel.setLocalFileName(params[1]);
                        mMediaModel.setIsFileDownloaded("YES");
                        CentralDelegate delegate = new CentralDelegate(mContext);
                        // The task result is whatever the database update reports, so a saved file
                        // whose row failed to update counts as a failure.
                        return delegate.updateMediaFileDownloadStatus(mMediaModel.getMediaId(), params[1]);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        return false;
                    }

                }
            } catch (Exception e) {
                Log.e("Error", "Error occurred", e);
                return true;
            }
            // Reached only when fileDownload returned false.
            return false;
        } // End of doInBackground()

        @Override
        protected void onPostExecute(Boolean result) {
            // For the two communication screens, all UI work is skipped once the activity is gone:
            // isDestroyed exists from API 17, and older versions use isFinishing. The progress
            // dialog is then left as is. Other hosts always continue.
            if((Activity)mContext != null && ((Activity)mContext instanceof CommunicationDetailActivity
                    || (Activity)mContext instanceof CommunicationListActivity) ) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if(((Activity)mContext).isDestroyed()) {
                        return;
                    }
                }else if(((Activity)mContext).isFinishing()) {
                    return;
                }
            }
            // Guarded so a dialog that has already closed is not dismissed twice.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }//End of if statement
            // Success opens the file only when asked to; success without openFile does nothing
            // more; any failure shows the error toast.
            if (result && mOpenFile) {

                CommonUtilities.openFile(mContext, mMediaModel);
            } else if (!result) {
                //If file download failed, show error message
                Toast.makeText(mContext, R.string.file_error_while_downloading,
                        Toast.LENGTH_SHORT).show();
            }
        } // End of onPostExecute()

    } // End of DownloadFileAsync class


    /*
        Method: Download file from server to device
        Parameters: String url, String fileName
        Return: boolean
    */
    public static boolean fileDownload(String url, String fileName) {
        // Downloads url into the communications folder under external storage and reports success;
        // every exception is caught, logged and turned into false.
        Log.d(TAG, "In fileDownload, URL = " + url + ", FILE_NAME" + fileName);
        //Create file path
        final File rootDirectory = new File(Environment.getExternalStorageDirectory(), "RubixTotal/Communications");
        // The mkdirs result is ignored; if the folder cannot be made, FileOutputStream later
        // throws FileNotFoundException and the method returns false.
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        } //End of if statement

        //Start downloading file
        try {
            //Output file must stay inside the download directory
            final File outputFile = new File(rootDirectory, fileName);
            // Rejects names that resolve outside the folder, such as "../x.pdf", before any
            // network work. An IOException from resolving the path goes to the generic catch and
            // also gives false.
            if (!isInsideDirectory(rootDirectory, outputFile)) {
                Log.e(TAG, "========================== CommonUtilities ==========================\nInvalid file name " + fileName);
                return false;
            }

            //Create url instance
            URL fileUrl = new URL(url);

            //Create connection and connects it
            URLConnection downloadConnection = fileUrl.openConnection();
            // Connection failures such as an unreachable host surface here and end in the generic
            // catch.
            downloadConnection.connect();

            //Read input data from file input stream
            InputStream inputStream = new BufferedInputStream(fileUrl.openStream());

            //Prepare output file to save the downloaded file
            OutputStream outputStream = new FileOutputStream(outputFile);

            //Write file in output stream
            byte data[] = new byte[1024];
            // Copies in 1024-byte chunks; read returns -1 at end of stream, and only count bytes
            // are written because the last chunk is usually short.
            int count = 0;
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            } //End of while loop

            //Close all streams
            outputStream.flush();
            // The output is flushed and closed before true is returned, so the file is complete on
            // disk by the time callers use it.
            outputStream.close();
            inputStream.close();
            Log.d(TAG, "In fileDownload,Download success for URL = " + url);
            return true;
        } catch (FileNotFoundException e) {
            // Raised when the output file cannot be created, and also for HTTP 404 responses,
            // which URLConnection reports as FileNotFoundException.
            Log.e(TAG, "========================== CommonUtilities ==========================\n" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "========================== CommonUtilities ==========================\nError in downloading file \n" + url + "\n" + e.getMessage());
        }
        return false;
    } // End of fileDownload()

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // The trailing separator makes the prefix test match whole folder names: without it, a
        // sibling such as "CommunicationsOld/a" would pass as inside "Communications". Canonical
        // paths resolve ".." and links first.
        String basePath = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }
    /*
    Method: To open downloaded file.
    Parameters: Context context, CompositeMediaModel mediaModel
    Return: void
    */
    public static void openFile(Context context, CompositeMediaModel mediaModel) {
        // Rebuilds the download folder path used by fileDownload and joins it with the model's
        // local file name.
        try {
            final File file = new File(Environment.getExternalStorageDirectory(), "RubixTotal/Communications");
            File recievedFile = new File(file, mediaModel.getLocalFileName());

            final Intent intent = new Intent(Intent.ACTION_VIEW);

            // The MIME type comes from the extension of the original file name, text after the
            // last dot, with the media type as fallback. With no dot, lastIndexOf gives -1, so the
            // whole name is looked up as the extension.
            if (android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".") + 1).trim()) != null) {
                intent.setDataAndType(Uri.fromFile(recievedFile), android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".") + 1).trim()));
            } else {
                intent.setDataAndType(Uri.fromFile(recievedFile), mediaModel.getMediaType());
            }
            // setFlags replaces the whole flag set, so after these two calls only
            // FLAG_ACTIVITY_NEW_TASK is set; any further flag must go through addFlags, as below.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkURI = FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext()
                                .getPackageName() + ".provider", recievedFile);
                if (android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".") + 1).trim()) != null) {
                    intent.setDataAndType(apkURI, android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaModel.getFileName().substring(mediaModel.getFileName().lastIndexOf(".") + 1).trim()));
                } else {
                    intent.setDataAndType(apkURI, mediaModel.getMediaType());
                }
            }
            // Throws ActivityNotFoundException when no installed app handles the chosen MIME type.
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            //No application exist to handle this.
            Log.e(TAG, "No app to handle this intent", anfe);
            Toast.makeText(context, R.string.no_app_support, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e(TAG, "No app to handle this intent", e);
            Toast.makeText(context, R.string.no_app_support, Toast.LENGTH_LONG).show();
        }
    } // End of openFile()


    /*
   Returns true if the first given date is after the second given date
    */
    public static boolean compareDate(String date1, String date2) {

        // Result for parse failures, so a bad string on either side gives false.
        boolean flag = false;

        // Needs full "yyyy-MM-dd HH:mm:ss.SSS" text. A new formatter is built per call because
        // SimpleDateFormat holds parse state, and it uses the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            Date date1_D = simpleDateFormat.parse(date1);
            Date date2_D = simpleDateFormat.parse(date2);

            int data = date1_D.compareTo(date2_D);
            // Strictly later only: equal instants give false.
            if (data > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /*
        Set date on view
     */
    public static void setDateOnView(Context context, final View view, String date) {
        // Opens a date picker preset from date in dd/MM/yyyy form, or from today, and writes the
        // picked date into view, which must be a TextView.
        int selectedYear;
        int selectedMonth;
        int selectedDay;


        //Get Current date and Initialize
        final Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Only a 10-character string is parsed; any other length, or null, keeps today's date.
        if (date != null && date.length() == 10) {
            try {
                String[] dateStr = date.split("/");
                selectedDay = Integer.parseInt(dateStr[0]);
                // Calendar months are zero-based, so a month part of 03 becomes 2.
                selectedMonth = Integer.parseInt(dateStr[1]) - 1;
                selectedYear = Integer.parseInt(dateStr[2]);
            } catch (Exception e) {
                Log.e(TAG, "Error in ", e);
                // All three are reset because some may already hold parsed parts when a later part
                // fails, for example a day parsed before a bad month.
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH);
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }
        //Set time in date picker
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                ((TextView) view).setText(day + "/" + String.format("%02d", (month + 1)) + "/" + year);
            }
        }, selectedYear, selectedMonth, selectedDay);
        datePickerDialog.setTitle(context.getString(R.string.select_date));
        datePickerDialog.show();
    }

    /*
        Set time on view
     */
    public static void setTimeOnView(Context context, final View view, final boolean is24Hr) {
        //Initialize Time Picker
        final Calendar calendar = Calendar.getInstance();
        // The picker opens at the current hour and minute; view must be a TextView.
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // 24-hour text is not padded (9:05 shows as "9:5"). The 12-hour branch maps 0 to
                // 12 AM, 12 to 12 PM and 13 to "01" PM, with both fields padded, so 13:05 gives
                // "01:05 PM".
                if (is24Hr) {
                    ((TextView) view).setText(selectedHour + ":" + selectedMinute);
                } else {
                    ((TextView) view).setText(
                            String.format("%02d:%02d %s",
                                    ((selectedHour == 12 || selectedHour == 0) ? 12 : selectedHour % 12),
                                    selectedMinute, selectedHour < 12 ? "AM" : "PM"));
                }
            }
        }, hour, minute, is24Hr);
        timePickerDialog.setTitle(context.getString(R.string.select_time));
        timePickerDialog.show();
    }


    /*
    Method - getCurrentTime12HrsAMPM
    Desc - This method will give the current time in 12 hrs format
    Param - none
    Return - String
     */
    public static String getCurrentTime12HrsAMPM() {
        // Same 12-hour mapping as the time picker: 0:07 gives "12:07 AM", 12:30 gives "12:30 PM",
        // 23:45 gives "11:45 PM".
        final Calendar calendar = Calendar.getInstance();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);

        return String.format("%02d:%02d %s",
                ((hour == 12 || hour == 0) ? 12 : hour % 12),
                minute, hour < 12 ? "AM" : "PM");
    }

    /*
    Method - getCurrentTime24HrsHHMM
    Desc - This method will give the current time in 24 hrs format
    Param - none
    Return - String
     */
    public static String getCurrentTime24HrsHHMM() {
        final Calendar calendar = Calendar.getInstance();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);

        // Zero-padded 24-hour time, so 9:05 gives "09:05".
        return String.format("%02d:%02d", hour, minute);
    }

    /*
      method:- buildNetworkErrorDialog
      params:- Context context
    */
    public static AlertDialog buildNetworkErrorDialog(final Context context) {
        // Returns the dialog without showing it, so the caller must call show(). The null listener
        // means OK only dismisses.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.network_error_title)
                .setMessage(R.string.network_error_msg)
                .setPositiveButton(R.string.ok, null)
                .create();
    }


    /**
     * Returns date as a string in dd/MM/yyyy format after 7 days from given date in dd/MM/yyyy format
     *
     * @param dateStr Date in String format dd/MM/yyyy
     * @return Date String after 7 days in dd/MM/yyyy format
     * @throws Exception
     */
    public static String getDateAfter7Days(String dateStr) throws Exception {
        // Locale.US keeps parsing and output on ASCII digits whatever the device language. The
        // parser is lenient, so "31/02/Y" rolls into March before the 7 days are added.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy", Locale.US);
        java.util.Date date = sdf.parse(dateStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into the month and year: day 28 of a 30-day month becomes "05" of
        // the next month. Parse errors propagate to the caller.
        calendar.add(Calendar.DAY_OF_MONTH, 7);

        return String.format(Locale.US, "%02d/%02d/%d", calendar.get(Calendar.DAY_OF_MONTH), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR)); // To make month +1

    } // End of getDateAfter7Days()

    /**
     * Returns date as a string in dd/MM/yyyy format after the given number of days from given date in dd/MM/yyyy format
     *
     * @param dateStr Date in String format dd/MM/yyyy
     * @param xDays Number of days to add
     * @return Date String after xDays days in dd/MM/yyyy format
     * @throws Exception
     */
    public static String getDateAfterXDays(String dateStr, int xDays) throws Exception {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy", Locale.US);
        java.util.Date date = sdf.parse(dateStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // xDays may be negative to go back, e.g. -1 from day 01 gives the last day of the previous
        // month.
        calendar.add(Calendar.DAY_OF_MONTH, xDays);

        return String.format(Locale.US, "%02d/%02d/%d", calendar.get(Calendar.DAY_OF_MONTH), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR)); // To make month +1

    } // End of getDateAfterXDays()

    public static String getDateAfterDaysFromToday(int xDays) throws Exception {
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adds the days to the current moment; the time of day is kept but only the date is
        // printed.
        calendar.add(Calendar.DAY_OF_MONTH, xDays);
        return String.format(Locale.US, "%02d/%02d/%d", calendar.get(Calendar.DAY_OF_MONTH), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR)); // To make month +1
    } // End of getDateAfterDaysFromToday()

    public static Date getDateFromToday(int xDays) throws Exception {
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, xDays);
        // Returns a Date xDays from now that keeps the current time of day, not midnight.
        return calendar.getTime();
    }

    public static String getTimeHHmm(String dateStr) throws Exception {
        java.text.SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        java.util.Date date = sdf.parse(dateStr);
        // Parsing then formatting with the same pattern normalises the text: "9:5" gives "09:05",
        // and trailing text is ignored, so "09:05:30" gives "09:05". The lenient parser turns
        // "25:00" into "01:00".
        return sdf.format(date);
    }


    public static void cleanPlusDataDirectory() {
        try {
            final File file = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Plus");
            File folder = new File(file, "assets");
            // cleanDirectory deletes everything inside the assets subfolder of the hidden Plus
            // folder but keeps the folder itself; any failure is only logged.
            FileUtils.cleanDirectory(folder);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Error occured", e);
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
        }
    }


    public static void cleanPlusDirectory() {
        try {
            final File file = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Plus");
            // Clears the whole Plus folder, including the assets subfolder, while keeping the Plus
            // folder itself; failures are only logged.
            FileUtils.cleanDirectory(file);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Error occured", e);
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True whenever the system reports an active network, without checking whether it is
        // actually connected.
        return ni != null;
    }

    private static String getFeatureRecommendMessage(Context context, String featureName, String featureType) {
        String recommendMessage;
        // The feature name is put into click_on_recommend, and that text is then embedded in a
        // per-feature message.
        String recommendText = String.format(context.getString(R.string.click_on_recommend), featureName);

        // Keys are case-sensitive and must not be null, since a switch on a null String throws
        // NullPointerException. Fourteen keys have their own message resource.
        switch (featureType) {
            case "APPOINTMENT":
                recommendMessage = String.format(context.getString(R.string.recommend_appointment_feature), recommendText);
                break;
            case "CALL_SUPPORT":
                recommendMessage = String.format(context.getString(R.string.recommend_call_support_feature), recommendText);
                break;
            case "SHOW_ATTENDANCE":
                recommendMessage = String.format(context.getString(R.string.recommend_attendance_feature), recommendText);
                break;
            case "SHOW_EVENTS":
                recommendMessage = String.format(context.getString(R.string.recommend_event_feature), recommendText);
                break;
            case "SHOW_HOMEWORK":
                recommendMessage = String.format(context.getString(R.string.recommend_homework_feature), recommendText);
                break;
            case "SHOW_NOTICES":
                recommendMessage = String.format(context.getString(R.string.recommend_notice_feature), recommendText);
                break;
            case "SHOW_PAYMENT":
                recommendMessage = String.format(context.getString(R.string.recommend_payment_feature), recommendText);
                break;
            case "SHOW_SCHOOLCALENDAR":
                recommendMessage = String.format(context.getString(R.string.recommend_calendar_feature), recommendText);
                break;
            case "SHOW_TEST":
                recommendMessage = String.format(context.getString(R.string.recommend_test_feature), recommendText);
                break;
            case "SHOW_TIMETABLE":
                recommendMessage = String.format(context.getString(R.string.recommend_time_table_feature), recommendText);
                break;
            case "SHOW_MEDIA":
                recommendMessage = String.format(context.getString(R.string.recommend_media_feature), recommendText);
                break;
            case "SHOW_PROGRESS":
                recommendMessage = String.format(context.getString(R.string.recommend_progress_feature), recommendText);
                break;
            case "Timeline":
                recommendMessage = String.format(context.getString(R.string.recommend_timeline_feature), recommendText);
                break;
            case "OnlinePayment":
                recommendMessage = String.format(context.getString(R.string.recommend_online_payment_feature), recommendText);
                break;
            case "SHOW_MEAL":
                // These six keys have no own message and use the click text plus a trailing space.
                recommendMessage = recommendText + " ";
                break;
            case "MyDashboard":
                recommendMessage = recommendText + " ";
                break;
            case "Polls":
                recommendMessage = recommendText + " ";
                break;
            case "Points":
                recommendMessage = recommendText + " ";
                break;
            case "TalkMeOn":
                recommendMessage = recommendText + " ";
                break;
            case "TRANIX":
                recommendMessage = recommendText + " ";
                break;

            default:
                // An unknown feature type gives an empty message.
                recommendMessage = "";
        }
        return recommendMessage;
    }

    public static ArrayList<RecommendFeatureDetail> getRecommendDetails(Context context, DashboardModel dashboardModel,
                                                                        AppSettingModel appSettingModel, SessionManager sessionManager, CentralDelegate centralDelegate) {
        // Builds one unsynced recommendation record for each stored parent whose username equals
        // the logged-in user, so duplicate parent rows give duplicate records.
        ArrayList<RecommendFeatureDetail> recommendFeatureDetailList = new ArrayList<>();

        try {
            DeviceInfo deviceInfo = new DeviceInfo(context);
            ArrayList<Parent> allParentDetails = centralDelegate.getAllParentDetails();
            if (allParentDetails != null && allParentDetails.size() > 0) {
                for (int index = 0; index < allParentDetails.size(); index++) {
                    if (allParentDetails.get(index).getUsername().equals(sessionManager.getLoggedInUserName())) {
                        Parent parent = allParentDetails.get(index);
                        RecommendFeatureDetail recommendFeatureDetail = new RecommendFeatureDetail();
                        recommendFeatureDetail.setContactId(parent.getParentId());
                        recommendFeatureDetail.setDeviceUniqueNumber(deviceInfo.getDeviceID());//Identify device ID
                        recommendFeatureDetail.setOrganizationId(sessionManager.getOrganizationId());
                        recommendFeatureDetail.setStudentId(sessionManager.getStudentId());
                        recommendFeatureDetail.setPreviousSyncDate(null);//null
                        // The group id is taken from the file-name value of the passed app
                        // setting.
                        recommendFeatureDetail.setGroupId(appSettingModel.getFileName());
                        recommendFeatureDetail.setDeviceModelName(deviceInfo.getModelName());
                        recommendFeatureDetail.setDeviceActivationDate("");
                        recommendFeatureDetail.setNotes("");
                        recommendFeatureDetail.setOperatorName(deviceInfo.getNetworkOperatorName());//Device carrier name
                        recommendFeatureDetail.setAppVersionName(deviceInfo.getVersionName());//App version name
                        recommendFeatureDetail.setAppVersionCode(deviceInfo.getVersionCode());//App version code
                        recommendFeatureDetail.setAndroidAppId("PC");
                        recommendFeatureDetail.setDeviceOS(android.os.Build.VERSION.RELEASE);//Device OS version
                        recommendFeatureDetail.setFeatureName(dashboardModel.getActiveFeature());
                        // The last sync date is the value of the app setting named "Last Sync".
                        recommendFeatureDetail.setLastSyncDate(centralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue());
                        recommendFeatureDetail.setField1("" + sessionManager.getStudentAdmitId());
                        recommendFeatureDetail.setField2("");
                        recommendFeatureDetail.setField3("");
                        recommendFeatureDetail.setField4("");
                        recommendFeatureDetail.setRecommendDateTime(DateUtility.getRecommendCurrentDate());
                        recommendFeatureDetail.setFeedback("");
                        recommendFeatureDetail.setRating("");
                        // Marks the record as not yet synced.
                        recommendFeatureDetail.setSyncStatus("UNSYNC");
                        recommendFeatureDetailList.add(recommendFeatureDetail);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception stops the loop; the list built so far, possibly empty, is still
            // returned.
            Log.i("RecommendFeatureDetail", ex + "");
        }
        return recommendFeatureDetailList;
    }

    public static void showShareAppDialog(final Context context, String title, String message,
                                          final String shareAppContent, final DashboardModel dashModel) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancelable, with only a Share button; dismissing by back or outside tap neither calls
        // the listener nor shares.
        builder.setTitle(title).setMessage(message).setCancelable(true)
                .setPositiveButton(R.string.share_app, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        try {
                            // The host context must implement RecommendTaskListener; otherwise the
                            // cast fails and is rethrown with a clearer message, so the chooser
                            // never opens.
                            RecommendTaskListener listener = (RecommendTaskListener) context;
                            if (listener != null) {
                                listener.onPostRecommendFeature(dashModel);
                            }
                        } catch (ClassCastException e) {
                            throw new ClassCastException(context.toString() + " must implement RecommendTaskListener");
                        }
                        // The recommendation callback runs first, then the share chooser opens.
                        shareAppAction(context, shareAppContent);
                        dialog.dismiss();
                    }
                });
        final AlertDialog dialogBuilder = builder.create();
        dialogBuilder.show();
    }

    public static void shareAppAction(Context context, String shareAppContent) {
        Intent app = new Intent(Intent.ACTION_SEND);
        app.setType("text/plain");
        app.putExtra(Intent.EXTRA_TEXT, shareAppContent);
        // Wrapping in a chooser shows the app list every time, even when the user has a default
        // sharing app.
        context.startActivity(Intent.createChooser(app, context.getString(R.string.choose_sharing_method)));
    }

    /**
     * Sets a one-shot alarm seven days from now that broadcasts to InAppAlarmReceiver with
     * SHARE_KEY 1.
     */
    public static void scheduleInAppAlarm(Context ctx) {
        AlarmManager am;
        PendingIntent pendingIntent;
        Calendar updateTime;
        // Used only to put the student name in the log line.
        SessionManager sessionManager = new SessionManager(ctx);
        //Alarm time is 7 days from now
        updateTime = Calendar.getInstance();
        updateTime.setTimeInMillis(System.currentTimeMillis());
        updateTime.add(Calendar.DAY_OF_MONTH, 7);
        //Intent delivered to the in-app alarm receiver
        Intent updatesilr = new Intent(ctx, InAppAlarmReceiver.class);
        updatesilr.putExtra("SHARE_KEY", 1);
        //Get AlarmManager for a service
        am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // Request code 1 with FLAG_UPDATE_CURRENT means a second call replaces this alarm rather
        // than adding one. The four schedulers use codes 1 to 4, equal to their SHARE_KEY, so they
        // never replace each other.
        pendingIntent = PendingIntent.getBroadcast(ctx, 1, updatesilr, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC does not wake the device; the alarm is delivered at the next wake after the time.
        // From API 19, set() may also be delivered somewhat late.
        am.set(AlarmManager.RTC, updateTime.getTimeInMillis(), pendingIntent);
        android.util.Log.d(TAG, "Set Alarm ++++++++++++++++++++++" + sessionManager.getStudentName());
    }

    /**
     * Same as scheduleInAppAlarm but 15 days ahead, with SHARE_KEY and request code 2.
     */
    public static void scheduleShareEnquiryInAppAlarm(Context ctx) {
        AlarmManager am;
        PendingIntent pendingIntent;
        Calendar updateTime;
        SessionManager sessionManager = new SessionManager(ctx);
        //Alarm time is 15 days from now
        updateTime = Calendar.getInstance();
        updateTime.setTimeInMillis(System.currentTimeMillis());
        updateTime.add(Calendar.DAY_OF_MONTH, 15);
        //Intent delivered to the in-app alarm receiver
        Intent updatesilr = new Intent(ctx, InAppAlarmReceiver.class);
        updatesilr.putExtra("SHARE_KEY", 2);
        //Get AlarmManager for a service
        am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        pendingIntent = PendingIntent.getBroadcast(ctx, 2, updatesilr, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC, updateTime.getTimeInMillis(), pendingIntent);
        android.util.Log.d(TAG, "Set Alarm ++++++++++++++++++++++" + sessionManager.getStudentName());
    }

    /**
     * Takes the text after the first six characters, splits it on ')' and returns the first piece.
     * Example: "/Date(123)/" gives "123"; "/Date(-5)/" gives "" because a leading '-' makes the
     * first split part empty.
     */
    public static String convertIntoTimestamp(String time) {
        StringTokenizer tokens = null;

        if (time != null) {
            tokens = new StringTokenizer(time.substring(6), ")");

        }

        String timestap;

        // Room for two pieces, so the input may contain at most two ')'-separated pieces after the
        // sixth character.
        String[] str = new String[2];
        int i = 0;
        while (tokens.hasMoreTokens()) {
            str[i] = tokens.nextToken();

            i++;
        }

        timestap = (str[0]);
        String[] timestampParts = timestap.split("-");

        if (timestampParts != null) {
            // Only a leading '-' matters here: "1-2" splits into "1" and "2", and the whole "1-2"
            // is returned.
            if (timestampParts[0].equals("")) {
                return "";
            }
        }

        return timestap;
    }


    public static AlertDialog buildUrlError(final Context context) {
        // Returns the URL error dialog unshown; the caller must call show().
        return new AlertDialog.Builder(context)
                .setTitle(R.string.url_error_title)
                .setMessage(R.string.url_error_msg)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * Sets a one-day alarm with SHARE_KEY and request code 3, and records the current time for the
     * welcome alarm.
     */
    public static void schedulePledgeInAppAlarm(Context ctx) {
        AlarmManager am;
        PendingIntent pendingIntent;
        Calendar updateTime;
        SessionManager sessionManager = new SessionManager(ctx);
        //Alarm time is 1 day from now; the current time is kept for the welcome alarm
        updateTime = Calendar.getInstance();
        updateTime.setTimeInMillis(System.currentTimeMillis());
        // Captured before the day is added, so currDate holds the scheduling moment, not the alarm
        // time.
        currDate = updateTime.getTimeInMillis();
        updateTime.add(Calendar.DAY_OF_MONTH, 1);
        //Intent delivered to the in-app alarm receiver
        Intent updatesilr = new Intent(ctx, InAppAlarmReceiver.class);
        updatesilr.putExtra("SHARE_KEY", 3);
        //Get AlarmManager for a service
        am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        pendingIntent = PendingIntent.getBroadcast(ctx, 3, updatesilr, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC, updateTime.getTimeInMillis(), pendingIntent);
        android.util.Log.d(TAG, "Pledge calendar.getTime()" + updateTime.getTime());
    }

    /**
     * Must run after schedulePledgeInAppAlarm in the same process, since the time comes from
     * currDate. Scheduled together at time T, the pledge alarm fires at T plus 1 day and this one
     * at T plus 2 days.
     */
    public static void scheduleWelcomeMessageInAppAlarm(Context ctx) {
        AlarmManager am;
        PendingIntent pendingIntent;
        Calendar updateTime;
        //Alarm time is 2 days after the time stored by schedulePledgeInAppAlarm
        updateTime = Calendar.getInstance();
        updateTime.setTimeInMillis(currDate);
        updateTime.add(Calendar.DAY_OF_MONTH, 2);
        //Intent delivered to the in-app alarm receiver
        Intent updatesilr = new Intent(ctx, InAppAlarmReceiver.class);
        updatesilr.putExtra("SHARE_KEY", 4);
        //Get AlarmManager for a service
        am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        // Request code 4 matches SHARE_KEY 4, keeping this alarm apart from the other three.
        pendingIntent = PendingIntent.getBroadcast(ctx, 4, updatesilr, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC, updateTime.getTimeInMillis(), pendingIntent);
        android.util.Log.d(TAG, "Welcome calendar.getTime() " + updateTime.getTime());

    }

    /**
     * Returns "" for null and the same text otherwise, so callers can concatenate or display
     * without a null check.
     */
    public static String checkNull(String text) {
        if (text != null) {
            return text;
        } else {
            return "";
        }
    }
}
