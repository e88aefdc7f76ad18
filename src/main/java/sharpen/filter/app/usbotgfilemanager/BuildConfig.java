package sharpen.filter.app.usbotgfilemanager;

public final class BuildConfig {
}
