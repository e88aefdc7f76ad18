/*
 * Checks that AppController's screen, event and exception tracking each write a hit under the
 * Analytics log tag carrying the values given, and that a null exception writes nothing.
 */
package sharpen.filter.app.usbotgfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sharpen.filter.app.usbotgfilemanager.app.AppController;

public class AnalyticsTest extends AppTestBase {

    /**
     * Returns the latest Analytics log line; it fails with an index error when none was written.
     */
    private String lastHit() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void trackingCallsReachTheLogWithWhatTheyWereGiven() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // The running Application is the same object the static getInstance returns.
        assertEquals(app, AppController.getInstance());

        app.trackScreen("Start screen");
        assertTrue(lastHit(), lastHit().contains("screen=Start screen") && lastHit().contains("type=screenview"));

        app.trackEvent("Files", "open", "notes.txt");
        assertTrue(lastHit(), lastHit().contains("category=Files") && lastHit().contains("action=open")
                && lastHit().contains("label=notes.txt"));

        app.trackException(new IllegalStateException("disk gone"));
        // An exception hit names the class and message and is marked non-fatal.
        assertTrue(lastHit(), lastHit().contains("IllegalStateException: disk gone") && lastHit().contains("fatal=false"));
    }

    @Test
    public void nullExceptionIsNotTracked() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        app.trackException(null);
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }
}
