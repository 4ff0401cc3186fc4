/*
 * Stand-in for the school server, which can't be had here: lookups over its store shared by the
 * parent, teacher, test and bus endpoints (names of classes, subjects, people; who may see what),
 * and the addresses it hands out.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class School {

    final StandIn server;
    final Store store;

    School(StandIn server) {
        this.server = server;
        this.store = server.store;
    }

    ObjectNode group() {
        return store.object("group");
    }

    String base() {
        return server.baseUrl();
    }

    boolean groupCodeMatches(String code) {
        return code != null && code.trim().equalsIgnoreCase(text(group(), "groupCode"));
    }

    /** The version check: an app older than the group's minimum must update (code 102). */
    boolean needsUpdate(String versionCode) {
        return olderThan(versionCode, num(group(), "minVersionCode"));
    }

    /** Whether an app's version code (as sent) is below this version; an unreadable one is not. */
    static boolean olderThan(String versionCode, int version) {
        try {
            return versionCode != null && !versionCode.isEmpty() && Integer.parseInt(versionCode.trim()) < version;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The group's addresses, all on this stand-in. */
    void putAddresses(ObjectNode o) {
        String b = base();
        o.put("domainUrl", b);
        o.put("mainDomainUrl", b);
        o.put("testDomainUrl", b);
        o.put("alternateDomainUrl", b);
        o.put("alternateTestDomainUrl", b);
        o.put("documentUrl", b + "documents/");
        o.put("alternateDocumentUrl", b + "documents/");
        o.put("downloadDocumentUrl", b + "documents");
    }

    /** GroupDetailOB (parent app). */
    ObjectNode groupDetailOB() {
        ObjectNode g = group();
        ObjectNode o = store.project(g, "groupCode", "groupCode", "schoolId", "schoolId", "schoolName", "schoolName",
                "resellerId", "resellerId", "resellerName", "resellerName", "applicationLanguage", "applicationLanguage",
                "applicationExpiryDate", "applicationExpiryDate", "groupLogo", "groupLogo", "appLogoName", "appLogoName");
        putAddresses(o);
        return o;
    }

    /** GroupAppSettingNew (teacher app). */
    ObjectNode groupAppSetting() {
        ObjectNode o = groupDetailOB();
        o.remove("appLogoName");
        o.put("teacherAppDomainURL", base() + "android/r_teacherApp");
        o.put("alternateTeacherDomainURL", base() + "android/r_teacherApp");
        return o;
    }

    ObjectNode orgOf(int organizationId) {
        return store.one("organizations", "organizationId", organizationId);
    }

    ObjectNode classOf(int classId) {
        return store.one("classes", "classId", classId);
    }

    ObjectNode divisionOf(int divisionId) {
        return store.one("divisions", "divisionId", divisionId);
    }

    ObjectNode subjectOf(int classSubjectId) {
        return store.one("classSubjects", "classSubjectId", classSubjectId);
    }

    ObjectNode studentOf(int studentId) {
        return store.one("students", "studentId", studentId);
    }

    ObjectNode studentByAdmitId(int admitId) {
        return store.one("students", "studentAdmitId", admitId);
    }

    ObjectNode parentOf(int parentId) {
        return store.one("parents", "parentId", parentId);
    }

    /** A teacher's rows (one per organisation). */
    List<ObjectNode> teacherRows(int teacherId) {
        return store.where("teachers", "teacherId", teacherId);
    }

    String teacherName(int teacherId) {
        List<ObjectNode> rows = teacherRows(teacherId);
        return rows.isEmpty() ? "" : text(rows.get(0), "teacherName");
    }

    String subjectName(int classSubjectId) {
        return text(subjectOf(classSubjectId), "subjectName");
    }

    String className(int classId) {
        return text(classOf(classId), "className");
    }

    String divisionName(int divisionId) {
        return text(divisionOf(divisionId), "divisionName");
    }

    /**
     * The role a staff row holds, as the teacher app reads it (RTTeacher.role, staff_info role_id): a
     * role id; the app takes a role containing "2" for an admin (the principal here) and sends a sales
     * person's as 8 (from_role_id). The store keeps the role's name (PRINCIPAL, TEACHER, SRM).
     */
    static String roleId(String role) {
        switch (role) {
            case "PRINCIPAL":
                return "2";
            case "SRM":
            case "SPOC":
                return "8";
            default:
                return "3";
        }
    }

    static String fullName(JsonNode p) {
        StringBuilder sb = new StringBuilder(text(p, "firstName"));
        if (!text(p, "middleName").isEmpty()) sb.append(' ').append(text(p, "middleName"));
        if (!text(p, "lastName").isEmpty()) sb.append(' ').append(text(p, "lastName"));
        return sb.toString();
    }

    List<ObjectNode> studentsOfParent(int parentId) {
        return store.where("students", s -> num(s, "parentId") == parentId && !"INACTIVE".equals(text(s, "status")));
    }

    /** Whether a row scoped by organisation/class/division (0 = all) reaches a student. */
    static boolean reaches(JsonNode row, JsonNode student) {
        int org = num(row, "organizationId") != 0 ? num(row, "organizationId") : num(row, "schoolId");
        if (org != 0 && org != num(student, "organizationId")) return false;
        if (num(row, "classId") != 0 && num(row, "classId") != num(student, "classId")) return false;
        if (num(row, "divisionId") != 0 && num(row, "divisionId") != num(student, "divisionId")) return false;
        return num(row, "studentId") == 0 || num(row, "studentId") == num(student, "studentId");
    }

    /** Whether a teacher's album reaches a student: its share rows (public = class, division, student 0); none = all. */
    static boolean shared(JsonNode gallery, JsonNode student) {
        List<ObjectNode> shares = list(gallery.get("mediaShareModelList"));
        return shares.isEmpty() || shares.stream().anyMatch(sh -> reaches(sh, student));
    }

    Set<Integer> orgIds(List<ObjectNode> students) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (ObjectNode s : students) ids.add(num(s, "organizationId"));
        return ids;
    }

    ArrayNode array(List<? extends JsonNode> rows) {
        ArrayNode a = store.newArray();
        for (JsonNode r : rows) a.add(r);
        return a;
    }

    static List<ObjectNode> list(JsonNode array) {
        List<ObjectNode> out = new ArrayList<>();
        if (array != null && array.isArray()) for (JsonNode n : array) if (n.isObject()) out.add((ObjectNode) n);
        return out;
    }

    /** A status answer in the app's operation model form. */
    ObjectNode status(String operationStatus, String errorCode, String message) {
        ObjectNode o = store.newRow();
        o.put("operationStatus", operationStatus);
        o.put("errorCode", errorCode);
        o.put("operationMessage", message);
        return o;
    }
}
