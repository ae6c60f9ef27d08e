package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.config.Config;
import server.ApiServer;

/** One stand-in API server per test JVM, with the app's base URL pointed at it. */
public final class Loopback {
    private static ApiServer server;

    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            // Port 0 takes a free port. The base URL is set only on the first call, so a test that
            // changes it must restore it.
            server = ApiServer.start(0);
            Config.baseUrl = server.baseUrl();
        }
        return server;
    }

    /** Runs the main looper until the condition holds: answers arrive from other threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of idling plus 10 ms sleep, a little over 10 s, before the assert
        // fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
