package sharpen.filter.app.usbotgfilemanager.app;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import sharpen.filter.app.usbotgfilemanager.activity.MainActivity;

import unnamed.AnalyticsTrackers;
import unnamed.MediaItem;
import unnamed.ln;
import unnamed.lo;
import unnamed.lq;
import unnamed.lr;

/**
 * Application class that initialises and manages the global analytics tracker and
 * the application instance.
 */
public class AppController extends Application {
    private static AppController instance;

    private ArrayList<MediaItem> items;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
    }

    public static synchronized AppController getInstance() {
        return instance;
    }



    /**
     * Sets the Permission callback.
     * Sets permission callback to the new value you passed in.
     *
     * @param permissionCallback the callback
     */
    public void setPermissionCallback(MainActivity.PermissionCallback permissionCallback) {
        MainActivity.permissionCallback = permissionCallback;
    }
    public void setItems(ArrayList<MediaItem> data) {
        this.items = data;

    }
    public ArrayList<MediaItem> getItems() {
        return items;
    }

    public synchronized lr getTracker() {
        return AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
    }

    /**
     * Tracks the provided screen name.
     *
     * @param screenName screen name
     */
    public void trackScreen(String screenName) {
        lr t = getTracker();
        t.a(screenName);
        t.a(new lo.d().a());
        ln.a(this).f();
    }

    /**
     * Tracks Exceptions to Analytics.
     *
     * @param e Exception
     */
    public void trackException(Exception e) {
        if (e != null) {
            lr t = getTracker();
            t.a(new lo.b()
                    .a(new lq(this, null).a(Thread.currentThread().getName(), e))
                    .a(false).a());
        }
    }

    /**
     * Tracks event
     *
     * @param category     category of event
     * @param action       action taken
     * @param label        label
     */
    public void trackEvent(String category, String action, String label) {
        lr t = getTracker();
        t.a(new lo.a().a(category).b(action)
                .c(label).a());
    }
}
