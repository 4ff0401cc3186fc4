/*
 * Stand-in for the school server, which can't be had here: the school's offline tests (store table
 * "offlineTests") as the parent app downloads them with the parent data set (memberTestList,
 * questionList), the results its devices post (table "testResults", one row per attempt, kept once
 * per device, child, test and start time) and those results marked against the stored tests for
 * get_coaching_test_detail.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class OfflineTests {

    private final Store store;

    OfflineTests(Store store) {
        this.store = store;
    }

    /** The tests still open (not ended before today) of each child's class, and their questions with answers. */
    void addTo(ObjectNode dataSet, List<ObjectNode> students) {
        ArrayNode tests = dataSet.putArray("memberTestList");
        ArrayNode questions = dataSet.putArray("questionList");
        Set<Integer> sent = new TreeSet<>();
        String today = LocalDate.now().toString();
        for (ObjectNode s : students) {
            for (ObjectNode t : store.where("offlineTests", t -> School.reaches(t, s) && text(t, "toDate").compareTo(today) >= 0)) {
                tests.add(testModel(t, num(s, "studentAdmitId")));
                for (ObjectNode q : School.list(t.get("questions"))) {
                    if (sent.add(num(q, "questionId"))) questions.add(questionModel(q));
                }
            }
        }
    }

    /** CompositeTestModel of a test for one subscription (the app's dates: "/Date(ms)/"). */
    private ObjectNode testModel(ObjectNode t, int subscriptionId) {
        int testId = num(t, "testId");
        ObjectNode o = store.project(t, "testId", "testId", "testName", "testName", "testCode", "testCode",
                "testDesc", "testDesc", "totalPoints", "totalPoints", "testDuration", "testDuration", "securityKey", "securityKey");
        o.put("studentSubscriptionId", subscriptionId);
        o.put("fromDate", jsonDate(text(t, "fromDate")));
        o.put("toDate", jsonDate(text(t, "toDate")));
        o.put("status", "ACTIVE");
        List<ObjectNode> qs = School.list(t.get("questions"));
        o.put("noOfQuestion", qs.size());
        ArrayNode instructions = o.putArray("testInstructionModelList");
        int n = 0;
        for (JsonNode line : t.path("instructions")) {
            ObjectNode i = instructions.addObject();
            i.put("testInstructionId", testId * 100 + ++n);
            i.put("testId", testId);
            i.put("instructionText", line.asText());
            i.put("sortingSequesnce", n);
        }
        ArrayNode testQuestions = o.putArray("testQuestionList");
        n = 0;
        for (ObjectNode q : qs) {
            ObjectNode tq = testQuestions.addObject();
            tq.put("testQuestionId", testId * 100 + ++n);
            tq.put("testId", testId);
            tq.put("questionId", num(q, "questionId"));
            tq.put("questionPoints", q.path("points").asDouble());
            tq.put("sortingSequence", n);
        }
        return o;
    }

    /** CompositeQuestionModel with its CompositeAnswerModel list. */
    private ObjectNode questionModel(ObjectNode q) {
        ObjectNode o = store.project(q, "questionId", "questionId", "questionText", "questionText");
        o.put("questionDisplayType", "TEXT");
        o.put("answreType", "SINGLE");
        o.put("status", "ACTIVE");
        ArrayNode answers = o.putArray("answerList");
        for (ObjectNode a : School.list(q.get("answers"))) {
            ObjectNode x = store.project(a, "answerId", "answerId", "answerText", "answerText");
            x.put("questionId", num(q, "questionId"));
            x.put("answerDisplayType", "TEXT");
            x.put("correctAnswerInd", a.path("correct").asBoolean());
            answers.add(x);
        }
        return o;
    }

    /**
     * Keeps a posted attempt (StudentTestDetailsOB). The app posts every attempt it holds at each sync,
     * so an attempt already kept (same device, child, test and start time) is replaced, not added again.
     */
    void keep(ObjectNode row) {
        store.delete("testResults", r -> text(r, "deviceNumber").equals(text(row, "deviceNumber"))
                && num(r, "studentId") == num(row, "studentId") && num(r, "testId") == num(row, "testId")
                && text(r, "startTime").equals(text(row, "startTime")));
        store.insert("testResults", "testResultId", row);
    }

    /**
     * TestResultModel of each kept attempt of a child at a stored test: the marks are the correct answers
     * the device counted ("2/3.0"), out of the test's total points; attempts are numbered in the order they came.
     */
    void addResults(ArrayNode list, ObjectNode student) {
        int sid = num(student, "studentId");
        for (ObjectNode t : store.where("offlineTests", t -> School.reaches(t, student))) {
            int attempt = 0;
            for (ObjectNode r : store.where("testResults", r -> num(r, "studentId") == sid && num(r, "testId") == num(t, "testId"))) {
                int obtained;
                try {
                    obtained = Integer.parseInt(text(r, "result").split("/")[0].trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                double total = t.path("totalPoints").asDouble();
                float pct = total > 0 ? (float) (100 * obtained / total) : 0f;
                ObjectNode x = list.addObject();
                x.put("testId", num(t, "testId"));
                x.put("testCode", text(t, "testCode"));
                x.put("studentId", sid);
                x.put("classSubjectId", num(t, "classSubjectId"));
                x.put("subjectName", text(t, "subject"));
                x.put("testDate", ddMMyyyy(text(r, "receivedOn")));
                x.put("testExpiryDate", ddMMyyyy(text(t, "resultExpiryDate")));
                x.put("totalMark", (int) total);
                x.put("obtainedMark", obtained);
                x.put("percentage", pct);
                x.put("grade", grade(pct));
                x.put("status", "P");
                x.put("attempt", ++attempt);
                x.put("testFlag", "OFFLINE");
                x.put("notes", text(t, "testName"));
            }
        }
    }

    static String grade(float pct) {
        return pct >= 90 ? "A+" : pct >= 75 ? "A" : pct >= 60 ? "B" : pct >= 40 ? "C" : "D";
    }

    /** "yyyy-MM-dd[ ...]" as the app's result dates, "dd/MM/yyyy". */
    static String ddMMyyyy(String date) {
        return date.length() < 10 ? date : LocalDate.parse(date.substring(0, 10)).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** "yyyy-MM-dd" as the JSON date the app reads, "/Date(ms)/" at the day's start. */
    private static String jsonDate(String date) {
        return "/Date(" + LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/";
    }
}
