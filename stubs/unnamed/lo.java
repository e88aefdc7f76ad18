package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builders (the SDK is not served here): screen-view (d),
 * event (a) and exception (b) builders whose a() builds the hit's map.
 */
public class lo {
    protected final Map<String, String> hit = new HashMap<>();

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }

    public static class d extends lo {
        public d() {
            hit.put("type", "screenview");
        }
    }

    public static class a extends lo {
        public a() {
            hit.put("type", "event");
        }

        public a a(String category) {
            hit.put("category", category);
            return this;
        }

        public a b(String action) {
            hit.put("action", action);
            return this;
        }

        public a c(String label) {
            hit.put("label", label);
            return this;
        }
    }

    public static class b extends lo {
        public b() {
            hit.put("type", "exception");
        }

        public b a(String description) {
            hit.put("description", description);
            return this;
        }

        public b a(boolean fatal) {
            hit.put("fatal", String.valueOf(fatal));
            return this;
        }
    }
}
