/*
 * Stand-in for the school server, which can't be had here: the files and pages it serves. Pictures
 * (logos, photos, menu and media pictures) are drawn from the store: a solid tile in a colour taken
 * from the name, with the initials of what it shows; photos the app uploaded are served as sent.
 * The staff/student photo zip is built from the store's people. Web pages (points, polls,
 * talkmeon, a parent's dashboard, consent form, albums, receipts) are HTML built from the store.
 */
package stubs.server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class FilesApi {

    private final StandIn server;
    private final Store store;
    private final School school;

    FilesApi(StandIn server) {
        this.server = server;
        this.store = server.store;
        this.school = new School(server);
    }

    void register() {
        server.routePrefix("documents/", this::document);
        server.route("media/images.zip", r -> Reply.bytes("application/zip", imagesZip()));
        server.route("points", this::pointsPage);
        server.route("polls", this::pollsPage);
        server.route("talkmeon", this::talkMeOnPage);
        server.route("dashboard", this::parentDashboardPage);
        server.route("android/url/consentFormUrl", this::consentPage);
        server.routePrefix("android/media/getAlbum", this::albumPage);
        server.routePrefix("app/", this::appPage);
        server.routePrefix("android/benefits/", r -> Reply.html(page("Benefits", "<p>Benefits of "
                + esc(text(school.group(), "groupName")) + " for device " + esc(r.path.substring("android/benefits/".length())) + "</p>")));
        server.routePrefix("content/", r -> Reply.html(page("Content", "<p>Content: " + esc(r.path.substring(8)) + "</p>")));
    }

    /** documents/NAME: an uploaded file, a receipt page, or a picture drawn for NAME. */
    private Reply document(Request r) throws IOException {
        String name = r.path.substring("documents/".length());
        if (name.contains("/")) name = name.substring(name.lastIndexOf('/') + 1);
        for (ObjectNode m : store.where("mediaFiles", "fileName", name)) {
            return Reply.bytes("image/png", m.get("data").binaryValue());
        }
        if (name.startsWith("receipt_") && name.endsWith(".html")) {
            String id = name.substring(8, name.length() - 5);
            ObjectNode t = store.one("transactions", "receiptId", id);
            if (t == null) return Reply.status(404, "No such receipt");
            ObjectNode s = school.studentOf(num(t, "studentId"));
            return Reply.html(page("Receipt " + esc(id), "<p>" + esc(text(school.orgOf(num(t, "organizationId")), "organizationName"))
                    + "</p><p>Student: " + esc(School.fullName(s)) + "</p><p>Amount: " + esc(text(t, "transactionAmount"))
                    + "</p><p>Transaction: " + esc(text(t, "transactionId")) + " on " + esc(text(t, "timestampOfTransaction")) + "</p>"));
        }
        if (name.endsWith(".pdf")) {
            return Reply.bytes("application/pdf", pdf(labelFor(name)));
        }
        return Reply.bytes("image/png", png(labelFor(name), name));
    }

    /** What a picture shows, read from its name and the store. */
    String labelFor(String name) {
        String base = name.replaceAll("\\.[A-Za-z0-9]+$", "");
        int id = 0;
        try {
            id = Integer.parseInt(base.replaceAll("^.*_", ""));
        } catch (NumberFormatException ignored) {
        }
        if (base.startsWith("student_")) return School.fullName(school.studentOf(id));
        if (base.startsWith("parent_")) return School.fullName(school.parentOf(id));
        if (base.startsWith("teacher_")) return school.teacherName(id);
        if (base.startsWith("org_")) return text(school.orgOf(id), "organizationName");
        if (base.startsWith("menu_")) return text(store.one("menus", "menuId", id), "menuName");
        if (name.equals(text(school.group(), "groupLogo")) || name.equals(text(school.group(), "appLogoName"))) {
            return text(school.group(), "groupName");
        }
        return base.replace('_', ' ');
    }

    static String initials(String label) {
        StringBuilder sb = new StringBuilder();
        for (String w : label.trim().split("\\s+")) {
            if (!w.isEmpty() && Character.isLetterOrDigit(w.charAt(0))) sb.append(Character.toUpperCase(w.charAt(0)));
            if (sb.length() == 2) break;
        }
        return sb.length() == 0 ? "?" : sb.toString();
    }

    /** A 128x128 tile: a colour from the name, the initials of the label in white. */
    static byte[] png(String label, String name) throws IOException {
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (Math.abs(name.hashCode()) % 360) / 360f;
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.55f));
        g.fillRect(0, 0, 128, 128);
        try {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
            String s = initials(label);
            int w = g.getFontMetrics().stringWidth(s);
            g.drawString(s, (128 - w) / 2, 82);
        } catch (Throwable noFonts) {
            // a machine without fonts still gets the tile
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF holding a line of text. */
    static byte[] pdf(String text) {
        String t = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 18 Tf 72 720 Td (" + t + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The photos of every teacher and student, named as getTeacherData names them. */
    byte[] imagesZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            java.util.Set<String> done = new java.util.HashSet<>();
            for (ObjectNode t : store.rows("teachers")) {
                String n = "teacher_" + num(t, "teacherId") + ".png";
                if (done.add(n)) add(zip, n, photo(n, text(t, "teacherName")));
            }
            for (ObjectNode s : store.rows("students")) {
                String n = "student_" + num(s, "studentId") + ".png";
                if (done.add(n)) add(zip, n, photo(n, School.fullName(s)));
            }
        }
        return bytes.toByteArray();
    }

    private byte[] photo(String name, String label) throws IOException {
        List<ObjectNode> up = store.where("mediaFiles", "fileName", name);
        return up.isEmpty() ? png(label, name) : up.get(0).get("data").binaryValue();
    }

    private static void add(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    /** app/update, app/share, app/terms, app/policy, app/about: the group's pages about the app. */
    private Reply appPage(Request r) {
        String which = r.path.substring("app/".length());
        ObjectNode g = school.group();
        String name = esc(text(g, "groupName"));
        switch (which) {
            case "update":
                return Reply.html(page("Update", "<p>The newest version of the app is " + num(g, "latestVersionCode") + ".</p>"));
            case "share":
                return Reply.html(page("Share", "<p>Get the app of " + name + " with security code " + esc(text(g, "groupCode")) + ".</p>"));
            case "terms":
                return Reply.html(page("Terms of use", "<p>Terms of use of the " + name + " app.</p>"));
            case "policy":
                return Reply.html(page("Privacy policy", "<p>How " + name + " keeps the data of parents and students.</p>"));
            case "about":
                StringBuilder sb = new StringBuilder("<p>" + name + "</p><ul>");
                for (ObjectNode o : store.rows("organizations")) sb.append("<li>").append(esc(text(o, "organizationName"))).append(", ").append(esc(text(o, "city"))).append("</li>");
                return Reply.html(page("About us", sb.append("</ul>").toString()));
            default:
                return Reply.status(404, "No such page");
        }
    }

    /**
     * points?...: the smileys/points of a student (studentId/sid), of a parent's children (PId), or of the students of a
     * teacher's school (TId), narrowed to a class (CId) and division (DId) when given.
     */
    private Reply pointsPage(Request r) {
        int sid = r.intParam("studentId", r.intParam("sid", 0)), pid = r.intParam("PId", 0), tid = r.intParam("TId", 0);
        int cid = r.intParam("CId", 0), did = r.intParam("DId", 0);
        java.util.Set<Integer> orgs = new java.util.HashSet<>();
        for (ObjectNode t : school.teacherRows(tid)) orgs.add(num(t, "organizationId"));
        StringBuilder sb = new StringBuilder("<ul>");
        int total = 0;
        for (ObjectNode s : store.rows("smileys")) {
            ObjectNode st = school.studentOf(num(s, "studentId"));
            if (sid != 0 && num(s, "studentId") != sid) continue;
            if (pid != 0 && num(st, "parentId") != pid) continue;
            if (tid != 0 && !orgs.contains(num(st, "organizationId"))) continue;
            if (cid != 0 && num(st, "classId") != cid || did != 0 && num(st, "divisionId") != did) continue;
            total += Math.max(1, num(s, "points"));
            sb.append("<li>").append(esc(School.fullName(st))).append(": ").append(Math.max(1, num(s, "points"))).append(" point(s)")
                    .append(text(s, "smileyType").isEmpty() ? "" : " " + esc(text(s, "smileyType"))).append(" from ").append(esc(school.teacherName(num(s, "teacherId")))).append("</li>");
        }
        sb.append("</ul><p>Total points: ").append(total).append("</p>");
        return Reply.html(page("Points", sb.toString()));
    }

    private Reply pollsPage(Request r) {
        StringBuilder sb = new StringBuilder();
        for (ObjectNode p : store.rows("polls")) {
            sb.append("<h2>").append(esc(text(p, "question"))).append("</h2><ul>");
            for (ObjectNode o : School.list(p.get("options"))) {
                sb.append("<li>").append(esc(text(o, "optionText"))).append(": ")
                        .append(store.where("pollVotes", "pollOptionId", num(o, "pollOptionId")).size()).append(" vote(s)</li>");
            }
            sb.append("</ul>");
        }
        return Reply.html(page("Polls", sb.toString()));
    }

    private Reply talkMeOnPage(Request r) {
        StringBuilder sb = new StringBuilder("<p>Staff you can talk to:</p><ul>");
        // the staff of the parent's children's schools (PId), not of every school of the group
        java.util.Set<Integer> schools = new java.util.HashSet<>();
        for (ObjectNode s : school.studentsOfParent(r.intParam("PId", 0))) schools.add(num(s, "organizationId"));
        for (ObjectNode t : store.rows("teachers")) {
            if ("INACTIVE".equals(text(t, "status")) || !schools.contains(num(t, "organizationId"))) continue;
            sb.append("<li>").append(esc(text(t, "teacherName"))).append(" (").append(esc(text(t, "role"))).append(")</li>");
        }
        return Reply.html(page("Talk to the school", sb.append("</ul>").toString()));
    }

    /** dashboard?GId=&DvcId=&PId=: a parent's page (MyDashboardActivity): each child's attendance, fees due and points. */
    private Reply parentDashboardPage(Request r) {
        ObjectNode parent = school.parentOf(r.intParam("PId", 0));
        if (parent == null || !r.param("GId", "").equals(text(school.group(), "groupCode"))) return Reply.status(404, "No such parent");
        StringBuilder sb = new StringBuilder("<p>" + esc(School.fullName(parent)) + "</p><ul>");
        for (ObjectNode s : school.studentsOfParent(num(parent, "parentId"))) {
            int id = num(s, "studentId"), present = 0, days = 0, points = 0;
            double due = 0;
            for (ObjectNode a : store.where("attendance", "studentId", id)) {
                days++;
                if ("P".equals(text(a, "status"))) present++;
            }
            for (ObjectNode f : store.where("fees", "studentId", id))
                for (ObjectNode d : School.list(f.get("dues"))) due += d.path("amount").asDouble() - d.path("paidAmount").asDouble();
            for (ObjectNode m : store.where("smileys", "studentId", id)) points += Math.max(1, num(m, "points"));
            sb.append("<li>").append(esc(School.fullName(s))).append(" (").append(esc(school.className(num(s, "classId")))).append(' ')
                    .append(esc(school.divisionName(num(s, "divisionId")))).append("): present ").append(present).append(" of ").append(days)
                    .append(" days, fees due ").append(String.format(java.util.Locale.ROOT, "%.2f", due)).append(", points ").append(points).append("</li>");
        }
        return Reply.html(page("My dashboard", sb.append("</ul>").toString()));
    }

    /**
     * android/url/consentFormUrl?studentId=&schoolId=&resourceId=&consentId= (ConsentDetailActivity): the one consent
     * form named, for that student, with agree / decline; a POST of the form (answer=AGREE|DECLINE) keeps the answer
     * (consentAnswers, one per student and consent) and the page shows the answer kept.
     */
    private Reply consentPage(Request r) {
        int studentId = r.intParam("studentId", 0), consentId = r.intParam("consentId", 0), parentId = r.intParam("resourceId", 0);
        ObjectNode s = school.studentOf(studentId);
        ObjectNode c = store.one("communications", "communicationId", consentId);
        if (s == null || c == null || !"CONSENT".equals(text(c, "head")) || !School.reaches(c, s)
                || (parentId != 0 && parentId != num(s, "parentId"))) {
            return Reply.status(404, "No such consent form for this student");
        }
        String answer = r.param("answer").toUpperCase(java.util.Locale.ROOT);
        if ("POST".equals(r.method) && (answer.equals("AGREE") || answer.equals("DECLINE"))) {
            store.delete("consentAnswers", a -> num(a, "studentId") == studentId && num(a, "consentId") == consentId);
            ObjectNode a = store.newRow();
            a.put("studentId", studentId);
            a.put("consentId", consentId);
            a.put("parentId", num(s, "parentId"));
            a.put("answer", answer);
            a.put("answeredOn", School.now());
            store.insert("consentAnswers", "consentAnswerId", a);
        }
        StringBuilder sb = new StringBuilder("<h2>").append(esc(text(c, "communicationName"))).append("</h2><p>")
                .append(esc(text(c, "details"))).append("</p><p>Student: ").append(esc(School.fullName(s))).append("</p>");
        if (!text(c, "dueDate").isEmpty()) sb.append("<p>Answer by ").append(esc(text(c, "dueDate"))).append("</p>");
        List<ObjectNode> kept = store.where("consentAnswers", a -> num(a, "studentId") == studentId && num(a, "consentId") == consentId);
        if (!kept.isEmpty()) {
            ObjectNode a = kept.get(0);
            sb.append("<p id=\"answer\">Your answer: ").append("AGREE".equals(text(a, "answer")) ? "I agree" : "I decline")
                    .append(" (").append(esc(text(a, "answeredOn"))).append(")</p>");
        }
        sb.append("<form method=\"post\" action=\"").append(school.base()).append("android/url/consentFormUrl\">");
        for (String k : new String[]{"studentId", "schoolId", "resourceId", "consentId"}) {
            sb.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(r.param(k))).append("\">");
        }
        sb.append("<button type=\"submit\" name=\"answer\" value=\"AGREE\">I agree</button> ")
                .append("<button type=\"submit\" name=\"answer\" value=\"DECLINE\">I decline</button></form>");
        return Reply.html(page("Consent form", sb.toString()));
    }

    private Reply albumPage(Request r) {
        String rest = r.path.substring("android/media/getAlbum".length());
        StringBuilder sb = new StringBuilder("<ul>");
        for (ObjectNode g : store.rows("gallery")) {
            if (rest.length() > 1 && !rest.substring(1).equals(text(g, "galleryId"))) continue;
            sb.append("<li>").append(esc(text(g, "galleryName"))).append(": ").append(esc(text(g, "galleryDescription")));
            // its photos (a teacher's upload, else drawn); a tap on one downloads it
            for (ObjectNode m : School.list(g.get("mediaList"))) {
                String src = school.base() + "documents/" + esc(text(m, "generetedMediaFileName"));
                sb.append("<a href=\"").append(src).append("\"><img src=\"").append(src).append("\"></a>");
            }
            sb.append("</li>");
        }
        return Reply.html(page("Albums", sb.append("</ul>").toString()));
    }
}
