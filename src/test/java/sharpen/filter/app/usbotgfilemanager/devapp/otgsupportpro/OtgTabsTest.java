/*
 * Exercises the OTG check and the device-information tab of MainActivity under Robolectric. It
 * fakes the USB host feature, the telephony service and the READ_PHONE_STATE permission through
 * shadows before the activity starts. Button clicks go through showInterstitial, which on a fresh
 * activity skips its callback on calls 0, 3 and so on and runs it on the others. The count is
 * shared by clicks and direct calls, so tests click twice, or make a throwaway showInterstitial
 * call, to reach a call whose callback runs.
 */
package sharpen.filter.app.usbotgfilemanager.devapp.otgsupportpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sharpen.filter.app.usbotgfilemanager.AppTestBase;
import sharpen.filter.app.usbotgfilemanager.R;

public class OtgTabsTest extends AppTestBase {

    private MainActivity start() {
        // Idling the main looper after setup runs the work queued during start-up, so the views
        // are ready before any click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String checkOtg(boolean usbHost) {
        // The feature must be set before start() so the activity sees this value from its first
        // moment.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_USB_HOST, usbHost);
        MainActivity activity = start();
        TextView otgText = (TextView) activity.findViewById(R.id.otg_text);
        // The first call of showInterstitial skips its callback, as its comment says
        activity.findViewById(R.id.otg).performClick();
        // The first click is the skipped call, so the result text is still empty; the second click
        // runs the check.
        assertEquals("", otgText.getText().toString());
        activity.findViewById(R.id.otg).performClick();
        // Green is expected when USB host is present and red when it is missing; the text itself
        // is returned for the caller to compare.
        int expectedColor = activity.getResources().getColor(usbHost ? R.color.green : R.color.red);
        assertEquals(expectedColor, otgText.getCurrentTextColor());
        return otgText.getText().toString();
    }

    @Test
    public void otgTabTellsWhetherUsbHostIsSupported() {
        assertEquals("USB ON-THE-GO IS SUPPORTED ON THIS DEVICE", checkOtg(true));
    }

    @Test
    public void otgTabTellsWhenUsbHostIsMissing() {
        assertEquals("USB ON-THE-GO IS NOT SUPPORTED ON THIS DEVICE", checkOtg(false));
    }

    @Test
    public void showInterstitialSkipsEveryThirdCallFromTheFirst() {
        MainActivity activity = start();
        // The count sits in an array because the lambda may only capture effectively final locals.
        final int[] continued = {0};
        for (int call = 0; call < 6; call++) {
            activity.showInterstitial(true, () -> continued[0]++);
        }
        // Of calls 0 to 5, calls 0 and 3 are skipped, leaving 4 that run the callback.
        assertEquals(4, continued[0]);
    }

    private MainActivity deviceTab() {
        // Fakes a two-SIM GSM phone with one IMEI per slot before starting the activity; slot 0's
        // IMEI is the one expected in imei1, getImeiText and the clipboard.
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(tm).setPhoneCount(2);
        shadowOf(tm).setImei(0, "356938035643809");
        shadowOf(tm).setImei(1, "356938035643817");
        return start();
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void grantedImeiRequestFillsThePhoneInfoAndCopies() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = deviceTab();
        activity.findViewById(R.id.getImei).performClick();
        // The first click is skipped, so nothing has been read yet; the second click fills the
        // fields.
        assertEquals("", text(activity, R.id.imei1));
        activity.findViewById(R.id.getImei).performClick();

        assertEquals("356938035643809", text(activity, R.id.imei1));
        assertEquals("356938035643809", text(activity, R.id.getImeiText));
        assertEquals("356938035643817", text(activity, R.id.imei2));
        assertEquals("2", text(activity, R.id.numsims));
        assertEquals("Global System for Mobile Communication (GSM)", text(activity, R.id.phoneType));
        // Compared with DeviceFragment's own static helper, so the test does not fix a device
        // name.
        assertEquals(DeviceFragment.getDeviceName(), text(activity, R.id.phone));

        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the slot 0 IMEI on the clipboard as the clip's first item.
        assertEquals("356938035643809", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void imeiKeptFromTheAppByTheSystemShowsNotAvailable() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = deviceTab();
        // Android 10 and later refuse the device identifiers to apps that are not privileged
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // With this flag off, the shadow refuses the IMEI getters even though the permission is
        // granted.
        shadowOf(tm).setReadPhoneStatePermission(false);
        // The throwaway call is the skipped one, so the click that follows runs its callback.
        activity.showInterstitial(true, () -> { });
        activity.findViewById(R.id.getImei).performClick();

        assertEquals("N/A", text(activity, R.id.imei1));
        assertEquals("N/A", text(activity, R.id.imei2));
        // Both IMEI slots fall back to "N/A", while the phone type, which needs no identifier, is
        // still shown.
        assertEquals("Global System for Mobile Communication (GSM)", text(activity, R.id.phoneType));
    }

    @Test
    public void imeiRequestAsksForThePermissionAndWaitsForTheAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = deviceTab();
        activity.findViewById(R.id.getImei).performClick();
        // Without the permission, the click asks for it with request code 189; the answers below
        // are sent with the same code.
        assertEquals(189, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(189, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied answer leaves the IMEI fields empty.
        assertEquals("", text(activity, R.id.imei1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Moves the shared showInterstitial count on before the granted answer arrives.
        activity.showInterstitial(true, () -> { });
        activity.onRequestPermissionsResult(189, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted answer reads the IMEIs without a further click.
        assertEquals("356938035643809", text(activity, R.id.imei1));
    }

    @Test
    public void copyWithNothingReadLeavesTheClipboardEmpty() {
        MainActivity activity = start();
        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying before any IMEI has been read sets no clip at all, rather than an empty one.
        assertEquals(false, clipboard.hasPrimaryClip());
    }
}
