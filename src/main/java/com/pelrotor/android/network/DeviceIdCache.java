/*
 * Holds a process-wide device ID in a static field and fills it on first request. The Companion's
 * getDeviceId returns the cached value when it is set. Otherwise it posts a DeviceIdRunnable to
 * the main looper, blocks on a SynchronousQueue until an element is handed through it, and caches
 * that element.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ConstructorMarker;
import unnamed.NullChecks;

public final class DeviceIdCache {
    /**
     * Shared by every caller in the process. Null means not yet loaded, so setDeviceId(null) makes
     * the next lookup load the value again.
     */
    private static String deviceId;
    public static final Companion companion = new Companion(null);

    @Nullable
    public static final String getDeviceId() {
        return deviceId;
    }

    public static final void setDeviceId(@Nullable String deviceId) {
        DeviceIdCache.deviceId = deviceId;
    }

    public static final class Companion {
        @NotNull
        public final String getDeviceId(@NotNull Context context) {
            try {
                NullChecks.checkParameterNotNull(context, "context");
                if(DeviceIdCache.getDeviceId() != null) {
                    String cachedId = DeviceIdCache.getDeviceId();
                    if(cachedId == null) {
                        NullChecks.throwNpe();
                    }

                    return cachedId;
                } else {
                    // A SynchronousQueue has no capacity. take() below blocks this thread until
                    // some thread hands an element over through this queue, which is passed to
                    // DeviceIdRunnable.
                    SynchronousQueue queue = new SynchronousQueue();
                    (new Handler(Looper.getMainLooper())).post(new DeviceIdRunnable(context, queue));
                    // The element taken is stored in the shared field, so later calls return it
                    // without posting again.
                    DeviceIdCache.setDeviceId((String)queue.take());
                    String loadedId = DeviceIdCache.getDeviceId();
                    if(loadedId == null) {
                        NullChecks.throwNpe();
                    }

                    return loadedId;
                }
            } catch (Throwable throwable) {
                // The caught Throwable, including an InterruptedException from take(), propagates
                // unchanged. sneakyThrow never returns normally, so this throw only satisfies the
                // compiler.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions (e.g. InterruptedException) without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private Companion() {
        }

        /**
         * Public constructor used by the static companion field. The marker argument is ignored.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

    }
}
