/*
 * Stand-in for the school server, which can't be had here: the teacher app's endpoints
 * (android/r_teacherApp/..., api/report/...). Answers are built from the store and the request;
 * what the app posts (attendance, homework, notices, timetables, forms...) is kept in the store,
 * and notices/homework become communications that the parent app then reads.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class TeacherApi {

    static final String T = "android/r_teacherApp/";

    private final StandIn server;
    private final Store store;
    private final School school;
    private final ObjectMapper mapper = new ObjectMapper();

    TeacherApi(StandIn server) {
        this.server = server;
        this.store = server.store;
        this.school = new School(server);
    }

    void register() {
        server.route(T + "get_only_app_config_detail", this::appConfig);
        server.route(T + "getTeacherData", this::teacherData);
        server.route(T + "postAllData", this::postAllData);
        server.route(T + "get_media_images_zip_url", this::imagesZipUrl);
        new TeacherMoreApi(server, this).register();
    }

    School school() {
        return school;
    }

    /** get_only_app_config_detail: the group's settings for a security code (GroupAppSettingNew). */
    private Reply appConfig(Request r) {
        if (!school.groupCodeMatches(r.param("groupCode"))) {
            return Reply.json(school.status("FAIL", "106", "Please verify Security Code"));
        }
        if (school.needsUpdate(r.param("version_code"))) {
            return Reply.json(school.status("FAIL", "102", "Please update the application"));
        }
        ObjectNode o = school.groupAppSetting();
        o.setAll(school.status("SUCCESS", "", "SUCCESS"));
        return Reply.json(o);
    }

    /**
     * getTeacherData: checks the security code, version and the teacher's login (or the e-mail of
     * the social account in social_data) and answers with the teacher's schools as CompositeModelNew.
     */
    private Reply teacherData(Request r) {
        if (!r.param("groupCode").isEmpty() && !school.groupCodeMatches(r.param("groupCode"))) {
            return Reply.json(school.status("FAIL", "104", "Please verify Security Code"));
        }
        if (school.needsUpdate(r.param("version_code"))) {
            return Reply.json(school.status("FAIL", "102", "Please update the application"));
        }
        String userName = r.param("userName").trim();
        String password = r.param("password");
        ObjectNode teacher = null;
        if (!userName.isEmpty()) {
            for (ObjectNode t : store.rows("teachers")) {
                if (text(t, "username").equalsIgnoreCase(userName)) {
                    teacher = t;
                    break;
                }
            }
            if (teacher == null || !text(teacher, "password").equals(password)) {
                return Reply.json(school.status("FAIL", "100", "Invalid User Name And Password"));
            }
        } else {
            JsonNode social = r.jsonParam(mapper, "social_data");
            String email = social == null ? "" : social.path("email").asText("");
            if (email.isEmpty()) email = social == null ? "" : social.path("emailId").asText("");
            for (ObjectNode t : store.rows("teachers")) {
                if (!email.isEmpty() && text(t, "emailId").equalsIgnoreCase(email)) {
                    teacher = t;
                    break;
                }
            }
            if (teacher == null) {
                return Reply.json(school.status("FAIL", email.isEmpty() ? "100" : "114",
                        email.isEmpty() ? "Invalid User Name And Password" : "No staff member has this e-mail"));
            }
        }
        if ("INACTIVE".equalsIgnoreCase(text(teacher, "status"))) {
            return Reply.json(school.status("FAIL", "101", "The staff member is inactive"));
        }
        ObjectNode login = store.newRow();
        login.put("teacherId", num(teacher, "teacherId"));
        login.put("deviceId", r.param("deviceId"));
        login.put("freshDataLoad", r.param("freshDataLoad"));
        login.put("loginTime", School.now());
        store.insert("teacherLogins", "loginId", login);
        return Reply.json(teacherDataSet(num(teacher, "teacherId")));
    }

    Set<Integer> orgsOfTeacher(int teacherId) {
        Set<Integer> orgs = new LinkedHashSet<>();
        for (ObjectNode t : school.teacherRows(teacherId)) orgs.add(num(t, "organizationId"));
        return orgs;
    }

    /** CompositeModelNew: everything the teacher app keeps about the teacher's schools. */
    ObjectNode teacherDataSet(int teacherId) {
        Set<Integer> orgs = orgsOfTeacher(teacherId);
        ObjectNode o = school.status("SUCCESS", "", "SUCCESS");
        o.put("operationHint", "");
        o.set("groupAppSettingNew", school.groupAppSetting());
        ArrayNode organizations = o.putArray("organizations");
        ArrayNode boards = o.putArray("boards");
        ArrayNode classes = o.putArray("classModels");
        ArrayNode divisions = o.putArray("divisions");
        ArrayNode teachers = o.putArray("teachers");
        ArrayNode students = o.putArray("students");
        ArrayNode timetables = o.putArray("teacherTimeTables");
        ArrayNode classSubjects = o.putArray("classSubjects");
        ArrayNode plans = o.putArray("subjectPlanOBs");
        ArrayNode appSettings = o.putArray("appSettings");
        ArrayNode smsGroups = o.putArray("smsGroupList");
        ArrayNode parents = o.putArray("parents");
        ArrayNode parentSync = o.putArray("parentSyncDetails");
        ArrayNode studentSubjects = o.putArray("studentSubjects");
        for (int orgId : orgs) {
            ObjectNode org = school.orgOf(orgId);
            if (org != null) organizations.add(organization(org));
            for (ObjectNode b : store.where("boards", "organizationId", orgId)) boards.add(b.deepCopy());
            for (ObjectNode c : store.where("classes", "organizationId", orgId)) {
                classes.add(classModel(c));
                for (ObjectNode cs : store.where("classSubjects", "classId", num(c, "classId"))) classSubjects.add(cs.deepCopy());
            }
            for (ObjectNode d : store.where("divisions", "organizationId", orgId)) divisions.add(d.deepCopy());
            for (ObjectNode t : store.where("teachers", "organizationId", orgId)) teachers.add(teacher(t));
            for (ObjectNode s : store.where("students", "organizationId", orgId)) {
                students.add(student(s));
                ObjectNode p = school.parentOf(num(s, "parentId"));
                if (p != null) {
                    ObjectNode rp = store.newRow();
                    rp.put("parentId", num(p, "parentId"));
                    rp.put("parentName", School.fullName(p));
                    rp.put("primaryContactNo", text(p, "mobileNo"));
                    rp.put("studentId", num(s, "studentId"));
                    parents.add(rp);
                    String last = "", device = "";
                    for (ObjectNode l : store.where("parentLogins", "parentId", num(p, "parentId"))) {
                        last = text(l, "loginTime");
                        device = text(l, "deviceId");
                    }
                    if (!last.isEmpty()) {
                        ObjectNode ps = store.newRow();
                        ps.put("parentId", num(p, "parentId"));
                        ps.put("deviceId", device);
                        ps.put("lastSyncedOn", last);
                        parentSync.add(ps);
                    }
                }
                for (ObjectNode cs : store.where("classSubjects", "classId", num(s, "classId"))) {
                    ObjectNode ss = store.newRow();
                    ss.put("studentId", num(s, "studentId"));
                    ss.put("classSubjectId", num(cs, "classSubjectId"));
                    studentSubjects.add(ss);
                }
            }
            for (ObjectNode t : store.where("timetable", "organizationId", orgId)) timetables.add(timetable(t));
            for (ObjectNode p : store.where("subjectPlans", "organizationId", orgId)) plans.add(p.deepCopy());
            for (ObjectNode f : store.rows("features")) {
                ObjectNode a = f.deepCopy();
                a.put("organizationId", orgId);
                a.put("entityType", "SCHOOL");
                a.put("entityId", orgId);
                appSettings.add(a);
                // The same feature for the teacher: the class dashboard reads the teacher's own settings.
                ObjectNode t = a.deepCopy();
                t.put("entityType", "TEACHER");
                t.put("entityId", teacherId);
                appSettings.add(t);
            }
            // The teacher's own settings beyond the school's (e.g. a sales person's ADD SCHOOL).
            for (ObjectNode f : store.where("teacherFeatures", "teacherId", teacherId)) {
                ObjectNode t = f.deepCopy();
                t.remove("teacherId");
                t.put("organizationId", orgId);
                t.put("entityType", "TEACHER");
                t.put("entityId", teacherId);
                appSettings.add(t);
            }
            for (ObjectNode g : store.where("smsGroups", "schoolId", orgId)) {
                ObjectNode x = g.deepCopy();
                x.remove("divisionId");
                smsGroups.add(x);
            }
        }
        return o;
    }

    ObjectNode organization(ObjectNode org) {
        ObjectNode o = store.project(org, "organizationId", "organizationId", "organizationName", "organizationName",
                "organizationAddress", "organizationAddress", "organizationType", "organizationType",
                "organizationRegNo", "organizationRegNo", "establishedDate", "establishedDate",
                "status", "status", "notes", "notes");
        o.put("organizationImageURL", school.base() + "documents/" + text(org, "organizationLogo"));
        o.put("groupCode", text(school.group(), "groupCode"));
        return o;
    }

    ObjectNode classModel(ObjectNode c) {
        return c.deepCopy();
    }

    ObjectNode teacher(ObjectNode t) {
        ObjectNode o = store.project(t, "teacherId", "teacherId", "organizationId", "organizationId",
                "teacherName", "teacherName", "mobileNo", "mobileNo", "gender", "gender", "dateOfBirth", "dateOfBirth",
                "username", "username", "password", "password", "notes", "notes", "status", "status", "role", "role");
        o.put("role", School.roleId(text(t, "role")));
        o.put("teacherImageUrl", "teacher_" + num(t, "teacherId") + ".png");
        return o;
    }

    ObjectNode student(ObjectNode s) {
        ObjectNode o = store.project(s, "studentId", "studentId", "studentAdmitId", "studentAdmitId",
                "organizationId", "organizationId", "classId", "classId", "divisionId", "divisionId", "rollNo", "rollNo",
                "gender", "gender", "dateOfBirth", "dateOfBirth", "mobileNo", "mobileNo", "status", "status", "notes", "notes");
        o.put("studentName", School.fullName(s));
        o.put("studentImageUrl", "student_" + num(s, "studentId") + ".png");
        return o;
    }

    ObjectNode timetable(ObjectNode t) {
        ObjectNode o = store.newRow();
        o.put("timeTableId", num(t, "timeTableId"));
        o.put("id", num(t, "timeTableId"));
        o.put("uniqueId", text(t, "uniqueId").isEmpty() ? "TT" + num(t, "timeTableId") : text(t, "uniqueId"));
        o.put("organizationId", num(t, "organizationId"));
        o.put("classId", num(t, "classId"));
        o.put("className", school.className(num(t, "classId")));
        o.put("divisionId", num(t, "divisionId"));
        o.put("divisionName", school.divisionName(num(t, "divisionId")));
        o.put("periodDay", num(t, "periodDay"));
        o.put("periodName", text(t, "periodName"));
        o.put("periodStartTime", hms(text(t, "periodStartTime")));
        o.put("periodEndTime", hms(text(t, "periodEndTime")));
        o.put("subjectId", num(t, "classSubjectId"));
        o.put("subjectName", school.subjectName(num(t, "classSubjectId")));
        o.put("teacherId", num(t, "teacherId"));
        o.put("isBreak", num(t, "isBreak"));
        o.put("fromDate", text(t, "fromDate"));
        o.put("toDate", text(t, "toDate"));
        o.put("status", text(t, "status").isEmpty() ? "ACTIVE" : text(t, "status"));
        o.put("syncStatus", "S");
        return o;
    }

    /** A period time as the apps read it, "HH:mm:ss" (they cut the seconds off): "09:00" becomes "09:00:00". */
    static String hms(String time) {
        return time.matches("\\d{1,2}:\\d{2}") ? time + ":00" : time;
    }

    static int firstInt(JsonNode n, String... names) {
        for (String k : names) if (n.has(k) && n.get(k).asInt(0) != 0) return n.get(k).asInt();
        return 0;
    }

    static String firstText(JsonNode n, String... names) {
        for (String k : names) if (n.has(k) && !n.get(k).isNull() && !n.get(k).asText().isEmpty()) return n.get(k).asText();
        return "";
    }

    /**
     * postAllData: the teacher app's unsynced records in ALL_DATA (PostCompositeModel). Each kind
     * is written to the store; the answer gives back the records that get server ids.
     */
    private Reply postAllData(Request r) {
        JsonNode in = r.jsonParam(mapper, "ALL_DATA");
        if (in == null) {
            ObjectNode o = store.newRow();
            o.put("status", "FAIL");
            return Reply.json(o);
        }
        int orgId = r.intParam("organizationId", 0);
        ObjectNode out = store.newRow();
        for (ObjectNode a : School.list(in.get("studentAttendances"))) saveAttendance(a, orgId);
        for (ObjectNode h : School.list(in.get("homeworks"))) saveHomework(h, orgId);
        ArrayNode notices = out.putArray("noticeModels");
        for (ObjectNode n : School.list(in.get("noticeModels"))) notices.add(saveNotice(n, orgId));
        ArrayNode galleries = out.putArray("galleryModels");
        for (ObjectNode g : School.list(in.get("galleryModels"))) galleries.add(saveGallery(g, orgId));
        ArrayNode sms = out.putArray("smsModelList");
        for (ObjectNode s : School.list(in.get("smsModelList"))) sms.add(saveSms(s));
        ArrayNode tts = out.putArray("teacherTimeTableList");
        for (ObjectNode t : School.list(in.get("teacherTimeTableList"))) {
            ObjectNode saved = saveTimetable(t, orgId);
            if (saved != null) tts.add(saved);
        }
        for (ObjectNode p : School.list(in.get("subjectPlanOBs"))) saveSubjectPlan(p, orgId);
        for (ObjectNode s : School.list(in.get("studentInfoModels"))) saveStudentForm(s, orgId);
        for (ObjectNode t : School.list(in.get("teacherInfoModels"))) saveTeacherForm(t, orgId);
        for (ObjectNode c : School.list(in.get("myClasses"))) saveQuickSchoolClass(c, orgId);
        out.put("status", "SUCCESS");
        return Reply.json(out);
    }

    /**
     * Quick school (MyClass): a class with classId 0 is new, one with a classId is the school's (sent again when
     * its divisions or subjects change, or it was renamed). Its divisions and subjects come nested: those
     * without a server id (divisionId, classSubjectId) are new, the others are renamed.
     */
    void saveQuickSchoolClass(ObjectNode c, int orgId) {
        int org = num(c, "organizationId") != 0 ? num(c, "organizationId") : orgId;
        ObjectNode cls = num(c, "classId") > 0 ? store.one("classes", "classId", num(c, "classId")) : null;
        if (cls == null) {
            cls = store.newRow();
            cls.put("organizationId", org);
            cls.put("boardId", firstInt(c, "boardId", "appBoardId"));
            cls.put("className", firstText(c, "appClassName", "className"));
            cls.put("status", "ACTIVE");
            cls.put("notes", text(c, "notes"));
            store.insert("classes", "classId", cls);
        } else if (!firstText(c, "appClassName").isEmpty()) {
            cls.put("className", firstText(c, "appClassName"));
        }
        int classId = num(cls, "classId");
        for (ObjectNode d : School.list(c.get("divisions"))) {
            ObjectNode div = num(d, "divisionId") > 0 ? store.one("divisions", "divisionId", num(d, "divisionId")) : null;
            if (div == null) {
                div = store.newRow();
                div.put("classId", classId);
                div.put("organizationId", org);
                div.put("attendanceType", text(d, "attendanceType").isEmpty() ? "Daily" : text(d, "attendanceType"));
                div.put("status", "ACTIVE");
                div.put("notes", text(d, "notes"));
                store.insert("divisions", "divisionId", div);
            }
            if (!text(d, "appDivisionName").isEmpty()) div.put("divisionName", text(d, "appDivisionName"));
            if (num(d, "teacherId") > 0) div.put("teacherId", num(d, "teacherId"));
        }
        for (ObjectNode sj : School.list(c.get("subjects"))) {
            ObjectNode sub = num(sj, "classSubjectId") > 0 ? store.one("classSubjects", "classSubjectId", num(sj, "classSubjectId")) : null;
            if (sub == null) {
                sub = store.newRow();
                sub.put("classId", classId);
                sub.put("subjectType", text(sj, "subjectType"));
                sub.put("subjectMarks", num(sj, "subjectMarks"));
                store.insert("classSubjects", "classSubjectId", sub);
            }
            if (!text(sj, "appSubjectName").isEmpty()) sub.put("subjectName", text(sj, "appSubjectName"));
        }
    }

    /**
     * A lesson-plan topic from the app (SubjectPlanOB): its fields are written into the stored plan. The app
     * sends no subject name (null) and an empty status (BaseModel's), which leave the stored ones as they are.
     */
    void saveSubjectPlan(ObjectNode p, int orgId) {
        ObjectNode row = store.newRow();
        p.fields().forEachRemaining(e -> {
            if (!e.getValue().isNull()) row.set(e.getKey(), e.getValue().deepCopy());
        });
        if (text(row, "status").isEmpty()) row.remove("status");
        if (text(row, "subjectName").isEmpty()) row.remove("subjectName");
        if (num(row, "organizationId") == 0) row.put("organizationId", orgId);
        ObjectNode saved = store.upsert("subjectPlans", "subjectPlanId", row);
        if (text(saved, "status").isEmpty()) saved.put("status", "ACTIVE");
        if (text(saved, "subjectName").isEmpty()) saved.put("subjectName", school.subjectName(num(saved, "subjectId")));
    }

    /** One attendance sheet: present/absent/late ids become one row per student (replacing that day/period). */
    void saveAttendance(ObjectNode a, int orgId) {
        // the app posts dd/MM/yyyy; kept as yyyy-MM-dd, the form of the seed and the one the parent app reads
        String date = TranixApi.isoDate(text(a, "attendanceDate"));
        int period = firstInt(a, "periodId");
        int teacherId = firstInt(a, "teacherId", "userId");
        String type = firstText(a, "attendanceType");
        String[][] groups = {{"P", text(a, "presentStudentIds")}, {"A", text(a, "absentStudentIds")}, {"L", text(a, "lateStudentIds")}};
        for (String[] g : groups) {
            for (String id : g[1].split(",")) {
                id = id.trim();
                if (id.isEmpty()) continue;
                int sid;
                try {
                    sid = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    continue;
                }
                store.delete("attendance", x -> num(x, "studentId") == sid && text(x, "attendanceDate").equals(date)
                        && num(x, "timeTableId") == period);
                ObjectNode row = store.newRow();
                row.put("studentId", sid);
                row.put("attendanceDate", date);
                row.put("status", g[0]);
                row.put("attendanceType", type.isEmpty() ? "Daily" : type);
                row.put("timeTableId", period);
                row.put("teacherId", teacherId);
                row.put("remark", "");
                row.put("createdDate", School.now());
                store.insert("attendance", "studentAttendanceId", row);
            }
        }
    }

    void saveHomework(ObjectNode h, int orgId) {
        int classId = firstInt(h, "classID", "classId");
        int divId = firstInt(h, "divisionID", "divisionId", "divId");
        int org = firstInt(h, "organizationID", "organizationId") != 0 ? firstInt(h, "organizationID", "organizationId") : orgId;
        ObjectNode row = store.newRow();
        row.put("organizationId", org);
        row.put("classId", classId);
        row.put("divisionId", divId);
        row.put("subject", text(h, "subject"));
        row.put("heading", text(h, "heading"));
        row.put("content", text(h, "content"));
        row.put("fromDate", text(h, "fromDate"));
        row.put("dueDate", text(h, "dueDate"));
        row.put("teacherId", firstInt(h, "userID", "userId"));
        row.put("status", "ACTIVE");
        row.put("appHomeworkId", firstInt(h, "homeworkID"));
        store.insert("homework", "homeWorkId", row);
        addCommunication("HOMEWORK", org, classId, divId, text(h, "heading"), text(h, "content"), text(h, "subject"),
                text(h, "fromDate"), firstText(h, "toDate", "dueDate"), text(h, "dueDate"), firstInt(h, "userID", "userId"));
    }

    ObjectNode saveNotice(ObjectNode n, int orgId) {
        int org = firstInt(n, "schoolId") != 0 ? firstInt(n, "schoolId") : orgId;
        ObjectNode row = store.newRow();
        row.put("organizationId", org);
        row.put("classId", firstInt(n, "classId"));
        row.put("divisionId", firstInt(n, "divId"));
        row.put("notice", text(n, "notice"));
        row.put("noticeType", text(n, "noticeType"));
        row.put("details", text(n, "details"));
        row.put("fromDate", text(n, "fromDate"));
        row.put("toDate", text(n, "toDate"));
        row.put("publishOn", text(n, "publishOn"));
        row.put("createdBy", firstInt(n, "createdBy"));
        store.insert("notices", "noticeId", row);
        // A private notice reaches only the students it is shared with (ACTIVE links): one communication each.
        List<Integer> to = new ArrayList<>();
        if ("Private".equals(text(n, "noticeType"))) {
            for (ObjectNode sn : School.list(n.get("studentNoticeModels"))) {
                ObjectNode s = "INACTIVE".equals(text(sn, "status")) ? null : school.studentByAdmitId(num(sn, "studentAdmitId"));
                if (s != null) to.add(num(s, "studentId"));
            }
        } else {
            to.add(0);
        }
        for (int sid : to) {
            addCommunication("NOTICE", org, firstInt(n, "classId"), firstInt(n, "divId"), text(n, "notice"), text(n, "details"), "",
                    text(n, "fromDate"), text(n, "toDate"), "", firstInt(n, "createdBy")).put("studentId", sid);
        }
        ObjectNode back = n.deepCopy();
        back.put("serverId", num(row, "noticeId"));
        back.put("syncStatus", "S");
        return back;
    }

    ObjectNode saveGallery(ObjectNode g, int orgId) {
        ObjectNode row = g.deepCopy();
        row.remove("galleryId");
        if (num(row, "organizationId") == 0) row.put("organizationId", orgId);
        row.put("appGalleryId", g.path("galleryId").asLong());
        row.put("status", "ACTIVE");
        // "send for approval" (DAPR) waits for an admin, as the seed's pending albums do
        if ("DAPR".equals(text(row, "approval"))) row.put("approval", "PENDING");
        store.insert("gallery", "galleryId", row);
        ObjectNode back = g.deepCopy();
        back.put("serverId", num(row, "galleryId"));
        back.put("syncStatus", "S");
        return back;
    }

    ObjectNode saveSms(ObjectNode s) {
        ObjectNode row = s.deepCopy();
        row.put("sentOn", School.now());
        store.insert("smsOutbox", "smsRowId", row);
        ObjectNode back = s.deepCopy();
        back.put("serverId", num(row, "smsRowId"));
        back.put("syncStatus", "S");
        return back;
    }

    /**
     * A timetable entry from the app: added, changed, or removed. The app's uniqueId is a marker, not an id:
     * "A" a new lecture, "E" an edit and "D" a delete of the lecture timeTableId. The answer carries the marker
     * back, as the app marks its rows synced by it.
     */
    ObjectNode saveTimetable(ObjectNode t, int orgId) {
        String uniqueId = text(t, "uniqueId");
        boolean marker = uniqueId.equals("A") || uniqueId.equals("E") || uniqueId.equals("D");
        ObjectNode old = uniqueId.isEmpty() || marker ? null : store.one("timetable", "uniqueId", uniqueId);
        if (old == null && !uniqueId.equals("A") && firstInt(t, "timeTableId") > 0) old = store.one("timetable", "timeTableId", firstInt(t, "timeTableId"));
        if (uniqueId.equals("D") || "DELETE".equalsIgnoreCase(text(t, "status")) || "DELETED".equalsIgnoreCase(text(t, "status"))) {
            if (old != null) {
                int id = num(old, "timeTableId");
                store.delete("timetable", x -> num(x, "timeTableId") == id);
            }
            ObjectNode back = t.deepCopy();
            back.put("syncStatus", "S");
            return back;
        }
        ObjectNode row = old != null ? old : store.newRow();
        row.put("organizationId", firstInt(t, "organizationId") != 0 ? firstInt(t, "organizationId") : orgId);
        row.put("classId", firstInt(t, "classId"));
        row.put("divisionId", firstInt(t, "divisionId"));
        row.put("periodDay", firstInt(t, "periodDay"));
        row.put("periodName", text(t, "periodName"));
        row.put("periodStartTime", text(t, "periodStartTime"));
        row.put("periodEndTime", text(t, "periodEndTime"));
        row.put("classSubjectId", firstInt(t, "subjectId"));
        row.put("teacherId", firstInt(t, "teacherId"));
        row.put("isBreak", firstInt(t, "isBreak"));
        row.put("fromDate", text(t, "fromDate"));
        row.put("toDate", text(t, "toDate"));
        if (!uniqueId.isEmpty() && !marker) row.put("uniqueId", uniqueId);
        if (old == null) store.insert("timetable", "timeTableId", row);
        ObjectNode back = timetable(row);
        if (marker) back.put("uniqueId", uniqueId);
        return back;
    }

    void saveStudentForm(ObjectNode s, int orgId) {
        int serverId = firstInt(s, "serverStudentId");
        ObjectNode row = serverId > 0 ? school.studentOf(serverId) : null;
        boolean isNew = row == null;
        if (isNew) row = store.newRow();
        row.put("organizationId", firstInt(s, "schoolId") != 0 ? firstInt(s, "schoolId") : orgId);
        row.put("classId", firstInt(s, "classId"));
        row.put("divisionId", firstInt(s, "divisionId"));
        row.put("rollNo", text(s, "rollNo"));
        row.put("firstName", text(s, "firstName"));
        row.put("middleName", text(s, "middleName"));
        row.put("lastName", text(s, "lastName"));
        row.put("gender", text(s, "gender"));
        row.put("dateOfBirth", TranixApi.isoDate(text(s, "dob")));
        row.put("bloodGroup", text(s, "bloodGroup"));
        row.put("mobileNo", text(s, "mobile1"));
        row.put("status", text(s, "status").isEmpty() ? "ACTIVE" : text(s, "status"));
        if (isNew) {
            int sid = store.nextId("students", "studentId");
            row.put("studentId", sid);
            row.put("studentAdmitId", 100 + sid);
            ObjectNode parent = null;
            for (ObjectNode p : store.rows("parents")) if (!text(s, "mobile1").isEmpty() && text(p, "mobileNo").equals(text(s, "mobile1"))) parent = p;
            if (parent == null) {
                parent = store.newRow();
                parent.put("groupId", num(school.group(), "groupId"));
                parent.put("firstName", text(s, "motherName").isEmpty() ? "Parent of " + text(s, "firstName") : text(s, "motherName"));
                parent.put("lastName", text(s, "lastName"));
                parent.put("mobileNo", text(s, "mobile1"));
                parent.put("status", "ACTIVE");
                store.insert("parents", "parentId", parent);
                parent.put("username", "parent" + num(parent, "parentId"));
                parent.put("password", "pw" + (1000 + num(parent, "parentId")));
            }
            row.put("parentId", num(parent, "parentId"));
            store.insert("students", "studentId", row);
        }
    }

    void saveTeacherForm(ObjectNode t, int orgId) {
        int serverId = firstInt(t, "serverTeacherId");
        int org = firstInt(t, "schoolId") != 0 ? firstInt(t, "schoolId") : orgId;
        ObjectNode row = null;
        if (serverId > 0) {
            for (ObjectNode x : school.teacherRows(serverId)) if (num(x, "organizationId") == org) row = x;
        }
        boolean isNew = row == null;
        if (isNew) row = store.newRow();
        row.put("organizationId", org);
        row.put("teacherName", (text(t, "firstName") + " " + text(t, "lastName")).trim());
        row.put("mobileNo", text(t, "mobile"));
        row.put("emailId", text(t, "email"));
        row.put("gender", text(t, "gender"));
        row.put("dateOfBirth", TranixApi.isoDate(text(t, "dob")));
        row.put("role", text(t, "role").isEmpty() ? "TEACHER" : text(t, "role"));
        row.put("status", text(t, "status").isEmpty() ? "ACTIVE" : text(t, "status"));
        if (isNew) {
            int id = store.nextId("teachers", "teacherId");
            row.put("teacherId", id);
            row.put("username", text(t, "mobile").isEmpty() ? "staff" + id : text(t, "mobile"));
            row.put("password", "pw" + (1000 + id));
            store.insert("teachers", null, row);
        }
    }

    /** A communication that the parent app reads (v2/communication, get_group_detail). */
    ObjectNode addCommunication(String head, int orgId, int classId, int divId, String name, String details, String subject,
                                String from, String to, String due, int createdBy) {
        ObjectNode c = store.newRow();
        c.put("schoolId", orgId);
        c.put("classId", classId);
        c.put("divisionId", divId);
        c.put("studentId", 0);
        c.put("head", head);
        c.put("communicationName", name);
        c.put("details", details);
        c.put("subject", subject);
        int subjectId = 0;
        for (ObjectNode cs : store.where("classSubjects", "classId", classId)) if (text(cs, "subjectName").equals(subject)) subjectId = num(cs, "classSubjectId");
        c.put("subjectId", subjectId);
        c.put("fromDate", TranixApi.isoDate(from));
        c.put("toDate", TranixApi.isoDate(to));
        c.put("dueDate", TranixApi.isoDate(due));
        c.put("publishOn", text(c, "fromDate"));
        c.put("createdBy", createdBy);
        c.put("communicationTimestamp", School.now());
        return store.insert("communications", "communicationId", c);
    }

    /** get_media_images_zip_url: the path (after domainUrl) of a zip of all staff and student photos. */
    private Reply imagesZipUrl(Request r) {
        ObjectNode o = store.newRow();
        o.put("operationStatus", "SUCCESS");
        o.put("returnValue", "media/images.zip");
        return Reply.json(o);
    }

    List<ObjectNode> teachersOf(int orgId) {
        return new ArrayList<>(store.where("teachers", "organizationId", orgId));
    }
}
