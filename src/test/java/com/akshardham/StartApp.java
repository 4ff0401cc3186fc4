package com.akshardham;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import stubs.server.StandIn;

/**
 * The README's start command: starts the stand-in school server on localhost (port 8089, where the
 * app's server address points), then the app under Robolectric from its launcher (FirstScreen).
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        // -Dstandin.port overrides the port, and it must match where the app's server address
        // points.
        StandIn server = StandIn.start(Integer.getInteger("standin.port", 8089));
        System.out.println("Stand-in school server: " + server.baseUrl());
        Result result = JUnitCore.runClasses(FirstScreen.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        server.stop();
        // The exit code is 0 only when FirstScreen passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
