/*
 * Stand-in for the school server, which can't be had here. A small HTTP server on localhost that
 * answers the endpoints the app calls (parent app android/r_parent_connect, teacher app
 * android/r_teacherApp, device details android/r_gcm_device_detail, bus tracking android/tranix,
 * online tests oauth/token + android/test + api/...), from a store seeded by stubs/server/seed.json.
 *
 * Start: StandIn.start(port) in-process (port 0 = a free port), or
 *   java -cp <jackson jars>:<classes> stubs.server.StandIn [port]   (default 8089, or -Dstandin.port)
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandIn {

    public interface Handler {
        Reply handle(Request r) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    final Store store;
    final String base;
    private volatile boolean log = Boolean.getBoolean("standin.log");

    private StandIn(int port, Store store) throws IOException {
        this.store = store;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.base = "http://localhost:" + server.getAddress().getPort() + "/";
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
        new ParentApi(this).register();
        new TeacherApi(this).register();
        new EvalApi(this).register();
        new TranixApi(this).register();
        new SalesApi(this).register();
        new FilesApi(this).register();
    }

    /** Starts a stand-in on localhost:port (0 picks a free port) with the seed from stubs/server/seed.json. */
    public static StandIn start(int port) throws IOException {
        return start(port, Store.load());
    }

    public static StandIn start(int port, Store store) throws IOException {
        StandIn s = new StandIn(port, store);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("standin.port", envPort());
        StandIn s = start(port);
        s.log = true;
        System.out.println("Stand-in school server listening on " + s.baseUrl());
    }

    private static int envPort() {
        String p = System.getenv("STANDIN_PORT");
        return p == null ? 8089 : Integer.parseInt(p);
    }

    /** "http://localhost:PORT/" */
    public String baseUrl() {
        return base;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Every path that starts with prefix (e.g. a file folder). */
    void routePrefix(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.startsWith("/")) path = path.substring(1);
        if (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
        try {
            Request r = new Request(ex, path);
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                reply = Reply.status(404, "No such endpoint: " + path);
            } else {
                synchronized (store) {
                    reply = h.handle(r).negotiate(r.header("Accept"));
                }
            }
            if (log) System.out.println(r.method + " /" + path + " " + r.form.keySet() + " -> " + reply.status);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
