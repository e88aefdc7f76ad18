/*
 * Lazily creates and caches Google Analytics trackers behind a process-wide singleton. Callers
 * must call initialize exactly once, then getInstance, then get with a Target. The first get for a
 * target builds its tracker from the app_tracker XML configuration, and later calls return that
 * same cached object. Every entry point is synchronized, on the class or on the instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import sharpen.filter.app.usbotgfilemanager.R;

public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers instance;

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }


    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();
    /**
     * Holds the application context rather than the one passed in, since the static instance lives
     * for the whole process and would otherwise keep whatever context initialize received, such as
     * an activity.
     */
    private final Context appContext;

    private AnalyticsTrackers(Context context) {
        appContext = context.getApplicationContext();
    }

    public synchronized Tracker get(Target target) {
        if (!trackers.containsKey(target)) {
            switch (target) {
                case APP:
                    final Tracker tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
                    trackers.put(target, tracker);
                    break;
                default:
                    // Reached only if a Target constant is added without a matching case above.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }
        return trackers.get(target);
    }
}
