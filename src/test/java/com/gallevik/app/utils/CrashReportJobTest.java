/*
 * Throws from a new thread so the exception reaches the app's uncaught-exception handling. It then
 * waits for the test server to record the report and checks its fields.
 */
package com.gallevik.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallevik.app.JobTest;

import org.junit.Test;

import java.util.Map;

/** A crash anywhere in the app is reported to the backend before the process ends. */
public class CrashReportJobTest extends JobTest {

    @Test
    public void uncaughtExceptionIsSentToTheServer() throws InterruptedException {
        // Earlier reports may already be stored; this count is also the index of the new one.
        int before = server.crashReports.size();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("crash for the report");
        });
        worker.start();
        worker.join();

        waitUntil("the report received", () -> server.crashReports.size() > before);
        Map<String, String> report = server.crashReports.get(before);
        assertTrue(report.get("errorMessage").contains("IllegalStateException: crash for the report"));
        assertEquals("android", report.get("appType"));
    }
}
