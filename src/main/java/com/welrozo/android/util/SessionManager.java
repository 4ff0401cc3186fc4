/*
 * Stores the app's session and settings in Android SharedPreferences and returns them through
 * typed getters and setters. One main file holds login, student, timeline, server URL and sync
 * state. Separate files hold notification counts, help-screen flags, and the SMILEY_PREF file,
 * which two field pairs reach: one for serialized smileys and one for push counters. Each file
 * gets one Editor in the constructor, and every write reuses it, so puts become durable only on
 * the next commit or apply. The clear methods differ in scope: logoutUser and clearSharePreff
 * empty only the main file, while clearAllSharedPreference also empties the notification, GCM and
 * SMILEY_PREF files.
 */
package com.welrozo.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.android.activity.LoginActivity;
import com.welrozo.android.factory.SessionManagerInterface;
import com.welrozo.android.model.SchoolPODetails;
import com.welrozo.android.model.smileys.ParentSmileys;
import com.welrozo.android.models.ScreenTimeModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Callers can depend on SessionManagerInterface instead of this class. Each instance opens its own
 * handles from the given Context, but Android hands out one SharedPreferences object per file name
 * in a process, so every instance reads and writes the same data.
 */
public class SessionManager implements SessionManagerInterface {
    public static final String APP_FIRST_TIME_LAUNCHING_DONE = "APP_FIRST_TIME_LAUNCHING_DONE";
    public static final String ISAUTOSYNCSTART = "isAutoSyncStart";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String USERNAME = "Username";
    private static final String LOGINUSERID = "LoginUserId";
    private static final String IS_SIGNUP = "IsSignUp";
    private static final String IS_GLUE = "IsGlue";
    private static final String GLU_CONTENT = "GLU_CONTENT";
    private static final String COMMUNICATION_UPDATE = "COMMUNICATION_UPDATE";
    /**
     * These instance-level key names live in the main file, and only their matching setter and
     * getter pairs below use them.
     */
    private final String DEVICE_ID = "DEVICE_ID";
    private final String STUDENT_ADMIT_ID = "STUDENT_ADMIT_ID";
    private final String MERCHANT_ID = "MERCHANT_ID";
    /**
     * This is the main file and its reused Editor, where most keys below live; a put on this
     * Editor stays pending until the next commit.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * This file holds one integer counter per caller-chosen key; clearNotificationCount() and
     * clearAllSharedPreference() empty it wholesale.
     */
    SharedPreferences prefNotification;
    SharedPreferences.Editor editorNotification;
    private static final String GROUP_CODE = "GROUP_CODE";
    /**
     * The help-screen flags live in their own file, so none of the clear methods in this class
     * touches them.
     */
    private final SharedPreferences prefHelpScreen;
    private final SharedPreferences.Editor editorHelpScreen;
    /**
     * This file holds one JSON string per student and timeline pair, written by
     * setParentSmileys().
     */
    private final SharedPreferences prefSmileys;
    private final SharedPreferences.Editor editorPointsSmileys;
    /**
     * The value 0 equals Context.MODE_PRIVATE, so every file opened here is private to the app.
     */
    int PRIVATE_MODE = 0;
    Context context;
    /**
     * This opens the same SMILEY_PREF file as prefSmileys, so the counters share one key space
     * with the serialized smileys.
     */
    private final SharedPreferences prefPushnotificationCount;
    private final SharedPreferences.Editor editorPushnotificationCount;

    // Constructor

    public SessionManager(Context context) {

        // The context is kept because checkLogin() and clearAllSharedPreference() still need it
        // after construction, one to start an activity and one to open the GCM file.
        this.context = context;

        // The file name comes from a string resource, so changing that resource points every
        // instance at a different, initially empty file.
        pref = context.getSharedPreferences(context.getResources().getString(R.string.SHARED_PREFS_NAME), PRIVATE_MODE);

        // The Editor is created once; every setter on the main file puts into it and then commits.
        editor = pref.edit();

        prefNotification = context.getSharedPreferences(context.getResources().getString(R.string.SHARED_PREFS_NAME_NOTIFICATION), PRIVATE_MODE);
        editorNotification = prefNotification.edit();

        /* Shared Preference for individual help screen
         * */
        prefHelpScreen = context.getSharedPreferences("HelpScreensSharedPrefs", PRIVATE_MODE);
        editorHelpScreen = prefHelpScreen.edit();
        prefSmileys = context.getSharedPreferences("SMILEY_PREF", Context.MODE_PRIVATE);
        editorPointsSmileys = prefSmileys.edit();


        // shared preference for counting push notification
        prefPushnotificationCount = context.getSharedPreferences("SMILEY_PREF", Context.MODE_PRIVATE);

        // Because this Editor targets SMILEY_PREF, its clear() also removes the entries that
        // setParentSmileys() wrote.
        editorPushnotificationCount = prefPushnotificationCount.edit();
    }

    // Create login session
    public void createLoginSession(String name, String password, int id, String mobileNumber) {
        // Storing login value as TRUE

        editor.putBoolean(IS_LOGIN, true);

        // The name is written under both "user name" and USERNAME; getLoggedInUserName() reads the
        // first and falls back to the second.
        editor.putString("user name", name);

        editor.putString(USERNAME, name);

        editor.putString("password", password);

        // The id is stored twice: as an int for getParentId() and as a String under LOGINUSERID
        // for getLoggedInUserId. For example, id 42 is stored as 42 and as "42".
        editor.putInt("Parent Id", id);

        editor.putString("Reg Mobile Number", mobileNumber);

        editor.putString(LOGINUSERID, String.valueOf(id));


        // commit changes
        editor.commit();
    }

    /**
     * isSignUp() reads this flag back and returns false until the method has run.
     */
    public void createSignUpSession(boolean isSignUp) {

        editor.putBoolean(IS_SIGNUP, isSignUp);

        // commit changes
        editor.commit();
    }

    /**
     * This returns null rather than "" when no login session exists, so callers must check for
     * null before using the id.
     */
    public String getLoggedInUserId() {
        return pref.getString(LOGINUSERID, null);
    }

    /**
     * Each call overwrites the currently selected student; getStudentId() returns 0 until the
     * first call.
     */
    public void createStudentLoginSession(int id, String stdName, String stdImageUrl) {

        editor.putInt("Student Id", id);
        editor.putString("Student Name", stdName);
        editor.putString("Student Image Url", stdImageUrl);

        // commit changes
        editor.commit();
    }

    /**
     * This stores the timeline context that the five getters below read back. When a key is
     * absent, the id defaults to 0 and the strings to "".
     */
    public void createTimelineSession(int organizationId, String organizationName, String className,
            String divisionName, String organizationImageUrl) {
        editor.putInt("TIMELINE_ORGANIZATION_ID", organizationId);
        editor.putString("ORGANIZATION_NAME", organizationName);
        editor.putString("TIMELINE_CLASS_NAME", className);
        editor.putString("TIMELINE_DIVISION_NAME", divisionName);
        editor.putString("ORGANIZATION_IMAGE_URL", organizationImageUrl);
        editor.commit();
    }

    public int getOrganizationId() {
        return pref.getInt("TIMELINE_ORGANIZATION_ID", 0);
    }

    public String getOrganizationName() {
        return pref.getString("ORGANIZATION_NAME", "");
    }

    public String getClassName() {
        return pref.getString("TIMELINE_CLASS_NAME", "");
    }

    public String getDivisionName() {
        return pref.getString("TIMELINE_DIVISION_NAME", "");
    }

    public String getOrganizationLogo() {
        return pref.getString("ORGANIZATION_IMAGE_URL", "");
    }

    /*NOTIFICATION COUNT*/
    public void setNotificationCount(String key, int value) {

        // The key is chosen by the caller, so any string names its own counter, and the value
        // replaces the stored one instead of adding to it.
        editorNotification.putInt(key, value);
        editorNotification.commit();
    }

    public int getNotificationCount(String key) {
        // Keys that were never set, or that have been removed, read as 0.
        return prefNotification.getInt(key, 0);
    }

    /**
     * This removes every counter in the notification file, unlike the overload below that removes
     * one key.
     */
    public void clearNotificationCount() {
        editorNotification.clear();
        editorNotification.commit();
    }

    /**
     * This resets the whole session: it empties the notification, main and GCM files, then empties
     * SMILEY_PREF through clearAllPushNotificationCounts(). Help-screen flags survive.
     */
    public void clearAllSharedPreference() {
        editorNotification.clear();
        editorNotification.commit();

        editor.clear();
        editor.commit();

        // No field holds the GCM file, so it is opened on demand here; its name also comes from a
        // string resource.
        final SharedPreferences prefGCM = context.getSharedPreferences(context.getResources().getString(R.string.SHARED_PREFS_NAME_GCM), PRIVATE_MODE);
        final SharedPreferences.Editor editorGcm = prefGCM.edit();
        editorGcm.clear();
        editorGcm.commit();
        clearAllPushNotificationCounts();
    }

    public void clearNotificationCount(String key) {
        // After the remove, getNotificationCount() reports 0 for this key again.
        editorNotification.remove(key);
        editorNotification.commit();
    }


    public void createGluSession(boolean isGlue) {
        // Storing is glue value as true/false
        editor.putBoolean(IS_GLUE, isGlue);
        // commit changes
        editor.commit();
    }

    /**
     * Defaults to false until createGluSession() has stored a value.
     */
    public boolean getGlueSession() {
        return pref.getBoolean(IS_GLUE, false);
    }

    // Store app settings
    public void createAppSettingSession(String domainURL, String reseller, String appLanguage,
            String deviceDetailsUpDomainURL, String testDetailsUpDomainURL,
            String syncUpGoogleTokenDetailsDomainURL,
            String applicationExpiryDate, String syncExceptionDetailsDomainURL,
            String syncChairmanDetailsDomainURL,
            String syncJavaParentDetailsDomainURL) {

        // These keys contain spaces and mixed case, and the getters below must repeat them
        // exactly; a mismatched key silently returns the getter's default.
        editor.putString("SCHOOL_TEST_URL", domainURL);
        editor.putString("Reseller", reseller);
        editor.putString("APPLICATION LANGUAGE", appLanguage);
        editor.putString("SYNC DEVICE DETAILS", deviceDetailsUpDomainURL);
        editor.putString("SYNC TEST DETAILS UP DOMAIN URL", testDetailsUpDomainURL);
        editor.putString("SYNC UP GOOGLE TOKEN DETAILS DOMAIN URL",
                syncUpGoogleTokenDetailsDomainURL);
        editor.putString("Application Expiry Date", applicationExpiryDate);
        editor.putString("SYNC EXCEPTION DETAILS", syncExceptionDetailsDomainURL);
        editor.putString("SYNC CHAIRMAN DETAILS", syncChairmanDetailsDomainURL);
        editor.putString("SYNC JAVA PARENT DETAILS", syncJavaParentDetailsDomainURL);

        // commit changes
        editor.commit();
    }



    /**
     * Quick check for login
     **/
    public void checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(context, LoginActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Add new Flag to start new Activity
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Staring Login Activity
            context.startActivity(i);
        }

    }

    public String getLoggedInUserName() {
        // This returns the "user name" value when present, otherwise the USERNAME value, and ""
        // when both keys are absent.
        String userName = pref.getString("user name", null);
        if (userName == null) {
            userName = pref.getString(USERNAME, "");
        }
        return userName;
    }

    public String getPassword() {
        String pass = pref.getString("password", null);
        if (pass == null) {
            pass = pref.getString("password", "");
        }
        return pass;
    }

    public int getMemberId() {
        // In this class only the generic putIntValue() could write "Member Id", so the method
        // returns 0 unless a caller stores that key.
        return pref.getInt("Member Id", 0);
    }

    public int getParentId() {
        return pref.getInt("Parent Id", 0);
    }

    public String getRegMobileNumber() {
        // Unlike most string getters here, this defaults to null when no login session exists.
        return pref.getString("Reg Mobile Number", null);
    }

    public int getStudentId() {
        return pref.getInt("Student Id", 0);
    }

    public String getStudentName() {
        return pref.getString("Student Name", "");
    }

    public String getStudentImageUrl() {
        return pref.getString("Student Image Url", "");
    }

    public String getSchoolTestUrl() {
        // This getter defaults to null while the other URL getters default to "", so callers must
        // handle a missing value.
        return pref.getString("SCHOOL_TEST_URL", null);
    }

    public String getResellerName() {
        return pref.getString("Reseller", "");
    }

    public String getAppLanguage() {
        return pref.getString("APPLICATION LANGUAGE", "");
    }

    public String getSyncDetailsDomainUrl() {
        return pref.getString("SYNC DEVICE DETAILS", "");
    }

    public String getSyncTestDetailsUpDomainUrl() {
        return pref.getString("SYNC TEST DETAILS UP DOMAIN URL", "");
    }

    public String getSyncGoogleTokenDetailsDomainUrl() {
        return pref.getString("SYNC UP GOOGLE TOKEN DETAILS DOMAIN URL", "");
    }

    public String getExceptionServiceURL() {
        return pref.getString("SYNC EXCEPTION DETAILS", "");
    }

    public String getApplicationExpiryDate() {
        return pref.getString("Application Expiry Date", "");
    }

    public String getChairmanServiceURL() {
        return pref.getString("SYNC CHAIRMAN DETAILS", "");
    }

    public String getJavaDomainURL() {
        return pref.getString("SYNC JAVA PARENT DETAILS", "");
    }

    // Clear session details
    public void logoutUser(Context ctx) {
        // Clearing all data from Shared Preferences
        editor.clear();
        // Only the main file is cleared. Notification counts, help-screen flags and SMILEY_PREF
        // data survive logout, unlike with clearAllSharedPreference().
        editor.commit();

        // After logout redirect user to Login Activity
        Intent i = new Intent(ctx, LoginActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Staring Login Activity
        ctx.startActivity(i);
    }

    /**
     * The parameter is not used; the method clears the main file just as logoutUser() does, but
     * starts no activity.
     */
    public void clearSharePreff(Context context) {
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }

    // Check for login
    public boolean isLoggedIn() {
        // The default is false, so a fresh install or a cleared main file counts as logged out,
        // which makes checkLogin() open LoginActivity.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void executedBefore(String key, boolean value) {
        // The key is chosen by the caller, so each help screen can keep its own flag;
        // isExecutedBefore() returns false for any key never set.
        editorHelpScreen.putBoolean(key, value);
        editorHelpScreen.commit();
    }

    public boolean isExecutedBefore(String key) {
        return prefHelpScreen.getBoolean(key, false);
    }

    public boolean isSignUp() {
        return pref.getBoolean(IS_SIGNUP, false);
    }

    public int getMealId() {
        // In this class only putIntValue() with "MEAL_ID" writes this key, so the getter returns 0
        // otherwise.
        return pref.getInt("MEAL_ID", 0);

    }

    @SuppressLint("CommitPrefEdits")
    public void putBooleanValue(String key, boolean value) {
        // The key and value are logged before the write, and the second log reads the value back
        // through pref after the commit.
        Log.e("editor    ::::: Key :            " + key, "Value    " + value);
        editor.putBoolean(key, value);
        editor.commit();
        Log.e("SAVED VALUE IN SHARED PREF    ::::: Key :            " + key,
                "Value    " + pref.getBoolean(key, false));
    }

    public boolean getBooleanValue(String key) {

        // Absent keys read as false, so this getter cannot tell "stored false" from "never
        // stored".
        return pref.getBoolean(key, false);
    }

    public void setGluContent(String gluContent) {
        editor.putString(GLU_CONTENT, gluContent);
        editor.commit();
    }

    public String getGluContent() {
        // Returns "" until setGluContent() has stored content.
        return pref.getString(GLU_CONTENT, "");
    }


    /**
     * Stores whether the dialog for recent communication update is to be shown.
     */
    public void setCommunicationUpdate(boolean communicationUpdate) {
        editor.putBoolean(COMMUNICATION_UPDATE, communicationUpdate);
        editor.commit();
    }

    public boolean getCommunicationUpdate() {
        return pref.getBoolean(COMMUNICATION_UPDATE, false);
    }

    public void setDeviceId(String deviceId) {
        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
    }

    public String getDeviceId() {
        // Returns null, not "", when no device id has been stored.
        return pref.getString(DEVICE_ID, null);
    }

    public void setLastSyncProgressStatus(int pid) {
        editor.putInt("LAST_SYNC_PROGRESS_STATUS", pid);
        editor.commit();
    }

    public int getLastSyncProgressStatus() {
        // Returns 0 when no status has been stored.
        return pref.getInt("LAST_SYNC_PROGRESS_STATUS", 0);
    }

    public String getLastFailedSyncDateTime() {
        return pref.getString("LAST_FAILED_SYNC_DATE_TIME", "");
    }

    public void setLastFailedSyncDateTime(String failedDateTime) {
        editor.putString("LAST_FAILED_SYNC_DATE_TIME", failedDateTime);
        editor.commit();
    }

    public int getStudentAdmitId() {
        return pref.getInt(STUDENT_ADMIT_ID, 0);
    }

    public void setStudentAdmitId(int studentAdmitId) {
        editor.putInt(STUDENT_ADMIT_ID, studentAdmitId);
        editor.commit();
    }

    public String getMerchantId() {
        return pref.getString(MERCHANT_ID, "");
    }

    public void setMerchantId(String mid) {
        editor.putString(MERCHANT_ID, mid);
        editor.commit();
    }

    public void setGroupAppLogo(String appName, String logo) {
        // The app name itself is the key in the main file, so it shares one key space with every
        // fixed key in that file.
        editor.putString(appName, logo);
        editor.commit();
    }

    public String getGroupAppLogo(String appName) {
        return pref.getString(appName, "");
    }

    public void setLastSyncValue(String key, String value) {
        // This writes a caller-chosen key into the main file, just as setGroupAppLogo() does;
        // getLastSyncValue() returns "" for an unknown key.
        editor.putString(key, value);
        editor.commit();
    }

    public String getLastSyncValue(String key) {
        return pref.getString(key, "");
    }

    public String getCommunicationFailedSyncDateTime() {
        return pref.getString("COMMUNICATIONS_FAILED_SYNC_DATE_TIME", "");
    }

    public void setCommunicationFailedSyncDateTime(String communicationSyncFailedDate) {
        editor.putString("COMMUNICATIONS_FAILED_SYNC_DATE_TIME",
                communicationSyncFailedDate);
        editor.commit();
    }

    public void setContextSpecificSyncStatus(int statusCode) {
        editor.putInt("context_specific_sync_status", statusCode);
        editor.commit();
    }

    public int getContextSpecificSyncStatus() {
        // Defaults to 0 when setContextSpecificSyncStatus() has never run or the main file was
        // cleared.
        return pref.getInt("context_specific_sync_status",0);
    }

    public ParentSmileys getParentSmileys(int stdId, int timelineId) {
        // The key joins both ids with an underscore, for example student 7 and timeline 3 give
        // "7_3", the same key setParentSmileys() writes.
        String str = Integer.toString(stdId) + "_" + Integer.toString(timelineId);
        String smileyJson = prefSmileys.getString(str, null);
        ParentSmileys result = null;
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so stored data with properties that ParentSmileys lacks
        // still loads.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // A missing key yields null without parsing, and a parse failure is printed and also
            // yields null.
            if (smileyJson != null) {
                result = mapper.readValue(smileyJson, ParentSmileys.class);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    public void setParentSmileys(ParentSmileys parentSmileys, int stdId, int timelineId) {
        String str = Integer.toString(stdId) + "_" + Integer.toString(timelineId);
        // If serialization fails, pojo2Json returns null, and putString with null acts as remove,
        // so any older entry for this key is deleted.
        String smileyJson = pojo2Json(parentSmileys);
        editorPointsSmileys.putString(str, smileyJson);
        editorPointsSmileys.commit();

    }

    /**
     * This uses a default ObjectMapper; any exception is printed and turns into a null result.
     */
    private String pojo2Json(Object pojo) {
        ObjectMapper mapper = new ObjectMapper();
        String jsonResult = null;
        try {
            jsonResult = mapper.writeValueAsString(pojo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonResult;
    }

    public int getHomeworkPushNotificationCount(String timeLineStudentKey) {
        // The counter key is a category prefix followed by the caller's key; it reads as 0 until
        // set or after a clear.
        return prefPushnotificationCount.getInt("SHOW_HOMEWORK" + timeLineStudentKey, 0);
    }

    public void setHomeworkPushNotificationCount(int count, String timeLineStudentKey) {
        // This adds to the stored total instead of replacing it: a stored 3 plus a count of 2
        // writes 5, and a negative count lowers the total.
        count = count + getHomeworkPushNotificationCount(timeLineStudentKey);
        editorPushnotificationCount.putInt("SHOW_HOMEWORK" + timeLineStudentKey, count);
        editorPushnotificationCount.commit();
    }

    public int getNoticePushNotificationCount(String timeLineStudentKey) {
        return prefPushnotificationCount.getInt("SHOW_NOTICES" + timeLineStudentKey, 0);
    }

    public void setNoticePushNotificationCount(int count, String timeLineStudentKey) {
        // This uses the same read, add and write as the homework counter, under the SHOW_NOTICES
        // prefix.
        count = count + getNoticePushNotificationCount(timeLineStudentKey);
        editorPushnotificationCount.putInt("SHOW_NOTICES" + timeLineStudentKey, count);
        editorPushnotificationCount.commit();

    }

    public int getEventPushNotificationCount(String timeLineStudentKey) {
        return prefPushnotificationCount.getInt("SHOW_EVENTS" + timeLineStudentKey, 0);
    }

    public void setEventPushNotificationCount(int count, String timeLineStudentKey) {
        count = count + getEventPushNotificationCount(timeLineStudentKey);
        editorPushnotificationCount.putInt("SHOW_EVENTS" + timeLineStudentKey, count);
        editorPushnotificationCount.commit();

    }

    public int getConsentPushNotificationCount(String timeLineStudentKey) {
        return prefPushnotificationCount.getInt("Consent" + timeLineStudentKey, 0);
    }

    public void setConsentPushNotificationCount(int count, String timeLineStudentKey) {
        // Here the prefix is "Consent" without the SHOW_ part, so its keys never collide with the
        // other counters.
        count = count + getConsentPushNotificationCount(timeLineStudentKey);
        editorPushnotificationCount.putInt("Consent" + timeLineStudentKey, count);
        editorPushnotificationCount.commit();

    }

    public int getCalendarPushNotificationCount(String timeLineStudentKey) {
        return prefPushnotificationCount.getInt("SHOW_SCHOOLCALENDAR" + timeLineStudentKey, 0);
    }

    public void setCalendarPushNotificationCount(int count, String timeLineStudentKey) {
        count = count + getCalendarPushNotificationCount(timeLineStudentKey);
        editorPushnotificationCount.putInt("SHOW_SCHOOLCALENDAR" + timeLineStudentKey, count);
        editorPushnotificationCount.commit();
    }

    public int getMediaPushNotificationCount(String timeLineStudentKey) {
        return prefPushnotificationCount.getInt("SHOW_MEDIA" + timeLineStudentKey, 0);
    }

    public void setMediaPushNotificationCount(int count, String timeLineStudentKey) {
        count = count + getMediaPushNotificationCount(timeLineStudentKey);
        editorPushnotificationCount.putInt("SHOW_MEDIA" + timeLineStudentKey, count);
        editorPushnotificationCount.commit();

    }

    public void clearAllPushNotificationCounts() {
        // This clears the whole SMILEY_PREF file, which removes the serialized smileys along with
        // every counter.
        editorPushnotificationCount.clear();
        editorPushnotificationCount.commit();
    }

    public void createGroupCode(String groupCode) {
        // Storing group code
        editor.putString(GROUP_CODE, groupCode);

        // commit changes
        editor.commit();
    }

    public String getGroupCode() {
        return pref.getString(GROUP_CODE, "");
    }

    public void putIntValue(String key, int value) {
        Log.e("editor    ::::: Key :            " + key, "Value    " + value);
        // Same logging pattern as putBooleanValue(); values go into the main file, where
        // getIntValue() reads them with a default of 0.
        editor.putInt(key, value);
        editor.commit();
        Log.e("SAVED VALUE IN SHARED PREF    ::::: Key :            " + key,
                "Value    " + pref.getInt(key, 0));

    }

    public int getIntValue(String key) {

        return pref.getInt(key, 0);
    }

    public void setLogInCount(int loginCount) {
        editor.putInt("LOGIN_COUNT", loginCount);
        editor.commit();
    }

    public int getLogInCount(String logincount) {
        // This reads whatever key the caller passes, while setLogInCount() always writes
        // "LOGIN_COUNT", so only that key returns the stored count.
        return pref.getInt(logincount, 0);
    }

    public String getLoginType() {
        // Returns "not_login" when no type has been stored, including after the main file has been
        // cleared.
        return pref.getString("login_type", "not_login");
    }

    public void setLoginType(String loginType) {
        editor.putString("login_type", loginType);
        editor.commit();
    }

    public void setScreenTime(ScreenTimeModel screenTimeModel) {
        try {
            // The whole stored list is read, one entry is appended, and the full JSON array is
            // rewritten, so each call grows with the list length. An exception before the put is
            // printed and leaves the stored JSON unchanged.
            ArrayList<ScreenTimeModel> screenTimeModelList = getScreenTimeDetails();
            screenTimeModelList.add(screenTimeModel);
            String json = new Gson().toJson(screenTimeModelList);
            editor.putString("screen_time", json);
            editor.commit();
            Log.e("Json=", "" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearScreenTime() {
        // A single space parses to null in getScreenTimeDetails(), which then returns an empty
        // list.
        editor.putString("screen_time", " ");
        editor.commit();
    }

    public ArrayList<ScreenTimeModel> getScreenTimeDetails() {
        ArrayList<ScreenTimeModel> chartIndexArrayList = new ArrayList<ScreenTimeModel>();
        chartIndexArrayList.clear();

        final Gson gson = new Gson();
        // An absent key gives "", which Gson parses to null, so the null check below yields an
        // empty list.
        String screenTime = pref.getString("screen_time", "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ScreenTimeModel objects instead of generic maps.
        final Type type = new TypeToken<Collection<ScreenTimeModel>>() {
        }.getType();
        Collection<ScreenTimeModel> cardDatas = gson.fromJson(screenTime, type);

        if (cardDatas != null) {
            Log.e("Data=", "" + cardDatas.size());
            chartIndexArrayList.addAll(cardDatas);
        }
        return chartIndexArrayList;
    }

    public SchoolPODetails receivedPoForm(int poId) {
        // An absent key gives "", and Gson parses that to null, so the method then returns null.
        String popDetails = pref.getString("PoObject" + poId, "");
        final Gson gson = new Gson();
        return gson.fromJson(popDetails, SchoolPODetails.class);
    }

    public void storePoForm(SchoolPODetails schoolPODetails, int timelineId) {
        // The whole object is stored as JSON under the timeline id, for example timeline 12 writes
        // "PoStore12".
        String popDetails = new Gson().toJson(schoolPODetails);
        editor.putString("PoStore" + timelineId, popDetails);
        editor.commit();
    }

    public int getVersionCode() {
        // Returns 0 until setVersionCode() has stored a value.
        return pref.getInt("version_code", 0);
    }

    public void setVersionCode(int versionCode) {
        editor.putInt("version_code", versionCode);
        editor.commit();
    }

    public boolean IsFirebaseId() {
        // Returns false until setFirebaseId() has stored true.
        return pref.getBoolean("firebase_id", false);
    }

    public void setFirebaseId(boolean firebaseId) {
        editor.putBoolean("firebase_id", firebaseId);
        editor.commit();
    }

    public void setBoardName(String Board) {
        editor.putString(BOARD_NAME, Board);
        // apply() writes to disk in the background and returns at once, unlike the commit() calls
        // elsewhere; getBoardName() sees the new value immediately because the in-memory copy
        // updates first.
        editor.apply();
    }
    /**
     * Declaring the constant after setBoardName is legal because methods may refer to a static
     * field declared later in the class.
     */
    private static final String BOARD_NAME = "BOARD_NAME";

    public String getBoardName() {
        return pref.getString(BOARD_NAME, "");

    }
    }
