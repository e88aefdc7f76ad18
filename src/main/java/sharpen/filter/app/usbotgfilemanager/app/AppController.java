package sharpen.filter.app.usbotgfilemanager.app;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import sharpen.filter.app.usbotgfilemanager.activity.MainActivity;

import unnamed.AnalyticsTrackers;
import unnamed.MediaItem;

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
        // getInstance returns null until this line has run, so nothing may call it before the
        // Application is created.
        instance = this;
        AnalyticsTrackers.initialize(this);
        // Asks for the APP tracker once at startup; getTracker later asks for the same target.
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
        // This writes a static field on MainActivity, so there is a single callback for the whole
        // process and each call replaces the previous one.
        MainActivity.permissionCallback = permissionCallback;
    }
    public void setItems(ArrayList<MediaItem> data) {
        this.items = data;

    }
    public ArrayList<MediaItem> getItems() {
        return items;
    }

    public synchronized Tracker getTracker() {
        return AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
    }

    /**
     * Tracks the provided screen name.
     *
     * @param screenName screen name
     */
    public void trackScreen(String screenName) {
        Tracker t = getTracker();
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Only screen views are pushed out at once; events and exceptions wait for the normal
        // dispatch.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }

    /**
     * Tracks Exceptions to Analytics.
     *
     * @param e Exception
     */
    public void trackException(Exception e) {
        // A null exception sends nothing. Every tracked exception is reported as non-fatal.
        if (e != null) {
            Tracker t = getTracker();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(this, null).getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false).build());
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
        Tracker t = getTracker();
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                .setLabel(label).build());
    }
}
