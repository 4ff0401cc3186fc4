/*
 * Gives the app's screens and sync code one entry point over the local SQLite store, with a few
 * calls that also fetch data from a REST service. Nearly every method follows one shape: it builds
 * a new RTConnectionManager from the stored Context, opens a database, wraps it in the handler for
 * one table group, and forwards its arguments to that handler. The handler's result is returned
 * unchanged, and a failure is turned into a BusinessException, a DbException, or a logged default
 * value, depending on the method. The connectionManager and database fields are shared by all
 * calls and are overwritten each time, so they only ever hold the most recent connection. The
 * organization-list overloads also subscribe to RxJava streams kept in a CompositeDisposable and
 * report to an Android Handler when the stream ends.
 */
package com.welrozo.android.centraldelegate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.akshardham.R;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.factory.CentralDelegateInterface;
import com.welrozo.android.handler.AppSettingHandler;
import com.welrozo.android.handler.BoardHandler;
import com.welrozo.android.handler.ClassHandler;
import com.welrozo.android.handler.ClassSubjectHandler;
import com.welrozo.android.handler.DivisionHandler;
import com.welrozo.android.handler.MediaHandler;
import com.welrozo.android.handler.RTGroupDetailHandler;
import com.welrozo.android.handler.RTHomeworkHandler;
import com.welrozo.android.handler.RTNoticeHandler;
import com.welrozo.android.handler.RTOrganizationHandler;
import com.welrozo.android.handler.RTParentHandler;
import com.welrozo.android.handler.RTStudentAttendanceHandler;
import com.welrozo.android.handler.RTStudentHandler;
import com.welrozo.android.handler.SmsDBHandler;
import com.welrozo.android.handler.SmsGroupHandler;
import com.welrozo.android.handler.StudentInfoHandler;
import com.welrozo.android.handler.StudentSubjectHandler;
import com.welrozo.android.handler.SubjectPlanHandler;
import com.welrozo.android.handler.TeacherHandler;
import com.welrozo.android.handler.TeacherInfoHandler;
import com.welrozo.android.handler.TeacherTimeTableHandler;
import com.welrozo.android.handler.quickschool.QuickSchoolHandler;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.GalleryModel;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.HomeworkDetail;
import com.welrozo.android.model.MediaModel;
import com.welrozo.android.model.MediaShareModel;
import com.welrozo.android.model.NoticeModel;
import com.welrozo.android.model.ParentSyncDetail;
import com.welrozo.android.model.RTHomework;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.model.RTParent;
import com.welrozo.android.model.RTStudent;
import com.welrozo.android.model.RTStudentAttendance;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.SchoolPODetails;
import com.welrozo.android.model.SpocSchool;
import com.welrozo.android.model.StudentAttendanceOB;
import com.welrozo.android.model.StudentNoticeModel;
import com.welrozo.android.model.StudentParentSyncDetail;
import com.welrozo.android.model.StudentSubject;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.model.activitylogs.ActivityDaysModel;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.model.activitylogs.ActivityLogsModel;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.model.quickschool.MyClass;
import com.welrozo.android.model.quickschool.MyClassSubject;
import com.welrozo.android.model.quickschool.MyDivision;
import com.welrozo.android.model.smsfeature.SmsGroup;
import com.welrozo.android.model.smsfeature.SmsNewModel;
import com.welrozo.android.model.smsfeature.StudentSmsNewModel;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.OrderValueRange;
import com.welrozo.android.util.RTConnectionManager;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Three error conventions are mixed here. Most methods rethrow any exception as a
 * BusinessException that keeps only the message. The notice and SMS lookups by id, class, division
 * or teacher rethrow as DbException. The notice, SMS and forms write and sync calls log the
 * exception under TAG and return a fallback such as -1, null or false. Callers must handle
 * whichever convention the method they call uses.
 */
public class RTCentralDelegate implements CentralDelegateInterface {

    /**
     * Log tag passed to every Log.e call below. It is public and not final, so other code can
     * replace it at runtime.
     */
    public static String TAG = RTCentralDelegate.class.getSimpleName();
    /**
     * Reassigned at the start of nearly every method, so it points at whichever connection manager
     * was created most recently. No method reads a value left here by an earlier call.
     */
    RTConnectionManager connectionManager = null;
    /**
     * Holds the database opened by the latest call. Each method reads it right after assigning it,
     * to build that call's handler.
     */
    SQLiteDatabase database = null;
    /**
     * Set once in the constructor and used to build connection managers, resolve the REST base URL
     * from resources, and construct handlers and sync triggers that need a Context.
     */
    Context context = null;
    /**
     * Written by the SPOC-school subscriber when isConverted is false, and read when the
     * completion Bundle is built under the key "Lead". It lives on the instance, so its value
     * carries over between calls on the same delegate and starts at 0.
     */
    int srmLeadSchoolCount = 0;
    /**
     * Counterpart of srmLeadSchoolCount for isConverted == true, sent under the key "Converted". A
     * call that fetches lead schools leaves this at whatever an earlier converted-school call
     * stored.
     */
    int srmConvertedSchoolCount = 0;
    /**
     * Holds the live REST subscriptions created by the organization-list overloads. Each
     * subscription removes itself when it errors or completes, so only in-flight requests stay
     * here.
     */
    private CompositeDisposable mCD;
    private RTSessionManager sessionManager;

    /**
     * Only stores the context and creates the disposable container and session manager. No
     * database is opened until the first data method runs.
     */
    public RTCentralDelegate(Context context) {
        this.context = context;
        mCD = new CompositeDisposable();
        sessionManager = new RTSessionManager(context);

    }


    /**
     * Adds one teacher through TeacherHandler and returns the id the handler reports. The -1L
     * start value is never returned on failure, because any exception is rethrown as a
     * BusinessException instead.
     */
    public long addTeacherInfoDetails(RTTeacher teacher) throws BusinessException {
        long teacherId = -1L;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);
            teacherId = teacherHandler.addTeacherInfoDetails(teacher);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return teacherId;
    }

    /**
     * Batch form of addTeacherInfoDetails. The list goes to TeacherHandler in one call, and the
     * boolean is whatever the handler reports for the whole batch.
     */
    public boolean addTeacherInfoDetails(ArrayList<RTTeacher> teachers) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);
            result = teacherHandler.addTeacherInfoDetails(teachers);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Returns the handler's full teacher list as is. It stays null only if the handler itself
     * returns null, since errors are rethrown.
     */
    public ArrayList<RTTeacher> getAllTeacherList() throws BusinessException {
        ArrayList<RTTeacher> teacherList = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);
            teacherList = teacherHandler.getAllTeacherList();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return teacherList;
    }

    /**
     * Looks up a teacher scoped to one organization. Both ids go unchanged to
     * TeacherHandler.getTeacherById(int, int).
     */
    public RTTeacher getTeacherById(int teacherId, int orgId) throws BusinessException {
        RTTeacher rtTeacher = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);
            rtTeacher = teacherHandler.getTeacherById(teacherId, orgId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return rtTeacher;
    }

    /**
     * Single-argument overload that looks up by teacher id alone, with no organization filter,
     * through the handler's one-argument variant.
     */
    public RTTeacher getTeacherById(int teacherId) throws BusinessException {
        RTTeacher rtTeacher = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);
            rtTeacher = teacherHandler.getTeacherById(teacherId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return rtTeacher;
    }

    /**
     * Returns a list, not a single teacher, for the given id. The filtering rule lives in
     * TeacherHandler.getAllTeacherListById.
     */
    public ArrayList<RTTeacher> getAllTeacherListById(int teacherId) throws BusinessException {
        ArrayList<RTTeacher> teacherList = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);
            teacherList = teacherHandler.getAllTeacherListById(teacherId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return teacherList;
    }

    /**
     * Deletes the teachers one at a time, each keyed by the absolute value of its id plus its
     * organization id. For example, an id of -7 in organization 3 reaches the handler as (7, 3).
     * The returned flag reflects only the last delete in the loop. A null or empty list returns
     * false, although a connection is still opened first.
     */
    public boolean deleteTeacherDetails(ArrayList<RTTeacher> teachers) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);
            if (teachers != null && teachers.size() > 0) {
                for (int i = 0; i < teachers.size(); i++) {
                    RTTeacher teacher = teachers.get(i);
                    // Math.abs makes a negative teacher id reach the handler as its positive
                    // counterpart.
                    result = teacherHandler.deleteTeacherDetails(Math.abs(teacher.getTeacherId()), teacher.getOrganizationId());
                }
            }
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Credential check that also passes a device id. The handler decides the match and returns the
     * teacher or null; this method adds only the exception wrapping.
     */
    public RTTeacher checkUserNamePassword(String username, String password, int deviceId) throws BusinessException {
        RTTeacher teacher = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);

            teacher = teacherHandler.checkUserNamePassword(username, password, deviceId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return teacher;
    }

    /**
     * Overload of the credential check without a device id, forwarded to the handler's
     * two-argument variant.
     */
    public RTTeacher checkUserNamePassword(String username, String password) throws BusinessException {
        RTTeacher teacher = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);

            teacher = teacherHandler.checkUserNamePassword(username, password);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return teacher;
    }

    /**
     * Inserts one student through RTStudentHandler. The start value 1 only matters if the handler
     * call were skipped, which it never is, so the handler's result is what is returned.
     */
    public long addStudentInfoDetails(RTStudent student) throws BusinessException {
        long result = 1;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);
            result = studentHandler.addStudentInfoDetails(student);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return result;
    }

    /**
     * Batch student insert. The list goes to the handler whole, and its single boolean is
     * returned.
     */
    public boolean addStudentInfoDetails(ArrayList<RTStudent> students) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);
            result = studentHandler.addStudentInfoDetails(students);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return result;
    }

    /**
     * A null list skips the handler and returns false. An empty list is still passed through.
     */
    public boolean addParents(ArrayList<RTParent> parents) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTParentHandler parentHandler = new RTParentHandler(database);
            if (parents != null) {

                result = parentHandler.addParents(parents);
            }
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Same null-guard pattern as addParents, but stores parent sync-detail rows through
     * RTParentHandler.addParentsSyncDetails.
     */
    public boolean addParentsSyncDetails(ArrayList<ParentSyncDetail> parents) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTParentHandler parentHandler = new RTParentHandler(database);
            if (parents != null) {

                result = parentHandler.addParentsSyncDetails(parents);
            }
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Stores student-to-subject links. A null list returns false without calling
     * StudentSubjectHandler.
     */
    public boolean addStudentSubject(ArrayList<StudentSubject> studentSubjects) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentSubjectHandler studentSubjectHandler = new StudentSubjectHandler(database);
            if (studentSubjects != null) {

                result = studentSubjectHandler.addStudentSubject(studentSubjects);
            }
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Full student list from RTStudentHandler, returned unchanged.
     */
    public ArrayList<RTStudent> getAllStudentList()
            throws BusinessException {
        ArrayList<RTStudent> students = null;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);

            students = studentHandler.getAllStudentList();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return students;
    }

    /**
     * Students for one class id. Filtering is done entirely by the handler query.
     */
    public ArrayList<RTStudent> getStudentListByClassId(int classId)
            throws BusinessException {
        ArrayList<RTStudent> students = null;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);

            students = studentHandler.getStudentListByClassId(classId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return students;
    }

    /**
     * Narrows the student list to one class and division. The argument order (class, then
     * division) must match the handler's signature.
     */
    public ArrayList<RTStudent> getStudentListByDivisionId(int classId, int divisionId) throws BusinessException {
        ArrayList<RTStudent> students = null;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);

            students = studentHandler
                    .getStudentListByDivisionId(classId, divisionId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return students;
    }

    /**
     * Students in a class and division who are linked to one subject id, resolved by the handler.
     */
    public ArrayList<RTStudent> getStudentListByStudentSubject(int classId, int divisionId, int subjectId) throws BusinessException {
        ArrayList<RTStudent> students = null;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);

            students = studentHandler
                    .getStudentListByStudentSubject(classId, divisionId, subjectId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return students;
    }

    /**
     * Multi-subject variant. The subject ids arrive as strings in an array and are passed straight
     * through, so any parsing or matching against numeric ids happens in the handler.
     */
    public ArrayList<RTStudent> getStudentListByMultipleStudentSubject(int classId, int divisionId, String[] subjectId) throws BusinessException {
        ArrayList<RTStudent> students = null;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);

            students = studentHandler
                    .getStudentListByMultipleStudentSubject(classId, divisionId, subjectId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return students;
    }

    /**
     * Goes through RTParentHandler, not the student handler, and returns StudentParentSyncDetail
     * rows for one class and division.
     */
    public ArrayList<StudentParentSyncDetail> getStudentsByDivisionId(int classId, int divisionId) throws BusinessException {
        ArrayList<StudentParentSyncDetail> studentParents = null;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTParentHandler parentHandler = new RTParentHandler(database);

            studentParents = parentHandler.getStudentsByDivisionId(classId, divisionId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return studentParents;
    }

    /**
     * Single student by id, or whatever the handler returns when none matches.
     */
    public RTStudent getStudentById(int studentId) throws BusinessException {
        RTStudent student = null;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);
            student = studentHandler.getStudentById(studentId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return student;
    }

    /**
     * Deletes students one by one, keyed by the absolute value of each id, so -15 and 15 address
     * the same row. Only the last delete's flag is returned, and a null or empty list yields
     * false.
     */
    public boolean deleteStudentDetails(ArrayList<RTStudent> students) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentHandler studentHandler = new RTStudentHandler(database);
            if (students != null && students.size() > 0) {
                for (int i = 0; i < students.size(); i++) {
                    result = studentHandler.deleteStudentDetails(Math.abs(students.get(i).getStudentId()));
                }
            }
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Inserts one ClassModel through ClassHandler and returns the handler's long result.
     */
    public long addClassDetails(ClassModel rtClass)
            throws BusinessException {
        long result = 1;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);

            result = classHandler.addClassDetails(rtClass);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Updates a ClassModel through ClassHandler. A false from the handler is returned as is, with
     * no exception.
     */
    public boolean updateClassDetails(ClassModel rtClass) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);
            result = classHandler.updateClassDetails(rtClass);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Sets the edit-status string for the class with this id. The allowed status values are
     * decided by the caller and handler.
     */
    public boolean updateClassEditStatus(int id, String status) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);

            result = classHandler.updateClassEditStatus(id, status);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Batch class insert. The initial true is always overwritten by the handler's result or
     * replaced by a thrown exception.
     */
    public boolean addClassDetails(ArrayList<ClassModel> classList)
            throws BusinessException {
        boolean result = true;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);
            result = classHandler.addClassDetails(classList);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Despite the method name, this calls ClassHandler.getAllClassList with the organization id.
     * It does not go through a method named ByOrgId.
     */
    public ArrayList<ClassModel> getAllClassListByOrgId(int organizationId)
            throws BusinessException {
        ArrayList<ClassModel> classList = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);
            classList = classHandler.getAllClassList(organizationId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return classList;
    }

    /**
     * QuickSchool path: returns MyClass records from QuickSchoolHandler rather than ClassModel
     * rows from ClassHandler.
     */
    public ArrayList<MyClass> getNewClassListByOrgId(int organizationId) throws BusinessException {
        ArrayList<MyClass> classList = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            classList = classHandler.getNewClassListByOrgId(organizationId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return classList;
    }


    /**
     * Another QuickSchool class listing by organization. How it differs from
     * getNewClassListByOrgId is decided by QuickSchoolHandler.
     */
    public ArrayList<MyClass> getAllClassesByOrgId(int organizationId) throws BusinessException {
        ArrayList<MyClass> classList = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            classList = classHandler.getAllClassesByOrgId(organizationId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return classList;
    }


    /**
     * QuickSchool classes filtered by board id instead of organization.
     */
    public ArrayList<MyClass> getAllClassesByBoardId(int boardId) throws BusinessException {
        ArrayList<MyClass> classList = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            classList = classHandler.getAllClassesByBoardId(boardId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return classList;
    }

    /**
     * Single QuickSchool class by id.
     */
    public MyClass getNewClassById(int classId) throws BusinessException {
        MyClass rtClass = null;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            rtClass = classHandler.getNewClassById(classId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return rtClass;
    }


    /**
     * Inserts a MyClass through QuickSchoolHandler and returns its long result.
     */
    public long addClass(MyClass rtClass)
            throws BusinessException {
        long result = 1;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);

            result = classHandler.addClass(rtClass);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }


    /**
     * Updates a MyClass through QuickSchoolHandler and returns the handler's flag.
     */
    public boolean updateClass(MyClass rtClass)
            throws BusinessException {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);

            result = classHandler.updateClass(rtClass);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Removes one QuickSchool class by id. Any cascade to its divisions or subjects would be done
     * by the handler; nothing here deletes related rows.
     */
    public boolean deleteMyClass(int classId) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            result = classHandler.deleteMyClass(classId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * The first parameter is named organizationId but is forwarded as the handler's first argument
     * to getAllDivisionByClassId. The boolean status filter is passed through too.
     */
    public ArrayList<MyDivision> getAllDivisionByClassId(int organizationId, boolean status)
            throws BusinessException {
        ArrayList<MyDivision> divisionList = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            divisionList = classHandler.getAllDivisionByClassId(organizationId, status);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return divisionList;
    }


    /**
     * Adds one QuickSchool division. The initial true is replaced by the handler's result.
     */
    public boolean addDivision(MyDivision rtClass)
            throws BusinessException {
        boolean result = true;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);

            result = classHandler.addDivision(rtClass);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Duplicate check before saving a class. The local id, server id, organization id and name all
     * go to the handler, which decides what counts as already present.
     */
    public boolean isClassAlreadyPresent(int localID, int serverID, int orgID, String className) throws BusinessException {
        boolean result = false;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);

            result = classHandler.isClassAlreadyPresent(localID, serverID, orgID, className);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Division duplicate check. It adds an isSync flag to the class variant's arguments, so the
     * handler can compare on either the local or the server id.
     */
    public boolean isDivisionAlreadyPresent(int localID, boolean isSync, int serverID, int orgID, String divisionName)
            throws BusinessException {
        boolean result = false;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);

            result = classHandler.isDivisionAlreadyPresent(localID, isSync, serverID, orgID, divisionName);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Subject duplicate check with the same argument shape as isDivisionAlreadyPresent, with the
     * subject name as the name field.
     */
    public boolean isClassSubjectAlreadyPresent(int localID, boolean isSync, int serverID, int orgID, String subjectName)
            throws BusinessException {
        boolean result = false;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);

            result = classHandler.isClassSubjectAlreadyPresent(localID, isSync, serverID, orgID, subjectName);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Updates a QuickSchool division and returns the handler's flag.
     */
    public boolean updateDivision(MyDivision rtClass)
            throws BusinessException {
        boolean result = true;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);

            result = classHandler.updateDivision(rtClass);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }


    /**
     * Deletes one QuickSchool division by id through QuickSchoolHandler.deleteMyDiv.
     */
    public boolean deleteMyDiv(int divisionID) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            result = classHandler.deleteMyDiv(divisionID);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * As with the division listing, the first argument is named organizationId and passed in the
     * class-id position of getAllClassSubjectsByClassId, together with the status filter.
     */
    public ArrayList<MyClassSubject> getAllClassSubjectsByClassId(int organizationId, boolean status)
            throws BusinessException {
        ArrayList<MyClassSubject> classSubjectList = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            classSubjectList = classHandler.getAllClassSubjectsByClassId(organizationId, status);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return classSubjectList;
    }

    /**
     * Adds a single QuickSchool class subject.
     */
    public boolean addClassSubject(MyClassSubject rtClasSSubject)
            throws BusinessException {
        boolean result = true;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            result = classHandler.addClassSubject(rtClasSSubject);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Updates a single QuickSchool class subject and returns the handler's flag.
     */
    public boolean updateClassSubject(MyClassSubject rtClasSSubject)
            throws BusinessException {
        boolean result = true;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            result = classHandler.updateClassSubject(rtClasSSubject);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Deletes one QuickSchool subject by id.
     */
    public boolean deleteMyClassSubject(int subjectId) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler classHandler = new QuickSchoolHandler(database);
            result = classHandler.deleteMyClassSubject(subjectId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }


    /**
     * Gathers the QuickSchool classes the handler selects for upload, as a list of MyClass
     * objects.
     */
    public ArrayList<MyClass> getAllQuickSchoolDataForServer() throws BusinessException {
        ArrayList<MyClass> myClassArrayList = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler quickSchoolHandler = new QuickSchoolHandler(database);
            myClassArrayList = quickSchoolHandler.getAllQuickSchoolDataForServer();

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return myClassArrayList;
    }

    /**
     * Clears the QuickSchool tables through the handler. Which tables are affected is decided by
     * QuickSchoolHandler.deleteQuickSchoolData.
     */
    public boolean deleteQuickSchoolData() throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            QuickSchoolHandler quickSchoolHandler = new QuickSchoolHandler(database);
            result = quickSchoolHandler.deleteQuickSchoolData();

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Single ClassModel by id. getActivityLogsObjectsList calls this once per activity record, so
     * each lookup opens its own connection.
     */
    public ClassModel getClassById(int classId)
            throws BusinessException {
        ClassModel rtClass = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);
            rtClass = classHandler.getClassById(classId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return rtClass;
    }

    /**
     * Classes belonging to one board id, from ClassHandler.
     */
    public ArrayList<ClassModel> getClassByBoardId(int boardId) throws BusinessException {
        ArrayList<ClassModel> rtClassList = null;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);
            rtClassList = classHandler.getClassByBoardId(boardId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return rtClassList;
    }

    /**
     * Count of classes for one organization. It returns 0 only if the handler reports 0, since
     * failures throw.
     */
    public int getClassListCount(int organizationId) throws BusinessException {
        int classCount = 0;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);

            classCount = classHandler.getClassListCount(organizationId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return classCount;
    }

    /**
     * Deletes classes by the absolute value of each class id, one call per element. Only the last
     * result is kept, and a null or empty list returns false.
     */
    public boolean deleteClassDetails(ArrayList<ClassModel> classList) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);

            if (classList != null && classList.size() > 0) {
                for (int i = 0; i < classList.size(); i++) {
                    result = classHandler.deleteClassDetails(Math.abs(classList.get(i).getClassId()));
                }
            }


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    // addDivision Logic

    public long addDivisionDetails(Division rtClass)
            throws BusinessException {
        long result = 1;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            result = divisionHandler.addDivisionDetails(rtClass);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Updates a Division through DivisionHandler and returns its flag.
     */
    public boolean updateDivisionDetails(Division rtClass)
            throws BusinessException {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            result = divisionHandler.updateDivisionDetails(rtClass);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Sets the edit-status string for one division id.
     */
    public boolean updateDivisionEditStatus(int id, String status) throws BusinessException {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            result = divisionHandler.updateDivisionEditStatus(id, status);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }


    /**
     * Assigns a teacher to a division. The handler receives the division id first and the teacher
     * id second.
     */
    public boolean updateDivisionTeacher(int divisionID, int teacherId) throws BusinessException {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            result = divisionHandler.updateDivisionTeacher(divisionID, teacherId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Batch division insert forwarded whole to DivisionHandler.
     */
    public boolean addDivisionDetails(ArrayList<Division> divisionList)
            throws BusinessException {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            result = divisionHandler
                    .addDivisionDetails(divisionList);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * All divisions from DivisionHandler, with no filter.
     */
    public ArrayList<Division> getAllDivisionList()
            throws BusinessException {
        ArrayList<Division> divisionList = null;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            divisionList = divisionHandler.getAllDivisionList();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return divisionList;
    }

    /**
     * Single division by id. The activity-log builder calls this for every record it shows.
     */
    public Division getDivisionById(int divisionId)
            throws BusinessException {
        Division division = null;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            division = divisionHandler.getDivisionById(divisionId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return division;
    }

    /**
     * Deletes divisions one by one using the absolute value of each id. The flag reflects only the
     * last delete, and a null or empty list gives false.
     */
    public boolean deleteDivisionDetails(ArrayList<Division> divisions)
            throws BusinessException {
        boolean result = false;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            if (divisions != null && divisions.size() > 0) {
                for (int i = 0; i < divisions.size(); i++) {
                    result = divisionHandler.deleteDivisionDetails(Math.abs(divisions.get(i).getDivisionId()));
                }
            }

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return result;
    }

    /**
     * Divisions belonging to one class id.
     */
    public ArrayList<Division> getDivisionByClassId(int classId)
            throws BusinessException {
        ArrayList<Division> divisionList = null;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            divisionList = divisionHandler
                    .getDivisionByClassId(classId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return divisionList;
    }

    /**
     * Divisions linked to a teacher id, as selected by DivisionHandler.getDivisionByTeacherId.
     */
    public ArrayList<Division> getDivisionByTeacherId(int teacherId) throws BusinessException {
        ArrayList<Division> divisions = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            divisions = divisionHandler
                    .getDivisionByTeacherId(teacherId);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return divisions;
    }

    /**
     * Division count for one organization.
     */
    public int getDivisionsListCount(int orgId) throws BusinessException {
        int divCount = 0;
        try {

            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            DivisionHandler divisionHandler = new DivisionHandler(database);

            divCount = divisionHandler.getDivisionsListCount(orgId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return divCount;
    }

    /**
     * Batch board insert through BoardHandler.
     */
    public boolean addBoardDetails(ArrayList<Board> boards)
            throws BusinessException {
        boolean result = false;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            BoardHandler boardHandler = new BoardHandler(database);
            result = boardHandler.addBoardDetails(boards);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Single-board overload. It starts at 0 rather than 1 like the other single inserts, but the
     * handler's result replaces it either way.
     */
    public long addBoardDetails(Board boards)
            throws BusinessException {
        long result = 0;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            BoardHandler boardHandler = new BoardHandler(database);

            result = boardHandler.addBoardDetails(boards);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }


        return result;
    }

    /**
     * Forwards to BoardHandler.getAllBoardList with the organization id.
     */
    public ArrayList<Board> getAllBoardListByOrgId(
            int organizationId) throws BusinessException {
        ArrayList<Board> boards = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            BoardHandler boardHandler = new BoardHandler(database);

            boards = boardHandler.getAllBoardList(organizationId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return boards;
    }

    /**
     * Board count for one organization.
     */
    public int getBoardListCount(int organizationId) throws BusinessException {
        int boardCount = 0;

        try {
            /*create connection*/
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            BoardHandler boardHandler = new BoardHandler(database);

            boardCount = boardHandler.getBoardListCount(organizationId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return boardCount;
    }

    /**
     * Single board by id.
     */
    public Board getBoardById(int boardId) throws BusinessException {
        Board board = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            BoardHandler boardHandler = new BoardHandler(database);

            board = boardHandler.getBoardById(boardId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return board;
    }

    /**
     * Uses ClassHandler, not BoardHandler. The parameter is named boardId but is passed to
     * getBoardIdByClassId, so callers supply a class id and receive the board id the handler finds
     * for it.
     */
    public int getBoardIdByClassId(int boardId) throws BusinessException {
        int result = 0;

        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassHandler classHandler = new ClassHandler(database);

            result = classHandler
                    .getBoardIdByClassId(boardId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }


    /**
     * Deletes boards using the absolute value of getSchoolBoardId for each element. Only the last
     * result is returned, and a null or empty list gives false.
     */
    public boolean deleteBoardDetails(ArrayList<Board> boards)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            BoardHandler boardHandler = new BoardHandler(database);
            if (boards != null && boards.size() > 0) {
                for (int i = 0; i < boards.size(); i++) {
                    result = boardHandler.deleteBoardDetails(Math.abs(boards.get(i).getSchoolBoardId()));
                }
            }
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Batch organization insert through RTOrganizationHandler.
     */
    public boolean addOrganizationDetails(
            ArrayList<RTOrganization> organizations)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTOrganizationHandler organizationHandler = new RTOrganizationHandler(database);
            result = organizationHandler.addOrganizationDetails(organizations);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Single organization insert. It returns the handler's long result.
     */
    public long addOrganizationDetails(RTOrganization organization)
            throws BusinessException {
        long result = 1;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTOrganizationHandler organizationHandler = new RTOrganizationHandler(database);
            result = organizationHandler.addOrganizationDetails(organization);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Returns from inside the try block, so the empty finally runs after the value is taken and
     * has no effect on it.
     */
    public ArrayList<RTOrganization> getAllOrganizationList()
            throws BusinessException {

        ArrayList<RTOrganization> organizations = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTOrganizationHandler organizationHandler = new RTOrganizationHandler(database);

            organizations = organizationHandler.getAllOrganizationList();

            return organizations;

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
    }

    /**
     * Synchronous organization lookup for a teacher from the local database only. It goes through
     * TeacherHandler.getAllOrgListByTeacherId and makes no network call.
     */
    public ArrayList<RTOrganization> getAllOrganizationListByTeacherId(
            int teacherId) throws BusinessException {
        ArrayList<RTOrganization> organizations = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);

            organizations = teacherHandler
                    .getAllOrgListByTeacherId(teacherId);
            return organizations;

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * Returns the teacher's locally stored organizations right away, then adds SPOC schools
     * fetched over REST to that same list object. The fetch runs on the IO scheduler and results
     * are delivered on the main thread. When the stream errors or completes, the shared list is
     * sent to the Handler, with arg1 set to 0 or 1, so the caller learns when the list is final.
     */
    public ArrayList<RTOrganization> getAllOrganizationListByTeacherId(
            int teacherId, Handler handler) throws BusinessException {
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherHandler teacherHandler = new TeacherHandler(database);
            // This list is returned synchronously and also mutated later by the subscriber on the
            // main thread, so the caller and the Handler message hold the same instance.
            ArrayList<RTOrganization> organizations = teacherHandler
                    .getAllOrgListByTeacherId(teacherId);

            // The REST base URL comes from the string resource R.string.url on each call.
            String base_url = context.getString(R.string.url);
            RTRestClient restClient = new RTRestClient(base_url, true);
            // One-element array so the callbacks, written before subscribe returns, can still
            // reach the Disposable that subscribe produces.
            Disposable[] self = new Disposable[1];
            Disposable disposable = restClient.getSpocSchools(teacherId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(schools -> {
                        // Each SpocSchool is turned into an RTOrganization. Id, name, group code
                        // and school usage are copied over; image URL, registration number,
                        // established date, status and notes are fixed literals.
                        for (SpocSchool school : schools) {
                            RTOrganization organization = new RTOrganization();
                            organization.setOrganizationId(school.getSchoolId());
                            organization.setOrganizationName(school.getSchoolName());
                            organization.setGroupCode(school.getGroupCode());
                            organization.setOrganizationImageURL("");
                            organization.setOrganizationRegNo("000");
                            organization.setEstablishedDate("10/10/2018");
                            organization.setStatus("ACTIVE");
                            organization.setNotes("");
                            organization.setSchoolUsage(school.getSchoolUsage());
                            organizations.add(organization);
                        }
                    }, error -> {
                        // Error path: the list is sent with whatever was added before the failure,
                        // usually only the local rows, and arg1 = 0 marks the failure.
                        Log.e(TAG, "Error in Spoc Schools fetching", error);
                        Message message = new Message();
                        message.arg1 = 0;
                        message.obj = organizations;
                        handler.sendMessage(message);
                        // Only this subscription is removed from the shared CompositeDisposable.
                        if (self[0] != null) mCD.remove(self[0]);
                    }, () -> {
                        // Completion path: arg1 = 1 tells the receiver the REST results are now in
                        // the list.
                        Message message = new Message();
                        message.arg1 = 1;
                        message.obj = organizations;
                        handler.sendMessage(message);
                        // The null check covers a terminal callback that fires before self[0] is
                        // assigned. In that case this removal is skipped.
                        if (self[0] != null) mCD.remove(self[0]);
                    });
            // Assigned only after subscribe returns, which is why both callbacks test self[0] for
            // null.
            self[0] = disposable;
            mCD.add(disposable);
            return organizations;

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * SRM variant. The local organizations are loaded only when srmId is 0, and the list is empty
     * otherwise. The REST query takes the teacher id, srm id and isConverted flag. Each school's
     * purchase-order value is mapped to an OrderValueRange before the schools are turned into
     * organizations. The caller gets a list sorted at return time; later results reach the Handler
     * with lead and converted counts in a Bundle on completion.
     */
    public ArrayList<RTOrganization> getAllOrganizationListByTeacherId(
            int teacherId, int srmId, Handler handler, boolean isConverted) throws BusinessException {
        ArrayList<RTOrganization> organizations = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            // With a non-zero srmId no local rows are read, so the final list holds only schools
            // from the REST response.
            if (srmId == 0) {
                TeacherHandler teacherHandler = new TeacherHandler(database);
                organizations = teacherHandler
                        .getAllOrgListByTeacherId(teacherId);
            }
            String base_url = context.getString(R.string.url);
            RTRestClient restClient = new RTRestClient(base_url, true);
            Observable<List<SpocSchool>> schoolsList = restClient.getSpocSchools(teacherId, srmId, isConverted);

            // Guarantees a non-null list for the subscriber and for the sort at the end, covering
            // both the srmId != 0 case and a handler that returns null.
            if (organizations == null) {
                organizations = new ArrayList<>();
            }
            // Effectively-final copy needed because organizations is reassigned above, so the
            // lambdas cannot capture it directly.
            ArrayList<RTOrganization> finalOrganizations = organizations;
            Disposable[] self = new Disposable[1];
            Disposable disposable = schoolsList
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapIterable(schools -> schools)
                    .map(spocSchool -> {
                        SchoolPODetails poDetails = spocSchool.getSchoolPODetails();
                        if (poDetails != null) {
                            OrderValueRange orderValueRange = null;
                            String orderValueTxt;
                            // A missing order value becomes "-". It then fails parseInt, so the
                            // range ends up null the same way as for any other non-numeric text.
                            if (poDetails.getOrder_value() == null) {
                                orderValueTxt = "-";
                            } else {
                                orderValueTxt = poDetails.getOrder_value().trim();
                            }
                            // The parsed value picks a range through OrderValueRange.get. For
                            // example, an order value of " 25000 " is trimmed to "25000", parsed
                            // to 25000, and passed to get. Text such as "25,000" or "-" throws
                            // NumberFormatException and leaves the range null.
                            try {
                                int val = Integer.parseInt(orderValueTxt);
                                orderValueRange = OrderValueRange.get(val);
                                Timber.d("Group - " + spocSchool.getGroupCode() + " | orderValueTxt = " + orderValueTxt + " || OR RANGE - %s", orderValueRange.getRangeAccount());
                            } catch (NumberFormatException e) {
                                orderValueRange = null;
                            }
                            // The range is stored on the PO details object, and that object is set
                            // back on the school, so the mapped school carries the computed range.
                            poDetails.setOrderValueRange(orderValueRange);
                            spocSchool.setSchoolPODetails(poDetails);
                        }
                        return spocSchool;
                    })
                    .toList()
                    .toObservable()
                    .subscribe(schools -> {

                        for (SpocSchool school : schools) {
                            // Every school overwrites the counter, so after the loop the field
                            // holds the total count of the last school in the batch. An empty
                            // batch leaves the previous value untouched.
                            if (isConverted) {
                                srmConvertedSchoolCount = school.getTotalCount();
                            } else if (!isConverted) {
                                srmLeadSchoolCount = school.getTotalCount();
                            }
                            RTOrganization organization = new RTOrganization();
                            organization.setOrganizationId(school.getSchoolId());
                            organization.setOrganizationName(school.getSchoolName());
                            organization.setGroupCode(school.getGroupCode());
                            organization.setOrganizationImageURL("");
                            organization.setOrganizationRegNo("000");
                            organization.setEstablishedDate("10/10/2018");
                            organization.setStatus("ACTIVE");
                            organization.setNotes("");
                            organization.setSchoolUsage(school.getSchoolUsage());
                            // Besides the fields the simpler overload sets, this copies address,
                            // SRM names, school type, PO details and follow-up data.
                            organization.setOrganizationAddress(school.getSchoolAddress());
                            organization.setSrmNames(school.getSchoolSrmName());
                            organization.setOrganizationType(school.getSchoolType());
                            organization.setSchoolPODetails(school.getSchoolPODetails());
                            organization.setFollowUpData(school.getFollowUpData());
                            // The follow-up date comes from the follow-up data when it is present.
                            // Otherwise it is set to a fixed Timestamp built from a literal
                            // millisecond value.
                            if (school.getFollowUpData() != null)
                                organization.setFollow_up_date(school.getFollowUpData().getFollow_up_date());
                            else{
                                organization.setFollow_up_date(new Timestamp(1779250540110L));
                            }
                            finalOrganizations.add(organization);
                        }
                    }, error -> {
                        // On failure arg1 and arg2 are both 0 and no Bundle is attached, so
                        // receivers should read the counts only when arg1 is 1.
                        Log.e(TAG, "Error in Spoc Schools fetching", error);
                        Message message = new Message();
                        message.arg1 = 0;
                        message.arg2 = 0;
                        message.obj = finalOrganizations;
                        handler.sendMessage(message);
                        if (self[0] != null) mCD.remove(self[0]);
                    }, () -> {
                        // On success the Bundle carries both counters under "Lead" and
                        // "Converted". One of them may still hold a value from an earlier call on
                        // this instance.
                        Message message = new Message();
                        message.arg1 = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("Lead",srmLeadSchoolCount);
                        bundle.putInt("Converted",srmConvertedSchoolCount);
                        message.setData(bundle);
                        message.obj = finalOrganizations;
                        handler.sendMessage(message);
                        if (self[0] != null) mCD.remove(self[0]);
                    });
            self[0] = disposable;
            mCD.add(disposable);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
        // The sort sees only what the list holds at this moment, usually the local rows or
        // nothing. Schools added later by the subscriber arrive in response order and are not
        // sorted by this call. Sorting depends on RTOrganization's natural ordering.
        Collections.sort(organizations);

        return organizations;
    }

    /**
     * Plain wrapper around Timestamp.compareTo: negative when one is earlier, zero when equal,
     * positive when later. A null first argument throws NullPointerException.
     */
    public int compareTimeStamp(Timestamp one, Timestamp other) {
        return one.compareTo(other);
    }


    /**
     * Single organization by id. getAppSetting and the SRM feature lookup call this, and it opens
     * its own connection, replacing the shared fields.
     */
    public RTOrganization getOrganizationById(int id)
            throws BusinessException {
        RTOrganization organization = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTOrganizationHandler organizationHandler = new RTOrganizationHandler(database);
            organization = organizationHandler
                    .getOrganizationById(id);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
        return organization;
    }

    /**
     * Deletes one organization by id through RTOrganizationHandler.
     */
    public boolean deleteOrganizationDetails(int organizationId) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTOrganizationHandler organizationHandler = new RTOrganizationHandler(database);

            result = organizationHandler.deleteOrganizationDetails(organizationId);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Batch timetable insert through TeacherTimeTableHandler.
     */
    public boolean addTeacherTimeTableDetails(ArrayList<TeacherTimeTable> timeTables)
            throws BusinessException {
        boolean result = true;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            result = timeTableHandler.addTeacherTimeTableDetails(timeTables);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Clears every timetable row through the handler.
     */
    public boolean deleteAllTeacherTimeTableDetails() throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);

            result = timeTableHandler.deleteAllTeacherTimeTableDetails();


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Lives on the timetable handler. What it deletes is decided by
     * TeacherTimeTableHandler.deleteSyncDeleteStatus.
     */
    public boolean deleteSyncDeleteStatus() throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);

            result = timeTableHandler.deleteSyncDeleteStatus();


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Single timetable insert. Unlike most handler calls, it also passes the Context to the
     * handler.
     */
    public long addTeacherTimeTableDetails(TeacherTimeTable timeTable)
            throws BusinessException {
        long result = 1;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            result = timeTableHandler.addTeacherTimeTableDetails(timeTable, context);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }


    /**
     * Asks the timetable handler whether the teacher's slot between startTime and endTime on the
     * given day and organization passes its availability check. Times are passed as strings, so
     * their format must match what the handler compares against.
     */
    public boolean checkPeriodAvailable(int teacherID, String startTime, String endTime, int appsettingDayID , int orgId) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);

            result = timeTableHandler.checkPeriodTimeDetails(teacherID, startTime, endTime, appsettingDayID,orgId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return result;
    }


    /**
     * Full timetable list from the handler.
     */
    public ArrayList<TeacherTimeTable> getAllTimeTableDetailsList()
            throws BusinessException {
        ArrayList<TeacherTimeTable> timeTables = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            timeTables = timeTableHandler
                    .getAllTimeTableDetailsList();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return timeTables;
    }

    /**
     * Single timetable entry by entry id and organization. It delegates to getTeacherTimeTableById
     * on the handler.
     */
    public TeacherTimeTable getTeacherTimeTableByIdAndOrgId(int Id, int orgId) throws BusinessException {
        TeacherTimeTable timeTables = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            timeTables = timeTableHandler
                    .getTeacherTimeTableById(Id, orgId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return timeTables;
    }

    /**
     * Timetable entries for a teacher, a subject and an organization.
     */
    public ArrayList<TeacherTimeTable> getTimeTableByTeacherIdAndSubId(int teacherID, int subID, int orgId) throws BusinessException {
        ArrayList<TeacherTimeTable> timeTables = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            timeTables = timeTableHandler
                    .getTimeTableByTeacherIdAndSubId(teacherID, subID, orgId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return timeTables;
    }


    /**
     * All timetable entries for one teacher across organizations.
     */
    public ArrayList<TeacherTimeTable> getTimeTableDetailsListByTeacherId(
            int teacherId) throws BusinessException {
        ArrayList<TeacherTimeTable> timeTables = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            timeTables = timeTableHandler
                    .getTimeTableDetailsListByTeacherId(teacherId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return timeTables;
    }

    /**
     * Saves edited lecture data for one timetable entry and returns the handler's long result.
     */
    public long updateLectureData(TeacherTimeTable timeTables) throws BusinessException {
        long result = 0L;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            result = timeTableHandler.updateLectureData(timeTables);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Timetable entries for a teacher within a single organization.
     */
    public ArrayList<TeacherTimeTable> getTimeTableDetailsListByTeacherIdAndOrgId(
            int teacherId, int orgId) throws BusinessException {
        ArrayList<TeacherTimeTable> timeTables = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            timeTables = timeTableHandler
                    .getTimeTableDetailsListByTeacherIdAndOrgId(teacherId, orgId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return timeTables;
    }

    /**
     * Despite the DayId in the method name, only teacher, organization and division ids are
     * passed. Any day filtering happens inside the handler.
     */
    public ArrayList<TeacherTimeTable> getTimeTableDetailsListByTeacherIdAndOrgIdAndDivIdDayId(
            int teacherId, int orgID, int divID) throws BusinessException {
        ArrayList<TeacherTimeTable> timeTables = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            timeTables = timeTableHandler
                    .getTimeTableDetailsListByTeacherIdAndOrgIdAndDivIdDayId(teacherId, orgID, divID);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return timeTables;
    }

    /**
     * Timetable entries for one teacher on one day in one organization. The public name has
     * AndOrgId appended, but it calls the handler's getTimeTableDetailsListByTeacherIdAndDay.
     */
    public ArrayList<TeacherTimeTable> getTimeTableDetailsListByTeacherIdAndDayAndOrgId(int teacherId, int dayID,
                                                                                        int orgId) throws BusinessException {
        ArrayList<TeacherTimeTable> timeTables = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            timeTables = timeTableHandler
                    .getTimeTableDetailsListByTeacherIdAndDay(teacherId, dayID, orgId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return timeTables;
    }


    /**
     * Deletes timetable entries one at a time by the absolute value of each id. The flag reflects
     * the last delete, and a null or empty list returns false.
     */
    public boolean deleteTeacherTimeTableDetails(
            ArrayList<TeacherTimeTable> timeTables) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler timeTableHandler = new TeacherTimeTableHandler(database);
            if (timeTables != null && timeTables.size() > 0) {
                for (int i = 0; i < timeTables.size(); i++) {
                    result = timeTableHandler.deleteTeacherTimeTableDetails(Math.abs(timeTables.get(i).getTimeTableId()));
                }
            }
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Adds one attendance record and returns the handler's long result.
     */
    public long addStudentAttendanceInfoDetails(
            RTStudentAttendance attendance) throws BusinessException {
        long result = 1;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            result = attendanceHandler.addStudentAttendanceInfoDetails(attendance);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Updates one attendance record through RTStudentAttendanceHandler.
     */
    public boolean updateStudentAttendanceInfoDetails(
            RTStudentAttendance attendance) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            result = attendanceHandler.updateStudentAttendanceInfoDetails(attendance);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Lets the handler decide between insert and update for this record, so callers do not need to
     * check for an existing row first.
     */
    public boolean insertOrUpdateStudentAttendance(RTStudentAttendance attendance) throws BusinessException {
        boolean isSuccess = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            isSuccess = attendanceHandler.insertOrUpdateStudentAttendance(attendance);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());

        } finally {

        }
        return isSuccess;
    }

    /**
     * All attendance rows, with no filter.
     */
    public ArrayList<RTStudentAttendance> getAllStudentAttendanceList()
            throws BusinessException {
        ArrayList<RTStudentAttendance> attendances = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            attendances = attendanceHandler
                    .getAllStudentAttendanceList();

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return attendances;
    }

    /**
     * Attendance for an organization within a date range. When isTeacher is set, the handler can
     * narrow it to teacherId. fromDate and toDate are passed as strings in the form the handler
     * expects.
     */
    public ArrayList<RTStudentAttendance> getStudentAttendanceList(int organizationId,
                                                                   boolean isTeacher, String fromDate, String toDate, int teacherId) throws BusinessException {
        ArrayList<RTStudentAttendance> attendances = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            attendances = attendanceHandler.getStudentAttendanceList(organizationId, isTeacher, fromDate, toDate, teacherId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return attendances;
    }

    /**
     * Single attendance record by id.
     */
    public RTStudentAttendance getStudentAttendanceById(int id)
            throws BusinessException {
        RTStudentAttendance attendance = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            attendance = attendanceHandler
                    .getStudentAttendanceById(id);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return attendance;
    }

    /**
     * Deletes one attendance record by id.
     */
    public boolean deleteStudentAttendanceDetails(int attendanceId)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            result = attendanceHandler.deleteStudentAttendanceDetails(attendanceId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Batch attendance update forwarded whole to the handler.
     */
    public boolean updateStudentAttendanceDetails(
            ArrayList<RTStudentAttendance> attendanceList)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);

            result = attendanceHandler
                    .updateStudentAttendanceDetails(attendanceList);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Inserts a gallery through MediaHandler and returns the handler's long result, which
     * getGalleryById and getMediaShareByGalleryId take as a long.
     */
    public long addGallery(GalleryModel model)
            throws BusinessException {
        long result = 0;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);

            result = galleryHandler.addGallery(model);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }

        return result;
    }

    /**
     * Updates a gallery row through MediaHandler.
     */
    public boolean updateGallery(GalleryModel model)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            MediaHandler galleryHandler = new MediaHandler(database);
            result = galleryHandler.updateGallery(model);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }

        return result;
    }

    /**
     * Batch update of gallery sync status. The list is handed to the handler as is.
     */
    public boolean updateGallerySyncStatus(
            ArrayList<GalleryModel> galleries) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);

            result = galleryHandler.updateGallerySyncStatus(galleries);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }

        return result;
    }


    /**
     * Records server-assigned ids for the listed galleries through MediaHandler.
     */
    public boolean updateServerGalleryId(
            ArrayList<GalleryModel> galleries) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);

            result = galleryHandler.updateServerGalleryId(galleries);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }

        return result;
    }

    /**
     * Sets a gallery's type together with a sync status string and a sync type code in one handler
     * call.
     */
    public boolean updateGalleryType(long galleryId, String galleryType, String synctatus, int synctype)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);

            result = galleryHandler
                    .updateGalleryType(galleryId, galleryType, synctatus , synctype);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return result;
    }

    /**
     * Updates the sync status for the given gallery id through MediaHandler.updateMediaSyncStatus.
     */
    public boolean updateMediaSyncStatus(int galleryId)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);

            result = galleryHandler.updateMediaSyncStatus(galleryId);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }


    /**
     * Batch media insert.
     */
    public boolean addMedia(ArrayList<MediaModel> medias)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            MediaHandler galleryHandler = new MediaHandler(database);
            result = galleryHandler.addMedia(medias);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * All galleries for one organization, with no date or teacher filter.
     */
    public ArrayList<GalleryModel> getAllGallery(int organizationId)
            throws BusinessException {
        ArrayList<GalleryModel> galleries = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);
            galleries = galleryHandler.getAllGallery(organizationId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return galleries;
    }


    /**
     * Filtered gallery list. It takes the same argument shape as the homework, notice and
     * attendance queries, which lets the activity-log builder call them all the same way.
     */
    public ArrayList<GalleryModel> getAllGallery(int organizationId, boolean isy,
                                                 String sDate, String eDate, int teacherId) throws BusinessException {
        ArrayList<GalleryModel> galleries = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);
            galleries = galleryHandler.getAllGallery(organizationId, isy, sDate, eDate, teacherId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return galleries;
    }


    /**
     * Galleries the handler selects for upload.
     */
    public ArrayList<GalleryModel> getGalleryForServer()
            throws BusinessException {
        ArrayList<GalleryModel> galleries = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            MediaHandler galleryHandler = new MediaHandler(database);
            galleries = galleryHandler.getGalleryForServer();


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return galleries;
    }


    /**
     * All media rows from MediaHandler.
     */
    public ArrayList<MediaModel> getAllMedia()
            throws BusinessException {
        ArrayList<MediaModel> gallery = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);
            gallery = galleryHandler.getAllMedia();

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return gallery;
    }

    /**
     * Single gallery by its long id.
     */
    public GalleryModel getGalleryById(long galleryId)
            throws BusinessException {
        GalleryModel galleryModel = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);
            galleryModel = galleryHandler
                    .getGalleryById(galleryId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return galleryModel;
    }


    /**
     * Deletes one media row by id.
     */
    public boolean deleteMedia(int mediaId) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);
            result = galleryHandler.deleteMedia(mediaId);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Deletes a list of media rows in one handler call. The handler's flag covers the whole list.
     */
    public boolean deleteMediaList(ArrayList<MediaModel> media) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);
            result = galleryHandler.deleteMediaList(media);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }


    /**
     * Deletes one gallery by its long id. Its media shares are removed separately, through
     * deleteMediaShareByGalleryId.
     */
    public boolean deleteGallery(long galleryID)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler galleryHandler = new MediaHandler(database);
            result = galleryHandler.deleteGallery(galleryID);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * The name mentions class-teacher details, but this returns the String from
     * DivisionHandler.getDivisionIdByTeacherId.
     */
    public String getClassTeacherDetailsByTeacherId(int teacherId)
            throws BusinessException {
        String result = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            DivisionHandler divisionHandler = new DivisionHandler(database);

            result = divisionHandler.getDivisionIdByTeacherId(teacherId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Batch insert of media share rows that link galleries to classes and divisions.
     */
    public boolean addMediaShare(ArrayList<MediaShareModel> mediaShareList)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler mediaShareHandler = new MediaHandler(database);
            result = mediaShareHandler.addMediaShare(mediaShareList);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Share rows for one gallery. The activity-log builder takes the class and division of the
     * first row as the gallery's class and division.
     */
    public ArrayList<MediaShareModel> getMediaShareByGalleryId(long galleryId)
            throws BusinessException {
        ArrayList<MediaShareModel> mediaShareList = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            MediaHandler mediaShareHandler = new MediaHandler(database);

            mediaShareList = mediaShareHandler.getMediaShareByGalleryId(galleryId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }

        return mediaShareList;
    }

    /**
     * The parameter is named galleryId but is passed to getMediaShareByMediaShareId.
     */
    public ArrayList<MediaShareModel> getMediaShareByMediaShareId(int galleryId)
            throws BusinessException {
        ArrayList<MediaShareModel> mediaShareList = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            MediaHandler mediaShareHandler = new MediaHandler(database);
            mediaShareList = mediaShareHandler
                    .getMediaShareByMediaShareId(galleryId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return mediaShareList;
    }

    /**
     * Every media share row.
     */
    public ArrayList<MediaShareModel> getALLMediaShare()
            throws BusinessException {
        ArrayList<MediaShareModel> mediaShares = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            MediaHandler mediaShareHandler = new MediaHandler(database);
            mediaShares = mediaShareHandler
                    .getALLMediaShare();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return mediaShares;
    }

    /**
     * Removes all share rows of one gallery.
     */
    public boolean deleteMediaShareByGalleryId(long galleryId)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            MediaHandler mediaShareHandler = new MediaHandler(database);
            result = mediaShareHandler
                    .deleteMediaShareByGalleryId(galleryId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Removes a single share row by its own id.
     */
    public boolean deleteMediaShareById(int mediaShareId)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            MediaHandler mediaShareHandler = new MediaHandler(database);
            result = mediaShareHandler.deleteMediaShareById(mediaShareId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Stores group settings. The handler is built with both database and Context here, unlike in
     * deleteGroup.
     */
    public boolean addGroupDetails(GroupAppSettingNew appSettingNew)
            throws BusinessException {
        boolean result = false;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTGroupDetailHandler detailHandler = new RTGroupDetailHandler(database ,context);
            result = detailHandler.addGroupDetails(appSettingNew);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Deletes the stored group through a handler built without the Context.
     */
    public boolean deleteGroup() throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTGroupDetailHandler detailHandler = new RTGroupDetailHandler(database);

            result = detailHandler.deleteGroup();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Takes no group-code argument. The handler gets the Context and works out which group to
     * load.
     */
    public GroupAppSettingNew getGroupDetailByGroupCode()
            throws BusinessException {
        GroupAppSettingNew appSettingNew = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTGroupDetailHandler detailHandler = new RTGroupDetailHandler(database ,context);

            appSettingNew = detailHandler.getGroupDetailByGroupCode();

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return appSettingNew;
    }

    /**
     * Inserts one homework and returns the handler's long result.
     */
    public long addHomework(RTHomework homework)
            throws BusinessException {
        long result = 1;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
            result = homeworkHandler.addHomework(homework);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * All homework rows, with no filter.
     */
    public ArrayList<RTHomework> getAllHomeworkList()
            throws BusinessException {
        ArrayList<RTHomework> homeworkList = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
            homeworkList = homeworkHandler.getAllHomeworkList();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return homeworkList;
    }

    /**
     * Homework filtered by organization, date range and optional teacher.
     * getActivityLogsObjectsList uses this as its first data source.
     */
    public ArrayList<RTHomework> getAllHomeworks(int organizationId,
                                                 boolean isyTeacher, String sDate, String eDate, int teacherId)
            throws BusinessException {
        ArrayList<RTHomework> homeworkList = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
            homeworkList = homeworkHandler.getAllHomeworks(organizationId, isyTeacher, sDate, eDate, teacherId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return homeworkList;
    }

    /**
     * Attendance view objects for one class and division on one date string.
     */
    public ArrayList<StudentAttendanceOB> getTodayAllStudentAttendanceList(int classId, int divId, String date)
            throws BusinessException {
        ArrayList<StudentAttendanceOB> attendanceOBS = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            attendanceOBS = attendanceHandler.getTodayAllStudentAttendanceList(classId, divId, date);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());

        } finally {

        }

        return attendanceOBS;
    }

    /**
     * Single attendance record for one student on a date in a class and division, through the
     * handler's getTodayAllStudentAttendanceList2.
     */
    public RTStudentAttendance getTodayAllStudentAttendanceList2(int classId, int divId, String date, int studentID) throws BusinessException {
        RTStudentAttendance attendances = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);
            attendances = attendanceHandler.getTodayAllStudentAttendanceList2(classId, divId, date, studentID);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return attendances;
    }

    /**
     * Batch homework sync-status update.
     */
    public boolean updateHomeworkSyncStatus(ArrayList<RTHomework> homeworkList)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
            result = homeworkHandler.updateHomeworkSyncStatus(homeworkList);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Returns a single homework for a class, division and date range as chosen by the handler, not
     * a list.
     */
    public RTHomework getHomework(int classId, int divId,
                                  String startDate, String endDate) throws BusinessException {
        RTHomework homework = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
            homework = homeworkHandler.getHomework(classId, divId, startDate, endDate);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return homework;
    }

    /**
     * Hands a list to the handler, which decides per item between insert and update.
     */
    public boolean insertOrUpdateHomework(ArrayList<RTHomework> homeworkOb) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
            result = homeworkHandler.insertOrUpdateHomework(homeworkOb);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Deletes one homework attachment by its long id.
     */
    public boolean deleteHomeworkAttachment(long attachmentId) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
            result = homeworkHandler.deleteHomeworkAttachment(attachmentId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Batch insert of ClassSubject rows through ClassSubjectHandler. This is separate from the
     * single-object QuickSchool addClassSubject above.
     */
    public boolean addClassSubject(ArrayList<ClassSubject> classSubject)
            throws BusinessException {
        boolean isResult = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassSubjectHandler classSubjectHandler = new ClassSubjectHandler(database);
            isResult = classSubjectHandler.addClassSubject(classSubject);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return isResult;
    }

    /**
     * Updates one ClassSubject.
     */
    public boolean updateClassSubjectDetails(ClassSubject subject) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassSubjectHandler classSubjectHandler = new ClassSubjectHandler(database);
            result = classSubjectHandler.updateClassSubjectDetails(subject);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Sets the edit-status string for one subject id.
     */
    public boolean updateClassSubjectEditStatus(int subId, String status) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassSubjectHandler classSubjectHandler = new ClassSubjectHandler(database);

            result = classSubjectHandler.updateClassSubjectEditStatus(subId, status);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Batch subject-plan insert.
     */
    public boolean addSubjectPlan(ArrayList<SubjectPlanOB> subjectPlanOB)
            throws BusinessException {
        boolean isResult = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SubjectPlanHandler subjectPlanHandler = new SubjectPlanHandler(database);
            isResult = subjectPlanHandler.addSubjectPlan(subjectPlanOB);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return isResult;
    }

    /**
     * Hands the settings to SyncTriggers first, so auto-sync alarms are set up from them, and then
     * stores them through AppSettingHandler.
     */
    public boolean addAppSetting(ArrayList<AppSetting> settingArrayList)
            throws BusinessException {

        boolean isResult = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            // A null or empty list skips the alarm setup and only logs. The list, even a null one,
            // still goes to addAppSettings below.
            if (settingArrayList != null && settingArrayList.size() > 0) {
                SyncTriggers syncTriggers = new SyncTriggers(context);
                syncTriggers.autoSyncAlarmSetting(settingArrayList);
            } else {
                Log.e(TAG, "  Auto sync AppSettings is null or is of size zero on sync call ");
            }
            AppSettingHandler appSettingHandler = new AppSettingHandler(database);

            isResult = appSettingHandler.addAppSettings(settingArrayList);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return isResult;
    }

    /**
     * Loads the stored settings for an entity in an organization. When the organization row's id
     * is 0, it also appends one ADMIN setting with value "YES" for each of the 20 feature names
     * below, with entity id 0. An organization with a non-zero id gets only the stored rows.
     */
    public ArrayList<AppSetting> getAppSetting(int entityId, int orgId)
            throws BusinessException {
        ArrayList<AppSetting> settingArrayList = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            AppSettingHandler appSettingHandler = new AppSettingHandler(database);
            settingArrayList = appSettingHandler.getAppSettings(entityId, orgId);

            String features[] = {"ADMIN REPORT CARD", "SHARE ENQUIRY CARD", "PENDING APPROVAL CARD", "FEE COLLECTION CARD", "SMILEY CARD", "STAFF ATTENDENCE CARD", "STUDENT ATTENDENCE CARD", "STAFF WORK LOAD CARD",
                "Forms", "VIEW INSTITUTE INFO", "QUICK CALL STUDENT", "QUICK CALL STAFF", "Lead Generation", "ACTIVE STAFF", "INACTIVE STAFF", "PARENT DOWNLOADS", "Class Teacher and Time Table Report",
                    "Communication Template", "ADD SCHOOL", "FOLLOW UP"
            };

            // Goes through this class's own getOrganizationById, which opens another connection
            // and replaces the shared connection fields.
            RTOrganization organization = getOrganizationById(orgId);
            // Both conditions must hold. A missing organization (null) or any non-zero id leaves
            // the stored settings as they are.
            if (organization != null && organization.getOrganizationId() == 0) {
                for (int i = 0; i < features.length; i++) {
                    String feature = features[i];
                    AppSetting appSetting = new AppSetting();
                    appSetting.setEntityId(0);
                    appSetting.setEntityType("ADMIN");
                    appSetting.setFeatureName(feature);
                    appSetting.setFeatureValue("YES");
                    appSetting.setOrganizationId(orgId);

                    // Appends to the list the handler returned, so the synthesized entries follow
                    // the stored ones, and a stored feature can appear twice.
                    settingArrayList.add(appSetting);
                }
            }

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return settingArrayList;
    }

    /**
     * Looks up one feature for a teacher in an organization. Only when the handler finds nothing
     * and the organization row's id is 0 does it build a replacement ADMIN/"YES" setting, and only
     * if filterKey matches a name in this list ignoring case. For example, "forms" matches
     * "Forms". "Communication Template" is missing from this list, so that key falls through to
     * null.
     */
    public AppSetting getAppSettingsByFeatureForTeacherOfSchoolSRM(int teacherId, int orgId, String filterKey) throws BusinessException {
        AppSetting settingArrayList = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            AppSettingHandler appSettingHandler = new AppSettingHandler(database);
            settingArrayList = appSettingHandler.getAppSettingsByFeatureForTeacherOfSchool(teacherId, orgId, filterKey);

            String features[] = {"ADMIN REPORT CARD", "SHARE ENQUIRY CARD", "PENDING APPROVAL CARD", "FEE COLLECTION CARD", "SMILEY CARD", "STAFF ATTENDENCE CARD", "STUDENT ATTENDENCE CARD", "STAFF WORK LOAD CARD",
                    "Forms", "VIEW INSTITUTE INFO", "QUICK CALL STUDENT", "QUICK CALL STAFF", "Lead Generation", "ACTIVE STAFF", "INACTIVE STAFF", "PARENT DOWNLOADS", "Class Teacher and Time Table Report",
                    "ADD SCHOOL", "FOLLOW UP", "DELETE STUDENT", "DELETE TEACHER" ,"TEACHER TIME SPEND"
            };

            // A stored setting always wins. A value of "NO" from the handler is returned as is and
            // never replaced.
            if (settingArrayList == null) {
                RTOrganization organization = getOrganizationById(orgId);
                if (organization != null && organization.getOrganizationId() == 0) {
                    for (int i = 0; i < features.length; i++) {
                        String feature = features[i];
                        if (feature.equalsIgnoreCase(filterKey)) {
                            AppSetting appSetting = new AppSetting();
                            appSetting.setEntityId(0);
                            appSetting.setEntityType("ADMIN");
                            appSetting.setFeatureName(feature);
                            appSetting.setFeatureValue("YES");
                            appSetting.setOrganizationId(orgId);
                            // Returns from inside the loop at the first match, so no more names
                            // are checked.
                            return appSetting;
                        }
                    }
                }
            }

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return settingArrayList;
    }

    /**
     * Returns only the handler's result for the feature. The names listed below do not take part
     * in the outcome, so a missing setting comes back as null here regardless of the organization.
     */
    public AppSetting getAppSettingsByFeatureForTeacherOfSchoolOnly(int teacherId, int orgId, String filterKey) throws BusinessException {
        AppSetting settingArrayList = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            AppSettingHandler appSettingHandler = new AppSettingHandler(database);
            settingArrayList = appSettingHandler.getAppSettingsByFeatureForTeacherOfSchool(teacherId, orgId, filterKey);

            String features[] = {"ADMIN REPORT CARD", "SHARE ENQUIRY CARD", "PENDING APPROVAL CARD", "FEE COLLECTION CARD", "SMILEY CARD", "STAFF ATTENDENCE CARD", "STUDENT ATTENDENCE CARD", "STAFF WORK LOAD CARD",
                    "Forms", "VIEW INSTITUTE INFO", "QUICK CALL STUDENT", "QUICK CALL STAFF", "Lead Generation", "ACTIVE STAFF", "INACTIVE STAFF", "PARENT DOWNLOADS", "Class Teacher and Time Table Report",
                    "Communication Template", "ADD SCHOOL", "FOLLOW UP", "DELETE STUDENT", "DELETE TEACHER" ,"TEACHER TIME SPEND" };

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return settingArrayList;
    }


    /**
     * Settings whose feature name matches the given key, across entities, as chosen by the
     * handler.
     */
    public ArrayList<AppSetting> getAppSettingsByKey(String featureName)
            throws BusinessException {
        ArrayList<AppSetting> appSettings = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            AppSettingHandler appSettingHandler = new AppSettingHandler(database);

            appSettings = appSettingHandler.getAppSettingsByKey(featureName);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return appSettings;
    }

    /**
     * Every stored setting.
     */
    public ArrayList<AppSetting> getAllAppSettings() throws BusinessException {
        ArrayList<AppSetting> appSettings = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            AppSettingHandler appSettingHandler = new AppSettingHandler(database);

            appSettings = appSettingHandler.getAllAppSettings();

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return appSettings;
    }

    /**
     * Deletes the listed settings. The handler matches rows by feature and entity.
     */
    public boolean deleteSettingByFeatureEntity(ArrayList<AppSetting> appSettings) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            AppSettingHandler appSettingHandler = new AppSettingHandler(database);

            result = appSettingHandler.deleteSettingByFeatureEntity(appSettings);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Updates the listed settings through the handler method of the same capitalized name.
     */
    public boolean UpdateSettingByFeatureEntity(ArrayList<AppSetting> appSettings) throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            AppSettingHandler appSettingHandler = new AppSettingHandler(database);

            result = appSettingHandler.UpdateSettingByFeatureEntity(appSettings);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }


    /**
     * Deletes the listed subject plans in one handler call.
     */
    public boolean deleteSubPlan(ArrayList<SubjectPlanOB> subjectOB)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SubjectPlanHandler subjectPlanHandler = new SubjectPlanHandler(database);
            result = subjectPlanHandler.deleteSubPlan(subjectOB);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return result;
    }

    /**
     * Batch subject-plan update through the handler's updateSubjectPlan2.
     */
    public boolean updateSubjectPlan2(ArrayList<SubjectPlanOB> subjectPlanOB)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SubjectPlanHandler subjectPlanHandler = new SubjectPlanHandler(database);
            result = subjectPlanHandler.updateSubjectPlan2(subjectPlanOB);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }

    /**
     * Subject plans filtered by the first id, a teacher flag, a date range, a teacher id and a
     * class id. The activity-log builder passes its own arguments through in this order.
     */
    public ArrayList<SubjectPlanOB> getAllSubjectPlan(int teacher,
                                                      boolean isTeacher, String sDate, String Edate, int teacherid, int classid)
            throws BusinessException {
        ArrayList<SubjectPlanOB> planOB = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SubjectPlanHandler planHandler = new SubjectPlanHandler(database);
            planOB = planHandler.getAllSubjectPlan(teacher, isTeacher, sDate, Edate, teacherid, classid);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return planOB;
    }

    /**
     * No-argument overload returning every subject plan.
     */
    public ArrayList<SubjectPlanOB> getAllSubjectPlan()
            throws BusinessException {
        ArrayList<SubjectPlanOB> planOB = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            SubjectPlanHandler planHandler = new SubjectPlanHandler(database);
            planOB = planHandler.getAllSubjectPlan();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return planOB;
    }

    /**
     * Subject plans for one class-subject id.
     */
    public ArrayList<SubjectPlanOB> getSubjectPlanByClassSubId(int id)
            throws BusinessException {
        ArrayList<SubjectPlanOB> planOB = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SubjectPlanHandler planHandler = new SubjectPlanHandler(database);
            planOB = planHandler
                    .getSubjectPlanByClassSubId(id);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return planOB;
    }

    /**
     * Subject plans for a class-subject id that also match a teacher id.
     */
    public ArrayList<SubjectPlanOB> getSubjectPlanByClassSubIdAndTechId(int id, int techId)
            throws BusinessException {
        ArrayList<SubjectPlanOB> planOB = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SubjectPlanHandler planHandler = new SubjectPlanHandler(database);
            planOB = planHandler
                    .getSubjectPlanByClassSubIdAndTechId(id ,techId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return planOB;
    }

    /**
     * Every ClassSubject row.
     */
    public ArrayList<ClassSubject> getAllClassSubjectList()
            throws BusinessException {
        ArrayList<ClassSubject> clssSubject = null;
        try {
            // create connection

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            ClassSubjectHandler subjectHandler = new ClassSubjectHandler(database);
            clssSubject = subjectHandler.getAllClassSubjectList();


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return clssSubject;
    }

    /**
     * Subjects attached to one class id.
     */
    public ArrayList<ClassSubject> getClassSubjectByClassId(int classId)
            throws BusinessException {
        ArrayList<ClassSubject> clssSubject = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            ClassSubjectHandler subjectHandler = new ClassSubjectHandler(database);
            clssSubject = subjectHandler
                    .getClassSubjectByClassId(classId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }

        return clssSubject;
    }

    /**
     * Single subject by id.
     */
    public ClassSubject getClassSubjectById(int subjectId)
            throws BusinessException {
        ClassSubject subject = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassSubjectHandler subjectHandler = new ClassSubjectHandler(database);
            subject = subjectHandler
                    .getClassSubjectById(subjectId);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return subject;
    }

    /**
     * Subject count for one organization.
     */
    public int getSubjectListCount(int orgId) throws BusinessException {
        int subCount = 0;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            ClassSubjectHandler subjectHandler = new ClassSubjectHandler(database);
            subCount = subjectHandler
                    .getSubjectListCount(orgId);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return subCount;
    }


    /**
     * Updates the status of one subject plan from the values in the passed object.
     */
    public boolean updateSubjectPlanStatus(SubjectPlanOB update)
            throws BusinessException {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SubjectPlanHandler subjectPlanHandler = new SubjectPlanHandler(database);
            result = subjectPlanHandler.updateSubjectPlanStatus(update);

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;
    }


    /**
     * Unlike the methods above, failure is not thrown. It is logged, and -1 is returned, so
     * callers must test for -1 rather than catch an exception.
     */
    public long addNotice(NoticeModel noticeModle) {
        long noticeId;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            noticeId = noticeHandler.addNotice(noticeModle);

        } catch (Exception e) {
            noticeId = -1;

            Log.e(TAG, "", e);
        } finally {

        }
        return noticeId;
    }

    /**
     * Same convention as addNotice: the handler's result on success, -1 after a logged exception.
     */
    public long updateNotice(NoticeModel noticeModle) {
        long i;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            i = noticeHandler.updateNotice(noticeModle);

        } catch (Exception e) {
            Log.e(TAG, "", e);
            i = -1;
        } finally {
        }
        return i;
    }

    /**
     * Returns null rather than throwing when the lookup fails, so a null result can mean an error.
     */
    public List<NoticeModel> getAllNotice() {
        List<NoticeModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            list = noticeHandler.getAllNotice();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
        }
        return list;
    }

    /**
     * Filtered notice list. Like the unfiltered overload, it returns null on error instead of
     * throwing. The activity-log builder calls this one.
     */
    public List<NoticeModel> getAllNotice(int orgId,
                                          boolean isTeacher, String sDate, String eDate, int teacherId) {
        List<NoticeModel> list = null;
        try {
            /*create connection*/
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            list = noticeHandler.getAllNotice(orgId, isTeacher, sDate, eDate, teacherId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }
        return list;
    }

    /**
     * Notice lookups in this group throw DbException rather than BusinessException, so callers
     * need a separate catch.
     */
    public List<NoticeModel> getNoticeByTeacherId(int teacherId, int orgId)
            throws DbException {
        List<NoticeModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            list = noticeHandler
                    .getNoticeByTeacherId(teacherId, orgId);


        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return list;
    }

    /**
     * Notices for a teacher, class and division, passed to the handler in that order.
     */
    public List<NoticeModel> getNoticeByClassId(int teacherId, int classId, int divId)
            throws DbException {
        List<NoticeModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            list = noticeHandler
                    .getNoticeByClassId(teacherId, classId, divId);


        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return list;
    }

    /**
     * Notices for a single division.
     */
    public List<NoticeModel> getNoticeByDivisionId(int divId)
            throws DbException {
        List<NoticeModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            list = noticeHandler
                    .getNoticeByDivisionId(divId);


        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return list;
    }

    /**
     * Returns the handler's Cursor still open. Per the usual Android Cursor rules, closing it
     * falls to the caller.
     */
    public Cursor getNoticeCursorTeacherId(int teacherId)
            throws DbException {
        Cursor cursor = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            cursor = noticeHandler
                    .getNoticeCursorTeacherId(teacherId);

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return cursor;
    }

    /**
     * Single notice by id, with failures as DbException.
     */
    public NoticeModel getNoticeById(int noticeId)
            throws DbException {
        NoticeModel notice = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            notice = noticeHandler
                    .getNoticeById(noticeId);

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return notice;
    }

    /**
     * Links students to a notice for a class. A logged exception becomes false, so false can mean
     * either a handler refusal or an error.
     */
    public boolean addStudentNotice(List<StudentNoticeModel> studentNotices, int classId, int noticeId) {
        boolean isStudentNoticeAdded;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            isStudentNoticeAdded = noticeHandler
                    .addStudentNotice(studentNotices, classId, noticeId);

        } catch (Exception e) {

            Log.e(TAG, "", e);
            isStudentNoticeAdded = false;

        } finally {
        }

        return isStudentNoticeAdded;
    }

    /**
     * Removes the given student-notice links. Errors are logged and reported as false.
     */
    public boolean deleteStudentNotice(List<StudentNoticeModel> list) {
        boolean isNoticeFileUpdated;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler homeworkHandler = new RTNoticeHandler(database);

            isNoticeFileUpdated = homeworkHandler.deleteStudentNotice(list);

        } catch (Exception e) {
            Log.e(TAG, "", e);
            isNoticeFileUpdated = false;

        } finally {

        }

        return isNoticeFileUpdated;
    }

    /**
     * Student links of one notice. Returns null after a logged failure.
     */
    public List<StudentNoticeModel> getAllStudentNoticeByNoticeId(int noticeId) {
        List<StudentNoticeModel> list = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            list = noticeHandler.getAllStudentNoticeByNoticeId(noticeId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return list;
    }


    /**
     * Notices the handler selects for upload. Returns null on failure.
     */
    public List<NoticeModel> getAllNoticeForServer() {
        List<NoticeModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);

            list = noticeHandler.getAllNoticeForServer();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return list;
    }

    /**
     * Reports true whenever the handler call completes without an exception. The handler's own
     * return value, if any, is not looked at.
     */
    public boolean updateNoticeSyncStatus(List<NoticeModel> noticeModles) {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            noticeHandler.updateNoticeSyncStatus(noticeModles);
            result = true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }
        return result;
    }

    /**
     * Deletes one notice. The flag starts false, so a logged exception also gives false.
     */
    public boolean deleteNotice(int noticeId) {

        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);

            result = noticeHandler.deleteNotice(noticeId);


        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return result;
    }

    /**
     * Deletes all student links of a notice. Links are not removed by deleteNotice, so this call
     * is made separately.
     */
    public boolean deleteStudentNoticeByNoticeId(int noticeId) {

        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);

            result = noticeHandler.deleteStudentNoticeByNoticeId(noticeId);


        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return result;
    }

    /**
     * Notices returned by the handler's getAllNoticeFile, or null after a logged failure.
     */
    public List<NoticeModel> getAllNoticeFile() {
        List<NoticeModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);

            list = noticeHandler.getAllNoticeFile();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return list;
    }

    /**
     * Like updateNoticeSyncStatus: true means only that no exception was thrown.
     */
    public boolean updateNoticeFileSyncStatus(NoticeModel noticeModle) {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
            noticeHandler.updateNoticeFileSyncStatus(noticeModle);
            result = true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
        }
        return result;
    }

    /**
     * Homework file details from RTHomeworkHandler, or null after a logged failure.
     */
    public List<HomeworkDetail> getHomeworkFile() {
        List<HomeworkDetail> homework = null;
        try {


            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
            homework = homeworkHandler.getHomeworkFile();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return homework;
    }

    /**
     * True when the handler call completes without an exception, whatever the handler reports.
     */
    public boolean updateHomeworkFileSyncStatus(HomeworkDetail model) {
        boolean isNoticeFileUpdated = false;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);

            homeworkHandler.updateHomeworkFileSyncStatus(model);

            isNoticeFileUpdated = true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return isNoticeFileUpdated;
    }

    /**
     * Goes through AppSettingHandler.deleteTableData. Which tables it clears is decided by that
     * handler.
     */
    public boolean deleteTableData()
            throws BusinessException {
        boolean isDeleted = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            AppSettingHandler appSettingHandler = new AppSettingHandler(database);

            isDeleted = appSettingHandler.deleteTableData();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return isDeleted;
    }

    /**
     * Forms-module student insert. Errors are logged and reported as false rather than thrown.
     */
    public boolean addFormsStudentInfo(ArrayList<StudentInfoModel> studentInfoModels) {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentInfoHandler studentInfoHandler = new StudentInfoHandler(database);

            result = studentInfoHandler.addStudentInfo(studentInfoModels);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }


        return result;
    }

    /**
     * Updates forms data for one student id. A logged exception becomes false.
     */
    public boolean updateFormsStudentInfo(ArrayList<StudentInfoModel> studentInfoModels, int studentId) {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentInfoHandler studentInfoHandler = new StudentInfoHandler(database);

            result = studentInfoHandler.updateStudentInfo(studentInfoModels, studentId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }


        return result;
    }

    /**
     * Runs the handler's syncStudentsInfo and returns its flag, or false after a logged exception.
     */
    public boolean syncAllFormsStudentsInfo() {
        boolean result = false;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentInfoHandler studentInfoHandler = new StudentInfoHandler(database);

            result = studentInfoHandler.syncStudentsInfo();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return result;
    }

    /**
     * All forms-module students. Unlike the forms writes, this read throws BusinessException.
     */
    public ArrayList<StudentInfoModel> getAllFormsStudents() throws BusinessException {
        ArrayList<StudentInfoModel> models = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentInfoHandler studentInfoHandler = new StudentInfoHandler(database);

            models = studentInfoHandler.getAllStudents();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return models;
    }

    /**
     * Forms students for one class and division.
     */
    public ArrayList<StudentInfoModel> getFormsStudentsByClassDiv(int classId, int divId) throws BusinessException {
        ArrayList<StudentInfoModel> models = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentInfoHandler studentInfoHandler = new StudentInfoHandler(database);

            models = studentInfoHandler.getStudentsByClassDiv(classId, divId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return models;
    }

    /**
     * Only the unsynced forms students of a class and division.
     */
    public ArrayList<StudentInfoModel> getFormsUnsyncedStudentsByClassDiv(int classId, int divId)
            throws BusinessException {
        ArrayList<StudentInfoModel> models = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentInfoHandler studentInfoHandler = new StudentInfoHandler(database);

            models = studentInfoHandler.getUnsyncedStudentsByClassDiv(classId, divId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return models;
    }

    /**
     * Every unsynced forms student, with no class filter.
     */
    public ArrayList<StudentInfoModel> getAllUnsyncFormsStudents() throws BusinessException {
        ArrayList<StudentInfoModel> models = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentInfoHandler studentInfoHandler = new StudentInfoHandler(database);

            models = studentInfoHandler.getAllUnsyncStudents();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return models;
    }

    /**
     * Forms-module teacher insert. A logged exception returns false.
     */
    public boolean addFormsTeacherInfo(ArrayList<TeacherInfoModel> teacherInfoModels) {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherInfoHandler teacherInfoHandler = new TeacherInfoHandler(database);

            result = teacherInfoHandler.addTeachersInfo(teacherInfoModels);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }


        return result;
    }

    /**
     * Updates forms data for one teacher id. A logged exception becomes false.
     */
    public boolean updateFormsTeacherInfo(ArrayList<TeacherInfoModel> teacherInfoModels, int teacherId) {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherInfoHandler teacherInfoHandler = new TeacherInfoHandler(database);

            result = teacherInfoHandler.updateTeachersInfo(teacherInfoModels, teacherId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }


        return result;
    }

    /**
     * Teacher counterpart of syncAllFormsStudentsInfo.
     */
    public boolean syncAllFormsTeachersInfo() {
        boolean result = false;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherInfoHandler teacherInfoHandler = new TeacherInfoHandler(database);

            result = teacherInfoHandler.syncTeachersInfo();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return result;
    }

    /**
     * Unsynced forms teachers. Failures throw BusinessException.
     */
    public ArrayList<TeacherInfoModel> getAllUnsyncFormsTeachers() throws BusinessException {
        ArrayList<TeacherInfoModel> models = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherInfoHandler teacherInfoHandler = new TeacherInfoHandler(database);

            models = teacherInfoHandler.getAllUnsyncTeachers();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return models;
    }

    /**
     * Unsynced timetable entries. The local variable is named as if for teacher info, but the
     * handler is TeacherTimeTableHandler.
     */
    public ArrayList<TeacherTimeTable> getAllUnsyncedTimeTableEntries() throws BusinessException {
        ArrayList<TeacherTimeTable> timeTables = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler teacherInfoHandler = new TeacherTimeTableHandler(database);

            timeTables = teacherInfoHandler.getAllTimeTableUnSyncList();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return timeTables;
    }

    /**
     * Passes the caller's list of unsynced entries to the timetable handler for syncing. Usually
     * the list comes from getAllUnsyncedTimeTableEntries. Errors are logged and reported as false.
     */
    public boolean syncAllFormsTeachersTimeTable(List<TeacherTimeTable> allUnsyncedTimeTableEntries) {
        boolean result = false;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherTimeTableHandler teacherInfoHandler = new TeacherTimeTableHandler(database);

            result = teacherInfoHandler.syncTeachersTimeTableInfo(allUnsyncedTimeTableEntries);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return result;
    }

    /**
     * All forms-module teachers.
     */
    public ArrayList<TeacherInfoModel> getAllFormsTeachers() throws BusinessException {
        ArrayList<TeacherInfoModel> models = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherInfoHandler teacherInfoHandler = new TeacherInfoHandler(database);

            models = teacherInfoHandler.getAllTeachers();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return models;
    }

    /**
     * Forms teachers for one school id.
     */
    public ArrayList<TeacherInfoModel> getAllFormsTeachersBySchoolId(int schoolId) throws BusinessException {
        ArrayList<TeacherInfoModel> models = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherInfoHandler teacherInfoHandler = new TeacherInfoHandler(database);

            models = teacherInfoHandler.getAllTeachersBySchoolId(schoolId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return models;
    }

    /**
     * Only the unsynced forms teachers of one school id.
     */
    public ArrayList<TeacherInfoModel> getAllUnsyncedFormsTeachersBySchoolId(int schoolId) throws BusinessException {
        ArrayList<TeacherInfoModel> models = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherInfoHandler teacherInfoHandler = new TeacherInfoHandler(database);

            models = teacherInfoHandler.getAllUnsyncedTeachersBySchoolId(schoolId);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return models;
    }

    /**
     * Single forms teacher by id.
     */
    public TeacherInfoModel getFormsTeacherById(int id) throws BusinessException {
        TeacherInfoModel model = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            TeacherInfoHandler teacherInfoHandler = new TeacherInfoHandler(database);

            model = teacherInfoHandler.getTeacherById(id);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return model;
    }


    /**
     * Single forms student by id.
     */
    public StudentInfoModel getFormsStudentById(int id) throws BusinessException {
        StudentInfoModel model = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            StudentInfoHandler studentInfoHandler = new StudentInfoHandler(database);

            model = studentInfoHandler.getStudentById(id);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return model;
    }

    /**
     * Batch sync-status update for subject plans.
     */
    public boolean updateSubjectPlanSyncStatus(
            ArrayList<SubjectPlanOB> planOBs) throws BusinessException {
        boolean result = false;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            SubjectPlanHandler planHandler = new SubjectPlanHandler(database);
            result = planHandler.updateSubjectPlanSyncStatus(planOBs);


        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return result;

    }


    /**
     * Subject plans as returned by the handler's getAllSubjectPlanToCompare.
     */
    public ArrayList<SubjectPlanOB> getAllSubjectPlanToCompare() throws BusinessException {
        ArrayList<SubjectPlanOB> subjectPlanOBS = null;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            SubjectPlanHandler planHandler = new SubjectPlanHandler(database);
            subjectPlanOBS = planHandler.getAllSubjectPlanToCompare();
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {
        }
        return subjectPlanOBS;
    }

    /**
     * Adds one ActivityLogsModel labeled "October" only when getActivityDaysList returns a
     * non-empty list. That method can be called up to three times here. As getActivityDaysList now
     * returns a new empty list, the condition is false and the result is empty.
     */
    public ArrayList<ActivityLogsModel> getActivityLogsList(int teacherId, boolean isTeacher) throws BusinessException {
        ArrayList<ActivityLogsModel> activityLogsModels = new ArrayList<>();
        if (getActivityDaysList(teacherId) != null && getActivityDaysList(teacherId).size() > 0)
            activityLogsModels.add(new ActivityLogsModel("October", getActivityDaysList(teacherId), 0));
        return activityLogsModels;
    }

    /**
     * Returns a new empty list each time, whatever the teacher id.
     */
    public ArrayList<ActivityDaysModel> getActivityDaysList(int teacherId) throws BusinessException {
        return new ArrayList<>();
    }

    /**
     * Collects homework, notices, attendance, galleries and subject plans into one activity feed,
     * in that order. Each source is fetched with the same filter arguments. The first parameter is
     * passed where those queries take an organization id. Every record then triggers its own class
     * and division lookups, each opening a connection, so the cost grows with the number of
     * records. Any failure, including one from a lookup, becomes a single BusinessException.
     */
    public ArrayList<ActivityDetailsModel> getActivityLogsObjectsList(int teacherId, boolean isyTeacher,
                                                                      String sDate, String eDate, int teacherID, int classId) throws BusinessException {

        ArrayList<ActivityDetailsModel> activityDetailsModels = new ArrayList<>();
        ArrayList<RTStudentAttendance> studentAttendanceList = new ArrayList<>();

        ArrayList<SubjectPlanOB> subjectPlanOBS = new ArrayList<>();
        try {

            // Homework entries use type code 4 and "YES" as the seventh argument. The heading and
            // content become the title and description.
            List<RTHomework> rtHomeworkList = getAllHomeworks(teacherId, isyTeacher, sDate, eDate , teacherID);
            if (rtHomeworkList != null && rtHomeworkList.size() > 0) {
                Log.e(TAG, "auto sync                  RTHomework size  :: " + rtHomeworkList.size());
                for (int i = 0; i < rtHomeworkList.size(); i++) {
                    RTHomework homework = rtHomeworkList.get(i);
                    ClassModel classModel = getClassById(homework.getClassID());
                    Division division = getDivisionById(homework.getDivisionID());
                    ActivityDetailsModel activityDetailsModel = new ActivityDetailsModel(4, homework.getHeading()
                            , homework.getContent(), "" + classModel.getClassName(),
                            "" + division.getDivisionName(), homework.getIsSync(),
                            "YES", homework.getCreatedTime(), homework.getUpdatedTime(), "", "", "");
                    activityDetailsModels.add(activityDetailsModel);
                }
            }

            // Notices use code 5 and "NO". The notice's class and division ids are read through
            // getClassId and getDivId.
            List<NoticeModel> noticeModelList = getAllNotice(teacherId, isyTeacher, sDate, eDate, teacherID);
            if (noticeModelList != null && noticeModelList.size() > 0) {
                Log.e(TAG, "auto sync                  Notices size  :: " + noticeModelList.size());
                for (int i = 0; i < noticeModelList.size(); i++) {
                    NoticeModel homework = noticeModelList.get(i);
                    ClassModel classModel = getClassById(homework.getClassId());
                    Division division = getDivisionById(homework.getDivId());
                    ActivityDetailsModel activityDetailsModel = new ActivityDetailsModel(5, homework.getNotice()
                            , homework.getDetails(), "" + classModel.getClassName(),
                            "" + division.getDivisionName(), homework.getSyncStatus(),
                            "NO", homework.getCreatedTime(), homework.getUpdatedTime(), "", "", "");
                    activityDetailsModels.add(activityDetailsModel);
                }
            }

            // Attendance entries use code 7. The title is "Attendance for " followed by the
            // attendance date, and the description is empty.
            studentAttendanceList = getStudentAttendanceList(teacherId, isyTeacher, sDate, eDate, teacherID);
            if ((studentAttendanceList != null && studentAttendanceList.size() > 0)) {
                Log.e(TAG, "auto sync                  studentAttendances size  :: " + studentAttendanceList.size());
                for (int i = 0; i < studentAttendanceList.size(); i++) {

                    RTStudentAttendance studentAttendance = studentAttendanceList.get(i);
                    ClassModel classModel = getClassById(studentAttendance.getClassId());
                    Division division = getDivisionById(studentAttendance.getDivisionId());
                    ActivityDetailsModel activityDetailsModel = new ActivityDetailsModel(7, "Attendance for "
                            + studentAttendance.getAttendanceDate(), "", "" + classModel.getClassName(),
                            "" + division.getDivisionName(), studentAttendance.getIsSync(),
                            "NO", studentAttendance.getCreatedTime(), studentAttendance.getUpdatedTime(), "", "", "");
                    activityDetailsModels.add(activityDetailsModel);
                }
            }

            // Gallery entries use code 6. A gallery has no class or division of its own, so they
            // come from its first media share row.
            ArrayList<GalleryModel> galleryModelList = getAllGallery(teacherId, isyTeacher, sDate, eDate, teacherID);
            if (galleryModelList != null && galleryModelList.size() > 0) {
                Log.e(TAG, "auto sync                  Gallery size  :: " + galleryModelList.size());
                for (int i = 0; i < galleryModelList.size(); i++) {
                    GalleryModel homework = galleryModelList.get(i);
                    // Empty models are the fallback when a gallery has no share rows, so the entry
                    // is still added with whatever names those models return.
                    ClassModel classModel = new ClassModel();
                    Division division = new Division();
                    ArrayList<MediaShareModel> mediaShareModelArrayList = getMediaShareByGalleryId(homework.getGalleryId());
                    if (mediaShareModelArrayList != null && !mediaShareModelArrayList.isEmpty()) {
                        classModel = getClassById(mediaShareModelArrayList.get(0).getClassId());
                        division = getDivisionById(mediaShareModelArrayList.get(0).getDivisionId());
                    }
                    ActivityDetailsModel activityDetailsModel = new ActivityDetailsModel(6, homework.getGalleryName()
                            , homework.getGalleryDescription(), "" + classModel.getClassName(),
                            "" + division.getDivisionName(), homework.getSyncStatus(),
                            "YES", homework.getCreatedTime(), homework.getUpdatedTime(), "", "", "");
                    activityDetailsModels.add(activityDetailsModel);
                }
            }

            // Subject-plan entries use code 8. The slot the other sources fill with the class name
            // carries the topic status instead. The completion and updated dates take the place of
            // the created and updated times.
            subjectPlanOBS = getAllSubjectPlan(teacherId, isyTeacher, sDate, eDate, teacherID, classId);
            if (subjectPlanOBS != null && subjectPlanOBS.size() > 0) {
                Log.e(TAG, "auto sync                  subjectPlanOBs size  :: " + subjectPlanOBS.size());
                for (int i = 0; i < subjectPlanOBS.size(); i++) {
                    SubjectPlanOB subjectPlanOB = subjectPlanOBS.get(i);
                    ClassModel classModel = getClassById(subjectPlanOB.getClassId());
                    Division division = getDivisionById(subjectPlanOB.getDivisionId());
                    String subname = "";
                    // Builds a prefix only when a subject name exists. For example, subject
                    // "Maths" and topic "Fractions" give the title " : Maths - Fractions", and a
                    // missing subject gives just "Fractions".
                    if (subjectPlanOB.getSubjectName() != null && !subjectPlanOB.getSubjectName().isEmpty()) {
                        subname = " : " + subjectPlanOB.getSubjectName() + " - " ;
                    }
                    ActivityDetailsModel activityDetailsModel = new ActivityDetailsModel(8,
                            subname + subjectPlanOB.getTopicName(),
                            "Lectures : " + subjectPlanOB.getNoOfLecture(),
                            "" + subjectPlanOB.getTopicStatus(), "" + division.getDivisionName(),
                            subjectPlanOB.getStatus(), "NO",
                            subjectPlanOB.getCompletionDate(), subjectPlanOB.getUpdatedDate(),
                            "", "", "");
                    activityDetailsModels.add(activityDetailsModel);
                }
            }

            Log.e(TAG, "auto sync                  activityDetailsModels size  :: " + activityDetailsModels.size());
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }
        return activityDetailsModels;

    }


    /**
     * Reports whether any of the five local stores still has unsynced data. All five handlers
     * share the one database opened here.
     */
    public boolean isDataUnsync() throws BusinessException {
        boolean result = false;

        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();

            RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);

            RTNoticeHandler rtNoticeHandler = new RTNoticeHandler(database);

            RTStudentAttendanceHandler attendanceHandler = new RTStudentAttendanceHandler(database);

            MediaHandler mediaHandler = new MediaHandler(database);

            SubjectPlanHandler subjectPlanHandler = new SubjectPlanHandler(database);


            // The || chain stops at the first true: notices, then media, attendance, subject plans
            // and homework. Handlers after the first hit are not queried.
            result = rtNoticeHandler.isNoticeUnsync()
                    || mediaHandler.isMediaUnsync()
                    || attendanceHandler
                    .isAttendanceUnsync() || subjectPlanHandler.isSubjectPlanUnsync()
                     || homeworkHandler.isHomeworkUnsync()
            ;

        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        } finally {

        }


        return result;
    }

    /**
     * SMS insert that mirrors addNotice: the handler's id on success, -1 after a logged exception.
     */
    public long addSms(SmsNewModel rtsms) {
        long smsId;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            smsId = smsDBHandler.addSms(rtsms);

        } catch (Exception e) {
            smsId = -1;

            Log.e(TAG, "", e);
        } finally {

        }
        return smsId;
    }

    /**
     * SMS update that returns the handler's value, or -1 after a logged exception.
     */
    public long updateSms(SmsNewModel rtsms) {
        long i;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            i = smsDBHandler.updateSms(rtsms);

        } catch (Exception e) {
            Log.e(TAG, "", e);
            i = -1;
        } finally {
        }
        return i;
    }

    /**
     * All SMS rows, or null after a logged failure.
     */
    public List<SmsNewModel> getAllSms() {
        List<SmsNewModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            list = smsDBHandler.getAllSms();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
        }
        return list;
    }

    /**
     * SMS rows for one organization and teacher. A logged failure returns null.
     */
    public List<SmsNewModel> getAllSms(int orgId,int teacherId) {
        List<SmsNewModel> list = null;
        try {
            /*create connection*/
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            list = smsDBHandler.getAllSms(orgId ,teacherId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }
        return list;
    }

    /**
     * SMS lookups by teacher, class, division or id throw DbException, like the notice lookups.
     */
    public List<SmsNewModel> getSmsByTeacherId(int teacherId, int orgId)
            throws DbException {
        List<SmsNewModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            list = smsDBHandler.getSmsByTeacherId(teacherId, orgId);


        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return list;
    }

    /**
     * SMS for a class, further narrowed by teacher and organization.
     */
    public List<SmsNewModel> getSmsByClassId(int classId, int teacherId, int orgId)
            throws DbException {
        List<SmsNewModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            list = smsDBHandler.getSmsByClassId(classId, teacherId, orgId);


        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return list;
    }

    /**
     * SMS for a single division.
     */
    public List<SmsNewModel> getSmsByDivisionId(int divId)
            throws DbException {
        List<SmsNewModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            list = smsDBHandler
                    .getSmsByDivisionId(divId);


        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return list;
    }

    /**
     * Like getNoticeCursorTeacherId, the Cursor is returned open, and closing it falls to the
     * caller.
     */
    public Cursor getSmsCursorTeacherId(int teacherId)
            throws DbException {
        Cursor cursor = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            cursor = smsDBHandler
                    .getSmsCursorTeacherId(teacherId);

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return cursor;
    }

    /**
     * Single SMS by id, with failures as DbException.
     */
    public SmsNewModel getSmsById(int smsId)
            throws DbException {
        SmsNewModel sms = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            sms = smsDBHandler
                    .getSmsById(smsId);

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {

        }

        return sms;
    }

    /**
     * Links students to an SMS. Along with the list, the SMS id, a student id and the organization
     * id are passed to the handler. False can mean a handler refusal or a logged exception.
     */
    public boolean addStudentSms(List<StudentSmsNewModel> studentSmss, int smsId, int studentId, int orgId) {
        boolean isStudentSmsAdded;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            isStudentSmsAdded = smsDBHandler
                    .addStudentSms(studentSmss, smsId,studentId ,orgId);

        } catch (Exception e) {

            Log.e(TAG, "", e);
            isStudentSmsAdded = false;

        } finally {
        }

        return isStudentSmsAdded;
    }

    /**
     * Removes the given student-SMS links. Errors are logged and reported as false.
     */
    public boolean deleteStudentSms(List<StudentSmsNewModel> list) {
        boolean isSmsFileUpdated;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);

            isSmsFileUpdated = smsDBHandler.deleteStudentSms(list);

        } catch (Exception e) {
            Log.e(TAG, "", e);
            isSmsFileUpdated = false;

        } finally {

        }

        return isSmsFileUpdated;
    }

    /**
     * Student links of one SMS, or null after a logged failure.
     */
    public List<StudentSmsNewModel> getAllStudentSmsBySmsId(int smsId) {
        List<StudentSmsNewModel> list = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            list = smsDBHandler.getAllStudentSmsBySmsId(smsId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return list;
    }

    /**
     * Reads groups through SmsDBHandler.getSmsGroups. getAllSmsGroups below reads through
     * SmsGroupHandler instead.
     */
    public List<SmsGroup> getSmsGroups(int orgId) {
        List<SmsGroup> smsGroupList = null;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            smsGroupList = smsDBHandler.getSmsGroups(orgId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return smsGroupList;
    }

    /**
     * SMS rows the handler selects for upload, or null on failure.
     */
    public List<SmsNewModel> getAllSmsForServer() {
        List<SmsNewModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);

            list = smsDBHandler.getAllSmsForServer();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return list;
    }

    /**
     * True whenever the handler call completes without an exception. The handler's own result is
     * not looked at.
     */
    public boolean updateSmsSyncStatus(List<SmsNewModel> smses) {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);
            smsDBHandler.updateSmsSyncStatus(smses);
            result = true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }
        return result;
    }

    /**
     * Deletes one SMS by id. Its student links are removed by deleteStudentSmsBySmsId.
     */
    public boolean deleteSms(int smsId) {

        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);

            result = smsDBHandler.deleteSms(smsId);


        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return result;
    }

    /**
     * Deletes every student link of one SMS.
     */
    public boolean deleteStudentSmsBySmsId(int smsId) {

        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);

            result = smsDBHandler.deleteStudentSmsBySmsId(smsId);


        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return result;
    }

    /**
     * SMS rows from the handler's getAllSmsFile, or null after a logged failure.
     */
    public List<SmsNewModel> getAllSmsFile() {
        List<SmsNewModel> list = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);

            list = smsDBHandler.getAllSmsFile();

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return list;
    }

    /**
     * SMS groups for an organization through SmsGroupHandler. The local variable name refers to
     * the DB handler, but the type is SmsGroupHandler.
     */
    public ArrayList<SmsGroup> getAllSmsGroups(int orgId) {
        ArrayList<SmsGroup> smsGroupsList = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsGroupHandler smsDBHandler = new SmsGroupHandler(database);

            smsGroupsList = smsDBHandler.getAllSmsGroups(orgId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return smsGroupsList;
    }


    /**
     * Only the groups SmsGroupHandler.getAllLiveSmsGroups returns for the organization.
     */
    public ArrayList<SmsGroup> getAllLiveSmsGroups(int orgId) {
        ArrayList<SmsGroup> smsGroupsList = null;
        try {

            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsGroupHandler smsDBHandler = new SmsGroupHandler(database);

            smsGroupsList = smsDBHandler.getAllLiveSmsGroups(orgId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return smsGroupsList;
    }

    /**
     * A null list skips opening a connection and returns false. This is the only method here that
     * checks its input before touching the database.
     */
    public boolean addSmsGroups(List<SmsGroup> smsGroupList) {
        boolean isSmsGroupAdded = false;
        try {

            if (smsGroupList != null) {
                connectionManager = new RTConnectionManager(context);
                database = connectionManager.openConnection();
                SmsGroupHandler smsDBHandler = new SmsGroupHandler(database);

                isSmsGroupAdded = smsDBHandler.addSmsGroups(smsGroupList);
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return isSmsGroupAdded;
    }

    /**
     * Applies group membership changes for one SMS. The handler works out from the passed list
     * which groups to add or remove.
     */
    public boolean updateSmsAddOrRemoveGroups(ArrayList<SmsGroup> rtsmsGroup, int smsId) {
        boolean result = false;
        try {
            // create connection
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsDBHandler smsDBHandler = new SmsDBHandler(database);

            result = smsDBHandler.updateSmsAddOrRemoveGroups(rtsmsGroup, smsId);

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }
        return result;
    }

    /**
     * Deletes one SMS group by id through SmsGroupHandler.
     */
    public boolean deleteSmsGroup(int groupId) {
        boolean result = false;
        try {
            connectionManager = new RTConnectionManager(context);
            database = connectionManager.openConnection();
            SmsGroupHandler smsGroupHandler = new SmsGroupHandler(database);

            result = smsGroupHandler.deleteSmsGroup(groupId);


        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

        }

        return result;
    }

    /**
     * Counts today's notices or homework for an organization and teacher. Today's date is taken
     * from the current timestamp and formatted by RTDateUtility, and the ids go to the handler as
     * strings, so orgId 12 becomes "12". The connection is opened outside any try block, so a
     * failure there propagates unwrapped.
     */
    public int getTodaysUsageCount(int orgId, int teacherId, String feature) {
        connectionManager = new RTConnectionManager(context);
        database = connectionManager.openConnection();
        int dayUsage = 0;

        // The match is exact and case-sensitive: "Notice" and "Homework" are counted, while
        // "notice" or any other text falls through and returns 0. Switching on a null String
        // throws NullPointerException.
        switch (feature) {
            case "Notice":
                RTNoticeHandler noticeHandler = new RTNoticeHandler(database);
                dayUsage = noticeHandler.countNoticeForDate(orgId + "", teacherId + "",
                        RTDateUtility.getStringFromTimestamp(
                                RTDateUtility.getCurrentTimestamp()));
                break;
            case "Homework":
                RTHomeworkHandler homeworkHandler = new RTHomeworkHandler(database);
                dayUsage = homeworkHandler.countHomeworkForDate(orgId + "", teacherId + "",
                        RTDateUtility.getStringFromTimestamp(
                                RTDateUtility.getCurrentTimestamp()));
                break;
        }

        return dayUsage;
    }

    /**
     * Returns 0 for any arguments, without touching the database.
     */
    public int getTodaysAttendanceCount(int orgId, int teacherId) {
        return 0;
    }
}
