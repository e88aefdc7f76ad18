/*
 * Drives the rate prompt through the launch times kept in the app_rater preferences.
 * first_launch_pref must be over a day old before the prompt appears. After Later, it stays away
 * until last_launch_pref is over a day old, and after rating or declining the next launch shows
 * none. Each launch builds Start_Activity against a local ad service.
 */
package sharpen.filter.app.usbotgfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import adservice.AdService;

import sharpen.filter.app.usbotgfilemanager.activity.Start_Activity;

import unnamed.AdSettings;

/**
 * The rate prompt, as the start screen shows it at launch.
 */
public class AppRaterTest extends AppTestBase {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("app_rater", Context.MODE_PRIVATE);
    private AdService adService;

    @Before
    public void startAdService() throws Exception {
        adService = new AdService();
        AdSettings.adServiceUrl = adService.getUrl();
    }

    @After
    public void stopAdService() {
        adService.stop();
    }

    private AlertDialog launch() {
        // Clearing the recorded dialogs first means a null result says this launch showed no
        // prompt.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(Start_Activity.class).setup();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // Idling runs the work the button posts to the main looper before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void firstLaunchedDaysAgo(double days) {
        // commit writes synchronously so the next launch reads it; 1.1 days stores now minus
        // 95,040,000 ms.
        prefs.edit().putLong("first_launch_pref", System.currentTimeMillis() - (long) (days * DAY)).commit();
    }

    @Test
    public void noPromptOnTheFirstLaunchNorWithinADay() {
        assertNull(launch());
        firstLaunchedDaysAgo(0.9);
        assertNull(launch());
    }

    @Test
    public void promptOnceADayHasPassedThenNotAgainTheSameDayAfterLater() {
        firstLaunchedDaysAgo(1.1);
        AlertDialog prompt = launch();
        assertNotNull(prompt);
        press(prompt, DialogInterface.BUTTON_NEUTRAL);
        assertNull(launch());

        // Backdating the last launch by just over a day lets the prompt show again after Later.
        prefs.edit().putLong("last_launch_pref", System.currentTimeMillis() - DAY - 1).commit();
        assertNotNull(launch());
    }

    @Test
    public void rateOpensTheStoreAndEndsThePrompts() {
        firstLaunchedDaysAgo(2);
        AlertDialog prompt = launch();
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        // Even with the last launch reset to zero, no prompt follows a rate.
        prefs.edit().putLong("last_launch_pref", 0).commit();
        assertNull(launch());
    }

    @Test
    public void declineEndsThePrompts() {
        firstLaunchedDaysAgo(2);
        press(launch(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(launch());
    }
}
