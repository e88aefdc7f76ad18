package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Analytics' entry point (the SDK is not served here, and is called under
 * these short names): hands out trackers that write their hits to the log.
 */
public class ln {
    private static ln instance;

    public static ln a(Context context) {
        if (instance == null) {
            instance = new ln();
        }
        return instance;
    }

    // A tracker for the given configuration resource
    public lr a(int configResId) {
        return new lr();
    }

    // Dispatches the pending hits: the stand-in's trackers write each hit when it is sent
    public void f() {
    }
}
