/*
 * Stand-in for the school server, which can't be had here: the teacher app's school-administration
 * and sales endpoints (features and role levels, subject-plan tracking, share-enquiry and download
 * reports, approvals, schools of a sales person, follow-ups, purchase orders and receipts). Built
 * from and written to the store.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class SalesApi {

    private static final String T = TeacherApi.T;
    private static final String R = "api/report/";
    private final StandIn server;
    private final Store store;
    private final School school;
    private final ObjectMapper mapper = new ObjectMapper();

    SalesApi(StandIn server) {
        this.server = server;
        this.store = server.store;
        this.school = new School(server);
    }

    void register() {
        server.route(T + "get_teacher_subject_plan_url", this::subjectPlans);
        server.route(T + "get_all_features", this::featurePackages);
        server.route(T + "package/features/post", this::postPackage);
        server.route(T + "level/features", this::levels);
        server.route(T + "level/features/post", this::postLevel);
        server.route(R + "share_enq_summ_report", this::shareSummary);
        server.route(R + "shareEnquiryDetail", this::shareDetails);
        server.route(R + "approvalDetail", this::approvalDetail);
        server.route(R + "updateGalleryDetail", this::approveGallery);
        server.route(R + "parentDownloadDetail", this::parentDownloads);
        server.route("temp/user", this::tempUser);
        server.route(T + "followups", this::followups);
        server.route(T + "srm_followups", this::srmFollowups);
        server.route(T + "savefollowups", this::saveFollowup);
        server.route(T + "spoc/schools", this::spocSchools);
        server.route(T + "spoc/schoolsV3", this::spocSchools);
        server.route(T + "spoc/schools_searchV2", this::spocSchools);
        server.route(T + "get_all_school_information", this::allSchools);
        server.route(T + "add_new_school", this::addSchool);
        server.route(T + "add_new_schoolV2", this::addSchool);
        server.route(T + "post_school_information", this::postSchoolInfo);
        server.route(T + "assign_srm_role", r -> assignRole(r, "SRM"));
        server.route(T + "assign_spoc_role", r -> assignRole(r, "SPOC"));
        server.route(T + "po_submit", this::poSubmit);
        server.route(T + "po/close", this::poClose);
        server.route(T + "po/receipt/generate", this::poReceipt);
    }

    /** get_teacher_subject_plan_url: a teacher's lesson-plan progress (field subjectPlanOB, a JSON array). */
    private Reply subjectPlans(Request r) {
        JsonNode in = r.jsonParam(mapper, "subjectPlanOB");
        if (in == null) return Reply.json("FAIL");
        for (ObjectNode p : School.list(in)) store.upsert("subjectPlans", "subjectPlanId", p.deepCopy());
        return Reply.json("SUCCESS");
    }

    private static final String[][] PACKAGES = {
            {"1", "Basic", "ATTENDANCE,HOMEWORK,NOTICE"},
            {"2", "Standard", "ATTENDANCE,HOMEWORK,NOTICE,TIMETABLE,GALLERY"},
            {"3", "Complete", "ATTENDANCE,HOMEWORK,NOTICE,TIMETABLE,GALLERY,SMS,TRANSPORT"}};

    /** get_all_features: the feature packages, the school's current features marked. */
    private Reply featurePackages(Request r) {
        ArrayNode a = store.newArray();
        List<ObjectNode> features = store.rows("features");
        for (String[] p : PACKAGES) {
            ObjectNode o = store.newRow();
            o.put("packageId", Integer.parseInt(p[0]));
            o.put("packageName", p[1]);
            ArrayNode list = o.putArray("modelArrayList");
            boolean all = true;
            int id = 0;
            for (String f : p[2].split(",")) {
                id++;
                boolean on = false;
                for (ObjectNode x : features) on |= f.equals(text(x, "featureName")) && "Yes".equalsIgnoreCase(text(x, "featureValue"));
                all &= on;
                ObjectNode fm = store.newRow();
                fm.put("appFeatureId", id);
                fm.put("featureName", f);
                fm.put("featureSelected", on);
                list.add(fm);
            }
            o.put("packageSelected", all);
            a.add(o);
        }
        return Reply.json(a);
    }

    /** package/features/post: switches the school's features to a package (packageId) or a list (features). */
    private Reply postPackage(Request r) {
        String wanted = r.param("features");
        int pid = r.intParam("packageId", 0);
        for (String[] p : PACKAGES) if (Integer.parseInt(p[0]) == pid) wanted = p[2];
        if (wanted.isEmpty()) return Reply.json("FAIL");
        java.util.Set<String> on = new java.util.HashSet<>(java.util.Arrays.asList(wanted.split(",")));
        for (ObjectNode f : store.rows("features")) f.put("featureValue", on.contains(text(f, "featureName")) ? "Yes" : "No");
        return Reply.json("SUCCESS");
    }

    /** level/features?schoolId=&resourceId=: the roles of a school with the features the staff member may use (LevelModel). */
    private Reply levels(Request r) {
        int schoolId = r.intParam("schoolId", 0);
        int resource = r.intParam("resourceId", 0);
        ObjectNode assigned = store.one("resourceFeatures", "key", schoolId + ":" + resource);
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        if (assigned != null) for (JsonNode x : assigned.path("featureIds")) ids.add(x.asInt());
        ArrayNode a = store.newArray();
        String[] roles = {"PRINCIPAL", "TEACHER"};
        for (int i = 0; i < roles.length; i++) {
            String role = roles[i];
            ObjectNode o = store.newRow();
            o.put("rolId", i + 1);
            o.put("roleLevelName", role);
            o.put("principalSelected", role.equals("PRINCIPAL"));
            o.put("spoc", false);
            ArrayNode boards = o.putArray("boardNameArr");
            ArrayNode boardIds = o.putArray("schoolBoardIdArr");
            for (ObjectNode b : store.where("boards", "organizationId", schoolId)) {
                boards.add(text(b, "boardName"));
                boardIds.add(num(b, "schoolBoardId"));
            }
            ArrayNode feats = o.putArray("levelModel");
            int id = 0;
            for (ObjectNode f : store.rows("features")) {
                id++;
                ObjectNode tf = store.newRow();
                tf.put("featureId", id);
                tf.put("featureDisplayName", text(f, "featureName"));
                tf.put("featureSelected", assigned == null ? "Yes".equalsIgnoreCase(text(f, "featureValue")) : ids.contains(id));
                feats.add(tf);
            }
            a.add(o);
        }
        return Reply.json(a);
    }

    /**
     * level/features/post: the features a staff member (resourceId) of a school (schoolId) may use,
     * featureIdArr {"featureIds":[...]} as level/features numbers them.
     */
    private Reply postLevel(Request r) {
        int schoolId = r.intParam("schoolId", 0), resource = r.intParam("resourceId", 0);
        JsonNode in = r.jsonParam(mapper, "featureIdArr");
        if (schoolId == 0 || resource == 0 || in == null || !in.path("featureIds").isArray()) return Reply.json("FAIL");
        String key = schoolId + ":" + resource;
        store.delete("resourceFeatures", x -> key.equals(text(x, "key")));
        ObjectNode x = store.newRow();
        x.put("key", key);
        x.put("appType", r.param("appType"));
        x.set("featureIds", in.get("featureIds").deepCopy());
        store.insert("resourceFeatures", null, x);
        return Reply.json("SUCCESS");
    }

    /** Whether a stored date (yyyy-MM-dd, maybe with a time) is on or before day: as text, up to day + "~" is the whole day. */
    private static boolean upTo(String date, String day) {
        return date.compareTo(day + "~") < 0;
    }

    private Reply shareSummary(Request r) {
        int org = r.intParam("org", 0);
        Map<String, String> m = new LinkedHashMap<>();
        List<ObjectNode> rows = store.where("shareEnquiries", e -> org == 0 || num(e, "schoolId") == org || num(e, "organizationId") == org);
        m.put("totalEnquiry", String.valueOf(rows.size()));
        m.put("totalParents", String.valueOf(rows.stream().map(e -> num(e, "parentId")).distinct().count()));
        // What the admin home's share card reads: the school's referrals received up to the date asked for.
        String day = r.param("date", java.time.LocalDate.now().toString());
        m.put("share_enquiry_total_count", String.valueOf(rows.stream().filter(e -> upTo(text(e, "receivedOn"), day)).count()));
        return Reply.json(m);
    }

    /** shareEnquiryDetail: who recommended the school to whom (ShareEnquiryDetail). */
    private Reply shareDetails(Request r) {
        int org = r.intParam("schoolId", 0);
        ArrayNode a = store.newArray();
        for (ObjectNode e : store.where("shareEnquiries", e -> org == 0 || num(e, "schoolId") == org || num(e, "organizationId") == org)) {
            ObjectNode o = store.project(e, "contactMobileNo", "contactMobileNo", "contactName", "contactName",
                    "contactEmailId", "contactEmailId", "parentId", "parentId", "refCode", "refCode", "createdDate", "receivedOn");
            o.put("schoolId", org);
            // The lead report filters on createdDate read as dd/MM/yyyy.
            String on = text(e, "receivedOn");
            if (on.length() >= 10) o.put("createdDate", on.substring(8, 10) + "/" + on.substring(5, 7) + "/" + on.substring(0, 4));
            o.put("parentName", School.fullName(school.parentOf(num(e, "parentId"))));
            // Enquiries the parent app posts name the contact as contactDisplayName/contactMobileNumber.
            if (text(o, "contactName").isEmpty()) o.put("contactName", text(e, "contactDisplayName"));
            if (text(o, "contactMobileNo").isEmpty()) o.put("contactMobileNo", text(e, "contactMobileNumber"));
            a.add(o);
        }
        return Reply.json(a);
    }

    /** approvalDetail?schoolId=&date=: the school's profile changes and galleries that wait for approval, made up to that date (ActivityDetailsModel). */
    private Reply approvalDetail(Request r) {
        int org = r.intParam("schoolId", 0);
        String day = r.param("date", java.time.LocalDate.now().toString());
        ObjectNode o = store.newRow();
        o.put("activityTitle", "Pending approvals");
        ArrayNode profiles = o.putArray("profileList");
        for (ObjectNode u : store.where("profileUpdates", u -> num(u, "schoolId") == org && "PENDING".equals(text(u, "approveStatus"))
                && upTo(text(u, "requestedDate"), day))) profiles.add(u.deepCopy());
        ArrayNode galleries = o.putArray("galleryList");
        for (ObjectNode g : store.where("gallery", g -> num(g, "organizationId") == org && "PENDING".equals(text(g, "approval"))
                && upTo(text(g, "updatedDate").isEmpty() ? text(g, "fromDate") : text(g, "updatedDate"), day))) {
            ObjectNode x = store.newRow();
            x.put("galleryId", num(g, "galleryId"));
            x.put("galleryName", text(g, "galleryName"));
            x.put("galleryDescription", text(g, "galleryDescription"));
            String updated = text(g, "updatedDate");
            x.put("updatedDate", updated == null || updated.isEmpty() ? text(g, "fromDate") + " 00:00:00" : updated);
            galleries.add(x);
        }
        return Reply.json(o);
    }

    private Reply approveGallery(Request r) {
        ObjectNode g = store.one("gallery", "galleryId", r.intParam("galleryId", 0));
        Map<String, Object> m = new LinkedHashMap<>();
        if (g == null) {
            m.put("status", "FAIL");
            return Reply.json(m);
        }
        // The app sends approvalStatus "approval" or "disApproval" and reads back result and approvalStatus.
        String status = r.param("approvalStatus", "approval");
        g.put("approval", "approval".equals(status) ? "APPROVED" : "DISAPPROVED");
        g.put("approvedBy", r.intParam("teacherId", 0));
        m.put("status", "SUCCESS");
        m.put("result", 1);
        m.put("approvalStatus", status);
        return Reply.json(m);
    }

    /** parentDownloadDetail: how many parents of each division use the app (ParentDownloadDetail). */
    private Reply parentDownloads(Request r) {
        int org = r.intParam("schoolId", 0);
        ObjectNode o = store.newRow();
        ArrayNode classes = o.putArray("classDetailList");
        ArrayNode details = o.putArray("parentDownloadClassDetailList");
        int totalParents = 0, downloaded = 0;
        for (ObjectNode d : store.where("divisions", "organizationId", org)) {
            ObjectNode cls = school.classOf(num(d, "classId"));
            ObjectNode board = store.one("boards", "schoolBoardId", num(cls, "boardId"));
            ObjectNode c = store.newRow();
            c.put("classDetailId", num(d, "divisionId"));
            c.put("classId", num(d, "classId"));
            c.put("divisionId", num(d, "divisionId"));
            c.put("className", text(cls, "className"));
            c.put("divisionName", text(d, "divisionName"));
            c.put("boardId", num(board, "schoolBoardId"));
            c.put("boardName", text(board, "boardName"));
            c.put("teacherId", num(d, "teacherId"));
            c.put("teacherName", school.teacherName(num(d, "teacherId")));
            for (ObjectNode t : school.teacherRows(num(d, "teacherId"))) {
                c.put("primaryMobileNo", text(t, "mobileNo"));
                c.put("emailId", text(t, "emailId"));
            }
            c.put("schoolId", org);
            c.put("schoolName", text(school.orgOf(org), "organizationName"));
            classes.add(c);
            for (ObjectNode s : store.where("students", "divisionId", num(d, "divisionId"))) {
                ObjectNode p = school.parentOf(num(s, "parentId"));
                totalParents++;
                List<ObjectNode> logins = store.where("parentLogins", "parentId", num(p, "parentId"));
                // one row a student: createdDate (joined) counts the strength, min_last_sync (first login) the downloads
                if (!logins.isEmpty()) downloaded++;
                ObjectNode x = store.newRow();
                x.put("classId", num(d, "classId"));
                x.put("divisionId", num(d, "divisionId"));
                x.put("studentId", num(s, "studentId"));
                x.put("studentName", School.fullName(s));
                x.put("parentId", num(p, "parentId"));
                x.put("parentName", School.fullName(p));
                x.put("className", text(cls, "className"));
                x.put("divisionName", text(d, "divisionName"));
                x.put("boardName", text(board, "boardName"));
                x.put("boardId", num(board, "schoolBoardId"));
                x.put("schoolId", org);
                x.put("teacherId", num(d, "teacherId"));
                x.put("createdDate", text(s, "subscriptionFrom") + " 00:00:00");
                if (!logins.isEmpty()) {
                    x.put("deviceUniqueNumber", text(logins.get(logins.size() - 1), "deviceId"));
                    x.put("min_last_sync", text(logins.get(0), "loginTime"));
                    x.put("max_last_sync", text(logins.get(logins.size() - 1), "loginTime"));
                }
                details.add(x);
            }
        }
        o.put("totalParent", totalParents);
        o.put("parentDownload", downloaded);
        o.put("parentsync", downloaded);
        return Reply.json(o);
    }

    /** temp/user?schoolId=: a demo login for a school (User). */
    private Reply tempUser(Request r) {
        int org = r.intParam("schoolId", 0);
        List<ObjectNode> students = store.where("students", "organizationId", org);
        ObjectNode o = store.newRow();
        if (students.isEmpty()) {
            o.put("status", "FAIL");
            return Reply.json(o);
        }
        ObjectNode s = students.get(0);
        ObjectNode p = school.parentOf(num(s, "parentId"));
        o.put("studentId", num(s, "studentId"));
        o.put("studentName", School.fullName(s));
        o.put("password", text(p, "password"));
        o.put("status", "SUCCESS");
        return Reply.json(o);
    }

    private Reply followups(Request r) {
        int org = r.intParam("school_id", 0);
        return Reply.json(school.array(store.where("followups", f -> org == 0 || num(f, "school_id") == org)));
    }

    private Reply srmFollowups(Request r) {
        int user = r.intParam("user_id", 0);
        return Reply.json(school.array(store.where("followups", f -> num(f, "created_by") == user)));
    }

    /** savefollowups: a sales/relationship follow-up with a school (FollowUpModel). */
    private Reply saveFollowup(Request r) {
        JsonNode in = r.json(mapper);
        Map<String, Object> m = new LinkedHashMap<>();
        if (in == null) {
            m.put("status", "FAIL");
            return Reply.json(m);
        }
        ObjectNode row = ((ObjectNode) in).deepCopy();
        row.put("created_date", System.currentTimeMillis());
        // Each detail names a message template by id; the row shows that template's text.
        for (ObjectNode d : School.list(row.get("followupDetails"))) {
            ObjectNode t = store.one("messageTemplates", "communication_message_id", num(d, "communication_message_id"));
            if (t != null) d.put("communicationMessage", text(t, "message"));
        }
        int id = store.nextId("followups", "follow_up_id");
        row.put("follow_up_id", id);
        row.put("fid", id);
        store.insert("followups", null, row);
        m.put("status", "SUCCESS");
        m.put("follow_up_id", id);
        return Reply.json(m);
    }

    /** The SpocSchool form of an organisation. */
    private ObjectNode spocSchool(ObjectNode org, int total) {
        ObjectNode g = school.group();
        ObjectNode o = store.newRow();
        o.put("groupId", num(g, "groupId"));
        o.put("groupName", text(g, "groupName"));
        o.put("groupCode", text(g, "groupCode"));
        o.put("schoolId", num(org, "organizationId"));
        o.put("schoolName", text(org, "organizationName"));
        o.put("schoolType", text(org, "organizationType"));
        o.put("schoolAddress", text(org, "organizationAddress") + ", " + text(org, "city"));
        o.put("validUpto", text(org, "licenseValidTo"));
        o.put("schoolSrmName", text(org, "srmName"));
        o.put("totalCount", total);
        List<ObjectNode> f = store.where("followups", x -> num(x, "school_id") == num(org, "organizationId"));
        if (!f.isEmpty()) o.set("followUpData", f.get(f.size() - 1).deepCopy());
        List<ObjectNode> pos = store.where("schoolPos", "organizationId", num(org, "organizationId"));
        if (!pos.isEmpty()) o.set("schoolPODetails", withBalance(store, pos.get(pos.size() - 1)));
        ArrayNode usage = o.putArray("schoolUsage");
        ObjectNode u = store.newRow();
        u.put("schoolId", num(org, "organizationId"));
        u.put("totalStudent", store.where("students", "organizationId", num(org, "organizationId")).size());
        u.put("totalStaff", store.where("teachers", "organizationId", num(org, "organizationId")).size());
        u.put("totalDivision", store.where("divisions", "organizationId", num(org, "organizationId")).size());
        u.put("totalCommunication", store.where("communications", "schoolId", num(org, "organizationId")).size());
        u.put("parentDownload", (int) store.rows("parentLogins").stream().map(l -> num(l, "parentId")).distinct().count());
        u.put("teacherDownload", (int) store.rows("teacherLogins").stream().map(l -> num(l, "teacherId")).distinct().count());
        usage.add(u);
        return o;
    }

    /** spoc/schools(V3, _searchV2): the schools whose SPOC (sales person) is spocid. */
    private Reply spocSchools(Request r) {
        int spoc = r.intParam("spocid", 0);
        String name = r.param("school_name").toLowerCase();
        String converted = r.param("isConverted");
        List<ObjectNode> orgs = store.where("organizations", o -> num(o, "spocId") == spoc
                && (name.isEmpty() || text(o, "organizationName").toLowerCase().contains(name))
                && (converted.isEmpty() || Boolean.parseBoolean(converted) == !"LEAD".equals(text(o, "status"))));
        int limit = r.intParam("lLimit", 0);
        ArrayNode a = store.newArray();
        for (int i = limit; i < orgs.size(); i++) a.add(spocSchool(orgs.get(i), orgs.size()));
        return Reply.json(a);
    }

    private Reply allSchools(Request r) {
        ArrayNode a = store.newArray();
        EvalApi eval = new EvalApi(server);
        for (ObjectNode o : store.rows("organizations")) a.add(eval.schoolInfoModel(o));
        return Reply.json(a);
    }

    /** add_new_school(V2): a new school (a lead until it has a purchase order); answers its id. */
    private Reply addSchool(Request r) {
        ObjectNode o = store.newRow();
        o.put("organizationName", r.param("schoolName", r.param("school_name")));
        o.put("organizationType", r.param("schoolType", "K12"));
        o.put("organizationAddress", r.param("schoolAddress1", r.param("schoolAddress", r.param("address"))));
        o.put("city", r.param("city"));
        o.put("state", r.param("state"));
        o.put("country", r.param("country", "India"));
        o.put("pincode", r.param("pincode"));
        o.put("contactNo1", r.param("contactNo", r.param("contactNo1")));
        o.put("emailId", r.param("emailId"));
        o.put("spocId", r.intParam("spocId", r.intParam("userId", 0)));
        o.put("status", "LEAD");
        o.put("organizationLogo", "org_new.png");
        store.insert("organizations", "organizationId", o);
        o.put("organizationLogo", "org_" + num(o, "organizationId") + ".png");
        return Reply.json(num(o, "organizationId"));
    }

    /**
     * post_school_information: edits a school (the SchoolInfoModel JSON in part schoolInfo) and its
     * logo (part file, served from documents/).
     */
    private Reply postSchoolInfo(Request r) {
        JsonNode in = r.jsonParam(mapper, "schoolInfo");
        if (in == null || !in.isObject()) return Reply.json(store.newArray());
        int id = in.path("schoolId").asInt(in.path("scId").asInt(0));
        ObjectNode org = school.orgOf(id);
        if (org == null) return Reply.json(store.newArray());
        String[][] map = {{"schoolName", "organizationName"}, {"schoolAddress1", "organizationAddress"}, {"city", "city"},
                {"state", "state"}, {"pincode", "pincode"}, {"contactNo1", "contactNo1"}, {"contactNo2", "contactNo2"},
                {"emailId", "emailId"}, {"schoolType", "organizationType"}, {"schoolRegno", "regNo"},
                {"schoolPromoter", "promoter"}, {"fax", "fax"}, {"school_inception_date", "establishedDate"}};
        for (String[] m : map) if (in.hasNonNull(m[0])) org.put(m[1], in.get(m[0]).asText());
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = "org_" + id + ".png";
            ObjectNode row = store.newRow();
            row.put("fileName", name);
            row.put("data", f.getValue());
            store.delete("mediaFiles", m -> name.equals(text(m, "fileName")));
            store.insert("mediaFiles", "mediaFileId", row);
            org.put("organizationLogo", name);
        }
        ArrayNode a = store.newArray();
        a.add(new EvalApi(server).schoolInfoModel(org));
        return Reply.json(a);
    }

    private Reply assignRole(Request r, String role) {
        int id = r.intParam("teacherId", r.intParam("userId", 0));
        List<ObjectNode> rows = school.teacherRows(id);
        for (ObjectNode t : rows) t.put("salesRole", role);
        int org = r.intParam("schoolId", 0);
        ObjectNode o = school.orgOf(org);
        if (o != null && role.equals("SPOC")) o.put("spocId", id);
        if (o != null && role.equals("SRM")) o.put("srmName", school.teacherName(id));
        return Reply.json(rows.isEmpty() ? "FAIL" : "SUCCESS");
    }

    /**
     * po_submit: a purchase order for a school (the SchoolPODetails JSON in part poModel, resource_id,
     * a document); kept with the school (schoolPos, which the school information lists) with ids for
     * it, its billing and each installment; a PO with an id replaces that one. Answers the order id.
     */
    private Reply poSubmit(Request r) {
        JsonNode in = r.jsonParam(mapper, "poModel");
        if (in == null || !in.isObject()) return Reply.json(0);
        ObjectNode po = ((ObjectNode) in).deepCopy();
        int orgId = num(po, "school_id");
        if (school.orgOf(orgId) == null) return Reply.json(0);
        int id = num(po, "id") > 0 && store.one("schoolPos", "id", num(po, "id")) != null ? num(po, "id") : store.nextId("schoolPos", "id");
        store.delete("schoolPos", p -> num(p, "id") == id);
        po.put("id", id);
        po.put("organizationId", orgId);
        po.put("status", "ACTIVE");
        po.put("created_by", r.intParam("resource_id", 0));
        for (Map.Entry<String, String> f : r.fileNames.entrySet()) if (!f.getValue().isEmpty()) po.put("uploaded_url", f.getValue());
        JsonNode billing = po.path("billingModel");
        if (billing.isObject()) {
            ((ObjectNode) billing).put("school_po_billing_details_id", id);
            int n = 0;
            for (ObjectNode i : School.list(billing.get("installmentModel"))) {
                i.put("school_po_billing_details_id", id);
                if (num(i, "school_po_payment_details_id") == 0) i.put("school_po_payment_details_id", id * 100 + ++n);
            }
        }
        store.insert("schoolPos", null, po);
        school.orgOf(orgId).put("status", "ACTIVE");
        return Reply.json(id);
    }

    /**
     * A copy of a PO whose installments carry what is paid and what is left: receipts against an
     * installment count for it, receipts against the PO itself fill its installments in order.
     */
    static ObjectNode withBalance(Store store, ObjectNode stored) {
        ObjectNode po = stored.deepCopy();
        int id = num(po, "id");
        double onPo = 0;
        Map<Integer, Double> onInstallment = new java.util.HashMap<>();
        for (ObjectNode rc : store.where("poReceipts", x -> num(x, "po_id") == id)) {
            int inst = num(rc, "school_po_payment_details_id");
            double amount = rc.path("total_amount").asDouble(0);
            if (inst == 0) onPo += amount;
            else onInstallment.merge(inst, amount, Double::sum);
        }
        JsonNode billing = po.path("billingModel");
        if (!billing.isObject()) return po;
        double received = onPo + onInstallment.values().stream().mapToDouble(Double::doubleValue).sum();
        ((ObjectNode) billing).put("balance_Amount_Po_Time", (int) Math.round(billing.path("amount_Po").asDouble(0) - received));
        double left = 0;
        for (ObjectNode i : School.list(billing.get("installmentModel"))) {
            double due = i.path("installment").asDouble(0);
            double paid = onInstallment.getOrDefault(num(i, "school_po_payment_details_id"), 0.0);
            double fromPo = Math.min(Math.max(due - paid, 0), onPo);
            onPo -= fromPo;
            paid += fromPo;
            i.put("paid", paid);
            i.put("balance", due - paid);
            left += due - paid;
        }
        ((ObjectNode) billing).put("balance_Amount", String.valueOf(left));
        return po;
    }

    /** po/close: po_id, status (INACTIVE), close_note, update_by. */
    private Reply poClose(Request r) {
        ObjectNode po = store.one("schoolPos", "id", r.intParam("po_id", r.intParam("poId", 0)));
        if (po == null) return Reply.json("FAIL");
        po.put("status", r.param("status", "INACTIVE"));
        po.put("close_note", r.param("close_note"));
        po.put("updated_by", r.intParam("update_by", 0));
        return Reply.json("SUCCESS");
    }

    /**
     * po/receipt/generate: a payment receipt (PoReceipts) of a school; one without po_id is paid
     * against the school's latest open PO. Answers its number.
     */
    private Reply poReceipt(Request r) {
        JsonNode in = r.json(mapper);
        if (in == null || !in.isObject()) return Reply.json("FAIL");
        ObjectNode row = ((ObjectNode) in).deepCopy();
        int orgId = num(row, "school_id");
        List<ObjectNode> open = store.where("schoolPos", p -> num(p, "organizationId") == orgId && "ACTIVE".equals(text(p, "status")));
        if (num(row, "po_id") == 0 && !open.isEmpty()) row.put("po_id", num(open.get(open.size() - 1), "id"));
        row.put("organizationId", orgId);
        int id = store.nextId("poReceipts", "po_receipt_id");
        row.put("po_receipt_id", id);
        row.put("receipt_no", "PO-R-" + id);
        row.put("receipt_generate_time", School.now());
        store.insert("poReceipts", null, row);
        return Reply.json("PO-R-" + id);
    }
}
