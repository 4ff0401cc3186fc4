/*
 * Stand-in for the school server, which can't be had here: the parent app's endpoints
 * (android/r_parent_connect/..., android/r_gcm_device_detail/...). Answers are built from the
 * store and the request; what the app posts is kept in the store.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class ParentApi {

    private static final String P = "android/r_parent_connect/";
    private static final String G = "android/r_gcm_device_detail/";

    private final StandIn server;
    private final Store store;
    private final School school;
    private final ObjectMapper mapper = new ObjectMapper();
    private final OfflineTests offlineTests;

    ParentApi(StandIn server) {
        this.server = server;
        this.store = server.store;
        this.school = new School(server);
        this.offlineTests = new OfflineTests(store);
    }

    void register() {
        server.route(P + "get_app_config_detail", this::appConfig);
        server.route(P + "get_group_detail", this::groupDetail);
        server.route(P + "get_group_detail_V3", this::groupDetail);
        server.route(P + "v2/get_group_detail", this::groupDetail);
        server.route(P + "v3/get_group_detail", this::groupDetail);
        server.route(P + "get_username_password_details", this::usernamePassword);
        server.route(P + "v2/communication", this::communications);
        server.route("v2/communication", this::communications);
        server.route(P + "getFeeDetail", this::feeDetail);
        server.route(P + "getPaymentDetail", this::paymentDetail);
        server.route(P + "postPaymentDetailModel", this::postPayment);
        server.route(P + "postDeviceData", this::postDeviceData);
        server.route(P + "get_polls", this::polls);
        server.route(P + "get_polls_result", this::pollResult);
        server.route(P + "postMediaFile", this::postMediaFile);
        server.route(P + "shareEnquiry", this::shareEnquiry);
        server.route(P + "saveShareEnquiry", this::saveShareEnquiry);
        server.route(P + "updateSocialId", this::updateSocialId);
        server.route(P + "login", this::socialLogin);
        server.route(P + "get_coaching_test_detail", this::testResults);
        server.route(P + "tpUrl", this::tpUrl);
        server.route(P + "parent/smiley", this::parentSmileys);
        server.route(P + "subjects/topics", this::subjectTopics);
        server.route("api/content/classsubjects", this::contentClasses);
        server.route("api/content/subject/topics", this::contentTopics);
        server.route(P + "syncreportParent", this::syncReportParent);
        server.route(G + "versionCode", this::versionCode);
        server.route(G + "register_gcm_device_detail", this::registerDevice);
        server.route(G + "recommend", this::recommend);
        server.route(G + "add_device_sync_detail", this::deviceSync);
        server.route(G + "add_student_test_result", this::studentTestResult);
        server.route(G + "add_exception_detail", this::exception);
    }

    // ---------------------------------------------------------------- group and login

    /** get_app_config_detail: the group's settings for a security code (GroupDetailOperationModel). */
    private Reply appConfig(Request r) {
        String code = r.param("groupCode");
        ObjectNode o;
        if (!school.groupCodeMatches(code)) {
            o = school.status("FAIL", "", "Please verify Security Code");
            o.remove("errorCode");
        } else if (school.needsUpdate(r.param("versionCode"))) {
            o = school.status("FAIL", "102", "Please update the application");
            o.remove("errorCode");
        } else {
            o = school.status("SUCCESS", "", "SUCCESS");
            o.remove("errorCode");
            o.set("groupDetailOBList", store.newArray().add(school.groupDetailOB()));
        }
        return Reply.json(o);
    }

    /**
     * get_group_detail (all variants): checks the security code, the app version, the parent's
     * user name and password (or registered mobile number), and answers with the whole data set
     * of the parent's children as an OperationModel.
     */
    private Reply groupDetail(Request r) {
        String groupCode = r.param("groupCode");
        String userName = r.param("userName").trim();
        String password = r.param("password");
        String mobile = r.param("mobileNumber").trim();
        if (!groupCode.isEmpty() && !school.groupCodeMatches(groupCode)) {
            return Reply.json(school.status("Please verify Security Code", "", "Please verify Security Code"));
        }
        if (school.needsUpdate(r.param("versionCode"))) {
            return Reply.json(school.status("FAIL", "102", "Please update the application"));
        }
        ObjectNode parent = null;
        if (!userName.isEmpty()) {
            parent = findByUsername("parents", userName);
            if (parent == null) {
                boolean isTeacher = findByUsername("teachers", userName) != null;
                return Reply.json(isTeacher
                        ? school.status("FAIL", "103", "This login does not belong to a parent")
                        : school.status("FAIL", "100", "Invalid User Name And Password"));
            }
            if (!text(parent, "password").equals(password)) {
                return Reply.json(school.status("FAIL", "100", "Invalid User Name And Password"));
            }
        } else if (!mobile.isEmpty()) {
            List<ObjectNode> byMobile = store.where("parents", p -> mobile.equals(text(p, "mobileNo")));
            if (byMobile.isEmpty()) return Reply.json(school.status("Not Register", "", "Not Register"));
            parent = byMobile.get(0);
        } else {
            return Reply.json(school.status("FAIL", "100", "Invalid User Name And Password"));
        }
        if ("INACTIVE".equalsIgnoreCase(text(parent, "status"))) {
            return Reply.json(school.status("FAIL", "101", "The parent account is inactive"));
        }
        if (!school.group().path("academicYearActive").asBoolean(true)) {
            return Reply.json(school.status("FAIL", "104", "The academic year is not active"));
        }
        ObjectNode login = store.newRow();
        login.put("parentId", num(parent, "parentId"));
        login.put("deviceId", r.param("deviceId"));
        login.put("appType", r.param("appType"));
        login.put("loginTime", School.now());
        store.insert("parentLogins", "loginId", login);
        return Reply.json(parentDataSet(parent));
    }

    private ObjectNode findByUsername(String table, String userName) {
        for (ObjectNode row : store.rows(table)) {
            if (text(row, "username").equalsIgnoreCase(userName)) return row;
        }
        return null;
    }

    /** OperationModel: everything the parent app keeps about one parent and the children. */
    ObjectNode parentDataSet(ObjectNode parent) {
        List<ObjectNode> students = school.studentsOfParent(num(parent, "parentId"));
        Set<Integer> orgIds = school.orgIds(students);
        ObjectNode o = school.status("SUCCESS", "", "SUCCESS");

        ObjectNode gdom = school.status("SUCCESS", "", "SUCCESS");
        gdom.remove("errorCode");
        gdom.set("groupDetailOBList", store.newArray().add(school.groupDetailOB()));
        o.set("groupDetailOperationModel", gdom);

        o.set("compositeParentModels", store.newArray().add(parentModel(parent)));
        ArrayNode studentList = o.putArray("parentStudentList");
        ArrayNode subscriptions = o.putArray("studentSubscriptionList");
        ArrayNode attendance = o.putArray("studentAttendanceList");
        ArrayNode timetable = o.putArray("classTimetableList");
        ArrayNode events = o.putArray("eventList");
        ArrayNode notices = o.putArray("noticeList");
        ArrayNode reviews = o.putArray("compositeReviewModelList");
        ArrayNode fees = o.putArray("studentFeeModelList");
        ArrayNode homework = o.putArray("homeworkList");
        ArrayNode gallery = o.putArray("compositeGalleryList");
        ArrayNode meals = o.putArray("compositeMealPlanList");
        ArrayNode orgSettings = o.putArray("organizationSettingList");
        ArrayNode communications = o.putArray("compositeCommunications");
        ArrayNode media = o.putArray("compositeMediaModelList");
        ArrayNode resources = o.putArray("compositeResourceModelList");
        ArrayNode transactions = o.putArray("transactionHistory");
        ArrayNode subjectMappings = o.putArray("studentSubjectMappings");
        ArrayNode profileUpdates = o.putArray("compositeEntityProfileUpdates");
        for (ObjectNode s : students) {
            int sid = num(s, "studentId");
            studentList.add(studentModel(s));
            subscriptions.add(subscription(s));
            for (ObjectNode a : store.where("attendance", "studentId", sid)) attendance.add(attendanceModel(a));
            for (ObjectNode t : store.where("timetable", "divisionId", num(s, "divisionId"))) timetable.add(timetableModel(t, sid));
            for (ObjectNode e : store.where("events", e -> School.reaches(e, s))) events.add(eventModel(e, sid));
            for (ObjectNode n : store.where("notices", n -> School.reaches(n, s))) notices.add(noticeModel(n, sid));
            for (ObjectNode v : store.where("reviews", "studentId", sid)) reviews.add(reviewModel(v));
            for (ObjectNode f : store.where("fees", "studentId", sid)) fees.add(feeModel(f));
            for (ObjectNode h : store.where("homework", h -> School.reaches(h, s))) homework.add(homeworkModel(h, sid));
            for (ObjectNode g : store.where("gallery", g -> School.reaches(g, s) && School.shared(g, s) && !"PENDING".equals(text(g, "approval")))) gallery.add(galleryModel(g, sid));
            for (ObjectNode m : store.where("mealPlans", "organizationId", num(s, "organizationId"))) meals.add(mealPlanModel(m, sid));
            for (ObjectNode st : store.where("orgSettings", "organizationId", num(s, "organizationId"))) {
                ObjectNode x = st.deepCopy();
                x.put("studentId", sid);
                orgSettings.add(x);
            }
            for (ObjectNode c : communicationsFor(s, "", null)) {
                communications.add(communicationModel(c, sid));
                for (ObjectNode m : store.where("communicationMedia", "communicationId", num(c, "communicationId"))) media.add(mediaModel(m));
                addAuthor(resources, c);
            }
            for (ObjectNode t : store.where("transactions", "studentId", sid)) transactions.add(transactionModel(t));
            for (ObjectNode cs : store.where("classSubjects", "classId", num(s, "classId"))) {
                ObjectNode x = store.newRow();
                x.put("studentId", sid);
                x.put("subjectId", num(cs, "classSubjectId"));
                x.put("subjectName", text(cs, "subjectName"));
                x.put("subjectType", text(cs, "subjectType"));
                subjectMappings.add(x);
            }
            for (ObjectNode u : store.where("profileUpdates", u -> num(u, "entityId") == sid && "STUDENT".equals(text(u, "entityType")))) profileUpdates.add(u.deepCopy());
        }
        for (ObjectNode u : store.where("profileUpdates", u -> num(u, "entityId") == num(parent, "parentId") && "PARENT".equals(text(u, "entityType")))) profileUpdates.add(u.deepCopy());

        ArrayNode orgs = o.putArray("organizationModel");
        ArrayNode holidays = o.putArray("holidayList");
        ArrayNode vendors = o.putArray("compositeVendorModelList");
        ArrayNode attributes = o.putArray("compositeEntityMasterAttributes");
        for (int orgId : orgIds) {
            ObjectNode org = school.orgOf(orgId);
            if (org != null) orgs.add(organizationModel(org));
            for (ObjectNode h : store.where("holidays", "organizationId", orgId)) holidays.add(holidayModel(h));
            for (ObjectNode v : store.where("vendors", "schoolId", orgId)) vendors.add(v.deepCopy());
            for (ObjectNode a : store.where("profileAttributes", "schoolId", orgId)) attributes.add(a.deepCopy());
        }
        offlineTests.addTo(o, students);
        o.set("chairmanDeskList", school.array(store.rows("chairmanDesk")));
        ArrayNode menus = o.putArray("compositeMenuList");
        for (ObjectNode m : store.rows("menus")) menus.add(m.deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- shapes of the parent app

    ObjectNode parentModel(ObjectNode p) {
        ObjectNode o = store.project(p, "parentId", "parentId", "groupId", "groupId", "firstName", "firstName",
                "middleName", "middleName", "lastName", "lastName", "username", "username", "password", "password",
                "mobileNo", "mobileNo", "phoneNo", "phoneNo", "emailId", "emailId", "gender", "gender",
                "dateOfBirth", "dateOfBirth", "address", "address", "bloodGroup", "bloodGroup", "status", "status",
                "notes", "notes");
        o.put("groupCode", text(school.group(), "groupCode"));
        o.put("imageUrl", school.base() + "documents/parent_" + num(p, "parentId") + ".png");
        o.put("absoluteFlag", "Yes");
        return o;
    }

    ObjectNode studentModel(ObjectNode s) {
        ObjectNode o = store.project(s, "studentId", "studentId", "parentId", "parentId", "organizationId", "organizationId",
                "firstName", "firstName", "middleName", "middleName", "lastName", "lastName", "gender", "gender",
                "dateOfBirth", "dateOfBirth", "mobileNo", "mobileNo", "emailId", "emailId", "status", "status",
                "notes", "notes");
        ObjectNode parent = school.parentOf(num(s, "parentId"));
        o.put("username", text(parent, "username"));
        o.put("password", text(parent, "password"));
        o.put("phoneNo", text(parent, "phoneNo"));
        o.put("imageUrl", school.base() + "documents/student_" + num(s, "studentId") + ".png");
        o.put("absoluteFlag", "Yes");
        return o;
    }

    ObjectNode subscription(ObjectNode s) {
        ObjectNode o = store.newRow();
        o.put("studentSubscriptionId", num(s, "studentAdmitId"));
        o.put("studentId", num(s, "studentId"));
        o.put("classId", num(s, "classId"));
        o.put("divId", num(s, "divisionId"));
        o.put("courseName", school.className(num(s, "classId")));
        ObjectNode cls = school.classOf(num(s, "classId"));
        ObjectNode board = store.one("boards", "schoolBoardId", num(cls, "boardId"));
        o.put("courseDesc", text(board, "boardName"));
        o.put("divName", school.divisionName(num(s, "divisionId")));
        o.put("subscriptionFrom", text(s, "subscriptionFrom"));
        o.put("subscriptionTo", text(s, "subscriptionTo"));
        o.put("status", text(s, "status"));
        return o;
    }

    ObjectNode attendanceModel(ObjectNode a) {
        ObjectNode o = store.project(a, "studentAttendanceId", "studentAttendanceId", "studentId", "studentId",
                "attendanceDate", "attendanceDate", "status", "status", "attendanceType", "attendanceType",
                "teacherId", "teacherId", "remark", "remark", "createdDate", "createdDate");
        o.put("teacherName", school.teacherName(num(a, "teacherId")));
        ObjectNode t = store.one("timetable", "timeTableId", num(a, "timeTableId"));
        if (t != null) {
            o.put("classTimetableDetailId", num(t, "timeTableId"));
            o.put("periodName", text(t, "periodName"));
            o.put("periodStartTime", text(t, "periodStartTime"));
            o.put("periodEndTime", text(t, "periodEndTime"));
            o.put("classSubjectId", num(t, "classSubjectId"));
            o.put("subject", school.subjectName(num(t, "classSubjectId")));
        }
        return o;
    }

    ObjectNode timetableModel(ObjectNode t, int studentId) {
        ObjectNode o = store.newRow();
        o.put("classTimetableId", num(t, "timeTableId"));
        o.put("studentId", studentId);
        o.put("periodDay", num(t, "periodDay"));
        o.put("periodName", text(t, "periodName"));
        o.put("periodStartTime", TeacherApi.hms(text(t, "periodStartTime")));
        o.put("periodEndTime", TeacherApi.hms(text(t, "periodEndTime")));
        o.put("subjectId", num(t, "classSubjectId"));
        o.put("subjectName", school.subjectName(num(t, "classSubjectId")));
        o.put("teacherId", num(t, "teacherId"));
        o.put("teacherName", school.teacherName(num(t, "teacherId")));
        o.put("breakTime", num(t, "isBreak") == 1);
        o.put("remark", "");
        return o;
    }

    ObjectNode eventModel(ObjectNode e, int studentId) {
        ObjectNode o = store.project(e, "eventId", "eventId", "eventName", "eventName", "eventType", "eventType",
                "details", "details", "fromDate", "fromDate", "toDate", "toDate", "publishOn", "publishOn",
                "createdBy", "createdBy", "createdDate", "publishOn");
        o.put("studentId", studentId);
        o.put("head", "EVENT");
        o.put("notify", true);
        o.put("absoluteFlag", "Yes");
        return o;
    }

    ObjectNode noticeModel(ObjectNode n, int studentId) {
        ObjectNode o = store.project(n, "noticeId", "noticeId", "notice", "notice", "noticeType", "noticeType",
                "details", "details", "fromDate", "fromDate", "toDate", "toDate", "publishOn", "publishOn",
                "createdBy", "createdBy", "createdDate", "publishOn");
        o.put("studentId", studentId);
        o.put("head", "NOTICE");
        o.put("dataType", "TEXT");
        o.put("notify", true);
        o.put("absoluteFlag", "Yes");
        return o;
    }

    ObjectNode reviewModel(ObjectNode v) {
        ObjectNode o = store.project(v, "reviewId", "reviewId", "studentId", "studentId", "review", "review",
                "reviewType", "reviewType", "details", "details", "fromDate", "fromDate", "toDate", "toDate",
                "publishOn", "publishOn", "createdBy", "createdBy", "createdDate", "publishOn");
        o.put("head", "REVIEW");
        o.put("dataType", "TEXT");
        o.put("notify", true);
        return o;
    }

    ObjectNode homeworkModel(ObjectNode h, int studentId) {
        ObjectNode o = store.project(h, "homeWorkId", "homeWorkId", "heading", "heading", "content", "content",
                "subject", "subject", "fromDate", "fromDate", "dueDate", "dueDate", "toDate", "dueDate",
                "status", "status", "createdBy", "teacherId", "createdDate", "fromDate");
        o.put("studentId", studentId);
        o.put("mediaType", "TEXT");
        o.put("notify", true);
        o.put("absoluteFlag", "Yes");
        return o;
    }

    ObjectNode galleryModel(ObjectNode g, int studentId) {
        ObjectNode o = g.deepCopy();
        o.put("studentId", studentId);
        o.put("isNotify", "Yes");
        o.put("absoluteFlag", "Yes");
        return o;
    }

    ObjectNode mealPlanModel(ObjectNode m, int studentId) {
        ObjectNode o = store.project(m, "mealPlanId", "mealPlanId", "dayId", "dayId", "mealTypeName", "mealType",
                "mealTypeOrder", "mealTypeOrder", "startTime", "startTime", "endTime", "endTime", "menuIds", "menuIds");
        o.put("studentId", studentId);
        return o;
    }

    ObjectNode organizationModel(ObjectNode org) {
        ObjectNode o = store.project(org, "organizationId", "organizationId", "organizationName", "organizationName",
                "organizationAddress", "organizationAddress", "city", "city", "state", "state", "country", "country",
                "pincode", "pincode", "contactNo1", "contactNo1", "contactNo2", "contactNo2", "emailId", "emailId",
                "regNo", "regNo", "licenseValidFrom", "licenseValidFrom", "licenseValidTo", "licenseValidTo",
                "status", "status");
        o.put("organizationLogo", school.base() + "documents/" + text(org, "organizationLogo"));
        o.put("groupCode", text(school.group(), "groupCode"));
        o.put("groupId", num(school.group(), "groupId"));
        return o;
    }

    ObjectNode holidayModel(ObjectNode h) {
        return h.deepCopy();
    }

    /** CompositeStudentFeeModel with its dues, totals worked out from the dues. */
    ObjectNode feeModel(ObjectNode f) {
        ObjectNode o = store.project(f, "studentFeeId", "studentFeeId", "studentId", "studentId",
                "studentAdmitId", "studentAdmitId", "organizationId", "organizationId", "totalAmount", "totalAmount");
        double paid = 0, pastDue = 0, upcoming = 0;
        String upcomingDate = "", lastPaidDate = "";
        double lastPaid = 0;
        String today = LocalDate.now().toString();
        ArrayNode dues = o.putArray("duesDetails");
        int inst = 0;
        for (ObjectNode d : School.list(f.get("dues"))) {
            inst++;
            double amount = d.path("amount").asDouble(), paidAmount = d.path("paidAmount").asDouble();
            double due = amount - paidAmount;
            paid += paidAmount;
            String dueDate = text(d, "dueDate");
            if (due > 0 && dueDate.compareTo(today) < 0) pastDue += due;
            if (due > 0 && dueDate.compareTo(today) >= 0) {
                upcoming += due;
                if (upcomingDate.isEmpty() || dueDate.compareTo(upcomingDate) < 0) upcomingDate = dueDate;
            }
            ObjectNode x = store.newRow();
            x.put("feeHeadId", num(d, "duesId"));
            x.put("studentFeeId", num(f, "studentFeeId"));
            x.put("studentId", num(f, "studentId"));
            x.put("studentAdmitId", num(f, "studentAdmitId"));
            x.put("feeHeadName", text(d, "dueName"));
            x.put("instName", text(d, "dueName"));
            x.put("instalmentNo", inst);
            x.put("feeAmount", amount);
            x.put("dueDate", dueDate);
            x.put("paidAmount", paidAmount);
            x.put("paidDate", text(d, "paidDate"));
            x.put("dueAmount", due);
            // the statuses the app knows (DueHandler): PAID, LATE (owed past its due date, partly paid or not) or UNPAID
            x.put("paymentStatus", due <= 0 ? "PAID" : dueDate.compareTo(today) < 0 ? "LATE" : "UNPAID");
            x.put("vendorId", 1);
            dues.add(x);
        }
        // the last payment is the student's latest successful transaction (the one the payment history shows first)
        for (ObjectNode t : store.where("transactions", "studentId", num(f, "studentId"))) {
            if ("SUCCESS".equals(text(t, "transactionStatus")) && text(t, "timestampOfTransaction").compareTo(lastPaidDate) > 0) {
                lastPaidDate = text(t, "timestampOfTransaction");
                lastPaid = t.path("transactionAmount").asDouble();
            }
        }
        if (!lastPaidDate.isEmpty()) lastPaidDate = lastPaidDate.substring(0, 10);
        o.put("totalPaidAmount", paid);
        o.put("pastDue", String.valueOf(pastDue));
        o.put("upcomingDue", String.valueOf(upcoming));
        o.put("upcomingDueDate", upcomingDate);
        o.put("lastPaidAmount", lastPaid);
        o.put("lastReceiptDate", lastPaidDate);
        return o;
    }

    ObjectNode communicationModel(ObjectNode c, int studentId) {
        ObjectNode o = c.deepCopy();
        o.put("studentId", studentId);
        o.put("status", o.has("status") ? text(c, "status") : "ACTIVE");
        o.put("isNotify", "Yes");
        o.put("notificationStatus", "UNREAD");
        // printed as it comes ("Published on : ..."), so in the day/month/year form of the app's other dates
        o.put("publishOn", OfflineTests.ddMMyyyy(TranixApi.isoDate(text(c, "publishOn"))));
        o.put("communicationType", text(c, "head"));
        // the app's type ids (its timeline and consent lists select by them): 1 event, 2 notice, 3 homework,
        // 5 school calendar, 6 consent
        o.put("communicationTypeId", Math.max(0, List.of("", "EVENT", "NOTICE", "HOMEWORK", "", "CALENDAR", "CONSENT").indexOf(text(c, "head"))));
        // the time of its last change, which the app's timeline and lists order and filter by
        if (!o.has("updatedDate")) o.put("updatedDate", text(c, "communicationTimestamp"));
        o.put("dataType", "TEXT");
        o.put("shareTo", text(c, "studentId").equals("0") ? "ALL" : "STUDENT");
        ArrayNode media = o.putArray("compositeMediaModels");
        for (ObjectNode m : store.where("communicationMedia", "communicationId", num(c, "communicationId"))) media.add(mediaModel(m));
        return o;
    }

    ObjectNode mediaModel(ObjectNode m) {
        ObjectNode o = m.deepCopy();
        o.put("url", text(m, "fileName"));
        o.put("isFileDownloaded", "No");
        o.put("absoluteFlag", "Yes");
        return o;
    }

    /** Adds the author of c (a teacher of the school) once, as the app's CompositeResourceModel: name, role, photo. */
    void addAuthor(ArrayNode resources, ObjectNode c) {
        int id = num(c, "createdBy");
        List<ObjectNode> t = school.teacherRows(id);
        for (JsonNode x : resources) if (num(x, "resourceId") == id) return;
        if (t.isEmpty()) return;
        ObjectNode o = resources.addObject();
        o.put("resourceId", id);
        o.put("resourceName", text(t.get(0), "teacherName"));
        o.put("resourceRole", text(t.get(0), "role"));
        o.put("thumImageUrl", "/teacher_" + id + ".png");
    }

    ObjectNode transactionModel(ObjectNode t) {
        ObjectNode o = t.deepCopy();
        ObjectNode org = school.orgOf(num(t, "organizationId"));
        o.put("organizationName", text(org, "organizationName"));
        o.put("receiptUrl", school.base() + "documents/receipt_" + num(t, "receiptId") + ".html");
        return o;
    }

    /** The communications that reach a student, of one head ("" = all), newer than since (null = all). */
    List<ObjectNode> communicationsFor(ObjectNode student, String head, String since) {
        return store.where("communications", c -> School.reaches(c, student)
                && (head == null || head.isEmpty() || head.equalsIgnoreCase(text(c, "head")))
                && (since == null || since.isEmpty() || text(c, "communicationTimestamp").compareTo(since) > 0));
    }

    // ---------------------------------------------------------------- other parent calls

    /** v2/communication: a student's communications since the last sync (CommunicationOperationModel). */
    private Reply communications(Request r) {
        ObjectNode parent = findByUsername("parents", r.param("userName"));
        ObjectNode student = school.studentByAdmitId(r.intParam("studentAdmitId", 0));
        if (parent == null || !text(parent, "password").equals(r.param("password"))) {
            return Reply.json(school.status("FAIL", "100", "Invalid User Name And Password"));
        }
        if (student == null || num(student, "parentId") != num(parent, "parentId")) {
            return Reply.json(school.status("FAIL", "", "No such student for this parent"));
        }
        ObjectNode o = school.status("SUCCESS", "", "SUCCESS");
        ArrayNode comms = o.putArray("compositeCommunications");
        ArrayNode media = o.putArray("compositeMediaModelList");
        ArrayNode resources = o.putArray("compositeResourceModelList");
        for (ObjectNode c : communicationsFor(student, r.param("commType"), r.param("lastSyncTime"))) {
            comms.add(communicationModel(c, num(student, "studentId")));
            for (ObjectNode m : store.where("communicationMedia", "communicationId", num(c, "communicationId"))) media.add(mediaModel(m));
            addAuthor(resources, c);
        }
        o.put("lastSyncTime", School.now());
        return Reply.json(o);
    }

    /** getFeeDetail: the fee model of the student named in the posted model. */
    private Reply feeDetail(Request r) {
        JsonNode in = r.json(mapper);
        int studentId = num(in, "studentId");
        ObjectNode f = store.one("fees", "studentId", studentId);
        if (f == null) {
            ObjectNode o = school.status("FAIL", "", "No fee details for this student");
            o.put("studentId", studentId);
            return Reply.json(o);
        }
        ObjectNode o = feeModel(f);
        o.setAll(school.status("SUCCESS", "", "SUCCESS"));
        return Reply.json(o);
    }

    /** getPaymentDetail: the school's payment credentials for the parent and a fresh transaction id. */
    private Reply paymentDetail(Request r) {
        JsonNode in = r.json(mapper);
        ObjectNode parent = school.parentOf(num(in, "parentId"));
        ObjectNode o = in == null ? store.newRow() : ((ObjectNode) in).deepCopy();
        if (parent == null || (!text(in, "userName").isEmpty() && !text(parent, "username").equalsIgnoreCase(text(in, "userName")))) {
            o.setAll(school.status("FAIL", "100", "Invalid User Name And Password"));
            return Reply.json(o);
        }
        JsonNode fee = in.get("compositeStudentFeeModel");
        int orgId = num(fee, "organizationId") != 0 ? num(fee, "organizationId") : 1;
        ObjectNode vendor = store.one("vendors", "schoolId", orgId);
        ObjectNode cred = store.newRow();
        cred.put("merchantId", text(vendor, "merchantId"));
        cred.put("productId", text(vendor, "productId"));
        cred.put("loginId", text(vendor, "merchantId"));
        cred.put("password", "");
        cred.put("clientCode", "GRN" + orgId);
        cred.put("currency", "INR");
        cred.put("custName", School.fullName(parent));
        cred.put("custEmail", text(parent, "emailId"));
        cred.put("custMobile", text(parent, "mobileNo"));
        cred.put("billingAddress", text(parent, "address"));
        cred.put("custAccNo", "");
        cred.put("serviceCharge", "0");
        cred.put("returnUrl", school.base() + P + "paymentReturn");
        cred.put("udf1", String.valueOf(num(fee, "studentId")));
        o.set("paymentCredentialDetail", cred);
        ObjectNode td = store.newRow();
        int n = store.nextId("payments", "paymentId");
        td.put("transId", "TXN" + (2000 + n));
        td.put("transactionDate", School.now());
        td.put("amount", in.path("transactionDetail").path("amount").asText(""));
        o.set("transactionDetail", td);
        ObjectNode pending = store.newRow();
        pending.put("transactionId", "TXN" + (2000 + n));
        pending.put("parentId", num(parent, "parentId"));
        pending.put("studentId", num(fee, "studentId"));
        pending.put("status", "INITIATED");
        store.insert("payments", "paymentId", pending);
        o.setAll(school.status("SUCCESS", "", "SUCCESS"));
        return Reply.json(o);
    }

    /** postPaymentDetailModel: a gateway answer; a successful one settles the oldest unpaid due. */
    private Reply postPayment(Request r) {
        JsonNode in = r.json(mapper);
        if (in == null) return Reply.status(400, "A transaction response is needed");
        ObjectNode row = store.newRow();
        Store.copyFields(in, row);
        row.put("receivedOn", School.now());
        store.insert("paymentResponses", "responseId", row);
        String code = text(in, "f_code");
        boolean ok = code.equalsIgnoreCase("Ok") || code.equalsIgnoreCase("success");
        if (ok) {
            int studentId = num(in, "studentId");
            double amount = in.path("amt").asDouble();
            ObjectNode fee = store.one("fees", "studentId", studentId);
            for (ObjectNode d : School.list(fee == null ? null : fee.get("dues"))) {
                double due = d.path("amount").asDouble() - d.path("paidAmount").asDouble();
                if (due > 0 && amount > 0) {
                    double pay = Math.min(due, amount);
                    d.put("paidAmount", d.path("paidAmount").asDouble() + pay);
                    d.put("paidDate", LocalDate.now().toString());
                    amount -= pay;
                }
            }
            ObjectNode student = school.studentOf(studentId);
            ObjectNode t = store.newRow();
            t.put("transactionId", text(in, "mer_txn").isEmpty() ? text(in, "transactionId") : text(in, "mer_txn"));
            t.put("receiptId", store.nextId("transactions", "receiptId"));
            t.put("studentId", studentId);
            t.put("studentAdmitId", num(student, "studentAdmitId"));
            t.put("parentId", num(student, "parentId"));
            t.put("organizationId", num(in, "organizationId"));
            t.put("transactionAmount", in.path("amt").asDouble());
            t.put("modeOfPayment", "ONLINE");
            t.put("cardType", text(in, "discriminator"));
            t.put("transactionStatus", "SUCCESS");
            t.put("status", "SUCCESS");
            t.put("timestampOfTransaction", School.now());
            t.put("updatedDate", text(t, "timestampOfTransaction"));
            store.insert("transactions", null, t);
        }
        return Reply.json(school.status(ok ? "SUCCESS" : "FAIL", "", ok ? "Payment recorded" : "Payment failed"));
    }

    /**
     * postDeviceData: profile changes and new-user registrations (CompositePostDataModel in the
     * "data" field). Changed fields are written to the parent/student rows.
     */
    private Reply postDeviceData(Request r) {
        JsonNode in = r.jsonParam(mapper, "data");
        if (in == null) return Reply.json(school.status("FAIL", "", "No data"));
        int changed = 0;
        for (ObjectNode p : School.list(in.get("compositePostParentModels"))) {
            ObjectNode row = school.parentOf(num(p, "parentId"));
            changed += applyChanges(row, p.get("parentMap"), "PARENT", num(p, "parentId"));
        }
        for (ObjectNode s : School.list(in.get("compositePostStudentModels"))) {
            ObjectNode row = school.studentOf(num(s, "studentId"));
            changed += applyChanges(row, s.get("studentMap"), "STUDENT", num(s, "studentId"));
        }
        JsonNode nu = in.get("compositeNewUserRegistration");
        if (nu != null && nu.isObject()) {
            // The same e-mail or mobile number registered before: error code 10, nothing stored.
            String mob = text(nu, "mobileNumber"), mail = text(nu, "emailId");
            if (!store.where("newUsers", u -> !mob.isEmpty() && mob.equals(text(u, "mobileNumber"))
                    || !mail.isEmpty() && mail.equalsIgnoreCase(text(u, "emailId"))).isEmpty()) {
                ObjectNode o = ((ObjectNode) in).deepCopy();
                o.setAll(school.status("FAIL", "10", "Already registered"));
                return Reply.json(o);
            }
            ObjectNode row = store.newRow();
            Store.copyFields(nu, row);
            row.put("receivedOn", School.now());
            store.insert("newUsers", "newUserId", row);
            changed++;
        }
        ObjectNode o = ((ObjectNode) in).deepCopy();
        o.setAll(school.status("SUCCESS", "", changed + " change(s) saved"));
        return Reply.json(o);
    }

    /** The profile keys the apps post (EditProfileActivity), as the fields of a parent/student row. */
    private static final Map<String, String> PROFILE_FIELDS = Map.of("FIRST_NAME", "firstName", "MIDDLE_NAME", "middleName",
            "LAST_NAME", "lastName", "DOB", "dateOfBirth", "PRIMARY_CONTACT_NUMBER", "mobileNo",
            "SECONDARY_CONTACT_NUMBER", "phoneNo", "ADDRESS", "address", "BLOOD_GROUP", "bloodGroup");

    private int applyChanges(ObjectNode row, JsonNode map, String entityType, int entityId) {
        if (row == null || map == null || !map.isObject()) return 0;
        int n = 0;
        for (Iterator<Map.Entry<String, JsonNode>> it = map.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            row.put(PROFILE_FIELDS.getOrDefault(e.getKey(), e.getKey()), e.getValue().asText());
            ObjectNode u = store.newRow();
            u.put("entityId", entityId);
            u.put("entityType", entityType);
            u.put("attributeName", e.getKey());
            u.put("approveStatus", "APPROVED");
            u.put("schoolId", 1);
            u.put("notes", e.getValue().asText());
            store.insert("profileUpdates", "attributeId", u);
            n++;
        }
        return n;
    }

    /** get_polls: the open polls of the children's school with this parent's answers (PollModel). */
    private Reply polls(Request r) {
        ObjectNode o = school.status("SUCCESS", "", "SUCCESS");
        ArrayNode polls = o.putArray("pollList");
        ArrayNode options = o.putArray("pollOptionList");
        String today = LocalDate.now().toString();
        int parentId = r.intParam("parentId", r.intParam("memberId", 0));
        if (parentId == 0) {
            for (ObjectNode l : store.where("parentLogins", "deviceId", r.param("deviceId"))) parentId = num(l, "parentId");
        }
        List<ObjectNode> students = school.studentsOfParent(parentId);
        for (ObjectNode p : store.rows("polls")) {
            if (text(p, "toDate").compareTo(today) < 0) continue;
            for (ObjectNode s : students) {
                if (num(s, "organizationId") != num(p, "schoolId")) continue;
                ObjectNode x = store.newRow();
                x.put("pollingId", num(p, "pollId"));
                x.put("organizationId", num(p, "schoolId"));
                x.put("studentId", num(s, "studentId"));
                x.put("questionText", text(p, "question"));
                x.put("pollingOptionType", "SINGLE");
                x.put("status", text(p, "status"));
                polls.add(x);
            }
            for (ObjectNode op : School.list(p.get("options"))) {
                ObjectNode y = store.newRow();
                y.put("optionId", num(op, "pollOptionId"));
                y.put("pollingId", num(p, "pollId"));
                y.put("optionText", text(op, "optionText"));
                y.put("serverResponse", String.valueOf(store.where("pollVotes", v -> num(v, "optionId") == num(op, "pollOptionId")
                        || num(v, "pollOptionId") == num(op, "pollOptionId")).size()));
                options.add(y);
            }
        }
        return Reply.json(o);
    }

    /** get_polls_result: stores a vote (PollOptionOB field) and answers with the counts. */
    private Reply pollResult(Request r) {
        JsonNode in = r.jsonParam(mapper, "PollOptionOB");
        List<ObjectNode> votes = new ArrayList<>();
        if (in != null && in.isArray()) votes.addAll(School.list(in));
        else if (in != null && in.isObject()) votes.add((ObjectNode) in);
        for (ObjectNode v : votes) {
            ObjectNode row = v.deepCopy();
            row.put("votedOn", School.now());
            store.insert("pollVotes", "voteId", row);
        }
        ArrayNode counts = store.newArray();
        for (ObjectNode p : store.rows("polls")) {
            for (ObjectNode op : School.list(p.get("options"))) {
                ObjectNode c = store.newRow();
                c.put("pollId", num(p, "pollId"));
                c.put("pollOptionId", num(op, "pollOptionId"));
                c.put("count", store.where("pollVotes", v -> num(v, "optionId") == num(op, "pollOptionId")
                        || num(v, "pollOptionId") == num(op, "pollOptionId")).size());
                counts.add(c);
            }
        }
        return Reply.json(counts);
    }

    /** postMediaFile: keeps an uploaded profile photo; it is served from documents/ afterwards. */
    private Reply postMediaFile(Request r) {
        if (r.files.isEmpty()) return Reply.json("FAIL");
        String part = r.files.keySet().iterator().next();
        boolean isParent = r.param("isParent").equalsIgnoreCase("true") || r.param("isParent").equals("1")
                || r.param("isParent").equalsIgnoreCase("yes");
        String name = (isParent ? "parent_" : "student_") + r.param("id") + ".png";
        ObjectNode row = store.newRow();
        row.put("fileName", name);
        row.put("originalName", r.fileNames.get(part));
        row.put("schoolId", r.param("schoolId"));
        row.put("data", r.files.get(part));
        store.delete("mediaFiles", m -> name.equals(text(m, "fileName")));
        store.insert("mediaFiles", "mediaFileId", row);
        return Reply.json("SUCCESS");
    }

    /** shareEnquiry: the texts of the share-with-a-friend form of a school (ShareEnquiry). */
    private Reply shareEnquiry(Request r) {
        int orgId = r.intParam("organizationId", r.intParam("orgId", 0));
        ObjectNode org = school.orgOf(orgId);
        if (org == null) org = store.rows("organizations").get(0);
        ObjectNode o = store.newRow();
        o.put("content", "Tell a friend about " + text(org, "organizationName") + ", " + text(org, "city") + ".");
        ArrayNode recs = o.putArray("recommendation");
        String[] reasons = {"Good teachers", "Safe transport", "Sports and activities", "Regular updates to parents"};
        for (int i = 0; i < reasons.length; i++) {
            ObjectNode x = store.newRow();
            x.put("recommendId", i + 1);
            x.put("recommendValue", reasons[i]);
            recs.add(x);
        }
        o.put("footer", text(org, "contactNo1") + " | " + text(org, "emailId"));
        ObjectNode loc = o.putObject("location");
        loc.put("address", text(org, "organizationAddress") + ", " + text(org, "city"));
        loc.put("url", school.base() + "app/about");
        o.put("enquiry_url", school.base() + P + "saveShareEnquiry");
        o.put("para2", store.where("shareEnquiries", "organizationId", num(org, "organizationId")).size() + " families already shared.");
        o.put("refcode", "REF-" + num(org, "organizationId") + "-" + r.intParam("studentId", 0));
        return Reply.json(o);
    }

    private Reply saveShareEnquiry(Request r) {
        JsonNode in = r.json(mapper);
        if (in == null) return Reply.status(400, "An enquiry is needed");
        ObjectNode row = store.newRow();
        Store.copyFields(in, row);
        row.put("receivedOn", School.now());
        store.insert("shareEnquiries", "enquiryId", row);
        return Reply.json(school.status("SUCCESS", "", "Enquiry saved"));
    }

    /** updateSocialId: links a Google/Facebook id to the parent's login. */
    private Reply updateSocialId(Request r) {
        ObjectNode parent = findByUsername("parents", r.param("userName"));
        if (parent == null) parent = school.parentOf(r.intParam("parentId", 0));
        ObjectNode o = store.newRow();
        if (parent == null) {
            o.put("errorCode", "109");
            o.put("status", false);
            return Reply.json(o);
        }
        parent.put("socialId", r.param("socialId", r.param("email")));
        parent.put("socialType", r.param("socialType", r.param("type")));
        o.put("errorCode", "");
        o.put("status", true);
        return Reply.json(o);
    }

    /** login (SocialAccount): signs a parent in by a linked social id / e-mail, or by mobile number. */
    private Reply socialLogin(Request r) {
        JsonNode in = r.json(mapper);
        ObjectNode o = in == null ? store.newRow() : ((ObjectNode) in).deepCopy();
        String social = text(in, "socialId");
        String mobile = text(in, "mobileNo");
        List<ObjectNode> found = store.where("parents", p -> (!social.isEmpty() && (social.equalsIgnoreCase(text(p, "emailId"))
                || social.equalsIgnoreCase(text(p, "socialId")))) || (!mobile.isEmpty() && mobile.equals(text(p, "mobileNo"))));
        if (found.isEmpty()) {
            // An unknown Google account is asked for its mobile number (102); an unknown mobile number
            // is offered the registration (107); with neither the login is refused (109).
            o.put("errorCode", !mobile.isEmpty() ? "107" : !social.isEmpty() ? "102" : "109");
            o.put("errorMessage", "No parent has this account");
            return Reply.json(o);
        }
        if (found.size() > 1) {
            o.put("errorCode", social.isEmpty() ? "108" : "105");
            o.put("errorMessage", "More than one parent has this account");
            return Reply.json(o);
        }
        ObjectNode p = found.get(0);
        o.put("errorCode", social.isEmpty() ? "106" : "101");
        o.put("username", text(p, "username"));
        o.put("password", text(p, "password"));
        o.put("groupCode", text(school.group(), "groupCode"));
        o.put("displayName", School.fullName(p));
        o.put("mobileNo", text(p, "mobileNo"));
        return Reply.json(o);
    }

    /** get_coaching_test_detail: the results of the parent's children (TestResultOperationModel). */
    private Reply testResults(Request r) {
        int parentId = r.intParam("parentId", r.intParam("memberId", 0));
        ObjectNode o = store.newRow();
        o.put("operationStatus", "SUCCESS");
        ArrayNode list = o.putArray("testResultModelList");
        for (ObjectNode s : school.studentsOfParent(parentId)) {
            for (ObjectNode a : store.where("testAttempts", "studentAdmitId", text(s, "studentAdmitId"))) {
                ObjectNode t = store.one("onlineTests", "testId", text(a, "testId"));
                if (t == null) continue;
                double score = a.path("result").path("score").asDouble();
                double total = t.path("totalMarks").asDouble();
                ObjectNode x = store.newRow();
                x.put("testId", store.rows("onlineTests").indexOf(t) + 1);
                x.put("testCode", text(t, "testId"));
                x.put("studentId", num(s, "studentId"));
                x.put("subjectName", text(t, "subject"));
                x.put("testDate", ddMMyyyy(t.get("fromDate")));
                x.put("testExpiryDate", ddMMyyyy(t.get("toDate")));
                x.put("totalMark", (int) total);
                x.put("obtainedMark", (int) score);
                float pct = total > 0 ? (float) (100 * score / total) : 0f;
                x.put("percentage", pct);
                x.put("grade", OfflineTests.grade(pct));
                x.put("status", "COMPLETE".equals(text(a, "status")) ? "P" : "A");
                x.put("attempt", 1);
                list.add(x);
            }
            offlineTests.addResults(list, s);
        }
        return Reply.json(o);
    }

    /** An online test's date as stored (the seed's "yyyy-MM-dd", the app's epoch milliseconds) as "dd/MM/yyyy". */
    private static String ddMMyyyy(JsonNode date) {
        return OfflineTests.ddMMyyyy(Instant.ofEpochMilli(EvalApi.millis(date)).atZone(ZoneId.systemDefault()).toLocalDate().toString());
    }

    /** tpUrl?key=: an address of a content page the app opens. */
    private Reply tpUrl(Request r) {
        return Reply.json(school.base() + "content/" + r.param("key"));
    }

    /** parent/smiley?pid=&sid=: the smiley points the parent's children have in school (organisation) sid (ParentSmileys). */
    private Reply parentSmileys(Request r) {
        int pid = r.intParam("pid", 0), sid = r.intParam("sid", 0);
        int total = 0;
        long last = 0;
        for (ObjectNode s : school.studentsOfParent(pid)) {
            if (num(s, "organizationId") != sid) continue;
            for (ObjectNode x : store.where("smileys", "studentId", num(s, "studentId"))) {
                total += Math.max(1, num(x, "points"));
                last = Math.max(last, x.path("timestamp").asLong(0));
            }
        }
        ObjectNode o = store.newRow();
        o.put("parentId", pid);
        o.put("schoolId", sid);
        o.put("smiley", total);
        o.put("timestamp", last == 0 ? System.currentTimeMillis() : last);
        return Reply.json(o);
    }

    /** A content item as ClassSubjectTopic, its addresses on this stand-in. */
    private ObjectNode topic(ObjectNode c) {
        ObjectNode o = c.deepCopy();
        o.remove("publisher");
        for (String k : new String[]{"docurl", "imageurl", "weburl"}) {
            if (!text(c, k).isEmpty()) o.put(k, school.base() + text(c, k));
        }
        return o;
    }

    /** subjects/topics?org=&class=&classSubjectId=: the content topics of a class subject. */
    private Reply subjectTopics(Request r) {
        ObjectNode cs = store.one("classSubjects", "classSubjectId", r.intParam("classSubjectId", 0));
        ArrayNode a = store.newArray();
        if (cs == null) return Reply.json(a);
        String cls = school.className(num(cs, "classId"));
        for (ObjectNode c : store.where("contents", c -> text(c, "className").equals(cls) && text(c, "subject").equals(text(cs, "subjectName")))) a.add(topic(c));
        return Reply.json(a);
    }

    /** api/content/classsubjects?publisher=: class name to subject names of a publisher's content. */
    private Reply contentClasses(Request r) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        for (ObjectNode c : store.where("contents", c -> r.param("publisher").isEmpty() || r.param("publisher").equalsIgnoreCase(text(c, "publisher")))) {
            List<String> subjects = m.computeIfAbsent(text(c, "className"), k -> new ArrayList<>());
            if (!subjects.contains(text(c, "subject"))) subjects.add(text(c, "subject"));
        }
        return Reply.json(m);
    }

    /** api/content/subject/topics?class=&subject=: the content topics of a class and subject. */
    private Reply contentTopics(Request r) {
        ArrayNode a = store.newArray();
        for (ObjectNode c : store.where("contents", c -> text(c, "className").equalsIgnoreCase(r.param("class"))
                && text(c, "subject").equalsIgnoreCase(r.param("subject")))) a.add(topic(c));
        return Reply.json(a);
    }

    /** syncreportParent: which parents of a division last synced and when. */
    private Reply syncReportParent(Request r) {
        int div = r.intParam("div", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode s : store.where("students", "divisionId", div)) {
            ObjectNode p = school.parentOf(num(s, "parentId"));
            ObjectNode x = store.newRow();
            x.put("studentId", num(s, "studentId"));
            x.put("parentId", num(p, "parentId"));
            String last = "";
            for (ObjectNode l : store.where("parentLogins", "parentId", num(p, "parentId"))) last = text(l, "loginTime");
            for (ObjectNode d : store.where("deviceSyncs", "parentId", num(p, "parentId"))) {
                if (text(d, "syncTime").compareTo(last) > 0) last = text(d, "syncTime");
            }
            x.put("lastSyncedOn", last);
            x.put("status", last.isEmpty() ? "NOT_SYNCED" : "SYNCED");
            a.add(x);
        }
        return Reply.json(a);
    }

    // ---------------------------------------------------------------- device detail calls

    /** versionCode (appType, versionCodeValue): status SUCCESS when a newer version than this one is out, else FAIL. */
    private Reply versionCode(Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        int latest = num(school.group(), "latestVersionCode");
        m.put("versionCode", latest);
        m.put("minVersionCode", num(school.group(), "minVersionCode"));
        String mine = r.param("versionCodeValue", r.param("versionCode", r.param("version_code")));
        m.put("forceUpdate", school.needsUpdate(mine));
        m.put("status", School.olderThan(mine, latest) ? "SUCCESS" : "FAIL");
        return Reply.json(m);
    }

    private Reply registerDevice(Request r) {
        ObjectNode row = store.newRow();
        r.form.forEach(row::put);
        row.put("registeredOn", School.now());
        String deviceId = r.param("deviceId", r.param("deviceUniqueNo"));
        store.delete("devices", d -> !deviceId.isEmpty() && deviceId.equals(text(d, "deviceId")));
        row.put("deviceId", deviceId);
        store.insert("devices", "deviceRowId", row);
        return Reply.json("SUCCESS");
    }

    private Reply recommend(Request r) {
        JsonNode in = r.json(mapper);
        int n = 0;
        for (ObjectNode f : School.list(in)) {
            ObjectNode row = f.deepCopy();
            row.put("receivedOn", School.now());
            store.insert("recommendations", "recommendationId", row);
            n++;
        }
        return Reply.json(n > 0 ? "SUCCESS" : "FAIL");
    }

    /** add_device_sync_detail: a device's sync report (deviceSyncDetails, a JSON array), one row per record. */
    private Reply deviceSync(Request r) {
        JsonNode in = r.jsonParam(mapper, "deviceSyncDetails");
        List<ObjectNode> records = in == null ? new ArrayList<>() : in.isArray() ? School.list(in) : List.of((ObjectNode) in);
        if (records.isEmpty()) {
            ObjectNode row = store.newRow();
            r.form.forEach(row::put);
            records = List.of(row);
        }
        for (ObjectNode rec : records) {
            ObjectNode row = rec.deepCopy();
            row.put("syncTime", School.now());
            store.insert("deviceSyncs", "deviceSyncId", row);
        }
        return Reply.json(school.status("SUCCESS", "", "SUCCESS"));
    }

    private Reply studentTestResult(Request r) {
        JsonNode in = r.jsonParam(mapper, "studentTestDetails");
        if (in == null) return Reply.json(school.status("FAIL", "", "No test details"));
        for (ObjectNode t : in.isArray() ? School.list(in) : List.of((ObjectNode) in)) {
            ObjectNode row = t.deepCopy();
            row.put("receivedOn", School.now());
            offlineTests.keep(row);
        }
        return Reply.json(school.status("SUCCESS", "", "SUCCESS"));
    }

    private Reply exception(Request r) {
        ObjectNode row = store.newRow();
        r.form.forEach(row::put);
        row.put("receivedOn", School.now());
        store.insert("exceptions", "exceptionId", row);
        return Reply.json("SUCCESS");
    }

    /** get_username_password_details: "sends" the parent's login (or the security code) to the registered mobile. */
    private Reply usernamePassword(Request r) {
        String mobile = r.param("mobileNumber").trim();
        List<ObjectNode> parents = store.where("parents", p -> !mobile.isEmpty() && mobile.equals(text(p, "mobileNo")));
        if (parents.isEmpty()) return Reply.json(school.status("Not Register", "", "Not Register"));
        if (text(school.group(), "smsSenderId").isEmpty()) {
            return Reply.json(school.status("Sms Credential not found", "", "Sms Credential not found"));
        }
        ObjectNode p = parents.get(0);
        String type = r.param("typeOfSms");
        ObjectNode sms = store.newRow();
        sms.put("mobileNo", mobile);
        sms.put("sender", text(school.group(), "smsSenderId"));
        // LoginActivity.fetchInbox reads a login SMS from a sender with RUBIXT in it: the text after "username " up to
        // the first comma, after "password " up to the first full stop, and after "Date " a dd/MM/yyyy not before today
        sms.put("message", type.equalsIgnoreCase("Security Code")
                ? "Your school security code is " + text(school.group(), "groupCode")
                : "Your login username " + text(p, "username") + ", password " + text(p, "password") + ". Date "
                        + OfflineTests.ddMMyyyy(LocalDate.now().toString()));
        sms.put("sentOn", School.now());
        // In this stub the SMS is only kept as a row in the smsOutbox table and never reaches the
        // phone. The app's LoginActivity, however, reads the login from a real SMS in the device
        // inbox, so that path finds nothing here.
        store.insert("smsOutbox", "smsId", sms);
        return Reply.json(school.status("SUCCESS", "", "SUCCESS"));
    }
}
