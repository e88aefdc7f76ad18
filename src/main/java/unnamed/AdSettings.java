package unnamed;

/**
 * The app's ad settings.
 */
public class AdSettings {
    public static boolean interstitialEnabled = true;
    // Base address of the house-ads service
    public static String adServiceUrl = "http://adservice.example/prank_adservice/";
}
