/*
 * Gathers the app's shared literals in one place: status strings, preference and intent-extra
 * keys, server codes, role ids, feature and menu names, relative server paths, timeouts and
 * request codes. Nested interfaces group related values, and their fields are implicitly public,
 * static and final, so callers read them as Constants.Roles.TEACHER without an instance. String
 * constants match data by value, so changing a literal's spelling, case or spacing changes which
 * stored or received text it matches. Several groups reuse the same text, so equal values from
 * different groups cannot be told apart once stored. The one mutable member is limit at the end.
 */
package com.welrozo.android.init;

public class Constants {

    /**
     * Holds the same "TC" as TEACHER_APP_ID further down, so either matches the same stored id.
     */
    public static final String APP_ID = "TC";

    public static final String VERSION = "v";
    /**
     * STATUS_SUCCESS holds the same text as SYNC_SUCCESS_STATUS, so a stored "SUCCESS" cannot show
     * which of the two produced it.
     */
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_FAIL = "FAIL";
    /**
     * Joined with ZIP_FILE_NAME this gives a file name: "images" + ".zip" becomes "images.zip",
     * since the extension already carries its leading dot.
     */
    public static final String ZIP_EXTENTION = ".zip";
    public static final String ZIP_FILE_NAME = "images";
    public static final String APP_IMAGE_DIRECTORY_PATH = "";
    /**
     * A relative path with no leading slash, unlike the two folder constants below, which start
     * and end with "/".
     */
    public static final String APP_DIRECTORY_PATH = ".TeacherApp/Logo";
    public static final String MEDIA_FOLDER = "TeacherAppImages";

    /**
     * Both folder names start and end with "/", so base + "/.TeacherAppUnZipFileFolder/" + "a.png"
     * needs no extra separators, while a base already ending in "/" would give a double slash.
     */
    public static final String TEACHER_STUDENT_UNZIP_IMG_FILE_LOCATION = "/.TeacherAppUnZipFileFolder/";
    public static final String TEACHER_STUDENT_COMPRESS_IMG_FILE_LOCATION = "/.TeacherAppZipFileFolder/";
    public static final String SYNC_TEST = "Sync Test";
    /**
     * Single-letter values, so a lower-case "s" or a longer word matches neither constant.
     */
    public static final String SYNC_STATUS_SYNC = "S";
    public static final String SYNC_STATUS_UNSYNC = "U";

    public static final String SYNC_SCHOOL_DATA = "Sync School Data";
    public static final String SYNC_FRESH = "Fresh";
    public static final String SYNC_UPDATED = "Modify";
    /**
     * Failure here is "ERROR" rather than STATUS_FAIL's "FAIL", so the two result families are not
     * interchangeable even though both use "SUCCESS".
     */
    public static final String SYNC_FAILURE_STATUS = "ERROR";
    public static final String SYNC_TIMEOUT_STATUS = "TIMEOUT";
    public static final String SYNC_SUCCESS_STATUS = "SUCCESS";

    /**
     * The read and write timeouts are ten times the connection timeout: 600000 against 60000.
     */
    public static final int READ_TIMEOUT = 600000;
    public static final int WRITE_TIMEOUT = 600000;
    public static final int CONNECTION_TIMEOUT = 60000;

    public static final String USERNAME = "user name";
    public static final String PASSWORD = "password";
    public static final String MEMBER_ID = "Member Id";
    public static final String SECURITY_CODE = "security code";
    public static final String PARENT_ID = "RTParent Id";
    public static final String STUDENT_ID = "Student Id";
    public static final String TEACHER_ID = "TeacherId";
    public static final String STUDENT_NAME = "Student Name";
    /**
     * These two keys differ in more than a prefix: one uses underscores and the other a space, so
     * they never address the same entry.
     */
    public static final String SRM_ORGNUZATION_ID = "srm_orgnization_id";
    public static final String ORGNUZATION_ID = "orgnization id";
    public static final String TEACHER_MODEL = "teacherModel";
    public static final String PARENT_DOWNLOAD_PRIMARY_KEY = "ParentDownloadPrimarykey";
    public static final String APPOINTMENT_OBJECT = "AppointmentObject";
    public static final String SCHOOL_NAME = "SCHOOL_NAME";
    public static final String SCHOOL_CITY = "SCHOOL_CITY";
    public static final String SCHOOL_STATE = "SCHOOL_STATE";
    public static final String SCHOOL_COUNTRY = "SCHOOL_COUNTRY";
    public static final String SCHOOL_INFO = "SCHOOL_INFO";
    public static final String SPOC_SCHOOL_NAME = "SPOC_SCHOOL_NAME";

    /**
     * RECORD_STATUS_INACTIVE equals INACTIVE and RECORD_STATUS_ACTIVE equals ACTIVE, and
     * ManageTest repeats the same pair, so all three sets match the same stored text.
     */
    public static final String RECORD_STATUS_INACTIVE = "INACTIVE";
    public static final String RECORD_STATUS_ACTIVE = "ACTIVE";
    public static final String INACTIVE = "INACTIVE";
    public static final String ACTIVE = "ACTIVE";

    /**
     * WEEK_LIST ("week_time") and WEEK_TIME_LIST ("week_time_list") are separate keys; data passed
     * under one is not found under the other.
     */
    public static final String WEEK_LIST = "week_time";

    //Time table data
    public static final String SCREEN_TIME_OBJ = "screen_time_obj";

    public static final String WEEK_TIME_LIST = "week_time_list";
    public static final String ADD_TIME_TABLE_DATE = "add_date";
    public static final String START_TIME_TABLE_DATE = "start_time";
    public static final String END_TIME_TABLE_DATE = "end_time";
    public static final String SCREEN_TIME = "screen_time";
    public static final String TIME_TABLE_EDIT = "edit_mode";

    /**
     * Same text as LoginDetails.ENTER_SECURITY_CODE, but a separate constant, so changing one
     * leaves the other as it was.
     */
    public static final String ENTER_SECURITY_CODE = "Enter security code";
    public static final String SECURITY_CODE_PREF = "securitycodepref";


    // Is this first time login
    public static final String FIRST_TIME_LOGIN = "IS_FIRST_TIME_LOGIN_INTENT_EXTRA";


    //Shared Preferences
    public static final String PREF_NAME = "TeacherAppSharedPrefs";
    /**
     * Each distinct name passed to Context.getSharedPreferences opens its own file, so a value
     * saved under PREF_NAME is not visible through PREF_NAME_1 or the other names.
     */
    public static final String PREF_NAME_1 = "TeacherAppSharedPrefs1";
    public static final String PREF_NAME_HELP_SCREENS = "HelpScreensSharedPrefs";
    public static final String PREF_NAME_POINTS_SMILEYS = "PointsSmileysSharedPrefs";
    public static final String PREF_NAME_APP_UPDATE = "AppUpdateSharedPrefs";
    public static final String PREF_INFOCARD_SETTINGS = "PREF_INFO_CARD_SETTINGS";

    public static final String SETTING_VALUE_DEVICE = "DEVICE";
    public static final String SETTING_VALUE_STUDENT = "STUDENT";

    /**
     * PO_EDIT is "po_Edit" while PO_EDITABLE is "is_po_Edit", so the two never share an entry.
     */
    public static final String PO_RENEW = "po_Renew";
    public static final String PO_EDIT = "po_Edit";
    public static final String PO_TYPE = "po_Type";
    public static final String PO_EDITABLE = "is_po_Edit";

    public static final String HOLIDAY = "HOLIDAY";
    public static final String ATTENDANCE_DATE = "ATTENDANCE_DATE";
    /**
     * These hold whole words, while Attendance.PRESENT and Attendance.ABSENT hold "P" and "A"; the
     * two pairs never match each other.
     */
    public static final String PRESENT = "PRESENT";
    public static final String ABSENT = "ABSENT";
    /**
     * Capitalised words, so "male" or "MALE" does not equal GENDER_MALE under String.equals.
     */
    public static final String GENDER_MALE = "Male";
    public static final String GENDER_FEMALE = "Female";

    public static final String LAST_EXIT_TIME = "LAST_EXIT_TIME";

    /**
     * Server codes kept as Strings, so "100" matches USER_PASS_INCORECT but " 100" does not. They
     * run from "100" to "116" with gaps: 103, 107, 108, 111 and 113 have no constant.
     */
    public interface Code {
        String USER_PASS_INCORECT = "100";
        String TEACHER_INACTIVE_DELETE = "101";
        String VERSION_CODE = "102";
        String GROUP_CODE_NOT_FOUND = "104";
        String DEVICE_NOT_REG = "105";
        String GROUP_CODE_NOT_PRESENT = "106";
        String HINT = "109";
        String SECONDARY_ANS_INCORRECT = "110";
        String SECURITY_CODE_INCORRECT = "112";
        String EMAIL_ID_INCORRECT = "114";
        String MULTIPLE_SECURITY_CODES = "115";
        String USER_INACIVE = "116";

    }

    public interface MessageType {
        String FOLLOW_UP_LEAD_STATUS = "FOLLOW_UP_LEAD_STATUS";
        String FOLLOW_UP_EXISTING_SCHOOL = "FOLLOW_UP_EXISTING_SCHOOL";
        String FOLLOW_UP_INSTITUTE_STATUS = "FOLLOW_UP_INSTITUTE_STATUS";
    }

    public interface ContactTemplate {
        String EMAIL_TYPE = "email_type";
        String MESSAGE = "message";
        String CONTACT_TYPE = "contact_type";
        String SMS_TYPE = "sms_type";
        String CALL_TYPE = "call_type";
        String WHATS_APP = "whats_app";
    }

    /**
     * Single letters "C", "O" and "M"; a full word such as "Compulsory" matches none of them.
     */
    public interface StudentSubjects {
        String COMPULSORY = "C";
        String OPTIONAL = "O";
        String MINOR = "M";
    }

    /**
     * Full English day names with a capital first letter; they are fixed text and do not change
     * with APPLICATION_LANGUAGE.
     */
    public interface WeekDays {
        String MONDAY = "Monday";
        String TUESDAY = "Tuesday";
        String WEDNESDAY = "Wednesday";
        String THUSDAY = "Thursday";
        String FRIDAY = "Friday";
        String SATURDAY = "Saturday";
        String SUNDAY = "Sunday";
    }

    /**
     * INVALID_USER_NAME_PASSWORD reads only "Invalid password", although the field name also
     * mentions the user name.
     */
    public interface LoginDetails {
        String ENTER_SECURITY_CODE = "Enter security code";
        String ENTER_USER_NAME = "Enter user name";
        String ENTER_PASSWORD = "Enter password";
        String INVALID_USER_NAME_PASSWORD = "Invalid password";

    }

    public interface MealDetails {
        String BREAKFAST = "Breakfast";
        String LUNCH = "Lunch";
        String SNACKS = "Snacks";
    }

    public interface Selections {
        String SELECTION_KEY_ORGANISATION_TAB = "Organizations";
        String SELECTION_KEY_CLASS_TAB = "Class";
        String SELECTION_KEY_BOARDS_TAB = "Boards";
        String SELECTION_KEY_SUBJECT_TAB = "Subject";
        String SELECTION_KEY_DIVISION_TAB = "Division";
        /**
         * White is 1 and grey is 0, so an int left at Java's default 0 reads as the grey type.
         */
        int SELECTION_UI_WHITE_TYPE = 1;
        int SELECTION_UI_GREY_TYPE = 0;
        /**
         * Status results 11 and 12 lie outside the 0 and 1 UI type values, so a status and a UI
         * type never share a number.
         */
        int GET_SELECTION_STATUS_SUCCESS = 11;
        int GET_SELECTION_STATUS_FAIL = 12;
    }

    /**
     * Role ids as numeric Strings from "1" to "6", each distinct; a role held as an int must be
     * turned into its String before it matches.
     */
    public interface Roles {
        String GROUPADMIN = "1";
        String ADMIN = "2";
        String TEACHER = "3";
        String PARENT = "4";
        String SUPERADMIN = "5";
        String IMPLEMENTATION = "6";

    }

    /**
     * Capitalised English month names declared from April through March; each is reached by name,
     * so this order defines no sequence by itself.
     */
    public interface Year {
        String April = "April";
        String May = "May";
        String June = "June";
        String July = "July";
        String August = "August";
        String September = "September";
        String October = "October";
        String November = "November";
        String December = "December";
        String January = "January";
        String February = "February";
        String March = "March";
    }

    public interface ManageAttendance {
        String ATTNDANCE_START_DATE = "ATTENDANCE_START_DATE";
        String ATTNDANCE_END_DATE = "ATTENDANCE_END_DATE";

    }

    public interface ManageTest {
        String RECORD_STATUS_ACTIVE = "ACTIVE";
        String RECORD_STATUS_INACTIVE = "INACTIVE";
    }

    /**
     * ATTENDANCE_TYPE_LECTURE has a space ("Lecture Wise") and ATTENDANCE_TYPE_LECTURE_SETTING
     * does not ("LectureWise"), so each matches only text written the same way.
     */
    public interface Attendance {
        String ATTENDANCE_TYPE_DAY = "Day Wise";
        String ATTENDANCE_TYPE_LECTURE = "Lecture Wise";
        String ATTENDANCE_TYPE_LECTURE_SETTING = "LectureWise";
        /**
         * Three single-letter marks, so a check on "P" and "A" alone leaves "L" unmatched.
         */
        String PRESENT = "P";
        String ABSENT = "A";
        String LATE = "L";
    }

    /**
     * "Yes" and "No" with a capital first letter, the same text as the NOTIFY_YES and NOTIFY_NO
     * pairs in SMS and Notice.
     */
    public interface OrganizationSettingValue {
        String ORG_VALUE_NO = "No";
        String ORG_VALUE_YES = "Yes";
    }

    /**
     * Feature names mix styles: upper case with spaces ("PENDING APPROVAL CARD"), camel case
     * ("RTDownloadProgress") and lower case with underscores ("add_student"); each matches only
     * that exact spelling.
     */
    public interface Features {
        String POLLS = "Polls";
        String STAFF_ATTENDENCE = "STAFF ATTENDENCE CARD";
        String STUDENT_ATTENDENCE = "STUDENT ATTENDENCE CARD";
        String STAFF_WORK_LOAD = "STAFF WORK LOAD CARD";
        String INACTIVE_STAFF = "INACTIVE STAFF";
        String ACTIVE_STAFF = "ACTIVE STAFF";
        String PENDING_APPROVAL_CARD = "PENDING APPROVAL CARD";
        String SMILEY_CARD = "SMILEY CARD";
        String FEE_COLLECTION_CARD = "FEE COLLECTION CARD";
        String RT_DOWNLOAD_PROGRESS = "RTDownloadProgress";
        String RT_EVAL = "EVAL";
        String SYNC_HISTORY = "SyncHistory";
        String ADMIN_REPORT_CARD = "ADMIN REPORT CARD";
        String PO_RENEWAL = "PO RENEWAL";
        String PO_RECEIPT = "PO RECEIPT";
        String CALL_SUPPORT = "CallSupport";
        String PARENT_DOWNLOADS = "PARENT DOWNLOADS";
        String SHOW_PARENTS_LAST_SYNC = "ShowParentsLastSync";
        String TALK_ME_ON = "TalkMeOn";
        String CLASS_TEACHER_TIME_TABLE_REPORT = "Class Teacher and Time Table Report";
        String CLASS_TIME_TABLE = "Class Time Table";
        String TEACHER_TIME_SPEND = "TEACHER TIME SPEND";
        String SHARE_ENQUIRY_CARD = "SHARE ENQUIRY CARD";
        String ADD_SCHOOL = "ADD SCHOOL";
        String COMMUNICATION_TEMPLATE = "Communication Template";
        String FOLLOW_UP = "FOLLOW UP";
        String LEAD_GENERATION = "Lead Generation";
        String VIEW_SCHOOL_INFO = "VIEW INSTITUTE INFO";
        String TRACKING = "Tracking";
        String MIS_REPORTS = "MisReports";
        String NOTICES = "Notice";
        String MEDIA = "Media";
        String APPOINTMENTS = "APPOINTMENT";
        String HOMEWORK = "Homework";
        String FORMS = "Forms";
        String REWARDS = "Rewards";
        String SMS_FEATURE = "SmsGroupFeature";
        String ADD_STUDENT = "add_student";
        String DELETE_STUDENT = "DELETE STUDENT";
        String ADD_TEACHER = "add_teacher";
        String DELETE_TEACHER = "DELETE TEACHER";
        String ATTENDANCE = "Attendance";
        /**
         * These two values equal ActivateDeactivateRubixMenues.QUICK_CALL_STAFF and
         * QUICK_CALL_STUDENT, so one stored name answers both lookups.
         */
        String QUICK_CALL_STAFF = "QUICK CALL STAFF";
        String QUICK_CALL_STUDENT = "QUICK CALL STUDENT";

    }

    /**
     * ADD_NEW_STUDENT is "Add New Student", a different string from Features.ADD_STUDENT's
     * "add_student".
     */
    public interface ActivateDeactivateRubixMenues {
        String RUBIX_POLLS = "RubixPolls";
        String SMILEYS = "Smileys";
        String POINTS = "Points";
        String MY_DASHBOARD = "MyDashboard";
        String MY_TIME_TABLE = "MyTimeTable";
        String NOTIFICATIONS = "NotificationsCenter";
        String FAQS = "FAQS";
        String UTILITIES = "RTUtilities";
        String ADD_NEW_STUDENT = "Add New Student";
        String ADD_NEW_TEACHER = "Add New Teacher";
        String QUICK_CALL_STUDENT = "QUICK CALL STUDENT";
        String QUICK_CALL_STAFF = "QUICK CALL STAFF";
        String UPDATE_TEACHER_INFORMATION = "Update Teacher Information";
        String UPDATE_STUDENT_INFORMATION = "Update Student Information";
        String ACTIVATE_TEACHER = "ACTIVATE TEACHER";
        String ACTIVATE_STUDENT = "ACTIVATE STUDENT";
        String TEACHERAPP_SYNC_REPORT = "TEACHERAPP SYNC REPORT";
        String TEACHERAPP_STUDENT_SYNC_REPORT = "TEACHERAPP STUDENT SYNC REPORT";
        String EDIT_INSTITUTE_INFO = "EDIT INSTITUTE INFO";
        String QUICK_SCHOOL = "QuickSchool";
    }

    public interface ActivateDeactivateMisTabs {
        String MIS_REPORTS_FEE_SUMMARY = "MisFeeSummary";
        String MIS_REPORTS_STUDENT_ATTENDANCE = "MisStudentAttendance";
        String MIS_REPORTS_STUDENT_STRENGTH = "MisStudentStrength";
        String MIS_REPORTS_STAFF_ATTENDANCE = "MisStaffAttendance";
        String MIS_REPORTS_ACTIVITY_LOGS = "MisActivityLogs";
    }

    public interface ActivateDeactivateAutoSyncAlarm {
        String AUTO_SYNC_ALARM_FLAG = "AUTO_SYNC_ALARM_FLAG";
        String AUTO_SYNC_ALARM_REPEAT_TIME = "AUTO_SYNC_ALARM_REPEAT_TIME";
        String AUTO_SYNC_ALARM_FIXED_TIMES = "AUTO_SYNC_ALARM_FIXED_TIMES";
    }

    /**
     * Nine distinct ints from 1 to 9; a new type needs a number not already taken, or two row
     * types would share a value.
     */
    public interface AutoSyncLogs {
        int ACTIVITY_LOGS_UI_TYPE_PARENT = 1;
        int ACTIVITY_LOGS_UI_TYPE_CHILD_1 = 2;
        int ACTIVITY_LOGS_UI_TYPE_CHILD_2 = 3;
        int ACTIVITY_LOGS_UI_TYPE_CHILD_HOMEWORK = 4;
        int ACTIVITY_LOGS_UI_TYPE_CHILD_NOTICE = 5;
        int ACTIVITY_LOGS_UI_TYPE_CHILD_MEDIA = 6;
        int ACTIVITY_LOGS_UI_TYPE_CHILD_ATTENDANCE = 7;
        int ACTIVITY_LOGS_UI_TYPE_CHILD_PLAN = 8;
        int ACTIVITY_LOGS_UI_TYPE_CHILD_ERROR = 9;
    }

    /**
     * Fixed English text rather than Android string resources, so it stays in English whatever
     * APPLICATION_LANGUAGE holds.
     */
    public interface MobileNumberUpdateMsg {
        String MOBILE_NUMBER_REGISTER = "You will receive username and password via SMS shortly , please check your message box";
        String MOBILE_NUMBER_NOT_REGISTER = "This number is not registered , please contact administrator";
    }

    /**
     * Relative paths with no leading or trailing slash; the first four share the prefix
     * "android/r_gcm_device_detail/", so joining one to a base address needs exactly one "/"
     * between them.
     */
    public interface SyncDomainUrlMethods {
        String SYNC_UP_DETAILS = "android/r_gcm_device_detail/add_device_sync_detail";
        String SYNC_TEST_UP = "android/r_gcm_device_detail/add_student_test_result";
        String SYNC_GOOGLE_REG = "android/r_gcm_device_detail/register_gcm_device_detail";
        String SYNC_EXCEPTION = "android/r_gcm_device_detail/add_exception_detail";
        String SYNC_ALL_STUDENT_DETAILS = "android/r_parent_connect/get_parent_connect_detail";
    }

    /**
     * Single lower-case path segments; TALK_ME_ON_PATH is "talkmeon", a different string from
     * Features.TALK_ME_ON's "TalkMeOn".
     */
    public static final String MY_DASHBOARD_PATH = "dashboard";

    public static final String POINTS_PATH = "points";

    public static final String POLLS_PATH = "polls";

    public static final String TALK_ME_ON_PATH = "talkmeon";

    /**
     * Fields ending in _KEY hold lower-case words and the VALUE fields upper-case ones; "HOMEWORK"
     * here differs from Features.HOMEWORK's "Homework".
     */
    public interface GCM {
        String DETAILS_KEY = "details";
        String NOTIFICATION_TYPE_VALUE_HOMEWORK = "HOMEWORK";
        String NOTIFICATION_TYPE_VALUE_NOTICE = "NOTICE";
        String NOTIFICATION_TYPE_VALUE_EVENT = "EVENT";
        String TITLE_KEY = "title";
        String STUDENT_ID_KEY = "student_id";
        String TYPE_KEY = "type";
    }

    /**
     * Ints 1001 to 1004; MEDIA and NOTICE share 1001 and 1002 with
     * MultipleImageSelect.PERMISSION_GRANTED and PERMISSION_DENIED, so a number alone does not
     * show which set it came from.
     */
    public interface Activities {
        int MEDIA = 1001;
        int NOTICE = 1002;
        int EVENT = 1003;
        int HOMEWORK = 1004;
    }

    /**
     * SMS and Notice both define NOTIFY_YES, NOTIFY_NO, PRIVATE and PUBLIC with the same text, so
     * fields from either match the same stored values.
     */
    public interface SMS {
        String NOTIFY_YES = "Yes";
        String NOTIFY_NO = "No";
        String SMS = "SMS";
        String PRIVATE = "Private";
        String PUBLIC = "Public";
    }

    public interface Notice {
        String NOTIFY_YES = "Yes";
        String NOTIFY_NO = "No";
        String MEDIA_TYPE_TEXT = "Text";
        String MEDIA_TYPE_FILE = "File";
        String PRIVATE = "Private";
        String PUBLIC = "Public";
    }

    /**
     * Approval values are the short codes "APR" and "DAPR", while PUBLIC and PRIVATE repeat the
     * text used in SMS, Notice and Events.
     */
    public interface Media {
        String APPROVE = "APR";
        String DISAPPROVE = "DAPR";
        String UPDATE = "Update";
        String ADD = "Add";
        String PUBLIC = "Public";
        String PRIVATE = "Private";
    }

    public interface TeacherTracking {
        String NOT_STARTED = "Yet To Start";
        String START = "Started";
        String COMPLETE = "Completed";
        String SKIP = "Skipped";
        String PAUSE = "On Hold";
        /**
         * COMPLETED holds "Completed", the same as COMPLETE, so a status matching one always
         * matches the other.
         */
        String COMPLETED = "Completed";
    }

    /**
     * BOARD_NAME starts lower case ("boardName") while the other three keys start upper case.
     */
    public interface BoardClassDiv {
        String BOARD_NAME = "boardName";
        String CLASS_NAME = "ClassName";
        String CLASS_DIVISION_NAME = "ClassDivisionName";
        String DIVISION_NAME = "DivisionName";
    }

    /**
     * BOARD is "boardId" with a lower-case start, while CLASS is "ClassId" and SCHOOL is
     * "SchoolId".
     */
    public interface Lecture {
        String CLASS = "ClassId";
        String SUBJECT = "Subject";
        String SUBJECT_NAME = "SubjectName";
        String DIVISION = "Division";
        String BOARD = "boardId";
        String SCHOOL = "SchoolId";
        String PERIOD_NAME = "PeriodName";
    }

    public interface Events {
        String VIEW = "VIEW";
        String UNVIEW = "UNVIEW";
        String TYPE_PUBLIC = "Public";
        String TYPE_PRIVATE = "Private";
    }

    public interface TestPaperAttemptStatus {
        String TEST_PAPER_ATTEMPT = "Attempt";
        String TEST_PAPER_NOT_ATTEMPT = "NotAttempt";
    }

    // For Appointment
    public interface RTAppointment {

        String REJECT = "REJECT";
        /**
         * APPROVE holds "APPROVED", so the text "APPROVE" does not match it.
         */
        String APPROVE = "APPROVED";
        String COMPLETE = "COMPLETE";
        String MESSAGE = "MESSAGE";
        String CANCEL = "CANCEL";
        String NEW = "NEW";
        String PRINCIPAL = "PRINCIPAL";
        String ADMINISTRATOR = "ADMINISTRATOR";
        String TEACHER = "TEACHER";

        /**
         * The only int in this interface; 10001 differs from every request code in
         * MultipleImageSelect and Activities.
         */
        int REQUEST_APPOINTMENT_DETAIL = 10001;
    }

    public interface GcmPreferences {
        String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";
        String SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER";
    }

    /**
     * The language values are two-letter ISO 639-1 codes, the form java.util.Locale accepts as a
     * language; the key itself contains a space.
     */
    public static final String APPLICATION_LANGUAGE = "APPLICATION LANGUAGE";
    public static final String APPLICATION_LANGUAGE_ENGLISH = "en";
    public static final String APPLICATION_LANGUAGE_MALAY = "ms";
    public static final String APPLICATION_LANGUAGE_HINDI = "hi";
    public static final String APPLICATION_LANGUAGE_MARATHI = "mr";

    public static final String TEACHER_APP_ID = "TC";
    public static final String PREF_APP_PREV_VERSION = "PREF_APP_PREV_VERSION";
    //Screen Activity check
    public static final int APP_ACTIVITY_ALARM_INTERVAL = 1;
    public static final String NETWORK_UNREACHABLE_MSG = "network unreachable";
    public static final int SHARE_ENQUIRY_ALARM_INTERVAL = 1;

    public static final String TEACHER_TIME_TABLE_ID = "TeacherTimetableId";
    /**
     * The key's text is "SHOW_USAGE_NOTIFICATION", not the field name, so stored data is found
     * under that text.
     */
    public static final String SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION = "SHOW_USAGE_NOTIFICATION";
    public static final String SHOW_IN_APP_ACTIVITY_NOTIFICATION = "SHOW_IN_APP_ACTIVITY_NOTIFICATION";

    /**
     * The values are all lower case with underscores, even where the field name is mixed case, as
     * in LOGIN_Parent holding "login_parent".
     */
    public interface loginPreferences {
        String PARENTS = "parents";
        String TEACHER = "teacher";
        String FIREBASE_ID = "firebase_id";
        String LOGIN_TYPE = "login_type";
        String VERSION_CODE = "version_code";
        String LOGIN_Parent = "login_parent";
        String LOGIN_Teacher = "login_teacher";
        String LOGIN_Student = "login_student";
        String NOT_LOGIN = "not_login";

    }


    public interface MultipleImageSelect {
        String INTENT_EXTRA_LIMIT = "limit";
        String INTENT_EXTRA_ALBUM = "album";
        /**
         * INTENT_EXTRA_IMAGES holds "images", the same text as ZIP_FILE_NAME.
         */
        String INTENT_EXTRA_IMAGES = "images";
        int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 23;

        int DEFAULT_LIMIT = 10;
        /**
         * 2000, 2001, 2002 and 2005 are distinct; 2003 and 2004 have no constant.
         */
        int REQUEST_CODE = 2000;
        int FETCH_STARTED = 2001;
        int FETCH_COMPLETED = 2002;
        int ERROR = 2005;

        /**
         * These run from 1000 to 1002 and stay below the 2000 series above, so the two groups in
         * this interface never collide.
         */
        int PERMISSION_REQUEST_CODE = 1000;
        int PERMISSION_GRANTED = 1001;
        int PERMISSION_DENIED = 1002;
    }

    /**
     * The only non-final field in Constants: one process-wide int starting at 0 that any class can
     * overwrite, separate from DEFAULT_LIMIT's fixed 10.
     */
    public static int limit = 0;
}
