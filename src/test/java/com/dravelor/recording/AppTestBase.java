/*
 * Base for Robolectric tests that make requests. Before each test a server is started as the JVM's
 * proxy from StandInServer.DATA, and after each test it is stopped. Request callbacks are posted
 * to the main looper, so await runs that looper while waiting. Result records whichever answer
 * came.
 */
package com.dravelor.recording;

import android.os.Looper;

import app.net.callback.ResultCallback;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs with the stand-in server up as the JVM's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Protected and reassignable so a test can stop it and start another server in its place, as
     * MainActivityTest does; stopStandIn then stops whichever one is current.
     */
    protected StandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInServer.startAsProxy(StandInServer.DATA);
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    /** Runs the main looper until done holds, for answers that come from other threads. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each idling the main looper and sleeping 10 ms, so about 5 seconds of
        // sleep plus idle time before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition met during the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Records the last answer; done turns true on either path, so tests read code and message or
     * obj to tell which path ran.
     */
    public static class Result implements ResultCallback {
        public boolean done;
        public int code;
        public String message;
        public Object obj;

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
            done = true;
        }

        @Override
        public void onSuccess(Object obj) {
            this.obj = obj;
            done = true;
        }
    }
}
