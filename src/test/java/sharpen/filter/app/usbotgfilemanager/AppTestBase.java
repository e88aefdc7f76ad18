package sharpen.filter.app.usbotgfilemanager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sharpen.filter.app.usbotgfilemanager.activity.Start_Activity;

import unnamed.AdSettings;
import unnamed.AnalyticsTrackers;

/**
 * Runs each test under Robolectric and resets the app's statics, which outlive a test in the
 * shared class loader (AnalyticsTrackers.initialize refuses a second call by design).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Captured once when the class loads, before any test points the URL elsewhere, so it can be
     * restored after each test.
     */
    private static final String AD_SERVICE_URL = AdSettings.adServiceUrl;

    @After
    public void resetStatics() throws Exception {
        // Clears the trackers singleton so the next test's application can initialize it again.
        Field instance = AnalyticsTrackers.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // These ad lists are static, and leftover entries would add titles to the next test's
        // grid.
        Start_Activity.AdItem.topAds = new ArrayList<>();
        Start_Activity.AdItem.allAds = new ArrayList<>();
        Start_Activity.AdItem.extraAds = new ArrayList<>();
        AdSettings.adServiceUrl = AD_SERVICE_URL;
    }
}
