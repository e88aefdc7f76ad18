/*
 * Launches the start screen from the package's launcher intent and the exit screen directly. The
 * ad address points at a local AdService that serves four promoted apps and records each report
 * sent to it. Background tasks run inline and the main looper is idled after setup, so each screen
 * has applied its fetched grid before it is checked. The tests read grid titles, the store intent
 * a tap starts, the received reports, and where each button leads.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import adservice.AdService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sharpen.filter.app.usbotgfilemanager.AppTestBase;
import sharpen.filter.app.usbotgfilemanager.R;
import sharpen.filter.app.usbotgfilemanager.frist_activity;

import unnamed.AdSettings;

/**
 * The start screen, started from the manifest's launcher entry, and the exit screen, both against
 * the house-ads stand-in. The README's start command runs this class.
 */
public class StartScreenTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdService adService;

    @Before
    public void startAdService() throws Exception {
        adService = new AdService();
        // AppTestBase restores the default address and empties the static ad lists after every
        // test.
        AdSettings.adServiceUrl = adService.getUrl();
        // Background work runs at once, so that each screen has its answers when the main looper idles
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopAdService() {
        adService.stop();
    }

    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Idling applies the results background work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Start_Activity launchFromManifest() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserts the launcher entry really resolves to Start_Activity before using it.
        assertEquals(Start_Activity.class.getName(), launcher.getComponent().getClassName());
        return launch(Start_Activity.class, launcher);
    }

    static RecyclerView grid(Activity activity, int id) {
        // Gives the RecyclerView 100 ms to lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (RecyclerView) activity.findViewById(id);
    }

    static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // Only attached child views are read, so every expected item must be laid out; four titles
        // in this grid are.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private List<Map<String, String>> installReports() {
        List<Map<String, String>> installs = new ArrayList<>();
        for (Map<String, String> report : adService.getReports()) {
            // A report without clickedpackagename counts as an install report; click reports
            // always carry that key.
            if (!report.containsKey("clickedpackagename")) {
                installs.add(report);
            }
        }
        return installs;
    }

    @Test
    public void startScreenShowsThePromotedAppsAndReportsATap() {
        Start_Activity start = launchFromManifest();
        RecyclerView grid = grid(start, R.id.ad_recycle_view);
        // The grid has three columns. Child 1 is QR Scanner, so its tap opens the store page for
        // example.promoted.qrscanner.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Flashlight", "QR Scanner", "Compass", "Notes"), titles(grid));

        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals("market://details?id=example.promoted.qrscanner", store.getDataString());
        // The newest report is the click: the tapped package, this app as source, and ad type 1
        // for the start screen (the exit screen sends 2).
        Map<String, String> click = adService.getReports().get(adService.getReports().size() - 1);
        assertEquals("example.promoted.qrscanner", click.get("clickedpackagename"));
        assertEquals(app.getPackageName(), click.get("frompackagename"));
        assertEquals("1", click.get("adtype"));
    }

    @Test
    public void installIsReportedOnTheFirstRunOnly() {
        launchFromManifest();
        assertEquals(1, installReports().size());
        assertEquals(app.getPackageName(), installReports().get(0).get("packagename"));
        // The second launch in the same test sends no second install report, so the first run is
        // remembered across launches.
        launchFromManifest();
        assertEquals(1, installReports().size());
    }

    @Test
    public void startScreenNavigates() {
        Start_Activity start = launchFromManifest();
        start.findViewById(R.id.lin_start).performClick();
        assertEquals(frist_activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.more).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(start).getNextStartedActivity().getDataString());
        start.onBackPressed();
        assertEquals(AdViewExit.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServiceLeavesTheGridOut() {
        // With the service stopped the fetch fails; the ad container stays empty and the screen
        // keeps running.
        adService.stop();
        Start_Activity start = launchFromManifest();
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.adView)).getChildCount());
        assertFalse(start.isFinishing());
    }

    @Test
    public void exitScreenFetchesTheGridAndReportsATap() {
        AdViewExit exit = launch(AdViewExit.class, null);
        RecyclerView grid = grid(exit, R.id.ad_exit_recycle_view);
        assertEquals(Arrays.asList("Flashlight", "QR Scanner", "Compass", "Notes"), titles(grid));

        grid.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=example.promoted.notes", shadowOf(exit).getNextStartedActivity().getDataString());
        Map<String, String> click = adService.getReports().get(adService.getReports().size() - 1);
        assertEquals("example.promoted.notes", click.get("clickedpackagename"));
        assertEquals("2", click.get("adtype"));
    }

    @Test
    public void exitScreenYesClosesTheAppAndNoReturns() {
        Start_Activity start = launchFromManifest();
        AdViewExit exit = launch(AdViewExit.class, null);
        // No goes back to the start screen, which stays open.
        exit.findViewById(R.id.btnno).performClick();
        assertEquals(Start_Activity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertFalse(start.isFinishing());

        exit.findViewById(R.id.btnyes).performClick();
        // Yes finishes both the exit screen and the running start screen once the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertTrue(exit.isFinishing());
    }
}
