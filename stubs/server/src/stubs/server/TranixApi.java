/*
 * Stand-in for the school server, which can't be had here: bus tracking (android/tranix/...):
 * routes of a school, of a student, of a supplier, and the bus positions of a route.
 */
package stubs.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.List;

import static stubs.server.Store.num;
import static stubs.server.Store.text;

final class TranixApi {

    private static final String X = "android/tranix/";
    private final StandIn server;
    private final Store store;
    private final School school;

    TranixApi(StandIn server) {
        this.server = server;
        this.store = server.store;
        this.school = new School(server);
    }

    void register() {
        server.route(X + "routesBySchoolId", r -> Reply.json(routes(store.where("routes", "schoolId", r.intParam("schoolId", 0)))));
        server.route(X + "get_student_route", this::studentRoutes);
        server.route(X + "routesBySupplierMobileNo", r -> Reply.json(routes(store.where("routes", "supplierMobileNo", r.param("supplierMobileNo")))));
        server.route(X + "commute", this::latestPosition);
        server.route(X + "commute_draw_points", this::drawPoints);
        server.route(X + "post_commute", this::postPosition);
    }

    private ArrayNode routes(List<ObjectNode> rows) {
        ArrayNode a = store.newArray();
        for (ObjectNode r : rows) a.add(route(r));
        return a;
    }

    /** BusRoute with its RoutePoints. */
    ObjectNode route(ObjectNode r) {
        ObjectNode o = store.newRow();
        o.put("busRouteId", num(r, "routeId"));
        o.put("routeName", text(r, "routeName"));
        o.put("schoolId", num(r, "schoolId"));
        o.put("supplierId", 1);
        o.put("busRouteType", "PICKUP");
        ArrayNode pts = o.putArray("routePointsDetail");
        List<ObjectNode> points = School.list(r.get("points"));
        for (ObjectNode p : points) {
            ObjectNode x = store.newRow();
            x.put("busPointId", num(p, "pointId"));
            x.put("pointName", text(p, "pointName"));
            x.put("latitude", text(p, "latitude"));
            x.put("longitude", text(p, "longitude"));
            x.put("sequenceNo", text(p, "sequence"));
            x.put("arrivalTime", text(p, "arrivalTime"));
            x.put("isSchool", num(p, "sequence") == points.size() ? "Yes" : "No");
            x.put("transportType", "BUS");
            pts.add(x);
        }
        return o;
    }

    private Reply studentRoutes(Request r) {
        ObjectNode s = school.studentByAdmitId(r.intParam("studentAdmitId", 0));
        ArrayNode a = store.newArray();
        if (s != null) {
            for (ObjectNode sr : store.where("studentRoutes", "studentId", num(s, "studentId"))) {
                ObjectNode route = store.one("routes", "routeId", num(sr, "routeId"));
                if (route != null) a.add(route(route));
            }
        }
        return Reply.json(a);
    }

    private List<ObjectNode> commutes(int routeId, String date) {
        return store.where("commutes", c -> num(c, "routeId") == routeId && (date == null || date.equals(text(c, "commuteDate"))));
    }

    /** commute?routeId=: the bus's latest position (TransportAddressMaster). */
    private Reply latestPosition(Request r) {
        List<ObjectNode> c = commutes(r.intParam("routeId", 0), null);
        if (c.isEmpty()) return Reply.status(404, "No position for this route");
        ObjectNode last = c.get(c.size() - 1);
        for (ObjectNode x : c) if (text(x, "timestamp").compareTo(text(last, "timestamp")) > 0) last = x;
        ObjectNode o = store.newRow();
        o.put("lattitude", last.path("latitude").asDouble());
        o.put("longitude", last.path("longitude").asDouble());
        // TranixMapsActivity reads locationTime as milliseconds since the epoch
        o.put("locationTime", String.valueOf(java.time.LocalDateTime.parse(text(last, "timestamp").replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
        ObjectNode route = store.one("routes", "routeId", num(last, "routeId"));
        o.put("addressLine1", text(route, "routeName"));
        return Reply.json(o);
    }

    /** commute_draw_points?routeId=&commuteDate=: the positions of one day's trip (CommuteDrawPoints). */
    private Reply drawPoints(Request r) {
        String date = isoDate(r.param("commuteDate", LocalDate.now().toString()));
        ArrayNode a = store.newArray();
        for (ObjectNode c : commutes(r.intParam("routeId", 0), date)) {
            ObjectNode o = store.newRow();
            o.put("latitude", c.path("latitude").asDouble());
            o.put("longitude", c.path("longitude").asDouble());
            a.add(o);
        }
        return Reply.json(a);
    }

    /** A date as yyyy-MM-dd; dd/MM/yyyy and dd-MM-yyyy are turned round. */
    static String isoDate(String d) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2})[/-](\\d{1,2})[/-](\\d{4}).*").matcher(d.trim());
        if (m.matches()) return String.format("%s-%02d-%02d", m.group(3), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    /** post_commute: a bus position sent by a driver's device. */
    private Reply postPosition(Request r) {
        ObjectNode c = store.newRow();
        c.put("routeId", r.intParam("routeId", 0));
        c.put("commuteDate", LocalDate.now().toString());
        c.put("latitude", Double.parseDouble(r.param("latitude", "0")));
        c.put("longitude", Double.parseDouble(r.param("longitude", "0")));
        c.put("timestamp", School.now());
        store.insert("commutes", "commuteId", c);
        return Reply.json(school.status("SUCCESS", "", "SUCCESS"));
    }
}
