/*
 * Keeps the teacher app's session and settings in Android SharedPreferences, split across several
 * named files that the constructor opens, each with its own editor. Most methods wrap one key:
 * setters put a value and commit at once, and getters read with a fixed default such as 0, false,
 * null or an empty string. Some keys are built by adding a school, class, board or download id to
 * a prefix. A few objects are stored as JSON through Jackson or Gson. Each clear and delete method
 * wipes a different set of files, so which values survive depends on which one is called.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.welrozo.android.activity.TeacherDashboardActivity;
import com.welrozo.android.entity.ParentDownloadDetail;
import com.welrozo.android.factory.SessionManagerInterface;
import com.welrozo.android.model.SchoolPODetails;
import com.welrozo.android.model.smileyandpoints.TeacherPoint;

import java.io.IOException;

/**
 * Responsible for storing logged in user and organization details
 * to preference and responsible for retrieving the logged in user and organization details
 */
public class RTSessionManager implements SessionManagerInterface
{


    public static final String SHOW_APP_UPDATED_FEATURE_DIALOG = "SHOW_APP_UPDATED_FEATURE_DIALOG";
    public static final String APP_FIRST_TIME_LAUNCHING_DONE = "APP_FIRST_TIME_LAUNCHING_DONE";
    public static final String SELECTION_BRD_TAB_FIRST_TIME_VIEW = "SELECTION_BRD_TAB_FIRST_TIME_VIEW";
    public static final String SELECTION_CLS_TAB_FIRST_TIME_VIEW = "SELECTION_CLS_TAB_FIRST_TIME_VIEW";
    public static final String SELECTION_ALLOW_SUBJECT_TAB_FIRST_TIME = "SELECTION_ALLOW_SUBJECT_TAB_FIRST_TIME";
    public static final String SELECTION_TAB_SHOW_GRID_VIEW = "SELECTION_TAB_SHOW_GRID_VIEW";
    public static final String SELECTION_TAB_INDEX = "SELECTION_TAB_INDEX";
    public static final String IS_OTHER_CLASS = "OTHER_CLASS";
    public static final String DEVICE_ID = "DEVICE_ID";

    private static final String GLOBAL_STUB_URL = "GLOBAL_STUB_URL";
    private static final String LOGGED_IN_EMAILID = "LOGGED_IN_EMAIL_ID";
    private static final String STUDENT_ON_FORM = "STUDENT_ON_FORM";
    private static final String PREVIOUS_VERSION_CODE = "PREVIOUS_VERSION_CODE";
    private static final String IS_LOGIN = "IsLoggedIn";
    private String globalStubURL;
    private String loggedInEmailId;
    private int previousVersionCode;
    private boolean isStudentOnForm;
    // Shared Preferences
    private SharedPreferences pref;
    // Shared pref mode
    int PRIVATE_MODE = 0;
    // Context
    Context context;
    /**
     * This one editor is reused for every write to the main file, and each setter ends with
     * commit, which writes synchronously, so the value is stored before the setter returns.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences icSettingsPref;
    private SharedPreferences.Editor icSettingsEditor;
    private boolean ohterClass;
    /**
     * Notification counts have their own file, named by the SHARED_PREFS_NAME_NOTIFICATION string
     * resource, so clearNotificationCount can empty it without touching the session values.
     */
    private final SharedPreferences prefNotification;
    private final SharedPreferences.Editor editorNotification;

    /**
     * Opens eight preference files in private mode (PRIVATE_MODE is 0, the value of
     * Context.MODE_PRIVATE) and makes one editor per file. getSharedPreferences returns the same
     * instance for a given name within a process, so separate RTSessionManager objects see each
     * other's committed writes.
     */
    public RTSessionManager(Context context)
    {
        this.context = context;
        pref = context.getSharedPreferences("TeacherAppSharedPrefs", PRIVATE_MODE);
        editor = pref.edit();
        this.prefNotification = this.context.getSharedPreferences(context.getResources().getString(R.string.SHARED_PREFS_NAME_NOTIFICATION), PRIVATE_MODE);
        this.editorNotification = prefNotification.edit();
        this.prefAppUpdate = context.getSharedPreferences("AppUpdateSharedPrefs", PRIVATE_MODE);
        this.editorAppUpdate = prefAppUpdate.edit();

        this.prefHelpScreen = context.getSharedPreferences("HelpScreensSharedPrefs", PRIVATE_MODE);
        this.editorHelpScreen = prefHelpScreen.edit();

        this.prefPointsSmileys = context.getSharedPreferences("PointsSmileysSharedPrefs", PRIVATE_MODE);
        this.editorPointsSmileys = prefPointsSmileys.edit();
        mPrevVersionPref = context.getSharedPreferences("PREF_APP_PREV_VERSION", Context.MODE_PRIVATE);
        mPrevVersionEditor = mPrevVersionPref.edit();
        icSettingsPref = context.getSharedPreferences("PREF_INFO_CARD_SETTINGS", Context.MODE_PRIVATE);
        icSettingsEditor = icSettingsPref.edit();
        prefTimestamp = context.getSharedPreferences("LAST_EXIT_TIME",Context.MODE_PRIVATE);
        timestampEditor = prefTimestamp.edit();


    }

    /**
     * The orgId argument is written under the TeacherId key, which getTeacherId, setTeacherId and
     * isLoginSessionActive also use. The organization id from setOrgnizationToSession lives under
     * a different key.
     */
    public void createLoginSession(String adminId, String password, int orgId, String securityCode)
    {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString("user name", adminId);
        editor.putString("password", password);
        editor.putInt("TeacherId", orgId);
        editor.putString("security code", securityCode);
        editor.commit();
    }

    /**
     * Decides only from the stored TeacherId and does not read orgnizationId. A value above zero
     * means active, while the missing-key default of -1 or a stored 0 means inactive. For example,
     * createLoginSession with orgId 15 makes this true.
     */
    public boolean isLoginSessionActive(int orgnizationId)
    {
        int teacherId = pref.getInt("TeacherId", -1);
        return teacherId > 0 ? true : false;
    }

    public void setOrgnizationToSession(int orgnizationId)
    {
        editor.putInt("orgnization id", orgnizationId);
        editor.commit();
    }

    /**
     * This also sets the IS_LOGIN flag, so storing a timetable id alone makes isLoggedIn return
     * true.
     */
    public void addTeacherTimeTableId(int id)
    {
        editor.putBoolean(IS_LOGIN, true);
        editor.putInt("TeacherTimetableId", id);
        editor.commit();
    }

    public String getUserName()
    {
        return pref.getString("user name", null);
    }

    public String getPassword()
    {
        return pref.getString("password", null);
    }

    public String getSecurityCode()
    {
        return pref.getString("security code", null);
    }

    public void setSecurityCode(String securityCode)
    {
        editor.putString("security code", securityCode);
        editor.commit();
    }

    /**
     * Returns 0 until setOrgnizationToSession runs. The SRM organization id is a separate key,
     * read by getSRMOrgnizationId.
     */
    public int getOrgnizationId()
    {
        return pref.getInt("orgnization id", 0);
    }

    public String getAttendanceDate()
    {
        return pref.getString("ATTENDANCE_DATE", null);
    }

    public void setAttendanceDate(String date)
    {
        editor.putString("ATTENDANCE_DATE", date);
        editor.commit();
    }

    /**
     * Check login method wil check user login status If false it will redirect
     * user to the teacher dashboard Else won't do anything
     */
    public void checkLogin()
    {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in, open the teacher dashboard
            Intent i = new Intent(context, TeacherDashboardActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Replaces the flags above with a new task flag
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent carries FLAG_ACTIVITY_NEW_TASK, so this call also works when context is
            // not an Activity, such as an application context.
            context.startActivity(i);
        }
    }

    /**
     * Clears only the main TeacherAppSharedPrefs file, through the editor opened in the
     * constructor, and the context argument is not read. The notification, help-screen, points,
     * version and info-card files keep their values.
     */
    public void clearSharePreff(Context context)
    {
        editor.clear();
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored, while isLoginSessionActive uses -1 as its default. Both
     * treat a missing id as not above zero.
     */
    public int getTeacherId()
    {

        return pref.getInt("TeacherId", 0);

    }

    public void setTeacherId(int id)
    {

        editor.putInt("TeacherId", id);
        editor.commit();

    }

    public int getTeacherTimeTableId()
    {
        return pref.getInt("TeacherTimetableId", 0);
    }

    public void setTeacherTimeEditMode(boolean editMode)
    {
        editor.putBoolean("edit_mode", editMode);
        editor.commit();
    }

    public boolean getTeacherTimeEditMode()
    {
        return pref.getBoolean("edit_mode", false);
    }

    /**
     * Reads the IS_LOGIN flag, which createLoginSession and addTeacherTimeTableId set to true and
     * only the clear methods reset. It can disagree with isLoginSessionActive, which looks at
     * TeacherId instead.
     */
    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void addBoardId(int boardId)
    {

        editor.putInt("boardId", boardId);
        editor.commit();
    }

    public int getBoardId()
    {
        return pref.getInt("boardId", 0);
    }

    public void addBoardName(String boardName)
    {
        editor.putString("boardName", boardName);
        editor.commit();
    }

    public String getBoardName()
    {
        return pref.getString("boardName", null);
    }

    public void addClassName(String className)
    {
        editor.putString("ClassName", className);
        editor.commit();
    }

    public String getClassName()
    {
        return pref.getString("ClassName", null);

    }

    public void addDivisionName(String divName)
    {
        editor.putString("DivisionName", divName);
        editor.commit();
    }

    public String getDivName()
    {
        return pref.getString("DivisionName", null);

    }

    public void addClassId(int clsId)
    {

        editor.putInt("ClassId", clsId);
        editor.commit();
    }

    public int getClassId()
    {
        return pref.getInt("ClassId", 0);
    }

    /**
     * The id goes under the key "Division", while the name from addDivisionName goes under
     * "DivisionName", so the two are independent.
     */
    public void addDivisionId(int divisionId)
    {

        editor.putInt("Division", divisionId);
        editor.commit();
    }

    public int getDivisionId()
    {
        return pref.getInt("Division", 0);
    }

    public void addSubjectId(int subId)
    {

        editor.putInt("Subject", subId);
        editor.commit();
    }

    public int getSubjectId()
    {
        return pref.getInt("Subject", 0);
    }

    public void addSubjectName(String subName)
    {
        editor.putString("SubjectName", subName);
        editor.commit();
    }

    /**
     * Unlike the board, class and division name getters, this returns an empty string rather than
     * null when nothing is stored, and so does getPeriodName.
     */
    public String getSubjectName()
    {
        return pref.getString("SubjectName", "");
    }

    public void addPeriodName(String periodName)
    {
        editor.putString("PeriodName", periodName);
        editor.commit();
    }

    public String getPeriodName()
    {
        return pref.getString("PeriodName", "");
    }

    public void putOtherClass(boolean bool)
    {
        editor.putBoolean(IS_OTHER_CLASS, bool);
        editor.commit();
    }

    public boolean isOtherClass()
    {
        return pref.getBoolean(IS_OTHER_CLASS, false);
    }

    /**
     * Counts are keyed by the caller's string. getNotificationCount returns 0 for an unknown key,
     * and also after clearNotificationCount(key) has removed that key.
     */
    public void setNotificationCount(String key, int count)
    {
        this.editorNotification.putInt(key, count);
        this.editorNotification.commit();
    }

    public int getNotificationCount(String key)
    {
        return this.prefNotification.getInt(key, 0);
    }

    public boolean getMisReportsStatus()
    {
        return pref.getBoolean("MIS_REPORT_STATUS", false);
    }

    public void setMisReportsStatus(boolean status)
    {
        editor.putBoolean("MIS_REPORT_STATUS", status);
        editor.commit();
    }

    public void addMisSyncDate(String syncDate)
    {
        editor.putString("MIS_REPORT_SYNC_DATE", syncDate);
        editor.commit();
    }

    public String getMisLastSyncDate()
    {
        return pref.getString("MIS_REPORT_SYNC_DATE", "");
    }

    public void putMisOrganizationId(int id)
    {
        editor.putInt("MIS_REPORT_SYNC_ORGANIZATION_ID", id);
        editor.commit();
    }

    public int getMisOrganizationId()
    {
        return pref.getInt("MIS_REPORT_SYNC_ORGANIZATION_ID", 0);
    }

    public void putMisBoardId(int id)
    {
        editor.putInt("MIS_REPORT_SYNC_BOARD_ID", id);
        editor.commit();
    }

    public int getMisBoardId()
    {
        return pref.getInt("MIS_REPORT_SYNC_BOARD_ID", 0);
    }

    /**
     * putInt takes an int, so errorCode is unboxed and passing null throws NullPointerException.
     * The caller's key sits in the main file beside the fixed keys, so a key such as "Subject"
     * would overwrite that value.
     */
    public void addMisErrorcode(String key, Integer errorCode)
    {
        editor.putInt(key, errorCode);
        editor.commit();
    }

    public int getMisErrorcode(String key)
    {
        return pref.getInt(key, 0);
    }

    /**
     * Empties the whole notification file, unlike the one-argument overload below, which removes a
     * single key.
     */
    public void clearNotificationCount()
    {
        this.editorNotification.clear();
        this.editorNotification.commit();
    }

    /**
     * Wipes three files: notifications, the main session file, and a file named by
     * SHARED_PREFS_NAME_GCM that is opened here on each call. The app-update, help-screen, points,
     * previous-version, info-card and timestamp files are left untouched.
     */
    public void clearAllSharedPreference()
    {
        this.editorNotification.clear();
        this.editorNotification.commit();
        this.editor.clear();
        this.editor.commit();
        SharedPreferences.Editor editor1 = context.getSharedPreferences(context.getResources().getString(R.string.SHARED_PREFS_NAME_GCM), PRIVATE_MODE).edit();
        editor1.clear();
        editor1.commit();
    }

    public void clearNotificationCount(String key)
    {
        editorNotification.remove(key);
        editorNotification.commit();
    }

    public String getGlobalStubURL()
    {
        return pref.getString(GLOBAL_STUB_URL, null);
    }

    public void setGlobalStubURL(final String globalStubURL)
    {
        this.editor.putString(GLOBAL_STUB_URL, globalStubURL);
        this.editor.commit();

    }

    /**
     * These app-update fields back putBooleanValue and getBooleanValue. getIntValue and
     * putIntValue use the main file instead, so an int and a boolean with the same key live in
     * different files.
     */
    private final SharedPreferences prefAppUpdate;
    private final SharedPreferences.Editor editorAppUpdate;

    /**
     * Commits first, then reads the same key back from prefAppUpdate and logs it, so the second
     * log shows what the file now holds. If the key were missing, it would show false, the
     * default.
     */
    public void putBooleanValue(String key, boolean value)
    {
        Log.e("editorAppUpdate    ::::: Key :            " + key, "Value    " + value);

        this.editorAppUpdate.putBoolean(key, value);
        this.editorAppUpdate.commit();

        Log.e("SAVED VALUE IN SHARED PREF    ::::: Key :            " + key, "Value    " + prefAppUpdate.getBoolean(key, false));
    }

    public boolean getBooleanValue(String key)
    {
        return prefAppUpdate.getBoolean(key, false);
    }

    /**
     * Reads from the main file, not the app-update file, and returns 0 for a key that was never
     * stored.
     */
    public int getIntValue(String key)
    {
        return pref.getInt(key, 0);
    }

    public void putIntValue(String key, int value)
    {
        editor.putInt(key, value);
        editor.commit();
    }



    /**
     * Help-screen flags live in their own file, and none of the clear methods wipe it, so a flag
     * once set stays set after a session clear.
     */
    public void executedBefore(String key, boolean value)
    {
        this.editorHelpScreen.putBoolean(key, value);
        this.editorHelpScreen.commit();
    }

    public boolean isExecutedBefore(String key)
    {
        return this.prefHelpScreen.getBoolean(key, false);
    }

    private final SharedPreferences prefHelpScreen;
    private final SharedPreferences.Editor editorHelpScreen;

    private final SharedPreferences prefPointsSmileys;
    private final SharedPreferences.Editor editorPointsSmileys;

    /**
     * Looks up JSON under the key teacherId_classId; for example, teacher 12 and class 5 read
     * "12_5". Returns null when no JSON is stored, or when Jackson fails to parse it, after
     * printing the stack trace.
     */
    public TeacherPoint getTeacherPoints(int teacherId, int classId)
    {
        String key = Integer.toString(teacherId) + "_" + Integer.toString(classId);
        String jsonString = prefPointsSmileys.getString(key, null);
        ObjectMapper mapper = new ObjectMapper();
        // Ignoring unknown properties lets JSON that carries fields TeacherPoint does not declare
        // still load instead of throwing.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        TeacherPoint response = null;
        if (jsonString != null) {
            try {
                response = mapper.readValue(jsonString, TeacherPoint.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Writes under the same teacherId_classId key that getTeacherPoints reads. If pojo2Json
     * returns null, putString with null removes the key, so the next read returns null.
     */
    public void setTeacherPoints(TeacherPoint response, int teacherId, int classId)
    {
        String key = Integer.toString(teacherId) + "_" + Integer.toString(classId);
        this.editorPointsSmileys.putString(key, pojo2Json(response));
        this.editorPointsSmileys.commit();
    }

    /**
     * Serializes with a default Jackson ObjectMapper. Any exception is printed and null is
     * returned, so callers must handle null.
     */
    public String pojo2Json(Object obj)
    {
        String response = null;
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            response = objectMapper.writeValueAsString(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    public void setGroupAppLogo(String key, String appLogoUrl)
    {
        this.editor.putString(key, appLogoUrl);
        this.editor.commit();
    }

    public String getGroupAppLogo(String key)
    {
        return this.pref.getString(key, "");
    }

    /**
     * An empty string means no language was set. The value is in the main file, so
     * clearSharePreff, clearAllSharedPreference and deleteAllPreferences all reset it.
     */
    public String getAppLanguage()
    {
        return this.pref.getString("APPLICATION LANGUAGE", "");

    }
    public void setAppLanguage(String lang)
    {
        this.editor.putString("APPLICATION LANGUAGE", lang);
        this.editor.commit();
    }
    /**
     * Returns null when unset. Being in the main file, the device id is lost on the session
     * clears, unlike the previous version code.
     */
    public String getDeviceId(){
       return this.pref.getString(DEVICE_ID,null);
    }
    public void setDeviceId(String deviceId){
        this.editor.putString(DEVICE_ID,deviceId);
        this.editor.commit();
    }

    public void setLoggedInEmailId(String loggedInEmailId){
        this.editor.putString(LOGGED_IN_EMAILID,loggedInEmailId);
        this.editor.commit();
    }
    public String getLoggedInEmailId(){
       return this.pref.getString(LOGGED_IN_EMAILID,null);
    }
    private final SharedPreferences mPrevVersionPref;
    private final SharedPreferences.Editor mPrevVersionEditor;
   /**
    * The version code is kept in its own PREF_APP_PREV_VERSION file, which no clear method here
    * wipes, so it survives a session clear. 0 means nothing was stored.
    */
   public int getPreviousVersionCode(){
       return mPrevVersionPref.getInt(PREVIOUS_VERSION_CODE,0);
   }

    public void setPreviousVersionCode(int prevVersionCode) {
        this.mPrevVersionEditor.putInt(PREVIOUS_VERSION_CODE, prevVersionCode);
        this.mPrevVersionEditor.commit();
    }

    public boolean isStudentOnForm()
    {
        return this.pref.getBoolean(STUDENT_ON_FORM, false);

    }

    public void setStudentOnForm(boolean isStudentOnForm)
    {
        this.editor.putBoolean(STUDENT_ON_FORM, isStudentOnForm);
        this.editor.commit();
    }

    /**
     * The key is "Q" plus the class string, so "7A" reads "Q7A". WhatsApp counts use a "W" prefix
     * with the board name, so the two counters never share a key.
     */
    public int getQuickCallCount(String cls)
    {
        return pref.getInt("Q"+cls,0);
    }

    public int getWhatsAppMsgCount(String boardName)
    {
        return pref.getInt("W"+boardName, 0);
    }

    /**
     * Increments rather than sets: the stored count plus one is written back, so 2 becomes 3 and a
     * missing key becomes 1.
     */
    public void setQuickCallCount(String cls)
    {
        int quickCount = pref.getInt("Q"+cls,0)+1;
        editor.putInt("Q"+cls,quickCount);
        editor.commit();
    }

    public void setWhatsAppMsgCount(String boardName)
    {
        int whatsAppCount = pref.getInt("W"+boardName,0)+1;
        editor.putInt("W"+boardName,whatsAppCount);
        editor.commit();
    }

    public void setClickHereAnimation(boolean played)
    {
        editor.putBoolean("CLICKHERETT", played);
        editor.commit();
    }

    public boolean isClickHereAnimationPlayed()
    {
        return pref.getBoolean("CLICKHERETT", false);
    }


    /**
     * Keeps one flag per school; schoolId 42 reads "PO_SUBMIT42", and the default is false.
     */
    public boolean getPoSubmit(int schoolId)
    {
      return pref.getBoolean("PO_SUBMIT"+schoolId,false);

    }
    public void setPoSubmit(boolean value,int schoolId)
    {
        editor.putBoolean("PO_SUBMIT"+schoolId, value);
        editor.commit();
    }

    /**
     * Saves the form as Gson JSON under "PoObject" plus the school id. storePoForm uses the
     * separate "PoStore" prefix, so the two copies for one school never overwrite each other.
     */
    public void savePoForm(SchoolPODetails schoolPODetails, int schoolId)
    {
        Gson gson = new Gson();
        String json = gson.toJson(schoolPODetails);
        editor.putString("PoObject"+schoolId,json);
        editor.commit();
    }

    /**
     * A missing key yields the empty string, for which Gson's fromJson returns null, so callers
     * get null when nothing was saved for that school.
     */
    public SchoolPODetails receivedPoForm(int schoolId)
    {
        Gson gson = new Gson();
        String json = pref.getString("PoObject"+schoolId,"");
        return gson.fromJson(json,SchoolPODetails.class);
    }
    // resume code
    public void storePoForm(SchoolPODetails schoolPODetails, int schoolId) {
        Gson gson = new Gson();
        String json = gson.toJson(schoolPODetails);
        editor.putString("PoStore"+schoolId,json);
        editor.commit();
    }

    /**
     * Behaves like receivedPoForm, including the null result for a missing key, but reads the
     * PoStore copy.
     */
    public SchoolPODetails resumePoForm(int schoolId) {
        Gson gson = new Gson();
        String json = pref.getString("PoStore"+schoolId,"");
        return gson.fromJson(json,SchoolPODetails.class);
    }

    public void addClassDivName(String admin)
    {
        editor.putString("ClassDivisionName", admin);
        editor.commit();
    }

    public String getSchoolName()
    {
        return pref.getString("SCHOOL_NAME", "");
    }

    public void setSchoolName(String schoolName)
    {
        editor.putString("SCHOOL_NAME",schoolName);
        editor.commit();
    }

    public String  getClassDivName()
    {
        return pref.getString("ClassDivisionName",null);
    }

    public boolean isNewPo(int schoolId)
    {
        return pref.getBoolean("NEW_PO"+schoolId, false);
    }

    public void setNewPo(boolean value,int schoolId)
    {
        editor.putBoolean("NEW_PO"+schoolId, value);
        editor.commit();
    }

    /**
     * Stores JSON under "ParentDownload" plus the download id. getParentDownload reads it back and
     * returns null when the key is missing.
     */
    public void storeParentDownload(ParentDownloadDetail parentDownloadDetail, int downloadId)
    {
        Gson gson = new Gson();
        String json = gson.toJson(parentDownloadDetail);
        editor.putString("ParentDownload"+downloadId,json);
        editor.commit();

    }

    public String getResourceName()
    {
        return pref.getString("SPOC_SCHOOL_NAME", "");
    }

    public void setResourceName(String schoolName)
    {
        editor.putString("SPOC_SCHOOL_NAME",schoolName);
        editor.commit();
    }

    /**
     * The raw settings string has its own file, which deleteAllPreferences wipes but
     * clearAllSharedPreference does not.
     */
    public void saveInfoCardSettings(String response){
        this.icSettingsEditor.putString("INFO_CARD_SETTINGS",response);
        this.icSettingsEditor.commit();
    }
    public String getInfocardSettings(){
        return icSettingsPref.getString("INFO_CARD_SETTINGS",null);
    }

    /**
     * Clears and commits both the info card file and the main session file.
     */
    public void deleteAllPreferences()
    {
        // The notification, app-update, help-screen, points, previous-version and timestamp files
        // are left as they are.
        icSettingsEditor.clear();
        icSettingsEditor.commit();
        editor.clear();
        editor.commit();
    }

    public ParentDownloadDetail getParentDownload(int downloadId)
    {
        Gson gson = new Gson();
        String json = pref.getString("ParentDownload"+downloadId,"");
        return gson.fromJson(json,ParentDownloadDetail.class);
    }

    private final SharedPreferences prefTimestamp;
    private final SharedPreferences.Editor timestampEditor;

    /**
     * Written to the main session file, so clearSharePreff, clearAllSharedPreference and
     * deleteAllPreferences reset it, and getLastExitTimestamp then returns 0.
     */
    public void putLastExtimeTimestamp(long time){
        editor.putLong("LAST_EXIT_TIME",time);
        editor.commit();
    }
    public long getLastExitTimestamp(){
        return pref.getLong("LAST_EXIT_TIME",0);
    }

    public long getParentDownloadPrimarykey()
    {
        return pref.getLong("ParentDownloadPrimarykey",0);
    }

    public void setParentDownloadPrimarykey(long downloadPrimarykey)
    {
        editor.putLong("ParentDownloadPrimarykey",downloadPrimarykey);
        editor.commit();
    }

    public String getSchoolCity()
    {
        return pref.getString("SCHOOL_CITY","");
    }

    public void setSchoolCity(String schoolCity)
    {
        editor.putString("SCHOOL_CITY",schoolCity);
        editor.commit();

    }

    /**
     * Reads the SCHOOL_COUNTRY key that setSchoolCountry writes, and returns an empty string when
     * it is unset.
     */
    public String getSchoolCounty()
    {
        return pref.getString("SCHOOL_COUNTRY","");
    }

    public void setSchoolCountry(String schoolCountry)
    {
        editor.putString("SCHOOL_COUNTRY",schoolCountry);
        editor.commit();
    }

    public String getSchoolState()
    {
        return pref.getString("SCHOOL_STATE","");
    }

    public void setSchoolState(String schoolState)
    {
        editor.putString("SCHOOL_STATE",schoolState);
        editor.commit();
    }

    /**
     * Reads one fixed key, so the result is the same for every schoolId; setEditRenewalPo takes no
     * school id either.
     */
    public boolean isEditRenewalPo(int schoolId)
    {
        return pref.getBoolean("RENEWAL_EDIT",false);

    }
    public void setEditRenewalPo(boolean value)
    {
        editor.putBoolean("RENEWAL_EDIT", value);
        editor.commit();
    }

    /*Set Organization id to SRM login */
    public int getSRMOrgnizationId()
    {
        return pref.getInt("srm_orgnization_id", 0);
    }

    /**
     * Uses a separate key from setOrgnizationToSession, so the SRM organization id and the regular
     * one can hold different values at the same time.
     */
    public void setSRMOrgnizationToSession(int orgnizationId)
    {
        editor.putInt("srm_orgnization_id", orgnizationId);
        editor.commit();
    }
    //stores the SRM mode school count under the given key
    public void setSrmSchoolCount(String key,int schoolCount){
        editor.putInt(key, schoolCount);
        editor.commit();
    }

    /**
     * Reads a caller-chosen key from the main file and returns 0 when it is missing. This is the
     * same namespace getIntValue reads, so both return the same value for one key.
     */
    public int getSrmSchoolCount(String key){
        return pref.getInt(key, 0);
    }

    /**
     * Only a boolean flag under "firebase_id" is kept, not an id value, and it is false until
     * setFirebaseId stores true.
     */
    public boolean IsFirebaseId()
    {
        return pref.getBoolean("firebase_id", false);
    }

    public void setFirebaseId(boolean value)
    {
        editor.putBoolean("firebase_id", value);
        editor.commit();
    }
}
