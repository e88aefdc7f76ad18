package unnamed;

import android.support.annotation.RequiresPermission;

public interface ConnectivityListener {

    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Checks network connectivity.
     *
     * @param force whether to force a connectivity check
     * @param completionCallback the callback to execute on completion of the connectivity checks
     */
    @RequiresPermission("android.permission.INTERNET")
    void checkConnectivity(boolean force, final CompletionCallback completionCallback);
}
