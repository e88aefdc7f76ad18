package com.startapp.android.publish.ads.nativead;

/**
 * Stand-in for the StartApp SDK's native ad request settings (the SDK is not served here):
 * no ad is requested, so the settings are not kept.
 */
public class NativeAdPreferences {

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
