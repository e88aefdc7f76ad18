package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

/**
 * Stand-in for Google Analytics' exception parser (the SDK is not served here): describes an
 * exception by its type, message and thread.
 */
public class StandardExceptionParser {

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable throwable) {
        return throwable.getClass().getSimpleName() + ": " + throwable.getMessage() + " (thread " + threadName + ")";
    }
}
