package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial ad (the SDK is not served here): no ad is ever
 * filled, so every load reports a failure and nothing is shown.
 */
public class InterstitialLoader {
    public static final int ERROR_CODE_NO_FILL = 3;

    private BaseAdListener adListener;

    public InterstitialLoader(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
