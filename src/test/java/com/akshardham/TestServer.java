package com.akshardham;

import java.io.IOException;
import java.util.Optional;
import org.junit.runner.RunWith;
import stubs.server.StandIn;

/**
 * The stand-in school server for the tests, on the port the app's addresses name (-Dstandin.port).
 * Each test class gets it fresh from the seed, so what one class posts doesn't show in another's reads.
 */
public final class TestServer {
    private static StandIn server;
    private static Class<?> owner;

    private TestServer() {
    }

    public static synchronized StandIn get() throws IOException {
        Class<?> caller = testClass();
        // A new test class gets a restart from the seed. The same class, or a call with no test
        // class on the stack, reuses the running server.
        if (server != null && caller != null && caller != owner) {
            server.stop();
            server = null;
        }
        if (server == null) {
            server = StandIn.start(Integer.getInteger("standin.port", 8089));
            owner = caller;
        }
        return server;
    }

    /** Stops the stand-in, as a server that can't be reached; the next get() starts it fresh from the seed. */
    public static synchronized void stop() {
        if (server != null) server.stop();
        // Cleared even if it was already stopped, so the next get() always starts a new one.
        server = null;
    }

    private static Class<?> testClass() {
        // Takes the first frame, from the innermost call outward, whose class carries @RunWith.
        Optional<Class<?>> c = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(s -> s.<Class<?>>map(StackWalker.StackFrame::getDeclaringClass)
                        .filter(k -> k.isAnnotationPresent(RunWith.class)).findFirst());
        return c.orElse(null);
    }
}
