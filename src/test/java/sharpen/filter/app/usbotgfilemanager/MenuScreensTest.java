/*
 * Walks the menu screens by clicking their views and reading which activity each click or back
 * press starts. The menu leads to the welcome screen and the OTG menu, the OTG menu leads to the
 * OTG check and the device screen, and back on each goes one level up. The OTG check is also run
 * with and without the USB host feature to see which result image it shows.
 */
package sharpen.filter.app.usbotgfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sharpen.filter.app.usbotgfilemanager.activity.Start_Activity;
import sharpen.filter.app.usbotgfilemanager.activity.WelcomeScreen;
import sharpen.filter.app.usbotgfilemanager.devapp.otgsupportpro.MainActivity;

public class MenuScreensTest extends AppTestBase {

    private static Intent next(Activity activity) {
        // Takes the next recorded start off the activity, so each started intent is read only
        // once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuScreenOpensTheFileManagerAndTheOtgMenu() {
        frist_activity menu = Robolectric.buildActivity(frist_activity.class).setup().get();
        // The test expects the native ad label to show its failure text; clicking it only has to
        // not throw.
        assertEquals("Error while loading Native Ad", ((TextView) menu.findViewById(R.id.txtFreeApp)).getText().toString());
        menu.findViewById(R.id.txtFreeApp).performClick();

        menu.findViewById(R.id.filemanger).performClick();
        assertEquals(WelcomeScreen.class.getName(), next(menu).getComponent().getClassName());
        menu.findViewById(R.id.usbotg).performClick();
        assertEquals(Grape_SplashActivity.class.getName(), next(menu).getComponent().getClassName());
        menu.onBackPressed();
        assertEquals(Start_Activity.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void otgMenuOpensTheCheckAndTheDeviceTabs() {
        Grape_SplashActivity otgMenu = Robolectric.buildActivity(Grape_SplashActivity.class).setup().get();
        otgMenu.findViewById(R.id.LLGallery).performClick();
        assertEquals(Grape_MainActivity.class.getName(), next(otgMenu).getComponent().getClassName());
        otgMenu.findViewById(R.id.device).performClick();
        assertEquals(MainActivity.class.getName(), next(otgMenu).getComponent().getClassName());
        otgMenu.onBackPressed();
        assertEquals(frist_activity.class.getName(), next(otgMenu).getComponent().getClassName());
    }

    private int otgCheckResult(boolean usbHost) {
        // The feature is set before the activity is built, so the check sees the wanted value.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_USB_HOST, usbHost);
        Grape_MainActivity check = Robolectric.buildActivity(Grape_MainActivity.class).setup().get();
        ImageView result = (ImageView) check.findViewById(R.id.img_result);
        // Calling the end-of-animation callback directly shows the result without running the
        // rotation; the result image then replaces the prank image.
        check.onAnimationEnd(check.rotateAnimation);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(View.INVISIBLE, check.findViewById(R.id.img_prank).getVisibility());
        // Returns the resource the result image was made from, for comparison with the supported
        // and not-supported drawables.
        return shadowOf(result.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void otgCheckShowsSupportedWithUsbHost() {
        assertEquals(R.drawable.otg_supported, otgCheckResult(true));
    }

    @Test
    public void otgCheckShowsNotSupportedWithoutUsbHost() {
        assertEquals(R.drawable.otg_notsupported, otgCheckResult(false));
    }

    @Test
    public void backFromTheOtgCheckReturnsToTheOtgMenu() {
        Grape_MainActivity check = Robolectric.buildActivity(Grape_MainActivity.class).setup().get();
        check.onBackPressed();
        Intent intent = next(check);
        assertEquals(Grape_SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Back starts the OTG menu with Key_Press set to Back_Press and finishes the check itself.
        assertEquals("Back_Press", intent.getStringExtra("Key_Press"));
        assertTrue(check.isFinishing());
    }
}
