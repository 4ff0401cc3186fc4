/*
 * Pulls the full teacher data set from the server and merges it into the local database through
 * RTCentralDelegate. insertCompositeModel drives the flow: getDataFromServer posts the stored
 * group code, device details and session credentials and returns the decoded model, then a helper
 * for each entity type splits its list into rows to save and rows to delete, mostly by the sign of
 * the id. The dataType field travels with every request and switches from "Modify" to "Fresh" when
 * local student records disagree with the server's; the local tables are then wiped and the fetch
 * repeats. Network calls run synchronously, so callers must stay off the main thread.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.CompositeModelNew;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.model.RTStudent;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.ExceptionUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RTSyncData
{

    public static String TAG = RTSyncData.class.getSimpleName();
    static int counter = 0;
    Context context = null;
    RTCentralDelegate centralDelegate = null;
    Resources res = null;
    RTSessionManager sessionManager = null;
    /**
     * Holds the most recently fetched model. In the wipe-and-reload path the nested call
     * overwrites it, and the outer call does not read it again afterwards.
     */
    CompositeModelNew compositeModelNew = null;
    /**
     * Sent to the server as freshDataLoad. Once set to "Fresh" it stays that way for any later
     * call on this instance, because nothing in this class sets it back.
     */
    String dataType = "Modify";

    /**
     * Builds its own delegate and session manager from the given context. Both are kept for the
     * life of the instance and used by every sync step.
     */
    public RTSyncData(Context context, Resources res)
    {
        this.context = context;
        centralDelegate = new RTCentralDelegate(context);
        this.res = res;
        sessionManager = new RTSessionManager(context);
    }

    /**
     * Returns "SUCCESS" after a merge. It returns "FAIL" when the server reports any other
     * operation status or a step throws. It returns an empty string when nothing was fetched: no
     * stored group settings, a failed request or a non-2xx reply.
     */
    public String insertCompositeModel() throws BusinessException
    {
        compositeModelNew = getDataFromServer();
        String status = "SUCCESS";
        if(compositeModelNew != null)
        {
            if(compositeModelNew.getOperationStatus() != null && compositeModelNew.getOperationStatus().equals("SUCCESS"))
            {
                //COMPARE STUDENT ADMISSION ID WITH LOCAL DATA
                try
                {
                    // Server and local student records are matched by student id. A student
                    // already stored locally whose admission id differs from the server's marks
                    // the local data as stale, while students not yet stored locally never set the
                    // flag. Example: local student 15 with admission id 200 against a server
                    // admission id of 230 sets isFresh, and the scan stops there.
                    boolean isFresh = false;
                    ArrayList<RTStudent> rtStudents = compositeModelNew.getStudents();
                    if(rtStudents != null && !rtStudents.isEmpty())
                    {
                        for(int i=0; i<rtStudents.size(); i++)
                        {
                            RTStudent rtStudent = rtStudents.get(i);
                            RTStudent student = centralDelegate.getStudentById(rtStudent.getStudentId());
                            if(student != null && (rtStudent.getStudentAdmitId() != student.getStudentAdmitId()))
                            {
                                isFresh = true;
                                break;
                            }
                        }
                    }

                    if(isFresh)
                    {
                        // Wipes local tables, then fetches and inserts again with "Fresh". The
                        // recursive call's own return value becomes this call's status, so a
                        // failed reload is reported to the caller.
                        centralDelegate.deleteTableData();
                        dataType = "Fresh";
                        status = insertCompositeModel();
                    }
                    else {
                        // Steps run in this order. A NullPointerException or BusinessException
                        // rethrown by a helper skips the remaining steps and ends in "FAIL". Other
                        // exceptions inside most helpers are only logged, and the following steps
                        // still run.
                        insertStudentInfoDetails(compositeModelNew.getStudents());
                        insertBoardDetails(compositeModelNew.getBoards());
                        insertClassDetails(compositeModelNew.getClassModels());
                        insertDivisionDetails(compositeModelNew.getDivisions());
                        insertTeacherInfoDetails(compositeModelNew.getTeachers());
                        insertTeacherTimeTableDetails(compositeModelNew.getTeacherTimeTables());
                        insertClassSubject(compositeModelNew.getClassSubjects());
                        insertSubjectPlan(compositeModelNew.getSubjectPlanOBs());
                        insertAppSetting(compositeModelNew.getAppSettings());
                        insertOrganizationDetails(compositeModelNew.getOrganizations());
                        centralDelegate.addSmsGroups(compositeModelNew.getSmsGroupList());
                        centralDelegate.addParents(compositeModelNew.getParents());
                        centralDelegate.addParentsSyncDetails(compositeModelNew.getParentSyncDetails());
                        centralDelegate.addStudentSubject(compositeModelNew.getStudentSubjects());

                        // The language is written to the session only when the server sent group
                        // settings with a language. Otherwise the current app language stays.
                        if(compositeModelNew.getGroupAppSettingNew() != null && compositeModelNew.getGroupAppSettingNew().getApplicationLanguage() != null)
                        {
                            sessionManager.setAppLanguage(compositeModelNew.getGroupAppSettingNew().getApplicationLanguage());
                        }
                    }
                }
                catch(Exception e)
                {
                    // Any failure during the comparison or the merge is reported and turned into
                    // "FAIL". This method does not undo rows that earlier steps have already
                    // written.
                    ExceptionUtility.sendExceptionReport(e, context);
                    status = "FAIL";
                }
            }
            else
            {
                // The server answered but with an operation status other than "SUCCESS"; nothing
                // is written locally in this case.
                status = "FAIL";
            }
        }
        else
        {
            // An empty status means getDataFromServer returned null, so callers can tell "no data
            // fetched" apart from a server-side or merge failure.
            status = "";
        }
        return status;
    }


    /* methods to insert in local db */
    private void insertOrganizationDetails(ArrayList<RTOrganization> RTOrganizations) throws BusinessException
    {
        try
        {
            // Organizations with a positive id are saved in one batch. An id of zero or below
            // marks a deletion, and each of those is deleted by its own call using that id.
            // Example: ids 8, 0 and -3 give one add call containing 8, then delete calls for 0 and
            // -3. Null or empty input does nothing.
            if(RTOrganizations != null && RTOrganizations.size() > 0)
            {
                ArrayList<RTOrganization> arrangeAdd = new ArrayList<>();
                ArrayList<RTOrganization> arrangeDelete = new ArrayList<>();
                for(int i = 0; i < RTOrganizations.size(); i++)
                {
                    RTOrganization RTOrganization = RTOrganizations.get(i);
                    if(RTOrganization.getOrganizationId() > 0)
                    {
                        arrangeAdd.add(RTOrganization);
                    }
                    else
                    {
                        arrangeDelete.add(RTOrganization);
                    }
                }
                if(arrangeAdd.size() > 0)
                {
                    centralDelegate.addOrganizationDetails(arrangeAdd);
                }
                if(arrangeDelete.size() > 0)
                {
                    for(RTOrganization RTOrganization : arrangeDelete)
                    {
                        centralDelegate.deleteOrganizationDetails(RTOrganization.getOrganizationId());
                    }
                }
            }
        }
        catch(NullPointerException e)
        {
            // NullPointerException and BusinessException are logged and rethrown so that
            // insertCompositeModel reports "FAIL". Any other exception is only logged below, and
            // the sync carries on with the next step.
            Log.e(TAG, "", e);
            throw e;

        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    private CompositeModelNew getDataFromServerResponseStr(String getTeacherResponseStr)
    {
        CompositeModelNew compositeModelNew = null;
        try
        {
            ObjectMapper jacksonObjectMapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            compositeModelNew = jacksonObjectMapper.readValue(getTeacherResponseStr, CompositeModelNew.class);
        }
        catch(Exception e)
        {
            Log.e(RTSyncData.class.getSimpleName(), e.getMessage());
        }

        return compositeModelNew;
    }

    private void insertBoardDetails(ArrayList<Board> boards) throws Exception
    {
        try
        {
            // Same split as for organizations, except that the rows to delete go to the delegate
            // as one list rather than one call per id.
            if(boards != null && boards.size() > 0)
            {
                ArrayList<Board> boardUpdate = new ArrayList<>();
                ArrayList<Board> boardDelete = new ArrayList<>();
                for(int i = 0; i < boards.size(); i++)
                {
                    Board board = boards.get(i);
                    if(board.getSchoolBoardId() > 0)
                    {
                        boardUpdate.add(board);
                    }
                    else
                    {
                        boardDelete.add(board);
                    }
                }
                if(boardUpdate.size() > 0)
                {
                    centralDelegate.addBoardDetails(boardUpdate);
                }
                if(boardDelete.size() > 0)
                {
                    centralDelegate.deleteBoardDetails(boardDelete);
                }
            }
        }
        catch(NullPointerException e)
        {
            Log.e(TAG, "", e);
            throw e;

        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    private void insertClassDetails(ArrayList<ClassModel> classModels) throws Exception
    {
        try
        {
            if(classModels != null && classModels.size() > 0)
            {
                ArrayList<ClassModel> classUpdate = new ArrayList<>();
                ArrayList<ClassModel> classDelete = new ArrayList<>();
                for(int i = 0; i < classModels.size(); i++)
                {
                    ClassModel classModel = classModels.get(i);
                    // A class id above zero means save. Zero or negative means delete, and every
                    // such row goes to the delegate in a single delete call.
                    if(classModel.getClassId() > 0)
                    {
                        classUpdate.add(classModel);
                    }
                    else
                    {
                        classDelete.add(classModel);
                    }
                }
                if(classUpdate.size() > 0)
                {
                    centralDelegate.addClassDetails(classUpdate);
                }
                if(classDelete.size() > 0)
                {
                    centralDelegate.deleteClassDetails(classDelete);
                }
            }
        }
        catch(NullPointerException e)
        {
            Log.e(TAG, "", e);
            throw e;

        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    private void insertDivisionDetails(ArrayList<Division> divisions) throws Exception
    {
        try
        {
            if(divisions != null && divisions.size() > 0)
            {
                ArrayList<Division> divisionUpdate = new ArrayList<>();
                ArrayList<Division> divisionDelete = new ArrayList<>();
                for(int i = 0; i < divisions.size(); i++)
                {
                    Division division = divisions.get(i);
                    // Division ids follow the same rule: a positive id is saved, and zero or below
                    // is deleted.
                    if(division.getDivisionId() > 0)
                    {
                        divisionUpdate.add(division);
                    }
                    else
                    {
                        divisionDelete.add(division);
                    }
                }
                if(divisionUpdate.size() > 0)
                {
                    centralDelegate.addDivisionDetails(divisionUpdate);
                }
                if(divisionDelete.size() > 0)
                {
                    centralDelegate.deleteDivisionDetails(divisionDelete);
                }
            }
        }
        catch(NullPointerException e)
        {
            Log.e(TAG, "", e);
            throw e;

        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    private void insertTeacherInfoDetails(ArrayList<RTTeacher> teachers) throws Exception
    {
        try
        {
            if(teachers != null && teachers.size() > 0)
            {
                ArrayList<RTTeacher> teacherUpdate = new ArrayList<>();
                ArrayList<RTTeacher> teacherDelete = new ArrayList<>();
                for(int i = 0; i < teachers.size(); i++)
                {
                    RTTeacher RTTeacher = teachers.get(i);
                    // A positive teacher id saves the row, and zero or below deletes it.
                    // Exceptions are handled as in the other helpers.
                    if(RTTeacher.getTeacherId() > 0)
                    {
                        teacherUpdate.add(RTTeacher);
                    }
                    else
                    {
                        teacherDelete.add(RTTeacher);
                    }
                }
                if(teacherUpdate.size() > 0)
                {
                    centralDelegate.addTeacherInfoDetails(teacherUpdate);
                }
                if(teacherDelete.size() > 0)
                {
                    centralDelegate.deleteTeacherDetails(teacherDelete);
                }
            }
        }
        catch(NullPointerException e)
        {
            Log.e(TAG, "", e);
            throw e;

        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    private void insertStudentInfoDetails(ArrayList<RTStudent> students) throws Exception
    {
        try
        {
            // Unlike the other helpers, the lists are created before the null check; with null or
            // empty input they stay empty and nothing is written.
            ArrayList<RTStudent> studentUpdate = new ArrayList<>();
            ArrayList<RTStudent> studentDelete = new ArrayList<>();
            if(students != null && !students.isEmpty())
            {
                for(int i = 0; i < students.size(); i++)
                {
                    RTStudent student = students.get(i);
                    // The sign of the student id decides save or delete. The same ids were used
                    // just before in insertCompositeModel to look up local students for the
                    // admission-id check.
                    if(student.getStudentId() > 0)
                    {
                        studentUpdate.add(student);
                    }
                    else
                    {
                        studentDelete.add(student);
                    }
                }
                if(studentUpdate.size() > 0)
                {
                    centralDelegate.addStudentInfoDetails(studentUpdate);
                }
                if(studentDelete.size() > 0)
                {
                    centralDelegate.deleteStudentDetails(studentDelete);
                }
            }
        }
        catch(NullPointerException e)
        {
            Log.e(TAG, "", e);
            throw e;

        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    private void insertTeacherTimeTableDetails(ArrayList<TeacherTimeTable> teacherTimeTables) throws Exception
    {
        try
        {
            // All local timetable rows are cleared only when the server sent at least one entry,
            // so null or empty input leaves the existing timetable in place. The rows with a
            // positive id are then added back, and the remaining rows go to the delete call.
            if(teacherTimeTables != null && teacherTimeTables.size() > 0)
            {
                //DELETE TEACHER TIMETABLE
                centralDelegate.deleteAllTeacherTimeTableDetails();
                ArrayList<TeacherTimeTable> teacherAdd = new ArrayList<>();
                ArrayList<TeacherTimeTable> teacherDelete = new ArrayList<>();
                for(int i = 0; i < teacherTimeTables.size(); i++)
                {
                    TeacherTimeTable teacherTimeTable = teacherTimeTables.get(i);
                    if(teacherTimeTable.getTimeTableId() > 0)
                    {
                        teacherAdd.add(teacherTimeTable);
                    }
                    else
                    {
                        teacherDelete.add(teacherTimeTable);
                    }
                }
                if(teacherAdd.size() > 0)
                {
                    centralDelegate.addTeacherTimeTableDetails(teacherAdd);
                }
                if(teacherDelete.size() > 0)
                {
                    centralDelegate.deleteTeacherTimeTableDetails(teacherDelete);
                }
            }
        }
        catch(NullPointerException e)
        {
            Log.e(TAG, "", e);
            throw e;

        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    private void insertClassSubject(ArrayList<ClassSubject> classSubjects) throws Exception
    {
        try
        {
            // Class subjects go to the delegate whole, without any split by id.
            if(classSubjects != null && classSubjects.size() > 0)
            {
                centralDelegate.addClassSubject(classSubjects);
            }
        }
        catch(NullPointerException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    private void insertSubjectPlan(ArrayList<SubjectPlanOB> subjectPlanOBs) throws Exception
    {
        try
        {
            if(subjectPlanOBs != null && subjectPlanOBs.size() > 0)
            {
                // Local plans are loaded once and scanned for every incoming plan to tell updates
                // from additions.
                ArrayList<SubjectPlanOB> subjectPlanObFromDBToCompare = centralDelegate.getAllSubjectPlanToCompare();
                boolean isSubjectPlanAvailable = false;
                ArrayList<SubjectPlanOB> subjectPlanOBsToUpdate = new ArrayList<>();
                ArrayList<SubjectPlanOB> subjectPlanOBsToAdd = new ArrayList<>();
                ArrayList<SubjectPlanOB> subjectPlanOBsToDelete = new ArrayList<>();
                for(int i = 0; i < subjectPlanOBs.size(); i++)
                {
                    SubjectPlanOB subjectPlanOB = subjectPlanOBs.get(i);
                    int subjectPlanId = subjectPlanOB.getSubjectPlanId();
                    int teacherId = subjectPlanOB.getTeacherId();
                    // A blank topic status is replaced with "Yet To Start" before saving. A null
                    // status throws NullPointerException here, which the catch below rethrows,
                    // failing the whole sync.
                    if(subjectPlanOB.getTopicStatus().equals(""))
                    {
                        subjectPlanOB.setTopicStatus("Yet To Start");
                    }
                    // When no plans are stored locally, every incoming plan is added, including
                    // those with a negative id.
                    if(subjectPlanObFromDBToCompare != null && !subjectPlanObFromDBToCompare.isEmpty())
                    {
                        // Zero counts as a kept id here, whereas the other helpers treat zero as a
                        // deletion. A plan matches a local one only when both the subject plan id
                        // and the teacher id agree. Example with local (12, teacher 3): incoming
                        // (12, 3) is updated, (12, 5) is added and (-12, 3) is deleted.
                        if(subjectPlanOB.getSubjectPlanId() >= 0)
                        {
                            for(int j = 0; j < subjectPlanObFromDBToCompare.size(); j++)
                            {
                                SubjectPlanOB object = subjectPlanObFromDBToCompare.get(j);
                                int subjectPlanToCompare = object.getSubjectPlanId();
                                int teacherIdToCompare = object.getTeacherId();
                                if(subjectPlanId == subjectPlanToCompare && teacherId == teacherIdToCompare)
                                {
                                    isSubjectPlanAvailable = true;
                                    break;
                                }
                                else
                                {
                                    isSubjectPlanAvailable = false;
                                }
                            }

                            if(!isSubjectPlanAvailable)
                            {
                                subjectPlanOBsToAdd.add(subjectPlanOB);
                            }
                            else
                            {
                                subjectPlanOBsToUpdate.add(subjectPlanOB);
                            }
                        }
                        else
                        {
                            subjectPlanOBsToDelete.add(subjectPlanOB);
                        }
                    }
                    else
                    {
                        subjectPlanOBsToAdd.add(subjectPlanOB);
                    }
                }
                // The delegate is called for updates first, then additions, then deletions.
                if(subjectPlanOBsToUpdate.size() > 0)
                {
                    centralDelegate.updateSubjectPlan2(subjectPlanOBsToUpdate);
                }
                if(subjectPlanOBsToAdd.size() > 0)
                {
                    centralDelegate.addSubjectPlan(subjectPlanOBsToAdd);
                }
                if(subjectPlanOBsToDelete.size() > 0)
                {
                    centralDelegate.deleteSubPlan(subjectPlanOBsToDelete);
                }
            }
        }
        catch(NullPointerException e)
        {
            Log.e(TAG, "", e);
            throw e;

        }
        catch(BusinessException e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error ", e);
        }
    }

    void insertAppSetting(ArrayList<AppSetting> appSettings) throws Exception
    {
        try
        {
            // There is no null or empty check here, so the list reaches the delegate as is. Every
            // exception is rethrown, so any failure in this step makes insertCompositeModel return
            // "FAIL".
            centralDelegate.addAppSetting(appSettings);

        }
        catch(Exception e)
        {
            Log.e(TAG, "", e);
            throw e;
        }
    }

    private void insertGroupAppSetting(GroupAppSettingNew groupAppSettingNew)
    {
        if(groupAppSettingNew != null)
        {
            try
            {
                centralDelegate.deleteGroup();
                centralDelegate.addGroupDetails(groupAppSettingNew);

            }
            catch(Exception e)
            {
                Log.e(TAG, "", e);
            }
        }
    }

    public CompositeModelNew getDataFromServer()
    {
        CompositeModelNew compositeModelNew = null;
        try
        {
            // Without a locally stored group setting no request is made and null is returned,
            // which insertCompositeModel reports as an empty status.
            GroupAppSettingNew groupAppSettingNew = centralDelegate.getGroupDetailByGroupCode();
            if(groupAppSettingNew != null)
            {
                RTDeviceInfo info = new RTDeviceInfo(context);
                String groupCode = groupAppSettingNew.getGroupCode();
                Map<String, String> getTeacherInput = new HashMap<>();
                // organizationId is always sent as "0". The request otherwise carries the stored
                // group code, the device id and version code, and the user name and password from
                // the session.
                getTeacherInput.put("organizationId", "" + 0);
                getTeacherInput.put("groupCode", groupCode);
                getTeacherInput.put("deviceId", info.getDeviceID());
                getTeacherInput.put("userName", sessionManager.getUserName());
                getTeacherInput.put("password", sessionManager.getPassword());
                getTeacherInput.put("version_code", "" + info.getVersionCode());
                // "Modify" on a normal sync, or "Fresh" once insertCompositeModel has wiped the
                // local tables after an admission-id mismatch.
                getTeacherInput.put("freshDataLoad", dataType);

                // keep the password out of the log
                Map<String, String> loggedInput = new HashMap<>(getTeacherInput);
                loggedInput.remove("password");
                Log.e(TAG, "GetTeacherInput=" + loggedInput.toString());
                // The domain comes from the stored group setting. The slash is appended because
                // Retrofit needs a base URL ending in one, and Rx support is off because only the
                // synchronous getTeacherData call is used. A new client is built for each fetch.
                RTRestClient updateRestClient = new RTRestClient(groupAppSettingNew.getTeacherAppDomainURL() + "/", false);
                compositeModelNew = updateRestClient.getTeacherData(getTeacherInput);
            }
        }
        catch(Exception e)
        {
            // Network, HTTP and decoding failures are reported and become a null return rather
            // than an exception.
            Log.e(TAG, "", e);
            ExceptionUtility.sendExceptionReport(e, context);
        }

        return compositeModelNew;
    }
}
