package unnamed;

import android.support.annotation.RequiresPermission;

public interface Interstitial {

    public interface Callback {
        void onContinue();
    }

    /**
     * Checks network connectivity.
     *
     * @param force whether to force a connectivity check
     * @param callback the callback to execute on completion of the connectivity checks
     */
    @RequiresPermission("android.permission.INTERNET")
    void showInterstitial(boolean force, final Callback callback);
}
