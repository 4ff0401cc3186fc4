/*
 * Stand-in for the school server, which can't be had here: the online-test service
 * (oauth/token, android/test/Login, get_school_informationV2, api/test..., api/attempt...).
 * Tokens are issued for the store's parents and teachers; tests, attempts and scores are kept in
 * the store.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class EvalApi {

    private final StandIn server;
    private final Store store;
    private final School school;
    private final ObjectMapper mapper = new ObjectMapper();

    EvalApi(StandIn server) {
        this.server = server;
        this.store = server.store;
        this.school = new School(server);
    }

    void register() {
        server.route("oauth/token", this::token);
        server.route("android/test/Login", this::testLogin);
        server.route(TeacherApi.T + "get_school_informationV2", this::schoolInfo);
        server.route(TeacherApi.T + "get_school_information", this::schoolInfo);
        server.route("api/test", authed(this::tests));
        server.route("api/test/classsubject-tests", authed(this::tests));
        server.route("api/test/test-details-classname-subject-boardname-schoolid", authed(this::tests));
        server.route("api/test/test-details-classname-subject-boardname-schoolid-resourceid", authed(this::teacherTests));
        server.route("api/test/share-test-classname-subject-boardname-schoolid-resourceid", authed(this::sharedTests));
        server.route("api/test/expire-test-classname-subject-boardname-schoolid-resourceid", authed(this::expiredTests));
        server.route("api/test/test-subject-listing", authed(this::subjectListing));
        server.route("api/test/create-test", authed(this::createTest));
        server.route("api/test/delete-by-id", authed(this::deleteTest));
        server.route("api/attempt/class-leaderboard", authed(this::leaderboard));
        server.route("api/attempt", authed(this::postAttempt));
        server.routePrefix("api/test/update-test/", authed(this::updateTest));
        server.routePrefix("api/test/publish/", authed(this::publishTest));
        server.routePrefix("api/attempt/", authed(this::attemptById));
        server.routePrefix("api/test/", authed(this::testById));
    }

    /** The token issued by oauth/token must come back as "bearer TOKEN". */
    private StandIn.Handler authed(StandIn.Handler h) {
        return r -> {
            String auth = r.header("Authorization");
            // "Bearer abc" gives "abc" whatever the case of the prefix; a header without the
            // prefix is used whole, and a missing one gives "", which is refused below.
            String token = auth == null ? "" : auth.replaceFirst("(?i)^bearer\\s+", "").trim();
            // A token is accepted for as long as its row stays in tokens; expires_in is only
            // reported and never checked.
            if (token.isEmpty() || store.one("tokens", "access_token", token) == null) {
                ObjectNode e = store.newRow();
                e.put("error", "invalid_token");
                e.put("error_description", "A valid access token is needed");
                return Reply.json(401, e);
            }
            return h.handle(r);
        };
    }

    /** oauth/token: password grant for a parent or teacher of the group, or client credentials. */
    private Reply token(Request r) {
        String grant = r.param("grant_type");
        ObjectNode token = store.newRow();
        if (grant.equals("password")) {
            String user = r.param("username"), pass = r.param("password"), role = r.param("roleName");
            // The group code is checked before the credentials, so a wrong code reports "Bad
            // security code" even for a good password.
            if (!school.groupCodeMatches(r.param("groupCode"))) return oauthError("Bad security code");
            ObjectNode who = null;
            // Any role other than Teacher (in any case) is looked up among the parents.
            String table = role.equalsIgnoreCase("Teacher") ? "teachers" : "parents";
            for (ObjectNode p : store.rows(table)) {
                // The username is matched ignoring case and the password exactly; if several
                // active rows match, the last one wins.
                if (text(p, "username").equalsIgnoreCase(user) && text(p, "password").equals(pass)
                        && !"INACTIVE".equalsIgnoreCase(text(p, "status"))) who = p;
            }
            if (who == null) return oauthError("Bad credentials");
            token.put("user", text(who, "username"));
            token.put("role", role);
            token.put("scope", "read write");
        } else if (grant.equals("client_credentials")) {
            // Only the presence of an Authorization header is checked here, not its value.
            if (r.header("Authorization") == null) return oauthError("Client authentication is needed");
            token.put("role", "client");
            token.put("scope", "read");
        } else {
            return oauthError("Unsupported grant type");
        }
        token.put("access_token", UUID.randomUUID().toString());
        token.put("refresh_token", UUID.randomUUID().toString());
        token.put("token_type", "bearer");
        // 43199 seconds is one second short of 12 hours.
        token.put("expires_in", 43199);
        store.insert("tokens", null, token);
        // Only the OAuth fields are sent back; the user and role stay in the stored row, where
        // tokenUser reads the user.
        ObjectNode o = store.project(token, "access_token", "access_token", "refresh_token", "refresh_token",
                "token_type", "token_type", "expires_in", "expires_in", "scope", "scope");
        return Reply.json(o);
    }

    private Reply oauthError(String why) {
        ObjectNode e = store.newRow();
        e.put("error", "invalid_grant");
        e.put("error_description", why);
        return Reply.json(400, e);
    }

    /** android/test/Login: a parent's login; answers with the tests open to the children. */
    private Reply testLogin(Request r) {
        ObjectNode parent = null;
        for (ObjectNode p : store.rows("parents")) {
            // Accepts userName or username. Unlike oauth/token, this does not check the parent's
            // status.
            if (text(p, "username").equalsIgnoreCase(r.param("userName", r.param("username")))
                    && text(p, "password").equals(r.param("password"))) parent = p;
        }
        if (parent == null) return Reply.json(401, store.newArray());
        ArrayNode a = store.newArray();
        for (ObjectNode s : school.studentsOfParent(num(parent, "parentId"))) {
            String cls = school.className(num(s, "classId"));
            // Tests are picked by class name only, whatever their state or dates. A parent with
            // two children in the same class gets each test twice, once with each child's counts.
            for (ObjectNode t : store.where("onlineTests", t -> text(t, "className").equals(cls))) a.add(test(t, s));
        }
        return Reply.json(a);
    }

    /** get_school_information(V2)?schoolId=: the school's details with its boards and academic year (SchoolInfoModel). */
    private Reply schoolInfo(Request r) {
        // A missing schoolId, or one with no organisation, gives an empty array with status 200,
        // not a 404.
        int orgId = r.intParam("schoolId", 0);
        ObjectNode org = school.orgOf(orgId);
        ArrayNode a = store.newArray();
        if (org == null) return Reply.json(a);
        a.add(schoolInfoModel(org));
        return Reply.json(a);
    }

    ObjectNode schoolInfoModel(ObjectNode org) {
        int orgId = num(org, "organizationId");
        ObjectNode g = school.group();
        ObjectNode o = store.newRow();
        o.put("scId", orgId);
        o.put("schoolId", orgId);
        o.put("groupId", num(g, "groupId"));
        o.put("groupCode", text(g, "groupCode"));
        o.put("groupName", text(g, "groupName"));
        o.put("schoolName", text(org, "organizationName"));
        o.put("schoolLogo", "documents/" + text(org, "organizationLogo"));
        o.put("schoolType", text(org, "organizationType"));
        o.put("schoolRegno", text(org, "regNo"));
        o.put("schoolAddress1", text(org, "organizationAddress"));
        o.put("city", text(org, "city"));
        o.put("state", text(org, "state"));
        o.put("country", text(org, "country"));
        try {
            // A pincode that is not a whole number leaves the field out.
            o.put("pincode", Integer.parseInt(text(org, "pincode")));
        } catch (NumberFormatException ignored) {
        }
        o.put("emailId", text(org, "emailId"));
        o.put("contactNo1", text(org, "contactNo1"));
        o.put("contactNo2", text(org, "contactNo2"));
        o.put("school_inception_date", text(org, "establishedDate"));
        o.put("schoolPromoter", text(org, "promoter"));
        o.put("fax", text(org, "fax"));
        o.put("valid_upto", text(org, "licenseValidTo"));
        o.put("status", text(org, "status"));
        ArrayNode boards = o.putArray("boards");
        for (ObjectNode b : store.where("boards", "organizationId", orgId)) boards.add(b.deepCopy());
        ArrayNode years = o.putArray("academicYears");
        String year = text(g, "academicYear");
        if (!year.isEmpty()) {
            // There is one academic-year entry per board of the school, all with the group's
            // single year.
            for (ObjectNode b : store.where("boards", "organizationId", orgId)) {
                ObjectNode y = store.newRow();
                y.put("displayName", year);
                // The year must begin with its four-digit starting year: year Y gives Y-04-01 to
                // (Y+1)-03-31. A shorter or non-numeric start throws.
                y.put("academicStartDate", year.substring(0, 4) + "-04-01");
                y.put("academicEndDate", (Integer.parseInt(year.substring(0, 4)) + 1) + "-03-31");
                // A group without academicYearActive counts as ACTIVE.
                y.put("academicYearStatus", g.path("academicYearActive").asBoolean(true) ? "ACTIVE" : "INACTIVE");
                y.put("academicBoardName", text(b, "boardName"));
                years.add(y);
            }
        }
        // The school's purchase orders and their payment receipts, which the school profile lists.
        ArrayNode pos = o.putArray("schoolPoModel");
        for (ObjectNode p : store.where("schoolPos", "organizationId", orgId)) pos.add(SalesApi.withBalance(store, p));
        ArrayNode receipts = o.putArray("receiptList");
        for (ObjectNode p : store.where("poReceipts", "organizationId", orgId)) receipts.add(p.deepCopy());
        return o;
    }

    static long millis(JsonNode v) {
        // Takes either epoch millis or an ISO yyyy-MM-dd date, which becomes the start of that day
        // in the server's zone. Null, missing or unreadable values give 0.
        if (v == null || v.isNull()) return 0;
        if (v.isNumber()) return v.asLong();
        try {
            return LocalDate.parse(v.asText()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A test as the app's Test reads it; with a student, the counts of that student's attempts. */
    ObjectNode test(ObjectNode t, ObjectNode student) {
        // The output is a copy, so the stored row keeps schoolId and createdTeacherId; teacherName
        // below reads the latter from t.
        ObjectNode o = t.deepCopy();
        o.put("fromDate", millis(t.get("fromDate")));
        o.put("toDate", millis(t.get("toDate")));
        o.put("createdDate", millis(t.get("createdDate")));
        o.put("updatedDate", millis(t.get("updatedDate")));
        o.remove("schoolId");
        o.remove("createdTeacherId");
        ObjectNode counts = o.putObject("testCountDto");
        // Without a student, the counts cover every student's attempts.
        String admit = student == null ? "" : text(student, "studentAdmitId");
        List<ObjectNode> attempts = store.where("testAttempts", a -> text(a, "testId").equals(text(t, "testId"))
                && (admit.isEmpty() || text(a, "studentAdmitId").equals(admit)));
        int practice = 0, revise = 0;
        boolean main = false;
        double mainScore = 0;
        for (ObjectNode a : attempts) {
            String type = text(a, "testType");
            // An attempt that is neither PRACTICE nor REVISE is a main attempt, and it counts only
            // once its status is COMPLETE.
            if (type.equalsIgnoreCase("PRACTICE")) practice++;
            else if (type.equalsIgnoreCase("REVISE")) revise++;
            else if ("COMPLETE".equalsIgnoreCase(text(a, "status"))) {
                main = true;
                // Scores are overwritten in store order, so the last completed main attempt is
                // reported, not the best one.
                mainScore = a.path("result").path("score").asDouble();
            }
        }
        counts.put("practice", practice);
        counts.put("revise", revise);
        counts.put("isMainTestAttempt", main);
        counts.put("mainTestScore", mainScore);
        counts.put("teacherName", school.teacherName(num(t, "createdTeacherId")));
        return o;
    }

    /** CompositeTest: one page of tests. */
    private ObjectNode page(List<ObjectNode> rows, Request r, ObjectNode student) {
        // Page numbers start at 0 and the size is at least 1. With 45 rows and size 20, totalPages
        // is (45+19)/20 = 3, and page 2 holds rows 40–44. A page past the end gives an empty list
        // with the totals still set.
        int page = Math.max(0, r.intParam("page", 0));
        int size = Math.max(1, r.intParam("size", 20));
        ObjectNode o = store.newRow();
        ArrayNode tests = o.putObject("_embedded").putArray("test");
        for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) tests.add(test(rows.get(i), student));
        o.putObject("_links").putObject("self").put("href", school.base() + r.path);
        ObjectNode p = o.putObject("page");
        p.put("number", page);
        p.put("size", size);
        p.put("totalElements", rows.size());
        p.put("totalPages", (rows.size() + size - 1) / size);
        return o;
    }

    private Predicate<ObjectNode> matching(Request r) {
        String cls = r.param("className", r.param("classname"));
        String board = r.param("boardName", r.param("boardname"));
        String subject = r.param("subject");
        int schoolId = r.intParam("schoolId", 0);
        // Both parameter spellings are accepted, and all matching ignores case. An empty parameter
        // matches anything, and a schoolId of 0 on either the request or the test matches any
        // school.
        return t -> (cls.isEmpty() || cls.equalsIgnoreCase(text(t, "className")))
                && (board.isEmpty() || board.equalsIgnoreCase(text(t, "boardName")))
                && (subject.isEmpty() || subject.equalsIgnoreCase(text(t, "subject")))
                && (schoolId == 0 || num(t, "schoolId") == 0 || num(t, "schoolId") == schoolId);
    }

    private ObjectNode studentOf(Request r) {
        return school.studentByAdmitId(r.intParam("studentAdmitId", 0));
    }

    private String tokenUser(Request r) {
        String auth = r.header("Authorization");
        ObjectNode t = store.one("tokens", "access_token", auth == null ? "" : auth.replaceFirst("(?i)^bearer\\s+", "").trim());
        return text(t, "user");
    }

    private int teacherIdOf(Request r) {
        for (ObjectNode t : store.rows("teachers")) if (text(t, "username").equalsIgnoreCase(tokenUser(r))) return num(t, "teacherId");
        // A token that is not a teacher's gives 0, which then matches only tests whose
        // createdTeacherId is 0.
        return 0;
    }

    private Reply tests(Request r) {
        long now = System.currentTimeMillis();
        List<ObjectNode> rows = store.where("onlineTests", matching(r).and(t -> "PUBLISHED".equalsIgnoreCase(text(t, "state"))
                && millis(t.get("toDate")) + 86_400_000L > now));
        return Reply.json(page(rows, r, studentOf(r)));
    }

    private Reply teacherTests(Request r) {
        int teacherId = teacherIdOf(r);
        // The teacher's own tests not yet published (the listing's Draft tab offers "Publish Now" on each).
        return Reply.json(page(store.where("onlineTests", matching(r).and(t -> num(t, "createdTeacherId") == teacherId
                && !"PUBLISHED".equalsIgnoreCase(text(t, "state")))), r, null));
    }

    private Reply sharedTests(Request r) {
        int teacherId = teacherIdOf(r);
        // The teacher's own published tests (the Shared tab shows each one's results and lets it be deleted).
        return Reply.json(page(store.where("onlineTests", matching(r).and(t -> num(t, "createdTeacherId") == teacherId
                && "PUBLISHED".equalsIgnoreCase(text(t, "state")))), r, null));
    }

    private Reply expiredTests(Request r) {
        long now = System.currentTimeMillis();
        // This is the opposite of the date check in tests(), with no filter on state or creator,
        // so drafts past their date appear here too.
        return Reply.json(page(store.where("onlineTests", matching(r).and(t -> millis(t.get("toDate")) + 86_400_000L <= now)), r, null));
    }

    private Reply subjectListing(Request r) {
        ObjectNode student = studentOf(r);
        List<String> subjects = new ArrayList<>();
        // Brackets are stripped from the ends, so "[Maths, Science]" gives "Maths" and "Science".
        for (String s : r.param("subjects").split(",")) if (!s.trim().isEmpty()) subjects.add(s.trim().replaceAll("^\\[|\\]$", ""));
        if (subjects.isEmpty()) {
            // With no subjects given, every distinct subject of the matching tests is used; the
            // distinct check is case-sensitive.
            for (ObjectNode t : store.where("onlineTests", matching(r))) if (!subjects.contains(text(t, "subject"))) subjects.add(text(t, "subject"));
        }
        ArrayNode a = store.newArray();
        for (String subject : subjects) {
            int active = 0, practice = 0, main = 0, revise = 0;
            for (ObjectNode t : store.where("onlineTests", t -> subject.equalsIgnoreCase(text(t, "subject"))
                    && text(t, "className").equalsIgnoreCase(r.param("className")))) {
                active++;
                ObjectNode c = (ObjectNode) test(t, student).get("testCountDto");
                practice += num(c, "practice");
                revise += num(c, "revise");
                // Counts tests that have a completed main attempt, not the attempts themselves.
                if (c.path("isMainTestAttempt").asBoolean()) main++;
            }
            ObjectNode o = store.newRow();
            o.put("subject", subject);
            o.put("activeTestCount", active);
            o.put("testPracticeCount", practice);
            o.put("mainTestAttemptCount", main);
            o.put("reviseTestCount", revise);
            a.add(o);
        }
        return Reply.json(a);
    }

    private Reply testById(Request r) {
        String id = r.path.substring("api/test/".length());
        ObjectNode t = store.one("onlineTests", "testId", id);
        return t == null ? Reply.status(404, "No such test") : Reply.json(test(t, null));
    }

    /** create-test: a teacher's RtTest; the answer is the new test id. */
    private Reply createTest(Request r) {
        JsonNode in = r.json(mapper);
        if (in == null) return Reply.status(400, "A test is needed");
        ObjectNode t = (ObjectNode) in.deepCopy();
        // These are the app's own fields and are not kept on the server.
        t.remove("localTestId");
        t.remove("isSync");
        String id = "T" + (store.rows("onlineTests").size() + 1 + store.nextId("onlineTests", "seq"));
        t.put("testId", id);
        t.put("seq", store.nextId("onlineTests", "seq"));
        // The creator is taken from the token, not from the body.
        t.put("createdTeacherId", teacherIdOf(r));
        t.put("createdBy", tokenUser(r));
        // state comes only from the body; without it the test stays a draft until
        // api/test/publish/ sets PUBLISHED.
        t.put("status", "ACTIVE");
        t.put("negativeMarks", in.path("isNegativeMarks").asBoolean());
        numberQuestions(t, id);
        encodeTexts(in, t);
        store.insert("onlineTests", null, t);
        // The reply body is the new id as a JSON string.
        return Reply.json(id);
    }

    private void numberQuestions(ObjectNode t, String testId) {
        int q = 0;
        for (ObjectNode s : School.list(t.get("sections"))) {
            // Section ids come from the question count so far: two sections of three questions
            // give S1 and S4, and questions Q1 to Q6.
            if (text(s, "sectionId").isEmpty()) s.put("sectionId", "S" + (q + 1));
            for (ObjectNode qu : School.list(s.get("questionList"))) {
                q++;
                // Ids already present are kept. Every question is tied to this test, overwriting
                // any testId it carried.
                if (text(qu, "queId").isEmpty()) qu.put("queId", testId + "-Q" + q);
                qu.put("testId", testId);
            }
        }
    }

    /**
     * The app sends question and answer texts as typed; the player loads them, and the editor decodes them,
     * as Base64 of an HTML paragraph, the form the server keeps them in.
     */
    private static void encodeTexts(JsonNode in, ObjectNode t) {
        // An update without sections keeps the stored (encoded) questions.
        if (!in.has("sections")) return;
        for (ObjectNode s : School.list(t.get("sections"))) {
            for (ObjectNode q : School.list(s.get("questionList"))) {
                q.put("queName", paragraph(text(q, "queName")));
                for (ObjectNode a : School.list(q.get("answers"))) a.put("ansName", paragraph(text(a, "ansName")));
            }
        }
    }

    private static String paragraph(String text) {
        // For example, "x" becomes "PHA+eDwvcD4=", which is Base64 of "<p>x</p>".
        return Base64.getEncoder().encodeToString(("<p>" + text + "</p>").getBytes(StandardCharsets.UTF_8));
    }

    private Reply updateTest(Request r) {
        String id = r.path.substring("api/test/update-test/".length());
        ObjectNode t = store.one("onlineTests", "testId", id);
        JsonNode in = r.json(mapper);
        // A missing body also answers 404 here, not 400 as in create-test.
        if (t == null || in == null) return Reply.status(404, "No such test");
        Store.copyFields(in, t);
        // Restored because the copied body may carry a different testId.
        t.put("testId", id);
        t.remove("localTestId");
        numberQuestions(t, id);
        encodeTexts(in, t);
        return Reply.json(id);
    }

    private Reply publishTest(Request r) {
        String id = r.path.substring("api/test/publish/".length());
        ObjectNode t = store.one("onlineTests", "testId", id);
        if (t == null) return Reply.status(404, "No such test");
        t.put("state", "PUBLISHED");
        return Reply.json(test(t, null));
    }

    private Reply deleteTest(Request r) {
        String id = r.param("testId");
        // Only unpublished tests are deleted; for a published one the answer is "Not deleted".
        int n = store.delete("onlineTests", t -> text(t, "testId").equals(id) && !"PUBLISHED".equalsIgnoreCase(text(t, "state")));
        return Reply.json(n > 0 ? "Deleted" : "Not deleted");
    }

    /** api/attempt (POST): a new attempt; its address is in the Location header. */
    private Reply postAttempt(Request r) {
        JsonNode in = r.json(mapper);
        if (in == null) return Reply.status(400, "An attempt is needed");
        ObjectNode a = (ObjectNode) in.deepCopy();
        // A client-given attemptId is kept, so posting it again replaces the earlier attempt
        // through the delete below.
        String id = text(a, "attemptId").isEmpty() ? UUID.randomUUID().toString() : text(a, "attemptId");
        a.put("attemptId", id);
        a.put("createdDate", System.currentTimeMillis());
        // Scoring runs before the insert, so the stored attempt already carries its result.
        score(a);
        store.delete("testAttempts", x -> text(x, "attemptId").equals(id));
        store.insert("testAttempts", null, a);
        return Reply.created(school.base() + "api/attempt/" + id);
    }

    private Reply attemptById(Request r) {
        String id = r.path.substring("api/attempt/".length());
        ObjectNode a = store.one("testAttempts", "attemptId", id);
        if (r.method.equals("PUT")) {
            JsonNode in = r.json(mapper);
            if (in == null) return Reply.status(400, "An attempt is needed");
            // PUT creates the attempt when it is missing. It answers 200 with an empty body and a
            // Location header.
            if (a == null) a = store.insert("testAttempts", null, store.newRow());
            Store.copyFields(in, a);
            a.put("attemptId", id);
            a.put("updatedDate", System.currentTimeMillis());
            score(a);
            Reply ok = Reply.status(200, "");
            ok.location = school.base() + "api/attempt/" + id;
            return ok;
        }
        // Every method other than PUT reads the attempt.
        if (a == null) return Reply.status(404, "No such attempt");
        ObjectNode o = a.deepCopy();
        ObjectNode links = o.putObject("_links");
        links.putObject("self").put("href", school.base() + "api/attempt/" + id);
        links.putObject("attempt").put("href", school.base() + "api/attempt/" + id);
        return Reply.json(o);
    }

    /** Marks an attempt against its test: the sum of the marks of questions whose selected answers are the correct ones. */
    private void score(ObjectNode attempt) {
        ObjectNode test = store.one("onlineTests", "testId", text(attempt, "testId"));
        // An attempt for an unknown test gets no result at all.
        if (test == null) return;
        double score = 0;
        for (ObjectNode aq : School.list(attempt.get("questionList"))) {
            for (ObjectNode s : School.list(test.get("sections"))) {
                for (ObjectNode q : School.list(s.get("questionList"))) {
                    if (!text(q, "queId").equals(text(aq, "queId"))) continue;
                    List<ObjectNode> given = School.list(aq.get("answers"));
                    List<ObjectNode> right = School.list(q.get("answers"));
                    // A question answered with no answers never scores.
                    boolean ok = !given.isEmpty();
                    for (ObjectNode g : given) {
                        boolean selected = g.path("isSelected").asBoolean();
                        boolean correct = false;
                        // Answers are matched by text, and stored texts are Base64 paragraphs, so
                        // the attempt must send them in the same encoded form. A text that the
                        // test lacks counts as not correct.
                        for (ObjectNode x : right) if (text(x, "ansName").equals(text(g, "ansName"))) correct = x.path("isCorrect").asBoolean();
                        // Only the answers sent are checked. If B is the only correct answer,
                        // sending just B selected scores as fully as sending A unselected and B
                        // selected.
                        if (selected != correct) ok = false;
                    }
                    if (ok) score += q.path("marks").asDouble();
                }
            }
        }
        ObjectNode result = attempt.putObject("result");
        result.put("score", score);
        result.put("reportUrl", school.base() + "documents/report_" + text(attempt, "attemptId") + ".pdf");
        ObjectNode s = school.studentByAdmitId(num(attempt, "studentAdmitId"));
        if (s != null) {
            // Class and division are filled from the student's record only when the attempt left
            // them empty; the leaderboard filters on them.
            if (text(attempt, "className").isEmpty()) attempt.put("className", school.className(num(s, "classId")));
            if (text(attempt, "divisionName").isEmpty()) attempt.put("divisionName", school.divisionName(num(s, "divisionId")));
        }
    }

    /** class-leaderboard: the best score of each student of the class in a test. */
    private Reply leaderboard(Request r) {
        String testId = r.param("testId");
        String cls = r.param("className");
        List<ObjectNode> best = new ArrayList<>();
        for (ObjectNode a : store.where("testAttempts", a -> text(a, "testId").equals(testId)
                && (cls.isEmpty() || cls.equalsIgnoreCase(text(a, "className"))))) {
            ObjectNode prev = null;
            for (ObjectNode b : best) if (text(b, "studentAdmitId").equals(text(a, "studentAdmitId"))) prev = b;
            double score = a.path("result").path("score").asDouble();
            if (prev == null) {
                // The names come from the student found at the student's first attempt; later
                // attempts only raise the score.
                ObjectNode s = school.studentByAdmitId(num(a, "studentAdmitId"));
                ObjectNode l = store.newRow();
                l.put("testId", testId);
                l.put("className", text(a, "className"));
                l.put("divisionName", text(a, "divisionName"));
                l.put("score", score);
                l.put("studentAdmitId", num(a, "studentAdmitId"));
                l.put("firstName", text(s, "firstName"));
                l.put("middleName", text(s, "middleName"));
                l.put("lastName", text(s, "lastName"));
                best.add(l);
            } else if (score > prev.path("score").asDouble()) {
                prev.put("score", score);
            }
        }
        // List.sort is stable, so students with equal scores keep the order of their first
        // attempts.
        best.sort(Comparator.comparingDouble((ObjectNode l) -> l.path("score").asDouble()).reversed());
        // Paging works as in page(): page from 0, size at least 1.
        int page = Math.max(0, r.intParam("page", 0)), size = Math.max(1, r.intParam("size", 20));
        ObjectNode o = store.newRow();
        ArrayNode list = o.putObject("_embedded").putArray("studentDToes");
        for (int i = page * size; i < Math.min(best.size(), (page + 1) * size); i++) list.add(best.get(i));
        o.putObject("_links").putObject("self").put("href", school.base() + r.path);
        ObjectNode p = o.putObject("page");
        p.put("number", page);
        p.put("size", size);
        p.put("totalElements", best.size());
        p.put("totalPages", (best.size() + size - 1) / size);
        return Reply.json(o);
    }
}
