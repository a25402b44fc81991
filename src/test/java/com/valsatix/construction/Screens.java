package com.valsatix.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import contractor.ContractorServer;

/** Test helpers: the contractor service stand-in, following a started screen, waiting. */
final class Screens {
    /**
     * One server at a time for the whole test run; serve() replaces it.
     */
    private static ContractorServer server;

    private Screens() {
    }

    /** Serves the given feed folder (stubs/ by default) as the contractor service. */
    static void serve(File root) throws IOException {
        // Stop the previous server so repeated @Before calls do not leave several running.
        if (server != null) {
            server.stop();
        }
        server = ContractorServer.start(root);
    }

    static void serve() throws IOException {
        serve(ContractorServer.FEEDS);
    }

    /** The screen that {@code from} started last must be {@code cls}; it is started and returned. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so started screens are checked once each, in
        // order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the recorded intent so its extras reach the new screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs what is queued on the main looper, such as a dialog button's click. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as background work posts back to it. */
    static void await(BooleanSupplier condition) {
        // A 15 second limit. The 20 ms sleeps give background threads time to post back.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
