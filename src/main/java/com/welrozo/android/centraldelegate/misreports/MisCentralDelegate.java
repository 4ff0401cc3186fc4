/*
 * Moves MIS report data between callers and the local SQLite store, and keeps MIS state in the
 * session. addMisDailyReports saves a composite report through MisDailyReportHandler, then copies
 * organization and board ids and a last sync date into the session, then files each returned error
 * code under a session key. The other public methods each open a fresh connection, build a handler
 * on it and return the handler's result. Every public method turns any exception into a
 * BusinessException that carries only the original message.
 */
package com.welrozo.android.centraldelegate.misreports;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.handler.AppSettingHandler;
import com.welrozo.android.handler.RTGroupDetailHandler;
import com.welrozo.android.handler.misreports.MisDailyReportHandler;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.misreports.CompositeMISReports;
import com.welrozo.android.model.misreports.MISDailyReportOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTConnectionManager;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

import static com.welrozo.android.constants.MisReportsConstants.*;

public class MisCentralDelegate {
    public static String TAG = MisCentralDelegate.class.getSimpleName();
    /**
     * Replaced by a new manager on every public call, and mDatabase below is reassigned to the
     * connection it opens, so neither field carries state from one call to the next.
     */
    RTConnectionManager mConnectionManager = null;
    SQLiteDatabase mDatabase = null;
    Context mContext = null;
    /**
     * Created once in the constructor and shared by addMisLastSyncDate and addErrorCodes, which
     * write the sync ids, the sync date and the error codes through it.
     */
    private RTSessionManager mSessionManager;

    public MisCentralDelegate(Context context) {
        mContext = context;
        mSessionManager = new RTSessionManager(mContext);
    }

    /**
     * This method will add Mis Report obtained from Server in to datbase
     *
     * @return error codes returned while saving the reports, or null if no reports were given
     * @throws BusinessException
     */

    public String[] addMisDailyReports(CompositeMISReports reports) throws BusinessException {
        String errorCodes[] = null;
        try {
            // With null reports no connection is opened, nothing is stored and null is returned.
            if (reports != null) {
                mConnectionManager = new RTConnectionManager(mContext);
                mDatabase = mConnectionManager.openConnection();
                // The save runs first so that its error codes exist for addErrorCodes. If a later
                // step throws, this save is not undone here, yet the caller still gets a
                // BusinessException.
                MisDailyReportHandler handler = new MisDailyReportHandler(mDatabase);
                // SAVE MIS DAILY REPORT IN LOCAL SQLITE (WITH ERROR CODE INFO
                errorCodes = handler.addMisDailyReportDetails(reports);

                // SAVE LAST  SYNC INFO IN SESSION EDITOR //
                addMisLastSyncDate(reports);

                // SAVE ERROR KEY IN SESSION MANAGER ALSO//
                addErrorCodes(errorCodes);
            }
            return errorCodes;
        } catch (Exception e) {
            // Only the message is passed on, so the original exception and its stack trace are not
            // kept.
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * Needs a non-null array: a null one throws on length, which addMisDailyReports reports as a
     * BusinessException. Null and empty entries are skipped, a non-numeric entry throws
     * NumberFormatException, and only codes 102 to 108 are stored; 100, 101 or any other number
     * matches no case. For {"100", "", "105"} only 105 is stored, under the fees collection blank
     * key.
     */
    private void addErrorCodes(String[] errorCodes) {
        for (int count = 0; count < errorCodes.length; count++) {
            if (errorCodes[count] != null && !errorCodes[count].isEmpty()) {
                int errorNo = Integer.parseInt(errorCodes[count]);
                switch (errorNo) {
                    case 102:
                        mSessionManager.addMisErrorcode(MIS_ERROR_CODE_KEY_STUDENT_ATTENDANCE_BLANK, errorNo);
                        break;
                    case 103:
                        mSessionManager.addMisErrorcode(MIS_ERROR_CODE_KEY_STAFF_ATTENDANCE_BLANK, errorNo);
                        break;
                    case 104:
                        mSessionManager.addMisErrorcode(MIS_ERROR_CODE_KEY_STUDENT_STRENGTH_BLANK, errorNo);
                        break;
                    case 105:
                        mSessionManager.addMisErrorcode(MIS_ERROR_CODE_KEY_FEES_COLLECTION_BLANK, errorNo);
                        break;
                    case 106:
                        mSessionManager.addMisErrorcode(MIS_ERROR_CODE_KEY_ACTIVITY_LOG_BLANK, errorNo);
                        break;
                    case 107:
                        mSessionManager.addMisErrorcode(MIS_ERROR_CODE_KEY_SCHOOL_HOLIDAY, errorNo);
                        break;
                    case 108:
                        mSessionManager.addMisErrorcode(MIS_ERROR_CODE_KEY_TEACHER_UNAVAILABLE, errorNo);
                        break;
                }
            }
        }
    }

    // Stores the date of the first successfully synced report category as the last sync date.
    private void addMisLastSyncDate(CompositeMISReports reports) {
        // Organization and board ids are copied before the date chain, so they are saved even when
        // no category yields a date.
        try {
            mSessionManager.putMisOrganizationId(mSessionManager.getOrgnizationId());
            mSessionManager.putMisBoardId(mSessionManager.getBoardId());

            Log.e(TAG, "Device date   : MISReports :: " + " " + mSessionManager.getMisOrganizationId());

            // Categories are tried in a fixed order: student attendance, staff attendance, student
            // strength, fees summary, then activity logs, and only element 0 of each list is
            // checked. For example, an empty student list plus a staff list whose first item has
            // status SUCCESS and a date stores the staff date, and the later lists are never
            // looked at; had the staff status been anything else, student strength would be tried
            // next. If no list qualifies, addMisSyncDate is not called.
            if (reports.getTodaysStudentAttendanceReportList() != null && reports.getTodaysStudentAttendanceReportList().size() > 0 && reports.getTodaysStudentAttendanceReportList().get(0).getOperationStatus().equals("SUCCESS") && reports.getTodaysStudentAttendanceReportList().get(0).getDate() != null) {
                mSessionManager.addMisSyncDate(reports.getTodaysStudentAttendanceReportList().get(0).getDate());
                Log.e(TAG, "Index - 0 Mis Report Last Sync Date " + " " + mSessionManager.getMisLastSyncDate() + " " + " get added successfully.");
            } else if (reports.getTodaysStaffAttendanceReportList() != null && reports.getTodaysStaffAttendanceReportList().size() > 0 && reports.getTodaysStaffAttendanceReportList().get(0).getOperationStatus().equals("SUCCESS") && reports.getTodaysStaffAttendanceReportList().get(0).getDate() != null) {
                mSessionManager.addMisSyncDate(reports.getTodaysStaffAttendanceReportList().get(0).getDate());
                Log.e(TAG, "Index - 1 Mis Report Last Sync Date " + " " + mSessionManager.getMisLastSyncDate() + " " + " get added successfully.");
            } else if (reports.getStudentStrengthReportList() != null && reports.getStudentStrengthReportList().size() > 0 && reports.getStudentStrengthReportList().get(0).getOperationStatus().equals("SUCCESS") && reports.getStudentStrengthReportList().get(0).getDate() != null) {
                mSessionManager.addMisSyncDate(reports.getStudentStrengthReportList().get(0).getDate());
                Log.e(TAG, "Index - 2 Mis Report Last Sync Date " + " " + mSessionManager.getMisLastSyncDate() + " " + " get added successfully.");
            } else if (reports.getFeesSummaryReportList() != null && reports.getFeesSummaryReportList().size() > 0 && reports.getFeesSummaryReportList().get(0).getOperationStatus().equals("SUCCESS") && reports.getFeesSummaryReportList().get(0).getDate() != null) {
                mSessionManager.addMisSyncDate(reports.getFeesSummaryReportList().get(0).getDate());
                Log.e(TAG, "Index - 3 Mis Report Last Sync Date " + " " + mSessionManager.getMisLastSyncDate() + " " + " get added successfully.");
            } else if (reports.getActivityLogReportList() != null && reports.getActivityLogReportList().size() > 0 && reports.getActivityLogReportList().get(0).getOperationStatus().equals("SUCCESS") && reports.getActivityLogReportList().get(0).getDate() != null) {
                mSessionManager.addMisSyncDate(reports.getActivityLogReportList().get(0).getDate());
                Log.e(TAG, "Index - 4 Mis Report Last Sync Date " + " " + mSessionManager.getMisLastSyncDate() + " " + " get added successfully.");
            }
        } catch (Exception e) {
            // A first element with a null operation status throws on equals and lands here. The
            // exception is only printed, so the chain stops, no later category is tried and the
            // caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * This method will retrieve Daily Report List from data base
     *
     * @return Array List of MISDailyReportOB for the given report key
     * @throws BusinessException
     */
    public ArrayList<MISDailyReportOB> getDailyReportsList(String misReportKey) throws BusinessException {
        try {
            mConnectionManager = new RTConnectionManager(mContext);
            mDatabase = mConnectionManager.openConnection();
            MisDailyReportHandler handler = new MisDailyReportHandler(mDatabase);
            // The key goes to the handler unchanged, and the handler does the lookup; this method
            // only supplies the new connection.
            return handler.getDailyReportsList(misReportKey);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * This method will delete data from Mis Report Table
     *
     * @return boolean. delete all table data.
     * @throws BusinessException
     */
    public boolean deleteAllMisDetails() throws BusinessException {
        try {
            mConnectionManager = new RTConnectionManager(mContext);
            mDatabase = mConnectionManager.openConnection();
            MisDailyReportHandler handler = new MisDailyReportHandler(mDatabase);
            // Returns the handler's boolean unchanged.
            return handler.deleteAllMisDetails();

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * This method will read all App Settings from Data Base
     *
     * @return Array List of all stored AppSetting
     * @throws BusinessException
     */
    public ArrayList<AppSetting> getAllAppSettings() throws BusinessException {

        try {
            mConnectionManager = new RTConnectionManager(mContext);
            mDatabase = mConnectionManager.openConnection();
            AppSettingHandler appSettingHandler = new AppSettingHandler(mDatabase);
            return appSettingHandler.getAllAppSettings();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }

    public GroupAppSettingNew getGroupDetailByGroupCode() throws BusinessException {
        try {
            mConnectionManager = new RTConnectionManager(mContext);
            mDatabase = mConnectionManager.openConnection();
            // Unlike the other handlers, this one is also given the context. No group code is
            // passed in, which is why the method takes no argument.
            RTGroupDetailHandler handler = new RTGroupDetailHandler(mDatabase, mContext);
            return handler.getGroupDetailByGroupCode();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }
}
