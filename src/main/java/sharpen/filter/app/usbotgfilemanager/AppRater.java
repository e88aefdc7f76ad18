/*
 * Decides each time start() is called whether to show a rate-this-app dialog, using three values
 * kept in the app_rater shared preferences. The first call records the first-launch time. The
 * dialog appears only after a day has passed since that time and since the last Later tap. Rate
 * and No, thanks stop further prompts for good, while Later restarts the one-day wait.
 */
package sharpen.filter.app.usbotgfilemanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
    private static String appTitle = "";
    private static String appMessage = "";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int, so the product does not overflow
     * before it widens to long.
     */
    private static long promptIntervalMillis = 24*60*60*1000;  // 1 day in ms
    private static String dontShowAgainKey   = "dont_show_pref";
    private static String firstLaunchKey     = "first_launch_pref";
    private static String lastLaunchKey      = "last_launch_pref";

    private final Context context;

    private AppRater(Context context) {
        this.context = context;
    }

    public static AppRater with(Context context) {
        return new AppRater(context);
    }

    public void start() {
        final SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        if (prefs.getBoolean(dontShowAgainKey, false)) {
            return;
        }
        final long now = System.currentTimeMillis();
        // 0 marks an unset time. The first start() stores now, so the one-day check below fails on
        // that first day.
        long firstLaunch = prefs.getLong(firstLaunchKey, 0);
        if (firstLaunch == 0) {
            firstLaunch = now;
            prefs.edit().putLong(firstLaunchKey, now).apply();
        }
        // Example: first launch at time t and a call at t plus 25 hours with no Later tap.
        // lastLaunch defaults to 0, both differences exceed 86,400,000, and the dialog shows.
        if (now - firstLaunch < promptIntervalMillis || now - prefs.getLong(lastLaunchKey, 0) < promptIntervalMillis) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(appTitle)
                .setMessage(appMessage)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                        prefs.edit().putBoolean(dontShowAgainKey, true).apply();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the now of the call that showed the dialog, not the moment of the
                        // tap, as the new last-launch time.
                        prefs.edit().putLong(lastLaunchKey, now).apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(dontShowAgainKey, true).apply();
                    }
                })
                .show();
    }
}
