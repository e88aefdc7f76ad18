/*
 * Holder for an empty nested permission class that declares no constants.
 */
package sharpen.filter.app.usbotgfilemanager;

public final class Manifest {
    public static final class permission {
    }
}
