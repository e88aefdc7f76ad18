package sharpen.filter.app.usbotgfilemanager;

public class AppRater {
    private static String appTitle = "";
    private static String appMessage = "";
    private static long promptIntervalMillis = 24*60*60*1000;  // 1 day in ms
    private static String dontShowAgainKey   = "dont_show_pref";
    private static String firstLaunchKey     = "first_launch_pref";
    private static String lastLaunchKey      = "last_launch_pref";
}
