package com.akshardham;

import java.io.IOException;
import stubs.server.StandIn;

/** The stand-in school server for the tests, started once per test run on the port the app's addresses name (-Dstandin.port). */
public final class TestServer {
    private static StandIn server;

    private TestServer() {
    }

    public static synchronized StandIn get() throws IOException {
        if (server == null) server = StandIn.start(Integer.getInteger("standin.port", 8089));
        return server;
    }
}
