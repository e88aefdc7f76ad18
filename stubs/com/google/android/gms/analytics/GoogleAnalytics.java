package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' entry point (the SDK is not served here): hands out trackers
 * that write their hits to the log.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    // A tracker for the given configuration resource
    public Tracker newTracker(int configResId) {
        // The resource is ignored; the SDK configures the tracker from it.
        return new Tracker();
    }

    // Dispatches the pending hits: the stand-in's trackers write each hit when it is sent
    public void dispatchLocalHits() {
    }
}
