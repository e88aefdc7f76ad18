/*
 * Mutable holder that pairs a permission name with a message and a request code for
 * RequestPermission.requestPermission. Each field stays unset, meaning null strings and code 0,
 * until its setter runs.
 */
package unnamed;

public class PermissionRequest {
    private String permission;
    private String message;
    private int requestCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
