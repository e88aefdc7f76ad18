package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builders (the SDK is not served here): screen-view, event
 * and exception builders whose build() builds the hit's map.
 */
public class HitBuilders {
    /**
     * Hit keys here are plain names such as "type", unlike the Analytics SDK, whose maps use
     * Measurement Protocol keys such as "&t".
     */
    protected final Map<String, String> hit = new HashMap<>();

    public Map<String, String> build() {
        return new HashMap<>(hit);
    }

    public static class ScreenViewBuilder extends HitBuilders {
        public ScreenViewBuilder() {
            hit.put("type", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilders {
        public EventBuilder() {
            hit.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }
    }

    public static class ExceptionBuilder extends HitBuilders {
        public ExceptionBuilder() {
            hit.put("type", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            hit.put("description", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            hit.put("fatal", String.valueOf(fatal));
            return this;
        }
    }
}
