package unnamed;

import android.support.annotation.RequiresPermission;

/**
 * Callers wrap the action that follows the ad chance in a Callback. Showing needs the INTERNET
 * permission.
 */
public interface Interstitial {

    public interface Callback {
        void onContinue();
    }

    /**
     * Gives an interstitial ad its chance to show before an action.
     *
     * @param showChanceAd whether this action gives the ad a chance
     * @param callback the callback that runs the action when no ad is shown
     */
    @RequiresPermission("android.permission.INTERNET")
    void showInterstitial(boolean showChanceAd, final Callback callback);
}
