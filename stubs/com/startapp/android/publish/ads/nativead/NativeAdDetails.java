package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for one StartApp native ad (the SDK is not served here).
 */
public interface NativeAdDetails {
    void sendImpression(Context context);

    void sendClick(Context context);

    Bitmap getImageBitmap();

    String getTitle();
}
