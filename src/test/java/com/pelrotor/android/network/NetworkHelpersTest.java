/*
 * Checks three device helpers under Robolectric. It covers the subtype name NetworkStatus reports
 * for the active connection, the cell id and area code read from the telephony cell list, and the
 * device id that DeviceIdCache fetches on the main thread and then keeps. Each test sets the
 * shadowed system services first, and the cached id is cleared after every test so no test sees
 * another's value.
 */
package com.pelrotor.android.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import sharpen.filter.app.usbotgfilemanager.AppTestBase;

public class NetworkHelpersTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

    @After
    public void forgetDeviceId() {
        DeviceIdCache.setDeviceId(null);
    }

    /**
     * Builds a NetworkInfo of the given type and state. The type and subtype names have no setter,
     * so they are written into the framework's private fields by reflection.
     */
    private static NetworkInfo network(int type, String typeName, String subtypeName, NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, state);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        return info;
    }

    private String subtypeWith(NetworkInfo info) {
        // The permission is granted on every call, so a test that wants it denied must deny it
        // after its last call here.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        return new NetworkStatus(app).getSubtypeName();
    }

    @Test
    public void subtypeNameIsTheMobileSubtypeOrTheWifiTypeName() {
        assertEquals("LTE", subtypeWith(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE", NetworkInfo.State.CONNECTED)));
        // Wi-Fi reports its type name since it has no mobile subtype; other connected types such
        // as Ethernet report nothing.
        assertEquals("WIFI", subtypeWith(network(ConnectivityManager.TYPE_WIFI, "WIFI", "", NetworkInfo.State.CONNECTED)));
        assertEquals("", subtypeWith(network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", "", NetworkInfo.State.CONNECTED)));
    }

    @Test
    public void subtypeNameIsEmptyWhenNotConnectedOrWithoutPermission() {
        assertEquals("", subtypeWith(null));
        assertEquals("", subtypeWith(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE", NetworkInfo.State.DISCONNECTED)));

        // A connected Wi-Fi network is set first so the empty result below can only come from the
        // denied permission.
        subtypeWith(network(ConnectivityManager.TYPE_WIFI, "WIFI", "", NetworkInfo.State.CONNECTED));
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals("", new NetworkStatus(app).getSubtypeName());
    }

    @Test
    public void cellIdAndLacComeFromGsmCells() {
        shadowOf(telephonyManager).setAllCellInfo(Collections.<CellInfo>singletonList(CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setCid(4711).setLac(42).build()).build()));
        assertEquals(4711, CellUtilsKt.getCellId(telephonyManager));
        assertEquals(42, CellUtilsKt.getLac2(telephonyManager));
    }

    @Test
    public void cdmaCellsGiveTheBaseStationIdAndNoLac() {
        CellInfoCdma cdma = new CellInfoCdma();
        // The arguments are network id, system id and base station id, then longitude, latitude
        // and two operator names. Base station 815 serves as the cell id, and CDMA gives no area
        // code.
        cdma.setCellIdentity(new CellIdentityCdma(1, 2, 815, 0, 0, "", ""));
        shadowOf(telephonyManager).setAllCellInfo(Collections.<CellInfo>singletonList(cdma));
        assertEquals(815, CellUtilsKt.getCellId(telephonyManager));
        assertEquals(-1, CellUtilsKt.getLac2(telephonyManager));
    }

    @Test
    public void noCellGivesMinusOne() {
        shadowOf(telephonyManager).setAllCellInfo(Collections.<CellInfo>emptyList());
        assertEquals(-1, CellUtilsKt.getCellId(telephonyManager));
        assertEquals(-1, CellUtilsKt.getLac2(telephonyManager));
    }

    @Test
    public void deviceIdIsReadOnTheMainThreadOnceThenCached() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            // The first read runs off the main thread and waits for the main looper to run the
            // lookup. The loop idles that looper every 10 ms, at most 500 times (about five
            // seconds), until the future completes.
            Future<String> first = background.submit(() -> DeviceIdCache.companion.getDeviceId(app));
            for (int wait = 0; wait < 500 && !first.isDone(); wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("a1b2c3d4", first.get(1, TimeUnit.SECONDS));

            // Changing the setting shows the next answer comes from the cache. The main looper is
            // no longer idled, so a lookup there would make the get time out.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "changed");
            // The cached id comes back without the main thread's help
            assertEquals("a1b2c3d4", background.submit(() -> DeviceIdCache.companion.getDeviceId(app)).get(5, TimeUnit.SECONDS));
        } finally {
            // shutdownNow interrupts the worker so a failed assertion does not leave it blocked.
            background.shutdownNow();
        }
    }
}
