/*
 * Collects string and int constants in one holder class, as top-level static final fields and as
 * nested interfaces whose fields are implicitly public, static and final. It has no methods and no
 * state beyond these constants, so no call order matters. Every field is a compile-time constant,
 * so Java copies its value into each class that reads it, and a changed value takes effect only
 * after those classes are recompiled. Several groups reuse the same text under different names,
 * for example "SUCCESS", "Male" and "Domain Url", so an equal string alone cannot show which
 * constant produced it.
 */
package com.welrozo.android.init;

/**
 * Has only static members, so nothing needs an instance; nested interfaces are implicitly static
 * and are reached as ApplicationConstant.WeekDays, ApplicationConstant.GCM and so on.
 */
public class ApplicationConstant {

    public static final String APP_ID = "PC";
    public static final String APPLICATION_STATUS = "Old";
    public static final String APPLICATION_LANGUAGE = "APPLICATION LANGUAGE";
    /**
     * Same texts as ManageTest.RECORD_STATUS_ACTIVE and RECORD_STATUS_INACTIVE, so the two pairs
     * match each other wherever only the string value is compared.
     */
    public static final String ACTIVE = "ACTIVE";
    public static final String INACTIVE = "INACTIVE";
    public static final String PUSH_NOTIFICATION_STUDENT_ADMIT_ID = "PUSH_NOTIFICATION_STUDENT_ADMIT_ID";
    public static final String TIMELINE_ORGANIZATION_ID = "TIMELINE_ORGANIZATION_ID";
    public static final String COMMUNICATIONS_FAILED_SYNC_DATE_TIME = "COMMUNICATIONS_FAILED_SYNC_DATE_TIME";
    public static final String LAST_FAILED_SYNC_DATE_TIME = "LAST_FAILED_SYNC_DATE_TIME";
    public static final String FCM_TOKEN_REGISTRATION_STATUS = "FCM_TOKEN_REGISTRATION_STATUS";
    public static final String LAST_SYNC_PROGRESS_STATUS = "LAST_SYNC_PROGRESS_STATUS";
    public static final String TIMELINE_USER_NAME = "TIMELINE_USER_NAME";
    public static final String TIMELINE_PASSWORD = "TIMELINE_PASSWORD";
    public static final String TIMELINE_CLASS_NAME = "TIMELINE_CLASS_NAME";
    public static final String TIMELINE_DIVISION_NAME = "TIMELINE_DIVISION_NAME";
    public static final String SHOW_IN_APP_NOTIFICATION = "SHOW_IN_APP_NOTIFICATION";
    public static final String SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION = "SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION";
    public static final String SHOW_IN_APP_PLEDGE_NOTIFICATION = "SHOW_IN_APP_PLEDGE_NOTIFICATION";
    public static final String SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION = "SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION";
    public static final String NEW_TEST_RESULT = "New";



    public static final String SYNC_FROM_PUSH_NOTIFICATION = "SYNC_FROM_PUSH_NOTIFICATION";
    public static final String ORGANIZATION_NAME = "ORGANIZATION_NAME";
    public static final String ORGANIZATION_IMAGE_URL = "ORGANIZATION_IMAGE_URL";


    //Sync constants
    public static final String SYNC_NO_DEVICE_PERMISSION = "NO_DEVICE_PERMISSION";



    //App constant
    public static final String APP_RESET = "APP_RESET";
    public static final String LOGIN_COUNT = "LOGIN_COUNT";


    //DCIS Code
    public static final String DCIS_CODE = "0001";

    /**
     * These three values are space-separated words, unlike the underscored keys above, so a lookup
     * using them must keep the exact spacing and case.
     */
    public static final String VERSION_CODE = "Version Code";
    public static final String RESELLER = "Reseller";
    public static final String REG_MOBILE_NUMBER = "Reg Mobile Number";

    public static final String PAYMENT_TYPE = "PAYMENT_TYPE";
    public static final String PAYMENT_GATEWAY_TYPE_ATOM = "ATOM";
    public static final String PAYMENT_GATEWAY_TYPE_IPAY88 = "IPAY88";

    //Setting values
    public static final String SETTING_VALUE_DEVICE = "DEVICE";
    public static final String SETTING_VALUE_STUDENT = "STUDENT";

    public static final String NEW_PLUS_CONTENT = "NEW_PLUS_CONTENT";

    //Sync constants
    public static final String EXCEPTION = "EXCEPTION";

    public static final String NOTHING_TO_SYNC = "Nothing to sync.";




    //Application Expiry Date
    public static final String APPLICATION_EXPIRY_DATE = "Application Expiry Date";


    //School Test URL Link
    public static final String SCHOOL_TEST_URL = "SCHOOL_TEST_URL";

    //Day Wise Meal
    public static final String MEAL_ID = "MEAL_ID";

    //Application Language
    public static final String APPLICATION_LANGUAGE_ENGLISH = "en";
    /**
     * Like ENGLISH ("en") above, these are two-letter ISO 639-1 codes: mr is Marathi, hi Hindi and
     * ms Malay, the form java.util.Locale takes as its language argument.
     */
    public static final String APPLICATION_LANGUAGE_MARATHI = "mr";
    public static final String APPLICATION_LANGUAGE_HINDI = "hi";
    public static final String APPLICATION_LANGUAGE_MALAY = "ms";

    //Absent
    public static final String ABSENT = "A";
    /**
     * Single-letter marks; TestResult reuses the same two letters, and LATE ("L") and
     * ABSOLUTE_FLAG_NO ("N") below add two more distinct letters.
     */
    public static final String PRESENT = "P";

    //Shared Preferance names
    public static final String PREF_NAME_POINTS_SMILEYS = "SMILEY_PREF";
    /**
     * Written in camel case, unlike PREF_NAME_POINTS_SMILEYS; each distinct name passed to
     * getSharedPreferences selects a separate preferences file, so renaming either value points at
     * a different, empty store.
     */
    public static final String PREF_NAME_HELP_SCREENS= "HelpScreensSharedPrefs";

    public static final String CLICK_HERE = "Click here";
    public static final String CONTACT_ADMINISTRATOR = "Contact to administrator";
    /**
     * The four alarm intervals carry no unit here; in whatever unit the scheduling code applies,
     * pledge is 1, welcome message 2, share app 7 and share enquiry 15.
     */
    public static final int PLEDGE_ALARM_INTERVAL = 1;
    public static final int SHARE_APP_ALARM_INTERVAL = 7;
    public static final int SHARE_ENQUIRY_ALARM_INTERVAL = 15;
    public static final int WELCOME_MESSAGE_ALARM_INTERVAL = 2;
    /**
     * If passed to NotificationManager.notify, reusing this one id makes each progress update
     * replace the notification already shown rather than add another.
     */
    public static final int SYNC_PROGRESS_NOTIFICATION_ID = 1111;
    public static final String ENTER_SECURITY_CODE = "Enter security code";
    public static final String INVALID_SECURITY_CODE = "Please verify Security Code";
    public static final String NETWORK_UNREACHABLE_MSG = "network unreachable";
    public static final String STUDENT_ALREADY_PRESENT = "Student Already Present";
    public static final String DOWNLOAD_FILE = "Download File";
    public static final String TEXT_URL_INVALID = "Cannot launch URL";
    public static final String ATTENDANCE_TYPE_LECTURE_WISE = "Lecture Wise";


    //Profile edit request code
    public static final int REQUEST_PARENT_PROFILE_EDIT = 1001;
    /**
     * Profile edit request codes start at 1001 with REQUEST_PARENT_PROFILE_EDIT and rise by one; a
     * new edit type taking 1004 stays distinct from these and from
     * Appointment.REQUEST_APPOINTMENT_DETAIL (10001).
     */
    public static final int REQUEST_STUDENT_PROFILE_EDIT = 1002;
    public static final int REQUEST_GLU_USER_PROFILE_EDIT = 1003;


    //Notification type
    public static final String TYPE_SHARE_ENQUIRY = "share enquiry";


    public static final String FRESH_SYNC = "Fresh";
    public static final String SYNC_MODIFIED = "Modify";
    /**
     * Relative directory paths with no leading separator; the first and third share the same
     * dot-prefixed parent directory, while the communication path uses a different parent.
     */
    public static final String APP_IMAGE_DIRECTORY_PATH = ".ParentConnect/Files";
    public static final String APP_COMMUNICATION_DIRECTORY_PATH = "RubixTotal/Communications";
    public static final String APP_GLU_DIRECTORY_PATH = ".ParentConnect/Plus";
    /**
     * Joined with ZIP_EXTENTION this gives the file name plus.zip; the extension constant already
     * carries its leading dot, so no separator goes between them.
     */
    public static final String ZIP_FILE_NAME = "plus";
    public static final String ZIP_EXTENTION = ".zip";

    //GLU content urls
    public static final String GLU_CONTENT_INTEGRATION_ONE_URL = "http://www.curiositi.in";
    /**
     * Like the one above, a complete address with scheme and host, unlike the relative service
     * paths in SyncDomainUrlMethods.
     */
    public static final String GLU_CONTENT_STEM_DOTS_URL = "http://www.logicsq.com/stemdots.html";

    //Payment
    public static final int PAYMENT_ERROR_GENERIC = 500;
    /**
     * With PAYMENT_ERROR_GENERIC above, the payment error codes are 500, 501, 506 and 508, not
     * contiguous, so a range check instead of exact values would also catch unlisted numbers such
     * as 502.
     */
    public static final int PAYMENT_ERROR_VALUE_MISS_MATCH = 501;
    public static final int PAYMENT_ERROR_PENDING_PREVIOUS_TRANSACTION = 506;
    public static final int PAYMENT_ERROR_PENDING_TRANSACTION_MORE_THAN_40_MIN = 508;

    //IPay payament gateway succes key from string
    public static final String I_PAY_SUCCESS = "success_00";
    /**
     * Only the success value above carries a suffix ("success_00"); the failure, re-query and
     * cancel values are bare lower-case words, so an exact-string match on success needs the full
     * suffix.
     */
    public static final String I_PAY_FAILED = "failed";
    public static final String I_PAY_RE_QUERY = "requery";
    public static final String I_PAY_CANCELED = "canceled";

    //Sync progress messages
    public static final String SYNC_NOTHING_IN_PROFILE = "Nothing in Profile";
    /**
     * Progress texts mix sentence case and title case, e.g. "Sync communication Completed" against
     * "Sync Process Completed", so any exact-text comparison against them must copy the casing as
     * written.
     */
    public static final String SYNC_APPLICATION_UPDATE = "Application Update";
    public static final String SYNC_COMMUNICATION_DETAILS = "Fetching communication details";
    public static final String SYNC_PROCESS_COMPLETED = "Sync Process Completed";
    public static final String SYNC_FETCHING_FEES_DETAILS = "Fetching fees details";
    public static final String SYNC_COMMUNICATION_COMPLETED = "Sync communication Completed";
    public static final String SYNC_COMMUNICATION_FAILED = "Sync communication failed";
    public static final String SYNC_PROFILE_SYNC_SUCCESSFUL = "Profile Sync successful";
    public static final String SYNC_PROFILE_MEDIA_SYNC_SUCCESSFUL = "Profile Media Sync successful";
    public static final String SYNC_PROFILE_SYNC_FAILED = "Profile Sync fail";
    public static final String SYNC_PROFILE_MEDIA_FAILED = "Profile Media Sync fail";
    public static final String SYNC_GET_GROUP_DETAILS_COMPLETED = "Sync get group details Completed";
    public static final String SYNC_GET_GROUP_DETAILS_FAILED = "Sync get group details failed";
    public static final String SYNC_PROCESS_FAILED = "Sync failed";
    public static final String SYNC_FAILED_NETWORK = "Sync failed network";

    //WeekDays
    public interface WeekDays{
        /**
         * Full English day names, listed from Sunday through Saturday; the values are the
         * spelled-out names regardless of the constant names.
         */
        String SUNDAY = "Sunday";
        String MONDAY = "Monday";
        String TUESDAY = "Tuesday";
        String WEDNESDAY = "Wednesday";
        String THUSDAY = "Thursday";
        String FRIDAY = "Friday";
        String SATURDAY = "Saturday";

    }


    //JAVA DOMAIN URL
    public static final String WEB_SERVICE_JAVA_DOMAIN_URL_NAME = "/prilerio_eSchool/android/r_parent_connect/get_parent_connect";




    //Http response status keys
    public static final String SYNC_SUCCESS_STATUS = "SUCCESS";
    /**
     * Generic status texts are "SUCCESS" and "ERROR"; each area adds a prefix, e.g. fees use
     * "FEES_SUCCESS" and "FEES_ERROR", while communication uses "COMMUNICATION_FAILURE" rather
     * than an _ERROR suffix.
     */
    public static final String SYNC_FAILURE_STATUS = "ERROR";
    public static final String SYNC_COMMUNICATION_SUCCESS_STATUS = "COMMUNICATION_SUCCESS";
    public static final String SYNC_COMMUNICATION_FAILURE_STATUS = "COMMUNICATION_FAILURE";
    public static final String SYNC_FEES_SUCCESS_STATUS = "FEES_SUCCESS";
    public static final String SYNC_FEES_FAILURE_STATUS = "FEES_ERROR";
    public static final String SYNC_RECOMMEND_SUCCESS_STATUS = "RECOMMEND_SUCCESS";
    public static final String SYNC_RECOMMEND_FAILURE_STATUS = "RECOMMEND_ERROR";

    public static final String SYNC_TIMEOUT_STATUS = "TIMEOUT";


    //Sync Http response error codes
    public interface AppErrorCode {
        /**
         * Error codes are digit strings, not ints, so under String.equals "100" matches only the
         * text "100"; an int 100 or a padded "0100" would not match.
         */
        String APP_USERNAME_PASSWORD_INCORRECT = "100";
        String ERROR_CODE_FOR_PARENT_INACTIVATION = "101";
        String ERROR_CODE_FOR_APPLICATION_UPDATE = "102";
        String ERROR_CODE_INVALID_USER_ROLE = "103";
        String ERROR_CODE_FOR_ACADEMIC_YEAR = "104";
    }

    //Test Paper Attempt status
    public interface TestPaperAttemptStatus{

        String TEST_PAPER_ATTEMPT = "Attempt";
        String TEST_PAPER_NOT_ATTEMPT = "NotAttempt";


    }


    //Sync Context specific Status value
    public static final String CONTEXT_SPECIFIC_SYNC_STATUS = "context_specific_sync_status";
    /**
     * Context-specific statuses occupy 2111 to 2114, but NEXT (2113) is declared after COMPLETED
     * (2114), so numerically the order is running, failed, next, completed; code must compare
     * exact values, not rely on declaration order.
     */
    public static final int CONTEXT_SPECIFIC_STATUS_RUNNING = 2111;
    public static final int CONTEXT_SPECIFIC_STATUS_FAILED =2112;
    public static final int CONTEXT_SPECIFIC_STATUS_COMPLETED = 2114;
    public static final int CONTEXT_SPECIFIC_STATUS_NEXT = 2113;

    /**
     * General sync statuses are the consecutive, distinct values 1111 to 1117; STARTED has the
     * highest value, 1117, so less-than or greater-than comparisons do not follow the sequence the
     * names suggest.
     */
    public static final int SYNC_STATUS_RUNNING_OR_IN_PROGRESS = 1111;
    public static final int SYNC_STATUS_FAILED = 1112;
    public static final int SYNC_STATUS_FAILED_NETWORK_ISSUE = 1113;
    public static final int SYNC_STATUS_FINISH_SUCCESSFUL = 1114;
    public static final int SYNC_STATUS_APPLICATION_UPDATE = 1115;
    public static final int SYNC_STATUS_NO_DEVICE_PERMISSION = 1116;
    public static final int SYNC_STATUS_STARTED = 1117;

    public static final String LAST_SYNC = "Last Sync";

    //Sync content service name
    public interface SyncDomainUrlMethods {
        /**
         * These service paths have no leading slash, unlike WEB_SERVICE_JAVA_DOMAIN_URL_NAME,
         * which starts with one, so a base joined by plain concatenation must end with a slash for
         * these.
         */
        String SYNC_GOOGLE_REG = "android/r_gcm_device_detail/register_gcm_device_detail";

        String SYNC_ALL_STUDENT_DETAILS = "android/r_parent_connect/get_parent_connect_detail";

        String SYNC_EXCEPTION = "android/r_gcm_device_detail/add_exception_detail";


    }

    //Application domain keys
    public interface ApplicationDomain {
        /**
         * Values here are upper-case words separated by spaces; they are names, not addresses,
         * even where the constant name ends in URL.
         */
        String SYNC_JAVA_DOMAIN_URL = "SYNC JAVA PARENT DETAILS";
        String SYNC_DEVICE_DETAILS = "SYNC DEVICE DETAILS";
        String SYNC_EXCEPTION_DETAILS = "SYNC EXCEPTION DETAILS";
        String SYNC_CHAIRMAN_MSG_URL = "SYNC CHAIRMAN DETAILS";
        String SYNC_TEST_DETAILS_UP_DOMAIN_URL = "SYNC TEST DETAILS UP DOMAIN URL";
        String SYNC_UP_GOOGLE_TOKEN_DETAILS_DOMAIN_URL = "SYNC UP GOOGLE TOKEN DETAILS DOMAIN URL";
    }

    //Media Constants
    public interface Media {
        String MEDIA = "Media";
        /**
         * Relative and ending with a slash, so text appended directly lands in a new path segment
         * after "getAlbum".
         */
        String SHOW_MEDIA_LINK = "android/media/getAlbum/";
    }

    //Tranix Menu
    public interface Tranix {
        String DROPOFF = "DROP";
        String PICKUP = "PICKUP";
        String YES = "Yes";
    }

    //Payment
    public interface Payment {

    }

    //Communications File Version Number and sync it or not
    public interface Communication {
        /**
         * Only EVENT is 1; CALENDAR, HOMEWORK, NOTICE and NOTIFICATION are all 0. The SYNC/UNSYNC
         * and YES/NO strings are upper case, unlike OrganizationSettingValue's "Yes" and "No" or
         * Tranix.YES.
         */
        int CALENDAR = 0;
        int EVENT = 1;
        int HOMEWORK = 0;
        int NOTICE = 0;
        int NOTIFICATION = 0;
        String SYNC = "SYNC";
        String UNSYNC = "UNSYNC";
        String YES = "YES";
        String NO = "NO";
    }

    //Login Key
    public static final String USERNAME = "user name";
    /**
     * These key texts are lower- or mixed-case phrases, often with spaces; DOMAIN_URL holds the
     * same text as LoginDetails.DOMAIN_URL, so both names give one value.
     */
    public static final String PASSWORD = "password";
    public static final String DOMAIN_URL = "Domain Url";
    public static final String DOMAIN_URL_SERVER_PATH_CHECKING_TEXT_FILE = "ping";
    public static final String PING_FILE_CONTENT = "RubixTotal";
    public static final String STUDENT_NAME = "Student Name";
    public static final String STUDENT_ID = "Student Id";
    public static final String PARENT_ID = "Parent Id";
    public static final String MEMBER_ID = "Member Id";
    public static final String STUDENT_IMAGE_URL = "Student Image Url";
    public static final String DAIRY = "Diary";
    public static final String ABOUT_SCHOOL = "About_School";
    public static final String TIMELINE_VIEW_CLICK_HERE = "click here for more info...";
    public static final String CHAIRMAN_DETAILS = "Chairman";
    public static final String PRINCIPAL_DETAILS = "Principal";
    public static final String IMPORTANT_INFO = "Important_Info";
    /**
     * The four path names from here down are single lower-case words with no slashes, unlike the
     * sync service paths.
     */
    public static final String POINTS_PATH = "points";
    public static final String TALK_ME_ON_PATH = "talkmeon";
    public static final String POLLS_PATH = "polls";
    public static final String MY_DASHBOARD_PATH = "dashboard";


    //Student status
    public static final String LATE = "L";
    public static final String ABSOLUTE_FLAG_NO = "N";

    //Gender of Student
    public static final String GENDER_MALE = "Male";
    /**
     * With GENDER_MALE above, this pair holds exactly the same texts as MALE and FEMALE below, so
     * either pair matches the same stored value.
     */
    public static final String GENDER_FEMALE = "Female";

    //Gender of Student
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";

    //Login status text
    public static final String STATUS_FAIL = "FAIL";
    /**
     * STATUS_SUCCESS equals SYNC_SUCCESS_STATUS and LogInProcess.LOGIN_PROCESS_SUCCESS_STATUS, and
     * STATUS_FAIL equals LOGIN_PROCESS_FAILURE_STATUS, while the sync failure text is "ERROR"
     * instead of "FAIL".
     */
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String USERNAME_PASSWORD_INCORRECT = "Username or password is incorrect.";

    //Mobile number update messages
    public interface MobileNumberUpdateMsg {
        String MOBILE_NUMBER_REGISTER = "You will receive username and password via SMS shortly , please check your message box";
        String MOBILE_NUMBER_NOT_REGISTER = "This number is not registered , please contact administrator";
    }


    public static final String TIMELINE_STATUS_UNREAD = "UNREAD";
    public static final String TIMELINE_STATUS_READ = "READ";

    public interface TestResult{

        /**
         * Same letters as the top-level ABSENT and PRESENT, so either set matches the same text.
         */
        String ABSENT = "A";
        String PRESENT = "P";

    }

    public interface Year{
        /**
         * Full English month names in calendar order, January through December; unlike most fields
         * here, the field names are capitalised words, not upper case.
         */
        String January = "January";
        String February = "February";
        String March= "March";
        String April = "April";
        String May = "May";
        String June = "June";
        String July = "July";
        String August = "August";
        String September = "September";
        String October = "October";
        String November = "November";
        String December = "December";
    }

    public interface Events{
        String VIEW = "VIEW";
        String UNVIEW = "UNVIEW";
        String TYPE_PUBLIC = "Public";
        String TYPE_PRIVATE = "Private";
    }

    public interface fileName{

        public String DEFAULT_SCHOOL_CALENDER = "default_school_calender";

    }

    public interface App {
        /**
         * Two base address values; the explicit public modifier has no effect, since interface
         * fields are always public, static and final.
         */
        public String RUBIXTOT = "http://portal-one.example";
        public String DCIS = "http://portal-two.example";
    }

    //NOTIFICATION VALUE
    public interface NotificationConstants{
         /**
          * Keys mix lower case ("tags"), an abbreviation ("SID") and underscored upper case; Map
          * and Android Bundle lookups are case sensitive, so each must be kept exactly as written.
          */
         public String KEY_TAG_PN = "tags";
         public String KEY_STUDENT_ID = "SID";
         public String KEY_CM_TYPE = "GCM";
         public String KEY_SCHOOL_ID = "SCHOOL_ID";
         public String KEY_PROMO_URL = "PROMO_URL";

    }

    // FOR GCM
    public interface GCM{

        /**
         * Payload field names are lower case while the type values are upper case; the type values
         * equal the matching CommunicationType entries, e.g. "NOTICE".
         */
        public String STUDENT_ID_KEY = "student_id";
        public String DETAILS_KEY = "details";
        public String TITLE_KEY = "title";
        public String TYPE_KEY = "type";
        public String NOTIFICATION_TYPE_VALUE_NOTICE = "NOTICE";
        public String NOTIFICATION_TYPE_VALUE_EVENT = "EVENT";
        public String NOTIFICATION_TYPE_VALUE_HOMEWORK = "HOMEWORK";
    }

    //Polling Option Type
    public interface Polling {

        String POLLING_OPTION_TYPE_MULTIPLE = "Multiple";
        String POLLING_OPTION_TYPE_SINGLE = "Single";

    }

    //Third party keys
    public interface ThirdParty {
        /**
         * PSCHOOL and CUEMATH hold the same texts as their ActivateDeactivateMenues counterparts,
         * while FLIP_LEARN here ("FLIP_LEARN_URL") differs from "Flip Learn" there.
         */
        String MAGIC_CRATE = "MAGICCRATE_DEFAULT_URL";
        String FLIP_LEARN = "FLIP_LEARN_URL";
        String PSCHOOL = "PSCHOOL";
        String CUEMATH = "CUEMATH";
    }

    //Submit Mobile Num Activity Fields
    public interface SyncUserNamePassword {
        String ERROR = "Entered number does not match registered numbers with your Institution. Please try again";
        String CREDENTIAL_MISSING = "Sms Credential not found";
    }
    public interface ManageMenu {
        /**
         * Same texts as CommunicationType.EVENT and CommunicationType.NOTICE.
         */
        String EVENT_NAME = "EVENT";
        String NOTICE_NAME = "NOTICE";
    }
    public interface OrganizationSettingValue {
        /**
         * Capitalised "Yes" and "No", unlike Communication's upper-case "YES" and "NO", so a
         * case-sensitive check against one pair does not match the other.
         */
        String ORG_VALUE_YES = "Yes";
        String ORG_VALUE_NO = "No";
    }
    public interface LoginDetails {
        String DOMAIN_URL = "Domain Url";
        String MOBILE_NMBER_NOT_REGISTER = "Not Register";
        String INVALID_USER_NAME_PASSWORD = "Invalid User Name And Password";
        String MOBILE_NUMBER_NOT_REGISTER_MESSAGE = "The Entered mobile number is not registered with your institution. Please enter registered mobile number or user ID/ Password shared by your institution";
        String NO_INTERNET_CONNECTION = "Please check your internet connection";
        String MULTIPLE_GROUP_CODE = "Multiple Group Code";
        String SECURITY_CODE = "Security Code";
    }

    //Manage Attendance
    public interface ManageAttendance {
        String ATTNDANCE_START_DATE = "ATTENDANCE_START_DATE";
        String ATTNDANCE_END_DATE = "ATTENDANCE_END_DATE";
    }

    public interface SocialLoginConstant {

        //Gmail login Statuses
        String GMAIL_LOGIN_SUCCESS = "101";
        /**
         * Response codes are digit strings that skip 103, 104, 110 and 111; "101" and "102" also
         * appear in AppErrorCode, so a bare code does not show which set it came from.
         */
        String GMAIL_LOGIN_FAIL = "102";
        String GMAIL_MULTIPLE = "105";
        String MOBILE_LOGIN_SUCCESS = "106";
        String REG_ERROR_CODE = "107";
        String MOBILE_MULTIPLE = "108";
        String NO_RECORD_CODE = "109";
        String SEQ_CODE_ERROR = "112";

        //Gmail constants
        String EMAIL_ID = "email";
        String MOBILE = "mobile";

    }

    //Status Codes for Manage Test
    public interface ManageTest {
        String RECORD_STATUS_ACTIVE = "ACTIVE";
        String RECORD_STATUS_INACTIVE = "INACTIVE";
    }

    //Timeline UI types
    public interface Timeline {


        //Timeline
        int TIMELINE_UI_TYPE_CHILD_EVENT = 1;
        /**
         * With EVENT as 1 above, the UI types are the consecutive ints 1 to 10 with no gaps or
         * repeats; CONSENT is 10, so a new type taking 11 keeps them unique.
         */
        int TIMELINE_UI_TYPE_CHILD_NOTICE = 2;
        int TIMELINE_UI_TYPE_CHILD_HOMEWORK = 3;
        int TIMELINE_UI_TYPE_CHILD_NOTIFICATION = 4;
        int TIMELINE_UI_TYPE_CHILD_CALENDAR = 5;
        int TIMELINE_UI_TYPE_CHILD_MEDIA = 6;
        int TIMELINE_UI_TYPE_CHILD_ATTENDANCE = 7;
        int TIMELINE_UI_TYPE_CHILD_REVIEWS = 8;
        int TIMELINE_UI_TYPE_CHILD_ERROR = 9;
        int TIMELINE_UI_TYPE_CHILD_CONSENT = 10;
    }

    //Communication type
    public interface CommunicationType {
        /**
         * Each value equals a PushNotificationType value, "EVENT", "NOTICE", "HOMEWORK" and
         * "CONSENT", though the constant names there are EVENTS and NOTICES.
         */
        String EVENT = "EVENT";
        String NOTICE = "NOTICE";
        String HOMEWORK = "HOMEWORK";
        String CONSENT = "CONSENT";

    }


    //Login process status
    public interface LogInProcess{
        /**
         * Same texts as STATUS_SUCCESS and STATUS_FAIL; the exception value is a third state
         * distinct from both.
         */
        String LOGIN_PROCESS_SUCCESS_STATUS = "SUCCESS";
        String LOGIN_PROCESS_FAILURE_STATUS = "FAIL";
        String LOGIN_PROCESS_EXCEPTION_OCCURRED = "EXCEPTION_OCCURRED";

    }
    //GLU content Menus
    public interface GluMenus{
        /**
         * Most values carry a SHOW_ prefix, but STEM_DOTS and MAGIC_CREATE do not, and none equals
         * its ActivateDeactivateMenues counterpart, e.g. "SHOW_HEALTH" here against "Health"
         * there.
         */
        String SPELL_BEE = "SHOW_SPELL_BEE";
        String HEALTH = "SHOW_HEALTH";
        String FACTS = "SHOW_FACTS";
        String STEM_DOTS = "STEM_DOTS";
        String MAGIC_CREATE = "MAGIC_CREATE";
        String OFFERS = "SHOW_OFFERS";
        String BUZZ = "SHOW_BUZZ";
        String FACES = "SHOW_FACES";

    }


    //Meal Details
    public interface MealDetails{
        String BREAKFAST = "Breakfast";
        String SNACKS = "Snacks";
        String LUNCH = "Lunch";
    }
    public interface PushNotificationType{
        /**
         * Several values equal their ActivateDeactivateMenues counterparts (APPOINTMENT,
         * CALL_SUPPORT, Points, TalkMeOn, TRANIX, Polls, Timeline, MyDashboard, OnlinePayment,
         * SHARE_APP), while others differ, such as "EVENT" here against "SHOW_EVENTS" there, or
         * "CONSENT" against "Consent".
         */
        String CALL_SUPPORT = "CALL_SUPPORT";
        String APPOINTMENT = "APPOINTMENT";
        String CONSENT = "CONSENT";
        String PAYMENT = "PAYMENT";
        String EVENTS = "EVENT";
        String MEAL = "MEAL";
        String ATTENDANCE = "ATTENDANCE";
        String NOTICES = "NOTICE";
        String HOMEWORK = "HOMEWORK";
        String POINTS = "Points";
        String PROGRESS = "PROGRESS";
        String TEST = "TEST";
        String TALK_ME_ON = "TalkMeOn";
        String TRANIX = "TRANIX";
        String MAGICCREATE = "MagicCreate";
        String POLLS = "Polls";
        String ACTIVITIES = "ACTIVITY";
        String MEDIA = "MEDIA";
        String TIME_TABLE = "TIMETABLE";
        String TIMELINE = "Timeline";
        String SCHOOL_CALENDAR = "CALENDAR";
        String MY_DASHBOARD = "MyDashboard";
        String ONLINE_PAYMENT_FEATURE = "OnlinePayment";
        String SHARE_APP = "SHARE_APP";
        /**
         * The only value here with a _PROMO suffix that its constant name lacks.
         */
        String NOTIFICATION = "NOTIFICATION_PROMO";



    }

    public interface ActivateDeactivateMenues{
        //Menu
        String APPOINTMENT = "APPOINTMENT";
        /**
         * Most names from here down carry the SHOW_ prefix, but others are camel case
         * ("FunFacts"), spaced ("Flip Learn") or bare upper case ("CCTV_URL"), so each must be
         * copied exactly as written.
         */
        String CALL_SUPPORT = "CALL_SUPPORT";
        String CONSENT = "Consent";
        String PAYMENT = "SHOW_PAYMENT";
        String EVENTS = "SHOW_EVENTS";
        String MEAL = "SHOW_MEAL";
        String ATTENDANCE = "SHOW_ATTENDANCE";
        String NOTICES = "SHOW_NOTICES";
        String HOMEWORK = "SHOW_HOMEWORK";
        String POINTS = "Points";
        String PROGRESS = "SHOW_PROGRESS";
        String TEST = "SHOW_TEST";
        String TALK_ME_ON = "TalkMeOn";
        String TRANIX = "TRANIX";
        String MAGICCRATE = "MagicCrate";
        String POLLS = "Polls";
        String ACTIVITIES = "SHOW_ACTIVITIES";
        String MEDIA = "SHOW_MEDIA";
        String TIME_TABLE = "SHOW_TIMETABLE";
        String TIMELINE = "Timeline";
        String SCHOOL_CALENDAR = "SHOW_SCHOOLCALENDAR";
        String OFFERS = "Offers";
        String FACES = "Faces";
        String FUNFACTS = "FunFacts";
        String HEALTH = "Health";
        String BUZZ = "Buzz";
        String CUROSITY = "Curosity";
        String STEMDOTS = "StemDots";
        String FLIP_LEARN = "Flip Learn";
        String PSCHOOL = "PSCHOOL";
        String CUEMATH = "CUEMATH";
        String VIDEOS = "VIDEOS";
        String SPELLBELL = "SpellBell";
        String CLASSMATES = "CLASSMATES";
        String CCTV_URL = "CCTV_URL";
        String EVAL = "EVAL";
        String MY_DASHBOARD = "MyDashboard";
        String ONLINE_PAYMENT_FEATURE = "OnlinePayment";
        String SHARE_APP = "SHARE_APP";
        String SMILEYS = "Smileys";
        String SHAREENQUIRY = "ShareEnquiry";



    }
    public interface Appointment{

        /**
         * Values are upper case; APPROVE holds the past-tense "APPROVED", while REJECT, CANCEL and
         * COMPLETE hold the bare words.
         */
        String APPROVE = "APPROVED";
        String REJECT = "REJECT";
        String NEW = "NEW";
        String CANCEL = "CANCEL";
        String COMPLETE = "COMPLETE";
        String MESSAGE = "MESSAGE";
        String TEACHER = "TEACHER";
        String ADMINISTRATOR = "ADMINISTRATOR";
        String PRINCIPAL = "PRINCIPAL";
        /**
         * Int request code 10001, distinct from each REQUEST_*_PROFILE_EDIT value (1001 to 1003);
         * if used with startActivityForResult it still fits under 65536, the limit
         * FragmentActivity places on request codes.
         */
        int REQUEST_APPOINTMENT_DETAIL = 10001;

    }

}
