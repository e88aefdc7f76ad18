package unnamed;

/**
 * Stand-in for Google Mobile Ads' ad listener (the SDK is not served here): every event does nothing.
 */
public class BaseAdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
