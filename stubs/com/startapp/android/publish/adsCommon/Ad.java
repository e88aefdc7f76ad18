package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for a StartApp ad (the SDK is not served here).
 */
public class Ad {
}
