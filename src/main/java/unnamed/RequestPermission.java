/*
 * Contract for asking for the permission described by a PermissionRequest. The outcome is reported
 * through a granted or a denied callback; each receives a Context and may throw.
 */
package unnamed;

import android.content.Context;

public interface RequestPermission {
    public void requestPermission(PermissionRequest permissionRequest, GrantedCallback grantedCallback, DeniedCallback deniedCallback);


    public interface GrantedCallback {
        public void onGranted(Context context) throws Exception;
    }


    public interface DeniedCallback {
        public void onDenied(Context context) throws Exception;
    }
}
