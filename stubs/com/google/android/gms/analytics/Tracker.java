package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker (the SDK is not served here): each hit it sends is
 * written to the log under the tag "Analytics".
 */
public class Tracker {
    private String screenName;

    // Sets the screen name sent with the following hits
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) {
            sent.put("screen", screenName);
        }
        Log.i("Analytics", sent.toString());
    }
}
