/*
 * Stand-in for the school server, which can't be had here: the teacher app's other endpoints
 * (staff and student lists and forms, timetables, message templates, time spent, MIS reports,
 * homework files, smileys, admin reports, appointments). Built from and written to the store.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class TeacherMoreApi {

    private static final String T = TeacherApi.T;
    private static final String R = "api/report/";
    private final StandIn server;
    private final Store store;
    private final School school;
    private final TeacherApi teacherApi;
    private final ObjectMapper mapper = new ObjectMapper();

    TeacherMoreApi(StandIn server, TeacherApi teacherApi) {
        this.server = server;
        this.store = server.store;
        this.school = teacherApi.school();
        this.teacherApi = teacherApi;
    }

    void register() {
        server.route(T + "staff", this::staff);
        server.route(T + "staff_info", this::staffInfo);
        server.route(T + "student", this::students);
        server.route(T + "syncreport", this::syncReport);
        server.route(T + "teacher_timetable", this::teacherTimetable);
        server.route(T + "class_time_table_view", this::classTimetable);
        server.route(T + "get_message_templates", this::messageTemplates);
        server.route(T + "quickcall", this::quickCall);
        server.route(T + "add_break", this::addBreak);
        server.route(T + "check_break", this::checkBreak);
        server.route(T + "delete_student", this::deleteStudent);
        server.route(T + "delete_staff_role", this::deleteStaff);
        server.route(T + "updateStudentInfo", this::updateStudent);
        server.route(T + "updateTeacherInfo", this::updateTeacher);
        server.route(T + "activateStaff", this::activateStaff);
        server.route(T + "activateStudent", this::activateStudent);
        server.route(T + "teacher/assign_subject", this::assignSubject);
        server.route(T + "teacher/get_all_assign_subject", this::assignedSubjects);
        server.route(T + "teacher/assign_classes", this::assignClasses);
        server.route(T + "principal/assign_classes", this::assignPrincipal);
        server.route(T + "get_subject_by_class", this::subjectsOfClass);
        server.route(T + "check_sibling_val", this::siblings);
        server.route(T + "schoolInfo", this::schoolBoards);
        server.route(T + "saveScreenTime", this::saveScreenTime);
        server.route(T + "TimeSpend/getTimeDetails", this::timeDetails);
        server.route(T + "TimeSpend/getDailyTimeSpend", this::dailyTimeSpend);
        server.route(T + "TimeSpend/getTeacherSpendDetails", this::dailyTimeSpend);
        server.route(T + "TimeSpend/getTotalSchoolTimeCount", this::weeklyTimeSpend);
        server.route(T + "getMisReports", this::misReports);
        server.route(T + "postDataFileHomework", this::homeworkFile);
        server.route(T + "postFile", this::homeworkFile);
        server.route(T + "postMediaFile", this::homeworkFile);
        server.route(T + "teacherSmiley", this::teacherSmiley);
        server.route("parentToTeacherSmiley", this::parentToTeacherSmiley);
        server.route(R + "timeline", this::timeline);
        server.route(R + "get_admin_report", this::adminReport);
        server.route(R + "approvalCount", this::approvalCount);
        server.route(R + "totalSmiley", this::totalSmiley);
        server.route(R + "totalFeeCollection", this::totalFeeCollection);
        server.route(R + "total/communication", this::totalCommunication);
        server.route(R + "teacherWorkLoadWeekly", this::workload);
        server.route("postAppointment", this::parentPostAppointment);
        server.route("getAppointment", this::parentAppointments);
        server.route(T + "appointments", this::teacherAppointments);
        server.route(T + "getAuthority", this::authorities);
        server.route(T + "updateAppointment", this::updateAppointment);
    }

    // ---------------------------------------------------------------- appointments

    /** postAppointment (parent app): a parent asks for a meeting with a teacher/principal. */
    private Reply parentPostAppointment(Request r) {
        JsonNode in = r.json(mapper);
        if (in == null) return Reply.status(400, "An appointment is needed");
        JsonNode st = in.path("student");
        ObjectNode s = school.studentOf(st.path("studentId").asInt());
        if (s == null) s = school.studentByAdmitId(st.path("studentAdmitId").asInt());
        if (s == null) return Reply.status(404, "No such student");
        ObjectNode a = store.newRow();
        a.put("studentId", num(s, "studentId"));
        a.put("roleName", TeacherApi.firstText(in, "roleName"));
        a.put("authorityName", in.path("authority").path("authorityName").asText(""));
        a.put("purpose", TeacherApi.firstText(in, "purpose"));
        a.put("date", TeacherApi.firstText(in, "date"));
        a.put("time", TeacherApi.firstText(in, "time"));
        // kept as the parent app posts it (NEW); both apps list and act on NEW/APPROVED/REJECT/COMPLETE
        a.put("status", TeacherApi.firstText(in, "status"));
        a.put("createdTime", School.now());
        a.put("updatedTime", text(a, "createdTime"));
        a.set("comments", store.newArray());
        store.insert("appointments", "appointmentId", a);
        return Reply.json(school.status("SUCCESS", "", "Appointment requested"));
    }

    /** The apps send appointment dates as dd/MM/yyyy: as yyyy-MM-dd, to compare with today. */
    static String isoDate(String d) {
        return d.matches("\\d{2}/\\d{2}/\\d{4}") ? d.substring(6) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2) : d;
    }

    /** getAppointment?ADMIT_ID=: a child's appointments (Appointment). */
    private Reply parentAppointments(Request r) {
        ObjectNode s = school.studentByAdmitId(r.intParam("ADMIT_ID", 0));
        ArrayNode out = store.newArray();
        if (s == null) return Reply.json(out);
        String today = LocalDate.now().toString();
        for (ObjectNode a : store.where("appointments", "studentId", num(s, "studentId"))) {
            ObjectNode o = store.project(a, "roleName", "roleName", "purpose", "purpose", "date", "date", "time", "time",
                    "status", "status", "createdDate", "createdTime", "notes", "notes");
            o.putObject("authority").put("authorityName", text(a, "authorityName"));
            ObjectNode st = o.putObject("student");
            st.put("studentId", num(s, "studentId"));
            st.put("studentAdmitId", num(s, "studentAdmitId"));
            st.put("parentId", num(s, "parentId"));
            st.put("organizationId", num(s, "organizationId"));
            boolean past = isoDate(text(a, "date")).compareTo(today) < 0;
            o.put("missed", a.path("missed").asBoolean(false) || past && "NEW".equals(text(a, "status")));
            o.put("late", a.path("late").asBoolean(false));
            o.put("autocomplete", past && "APPROVED".equals(text(a, "status")));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** The RTAppointment form of a stored appointment. */
    private ObjectNode rtAppointment(ObjectNode a) {
        ObjectNode s = school.studentOf(num(a, "studentId"));
        ObjectNode o = store.project(a, "appointmentId", "appointmentId", "roleName", "roleName", "purpose", "purpose",
                "date", "date", "time", "time", "status", "status", "createdTime", "createdTime", "updatedTime", "updatedTime",
                "comments", "comments", "notes", "notes");
        o.put("uniqueId", num(a, "appointmentId"));
        ObjectNode st = o.putObject("student");
        st.put("studentId", num(s, "studentId"));
        st.put("studentAdmitId", num(s, "studentAdmitId"));
        st.put("studentName", School.fullName(s));
        st.put("classId", num(s, "classId"));
        st.put("className", school.className(num(s, "classId")));
        st.put("divisionId", num(s, "divisionId"));
        st.put("divName", school.divisionName(num(s, "divisionId")));
        st.put("rollNo", text(s, "rollNo"));
        st.put("organizationId", num(s, "organizationId"));
        ObjectNode p = school.parentOf(num(s, "parentId"));
        st.put("parentName", School.fullName(p));
        st.put("mobileNo", text(p, "mobileNo"));
        ObjectNode au = o.putObject("RTAuthority");
        au.put("RTAuthorityName", text(a, "authorityName"));
        au.put("RTAuthorityRole", text(a, "roleName"));
        au.put("roleId", num(a, "teacherId"));
        String today = LocalDate.now().toString();
        boolean past = isoDate(text(a, "date")).compareTo(today) < 0;
        o.put("missed", a.path("missed").asBoolean(false) || past && "NEW".equals(text(a, "status")));
        o.put("late", a.path("late").asBoolean(false));
        o.put("autocomplete", past && "APPROVED".equals(text(a, "status")));
        o.put("assigned", a.path("assigned").asBoolean(false));
        return o;
    }

    /** appointments?SCHOOL_ID=&RESOURCE_ID=: appointments asked of this teacher (by name or role); RESOURCE_ID 0 (an admin): all. */
    private Reply teacherAppointments(Request r) {
        int org = r.intParam("SCHOOL_ID", 0), teacher = r.intParam("RESOURCE_ID", 0);
        String name = school.teacherName(teacher);
        String role = "";
        for (ObjectNode t : school.teacherRows(teacher)) role = text(t, "role");
        String teacherRole = role;
        ArrayNode out = store.newArray();
        for (ObjectNode a : store.rows("appointments")) {
            ObjectNode s = school.studentOf(num(a, "studentId"));
            if (org != 0 && num(s, "organizationId") != org) continue;
            boolean mine = teacher == 0 || num(a, "teacherId") == teacher || name.equalsIgnoreCase(text(a, "authorityName"))
                    || (text(a, "authorityName").isEmpty() && teacherRole.equalsIgnoreCase(text(a, "roleName")));
            if (mine) out.add(rtAppointment(a));
        }
        return Reply.json(out);
    }

    /** getAuthority: whom a child's parent can meet: the class teacher, the subject teachers, the principal. */
    private Reply authorities(Request r) {
        int org = r.intParam("SCHOOL_ID", 0), div = r.intParam("DIV_ID", 0), cls = r.intParam("CLASS_ID", 0);
        ArrayNode out = store.newArray();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        ObjectNode d = school.divisionOf(div);
        if (d != null && num(d, "teacherId") != 0 && seen.add(num(d, "teacherId"))) {
            out.add(authority(num(d, "teacherId"), "CLASS TEACHER", ""));
        }
        for (ObjectNode t : store.where("timetable", t -> num(t, "divisionId") == div && num(t, "teacherId") != 0)) {
            if (seen.add(num(t, "teacherId"))) out.add(authority(num(t, "teacherId"), "SUBJECT TEACHER", school.subjectName(num(t, "classSubjectId"))));
        }
        for (ObjectNode t : store.where("teachers", t -> num(t, "organizationId") == org && "PRINCIPAL".equals(text(t, "role")))) {
            if (seen.add(num(t, "teacherId"))) out.add(authority(num(t, "teacherId"), "PRINCIPAL", ""));
        }
        return Reply.json(out);
    }

    private ObjectNode authority(int teacherId, String role, String subject) {
        ObjectNode o = store.newRow();
        o.put("RTAuthorityName", school.teacherName(teacherId));
        o.put("RTAuthorityRole", role);
        o.put("roleId", teacherId);
        o.put("subject", subject);
        return o;
    }

    /** updateAppointment: the teacher accepts/declines/moves an appointment and may add a comment. */
    private Reply updateAppointment(Request r) {
        JsonNode in = r.json(mapper);
        if (in == null) return Reply.status(400, "An appointment is needed");
        ObjectNode a = store.one("appointments", "appointmentId", in.path("appointmentId").asInt());
        if (a == null) return Reply.status(404, "No such appointment");
        for (String k : new String[]{"status", "date", "time", "purpose", "notes"}) {
            if (!TeacherApi.firstText(in, k).isEmpty()) a.put(k, TeacherApi.firstText(in, k));
        }
        // With whom it is: the authority (roleId, a teacher id) an admin assigned it to, else the staff member who
        // answered it; a NEW one with no authority is one a teacher handed back: with nobody.
        String authority = in.path("RTAuthority").path("RTAuthorityName").asText("");
        int with = in.path("RTAuthority").path("roleId").asInt(0), by = in.path("updatedBy").asInt(0);
        boolean handedBack = with == 0 && "NEW".equals(text(a, "status"));
        if (!authority.isEmpty() || handedBack) a.put("authorityName", handedBack ? "" : authority);
        a.put("teacherId", with != 0 ? with : handedBack ? 0 : by != 0 ? by : num(a, "teacherId"));
        a.put("assigned", in.path("assigned").asBoolean(false));
        if (in.has("comments") && in.get("comments").isArray()) a.set("comments", in.get("comments").deepCopy());
        for (String k : new String[]{"late", "missed"}) if (in.has(k)) a.put(k, in.path(k).asBoolean());
        a.put("updatedTime", School.now());
        return Reply.json(school.status("SUCCESS", "", "Appointment updated"));
    }

    /** TeacherInfoModel of a staff row. */
    ObjectNode teacherInfo(ObjectNode t) {
        ObjectNode o = store.newRow();
        String[] name = text(t, "teacherName").split(" ", 2);
        o.put("teacherId", num(t, "teacherId"));
        o.put("serverTeacherId", num(t, "teacherId"));
        o.put("schoolId", num(t, "organizationId"));
        o.put("groupId", num(school.group(), "groupId"));
        o.put("firstName", name[0]);
        o.put("middleName", text(t, "middleName"));
        o.put("lastName", name.length > 1 ? name[1] : "");
        o.put("mobile", text(t, "mobileNo"));
        o.put("email", text(t, "emailId"));
        o.put("gender", text(t, "gender"));
        o.put("dob", text(t, "dateOfBirth"));
        o.put("roleName", text(t, "role"));
        o.put("status", text(t, "status"));
        o.put("syncStatus", "S");
        String last = "";
        for (ObjectNode l : store.where("teacherLogins", "teacherId", num(t, "teacherId"))) last = text(l, "loginTime");
        o.put("lastSyncDate", last);
        return o;
    }

    /** StudentInfoModel (forms) of a student row. */
    ObjectNode studentInfo(ObjectNode s) {
        ObjectNode o = store.newRow();
        o.put("studentId", num(s, "studentId"));
        o.put("serverStudentId", num(s, "studentId"));
        o.put("schoolId", num(s, "organizationId"));
        o.put("groupId", num(school.group(), "groupId"));
        o.put("classId", num(s, "classId"));
        o.put("className", school.className(num(s, "classId")));
        o.put("divisionId", num(s, "divisionId"));
        o.put("divisionName", school.divisionName(num(s, "divisionId")));
        ObjectNode cls = school.classOf(num(s, "classId"));
        o.put("boardId", num(cls, "boardId"));
        o.put("boardName", text(store.one("boards", "schoolBoardId", num(cls, "boardId")), "boardName"));
        o.put("rollNo", text(s, "rollNo"));
        o.put("firstName", text(s, "firstName"));
        o.put("middleName", text(s, "middleName"));
        o.put("lastName", text(s, "lastName"));
        o.put("gender", text(s, "gender"));
        o.put("dob", text(s, "dateOfBirth"));
        o.put("bloodGroup", text(s, "bloodGroup"));
        ObjectNode p = school.parentOf(num(s, "parentId"));
        o.put("mobile1", text(p, "mobileNo"));
        o.put("mobile2", text(p, "phoneNo"));
        o.put("address", text(p, "address"));
        o.put("motherName", "");
        o.put("status", text(s, "status"));
        o.put("syncStatus", "S");
        String last = "";
        for (ObjectNode l : store.where("parentLogins", "parentId", num(s, "parentId"))) last = text(l, "loginTime");
        o.put("lastSyncedOn", last);
        return o;
    }

    private Reply staff(Request r) {
        int org = r.intParam("org", r.intParam("SCHOOL_ID", r.intParam("schoolId", 0)));
        String status = r.param("status");
        ArrayNode a = store.newArray();
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            if (!status.isEmpty() && !status.equalsIgnoreCase(text(t, "status"))) continue;
            a.add(teacherInfo(t));
        }
        return Reply.json(a);
    }

    /** staff_info: one row a staff member (the app keys its rows by staff_id) with the divisions they are class teacher of. */
    private Reply staffInfo(Request r) {
        int org = r.intParam("SCHOOL_ID", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            List<ObjectNode> divs = store.where("divisions", d -> num(d, "teacherId") == num(t, "teacherId") && num(d, "organizationId") == org);
            String last = "";
            for (ObjectNode l : store.where("teacherLogins", "teacherId", num(t, "teacherId"))) last = text(l, "loginTime");
            ObjectNode o = store.newRow();
            o.put("staff_id", num(t, "teacherId"));
            o.put("teacher_id", num(t, "teacherId"));
            o.put("teacher_name", text(t, "teacherName"));
            o.put("mobile_no", text(t, "mobileNo"));
            o.put("email_id", text(t, "emailId"));
            o.put("role_id", Integer.parseInt(School.roleId(text(t, "role"))));
            o.put("role_name", text(t, "role"));
            o.put("div_id", divs.isEmpty() ? 0 : num(divs.get(0), "divisionId"));
            // none: no div_name, which the report shows as "Class not assigned"
            if (!divs.isEmpty()) o.put("div_name", divs.stream().map(d -> school.className(num(d, "classId")) + " " + text(d, "divisionName"))
                    .collect(java.util.stream.Collectors.joining(", ")));
            o.put("last_sync", last);
            a.add(o);
        }
        // The school's SPOC, a sales person kept on another school's staff: the app shows that entry (role id 8) apart.
        int spoc = num(school.orgOf(org), "spocId");
        List<ObjectNode> spocRows = school.teacherRows(spoc);
        if (spoc != 0 && !spocRows.isEmpty() && store.where("teachers", t -> num(t, "teacherId") == spoc && num(t, "organizationId") == org).isEmpty()) {
            ObjectNode o = store.newRow();
            o.put("staff_id", spoc);
            o.put("teacher_id", spoc);
            o.put("teacher_name", text(spocRows.get(0), "teacherName"));
            o.put("mobile_no", text(spocRows.get(0), "mobileNo"));
            o.put("role_id", 8);
            o.put("role_name", "SPOC");
            a.add(o);
        }
        return Reply.json(a);
    }

    private Reply students(Request r) {
        int org = r.intParam("org", 0), cls = r.intParam("class", 0), div = r.intParam("div", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode s : store.where("students", s -> (org == 0 || num(s, "organizationId") == org)
                && (cls == 0 || num(s, "classId") == cls) && (div == 0 || num(s, "divisionId") == div))) {
            a.add(studentInfo(s));
        }
        return Reply.json(a);
    }

    /** syncreport: when each staff member's device last synced. */
    private Reply syncReport(Request r) {
        int org = r.intParam("org", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            List<ObjectNode> logins = store.where("teacherLogins", "teacherId", num(t, "teacherId"));
            if (logins.isEmpty()) continue;
            ObjectNode first = logins.get(0), last = logins.get(logins.size() - 1);
            ObjectNode o = store.newRow();
            String[] name = text(t, "teacherName").split(" ", 2);
            o.put("teacherId", num(t, "teacherId"));
            o.put("firstName", name[0]);
            o.put("lastName", name.length > 1 ? name[1] : "");
            o.put("schoolId", org);
            o.put("groupId", num(school.group(), "groupId"));
            o.put("deviceUniqueNumber", text(last, "deviceId"));
            o.put("deviceActivationDate", text(first, "loginTime"));
            o.put("lastSyncDate", text(last, "loginTime"));
            o.put("previousSyncDate", logins.size() > 1 ? text(logins.get(logins.size() - 2), "loginTime") : "");
            o.put("appVersionCode", text(school.group(), "latestVersionCode"));
        o.put("appVersionName", "1." + text(school.group(), "latestVersionCode"));
            a.add(o);
        }
        return Reply.json(a);
    }

    private Reply teacherTimetable(Request r) {
        int org = r.intParam("SCHOOL_ID", 0), teacher = r.intParam("resourceId", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode t : store.where("timetable", t -> (org == 0 || num(t, "organizationId") == org) && num(t, "teacherId") == teacher)) {
            a.add(teacherApi.timetable(t));
        }
        return Reply.json(a);
    }

    private Reply classTimetable(Request r) {
        int cls = r.intParam("classId", 0), div = r.intParam("divisionId", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode t : store.where("timetable", t -> num(t, "classId") == cls && num(t, "divisionId") == div)) a.add(teacherApi.timetable(t));
        return Reply.json(a);
    }

    /** get_message_templates: ready-made messages between roles (the seed's), those of from_role when it is given. */
    private Reply messageTemplates(Request r) {
        ArrayNode a = store.newArray();
        for (ObjectNode t : store.rows("messageTemplates")) a.add(t.deepCopy());
        String from = r.param("from_role", r.param("fromRole"));
        if (!from.isEmpty()) {
            ArrayNode f = store.newArray();
            for (JsonNode t : a) if (from.equalsIgnoreCase(t.path("from_role").asText())) f.add(t);
            a = f;
        }
        return Reply.json(a);
    }

    /** quickcall: logs a call/message from the teacher app; answers with the number to call. */
    private Reply quickCall(Request r) {
        JsonNode in = r.json(mapper);
        ObjectNode row = store.newRow();
        Store.copyFields(in, row);
        row.put("loggedOn", School.now());
        store.insert("quickCalls", "quickCallId", row);
        ObjectNode p = school.parentOf(num(in, "parentId"));
        ObjectNode s = school.studentOf(TeacherApi.firstInt(in, "studentid", "studentId"));
        if (p == null && s != null) p = school.parentOf(num(s, "parentId"));
        return Reply.json(p == null ? "" : text(p, "mobileNo"));
    }

    /** add_break: a break period in every division's timetable of a school (Board answer). */
    private Reply addBreak(Request r) {
        int org = r.intParam("schoolId", r.intParam("organizationId", 0));
        int day = r.intParam("periodDay", 0);
        int n = 0;
        for (ObjectNode d : store.where("divisions", "organizationId", org)) {
            ObjectNode t = store.newRow();
            t.put("organizationId", org);
            t.put("classId", num(d, "classId"));
            t.put("divisionId", num(d, "divisionId"));
            t.put("periodDay", day);
            t.put("periodName", r.param("periodName", "Break"));
            t.put("periodStartTime", r.param("startTime", r.param("periodStartTime")));
            t.put("periodEndTime", r.param("endTime", r.param("periodEndTime")));
            t.put("classSubjectId", 0);
            t.put("teacherId", 0);
            t.put("isBreak", 1);
            store.insert("timetable", "timeTableId", t);
            n++;
        }
        ObjectNode b = store.newRow();
        b.put("organizationId", org);
        b.put("status", n > 0 ? "SUCCESS" : "FAIL");
        b.put("notes", n + " division(s)");
        return Reply.json(b);
    }

    /** check_break: how many breaks of the division (div_id) on that day (day_id) overlap start_time..end_time. */
    private Reply checkBreak(Request r) {
        int div = r.intParam("div_id", 0), day = r.intParam("day_id", 0);
        String start = TeacherApi.hms(r.param("start_time")), end = TeacherApi.hms(r.param("end_time"));
        int n = store.where("timetable", t -> num(t, "divisionId") == div && num(t, "isBreak") == 1 && num(t, "periodDay") == day
                && TeacherApi.hms(text(t, "periodStartTime")).compareTo(end) < 0
                && TeacherApi.hms(text(t, "periodEndTime")).compareTo(start) > 0).size();
        return Reply.json(n);
    }

    private Reply deleteStudent(Request r) {
        int id = r.intParam("studentId", r.intParam("student_id", 0));
        ObjectNode s = school.studentOf(id);
        if (s == null) return Reply.json("FAIL");
        s.put("status", "INACTIVE");
        return Reply.json("SUCCESS");
    }

    private Reply deleteStaff(Request r) {
        int id = r.intParam("teacherId", r.intParam("staffId", 0));
        List<ObjectNode> rows = school.teacherRows(id);
        for (ObjectNode t : rows) t.put("status", "INACTIVE");
        return Reply.json(!rows.isEmpty());
    }

    private ObjectNode updateObject(int count) {
        ObjectNode o = store.newRow();
        o.put("resultCount", count);
        o.put("errorCode", count > 0 ? "" : "109");
        return o;
    }

    private Reply updateStudent(Request r) {
        ObjectNode s = school.studentOf(r.intParam("studentId", r.intParam("serverStudentId", 0)));
        if (s == null) return Reply.json(updateObject(0));
        int n = 0;
        // As StudentInfoActivity sends them; the form's father's name is the student's middle name.
        String[][] map = {{"firstName", "firstName"}, {"fatherName", "middleName"}, {"lastName", "lastName"}, {"rollNumber", "rollNo"},
                {"gender", "gender"}, {"dateOfBirth", "dateOfBirth"}, {"bloodGroup", "bloodGroup"}, {"classId", "classId"}, {"divisionId", "divisionId"}};
        for (String[] m : map) {
            if (r.form.containsKey(m[0])) {
                if (m[1].endsWith("Id")) s.put(m[1], r.intParam(m[0], 0));
                else s.put(m[1], m[1].equals("dateOfBirth") ? TranixApi.isoDate(r.param(m[0])) : r.param(m[0]));
                n++;
            }
        }
        return Reply.json(updateObject(n));
    }

    private Reply updateTeacher(Request r) {
        List<ObjectNode> rows = school.teacherRows(r.intParam("teacherId", r.intParam("serverTeacherId", 0)));
        if (rows.isEmpty()) return Reply.json(updateObject(0));
        int n = 0;
        for (ObjectNode t : rows) {
            if (r.form.containsKey("firstName") || r.form.containsKey("lastName")) {
                t.put("teacherName", (r.param("firstName") + " " + r.param("lastName")).trim());
                n++;
            }
            if (r.form.containsKey("mobile")) { t.put("mobileNo", r.param("mobile")); n++; }
            if (r.form.containsKey("email")) { t.put("emailId", r.param("email")); n++; }
            if (r.form.containsKey("gender")) { t.put("gender", r.param("gender")); n++; }
            if (r.form.containsKey("middleName")) { t.put("middleName", r.param("middleName")); n++; }
            if (r.form.containsKey("dateOfBirth")) { t.put("dateOfBirth", TranixApi.isoDate(r.param("dateOfBirth"))); n++; }
        }
        return Reply.json(updateObject(n));
    }

    private Reply activateStaff(Request r) {
        JsonNode in = r.json(mapper);
        int id = in == null ? r.intParam("teacherId", 0) : TeacherApi.firstInt(in, "serverTeacherId", "teacherId");
        List<ObjectNode> rows = school.teacherRows(id);
        for (ObjectNode t : rows) t.put("status", "ACTIVE");
        return rows.isEmpty() ? Reply.status(404, "No such staff member") : Reply.json(teacherInfo(rows.get(0)));
    }

    private Reply activateStudent(Request r) {
        JsonNode in = r.json(mapper);
        ObjectNode s = in == null ? null : school.studentOf(TeacherApi.firstInt(in, "serverStudentId", "studentId"));
        if (s == null) return Reply.status(404, "No such student");
        s.put("status", "ACTIVE");
        return Reply.json(studentInfo(s));
    }

    /**
     * teacher/assign_subject: the subjects of a class (classId) that a teacher (teacherId) teaches,
     * subject_ids {"subjects":["4","9"]} (class subject ids); replaces that class's earlier choice.
     */
    private Reply assignSubject(Request r) {
        int teacher = r.intParam("teacherId", 0), cls = r.intParam("classId", 0);
        JsonNode in = r.jsonParam(mapper, "subject_ids");
        if (school.teacherRows(teacher).isEmpty() || in == null || !in.path("subjects").isArray()) return Reply.json("FAIL");
        java.util.Set<Integer> ofClass = new java.util.HashSet<>();
        for (ObjectNode cs : store.where("classSubjects", "classId", cls)) ofClass.add(num(cs, "classSubjectId"));
        List<Integer> ids = new java.util.ArrayList<>();
        for (JsonNode id : in.get("subjects")) {
            int v = id.asInt(0);
            if (!ofClass.contains(v)) return Reply.json("FAIL");
            ids.add(v);
        }
        if (ids.isEmpty()) return Reply.json("FAIL");
        store.delete("teacherSubjects", x -> num(x, "teacherId") == teacher && ofClass.contains(num(x, "classSubjectId")));
        for (int id : ids) {
            ObjectNode x = store.newRow();
            x.put("teacherId", teacher);
            x.put("classSubjectId", id);
            store.insert("teacherSubjects", null, x);
        }
        return Reply.json("SUCCESS");
    }

    private Reply assignedSubjects(Request r) {
        ArrayNode a = store.newArray();
        for (ObjectNode x : store.where("teacherSubjects", "teacherId", r.intParam("teacherId", 0))) a.add(num(x, "classSubjectId"));
        return Reply.json(a);
    }

    /** teacher/assign_classes: makes a teacher the class teacher of a division. */
    private Reply assignClasses(Request r) {
        ObjectNode d = school.divisionOf(r.intParam("divisionId", r.intParam("divId", 0)));
        if (d == null) return Reply.json("FAIL");
        d.put("teacherId", r.intParam("teacherId", 0));
        return Reply.json("SUCCESS");
    }

    private Reply assignPrincipal(Request r) {
        List<ObjectNode> rows = school.teacherRows(r.intParam("teacherId", 0));
        for (ObjectNode t : rows) t.put("role", "PRINCIPAL");
        return Reply.json(rows.isEmpty() ? "FAIL" : "SUCCESS");
    }

    private Reply subjectsOfClass(Request r) {
        // As StudentDashboard reads it: each subject name of the class, with the class's board name as the value.
        int classId = r.intParam("classId", 0);
        ObjectNode board = store.one("boards", "schoolBoardId", num(store.one("classes", "classId", classId), "boardId"));
        Map<String, String> m = new LinkedHashMap<>();
        for (ObjectNode cs : store.where("classSubjects", "classId", classId)) m.put(text(cs, "subjectName"), text(board, "boardName"));
        return Reply.json(m);
    }

    /** check_sibling_val: students of the school who share the given mobile number (siblings). */
    private Reply siblings(Request r) {
        int org = r.intParam("org", 0);
        String mobile = r.param("mobile", r.param("mobileNo"));
        ArrayNode a = store.newArray();
        for (ObjectNode p : store.where("parents", "mobileNo", mobile)) {
            for (ObjectNode s : store.where("students", s -> num(s, "parentId") == num(p, "parentId") && (org == 0 || num(s, "organizationId") == org))) {
                ObjectNode o = store.newRow();
                o.put("studentId", num(s, "studentId"));
                o.put("studentName", School.fullName(s));
                o.put("className", school.className(num(s, "classId")));
                o.put("divisionName", school.divisionName(num(s, "divisionId")));
                o.put("parentName", School.fullName(p));
                o.put("mobile", mobile);
                a.add(o);
            }
        }
        return Reply.json(a);
    }

    /** schoolInfo: boards with their classes and divisions (OnlineSchoolBoard). */
    private Reply schoolBoards(Request r) {
        int org = r.intParam("schoolId", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode b : store.where("boards", "organizationId", org)) {
            ObjectNode o = store.newRow();
            o.put("schoolBoardId", num(b, "schoolBoardId"));
            o.put("schoolId", org);
            o.put("boardId", num(b, "schoolBoardId"));
            o.putObject("smBoards").put("boardName", text(b, "boardName"));
            ArrayNode classes = o.putArray("smClassesOB");
            for (ObjectNode c : store.where("classes", "boardId", num(b, "schoolBoardId"))) {
                ObjectNode co = store.newRow();
                co.put("classId", num(c, "classId"));
                co.put("schoolBoardId", num(b, "schoolBoardId"));
                co.put("className", text(c, "className"));
                co.put("classStrength", store.where("students", "classId", num(c, "classId")).size());
                ArrayNode divs = co.putArray("smDivisionses");
                for (ObjectNode d : store.where("divisions", "classId", num(c, "classId"))) {
                    ObjectNode dv = store.newRow();
                    dv.put("divisionId", num(d, "divisionId"));
                    dv.put("classId", num(c, "classId"));
                    dv.put("divisionName", text(d, "divisionName"));
                    dv.put("teacherId", num(d, "teacherId"));
                    dv.put("divisionStrength", store.where("students", "divisionId", num(d, "divisionId")).size());
                    divs.add(dv);
                }
                classes.add(co);
            }
            a.add(o);
        }
        return Reply.json(a);
    }

    private Reply saveScreenTime(Request r) {
        JsonNode in = r.json(mapper);
        int n = 0;
        for (ObjectNode s : School.list(in)) {
            ObjectNode row = s.deepCopy();
            row.put("receivedOn", School.now());
            store.insert("screenTimes", "screenTimeId", row);
            n++;
        }
        return Reply.json(n + " record(s) saved");
    }

    /** getTimeDetails: minutes each user spent in the app per month (AppScreenTimeDetails). */
    private Reply timeDetails(Request r) {
        int schoolId = r.intParam("schoolId", 0);
        Map<String, long[]> totals = new LinkedHashMap<>();
        Map<String, ObjectNode> first = new LinkedHashMap<>();
        for (ObjectNode s : store.rows("screenTimes")) {
            if (schoolId != 0 && num(s, "schoolId") != schoolId) continue;
            String month = text(s, "sessionStart").length() >= 7 ? text(s, "sessionStart").substring(0, 7) : "";
            String key = month + "/" + num(s, "resourceId") + "/" + text(s, "userType");
            totals.computeIfAbsent(key, k -> new long[1])[0] += seconds(s);
            first.putIfAbsent(key, s);
        }
        ArrayNode a = store.newArray();
        for (Map.Entry<String, long[]> e : totals.entrySet()) {
            ObjectNode s = first.get(e.getKey());
            ObjectNode o = store.newRow();
            o.put("resourceId", num(s, "resourceId"));
            o.put("schoolId", num(s, "schoolId"));
            o.put("userType", text(s, "userType"));
            o.put("userName", text(s, "userType").equalsIgnoreCase("PARENT") ? School.fullName(school.parentOf(num(s, "resourceId")))
                    : school.teacherName(num(s, "resourceId")));
            String month = e.getKey().substring(0, e.getKey().indexOf('/'));
            try {
                month = java.time.YearMonth.parse(month).getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH);
            } catch (Exception ignored) {
            }
            o.put("monthName", month);
            o.put("totalTime", String.valueOf(e.getValue()[0] / 60));
            a.add(o);
        }
        return Reply.json(a);
    }

    /** Seconds of one screen-time record (sessionStart/sessionEnd "yyyy-MM-dd HH:mm:ss"). */
    static long seconds(ObjectNode s) {
        try {
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            return java.time.Duration.between(java.time.LocalDateTime.parse(text(s, "sessionStart"), f),
                    java.time.LocalDateTime.parse(text(s, "sessionEnd"), f)).getSeconds();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Time each user spent in the app per day, in seconds as the app shows it (AppTimeSpendReportModelData).
     * getDailyTimeSpend (spendDate=yyyy-MM-dd): that day's users, spendDateStr their last use;
     * getTeacherSpendDetails (resourceId=): that user's days, newest first, time_spend_detail_id their total
     * (the details screen heads its list with the sum of the rows' totalTime).
     */
    private Reply dailyTimeSpend(Request r) {
        int school = r.intParam("schoolId", 0), resource = r.intParam("resourceId", 0);
        String onDay = r.param("spendDate");
        Map<String, long[]> byDayUser = new java.util.TreeMap<>(resource != 0 ? java.util.Comparator.<String>reverseOrder() : java.util.Comparator.<String>naturalOrder());
        Map<String, ObjectNode> first = new LinkedHashMap<>();
        Map<String, String> lastUse = new LinkedHashMap<>();
        long total = 0;
        for (ObjectNode s : store.rows("screenTimes")) {
            if (school != 0 && num(s, "schoolId") != school) continue;
            if (resource != 0 && num(s, "resourceId") != resource) continue;
            String day = text(s, "sessionStart").length() >= 10 ? text(s, "sessionStart").substring(0, 10) : "";
            if (!onDay.isEmpty() && !onDay.equals(day)) continue;
            String key = day + "/" + num(s, "resourceId") + "/" + text(s, "userType");
            byDayUser.computeIfAbsent(key, k -> new long[1])[0] += seconds(s);
            first.putIfAbsent(key, s);
            lastUse.merge(key, text(s, "sessionEnd"), (x, y) -> x.compareTo(y) >= 0 ? x : y);
            total += seconds(s);
        }
        ArrayNode a = store.newArray();
        for (Map.Entry<String, long[]> e : byDayUser.entrySet()) {
            ObjectNode s = first.get(e.getKey());
            ObjectNode o = store.newRow();
            o.put("spendDateStr", resource != 0 ? e.getKey().substring(0, e.getKey().indexOf('/')) : lastUse.get(e.getKey()));
            o.put("totalTime", String.valueOf(e.getValue()[0]));
            o.put("resourceId", num(s, "resourceId"));
            o.put("role", text(s, "userType"));
            String user = text(s, "userType").equalsIgnoreCase("PARENT") ? School.fullName(school().parentOf(num(s, "resourceId")))
                    : school().teacherName(num(s, "resourceId"));
            o.put("userName", user);
            if (resource != 0) o.put("time_spend_detail_id", total);
            a.add(o);
        }
        return Reply.json(a);
    }

    private School school() {
        return school;
    }

    /**
     * Seconds spent in the app by a school's users (AppWeekTimeSpend): one entry a week (weekId as
     * Calendar.WEEK_OF_YEAR in Asia/Calcutta, English, as the app counts weeks), then one a day (weekId 0,
     * spendDate); every entry carries the overall totalTime and avgTotalTime (a user), the app reads the last.
     */
    private Reply weeklyTimeSpend(Request r) {
        int schoolId = r.intParam("schoolId", 0);
        Map<Integer, long[]> byWeek = new java.util.TreeMap<>();
        Map<String, long[]> byDay = new java.util.TreeMap<>();
        java.util.Set<String> users = new java.util.HashSet<>();
        long total = 0;
        for (ObjectNode s : store.rows("screenTimes")) {
            if (schoolId != 0 && num(s, "schoolId") != schoolId) continue;
            LocalDate day;
            try {
                day = LocalDate.parse(text(s, "sessionStart").substring(0, 10));
            } catch (Exception e) {
                continue;
            }
            java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Calcutta"), java.util.Locale.ENGLISH);
            c.clear();
            c.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            byWeek.computeIfAbsent(c.get(java.util.Calendar.WEEK_OF_YEAR), k -> new long[1])[0] += seconds(s);
            byDay.computeIfAbsent(day.toString(), k -> new long[1])[0] += seconds(s);
            users.add(num(s, "resourceId") + "/" + text(s, "userType"));
            total += seconds(s);
        }
        ArrayNode a = store.newArray();
        for (Map.Entry<Integer, long[]> e : byWeek.entrySet()) a.add(weekTime(schoolId, e.getKey(), null, e.getValue()[0], total, users.size()));
        for (Map.Entry<String, long[]> e : byDay.entrySet()) a.add(weekTime(schoolId, 0, e.getKey(), e.getValue()[0], total, users.size()));
        return Reply.json(a);
    }

    private ObjectNode weekTime(int schoolId, int weekId, String day, long seconds, long total, int users) {
        ObjectNode o = store.newRow();
        o.put("weekId", weekId);
        if (day != null) o.put("spendDate", day);
        o.put("schoolId", schoolId);
        o.put("totalTimeWeekly", String.valueOf(seconds));
        o.put("totalTime", String.valueOf(total));
        o.put("avgTotalTime", String.valueOf(users == 0 ? 0 : total / users));
        return o;
    }

    /** getMisReports: today's attendance, strength, fees and activity of a school (CompositeMISReports). */
    private Reply misReports(Request r) {
        int org = r.intParam("schoolId", 0);
        String today = LocalDate.now().toString();
        // The teacher app posts attendance dates as dd/MM/yyyy; the seed holds ISO dates.
        String todayApp = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        ObjectNode o = school.status("SUCCESS", "", "SUCCESS");
        ArrayNode att = o.putArray("todaysStudentAttendanceReportList");
        ArrayNode strength = o.putArray("studentStrengthReportList");
        ArrayNode fees = o.putArray("feesSummaryReportList");
        ArrayNode staff = o.putArray("todaysStaffAttendanceReportList");
        ArrayNode activity = o.putArray("activityLogReportList");
        for (ObjectNode d : store.where("divisions", "organizationId", org)) {
            List<ObjectNode> students = store.where("students", s -> num(s, "divisionId") == num(d, "divisionId") && !"INACTIVE".equals(text(s, "status")));
            int present = 0, absent = 0, boys = 0, girls = 0;
            double total = 0, due = 0, collected = 0;
            for (ObjectNode s : students) {
                if (text(s, "gender").startsWith("M")) boys++;
                else girls++;
                for (ObjectNode a : store.where("attendance", a -> num(a, "studentId") == num(s, "studentId") && (today.equals(text(a, "attendanceDate")) || todayApp.equals(text(a, "attendanceDate"))))) {
                    if ("A".equals(text(a, "status"))) absent++;
                    else present++;
                }
                for (ObjectNode f : store.where("fees", "studentId", num(s, "studentId"))) {
                    for (ObjectNode du : School.list(f.get("dues"))) {
                        total += du.path("amount").asDouble();
                        collected += du.path("paidAmount").asDouble();
                    }
                }
            }
            due = total - collected;
            ObjectNode base = store.newRow();
            base.put("classId", num(d, "classId"));
            base.put("className", school.className(num(d, "classId")));
            base.put("divisionId", num(d, "divisionId"));
            base.put("divisionName", text(d, "divisionName"));
            base.put("date", today);
            ObjectNode a1 = base.deepCopy();
            a1.put("present", present);
            a1.put("absent", absent);
            a1.put("totalStrength", students.size());
            a1.put("attendance", present + absent == 0 ? "Not taken" : "Taken");
            att.add(a1);
            ObjectNode s1 = base.deepCopy();
            s1.put("boys", boys);
            s1.put("girls", girls);
            s1.put("totalStrength", students.size());
            strength.add(s1);
            ObjectNode f1 = base.deepCopy();
            f1.put("totalFee", total);
            f1.put("feeCollected", collected);
            f1.put("collectedAmount", collected);
            f1.put("dueAmount", due);
            fees.add(f1);
        }
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            ObjectNode s1 = store.newRow();
            s1.put("teacherId", num(t, "teacherId"));
            s1.put("resourceId", num(t, "teacherId"));
            s1.put("staffName", text(t, "teacherName"));
            s1.put("date", today);
            boolean in = !store.where("teacherLogins", l -> num(l, "teacherId") == num(t, "teacherId") && text(l, "loginTime").startsWith(today)).isEmpty();
            s1.put("attendance", in ? "P" : "A");
            s1.put("totalStaff", store.where("teachers", "organizationId", org).size());
            staff.add(s1);
            ObjectNode a1 = store.newRow();
            a1.put("teacherId", num(t, "teacherId"));
            a1.put("staffName", text(t, "teacherName"));
            a1.put("noOfHomework", store.where("homework", "teacherId", num(t, "teacherId")).size());
            a1.put("noOfNotice", store.where("notices", "createdBy", num(t, "teacherId")).size());
            a1.put("noOfEvent", store.where("events", "createdBy", num(t, "teacherId")).size());
            a1.put("noOfGallery", store.where("gallery", "createdBy", num(t, "teacherId")).size());
            a1.put("date", today);
            activity.add(a1);
        }
        // MisCentralDelegate reads each report row's operationStatus (and its date as the reports' sync date).
        for (ArrayNode list : List.of(att, strength, fees, staff, activity))
            for (JsonNode row : list) ((ObjectNode) row).put("operationStatus", "SUCCESS");
        return Reply.json(o);
    }

    /** postDataFileHomework / postFile / postMediaFile (teacher): keeps an uploaded file under documents/. */
    private Reply homeworkFile(Request r) {
        if (r.files.isEmpty()) return Reply.json("FAIL");
        for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
            String name = r.fileNames.get(e.getKey());
            ObjectNode row = store.newRow();
            row.put("fileName", name);
            r.form.forEach((k, v) -> row.put("data".equals(k) ? "media" : k, v));  // postMediaFile's MediaModel
            row.put("data", e.getValue());
            store.delete("mediaFiles", m -> name.equals(text(m, "fileName")));
            store.insert("mediaFiles", "mediaFileId", row);
        }
        return Reply.json("SUCCESS");
    }

    /** teacherSmiley: GET = a teacher's points (TeacherPoint); POST = a smiley/point a teacher gives a student. */
    private Reply teacherSmiley(Request r) {
        if (r.method.equals("GET")) {
            int tid = r.intParam("TID", 0);
            ObjectNode o = store.newRow();
            boolean ok = false;
            for (ObjectNode t : school.teacherRows(tid)) {
                ok |= text(t, "username").equalsIgnoreCase(r.param("USER")) && text(t, "password").equals(r.param("PASS"));
            }
            o.put("teacherId", tid);
            o.put("schoolId", r.intParam("SID", 0));
            if (!ok || !school.groupCodeMatches(r.param("GCODE"))) {
                o.put("status", "FAIL");
                o.put("code", "100");
                return Reply.json(o);
            }
            double points = 0, smileys = 0;
            for (ObjectNode x : store.where("smileys", "teacherId", tid)) {
                points += Math.max(1, num(x, "points"));
            }
            // the teacher's smileys are the ones parents gave for the teacher's notices and homework
            for (ObjectNode x : store.where("parentSmileys", "resourceId", tid)) smileys += num(x, "smileyCount");
            o.put("point", points);
            o.put("smiley", smileys);
            o.put("timestamp", System.currentTimeMillis());
            o.put("status", "SUCCESS");
            o.put("code", "");
            return Reply.json(o);
        }
        JsonNode in = r.json(mapper);
        ObjectNode row = store.newRow();
        if (in != null) Store.copyFields(in, row);
        else r.form.forEach(row::put);
        row.put("givenOn", School.now());
        store.insert("smileys", "smileyId", row);
        return Reply.json(school.status("SUCCESS", "", "SUCCESS"));
    }

    /** parentToTeacherSmiley (parent app): the smileys a parent gives the author of a communication, one row per uniqueId. */
    private Reply parentToTeacherSmiley(Request r) {
        JsonNode in = r.json(mapper);
        List<ObjectNode> given = School.list(in == null ? null : in.get("teacherSmileyList"));
        if (given.isEmpty()) return Reply.status(400, "No smileys given");
        for (ObjectNode s : given) {
            ObjectNode row = store.newRow();
            Store.copyFields(s, row);
            row.remove("teacherSmileyList");
            row.put("syncStatus", "SYNC");
            row.put("receivedOn", School.now());
            store.delete("parentSmileys", x -> text(x, "uniqueId").equals(text(s, "uniqueId")));
            store.insert("parentSmileys", "parentSmileyId", row);
        }
        return Reply.json(school.status("SUCCESS", "", "SUCCESS"));
    }

    /** timeline: what a teacher did (homework, notices, attendance). */
    private Reply timeline(Request r) {
        int teacher = r.intParam("resourceId", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode h : store.where("homework", "teacherId", teacher)) {
            ObjectNode o = store.newRow();
            o.put("activityType", 4);
            o.put("activityTitle", text(h, "heading"));
            o.put("activityDescription", text(h, "content"));
            o.put("className", school.className(num(h, "classId")));
            o.put("divisionName", school.divisionName(num(h, "divisionId")));
            o.put("createdDate", text(h, "fromDate"));
            o.put("syncStatus", "S");
            a.add(o);
        }
        java.util.Set<String> sheets = new java.util.LinkedHashSet<>();
        for (ObjectNode at : store.where("attendance", "teacherId", teacher)) {
            ObjectNode s = school.studentOf(num(at, "studentId"));
            String key = text(at, "attendanceDate") + "/" + num(s, "divisionId");
            if (!sheets.add(key)) continue;
            ObjectNode o = store.newRow();
            o.put("activityType", 7);
            o.put("activityTitle", "Attendance");
            o.put("activityDescription", "Attendance taken");
            o.put("className", school.className(num(s, "classId")));
            o.put("divisionName", school.divisionName(num(s, "divisionId")));
            o.put("createdDate", text(at, "attendanceDate"));
            o.put("syncStatus", "S");
            a.add(o);
        }
        return Reply.json(a);
    }

    private Reply adminReport(Request r) {
        int org = r.intParam("org", 0);
        ObjectNode o = store.newRow();
        o.put("message", "SUCCESS");
        o.put("errorCode", "");
        ArrayNode usage = o.putArray("usageList");
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            ObjectNode u = store.newRow();
            u.put("teacherId", num(t, "teacherId"));
            u.put("teacherName", text(t, "teacherName"));
            u.put("noOfHomework", store.where("homework", "teacherId", num(t, "teacherId")).size());
            u.put("noOfNotice", store.where("notices", "createdBy", num(t, "teacherId")).size());
            u.put("noOfEvent", store.where("events", "createdBy", num(t, "teacherId")).size());
            u.put("noOfgallery", store.where("gallery", "createdBy", num(t, "teacherId")).size());
            u.put("attendance", store.where("attendance", "teacherId", num(t, "teacherId")).isEmpty() ? "No" : "Yes");
            u.put("teacherTrack", store.where("subjectPlans", "teacherId", num(t, "teacherId")).isEmpty() ? "No" : "Yes");
            usage.add(u);
        }
        // The day's staff attendance (staffAttendance rows; staff without a row are not marked) and
        // each division's student attendance for that day.
        String date = r.param("date").isEmpty() ? LocalDate.now().toString() : r.param("date");
        ArrayNode staff = o.putArray("staffAttendenceList");
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            if ("INACTIVE".equalsIgnoreCase(text(t, "status"))) continue;
            String status = "";
            for (ObjectNode a : store.where("staffAttendance", a -> num(a, "teacherId") == num(t, "teacherId")
                    && date.equals(text(a, "attendanceDate")))) status = text(a, "status");
            ObjectNode sa = store.newRow();
            sa.put("staffName", text(t, "teacherName"));
            sa.put("present", "P".equals(status) ? "P" : "");
            sa.put("absent", "A".equals(status) ? "A" : "");
            staff.add(sa);
        }
        ArrayNode students = o.putArray("studentAttendenceList");
        for (ObjectNode d : store.where("divisions", "organizationId", org)) {
            ObjectNode cls = store.one("classes", "classId", num(d, "classId"));
            int strength = 0, present = 0, absent = 0;
            for (ObjectNode st : store.where("students", x -> num(x, "divisionId") == num(d, "divisionId")
                    && !"INACTIVE".equalsIgnoreCase(text(x, "status")))) {
                strength++;
                for (ObjectNode a : store.where("attendance", a -> num(a, "studentId") == num(st, "studentId")
                        && date.equals(text(a, "attendanceDate")))) {
                    if ("P".equals(text(a, "status"))) present++;
                    else if ("A".equals(text(a, "status"))) absent++;
                }
            }
            ObjectNode sa = store.newRow();
            sa.put("boardName", cls == null ? "" : text(store.one("boards", "schoolBoardId", num(cls, "boardId")), "boardName"));
            sa.put("classId", num(d, "classId"));
            sa.put("className", cls == null ? "" : text(cls, "className"));
            sa.put("divName", text(d, "divisionName"));
            sa.put("totalStrength", strength);
            sa.put("noOfPresent", present);
            sa.put("noOfAbsent", absent);
            sa.put("presentPercentage", strength == 0 ? 0 : present * 100 / strength);
            sa.put("absentPercentage", strength == 0 ? 0 : absent * 100 / strength);
            students.add(sa);
        }
        return Reply.json(o);
    }

    /** approvalCount?schoolId=: how many gallery and profile changes of the school wait for approval (the admin card's keys). */
    private Reply approvalCount(Request r) {
        int org = r.intParam("schoolId", 0);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("CountForGallery", String.valueOf(store.where("gallery", g -> num(g, "organizationId") == org
                && "PENDING".equals(text(g, "approval"))).size()));
        m.put("CountForProfile", String.valueOf(store.where("profileUpdates", u -> num(u, "schoolId") == org
                && "PENDING".equals(text(u, "approveStatus"))).size()));
        return Reply.json(m);
    }

    private Reply totalSmiley(Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalSmiley", store.rows("smileys").size());
        // What the admin home's smiley card reads: the total and each teacher's smileys with a per-day average.
        int org = r.intParam("schoolId", 0), total = 0;
        List<Map<String, Object>> perTeacher = new java.util.ArrayList<>();
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            List<ObjectNode> given = store.where("smileys", "teacherId", num(t, "teacherId"));
            if (given.isEmpty()) continue;
            java.util.Set<String> days = new java.util.HashSet<>();
            for (ObjectNode g : given) days.add(text(g, "givenOn").split(" ")[0]);
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("teacherName", text(t, "teacherName"));
            x.put("smileyCount", given.size());
            x.put("avgSmileyCount", (double) given.size() / days.size());
            perTeacher.add(x);
            total += given.size();
        }
        m.put("TotalSmileyCount", total);
        m.put("ListOfTeacherSmiley", perTeacher);
        return Reply.json(m);
    }

    private Reply totalFeeCollection(Request r) {
        int org = r.intParam("schoolId", 0);
        double total = 0, collected = 0;
        for (ObjectNode f : store.where("fees", "organizationId", org)) {
            for (ObjectNode d : School.list(f.get("dues"))) {
                total += d.path("amount").asDouble();
                collected += d.path("paidAmount").asDouble();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalFee", total);
        m.put("collected", collected);
        m.put("due", total - collected);
        // What the admin home's fee card reads: the day's collection and its payments.
        String day = r.param("date", java.time.LocalDate.now().toString());
        double today = 0;
        List<Map<String, Object>> daily = new java.util.ArrayList<>();
        for (ObjectNode t : store.where("transactions", "organizationId", org)) {
            if (!text(t, "timestampOfTransaction").startsWith(day) || !"SUCCESS".equals(text(t, "transactionStatus"))) continue;
            ObjectNode s = school.studentOf(num(t, "studentId"));
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("feeDate", text(t, "timestampOfTransaction"));
            x.put("paidFees", String.valueOf(t.path("transactionAmount").asDouble()));
            x.put("paymentMode", text(t, "modeOfPayment"));
            x.put("studentName", s == null ? "" : School.fullName(s));
            daily.add(x);
            today += t.path("transactionAmount").asDouble();
        }
        m.put("totalCollection", today);
        m.put("feeCollectionDailyList", daily);
        return Reply.json(m);
    }

    /** total/communication?schoolId=&date=: what the school published that day, by head; MEDIA is the albums it published. */
    private Reply totalCommunication(Request r) {
        int org = r.intParam("schoolId", 0);
        String day = r.param("date", LocalDate.now().toString());
        Map<String, String> m = new LinkedHashMap<>();
        for (String head : new String[]{"HOMEWORK", "NOTICE", "EVENT", "CALENDAR", "MEDIA"}) m.put(head, "0");
        for (ObjectNode c : store.where("communications", c -> num(c, "schoolId") == org && isoDate(text(c, "publishOn")).startsWith(day)))
            m.merge(text(c, "head"), "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
        m.put("MEDIA", String.valueOf(store.where("gallery", g -> num(g, "organizationId") == org && text(g, "fromDate").startsWith(day)
                && !"PENDING".equals(text(g, "approval"))).size()));
        return Reply.json(m);
    }

    private Reply workload(Request r) {
        int org = r.intParam("schoolId", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            m.put(text(t, "teacherName"), store.where("timetable", "teacherId", num(t, "teacherId")).size());
        }
        // What the admin home's workload card reads: average lectures a teacher has in the week and today, and each teacher's.
        int today = LocalDate.parse(r.param("date", LocalDate.now().toString())).getDayOfWeek().getValue();
        List<Map<String, Object>> detail = new java.util.ArrayList<>();
        int weekly = 0, daily = 0;
        for (ObjectNode t : store.where("teachers", "organizationId", org)) {
            List<ObjectNode> periods = store.where("timetable", "teacherId", num(t, "teacherId"));
            int w = periods.size(), d = (int) periods.stream().filter(p -> num(p, "periodDay") == today).count();
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("teacherId", num(t, "teacherId"));
            x.put("teacherName", text(t, "teacherName"));
            x.put("totalWeeklyLect", w);
            x.put("totalDailyLect", d);
            x.put("avgWeeklyCount", (double) w); // the timetable repeats each week: its weeks average the same count
            x.put("boardName", periods.stream().map(p -> store.one("classes", "classId", num(p, "classId")))
                    .filter(c -> c != null).map(c -> store.one("boards", "schoolBoardId", num(c, "boardId")))
                    .filter(b -> b != null).map(b -> text(b, "boardName")).distinct().collect(java.util.stream.Collectors.joining(", ")));
            detail.add(x);
            weekly += w;
            daily += d;
        }
        m.put("WeeklyAvg", detail.isEmpty() ? 0.0 : (double) weekly / detail.size());
        m.put("DailyAvg", detail.isEmpty() ? 0.0 : (double) daily / detail.size());
        m.put("DetailTeacherWorkLoad", detail);
        return Reply.json(m);
    }
}
