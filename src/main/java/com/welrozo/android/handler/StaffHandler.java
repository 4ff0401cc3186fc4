/*
 * Copies staff records and teacher sync reports into two DAOs taken from InMemDatabase and reads
 * them back. Active and inactive staff are told apart by passing the literal status strings ACTIVE
 * and INACTIVE to the DAO. Incoming TeacherInfoModel and TeacherAppSyncReport objects are copied
 * field by field into the StaffInfoModel and TeacherSyncReport entities the DAOs accept, while
 * StaffInfoModel lists go in as they are. storeTeacher is the replace-all path: it clears the
 * staff rows and then inserts the new list, in that order. Exceptions from the DAOs are not caught
 * here and reach the caller.
 */
package com.welrozo.android.handler;

import android.content.Context;
import android.util.Log;

import com.welrozo.android.dao.StaffInfoModelDao;
import com.welrozo.android.dao.TeacherAppSyncReportDao;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.entity.TeacherSyncReport;
import com.welrozo.android.model.TeacherAppSyncReport;
import com.welrozo.android.model.forms.TeacherInfoModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class StaffHandler {

    List<StaffInfoModel> staffInfoModelList = new ArrayList<>();
    private static final String TAG = "StaffHandler";
    private StaffInfoModelDao staffInfoModelDao;
    private TeacherAppSyncReportDao teacherAppSyncReportDao;

    /**
     * Both DAOs come from the same database object, so staff rows and sync reports live in one
     * database.
     */
    public StaffHandler(Context mContext) {
        InMemDatabase messageDB = InMemDatabase.getInMemoryDatabse(mContext);
        staffInfoModelDao = messageDB.staffInfoModelDaoModel();
        teacherAppSyncReportDao = messageDB.teacherAppSyncReportDaoModel();
    }

    /**
     * A null list is ignored; elements are handed to the DAO unchanged, one insert call per
     * element, with no null check on each element.
     */
    public void insertTeacherInfo(List<StaffInfoModel> teacherInfoModelList) {
        if (teacherInfoModelList != null) {
            Log.d(TAG, "teacherInfoModelList.size()" + teacherInfoModelList.size());
            for (int i = 0; i < teacherInfoModelList.size(); i++) {
                staffInfoModelDao.insertStaffInfoModel(teacherInfoModelList.get(i));
            }
        }
    }


    /**
     * Unlike insertTeacherInfo, null elements are skipped here. Each remaining model becomes a new
     * StaffInfoModel with every listed field copied, so a field added to TeacherInfoModel is not
     * stored unless a matching setter call is added.
     */
    public void insertTeacher(List<TeacherInfoModel> teacherInfoModelList) {
        if (teacherInfoModelList != null) {
            Log.d(TAG, "teacherInfoModelList.size()" + teacherInfoModelList.size());
            for (int i = 0; i < teacherInfoModelList.size(); i++) {
                TeacherInfoModel model = teacherInfoModelList.get(i);
                if (model != null) {
                    StaffInfoModel staff = new StaffInfoModel();
                    staff.setTeacherId(model.getTeacherId());
                    staff.setSyncStatus(model.getSyncStatus());
                    staff.setGender(model.getGender());
                    staff.setFirstName(model.getFirstName());
                    staff.setLastName(model.getLastName());
                    staff.setMiddleName(model.getMiddleName());
                    staff.setDob(model.getDob());
                    staff.setAadhar(model.getAadhar());
                    staff.setAcademicYearId(model.getAcademicYearId());
                    staff.setGroupId(model.getGroupId());
                    staff.setAddress(model.getAddress());
                    staff.setMobile(model.getMobile());
                    staff.setReligion(model.getReligion());
                    staff.setCaste(model.getCaste());
                    staff.setBloodGroup(model.getBloodGroup());
                    staff.setQualification(model.getQualification());
                    staff.setHasWhatsApp(model.getHasWhatsApp());
                    staff.setCreatedBy(model.getCreatedBy());
                    staff.setUpdatedBy(model.getUpdatedBy());
                    staff.setUpdatedTime(model.getUpdatedTime());
                    staff.setCreatedTime(model.getCreatedTime());
                    staff.setDeviceId(model.getDeviceId());
                    staff.setUniqueId(model.getUniqueId());
                    staff.setServerTeacherId(model.getServerTeacherId());
                    staff.setStatus(model.getStatus());
                    staff.setRoleName(model.getRoleName());
                    staff.setLastSyncDate(model.getLastSyncDate());
                    staffInfoModelDao.insertStaffInfoModel(staff);
                }
            }
        }
    }

    public void deleteTeacherInfo() {
        staffInfoModelDao.deleteStaffInfoModel();
    }

    /**
     * A null list is ignored, but a null element throws NullPointerException on its first getter
     * call, and the reports before it have already been inserted.
     */
    public void insertTeacherSyncReport(List<TeacherAppSyncReport> teacherAppSyncReportList) {
        if (teacherAppSyncReportList != null) {
            for (int i = 0; i < teacherAppSyncReportList.size(); i++) {
                TeacherSyncReport teacherSyncReport = new TeacherSyncReport();
                teacherSyncReport.setTeacherId(teacherAppSyncReportList.get(i).getTeacherId());
                teacherSyncReport.setGroupId(teacherAppSyncReportList.get(i).getGroupId());
                teacherSyncReport.setSchoolId(teacherAppSyncReportList.get(i).getSchoolId());
                teacherSyncReport.setFirstName(teacherAppSyncReportList.get(i).getFirstName());
                teacherSyncReport.setLastName(teacherAppSyncReportList.get(i).getLastName());
                teacherSyncReport.setAndroidAppId(teacherAppSyncReportList.get(i).getAndroidAppId());
                teacherSyncReport.setDeviceUniqueNumber(teacherAppSyncReportList.get(i).getDeviceUniqueNumber());
                teacherSyncReport.setDeviceActivationDate(teacherAppSyncReportList.get(i).getDeviceActivationDate());
                teacherSyncReport.setLastSyncDate(teacherAppSyncReportList.get(i).getLastSyncDate());
                teacherSyncReport.setPreviousSyncDate(teacherAppSyncReportList.get(i).getPreviousSyncDate());
                teacherSyncReport.setAppVersionName(teacherAppSyncReportList.get(i).getAppVersionName());
                teacherSyncReport.setAppVersionCode(teacherAppSyncReportList.get(i).getAppVersionCode());
                teacherAppSyncReportDao.insertTeacherAppSyncReport(teacherSyncReport);
            }
        }
    }

    public void deleteTeacherSyncReport() {
        teacherAppSyncReportDao.deleteTeacherAppSyncReport();
    }


    /**
     * The status string is passed straight to the DAO, so it must match the case and spelling the
     * DAO filters on; getInactiveTeacherInfo and the two count methods use the same two literals.
     */
    public List<StaffInfoModel> getActiveTeacherInfo() {
        return staffInfoModelDao.getTeacherSyncReportDetail("ACTIVE");
    }

    public List<StaffInfoModel> getInactiveTeacherInfo() {
        return staffInfoModelDao.getTeacherSyncReportDetail("INACTIVE");
    }

    /**
     * The Observable comes from the DAO as is; what it emits and when is decided by the DAO, not
     * here.
     */
    public Observable<List<TeacherSyncReport>> getTeacherSyncReport() {
        return teacherAppSyncReportDao.getTeacherAppSyncReport();
    }

    /**
     * Deleting first means the staff table ends up holding only this list; a null or empty list
     * leaves it empty.
     */
    public void storeTeacher(List<TeacherInfoModel> teacherInfoModelList) {
        deleteTeacherInfo();
        insertTeacher(teacherInfoModelList);
    }

    /**
     * Uses the same ACTIVE literal as getActiveTeacherInfo, so the count and that list are
     * filtered on the same status.
     */
    public int activeTeacherCount(){

        return  staffInfoModelDao.getCountStaff("ACTIVE");
    }

    public int inactiveTeacherCount(){
        return staffInfoModelDao.getCountStaff("INACTIVE");
    }

}
