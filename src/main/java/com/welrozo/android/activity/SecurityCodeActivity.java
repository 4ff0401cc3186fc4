/*
 * Entry screen that either sends an already set-up install onward or asks the user for a group
 * security code. On create, a stored "Domain Url" setting means setup is done, so it jumps to
 * MainAppActivity or LoginActivity, picked by checkRecordsInParent. Without that setting it clears
 * shared preferences and wipes the external .ParentConnect/Files folder. Submitting a code builds
 * "<code>.png" and runs AsyncCallWS, which shows the progress dialog, syncs group details for the
 * code, looks them up locally and downloads that image into the folder. On completion the group
 * details go as extras to LoginActivity, or a toast explains the failure; the task and the UI
 * share activity fields such as securityCodeText, imgFileName, groupDetailOB and the error
 * message.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.sync.AsyncException;
import com.welrozo.android.sync.SyncData;
import com.welrozo.android.sync.SyncGroupDetails;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.LogUtility;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class SecurityCodeActivity extends AppCompatActivity implements View.OnClickListener {

   private static final String TAG = "SecurityCodeActivity";
   Resources res = null;
   EditText securityCodeEdtText = null;
   Button submitBtn = null;
   TextView headerTextView;
   CentralDelegate centralDelegate = null;
   SessionManager sessionManager = null;
   NetworkStatus ntwrkSt = null;
   Context context = null;
   /**
    * Set in onClick from the edit text and read later by the background task for the sync call and
    * the local lookup.
    */
   String securityCodeText = "";
   String domainUrlForTextFile = "";
   String domainUrlForImgFile = "";
   String domainUrlForServerChecking = "";
   String textFileName = "";
   /**
    * Set in onClick as the code plus ".png"; it is both the name of the saved file and the suffix
    * added to the group's document URL.
    */
   String imgFileName = "";
   String applicationStatus = "";

   /**
    * Receives the sync status when no group detail is found for the code; onPostExecute compares
    * it with "FAIL" to choose the toast.
    */
   String errorMessageStringForServerConnection = "";

   /**
    * Dialog id passed to showDialog and dismissDialog; onCreateDialog does not check the id and
    * always builds the same spinner.
    */
   public static final int progress_bar_type = 0;
   String pingFileVersionCodeStr = "";
   int appVersionCode = 0;
   int pingFileVersionCode = 0;
   /**
    * Written on the background thread and read in onPostExecute, where non-null means the code was
    * accepted.
    */
   GroupDetailOB groupDetailOB = null;

   String status = "";
   private Toolbar toolbar;

   /**
    * Replaced by onCreateDialog whenever the dialog is built; onResume and onDestroy dismiss
    * whatever instance is current.
    */
   private ProgressDialog pDialog = null;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      try {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_security_code);

         // Must run before the centralDelegate, context and sessionManager calls below; without it
         // they throw, and the outer catch only logs the error.
         setInstances();
         findViewId();
         toolbar = findViewById(com.akshardham.R.id.toolbar);
         setSupportActionBar(toolbar);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         getSupportActionBar().setDisplayShowHomeEnabled(true);
         // A non-null "Domain Url" setting means a group was already set up, so this screen is
         // skipped and finished so Back does not return to it.
         AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
         boolean status = centralDelegate.checkRecordsInParent();

         File databasePath = context.getDatabasePath("TEST_APP_DB");
         String strDatabasePath = databasePath.toString();

         if (appSettingModel != null) {
            if(status) {
               Intent in = new Intent(SecurityCodeActivity.this, MainAppActivity.class);
               startActivity(in);
               finish();
            } else {
               Intent in = new Intent(SecurityCodeActivity.this, LoginActivity.class);
               startActivity(in);
               finish();
            }
         } else {
            // No setting: stored preferences and previously downloaded files are removed so a new
            // code starts from an empty state.
            sessionManager.clearSharePreff(context);

            File exportDir = new File(Environment
                  .getExternalStorageDirectory(), ".ParentConnect/Files");
            // isDirectory is false when the folder is missing, so nothing is deleted on a first
            // run.
            if (exportDir.isDirectory()) {
               deleteDirectory(exportDir);
            }
         }
      } catch (Exception e) {
         // Any failure during setup is only logged and the activity stays open.
         Log.e("Error", "Error occurred", e);
      }

   }

   /**
    * Deletes depth first and returns only the result of deleting dir itself. A child that cannot
    * be deleted leaves dir non-empty, so the final delete returns false. A missing dir also
    * returns false, while a null listing returns true without deleting anything.
    */
   public static boolean deleteDirectory(File dir) {
      if (dir.exists()) {
         File[] files = dir.listFiles();
         if (files == null) {
            return true;
         }
         for (int i = 0; i < files.length; i++) {
            // The result of the nested call is ignored; the final delete of the parent reflects
            // any leftover entries.
            if (files[i].isDirectory()) {
               deleteDirectory(files[i]);
            }
            else {
               files[i].delete();
            }
         }
      }
      return (dir.delete());
   }

   @Override protected void onResume() {
      super.onResume();
      if (pDialog != null) {
         pDialog.dismiss();
      }
   }

   @Override protected void onDestroy() {
      super.onDestroy();
      if (pDialog != null) {
         pDialog.dismiss();
      }
   }

   /**
    * Creates the helpers used by the rest of the screen, all bound to the application context.
    */
   private void setInstances() {
      res = getResources();
      context = getApplicationContext();
      sessionManager = new SessionManager(getApplicationContext());
      centralDelegate = new CentralDelegate(getApplicationContext());
      ntwrkSt = new NetworkStatus(getApplicationContext());
      // onCreateDialog replaces this instance with one bound to the activity before any progress
      // dialog is shown.
      pDialog = new ProgressDialog(getApplicationContext());
   }

   /**
    * Sets the header text and routes the confirm button's clicks to onClick.
    */
   public void findViewId() {
      headerTextView = findViewById(R.id.headerTxtView);
      headerTextView.setText(getResources().getString(R.string.security_code));
      securityCodeEdtText = findViewById(R.id.securityCodeEditText);
      submitBtn = findViewById(R.id.confirmButton);
      submitBtn.setOnClickListener(this);
   }

   @Override
   protected Dialog onCreateDialog(int id) {
      pDialog = new ProgressDialog(this);
      pDialog.setMessage(getString(R.string.fetching_data_plz_wait));
      pDialog.setIndeterminate(false);
      pDialog.setMax(100);
      pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      pDialog.setCancelable(false);
      pDialog.show();
      return pDialog;
   }

   @Override
   public void onClick(View v) {
      try {
         // Hides the soft keyboard of the focused view before the input is read.
         View view = this.getCurrentFocus();
         if (view != null) {
            InputMethodManager imm = (InputMethodManager) this
                  .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
         }
         securityCodeText = securityCodeEdtText.getText().toString();
         // Empty input marks the field with an error and starts no request; otherwise any earlier
         // error is cleared.
         if (securityCodeText.equals("")) {
            securityCodeEdtText.requestFocus();
            securityCodeEdtText.setError("Enter security code");
         } else {
            securityCodeEdtText.setError(null);
         }
         if (securityCodeText != null && !securityCodeText.equals("")) {
            File exportDir = new File(Environment
                  .getExternalStorageDirectory(), ".ParentConnect/Files");
            // Example: code "AB12" gives "AB12.png", used both as the local file name and appended
            // to the document URL.
            imgFileName = securityCodeText + ".png";
            try {
               // Without a network only a toast is shown and no task starts.
               if (ntwrkSt.isNetworkEnabled()) {
                  new AsyncCallWS().execute(domainUrlForImgFile);
               } else {
                  Toast.makeText(getApplicationContext(),
                        res.getString(R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT).show();
               }
            } catch (Resources.NotFoundException e) {
               e.printStackTrace();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * True only when TEST_APP_DB opens read-only. A SQLiteException leaves checkDb null and gives
    * false, and a handle that did open is closed at once.
    */
   private boolean checkDataBase() {
      File databasePath = context.getDatabasePath("TEST_APP_DB");
      String strDatabasePath = databasePath.toString();
      SQLiteDatabase checkDb = null;
      try {
         checkDb = SQLiteDatabase.openDatabase(strDatabasePath, null,
               SQLiteDatabase.OPEN_READONLY);
         checkDb.close();
      } catch (SQLiteException e) {
         e.printStackTrace();
      }
      return checkDb != null ? true : false;
   }

   /**
    * Reads the ping file: the first line is returned and the second line is kept
    * in pingFileVersionCodeStr.
    *
    * @param pingFile the ping file to read.
    */
   public String readFromPingFile(File pingFile) {
      StringBuilder text = new StringBuilder();
      String pingFileVersionStr = "";
      try {
         BufferedReader br = new BufferedReader(new FileReader(pingFile));
         String line;
         int i = 0;
         // i counts lines, so only the first two set the fields. With a one-line file
         // pingFileVersionCodeStr keeps its earlier value; an IOException before the first line
         // returns "".
         while ((line = br.readLine()) != null) {
            text.append(line);
            if (i == 0) {
               pingFileVersionStr = line;
            }
            if (i == 1) {
               pingFileVersionCodeStr = line;
            }
            i++;
         }
      } catch (IOException e) {
         Log.e("Error", "Error occurred", e);
      }
      return pingFileVersionStr;
   }

   /**
    * Shows a prompt that cannot be dismissed by tapping outside; UPDATE opens update_url with
    * ACTION_VIEW, and No thanks only closes it.
    */
   public void showAlertDialogBox() {
      AlertDialog.Builder builder = new AlertDialog.Builder(SecurityCodeActivity.this);
      builder.setMessage(res.getString(R.string.update_application));
      builder.setCancelable(false);
      builder.setPositiveButton(res.getString(R.string.UPDATE),
            new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int arg1) {
                  try {
                     Intent myIntent = new Intent(Intent.ACTION_VIEW);
                     myIntent.setData(Uri.parse(res.getString(R.string.update_url)));
                     startActivity(myIntent);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            });

      builder.setNegativeButton(res.getString(R.string.No_THANKS),
            new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface arg0, int arg1) {
               }
            });
      AlertDialog alert = builder.create();
      alert.show();
   }

   /**
    * Field initialisers run when onClick constructs the task on the UI thread; exportDir is the
    * same folder onCreate wipes.
    */
   private class AsyncCallWS extends AsyncTask<String, Integer, String> {
      String status = "";
      boolean serverConnectionStatus = false;
      File exportDir = new File(Environment
            .getExternalStorageDirectory(), ".ParentConnect/Files");
      File file = new File(exportDir, textFileName);

      @Override
      protected String doInBackground(String... params) {
         SyncData mSyncData = new SyncData(SecurityCodeActivity.this);
         try {
            try {
               // The network is checked again on the background thread; if it is off, nothing is
               // fetched, status stays "" and groupDetailOB keeps its earlier value.
               if (ntwrkSt.isNetworkEnabled()) {
                  try {
                     SyncGroupDetails syncGroupDetails = new SyncGroupDetails(context);
                     // The sync result string is kept in status; the local lookup right after
                     // decides success.
                     status = syncGroupDetails.getGroupDetails(securityCodeText,"0000000000000");
                     groupDetailOB = centralDelegate.getGroupDetailByGroupCode(securityCodeText);
                     if (groupDetailOB != null) {
                        Log.i("Download time start", "Start Time" + DateUtility
                              .getCurrentTimestamp());
                        // Example: a document URL D and code "AB12" download D + "AB12.png" into
                        // exportDir as "AB12.png".
                        fileDownload(groupDetailOB.getDocumentUrl() + imgFileName, imgFileName);
                        Log.i("Download End start", "Start Time" + DateUtility.getCurrentTimestamp());
                     } else {
                        errorMessageStringForServerConnection = status;
                     }

                  } catch (FileNotFoundException fnfe) {
                     // Reported through AsyncException with the stack trace as a string; the UI
                     // outcome still depends on groupDetailOB.
                     new AsyncException(getApplicationContext()).execute(LogUtility.getStringFromArray(fnfe.getStackTrace()));
                  }

               }
            } catch (Exception ex) {
               // Other errors end here, including failures that fileDownload wraps and rethrows,
               // and are reported the same way.
               new AsyncException(getApplicationContext()).execute(LogUtility.getStringFromArray(ex.getStackTrace()));
            }
            // Sent once after the sync whatever its outcome.
            publishProgress(1);
         } catch (Resources.NotFoundException nfe) {
            nfe.printStackTrace();
         } catch (Exception ex) {
            ex.printStackTrace();
         }
         return status;
      }

      void fileDownload(String fileUrl, String fileName) throws Exception {
         try {
            File outputFile = new File(exportDir, fileName);
            // The name must resolve inside exportDir: "AB12.png" maps to exportDir/AB12.png and
            // passes, while "../AB12.png" resolves to the parent folder, fails the prefix test and
            // throws before any connection.
            String basePath = exportDir.getCanonicalPath() + File.separator;
            if (!outputFile.getCanonicalPath().startsWith(basePath)) {
               throw new IOException("Invalid file name: " + fileName);
            }
            URL url = new URL(fileUrl);
            URLConnection ucon = url.openConnection();
            ucon.connect();
            InputStream inputStream = new BufferedInputStream(url.openStream());
            OutputStream outputStream = new FileOutputStream(outputFile);
            byte data[] = new byte[1024];
            int count;
            while ((count = inputStream.read(data)) != -1) {
               // The value is always 1 per 1024-byte chunk, not a percentage of the file.
               publishProgress((int) 1);
               outputStream.write(data, 0, count);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
         } catch (FileNotFoundException fnfe) {
            // a file missing on the server is ignored
         } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
            // Wrapped and rethrown so doInBackground reports it; a FileNotFoundException is caught
            // above and never gets here.
            throw new Exception(e);
         }
      }

      /**
       * Runs on the UI thread after doInBackground; the dialog is dismissed first on every path.
       */
      @Override protected void onPostExecute(String response) {
         try {
            dismissDialog(progress_bar_type);
            // Success: LoginActivity receives the group's details and this screen finishes, so
            // Back does not come back to the code entry.
            if (groupDetailOB != null) {
               Intent in = new Intent(SecurityCodeActivity.this, LoginActivity.class);
               in.putExtra("FILE_NAME", groupDetailOB.getGroupCode());
               in.putExtra("DOMAIN_URL", groupDetailOB.getDomainUrl());
               in.putExtra("SCHOOL_NAME", groupDetailOB.getSchoolName());
               in.putExtra("SCHOOL_TEST_URL", groupDetailOB.getTestDomainUrl());
               in.putExtra("Old", applicationStatus);
               in.putExtra("RESELLER_NAME", groupDetailOB.getResellerName());
               in.putExtra("APPLICATION LANGUAGE", groupDetailOB.getApplicationLanguage());
               // Several sync keys all carry the same domain URL.
               in.putExtra("SYNC DEVICE DETAILS",
                     groupDetailOB.getDomainUrl());
               in.putExtra("SYNC TEST DETAILS UP DOMAIN URL",
                     groupDetailOB.getDomainUrl());
               in.putExtra("SYNC UP GOOGLE TOKEN DETAILS DOMAIN URL",
                     groupDetailOB.getDomainUrl());
               in.putExtra("SYNC EXCEPTION DETAILS",
                     groupDetailOB.getDomainUrl());
               in.putExtra("Application Expiry Date",
                     groupDetailOB.getApplicationExpiryDate());
               in.putExtra("SYNC CHAIRMAN DETAILS",
                     groupDetailOB.getDomainUrl());
               in.putExtra("SYNC JAVA PARENT DETAILS",
                     groupDetailOB.getDomainUrl());
               startActivity(in);
               finish();
            } else {
               // A "FAIL" status, in any letter case, points to the connection or firewall; any
               // other value, including "", asks the user to contact the administrator.
               if (errorMessageStringForServerConnection.equalsIgnoreCase("FAIL")) {
                  Toast.makeText(getApplicationContext(), R.string.check_int_conn_firewall,
                        Toast.LENGTH_LONG).show();
               } else {
                  Toast.makeText(getApplicationContext(), "Contact to administrator",
                        Toast.LENGTH_LONG).show();
               }
            }
         } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
         }
      }

      @Override protected void onPreExecute() {
         // The folder is created before the download needs it; showDialog then builds the spinner
         // through onCreateDialog on first use.
         if (!exportDir.exists()) {
            exportDir.mkdirs();
         }
         showDialog(progress_bar_type);
      }

      @Override
      protected void onProgressUpdate(Integer... progress) {
         // Sets whatever value was published, which this task always sends as 1.
         pDialog.setProgress(progress[0]);
      }
   }
}
